/*
 * Supplies plain TextView rows to the wheel. BaseWheelAdapter handles the blank padding rows and
 * the row height, so bindView only fills in the text.
 */
package com.talnefen.view.wheelview;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** Shows each item's text, centred, one line per row. */
public class MyWheelAdapter extends BaseWheelAdapter<String> {
    private final Context context;

    public MyWheelAdapter(Context context) {
        this.context = context;
    }

    @Override
    protected View bindView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled TextView when one is given, so scrolling does not create a new view
        // per row.
        TextView textView = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setSingleLine();
        textView.setTextSize(16);
        // Blank padding rows arrive as -1 and get empty text.
        textView.setText(position < 0 ? "" : mList.get(position));
        return textView;
    }
}
