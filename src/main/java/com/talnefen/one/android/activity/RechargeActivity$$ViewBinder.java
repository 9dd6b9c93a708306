/*
 * Binds the five views of a RechargeActivity into its fields and hands back an object that clears
 * them again. bind looks each view up by its resource id through the Finder, casts it to the field
 * type and stores it on the target. The returned InnerUnbinder holds the target until unbind nulls
 * the same five fields.
 */
package com.talnefen.one.android.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.talnefen.one.android.R;

public class RechargeActivity$$ViewBinder<T extends com.talnefen.one.android.activity.RechargeActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each field takes the same two steps: findRequiredView fetches the view from the source, and
    // castView converts it to the field's declared type, passing the quoted field name as the
    // description.
    view = finder.findRequiredView(source, R.id.ll_recharge, "field 'llRecharge'");
    target.llRecharge = finder.castView(view, R.id.ll_recharge, "field 'llRecharge'");
    view = finder.findRequiredView(source, R.id.tv_balance, "field 'tvBalance'");
    target.tvBalance = finder.castView(view, R.id.tv_balance, "field 'tvBalance'");
    view = finder.findRequiredView(source, R.id.rv_charge_policy, "field 'rvChargePolicy'");
    target.rvChargePolicy = finder.castView(view, R.id.rv_charge_policy, "field 'rvChargePolicy'");
    view = finder.findRequiredView(source, R.id.ll_recharge_pay, "field 'llRechargePay'");
    target.llRechargePay = finder.castView(view, R.id.ll_recharge_pay, "field 'llRechargePay'");
    view = finder.findRequiredView(source, R.id.et_charge_amount, "field 'etChargeAmount'");
    target.etChargeAmount = finder.castView(view, R.id.et_charge_amount, "field 'etChargeAmount'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.talnefen.one.android.activity.RechargeActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call finds target already null and throws, so the bindings can be cleared only
      // once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * This must null the same five fields that bind assigns.
     */
    protected void unbind(T target) {
      target.llRecharge = null;
      target.tvBalance = null;
      target.rvChargePolicy = null;
      target.llRechargePay = null;
      target.etChargeAmount = null;
    }
  }
}
