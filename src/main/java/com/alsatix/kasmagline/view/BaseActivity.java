/*
 * Supplies common behaviour for the app's screens on top of AbstractActivity. After creation it
 * records a log tag and a self-reference. It resolves the controller by casting the Application
 * object. Both back paths finish the screen with a right-slide animation. Helpers build Intents to
 * start other activities with optional extras, show toasts, open web pages and place phone calls,
 * so subclasses such as the booking screen call these instead of building intents themselves.
 */
package com.alsatix.kasmagline.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import com.android.framework.View.AbstractActivity;
import com.android.framework.common.Request;
import com.alsatix.kasmagline.R;
import com.alsatix.kasmagline.controller.Controller;

public abstract class BaseActivity extends AbstractActivity {

    /**
     * Set in onAfterCreate, so it is null before that callback runs.
     */
    protected BaseActivity self;

    @Override
    protected void onAfterCreate(Bundle savedInstanceState) {
        super.onAfterCreate(savedInstanceState);
        // Uses the concrete subclass name, so log lines show the real screen's name rather than
        // BaseActivity.
        TAG = this.getClass().getSimpleName();
        self = this;
    }

    @Override
    public Controller getController() {
        // Works only if the application class registered for the app implements Controller;
        // otherwise the cast throws ClassCastException.
        return (Controller)getApplication();
    }

    @Override
    protected void back() {
        super.back();
        // The transition override must come right after finish so that it applies to this closing
        // screen.
        finish();
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
    }

    @Override
    protected void back(Request request) {
        super.back(request);
        finish();
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
    }

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    /**
     * The intent is built against the given context but is always started from this activity; the
     * bundle's entries become the intent's extras.
     */
    public void gotoActivity(Context context, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        intent.putExtras(bundle);

        startActivity(intent);
    }

    protected void startActivity(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(this, clazz);
        intent.putExtras(bundle);

        startActivity(intent);
    }


    public void showToastMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
    public void showToastMessage(int messageId) {
        // Resolves the resource string and shows it for the long duration, unlike the String
        // overload, which uses the short one.
        Toast.makeText(this, getString(messageId), Toast.LENGTH_LONG).show();
    }
    public void showShortToastMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public void showToastMessage(String message, int duration) {
        Toast.makeText(this, message, duration).show();
    }
    public void showToastMessage(int messageId, int duration) {
        Toast.makeText(this, messageId, duration).show();
    }

    public void showComingSoonMessage() {
        showToastMessage("Coming soon!");
    }

    public void gotoWebPage(String url) {
        if (!url.contains("http"))
            url = "http://" + url;
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        startActivity(browserIntent);
    }

    protected void gotoPhoneCallPage(String phoneNumber) {
        // ACTION_CALL places the call directly instead of opening the dialer, which Android allows
        // only with the CALL_PHONE permission.
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber));
        startActivity(intent);
    }
}
