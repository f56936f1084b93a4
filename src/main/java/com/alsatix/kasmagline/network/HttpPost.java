package com.alsatix.kasmagline.network;

import android.content.Context;

import com.android.volley.Request;

import java.util.Map;

/**
 * Sends a POST with the params as form fields; the raw reply (null when it has no body) goes to the
 * listener. retries is how often Volley may resend after a timeout (callers pass 0, so a booking is
 * never sent twice).
 */
public class HttpPost {

    public HttpPost(Context context, String url, Map<String, String> params, int retries, boolean showdialog,
                    HttpListener listener, HttpError error) {
        HttpGet.send(context, Request.Method.POST, url, params, retries, showdialog, listener, error);
    }
}
