package com.ralrobex.activity;

/** The web page (its "url" extra) that the cleaning screens open by this name; the same as G3's. */
public class WebViewActivity extends com.callelia.personal.clean.activity.WebViewActivity {
}
