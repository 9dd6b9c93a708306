package com.talnefen.one.android.activity.order.hotel;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import com.talnefen.one.android.R;
import com.talnefen.one.android.activity.BaseRXAndroidActivity;
import com.talnefen.one.android.network.model.HotelGuestOrderDetailVO;
import com.talnefen.one.android.util.MathUtils;
import com.talnefen.one.android.util.StringUtils;

import java.math.BigDecimal;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Order detail screen for a hotel booking. Views are shown, hidden and filled in
 * according to the order status and any cancel, change or refund request.
 */
public class HotelOrderDetailActivity extends BaseRXAndroidActivity implements View.OnClickListener {
    /**
     * 剩余时间定时器
     */
    private Timer timer = null;
    /**
     * Scheduled on timer with a 1000 ms delay and a 1000 ms period from setViewStatus, in three
     * places. A TimerTask can be scheduled only once, and Timer runs it on its own background
     * thread, not the UI thread.
     */
    TimerTask task = null;
    /**
     * This must be set before setViewStatus runs. The "20" and "21" branches read only
     * getOrderCommentInfo(), while every other status branch calls getOrder() and expects it to be
     * non-null.
     */
    private HotelGuestOrderDetailVO detailVO;
    //订单状态
    @BindView(R.id.ll_order_status)
    LinearLayout llOrderStatus;
    /**
     * Each status step has a text and a container. setViewStatus greys every step text and then
     * colours one with order_color.
     */
    @BindView(R.id.tv_status_wait_comfirm)
    TextView tvStatusWaitComfirm;
    @BindView(R.id.ll_status_wait_comfirm)
    LinearLayout llStatusWaitComfirm;
    @BindView(R.id.tv_status_wait_pay)
    TextView tvStatusWaitPay;
    @BindView(R.id.ll_status_wait_pay)
    LinearLayout llStatusWaitPay;
    @BindView(R.id.tv_status_wait_checkin)
    TextView tvStatusWaitCheckin;
    @BindView(R.id.ll_status_wait_checkin)
    LinearLayout llStatusWaitCheckin;
    @BindView(R.id.tv_status_checkin)
    TextView tvStatusCheckin;
    @BindView(R.id.ll_status_checkin)
    LinearLayout llStatusCheckin;
    @BindView(R.id.tv_status_wait_comment)
    TextView tvStatusWaitComment;
    @BindView(R.id.ll_status_wait_comment)
    LinearLayout llStatusWaitComment;
    @BindView(R.id.ll_comment_pannel)
    LinearLayout llCommentPannel;
    @BindView(R.id.ll_order_price)
    LinearLayout llOrderPrice;
    @BindView(R.id.ll_gift_card_price)
    LinearLayout llGiftCardPrice;
    @BindView(R.id.ll_discount_price)
    LinearLayout llDiscountPrice;
    @BindView(R.id.ll_real_price)
    LinearLayout llReadPrice;
    /**
     * Only flag "11" under status "02" shows this.
     */
    @BindView(R.id.tv_confirm_cancel_price_wait_checkin)
    TextView tvConfirmCancelPriceWaitCheckin;
    @BindView(R.id.ll_roomer_action)
    LinearLayout llRoomerAction;
    @BindView(R.id.tv_roomer_action)
    TextView tvRoomerAction;
    @BindView(R.id.tv_roomer_action_state)
    TextView tvRoomerActionState;
    @BindView(R.id.tv_change_price_title)
    TextView tvChangePriceTitle;
    @BindView(R.id.tv_change_price)
    TextView tvChangePrice;
    /**
     * tvChangePrice holds the absolute amount, and tvChangePriceTitle says whether it is to pay,
     * paid or refunded.
     */
    @BindView(R.id.ll_change_price)
    LinearLayout llChangePrice;
    @BindView(R.id.tv_cancel_total_pay_price)
    TextView tvCancelTotalPayPrice;
    @BindView(R.id.tv_cancel_refund_fee)
    TextView tvCancelRefundFee;
    @BindView(R.id.tv_cancel_refund_price)
    TextView tvCancelRefundPrice;
    @BindView(R.id.ll_cancel_price)
    LinearLayout llCancelPrice;
    /**
     * These are the action bar for status "02". Each vLine separator is shown or hidden along with
     * the buttons next to it.
     */
    @BindView(R.id.v_line1_wait_checkin)
    View vLine1WaitCheckin;
    @BindView(R.id.v_line2_wait_checkin)
    View vLine2WaitCheckin;
    @BindView(R.id.tv_contact_steward_wait_checkin)
    TextView tvContactStewardWaitCheckin;
    @BindView(R.id.tv_cancel_change_order_wait_checkin)
    TextView tvCancelChangeOrderWaitCheckin;
    @BindView(R.id.v_line3_wait_checkin)
    View vLine3WaitCheckin;
    @BindView(R.id.tv_confirm_change_price_wait_checkin)
    TextView tvConfirmChangePriceWaitCheckin;
    @BindView(R.id.tv_more_price_wait_checkin)
    TextView tvMorePriceWaitCheckin;
    @BindView(R.id.tv_revoke_change_wait_checkin)
    TextView tvRevokeChangeWaitCheckin;
    @BindView(R.id.tv_checkin_wait_checkin)
    TextView tvCheckinWaitCheckin;
    /**
     * These are the action bar for status "03", working like the wait-checkin bar but with two
     * separators.
     */
    @BindView(R.id.v_line1_checkin)
    View vLine1Checkin;
    @BindView(R.id.v_line2_checkin)
    View vLine2Checkin;
    @BindView(R.id.tv_contact_steward_checkin)
    TextView tvContactStewardCheckin;
    @BindView(R.id.tv_cancel_change_order_checkin)
    TextView tvCancelChangeOrderCheckin;
    @BindView(R.id.tv_confirm_change_price_checkin)
    TextView tvConfirmChangePriceCheckin;
    @BindView(R.id.tv_more_price_checkin)
    TextView tvMorePriceCheckin;
    @BindView(R.id.tv_revoke_change_checkin)
    TextView tvRevokeChangeCheckin;
    @BindView(R.id.ll_coupon_or_benefit)
    LinearLayout llCouponOrBenefit;
    @BindView(R.id.ll_gift_card)
    LinearLayout llGiftCard;

    /**
     * Fills the detail screen for one order status code. It reads detailVO, which must be set
     * first. Every status except "20" and "21" also needs a non-null getOrder(). The method first
     * puts shared views into a default state, then lets each branch override them. Views outside
     * that reset keep whatever an earlier call or the layout gave them, so each branch sets those
     * itself.
     */
    private void setViewStatus(String status) {
        // This reset comes first so a second call doesn't inherit a highlighted step or a shown
        // panel from the previous status. Every branch below relies on starting from this state.
        llOrderStatus.setVisibility(View.VISIBLE);
        tvStatusWaitComfirm.setTextColor(getResources().getColor(R.color.grey));
        llStatusWaitComfirm.setVisibility(View.GONE);
        tvStatusWaitPay.setTextColor(getResources().getColor(R.color.grey));
        llStatusWaitPay.setVisibility(View.GONE);
        tvStatusWaitCheckin.setTextColor(getResources().getColor(R.color.grey));
        llStatusWaitCheckin.setVisibility(View.GONE);
        tvStatusCheckin.setTextColor(getResources().getColor(R.color.grey));
        llStatusCheckin.setVisibility(View.GONE);
        tvStatusWaitComment.setTextColor(getResources().getColor(R.color.grey));
        llStatusWaitComment.setVisibility(View.GONE);

        llChangePrice.setVisibility(View.GONE);
        llCouponOrBenefit.setVisibility(View.GONE);
        llCommentPannel.setVisibility(View.GONE);
        llCancelPrice.setVisibility(View.GONE);

        llOrderPrice.setVisibility(View.VISIBLE);
        llReadPrice.setVisibility(View.VISIBLE);
        llGiftCardPrice.setVisibility(View.VISIBLE);
        llDiscountPrice.setVisibility(View.VISIBLE);


        // Each code is compared as "xx".equals(status), so a null or unknown status matches no
        // branch. The screen then keeps only the reset state above.
        if ("00".equals(status)) {
            tvStatusWaitComfirm.setTextColor(getResources().getColor(R.color.order_color));
            llStatusWaitComfirm.setVisibility(View.VISIBLE);


            llChangePrice.setVisibility(View.GONE);
            llCouponOrBenefit.setVisibility(View.GONE);
            llCommentPannel.setVisibility(View.GONE);
            llCancelPrice.setVisibility(View.GONE);

            llOrderPrice.setVisibility(View.GONE);
            llReadPrice.setVisibility(View.GONE);
            llGiftCardPrice.setVisibility(View.GONE);
            llDiscountPrice.setVisibility(View.GONE);

            // A missing cancel_edit_flag hides the progress row. A flag value this branch doesn't
            // list also hides it, at 172.
            if(StringUtils.isNotNull(detailVO.getOrder().getCancel_edit_flag())){
                llRoomerAction.setVisibility(View.VISIBLE);
                if ("01".equals(detailVO.getOrder().getCancel_edit_flag())) {//房东未处理订单
                    tvRoomerAction.setText("订单处理进度");
                    tvRoomerActionState.setText("等待房东处理");
                    llStatusWaitComfirm.setVisibility(View.GONE);
                } else if ("10".equals(detailVO.getOrder().getCancel_edit_flag())) {
                    // Flag "10" hides the whole status step row, not just the highlighted step.
                    llOrderStatus.setVisibility(View.GONE);
                    tvRoomerAction.setText("订单处理进度");
                    tvRoomerActionState.setText("房东已同意取消");
                    llStatusWaitComfirm.setVisibility(View.GONE);
                } else {
                    llRoomerAction.setVisibility(View.GONE);
                }
            }else{
                llRoomerAction.setVisibility(View.GONE);
            }


        } else if ("01".equals(status)) {
            tvStatusWaitPay.setTextColor(getResources().getColor(R.color.order_color));
            llStatusWaitPay.setVisibility(View.VISIBLE);


            llChangePrice.setVisibility(View.GONE);
            llCancelPrice.setVisibility(View.GONE);
            llCouponOrBenefit.setVisibility(View.VISIBLE);
            // The gift card row is shown while its price line and the discount line stay hidden.
            // The same pairing is used when a change needs extra payment.
            llGiftCard.setVisibility(View.VISIBLE);
            llGiftCardPrice.setVisibility(View.GONE);
            llDiscountPrice.setVisibility(View.GONE);
            // The cancel amounts are cleared so figures from an earlier call don't stay in the
            // hidden cancel panel.
            tvCancelRefundFee.setText("");
            tvCancelTotalPayPrice.setText("");
            tvCancelRefundPrice.setText("");

            // Any cancel or edit flag on an unpaid order hides the coupon panel and skips the
            // timer. The timer starts only in the else branch.
            if(StringUtils.isNotNull(detailVO.getOrder().getCancel_edit_flag())){
                llCouponOrBenefit.setVisibility(View.GONE);
                llRoomerAction.setVisibility(View.VISIBLE);
                if ("01".equals(detailVO.getOrder().getCancel_edit_flag())) {//房东未处理订单
                    tvRoomerAction.setText("订单处理进度");
                    tvRoomerActionState.setText("等待房东处理");
                    llStatusWaitPay.setVisibility(View.GONE);
                } else if ("10".equals(detailVO.getOrder().getCancel_edit_flag())) {
                    llOrderStatus.setVisibility(View.GONE);
                    tvRoomerAction.setText("订单处理进度");
                    tvRoomerActionState.setText("房东已同意取消");
                    llStatusWaitPay.setVisibility(View.GONE);
                } else {
                    llRoomerAction.setVisibility(View.GONE);

                }
            }else{
                // Only the plain pending-payment case starts the timer: status "01" with no
                // cancel_edit_flag. Both timer and task must already be non-null here. The first
                // run comes after one second and then repeats every second.
                timer.schedule(task, 1000, 1000);
                llRoomerAction.setVisibility(View.GONE);
            }

        } else if ("02".equals(status)) {
            tvStatusWaitCheckin.setTextColor(getResources().getColor(R.color.order_color));
            llStatusWaitCheckin.setVisibility(View.VISIBLE);

            // This is the default action bar for status "02". Each cancel_edit_flag branch below
            // changes only the buttons and separators it needs and leaves the rest as set here.
            tvCancelChangeOrderWaitCheckin.setVisibility(View.VISIBLE);
            vLine1WaitCheckin.setVisibility(View.VISIBLE);
            tvContactStewardWaitCheckin.setVisibility(View.VISIBLE);//选中


            vLine2WaitCheckin.setVisibility(View.VISIBLE);
            tvCheckinWaitCheckin.setVisibility(View.GONE);
            tvRevokeChangeWaitCheckin.setVisibility(View.GONE);//灰


            vLine3WaitCheckin.setVisibility(View.GONE);
            tvConfirmCancelPriceWaitCheckin.setVisibility(View.GONE);
            tvConfirmChangePriceWaitCheckin.setVisibility(View.GONE);
            tvMorePriceWaitCheckin.setVisibility(View.GONE);


            llChangePrice.setVisibility(View.GONE);
            llCancelPrice.setVisibility(View.GONE);
            llGiftCardPrice.setVisibility(View.VISIBLE);
            llDiscountPrice.setVisibility(View.VISIBLE);

            if(StringUtils.isNotNull(detailVO.getOrder().getCancel_edit_flag())){
                llRoomerAction.setVisibility(View.VISIBLE);
                if ("01".equals(detailVO.getOrder().getCancel_edit_flag())) {//房东未处理订单
                    tvRoomerAction.setText("订单处理进度");
                    tvRoomerActionState.setText("等待房东处理");
                    llStatusWaitCheckin.setVisibility(View.GONE);


                    // While a cancel request waits on the landlord, the cancel-price block
                    // replaces the order, real, gift card and discount price rows.
                    llCancelPrice.setVisibility(View.VISIBLE);
                    llOrderPrice.setVisibility(View.GONE);
                    llReadPrice.setVisibility(View.GONE);
                    llGiftCardPrice.setVisibility(View.GONE);
                    llDiscountPrice.setVisibility(View.GONE);
                    // Without a cancel order, all three amounts are cleared rather than left from
                    // a previous call. The panel itself stays visible, set at 248.
                    if(detailVO.getCancelOrder()!=null) {
                        tvCancelRefundFee.setText(MathUtils.scale2Long2Double(detailVO.getCancelOrder().getRefound_amount(), 1));
                        tvCancelRefundPrice.setText(MathUtils.scale2Long2Double(detailVO.getCancelOrder().getRefound_fee(), 1));
                        tvCancelTotalPayPrice.setText(MathUtils.scale2Long2Double(detailVO.getOrder().getTotal_pay_price(), 1));
                    }else{
                        tvCancelRefundFee.setText("");
                        tvCancelTotalPayPrice.setText("");
                        tvCancelRefundPrice.setText("");
                    }
                } else if ("10".equals(detailVO.getOrder().getCancel_edit_flag())) {
                    llOrderStatus.setVisibility(View.GONE);
                    tvRoomerAction.setText("订单处理进度");
                    tvRoomerActionState.setText("您已确认并认可退订费用，订单已成功取消");
                    llStatusWaitCheckin.setVisibility(View.GONE);

                    llOrderPrice.setVisibility(View.GONE);
                    llReadPrice.setVisibility(View.GONE);
                    llGiftCardPrice.setVisibility(View.GONE);
                    llDiscountPrice.setVisibility(View.GONE);

                    llCancelPrice.setVisibility(View.VISIBLE);
                    if(detailVO.getCancelOrder()!=null) {
                        tvCancelRefundFee.setText(MathUtils.scale2Long2Double(detailVO.getCancelOrder().getRefound_amount(), 1));
                        tvCancelRefundPrice.setText(MathUtils.scale2Long2Double(detailVO.getCancelOrder().getRefound_fee(), 1));
                        tvCancelTotalPayPrice.setText(MathUtils.scale2Long2Double(detailVO.getOrder().getTotal_pay_price(), 1));
                    }else{
                        tvCancelRefundFee.setText("");
                        tvCancelTotalPayPrice.setText("");
                        tvCancelRefundPrice.setText("");
                    }
                } else if ("11".equals(detailVO.getOrder().getCancel_edit_flag())) {
                    tvRoomerAction.setText("订单处理进度");
                    tvRoomerActionState.setText("请您确定退订费用");
                    tvCancelChangeOrderWaitCheckin.setVisibility(View.GONE);
                    vLine1WaitCheckin.setVisibility(View.GONE);
                    tvContactStewardWaitCheckin.setVisibility(View.VISIBLE);//选中


                    vLine2WaitCheckin.setVisibility(View.VISIBLE);
                    tvCheckinWaitCheckin.setVisibility(View.GONE);
                    vLine3WaitCheckin.setVisibility(View.GONE);


                    tvConfirmCancelPriceWaitCheckin.setVisibility(View.VISIBLE);
                    tvMorePriceWaitCheckin.setVisibility(View.GONE);


                    llOrderPrice.setVisibility(View.GONE);
                    llReadPrice.setVisibility(View.GONE);
                    llGiftCardPrice.setVisibility(View.GONE);
                    llDiscountPrice.setVisibility(View.GONE);

                    llCancelPrice.setVisibility(View.VISIBLE);
                    if(detailVO.getCancelOrder()!=null) {
                        tvCancelRefundFee.setText(MathUtils.scale2Long2Double(detailVO.getCancelOrder().getRefound_amount(), 1));
                        tvCancelRefundPrice.setText(MathUtils.scale2Long2Double(detailVO.getCancelOrder().getRefound_fee(), 1));
                        tvCancelTotalPayPrice.setText(MathUtils.scale2Long2Double(detailVO.getOrder().getTotal_pay_price(), 1));
                    }else{
                        tvCancelRefundFee.setText("");
                        tvCancelTotalPayPrice.setText("");
                        tvCancelRefundPrice.setText("");
                    }
                } else if ("02".equals(detailVO.getOrder().getCancel_edit_flag())) {
                    tvRoomerAction.setText("订单处理进度");
                    tvRoomerActionState.setText("等待房东处理");
                    tvCancelChangeOrderWaitCheckin.setVisibility(View.GONE);
                    vLine1WaitCheckin.setVisibility(View.GONE);
                    tvContactStewardWaitCheckin.setVisibility(View.VISIBLE);//选中


                    vLine2WaitCheckin.setVisibility(View.GONE);
                    tvCheckinWaitCheckin.setVisibility(View.GONE);
                    tvRevokeChangeWaitCheckin.setVisibility(View.GONE);//灰

                    vLine3WaitCheckin.setVisibility(View.GONE);
                    tvConfirmChangePriceWaitCheckin.setVisibility(View.GONE);
                    llChangePrice.setVisibility(View.GONE);
                } else if ("22".equals(detailVO.getOrder().getCancel_edit_flag())) {
                    tvRoomerAction.setText("订单处理进度");
                    tvRoomerActionState.setText("房东已确认");
                    tvCancelChangeOrderWaitCheckin.setVisibility(View.GONE);
                    vLine1WaitCheckin.setVisibility(View.GONE);
                    tvContactStewardWaitCheckin.setVisibility(View.VISIBLE);//选中


                    vLine2WaitCheckin.setVisibility(View.VISIBLE);
                    tvCheckinWaitCheckin.setVisibility(View.GONE);
                    tvRevokeChangeWaitCheckin.setVisibility(View.VISIBLE);//灰

                    vLine3WaitCheckin.setVisibility(View.VISIBLE);
                    tvConfirmCancelPriceWaitCheckin.setVisibility(View.GONE);
                    tvConfirmChangePriceWaitCheckin.setVisibility(View.GONE);
                    tvMorePriceWaitCheckin.setVisibility(View.GONE);

                    // With no change order, only the pay, refund and price controls are hidden.
                    // The state text stays the one set for flag "22".
                    if (detailVO.getChangeOrder() != null) {
                        if ("00".equals(detailVO.getChangeOrder().getStatus())) {//保存
                            tvCancelChangeOrderWaitCheckin.setVisibility(View.GONE);
                            vLine1WaitCheckin.setVisibility(View.GONE);
                            tvContactStewardWaitCheckin.setVisibility(View.VISIBLE);//选中


                            vLine2WaitCheckin.setVisibility(View.VISIBLE);
                            tvCheckinWaitCheckin.setVisibility(View.GONE);
                            tvRevokeChangeWaitCheckin.setVisibility(View.GONE);//灰

                            vLine3WaitCheckin.setVisibility(View.GONE);
                            tvConfirmChangePriceWaitCheckin.setVisibility(View.GONE);
                            tvConfirmCancelPriceWaitCheckin.setVisibility(View.GONE);
                            tvMorePriceWaitCheckin.setVisibility(View.GONE);
                        } else if ("01".equals(detailVO.getChangeOrder().getStatus())) {//提交
                            tvContactStewardWaitCheckin.setVisibility(View.VISIBLE);//选中
                            vLine2WaitCheckin.setVisibility(View.VISIBLE);
                            tvRevokeChangeWaitCheckin.setVisibility(View.VISIBLE);//灰

                            // The price branches run only when origin_total_pay_price is present.
                            // Otherwise the pay and refund controls are hidden at 402 to 405, and
                            // the state text keeps the value from 332.
                            if (StringUtils.isNotNull(detailVO.getChangeOrder().getOrigin_total_pay_price())) {
                                // A positive origin_total_pay_price means the guest still owes
                                // money and a negative one means a refund, as the 需要补款 and 需要退款
                                // branches show. Text that isn't a number makes this constructor
                                // throw NumberFormatException.
                                BigDecimal jine = new BigDecimal(detailVO.getChangeOrder().getOrigin_total_pay_price());
                                // The sign is dropped for display and the title carries the
                                // direction instead. For example "-35.50" gives jine -35.50 and
                                // zhengshu 35.50, and the view shows "35.5".
                                BigDecimal zhengshu = new BigDecimal(detailVO.getChangeOrder().getOrigin_total_pay_price()).abs();
                                // compareTo ignores scale, so "0", "0.0" and "0.00" all count as
                                // zero and fall to the no-payment branch. BigDecimal.equals would
                                // treat them as different.
                                if (jine.compareTo(new BigDecimal("0")) > 0) {//需要补款
                                    tvRoomerActionState.setText("请支付产生的费用");
                                    vLine3WaitCheckin.setVisibility(View.VISIBLE);
                                    tvConfirmChangePriceWaitCheckin.setVisibility(View.GONE);
                                    // This is the only place setViewStatus shows
                                    // tvMorePriceWaitCheckin, paired with the timer started just
                                    // below.
                                    tvMorePriceWaitCheckin.setVisibility(View.VISIBLE);
                                    // The second place the timer is scheduled, reached only when a
                                    // submitted change leaves an amount to pay. The same rule
                                    // holds: task must be non-null and not scheduled before.
                                    timer.schedule(task, 1000, 1000);
                                    llChangePrice.setVisibility(View.VISIBLE);
                                    llGiftCard.setVisibility(View.VISIBLE);
                                    llGiftCardPrice.setVisibility(View.GONE);
                                    llDiscountPrice.setVisibility(View.GONE);
                                    tvChangePriceTitle.setText("您还需支付的金额");
                                    // doubleValue() + "" drops trailing zeros but keeps one
                                    // decimal place. "120.00" shows as "120.0" and "35.50" as
                                    // "35.5".
                                    tvChangePrice.setText(zhengshu.doubleValue() + "");
                                } else if (jine.compareTo(new BigDecimal("0")) < 0) {//需要退款
                                    tvRoomerActionState.setText("请确认退款金额");
                                    vLine3WaitCheckin.setVisibility(View.VISIBLE);
                                    tvConfirmChangePriceWaitCheckin.setVisibility(View.VISIBLE);
                                    tvMorePriceWaitCheckin.setVisibility(View.GONE);
                                    llChangePrice.setVisibility(View.VISIBLE);
                                    tvChangePriceTitle.setText("退款金额");
                                    tvChangePrice.setText(zhengshu.doubleValue() + "");
                                } else {
                                    // A zero difference brings back the cancel or change entry
                                    // with its first separator and hides the revoke and confirm
                                    // buttons, the same layout as an unchanged order.
                                    tvRoomerActionState.setText("您的订单无需支付和退款，订单已成功更改");
                                    vLine3WaitCheckin.setVisibility(View.GONE);
                                    tvConfirmChangePriceWaitCheckin.setVisibility(View.GONE);
                                    tvRevokeChangeWaitCheckin.setVisibility(View.GONE);//灰
                                    tvCancelChangeOrderWaitCheckin.setVisibility(View.VISIBLE);
                                    vLine1WaitCheckin.setVisibility(View.VISIBLE);
                                    vLine2WaitCheckin.setVisibility(View.GONE);
                                    tvMorePriceWaitCheckin.setVisibility(View.GONE);
                                    llChangePrice.setVisibility(View.GONE);
                                }
                            } else {
                                vLine3WaitCheckin.setVisibility(View.GONE);
                                tvConfirmChangePriceWaitCheckin.setVisibility(View.GONE);
                                tvMorePriceWaitCheckin.setVisibility(View.GONE);
                                llChangePrice.setVisibility(View.GONE);
                            }
                        } else if ("02".equals(detailVO.getChangeOrder().getStatus())) {//确认
                            tvRoomerActionState.setText("您已确认并认可费用");
                            tvCancelChangeOrderWaitCheckin.setVisibility(View.VISIBLE);
                            vLine1WaitCheckin.setVisibility(View.VISIBLE);

                            tvRevokeChangeWaitCheckin.setVisibility(View.GONE);//灰
                            tvCheckinWaitCheckin.setVisibility(View.GONE);

                            vLine3WaitCheckin.setVisibility(View.VISIBLE);
                            tvConfirmChangePriceWaitCheckin.setVisibility(View.GONE);
                            tvMorePriceWaitCheckin.setVisibility(View.GONE);

                            if (StringUtils.isNotNull(detailVO.getChangeOrder().getOrigin_total_pay_price())) {
                                BigDecimal jine = new BigDecimal(detailVO.getChangeOrder().getOrigin_total_pay_price());
                                BigDecimal zhengshu = new BigDecimal(detailVO.getChangeOrder().getOrigin_total_pay_price()).abs();
                                if (jine.compareTo(new BigDecimal("0")) > 0) {
                                    llChangePrice.setVisibility(View.VISIBLE);
                                    // A positive amount is titled as already paid, not still owed
                                    // as in the "01" branch, because the change has been
                                    // confirmed.
                                    tvChangePriceTitle.setText("您支付的金额");
                                    tvChangePrice.setText(zhengshu.doubleValue() + "");
                                } else if (jine.compareTo(new BigDecimal("0")) < 0) {
                                    llChangePrice.setVisibility(View.VISIBLE);
                                    tvChangePriceTitle.setText("退款金额");
                                    tvChangePrice.setText(zhengshu.doubleValue() + "");
                                } else {
                                    llChangePrice.setVisibility(View.GONE);
                                }
                            } else {
                                llChangePrice.setVisibility(View.GONE);
                            }
                        } else if ("20".equals(detailVO.getChangeOrder().getStatus())) {//房东确认
                            tvRoomerActionState.setText("您已确认并认可...");
                            tvCancelChangeOrderWaitCheckin.setVisibility(View.VISIBLE);

                            tvRevokeChangeWaitCheckin.setVisibility(View.GONE);//灰
                            tvCheckinWaitCheckin.setVisibility(View.GONE);

                            vLine3WaitCheckin.setVisibility(View.VISIBLE);
                            tvConfirmChangePriceWaitCheckin.setVisibility(View.GONE);
                            tvMorePriceWaitCheckin.setVisibility(View.GONE);
                            if (StringUtils.isNotNull(detailVO.getChangeOrder().getOrigin_total_pay_price())) {
                                BigDecimal jine = new BigDecimal(detailVO.getChangeOrder().getOrigin_total_pay_price());
                                BigDecimal zhengshu = new BigDecimal(detailVO.getChangeOrder().getOrigin_total_pay_price()).abs();
                                if (jine.compareTo(new BigDecimal("0")) > 0) {
                                    llChangePrice.setVisibility(View.VISIBLE);
                                    tvChangePriceTitle.setText("您支付的金额");
                                    tvChangePrice.setText(zhengshu.doubleValue() + "");
                                } else if (jine.compareTo(new BigDecimal("0")) < 0) {
                                    llChangePrice.setVisibility(View.VISIBLE);
                                    tvChangePriceTitle.setText("退款金额");
                                    tvChangePrice.setText(zhengshu.doubleValue() + "");
                                } else {
                                    llChangePrice.setVisibility(View.GONE);
                                }
                            } else {
                                llChangePrice.setVisibility(View.GONE);
                            }
                        } else if ("90".equals(detailVO.getChangeOrder().getStatus())) {//撤销
                            llRoomerAction.setVisibility(View.GONE);
                            tvCancelChangeOrderWaitCheckin.setVisibility(View.VISIBLE);
                            vLine1WaitCheckin.setVisibility(View.VISIBLE);


                            tvRevokeChangeWaitCheckin.setVisibility(View.GONE);//灰
                            tvCheckinWaitCheckin.setVisibility(View.GONE);

                            vLine3WaitCheckin.setVisibility(View.GONE);


                            tvContactStewardWaitCheckin.setVisibility(View.VISIBLE);//选中
                            tvConfirmChangePriceWaitCheckin.setVisibility(View.GONE);
                            tvMorePriceWaitCheckin.setVisibility(View.GONE);
                            llChangePrice.setVisibility(View.GONE);
                        } else if ("91".equals(detailVO.getChangeOrder().getStatus())) {//拒绝
                            tvRoomerActionState.setText("房东拒绝了您的...");
                            tvCancelChangeOrderWaitCheckin.setVisibility(View.VISIBLE);
                            vLine1WaitCheckin.setVisibility(View.VISIBLE);
                            tvContactStewardWaitCheckin.setVisibility(View.VISIBLE);//选中


                            tvRevokeChangeWaitCheckin.setVisibility(View.GONE);//灰
                            tvCheckinWaitCheckin.setVisibility(View.GONE);
                            vLine3WaitCheckin.setVisibility(View.GONE);
                            llChangePrice.setVisibility(View.GONE);
                        }
                    } else {
                        tvConfirmChangePriceWaitCheckin.setVisibility(View.GONE);
                        tvMorePriceWaitCheckin.setVisibility(View.GONE);
                        llChangePrice.setVisibility(View.GONE);
                    }

                } else if ("20".equals(detailVO.getOrder().getCancel_edit_flag())) {
                    tvRoomerAction.setText("订单处理进度");
                    tvRoomerActionState.setText("您已确认并认可...");
                    tvCancelChangeOrderWaitCheckin.setVisibility(View.VISIBLE);
                    vLine1WaitCheckin.setVisibility(View.VISIBLE);
                    tvContactStewardWaitCheckin.setVisibility(View.VISIBLE);//选中


                    vLine2WaitCheckin.setVisibility(View.GONE);
                    tvCheckinWaitCheckin.setVisibility(View.GONE);
                    vLine3WaitCheckin.setVisibility(View.GONE);


                    tvConfirmCancelPriceWaitCheckin.setVisibility(View.GONE);
                    tvConfirmChangePriceWaitCheckin.setVisibility(View.GONE);


                    tvRevokeChangeWaitCheckin.setVisibility(View.GONE);//灰

                    tvMorePriceWaitCheckin.setVisibility(View.GONE);
                    if (detailVO.getChangeOrder() != null) {
                        // These two branches are empty on purpose, so saved or submitted changes
                        // keep the buttons set at 500 to 516.
                        if ("00".equals(detailVO.getChangeOrder().getStatus())) {//保存
                        } else if ("01".equals(detailVO.getChangeOrder().getStatus())) {//提交
                        } else if ("02".equals(detailVO.getChangeOrder().getStatus())) {//确认
                            llRoomerAction.setVisibility(View.VISIBLE);
                            tvRoomerActionState.setText("您已确认并认可...");
                            tvCancelChangeOrderWaitCheckin.setVisibility(View.VISIBLE);
                            vLine1WaitCheckin.setVisibility(View.VISIBLE);

                            tvRevokeChangeWaitCheckin.setVisibility(View.GONE);//灰
                            tvCheckinWaitCheckin.setVisibility(View.GONE);

                            vLine3WaitCheckin.setVisibility(View.GONE);
                            tvConfirmChangePriceWaitCheckin.setVisibility(View.GONE);
                            tvMorePriceWaitCheckin.setVisibility(View.GONE);
                            // The price panel is hidden first and then shown only for a non-zero
                            // amount, so a missing amount leaves it hidden.
                            llChangePrice.setVisibility(View.GONE);
                            if (StringUtils.isNotNull(detailVO.getChangeOrder().getOrigin_total_pay_price())) {
                                BigDecimal jine = new BigDecimal(detailVO.getChangeOrder().getOrigin_total_pay_price());
                                BigDecimal zhengshu = new BigDecimal(detailVO.getChangeOrder().getOrigin_total_pay_price()).abs();
                                // The state text is chosen by the sign of the difference and
                                // overwrites the text set at 522.
                                if (jine.compareTo(new BigDecimal("0")) > 0) {
                                    tvRoomerActionState.setText("您已成功支付，订单已成功更改");
                                    llChangePrice.setVisibility(View.VISIBLE);
                                    tvChangePriceTitle.setText("您支付的金额");
                                    tvChangePrice.setText(zhengshu.doubleValue() + "");
                                } else if (jine.compareTo(new BigDecimal("0")) < 0) {
                                    tvRoomerActionState.setText("您已确认退款金额，订单已成功更改");
                                    llChangePrice.setVisibility(View.VISIBLE);
                                    tvChangePriceTitle.setText("退款金额");
                                    tvChangePrice.setText(zhengshu.doubleValue() + "");
                                } else {
                                    tvRoomerActionState.setText("您的更改无需支付和退款，订单已成功更改");
                                    llChangePrice.setVisibility(View.GONE);
                                }
                            } else {
                                llChangePrice.setVisibility(View.GONE);
                            }
                        } else if ("20".equals(detailVO.getChangeOrder().getStatus())) {//房东确认
                            llRoomerAction.setVisibility(View.VISIBLE);
                            tvRoomerActionState.setText("您已确认并认可...");
                            tvCancelChangeOrderWaitCheckin.setVisibility(View.VISIBLE);

                            tvRevokeChangeWaitCheckin.setVisibility(View.GONE);//灰
                            tvCheckinWaitCheckin.setVisibility(View.GONE);

                            vLine3WaitCheckin.setVisibility(View.GONE);
                            tvConfirmChangePriceWaitCheckin.setVisibility(View.GONE);
                            tvMorePriceWaitCheckin.setVisibility(View.GONE);
                            llChangePrice.setVisibility(View.GONE);
                            if (StringUtils.isNotNull(detailVO.getChangeOrder().getOrigin_total_pay_price())) {
                                BigDecimal jine = new BigDecimal(detailVO.getChangeOrder().getOrigin_total_pay_price());
                                BigDecimal zhengshu = new BigDecimal(detailVO.getChangeOrder().getOrigin_total_pay_price()).abs();
                                if (jine.compareTo(new BigDecimal("0")) > 0) {
                                    tvRoomerActionState.setText("您已确认并认可...");
                                    llChangePrice.setVisibility(View.VISIBLE);
                                    tvChangePriceTitle.setText("您支付的金额");
                                    tvChangePrice.setText(zhengshu.doubleValue() + "");
                                } else if (jine.compareTo(new BigDecimal("0")) < 0) {
                                    tvRoomerActionState.setText("您已确认并认可...");
                                    llChangePrice.setVisibility(View.VISIBLE);
                                    tvChangePriceTitle.setText("退款金额");
                                    tvChangePrice.setText(zhengshu.doubleValue() + "");
                                } else {
                                    tvRoomerActionState.setText("您申请的订单无...");
                                    llChangePrice.setVisibility(View.GONE);
                                }
                            } else {
                                llChangePrice.setVisibility(View.GONE);
                            }
                        } else if ("90".equals(detailVO.getChangeOrder().getStatus())) {//撤销
                            tvRoomerActionState.setText("您已撤销更改订单");
                            // The progress row is hidden, so the state text set just above stays
                            // out of view.
                            llRoomerAction.setVisibility(View.GONE);
                            tvCancelChangeOrderWaitCheckin.setVisibility(View.VISIBLE);
                            vLine1WaitCheckin.setVisibility(View.VISIBLE);


                            tvRevokeChangeWaitCheckin.setVisibility(View.GONE);//灰
                            tvCheckinWaitCheckin.setVisibility(View.GONE);

                            vLine3WaitCheckin.setVisibility(View.GONE);


                            tvContactStewardWaitCheckin.setVisibility(View.VISIBLE);//选中
                            tvConfirmChangePriceWaitCheckin.setVisibility(View.GONE);
                            tvMorePriceWaitCheckin.setVisibility(View.GONE);
                            llChangePrice.setVisibility(View.GONE);
                        } else if ("91".equals(detailVO.getChangeOrder().getStatus())) {//拒绝
                            llRoomerAction.setVisibility(View.VISIBLE);
                            tvRoomerActionState.setText("房东拒绝了您的申请");
                            tvCancelChangeOrderWaitCheckin.setVisibility(View.VISIBLE);
                            vLine1WaitCheckin.setVisibility(View.VISIBLE);
                            tvContactStewardWaitCheckin.setVisibility(View.VISIBLE);//选中


                            tvRevokeChangeWaitCheckin.setVisibility(View.GONE);//灰
                            tvCheckinWaitCheckin.setVisibility(View.GONE);
                            vLine3WaitCheckin.setVisibility(View.GONE);
                            llChangePrice.setVisibility(View.GONE);

                        }
                    } else {
                        tvConfirmChangePriceWaitCheckin.setVisibility(View.GONE);
                        tvMorePriceWaitCheckin.setVisibility(View.GONE);
                        llChangePrice.setVisibility(View.GONE);
                    }
                }
            }else{
                llRoomerAction.setVisibility(View.GONE);
            }


        } else if ("03".equals(status)) {
            tvStatusCheckin.setTextColor(getResources().getColor(R.color.order_color));
            llStatusCheckin.setVisibility(View.VISIBLE);


            tvContactStewardCheckin.setVisibility(View.VISIBLE);//选中
            tvRevokeChangeCheckin.setVisibility(View.GONE);//灰


            vLine1Checkin.setVisibility(View.VISIBLE);
            tvCancelChangeOrderCheckin.setVisibility(View.VISIBLE);//选中


            tvConfirmChangePriceCheckin.setVisibility(View.GONE);
            tvMorePriceCheckin.setVisibility(View.GONE);
            llChangePrice.setVisibility(View.GONE);
            llCancelPrice.setVisibility(View.GONE);

            // In the checked-in layout the progress row starts hidden. Only flags "02", "22" and
            // "20" show it again, and any other flag keeps it hidden.
            if(StringUtils.isNotNull(detailVO.getOrder().getCancel_edit_flag())){
                llRoomerAction.setVisibility(View.GONE);
                // Flag "02" hides both separators and the cancel or change entry, leaving only the
                // contact button and the progress text.
                if ("02".equals(detailVO.getOrder().getCancel_edit_flag())) {//房东未处理订单
                    llRoomerAction.setVisibility(View.VISIBLE);
                    tvRoomerAction.setText("订单处理进度");
                    tvRoomerActionState.setText("等待房东处理");


                    tvContactStewardCheckin.setVisibility(View.VISIBLE);//选中
                    tvRevokeChangeCheckin.setVisibility(View.GONE);//灰
                    vLine1Checkin.setVisibility(View.GONE);
                    vLine2Checkin.setVisibility(View.GONE);


                    tvCancelChangeOrderCheckin.setVisibility(View.GONE);//灰
                    tvConfirmChangePriceCheckin.setVisibility(View.GONE);
                    tvMorePriceCheckin.setVisibility(View.GONE);

                } else if ("22".equals(detailVO.getOrder().getCancel_edit_flag())) {
                    llRoomerAction.setVisibility(View.VISIBLE);
                    tvRoomerAction.setText("订单处理进度");


                    tvContactStewardCheckin.setVisibility(View.VISIBLE);//选中
                    tvRevokeChangeCheckin.setVisibility(View.VISIBLE);//灰
                    vLine1Checkin.setVisibility(View.VISIBLE);
                    tvCancelChangeOrderCheckin.setVisibility(View.GONE);//灰
                    // These controls are shown before the change order is checked. The nested
                    // branches narrow them down, and a null change order hides them at 851. An
                    // unlisted change status leaves all three visible.
                    tvConfirmChangePriceCheckin.setVisibility(View.VISIBLE);
                    tvMorePriceCheckin.setVisibility(View.VISIBLE);
                    llChangePrice.setVisibility(View.VISIBLE);


                    if (detailVO.getChangeOrder() != null) {
                        if ("00".equals(detailVO.getChangeOrder().getStatus())) {//保存
                            tvContactStewardCheckin.setVisibility(View.VISIBLE);//选中
                            tvRevokeChangeCheckin.setVisibility(View.GONE);//灰
                            vLine1Checkin.setVisibility(View.GONE);
                            vLine2Checkin.setVisibility(View.GONE);


                            tvCancelChangeOrderCheckin.setVisibility(View.GONE);//灰
                            tvConfirmChangePriceCheckin.setVisibility(View.GONE);
                            tvMorePriceCheckin.setVisibility(View.GONE);
                            llChangePrice.setVisibility(View.GONE);

                        } else if ("01".equals(detailVO.getChangeOrder().getStatus())) {//提交
                            tvContactStewardCheckin.setVisibility(View.VISIBLE);//选中
                            tvRevokeChangeCheckin.setVisibility(View.VISIBLE);//灰
                            vLine1Checkin.setVisibility(View.VISIBLE);

                            tvCancelChangeOrderCheckin.setVisibility(View.GONE);//灰
                            llChangePrice.setVisibility(View.GONE);
                            // This follows the same sign rule as the wait-checkin layout, with
                            // vLine2Checkin standing in for vLine3WaitCheckin.
                            if (StringUtils.isNotNull(detailVO.getChangeOrder().getOrigin_total_pay_price())) {
                                BigDecimal jine = new BigDecimal(detailVO.getChangeOrder().getOrigin_total_pay_price());
                                BigDecimal zhengshu = new BigDecimal(detailVO.getChangeOrder().getOrigin_total_pay_price()).abs();
                                if (jine.compareTo(new BigDecimal("0")) > 0) {//需要补款
                                    tvRoomerActionState.setText("请支付产生的费用");
                                    tvConfirmChangePriceCheckin.setVisibility(View.GONE);
                                    vLine2Checkin.setVisibility(View.VISIBLE);
                                    // Together with 673, this is where setViewStatus shows
                                    // tvMorePriceCheckin.
                                    tvMorePriceCheckin.setVisibility(View.VISIBLE);
                                    // The third place the timer is scheduled, for the checked-in
                                    // layout when a submitted change needs extra payment. The task
                                    // must not already have been scheduled at 211 or 375.
                                    timer.schedule(task, 1000, 1000);

                                    llChangePrice.setVisibility(View.VISIBLE);

                                    llGiftCard.setVisibility(View.VISIBLE);
                                    llGiftCardPrice.setVisibility(View.GONE);
                                    llDiscountPrice.setVisibility(View.GONE);
                                    tvChangePriceTitle.setText("您还需支付的金额");
                                    tvChangePrice.setText(zhengshu.doubleValue() + "");

                                } else if (jine.compareTo(new BigDecimal("0")) < 0) {//需要退款
                                    tvRoomerActionState.setText("请确认退款金额");
                                    vLine2Checkin.setVisibility(View.VISIBLE);
                                    tvConfirmChangePriceCheckin.setVisibility(View.VISIBLE);
                                    tvMorePriceCheckin.setVisibility(View.GONE);
                                    llChangePrice.setVisibility(View.VISIBLE);
                                    tvChangePriceTitle.setText("退款金额");
                                    tvChangePrice.setText(zhengshu.doubleValue() + "");


                                } else {
                                    tvRoomerActionState.setText("您的订单无需支付和退款，订单已经成功更改");
                                    tvConfirmChangePriceCheckin.setVisibility(View.GONE);
                                    tvMorePriceCheckin.setVisibility(View.GONE);
                                    llChangePrice.setVisibility(View.GONE);

                                    tvContactStewardCheckin.setVisibility(View.VISIBLE);//选中
                                    tvRevokeChangeCheckin.setVisibility(View.GONE);//灰
                                    vLine1Checkin.setVisibility(View.VISIBLE);

                                    tvCancelChangeOrderCheckin.setVisibility(View.VISIBLE);//灰
                                    vLine2Checkin.setVisibility(View.GONE);

                                }
                            } else {
                                // A missing amount is handled like a zero difference: no price
                                // panel, and the cancel or change entry comes back.
                                tvRoomerActionState.setText("您申请的订单无...");
                                tvConfirmChangePriceCheckin.setVisibility(View.GONE);
                                tvMorePriceCheckin.setVisibility(View.GONE);
                                llChangePrice.setVisibility(View.GONE);

                                tvContactStewardCheckin.setVisibility(View.VISIBLE);//选中
                                tvRevokeChangeCheckin.setVisibility(View.GONE);//灰
                                vLine1Checkin.setVisibility(View.VISIBLE);

                                tvCancelChangeOrderCheckin.setVisibility(View.VISIBLE);//灰
                                vLine2Checkin.setVisibility(View.GONE);
                            }

                        } else if ("02".equals(detailVO.getChangeOrder().getStatus())) {//确认
                            tvRoomerActionState.setText("您已确认并认可费用，订单已成功更改");
                            tvContactStewardCheckin.setVisibility(View.VISIBLE);//选中
                            tvRevokeChangeCheckin.setVisibility(View.GONE);//灰
                            vLine1Checkin.setVisibility(View.VISIBLE);

                            tvCancelChangeOrderCheckin.setVisibility(View.VISIBLE);//灰
                            tvConfirmChangePriceCheckin.setVisibility(View.GONE);
                            tvMorePriceCheckin.setVisibility(View.GONE);
                            llChangePrice.setVisibility(View.GONE);
                            vLine2Checkin.setVisibility(View.GONE);
                            // A positive amount here is titled "支付的金额", not the "您支付的金额" used in
                            // the "20" change branch.
                            if (StringUtils.isNotNull(detailVO.getChangeOrder().getOrigin_total_pay_price())) {
                                BigDecimal jine = new BigDecimal(detailVO.getChangeOrder().getOrigin_total_pay_price());
                                BigDecimal zhengshu = new BigDecimal(detailVO.getChangeOrder().getOrigin_total_pay_price()).abs();
                                if (jine.compareTo(new BigDecimal("0")) > 0) {
                                    tvRoomerActionState.setText("您已确认并认可...");
                                    llChangePrice.setVisibility(View.VISIBLE);
                                    tvChangePriceTitle.setText("支付的金额");
                                    tvChangePrice.setText(zhengshu.doubleValue() + "");
                                } else if (jine.compareTo(new BigDecimal("0")) < 0) {
                                    tvRoomerActionState.setText("您已确认并认可...");
                                    llChangePrice.setVisibility(View.VISIBLE);
                                    tvChangePriceTitle.setText("退款金额");
                                    tvChangePrice.setText(zhengshu.doubleValue() + "");
                                } else {
                                    tvRoomerActionState.setText("您申请的订单无...");
                                    llChangePrice.setVisibility(View.GONE);
                                }
                            } else {
                                // A missing amount shows the no-payment text and keeps the price
                                // panel hidden.
                                tvRoomerActionState.setText("您的订单无需支付和退款，订单已经成功更改");
                                llChangePrice.setVisibility(View.GONE);
                            }

                        } else if ("20".equals(detailVO.getChangeOrder().getStatus())) {//房东确认
                            tvRoomerActionState.setText("您已确认并认可...");
                            tvContactStewardCheckin.setVisibility(View.VISIBLE);//选中
                            tvRevokeChangeCheckin.setVisibility(View.GONE);//灰
                            vLine1Checkin.setVisibility(View.VISIBLE);

                            tvCancelChangeOrderCheckin.setVisibility(View.VISIBLE);//灰

                            tvConfirmChangePriceCheckin.setVisibility(View.GONE);
                            vLine2Checkin.setVisibility(View.GONE);

                            tvMorePriceCheckin.setVisibility(View.GONE);
                            llChangePrice.setVisibility(View.GONE);
                            if (StringUtils.isNotNull(detailVO.getChangeOrder().getOrigin_total_pay_price())) {
                                BigDecimal jine = new BigDecimal(detailVO.getChangeOrder().getOrigin_total_pay_price());
                                BigDecimal zhengshu = new BigDecimal(detailVO.getChangeOrder().getOrigin_total_pay_price()).abs();
                                if (jine.compareTo(new BigDecimal("0")) > 0) {
                                    tvRoomerActionState.setText("您已确认并认可...");
                                    llChangePrice.setVisibility(View.VISIBLE);
                                    tvChangePriceTitle.setText("您支付的金额");
                                    tvChangePrice.setText(zhengshu.doubleValue() + "");
                                } else if (jine.compareTo(new BigDecimal("0")) < 0) {
                                    tvRoomerActionState.setText("您已确认并认可...");
                                    llChangePrice.setVisibility(View.VISIBLE);
                                    tvChangePriceTitle.setText("退款金额");
                                    tvChangePrice.setText(zhengshu.doubleValue() + "");
                                } else {
                                    tvRoomerActionState.setText("您申请的订单无...");
                                    llChangePrice.setVisibility(View.GONE);
                                }
                            } else {
                                llChangePrice.setVisibility(View.GONE);
                            }
                        } else if ("90".equals(detailVO.getChangeOrder().getStatus())) {//撤销
                            llRoomerAction.setVisibility(View.GONE);
                            tvRoomerActionState.setText("您已取消更改");
                            tvContactStewardCheckin.setVisibility(View.VISIBLE);//选中
                            tvRevokeChangeCheckin.setVisibility(View.GONE);//灰
                            vLine1Checkin.setVisibility(View.VISIBLE);
                            tvCancelChangeOrderCheckin.setVisibility(View.VISIBLE);//灰


                            tvConfirmChangePriceCheckin.setVisibility(View.GONE);
                            vLine2Checkin.setVisibility(View.GONE);

                            tvMorePriceCheckin.setVisibility(View.GONE);
                            llChangePrice.setVisibility(View.GONE);
                        } else if ("91".equals(detailVO.getChangeOrder().getStatus())) {//拒绝
                            llRoomerAction.setVisibility(View.VISIBLE);
                            tvRoomerActionState.setText("房东拒绝了您的更改申请");


                            tvContactStewardCheckin.setVisibility(View.VISIBLE);//选中
                            tvRevokeChangeCheckin.setVisibility(View.GONE);//灰
                            vLine1Checkin.setVisibility(View.VISIBLE);
                            tvCancelChangeOrderCheckin.setVisibility(View.VISIBLE);//灰


                            tvConfirmChangePriceCheckin.setVisibility(View.GONE);
                            vLine2Checkin.setVisibility(View.GONE);

                            tvMorePriceCheckin.setVisibility(View.GONE);
                            llChangePrice.setVisibility(View.GONE);
                        }
                    } else {
                        tvConfirmChangePriceCheckin.setVisibility(View.GONE);
                        tvMorePriceCheckin.setVisibility(View.GONE);
                        llChangePrice.setVisibility(View.GONE);
                    }

                } else if ("20".equals(detailVO.getOrder().getCancel_edit_flag())) {
                    llRoomerAction.setVisibility(View.VISIBLE);
                    tvRoomerAction.setText("订单处理进度");
                    tvContactStewardCheckin.setVisibility(View.VISIBLE);//选中
                    tvRevokeChangeCheckin.setVisibility(View.GONE);//灰
                    vLine1Checkin.setVisibility(View.VISIBLE);
                    tvCancelChangeOrderCheckin.setVisibility(View.VISIBLE);//灰


                    tvConfirmChangePriceCheckin.setVisibility(View.GONE);

                    tvMorePriceCheckin.setVisibility(View.GONE);
                    llChangePrice.setVisibility(View.GONE);
                    // For flag "20", change statuses "00" and "01" change nothing and keep the
                    // layout set at 857 to 868.
                    if (detailVO.getChangeOrder() != null) {
                        if ("00".equals(detailVO.getChangeOrder().getStatus())) {//保存

                        } else if ("01".equals(detailVO.getChangeOrder().getStatus())) {//提交

                        } else if ("02".equals(detailVO.getChangeOrder().getStatus())) {//确认
                            tvRoomerActionState.setText("您已确认并认可费用，订单已成功更改");
                            tvContactStewardCheckin.setVisibility(View.VISIBLE);//选中
                            tvRevokeChangeCheckin.setVisibility(View.GONE);//灰
                            vLine1Checkin.setVisibility(View.VISIBLE);
                            tvCancelChangeOrderCheckin.setVisibility(View.VISIBLE);//灰
                            vLine2Checkin.setVisibility(View.GONE);


                            tvConfirmChangePriceCheckin.setVisibility(View.GONE);

                            tvMorePriceCheckin.setVisibility(View.GONE);
                            llChangePrice.setVisibility(View.GONE);
                            // There is no else branch here. A missing amount keeps llChangePrice
                            // hidden from 886 and the state text from 875.
                            if (StringUtils.isNotNull(detailVO.getChangeOrder().getOrigin_total_pay_price())) {
                                BigDecimal jine = new BigDecimal(detailVO.getChangeOrder().getOrigin_total_pay_price());
                                BigDecimal zhengshu = new BigDecimal(detailVO.getChangeOrder().getOrigin_total_pay_price()).abs();
                                if (jine.compareTo(new BigDecimal("0")) > 0) {
                                    tvRoomerActionState.setText("您已确认并认可...");
                                    llChangePrice.setVisibility(View.VISIBLE);
                                    tvChangePriceTitle.setText("支付的金额");
                                    tvChangePrice.setText(zhengshu.doubleValue() + "");
                                } else if (jine.compareTo(new BigDecimal("0")) < 0) {
                                    tvRoomerActionState.setText("您已确认并认可...");
                                    llChangePrice.setVisibility(View.VISIBLE);
                                    tvChangePriceTitle.setText("退款金额");
                                    tvChangePrice.setText(zhengshu.doubleValue() + "");
                                } else {
                                    tvRoomerActionState.setText("您申请的订单无...");
                                    llChangePrice.setVisibility(View.GONE);
                                }
                            }
                        } else if ("20".equals(detailVO.getChangeOrder().getStatus())) {//房东确认
                            tvRoomerActionState.setText("您已确认并认可...");
                            tvContactStewardCheckin.setVisibility(View.VISIBLE);//选中
                            tvRevokeChangeCheckin.setVisibility(View.GONE);//灰
                            vLine1Checkin.setVisibility(View.VISIBLE);
                            tvCancelChangeOrderCheckin.setVisibility(View.VISIBLE);//灰
                            vLine2Checkin.setVisibility(View.GONE);


                            tvConfirmChangePriceCheckin.setVisibility(View.GONE);

                            tvMorePriceCheckin.setVisibility(View.GONE);
                            llChangePrice.setVisibility(View.GONE);
                            // There is no else branch here either, so a missing amount keeps the
                            // hidden panel and the text from 906.
                            if (StringUtils.isNotNull(detailVO.getChangeOrder().getOrigin_total_pay_price())) {
                                BigDecimal jine = new BigDecimal(detailVO.getChangeOrder().getOrigin_total_pay_price());
                                BigDecimal zhengshu = new BigDecimal(detailVO.getChangeOrder().getOrigin_total_pay_price()).abs();
                                if (jine.compareTo(new BigDecimal("0")) > 0) {
                                    tvRoomerActionState.setText("您已确认并认可...");
                                    llChangePrice.setVisibility(View.VISIBLE);
                                    tvChangePriceTitle.setText("您支付的金额");
                                    tvChangePrice.setText(zhengshu.doubleValue() + "");
                                } else if (jine.compareTo(new BigDecimal("0")) < 0) {
                                    tvRoomerActionState.setText("您已确认并认可...");
                                    llChangePrice.setVisibility(View.VISIBLE);
                                    tvChangePriceTitle.setText("退款金额");
                                    tvChangePrice.setText(zhengshu.doubleValue() + "");
                                } else {
                                    tvRoomerActionState.setText("您申请的订单无...");
                                    llChangePrice.setVisibility(View.GONE);
                                }
                            }
                        } else if ("90".equals(detailVO.getChangeOrder().getStatus())) {//撤销
                            llRoomerAction.setVisibility(View.GONE);
                            tvRoomerActionState.setText("您已取消更改");
                            tvContactStewardCheckin.setVisibility(View.VISIBLE);//选中
                            tvRevokeChangeCheckin.setVisibility(View.GONE);//灰
                            vLine1Checkin.setVisibility(View.VISIBLE);
                            tvCancelChangeOrderCheckin.setVisibility(View.VISIBLE);//灰
                            vLine2Checkin.setVisibility(View.GONE);


                            tvConfirmChangePriceCheckin.setVisibility(View.GONE);

                            tvMorePriceCheckin.setVisibility(View.GONE);
                            llChangePrice.setVisibility(View.GONE);
                        } else if ("91".equals(detailVO.getChangeOrder().getStatus())) {//拒绝
                            llRoomerAction.setVisibility(View.VISIBLE);
                            tvRoomerActionState.setText("房东拒绝了您的...");
                            tvContactStewardCheckin.setVisibility(View.VISIBLE);//选中
                            tvRevokeChangeCheckin.setVisibility(View.GONE);//灰
                            vLine1Checkin.setVisibility(View.VISIBLE);
                            tvCancelChangeOrderCheckin.setVisibility(View.VISIBLE);//灰
                            vLine2Checkin.setVisibility(View.GONE);


                            tvConfirmChangePriceCheckin.setVisibility(View.GONE);

                            tvMorePriceCheckin.setVisibility(View.GONE);
                            llChangePrice.setVisibility(View.GONE);
                        }
                    } else {
                        tvConfirmChangePriceCheckin.setVisibility(View.GONE);
                        tvMorePriceCheckin.setVisibility(View.GONE);
                        llChangePrice.setVisibility(View.GONE);
                    }
                }
            }else{
                llRoomerAction.setVisibility(View.GONE);
            }


        } else if ("20".equals(status)) {
            // Status "20" leaves llOrderStatus visible from the reset and highlights the
            // wait-comment step.
            tvStatusWaitComment.setTextColor(getResources().getColor(R.color.order_color));
            llStatusWaitComment.setVisibility(View.VISIBLE);



            llRoomerAction.setVisibility(View.GONE);
            llCancelPrice.setVisibility(View.GONE);//取消
            llChangePrice.setVisibility(View.GONE);//更改
            // A null comment info means the order has no comment yet, so the wait-comment block
            // shows. Otherwise the comment panel replaces it.
            if(detailVO.getOrderCommentInfo()==null){
                llStatusWaitComment.setVisibility(View.VISIBLE);
                llCommentPannel.setVisibility(View.GONE);
            }else{
                llStatusWaitComment.setVisibility(View.GONE);
                llCommentPannel.setVisibility(View.VISIBLE);
            }
        } else if ("21".equals(status)) {
            // Status "21" hides the whole status row but still shows the comment panel or the
            // wait-comment block by the same comment info rule as "20".
            llOrderStatus.setVisibility(View.GONE);

            llRoomerAction.setVisibility(View.GONE);
            tvStatusWaitComment.setTextColor(getResources().getColor(R.color.order_color));
            llStatusWaitComment.setVisibility(View.VISIBLE);


            llCancelPrice.setVisibility(View.GONE);//取消
            llChangePrice.setVisibility(View.GONE);//更改
            if(detailVO.getOrderCommentInfo()==null){
                llStatusWaitComment.setVisibility(View.VISIBLE);
                llCommentPannel.setVisibility(View.GONE);
            }else{
                llStatusWaitComment.setVisibility(View.GONE);
                llCommentPannel.setVisibility(View.VISIBLE);
            }
        } else if ("91".equals(status)) {


            // Status "91" hides the status row and every price row except llOrderPrice, which
            // stays visible from the reset.
            llOrderStatus.setVisibility(View.GONE);
            llRoomerAction.setVisibility(View.VISIBLE);
            llChangePrice.setVisibility(View.GONE);
            llCancelPrice.setVisibility(View.GONE);
            tvRoomerAction.setText("房东拒绝订单");
            // The state text is cleared first so a reason from an earlier call isn't kept when
            // this order has none.
            tvRoomerActionState.setText("");

            llReadPrice.setVisibility(View.GONE);
            llGiftCardPrice.setVisibility(View.GONE);
            llDiscountPrice.setVisibility(View.GONE);
            // A reason is appended only when present, after the "拒绝原因:" prefix.
            if(StringUtils.isNotNull(detailVO.getOrder().getRejectReason())){
                tvRoomerActionState.setText("拒绝原因:"+detailVO.getOrder().getRejectReason());
            }
        } else if ("90".equals(status)) {
            // Status "90" hides the status row, all price rows and both extra panels. It sets
            // llRoomerAction only for flag "20", so otherwise the row keeps its earlier state.
            llOrderStatus.setVisibility(View.GONE);
            llCancelPrice.setVisibility(View.GONE);
            llChangePrice.setVisibility(View.GONE);

            llOrderPrice.setVisibility(View.GONE);
            llReadPrice.setVisibility(View.GONE);
            llGiftCardPrice.setVisibility(View.GONE);
            llDiscountPrice.setVisibility(View.GONE);
            // Only flags "01", "10", "02" and "20" change the progress texts. Any other flag
            // leaves them as they were.
            if ("01".equals(detailVO.getOrder().getCancel_edit_flag())) {//房东未处理订单
            tvRoomerAction.setText("订单处理进度");
            tvRoomerActionState.setText("等待房东确认");
            llStatusWaitComfirm.setVisibility(View.GONE);
            if(detailVO.getCancelOrder()!=null) {
                // isShen becomes true only when refound_amount is present, and that alone decides
                // whether the cancel panel shows. The amount texts are filled either way.
                boolean isShen = false;
                if(StringUtils.isNotNull(detailVO.getCancelOrder().getRefound_amount())){
                    isShen = true;
                }
                if(isShen){
                    llCancelPrice.setVisibility(View.VISIBLE);
                }else{
                    llCancelPrice.setVisibility(View.GONE);
                }
                tvCancelRefundFee.setText(MathUtils.scale2Long2Double(detailVO.getCancelOrder().getRefound_amount(), 1));
                tvCancelRefundPrice.setText(MathUtils.scale2Long2Double(detailVO.getCancelOrder().getRefound_fee(), 1));
                tvCancelTotalPayPrice.setText(MathUtils.scale2Long2Double(detailVO.getOrder().getTotal_pay_price(), 1));
            }else{
                llCancelPrice.setVisibility(View.GONE);
                tvCancelRefundFee.setText("");
                tvCancelTotalPayPrice.setText("");
                tvCancelRefundPrice.setText("");
            }
            }else if ("10".equals(detailVO.getOrder().getCancel_edit_flag())) {//房东已处理订单
                llOrderStatus.setVisibility(View.GONE);
                tvRoomerAction.setText("订单处理进度");
                tvRoomerActionState.setText("房东已同意您的取消申请");
                llStatusWaitComfirm.setVisibility(View.GONE);
                // The panel is shown first, and the checks below set its final visibility. A
                // missing cancel order or refund amount hides it again.
                llCancelPrice.setVisibility(View.VISIBLE);
                if(detailVO.getCancelOrder()!=null) {
                   boolean isShen = false;
                    if(StringUtils.isNotNull(detailVO.getCancelOrder().getRefound_amount())){
                        isShen = true;
                    }
                    if(isShen){
                        // With a refund amount the state text becomes the confirmation message.
                        // Without one it stays as the landlord's approval.
                        tvRoomerActionState.setText("您已确认并认可...");
                        llCancelPrice.setVisibility(View.VISIBLE);
                    }else{
                        tvRoomerActionState.setText("房东已同意您的取消申请");
                        llCancelPrice.setVisibility(View.GONE);
                    }
                    tvCancelRefundFee.setText(MathUtils.scale2Long2Double(detailVO.getCancelOrder().getRefound_amount(), 1));
                    tvCancelRefundPrice.setText(MathUtils.scale2Long2Double(detailVO.getCancelOrder().getRefound_fee(), 1));
                    tvCancelTotalPayPrice.setText(MathUtils.scale2Long2Double(detailVO.getOrder().getTotal_pay_price(), 1));
                }else{
                    llCancelPrice.setVisibility(View.GONE);
                    tvCancelRefundFee.setText("");
                    tvCancelTotalPayPrice.setText("");
                    tvCancelRefundPrice.setText("");
                }
            }else if("02".equals(detailVO.getOrder().getCancel_edit_flag())) {
                tvRoomerAction.setText("订单处理进度");
                tvRoomerActionState.setText("等待房东确认");
                llStatusWaitComfirm.setVisibility(View.VISIBLE);
            }else if("20".equals(detailVO.getOrder().getCancel_edit_flag())){
                tvRoomerAction.setText("订单处理进度");
                tvRoomerActionState.setText("房东已确认");
                // Flag "20" sets the progress texts and then hides the row that holds them.
                llRoomerAction.setVisibility(View.GONE);
                llStatusWaitComfirm.setVisibility(View.VISIBLE);
            }
        }
    }

}
