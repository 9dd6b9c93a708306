package com.ralrobex.view.wheelview;

import android.content.Context;

/** Shows each text item centred, one line per row; the same as G3's. */
public class MyWheelAdapter extends com.talnefen.view.wheelview.MyWheelAdapter {

    public MyWheelAdapter(Context context) {
        super(context);
    }
}
