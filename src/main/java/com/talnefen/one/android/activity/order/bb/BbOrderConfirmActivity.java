/*
 * Shows the order-confirmation screen for a single room and submits the booking. onCreate reads
 * the room detail from the intent and indexes its per-day prices by date string. The init methods
 * then wire the guest list, the extra-bed section, the click handlers and the initial stay dates.
 * The fields startDate, endDate, during, checkinPeople, mRoomPrice and the extra-bed counts are
 * shared state. They are changed by the calendar dialog, the person picker result and the
 * adapters, and each change is followed by updateDataToView, which recomputes the displayed total.
 * Confirming runs reqSaveOrder, which validates everything in order and stops at the first
 * failure. If all checks pass, it sends the order through an RxJava subscription whose result
 * returns on the main thread.
 */
package com.talnefen.one.android.activity.order.bb;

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
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.andexert.expandablelayout.library.ExpandableLayout;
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
import com.talnefen.one.android.network.api.BaseListTokenObserver;
import com.talnefen.one.android.network.api.BaseTokenObserver;
import com.talnefen.one.android.network.model.AlwaysPersonVO;
import com.talnefen.one.android.network.model.BaseData;
import com.talnefen.one.android.network.model.BaseListResponse;
import com.talnefen.one.android.network.model.BaseResp;
import com.talnefen.one.android.network.model.GuestOrderVO;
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

/**
 * 订单确认
 */
public class BbOrderConfirmActivity extends BaseRXAndroidActivity implements View.OnClickListener {

    /**
     * Key of the Parcelable BbRoomDetailBean extra. onCreate finishes the activity at once if this
     * extra is absent.
     */
    public static final String INTENT_BB_DETAIL = "INTENT_BB_DETAIL";
    /**
     * Request code for the check-in person picker. onActivityResult accepts the returned list only
     * under this code together with RESULT_OK.
     */
    private static final int REQUEST_CODE_SELE_PERSON = 101;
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
    @BindView(R.id.ll_addition_service)
    LinearLayout llAdditionService;
    @BindView(R.id.el_addition)
    ExpandableLayout elAddition;
    @BindView(R.id.et_other)
    EditText etOther;
    @BindView(R.id.ll_youhui)
    LinearLayout llYouhui;
    @BindView(R.id.tv_order_price)
    TextView tvOrderPrice;
    @BindView(R.id.sv_top)
    ScrollView svTop;
    @BindView(R.id.ll_confirm_room)
    LinearLayout llConfirmRoom;
    @BindView(R.id.ll_user_agreement)
    LinearLayout llUserAgreement;


    /**
     * Recomputed from checkinPeople.size() on every updateDataToView. The plus and minus buttons
     * change it only until the next refresh.
     */
    private int personCount;
    /**
     * Either 0 or 1: it is 1 when at least one check-in person is selected. It bounds the outer
     * loop of the price sums, so with no person selected the total is 0. reqSaveOrder refuses to
     * submit while it is 0.
     */
    private int reserveRoomNum;


    /**
     * Room data from the intent: price list, guest limit, minimum stay, extra-bed flag and bed
     * types. It is never null after onCreate returns normally.
     */
    private BbRoomDetailBean bbRoomDetail;
    //房间价格
    private LinkedHashMap<String, PriceBean> mRoomPrice;

    /**
     * The same list instance is handed to PersonAdapter. onActivityResult therefore clears and
     * refills it in place instead of replacing it, so the adapter keeps showing it.
     */
    private ArrayList<AlwaysPersonVO> checkinPeople;


    /**
     * Switch in the extra-bed header. When on, the extra-bed counts are added to the total and
     * sent as beds with the order. When off, the counts are reset to zero.
     */
    private ToggleButton tbTbutton;
    private RecyclerView rvAdditionService;
    private PersonAdapter personAdapter;
    private AdditionServiceAdapter additionServiceAdapter;
    /**
     * One entry per bed type from the room detail, each with a count starting at 0. It stays empty
     * when the room offers no bed types.
     */
    private List<AdditionService> additionServiceList;
    /**
     * Shared by both fmortDate overloads and created on first use with the yyyy-MM-dd pattern.
     */
    private static SimpleDateFormat formatter;
    /**
     * Calendar dialog. showCalendarDialog creates a new one on each call, and a successful confirm
     * cancels it.
     */
    private Dialog dialog;


    /**
     * Check-in date as yyyy-MM-dd. Together with endDate, it drives getDuringDays, the price sums
     * and the order request.
     */
    private String startDate;
    private String endDate;
    /**
     * Number of nights kept as a string. reqSaveOrder parses it with Integer.parseInt to compare
     * it with the minimum stay.
     */
    private String during;

    /**
     * Gray, green and red day backgrounds are indexed by drawType - 1: left edge, middle, right
     * edge, and single day of a run of blocked or full days.
     */
    private int[] grayImgs = {R.drawable.time_gray_left, R.drawable.time_gray_middle,
            R.drawable.time_gray_right, R.drawable.time_gray_single};
    private int[] greenImgs = {R.drawable.time_green_left, R.drawable.time_green_middle,
            R.drawable.time_green_right, R.drawable.time_green_single};
    private int[] redImgs = {R.drawable.time_red_left, R.drawable.time_red_middle,
            R.drawable.time_red_right, R.drawable.time_red_single};
    /**
     * Returned by getSelectResources for drawing the days of the selected range.
     */
    private int[] blueImgs = {R.drawable.circle_left, R.drawable.middle, R.drawable.circle_right,
            R.drawable.ic_choose_one};
    /**
     * Range currently chosen in the calendar. onClick seeds it from startDate and endDate before
     * opening the dialog, and onDateRangeSelected replaces it as the user picks.
     */
    private SimpleMonthAdapter.SelectedDays<SimpleMonthAdapter.CalendarDay> selectDays = new SimpleMonthAdapter.SelectedDays<>();


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_minsu_order_confirm_layout);
        // Views must be bound before any init method below touches them.
        ButterKnife.bind(this);
        bbRoomDetail = getIntent().getParcelableExtra(INTENT_BB_DETAIL);
        // Without room data nothing on this screen can be priced or submitted, so the activity
        // closes before any view setup.
        if (bbRoomDetail == null) {
            finish();
            return;
        }
        mRoomPrice = new LinkedHashMap<>();
        // Builds the date-to-price index. If two entries share a date, the later one overwrites
        // the earlier.
        for (PriceBean price : bbRoomDetail.getPrice()) {
            mRoomPrice.put(price.getDate(), price);
        }
        // Order matters. initCheckinPeopleList creates checkinPeople and initAdditionService
        // creates tbTbutton. Both are read by updateDataToView and calculateTotolPrice, which
        // initDataToView ends by calling.
        initTitle();
        initCheckinPeopleList();
        initAdditionService();
        initClick();
        initDataToView();
    }

    private void initTitle() {
        setTitleView();
        initBack();
        setTitle("订单确认");
        // The right-hand title text starts a call to customer support through the base class
        // contact helper.
        setRightText("联系客服").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //联系客服
                contact(BbOrderConfirmActivity.this, "4000000000");
            }
        });
    }

    private void initCheckinPeopleList() {
        checkinPeople = new ArrayList<>();
        // Vertical list with divider lines. personAdapter shares the checkinPeople list created
        // just above.
        rvPersonInfo.setLayoutManager(new LinearLayoutManager(this));
        rvPersonInfo.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        personAdapter = new PersonAdapter(this, checkinPeople);
        rvPersonInfo.setAdapter(personAdapter);
    }

    private void initAdditionService() {
        additionServiceList = new ArrayList<>();
        // The toggle lives in the expandable layout's header view and the bed-type list in its
        // content view. Both are found inside those views, not in the activity layout.
        View header = elAddition.getHeaderRelativeLayout();
        View content = elAddition.getContentRelativeLayout();
        tbTbutton = (ToggleButton) header.findViewById(R.id.tb_tbutton);
        rvAdditionService = (RecyclerView) content.findViewById(R.id.rv_addition_service);
        // Removes the header's click listener. The toggle callback below is then what shows or
        // hides the content.
        header.setOnClickListener(null);
        //判断该房间是否可增加加床服务
        if ("01".equals(bbRoomDetail.getCan_add_bed_flag())) {
            llAdditionService.setVisibility(View.VISIBLE);
            tbTbutton.setEnabled(true);
            tbTbutton.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
                @Override
                public void onToggle(boolean on) {
                    // Turning the switch on only expands the list. The counts are still 0, so the
                    // total does not change until a count is raised.
                    if (on) {
                        elAddition.show();
                    } else {
                        // Turning it off collapses the list, zeroes every count and redraws the
                        // rows. The refresh that follows drops the bed charges from the displayed
                        // total.
                        elAddition.hide();
                        if (additionServiceList != null) {
                            for (AdditionService service : additionServiceList) {
                                service.setServiceCount(0);
                            }
                            if (additionServiceAdapter != null) {
                                additionServiceAdapter.notifyDataSetChanged();
                            }
                        }
                        updateDataToView();
                    }
                }
            });
            // The adapter is created only when bed types exist. Otherwise the content list has no
            // adapter and additionServiceList stays empty.
            if (bbRoomDetail.getBed_add_info() != null) {
                for (BedAddInfoBean bean : bbRoomDetail.getBed_add_info()) {
                    additionServiceList.add(new AdditionService(0, bean));
                }
                additionServiceAdapter = new AdditionServiceAdapter(this, additionServiceList);
                rvAdditionService.setAdapter(additionServiceAdapter);
                rvAdditionService.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
                rvAdditionService.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            }
        } else {
            // Disabling the switch keeps isToggleOn from turning on here, so bed charges are never
            // added for this room.
            llAdditionService.setVisibility(View.GONE);
            tbTbutton.setEnabled(false);
        }

    }

    private void initClick() {
        // Every click below is handled by this activity's onClick(View), which switches on the
        // view id.
        llDateSelect.setOnClickListener(this);
        ibPersonCountJian.setOnClickListener(this);
        ibPersonCountJia.setOnClickListener(this);
        ibAddPerson.setOnClickListener(this);
        llConfirmRoom.setOnClickListener(this);
        llUserAgreement.setOnClickListener(this);
    }

    /**
     * 初始化数据
     */
    private void initDataToView() {
        if (bbRoomDetail != null) {
            tvRoomName.setText(bbRoomDetail.getName());
            tvRoomNumber.setText("1间房");
            tvRoomPersonTotal.setText("可住" + bbRoomDetail.getMax_guest_num() + "人");
            tvRoomPrice.setText("￥" + bbRoomDetail.getWork_day_price()+"/晚");
            //加载图片
            if (bbRoomDetail.getImgs() != null && !bbRoomDetail.getImgs().isEmpty()) {
                NetImgUtil.displayImgByUrl(this, ivRoom, bbRoomDetail.getImgs().get(0).getUrl(), R.drawable.ic_k_one);
            }
            // If an app-wide date range was chosen earlier, it seeds the stay. Its first and last
            // days become the check-in and check-out dates, and during is the day count between
            // them.
            if (KeysApplication.getInstance().getSelectedDays() != null) {
                startDate = DateUtils.getYYYYMMDD(KeysApplication.getInstance().getSelectedDays().getFirst().getDate().getTime());
                endDate = DateUtils.getYYYYMMDD(KeysApplication.getInstance().getSelectedDays().getLast().getDate().getTime());
                during = DateUtils.daysBetween(KeysApplication.getInstance().getSelectedDays().getLast().getDate(), KeysApplication.getInstance().getSelectedDays().getFirst().getDate()) + "";
            } else {
                // Without a stored range, the stay defaults to a single night from now until 24
                // hours later (1000 × 60 × 60 × 24 = 86,400,000 ms).
                startDate = DateUtils.getYYYYMMDD(new Date().getTime());
                endDate = DateUtils.getYYYYMMDD(new Date().getTime() + 1000 * 60 * 60 * 24);
                during = "1";
            }
            String userTelePhone = this.getUserTelephone();
            // Pre-fills the contact field with the stored phone number and puts the cursor at its
            // end.
            if (StringUtils.isNotNull(userTelePhone)) {
                etPhone.setText(userTelePhone);
                etPhone.setSelection(userTelePhone.length());
            }
            updateDataToView();
        }
    }

    private void updateDataToView() {
        // An order always covers one room, and only once at least one check-in person is chosen.
        // The count is 1 for any non-empty list and 0 otherwise.
        if (checkinPeople != null && checkinPeople.size() > 0) {
            reserveRoomNum = 1;
        } else {
            reserveRoomNum = 0;
        }
        personCount = checkinPeople.size();
        tvRoomDateRange.setText(startDate + "至" + endDate);
        tvRoomTotalDay.setText(during + "晚");
        tvRoomPersonCount.setText(personCount + "");
        // Shows the total with extra beds included. Because reserveRoomNum is 0 until someone is
        // chosen, the total reads 0 at first.
        tvOrderPrice.setText("￥" + calculateTotolPrice());
    }

    /**
     * 获取房费总价、含附加服务
     */
    private double calculateTotolPrice() {
        // Sums the nightly prices over the nights from startDate up to but not including endDate.
        // When the switch is on, every priced night also adds each bed type's price times its
        // count. Example: two nights at "100" with one bed type at "30" and a count of 2 give 100
        // + 60 + 100 + 60 = 320. The method returns 0 when dates are missing or reserveRoomNum is
        // 0.
        double result = 0d;
        if (bbRoomDetail == null || StringUtils.isNull(startDate) || StringUtils.isNull(endDate)) {
            return result;
        }
        BigDecimal totel_room_price = new BigDecimal("0");
        // Runs once per reserved room, so with reserveRoomNum at 0 the loop body never runs.
        for (int i = 0; i < reserveRoomNum; i++) {
            List<String> duringDays = getDuringDays(startDate, endDate);
            for (String date : duringDays) {
                PriceBean price = mRoomPrice.get(date);
                // A night without a price entry adds nothing, and no bed charge is added for it
                // either.
                if (price != null) {
                    totel_room_price = totel_room_price.add(new BigDecimal(price.getPrice()));
                    if(tbTbutton.isToggleOn()) {
                        for (AdditionService service : additionServiceList) {
                            BigDecimal service_price_decimal = new BigDecimal("0");
                            // A bed type with no price string counts as 0. Its count still
                            // multiplies 0, so it adds nothing.
                            if (service.getBedAddInfoBean() != null && StringUtils.isNotNull(service.getBedAddInfoBean().getPrice())) {
                                service_price_decimal = new BigDecimal(service.getBedAddInfoBean().getPrice());
                            }
                            service_price_decimal = service_price_decimal.multiply(new BigDecimal(service.getServiceCount()));
                            totel_room_price = totel_room_price.add(service_price_decimal);
                        }
                    }
                }
            }
        }
        totel_room_price.setScale(2, BigDecimal.ROUND_HALF_UP);
        // The exact BigDecimal sum is converted to a double for display and for the order request.
        result = totel_room_price.doubleValue();
        return result;
    }


    /**
     * 获取房费总价，不含附加服务
     */
    private double calculateRoomTotolPrice() {
        // Like calculateTotolPrice but without bed charges. Each nightly price is parsed to a
        // double before entering the BigDecimal, and the sum is rounded half-up to two decimals.
        // Example: nights at "88.5" and "90" give 178.50, returned as 178.5.
        double result = 0d;
        if (bbRoomDetail == null || StringUtils.isNull(startDate) || StringUtils.isNull(endDate)) {
            return result;
        }
        BigDecimal totel_room_price = new BigDecimal("0");
        //按预订间数累加
        for (int i = 0; i < reserveRoomNum; i++) {
            List<String> duringDays = getDuringDays(startDate, endDate);
            for (String date : duringDays) {
                PriceBean price = mRoomPrice.get(date);
                if (price != null) {
                    totel_room_price = totel_room_price.add(new BigDecimal(Double.valueOf(price.getPrice())));
                }
            }
        }
        totel_room_price = totel_room_price.setScale(2, BigDecimal.ROUND_HALF_UP);
        result = totel_room_price.doubleValue();
        return result;
    }

    /**
     * 单间房间计算总价
     */
    private double calculateSingleRoomPriceTotoal() {
        // Room price for one stay without bed charges, regardless of reserveRoomNum. For a valid
        // date range it gives a non-zero result even before anyone is chosen. reqSaveOrder uses it
        // as the per-room price.
        double result = 0d;
        if (bbRoomDetail == null || StringUtils.isNull(startDate) || StringUtils.isNull(endDate)) {
            return result;
        }
        BigDecimal totel_room_price = new BigDecimal("0");
            List<String> duringDays = getDuringDays(startDate, endDate);
            for (String date : duringDays) {
                PriceBean price = mRoomPrice.get(date);
                if (price != null) {
                    totel_room_price = totel_room_price.add(new BigDecimal(Double.valueOf(price.getPrice())));
                }
            }
        totel_room_price = totel_room_price.setScale(2, BigDecimal.ROUND_HALF_UP);
        result = totel_room_price.doubleValue();
        return result;
    }

    /**
     * 请求保存订单
     */
    private void reqSaveOrder() {
        // Checks run in this order and the first failure shows a dialog and returns without
        // sending anything: login, a selected person, user id, phone present and valid, both
        // dates, minimum stay, and a price entry for every night that is enabled and not full.
        // They continue with a positive person count within the room's guest limit and, when extra
        // beds are on, at least one non-zero bed count.
        String token = getToken();
        // With no token the login screen opens instead of an error dialog. The order has to be
        // confirmed again after logging in.
        if (StringUtils.isNull(token)) {
            //未登录，去登录
            LoginActivity.start(this);
            return;
        }
        if (reserveRoomNum <= 0) {
            showErrorDialog("请选择入住人");
            return;
        }
        SaveOrderBean saveOrderBean = new SaveOrderBean();
        SaveOrderBean.OrderBean orderBean = new SaveOrderBean.OrderBean();
        List<SaveOrderBean.RoomsBean> roomsBeanList = new ArrayList<>();

        String userId = getUserId_2();
        if (StringUtils.isNull(userId)) {
            showErrorDialog("未获取到用户ID");
            return;
        }
        orderBean.setUserid(userId);
        String userName = getUserName();
        orderBean.setUser_name(userName);
        String userPhone = etPhone.getText().toString();
        if (StringUtils.isNull(userPhone)) {
            showErrorDialog("请填写联系电话");
            return;
        }
        // The phone must pass CheckUtils.isChinaPhoneLegal in addition to being non-empty.
        if(!CheckUtils.isChinaPhoneLegal(userPhone)){
            showErrorDialog("请正确填写联系手机");
            return;
        }
        orderBean.setUser_phone(userPhone);
        orderBean.setTotal_room_num(reserveRoomNum + "");

        if (StringUtils.isNull(startDate)) {
            showErrorDialog("请选择入住时间");
            return;
        }
        if (StringUtils.isNull(endDate)) {
            showErrorDialog("请选择退房时间");
            return;
        }
        //判断最小入住天数
        if(Integer.parseInt(during)<bbRoomDetail.getMin_stay_num()){
            showErrorDialog("最小入住天数为"+bbRoomDetail.getMin_stay_num()+"天");
            return;
        }
        // Every night of the stay is checked again at submit time. A night is rejected if it has
        // no price entry, its enable value is not "01", or its available_count is 0 or less.
        // setDateDisable may have changed these values since the dates were chosen.
        List<String> duringDays = getDuringDays(startDate, endDate);
        for (String date : duringDays) {
            PriceBean price = mRoomPrice.get(date);
            if (price == null) {
                showErrorDialog("获取房间当天价格出错");
                return;
            }
            //为最后一天不判断房态
            if (date.equals(endDate)) {
                continue;
            }
            if (price != null && price.getDate() != null && price.getDate().equals(date)) {
                if (!"01".equals(price.getEnable())) {
                    //该天不可预订
                    showErrorDialog(date + "当天的房间不可预订");
                    return;
                }
                if (price.getAvailable_count() <= 0) {
                    //该天已满房
                    showErrorDialog(date + "当天已满房");
                    return;
                }
            }
        }
        // The total is recomputed here from current state and includes bed charges when the switch
        // is on.
        double totel_room_price = calculateTotolPrice();
        orderBean.setTotal_room_price(totel_room_price + "");
        orderBean.setPay_method_id("01");
        orderBean.setPay_confirmation_flag("1");
        orderBean.setKeys_app_hotel_id(bbRoomDetail.getId());
        orderBean.setType("00");
        // personCount can differ from the list size because the plus and minus buttons change it
        // between refreshes. Both values are checked against the guest limit.
        if(personCount <= 0){
            showErrorDialog("请选择入住人数");
            return;
        }
        if(checkinPeople.size()>bbRoomDetail.getMax_guest_num() || personCount>bbRoomDetail.getMax_guest_num()){
            showErrorDialog("入住人数不能大于房间可入住人数");
            return;
        }

        SaveOrderBean.RoomsBean roomsBean = new SaveOrderBean.RoomsBean();
        // Both the room id here and the hotel id above are taken from the room detail's getId.
        roomsBean.setKeys_app_room_id(bbRoomDetail.getId());
        roomsBean.setRoom_price(MathUtils.scale2Double(calculateSingleRoomPriceTotoal(),1));
        roomsBean.setGuest_num(personCount + "");
        roomsBean.setSpecial_requirements(etOther.getText().toString());
        roomsBean.setCheckin_time(startDate);
        roomsBean.setCheckout_time(endDate);

        List<SaveOrderBean.RoomsBean.BedsBean> bedsBeanList = new ArrayList<>();
        List<SaveOrderBean.RoomsBean.GuestsBean> guestsBeanList = new ArrayList<>();
        // One guest entry per selected person with name, card number and card type. Nationality is
        // always the same fixed string.
        for (AlwaysPersonVO vo : checkinPeople) {
            SaveOrderBean.RoomsBean.GuestsBean guestsBean = new SaveOrderBean.RoomsBean.GuestsBean();
            guestsBean.setGuest_sir_name(vo.getName());
            guestsBean.setGuest_nationality("中国");
            guestsBean.setGuest_id_card(vo.getCard_id());
            guestsBean.setGuest_id_card_type(vo.getCard_type());

            guestsBeanList.add(guestsBean);
        }

        //判断加床
        if ("01".equals(bbRoomDetail.getCan_add_bed_flag()) && tbTbutton.isToggleOn()) {
            boolean bedCountFlag = false;
            //用户选择了加床、判断是否选择加床型
            if(bbRoomDetail.getBed_add_info()!=null && !bbRoomDetail.getBed_add_info().isEmpty()) {
                if (additionServiceList == null || additionServiceList.isEmpty()) {
                    //没有选择加床型
                    showErrorDialog("请选择选择增加床型");
                    return;
                }
            }

            //获取加床
            for (AdditionService service : additionServiceList) {
                if (service.getServiceCount() > 0) {
                    bedCountFlag = true;
                    SaveOrderBean.RoomsBean.BedsBean bedsBean = new SaveOrderBean.RoomsBean.BedsBean();
                    bedsBean.setAdd_bed_num(service.getServiceCount() + "");
                    bedsBean.setAdd_bed_type_id(service.getBedAddInfoBean().getBed_type_id());
                    bedsBean.setPrice(service.getBedAddInfoBean().getPrice());
                    bedsBean.setTotal_price(multiply(service.getBedAddInfoBean().getPrice(), service.getServiceCount() + "") + "");
                    bedsBeanList.add(bedsBean);
                }
            }
            // With the switch on but every count at 0, the order is refused instead of being sent
            // without beds.
            if (!bedCountFlag) {
                //没有选择加床型
                showErrorDialog("请选择选择增加床型");
                return;
            }
            //判断最小入住天数
            if(Integer.parseInt(during)<bbRoomDetail.getMin_stay_num()){
                showErrorDialog("最小入住天数为"+bbRoomDetail.getMin_stay_num()+"天");
                return;
            }
        }

        roomsBean.setBeds(bedsBeanList);
        roomsBean.setGuests(guestsBeanList);
        roomsBeanList.add(roomsBean);

        saveOrderBean.setOrder(orderBean);
        saveOrderBean.setRooms(roomsBeanList);
        // The whole order is serialized through RequestUtils.processData and sent along with the
        // token.
        String pa = RequestUtils.processData(saveOrderBean);
        showProcess("请稍后...");
        // Drops any earlier subscription held in the shared subscription field, so only one of
        // this screen's requests is in flight at a time.
        unsubscribe();
        // The request runs on the io scheduler and its callbacks run on the main thread, where the
        // dialogs and views can be touched.
        subscription = Network.getKeysApi()
                .saveOrder(token, pa)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseTokenObserver<BaseData>(this) {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any network or parsing failure hides the progress indicator and shows
                        // the exception message after a fixed prefix.
                        super.onError(e);
                        dismissProcess();
                        showErrorDialog("下单失败:" + e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResp<BaseData> response) {
                        super.onNext(response);
                        dismissProcess();
                        // Only errcode "01" counts as success. After the server message is
                        // dismissed, the user goes to the main tab screen with redirectFlag
                        // "orderList" and this screen closes.
                        if ("01".equals(response.getErrcode())) {
                            showSuccessDialog(response.getErrmsg(), new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                    Intent intent = new Intent();
                                    intent.putExtra("redirectFlag", "orderList");
                                    MainTabActivity.start(BbOrderConfirmActivity.this, intent);
                                    finish();
                                }
                            });

                        } else {
                            // For any other errcode the server message is shown and the screen
                            // stays open with all input kept.
                            showSuccessDialog(response.getErrmsg(), new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {

                                }
                            });
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers return another result code and leave the current guest list untouched.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_SELE_PERSON:
                    // The picker returns the full selection, which replaces the current list
                    // instead of being merged into it. The total is then refreshed.
                    ArrayList<AlwaysPersonVO> alwaysPersonVOs = data.getParcelableArrayListExtra("selectPersons");
                    checkinPeople.clear();
                    checkinPeople.addAll(alwaysPersonVOs);
                    personAdapter.notifyDataSetChanged();
                    updateDataToView();
                    break;
                default:
                    break;
            }
        }
    }

    private Dialog userAgreementDialog;

    /**
     * The agreement dialog is built once on first use and kept in userAgreementDialog. Later calls
     * just show it again if it is hidden.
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
            // A download link inside the page is handed to whatever app handles ACTION_VIEW for
            // that URL.
            webView.setDownloadListener(new DownloadListener() {

                @Override
                public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                }
            });
            webView.setWebViewClient(new WebViewClient() {
                // 重写 shouldOverrideUrlLoading 方法 使得打开网页时不调用系统浏览器
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // tel: links open the dialer. Every other link loads inside this WebView, and
                    // returning true stops the system from opening it elsewhere.
                    if (url.startsWith("tel:")) {
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri
                                .parse(url));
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
            webView.getSettings().setJavaScriptEnabled(true);// 启用了js
            webView.getSettings().setLoadWithOverviewMode(true);
            webView.getSettings().setUseWideViewPort(true);
            webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
            webView.setScrollbarFadingEnabled(false);
            webView.getSettings().setBuiltInZoomControls(false);
            // 设置是否可以打开js界面
            webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
            // 设置是否可以存储
            webView.getSettings().setDatabaseEnabled(true);
            webView.getSettings().setAllowFileAccess(false);
            // These two setters exist only from API 16 (JELLY_BEAN), so older devices skip them.
            if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)) {
                webView.getSettings().setAllowFileAccessFromFileURLs(false);
                webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
            }
            webView.getSettings().setAppCacheEnabled(true);

            // Settings applied later win. The layout algorithm is set to NORMAL,
            // setUseWideViewPort(false) replaces the earlier true, and
            // setScrollbarFadingEnabled(true) replaces the earlier false.
            webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
            webView.getSettings().setLoadWithOverviewMode(true);
            webView.getSettings().setUseWideViewPort(false);
            webView.setSoundEffectsEnabled(true);
            webView.setHorizontalFadingEdgeEnabled(false);
            webView.setKeepScreenOn(true);
            webView.setScrollbarFadingEnabled(true);
            webView.setVerticalFadingEdgeEnabled(false);
            webView.loadUrl("http://app.example/keys/agreements.jsp");
            userAgreementDialog.setContentView(view);
            userAgreementDialog.setCancelable(true);
            // Sizes the dialog window to the full screen width and height reported by ScreenInfo.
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
     * 查询订单
     */
    public void getOrderList() {
        // Requests the first page of ten of the user's orders. If any order for this room has the
        // same dates as the current stay, or overlaps it, an error is shown. Otherwise it goes
        // straight on to reqSaveOrder. Every returned order for this room is compared, whatever
        // its status.
        String token = getToken();
        HashMap<String, String> params = new HashMap<>();
        params.put("status", "");
        params.put("page", 1 + "");
        params.put("pagesize", 10 + "");
        String pa = RequestUtils.processData(params);
        unsubscribe();
        showProcess("请稍后...");
        subscription = Network.getKeysApi().findGuestOrderList(token, pa)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseListTokenObserver<GuestOrderVO>(this) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        dismissProcess();
                    }

                    @Override
                    public void onNext(BaseListResponse<GuestOrderVO> resp) {
                        super.onNext(resp);
                        boolean isContained = false;
                        String message = "";
                        //判断是否与已有订单重复
                        for (GuestOrderVO guestOrderVO : resp.getData()) {
                            if (!guestOrderVO.getKeys_app_room_id().equals(bbRoomDetail.getId()))
                                continue;
                            long orderCheckinDate = DateUtils.dateStringToLong(guestOrderVO.getCheckin_time());
                            long orderCheckOutDate = DateUtils.dateStringToLong(guestOrderVO.getCheckout_time());
                            long saveCheckinDate = DateUtils.dateStringToLong(startDate);
                            long saveCheckoutDate = DateUtils.dateStringToLong(endDate);
                            // The exact match is tested first so that it gets its own message.
                            if (orderCheckinDate == saveCheckinDate && orderCheckOutDate == saveCheckoutDate) {
                                isContained = true;
                                message = "您已创建该房源订单，订单日期与当前选择日期一致，请先取消后再继续预订。";
                                break;
                            }
                            //判断日期是否冲突
                            else {
                                if (isDateContained(saveCheckinDate, saveCheckoutDate, orderCheckinDate, orderCheckOutDate)) {
                                    isContained = true;
                                    message = "您已创建该房源订单，订单日期与当前选择日期冲突，请先取消后再继续预订。";
                                    break;
                                }
                            }
                        }
                        if (isContained) {
                            dismissProcess();
                            showErrorDialog(message);
                        } else {
                            //进行预订
                            dismissProcess();
                            reqSaveOrder();
                        }
                    }
                });
    }

    /**
     * True when the new stay overlaps an existing one, that is when they share at least one night.
     * Ranges that only touch do not clash.
     * Example: with an existing stay from day 3 to day 5, a new stay from 5 to 7 returns false and
     * one from 4 to 6 returns true.
     */
    public boolean isDateContained(long saveCheckinDate, long saveCheckoutDate, long orderCheckinDate, long orderCheckOutDate) {
        if (saveCheckinDate < orderCheckOutDate && orderCheckinDate < saveCheckoutDate) {
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        // While isClick is set, clicks are ignored. Each branch sends UNLOCK_CLICK to the base
        // class unlockHandler before doing its work.
        if (isClick) {
            return;
        }
        isClick = true;
        switch (v.getId()) {
            case R.id.ll_date_select:
                unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                //选择日期
                selectDays.setFirst(new SimpleMonthAdapter.CalendarDay(DateUtils.getDateFromYYYYMMDD(startDate).getTime()));
                selectDays.setLast(new SimpleMonthAdapter.CalendarDay(DateUtils.getDateFromYYYYMMDD(endDate).getTime()));
                showCalendarDialog();
                break;
            case R.id.tv_right:
                //联系客服
                break;
            case R.id.ll_user_agreement:
                unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                showUserAgreement();
                break;
            case R.id.ib_person_count_jian:
                //减少入住人数
                unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                // Never goes below 0. The plus button has no upper bound here, and reqSaveOrder
                // checks against the room's guest limit instead.
                if (personCount > 0) {
                    personCount--;
                }
                tvRoomPersonCount.setText(personCount + "");
                break;
            case R.id.ib_person_count_jia:
                //增加入住人数
                unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                personCount++;
                tvRoomPersonCount.setText(personCount + "");
                break;
            case R.id.ib_add_person:
                //添加入住人信息
                unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                Intent intent = new Intent(BbOrderConfirmActivity.this, SelectPersonForCheckInActivity.class);
                // Passes the current selection so the picker can show it as already chosen.
                intent.putParcelableArrayListExtra("selectPersons", checkinPeople);
                startActivityForResult(intent, REQUEST_CODE_SELE_PERSON);
                break;
            case R.id.ll_confirm_room:
                unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                // The confirm button submits directly with the dates already validated when they
                // were chosen.
                reqSaveOrder();
                break;
            default:
                unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                break;
        }
    }

    /**
     * 获取两个日期之间的具体日期
     */
    private List<String> getDuringDays(String startday, String endday) {
        // Lists the nights of a stay: every yyyy-MM-dd day from startday up to but not including
        // endday. Example: from the 3rd to the 5th gives the 3rd and the 4th. The list is empty
        // when endday is not after startday or either string fails to parse.
        List<String> stringList = new ArrayList<>();
        Date s, e = null;
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            s = sdf.parse(startday);
            e = sdf.parse(endday);
        } catch (ParseException e1) {
            e1.printStackTrace();
            return stringList;
        }
        Long st = s.getTime(), et = e.getTime();
        if (st < et) {
            stringList.add(startday);
            calendar.setTime(s);
        } else {
            return stringList;
        }
        boolean flag = true;
        while (flag) {
            calendar.add(Calendar.DATE, 1);
            Long cd = calendar.getTime().getTime();
            // Stops at the first day that reaches endday, so the check-out day itself is never
            // listed.
            if (cd < et) {
                stringList.add(sdf.format(calendar.getTime()));
            } else {
                flag = false;
            }
        }
        return stringList;
    }

    /**
     * Multiplies two decimal strings and rounds half-up to two places. Example: "30" × "2" gives
     * 60.00, returned as 60.0. Any null or unparsable argument yields 0 instead of an exception.
     */
    private double multiply(String price, String count) {
        double result = 0d;
        try {
            BigDecimal bd = new BigDecimal(price);
            bd = bd.multiply(new BigDecimal(count));
            bd = bd.setScale(2, BigDecimal.ROUND_HALF_UP);
            result = bd.doubleValue();
        } catch (Exception e) {
            result = 0d;
        }
        return result;
    }

    /**
     * Builds and shows a new calendar dialog. It opens only if the room has a price list, and
     * nothing is shown otherwise. The selectable range runs from today to the latest priced date,
     * or to today if no priced date is later.
     */
    public void showCalendarDialog() {
        Date maxDate = new Date();
        if (bbRoomDetail != null && bbRoomDetail.getPrice() != null) {
            for (PriceBean priceBean : bbRoomDetail.getPrice()) {
                // A price date that cannot be parsed returns null and is skipped when looking for
                // the latest date.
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
            view.findViewById(R.id.ib_dismiss).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
            });
            final DayPickerView dayPickerView = (DayPickerView) view.findViewById(R.id.pickerView);
            view.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Confirm repeats the submit-time checks on the picked range: both ends
                    // chosen, minimum stay met, and every night priced, enabled and not full. On
                    // any failure the picker's selection is cleared.
                    if (selectDays != null) {
                        if (selectDays.getFirst() == null) {
                            showErrorDialog("请选择入住日期");
                            return;
                        }
                        if (selectDays.getLast() == null) {
                            showErrorDialog("请选择退房日期");
                            return;
                        }
                        //判断最小入住天数
                        if(DateUtils.daysBetween(selectDays.getLast().getDate(), selectDays.getFirst().getDate()) < bbRoomDetail.getMin_stay_num()){
                            showErrorDialog("最小入住天数为"+bbRoomDetail.getMin_stay_num()+"天");
                            return;
                        }
                        List<String> duringDays = getDuringDays(DateUtils.getYYYYMMDD(selectDays.getFirst().getDate().getTime()), DateUtils.getYYYYMMDD(selectDays.getLast().getDate().getTime()));
                        for (int i = 0; i < duringDays.size(); i++) {
                            String date = duringDays.get(i);
                            PriceBean price = mRoomPrice.get(date);
                            if (price == null) {
                                showErrorDialog(date + "当天没有查询到价格信息");
                                dayPickerView.setSelectedDayselectedDay(null, null);
                                return;
                            }
                            //为最后一天不判断房态
                            if (date.equals(DateUtils.getYYYYMMDD(selectDays.getLast().getDate().getTime()))) {
                                continue;
                            }
                            if (price != null && price.getDate() != null && price.getDate().equals(date)) {
                                // A night that is not enabled cannot be booked, matching the
                                // order request.
                                if (!"01".equals(price.getEnable())) {
                                    //该天不可预订
                                    showErrorDialog(date + "当天的房间不可预订");
                                    dayPickerView.setSelectedDayselectedDay(null, null);
                                    return;
                                } else {
                                    if (price.getAvailable_count() <= 0) {
                                        //该天已满房
                                        showErrorDialog(date + "当天已满房");
                                        dayPickerView.setSelectedDayselectedDay(null, null);
                                        return;
                                    }
                                }
                            }
                        }
                        //发送请求，判断是否包含订单
                        String token = getToken();
                        HashMap<String, String> params = new HashMap<>();
                        params.put("status", "");
                        params.put("page", 1 + "");
                        params.put("pagesize", 10 + "");
                        String pa = RequestUtils.processData(params);
                        unsubscribe();
                        showProcess("请稍后...");
                        subscription = Network.getKeysApi().findGuestOrderList(token, pa)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new BaseListTokenObserver<GuestOrderVO>(getApplicationContext()) {
                                    @Override
                                    public void onError(Throwable e) {
                                        super.onError(e);
                                        dismissProcess();
                                    }

                                    @Override
                                    public void onNext(BaseListResponse<GuestOrderVO> resp) {
                                        super.onNext(resp);
                                        boolean isContained = false;
                                        String message = "";
                                        GuestOrderVO order = null;
                                        if (resp.getData() != null) {
                                            //判断是否与已有订单重复
                                            for (GuestOrderVO guestOrderVO : resp.getData()) {
                                                // Only orders for this room with status "00" are
                                                // compared. `order` keeps the last one examined,
                                                // which is the clashing one when the loop breaks.
                                                if (!guestOrderVO.getKeys_app_room_id().equals(bbRoomDetail.getId())) {
                                                    continue;
                                                }
                                                if (!"00".equals(guestOrderVO.getStatus())) {
                                                    continue;
                                                }
                                                long orderCheckinDate = DateUtils.dateStringToLong(guestOrderVO.getCheckin_time());
                                                long orderCheckOutDate = DateUtils.dateStringToLong(guestOrderVO.getCheckout_time());
                                                long saveCheckinDate = DateUtils.dateStringToLong(DateUtils.getYYYYMMDD(selectDays.getFirst().getDate().getTime()));
                                                long saveCheckoutDate = DateUtils.dateStringToLong(DateUtils.getYYYYMMDD(selectDays.getLast().getDate().getTime()));
                                                order = guestOrderVO;
                                                if (orderCheckinDate == saveCheckinDate && orderCheckOutDate == saveCheckoutDate) {
                                                    isContained = true;
                                                    message = "您已创建该房源订单，订单日期与当前选择日期一致，请先取消后再继续预订。";
                                                    break;
                                                }
                                                //判断日期是否冲突
                                                else {
                                                    if (isDateContained(saveCheckinDate, saveCheckoutDate, orderCheckinDate, orderCheckOutDate)) {
                                                        isContained = true;
                                                        message = "您已创建该房源订单，订单日期与当前选择日期冲突，请先取消后再继续预订。";
                                                        break;
                                                    }
                                                }
                                            }
                                        }
                                        // On a clash, the conflicting order's days are marked not
                                        // bookable in the price data, the selection is cleared,
                                        // and the calendar is redrawn so those days show as
                                        // blocked.
                                        if (isContained) {
                                            dismissProcess();
                                            showErrorDialog(message);
                                            //将该日期变为不可用
                                            setDateDisable(order.getCheckin_time(), order.getCheckout_time());
                                            dayPickerView.setSelectedDayselectedDay(null, null);
                                            dayPickerView.getAdapter().notifyDataSetChanged();
                                        } else {
                                            //更新所选日期
                                            dismissProcess();
                                            // With no clash, the picked range becomes the stay,
                                            // the view and total are refreshed, and the dialog
                                            // closes.
                                            startDate = DateUtils.getYYYYMMDD(selectDays.getFirst().getDate().getTime());
                                            endDate = DateUtils.getYYYYMMDD(selectDays.getLast().getDate().getTime());
                                            during = DateUtils.daysBetween(selectDays.getLast().getDate(), selectDays.getFirst().getDate()) + "";
                                            updateDataToView();
                                            dialog.cancel();
                                        }
                                    }
                                });
                    }
                }
            });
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
                    return maxTime.get(Calendar.DATE);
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
                    return minTime.get(Calendar.DATE);
                }

                @Override
                public void onDayOfMonthSelected(int year, int month, int day) {

                }

                @Override
                public void onDateRangeSelected(SimpleMonthAdapter.SelectedDays<SimpleMonthAdapter.CalendarDay> selectedDays) {
                    // Replaces the shared selectDays with the picker's range. The confirm button
                    // reads it from there.
                    selectDays = selectedDays;
                }

                @Override
                public boolean isPrice() {
                    return true;
                }

                @Override
                public Integer getImageResources(Date time) {
                    // Chooses a background for a day. Days whose enable value is not "01" get a
                    // gray image, enabled days with no rooms left get a red one, and other days
                    // get none. drawType picks the piece of a run: 1 left edge, 2 middle, 3 right
                    // edge, 4 single. Example: days 3 to 5 blocked with days 2 and 6 bookable give
                    // day 3 type 1, day 4 type 2 and day 5 type 3.
                    Integer integer = null;
                    String thisTime = fmortDate(time);
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(time);
                    calendar.add(Calendar.DATE, 1);
                    String nextTime = fmortDate(calendar.getTime());
                    //前一天
                    calendar.add(Calendar.DATE, -2);
                    String lastTime = fmortDate(calendar.getTime());
                    PriceBean policyModel = mRoomPrice.get(thisTime);
                    if (policyModel != null) {
                        if (!"01".equals(policyModel.getEnable())) {
                            //不能入住
                            // 1 上一天能住，第二天不能住 2 上一天不能住，第二天不能住 3 上一天不能住，第二天能住 4上一天能住，第二天能住
                            int drawType = 0;
                            // A neighbouring day without a price entry counts as bookable. A
                            // blocked day with no priced neighbours is therefore drawn as a single
                            // piece.
                            if (mRoomPrice.containsKey(lastTime)) {
                                if (!"01".equals(mRoomPrice.get(lastTime).getEnable())) {
                                    drawType = 3;
                                    //判断第二天是否可以入住
                                    PriceBean policyModel1 = mRoomPrice.get(nextTime);
                                    if (policyModel1 != null && !"01".equals(policyModel1.getEnable())) {
                                        //不能入住
                                        drawType = 2;
                                    }
                                } else {
                                    //能入住
                                    if (mRoomPrice.containsKey(nextTime)) {
                                        PriceBean policyModel2 = mRoomPrice.get(nextTime);
                                        if (!"01".equals(policyModel2.getEnable())) {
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
                                    PriceBean policyModel2 = mRoomPrice.get(nextTime);
                                    if (policyModel2 != null && !"01".equals(policyModel2.getEnable())) {
                                        drawType = 1;
                                    } else {
                                        drawType = 4;
                                    }
                                } else {
                                    drawType = 4;
                                }
                            }
                            integer = grayImgs[drawType - 1];
                        } else {
                            //可以入住
                            if (policyModel.getAvailable_count() > 0) {
                                //有空房
                            } else {
                                //已满房
                                // 1 上一天能住，第二天不能住 2 上一天不能住，第二天不能住 3 上一天不能住，第二天能住 4上一天能住，第二天能住
                                int drawType = 0;
                                // For full days, a neighbour counts as part of the run only by its
                                // available_count, whatever its enable value.
                                if (mRoomPrice.containsKey(lastTime)) {
                                    PriceBean policyModel1 = mRoomPrice.get(lastTime);
                                    if (policyModel1.getAvailable_count() <= 0) {
                                        drawType = 3;
                                        //判断第二天是否可以入住
                                        if (mRoomPrice.containsKey(nextTime)) {
                                            PriceBean policyModel2 = mRoomPrice.get(nextTime);
                                            if (policyModel2.getAvailable_count() <= 0) {
                                                drawType = 2;
                                            }
                                        }
                                    } else {
                                        //能入住
                                        if (mRoomPrice.containsKey(nextTime)) {
                                            PriceBean policyModel2 = mRoomPrice.get(nextTime);
                                            if (policyModel2.getAvailable_count() <= 0) {
                                                drawType = 1;
                                            } else {
                                                drawType = 4;
                                            }
                                        } else {
                                            //没有配置第二天的
                                            drawType = 4;
                                        }
                                    }
                                } else {
                                    if (mRoomPrice.containsKey(nextTime)) {
                                        PriceBean policyModel2 = mRoomPrice.get(nextTime);
                                        if (policyModel2.getAvailable_count() <= 0) {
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

                    }
                    return integer;
                }

                @Override
                public String getPrice(Date date) {
                    // Text under each day: the not-bookable label, the full label, or the
                    // formatted price. Days without a price entry get an empty string.
                    String s = "";
                    if (mRoomPrice.containsKey(fmortDate(date))) {
                        PriceBean priceBean = mRoomPrice.get(fmortDate(date));
                        if (!"01".equals(priceBean.getEnable())) {
                            s = "不可订";
                        } else {
                            if (priceBean.getAvailable_count() <= 0) {
                                s = "满房";
                            } else {
                                s = "￥" + StringUtils.resetPrice(priceBean.getPrice() + "");
                            }
                        }

                    }
                    return s;
                }

                @Override
                public int[] getSelectResources() {
                    return blueImgs;
                }

            });
            // Pre-selects the range seeded from startDate and endDate, so reopening the dialog
            // shows the current stay.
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
    }


    /**
     * Finds date in the room's price list and reports whether the next entry in list order has
     * enable "01". It returns false when the date is absent or is the last entry. The result
     * follows list order, not calendar adjacency.
     */
    public boolean isNextDateEnable(String date) {
        boolean isEnable = false;
        for (int i = 0; i < bbRoomDetail.getPrice().size(); i++) {
            PriceBean priceBean = bbRoomDetail.getPrice().get(i);
            if (date.equals(priceBean.getDate())) {
                //判断下一个
                if (i >= bbRoomDetail.getPrice().size() - 1) {
                    break;
                }
                isEnable = bbRoomDetail.getPrice().get(i + 1).getEnable().equals("01");
                break;
            }
        }
        return isEnable;
    }

    /**
     * Walks the price list in order and sets enable to "00" on every entry from the one matching
     * startDate through the one matching endDate, both included. If startDate is not found nothing
     * changes. If endDate is not found, every entry after startDate is changed.
     */
    public void setDateDisable(String startDate,String endDate) {
        boolean flag=false;
        for (PriceBean price:bbRoomDetail.getPrice()){
            if(flag&&price.getDate().equals(endDate)){
                price.setEnable("00");
                mRoomPrice.put(price.getDate(),price);
                break;
            }
            if(flag){
                price.setEnable("00");
                mRoomPrice.put(price.getDate(),price);
                continue;
            }
            if(price.getDate().equals(startDate)){
                flag=true;
                price.setEnable("00");
                mRoomPrice.put(price.getDate(),price);
            }
        }
    }

    /**
     * Formats with the shared yyyy-MM-dd formatter, giving the same key format mRoomPrice lookups
     * use.
     */
    public static String fmortDate(Date date) {
        if (formatter == null) {
            formatter = new SimpleDateFormat("yyyy-MM-dd");
        }
        return formatter.format(date);
    }

    /**
     * Returns null instead of throwing when the string is null or does not parse.
     * showCalendarDialog relies on this to skip bad price dates.
     */
    public static Date fmortDate(String date) {
        if (formatter == null) {
            formatter = new SimpleDateFormat("yyyy-MM-dd");
        }
        Date date1 = null;
        try {
            date1 = formatter.parse(date);
        } catch (Exception e) {
            date1 = null;
        }
        return date1;
    }

    /**
     * 入住人信息显示
     */
    private class PersonAdapter extends CommonAdapter<AlwaysPersonVO> {

        public PersonAdapter(Context context, List<AlwaysPersonVO> datas) {
            super(context, R.layout.list_checkin_people, datas);
        }

        @Override
        protected void convert(ViewHolder holder, AlwaysPersonVO vo, int position) {
            // Each row has a header that expands or collapses its details and rotates the arrow
            // the matching way.
            final ExpandableLayout expandableLayout = (ExpandableLayout) holder.getView(R.id.el_expand);
            LinearLayout ll_header = (LinearLayout) holder.getView(R.id.ll_header);
            final ImageView iv_arrow = (ImageView) holder.getView(R.id.iv_arrow);
            holder.setText(R.id.tv_name, vo.getName());
            holder.setText(R.id.tv_card_type, TypeUtil.cardType(vo.getCard_type()));
            String idCardString = "";
            // Masks card numbers longer than 8 characters, keeping the first 6 and the last 2.
            // Example: an 18-character number shows 6 characters, 10 stars and 2 characters.
            // Shorter numbers are shown in full.
            if (vo.getCard_id().length() > 8) {
                idCardString += vo.getCard_id().substring(0, 6);
                for (int i = 0; i < vo.getCard_id().length() - 8; i++) {
                    idCardString += "*";
                }
                idCardString += vo.getCard_id().substring(vo.getCard_id().length() - 2);
            } else {
                idCardString += vo.getCard_id();
            }
            holder.setText(R.id.tv_card_id, idCardString);
            ll_header.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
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
     * 附加服务信息显示
     */
    private class AdditionServiceAdapter extends CommonAdapter<AdditionService> {

        public AdditionServiceAdapter(Context context, List<AdditionService> datas) {
            super(context, R.layout.list_minsu_addition_service, datas);
        }

        @Override
        protected void convert(ViewHolder holder, final AdditionService additionService, int position) {
            // Shows the bed type description, the unit price per bed per night and the current
            // count.
            holder.setText(R.id.tv_service_name, additionService.getBedAddInfoBean().getBed_type_description());
            holder.setText(R.id.tv_per_service_price, "￥" + additionService.getBedAddInfoBean().getPrice() +"/张/晚");
            holder.setText(R.id.tv_service_count, additionService.getServiceCount() + "");
            holder.getView(R.id.ib_sub).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The count never goes below 0. Each change redraws the list and recomputes
                    // the order total.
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
                    // No upper limit is applied to the count here.
                    additionService.setServiceCount(additionService.getServiceCount() + 1);
                    notifyDataSetChanged();
                    updateDataToView();
                }
            });

        }
    }


    /**
     * Pairs a bed type with the number of beds chosen. The count is changed in place by the row
     * buttons and reset to zero when the switch is turned off.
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
}
