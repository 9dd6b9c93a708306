package com.talnefen.one.android.view.calendarlistview;

import java.util.Date;

/**
 * Methods required so that the interaction between the calendar view is communicated to the listener.
 * 时间选择器的controller:处理选取时间之后的逻辑
 */
public interface DatePickerController {

    String getPrice(Date date);
    Integer getImageResources(Date date);

    int[] getSelectResources();

    boolean isPrice();

    public void onDateRangeSelected(SimpleMonthAdapter.SelectedDays<SimpleMonthAdapter.CalendarDay> selectedDays);

    /**
     * 获取最大可选月
     *
     * @return int
     */
    int getMaxMonth();

    /**
     * 获取最大可选日
     *
     * @return int
     */
    int getMaxDAy();

    /**
     * 获取最大可选年
     *
     * @return int
     */
    int getMaxYear();

    /**
     * Lower-bound counterparts of getMaxYear, getMaxMonth and getMaxDAy.
     */
    int getMinMonth();

    int getMinDAy();

    int getMinYear();


    void onDayOfMonthSelected(int year, int month, int day);

}
