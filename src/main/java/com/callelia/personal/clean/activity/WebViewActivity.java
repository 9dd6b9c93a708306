package com.callelia.personal.clean.activity;

import com.callelia.common.activity.LandlordWebViewActivity;

/**
 * The web page that the cleaning screen opens by this name: the landlord web view.
 */
public class WebViewActivity extends LandlordWebViewActivity {
}
