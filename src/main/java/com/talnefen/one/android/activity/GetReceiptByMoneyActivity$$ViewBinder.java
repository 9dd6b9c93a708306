/*
 * Connects the view fields of GetReceiptByMoneyActivity to views in its inflated layout, and later
 * disconnects them. bind looks up ten views by resource id, casts each one to its field's type and
 * stores it on the target. It then returns an InnerUnbinder that keeps the target until unbind
 * sets those same ten fields back to null. bind must run after the layout is set, because every
 * lookup is required. The returned unbinder can be used only once.
 */
package com.talnefen.one.android.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.talnefen.one.android.R;

public class GetReceiptByMoneyActivity$$ViewBinder<T extends GetReceiptByMoneyActivity> implements ViewBinder<T> {
  /**
   * Views are resolved from source through finder. The quoted field description goes with each
   * lookup and cast, so a missing view, or a view of the wrong class, is reported against the
   * field it was meant to fill.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack'");
    target.btnBack = (Button) finder.castView(view, R.id.btn_back, "field 'btnBack'");
    view = finder.findRequiredView(source, R.id.btn_receipt_intro, "field 'btnReceiptIntro'");
    target.btnReceiptIntro = (Button) finder.castView(view, R.id.btn_receipt_intro, "field 'btnReceiptIntro'");
    view = finder.findRequiredView(source, R.id.ll_header, "field 'llHeader'");
    target.llHeader = (LinearLayout) finder.castView(view, R.id.ll_header, "field 'llHeader'");
    view = finder.findRequiredView(source, R.id.tv_available_money, "field 'tvAvailableMoney'");
    target.tvAvailableMoney = (TextView) finder.castView(view, R.id.tv_available_money, "field 'tvAvailableMoney'");
    view = finder.findRequiredView(source, R.id.et_receipt_money, "field 'etReceiptMoney'");
    target.etReceiptMoney = (EditText) finder.castView(view, R.id.et_receipt_money, "field 'etReceiptMoney'");
    view = finder.findRequiredView(source, R.id.ll_receipt_title, "field 'llReceiptTitle'");
    target.llReceiptTitle = (LinearLayout) finder.castView(view, R.id.ll_receipt_title, "field 'llReceiptTitle'");
    view = finder.findRequiredView(source, R.id.tv_receipt_title, "field 'tvReceiptTitle'");
    target.tvReceiptTitle = (TextView) finder.castView(view, R.id.tv_receipt_title, "field 'tvReceiptTitle'");
    view = finder.findRequiredView(source, R.id.ll_receipt_address, "field 'llReceiptAddress'");
    target.llReceiptAddress = (LinearLayout) finder.castView(view, R.id.ll_receipt_address, "field 'llReceiptAddress'");
    view = finder.findRequiredView(source, R.id.tv_receipt_address, "field 'tvReceiptAddress'");
    target.tvReceiptAddress = (TextView) finder.castView(view, R.id.tv_receipt_address, "field 'tvReceiptAddress'");
    view = finder.findRequiredView(source, R.id.ll_submit, "field 'llSubmit'");
    target.llSubmit = (LinearLayout) finder.castView(view, R.id.ll_submit, "field 'llSubmit'");
    return unbinder;
  }

  /**
   * This is protected, so a subclass of this binder can return its own InnerUnbinder subclass that
   * clears further fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends GetReceiptByMoneyActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call fails here because the first call set target to null. The check runs before
      // any field is touched.
      if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(this.target);
      this.target = null;
    }

    /**
     * This clears exactly the fields that bind assigned. A field added to bind needs a matching
     * null here, or the activity keeps holding that view after unbinding.
     */
    protected void unbind(T target) {
      target.btnBack = null;
      target.btnReceiptIntro = null;
      target.llHeader = null;
      target.tvAvailableMoney = null;
      target.etReceiptMoney = null;
      target.llReceiptTitle = null;
      target.tvReceiptTitle = null;
      target.llReceiptAddress = null;
      target.tvReceiptAddress = null;
      target.llSubmit = null;
    }
  }
}
