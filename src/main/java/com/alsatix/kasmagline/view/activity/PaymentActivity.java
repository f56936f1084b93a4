/*
 * Runs a payment page for the booked trips inside a web view. When the page navigates to a backend
 * URL carrying an order id, it opens the success screen with that id and the seat count. onCreate
 * reads the intent extras through initUI first, because the query string is built from id1, id2,
 * person and total, plus the dates, trip mode and key from GlobalValues. A progress dialog covers
 * the page load.
 */
package com.alsatix.kasmagline.view.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alsatix.kasmagline.GlobalValues;
import com.alsatix.kasmagline.R;
import com.alsatix.kasmagline.view.widget.LemonProgressDialog;

public class PaymentActivity extends Activity {
    private LemonProgressDialog progress;
    private Activity self;
    WebView mWebView;
    ProgressDialog mProgress;
    float total;
    String URL = "";
    int person;
    private int id1;
    private int id2;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.payment_activity);
        initUI();
        self = this;
        // total 25.0f appends "&total=25.0", for example; an extra that was absent leaves its
        // field at 0.
        URL = getString(R.string.server_backend_link) + "backend/www/site/appView.html" + "?trip1_id=" + id1 + "&trip2_id=" + id2 + "&start_date=" + GlobalValues.fromTime + "&return_date=" + GlobalValues.toTime + "&seat=" + person + "&type=" + GlobalValues.tripMode + "&total=" + total + "&key=" + GlobalValues.key;
        mWebView = (WebView) findViewById(R.id.paymentwebiew);

        // Dismissed in onPageFinished once a page completes.
        mProgress = ProgressDialog.show(this, "Loading", "Please wait...");
        mWebView.setHorizontalScrollBarEnabled(true);
        mWebView.getSettings().setAllowFileAccess(true);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.setInitialScale(1);
        mWebView.requestFocus(View.FOCUS_DOWN);
        progress = new LemonProgressDialog(this);
        mWebView.loadUrl(URL);
        progress.dismiss();
        progress.cancel();
        mWebView.setWebViewClient(new lemonWebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient());
    }

    // Init view.
    public void initUI() {
        // Each field changes only when its extra is present, and the default arguments only apply
        // then as well, so a missing person extra leaves the field at 0.
        if (getIntent().hasExtra("total")) {
            total = getIntent().getFloatExtra("total", 0);
        }
        if (getIntent().hasExtra("id")) {
            id1 = getIntent().getIntExtra("id", 0);
        }
        if (getIntent().hasExtra("id2")) {
            id2 = getIntent().getIntExtra("id2", 0);
        }

        if (getIntent().hasExtra("person")) {
            person = getIntent().getIntExtra("person", 1);
        }


    }

    /**
     * Simple OK dialog that cancels itself when the button is tapped.
     */
    private void showDialog(String title, String message) {
        AlertDialog.Builder dlgAlert = new AlertDialog.Builder(this);

        dlgAlert.setTitle(title);
        dlgAlert.setMessage(message);
        dlgAlert.setPositiveButton("OK",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.cancel();

                    }
                });

        dlgAlert.show();
    }

    public class lemonWebViewClient extends WebViewClient {


        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.d("", "url string === " + url);

            // Only a backend page carrying an order id completes the payment
            String backend = getString(R.string.server_backend_link);
            // Returning false lets the web view load the URL itself, so other pages stay inside
            // the payment flow.
            if (url == null || !url.startsWith(backend) || url.indexOf("id/") < 0) {
                return false;
            }

            // Order id is the path segment following "id/"
            String str = url.substring(url.indexOf("id/") + 3);
            // For example, a backend URL ending in "id/123/done" gives str "123/done" and id
            // "123". A URL with no slash after the id is loaded as normal.
            if (str.indexOf("/") < 0) {
                return false;
            }
            String id = str.substring(0, str.indexOf("/"));


            Bundle mBundle = new Bundle();
            mBundle.putInt("NUMBER_PASS", person);
            mBundle.putString("ORDER_ID", id);
            // Finishing afterwards takes the payment page off the back stack, so pressing back on
            // the success screen does not return to it.
            Intent mIntent = new Intent(PaymentActivity.this, PaymentSuccessActivity.class);
            mIntent.putExtras(mBundle);
            startActivity(mIntent);
            finish();

            return true;

        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Checked because this runs for every page that finishes, not just the first one.
            if (mProgress.isShowing()) {
                mProgress.dismiss();
            }

        }

    }
}
