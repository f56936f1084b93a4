/*
 * Maps a Volley failure to a single sentence for the user by testing the error's class in a fixed
 * order. Any other type, including a plain VolleyError, falls through to the generic message at
 * the end.
 */
package com.alsatix.kasmagline.modelmanager;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

/**
 * Turns a failed request into a message for the user. A null error means the reply had no body.
 */
public class ErrorNetworkHandler {

    /**
     * The order of the tests matters, because in Volley NoConnectionError extends NetworkError. If
     * the NetworkError test came first, a missing connection would get the vaguer "Network error"
     * text.
     */
    public static String processError(VolleyError error) {
        if (error == null) {
            return "The server sent no data.";
        } else if (error instanceof NoConnectionError) {
            return "Cannot connect to the server. Please check your connection.";
        } else if (error instanceof TimeoutError) {
            return "The server took too long to answer. Please try again.";
        } else if (error instanceof AuthFailureError) {
            return "The server refused the request.";
        } else if (error instanceof ServerError) {
            return "The server could not handle the request.";
        } else if (error instanceof NetworkError) {
            return "Network error. Please try again.";
        } else if (error instanceof ParseError) {
            return "The server's reply could not be read.";
        }
        // Reached by a plain VolleyError or by any subclass not tested above.
        return "Something went wrong. Please try again.";
    }
}
