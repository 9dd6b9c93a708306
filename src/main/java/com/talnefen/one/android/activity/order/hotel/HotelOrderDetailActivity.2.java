package com.talnefen.one.android.activity.order.hotel;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import com.talnefen.one.android.R;
import com.talnefen.one.android.activity.BaseRXAndroidActivity;
import com.talnefen.one.android.constants.OrderCommentImpressConstant;
import com.talnefen.one.android.model.CodeNameModel;
import com.talnefen.one.android.network.Network;
import com.talnefen.one.android.network.RequestUtils;
import com.talnefen.one.android.network.api.BaseTokenObserver;
import com.talnefen.one.android.network.model.BaseResp;
import com.talnefen.one.android.network.model.CouponOrBenefitVO;
import com.talnefen.one.android.network.model.HotelGuestOrderDetailVO;
import com.talnefen.one.android.network.model.HotelGuestOrderRoomVO;
import com.talnefen.one.android.network.responsebean.CalcOrderPriceBean;
import com.talnefen.one.android.util.MathUtils;
import com.talnefen.one.android.util.NetImgUtil;
import com.talnefen.one.android.util.StringUtils;
import com.hedgehog.ratingbar.RatingBar;
import com.makeramen.roundedimageview.RoundedImageView;
import java.util.ArrayList;
import java.util.HashMap;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HotelOrderDetailActivity extends BaseRXAndroidActivity implements View.OnClickListener {


    private String orderId;

    @BindView(R.id.tv_hotel_name)
    TextView tvHotelName;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_contact_phone)
    TextView tvContactPhone;
    @BindView(R.id.tv_order_price)
    TextView tvOrderPrice;

    @BindView(R.id.tv_gift_card_price)
    TextView tvGiftCardPrice;

    @BindView(R.id.tv_discount_price)
    TextView tvDiscountPrice;
    @BindView(R.id.tv_real_price)
    TextView tvRealPrice;
    @BindView(R.id.tv_room_style)
    TextView tvRoomStyle;

    @BindView(R.id.tv_room_tag)
    TextView tvRoomTag;

    @BindView(R.id.et_command)
    EditText etCommand;


    @BindView(R.id.tv_room_price)
    TextView tvRoomPrice;

    @BindView(R.id.tv_gift_card_desc)
    TextView tvGiftCardDesc;


    @BindView(R.id.rb_all)
    RatingBar rbAll;
    @BindView(R.id.rb_service)
    RatingBar rbService;
    @BindView(R.id.rb_tidy)
    RatingBar rbTidy;
    @BindView(R.id.rb_environment)
    RatingBar rbEnvironment;

    @BindView(R.id.riv_hotel)
    RoundedImageView rivHotel;


    private HotelGuestOrderDetailVO detailVO;
    private ArrayList<HotelGuestOrderRoomVO> roomVOs;
    private CouponOrBenefitVO selectCouponOrBenefitVO;
    private String giftCardId = "";

    private CalcOrderPriceBean calcOrderPriceBean;

    /**
     * Loads the order detail and fills the screen. If the order is payable, it then asks the
     * server for a recalculated price. Every failure path shows a toast and closes the screen.
     */
    public void getData() {
        // Without an order id there is nothing to request, so the screen closes before any network
        // call.
        if (StringUtils.isNull(orderId)) {
            Toast.makeText(HotelOrderDetailActivity.this, "该订单不可查看", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        showProcess("加载中");
        String token = getToken();
        String pa = RequestUtils.processData("{\"order_id\":\"" + orderId + "\"}");
        // Drops any earlier subscription so an older response cannot write into the views after
        // this request starts.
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
                        dismissProcess();
                        super.onError(e);
                        Toast.makeText(HotelOrderDetailActivity.this, "网络异常", Toast.LENGTH_SHORT).show();

                        finish();
                    }

                    @Override
                    public void onNext(BaseResp<HotelGuestOrderDetailVO> resp) {
                        dismissProcess();
                        super.onNext(resp);
                        // All three checks must pass: result flag true, errcode "01" and non-null
                        // data. Anything else is treated as an order that cannot be viewed.
                        if (resp.isResult() && "01".equals(resp.getErrcode()) && resp.getData() != null) {
                            detailVO = resp.getData();
                            if (detailVO.getOrder() == null) {
                                Toast.makeText(HotelOrderDetailActivity.this, "该订单不可查看", Toast.LENGTH_SHORT).show();

                                finish();
                            } else {
                                // A null or empty status is passed on as "" so setViewStatus
                                // always gets a non-null value.
                                if (StringUtils.isNotNull(detailVO.getOrder().getStatus())) {
                                    setViewStatus(detailVO.getOrder().getStatus());
                                } else {
                                    setViewStatus("");
                                }

                                tvRealPrice.setText("￥" + detailVO.getPayDetail().getPay_price());
                                tvGiftCardPrice.setText("￥" + detailVO.getPayDetail().getCard_price());
                                // Shows only one discount. A positive benefit price wins;
                                // otherwise the coupon price is shown, even when it is zero.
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

                                if (detailVO.getOrderCommentInfo() != null) {
                                    rbAll.setStar(detailVO.getOrderCommentInfo().getComment_star());
                                    rbEnvironment.setStar(detailVO.getOrderCommentInfo().getHealth_star());
                                    rbService.setStar(detailVO.getOrderCommentInfo().getService_star());
                                    rbTidy.setStar(detailVO.getOrderCommentInfo().getClean_star());
                                    // The impression list is replaced only when tags are present.
                                    // Otherwise the adapter keeps its current items.
                                    if (StringUtils.isNotNull(detailVO.getOrderCommentInfo().getTags())) {
                                        impresses.clear();
                                        impresses.addAll(OrderCommentImpressConstant.getOnlySelectImpresses(detailVO.getOrderCommentInfo().getTags()));
                                        impressAdatper.notifyDataSetChanged();
                                    }
                                }
                                tvRoomPrice.setText("￥" +
                                        MathUtils.scale2Long2Double(detailVO.getOrder().getBb_work_day_price(), 1) + "/" + "晚");
                                if (detailVO.getRooms() != null && !detailVO.getRooms().isEmpty()) {
                                    // The room type, breakfast tag and special requirements come
                                    // from the first room only.
                                    tvRoomStyle.setText(detailVO.getRooms().get(0).getRoom_type());
                                    // Stays 0 when the count is missing or cannot be parsed, which
                                    // selects the no-breakfast label.
                                    int n = 0;
                                    if (StringUtils.isNotNull(detailVO.getRooms().get(0).getFree_breakfast_count())) {
                                        try {
                                            n = MathUtils.integerValueOf(detailVO.getRooms().get(0).getFree_breakfast_count());
                                        } catch (Exception e) {
                                            // not a number: treat as no breakfast
                                        }
                                    }
                                    // Any count above 1 gets the double-breakfast label, so 3 is
                                    // shown the same as 2.
                                    if (n == 1) {
                                        tvRoomTag.setText("单早餐");
                                    } else if (n > 1) {
                                        tvRoomTag.setText("含双早");
                                    } else {
                                        tvRoomTag.setText("不含早餐");
                                    }
                                    etCommand.setText(detailVO.getRooms().get(0).getSpecial_requirements());

                                    // Cleared first so a repeated load does not append rooms
                                    // twice.
                                    roomVOs.clear();
                                    for (int i = 0; i < detailVO.getRooms().size(); i++) {
                                        boolean needToDisplay = true;
                                        // Rooms without change info, or outside this change/cancel
                                        // state, are always added. The four conditions must all
                                        // hold before the change-order status is checked.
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
                                    initCheckinRoomsList();
                                }

                                // A price recalculation runs only when the order status is "01",
                                // or when a change order exists with status "01".
                                if ("01".equals(detailVO.getOrder().getStatus()) ||
                                        (detailVO.getChangeOrder() != null && "01".equals(detailVO.getChangeOrder().getStatus()))) {
                                    // The first spinner was already dismissed in this callback, so
                                    // a new one covers the second request.
                                    showProcess("加载中");
                                    String token = getToken();

                                    HashMap<String, String> params = new HashMap<>();
                                    // The id and type keys are always sent. They are empty strings
                                    // when no coupon or benefit is selected.
                                    if (selectCouponOrBenefitVO != null) {
                                        params.put("id", selectCouponOrBenefitVO.getId());
                                        params.put("type", selectCouponOrBenefitVO.getType());
                                    } else {
                                        params.put("id", "");
                                        params.put("type", "");
                                    }
                                    params.put("orderid", detailVO.getOrder().getId());
                                    // Prefers the change order's original total pay price when it
                                    // is present and non-empty. Otherwise it falls back to the
                                    // order's total room price.
                                    if (detailVO.getChangeOrder() != null && StringUtils.isNotNull(detailVO.getChangeOrder().getOrigin_total_pay_price())) {
                                        params.put("orderprice", detailVO.getChangeOrder().getOrigin_total_pay_price());
                                    } else {
                                        params.put("orderprice", detailVO.getOrder().getTotal_room_price());
                                    }
                                    // Sends the current giftCardId field value; its initial value
                                    // is an empty string.
                                    params.put("userCardId", giftCardId);

                                    String pa = RequestUtils.processData(params);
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
                                                    // Unlike the detail request, this only checks
                                                    // errcode "01" and non-null data, not the result
                                                    // flag.
                                                    if ("01".equals(baseResp.getErrcode()) && baseResp.getData() != null) {
                                                        // Kept in a field so the last calculated price
                                                        // outlives this callback.
                                                        calcOrderPriceBean = baseResp.getData();

                                                        // Overwrites the pay price shown from payDetail with
                                                        // the recalculated order price.
                                                        tvRealPrice.setText("￥" + MathUtils.scale2Double(calcOrderPriceBean.getOrderprice(), 1));
                                                        // The gift card line is updated only for a positive
                                                        // card price. At zero or below, the view keeps
                                                        // whatever text it already had.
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

    private ArrayList<CodeNameModel> impresses;
    private ImpressAdatper impressAdatper;

}
