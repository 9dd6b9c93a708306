/*
 * Shows a bottom-anchored dialog with a scrollable twelve-month price calendar for one house and
 * lets the user pick a check-in and check-out date. initDates builds a flat list of cells (month
 * header, leading blanks, expired days, dates, trailing blanks) that a seven-column grid renders,
 * and records for each month the index of its first selectable date. Prices are fetched one month
 * at a time by getBnbPriceList: first for the current month, then for every month that has visible
 * dates whenever scrolling stops. updatePriceData writes each month's prices into consecutive
 * cells starting from that recorded index. Clicks move a SelectedEditItem, shared with the
 * adapter, between start-only and start-plus-end states, and notifyItem turns it into a select
 * type for each cell; confirming passes the chosen dates to OnConfirmListener.
 */
package com.talnefen.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnefen.base.activity.BaseActivity;
import com.talnefen.base.adapter.BaseAdapter;
import com.talnefen.http.bussiness.API;
import com.talnefen.http.helper.HttpSubscriber;
import com.talnefen.http.request.GetBnbPriceListRequest;
import com.talnefen.http.response.BaseResponse;
import com.talnefen.model.Price;
import com.talnefen.one.android.R;
import com.talnefen.utils.DateUtils;
import com.talnefen.utils.Utils;
import com.talnefen.view.PromptToast;
import com.callelia.house.upload.common.adapter.PriceCalendarAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BnbPriceCalendarDialog extends Dialog {

    /**
     * Weekday names in Sunday-first order; their positions are the grid columns, and initDates
     * matches them against Utils.getWeekday to count the blank cells before the first and after
     * the last day of each month.
     */
    private String[] weekday = {"日", "一", "二", "三", "四", "五", "六"};
    private Context context;
    private TextView checkinDateText;
    private TextView checkoutDateText;
    private TextView duringText;
    private String checkinDate;
    private String checkoutDate;
    private Button cancalButton;
    private Button confirmButton;
    private RecyclerView recyclerView;
    /**
     * Flat cell list for the whole calendar, one entry per grid cell; the adapter, the click
     * handler, SelectedEditItem and dateIndexMap all refer to positions in this list.
     */
    private List<SelectDateItem> data = new ArrayList<>();
    private BnbPriceCalendarAdapter bnbPriceCalendarAdapter;
    /**
     * Maps an unpadded "year/month" key to the index in data of that month's first DATE cell
     * (today's cell for the current month); updatePriceData starts writing prices there, so keys
     * must be built the same way when recording and when requesting.
     */
    private Map<String, Integer> dateIndexMap = new HashMap<>();
    /**
     * Per-month flag keyed like dateIndexMap: true while a request is in flight or after it
     * succeeded, so a month is fetched at most once unless a failure resets it to false.
     */
    private Map<String, Boolean> dateLoadingMap = new HashMap<>();
    /**
     * Current selection as indices into data, -1 meaning unset; the adapter receives this same
     * object through notifyItem and reads it while binding.
     */
    private SelectedEditItem selectedEditItem = new SelectedEditItem(-1, -1);
    private String houseId;
    private OnConfirmListener onConfirmListener;

    /**
     * The house id is kept for every price request this dialog makes.
     */
    public BnbPriceCalendarDialog(@NonNull Context context, String houseId) {
        super(context);
        this.context = context;
        this.houseId = houseId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestFeature must run before setContentView or Android throws; the window is then made
        // full width, pinned to the bottom and given the pop animation.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_bnb_price_calendar);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        Window dialogWindow = getWindow();
        dialogWindow.setWindowAnimations(R.style.PopDialog);
        dialogWindow.setGravity(Gravity.BOTTOM);

        checkinDateText = (TextView) findViewById(R.id.checkin_date);
        checkoutDateText = (TextView) findViewById(R.id.checkout_date);
        duringText = (TextView) findViewById(R.id.during);
        // Cells are built here once, before the adapter exists, and the end of initDates issues
        // the first price request for the current month.
        initDates();

        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 7);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Month headers take all seven columns, so each month starts on a new row and its
                // leading blanks line the 1st up under its weekday; every other cell takes one
                // column.
                return data.get(position).calendarType == PriceCalendarAdapter.CalendarType.MONTH_YEAR ? 7 : 1;
            }
        });
        recyclerView.setLayoutManager(gridLayoutManager);
        bnbPriceCalendarAdapter = new BnbPriceCalendarAdapter(context, data, R.layout.item_bnb_price_calendar_dialog, 7);
        recyclerView.setAdapter(bnbPriceCalendarAdapter);
        bnbPriceCalendarAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListenter() {
            @Override
            public void OnItemClick(View view, int position) {
                // A click after a complete range clears it and resets the header texts; because
                // start is then -1, the same click falls through below and becomes the new
                // check-in.
                if (selectedEditItem.getStartPosition() != -1 && selectedEditItem.getEndPosition() != -1) {
                    selectedEditItem.clearData();
                    checkinDateText.setText("未选择");
                    checkoutDateText.setText("未选择");
                    duringText.setText("共0晚");
                }
                // With only a check-in chosen, checkout defaults to the next day and one night is
                // shown, but endPosition stays -1 so the next click still picks the end.
                if (selectedEditItem.getStartPosition() == -1) {
                    selectedEditItem.setStartPosition(position);
                    checkinDateText.setText(DateUtils.formatBookingDate(data.get(position).date));
                    checkinDate = data.get(position).date;
                    checkoutDate = DateUtils.getNextDate(checkinDate);
                    checkoutDateText.setText(DateUtils.formatBookingDate(checkoutDate));
                    duringText.setText("共1晚");
                } else {
                    // Clicking the check-in cell again is ignored and also skips the refresh
                    // below.
                    if (selectedEditItem.getStartPosition() == position) {
                        return;
                    }
                    int tempStartPosition = selectedEditItem.getStartPosition();
                    // A click before the current check-in swaps roles: the clicked cell becomes
                    // check-in and the old one check-out, so startPosition stays below endPosition
                    // and the nights count stays positive.
                    if (tempStartPosition < position) {
                        selectedEditItem.setEndPosition(position);
                    } else {
                        selectedEditItem.setStartPosition(position);
                        selectedEditItem.setEndPosition(tempStartPosition);
                    }
                    checkinDate = data.get(selectedEditItem.getStartPosition()).date;
                    checkoutDate = data.get(selectedEditItem.getEndPosition()).date;
                    checkinDateText.setText(DateUtils.formatBookingDate(checkinDate));
                    checkoutDateText.setText(DateUtils.formatBookingDate(checkoutDate));
                    duringText.setText("共" + DateUtils.getDuringDay(checkinDate, checkoutDate) + "晚");
                }
                // Pushes the selection into the adapter so select types, backgrounds and
                // clickability are recalculated.
                bnbPriceCalendarAdapter.notifyItem(selectedEditItem);
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Only when scrolling stops: the visible range is narrowed to the first DATE cell
                // at or after the first visible position and the last one at or before the last
                // visible position, skipping headers, blanks and expired days.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
                    int firstVisableItem = layoutManager.findFirstVisibleItemPosition();
                    int lastVisableItem = layoutManager.findLastVisibleItemPosition();
                    firstVisableItem = getGridFirstVisibleDateIndex(firstVisableItem);
                    lastVisableItem = getGridLastVisibleDateIndex(lastVisableItem);
                    if (firstVisableItem != -1 && lastVisableItem != -1) {
                        // All Visible date to load
                        String startDate = data.get(firstVisableItem).date;
                        String endDate = data.get(lastVisableItem).date;
                        int startYear = Utils.getDateYear(startDate);
                        int startMonth = Utils.getDateMonth(startDate);
                        int endYear = Utils.getDateYear(endDate);
                        int endMonth = Utils.getDateMonth(endDate);
                        // Requests every month from the first visible date's month to the last's,
                        // inclusive; e.g. from year Y month 11 to Y+1 month 1 it requests (Y,11),
                        // then (Y,12), then rolls over to (Y+1,1), where both comparisons hold and
                        // it stops. getBnbPriceList drops repeats for months already loading or
                        // loaded.
                        while (true) {
                            getBnbPriceList(houseId, startYear + "", startMonth + "");
                            if (startMonth >= endMonth && startYear >= endYear) {
                                break;
                            } else {
                                // Month 12 rolls to 1 of the next year; month 11 becomes 12
                                // through the special case below because 12 % 12 is 0.
                                if (startMonth + 1 > 12) {
                                    startYear++;
                                }
                                if ((startMonth + 1) % 12 == 0) {
                                    startMonth = 12;
                                } else {
                                    startMonth = (startMonth + 1) % 12;
                                }
                            }
                        }
                    }

                }
            }
        });

        cancalButton = (Button) findViewById(R.id.cancel_button);
        cancalButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        confirmButton = (Button) findViewById(R.id.confirm_button);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a check-in only a prompt is shown and the dialog stays open; a missing
                // check-out falls back to the next day. The dialog is dismissed before the
                // listener runs.
                if (Utils.isNull(checkinDate)) {
                    PromptToast.show("请选择入住日期");
                } else {
                    if (Utils.isNull(checkoutDate)) {
                        checkoutDate = DateUtils.getNextDate(checkinDate);
                    }
                    dismiss();
                    if (onConfirmListener != null) {
                        onConfirmListener.onConfirm(checkinDate, checkoutDate);
                    }
                }
            }
        });
    }

    /**
     * 设置入住时间
     */
    public void setBookingDate(String checkinDate, String checkoutDate) {
        // Uses the views and adapter assigned in onCreate, so it only works once the dialog has
        // been shown. Both dates must use the same unpadded year/month/day form as the cells for
        // the positions below to be found.
        this.checkinDate = checkinDate;
        this.checkoutDate = checkoutDate;
        checkinDateText.setText(DateUtils.formatBookingDate(checkinDate));
        checkoutDateText.setText(DateUtils.formatBookingDate(checkoutDate));
        duringText.setText("共" + DateUtils.getDuringDay(checkinDate, checkoutDate) + "晚");
        // Scans only DATE cells; the scan stops at the check-out match, so a check-in is found
        // only if it appears earlier in the list. A position that is not found keeps its previous
        // value.
        for (int i = 0; i < data.size(); i++) {
            SelectDateItem item = data.get(i);
            if (item.calendarType == PriceCalendarAdapter.CalendarType.DATE) {
                if (checkinDate.equals(item.date)) {
                    selectedEditItem.setStartPosition(i);
                }
                if (checkoutDate.equals(item.date)) {
                    selectedEditItem.setEndPosition(i);
                    break;
                }
            }
        }
        bnbPriceCalendarAdapter.notifyItem(selectedEditItem);
    }

    /**
     * 获取网格第一个可见日期索引
     */
    public int getGridFirstVisibleDateIndex(int gridFirstVisibleItemPosition) {
        // Walks forward from the first visible grid position and returns -1 if no DATE cell
        // follows, e.g. when only trailing blanks remain.
        for (int i = gridFirstVisibleItemPosition; i < data.size(); i++) {
            SelectDateItem item = data.get(i);
            if (item.calendarType == PriceCalendarAdapter.CalendarType.DATE) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 获取网格最后一个可见日期索引
     */
    public int getGridLastVisibleDateIndex(int gridLastVisibleItemPosition) {
        // Mirror of the search above, walking backward from the last visible position; -1 if no
        // DATE cell precedes it.
        for (int i = gridLastVisibleItemPosition; i >= 0; i--) {
            SelectDateItem item = data.get(i);
            if (item.calendarType == PriceCalendarAdapter.CalendarType.DATE) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 初始化日期数据
     */
    public void initDates() {
        // Builds twelve consecutive months starting with the current one; e.g. starting in month 3
        // it adds months 3 to 12 and then 1 and 2 of the next year, and stops after month 2
        // because 2 % 12 + 1 equals 3.
        int start_year = Utils.getCurrentYear();
        int start_month = Utils.getCurrentMonth();
        int end_year = Utils.getCurrentYear() + 1;
        int end_month = Utils.getCurrentMonth();
        while (true) {
            // 获取某年某月有多少天
            int days = Utils.getDaysByYearMonth(start_year, start_month);

            // Header cell whose title is the month followed by the year, with no date, so
            // scrolling and selection skip it.
            data.add(new SelectDateItem(PriceCalendarAdapter.CalendarType.MONTH_YEAR,
                    PriceCalendarAdapter.SelectType.NORMAL, start_month + "月" + start_year + "年", "", "", null));
            String first_day = start_year + "/" + start_month + "/1";
            String last_day = start_year + "/" + start_month + "/" + days;
            // 1号之前补空白
            for (String week : weekday) {
                if (week.equals(Utils.getWeekday(first_day))) {
                    break;
                } else {
                    data.add(new SelectDateItem(PriceCalendarAdapter.CalendarType.BLANK,
                            PriceCalendarAdapter.SelectType.NORMAL, "", "", "", null));
                }
            }
            // 添加1号到当月最后一天
            for (int i = 1; i <= days; i++) {
                // In the current month only, days before today become EXPIRED cells: they keep
                // their date but get no price placeholder, are never clickable, and are skipped
                // when visible dates are scanned for loading.
                if (start_month == Utils.getCurrentMonth()) {
                    if (i < Utils.getDateDay(start_year + "/" + start_month + "/" + Utils.getCurrentDay())) {
                        data.add(new SelectDateItem(PriceCalendarAdapter.CalendarType.EXPIRED,
                                PriceCalendarAdapter.SelectType.NORMAL, i + "", "", start_year + "/" + start_month + "/" + i, null));
                        continue;
                    }
                }
                // Selectable DATE cell, shown with the ¥-- placeholder until its month's prices
                // arrive.
                data.add(new SelectDateItem(PriceCalendarAdapter.CalendarType.DATE,
                        PriceCalendarAdapter.SelectType.NORMAL, i + "", "¥--", start_year + "/" + start_month + "/" + i, null));
                // Records the month's first DATE cell: day 1 normally, or today in the current
                // month, where the earlier days were expired.
                if (i == 1 || (start_month == Utils.getCurrentMonth() && i == Utils.getCurrentDay())) {
                    dateIndexMap.put(start_year + "/" + start_month, data.size() - 1);
                }
            }

            // 最后一天后补空白
            boolean flag = false;
            // Once the weekday of the last day is matched, one blank is added for each remaining
            // name, e.g. three after a Wednesday, which completes the final row.
            for (String week : weekday) {
                if (flag) {
                    data.add(new SelectDateItem(PriceCalendarAdapter.CalendarType.BLANK,
                            PriceCalendarAdapter.SelectType.NORMAL, "", "", "", null));
                }
                if (week.equals(Utils.getWeekday(last_day))) {
                    flag = true;
                }
            }

            // 下个月回到起始月份时结束
            if (start_month % 12 + 1 == end_month) {
                getBnbPriceList(houseId, Utils.getCurrentYear() + "", Utils.getCurrentMonth() + "");
                return;
            } else if (start_month + 1 > 12) {
                start_year++;
            }
            // Month 11 becomes 12 through this special case since 12 % 12 is 0; every other month
            // becomes (month + 1) % 12, so 12 wraps to 1.
            if ((start_month + 1) % 12 == 0) {
                start_month = 12;
            } else {
                start_month = (start_month + 1) % 12;
            }
        }
    }

    /**
     * 更新价格日历
     */
    public synchronized void updatePriceData(String key, List<Price> priceList) {
        // Entry i of the price list goes to cell startIndex + i, counting from the month's first
        // DATE cell (today's cell in the current month); writes that would fall past the end of
        // data are skipped.
        int startIndex = dateIndexMap.get(key);
        for (int i = 0; i < priceList.size(); i++) {
            if (startIndex + i < data.size()) {
                data.get(startIndex + i).price = priceList.get(i);
            }
        }
        // Full refresh so subtitles, styles and clickability are rebound with the new prices.
        bnbPriceCalendarAdapter.notifyDataSetChanged();
    }

    /**
     * 获取特定月份价格列表
     */
    public void getBnbPriceList(String house_id, String year, String month) {
        String key = year + "/" + month;
        // A month already loading or loaded is skipped; the flag is set before the request goes
        // out, so later scroll events do not request the same month again.
        if (dateLoadingMap.containsKey(key) && dateLoadingMap.get(key)) {
            return;
        } else {
            dateLoadingMap.put(key, true);
        }
        // The request object is encrypted with BaseActivity.encryptObject before it is sent.
        String enRequest = BaseActivity.encryptObject(new GetBnbPriceListRequest(house_id, year, month));
        API.getBnbPriceList(enRequest, new HttpSubscriber<BaseResponse<List<Price>>>() {
            @Override
            public void onSuccessed(BaseResponse<List<Price>> response) {
                // Only return code "0000" counts as success; any other code or a failure clears
                // the flag so a later scroll can request the month again.
                if ("0000".equals(response.getReturn_code())) {
                    updatePriceData(key, response.getData());
                } else {
                    dateLoadingMap.put(key, false);
                }
            }

            @Override
            public void onFailed(Throwable e) {
                dateLoadingMap.put(key, false);
            }
        });
    }

    /**
     * 日历中的数据项
     */
    class SelectDateItem {
        // 空白、月份、日期、过期
        private PriceCalendarAdapter.CalendarType calendarType;
        // 选中状态
        private PriceCalendarAdapter.SelectType selectType;
        // 标题
        private String title;
        // 子标题
        private String subTitle;
        // 格式：2017/3/4
        private String date;
        /**
         * Stays null until the month's price list arrives; a DATE cell with a null price shows its
         * stored subtitle and cannot be clicked.
         */
        private Price price;

        public SelectDateItem(PriceCalendarAdapter.CalendarType calendarType, PriceCalendarAdapter.SelectType selectType,
                              String title, String subTitle, String date, Price price) {
            this.calendarType = calendarType;
            this.selectType = selectType;
            this.title = title;
            this.subTitle = subTitle;
            this.date = date;
            this.price = price;
        }
    }

    /**
     * 日历选择操作项
     */
    public class SelectedEditItem {
        /**
         * Index into data of the check-in cell, or -1.
         */
        private int startPosition;
        /**
         * Index into data of the check-out cell, or -1 while only a check-in is chosen.
         */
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
         * Both -1 means nothing is selected, which isDuringAllAvailable treats as no constraint
         * and notifyItem renders as all cells NORMAL.
         */
        public void clearData() {
            this.startPosition = -1;
            this.endPosition = -1;
        }
    }

    /**
     * 日历项适配器
     */
    public class BnbPriceCalendarAdapter extends BaseAdapter<SelectDateItem> {

        /**
         * Starts as a private empty selection and is replaced by the dialog's own object on the
         * first notifyItem call; after that both share it.
         */
        private SelectedEditItem selectedEditItem = new SelectedEditItem(-1, -1);

        public BnbPriceCalendarAdapter(Context context, List data, int itemLayoutId, int column) {
            super(context, data, itemLayoutId, column);
        }

        @Override
        public void onBindViewHolder(BaseAdapter.ViewHolder holder, final int position) {
            SelectDateItem item = (SelectDateItem) data.get(position);

            LinearLayout itemLayout = holder.getViewById(R.id.item_layout);
            View disableLine = holder.getViewById(R.id.disable_line);
            TextView title = holder.getViewById(R.id.title);
            TextView subTitle = holder.getViewById(R.id.sub_title);
            View bgLeftView = holder.getViewById(R.id.bg_left_view);
            View bgRightView = holder.getViewById(R.id.bg_right_view);
            View bgCenterView = holder.getViewById(R.id.bg_center_view);
            title.setText(item.title);
            if (item.calendarType == PriceCalendarAdapter.CalendarType.MONTH_YEAR) {
                title.setGravity(Gravity.LEFT);
                // Month headers are left aligned and padded by half of one column's width minus
                // 16dp; e.g. on a 1080 px screen where 15dp is 45 px and 16dp is 48 px, (1080 -
                // 90) / 7 = 141, minus 48 is 93, halved to 46 px.
                title.setPadding(((Utils.screenWidth() - Utils.dp2px(15) * 2) / 7 - Utils.dp2px(16)) / 2,
                        Utils.dp2px(15), 0, 0);
            } else {
                title.setGravity(Gravity.CENTER_HORIZONTAL);
                title.setPadding(0, 0, 0, Utils.dp2px(2));
            }
            // Loaded dates show the formatted net price; other cells show their stored subtitle,
            // which is the ¥-- placeholder for unloaded dates and empty otherwise.
            if (item.calendarType == PriceCalendarAdapter.CalendarType.DATE && item.price != null) {
                subTitle.setText("¥" + Utils.formatNumeric(item.price.getNet_price()));
            } else {
                subTitle.setText(item.subTitle);
            }
            // Expired cells are dimmed without the strike line; selected dates get white text;
            // other dates are dimmed with the line when their price marks them unavailable or the
            // range to the chosen check-in is blocked; headers and blanks use the normal style.
            if (item.calendarType == PriceCalendarAdapter.CalendarType.EXPIRED) {
                title.setTextAppearance(context, R.style.DateUnavaiableStyle);
                subTitle.setTextAppearance(context, R.style.PriceUnavaiableStyle);
                disableLine.setVisibility(View.INVISIBLE);
            } else if (item.calendarType == PriceCalendarAdapter.CalendarType.DATE) {
                if (item.selectType == PriceCalendarAdapter.SelectType.START
                        || item.selectType == PriceCalendarAdapter.SelectType.DURING
                        || item.selectType == PriceCalendarAdapter.SelectType.END) {
                    title.setTextColor(Color.WHITE);
                    subTitle.setTextAppearance(context, R.style.PriceAvaiableStyle);
                    disableLine.setVisibility(View.INVISIBLE);
                } else {
                    // Because && binds tighter than ||, this branch covers dates with no price yet
                    // or with neither available nor enable equal to "0"; a loaded date with either
                    // flag "0" drops to the else branch.
                    if (item.calendarType != PriceCalendarAdapter.CalendarType.DATE || item.price == null ||
                            !"0".equals(item.price.getAvailable()) && !"0".equals(item.price.getEnable())) {
                        if (!isDuringAllAvailable(position)) {
                            title.setTextAppearance(context, R.style.DateUnavaiableStyle);
                            subTitle.setTextAppearance(context, R.style.PriceUnavaiableStyle);
                            disableLine.setVisibility(View.VISIBLE);
                        } else {
                            title.setTextAppearance(context, R.style.DateAvaiableStyle);
                            subTitle.setTextAppearance(context, R.style.PriceAvaiableStyle);
                            disableLine.setVisibility(View.INVISIBLE);
                        }
                    } else {
                        title.setTextAppearance(context, R.style.DateUnavaiableStyle);
                        subTitle.setTextAppearance(context, R.style.PriceUnavaiableStyle);
                        disableLine.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                title.setTextAppearance(context, R.style.DateAvaiableStyle);
                subTitle.setTextAppearance(context, R.style.PriceAvaiableStyle);
                disableLine.setVisibility(View.INVISIBLE);
            }

            // While only a check-in is chosen, just the start cell's center background shows. With
            // a full range, start shows center and right halves, end shows center and left, and
            // cells between show both halves, so the band reads as continuous across a row.
            if (selectedEditItem.getStartPosition() != -1 && selectedEditItem.getEndPosition() == -1) {
                if (item.selectType == PriceCalendarAdapter.SelectType.START) {
                    bgCenterView.setVisibility(View.VISIBLE);
                    bgLeftView.setVisibility(View.INVISIBLE);
                    bgRightView.setVisibility(View.INVISIBLE);
                } else {
                    bgCenterView.setVisibility(View.INVISIBLE);
                    bgLeftView.setVisibility(View.INVISIBLE);
                    bgRightView.setVisibility(View.INVISIBLE);
                }
            } else {
                if (item.selectType == PriceCalendarAdapter.SelectType.START) {
                    bgCenterView.setVisibility(View.VISIBLE);
                    bgLeftView.setVisibility(View.INVISIBLE);
                    bgRightView.setVisibility(View.VISIBLE);
                } else if (item.selectType == PriceCalendarAdapter.SelectType.END) {
                    bgCenterView.setVisibility(View.VISIBLE);
                    bgLeftView.setVisibility(View.VISIBLE);
                    bgRightView.setVisibility(View.INVISIBLE);
                } else if (item.selectType == PriceCalendarAdapter.SelectType.DURING) {
                    bgCenterView.setVisibility(View.INVISIBLE);
                    bgLeftView.setVisibility(View.VISIBLE);
                    bgRightView.setVisibility(View.VISIBLE);
                } else {
                    bgCenterView.setVisibility(View.INVISIBLE);
                    bgLeftView.setVisibility(View.INVISIBLE);
                    bgRightView.setVisibility(View.INVISIBLE);
                }
            }

            // 仅已加载价格、可订且区间内都可订的日期可点击
            itemLayout.setOnClickListener(null);
            if (data.get(position).calendarType == PriceCalendarAdapter.CalendarType.DATE) {
                // A DATE cell whose price has not loaded gets no listener, so it cannot be chosen.
                if (data.get(position).calendarType == PriceCalendarAdapter.CalendarType.DATE && data.get(position).price == null) {

                } else {
                    // Dates marked unavailable or disabled stay unclickable, and so do dates whose
                    // range to a pending check-in is blocked.
                    if (!(data.get(position).calendarType == PriceCalendarAdapter.CalendarType.DATE && data.get(position).price != null &&
                            ("0".equals(item.price.getAvailable()) || "0".equals(item.price.getEnable())))) {
                        if (isDuringAllAvailable(position)) {
                            itemLayout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (BnbPriceCalendarAdapter.this.onItemClickListenter != null) {
                                        // Forwards to the dialog's click handler with the bound
                                        // position.
                                        BnbPriceCalendarAdapter.this.onItemClickListenter.OnItemClick(v, position);
                                    }
                                }
                            });
                        }
                    }
                }
            }
        }

        public boolean isDuringAllAvailable(int position) {
            // No constraint when nothing is selected or a range is already complete, since the
            // next click starts a new selection.
            if (selectedEditItem.getStartPosition() == -1 || (selectedEditItem.getStartPosition() != -1 && selectedEditItem.getEndPosition() != -1)) {
                return true;
            }
            // Before the check-in, cells from position up to but excluding the check-in are
            // checked against both available and enable; after it, cells from the check-in through
            // position are checked against available only. Cells with no price never block.
            if (position < selectedEditItem.getStartPosition()) {
                for (int i = position; i < selectedEditItem.getStartPosition(); i++) {
                    SelectDateItem item = data.get(i);
                    if (item.price != null && ("0".equals(item.price.getAvailable()) || "0".equals(item.price.getEnable()))) {
                        return false;
                    }
                }
                return true;
            } else {
                for (int i = selectedEditItem.getStartPosition(); i <= position; i++) {
                    SelectDateItem item = data.get(i);
                    if (item.price != null && "0".equals(item.price.getAvailable())) {
                        return false;
                    }
                }
                return true;
            }
        }

        public void notifyItem(SelectedEditItem selectedEditItem) {
            // Stores the caller's object rather than copying its values, so later changes to it
            // are seen while binding.
            this.selectedEditItem = selectedEditItem;
            // Only a check-in: that cell becomes START and every other cell NORMAL, which clears
            // any earlier range.
            if (selectedEditItem.getStartPosition() != -1 && selectedEditItem.getEndPosition() == -1) {
                for (int i = 0; i < data.size(); i++) {
                    if (i == selectedEditItem.startPosition) {
                        data.get(i).selectType = PriceCalendarAdapter.SelectType.START;
                    } else {
                        data.get(i).selectType = PriceCalendarAdapter.SelectType.NORMAL;
                    }
                }
            } else {
                // Full range: isStart and isEnd become true as the walk reaches each endpoint, so
                // only cells strictly between them become DURING, including blanks but not month
                // headers. When both positions are -1, neither flag is ever set and every cell
                // ends NORMAL.
                boolean isStart = false;
                boolean isEnd = false;
                for (int i = 0; i < data.size(); i++) {
                    if (i == selectedEditItem.startPosition) {
                        isStart = true;
                        data.get(i).selectType = PriceCalendarAdapter.SelectType.START;
                    } else if (i == selectedEditItem.endPosition) {
                        isEnd = true;
                        data.get(i).selectType = PriceCalendarAdapter.SelectType.END;
                    } else {
                        if ((isStart && isEnd) || (!isStart && !isEnd)) {
                            data.get(i).selectType = PriceCalendarAdapter.SelectType.NORMAL;
                        } else {
                            if (data.get(i).calendarType == PriceCalendarAdapter.CalendarType.MONTH_YEAR) {
                                data.get(i).selectType = PriceCalendarAdapter.SelectType.NORMAL;
                            } else {
                                data.get(i).selectType = PriceCalendarAdapter.SelectType.DURING;
                            }
                        }
                    }
                }
            }
            notifyDataSetChanged();
        }
    }

    /**
     * 设置确认事件回调
     */
    public void setOnConfirmListener(OnConfirmListener onConfirmListener) {
        // Optional; without a listener, confirming only closes the dialog.
        this.onConfirmListener = onConfirmListener;
    }

    /**
     * 确认事件回调
     */
    public interface OnConfirmListener {

        /**
         * Receives dates in the cells' unpadded year/month/day form; when no check-out was chosen,
         * checkoutDate is filled with the day after check-in.
         */
        void onConfirm(String checkinDate, String checkoutDate);

    }
}
