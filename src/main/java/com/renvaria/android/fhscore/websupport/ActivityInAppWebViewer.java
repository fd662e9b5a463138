package com.renvaria.android.fhscore.websupport;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.renvaria.android.fhscore.AppConstants;
import com.renvaria.android.fhscore.CoreAppBaseActivity;
import com.renvaria.android.fhscore.R;

/**
 * Shows the page whose address comes in the extra AppConstants.INTENT_EXTRA_URL ("web_url_link")
 * inside the app; links on it open here too. The back arrow closes the screen.
 */
public class ActivityInAppWebViewer extends CoreAppBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_in_app_web_viewer);
        WebView webView = (WebView) findViewById(R.id.web_view);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra(AppConstants.INTENT_EXTRA_URL));
        findViewById(R.id.web_back_arrow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
