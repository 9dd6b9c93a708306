// Plain stand-in for the Ping++ payment SDK (billing, not rebuilt): every payment answers unpaid ("fail").
package com.pingplusplus.android;

import android.app.Activity;
import android.content.Intent;

public class Pingpp {
    public static final int REQUEST_CODE_PAYMENT = 8301;

    /** Opens the stand-in payment screen, which returns pay_result "fail" to the activity's onActivityResult. */
    public static void createPayment(Activity activity, String charge) {
        activity.startActivityForResult(new Intent(activity, PaymentActivity.class).putExtra(PaymentActivity.EXTRA_CHARGE, charge),
                REQUEST_CODE_PAYMENT);
    }
}
