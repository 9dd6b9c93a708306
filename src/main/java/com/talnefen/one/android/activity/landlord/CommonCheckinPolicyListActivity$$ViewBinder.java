/*
 * Binds the landlord check-in policy list activity's views for ButterKnife. bind looks up four
 * required views by id in source, casts each and stores it in the target activity's fields, then
 * returns an unbinder that holds the target. Calling unbind once clears those fields; calling it
 * again throws.
 */
package com.talnefen.one.android.activity.landlord;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.talnefen.one.android.R;
import com.talnefen.one.android.view.listview.canrefresh.CanRefreshLayout;
import com.talnefen.one.android.view.listview.canrefresh.classic.ClassicRefreshView;

public class CommonCheckinPolicyListActivity$$ViewBinder<T extends com.talnefen.one.android.activity.landlord.CommonCheckinPolicyListActivity> implements ViewBinder<T> {

  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookups and only returned once all four fields are
    // assigned.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The quoted field description is used in the error message if the id is absent from the
    // layout or the view has the wrong type.
    view = finder.findRequiredView(source, R.id.can_refresh_header, "field 'canRefreshHeader'");
    target.canRefreshHeader = (ClassicRefreshView) finder.castView(view, R.id.can_refresh_header, "field 'canRefreshHeader'");
    view = finder.findRequiredView(source, R.id.can_refresh_footer, "field 'canRefreshFooter'");
    target.canRefreshFooter = (ClassicRefreshView) finder.castView(view, R.id.can_refresh_footer, "field 'canRefreshFooter'");
    view = finder.findRequiredView(source, R.id.can_content_view, "field 'canContentView'");
    target.canContentView = (RecyclerView) finder.castView(view, R.id.can_content_view, "field 'canContentView'");
    view = finder.findRequiredView(source, R.id.crl_main, "field 'crlMain'");
    target.crlMain = (CanRefreshLayout) finder.castView(view, R.id.crl_main, "field 'crlMain'");
    return unbinder;
  }

  /**
   * Protected hook so a subclass binder can supply its own unbinder type.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.talnefen.one.android.activity.landlord.CommonCheckinPolicyListActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is set to null after the first unbind, so a repeated call fails here instead of
      // clearing fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears exactly the four fields assigned in bind, so the activity stops holding its views.
     */
    protected void unbind(T target) {
      target.canRefreshHeader = null;
      target.canRefreshFooter = null;
      target.canContentView = null;
      target.crlMain = null;
    }
  }
}
