/*
 * Binds the nine annotated view fields of the order information fragment to views found by id, and
 * returns an unbinder that clears the same fields again. bind fills each public field in turn, and
 * createUnbinder supplies the object that later undoes exactly those assignments. The unbinder
 * keeps the target only until its first unbind, so a second unbind throws.
 */
package com.talnefen.one.android.fragment.landlord;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.talnefen.one.android.R;

public class OrderInformationDefaultFragment$$ViewBinder<T extends OrderInformationDefaultFragment>
    implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup and holds the target from the start, so it can
    // later null every field this method assigns.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Required lookups are used, so a layout missing any of these ids fails binding; the quoted
    // field name is only the description used in that error.
    view = finder.findRequiredView(source, R.id.ll_comment_pannel, "field 'llCommentPannel'");
    target.llCommentPannel = finder.castView(view, R.id.ll_comment_pannel, "field 'llCommentPannel'");
    view = finder.findRequiredView(source, R.id.rb_all, "field 'rbAll'");
    target.rbAll = finder.castView(view, R.id.rb_all, "field 'rbAll'");
    view = finder.findRequiredView(source, R.id.rb_environment, "field 'rbEnvironment'");
    target.rbEnvironment = finder.castView(view, R.id.rb_environment, "field 'rbEnvironment'");
    view = finder.findRequiredView(source, R.id.rb_service, "field 'rbService'");
    target.rbService = finder.castView(view, R.id.rb_service, "field 'rbService'");
    view = finder.findRequiredView(source, R.id.rb_tidy, "field 'rbTidy'");
    target.rbTidy = finder.castView(view, R.id.rb_tidy, "field 'rbTidy'");
    view = finder.findRequiredView(source, R.id.rv_impression, "field 'rvimpression'");
    target.rvimpression = finder.castView(view, R.id.rv_impression, "field 'rvimpression'");
    view = finder.findRequiredView(source, R.id.ll_discount_price, "field 'llDiscountPrice'");
    target.llDiscountPrice = finder.castView(view, R.id.ll_discount_price, "field 'llDiscountPrice'");
    view = finder.findRequiredView(source, R.id.ll_gift_card_price, "field 'llGiftCardPrice'");
    target.llGiftCardPrice = finder.castView(view, R.id.ll_gift_card_price, "field 'llGiftCardPrice'");
    view = finder.findRequiredView(source, R.id.ll_pay_price, "field 'llPayPrice'");
    target.llPayPrice = finder.castView(view, R.id.ll_pay_price, "field 'llPayPrice'");
    return unbinder;
  }

  /**
   * Protected so a subclass binder can return its own unbinder that clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends OrderInformationDefaultFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, which makes a repeated call throw rather than run
      // twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Must list the same nine fields that bind assigns, or a cleared fragment would keep holding
     * views.
     */
    protected void unbind(T target) {
      target.llCommentPannel = null;
      target.rbAll = null;
      target.rbEnvironment = null;
      target.rbService = null;
      target.rbTidy = null;
      target.rvimpression = null;
      target.llDiscountPrice = null;
      target.llGiftCardPrice = null;
      target.llPayPrice = null;
    }
  }
}
