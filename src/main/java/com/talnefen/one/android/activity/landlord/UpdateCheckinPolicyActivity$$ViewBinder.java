/*
 * Binds the FrameLayout field flFragment of UpdateCheckinPolicyActivity to view R.id.fl_fragment,
 * which must exist, and returns an unbinder. Calling that unbinder clears the field once; a second
 * call throws IllegalStateException.
 */
package com.talnefen.one.android.activity.landlord;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.talnefen.one.android.R;

public class UpdateCheckinPolicyActivity$$ViewBinder<T extends UpdateCheckinPolicyActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is missing from the layout, and the description names the
    // field in that error.
    view = finder.findRequiredView(source, R.id.fl_fragment, "field 'flFragment'");
    target.flFragment = (FrameLayout) finder.castView(view, R.id.fl_fragment, "field 'flFragment'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends UpdateCheckinPolicyActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target reference is nulled after the first unbind, which makes any later call an
      // error.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.flFragment = null;
    }
  }
}
