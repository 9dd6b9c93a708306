/*
 * Binds the six views of HotelOrderPayActivity, a price label and five clickable rows, to the
 * activity's fields by resource id. bind looks up and casts each view through the supplied Finder
 * and returns an InnerUnbinder that holds the target. That unbinder later sets the same six fields
 * back to null.
 */
package com.talnefen.one.android.activity.order.hotel;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.talnefen.one.android.R;

public class HotelOrderPayActivity$$ViewBinder<T extends HotelOrderPayActivity> implements ViewBinder<T> {
  /**
   * Each required lookup takes the field name as its description, so a layout that lacks an id or
   * holds a view of another type fails here by name instead of leaving the field null.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_order_pay_price, "field 'tvOrderPayPrice'");
    target.tvOrderPayPrice = (TextView) finder.castView(view, R.id.tv_order_pay_price, "field 'tvOrderPayPrice'");
    view = finder.findRequiredView(source, R.id.ll_wxpay, "field 'llWxPay'");
    target.llWxPay = (LinearLayout) finder.castView(view, R.id.ll_wxpay, "field 'llWxPay'");
    view = finder.findRequiredView(source, R.id.ll_alipay, "field 'llAliPay'");
    target.llAliPay = (LinearLayout) finder.castView(view, R.id.ll_alipay, "field 'llAliPay'");
    view = finder.findRequiredView(source, R.id.ll_unionpay, "field 'llUnionPay'");
    target.llUnionPay = (LinearLayout) finder.castView(view, R.id.ll_unionpay, "field 'llUnionPay'");
    view = finder.findRequiredView(source, R.id.ll_wallet, "field 'llWallet'");
    target.llWallet = (LinearLayout) finder.castView(view, R.id.ll_wallet, "field 'llWallet'");
    view = finder.findRequiredView(source, R.id.ll_submit, "field 'llSubmit'");
    target.llSubmit = (LinearLayout) finder.castView(view, R.id.ll_submit, "field 'llSubmit'");
    return unbinder;
  }

  /**
   * Protected so a subclass binder can return an unbinder that clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends HotelOrderPayActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * The target is cleared after the fields are nulled, so a second unbind throws
     * IllegalStateException instead of silently running again.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.tvOrderPayPrice = null;
      target.llWxPay = null;
      target.llAliPay = null;
      target.llUnionPay = null;
      target.llWallet = null;
      target.llSubmit = null;
    }
  }
}
