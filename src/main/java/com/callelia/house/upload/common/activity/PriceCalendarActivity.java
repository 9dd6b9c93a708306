/*
 * Shows a house's daily prices as a seven-column calendar grid, lets the user select a range of
 * days, edit their price and availability, and save the edits. Months are fetched in batches of
 * pageSize through getBnbPriceList, which appends each response to data through updatePriceData.
 * The scroll listener asks for the next batch when the last cell becomes visible. Taps build a
 * range in selectedEditItem, and the edit dialog writes into both the displayed Price objects and
 * changePrices. The save button sends only changePrices.
 */
package com.callelia.house.upload.common.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talnefen.base.activity.BaseActivity;
import com.talnefen.base.adapter.BaseAdapter;
import com.talnefen.http.bussiness.API;
import com.talnefen.http.helper.HttpSubscriber;
import com.talnefen.http.request.BaseRequest;
import com.talnefen.http.request.GetBnbPriceListRequest;
import com.talnefen.http.request.SetBnbSpecialPriceAndStatusRequest;
import com.talnefen.http.response.BaseResponse;
import com.talnefen.model.Price;
import com.talnefen.model.SpecialPrice;
import com.talnefen.one.android.R;
import com.talnefen.utils.ActivityManager;
import com.talnefen.utils.Utils;
import com.talnefen.view.dialog.EditPriceDialog;
import com.githang.statusbar.StatusBarCompat;
import com.callelia.house.upload.common.adapter.PriceCalendarAdapter;
import com.callelia.house.upload.common.adapter.PriceCalendarAdapter.CalendarType;
import com.callelia.house.upload.common.adapter.PriceCalendarAdapter.SelectType;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class PriceCalendarActivity extends BaseActivity {

    public static final String HOUSE_ID = "HOUSE_ID";

    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;

    /**
     * Number of months fetched back to back before the loading dialog is hidden and the grid is
     * refreshed.
     */
    private int pageSize = 3;
    /**
     * Count of successful month responses; a batch ends each time it reaches a multiple of
     * pageSize.
     */
    private int currentPage = 0;
    private int currentYear;
    private int currentMonth;
    private int currentDay;
    /**
     * Month counter that keeps growing past 12 as later months load, for example 14 for February
     * of the next year; processMonth and processYear turn it into a calendar month and year.
     */
    private int month;

    private PriceCalendarAdapter priceCalendarAdapter;
    /**
     * Flat list of grid cells: a month header, seven weekday cells, leading blanks, day cells and
     * trailing blanks for each loaded month, in load order.
     */
    private List<PriceCalendarAdapter.PriceCalendarItem> data = new ArrayList<>();
    /**
     * Pending edits keyed by price id; holds at most one entry per id and is what the save button
     * uploads.
     */
    private List<SpecialPrice> changePrices = new ArrayList<>();
    /**
     * Starts on Sunday, so an index here is the grid column; updatePriceData compares these
     * strings with Utils.getWeekday output to place blanks.
     */
    private String[] weekday = {"日","一","二","三","四","五","六"};
    /**
     * Set once twelve months have loaded, so scrolling to the end stops requesting more.
     */
    private boolean isLoadingAll = false;
    /**
     * Guards against the scroll listener starting a second batch while one is still in flight.
     */
    private boolean isLoading = false;
    private String houseId = "";
    private SelectedEditItem selectedEditItem = new SelectedEditItem(-1, -1);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_price_calendar);
        StatusBarCompat.setStatusBarColor(this, Color.WHITE, true);
        ButterKnife.bind(this);
        context = this;
        ActivityManager.addActivity((PriceCalendarActivity) context);
        initTitleBar();
        setTitle("特殊价格和房态");
        setRightText("保存");

        currentYear = Utils.getCurrentYear();
        currentMonth = Utils.getCurrentMonth();
        currentDay = Utils.getCurrentDay();
        month = currentMonth;
        houseId = getIntent().getExtras().getString(HOUSE_ID, "");

        showLoadingDialog("加载中...");
        // Starts the first batch at the current month; the adapter is built below, before any
        // response can call notifyDataSetChanged on it.
        getBnbPriceList(houseId, currentYear, month);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 7);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Month headers fill a whole row of seven, while every other cell takes one
                // column.
                return data.get(position).getCalendarType() == CalendarType.MONTH_YEAR?7:1;
            }
        });
        recyclerView.setLayoutManager(gridLayoutManager);
        priceCalendarAdapter = new PriceCalendarAdapter(this, data, R.layout.item_price_calendar, 7);
        priceCalendarAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListenter() {
            @Override
            public void OnItemClick(View view, int position) {
                // A tap after a complete range discards it, so the tap starts a new selection.
                if(selectedEditItem.getStartPosition() != -1 && selectedEditItem.getEndPosition() != -1) {
                    selectedEditItem.clearData();
                }
                // Tapping the start cell again while only the start is set changes nothing. Trace:
                // tap 20 sets start 20; tap 12 gives start 12, end 20; tap 30 clears and sets
                // start 30.
                if(selectedEditItem.getStartPosition() == -1 || selectedEditItem.getStartPosition() != position) {
                    if(selectedEditItem.getStartPosition() == -1) {
                        selectedEditItem.setStartPosition(position);
                    }else if(position < selectedEditItem.getStartPosition()) {
                        selectedEditItem.setEndPosition(selectedEditItem.getStartPosition());
                        selectedEditItem.setStartPosition(position);
                    }else {
                        selectedEditItem.setEndPosition(position);
                    }
                    priceCalendarAdapter.notifyEditData(selectedEditItem);
                }
            }
        });
        recyclerView.setAdapter(priceCalendarAdapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                GridLayoutManager layoutManager = (GridLayoutManager)recyclerView.getLayoutManager();
                // Only loads when idle and not finished, and only when the very last cell is
                // visible as scrolling changes state.
                if (!isLoading && !isLoadingAll) {
                    if (data.size()-1 == layoutManager.findLastVisibleItemPosition()) {
                        //滑到底部时加载后续月份数据
                        isLoading = true;
                        // The counter advances before the request; stopPriceListLoading steps it
                        // back if the request fails.
                        month++;
                        showLoadingDialog("加载中...");
                        getBnbPriceList(houseId, processYear(month), processMonth(month));
                    }
                }
            }
        });
    }

    @OnClick({R.id.right_text, R.id.edit_price_layout})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.edit_price_layout:
                // The dialog opens only when a range is selected and none of its days is marked
                // unavailable.
                if(checkSelectedPricesData()) {
                    EditPriceDialog editPriceDialog = new EditPriceDialog(context, R.style.Customdialog);
                    // Used only to pre-fill the dialog with the first selected day's price and
                    // enabled state.
                    PriceCalendarAdapter.PriceCalendarItem priceCalendarItem = getFirstData();
                    editPriceDialog.setOnConfirmListener(new EditPriceDialog.OnConfirmListener() {
                        @Override
                        public void onConfirm(boolean isValid, String price) {
                            // An invalid or disabled choice from the dialog becomes enable "0",
                            // otherwise "1"; an empty price is sent as "0".
                            String enable = "1";
                            if(isValid) {
                                enable = "1";
                            }else {
                                enable = "0";
                            }
                            if(Utils.isNull(price)) {
                                price = "0";
                            }
                            setSpecialPrices(enable, price);
                        }
                    });
                    editPriceDialog.show();
                    editPriceDialog.setTitle("编辑特殊日期");
                    if(priceCalendarItem != null) {
                        editPriceDialog.setEditPriceData(priceCalendarItem.getPrice().getNet_price(), !"0".equals(priceCalendarItem.getPrice().getEnable()));
                    }
                }
                break;

            case R.id.right_text:
                // Saving with no edits only shows a toast and sends nothing.
                if(checkChangePricesData())
                    setBnbSpecialPriceAndStatus(houseId, changePrices);
                break;
        }
    }

    /**
     * Returns the first DATE cell whose select type is not NORMAL, scanning from the top, or null
     * when no such cell exists.
     */
    public PriceCalendarAdapter.PriceCalendarItem getFirstData() {
        PriceCalendarAdapter.PriceCalendarItem priceCalendarItem = null;
        for(int i = 0; i < data.size(); i++) {
            priceCalendarItem = data.get(i);
            if(priceCalendarItem.getSelectType() != PriceCalendarAdapter.SelectType.NORMAL && priceCalendarItem.getCalendarType() == PriceCalendarAdapter.CalendarType.DATE) {
                return priceCalendarItem;
            }
        }
        return null;
    }

    public int processMonth(int month) {
        // Maps the growing counter to a month: 12 stays 12, 13 becomes 1, 14 becomes 2.
        return month==12?month:month%12;
    }

    public int processYear(int month) {
        // Months below the starting month belong to the next year. With currentMonth 3, counter 13
        // gives month 1, which is below 3, so the year is currentYear + 1.
        return processMonth(month)>=currentMonth?currentYear:currentYear+1;
    }

    /**
     * Checks every cell from start to end. A single tapped cell counts as a range of one, and a
     * selected date whose available flag is "0" blocks editing.
     */
    public boolean checkSelectedPricesData() {
        int startPosition = selectedEditItem.startPosition;
        int endPosition = selectedEditItem.endPosition;
        if(startPosition != -1) {
            if(endPosition == -1) {
                endPosition = startPosition;
            }
            for(int i = startPosition; i <= endPosition; i++) {
                PriceCalendarAdapter.PriceCalendarItem priceCalendarItem = data.get(i);
                if(priceCalendarItem.getSelectType() != PriceCalendarAdapter.SelectType.NORMAL && priceCalendarItem.getCalendarType() == PriceCalendarAdapter.CalendarType.DATE && priceCalendarItem.getPrice() != null) {
                    if("0".equals(priceCalendarItem.getPrice().getAvailable())) {
                        showToast("选中的已出租日期不可修改");
                        return false;
                    }
                }
            }
            return true;
        }else {
            showToast("您还未选中所需编辑的价格");
            return false;
        }
    }

    public boolean checkChangePricesData() {
        if(changePrices.size() == 0) {
            showToast("您还未编辑任何价格");
            return false;
        }else {
            return true;
        }
    }

    /**
     * Copies the positions before clearing the selection, so the next tap starts fresh while the
     * updates below still use the range.
     */
    public void setSpecialPrices(String enable, String price) {
        int startPosition = selectedEditItem.startPosition;
        int endPosition = selectedEditItem.endPosition;
        if(startPosition != -1) {
            if(endPosition == -1) {
                endPosition = startPosition;
            }
            selectedEditItem.clearData();
            updateChangePricesData(startPosition, endPosition, enable, price);
            updatePriceCalendar(startPosition, endPosition, enable, price);
        }
    }

    /**
     * Skips cells without a Price, such as headers, weekday cells and blanks. An id already in
     * changePrices is overwritten, so the latest edit wins. EXPIRED cells carry a Price with an
     * empty id, so they are queued too.
     */
    public void updateChangePricesData(int startPosition, int endPosition, String enable, String price) {
        for(int i = startPosition; i <= endPosition; i++) {
            PriceCalendarAdapter.PriceCalendarItem priceCalendarItem = data.get(i);
            //月份标题、星期和空白格没有价格
            if(priceCalendarItem.getPrice() == null) {
                continue;
            }
            SpecialPrice specialPrice;
            boolean isContain = false;
            for(int j = 0; j < changePrices.size(); j++) {
                specialPrice = changePrices.get(j);
                // Linear search, so each day costs one pass over changePrices.
                if(specialPrice.getId().equals(priceCalendarItem.getPrice().getId())) {
                    isContain = true;
                    changePrices.get(j).setEnable(enable);
                    changePrices.get(j).setNet_price(price);
                    break;
                }
            }
            if(!isContain) {
                changePrices.add(new SpecialPrice(priceCalendarItem.getPrice().getId(), price, enable));
            }
        }
    }

    /**
     * Changes the displayed Price objects in place, so the grid shows the edit before it is saved.
     * It also resets the highlight on every cell in the range, including cells without a price.
     */
    public void updatePriceCalendar(int startPosition, int endPosition, String enable, String price) {
        for(int i = startPosition; i <= endPosition; i++) {
            PriceCalendarAdapter.PriceCalendarItem priceCalendarItem = data.get(i);
            if(priceCalendarItem.getPrice() != null) {
                priceCalendarItem.getPrice().setEnable(enable);
                priceCalendarItem.getPrice().setNet_price(price);
            }
            priceCalendarItem.setSelectType(PriceCalendarAdapter.SelectType.NORMAL);
        }
        priceCalendarAdapter.notifyDataSetChanged();
    }

    /** 更新价格日历数据源
     * @param priceData 当月的价格数据
     */
    public void updatePriceData(List<Price> priceData) {
        // Derives the header text from the counter, so the counter must already point at the month
        // this response belongs to.
        int showMonth = processMonth(month);
        int year = processYear(month);
        String monthYearString = "";
        // Pads single-digit months, so month 3 gives "03月" followed by the year and "年".
        if(showMonth < 10) {
            monthYearString = "0" + showMonth + "月" + year + "年";
        }else {
            monthYearString = showMonth + "月" + year + "年";
        }
        data.add(new PriceCalendarAdapter.PriceCalendarItem(CalendarType.MONTH_YEAR, SelectType.NORMAL, monthYearString, null));
        for (String weekdayString : weekday) {
            data.add(new PriceCalendarAdapter.PriceCalendarItem(CalendarType.WEEKDAY, SelectType.NORMAL, weekdayString,null));
        }

        // An empty response adds only the header and the weekday row for that month.
        if(priceData.size()>0) {
            //如果是当月的日历则将当月前日期设为过期
            if(month == currentMonth) {
                // Adds one blank per column before the weekday of day 1. If no name matches, all
                // seven blanks are added.
                for (String weekdayString : weekday) {
                    if(weekdayString.equals(Utils.getWeekday(currentYear + "/" + currentMonth +"/1"))) {
                        break;
                    }
                    PriceCalendarAdapter.PriceCalendarItem priceCalendarItem = new PriceCalendarAdapter.PriceCalendarItem(CalendarType.BLANK, SelectType.NORMAL, "",null);
                    data.add(priceCalendarItem);
                }

                int i = 1;
                // Days before the first returned date become EXPIRED cells. If the first price is
                // on the 15th, 14 cells for days 1 to 14 are added, each with a placeholder Price
                // whose fourth field is "0".
                int day = Utils.getDateDay(priceData.get(0).getDate());
                for (; i < day; i++) {
                    Price price = new Price("","","","","0","", "");
                    data.add(new PriceCalendarAdapter.PriceCalendarItem(CalendarType.EXPIRED, SelectType.NORMAL, i + "",price));
                }

            }else {
                //每月第一天需要保留前面的空格
                for (String weekdayString : weekday) {
                    // Other months pad up to the weekday of their first returned date instead of
                    // day 1.
                    if(weekdayString.equals(Utils.getWeekday(priceData.get(0).getDate()))) {
                        break;
                    }
                    data.add(new PriceCalendarAdapter.PriceCalendarItem(CalendarType.BLANK, SelectType.NORMAL, "",null));
                }
            }

            for (Price price : priceData) {
                Calendar calendar = Utils.string2Calendar(price.getDate());
                String day = calendar.get(Calendar.DAY_OF_MONTH) + "";
                data.add(new PriceCalendarAdapter.PriceCalendarItem(CalendarType.DATE, SelectType.NORMAL, day, price));
            }

            //每月最后一天的作为结尾，需要在结尾添加空格使日期平均分布
            boolean needSetBlank = false;
            for (String weekdayString : weekday) {
                if(needSetBlank) {
                    data.add(new PriceCalendarAdapter.PriceCalendarItem(CalendarType.BLANK, SelectType.NORMAL, "",null));
                }
                if(weekdayString.equals(Utils.getWeekday(priceData.get(priceData.size()-1).getDate()))) {
                    needSetBlank = true;
                }
            }
        }
    }

    /**
     * Selected range as adapter positions; -1 means unset, and start is kept no greater than end
     * by the click handler.
     */
    public class SelectedEditItem {

        private int startPosition = -1;

        private int endPosition = -1;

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

        public void clearData() {
            startPosition = -1;
            endPosition = -1;
        }
    }


    /*
    * Data
    * */

    public void getBnbPriceList(String house_id, int year, int mon) {
        // The request is encrypted before sending; year and month are passed as strings.
        String str = encryptObject(new GetBnbPriceListRequest(house_id, year + "", mon + ""));
        addSubscription(API.getBnbPriceList(str, new HttpSubscriber<BaseResponse<List<Price>>>() {
            @Override
            public void onSuccessed(BaseResponse<List<Price>> response) {
                // Only return code "0000" counts as success; anything else shows the server
                // message and stops the batch.
                if("0000".equals(response.getReturn_code())) {
                    updatePriceData(response.getData());
                    // Within a batch, each success other than the last increments the counter and
                    // requests the following month. The grid is refreshed only once, when the
                    // batch completes.
                    currentPage++;
                    if(currentPage%pageSize==0) {
                        hideLoadingDialog();
                        isLoading = false;
                        priceCalendarAdapter.notifyDataSetChanged();
                        //月份加到当前时候不在继续更新
                        if(processMonth(month+1)==currentMonth) {
                            isLoadingAll = true;
                        }
                    }else {
                        month++;
                        getBnbPriceList(house_id, processYear(month), processMonth(month));
                    }
                }else {
                    showToast(response.getReturn_message());
                    stopPriceListLoading();
                }
            }

            @Override
            public void onFailed(Throwable e) {
               stopPriceListLoading();
            }
        }));
    }

    /**
     * Resets the batch count and steps the counter back one month. The next scroll then increments
     * it again and asks again for the month that failed, and the cells already added stay shown.
     */
    private void stopPriceListLoading() {
        hideLoadingDialog();
        isLoading = false;
        currentPage = 0;
        month--;
        priceCalendarAdapter.notifyDataSetChanged();
    }

    public void setBnbSpecialPriceAndStatus(String house_id, List<SpecialPrice> price_info) {
        // Sends all pending edits in one request. On success the screen closes, and on failure the
        // edits stay in changePrices so another save resends them.
        showLoadingDialog("保存中...");
        String str = encryptObject(new SetBnbSpecialPriceAndStatusRequest(house_id, price_info));
        addSubscription(API.setBnbSpecialPriceAndStatus(new BaseRequest(str), new HttpSubscriber<BaseResponse>() {
            @Override
            public void onSuccessed(BaseResponse response) {
                hideLoadingDialog();
                if("0000".equals(response.getReturn_code())) {
                    showSuccessDialog("保存成功");
                    finish(0);
                }else {
                    showErrorDialog("保存失败");
                }
            }

            @Override
            public void onFailed(Throwable e) {
                // A network failure only hides the dialog and shows no message.
                hideLoadingDialog();
            }
        }));
    }

}
