/*
 * Lets a user confirm and submit a hotel room order. onCreate reads the hotel and room details
 * from the intent, indexes the room's daily price entries by date into mRoomPrice, and fills the
 * screen. Guests come back from SelectPersonForCheckInActivity and become CheckinPersonInfo rows,
 * each with its own stay dates and its own extra-bed and breakfast counts. Every change to dates,
 * guests or counts goes through updateDataToView, which copies the page-level stay range onto
 * every guest and recomputes the total from the guest list and mRoomPrice. reqSaveOrder checks the
 * contact phone, the guest count and per-night availability before posting a SaveOrderBean over
 * RxJava, while a calendar dialog whose picker colours each day from mRoomPrice chooses the stay
 * range.
 */
package com.talnefen.one.android.activity.order.hotel;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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

import com.talnefen.one.android.KeysApplication;
import com.talnefen.one.android.R;
import com.talnefen.one.android.activity.BaseRXAndroidActivity;
import com.talnefen.one.android.activity.LoginActivity;
import com.talnefen.one.android.activity.MainTabActivity;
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
import com.talnefen.one.android.network.requestbean.landlord.PriceBean;
import com.talnefen.one.android.network.requestbean.roomer.SaveOrderBean;
import com.talnefen.one.android.network.responsebean.FindHotelDetailBean;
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
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Handles its own clicks through onClick; the stay range fields, the guest list and selectDays are
 * shared between the page, the guest rows and the calendar dialog.
 */
public class HotelOrderConfirmActivity extends BaseRXAndroidActivity implements View.OnClickListener {
    /**
     * Extra keys for the two Parcelable details; onCreate finishes at once if either is missing.
     */
    public static final String INTENT_HOTEL_ROOM_DETAIL = "INTENT_HOTEL_ROOM_DETAIL";
    public static final String INTENT_HOTEL_DETAIL = "INTENT_HOTEL_DETAIL";
    /**
     * Request code matched in onActivityResult to pick up the chosen guests.
     */
    private final int REQUEST_CODE_SELE_PERSON = 213;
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
    @BindView(R.id.ll_date_select)
    LinearLayout llDateSelect;
    @BindView(R.id.image_date_select)
    ImageView imageDateSelect;
    @BindView(R.id.tv_room_date_range)
    TextView tvRoomDateRange;
    @BindView(R.id.tv_room_total_day)
    TextView tvRoomTotalDay;
    @BindView(R.id.iv_room_sub)
    ImageButton ivRoomSub;
    @BindView(R.id.tv_reserve_room_amount)
    TextView tvReserveRoomAmount;
    @BindView(R.id.iv_room_add)
    ImageButton ivRoomAdd;
    @BindView(R.id.et_contact_phone)
    EditText etContactPhone;
    @BindView(R.id.iv_add_person)
    ImageButton ivAddPerson;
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
     * Last guest selection as returned by the picker; it is passed back to the picker as the
     * preselection when guests are added again.
     */
    private ArrayList<AlwaysPersonVO> alwaysPersonList;
    /**
     * One entry per guest, and so per booked room; backs the adapter and drives every price and
     * availability calculation.
     */
    private List<CheckinPersonInfo> checkinPersonInfoList;
    private CheckinPeopleAdapter checkinPeopleAdapter;

    private FindHotelDetailBean mHotelDetail;
    private FindHotelRoomDetailBean mHotelRoomDetail;
    /**
     * Daily price entries keyed by their date text. All lookups use yyyy-MM-dd strings, so an
     * entry is found only if its own date has exactly that form; a later entry with the same date
     * replaces an earlier one.
     */
    private LinkedHashMap<String, PriceBean> mRoomPrice;

    /**
     * Calendar dialog, rebuilt on each showCalendarDialog call; the confirm handler cancels
     * whichever one is current.
     */
    private Dialog dialog;
    private Dialog userAgreementDialog;
    /**
     * Page-level stay range as yyyy-MM-dd text; updateDataToView copies it onto every guest.
     */
    private String startDate;
    private String endDate;
    /**
     * Number of nights as text, shown with the 晚 suffix.
     */
    private String during;
    /**
     * Starts at 0; the +/- buttons change it on their own, while updateDataToView resets it to the
     * guest count, and reqSaveOrder refuses an order where the two differ.
     */
    private int reserveRoomNum = 0; // 预订房间数量

    /**
     * Gray segments for days the picker marks as not enabled, indexed by drawType - 1: left end,
     * middle, right end, single day.
     */
    private int[] grayImgs = new int[]{R.drawable.time_gray_left,
            R.drawable.time_gray_middle,
            R.drawable.time_gray_right,
            R.drawable.time_gray_single};
    private int[] greenImgs = new int[]{R.drawable.time_green_left,
            R.drawable.time_green_middle,
            R.drawable.time_green_right,
            R.drawable.time_green_single};
    /**
     * Red segments in the same order, for enabled days with no rooms left.
     */
    private int[] redImgs = new int[]{R.drawable.time_red_left,
            R.drawable.time_red_middle,
            R.drawable.time_red_right,
            R.drawable.time_red_single};
    /**
     * Segments the picker uses to draw the selected range, returned by getSelectResources.
     */
    private int[] blueImgs = new int[]{R.drawable.circle_left,
            R.drawable.middle,
            R.drawable.circle_right,
            R.drawable.ic_choose_one};
    /**
     * Range shown in the calendar: seeded before each dialog opens, replaced by the picker's own
     * object when a range is selected, and read when the dialog is confirmed.
     */
    private SimpleMonthAdapter.SelectedDays<SimpleMonthAdapter.CalendarDay> selectDays = new SimpleMonthAdapter.SelectedDays<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotel_order_confirm);
        ButterKnife.bind(this);

        mHotelDetail = getIntent().getParcelableExtra(INTENT_HOTEL_DETAIL);
        mHotelRoomDetail = getIntent().getParcelableExtra(INTENT_HOTEL_ROOM_DETAIL);

        // Every later step needs both details, so the screen closes instead of showing partial
        // data.
        if (mHotelDetail == null || mHotelRoomDetail == null) {
            finish();
            return;
        }

        // Built before any price is computed; insertion follows the order of the room's price
        // list.
        mRoomPrice = new LinkedHashMap<>();
        for (PriceBean price : mHotelRoomDetail.getPrice()) {
            mRoomPrice.put(price.getDate(), price);
        }

        // initRoomerList must run before loadDataToView, because calculateTotolPrice iterates
        // checkinPersonInfoList and would fail on a null list.
        initTitle();
        initRoomerList();
        initClick();

        loadDataToView();

    }

    private void initTitle() {
        initBack();
        setTitle("订单确认");
        // The header's right-hand text opens the customer service contact through contact.
        setRightText("联系客服").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                contact(HotelOrderConfirmActivity.this, "4000000000");
            }
        });
    }

    private void initRoomerList() {
        alwaysPersonList = new ArrayList<>();
        checkinPersonInfoList = new ArrayList<>();
        checkinPeopleAdapter = new CheckinPeopleAdapter(this, checkinPersonInfoList);
        rvRoomers.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Rows are stacked vertically with dividers; the adapter holds the same list object that
        // later code mutates, so notifyDataSetChanged is enough to refresh it.
        rvRoomers.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        rvRoomers.setAdapter(checkinPeopleAdapter);
    }

    private void initClick() {
        // For hotel type 01 the page-level range cannot be changed: no listener is set and the
        // arrow icon is hidden, though its space stays reserved (INVISIBLE).
        if (!"01".equals(mHotelDetail.getType())){
            llDateSelect.setOnClickListener(this);
        }else{
            imageDateSelect.setVisibility(View.INVISIBLE);
        }
        ivRoomSub.setOnClickListener(this);
        ivRoomAdd.setOnClickListener(this);
        ivAddPerson.setOnClickListener(this);
        llOrderTotal.setOnClickListener(this);
        tvSubmitOrder.setOnClickListener(this);
        llUserAgreement.setOnClickListener(this);
    }

    private void loadDataToView() {

        // The range comes from the application-wide selected days when present, otherwise from now
        // to 24 hours later with one night.
        if (KeysApplication.getInstance().getSelectedDays() != null) {
            startDate = DateUtils.getYYYYMMDD(KeysApplication.getInstance().getSelectedDays().getFirst().getDate().getTime());
            endDate = DateUtils.getYYYYMMDD(KeysApplication.getInstance().getSelectedDays().getLast().getDate().getTime());
            during = DateUtils.daysBetween(KeysApplication.getInstance().getSelectedDays().getLast().getDate(), KeysApplication.getInstance().getSelectedDays().getFirst().getDate()) + "";
        } else {
            startDate = DateUtils.getYYYYMMDD((new Date()).getTime());
            endDate = DateUtils.getYYYYMMDD((new Date()).getTime() + 24 * 60 * 60 * 1000);
            during = "1";
        }
        tvRoomDateRange.setText(startDate + "至" + endDate);
        tvRoomTotalDay.setText(during + "晚");

        String userTelePhone = getUserTelephone();
        // Prefills the stored phone and puts the cursor after its last character.
        if (StringUtils.isNotNull(userTelePhone)) {
            etContactPhone.setText(userTelePhone);
            etContactPhone.setSelection(userTelePhone.length());
        }

        if (mHotelDetail != null) {
            tvHotelName.setText(mHotelDetail.getName());
            tvAddress.setText(mHotelDetail.getAddress());
        }

        if (mHotelRoomDetail != null) {
            tvRoomStyle.setText(mHotelRoomDetail.getRoom_type());
            tvRoomPrice.setText("￥" + mHotelRoomDetail.getWork_day_price() + "/晚");
            tvRoomTag.setText(breakfastString(mHotelRoomDetail.getFree_breakfast_count()));
        }

        // Only the first room image is shown; a URL containing http goes to the full-URL loader,
        // anything else to the relative-URL one.
        if (mHotelRoomDetail.getImgs() != null && !mHotelRoomDetail.getImgs().isEmpty()) {
            if (mHotelRoomDetail.getImgs().get(0).getUrl().contains("http")) {
                NetImgUtil.displayImgByFullUrl(this, rivHotel,
                        mHotelRoomDetail.getImgs().get(0).getUrl(),
                        R.drawable.ic_k_one);
            } else {
                NetImgUtil.displayImgByUrl(this, rivHotel,
                        mHotelRoomDetail.getImgs().get(0).getUrl(),
                        R.drawable.ic_k_one);
            }
        }


        // The guest list is still empty here, so this total is 0.0 until guests are added.
        tvOrderPrice.setText("￥" + calculateTotolPrice());
    }

    /**
     * Central refresh after any change of dates, guests or counts; every guest's dates are
     * overwritten with the page-level range, and the room count is reset to the guest count.
     */
    private void updateDataToView() {
        tvRoomDateRange.setText(startDate + "至" + endDate);
        tvRoomTotalDay.setText(during + "晚");

        for (CheckinPersonInfo info : checkinPersonInfoList) {
            info.setStartDate(startDate);
            info.setEndDate(endDate);
            info.setDuring(during + "");
        }

        // Setting the count from the list keeps the room-count check in reqSaveOrder satisfied
        // after every refresh.
        reserveRoomNum = checkinPersonInfoList.size();
        tvReserveRoomAmount.setText(reserveRoomNum + "");

        // Rebinds all rows so their date texts and extra counts match the new state.
        checkinPeopleAdapter.notifyDataSetChanged();

        tvOrderPrice.setText("￥" + calculateTotolPrice());
    }

    /**
     * Validates the order and submits it, stopping at the first failed check with an error dialog.
     * Order of checks: login token (otherwise the login page opens), room count, user id, contact
     * phone, count against guests, each guest's nights, the room's total count, then per-night
     * demand against availability. Only after all of these are the request beans built, one
     * RoomsBean per guest.
     */
    private void reqSaveOrder() {
        String token = getToken();
        if (StringUtils.isNull(token)) {
            LoginActivity.start(this);
            return;
        }

        // Zero rooms is reported as missing guests; a non-zero count without matching guests is
        // caught further down.
        if (reserveRoomNum <= 0) {
            showErrorDialog("请选择入住人");
            return;
        }

        SaveOrderBean saveOrderBean = new SaveOrderBean();
        SaveOrderBean.OrderBean order = new SaveOrderBean.OrderBean();

        List<SaveOrderBean.RoomsBean> rooms = new ArrayList<>();

        String userId = getUserId_2();
        // The user id comes from getUserId_2; without it no order is built.
        if (StringUtils.isNull(userId)) {
            showErrorDialog("未获取到用户ID");
            return;
        }

        order.setUserid(userId);

        String userName = getUserName();
        order.setUser_name(userName);

        String userPhone = etContactPhone.getText().toString();
        if (StringUtils.isNull(userPhone)) {
            showErrorDialog("请填写联系电话");
            return;
        }

        // Format check delegated to CheckUtils.isChinaPhoneLegal; an empty field is caught
        // separately above so it gets its own message.
        if (!CheckUtils.isChinaPhoneLegal(userPhone)) {
            showErrorDialog("请正确填写联系手机");
            return;
        }

        order.setUser_phone(userPhone);

        // Catches a room count changed with the +/- buttons after the last refresh, since
        // updateDataToView makes the two equal.
        if (reserveRoomNum != checkinPersonInfoList.size()) {
            showErrorDialog("预订间数与入住人人数不符");
            return;
        }

        order.setTotal_room_num("" + reserveRoomNum);

        /**
         * 验证每个入住人入住日期的房间是否可以预订
         */
        for (CheckinPersonInfo info : checkinPersonInfoList) {
            // Nights run from check-in up to but not including checkout; a night with no price
            // entry aborts the whole order.
            List<String> duringDays = getDuringDays(info.getStartDate(), info.getEndDate());
            for (String date : duringDays) {
                PriceBean price = mRoomPrice.get(date);

                /**
                 * 当天没有价格信息时
                 */
                if (price == null) {
                    showErrorDialog("验证可否预订房间出错");
                    return;
                }

                /**
                 * 退房当天不校验
                 */
                if (date.equals(info.getEndDate())) {
                    continue;
                }
                // The enable and availability checks apply only when the entry's own date matches
                // the key; enable must be 01 and at least one room must be left.
                if (price.getDate() != null
                        && price.getDate().equals(date)) {

                    /**
                     * 校验每日的房间是否可预订
                     * 当不可预订时提示该日不可预订房间
                     * enable字段：01-启用
                     */
                    if (!"01".equals(price.getEnable())) {
                        showErrorDialog(date + "当天的房间不可预订");
                        return;
                    }
                    /**
                     * 校验每天的房间未被预订完
                     * 可预订数量大于0时可以预订
                     */
                    if (price.getAvailable_count() <= 0) {
                        showErrorDialog(date + "当天已满房");
                        return;
                    }
                }
            }
        }


        /**
         * 验证入住房间总数未超过可预订的房间总数
         */
        String roomNum = mHotelRoomDetail.getRoom_num();
        // A missing total room count is treated as full.
        if (StringUtils.isNull(roomNum)) {
            showErrorDialog("抱歉，该房间已满，请预订其他房间");
            return;
        }
        try {
            // A value MathUtils cannot parse is also reported as full through the catch below;
            // otherwise the guest count may not exceed the room's total.
            int roomNumB = MathUtils.integerValueOf(roomNum);
            if (roomNumB < checkinPersonInfoList.size()) {
                showErrorDialog("预订间数不能大于房间总数量");
                return;
            }
        } catch (Exception e) {
            showErrorDialog("抱歉，该房间已满，请预订其他房间");
            return;
        }


        // Every date that anyone stays must have a price entry and at least as many available
        // rooms as are booked that night.
        Set<Map.Entry<String, Integer>> reserveRoomSet = getReserveRoomNumMap().entrySet();
        for (Map.Entry<String, Integer> entry : reserveRoomSet) {
            PriceBean price = mRoomPrice.get(entry.getKey());

            /**
             * 验证每个预订日期都有价格信息
             */
            if (price == null) {
                showErrorDialog("验证预订房间数量出错");
                return;
            }
            // Example: two guests sharing a night whose available_count is 1 fail here, although
            // each passed the single-room check above.
            if (price.getAvailable_count() < entry.getValue()) {
                showErrorDialog(entry.getKey() + "当天已满房");
                return;
            }
        }

        // The order total is the same figure as on screen: rooms plus every extra for every priced
        // night.
        double totel_room_price = calculateTotolPrice();
        order.setTotal_room_price(totel_room_price + "");
        order.setPay_method_id("01");
        order.setPay_confirmation_flag("1");

        order.setKeys_app_hotel_id(mHotelDetail.getId());

        order.setType("01");
        // Each guest becomes one room with one guest entry; the special requirements text is
        // copied into every room.
        for (CheckinPersonInfo info : checkinPersonInfoList) {
            SaveOrderBean.RoomsBean roomsBean = new SaveOrderBean.RoomsBean();

            // All rooms point to the same room id, taken from the room detail's check_in_zc.
            roomsBean.setKeys_app_room_id(mHotelRoomDetail.getCheck_in_zc().getKeys_app_room_id());
            // The room price covers only this guest's nights without extras; extras travel in the
            // BedsBean.
            roomsBean.setRoom_price(MathUtils.scale2Double(calculateSingleRoomPriceTotoal(info), 1));
            // The value written is the size of the whole guest list, so every room carries the
            // same number.
            roomsBean.setGuest_num(checkinPersonInfoList.size() + ""); // 房间入住人数
            roomsBean.setSpecial_requirements(etCommand.getText().toString()); // 房间特殊要求
            roomsBean.setCheckin_time(info.getStartDate()); // 单间入住日期
            roomsBean.setCheckout_time(info.getEndDate()); // 单间退房日期

            // 房间附加
            List<SaveOrderBean.RoomsBean.BedsBean> bedsBeanList = new ArrayList<>();
            List<SaveOrderBean.RoomsBean.GuestsBean> guestsBeanList = new ArrayList<>();

            // At most one BedsBean per room, holding both extra beds and breakfast when either is
            // offered.
            if (info.isCanJiachuang() || info.isCanZaocan()) {
                SaveOrderBean.RoomsBean.BedsBean bedsBean = new SaveOrderBean.RoomsBean.BedsBean();
                if (info.isCanJiachuang()) {
                    bedsBean.setAdd_bed_num("" + info.getJiachuangNum());
                    bedsBean.setAdd_bed_type_id("BED_01"); // 加床
                    // The total is price × count × nights rounded HALF_UP to 2 places, e.g. "80" ×
                    // "2" for one night = 160.0, as calculateTotolPrice adds the extra for every
                    // priced night.
                    if (StringUtils.isNotNull(info.getJiachuangPrice())) {
                        bedsBean.setPrice(info.getJiachuangPrice()); // 加床价格
                        bedsBean.setTotal_price("" + multiply(info.getJiachuangPrice(), "" + info.getJiachuangNum() * getDuringDays(info.getStartDate(), info.getEndDate()).size()));
                    }

                }

                // canZaocan is set only together with a breakfast price that passed
                // StringUtils.isNotNull, so multiply receives a price here; for example a price of
                // 20, two portions and three nights give 120.0.
                if (info.isCanZaocan()) {
                    bedsBean.setAdd_breakfast_num("" + info.getZaocanNum());
                    bedsBean.setBreakfast_price(info.getZaocanPrice());
                    bedsBean.setBreakfast_total_price("" + multiply(info.getZaocanPrice(), "" + info.getZaocanNum() * getDuringDays(info.getStartDate(), info.getEndDate()).size()));
                }
                bedsBeanList.add(bedsBean);
            }

            SaveOrderBean.RoomsBean.GuestsBean guestsBean = new SaveOrderBean.RoomsBean.GuestsBean();

            // Nationality is fixed; name and identity document come from the selected person.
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
        // The whole request is turned into one string by RequestUtils and sent with the token.
        String pa = RequestUtils.processData(saveOrderBean);
        showProcess("请稍后...");
        // Drops any previous subscription so a repeated tap cannot leave two save requests
        // reporting to this page.
        unsubscribe();
        // The request runs on the io scheduler and results arrive on the main thread, where
        // dialogs can be shown.
        subscription = Network.getKeysApi().saveOrder(token, pa)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseTokenObserver<BaseData>(this) {

                    @Override
                    public void onCompleted() {
                        super.onCompleted();

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base observer handles the error first; the progress dialog is closed
                        // before the message appears.
                        super.onError(e);
                        dismissProcess();
                        showErrorDialog("下单失败:" + e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResp<BaseData> baseResp) {
                        super.onNext(baseResp);
                        dismissProcess();
                        // Errcode 01 is success: once the success dialog closes, the main tab page
                        // opens with redirectFlag orderList and this page finishes. Any other code
                        // only shows the server message.
                        if ("01".equals(baseResp.getErrcode())) {
                            showSuccessDialog(baseResp.getErrmsg(), new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                    Intent intent = new Intent();
                                    intent.putExtra("redirectFlag", "orderList");
                                    MainTabActivity.start(HotelOrderConfirmActivity.this, intent);
                                    finish();
                                }
                            });
                        } else {
                            showErrorDialog(baseResp.getErrmsg(), new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {

                                }
                            });
                        }
                    }
                });
    }

    /**
     * Sums, for each guest and each night of that guest's stay that has an enabled entry of the
     * same date, the room price plus extra-bed price × bed count plus breakfast price × breakfast
     * count. Example: room 200, one bed at 80, two breakfasts at 20, two nights: (200 + 80 + 40) ×
     * 2 = 640.0. Nights without an entry add nothing.
     */
    private double calculateTotolPrice() {
        BigDecimal totalPrice = new BigDecimal("0");

        for (CheckinPersonInfo info : checkinPersonInfoList) {
            List<String> duringDays = getDuringDays(info.getStartDate(), info.getEndDate());
            for (String date : duringDays) {
                PriceBean price = mRoomPrice.get(date);
                // Unpriced nights are skipped here, while reqSaveOrder rejects them.
                if (price == null) continue;

                if ("01".equals(price.getEnable()) && date.equals(price.getDate())) {
                    totalPrice = totalPrice.add(new BigDecimal(price.getPrice()));

                    if (info.isCanJiachuang()) {
                        BigDecimal perCheckin = new BigDecimal("0");
                        // A missing extra price counts as 0, so the count alone adds nothing.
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

        totalPrice.setScale(2, BigDecimal.ROUND_HALF_UP);
        return totalPrice.doubleValue();
    }


    /**
     * Room-only total over all guests for the price detail dialog; each price is parsed as a
     * double first and then rounded HALF_UP to two places.
     */
    private double calculateRoomPriceTotoal() {
        BigDecimal roomPricetotal = new BigDecimal("0");

        for (CheckinPersonInfo info : checkinPersonInfoList) {
            List<String> duringDays = getDuringDays(info.getStartDate(), info.getEndDate());
            for (String date : duringDays) {
                PriceBean price = mRoomPrice.get(date);
                if (price == null) continue;

                if ("01".equals(price.getEnable()) && date.equals(price.getDate())) {
                    roomPricetotal = roomPricetotal.add(new BigDecimal(Double.valueOf(price.getPrice())));
                }
            }
        }

        roomPricetotal = roomPricetotal.setScale(2, BigDecimal.ROUND_HALF_UP);
        return roomPricetotal.doubleValue();
    }

    /**
     * The same room-only sum for a single guest, used as each RoomsBean's price.
     */
    private double calculateSingleRoomPriceTotoal(CheckinPersonInfo info) {
        BigDecimal roomPricetotal = new BigDecimal("0");

        List<String> duringDays = getDuringDays(info.getStartDate(), info.getEndDate());
        for (String date : duringDays) {
            PriceBean price = mRoomPrice.get(date);
            if (price == null) continue;

            if ("01".equals(price.getEnable()) && date.equals(price.getDate())) {
                roomPricetotal = roomPricetotal.add(new BigDecimal(Double.valueOf(price.getPrice())));
            }
        }

        roomPricetotal = roomPricetotal.setScale(2, BigDecimal.ROUND_HALF_UP);
        return roomPricetotal.doubleValue();
    }

    /**
     * Total bed-nights: each guest's bed count once per enabled night, e.g. 2 beds over 3 nights
     * give 6. Returns 0 whenever the room does not allow extra beds, whatever the counts.
     */
    private int calculateAddBedNumTotoal() {
        BigDecimal bedNumTotal = new BigDecimal("0");

        if (!"01".equals(mHotelRoomDetail.getCan_add_bed_flag())) return 0;

        for (CheckinPersonInfo info : checkinPersonInfoList) {
            List<String> duringDays = getDuringDays(info.getStartDate(), info.getEndDate());
            for (String date : duringDays) {
                PriceBean price = mRoomPrice.get(date);
                if (price == null) continue;

                if ("01".equals(price.getEnable()) && date.equals(price.getDate())) {
                    bedNumTotal = bedNumTotal.add(new BigDecimal(Integer.valueOf(info.getJiachuangNum())));
                }
            }
        }

        return bedNumTotal.intValue();
    }

    /**
     * Total breakfast portions across nights, counted the same way as bed-nights; 0 when the room
     * has no breakfast price.
     */
    private int calculateAddBedBreakfastNumTotoal() {
        BigDecimal bedBreakfastNumTotal = new BigDecimal("0");

        if (!StringUtils.isNotNull(mHotelRoomDetail.getAdd_bed_breakfast_price())) return 0;

        for (CheckinPersonInfo info : checkinPersonInfoList) {
            List<String> duringDays = getDuringDays(info.getStartDate(), info.getEndDate());
            for (String date : duringDays) {
                PriceBean price = mRoomPrice.get(date);
                if (price == null) continue;

                if ("01".equals(price.getEnable()) && date.equals(price.getDate())) {
                    bedBreakfastNumTotal = bedBreakfastNumTotal.add(new BigDecimal(Integer.valueOf(info.getZaocanNum())));
                }
            }
        }

        return bedBreakfastNumTotal.intValue();
    }

    /**
     * Counts how many guests stay each night, keyed by yyyy-MM-dd. Example: guest A stays nights
     * N1 and N2 and guest B only N2, giving N1 → 1 and N2 → 2. Checkout days are not counted.
     */
    private LinkedHashMap<String, Integer> getReserveRoomNumMap() {
        LinkedHashMap<String, Integer> reserveNum = new LinkedHashMap<>();

        for (CheckinPersonInfo info : checkinPersonInfoList) {
            List<String> duringDays = getDuringDays(info.getStartDate(), info.getEndDate());
            for (String date : duringDays) {
                // remove followed by put re-adds the key at the end of the insertion order; only
                // the counts matter to the caller.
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
     * Synchronises the guest rows with a new picker result by card_id: rows whose person is no
     * longer selected are dropped, newly selected persons get a fresh row, and kept rows keep
     * their own dates and counts. A card_id repeated in the selection yields one row.
     */
    private void updateRoomerAdapterData(List<AlwaysPersonVO> vos) {
        List<CheckinPersonInfo> infos = new ArrayList<>();
        // Iterating a copy lets rows be removed from the live list without a
        // ConcurrentModificationException.
        infos.addAll(checkinPersonInfoList);

        for (CheckinPersonInfo vo_ : infos) {
            boolean exist = false;
            for (AlwaysPersonVO vo : vos) {
                if (vo.getCard_id().equals(vo_.getCheckinPerson().getCard_id())) {
                    exist = true;
                }
            }
            if (!exist) {
                checkinPersonInfoList.remove(vo_);
            }
        }

        for (AlwaysPersonVO vo : vos) {
            boolean exist = false;
            for (CheckinPersonInfo vo_ : checkinPersonInfoList) {
                if (vo.getCard_id().equals(vo_.getCheckinPerson().getCard_id())) {
                    exist = true;
                }
            }
            if (!exist) {
                // New rows start with zero extras; their dates follow the same defaults as
                // loadDataToView, though the updateDataToView call that follows replaces them with
                // the page range.
                CheckinPersonInfo info = new CheckinPersonInfo();
                info.setCheckinPerson(vo);

                if (KeysApplication.getInstance().getSelectedDays() != null) {
                    info.setStartDate(DateUtils.getYYYYMMDD(KeysApplication.getInstance().getSelectedDays().getFirst().getDate().getTime()));
                    info.setEndDate(DateUtils.getYYYYMMDD(KeysApplication.getInstance().getSelectedDays().getLast().getDate().getTime()));
                    info.setDuring(DateUtils.daysBetween(KeysApplication.getInstance().getSelectedDays().getLast().getDate(), KeysApplication.getInstance().getSelectedDays().getFirst().getDate()) + "");
                } else {
                    info.setStartDate(DateUtils.getYYYYMMDD((System.currentTimeMillis())));
                    info.setEndDate(DateUtils.getYYYYMMDD((System.currentTimeMillis()) + 24 * 60 * 60 * 1000));
                    info.setDuring("1");
                }

                // Extras are offered per row only when the room allows them: beds when the flag is
                // 01, breakfast when a breakfast price exists.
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
     * Renders one guest row and wires its buttons; each bind reattaches listeners that capture
     * that row's CheckinPersonInfo, so recycled views act on the right guest.
     */
    private class CheckinPeopleAdapter extends CommonAdapter<CheckinPersonInfo> {

        public CheckinPeopleAdapter(Context context, List<CheckinPersonInfo> datas) {
            super(context, R.layout.list_hotelroom_checkin_info, datas);
        }

        @Override
        protected void convert(ViewHolder holder, final CheckinPersonInfo checkinPersonInfo, int position) {
            holder.setText(R.id.tv_checkin_name, checkinPersonInfo.getCheckinPerson().getName());

            String idCardString = "";
            // Card ids longer than 8 characters keep their first 6 and last 2 characters and
            // replace the rest with stars, keeping the length: 18 characters give 6 + 10 stars +
            // 2. Shorter ids are shown whole.
            if (checkinPersonInfo.getCheckinPerson().getCard_id().length() > 8) {
                idCardString += checkinPersonInfo.getCheckinPerson().getCard_id().substring(0, 6);

                for (int i = 0; i < checkinPersonInfo.getCheckinPerson().getCard_id().length() - 8; ++i) {
                    idCardString += "*";
                }

                idCardString += checkinPersonInfo.getCheckinPerson().getCard_id().substring(checkinPersonInfo.getCheckinPerson().getCard_id().length() - 2);
            } else {
                idCardString += checkinPersonInfo.getCheckinPerson().getCard_id();
            }
            holder.setText(R.id.tv_checkin_idcard, idCardString);
            holder.setText(R.id.tv_checkin_idcard_type, TypeUtil.cardType(checkinPersonInfo.getCheckinPerson().getCard_type()));

            // Opens the shared calendar seeded with this guest's range; confirming it updates the
            // page-level range, which updateDataToView then applies to every guest.
            holder.getView(R.id.ll_checkin_date).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectDays.setFirst(new SimpleMonthAdapter.CalendarDay(DateUtils.getDateFromYYYYMMDD(checkinPersonInfo.getStartDate()).getTime()));
                    selectDays.setLast(new SimpleMonthAdapter.CalendarDay(DateUtils.getDateFromYYYYMMDD(checkinPersonInfo.getEndDate()).getTime()));
                    showCalendarDialog(HotelOrderConfirmActivity.this);
                }
            });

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

            if (checkinPersonInfo.isCanJiachuang()) {
                ll_jiachuang.setVisibility(View.VISIBLE);
                tv_jiachuang_price.setText("(￥" + checkinPersonInfo.getJiachuangPrice() + "/张/夜)");
                holder.setText(R.id.tv_jiachuang_amount, "" + checkinPersonInfo.getJiachuangNum());

                iv_jiachuang_sub.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Counts never go below zero, and the add buttons have no upper bound.
                        // Each change refreshes the whole page so the total follows.
                        if (checkinPersonInfo.getJiachuangNum() > 0) {
                            checkinPersonInfo.setJiachuangNum(checkinPersonInfo.getJiachuangNum() - 1);
                            updateDataToView();
                        }
                    }
                });

                iv_jiachuang_add.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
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
                holder.setText(R.id.tv_zaocan_amount, "" + checkinPersonInfo.getZaocanNum());


                iv_zaocan_sub.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (checkinPersonInfo.getZaocanNum() > 0) {
                            checkinPersonInfo.setZaocanNum(checkinPersonInfo.getZaocanNum() - 1);
                            updateDataToView();
                        }
                    }
                });
                iv_zaocan_add.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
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
     * Builds a new breakdown dialog on each call: the room-only total, bed and breakfast lines
     * shown as unit price × total count, and the same overall total as the page. The bed and
     * breakfast sections become visible only under the same conditions that offer those extras.
     */
    private void showPriceDetail() {
        View view = View.inflate(this, R.layout.dialog_order_price_detail, null);

        LinearLayout layout = (LinearLayout) view.findViewById(R.id.ll_main_room);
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

        tv_room_price.setText("￥" + mHotelRoomDetail.getWork_day_price() + "/晚");
        tv_breadfast.setText(breakfastString(mHotelRoomDetail.getFree_breakfast_count()));

        tv_total_room_price.setText("￥" + calculateRoomPriceTotoal());

        if ("01".equals(mHotelRoomDetail.getCan_add_bed_flag())) {
            ll_main_bed.setVisibility(View.VISIBLE);
            tv_bed_price.setText("￥" + mHotelRoomDetail.getAdd_bed_price() + "/张/晚");
            // Shows the unit price and the bed-night count rather than a computed amount.
            tv_total_bed_price.setText("￥" + mHotelRoomDetail.getAdd_bed_price() + "X" + calculateAddBedNumTotoal());
        }

        if ( StringUtils.isNotNull(mHotelRoomDetail.getAdd_bed_breakfast_price())) {
            ll_main_breadfast.setVisibility(View.VISIBLE);
            tv_breadfast_price.setText("￥" + mHotelRoomDetail.getAdd_bed_breakfast_price() + "/人");
            tv_total_breadfast_price .setText("￥" + mHotelRoomDetail.getAdd_bed_breakfast_price() + "X" + calculateAddBedBreakfastNumTotoal()) ;
        }

        tv_total_price.setText("￥" + calculateTotolPrice());

        DialogTools.showNoOperationDialog(this, view);
    }

    /**
     * Creates the agreement dialog on the first call and reuses it on later taps; it fills the
     * screen.
     */
    private void showUserAgreement() {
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
            webView.setDownloadListener(new DownloadListener() {

                @Override
                public void onDownloadStart(String url, String userAgent,
                                            String contentDisposition, String mimetype,
                                            long contentLength) {
                    // Downloads are handed to whatever app handles ACTION_VIEW for the URL.
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                }
            });
            // 不调用第三方浏览器，在自己应用的webview显示
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // tel: links open the dialer; every other link loads in this WebView, and
                    // returning true stops the default handling.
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
                public void onProgressChanged(WebView view, int newProgress) {
                }
            });
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setLoadWithOverviewMode(true);
            webView.getSettings().setUseWideViewPort(true);
            webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
            webView.setScrollbarFadingEnabled(false);
            webView.getSettings().setBuiltInZoomControls(false);// 隐藏缩放按钮
            webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
            webView.getSettings().setDatabaseEnabled(true);
            // File access from the page is turned off; the two file-URL switches exist only from
            // API 16, hence the version check.
            webView.getSettings().setAllowFileAccess(false);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                webView.getSettings().setAllowFileAccessFromFileURLs(false);
                webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
            }
            webView.getSettings().setAppCacheEnabled(true);
            WebSettings settings = webView.getSettings();
            webView.getSettings().getLayoutAlgorithm();
            settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
            webView.getSettings().setLoadWithOverviewMode(true);
            // Later settings replace earlier ones: the wide viewport ends up off and scrollbar
            // fading ends up on.
            webView.getSettings().setUseWideViewPort(false);
            webView.setSoundEffectsEnabled(true);// 设置音效
            webView.setHorizontalFadingEdgeEnabled(false);
            webView.setKeepScreenOn(true);
            webView.setScrollbarFadingEnabled(true);
            webView.setVerticalFadingEdgeEnabled(false);
            webView.loadUrl("http://app.example/agreements.jsp");
            userAgreementDialog.setContentView(view);
            userAgreementDialog.setCancelable(true);
            WindowManager.LayoutParams lp = userAgreementDialog.getWindow().getAttributes();
            ScreenInfo screenInfo = new ScreenInfo(this);
            lp.width = screenInfo.getWidth();
            lp.height = screenInfo.getHeight();
            userAgreementDialog.getWindow().setAttributes(lp);
        }

        // Keeps the same dialog from being shown twice.
        if (userAgreementDialog != null && !userAgreementDialog.isShowing()) {
            userAgreementDialog.show();
        }
    }


    /**
     * Dispatches the page buttons; row buttons are handled inside the adapter.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_date_select:
                unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                // Seeds the calendar with the page-level range before opening it.
                selectDays.setFirst(new SimpleMonthAdapter.CalendarDay(DateUtils.getDateFromYYYYMMDD(startDate).getTime()));
                selectDays.setLast(new SimpleMonthAdapter.CalendarDay(DateUtils.getDateFromYYYYMMDD(endDate).getTime()));
                showCalendarDialog(this);
                break;
            case R.id.iv_room_sub:
                // The room count changes here without touching the guests; calculateTotolPrice
                // reads only the guest list, so the total does not depend on this count, and the
                // next updateDataToView resets the count.
                if (reserveRoomNum > 0) {
                    reserveRoomNum--;
                    tvReserveRoomAmount.setText(reserveRoomNum + "");

                    tvOrderPrice.setText("￥" + calculateTotolPrice());
                }
                break;
            case R.id.iv_room_add:
                reserveRoomNum++;
                tvReserveRoomAmount.setText(reserveRoomNum + "");

                tvOrderPrice.setText("￥" + calculateTotolPrice());
                break;
            case R.id.iv_add_person:
                Intent intent = new Intent(this, SelectPersonForCheckInActivity.class);
                // The current selection is sent as the picker's preselection under the same key
                // the picker returns it with.
                intent.putParcelableArrayListExtra("selectPersons", alwaysPersonList);
                startActivityForResult(intent, REQUEST_CODE_SELE_PERSON);
                break;
            case R.id.tv_submit_order:
                reqSaveOrder();
                break;
            case R.id.ll_user_agreement:
                showUserAgreement();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK result is handled; the new selection replaces the stored one, then the
        // rows and totals are refreshed, in that order.
        if (RESULT_OK == resultCode) {
            switch (requestCode) {
                case REQUEST_CODE_SELE_PERSON:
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
     * Maps a breakfast count to a label: empty or 0 means none, 2 means double, any other number
     * means included. Integer.decode also accepts hex and octal forms, and unparsable text falls
     * back to 0, so "x" reads as none.
     */
    private String breakfastString(String count) {
        String s;
        if (StringUtils.isNull(count)) {
            s = "不含早";
        } else {
            int count_ = 0;
            try {
                count_ = Integer.decode(count);
            } catch (Exception e) {

            }

            switch (count_) {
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
     * Parses a double, returning 0 for text that is not a number.
     */
    private double strToDoubleDecode(String value) {
        double result = 0;
        try {
            result = Double.parseDouble(value);
        } catch (NumberFormatException e) {
        }
        return result;
    }

    /**
     * Lists each night of a stay as yyyy-MM-dd, from start up to but excluding end. Example: an
     * end three days after the start gives the start, start+1 and start+2. Unparsable dates, or an
     * end not after the start, give an empty list.
     */
    private List<String> getDuringDays(String start, String end) {
        List<String> result = new ArrayList<>();

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Calendar indexCalendar = Calendar.getInstance();

        Date startDate;
        Date endDate;
        try {
            startDate = format.parse(start);
            endDate = format.parse(end);
        } catch (ParseException e) {
            e.printStackTrace();
            return result;
        }

        if (startDate.getTime() < endDate.getTime()) {
            result.add(start);
            indexCalendar.setTime(startDate);
            boolean flag = true;
            Date date;
            String day;

            while (flag) {
                indexCalendar.add(Calendar.DATE, 1);
                // Stops at the first day that reaches end, so the checkout day is never included.
                if (indexCalendar.getTime().getTime() < endDate.getTime()) {
                    date = indexCalendar.getTime();
                    day = format.format(date);
                    result.add(day);
                } else {
                    flag = false;
                }
            }
        }

        return result;
    }

    /**
     * Exact decimal product of two numeric strings, rounded HALF_UP to two places, e.g. 80 × 2 =
     * 160.0. Non-numeric text makes BigDecimal throw.
     */
    private double multiply(String num1, String num2) {
        BigDecimal mult = new BigDecimal(num1);
        return mult.multiply(new BigDecimal(num2)).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * Builds and shows a new calendar dialog on each call. The selectable span runs from today to
     * the latest priced date, or ends today when no priced date is later. Confirming validates
     * each night of the picked range like reqSaveOrder does, then sets the page range and
     * refreshes.
     */
    public void showCalendarDialog(Context context) {
        final Date[] maxDate = {new Date()};

        // Without prices there is nothing to pick, so no dialog opens.
        if (mHotelRoomDetail == null || mHotelRoomDetail.getPrice() == null) return;

        for (PriceBean priceBean : mHotelRoomDetail.getPrice()) {
            Date time = fmortDate(priceBean.getDate());
            // Dates that fmortDate cannot parse come back null and are skipped.
            if (time != null && time.getTime() > maxDate[0].getTime()) {
                maxDate[0] = time;
            }
        }

        final Calendar maxTime = Calendar.getInstance();
        maxTime.setTime(maxDate[0]);

        final Calendar minTime = Calendar.getInstance();
        minTime.setTime(new Date());

        View view = View.inflate(this, R.layout.dialog_calendar_sele_date, null);
        view.findViewById(R.id.ib_dismiss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (HotelOrderConfirmActivity.this.dialog != null && HotelOrderConfirmActivity.this.dialog.isShowing()) {
                    HotelOrderConfirmActivity.this.dialog.dismiss();
                }
            }
        });
        view.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both ends must be picked before any check runs.
                if (selectDays != null) {
                    if (selectDays.getFirst() == null) {
                        showErrorDialog("请选择入住日期");
                        return;
                    }
                    if (selectDays.getLast() == null) {
                        showErrorDialog("请选择退房日期");
                        return;
                    }

                    // Checks the nights getDuringDays yields for the picked ends; a night without
                    // a price entry rejects the range.
                    List<String> duringDays = getDuringDays(DateUtils.getYYYYMMDD(selectDays.getFirst().getDate().getTime()),
                            DateUtils.getYYYYMMDD(selectDays.getLast().getDate().getTime()));
                    for (String date : duringDays) {
                        PriceBean price = mRoomPrice.get(date);

                        /**
                         * 当天没有价格信息时
                         */
                        if (price == null) {
                            showErrorDialog(date + "当天没有查询到价格信息");
                            return;
                        }

                        /**
                         * 退房当天不校验
                         */
                        if (date.equals(DateUtils.getYYYYMMDD(selectDays.getLast().getDate().getTime()))) {
                            continue;
                        }
                        if (price.getDate() != null
                                && price.getDate().equals(date)) {

                            /**
                             * 校验每日的房间是否可预订
                             * 当不可预订时提示该日不可预订房间
                             * enable字段：01-启用
                             */
                            if (!"01".equals(price.getEnable())) {
                                showErrorDialog(date + "当天的房间不可预订");
                                return;
                            }
                            /**
                             * 校验每天的房间未被预订完
                             * 可预订数量大于0时可以预订
                             */
                            if (price.getAvailable_count() <= 0) {
                                showErrorDialog(date + "当天已满房");
                                return;
                            }
                        }
                    }

                    // The page range is replaced only after every night passes.
                    startDate = DateUtils.getYYYYMMDD(selectDays.getFirst().getDate().getTime());
                    endDate = DateUtils.getYYYYMMDD(selectDays.getLast().getDate().getTime());
                    during = DateUtils.daysBetween(selectDays.getLast().getDate(), selectDays.getFirst().getDate()) + "";
                    updateDataToView();
                    // cancel closes the dialog currently held in the field, which is the one just
                    // confirmed.
                    dialog.cancel();
                }
            }
        });
        DayPickerView dayPickerView = (DayPickerView) view.findViewById(R.id.pickerView);
        // The controller gives the picker its bounds, per-day price labels and per-day images, and
        // stores the picked range in selectDays.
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

            }

            @Override
            public void onDateRangeSelected(SimpleMonthAdapter.SelectedDays<SimpleMonthAdapter.CalendarDay> selectedDays) {
                HotelOrderConfirmActivity.this.selectDays = selectedDays;
            }

            @Override
            public boolean isPrice() {
                return true;
            }

            // Chooses a day's background: gray segments for days not enabled, red for enabled days
            // with no rooms left, none otherwise. The segment depends on neighbours in the same
            // state: both sides matching gives middle, only the previous side gives right end,
            // only the next side gives left end, neither gives single. Example: three disabled
            // days in a row get left, middle, right.
            @Override
            public Integer getImageResources(Date time) {
                Integer integer = null;
                String thisTime = fmortDate(time);

                Calendar calendar = Calendar.getInstance();
                calendar.setTime(time);
                calendar.add(Calendar.DATE, 1);
                String nextTime = fmortDate(calendar.getTime());

                calendar.add(Calendar.DATE, -2);
                String lastTime = fmortDate(calendar.getTime());

                PriceBean policyModel = mRoomPrice.get(thisTime);

                if (policyModel != null) {
                    int drawType; // 1-左边，2-中间，3-右边，4-单独
                    if (!"01".equals(policyModel.getEnable())) {
                        if (mRoomPrice.containsKey(lastTime)) {
                            if (!"01".equals(mRoomPrice.get(lastTime).getEnable())) {
                                drawType = 3;
                                PriceBean bean = mRoomPrice.get(nextTime);
                                if (bean != null && !"01".equals(bean.getEnable())) {
                                    drawType = 2;
                                }
                            } else {
                                if (mRoomPrice.containsKey(nextTime)) {
                                    if (!"01".equals(mRoomPrice.get(nextTime).getEnable()))
                                        drawType = 1;
                                    else drawType = 4;
                                } else {
                                    drawType = 4;
                                }
                            }
                        } else {
                            if (mRoomPrice.containsKey(nextTime)) {
                                PriceBean bean = mRoomPrice.get(nextTime);
                                if (bean != null && !"01".equals(bean.getEnable())) {
                                    drawType = 1;
                                } else {
                                    drawType = 4;
                                }
                            } else {
                                drawType = 4;
                            }
                        }
                        integer = grayImgs[drawType - 1];
                    } else if (policyModel.getAvailable_count() <= 0) {
                        if (mRoomPrice.containsKey(lastTime)) {
                            PriceBean bean = mRoomPrice.get(lastTime);

                            if (bean.getAvailable_count() <= 0) {
                                drawType = 3;
                                if (mRoomPrice.containsKey(nextTime)) {
                                    PriceBean bean_ = mRoomPrice.get(nextTime);

                                    if (bean_.getAvailable_count() <= 0) {
                                        drawType = 2;
                                    }
                                }
                            } else {
                                if (mRoomPrice.containsKey(nextTime)) {
                                    PriceBean bean_ = mRoomPrice.get(nextTime);

                                    if (bean_.getAvailable_count() <= 0) {
                                        drawType = 1;
                                    } else {
                                        drawType = 4;
                                    }
                                } else {
                                    drawType = 4;
                                }
                            }
                        } else {
                            if (mRoomPrice.containsKey(nextTime)) {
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
                        integer = redImgs[drawType - 1];
                    }
                }
                return integer;
            }

            // Label under each day: the price passed through StringUtils.resetPrice when bookable,
            // 满房 when enabled but sold out, 不可订 when not enabled, empty when the day has no entry.
            @Override
            public String getPrice(Date thisTime) {
                String s;
                if (mRoomPrice.containsKey(fmortDate(thisTime))) {
                    PriceBean priceBean = mRoomPrice.get(fmortDate(thisTime));
                    if ("01".equals(priceBean.getEnable())) {
                        if (priceBean.getAvailable_count() <= 0) {
                            s = "满房";
                        } else {
                            s = "￥" + StringUtils.resetPrice(priceBean.getPrice() + "");
                        }
                    } else {
                        s = "不可订";
                    }
                } else {
                    s = "";
                }
                return s;
            }

            @Override
            public int[] getSelectResources() {
                return blueImgs;
            }
        });
        // Preselects the seeded range so the picker opens on it.
        if (selectDays != null) {
            dayPickerView.setSelectedDayselectedDay(selectDays.getFirst(), selectDays.getLast());
        }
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
     * Dismisses any open dialog so none outlives the activity window.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }

        if (userAgreementDialog != null && userAgreementDialog.isShowing()) {
            userAgreementDialog.dismiss();
        }
    }

    /**
     * One lazily created yyyy-MM-dd formatter shared by both fmortDate overloads and by every
     * instance.
     */
    private static SimpleDateFormat formatter;

    public static String fmortDate(Date date) {
        if (formatter == null) {
            formatter = new SimpleDateFormat("yyyy-MM-dd");
        }
        return formatter.format(date);
    }

    /**
     * Parses yyyy-MM-dd text, returning null instead of throwing when parsing fails.
     */
    public static Date fmortDate(String date) {
        if (formatter == null) {
            formatter = new SimpleDateFormat("yyyy-MM-dd");
        }
        Date date1 = null;
        try {
            date1 = formatter.parse(date);
        } catch (Exception e) {
        }
        return date1;
    }

    /**
     * Per-guest booking state. The can-flags and prices are set when the row is created from the
     * room detail, the counts start at 0 and change through the row's buttons, and the dates are
     * overwritten by updateDataToView.
     */
    private class CheckinPersonInfo {
        private AlwaysPersonVO checkinPerson; // 入住人信息
        private String startDate; //开始日期
        private String endDate; //结束日期
        private String during; //天数

        private boolean canJiachuang; // 是否可加床
        private String jiachuangPrice;  // 加床价格
        private int jiachuangNum; // 加床数量

        private boolean canZaocan; // 是否可加早
        private String zaocanPrice; // 加早价格
        private int zaocanNum; // 加早数量

        public CheckinPersonInfo() {

        }

        /**
         * Builds a row with no extras offered and zero counts.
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
         * Builds a row with every field given explicitly.
         */
        public CheckinPersonInfo(AlwaysPersonVO checkinPerson,
                                 String startDate, String endDate, String during,
                                 boolean canJiachuang, String jiachuangPrice, int jiachuangNum,
                                 boolean canZaocan, String zaocanPrice, int zaocanNum) {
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


}
