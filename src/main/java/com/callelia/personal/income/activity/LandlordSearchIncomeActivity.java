/*
 * Builds a custom income query for one house or all houses over a date range, then opens
 * LandlordIncomeListActivity in custom mode. onCreate computes the first month of a span that ends
 * in the current month. initDates fills dates with "year/month/day" strings running from today's
 * day-of-month in that first month up to today. setDates picks start_date from that list for the
 * three presets, and end_date is always the last entry. The house and date pickers report back
 * through onActivityResult, which overwrites house_id or the date pair, and search sends the
 * current values and closes this screen.
 */
package com.callelia.personal.income.activity;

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
import com.talnefen.model.BaseHouse;
import com.talnefen.one.android.R;
import com.talnefen.utils.ActivityManager;
import com.talnefen.utils.Utils;
import com.githang.statusbar.StatusBarCompat;
import com.callelia.common.activity.SelectDateActivity;
import com.callelia.personal.income.adapter.TimeZoneAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 房东查询收益
 */
public class LandlordSearchIncomeActivity extends BaseActivity {
    @BindView(R.id.time_zone_recycler_view)
    RecyclerView timeZoneRecyclerView;
    @BindView(R.id.house)
    TextView houseText;
    @BindView(R.id.date)
    TextView date;

    public static final int SELECT_HOUSE_CODE = 1000;
    public static final int SELECT_DATE_CODE = 2000;

    /**
     * One item per preset label; the adapter marks the selected one.
     */
    private List<TimeZoneAdapter.TimeZoneItem> data = new ArrayList<>();
    private TimeZoneAdapter timeZoneAdapter;

    private int currentYear;
    private int currentMonth;
    private int currentDay;
    /**
     * Starts as the first month of the span and is advanced by initDates, so it no longer holds
     * that value afterwards; it may go past 12 and is folded back by processMonth.
     */
    private int month;
    /**
     * An empty string means all houses, and it is what search sends until a house is picked.
     */
    private String house_id = "";
    private String start_date = "";
    private String end_date = "";
    /**
     * Filled once by initDates in chronological order, so the last entry is today.
     */
    private List<String> dates = new ArrayList<>();
    private String[] timeZones = new String[]{"1周", "1个月", "3个月"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_landlord_search_income);
        StatusBarCompat.setStatusBarColor(this, Color.WHITE, true);
        ButterKnife.bind(this);
        context = this;
        ActivityManager.addActivity((LandlordSearchIncomeActivity) context);
        initTitleBar();
        setTitle("查询收益");
        setBarBackground(R.color.colorWhite);

        currentYear = Utils.getCurrentYear();
        currentMonth = Utils.getCurrentMonth();
        currentDay = Utils.getCurrentDay();
        // first month of the three-month range, kept in 1..12
        month = (currentMonth - 4 + 12) % 12 + 1;

        initDates();
        // Must run after initDates because it indexes dates, and after ButterKnife.bind because it
        // writes to the date view; index 0 matches the preset that initTimeZoneData marks
        // selected.
        setDates(0);
        initTimeZoneData();
        timeZoneRecyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        timeZoneAdapter = new TimeZoneAdapter(context, data, R.layout.item_time_zone, 3);
        timeZoneRecyclerView.setAdapter(timeZoneAdapter);
        timeZoneAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListenter() {
            @Override
            public void OnItemClick(View view, int position) {
                setDates(position);
                // Leaves only the tapped preset selected.
                for (int i = 0; i < data.size(); i++) {
                    if (i == position) {
                        data.get(i).setSelected(true);
                    } else {
                        data.get(i).setSelected(false);
                    }
                }
                timeZoneAdapter.notifyDataSetChanged();
            }
        });
    }

    public void initTimeZoneData() {
        for (String timeZone : timeZones) {
            data.add(new TimeZoneAdapter.TimeZoneItem(false, timeZone));
        }
        data.get(0).setSelected(true);
    }

    /**
     * Walks four months starting at month; e.g. current month 2 gives month 11, so the loop visits
     * 11, 12, 13 and 14, which processMonth maps to 11, 12, 1 and 2, and processYear places 11 and
     * 12 in the previous year. The first month skips days before currentDay and the last skips
     * days after it, so the list runs from today's day in the first month through today. If
     * currentDay is past the end of the first month, that month adds nothing.
     */
    public void initDates() {
        for (int i = 0; i < 4; i++) {
            int monthNum = processMonth(month);
            int yearNum = processYear(month);
            int days = Utils.getDaysByYearMonth(yearNum, monthNum);
            for (int j = 1; j <= days; j++) {
                if (i == 0 && j < currentDay) {
                    continue;
                }
                if (i == 3 && j > currentDay) {
                    continue;
                }
                dates.add(yearNum + "/" + monthNum + "/" + j);
            }
            month++;
        }
    }

    /**
     * Index 0 takes the seventh entry from the end, giving seven days ending today. Index 1 counts
     * back the number of days in the current month, e.g. 30 entries for a 30-day month. Index 2
     * takes the first entry, and any other index keeps the previous start.
     */
    public void setDates(int index) {
        switch (index) {
            case 0:
                start_date = dates.get(dates.size() - 7);
                break;
            case 1:
                int days = Utils.getDaysByYearMonth(currentYear, currentMonth);
                start_date = dates.get(dates.size() - days);
                break;
            case 2:
                start_date = dates.get(0);
                break;
        }
        end_date = dates.get(dates.size() - 1);
        date.setText(formatDate(start_date, end_date));
    }

    /**
     * Keeps 1 to 11 as they are and maps 13, 14 and 15 to 1, 2 and 3; the check for 12 stops 12
     * from becoming 0.
     */
    public int processMonth(int month) {
        return month == 12 ? month : month % 12;
    }

    /**
     * A month later than the current one must lie in the previous year, because the span ends in
     * the current month.
     */
    public int processYear(int month) {
        return processMonth(month) <= currentMonth ? currentYear : currentYear - 1;
    }

    @OnClick({R.id.search, R.id.house_type_layout, R.id.time_date_layout})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.house_type_layout:
                // onActivityResult switches on resultCode, so this pick is applied because
                // SelectIncomeHouseActivity replies with result code 1000, the value of
                // SELECT_HOUSE_CODE; the date picker likewise has to reply with 2000.
                startActivityForResult(SelectIncomeHouseActivity.class, SELECT_HOUSE_CODE);
                break;
            case R.id.time_date_layout:
                startActivityForResult(SelectDateActivity.class, SELECT_DATE_CODE);
                break;
            case R.id.search:
                Bundle bundle = new Bundle();
                // These keys are the ones LandlordIncomeListActivity reads in its custom-search
                // branch.
                bundle.putBoolean("is_search_custom", true);
                bundle.putString("house_id", house_id);
                bundle.putString("start_date", start_date);
                bundle.putString("end_date", end_date);
                startActivity(bundle, LandlordIncomeListActivity.class);
                finish(0);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled picker returns a code that matches neither case, so the current house and
        // dates stay as they were and data is not read.
        switch (resultCode) {
            case SELECT_HOUSE_CODE:
                boolean isAll = data.getExtras().getBoolean("isAll");
                // The "all" entry carries no house, so the house id is cleared.
                if (isAll) {
                    house_id = "";
                    houseText.setText("全部");
                    break;
                }
                // Reached only for a real house, since the "all" entry carries none.
                BaseHouse house = (BaseHouse) data.getExtras().getSerializable("house");
                house_id = house.getHouse_id();
                houseText.setText(house.getHouse_name());
                break;
            case SELECT_DATE_CODE:
                // The picker's dates must use the same "/"-separated form, because formatDate
                // splits them on "/".
                start_date = data.getExtras().getString("start_time");
                end_date = data.getExtras().getString("end_time");
                date.setText(formatDate(start_date, end_date));
                break;
        }
    }

    /**
     * Splits both dates on "/" and drops the first two characters of the year, so a four-digit
     * year shows as two digits. Month and day are not zero-padded, e.g. year/3/5 and year/6/5 show
     * as yy-3-5至yy-6-5.
     */
    public String formatDate(String startDate, String endDate) {
        String[] startStrs = startDate.split("/");
        String[] endStrs = endDate.split("/");
        return startStrs[0].substring(2) + "-" + startStrs[1] + "-" + startStrs[2] + "至"
                + endStrs[0].substring(2) + "-" + endStrs[1] + "-" + endStrs[2];
    }
}
