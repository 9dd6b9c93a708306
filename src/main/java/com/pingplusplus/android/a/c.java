/*
 * Runs a web-based payment for a charge by reading its channel and credential to pick the string
 * to load, and installs the web view clients. Image uploads requested by the page go through a
 * system chooser.
 */
package com.pingplusplus.android.a;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;

import com.pingplusplus.android.e;

import java.util.Objects;

import org.json.JSONObject;

public class c extends e {

    boolean o = true;

    public c(Activity activity, JSONObject charge) {
        super(activity, charge);
    }

    private void a(ValueCallback<Uri[]> callback) {
        // Keeping the callback in l lets the result of request code 2 be delivered later; a new
        // request replaces any earlier callback.
        this.l = callback;
        // 选择图片
        Intent imageIntent = new Intent(Intent.ACTION_GET_CONTENT);
        imageIntent.addCategory(Intent.CATEGORY_OPENABLE);
        imageIntent.setType("image/*");
        // 交给系统选择器，由其他应用提供图片
        Intent intent = new Intent(Intent.ACTION_CHOOSER);
        intent.putExtra(Intent.EXTRA_INTENT, imageIntent);
        intent.putExtra(Intent.EXTRA_TITLE, "Image Chooser");
        b.startActivityForResult(intent, 2);
    }

    // Lets c$2 open the file chooser
    static void access$2400(c target, ValueCallback callback) {
        target.a(callback);
    }

    @Override
    protected void a() {
        // requireNonNull makes this throw at once if the web view a does not exist yet, so it must
        // be created first.
        a.setWebViewClient(new c$1(this, Objects.requireNonNull(a)));
        a.setWebChromeClient(new c$2(this, Objects.requireNonNull(a)));
    }

    /**
     * 开始支付
     */
    @Override
    protected void a(JSONObject charge) {
        h = charge.optString("channel");
        JSONObject credential = charge.optJSONObject("credential");
        // For channel "qgbc_wap", c comes from credential.qgbc_wap.url; for any other channel h, c
        // is credential's string under key h. A missing credential object throws
        // NullPointerException here.
        if (!"qgbc_wap".equals(h)) {
            c = credential.optString(h);
        } else {
            JSONObject params = credential.optJSONObject(h);
            c = params.optString("url");
        }
        a(c, null);
    }
}
