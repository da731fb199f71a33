package com.galdelia.appto3520.activity;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Common base of the screens that talk to the tester.
 */
public class BaseActivity extends AppCompatActivity {

    public Context getContext() {
        return this;
    }
}
