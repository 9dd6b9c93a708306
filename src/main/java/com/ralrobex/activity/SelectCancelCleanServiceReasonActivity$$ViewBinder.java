/*
 * Binds SelectCancelCleanServiceReasonActivity's list field to its RecyclerView and sends clicks
 * on the next view to the activity's onClick. bind has to run before the activity uses
 * recyclerView. The returned InnerUnbinder keeps the next view so that unbind can clear the field
 * and remove the listener, and a second unbind throws.
 */
package com.ralrobex.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.talnefen.one.android.R;

public class SelectCancelCleanServiceReasonActivity$$ViewBinder<T extends SelectCancelCleanServiceReasonActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = (View) finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) finder.castView(view, R.id.recyclerview, "field 'recyclerView'");
    view = (View) finder.findRequiredView(source, R.id.next, "method 'onClick'");
    // The next view has no activity field, so the unbinder holds it for listener removal.
    unbinder.nextView = view;
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends SelectCancelCleanServiceReasonActivity> implements Unbinder {
    private T target;

    View nextView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is null after the first unbind, so repeat calls fail here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.recyclerView = null;

      nextView.setOnClickListener(null);
    }
  }
}
