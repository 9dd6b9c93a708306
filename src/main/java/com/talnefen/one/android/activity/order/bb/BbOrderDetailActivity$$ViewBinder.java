/*
 * Binds each view field of an order-detail activity to the view with the matching resource id, and
 * clears those fields again when asked. bind looks up every id in the given source through the
 * Finder, casts it to the field's type, and stores it directly on the target. It then returns an
 * InnerUnbinder that holds the target, and calling unbind on that object sets back to null every
 * field bind assigned. Because bind writes the target's fields directly, those fields must be
 * visible from this package. An unbinder can be used only once: a second unbind throws.
 */
package com.talnefen.one.android.activity.order.bb;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.talnefen.one.android.R;

/**
 * T is bounded by BbOrderDetailActivity, so one binder also serves subclasses of that activity.
 * The fields it assigns are the ones BbOrderDetailActivity declares, reached through a T
 * reference.
 */
public class BbOrderDetailActivity$$ViewBinder<T extends BbOrderDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is made before any lookup, through the overridable createUnbinder, so a
    // subclass can supply its own clearing logic without changing this method.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // One scratch variable is reused for every lookup. It only carries a view from
    // findRequiredView to the assignment that follows it.
    View view;
    // Each field takes two calls with the same id: the lookup, then a cast to the field's declared
    // type, inferred from the assignment target. If a field's type changes, no edit is needed
    // here, but the layout view must still match it.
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
    // Lookups run in source order, and the layout is not checked as a whole first. A missing id
    // partway down fails only when its turn comes.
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
    view = finder.findRequiredView(source, R.id.riv_bb, "field 'rivBb'");
    target.rivBb = finder.castView(view, R.id.riv_bb, "field 'rivBb'");
    view = finder.findRequiredView(source, R.id.tv_bb_name, "field 'tvBbName'");
    target.tvBbName = finder.castView(view, R.id.tv_bb_name, "field 'tvBbName'");
    view = finder.findRequiredView(source, R.id.tv_room_count, "field 'tvRoomCount'");
    target.tvRoomCount = finder.castView(view, R.id.tv_room_count, "field 'tvRoomCount'");
    view = finder.findRequiredView(source, R.id.tv_room_price, "field 'tvRoomPrice'");
    target.tvRoomPrice = finder.castView(view, R.id.tv_room_price, "field 'tvRoomPrice'");
    view = finder.findRequiredView(source, R.id.tv_person_total_count, "field 'tvPersonTotalCount'");
    target.tvPersonTotalCount = finder.castView(view, R.id.tv_person_total_count, "field 'tvPersonTotalCount'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.tv_check_inout_date, "field 'tvCheckinoutDate'");
    target.tvCheckinoutDate = finder.castView(view, R.id.tv_check_inout_date, "field 'tvCheckinoutDate'");
    view = finder.findRequiredView(source, R.id.tv_check_inout_day_num, "field 'tvCheckinoutDayNum'");
    target.tvCheckinoutDayNum = finder.castView(view, R.id.tv_check_inout_day_num, "field 'tvCheckinoutDayNum'");
    view = finder.findRequiredView(source, R.id.tv_checkin_person_count, "field 'tvCheckinPersonCount'");
    target.tvCheckinPersonCount = finder.castView(view, R.id.tv_checkin_person_count, "field 'tvCheckinPersonCount'");
    view = finder.findRequiredView(source, R.id.tv_contact_phone, "field 'tvContactPhone'");
    target.tvContactPhone = finder.castView(view, R.id.tv_contact_phone, "field 'tvContactPhone'");
    // The rv_ ids, like every other id here, are bound as plain views. Setting up their adapters
    // or contents is left to the activity after binding.
    view = finder.findRequiredView(source, R.id.rv_checkin_guests, "field 'rvCheckinGuests'");
    target.rvCheckinGuests = finder.castView(view, R.id.rv_checkin_guests, "field 'rvCheckinGuests'");
    view = finder.findRequiredView(source, R.id.ll_addition_service, "field 'llAdditionService'");
    target.llAdditionService = finder.castView(view, R.id.ll_addition_service, "field 'llAdditionService'");
    view = finder.findRequiredView(source, R.id.rv_addition_service, "field 'rvAdditionService'");
    target.rvAdditionService = finder.castView(view, R.id.rv_addition_service, "field 'rvAdditionService'");
    view = finder.findRequiredView(source, R.id.ll_order_price, "field 'llOrderPrice'");
    target.llOrderPrice = finder.castView(view, R.id.ll_order_price, "field 'llOrderPrice'");
    view = finder.findRequiredView(source, R.id.tv_order_price, "field 'tvOrderPrice'");
    target.tvOrderPrice = finder.castView(view, R.id.tv_order_price, "field 'tvOrderPrice'");
    // The description string repeats the field name exactly as declared on the target. When a
    // field is renamed, update its name here, in the description and in unbind together, or
    // messages and clearing will drift from the declaration.
    view = finder.findRequiredView(source, R.id.ll_real_price, "field 'llReadPrice'");
    target.llReadPrice = finder.castView(view, R.id.ll_real_price, "field 'llReadPrice'");
    view = finder.findRequiredView(source, R.id.tv_real_price, "field 'tvRealPrice'");
    target.tvRealPrice = finder.castView(view, R.id.tv_real_price, "field 'tvRealPrice'");
    view = finder.findRequiredView(source, R.id.ll_gift_card_price, "field 'llGiftCardPrice'");
    target.llGiftCardPrice = finder.castView(view, R.id.ll_gift_card_price, "field 'llGiftCardPrice'");
    view = finder.findRequiredView(source, R.id.tv_gift_card_price, "field 'tvGiftCardPrice'");
    target.tvGiftCardPrice = finder.castView(view, R.id.tv_gift_card_price, "field 'tvGiftCardPrice'");
    view = finder.findRequiredView(source, R.id.ll_discount_price, "field 'llDiscountPrice'");
    target.llDiscountPrice = finder.castView(view, R.id.ll_discount_price, "field 'llDiscountPrice'");
    view = finder.findRequiredView(source, R.id.tv_discount_price, "field 'tvDiscountPrice'");
    target.tvDiscountPrice = finder.castView(view, R.id.tv_discount_price, "field 'tvDiscountPrice'");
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
    view = finder.findRequiredView(source, R.id.ll_cancel_price, "field 'llCancelPrice'");
    target.llCancelPrice = finder.castView(view, R.id.ll_cancel_price, "field 'llCancelPrice'");
    view = finder.findRequiredView(source, R.id.tv_cancel_refund_fee, "field 'tvCancelRefundFee'");
    target.tvCancelRefundFee = finder.castView(view, R.id.tv_cancel_refund_fee, "field 'tvCancelRefundFee'");
    view = finder.findRequiredView(source, R.id.tv_cancel_total_pay_price, "field 'tvCancelTotalPayPrice'");
    target.tvCancelTotalPayPrice = finder.castView(view, R.id.tv_cancel_total_pay_price, "field 'tvCancelTotalPayPrice'");
    view = finder.findRequiredView(source, R.id.tv_cancel_refund_price, "field 'tvCancelRefundPrice'");
    target.tvCancelRefundPrice = finder.castView(view, R.id.tv_cancel_refund_price, "field 'tvCancelRefundPrice'");
    view = finder.findRequiredView(source, R.id.ll_comment_pannel, "field 'llCommentPannel'");
    target.llCommentPannel = finder.castView(view, R.id.ll_comment_pannel, "field 'llCommentPannel'");
    // The four rb_ ids are bound one after another, each cast to its own field's type. They have
    // no link to each other beyond their order.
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
    // From here the lookups come in groups, each ending with an ll_status_* container bound after
    // the views listed before it. The order is only the order of the calls; the view hierarchy
    // does not depend on it.
    view = finder.findRequiredView(source, R.id.tv_cancel_change_order_wait_confirm, "field 'tvCancelChangeOrderWaitConfirm'");
    target.tvCancelChangeOrderWaitConfirm = finder.castView(view, R.id.tv_cancel_change_order_wait_confirm, "field 'tvCancelChangeOrderWaitConfirm'");
    view = finder.findRequiredView(source, R.id.ll_status_wait_comfirm, "field 'llStatusWaitComfirm'");
    target.llStatusWaitComfirm = finder.castView(view, R.id.ll_status_wait_comfirm, "field 'llStatusWaitComfirm'");
    view = finder.findRequiredView(source, R.id.tv_cancel_change_order_wait_pay, "field 'tvCancelChangeOrderWaitPay'");
    target.tvCancelChangeOrderWaitPay = finder.castView(view, R.id.tv_cancel_change_order_wait_pay, "field 'tvCancelChangeOrderWaitPay'");
    // No castView here: the plain View returned by the lookup is assigned as is, so the field
    // accepts a View. If the field is narrowed to a subtype, this line must switch to the castView
    // form.
    view = finder.findRequiredView(source, R.id.v_line1_wait_pay, "field 'vLine1WaitPay'");
    target.vLine1WaitPay = view;
    view = finder.findRequiredView(source, R.id.tv_immediate_pay_wait_pay, "field 'tvImmediatePayWaitPay'");
    target.tvImmediatePayWaitPay = finder.castView(view, R.id.tv_immediate_pay_wait_pay, "field 'tvImmediatePayWaitPay'");
    view = finder.findRequiredView(source, R.id.ll_status_wait_pay, "field 'llStatusWaitPay'");
    target.llStatusWaitPay = finder.castView(view, R.id.ll_status_wait_pay, "field 'llStatusWaitPay'");
    view = finder.findRequiredView(source, R.id.tv_cancel_change_order_wait_checkin, "field 'tvCancelChangeOrderWaitCheckin'");
    target.tvCancelChangeOrderWaitCheckin = finder.castView(view, R.id.tv_cancel_change_order_wait_checkin, "field 'tvCancelChangeOrderWaitCheckin'");
    // Like vLine1WaitPay, this line view is stored uncast as a plain View.
    view = finder.findRequiredView(source, R.id.v_line1_wait_checkin, "field 'vLine1WaitCheckin'");
    target.vLine1WaitCheckin = view;
    view = finder.findRequiredView(source, R.id.tv_contact_steward_wait_checkin, "field 'tvContactStewardWaitCheckin'");
    target.tvContactStewardWaitCheckin = finder.castView(view, R.id.tv_contact_steward_wait_checkin, "field 'tvContactStewardWaitCheckin'");
    // This is the second uncast line view of the wait-checkin group. It is bound separately from
    // the first, so either can be changed on its own.
    view = finder.findRequiredView(source, R.id.v_line2_wait_checkin, "field 'vLine2WaitCheckin'");
    target.vLine2WaitCheckin = view;
    view = finder.findRequiredView(source, R.id.tv_checkin_wait_checkin, "field 'tvCheckinWaitCheckin'");
    target.tvCheckinWaitCheckin = finder.castView(view, R.id.tv_checkin_wait_checkin, "field 'tvCheckinWaitCheckin'");
    view = finder.findRequiredView(source, R.id.tv_confirm_cancel_price_wait_checkin, "field 'tvConfirmCancelPriceWaitCheckin'");
    target.tvConfirmCancelPriceWaitCheckin = finder.castView(view, R.id.tv_confirm_cancel_price_wait_checkin, "field 'tvConfirmCancelPriceWaitCheckin'");
    view = finder.findRequiredView(source, R.id.ll_status_wait_checkin, "field 'llStatusWaitCheckin'");
    target.llStatusWaitCheckin = finder.castView(view, R.id.ll_status_wait_checkin, "field 'llStatusWaitCheckin'");
    view = finder.findRequiredView(source, R.id.tv_contact_steward_checkin, "field 'tvContactStewardCheckin'");
    target.tvContactStewardCheckin = finder.castView(view, R.id.tv_contact_steward_checkin, "field 'tvContactStewardCheckin'");
    view = finder.findRequiredView(source, R.id.ll_status_checkin, "field 'llStatusCheckin'");
    target.llStatusCheckin = finder.castView(view, R.id.ll_status_checkin, "field 'llStatusCheckin'");
    view = finder.findRequiredView(source, R.id.tv_comment_wait_comment, "field 'tvCommentWaitComment'");
    target.tvCommentWaitComment = finder.castView(view, R.id.tv_comment_wait_comment, "field 'tvCommentWaitComment'");
    // This is the last lookup. If bind gets this far, every one of the 64 fields holds a view from
    // the source.
    view = finder.findRequiredView(source, R.id.ll_status_wait_comment, "field 'llStatusWaitComment'");
    target.llStatusWaitComment = finder.castView(view, R.id.ll_status_wait_comment, "field 'llStatusWaitComment'");
    // The caller must keep this object to clear the bindings later. Dropping it leaves the fields
    // set until the target itself goes away.
    return unbinder;
  }

  /**
   * This is the factory hook for the unbinder. An override can return a subclass of InnerUnbinder
   * whose unbind(T) also clears extra fields, after calling the base version.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Static nested, so it keeps no reference to the binder that made it; its only state is the
   * target. Being protected and non-final, it can be extended along with createUnbinder.
   */
  protected static class InnerUnbinder<T extends BbOrderDetailActivity> implements Unbinder {
    /**
     * Non-null from construction until the first unbind; null afterwards marks the bindings as
     * cleared.
     */
    private T target;

    /**
     * Stores the target as given, with no null check. A null target would make the first unbind
     * throw as if already cleared.
     */
    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call, or a call on an unbinder built with a null target, fails here before
      // touching any field.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // The fields are cleared while the target reference is still held, since the protected
      // overload needs it.
      unbind(target);
      // Dropping the reference marks this unbinder as used, and it no longer holds on to the
      // activity.
      target = null;
    }

    /**
     * Sets to null all 64 fields that bind assigns, in the same order. A field added to bind must
     * be added here too, or it will still point to its view after unbind. Other fields of the
     * target are left untouched.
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
      target.rivBb = null;
      target.tvBbName = null;
      target.tvRoomCount = null;
      target.tvRoomPrice = null;
      target.tvPersonTotalCount = null;
      target.tvAddress = null;
      target.tvCheckinoutDate = null;
      target.tvCheckinoutDayNum = null;
      target.tvCheckinPersonCount = null;
      target.tvContactPhone = null;
      target.rvCheckinGuests = null;
      target.llAdditionService = null;
      target.rvAdditionService = null;
      target.llOrderPrice = null;
      target.tvOrderPrice = null;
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
      // Line views stored uncast are cleared the same way as the cast fields; the field type makes
      // no difference here.
      target.vLine1WaitPay = null;
      target.tvImmediatePayWaitPay = null;
      target.llStatusWaitPay = null;
      target.tvCancelChangeOrderWaitCheckin = null;
      target.vLine1WaitCheckin = null;
      target.tvContactStewardWaitCheckin = null;
      target.vLine2WaitCheckin = null;
      target.tvCheckinWaitCheckin = null;
      target.tvConfirmCancelPriceWaitCheckin = null;
      target.llStatusWaitCheckin = null;
      target.tvContactStewardCheckin = null;
      target.llStatusCheckin = null;
      target.tvCommentWaitComment = null;
      // This is the last field of the list. After this, no field set by bind refers to a view.
      target.llStatusWaitComment = null;
    }
  }
}
