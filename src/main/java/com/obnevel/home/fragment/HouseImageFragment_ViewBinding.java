/*
 * Binds HouseImageFragment's housePicture field to the house_picture view inside the given root
 * view, and clears it again on unbind.
 */
package com.obnevel.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talnefen.one.android.R;

public class HouseImageFragment_ViewBinding implements Unbinder {
  private HouseImageFragment target;

  @UiThread
  public HouseImageFragment_ViewBinding(HouseImageFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the view is missing or of another type, naming the field
    // in its message.
    target.housePicture = Utils.findRequiredViewAsType(source, R.id.house_picture, "field 'housePicture'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HouseImageFragment target = this.target;
    // A second unbind call throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.housePicture = null;
  }
}
