/*
 * Shows a web page in a WebView. onCreate sets the layout, a white status bar and title bar, and
 * registers the activity with ActivityManager. It then loads the "url" extra, and each title the
 * page reports replaces the bar title.
 */
package com.callelia.common.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.githang.statusbar.StatusBarCompat;
import com.talnefen.base.activity.BaseActivity;
import com.talnefen.one.android.R;
import com.talnefen.utils.ActivityManager;

/**
 * Landlord web page: loads the "url" extra (message links, push activities) and shows its title.
 */
public class LandlordWebViewActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_landlord_web_view);
        StatusBarCompat.setStatusBarColor(this, Color.WHITE, true);
        context = this;
        ActivityManager.addActivity(this);
        initTitleBar();
        setBarBackground(R.color.colorWhite);
        WebView webView = (WebView) findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        // Setting a plain WebViewClient keeps link navigation inside this WebView instead of
        // handing it to an outside browser.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // This runs for each page that reports a title, including pages reached by links,
                // so the bar follows the current page.
                setTitle(title);
            }
        });
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
