/*
 * Gives menu fragments showToastMessage, a short toast shown through the hosting activity.
 */
package com.alsatix.kasmagline.view;

import android.widget.Toast;

import androidx.fragment.app.Fragment;

/**
 * Base of the menu screens' fragments.
 */
public class BaseFragment extends Fragment {

    public void showToastMessage(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }
}
