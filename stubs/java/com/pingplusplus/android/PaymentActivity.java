// Plain stand-in for Ping++'s payment screen (billing, not rebuilt): it makes no payment and answers "fail" at once.
package com.pingplusplus.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class PaymentActivity extends Activity {
    static final String EXTRA_CHARGE = "com.pingplusplus.android.PaymentActivity.CHARGE";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_OK, new Intent().putExtra("pay_result", "fail")
                .putExtra("error_msg", "payment service not available").putExtra("extra_msg", ""));
        finish();
    }
}
