package com.talnefen.one.android.activity.order.hotel;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import com.talnefen.one.android.R;
import com.talnefen.one.android.activity.BaseRXAndroidActivity;
import com.talnefen.one.android.activity.order.AddOrderCommentActivity;
import com.talnefen.one.android.activity.order.OrderCancelResultActivity;
import com.talnefen.one.android.activity.order.OrderProcessActivity;
import com.talnefen.one.android.activity.order.SelectCouponOrBenefitActivity;
import com.talnefen.one.android.network.Network;
import com.talnefen.one.android.network.RequestUtils;
import com.talnefen.one.android.network.api.BaseTokenObserver;
import com.talnefen.one.android.network.model.BaseData;
import com.talnefen.one.android.network.model.BaseResp;
import com.talnefen.one.android.network.model.CouponOrBenefitVO;
import com.talnefen.one.android.network.model.HotelGuestOrderDetailVO;
import com.talnefen.one.android.network.model.OrderProcessVO;
import com.talnefen.one.android.network.responsebean.CalcOrderPriceBean;
import com.talnefen.one.android.util.DateUtils;
import com.talnefen.one.android.util.StringUtils;
import com.talnefen.one.android.view.dialog.ActionSheetDialog;
import com.melnenor.activity.GiftCardListActivity;
import com.melnenor.activity.PayByCardSuccessActivity;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Order detail screen for a hotel guest. One click handler serves the action buttons for every
 * order state: waiting for confirmation, waiting for payment, waiting for check-in and checked in.
 * Request codes 1109, 9999 and 1000 tell the picker, gift card and payment results apart.
 */
public class HotelOrderDetailActivity extends BaseRXAndroidActivity implements View.OnClickListener {

    /**
     * This stays null until the order is loaded. Some cases check for null first, while others
     * read it directly.
     */
    private HotelGuestOrderDetailVO detailVO;

    /**
     * This is sent as the order id when cancelling. Payment and comments use
     * detailVO.getOrder().getId() instead.
     */
    private String orderId;

    /**
     * "" means no gift card. The value is still sent as userCardId or user_card_id on every
     * payment request.
     */
    private String giftCardId = "";

    /**
     * Null means no coupon or benefit is selected. Type "03" is treated as a coupon, and
     * everything else as a benefit.
     */
    private CouponOrBenefitVO selectCouponOrBenefitVO;

    @BindView(R.id.tv_immediate_pay_wait_pay)
    TextView tvImmediatePayWaitPay;

    @Override
    public void onClick(View v) {
        // Taps are ignored while isClick is true. Every case except the revoke-change cases and
        // the confirm-cancel-refund case sends message 1000 to unlockHandler before its work, and
        // the default does too. Keep that pattern in any new case, or isClick stays set after the
        // tap.
        if (!isClick) {
            isClick = true;
            switch (v.getId()) {
                case R.id.ll_roomer_action:
                    unlockHandler.sendEmptyMessage(1000);
                    if (detailVO == null) return;
                    //已点评
                    if ("91".equals(detailVO.getOrder().getStatus())) {
                        return;
                    }
                    Intent intent = new Intent(HotelOrderDetailActivity.this, OrderProcessActivity.class);
                    // The progress list is rebuilt from detailVO on every tap.
                    ArrayList<OrderProcessVO> orderProcessVOs = generateOrderProcess();
                    intent.putParcelableArrayListExtra("orderProcesses", orderProcessVOs);
                    startActivity(intent);
                    break;
                case R.id.ll_coupon_or_benefit:
                    unlockHandler.sendEmptyMessage(1000);
                    intent = new Intent(HotelOrderDetailActivity.this, SelectCouponOrBenefitActivity.class);
                    // The first room supplies the room id and dates, so detailVO must be loaded
                    // with at least one room. This case does not check for null.
                    intent.putExtra("roomId", detailVO.getRooms().get(0).getKeys_app_room_id());
                    intent.putExtra("orderId", detailVO.getOrder().getId());
                    intent.putExtra("checkinTime", detailVO.getRooms().get(0).getCheckin_time());
                    intent.putExtra("checkoutTime", detailVO.getRooms().get(0).getCheckout_time());
                    intent.putExtra("orderDate", detailVO.getOrder().getOrder_date());
                    // The current selection is passed so the picker can start from it. It may be
                    // null when nothing has been chosen.
                    intent.putExtra("selectCouponOrBenefit", selectCouponOrBenefitVO);
                    // 1109 identifies the coupon or benefit picker result.
                    startActivityForResult(intent, 1109);
                    break;
                case R.id.ll_gift_card:
                    unlockHandler.sendEmptyMessage(1000);
                    intent = new Intent(HotelOrderDetailActivity.this, GiftCardListActivity.class);
                    intent.putExtra("isFromOrder", true);
                    // giftCardId is "" when no card is chosen, and then the extra is left out.
                    if (StringUtils.isNotNull(giftCardId)) {
                        intent.putExtra("selectedGiftCardId", giftCardId);
                    }
                    // 9999 identifies the gift card list result.
                    startActivityForResult(intent, 9999);
                    break;
                case R.id.tv_cancel_change_order_wait_confirm:
                    unlockHandler.sendEmptyMessage(1000);
                    ActionSheetDialog dialogWaitConfirm = new ActionSheetDialog(HotelOrderDetailActivity.this).builder();
                    dialogWaitConfirm.addSheetItem("取消订单", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which) {
                            // Cancellation uses the orderId field, while the other fields come
                            // from detailVO, so detailVO must be loaded before this item is
                            // tapped.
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
                    unlockHandler.sendEmptyMessage(1000);
                    ActionSheetDialog dialogWaitPay = new ActionSheetDialog(HotelOrderDetailActivity.this).builder();
                    dialogWaitPay.addSheetItem("取消订单", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which) {
                            // Cancellation uses the orderId field, while the other fields come
                            // from detailVO, so detailVO must be loaded before this item is
                            // tapped.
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
                    unlockHandler.sendEmptyMessage(1000);
                    // If there is no order detail, nothing is sent.
                    if (detailVO == null) {
                        unlockHandler.sendEmptyMessage(1000);
                        return;
                    }
                    long timeimmediate = System.currentTimeMillis();
                    //待支付
                    if ("01".equals(detailVO.getOrder().getStatus())
                            && StringUtils.isNull(detailVO.getOrder().getCancel_edit_flag())) {
                        // The steward confirm date must parse, because getTime() is called on the
                        // result with no null check.
                        Date guestDate = DateUtils.getDateFromYYYYMMDDHHMMSS(detailVO.getOrder().getSteward_confirm_date());
                        // resetTime is now minus the steward confirm time. For example, a confirm
                        // time 2 minutes after the current clock gives -120000 ms, which shows the
                        // timeout toast and closes the page. Any confirm time at or before now
                        // lets payment continue.
                        long resetTime = timeimmediate - guestDate.getTime();

                        // The button text is set before the timeout check, so it is updated even
                        // when the page is about to finish.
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
                    HashMap<String, String> params = new HashMap<>();
                    // The id and type keys are always sent, as "" when nothing is selected.
                    if (selectCouponOrBenefitVO != null) {
                        params.put("id", selectCouponOrBenefitVO.getId());
                        params.put("type", selectCouponOrBenefitVO.getType());
                    } else {
                        params.put("id", "");
                        params.put("type", "");
                    }
                    params.put("orderid", detailVO.getOrder().getId());
                    // This is only the listed room price. The amount actually charged is the
                    // orderprice returned in CalcOrderPriceBean.
                    params.put("orderprice", detailVO.getOrder().getTotal_room_price());
                    params.put("userCardId", giftCardId);
                    String pa = RequestUtils.processData(params);
                    // The previous request is dropped before subscription is replaced, so an older
                    // response cannot arrive after a newer one.
                    unsubscribe();
                    // The request runs on the io scheduler. Callbacks are delivered on the main
                    // thread, where they touch dialogs and start activities.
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
                                    // Any errcode other than "01", or a response without data,
                                    // shows the server errmsg.
                                    if ("01".equals(baseResp.getErrcode()) && baseResp.getData() != null) {
                                        //0元支付
                                        if (baseResp.getData().getOrderprice() == 0) {
                                            Map<String, String> map = new HashMap<>();
                                            map.put("order_no", detailVO.getOrder().getId());
                                            if (selectCouponOrBenefitVO != null) {
                                                // Type "03" is sent as coupon_user_id and any other
                                                // type as benefit_id. Both keys are always present,
                                                // with "" for the unused one.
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
                                            // This reassigns subscription without calling
                                            // unsubscribe(), after the calcOrderPrice stream has
                                            // already delivered its response.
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
                                                            // Only errcode "01" opens the success screen. Any
                                                            // other code shows the server message.
                                                            if (baseResp.getErrcode().equals("01")) {
                                                                Intent toSuccessActivity = new Intent(HotelOrderDetailActivity.this, PayByCardSuccessActivity.class);
                                                                // The status passed on is the one loaded before the
                                                                // payment.
                                                                toSuccessActivity.putExtra("orderStatus", detailVO.getOrder().getStatus());
                                                                startActivity(toSuccessActivity);
                                                            } else {
                                                                showErrorDialog(baseResp.getErrmsg());
                                                            }
                                                        }
                                                    });
                                        } else {//非0元支付
                                            Intent intent = new Intent(HotelOrderDetailActivity.this, HotelOrderPayActivity.class);
                                            intent.putExtra("orderNo", detailVO.getOrder().getId());
                                            // The returned price is turned into a String by
                                            // concatenation before it is passed on.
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
                                            // Request code 1000 marks the payment screen's result,
                                            // separate from 1109 for the coupon picker and 9999
                                            // for gift cards.
                                            startActivityForResult(intent, 1000);
                                        }
                                    } else {
                                        showErrorDialog("支付失败，" + baseResp.getErrmsg());
                                    }
                                }
                            });
                    break;
                case R.id.tv_cancel_change_order_wait_checkin: //待入住
                    unlockHandler.sendEmptyMessage(1000);
                    showCancelChangeOrderDialog();
                    break;
                case R.id.tv_contact_steward_wait_checkin://直接拨打电话
                    unlockHandler.sendEmptyMessage(1000);
                    if (detailVO != null && detailVO.getOrder() != null) {
                        contact(HotelOrderDetailActivity.this, detailVO.getOrder().getH_phone());
                    }
                    break;
                case R.id.tv_checkin_wait_checkin:
                    // This button only releases the click lock.
                    unlockHandler.sendEmptyMessage(1000);
                    break;
                // The lock is released here only when detailVO is null. Otherwise releasing it is
                // left to confirmCancelOrderRefundFangke().
                case R.id.tv_confirm_cancel_price_wait_checkin:
                    if (detailVO == null) {
                        unlockHandler.sendEmptyMessage(1000);
                        return;
                    }
                    confirmCancelOrderRefundFangke();
                    break;
                case R.id.tv_contact_steward_checkin://度假管家（已入住）
                    unlockHandler.sendEmptyMessage(1000);
                    if (detailVO != null && detailVO.getOrder() != null) {
                        contact(HotelOrderDetailActivity.this, detailVO.getOrder().getH_phone());
                    }
                    break;
                case R.id.tv_comment_wait_comment:
                    unlockHandler.sendEmptyMessage(1000);
                    // This case reads detailVO without checking for null, so the order must
                    // already be loaded.
                    intent = new Intent(HotelOrderDetailActivity.this, AddOrderCommentActivity.class);
                    intent.putExtra("keys_app_hotel_id", detailVO.getOrder().getKeys_app_hotel_id());
                    intent.putExtra("keys_app_order_id", detailVO.getOrder().getId());
                    startActivity(intent);
                    break;
                case R.id.tv_right://拨打电话
                    unlockHandler.sendEmptyMessage(1000);
                    contact(HotelOrderDetailActivity.this, "4000000000");
                    break;
                case R.id.tv_revoke_change_wait_checkin://待入住的撤销更改
                    // No 1000 message is sent here, so releasing isClick is left to
                    // revokeChange().
                    revokeChange();
                    break;
                case R.id.tv_confirm_change_price_wait_checkin://确认改单退款
                    unlockHandler.sendEmptyMessage(1000);
                    if (detailVO == null) {
                        unlockHandler.sendEmptyMessage(1000);
                        return;
                    }
                    confirmChangeOrderRefundFangke();
                    break;
                case R.id.tv_more_price_wait_checkin://待入住的更多缴费
                    unlockHandler.sendEmptyMessage(1000);
                    long time = System.currentTimeMillis();
                    // The time check runs only for status "02" with cancel_edit_flag "22", a
                    // change order in status "01" and a non-empty origin_total_pay_price. In every
                    // other case it goes straight to the price request.
                    if ("02".equals(detailVO.getOrder().getStatus())
                            && "22".equals(detailVO.getOrder().getCancel_edit_flag())
                            && detailVO.getChangeOrder() != null
                            && "01".equals(detailVO.getChangeOrder().getStatus())
                            && StringUtils.isNotNull(detailVO.getChangeOrder().getOrigin_total_pay_price())) {
                        //判断如果支付费用大于0才需要对支付时间判断
                        BigDecimal jine = new BigDecimal(detailVO.getChangeOrder().getOrigin_total_pay_price());
                        // compareTo ignores scale, so "0", "0.00" and negative amounts all skip
                        // the time check, while "35.00" runs it. new BigDecimal throws
                        // NumberFormatException on text that is not a number.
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

                    HashMap<String, String> params2 = new HashMap<>();
                    // No coupon or benefit is sent to calcOrderPrice for the change payment. The
                    // zero-price payOrder below still sends the current selectCouponOrBenefitVO.
                    params2.put("id", "");
                    params2.put("type", "");
                    params2.put("orderid", detailVO.getOrder().getId());
                    // The null check above only guards the time check. This line and the payment
                    // branch below still call getChangeOrder() without checking it, so the change
                    // order must be present whenever this button is clickable.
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
                                            // Unlike the first payment, the amount shown here is
                                            // the change order's origin_total_pay_price and not
                                            // the price returned by calcOrderPrice.
                                            intent.putExtra("orderPayPrice", detailVO.getChangeOrder().getOrigin_total_pay_price() + "");
                                            intent.putExtra("orderPaySubject", "订单更改补差价");
                                            intent.putExtra("orderPayBody", "订单更改补差价，订单号：" + detailVO.getOrder().getId());
                                            intent.putExtra("userCardId", giftCardId);
                                            // This uses startActivity rather than
                                            // startActivityForResult, so no result comes back to
                                            // this screen after a change payment. The first
                                            // payment uses request code 1000.
                                            startActivity(intent);
                                        }
                                    } else {
                                        showErrorDialog("支付失败，" + baseResp.getErrmsg());
                                    }
                                }
                            });
                    break;
                case R.id.tv_revoke_change_checkin://已入住的撤销更改
                    // No 1000 message is sent here, so releasing isClick is left to
                    // revokeChange().
                    revokeChange();
                    break;
                case R.id.tv_cancel_change_order_checkin://已入住的选房
                    unlockHandler.sendEmptyMessage(1000);
                    // The whole detail object is passed to the room selection screen.
                    intent = new Intent(HotelOrderDetailActivity.this, AlterOrderSelectRoomActivity.class);
                    intent.putExtra("orderDetail", detailVO);
                    startActivity(intent);
                    break;
                case R.id.tv_confirm_change_price_checkin://已入住的确认改单退款
                    unlockHandler.sendEmptyMessage(1000);
                    if (detailVO == null) {
                        unlockHandler.sendEmptyMessage(1000);
                        return;
                    }
                    confirmChangeOrderRefundFangke();
                    break;
                case R.id.tv_more_price_checkin://已入住的更多缴费
                    unlockHandler.sendEmptyMessage(1000);
                    long timecheckin = System.currentTimeMillis();

                    // This is the same gate as the waiting-for-checkin payment, but for status
                    // "03". The amount check, timeout and request flow are the same.
                    if ("03".equals(detailVO.getOrder().getStatus())
                            && "22".equals(detailVO.getOrder().getCancel_edit_flag())
                            && detailVO.getChangeOrder() != null
                            && "01".equals(detailVO.getChangeOrder().getStatus())
                            && StringUtils.isNotNull(detailVO.getChangeOrder().getOrigin_total_pay_price())) {
                        //判断如果支付费用大于0才需要对支付时间判断
                        BigDecimal jine = new BigDecimal(detailVO.getChangeOrder().getOrigin_total_pay_price());
                        // As in the earlier case, zero or negative amounts skip the timeout check.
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
                    HashMap<String, String> params3 = new HashMap<>();
                    params3.put("id", "");
                    params3.put("type", "");
                    params3.put("orderid", detailVO.getOrder().getId());
                    // The change order is dereferenced here even when the gate above was false.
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
                                            // The amount comes from the change order, not from the
                                            // calcOrderPrice result.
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
                    // Unhandled views still release the click lock.
                    unlockHandler.sendEmptyMessage(1000);
                    break;
            }
        }
    }
}
