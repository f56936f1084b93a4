package com.alsatix.kasmagline.network;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * Spinner shown while a request is running.
 */
public class MyProgressDialog extends ProgressDialog {

    public MyProgressDialog(Context context) {
        super(context);
        setMessage("Loading...");
        setCancelable(false);
    }
}
