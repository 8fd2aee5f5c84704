package com.app.activityhelpers;

import android.support.v7.app.AppCompatActivity;

/**
 * The AppCompatActivity that the app's screens extend, so each has getSupportActionBar().
 */
public class BaseActivity extends AppCompatActivity {

}
