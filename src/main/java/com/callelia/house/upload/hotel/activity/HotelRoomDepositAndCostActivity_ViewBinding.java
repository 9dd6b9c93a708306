/*
 * Binds HotelRoomDepositAndCostActivity's view fields by id and routes clicks on the save text to
 * its OnClick, and unbind undoes all of it. The one-argument constructor searches the activity's
 * decor view, while the other accepts any root view that holds these ids.
 */
package com.callelia.house.upload.hotel.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnefen.one.android.R;
import com.github.aakira.expandablelayout.ExpandableRelativeLayout;
import com.suke.widget.SwitchButton;

public class HotelRoomDepositAndCostActivity_ViewBinding implements Unbinder {
  private HotelRoomDepositAndCostActivity target;

  private View rightTextView;

  @UiThread
  public HotelRoomDepositAndCostActivity_ViewBinding(HotelRoomDepositAndCostActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HotelRoomDepositAndCostActivity_ViewBinding(final HotelRoomDepositAndCostActivity target,
      View source) {
    this.target = target;

    // Each lookup throws with the quoted field name if the id is absent or the view has another
    // type.
    target.deposit = Utils.findRequiredViewAsType(source, R.id.deposit, "field 'deposit'", EditText.class);
    target.addBedServiceSwitchBtn = Utils.findRequiredViewAsType(source, R.id.add_bed_service_switch_btn, "field 'addBedServiceSwitchBtn'", SwitchButton.class);
    target.addBedServiceExpandableLayout = Utils.findRequiredViewAsType(source, R.id.add_bed_service_expandable_layout, "field 'addBedServiceExpandableLayout'", ExpandableRelativeLayout.class);
    target.bedPrice = Utils.findRequiredViewAsType(source, R.id.bed_price, "field 'bedPrice'", EditText.class);
    target.additionBreakfaseSwitchBtn = Utils.findRequiredViewAsType(source, R.id.addition_breakfast_switch_btn, "field 'additionBreakfaseSwitchBtn'", SwitchButton.class);
    target.breakfastPrice = Utils.findRequiredViewAsType(source, R.id.breakfast_price, "field 'breakfastPrice'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.right_text, "method 'OnClick'");
    // The view is kept so that unbind can detach its listener later.
    rightTextView = view;
    // DebouncingOnClickListener ignores further clicks until its posted re-enable runs, so a quick
    // double tap on save reaches OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HotelRoomDepositAndCostActivity target = this.target;
    // Calling unbind twice throws here, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.deposit = null;
    target.addBedServiceSwitchBtn = null;
    target.addBedServiceExpandableLayout = null;
    target.bedPrice = null;
    target.additionBreakfaseSwitchBtn = null;
    target.breakfastPrice = null;

    // Removes the listener, which captures the activity, so the view no longer holds a reference
    // to it.
    rightTextView.setOnClickListener(null);
    rightTextView = null;
  }
}
