/*
 * Handles window-close and file-chooser events for the payment web view on behalf of the owning c:
 * closing destroys the window and calls onBackPressed on the owner's b, while file-chooser
 * requests are passed to c for image picking.
 */
package com.pingplusplus.android.a;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.pingplusplus.android.WebViewEx;

class c$2 extends WebViewEx.a {

    final c b;

    c$2(c p, WebViewEx webView) {
        // The superclass is an inner class of WebViewEx, so the web view must be given as its
        // enclosing instance.
        webView.super();
        b = p;
    }

    @Override
    public void onCloseWindow(WebView window) {
        super.onCloseWindow(window);
        window.destroy();
        b.b.onBackPressed();
    }

    @Override
    // For Lollipop 5.0+ Devices
    public boolean onShowFileChooser(WebView mWebView, ValueCallback<Uri[]> filePathCallback,
            WebChromeClient.FileChooserParams fileChooserParams) {
        c.access$2400(b, filePathCallback);
        // Returning true tells the WebView that this client takes over the request.
        return true;
    }
}
