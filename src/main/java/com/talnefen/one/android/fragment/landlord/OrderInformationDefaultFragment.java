/*
 * Shows a landlord's view of one hotel order and the actions allowed in its current state. All
 * order data comes from the host activity through OnLandLordOrderListener, captured in onAttach.
 * onCreateView binds the annotated views, then initView finds the rest, initData fills prices and
 * picks footer buttons from status, ischeck and cancel_edit_flag, and initPeople adds one
 * expandable row per guest. Footer buttons and the two dialogs send requests through
 * Network.getKeysApi into the single inherited subscription field; on errcode "01" most of them
 * broadcast one shared action string and finish the activity, while checkOrder marks the order
 * checked locally and re-runs initData.
 */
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
import android.view.animation.AccelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.andexert.expandablelayout.library.ExpandableLayout;
import com.talnefen.one.android.R;
import com.talnefen.one.android.activity.landlord.OrderRefuseActivity;
import com.talnefen.one.android.adapter.recyclerview.CommonAdapter;
import com.talnefen.one.android.adapter.recyclerview.base.ViewHolder;
import com.talnefen.one.android.constants.OrderCommentImpressConstant;
import com.talnefen.one.android.listener.OnLandLordOrderListener;
import com.talnefen.one.android.model.CodeNameModel;
import com.talnefen.one.android.network.Network;
import com.talnefen.one.android.network.RequestUtils;
import com.talnefen.one.android.network.api.BaseTokenObserver;
import com.talnefen.one.android.network.model.BaseData;
import com.talnefen.one.android.network.model.BaseResp;
import com.talnefen.one.android.network.model.HotelGuestOrderGuestVO;
import com.talnefen.one.android.network.model.HotelGuestOrderRoomVO;
import com.talnefen.one.android.util.KeysUtil;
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
 * Also serves as the click listener for the dialog buttons handled in onClick: the room confirm
 * dialog's OK button is pointed here when that dialog is built, and the price dialog receives this
 * fragment when it is first built.
 */
public class OrderInformationDefaultFragment extends BaseRXAndroidFragment implements View.OnClickListener {

    /**
     * The host activity, set in onAttach; every getHotelVo and setFootView call goes through it,
     * so nothing here can run before attach.
     */
    private OnLandLordOrderListener orderListener;

    private LinearLayout llContent;

    private TextView tvCancelPaySum;

    private TextView tvCancelCost;

    private TextView tvCancelPay;

    /**
     * llCanacel holds the cancellation amounts and llPay the payment breakdown; initData mostly
     * shows one and hides the other.
     */
    private LinearLayout llCanacel;
    private LinearLayout llPay;

    private TextView tvOrderPrice;

    private TextView tvDiscountPrice;

    private TextView tvGiftCardPrice;

    private TextView tvPayPrice;

    /**
     * Built only in the branch of initData for status "00", ischeck "yes" and an empty
     * cancel_edit_flag; the handlers that show it or read its price rely on that branch having
     * run.
     */
    private KeysRoomConfirmDialog roomConfirmDialog;

    /**
     * Displays the first room's special requirements.
     */
    private EditText etOther;

    /**
     * These fields are public because the generated binder assigns them directly, not by
     * reflection.
     */
    @BindView(R.id.ll_comment_pannel)
    public LinearLayout llCommentPannel;

    @BindView(R.id.rb_all)
    public RatingBar rbAll;

    @BindView(R.id.rb_environment)
    public RatingBar rbEnvironment;

    @BindView(R.id.rb_service)
    public RatingBar rbService;

    @BindView(R.id.rb_tidy)
    public RatingBar rbTidy;

    @BindView(R.id.rv_impression)
    public RecyclerView rvimpression;


    @BindView(R.id.ll_discount_price)
    public LinearLayout llDiscountPrice;

    @BindView(R.id.ll_gift_card_price)
    public LinearLayout llGiftCardPrice;

    @BindView(R.id.ll_pay_price)
    public LinearLayout llPayPrice;

    /**
     * The adapter and its list are created only for status "21" orders whose comment has tags.
     */
    private ImpressAdatper impressAdatper;

    private ArrayList<CodeNameModel> impresses;

    /**
     * Built lazily on the first click of the refund button and reused afterwards; the tv_ok case
     * of onClick reads its etPrice field.
     */
    private KeysOrderPriceDialog orderPriceDialog;


    /**
     * The host must implement OnLandLordOrderListener; otherwise the cast fails and attaching the
     * fragment throws a ClassCastException.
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

    /**
     * The order matters: binding fills the annotated fields that initData toggles, and initView
     * fills the looked-up fields initData writes to, so both must run before initData; initPeople
     * then appends guest rows to llContent.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order_information_default, container, false);
        ButterKnife.bind(this, view);
        registerBroadcastReceiver();
        initView(view);
        initData();
        initPeople();
        return view;
    }

    /**
     * Plain findViewById lookups with no null checks, so the inflated layout must contain every
     * one of these ids.
     */
    public void initView(View view) {
        llContent = (LinearLayout) view.findViewById(R.id.ll_content);
        llPay = (LinearLayout) view.findViewById(R.id.ll_pay);
        tvOrderPrice = (TextView) view.findViewById(R.id.tv_order_price);
        tvDiscountPrice = (TextView) view.findViewById(R.id.tv_discount_price);
        tvGiftCardPrice = (TextView) view.findViewById(R.id.tv_gift_card_price);
        tvPayPrice = (TextView) view.findViewById(R.id.tv_pay_price);
        etOther = (EditText) view.findViewById(R.id.et_other);
        // Making the field non-focusable keeps the special requirements text from being edited.
        etOther.setFocusable(false);
        llCanacel = (LinearLayout) view.findViewById(R.id.ll_cancel);
        tvCancelPaySum = (TextView) view.findViewById(R.id.tv_cancel_pay_sun);
        tvCancelCost = (TextView) view.findViewById(R.id.tv_cancel_cost);
        tvCancelPay = (TextView) view.findViewById(R.id.tv_cancel_pay);

    }

    /**
     * First writes the price texts and the cancel or pay panel, then walks an if/else chain on the
     * order state to choose the footer buttons. It is called again after checkOrder and after a
     * check-in confirmation, so everything it sets is overwritten on each run.
     */
    public void initData() {
        // Assumes at least one room; only the first room supplies the special requirements.
        HotelGuestOrderRoomVO roomVo = orderListener.getHotelVo().getRooms().get(0);
        tvOrderPrice.setText("￥" + orderListener.getHotelVo().getOrder().getTotal_room_price());
        tvDiscountPrice.setText("￥" + orderListener.getHotelVo().getPayDetail().getCoupon_price());
        tvGiftCardPrice.setText("￥" + orderListener.getHotelVo().getPayDetail().getCard_price());
        tvPayPrice.setText("￥" + orderListener.getHotelVo().getPayDetail().getPay_price());
        etOther.setText(roomVo.getSpecial_requirements());
        // With a cancel record the cancel panel gets the total paid, the refund amount and the
        // refund fee; without one the panel is hidden and its texts are blanked.
        if (orderListener.getHotelVo().getCancelOrder() != null) {

            tvCancelPaySum.setText("￥" + orderListener.getHotelVo().getOrder().getTotal_pay_price());
            tvCancelCost.setText("￥" + orderListener.getHotelVo().getCancelOrder().getRefound_amount());
            tvGiftCardPrice.setText("￥" + orderListener.getHotelVo().getPayDetail().getCard_price());
            tvCancelPay.setText("￥" + orderListener.getHotelVo().getCancelOrder().getRefound_fee());
        } else {
            llCanacel.setVisibility(View.GONE);
            tvCancelPaySum.setText("");
            tvCancelCost.setText("");
            tvCancelPay.setText("");
            llPay.setVisibility(View.VISIBLE);
            tvOrderPrice.setText(orderListener.getHotelVo().getOrder().getTotal_room_price());
            // If either price string fails to parse, the catch skips the remaining updates, so the
            // breakdown rows stay visible while their texts keep the values written at the top of
            // this method.
            try {
                if (StringUtils.isNotNull(orderListener.getHotelVo().getOrder().getTotal_pay_price())) {
                    llDiscountPrice.setVisibility(View.VISIBLE);
                    llGiftCardPrice.setVisibility(View.VISIBLE);
                    llPayPrice.setVisibility(View.VISIBLE);
                    // parsed only to validate the prices
                    MathUtils.doubleValueOf(orderListener.getHotelVo().getOrder().getTotal_pay_price());
                    MathUtils.doubleValueOf(orderListener.getHotelVo().getOrder().getTotal_room_price());
                    tvPayPrice.setText("￥" + orderListener.getHotelVo().getPayDetail().getPay_price());
                    tvDiscountPrice.setText("￥" + orderListener.getHotelVo().getPayDetail().getCoupon_price());
                    tvGiftCardPrice.setText("￥" + orderListener.getHotelVo().getPayDetail().getCard_price());
                }
            } catch (Exception e) {
                e.printStackTrace();
                showToast("价格解析错误");
            }
        }

        //确认有房
        if ("00".equals(orderListener.getHotelVo().getOrder().getStatus()) && "yes".equals(orderListener.getHotelVo().getOrder().getIscheck())
                && StringUtils.isNull(orderListener.getHotelVo().getOrder().getCancel_edit_flag())) {
            // Reached when status is "00", ischeck is "yes" and cancel_edit_flag is empty; the
            // footer offers calling the guest, refusing the order, or confirming a room.
            llCanacel.setVisibility(View.GONE);
            llPay.setVisibility(View.VISIBLE);
            orderListener.setFootView(OrderInfoFootClickVo.init("联系房客", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            KeysUtil.cellPhone(getActivity(), "房客电话", orderListener.getHotelVo().getOrder().getUser_phone());
                        }
                    }),
                    OrderInfoFootClickVo.init("拒绝订单", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(getActivity(), OrderRefuseActivity.class);
                            intent.putExtra("HOTEL_VO", orderListener.getHotelVo());
                            // The request code is matched in onActivityResult, where a RESULT_OK
                            // return broadcasts and finishes the activity.
                            startActivityForResult(intent, 45898);
                        }
                    }),
                    OrderInfoFootClickVo.init("确认有房", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            roomConfirmDialog.show();
                        }
                    })
            );


            // The dialog is built after the footer is set; its listener in the footer dereferences
            // roomConfirmDialog only when tapped, so the order is harmless. Its OK button is
            // routed to this fragment's onClick.
            roomConfirmDialog = new KeysRoomConfirmDialog(getActivity()).builder(orderListener.getHotelVo());
            roomConfirmDialog.getOk().setOnClickListener(this);
        }
        //审核中的订单
        else if ("no".equals(orderListener.getHotelVo().getOrder().getIscheck()) && "00".equals(orderListener.getHotelVo().getOrder().getStatus()) && !"01".equals(orderListener.getHotelVo().getOrder().getCancel_edit_flag())) {
            // Reached when ischeck is "no", status is "00" and cancel_edit_flag is not "01"; for
            // example status "00", ischeck "no", flag null lands here. Its second button calls
            // checkOrder.
            llCanacel.setVisibility(View.GONE);
            llPay.setVisibility(View.VISIBLE);
            orderListener.setFootView(OrderInfoFootClickVo.init("联系房客", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            KeysUtil.cellPhone(getActivity(), "房客电话", orderListener.getHotelVo().getOrder().getUser_phone());
                        }
                    }),
                    OrderInfoFootClickVo.init("确认查看", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            checkOrder();
                        }
                    })
            );

        } else if (!"01".equals(orderListener.getHotelVo().getOrder().getCancel_edit_flag()) && !"11".equals(orderListener.getHotelVo().getOrder().getCancel_edit_flag())) {

            // This branch runs only when cancel_edit_flag is neither "01" nor "11", and then
            // dispatches on status: "02" offers check-in confirmation, "90" with flag "10" shows
            // refund amounts, "21" shows the guest's comment; other statuses set no footer.
            if ("02".equals(orderListener.getHotelVo().getOrder().getStatus())) {
                llCanacel.setVisibility(View.GONE);
                llPay.setVisibility(View.VISIBLE);
                orderListener.setFootView(OrderInfoFootClickVo.init("联系房客", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                KeysUtil.cellPhone(getActivity(), "房客电话", orderListener.getHotelVo().getOrder().getUser_phone());
                            }
                        }),
                        OrderInfoFootClickVo.init("确认入住", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The progress indicator is dismissed in both onNext and onError.
                                showProcess("正在确认");
                                Map<String, String> map = new HashMap<>();
                                map.put("order_id", orderListener.getHotelVo().getOrder().getId());
                                String pa = RequestUtils.processData(map);
                                // Dropping the previous subscription first means only one
                                // request's callbacks can reach this fragment at a time.
                                unsubscribe();
                                subscription = Network.getKeysApi()
                                        .checkConfirm(getToken(), pa)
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
                                                // Only errcode "01" counts as success; any other
                                                // code just shows the server's message and leaves
                                                // the screen open.
                                                if ("01".equals(baseResp.getErrcode())) {
                                                    showToast(baseResp.getErrmsg());
                                                    initData();
                                                    // The same action string is sent after every
                                                    // successful order change in this fragment.
                                                    submitBroadcast("2da5705b");
                                                    getActivity().finish();
                                                } else {
                                                    showToast(baseResp.getErrmsg());
                                                }
                                            }
                                        });
                            }
                        })
                );
            } else if ("90".equals(orderListener.getHotelVo().getOrder().getStatus()) && "10".equals(orderListener.getHotelVo().getOrder().getCancel_edit_flag())) {
                // The pay panel is hidden; the cancel panel appears only if the refund amount
                // parses to a positive number, for example "12.5" shows it while "0" or an
                // unparsable value hides it.
                llPay.setVisibility(View.GONE);

                boolean flag = checkCancelPriceValid();
                if (flag) {
                    llCanacel.setVisibility(View.VISIBLE);
                } else {
                    llCanacel.setVisibility(View.GONE);
                    if (!StringUtils.isNull(orderListener.getHotelVo().getOrder().getTotal_room_price())) {

                    }

                }
            } else if ("21".equals(orderListener.getHotelVo().getOrder().getStatus())) {
                // The four ratings come from the comment info; without comment info the panel
                // keeps its layout visibility.
                if (orderListener.getHotelVo().getOrderCommentInfo() != null) {
                    llCommentPannel.setVisibility(View.VISIBLE);
                    rbAll.setStar(orderListener.getHotelVo().getOrderCommentInfo().getComment_star());
                    rbEnvironment.setStar(orderListener.getHotelVo().getOrderCommentInfo().getHealth_star());
                    rbService.setStar(orderListener.getHotelVo().getOrderCommentInfo().getService_star());
                    rbTidy.setStar(orderListener.getHotelVo().getOrderCommentInfo().getClean_star());
                    if (StringUtils.isNotNull(orderListener.getHotelVo().getOrderCommentInfo().getTags())) {
                        impresses = new ArrayList<>();
                        impresses.addAll(OrderCommentImpressConstant.getOnlySelectImpresses(orderListener.getHotelVo().getOrderCommentInfo().getTags()));
                        // The selected tags become a four-column grid of checkboxes driven by
                        // ImpressAdatper.
                        rvimpression.setLayoutManager(new GridLayoutManager(getActivity(), 4));
                        impressAdatper = new ImpressAdatper(getActivity(), impresses);
                        rvimpression.setAdapter(impressAdatper);
                    }
                }
            }
        } else {
            // Reached only when cancel_edit_flag is "01" or "11", since the branch above takes
            // every other flag. For status "00" or "01" the agree button sends the cancellation
            // with empty comment, fee and amount strings, keyed by "id".
            if ("00".equals(orderListener.getHotelVo().getOrder().getStatus()) || "01".equals(orderListener.getHotelVo().getOrder().getStatus())) {
                orderListener.setFootView(OrderInfoFootClickVo.init("联系房客", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                KeysUtil.cellPhone(getActivity(), "房客电话", orderListener.getHotelVo().getOrder().getUser_phone());
                            }
                        }),
                        OrderInfoFootClickVo.init("同意取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                Map<String, String> map = new HashMap<>();
                                map.put("comment", "");
                                map.put("refound_fee", "");
                                map.put("refound_amount", "");
                                map.put("id", orderListener.getHotelVo().getOrder().getId());
                                String pa = RequestUtils.processData(map);
                                subscription = Network.getKeysApi().orderCancelConfirm(getToken(), pa).subscribeOn(Schedulers.io())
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
                                                showToast(e.getMessage());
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
                        })

                );
            } else {

                // For any other status, the cancel panel is shown and the second button opens the
                // price dialog; its label depends on whether the flag is "01" or "11", but both
                // paths end in the tv_ok case of onClick.
                llCanacel.setVisibility(View.VISIBLE);
                llPay.setVisibility(View.GONE);

                orderListener.setFootView(OrderInfoFootClickVo.init("联系房客", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                KeysUtil.cellPhone(getActivity(), "房客电话", orderListener.getHotelVo().getOrder().getUser_phone());
                            }
                        }),
                        OrderInfoFootClickVo.init("01".equals(orderListener.getHotelVo().getOrder().getCancel_edit_flag()) ? "同意取消" : "修改退订金额", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The dialog is built once, yet its three fields are refilled on
                                // every open, so it always shows the current order's total paid,
                                // refund amount and fee.
                                if (orderPriceDialog == null) {
                                    orderPriceDialog = new KeysOrderPriceDialog(getActivity()).builder(orderListener.getHotelVo(), OrderInformationDefaultFragment.this);
                                }
                                orderPriceDialog.etPriceOriginal.setText("" + orderListener.getHotelVo().getOrder().getTotal_pay_price());
                                orderPriceDialog.etPrice.setText("" + orderListener.getHotelVo().getCancelOrder().getRefound_amount());
                                orderPriceDialog.etPriceAuto.setText("" + orderListener.getHotelVo().getCancelOrder().getRefound_fee());
                                orderPriceDialog.show(3);

                            }
                        }));
            }

        }


    }

    /**
     * Returns true only when the cancel record's refund amount is non-null and parses above zero;
     * parse errors are swallowed and give false. It reads getCancelOrder without a null check, so
     * callers need a cancel record.
     */
    private boolean checkCancelPriceValid() {
        boolean flag = false;
        if (StringUtils.isNotNull( orderListener.getHotelVo().getCancelOrder().getRefound_amount())){
            try {
                if(MathUtils.doubleValueOf( orderListener.getHotelVo().getCancelOrder().getRefound_amount())>0){
                    flag=true;
                }
            } catch (Exception e) {

            }
        }
        return flag;
    }

    /**
     * For every guest of every room, adds a one-pixel divider followed by an expandable row;
     * check-in and check-out time, night count, extra bed and breakfast all come from the guest's
     * room, so guests sharing a room show the same values.
     */
    public void initPeople() {
        for (HotelGuestOrderRoomVO room : orderListener.getHotelVo().getRooms()) {

            for (HotelGuestOrderGuestVO guestVO : room.getGuests()) {
                View view = new View(getActivity());
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
                view.setBackgroundColor(getResources().getColor(R.color.split_line));
                View contextView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_expandable_orderinfo, null);
                ExpandableLayout expandableLayout = (ExpandableLayout) contextView.findViewById(R.id.expandableLayout);
                expandableLayout.getHeaderRelativeLayout().setOnClickListener(new ExpandButton(expandableLayout));
                RelativeLayout header = expandableLayout.getHeaderRelativeLayout();
                RelativeLayout content = expandableLayout.getContentRelativeLayout();
                TextView tvName = (TextView) header.findViewById(R.id.tv_name);
                TextView tvTime = (TextView) header.findViewById(R.id.tv_time);
                TextView tvNight = (TextView) header.findViewById(R.id.tv_night);

                TextView tvIdCard = (TextView) content.findViewById(R.id.tv_id_card);
                TextView tvAddBed = (TextView) content.findViewById(R.id.tv_add_bed);
                TextView tvAddBedSize = (TextView) content.findViewById(R.id.tv_add_bed_size);
                TextView tvBreakfast = (TextView) content.findViewById(R.id.tv_breakfast);
                TextView tvBreakfastNum = (TextView) content.findViewById(R.id.tv_breakfast_num);

                tvName.setText(guestVO.getGuest_sir_name());
                tvTime.setText(room.getCheckin_time() + "至" + room.getCheckout_time());
                tvNight.setText(room.getDaynum() + "晚");

                // mask the ID card number: keep the first 6 and last 2 characters
                String idCardString = "";
                // Keeps the first 6 and last 2 characters and stars the rest: an 18-character
                // number becomes 6 characters, 10 stars and 2 characters; a 9-character one gets a
                // single star. Numbers of 8 or fewer characters are shown unmasked.
                if (guestVO.getGuest_id_card().length() > 8) {
                    idCardString += guestVO.getGuest_id_card().substring(0, 6);
                    for (int i = 0; i < guestVO.getGuest_id_card().length() - 8; i++) {
                        idCardString += "*";
                    }
                    idCardString += guestVO.getGuest_id_card().substring(guestVO.getGuest_id_card().length() - 2);
                } else {
                    idCardString += guestVO.getGuest_id_card() + "";
                }

                tvIdCard.setText(idCardString);
                tvAddBed.setText("加单人床(" + (room.getAdd_bed_price()) + "\\张\\夜)");
                // Only the first bed entry is read; with no beds both counts show "00", and a
                // missing breakfast count on the first bed shows "0".
                if (room.getBeds() != null && room.getBeds().size() != 0) {
                    tvAddBedSize.setText(room.getBeds().get(0).getAdd_bed_num() + "");
                    tvBreakfastNum.setText(StringUtils.isNull(room.getBeds().get(0).getAdd_breakfast_num()) ? "0":room.getBeds().get(0).getAdd_breakfast_num());
                } else {
                    tvAddBedSize.setText("00");
                    tvBreakfastNum.setText("00");
                }


                // A missing breakfast price is shown as "0".
                tvBreakfast.setText("标准早餐(" + (StringUtils.isNull(room.getAdd_bed_breakfast_price())?"0":room.getAdd_bed_breakfast_price()) + "\\份)");

                llContent.addView(view);
                llContent.addView(contextView);
            }

        }
    }

    /**
     * Dispatches on the clicked view's id; ids other than the three cases are ignored.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ft_confirm_right:
                roomConfirmDialog.show();
                break;
            case R.id.bt_ok:
                // An empty price leaves the dialog open with a prompt; only a non-empty price
                // closes it and is parsed and submitted.
                if (StringUtils.isNull(roomConfirmDialog.getPrice())) {
                    showToast("请输入价格");
                    break;
                }
                roomConfirmDialog.dimess();
                double price = MathUtils.doubleValueOf(roomConfirmDialog.getPrice());
                submit(price);


                break;
            // Refund confirmation from the price dialog: the entered refund must not exceed the
            // total paid, for example a total of 300 with an entry of 350 gives 300 - 350 < 0, so
            // a prompt appears and nothing is sent.
            case R.id.tv_ok:
                if (StringUtils.isNull(orderPriceDialog.etPrice.getText().toString())) {
                    showToast("请输入退款金额");
                    break;
                }

                double tkPrice = MathUtils.doubleValueOf(orderPriceDialog.etPrice.getText().toString());
                double orginPrice = 0;
                // An empty total paid counts as 0, so any positive refund entry is then rejected.
                if (StringUtils.isNull(orderListener.getHotelVo().getOrder().getTotal_pay_price())) {
                    orginPrice = 0;
                } else {
                    orginPrice = MathUtils.doubleValueOf(orderListener.getHotelVo().getOrder().getTotal_pay_price());
                }

                if (orginPrice - tkPrice < 0) {
                    showToast("实退金额不能大于支付金额");
                    break;
                }
                // The fee is what the guest does not get back: total 300 with refund 200 sends
                // refound_fee "100.0" and refound_amount "200.0", because a double concatenated to
                // a string keeps its decimal part.
                Map<String, String> map = new HashMap<>();
                map.put("comment", "");
                map.put("refound_fee", "" + (orginPrice - tkPrice));
                map.put("refound_amount", "" + tkPrice);

                unsubscribe();
                // One observer serves both endpoints below; success broadcasts and finishes, any
                // other errcode shows the server's message.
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
                        dismissProcess();
                        if ("01".equals(baseResp.getErrcode())) {
                            showToast(baseResp.getErrmsg());
                            submitBroadcast("2da5705b");
                            getActivity().finish();
                        } else {
                            showToast(baseResp.getErrmsg());
                        }
                    }
                };


                // Flag "01" sends the cancellation confirmation with the order id under "id"; any
                // other flag sends a refund fee change with it under "order_id". The key is added
                // only here, after the shared entries.
                if ("01".equals(orderListener.getHotelVo().getOrder().getCancel_edit_flag())) {
                    map.put("id", orderListener.getHotelVo().getOrder().getId());
                    String pa2 = RequestUtils.processData(map);
                    subscription = Network.getKeysApi().orderCancelConfirm(getToken(), pa2).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(observen);
                } else {
                    map.put("order_id", orderListener.getHotelVo().getOrder().getId());
                    String pa3 = RequestUtils.processData(map);
                    subscription = Network.getKeysApi().changeRefoundFee(getToken(), pa3).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(observen);
                }

                break;
        }
    }

    /**
     * Sends the price entered in the room confirm dialog, as a string such as "268.0", together
     * with the order id; on errcode "01" it broadcasts and finishes the activity.
     */
    public void submit(double price) {
        showProcess("正在确认");
        Map<String, String> map = new HashMap<>();
        map.put("total_room_price", "" + price);
        map.put("order_id", orderListener.getHotelVo().getOrder().getId());
        String pa = RequestUtils.processData(map);
        // Replaces any running request so the previous one's callbacks are dropped.
        unsubscribe();
        subscription = Network.getKeysApi()
                .stewardConfirm(getToken(), pa)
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
     * Marks the order as viewed on the server, then on any response sets ischeck to "yes" locally,
     * regardless of errcode, and re-runs initData. For a status "00" order with an empty
     * cancel_edit_flag that switches the footer to the room confirmation buttons.
     */
    public void checkOrder() {
        showProcess("正在确认");
        Map<String, String> map = new HashMap<>();
        map.put("order_id", orderListener.getHotelVo().getOrder().getId());
        String pa = RequestUtils.processData(map);
        unsubscribe();
        subscription = Network.getKeysApi()
                .checkOrder(getToken(), pa)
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
                        orderListener.getHotelVo().getOrder().setIscheck("yes");
                        initData();
                        dismissProcess();
                    }
                });
    }

    /**
     * Toggles one guest row: each tap flips isShow, shows or hides the content, and rotates the
     * header arrow. A new instance starts collapsed.
     */
    public class ExpandButton implements View.OnClickListener {
        public boolean isShow = false;
        private ExpandableLayout mExpandableLayout;

        public ExpandButton(ExpandableLayout expandableLayout) {
            this.mExpandableLayout = expandableLayout;
            this.mExpandableLayout.getHeaderRelativeLayout().setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            RotateAnimation rotateAnimation;
            // Expanded rows rotate the arrow from 180 back to 0 and collapsed ones from 0 to 180,
            // both around the arrow's centre.
            if (isShow) {
                rotateAnimation = new RotateAnimation(180, 0, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
                isShow = false;
                mExpandableLayout.hide();
            } else {
                rotateAnimation = new RotateAnimation(0, 180, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
                isShow = true;
                mExpandableLayout.show();
            }
            // Keeping the final angle after the 200 ms animation leaves the arrow pointing the new
            // way; without it the arrow would jump back.
            rotateAnimation.setFillAfter(true);
            rotateAnimation.setDuration(200);
            rotateAnimation.setInterpolator(new AccelerateInterpolator());
            (mExpandableLayout.findViewById(R.id.iv_header_right)).startAnimation(rotateAnimation);
        }
    }

    /**
     * Only request code 45898 with RESULT_OK reacts; any other request or a cancelled result is
     * ignored.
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
     * Shows each impression as a checkbox named after the model, checked according to its select
     * flag.
     */
    private class ImpressAdatper extends CommonAdapter<CodeNameModel> {

        public ImpressAdatper(Context context, List<CodeNameModel> datas) {
            super(context, R.layout.adapter_add_order_comment_grid_list_item, datas);
        }

        @Override
        protected void convert(ViewHolder holder, final CodeNameModel model, int position) {
            CheckBox checkBox = holder.getView(R.id.cb_item_name);
            checkBox.setText(model.getName());
            // The old listener is removed before setChecked so that a recycled holder cannot write
            // the new model's state into the model it showed before.
            checkBox.setOnCheckedChangeListener(null);
            checkBox.setChecked(model.isSelect());
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    // Each toggle writes back to the model, so the impresses list always holds the
                    // current checked states.
                    model.setSelect(b);

                }
            });

        }
    }

}
