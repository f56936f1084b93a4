/*
 * HttpGet turns the URL and params into a GET query, then hands off to send, which HttpPost
 * shares. send shows an optional spinner that cannot be cancelled and copies the non-null params
 * into a form map. It then queues a StringRequest on Controller's shared queue. On a reply or a
 * failure it first dismisses the spinner, then calls either the listener or the error callback,
 * never both. The constructor returns as soon as the request is queued, so the callbacks run
 * later, when Volley delivers.
 */
package com.alsatix.kasmagline.network;

import android.content.Context;
import android.net.Uri;

import com.alsatix.kasmagline.controller.Controller;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends a GET with the params appended to the URL's query; the raw reply, or null when it has no
 * body, goes to the listener.
 */
public class HttpGet {

    public HttpGet(Context context, String url, Map<String, String> params, boolean showdialog,
                   HttpListener listener, HttpError error) {
        StringBuilder full = new StringBuilder(url);
        for (Map.Entry<String, String> param : params.entrySet()) {
            if (param.getValue() != null) {
                // The first pair gets '?' and later pairs get '&'. For example, a url without '?'
                // plus params a = "1" and b = "x y" becomes ?a=1&b=x%20y. Uri.encode escapes
                // reserved characters in keys and values. With a HashMap, the order of the pairs
                // follows the map's iteration order.
                full.append(full.indexOf("?") < 0 ? '?' : '&').append(Uri.encode(param.getKey()))
                        .append('=').append(Uri.encode(param.getValue()));
            }
        }
        // For a GET, Volley sends no body, so the params passed on here reach the server only
        // through the query built above.
        send(context, Request.Method.GET, full.toString(), params, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, showdialog,
                listener, error);
    }

    /**
     * Queues the request; null params are left out, retries is how often Volley may resend after a
     * timeout, and the dialog shows until the reply or failure.
     */
    static void send(Context context, int method, String url, Map<String, String> params, int retries,
                     boolean showdialog, final HttpListener listener, final HttpError error) {
        // The spinner is created and shown before the request is queued, so it covers the whole
        // round trip. A null dialog means no spinner, and each later use checks for that.
        final MyProgressDialog dialog = showdialog ? new MyProgressDialog(context) : null;
        if (dialog != null) {
            dialog.show();
        }
        // A new map is filled now, so changes the caller makes to params after send returns do not
        // reach the request.
        final Map<String, String> form = new HashMap<String, String>();
        for (Map.Entry<String, String> param : params.entrySet()) {
            if (param.getValue() != null) {
                form.put(param.getKey(), param.getValue());
            }
        }
        StringRequest request = new StringRequest(method, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                // An empty body is passed on as null, so a listener must handle null.
                // ErrorNetworkHandler.processError(null) gives the matching "no data" message.
                listener.onHttpRespones(response.isEmpty() ? null : response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                error.onHttpError(volleyError);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                return form;
            }
        };
        // Only the retry count changes; Volley's default timeout and backoff multiplier are kept.
        // With retries set to 0, a timed-out request fails once and is not resent.
        request.setRetryPolicy(new DefaultRetryPolicy(DefaultRetryPolicy.DEFAULT_TIMEOUT_MS, retries,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        Controller.getInstance().addToRequestQueue(request);
    }
}
