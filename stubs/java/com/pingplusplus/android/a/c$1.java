// Plain stand-in for the Ping++ SDK's internal web view client of the payment page c (missing beside the checked-in c and c$2).
package com.pingplusplus.android.a;

import android.webkit.WebViewClient;

import com.pingplusplus.android.WebViewEx;

class c$1 extends WebViewClient {
    c$1(c page, WebViewEx view) {
    }
}
