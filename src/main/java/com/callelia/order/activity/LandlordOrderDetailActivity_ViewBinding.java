/*
 * Connects the order detail activity's view fields to views found by id under a root view, and
 * routes clicks on seven views to the activity's single onClick method. The constructor does all
 * lookups and listener wiring in one pass, and unbind reverses it by nulling those fields and
 * detaching the listeners. The two must be paired: unbind works only once per binding, after the
 * constructor has run.
 */
package com.callelia.order.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnefen.one.android.R;
import com.callelia.order.view.LandlordOrderDetailActionView;

/**
 * One instance binds one activity; create it after the content view is set and call unbind when
 * the activity's views are no longer needed.
 */
public class LandlordOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets this to null and uses that to reject a second
   * call.
   */
  private LandlordOrderDetailActivity target;

  /**
   * Each of the seven view fields holds a view that received a click listener, kept only so unbind
   * can detach it; views bound purely as fields need no such reference.
   */
  private View view2131231391;

  private View view2131231377;

  private View view2131231443;

  private View view2131231496;

  private View view2131231512;

  private View view2131231193;

  private View view2131231189;

  /**
   * Searches from the window's decor view, so it must run after the activity's content view is
   * set, otherwise the required lookups throw.
   */
  @UiThread
  public LandlordOrderDetailActivity_ViewBinding(LandlordOrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LandlordOrderDetailActivity_ViewBinding(final LandlordOrderDetailActivity target,
      View source) {
    // Saved before any lookup so unbind can later reach the same activity.
    this.target = target;

    // Reused for each view that is both a field and a click target, or only a click target.
    View view;
    // findRequiredViewAsType throws if the id is missing under source or the view is not of the
    // given class; the quoted text names the field in that error.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.orderStatus = Utils.findRequiredViewAsType(source, R.id.order_status, "field 'orderStatus'", TextView.class);
    target.orderStatusText = Utils.findRequiredViewAsType(source, R.id.order_status_text, "field 'orderStatusText'", TextView.class);
    target.housePicture = Utils.findRequiredViewAsType(source, R.id.house_picture, "field 'housePicture'", ImageView.class);
    target.houseName = Utils.findRequiredViewAsType(source, R.id.house_name, "field 'houseName'", TextView.class);
    target.roomName = Utils.findRequiredViewAsType(source, R.id.room_name, "field 'roomName'", TextView.class);
    target.message = Utils.findRequiredViewAsType(source, R.id.message, "field 'message'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.during = Utils.findRequiredViewAsType(source, R.id.during, "field 'during'", TextView.class);
    target.additionBedInfo = Utils.findRequiredViewAsType(source, R.id.addition_bed_info, "field 'additionBedInfo'", TextView.class);
    target.guestInfo = Utils.findRequiredViewAsType(source, R.id.guest_info, "field 'guestInfo'", TextView.class);
    target.mobile = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'mobile'", TextView.class);
    target.other = Utils.findRequiredViewAsType(source, R.id.other, "field 'other'", TextView.class);
    target.totalPrice = Utils.findRequiredViewAsType(source, R.id.total_price, "field 'totalPrice'", TextView.class);
    target.houseAmount = Utils.findRequiredViewAsType(source, R.id.house_amount, "field 'houseAmount'", TextView.class);
    target.additionBedPrice = Utils.findRequiredViewAsType(source, R.id.addition_bed_price, "field 'additionBedPrice'", TextView.class);
    target.butlerDeduction = Utils.findRequiredViewAsType(source, R.id.butler_deduction, "field 'butlerDeduction'", TextView.class);
    target.additionBreakfastPrice = Utils.findRequiredViewAsType(source, R.id.addition_breakfast_price, "field 'additionBreakfastPrice'", TextView.class);
    target.discountPolicyText = Utils.findRequiredViewAsType(source, R.id.discount_policy_text, "field 'discountPolicyText'", TextView.class);
    target.discountPolicyPrice = Utils.findRequiredViewAsType(source, R.id.discount_policy_price, "field 'discountPolicyPrice'", TextView.class);
    target.servicPrice = Utils.findRequiredViewAsType(source, R.id.service_price, "field 'servicPrice'", TextView.class);
    target.orderId = Utils.findRequiredViewAsType(source, R.id.order_id, "field 'orderId'", TextView.class);
    target.orderCreateDate = Utils.findRequiredViewAsType(source, R.id.order_create_date, "field 'orderCreateDate'", TextView.class);
    // Views that are both fields and click targets are found once with findRequiredView and then
    // cast with castView, so one lookup serves both the field and the listener.
    view = Utils.findRequiredView(source, R.id.order_message_layout, "field 'orderMessageLayout' and method 'onClick'");
    target.orderMessageLayout = Utils.castView(view, R.id.order_message_layout, "field 'orderMessageLayout'", LinearLayout.class);
    // Kept so unbind can remove the listener set just below.
    view2131231391 = view;
    // DebouncingOnClickListener drops further clicks until the main thread has handled the current
    // one, and every click lands in the activity's single onClick, which must tell views apart by
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The arrow and detail layout beside each clickable header are bound as plain fields; no
    // listener is attached to them here.
    target.orderMessageArrow = Utils.findRequiredViewAsType(source, R.id.order_message_arrow, "field 'orderMessageArrow'", ImageView.class);
    target.orderMessageDetailLayout = Utils.findRequiredViewAsType(source, R.id.order_message_detail_layout, "field 'orderMessageDetailLayout'", LinearLayout.class);
    target.additionBedInfoLayout = Utils.findRequiredViewAsType(source, R.id.addition_bed_info_layout, "field 'additionBedInfoLayout'", LinearLayout.class);
    target.otherLayout = Utils.findRequiredViewAsType(source, R.id.other_layout, "field 'otherLayout'", LinearLayout.class);
    // Same pattern for the order amount header: one lookup, a LinearLayout field and a listener
    // forwarding to onClick.
    view = Utils.findRequiredView(source, R.id.order_amount_layout, "field 'orderAmountLayout' and method 'onClick'");
    target.orderAmountLayout = Utils.castView(view, R.id.order_amount_layout, "field 'orderAmountLayout'", LinearLayout.class);
    view2131231377 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.orderAmountArrow = Utils.findRequiredViewAsType(source, R.id.order_amount_arrow, "field 'orderAmountArrow'", ImageView.class);
    target.orderAmountDetailLayout = Utils.findRequiredViewAsType(source, R.id.order_amount_detail_layout, "field 'orderAmountDetailLayout'", LinearLayout.class);
    target.additionBedPriceLayout = Utils.findRequiredViewAsType(source, R.id.addition_bed_price_layout, "field 'additionBedPriceLayout'", LinearLayout.class);
    target.butlerDeductionLayout = Utils.findRequiredViewAsType(source, R.id.butler_deduction_layout, "field 'butlerDeductionLayout'", LinearLayout.class);
    target.additionBreakfastPriceLayout = Utils.findRequiredViewAsType(source, R.id.addition_breakfast_price_layout, "field 'additionBreakfastPriceLayout'", LinearLayout.class);
    target.discountPolicyPriceLayout = Utils.findRequiredViewAsType(source, R.id.discount_policy_price_layout, "field 'discountPolicyPriceLayout'", LinearLayout.class);
    target.servicePriceLayout = Utils.findRequiredViewAsType(source, R.id.service_price_layout, "field 'servicePriceLayout'", LinearLayout.class);
    // The payment header follows the same field-plus-listener pattern, and its price, arrow and
    // detail layout are plain fields.
    view = Utils.findRequiredView(source, R.id.payment_amount_layout, "field 'paymentAmountLayout' and method 'onClick'");
    target.paymentAmountLayout = Utils.castView(view, R.id.payment_amount_layout, "field 'paymentAmountLayout'", LinearLayout.class);
    view2131231443 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.paymentPrice = Utils.findRequiredViewAsType(source, R.id.payment_price, "field 'paymentPrice'", TextView.class);
    target.paymentAmountArrow = Utils.findRequiredViewAsType(source, R.id.payment_amount_arrow, "field 'paymentAmountArrow'", ImageView.class);
    target.paymentAmountDetailLayout = Utils.findRequiredViewAsType(source, R.id.payment_amount_detail_layout, "field 'paymentAmountDetailLayout'", LinearLayout.class);
    // Total, coupon and gift card rows are plain fields; showing, hiding or filling them is left
    // to the activity.
    target.orderTotalAmountLayout = Utils.findRequiredViewAsType(source, R.id.order_total_amount_layout, "field 'orderTotalAmountLayout'", LinearLayout.class);
    target.orderTotalAmount = Utils.findRequiredViewAsType(source, R.id.order_total_amount, "field 'orderTotalAmount'", TextView.class);
    target.couponPriceLayout = Utils.findRequiredViewAsType(source, R.id.coupon_price_layout, "field 'couponPriceLayout'", LinearLayout.class);
    target.couponPrice = Utils.findRequiredViewAsType(source, R.id.coupon_price, "field 'couponPrice'", TextView.class);
    target.giftCardPriceLayout = Utils.findRequiredViewAsType(source, R.id.gift_card_price_layout, "field 'giftCardPriceLayout'", LinearLayout.class);
    target.giftCardPrice = Utils.findRequiredViewAsType(source, R.id.gift_card_price, "field 'giftCardPrice'", TextView.class);
    // The refund header is the fourth view bound both as a field and as a click target.
    view = Utils.findRequiredView(source, R.id.refund_amount_layout, "field 'refundAmountLayout' and method 'onClick'");
    target.refundAmountLayout = Utils.castView(view, R.id.refund_amount_layout, "field 'refundAmountLayout'", LinearLayout.class);
    view2131231496 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.refundPrice = Utils.findRequiredViewAsType(source, R.id.refund_price, "field 'refundPrice'", TextView.class);
    target.refundAmountArrow = Utils.findRequiredViewAsType(source, R.id.refund_amount_arrow, "field 'refundAmountArrow'", ImageView.class);
    target.refundAmountDetailLayout = Utils.findRequiredViewAsType(source, R.id.refund_amount_detail_layout, "field 'refundAmountDetailLayout'", LinearLayout.class);
    // A second total-amount layout and text are bound under their own ids, so the activity holds
    // them as fields distinct from orderTotalAmountLayout and orderTotalAmount.
    target.orderTotalAmountLayout2 = Utils.findRequiredViewAsType(source, R.id.order_total_amount_layout2, "field 'orderTotalAmountLayout2'", LinearLayout.class);
    target.orderTotalAmount2 = Utils.findRequiredViewAsType(source, R.id.order_total_amount2, "field 'orderTotalAmount2'", TextView.class);
    target.cancelPriceLayout = Utils.findRequiredViewAsType(source, R.id.cancel_price_layout, "field 'cancelPriceLayout'", LinearLayout.class);
    target.cancelPrice = Utils.findRequiredViewAsType(source, R.id.cancel_price, "field 'cancelPrice'", TextView.class);
    // Bound as the custom LandlordOrderDetailActionView type, so a view of another class at that
    // id makes the lookup throw.
    target.actionView = Utils.findRequiredViewAsType(source, R.id.action_view, "field 'actionView'", LandlordOrderDetailActionView.class);
    // The next three views only forward clicks: the lookup text names just the method, and no
    // activity field receives them, only the listener-reference fields here.
    view = Utils.findRequiredView(source, R.id.right_text, "method 'onClick'");
    view2131231512 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // House detail row, again click-only and sent to the shared onClick.
    view = Utils.findRequiredView(source, R.id.house_detail_layout, "method 'onClick'");
    view2131231193 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // House amount row, the last click-only view; it gives the seventh listener reference.
    view = Utils.findRequiredView(source, R.id.house_amount_layout, "method 'onClick'");
    view2131231189 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * CallSuper requires subclasses that override this to call it, so the field clearing still
   * happens.
   */
  @Override
  @CallSuper
  public void unbind() {
    LandlordOrderDetailActivity target = this.target;
    // A second call finds target already null and throws instead of touching the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the binding itself stops referencing the activity.
    this.target = null;

    // Nulls each view field the constructor assigned, so the activity holds no views after
    // unbinding and any later use of these fields reads null.
    target.swipeRefreshLayout = null;
    target.orderStatus = null;
    target.orderStatusText = null;
    target.housePicture = null;
    target.houseName = null;
    target.roomName = null;
    target.message = null;
    target.address = null;
    target.date = null;
    target.during = null;
    target.additionBedInfo = null;
    target.guestInfo = null;
    target.mobile = null;
    target.other = null;
    target.totalPrice = null;
    target.houseAmount = null;
    target.additionBedPrice = null;
    target.butlerDeduction = null;
    target.additionBreakfastPrice = null;
    target.discountPolicyText = null;
    target.discountPolicyPrice = null;
    target.servicPrice = null;
    target.orderId = null;
    target.orderCreateDate = null;
    target.orderMessageLayout = null;
    target.orderMessageArrow = null;
    target.orderMessageDetailLayout = null;
    target.additionBedInfoLayout = null;
    target.otherLayout = null;
    target.orderAmountLayout = null;
    target.orderAmountArrow = null;
    target.orderAmountDetailLayout = null;
    target.additionBedPriceLayout = null;
    target.butlerDeductionLayout = null;
    target.additionBreakfastPriceLayout = null;
    target.discountPolicyPriceLayout = null;
    target.servicePriceLayout = null;
    target.paymentAmountLayout = null;
    target.paymentPrice = null;
    target.paymentAmountArrow = null;
    target.paymentAmountDetailLayout = null;
    target.orderTotalAmountLayout = null;
    target.orderTotalAmount = null;
    target.couponPriceLayout = null;
    target.couponPrice = null;
    target.giftCardPriceLayout = null;
    target.giftCardPrice = null;
    target.refundAmountLayout = null;
    target.refundPrice = null;
    target.refundAmountArrow = null;
    target.refundAmountDetailLayout = null;
    target.orderTotalAmountLayout2 = null;
    target.orderTotalAmount2 = null;
    target.cancelPriceLayout = null;
    target.cancelPrice = null;
    target.actionView = null;

    // Each listener's anonymous class holds the activity, so the listener is detached from its
    // view before the view reference is dropped.
    view2131231391.setOnClickListener(null);
    view2131231391 = null;
    view2131231377.setOnClickListener(null);
    view2131231377 = null;
    view2131231443.setOnClickListener(null);
    view2131231443 = null;
    view2131231496.setOnClickListener(null);
    view2131231496 = null;
    view2131231512.setOnClickListener(null);
    view2131231512 = null;
    view2131231193.setOnClickListener(null);
    view2131231193 = null;
    // The same order of detach then null is kept for the house amount row as for the other six
    // click views.
    view2131231189.setOnClickListener(null);
    view2131231189 = null;
  }
}
