/*
 * Binds the three panel LinearLayout fields of UpdateBbPannelActivity to their views by id and
 * returns an unbinder that later sets them back to null. Each field is found with findRequiredView
 * and then cast with castView, and the description string names that field. The returned unbinder
 * can clear the fields once.
 */
package com.talnefen.one.android.activity.landlord;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.talnefen.one.android.R;

public class UpdateBbPannelActivity$$ViewBinder<T extends UpdateBbPannelActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup and holds the same target whose fields are filled
    // below.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.ll_update_baseinfo, "field 'llUpdateBaseInfo'");
    target.llUpdateBaseInfo = (LinearLayout) finder.castView(view, R.id.ll_update_baseinfo, "field 'llUpdateBaseInfo'");
    view = finder.findRequiredView(source, R.id.ll_update_checkin_rule, "field 'llUpdateCheckinRule'");
    target.llUpdateCheckinRule = (LinearLayout) finder.castView(view, R.id.ll_update_checkin_rule, "field 'llUpdateCheckinRule'");
    view = finder.findRequiredView(source, R.id.ll_update_price_policy, "field 'llUpdatePricePolicy'");
    target.llUpdatePricePolicy = (LinearLayout) finder.castView(view, R.id.ll_update_price_policy, "field 'llUpdatePricePolicy'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends UpdateBbPannelActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Unbinding is one-shot: once target has been nulled, a second call throws instead of
      // clearing the fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears exactly the three fields that bind assigned, so the activity stops holding those
     * views.
     */
    protected void unbind(T target) {
      target.llUpdateBaseInfo = null;
      target.llUpdateCheckinRule = null;
      target.llUpdatePricePolicy = null;
    }
  }
}
