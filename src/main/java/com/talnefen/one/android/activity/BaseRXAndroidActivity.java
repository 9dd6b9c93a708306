package com.talnefen.one.android.activity;

import rx.Subscription;

/**
 * Base of the screens that call the G2 services: the request in flight is kept in subscription and dropped by
 * unsubscribe(), at the latest when the screen is destroyed, so no answer reaches a closed screen.
 */
public class BaseRXAndroidActivity extends BaseActivity {
    protected Subscription subscription;

    protected void unsubscribe() {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    @Override
    protected void onDestroy() {
        unsubscribe();
        super.onDestroy();
    }
}
