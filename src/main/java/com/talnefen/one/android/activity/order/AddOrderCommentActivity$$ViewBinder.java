/*
 * Looks up seven required views by id and casts each one into the matching field of an
 * AddOrderCommentActivity. It then returns an unbinder that sets those same fields back to null.
 * bind must run before the activity touches the fields. The unbinder works once only, because it
 * drops its target after clearing.
 */
package com.talnefen.one.android.activity.order;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.talnefen.one.android.R;
import com.hedgehog.ratingbar.RatingBar;

public class AddOrderCommentActivity$$ViewBinder<T extends AddOrderCommentActivity>
    implements ViewBinder<T> {
  /**
   * Each pair of calls looks up one id and casts the view to the field's type. The quoted text
   * names the field being filled, so the tv_commit lookup is labelled tvSubmit, after the field it
   * fills.
   */
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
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
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel'");
    target.tvCancel = finder.castView(view, R.id.tv_cancel, "field 'tvCancel'");
    view = finder.findRequiredView(source, R.id.tv_commit, "field 'tvSubmit'");
    target.tvSubmit = finder.castView(view, R.id.tv_commit, "field 'tvSubmit'");
    return unbinder;
  }

  /**
   * This is a protected hook, so a subclass can return its own InnerUnbinder that clears more
   * fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends AddOrderCommentActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * The target is set to null after clearing, so a second call finds null and throws instead of
     * clearing again.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * This must list the same seven fields that bind assigns, or the cleared screen keeps some
     * view references.
     */
    protected void unbind(T target) {
      target.rbAll = null;
      target.rbEnvironment = null;
      target.rbService = null;
      target.rbTidy = null;
      target.rvimpression = null;
      target.tvCancel = null;
      target.tvSubmit = null;
    }
  }
}
