/*
 * Lets the user edit per-day prices, available room counts and bookability over a date range shown
 * on a calendar. onCreate indexes the incoming PriceBean list by its "yyyy-MM-dd" date string in
 * priceBeanMap and bounds the calendar from today to the latest listed date. The DayPickerView
 * then calls back through the DatePickerController methods for those bounds, per-day labels and
 * background drawables, and reports a picked range to onDateRangeSelected, which stores it in
 * selectedDays. The price and room dialogs call saveData, which rewrites the beans in that range
 * and sets their edit_flag. The save button sends every flagged bean to updatePrice and clears all
 * flags when the reply code is "01".
 */
package com.talnefen.one.android.activity.landlord;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnefen.one.android.R;
import com.talnefen.one.android.activity.BaseRXAndroidActivity;
import com.talnefen.one.android.network.Network;
import com.talnefen.one.android.network.RequestUtils;
import com.talnefen.one.android.network.api.BaseTokenObserver;
import com.talnefen.one.android.network.model.BaseResp;
import com.talnefen.one.android.network.requestbean.landlord.PriceBean;
import com.talnefen.one.android.network.requestbean.landlord.UpdatePriceBean;
import com.talnefen.one.android.network.responsebean.FindAllRoomBbBean;
import com.talnefen.one.android.util.MathUtils;
import com.talnefen.one.android.util.StringUtils;
import com.talnefen.one.android.view.calendarlistview.DatePickerController;
import com.talnefen.one.android.view.calendarlistview.DayPickerView;
import com.talnefen.one.android.view.calendarlistview.SimpleMonthAdapter;
import com.talnefen.one.android.view.dialog.KeysAlertDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CalendarEditActivity extends BaseRXAndroidActivity implements View.OnClickListener, DatePickerController {
    /**
     * Tells saveData which field of each selected bean the dialog value goes into.
     */
    public static final int EDIT_PRICE = 0;
    public static final int EDIT_ROOM = 1;
    /**
     * Values of the type field; saveData and the save button write "0" + (type + 1) into enable,
     * so CAN gives "01" and CANT gives "02".
     */
    public static final int CAN = 0;
    public static final int CANT = 1;
    public DayPickerView dayPickerView;
    public LinearLayout canReserve, cantReserve;
    public LinearLayout ll_choose;
    public TextView tvRoom, tvPrice;
    /**
     * Keyed by the fmortDate string of each bean's date, so two beans with the same date keep only
     * the later one. The LinkedHashMap keeps the incoming order, which is the order edited beans
     * are sent in on save.
     */
    public Map<String, PriceBean> priceBeanMap;
    private FindAllRoomBbBean findAllRoomBbBean;
    /**
     * Current mode chosen with the two reserve toggles; in CANT mode the price and room dialogs do
     * not open and save marks the selection itself.
     */
    public int type = CAN;
    /**
     * Each array holds four drawables indexed by drawType - 1 in getImageResources (1 left, 2
     * middle, 3 right, 4 single); redImgs is handed to the picker for the selection.
     */
    private int grayImgs[] = new int[]{R.drawable.time_gray_left, R.drawable.time_gray_middle, R.drawable.time_gray_right, R.drawable.time_gray_single};
    private int greenImgs[] = new int[]{R.drawable.time_green_left, R.drawable.time_green_middle, R.drawable.time_green_right, R.drawable.time_green_single};
    private int redImgs[] = new int[]{R.drawable.time_red_left, R.drawable.time_red_middle, R.drawable.time_red_right, R.drawable.time_red_single};
    private int blueImgs[] = new int[]{R.drawable.circle_left, R.drawable.middle, R.drawable.circle_right, R.drawable.ic_choose_one};

    /**
     * Calendar bounds returned through the getMax and getMin callbacks; minTime is today, maxTime
     * the latest bean date or today if no bean is later.
     */
    private Calendar maxTime, minTime;
    /**
     * Null until the picker first reports a range, which is why saveData, getMinRoomCount and the
     * save button check it before use.
     */
    public  SimpleMonthAdapter.SelectedDays<SimpleMonthAdapter.CalendarDay> selectedDays;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calendar_edit);
        setTitleView();
        setTitle("价格日历");
        initBack().setOnClickListener(this);
        // getType is called on this bean further down without a null check, so the caller has to
        // put it in the "id" extra.
        findAllRoomBbBean = getIntent().getParcelableExtra("id");
        ArrayList<PriceBean> priceBeanList = getIntent().getParcelableArrayListExtra("price");
        // A missing "price" extra becomes an empty list, leaving the map empty and maxTime at
        // today.
        if (priceBeanList == null) {
            priceBeanList = new ArrayList<PriceBean>();
        }
        priceBeanMap = new LinkedHashMap<>();
        // Starting from now means the upper bound never falls before today; for example beans
        // dated last week and next month give next month. Dates that fmortDate cannot parse come
        // back null and do not move the bound.
        Date maxDate = new Date();
        for (PriceBean priceBean : priceBeanList) {
            priceBeanMap.put(priceBean.getDate(), priceBean);
            Date time = fmortDate(priceBean.getDate());
            if (time != null && time.getTime() > maxDate.getTime()) {
                maxDate = time;
            }

        }
        maxTime = Calendar.getInstance();
        maxTime.setTime(maxDate);
        minTime = Calendar.getInstance();
        minTime.setTime(new Date());
        dayPickerView = (DayPickerView) findViewById(R.id.pickerView);
        // Registers this activity as the picker's source of bounds, labels and drawables; maxTime
        // and minTime are already set at this point.
        dayPickerView.setController(this);
        canReserve = (LinearLayout) findViewById(R.id.ll_canreserve);
        canReserve.setOnClickListener(this);
        cantReserve = (LinearLayout) findViewById(R.id.ll_cantreserve);
        cantReserve.setOnClickListener(this);
        tvPrice = (TextView) findViewById(R.id.tv_price);
        tvRoom = (TextView) findViewById(R.id.tv_room);
        tvPrice.setOnClickListener(this);
        tvRoom.setOnClickListener(this);
        // For room type "02" the room-count text and its row are hidden, and getPriceByData shows
        // the price instead of the remaining rooms.
        if("02".equals(findAllRoomBbBean.getType())){
            tvRoom.setVisibility(View.GONE);
        }
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        findViewById(R.id.tv_save).setOnClickListener(this);
        if("02".equals(findAllRoomBbBean.getType())){
            findViewById(R.id.ll_room_count).setVisibility(View.GONE);
            findViewById(R.id.v_split).setVisibility(View.GONE);
        }
    }

    /**
     * Called after a successful save so that the next save does not resend beans that were already
     * sent.
     */
    public void cleanPriceBeanMap() {
        for (String key : priceBeanMap.keySet()) {
            priceBeanMap.get(key).setEdit_flag(false);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Only the picker's selection is cleared; values already written into the beans by
            // saveData stay, with their edit_flag still set.
            case R.id.tv_cancel:
                dayPickerView.cleanData();
                break;
            case R.id.tv_price:
                // The price dialog is not offered in CANT mode.
                if (type != CANT) {
                    final KeysAlertDialog keysAlertDialog = new KeysAlertDialog(this).builder("请设置每晚价格");
                    keysAlertDialog.getOk().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String val = keysAlertDialog.getEtName().getText().toString();
                            // Empty input shows a toast and leaves the dialog open; otherwise the
                            // value is applied to the selection and the dialog closes.
                            if (StringUtils.isNull(val)) {
                                showToast("请输入每晚价格");
                            } else {
                                saveData(EDIT_PRICE, val);
                                keysAlertDialog.dimess();
                            }
                        }
                    });

                    keysAlertDialog.show();
                    unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                }
                break;
            case R.id.tv_save:
                // Drops any earlier updatePrice subscription before a new request is started.
                unsubscribe();
                showProcess("提交中...");
                // Only CANT mode marks the range here; in CAN mode the beans were already changed
                // through saveData from the dialogs.
                if (type == CANT && selectedDays != null && selectedDays.getFirst() != null) {
                    //标记为锁定，根据时间找数组里的数据
                    Calendar start = Calendar.getInstance();
                    start.setTime(selectedDays.getFirst().getDate());
                    Long startTIme = start.getTimeInMillis();
                    Calendar end = Calendar.getInstance();
                    if (selectedDays.getLast() != null) {
                        end.setTime(selectedDays.getLast().getDate());
                    } else {
                        end.setTime(selectedDays.getFirst().getDate());
                    }
                    Long endTime = end.getTimeInMillis();
                    // Walks the selection one calendar day at a time, first to last inclusive. The
                    // loop also runs when the cursor is exactly one millisecond either side of
                    // endTime. A date without a PriceBean in priceBeanMap is skipped.
                    for (Long time = startTIme; time <= endTime || time == endTime - 1 || time == endTime + 1; time = start.getTimeInMillis()) {
                        Date d = new Date(time);
                        PriceBean bean = priceBeanMap.get(fmortDate(d));
                        if (bean == null) {
                            start.add(Calendar.DATE, 1);
                            continue;
                        }
                        // type is CANT on this path, so enable becomes "0" + (1 + 1) = "02".
                        bean.setEnable("0" + (type + 1));
                        if (type == CANT) {
                        }
                        bean.setEdit_flag(true);
                        priceBeanMap.put(fmortDate(d), bean);
                        start.add(Calendar.DATE, 1);
                    }
                }
                dayPickerView.cleanData();
                UpdatePriceBean updatePriceBean = new UpdatePriceBean();
                updatePriceBean.setId(findAllRoomBbBean.getId());
                ArrayList<PriceBean> priceBeen = new ArrayList<>();
                // Collects only beans with edit_flag set, whether they were flagged by saveData
                // earlier or by the loop above.
                for (String key : priceBeanMap.keySet()) {
                    if (priceBeanMap.get(key).isEdit_flag()) {
                        priceBeen.add(priceBeanMap.get(key));
                    }
                }
                updatePriceBean.setPrice(priceBeen);
                String pa = RequestUtils.processData(updatePriceBean);
                // The request runs on the io scheduler and its callbacks on the main thread, so
                // they can update views; the subscription is kept so the next save can unsubscribe
                // it.
                subscription = Network.getKeysApi()
                        .updatePrice(getToken(), pa)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseTokenObserver<String>(this) {

                            @Override
                            public void onCompleted() {
                                super.onCompleted();
                            }

                            @Override
                            public void onError(Throwable e) {
                                // Flags are left set on failure, so pressing save again resends
                                // the same beans.
                                dismissProcess();
                                showErrorDialog("提交失败");
                                super.onError(e);
                            }

                            @Override
                            public void onNext(BaseResp<String> baseResp) {
                                super.onNext(baseResp);
                                dismissProcess();
                                // Both branches show the server message, but only "01" clears the
                                // edit flags; any other code keeps them for the next save.
                                if ("01".equals(baseResp.getErrcode())) {
                                    cleanPriceBeanMap();
                                    showMsgDialog(baseResp.getErrmsg());
                                } else {
                                    showMsgDialog(baseResp.getErrmsg());
                                }
                            }
                        });
                break;
            case R.id.ll_canreserve:
                // Switches to CAN mode and moves the highlight: the chosen half gets the rounded
                // blue background and white text on its first two children, the other half goes
                // transparent with blue text.
                type = CAN;
                canReserve.setBackgroundResource(R.drawable.bg_round_blue_left);
                cantReserve.setBackgroundColor(Color.TRANSPARENT);
                ((TextView) canReserve.getChildAt(0)).setTextColor(Color.WHITE);
                ((TextView) canReserve.getChildAt(1)).setTextColor(Color.WHITE);
                ((TextView) cantReserve.getChildAt(0)).setTextColor(getResources().getColor(R.color.login_30bbf9));
                ((TextView) cantReserve.getChildAt(1)).setTextColor(getResources().getColor(R.color.login_30bbf9));
                break;
            case R.id.ll_cantreserve:
                // Mirror of the case above for CANT mode.
                type = CANT;
                canReserve.setBackgroundColor(Color.TRANSPARENT);
                cantReserve.setBackgroundResource(R.drawable.bg_round_blue_right);
                ((TextView) cantReserve.getChildAt(0)).setTextColor(Color.WHITE);
                ((TextView) cantReserve.getChildAt(1)).setTextColor(Color.WHITE);
                ((TextView) canReserve.getChildAt(0)).setTextColor(getResources().getColor(R.color.login_30bbf9));
                ((TextView) canReserve.getChildAt(1)).setTextColor(getResources().getColor(R.color.login_30bbf9));
                break;
            case R.id.tv_room:
                // As with price, the room dialog is not offered in CANT mode.
                if (type != CANT) {
                    final KeysAlertDialog keysAlertDialog1 = new KeysAlertDialog(this).builder("请设置房间数量");
                    keysAlertDialog1.getOk().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String val = keysAlertDialog1.getEtName().getText().toString();
                            if (StringUtils.isNull(val)) {
                                showToast("请设置房间数量");
                            } else if (MathUtils.integerValueOf(val) > getMinRoomCount()) {
                                showToast("可用房间数不能超过房间总数");
                            } else {
                                saveData(EDIT_ROOM, val);
                                keysAlertDialog1.dimess();
                            }
                        }
                    });
                    keysAlertDialog1.show();
                    unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                }
                break;
            case R.id.back:
                finish();
                break;
        }
    }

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
        this.selectedDays = selectedDays;
        updateText();
    }

    @Override
    public boolean isPrice() {
        return true;
    }

    /**
     * Builds the price and room summaries from the lowest and highest values over the selected
     * range.
     */
    public void updateText() {
        if (selectedDays.getFirst() != null) {
            // When the first day equals or comes after the last day, neither branch runs and both
            // texts keep their previous values.
            if (selectedDays.getLast() == null || selectedDays.getFirst().getDate().getTime() < selectedDays.getLast().getDate().getTime()) {
                Calendar start = Calendar.getInstance();
                start.setTime(selectedDays.getFirst().getDate());
                Long startTIme = start.getTimeInMillis();
                Calendar end = Calendar.getInstance();
                if (selectedDays.getLast() != null) {
                    end.setTime(selectedDays.getLast().getDate());
                } else {
                    end.setTime(selectedDays.getFirst().getDate());
                }
                Long endTime = end.getTimeInMillis();
                double minPrice = Double.MAX_VALUE;
                double maxPrice = -1;

                int minRoom = Integer.MAX_VALUE;
                int maxRoom = -1;
                // Days without a PriceBean are skipped; with none at all both texts are cleared
                // instead of showing the Double.MAX_VALUE and -1 seeds.
                for (Long time = startTIme; time <= endTime || time == endTime - 1 || time == endTime + 1; time = start.getTimeInMillis()) {
                    Date d = new Date(time);
                    PriceBean priceBean = priceBeanMap.get(fmortDate(d));
                    start.add(Calendar.DATE, 1);
                    if (priceBean == null) {
                        continue;
                    }
                    if (minPrice > priceBean.getPrice()) {
                        minPrice = priceBean.getPrice();
                    }
                    if (maxPrice < priceBean.getPrice()) {
                        maxPrice = priceBean.getPrice();
                    }
                    if (minRoom > priceBean.getAvailable_count()) {
                        minRoom = priceBean.getAvailable_count();
                    }
                    if (maxRoom < priceBean.getAvailable_count()) {
                        maxRoom = priceBean.getAvailable_count();
                    }
                }
                // For prices 200 and 300 the text is "￥200.0-￥300.0", since the double is appended
                // directly; equal prices show a single value.
                if (maxPrice < 0) {
                    tvPrice.setText("");
                } else if (minPrice == maxPrice) {
                    tvPrice.setText("￥" + minPrice);
                } else {
                    tvPrice.setText("￥" + minPrice + "-￥" + maxPrice);
                }
                // Room counts 2 and 4 give "2-4"; all days at 2 give "2".
                if (maxRoom < 0) {
                    tvRoom.setText("");
                } else if (minRoom == maxRoom) {
                    tvRoom.setText(minRoom + "");
                } else {
                    tvRoom.setText(minRoom + "-" + maxRoom);
                }
            }
        } else {
            tvPrice.setText("");
            tvRoom.setText("");
        }
    }

    @Override
    public Integer getImageResources(Date time) {
        Integer integer = null;
        String thisTime = fmortDate(time);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(time);
        // Moving +1 and then -2 leaves calendar on the previous day, so nextTime and lastTime are
        // the neighbours of thisTime.
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        String nextTime = fmortDate(calendar.getTime());
        calendar.add(Calendar.DAY_OF_MONTH, -2);
        String lastTime = fmortDate(calendar.getTime());
        PriceBean policyModel = priceBeanMap.get(thisTime);
        if (policyModel != null) {
            // drawType: 1 left, 2 middle, 3 right, 4 single, depending on whether the neighbouring days share the state
            int drawType;
            // Enable "02" is checked first, so such a day is gray even when it also has no rooms
            // available.
            if ("02".equals(policyModel.getEnable())) {
                if (priceBeanMap.containsKey(lastTime)) {
                    if ("02".equals(priceBeanMap.get(lastTime).getEnable())) {
                        // Previous and next both "02" gives middle (2), only previous gives right
                        // (3), only next gives left (1), neither gives single (4). When the
                        // previous day has a bean in another state and the next day has no bean,
                        // the result is left (1).
                        drawType = 3;
                        PriceBean bean = priceBeanMap.get(nextTime);
                        if (bean != null && "02".equals(bean.getEnable())) {
                            drawType = 2;
                        }
                    } else {
                        if (priceBeanMap.containsKey(nextTime)) {
                            if ("02".equals(priceBeanMap.get(nextTime).getEnable())) {
                                drawType = 1;
                            } else {
                                drawType = 4;
                            }
                        } else {
                            drawType = 1;
                        }
                    }
                } else {
                    if (priceBeanMap.containsKey(nextTime)) {
                        PriceBean bean = priceBeanMap.get(nextTime);
                        if (bean != null && "02".equals(bean.getEnable())) {
                            drawType = 1;
                        } else {
                            drawType = 4;
                        }
                    } else {
                        drawType = 4;
                    }
                }
                integer = grayImgs[drawType - 1];
            } else if (policyModel.getRoom_count() > policyModel.getAvailable_count() && policyModel.getAvailable_count() > 0) {
                if (priceBeanMap.containsKey(lastTime)) {
                    PriceBean bean = priceBeanMap.get(lastTime);
                    if (bean.getRoom_count() > bean.getAvailable_count() && bean.getAvailable_count() > 0) {
                        drawType = 3;
                        PriceBean bean1 = priceBeanMap.get(nextTime);
                        if (bean1 != null && bean1.getRoom_count() > bean1.getAvailable_count() && bean1.getAvailable_count() > 0) {
                            drawType = 2;
                        }
                    } else {
                        if (priceBeanMap.containsKey(nextTime)) {
                            PriceBean bean1 = priceBeanMap.get(nextTime);
                            if (bean1 != null && bean1.getRoom_count() > bean1.getAvailable_count() && bean1.getAvailable_count() > 0) {
                                drawType = 1;
                            } else {
                                drawType = 4;
                            }
                        } else {
                            drawType = 1;
                        }
                    }
                } else {
                    if (priceBeanMap.containsKey(nextTime)) {
                        PriceBean bean = priceBeanMap.get(nextTime);
                        if (bean != null && bean.getRoom_count() > bean.getAvailable_count() && bean.getAvailable_count() > 0) {
                            drawType = 1;
                        } else {
                            drawType = 4;
                        }
                    } else {
                        drawType = 4;
                    }
                }
                integer = greenImgs[drawType - 1];
            } else if (policyModel.getAvailable_count() <= 0) {
                if (priceBeanMap.containsKey(lastTime)) {
                    PriceBean bean = priceBeanMap.get(lastTime);
                    if (bean.getAvailable_count() <= 0) {
                        drawType = 3;
                        PriceBean bean1 = priceBeanMap.get(nextTime);
                        if (bean1 != null && bean1.getAvailable_count() <= 0) {
                            drawType = 2;
                        }
                    } else {
                        if (priceBeanMap.containsKey(nextTime)) {
                            PriceBean bean1 = priceBeanMap.get(nextTime);
                            if (bean1.getAvailable_count() <= 0) {
                                drawType = 1;
                            } else {
                                drawType = 4;
                            }
                        } else {
                            drawType = 1;
                        }
                    }
                } else {
                    if (priceBeanMap.containsKey(nextTime)) {
                        PriceBean bean = priceBeanMap.get(nextTime);
                        if (bean != null && bean.getAvailable_count() <= 0) {
                            drawType = 1;
                        } else {
                            drawType = 4;
                        }
                    } else {
                        drawType = 4;
                    }
                }
                integer = blueImgs[drawType - 1];
            }


        }
        return integer;
    }

    /**
     * Writes the dialog value into every bean of the selected range and flags each one for the
     * next save.
     */
    public void saveData(int editType, String val) {
        // tvPrice is empty when the range holds no bean, so both dialogs stop here with the price
        // toast in CAN mode.
        if (type == CAN && StringUtils.isNull(tvPrice.getText().toString())) {
            showToast("请输入每晚价格");
        } else if (selectedDays != null && selectedDays.getFirst() != null) {
            Calendar start = Calendar.getInstance();
            start.setTime(selectedDays.getFirst().getDate());
            Long startTIme = start.getTimeInMillis();
            Calendar end = Calendar.getInstance();
            if (selectedDays.getLast() != null) {
                end.setTime(selectedDays.getLast().getDate());
            } else {
                end.setTime(selectedDays.getFirst().getDate());
            }
            Long endTime = end.getTimeInMillis();
            for (Long time = startTIme; time <= endTime || time == endTime - 1 || time == endTime + 1; time = start.getTimeInMillis()) {
                Date d = new Date(time);
                PriceBean bean = priceBeanMap.get(fmortDate(d));
                if (bean == null) {
                    start.add(Calendar.DATE, 1);
                    continue;
                }
                // Reached from the dialogs only outside CANT mode, so enable is set to "01" there.
                bean.setEnable("0" + (type + 1));
                if (type != CANT) {
                    if (editType == EDIT_PRICE) {
                        bean.setPrice(MathUtils.doubleValueOf(val));
                    } else if (editType == EDIT_ROOM) {
                        bean.setAvailable_count(MathUtils.integerValueOf(val));
                    }
                }
                bean.setEdit_flag(true);
                priceBeanMap.put(fmortDate(d), bean);
                start.add(Calendar.DATE, 1);
            }
            // The selection is cleared after writing; selectedDays keeps the old range until the
            // picker reports a new one.
            dayPickerView.cleanData();
        }
    }

    /**
     * Smallest room_count over the selected range. A range with no beans returns
     * Integer.MAX_VALUE, so no value is rejected; no selection at all returns 0.
     */
    public Integer getMinRoomCount() {
        Integer minRoomCount = Integer.MAX_VALUE;
        if (selectedDays != null && selectedDays.getFirst() != null) {
            Calendar start = Calendar.getInstance();
            start.setTime(selectedDays.getFirst().getDate());
            Long startTIme = start.getTimeInMillis();
            Calendar end = Calendar.getInstance();
            if (selectedDays.getLast() != null) {
                end.setTime(selectedDays.getLast().getDate());
            } else {
                end.setTime(selectedDays.getFirst().getDate());
            }
            Long endTime = end.getTimeInMillis();
            for (Long time = startTIme; time <= endTime || time == endTime - 1 || time == endTime + 1; time = start.getTimeInMillis()) {
                Date d = new Date(time);
                PriceBean bean = priceBeanMap.get(fmortDate(d));
                if (bean != null && minRoomCount > bean.getRoom_count()) {
                    minRoomCount = bean.getRoom_count();
                }
                start.add(Calendar.DATE, 1);
            }
            return minRoomCount;
        }
        return 0;
    }

    @Override
    public String getPrice(Date time) {
        return getPriceByData(time);
    }

    @Override
    public int[] getSelectResources() {
        return redImgs;
    }

    /**
     * Days without a bean get an empty label. For type "02" the label is "￥ " plus the price;
     * otherwise "满房" when available_count is zero or less, else "剩" + count + "间", e.g. "剩3间" for
     * 3 rooms.
     */
    public String getPriceByData(Date date) {
        return priceBeanMap.containsKey(fmortDate(date)) ?
                ("02".equals(findAllRoomBbBean.getType()) ? "￥ " + priceBeanMap.get(fmortDate(date)).getPrice() :
                        (priceBeanMap.get(fmortDate(date)).getAvailable_count() <= 0 ? "满房" : "剩" + priceBeanMap.get(fmortDate(date)).getAvailable_count() + "间")) : "";
    }

    /**
     * Created on first use and shared by both fmortDate overloads; its "yyyy-MM-dd" pattern is the
     * key format of priceBeanMap.
     */
    SimpleDateFormat formatter;

    public String fmortDate(Date date) {
        if (formatter == null) {
            formatter = new SimpleDateFormat("yyyy-MM-dd");
        }
        return formatter.format(date);
    }

    /**
     * A string that cannot be parsed makes this return null instead of throwing; onCreate skips
     * such dates when finding maxDate.
     */
    public Date fmortDate(String date) {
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
}
