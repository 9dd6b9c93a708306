/*
 * Connects CancelCleanOrderRefundActivity's three amount TextViews and its cancel button to the
 * layout, routing clicks to the activity's onClick. It drops those references again in unbind. The
 * one-argument constructor searches the window's decor view.
 */
package com.callelia.personal.clean.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnefen.one.android.R;

public class CancelCleanOrderRefundActivity_ViewBinding implements Unbinder {
  private CancelCleanOrderRefundActivity target;

  private View cancelView;

  @UiThread
  public CancelCleanOrderRefundActivity_ViewBinding(CancelCleanOrderRefundActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CancelCleanOrderRefundActivity_ViewBinding(CancelCleanOrderRefundActivity target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not a TextView, naming the field in
    // the message.
    target.orderAmount = Utils.findRequiredViewAsType(source, R.id.order_amount, "field 'orderAmount'", TextView.class);
    target.cancelAmount = Utils.findRequiredViewAsType(source, R.id.cancel_amount, "field 'cancelAmount'", TextView.class);
    target.refundAmount = Utils.findRequiredViewAsType(source, R.id.refund_amount, "field 'refundAmount'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.cancel, "method 'onClick'");
    cancelView = view;
    // The debouncing listener ignores rapid repeat clicks, so the confirmation dialog is not
    // opened twice.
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
    CancelCleanOrderRefundActivity target = this.target;
    // A second unbind fails fast because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orderAmount = null;
    target.cancelAmount = null;
    target.refundAmount = null;

    // Removing the listener stops the button from keeping the activity reachable through the click
    // callback.
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
