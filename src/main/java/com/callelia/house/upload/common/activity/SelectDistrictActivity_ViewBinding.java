/*
 * Binds SelectDistrictActivity's message text and district list from its layout into the
 * activity's fields, and nulls them on unbind. No click listeners are attached here, so unbind
 * only clears fields; row taps go through the adapter listener set in the activity.
 */
package com.callelia.house.upload.common.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talnefen.one.android.R;

public class SelectDistrictActivity_ViewBinding implements Unbinder {
  private SelectDistrictActivity target;

  @UiThread
  public SelectDistrictActivity_ViewBinding(SelectDistrictActivity target) {
    // Searches from the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectDistrictActivity_ViewBinding(SelectDistrictActivity target, View source) {
    this.target = target;

    target.selectMessage = Utils.findRequiredViewAsType(source, R.id.select_message, "field 'selectMessage'", TextView.class);
    target.selectDistrictyRecyclerView = Utils.findRequiredViewAsType(source, R.id.select_district_recycler_view, "field 'selectDistrictyRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectDistrictActivity target = this.target;
    // One unbind per binding; a repeat call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.selectMessage = null;
    target.selectDistrictyRecyclerView = null;
  }
}
