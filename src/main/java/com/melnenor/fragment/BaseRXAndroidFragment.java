package com.melnenor.fragment;

import rx.Subscription;

/**
 * Base of the fragments that call the G2 services: the request in flight is kept in subscription and dropped
 * by unsubscribe(), at the latest when the fragment's view goes away.
 */
public class BaseRXAndroidFragment extends BaseFragment {
    protected Subscription subscription;

    protected void unsubscribe() {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    @Override
    public void onDestroyView() {
        unsubscribe();
        super.onDestroyView();
    }
}
