/*
 * Binds an EditPricePolicyActivity to its layout. The constructor looks up thirteen required views
 * by resource id and stores them in the activity's fields. It then attaches debounced click
 * listeners to six other views, and every one of them forwards to the activity's single OnClick
 * method. Each clicked view is also kept in its own field here, so unbind can detach its listener
 * later. unbind clears all of this and throws if it is called a second time.
 */
package com.callelia.house.upload.common.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnefen.one.android.R;
import com.talnefen.view.ItemRemoveRecyclerView;
import com.github.aakira.expandablelayout.ExpandableRelativeLayout;
import com.suke.widget.SwitchButton;

public class EditPricePolicyActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; null here means the bindings were already cleared,
   * which unbind checks to reject a repeat call.
   */
  private EditPricePolicyActivity target;

  /**
   * Each of the six viewNNNN fields keeps one clickable view only so unbind can remove its
   * listener.
   */
  private View view2131231512;

  private View view2131231590;

  private View view2131231465;

  private View view2131231765;

  private View view2131231061;

  private View view2131231458;

  @UiThread
  public EditPricePolicyActivity_ViewBinding(EditPricePolicyActivity target) {
    // Searches the whole window from its decor view, so the activity's content view must already
    // be set, or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditPricePolicyActivity_ViewBinding(final EditPricePolicyActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.itemRemoveRecyclerView = Utils.findRequiredViewAsType(source, R.id.preferential_price_policy_recyclerview, "field 'itemRemoveRecyclerView'", ItemRemoveRecyclerView.class);
    target.weekdayText = Utils.findRequiredViewAsType(source, R.id.weekday_text, "field 'weekdayText'", TextView.class);
    target.weekdayPrice = Utils.findRequiredViewAsType(source, R.id.weekday_price, "field 'weekdayPrice'", TextView.class);
    target.weekendText = Utils.findRequiredViewAsType(source, R.id.weekend_text, "field 'weekendText'", TextView.class);
    target.weekendPrice = Utils.findRequiredViewAsType(source, R.id.weekend_price, "field 'weekendPrice'", TextView.class);
    target.sellSwitchBtn = Utils.findRequiredViewAsType(source, R.id.sell_switch_btn, "field 'sellSwitchBtn'", SwitchButton.class);
    target.smartPriceAdjustmentSwitchBtn = Utils.findRequiredViewAsType(source, R.id.smart_price_adjustment_switch_btn, "field 'smartPriceAdjustmentSwitchBtn'", SwitchButton.class);
    target.sellTime = Utils.findRequiredViewAsType(source, R.id.sell_time, "field 'sellTime'", TextView.class);
    target.sellDiscount = Utils.findRequiredViewAsType(source, R.id.sell_discount, "field 'sellDiscount'", EditText.class);
    target.lowestPrice = Utils.findRequiredViewAsType(source, R.id.lowest_price, "field 'lowestPrice'", EditText.class);
    target.highestPrice = Utils.findRequiredViewAsType(source, R.id.highest_price, "field 'highestPrice'", EditText.class);
    target.sellExpandableLayout = Utils.findRequiredViewAsType(source, R.id.sell_expandable_layout, "field 'sellExpandableLayout'", ExpandableRelativeLayout.class);
    target.smartPriceAdjustmentExpandableLayout = Utils.findRequiredViewAsType(source, R.id.smart_price_adjustment_expandable_layout, "field 'smartPriceAdjustmentExpandableLayout'", ExpandableRelativeLayout.class);
    // The shared local view is reused for each click target; a plain View is enough because only
    // setOnClickListener is called on it.
    view = Utils.findRequiredView(source, R.id.right_text, "method 'OnClick'");
    view2131231512 = view;
    // DebouncingOnClickListener drops a click that arrives before an earlier debounced click has
    // finished being handled, so a double tap runs OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six listeners call the same method with the clicked view, so OnClick must tell them
        // apart by the view's id.
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sell_time_layout, "method 'OnClick'");
    view2131231590 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.price_calendar_layout, "method 'OnClick'");
    view2131231465 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.workday_price_layout, "method 'OnClick'");
    view2131231765 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.deposit_and_cost_layout, "method 'OnClick'");
    view2131231061 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.preferential_policy_add, "method 'OnClick'");
    view2131231458 = view;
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
    // A local copy lets the field be nulled first while the activity's own fields are still
    // reachable for clearing.
    EditPricePolicyActivity target = this.target;
    // A second unbind finds target already null and fails here instead of touching the released
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemRemoveRecyclerView = null;
    target.weekdayText = null;
    target.weekdayPrice = null;
    target.weekendText = null;
    target.weekendPrice = null;
    target.sellSwitchBtn = null;
    target.smartPriceAdjustmentSwitchBtn = null;
    target.sellTime = null;
    target.sellDiscount = null;
    target.lowestPrice = null;
    target.highestPrice = null;
    target.sellExpandableLayout = null;
    target.smartPriceAdjustmentExpandableLayout = null;

    // Removing each listener drops its captured reference to the activity, so a view that outlives
    // the activity no longer keeps it reachable.
    view2131231512.setOnClickListener(null);
    view2131231512 = null;
    view2131231590.setOnClickListener(null);
    view2131231590 = null;
    view2131231465.setOnClickListener(null);
    view2131231465 = null;
    view2131231765.setOnClickListener(null);
    view2131231765 = null;
    view2131231061.setOnClickListener(null);
    view2131231061 = null;
    view2131231458.setOnClickListener(null);
    view2131231458 = null;
  }
}
