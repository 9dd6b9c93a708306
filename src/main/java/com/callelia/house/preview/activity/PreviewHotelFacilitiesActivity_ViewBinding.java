/*
 * Binds and releases the six views of PreviewHotelFacilitiesActivity: the constructors look each
 * one up by id and assign it to the matching field, and unbind sets them back to null.
 * ButterKnife.bind(this) in that activity reaches this class by its name.
 */
package com.callelia.house.preview.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talnefen.one.android.R;

public class PreviewHotelFacilitiesActivity_ViewBinding implements Unbinder {
  private PreviewHotelFacilitiesActivity target;

  @UiThread
  public PreviewHotelFacilitiesActivity_ViewBinding(PreviewHotelFacilitiesActivity target) {
    // The one-argument form searches the activity's whole window, starting from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PreviewHotelFacilitiesActivity_ViewBinding(PreviewHotelFacilitiesActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, naming the
    // field in the message.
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
    PreviewHotelFacilitiesActivity target = this.target;
    // A second unbind throws, since the first one set target to null.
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
