/*
 * Butter Knife binder that finds the activity's two layout rows and assigns them to its fields,
 * failing with the quoted field name when a view is missing or can't be cast. bind returns an
 * InnerUnbinder that holds the target; its unbind clears both fields and drops the target.
 */
package com.talnefen.one.android.activity.landlord;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.talnefen.one.android.R;

public class BatchUpdateRoomPannelActivity$$ViewBinder<T extends BatchUpdateRoomPannelActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = (View) finder.findRequiredView(source, R.id.ll_update_price_policy, "field 'llUpdatePricePolicy'");
    target.llUpdatePricePolicy = (LinearLayout) finder.castView(view, R.id.ll_update_price_policy, "field 'llUpdatePricePolicy'");
    view = (View) finder.findRequiredView(source, R.id.ll_update_checkin_rule, "field 'llUpdateCheckinRule'");
    target.llUpdateCheckinRule = (LinearLayout) finder.castView(view, R.id.ll_update_checkin_rule, "field 'llUpdateCheckinRule'");
    return unbinder;
  }

  /**
   * A subclass binder can override this to return its own InnerUnbinder that clears more fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends BatchUpdateRoomPannelActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is nulled after the first unbind, so a second call throws here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.llUpdatePricePolicy = null;
      target.llUpdateCheckinRule = null;
    }
  }
}
