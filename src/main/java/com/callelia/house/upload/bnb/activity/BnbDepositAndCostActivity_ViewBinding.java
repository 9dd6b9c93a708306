/*
 * Connects BnbDepositAndCostActivity's annotated fields to views found in a source view and routes
 * clicks on right_text and bed_count_add to its OnClick method; unbind reverses both. The
 * one-argument constructor searches the window's decor view, so it must run after setContentView,
 * as the ButterKnife.bind call in onCreate does.
 */
package com.callelia.house.upload.bnb.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnefen.one.android.R;
import com.talnefen.view.ItemRemoveRecyclerView;
import com.github.aakira.expandablelayout.ExpandableRelativeLayout;
import com.suke.widget.SwitchButton;

public class BnbDepositAndCostActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the binding as cleared.
   */
  private BnbDepositAndCostActivity target;

  /**
   * Kept so unbind can remove the right_text click listener.
   */
  private View view2131231512;

  /**
   * Kept so unbind can remove the bed_count_add click listener.
   */
  private View view2131230861;

  @UiThread
  public BnbDepositAndCostActivity_ViewBinding(BnbDepositAndCostActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BnbDepositAndCostActivity_ViewBinding(final BnbDepositAndCostActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is missing from the layout or the view has another
    // type, so the layout and field types must stay in step.
    target.addBedServiceSwitchBtn = Utils.findRequiredViewAsType(source, R.id.add_bed_service_switch_btn, "field 'addBedServiceSwitchBtn'", SwitchButton.class);
    target.provideCleaningServiceSwitchBtn = Utils.findRequiredViewAsType(source, R.id.provide_cleaning_service_switch_btn, "field 'provideCleaningServiceSwitchBtn'", SwitchButton.class);
    target.allowRentSwitchBtn = Utils.findRequiredViewAsType(source, R.id.allow_rent_switch_btn, "field 'allowRentSwitchBtn'", SwitchButton.class);
    target.addbedExpandableLayout = Utils.findRequiredViewAsType(source, R.id.add_bed_expandable_layout, "field 'addbedExpandableLayout'", ExpandableRelativeLayout.class);
    target.addBedLayout = Utils.findRequiredViewAsType(source, R.id.add_bed_layout, "field 'addBedLayout'", LinearLayout.class);
    target.bedRecyclerView = Utils.findRequiredViewAsType(source, R.id.add_bed_recyclerview, "field 'bedRecyclerView'", ItemRemoveRecyclerView.class);
    target.cleaningAndWashingExpandableLayout = Utils.findRequiredViewAsType(source, R.id.cleaning_and_washing_expandable_layout, "field 'cleaningAndWashingExpandableLayout'", ExpandableRelativeLayout.class);
    target.cleaningServiceLayout = Utils.findRequiredViewAsType(source, R.id.cleaning_service_layout, "field 'cleaningServiceLayout'", LinearLayout.class);
    target.washingServiceLayout = Utils.findRequiredViewAsType(source, R.id.washing_service_layout, "field 'washingServiceLayout'", LinearLayout.class);
    target.cleaningService = Utils.findRequiredViewAsType(source, R.id.cleaning_service, "field 'cleaningService'", EditText.class);
    target.washingService = Utils.findRequiredViewAsType(source, R.id.washing_service, "field 'washingService'", EditText.class);
    target.deposit = Utils.findRequiredViewAsType(source, R.id.deposit, "field 'deposit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.right_text, "method 'OnClick'");
    view2131231512 = view;
    // The debouncing listener drops a repeated click that arrives before the previous one is
    // handled, so a fast double tap on save runs OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bed_count_add, "method 'OnClick'");
    view2131230861 = view;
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
    BnbDepositAndCostActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's view references, so code using them after unbind
    // meets null.
    target.addBedServiceSwitchBtn = null;
    target.provideCleaningServiceSwitchBtn = null;
    target.allowRentSwitchBtn = null;
    target.addbedExpandableLayout = null;
    target.addBedLayout = null;
    target.bedRecyclerView = null;
    target.cleaningAndWashingExpandableLayout = null;
    target.cleaningServiceLayout = null;
    target.washingServiceLayout = null;
    target.cleaningService = null;
    target.washingService = null;
    target.deposit = null;

    // Listeners are detached through the kept views before those references are nulled.
    view2131231512.setOnClickListener(null);
    view2131231512 = null;
    view2131230861.setOnClickListener(null);
    view2131230861 = null;
  }
}
