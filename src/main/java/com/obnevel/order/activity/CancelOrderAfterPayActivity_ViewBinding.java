/*
 * Connects CancelOrderAfterPayActivity's fields to views found in a source view, and routes clicks
 * on submit and right_text to the activity's onClick. unbind undoes this by nulling the fields and
 * removing both click listeners, and it can run only once.
 */
package com.obnevel.order.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnefen.one.android.R;

public class CancelOrderAfterPayActivity_ViewBinding implements Unbinder {
  private CancelOrderAfterPayActivity target;

  /**
   * The views that got click listeners are kept here so unbind can detach those listeners later.
   */
  private View view2131231512;

  private View view2131231647;

  @UiThread
  public CancelOrderAfterPayActivity_ViewBinding(CancelOrderAfterPayActivity target) {
    // With no explicit source, the window's decor view is searched for every view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CancelOrderAfterPayActivity_ViewBinding(final CancelOrderAfterPayActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup fails if the id is absent or the view has another type, so the layout
    // must contain all of these ids.
    target.cancelAmountText = Utils.findRequiredViewAsType(source, R.id.cancel_amount_text, "field 'cancelAmountText'", TextView.class);
    target.paymentAmount = Utils.findRequiredViewAsType(source, R.id.payment_amount, "field 'paymentAmount'", TextView.class);
    target.cancelAmount = Utils.findRequiredViewAsType(source, R.id.cancel_amount, "field 'cancelAmount'", TextView.class);
    target.refundAmount = Utils.findRequiredViewAsType(source, R.id.refund_amount, "field 'refundAmount'", TextView.class);
    target.selectCancelReason = Utils.findRequiredViewAsType(source, R.id.select_cancel_reason, "field 'selectCancelReason'", TextView.class);
    target.cancelReasonRecyclerView = Utils.findRequiredViewAsType(source, R.id.cancel_reason_recyclerview, "field 'cancelReasonRecyclerView'", RecyclerView.class);
    // The submit view is looked up once and used both for the field and for the click listener.
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onClick'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", Button.class);
    view2131231647 = view;
    // A debouncing listener drops taps that arrive in quick succession, which limits duplicate
    // cancel requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // right_text has no field, only a click handler.
    view = Utils.findRequiredView(source, R.id.right_text, "method 'onClick'");
    view2131231512 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CancelOrderAfterPayActivity target = this.target;
    // A second call to unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cancelAmountText = null;
    target.paymentAmount = null;
    target.cancelAmount = null;
    target.refundAmount = null;
    target.selectCancelReason = null;
    target.cancelReasonRecyclerView = null;
    target.submit = null;

    // Removing the listeners releases the anonymous classes that reference the activity.
    view2131231647.setOnClickListener(null);
    view2131231647 = null;
    view2131231512.setOnClickListener(null);
    view2131231512 = null;
  }
}
