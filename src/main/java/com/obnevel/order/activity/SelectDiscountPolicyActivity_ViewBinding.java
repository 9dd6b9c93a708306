/*
 * Connects SelectDiscountPolicyActivity's discountRecyclerView field to the
 * R.id.discount_recyclerview view, which is looked up in the activity's decor view by default, and
 * clears that field again on unbind.
 */
package com.obnevel.order.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talnefen.one.android.R;

public class SelectDiscountPolicyActivity_ViewBinding implements Unbinder {
  private SelectDiscountPolicyActivity target;

  @UiThread
  public SelectDiscountPolicyActivity_ViewBinding(SelectDiscountPolicyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectDiscountPolicyActivity_ViewBinding(SelectDiscountPolicyActivity target,
      View source) {
    this.target = target;

    // Throws, naming the field, if the layout lacks this view or the view is not a RecyclerView.
    target.discountRecyclerView = Utils.findRequiredViewAsType(source, R.id.discount_recyclerview, "field 'discountRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectDiscountPolicyActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.discountRecyclerView = null;
  }
}
