/*
 * Single callback for a dismissal, passing an untyped Object to the receiver.
 */
package com.talnefen.one.android.view.pickerview.listener;

public interface OnDismissListener {
    void onDismiss(Object o);
}
