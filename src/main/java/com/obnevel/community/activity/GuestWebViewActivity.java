/*
 * Shows a web page inside the app. onCreate loads the URL from the launching intent's "url" extra
 * into a JavaScript-enabled WebView, and a WebViewClient copies each finished page's title into
 * the title bar. Back presses step back through the WebView's own history first, and only a press
 * with no earlier page left closes the screen.
 */
package com.obnevel.community.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.githang.statusbar.StatusBarCompat;
import com.talnefen.base.activity.BaseActivity;
import com.talnefen.one.android.R;
import com.talnefen.utils.ActivityManager;

/**
 * Shows the page named by the "url" extra (h5 activities, banners, message links); the page title
 * becomes the screen title once loaded.
 */
public class GuestWebViewActivity extends BaseActivity {
    @BindView(R.id.web_view)
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guest_web_view);
        StatusBarCompat.setStatusBarColor(this, Color.WHITE, true);
        // Binding must come after setContentView so that webView is found in the inflated layout,
        // since every later step uses it.
        ButterKnife.bind(this);
        context = this;
        ActivityManager.addActivity(this);
        initTitleBar();
        webView.getSettings().setJavaScriptEnabled(true);
        // Setting any WebViewClient also makes link taps load inside this WebView instead of being
        // handed to another app.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                setTitle(view.getTitle());
            }
        });
        // This needs the intent to carry extras, because getExtras() returns null when there are
        // none.
        webView.loadUrl(getIntent().getExtras().getString("url"));
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
