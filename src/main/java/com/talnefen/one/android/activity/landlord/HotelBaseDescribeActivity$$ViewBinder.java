/*
 * Binds the activity's rv_base_describes view into its rvBaseDescribes field and returns an
 * unbinder that clears that field again, so bind has to run before the field is read.
 */
package com.talnefen.one.android.activity.landlord;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.talnefen.one.android.R;

public class HotelBaseDescribeActivity$$ViewBinder<T extends HotelBaseDescribeActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.rv_base_describes, "field 'rvBaseDescribes'");
    target.rvBaseDescribes = finder.castView(view, R.id.rv_base_describes, "field 'rvBaseDescribes'");
    return unbinder;
  }

  /**
   * Subclasses can override this to supply their own InnerUnbinder that clears further fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends HotelBaseDescribeActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // The target is nulled after the first unbind, so each unbinder works once and a second call
      // throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.rvBaseDescribes = null;
    }
  }
}
