/*
 * Lets the user change an existing hotel order by picking new stay dates, extending or shortening
 * a stay, or marking rooms for cancellation, and then sends every selected room back to the
 * server. onCreate copies the selected rooms from the "orderDetail" extra into roomVOs and gives
 * each one working check-in, check-out and night values. It then loads one room's nightly prices
 * into mRoomPrice, keyed by date string. The row adapter and the calendar dialog read mRoomPrice
 * to label days and to reject nights that are missing, not enabled or full, and they write
 * accepted dates onto the room objects. tvSave switches isChanging, which controls the row editors
 * and blocks submit; submit copies the working dates onto the booked fields, posts the update, and
 * puts the booked values back if the call fails or is rejected.
 */
package com.talnefen.one.android.activity.order.hotel;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talnefen.one.android.R;
import com.talnefen.one.android.activity.BaseRXAndroidActivity;
import com.talnefen.one.android.adapter.recyclerview.CommonAdapter;
import com.talnefen.one.android.adapter.recyclerview.DividerItemDecoration;
import com.talnefen.one.android.adapter.recyclerview.base.ViewHolder;
import com.talnefen.one.android.constants.BedConstants;
import com.talnefen.one.android.network.Network;
import com.talnefen.one.android.network.RequestUtils;
import com.talnefen.one.android.network.api.BaseTokenObserver;
import com.talnefen.one.android.network.model.BaseData;
import com.talnefen.one.android.network.model.BaseResp;
import com.talnefen.one.android.network.model.HotelGuestOrderDetailVO;
import com.talnefen.one.android.network.model.HotelGuestOrderRoomVO;
import com.talnefen.one.android.network.model.HotelGuestOrderVO;
import com.talnefen.one.android.network.requestbean.landlord.PriceBean;
import com.talnefen.one.android.network.requestbean.landlord.order.UpdateHotelOrderReqBean;
import com.talnefen.one.android.network.responsebean.FindHotelRoomDetailBean;
import com.talnefen.one.android.util.DateUtils;
import com.talnefen.one.android.util.MathUtils;
import com.talnefen.one.android.util.ScreenInfo;
import com.talnefen.one.android.util.StringUtils;
import com.talnefen.one.android.view.calendarlistview.DatePickerController;
import com.talnefen.one.android.view.calendarlistview.DayPickerView;
import com.talnefen.one.android.view.calendarlistview.SimpleMonthAdapter;
import com.talnefen.one.android.view.dialog.MyAlertDialog;
import com.talnefen.one.android.view.pickerview.OptionsFourNoLinkagePickerView;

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
 * Receives clicks from the save button, the submit button and the title's right-hand text. Each
 * row of rvCheckinPeople sets its own listeners in CheckinPeopleAdapter, and those listeners
 * change the room objects that this activity later submits.
 */
public class SubmitAlterOrderActivity extends BaseRXAndroidActivity implements View.OnClickListener {
    /**
     * Shown only for order status "02". It is the only control that changes isChanging, so for
     * every other status the rows can never enter edit mode.
     */
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.rv_checkin_people)
    RecyclerView rvCheckinPeople;
    @BindView(R.id.tv_submit_order)
    TextView tvSubmitOrder;
    private CheckinPeopleAdapter checkinPeopleAdapter;
    /**
     * Edit mode flag. It is false when the screen opens and flips on each tvSave click. Row
     * binding uses it to show or hide the editors, and the date row, select button and submit
     * handlers check it before acting.
     */
    private boolean isChanging;
    /**
     * Holds the rooms whose isSelect() is true, in the order of detailVO's room list. At submit
     * time, index i in this list matches index i in bookedDates, and restoreBookedDates depends on
     * that match.
     */
    private ArrayList<HotelGuestOrderRoomVO> roomVOs;
    private HotelGuestOrderDetailVO detailVO;
    /**
     * Each of these four-entry arrays is indexed by drawType - 1, so drawType 1 to 4 picks the
     * piece named left, middle, right or single in the resources. Gray is used for days whose
     * price record is not enabled.
     */
    private int[] grayImgs = {R.drawable.time_gray_left, R.drawable.time_gray_middle, R.drawable.time_gray_right, R.drawable.time_gray_single};
    private int[] greenImgs = {R.drawable.time_green_left, R.drawable.time_green_middle, R.drawable.time_green_right, R.drawable.time_green_single};
    /**
     * Same four-piece layout, used for enabled days whose available count is zero or less.
     */
    private int[] redImgs = {R.drawable.time_red_left, R.drawable.time_red_middle, R.drawable.time_red_right, R.drawable.time_red_single};
    /**
     * Returned from getSelectResources so the picker can draw the chosen range with these pieces.
     */
    private int[] blueImgs = {R.drawable.circle_left, R.drawable.middle, R.drawable.circle_right, R.drawable.ic_choose_one};
    /**
     * Range shared by three steps that must run in this order. A row's date click seeds it with
     * that room's current working dates, the picker's onDateRangeSelected then replaces it, and
     * the calendar's confirm button reads both ends from it.
     */
    private SimpleMonthAdapter.SelectedDays<SimpleMonthAdapter.CalendarDay> selectDays = new SimpleMonthAdapter.SelectedDays<SimpleMonthAdapter.CalendarDay>();
    /**
     * Null until a room detail load succeeds. While it, or its price list, is null,
     * showCalendarDialog opens nothing.
     */
    private FindHotelRoomDetailBean data;
    private ArrayList<PriceBean> prices;
    private ArrayList oldCheckTimes;
    /**
     * Nightly price records keyed by their date string. Lookups use yyyy-MM-dd strings built by
     * getDuringDays and fmortDate, so a record whose date is written in any other form is never
     * found. The field is null until the first successful load.
     */
    private LinkedHashMap<String, PriceBean> mRoomPrice;
    /**
     * The most recently built calendar dialog. The close and confirm buttons act on whatever this
     * field points to at the moment they are clicked.
     */
    private Dialog dialog;
    /**
     * Created on first use by either fmortDate overload and then shared by both, always with the
     * yyyy-MM-dd pattern.
     */
    private static SimpleDateFormat formatter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submit_alter_order);
        ButterKnife.bind(this);
        // The order detail handed in under the "orderDetail" extra. Rooms, the order status and
        // each room's change info are all read from it later.
        detailVO = getIntent().getParcelableExtra("orderDetail");


        roomVOs = new ArrayList<>();
        // With no detail or an empty room list, roomVOs stays empty, tvSave keeps its layout
        // visibility and the list shows no rows.
        if (detailVO != null && detailVO.getRooms() != null && !detailVO.getRooms().isEmpty()) {
            if ("02".equals(detailVO.getOrder().getStatus())) {

                tvSave.setVisibility(View.VISIBLE);
            } else {

                tvSave.setVisibility(View.GONE);
            }
            // Each selected room gets working values (new check-in, check-out and night count)
            // that the editors change. The booked fields stay as they are until submit copies the
            // working values over them.
            for (int i = 0; i < detailVO.getRooms().size(); i++) {
                if (detailVO.getRooms().get(i).isSelect()) {
                    HotelGuestOrderRoomVO vo = detailVO.getRooms().get(i);
                    if (vo.getRoomChangeInfo() != null) {
                        if (StringUtils.isNotNull(vo.getRoomChangeInfo().getChange_status())) {
                            // Change status "10": the working dates start from the change info's
                            // dates. change_daynum replaces the night count only when that string
                            // is set; otherwise the room keeps whatever new night count it already
                            // had.
                            if ("10".equals(vo.getRoomChangeInfo().getChange_status())) {
                                vo.setNewCheckintime(vo.getRoomChangeInfo().getChange_checkin_time());
                                vo.setNewCheckouttime((vo.getRoomChangeInfo().getChange_checkout_time()));
                                if (StringUtils.isNotNull(vo.getRoomChangeInfo().getChange_daynum())) {
                                    vo.setNewDaynum(MathUtils.integerValueOf(vo.getRoomChangeInfo().getChange_daynum()));
                                }
                            } else if ("90".equals(vo.getRoomChangeInfo().getChange_status())) {
                                // Status "90", any other status, a blank status and a missing
                                // change info all lead to the same result: the working values
                                // start from the booked check-in, check-out and night count.
                                vo.setNewCheckintime(vo.getCheckin_time());
                                vo.setNewCheckouttime((vo.getCheckout_time()));
                                vo.setNewDaynum(vo.getDaynum());
                            } else {
                                vo.setNewCheckintime(vo.getCheckin_time());
                                vo.setNewCheckouttime(vo.getCheckout_time());
                                vo.setNewDaynum(vo.getDaynum());
                            }
                        } else {
                            vo.setNewCheckintime(vo.getCheckin_time());
                            vo.setNewCheckouttime(vo.getCheckout_time());
                            vo.setNewDaynum(vo.getDaynum());
                        }
                    } else {
                        vo.setNewCheckintime(vo.getCheckin_time());
                        vo.setNewCheckouttime(vo.getCheckout_time());
                        vo.setNewDaynum(vo.getDaynum());
                    }
                    // The room is added only after its working fields are set, so the first bind
                    // already shows them.
                    roomVOs.add(vo);
                }
            }
        }

        initTitle();

        // Runs after roomVOs has been filled from the order, and the adapter is built over that
        // same list.
        initRecyclerView();
        tvSave.setOnClickListener(this);
        tvSubmitOrder.setOnClickListener(this);

        // Started last. Until it completes, mRoomPrice is null and the calendar dialog cannot
        // open.
        reqHotelRoomDetail();
    }

    /**
     * Sets the title "更改订单" (change order) and the back action. Clicks on the right-hand "联系客服"
     * (contact customer service) text are routed to onClick.
     */
    private void initTitle() {
        setTitle("更改订单");
        initBack();

        setRightText("联系客服").setOnClickListener(this);
    }


    /**
     * Lays out one vertical row per selected room, with divider decorations between rows.
     */
    private void initRecyclerView() {
        checkinPeopleAdapter = new CheckinPeopleAdapter(this, roomVOs);
        rvCheckinPeople.setAdapter(checkinPeopleAdapter);
        rvCheckinPeople.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvCheckinPeople.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
    }

    /**
     * Loads the room detail with its nightly prices and rebuilds mRoomPrice from them. The
     * calendar labels, the range and renew checks, and the price calculations all read the result
     * later.
     */
    public void reqHotelRoomDetail() {
        showProcess("加载中");
        // Without a hotel id, no request is sent and an error dialog is shown instead.
        if (StringUtils.isNull(detailVO.getOrder().getKeys_app_hotel_id())) {
            showErrorDialog("参数异常");
        } else {
            String token = getToken();
            HashMap<String, String> params = new HashMap<>();
            // The id sent belongs to the first room of the whole order, not the first selected
            // room. The price map built from the reply is then used for every row.
            params.put("id", detailVO.getRooms().get(0).getKeys_app_room_id());
            String pa = RequestUtils.processData(params);
            // Clears the earlier subscription before the shared subscription field is given this
            // request.
            unsubscribe();
            subscription = Network.getKeysApi()
                    .findRoomDetail(token, pa)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseTokenObserver<FindHotelRoomDetailBean>(this) {
                        @Override
                        public void onCompleted() {
                            super.onCompleted();
                        }

                        @Override
                        public void onError(Throwable e) {
                            // The progress indicator is dismissed here, before the base observer's
                            // error handling runs.
                            dismissProcess();
                            super.onError(e);
                        }

                        @Override
                        public void onNext(BaseResp<FindHotelRoomDetailBean> baseResp) {
                            super.onNext(baseResp);
                            // Stored data is replaced only when the result is true, errcode is
                            // "01" and the data is non-null. Any other reply leaves mRoomPrice as
                            // it was, which is null on the first load.
                            if (baseResp.isResult() && "01".equals(baseResp.getErrcode())) {
                                if (baseResp.getData() != null) {
                                    data = baseResp.getData();
                                    prices = data.getPrice();
                                    // A new map is built on each load. LinkedHashMap keeps the
                                    // server's order, and when two records share a date, the later
                                    // one replaces the earlier.
                                    mRoomPrice = new LinkedHashMap<>();
                                    for (PriceBean price : prices) {
                                        mRoomPrice.put(price.getDate(), price);
                                    }
                                }
                            }

                            // Runs for every reply, whether it was accepted or not.
                            dismissProcess();
                        }
                    });
        }

    }

    /**
     * Opens a full-screen range picker for one room. On confirm it checks every night of the
     * chosen range against mRoomPrice, and only writes the range into that room's working dates if
     * all nights pass. It does nothing until the price data has loaded.
     */
    public void showCalendarDialog(Context context, final HotelGuestOrderRoomVO roomVOCalendar) {
        // Upper bound of the picker: the latest parsable price date, or now if no price date is
        // later. Example: prices running from today to 30 days ahead give a bound 30 days ahead.
        // Unparsable dates come back null and are skipped.
        Date maxDate = new Date();
        if (data != null && data.getPrice() != null) {
            for (PriceBean priceBean : data.getPrice()) {
                Date time = fmortDate(priceBean.getDate());
                if (time != null) {
                    if (time.getTime() > maxDate.getTime()) {
                        maxDate = time;
                    }
                }
            }
            final Calendar maxTime = Calendar.getInstance();
            maxTime.setTime(maxDate);

            // The lower bound passed to the picker is the current day.
            final Calendar minTime = Calendar.getInstance();
            minTime.setTime(new Date());

            // 选择日期
            View view = View.inflate(this, R.layout.dialog_calendar_sele_date, null);
            // The close icon only dismisses the dialog. selectDays keeps whatever the picker last
            // reported, and the room is not changed.
            view.findViewById(R.id.ib_dismiss).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dialog != null && dialog.isShowing())
                        dialog.dismiss();
                }
            });
            // Needs both ends of the range, then checks every night before writing anything. Any
            // failed check shows a message and returns, leaving the room unchanged and the dialog
            // open.
            view.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (selectDays != null) {
                        if (selectDays.getFirst() == null) {
                            showErrorDialog("请选择入住日期");
                        } else if (selectDays.getLast() != null) {
                            // The comparison window is the room's current working stay, not the
                            // booked one, so nights already held by an earlier edit count as held.
                            Date checkinTimeOld = null;
                            Date checkoutTimeOld = null;
                            if (roomVOCalendar != null) {
                                checkinTimeOld = DateUtils.getDateFromYYYYMMDD(roomVOCalendar.getNewCheckintime());
                                checkoutTimeOld = DateUtils.getDateFromYYYYMMDD(roomVOCalendar.getNewCheckouttime());
                            }
                            // The nights of the chosen range run from the first day inclusive to
                            // the last day exclusive.
                            List<String> duringDays = getDuringDays(DateUtils.getYYYYMMDD(selectDays.getFirst().getDate().getTime()), DateUtils.getYYYYMMDD(selectDays.getLast().getDate().getTime()));
                            for (String date : duringDays) {
                                PriceBean price = mRoomPrice.get(date);
                                // A single night with no price record stops the whole confirm.
                                if (price == null) {
                                    showErrorDialog(date + "当天没有查询到价格信息");
                                    return;
                                } else {
                                    // The checkout day is not a night, so it is never
                                    // stock-checked. A record is also checked only when its own
                                    // date equals the lookup key.
                                    if (!date.equals(DateUtils.getYYYYMMDD(selectDays.getLast().getDate().getTime())) && price.getDate() != null && price.getDate().equals(date)) {
                                        // 最后一天不計入
                                        if (!"01".equals(price.getEnable())) {
                                            // Any enable value other than "01" rejects the range
                                            // for that night.
                                            showErrorDialog(date + "当天的房间不可预订");
                                            return;
                                        } else if (checkinTimeOld != null && checkoutTimeOld != null) {
                                            // Example: if the working stay runs from day 10 to day
                                            // 12, choosing day 11 to day 14 checks stock only for
                                            // nights 12 and 13. Night 11 passes even when its
                                            // available count is zero.
                                            if ((DateUtils.getDateFromYYYYMMDD(date).getTime() >= checkinTimeOld.getTime() && DateUtils.getDateFromYYYYMMDD(date).getTime() < checkoutTimeOld.getTime())) {
                                                // 如果要预订的这天，在更改前的入住及退房时间之间，则这天无需查可用房库存
                                            } else if (price.getAvailable_count() <= 0) {
                                                showErrorDialog(date + "当天已满房");
                                                return;
                                            }
                                        } else if (price.getAvailable_count() <= 0) {
                                            // When the room has no working stay (null room or
                                            // unparsable dates), every night of the range is
                                            // checked for stock.
                                            showErrorDialog(date + "当天已满房");
                                            return;
                                        }
                                    }
                                }
                            }
                            // All checks passed, so the chosen range becomes the room's working
                            // stay.
                            roomVOCalendar.setNewCheckintime(DateUtils.getYYYYMMDD(selectDays.getFirst().getDate().getTime()));
                            roomVOCalendar.setNewCheckouttime(DateUtils.getYYYYMMDD(selectDays.getLast().getDate().getTime()));
                            // The night count is the day difference from the first day to the
                            // last; day 10 to day 13 gives 3.
                            roomVOCalendar.setNewDaynum(DateUtils.daysBetween(selectDays.getLast().getDate(), selectDays.getFirst().getDate()));
                            // Rebinds every row so the new dates and night count show, then closes
                            // the dialog.
                            checkinPeopleAdapter.notifyDataSetChanged();
                            dialog.cancel();
                        } else {
                            showErrorDialog("请选择退房日期");
                        }
                    }
                }
            });
            final DayPickerView dayPickerView = (DayPickerView) view.findViewById(R.id.pickerView);
            // The bounds come from the two captured calendars. Calendar.MONTH is zero-based, so
            // January is reported as 0.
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
                    // Keeps the picker's own object; the confirm handler later reads first and
                    // last from it.
                    selectDays = selectedDays;
                }

                @Override
                public boolean isPrice() {
                    return true;
                }

                // Picks the background for one day from that day's record and its two neighbours,
                // so that runs of blocked days draw as connected strips.
                @Override
                public Integer getImageResources(Date time) {
                    String thisTime = fmortDate(time);
                    Integer integer = null;
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(time);
                    // Moves one day forward to build the next day's key, then two days back to
                    // build the previous day's key.
                    calendar.add(Calendar.DAY_OF_MONTH, 1);
                    String nextTime = fmortDate(calendar.getTime());
                    calendar.add(Calendar.DAY_OF_MONTH, -2);
                    String lastTime = fmortDate(calendar.getTime());
                    // A day with no record gets no background (null).
                    PriceBean policyModel = mRoomPrice.get(thisTime);
                    if (policyModel != null) {
                        int drawType;
                        // Not enabled: a gray piece. If the previous day is also not enabled, the
                        // result is 3, raised to 2 when the next day is also not enabled.
                        // Otherwise a not-enabled next day gives 1, and anything else gives 4.
                        // Example: days 5, 6 and 7 not enabled, with days 4 and 8 enabled, draw as
                        // 1, 2 and 3; a lone not-enabled day draws as 4.
                        if (!"01".equals(policyModel.getEnable())) {
                            if (mRoomPrice.containsKey(lastTime)) {
                                if (!"01".equals(mRoomPrice.get(lastTime).getEnable())) {
                                    drawType = 3;
                                    PriceBean bean = mRoomPrice.get(nextTime);
                                    if (bean != null) {
                                        if (!"01".equals(bean.getEnable())) {
                                            drawType = 2;
                                        }
                                    }
                                } else if (mRoomPrice.containsKey(nextTime)) {
                                    if (!"01".equals(mRoomPrice.get(nextTime).getEnable())) {
                                        drawType = 1;
                                    } else {
                                        drawType = 4;
                                    }
                                } else {
                                    drawType = 4;
                                }
                            } else if (mRoomPrice.containsKey(nextTime)) {
                                PriceBean bean = mRoomPrice.get(nextTime);
                                if (bean != null) {
                                    if (!"01".equals(bean.getEnable())) {
                                        drawType = 1;
                                    } else {
                                        drawType = 4;
                                    }
                                } else {
                                    drawType = 4;
                                }
                            } else {
                                drawType = 4;
                            }
                            integer = grayImgs[drawType - 1];
                        } else {
                            // Enabled but sold out: the same run rule drawn in red, judged only by
                            // the neighbours' available counts. Enabled days that still have stock
                            // return null and get no background.
                            if (policyModel.getAvailable_count() <= 0) {
                                if (mRoomPrice.containsKey(lastTime)) {
                                    PriceBean bean = mRoomPrice.get(lastTime);
                                    if (bean.getAvailable_count() <= 0) {
                                        drawType = 3;
                                        if (mRoomPrice.containsKey(nextTime)) {
                                            PriceBean bean1 = mRoomPrice.get(nextTime);
                                            if (bean1.getAvailable_count() <= 0) {
                                                drawType = 2;
                                            }
                                        }
                                    } else {
                                        if (mRoomPrice.containsKey(nextTime)) {
                                            PriceBean bean1 = mRoomPrice.get(nextTime);
                                            if (bean1.getAvailable_count() <= 0) {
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
                    }
                    return integer;
                }

                @Override
                public String getPrice(Date time) {
                    String price = "";
                    // Label under each day: "满房" (full) for an enabled day with no stock, "￥"
                    // followed by the price text when the day is bookable, "不可订" (not bookable)
                    // when it is not enabled, and an empty string when there is no record.
                    if (mRoomPrice.containsKey(fmortDate(time))) {
                        PriceBean priceBean = mRoomPrice.get(fmortDate(time));
                        if ("01".equals(priceBean.getEnable())) {
                            if (priceBean.getAvailable_count() <= 0) {
                                price = "满房";
                            } else {
                                price = "￥" + String.valueOf(priceBean.getPrice());
                            }
                        } else {
                            price = "不可订";
                        }
                    }
                    return price;
                }

                @Override
                public int[] getSelectResources() {
                    return blueImgs;
                }

            });

            // Pre-selects the range seeded by the row click, so the room's current working stay
            // shows as chosen.
            if (selectDays != null) {
                dayPickerView.setSelectedDayselectedDay(selectDays.getFirst(), selectDays.getLast());
            }

            // Each call builds a new dialog and replaces the field. The dialog is cancelable and
            // sized to the full screen width and height reported by ScreenInfo.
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
     * Formats a Date as yyyy-MM-dd with the shared formatter. The calendar callbacks use this form
     * for their mRoomPrice lookups.
     */
    public static String fmortDate(Date date) {
        if (formatter == null)
            formatter = new SimpleDateFormat("yyyy-MM-dd");
        return formatter.format(date);
    }

    /**
     * Parses a yyyy-MM-dd string. Any exception, including one from a malformed or null string, is
     * swallowed and null is returned, so callers must check the result.
     */
    public static Date fmortDate(String date) {
        if (formatter == null)
            formatter = new SimpleDateFormat("yyyy-MM-dd");
        Date date1 = null;
        try {
            date1 = formatter.parse(date);
        } catch (Exception e) {
        }
        return date1;
    }

    /**
     * Lists each night from start up to, but not including, end as yyyy-MM-dd. Example: start day
     * 10 and end day 13 give days 10, 11 and 12. An end that is not after start, or a string that
     * fails to parse, gives an empty list.
     */
    private List<String> getDuringDays(String start, String end) {
        List<String> result = new ArrayList<String>();

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Calendar indexCalendar = Calendar.getInstance();
        Date startDate = new Date();
        Date endDate = new Date();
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
                // Steps one calendar day at a time and stops at the first day that is not before
                // end, which is why end itself never appears.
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

    private List<String> getDuringDays(Date start, Date end) {
        List<String> result = new ArrayList<String>();

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Calendar indexCalendar = Calendar.getInstance();

        // Same night list for Date arguments. Days are counted from start's time of day and
        // compared with end as instants, so an end equal to start gives an empty list.
        if (start.getTime() < end.getTime()) {
            result.add(format.format(start));
            indexCalendar.setTime(start);

            boolean flag = true;
            while (flag) {
                indexCalendar.add(Calendar.DAY_OF_MONTH, 1);
                if (indexCalendar.getTime().getTime() < end.getTime()) {
                    result.add(format.format(indexCalendar.getTime()));
                } else {
                    flag = false;
                }
            }
        }
        return result;
    }

    /**
     * Total price for the edit. For status "02", it sums each night of every kept room's working
     * stay: that night's room price plus the first bed entry's bed total and breakfast total. For
     * other statuses, the figure comes from the order's total room price, adjusted by the nights
     * between the booked checkout and the working checkout.
     */
    private double calculateTotolPrice() {
        BigDecimal totalPrice = new BigDecimal("0");
        if ("02".equals(detailVO.getOrder().getStatus())) {

            for (HotelGuestOrderRoomVO info : roomVOs) {
                // Rooms marked for cancellation add nothing.
                if (!info.isCalcel()) {
                    List<String> newDuringDays = getDuringDays(info.getNewCheckintime(), info.getNewCheckouttime());
                    for (String date : newDuringDays) {
                        PriceBean price = mRoomPrice.get(date);
                        if (price != null) {
                            if ("01".equals(price.getEnable())) {
                                // Only records whose own date matches the key count. A missing or
                                // not-enabled night is skipped, not rejected.
                                if (date.equals(price.getDate())) {

                                    BigDecimal totalBedPrice = new BigDecimal("0");
                                    // Reads the first bed entry without checking the list size, so
                                    // every counted room needs at least one bed entry. A blank
                                    // total counts as zero.
                                    if (StringUtils.isNotNull(info.getBeds().get(0).getTotal_price())) {
                                        totalBedPrice = new BigDecimal(info.getBeds().get(0).getTotal_price());
                                    }

                                    BigDecimal totalBreakfastPrice = new BigDecimal("0");
                                    if (StringUtils.isNotNull(info.getBeds().get(0).getBreakfast_total_price())) {
                                        totalBreakfastPrice = new BigDecimal(info.getBeds().get(0).getBreakfast_total_price());
                                    }

                                    BigDecimal totalRoomPrice = new BigDecimal(price.getPrice());
                                    // The bed and breakfast totals are added once per night,
                                    // together with that night's room price. Example: 2 nights at
                                    // 300, with a bed total of 50 and a breakfast total of 20,
                                    // give 2 × 370 = 740.
                                    totalPrice = totalPrice.add(totalBedPrice).add(totalBreakfastPrice).add(totalRoomPrice);
                                }
                            }
                        }
                    }
                }
            }
        } else {

            for (HotelGuestOrderRoomVO info : roomVOs) {
                List<String> newDuringDays;

                Date checkoutDate = DateUtils.getDateFromYYYYMMDD(info.getCheckout_time());
                Date newCheckoutDate = DateUtils.getDateFromYYYYMMDD(info.getNewCheckouttime());
                boolean needToAdd = false;
                // Checkout moved later: the extra nights run from the booked checkout to the
                // working one. Example: booked checkout day 12 and working checkout day 14 add
                // nights 12 and 13.
                if (checkoutDate.before(newCheckoutDate)) {
                    needToAdd = true;

                    newDuringDays = getDuringDays(info.getCheckout_time(), info.getNewCheckouttime());
                } else if (checkoutDate.equals(newCheckoutDate)) {
                    needToAdd = false;

                    // Unchanged checkout: start equals end, so the list is empty and the base is
                    // returned unchanged.
                    newDuringDays = getDuringDays(info.getNewCheckouttime(), info.getCheckout_time());
                } else {

                    newDuringDays = new ArrayList<>();
                }

                BigDecimal totalOtherPrice = new BigDecimal("0");

                for (String date : newDuringDays) {
                    PriceBean price = mRoomPrice.get(date);
                    if (price != null) {
                        if ("01".equals(price.getEnable())) {
                            if (date.equals(price.getDate())) {

                                BigDecimal totalBedPrice = new BigDecimal("0");
                                if (StringUtils.isNotNull(info.getBeds().get(0).getTotal_price())) {
                                    totalBedPrice = new BigDecimal(info.getBeds().get(0).getTotal_price());
                                }

                                BigDecimal totalBreakfastPrice = new BigDecimal("0");
                                if (StringUtils.isNotNull(info.getBeds().get(0).getBreakfast_total_price())) {
                                    totalBreakfastPrice = new BigDecimal(info.getBeds().get(0).getBreakfast_total_price());
                                }

                                BigDecimal totalRoomPrice = new BigDecimal(price.getPrice());
                                totalOtherPrice = totalOtherPrice.add(totalBedPrice).add(totalBreakfastPrice).add(totalRoomPrice);
                            }
                        }
                    }
                }

                // The base is the order's total room price, or zero when that is blank. The night
                // sum is added when the checkout moved later and subtracted otherwise.
                totalPrice = new BigDecimal("0");
                if (StringUtils.isNotNull(detailVO.getOrder().getTotal_room_price())) {
                    totalPrice = new BigDecimal(detailVO.getOrder().getTotal_room_price());
                }
                if (needToAdd) {
                    totalPrice = totalPrice.add(totalOtherPrice);
                } else {
                    totalPrice = totalPrice.subtract(totalOtherPrice);
                }
            }
        }
        totalPrice.setScale(2, BigDecimal.ROUND_HALF_UP);
        return totalPrice.doubleValue();
    }

    /**
     * Bed part of the total, with the same status split and checkout comparison as
     * calculateTotolPrice but adding only the first bed entry's bed total per night. Unlike
     * calculateTotolPrice, it does not skip rooms marked for cancellation.
     */
    private double calculateBedTotolPrice() {
        BigDecimal totalPrice = new BigDecimal("0");

        if ("02".equals(detailVO.getOrder().getStatus())) {

            for (HotelGuestOrderRoomVO info : roomVOs) {
                List<String> newDuringDays = getDuringDays(info.getNewCheckintime(), info.getNewCheckouttime());
                for (String date : newDuringDays) {
                    PriceBean price = mRoomPrice.get(date);
                    if (price != null) {
                        if ("01".equals(price.getEnable())) {
                            if (date.equals(price.getDate())) {

                                BigDecimal totalBedPrice = new BigDecimal("0");
                                if (StringUtils.isNotNull(info.getBeds().get(0).getTotal_price())) {
                                    totalBedPrice = new BigDecimal(info.getBeds().get(0).getTotal_price());
                                }

                                totalPrice = totalPrice.add(totalBedPrice);
                            }
                        }
                    }
                }
            }
        } else {

            // Uses the same checkout comparison as calculateTotolPrice, so only nights after the
            // booked checkout are priced.
            for (HotelGuestOrderRoomVO info : roomVOs) {
                List<String> newDuringDays;

                Date checkoutDate = DateUtils.getDateFromYYYYMMDD(info.getCheckout_time());
                Date newCheckoutDate = DateUtils.getDateFromYYYYMMDD(info.getNewCheckouttime());
                boolean needToAdd = false;
                if (checkoutDate.before(newCheckoutDate)) {
                    needToAdd = true;

                    newDuringDays = getDuringDays(info.getCheckout_time(), info.getNewCheckouttime());
                } else if (checkoutDate.equals(newCheckoutDate)) {
                    needToAdd = false;

                    newDuringDays = getDuringDays(info.getNewCheckouttime(), info.getCheckout_time());
                } else {

                    newDuringDays = new ArrayList<>();
                }

                BigDecimal totalOtherPrice = new BigDecimal("0");

                for (String date : newDuringDays) {
                    PriceBean price = mRoomPrice.get(date);
                    if (price != null) {
                        if ("01".equals(price.getEnable())) {
                            if (date.equals(price.getDate())) {

                                BigDecimal totalBedPrice = new BigDecimal("0");
                                if (StringUtils.isNotNull(info.getBeds().get(0).getTotal_price())) {
                                    totalBedPrice = new BigDecimal(info.getBeds().get(0).getTotal_price());
                                }

                                totalOtherPrice = totalOtherPrice.add(totalBedPrice);
                            }
                        }
                    }
                }

                totalPrice = new BigDecimal("0");
                if (StringUtils.isNotNull(detailVO.getOrder().getTotal_room_price())) {
                    totalPrice = new BigDecimal(detailVO.getOrder().getTotal_room_price());
                }
                if (needToAdd) {
                    totalPrice = totalPrice.add(totalOtherPrice);
                } else {
                    totalPrice = totalPrice.subtract(totalOtherPrice);
                }
            }
        }
        totalPrice.setScale(2, BigDecimal.ROUND_HALF_UP);
        return totalPrice.doubleValue();
    }

    /**
     * Bed calculation for a single given room, using the same status split and checkout comparison
     * as calculateBedTotolPrice.
     */
    private double calculateBedTotolPriceOneRoom(HotelGuestOrderRoomVO info) {
        BigDecimal totalPrice = new BigDecimal("0");

        if ("02".equals(detailVO.getOrder().getStatus())) {
            List<String> newDuringDays = getDuringDays(info.getNewCheckintime(), info.getNewCheckouttime());
            for (String date : newDuringDays) {
                PriceBean price = mRoomPrice.get(date);
                if (price != null) {
                    if ("01".equals(price.getEnable())) {
                        if (date.equals(price.getDate())) {

                            BigDecimal totalBedPrice = new BigDecimal("0");
                            if (StringUtils.isNotNull(info.getBeds().get(0).getTotal_price())) {
                                totalBedPrice = new BigDecimal(info.getBeds().get(0).getTotal_price());
                            }

                            totalPrice = totalPrice.add(totalBedPrice);
                        }
                    }
                }
            }
        } else {
            List<String> newDuringDays;

            Date checkoutDate = DateUtils.getDateFromYYYYMMDD(info.getCheckout_time());
            Date newCheckoutDate = DateUtils.getDateFromYYYYMMDD(info.getNewCheckouttime());
            boolean needToAdd = false;
            if (checkoutDate.before(newCheckoutDate)) {
                needToAdd = true;

                newDuringDays = getDuringDays(info.getCheckout_time(), info.getNewCheckouttime());
            } else if (checkoutDate.equals(newCheckoutDate)) {
                needToAdd = false;

                newDuringDays = getDuringDays(info.getNewCheckouttime(), info.getCheckout_time());
            } else {

                newDuringDays = new ArrayList<>();
            }

            BigDecimal totalOtherPrice = new BigDecimal("0");

            for (String date : newDuringDays) {
                PriceBean price = mRoomPrice.get(date);
                if (price != null) {
                    if ("01".equals(price.getEnable())) {
                        if (date.equals(price.getDate())) {

                            BigDecimal totalBedPrice = new BigDecimal("0");
                            if (StringUtils.isNotNull(info.getBeds().get(0).getTotal_price())) {
                                totalBedPrice = new BigDecimal(info.getBeds().get(0).getTotal_price());
                            }

                            totalOtherPrice = totalOtherPrice.add(totalBedPrice);
                        }
                    }
                }
            }

            totalPrice = new BigDecimal("0");
            if (StringUtils.isNotNull(detailVO.getOrder().getTotal_room_price())) {
                totalPrice = new BigDecimal(detailVO.getOrder().getTotal_room_price());
            }
            if (needToAdd) {
                totalPrice = totalPrice.add(totalOtherPrice);
            } else {
                totalPrice = totalPrice.subtract(totalOtherPrice);
            }
        }
        totalPrice.setScale(2, BigDecimal.ROUND_HALF_UP);
        return totalPrice.doubleValue();
    }


    /**
     * Breakfast part: the first bed entry's breakfast total, added once for each priced night,
     * with the same branches as the bed version. Cancelled rooms are included.
     */
    private double calculateBreakfastTotolPrice() {
        BigDecimal totalPrice = new BigDecimal("0");

        if ("02".equals(detailVO.getOrder().getStatus())) {
            for (HotelGuestOrderRoomVO info : roomVOs) {
                List<String> newDuringDays = getDuringDays(info.getNewCheckintime(), info.getNewCheckouttime());
                for (String date : newDuringDays) {
                    PriceBean price = mRoomPrice.get(date);
                    if (price != null) {
                        if ("01".equals(price.getEnable())) {
                            if (date.equals(price.getDate())) {

                                BigDecimal totalBreakfastPrice = new BigDecimal("0");
                                if (StringUtils.isNotNull(info.getBeds().get(0).getBreakfast_total_price())) {
                                    totalBreakfastPrice = new BigDecimal(info.getBeds().get(0).getBreakfast_total_price());
                                }

                                totalPrice = totalPrice.add(totalBreakfastPrice);
                            }
                        }
                    }
                }
            }
        } else {
            for (HotelGuestOrderRoomVO info : roomVOs) {
                List<String> newDuringDays;

                Date checkoutDate = DateUtils.getDateFromYYYYMMDD(info.getCheckout_time());
                Date newCheckoutDate = DateUtils.getDateFromYYYYMMDD(info.getNewCheckouttime());
                boolean needToAdd = false;
                if (checkoutDate.before(newCheckoutDate)) {
                    needToAdd = true;

                    newDuringDays = getDuringDays(info.getCheckout_time(), info.getNewCheckouttime());
                } else if (checkoutDate.equals(newCheckoutDate)) {
                    needToAdd = false;

                    newDuringDays = getDuringDays(info.getNewCheckouttime(), info.getCheckout_time());
                } else {

                    newDuringDays = new ArrayList<>();
                }

                BigDecimal totalOtherPrice = new BigDecimal("0");

                for (String date : newDuringDays) {
                    PriceBean price = mRoomPrice.get(date);
                    if (price != null) {
                        if ("01".equals(price.getEnable())) {
                            if (date.equals(price.getDate())) {
                                BigDecimal totalBreakfastPrice = new BigDecimal("0");
                                if (StringUtils.isNotNull(info.getBeds().get(0).getBreakfast_total_price())) {
                                    totalBreakfastPrice = new BigDecimal(info.getBeds().get(0).getBreakfast_total_price());
                                }

                                totalOtherPrice = totalOtherPrice.add(totalBreakfastPrice);
                            }
                        }
                    }
                }

                totalPrice = new BigDecimal("0");
                if (StringUtils.isNotNull(detailVO.getOrder().getTotal_room_price())) {
                    totalPrice = new BigDecimal(detailVO.getOrder().getTotal_room_price());
                }
                if (needToAdd) {
                    totalPrice = totalPrice.add(totalOtherPrice);
                } else {
                    totalPrice = totalPrice.subtract(totalOtherPrice);
                }
            }
        }
        totalPrice.setScale(2, BigDecimal.ROUND_HALF_UP);
        return totalPrice.doubleValue();
    }

    /**
     * Breakfast calculation for a single given room, with the same branches as
     * calculateBreakfastTotolPrice.
     */
    private double calculateBreakfastTotolPriceOneRoom(HotelGuestOrderRoomVO info) {
        BigDecimal totalPrice = new BigDecimal("0");

        if ("02".equals(detailVO.getOrder().getStatus())) {
            List<String> newDuringDays = getDuringDays(info.getNewCheckintime(), info.getNewCheckouttime());
            for (String date : newDuringDays) {
                PriceBean price = mRoomPrice.get(date);
                if (price != null) {
                    if ("01".equals(price.getEnable())) {
                        if (date.equals(price.getDate())) {

                            BigDecimal totalBreakfastPrice = new BigDecimal("0");
                            if (StringUtils.isNotNull(info.getBeds().get(0).getBreakfast_total_price())) {
                                totalBreakfastPrice = new BigDecimal(info.getBeds().get(0).getBreakfast_total_price());
                            }

                            totalPrice = totalPrice.add(totalBreakfastPrice);
                        }
                    }
                }
            }
        } else {
            List<String> newDuringDays;

            Date checkoutDate = DateUtils.getDateFromYYYYMMDD(info.getCheckout_time());
            Date newCheckoutDate = DateUtils.getDateFromYYYYMMDD(info.getNewCheckouttime());
            boolean needToAdd = false;
            if (checkoutDate.before(newCheckoutDate)) {
                needToAdd = true;

                newDuringDays = getDuringDays(info.getCheckout_time(), info.getNewCheckouttime());
            } else if (checkoutDate.equals(newCheckoutDate)) {
                needToAdd = false;

                newDuringDays = getDuringDays(info.getNewCheckouttime(), info.getCheckout_time());
            } else {

                newDuringDays = new ArrayList<>();
            }

            BigDecimal totalOtherPrice = new BigDecimal("0");

            for (String date : newDuringDays) {
                PriceBean price = mRoomPrice.get(date);
                if (price != null) {
                    if ("01".equals(price.getEnable())) {
                        if (date.equals(price.getDate())) {

                            BigDecimal totalBreakfastPrice = new BigDecimal("0");
                            if (StringUtils.isNotNull(info.getBeds().get(0).getBreakfast_total_price())) {
                                totalBreakfastPrice = new BigDecimal(info.getBeds().get(0).getBreakfast_total_price());
                            }

                            totalOtherPrice = totalOtherPrice.add(totalBreakfastPrice);
                        }
                    }
                }
            }

            totalPrice = new BigDecimal("0");
            if (StringUtils.isNotNull(detailVO.getOrder().getTotal_room_price())) {
                totalPrice = new BigDecimal(detailVO.getOrder().getTotal_room_price());
            }
            if (needToAdd) {
                totalPrice = totalPrice.add(totalOtherPrice);
            } else {
                totalPrice = totalPrice.subtract(totalOtherPrice);
            }
        }
        totalPrice.setScale(2, BigDecimal.ROUND_HALF_UP);
        return totalPrice.doubleValue();
    }

    /**
     * Sum of the nightly room prices over every room's working stay, cancelled rooms included,
     * skipping nights without an enabled, date-matching record. Example: two rooms with 2 nights
     * each at 300 give 1200.
     */
    private double calculateRoomPriceTotoal() {
        BigDecimal roomPricetotal = new BigDecimal("0");
        for (HotelGuestOrderRoomVO info : roomVOs) {
            List<String> duringDays = getDuringDays(info.getNewCheckintime(), info.getNewCheckouttime());
            for (String date : duringDays) {
                PriceBean price = mRoomPrice.get(date);
                if (price != null) {
                    if ("01".equals(price.getEnable())) {
                        if (date.equals(price.getDate())) {
                            roomPricetotal = roomPricetotal.add(new BigDecimal(Double.valueOf(price.getPrice())));
                        }
                    }
                }
            }
        }
        roomPricetotal.setScale(2, BigDecimal.ROUND_HALF_UP);
        return roomPricetotal.doubleValue();
    }

    /**
     * Click dispatcher for the save, submit and right-hand title views. Any other id only releases
     * the click lock.
     */
    @Override
    public void onClick(View v) {
        // A click that arrives while isClick is set is dropped. This class never clears isClick
        // itself; instead, every exit path below posts UNLOCK_CLICK to unlockHandler, and the
        // submit path does so only when the server replies or the call fails.
        if (!isClick) {
            isClick = true;
            switch (v.getId()) {
                // Toggles edit mode and switches the label between "编辑" (edit) and "保存" (save).
                case R.id.tv_save:
                    if (isChanging) {
                        isChanging = false;
                        tvSave.setText("编辑");
                    } else {
                        isChanging = true;
                        tvSave.setText("保存");
                    }
                    // Rebinds every row so the editors appear or hide for the new mode.
                    checkinPeopleAdapter.notifyDataSetChanged();
                    unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                    break;
                case R.id.tv_submit_order:
                    // Submitting is refused while editing; edit mode has to be left first.
                    if (isChanging) {
                        showMsgDialog("请先保存");
                        unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                    } else {
                        // With nothing to send, the click is released and no request is made.
                        if (detailVO == null || detailVO.getRooms() == null || detailVO.getRooms().isEmpty() || roomVOs == null || roomVOs.isEmpty()) {
                            unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                        } else {
                            // flag ends true only when every row in roomVOs is marked for
                            // cancellation.
                            boolean flag = true;
                            for (int i = 0; i < roomVOs.size(); i++) {
                                if (!roomVOs.get(i).isCalcel()) {
                                    flag = false;
                                    break;
                                }
                            }
                            if (flag) {
                                // Counts the order's rooms but skips a room when all of these
                                // hold: its change info has cancel flag "01", its change status is
                                // not "90", and the order's cancel_edit_flag is "20". That skip
                                // does not apply when the change order's status is "90", "91",
                                // "00" or "01".
                                int length = 0;
                                for (int j = 0; j < detailVO.getRooms().size(); j++) {
                                    if (detailVO.getRooms().get(j).getRoomChangeInfo() != null
                                            && "01".equals(detailVO.getRooms().get(j).getRoomChangeInfo().getChange_room_cancel_flag())
                                            && !"90".equals(detailVO.getRooms().get(j).getRoomChangeInfo().getChange_status())
                                            && "20".equals(detailVO.getOrder().getCancel_edit_flag())) {
                                        boolean needToContinue = true;
                                        if (detailVO.getChangeOrder() != null) {
                                            if ("90".equals(detailVO.getChangeOrder().getStatus())
                                                    || "91".equals(detailVO.getChangeOrder().getStatus())
                                                    || "00".equals(detailVO.getChangeOrder().getStatus())
                                                    || "01".equals(detailVO.getChangeOrder().getStatus())) {
                                                needToContinue = false;
                                            }
                                        }
                                        if (needToContinue) {
                                            continue;
                                        }
                                    }
                                    length++;
                                }
                                // Cancelling every selected room is refused unless the order has
                                // more counted rooms than selected ones. Example: 3 counted rooms
                                // with 2 selected gives 3 > 2, so the request goes ahead; 2
                                // counted rooms with 2 selected are refused.
                                if (length <= roomVOs.size()) {
                                    showMsgDialog("不能取消预订所有房间");
                                    unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                                    return;
                                }
                            }
                            UpdateHotelOrderReqBean req = new UpdateHotelOrderReqBean();
                            HotelGuestOrderVO orderReq = detailVO.getOrder();
                            orderReq.setSteward_confirm_date(null); // 把管家确认时间置空
                            ArrayList<HotelGuestOrderRoomVO> rooms = new ArrayList<>();
                            // Cancelled rows are sent as status "01", kept rows as "00". The new
                            // dates overwrite the booked ones on the row objects before the
                            // request is sent. If the request fails or is rejected, the booked
                            // values are put back.
                            final List<Object[]> bookedDates = new ArrayList<>();
                            for (int i = 0, length = roomVOs.size(); i < length; i++) {
                                HotelGuestOrderRoomVO roomVO = roomVOs.get(i);
                                if (roomVO.isCalcel()) {
                                    roomVO.setStatus("01");
                                } else {
                                    roomVO.setStatus("00");
                                }
                                // Saved before the overwrite, in roomVOs order, as check-in,
                                // check-out and night count.
                                bookedDates.add(new Object[]{roomVO.getCheckin_time(), roomVO.getCheckout_time(), roomVO.getDaynum()});
                                roomVO.setCheckin_time(roomVO.getNewCheckintime());
                                roomVO.setCheckout_time(roomVO.getNewCheckouttime());
                                roomVO.setDaynum(roomVO.getNewDaynum());
                                rooms.add(roomVO);
                            }
                            req.setRooms(rooms);
                            req.setOrder(orderReq);
                            String token = getToken();
                            // The request bean is turned into the string argument by
                            // RequestUtils.processData, the same call the detail request uses for
                            // its id map.
                            String pa = RequestUtils.processData(req);
                            showProcess("更改中");
                            // Drops the stored subscription, which may still be the room detail
                            // load, before this request takes over the field.
                            unsubscribe();
                            this.subscription = Network.getKeysApi()
                                    .updateHotelOrderFangke(token, pa)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new BaseTokenObserver<BaseData>(this) {
                                        @Override
                                        public void onCompleted() {
                                            super.onCompleted();
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            // The booked dates are put back before the error
                                            // dialog is shown. The status values set above stay as
                                            // they were sent.
                                            restoreBookedDates(bookedDates);
                                            unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                                            showErrorDialog("更改失败，网络异常");
                                            super.onError(e);
                                        }

                                        @Override
                                        public void onNext(BaseResp<BaseData> baseResp) {
                                            // Released on any reply, before the result code is
                                            // checked.
                                            unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                                            super.onNext(baseResp);
                                            // Accepted: the server's message is shown and the
                                            // screen closes when that dialog is dismissed. The
                                            // booked fields keep the new values.
                                            if ("01".equals(baseResp.getErrcode())) {
                                                showMsgDialog(baseResp.getErrmsg(), new DialogInterface.OnDismissListener() {
                                                    @Override
                                                    public void onDismiss(DialogInterface dialogInterface) {
                                                        finish();
                                                    }
                                                });
                                            } else {
                                                // Rejected: the same restore as on error, followed
                                                // by the server's message.
                                                restoreBookedDates(bookedDates);
                                                showErrorDialog(baseResp.getErrmsg());
                                            }
                                        }
                                    });
                        }
                    }
                    break;
                case R.id.tv_right:
                    // Released before contact runs. contact receives this activity and the
                    // customer service number.
                    unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                    contact(this, "4000000000");
                    break;
                default:
                    unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                    break;
            }
        }
    }

    /**
     * Puts the saved check-in, check-out and night count back onto roomVOs by index. It relies on
     * bookedDates having been filled in roomVOs order, and it stops at the end of the shorter
     * list.
     */
    private void restoreBookedDates(List<Object[]> bookedDates) {
        for (int i = 0; i < bookedDates.size() && i < roomVOs.size(); i++) {
            Object[] booked = bookedDates.get(i);
            roomVOs.get(i).setCheckin_time((String) booked[0]);
            roomVOs.get(i).setCheckout_time((String) booked[1]);
            // The night count comes back as an Integer, the same boxed value that was stored when
            // it was saved.
            roomVOs.get(i).setDaynum((Integer) booked[2]);
        }
    }

    /**
     * Binds one row per selected room: guest, working dates, extras, and the editors allowed for
     * the order's status. Its click handlers change the room object's working dates and cancel
     * flag directly, and submit sends those same objects.
     */
    private class CheckinPeopleAdapter extends CommonAdapter<HotelGuestOrderRoomVO> {

        public CheckinPeopleAdapter(Context context, List<HotelGuestOrderRoomVO> datas) {
            super(context, R.layout.adapter_alter_hotelorder_sele_order_list_item, datas);
        }

        @Override
        protected void convert(final ViewHolder holder, final HotelGuestOrderRoomVO vo, int position) {

            // Shows only the first guest, with the given name followed by the sir name and no
            // separator; a blank part is left out. Every room needs at least one guest entry.
            String name = "";
            if (StringUtils.isNotNull(vo.getGuests().get(0).getGuest_given_name())) {
                name += vo.getGuests().get(0).getGuest_given_name();
            }
            if (StringUtils.isNotNull(vo.getGuests().get(0).getGuest_sir_name())) {
                name += vo.getGuests().get(0).getGuest_sir_name();
            }
            holder.setText(R.id.tv_checkin_name, name);

            holder.setText(R.id.tv_checkin_idcard, vo.getGuests().get(0).getGuest_id_card());

            // Type "01" shows "护照" (passport); "00" and any other value show "身份证" (ID card).
            if ("00".equals(vo.getGuests().get(0).getGuest_id_card_type())) {
                holder.setText(R.id.tv_checkin_idcard_type, "身份证");
            } else if ("01".equals(vo.getGuests().get(0).getGuest_id_card_type())) {
                holder.setText(R.id.tv_checkin_idcard_type, "护照");
            } else {
                holder.setText(R.id.tv_checkin_idcard_type, "身份证");
            }
            // Shows the working stay, not the booked one, as check-in "至" check-out, followed by
            // the night count with "晚".
            holder.setText(R.id.tv_checkin_date, vo.getNewCheckintime() + "至" + vo.getNewCheckouttime());
            holder.setText(R.id.tv_checkin_days, vo.getNewDaynum() + "晚");


            // Bed and breakfast figures come only from the first bed entry. With no bed entry, the
            // row shows the standard bed and breakfast labels with zero quantities and no prices.
            if (vo.getBeds() != null && !vo.getBeds().isEmpty()) {
                // Without a bed type id, the label falls back to "加标准床" (add standard bed).
                if (StringUtils.isNotNull(vo.getBeds().get(0).getAdd_bed_type_id())) {
                    String bedTypeDescription = BedConstants.getBedTypeDescriptionByBedTypeId(vo.getBeds().get(0).getAdd_bed_type_id());
                    holder.setText(R.id.tv_bed_name, "加" + bedTypeDescription);
                } else {
                    holder.setText(R.id.tv_bed_name, "加标准床");
                }
                // A blank price leaves only the unit suffix, "/张/夜" (per bed per night).
                if (StringUtils.isNull(vo.getBeds().get(0).getPrice())) {
                    holder.setText(R.id.tv_bed_price, "/张/夜");
                } else {
                    holder.setText(R.id.tv_bed_price, vo.getBeds().get(0).getPrice() + "/张/夜");
                }
                if (StringUtils.isNull(vo.getBeds().get(0).getAdd_bed_num())) {
                    holder.setText(R.id.tv_bed_amount, "0张");
                } else {
                    holder.setText(R.id.tv_bed_amount, vo.getBeds().get(0).getAdd_bed_num() + "张");
                }
                holder.setText(R.id.tv_breakfast_name, "标准早餐");
                if (StringUtils.isNull(vo.getBeds().get(0).getBreakfast_price())) {
                    holder.setText(R.id.tv_breakfast_price, "/份");
                } else {
                    holder.setText(R.id.tv_breakfast_price, vo.getBeds().get(0).getBreakfast_price() + "/份");
                }
                if (StringUtils.isNull(vo.getBeds().get(0).getAdd_breakfast_num())) {
                    holder.setText(R.id.tv_breakfast_amount, "0份");
                } else {
                    holder.setText(R.id.tv_breakfast_amount, vo.getBeds().get(0).getAdd_breakfast_num() + "份");
                }
            } else {

                holder.setText(R.id.tv_bed_name, "加标准床");
                holder.setText(R.id.tv_bed_price, "/张/夜");

                holder.setText(R.id.tv_bed_amount, "0张");
                holder.setText(R.id.tv_breakfast_name, "标准早餐");
                holder.setText(R.id.tv_breakfast_price, "/份");
                holder.setText(R.id.tv_breakfast_amount, "0份");
            }
            LinearLayout llCheckinoutDay = (LinearLayout) holder.getView(R.id.ll_checkinout_day);
            // The date row opens the calendar only in edit mode, only for a room not marked for
            // cancellation, and only when the order status is "02".
            llCheckinoutDay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (isChanging) {
                        if (!vo.isCalcel()) {
                            if ("02".equals(detailVO.getOrder().getStatus())) {

                                // Seeds the shared selectDays with this room's working stay before
                                // the dialog reads it to pre-select the range.
                                selectDays.setFirst(new SimpleMonthAdapter.CalendarDay(DateUtils.getDateFromYYYYMMDD(vo.getNewCheckintime()).getTime()));
                                selectDays.setLast(new SimpleMonthAdapter.CalendarDay(DateUtils.getDateFromYYYYMMDD(vo.getNewCheckouttime()).getTime()));
                                showCalendarDialog(SubmitAlterOrderActivity.this, vo);
                            }
                        }
                    }
                }
            });

            final ImageView ivCheckinDays = (ImageView) holder.getView(R.id.iv_checkin_days);
            LinearLayout llCancel = (LinearLayout) holder.getView(R.id.ll_cancel);
            LinearLayout llRenewUnsubscribe = (LinearLayout) holder.getView(R.id.ll_renew_unsubscribe);
            Button btnRenew = (Button) holder.getView(R.id.btn_renew);
            // Extends the stay. The base checkout is the change info's checkout when the change
            // status is "10", and the booked checkout otherwise. If the working checkout is before
            // that base, the user is asked whether to revert; otherwise a day list is offered.
            btnRenew.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String checkouttime = vo.getCheckout_time();
                    if (vo.getRoomChangeInfo() != null) {
                        if (StringUtils.isNotNull(vo.getRoomChangeInfo().getChange_status())) {
                            if ("10".equals(vo.getRoomChangeInfo().getChange_status())) {
                                checkouttime = vo.getRoomChangeInfo().getChange_checkout_time();
                            } else if ("90".equals(vo.getRoomChangeInfo().getChange_status())) {
                                checkouttime = vo.getCheckout_time();
                            } else {
                                checkouttime = vo.getCheckout_time();
                            }
                        } else {
                            checkouttime = vo.getCheckout_time();
                        }
                    }
                    final String finalCheckouttime = checkouttime;
                    // Negative when the working checkout falls before the base checkout, which is
                    // the case the prompt below describes as an earlier early-checkout choice.
                    int dayNumCheck = DateUtils.daysBetween(DateUtils.getDateFromYYYYMMDD(vo.getNewCheckouttime()), DateUtils.getDateFromYYYYMMDD(checkouttime));
                    if (dayNumCheck < 0) {

                        final MyAlertDialog dialog = new MyAlertDialog(SubmitAlterOrderActivity.this);
                        dialog.builder();
                        dialog.setMsg("您之前的选择是提前退房，是否重新更改？");
                        dialog.setCancelable(true);
                        ColorStateList blue = getResources().getColorStateList(R.color.order_color);
                        dialog.setNegativeButton("否", blue, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                            }
                        });
                        // "是" (yes) resets the working checkout to the base, recalculates the
                        // night count, and writes both straight to this row's views instead of
                        // rebinding the list. "否" (no) changes nothing.
                        dialog.setPositiveButton("是", blue, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                vo.setNewCheckouttime(finalCheckouttime);
                                holder.setText(R.id.tv_checkin_date, vo.getNewCheckintime() + "至" + vo.getNewCheckouttime());
                                vo.setNewDaynum(DateUtils.daysBetween(DateUtils.getDateFromYYYYMMDD(vo.getNewCheckouttime()), DateUtils.getDateFromYYYYMMDD(vo.getNewCheckintime())));
                                holder.setText(R.id.tv_checkin_days, vo.getNewDaynum() + "晚");
                            }
                        });
                        dialog.show();
                    } else {
                        // Offers 365 consecutive days, starting with today.
                        final ArrayList<String> dates = new ArrayList<String>();
                        Calendar calendar = Calendar.getInstance();
                        for (int i = 0; i < 365; i++) {
                            String str = DateUtils.getYYYYMMDD(calendar.getTimeInMillis());
                            dates.add(str);
                            calendar.add(Calendar.DAY_OF_YEAR, 1);
                        }
                        final OptionsFourNoLinkagePickerView<String> renewPicker = new OptionsFourNoLinkagePickerView<>(SubmitAlterOrderActivity.this);
                        renewPicker.setPicker(dates);
                        renewPicker.setCyclic(false);
                        renewPicker.setOnoptionsSelectListener(new OptionsFourNoLinkagePickerView.OnOptionsSelectListener() {

                            @Override
                            public void onOptionsSelect(int options1, int option2, int options3, int options4) {
                                // 选择的时间 dates.get(options1), 与原退房时间做对比，必须大于它
                                int dayNum = DateUtils.daysBetween(DateUtils.getDateFromYYYYMMDD(dates.get(options1)), DateUtils.getDateFromYYYYMMDD(finalCheckouttime));
                                // The chosen day must be after the base checkout. Example: with a
                                // base checkout of day 12, choosing day 12 is refused and choosing
                                // day 14 continues to the night checks.
                                if (dayNum <= 0) {
                                    // renew 必须在最后预订日期之后

                                    showMsgDialog("续住必须在最后预订日期之后");
                                } else {
                                    // Every night from the working checkout up to the chosen day
                                    // must have an enabled record with stock, and the first
                                    // failing night stops the change. Example: working checkout
                                    // day 12 and chosen day 14 check nights 12 and 13.
                                    List<String> duringDays = getDuringDays(vo.getNewCheckouttime(), dates.get(options1));

                                    if (duringDays != null && !duringDays.isEmpty()) {
                                        for (int i = 0; i < duringDays.size(); i++) {
                                            // A price map that was never loaded counts the same as
                                            // a missing record.
                                            PriceBean bean = mRoomPrice == null ? null : mRoomPrice.get(duringDays.get(i));
                                            if (bean == null || !"01".equals(bean.getEnable())) {
                                                showErrorDialog((bean == null ? duringDays.get(i) : bean.getDate()) + "当天的房间不可预订");
                                                return;
                                            } else if (bean.getAvailable_count() <= 0) {
                                                showErrorDialog(bean.getDate() + "当天已满房");
                                                return;
                                            }
                                        }
                                    }

                                    // Only the checkout moves; check-in stays as it is, and the
                                    // night count is recalculated from the two.
                                    vo.setNewCheckouttime(dates.get(options1));
                                    holder.setText(R.id.tv_checkin_date, vo.getNewCheckintime() + "至" + vo.getNewCheckouttime());
                                    vo.setNewDaynum(DateUtils.daysBetween(DateUtils.getDateFromYYYYMMDD(vo.getNewCheckouttime()), DateUtils.getDateFromYYYYMMDD(vo.getNewCheckintime())));
                                    holder.setText(R.id.tv_checkin_days, vo.getNewDaynum() + "晚");
                                }
                            }
                        });
                        renewPicker.show();
                    }
                }
            });
            Button btnUnsubscribe = (Button) holder.getView(R.id.btn_unsubscribe);
            // Shortens the stay. It uses the same base checkout as renew. If the working checkout
            // is after that base, the user is asked whether to revert; otherwise a list of
            // possible checkout days is offered.
            btnUnsubscribe.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String checkouttime = vo.getCheckout_time();
                    if (vo.getRoomChangeInfo() != null) {
                        if (StringUtils.isNotNull(vo.getRoomChangeInfo().getChange_status())) {
                            if ("10".equals(vo.getRoomChangeInfo().getChange_status())) {
                                checkouttime = vo.getRoomChangeInfo().getChange_checkout_time();
                            } else if ("90".equals(vo.getRoomChangeInfo().getChange_status())) {
                                checkouttime = vo.getCheckout_time();
                            } else {
                                checkouttime = vo.getCheckout_time();
                            }
                        } else {
                            checkouttime = vo.getCheckout_time();
                        }
                    }
                    final String finalCheckouttime = checkouttime;
                    int dayNumCheck = DateUtils.daysBetween(DateUtils.getDateFromYYYYMMDD(vo.getNewCheckouttime()), DateUtils.getDateFromYYYYMMDD(checkouttime));
                    if (dayNumCheck > 0) {
                        // 改后续住, 更改为提前退房

                        final MyAlertDialog dialog = new MyAlertDialog(SubmitAlterOrderActivity.this);
                        dialog.builder();
                        dialog.setMsg("您之前的选择是续住，是否重新更改？");
                        dialog.setCancelable(true);
                        ColorStateList blue = getResources().getColorStateList(R.color.order_color);
                        dialog.setNegativeButton("否", blue, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                            }
                        });
                        dialog.setPositiveButton("是", blue, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                vo.setNewCheckouttime(finalCheckouttime);
                                holder.setText(R.id.tv_checkin_date, vo.getNewCheckintime() + "至" + vo.getNewCheckouttime());
                                vo.setNewDaynum(DateUtils.daysBetween(DateUtils.getDateFromYYYYMMDD(vo.getNewCheckouttime()), DateUtils.getDateFromYYYYMMDD(vo.getNewCheckintime())));
                                holder.setText(R.id.tv_checkin_days, vo.getNewDaynum() + "晚");
                            }
                        });
                        dialog.show();
                    } else {
                        final ArrayList<String> dates = new ArrayList<String>();
                        Calendar calendar = Calendar.getInstance();
                        // From 13:00 onward, today is left out and the list starts tomorrow.
                        // HOUR_OF_DAY counts from 0 to 23.
                        if (calendar.get(Calendar.HOUR_OF_DAY) > 12) {
                            calendar.add(Calendar.DAY_OF_YEAR, 1);
                        }
                        Calendar calEnd = Calendar.getInstance();
                        calEnd.setTime(DateUtils.getDateFromYYYYMMDD(vo.getNewCheckouttime()));
                        // Lists every day through the working checkout, inclusive. Example: before
                        // 13:00, with the working checkout three days ahead, the list holds four
                        // days.
                        while (!calendar.after(calEnd)) {
                            String str = DateUtils.getYYYYMMDD(calendar.getTimeInMillis());
                            dates.add(str);
                            calendar.add(Calendar.DAY_OF_YEAR, 1);
                        }
                        // Empty when the working checkout is already earlier than the first day
                        // that could be offered.
                        if (dates.isEmpty()) {
                            showMsgDialog("您不能提前退订");
                        } else {
                            final OptionsFourNoLinkagePickerView<String> renewPicker = new OptionsFourNoLinkagePickerView<>(SubmitAlterOrderActivity.this);
                            renewPicker.setPicker(dates);
                            renewPicker.setCyclic(false);
                            renewPicker.setOnoptionsSelectListener(new OptionsFourNoLinkagePickerView.OnOptionsSelectListener() {

                                @Override
                                public void onOptionsSelect(int options1, int option2, int options3, int options4) {
                                    // The limits come from the change info's dates when the change
                                    // status is "10", and from the booked dates otherwise.
                                    String oricheckouttime = vo.getCheckout_time();
                                    String oricheckintime = vo.getCheckin_time();
                                    if (vo.getRoomChangeInfo() != null) {
                                        if (StringUtils.isNotNull(vo.getRoomChangeInfo().getChange_status())) {
                                            if ("10".equals(vo.getRoomChangeInfo().getChange_status())) {
                                                oricheckouttime = vo.getRoomChangeInfo().getChange_checkout_time();
                                                oricheckintime = vo.getRoomChangeInfo().getChange_checkin_time();
                                            } else if ("90".equals(vo.getRoomChangeInfo().getChange_status())) {
                                                oricheckouttime = vo.getCheckout_time();
                                                oricheckintime = vo.getCheckin_time();
                                            } else {
                                                oricheckouttime = vo.getCheckout_time();
                                                oricheckintime = vo.getCheckin_time();
                                            }
                                        } else {
                                            oricheckouttime = vo.getCheckout_time();
                                            oricheckintime = vo.getCheckin_time();
                                        }
                                    }
                                    // 选择的时间 dates.get(options1), 与原退房时间做对比，必须小于它
                                    int dayNum = DateUtils.daysBetween(DateUtils.getDateFromYYYYMMDD(dates.get(options1)), DateUtils.getDateFromYYYYMMDD(oricheckouttime));
                                    // Example: with a base stay from day 10 to day 15, choosing
                                    // day 15 is refused here because it is not before the base
                                    // checkout.
                                    if (dayNum >= 0) {
                                        showMsgDialog("提前退订必须在最后预订日期之前");
                                    } else {
                                        // 选择的时间 必须比原入住时间 大
                                        dayNum = DateUtils.daysBetween(DateUtils.getDateFromYYYYMMDD(dates.get(options1)), DateUtils.getDateFromYYYYMMDD(oricheckintime));
                                        // Continuing that example, choosing day 10 is refused
                                        // here, while day 13 is accepted.
                                        if (dayNum <= 0) {
                                            showMsgDialog("提前退订必须在入住日期之后");
                                        } else {
                                            // Writes the shorter checkout and recalculates the
                                            // night count from the working check-in, updating only
                                            // this row's views.
                                            vo.setNewCheckouttime(dates.get(options1));
                                            holder.setText(R.id.tv_checkin_date, vo.getNewCheckintime() + "至" + vo.getNewCheckouttime());
                                            vo.setNewDaynum(DateUtils.daysBetween(DateUtils.getDateFromYYYYMMDD(vo.getNewCheckouttime()), DateUtils.getDateFromYYYYMMDD(vo.getNewCheckintime())));
                                            holder.setText(R.id.tv_checkin_days, vo.getNewDaynum() + "晚");
                                        }
                                    }
                                }
                            });
                            renewPicker.show();
                        }
                    }
                }
            });

            final LinearLayout ll_alter_color = (LinearLayout) holder.getView(R.id.ll_alter_color);
            final TextView tvCancelDesc = (TextView) holder.getView(R.id.tv_cancel_desc);
            final ImageButton ibSelect = (ImageButton) holder.getView(R.id.ib_sele);
            // In edit mode, the select button toggles the room's cancel flag and updates only this
            // row: the icon, the text colour of the block and the date arrow. Outside edit mode it
            // does nothing.
            ibSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (isChanging) {
                        if (vo.isCalcel()) {
                            vo.setCalcel(false);
                            ibSelect.setImageResource(R.drawable.ic_no_blue);
                            setTextColorWhite(ll_alter_color);
                            ivCheckinDays.setVisibility(View.VISIBLE);
                        } else {
                            vo.setCalcel(true);
                            ibSelect.setImageResource(R.drawable.ic_yes_blue);
                            setTextColorGrey(ll_alter_color);
                            ivCheckinDays.setVisibility(View.GONE);
                        }

                    }
                }
            });
            // Sets visibility by mode and status. Edit mode with status "02" shows the cancel row
            // and the select button, and status "03" shows the renew and early-checkout row
            // instead. Other statuses change nothing here.
            if (isChanging) {
                if ("02".equals(detailVO.getOrder().getStatus())) {
                    // 已确认
                    llRenewUnsubscribe.setVisibility(View.GONE);
                    llCancel.setVisibility(View.VISIBLE);
                    ibSelect.setVisibility(View.VISIBLE);
                    tvCancelDesc.setTextColor(mContext.getResources().getColor(R.color.white));
                    if (vo.isCalcel()) {
                        tvCancelDesc.setText("取消该房间的预订");
                        ivCheckinDays.setVisibility(View.GONE);
                        ibSelect.setImageResource(R.drawable.ic_yes_blue);
                        setTextColorGrey(ll_alter_color);
                    } else {
                        tvCancelDesc.setText("取消该房间的预订");
                        ivCheckinDays.setVisibility(View.VISIBLE);
                        ibSelect.setImageResource(R.drawable.ic_no_blue);
                        setTextColorWhite(ll_alter_color);
                    }
                } else if ("03".equals(detailVO.getOrder().getStatus())) {
                    // 入住中
                    llCancel.setVisibility(View.GONE);
                    llRenewUnsubscribe.setVisibility(View.VISIBLE);
                    ivCheckinDays.setVisibility(View.GONE);
                }
            } else {
                // Outside edit mode with status "02", the selector and date arrow are hidden. The
                // cancel row stays only for rooms marked for cancellation, with the "您已取消了该房间的预订"
                // (you have cancelled this room) wording.
                if ("02".equals(detailVO.getOrder().getStatus())) {
                    // 更改之后， 已确认
                    llRenewUnsubscribe.setVisibility(View.GONE);
                    ivCheckinDays.setVisibility(View.GONE);
                    ibSelect.setVisibility(View.GONE);
                    if (vo.isCalcel()) {
                        tvCancelDesc.setText("您已取消了该房间的预订");
                        llCancel.setVisibility(View.VISIBLE);
                        tvCancelDesc.setTextColor(mContext.getResources().getColor(R.color.login_30bbf9));
                        ibSelect.setImageResource(R.drawable.ic_yes_blue);
                    } else {
                        tvCancelDesc.setText("取消该房间的预订");
                        llCancel.setVisibility(View.GONE);
                        tvCancelDesc.setTextColor(mContext.getResources().getColor(R.color.white));
                        ibSelect.setImageResource(R.drawable.ic_no_blue);
                    }

                } else if ("03".equals(detailVO.getOrder().getStatus())) {
                    // 入住中
                    llCancel.setVisibility(View.GONE);
                    // Status "03" shows the renew and early-checkout buttons in both modes, and
                    // their handlers do not check isChanging.
                    llRenewUnsubscribe.setVisibility(View.VISIBLE);
                    ivCheckinDays.setVisibility(View.GONE);
                }
            }
        }

        /**
         * Walks the group recursively and turns every TextView below it grey, Buttons included,
         * since Button extends TextView.
         */
        private void setTextColorGrey(ViewGroup viewGroup) {
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                View child = viewGroup.getChildAt(i);
                if (child instanceof TextView) {
                    ((TextView) child).setTextColor(mContext.getResources().getColor(R.color.grey));
                } else if (child instanceof ViewGroup) {
                    setTextColorGrey((ViewGroup) child);
                }
            }
        }

        /**
         * Same recursive walk, setting every TextView below the group to white.
         */
        private void setTextColorWhite(ViewGroup viewGroup) {
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                View child = viewGroup.getChildAt(i);
                if (child instanceof TextView) {
                    ((TextView) child).setTextColor(mContext.getResources().getColor(R.color.white));
                } else if (child instanceof ViewGroup) {
                    setTextColorWhite((ViewGroup) child);
                }
            }
        }
    }
}
