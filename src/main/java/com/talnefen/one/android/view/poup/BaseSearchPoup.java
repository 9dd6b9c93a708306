/*
 * Base for dropdown search popups in SearchHousingActivity: subclasses set the fields and create
 * popupWindow, then call init() to hook dismissal; show() anchors the window below showView.
 */
package com.talnefen.one.android.view.poup;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.PopupWindow;

import com.talnefen.one.android.activity.SearchHousingActivity;

public abstract class BaseSearchPoup {

    protected Context context;
    protected PopupWindow popupWindow;
    protected View contextView;
    protected View showView;
    protected int poupHeight;


    public void init() {
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // On dismiss, showPoup becomes 0 only if it holds another popup's flag; context
                // must be a SearchHousingActivity or this cast throws.
                if (((SearchHousingActivity) context).showPoup != BaseSearchPoup.this.getFlag()) {
                    ((SearchHousingActivity) context).showPoup = 0;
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
        Log.e("dismiss", "dismiss");
    }


}
