/*
 * Binds the four views of a CommentActivity layout to its fields and clears them again later. bind
 * looks up each view by id in the source, casts it to the field's type, assigns it, and returns an
 * unbinder that holds the target. That unbinder nulls the same four fields and can run only once.
 */
package com.talnefen.one.android.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.talnefen.one.android.R;
import com.talnefen.one.android.view.listview.canrefresh.CanRefreshLayout;
import com.talnefen.one.android.view.listview.canrefresh.classic.ClassicRefreshView;

public class CommentActivity$$ViewBinder<T extends CommentActivity> implements ViewBinder<T> {
  /**
   * Each view is fetched as required, so a missing id is reported with the quoted field name
   * rather than leaving a field null.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.can_refresh_header, "field 'canRefreshHeader'");
    target.canRefreshHeader = finder.castView(view, R.id.can_refresh_header, "field 'canRefreshHeader'");
    view = finder.findRequiredView(source, R.id.can_refresh_footer, "field 'canRefreshFooter'");
    target.canRefreshFooter = finder.castView(view, R.id.can_refresh_footer, "field 'canRefreshFooter'");
    view = finder.findRequiredView(source, R.id.can_content_view, "field 'canContentView'");
    target.canContentView = finder.castView(view, R.id.can_content_view, "field 'canContentView'");
    view = finder.findRequiredView(source, R.id.crl_main, "field 'crlMain'");
    target.crlMain = finder.castView(view, R.id.crl_main, "field 'crlMain'");
    return unbinder;
  }

  /**
   * This is a separate hook, so a subclass can return an unbinder that also clears fields of its
   * own.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends CommentActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * target is set to null after the first call, so a second call throws instead of clearing
     * twice.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls exactly the four fields bind assigned, releasing the activity's view references.
     */
    protected void unbind(T target) {
      target.canRefreshHeader = null;
      target.canRefreshFooter = null;
      target.canContentView = null;
      target.crlMain = null;
    }
  }
}
