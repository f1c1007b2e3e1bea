/*
 * Declares an activity class with no body beyond its AppCompatActivity parent.
 */
package com.prisazo.govindadas.activity;

import android.support.v7.app.AppCompatActivity;

public class MessageCenterActivity extends AppCompatActivity {
}
