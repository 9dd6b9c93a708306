/*
 * Binds six views from a fragment's layout to the fragment's fields and later clears them. bind
 * looks up each id in the source through the Finder, casts the view to the field's type, stores it
 * on the target, and returns an unbinder that holds the target. Calling unbind on it nulls the
 * same six fields, and a second call throws.
 */
package com.talnefen.one.android.fragment.landlord;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.talnefen.one.android.R;
import com.hedgehog.ratingbar.RatingBar;

public class OrderInformationMinsuFragment$$ViewBinder<T extends OrderInformationMinsuFragment> implements ViewBinder<T> {
  /**
   * The description string passed with each id names the field in the error reported when that
   * view is missing or has the wrong type.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.ll_comment_pannel, "field 'llCommentPannel'");
    target.llCommentPannel = finder.castView(view, R.id.ll_comment_pannel, "field 'llCommentPannel'");
    view = finder.findRequiredView(source, R.id.rb_all, "field 'rbAll'");
    target.rbAll = finder.castView(view, R.id.rb_all, "field 'rbAll'");
    view = finder.findRequiredView(source, R.id.rb_environment, "field 'rbEnvironment'");
    target.rbEnvironment = finder.castView(view, R.id.rb_environment, "field 'rbEnvironment'");
    view = finder.findRequiredView(source, R.id.rb_service, "field 'rbService'");
    target.rbService = finder.castView(view, R.id.rb_service, "field 'rbService'");
    view = finder.findRequiredView(source, R.id.rb_tidy, "field 'rbTidy'");
    target.rbTidy = finder.castView(view, R.id.rb_tidy, "field 'rbTidy'");
    view = finder.findRequiredView(source, R.id.rv_impression, "field 'rvimpression'");
    target.rvimpression = finder.castView(view, R.id.rv_impression, "field 'rvimpression'");
    return unbinder;
  }

  /**
   * A subclass binder can override this to return its own InnerUnbinder subclass that also clears
   * any fields it adds.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends OrderInformationMinsuFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Nulling target after the clearing makes a second unbind fail fast instead of clearing again.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * This must null exactly the fields that bind assigned.
     */
    protected void unbind(T target) {
      target.llCommentPannel = null;
      target.rbAll = null;
      target.rbEnvironment = null;
      target.rbService = null;
      target.rbTidy = null;
      target.rvimpression = null;
    }
  }
}
