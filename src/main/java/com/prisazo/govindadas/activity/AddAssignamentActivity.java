/*
 * Activity class whose only member is a process-wide static list of strings.
 */
package com.prisazo.govindadas.activity;

import android.support.v7.app.AppCompatActivity;

import java.util.ArrayList;

public class AddAssignamentActivity extends AppCompatActivity {

    public static ArrayList<String> arrayListDocuments = new ArrayList<>();
}
