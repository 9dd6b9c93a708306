/*
 * Lets a guest change an existing hotel order before payment. onCreate takes the order from the
 * intent and asks the server for the current detail of its first room. When that detail arrives,
 * loadDataToView fills the form and the per-guest list checkinPersonInfoList from the old order,
 * and the date-keyed map mRoomPrice then drives every later check and total. Guests are edited
 * through a picker activity, dates through a calendar dialog, and extra beds or breakfasts on each
 * row; every edit ends in updateDataToView, which recounts rooms and reprices. Submitting checks
 * the phone, the counts and each night's availability, treating nights inside the old order's
 * dates as already held, and then sends the rebuilt order.
 */
package com.talnefen.one.android.activity.order.hotel;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talnefen.one.android.R;
import com.talnefen.one.android.activity.BaseRXAndroidActivity;
import com.talnefen.one.android.activity.LoginActivity;
import com.talnefen.one.android.activity.SelectPersonForCheckInActivity;
import com.talnefen.one.android.adapter.recyclerview.CommonAdapter;
import com.talnefen.one.android.adapter.recyclerview.DividerItemDecoration;
import com.talnefen.one.android.adapter.recyclerview.base.ViewHolder;
import com.talnefen.one.android.network.Network;
import com.talnefen.one.android.network.RequestUtils;
import com.talnefen.one.android.network.api.BaseTokenObserver;
import com.talnefen.one.android.network.model.AlwaysPersonVO;
import com.talnefen.one.android.network.model.BaseData;
import com.talnefen.one.android.network.model.BaseResp;
import com.talnefen.one.android.network.model.HotelGuestOrderDetailVO;
import com.talnefen.one.android.network.model.HotelGuestOrderRoomVO;
import com.talnefen.one.android.network.requestbean.landlord.PriceBean;
import com.talnefen.one.android.network.requestbean.roomer.SaveOrderBean;
import com.talnefen.one.android.network.responsebean.FindHotelRoomDetailBean;
import com.talnefen.one.android.util.CheckUtils;
import com.talnefen.one.android.util.DateUtils;
import com.talnefen.one.android.util.DialogTools;
import com.talnefen.one.android.util.MathUtils;
import com.talnefen.one.android.util.NetImgUtil;
import com.talnefen.one.android.util.ScreenInfo;
import com.talnefen.one.android.util.StringUtils;
import com.talnefen.one.android.util.TypeUtil;
import com.talnefen.one.android.view.calendarlistview.DatePickerController;
import com.talnefen.one.android.view.calendarlistview.DayPickerView;
import com.talnefen.one.android.view.calendarlistview.SimpleMonthAdapter;
import com.makeramen.roundedimageview.RoundedImageView;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The activity handles the form's button clicks itself. Token, user data, progress and message
 * dialogs and the shared subscription come from inherited helpers.
 */
public class UpdateHotelOrderActivity extends BaseRXAndroidActivity implements View.OnClickListener {
    @BindView(R.id.riv_hotel)
    RoundedImageView rivHotel;
    @BindView(R.id.tv_hotel_name)
    TextView tvHotelName;
    @BindView(R.id.tv_room_style)
    TextView tvRoomStyle;
    @BindView(R.id.tv_room_price)
    TextView tvRoomPrice;
    @BindView(R.id.tv_room_tag)
    TextView tvRoomTag;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.iv_room_sub)
    ImageView ivRoomSub;
    @BindView(R.id.tv_reserve_room_amount)
    TextView tvReserveRoomAmount;
    @BindView(R.id.iv_room_add)
    ImageView ivRoomAdd;
    @BindView(R.id.et_contact_phone)
    EditText etContactPhone;
    @BindView(R.id.iv_add_person)
    ImageView ivAddPerson;
    @BindView(R.id.rv_roomers)
    RecyclerView rvRoomers;
    @BindView(R.id.et_command)
    EditText etCommand;
    @BindView(R.id.ll_coupon)
    LinearLayout llCoupon;
    @BindView(R.id.tv_order_price)
    TextView tvOrderPrice;
    @BindView(R.id.ll_order_total)
    LinearLayout llOrderTotal;
    @BindView(R.id.tv_submit_order)
    TextView tvSubmitOrder;
    @BindView(R.id.ll_user_agreement)
    LinearLayout llUserAgreement;

    /**
     * Tags the guest-picker launch so onActivityResult can recognise its reply.
     */
    private final int REQUEST_CODE_SELE_PERSON = 213;
    private Dialog userAgreementDialog;

    /**
     * The order being edited. The check-in and checkout dates of its first room serve as the "old"
     * range, whose nights need no free room, since the order already holds them.
     */
    private HotelGuestOrderDetailVO hotelOrderDetail;//传递进来的原订单
    /**
     * The room count shown on screen. It starts from the order's total, the buttons step it, and
     * updateDataToView resets it to the guest count. Submitting requires it to be above zero and
     * equal to the guest count.
     */
    private int reserveRoomNum = 0;//预订房间数目

    //入住人列表
    private ArrayList<AlwaysPersonVO> alwaysPersonList;
    /**
     * One entry per booked room, each with its guest, dates and extras. The adapter shares this
     * same list instance, so any change here must be followed by notifyDataSetChanged.
     */
    private List<CheckinPersonInfo> checkinPersonInfoList;
    private CheckinPeopleAdapter checkinPeopleAdapter;

    /**
     * The calendar dialog. It is rebuilt on each open and kept here so its dismiss and confirm
     * handlers can close it.
     */
    private Dialog dialog;

    /**
     * Null until the room detail request succeeds. Most pricing and checking code reads it without
     * a guard, so that code runs only after loading.
     */
    private FindHotelRoomDetailBean mHotelRoomDetail; //房间
    /**
     * Maps a yyyy-MM-dd night to its price entry (price, enable flag, available count). A night
     * that is not in the map counts as unknown: totals skip it and the checks report an error.
     */
    private LinkedHashMap<String, PriceBean> mRoomPrice;//价格

    /**
     * The range picked in the calendar. It is reset to null on each open, so confirming does
     * nothing until a range has been picked.
     */
    private SimpleMonthAdapter.SelectedDays<SimpleMonthAdapter.CalendarDay> selectDays;

    /**
     * Binding has to happen before any view is touched. A missing order ends the activity at once,
     * before any list or request is set up.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotel_order_confirm);
        ButterKnife.bind(this);
        // The order arrives as a Parcelable under the key "orderDetail".
        hotelOrderDetail = getIntent().getParcelableExtra("orderDetail");
        if (hotelOrderDetail == null) {
            finish();
            return;
        }
        tvSubmitOrder.setText("修改订单");
        initTitle();
        // The lists and the adapter must exist before the room request goes out, because its
        // success path fills them through loadDataToView. The request uses the first room's id, so
        // the order needs at least one room.
        initRoomerList();
        initClick();
        //获取最新房间信息
        reqHotelRoomDetail(hotelOrderDetail.getRooms().get(0).getKeys_app_room_id());
    }

    /**
     * The right-hand title text opens the customer-service contact through the inherited contact
     * helper.
     */
    private void initTitle() {
        initBack();
        setTitle("修改订单");
        setRightText("联系客服").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                contact(UpdateHotelOrderActivity.this, "4000000000");
            }
        });
    }

    /**
     * alwaysPersonList holds the people currently chosen, which is the selection the picker is
     * opened with. checkinPersonInfoList holds the rows that are shown and priced.
     */
    private void initRoomerList() {
        alwaysPersonList = new ArrayList<>();
        checkinPersonInfoList = new ArrayList<>();
        checkinPeopleAdapter = new CheckinPeopleAdapter(this, checkinPersonInfoList);
        rvRoomers.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvRoomers.addItemDecoration(new DividerItemDecoration(
                this, LinearLayoutManager.VERTICAL));
        rvRoomers.setAdapter(checkinPeopleAdapter);
    }

    /**
     * All these views share this activity's onClick, which tells them apart by view id.
     */
    private void initClick() {
        ivRoomSub.setOnClickListener(this);
        ivRoomAdd.setOnClickListener(this);
        ivAddPerson.setOnClickListener(this);
        llOrderTotal.setOnClickListener(this);
        tvSubmitOrder.setOnClickListener(this);
        llUserAgreement.setOnClickListener(this);
    }

    /**
     * Runs only from the room detail success path, so mHotelRoomDetail and mRoomPrice are set. It
     * appends one guest row per room of the old order and then prices the result with the fresh
     * nightly prices.
     */
    private void loadDataToView() {
        if (hotelOrderDetail != null) {
            // The contact phone starts as the logged-in user's phone, with the cursor placed at
            // its end. An empty value leaves the field untouched.
            String userTelePhone = getUserTelephone();
            if (StringUtils.isNotNull(userTelePhone)) {
                etContactPhone.setText(userTelePhone);
                etContactPhone.setSelection(userTelePhone.length());
            }
            if (hotelOrderDetail != null && hotelOrderDetail.getOrder() != null) {
                tvHotelName.setText(hotelOrderDetail.getOrder().getName());
                tvAddress.setText(hotelOrderDetail.getOrder().getAddress());
            }
            if (mHotelRoomDetail != null) {
                tvRoomStyle.setText(mHotelRoomDetail.getRoom_type());
                // The rate line shows the room's working-day price per night, not the price of any
                // chosen night.
                tvRoomPrice.setText("￥" + mHotelRoomDetail.getWork_day_price() + "/晚");
                tvRoomTag.setText(breakfastString(mHotelRoomDetail.getFree_breakfast_count()));
            }
            if (mHotelRoomDetail.getImgs() != null && !mHotelRoomDetail.getImgs().isEmpty()) {
                NetImgUtil.displayImgByUrl(UpdateHotelOrderActivity.this, rivHotel, mHotelRoomDetail.getImgs().get(0).getUrl(), R.drawable.ic_k_one);
            }
            // Integer.decode also accepts hex and octal forms. Text it cannot parse gives 0 rooms,
            // which submit rejects until guests are chosen.
            try {
                reserveRoomNum = Integer.decode(hotelOrderDetail.getOrder().getTotal_room_num());
            } catch (NumberFormatException e) {
                reserveRoomNum = 0;
            }
            tvReserveRoomAmount.setText(reserveRoomNum + "");

            // Only the first guest and the first bed entry of each room are read, so every room
            // needs at least one of each.
            for (HotelGuestOrderRoomVO roomVo : hotelOrderDetail.getRooms()) {
                // Surname and given name are joined, and the text "null" is removed. A missing
                // part would otherwise show as that word, so a null given name after the surname
                // "Li" still gives "Li".
                AlwaysPersonVO alwaysPersonVO = new AlwaysPersonVO(null, null,
                        (roomVo.getGuests().get(0).getGuest_sir_name() + roomVo.getGuests().get(0).getGuest_given_name()).replace("null", ""),
                        null, roomVo.getGuests().get(0).getGuest_id_card(), roomVo.getGuests().get(0).getGuest_id_card_type(), true, 0);
                // Each rebuilt person also goes into alwaysPersonList, so the picker opens with
                // the old order's guests already selected.
                alwaysPersonList.add(alwaysPersonVO);
                // An extra bed or breakfast counts as allowed for a row only when the old order
                // stored a price for it. Counts that cannot be parsed fall back to 0 through
                // strToIntDecode.
                checkinPersonInfoList.add(new CheckinPersonInfo(alwaysPersonVO, roomVo.getCheckin_time(),
                        roomVo.getCheckout_time(), roomVo.getDaynum() + "", StringUtils.isNotNull(roomVo.getBeds().get(0).getPrice()),
                        roomVo.getBeds().get(0).getPrice(), strToIntDecode(roomVo.getBeds().get(0).getAdd_bed_num()),
                        StringUtils.isNotNull(roomVo.getBeds().get(0).getBreakfast_price()), roomVo.getBeds().get(0).getBreakfast_price(),
                        strToIntDecode(roomVo.getBeds().get(0).getAdd_breakfast_num())));
            }
            checkinPeopleAdapter.notifyDataSetChanged();
            // Special requirements are shared by the whole order, so they are read from the first
            // room only.
            etCommand.setText(hotelOrderDetail.getRooms().get(0).getSpecial_requirements());
            tvOrderPrice.setText("￥" + calculateTotolPrice());
        }
    }

    /**
     * Decodes a whole number and returns 0 when the text cannot be parsed, so "2" gives 2 and
     * "two" gives 0.
     */
    private int strToIntDecode(String value) {
        int i = 0;
        try {
            i = Integer.decode(value);
        } catch (NumberFormatException e) {
        }
        return i;
    }

    /**
     * An empty id only shows an error, and nothing loads. Otherwise a progress dialog covers the
     * request, and only a success response fills the screen; any other response or failure just
     * closes the progress.
     */
    public void reqHotelRoomDetail(String hotel_room_id) {
        if (StringUtils.isNull(hotel_room_id)) {
            showErrorDialog("参数异常");
        } else {
            showProcess("请稍后...");
            String token = getToken();
            HashMap<String, String> map = new HashMap<>();
            map.put("id", hotel_room_id);
            final String pa = RequestUtils.processData(map);
            // Any earlier request on the shared subscription is dropped first, so at most one
            // request of this screen is in flight.
            unsubscribe();
            // The network call runs on the io scheduler and the callbacks run on the main thread,
            // which the view updates in onNext require.
            subscription = Network.getKeysApi()
                    .findRoomDetail(token, pa)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseTokenObserver<FindHotelRoomDetailBean>(this) {
                        @Override
                        public void onCompleted() {
                            super.onCompleted();
                            dismissProcess();
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            dismissProcess();
                        }

                        @Override
                        public void onNext(BaseResp<FindHotelRoomDetailBean> baseResp) {
                            super.onNext(baseResp);
                            dismissProcess();
                            // A response counts as success only when its result flag is set and
                            // its error code is "01". Anything else leaves the screen empty.
                            if (baseResp.isResult() && "01".equals(baseResp.getErrcode())) {
                                mHotelRoomDetail = baseResp.getData();
                                mRoomPrice = new LinkedHashMap<>();
                                // Entries are keyed by their own date in the server's order. If
                                // two entries share a date, the later one replaces the earlier.
                                for (PriceBean price : mHotelRoomDetail.getPrice()) {
                                    mRoomPrice.put(price.getDate(), price);
                                }
                                loadDataToView();
                            }
                        }
                    });
        }
    }

    /**
     * This is the common end of every edit. The room count follows the guest count, the rows are
     * redrawn, and the total is recomputed from the rows.
     */
    private void updateDataToView() {
        reserveRoomNum = checkinPersonInfoList.size();
        tvReserveRoomAmount.setText(reserveRoomNum + "");
        checkinPeopleAdapter.notifyDataSetChanged();
        tvOrderPrice.setText("￥" + calculateTotolPrice());
    }

    /**
     * Checks run in a fixed order and stop at the first failure with a dialog: login, room count,
     * user id, phone, count against guests, per-night rules, remaining rooms, per-night totals.
     * The payload is built only after every check has passed, and a success closes the screen.
     */
    private void reqSaveOrder() {
        String token = getToken();
        // Without a token the login screen opens instead of an error, and nothing is sent.
        if (StringUtils.isNull(token)) {
            LoginActivity.start(UpdateHotelOrderActivity.this);
            return;
        }
        if (reserveRoomNum <= 0) {
            showErrorDialog("请选择入住人");
            return;
        }
        SaveOrderBean saveOrderBean = new SaveOrderBean();
        SaveOrderBean.OrderBean order = new SaveOrderBean.OrderBean();
        List<SaveOrderBean.RoomsBean> rooms = new ArrayList<>();
        String userId = getUserId_2();
        if (StringUtils.isNull(userId)) {
            showErrorDialog("未获取到用户ID");
            return;
        } else {
            order.setUserid(userId);
            order.setKeys_app_order_id(hotelOrderDetail.getOrder().getId());
        }
        String userName = getUserName();
        order.setUser_name(userName);
        String userPhone = etContactPhone.getText().toString();
        // An empty phone gets its own message before the format check on mainland mobile numbers.
        if (StringUtils.isNull(userPhone)) {
            showErrorDialog("请填写联系电话");
            return;
        }
        if (!CheckUtils.isChinaPhoneLegal(userPhone)) {
            showErrorDialog("请正确填写联系手机");
            return;
        }
        order.setUser_phone(userPhone);
        // Because the +/- buttons change only the count, this rejects a count that was stepped
        // away from the number of chosen guests.
        if (reserveRoomNum != checkinPersonInfoList.size()) {
            showErrorDialog("预订间数与入住人人数不符");
            return;
        }
        order.setTotal_room_num(reserveRoomNum + "");
        // The old range is read from the first room only. If the order has no rooms, or the dates
        // cannot be parsed, both stay null, and any night check below then fails with the
        // data-check message.
        Date checkinTimeOld = null; //老的预定时间
        Date checkoutTimeOld = null;
        if (hotelOrderDetail.getRooms() != null && !hotelOrderDetail.getRooms().isEmpty()) {
            checkinTimeOld = DateUtils.getDateFromYYYYMMDD(hotelOrderDetail.getRooms().get(0).getCheckin_time());
            checkoutTimeOld = DateUtils.getDateFromYYYYMMDD(hotelOrderDetail.getRooms().get(0).getCheckout_time());
        }
        // Each guest's nights, from check-in up to but not including checkout, are checked one by
        // one against the freshly loaded prices.
        for (CheckinPersonInfo info : checkinPersonInfoList) {
            List<String> duringDays = getDuringDays(info.getStartDate(), info.getEndDate());
            for (String date : duringDays) {
                // A night that is missing from the map stops the submit, unlike in the totals,
                // which simply skip it.
                PriceBean price = mRoomPrice.get(date);
                if (price == null) {
                    showErrorDialog("验证可否预订房间出错");
                    return;
                }
                if (!date.equals(info.getEndDate())) {
                    // An entry whose own date does not match its key is skipped without checks,
                    // matching how the totals ignore it.
                    if (price.getDate() == null || !price.getDate().equals(date)) { //没有获取到该天数据
                        continue;
                    }
                    // A night that is not enabled ("01") is not bookable, whether or not it lies
                    // in the old range.
                    if (!"01".equals(price.getEnable())) {
                        showErrorDialog(date + "当天的房间不可预订");
                        return;
                    }
                    Date indexDate = DateUtils.getDateFromYYYYMMDD(date);
                    if (indexDate == null || checkinTimeOld == null || checkoutTimeOld == null) {
                        showErrorDialog("数据校验有误");
                        return;
                    }
                    // A night on or after the old check-in and before the old checkout is already
                    // held by this order, so it needs no free room.
                    if (indexDate.getTime() >= checkinTimeOld.getTime() &&
                            indexDate.getTime() < checkoutTimeOld.getTime()) {
                        continue;
                    }
                    // Outside the old range, a guest needs at least one available room that night.
                    if (price.getAvailable_count() > 0) continue;
                    else {
                        showErrorDialog(date + "当天已满房");
                        return;
                    }
                }
            }
        }
        // The room's remaining count must exist, parse and be at least the number of guests. An
        // empty or unreadable value is reported as a full room.
        String roomNum = mHotelRoomDetail.getRoom_num(); //房间剩余总数
        if (StringUtils.isNull(roomNum)) {
            showErrorDialog("抱歉，该房间已满，请预订其他房间");
            return;
        }
        try {
            int roomNumB = MathUtils.integerValueOf(roomNum);
            if (roomNumB < checkinPersonInfoList.size()) {
                showErrorDialog("预订间数不能大于房间总数量");
                return;
            }
        } catch (Exception e) {
            showErrorDialog("抱歉，该房间已满，请预订其他房间");
            return;
        }
        // Applies the same exemption once per distinct night of the whole order, and needs at
        // least as many available rooms as are booked that night.
        Set<Map.Entry<String, Integer>> reserveRoomSet = getReserveRoomNumMap().entrySet();
        for (Map.Entry<String, Integer> entry : reserveRoomSet) {
            PriceBean price = mRoomPrice.get(entry.getKey());
            if (price == null) {
                showErrorDialog("验证预订房间数量出错");
                return;
            }
            Date indexDate = DateUtils.getDateFromYYYYMMDD(entry.getKey());
            if (indexDate == null || checkinTimeOld == null || checkoutTimeOld == null) {
                showErrorDialog("数据校验有误");
                return;
            }
            if (indexDate.getTime() >= checkinTimeOld.getTime() &&
                    indexDate.getTime() < checkoutTimeOld.getTime()) {
                continue;
            }
            if (price.getAvailable_count() >= entry.getValue()) continue;
            else {
                showErrorDialog(entry.getKey() + "当天已满房");
                return;
            }
        }
        // The stored total is the same figure that is shown on screen: nightly prices plus extras
        // per night, rounded to 2 places.
        double totel_room_price = calculateTotolPrice();
        order.setTotal_room_price(totel_room_price + "");
        order.setPay_method_id("01");
        order.setPay_confirmation_flag("1");
        order.setKeys_app_hotel_id(hotelOrderDetail.getOrder().getKeys_app_hotel_id());
        order.setType("01");
        // One rooms entry is built per guest row, each with that row's own dates and extras.
        for (CheckinPersonInfo info : checkinPersonInfoList) {
            SaveOrderBean.RoomsBean roomsBean = new SaveOrderBean.RoomsBean();
            roomsBean.setKeys_app_room_id(mHotelRoomDetail.getId());//单个房间编号
            // The room price covers this row's nightly prices only; extras are sent separately in
            // the beds entry.
            roomsBean.setRoom_price(MathUtils.scale2Double(calculateSingleRoomPriceTotoal(info), 1));//单次房价总和
            // Each entry carries the size of the whole guest list as its guest count.
            roomsBean.setGuest_num(checkinPersonInfoList.size() + "");//单个房间入住人数
            roomsBean.setSpecial_requirements(etCommand.getText().toString());//房间要求
            roomsBean.setCheckin_time(info.getStartDate());//入住时间
            roomsBean.setCheckout_time(info.getEndDate());//退房时间
            List<SaveOrderBean.RoomsBean.BedsBean> bedsBeanList = new ArrayList<>();
            List<SaveOrderBean.RoomsBean.GuestsBean> guestsBeanList = new ArrayList<>();
            // A beds entry is added only when the row allows an extra bed or breakfast. Otherwise
            // the room is sent with an empty beds list.
            if (info.isCanJiachuang() || info.isCanZaocan()) {
                SaveOrderBean.RoomsBean.BedsBean bedsBean = new SaveOrderBean.RoomsBean.BedsBean();
                if (info.isCanJiachuang()) { //加床
                    bedsBean.setAdd_bed_num(info.getJiachuangNum() + "");
                    bedsBean.setAdd_bed_type_id("BED_01");
                    if (StringUtils.isNotNull(info.getJiachuangPrice())) {
                        bedsBean.setPrice(info.getJiachuangPrice());
                        // The total is unit price times count times nights, as calculateTotolPrice
                        // counts them, rounded half-up to 2 places, so "120", 2 and 1 night give 240.0.
                        bedsBean.setTotal_price(multiply(info.getJiachuangPrice(), info.getJiachuangNum() * getDuringDays(info.getStartDate(), info.getEndDate()).size() + "") + "");
                    }
                }
                if (info.isCanZaocan()) { //早餐
                    bedsBean.setAdd_breakfast_num(info.getZaocanNum() + "");
                    bedsBean.setBreakfast_price(info.getZaocanPrice());
                    bedsBean.setBreakfast_total_price(multiply(info.getZaocanPrice(), info.getZaocanNum() * getDuringDays(info.getStartDate(), info.getEndDate()).size() + "") + "");
                }
                bedsBeanList.add(bedsBean);
            }
            // The guest's full name goes into the surname field, and nationality is fixed to
            // China.
            SaveOrderBean.RoomsBean.GuestsBean guestsBean = new SaveOrderBean.RoomsBean.GuestsBean();
            guestsBean.setGuest_sir_name(info.getCheckinPerson().getName());
            guestsBean.setGuest_nationality("中国");
            guestsBean.setGuest_id_card(info.getCheckinPerson().getCard_id());
            guestsBean.setGuest_id_card_type(info.getCheckinPerson().getCard_type());
            guestsBeanList.add(guestsBean);
            roomsBean.setBeds(bedsBeanList);
            roomsBean.setGuests(guestsBeanList);
            rooms.add(roomsBean);
        }
        saveOrderBean.setOrder(order);
        saveOrderBean.setRooms(rooms);
        // The payload is encoded by RequestUtils, as the room request is, and the request replaces
        // any one still in flight.
        showProcess("请稍后...", true);
        final String pa = RequestUtils.processData(saveOrderBean);
        //请求保存订单
        unsubscribe();
        subscription = Network.getKeysApi().updateOrderBoforePay(token, pa).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseTokenObserver<BaseData>(this) {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network failure keeps the screen open with an error, so the user can
                        // submit again.
                        super.onError(e);
                        dismissProcess();
                        showErrorDialog("修改失败，网络异常");
                    }

                    @Override
                    public void onNext(BaseResp<BaseData> baseResp) {
                        super.onNext(baseResp);
                        dismissProcess();
                        // On success the server's message is shown and the screen closes; any
                        // other reply shows the server's message and keeps the form.
                        if (baseResp.isResult() && "01".equals(baseResp.getErrcode())) {
                            showMsgDialog(baseResp.getErrmsg());
                            finish();
                        } else {
                            showErrorDialog(baseResp.getErrmsg());
                        }
                    }
                });
    }

    /**
     * 计算房间总价
     */
    private double calculateTotolPrice() {
        // For every row and every night that is enabled and correctly dated, the total adds the
        // nightly price, the bed price times the bed count, and the breakfast price times the
        // breakfast count. For example, 2 nights at 300 with one bed at 120 and two breakfasts at
        // 20 give 2 × (300 + 120 + 40) = 920.00.
        BigDecimal totalPrice = new BigDecimal("0");
        for (CheckinPersonInfo info : checkinPersonInfoList) {
            List<String> duringDays = getDuringDays(info.getStartDate(), info.getEndDate());
            for (String date : duringDays) {
                PriceBean price = mRoomPrice.get(date);
                // Disabled or missing nights add nothing, not even their extras.
                if (price != null && "01".equals(price.getEnable())) {
                    if (price.getDate() == null || !price.getDate().equals(date)) {//剔除没有获取到数据的
                        continue;
                    }
                    // The nightly price passes through a double, so the sum can carry binary
                    // fractions until the rounding below.
                    totalPrice = totalPrice.add(new BigDecimal(Double.valueOf(price.getPrice())));
                    if (info.isCanJiachuang()) {
                        BigDecimal perCheckin = new BigDecimal("0");
                        // An allowed extra without a price counts as 0 per unit.
                        if (StringUtils.isNotNull(info.getJiachuangPrice())) {
                            perCheckin = new BigDecimal(info.getJiachuangPrice());
                        }
                        perCheckin = perCheckin.multiply(new BigDecimal(info.getJiachuangNum()));
                        totalPrice = totalPrice.add(perCheckin);
                    }
                    if (info.isCanZaocan()) {
                        BigDecimal perCheckin = new BigDecimal("0");
                        if (StringUtils.isNotNull(info.getZaocanPrice())) {
                            perCheckin = new BigDecimal(info.getZaocanPrice());
                        }
                        perCheckin = perCheckin.multiply(new BigDecimal(info.getZaocanNum()));
                        totalPrice = totalPrice.add(perCheckin);
                    }
                }
            }
        }
        // Rounding happens once, on the final sum, half-up to 2 places, so 919.995 becomes 920.00.
        totalPrice = totalPrice.setScale(2, BigDecimal.ROUND_HALF_UP);
        return totalPrice.doubleValue();
    }

    /**
     * 计算房费总价
     */
    private double calculateRoomPriceTotoal() {
        // Sums only the nightly prices of all rows, with the same night filter as
        // calculateTotolPrice, for the room line of the price detail.
        BigDecimal roomPricetotal = new BigDecimal("0");
        for (CheckinPersonInfo info : checkinPersonInfoList) {
            List<String> duringDays = getDuringDays(info.getStartDate(), info.getEndDate());
            for (String date : duringDays) {
                PriceBean price = mRoomPrice.get(date);
                if (price != null && "01".equals(price.getEnable())) {
                    if (price.getDate() == null || !price.getDate().equals(date)) {//剔除没有获取到数据的
                        continue;
                    }
                    roomPricetotal = roomPricetotal.add(new BigDecimal(Double.valueOf(price.getPrice())));
                }
            }
        }
        roomPricetotal = roomPricetotal.setScale(2, BigDecimal.ROUND_HALF_UP);
        return roomPricetotal.doubleValue();
    }

    /**
     * 计算单个房间
     */
    private double calculateSingleRoomPriceTotoal(CheckinPersonInfo info) {
        // Same as calculateRoomPriceTotoal, but for one row; submit uses it as that room's price.
        BigDecimal roomPricetotal = new BigDecimal("0");
        List<String> duringDays = getDuringDays(info.getStartDate(), info.getEndDate());
        for (String date : duringDays) {
            PriceBean price = mRoomPrice.get(date);
            if (price != null && "01".equals(price.getEnable())) {
                if (price.getDate() == null || !price.getDate().equals(date)) {//剔除没有获取到数据的
                    continue;
                }
                roomPricetotal = roomPricetotal.add(new BigDecimal(Double.valueOf(price.getPrice())));
            }
        }
        roomPricetotal = roomPricetotal.setScale(2, BigDecimal.ROUND_HALF_UP);
        return roomPricetotal.doubleValue();
    }

    /**
     * 计算加床数量
     */
    private int calculateAddBedNumTotoal() {
        // Counts bed-nights: each priced night of each row adds that row's bed count. It gives 0
        // when the room does not allow extra beds ("01"). Two rows with one bed each over 3 nights
        // give 6.
        BigDecimal bedNumTotal = new BigDecimal("0");
        if ("01".equals(mHotelRoomDetail.getCan_add_bed_flag())) {//可以加床
            for (CheckinPersonInfo info : checkinPersonInfoList) {
                List<String> duringDays = getDuringDays(info.getStartDate(), info.getEndDate());
                for (String date : duringDays) {
                    PriceBean price = mRoomPrice.get(date);
                    if (price != null && "01".equals(price.getEnable())) {
                        if (price.getDate() == null || !price.getDate().equals(date)) {//剔除没有获取到数据的
                            continue;
                        }
                        bedNumTotal = bedNumTotal.add(new BigDecimal(Integer.valueOf(info.getJiachuangNum())));
                    }
                }
            }
        }
        return bedNumTotal.intValue();
    }

    /**
     * 计算加床早餐份数
     */
    private int calculateAddBedBreakfastNumTotoal() {
        // Counts breakfast portions over nights, as calculateAddBedNumTotoal does for beds. It is
        // 0 when the room has no extra breakfast price.
        BigDecimal bedBreakfastNumTotal = new BigDecimal("0");
        if (StringUtils.isNotNull(mHotelRoomDetail.getAdd_bed_breakfast_price())) {//可以加早餐
            for (CheckinPersonInfo info : checkinPersonInfoList) {
                List<String> duringDays = getDuringDays(info.getStartDate(), info.getEndDate());
                for (String date : duringDays) {
                    PriceBean price = mRoomPrice.get(date);
                    if (price != null && "01".equals(price.getEnable())) {
                        if (price.getDate() == null || !price.getDate().equals(date)) {//剔除没有获取到数据的
                            continue;
                        }
                        bedBreakfastNumTotal = bedBreakfastNumTotal.add(new BigDecimal(Integer.valueOf(info.getZaocanNum())));
                    }
                }
            }
        }
        return bedBreakfastNumTotal.intValue();
    }

    /**
     * 获取每一天的预订房间数
     */
    private LinkedHashMap<String, Integer> getReserveRoomNumMap() {
        // Counts how many rows stay on each night, across all rows. A row staying nights 1–2 and
        // another staying nights 2–3 give night 1 → 1, night 2 → 2, night 3 → 1. Submit compares
        // each count with that night's availability.
        LinkedHashMap<String, Integer> reserveNum = new LinkedHashMap<>();
        for (CheckinPersonInfo info : checkinPersonInfoList) {
            List<String> duringDays = getDuringDays(info.getStartDate(), info.getEndDate());
            for (String date : duringDays) {
                // Removing before re-putting moves the date to the end of the iteration order.
                // That order affects only which full night is reported first.
                if (reserveNum.containsKey(date)) {
                    int num = reserveNum.get(date);
                    reserveNum.remove(date);
                    reserveNum.put(date, num + 1);
                } else {
                    reserveNum.put(date, 1);
                }
            }
        }
        return reserveNum;
    }

    /**
     * 更新入住人列表adapter数据
     *
     * @param vos 选择的入住人
     */
    private void updateRoomerAdapterData(List<AlwaysPersonVO> vos) {
        // Brings the rows in line with the people picked, matched by card id. Rows whose person
        // was dropped are removed, new people get a fresh row, and rows that are kept retain their
        // dates and extra counts.
        List<CheckinPersonInfo> copy = new ArrayList<>();
        copy.addAll(checkinPersonInfoList);
        // The loop walks a copy, because removing from the list that is being iterated would throw
        // ConcurrentModificationException.
        for (CheckinPersonInfo copiedInfo : copy) {//清理掉不要的
            boolean exist = false;
            for (AlwaysPersonVO vo : vos) {
                if (vo.getCard_id().equals(copiedInfo.getCheckinPerson().getCard_id())) {
                    exist = true;
                }
            }
            if (!exist) { //已经被移除，或者不存在
                checkinPersonInfoList.remove(copiedInfo);
            }
        }
        Date checkinTimeOld = null;
        Date checkoutTimeOld = null;
        if (hotelOrderDetail.getRooms() != null && !hotelOrderDetail.getRooms().isEmpty()) {
            checkinTimeOld = DateUtils.getDateFromYYYYMMDD(hotelOrderDetail.getRooms().get(0).getCheckin_time());
            checkoutTimeOld = DateUtils.getDateFromYYYYMMDD(hotelOrderDetail.getRooms().get(0).getCheckout_time());
        }
        // People whose card id is already on a row are skipped, so picking the same card twice
        // adds only one row.
        for (AlwaysPersonVO vo : vos) {
            boolean exist = false;
            for (CheckinPersonInfo existingInfo : checkinPersonInfoList) {
                if (vo.getCard_id().equals(existingInfo.getCheckinPerson().getCard_id())) {
                    exist = true;
                }
            }
            if (!exist) {//没有就添加一个
                CheckinPersonInfo info = new CheckinPersonInfo();
                info.setCheckinPerson(vo);
                // A new row takes the old order's dates when both can be read. Otherwise it runs
                // from today to tomorrow, which is one night.
                if (checkinTimeOld != null && checkoutTimeOld != null) {
                    info.setStartDate(DateUtils.getYYYYMMDD(checkinTimeOld.getTime()));
                    info.setEndDate(DateUtils.getYYYYMMDD(checkoutTimeOld.getTime()));
                    info.setDuring(DateUtils.daysBetween(checkoutTimeOld, checkinTimeOld) + "");
                } else {
                    info.setStartDate(DateUtils.getYYYYMMDD(System.currentTimeMillis()));
                    // The offset is one day in milliseconds: 24 × 60 × 60 × 1000 = 86,400,000.
                    info.setEndDate(DateUtils.getYYYYMMDD(System.currentTimeMillis() + 24 * 60 * 60 * 1000));//默认一天
                    info.setDuring("1");
                }

                // Extras are allowed on a new row from the room's current settings, with counts
                // starting at 0. When a setting is off, the row keeps the no-arg defaults of no
                // extras.
                if ("01".equals(mHotelRoomDetail.getCan_add_bed_flag())) {
                    info.setCanJiachuang(true);
                    info.setJiachuangPrice(mHotelRoomDetail.getAdd_bed_price());
                }
                if (StringUtils.isNotNull(mHotelRoomDetail.getAdd_bed_breakfast_price())) {
                    info.setCanZaocan(true);
                    info.setZaocanPrice(mHotelRoomDetail.getAdd_bed_breakfast_price());
                }
                checkinPersonInfoList.add(info);
            }
        }
    }

    /**
     * 详细价格
     */
    private void showPriceDetail() {
        // Builds a fresh price breakdown dialog each time. Nothing is shown before the room detail
        // has loaded.
        if (mHotelRoomDetail == null) {
            return;
        }
        View view = View.inflate(this, R.layout.dialog_order_price_detail, null);
        LinearLayout ll_main_room = (LinearLayout) view.findViewById(R.id.ll_main_room);
        TextView tv_room_price = (TextView) view.findViewById(R.id.tv_room_price);
        TextView tv_breadfast = (TextView) view.findViewById(R.id.tv_breadfast);
        TextView tv_total_room_price = (TextView) view.findViewById(R.id.tv_total_room_price);
        LinearLayout ll_main_bed = (LinearLayout) view.findViewById(R.id.ll_main_bed);
        TextView tv_bed_price = (TextView) view.findViewById(R.id.tv_bed_price);
        TextView tv_total_bed_price = (TextView) view.findViewById(R.id.tv_total_bed_price);
        LinearLayout ll_main_breadfast = (LinearLayout) view.findViewById(R.id.ll_main_breadfast);
        TextView tv_breadfast_price = (TextView) view.findViewById(R.id.tv_breadfast_price);
        TextView tv_total_breadfast_price = (TextView) view.findViewById(R.id.tv_total_breadfast_price);
        TextView tv_total_price = (TextView) view.findViewById(R.id.tv_total_price);

        // These rows show the room's working-day rate and breakfast text, while the sums below
        // come from the chosen nights.
        tv_room_price.setText("￥" + mHotelRoomDetail.getWork_day_price() + "/晚");
        tv_breadfast.setText(breakfastString(mHotelRoomDetail.getFree_breakfast_count()));
        tv_total_room_price.setText("￥" + calculateRoomPriceTotoal());
        if ("01".equals(mHotelRoomDetail.getCan_add_bed_flag())) {//可以加床
            ll_main_bed.setVisibility(View.VISIBLE);
            tv_bed_price.setText("￥" + mHotelRoomDetail.getAdd_bed_price() + "/张/晚");
            // The bed row shows unit price and bed-night count, so a price of 120 with 6
            // bed-nights reads "￥120X6". It is not multiplied out.
            tv_total_bed_price.setText("￥" + mHotelRoomDetail.getAdd_bed_price() + "X" + calculateAddBedNumTotoal());
        }
        if (StringUtils.isNotNull(mHotelRoomDetail.getAdd_bed_breakfast_price())) {//可以加早餐
            ll_main_breadfast.setVisibility(View.VISIBLE);
            tv_breadfast_price.setText("￥" + mHotelRoomDetail.getAdd_bed_breakfast_price() + "/人");
            tv_total_breadfast_price.setText("￥" + mHotelRoomDetail.getAdd_bed_breakfast_price() + "X" + calculateAddBedBreakfastNumTotoal());
        }
        // The grand total is the same figure as the order total on screen.
        tv_total_price.setText("￥" + calculateTotolPrice());
        DialogTools.showNoOperationDialog(this, view);
    }

    /**
     * 显示用户协议Dialog
     */
    private void showUserAgreement() {
        // The dialog is built once, on first use, and reused afterwards, so the WebView setup
        // below runs only once per activity.
        if (userAgreementDialog == null) {
            userAgreementDialog = new Dialog(this, R.style.dialog_no_background);
            View view = View.inflate(this, R.layout.dialog_user_agreement, null);
            ImageButton ib_close_user_agreement = (ImageButton) view.findViewById(R.id.ib_close_user_agreement);
            ib_close_user_agreement.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (userAgreementDialog != null && userAgreementDialog.isShowing()) {
                        userAgreementDialog.dismiss();
                    }
                }
            });
            WebView webView = (WebView) view.findViewById(R.id.wv_user_agreement);
            // Downloads are passed to an outside app through a VIEW intent, not handled in the
            // dialog.
            webView.setDownloadListener(new DownloadListener() {
                @Override
                public void onDownloadStart(String url, String userAgent, String contentDisposition,
                                            String mimetype, long contentLength) {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                }
            });
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    if (url.startsWith("tel:")) {
                        Intent intent = new Intent(Intent.ACTION_DIAL,
                                Uri.parse(url));
                        startActivity(intent);
                    } else {
                        view.loadUrl(url);
                    }
                    return true;
                }
            });
            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int progress) {
                }
            });
            // Several settings are set twice, and the later call wins: the wide viewport ends up
            // off and scrollbar fading ends up on.
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setLoadWithOverviewMode(true);
            webView.getSettings().setUseWideViewPort(true);

            webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
            webView.setScrollbarFadingEnabled(false);

            webView.getSettings().setBuiltInZoomControls(false);
            webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
            webView.getSettings().setDatabaseEnabled(true);

            // File-URL cross access is turned off only where the API exists, from Jelly Bean on.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
                webView.getSettings().setAllowFileAccessFromFileURLs(false);
            }

            webView.getSettings().setAppCacheEnabled(true);
            WebSettings ws = webView.getSettings();
            webView.getSettings().getLayoutAlgorithm();
            ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);

            webView.getSettings().setLoadWithOverviewMode(true);
            webView.getSettings().setUseWideViewPort(false);

            webView.setSoundEffectsEnabled(true);
            webView.setHorizontalFadingEdgeEnabled(false);
            webView.setKeepScreenOn(true);
            webView.setScrollbarFadingEnabled(true);
            webView.setVerticalFadingEdgeEnabled(false);
            webView.loadUrl("http://app.example/agreements.jsp");
            userAgreementDialog.setContentView(view);
            userAgreementDialog.setCancelable(true);
            // The dialog window is stretched to the full screen width and height reported by
            // ScreenInfo.
            WindowManager.LayoutParams lp = userAgreementDialog.getWindow().getAttributes();
            ScreenInfo screenInfo = new ScreenInfo(this);
            lp.width = screenInfo.getWidth();
            lp.height = screenInfo.getHeight();
            userAgreementDialog.getWindow().setAttributes(lp);
        }

        // Reopening a dialog that is already showing is skipped.
        if (userAgreementDialog != null && !userAgreementDialog.isShowing())
            userAgreementDialog.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_room_sub:
                // The count stops at 0. The total is recomputed from the rows, so stepping the
                // count does not change the price.
                if (reserveRoomNum > 0) {
                    reserveRoomNum--;
                    tvReserveRoomAmount.setText(reserveRoomNum + "");
                    tvOrderPrice.setText("￥" + calculateTotolPrice());
                }
                break;
            case R.id.iv_room_add:
                // There is no upper bound here. The remaining-room and count checks at submit
                // bound it.
                reserveRoomNum++;
                tvReserveRoomAmount.setText(reserveRoomNum + "");
                tvOrderPrice.setText("￥" + calculateTotolPrice());
                break;
            case R.id.iv_add_person: //添加入住人
                // The picker gets the current selection and returns the full new selection under
                // the same key.
                Intent intent = new Intent(this, SelectPersonForCheckInActivity.class);
                intent.putParcelableArrayListExtra("selectPersons", alwaysPersonList);
                startActivityForResult(intent, REQUEST_CODE_SELE_PERSON);
                break;
            case R.id.ll_order_total:
                showPriceDetail();
                break;
            case R.id.ll_user_agreement:
                unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                showUserAgreement();
                break;
            case R.id.tv_submit_order: //提交订单
                reqSaveOrder();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result of RESULT_OK changes anything, so a cancelled picker leaves the rows
        // unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_SELE_PERSON:
                    // The reply replaces the whole selection. The rows are then reconciled against
                    // it before the view is redrawn.
                    ArrayList<AlwaysPersonVO> alwaysPersonVOs = data.getParcelableArrayListExtra("selectPersons");
                    alwaysPersonList.clear();
                    alwaysPersonList.addAll(alwaysPersonVOs);
                    updateRoomerAdapterData(alwaysPersonVOs);
                    updateDataToView();
                    break;
            }
        }
    }


    /**
     * Draws one row per CheckinPersonInfo, with the guest, the dates and the extra bed and
     * breakfast steppers.
     */
    private class CheckinPeopleAdapter extends CommonAdapter<CheckinPersonInfo> {
        public CheckinPeopleAdapter(Context context, List<CheckinPersonInfo> datas) {
            super(context, R.layout.list_hotelroom_checkin_info, datas);
        }

        @Override
        protected void convert(ViewHolder holder, final CheckinPersonInfo checkinPersonInfo, int position) {
            holder.setText(R.id.tv_checkin_name, checkinPersonInfo.getCheckinPerson().getName());
            holder.setText(R.id.tv_checkin_idcard, checkinPersonInfo.getCheckinPerson().getCard_id());
            holder.setText(R.id.tv_checkin_idcard_type, TypeUtil.cardType(checkinPersonInfo.getCheckinPerson().getCard_type()));
            // Tapping any row's dates opens a single calendar, and confirming it applies the range
            // to every row.
            holder.getView(R.id.ll_checkin_date).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showCalendarDialog(UpdateHotelOrderActivity.this);
                }
            });
            // The stored night count is shown as text, not recomputed from the dates.
            holder.setText(R.id.tv_checkin_date, checkinPersonInfo.getStartDate() + "至" + checkinPersonInfo.getEndDate());
            holder.setText(R.id.tv_checkin_days, checkinPersonInfo.getDuring() + "晚");

            LinearLayout ll_jiachuang = holder.getView(R.id.ll_jiachuang);
            TextView tv_jiachuang_price = holder.getView(R.id.tv_jiachuang_price);
            ImageView iv_jiachuang_sub = holder.getView(R.id.iv_jiachuang_sub);
            ImageView iv_jiachuang_add = holder.getView(R.id.iv_jiachuang_add);
            LinearLayout ll_zaocan = holder.getView(R.id.ll_zaocan);
            TextView tv_zaocan_per_price = holder.getView(R.id.tv_zaocan_per_price);
            ImageView iv_zaocan_sub = holder.getView(R.id.iv_zaocan_sub);
            ImageView iv_zaocan_add = holder.getView(R.id.iv_zaocan_add);
            // Hidden sections keep their old listeners, but they cannot be tapped while gone.
            if (checkinPersonInfo.isCanJiachuang()) {
                ll_jiachuang.setVisibility(View.VISIBLE);
                tv_jiachuang_price.setText("(￥" + checkinPersonInfo.getJiachuangPrice() + "/张/夜)");
                holder.setText(R.id.tv_jiachuang_amount, checkinPersonInfo.getJiachuangNum() + "");
                iv_jiachuang_sub.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The counts never go below 0. Adding has no cap.
                        if (checkinPersonInfo.getJiachuangNum() > 0) {
                            checkinPersonInfo.setJiachuangNum(checkinPersonInfo.getJiachuangNum() - 1);
                            updateDataToView();
                        }
                    }
                });
                iv_jiachuang_add.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        checkinPersonInfo.setJiachuangNum(checkinPersonInfo.getJiachuangNum() + 1);
                        updateDataToView();
                    }
                });
            } else {
                ll_jiachuang.setVisibility(View.GONE);
            }
            if (checkinPersonInfo.isCanZaocan()) {
                ll_zaocan.setVisibility(View.VISIBLE);
                tv_zaocan_per_price.setText("(￥" + checkinPersonInfo.getZaocanPrice() + "/份)");
                holder.setText(R.id.tv_zaocan_amount, checkinPersonInfo.getZaocanNum() + "");
                iv_zaocan_sub.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (checkinPersonInfo.getZaocanNum() > 0) {
                            checkinPersonInfo.setZaocanNum(checkinPersonInfo.getZaocanNum() - 1);
                            updateDataToView();
                        }
                    }
                });
                iv_zaocan_add.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        checkinPersonInfo.setZaocanNum(checkinPersonInfo.getZaocanNum() + 1);
                        updateDataToView();
                    }
                });
            } else {
                ll_zaocan.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Holds one room's booking state: guest, yyyy-MM-dd check-in and checkout, night count, and
     * the optional extra bed and breakfast with price and count.
     */
    private class CheckinPersonInfo {
        private AlwaysPersonVO checkinPerson;//入住人信息
        /**
         * The first night. endDate is the checkout day, which is not a night.
         */
        private String startDate;
        private String endDate;
        /**
         * The night count as text, set apart from the dates. Pricing counts the nights from the
         * dates instead.
         */
        private String during;
        //加床信息
        private boolean canJiachuang;
        /**
         * A unit price as decimal text, per bed per night. Null or empty counts as 0 in the
         * totals.
         */
        private String jiachuangPrice;
        private int jiachuangNum;//选择加床数
        //早餐信息
        private boolean canZaocan;
        private String zaocanPrice;//单次价格
        private int zaocanNum;//选择次数

        /**
         * Leaves every field at its Java default: no extras, counts 0, and null texts.
         */
        public CheckinPersonInfo() {
        }

        /**
         * Sets guest and dates, with both extras off and no prices or counts.
         */
        public CheckinPersonInfo(AlwaysPersonVO checkinPerson, String startDate, String endDate, String during) {
            this.checkinPerson = checkinPerson;
            this.startDate = startDate;
            this.endDate = endDate;
            this.during = during;
            this.canJiachuang = false;
            this.jiachuangPrice = null;
            this.jiachuangNum = 0;
            this.canZaocan = false;
            this.zaocanPrice = null;
            this.zaocanNum = 0;
        }


        /**
         * Sets every field at once. loadDataToView uses it to rebuild rows from the old order.
         */
        public CheckinPersonInfo(AlwaysPersonVO checkinPerson, String startDate, String endDate, String during,
                                 boolean canJiachuang, String jiachuangPrice, int jiachuangNum, boolean canZaocan, String zaocanPrice, int zaocanNum) {
            this.checkinPerson = checkinPerson;
            this.startDate = startDate;
            this.endDate = endDate;
            this.during = during;
            this.canJiachuang = canJiachuang;
            this.jiachuangPrice = jiachuangPrice;
            this.jiachuangNum = jiachuangNum;
            this.canZaocan = canZaocan;
            this.zaocanPrice = zaocanPrice;
            this.zaocanNum = zaocanNum;
        }

        public AlwaysPersonVO getCheckinPerson() {
            return checkinPerson;
        }

        public void setCheckinPerson(AlwaysPersonVO checkinPerson) {
            this.checkinPerson = checkinPerson;
        }

        public String getStartDate() {
            return startDate;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }

        public String getEndDate() {
            return endDate;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public String getDuring() {
            return during;
        }

        public void setDuring(String during) {
            this.during = during;
        }

        public boolean isCanJiachuang() {
            return canJiachuang;
        }

        public void setCanJiachuang(boolean canJiachuang) {
            this.canJiachuang = canJiachuang;
        }

        public String getJiachuangPrice() {
            return jiachuangPrice;
        }

        public void setJiachuangPrice(String jiachuangPrice) {
            this.jiachuangPrice = jiachuangPrice;
        }

        public int getJiachuangNum() {
            return jiachuangNum;
        }

        public void setJiachuangNum(int jiachuangNum) {
            this.jiachuangNum = jiachuangNum;
        }

        public boolean isCanZaocan() {
            return canZaocan;
        }

        public void setCanZaocan(boolean canZaocan) {
            this.canZaocan = canZaocan;
        }

        public String getZaocanPrice() {
            return zaocanPrice;
        }

        public void setZaocanPrice(String zaocanPrice) {
            this.zaocanPrice = zaocanPrice;
        }

        public int getZaocanNum() {
            return zaocanNum;
        }

        public void setZaocanNum(int zaocanNum) {
            this.zaocanNum = zaocanNum;
        }
    }

    /**
     * 早餐相关
     */
    private String breakfastString(String count) {
        // Empty or null text means no breakfast. Otherwise the decoded count picks the label: 0
        // means none, 2 means double, and any other number, such as 1 or 3, means breakfast
        // included. Text that cannot be parsed becomes 0, so "abc" also reads as no breakfast.
        String s;
        if (StringUtils.isNull(count)) {
            s = "不含早";
        } else {
            int countValue = 0;
            try {
                countValue = Integer.decode(count);
            } catch (Exception e) {
            }
            switch (countValue) {
                case 0:
                    s = "不含早";
                    break;
                case 2:
                    s = "含双早";
                    break;
                default:
                    s = "含早餐";
                    break;
            }
        }
        return s;
    }

    /**
     * 安全类型转换
     */
    private double strToDoubleDecode(String str) {
        // Parses a decimal and returns 0.0 when the text is not a number.
        double result = 0.0;
        try {
            result = Double.parseDouble(str);
        } catch (NumberFormatException e) {
        }
        return result;
    }

    /**
     * One yyyy-MM-dd formatter, made lazily on first use and shared by both fmortDate overloads.
     */
    private static SimpleDateFormat formatter;

    /**
     * Formats a Date as yyyy-MM-dd, the key form used in mRoomPrice.
     */
    public static String fmortDate(Date date) {
        if (formatter == null) formatter = new SimpleDateFormat("yyyy-MM-dd");
        return formatter.format(date);
    }

    /**
     * Any parse failure gives null, so callers must check the result before use.
     */
    public static Date fmortDate(String date) {
        if (formatter == null) formatter = new SimpleDateFormat("yyyy-MM-dd");
        Date date1 = null;
        try {
            date1 = formatter.parse(date);
        } catch (Exception e) {

        }

        return date1;
    }

    /**
     * 列出两个日期之间的每一天（含开始日期，不含结束日期）
     *
     * @param start yyyy-MM-dd
     * @param end   yyyy-MM-dd
     */
    private List<String> getDuringDays(String start, String end) {
        // Lists the nights from start up to but not including end, as yyyy-MM-dd. Day 1 to day 3
        // of a month gives days 1 and 2. Equal dates, a start after the end, or text that cannot
        // be parsed give an empty list.
        List<String> result = new ArrayList<>();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();

        Date startDate;
        Date endDate;
        try {
            startDate = format.parse(start);
            endDate = format.parse(end);
        } catch (ParseException e) {
            e.printStackTrace();
            return result;
        }
        // The start is added only when it is before the end, so a zero-night range stays empty.
        if (startDate.getTime() < endDate.getTime()) {//开始日期小于结束日期
            result.add(start);
        }
        calendar.setTime(startDate);
        while (true) {
            // The loop steps one calendar day at a time and stops at the first day that is not
            // before the end, so the end day is never added.
            calendar.add(Calendar.DAY_OF_MONTH, 1);
            if (calendar.getTime().getTime() < endDate.getTime()) {//结束日期之前的天数
                result.add(format.format(calendar.getTime()));
            } else {
                break;
            }
        }
        return result;
    }

    /**
     * Multiplies two decimal strings exactly with BigDecimal and rounds half-up to 2 places. For
     * example, "19.995" × "1" gives 20.0. Both strings must be numeric, or BigDecimal throws
     * NumberFormatException.
     */
    private double multiply(String num1, String num2) {
        BigDecimal mult = new BigDecimal(num1);  //精度计算
        return mult.multiply(new BigDecimal(num2)).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * Opens a range picker bounded by today and the last priced night, with days marked by price
     * and state. Confirming re-checks the chosen nights with the submit rules and then gives every
     * row the new dates. Without price data nothing opens.
     */
    public void showCalendarDialog(Context context) {
        Date maxDate = new Date();
        if (mHotelRoomDetail == null || mHotelRoomDetail.getPrice() == null) {
            return;
        }
        List<PriceBean> priceList = mHotelRoomDetail.getPrice();
        // The upper bound is the latest readable price date. If no date is later than now, the
        // bound stays at now.
        for (PriceBean priceBean : priceList) {
            Date time = fmortDate(priceBean.getDate());
            if (time != null && time.getTime() > maxDate.getTime()) {
                maxDate = time;
            }
        }
        final Calendar maxTime = Calendar.getInstance();
        maxTime.setTime(maxDate);
        final Calendar minTime = Calendar.getInstance();
        minTime.setTime(new Date());
        View view = View.inflate(this, R.layout.dialog_calendar_sele_date, null);
        // Clearing the old range keeps a previous opening's choice from being confirmed by
        // mistake.
        selectDays = null;
        view.findViewById(R.id.ib_dismiss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        view.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing happens until a range is picked. A start without an end asks for the
                // checkout day.
                if (selectDays != null) {
                    if (selectDays.getFirst() != null) {
                        if (selectDays.getLast() != null) {
                            Date checkinTimeOld = null; //老的预定时间
                            Date checkoutTimeOld = null;
                            if (hotelOrderDetail.getRooms() != null && !hotelOrderDetail.getRooms().isEmpty()) {
                                checkinTimeOld = DateUtils.getDateFromYYYYMMDD(hotelOrderDetail.getRooms().get(0).getCheckin_time());
                                checkoutTimeOld = DateUtils.getDateFromYYYYMMDD(hotelOrderDetail.getRooms().get(0).getCheckout_time());
                            }
                            // The nights of the picked range are checked in order, and the first
                            // failure stops the confirm and keeps the dialog open.
                            List<String> duringDays = getDuringDays(DateUtils.getYYYYMMDD(selectDays.getFirst().getDate().getTime()),
                                    DateUtils.getYYYYMMDD(selectDays.getLast().getDate().getTime()));
                            for (String date : duringDays) {
                                PriceBean price = mRoomPrice.get(date);
                                // A night without a price entry cannot be chosen at all.
                                if (price == null) {
                                    showErrorDialog(date + "当天没有查询到价格信息");
                                    return;
                                }
                                if (!date.equals(DateUtils.getYYYYMMDD(selectDays.getLast().getDate().getTime()))) {//退房日不校验
                                    if (price.getDate() == null || !price.getDate().equals(date)) {//剔除没有获取到数据的
                                        continue;
                                    }
                                    if (!"01".equals(price.getEnable())) {
                                        showErrorDialog(date + "当天的房间不可预订");
                                        return;
                                    }
                                    // Here the old-range exemption applies only when both old
                                    // dates can be read. Otherwise every enabled night needs a
                                    // free room.
                                    if (checkinTimeOld != null && checkoutTimeOld != null) { //原订单日期存在
                                        if (DateUtils.getDateFromYYYYMMDD(date).getTime() >= checkinTimeOld.getTime() &&
                                                DateUtils.getDateFromYYYYMMDD(date).getTime() < checkoutTimeOld.getTime()) {//在原订单日期内
                                            continue;
                                        }
                                    }
                                    if (price.getAvailable_count() > 0) { //在原订单日期外，可以预订
                                        continue;
                                    } else {
                                        showErrorDialog(date + "当天已满房");
                                        return;
                                    }
                                }
                            }
                            // Every row gets the same dates and night count, so rows cannot hold
                            // different ranges after a confirm.
                            for (CheckinPersonInfo info : checkinPersonInfoList) {
                                info.setStartDate(DateUtils.getYYYYMMDD(selectDays.getFirst().getDate().getTime()));
                                info.setEndDate(DateUtils.getYYYYMMDD(selectDays.getLast().getDate().getTime()));
                                info.setDuring(DateUtils.daysBetween(selectDays.getLast().getDate(), selectDays.getFirst().getDate()) + "");
                            }
                            updateDataToView();
                            // The rows are updated and repriced first, and only then is the dialog
                            // closed.
                            dialog.cancel();
                        } else {
                            showErrorDialog("请选择退房日期");
                        }
                    } else {
                        showErrorDialog("请选择入住日期");
                    }
                }
            }
        });
        DayPickerView dayPickerView = (DayPickerView) view.findViewById(R.id.pickerView);
        dayPickerView.setController(new DatePickerController() {
            @Override
            public int getMaxYear() {
                return maxTime.get(Calendar.YEAR);
            }

            @Override
            public int getMaxMonth() {
                return maxTime.get(Calendar.MONTH);
            }

            @Override
            public int getMaxDAy() {
                return maxTime.get(Calendar.DAY_OF_MONTH);
            }

            @Override
            public int getMinYear() {
                return minTime.get(Calendar.YEAR);
            }

            @Override
            public int getMinMonth() {
                return minTime.get(Calendar.MONTH);
            }

            @Override
            public int getMinDAy() {
                return minTime.get(Calendar.DAY_OF_MONTH);
            }

            @Override
            public void onDayOfMonthSelected(int year, int month, int day) {
                Log.e("UpdateHotelOrder", year + "-" + month + "-" + day);
            }


            @Override
            public void onDateRangeSelected(SimpleMonthAdapter.SelectedDays<SimpleMonthAdapter.CalendarDay> selectedDays) {
                selectDays = selectedDays;
            }

            @Override
            public boolean isPrice() {
                return true;
            }

            @Override
            public Integer getImageResources(final Date time) {
                String s = fmortDate(time);
                final Calendar calendar = Calendar.getInstance();
                calendar.setTime(time);
                calendar.add(Calendar.DAY_OF_MONTH, 1);
                String nextTime = fmortDate(calendar.getTime());
                // After one day forward the calendar steps back two, which gives the previous day.
                calendar.add(Calendar.DAY_OF_MONTH, -2);
                String lastTime = fmortDate(calendar.getTime());
                PriceBean policyModel = mRoomPrice.get(s);
                // Days without a price entry get no mark.
                if (policyModel == null) return null;
                boolean dateIn = false; //是否在原订单日期范围内
                Date checkinTimeOld = null; //老的预定时间
                Date checkoutTimeOld = null;
                if (hotelOrderDetail.getRooms() != null && !hotelOrderDetail.getRooms().isEmpty()) {
                    checkinTimeOld = DateUtils.getDateFromYYYYMMDD(hotelOrderDetail.getRooms().get(0).getCheckin_time());
                    checkoutTimeOld = DateUtils.getDateFromYYYYMMDD(hotelOrderDetail.getRooms().get(0).getCheckout_time());
                }
                // Disabled days are marked gray whatever the old range says.
                if (!"01".equals(policyModel.getEnable())) { //不可预订
                    int drawType = 0;//1左2中3右4单个
                    // If the previous day is also disabled, this day ends a run (3, right). If the
                    // next day is disabled too, it sits inside the run (2, middle).
                    if (mRoomPrice.containsKey(lastTime)) {
                        if (!"01".equals(mRoomPrice.get(lastTime).getEnable())) {
                            drawType = 3;
                            //检测下一天
                            if (mRoomPrice.containsKey(nextTime)) {
                                PriceBean bean = mRoomPrice.get(nextTime);
                                if (bean != null && !"01".equals(bean.getEnable())) {//后一天也不可订
                                    drawType = 2;
                                }
                            }
                        } else {
                            // If the previous day is bookable, a disabled next day makes this the
                            // start of a run (1, left). Otherwise it stands alone (4, single).
                            if (mRoomPrice.containsKey(nextTime)) {
                                if (!"01".equals(mRoomPrice.get(nextTime).getEnable())) {//前一天可订，后一天不可订
                                    drawType = 1;
                                } else {
                                    drawType = 4;
                                }
                            } else {
                                drawType = 4;
                            }
                        }

                    } else {
                        //检测下一天
                        if (mRoomPrice.containsKey(nextTime)) {//没有前一天，只需要检验后一天
                            PriceBean bean = mRoomPrice.get(nextTime);
                            if (bean == null || "01".equals(bean.getEnable())) {//没有下一天，或者下一天可订
                                drawType = 4;
                            } else {
                                drawType = 1;
                            }
                        } else {
                            drawType = 4;
                        }
                    }
                    // drawType 1 to 4 maps to array index 0 to 3, in the order left, middle,
                    // right, single.
                    return grayImgs[drawType - 1];
                }
                // Days on or after the old check-in and before the old checkout are never marked
                // full, since the order already holds them.
                if (checkinTimeOld != null && checkoutTimeOld != null) {
                    if (time.getTime() >= checkinTimeOld.getTime() && time.getTime() < checkoutTimeOld.getTime()) {//在原订单日期内
                        dateIn = true;
                    }
                }
                // Full days outside the old range get red segments, picked by the same neighbour
                // rules, using available count instead of the enable flag.
                if (!dateIn && policyModel.getAvailable_count() <= 0) {//不在日期内，并且不能预定
                    int drawType = 0;//1左2中3右4单个
                    if (mRoomPrice.containsKey(lastTime)) {
                        if (mRoomPrice.get(lastTime).getAvailable_count() <= 0) {
                            drawType = 3;
                            //检测下一天
                            if (mRoomPrice.containsKey(nextTime)) {
                                PriceBean bean = mRoomPrice.get(nextTime);
                                if (bean.getAvailable_count() <= 0) {//后一天也已满房
                                    drawType = 2;
                                }
                            }
                        } else {
                            if (mRoomPrice.containsKey(nextTime)) {
                                if (mRoomPrice.get(nextTime).getAvailable_count() <= 0) {//前一天可订，后一天已满房
                                    drawType = 1;
                                } else {
                                    drawType = 4;
                                }
                            } else {
                                drawType = 4;
                            }
                        }
                    } else {
                        //检测下一天
                        if (mRoomPrice.containsKey(nextTime)) {//没有前一天，只需要检验后一天
                            PriceBean bean = mRoomPrice.get(nextTime);
                            if (bean.getAvailable_count() <= 0) {
                                drawType = 1;
                            } else {
                                drawType = 4;
                            }
                        } else {
                            drawType = 4;
                        }
                    }
                    return redImgs[drawType - 1];
                }
                // Bookable days get no background.
                return null;
            }


            @Override
            public String getPrice(Date time) {
                // The label is the night's price with a ¥ sign, or empty for days without a price
                // entry.
                String yyyymmdd = fmortDate(time);
                return mRoomPrice.containsKey(yyyymmdd) ? "￥" + mRoomPrice.get(yyyymmdd).getPrice() : "";
            }

            @Override
            public int[] getSelectResources() {
                // The chosen range is drawn with the blue segment set, in the same left, middle,
                // right, single order.
                return blueImgs;
            }
        });
        // The picker opens on the first row's dates. If building those days throws
        // NullPointerException, it opens with no range preselected.
        if (checkinPersonInfoList != null && !checkinPersonInfoList.isEmpty()) {
            try {
                dayPickerView.setSelectedDayselectedDay(new SimpleMonthAdapter.CalendarDay(DateUtils.getDateFromYYYYMMDD(checkinPersonInfoList.get(0).getStartDate()).getTime()),
                        new SimpleMonthAdapter.CalendarDay(DateUtils.getDateFromYYYYMMDD(checkinPersonInfoList.get(0).getEndDate()).getTime()));
            } catch (NullPointerException e) {
            }
        }

        // A new full-screen dialog is made on each open and stored in the field, so the confirm
        // and dismiss handlers close this instance.
        dialog = new Dialog(this, R.style.dialog_no_background);
        dialog.setContentView(view);
        dialog.setCancelable(true);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        ScreenInfo screenInfo = new ScreenInfo(this);
        lp.width = screenInfo.getWidth();
        lp.height = screenInfo.getHeight();
        dialog.getWindow().setAttributes(lp);
        dialog.show();
    }

    /**
     * 灰色
     */
    private int[] grayImgs = new int[]{
            R.drawable.time_gray_left,//第一天
            R.drawable.time_gray_middle,//中间
            R.drawable.time_gray_right,//退房日
            R.drawable.time_gray_single,//单个日期
    };

    /**
     * 绿色
     */
    private int[] greenImgs = new int[]{
            R.drawable.time_green_left,//第一天
            R.drawable.time_green_middle,//中间
            R.drawable.time_green_right,//退房日
            R.drawable.time_green_single,//单个日期
    };
    /**
     * 红色
     */
    private int[] redImgs = new int[]{
            R.drawable.time_red_left,//第一天
            R.drawable.time_red_middle,//中间
            R.drawable.time_red_right,//退房日
            R.drawable.time_red_single,//单个日期
    };

    /**
     * Drawables for a selected range, indexed 0 to 3 as first day, middle, checkout day and single
     * day.
     */
    private int[] blueImgs = new int[]{
            R.drawable.circle_left,//第一天
            R.drawable.middle,//中间
            R.drawable.circle_right,//退房日
            R.drawable.ic_choose_one,//单个日期
    };
}
