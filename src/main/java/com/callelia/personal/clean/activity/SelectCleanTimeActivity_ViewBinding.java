/*
 * Connects SelectCleanTimeActivity's two RecyclerView fields and its onClick handler to views
 * found under a root view, and undoes this in unbind. The one-argument constructor uses the
 * activity window's decor view as that root. unbind works only once; a second call throws
 * IllegalStateException because target is already null.
 */
package com.callelia.personal.clean.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnefen.one.android.R;

public class SelectCleanTimeActivity_ViewBinding implements Unbinder {
  private SelectCleanTimeActivity target;

  /**
   * Holds the right_text view so unbind can remove its listener; the activity has no field for it.
   */
  private View view2131231512;

  @UiThread
  public SelectCleanTimeActivity_ViewBinding(SelectCleanTimeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectCleanTimeActivity_ViewBinding(final SelectCleanTimeActivity target, View source) {
    this.target = target;

    View view;
    target.dateRecyclerView = Utils.findRequiredViewAsType(source, R.id.date_recyclerview, "field 'dateRecyclerView'", RecyclerView.class);
    target.timeIntervalRecyclerView = Utils.findRequiredViewAsType(source, R.id.interval_time_recyclerview, "field 'timeIntervalRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.right_text, "method 'onClick'");
    view2131231512 = view;
    // The debouncing listener ignores clicks that come too close together and passes the rest to
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectCleanTimeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail at the null check.
    this.target = null;

    target.dateRecyclerView = null;
    target.timeIntervalRecyclerView = null;

    view2131231512.setOnClickListener(null);
    view2131231512 = null;
  }
}
