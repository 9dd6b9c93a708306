/*
 * Binds the required rv_process view into the target's rvProcess field; findRequiredView fails if
 * the layout lacks it. The returned unbinder clears that field once. Calling unbind a second time
 * throws IllegalStateException because target is nulled after the first call.
 */
package com.talnefen.one.android.activity.order;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.talnefen.one.android.R;

public class OrderProcessActivity$$ViewBinder<T extends OrderProcessActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.rv_process, "field 'rvProcess'");
    target.rvProcess = finder.castView(view, R.id.rv_process, "field 'rvProcess'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends OrderProcessActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran, so the second call fails instead of quietly doing
      // nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.rvProcess = null;
    }
  }
}
