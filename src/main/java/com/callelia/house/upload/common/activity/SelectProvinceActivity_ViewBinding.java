/*
 * Attaches the activity's label and list views to its fields by resource id, and clears those
 * fields again when unbound.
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

public class SelectProvinceActivity_ViewBinding implements Unbinder {
  private SelectProvinceActivity target;

  @UiThread
  public SelectProvinceActivity_ViewBinding(SelectProvinceActivity target) {
    // Uses the window's decor view as the root for the view lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectProvinceActivity_ViewBinding(SelectProvinceActivity target, View source) {
    this.target = target;

    // `findRequiredViewAsType` throws if the id is missing or the view has the wrong type.
    target.selectMessage = Utils.findRequiredViewAsType(source, R.id.select_message, "field 'selectMessage'", TextView.class);
    target.selectProvinceRecyclerView = Utils.findRequiredViewAsType(source, R.id.select_province_recycler_view, "field 'selectProvinceRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectProvinceActivity target = this.target;
    // A second `unbind` throws, because the target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.selectMessage = null;
    target.selectProvinceRecyclerView = null;
  }
}
