/*
 * Binds the views of a hotel order detail screen to fields of HotelOrderDetailActivity using
 * ButterKnife, and later releases those references. The bind method looks up every view by
 * resource id in the given source, casts it to the field's type, and stores it on the target
 * activity. It then returns an InnerUnbinder that holds the same activity. Calling unbind on that
 * object nulls every bound field once; a second call throws. The bind and unbind lists cover the
 * same fields in the same order, so adding or removing a view means editing both.
 */
package com.talnefen.one.android.activity.order.hotel;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.talnefen.one.android.R;

/**
 * The type parameter lets this binder serve HotelOrderDetailActivity or any subclass of it. Every
 * field it writes must be reachable from this package, so none of them can be private. Each field
 * also needs a type that the view found at its id can be cast to.
 */
public class HotelOrderDetailActivity$$ViewBinder<T extends HotelOrderDetailActivity> implements ViewBinder<T> {
  /**
   * Runs the lookups one after another in a fixed order and stops at the first failure. If a
   * lookup throws, the exception leaves this method, and no unbinder is returned. Fields assigned
   * before the failing id keep their views, and the fields after it stay untouched. The source
   * object is passed to the finder unchanged, so this method never inspects it itself.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is built before any lookup. It only stores the target, so building it early
    // changes nothing if a later lookup fails.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each binding is a pair of calls. findRequiredView fails with an exception when no view has
    // that id, and the quoted text names the field in that error. castView then converts the view
    // to the type of the field it is assigned to, so a layout widget of the wrong class fails here
    // rather than at first use.
    view = finder.findRequiredView(source, R.id.tv_status_wait_comfirm, "field 'tvStatusWaitComfirm'");
    target.tvStatusWaitComfirm = finder.castView(view, R.id.tv_status_wait_comfirm, "field 'tvStatusWaitComfirm'");
    view = finder.findRequiredView(source, R.id.tv_status_wait_pay, "field 'tvStatusWaitPay'");
    target.tvStatusWaitPay = finder.castView(view, R.id.tv_status_wait_pay, "field 'tvStatusWaitPay'");
    view = finder.findRequiredView(source, R.id.tv_status_wait_checkin, "field 'tvStatusWaitCheckin'");
    target.tvStatusWaitCheckin = finder.castView(view, R.id.tv_status_wait_checkin, "field 'tvStatusWaitCheckin'");
    view = finder.findRequiredView(source, R.id.tv_status_checkin, "field 'tvStatusCheckin'");
    target.tvStatusCheckin = finder.castView(view, R.id.tv_status_checkin, "field 'tvStatusCheckin'");
    view = finder.findRequiredView(source, R.id.tv_status_wait_comment, "field 'tvStatusWaitComment'");
    target.tvStatusWaitComment = finder.castView(view, R.id.tv_status_wait_comment, "field 'tvStatusWaitComment'");
    // The five status labels above and this container share one area of the screen. Each later
    // section below follows the same pattern of separate views per order state.
    view = finder.findRequiredView(source, R.id.ll_order_status, "field 'llOrderStatus'");
    target.llOrderStatus = finder.castView(view, R.id.ll_order_status, "field 'llOrderStatus'");
    view = finder.findRequiredView(source, R.id.tv_roomer_action, "field 'tvRoomerAction'");
    target.tvRoomerAction = finder.castView(view, R.id.tv_roomer_action, "field 'tvRoomerAction'");
    view = finder.findRequiredView(source, R.id.tv_roomer_action_state, "field 'tvRoomerActionState'");
    target.tvRoomerActionState = finder.castView(view, R.id.tv_roomer_action_state, "field 'tvRoomerActionState'");
    view = finder.findRequiredView(source, R.id.iv_arrow_roomer_action, "field 'ivArrowRoomerAction'");
    target.ivArrowRoomerAction = finder.castView(view, R.id.iv_arrow_roomer_action, "field 'ivArrowRoomerAction'");
    view = finder.findRequiredView(source, R.id.ll_roomer_action, "field 'llRoomerAction'");
    target.llRoomerAction = finder.castView(view, R.id.ll_roomer_action, "field 'llRoomerAction'");
    // Hotel header views: image, name, room style, price, tag, address and contact phone. They are
    // all required, so a layout without any one of them fails the whole bind.
    view = finder.findRequiredView(source, R.id.riv_hotel, "field 'rivHotel'");
    target.rivHotel = finder.castView(view, R.id.riv_hotel, "field 'rivHotel'");
    view = finder.findRequiredView(source, R.id.tv_hotel_name, "field 'tvHotelName'");
    target.tvHotelName = finder.castView(view, R.id.tv_hotel_name, "field 'tvHotelName'");
    view = finder.findRequiredView(source, R.id.tv_room_style, "field 'tvRoomStyle'");
    target.tvRoomStyle = finder.castView(view, R.id.tv_room_style, "field 'tvRoomStyle'");
    view = finder.findRequiredView(source, R.id.tv_room_price, "field 'tvRoomPrice'");
    target.tvRoomPrice = finder.castView(view, R.id.tv_room_price, "field 'tvRoomPrice'");
    view = finder.findRequiredView(source, R.id.tv_room_tag, "field 'tvRoomTag'");
    target.tvRoomTag = finder.castView(view, R.id.tv_room_tag, "field 'tvRoomTag'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.tv_contact_phone, "field 'tvContactPhone'");
    target.tvContactPhone = finder.castView(view, R.id.tv_contact_phone, "field 'tvContactPhone'");
    view = finder.findRequiredView(source, R.id.ll_checkin_rooms, "field 'llCheckinRooms'");
    target.llCheckinRooms = finder.castView(view, R.id.ll_checkin_rooms, "field 'llCheckinRooms'");
    view = finder.findRequiredView(source, R.id.ll_order_price, "field 'llOrderPrice'");
    target.llOrderPrice = finder.castView(view, R.id.ll_order_price, "field 'llOrderPrice'");
    view = finder.findRequiredView(source, R.id.tv_order_price, "field 'tvOrderPrice'");
    target.tvOrderPrice = finder.castView(view, R.id.tv_order_price, "field 'tvOrderPrice'");
    // The field name llReadPrice and the id ll_real_price differ. The description string uses the
    // field name, so a missing-view error reports llReadPrice while the id looked up is
    // ll_real_price.
    view = finder.findRequiredView(source, R.id.ll_real_price, "field 'llReadPrice'");
    target.llReadPrice = finder.castView(view, R.id.ll_real_price, "field 'llReadPrice'");
    view = finder.findRequiredView(source, R.id.tv_real_price, "field 'tvRealPrice'");
    target.tvRealPrice = finder.castView(view, R.id.tv_real_price, "field 'tvRealPrice'");
    // Gift card, discount, coupon or benefit, change price and cancel price rows each come as a
    // container plus text views. A rename in the layout must be matched here for each one.
    view = finder.findRequiredView(source, R.id.ll_gift_card_price, "field 'llGiftCardPrice'");
    target.llGiftCardPrice = finder.castView(view, R.id.ll_gift_card_price, "field 'llGiftCardPrice'");
    view = finder.findRequiredView(source, R.id.tv_gift_card_price, "field 'tvGiftCardPrice'");
    target.tvGiftCardPrice = finder.castView(view, R.id.tv_gift_card_price, "field 'tvGiftCardPrice'");
    view = finder.findRequiredView(source, R.id.ll_discount_price, "field 'llDiscountPrice'");
    target.llDiscountPrice = finder.castView(view, R.id.ll_discount_price, "field 'llDiscountPrice'");
    view = finder.findRequiredView(source, R.id.tv_discount_price, "field 'tvDiscountPrice'");
    target.tvDiscountPrice = finder.castView(view, R.id.tv_discount_price, "field 'tvDiscountPrice'");
    // etCommand is cast to whatever type that field declares, so its declared type in the activity
    // decides what castView accepts.
    view = finder.findRequiredView(source, R.id.et_command, "field 'etCommand'");
    target.etCommand = finder.castView(view, R.id.et_command, "field 'etCommand'");
    view = finder.findRequiredView(source, R.id.ll_gift_card, "field 'llGiftCard'");
    target.llGiftCard = finder.castView(view, R.id.ll_gift_card, "field 'llGiftCard'");
    view = finder.findRequiredView(source, R.id.tv_gift_card_desc, "field 'tvGiftCardDesc'");
    target.tvGiftCardDesc = finder.castView(view, R.id.tv_gift_card_desc, "field 'tvGiftCardDesc'");
    view = finder.findRequiredView(source, R.id.ll_coupon_or_benefit, "field 'llCouponOrBenefit'");
    target.llCouponOrBenefit = finder.castView(view, R.id.ll_coupon_or_benefit, "field 'llCouponOrBenefit'");
    view = finder.findRequiredView(source, R.id.tv_coupon_or_benefit_title, "field 'tvCouponOrBenefitTitle'");
    target.tvCouponOrBenefitTitle = finder.castView(view, R.id.tv_coupon_or_benefit_title, "field 'tvCouponOrBenefitTitle'");
    view = finder.findRequiredView(source, R.id.tv_coupon_or_benefit_desc, "field 'tvCouponOrBenefitDesc'");
    target.tvCouponOrBenefitDesc = finder.castView(view, R.id.tv_coupon_or_benefit_desc, "field 'tvCouponOrBenefitDesc'");
    view = finder.findRequiredView(source, R.id.ll_change_price, "field 'llChangePrice'");
    target.llChangePrice = finder.castView(view, R.id.ll_change_price, "field 'llChangePrice'");
    view = finder.findRequiredView(source, R.id.tv_change_price_title, "field 'tvChangePriceTitle'");
    target.tvChangePriceTitle = finder.castView(view, R.id.tv_change_price_title, "field 'tvChangePriceTitle'");
    view = finder.findRequiredView(source, R.id.tv_change_price, "field 'tvChangePrice'");
    target.tvChangePrice = finder.castView(view, R.id.tv_change_price, "field 'tvChangePrice'");
    view = finder.findRequiredView(source, R.id.ll_cancel_price, "field 'llCancelPrice'");
    target.llCancelPrice = finder.castView(view, R.id.ll_cancel_price, "field 'llCancelPrice'");
    view = finder.findRequiredView(source, R.id.tv_cancel_refund_fee, "field 'tvCancelRefundFee'");
    target.tvCancelRefundFee = finder.castView(view, R.id.tv_cancel_refund_fee, "field 'tvCancelRefundFee'");
    view = finder.findRequiredView(source, R.id.tv_cancel_total_pay_price, "field 'tvCancelTotalPayPrice'");
    target.tvCancelTotalPayPrice = finder.castView(view, R.id.tv_cancel_total_pay_price, "field 'tvCancelTotalPayPrice'");
    view = finder.findRequiredView(source, R.id.tv_cancel_refund_price, "field 'tvCancelRefundPrice'");
    target.tvCancelRefundPrice = finder.castView(view, R.id.tv_cancel_refund_price, "field 'tvCancelRefundPrice'");
    // Comment panel views: the container, four rating views and a list view. The field
    // rvimpression keeps its lowercase spelling and must match the activity's field exactly, since
    // the assignment is a plain field access.
    view = finder.findRequiredView(source, R.id.ll_comment_pannel, "field 'llCommentPannel'");
    target.llCommentPannel = finder.castView(view, R.id.ll_comment_pannel, "field 'llCommentPannel'");
    view = finder.findRequiredView(source, R.id.rb_all, "field 'rbAll'");
    target.rbAll = finder.castView(view, R.id.rb_all, "field 'rbAll'");
    view = finder.findRequiredView(source, R.id.rb_environment, "field 'rbEnvironment'");
    target.rbEnvironment = finder.castView(view, R.id.rb_environment, "field 'rbEnvironment'");
    view = finder.findRequiredView(source, R.id.rb_service, "field 'rbService'");
    target.rbService = finder.castView(view, R.id.rb_service, "field 'rbService'");
    view = finder.findRequiredView(source, R.id.rb_tidy, "field 'rbTidy'");
    target.rbTidy = finder.castView(view, R.id.rb_tidy, "field 'rbTidy'");
    view = finder.findRequiredView(source, R.id.rv_impression, "field 'rvimpression'");
    target.rvimpression = finder.castView(view, R.id.rv_impression, "field 'rvimpression'");
    // From here the bindings group the action views for each order state. Each group ends with its
    // ll_status_* container: wait confirm, wait pay, wait check-in, check-in and wait comment.
    view = finder.findRequiredView(source, R.id.tv_cancel_change_order_wait_confirm, "field 'tvCancelChangeOrderWaitConfirm'");
    target.tvCancelChangeOrderWaitConfirm = finder.castView(view, R.id.tv_cancel_change_order_wait_confirm, "field 'tvCancelChangeOrderWaitConfirm'");
    view = finder.findRequiredView(source, R.id.ll_status_wait_comfirm, "field 'llStatusWaitComfirm'");
    target.llStatusWaitComfirm = finder.castView(view, R.id.ll_status_wait_comfirm, "field 'llStatusWaitComfirm'");
    view = finder.findRequiredView(source, R.id.tv_cancel_change_order_wait_pay, "field 'tvCancelChangeOrderWaitPay'");
    target.tvCancelChangeOrderWaitPay = finder.castView(view, R.id.tv_cancel_change_order_wait_pay, "field 'tvCancelChangeOrderWaitPay'");
    // Divider views skip castView and are assigned the found View directly. Their fields therefore
    // need to accept a plain View, and any type mismatch would be a compile error, not a runtime
    // one.
    view = finder.findRequiredView(source, R.id.v_line1_wait_pay, "field 'vLine1WaitPay'");
    target.vLine1WaitPay = view;
    view = finder.findRequiredView(source, R.id.tv_immediate_pay_wait_pay, "field 'tvImmediatePayWaitPay'");
    target.tvImmediatePayWaitPay = finder.castView(view, R.id.tv_immediate_pay_wait_pay, "field 'tvImmediatePayWaitPay'");
    // The wait-pay container is bound after its children, like every other status container. The
    // order has no effect on the result, because every lookup searches the same source
    // independently.
    view = finder.findRequiredView(source, R.id.ll_status_wait_pay, "field 'llStatusWaitPay'");
    target.llStatusWaitPay = finder.castView(view, R.id.ll_status_wait_pay, "field 'llStatusWaitPay'");
    view = finder.findRequiredView(source, R.id.tv_cancel_change_order_wait_checkin, "field 'tvCancelChangeOrderWaitCheckin'");
    target.tvCancelChangeOrderWaitCheckin = finder.castView(view, R.id.tv_cancel_change_order_wait_checkin, "field 'tvCancelChangeOrderWaitCheckin'");
    view = finder.findRequiredView(source, R.id.v_line1_wait_checkin, "field 'vLine1WaitCheckin'");
    target.vLine1WaitCheckin = view;
    view = finder.findRequiredView(source, R.id.tv_contact_steward_wait_checkin, "field 'tvContactStewardWaitCheckin'");
    target.tvContactStewardWaitCheckin = finder.castView(view, R.id.tv_contact_steward_wait_checkin, "field 'tvContactStewardWaitCheckin'");
    view = finder.findRequiredView(source, R.id.v_line2_wait_checkin, "field 'vLine2WaitCheckin'");
    target.vLine2WaitCheckin = view;
    // The wait-check-in group binds revoke, check-in, cancel-price, change-price and more-price
    // actions between three dividers. Together with its container it holds twelve views in total.
    view = finder.findRequiredView(source, R.id.tv_revoke_change_wait_checkin, "field 'tvRevokeChangeWaitCheckin'");
    target.tvRevokeChangeWaitCheckin = finder.castView(view, R.id.tv_revoke_change_wait_checkin, "field 'tvRevokeChangeWaitCheckin'");
    view = finder.findRequiredView(source, R.id.tv_checkin_wait_checkin, "field 'tvCheckinWaitCheckin'");
    target.tvCheckinWaitCheckin = finder.castView(view, R.id.tv_checkin_wait_checkin, "field 'tvCheckinWaitCheckin'");
    view = finder.findRequiredView(source, R.id.v_line3_wait_checkin, "field 'vLine3WaitCheckin'");
    target.vLine3WaitCheckin = view;
    view = finder.findRequiredView(source, R.id.tv_confirm_cancel_price_wait_checkin, "field 'tvConfirmCancelPriceWaitCheckin'");
    target.tvConfirmCancelPriceWaitCheckin = finder.castView(view, R.id.tv_confirm_cancel_price_wait_checkin, "field 'tvConfirmCancelPriceWaitCheckin'");
    view = finder.findRequiredView(source, R.id.tv_confirm_change_price_wait_checkin, "field 'tvConfirmChangePriceWaitCheckin'");
    target.tvConfirmChangePriceWaitCheckin = finder.castView(view, R.id.tv_confirm_change_price_wait_checkin, "field 'tvConfirmChangePriceWaitCheckin'");
    view = finder.findRequiredView(source, R.id.tv_more_price_wait_checkin, "field 'tvMorePriceWaitCheckin'");
    target.tvMorePriceWaitCheckin = finder.castView(view, R.id.tv_more_price_wait_checkin, "field 'tvMorePriceWaitCheckin'");
    view = finder.findRequiredView(source, R.id.ll_status_wait_checkin, "field 'llStatusWaitCheckin'");
    target.llStatusWaitCheckin = finder.castView(view, R.id.ll_status_wait_checkin, "field 'llStatusWaitCheckin'");
    // The check-in group reuses most of the wait-check-in action kinds under separate ids. The two
    // sets are never shared, so each state's buttons can be shown or hidden on their own.
    view = finder.findRequiredView(source, R.id.tv_contact_steward_checkin, "field 'tvContactStewardCheckin'");
    target.tvContactStewardCheckin = finder.castView(view, R.id.tv_contact_steward_checkin, "field 'tvContactStewardCheckin'");
    view = finder.findRequiredView(source, R.id.tv_revoke_change_checkin, "field 'tvRevokeChangeCheckin'");
    target.tvRevokeChangeCheckin = finder.castView(view, R.id.tv_revoke_change_checkin, "field 'tvRevokeChangeCheckin'");
    view = finder.findRequiredView(source, R.id.v_line1_checkin, "field 'vLine1Checkin'");
    target.vLine1Checkin = view;
    view = finder.findRequiredView(source, R.id.v_line2_checkin, "field 'vLine2Checkin'");
    target.vLine2Checkin = view;
    view = finder.findRequiredView(source, R.id.tv_cancel_change_order_checkin, "field 'tvCancelChangeOrderCheckin'");
    target.tvCancelChangeOrderCheckin = finder.castView(view, R.id.tv_cancel_change_order_checkin, "field 'tvCancelChangeOrderCheckin'");
    view = finder.findRequiredView(source, R.id.tv_confirm_change_price_checkin, "field 'tvConfirmChangePriceCheckin'");
    target.tvConfirmChangePriceCheckin = finder.castView(view, R.id.tv_confirm_change_price_checkin, "field 'tvConfirmChangePriceCheckin'");
    view = finder.findRequiredView(source, R.id.tv_more_price_checkin, "field 'tvMorePriceCheckin'");
    target.tvMorePriceCheckin = finder.castView(view, R.id.tv_more_price_checkin, "field 'tvMorePriceCheckin'");
    view = finder.findRequiredView(source, R.id.ll_status_checkin, "field 'llStatusCheckin'");
    target.llStatusCheckin = finder.castView(view, R.id.ll_status_checkin, "field 'llStatusCheckin'");
    // The wait-comment group has a single action view plus its container. It is the last lookup,
    // so it is only reached after every earlier id has resolved.
    view = finder.findRequiredView(source, R.id.tv_comment_wait_comment, "field 'tvCommentWaitComment'");
    target.tvCommentWaitComment = finder.castView(view, R.id.tv_comment_wait_comment, "field 'tvCommentWaitComment'");
    view = finder.findRequiredView(source, R.id.ll_status_wait_comment, "field 'llStatusWaitComment'");
    target.llStatusWaitComment = finder.castView(view, R.id.ll_status_wait_comment, "field 'llStatusWaitComment'");
    // The caller must keep this object to release the bindings later. Dropping it leaves every
    // field set until the activity itself replaces them.
    return unbinder;
  }

  /**
   * Protected factory hook so a subclass binder can supply its own InnerUnbinder that clears extra
   * fields. It is called with the same target that is about to be filled.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the bound activity until unbind runs. The target reference doubles as the record of
   * whether unbinding has already happened.
   */
  protected static class InnerUnbinder<T extends HotelOrderDetailActivity> implements Unbinder {
    /**
     * Non-null means the bindings are still live; null means they have been cleared. The
     * constructor sets it from the argument as given.
     */
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Final so subclasses cannot skip the state check or the clearing of target. They extend the
     * protected unbind(T) overload instead.
     */
    @Override public final void unbind() {
      // A second call, or any call after the target was cleared, ends here. For example, calling
      // unbind twice nulls the fields on the first call and throws IllegalStateException on the
      // second.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // The fields are cleared while the target reference is still available to pass along.
      unbind(target);
      // Dropping the reference afterwards lets the activity be collected even if this unbinder
      // object outlives it. It also arms the check above for any later call.
      target = null;
    }

    /**
     * Nulls every field that bind assigned, in the same order as bind. A subclass that overrides
     * this should call it as well, or these fields keep their views. Nothing here touches the
     * views themselves; only the activity's references are removed.
     */
    protected void unbind(T target) {
      target.tvStatusWaitComfirm = null;
      target.tvStatusWaitPay = null;
      target.tvStatusWaitCheckin = null;
      target.tvStatusCheckin = null;
      target.tvStatusWaitComment = null;
      target.llOrderStatus = null;
      target.tvRoomerAction = null;
      target.tvRoomerActionState = null;
      target.ivArrowRoomerAction = null;
      target.llRoomerAction = null;
      target.rivHotel = null;
      target.tvHotelName = null;
      target.tvRoomStyle = null;
      target.tvRoomPrice = null;
      target.tvRoomTag = null;
      target.tvAddress = null;
      target.tvContactPhone = null;
      target.llCheckinRooms = null;
      target.llOrderPrice = null;
      target.tvOrderPrice = null;
      // Clears llReadPrice, the field bound to the ll_real_price id.
      target.llReadPrice = null;
      target.tvRealPrice = null;
      target.llGiftCardPrice = null;
      target.tvGiftCardPrice = null;
      target.llDiscountPrice = null;
      target.tvDiscountPrice = null;
      target.etCommand = null;
      target.llGiftCard = null;
      target.tvGiftCardDesc = null;
      target.llCouponOrBenefit = null;
      target.tvCouponOrBenefitTitle = null;
      target.tvCouponOrBenefitDesc = null;
      target.llChangePrice = null;
      target.tvChangePriceTitle = null;
      target.tvChangePrice = null;
      target.llCancelPrice = null;
      target.tvCancelRefundFee = null;
      target.tvCancelTotalPayPrice = null;
      target.tvCancelRefundPrice = null;
      target.llCommentPannel = null;
      target.rbAll = null;
      target.rbEnvironment = null;
      target.rbService = null;
      target.rbTidy = null;
      target.rvimpression = null;
      target.tvCancelChangeOrderWaitConfirm = null;
      target.llStatusWaitComfirm = null;
      target.tvCancelChangeOrderWaitPay = null;
      // Divider fields are cleared the same way as the cast views, because unbinding only needs
      // the field to accept null.
      target.vLine1WaitPay = null;
      target.tvImmediatePayWaitPay = null;
      target.llStatusWaitPay = null;
      target.tvCancelChangeOrderWaitCheckin = null;
      target.vLine1WaitCheckin = null;
      target.tvContactStewardWaitCheckin = null;
      target.vLine2WaitCheckin = null;
      target.tvRevokeChangeWaitCheckin = null;
      target.tvCheckinWaitCheckin = null;
      target.vLine3WaitCheckin = null;
      target.tvConfirmCancelPriceWaitCheckin = null;
      target.tvConfirmChangePriceWaitCheckin = null;
      target.tvMorePriceWaitCheckin = null;
      target.llStatusWaitCheckin = null;
      target.tvContactStewardCheckin = null;
      target.tvRevokeChangeCheckin = null;
      target.vLine1Checkin = null;
      target.vLine2Checkin = null;
      target.tvCancelChangeOrderCheckin = null;
      target.tvConfirmChangePriceCheckin = null;
      target.tvMorePriceCheckin = null;
      target.llStatusCheckin = null;
      target.tvCommentWaitComment = null;
      // Last field cleared, matching the last lookup in bind. Any view added to bind needs a
      // matching line in this list to be released.
      target.llStatusWaitComment = null;
    }
  }
}
