/*
 * Startup screen that shows its layout, binds Storage to the application context, assigns
 * Storage.get() to G.app and sets LogEx.PRINT_STACK from that config's log_enabled flag. It then
 * starts StartActivity and finishes itself, so Back never returns here.
 */
package com.app.activityhelpers;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.app.activity.StartActivity;
import com.app.cake.R;
import com.app.core.G;
import com.app.core.Storage;
import com.app.util.LogEx;

public class SplashActivity extends Activity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_splash);

        initHandlers();

    }

    private void initHandlers() {
        Storage.setContext(getApplicationContext());
        G.app = Storage.get();
        if (G.app.log_enabled) {
            LogEx.PRINT_STACK = true;
        } else {
            LogEx.PRINT_STACK = false;
        }

        Intent t = new Intent(this, StartActivity.class);
        startActivity(t);
        finish();
    }


}
