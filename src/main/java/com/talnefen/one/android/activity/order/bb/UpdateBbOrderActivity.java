/*
 * Edits an existing hotel order for one room and sends the changed order back to the server.
 * onCreate reads the order from the intent, sets up the lists and click handlers, then reqBbDetail
 * fetches the room's details and per-day prices; its success handler fills mRoomPrice, keyed by
 * yyyy-MM-dd, and calls initDataToView, which copies the first booked room's dates, guest count,
 * guests and extra beds into fields. Those fields are the shared state that the calendar dialog,
 * the counters, the person picker and the bed adapter change, each followed by updateDataToView to
 * redraw the totals. reqSaveOrder checks that state against mRoomPrice and posts it as the updated
 * order.
 */
package com.talnefen.one.android.activity.order.bb;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.andexert.expandablelayout.library.ExpandableLayout;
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
import com.talnefen.one.android.network.model.HotelGuestOrderBedVO;
import com.talnefen.one.android.network.model.HotelGuestOrderDetailVO;
import com.talnefen.one.android.network.model.HotelGuestOrderGuestVO;
import com.talnefen.one.android.network.requestbean.landlord.BedAddInfoBean;
import com.talnefen.one.android.network.requestbean.landlord.PriceBean;
import com.talnefen.one.android.network.requestbean.roomer.SaveOrderBean;
import com.talnefen.one.android.network.responsebean.BbRoomDetailBean;
import com.talnefen.one.android.util.AnimationUtil;
import com.talnefen.one.android.util.CheckUtils;
import com.talnefen.one.android.util.DateUtils;
import com.talnefen.one.android.util.MathUtils;
import com.talnefen.one.android.util.NetImgUtil;
import com.talnefen.one.android.util.ScreenInfo;
import com.talnefen.one.android.util.StringUtils;
import com.talnefen.one.android.util.TypeUtil;
import com.talnefen.one.android.view.button.ToggleButton;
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

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UpdateBbOrderActivity extends BaseRXAndroidActivity implements View.OnClickListener {

    /**
     * Intent extra key; onCreate reads a parcelable HotelGuestOrderDetailVO under it and finishes
     * at once when nothing is there.
     */
    public static final String INTENT_ORDER_DETAIL = "INTENT_ORDER_DETAIL";
    /**
     * Request code for SelectPersonForCheckInActivity; onActivityResult reacts to this code only
     * together with RESULT_OK.
     */
    private final static int REQUEST_CODE_SELE_PERSON = 101;

    @BindView(R.id.ll_date_select)
    LinearLayout llDateSelect;
    @BindView(R.id.ib_person_count_jian)
    ImageButton ibPersonCountJian;
    @BindView(R.id.tv_room_person_count)
    TextView tvRoomPersonCount;
    @BindView(R.id.ib_person_count_jia)
    ImageButton ibPersonCountJia;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.ll_phone)
    LinearLayout llPhone;
    @BindView(R.id.ib_add_person)
    ImageButton ibAddPerson;
    @BindView(R.id.rv_person_info)
    RecyclerView rvPersonInfo;
    @BindView(R.id.el_addition)
    ExpandableLayout elAddition;
    @BindView(R.id.ll_addition_service)
    LinearLayout llAdditionService;
    @BindView(R.id.et_other)
    EditText etOther;
    @BindView(R.id.ll_confirm_room)
    LinearLayout llConfirmRoom;
    @BindView(R.id.iv_room)
    RoundedImageView ivRoom;
    @BindView(R.id.tv_room_name)
    TextView tvRoomName;
    @BindView(R.id.tv_room_number)
    TextView tvRoomNumber;
    @BindView(R.id.tv_room_person_total)
    TextView tvRoomPersonTotal;
    @BindView(R.id.tv_room_price)
    TextView tvRoomPrice;
    @BindView(R.id.tv_room_date_range)
    TextView tvRoomDateRange;
    @BindView(R.id.tv_room_total_day)
    TextView tvRoomTotalDay;
    @BindView(R.id.ll_youhui)
    LinearLayout llYouhui;
    @BindView(R.id.tv_order_price)
    TextView tvOrderPrice;
    @BindView(R.id.sv_top)
    ScrollView svTop;
    @BindView(R.id.ll_user_agreement)
    LinearLayout llUserAgreement;

    /**
     * The calendar dialog; showCalendarDialog builds a new one on every call and its confirm
     * button cancels it.
     */
    private Dialog dialog;
    /**
     * Stay dates as yyyy-MM-dd text; startDate is the first night and endDate the checkout day,
     * which getDuringDays leaves out, so these two feed every price sum and both night checks.
     */
    private String startDate, endDate;
    /**
     * Night count as text, shown in tvRoomTotalDay; set from DateUtils.daysBetween, or to 1 for
     * the default stay.
     */
    private String during;
    /**
     * Guest count from the plus and minus buttons; it is kept apart from checkinPeople, and
     * reqSaveOrder checks each against the room's maximum.
     */
    private int personCount = 0;
    /**
     * One formatter shared by both fmortDate overloads, created on first use.
     */
    private static SimpleDateFormat formatter;
    /**
     * Range picked in the open calendar; reset to null each time the calendar opens, so confirming
     * before a range is picked does nothing.
     */
    private SimpleMonthAdapter.SelectedDays<SimpleMonthAdapter.CalendarDay> selectDays;
    /**
     * Guests of the booking and also the list PersonAdapter draws, so it is changed in place and
     * the adapter notified rather than the list replaced.
     */
    private ArrayList<AlwaysPersonVO> checkinPeople;
    private PersonAdapter personAdapter;
    /**
     * Day price entries keyed by their date text, rebuilt from the room detail on each successful
     * fetch. A missing key means the day has no price: both night checks reject such a night and
     * the price sums skip it.
     */
    private LinkedHashMap<String, PriceBean> mRoomPrice;
    private BbRoomDetailBean bbRoomDetail;
    /**
     * 1 when at least one check-in person is listed and 0 otherwise, set only in updateDataToView;
     * the price sums loop over it, so with no guests every total is 0.
     */
    private int reserveRoomNum = 0;
    /**
     * One entry per extra-bed type the room offers, each with the chosen count; the same list
     * backs AdditionServiceAdapter.
     */
    private List<AdditionService> additionServiceList;
    private AdditionServiceAdapter additionServiceAdapter;
    private RecyclerView rvAdditionService;
    private HotelGuestOrderDetailVO orderDetail;
    /**
     * Switch in the header of elAddition; it stays disabled until the room turns out to allow
     * extra beds.
     */
    private ToggleButton tbTbutton;
    private Dialog userAgreementDialog;
    /**
     * Image sets ordered left, middle, right, single and indexed by drawType minus 1 in
     * getImageResources; gray is used for days whose enable value is not 01 and red for days with
     * no rooms left.
     */
    private int[] grayImgs = new int[]{R.drawable.time_gray_left, R.drawable.time_gray_middle,
                                       R.drawable.time_gray_right, R.drawable.time_gray_single};
    private int[] greenImgs = new int[]{R.drawable.time_green_left, R.drawable.time_green_middle,
                                        R.drawable.time_green_right, R.drawable.time_green_single};
    private int[] redImgs = new int[]{R.drawable.time_red_left, R.drawable.time_red_middle,
                                      R.drawable.time_red_right, R.drawable.time_red_single};
    /**
     * Images for the picked range, handed to the picker through getSelectResources.
     */
    private int[] blueImgs = new int[]{R.drawable.circle_left, R.drawable.middle,
                                       R.drawable.circle_right, R.drawable.ic_choose_one};

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_minsu_order_confirm_layout);
        ButterKnife.bind(this);
        // Without an order there is nothing to edit; returning right after finish keeps the setup
        // calls below from reading a null orderDetail.
        orderDetail = getIntent().getParcelableExtra(INTENT_ORDER_DETAIL);
        if (orderDetail == null) {
            finish();
            return;
        }
        // Created before reqBbDetail so the response handler, the sums and the calendar can read
        // it even before any prices arrive.
        mRoomPrice = new LinkedHashMap<>();
        initTitle();
        initCheckinPeopleList();
        initAdditionService();
        initClick();
        // The fetch comes last because its handler fills the lists and views set up by the calls
        // above.
        reqBbDetail();
    }

    /**
     * Sets up the base activity's title bar and a right-hand text button that calls contact with a
     * fixed number.
     */
    private void initTitle() {
        setTitleView();
        initBack();
        setTitle("订单确认");
        setRightText("联系客服").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                contact(UpdateBbOrderActivity.this, "4000000000");
            }
        });
    }

    /**
     * The adapter wraps checkinPeople itself, so later clear and add calls on that list appear
     * after notifyDataSetChanged.
     */
    private void initCheckinPeopleList() {
        checkinPeople = new ArrayList<>();
        rvPersonInfo.setLayoutManager(new LinearLayoutManager(this));
        rvPersonInfo.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        personAdapter = new PersonAdapter(this, checkinPeople);
        rvPersonInfo.setAdapter(personAdapter);
    }

    /**
     * Takes the switch and the bed list out of the expandable layout's header and content. The
     * header's own click listener is removed, so opening and closing go through the switch
     * handler's show and hide; the whole section stays hidden and the switch disabled until
     * initDataToView finds the room allows extra beds.
     */
    private void initAdditionService() {
        additionServiceList = new ArrayList<>();
        View header = elAddition.getHeaderRelativeLayout();
        View content = elAddition.getContentRelativeLayout();
        tbTbutton = (ToggleButton) header.findViewById(R.id.tb_tbutton);
        rvAdditionService = (RecyclerView) content.findViewById(R.id.rv_addition_service);
        header.setOnClickListener(null);
        additionServiceAdapter = new AdditionServiceAdapter(UpdateBbOrderActivity.this, additionServiceList);
        rvAdditionService.setAdapter(additionServiceAdapter);
        rvAdditionService.addItemDecoration(new DividerItemDecoration(UpdateBbOrderActivity.this, LinearLayoutManager.VERTICAL));
        rvAdditionService.setLayoutManager(new LinearLayoutManager(UpdateBbOrderActivity.this, LinearLayoutManager.VERTICAL, false));
        llAdditionService.setVisibility(View.GONE);
        tbTbutton.setEnabled(false);
    }

    /**
     * Every listener routes into onClick below, which picks the action by view id.
     */
    private void initClick() {
        llDateSelect.setOnClickListener(this);
        ibPersonCountJian.setOnClickListener(this);
        ibPersonCountJia.setOnClickListener(this);
        ibAddPerson.setOnClickListener(this);
        llConfirmRoom.setOnClickListener(this);
        llUserAgreement.setOnClickListener(this);
    }

    /**
     * Runs after room details arrive and does nothing while bbRoomDetail is null.
     */
    private void initDataToView() {
        if (bbRoomDetail != null) {
            tvRoomName.setText(bbRoomDetail.getName());
            tvRoomNumber.setText("1间房");
            tvRoomPersonTotal.setText("可住" + bbRoomDetail.getMax_guest_num() + "人");
            tvRoomPrice.setText("￥" + bbRoomDetail.getWork_day_price() + "/晚");
            if (bbRoomDetail.getImgs() != null && !bbRoomDetail.getImgs().isEmpty()) {
                NetImgUtil.displayImgByUrl(UpdateBbOrderActivity.this, ivRoom, bbRoomDetail.getImgs().get(0).getUrl(), R.drawable.ic_k_one);
            }
            String userTelePhone = getUserTelephone();
            if (StringUtils.isNotNull(userTelePhone)) {
                etPhone.setText(userTelePhone);
                etPhone.setSelection(userTelePhone.length());
            }
            // Only the first room of the order is read; its dates, guest count, guests and beds
            // seed the editable state.
            if (orderDetail.getRooms() != null && orderDetail.getRooms().size() > 0) {
                startDate = orderDetail.getRooms().get(0).getCheckin_time();
                endDate = orderDetail.getRooms().get(0).getCheckout_time();
                during = "" + DateUtils.daysBetween(DateUtils.getDateFromYYYYMMDD(endDate), DateUtils.getDateFromYYYYMMDD(startDate));
                // guest_num is text: null gives 0, while text that Integer.decode cannot read
                // throws here.
                personCount = orderDetail.getRooms().get(0).getGuest_num() == null ? 0 : Integer.decode(orderDetail.getRooms()
                        .get(0).getGuest_num());
                for (HotelGuestOrderGuestVO guestVO : orderDetail.getRooms().get(0).getGuests()) {
                    // Surname and given name are joined; a null part turns into the text null in
                    // the concatenation and replace strips it, so a null surname with given name
                    // Ann gives Ann.
                    AlwaysPersonVO alwaysPersonVO = new AlwaysPersonVO(null, null, (guestVO.getGuest_sir_name() + guestVO.getGuest_given_name()).replace("null", ""), null, guestVO.getGuest_id_card(),
                                                                       guestVO.getGuest_id_card_type(), true, 0);
                    checkinPeople.add(alwaysPersonVO);
                }
                personAdapter.notifyDataSetChanged();

                // Bed options appear only when the room's can_add_bed_flag equals 01; otherwise
                // the section stays as initAdditionService left it.
                if ("01".equals(bbRoomDetail.getCan_add_bed_flag())) {
                    llAdditionService.setVisibility(View.VISIBLE);
                    tbTbutton.setEnabled(true);
                    // Switching off zeroes every bed count and redraws the total, so no hidden
                    // count stays in the price; switching on only opens the section.
                    tbTbutton.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
                        @Override
                        public void onToggle(boolean on) {
                            if (on) {
                                elAddition.show();
                            } else {
                                elAddition.hide();
                                if (additionServiceList != null) {
                                    for (AdditionService service : additionServiceList) {
                                        service.setServiceCount(0);
                                    }
                                    additionServiceAdapter.notifyDataSetChanged();
                                }
                                updateDataToView();
                            }
                        }
                    });
                    // This return leaves initDataToView early, so the views are updated here before
                    // returning.
                    if (bbRoomDetail.getBed_add_info() == null) {
                        updateDataToView();
                        return;
                    }
                    // Cleared first so a repeated fetch does not add the bed types twice.
                    additionServiceList.clear();
                    // For each bed type the room offers, the count is the sum of add_bed_num over
                    // the order's bed lines with the same type id; two lines of one type with
                    // counts 1 and 2 give 3. Unreadable counts add 0 through strToIntDecode, and
                    // an order without bed lines gives 0 for every type.
                    for (BedAddInfoBean bean : bbRoomDetail.getBed_add_info()) {
                        int num = 0;
                        for (HotelGuestOrderBedVO bed : orderDetail.getRooms().get(0).getBeds() == null ? new ArrayList<HotelGuestOrderBedVO>() : orderDetail.getRooms().get(0).getBeds()) {
                            if (bean.getBed_type_id().equals(bed.getAdd_bed_type_id())) {
                                num += strToIntDecode(bed.getAdd_bed_num());
                            }
                        }
                        additionServiceList.add(new AdditionService(num, bean));
                    }
                    // The switch starts on only when there are bed types and the order already had
                    // bed lines; otherwise it starts off and the section is closed.
                    if (!additionServiceList.isEmpty() && orderDetail.getRooms().get(0).getBeds() != null && !orderDetail.getRooms().get(0).getBeds().isEmpty()) {
                        tbTbutton.setToggleOn();
                        elAddition.show();
                    } else {
                        tbTbutton.setToggleOff();
                        elAddition.hide();
                    }
                    additionServiceAdapter.notifyDataSetChanged();
                }

            } else {
                // No room in the order: default to one night from today to the day after,
                // 86,400,000 ms later.
                startDate = DateUtils.getYYYYMMDD(new Date().getTime());
                endDate = DateUtils.getYYYYMMDD(new Date().getTime() + 1000 * 60 * 60 * 24);
                during = "1";
            }
            updateDataToView();
        }
    }

    /**
     * Redraws the guest count, dates, nights and total from the shared fields. It is the only
     * place reserveRoomNum is set, so it must run after any change to checkinPeople before a sum
     * can reflect that change.
     */
    private void updateDataToView() {
        if (checkinPeople != null && checkinPeople.size() > 0) {
            reserveRoomNum = 1;
        } else {
            reserveRoomNum = 0;
        }
        tvRoomPersonCount.setText(personCount + "");
        tvRoomDateRange.setText(startDate + "至" + endDate);
        tvRoomTotalDay.setText(during + "晚");
        tvRoomPersonCount.setText(personCount + "");
        // The total comes from calculateTotolPrice, which reads the reserveRoomNum set just above.
        tvOrderPrice.setText("￥" + calculateTotolPrice());
    }

    /**
     * Sums, for each room and each night from getDuringDays, the night's price plus every bed
     * type's price times its count, then rounds half-up to 2 places. Two nights at 100 with one
     * bed priced 30 give 100 + 30 + 100 + 30 = 260.00; a night with no mRoomPrice entry adds
     * nothing, beds included. Returns 0 before room details or both dates exist.
     */
    private double calculateTotolPrice() {
        double d = 0;
        if (bbRoomDetail == null || StringUtils.isNull(startDate) || StringUtils.isNull(endDate)) {
            return d;
        }
        BigDecimal totalPrice = new BigDecimal("0");
        for (int i = 0; i < reserveRoomNum; i++) {
            List<String> duringDays = getDuringDays(startDate, endDate);
            for (String date : duringDays) {
                PriceBean price = mRoomPrice.get(date);
                if (price != null) {
                    // The price passes through Double.valueOf, so the BigDecimal carries the
                    // double's binary value and only the final setScale brings the sum back to 2
                    // places.
                    totalPrice = totalPrice.add(new BigDecimal(Double.valueOf(price.getPrice())));
                    for (AdditionService service : additionServiceList) {
                        // A bed type with no price text counts as 0.
                        BigDecimal perService = new BigDecimal("0");
                        if (service.getBedAddInfoBean() != null && StringUtils.isNotNull(service.getBedAddInfoBean().getPrice())) {
                            perService = new BigDecimal(service.getBedAddInfoBean().getPrice());
                        }
                        perService = perService.multiply(new BigDecimal(service.getServiceCount()));
                        totalPrice = totalPrice.add(perService);
                    }
                }
            }
        }
        totalPrice = totalPrice.setScale(2, BigDecimal.ROUND_HALF_UP);
        d = totalPrice.doubleValue();
        return d;
    }

    /**
     * Same loop as calculateTotolPrice without beds: room nights only, repeated reserveRoomNum
     * times.
     */
    private double calculateRoomTotolPrice() {
        double d = 0;
        if (bbRoomDetail == null || StringUtils.isNull(startDate) || StringUtils.isNull(endDate)) {
            return d;
        }
        BigDecimal totalPrice = new BigDecimal("0");
        for (int i = 0; i < reserveRoomNum; i++) {
            List<String> duringDays = getDuringDays(startDate, endDate);
            for (String date : duringDays) {
                PriceBean price = mRoomPrice.get(date);
                if (price != null) {
                    totalPrice = totalPrice.add(new BigDecimal(Double.valueOf(price.getPrice())));
                }
            }
        }
        totalPrice = totalPrice.setScale(2, BigDecimal.ROUND_HALF_UP);
        d = totalPrice.doubleValue();
        return d;
    }

    /**
     * Room nights for a single room whatever reserveRoomNum is; reqSaveOrder sends it as the
     * room's own price, apart from the beds.
     */
    private double calculateSingleRoomPriceTotoal() {
        double d = 0;
        if (bbRoomDetail == null || StringUtils.isNull(startDate) || StringUtils.isNull(endDate)) {
            return d;
        }
        BigDecimal totalPrice = new BigDecimal("0");
        List<String> duringDays = getDuringDays(startDate, endDate);
        for (String date : duringDays) {
            PriceBean price = mRoomPrice.get(date);
            if (price != null) {
                totalPrice = totalPrice.add(new BigDecimal(Double.valueOf(price.getPrice())));
            }
        }
        totalPrice = totalPrice.setScale(2, BigDecimal.ROUND_HALF_UP);
        d = totalPrice.doubleValue();
        return d;
    }

    /**
     * Fetches the room's detail and day prices for the order's hotel id; a missing token or id
     * shows an error and stops before any request is made.
     */
    private void reqBbDetail() {
        String token = getToken();
        if (StringUtils.isNull(token)) {
            showErrorDialog("身份令牌丢失");
            return;
        }
        String bb_Id = orderDetail.getOrder().getKeys_app_hotel_id();
        if (StringUtils.isNull(bb_Id)) {
            showErrorDialog("参数异常");
            return;
        }
        showProcess("请稍后...");
        HashMap<String, String> params = new HashMap<>();
        params.put("id", bb_Id);
        // The id goes through RequestUtils.processData into the single parameter string the API
        // call takes.
        String pa = RequestUtils.processData(params);
        // Any running request is dropped first, so only one subscription lives in the shared
        // subscription field.
        unsubscribe();
        // Network work runs on the io scheduler and callbacks on the main thread, so the handlers
        // below can touch views directly.
        subscription = Network.getKeysApi().findBbDetail(token, pa).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseTokenObserver<BbRoomDetailBean>(this) {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        // The progress dialog is dismissed in each callback, so it closes
                        // whichever of them ends the request.
                        dismissProcess();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        dismissProcess();
                    }

                    @Override
                    public void onNext(BaseResp<BbRoomDetailBean> baseResp) {
                        super.onNext(baseResp);
                        dismissProcess();
                        // Only a true result together with errcode 01 is taken as data; any other
                        // reply leaves the screen as it was.
                        if (baseResp.isResult() && "01".equals(baseResp.getErrcode())) {
                            bbRoomDetail = baseResp.getData();
                            mRoomPrice.clear();
                            // A later entry with the same date overwrites an earlier one.
                            for (PriceBean price : bbRoomDetail.getPrice()) {
                                mRoomPrice.put(price.getDate(), price);
                            }
                            initDataToView();
                        }
                    }

                });
    }

    /**
     * Checks the edited state in a fixed order and posts it; each failed check shows one message
     * and returns without sending. A missing token opens the login screen instead of showing an
     * error.
     */
    private void reqSaveOrder() {
        String token = getToken();
        if (StringUtils.isNull(token)) {
            LoginActivity.start(this);
            return;
        }
        // reserveRoomNum stays 0 until a check-in person is listed, so this check requires at
        // least one guest.
        if (reserveRoomNum <= 0) {
            showErrorDialog("请选择入住人");
            return;
        }

        SaveOrderBean saveOrderBean = new SaveOrderBean();
        SaveOrderBean.OrderBean order = new SaveOrderBean.OrderBean();
        List<SaveOrderBean.RoomsBean> rooms = new ArrayList<>();
        order.setKeys_app_order_id(orderDetail.getOrder().getId());
        String userId = getUserId_2();
        if (StringUtils.isNull(userId)) {
            showErrorDialog("未获取到用户ID");
            return;
        }
        order.setUserid(userId);

        String userName = getUserName();
        order.setUser_name(userName);
        String userPhone = etPhone.getText().toString();
        if (StringUtils.isNull(userPhone)) {
            showErrorDialog("请填写联系电话");
            return;
        }
        // CheckUtils.isChinaPhoneLegal decides whether the typed number is accepted.
        if (!CheckUtils.isChinaPhoneLegal(userPhone)) {
            showErrorDialog("请正确填写联系手机");
            return;
        }
        order.setUser_phone(userPhone);
        order.setTotal_room_num("" + reserveRoomNum);
        if (StringUtils.isNull(startDate)) {
            showErrorDialog("请选择入住时间");
            return;
        }
        if (StringUtils.isNull(endDate)) {
            showErrorDialog("请选择退房时间");
            return;
        }
        // The stay the order held before editing, read from its first room; it exempts those
        // nights from the availability part of the check below.
        Date checkinTimeOld = null;
        Date checkoutTimeOld = null;
        if (orderDetail.getRooms() != null && !orderDetail.getRooms().isEmpty()) {
            checkinTimeOld = DateUtils.getDateFromYYYYMMDD(orderDetail.getRooms().get(0).getCheckin_time());
            checkoutTimeOld = DateUtils.getDateFromYYYYMMDD(orderDetail.getRooms().get(0).getCheckout_time());
        }
        // Checks every night from startDate up to, not including, endDate: it must have a price
        // entry, its enable value must be 01, and it must either lie in the old stay or have
        // available_count above 0. An entry whose own date is null or differs from its key is not
        // checked further. Without old stay dates, any further-checked night fails with the
        // data-check message.
        List<String> duringDays = getDuringDays(startDate, endDate);
        for (String date : duringDays) {
            PriceBean price = mRoomPrice.get(date);
            if (price == null) {
                showErrorDialog("获取房间当天价格出错");
                return;
            }
            if (date.equals(endDate) || price.getDate() == null || !price.getDate().equals(date)) {
                continue;
            }
            if (!"01".equals(price.getEnable())) {
                showErrorDialog(date + "当天的房间不可预订");
                return;
            } else {
                Date indexDate = DateUtils.getDateFromYYYYMMDD(date);
                if (indexDate == null || checkinTimeOld == null || checkoutTimeOld == null) {
                    showErrorDialog("数据校验有误");
                    return;
                }
                if ((indexDate.getTime() >= checkinTimeOld.getTime() && indexDate.getTime() < checkoutTimeOld.getTime())
                        || price.getAvailable_count() > 0) {
                    // days of the original booking stay bookable even when the room is otherwise full
                } else {
                    showErrorDialog(date + "当天已满房");
                    return;
                }
            }
        }
        // The total includes beds and uses the current reserveRoomNum, which is 1 here after the
        // check above.
        double totel_room_price = calculateTotolPrice();
        order.setTotal_room_price(totel_room_price + "");
        // Fixed values sent with every update.
        order.setPay_method_id("01");
        order.setPay_confirmation_flag("1");
        order.setKeys_app_hotel_id(bbRoomDetail.getId());
        order.setType("00");
        if (personCount <= 0) {
            showErrorDialog("请选择入住人数");
            return;
        }
        // Both the listed people and the counter must stay within the room's max_guest_num.
        if (checkinPeople.size() > bbRoomDetail.getMax_guest_num()) {
            showErrorDialog("入住人数不能大于房间可入住人数");
            return;
        }
        if (personCount > bbRoomDetail.getMax_guest_num()) {
            showErrorDialog("入住人数不能大于房间可入住人数");
            return;
        }

        SaveOrderBean.RoomsBean roomsBean = new SaveOrderBean.RoomsBean();
        roomsBean.setKeys_app_room_id(bbRoomDetail.getId());
        // The room's own price leaves beds out and goes through MathUtils.scale2Double before
        // being sent.
        roomsBean.setRoom_price(MathUtils.scale2Double(calculateSingleRoomPriceTotoal(), 1));
        roomsBean.setGuest_num(personCount + "");
        roomsBean.setSpecial_requirements(etOther.getText().toString());
        roomsBean.setCheckin_time(startDate);
        roomsBean.setCheckout_time(endDate);

        List<SaveOrderBean.RoomsBean.BedsBean> bedsBeanList = new ArrayList<>();
        List<SaveOrderBean.RoomsBean.GuestsBean> guestsBeanList = new ArrayList<>();
        // Each listed person becomes a guest with the whole name in guest_sir_name and a fixed
        // nationality.
        for (AlwaysPersonVO vo : checkinPeople) {
            SaveOrderBean.RoomsBean.GuestsBean guestsBean = new SaveOrderBean.RoomsBean.GuestsBean();
            guestsBean.setGuest_sir_name(vo.getName());
            guestsBean.setGuest_nationality("中国");
            guestsBean.setGuest_id_card(vo.getCard_id());
            guestsBean.setGuest_id_card_type(vo.getCard_type());
            guestsBeanList.add(guestsBean);
        }

        // Beds are sent only when the room allows them and the switch is on; otherwise
        // bedsBeanList stays empty.
        if ("01".equals(bbRoomDetail.getCan_add_bed_flag()) && tbTbutton.isToggleOn()) {
            boolean bedCountFlag = false;
            if (bbRoomDetail.getBed_add_info() != null && !bbRoomDetail.getBed_add_info().isEmpty()) {
                if (additionServiceList == null || additionServiceList.isEmpty()) {
                    showErrorDialog("请选择选择增加床型");
                    return;
                }
            }

            // Every bed type is sent, zero counts included, with total_price as price times count
            // through multiply; at least one count must be above 0 or the save stops here.
            for (AdditionService service : additionServiceList) {
                SaveOrderBean.RoomsBean.BedsBean bedsBean = new SaveOrderBean.RoomsBean.BedsBean();
                if (service.getServiceCount() > 0) {
                    bedCountFlag = true;
                }
                bedsBean.setAdd_bed_num(service.getServiceCount() + "");
                bedsBean.setAdd_bed_type_id(service.getBedAddInfoBean().getBed_type_id());
                bedsBean.setPrice(service.getBedAddInfoBean().getPrice());
                bedsBean.setTotal_price(multiply(service.getBedAddInfoBean().getPrice(), service.getServiceCount() + "") + "");
                bedsBeanList.add(bedsBean);
            }
            if (!bedCountFlag) {
                showErrorDialog("请选择选择增加床型");
                return;
            }
        }

        roomsBean.setBeds(bedsBeanList);
        roomsBean.setGuests(guestsBeanList);
        rooms.add(roomsBean);
        saveOrderBean.setOrder(order);
        saveOrderBean.setRooms(rooms);
        showProcess("请稍后...", true);
        // The whole bean goes through RequestUtils.processData, and any running request is dropped
        // first, as in reqBbDetail.
        String pa = RequestUtils.processData(saveOrderBean);
        unsubscribe();
        subscription = Network.getKeysApi().updateOrderBoforePay(token, pa).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseTokenObserver<BaseData>(this) {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        dismissProcess();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        dismissProcess();
                        // Shows the exception's message after the base observer's own handling.
                        showErrorDialog("修改失败:" + e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResp<BaseData> baseResp) {
                        super.onNext(baseResp);
                        dismissProcess();
                        // errcode 01 shows the server message and closes the screen once that
                        // dialog is dismissed; any other code shows the message as an error and
                        // keeps the edits on screen.
                        if ("01".equals(baseResp.getErrcode())) {
                            showMsgDialog(baseResp.getErrmsg(), new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialogInterface) {
                                    UpdateBbOrderActivity.this.finish();
                                }
                            });
                        } else {
                            showErrorDialog(baseResp.getErrmsg());
                        }
                    }
                });
    }

    /**
     * The picker returns its whole selection under selectPersons, which replaces checkinPeople
     * rather than adding to it. updateDataToView then resets reserveRoomNum and the total from the
     * new list.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_SELE_PERSON:
                    ArrayList<AlwaysPersonVO> alwaysPersonVOs = data.getParcelableArrayListExtra("selectPersons");
                    checkinPeople.clear();
                    checkinPeople.addAll(alwaysPersonVOs);
                    personAdapter.notifyDataSetChanged();
                    updateDataToView();
                    break;
            }
        }
    }

    /**
     * Builds the agreement dialog on first use and keeps it in userAgreementDialog, so the page
     * loads once per activity; later calls only show it again when it is hidden.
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
            // Downloads are handed to whatever app handles ACTION_VIEW for the URL.
            webView.setDownloadListener(new DownloadListener() {
                @Override
                public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                }
            });
            // tel links open the dialer and every other link loads inside this WebView; returning
            // true tells the WebView the app has dealt with the URL.
            webView.setWebViewClient(new WebViewClient() {
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    if (url.startsWith("tel:")) {
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                        startActivity(intent);
                    } else {
                        view.loadUrl(url);
                    }
                    return true;
                }
            });
            webView.setWebChromeClient(new WebChromeClient() {
                public void onProgressChanged(WebView view, int progress) {
                }
            });
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setLoadWithOverviewMode(true);
            webView.getSettings().setUseWideViewPort(true);
            webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
            webView.setScrollbarFadingEnabled(false);
            webView.getSettings().setBuiltInZoomControls(false);
            webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
            webView.getSettings().setDatabaseEnabled(true);

            // File access is switched off; the two file-URL settings exist only from Jelly Bean
            // on, hence the version check.
            webView.getSettings().setAllowFileAccess(false);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                webView.getSettings().setAllowFileAccessFromFileURLs(false);
                webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
            }

            // Some settings repeat earlier ones and the later call wins, so the wide viewport ends
            // up off and the scrollbars fade.
            webView.getSettings().setAppCacheEnabled(true);
            webView.getSettings().setLayoutAlgorithm(webView.getSettings().getLayoutAlgorithm().NORMAL);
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
            // The window is sized to the full width and height reported by ScreenInfo.
            WindowManager.LayoutParams lp = userAgreementDialog.getWindow().getAttributes();
            ScreenInfo screenInfo = new ScreenInfo(this);
            lp.width = screenInfo.getWidth();
            lp.height = screenInfo.getHeight();
            userAgreementDialog.getWindow().setAttributes(lp);
        }
        if (userAgreementDialog != null && !userAgreementDialog.isShowing()) {
            userAgreementDialog.show();
        }
    }

    /**
     * isClick, a field of the base activity, rejects taps while it is set; it is set here before
     * dispatch, and each handled case posts UNLOCK_CLICK to unlockHandler before doing its own
     * work.
     */
    @Override
    public void onClick(View v) {
        if (isClick) {
            return;
        }
        isClick = true;
        switch (v.getId()) {
            case R.id.ll_date_select:
                unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                showCalendarDialog();
                break;
            case R.id.ll_user_agreement:
                unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                showUserAgreement();
                break;
            case R.id.tv_right:

                break;
            case R.id.ib_person_count_jian:
                unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                // The counter stops at 0 on the way down. Only its text is redrawn, because no
                // price in this class depends on personCount.
                if (personCount > 0) {
                    personCount--;
                }
                tvRoomPersonCount.setText(personCount + "");
                break;
            case R.id.ib_person_count_jia:
                unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                personCount++;
                tvRoomPersonCount.setText(personCount + "");
                break;
            case R.id.ib_add_person:
                unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                Intent intent = new Intent(this, SelectPersonForCheckInActivity.class);
                // Current guests go to the picker under the same key the result comes back with in
                // onActivityResult.
                intent.putParcelableArrayListExtra("selectPersons", checkinPeople);
                startActivityForResult(intent, REQUEST_CODE_SELE_PERSON);
                break;
            case R.id.ll_confirm_room:
                unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                reqSaveOrder();
                break;
            default:
                unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                break;
        }
    }

    /**
     * Lists each night as yyyy-MM-dd from start up to but not including end, one calendar day at a
     * time. For start day D and end D+3 it returns D, D+1 and D+2; an end that is not after the
     * start, or text that does not parse, gives an empty list.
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
            while (flag) {
                // Calendar.add rolls over month and year ends, so a stay across a month boundary
                // lists its days in order.
                indexCalendar.add(Calendar.DAY_OF_MONTH, 1);
                if (indexCalendar.getTime().getTime() < endDate.getTime()) {
                    result.add(format.format(indexCalendar.getTime()));
                } else {
                    flag = false;
                }
            }
        }

        return result;
    }

    /**
     * Exact decimal product of two numeric strings, rounded half-up to 2 places; 12.5 and 3 give
     * 37.5. Text that is not a number makes the BigDecimal constructor throw
     * NumberFormatException.
     */
    private double multiply(String num1, String num2) {
        BigDecimal mult = new BigDecimal(num1);
        return mult.multiply(new BigDecimal(num2)).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * Integer.decode also reads forms such as 0x10; text it rejects with NumberFormatException
     * becomes 0, so 2 gives 2 and abc gives 0.
     */
    private int strToIntDecode(String str) {
        int i = 0;
        try {
            i = Integer.decode(str);
        } catch (NumberFormatException e) {
        }
        return i;
    }

    /**
     * Draws each check-in person with name, card type text and card id; a tap on a row's header
     * opens or closes that row's details and turns the arrow to match.
     */
    private class PersonAdapter extends CommonAdapter<AlwaysPersonVO> {

        public PersonAdapter(Context context, List<AlwaysPersonVO> datas) {
            super(context, R.layout.list_checkin_people, datas);
        }

        @Override
        protected void convert(ViewHolder holder, AlwaysPersonVO vo, int position) {
            final ExpandableLayout expandableLayout = holder.getView(R.id.el_expand);
            final LinearLayout ll_header = holder.getView(R.id.ll_header);
            final ImageView iv_arrow = holder.getView(R.id.iv_arrow);
            holder.setText(R.id.tv_name, vo.getName());
            holder.setText(R.id.tv_card_type, TypeUtil.cardType(vo.getCard_type()));
            holder.setText(R.id.tv_card_id, vo.getCard_id());

            ll_header.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (expandableLayout.isOpened()) {
                        AnimationUtil.rotate_180AnimRun(iv_arrow);
                        expandableLayout.hide();
                    } else {
                        AnimationUtil.rotate180AnimRun(iv_arrow);
                        expandableLayout.show();
                    }
                }
            });
        }
    }

    /**
     * Opens a range picker bounded by today and the last priced day, and commits a range to the
     * shared fields only when every night passes much the same checks as reqSaveOrder. Without
     * price data it returns without opening.
     */
    @SuppressLint("SimpleDateFormat")
    public void showCalendarDialog() {
        // Starts at now, so when no priced day is later than now the upper bound stays at today.
        Date maxDate = new Date();
        if (bbRoomDetail != null && bbRoomDetail.getPrice() != null) {
            for (PriceBean priceBean : bbRoomDetail.getPrice()) {
                Date time = fmortDate(priceBean.getDate());
                if (time != null && time.getTime() > maxDate.getTime()) {
                    maxDate = time;
                }
            }
        } else {
            return;
        }
        final Calendar maxTime = Calendar.getInstance();
        maxTime.setTime(maxDate);

        final Calendar minTime = Calendar.getInstance();
        minTime.setTime(new Date());
        View view = View.inflate(this, R.layout.dialog_calendar_sele_date, null);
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
                // Confirm with no range picked does nothing; a range missing either end shows an
                // error and leaves the dialog open.
                if (selectDays != null) {
                    if (selectDays.getFirst() == null) {
                        showErrorDialog("请选择入住日期");
                        return;
                    } else if (selectDays.getLast() == null) {
                        showErrorDialog("请选择退房日期");
                        return;
                    } else {
                        Date checkinTimeOld = null;
                        Date checkoutTimeOld = null;
                        if (orderDetail.getRooms() != null && !orderDetail.getRooms().isEmpty()) {
                            checkinTimeOld = DateUtils.getDateFromYYYYMMDD(orderDetail.getRooms().get(0).getCheckin_time());
                            checkoutTimeOld = DateUtils.getDateFromYYYYMMDD(orderDetail.getRooms().get(0).getCheckout_time());
                        }
                        // The nights are checked as in reqSaveOrder, except that missing old stay
                        // dates only drop the exemption instead of failing the check.
                        List<String> duringDays = getDuringDays(DateUtils.getYYYYMMDD(selectDays.getFirst().getDate().getTime()), DateUtils.getYYYYMMDD(selectDays.getLast().getDate().getTime()));
                        for (String date : duringDays) {
                            PriceBean price = mRoomPrice.get(date);
                            if (price == null) {
                                showErrorDialog(date + "当天没有查询到价格信息");
                                return;
                            }
                            if (date.equals(DateUtils.getYYYYMMDD(selectDays.getLast().getDate().getTime())) || price.getDate() == null || !price.getDate().equals(date)) {
                                continue;
                            }
                            if (!"01".equals(price.getEnable())) {
                                showErrorDialog(date + "当天的房间不可预订");
                                return;
                            } else {
                                if (checkinTimeOld != null && checkoutTimeOld != null && DateUtils.getDateFromYYYYMMDD(date).getTime() >= checkinTimeOld.getTime() && DateUtils
                                        .getDateFromYYYYMMDD(date).getTime() < checkoutTimeOld.getTime()) {
                                } else if (price.getAvailable_count() > 0) {
                                } else {
                                    showErrorDialog(date + "当天已满房");
                                    return;
                                }
                            }
                        }
                    }
                } else {
                    return;
                }

                // Reached only when every night passed; the new range and night count replace the
                // old ones, the totals redraw, then the dialog closes.
                startDate = DateUtils.getYYYYMMDD(selectDays.getFirst().getDate().getTime());
                endDate = DateUtils.getYYYYMMDD(selectDays.getLast().getDate().getTime());
                during = "" + DateUtils.daysBetween(selectDays.getLast().getDate(), selectDays.getFirst().getDate());
                updateDataToView();
                dialog.cancel();
            }

        });
        DayPickerView dayPickerView = (DayPickerView) view.findViewById(R.id.pickerView);
        // The picker reads its bounds, prices and per-day images from this controller; the months
        // come from Calendar.MONTH and so count from 0.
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
                // Only stores the range; nothing is checked until confirm.
                selectDays = selectedDays;
            }

            @Override
            public boolean isPrice() {
                return true;
            }

            // Returns null for a day drawn plainly, a gray segment for a day whose enable value is
            // not 01, and a red segment for a day with enable 01 and no rooms left that lies
            // outside the old stay. The days before and after pick the segment so runs join up:
            // three full days in a row get left, middle and right, and a lone one gets single.
            // Gray runs judge neighbors by their enable value, red runs by available_count alone;
            // a day with no price entry returns null.
            @Override
            public Integer getImageResources(Date time) {
                // drawType picks the segment image of a blocked run: 1 left, 2 middle, 3 right, 4 single day
                int drawType;
                String thisTime = fmortDate(time);
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(time);
                calendar.add(Calendar.DATE, 1);
                String nextTime = UpdateBbOrderActivity.fmortDate(calendar.getTime());
                calendar.add(Calendar.DATE, -2);
                String lastTime = UpdateBbOrderActivity.fmortDate(calendar.getTime());

                // Looked up by the yyyy-MM-dd text from fmortDate, like the neighbor keys above.
                PriceBean policyModel = mRoomPrice.get(thisTime);

                Integer integer = null;
                if (policyModel == null) {
                    integer = null;
                } else {
                    Date checkinTimeOld = null;
                    Date checkoutTimeOld = null;
                    if (orderDetail.getRooms() != null && !orderDetail.getRooms().isEmpty()) {
                        checkinTimeOld = DateUtils.getDateFromYYYYMMDD(orderDetail.getRooms().get(0).getCheckin_time());
                        checkoutTimeOld = DateUtils.getDateFromYYYYMMDD(orderDetail.getRooms().get(0).getCheckout_time());
                    }
                    if (!"01".equals(policyModel.getEnable())) {
                        if (mRoomPrice.containsKey(lastTime)) {
                            if ("01".equals(mRoomPrice.get(lastTime).getEnable())) {
                                if (mRoomPrice.containsKey(nextTime)) {
                                    if ("01".equals(mRoomPrice.get(nextTime).getEnable())) {
                                        drawType = 4;
                                    } else {
                                        drawType = 1;
                                    }
                                } else {
                                    drawType = 4;
                                }
                            } else {
                                drawType = 3;
                                PriceBean bean = mRoomPrice.get(nextTime);
                                if (bean == null) {
                                } else if ("01".equals(bean.getEnable())) {
                                } else {
                                    drawType = 2;
                                }
                            }
                        } else {
                            if (mRoomPrice.containsKey(nextTime)) {
                                PriceBean bean = mRoomPrice.get(nextTime);
                                if (bean == null) {
                                    drawType = 4;
                                } else if ("01".equals(bean.getEnable())) {
                                    drawType = 4;
                                } else {
                                    drawType = 1;
                                }
                            } else {
                                drawType = 4;
                            }
                        }
                        integer = grayImgs[drawType - 1];
                    } else {
                        if (checkinTimeOld != null && checkoutTimeOld != null && time.getTime() >= checkinTimeOld.getTime() && time.getTime() < checkoutTimeOld.getTime()) {
                            integer = null;
                        } else if (policyModel.getAvailable_count() > 0) {
                            integer = null;
                        } else {
                            if (mRoomPrice.containsKey(lastTime)) {
                                PriceBean bean = mRoomPrice.get(lastTime);
                                if (bean.getAvailable_count() > 0) {
                                    if (mRoomPrice.containsKey(nextTime)) {
                                        PriceBean bean1 = mRoomPrice.get(nextTime);
                                        if (bean1.getAvailable_count() > 0) {
                                            drawType = 4;
                                        } else {
                                            drawType = 1;
                                        }
                                    } else {
                                        drawType = 4;
                                    }
                                } else {
                                    drawType = 3;
                                    if (mRoomPrice.containsKey(nextTime)) {
                                        PriceBean bean1 = mRoomPrice.get(nextTime);
                                        if (bean1.getAvailable_count() > 0) {
                                        } else {
                                            drawType = 2;
                                        }
                                    }
                                }
                            } else {
                                if (mRoomPrice.containsKey(nextTime)) {
                                    PriceBean bean = mRoomPrice.get(nextTime);
                                    if (bean.getAvailable_count() > 0) {
                                        drawType = 4;
                                    } else {
                                        drawType = 1;
                                    }
                                } else {
                                    drawType = 4;
                                }
                            }
                            integer = redImgs[drawType - 1];
                        }
                    }
                }
                return integer;
            }

            @Override
            public String getPrice(Date time) {
                // The day's price with a currency sign, or nothing when the day has no entry.
                return mRoomPrice.containsKey(fmortDate(time)) ? "￥" + mRoomPrice.get(fmortDate(time)).getPrice() : "";
            }

            @Override
            public int[] getSelectResources() {
                return blueImgs;
            }
        });

        // Preselects the current stay; when either date fails to parse, the NullPointerException
        // is swallowed and the picker opens with no range.
        if (StringUtils.isNotNull(startDate) && StringUtils.isNotNull(endDate)) {
            try {
                dayPickerView.setSelectedDayselectedDay(new SimpleMonthAdapter.CalendarDay(DateUtils.getDateFromYYYYMMDD(startDate).getTime()),
                                                        new SimpleMonthAdapter.CalendarDay(DateUtils.getDateFromYYYYMMDD(endDate).getTime()));
            } catch (NullPointerException e) {
            }
        }

        // A new dialog is built on every call and replaces the field, so the confirm handler
        // cancels the latest one.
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
     * Formats a date as yyyy-MM-dd text, the form of the mRoomPrice keys.
     */
    @SuppressLint("SimpleDateFormat")
    public static String fmortDate(Date date) {
        if (formatter == null) {
            formatter = new SimpleDateFormat("yyyy-MM-dd");
        }
        return formatter.format(date);
    }

    /**
     * Parses yyyy-MM-dd text; any exception, bad text included, yields null, which
     * showCalendarDialog skips.
     */
    @SuppressLint("SimpleDateFormat")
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
     * One bed type with the number of beds chosen; the count is changed by the adapter buttons and
     * the switch handler, and read by calculateTotolPrice and reqSaveOrder.
     */
    private class AdditionService {
        private int serviceCount;

        private BedAddInfoBean bedAddInfoBean;

        public AdditionService() {
        }

        public AdditionService(int serviceCount, BedAddInfoBean bedAddInfoBean) {
            this.serviceCount = serviceCount;
            this.bedAddInfoBean = bedAddInfoBean;
        }

        public int getServiceCount() {
            return serviceCount;
        }

        public void setServiceCount(int serviceCount) {
            this.serviceCount = serviceCount;
        }

        public BedAddInfoBean getBedAddInfoBean() {
            return bedAddInfoBean;
        }

        public void setBedAddInfoBean(BedAddInfoBean bedAddInfoBean) {
            this.bedAddInfoBean = bedAddInfoBean;
        }
    }

    /**
     * Each row shows a bed type with its price and chosen count; minus stops at 0, plus has no
     * limit here, and each change redraws the list and the order total at once.
     */
    private class AdditionServiceAdapter extends CommonAdapter<AdditionService> {

        public AdditionServiceAdapter(Context context, List<AdditionService> datas) {
            super(context, R.layout.list_minsu_addition_service, datas);
        }

        @Override
        protected void convert(ViewHolder holder, final AdditionService additionService, int position) {
            holder.setText(R.id.tv_service_name, additionService.getBedAddInfoBean().getBed_type_description());
            holder.setText(R.id.tv_per_service_price, "￥" + additionService.getBedAddInfoBean().getPrice() + "/张/晚");
            holder.setText(R.id.tv_service_count, additionService.getServiceCount() + "");
            // Listeners are set again on every bind and capture this row's item, so a recycled row
            // acts on the item it currently shows.
            holder.getView(R.id.ib_sub).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (additionService.getServiceCount() > 0) {
                        additionService.setServiceCount(additionService.getServiceCount() - 1);
                        notifyDataSetChanged();
                        updateDataToView();
                    }
                }
            });
            holder.getView(R.id.ib_add).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    additionService.setServiceCount(additionService.getServiceCount() + 1);
                    notifyDataSetChanged();
                    updateDataToView();
                }
            });
        }
    }
}
