/*
 * Connects a CancelPolicyActivity to its layout. The constructor finds five required views by id
 * and stores them in the activity's fields. It also attaches debounced click listeners to three
 * more views, and all three call the activity's single OnClick method. unbind undoes both steps,
 * nulling the activity's fields and detaching the listeners. It may run only once per binding,
 * because a second call throws.
 */
package com.callelia.house.upload.common.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnefen.one.android.R;
import com.github.aakira.expandablelayout.ExpandableRelativeLayout;
import com.suke.widget.SwitchButton;

public class CancelPolicyActivity_ViewBinding implements Unbinder {
  /**
   * Cleared at the start of unbind, so a null value here means the bindings are already released.
   */
  private CancelPolicyActivity target;

  /**
   * The three clickable views are kept only so unbind can remove their listeners later.
   */
  private View rightTextView;
  private View cancelDayLayoutView;
  private View cancelFeeRateLayoutView;

  @UiThread
  public CancelPolicyActivity_ViewBinding(CancelPolicyActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CancelPolicyActivity_ViewBinding(final CancelPolicyActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.allowCancelOrdersAndRefunds = Utils.findRequiredViewAsType(source, R.id.allow_cancel_orders_and_refunds, "field 'allowCancelOrdersAndRefunds'", SwitchButton.class);
    target.allowCancelOrdersAndRefundsExpandableLayout = Utils.findRequiredViewAsType(source, R.id.allow_cancel_orders_and_refunds_expandable_layout, "field 'allowCancelOrdersAndRefundsExpandableLayout'", ExpandableRelativeLayout.class);
    target.cancelDay = Utils.findRequiredViewAsType(source, R.id.cancel_day, "field 'cancelDay'", TextView.class);
    target.cancelFeeRate = Utils.findRequiredViewAsType(source, R.id.cancel_fee_rate, "field 'cancelFeeRate'", TextView.class);
    target.cancelPolicyText = Utils.findRequiredViewAsType(source, R.id.cancel_policy_text, "field 'cancelPolicyText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.right_text, "method 'OnClick'");
    rightTextView = view;
    // The debouncing listener suppresses repeated clicks that arrive in quick succession, so a
    // fast double tap reaches OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three views share this one handler, which must tell them apart by view id.
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_day_layout, "method 'OnClick'");
    cancelDayLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_fee_rate_layout, "method 'OnClick'");
    cancelFeeRateLayoutView = view;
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
    CancelPolicyActivity target = this.target;
    // Calling unbind a second time fails here instead of touching views that are already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.allowCancelOrdersAndRefunds = null;
    target.allowCancelOrdersAndRefundsExpandableLayout = null;
    target.cancelDay = null;
    target.cancelFeeRate = null;
    target.cancelPolicyText = null;

    // Removing the listeners drops the anonymous classes' references to the activity, so the views
    // no longer keep it reachable.
    rightTextView.setOnClickListener(null);
    rightTextView = null;
    cancelDayLayoutView.setOnClickListener(null);
    cancelDayLayoutView = null;
    cancelFeeRateLayoutView.setOnClickListener(null);
    cancelFeeRateLayoutView = null;
  }
}
