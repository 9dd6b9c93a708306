package com.talnefen.one.android.activity.order.hotel;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import com.talnefen.one.android.R;
import com.talnefen.one.android.activity.BaseRXAndroidActivity;
import com.talnefen.one.android.adapter.recyclerview.CommonAdapter;
import com.talnefen.one.android.adapter.recyclerview.base.ViewHolder;
import com.talnefen.one.android.model.CodeNameModel;
import com.talnefen.one.android.network.model.CouponOrBenefitVO;
import com.talnefen.one.android.network.model.HotelGuestOrderDetailVO;
import com.talnefen.one.android.network.model.HotelGuestOrderRoomVO;
import com.talnefen.one.android.network.responsebean.CalcOrderPriceBean;
import com.talnefen.one.android.util.DateUtils;
import com.talnefen.one.android.util.StringUtils;
import com.hedgehog.ratingbar.RatingBar;
import com.makeramen.roundedimageview.RoundedImageView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Order detail screen for one hotel order, loaded by orderId. While visible it shows a payment
 * countdown on the pay button that matches the order and change-order state.
 */
public class HotelOrderDetailActivity extends BaseRXAndroidActivity implements View.OnClickListener {

    private CalcOrderPriceBean calcOrderPriceBean;

    private HotelGuestOrderDetailVO detailVO;

    /**
     * 用户进入此页面时传过来的订单ID
     */
    private String orderId;

    private ArrayList<HotelGuestOrderRoomVO> roomVOs;

    /**
     * 优惠券或优惠政策
     */
    @BindView(R.id.ll_coupon_or_benefit)
    LinearLayout llCouponOrBenefit;
    @BindView(R.id.tv_coupon_or_benefit_title)
    TextView tvCouponOrBenefitTitle;
    @BindView(R.id.tv_coupon_or_benefit_desc)
    TextView tvCouponOrBenefitDesc;


    /**
     * 礼品卡
     */
    @BindView(R.id.ll_gift_card)
    LinearLayout llGiftCard;
    @BindView(R.id.tv_gift_card_desc)
    TextView tvGiftCardDesc;
    @BindView(R.id.ll_gift_card_price)
    LinearLayout llGiftCardPrice;
    @BindView(R.id.tv_gift_card_price)
    TextView tvGiftCardPrice;

    @BindView(R.id.iv_arrow_roomer_action)
    ImageView ivArrowRoomerAction;
    @BindView(R.id.ll_cancel_price)
    LinearLayout llCancelPrice;
    @BindView(R.id.ll_change_price)
    LinearLayout llChangePrice;
    @BindView(R.id.ll_checkin_rooms)
    LinearLayout llCheckinRooms;
    @BindView(R.id.ll_comment_pannel)
    LinearLayout llCommentPannel;
    @BindView(R.id.ll_discount_price)
    LinearLayout llDiscountPrice;
    @BindView(R.id.ll_order_price)
    LinearLayout llOrderPrice;
    @BindView(R.id.ll_order_status)
    LinearLayout llOrderStatus;
    @BindView(R.id.ll_real_price)
    LinearLayout llReadPrice;
    @BindView(R.id.ll_roomer_action)
    LinearLayout llRoomerAction;
    @BindView(R.id.ll_status_checkin)
    LinearLayout llStatusCheckin;
    @BindView(R.id.ll_status_wait_checkin)
    LinearLayout llStatusWaitCheckin;
    @BindView(R.id.ll_status_wait_comfirm)
    LinearLayout llStatusWaitComfirm;
    @BindView(R.id.ll_status_wait_comment)
    LinearLayout llStatusWaitComment;
    @BindView(R.id.ll_status_wait_pay)
    LinearLayout llStatusWaitPay;
    @BindView(R.id.riv_hotel)
    RoundedImageView rivHotel;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_cancel_change_order_checkin)
    TextView tvCancelChangeOrderCheckin;
    @BindView(R.id.tv_cancel_change_order_wait_checkin)
    TextView tvCancelChangeOrderWaitCheckin;
    @BindView(R.id.tv_cancel_change_order_wait_confirm)
    TextView tvCancelChangeOrderWaitConfirm;
    @BindView(R.id.tv_cancel_change_order_wait_pay)
    TextView tvCancelChangeOrderWaitPay;
    @BindView(R.id.tv_cancel_refund_fee)
    TextView tvCancelRefundFee;
    @BindView(R.id.tv_cancel_refund_price)
    TextView tvCancelRefundPrice;
    @BindView(R.id.tv_cancel_total_pay_price)
    TextView tvCancelTotalPayPrice;
    @BindView(R.id.tv_change_price)
    TextView tvChangePrice;
    @BindView(R.id.tv_change_price_title)
    TextView tvChangePriceTitle;
    @BindView(R.id.tv_checkin_wait_checkin)
    TextView tvCheckinWaitCheckin;
    @BindView(R.id.tv_confirm_cancel_price_wait_checkin)
    TextView tvConfirmCancelPriceWaitCheckin;
    @BindView(R.id.tv_confirm_change_price_checkin)
    TextView tvConfirmChangePriceCheckin;
    @BindView(R.id.tv_confirm_change_price_wait_checkin)
    TextView tvConfirmChangePriceWaitCheckin;
    @BindView(R.id.tv_contact_phone)
    TextView tvContactPhone;
    @BindView(R.id.tv_contact_steward_checkin)
    TextView tvContactStewardCheckin;
    @BindView(R.id.tv_contact_steward_wait_checkin)
    TextView tvContactStewardWaitCheckin;
    @BindView(R.id.tv_discount_price)
    TextView tvDiscountPrice;
    @BindView(R.id.tv_hotel_name)
    TextView tvHotelName;
    @BindView(R.id.tv_immediate_pay_wait_pay)
    TextView tvImmediatePayWaitPay;
    @BindView(R.id.tv_more_price_checkin)
    TextView tvMorePriceCheckin;
    @BindView(R.id.tv_more_price_wait_checkin)
    TextView tvMorePriceWaitCheckin;
    @BindView(R.id.tv_order_price)
    TextView tvOrderPrice;
    @BindView(R.id.tv_real_price)
    TextView tvRealPrice;
    @BindView(R.id.tv_revoke_change_checkin)
    TextView tvRevokeChangeCheckin;
    @BindView(R.id.tv_revoke_change_wait_checkin)
    TextView tvRevokeChangeWaitCheckin;
    @BindView(R.id.tv_room_price)
    TextView tvRoomPrice;
    @BindView(R.id.tv_room_style)
    TextView tvRoomStyle;
    @BindView(R.id.tv_room_tag)
    TextView tvRoomTag;
    @BindView(R.id.tv_roomer_action)
    TextView tvRoomerAction;
    @BindView(R.id.tv_roomer_action_state)
    TextView tvRoomerActionState;
    @BindView(R.id.tv_status_checkin)
    TextView tvStatusCheckin;
    @BindView(R.id.tv_status_wait_checkin)
    TextView tvStatusWaitCheckin;
    @BindView(R.id.tv_status_wait_comfirm)
    TextView tvStatusWaitComfirm;
    @BindView(R.id.tv_status_wait_comment)
    TextView tvStatusWaitComment;
    @BindView(R.id.tv_status_wait_pay)
    TextView tvStatusWaitPay;
    @BindView(R.id.v_line1_checkin)
    View vLine1Checkin;
    @BindView(R.id.v_line1_wait_checkin)
    View vLine1WaitCheckin;
    @BindView(R.id.v_line1_wait_pay)
    View vLine1WaitPay;
    @BindView(R.id.v_line2_checkin)
    View vLine2Checkin;
    @BindView(R.id.v_line2_wait_checkin)
    View vLine2WaitCheckin;
    @BindView(R.id.v_line3_wait_checkin)
    View vLine3WaitCheckin;

    @BindView(R.id.tv_comment_wait_comment)
    TextView tvCommentWaitComment;

    @BindView(R.id.rb_environment)
    RatingBar rbEnvironment;
    @BindView(R.id.rb_service)
    RatingBar rbService;
    @BindView(R.id.rb_tidy)
    RatingBar rbTidy;
    @BindView(R.id.rb_all)
    RatingBar rbAll;
    @BindView(R.id.rv_impression)
    RecyclerView rvimpression;
    private ImpressAdatper impressAdatper;
    @BindView(R.id.et_command)
    EditText etCommand;

    /**
     * 保存待确认已经选中的优惠券或优惠政策
     */
    private CouponOrBenefitVO selectCouponOrBenefitVO;

    private ArrayList<CodeNameModel> impresses;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotel_order_detail);
        ButterKnife.bind(this);
        // The order ID comes from the "orderId" intent extra. It is null if the caller did not put
        // it.
        orderId = getIntent().getStringExtra("orderId");
        roomVOs = new ArrayList<>();
        impresses = new ArrayList<>();
        // Impression tags are laid out four per row.
        rvimpression.setLayoutManager(new GridLayoutManager(this, 4));
        // The adapter is built over the impresses list and attached before any data arrives, so
        // the grid starts empty.
        impressAdatper = new ImpressAdatper(this,impresses);
        rvimpression.setAdapter(impressAdatper);
        //设置标题栏
        initTitle();
        //设置页面显示状态
        setViewStatus("");
        //关联房间列表
        initCheckinRoomsList();
        //初始化点击事件
        initClick();
        // Types "01" and "02" both show the 优惠政策 title, and "03" shows 优惠券. Any other type leaves
        // both texts as the layout set them. With no selection the title falls back to 优惠券 with an
        // empty description.
        if(selectCouponOrBenefitVO != null){
            if("01".equals(selectCouponOrBenefitVO.getType())){
                tvCouponOrBenefitTitle.setText("优惠政策");
                tvCouponOrBenefitDesc.setText(selectCouponOrBenefitVO.getDesc());
            } else if("02".equals(selectCouponOrBenefitVO.getType())){
                tvCouponOrBenefitTitle.setText("优惠政策");
                tvCouponOrBenefitDesc.setText(selectCouponOrBenefitVO.getDesc());
            } else if("03".equals(selectCouponOrBenefitVO.getType())){
                tvCouponOrBenefitTitle.setText("优惠券");
                tvCouponOrBenefitDesc.setText(selectCouponOrBenefitVO.getDesc());
            }
        } else {
            tvCouponOrBenefitTitle.setText("优惠券");
            tvCouponOrBenefitDesc.setText("");
        }
    }

    /**
     * Each impression cell shows only the model's name.
     */
    private class ImpressAdatper extends CommonAdapter<CodeNameModel> {

        public ImpressAdatper(Context context, List<CodeNameModel> datas) {
            super(context, R.layout.adapter_order_detail_comment_grid_list_item, datas);
        }

        @Override
        protected void convert(ViewHolder holder, CodeNameModel model, int position) {
            holder.setText(R.id.tv_comment_impress_item_name, model.getName());
        }
    }

    /**
     * 设置标题栏
     */
    private void initTitle() {
        setTitle("订单详情");
        //返回按钮事件
        initBack();
        //联系客服
        setRightText("联系客服").setOnClickListener(this);
    }


    TimerTask task = null;

    /**
     * Data is reloaded and a fresh timer is built on every resume. onPause clears them, so each
     * visible period has its own timer.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getData();
        initTimer();
    }


    /**
     * 创建定时器及刷新支付倒计时的任务
     */
    public void initTimer() {
        // A new Timer starts its own background thread. clearTimer must have run on the old one
        // first, or its thread and tasks keep running.
        timer = new Timer();
        task = new TimerTask() {
            @Override
            public void run() {
                // TimerTask runs on the Timer's background thread, and views may only be changed
                // on the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //当前时间
                        long time = System.currentTimeMillis();
                        //订单是待支付
                        if("01".equals(detailVO.getOrder().getStatus()) && StringUtils.isNull(detailVO.getOrder().getCancel_edit_flag())){
                            // This branch is for status "01" with no cancel/edit flag, which is
                            // awaiting payment. The countdown is measured from the steward confirm
                            // time, and 60 is passed as the time limit to getOrderSurplusTimeMMSS.
                            Date steward_confirm_date = DateUtils.getDateFromYYYYMMDDHHMMSS(detailVO.getOrder().getSteward_confirm_date());
                            // This is the current time minus the confirm time, in milliseconds.
                            // For example, a confirm at 10:00:00 read at 10:05:00 gives 300000.
                            // Only a negative result switches the label to 支付超时.
                            long resetTime = time - steward_confirm_date.getTime();
                            tvImmediatePayWaitPay.setText("立即支付 (" + DateUtils.getOrderSurplusTimeMMSS(detailVO.getOrder().getSteward_confirm_date(),60) + ")");
                            if(resetTime < 0){//支付超时
                                // Cancelling the Timer stops every task on it, so no other
                                // countdown label is updated after this.
                                timer.cancel();
                                tvImmediatePayWaitPay.setText("支付超时");
                            }
                        }else if("02".equals(detailVO.getOrder().getStatus())
                                && "22".equals(detailVO.getOrder().getCancel_edit_flag())
                                && detailVO.getChangeOrder() != null
                                && "01".equals(detailVO.getChangeOrder().getStatus())
                                && StringUtils.isNotNull(detailVO.getChangeOrder().getOrigin_total_pay_price())){
                            // This branch is for status "02" with cancel/edit flag "22" and a
                            // change order in status "01". The amount string is parsed as
                            // BigDecimal, and a non-numeric value throws NumberFormatException.
                            BigDecimal jine = new BigDecimal(detailVO.getChangeOrder().getOrigin_total_pay_price());
                            //有需要 追加的金额
                            if(jine.compareTo(new BigDecimal("0")) > 0){
                                Date steward_confirm_date = DateUtils.getDateFromYYYYMMDDHHMMSS(detailVO.getChangeOrder().getSteward_confirm_date());
                                long resetTime = time - steward_confirm_date.getTime();
                                tvMorePriceWaitCheckin.setText("立即支付 (" + DateUtils.getOrderSurplusTimeMMSS(detailVO.getChangeOrder().getSteward_confirm_date(),60) + ")");
                                if(resetTime < 0){//支付超时
                                    timer.cancel();
                                    tvMorePriceWaitCheckin.setText("支付超时");
                                }
                            }
                        }else if("03".equals(detailVO.getOrder().getStatus())
                                && "22".equals(detailVO.getOrder().getCancel_edit_flag())
                                && detailVO.getChangeOrder() != null
                                && "01".equals(detailVO.getChangeOrder().getStatus())
                                && StringUtils.isNotNull(detailVO.getChangeOrder().getOrigin_total_pay_price())){
                            // This is the same rule as the status "02" branch, but for order
                            // status "03". It writes to the check-in state's extra-payment label
                            // instead.
                            BigDecimal jine = new BigDecimal(detailVO.getChangeOrder().getOrigin_total_pay_price());
                            //有需要 追加的金额
                            if(jine.compareTo(new BigDecimal("0")) > 0){
                                Date steward_confirm_date = DateUtils.getDateFromYYYYMMDDHHMMSS(detailVO.getChangeOrder().getSteward_confirm_date());
                                long resetTime = time - steward_confirm_date.getTime();
                                tvMorePriceCheckin.setText("立即支付 (" + DateUtils.getOrderSurplusTimeMMSS(detailVO.getChangeOrder().getSteward_confirm_date(),60) + ")");
                                if(resetTime < 0){//支付超时
                                    timer.cancel();
                                    tvMorePriceCheckin.setText("支付超时");
                                }
                            }
                        }
                    }
                });
            }
        };
    }

//************************定时刷新数据结束**************************

    private Timer timer = null;

    /**
     * Stopping the timer here keeps the countdown from running while the screen is not visible.
     */
    @Override
    protected void onPause() {
        super.onPause();
        clearTimer();
    }

    /**
     * 清空定时器
     */
    private void clearTimer(){
        // The task is cancelled before the timer and both are nulled. A repeated call finds nulls
        // and does nothing.
        if(task != null){
            task.cancel();
            task = null;
        }
        if(timer != null){
            timer.cancel();
            timer = null;
        }
    }


    /**
     * Gift card fields start as empty strings rather than null.
     */
    private String giftCardId = "";
    private String giftCardAmount = "";

}
