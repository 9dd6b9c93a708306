/*
 * Binds the three annotated views of CleanServiceOrderListFragment from a source view and returns
 * an unbinder that clears them again. bind looks up each view by id, casts it to the field type
 * and assigns it to the target. The returned InnerUnbinder holds the target until its unbind is
 * called.
 */
package com.ralrobex.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.talnefen.one.android.R;

public class CleanServiceOrderListFragment$$ViewBinder<T extends CleanServiceOrderListFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created first so that it can be returned once every field is assigned. It is
    // protected, so a subclass can supply its own unbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView is used for each of the three ids, so a missing view fails the bind rather
    // than leaving a field null.
    view = finder.findRequiredView(source, R.id.no_order_layout, "field 'noOrderLayout'");
    target.noOrderLayout = finder.castView(view, R.id.no_order_layout, "field 'noOrderLayout'");
    view = finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends CleanServiceOrderListFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran, so a second call throws instead of silently doing
      // nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * This sets the same three fields that bind filled back to null.
     */
    protected void unbind(T target) {
      target.noOrderLayout = null;
      target.swipeRefreshLayout = null;
      target.recyclerView = null;
    }
  }
}
