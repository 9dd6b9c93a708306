/*
 * Binds the three entry rows of the room-update panel into the activity's fields and clears them
 * again. bind looks up each row by id in the source, casts it and assigns it to the matching
 * target field, then returns an unbinder holding the target. Calling unbind on that object nulls
 * the three fields and drops the target, and a second call throws IllegalStateException.
 */
package com.talnefen.one.android.activity.landlord;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.talnefen.one.android.R;

public class UpdateHotelRoomPannelActivity$$ViewBinder<T extends UpdateHotelRoomPannelActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails if the id is absent from the layout, and the quoted field name is the
    // text it uses to report that.
    view = finder.findRequiredView(source, R.id.ll_update_baseinfo, "field 'llUpdateBaseInfo'");
    target.llUpdateBaseInfo = finder.castView(view, R.id.ll_update_baseinfo, "field 'llUpdateBaseInfo'");
    view = finder.findRequiredView(source, R.id.ll_update_checkin_rule, "field 'llUpdateCheckinRule'");
    target.llUpdateCheckinRule = finder.castView(view, R.id.ll_update_checkin_rule, "field 'llUpdateCheckinRule'");
    view = finder.findRequiredView(source, R.id.ll_update_price_policy, "field 'llUpdatePricePolicy'");
    target.llUpdatePricePolicy = finder.castView(view, R.id.ll_update_price_policy, "field 'llUpdatePricePolicy'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends UpdateHotelRoomPannelActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The held target doubles as the bound flag: it is nulled after the first unbind, so any
      // later call lands here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Being protected, this can be overridden to clear further fields; the final unbind() reaches
     * it only while still bound.
     */
    protected void unbind(T target) {
      target.llUpdateBaseInfo = null;
      target.llUpdateCheckinRule = null;
      target.llUpdatePricePolicy = null;
    }
  }
}
