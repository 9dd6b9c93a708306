/*
 * Lets the user pick a check-in and check-out date from a scrolling calendar that covers every
 * month from January 2015 up to today, and returns the pair to the caller. initDates flattens the
 * months into one list of header, blank-padding and day items. A seven-column grid lays out that
 * list, with each header spanning a full row. The click listener records two list positions in
 * selectedEditItem and fills in the labels. The confirm button orders the two positions, puts both
 * dates in the result intent and finishes.
 */
package com.callelia.common.activity;

import android.content.Intent;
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
import com.talnefen.utils.Utils;
import com.githang.statusbar.StatusBarCompat;
import com.callelia.common.adapter.SelectDateAdapter;

import java.util.ArrayList;
import java.util.List;

public class SelectDateActivity extends BaseActivity {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.checkin_date)
    TextView checkinDate;
    @BindView(R.id.checkout_date)
    TextView checkoutDate;
    @BindView(R.id.during)
    TextView during;

    /**
     * A flat list of items for every month. Items are addressed by position, so positions of
     * headers and blanks sit between the day items.
     */
    private List<SelectDateAdapter.DateItem> data = new ArrayList<>();
    private SelectDateAdapter chooseDateAdapter;
    /**
     * Day labels in grid column order. initDates compares Utils.getWeekday results against this
     * array to count padding cells.
     */
    private String[] weekday = new String[]{"日", "一", "二", "三", "四", "五", "六"};
    /**
     * Positions of the first and second tap; -1 means not chosen. The first tap may be later in
     * the list than the second.
     */
    private SelectedEditItem selectedEditItem = new SelectedEditItem(-1, -1);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_date);
        StatusBarCompat.setStatusBarColor(this, Color.WHITE, true);
        ButterKnife.bind(this);
        context = this;
        ActivityManager.addActivity((SelectDateActivity) context);
        initTitleBar();
        setTitle("日期选择");
        setRightText("确定");
        setBarBackground(R.color.colorWhite);
        initDates();

        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 7);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // A month header takes all 7 columns, and blanks and days take 1 each, so every
                // day lands in its weekday column.
                return data.get(position).getDateType() == SelectDateAdapter.DateType.MONTH_YEAR ? 7 : 1;
            }
        });
        recyclerView.setLayoutManager(gridLayoutManager);
        chooseDateAdapter = new SelectDateAdapter(context, data, R.layout.item_select_date, 7);
        recyclerView.setAdapter(chooseDateAdapter);
        chooseDateAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListenter() {
            @Override
            public void OnItemClick(View view, int position) {
                // A third tap after a full range starts a new selection. Clearing sets start back
                // to -1, so the branch below treats this tap as the new start.
                if (selectedEditItem.getStartPosition() != -1 && selectedEditItem.getEndPosition() != -1) {
                    selectedEditItem.clearData();
                    checkinDate.setText("未选择");
                    checkoutDate.setText("未选择");
                    during.setText("共0晚");
                }
                // Tapping the current start again does nothing.
                if (selectedEditItem.getStartPosition() == -1 || selectedEditItem.getStartPosition() != position) {

                    if (selectedEditItem.getStartPosition() == -1) {
                        selectedEditItem.setStartPosition(position);
                        checkinDate.setText(data.get(position).getDateMMDD());
                        during.setText("共0天");
                    } else {
                        selectedEditItem.setEndPosition(position);
                        // The two positions can be in either order. Example: start 40 and end 12
                        // show item 12 as check-in and item 40 as check-out.
                        if (selectedEditItem.getStartPosition() < selectedEditItem.getEndPosition()) {
                            checkinDate.setText(data.get(selectedEditItem.getStartPosition()).getDateMMDD());
                            checkoutDate.setText(data.get(selectedEditItem.getEndPosition()).getDateMMDD());
                        } else {
                            checkinDate.setText(data.get(selectedEditItem.getEndPosition()).getDateMMDD());
                            checkoutDate.setText(data.get(selectedEditItem.getStartPosition()).getDateMMDD());
                        }
                        during.setText("共" + getDuringDay() + "天");
                    }
                    // The adapter receives the selection object itself, so later changes made here
                    // are seen through that same reference.
                    chooseDateAdapter.notifyEditData(selectedEditItem);
                }
            }
        });
    }


    @OnClick({R.id.right_text})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.right_text:
                if (checkData()) {
                    Intent intent = getIntent();
                    Bundle bundle = new Bundle();
                    // Like the labels, the result is ordered by position, so start_time is always
                    // the earlier of the two list items.
                    if (selectedEditItem.getStartPosition() < selectedEditItem.getEndPosition()) {
                        bundle.putString("start_time", data.get(selectedEditItem.getStartPosition()).getDateYYYYMMDD());
                        bundle.putString("end_time", data.get(selectedEditItem.getEndPosition()).getDateYYYYMMDD());
                    } else {
                        bundle.putString("end_time", data.get(selectedEditItem.getStartPosition()).getDateYYYYMMDD());
                        bundle.putString("start_time", data.get(selectedEditItem.getEndPosition()).getDateYYYYMMDD());
                    }
                    intent.putExtras(bundle);
                    // The caller reads start_time and end_time under result code 2000.
                    setResult(2000, intent);
                    finish(0);
                }

                break;
        }
    }

    /**
     * Shows a toast naming the first missing end and returns false when either position is still
     * -1.
     */
    public boolean checkData() {
        boolean flag = true;
        if (selectedEditItem.getStartPosition() == -1) {
            flag = false;
            showToast("请选择开始日期");
        } else if (selectedEditItem.getEndPosition() == -1) {
            flag = false;
            showToast("请选择结束日期");
        }
        return flag;
    }

    /**
     * Counts only DATE items in the half-open range [smaller, larger), so any header and blank
     * cells between two months are skipped. Example: days at positions 10 and 13 in one month give
     * 3. If either position is unset, it returns 0.
     */
    public int getDuringDay() {
        int duringDay = 0;
        int startPosition, endPosition;
        if (selectedEditItem.getStartPosition() == -1 || selectedEditItem.getEndPosition() == -1) {
            return duringDay;
        }
        if (selectedEditItem.getStartPosition() < selectedEditItem.getEndPosition()) {
            startPosition = selectedEditItem.getStartPosition();
            endPosition = selectedEditItem.getEndPosition();
        } else {
            startPosition = selectedEditItem.getEndPosition();
            endPosition = selectedEditItem.getStartPosition();
        }
        for (int i = startPosition; i < endPosition; i++) {
            if (data.get(i).getDateType() == SelectDateAdapter.DateType.DATE) {
                duringDay++;
            }
        }
        return duringDay;
    }

    public void initDates() {
        int startYear = 2015;
        int startMonth = 1;

        int endYear = Utils.getCurrentYear();
        int endMonth = Utils.getCurrentMonth();
        int endDay = Utils.getCurrentDay();

        // Each pass adds one month: a header, leading blanks, its days, then trailing blanks. It
        // stops once the current year and month have been added.
        while (true) {
            int dayCount = Utils.getDaysByYearMonth(startYear, startMonth);
            String firstDaySting = startYear + "/" + startMonth + "/1";
            String lastDayString = startYear + "/" + startMonth + "/" + dayCount;
            String title;
            if (startMonth < 10) {
                title = "0" + startMonth + "月" + startYear + "年";
            } else {
                title = startMonth + "月" + startYear + "年";
            }
            data.add(new SelectDateAdapter.DateItem(SelectDateAdapter.DateType.MONTH_YEAR, SelectDateAdapter.SelectType.NORMAL, title, "", ""));
            // Adds one blank for each weekday entry before the one that matches the 1st. Example:
            // if the 1st matches the fourth entry, three blanks are added.
            for (String weekday : weekday) {
                if (weekday.equals(Utils.getWeekday(firstDaySting))) {
                    break;
                }
                data.add(new SelectDateAdapter.DateItem(SelectDateAdapter.DateType.BLANK, SelectDateAdapter.SelectType.NORMAL, "", "", ""));
            }
            for (int i = 1; i <= dayCount; i++) {
                data.add(new SelectDateAdapter.DateItem(SelectDateAdapter.DateType.DATE, SelectDateAdapter.SelectType.NORMAL, i + "", startYear + "/" + startMonth + "/" + i,
                        startMonth + "月" + i + "日"));
                // In the current month the days stop at today, so no future dates are listed.
                if (i == endDay && startMonth == endMonth && startYear == endYear) {
                    break;
                }
            }
            boolean isCompare = false;
            // Once the weekday of the month's last day is matched, it adds one blank for each
            // later entry, padding the final row to 7 cells.
            for (String weekday : weekday) {
                if (isCompare) {
                    data.add(new SelectDateAdapter.DateItem(SelectDateAdapter.DateType.BLANK, SelectDateAdapter.SelectType.NORMAL, "", "", ""));
                }
                if (weekday.equals(Utils.getWeekday(lastDayString))) {
                    isCompare = true;
                }
            }
            if (startMonth == endMonth && startYear == endYear) {
                break;
            } else {
                if ((startMonth + 1) > 12) {
                    startYear++;
                }
                // Example: month 11 gives 12%12 == 0, so 12. Month 12 first increments the year
                // above, then 13%12 gives 1.
                startMonth = (startMonth + 1) % 12 == 0 ? 12 : (startMonth + 1) % 12;
            }
        }

    }

    /**
     * Holds the two tapped list positions. clearData returns both to -1, the "unset" value that
     * every check in this class tests for.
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

        public void clearData(){
            startPosition = -1;
            endPosition = -1;
        }

    }
}
