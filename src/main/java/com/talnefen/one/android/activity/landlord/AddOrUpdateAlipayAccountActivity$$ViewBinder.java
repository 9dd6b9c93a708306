/*
 * Binds the views of AddOrUpdateAlipayAccountActivity's layout to its view fields, and clears them
 * again later. bind looks up each required id in the source, casts the view to the field's type
 * and stores it on the target. It then returns an InnerUnbinder that holds the target. Calling
 * unbind on that object sets every bound field back to null, and it can be called only once.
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
 * The bound on T lets a subclass of the activity reuse these bindings. The target's fields must be
 * reachable from this package.
 */
public class AddOrUpdateAlipayAccountActivity$$ViewBinder<T extends com.talnefen.one.android.activity.landlord.AddOrUpdateAlipayAccountActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup but is returned only if every lookup below
    // succeeds. findRequiredView fails on the first id that is absent from the source, and the
    // quoted field name goes into that failure message.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack'");
    target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.ll_delete_account, "field 'llDeleteAccount'");
    target.llDeleteAccount = finder.castView(view, R.id.ll_delete_account, "field 'llDeleteAccount'");
    view = finder.findRequiredView(source, R.id.ll_verify_account, "field 'llVerifyAccount'");
    target.llVerifyAccount = finder.castView(view, R.id.ll_verify_account, "field 'llVerifyAccount'");
    view = finder.findRequiredView(source, R.id.ll_save_account, "field 'llSaveAccount'");
    target.llSaveAccount = finder.castView(view, R.id.ll_save_account, "field 'llSaveAccount'");
    // The two bottom-line views are stored as plain View, so they need no cast step.
    view = finder.findRequiredView(source, R.id.v_buttom_line, "field 'vButtomLine'");
    target.vButtomLine = view;
    view = finder.findRequiredView(source, R.id.v_buttom_line2, "field 'vButtomLine2'");
    target.vButtomLine2 = view;
    view = finder.findRequiredView(source, R.id.ll_add_pannel, "field 'llAddPannel'");
    target.llAddPannel = finder.castView(view, R.id.ll_add_pannel, "field 'llAddPannel'");
    view = finder.findRequiredView(source, R.id.et_alipay_accountnumber, "field 'etAccountNumber'");
    target.etAccountNumber = finder.castView(view, R.id.et_alipay_accountnumber, "field 'etAccountNumber'");
    view = finder.findRequiredView(source, R.id.et_alipay_accountname, "field 'etAccountName'");
    target.etAccountName = finder.castView(view, R.id.et_alipay_accountname, "field 'etAccountName'");
    view = finder.findRequiredView(source, R.id.ll_add_pannel_after, "field 'llAddPannelAfter'");
    target.llAddPannelAfter = finder.castView(view, R.id.ll_add_pannel_after, "field 'llAddPannelAfter'");
    view = finder.findRequiredView(source, R.id.tv_alipay_accountnumber_after, "field 'tvAccountNumberAfter'");
    target.tvAccountNumberAfter = finder.castView(view, R.id.tv_alipay_accountnumber_after, "field 'tvAccountNumberAfter'");
    view = finder.findRequiredView(source, R.id.tv_alipay_accountname_after, "field 'tvAccountNameAfter'");
    target.tvAccountNameAfter = finder.castView(view, R.id.tv_alipay_accountname_after, "field 'tvAccountNameAfter'");
    return unbinder;
  }

  /**
   * A subclass can override this hook to return its own InnerUnbinder that also clears extra
   * fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends com.talnefen.one.android.activity.landlord.AddOrUpdateAlipayAccountActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target reference is dropped after the first unbind, so a second call throws instead of
      // silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Clearing the reference means the Unbinder no longer points at the activity if it lives
      // longer than the activity does.
      target = null;
    }

    /**
     * Sets all thirteen bound fields back to null, the same set that bind fills. After this, the
     * views can no longer be reached through the activity.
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
      target.etAccountNumber = null;
      target.etAccountName = null;
      target.llAddPannelAfter = null;
      target.tvAccountNumberAfter = null;
      target.tvAccountNameAfter = null;
    }
  }
}
