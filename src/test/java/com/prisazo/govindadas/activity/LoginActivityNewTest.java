package com.prisazo.govindadas.activity;

import android.view.View;
import android.widget.EditText;

import com.prisazo.govindadas.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityNewTest {

    @Test
    public void startsWithMobileFieldAndHiddenOtp() {
        LoginActivityNew activity = Robolectric.setupActivity(LoginActivityNew.class);
        EditText mobile = activity.findViewById(R.id.inputMobile);
        assertNotNull(mobile);
        assertEquals(View.VISIBLE, mobile.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.inputOTP).getVisibility());
        assertNotNull(activity.findViewById(R.id.btn_login));
    }
}
