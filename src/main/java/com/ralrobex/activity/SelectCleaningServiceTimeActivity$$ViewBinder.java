/*
 * Wires the activity's views and click handling for Butter Knife. bind looks up both RecyclerViews
 * by id, casts them into the target's fields, and attaches a debouncing listener to the right
 * title text that forwards to target.onClick. The returned InnerUnbinder keeps the target and that
 * text view, so unbind can later null the fields and drop the listener.
 */
package com.ralrobex.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.talnefen.one.android.R;

public class SelectCleaningServiceTimeActivity$$ViewBinder<T extends SelectCleaningServiceTimeActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws with the quoted description when the id is absent from the layout,
    // so binding stops here if either list is missing.
    view = finder.findRequiredView(source, R.id.date_recyclerview, "field 'dateRecyclerView'");
    target.dateRecyclerView = finder.castView(view, R.id.date_recyclerview, "field 'dateRecyclerView'");
    view = finder.findRequiredView(source, R.id.interval_time_recyclerview, "field 'timeIntervalRecyclerView'");
    target.timeIntervalRecyclerView = finder.castView(view, R.id.interval_time_recyclerview, "field 'timeIntervalRecyclerView'");
    view = finder.findRequiredView(source, R.id.tv_right, "method 'onClick'");
    // Kept on the unbinder because the target has no field for this view, and unbind needs it to
    // clear the listener.
    unbinder.rightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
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

  protected static class InnerUnbinder<T extends com.ralrobex.activity.SelectCleaningServiceTimeActivity> implements Unbinder {
    private T target;

    View rightView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call throws, because target is set to null after the first call completes.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.dateRecyclerView = null;
      target.timeIntervalRecyclerView = null;

      rightView.setOnClickListener(null);
    }
  }
}
