/*
 * Binds SelectCountryActivity's message text and country list from its layout into the activity's
 * fields, and clears them again on unbind. Both lookups are required, so a layout missing either
 * id fails while binding instead of leaving a null field.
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

public class SelectCountryActivity_ViewBinding implements Unbinder {
  private SelectCountryActivity target;

  @UiThread
  public SelectCountryActivity_ViewBinding(SelectCountryActivity target) {
    // Searches from the window's decor view, so setContentView must come before binding, as it
    // does in onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectCountryActivity_ViewBinding(SelectCountryActivity target, View source) {
    this.target = target;

    target.selectMessage = Utils.findRequiredViewAsType(source, R.id.select_message, "field 'selectMessage'", TextView.class);
    target.selectCountryRecyclerView = Utils.findRequiredViewAsType(source, R.id.select_country_recycler_view, "field 'selectCountryRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectCountryActivity target = this.target;
    // unbind works once per binding; a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.selectMessage = null;
    target.selectCountryRecyclerView = null;
  }
}
