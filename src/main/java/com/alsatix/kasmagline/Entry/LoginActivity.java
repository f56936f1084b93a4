package com.alsatix.kasmagline.Entry;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.alsatix.kasmagline.view.activity.HomeActivity;

/**
 * Stand-in: sign-in is not rebuilt. This screen passes straight on to HomeActivity and finishes.
 */
public class LoginActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, HomeActivity.class));
        finish();
    }
}
