/*
 * Shows one order to the landlord and lets the landlord act on it. The order id comes from the
 * launching intent. Every resume and every pull-to-refresh calls getOrderDetailById, and a
 * successful reply replaces the order field and redraws the screen through updateView. updateView
 * fills the texts, shows or hides each price row depending on whether its partial amount is
 * present, and wires the action bar so each action opens a dialog, another screen, a phone call or
 * a comment lookup. The two confirm requests send the entered amount with the order's row_version
 * and, on return code "0000", start another refresh so the screen reloads from the server.
 */
package com.callelia.order.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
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
import com.talnefen.http.request.GetOrderCommentsRequest;
import com.talnefen.http.request.GetOrderDetailByIdRequest;
import com.talnefen.http.request.LandlordConfirmCancelAmountRequest;
import com.talnefen.http.request.LandlordConfirmOrderRequest;
import com.talnefen.http.response.BaseResponse;
import com.talnefen.model.AdditionBed;
import com.talnefen.model.Comment;
import com.talnefen.model.IdentifyInfo;
import com.talnefen.model.Order;
import com.talnefen.one.android.R;
import com.talnefen.utils.ActivityManager;
import com.talnefen.utils.OrderUtils;
import com.talnefen.utils.Utils;
import com.talnefen.view.dialog.AmountDetailDialog;
import com.talnefen.view.dialog.CommentDetailDialog;
import com.talnefen.view.dialog.EditDialog;
import com.talnefen.view.dialog.ModifyPriceDialog;
import com.githang.statusbar.StatusBarCompat;
import com.obnevel.home.activity.BnbDetailActivity;
import com.obnevel.home.activity.HotelDetailActivity;
import com.callelia.order.view.LandlordOrderDetailActionView;

import java.util.Map;

/**
 * Acts as the refresh listener of its own swipe layout, so a pull gesture and startRefresh both
 * end up in onRefresh.
 */
public class LandlordOrderDetailActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.order_status)
    TextView orderStatus;
    @BindView(R.id.order_status_text)
    TextView orderStatusText;
    @BindView(R.id.order_message_arrow)
    ImageView orderMessageArrow;
    @BindView(R.id.order_message_layout)
    LinearLayout orderMessageLayout;
    @BindView(R.id.order_message_detail_layout)
    LinearLayout orderMessageDetailLayout;
    @BindView(R.id.house_picture)
    ImageView housePicture;
    @BindView(R.id.house_name)
    TextView houseName;
    @BindView(R.id.room_name)
    TextView roomName;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.date)
    TextView date;
    @BindView(R.id.during)
    TextView during;
    @BindView(R.id.house_amount)
    TextView houseAmount;
    @BindView(R.id.guest_info)
    TextView guestInfo;
    @BindView(R.id.addition_bed_info)
    TextView additionBedInfo;
    @BindView(R.id.addition_bed_info_layout)
    LinearLayout additionBedInfoLayout;
    @BindView(R.id.message)
    TextView message;
    @BindView(R.id.mobile)
    TextView mobile;
    @BindView(R.id.other)
    TextView other;
    @BindView(R.id.other_layout)
    LinearLayout otherLayout;
    @BindView(R.id.total_price)
    TextView totalPrice;
    @BindView(R.id.order_amount_layout)
    LinearLayout orderAmountLayout;
    @BindView(R.id.order_amount_arrow)
    ImageView orderAmountArrow;
    @BindView(R.id.order_amount_detail_layout)
    LinearLayout orderAmountDetailLayout;
    @BindView(R.id.addition_bed_price_layout)
    LinearLayout additionBedPriceLayout;
    @BindView(R.id.addition_bed_price)
    TextView additionBedPrice;
    @BindView(R.id.addition_breakfast_price_layout)
    LinearLayout additionBreakfastPriceLayout;
    @BindView(R.id.addition_breakfast_price)
    TextView additionBreakfastPrice;
    @BindView(R.id.discount_policy_price_layout)
    LinearLayout discountPolicyPriceLayout;
    @BindView(R.id.discount_policy_price)
    TextView discountPolicyPrice;
    @BindView(R.id.discount_policy_text)
    TextView discountPolicyText;
    @BindView(R.id.butler_deduction_layout)
    LinearLayout butlerDeductionLayout;
    @BindView(R.id.butler_deduction)
    TextView butlerDeduction;
    @BindView(R.id.service_price_layout)
    LinearLayout servicePriceLayout;
    @BindView(R.id.service_price)
    TextView servicPrice;
    @BindView(R.id.payment_amount_layout)
    LinearLayout paymentAmountLayout;
    @BindView(R.id.payment_amount_arrow)
    ImageView paymentAmountArrow;
    @BindView(R.id.payment_amount_detail_layout)
    LinearLayout paymentAmountDetailLayout;
    @BindView(R.id.payment_price)
    TextView paymentPrice;
    @BindView(R.id.order_total_amount_layout)
    LinearLayout orderTotalAmountLayout;
    @BindView(R.id.order_total_amount)
    TextView orderTotalAmount;
    @BindView(R.id.coupon_price_layout)
    LinearLayout couponPriceLayout;
    @BindView(R.id.coupon_price)
    TextView couponPrice;
    @BindView(R.id.gift_card_price_layout)
    LinearLayout giftCardPriceLayout;
    @BindView(R.id.gift_card_price)
    TextView giftCardPrice;
    @BindView(R.id.refund_amount_layout)
    LinearLayout refundAmountLayout;
    @BindView(R.id.refund_amount_arrow)
    ImageView refundAmountArrow;
    @BindView(R.id.refund_amount_detail_layout)
    LinearLayout refundAmountDetailLayout;
    @BindView(R.id.refund_price)
    TextView refundPrice;
    @BindView(R.id.cancel_price_layout)
    LinearLayout cancelPriceLayout;
    @BindView(R.id.cancel_price)
    TextView cancelPrice;
    @BindView(R.id.order_total_amount_layout2)
    LinearLayout orderTotalAmountLayout2;
    @BindView(R.id.order_total_amount2)
    TextView orderTotalAmount2;
    @BindView(R.id.order_id)
    TextView orderId;
    @BindView(R.id.order_create_date)
    TextView orderCreateDate;
    /**
     * Action buttons for the order; updateView fills them from the order's action list, and their
     * clicks reach the switch inside updateView.
     */
    @BindView(R.id.action_view)
    LandlordOrderDetailActionView actionView;

    /**
     * Last order loaded from the server; it stays null until the first successful detail request,
     * which is why onClick checks it before use.
     */
    private Order order;
    /**
     * Read once from the intent in onCreate and reused by every refresh.
     */
    private String order_id;
    /**
     * Expand state of the four collapsible sections. Each starts false, so the first tap on a
     * section treats it as closed, shows its detail layout and rotates its arrow from 0 to -180
     * degrees.
     */
    private boolean isOrderMessageOpen = false;
    private boolean isOrderAmountOpen = false;
    private boolean isOrderPaymentOpen = false;
    private boolean isOrderRefundOpen = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_landlord_order_detail);
        StatusBarCompat.setStatusBarColor(this, Color.WHITE, true);
        // Binding has to follow setContentView, because the bound views are looked up in the
        // layout set just above.
        ButterKnife.bind(this);
        // context is used later as the owner of every dialog this activity opens.
        context = this;
        ActivityManager.addActivity((LandlordOrderDetailActivity) context);
        initTitleBar();
        setTitle("订单详情");
        setRightText("联系客服");
        setBarBackground(R.color.colorWhite);
        // Precondition: the launching intent must carry extras. getExtras() returns null when
        // there are none, and this line would then throw before any view is filled.
        order_id = getIntent().getExtras().getString("order_id");
        // Only the listener is attached here. The first load starts in onResume, which Android
        // runs after onCreate.
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    /**
     * Redraws the whole screen from the current order. Call it only once order is set, as
     * getOrderDetailById does, because every line reads from order without a null check. Each call
     * also re-initialises the action view and attaches a new click listener.
     */
    public void updateView() {
        orderStatus.setText(order.getOrder_status());
        orderStatusText.setText(order.getOrder_status_text());

        Utils.loadUrl(order.getHouse_image(), housePicture);
        houseName.setText(order.getHouse_name());
        // For the one house type matched here, the house name is the title and the message shows
        // the guest capacity. Every other type is shown as a hotel room, with the hotel name as
        // the title, the house name as the room and the breakfast text as the message.
        if ("民宿".equals(order.getHouse_type())) {
            houseName.setText(order.getHouse_name());
            message.setText("宜住" + order.getMax_guest() + "人");
        } else {
            houseName.setText(order.getHotel_name());
            roomName.setText(order.getHouse_name());
            message.setText(order.getFree_breakfast());
        }
        address.setText(order.getHouse_address());
        // Both dates go through the same Utils converter and are joined with fixed check-in and
        // check-out labels.
        date.setText(Utils.formatDate3ToFormatDate4(order.getCheckin_date()) + "入住" + "    -    " + Utils.formatDate3ToFormatDate4(order.getCheckout_date()) + "离店");
        // Day count is shown as returned, with no arithmetic on the dates.
        during.setText("共" + order.getDay_count() + "晚");
        // Joins guests one per line with no trailing newline; two guests A/111 and B/222 give "A
        // 111\nB  222". An empty list leaves the string empty.
        String guestInfoStr = "";
        for (int i = 0; i < order.getGuest_info().size(); i++) {
            IdentifyInfo info = order.getGuest_info().get(i);
            if (i < order.getGuest_info().size() - 1) {
                guestInfoStr += info.getName() + "  " + info.getCard_no() + "\n";
            } else {
                guestInfoStr += info.getName() + "  " + info.getCard_no();
            }
        }
        guestInfo.setText(guestInfoStr);
        // Builds the bed lines the same way, with the count followed by a unit label. When the
        // list is empty the string stays as initialised, and the isNull check below decides
        // whether the whole bed row is shown.
        String bedInfoStr = "";
        for (int i = 0; i < order.getAddition_bed_info().size(); i++) {
            AdditionBed bed = order.getAddition_bed_info().get(i);
            if (i < order.getAddition_bed_info().size() - 1) {
                bedInfoStr += bed.getBed_type_name() + "  " + bed.getBed_size_name() + "  " + bed.getBed_count() + "张\n";
            } else {
                bedInfoStr += bed.getBed_type_name() + "  " + bed.getBed_size_name() + "  " + bed.getBed_count() + "张";
            }
        }
        if (Utils.isNull(bedInfoStr)) {
            additionBedInfoLayout.setVisibility(View.GONE);
        } else {
            additionBedInfoLayout.setVisibility(View.VISIBLE);
            additionBedInfo.setText(bedInfoStr);
        }
        mobile.setText(order.getContact_mobile());
        // The remark row is hidden when there is no remark, so the layout leaves no empty line.
        if (Utils.isNull(order.getRemark())) {
            otherLayout.setVisibility(View.GONE);
        } else {
            otherLayout.setVisibility(View.VISIBLE);
            other.setText(order.getRemark());
        }

        // final because the anonymous click listener below reads this map. The listener keeps the
        // map from the order that was current when updateView ran.
        final Map<String, String> partialAmountMapping = order.getPartial_amount_field();
        // The header total and the totals inside the payment and refund sections all read the same
        // ORDER_AMOUNT key.
        totalPrice.setText("¥" + OrderUtils.getPartialAmountValue(partialAmountMapping, OrderUtils.PartialAmountKey.ORDER_AMOUNT));

        houseAmount.setText("¥" + OrderUtils.getPartialAmountValue(partialAmountMapping, OrderUtils.PartialAmountKey.HOUSE_AMOUNT));
        // Each optional price row follows one pattern: if its key has a value, show the row and
        // print the value; otherwise hide the row.
        if (Utils.isNotNull(OrderUtils.getPartialAmountValue(partialAmountMapping, OrderUtils.PartialAmountKey.ADDITION_BED_AMOUNT))) {
            additionBedPriceLayout.setVisibility(View.VISIBLE);
            additionBedPrice.setText("¥" + OrderUtils.getPartialAmountValue(partialAmountMapping, OrderUtils.PartialAmountKey.ADDITION_BED_AMOUNT));
        } else {
            additionBedPriceLayout.setVisibility(View.GONE);
        }
        if (Utils.isNotNull(OrderUtils.getPartialAmountValue(partialAmountMapping, OrderUtils.PartialAmountKey.ADDITION_BREAKFAST_AMOUNT))) {
            additionBreakfastPriceLayout.setVisibility(View.VISIBLE);
            additionBreakfastPrice.setText("¥" + OrderUtils.getPartialAmountValue(partialAmountMapping, OrderUtils.PartialAmountKey.ADDITION_BREAKFAST_AMOUNT));
        } else {
            additionBreakfastPriceLayout.setVisibility(View.GONE);
        }
        // The discount row needs both a text and an amount. The amount goes through
        // Utils.nagativeStr2PositiveStr, and the "-¥" prefix supplies the minus sign on screen.
        if (Utils.isNotNull(OrderUtils.getPartialAmountValue(partialAmountMapping, OrderUtils.PartialAmountKey.POLICY_TEXT)) &&
                Utils.isNotNull(OrderUtils.getPartialAmountValue(partialAmountMapping, OrderUtils.PartialAmountKey.POLICY_AMOUNT))) {
            discountPolicyPriceLayout.setVisibility(View.VISIBLE);
            discountPolicyText.setText(OrderUtils.getPartialAmountValue(partialAmountMapping, OrderUtils.PartialAmountKey.POLICY_TEXT));
            discountPolicyPrice.setText("-¥" + Utils.nagativeStr2PositiveStr(OrderUtils.getPartialAmountValue(partialAmountMapping, OrderUtils.PartialAmountKey.POLICY_AMOUNT)));
        } else {
            discountPolicyPriceLayout.setVisibility(View.GONE);
        }
        // Unlike the other rows, this value is printed through OrderUtils.formatPrice with no "¥"
        // prefix added here.
        if (Utils.isNotNull(OrderUtils.getPartialAmountValue(partialAmountMapping, OrderUtils.PartialAmountKey.BUTLER_DEDUCTION))) {
            butlerDeductionLayout.setVisibility(View.VISIBLE);
            butlerDeduction.setText(OrderUtils.formatPrice(OrderUtils.getPartialAmountValue(partialAmountMapping, OrderUtils.PartialAmountKey.BUTLER_DEDUCTION)));
        } else {
            butlerDeductionLayout.setVisibility(View.GONE);
        }
        if (Utils.isNotNull(OrderUtils.getPartialAmountValue(partialAmountMapping, OrderUtils.PartialAmountKey.SERVICE_CHARGE))) {
            servicePriceLayout.setVisibility(View.VISIBLE);
            servicPrice.setText("¥" + OrderUtils.getPartialAmountValue(partialAmountMapping, OrderUtils.PartialAmountKey.SERVICE_CHARGE));
        } else {
            servicePriceLayout.setVisibility(View.GONE);
        }
        // The coupon and gift rows sit inside the payment section and are re-evaluated only when
        // PAYMENT_AMOUNT has a value. When it is empty, only the outer layout is hidden.
        if (Utils.isNotNull(OrderUtils.getPartialAmountValue(partialAmountMapping, OrderUtils.PartialAmountKey.PAYMENT_AMOUNT))) {
            paymentAmountLayout.setVisibility(View.VISIBLE);
            paymentPrice.setText("¥" + OrderUtils.getPartialAmountValue(partialAmountMapping, OrderUtils.PartialAmountKey.PAYMENT_AMOUNT));
            orderTotalAmount.setText("¥" + OrderUtils.getPartialAmountValue(partialAmountMapping, OrderUtils.PartialAmountKey.ORDER_AMOUNT));
            // Coupon and gift values are printed with a "-¥" prefix after the same sign conversion
            // used for the discount.
            if (Utils.isNotNull(OrderUtils.getPartialAmountValue(partialAmountMapping, OrderUtils.PartialAmountKey.COUPON_DEDUCTION))
                    && Utils.isNotNull(OrderUtils.getPartialAmountValue(partialAmountMapping, OrderUtils.PartialAmountKey.COUPON_DEDUCTION))) {
                couponPriceLayout.setVisibility(View.VISIBLE);
                couponPrice.setText("-¥" + Utils.nagativeStr2PositiveStr(OrderUtils.getPartialAmountValue(partialAmountMapping, OrderUtils.PartialAmountKey.COUPON_DEDUCTION)));
            } else {
                couponPriceLayout.setVisibility(View.GONE);
            }
            if (Utils.isNotNull(OrderUtils.getPartialAmountValue(partialAmountMapping, OrderUtils.PartialAmountKey.GIFT_DEDUCTION))
                    && Utils.isNotNull(OrderUtils.getPartialAmountValue(partialAmountMapping, OrderUtils.PartialAmountKey.GIFT_DEDUCTION))) {
                giftCardPriceLayout.setVisibility(View.VISIBLE);
                giftCardPrice.setText("-¥" + Utils.nagativeStr2PositiveStr(OrderUtils.getPartialAmountValue(partialAmountMapping, OrderUtils.PartialAmountKey.GIFT_DEDUCTION)));
            } else {
                giftCardPriceLayout.setVisibility(View.GONE);
            }
        } else {
            paymentAmountLayout.setVisibility(View.GONE);
        }
        // The refund section works like the payment section: the cancel row inside it is updated
        // only when REFUND_AMOUNT has a value.
        if (Utils.isNotNull(OrderUtils.getPartialAmountValue(partialAmountMapping, OrderUtils.PartialAmountKey.REFUND_AMOUNT))) {
            refundAmountLayout.setVisibility(View.VISIBLE);
            refundPrice.setText("¥" + OrderUtils.getPartialAmountValue(partialAmountMapping, OrderUtils.PartialAmountKey.REFUND_AMOUNT));
            orderTotalAmount2.setText("¥" + OrderUtils.getPartialAmountValue(partialAmountMapping, OrderUtils.PartialAmountKey.ORDER_AMOUNT));
            if (Utils.isNotNull(OrderUtils.getPartialAmountValue(partialAmountMapping, OrderUtils.PartialAmountKey.CANCEL_AMOUNT))) {
                cancelPriceLayout.setVisibility(View.VISIBLE);
                cancelPrice.setText("¥" + OrderUtils.getPartialAmountValue(partialAmountMapping, OrderUtils.PartialAmountKey.CANCEL_AMOUNT));
            } else {
                cancelPriceLayout.setVisibility(View.GONE);
            }
        } else {
            refundAmountLayout.setVisibility(View.GONE);
        }
        // Order number and booking date fill the footer. The date goes through a different Utils
        // formatter than the stay dates.
        orderId.setText(order.getOrder_no());
        orderCreateDate.setText(Utils.formatDateToFormatDate1(order.getBooking_date()));
        // The action list from the server decides which buttons exist, and the listener below maps
        // each button type to its handling.
        actionView.initView(order.getAction_list());
        actionView.setOnItemClickListener(new LandlordOrderDetailActionView.OnItemClickListener() {
            @Override
            public void onItemClick(OrderUtils.LandlordOrderType landlordOrderType) {
                // Only the REJECT branch fills this bundle; the other branches ignore it.
                Bundle bundle = new Bundle();
                switch (landlordOrderType) {
                    // Confirming opens a price dialog pre-filled with the current order amount.
                    // Whatever text is confirmed is sent as the confirm amount without checks
                    // here, and the dialog is dismissed right after the request starts.
                    case CONFIRM_ORDER:
                        final ModifyPriceDialog editOrderAmountDialog = new ModifyPriceDialog(context, R.style.Customdialog);
                        editOrderAmountDialog.setOnConfirmListener(new EditDialog.OnConfirmListener() {
                            @Override
                            public void onConfirm(String text) {
                                landlordConfirmOrder(order.getOrder_id(), text, order.getRow_version());
                                editOrderAmountDialog.dismiss();
                            }
                        });
                        // Text setters run after show(). An Android Dialog first runs its onCreate
                        // on show, and every dialog in this class keeps this order.
                        editOrderAmountDialog.show();
                        editOrderAmountDialog.setTitle("请确认订单价格");
                        editOrderAmountDialog.setEditTextHint("请填写您的订单价格");
                        editOrderAmountDialog.setMaxWidth(10);
                        editOrderAmountDialog.setEditText(OrderUtils.getPartialAmountValue(partialAmountMapping, OrderUtils.PartialAmountKey.ORDER_AMOUNT));
                        break;
                    // Uses the plain EditDialog instead of ModifyPriceDialog, but sends its text
                    // through the same landlordConfirmOrder request as the confirm action.
                    case MODIFY_ORDER_AMOUNT:
                        final EditDialog modifyOrderAmountDialog = new EditDialog(context, R.style.Customdialog);
                        modifyOrderAmountDialog.setOnConfirmListener(new EditDialog.OnConfirmListener() {
                            @Override
                            public void onConfirm(String text) {
                                landlordConfirmOrder(order.getOrder_id(), text, order.getRow_version());
                                modifyOrderAmountDialog.dismiss();
                            }
                        });
                        modifyOrderAmountDialog.show();
                        modifyOrderAmountDialog.setTitle("修改订单价格");
                        modifyOrderAmountDialog.setEditTextHint("请填写您的订单价格");
                        modifyOrderAmountDialog.setMaxWidth(10);
                        modifyOrderAmountDialog.setEditText(OrderUtils.getPartialAmountValue(partialAmountMapping, OrderUtils.PartialAmountKey.ORDER_AMOUNT));
                        break;
                    // Rejecting moves to RejectOrderActivity with the order id and row_version.
                    // Returning here runs onResume, which reloads the order.
                    case REJECT:
                        bundle.putString("order_id", order.getOrder_id());
                        bundle.putString("row_version", order.getRow_version());
                        startActivity(bundle, RejectOrderActivity.class);
                        break;
                    // Phones the guest's contact number after the prompt that callTelephone shows
                    // with this title and message.
                    case CONTACT_GUEST:
                        callTelephone(order.getContact_mobile(), "联系房客", "是否联系房客：");
                        break;
                    // Both refund actions share one dialog. It is pre-filled with the current
                    // refund amount and shows the order amount as the upper limit.
                    case CONFIRM_REFUND_AMOUNT:
                    case MODIFY_REFUND_AMOUNT:
                        final ModifyPriceDialog confirmRefundAmountDialog = new ModifyPriceDialog(context, R.style.Customdialog);
                        confirmRefundAmountDialog.setOnConfirmListener(new EditDialog.OnConfirmListener() {
                            @Override
                            public void onConfirm(String text) {
                                // The dialog stays open on any validation failure. It is
                                // dismissed only after the request is sent.
                                if (Utils.isNull(text)) {
                                    showToast("请填写订单实退金额");
                                } else if (!Utils.isInteger(text) && !Utils.isDouble(text) || Utils.isNull(OrderUtils.getPartialAmountValue(partialAmountMapping, OrderUtils.PartialAmountKey.ORDER_AMOUNT))) {
                                    showToast("请填写正确的订单实退金额");
                                } else if (Double.parseDouble(text) > Double.parseDouble(OrderUtils.getPartialAmountValue(partialAmountMapping, OrderUtils.PartialAmountKey.ORDER_AMOUNT))) {
                                    showToast("实退金额不应大于最多可退金额");
                                } else {
                                    landlordConfirmCancelAmount(order.getOrder_id(), order.getRow_version(), text);
                                    confirmRefundAmountDialog.dismiss();
                                }
                            }
                        });
                        confirmRefundAmountDialog.show();
                        confirmRefundAmountDialog.setTitle("请确认订单退款金额");
                        confirmRefundAmountDialog.setEditTextHint("请填写您的订单退款金额");
                        confirmRefundAmountDialog.setMaxWidth(10);
                        confirmRefundAmountDialog.setEditText(OrderUtils.getPartialAmountValue(partialAmountMapping, OrderUtils.PartialAmountKey.REFUND_AMOUNT));
                        // The maximum refund shown in the dialog is the order amount, the same
                        // value the check above compares against.
                        confirmRefundAmountDialog.setMaxRefundAmountText("" + OrderUtils.getPartialAmountValue(partialAmountMapping, OrderUtils.PartialAmountKey.ORDER_AMOUNT));
                        break;
                    // Loads the guest's comment, which opens in a dialog only if the request
                    // succeeds.
                    case VIEW_COMMENT:
                        getOrderComments(order.getOrder_id());
                        break;
                }
            }
        });
    }

    /**
     * One handler for the four collapsible headers, the house block, the house amount row and the
     * title bar's right text.
     */
    @OnClick({R.id.order_message_layout, R.id.order_amount_layout, R.id.payment_amount_layout, R.id.refund_amount_layout, R.id.house_detail_layout, R.id.house_amount_layout, R.id.right_text})
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.order_message_layout:
                // The arrow animation reads the flag before it is flipped, so it must run before
                // the toggle below. Moving it after would spin the arrow the wrong way.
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
            // Opens the bnb or hotel detail screen using the same house-type test as updateView.
            // Hotels pass hotel_id under the same "house_id" key. Taps before the first load do
            // nothing.
            case R.id.house_detail_layout:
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
            // Shows the per-night price breakdown from house_price_info; it is skipped until an
            // order is loaded.
            case R.id.house_amount_layout:
                if (order != null) {
                    AmountDetailDialog amountDetailDialog = new AmountDetailDialog(context, R.style.Customdialog);
                    amountDetailDialog.show();
                    amountDetailDialog.setTitle("房费");
                    amountDetailDialog.setAmounts(order.getHouse_price_info());
                }
                break;
            // The title bar's right text, labelled for contacting customer service, dials a fixed
            // number through callTelephone.
            case R.id.right_text:
                callTelephone("4000000000");
                break;
        }

    }

    /**
     * Rotates a section arrow from 180 to 0 when the section is closing, and from 0 to -180 when
     * it is opening, with 250 passed as the third argument of Utils.rotateAnimation.
     */
    public void arrowDisplayAnimation(boolean isOpen, ImageView arrowImage) {
        RotateAnimation rotateAnimation = null;
        if (isOpen) {
            rotateAnimation = Utils.rotateAnimation(180f, 0f, 250);
        } else {
            rotateAnimation = Utils.rotateAnimation(0f, -180f, 250);
        }
        // setFillAfter(true) keeps the arrow at its final angle after the animation ends; without
        // it the arrow would snap back to its start.
        rotateAnimation.setFillAfter(true);
        arrowImage.startAnimation(rotateAnimation);
    }

    /**
     * Sends the encrypted detail request. Only return code "0000" replaces order and redraws; any
     * other code shows the server message and keeps the old order on screen.
     */
    public void getOrderDetailById(String order_id, String order_user_type) {
        String request = encryptObject(new GetOrderDetailByIdRequest(order_id, order_user_type));
        addSubscription(API.getOrderDetailById(request, new HttpSubscriber<BaseResponse<Order>>() {
            @Override
            public void onSuccessed(BaseResponse<Order> response) {
                // The spinner is stopped on every outcome, success or failure, so a failed request
                // does not leave it spinning.
                swipeRefreshLayout.setRefreshing(false);
                if ("0000".equals(response.getReturn_code())) {
                    order = response.getData();
                    updateView();
                } else {
                    showToast(response.getReturn_message());
                }
            }

            @Override
            public void onFailed(Throwable e) {
                swipeRefreshLayout.setRefreshing(false);
            }
        }));
    }

    /**
     * Sends the landlord's confirmed amount with the row_version of the loaded order, behind a
     * loading dialog that both callbacks hide.
     */
    public void landlordConfirmOrder(String order_id, String confirm_amount, String row_version) {
        showLoadingDialog("确认中...");
        String request = encryptObject(new LandlordConfirmOrderRequest(order_id, confirm_amount, row_version));
        addSubscription(API.landlordConfirmOrder(new BaseRequest(request), new HttpSubscriber<BaseResponse>() {
            @Override
            public void onSuccessed(BaseResponse response) {
                hideLoadingDialog();
                if ("0000".equals(response.getReturn_code())) {
                    showSuccessDialog("确认成功");
                    // Reloads the order after a successful confirm, so the status, amounts and
                    // action buttons reflect the server's new state.
                    startRefresh();
                } else {
                    showToast(response.getReturn_message());
                }
            }

            @Override
            public void onFailed(Throwable e) {
                hideLoadingDialog();
            }
        }));
    }

    /**
     * Sends the refund amount. The argument order here is id, row_version, amount, which differs
     * from landlordConfirmOrder, where the amount comes before row_version.
     */
    public void landlordConfirmCancelAmount(String order_id, String row_version, String refund_amount) {
        showLoadingDialog("确认中...");
        String request = encryptObject(new LandlordConfirmCancelAmountRequest(order_id, row_version, refund_amount));
        addSubscription(API.landlordConfirmCancelAmount(new BaseRequest(request), new HttpSubscriber<BaseResponse>() {
            @Override
            public void onSuccessed(BaseResponse response) {
                hideLoadingDialog();
                if ("0000".equals(response.getReturn_code())) {
                    showSuccessDialog("确认成功");
                    // As with order confirmation, a successful change triggers a full reload.
                    startRefresh();
                } else {
                    showToast(response.getReturn_message());
                }
            }

            @Override
            public void onFailed(Throwable e) {
                hideLoadingDialog();
            }
        }));
    }

    /**
     * Fetches the order's comment and shows it in a new CommentDetailDialog on success; other
     * return codes only show the server message.
     */
    public void getOrderComments(String order_id) {
        showLoadingDialog("获取中...");
        String request = encryptObject(new GetOrderCommentsRequest(order_id));
        addSubscription(API.getOrderComments(request, new HttpSubscriber<BaseResponse<Comment>>() {
            @Override
            public void onSuccessed(BaseResponse<Comment> response) {
                hideLoadingDialog();
                if ("0000".equals(response.getReturn_code())) {
                    CommentDetailDialog commentDetailDialog = new CommentDetailDialog(context, R.style.AlertDialogStyle);
                    commentDetailDialog.show();
                    commentDetailDialog.setCommentData(response.getData());
                } else {
                    showToast(response.getReturn_message());
                }
            }

            @Override
            public void onFailed(Throwable e) {
                // Failure goes to the base class through sendEmptyMessage with code 1002 instead
                // of a direct hideLoadingDialog call.
                sendEmptyMessage(1002);
            }
        }));
    }

    /**
     * Reloading on every resume keeps the screen current after returning from RejectOrderActivity,
     * a detail screen or a phone call.
     */
    @Override
    protected void onResume() {
        super.onResume();
        startRefresh();
    }

    /**
     * Turns the spinner on by hand, because setRefreshing does not call onRefresh itself; the
     * explicit call starts the load.
     */
    public void startRefresh() {
        swipeRefreshLayout.setRefreshing(true);
        onRefresh();
    }

    @Override
    public void onRefresh() {
        getOrderDetailById(order_id, "2");
    }
}
