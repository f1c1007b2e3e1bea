/*
 * Opens AllStandardFragment for the category named in the launching intent and uses that name as
 * the screen title.
 */
package com.prisazo.govindadas.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.prisazo.govindadas.R;
import com.prisazo.govindadas.fragment.AllStandardFragment;

/**
 * Shows the standards list of the category named by extra "categoryname".
 */
public class StaffActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_staff);
        String categoryName = getIntent().getStringExtra("categoryname");
        setTitle(categoryName);
        // This runs only on first creation. After recreation the fragment manager restores the
        // existing fragment, and a fresh replace would discard it along with its state.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.frame_container, AllStandardFragment.newInstance(categoryName))
                    .commit();
        }
    }
}
