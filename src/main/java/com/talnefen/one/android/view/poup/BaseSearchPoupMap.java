/*
 * Same dismiss-and-show base as the housing variant, but bound to SearchMapActivity's showPoup
 * field.
 */
package com.talnefen.one.android.view.poup;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

import com.talnefen.one.android.activity.SearchMapActivity;

public abstract class BaseSearchPoupMap {

    protected Context context;
    protected PopupWindow popupWindow;
    protected View contextView;
    protected View showView;
    protected int poupHeight;


    /**
     * Must run after popupWindow is created, since it registers the listener on it.
     */
    public void init() {
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Resets showPoup to 0 only when it differs from this popup's flag; context must
                // be a SearchMapActivity or the cast throws.
                if (((SearchMapActivity) context).showPoup != BaseSearchPoupMap.this.getFlag()) {
                    ((SearchMapActivity) context).showPoup = 0;
                }

            }
        });
    }


    abstract public int getFlag();

    public void show() {
        popupWindow.showAsDropDown(showView);
    }

    public void hidden() {
        popupWindow.dismiss();
    }


}
