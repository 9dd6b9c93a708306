/*
 * Builds and shows one month of a listing's price calendar. onCreateView fills a placeholder list
 * with weekday headers, leading blanks, past days for the current month and one WAITING cell per
 * day, then hands that same list to PreviewHousePriceAdapter. requestData asks the server for that
 * month's prices. A successful reply makes updatePriceData rebuild the list in place with DATE
 * cells and trailing blanks, then notify the adapter.
 */
package com.callelia.house.preview.fragment;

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
import com.callelia.house.preview.adapter.PreviewHousePriceAdapter;
import com.callelia.house.upload.common.adapter.PriceCalendarAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class PreviewHousePriceFragment extends LazyLoadFragment {

    /**
     * The adapter stores this same list, so it is mutated in place and followed by
     * notifyDataSetChanged instead of being replaced.
     */
    private List<PriceCalendarAdapter.PriceCalendarItem> data = new ArrayList<>();
    /**
     * Sunday-first header labels, one per grid column. The blank-padding loops compare
     * Utils.getWeekday results against these strings.
     */
    private String[] weekday = {"日", "一", "二", "三", "四", "五", "六"};
    private int currentYear;
    private int currentMonth;
    private int currentDay;

    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    private PreviewHousePriceAdapter housePriceAdapter;

    private String houseId;
    private int month;

    public PreviewHousePriceFragment() {
    }

    /**
     * Instances must come from this constructor, or otherwise have arguments set, because onCreate
     * reads both values back from getArguments().
     */
    public PreviewHousePriceFragment(String houseId, int month) {
        this.houseId = houseId;
        this.month = month;
        Bundle args = new Bundle();
        args.putString("houseId", houseId);
        args.putInt("month", month);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment the system recreates comes back through the no-arg constructor.
        houseId = getArguments().getString("houseId");
        month = getArguments().getInt("month");
    }

    @Override
    public void requestData() {
        // Uses currentYear, which is filled in onCreateView, so this must run after the view has
        // been created.
        getBnbPriceList(houseId, "" + processYear(month, currentYear), "" + processMonth(month));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_preview_house_price, container, false);
        ButterKnife.bind(this, rootView);
        context = getActivity();

        currentYear = Utils.getCurrentYear();
        currentMonth = Utils.getCurrentMonth();
        currentDay = Utils.getCurrentDay();

        initPriceData();

        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 7));
        housePriceAdapter = new PreviewHousePriceAdapter(getActivity(), data, R.layout.item_price_house, 7);
        recyclerView.setAdapter(housePriceAdapter);

        return rootView;
    }

    /**
     * Folds a month counter above 12 back to a calendar month: 13 becomes 1 and 14 becomes 2. 12
     * is special-cased because 12 % 12 would give 0.
     */
    public int processMonth(int month) {
        return month == 12 ? month : month % 12;
    }

    /**
     * A folded month earlier than the current month is placed in the next year. Example: with
     * current month 10, month 13 folds to 1 < 10, so the year is currentYear + 1, while month 11
     * stays in currentYear.
     */
    public int processYear(int month, int year) {
        return processMonth(month) < currentMonth ? year + 1 : year;
    }

    public void initPriceData() {

        int monthNum = processMonth(month);
        int yearNum = processYear(month, currentYear);

        // 添加星期几
        for (String weekdayStr :
                weekday) {
            data.add(new PriceCalendarAdapter.PriceCalendarItem(PriceCalendarAdapter.CalendarType.WEEKDAY, PriceCalendarAdapter.SelectType.NORMAL, weekdayStr, null));
        }

        int dayCount = Utils.getDaysByYearMonth(yearNum, monthNum);
        String firstDaySting = yearNum + "/" + monthNum + "/1";

        // In this branch the padding comes from the first of the current month, and earlier day
        // numbers become EXPIRED cells carrying a Price with empty fields. Other months get only
        // the leading blanks.
        if (month == currentMonth) {
            for (String weekdayStr :
                    weekday) {
                String firstWeekday = Utils.getWeekday(currentYear + "/" + currentMonth + "/1");
                // Adds one BLANK for each header before the weekday of the first, so day 1 lands
                // in its weekday's column. Example: a first on Wednesday ("三") adds blanks for 日,
                // 一 and 二, three in all.
                if (weekdayStr.equals(firstWeekday)) {
                    break;
                } else {
                    data.add(new PriceCalendarAdapter.PriceCalendarItem(PriceCalendarAdapter.CalendarType.BLANK, PriceCalendarAdapter.SelectType.NORMAL, "", null));
                }
            }

            int day = Utils.getDateDay(firstDaySting);

            // Adds EXPIRED cells numbered from 1 up to one less than the value getDateDay returns;
            // a result of 5 gives cells 1–4.
            for (int i = 1; i < day; i++) {
                Price price = new Price("", "", "", "", "0", "", "");

                data.add(new PriceCalendarAdapter.PriceCalendarItem(PriceCalendarAdapter.CalendarType.EXPIRED, PriceCalendarAdapter.SelectType.NORMAL, "" + i, price));
            }


        } else {
            for (String weekdayStr :
                    weekday) {
                String firstWeekday = Utils.getWeekday(firstDaySting);
                if (weekdayStr.equals(firstWeekday)) {
                    break;
                } else {
                    data.add(new PriceCalendarAdapter.PriceCalendarItem(PriceCalendarAdapter.CalendarType.BLANK, PriceCalendarAdapter.SelectType.NORMAL, "", null));
                }
            }
        }

        // Each day starts as WAITING, which the adapter shows with a pending subtitle until prices
        // arrive.
        for (int i = 1; i <= dayCount; i++) {
            data.add(new PriceCalendarAdapter.PriceCalendarItem(PriceCalendarAdapter.CalendarType.WAITING, PriceCalendarAdapter.SelectType.NORMAL, i + "", null));
        }

    }

    public void updatePriceData(List<Price> priceData) {
        // The list is rebuilt from scratch on each call, so repeated responses never append
        // duplicate cells.
        data.clear();

        // 添加星期几
        for (String aWeekday : weekday) {
            data.add(new PriceCalendarAdapter.PriceCalendarItem(PriceCalendarAdapter.CalendarType.WEEKDAY, PriceCalendarAdapter.SelectType.NORMAL, aWeekday, null));
        }

        // An empty list leaves only the weekday headers in data.
        if (priceData.size() > 0) {

            if (month == currentMonth) {
                for (String aWeekday : weekday) {
                    String firstWeekday = Utils.getWeekday(currentYear + "/" + currentMonth + "/1");
                    if (aWeekday.equals(firstWeekday)) {
                        break;
                    } else {
                        data.add(new PriceCalendarAdapter.PriceCalendarItem(PriceCalendarAdapter.CalendarType.BLANK, PriceCalendarAdapter.SelectType.NORMAL, "", null));
                    }
                }

                // Past days are counted from the first returned date: if getDateDay gives 15 for
                // it, cells 1–14 are added as EXPIRED before the returned dates begin.
                int day = Utils.getDateDay(priceData.get(0).getDate());

                for (int i = 1; i < day; i++) {
                    Price price = new Price("", "", "", "", "0", "", "");
                    data.add(new PriceCalendarAdapter.PriceCalendarItem(PriceCalendarAdapter.CalendarType.EXPIRED, PriceCalendarAdapter.SelectType.NORMAL, "" + i, price));

                }


            } else {
                for (String aWeekday : weekday) {
                    String firstWeekday = Utils.getWeekday(priceData.get(0).getDate());
                    if (aWeekday.equals(firstWeekday)) {
                        break;
                    } else {
                        data.add(new PriceCalendarAdapter.PriceCalendarItem(PriceCalendarAdapter.CalendarType.BLANK, PriceCalendarAdapter.SelectType.NORMAL, "", null));
                    }
                }
            }

            // One DATE cell per returned Price, in response order, labelled with its day of month,
            // so the server's order and any gaps show directly in the grid.
            for (Price aPriceData : priceData) {
                Calendar calendar = Utils.string2Calendar(aPriceData.getDate());
                String day = "" + calendar.get(Calendar.DAY_OF_MONTH);

                data.add(new PriceCalendarAdapter.PriceCalendarItem(PriceCalendarAdapter.CalendarType.DATE, PriceCalendarAdapter.SelectType.NORMAL, day, aPriceData));
            }

            // Pads the last row: once the header matching the last date's weekday has been seen,
            // each later header adds a BLANK. Example: a last date on Thursday ("四") adds blanks
            // for 五 and 六, while a Saturday adds none.
            boolean isCompare = false;

            for (String aWeekday : weekday) {
                if (isCompare) {
                    data.add(new PriceCalendarAdapter.PriceCalendarItem(PriceCalendarAdapter.CalendarType.BLANK, PriceCalendarAdapter.SelectType.NORMAL, "", null));
                }

                String lastWeekDay = Utils.getWeekday(priceData.get(priceData.size() - 1).getDate());
                if (aWeekday.equals(lastWeekDay)) {
                    isCompare = true;
                }
            }

        }
        // housePriceAdapter exists only after onCreateView, so a response must arrive after the
        // view has been created.
        housePriceAdapter.notifyDataSetChanged();
    }

    public void getBnbPriceList(String house_id, String year, String month) {
        // The request object is encrypted before sending. The host activity must be a
        // BaseActivity, because the subscription is registered on it.
        String enRequest = encryptObject(new GetBnbPriceListRequest(house_id, year, month));
        ((BaseActivity) getActivity()).addSubscription(API.getBnbPriceList(enRequest,
                new HttpSubscriber<BaseResponse<List<Price>>>() {
                    @Override
                    public void onSuccessed(BaseResponse<List<Price>> response) {
                        // Only return code "0000" counts as success. Any other code shows the
                        // server's message as a toast and leaves the WAITING grid in place.
                        if ("0000".equals(response.getReturn_code())) {
                            updatePriceData(response.getData());
                        } else {
                            showToast(response.getReturn_message());
                        }
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        // A failed request sends message 1002 and leaves the grid unchanged.
                        sendEmptyMessage(1002);
                    }
                }));
    }

}
