package com.talnefen.one.android.activity;

import android.os.Bundle;

import com.obnevel.community.activity.GuestWebViewActivity;

/**
 * The web page that G2's community and landlord screens open with its "url" and "title" extras: G3's web view,
 * titled with the "title" extra until the page names itself.
 */
public class WebviewActivity extends GuestWebViewActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = getIntent().getStringExtra("title");
        if (title != null) {
            setTitle(title);
        }
    }
}
