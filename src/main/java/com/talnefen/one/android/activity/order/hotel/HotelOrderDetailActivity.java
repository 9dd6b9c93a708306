/*
 * Loads one hotel order by the id in the launching intent and builds its detail screen from the
 * server reply. onResume calls getData, which stores the reply in detailVO. setViewStatus then
 * uses it to choose which status panels, price rows and progress buttons show. getData also
 * rebuilds the guest rows, and when the order or its change order has status "01" it sends a
 * second request that recalculates the amount to pay. The one click handler reads the same
 * detailVO to start payment, open the cancel, change, coupon, gift card, comment and progress
 * screens, confirm refunds, or revoke a change. A successful confirm or revoke reloads the order.
 * A java.util.Timer refreshes the pay countdown each second: onResume creates it, setViewStatus
 * schedules it, and onPause tears it down.
 */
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
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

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
import com.andexert.expandablelayout.library.ExpandableLayout;
import com.melnenor.activity.GiftCardListActivity;
import com.melnenor.activity.PayByCardSuccessActivity;
import com.talnefen.one.android.activity.MainTabActivity;
import com.talnefen.one.android.activity.order.AddOrderCommentActivity;
import com.talnefen.one.android.activity.order.OrderCancelResultActivity;
import com.talnefen.one.android.activity.order.OrderProcessActivity;
import com.talnefen.one.android.activity.order.SelectCouponOrBenefitActivity;
import com.talnefen.one.android.constants.BedConstants;
import com.talnefen.one.android.constants.OrderCommentImpressConstant;
import com.talnefen.one.android.network.Network;
import com.talnefen.one.android.network.RequestUtils;
import com.talnefen.one.android.network.api.BaseTokenObserver;
import com.talnefen.one.android.network.model.BaseData;
import com.talnefen.one.android.network.model.BaseResp;
import com.talnefen.one.android.network.model.HotelGuestOrderBedVO;
import com.talnefen.one.android.network.model.HotelGuestOrderGuestVO;
import com.talnefen.one.android.network.model.OrderProcessVO;
import com.talnefen.one.android.network.requestbean.OrderRevokeChangeReqBean;
import com.talnefen.one.android.network.responsebean.GiftCardBean;
import com.talnefen.one.android.util.MathUtils;
import com.talnefen.one.android.util.NetImgUtil;
import com.talnefen.one.android.view.dialog.ActionSheetDialog;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Order detail screen for one hotel order, loaded by orderId. While visible it shows a payment
 * countdown on the pay button that matches the order and change-order state.
 *
 * Order detail screen for a hotel booking. Views are shown, hidden and filled in
 * according to the order status and any cancel, change or refund request.
 *
 * Hotel order detail screen. It takes results from the coupon, gift card and follow-up screens,
 * builds the progress timeline for a cancel or change request, and can revoke a pending change.
 *
 * Order detail screen for a hotel guest. One click handler serves the action buttons for every
 * order state: waiting for confirmation, waiting for payment, waiting for check-in and checked in.
 * Request codes 1109, 9999 and 1000 tell the picker, gift card and payment results apart.
 */
@SuppressWarnings({"NullableProblems", "unchecked"})
public class HotelOrderDetailActivity extends BaseRXAndroidActivity implements View.OnClickListener {

    // Holds the last successful reply of the price calculation made while loading an order that
    // awaits payment. Its orderprice replaces the real-price text, and a positive cardprice fills
    // the gift card description. It stays null until such a reply arrives and is overwritten on
    // each reload that reaches that request.
    private CalcOrderPriceBean calcOrderPriceBean;

    //酒店订单详情
    /**
     * This must be set before setViewStatus runs. The "20" and "21" branches read only
     * getOrderCommentInfo(), while every other status branch calls getOrder() and expects it to be
     * non-null.
     * This stays null until the order is loaded. Some cases check for null first, while others
     * read it directly.
     */
    private HotelGuestOrderDetailVO detailVO;

    /**
     * 用户进入此页面时传过来的订单ID
     * This is sent as the order id when cancelling. Payment and comments use
     * detailVO.getOrder().getId() instead.
     */
    private String orderId;

    // The rooms that initCheckinRoomsList draws. getData clears and refills it from
    // detailVO.getRooms(), leaving out some rooms that have a pending cancellation inside a change
    // (see the filter there). It is empty until the first successful load, so the call from
    // onCreate adds no rows.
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
    LinearLayout llCheckinRooms; // 入住人
    @BindView(R.id.ll_comment_pannel)
    LinearLayout llCommentPannel;
    @BindView(R.id.ll_discount_price)
    LinearLayout llDiscountPrice;
    @BindView(R.id.ll_order_price)
    LinearLayout llOrderPrice;
    //订单状态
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
    TextView tvCancelChangeOrderCheckin; // 入住中
    @BindView(R.id.tv_cancel_change_order_wait_checkin)
    TextView tvCancelChangeOrderWaitCheckin; // 等待入住
    @BindView(R.id.tv_cancel_change_order_wait_confirm)
    TextView tvCancelChangeOrderWaitConfirm; // 等待确认
    @BindView(R.id.tv_cancel_change_order_wait_pay)
    TextView tvCancelChangeOrderWaitPay; // 待支付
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
    TextView tvCommentWaitComment; // 待评价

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
    // Created once in onCreate around the impresses list. getData refills that same list object
    // and then calls notifyDataSetChanged on this adapter, so the adapter never needs a new list.
    private ImpressAdatper impressAdatper;
    @BindView(R.id.et_command)
    EditText etCommand;

    /**
     * 保存待确认已经选中的优惠券或优惠政策 (普通的优惠券)
     * Null means no coupon or benefit is selected. Type "03" is treated as a coupon, and
     * everything else as a benefit.
     */
    private CouponOrBenefitVO selectCouponOrBenefitVO;

    // The backing list shared with impressAdatper. It is cleared and refilled in place rather than
    // replaced, which keeps the adapter pointing at the current tags.
    private ArrayList<CodeNameModel> impresses;

    // Binds the views, reads the order id and builds the empty lists and adapter before any data
    // arrives, because getData, called from onResume after onCreate, fills these lists.
    // setViewStatus is called with an empty status, which matches none of its branches, so only
    // its reset part runs and the still-null detailVO is never read here.
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotel_order_detail);
        ButterKnife.bind(this);
        // A missing extra leaves orderId null; getData then shows a toast and closes the screen
        // instead of sending a request.
        orderId = getIntent().getStringExtra("orderId");
        roomVOs = new ArrayList<>();
        impresses = new ArrayList<>();
        // Impression tags are laid out four to a row.
        rvimpression.setLayoutManager(new GridLayoutManager(this, 4));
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
        // At this point selectCouponOrBenefitVO still has its initial null, because only
        // onActivityResult assigns it, so the else branch runs and shows the coupon title with an
        // empty description. Types "01" and "02" share the benefit-policy title and "03" uses the
        // coupon title; any other type leaves both texts as the layout set them.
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
     * Shows each impression tag by its name only.
     */
    private class ImpressAdatper extends CommonAdapter<CodeNameModel> {

        public ImpressAdatper(Context context, List<CodeNameModel> datas) {
            super(context, R.layout.adapter_order_detail_comment_grid_list_item, datas);
        }

        @Override
        protected void convert(ViewHolder holder, CodeNameModel model, int position) {
            // The position argument is not used; every cell shows only the tag name.
            holder.setText(R.id.tv_comment_impress_item_name, model.getName());
        }
    }

    /**
     * 设置标题栏
     */
    private void initTitle() {
        // The right-hand title text is routed to this activity's onClick, like the action views
        // registered in initClick.
        setTitle("订单详情");
        //返回按钮事件
        initBack();
        //联系客服
        setRightText("联系客服").setOnClickListener(this);
    }


    // The repeating countdown job. initTimer replaces it with a new one, clearTimer cancels and
    // nulls it, and it only starts running once scheduleTimer hands it to timer.
    TimerTask task = null;

    // Reloads the order each time the screen comes to the front, so results of the payment,
    // cancel, change and comment screens show up. initTimer runs right after getData starts the
    // request. Because the request is asynchronous, timer is already non-null when the reply
    // reaches setViewStatus, so scheduleTimer goes ahead and starts the countdown.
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
        // Only creates the Timer and its task; nothing runs until scheduleTimer calls schedule. A
        // second call replaces both fields without cancelling the previous ones, which is why
        // scheduleTimer clears them first.
        timer = new Timer();
        task = new TimerTask() {
            @Override
            public void run() {
                // Timer runs its tasks on its own background thread, so the body is posted to the
                // UI thread before it touches any view. Each tick reads detailVO as it is at that
                // moment, so a reload between ticks changes which branch applies.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //当前时间
                        long time = System.currentTimeMillis();
                        //订单是待支付
                        if("01".equals(detailVO.getOrder().getStatus()) && StringUtils.isNull(detailVO.getOrder().getCancel_edit_flag())){
                            // The plain pending payment: status "01" with an empty
                            // cancel_edit_flag, the same case in which setViewStatus schedules the
                            // timer. The label gets its remaining time from
                            // DateUtils.getOrderSurplusTimeMMSS with the steward confirm date and
                            // 60. resetTime is now minus that date, so it is negative only while
                            // the date lies ahead of the device clock. Example: now 10:00:00 and
                            // date 10:00:05 give −5000 ms, which cancels the timer and replaces
                            // the label with the timeout text.
                            Date steward_confirm_date = DateUtils.getDateFromYYYYMMDDHHMMSS(detailVO.getOrder().getSteward_confirm_date());
                            long resetTime = time - steward_confirm_date.getTime();
                            tvImmediatePayWaitPay.setText("立即支付 (" + DateUtils.getOrderSurplusTimeMMSS(detailVO.getOrder().getSteward_confirm_date(),60) + ")");
                            if(resetTime < 0){//支付超时
                                // Cancelling the Timer itself, not just the task, stops every
                                // later tick. The field keeps the cancelled Timer until clearTimer
                                // or scheduleTimer replaces it.
                                timer.cancel();
                                tvImmediatePayWaitPay.setText("支付超时");
                            }
                        }else if("02".equals(detailVO.getOrder().getStatus())
                                && "22".equals(detailVO.getOrder().getCancel_edit_flag())
                                && detailVO.getChangeOrder() != null
                                && "01".equals(detailVO.getChangeOrder().getStatus())
                                && StringUtils.isNotNull(detailVO.getChangeOrder().getOrigin_total_pay_price())){
                            // A submitted change order ("01") on a wait-check-in order (status
                            // "02", flag "22"). Only a positive amount, such as "120", counts as
                            // money still owed and drives the countdown on the wait-check-in
                            // extra-payment button. Zero or a refund such as "-30" leaves the
                            // label as it is.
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
                            // The same countdown for a checked-in order (status "03"). It writes
                            // to the checked-in extra-payment button instead.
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

    /**
     * 剩余时间定时器
     */
    private Timer timer = null;

    // Stops the countdown whenever the screen leaves the foreground. clearTimer nulls timer, so a
    // detail reply that arrives while the screen is paused reaches scheduleTimer and returns
    // early. onResume creates a new timer before the next reload.
    @Override
    protected void onPause() {
        super.onPause();
        clearTimer();
    }

    /**
     * 清空定时器
     */
    private void clearTimer(){
        // The task and the timer are cancelled and nulled separately. This works whether or not
        // initTimer ran and whether or not the task was ever scheduled.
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
     * 重新创建定时器并开始刷新支付倒计时（页面暂停时不启动）
     */
    private void scheduleTimer(){
        // A null timer means the screen is paused (onPause cleared it) or initTimer has not run
        // yet. In both cases nothing is scheduled.
        if(timer == null){
            return;
        }
        // Clearing before re-creating cancels any countdown already running, so repeated reloads
        // never leave two timers ticking. A fresh task is also required, because Timer.schedule
        // throws IllegalStateException for a TimerTask that was already scheduled or cancelled.
        clearTimer();
        initTimer();
        timer.schedule(task, 1000, 1000);
    }


    /**
     * Gift card fields start as empty strings rather than null.
     * Both gift card fields start as empty strings, not null, and stay so until a card is picked.
     * "" means no gift card. The value is still sent as userCardId or user_card_id on every
     * payment request.
     */
    private String giftCardId = "";//礼品卡ID
    // The remaining balance of the chosen card, set together with giftCardId from the gift card
    // screen's result.
    private String giftCardAmount = "";//礼品卡金额


    // Fetches the order detail and redraws the screen from it. On success it stores detailVO and
    // runs setViewStatus before filling the shared price and hotel texts, the comment ratings and
    // the guest rows. For orders awaiting payment it then starts a price request that uses the
    // current coupon and gift card. A failed request, an error code other than "01", missing data
    // or a missing order shows a toast and closes the screen.
    public void getData() {
        if (StringUtils.isNull(orderId)) {
            Toast.makeText(HotelOrderDetailActivity.this, "该订单不可查看", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        showProcess("加载中");
        String token = getToken();
        // The order id is placed into a JSON string by concatenation and then passed through
        // RequestUtils.processData before it is sent.
        String pa = RequestUtils.processData("{\"order_id\":\"" + orderId + "\"}");
        // Only one request is tracked, in subscription. Unsubscribing first drops any request
        // still running, for example a price calculation or payment started before this reload.
        unsubscribe();
        subscription = Network.getKeysApi().getHotelGuestOrderDetail(token, pa)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseTokenObserver<HotelGuestOrderDetailVO>(this) {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The loading dialog is dismissed before the base error handling, and the
                        // screen then finishes, since there is no order to show.
                        dismissProcess();
                        super.onError(e);
                        Toast.makeText(HotelOrderDetailActivity.this, "网络异常", Toast.LENGTH_SHORT).show();

                        finish();
                    }

                    @Override
                    public void onNext(BaseResp<HotelGuestOrderDetailVO> resp) {
                        dismissProcess();
                        super.onNext(resp);
                        // All three must hold: a true result flag, error code "01" and non-null
                        // data. Anything else goes to the final else branch, which shows a toast
                        // and finishes.
                        if (resp.isResult() && "01".equals(resp.getErrcode()) && resp.getData() != null) {
                            detailVO = resp.getData();
                            if (detailVO.getOrder() == null) {
                                Toast.makeText(HotelOrderDetailActivity.this, "该订单不可查看", Toast.LENGTH_SHORT).show();

                                finish();
                            } else {
                                // A missing status is passed as "" so that setViewStatus only
                                // resets the panels. setViewStatus runs before the texts below are
                                // filled; it only toggles panels and texts, and it may schedule
                                // the countdown.
                                if (StringUtils.isNotNull(detailVO.getOrder().getStatus())) {
                                    setViewStatus(detailVO.getOrder().getStatus());
                                } else {
                                    setViewStatus("");
                                }

                                // These rows first show the server's pay detail. For orders
                                // awaiting payment, the later price calculation overwrites the
                                // real-price text.
                                tvRealPrice.setText("￥" + detailVO.getPayDetail().getPay_price());
                                tvGiftCardPrice.setText("￥" + detailVO.getPayDetail().getCard_price());
                                // A positive benefit price takes precedence; otherwise the coupon
                                // price is shown. Example: benefit 0 and coupon 20 give "￥20", and
                                // when both are 0 the row shows the coupon value 0.
                                if (detailVO.getPayDetail().getBenefit_price() > 0) {
                                    tvDiscountPrice.setText("￥" + detailVO.getPayDetail().getBenefit_price());
                                } else {
                                    tvDiscountPrice.setText("￥" + detailVO.getPayDetail().getCoupon_price());
                                }


                                tvHotelName.setText(detailVO.getOrder().getName());
                                tvAddress.setText(detailVO.getOrder().getAddress());

                                tvContactPhone.setText(detailVO.getOrder().getUser_phone());
                                tvOrderPrice.setText("￥" + MathUtils.scale2Long2Double(detailVO.getOrder().getTotal_room_price(), 1));


                                NetImgUtil.displayImgByUrl(HotelOrderDetailActivity.this, rivHotel,
                                        detailVO.getOrder().getImg(), R.drawable.ic_k_one);

                                // Ratings and impression tags are filled only when a comment
                                // exists. setViewStatus shows or hides the comment panel itself
                                // for statuses "20" and "21". The tag list is refreshed only when
                                // the tag string is non-empty, so an empty string keeps the tags
                                // from an earlier load.
                                if (detailVO.getOrderCommentInfo() != null) {
                                    rbAll.setStar(detailVO.getOrderCommentInfo().getComment_star());
                                    rbEnvironment.setStar(detailVO.getOrderCommentInfo().getHealth_star());
                                    rbService.setStar(detailVO.getOrderCommentInfo().getService_star());
                                    rbTidy.setStar(detailVO.getOrderCommentInfo().getClean_star());
                                    if (StringUtils.isNotNull(detailVO.getOrderCommentInfo().getTags())) {
                                        impresses.clear();
                                        impresses.addAll(OrderCommentImpressConstant.getOnlySelectImpresses(detailVO.getOrderCommentInfo().getTags()));
                                        impressAdatper.notifyDataSetChanged();
                                    }
                                }
                                // The nightly price shown is the order's bb_work_day_price,
                                // followed by a per-night suffix.
                                tvRoomPrice.setText("￥" +
                                        MathUtils.scale2Long2Double(detailVO.getOrder().getBb_work_day_price(), 1) + "/" + "晚");
                                // The room type, the breakfast tag and the special requirements
                                // all come from the first room only. The guest rows below cover
                                // every room that passes the filter.
                                if (detailVO.getRooms() != null && !detailVO.getRooms().isEmpty()) {
                                    tvRoomStyle.setText(detailVO.getRooms().get(0).getRoom_type());
                                    int n = 0;
                                    // The breakfast count arrives as a string. An empty value, or
                                    // one that MathUtils.integerValueOf rejects by throwing,
                                    // leaves n at 0. So "1" gives the single-breakfast tag, "2" or
                                    // more gives the double-breakfast tag, and "0", "" or "x" give
                                    // the no-breakfast tag.
                                    if (StringUtils.isNotNull(detailVO.getRooms().get(0).getFree_breakfast_count())) {
                                        try {
                                            n = MathUtils.integerValueOf(detailVO.getRooms().get(0).getFree_breakfast_count());
                                        } catch (Exception e) {
                                            // not a number: treat as no breakfast
                                        }
                                    }
                                    if (n == 1) {
                                        tvRoomTag.setText("单早餐");
                                    } else if (n > 1) {
                                        tvRoomTag.setText("含双早");
                                    } else {
                                        tvRoomTag.setText("不含早餐");
                                    }
                                    etCommand.setText(detailVO.getRooms().get(0).getSpecial_requirements());

                                    // roomVOs is rebuilt from scratch on each load, so rooms
                                    // dropped by the server also drop out of the drawn list.
                                    roomVOs.clear();
                                    for (int i = 0; i < detailVO.getRooms().size(); i++) {
                                        boolean needToDisplay = true;
                                        // The special case needs all of the following: the room's
                                        // change info marks the room for cancellation ("01"), its
                                        // change status is not "90", and the order flag is "20".
                                        // Such a room is kept only when the change order has
                                        // status "90", "91", "00" or "01". Otherwise needToDisplay
                                        // stays true and continue skips it. Example: change order
                                        // status "02" skips the room, "90" keeps it, and a null
                                        // change order skips it. Rooms outside the special case
                                        // are always kept.
                                        if (detailVO.getRooms().get(i).getRoomChangeInfo() != null &&
                                                "01".equals(detailVO.getRooms().get(i).getRoomChangeInfo().getChange_room_cancel_flag()) &&
                                                !"90".equals(detailVO.getRooms().get(i).getRoomChangeInfo().getChange_status()) &&
                                                "20".equals(detailVO.getOrder().getCancel_edit_flag())) {
                                            if (detailVO.getChangeOrder() != null && ("90".equals(detailVO.getChangeOrder().getStatus()) ||
                                                    "91".equals(detailVO.getChangeOrder().getStatus()) || "00".equals(detailVO.getChangeOrder().getStatus()) || "01".equals(detailVO.getChangeOrder().getStatus()))) {
                                                needToDisplay = false;
                                            }

                                            if (needToDisplay) continue;
                                        }
                                        roomVOs.add(detailVO.getRooms().get(i));
                                    }
                                    // Redraws the guest rows from the filtered roomVOs. When the
                                    // order has no rooms this block is skipped, and the rows from
                                    // the previous draw stay on screen.
                                    initCheckinRoomsList();
                                }

                                // The second request runs when the order itself is "01" or its
                                // change order is "01", to show the amount after discounts. It
                                // sends the coupon or benefit and the gift card chosen so far;
                                // each is sent as empty strings when nothing has been chosen.
                                if ("01".equals(detailVO.getOrder().getStatus()) ||
                                        (detailVO.getChangeOrder() != null && "01".equals(detailVO.getChangeOrder().getStatus()))) {
                                    showProcess("加载中");
                                    String token = getToken();

                                    HashMap<String, String> params = new HashMap<>();
                                    if (selectCouponOrBenefitVO != null) {
                                        params.put("id", selectCouponOrBenefitVO.getId());
                                        params.put("type", selectCouponOrBenefitVO.getType());
                                    } else {
                                        params.put("id", "");
                                        params.put("type", "");
                                    }
                                    params.put("orderid", detailVO.getOrder().getId());
                                    // A change order with an amount sends that amount as
                                    // orderprice; otherwise the order's total room price is sent.
                                    // Example: a change amount of "-30" is sent as it stands, sign
                                    // included.
                                    if (detailVO.getChangeOrder() != null && StringUtils.isNotNull(detailVO.getChangeOrder().getOrigin_total_pay_price())) {
                                        params.put("orderprice", detailVO.getChangeOrder().getOrigin_total_pay_price());
                                    } else {
                                        params.put("orderprice", detailVO.getOrder().getTotal_room_price());
                                    }
                                    params.put("userCardId", giftCardId);

                                    String pa = RequestUtils.processData(params);
                                    // This replaces the subscription of the detail request whose
                                    // callback is running now; its data has already been
                                    // delivered.
                                    unsubscribe();
                                    subscription = Network.getKeysApi().calcOrderPrice(token, pa)
                                            .subscribeOn(Schedulers.io())
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribe(new BaseTokenObserver<CalcOrderPriceBean>(HotelOrderDetailActivity.this) {
                                                @Override
                                                public void onCompleted() {
                                                    super.onCompleted();
                                                }

                                                @Override
                                                public void onError(Throwable e) {
                                                    super.onError(e);
                                                    dismissProcess();
                                                }

                                                @Override
                                                public void onNext(BaseResp<CalcOrderPriceBean> baseResp) {
                                                    super.onNext(baseResp);
                                                    dismissProcess();
                                                    // Only error code "01" with data updates the screen.
                                                    // Any other reply leaves the pay-detail texts from
                                                    // the detail request in place.
                                                    if ("01".equals(baseResp.getErrcode()) && baseResp.getData() != null) {
                                                        calcOrderPriceBean = baseResp.getData();

                                                        tvRealPrice.setText("￥" + MathUtils.scale2Double(calcOrderPriceBean.getOrderprice(), 1));
                                                        // The gift card description is written only when the
                                                        // card covers a positive amount, for example 50
                                                        // gives "−50". Otherwise it keeps its earlier text.
                                                        if (calcOrderPriceBean.getCardprice() > 0) {
                                                            tvGiftCardDesc.setText("−" + calcOrderPriceBean.getCardprice());
                                                        }
                                                    }
                                                }
                                            });
                                }

                            }

                        } else {
                            Toast.makeText(HotelOrderDetailActivity.this, "该订单不可查看", Toast.LENGTH_SHORT).show();
                            finish();
                        }

                    }
                });
    }

    // Shows the panels for one order status. It first resets the shared views to a baseline: every
    // status row grey and hidden; the change, coupon, comment and cancel-price panels hidden; the
    // four price rows shown. The branch for the status then re-shows its own views and uses
    // cancel_edit_flag and the change order status to choose the progress text, the action buttons
    // and the connector lines. An unknown or empty status keeps only the baseline. Views outside
    // the baseline, such as llRoomerAction and llGiftCard, keep whatever an earlier call left.
    private void setViewStatus(String status) {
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


        // Status "00": only the wait-confirm row is shown, and all four price rows are hidden
        // because no price has been settled.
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

            // cancel_edit_flag drives the progress row. Flag "01" shows it with the
            // waiting-for-host text and hides the status row. Flag "10" hides the whole status
            // block and shows the agreed-cancel text. Any other flag, and a missing one, hides the
            // progress row.
            if(StringUtils.isNotNull(detailVO.getOrder().getCancel_edit_flag())){
                llRoomerAction.setVisibility(View.VISIBLE);
                if ("01".equals(detailVO.getOrder().getCancel_edit_flag())) {//房东未处理订单
                    tvRoomerAction.setText("订单处理进度");
                    tvRoomerActionState.setText("等待房东处理");
                    llStatusWaitComfirm.setVisibility(View.GONE);
                } else if ("10".equals(detailVO.getOrder().getCancel_edit_flag())) {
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
            // Status "01" waits for payment. The coupon and gift card rows are shown so that
            // discounts can be picked before paying. The gift card amount and discount rows are
            // hidden, and the cancel fee texts are cleared.
            tvStatusWaitPay.setTextColor(getResources().getColor(R.color.order_color));
            llStatusWaitPay.setVisibility(View.VISIBLE);


            llChangePrice.setVisibility(View.GONE);
            llCancelPrice.setVisibility(View.GONE);
            llCouponOrBenefit.setVisibility(View.VISIBLE);
            llGiftCard.setVisibility(View.VISIBLE);
            llGiftCardPrice.setVisibility(View.GONE);
            llDiscountPrice.setVisibility(View.GONE);
            tvCancelRefundFee.setText("");
            tvCancelTotalPayPrice.setText("");
            tvCancelRefundPrice.setText("");

            // Any non-empty flag hides the coupon row again. Flags "01" and "10" set the progress
            // row as in status "00", and other flags hide it. Only the branch without a flag
            // schedules the countdown.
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
                // cancel_edit_flag. scheduleTimer builds a fresh timer and task and skips while
                // the screen is paused. The first run comes after one second and then repeats
                // every second.
                scheduleTimer();
                llRoomerAction.setVisibility(View.GONE);
            }

        } else if ("02".equals(status)) {
            // Status "02" waits for check-in. The action row starts with the cancel/change button,
            // the first connector, the contact button and the second connector visible; the revoke
            // button, the later steps and both money panels are hidden. The flag branches then
            // adjust this layout.
            tvStatusWaitCheckin.setTextColor(getResources().getColor(R.color.order_color));
            llStatusWaitCheckin.setVisibility(View.VISIBLE);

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
                // With a flag present the progress row is shown. A branch below can hide it again,
                // as change status "90" does.
                llRoomerAction.setVisibility(View.VISIBLE);
                // Flag "01": a cancel request is waiting for the host. The cancel price panel
                // replaces the four price rows. It is filled from the cancel order when one exists
                // and cleared otherwise.
                if ("01".equals(detailVO.getOrder().getCancel_edit_flag())) {//房东未处理订单
                    tvRoomerAction.setText("订单处理进度");
                    tvRoomerActionState.setText("等待房东处理");
                    llStatusWaitCheckin.setVisibility(View.GONE);


                    llCancelPrice.setVisibility(View.VISIBLE);
                    llOrderPrice.setVisibility(View.GONE);
                    llReadPrice.setVisibility(View.GONE);
                    llGiftCardPrice.setVisibility(View.GONE);
                    llDiscountPrice.setVisibility(View.GONE);
                    if(detailVO.getCancelOrder()!=null) {
                        // The refund amount goes into tvCancelRefundFee and the refund fee into
                        // tvCancelRefundPrice, both formatted by MathUtils.scale2Long2Double.
                        // Every cancel branch in this method uses the same pairing.
                        tvCancelRefundFee.setText(MathUtils.scale2Long2Double(detailVO.getCancelOrder().getRefound_amount(), 1));
                        tvCancelRefundPrice.setText(MathUtils.scale2Long2Double(detailVO.getCancelOrder().getRefound_fee(), 1));
                        tvCancelTotalPayPrice.setText(MathUtils.scale2Long2Double(detailVO.getOrder().getTotal_pay_price(), 1));
                    }else{
                        tvCancelRefundFee.setText("");
                        tvCancelTotalPayPrice.setText("");
                        tvCancelRefundPrice.setText("");
                    }
                } else if ("10".equals(detailVO.getOrder().getCancel_edit_flag())) {
                    // Flag "10": the cancellation was accepted. The whole status block is hidden,
                    // and the cancel price panel is shown and filled as for flag "01".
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
                    // Flag "11": the guest must confirm the cancellation fee. The cancel/change
                    // button and the first connector are hidden, and the confirm-fee button
                    // appears beside the contact button. The cancel price panel replaces the price
                    // rows.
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
                    // Flag "02": a change request is waiting for the host. Only the contact button
                    // stays in the action row; the connectors, revoke and confirm views are
                    // hidden.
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
                    // Flag "22": the host has answered a change request. The defaults show
                    // contact, revoke and the third connector; the change order status then
                    // rewrites them. Without a change order, only the confirm, extra-payment and
                    // change price views are hidden, and the defaults otherwise stay.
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

                    if (detailVO.getChangeOrder() != null) {
                        // Change status "00": only the contact button and the second connector
                        // stay in the action row.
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
                            // Change status "01": the change has been submitted and priced.
                            // origin_total_pay_price holds a signed amount: positive means extra
                            // payment, negative means a refund, zero means neither. The panel
                            // shows the absolute value through doubleValue. Example: "-35.5" shows
                            // "35.5", and "100" shows "100.0".
                            tvContactStewardWaitCheckin.setVisibility(View.VISIBLE);//选中
                            vLine2WaitCheckin.setVisibility(View.VISIBLE);
                            tvRevokeChangeWaitCheckin.setVisibility(View.VISIBLE);//灰

                            if (StringUtils.isNotNull(detailVO.getChangeOrder().getOrigin_total_pay_price())) {
                                BigDecimal jine = new BigDecimal(detailVO.getChangeOrder().getOrigin_total_pay_price());
                                BigDecimal zhengshu = new BigDecimal(detailVO.getChangeOrder().getOrigin_total_pay_price()).abs();
                                if (jine.compareTo(new BigDecimal("0")) > 0) {//需要补款
                                    tvRoomerActionState.setText("请支付产生的费用");
                                    vLine3WaitCheckin.setVisibility(View.VISIBLE);
                                    tvConfirmChangePriceWaitCheckin.setVisibility(View.GONE);
                                    tvMorePriceWaitCheckin.setVisibility(View.VISIBLE);
                                    // The second place the timer is scheduled, reached only when a
                                    // submitted change leaves an amount to pay. A fresh timer and
                                    // task are built each time.
                                    scheduleTimer();
                                    // The gift card row is shown so a card can be chosen for the
                                    // extra payment, and the discount and card-amount rows are
                                    // hidden. The title marks the amount as still to be paid.
                                    llChangePrice.setVisibility(View.VISIBLE);
                                    llGiftCard.setVisibility(View.VISIBLE);
                                    llGiftCardPrice.setVisibility(View.GONE);
                                    llDiscountPrice.setVisibility(View.GONE);
                                    tvChangePriceTitle.setText("您还需支付的金额");
                                    tvChangePrice.setText(zhengshu.doubleValue() + "");
                                } else if (jine.compareTo(new BigDecimal("0")) < 0) {//需要退款
                                    // Refund: the confirm-refund button takes the place of the
                                    // extra-payment button, and no countdown is scheduled.
                                    tvRoomerActionState.setText("请确认退款金额");
                                    vLine3WaitCheckin.setVisibility(View.VISIBLE);
                                    tvConfirmChangePriceWaitCheckin.setVisibility(View.VISIBLE);
                                    tvMorePriceWaitCheckin.setVisibility(View.GONE);
                                    llChangePrice.setVisibility(View.VISIBLE);
                                    tvChangePriceTitle.setText("退款金额");
                                    tvChangePrice.setText(zhengshu.doubleValue() + "");
                                } else {
                                    // A zero difference: the revoke and confirm buttons are
                                    // hidden, the cancel/change button and the first connector
                                    // come back, and the change price panel is hidden.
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
                                // Without an amount there is nothing to pay or confirm, so the
                                // third connector, the confirm and extra-payment buttons, and the
                                // price panel are hidden.
                                vLine3WaitCheckin.setVisibility(View.GONE);
                                tvConfirmChangePriceWaitCheckin.setVisibility(View.GONE);
                                tvMorePriceWaitCheckin.setVisibility(View.GONE);
                                llChangePrice.setVisibility(View.GONE);
                            }
                        } else if ("02".equals(detailVO.getChangeOrder().getStatus())) {//确认
                            // Change status "02": the guest has confirmed. The cancel/change
                            // button returns. The change price panel shows the absolute amount,
                            // titled as paid when positive and as a refund when negative, and it
                            // is hidden for zero or for no amount.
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
                            // Change status "20" is handled like "02" for the price panel. The
                            // first connector stays hidden from the flag "22" defaults, because
                            // this branch does not set it.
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
                            // Change status "90": the change was revoked. The progress row is
                            // hidden, and the action row returns to cancel/change plus contact.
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
                            // Change status "91": the host refused. The progress text says so, and
                            // the cancel/change button and contact button return.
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
                    // Flag "20": the change is finished, and the action row shows only
                    // cancel/change and contact. Change statuses "00" and "01" add nothing. "02"
                    // and "20" re-show the progress row with text chosen by the sign of the
                    // amount. "90" hides the row, and "91" shows it with the refusal text.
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
                        if ("00".equals(detailVO.getChangeOrder().getStatus())) {//保存
                        } else if ("01".equals(detailVO.getChangeOrder().getStatus())) {//提交
                        } else if ("02".equals(detailVO.getChangeOrder().getStatus())) {//确认
                            // For a finished change with status "02", the progress row is shown
                            // again and the change price panel is hidden by default; it is
                            // revealed below only for a non-zero amount.
                            llRoomerAction.setVisibility(View.VISIBLE);
                            tvRoomerActionState.setText("您已确认并认可...");
                            tvCancelChangeOrderWaitCheckin.setVisibility(View.VISIBLE);
                            vLine1WaitCheckin.setVisibility(View.VISIBLE);

                            tvRevokeChangeWaitCheckin.setVisibility(View.GONE);//灰
                            tvCheckinWaitCheckin.setVisibility(View.GONE);

                            vLine3WaitCheckin.setVisibility(View.GONE);
                            tvConfirmChangePriceWaitCheckin.setVisibility(View.GONE);
                            tvMorePriceWaitCheckin.setVisibility(View.GONE);
                            llChangePrice.setVisibility(View.GONE);
                            // Example: the amount "80" gives the paid text and shows 80.0; "-20"
                            // gives the refund text and shows 20.0; "0" gives the no-payment text
                            // and keeps the panel hidden.
                            if (StringUtils.isNotNull(detailVO.getChangeOrder().getOrigin_total_pay_price())) {
                                BigDecimal jine = new BigDecimal(detailVO.getChangeOrder().getOrigin_total_pay_price());
                                BigDecimal zhengshu = new BigDecimal(detailVO.getChangeOrder().getOrigin_total_pay_price()).abs();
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
                            // Status "20" follows the same steps as "02", but the text stays the
                            // same generic confirmed text for a positive and for a negative
                            // amount.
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
            // Status "03": checked in. The checked-in action row starts with contact, the first
            // connector and cancel/change visible, revoke hidden, and both money panels hidden.
            // With a flag present the progress row is first hidden, then shown again only by flags
            // "02", "22" and "20".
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

            if(StringUtils.isNotNull(detailVO.getOrder().getCancel_edit_flag())){
                llRoomerAction.setVisibility(View.GONE);
                // Flag "02": a change request is waiting for the host. The connectors and the
                // other buttons are hidden, which leaves only the contact button.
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
                    // Flag "22": the defaults show revoke, confirm, extra-payment and the change
                    // price panel, and the change order status then trims them. Without a change
                    // order, the confirm, extra-payment and price views are hidden.
                    llRoomerAction.setVisibility(View.VISIBLE);
                    tvRoomerAction.setText("订单处理进度");


                    tvContactStewardCheckin.setVisibility(View.VISIBLE);//选中
                    tvRevokeChangeCheckin.setVisibility(View.VISIBLE);//灰
                    vLine1Checkin.setVisibility(View.VISIBLE);
                    tvCancelChangeOrderCheckin.setVisibility(View.GONE);//灰
                    tvConfirmChangePriceCheckin.setVisibility(View.VISIBLE);
                    tvMorePriceCheckin.setVisibility(View.VISIBLE);
                    llChangePrice.setVisibility(View.VISIBLE);


                    if (detailVO.getChangeOrder() != null) {
                        // Change status "00": everything except the contact button is hidden,
                        // including the change price panel.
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
                            // Change status "01" follows the same sign rule as the wait-check-in
                            // layout. A positive amount schedules the countdown and shows the gift
                            // card row. A negative amount shows the confirm-refund button. Zero or
                            // no amount restores cancel/change and hides the money views.
                            tvContactStewardCheckin.setVisibility(View.VISIBLE);//选中
                            tvRevokeChangeCheckin.setVisibility(View.VISIBLE);//灰
                            vLine1Checkin.setVisibility(View.VISIBLE);

                            tvCancelChangeOrderCheckin.setVisibility(View.GONE);//灰
                            llChangePrice.setVisibility(View.GONE);
                            if (StringUtils.isNotNull(detailVO.getChangeOrder().getOrigin_total_pay_price())) {
                                BigDecimal jine = new BigDecimal(detailVO.getChangeOrder().getOrigin_total_pay_price());
                                BigDecimal zhengshu = new BigDecimal(detailVO.getChangeOrder().getOrigin_total_pay_price()).abs();
                                if (jine.compareTo(new BigDecimal("0")) > 0) {//需要补款
                                    tvRoomerActionState.setText("请支付产生的费用");
                                    tvConfirmChangePriceCheckin.setVisibility(View.GONE);
                                    vLine2Checkin.setVisibility(View.VISIBLE);
                                    tvMorePriceCheckin.setVisibility(View.VISIBLE);
                                    // The third place the timer is scheduled, for the checked-in
                                    // layout when a submitted change needs extra payment. A fresh
                                    // timer and task are built each time.
                                    scheduleTimer();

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
                            // Change status "02" on a checked-in order. With an amount, the panel
                            // shows its absolute value by sign; with none, the no-payment text is
                            // shown.
                            tvRoomerActionState.setText("您已确认并认可费用，订单已成功更改");
                            tvContactStewardCheckin.setVisibility(View.VISIBLE);//选中
                            tvRevokeChangeCheckin.setVisibility(View.GONE);//灰
                            vLine1Checkin.setVisibility(View.VISIBLE);

                            tvCancelChangeOrderCheckin.setVisibility(View.VISIBLE);//灰
                            tvConfirmChangePriceCheckin.setVisibility(View.GONE);
                            tvMorePriceCheckin.setVisibility(View.GONE);
                            llChangePrice.setVisibility(View.GONE);
                            vLine2Checkin.setVisibility(View.GONE);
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
                                tvRoomerActionState.setText("您的订单无需支付和退款，订单已经成功更改");
                                llChangePrice.setVisibility(View.GONE);
                            }

                        } else if ("20".equals(detailVO.getChangeOrder().getStatus())) {//房东确认
                            // Change status "20" on a checked-in order: the buttons and connectors
                            // are set as for "02", and without an amount the panel is simply
                            // hidden.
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
                            // Change status "90": the text is written but the progress row is
                            // hidden, so it shows only if a later call reveals the row.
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
                    // Flag "20" on a checked-in order: the change is finished. Change statuses
                    // "00" and "01" keep the defaults. "02" and "20" show the amount by sign, but
                    // only when an amount exists. "90" hides the progress row, and "91" shows the
                    // refusal text.
                    llRoomerAction.setVisibility(View.VISIBLE);
                    tvRoomerAction.setText("订单处理进度");
                    tvContactStewardCheckin.setVisibility(View.VISIBLE);//选中
                    tvRevokeChangeCheckin.setVisibility(View.GONE);//灰
                    vLine1Checkin.setVisibility(View.VISIBLE);
                    tvCancelChangeOrderCheckin.setVisibility(View.VISIBLE);//灰


                    tvConfirmChangePriceCheckin.setVisibility(View.GONE);

                    tvMorePriceCheckin.setVisibility(View.GONE);
                    llChangePrice.setVisibility(View.GONE);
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
                            // Without an amount, the panel stays hidden and the confirmed text set
                            // just above remains.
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
            // Status "20": the order can be commented on. If a comment already exists, the comment
            // panel filled in getData replaces the wait-comment row; otherwise the row with the
            // comment button stays.
            tvStatusWaitComment.setTextColor(getResources().getColor(R.color.order_color));
            llStatusWaitComment.setVisibility(View.VISIBLE);



            llRoomerAction.setVisibility(View.GONE);
            llCancelPrice.setVisibility(View.GONE);//取消
            llChangePrice.setVisibility(View.GONE);//更改
            if(detailVO.getOrderCommentInfo()==null){
                llStatusWaitComment.setVisibility(View.VISIBLE);
                llCommentPannel.setVisibility(View.GONE);
            }else{
                llStatusWaitComment.setVisibility(View.GONE);
                llCommentPannel.setVisibility(View.VISIBLE);
            }
        } else if ("21".equals(status)) {
            // Status "21" handles the comment the same way as "20", but hides llOrderStatus and
            // the progress row first.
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


            // Status "91": the host refused the order. The progress row shows the refusal title
            // and, when a reason is given, the reason after a prefix. The real-price, gift card
            // and discount rows are hidden, which leaves the order price. onClick ignores taps on
            // this row for "91".
            llOrderStatus.setVisibility(View.GONE);
            llRoomerAction.setVisibility(View.VISIBLE);
            llChangePrice.setVisibility(View.GONE);
            llCancelPrice.setVisibility(View.GONE);
            tvRoomerAction.setText("房东拒绝订单");
            tvRoomerActionState.setText("");

            llReadPrice.setVisibility(View.GONE);
            llGiftCardPrice.setVisibility(View.GONE);
            llDiscountPrice.setVisibility(View.GONE);
            if(StringUtils.isNotNull(detailVO.getOrder().getRejectReason())){
                tvRoomerActionState.setText("拒绝原因:"+detailVO.getOrder().getRejectReason());
            }
        } else if ("90".equals(status)) {
            // Status "90": cancelled. The status block and all price rows are hidden. The flag
            // picks the progress text. For "01" and "10", the cancel price panel shows only when
            // the cancel order has a refund amount. For "02" and "20", the wait-confirm row is
            // shown, and "20" also hides the progress row. Otherwise the progress row's visibility
            // is left as it was.
            llOrderStatus.setVisibility(View.GONE);
            llCancelPrice.setVisibility(View.GONE);
            llChangePrice.setVisibility(View.GONE);

            llOrderPrice.setVisibility(View.GONE);
            llReadPrice.setVisibility(View.GONE);
            llGiftCardPrice.setVisibility(View.GONE);
            llDiscountPrice.setVisibility(View.GONE);
            if ("01".equals(detailVO.getOrder().getCancel_edit_flag())) {//房东未处理订单
            tvRoomerAction.setText("订单处理进度");
            tvRoomerActionState.setText("等待房东确认");
            llStatusWaitComfirm.setVisibility(View.GONE);
            if(detailVO.getCancelOrder()!=null) {
                boolean isShen = false;
                // isShen is true exactly when refound_amount is non-empty. The fee texts below are
                // filled either way.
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
                llCancelPrice.setVisibility(View.VISIBLE);
                if(detailVO.getCancelOrder()!=null) {
                   boolean isShen = false;
                    if(StringUtils.isNotNull(detailVO.getCancelOrder().getRefound_amount())){
                        isShen = true;
                    }
                    if(isShen){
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
                llRoomerAction.setVisibility(View.GONE);
                llStatusWaitComfirm.setVisibility(View.VISIBLE);
            }
        }
    }

    // Rebuilds the guest rows by hand in a LinearLayout instead of a RecyclerView. Every row is
    // removed, then each room in roomVOs adds a one-pixel divider and an inflated expandable row.
    // The header shows the first guest's name, the stay dates and nights, and an agree or refuse
    // icon for change results. The content shows the ID and the extra bed and breakfast lines from
    // the room's first bed entry. detailVO is read whenever a room has change info.
    private void initCheckinRoomsList() {
        llCheckinRooms.removeAllViews();
        for (final HotelGuestOrderRoomVO vo : roomVOs) {
            // The divider spans the full width, is one pixel high, and uses the split_line colour.
            View splitView = new View(this);
            splitView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
            splitView.setBackgroundColor(getResources().getColor(R.color.split_line));

            View contextView = LayoutInflater.from(this).inflate(R.layout.list_hotel_order_detail_room, null);
            ExpandableLayout expandableLayout = (ExpandableLayout) contextView.findViewById(R.id.el_expand_order_room);
            // ExpandButton's constructor already registers itself on the header, so this call
            // installs the same object a second time. Each row keeps its own expanded flag, which
            // starts false.
            expandableLayout.getHeaderRelativeLayout().setOnClickListener(new ExpandButton(expandableLayout));

            RelativeLayout header = expandableLayout.getHeaderRelativeLayout();
            RelativeLayout content = expandableLayout.getContentRelativeLayout();
            TextView tv_checkin_person_name = (TextView) header.findViewById(R.id.tv_checkin_person_name);
            TextView tv_checkin_during = (TextView) header.findViewById(R.id.tv_checkin_during);
            TextView tv_days_num = (TextView) header.findViewById(R
                    .id.tv_days_num);
            ImageView iv_agree_cancel_eidt = (ImageView) header.findViewById(R.id.iv_agree_cancel_eidt);
            TextView tv_id_card_type = (TextView) content.findViewById(R.id
                    .tv_id_card_type);
            TextView tv_id_card = (TextView) content.findViewById(R.id
                    .tv_id_card);
            LinearLayout ll_beds_breakfast = (LinearLayout) content.findViewById(R.id.ll_beds_breakfast);
            LinearLayout ll_item1 = (LinearLayout) content.findViewById(R.id.ll_item1);
            TextView tv_item1_title = (TextView) content.findViewById(R.id.tv_item1_title);
            TextView tv_item1_value = (TextView) content.findViewById(R.id
                    .tv_item1_value);
            LinearLayout ll_item2 = (LinearLayout) content.findViewById(R.id.ll_item2);
            TextView tv_item2_title = (TextView) content.findViewById(R.id.tv_item2_title);
            TextView tv_item2_value = (TextView) content.findViewById(R.id
                    .tv_item2_value);
            // Only the first guest is shown. The given name and the sir name are joined with no
            // space, for example "X" and "Y" give "XY", and an empty part is left out. ID type
            // "00" gets the ID-card label; any other value, empty included, gets the passport
            // label. Without guests these views keep the layout's text.
            if (vo.getGuests() != null && !vo.getGuests().isEmpty()) {
                String name = "";
                if (StringUtils.isNotNull(vo.getGuests().get(0).getGuest_given_name())) {
                    name += vo.getGuests().get(0).getGuest_given_name();
                }
                if (StringUtils.isNotNull(vo.getGuests().get(0).getGuest_sir_name())) {
                    name += vo.getGuests().get(0).getGuest_sir_name();
                }
                tv_checkin_person_name.setText(name);
                tv_id_card.setText(vo.getGuests().get(0).getGuest_id_card());
                if ("00".equals(vo.getGuests().get(0).getGuest_id_card_type())) {
                    tv_id_card_type.setText("身份证");
                } else {
                    tv_id_card_type.setText("护照");
                }
            }

            // The stay dates default to the original check-in and check-out, and the change info
            // may overwrite them below.
            tv_checkin_during.setText(vo.getCheckin_time() + "至" + vo
                    .getCheckout_time());
            tv_days_num.setText(vo.getDaynum() + "晚");

            if (vo.getRoomChangeInfo() != null) {
                if (StringUtils.isNotNull(vo.getRoomChangeInfo().getChange_status())) {
                    boolean needToDisplayNew = true;

                    // A change order in "90", "91" or "00" keeps the original dates. A null change
                    // order or any other status, "01" included, lets a room with change status
                    // "10" show its changed dates and nights.
                    if (detailVO.getChangeOrder() != null) {
                        if ("90".equals(detailVO.getChangeOrder().getStatus()) || "91".equals(detailVO
                                .getChangeOrder().getStatus())) {
                            needToDisplayNew = false;
                        } else if ("00".equals(detailVO.getChangeOrder().getStatus())) {
                            needToDisplayNew = false;
                        }
                    }

                    if ("10".equals(vo.getRoomChangeInfo().getChange_status()) && needToDisplayNew) {
                        tv_checkin_during.setText(vo.getRoomChangeInfo().getChange_checkin_time() + "至" + vo
                                .getRoomChangeInfo().getChange_checkout_time());
                        tv_days_num.setText(vo.getRoomChangeInfo().getChange_daynum() + "晚");
                    }
                    // The agree or refuse icon appears only for orders in "02" or "03" with flag
                    // "22". Change status "10" shows the agree icon, "90" the refuse icon, and
                    // anything else hides it. For a "02" order, a room marked "01" for
                    // cancellation shows the cancel-room text instead of dates and hides the night
                    // count.
                    if (("02".equals(detailVO.getOrder().getStatus()) || "03".equals(detailVO.getOrder()
                            .getStatus())) && "22".equals(detailVO.getOrder().getCancel_edit_flag())) {
                        if ("10".equals(vo.getRoomChangeInfo().getChange_status())) {
                            if ("02".equals(detailVO.getOrder().getStatus()) && "01".equals(vo.getRoomChangeInfo()
                                    .getChange_room_cancel_flag())) {
                                tv_checkin_during.setText("取消房间");
                                tv_days_num.setVisibility(View.GONE);
                            }
                            iv_agree_cancel_eidt.setVisibility(View.VISIBLE);
                            iv_agree_cancel_eidt.setImageResource(R.drawable.ic_order_agree);

                        } else if ("90".equals(vo.getRoomChangeInfo().getChange_status())) {
                            if ("02".equals(detailVO.getOrder().getStatus()) && "01".equals(vo.getRoomChangeInfo()
                                    .getChange_room_cancel_flag())) {
                                tv_checkin_during.setText("取消房间");
                                tv_days_num.setVisibility(View.GONE);
                            }
                            iv_agree_cancel_eidt.setVisibility(View.VISIBLE);
                            iv_agree_cancel_eidt.setImageResource(R.drawable.ic_order_unagree);
                        } else {
                            iv_agree_cancel_eidt.setVisibility(View.GONE);
                        }
                    } else {
                        iv_agree_cancel_eidt.setVisibility(View.GONE);
                    }

                } else {
                    iv_agree_cancel_eidt.setVisibility(View.GONE);
                }
            } else {
                iv_agree_cancel_eidt.setVisibility(View.GONE);
            }

            LinearLayout.LayoutParams layoutParams = (LinearLayout
                    .LayoutParams) ll_beds_breakfast.getLayoutParams();
            // The bed and breakfast block is stretched to the screen width reported by
            // getScreenInfo.
            layoutParams.width = getScreenInfo().getWidth();
            ll_beds_breakfast.setLayoutParams(layoutParams);

            // Only the first bed entry is read. The bed type text comes from BedConstants, with
            // the single-bed text as the fallback. Example: price 80 with a known type gives that
            // type's text followed by "(80/张/夜)". Without a type, the single-bed title is shown
            // with no price. The bed count shows only when it is non-empty.
            if (vo.getBeds() != null && !vo.getBeds().isEmpty()) {
                ll_beds_breakfast.setVisibility(View.VISIBLE);
                if (StringUtils.isNotNull(vo.getBeds().get(0).getAdd_bed_type_id())) {
                    ll_item1.setVisibility(View.VISIBLE);
                    String bedTypeDesc = BedConstants.getBedTypeDescriptionByBedTypeId(vo.getBeds().get(0)
                            .getAdd_bed_type_id());
                    if (StringUtils.isNotNull(bedTypeDesc)) {
                        tv_item1_title.setText("加" + bedTypeDesc + "(" + vo.getBeds().get(0)
                                .getPrice() + "/张/夜)");
                    } else {
                        tv_item1_title.setText("加单人床(" + vo.getBeds().get(0).getPrice() + "/张/夜)");
                    }
                } else {
                    ll_item1.setVisibility(View.VISIBLE);
                    tv_item1_title.setText("加单人床(/张/夜)");
                }
                if (StringUtils.isNotNull(vo.getBeds().get(0).getAdd_bed_num())) {
                    tv_item1_value.setVisibility(View.VISIBLE);
                    tv_item1_value.setText(vo.getBeds().get(0).getAdd_bed_num());
                } else {
                    tv_item1_value.setVisibility(View.GONE);
                }

                // The breakfast line stays visible in both cases. Without an extra breakfast
                // count, only the count is hidden and the title keeps the layout's text.
                if (StringUtils.isNotNull(vo.getBeds().get(0).getAdd_breakfast_num())) {
                    ll_item2.setVisibility(View.VISIBLE);
                    tv_item2_title.setText("标准早餐(" + vo.getBeds().get(0).getBreakfast_price() + "/份)");
                    tv_item2_value.setText(vo.getBeds().get(0).getAdd_breakfast_num() + "");
                } else {
                    ll_item2.setVisibility(View.VISIBLE);
                    tv_item2_value.setVisibility(View.GONE);
                }
            } else {
                // No bed entries: both lines show fixed placeholder titles, and their counts are
                // hidden.
                ll_beds_breakfast.setVisibility(View.VISIBLE);
                tv_item1_title.setText("加单人床(/张/夜)");
                tv_item1_value.setVisibility(View.GONE);
                tv_item2_title.setText("标准早餐(0/份)");
                tv_item2_value.setVisibility(View.GONE);
            }
            llCheckinRooms.addView(splitView);
            llCheckinRooms.addView(contextView);
        }
    }

    // Every action view across all status panels routes to the single onClick below, which tells
    // them apart by view id. setViewStatus only hides or shows these views; their listeners stay
    // attached.
    private void initClick() {
        tvCancelChangeOrderWaitConfirm.setOnClickListener(this);
        tvCancelChangeOrderWaitPay.setOnClickListener(this);
        tvImmediatePayWaitPay.setOnClickListener(this);
        tvContactStewardWaitCheckin.setOnClickListener(this);
        tvCancelChangeOrderWaitCheckin.setOnClickListener(this);
        tvCheckinWaitCheckin.setOnClickListener(this);
        tvContactStewardCheckin.setOnClickListener(this);
        tvCancelChangeOrderCheckin.setOnClickListener(this);
        tvCommentWaitComment.setOnClickListener(this);
        tvConfirmCancelPriceWaitCheckin.setOnClickListener(this);
        tvConfirmChangePriceWaitCheckin.setOnClickListener(this);
        tvMorePriceWaitCheckin.setOnClickListener(this);
        tvConfirmChangePriceCheckin.setOnClickListener(this);
        tvMorePriceCheckin.setOnClickListener(this);
        llGiftCard.setOnClickListener(this);
        llCouponOrBenefit.setOnClickListener(this);
        tvRevokeChangeCheckin.setOnClickListener(this);
        tvRevokeChangeWaitCheckin.setOnClickListener(this);
        llRoomerAction.setOnClickListener(this);
    }

    // The action sheet behind the wait-check-in cancel/change button. Cancel opens the cancel
    // screen with orderId, the order status and the hotel phone. Change opens the room picker with
    // the whole detailVO as an extra. Neither choice waits for a result; onResume reloads the
    // order when the guest comes back.
    public void showCancelChangeOrderDialog() {
        ActionSheetDialog dialog = new ActionSheetDialog(this).builder();
        dialog.addSheetItem("取消订单", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog
                .OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {
                Intent intent = new Intent(HotelOrderDetailActivity.this, OrderCancelResultActivity.class);
                intent.putExtra("orderId", orderId);
                intent.putExtra("orderStatus", detailVO.getOrder().getStatus());
                intent.putExtra("customerPhone", detailVO.getOrder().getH_phone());
                startActivity(intent);
            }
        }).addSheetItem("更改订单", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog
                .OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {
                Intent intent = new Intent(HotelOrderDetailActivity.this, AlterOrderSelectRoomActivity.class);
                intent.putExtra("orderDetail", detailVO);
                startActivity(intent);

            }
        }).setCancelable(false).setCanceledOnTouchOutside(false).show();

    }

    // Recursively colours every TextView under the group grey, including subclasses such as Button
    // and EditText; other leaf views are skipped.
    private void setTextColorGrey(ViewGroup viewGroup) {
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View child = viewGroup.getChildAt(i);
            if (child instanceof TextView) {
                ((TextView) child).setTextColor(getResources().getColor(R.color.grey));
            } else if (child instanceof ViewGroup) {
                setTextColorGrey((ViewGroup) child);
            }
        }
    }

    // The same recursive walk as setTextColorGrey, but in white.
    private void setTextColorWhite(ViewGroup viewGroup) {
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View child = viewGroup.getChildAt(i);
            if (child instanceof TextView) {
                ((TextView) child).setTextColor(getResources().getColor(R.color.white));
            } else if (child instanceof ViewGroup) {
                setTextColorWhite((ViewGroup) child);
            }
        }
    }

    // Tells the server that the guest accepts the cancellation fee for this order. It sends the
    // order id from detailVO, not the orderId field. Success shows a message and reloads, so the
    // cancel panel updates; failure shows the server message or a network error. Both callbacks
    // post UNLOCK_CLICK, since the calling onClick case posts it only when no order is loaded.
    private void confirmCancelOrderRefundFangke() {
        showProcess("确认中", true);
        String token = getToken();
        String reteStr = "{\"order_id\":\"" + detailVO.getOrder().getId() + "\"}";
        String pa = RequestUtils.processData(reteStr);
        unsubscribe();
        subscription = Network.getKeysApi().confirmCancelOrderRefundFangke(token, pa)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseTokenObserver<BaseData>(this) {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                        showErrorDialog("确认失败，网络异常");
                    }

                    @Override
                    public void onNext(BaseResp<BaseData> baseResp) {
                        super.onNext(baseResp);
                        unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                        if (baseResp != null && "01".equals(baseResp.getErrcode())) {
                            showMsgDialog("确认成功");
                            getData();
                        } else {
                            showErrorDialog("确认失败，" + (baseResp != null ? baseResp.getErrmsg() : ""));
                        }
                    }
                });
    }

    // Confirms the refund of a submitted change. It sends the order id and the change order id, so
    // detailVO must hold a change order at this point. Success, failure and the UNLOCK_CLICK posts
    // mirror the cancel-fee confirmation.
    private void confirmChangeOrderRefundFangke() {
        showProcess("确认中", true);
        String token = getToken();
        String reteStr = "{\"order_id\":\"" + detailVO.getOrder()
                .getId() + "\",\"order_change_id\":\"" + detailVO.getChangeOrder().getOrder_change_id() + "\"}";
        String pa = RequestUtils.processData(reteStr);
        unsubscribe();
        subscription = Network.getKeysApi().confirmChangeOrderRefundFangke(token, pa)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseTokenObserver<BaseData>(this) {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                        showErrorDialog("确认失败，网络异常");
                    }

                    @Override
                    public void onNext(BaseResp<BaseData> baseResp) {
                        super.onNext(baseResp);
                        unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                        if (baseResp != null && "01".equals(baseResp.getErrcode())) {
                            showMsgDialog("确认成功");
                            getData();
                        } else {
                            showErrorDialog("确认失败，" + (baseResp != null ? baseResp.getErrmsg() : ""));
                        }
                    }
                });
    }

    // Toggles one room row. isShow starts false, so the first tap calls show() and the next calls
    // hide(). The constructor registers the object on the header itself.
    public class ExpandButton implements View.OnClickListener {
        public boolean isShow = false;
        private ExpandableLayout mExpandableLayout;

        public ExpandButton(ExpandableLayout expandableLayout) {
            mExpandableLayout = expandableLayout;
            mExpandableLayout.getHeaderRelativeLayout().setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (isShow) {
                isShow = false;
                mExpandableLayout.hide();
            } else {
                isShow = true;
                mExpandableLayout.show();
            }
        }
    }

    // Handles three results. Code 1109 with RESULT_OK brings the chosen coupon or benefit. Code
    // 1000 with result 1000 comes from the pay screen and leaves for the order list. Code 9999
    // with result 9999 brings the chosen gift card. Android calls onResume after this method, so
    // the reload it starts uses the new choices in its price request.
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //优惠选择
        if (resultCode == RESULT_OK && requestCode == 1109) {
            // A result without this extra sets the field to null, which resets the title to the
            // coupon label with an empty description.
            selectCouponOrBenefitVO = data.getParcelableExtra("selectCouponOrBenefit");
            if (selectCouponOrBenefitVO != null) {
                if ("01".equals(selectCouponOrBenefitVO.getType())) {
                    tvCouponOrBenefitTitle.setText("优惠政策");
                    tvCouponOrBenefitDesc.setText(selectCouponOrBenefitVO.getDesc());
                } else if ("02".equals(selectCouponOrBenefitVO.getType())) {
                    tvCouponOrBenefitTitle.setText("优惠政策");
                    tvCouponOrBenefitDesc.setText(selectCouponOrBenefitVO.getDesc());
                } else if ("03".equals(selectCouponOrBenefitVO.getType())) {
                    tvCouponOrBenefitTitle.setText("优惠券");
                    tvCouponOrBenefitDesc.setText(selectCouponOrBenefitVO.getDesc());
                }
            } else {
                tvCouponOrBenefitTitle.setText("优惠券");
                tvCouponOrBenefitDesc.setText("");
            }
        }

        if (requestCode == 1000 && resultCode == 1000) {
            //如果接到需要finish本页面的信号，就finish掉 并跳转到订单页面
            Intent intent = new Intent();
            intent.putExtra("redirectFlag", "orderList");
            // Flag 1 is added only while the order is still in status "01".
            if ("01".equals(detailVO.getOrder().getStatus())) {
                intent.putExtra("flag", 1);
            }
            MainTabActivity.start(this, intent);
            finish();
        }

        //礼品卡选择
        if (requestCode == 9999 && resultCode == 9999) {
            // Both gift card fields are taken from the returned GiftCardBean. giftCardId is then
            // sent as userCardId or user_card_id in every later price and pay request.
            Bundle bundle = data.getExtras();
            GiftCardBean giftCardBean = (GiftCardBean) bundle.getSerializable("giftCard");
            giftCardId = giftCardBean.getId();
            giftCardAmount=giftCardBean.getLeft_amount();

        }
    }


    /**
     * 生成订单处理进度流程的数据
     */
    private ArrayList<OrderProcessVO> generateOrderProcess() {
        // Builds the timeline in one of three ways: from the cancel order if present, else from
        // the change order, else as two steps for a refused order ("91"). Any other order, and a
        // null detailVO, give an empty list. Step dates are the server strings where they exist,
        // and the current time formatted by DateUtils for steps that are still pending.
        ArrayList<OrderProcessVO> processVOs = new ArrayList<>();
        if (detailVO != null) {
            Date now = new Date();//当前时间
            if (detailVO.getCancelOrder() != null) {//撤销订单有值
                // A non-empty refund amount marks a cancellation that carries a fee, which changes
                // the later steps.
                boolean isRefund = false;
                if (StringUtils.isNotNull(detailVO.getCancelOrder().getRefound_amount())) {
                    isRefund = true;
                }

                //返回的申请时间 作为流程中提交申请的时间
                Date apply_date = DateUtils.getDateFromYYYYMMDDHHMMSS(detailVO.getCancelOrder().getApply_date());

                //---------------------------添加进度: 提交申请
                OrderProcessVO vo1 = new OrderProcessVO();
                vo1.setTitle("您的取消申请已提交");
                vo1.setDate(detailVO.getCancelOrder().getApply_date());
                processVOs.add(vo1);


                //---------------------------判断房东是否处理订单
                long jiange = 0;//当前时间减去提交申请时间的时间差
                // A null apply date leaves the gap at 0, which counts as within the hour.
                if (apply_date != null) {
                    jiange = now.getTime() - apply_date.getTime();
                }

                //返回的服务管家确认时间 作为流程中服务管家确认的时间
                Date steward_confirm_date = DateUtils.getDateFromYYYYMMDDHHMMSS(detailVO.getCancelOrder().getSteward_confirm_date());
                if (steward_confirm_date == null) {//房东未确认订单
                    // The limit is one hour, 1×60×60×1000 = 3,600,000 ms, in both refund cases.
                    // Example: applied at 10:00 and now 11:30 gives a gap of 5,400,000 ms, so the
                    // host-timed-out step is added, dated now. At 10:40 the gap is 2,400,000 ms,
                    // so the waiting step is added instead.
                    if (jiange > (isRefund ? 1 * 60 * 60 * 1000 : 1 * 60 * 60 * 1000)) {//提交申请后1小时 房东还未处理,订单自动取消
                        OrderProcessVO vo2 = new OrderProcessVO();
                        vo2.setTitle("房东未及时处理");
                        vo2.setDesc("房东未及时处理,系统自动取消订单,退订费用见订单详情");
                        vo2.setDate(DateUtils.getYYYYMMDDHHMMSS(new Date().getTime()));
                        processVOs.add(vo2);
                    } else {//提交申请后1小时内 房东未处理
                        OrderProcessVO vo2 = new OrderProcessVO();
                        vo2.setTitle("等待房东处理");
                        // The remaining-time hint is added only when no refund amount is set.
                        if (!isRefund)
                            vo2.setDesc("房东还有" + DateUtils.getOrderSurplusTime(detailVO.getCancelOrder().getApply_date(), 60) + "进行处理,超时系统自动取消订单,退订费用见订单详情");
                        vo2.setDate(apply_date != null ? DateUtils.getYYYYMMDDHHMMSS(apply_date.getTime()) : detailVO.getCancelOrder().getApply_date());
                        processVOs.add(vo2);
                    }


                } else {//房东确认订单
                    // Once the host has confirmed, no refund amount gives a single agreed step.
                    // With a refund amount, a handled step is added, followed by the
                    // guest-confirmation steps.
                    if (!isRefund) {//不退款，直接取消
                        OrderProcessVO vo2 = new OrderProcessVO();
                        vo2.setTitle("房东已同意您的取消申请");
                        vo2.setDate(detailVO.getCancelOrder().getSteward_confirm_date());
                        processVOs.add(vo2);
                    } else {//退款，提示客人确认
                        OrderProcessVO vo2 = new OrderProcessVO();
                        vo2.setTitle("房东已处理您的取消申请，退订费用见订单详情");
                        vo2.setDate(detailVO.getCancelOrder().getSteward_confirm_date());
                        processVOs.add(vo2);

                        Date guest_confirm_date = DateUtils.getDateFromYYYYMMDDHHMMSS(detailVO.getCancelOrder().getGuest_confirm_date());
                        // With a guest confirmation date, an optional fee-changed step is added,
                        // then the final cancelled step. Without one, a single step asks for
                        // confirmation, worded by whether the host changed the fee, and is dated
                        // now.
                        if (guest_confirm_date != null) {//客人已确认
                            Date comfirm_date = DateUtils.getDateFromYYYYMMDDHHMMSS(detailVO.getCancelOrder().getComfirm_date());
                            if (comfirm_date != null) {//房东已修改退订费用
                                OrderProcessVO vo3 = new OrderProcessVO();
                                vo3.setTitle("房东已修改退订费用,等待您的确认");
                                vo3.setDate(detailVO.getCancelOrder().getComfirm_date());
                                processVOs.add(vo3);
                            }
                            OrderProcessVO vo4 = new OrderProcessVO();
                            vo4.setTitle("您已确认并认可退订费用，订单已成功取消");
                            vo4.setDate(detailVO.getCancelOrder().getGuest_confirm_date());
                            processVOs.add(vo4);

                        } else {
                            Date comfirm_date = DateUtils.getDateFromYYYYMMDDHHMMSS(detailVO.getCancelOrder().getComfirm_date());
                            if (comfirm_date == null) {//房东还未修改费用
                                OrderProcessVO vo4 = new OrderProcessVO();
                                vo4.setTitle("请您确认退订费用");
                                vo4.setDate(DateUtils.getYYYYMMDDHHMMSS(new Date().getTime()));
                                processVOs.add(vo4);
                            } else { //房东已修改费用
                                OrderProcessVO vo4 = new OrderProcessVO();
                                vo4.setTitle("房东已修改退订费用，等待您的确认");
                                vo4.setDate(DateUtils.getYYYYMMDDHHMMSS(new Date().getTime()));
                                processVOs.add(vo4);

                            }
                        }
                    }
                }
            } else if (detailVO.getChangeOrder() != null) {//修改订单不为空
                //返回的申请时间 作为流程中提交申请的时间
                Date apply_date = DateUtils.getDateFromYYYYMMDDHHMMSS(detailVO.getChangeOrder().getApply_date());

                //---------------------------添加进度: 提交申请
                OrderProcessVO vo1 = new OrderProcessVO();
                vo1.setTitle("您的更改申请已提交");
                vo1.setDate(detailVO.getChangeOrder().getApply_date());
                processVOs.add(vo1);


                //---------------------------判断房东是否处理订单
                long jiange = 0;//当前时间减去提交申请时间的时间差
                if (apply_date != null) {
                    jiange = now.getTime() - apply_date.getTime();
                }

                //返回的服务管家确认时间 作为流程中服务管家确认的时间
                Date steward_confirm_date = DateUtils.getDateFromYYYYMMDDHHMMSS(detailVO.getChangeOrder().getSteward_confirm_date());
                // A change order follows the same one-hour rule on its apply date. Here the
                // waiting step is dated now rather than with the apply date.
                if (steward_confirm_date == null) {//房东未确认订单
                    if (jiange > (1 * 60 * 60 * 1000)) {//提交申请后1小时 房东还未处理 订单自动取消更改
                        OrderProcessVO vo2 = new OrderProcessVO();
                        vo2.setTitle("房东未及时处理");
                        vo2.setDesc("房东未及时处理,超时系统自动取消更改申请");
                        vo2.setDate(DateUtils.getYYYYMMDDHHMMSS(new Date().getTime()));
                        processVOs.add(vo2);
                    } else {//提交申请后1小时内 房东未处理
                        OrderProcessVO vo2 = new OrderProcessVO();
                        vo2.setTitle("等待房东处理");
                        vo2.setDate(DateUtils.getYYYYMMDDHHMMSS(new Date().getTime()));
                        processVOs.add(vo2);
                    }
                } else {//房东确认订单
                    // A confirmed change in status "91" gets only the refusal step; every other
                    // confirmed change continues with the agreed step and the guest steps.
                    if ("91".equals(detailVO.getChangeOrder().getStatus()))//房东拒绝
                    {
                        OrderProcessVO vo2 = new OrderProcessVO();
                        vo2.setTitle("房东拒绝了您的更改申请");
                        vo2.setDate(detailVO.getChangeOrder().getSteward_confirm_date());
                        processVOs.add(vo2);
                    } else {
                        OrderProcessVO vo2 = new OrderProcessVO();
                        vo2.setTitle("房东已同意您的更改申请，产生的费用见订单详情");
                        vo2.setDate(detailVO.getChangeOrder().getSteward_confirm_date());
                        processVOs.add(vo2);

                        Date guest_confirm_date = DateUtils.getDateFromYYYYMMDDHHMMSS(detailVO.getChangeOrder().getGuest_confirm_date());
                        if (guest_confirm_date == null) {//客人未确认
                            // Without an amount, no third step is added. A zero amount adds the
                            // no-payment step straight away.
                            if (StringUtils.isNotNull(detailVO.getChangeOrder().getOrigin_total_pay_price())) {
                                //判断变更是补款还是退款
                                BigDecimal jine = new BigDecimal(detailVO.getChangeOrder().getOrigin_total_pay_price());
                                if (jine.compareTo(new BigDecimal("0")) > 0) {//补款
                                    long now11 = System.currentTimeMillis();
                                    // A positive or negative amount allows one hour from the
                                    // steward confirm date. Example: confirmed at 09:00 and now
                                    // 10:05 gives now minus one hour = 09:05, which is later than
                                    // 09:00, so the auto-cancel step is added; at 09:40 the pay or
                                    // refund step is added instead.
                                    if ((now11 - 1 * 60 * 60 * 1000) > steward_confirm_date.getTime()) {//已过时限
                                        OrderProcessVO vo3 = new OrderProcessVO();
                                        vo3.setTitle("超时未处理，系统自动取消更改");
                                        vo3.setDate(DateUtils.getYYYYMMDDHHMMSS(now11));
                                        processVOs.add(vo3);
                                    } else {
                                        OrderProcessVO vo3 = new OrderProcessVO();
                                        vo3.setTitle("请支付产生的费用");
                                        vo3.setDesc("您还有" + DateUtils.getOrderSurplusTime(detailVO.getChangeOrder().getSteward_confirm_date(), 60) + "进行支付,超时系统自动取消该订单的更改申请");
                                        vo3.setDate(DateUtils.getYYYYMMDDHHMMSS(new Date().getTime()));
                                        processVOs.add(vo3);
                                    }
                                } else if (jine.compareTo(new BigDecimal("0")) < 0) {//退款
                                    long now11 = System.currentTimeMillis();
                                    if ((now11 - 1 * 60 * 60 * 1000) > steward_confirm_date.getTime()) {//已过时限
                                        OrderProcessVO vo3 = new OrderProcessVO();
                                        vo3.setTitle("超时未处理，系统自动取消更改");
                                        vo3.setDate(DateUtils.getYYYYMMDDHHMMSS(now11));
                                        processVOs.add(vo3);
                                    } else {
                                        OrderProcessVO vo3 = new OrderProcessVO();
                                        vo3.setTitle("请确认退款金额");
                                        vo3.setDate(DateUtils.getYYYYMMDDHHMMSS(now11));
                                        processVOs.add(vo3);
                                    }

                                } else {
                                    OrderProcessVO vo3 = new OrderProcessVO();
                                    vo3.setTitle("您的更改无需支付和退款，订单已成功更改");
                                    vo3.setDate(DateUtils.getYYYYMMDDHHMMSS(new Date().getTime()));
                                    processVOs.add(vo3);
                                }
                            }


                        } else {//客人已确认
                            // After the guest has confirmed, status "90" gives the revoked step
                            // and any other status gives the changed step. Both are dated with the
                            // guest confirmation date.
                            if ("90".equals(detailVO.getChangeOrder().getStatus()))//已撤销更改
                            {
                                OrderProcessVO vo3 = new OrderProcessVO();
                                vo3.setTitle("订单已成功撤销更改");
                                vo3.setDate(detailVO.getChangeOrder().getGuest_confirm_date());
                                processVOs.add(vo3);

                            } else {
                                OrderProcessVO vo3 = new OrderProcessVO();
                                vo3.setTitle("您已确认并认可更改费用，订单已成功更改");
                                vo3.setDate(detailVO.getChangeOrder().getGuest_confirm_date());
                                processVOs.add(vo3);

                            }
                        }
                    }
                }
            } else {
                // A refused order with no cancel or change order gets two steps: submitted, dated
                // with the order date, and refused, dated with the steward confirm date.
                if ("91".equals(detailVO.getOrder().getStatus())) {
                    OrderProcessVO vo1 = new OrderProcessVO();
                    vo1.setTitle("订单申请已成功提交");
                    vo1.setDate(detailVO.getOrder().getOrder_date());
                    processVOs.add(vo1);

                    OrderProcessVO vo2 = new OrderProcessVO();
                    vo2.setTitle("订单已被拒绝");
                    vo2.setDate(detailVO.getOrder().getSteward_confirm_date());
                    processVOs.add(vo2);

                }

            }
        }
        return processVOs;
    }


    /**
     * 申请撤销
     */
    private void revokeChange() {
        // Sends a revoke for the current change request. It needs detailVO and a non-empty change
        // order id; otherwise nothing is sent. On success, the server message is shown and the
        // order is reloaded when that dialog is dismissed. On failure, the message or a network
        // error is shown. The two revoke cases in onClick post no UNLOCK_CLICK themselves; only
        // these callbacks do.
        if (detailVO != null && StringUtils.isNotNull(detailVO.getChangeOrder().getOrder_change_id())) {
            String token = getToken();
            OrderRevokeChangeReqBean orderRevokeChangeReqBean = new OrderRevokeChangeReqBean();
            orderRevokeChangeReqBean.setOrder_id(detailVO.getOrder().getId());
            orderRevokeChangeReqBean.setOrder_change_id(detailVO.getChangeOrder().getOrder_change_id());
            ArrayList<OrderRevokeChangeReqBean.OrderRevokeChangeRoomReqBean> rooms = new ArrayList<>();
            // Each room with change info is listed with its id and current change status; rooms
            // without change info are left out of the request.
            for (int i = 0; i < detailVO.getRooms().size(); i++) {
                if (detailVO.getRooms().get(i).getRoomChangeInfo() != null) {
                    OrderRevokeChangeReqBean.OrderRevokeChangeRoomReqBean roomchangeinfo = new OrderRevokeChangeReqBean.OrderRevokeChangeRoomReqBean();
                    roomchangeinfo.setId(detailVO.getRooms().get(i).getId());
                    roomchangeinfo.setStatus(detailVO.getRooms().get(i).getRoomChangeInfo().getChange_status());

                    rooms.add(roomchangeinfo);
                }
            }
            orderRevokeChangeReqBean.setRooms(rooms);


            String pa = RequestUtils.processData(orderRevokeChangeReqBean);
            showProcess("撤销中");
            unsubscribe();
            subscription = Network.getKeysApi().orderCancelChange(token, pa)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseTokenObserver<BaseData>(HotelOrderDetailActivity.this) {
                        @Override
                        public void onCompleted() {
                            super.onCompleted();
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                            showErrorDialog("撤销失败，网络异常");
                        }

                        @Override
                        public void onNext(BaseResp<BaseData> baseResp) {
                            super.onNext(baseResp);
                            unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                            if ("01".equals(baseResp.getErrcode())) {//成功
                                showMsgDialog(baseResp.getErrmsg(), new DialogInterface.OnDismissListener() {
                                    @Override
                                    public void onDismiss(DialogInterface dialog) {
                                        getData();
                                    }
                                });

                            } else {
                                showErrorDialog(baseResp.getErrmsg());
                            }
                        }
                    });
        }
    }

    // One handler for every action view and the title's right-hand text. isClick is set on entry,
    // and taps while it is set return at once. Each case posts UNLOCK_CLICK to unlockHandler. Most
    // post it before their work; the cancel-fee confirm and both revoke cases post it only from
    // their request callbacks. Many cases read detailVO.getOrder() directly and so expect a loaded
    // order.
    @Override
    public void onClick(View v) {
        if (!isClick) {
            isClick = true;
            switch (v.getId()) {
                case R.id.ll_roomer_action:
                    unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                    // A tap before the order loads does nothing. Refused orders ("91") stop here,
                    // so the progress screen never opens for them.
                    if (detailVO == null) return;
                    //已点评
                    if ("91".equals(detailVO.getOrder().getStatus())) {
                        return;
                    }
                    Intent intent = new Intent(HotelOrderDetailActivity.this, OrderProcessActivity.class);
                    ArrayList<OrderProcessVO> orderProcessVOs = generateOrderProcess();
                    intent.putParcelableArrayListExtra("orderProcesses", orderProcessVOs);
                    startActivity(intent);
                    break;
                case R.id.ll_coupon_or_benefit:
                    unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                    intent = new Intent(HotelOrderDetailActivity.this, SelectCouponOrBenefitActivity.class);
                    // The picker gets the first room's id and dates, the order id and order date,
                    // and the current choice so it can mark it. Its result comes back with request
                    // code 1109.
                    intent.putExtra("roomId", detailVO.getRooms().get(0).getKeys_app_room_id());
                    intent.putExtra("orderId", detailVO.getOrder().getId());
                    intent.putExtra("checkinTime", detailVO.getRooms().get(0).getCheckin_time());
                    intent.putExtra("checkoutTime", detailVO.getRooms().get(0).getCheckout_time());
                    intent.putExtra("orderDate", detailVO.getOrder().getOrder_date());
                    intent.putExtra("selectCouponOrBenefit", selectCouponOrBenefitVO);
                    startActivityForResult(intent, 1109);
                    break;
                case R.id.ll_gift_card:
                    unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                    intent = new Intent(HotelOrderDetailActivity.this, GiftCardListActivity.class);
                    intent.putExtra("isFromOrder", true);
                    // An existing card id is passed so the list can mark it; the empty default is
                    // not sent.
                    if (StringUtils.isNotNull(giftCardId)) {
                        intent.putExtra("selectedGiftCardId", giftCardId);
                    }
                    startActivityForResult(intent, 9999);
                    break;
                case R.id.tv_cancel_change_order_wait_confirm:
                    unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                    // The wait-confirm and wait-pay buttons open the same two-item sheet as
                    // showCancelChangeOrderDialog. Here, however, the change item opens
                    // UpdateHotelOrderActivity instead of the room picker.
                    ActionSheetDialog dialogWaitConfirm = new ActionSheetDialog(HotelOrderDetailActivity.this).builder();
                    dialogWaitConfirm.addSheetItem("取消订单", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which) {
                            Intent intent = new Intent(HotelOrderDetailActivity.this, OrderCancelResultActivity.class);
                            intent.putExtra("orderId", orderId);
                            intent.putExtra("orderStatus", detailVO.getOrder().getStatus());
                            intent.putExtra("customerPhone", detailVO.getOrder().getH_phone());
                            startActivity(intent);
                        }
                    }).addSheetItem("更改订单", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which) {
                            Intent intent = new Intent(HotelOrderDetailActivity.this, UpdateHotelOrderActivity.class);
                            intent.putExtra("orderDetail", detailVO);
                            intent.putExtra("orderDetail", detailVO);
                            startActivity(intent);
                        }
                    }).setCancelable(false).setCanceledOnTouchOutside(false).show();
                    break;
                case R.id.tv_cancel_change_order_wait_pay:
                    unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                    ActionSheetDialog dialogWaitPay = new ActionSheetDialog(HotelOrderDetailActivity.this).builder();
                    dialogWaitPay.addSheetItem("取消订单", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which) {
                            Intent intent = new Intent(HotelOrderDetailActivity.this, OrderCancelResultActivity.class);
                            intent.putExtra("orderId", orderId);
                            intent.putExtra("orderStatus", detailVO.getOrder().getStatus());
                            intent.putExtra("customerPhone", detailVO.getOrder().getH_phone());
                            startActivity(intent);
                        }
                    }).addSheetItem("更改订单", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which) {
                            Intent intent = new Intent(HotelOrderDetailActivity.this, UpdateHotelOrderActivity.class);
                            intent.putExtra("orderDetail", detailVO);
                            intent.putExtra("orderDetail", detailVO);
                            startActivity(intent);
                        }
                    }).setCancelable(false).setCanceledOnTouchOutside(false).show();
                    break;
                case R.id.tv_immediate_pay_wait_pay:
                    //立即支付等待支付
                    unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                    if (detailVO == null) {
                        unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                        return;
                    }
                    // Pay-now first checks the countdown for a plain pending order. The label is
                    // refreshed with the remaining time, and when the steward confirm date lies
                    // ahead of now (resetTime < 0) a toast is shown and the screen closes. For
                    // every other state this check is skipped.
                    long timeimmediate = System.currentTimeMillis();
                    //待支付
                    if ("01".equals(detailVO.getOrder().getStatus())
                            && StringUtils.isNull(detailVO.getOrder().getCancel_edit_flag())) {
                        Date guestDate = DateUtils.getDateFromYYYYMMDDHHMMSS(detailVO.getOrder().getSteward_confirm_date());
                        long resetTime = timeimmediate - guestDate.getTime();

                        tvImmediatePayWaitPay.setText("立即支付 " + DateUtils.getOrderSurplusTimeMMSS(detailVO.getOrder().getSteward_confirm_date()
                                ,60));

                        if (resetTime < 0) {//支付超时
                            showToast("支付超时");
                            finish();
                            return;
                        }
                    }
                    showProcess("加载中");
                    String token = getToken();
                    // The price is recalculated with the current coupon or benefit and gift card
                    // before paying. Unlike the reload request, this always sends the total room
                    // price, never a change order amount.
                    HashMap<String, String> params = new HashMap<>();
                    if (selectCouponOrBenefitVO != null) {
                        params.put("id", selectCouponOrBenefitVO.getId());
                        params.put("type", selectCouponOrBenefitVO.getType());
                    } else {
                        params.put("id", "");
                        params.put("type", "");
                    }
                    params.put("orderid", detailVO.getOrder().getId());
                    params.put("orderprice", detailVO.getOrder().getTotal_room_price());
                    params.put("userCardId", giftCardId);
                    String pa = RequestUtils.processData(params);
                    unsubscribe();
                    subscription = Network.getKeysApi().calcOrderPrice(token, pa).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseTokenObserver<CalcOrderPriceBean>(HotelOrderDetailActivity.this) {
                                @Override
                                public void onCompleted() {
                                    super.onCompleted();
                                }

                                @Override
                                public void onError(Throwable e) {
                                    super.onError(e);
                                    dismissProcess();
                                    showErrorDialog("支付失败，网络异常");
                                }

                                @Override
                                public void onNext(BaseResp<CalcOrderPriceBean> baseResp) {
                                    super.onNext(baseResp);
                                    if ("01".equals(baseResp.getErrcode()) && baseResp.getData() != null) {
                                        //0元支付
                                        if (baseResp.getData().getOrderprice() == 0) {
                                            // A zero result means discounts and the card cover
                                            // everything, so the order is paid at once through the
                                            // gift card API and the card-success screen opens.
                                            // Type "03" is sent as coupon_user_id and any other
                                            // type as benefit_id, and missing choices are sent as
                                            // empty strings.
                                            Map<String, String> map = new HashMap<>();
                                            map.put("order_no", detailVO.getOrder().getId());
                                            if (selectCouponOrBenefitVO != null) {
                                                if (selectCouponOrBenefitVO.getType().equals("03")) {
                                                    map.put("coupon_user_id", selectCouponOrBenefitVO.getId());
                                                    map.put("benefit_id", "");
                                                } else {
                                                    map.put("coupon_user_id", "");
                                                    map.put("benefit_id", selectCouponOrBenefitVO.getId());
                                                }
                                            } else {
                                                map.put("coupon_user_id", "");
                                                map.put("benefit_id", "");
                                            }
                                            map.put("user_card_id", giftCardId);
                                            String pa = RequestUtils.processData(map);
                                            // The price request has already delivered its reply,
                                            // so subscription is simply overwritten with the pay
                                            // request.
                                            subscription = Network.getGiftCardApi().payOrder(getToken(), pa).subscribeOn(Schedulers.io())
                                                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseTokenObserver<BaseData>(getApplicationContext()) {
                                                        @Override
                                                        public void onCompleted() {
                                                            super.onCompleted();

                                                        }

                                                        @Override
                                                        public void onError(Throwable e) {
                                                            super.onError(e);
                                                        }

                                                        @Override
                                                        public void onNext(BaseResp<BaseData> baseResp) {
                                                            super.onNext(baseResp);
                                                            if (baseResp.getErrcode().equals("01")) {
                                                                Intent toSuccessActivity = new Intent(HotelOrderDetailActivity.this, PayByCardSuccessActivity.class);
                                                                toSuccessActivity.putExtra("orderStatus", detailVO.getOrder().getStatus());
                                                                startActivity(toSuccessActivity);
                                                            } else {
                                                                showErrorDialog(baseResp.getErrmsg());
                                                            }
                                                        }
                                                    });
                                        } else {//非0元支付
                                            // For a non-zero price, the pay screen receives the
                                            // calculated price, the subject and body texts, the
                                            // card, and the coupon or benefit. It is started with
                                            // request code 1000, so its 1000 result sends the
                                            // guest to the order list.
                                            Intent intent = new Intent(HotelOrderDetailActivity.this, HotelOrderPayActivity.class);
                                            intent.putExtra("orderNo", detailVO.getOrder().getId());
                                            intent.putExtra("orderPayPrice", baseResp.getData().getOrderprice() + "");
                                            intent.putExtra("orderPaySubject", "订单确认支付");
                                            intent.putExtra("orderPayBody", "订单确认支付，订单号：" + detailVO.getOrder().getId());
                                            intent.putExtra("userCardId", giftCardId);
                                            if (selectCouponOrBenefitVO != null) {
                                                intent.putExtra("couponBenefitId", selectCouponOrBenefitVO.getId());
                                                intent.putExtra("couponBenefitType", selectCouponOrBenefitVO.getType());
                                            } else {
                                                intent.putExtra("couponBenefitId", "");
                                                intent.putExtra("couponBenefitType", "");
                                            }
                                            startActivityForResult(intent, 1000);
                                        }
                                    } else {
                                        showErrorDialog("支付失败，" + baseResp.getErrmsg());
                                    }
                                }
                            });
                    break;
                case R.id.tv_cancel_change_order_wait_checkin: //待入住
                    unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                    // The wait-check-in cancel/change button opens the sheet built by
                    // showCancelChangeOrderDialog.
                    showCancelChangeOrderDialog();
                    break;
                case R.id.tv_contact_steward_wait_checkin://直接拨打电话
                    unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                    if (detailVO != null && detailVO.getOrder() != null) {
                        // contact is called with the hotel phone from the order, and only once an
                        // order is loaded.
                        contact(HotelOrderDetailActivity.this, detailVO.getOrder().getH_phone());
                    }
                    break;
                case R.id.tv_checkin_wait_checkin:
                    unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                    break;
                case R.id.tv_confirm_cancel_price_wait_checkin:
                    // Posts UNLOCK_CLICK here only when no order is loaded; otherwise the confirm
                    // request's callbacks post it.
                    if (detailVO == null) {
                        unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                        return;
                    }
                    confirmCancelOrderRefundFangke();
                    break;
                case R.id.tv_contact_steward_checkin://度假管家（已入住）
                    unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                    if (detailVO != null && detailVO.getOrder() != null) {
                        contact(HotelOrderDetailActivity.this, detailVO.getOrder().getH_phone());
                    }
                    break;
                case R.id.tv_comment_wait_comment:
                    unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                    // The comment screen gets the hotel id and the order id. After it closes,
                    // onResume reloads, and once a comment exists the comment panel replaces the
                    // button.
                    intent = new Intent(HotelOrderDetailActivity.this, AddOrderCommentActivity.class);
                    intent.putExtra("keys_app_hotel_id", detailVO.getOrder().getKeys_app_hotel_id());
                    intent.putExtra("keys_app_order_id", detailVO.getOrder().getId());
                    startActivity(intent);
                    break;
                case R.id.tv_right://拨打电话
                    unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                    contact(HotelOrderDetailActivity.this, "4000000000");
                    break;
                case R.id.tv_revoke_change_wait_checkin://待入住的撤销更改
                    // The same revoke request serves both the wait-check-in and the checked-in
                    // layouts.
                    revokeChange();
                    break;
                case R.id.tv_confirm_change_price_wait_checkin://确认改单退款
                    unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                    if (detailVO == null) {
                        unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                        return;
                    }
                    confirmChangeOrderRefundFangke();
                    break;
                case R.id.tv_more_price_wait_checkin://待入住的更多缴费
                    unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                    // Extra payment for a wait-check-in change. When the order is "02" with flag
                    // "22" and a submitted change has a positive amount, a steward confirm date
                    // ahead of now closes the screen with a timeout toast.
                    long time = System.currentTimeMillis();
                    if ("02".equals(detailVO.getOrder().getStatus())
                            && "22".equals(detailVO.getOrder().getCancel_edit_flag())
                            && detailVO.getChangeOrder() != null
                            && "01".equals(detailVO.getChangeOrder().getStatus())
                            && StringUtils.isNotNull(detailVO.getChangeOrder().getOrigin_total_pay_price())) {
                        //判断如果支付费用大于0才需要对支付时间判断
                        BigDecimal jine = new BigDecimal(detailVO.getChangeOrder().getOrigin_total_pay_price());
                        if (jine.compareTo(new BigDecimal("0")) > 0) {
                            Date guestDate = DateUtils.getDateFromYYYYMMDDHHMMSS(detailVO.getChangeOrder().getSteward_confirm_date());
                            long resetTime = time - guestDate.getTime();
                            if (resetTime < 0) {//支付超时
                                showToast("支付超时");
                                finish();
                                return;
                            }
                        }
                    }
                    showProcess("加载中");

                    // Coupon and benefit are sent empty here, so only the gift card can lower the
                    // change amount. The change amount is sent when present, else the total room
                    // price.
                    HashMap<String, String> params2 = new HashMap<>();
                    params2.put("id", "");
                    params2.put("type", "");
                    params2.put("orderid", detailVO.getOrder().getId());
                    if (StringUtils.isNotNull(detailVO.getChangeOrder().getOrigin_total_pay_price())) {
                        params2.put("orderprice", detailVO.getChangeOrder().getOrigin_total_pay_price());
                    } else {
                        params2.put("orderprice", detailVO.getOrder().getTotal_room_price());
                    }
                    params2.put("userCardId", giftCardId);
                    String pa2 = RequestUtils.processData(params2);
                    unsubscribe();
                    subscription = Network.getKeysApi().calcOrderPrice(getToken(), pa2).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseTokenObserver<CalcOrderPriceBean>(HotelOrderDetailActivity.this) {
                                @Override
                                public void onCompleted() {
                                    super.onCompleted();
                                }

                                @Override
                                public void onError(Throwable e) {
                                    super.onError(e);
                                    dismissProcess();

                                    showErrorDialog("支付失败，网络异常");
                                }

                                @Override
                                public void onNext(BaseResp<CalcOrderPriceBean> baseResp) {
                                    super.onNext(baseResp);
                                    if ("01".equals(baseResp.getErrcode()) && baseResp.getData() != null) {
                                        if (baseResp.getData().getOrderprice() == 0) {
                                            // A zero price still goes through the gift card pay
                                            // call, and its map does include any coupon or benefit
                                            // chosen earlier.
                                            Map<String, String> map = new HashMap<>();
                                            map.put("order_no", detailVO.getOrder().getId());
                                            if (selectCouponOrBenefitVO != null) {
                                                if (selectCouponOrBenefitVO.getType().equals("03")) {
                                                    map.put("coupon_user_id", selectCouponOrBenefitVO.getId());
                                                    map.put("benefit_id", "");
                                                } else {
                                                    map.put("coupon_user_id", "");
                                                    map.put("benefit_id", selectCouponOrBenefitVO.getId());
                                                }
                                            } else {
                                                map.put("coupon_user_id", "");
                                                map.put("benefit_id", "");
                                            }
                                            map.put("user_card_id", giftCardId);
                                            String pa = RequestUtils.processData(map);
                                            subscription = Network.getGiftCardApi().payOrder(getToken(), pa).subscribeOn(Schedulers.io())
                                                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseTokenObserver<BaseData>(getApplicationContext()) {
                                                        @Override
                                                        public void onCompleted() {
                                                            super.onCompleted();

                                                        }

                                                        @Override
                                                        public void onError(Throwable e) {
                                                            super.onError(e);
                                                        }

                                                        @Override
                                                        public void onNext(BaseResp<BaseData> baseResp) {
                                                            super.onNext(baseResp);
                                                            if (baseResp.getErrcode().equals("01")) {
                                                                Intent toSuccessActivity = new Intent(HotelOrderDetailActivity.this, PayByCardSuccessActivity.class);
                                                                toSuccessActivity.putExtra("orderStatus", detailVO.getOrder().getStatus());
                                                                startActivity(toSuccessActivity);
                                                            } else {
                                                                showErrorDialog(baseResp.getErrmsg());
                                                            }
                                                        }
                                                    });
                                        } else {
                                            // For a non-zero price, the pay screen gets the change
                                            // order's own amount rather than the calculated price.
                                            // It is started without a request code, so its result
                                            // does not reach onActivityResult.
                                            Intent intent = new Intent(HotelOrderDetailActivity.this, HotelOrderPayActivity.class);
                                            intent.putExtra("orderNo", detailVO.getOrder().getId());
                                            intent.putExtra("orderPayPrice", detailVO.getChangeOrder().getOrigin_total_pay_price() + "");
                                            intent.putExtra("orderPaySubject", "订单更改补差价");
                                            intent.putExtra("orderPayBody", "订单更改补差价，订单号：" + detailVO.getOrder().getId());
                                            intent.putExtra("userCardId", giftCardId);
                                            startActivity(intent);
                                        }
                                    } else {
                                        showErrorDialog("支付失败，" + baseResp.getErrmsg());
                                    }
                                }
                            });
                    break;
                case R.id.tv_revoke_change_checkin://已入住的撤销更改
                    revokeChange();
                    break;
                case R.id.tv_cancel_change_order_checkin://已入住的选房
                    unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                    // The checked-in cancel/change button goes straight to the room picker with
                    // detailVO, without the action sheet.
                    intent = new Intent(HotelOrderDetailActivity.this, AlterOrderSelectRoomActivity.class);
                    intent.putExtra("orderDetail", detailVO);
                    startActivity(intent);
                    break;
                case R.id.tv_confirm_change_price_checkin://已入住的确认改单退款
                    unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                    if (detailVO == null) {
                        unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                        return;
                    }
                    confirmChangeOrderRefundFangke();
                    break;
                case R.id.tv_more_price_checkin://已入住的更多缴费
                    unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                    // The same extra-payment flow as the wait-check-in case, gated on status "03"
                    // instead of "02".
                    long timecheckin = System.currentTimeMillis();

                    if ("03".equals(detailVO.getOrder().getStatus())
                            && "22".equals(detailVO.getOrder().getCancel_edit_flag())
                            && detailVO.getChangeOrder() != null
                            && "01".equals(detailVO.getChangeOrder().getStatus())
                            && StringUtils.isNotNull(detailVO.getChangeOrder().getOrigin_total_pay_price())) {
                        //判断如果支付费用大于0才需要对支付时间判断
                        BigDecimal jine = new BigDecimal(detailVO.getChangeOrder().getOrigin_total_pay_price());
                        if (jine.compareTo(new BigDecimal("0")) > 0) {
                            Date guestDate = DateUtils.getDateFromYYYYMMDDHHMMSS(detailVO.getChangeOrder().getSteward_confirm_date());
                            long resetTime = timecheckin - guestDate.getTime();
                            if (resetTime < 0) {//支付超时
                                showToast("支付超时");
                                finish();
                                return;
                            }
                        }
                    }
                    showProcess("加载中");
                    // The parameters are built as in the wait-check-in case, so again only the
                    // gift card is applied to the change amount.
                    HashMap<String, String> params3 = new HashMap<>();
                    params3.put("id", "");
                    params3.put("type", "");
                    params3.put("orderid", detailVO.getOrder().getId());
                    if (StringUtils.isNotNull(detailVO.getChangeOrder().getOrigin_total_pay_price())) {
                        params3.put("orderprice", detailVO.getChangeOrder().getOrigin_total_pay_price());
                    } else {
                        params3.put("orderprice", detailVO.getOrder().getTotal_room_price());
                    }
                    params3.put("userCardId", giftCardId);
                    String pa3 = RequestUtils.processData(params3);
                    unsubscribe();
                    subscription = Network.getKeysApi().calcOrderPrice(getToken(), pa3).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseTokenObserver<CalcOrderPriceBean>(HotelOrderDetailActivity.this) {
                                @Override
                                public void onCompleted() {
                                    super.onCompleted();
                                }

                                @Override
                                public void onError(Throwable e) {
                                    super.onError(e);
                                    dismissProcess();

                                    showErrorDialog("支付失败，网络异常");
                                }

                                @Override
                                public void onNext(BaseResp<CalcOrderPriceBean> baseResp) {
                                    super.onNext(baseResp);
                                    if ("01".equals(baseResp.getErrcode()) && baseResp.getData() != null) {
                                        if (baseResp.getData().getOrderprice() == 0) {
                                            Map<String, String> map = new HashMap<>();
                                            map.put("order_no", detailVO.getOrder().getId());
                                            if (selectCouponOrBenefitVO != null) {
                                                if (selectCouponOrBenefitVO.getType().equals("03")) {
                                                    map.put("coupon_user_id", selectCouponOrBenefitVO.getId());
                                                    map.put("benefit_id", "");
                                                } else {
                                                    map.put("coupon_user_id", "");
                                                    map.put("benefit_id", selectCouponOrBenefitVO.getId());
                                                }
                                            } else {
                                                map.put("coupon_user_id", "");
                                                map.put("benefit_id", "");
                                            }
                                            map.put("user_card_id", giftCardId);
                                            String pa = RequestUtils.processData(map);
                                            subscription = Network.getGiftCardApi().payOrder(getToken(), pa).subscribeOn(Schedulers.io())
                                                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseTokenObserver<BaseData>(getApplicationContext()) {
                                                        @Override
                                                        public void onCompleted() {
                                                            super.onCompleted();

                                                        }

                                                        @Override
                                                        public void onError(Throwable e) {
                                                            super.onError(e);
                                                        }

                                                        @Override
                                                        public void onNext(BaseResp<BaseData> baseResp) {
                                                            super.onNext(baseResp);
                                                            if (baseResp.getErrcode().equals("01")) {
                                                                Intent toSuccessActivity = new Intent(HotelOrderDetailActivity.this, PayByCardSuccessActivity.class);
                                                                toSuccessActivity.putExtra("orderStatus", detailVO.getOrder().getStatus());
                                                                startActivity(toSuccessActivity);
                                                            } else {
                                                                showErrorDialog(baseResp.getErrmsg());
                                                            }
                                                        }
                                                    });
                                        } else {
                                            Intent intent = new Intent(HotelOrderDetailActivity.this, HotelOrderPayActivity.class);
                                            intent.putExtra("orderNo", detailVO.getOrder().getId());
                                            intent.putExtra("orderPayPrice", detailVO.getChangeOrder().getOrigin_total_pay_price() + "");
                                            intent.putExtra("orderPaySubject", "订单更改补差价");
                                            intent.putExtra("orderPayBody", "订单更改补差价，订单号：" + detailVO.getOrder().getId());
                                            intent.putExtra("userCardId", giftCardId);
                                            startActivity(intent);
                                        }
                                    } else {
                                        showErrorDialog("支付失败，" + baseResp.getErrmsg());
                                    }
                                }
                            });
                    break;
                default:
                    // Taps on any other registered view do nothing beyond posting UNLOCK_CLICK.
                    unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                    break;
            }
        }
    }

    // A RecyclerView version of the guest-row binding done in initCheckinRoomsList, one room per
    // item. It follows the same rules with two differences. A change order in status "01" also
    // keeps the original dates. The night count and the breakfast count are made visible again
    // before binding, because rows are reused.
    private class CheckinRoomsAdapter extends CommonAdapter<HotelGuestOrderRoomVO> {

        public CheckinRoomsAdapter(Context mContext, List<HotelGuestOrderRoomVO> mDatas) {
            super(mContext, R.layout.list_hotel_order_detail_room, mDatas);
        }

        @Override
        protected void convert(ViewHolder holder, HotelGuestOrderRoomVO hotelGuestOrderRoomVO, int position) {
            // Only the first guest is shown. With no guests, the name and ID fields are cleared.
            if(null != hotelGuestOrderRoomVO.getGuests() && !hotelGuestOrderRoomVO.getGuests().isEmpty()) {
                String name = "";
                if(StringUtils.isNotNull(hotelGuestOrderRoomVO.getGuests().get(0).getGuest_given_name())) {
                    name += hotelGuestOrderRoomVO.getGuests().get(0).getGuest_given_name();
                }
                if(StringUtils.isNotNull(hotelGuestOrderRoomVO.getGuests().get(0).getGuest_sir_name())) {
                    name += hotelGuestOrderRoomVO.getGuests().get(0).getGuest_sir_name();
                }
                holder.setText(R.id.tv_checkin_person_name, name);
                holder.setText(R.id.tv_id_card, hotelGuestOrderRoomVO.getGuests().get(0).getGuest_id_card());
            } else {
                holder.setText(R.id.tv_checkin_person_name, "");
                holder.setText(R.id.tv_id_card, "");
            }
            holder.setText(R.id.tv_checkin_during, hotelGuestOrderRoomVO.getCheckin_time() + "至" + hotelGuestOrderRoomVO.getCheckout_time());
            holder.getView(R.id.tv_days_num).setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_days_num, hotelGuestOrderRoomVO.getDaynum() + "晚");
            ImageView iv_agree_cancel_eidt = holder.getView(R.id.iv_agree_cancel_eidt);
            //在途订单房间变更显示
            if(null != hotelGuestOrderRoomVO.getRoomChangeInfo()) {
                if(StringUtils.isNotNull(hotelGuestOrderRoomVO.getRoomChangeInfo().getChange_status())) {
                    //确认订单,入住订单请求变更需要显示changeInfo
                    //但是改单失败变取消改单需要显示形成订单的状态
                    boolean needToDisplayNew = true;
                    // A change order in any of "90", "91", "00" or "01" keeps the original dates.
                    // A null change order or another status lets change status "10" show the new
                    // ones.
                    if(null != detailVO.getChangeOrder()) {
                        if("90".equals(detailVO.getChangeOrder().getStatus())) {
                            needToDisplayNew = false;
                        }
                        if("91".equals(detailVO.getChangeOrder().getStatus())) {
                            needToDisplayNew = false;
                        }
                        if("00".equals(detailVO.getChangeOrder().getStatus())) {
                            needToDisplayNew = false;
                        }
                        if("01".equals(detailVO.getChangeOrder().getStatus())) {
                            needToDisplayNew = false;
                        }
                    }
                    //变更状态10代表正在变更需要显示新的住离日期
                    if("10".equals(hotelGuestOrderRoomVO.getRoomChangeInfo().getChange_status())) {
                        if(needToDisplayNew) {
                            holder.setText(R.id.tv_checkin_during, hotelGuestOrderRoomVO.getRoomChangeInfo().getChange_checkin_time() + "至" + hotelGuestOrderRoomVO.getRoomChangeInfo().getChange_checkout_time());
                            holder.setText(R.id.tv_days_num, hotelGuestOrderRoomVO.getRoomChangeInfo().getChange_daynum() + "晚");
                        }
                    }
                    //只有预定或者入住订单才显示变更结果
                    if( ("02".equals(detailVO.getOrder().getStatus()) || "03".equals(detailVO.getOrder().getStatus())) && "22".equals(detailVO.getOrder().getCancel_edit_flag()) ) {
                        if("10".equals(hotelGuestOrderRoomVO.getRoomChangeInfo().getChange_status())) {
                            if("02".equals(detailVO.getOrder().getStatus()) && "01".equals(hotelGuestOrderRoomVO.getRoomChangeInfo().getChange_room_cancel_flag())) {
                                //入住单已形成,房间变更,房间取消
                                holder.setText(R.id.tv_checkin_during, "取消房间");
                                holder.getView(R.id.tv_days_num).setVisibility(View.GONE);
                            }

                            iv_agree_cancel_eidt.setVisibility(View.VISIBLE);
                            iv_agree_cancel_eidt.setImageResource(R.drawable.ic_order_agree);
                        } else if("90".equals(hotelGuestOrderRoomVO.getRoomChangeInfo().getChange_status())) {
                            if("02".equals(detailVO.getOrder().getStatus()) && "01".equals(hotelGuestOrderRoomVO.getRoomChangeInfo().getChange_room_cancel_flag())) {
                                //入住单已形成,房间变更,房间取消
                                holder.setText(R.id.tv_checkin_during, "取消房间");
                                holder.getView(R.id.tv_days_num).setVisibility(View.GONE);
                            }
                            iv_agree_cancel_eidt.setVisibility(View.VISIBLE);
                            iv_agree_cancel_eidt.setImageResource(R.drawable.ic_order_unagree);
                        } else {
                            iv_agree_cancel_eidt.setVisibility(View.GONE);
                        }
                    } else {
                        iv_agree_cancel_eidt.setVisibility(View.GONE);
                    }
                } else {
                    iv_agree_cancel_eidt.setVisibility(View.GONE);
                }
            } else {
                iv_agree_cancel_eidt.setVisibility(View.GONE);
            }
            LinearLayout ll_beds_breakfast = holder.getView(R.id.ll_beds_breakfast);
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) ll_beds_breakfast.getLayoutParams();
            // As in the manual list, the bed and breakfast block is stretched to the screen width.
            lp.width = getScreenInfo().getWidth();
            ll_beds_breakfast.setLayoutParams(lp);
            if(null != hotelGuestOrderRoomVO.getBeds() && !hotelGuestOrderRoomVO.getBeds().isEmpty()) {
                ll_beds_breakfast.setVisibility(View.VISIBLE);
                LinearLayout ll_item1 = holder.getView(R.id.ll_item1);
                if(StringUtils.isNotNull(hotelGuestOrderRoomVO.getBeds().get(0).getAdd_bed_type_id())) {
                    ll_item1.setVisibility(View.VISIBLE);
                    String string = BedConstants.getBedTypeDescriptionByBedTypeId(hotelGuestOrderRoomVO.getBeds().get(0).getAdd_bed_type_id());
                    if(StringUtils.isNotNull(string)) {
                        holder.setText(R.id.tv_item1_title, "加" + string + "(" + hotelGuestOrderRoomVO.getBeds().get(0).getPrice() + "/张/夜)");
                    } else {
                        holder.setText(R.id.tv_item1_title, "加单人床(" + hotelGuestOrderRoomVO.getBeds().get(0).getPrice() + "/张/夜)");
                    }
                } else {
                    ll_item1.setVisibility(View.VISIBLE);
                    holder.setText(R.id.tv_item1_title, "加单人床(/张/夜)");
                }
                if(StringUtils.isNotNull(hotelGuestOrderRoomVO.getBeds().get(0).getAdd_bed_num())) {
                    holder.getView(R.id.tv_item1_value).setVisibility(View.VISIBLE);
                    holder.setText(R.id.tv_item1_value, hotelGuestOrderRoomVO.getBeds().get(0).getAdd_bed_num());
                } else {
                    holder.getView(R.id.tv_item1_value).setVisibility(View.GONE);
                }
                LinearLayout ll_item2 = holder.getView(R.id.ll_item2);
                if(StringUtils.isNotNull(hotelGuestOrderRoomVO.getBeds().get(0).getAdd_breakfast_num())) {
                    ll_item2.setVisibility(View.VISIBLE);
                    holder.setText(R.id.tv_item2_title, "标准早餐(" + hotelGuestOrderRoomVO.getBeds().get(0).getBreakfast_price() + "/份)");
                    holder.getView(R.id.tv_item2_value).setVisibility(View.VISIBLE);
                    holder.setText(R.id.tv_item2_value, "" + hotelGuestOrderRoomVO.getBeds().get(0).getAdd_breakfast_num());
                } else {
                    ll_item2.setVisibility(View.VISIBLE);
                    holder.getView(R.id.tv_item2_value).setVisibility(View.GONE);
                }
            } else {
                ll_beds_breakfast.setVisibility(View.VISIBLE);
                holder.setText(R.id.tv_item1_title, "加单人床(/张/夜)");
                holder.getView(R.id.tv_item1_value).setVisibility(View.GONE);
                holder.setText(R.id.tv_item2_title, "标准早餐(0/份)");
                holder.getView(R.id.tv_item2_value).setVisibility(View.GONE);
            }
            final ExpandableLayout expandableLayout = holder.getView(R.id.el_expand_order_room);
            // A new ExpandButton is attached on every bind, so a reused row's isShow starts false
            // even if its layout is currently expanded.
            expandableLayout.getHeaderRelativeLayout().setOnClickListener(new ExpandButton(expandableLayout));
        }

        /**
         * Only swaps the list reference; nothing here notifies the RecyclerView to redraw.
         */
        public void setMDatas(ArrayList<HotelGuestOrderRoomVO> mDatas) {
            this.mDatas = mDatas;
        }
    }

}
