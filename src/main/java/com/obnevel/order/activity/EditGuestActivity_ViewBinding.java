/*
 * Connects EditGuestActivity's four view fields and its save click to the inflated layout, and
 * undoes that in unbind. Every lookup is required, so the layout must already be set when the
 * constructor runs, and unbind may run only once.
 */
package com.obnevel.order.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnefen.one.android.R;

public class EditGuestActivity_ViewBinding implements Unbinder {
    private EditGuestActivity target;

    private View rightTextView;

    @UiThread
    public EditGuestActivity_ViewBinding(EditGuestActivity target) {
        // Searches from the window's decor view, so the activity's whole layout is reachable.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EditGuestActivity_ViewBinding(final EditGuestActivity target, View source) {
        this.target = target;

        target.idCardRadioBtn = Utils.findRequiredViewAsType(source, R.id.id_card_radio_btn, "field 'idCardRadioBtn'", ImageView.class);
        target.passportRadioBtn = Utils.findRequiredViewAsType(source, R.id.passport_radio_btn, "field 'passportRadioBtn'", ImageView.class);
        target.commonPersonName = Utils.findRequiredViewAsType(source, R.id.common_person_name, "field 'commonPersonName'", EditText.class);
        target.idCardNum = Utils.findRequiredViewAsType(source, R.id.id_card_num, "field 'idCardNum'", EditText.class);
        View view = Utils.findRequiredView(source, R.id.right_text, "method 'OnClick'");
        rightTextView = view;
        // The debouncing listener drops rapid repeat taps, so a double tap cannot run the save
        // path twice.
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
        EditGuestActivity target = this.target;
        // A second call fails here, because the first call clears target before anything else.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.idCardRadioBtn = null;
        target.passportRadioBtn = null;
        target.commonPersonName = null;
        target.idCardNum = null;

        // The view is kept only so that its listener can be detached here.
        rightTextView.setOnClickListener(null);
        rightTextView = null;
    }
}
