/*
 * Shows one news or promotion item from the shared GlobalValues instance, which must already hold
 * it because initUI reads from it at once. The HTML body goes into a web view with JavaScript on,
 * the title into a label and the image through Picasso, and a back button closes the screen.
 */
package com.alsatix.kasmagline.view.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alsatix.kasmagline.GlobalValues;
import com.alsatix.kasmagline.R;
import com.alsatix.kasmagline.objects.NewsAndPromotion;
import com.alsatix.kasmagline.view.BaseActivity;
import com.squareup.picasso.Picasso;

public class NewsDetailActivity extends BaseActivity {
    ImageView btnBack, imgDetail;
    TextView lblTitleResult;
    NewsAndPromotion newsPromotion;
    WebView webView;

    @Override
    protected int getContentViewID() {
        // Layout xml object
        return R.layout.activity_detail;
    }

    @Override
    protected void onAfterCreate(Bundle savedInstanceState) {
        super.onAfterCreate(savedInstanceState);
        self = this;
        newsPromotion = GlobalValues.getInstance().newsPromotion;
        initUI();

    }

    private void initUI() {
        lblTitleResult = (TextView) findViewById(R.id.lblTitleResult);
        btnBack = (ImageView) findViewById(R.id.btn_Back);
        imgDetail = (ImageView) findViewById(R.id.imgDetail);
        webView = (WebView) findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        // The content is passed as a raw HTML string with the given MIME type and encoding, not as
        // a URL.
        webView.loadData(newsPromotion.getContent(), "text/html", "UTF-8");
        lblTitleResult.setText(newsPromotion.getTitle());
        // Picasso loads the image off the main thread and sets it into imgDetail when it is ready.
        Picasso.with(this)
                .load(newsPromotion.getImage())
                .into(imgDetail);
        btnBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Acts the same as the system back key.
                onBackPressed();
            }
        });
    }

}
