/*
 * Builds, once per instance, a full-screen overlay holding a white panel pinned to the bottom,
 * whose first row is a bar of cancel, title and submit labels; subclasses append their wheels
 * under that bar with setPickerContent. show attaches the overlay to the activity's content view
 * and slides the panel in with the bottom-gravity animation, and dismiss detaches it and then
 * notifies the dismiss listener. Both share the showing flag, so a repeated call does nothing, and
 * cancelable only governs taps on the area around the panel.
 */
package com.talnefen.one.android.view.pickerview.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnefen.one.android.R;
import com.talnefen.one.android.view.pickerview.listener.OnDismissListener;
import com.talnefen.one.android.view.pickerview.utils.PickerViewAnimateUtil;

/**
 * A picker shown over the activity's content, at the bottom of the screen: a bar with cancel (id btnCancel),
 * title (id tvTitle) and submit (id btnSubmit) above the picker's wheels. A cancelable picker is also
 * dismissed by a touch outside it.
 */
public class BasePickerView {

    protected final Context context;
    private final ViewGroup decorView;
    private final FrameLayout rootView;
    protected final LinearLayout contentContainer;
    protected final TextView tvTitle;
    protected final TextView btnSubmit;
    protected final TextView btnCancel;
    private boolean cancelable;
    private boolean showing;
    private OnDismissListener onDismissListener;

    public BasePickerView(Context context) {
        this.context = context;
        // The context must be an Activity, or this cast throws ClassCastException; the overlay is
        // later added to the activity's android.R.id.content view, not to a separate window.
        decorView = (ViewGroup) ((Activity) context).getWindow().getDecorView().findViewById(android.R.id.content);
        rootView = new FrameLayout(context);
        rootView.setBackgroundColor(0x60000000);
        rootView.setClickable(true);
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at click time, so setCancelable may be called before or after show.
                if (cancelable) {
                    dismiss();
                }
            }
        });
        contentContainer = new LinearLayout(context);
        contentContainer.setOrientation(LinearLayout.VERTICAL);
        contentContainer.setBackgroundColor(Color.WHITE);
        // Clickable so taps on the panel are consumed here and don't reach the overlay's listener,
        // which would otherwise dismiss the picker from inside it.
        contentContainer.setClickable(true);
        rootView.addView(contentContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        LinearLayout topBar = new LinearLayout(context);
        topBar.setOrientation(LinearLayout.HORIZONTAL);
        topBar.setGravity(Gravity.CENTER_VERTICAL);
        topBar.setBackgroundColor(0xfff5f5f5);
        // Each bar label gets this same padding on all four sides.
        int padding = dp(12);
        btnCancel = barText("取消", R.id.btnCancel, padding);
        tvTitle = barText("", R.id.tvTitle, padding);
        tvTitle.setGravity(Gravity.CENTER);
        btnSubmit = barText("确定", R.id.btnSubmit, padding);
        // Dismisses regardless of cancelable; only the outside tap checks that flag.
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        topBar.addView(btnCancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // Zero width with weight 1 lets the title take all the space left between the two buttons.
        topBar.addView(tvTitle, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        topBar.addView(btnSubmit, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        contentContainer.addView(topBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private TextView barText(String text, int id, int padding) {
        TextView view = new TextView(context);
        view.setId(id);
        view.setText(text);
        view.setPadding(padding, padding, padding, padding);
        view.setTextColor(0xff057dff);
        return view;
    }

    /**
     * Converts dp to pixels with the screen density and truncates; at density 2, dp(12) gives 24.
     */
    protected int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
    }

    /** Adds the picker's wheels below the bar. */
    protected void setPickerContent(View view) {
        // Each call appends another child below what is already there, so calling it twice stacks
        // two views.
        contentContainer.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public void setOnDismissListener(OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    public boolean isShowing() {
        return showing;
    }

    public void show() {
        // Guards against adding rootView twice, since ViewGroup.addView throws
        // IllegalStateException for a view that already has a parent.
        if (showing) {
            return;
        }
        showing = true;
        decorView.addView(rootView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        contentContainer.startAnimation(AnimationUtils.loadAnimation(context,
                PickerViewAnimateUtil.getAnimationResource(Gravity.BOTTOM, true)));
    }

    public void dismiss() {
        if (!showing) {
            return;
        }
        // Cleared before the listener runs, so isShowing is already false inside onDismiss and a
        // show from there adds the overlay again.
        showing = false;
        decorView.removeView(rootView);
        if (onDismissListener != null) {
            onDismissListener.onDismiss(this);
        }
    }
}
