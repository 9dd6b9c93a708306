/*
 * Shows one bed-and-breakfast order, fetched by the order id passed in the launching intent, and
 * drives every follow-up action a guest can take on it. getData loads the detail into detailVO and
 * fills the views. setViewStatus then shows or hides the status rows, price rows and process row
 * according to the order status code and the order's cancel_edit_flag. For status "01" a second
 * request recomputes the payable price from the chosen coupon or benefit (selectCouponOrBenefitVO)
 * and gift card (giftCardId); both are filled in by onActivityResult and read again when paying.
 * onClick handles cancel or change sheets, payment (a wallet call when the computed price is zero,
 * otherwise a separate pay screen), the refund-fee confirmation and the process timeline built by
 * generateOrderProcess. Each network call replaces the shared subscription field, and onResume
 * reloads the data and prepares a fresh countdown timer on every return to the screen.
 */
package com.talnefen.one.android.activity.order.bb;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talnefen.one.android.R;
import com.talnefen.one.android.activity.BaseRXAndroidActivity;
import com.talnefen.one.android.activity.MainTabActivity;
import com.talnefen.one.android.activity.order.AddOrderCommentActivity;
import com.talnefen.one.android.activity.order.OrderCancelResultActivity;
import com.talnefen.one.android.activity.order.OrderProcessActivity;
import com.talnefen.one.android.activity.order.SelectCouponOrBenefitActivity;
import com.talnefen.one.android.activity.order.hotel.HotelOrderPayActivity;
import com.talnefen.one.android.adapter.recyclerview.CommonAdapter;
import com.talnefen.one.android.adapter.recyclerview.DividerItemDecoration;
import com.talnefen.one.android.adapter.recyclerview.base.ViewHolder;
import com.talnefen.one.android.constants.BedConstants;
import com.talnefen.one.android.constants.OrderCommentImpressConstant;
import com.talnefen.one.android.model.CodeNameModel;
import com.talnefen.one.android.network.Network;
import com.talnefen.one.android.network.RequestUtils;
import com.talnefen.one.android.network.api.BaseTokenObserver;
import com.talnefen.one.android.network.model.BaseData;
import com.talnefen.one.android.network.model.BaseResp;
import com.talnefen.one.android.network.model.CouponOrBenefitVO;
import com.talnefen.one.android.network.model.HotelGuestOrderBedVO;
import com.talnefen.one.android.network.model.HotelGuestOrderDetailVO;
import com.talnefen.one.android.network.model.HotelGuestOrderGuestVO;
import com.talnefen.one.android.network.model.HotelGuestOrderRoomVO;
import com.talnefen.one.android.network.model.OrderProcessVO;
import com.talnefen.one.android.network.responsebean.CalcOrderPriceBean;
import com.talnefen.one.android.network.responsebean.GiftCardBean;
import com.talnefen.one.android.util.DateUtils;
import com.talnefen.one.android.util.NetImgUtil;
import com.talnefen.one.android.util.StringUtils;
import com.talnefen.one.android.view.dialog.ActionSheetDialog;
import com.melnenor.activity.GiftCardListActivity;
import com.melnenor.activity.PayByCardSuccessActivity;
import com.hedgehog.ratingbar.RatingBar;
import com.makeramen.roundedimageview.RoundedImageView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * BB订单详情
 */

public class BbOrderDetailActivity extends BaseRXAndroidActivity implements View.OnClickListener {

    /**
     * Last order detail returned by the server. It stays null until the first successful getData
     * response, and it is replaced on every reload. setViewStatus reads its order whenever it gets
     * a non-empty status, and most click handlers and the countdown task read it too.
     */
    private HotelGuestOrderDetailVO detailVO;
    /**
     * Read once in onCreate from the "orderId" extra. A null or empty value makes getData show a
     * toast and close the screen, so no request is sent.
     */
    private String orderId;

    /**
     * Container of the five status rows. setViewStatus makes it visible on every call, and several
     * status and flag combinations then hide it as a whole.
     */
    @BindView(R.id.ll_order_status)
    LinearLayout llOrderStatus;
    @BindView(R.id.tv_status_wait_comfirm)
    TextView tvStatusWaitComfirm;
    @BindView(R.id.ll_status_wait_comfirm)
    LinearLayout llStatusWaitComfirm;
    @BindView(R.id.tv_cancel_change_order_wait_confirm)
    TextView tvCancelChangeOrderWaitConfirm;
    @BindView(R.id.tv_status_wait_pay)
    TextView tvStatusWaitPay;
    @BindView(R.id.ll_status_wait_pay)
    LinearLayout llStatusWaitPay;
    @BindView(R.id.v_line1_wait_pay)
    View vLine1WaitPay;
    @BindView(R.id.tv_cancel_change_order_wait_pay)
    TextView tvCancelChangeOrderWaitPay;
    /**
     * Acts as both the pay button and the countdown label. The timer task rewrites its text about
     * once a second while the status is "01", and the pay click handler rewrites it once more
     * before it checks the time.
     */
    @BindView(R.id.tv_immediate_pay_wait_pay)
    TextView tvImmediatePayWaitPay;
    @BindView(R.id.tv_status_wait_checkin)
    TextView tvStatusWaitCheckin;
    @BindView(R.id.ll_status_wait_checkin)
    LinearLayout llStatusWaitCheckin;
    @BindView(R.id.tv_cancel_change_order_wait_checkin)
    TextView tvCancelChangeOrderWaitCheckin;
    @BindView(R.id.v_line1_wait_checkin)
    View vLine1WaitCheckin;
    @BindView(R.id.tv_contact_steward_wait_checkin)
    TextView tvContactStewardWaitCheckin;
    @BindView(R.id.v_line2_wait_checkin)
    View vLine2WaitCheckin;
    @BindView(R.id.tv_checkin_wait_checkin)
    TextView tvCheckinWaitCheckin;
    /**
     * Refund-fee confirm button. The only status/flag pair that makes it visible is status "02"
     * with cancel_edit_flag "11". A click on it calls confirmCancelOrderRefundFangke.
     */
    @BindView(R.id.tv_confirm_cancel_price_wait_checkin)
    TextView tvConfirmCancelPriceWaitCheckin;
    @BindView(R.id.tv_status_checkin)
    TextView tvStatusCheckin;
    @BindView(R.id.ll_status_checkin)
    LinearLayout llStatusCheckin;
    @BindView(R.id.tv_contact_steward_checkin)
    TextView tvContactStewardCheckin;
    @BindView(R.id.tv_status_wait_comment)
    TextView tvStatusWaitComment;
    @BindView(R.id.ll_status_wait_comment)
    LinearLayout llStatusWaitComment;
    @BindView(R.id.tv_comment_wait_comment)
    TextView tvCommentWaitComment;
    @BindView(R.id.riv_bb)
    RoundedImageView rivBb;
    @BindView(R.id.tv_bb_name)
    TextView tvBbName;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_contact_phone)
    TextView tvContactPhone;
    @BindView(R.id.tv_order_price)
    TextView tvOrderPrice;
    @BindView(R.id.tv_real_price)
    TextView tvRealPrice;
    @BindView(R.id.ll_comment_pannel)
    LinearLayout llCommentPannel;
    @BindView(R.id.rb_all)
    RatingBar rbAll;
    @BindView(R.id.rb_environment)
    RatingBar rbEnvironment;
    @BindView(R.id.rb_service)
    RatingBar rbService;
    @BindView(R.id.rb_tidy)
    RatingBar rbTidy;
    /**
     * Shows the selected comment tags in a four-column grid, backed by impresses.
     */
    @BindView(R.id.rv_impression)
    RecyclerView rvimpression;
    /**
     * Filled with the special requirements of the first room of the order.
     */
    @BindView(R.id.et_command)
    EditText etCommand;
    @BindView(R.id.tv_check_inout_date)
    TextView tvCheckinoutDate;
    @BindView(R.id.tv_check_inout_day_num)
    TextView tvCheckinoutDayNum;
    @BindView(R.id.tv_person_total_count)
    TextView tvPersonTotalCount;
    @BindView(R.id.tv_room_count)
    TextView tvRoomCount;
    @BindView(R.id.tv_room_price)
    TextView tvRoomPrice;
    @BindView(R.id.rv_checkin_guests)
    RecyclerView rvCheckinGuests;
    @BindView(R.id.rv_addition_service)
    RecyclerView rvAdditionService;
    @BindView(R.id.tv_checkin_person_count)
    TextView tvCheckinPersonCount;
    @BindView(R.id.tv_coupon_or_benefit_title)
    TextView tvCouponOrBenefitTitle;
    @BindView(R.id.tv_coupon_or_benefit_desc)
    TextView tvCouponOrBenefitDesc;
    @BindView(R.id.tv_gift_card_desc)
    TextView tvGiftCardDesc;
    @BindView(R.id.ll_coupon_or_benefit)
    LinearLayout llCouponOrBenefit;
    @BindView(R.id.ll_gift_card)
    LinearLayout llGiftCard;
    @BindView(R.id.tv_roomer_action)
    TextView tvRoomerAction;
    @BindView(R.id.ll_roomer_action)
    LinearLayout llRoomerAction;
    @BindView(R.id.iv_arrow_roomer_action)
    ImageView ivArrowRoomerAction;
    @BindView(R.id.tv_roomer_action_state)
    TextView tvRoomerActionState;
    /**
     * These three cancel-price labels are filled together. tvCancelRefundFee gets the cancel
     * order's refound_amount, tvCancelRefundPrice gets its refound_fee and tvCancelTotalPayPrice
     * gets the order's total_pay_price. When no cancel order is present, all three are set to
     * empty strings.
     */
    @BindView(R.id.tv_cancel_total_pay_price)
    TextView tvCancelTotalPayPrice;
    @BindView(R.id.tv_cancel_refund_price)
    TextView tvCancelRefundPrice;
    @BindView(R.id.tv_cancel_refund_fee)
    TextView tvCancelRefundFee;
    @BindView(R.id.ll_addition_service)
    LinearLayout llAdditionService;
    @BindView(R.id.tv_gift_card_price)
    TextView tvGiftCardPrice;
    @BindView(R.id.tv_discount_price)
    TextView tvDiscountPrice;

    /**
     * Backing list of impressAdatper. It is cleared and refilled in place, followed by
     * notifyDataSetChanged, so that the adapter keeps seeing the same list object.
     */
    private ArrayList<CodeNameModel> impresses;
    private ImpressAdatper impressAdatper;

    /**
     * Like bedVOs, this list is handed to its adapter in initCheckinRoomsList. It therefore has to
     * exist before that call, which is why onCreate allocates both lists first. getData refills it
     * in place from the first room.
     */
    private ArrayList<HotelGuestOrderGuestVO> guestVOs = null;
    private ArrayList<HotelGuestOrderBedVO> bedVOs = null;
    /**
     * Id of the gift card picked on the gift card list screen (request code 9999). It stays null
     * until a card is picked. It is sent as "userCardId" to calcOrderPrice and as "user_card_id"
     * to payOrder, and it is passed back to the list as the current selection.
     */
    private String giftCardId;
    private String giftCardAmount;
    private CheckinGuestAdapter mCheckinGuestAdapter;
    private CheckinBedAdapter mCheckinBedAdapter;
    /**
     * Coupon or benefit returned by the picker for request code 1109, or null. Its id and type are
     * sent to calcOrderPrice. Type "03" travels to payOrder as coupon_user_id, and any other type
     * travels as benefit_id.
     */
    private CouponOrBenefitVO selectCouponOrBenefitVO;
    /**
     * Result of the latest price calculation made from getData for a status "01" order. Its
     * orderprice is shown in tvRealPrice.
     */
    private CalcOrderPriceBean calcOrderPriceBean;

    /**
     * Row bound to ll_real_price, holding tvRealPrice.
     */
    @BindView(R.id.ll_real_price)
    LinearLayout llReadPrice;
    @BindView(R.id.ll_order_price)
    LinearLayout llOrderPrice;
    @BindView(R.id.ll_cancel_price)
    LinearLayout llCancelPrice;
    @BindView(R.id.ll_gift_card_price)
    LinearLayout llGiftCardPrice;
    @BindView(R.id.ll_discount_price)
    LinearLayout llDiscountPrice;

    /**
     * The order of steps matters here. ButterKnife binds the views before any of them is touched,
     * and the lists and adapters are set up before the first response can call
     * notifyDataSetChanged. Loading is not started here; onResume calls getData after onCreate.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bb_order_detail);
        ButterKnife.bind(this);

        orderId = getIntent().getStringExtra("orderId");
        guestVOs = new ArrayList<>();
        bedVOs = new ArrayList<>();
        initTitle();
        impresses = new ArrayList<>();
        // Four impression tags per grid row.
        rvimpression.setLayoutManager(new GridLayoutManager(this, 4));
        impressAdatper = new ImpressAdatper(BbOrderDetailActivity.this, impresses);
        rvimpression.setAdapter(impressAdatper);
        // Sets the neutral layout before any data arrives. An empty status matches none of the
        // branches in setViewStatus, so the method only applies its defaults and does not read
        // detailVO, which is still null at this point.
        setViewStatus("");
        initCheckinRoomsList();
        initClick();

        // On a newly created activity nothing has set this field yet, so the else branch runs and
        // the title resets to the coupon text with an empty description. Types "01" and "02" share
        // one title and "03" has its own, the same mapping that onActivityResult uses.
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

    /**
     * Sets the screen title, wires up the back button and adds a right-hand "contact customer
     * service" text. That text's click goes to this activity's onClick like every other button.
     */
    private void initTitle() {
        setTitle("订单详情");
        initBack();
        setRightText("联系客服").setOnClickListener(this);
    }

    /**
     * Timer that ticks the pay countdown. It is null while the screen is paused and recreated
     * unscheduled in onResume; setViewStatus only schedules it when it is non-null.
     */
    private Timer timer = null;

    /**
     * Reloads on every resume, so returning from the cancel, change, comment or pay screens shows
     * fresh data. initTimer only builds an unscheduled timer. Because getData answers
     * asynchronously, the timer already exists by the time setViewStatus gets status "01" and
     * schedules it.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getData();
        initTimer();
    }

    /**
     * Task paired with timer. clearTimer cancels and nulls the two together.
     */
    TimerTask task = null;

    // 计时器初始化
    public void initTimer() {
        timer = new Timer();
        task = new TimerTask() {
            @Override
            public void run() { // run runs in a worker thread
                // The timer thread cannot touch views, so each tick moves its work onto the main
                // thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        long time = System.currentTimeMillis();
                        // The steward confirm date is parsed again on every tick from the order
                        // currently held in detailVO.
                        Date steward_confirm_date = DateUtils.getDateFromYYYYMMDDHHMMSS(detailVO.getOrder().getSteward_confirm_date());
                        // Milliseconds from the confirm date to now. For example, a confirm date
                        // of 12:00:00 and a current time of 12:00:30 give 30000, which is
                        // positive, so the countdown keeps running.
                        long resetTime = time - steward_confirm_date.getTime();
                        // The remaining time comes from DateUtils.getOrderSurplusTimeMMSS with the
                        // confirm date and 60. The result is shown in brackets after the pay text.
                        tvImmediatePayWaitPay.setText("立即支付 (" + DateUtils.getOrderSurplusTimeMMSS(detailVO.getOrder().getSteward_confirm_date(), 60) + ")");
                        // The timer is cancelled and the label replaced only when the current time
                        // is earlier than the confirm date. For example, a confirm date of
                        // 12:00:10 at a current time of 12:00:00 gives -10000. In any other case
                        // the label keeps its countdown text.
                        if (resetTime < 0) {
                            timer.cancel();
                            tvImmediatePayWaitPay.setText("支付超时");
                        }
                    }
                });
            }
        };
    }

    /**
     * Stops the countdown whenever the screen leaves the foreground. The next onResume builds a
     * new pair.
     */
    @Override
    protected void onPause() {
        super.onPause();
        clearTimer();
    }

    /**
     * Cancels and drops both the task and the timer. A second call does nothing because both are
     * null by then. Nulling timer also matters because setViewStatus schedules the countdown only
     * when timer is non-null.
     */
    private void clearTimer() {
        if (task != null) {
            task.cancel();
            task = null;
        }

        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Fetches the order detail, then fills every view and sets the status layout. For an unpaid
     * order (status "01") it chains a second request that recalculates the price. Any failure of
     * the detail request (network error, result false, errcode other than "01", or no data or no
     * order) shows a toast and closes the screen.
     */
    public void getData() {

        if (StringUtils.isNull(orderId)) {
            Toast.makeText(this, "该订单不可查看", Toast.LENGTH_SHORT).show();
            this.finish();
        } else {
            showProcess("加载中");
            final String token = getToken();
            // Builds the JSON body by string concatenation, with orderId inserted as it is, then
            // passes it through RequestUtils.processData before sending.
            String pa = RequestUtils.processData("{\"order_id\":\"" + orderId + "\"}");
            // Drops any request still tracked in the shared subscription field, so that this field
            // tracks only the newest call.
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
                            // The spinner is dismissed before the base observer handles the error,
                            // and the screen then closes because there is nothing to show.
                            dismissProcess();
                            super.onError(e);
                            Toast.makeText(BbOrderDetailActivity.this, "该订单不可查看，网络异常", Toast.LENGTH_SHORT).show();
                            BbOrderDetailActivity.this.finish();
                        }

                        @Override
                        public void onNext(BaseResp<HotelGuestOrderDetailVO> resp) {
                            dismissProcess();
                            super.onNext(resp);
                            // All three checks must pass. A response with result true and errcode
                            // "01" but no data still falls through to the toast-and-close branch.
                            if (resp.isResult() && "01".equals(resp.getErrcode()) && resp.getData() != null) {
                                detailVO = resp.getData();
                                if (detailVO.getOrder() == null) {
                                    Toast.makeText(BbOrderDetailActivity.this, "该订单不可查看", Toast.LENGTH_SHORT).show();
                                    BbOrderDetailActivity.this.finish();
                                } else {
                                    // A null or empty status becomes "", which leaves the default
                                    // layout.
                                    if (StringUtils.isNotNull(detailVO.getOrder().getStatus()))
                                        setViewStatus(detailVO.getOrder().getStatus());
                                    else
                                        setViewStatus("");

                                    // Both labels come from payDetail. For status "01" the price
                                    // calculation further down overwrites tvRealPrice.
                                    tvRealPrice.setText("￥" + detailVO.getPayDetail().getPay_price());
                                    tvGiftCardPrice.setText("￥" + detailVO.getPayDetail().getCard_price());

                                // A benefit price above zero takes precedence over the coupon
                                // price. For example, a benefit of 0 and a coupon of 20 show
                                // "￥20"; a benefit of 15 shows "￥15" whatever the coupon is.
                                if (detailVO.getPayDetail().getBenefit_price() > 0) {
                                    tvDiscountPrice.setText("￥" + detailVO.getPayDetail().getBenefit_price());
                                } else {
                                    tvDiscountPrice.setText("￥" + detailVO.getPayDetail().getCoupon_price());
                                }
                                    
                                    NetImgUtil.displayImgByUrl(BbOrderDetailActivity.this, rivBb, detailVO.getOrder().getImg(), R.drawable.ic_k_one);
                                    tvBbName.setText(detailVO.getOrder().getName());
                                    String address = detailVO.getOrder().getAddress();
                                    // For status "00" or "01", the address is cut just after the
                                    // last "路" when that character is found past the first
                                    // position. For example, "中山路88号3楼" has its last "路" at index
                                    // 2 and becomes "中山路". An address that starts with "路" or has
                                    // none is shown in full, and other statuses always show the
                                    // full address.
                                    if (("00".equals(detailVO.getOrder().getStatus()) || "01".equals(detailVO.getOrder().getStatus())) && StringUtils.isNotNull(address) && address.lastIndexOf("路") > 0) {
                                        address = address.substring(0, address.lastIndexOf("路") + 1);
                                    }
                                    tvAddress.setText(address);
                                    tvContactPhone.setText(detailVO.getOrder().getUser_phone());
                                    // Total room price is shown as the raw string, with no
                                    // currency sign.
                                    tvOrderPrice.setText(detailVO.getOrder().getTotal_room_price());

                                    // Stars are filled only when a comment exists. For status "20"
                                    // or "21", the same null check decides whether the comment
                                    // panel or the comment prompt is shown.
                                    if (detailVO.getOrderCommentInfo() != null) {
                                        rbAll.setStar(detailVO.getOrderCommentInfo().getComment_star());
                                        rbEnvironment.setStar(detailVO.getOrderCommentInfo().getHealth_star());
                                        rbService.setStar(detailVO.getOrderCommentInfo().getService_star());
                                        rbTidy.setStar(detailVO.getOrderCommentInfo().getClean_star());

                                        // Tags are turned into impression items by
                                        // OrderCommentImpressConstant.getOnlySelectImpresses. When
                                        // the tag string is empty the list is left as it was, so
                                        // tags from an earlier load stay on screen.
                                        if (StringUtils.isNotNull(detailVO.getOrderCommentInfo().getTags())) {
                                            impresses.clear();
                                            impresses.addAll(OrderCommentImpressConstant.getOnlySelectImpresses(detailVO.getOrderCommentInfo().getTags()));
                                            impressAdatper.notifyDataSetChanged();
                                        }
                                    }

                                    tvRoomCount.setText(detailVO.getOrder().getTotal_room_num() + "间房");
                                    tvPersonTotalCount.setText("可住" + detailVO.getOrder().getMax_guest_num() + "人");
                                    tvRoomPrice.setText("￥" + detailVO.getOrder().getBb_work_day_price() + "/晚");

                                    // Dates, nights, guest count, requirements, guests and beds
                                    // are all taken from the first room only. With a null or empty
                                    // room list these views keep their previous content.
                                    if (detailVO.getRooms() != null && !detailVO.getRooms().isEmpty()) {
                                        tvCheckinoutDate.setText(detailVO.getRooms().get(0).getCheckin_time() + "至" + detailVO.getRooms().get(0).getCheckout_time());
                                        tvCheckinoutDayNum.setText(detailVO.getRooms().get(0).getDaynum() + "晚");
                                        tvCheckinPersonCount.setText(detailVO.getRooms().get(0).getGuest_num());
                                        etCommand.setText(detailVO.getRooms().get(0).getSpecial_requirements());

                                        guestVOs.clear();
                                        guestVOs.addAll(detailVO.getRooms().get(0).getGuests());
                                        mCheckinGuestAdapter.notifyDataSetChanged();

                                        bedVOs.clear();
                                        bedVOs.addAll(detailVO.getRooms().get(0).getBeds());

                                        // The extra-service panel is shown only when the first
                                        // room has at least one bed entry.
                                        if (bedVOs.isEmpty()) {
                                            llAdditionService.setVisibility(View.GONE);
                                        } else {
                                            llAdditionService.setVisibility(View.VISIBLE);
                                        }

                                        mCheckinBedAdapter.notifyDataSetChanged();
                                    }

                                    /**
                                     * 待支付，去后台读取数据
                                     */
                                    if ("01".equals(detailVO.getOrder().getStatus())) {
                                        // Second request, made only for unpaid orders. It sends
                                        // the current coupon or benefit, order id, room price and
                                        // gift card so the server can compute the price that is
                                        // actually payable.
                                        showProcess("加载中");
                                        final String token = getToken();
                                        HashMap<String, String> params = new HashMap<>();
                                        if (selectCouponOrBenefitVO != null) {
                                            params.put("id", selectCouponOrBenefitVO.getId());
                                            params.put("type", selectCouponOrBenefitVO.getType());
                                        } else {
                                            // With nothing selected, id and type are sent as empty
                                            // strings rather than left out.
                                            params.put("id", "");
                                            params.put("type", "");
                                        }
                                        params.put("orderid", detailVO.getOrder().getId());
                                        params.put("orderprice", detailVO.getOrder().getTotal_room_price());
                                        // giftCardId is still null until a card has been picked.
                                        params.put("userCardId", giftCardId);

                                        String pa = RequestUtils.processData(params);

                                        // The detail subscription is already delivering this
                                        // callback, so it is released here and the price request
                                        // takes over the field.
                                        unsubscribe();
                                        subscription = Network.getKeysApi().calcOrderPrice(token, pa)
                                                .subscribeOn(Schedulers.io())
                                                .observeOn(AndroidSchedulers.mainThread())
                                                .subscribe(new BaseTokenObserver<CalcOrderPriceBean>(BbOrderDetailActivity.this) {
                                                    @Override
                                                    public void onCompleted() {
                                                        super.onCompleted();

                                                    }

                                                    @Override
                                                    public void onError(Throwable e) {
                                                        // On failure only the spinner is dismissed, so
                                                        // tvRealPrice keeps the pay price from payDetail.
                                                        super.onError(e);
                                                        dismissProcess();

                                                    }

                                                    @Override
                                                    public void onNext(BaseResp<CalcOrderPriceBean> baseResp) {
                                                        super.onNext(baseResp);
                                                        dismissProcess();
                                                        // Unlike the detail request, this one checks only
                                                        // errcode and data, not isResult.
                                                        if ("01".equals(baseResp.getErrcode()) && baseResp.getData() != null) {
                                                            calcOrderPriceBean = baseResp.getData();
                                                            // Overwrites the pay price with the computed one,
                                                            // written without the "￥" prefix used elsewhere.
                                                            tvRealPrice.setText(String.valueOf(calcOrderPriceBean.getOrderprice()));
                                                            // The gift card deduction is written only when it is
                                                            // above zero. Otherwise the label keeps its earlier
                                                            // text.
                                                            if (calcOrderPriceBean.getCardprice() > 0) {
                                                                tvGiftCardDesc.setText("−" + calcOrderPriceBean.getCardprice());
                                                            }
                                                        }
                                                    }
                                                });
                                    }
                                }
                            } else {
                                Toast.makeText(BbOrderDetailActivity.this, "该订单不可查看", Toast.LENGTH_SHORT).show();
                                BbOrderDetailActivity.this.finish();
                            }
                        }
                    });
        }
    }

    /**
     * Resets the whole status area first: every status title turns grey, every status button row
     * is hidden, cancel prices are hidden, real and order prices are shown, the gift card and
     * coupon pickers are hidden, and the gift card and discount rows are shown. The branch
     * matching orderStatus then highlights its title and adjusts visibility. Any status other than
     * "", or one that matches no branch, reads detailVO.getOrder(), so it must only be called once
     * detail is loaded.
     */
    private void setViewStatus(String orderStatus) {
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
        llCancelPrice.setVisibility(View.GONE);

        llCommentPannel.setVisibility(View.GONE);
        llReadPrice.setVisibility(View.VISIBLE);
        llOrderPrice.setVisibility(View.VISIBLE);
        llGiftCard.setVisibility(View.GONE);
        llCouponOrBenefit.setVisibility(View.GONE);

        llGiftCardPrice.setVisibility(View.VISIBLE);
        llDiscountPrice.setVisibility(View.VISIBLE);

        // Status "00": the wait-confirm title is highlighted and its buttons shown, all
        // pay-related rows are hidden, and the cancel labels are cleared.
        if ("00".equals(orderStatus)) {
            tvStatusWaitComfirm.setTextColor(getResources().getColor(R.color.order_color));
            llStatusWaitComfirm.setVisibility(View.VISIBLE);

            llCancelPrice.setVisibility(View.GONE);
            tvCancelRefundFee.setText("");
            tvCancelTotalPayPrice.setText("");
            tvCancelRefundPrice.setText("");

            llReadPrice.setVisibility(View.GONE);

            llGiftCardPrice.setVisibility(View.GONE);

            llDiscountPrice.setVisibility(View.GONE);

            // cancel_edit_flag "01" (the guest asked to cancel) and "10" (the host agreed) both
            // show the process row and hide the buttons and the order price. "10" also hides the
            // whole status container. Any other non-empty flag, or no flag, hides the process row.
            if (StringUtils.isNotNull(detailVO.getOrder().getCancel_edit_flag())) {
                llRoomerAction.setVisibility(View.VISIBLE);
                if ("01".equals(detailVO.getOrder().getCancel_edit_flag())) {
                    tvRoomerAction.setText("订单处理进度");
                    tvRoomerActionState.setText("您已申请取消订单");

                    llStatusWaitComfirm.setVisibility(View.GONE);
                    llOrderPrice.setVisibility(View.GONE);

                    llReadPrice.setVisibility(View.GONE);

                    llGiftCardPrice.setVisibility(View.GONE);

                    llDiscountPrice.setVisibility(View.GONE);
                } else if ("10".equals(detailVO.getOrder().getCancel_edit_flag())) {
                    llOrderStatus.setVisibility(View.GONE);
                    tvRoomerAction.setText("订单处理进度");
                    tvRoomerActionState.setText("房东已同意取消");

                    llStatusWaitComfirm.setVisibility(View.GONE);
                    llOrderPrice.setVisibility(View.GONE);

                    llReadPrice.setVisibility(View.GONE);

                    llGiftCardPrice.setVisibility(View.GONE);

                    llDiscountPrice.setVisibility(View.GONE);
                } else {
                    llRoomerAction.setVisibility(View.GONE);
                }
            } else {
                llRoomerAction.setVisibility(View.GONE);
            }
        } else if ("01".equals(orderStatus)) {
            tvStatusWaitPay.setTextColor(getResources().getColor(R.color.order_color));
            llStatusWaitPay.setVisibility(View.VISIBLE);
            llCancelPrice.setVisibility(View.GONE);
            llGiftCard.setVisibility(View.VISIBLE);
            llCouponOrBenefit.setVisibility(View.VISIBLE);

            tvCancelRefundFee.setText("");
            tvCancelTotalPayPrice.setText("");
            tvCancelRefundPrice.setText("");

            llGiftCardPrice.setVisibility(View.GONE);

            llDiscountPrice.setVisibility(View.GONE);
            // A pending cancel or change hides both pickers and shows the process row. Flag "01"
            // or "10" also hides the pay buttons, and "10" hides the status container as well. Any
            // other non-empty flag hides the process row again while the pickers stay hidden.
            if (StringUtils.isNotNull(detailVO.getOrder().getCancel_edit_flag())) {
                llGiftCard.setVisibility(View.GONE);
                llCouponOrBenefit.setVisibility(View.GONE);
                llRoomerAction.setVisibility(View.VISIBLE);
                if ("01".equals(detailVO.getOrder().getCancel_edit_flag())) {
                    tvRoomerAction.setText("订单处理进度");
                    tvRoomerActionState.setText("您已申请取消订单");

                    llStatusWaitPay.setVisibility(View.GONE);
                    llOrderPrice.setVisibility(View.GONE);

                    llReadPrice.setVisibility(View.GONE);
                } else if ("10".equals(detailVO.getOrder().getCancel_edit_flag())) {
                    llOrderStatus.setVisibility(View.GONE);
                    tvRoomerAction.setText("订单处理进度");
                    tvRoomerActionState.setText("房东已同意取消");

                    llStatusWaitPay.setVisibility(View.GONE);
                    llOrderPrice.setVisibility(View.GONE);

                    llReadPrice.setVisibility(View.GONE);
                } else {
                    llRoomerAction.setVisibility(View.GONE);
                }
            } else {
                // This is the only place the countdown is started: status "01" with no cancel or
                // edit flag. A fresh timer and task are built each time; while the screen is paused
                // (timer null) nothing is scheduled, and onResume asks again. The task first runs
                // after 1 s and then every 1000 ms. A status other
                // than "01", or a pending cancel/edit, leaves the timer created but never
                // scheduled.
                if (timer != null) {
                    clearTimer();
                    initTimer();
                    timer.schedule(task, 1000L, 1000L);
                }
                // No pending cancel or change, so the process row is not needed while the
                // countdown runs.
                llRoomerAction.setVisibility(View.GONE);
            }
        } else if ("02".equals(orderStatus)) {
            tvStatusWaitCheckin.setTextColor(getResources().getColor(R.color.order_color));
            llStatusWaitCheckin.setVisibility(View.VISIBLE);

            tvCancelChangeOrderWaitCheckin.setVisibility(View.VISIBLE);
            vLine1WaitCheckin.setVisibility(View.VISIBLE);
            tvContactStewardWaitCheckin.setVisibility(View.VISIBLE);
            vLine2WaitCheckin.setVisibility(View.VISIBLE);
            tvCheckinWaitCheckin.setVisibility(View.GONE);

            tvConfirmCancelPriceWaitCheckin.setVisibility(View.GONE);

            llCancelPrice.setVisibility(View.GONE);

            llGiftCardPrice.setVisibility(View.VISIBLE);

            llDiscountPrice.setVisibility(View.VISIBLE);

            // With a flag present the process row is shown. Flag "01" (waiting for the host) and
            // "10" (confirmed) hide the status row and price rows and show the cancel prices, and
            // "10" also hides the whole status container. Flag "11" keeps the status row but swaps
            // cancel/change for the fee-confirm button.
            if (StringUtils.isNotNull(detailVO.getOrder().getCancel_edit_flag())) {
                // 增加键值处理进度
                llRoomerAction.setVisibility(View.VISIBLE);
                if ("01".equals(detailVO.getOrder().getCancel_edit_flag())) {
                    tvRoomerAction.setText("订单处理进度");
                    tvRoomerActionState.setText("等待房东处理");
                    llStatusWaitCheckin.setVisibility(View.GONE);
                    llOrderPrice.setVisibility(View.GONE);

                    llReadPrice.setVisibility(View.GONE);

                    llGiftCardPrice.setVisibility(View.GONE);

                    llDiscountPrice.setVisibility(View.GONE);

                    llCancelPrice.setVisibility(View.VISIBLE);
                    // When the response has no cancel order, the cancel price row stays visible
                    // but its three labels are emptied.
                    if (detailVO.getCancelOrder() != null) {
                        tvCancelRefundFee.setText(detailVO.getCancelOrder().getRefound_amount());
                        tvCancelRefundPrice.setText(detailVO.getCancelOrder().getRefound_fee());
                        tvCancelTotalPayPrice.setText(detailVO.getOrder().getTotal_pay_price());
                    } else {
                        tvCancelRefundFee.setText("");
                        tvCancelTotalPayPrice.setText("");
                        tvCancelRefundPrice.setText("");
                    }
                } else if ("10".equals(detailVO.getOrder().getCancel_edit_flag())) {
                    llOrderStatus.setVisibility(View.GONE);
                    tvRoomerAction.setText("订单处理进度");
                    tvRoomerActionState.setText("您已确认并认可...");
                    llStatusWaitCheckin.setVisibility(View.GONE);

                    llCancelPrice.setVisibility(View.VISIBLE);

                    llOrderPrice.setVisibility(View.GONE);

                    llReadPrice.setVisibility(View.GONE);

                    llGiftCardPrice.setVisibility(View.GONE);

                    llDiscountPrice.setVisibility(View.GONE);

                    if (detailVO.getCancelOrder() != null) {
                        tvCancelRefundFee.setText(detailVO.getCancelOrder().getRefound_amount());
                        tvCancelRefundPrice.setText(detailVO.getCancelOrder().getRefound_fee());
                        tvCancelTotalPayPrice.setText(detailVO.getOrder().getTotal_pay_price());
                    } else {
                        tvCancelRefundFee.setText("");
                        tvCancelTotalPayPrice.setText("");
                        tvCancelRefundPrice.setText("");
                    }
                } else if ("11".equals(detailVO.getOrder().getCancel_edit_flag())) {
                    tvRoomerAction.setText("订单处理进度");
                    tvRoomerActionState.setText("请您确定退订费用");
                    tvCancelChangeOrderWaitCheckin.setVisibility(View.GONE);
                    vLine1WaitCheckin.setVisibility(View.GONE);
                    tvContactStewardWaitCheckin.setVisibility(View.VISIBLE);
                    vLine2WaitCheckin.setVisibility(View.VISIBLE);
                    tvCheckinWaitCheckin.setVisibility(View.GONE);

                    tvConfirmCancelPriceWaitCheckin.setVisibility(View.VISIBLE);
                    llOrderPrice.setVisibility(View.GONE);

                    llReadPrice.setVisibility(View.GONE);

                    llGiftCardPrice.setVisibility(View.GONE);

                    llDiscountPrice.setVisibility(View.GONE);

                    llCancelPrice.setVisibility(View.VISIBLE);
                    if (detailVO.getCancelOrder() != null) {
                        tvCancelRefundFee.setText(detailVO.getCancelOrder().getRefound_amount());
                        tvCancelRefundPrice.setText(detailVO.getCancelOrder().getRefound_fee());
                        tvCancelTotalPayPrice.setText(detailVO.getOrder().getTotal_pay_price());
                    } else {
                        tvCancelRefundFee.setText("");
                        tvCancelTotalPayPrice.setText("");
                        tvCancelRefundPrice.setText("");
                    }
                }
            } else {
                llRoomerAction.setVisibility(View.GONE);
            }
        } else if ("03".equals(orderStatus)) {
            llRoomerAction.setVisibility(View.GONE);
            tvStatusCheckin.setTextColor(getResources().getColor(R.color.order_color));
            llStatusCheckin.setVisibility(View.VISIBLE);
            tvContactStewardCheckin.setVisibility(View.VISIBLE);

            llCancelPrice.setVisibility(View.GONE);
        } else if ("20".equals(orderStatus)) {
            llRoomerAction.setVisibility(View.GONE);
            tvStatusWaitComment.setTextColor(getResources().getColor(R.color.order_color));
            llStatusWaitComment.setVisibility(View.VISIBLE);

            llCancelPrice.setVisibility(View.GONE);
            if (detailVO.getOrderCommentInfo() == null) {
                llStatusWaitComment.setVisibility(View.VISIBLE);
                llCommentPannel.setVisibility(View.GONE);
            } else {
                llStatusWaitComment.setVisibility(View.GONE);
                llCommentPannel.setVisibility(View.VISIBLE);
            }
        } else if ("21".equals(orderStatus)) {
            llOrderStatus.setVisibility(View.GONE);
            llRoomerAction.setVisibility(View.GONE);
            tvStatusWaitComment.setTextColor(getResources().getColor(R.color.order_color));
            llStatusWaitComment.setVisibility(View.VISIBLE);

            llCancelPrice.setVisibility(View.GONE);
            if (detailVO.getOrderCommentInfo() == null) {
                llStatusWaitComment.setVisibility(View.VISIBLE);
                llCommentPannel.setVisibility(View.GONE);
            } else {
                llStatusWaitComment.setVisibility(View.GONE);
                llCommentPannel.setVisibility(View.VISIBLE);
            }
        } else if ("91".equals(orderStatus)) {
            llOrderStatus.setVisibility(View.GONE);
            llRoomerAction.setVisibility(View.VISIBLE);

            llCancelPrice.setVisibility(View.GONE);

            llReadPrice.setVisibility(View.GONE);

            llGiftCardPrice.setVisibility(View.GONE);

            llDiscountPrice.setVisibility(View.GONE);
            //商家拒绝订单
            tvRoomerAction.setVisibility(View.VISIBLE);
            tvRoomerAction.setText("房东拒绝订单");
            tvRoomerActionState.setText("");
            if (StringUtils.isNotNull(detailVO.getOrder().getRejectReason())) {
                tvRoomerActionState.setText("拒绝原因:" + detailVO.getOrder().getRejectReason());
            }
        } else if ("90".equals(orderStatus)) {
            llOrderStatus.setVisibility(View.GONE);

            llCancelPrice.setVisibility(View.GONE);

            //拿下面的框适应区别订单状态
            llOrderPrice.setVisibility(View.GONE);
            llReadPrice.setVisibility(View.GONE);

            llGiftCardPrice.setVisibility(View.GONE);

            llDiscountPrice.setVisibility(View.GONE);
            // 如果是订单为取消状态，就适应取消这边的一些操作
            if ("01".equals(detailVO.getOrder().getCancel_edit_flag())) { //申请取消
                tvRoomerAction.setText("订单处理进度");
                tvRoomerActionState.setText("等待房东处理");
                //拿下面的框适应区别订单状态
                llOrderPrice.setVisibility(View.GONE);
                llReadPrice.setVisibility(View.GONE);
                //取消费用显示
                llGiftCardPrice.setVisibility(View.GONE);

                llDiscountPrice.setVisibility(View.GONE);
                // The cancel price row is shown only when refound_amount is non-empty. The labels
                // are filled either way.
                if (detailVO.getCancelOrder() != null) {
                    boolean flag = false;
                    if (StringUtils.isNotNull(detailVO.getCancelOrder().getRefound_amount())) {
                        flag = true;
                    }
                    if (flag) {
                        llCancelPrice.setVisibility(View.VISIBLE);
                    } else {
                        llCancelPrice.setVisibility(View.GONE);
                    }
                    tvCancelRefundFee.setText(detailVO.getCancelOrder().getRefound_amount());
                    tvCancelRefundPrice.setText(detailVO.getCancelOrder().getRefound_fee());
                    tvCancelTotalPayPrice.setText(detailVO.getOrder().getTotal_pay_price());
                } else {
                    llCancelPrice.setVisibility(View.GONE);
                    tvCancelRefundFee.setText("");
                    tvCancelTotalPayPrice.setText("");
                    tvCancelRefundPrice.setText("");
                }
            } else if ("10".equals(detailVO.getOrder().getCancel_edit_flag())) { //房东同意
                llOrderStatus.setVisibility(View.GONE);
                tvRoomerAction.setText("订单处理进度");
                llStatusWaitComfirm.setVisibility(View.GONE);
                llCancelPrice.setVisibility(View.VISIBLE);
                //详情之前已经获取到
                if (detailVO.getCancelOrder() != null) {
                    boolean flag = false;
                    if (StringUtils.isNotNull(detailVO.getCancelOrder().getRefound_amount())) {
                        flag = true;
                    }
                    if (flag) {
                        tvRoomerActionState.setText("您已确认并认可...");
                        llCancelPrice.setVisibility(View.VISIBLE);
                    } else {
                        tvRoomerActionState.setText("房东已同意您的取消申请");
                        llCancelPrice.setVisibility(View.GONE);
                    }
                    tvCancelRefundFee.setText(detailVO.getCancelOrder().getRefound_amount());
                    tvCancelRefundPrice.setText(detailVO.getCancelOrder().getRefound_fee());
                    tvCancelTotalPayPrice.setText(detailVO.getOrder().getTotal_pay_price());
                } else {
                    llCancelPrice.setVisibility(View.GONE);
                    tvCancelRefundFee.setText("");
                    tvCancelTotalPayPrice.setText("");
                    tvCancelRefundPrice.setText("");
                }
            }
        }
    }

    /**
     * Attaches each adapter to the list field it wraps, so getData can refresh the rows just by
     * refilling guestVOs and bedVOs and notifying. Both lists are vertical, with a divider added
     * through DividerItemDecoration.
     */
    private void initCheckinRoomsList() {
        // 住客列表
        mCheckinGuestAdapter = new CheckinGuestAdapter(this, guestVOs);
        rvCheckinGuests.setAdapter(mCheckinGuestAdapter);
        rvCheckinGuests.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvCheckinGuests.addItemDecoration(new DividerItemDecoration(this, 1));
        // 额外服务列表
        mCheckinBedAdapter = new CheckinBedAdapter(this, bedVOs);
        rvAdditionService.setAdapter(mCheckinBedAdapter);
        rvAdditionService.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvAdditionService.addItemDecoration(new DividerItemDecoration(this, 1));
    }

    /**
     * Routes every action view to onClick. Visibility set by setViewStatus decides which of them
     * the user can actually reach.
     */
    private void initClick() {
        tvCancelChangeOrderWaitConfirm.setOnClickListener(this);
        tvCancelChangeOrderWaitPay.setOnClickListener(this);
        tvImmediatePayWaitPay.setOnClickListener(this);
        tvContactStewardWaitCheckin.setOnClickListener(this);
        tvCancelChangeOrderWaitCheckin.setOnClickListener(this);
        tvCheckinWaitCheckin.setOnClickListener(this);
        tvContactStewardCheckin.setOnClickListener(this);
        tvCommentWaitComment.setOnClickListener(this);
        tvConfirmCancelPriceWaitCheckin.setOnClickListener(this);
        llGiftCard.setOnClickListener(this);
        llCouponOrBenefit.setOnClickListener(this);
        llRoomerAction.setOnClickListener(this);
    }

    /**
     * Tells the server the guest accepts the host's refund fee for this order. Either callback
     * sends UNLOCK_CLICK, because onClick leaves that to this request. On success a message is
     * shown and getData reloads, so the layout follows the new status and flag.
     */
    private void confirmCancelOrderRefundFangke() {
        // The spinner here is shown with a second argument of true, unlike the other requests.
        showProcess("确认中", true);
        String token = getToken();
        String pa = RequestUtils.processData("{\"order_id\":\"" + detailVO.getOrder().getId() + "\"}");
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
                        // A non-"01" errcode shows the server's errmsg after the failure prefix.
                        if (baseResp != null && "01".equals(baseResp.getErrcode())) {
                            showMsgDialog("确认成功");
                            getData();
                        } else {
                            showErrorDialog("确认失败，" + baseResp.getErrmsg());
                        }
                    }
                });
    }

    /**
     * Handles three request codes. 1109 stores the chosen coupon or benefit and updates its
     * labels. 1000 (sent to HotelOrderPayActivity) with result code 1000 jumps to the order list
     * tab and closes this screen. 9999 (gift card list) with result code 9999 stores the picked
     * card. The coupon result is applied only when the result is RESULT_OK; the other two compare
     * the result code with their own request code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 1109) {
                // A null extra clears the selection, so later price and pay requests send empty id
                // and type.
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
        }
        if (requestCode == 1000 && resultCode == 1000) {
            //自己钱包支付不用到支付宝或者微信支付的直接跳转到订单列表
            Intent intent = new Intent();
            // MainTabActivity receives the "redirectFlag" and "flag" extras, which are built here
            // before the switch.
            intent.putExtra("redirectFlag", "orderList");
            intent.putExtra("flag", 1);
            MainTabActivity.start(BbOrderDetailActivity.this, intent);
            finish();
        }
        if (requestCode == 9999 && resultCode == 9999) {
            // Only the id and remaining amount are stored. Neither label nor price is recalculated
            // until the next getData or pay click.
            GiftCardBean giftCardBean = (GiftCardBean) data.getExtras().getSerializable("giftCard");
            giftCardId = giftCardBean.getId();
            giftCardAmount = giftCardBean.getLeft_amount();
        }
    }

    /**
     * Builds the steps shown on the process screen. A cancel order takes precedence over a change
     * order, and with neither, only a status "91" order yields steps. In any other case the list
     * is empty and onClick opens nothing. Step dates are either the server timestamps or the
     * current time for steps that are still open.
     */
    private ArrayList<OrderProcessVO> generateOrderProcess() {
        ArrayList<OrderProcessVO> processVOs = new ArrayList<>();

        if (detailVO != null) {
            Date now = new Date();
            if (detailVO.getCancelOrder() != null) {
                // True when the cancel order carries a refund amount, which marks a host who set a
                // fee rather than simply agreeing.
                boolean flag = false;
                if (StringUtils.isNotNull(detailVO.getCancelOrder().getRefound_amount())) {
                    flag = true;
                }
                // 订单已经被取消
                // 第一步-已经提交取消申请
                Date apply_date = DateUtils.getDateFromYYYYMMDDHHMMSS(detailVO.getCancelOrder().getApply_date());
                OrderProcessVO vo1 = new OrderProcessVO();
                vo1.setTitle("您的取消申请已提交");
                vo1.setDate(detailVO.getCancelOrder().getApply_date());
                processVOs.add(vo1);
                // Milliseconds since the cancel request was made. It stays 0 when the apply date
                // cannot be parsed, which selects the waiting step.
                long jiange = 0;
                if (apply_date != null) {
                    jiange = now.getTime() - apply_date.getTime();
                }
                Date steward_confirm_date = DateUtils.getDateFromYYYYMMDDHHMMSS(detailVO.getCancelOrder().getSteward_confirm_date());
                if (steward_confirm_date == null) {
                    // One hour in milliseconds, whether or not a refund amount is set. For
                    // example, a request made at 10:00 and viewed at 11:30 gives 5400000, which is
                    // above the limit, so the auto-cancel step is added.
                    int maxTime = 3600000;
                    if (!flag) {
                        maxTime = 3600000;
                    }
                    if (jiange > maxTime) {
                        OrderProcessVO vo2 = new OrderProcessVO();
                        vo2.setTitle("房东未及时处理");
                        vo2.setDesc("房东未及时处理,系统自动取消订单,如涉及退订费用请查看订单详情");
                        vo2.setDate(DateUtils.getYYYYMMDDHHMMSS(new Date().getTime()));
                        processVOs.add(vo2);
                    } else {
                        OrderProcessVO vo2 = new OrderProcessVO();
                        vo2.setTitle("等待房东处理");
                        // The remaining-time description is added only when no refund amount is
                        // set.
                        if (!flag) {
                            vo2.setDesc("房东还有" + DateUtils.getOrderSurplusTime(detailVO.getCancelOrder().getApply_date(), 60) + "进行处理,超时系统自动取消订单,涉及退订费用的请查看订单详情");
                        }
                        vo2.setDate(DateUtils.getYYYYMMDDHHMMSS(new Date().getTime()));
                        processVOs.add(vo2);
                    }
                } else {
                    // 已经被房东处理
                    if (!flag) {
                        // 房东同意了
                        // 第二步——房东同意
                        OrderProcessVO vo2 = new OrderProcessVO();
                        vo2.setTitle("您的取消申请房东已同意");
                        vo2.setDate(detailVO.getCancelOrder().getSteward_confirm_date());
                        processVOs.add(vo2);
                    } else {
                        // 房东修改了退订费用了
                        // 第二步——房东修改了退订费用
                        OrderProcessVO vo2 = new OrderProcessVO();
                        vo2.setTitle("房东已处理您的取消申请，退订费用见订单那详情");
                        vo2.setDate(detailVO.getCancelOrder().getSteward_confirm_date());
                        processVOs.add(vo2);
                        // Once the guest has confirmed, the modified-fee step appears only if
                        // comfirm_date parses, and the confirmed step always closes the timeline.
                        Date guest_confirm_date = DateUtils.getDateFromYYYYMMDDHHMMSS(detailVO.getCancelOrder().getGuest_confirm_date());
                        if (guest_confirm_date != null) {
                            // 第三步
                            Date comfirm_date = DateUtils.getDateFromYYYYMMDDHHMMSS(detailVO.getCancelOrder().getComfirm_date());
                            if (comfirm_date != null) {
                                // 第四步
                                OrderProcessVO vo3 = new OrderProcessVO();
                                vo3.setTitle("房东已修改退订费用,见订单详情");
                                vo3.setDate(detailVO.getCancelOrder().getComfirm_date());
                                processVOs.add(vo3);
                            }

                            // 第五步-已经确定
                            OrderProcessVO vo4 = new OrderProcessVO();
                            vo4.setTitle("您已确认并认可退订费用，订单已成功取消");
                            vo4.setDate(detailVO.getCancelOrder().getGuest_confirm_date());
                            processVOs.add(vo4);
                        } else {
                            // Not yet confirmed by the guest: with no comfirm_date the guest is
                            // asked to confirm the fee; with one, the guest is told the host
                            // changed the fee.
                            Date comfirm_date = DateUtils.getDateFromYYYYMMDDHHMMSS(detailVO.getCancelOrder().getComfirm_date());
                            if (comfirm_date == null) {
                                OrderProcessVO vo4 = new OrderProcessVO();
                                vo4.setTitle("请您确认退订费用");
                                vo4.setDate(DateUtils.getYYYYMMDDHHMMSS(new Date().getTime()));
                                processVOs.add(vo4);
                            } else {
                                OrderProcessVO vo4 = new OrderProcessVO();
                                vo4.setTitle("房东已修改退订费用，等待您的确认");
                                vo4.setDate(DateUtils.getYYYYMMDDHHMMSS(new Date().getTime()));
                                processVOs.add(vo4);
                            }
                        }
                    }
                }
            } else if (detailVO.getChangeOrder() != null) {
                // 第一步
                Date apply_date = DateUtils.getDateFromYYYYMMDDHHMMSS(detailVO.getChangeOrder().getApply_date());
                OrderProcessVO vo1 = new OrderProcessVO();
                vo1.setTitle("您的更改申请已提交");
                vo1.setDate(detailVO.getChangeOrder().getApply_date());
                processVOs.add(vo1);
                long jiange = 0;
                if (apply_date != null) {
                    jiange = now.getTime() - apply_date.getTime();
                }
                Date steward_confirm_date = DateUtils.getDateFromYYYYMMDDHHMMSS(detailVO.getChangeOrder().getSteward_confirm_date());
                if (steward_confirm_date == null) {
                    // For example, a change requested at 09:00 and viewed at 10:01 is past 3600000
                    // ms, so the host-timeout step is shown.
                    if (jiange > 3600000L) {
                        OrderProcessVO vo2 = new OrderProcessVO();
                        vo2.setTitle("房东未及时处理");
                        vo2.setDesc("房东未及时处理,超时系统自动取消更改申请");
                        vo2.setDate(DateUtils.getYYYYMMDDHHMMSS(new Date().getTime()));
                        processVOs.add(vo2);
                    } else {
                        OrderProcessVO vo2 = new OrderProcessVO();
                        vo2.setTitle("等待房东处理");
                        vo2.setDesc("房东还有" + DateUtils.getOrderSurplusTime(detailVO.getChangeOrder().getApply_date(), 60) + "进行处理,超时系统自动取消更改申请");
                        vo2.setDate(DateUtils.getYYYYMMDDHHMMSS(new Date().getTime()));
                        processVOs.add(vo2);
                    }
                } else {
                    // Change status "91" marks a host rejection, and the timeline ends there.
                    if ("91".equals(detailVO.getChangeOrder().getStatus())) {
                        OrderProcessVO vo2 = new OrderProcessVO();
                        vo2.setTitle("房东拒绝了您的更改申请");
                        vo2.setDate(detailVO.getChangeOrder().getSteward_confirm_date());
                        processVOs.add(vo2);
                    } else {
                        // 已经进入第二步 ：房东已经同意了
                        OrderProcessVO vo2 = new OrderProcessVO();
                        vo2.setTitle("房东已同意您的更改申请，产生的费用见订单详情");
                        vo2.setDate(detailVO.getChangeOrder().getSteward_confirm_date());
                        processVOs.add(vo2);

                        Date guest_confirm_date = DateUtils.getDateFromYYYYMMDDHHMMSS(detailVO.getChangeOrder().getGuest_confirm_date());
                        if (guest_confirm_date == null) {
                            // 消费者还未确认，执行第三步-消费者支付，或者等待消费者支付
                            if (StringUtils.isNotNull(detailVO.getChangeOrder().getOrigin_total_pay_price()))
                            {
                                // The price string is parsed as a BigDecimal, so a non-numeric
                                // value throws NumberFormatException. Its sign picks the branch:
                                // above zero the guest must pay extra, below zero money is
                                // refunded, and zero ends the change with no payment. For example,
                                // "-50.00" selects the refund branch.
                                BigDecimal jine = new BigDecimal(detailVO.getChangeOrder().getOrigin_total_pay_price());
                                if (jine.compareTo(new BigDecimal("0")) > 0) {
                                    // 大于0 ：要补收金额，请支付
                                    long now11 = System.currentTimeMillis();
                                    // The guest has one hour from the host's confirmation. For
                                    // example, a confirmation at 10:00 with the current time 11:05
                                    // gives 11:05 minus one hour, which is later than 10:00, so
                                    // the timeout step is shown.
                                    if (now11 - 3600000L > steward_confirm_date.getTime()) {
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
                                } else if (jine.compareTo(new BigDecimal("0")) < 0) {
                                    // 小于 0 ：要退还金额，请确认
                                    long now11 = System.currentTimeMillis();
                                    if (now11 - 3600000L > steward_confirm_date.getTime()) {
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
                                    // 等于0 ：更改成功，无需支付或退款
                                    OrderProcessVO vo3 = new OrderProcessVO();
                                    vo3.setTitle("您的更改无需支付和退款，订单已成功更改");
                                    vo3.setDate(DateUtils.getYYYYMMDDHHMMSS(new Date().getTime()));
                                    processVOs.add(vo3);
                                }
                            }
                        } else {
                            // 消费者已经确认，更改成功
                            if ("90".equals(detailVO.getChangeOrder().getStatus())) {
                                // 撤销了更改申请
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
                // 状态为91 商家拒绝
                if("91".equals(detailVO.getOrder().getStatus())) {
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

    @Override
    public void onClick(View v) {
        // isClick blocks a second tap until the flag is released. Every branch below sends
        // UNLOCK_CLICK to unlockHandler, either at once or, for the fee confirmation, from its
        // request callbacks, so no path leaves the gate closed.
        if (!isClick) {
            isClick = true;
            switch (v.getId()) {
                // Wait-confirm cancel/change: this opens a two-item sheet that cannot be dismissed
                // by touching outside. Cancel opens the cancel screen with the order id, status
                // and host phone, and change passes the whole detail to the change screen.
                case R.id.tv_cancel_change_order_wait_confirm: {
                    unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                    ActionSheetDialog dialogWaitConfirm = new ActionSheetDialog(this).builder();
                    dialogWaitConfirm.addSheetItem("取消订单", ActionSheetDialog.SheetItemColor.Blue,
                            new ActionSheetDialog.OnSheetItemClickListener() {
                                @Override
                                public void onClick(int which) {
                                    Intent intent = new Intent(BbOrderDetailActivity.this, OrderCancelResultActivity.class);
                                    intent.putExtra("orderId", orderId);
                                    intent.putExtra("orderStatus", detailVO.getOrder().getStatus());
                                    intent.putExtra("customerPhone", detailVO.getOrder().getH_phone());
                                    startActivity(intent);
                                }
                            }).addSheetItem("更改订单", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which) {
                            Intent intent = new Intent(BbOrderDetailActivity.this, UpdateBbOrderActivity.class);
                            intent.putExtra("INTENT_ORDER_DETAIL", detailVO);
                            startActivity(intent);
                        }
                    }).setCancelable(false).setCanceledOnTouchOutside(false).show();
                    break;
                }
                // The same cancel/change sheet as in the wait-confirm state, reached from the
                // wait-pay buttons.
                case R.id.tv_cancel_change_order_wait_pay: {
                    unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                    ActionSheetDialog dialogWaitPay = new ActionSheetDialog(this).builder();
                    dialogWaitPay.addSheetItem("取消订单", ActionSheetDialog.SheetItemColor.Blue,
                            new ActionSheetDialog.OnSheetItemClickListener() {
                                @Override
                                public void onClick(int which) {
                                    Intent intent = new Intent(BbOrderDetailActivity.this, OrderCancelResultActivity.class);
                                    intent.putExtra("orderId", orderId);
                                    intent.putExtra("orderStatus", detailVO.getOrder().getStatus());
                                    intent.putExtra("customerPhone", detailVO.getOrder().getH_phone());
                                    startActivity(intent);
                                }
                            }).addSheetItem("更改订单", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which) {
                            Intent intent = new Intent(BbOrderDetailActivity.this, UpdateBbOrderActivity.class);
                            intent.putExtra("INTENT_ORDER_DETAIL", detailVO);
                            startActivity(intent);
                        }
                    }).setCancelable(false).setCanceledOnTouchOutside(false).show();
                    break;
                }
                // Pay: when the order is still unpaid with no pending cancel or change, the
                // confirm date is checked first, then the price is recalculated, and the result
                // decides which payment path is taken. A null detailVO skips everything.
                case R.id.tv_immediate_pay_wait_pay: {
                    unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                    if (detailVO != null) {
                        long timeimmediate = System.currentTimeMillis();
                        if ("01".equals(detailVO.getOrder().getStatus()) && StringUtils.isNull(detailVO.getOrder().getCancel_edit_flag())) {
                            Date daterImmediate = DateUtils.getDateFromYYYYMMDDHHMMSS(detailVO.getOrder().getSteward_confirm_date());
                            // The sign test is the same as in the countdown: only a current time
                            // earlier than the confirm date gives a negative value. For example, a
                            // confirm date 5 s ahead gives -5000, which shows the timeout toast
                            // and closes the screen, and break skips the request.
                            long resetTime = timeimmediate - daterImmediate.getTime();
                            tvImmediatePayWaitPay.setText("立即支付 " + DateUtils.getOrderSurplusTimeMMSS(detailVO.getOrder().getSteward_confirm_date(), 60));
                            if (resetTime < 0) {
                                showToast("支付超时");
                                finish();
                                break;
                            }
                        }
                        showProcess("加载中");
                        final String token = getToken();
                        HashMap<String, String> params = new HashMap<>();
                        // The parameters match the getData price calculation, so the amount paid
                        // follows the current coupon and gift card choice.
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
                        subscription = Network.getKeysApi().calcOrderPrice(token, pa)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new BaseTokenObserver<CalcOrderPriceBean>(this) {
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
                                        dismissProcess();
                                        if ("01".equals(baseResp.getErrcode()) && baseResp.getData() != null) {
                                            // A computed price of zero is paid through the gift
                                            // card API's payOrder, with no external pay screen.
                                            // Any other amount opens HotelOrderPayActivity.
                                            if (baseResp.getData().getOrderprice() == 0) {
                                                // 调用自己钱包支付金额为0的接口 bb
                                                Map<String, String> map = new HashMap<>();
                                                map.put("order_no", detailVO.getOrder().getId());

                                                if (selectCouponOrBenefitVO != null) {
                                                    // Type "03" is sent as a user coupon; any other type
                                                    // is sent as a benefit, and the unused key is sent
                                                    // empty.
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
                                                // This call replaces the field directly, without
                                                // unsubscribing first: the field still holds the
                                                // price calculation, which is the call delivering
                                                // this very callback.
                                                subscription = Network.getGiftCardApi().payOrder(getToken(), pa)
                                                        .subscribeOn(Schedulers.io())
                                                        .observeOn(AndroidSchedulers.mainThread())
                                                        .subscribe(new BaseTokenObserver<BaseData>(getApplicationContext()) {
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
                                                                // On success the card payment success screen opens,
                                                                // while this screen stays on the stack.
                                                                if (baseResp.getErrcode().equals("01")) {
                                                                    Intent toSuccessActivity = new Intent(BbOrderDetailActivity.this, PayByCardSuccessActivity.class);
                                                                    startActivity(toSuccessActivity);
                                                                } else {
                                                                    showErrorDialog(baseResp.getErrmsg());
                                                                }
                                                            }
                                                        });
                                            } else {
                                                // 调用支付宝或者微信支付金额不为0的接口
                                                Intent intent = new Intent(BbOrderDetailActivity.this, HotelOrderPayActivity.class);
                                                intent.putExtra("orderNo", detailVO.getOrder().getId());
                                                // The computed amount is passed as a string,
                                                // together with the gift card and coupon or benefit
                                                // choices, so the pay screen can complete the same
                                                // order.
                                                intent.putExtra("orderPayPrice", "" + baseResp.getData().getOrderprice());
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
                                                // Request code 1000 is matched in onActivityResult
                                                // to jump to the order list after a wallet payment.
                                                startActivityForResult(intent, 1000);
                                            }
                                        } else {
                                            showErrorDialog("支付失败，" + baseResp.getErrmsg());
                                        }
                                    }
                                });
                    }
                    break;
                }
                // Wait-check-in cancel goes straight to the cancel screen, with no action sheet.
                case R.id.tv_cancel_change_order_wait_checkin:
                    unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                    // 直接去只能有取消编辑的页面
                    Intent intentCancel = new Intent(BbOrderDetailActivity.this, OrderCancelResultActivity.class);
                    intentCancel.putExtra("orderId", orderId);
                    intentCancel.putExtra("orderStatus", detailVO.getOrder().getStatus());
                    intentCancel.putExtra("customerPhone", detailVO.getOrder().getH_phone());
                    startActivity(intentCancel);
                    break;
                case R.id.tv_contact_steward_wait_checkin:
                    unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                    // Returning here, after the unlock message, skips the call when no order is
                    // loaded.
                    if (detailVO == null || detailVO.getOrder() == null) return;
                    contact(BbOrderDetailActivity.this, detailVO.getOrder().getH_phone());
                    break;
                // The check-in button only releases the click gate; setViewStatus keeps it hidden.
                case R.id.tv_checkin_wait_checkin:
                    unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                    break;
                // When no detail is loaded the gate is released right away. Otherwise
                // confirmCancelOrderRefundFangke releases it once its request finishes.
                case R.id.tv_confirm_cancel_price_wait_checkin:
                    if (detailVO == null) {
                        unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                        return;
                    }
                    confirmCancelOrderRefundFangke();
                    break;
                case R.id.tv_contact_steward_checkin:
                    unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                    if (detailVO == null || detailVO.getOrder() == null) return;
                    contact(BbOrderDetailActivity.this, detailVO.getOrder().getH_phone());
                    break;
                // Opens the comment screen with the hotel id and order id.
                case R.id.tv_comment_wait_comment:
                    unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                    Intent intent1 = new Intent(BbOrderDetailActivity.this, AddOrderCommentActivity.class);
                    intent1.putExtra("keys_app_hotel_id", detailVO.getOrder().getKeys_app_hotel_id());
                    intent1.putExtra("keys_app_order_id", detailVO.getOrder().getId());
                    startActivity(intent1);
                    break;
                // The coupon picker gets the first room's id and stay dates, the order id and
                // date, and the current selection, and returns through request code 1109.
                case R.id.ll_coupon_or_benefit:// 选择优惠券
                    unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                    Intent intent = new Intent(this, SelectCouponOrBenefitActivity.class);
                    intent.putExtra("roomId", detailVO.getRooms().get(0).getKeys_app_room_id());
                    intent.putExtra("orderId", detailVO.getOrder().getId());
                    intent.putExtra("checkinTime", detailVO.getRooms().get(0).getCheckin_time());
                    intent.putExtra("checkoutTime", detailVO.getRooms().get(0).getCheckout_time());
                    intent.putExtra("orderDate", detailVO.getOrder().getOrder_date());
                    intent.putExtra("selectCouponOrBenefit", selectCouponOrBenefitVO);
                    startActivityForResult(intent, 1109);
                    break;
                // The current card id is passed only when one was already picked, so the list can
                // mark it. The result returns through request code 9999.
                case R.id.ll_gift_card: //礼品卡
                    unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                    Intent intent2 = new Intent(BbOrderDetailActivity.this, GiftCardListActivity.class);
                    intent2.putExtra("isFromOrder", true);
                    if (StringUtils.isNotNull(giftCardId))
                        intent2.putExtra("selectedGiftCardId", giftCardId);
                    startActivityForResult(intent2, 9999);
                    break;
                // The process screen opens only when the order is loaded, not rejected, and
                // generateOrderProcess returns at least one step.
                case R.id.ll_roomer_action:
                    unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                    if (detailVO == null || "91".equals(detailVO.getOrder().getStatus())) {
                        return;
                    }
                    ArrayList<OrderProcessVO> orderProcessVOs = generateOrderProcess();
                    if (orderProcessVOs != null && !orderProcessVOs.isEmpty()) {
                        Intent intent3 = new Intent(this, OrderProcessActivity.class);
                        intent3.putParcelableArrayListExtra("orderProcesses", orderProcessVOs);
                        startActivity(intent3);
                    }
                    break;
                // The title's right-hand text dials a fixed service number through contact().
                case R.id.tv_right:
                    unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                    contact(BbOrderDetailActivity.this, "4000000000");
                    break;
                default:
                    unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                    break;
            }
        }
    }

    /**
     * Grid adapter that shows each impression tag's name in one cell.
     */
    private class ImpressAdatper extends CommonAdapter<CodeNameModel> {
        public ImpressAdatper(Context context, List<CodeNameModel> datas) {
            super(context, R.layout.adapter_order_detail_comment_grid_list_item, datas);
        }

        @Override
        protected void convert(ViewHolder holder, CodeNameModel codeName, int position) {
            holder.setText(R.id.tv_comment_impress_item_name, codeName.getName());
        }
    }

    /**
     * Adapter for the guest rows of the first room. Each row shows the guest's name, ID number and
     * ID type label.
     */
    private class CheckinGuestAdapter extends CommonAdapter<HotelGuestOrderGuestVO> {

        public CheckinGuestAdapter(Context context, List<HotelGuestOrderGuestVO> datas) {
            super(context, R.layout.adapter_bb_order_detail_checkin_guest_list_item, datas);
        }

        @Override
        protected void convert(ViewHolder holder, HotelGuestOrderGuestVO vo, int position) {
            // Given name and surname are joined with no separator and in that order, and an empty
            // part is skipped. For example, given name "San" and surname "Zhang" give "SanZhang".
            String name = "";
            if (StringUtils.isNotNull(vo.getGuest_given_name())) name += vo.getGuest_given_name();
            if (StringUtils.isNotNull(vo.getGuest_sir_name())) name += vo.getGuest_sir_name();
            holder.setText(R.id.tv_checkin_person_name, name);
            holder.setText(R.id.tv_id_card, vo.getGuest_id_card());
            // ID type "01" is labelled passport (护照). "00", any other code, or no code is labelled
            // ID card (身份证).
            if (StringUtils.isNotNull(vo.getGuest_id_card_type())) {
                if ("00".equals(vo.getGuest_id_card_type())) {
                    holder.setText(R.id.tv_card_type, "身份证");
                } else if ("01".equals(vo.getGuest_id_card_type())) {
                    holder.setText(R.id.tv_card_type, "护照");
                } else {
                    holder.setText(R.id.tv_card_type, "身份证");
                }
            } else {
                holder.setText(R.id.tv_card_type, "身份证");
            }
        }

        /**
         * Replaces the adapter's backing list reference. Once called, refilling guestVOs would no
         * longer reach this adapter.
         */
        public void setMDatas(ArrayList<HotelGuestOrderGuestVO> roomVOs) {
            this.mDatas = roomVOs;
        }
    }

    /**
     * Adapter for the first room's extra-bed rows. Each row shows the bed type, the unit price
     * with the quantity, and the total.
     */
    private class CheckinBedAdapter extends CommonAdapter<HotelGuestOrderBedVO> {

        public CheckinBedAdapter(Context context, List<HotelGuestOrderBedVO> datas) {
            super(context, R.layout.adapter_bb_order_detail_checkin_bed_list_item, datas);
        }

        @Override
        protected void convert(ViewHolder holder, HotelGuestOrderBedVO vo, int position) {
            // The bed type id is looked up through BedConstants. A missing id, or an id with no
            // description, falls back to the standard-bed label (标准床).
            if (StringUtils.isNotNull(vo.getAdd_bed_type_id())) {
                String bedTypeDesc = BedConstants.getBedTypeDescriptionByBedTypeId(vo.getAdd_bed_type_id());
                if (StringUtils.isNotNull(bedTypeDesc))
                    holder.setText(R.id.tv_checkin_bed_name, bedTypeDesc);
                else
                    holder.setText(R.id.tv_checkin_bed_name, "标准床");
            } else {
                holder.setText(R.id.tv_checkin_bed_name, "标准床");
            }
            // Unit price, per-bed-per-night wording and quantity in one string. For example, a
            // price of 50 and a count of 2 give "50/张/晚x2".
            holder.setText(R.id.tv_checkin_bed_price_count, vo.getPrice() + "/张/晚x" + vo.getAdd_bed_num());
            holder.setText(R.id.tv_bed_total_price, "￥" + vo.getTotal_price());
        }

        /**
         * Replaces the adapter's backing list reference. Once called, refilling bedVOs would no
         * longer reach this adapter.
         */
        public void setMDatas(ArrayList<HotelGuestOrderBedVO> roomVOs) {
            this.mDatas = roomVOs;
        }
    }

}
