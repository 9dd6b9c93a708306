/*
 * Binds the three RecyclerView fields of PreviewBnbFacilitiesActivity to views found by id in a
 * source view, and unbind clears them again. The one-argument constructor uses the window's decor
 * view as that source.
 */
package com.callelia.house.preview.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talnefen.one.android.R;

public class PreviewBnbFacilitiesActivity_ViewBinding implements Unbinder {
  private PreviewBnbFacilitiesActivity target;

  @UiThread
  public PreviewBnbFacilitiesActivity_ViewBinding(PreviewBnbFacilitiesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PreviewBnbFacilitiesActivity_ViewBinding(PreviewBnbFacilitiesActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the source or the view is not a
    // RecyclerView.
    target.roomRecyclerView = Utils.findRequiredViewAsType(source, R.id.room_facilities_recyclerview, "field 'roomRecyclerView'", RecyclerView.class);
    target.kitchenRecyclerView = Utils.findRequiredViewAsType(source, R.id.kitchen_facilities_recyclerview, "field 'kitchenRecyclerView'", RecyclerView.class);
    target.toiletRecyclerView = Utils.findRequiredViewAsType(source, R.id.toilet_facilities_recyclerview, "field 'toiletRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PreviewBnbFacilitiesActivity target = this.target;
    // The target is nulled before the fields are cleared, so a second unbind throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.roomRecyclerView = null;
    target.kitchenRecyclerView = null;
    target.toiletRecyclerView = null;
  }
}
