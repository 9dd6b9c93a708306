/*
 * Binds the host activity's three step labels and its fragment container to the matching fields,
 * and returns an unbinder that clears them. The activity calls bind through ButterKnife.bind, and
 * each lookup is required, so a layout without one of these ids fails at bind time.
 */
package com.talnefen.one.android.activity.landlord;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.talnefen.one.android.R;

public class HotelRoomInfoActivity$$ViewBinder<T extends HotelRoomInfoActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each view is first looked up by id in source and then cast to the field's declared type; the
    // quoted text names the field in the error raised when either step fails.
    view = finder.findRequiredView(source, R.id.tv_base_info, "field 'tvBaseInfo'");
    target.tvBaseInfo = finder.castView(view, R.id.tv_base_info, "field 'tvBaseInfo'");
    view = finder.findRequiredView(source, R.id.tv_price_policy, "field 'tvPricePolicy'");
    target.tvPricePolicy = finder.castView(view, R.id.tv_price_policy, "field 'tvPricePolicy'");
    view = finder.findRequiredView(source, R.id.tv_checkin_rule, "field 'tvCheckinRule'");
    target.tvCheckinRule = finder.castView(view, R.id.tv_checkin_rule, "field 'tvCheckinRule'");
    view = finder.findRequiredView(source, R.id.fl_fragments, "field 'flFragments'");
    target.flFragments = finder.castView(view, R.id.fl_fragments, "field 'flFragments'");
    return unbinder;
  }

  /**
   * Protected so a subclass binder can supply its own unbinder that also clears fields of its own.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends HotelRoomInfoActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // Nulling target after the first unbind makes any second call fail here instead of clearing
      // the fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Drops the activity's references to the views bound above, so the unbinder must list the same
     * four fields that bind assigns.
     */
    protected void unbind(T target) {
      target.tvBaseInfo = null;
      target.tvPricePolicy = null;
      target.tvCheckinRule = null;
      target.flFragments = null;
    }
  }
}
