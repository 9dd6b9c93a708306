package com.talnefen.one.android.fragment.landlord;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talnefen.one.android.R;
import com.talnefen.one.android.activity.landlord.OrderRefuseActivity;
import com.talnefen.one.android.adapter.recyclerview.CommonAdapter;
import com.talnefen.one.android.adapter.recyclerview.base.ViewHolder;
import com.talnefen.one.android.constants.BedConstants;
import com.talnefen.one.android.constants.OrderCommentImpressConstant;
import com.talnefen.one.android.listener.OnLandLordOrderListener;
import com.talnefen.one.android.model.CodeNameModel;
import com.talnefen.one.android.network.Network;
import com.talnefen.one.android.network.RequestUtils;
import com.talnefen.one.android.network.api.BaseTokenObserver;
import com.talnefen.one.android.network.model.BaseData;
import com.talnefen.one.android.network.model.BaseResp;
import com.talnefen.one.android.network.model.HotelGuestOrderBedVO;
import com.talnefen.one.android.network.model.HotelGuestOrderGuestVO;
import com.talnefen.one.android.network.model.HotelGuestOrderRoomVO;
import com.talnefen.one.android.util.MathUtils;
import com.talnefen.one.android.util.StringUtils;
import com.talnefen.one.android.view.dialog.KeysOrderPriceDialog;
import com.talnefen.one.android.view.dialog.KeysRoomConfirmDialog;
import com.talnefen.one.android.vo.OrderInfoFootClickVo;
import com.melnenor.fragment.BaseRXAndroidFragment;
import com.hedgehog.ratingbar.RatingBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Order detail screen whose data and footer buttons all come from the host activity through
 * OnLandLordOrderListener. The footer buttons that appear depend on the order's status, ischeck
 * and cancel_edit_flag strings.
 */
public class OrderInformationMinsuFragment extends BaseRXAndroidFragment implements View.OnClickListener {

    private OnLandLordOrderListener orderListener;
    private TextView tvOrderPrice;
    private LinearLayout llOrderPrice;
    private LinearLayout llDiscountPrice;
    private TextView tvDiscountPrice;
    private LinearLayout llPayPrice;
    private TextView tvPayPrice;
    private LinearLayout llAddBed;
    private EditText etOther;
    private LinearLayout llCanacel;
    private LinearLayout llContent;
    private TextView tvCancelPaySum;
    private LinearLayout llCanacelCost;
    private TextView tvCancelCost;
    private LinearLayout llCanacelPay;
    private TextView tvCancelPay;

    @BindView(R.id.rv_impression)
    public RecyclerView rvimpression;
    @BindView(R.id.rb_all)
    public RatingBar rbAll;
    @BindView(R.id.rb_environment)
    public RatingBar rbEnvironment;
    @BindView(R.id.rb_service)
    public RatingBar rbService;
    @BindView(R.id.rb_tidy)
    public RatingBar rbTidy;
    @BindView(R.id.ll_comment_pannel)
    public LinearLayout llCommentPannel;
    private ImpressAdatper impressAdatper;
    private ArrayList<CodeNameModel> impresses;
    /**
     * The host activity must implement OnLandLordOrderListener. Every init method reads the order
     * through it, so a wrong host fails here at attach time rather than midway through building
     * the view.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            orderListener = (OnLandLordOrderListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order_information_minsu,
                container);
        // Binding has to happen before initData, which writes to the rating bars, comment panel
        // and impression list.
        ButterKnife.bind(this, view);
        registerBroadcastReceiver();
        // Order matters: initView looks up the views that initData fills. initPeople and
        // initAddBed then append rows to llContent and llAddBed, which are also looked up in
        // initView.
        initView(view);
        initData();
        initPeople();
        initAddBed();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    public void initView(View view) {
        llContent = (LinearLayout) view.findViewById(R.id.ll_content);
        llOrderPrice = (LinearLayout) view.findViewById(R.id.ll_order_price);
        llOrderPrice.setVisibility(View.VISIBLE);
        tvOrderPrice = (TextView) view.findViewById(R.id.tv_order_price);
        llDiscountPrice = (LinearLayout) view.findViewById(R.id.ll_discount_price);
        tvDiscountPrice = (TextView) view.findViewById(R.id.tv_discount_price);
        llPayPrice = (LinearLayout) view.findViewById(R.id.ll_pay_price);
        tvPayPrice = (TextView) view.findViewById(R.id.tv_pay_price);
        llAddBed = (LinearLayout) view.findViewById(R.id.ll_add_bed);
        etOther = (EditText) view.findViewById(R.id.et_other);
        // The special requirements are shown read-only; with focus disabled the field cannot be
        // edited.
        etOther.setFocusable(false);
        llCanacel = (LinearLayout) view.findViewById(R.id.ll_cancel);
        tvCancelPaySum = (TextView) view.findViewById(R.id.tv_cancel_pay_sun);
        llCanacelCost = (LinearLayout) view.findViewById(R.id.ll_cancel_cost);
        // The refund cost and refund pay rows start hidden. initData shows them only when a cancel
        // order record is attached.
        llCanacelCost.setVisibility(View.GONE);
        tvCancelCost = (TextView) view.findViewById(R.id.tv_cancel_cost);
        llCanacelPay = (LinearLayout) view.findViewById(R.id.ll_cancel_pay);
        tvCancelPay = (TextView) view.findViewById(R.id.tv_cancel_pay);
        llCanacelPay.setVisibility(View.GONE);
    }

    public void initData() {
        // Only the first room supplies the special requirements. An order with an empty room list
        // throws here.
        HotelGuestOrderRoomVO roomVo = orderListener.getHotelVo().getRooms().get(0);
        tvOrderPrice.setText(orderListener.getHotelVo().getOrder().getTotal_room_price());
        tvDiscountPrice.setText(orderListener.getHotelVo().getOrder().getTotal_room_price());
        tvPayPrice.setText(orderListener.getHotelVo().getOrder().getTotal_pay_price());
        etOther.setText(roomVo.getSpecial_requirements());
        // Pending branch. The "02" flag test adds nothing beyond status "00", so the effective
        // rule is: status "00", ischeck "yes", and cancel_edit_flag neither "01" nor "11".
        if ((("00".equals(orderListener.getHotelVo().getOrder().getStatus()) && "02".equals(orderListener.getHotelVo().getOrder().getCancel_edit_flag())) ||
                ("00".equals(orderListener.getHotelVo().getOrder().getStatus())))
                && "yes".equals(orderListener.getHotelVo().getOrder().getIscheck())
                && !"01".equals(orderListener.getHotelVo().getOrder().getCancel_edit_flag())
                && !"11".equals(orderListener.getHotelVo().getOrder().getCancel_edit_flag())
                ) {
            // 待处理
            orderListener.setFootView(OrderInfoFootClickVo.init("联系房客", new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            }), OrderInfoFootClickVo.init("拒绝订单", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), OrderRefuseActivity.class);
                    intent.putExtra("HOTEL_VO", orderListener.getHotelVo());
                    // Request code 45898 is matched in onActivityResult. A RESULT_OK from the
                    // refuse screen broadcasts and closes this screen too.
                    startActivityForResult(intent, 45898);
                }
            }), OrderInfoFootClickVo.init("确认有房", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    roomConfirmDialog.show();
                }
            }));
            // The dialog is built after the footer is set. Its OK button reports to this
            // fragment's onClick. Each run of initData that takes this branch builds a new dialog.
            roomConfirmDialog = new KeysRoomConfirmDialog(getActivity()).builder(orderListener.getHotelVo());
            roomConfirmDialog.getOk().setOnClickListener(this);
        } else if ("no".equals(orderListener.getHotelVo().getOrder().getIscheck()) && "00".equals(orderListener.getHotelVo().getOrder().getStatus())
                && !"01".equals(orderListener.getHotelVo().getOrder().getCancel_edit_flag())) {
            orderListener.setFootView(OrderInfoFootClickVo.init("联系房客", new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            }), OrderInfoFootClickVo.init("确认查看", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    checkOrder();
                }
            }));
        } else if (("00".equals(orderListener.getHotelVo().getOrder().getStatus()) || "01".equals(orderListener.getHotelVo().getOrder().getStatus())) && "01".equals(orderListener.getHotelVo().getOrder().getCancel_edit_flag())) {
            // 申请取消：直接同意，退款金额为0
            orderListener.setFootView(OrderInfoFootClickVo.init("联系房客", new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            }), OrderInfoFootClickVo.init("同意取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Map<String, String> map = new HashMap<>();
                    map.put("id", orderListener.getHotelVo().getOrder().getId());
                    map.put("comment", "");
                    map.put("refound_fee", "0");
                    map.put("refound_amount", "0");
                    String pa = RequestUtils.processData(map);

                    showProcess("确认中");
                    // Drops any earlier request so the single subscription field tracks only this
                    // one.
                    unsubscribe();
                    subscription = Network.getKeysApi().orderCancelConfirm(getToken(), pa)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new BaseTokenObserver<BaseData>(getActivity()) {
                                @Override
                                public void onCompleted() {
                                    super.onCompleted();
                                }

                                @Override
                                public void onError(Throwable e) {
                                    super.onError(e);
                                    dismissProcess();
                                    showToast("异常" + e.getMessage());
                                }

                                @Override
                                public void onNext(BaseResp<BaseData> baseResp) {
                                    super.onNext(baseResp);
                                    dismissProcess();
                                    // Errcode "01" counts as success. RESULT_OK is set before
                                    // finishing so the calling screen can react.
                                    if ("01".equals(baseResp.getErrcode())) {
                                        showToast(baseResp.getErrmsg());
                                        getActivity().setResult(Activity.RESULT_OK);
                                        getActivity().finish();
                                    } else {
                                        showToast(baseResp.getErrmsg());
                                    }
                                }
                            });
                }
            }));
        } else if ("01".equals(orderListener.getHotelVo().getOrder().getCancel_edit_flag()) || "11".equals(orderListener.getHotelVo().getOrder().getCancel_edit_flag())) {
            llCanacel.setVisibility(View.VISIBLE);
            tvCancelPaySum.setText("" + orderListener.getHotelVo().getOrder().getTotal_pay_price());
            orderListener.setFootView(OrderInfoFootClickVo.init("联系房客", new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            }), OrderInfoFootClickVo.init("01".equals(orderListener.getHotelVo().getOrder().getCancel_edit_flag()) ? "同意取消" : "修改退款金额", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog is built once and reused. It receives this fragment, whose
                    // onClick handles its R.id.tv_ok button.
                    if (orderPriceDialog == null)
                        orderPriceDialog = new KeysOrderPriceDialog(getActivity()).builder(orderListener.getHotelVo(), OrderInformationMinsuFragment.this);
                    orderPriceDialog.show(3);
                }
            }));
            // Refund figures exist only once a cancel record is attached. Without one, the rows
            // stay hidden as set in initView.
            if (orderListener.getHotelVo().getCancelOrder() != null) {
                llCanacelCost.setVisibility(View.VISIBLE);
                llCanacelPay.setVisibility(View.VISIBLE);
                tvCancelCost.setText(orderListener.getHotelVo().getCancelOrder().getRefound_amount());
                tvCancelPay.setText(orderListener.getHotelVo().getCancelOrder().getRefound_fee());
            }
        } else if ("02".equals(orderListener.getHotelVo().getOrder().getStatus())) {
            llOrderPrice.setVisibility(View.VISIBLE);
            tvOrderPrice.setText(orderListener.getHotelVo().getOrder().getTotal_room_price());
            if (StringUtils.isNotNull(orderListener.getHotelVo().getOrder().getTotal_pay_price())) {
                llDiscountPrice.setVisibility(View.VISIBLE);
                llPayPrice.setVisibility(View.VISIBLE);
                // A parse failure only shows a toast. The texts set at the top of initData stay in
                // place.
                try {
                    double totalPrice = MathUtils.doubleValueOf(orderListener.getHotelVo().getOrder().getTotal_room_price());
                    double payPrice = MathUtils.doubleValueOf(orderListener.getHotelVo().getOrder().getTotal_pay_price());
                    tvPayPrice.setText(payPrice + "");
                    tvDiscountPrice.setText((totalPrice - payPrice) + "");
                } catch (Exception e) {
                    e.printStackTrace();
                    showToast("价格显示异常");
                }
            }
            orderListener.setFootView(OrderInfoFootClickVo.init("联系房客", new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            }), OrderInfoFootClickVo.init("确认入住", new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    showProcess("正在确认");
                    Map<String, String> map = new HashMap<>();
                    map.put("order_id", orderListener.getHotelVo().getOrder().getId());
                    String pa = RequestUtils.processData(map);
                    unsubscribe();
                    subscription = Network.getKeysApi().checkConfirm(getToken(), pa)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new BaseTokenObserver<BaseData>(getActivity()) {
                                @Override
                                public void onCompleted() {
                                    super.onCompleted();
                                }

                                @Override
                                public void onError(Throwable e) {
                                    super.onError(e);
                                    dismissProcess();
                                    showToast("异常" + e.getMessage());
                                }

                                @Override
                                public void onNext(BaseResp<BaseData> baseResp) {
                                    super.onNext(baseResp);
                                    dismissProcess();
                                    if ("01".equals(baseResp.getErrcode())) {
                                        // On success, initData re-runs on the unchanged order,
                                        // then the broadcast is sent and the screen closes.
                                        initData();
                                        submitBroadcast("2da5705b");
                                        getActivity().finish();
                                    } else {
                                        showToast(baseResp.getErrmsg());
                                    }
                                }
                            });
                }
            }));
        } else if ("90".equals(orderListener.getHotelVo().getOrder().getStatus())) {
            // 显示取消订单的退款信息
            if ("10".equals(orderListener.getHotelVo().getOrder().getCancel_edit_flag())) {
                if (orderListener.getHotelVo().getCancelOrder() != null) {
                    llCanacel.setVisibility(View.VISIBLE);
                    llCanacelCost.setVisibility(View.VISIBLE);
                    llCanacelPay.setVisibility(View.VISIBLE);
                    tvCancelPaySum.setText("" + orderListener.getHotelVo().getOrder().getTotal_pay_price());
                    tvCancelCost.setText(orderListener.getHotelVo().getCancelOrder().getRefound_amount());
                    tvCancelPay.setText(orderListener.getHotelVo().getCancelOrder().getRefound_fee());
                }
            }
        } else if (!"01".equals(orderListener.getHotelVo().getOrder().getStatus()) && !"00".equals(orderListener.getHotelVo().getOrder().getStatus())) {
            llOrderPrice.setVisibility(View.VISIBLE);
            tvOrderPrice.setText(orderListener.getHotelVo().getOrder().getTotal_room_price());
            if (StringUtils.isNotNull(orderListener.getHotelVo().getOrder().getTotal_pay_price())) {
                llDiscountPrice.setVisibility(View.VISIBLE);
                llPayPrice.setVisibility(View.VISIBLE);
                try {
                    double totalPrice = MathUtils.doubleValueOf(orderListener.getHotelVo().getOrder().getTotal_room_price());
                    double payPrice = MathUtils.doubleValueOf(orderListener.getHotelVo().getOrder().getTotal_pay_price());
                    tvPayPrice.setText(payPrice + "");
                    tvDiscountPrice.setText((totalPrice - payPrice) + "");
                } catch (Exception e) {
                    e.printStackTrace();
                    showToast("价格显示异常");
                }
            }
            if ("21".equals(orderListener.getHotelVo().getOrder().getStatus())) {
                // The comment panel is filled only for status "21" with comment info present.
                if (orderListener.getHotelVo().getOrderCommentInfo() != null) {
                    llCommentPannel.setVisibility(View.VISIBLE);
                    rbAll.setStar(orderListener.getHotelVo().getOrderCommentInfo().getComment_star());
                    rbEnvironment.setStar(orderListener.getHotelVo().getOrderCommentInfo().getHealth_star());
                    rbService.setStar(orderListener.getHotelVo().getOrderCommentInfo().getService_star());
                    rbTidy.setStar(orderListener.getHotelVo().getOrderCommentInfo().getClean_star());
                    // Only tags the guest selected are shown, four per row. The list and adapter
                    // are rebuilt on every initData run.
                    if (StringUtils.isNotNull(orderListener.getHotelVo().getOrderCommentInfo().getTags())) {
                        impresses = new ArrayList<>();
                        impresses.addAll(OrderCommentImpressConstant.getOnlySelectImpresses(orderListener.getHotelVo().getOrderCommentInfo().getTags()));
                        rvimpression.setLayoutManager(new GridLayoutManager(getActivity(), 4));
                        impressAdatper = new ImpressAdatper(getActivity(), impresses);
                        rvimpression.setAdapter(impressAdatper);
                    }
                }
            } else
                llCommentPannel.setVisibility(View.GONE);
        }

        if ("01".equals(orderListener.getHotelVo().getOrder().getStatus())) {
            llOrderPrice.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Adds one row per guest across all rooms, each preceded by a 1px split line. Rows are
     * appended, so a second call would duplicate them. A null guest list or id card would throw.
     */
    public void initPeople() {
        for (HotelGuestOrderRoomVO orderRoomVO : orderListener.getHotelVo().getRooms()) {
            for (HotelGuestOrderGuestVO guestVO : orderRoomVO.getGuests()) {
                View splitView = new View(getActivity());
                splitView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
                splitView.setBackgroundColor(getResources().getColor(
                        R.color.split_line));
                View contextView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_order_information_minsu, null);
                TextView layoutTvName = (TextView) contextView.findViewById(R.id.tv_name);
                TextView layoutTvIdCard = (TextView) contextView.findViewById(R.id.tv_id_card);
                TextView layoutTvIdCardType = (TextView) contextView.findViewById(R.id.tv_id_card_type);

                layoutTvName.setText(guestVO.getGuest_sir_name());
                String idCardString = "";
                // Ids longer than 8 characters keep the first 6 and last 2, with stars between.
                // Example: an 18-character id shows 6 characters, 10 stars, then 2 characters. Ids
                // of 8 characters or fewer are shown in full.
                if (guestVO.getGuest_id_card().length() > 8) {
                    idCardString += guestVO.getGuest_id_card().substring(0, 6);
                    for (int i = 0; i < guestVO.getGuest_id_card().length() - 8; i++) {
                        idCardString += "*";
                    }
                    idCardString += guestVO.getGuest_id_card().substring(guestVO.getGuest_id_card().length() - 2);
                } else {
                    idCardString += guestVO.getGuest_id_card() + "";
                }
                layoutTvIdCard.setText(idCardString);
                // Type "00" is shown as an ID card; every other value, null included, is shown as
                // a passport.
                layoutTvIdCardType.setText("00".equals(guestVO.getGuest_id_card_type()) ? "身份证" : "护照");

                llContent.addView(splitView);
                llContent.addView(contextView);
            }
        }
    }

    /**
     * Reuses the guest row layout for added beds. The name slot holds the bed type, the id slot
     * holds price per bed and night times count, and the type slot holds the total. Rooms with a
     * null or empty bed list are skipped. Example: price 50 and count 2 gives "50/张 晚x2".
     */
    public void initAddBed() {
        for (HotelGuestOrderRoomVO orderRoomVO : orderListener.getHotelVo().getRooms()) {
            if (orderRoomVO.getBeds() != null && orderRoomVO.getBeds().size() > 0)
                for (HotelGuestOrderBedVO bedVO : orderRoomVO.getBeds()) {
                    View splitView = new View(getActivity());
                    splitView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
                    splitView.setBackgroundColor(getResources().getColor(
                            R.color.split_line));
                    View contextView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_order_information_minsu, null);
                    TextView layoutTvName = (TextView) contextView.findViewById(R.id.tv_name);
                    TextView layoutTvIdCard = (TextView) contextView.findViewById(R.id.tv_id_card);
                    TextView layoutTvIdCardType = (TextView) contextView.findViewById(R.id.tv_id_card_type);

                    layoutTvName.setText(BedConstants.getBedTypeDescriptionByBedTypeId(bedVO.getAdd_bed_type_id()));
                    layoutTvIdCard.setText(bedVO.getPrice() + "/张 晚x" + bedVO.getAdd_bed_num());
                    layoutTvIdCardType.setText("￥" + bedVO.getTotal_price());

                    llAddBed.addView(splitView);
                    llAddBed.addView(contextView);
                }
        }
    }

    private KeysRoomConfirmDialog roomConfirmDialog;
    private KeysOrderPriceDialog orderPriceDialog;

    /**
     * Shared handler for the footer and dialog buttons.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ft_confirm_right:
                roomConfirmDialog.show();
                break;
            case R.id.bt_ok:
                // An empty price keeps the dialog open. Otherwise the dialog closes before the
                // request starts.
                if (StringUtils.isNull(roomConfirmDialog.getPrice())) {
                    showToast("请输入价格");
                    return;
                }
                roomConfirmDialog.dimess();
                double price = MathUtils.doubleValueOf(roomConfirmDialog.getPrice());
                submit(price);
                break;
            case R.id.ft_check_right:
                checkOrder();
                break;
            // Refund from the price dialog. An empty input, or a refund above the paid amount,
            // sends message 1000 to unlockHandler and returns.
            case R.id.tv_ok:
                if (StringUtils.isNull(orderPriceDialog.etPrice.getText().toString())) {
                    showToast("请输入退款金额");
                    unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                    return;
                }
                double tkPrice = MathUtils.doubleValueOf(orderPriceDialog.etPrice.getText().toString());
                double orginPrice;
                // A missing pay price counts as 0, so any refund above 0 is rejected.
                if (StringUtils.isNull(orderListener.getHotelVo().getOrder().getTotal_pay_price()))
                    orginPrice = 0;
                else
                    orginPrice = MathUtils.doubleValueOf(orderListener.getHotelVo().getOrder().getTotal_pay_price());
                if (orginPrice - tkPrice < 0) {
                    showToast("实退金额不能大于支付金额");
                    unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                    return;
                }
                // The fee is paid minus refund. Example: paid 300 and refund 200 sends refound_fee
                // "100.0" and refound_amount "200.0".
                Map<String, String> map = new HashMap<>();
                map.put("comment", "");
                map.put("refound_fee", "" + (orginPrice - tkPrice));
                map.put("refound_amount", "" + tkPrice);
                unsubscribe();
                // One observer serves both endpoints below. Its onNext shows success, broadcasts
                // and finishes without reading errcode.
                BaseTokenObserver<BaseData> observen = new BaseTokenObserver<BaseData>(getActivity()) {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        dismissProcess();
                        showToast(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResp<BaseData> baseResp) {
                        super.onNext(baseResp);

                        showToast("确认成功");
                        dismissProcess();
                        submitBroadcast("2da5705b");

                        getActivity().finish();
                    }
                };

                // Flag "01" confirms the cancel request keyed by "id". Any other flag changes the
                // refund keyed by "order_id". The key name differs per endpoint.
                if ("01".equals(orderListener.getHotelVo().getOrder().getCancel_edit_flag())) {
                    map.put("id", orderListener.getHotelVo().getOrder().getId());
                    String pa = RequestUtils.processData(map);

                    subscription = Network.getKeysApi().orderCancelConfirm(getToken(), pa)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(observen);
                } else {
                    map.put("order_id", orderListener.getHotelVo().getOrder().getId());
                    String pa = RequestUtils.processData(map);

                    subscription = Network.getKeysApi().changeRefoundFee(getToken(), pa)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(observen);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Confirms the room at the price entered in the confirm dialog, sent as total_room_price.
     */
    public void submit(double price) {
        showProcess("正在确认");
        Map<String, String> map = new HashMap<>();
        map.put("total_room_price", "" + price);
        map.put("order_id", orderListener.getHotelVo().getOrder().getId());
        String pa = RequestUtils.processData(map);
        unsubscribe();
        subscription = Network.getKeysApi().stewardConfirm(getToken(), pa)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseTokenObserver<BaseData>(getActivity()) {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        dismissProcess();
                        showToast("异常" + e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResp<BaseData> baseResp) {
                        super.onNext(baseResp);
                        dismissProcess();
                        if ("01".equals(baseResp.getErrcode())) {
                            showToast(baseResp.getErrmsg());
                            submitBroadcast("2da5705b");
                            getActivity().finish();
                        } else {
                            showToast(baseResp.getErrmsg());
                        }
                    }
                });
    }

    /**
     * Marks the order viewed. On success, ischeck is set to "yes" locally and initData re-runs, so
     * the footer moves to the pending branch without a reload. Guest and bed rows are not rebuilt.
     */
    public void checkOrder() {
        showProcess("正在确认");
        Map<String, String> map = new HashMap<>();
        map.put("order_id", orderListener.getHotelVo().getOrder().getId());
        String pa = RequestUtils.processData(map);
        unsubscribe();
        subscription = Network.getKeysApi().checkOrder(getToken(), pa)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseTokenObserver<BaseData>(getActivity()) {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        dismissProcess();
                        showToast("异常" + e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResp<BaseData> baseResp) {
                        super.onNext(baseResp);
                        dismissProcess();
                        if ("01".equals(baseResp.getErrcode())) {
                            showToast("确认成功");
                            orderListener.getHotelVo().getOrder().setIscheck("yes");
                            initData();
                        } else {
                            showToast("确认失败");
                        }
                    }
                });
    }

    /**
     * Only a RESULT_OK for request 45898 (the refuse screen) acts. Other results are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 45898:
                    submitBroadcast("2da5705b");
                    getActivity().finish();
                    break;
            }
        }
    }


    /**
     * Grid adapter that shows the name of each selected impression tag.
     */
    private class ImpressAdatper extends CommonAdapter<CodeNameModel> {


        public ImpressAdatper(Context context, List<CodeNameModel> datas) {
            super(context, R.layout.adapter_order_detail_comment_grid_list_item, datas);
        }

        @Override
        protected void convert(ViewHolder holder, CodeNameModel model, int position) {

            //服务标签
            holder.setText(R.id.tv_comment_impress_item_name, model.getName());
        }
    }

}
