// Plain stand-in for the Ping++ SDK's internal payment page base class, which the checked-in com.pingplusplus.android.a.c extends.
package com.pingplusplus.android;

import android.app.Activity;
import android.net.Uri;
import android.webkit.ValueCallback;

import org.json.JSONObject;

public abstract class e {
    /** The page view, the hosting screen, the page URL, the payment channel, the pending file chooser callback. */
    protected WebViewEx a;
    public Activity b;
    protected String c, h;
    protected ValueCallback<Uri[]> l;

    public e(Activity activity, JSONObject charge) {
        b = activity;
        a = new WebViewEx(activity);
    }

    protected abstract void a();

    protected abstract void a(JSONObject charge);

    protected void a(String url, String postData) {
        a.loadUrl(url);
    }
}
