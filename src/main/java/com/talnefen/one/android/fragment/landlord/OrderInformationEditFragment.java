/*
 * Shows a guest order's rooms, prices and pending change or cancel requests to the landlord, and
 * lets the landlord answer them. onCreateView registers a broadcast receiver and then calls
 * initView. initView chooses the price controls and the two footer buttons from the order's
 * cancel_edit_flag and status. initData then fills the price fields, builds the room list and
 * calls getEditData. That request stores the change info in orderEditRoomVos and builds
 * orderChangeVo, which the per-room radio choices update and submit sends to one of two endpoints.
 * The host activity must implement OnLandLordOrderListener, which supplies the order detail that
 * most methods read.
 */
package com.talnefen.one.android.fragment.landlord;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.talnefen.one.android.R;
import com.talnefen.one.android.adapter.recyclerview.CommonAdapter;
import com.talnefen.one.android.adapter.recyclerview.RecyclerViewDivider;
import com.talnefen.one.android.adapter.recyclerview.base.ViewHolder;
import com.talnefen.one.android.listener.OnLandLordOrderListener;
import com.talnefen.one.android.network.Network;
import com.talnefen.one.android.network.RequestUtils;
import com.talnefen.one.android.network.api.BaseTokenObserver;
import com.talnefen.one.android.network.model.BaseData;
import com.talnefen.one.android.network.model.BaseResp;
import com.talnefen.one.android.network.model.HotelGuestOrderBedVO;
import com.talnefen.one.android.network.model.HotelGuestOrderDetailVO;
import com.talnefen.one.android.network.model.HotelGuestOrderGuestVO;
import com.talnefen.one.android.network.model.HotelGuestOrderRoomVO;
import com.talnefen.one.android.network.model.OrderChangeRoomVo;
import com.talnefen.one.android.network.model.OrderChangeVo;
import com.talnefen.one.android.network.model.OrderEditInfoVo;
import com.talnefen.one.android.network.model.OrderEditRoomVo;
import com.talnefen.one.android.util.GetCh;
import com.talnefen.one.android.util.KeysUtil;
import com.talnefen.one.android.util.MathUtils;
import com.talnefen.one.android.util.StringUtils;
import com.talnefen.one.android.view.dialog.KeysOrderPriceDialog;
import com.talnefen.one.android.vo.OrderInfoFootClickVo;
import com.melnenor.fragment.BaseRXAndroidFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The fragment is passed to KeysOrderPriceDialog.builder as a click listener. Its onClick handles
 * the tv_ok id, which is not among the views initView looks up here.
 */
public class OrderInformationEditFragment extends BaseRXAndroidFragment implements View.OnClickListener {

    /**
     * Created in initData and notified once the change info arrives, so each row is redrawn with
     * its change details.
     */
    private EditAdapter editAdapter;
    /**
     * Set in onAttach from the host activity; every order lookup goes through it.
     */
    private OnLandLordOrderListener orderListener;
    private RecyclerView mRecyclerView;
    private RadioButton rbPay, rbRefund, rbNnull;
    private EditText etOther;
    private RadioGroup rgPay;
    private TextView tvPrice,tvPricePay,tvGiftCardPay,tvDiscountPay;
    private LinearLayout llRadio,llPriceInfo;
    private TextView tvPriceInfoTit, tvPriceInfoNum;
    /**
     * Stays null until the getEditData response builds it. The room radio listener and the footer
     * handler both check for null before using it.
     */
    private OrderChangeVo orderChangeVo;
    /**
     * Created eagerly in initView for flag 22 when an origin price exists, and otherwise lazily by
     * whichever handler needs it first.
     */
    private KeysOrderPriceDialog orderPriceDialog;
    /**
     * Holds the whole change-info response, not only the room list; it stays null until
     * getEditData succeeds.
     */
    private OrderEditInfoVo orderEditRoomVos;

    public OrderInformationEditFragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        try {
            // A host that does not implement the listener fails here at attach time, not later at
            // the first lookup.
            orderListener = (OnLandLordOrderListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    public HotelGuestOrderDetailVO getHotelVo() {
        // Not cached: each call reads the host's current order detail.
        return orderListener.getHotelVo();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order_information_edit, container, false);
        // The order of these calls matters: initData writes into views found by initView, and
        // getEditData (called from initData) needs editAdapter to exist.
        registerBroadcastReceiver();
        initView(view);
        initData();
        return view;
    }

    public void initView(View v) {
        mRecyclerView = (RecyclerView) v.findViewById(R.id.rv_eidt_content);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setFocusable(false);
        rbPay = (RadioButton) v.findViewById(R.id.rb_pay);
        rbRefund = (RadioButton) v.findViewById(R.id.rb_refund);
        rbNnull = (RadioButton) v.findViewById(R.id.rb_null);
        rgPay = (RadioGroup) v.findViewById(R.id.rg_pay);
        etOther = (EditText) v.findViewById(R.id.et_other);
        etOther.setFocusable(false);
        tvPrice = (TextView) v.findViewById(R.id.tv_price);
        tvPricePay = (TextView) v.findViewById(R.id.tv_price_pay);
        tvDiscountPay = (TextView) v.findViewById(R.id.tv_discount_pay);
        tvGiftCardPay = (TextView) v.findViewById(R.id.tv_giftcard_pay);
        llRadio = (LinearLayout) v.findViewById(R.id.ll_radio);
        llPriceInfo = (LinearLayout) v.findViewById(R.id.ll_price_info);
        tvPriceInfoTit = (TextView) v.findViewById(R.id.tv_price_info_tit);
        tvPriceInfoNum = (TextView) v.findViewById(R.id.tv_price_info_num);
        // Branches on cancel_edit_flag. For 02 or 22 it shows the radio area and may install a
        // price-dispute footer. For 01 or 11 it installs a cancel-accept footer. Otherwise a
        // check-in footer is installed only when the order status is 02, and the radio area is
        // hidden in every other case.
        if ("02".equals(orderListener.getHotelVo().getOrder().getCancel_edit_flag()) || "22".equals(orderListener.getHotelVo().getOrder().getCancel_edit_flag())) {
            llRadio.setVisibility(View.VISIBLE);
            // Starts at -1, so for flag 02, where no price is read, it stays negative and the
            // footer below is still installed.
            double priceInfo = -1;
            if ("02".equals(orderListener.getHotelVo().getOrder().getCancel_edit_flag())) {
                rgPay.setVisibility(View.VISIBLE);
                llPriceInfo.setVisibility(View.GONE);
            } else {
                rgPay.setVisibility(View.GONE);
                llPriceInfo.setVisibility(View.VISIBLE);
                if (StringUtils.isNotNull(orderListener.getHotelVo().getChangeOrder().getOrigin_total_pay_price())) {
                    llPriceInfo.setVisibility(View.VISIBLE);
                    // Example: an origin price of "150" gives 150, so the dialog gets "150.0", the
                    // title asks the guest to pay ￥150.0, and rbPay is clicked. A price of "-80"
                    // gives -80, so the dialog gets "80.0", the refund title is shown and rbRefund
                    // is clicked.
                    priceInfo = MathUtils.doubleValueOf(getHotelVo().getChangeOrder().getOrigin_total_pay_price());
                    orderPriceDialog = new KeysOrderPriceDialog(getActivity()).builder(getHotelVo(), OrderInformationEditFragment.this);
                    if (priceInfo > 0) {
                        orderPriceDialog.etPrice.setText(priceInfo + "");
                        tvPriceInfoTit.setText("房客还需支付费用");
                        tvPriceInfoNum.setText("￥" + priceInfo);
                        // Clicking the radio records the mode that the footer handler and onClick
                        // later read from the checked state.
                        rbPay.performClick();
                    } else if (priceInfo == 0) {
                        orderPriceDialog.etPrice.setText("0");
                        tvPriceInfoTit.setText("0差价");
                        tvPriceInfoNum.setText("￥0");
                        rbRefund.performClick();
                    } else {
                        orderPriceDialog.etPrice.setText((priceInfo * -1) + "");
                        tvPriceInfoTit.setText("需退款给房客");
                        tvPriceInfoNum.setText("￥" + priceInfo * -1);
                        rbRefund.performClick();
                    }
                }
            }
            // The footer is installed only when priceInfo ends negative. For flag 22 with a zero
            // or positive origin price, no footer is set here.
            if (priceInfo < 0) {
                orderListener.setFootView(OrderInfoFootClickVo.init("联系房客", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        KeysUtil.cellPhone(getActivity(), "房客电话", orderListener.getHotelVo().getOrder().getUser_phone());
                    }
                }), OrderInfoFootClickVo.init(
                        "22".equals(orderListener.getHotelVo().getOrder().getCancel_edit_flag()) ? "修改退款金额" : "反馈至房客",
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The footer can be tapped before the change info has loaded;
                                // doing nothing until then avoids using a null orderChangeVo.
                                if (orderChangeVo == null) {
                                    return;
                                }
                                // editFlag stays true when no room is marked 10. In that case the
                                // change is submitted with an empty price and the dialog is not
                                // opened.
                                boolean editFlag = true;
                                for (OrderChangeRoomVo orderChangeRoomVo : orderChangeVo.getRooms()) {
                                    if ("10".equals(orderChangeRoomVo.getStatus())) {
                                        editFlag = false;
                                        break;
                                    }
                                }
                                if (editFlag) {
                                    submit("");
                                    return;
                                }
                                // Flag 00 is set by initOrderChangeVo when the order status is 00
                                // or 01; such orders skip the price dialog.
                                if (orderChangeVo.getFlag().equals("00")) {
                                    submit("");
                                } else {
                                    if (orderPriceDialog == null) {
                                        orderPriceDialog = new KeysOrderPriceDialog(getActivity())
                                                .builder(getHotelVo(), OrderInformationEditFragment.this);
                                    }
                                    // Maps the checked radio to dialog mode 0 (rbPay), 1
                                    // (rbRefund) or 2 (rbNnull).
                                    if (rbPay.isChecked() || rbRefund.isChecked() || rbNnull.isChecked()) {
                                        if (rbPay.isChecked()) {
                                            orderPriceDialog.show(0);
                                        } else if (rbRefund.isChecked()) {
                                            orderPriceDialog.show(1);
                                        } else {
                                            orderPriceDialog.show(2);
                                        }
                                    } else {
                                        showToast("请选择费用信息");
                                        // With no option chosen, it shows a toast and posts
                                        // UNLOCK_CLICK, the same message every other exit of the
                                        // click handling posts.
                                        unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                                    }
                                }
                            }
                        }));
            }
        } else if ("01".equals(orderListener.getHotelVo().getOrder().getCancel_edit_flag()) || "11".equals(orderListener.getHotelVo().getOrder().getCancel_edit_flag())) {
            orderListener.setFootView(OrderInfoFootClickVo.init("联系房客", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            KeysUtil.cellPhone(getActivity(), "房客电话", orderListener.getHotelVo().getOrder().getUser_phone());
                        }
                    }),
                    OrderInfoFootClickVo.init("同意取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Built on first tap if initView did not already create it.
                            if (orderPriceDialog == null) {
                                orderPriceDialog = new KeysOrderPriceDialog(getActivity())
                                        .builder(orderListener.getHotelVo(), OrderInformationEditFragment.this);
                            }
                            // Prefills the dialog from the order total and the cancel record's
                            // refund fields, then opens it in mode 0.
                            orderPriceDialog.etPriceOriginal.setText(orderListener.getHotelVo().getOrder().getTotal_pay_price());
                            orderPriceDialog.etPrice.setText(orderListener.getHotelVo().getCancelOrder().getRefound_fee());
                            orderPriceDialog.etPriceAuto.setText(orderListener.getHotelVo().getCancelOrder().getRefound_amount());
                            orderPriceDialog.show(0);
                        }
                    }));
        } else {
            if ("02".equals(orderListener.getHotelVo().getOrder().getStatus())) {
                orderListener.setFootView(OrderInfoFootClickVo.init("联系房客", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        KeysUtil.cellPhone(getActivity(), "房客电话", orderListener.getHotelVo().getOrder().getUser_phone());
                    }
                }), OrderInfoFootClickVo.init("确认入住", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Sends only order_id, encoded by RequestUtils.processData, and
                        // unsubscribes any earlier request before replacing subscription.
                        showProcess("正在确认");
                        Map<String, String> params = new HashMap<>();
                        params.put("order_id", orderListener.getHotelVo().getOrder().getId());
                        String pa = RequestUtils.processData(params);
                        unsubscribe();
                        subscription = Network.getKeysApi().checkConfirm(
                                getToken(),
                                pa)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread()).
                                        subscribe(new BaseTokenObserver<BaseData>(getActivity()) {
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
                                                // Errcode 01 counts as success: the data is
                                                // reloaded, a broadcast is sent and the activity is
                                                // finished. Any other code shows errmsg. The
                                                // progress dialog is dismissed in both cases.
                                                if ("01".equals(baseResp.getErrcode())) {
                                                    initData();
                                                    submitBroadcast("2da5705b");
                                                    getActivity().finish();
                                                } else {
                                                    showToast(baseResp.getErrmsg());
                                                }
                                                dismissProcess();
                                            }
                                        });
                    }
                }));
            } else {
                llRadio.setVisibility(View.GONE);
            }
        }
    }

    public void initData() {
        // Reads the rooms, prices and first room's special requirements, so the order is expected
        // to have at least one room.
        List<HotelGuestOrderRoomVO> orderRoomVOs = getHotelVo().getRooms();
        tvPrice.setText("￥" + getHotelVo().getOrder().getTotal_room_price());
        tvPricePay.setText("￥" + getHotelVo().getPayDetail().getPay_price());
        tvGiftCardPay.setText("￥" + getHotelVo().getPayDetail().getCard_price());
        tvDiscountPay.setText("￥" + getHotelVo().getPayDetail().getCoupon_price());
        etOther.setText(getHotelVo().getRooms().get(0).getSpecial_requirements());
        // Copies the rooms into a new list so the adapter holds its own list rather than the
        // order's.
        List<HotelGuestOrderRoomVO> showOderRoomVos = new ArrayList<>();
        for (HotelGuestOrderRoomVO orderRoomVO : orderRoomVOs) {
            showOderRoomVos.add(orderRoomVO);
        }
        editAdapter = new EditAdapter(getActivity(), R.layout.adapter_order_information_edit, showOderRoomVos);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setAdapter(editAdapter);
        // Adds a 2px red vertical divider. Each call to initData adds another decoration.
        mRecyclerView.addItemDecoration(new RecyclerViewDivider(getActivity(), LinearLayoutManager.VERTICAL, 2, ContextCompat.getColor(getActivity(), R.color.red)));
        // Called last because its response calls notifyDataSetChanged on the adapter created
        // above.
        getEditData();
    }

    /**
     * Builds the change payload. Each room that has change info is added with status 10 already
     * set. Rooms without change info are left out, so later loops see only the changed rooms.
     */
    public void initOrderChangeVo(List<HotelGuestOrderRoomVO> orderRoomVOs) {
        orderChangeVo = new OrderChangeVo();
        orderChangeVo.setId(getHotelVo().getOrder().getId());
        // Statuses other than 00 and 01 get flag 11. Statuses 00 and 01 get flag 00 and also hide
        // the pay/refund radio group.
        if (!getHotelVo().getOrder().getStatus().equals("00") && !getHotelVo().getOrder().getStatus().equals("01")) {
            orderChangeVo.setFlag("11");
        } else {
            orderChangeVo.setFlag("00");
            rgPay.setVisibility(View.GONE);
        }
        for (HotelGuestOrderRoomVO orderRoomVO : orderRoomVOs) {
            OrderEditRoomVo orderEditRoomVo = getEditINfo(orderRoomVO.getId());
            if (orderEditRoomVo != null) {
                orderChangeVo.getRooms().add(OrderChangeRoomVo.init(orderRoomVO.getId(), "10"));
            }
        }
    }

    /**
     * 获取修改的内容
     */
    public void getEditData() {
        // Shows a progress dialog that only onNext or onError dismisses.
        showProcess("加载中");
        Map<String, String> params = new HashMap<>();
        params.put("order_id", getHotelVo().getOrder().getId());
        // order_change_id is sent only when a change record exists and its id is non-empty;
        // otherwise only order_id goes out.
        if (getHotelVo().getChangeOrder() != null && StringUtils.isNotNull(getHotelVo().getChangeOrder().getOrder_change_id())) {
            params.put("order_change_id", getHotelVo().getChangeOrder().getOrder_change_id());
        }
        String pa = RequestUtils.processData(params);
        subscription = Network.getKeysApi().orderChangeInfo(
                getToken(),
                pa)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).
                        subscribe(new BaseTokenObserver<OrderEditInfoVo>(getActivity()) {
                            @Override
                            public void onCompleted() {
                                super.onCompleted();
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                dismissProcess();
                                e.printStackTrace();
                                showToast("异常" + e.getMessage());
                            }

                            @Override
                            public void onNext(BaseResp<OrderEditInfoVo> baseResp) {
                                super.onNext(baseResp);
                                // Must be assigned before initOrderChangeVo, because getEditINfo
                                // reads this field. The adapter is then notified so convert can
                                // show each room's change rows.
                                orderEditRoomVos = baseResp.getData();
                                initOrderChangeVo(getHotelVo().getRooms());
                                editAdapter.notifyDataSetChanged();
                                dismissProcess();
                            }
                        });
    }

    @Override
    public void onClick(View v) {
        // isClick guards against repeated taps while one is being handled; every path below ends
        // by posting UNLOCK_CLICK.
        if (!isClick) {
            isClick = true;
            switch (v.getId()) {
                case R.id.tv_ok:
                    double orginPrice;
                    // An empty order total counts as 0, which makes any positive refund fail the
                    // limit check below.
                    if (StringUtils.isNull(orderListener.getHotelVo().getOrder().getTotal_pay_price())) {
                        orginPrice = 0;
                    } else {
                        orginPrice = MathUtils.doubleValueOf(orderListener.getHotelVo().getOrder().getTotal_pay_price());
                    }
                    // Pay mode requires a positive amount and submits the text exactly as typed.
                    if (rbPay.isChecked()) {
                        if (StringUtils.isNull(orderPriceDialog.etPrice.getText().toString()) || MathUtils.doubleValueOf(orderPriceDialog.etPrice.getText().toString()) <= 0) {
                            showToast("请输入还需支付金额");
                            unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                            return;
                        } else {
                            submit(orderPriceDialog.etPrice.getText().toString());
                        }
                    } else if (rbRefund.isChecked()) {
                        double price = MathUtils.doubleValueOf(StringUtils.isNull(orderPriceDialog.etPrice.getText().toString()) ? "0" : orderPriceDialog.etPrice.getText().toString());
                        if (price <= 0) {
                            showToast("请输入退款金额");
                            unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                            return;
                        } else if (orginPrice - price < 0) {
                            showToast("退款金额不能大于支付金额");
                            unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                            return;
                        } else {
                            submit((price * -1) + "");
                        }
                    } else {
                        // When neither pay nor refund is checked, the difference is sent as "0".
                        submit("0");
                    }
                    // Reached only after a submit has started; failed validation returns early and
                    // keeps the dialog open.
                    orderPriceDialog.dimess();
                    break;
            }
            unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
        }
    }

    /**
     * price becomes difference_price: empty from the footer paths, and a signed amount or "0" from
     * the dialog. A change id from the loaded info is attached when it is present.
     */
    public void submit(String price) {
        showProcess("保存中");
        orderChangeVo.setDifference_price(price);
        if (orderEditRoomVos != null && orderEditRoomVos.getChange_order_info() != null
                && StringUtils.isNotNull(orderEditRoomVos.getChange_order_info().getChange_id())) {
            orderChangeVo.setOrder_change_id(orderEditRoomVos.getChange_order_info().getChange_id());
        }

        // Cancels any request still running before subscription is replaced.
        unsubscribe();
        BaseTokenObserver<BaseData> subscriber =
                new BaseTokenObserver<BaseData>(getActivity()) {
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
                        // Errcode 01 is success: a broadcast is sent and the hosting activity is
                        // finished. Otherwise the server's errmsg is shown.
                        if ("01".equals(baseResp.getErrcode())) {
                            submitBroadcast("2da5705b");
                            getActivity().finish();
                        } else {
                            showToast(baseResp.getErrmsg());
                        }
                    }

                };
        // Flags 11 and 22 go to changeOriginFee; every other flag goes to orderChangeConfirm. Both
        // use the same payload and observer.
        if ("11".equals(getHotelVo().getOrder().getCancel_edit_flag()) || "22".equals(getHotelVo().getOrder().getCancel_edit_flag())) {
            String pa = RequestUtils.processData(orderChangeVo);
            subscription = Network.getKeysApi().changeOriginFee(
                    getToken(),
                    pa)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(subscriber);
        } else {
            String pa = RequestUtils.processData(orderChangeVo);
            subscription = Network.getKeysApi().orderChangeConfirm(
                    getToken(),
                    pa)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(subscriber);
        }
    }

    /**
     * Linear search by room id. A match counts only if it carries roomChangeInfo. Both callers
     * reach this only after orderEditRoomVos has been set.
     */
    public OrderEditRoomVo getEditINfo(String id) {
        for (OrderEditRoomVo orderEditRoomVo : orderEditRoomVos.getRooms()) {
            if (id.equals(orderEditRoomVo.getId())) {
                return orderEditRoomVo.getRoomChangeInfo() == null ? null : orderEditRoomVo;
            }
        }
        return null;
    }

    /**
     * Binds one row per order room: the guest, the dates, the extras and, once loaded, the change
     * request with agree/refuse choices.
     */
    public class EditAdapter extends CommonAdapter<HotelGuestOrderRoomVO> {

        public EditAdapter(Context context, int layoutId, List<HotelGuestOrderRoomVO> datas) {
            super(context, layoutId, datas);
        }

        @Override
        protected void convert(ViewHolder holder, final HotelGuestOrderRoomVO roomVO, int position) {
            // Only the first guest of each room is shown, so each room is expected to list at
            // least one guest.
            HotelGuestOrderGuestVO item = roomVO.getGuests().get(0);
            // Rooms are numbered from one: position 0 is shown as room 1, formatted by
            // GetCh.fmort.
            holder.setText(R.id.tv_room_num, "房间" + GetCh.fmort(position + 1));
            holder.setText(R.id.tv_user_name, item.getGuest_sir_name());
            holder.setText(R.id.tv_id_card, item.getGuest_id_card());
            holder.setText(R.id.tv_id_card_type, "00".equals(item.getGuest_id_card_type()) ? "身份证" : "护照");
            holder.setText(R.id.tv_time, roomVO.getCheckin_time() + "至" + roomVO.getCheckout_time());
            holder.setText(R.id.tv_night, roomVO.getDaynum() + "晚");
            holder.setText(R.id.tv_add_bed_price, "加单人床(" + roomVO.getAdd_bed_price() + "\\张\\夜)");
            // The bed and breakfast counts come from the first bed entry, falling back to "0" when
            // there is none.
            holder.setText(R.id.tv_add_bed_size, roomVO.getBeds() != null && roomVO.getBeds().size() != 0 ? roomVO.getBeds().get(0).getAdd_bed_num() + "" : "0");
            holder.setText(R.id.tv_breakfast_price, "标准早餐(" + (StringUtils.isNull(roomVO.getAdd_bed_breakfast_price()) ? "0" : roomVO.getAdd_bed_breakfast_price()) + "\\份)");
            holder.setText(R.id.tv_breakfast_num, roomVO.getBeds() != null && roomVO.getBeds().size() != 0 && !StringUtils.isNull(roomVO.getBeds().get(0).getAdd_breakfast_num()) ? roomVO.getBeds().get(0).getAdd_breakfast_num() : "0");
            RadioGroup radioGroup = holder.getView(R.id.rg_confirm);
            // A new listener is attached on each bind. It finds this room's entry in orderChangeVo
            // and sets 10 for rb_agree or 90 for rb_refuse. Changes are ignored while isClick is
            // set or before orderChangeVo exists.
            radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    if (!isClick && orderChangeVo != null) {
                        isClick = true;
                        OrderChangeRoomVo changeRoomVo = null;
                        for (OrderChangeRoomVo orderChangeRoomVo : orderChangeVo.getRooms()) {
                            if (orderChangeRoomVo.getId().equals(roomVO.getId())) {
                                changeRoomVo = orderChangeRoomVo;
                                break;
                            }
                        }
                        switch (group.getCheckedRadioButtonId()) {
                            case R.id.rb_agree:
                                changeRoomVo.setStatus("10");
                                break;
                            case R.id.rb_refuse:
                                changeRoomVo.setStatus("90");
                                break;
                        }
                        unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                    }
                }
            });
            // Before the change info loads, rows keep the layout's default visibility. The rows
            // are filled in once notifyDataSetChanged runs.
            if (orderEditRoomVos != null) {
                OrderEditRoomVo orderEditRoomVo = getEditINfo(roomVO.getId());
                if (orderEditRoomVo != null) {
                    // Cancel flag 01 shows a cancellation note; otherwise the requested new dates
                    // and night count are shown.
                    if ("01".equals(orderEditRoomVo.getRoomChangeInfo().getChange_room_cancel_flag())) {
                        holder.setText(R.id.tv_status_type, "房客申请取消了该房间的预订");
                    } else {
                        holder.getView(R.id.ll_now).setVisibility(View.VISIBLE);
                        holder.setText(R.id.tv_now_time, orderEditRoomVo.getRoomChangeInfo().getChange_checkin_time() + "至" + orderEditRoomVo.getRoomChangeInfo().getChange_checkout_time());
                        holder.setText(R.id.tv_now_night, orderEditRoomVo.getRoomChangeInfo().getChange_daynum() + "晚");
                    }
                    // A room already answered (10 or 90) hides its radio group and shows the
                    // recorded outcome instead.
                    if ("10".equals(orderEditRoomVo.getRoomChangeInfo().getChange_status()) || "90".equals(orderEditRoomVo.getRoomChangeInfo().getChange_status())) {
                        holder.getView(R.id.rg_confirm).setVisibility(View.GONE);
                        holder.getView(R.id.tv_land_status).setVisibility(View.VISIBLE);
                        if ("10".equals(orderEditRoomVo.getRoomChangeInfo().getChange_status())) {
                            holder.setText(R.id.tv_land_status, "已同意");
                        } else {
                            holder.setText(R.id.tv_land_status, "已拒绝");
                        }
                    }
                } else {
                    // Rooms with no change request hide the whole confirm area.
                    holder.getView(R.id.ll_confirm).setVisibility(View.GONE);
                }
            }
        }
    }

}
