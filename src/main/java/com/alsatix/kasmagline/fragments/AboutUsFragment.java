/*
 * Shows the About screen and opens the link from the about_link string resource in whatever app
 * handles ACTION_VIEW when the link label is tapped.
 */
package com.alsatix.kasmagline.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alsatix.kasmagline.R;
import com.alsatix.kasmagline.view.BaseFragment;

public class AboutUsFragment extends BaseFragment {

    private TextView lblLinkHome;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_about_us, container, false);
        lblLinkHome = (TextView) view.findViewById(R.id.lblLinkHome);
        lblLinkHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The link is read when tapped, not when the view is built, so the current
                // resources are used.
                Uri uri = Uri.parse(getResources().getString(R.string.about_link));
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });
        return view;
    }
}
