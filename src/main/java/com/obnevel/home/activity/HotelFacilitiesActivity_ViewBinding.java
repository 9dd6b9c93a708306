/*
 * Connects HotelFacilitiesActivity's six annotated fields to their views and clears them again.
 * The constructor looks each id up under a source view and assigns the result to the matching
 * field. unbind nulls the same fields and drops the target, so it can succeed only once.
 */
package com.obnevel.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talnefen.one.android.R;

public class HotelFacilitiesActivity_ViewBinding implements Unbinder {
  private HotelFacilitiesActivity target;

  @UiThread
  public HotelFacilitiesActivity_ViewBinding(HotelFacilitiesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HotelFacilitiesActivity_ViewBinding(HotelFacilitiesActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // field name is used in that error.
    target.commonRecyclerView = Utils.findRequiredViewAsType(source, R.id.common_recyclerview, "field 'commonRecyclerView'", RecyclerView.class);
    target.activityRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_recyclerview, "field 'activityRecyclerView'", RecyclerView.class);
    target.serviceRecyclerView = Utils.findRequiredViewAsType(source, R.id.service_recyclerview, "field 'serviceRecyclerView'", RecyclerView.class);
    target.buildYear = Utils.findRequiredViewAsType(source, R.id.build_year, "field 'buildYear'", TextView.class);
    target.decorationYear = Utils.findRequiredViewAsType(source, R.id.decoration_year, "field 'decorationYear'", TextView.class);
    target.brief = Utils.findRequiredViewAsType(source, R.id.brief, "field 'brief'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotelFacilitiesActivity target = this.target;
    // A second call finds target already null and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonRecyclerView = null;
    target.activityRecyclerView = null;
    target.serviceRecyclerView = null;
    target.buildYear = null;
    target.decorationYear = null;
    target.brief = null;
  }
}
