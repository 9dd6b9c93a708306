/*
 * Looks up the fragment's two RecyclerView fields in the inflated view, and unbind releases them
 * again.
 */
package com.obnevel.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talnefen.one.android.R;

public class SearchLocationFragment_ViewBinding implements Unbinder {
  private SearchLocationFragment target;

  @UiThread
  public SearchLocationFragment_ViewBinding(SearchLocationFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the view or the view is not a
    // RecyclerView, so binding fails at once rather than leaving a null field.
    target.locationTypeRecyclerView = Utils.findRequiredViewAsType(source, R.id.location_type_recycler_view, "field 'locationTypeRecyclerView'", RecyclerView.class);
    target.locationValueRecyclerView = Utils.findRequiredViewAsType(source, R.id.location_value_recycler_view, "field 'locationValueRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchLocationFragment target = this.target;
    // Unbinding is allowed only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before its fields are cleared, so a later unbind fails fast.
    this.target = null;

    target.locationTypeRecyclerView = null;
    target.locationValueRecyclerView = null;
  }
}
