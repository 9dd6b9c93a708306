/*
 * Binds the views of the unionpay account activity's layout into that activity's fields and clears
 * them again later. bind finds each id in source through the Finder, casts the view to the field's
 * declared type and stores it on the target. It then returns the unbinder made by createUnbinder,
 * which holds the target. Calling unbind on that unbinder nulls the same fields; a second call
 * throws. The fields assigned in bind and the fields cleared in unbind(T) must stay the same set
 * whenever either list changes.
 */
package com.talnefen.one.android.activity.landlord;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.talnefen.one.android.R;

/**
 * T is bounded by the activity, so every field written here is that activity's package-private
 * field, reachable only because this binder sits in the same package.
 */
public class AddOrUpdateUnionpayAccountActivity$$ViewBinder<T extends com.talnefen.one.android.activity.landlord.AddOrUpdateUnionpayAccountActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup, so an override of createUnbinder receives the
    // target first. If a lookup below throws, this unbinder is never handed back.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // One local is reused for every lookup; each result is consumed by the cast on the next line
    // before it is overwritten.
    View view;
    // findRequiredView fails rather than returning null when the id is absent from source, and the
    // quoted field description names the field in that failure. Every id below must therefore
    // exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack'");
    // castView checks the found view against Button, so a layout that uses another widget for this
    // id fails here at bind time instead of at first use.
    target.btnBack = (Button) finder.castView(view, R.id.btn_back, "field 'btnBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.ll_delete_account, "field 'llDeleteAccount'");
    target.llDeleteAccount = (LinearLayout) finder.castView(view, R.id.ll_delete_account, "field 'llDeleteAccount'");
    view = finder.findRequiredView(source, R.id.ll_verify_account, "field 'llVerifyAccount'");
    target.llVerifyAccount = (LinearLayout) finder.castView(view, R.id.ll_verify_account, "field 'llVerifyAccount'");
    view = finder.findRequiredView(source, R.id.ll_save_account, "field 'llSaveAccount'");
    target.llSaveAccount = (LinearLayout) finder.castView(view, R.id.ll_save_account, "field 'llSaveAccount'");
    // vButtomLine and vButtomLine2 are declared as plain View, so the found view is stored without
    // a cast.
    view = finder.findRequiredView(source, R.id.v_buttom_line, "field 'vButtomLine'");
    target.vButtomLine = view;
    view = finder.findRequiredView(source, R.id.v_buttom_line2, "field 'vButtomLine2'");
    target.vButtomLine2 = view;
    view = finder.findRequiredView(source, R.id.ll_add_pannel, "field 'llAddPannel'");
    target.llAddPannel = (LinearLayout) finder.castView(view, R.id.ll_add_pannel, "field 'llAddPannel'");
    view = finder.findRequiredView(source, R.id.ll_bank_name, "field 'llBankName'");
    target.llBankName = (LinearLayout) finder.castView(view, R.id.ll_bank_name, "field 'llBankName'");
    view = finder.findRequiredView(source, R.id.tv_bank_name, "field 'tvBankName'");
    target.tvBankName = (TextView) finder.castView(view, R.id.tv_bank_name, "field 'tvBankName'");
    view = finder.findRequiredView(source, R.id.ll_bank_city, "field 'llBankCity'");
    target.llBankCity = (LinearLayout) finder.castView(view, R.id.ll_bank_city, "field 'llBankCity'");
    view = finder.findRequiredView(source, R.id.tv_bank_city, "field 'tvBankCity'");
    target.tvBankCity = (TextView) finder.castView(view, R.id.tv_bank_city, "field 'tvBankCity'");
    view = finder.findRequiredView(source, R.id.ll_sub_bank_name, "field 'llSubBankName'");
    target.llSubBankName = (LinearLayout) finder.castView(view, R.id.ll_sub_bank_name, "field 'llSubBankName'");
    view = finder.findRequiredView(source, R.id.et_sub_bank_name, "field 'etSubBankName'");
    target.etSubBankName = (EditText) finder.castView(view, R.id.et_sub_bank_name, "field 'etSubBankName'");
    view = finder.findRequiredView(source, R.id.et_accountnumber, "field 'etAccountNumber'");
    target.etAccountNumber = (EditText) finder.castView(view, R.id.et_accountnumber, "field 'etAccountNumber'");
    view = finder.findRequiredView(source, R.id.et_accountname, "field 'etAccountName'");
    target.etAccountName = (EditText) finder.castView(view, R.id.et_accountname, "field 'etAccountName'");
    view = finder.findRequiredView(source, R.id.ll_add_pannel_after, "field 'llAddPannelAfter'");
    target.llAddPannelAfter = (LinearLayout) finder.castView(view, R.id.ll_add_pannel_after, "field 'llAddPannelAfter'");
    view = finder.findRequiredView(source, R.id.ll_bank_name_after, "field 'llBankNameAfter'");
    target.llBankNameAfter = (LinearLayout) finder.castView(view, R.id.ll_bank_name_after, "field 'llBankNameAfter'");
    view = finder.findRequiredView(source, R.id.tv_bank_name_after, "field 'tvBankNameAfter'");
    target.tvBankNameAfter = (TextView) finder.castView(view, R.id.tv_bank_name_after, "field 'tvBankNameAfter'");
    view = finder.findRequiredView(source, R.id.ll_bank_city_after, "field 'llBankCityAfter'");
    target.llBankCityAfter = (LinearLayout) finder.castView(view, R.id.ll_bank_city_after, "field 'llBankCityAfter'");
    view = finder.findRequiredView(source, R.id.tv_bank_city_after, "field 'tvBankCityAfter'");
    target.tvBankCityAfter = (TextView) finder.castView(view, R.id.tv_bank_city_after, "field 'tvBankCityAfter'");
    view = finder.findRequiredView(source, R.id.ll_sub_bank_name_after, "field 'llSubBankNameAfter'");
    target.llSubBankNameAfter = (LinearLayout) finder.castView(view, R.id.ll_sub_bank_name_after, "field 'llSubBankNameAfter'");
    view = finder.findRequiredView(source, R.id.tv_sub_bank_name_after, "field 'tvSubBankNameAfter'");
    target.tvSubBankNameAfter = (TextView) finder.castView(view, R.id.tv_sub_bank_name_after, "field 'tvSubBankNameAfter'");
    view = finder.findRequiredView(source, R.id.tv_accountnumber_after, "field 'tvAccountNumberAfter'");
    target.tvAccountNumberAfter = (TextView) finder.castView(view, R.id.tv_accountnumber_after, "field 'tvAccountNumberAfter'");
    view = finder.findRequiredView(source, R.id.tv_accountname_after, "field 'tvAccountNameAfter'");
    target.tvAccountNameAfter = (TextView) finder.castView(view, R.id.tv_accountname_after, "field 'tvAccountNameAfter'");
    // At this point all 25 fields are non-null. The caller keeps the returned unbinder to release
    // them later.
    return unbinder;
  }

  /**
   * A subclass binder can override this to return an InnerUnbinder subclass whose unbind(T) also
   * clears that subclass's own fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the only reference from the binding back to the target; setting it to null marks the
   * bindings as released.
   */
  protected static class InnerUnbinder<T extends com.talnefen.one.android.activity.landlord.AddOrUpdateUnionpayAccountActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target doubles as the released flag: null means unbind already ran, so a repeated call
      // fails loudly instead of silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // The fields are cleared before the reference is dropped, because unbind(T) needs the target
      // to write into.
      unbind(target);
      target = null;
    }

    /**
     * Sets each of the 25 fields assigned in bind back to null, in the same order, so the activity
     * no longer holds views after release. An override should call this so these fields are still
     * cleared.
     */
    protected void unbind(T target) {
      target.btnBack = null;
      target.tvTitle = null;
      target.llDeleteAccount = null;
      target.llVerifyAccount = null;
      target.llSaveAccount = null;
      target.vButtomLine = null;
      target.vButtomLine2 = null;
      target.llAddPannel = null;
      target.llBankName = null;
      target.tvBankName = null;
      target.llBankCity = null;
      target.tvBankCity = null;
      target.llSubBankName = null;
      target.etSubBankName = null;
      target.etAccountNumber = null;
      target.etAccountName = null;
      target.llAddPannelAfter = null;
      target.llBankNameAfter = null;
      target.tvBankNameAfter = null;
      target.llBankCityAfter = null;
      target.tvBankCityAfter = null;
      target.llSubBankNameAfter = null;
      target.tvSubBankNameAfter = null;
      target.tvAccountNumberAfter = null;
      target.tvAccountNameAfter = null;
    }
  }
}
