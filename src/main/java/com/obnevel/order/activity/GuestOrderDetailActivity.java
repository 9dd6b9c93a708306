/*
 * Loads one order's detail from the server, renders it into many text rows and collapsible
 * sections, and offers buttons that act on the order. onResume calls startRefresh, which calls
 * onRefresh, which calls getOrderDetailById; a successful response stores the result in order and
 * calls updateView. updateView may start a once-per-second countdown: a java.util.Timer posts to
 * handler, handler rewrites the remaining-time text, and once the count passes zero it fetches the
 * order again and stops the timer. Row taps expand or collapse sections, and action buttons open
 * other screens or confirm a refund amount.
 */
package com.obnevel.order.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Gravity;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talnefen.base.activity.BaseActivity;
import com.talnefen.http.bussiness.API;
import com.talnefen.http.helper.HttpSubscriber;
import com.talnefen.http.request.BaseRequest;
import com.talnefen.http.request.GetOrderDetailByIdRequest;
import com.talnefen.http.request.GuestConfirmCancelAmountRequest;
import com.talnefen.http.response.BaseResponse;
import com.talnefen.model.AdditionBed;
import com.talnefen.model.IdentifyInfo;
import com.talnefen.model.Order;
import com.talnefen.one.android.R;
import com.talnefen.utils.ActivityManager;
import com.talnefen.utils.OrderUtils;
import com.talnefen.utils.Utils;
import com.talnefen.view.dialog.AmountDetailDialog;
import com.talnefen.view.dialog.PromptDialog;
import com.githang.statusbar.StatusBarCompat;
import com.obnevel.home.activity.BnbDetailActivity;
import com.obnevel.home.activity.HotelDetailActivity;
import com.obnevel.order.view.GuestOrderDetailActionView;

import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import static com.talnefen.utils.OrderUtils.PartialAmountKey.ADDITION_BED_AMOUNT;
import static com.talnefen.utils.OrderUtils.PartialAmountKey.ADDITION_BREAKFAST_AMOUNT;
import static com.talnefen.utils.OrderUtils.PartialAmountKey.AVAILABLE_PAYMENT_TIME;
import static com.talnefen.utils.OrderUtils.PartialAmountKey.BUTLER_DEDUCTION;
import static com.talnefen.utils.OrderUtils.PartialAmountKey.CANCEL_AMOUNT;
import static com.talnefen.utils.OrderUtils.PartialAmountKey.COUPON_DEDUCTION;
import static com.talnefen.utils.OrderUtils.PartialAmountKey.GIFT_DEDUCTION;
import static com.talnefen.utils.OrderUtils.PartialAmountKey.HOUSE_AMOUNT;
import static com.talnefen.utils.OrderUtils.PartialAmountKey.PAYMENT_AMOUNT;
import static com.talnefen.utils.OrderUtils.PartialAmountKey.POLICY_AMOUNT;
import static com.talnefen.utils.OrderUtils.PartialAmountKey.POLICY_TEXT;
import static com.talnefen.utils.OrderUtils.PartialAmountKey.REFUND_AMOUNT;
import static com.talnefen.utils.OrderUtils.PartialAmountKey.SERVICE_CHARGE;

/**
 * Implements SwipeRefreshLayout.OnRefreshListener, so a pull-down gesture calls onRefresh, the
 * same method startRefresh uses.
 */
public class GuestOrderDetailActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * startRefresh turns this spinner on, and both callbacks of getOrderDetailById turn it off.
     */
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    //订单状态
    @BindView(R.id.order_status)
    TextView orderStatus;
    //订单操作提示
    @BindView(R.id.order_status_text)
    TextView orderStatusText;
    //操作
    @BindView(R.id.action_view)
    GuestOrderDetailActionView actionView;
    //房型图片
    @BindView(R.id.house_picture)
    ImageView housePicture;
    //房型主标题
    @BindView(R.id.house_name)
    TextView houseName;
    //房型摘要
    @BindView(R.id.message)
    TextView message;
    //房型房间名
    @BindView(R.id.room_name)
    TextView roomName;
    //房型地址
    @BindView(R.id.address)
    TextView address;
    //入住日期
    @BindView(R.id.date)
    TextView date;
    //入住晚数
    @BindView(R.id.during)
    TextView during;
    //取消政策
    @BindView(R.id.cancel_policy_text)
    TextView cancelPolicyText;
    //入住人信息
    @BindView(R.id.guest_info)
    TextView guestInfo;
    //是否加收床位
    @BindView(R.id.addition_bed_info_layout)
    LinearLayout additionBedInfoLayout;
    /**
     * Filled from the joined addition-bed list; the enclosing additionBedInfoLayout is hidden when
     * that list yields an empty string.
     */
    @BindView(R.id.addition_bed_info)
    TextView additionBedInfo;
    //联系手机
    @BindView(R.id.mobile)
    TextView mobile;
    //备注
    @BindView(R.id.other_layout)
    LinearLayout otherLayout;
    @BindView(R.id.other)
    TextView other;

    /**
     * Shown inside the payment section; orderTotalAmount2 is shown inside the refund section.
     * updateView gives both the same OrderUtils.getOrderAmount value.
     */
    @BindView(R.id.order_total_amount)
    TextView orderTotalAmount;
    @BindView(R.id.order_total_amount2)
    TextView orderTotalAmount2;
    @BindView(R.id.order_total_amount_layout)
    LinearLayout orderTotalAmountLayout;
    @BindView(R.id.order_total_amount_layout2)
    LinearLayout orderTotalAmountLayout2;
    // 订单总额
    @BindView(R.id.total_price)
    TextView totalPrice;

    //订单金额细项
    @BindView(R.id.order_amount_layout)
    LinearLayout orderAmountLayout;
    /**
     * Rotated by arrowDisplayAnimation whenever order_amount_layout is tapped.
     */
    @BindView(R.id.order_amount_arrow)
    ImageView orderAmountArrow;
    @BindView(R.id.order_amount_detail_layout)
    LinearLayout orderAmountDetailLayout;
    /**
     * Rewritten on every handler tick with the formatted remaining seconds.
     */
    @BindView(R.id.available_payment_time)
    TextView availablePaymentTime;
    //房费情况
    @BindView(R.id.house_amount)
    TextView houseAmount;
    //加床费
    @BindView(R.id.addition_bed_price)
    TextView additionBedPrice;
    @BindView(R.id.addition_bed_price_layout)
    LinearLayout additionBedPriceLayout;
    //加早费
    @BindView(R.id.addition_breakfast_price)
    TextView additionBreakfastPrice;
    @BindView(R.id.addition_breakfast_price_layout)
    LinearLayout additionBreakfastPriceLayout;
    //节省
    @BindView(R.id.discount_policy_text)
    TextView discountPolicyText;
    @BindView(R.id.discount_policy_price)
    TextView discountPolicyPrice;
    @BindView(R.id.discount_policy_price_layout)
    LinearLayout discountPolicyPriceLayout;
    //管家优惠
    @BindView(R.id.butler_deduction_layout)
    LinearLayout butlerDeductionLayout;
    @BindView(R.id.butler_deduction)
    TextView butlerDeduction;
    //服务费
    @BindView(R.id.service_price)
    TextView servicPrice;
    @BindView(R.id.service_price_layout)
    LinearLayout servicePriceLayout;
    /**
     * Label above the total; its wording depends on whether SERVICE_CHARGE has a value.
     */
    @BindView(R.id.total_price_text)
    TextView totalPriceText;

    //订单支付明细
    @BindView(R.id.payment_amount_layout)
    LinearLayout paymentAmountLayout;
    // 实付金额
    @BindView(R.id.payment_price)
    TextView paymentPrice;
    @BindView(R.id.payment_amount_arrow)
    ImageView paymentAmountArrow;
    @BindView(R.id.payment_amount_detail_layout)
    LinearLayout paymentAmountDetailLayout;
    //优惠券
    @BindView(R.id.coupon_price_layout)
    LinearLayout couponPriceLayout;
    @BindView(R.id.coupon_price)
    TextView couponPrice;
    // 礼金卡
    @BindView(R.id.gift_card_price)
    TextView giftCardPrice;
    @BindView(R.id.gift_card_price_layout)
    LinearLayout giftCardPriceLayout;

    // 退款明细
    @BindView(R.id.refund_amount_layout)
    LinearLayout refundAmountLayout;
    // 退款
    @BindView(R.id.refund_price)
    TextView refundPrice;
    @BindView(R.id.refund_amount_arrow)
    ImageView refundAmountArrow;
    @BindView(R.id.refund_amount_detail_layout)
    LinearLayout refundAmountDetailLayout;
    //退订费
    @BindView(R.id.cancel_price_layout)
    LinearLayout cancelPriceLayout;
    @BindView(R.id.cancel_price)
    TextView cancelPrice;

    //订单信息
    @BindView(R.id.order_message_layout)
    LinearLayout orderMessageLayout;
    @BindView(R.id.order_message_arrow)
    ImageView orderMessageArrow;
    @BindView(R.id.order_message_detail_layout)
    LinearLayout orderMessageDetailLayout;
    //订单号
    @BindView(R.id.order_id)
    TextView orderId;
    //创建时间
    @BindView(R.id.order_create_date)
    TextView orderCreateDate;

    //订单状态重要类型显示
    private boolean isOrderMessageOpen = false;
    /**
     * These flags start false (collapsed) like isOrderMessageOpen. onClick reads each flag to pick
     * the arrow direction, then inverts it.
     */
    private boolean isOrderAmountOpen = false;
    private boolean isOrderPaymentOpen = false;
    private boolean isOrderRefundOpen = false;

    //请求参数
    private String order_id;

    /**
     * Stays null until the first successful fetch. The onClick house cases check it for null;
     * updateView and the action listener assume it is set.
     */
    private Order order;

    /**
     * These three values are passed as request codes to startActivityForResult. onActivityResult
     * compares the returned result code against the same constants.
     */
    public static final int PAY_ORDER_CODE = 1000;
    public static final int CANCEL_ORDER_CODE = 2000;
    public static final int COMMENT_ORDER_CODE = 3000;

    /**
     * initPaymentTask creates both objects again for each countdown. A cancelled java.util.Timer
     * cannot schedule tasks again, and a TimerTask cannot be scheduled twice.
     */
    private TimerTask paymentTask;
    private Timer paymentTimer;

    /**
     * The Handler is created during activity construction on the main thread. Messages sent from
     * the Timer's background thread are therefore handled there, where views may be changed.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The post-decrement formats the current value before lowering it. Starting at 3,
            // ticks show 3, 2, 1 and 0; after showing 0 the counter is -1, so the branch below
            // runs.
            availablePaymentTime.setText(OrderUtils.formatAvailablePaymentTime(availablePaymentSecond--));
            if (availablePaymentSecond < 0) {
                // Fetches the order again so the screen reflects the server state after the
                // payment window ends, then cancels the timer so ticks stop.
                startRefresh();
                stopPaymentTask();
            }
        }

    };
    //剩余付款时间
    private int availablePaymentSecond = 0;

    /**
     * Parses the string as a double and truncates it, so "90.7" gives 90 seconds. A non-numeric
     * string makes parseDouble throw. A value of zero or less schedules nothing and leaves any
     * existing timer untouched.
     */
    public void initPaymentTask(String secondStr) {
        availablePaymentSecond = (int) Double.parseDouble(secondStr);
        if (availablePaymentSecond > 0) {
            // updateView runs on every refresh. Without this cancel, a second timer would tick the
            // same counter and the text would count down twice as fast.
            stopPaymentTask();
            paymentTask = new TimerTask() {
                @Override
                public void run() {
                    // run executes on the Timer's own thread, so it only sends a message and
                    // leaves view updates to handler.
                    handler.sendEmptyMessage(0);
                }
            };
            paymentTimer = new Timer();
            startPaymentTask();
        }
    }

    /**
     * A delay of 0 and a period of 1000 ms give the first tick at once and one tick each second
     * after that. Does nothing if initPaymentTask never created a timer.
     */
    public void startPaymentTask() {
        if (paymentTimer != null) {
            paymentTimer.schedule(paymentTask, 0, 1000);
        }
    }

    /**
     * Cancelling drops any scheduled ticks; calling it again on an already cancelled timer has no
     * further effect.
     */
    public void stopPaymentTask() {
        if (paymentTimer != null) {
            paymentTimer.cancel();
        }
    }


    /**
     * Nothing is fetched here; the first load comes from onResume, which runs after onCreate.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guest_order_detail);
        StatusBarCompat.setStatusBarColor(this, Color.WHITE, true);
        ButterKnife.bind(this);
        // context is assigned before ActivityManager.addActivity, which receives it cast back to
        // this class.
        context = this;
        ActivityManager.addActivity((GuestOrderDetailActivity) context);
        initTitle();
        // The launching Intent must carry extras with "order_id"; without extras, getExtras()
        // returns null and this line throws. onRefresh sends this value with every fetch.
        order_id = getIntent().getExtras().getString("order_id");
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    /**
     * The right text is the view R.id.right_text, which onClick handles by placing a phone call.
     */
    public void initTitle() {
        initTitleBar();
        setTitle("订单详情");
        setRightText("联系客服");
    }

    /**
     * Rebuilds every row from order, which must be non-null; each successful fetch calls it again.
     */
    public void updateView() {
        orderStatus.setText(order.getOrder_status());
        orderStatusText.setText(order.getOrder_status_text());
        Utils.loadUrl(order.getHouse_image(), housePicture);
        // For the "民宿" house type the house name becomes the title and the summary shows guest
        // capacity; roomName is not set in that branch. Otherwise the hotel name is the title, the
        // house name fills roomName, and the breakfast text is the summary.
        if ("民宿".equals(order.getHouse_type())) {
            houseName.setText(order.getHouse_name());
            message.setText("宜住" + order.getMax_guest() + "人");
        } else {
            houseName.setText(order.getHotel_name());
            roomName.setText(order.getHouse_name());
            message.setText(order.getFree_breakfast());
        }
        address.setText(order.getHouse_address());
        date.setText(Utils.formatDate3ToFormatDate4(order.getCheckin_date()) + "入住    -    " + Utils.formatDate3ToFormatDate4(order.getCheckout_date()) + "离店");
        during.setText("共" + order.getDay_count() + "晚");
        String cancelPolicyTextStr = "";
        // Joins the entries with newlines and no trailing newline, so ["A","B"] becomes "A\nB". An
        // empty list leaves the text empty. The list itself must be non-null.
        for (int i = 0; i < order.getCancel_policy_info().size(); i++) {
            cancelPolicyTextStr = cancelPolicyTextStr + (i < order.getCancel_policy_info().size() - 1 ? order.getCancel_policy_info().get(i) + "\n" : order.getCancel_policy_info().get(i));
        }
        cancelPolicyText.setText(cancelPolicyTextStr);

        String guestInfoStr = "";
        // Each guest becomes "name  (card number)", one per line, joined the same way as the
        // policy text.
        for (int i = 0; i < order.getGuest_info().size(); i++) {
            IdentifyInfo info = order.getGuest_info().get(i);
            if (i < order.getGuest_info().size() - 1) {
                guestInfoStr = guestInfoStr + info.getName() + "  (" + info.getCard_no() + ")" + "\n";
            } else {
                guestInfoStr = guestInfoStr + info.getName() + "  (" + info.getCard_no() + ")";
            }
        }
        guestInfo.setText(guestInfoStr);

        String bedInfoStr = "";
        for (int i = 0; i < order.getAddition_bed_info().size(); i++) {
            AdditionBed bed = order.getAddition_bed_info().get(i);
            if (i < order.getAddition_bed_info().size() - 1) {
                bedInfoStr = bedInfoStr + bed.getBed_type_name() + "  " + bed.getBed_size_name() + "  " + bed.getBed_count() + "张" + "\n";
            } else {
                bedInfoStr = bedInfoStr + bed.getBed_type_name() + "  " + bed.getBed_size_name() + "  " + bed.getBed_count() + "张";
            }
        }
        // An empty bed list leaves bedInfoStr empty, which hides the layout instead of showing a
        // blank row.
        if (Utils.isNull(bedInfoStr)) {
            additionBedInfoLayout.setVisibility(View.GONE);
        } else {
            additionBedInfo.setText(bedInfoStr);
        }
        mobile.setText(order.getContact_mobile());
        if (Utils.isNull(order.getRemark())) {
            otherLayout.setVisibility(View.GONE);
        } else {
            other.setText(order.getRemark());
        }

        // 金额展示
        Map<String, String> partialAmountMapping = order.getPartial_amount_field();

        //订单总价数访
        totalPrice.setText("¥" + OrderUtils.getOrderAmount(partialAmountMapping));
        houseAmount.setText("¥" + OrderUtils.getPartialAmountValue(partialAmountMapping, HOUSE_AMOUNT));
        //剩余付款事件展示
        if (Utils.isNotNull(OrderUtils.getPartialAmountValue(partialAmountMapping, AVAILABLE_PAYMENT_TIME))) {
            availablePaymentTime.setVisibility(View.VISIBLE);
            initPaymentTask(OrderUtils.getPartialAmountValue(partialAmountMapping, AVAILABLE_PAYMENT_TIME));
        } else {
            availablePaymentTime.setVisibility(View.GONE);
        }
        //加床费需要展示数据
        if (Utils.isNotNull(OrderUtils.getPartialAmountValue(partialAmountMapping, ADDITION_BED_AMOUNT))) {
            additionBedPriceLayout.setVisibility(View.VISIBLE);
            additionBedPrice.setText("¥" + OrderUtils.getPartialAmountValue(partialAmountMapping, ADDITION_BED_AMOUNT));
        } else {
            additionBedPriceLayout.setVisibility(View.GONE);
        }
        //加早费需要展示数据
        if (Utils.isNotNull(OrderUtils.getPartialAmountValue(partialAmountMapping, ADDITION_BREAKFAST_AMOUNT))) {
            additionBreakfastPriceLayout.setVisibility(View.VISIBLE);
            additionBreakfastPrice.setText("¥" + OrderUtils.getPartialAmountValue(partialAmountMapping, ADDITION_BREAKFAST_AMOUNT));
        } else {
            additionBreakfastPriceLayout.setVisibility(View.GONE);
        }
        //节省需要展示数据
        if (Utils.isNotNull(OrderUtils.getPartialAmountValue(partialAmountMapping, POLICY_TEXT)) && Utils.isNotNull(OrderUtils.getPartialAmountValue(partialAmountMapping, POLICY_AMOUNT))) {
            discountPolicyPriceLayout.setVisibility(View.VISIBLE);
            discountPolicyText.setText(OrderUtils.getPartialAmountValue(partialAmountMapping, POLICY_TEXT));
            discountPolicyPrice.setText("-¥" + Utils.nagativeStr2PositiveStr(OrderUtils.getPartialAmountValue(partialAmountMapping, POLICY_AMOUNT)));
        } else {
            discountPolicyPriceLayout.setVisibility(View.GONE);
        }
        //管家优惠需要展示数据
        if (Utils.isNotNull(OrderUtils.getPartialAmountValue(partialAmountMapping, BUTLER_DEDUCTION))) {
            butlerDeductionLayout.setVisibility(View.VISIBLE);
            // Unlike the other rows, this value is formatted by OrderUtils.formatPrice, and no "¥"
            // is prepended here.
            butlerDeduction.setText(OrderUtils.formatPrice(OrderUtils.getPartialAmountValue(partialAmountMapping, BUTLER_DEDUCTION)));
        } else {
            butlerDeductionLayout.setVisibility(View.GONE);
        }

        // When a service charge exists, its row is shown and the total label says it includes the
        // fee; otherwise the label says it excludes it.
        if (Utils.isNotNull(OrderUtils.getPartialAmountValue(partialAmountMapping, SERVICE_CHARGE))) {
            servicePriceLayout.setVisibility(View.VISIBLE);
            servicPrice.setText("¥" + OrderUtils.getPartialAmountValue(partialAmountMapping, SERVICE_CHARGE));
            totalPriceText.setText("订单总价（含服务费）");
        } else {
            servicePriceLayout.setVisibility(View.GONE);
            totalPriceText.setText("订单总价（不含服务费）");
        }
        //是否需要展示实际段扣款
        if (Utils.isNotNull(OrderUtils.getPartialAmountValue(partialAmountMapping, PAYMENT_AMOUNT))) {
            paymentAmountLayout.setVisibility(View.VISIBLE);
            paymentPrice.setText("¥" + OrderUtils.getPartialAmountValue(partialAmountMapping, PAYMENT_AMOUNT));
            orderTotalAmount.setText("¥" + OrderUtils.getOrderAmount(partialAmountMapping));
            //优惠券
            if (Utils.isNotNull(OrderUtils.getPartialAmountValue(partialAmountMapping, COUPON_DEDUCTION)) && Utils.isNotNull(OrderUtils.getPartialAmountValue(partialAmountMapping, COUPON_DEDUCTION))) {
                couponPriceLayout.setVisibility(View.VISIBLE);
                couponPrice.setText("-¥" + Utils.nagativeStr2PositiveStr(OrderUtils.getPartialAmountValue(partialAmountMapping, COUPON_DEDUCTION)));
            } else {
                couponPriceLayout.setVisibility(View.GONE);
            }
            //礼金卡
            if (Utils.isNotNull(OrderUtils.getPartialAmountValue(partialAmountMapping, GIFT_DEDUCTION)) && Utils.isNotNull(OrderUtils.getPartialAmountValue(partialAmountMapping, GIFT_DEDUCTION))) {
                giftCardPriceLayout.setVisibility(View.VISIBLE);
                giftCardPrice.setText("-¥" + Utils.nagativeStr2PositiveStr(OrderUtils.getPartialAmountValue(partialAmountMapping, GIFT_DEDUCTION)));
            } else {
                giftCardPriceLayout.setVisibility(View.GONE);
            }
        } else {
            paymentAmountLayout.setVisibility(View.GONE);
        }
        //是否展示退款
        if (Utils.isNotNull(OrderUtils.getPartialAmountValue(partialAmountMapping, REFUND_AMOUNT))) {
            refundAmountLayout.setVisibility(View.VISIBLE);
            refundPrice.setText("¥" + OrderUtils.getPartialAmountValue(partialAmountMapping, REFUND_AMOUNT));
            orderTotalAmount2.setText("¥" + OrderUtils.getOrderAmount(partialAmountMapping));
            if (Utils.isNotNull(OrderUtils.getPartialAmountValue(partialAmountMapping, CANCEL_AMOUNT))) {
                cancelPriceLayout.setVisibility(View.VISIBLE);
                cancelPrice.setText("¥" + OrderUtils.getPartialAmountValue(partialAmountMapping, CANCEL_AMOUNT));
            } else {
                cancelPriceLayout.setVisibility(View.GONE);
            }
        } else {
            refundAmountLayout.setVisibility(View.GONE);
        }

        orderId.setText(order.getOrder_no());
        orderCreateDate.setText(Utils.formatDateToFormatDate1(order.getBooking_date()));
        //操作
        actionView.initView(order.getAction_list());
        actionView.setOnItemClickListener(new GuestOrderDetailActionView.OnItemClickListener() {
            @Override
            public void onItemClick(OrderUtils.GuestOrderType orderType) {
                // Each click gets a fresh Bundle, so extras from an earlier click are not carried
                // over.
                Bundle bundle = new Bundle();
                switch (orderType) {
                    //支付
                    case PAYMENT:
                        // The payment screen receives the order's row_version along with its ids;
                        // both cancel cases below pass the same pair.
                        bundle.putString("order_id", order.getOrder_id());
                        bundle.putString("row_version", order.getRow_version());
                        bundle.putString("house_id", order.getHouse_id());
                        startActivityForResult(bundle, PayOrderActivity.class, PAY_ORDER_CODE);
                        break;
                    //取消订单（支付前）
                    case CANCEL_BEFORE_PAYMENT:
                        bundle.putString("order_id", order.getOrder_id());
                        bundle.putString("row_version", order.getRow_version());
                        startActivityForResult(bundle, CancelOrderBeforePayActivity.class, CANCEL_ORDER_CODE);
                        break;
                    //取消订单（支付后)
                    case CANCEL_AFTER_PAYMENT:
                        bundle.putString("order_id", order.getOrder_id());
                        bundle.putString("row_version", order.getRow_version());
                        startActivityForResult(bundle, CancelOrderAfterPayActivity.class, CANCEL_ORDER_CODE);
                        break;
                    //联系房东
                    case CONTACT_LANDLORD:
                        // Calls the same contact number shown in the mobile row.
                        callTelephone(order.getContact_mobile(), "联系房东", "是否联系房东：");
                        break;
                    //修改
                    case MODIFY:
                        // Modification screens open without a request code, so their result does
                        // not reach onActivityResult. onResume still reloads the order on return.
                        bundle.putString("order_id", order.getOrder_id());
                        if ("民宿".equals(order.getHouse_type())) {
                            startActivity(bundle, ModifyBnbOrderActivity.class);
                        } else {
                            startActivity(bundle, ModifyHotelOrderActivity.class);
                        }
                        break;
                    //确认退款金额
                    case CONFIRM_REFUND_AMOUNT:
                        // On confirm, the dialog sends the refund-amount confirmation for the
                        // current order id and row_version, then dismisses itself.
                        final PromptDialog modifyOrderAmountDialog = new PromptDialog(context, R.style.Customdialog);
                        modifyOrderAmountDialog.setOnConfirmListener(new PromptDialog.OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                guestConfirmCancelAmount(order.getOrder_id(), order.getRow_version());
                                modifyOrderAmountDialog.dismiss();
                            }
                        });
                        // The title, content and button text are set after show().
                        modifyOrderAmountDialog.show();
                        modifyOrderAmountDialog.setTitle("退款明细");
                        // The total here comes from ORDER_PAYMENT_AMOUNT, while the amount rows
                        // use OrderUtils.getOrderAmount.
                        modifyOrderAmountDialog.setContent("订单总额：¥" + OrderUtils.getPartialAmountValue(partialAmountMapping, OrderUtils.PartialAmountKey.ORDER_PAYMENT_AMOUNT) + "\n"
                                + "退款金额：¥" + OrderUtils.getPartialAmountValue(partialAmountMapping,
                                OrderUtils.PartialAmountKey.REFUND_AMOUNT) + "\n"
                                + "退订费用：-¥" + OrderUtils.getPartialAmountValue(partialAmountMapping,
                                OrderUtils.PartialAmountKey.CANCEL_AMOUNT), Gravity.CENTER);
                        modifyOrderAmountDialog.setConfirmButtonText("确认退款金额");
                        break;
                    //评价
                    case COMMENT:
                        bundle.putString("order_id", order.getOrder_id());
                        startActivityForResult(bundle, CommentOrderActivity.class, COMMENT_ORDER_CODE);
                        break;
                    //再次预订
                    case BOOKNG_AGAIN:
                        // "民宿" orders open BnbDetailActivity with house_id, and other orders open
                        // HotelDetailActivity with hotel_id. Either way this screen is finished.
                        if ("民宿".equals(order.getHouse_type())) {
                            bundle.putString("house_id", order.getHouse_id());
                            startActivity(bundle, BnbDetailActivity.class);
                            finish(0);
                        } else {
                            bundle.putString("house_id", order.getHotel_id());
                            startActivity(bundle, HotelDetailActivity.class);
                            finish(0);
                        }
                    break;
                }
            }
        });
    }

    /**
     * The two house-related cases check order for null because they can be tapped before the first
     * load finishes. The section toggles need no order.
     */
    @OnClick({R.id.house_detail_layout, R.id.order_message_layout, R.id.order_amount_layout, R.id.payment_amount_layout, R.id.refund_amount_layout, R.id.right_text, R.id.house_amount_layout})
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.house_detail_layout:
                // Uses the same house-type rule as BOOKNG_AGAIN but keeps this screen open.
                if (order != null) {
                    if ("民宿".equals(order.getHouse_type())) {
                        bundle.putString("house_id", order.getHouse_id());
                        startActivity(bundle, BnbDetailActivity.class);
                    } else {
                        bundle.putString("house_id", order.getHotel_id());
                        startActivity(bundle, HotelDetailActivity.class);
                    }
                }
                break;
            //房费明细
            case R.id.house_amount_layout:
                if (order != null) {
                    // Shows the house price breakdown from order.getHouse_price_info in a dialog;
                    // the setters run after show().
                    final AmountDetailDialog amountDetailDialog = new AmountDetailDialog(context, R.style.Customdialog);
                    amountDetailDialog.show();
                    amountDetailDialog.setTitle("房费");
                    amountDetailDialog.setAmounts(order.getHouse_price_info());
                }
                break;
            case R.id.order_message_layout:
                // The flag is read before it is inverted, so the animation matches the state being
                // left. Each of the four toggle cases follows this pattern.
                arrowDisplayAnimation(isOrderMessageOpen, orderMessageArrow);
                if (isOrderMessageOpen) {
                    orderMessageDetailLayout.setVisibility(View.GONE);
                } else {
                    orderMessageDetailLayout.setVisibility(View.VISIBLE);
                }
                isOrderMessageOpen = !isOrderMessageOpen;
                break;
            case R.id.order_amount_layout:
                arrowDisplayAnimation(isOrderAmountOpen, orderAmountArrow);
                if (isOrderAmountOpen) {
                    orderAmountDetailLayout.setVisibility(View.GONE);
                } else {
                    orderAmountDetailLayout.setVisibility(View.VISIBLE);
                }
                isOrderAmountOpen = !isOrderAmountOpen;
                break;
            case R.id.payment_amount_layout:
                arrowDisplayAnimation(isOrderPaymentOpen, paymentAmountArrow);
                if (isOrderPaymentOpen) {
                    paymentAmountDetailLayout.setVisibility(View.GONE);
                } else {
                    paymentAmountDetailLayout.setVisibility(View.VISIBLE);
                }
                isOrderPaymentOpen = !isOrderPaymentOpen;
                break;
            case R.id.refund_amount_layout:
                arrowDisplayAnimation(isOrderRefundOpen, refundAmountArrow);
                if (isOrderRefundOpen) {
                    refundAmountDetailLayout.setVisibility(View.GONE);
                } else {
                    refundAmountDetailLayout.setVisibility(View.VISIBLE);
                }
                isOrderRefundOpen = !isOrderRefundOpen;
                break;
            case R.id.right_text:
                // Uses the one-argument callTelephone overload with a fixed customer-service
                // number, unlike the landlord call, which passes a title and prompt.
                callTelephone("4000000000");
                break;
        }
    }

    /**
     * An open section rotates its arrow from 180 to 0; a closed one rotates it from 0 to -180,
     * which looks the same as 180. setFillAfter keeps the final angle, so the arrow stays turned
     * until the next tap.
     */
    public void arrowDisplayAnimation(boolean isOpen, ImageView arrow) {
        RotateAnimation rotateAnimation;
        if (isOpen) {
            rotateAnimation = Utils.rotateAnimation(180, 0, 250);
        } else {
            rotateAnimation = Utils.rotateAnimation(0, -180, 250);
        }
        rotateAnimation.setFillAfter(true);
        arrow.startAnimation(rotateAnimation);
    }

    //-------------------------------------------大小分割线---------------------------------------------

    public void getOrderDetailById(String order_id, String user_type) {
        // The request object is encrypted with encryptObject before sending, and addSubscription
        // registers the call with the base activity.
        String enRequest = encryptObject(new GetOrderDetailByIdRequest(order_id, user_type));
        addSubscription(API.getOrderDetailById(enRequest, new HttpSubscriber<BaseResponse<Order>>() {
            @Override
            public void onSuccessed(BaseResponse<Order> response) {
                // The spinner is stopped on both success and failure, so it never stays on after a
                // reply.
                swipeRefreshLayout.setRefreshing(false);
                // Only return code "0000" replaces order and redraws. Any other code shows the
                // server message and keeps the previous order on screen.
                if ("0000".equals(response.getReturn_code())) {
                    order = response.getData();
                    updateView();
                } else {
                    showToast(response.getReturn_message());
                }
            }

            @Override
            public void onFailed(Throwable e) {
                // A transport failure shows no message and leaves order and the views unchanged.
                swipeRefreshLayout.setRefreshing(false);
            }
        }));
    }

    //-------------------------------------------大小分割线---------------------------------------------
    public void guestConfirmCancelAmount(String order_id, String row_version) {
        // sendMessage(1101, ...) is paired with sendEmptyMessage(1002) in both callbacks below, so
        // the two are always balanced.
        sendMessage(1101, "确认中...");
        String enRequest = encryptObject(new GuestConfirmCancelAmountRequest(order_id, row_version));
        addSubscription(API.guestConfirmCancelAmount(new BaseRequest(enRequest), new HttpSubscriber<BaseResponse>() {
            @Override
            public void onSuccessed(BaseResponse response) {
                sendEmptyMessage(1002);
                if ("0000".equals(response.getReturn_code())) {
                    sendMessage(2101, "确认成功");
                    // Reloads the order so the action list and amounts reflect the confirmation.
                    startRefresh();
                } else {
                    showToast(response.getReturn_message());
                }
            }

            @Override
            public void onFailed(Throwable e) {
                sendEmptyMessage(1002);
            }
        }));
    }

    /**
     * Reloads on every return to the foreground, including the first start and returns from child
     * screens.
     */
    @Override
    protected void onResume() {
        super.onResume();
        startRefresh();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The switch is on resultCode. A child screen that returns one of the three constants
        // closes this screen; any other result does nothing here.
        switch (resultCode) {
            case PAY_ORDER_CODE:
            case CANCEL_ORDER_CODE:
            case COMMENT_ORDER_CODE:
                finish(0);
                break;
        }
    }


    /**
     * Stops the timer and clears queued handler messages before super.onDestroy, so no tick
     * updates views after the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        stopPaymentTask();
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Calling setRefreshing(true) from code does not fire the refresh listener, so the spinner is
     * shown and onRefresh is called directly.
     */
    public void startRefresh() {
        swipeRefreshLayout.setRefreshing(true);
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Fetches with the stored order_id and always passes user type "1".
        getOrderDetailById(order_id, "1");
    }
}
