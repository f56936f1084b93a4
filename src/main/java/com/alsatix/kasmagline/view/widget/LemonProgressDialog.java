package com.alsatix.kasmagline.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * A plain progress dialog: a spinning wheel and no title.
 */
public class LemonProgressDialog extends Dialog {

    public LemonProgressDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(new ProgressBar(context));
    }
}
