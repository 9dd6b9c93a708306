/*
 * Connects PriceSettingActivity to its layout. The constructor looks up each required view under
 * the given root and stores it in the activity's matching field. It also gives the right_text view
 * a debouncing click listener that forwards to the activity's OnClick. unbind reverses this by
 * nulling the fields, detaching the listener and dropping the target.
 */
package com.callelia.house.upload.common.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnefen.one.android.R;

public class PriceSettingActivity_ViewBinding implements Unbinder {
    private PriceSettingActivity target;

    /**
     * Kept so unbind can remove the click listener from the same view it was set on.
     */
    private View view2131231512;

    @UiThread
    public PriceSettingActivity_ViewBinding(PriceSettingActivity target) {
        // Without an explicit root, the activity window's decor view is searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PriceSettingActivity_ViewBinding(final PriceSettingActivity target, View source) {
        this.target = target;

        View view;
        target.dayRecyclerView = Utils.findRequiredViewAsType(source, R.id.day_recyclerview, "field 'dayRecyclerView'", RecyclerView.class);
        target.weekdayPrice = Utils.findRequiredViewAsType(source, R.id.weekday_price, "field 'weekdayPrice'", EditText.class);
        target.weekendPrice = Utils.findRequiredViewAsType(source, R.id.weekend_price, "field 'weekendPrice'", EditText.class);
        target.selectedWeekdayText = Utils.findRequiredViewAsType(source, R.id.selected_weekday_text, "field 'selectedWeekdayText'", TextView.class);
        target.selectedWeekendText = Utils.findRequiredViewAsType(source, R.id.selected_weekend_text, "field 'selectedWeekendText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.right_text, "method 'OnClick'");
        view2131231512 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PriceSettingActivity target = this.target;
        // A second unbind finds target already null and throws IllegalStateException.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.dayRecyclerView = null;
        target.weekdayPrice = null;
        target.weekendPrice = null;
        target.selectedWeekdayText = null;
        target.selectedWeekendText = null;

        view2131231512.setOnClickListener(null);
        view2131231512 = null;
    }
}
