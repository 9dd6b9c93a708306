/*
 * Builds a twelve-month booking calendar, starting at the current month, as one flat list of
 * header, blank and day items shown in a seven-column grid, and lets the user pick a check-in and
 * a check-out date with two taps. onCreate fills the list through initDates, one month per call,
 * with the month field as the cursor. It then calls initSelectedEditItem, which restores the saved
 * booking or defaults to today and tomorrow by matching date strings against that list. The shared
 * SelectedEditItem holds the two chosen list positions in tap order, and the labels, night count
 * and confirm action each treat the smaller position as check-in.
 */
package com.obnevel.home.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talnefen.base.activity.BaseActivity;
import com.talnefen.base.adapter.BaseAdapter;
import com.talnefen.one.android.R;
import com.talnefen.utils.ActivityManager;
import com.talnefen.utils.DateUtils;
import com.talnefen.utils.KeysApplication;
import com.talnefen.utils.Utils;
import com.githang.statusbar.StatusBarCompat;
import com.obnevel.home.adapter.ChooseDateAdapter;
import com.obnevel.home.adapter.ChooseDateAdapter.DateItem;
import com.obnevel.home.adapter.ChooseDateAdapter.DateType;
import com.obnevel.home.adapter.ChooseDateAdapter.SelectType;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ChooseDateActivity extends BaseActivity {

    @BindView(R.id.checkin_date)
    TextView checkinDate;
    @BindView(R.id.checkout_date)
    TextView checkoutDate;
    @BindView(R.id.during)
    TextView during;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Flat grid model: for each month one MONTH_YEAR header, then leading BLANK cells, one EXPIRED
     * or DATE item per day, and trailing BLANK cells. Positions in this list are what
     * SelectedEditItem stores.
     */
    private List<DateItem> data = new ArrayList<>();

    private ChooseDateAdapter chooseDateAdapter;

    /**
     * 年 月
     */
    private int currentYear, currentMonth, currentDay, month;

    /**
     * 星期数据
     */
    private String[] weekday = {"日", "一", "二", "三", "四", "五", "六"};

    /**
     * List positions of the two tapped dates, with -1 meaning not chosen; start is the first tap
     * and end the second, so start may be greater than end.
     */
    private SelectedEditItem selectedEditItem = new SelectedEditItem(-1, -1);

    /**
     * Saved or default booking dates in the same unpadded year/month/day form that initDates gives
     * each DATE item, so plain string equality finds their positions.
     */
    private String checkinDateString = "";

    private String checkoutDateString = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_date);
        StatusBarCompat.setStatusBarColor(this, Color.WHITE, true);
        ButterKnife.bind(this);
        context = this;
        ActivityManager.addActivity((ChooseDateActivity) context);
        initTitleBar();

        setTitle("日期选择");
        setRightText("确定");

        currentYear = Utils.getCurrentYear();
        currentMonth = Utils.getCurrentMonth();
        currentDay = Utils.getCurrentDay();

        // month runs from the current month up to eleven past it (at most 23); initDates reads
        // this field and maps it back to 1..12 plus a year, so the loop must advance it after each
        // call.
        month = currentMonth;
        for (int i = 0; i < 12; i++) {
            initDates();
            month = month + 1;
        }

        // Must run after the list is built, since it looks up positions in data.
        initSelectedEditItem();

        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 7);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Headers take the whole row of 7 columns, so each month's blank and day cells
                // stay aligned to the Sunday-first weekday columns.
                return data.get(position).getDateType() == DateType.MONTH_YEAR ? 7 : 1;
            }
        });
        recyclerView.setLayoutManager(gridLayoutManager);
        chooseDateAdapter = new ChooseDateAdapter(context, data, R.layout.item_choose_date, 7);
        recyclerView.setAdapter(chooseDateAdapter);
        chooseDateAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListenter() {
            @Override
            public void OnItemClick(View v, int position) {
                //初始化操作
                if (selectedEditItem.getStartPosition() != -1 && selectedEditItem.getEndPosition() != -1) {
                    selectedEditItem.clearData();
                    checkinDate.setText("未选择");
                    checkoutDate.setText("未选择");
                    during.setText("共0晚");
                }

                // Tapping the current check-in again while no check-out is set changes nothing.
                if (selectedEditItem.getStartPosition() != -1 && selectedEditItem.getStartPosition() == position) {
                    return;
                }

                if (selectedEditItem.getStartPosition() == -1) {
                    selectedEditItem.setStartPosition(position);
                    checkinDate.setText(data.get(position).getDateMMDD());
                    during.setText("共0晚");
                } else {
                    //当选择的结束日期小于起始日期，交换
                    selectedEditItem.setEndPosition(position);
                    // The second tap may come before the first in the list; the labels show
                    // whichever position is smaller as check-in.
                    if (selectedEditItem.getStartPosition() < selectedEditItem.getEndPosition()) {
                        checkinDate.setText(data.get(selectedEditItem.getStartPosition()).getDateMMDD());
                        checkoutDate.setText(data.get(selectedEditItem.getEndPosition()).getDateMMDD());
                    } else {
                        checkinDate.setText(data.get(selectedEditItem.getEndPosition()).getDateMMDD());
                        checkoutDate.setText(data.get(selectedEditItem.getStartPosition()).getDateMMDD());
                    }
                    // getDuringDay sorts the two positions itself, so tap order does not affect
                    // the count.
                    during.setText("共"+getDuringDay()+"晚");
                }

                // The adapter gets the same selection object after every accepted tap so it can
                // redraw the highlighted cells.
                chooseDateAdapter.notifyEditData(selectedEditItem);
            }
        });

        // Shows the selection restored by initSelectedEditItem before any tap.
        chooseDateAdapter.notifyEditData(selectedEditItem);
    }

    @OnClick({R.id.right_text})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.right_text:
                // checkData shows a toast and blocks the save unless both ends are chosen.
                if (checkData()) {
                    // Positions increase with date, so the smaller position is written as
                    // check-in.
                    if (selectedEditItem.getStartPosition() < selectedEditItem.getEndPosition()) {
                        KeysApplication.writeBookingDate(data.get(selectedEditItem.getStartPosition()).getDateYYYYMMDD(), data.get(selectedEditItem.getEndPosition()).getDateYYYYMMDD());
                    } else {
                        KeysApplication.writeBookingDate(data.get(selectedEditItem.getEndPosition()).getDateYYYYMMDD(), data.get(selectedEditItem.getStartPosition()).getDateYYYYMMDD());
                    }
                    // Result code 2000 is returned to the caller once the dates are stored.
                    setResult(2000);
                    finish(0);
                }
                break;
        }
    }

    public boolean checkData() {
        if (selectedEditItem.getStartPosition() == -1) {
            showToast("请选择入住日期");
            return false;
        }
        if (selectedEditItem.getEndPosition() == -1) {
            showToast("请选择离店日期");
            return false;
        }
        return true;
    }

    /**
     * Counts nights as the DATE items in the half-open range from the earlier to the later
     * position, so headers and blank cells between months are skipped. Example: check-in on day 30
     * of a 30-day month and check-out on day 2 of the next month scans day 30, the trailing
     * blanks, the next header, the leading blanks and day 1, giving 2. Returns 0 unless both ends
     * are set.
     */
    public int getDuringDay() {
        int duringDay = 0;
        int start = 0;
        int end = 0;
        if (selectedEditItem.getStartPosition() != -1 && selectedEditItem.getEndPosition() != -1) {
            if (selectedEditItem.getStartPosition() < selectedEditItem.getEndPosition()) {
                start = selectedEditItem.getStartPosition();
                end = selectedEditItem.getEndPosition();
            } else {
                start = selectedEditItem.getEndPosition();
                end = selectedEditItem.getStartPosition();
            }

            for (int i = start; i < end; i++) {
                if (data.get(i).getDateType() == DateType.DATE) {
                    duringDay++;
                }
            }
        }
        return duringDay;
    }

    /**
     * Restores the booking kept by DateUtils, or falls back to today and tomorrow, and then finds
     * both dates' positions in data. The labels are set from the strings even when a date is not
     * found in the grid.
     */
    public void initSelectedEditItem() {
        DateUtils.initBookingData();
        if (!Utils.isNull(DateUtils.getCheckinDate()) && !Utils.isNull(DateUtils.getCheckoutDate())) {
            checkinDateString = DateUtils.getCheckinDate();
            checkoutDateString = DateUtils.getCheckoutDate();
            checkinDate.setText(Utils.getDateMonth(checkinDateString) + "月" + Utils.getDateDay(checkinDateString) + "日");
            checkoutDate.setText(Utils.getDateMonth(checkoutDateString) + "月" + Utils.getDateDay(checkoutDateString) + "日");
        } else {
            // 默认离店日期为次日，跨月跨年时由Calendar进位
            Calendar nextDay = Calendar.getInstance();
            // Day currentDay + 1 is passed as is and the lenient Calendar rolls it over, so day 31
            // of month 12 becomes day 1 of month 1 of the next year; Calendar months are 0-based,
            // hence the -1 and the +1.
            nextDay.set(currentYear, currentMonth - 1, currentDay + 1);
            int nextYearNum = nextDay.get(Calendar.YEAR);
            int nextMonthNum = nextDay.get(Calendar.MONTH) + 1;
            int nextDayNum = nextDay.get(Calendar.DAY_OF_MONTH);
            checkinDateString = currentYear + "/" + currentMonth + "/" + currentDay;
            checkoutDateString = nextYearNum + "/" + nextMonthNum + "/" + nextDayNum;
            checkinDate.setText(currentMonth + "月" + currentDay + "日");
            checkoutDate.setText(nextMonthNum + "月" + nextDayNum + "日");
        }

        // Only DATE items are matched, so a saved date that is now EXPIRED or lies beyond the
        // twelve months gets no position. The scan stops at the check-out match.
        for (int i = 0; i < data.size(); i++) {
            DateItem dateItem = data.get(i);
            if (dateItem.getDateType() == DateType.DATE) {
                if (checkinDateString.equals(dateItem.getDateYYYYMMDD())) {
                    selectedEditItem.setStartPosition(i);
                }
                if (checkoutDateString.equals(dateItem.getDateYYYYMMDD())) {
                    selectedEditItem.setEndPosition(i);
                    break;
                }
            }
        }

        // A check-out found without its check-in, such as a saved check-in that is now EXPIRED, is
        // dropped so that no range holding only an end is kept.
        if (selectedEditItem.getStartPosition() == -1 && selectedEditItem.getEndPosition() != -1) {
            selectedEditItem.clearData();
            checkinDate.setText("未选择");
            checkoutDate.setText("未选择");
        }
    }

    /**
     * 初始化一个月的日期数据
     */
    public void initDates() {
        // 处理月份，如果超过12月份后，月份按1月份开始，年份+1
        int mMonth = processMonth(month);

        // The year rolls over once the mapped month falls below the starting month: starting in
        // month 5, month 14 maps to 2, which is below 5, so the next year is used.
        int mYear = processYear(month,currentYear);

        String dates = "";
        // Header text zero-pads the month, so month 3 gives "03月" followed by the year and "年".
        if (mMonth < 10) {
            dates = "0" + mMonth + "月" + mYear + "年";
        } else {
            dates = mMonth + "月" + mYear + "年";
        }

        data.add(new DateItem(DateType.MONTH_YEAR, SelectType.NORMAL, dates, "", ""));

        // The first-day and last-day strings below are used only to look up their weekdays.
        int maxDayCount = Utils.getDaysByYearMonth(mYear, mMonth);
        String firstDaySting = mYear + "/" + mMonth + "/" + 1;
        String lastDaySting = mYear + "/" + mMonth + "/" + maxDayCount;

        //加入firstDay前的空格
        for (String weekday : this.weekday) {
            // Adds one blank per weekday column before the first day, with the array starting at
            // 日; if the first day's weekday is 三, three blanks are added.
            if (weekday.equals(Utils.getWeekday(firstDaySting))) {
                break;
            } else {
                data.add(new DateItem(DateType.BLANK, SelectType.NORMAL, "", "", ""));
            }
        }

        for (int dayCount = 1; dayCount <= maxDayCount; dayCount++) {
            // Days before today are marked EXPIRED only in the first month built; getDateDay
            // parses the day out of a string built with currentDay.
            if (month == currentMonth && dayCount < Utils.getDateDay(mYear + "/" + mMonth + "/" + currentDay)) {
                data.add(new DateItem(DateType.EXPIRED, SelectType.NORMAL, dayCount + "", mYear + "/" + mMonth + "/" + dayCount, mMonth + "月" + dayCount + "日"));
            } else {
                // Each day carries its display number, the unpadded year/month/day key used by the
                // save and restore code, and its month-day label text.
                data.add(new DateItem(DateType.DATE, SelectType.NORMAL, dayCount + "", mYear + "/" + mMonth + "/" + dayCount, mMonth + "月" + dayCount + "日"));
            }
        }

        // Fills the rest of the last week: once the last day's weekday matches, one blank is added
        // for each remaining column, so a last day on 四 adds two blanks.
        boolean isCompare = false;
        for (String weekday : this.weekday) {
            if (isCompare) {
                data.add(new DateItem(DateType.BLANK, SelectType.NORMAL, "", "", ""));
            }
            if (weekday.equals(Utils.getWeekday(lastDaySting))) {
                isCompare = true;
            }
        }
    }

    /**
     * 处理月份，如果超过12月份后，月份按1月份开始
     */
    public int processMonth(int month) {
        // Maps the running month counter 1..23 to 1..12: 13 becomes 1, and 12 stays 12 because 12
        // % 12 would give 0.
        return month != 12?(month % 12):month;
    }

    /**
     * 处理年份，如果超过12月份后，年份+1
     */
    public int processYear(int month,int currentYear) {
        // Compares against the currentMonth field, not against an argument, so any mapped month
        // before the starting month falls in the next year.
        return (processMonth(month) < currentMonth)?currentYear+1:currentYear;
    }

    /**
     * Mutable pair of selected list positions, shared by the activity and the adapter; -1 marks an
     * unset end.
     */
    public class SelectedEditItem {

        private int startPosition;
        private int endPosition;

        public SelectedEditItem(int startPosition, int endPosition) {
            this.startPosition = startPosition;
            this.endPosition = endPosition;
        }

        public int getStartPosition() {
            return startPosition;
        }

        public void setStartPosition(int startPosition) {
            this.startPosition = startPosition;
        }

        public int getEndPosition() {
            return endPosition;
        }

        public void setEndPosition(int endPosition) {
            this.endPosition = endPosition;
        }

        /**
         * Resets both ends to -1, the unset value that every other check tests for.
         */
        public void clearData() {
            this.startPosition = -1;
            this.endPosition = -1;
        }
    }
}
