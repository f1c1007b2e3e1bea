/*
 * Robolectric tests of the login screen, run against the replacement school API server. Each test
 * gets a freshly resumed LoginActivityNew; type fills a field, and submit clicks the one login
 * button and waits for the requests to finish. A mobile number or id leads to a second stage in
 * the inputOTP field, whose hint tells an OTP apart from a password. The cases cover mobile with
 * OTP, staff id with password, student id followed by mobile and OTP, registration of the stored
 * device token, and the refusals that must start no dashboard.
 */
package com.prisazo.govindadas.activity;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.prisazo.govindadas.R;
import com.prisazo.govindadas.SchoolApi;
import com.prisazo.govindadas.database.DatabaseHelper;
import com.prisazo.govindadas.service.GettingDeviceTokenService;
import com.prisazo.govindadas.utils.PrefUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityNewTest {

    private LoginActivityNew activity;

    @Before
    public void setUp() throws Exception {
        SchoolApi.start();
        // setupActivity runs the activity through create, start and resume, so its views can be
        // typed into at once.
        activity = Robolectric.setupActivity(LoginActivityNew.class);
    }

    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private void submit() throws Exception {
        // The same button sends the first stage (number or id) and the second (OTP or password).
        // The settle waits for the server's answer.
        activity.findViewById(R.id.btn_login).performClick();
        SchoolApi.settle();
    }

    private EditText otpField() {
        return activity.findViewById(R.id.inputOTP);
    }

    private void assertDashboardStarted() {
        // Robolectric records the started intent instead of launching it. The activity must also
        // be finishing, so the login screen does not stay behind the dashboard.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(DashboardActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void signsInWithMobileNumberAndOtp() throws Exception {
        type(R.id.inputMobile, "9876500001");
        submit();
        // A ten-digit mobile number moves the screen to the OTP stage.
        assertEquals(View.VISIBLE, otpField().getVisibility());
        assertEquals("Enter OTP", otpField().getHint().toString());

        type(R.id.inputOTP, SchoolApi.otp());
        submit();

        assertDashboardStarted();
        // Both siblings with that phone are stored; the last one is the active profile.
        assertEquals(2, new DatabaseHelper(activity).selectAllProfile().getCount());
        assertEquals("2051", PrefUtils.getString("STUDENTUID", ""));
        assertEquals("student", PrefUtils.getString("logintype", ""));
        assertEquals("Isha Kelkarni", PrefUtils.getString("student_Name", ""));
    }

    @Test
    public void signsInWithIdAndPassword() throws Exception {
        // The short id 3001 moves the screen to the password stage. The password admin3001 then
        // signs in as staff of the Admin section.
        type(R.id.inputMobile, "3001");
        submit();
        assertEquals(View.VISIBLE, otpField().getVisibility());
        assertEquals("Enter Password", otpField().getHint().toString());

        type(R.id.inputOTP, "admin3001");
        submit();

        assertDashboardStarted();
        assertEquals("staff", PrefUtils.getString("logintype", ""));
        assertEquals("3001", PrefUtils.getString("staffid", ""));
        assertEquals("Admin", PrefUtils.getString("staffsection", ""));
    }

    @Test
    public void signsInWithIdThenMobileNumberAndOtp() throws Exception {
        type(R.id.inputMobile, "12400571");
        // Typing this id alone is enough to show the extra mobile field, before any submit. The
        // OTP then goes to the number typed in that field, and the student signed in is the one
        // with the typed id.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layoutMobileUId).getVisibility());
        type(R.id.inputMobileUId, "9876500031");
        submit();
        assertTrue(SchoolApi.server.lastSms().startsWith("SMS to 9876500031"));

        type(R.id.inputOTP, SchoolApi.otp());
        submit();

        assertDashboardStarted();
        assertEquals("12400571", PrefUtils.getString("STUDENTUID", ""));
    }

    @Test
    public void registersTheDeviceTokenTheServiceStored() throws Exception {
        // The token service writes a token into prefs. After login the server must hold that same
        // token for student 2201.
        new GettingDeviceTokenService().onTokenRefresh();
        String token = PrefUtils.getString("devicetokenid", "");
        assertTrue(token.length() > 0);

        type(R.id.inputMobile, "9876500021");
        submit();
        type(R.id.inputOTP, SchoolApi.otp());
        submit();

        assertEquals(token, SchoolApi.server.deviceToken("2201"));
    }

    @Test
    public void refusesWrongOtpAndUnknownNumber() throws Exception {
        type(R.id.inputMobile, "9000000000");
        submit();
        // An unknown number gets a toast, and the screen never reaches the OTP stage.
        assertEquals("Sorry! Given number is not in our database,please do check.", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, otpField().getVisibility());

        type(R.id.inputMobile, "9876500011");
        submit();
        String otp = SchoolApi.otp();
        // Whichever of the two fixed codes differs from the real OTP is typed, so the OTP given is
        // always wrong.
        type(R.id.inputOTP, otp.equals("123456") ? "654321" : "123456");
        submit();
        assertEquals("Please enter correct OTP", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // The null default shows STUDENTUID was never written.
        assertEquals(null, PrefUtils.getString("STUDENTUID", null));
    }

    @Test
    public void refusesShortNumberAndShortPasswordBeforeAnyRequest() throws Exception {
        // If the last SMS is still the same afterwards, no OTP request reached the server.
        String smsBefore = SchoolApi.server.lastSms();
        type(R.id.inputMobile, "12400571");
        type(R.id.inputMobileUId, "98765");
        ((EditText) activity.findViewById(R.id.inputMobileUId)).onEditorAction(EditorInfo.IME_ACTION_DONE);
        SchoolApi.settle();
        assertEquals("Please enter valid mobile number.", ShadowToast.getTextOfLatestToast());
        assertEquals(smsBefore, SchoolApi.server.lastSms());

        type(R.id.inputMobile, "3002");
        submit();
        // An empty password is refused locally with its own toast, and no dashboard starts.
        type(R.id.inputOTP, "");
        submit();
        assertEquals("Please enter valid passsword", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void staysOnLoginWhenServerRefusesThePassword() throws Exception {
        type(R.id.inputMobile, "3002");
        submit();
        type(R.id.inputOTP, "wrongpassword");
        submit();
        // The server's refusal of a staff password shows the same toast as a wrong OTP.
        assertEquals("Please enter correct OTP", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
