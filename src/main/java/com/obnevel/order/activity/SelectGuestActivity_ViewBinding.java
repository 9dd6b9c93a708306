/*
 * Connects SelectGuestActivity's guestRecyclerView and selectGuestName fields to their views and
 * routes clicks on R.id.right_text to the activity's onClick. unbind undoes both.
 */
package com.obnevel.order.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnefen.one.android.R;

public class SelectGuestActivity_ViewBinding implements Unbinder {
  private SelectGuestActivity target;

  /**
   * Kept so that unbind can remove the click listener installed here.
   */
  private View rightTextView;

  @UiThread
  public SelectGuestActivity_ViewBinding(SelectGuestActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectGuestActivity_ViewBinding(final SelectGuestActivity target, View source) {
    this.target = target;

    target.guestRecyclerView = Utils.findRequiredViewAsType(source, R.id.guest_recyclerview, "field 'guestRecyclerView'", RecyclerView.class);
    target.selectGuestName = Utils.findRequiredViewAsType(source, R.id.select_guest_name, "field 'selectGuestName'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.right_text, "method 'onClick'");
    rightTextView = view;
    // The debouncing listener ignores rapid repeat clicks, so a quick double tap on the right text
    // does not send the result twice.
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
    SelectGuestActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.guestRecyclerView = null;
    target.selectGuestName = null;

    rightTextView.setOnClickListener(null);
    rightTextView = null;
  }
}
