/*
 * Callback pair for ModelManager requests; onError may receive null.
 */
package com.alsatix.kasmagline.modelmanager;

import com.android.volley.VolleyError;

public interface ModelManagerListener {
    public void onError(VolleyError volleyError);

    public void onSuccess(String s);
}
