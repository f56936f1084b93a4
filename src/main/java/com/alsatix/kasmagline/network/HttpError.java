package com.alsatix.kasmagline.network;

import com.android.volley.VolleyError;

/**
 * Called when a request to the server fails, with Volley's error.
 */
public interface HttpError {
    /***
     * @param volleyError : error volley cuar request  http to server side.
     *                    <p>
     *                    call back when have some error
     */
    public void onHttpError(VolleyError volleyError);
}
