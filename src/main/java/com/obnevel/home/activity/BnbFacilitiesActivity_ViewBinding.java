/*
 * Fills the three RecyclerView fields of BnbFacilitiesActivity by looking up their ids in a view
 * tree, and sets them to null again in unbind. The one-argument constructor searches the activity
 * window's decor view. unbind works once; a second call throws.
 */
package com.obnevel.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talnefen.one.android.R;

public class BnbFacilitiesActivity_ViewBinding implements Unbinder {
  private BnbFacilitiesActivity target;

  @UiThread
  public BnbFacilitiesActivity_ViewBinding(BnbFacilitiesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BnbFacilitiesActivity_ViewBinding(BnbFacilitiesActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent or the view is not a RecyclerView; the
    // quoted text names the field in that error.
    target.roomRecyclerView = Utils.findRequiredViewAsType(source, R.id.room_facilities_recyclerview, "field 'roomRecyclerView'", RecyclerView.class);
    target.kitchenRecyclerView = Utils.findRequiredViewAsType(source, R.id.kitchen_facilities_recyclerview, "field 'kitchenRecyclerView'", RecyclerView.class);
    target.toiletRecyclerView = Utils.findRequiredViewAsType(source, R.id.toilet_facilities_recyclerview, "field 'toiletRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BnbFacilitiesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target marks the binding as released, so a repeated unbind hits the check above.
    this.target = null;

    target.roomRecyclerView = null;
    target.kitchenRecyclerView = null;
    target.toiletRecyclerView = null;
  }
}
