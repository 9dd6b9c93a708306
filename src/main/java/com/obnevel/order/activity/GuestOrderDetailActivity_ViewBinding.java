/*
 * Looks up each view field of GuestOrderDetailActivity by id and wires seven clickable views to
 * the activity's single onClick method, then releases all of them in unbind. Four of the clickable
 * views are also stored as fields: the order message, order amount, payment amount and refund
 * amount layouts. The right text, house detail and house amount views only receive clicks. All
 * lookups are required, so the layout must contain every id, and onClick must branch on the
 * clicked view's id.
 */
package com.obnevel.order.activity;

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
import com.obnevel.order.view.GuestOrderDetailActionView;

public class GuestOrderDetailActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until the first unbind, which uses null to mark the bindings as
     * already cleared.
     */
    private GuestOrderDetailActivity target;

    /**
     * Each holds a click-bound view so unbind can detach its listener; the activity fields do not
     * cover right_text, house_detail_layout or house_amount_layout.
     */
    private View rightTextView;
    private View houseDetailLayoutView;
    private View houseAmountLayoutView;
    private View orderMessageLayoutView;
    private View orderAmountLayoutView;
    private View paymentAmountLayoutView;
    private View refundAmountLayoutView;

    @UiThread
    public GuestOrderDetailActivity_ViewBinding(GuestOrderDetailActivity target) {
        // Searches from the window's decor view, which holds the content set by setContentView.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Sets each listener right after its view is found. If any lookup fails, the constructor
     * throws and returns no binding, so a partly bound activity is not handed back.
     */
    @UiThread
    public GuestOrderDetailActivity_ViewBinding(final GuestOrderDetailActivity target, View source) {
        this.target = target;

        // A required lookup throws when the id is missing or the view has a different type; the
        // exception message names the field using the description string. Removing or retyping one
        // of these ids in the layout makes binding fail.
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.orderStatus = Utils.findRequiredViewAsType(source, R.id.order_status, "field 'orderStatus'", TextView.class);
        target.availablePaymentTime = Utils.findRequiredViewAsType(source, R.id.available_payment_time, "field 'availablePaymentTime'", TextView.class);
        target.orderStatusText = Utils.findRequiredViewAsType(source, R.id.order_status_text, "field 'orderStatusText'", TextView.class);
        target.housePicture = Utils.findRequiredViewAsType(source, R.id.house_picture, "field 'housePicture'", ImageView.class);
        target.houseName = Utils.findRequiredViewAsType(source, R.id.house_name, "field 'houseName'", TextView.class);
        target.roomName = Utils.findRequiredViewAsType(source, R.id.room_name, "field 'roomName'", TextView.class);
        target.message = Utils.findRequiredViewAsType(source, R.id.message, "field 'message'", TextView.class);
        target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
        target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
        target.during = Utils.findRequiredViewAsType(source, R.id.during, "field 'during'", TextView.class);
        target.cancelPolicyText = Utils.findRequiredViewAsType(source, R.id.cancel_policy_text, "field 'cancelPolicyText'", TextView.class);
        target.additionBedInfo = Utils.findRequiredViewAsType(source, R.id.addition_bed_info, "field 'additionBedInfo'", TextView.class);
        target.guestInfo = Utils.findRequiredViewAsType(source, R.id.guest_info, "field 'guestInfo'", TextView.class);
        target.mobile = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'mobile'", TextView.class);
        target.other = Utils.findRequiredViewAsType(source, R.id.other, "field 'other'", TextView.class);
        target.totalPriceText = Utils.findRequiredViewAsType(source, R.id.total_price_text, "field 'totalPriceText'", TextView.class);
        target.totalPrice = Utils.findRequiredViewAsType(source, R.id.total_price, "field 'totalPrice'", TextView.class);
        target.houseAmount = Utils.findRequiredViewAsType(source, R.id.house_amount, "field 'houseAmount'", TextView.class);
        target.additionBedPrice = Utils.findRequiredViewAsType(source, R.id.addition_bed_price, "field 'additionBedPrice'", TextView.class);
        target.butlerDeduction = Utils.findRequiredViewAsType(source, R.id.butler_deduction, "field 'butlerDeduction'", TextView.class);
        target.additionBreakfastPrice = Utils.findRequiredViewAsType(source, R.id.addition_breakfast_price, "field 'additionBreakfastPrice'", TextView.class);
        target.discountPolicyText = Utils.findRequiredViewAsType(source, R.id.discount_policy_text, "field 'discountPolicyText'", TextView.class);
        target.discountPolicyPrice = Utils.findRequiredViewAsType(source, R.id.discount_policy_price, "field 'discountPolicyPrice'", TextView.class);
        // The field servicPrice is bound from id service_price; the names differ, so search for
        // both when renaming and change the matching line in unbind too.
        target.servicPrice = Utils.findRequiredViewAsType(source, R.id.service_price, "field 'servicPrice'", TextView.class);
        target.orderId = Utils.findRequiredViewAsType(source, R.id.order_id, "field 'orderId'", TextView.class);
        target.orderCreateDate = Utils.findRequiredViewAsType(source, R.id.order_create_date, "field 'orderCreateDate'", TextView.class);
        // Found once as a plain View and then cast, so the same object serves as both the field
        // and the click source.
        View view = Utils.findRequiredView(source, R.id.order_message_layout, "field 'orderMessageLayout' and method 'onClick'");
        target.orderMessageLayout = Utils.castView(view, R.id.order_message_layout, "field 'orderMessageLayout'", LinearLayout.class);
        orderMessageLayoutView = view;
        // Every clickable view here forwards to the same target.onClick, and the debouncing
        // wrapper drops rapid repeat taps on it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // p0 is the clicked view itself, which is what lets a single onClick tell the
                // seven sources apart.
                target.onClick(p0);
            }
        });
        // Plain fields: the binding assigns them but never changes their visibility or state.
        target.orderMessageArrow = Utils.findRequiredViewAsType(source, R.id.order_message_arrow, "field 'orderMessageArrow'", ImageView.class);
        target.orderMessageDetailLayout = Utils.findRequiredViewAsType(source, R.id.order_message_detail_layout, "field 'orderMessageDetailLayout'", LinearLayout.class);
        target.additionBedInfoLayout = Utils.findRequiredViewAsType(source, R.id.addition_bed_info_layout, "field 'additionBedInfoLayout'", LinearLayout.class);
        target.otherLayout = Utils.findRequiredViewAsType(source, R.id.other_layout, "field 'otherLayout'", LinearLayout.class);
        // The local view is reused for each clickable lookup, so its value is copied into the
        // matching View field before the next reassignment.
        view = Utils.findRequiredView(source, R.id.order_amount_layout, "field 'orderAmountLayout' and method 'onClick'");
        target.orderAmountLayout = Utils.castView(view, R.id.order_amount_layout, "field 'orderAmountLayout'", LinearLayout.class);
        orderAmountLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The order amount section's arrow, detail container and the rows after it are all
        // required, even if the activity hides some of them.
        target.orderAmountArrow = Utils.findRequiredViewAsType(source, R.id.order_amount_arrow, "field 'orderAmountArrow'", ImageView.class);
        target.orderAmountDetailLayout = Utils.findRequiredViewAsType(source, R.id.order_amount_detail_layout, "field 'orderAmountDetailLayout'", LinearLayout.class);
        target.additionBedPriceLayout = Utils.findRequiredViewAsType(source, R.id.addition_bed_price_layout, "field 'additionBedPriceLayout'", LinearLayout.class);
        target.butlerDeductionLayout = Utils.findRequiredViewAsType(source, R.id.butler_deduction_layout, "field 'butlerDeductionLayout'", LinearLayout.class);
        target.additionBreakfastPriceLayout = Utils.findRequiredViewAsType(source, R.id.addition_breakfast_price_layout, "field 'additionBreakfastPriceLayout'", LinearLayout.class);
        target.discountPolicyPriceLayout = Utils.findRequiredViewAsType(source, R.id.discount_policy_price_layout, "field 'discountPolicyPriceLayout'", LinearLayout.class);
        target.servicePriceLayout = Utils.findRequiredViewAsType(source, R.id.service_price_layout, "field 'servicePriceLayout'", LinearLayout.class);
        // Same pattern for the payment section: cast to LinearLayout for the field, kept as a raw
        // View for the listener.
        view = Utils.findRequiredView(source, R.id.payment_amount_layout, "field 'paymentAmountLayout' and method 'onClick'");
        target.paymentAmountLayout = Utils.castView(view, R.id.payment_amount_layout, "field 'paymentAmountLayout'", LinearLayout.class);
        paymentAmountLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.paymentPrice = Utils.findRequiredViewAsType(source, R.id.payment_price, "field 'paymentPrice'", TextView.class);
        target.paymentAmountArrow = Utils.findRequiredViewAsType(source, R.id.payment_amount_arrow, "field 'paymentAmountArrow'", ImageView.class);
        target.paymentAmountDetailLayout = Utils.findRequiredViewAsType(source, R.id.payment_amount_detail_layout, "field 'paymentAmountDetailLayout'", LinearLayout.class);
        // These and orderTotalAmountLayout2/orderTotalAmount2 below come from distinct ids, so
        // they are separate views and setting one pair does not change the other.
        target.orderTotalAmountLayout = Utils.findRequiredViewAsType(source, R.id.order_total_amount_layout, "field 'orderTotalAmountLayout'", LinearLayout.class);
        target.orderTotalAmount = Utils.findRequiredViewAsType(source, R.id.order_total_amount, "field 'orderTotalAmount'", TextView.class);
        target.couponPriceLayout = Utils.findRequiredViewAsType(source, R.id.coupon_price_layout, "field 'couponPriceLayout'", LinearLayout.class);
        target.couponPrice = Utils.findRequiredViewAsType(source, R.id.coupon_price, "field 'couponPrice'", TextView.class);
        target.giftCardPriceLayout = Utils.findRequiredViewAsType(source, R.id.gift_card_price_layout, "field 'giftCardPriceLayout'", LinearLayout.class);
        target.giftCardPrice = Utils.findRequiredViewAsType(source, R.id.gift_card_price, "field 'giftCardPrice'", TextView.class);
        // Last of the four views that are both a field and a click target.
        view = Utils.findRequiredView(source, R.id.refund_amount_layout, "field 'refundAmountLayout' and method 'onClick'");
        target.refundAmountLayout = Utils.castView(view, R.id.refund_amount_layout, "field 'refundAmountLayout'", LinearLayout.class);
        refundAmountLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Refund section price, arrow and detail container, in the same shape as the payment
        // section above.
        target.refundPrice = Utils.findRequiredViewAsType(source, R.id.refund_price, "field 'refundPrice'", TextView.class);
        target.refundAmountArrow = Utils.findRequiredViewAsType(source, R.id.refund_amount_arrow, "field 'refundAmountArrow'", ImageView.class);
        target.refundAmountDetailLayout = Utils.findRequiredViewAsType(source, R.id.refund_amount_detail_layout, "field 'refundAmountDetailLayout'", LinearLayout.class);
        target.orderTotalAmountLayout2 = Utils.findRequiredViewAsType(source, R.id.order_total_amount_layout2, "field 'orderTotalAmountLayout2'", LinearLayout.class);
        target.orderTotalAmount2 = Utils.findRequiredViewAsType(source, R.id.order_total_amount2, "field 'orderTotalAmount2'", TextView.class);
        target.cancelPriceLayout = Utils.findRequiredViewAsType(source, R.id.cancel_price_layout, "field 'cancelPriceLayout'", LinearLayout.class);
        target.cancelPrice = Utils.findRequiredViewAsType(source, R.id.cancel_price, "field 'cancelPrice'", TextView.class);
        // The action_view id must hold a GuestOrderDetailActionView, not just any View, or the
        // typed lookup fails.
        target.actionView = Utils.findRequiredViewAsType(source, R.id.action_view, "field 'actionView'", GuestOrderDetailActionView.class);
        // The remaining three click targets have no activity field; only the View fields of this
        // class keep them reachable for unbind.
        view = Utils.findRequiredView(source, R.id.right_text, "method 'onClick'");
        rightTextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // house_detail_layout and house_amount_layout are found only to receive clicks, so their
        // type is not checked and any View works.
        view = Utils.findRequiredView(source, R.id.house_detail_layout, "method 'onClick'");
        houseDetailLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.house_amount_layout, "method 'onClick'");
        houseAmountLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Clears every field assigned in the constructor and detaches all seven listeners, so the
     * views stop calling into the activity.
     */
    @Override
    @CallSuper
    public void unbind() {
        GuestOrderDetailActivity target = this.target;
        // target is nulled before any clearing starts, so a second call fails here instead of
        // touching already-nulled fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, the activity's fields read null, so activity code that uses them after
        // unbind would throw.
        target.swipeRefreshLayout = null;
        target.orderStatus = null;
        target.availablePaymentTime = null;
        target.orderStatusText = null;
        target.housePicture = null;
        target.houseName = null;
        target.roomName = null;
        target.message = null;
        target.address = null;
        target.date = null;
        target.during = null;
        target.cancelPolicyText = null;
        target.additionBedInfo = null;
        target.guestInfo = null;
        target.mobile = null;
        target.other = null;
        target.totalPriceText = null;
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

        // Each listener captures the activity through the final target parameter, so removing it
        // cuts that link from the view back to the activity.
        orderMessageLayoutView.setOnClickListener(null);
        orderMessageLayoutView = null;
        orderAmountLayoutView.setOnClickListener(null);
        orderAmountLayoutView = null;
        paymentAmountLayoutView.setOnClickListener(null);
        paymentAmountLayoutView = null;
        refundAmountLayoutView.setOnClickListener(null);
        refundAmountLayoutView = null;
        // The three click-only views are released the same way as the four field-backed ones.
        rightTextView.setOnClickListener(null);
        rightTextView = null;
        houseDetailLayoutView.setOnClickListener(null);
        houseDetailLayoutView = null;
        houseAmountLayoutView.setOnClickListener(null);
        houseAmountLayoutView = null;
    }
}
