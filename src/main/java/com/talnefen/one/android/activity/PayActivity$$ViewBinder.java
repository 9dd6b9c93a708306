/*
 * Fills the five layout fields of a PayActivity from a view source and clears them again on
 * unbind. bind looks up each view by its id, casts it into the matching field and returns the
 * unbinder made by createUnbinder. That unbinder keeps the target and nulls the same five fields
 * when unbind is called.
 */
package com.talnefen.one.android.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.talnefen.one.android.R;

public class PayActivity$$ViewBinder<T extends PayActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each lookup uses findRequiredView, so a layout without one of these ids fails here instead
    // of leaving the field null; the quoted field name is the text used in that failure.
    view = finder.findRequiredView(source, R.id.tv_order_pay_price, "field 'tvOrderPayPrice'");
    target.tvOrderPayPrice = finder.castView(view, R.id.tv_order_pay_price, "field 'tvOrderPayPrice'");
    view = finder.findRequiredView(source, R.id.ll_wxpay, "field 'llWxPay'");
    target.llWxPay = finder.castView(view, R.id.ll_wxpay, "field 'llWxPay'");
    view = finder.findRequiredView(source, R.id.ll_alipay, "field 'llAliPay'");
    target.llAliPay = finder.castView(view, R.id.ll_alipay, "field 'llAliPay'");
    view = finder.findRequiredView(source, R.id.ll_unionpay, "field 'llUnionPay'");
    target.llUnionPay = finder.castView(view, R.id.ll_unionpay, "field 'llUnionPay'");
    view = finder.findRequiredView(source, R.id.ll_submit, "field 'llSubmit'");
    target.llSubmit = finder.castView(view, R.id.ll_submit, "field 'llSubmit'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends PayActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is nulled after the first unbind, so a second call throws instead of clearing
      // the fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.tvOrderPayPrice = null;
      target.llWxPay = null;
      target.llAliPay = null;
      target.llUnionPay = null;
      target.llSubmit = null;
    }
  }
}
