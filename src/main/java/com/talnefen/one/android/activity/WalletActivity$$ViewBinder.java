/*
 * Binds six views of the wallet screen into the fields of a WalletActivity and returns an unbinder
 * that later clears them. The bind step looks up each view by id in the given source and then
 * casts it into the matching field. The returned InnerUnbinder holds the target until unbind runs.
 */
package com.talnefen.one.android.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.talnefen.one.android.R;

public class WalletActivity$$ViewBinder<T extends WalletActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is built before any lookup and only wraps the target, so it is ready to return
    // once every field has been filled.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description string is the text the Finder uses to name the field if the required view
    // cannot be found or cast.
    view = finder.findRequiredView(source, R.id.ll_wallet, "field 'llWallet'");
    target.llWallet = finder.castView(view, R.id.ll_wallet, "field 'llWallet'");
    view = finder.findRequiredView(source, R.id.tv_balance, "field 'tvBalance'");
    target.tvBalance = finder.castView(view, R.id.tv_balance, "field 'tvBalance'");
    view = finder.findRequiredView(source, R.id.ll_gift_card, "field 'llGiftCard'");
    target.llGiftCard = finder.castView(view, R.id.ll_gift_card, "field 'llGiftCard'");
    view = finder.findRequiredView(source, R.id.tv_gift_card_count, "field 'tvGiftCardCount'");
    target.tvGiftCardCount = finder.castView(view, R.id.tv_gift_card_count, "field 'tvGiftCardCount'");
    view = finder.findRequiredView(source, R.id.ll_coupon, "field 'llCoupon'");
    target.llCoupon = finder.castView(view, R.id.ll_coupon, "field 'llCoupon'");
    view = finder.findRequiredView(source, R.id.tv_coupon_count, "field 'tvCouponCount'");
    target.tvCouponCount = finder.castView(view, R.id.tv_coupon_count, "field 'tvCouponCount'");
    return unbinder;
  }

  /**
   * This is a protected factory, so a subclass binder can return its own InnerUnbinder that also
   * clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends WalletActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call finds target already null and fails here, so bindings are cleared at
      // most once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference only after the fields are cleared is what lets the check above
      // catch a repeat call.
      target = null;
    }

    protected void unbind(T target) {
      target.llWallet = null;
      target.tvBalance = null;
      target.llGiftCard = null;
      target.tvGiftCardCount = null;
      target.llCoupon = null;
      target.tvCouponCount = null;
    }
  }
}
