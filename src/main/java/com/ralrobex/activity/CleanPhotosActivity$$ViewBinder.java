/*
 * Wires CleanPhotosActivity to its layout. bind finds the grid and action-bar views and casts each
 * into the activity's field. It then hooks the deny and pass buttons to the activity's onClick
 * through debouncing listeners. The returned InnerUnbinder remembers those two buttons, so unbind
 * can null the fields and detach the listeners, and it can run only once.
 */
package com.ralrobex.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.talnefen.one.android.R;

public class CleanPhotosActivity$$ViewBinder<T extends CleanPhotosActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the quoted description when the id is absent, so a layout
    // without any one of these four views stops binding here.
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerview, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.action_layout, "field 'actionLayout'");
    target.actionLayout = finder.castView(view, R.id.action_layout, "field 'actionLayout'");
    view = finder.findRequiredView(source, R.id.deny, "method 'onClick'");
    unbinder.denyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pass, "method 'onClick'");
    unbinder.passView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the button views that have listeners but no activity field, because unbind needs them to
   * clear those listeners.
   */
  protected static class InnerUnbinder<T extends CleanPhotosActivity> implements Unbinder {
    private T target;

    View denyView;

    View passView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second unbind finds the target already null and throws instead of touching released
      // views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.recyclerView = null;
      target.actionLayout = null;

      denyView.setOnClickListener(null);
      passView.setOnClickListener(null);
    }
  }
}
