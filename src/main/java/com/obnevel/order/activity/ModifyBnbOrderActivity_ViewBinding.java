/*
 * Connects ModifyBnbOrderActivity to its layout. The constructor finds each view by id under a
 * root view, checks its type and stores it in the activity's field, and attaches click listeners
 * that all forward to the activity's single onClick. The nine clickable views are also kept here,
 * so unbind can detach their listeners. unbind runs once: it clears every bound field on the
 * activity and every listener, and a second call throws.
 */
package com.obnevel.order.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnefen.one.android.R;
import com.talnefen.view.ItemRemoveRecyclerView;
import com.suke.widget.SwitchButton;

/**
 * Implements Unbinder, so the holder of this object releases the bindings by calling unbind.
 */
public class ModifyBnbOrderActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, which is how a repeated unbind call is detected.
   */
  private ModifyBnbOrderActivity target;

  /**
   * Every view that received a click listener, kept so unbind can remove the listener from each of
   * them.
   */
  private View orderPriceDetailLayoutView;
  private View rightTextView;
  private View liveNumSubtractView;
  private View liveNumAddView;
  private View addGuestView;
  private View discountLayoutView;
  private View orderPriceDetailButtonView;
  private View coverView;
  private View submitOrderView;

  /**
   * Uses the window's decor view as the search root, so any view in the activity's window can be
   * found.
   */
  @UiThread
  public ModifyBnbOrderActivity_ViewBinding(ModifyBnbOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequired lookup throws when the id is absent under source, with the quoted field or
   * method text in the message. The AsType form also throws when the view is not of the given
   * class. A layout missing any of these ids therefore fails here, during binding, rather than
   * later.
   */
  @UiThread
  public ModifyBnbOrderActivity_ViewBinding(final ModifyBnbOrderActivity target, View source) {
    this.target = target;

    // Scratch variable reused for each view that gets a click listener.
    View view;
    target.housePicture = Utils.findRequiredViewAsType(source, R.id.house_picture, "field 'housePicture'", ImageView.class);
    target.houseName = Utils.findRequiredViewAsType(source, R.id.house_name, "field 'houseName'", TextView.class);
    target.maxLiveNum = Utils.findRequiredViewAsType(source, R.id.max_live_num, "field 'maxLiveNum'", TextView.class);
    target.checkinDateText = Utils.findRequiredViewAsType(source, R.id.checkin_date, "field 'checkinDateText'", TextView.class);
    target.checkoutDateText = Utils.findRequiredViewAsType(source, R.id.checkout_date, "field 'checkoutDateText'", TextView.class);
    target.duringText = Utils.findRequiredViewAsType(source, R.id.during, "field 'duringText'", TextView.class);
    target.cancelPolicyText = Utils.findRequiredViewAsType(source, R.id.cancel_policy_text, "field 'cancelPolicyText'", TextView.class);
    target.liveNumText = Utils.findRequiredViewAsType(source, R.id.live_num, "field 'liveNumText'", TextView.class);
    target.addBedLayout = Utils.findRequiredViewAsType(source, R.id.add_bed_layout, "field 'addBedLayout'", LinearLayout.class);
    target.addBedSwitchBtn = Utils.findRequiredViewAsType(source, R.id.add_bed_switch_btn, "field 'addBedSwitchBtn'", SwitchButton.class);
    target.discount = Utils.findRequiredViewAsType(source, R.id.discount, "field 'discount'", TextView.class);
    target.other = Utils.findRequiredViewAsType(source, R.id.other, "field 'other'", EditText.class);
    target.mobile = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'mobile'", EditText.class);
    target.totalPrice = Utils.findRequiredViewAsType(source, R.id.total_price, "field 'totalPrice'", TextView.class);
    target.detailArrow = Utils.findRequiredViewAsType(source, R.id.detail_arrow, "field 'detailArrow'", ImageView.class);
    target.orderPriceDetail = Utils.findRequiredViewAsType(source, R.id.order_price_detail, "field 'orderPriceDetail'", LinearLayout.class);
    // This view is both a field and a click target, so it is found once, cast separately for the
    // field, and kept for unbind.
    view = Utils.findRequiredView(source, R.id.order_price_detail_layout, "field 'orderPriceDetailLayout' and method 'onClick'");
    target.orderPriceDetailLayout = Utils.castView(view, R.id.order_price_detail_layout, "field 'orderPriceDetailLayout'", LinearLayout.class);
    orderPriceDetailLayoutView = view;
    // The debouncing listener ignores repeat clicks that arrive before it re-enables itself on the
    // main thread. This inner class captures target, which is why unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.housePrice = Utils.findRequiredViewAsType(source, R.id.house_price, "field 'housePrice'", TextView.class);
    target.detailDates = Utils.findRequiredViewAsType(source, R.id.detail_dates, "field 'detailDates'", TextView.class);
    target.detailPrices = Utils.findRequiredViewAsType(source, R.id.detail_prices, "field 'detailPrices'", TextView.class);
    target.detailBedPrice = Utils.findRequiredViewAsType(source, R.id.detail_bed_price, "field 'detailBedPrice'", TextView.class);
    target.discountText = Utils.findRequiredViewAsType(source, R.id.discount_text, "field 'discountText'", TextView.class);
    target.detailDiscountPrice = Utils.findRequiredViewAsType(source, R.id.detail_discount_price, "field 'detailDiscountPrice'", TextView.class);
    target.guestRecyclerView = Utils.findRequiredViewAsType(source, R.id.guest_recyclerview, "field 'guestRecyclerView'", ItemRemoveRecyclerView.class);
    target.bedRecyclerView = Utils.findRequiredViewAsType(source, R.id.bed_recyclerview, "field 'bedRecyclerView'", RecyclerView.class);
    target.bedPriceLayout = Utils.findRequiredViewAsType(source, R.id.bed_price_layout, "field 'bedPriceLayout'", LinearLayout.class);
    target.discountPriceLayout = Utils.findRequiredViewAsType(source, R.id.discount_price_layout, "field 'discountPriceLayout'", LinearLayout.class);
    target.successLayout = Utils.findRequiredViewAsType(source, R.id.success_layout, "field 'successLayout'", LinearLayout.class);
    // From here on the views are click targets only. The activity gets no field for them and
    // reaches them only through the view passed to onClick.
    view = Utils.findRequiredView(source, R.id.right_text, "method 'onClick'");
    rightTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Subtract and add share onClick with every other target, so the activity must tell them apart
    // by view id.
    view = Utils.findRequiredView(source, R.id.live_num_subtract, "method 'onClick'");
    liveNumSubtractView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.live_num_add, "method 'onClick'");
    liveNumAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_guest, "method 'onClick'");
    addGuestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.discount_layout, "method 'onClick'");
    discountLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The detail button and the detail layout bound earlier are separate views, and both are
    // routed to the same onClick.
    view = Utils.findRequiredView(source, R.id.order_price_detail_button, "method 'onClick'");
    orderPriceDetailButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cover, "method 'onClick'");
    coverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Last binding. Submit clicks are debounced like the rest, so a quick double tap does not call
    // onClick twice.
    view = Utils.findRequiredView(source, R.id.submit_order, "method 'onClick'");
    submitOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target into a local first, so the activity's fields can still be cleared after
    // this.target is set to null.
    ModifyBnbOrderActivity target = this.target;
    // A second call fails loudly instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears all 28 views stored on the activity, so it holds no view references after unbind.
    target.housePicture = null;
    target.houseName = null;
    target.maxLiveNum = null;
    target.checkinDateText = null;
    target.checkoutDateText = null;
    target.duringText = null;
    target.cancelPolicyText = null;
    target.liveNumText = null;
    target.addBedLayout = null;
    target.addBedSwitchBtn = null;
    target.discount = null;
    target.other = null;
    target.mobile = null;
    target.totalPrice = null;
    target.detailArrow = null;
    target.orderPriceDetail = null;
    target.orderPriceDetailLayout = null;
    target.housePrice = null;
    target.detailDates = null;
    target.detailPrices = null;
    target.detailBedPrice = null;
    target.discountText = null;
    target.detailDiscountPrice = null;
    target.guestRecyclerView = null;
    target.bedRecyclerView = null;
    target.bedPriceLayout = null;
    target.discountPriceLayout = null;
    target.successLayout = null;

    // Removing each listener drops the inner-class reference to the activity, and nulling the
    // field leaves this binding holding no views. The constructor either set all nine fields or
    // threw, so none is null here.
    orderPriceDetailLayoutView.setOnClickListener(null);
    orderPriceDetailLayoutView = null;
    rightTextView.setOnClickListener(null);
    rightTextView = null;
    liveNumSubtractView.setOnClickListener(null);
    liveNumSubtractView = null;
    liveNumAddView.setOnClickListener(null);
    liveNumAddView = null;
    addGuestView.setOnClickListener(null);
    addGuestView = null;
    discountLayoutView.setOnClickListener(null);
    discountLayoutView = null;
    orderPriceDetailButtonView.setOnClickListener(null);
    orderPriceDetailButtonView = null;
    coverView.setOnClickListener(null);
    coverView = null;
    submitOrderView.setOnClickListener(null);
    submitOrderView = null;
  }
}
