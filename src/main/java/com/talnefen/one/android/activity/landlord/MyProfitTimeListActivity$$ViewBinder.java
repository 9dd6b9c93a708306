/*
 * Wires five views from the activity's layout into its fields and hands back an unbinder that
 * clears them again. bind looks up each view by id, casts it to the field's type and assigns it.
 * The returned InnerUnbinder keeps the target, so its unbind nulls those same fields. That unbind
 * works once; a second call throws.
 */
package com.talnefen.one.android.activity.landlord;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.talnefen.one.android.R;
import com.talnefen.one.android.view.listview.canrefresh.CanRefreshLayout;
import com.talnefen.one.android.view.listview.canrefresh.classic.ClassicRefreshView;

public class MyProfitTimeListActivity$$ViewBinder<T extends MyProfitTimeListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup and keeps the target, so unbind later clears the
    // same instance's fields.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is absent, so every
    // id here must exist in the layout the activity has already set.
    view = finder.findRequiredView(source, R.id.can_refresh_header, "field 'canRefreshHeader'");
    target.canRefreshHeader = finder.castView(view, R.id.can_refresh_header, "field 'canRefreshHeader'");
    view = finder.findRequiredView(source, R.id.can_refresh_footer, "field 'canRefreshFooter'");
    target.canRefreshFooter = finder.castView(view, R.id.can_refresh_footer, "field 'canRefreshFooter'");
    view = finder.findRequiredView(source, R.id.can_content_view, "field 'canContentView'");
    target.canContentView = finder.castView(view, R.id.can_content_view, "field 'canContentView'");
    view = finder.findRequiredView(source, R.id.crl_main, "field 'crlMain'");
    target.crlMain = finder.castView(view, R.id.crl_main, "field 'crlMain'");
    view = finder.findRequiredView(source, R.id.tv_batch_update, "field 'tvBatchUpdate'");
    target.tvBatchUpdate = finder.castView(view, R.id.tv_batch_update, "field 'tvBatchUpdate'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends MyProfitTimeListActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran, so a second call fails here instead of touching a
      // released activity.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference is what makes later calls hit the guard above.
      target = null;
    }

    /**
     * Must null the same five fields that bind assigns; a field added to bind but not here stays
     * referenced after unbinding.
     */
    protected void unbind(T target) {
      target.canRefreshHeader = null;
      target.canRefreshFooter = null;
      target.canContentView = null;
      target.crlMain = null;
      target.tvBatchUpdate = null;
    }
  }
}
