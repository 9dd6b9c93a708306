/*
 * Shows one month of a house's nightly prices as a seven-column calendar grid. A month offset
 * given at construction becomes a calendar month and year through processMonth and processYear.
 * requestData asks the price API for that month, and a successful reply is laid out by
 * updatePriceData into the shared data list that the adapter displays. The current year, month and
 * day are read in onCreateView, so the year and layout rules depend on the view existing before
 * requestData runs.
 */
package com.obnevel.home.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talnefen.base.activity.BaseActivity;
import com.talnefen.base.fragment.LazyLoadFragment;
import com.talnefen.http.bussiness.API;
import com.talnefen.http.helper.HttpSubscriber;
import com.talnefen.http.request.GetBnbPriceListRequest;
import com.talnefen.http.response.BaseResponse;
import com.talnefen.model.Price;
import com.talnefen.one.android.R;
import com.talnefen.utils.Utils;
import com.obnevel.home.adapter.HousePriceAdapter;
import com.callelia.house.upload.common.adapter.PriceCalendarAdapter.CalendarType;
import com.callelia.house.upload.common.adapter.PriceCalendarAdapter.PriceCalendarItem;
import com.callelia.house.upload.common.adapter.PriceCalendarAdapter.SelectType;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 房源价格日历
 */

public class HousePriceFragment extends LazyLoadFragment {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;

    private HousePriceAdapter housePriceAdapter;
    /**
     * Backs the adapter directly: it is cleared and refilled in place and the adapter is told to
     * redraw, so it must not be replaced by a new list.
     */
    private List<PriceCalendarItem> data = new ArrayList<>();
    /**
     * Header labels from Sunday to Saturday; their order is also what the leading and trailing
     * blank cells are counted against.
     */
    private String[] weekday = {"日", "一", "二", "三", "四", "五", "六"};
    private int currentMonth;
    private int currentYear;
    private int currentDay;
    /**
     * Month as passed in, which may exceed 12; processMonth folds it before use.
     */
    private int month;
    private String houseId;


    public HousePriceFragment() {
    }

    /**
     * The values go into the argument Bundle as well as the fields, so onCreate can read them
     * back.
     */
    public HousePriceFragment(String houseId, int month) {
        this.houseId=houseId;
        this.month = month;
        Bundle args = new Bundle();
        args.putString("houseId", houseId);
        args.putInt("month", month);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Both values come from the arguments, so the fragment must have been created with them
        // set.
        super.onCreate(savedInstanceState);
        // A fragment the system recreates comes back through the no-arg constructor.
        houseId = getArguments().getString("houseId");
        month = getArguments().getInt("month");

    }

    @Override
    public void requestData() {
        // Year and month are sent as decimal strings; e.g. month 14 while currentMonth is 11
        // requests month 2 of the next year.
        getBnbPriceList(houseId,processYear(month,currentYear)+"",processMonth(month)+"");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_house_price, container, false);
        ButterKnife.bind(this, rootView);
        context = getActivity();
        currentYear = Utils.getCurrentYear();
        currentMonth = Utils.getCurrentMonth();
        currentDay = Utils.getCurrentDay();
        // Seven columns, so each weekday label heads one column and every later cell falls under
        // its weekday.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 7));
        // The adapter gets the same list object that updatePriceData rebuilds.
        housePriceAdapter = new HousePriceAdapter(getActivity(), data, R.layout.item_price_house, 7);
        recyclerView.setAdapter(housePriceAdapter);
        return rootView;
    }


    /**
     * Folds a month count by modulo 12 but keeps 12 as 12 instead of 0; e.g. 13 gives 1, 14 gives
     * 2, 12 stays 12.
     */
    public int processMonth(int mm){
        int monthNum=mm;
        if (mm!=12){
            monthNum=monthNum%12;
        }
        return monthNum;
    }

    /**
     * Moves the month into the next year when its folded number is before the current month; e.g.
     * with currentMonth 11, mm 13 folds to 1, which is less than 11, so yy + 1 is returned, while
     * mm 11 returns yy.
     */
    public int processYear(int mm,int yy){
        int yyyy=yy;
        if (processMonth(mm)<currentMonth){
            yyyy++;
        }
        return yyyy;
    }



    /**
     * Builds a price-less grid: the header row, blank cells up to the first weekday, and then
     * WAITING cells numbered from 1, bounded by Utils.getDaysByYearMonth.
     */
    public void initPriceData() {
        int monthNum = processMonth(month);

        int yearNum = processYear(month,currentYear);
        for (String day : weekday) {
            data.add(new PriceCalendarItem(CalendarType.WEEKDAY, SelectType.NORMAL, day, null));
        }
        int dayCount = Utils.getDaysByYearMonth(yearNum, monthNum);

        String firstDaySting = yearNum+"/"+monthNum+"/1";
        // Each EXPIRED cell carries a Price whose fields are empty apart from one "0".
        if (month == currentMonth) {
            for (String day : weekday) {
                if (day.equals(Utils.getWeekday(currentYear + "/" + currentMonth + "/1"))) {
                    break;
                } else {
                    data.add(new PriceCalendarItem(CalendarType.BLANK, SelectType.NORMAL, "", null));
                }
            }
            int day = Utils.getDateDay(firstDaySting);
            for (int i = 1; i < day; i++) {
                Price price = new Price("", "", "", "", "0", "", "");
                data.add(new PriceCalendarItem(CalendarType.EXPIRED, SelectType.NORMAL, i + "", price));
            }

        } else {
            for (String day : weekday) {
                if (day.equals(Utils.getWeekday(firstDaySting))) {
                    break;
                } else {
                    data.add(new PriceCalendarItem(CalendarType.BLANK, SelectType.NORMAL, "", null));
                }
            }
        }

        for (int i = 1; i < dayCount; i++) {
            data.add(new PriceCalendarItem(CalendarType.WAITING, SelectType.NORMAL, i + "", null));
        }

    }

    public void updatePriceData(List<Price> priceData) {
        data.clear();
        for (String day : weekday) {
            data.add(new PriceCalendarItem(CalendarType.WEEKDAY, SelectType.NORMAL, day, null));
        }

        if (priceData.size()>0){
            // In the current month the blank offset comes from the first of the current month, and
            // the days before the first returned date become EXPIRED cells; e.g. a first price on
            // the 15th adds cells 1 to 14, so the DATE cells start in the right column.
            if (month == currentMonth) {
                for (String day : weekday) {
                    if (day.equals(Utils.getWeekday(currentYear + "/" + currentMonth + "/1"))) {
                        break;
                    } else {
                        data.add(new PriceCalendarItem(CalendarType.BLANK, SelectType.NORMAL, "", null));
                    }
                }
                int day = Utils.getDateDay(priceData.get(0).getDate());
                for (int i = 1; i < day; i++) {
                    Price price = new Price("", "", "", "", "0", "", "");
                    data.add(new PriceCalendarItem(CalendarType.EXPIRED, SelectType.NORMAL, i + "", price));
                }

            } else {
                // In other months the offset comes from the first returned date; e.g. if its
                // weekday is 三, blanks are added for 日, 一 and 二.
                for (String day : weekday) {
                    if (day.equals(Utils.getWeekday(priceData.get(0).getDate()))) {
                        break;
                    } else {
                        data.add(new PriceCalendarItem(CalendarType.BLANK, SelectType.NORMAL, "", null));
                    }
                }
            }

            // One DATE cell per price, labelled with its day of month and kept in list order, so
            // the prices must be sorted and gap-free to sit under the right weekdays.
            for (Price price : priceData) {
                Calendar calendar = Utils.string2Calendar(price.getDate());
                String day = calendar.get(Calendar.DATE) + "";
                data.add(new PriceCalendarItem(CalendarType.DATE, SelectType.NORMAL, day, price));
            }

            // Pads the last row: once the label for the last date's weekday has been seen, each
            // remaining label adds a blank; e.g. a last date on 四 adds two blanks, one on 六 adds
            // none.
            boolean isCompare = false;
            for (String day : weekday) {
                if (isCompare) {
                    data.add(new PriceCalendarItem(CalendarType.BLANK, SelectType.NORMAL, "", null));
                }
                if (day.equals(Utils.getWeekday(priceData.get(priceData.size() - 1).getDate()))) {
                    isCompare = true;
                }
            }
        }
        // Also runs for an empty reply, which leaves only the header row on screen.
        housePriceAdapter.notifyDataSetChanged();


    }

    /**
     * The request is encrypted with encryptObject, and the subscription is registered with the
     * host activity, which must be a BaseActivity for the cast. Return code "0000" rebuilds the
     * grid, any other code shows the server's message, and a failure posts message 1002 through
     * sendEmptyMessage.
     */
    public void getBnbPriceList(String house_id,String year,String month) {
        String enRequest = encryptObject(new GetBnbPriceListRequest(house_id, year, month));
        ((BaseActivity) getActivity()).addSubscription(API.getBnbPriceList(enRequest, new HttpSubscriber<BaseResponse<List<Price>>>() {
            @Override
            public void onSuccessed(BaseResponse<List<Price>> response) {
                if ("0000".equals(response.getReturn_code())) {
                    updatePriceData(response.getData());
                } else {
                    showToast(response.getReturn_message());
                }
            }

            @Override
            public void onFailed(Throwable e) {
                sendEmptyMessage(1002);
            }
        }));
    }
}
