// Plain stand-in for the Ping++ SDK's internal payment web view, which the checked-in com.pingplusplus.android.a.c$2 extends.
package com.pingplusplus.android;

import android.content.Context;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class WebViewEx extends WebView {
    public WebViewEx(Context context) {
        super(context);
    }

    public class a extends WebChromeClient {
        public a() {
        }
    }
}
