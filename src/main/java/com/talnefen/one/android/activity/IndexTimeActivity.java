/*
 * Lets the user pick a check-in and check-out range on a DayPickerView, starting from the range
 * held by KeysApplication and writing the choice back there. As the picker's DatePickerController,
 * the activity supplies the selectable bounds (today up to year years ahead) and receives
 * single-day and range selections, each followed by updateTime to redraw the two header labels.
 * Save needs both ends and returns RESULT_OK with an empty intent, so the caller reads the range
 * from the application; the right title button clears the selection.
 */
package com.talnefen.one.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.talnefen.one.android.KeysApplication;
import com.talnefen.one.android.R;
import com.talnefen.one.android.util.DateUtils;
import com.talnefen.one.android.view.calendarlistview.DatePickerController;
import com.talnefen.one.android.view.calendarlistview.DayPickerView;
import com.talnefen.one.android.view.calendarlistview.SimpleMonthAdapter;

import java.util.Calendar;
import java.util.Date;

/**
 * 首页时间选择
 */
public class IndexTimeActivity extends BaseRXAndroidActivity implements View.OnClickListener, DatePickerController {

    private TextView tvCheckIn;
    private TextView tvCheckOut;
    private TextView tvSave;
    //日历view
    private DayPickerView dayPickerView;
    //选择的时间
    public SimpleMonthAdapter.SelectedDays<SimpleMonthAdapter.CalendarDay> selectedDays;
    //日历能选择最大日期
    private Calendar maxCalendar;
    //    日历能选择的最小日期
    private Calendar minCalendar;
    //选择日历的某一天
    private Calendar selectDay;
    //可选择的年数。
    public int year = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_index_time);
        setTitleView();
        initBack();
        setRightText("重置").setOnClickListener(this);
        tvCheckIn = (TextView) findViewById(R.id.tv_check_in);
        tvCheckOut = (TextView) findViewById(R.id.tv_check_out);
        tvSave = (TextView) findViewById(R.id.tv_save);
        tvSave.setOnClickListener(this);
        // The selectable span runs from now to the same date year years on; with year = 1, that is
        // today through the same date next year.
        maxCalendar = Calendar.getInstance();
        maxCalendar.add(Calendar.YEAR, year);
        minCalendar = Calendar.getInstance();
        dayPickerView = (DayPickerView) findViewById(R.id.pickerView);
        dayPickerView.setController(this);
        // KeysApplication must hold a non-null range here, since getFirst and getLast are called
        // on it right away to label and pre-mark the picker.
        selectedDays = KeysApplication.getInstance().getSelectedDays();
        updateTime();
        dayPickerView.setSelectedDayselectedDay(selectedDays.getFirst(), selectedDays.getLast());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_save:
                // Both ends are needed; if one is missing, a toast is shown and the screen stays
                // open.
                if (selectedDays.getFirst() == null) {
                    showToast("前选择入住日期");
                    break;
                }
                if (selectedDays.getLast() == null) {
                    showToast("前选择退房日期");
                    break;
                }
                // The range is handed back through KeysApplication, and the result intent carries
                // no extras.
                KeysApplication.getInstance().setSelectedDays(selectedDays);
                Intent intent = new Intent();
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.tv_right:
                //清除选择的时间
                dayPickerView.cleanData();
                selectedDays.setFirst(null);
                selectedDays.setLast(null);
                updateTime();
                break;
        }
    }

    //日历能选择的最大年分
    @Override
    public int getMaxYear() {
        return maxCalendar.get(Calendar.YEAR);
    }

    //日历能选择的最大月份
    @Override
    public int getMaxMonth() {
        // Calendar.MONTH is zero-based, so January is reported as 0, and the picker receives it in
        // that form.
        return maxCalendar.get(Calendar.MONTH);
    }

    //日历能选择的最大日期
    @Override
    public int getMaxDAy() {
        return maxCalendar.get(Calendar.DAY_OF_MONTH);
    }

    //日历能选择的最小年分
    @Override
    public int getMinYear() {
        return minCalendar.get(Calendar.YEAR);
    }

    //日历能选择的最小月份
    @Override
    public int getMinMonth() {
        return minCalendar.get(Calendar.MONTH);
    }

    //日历能选择的最小日期
    @Override
    public int getMinDAy() {
        return minCalendar.get(Calendar.DAY_OF_MONTH);
    }

    //控制选择某天
    @Override
    public void onDayOfMonthSelected(int year, int month, int day) {
        // Kept apart from selectedDays so updateTime can show a lone tapped day; only the date
        // fields are set, so the time of day stays at the current moment.
        selectDay = Calendar.getInstance();
        selectDay.set(Calendar.YEAR, year);
        selectDay.set(Calendar.MONTH, month);
        selectDay.set(Calendar.DAY_OF_MONTH, day);
        // Takes the picker's own range so the labels follow what it has marked.
        selectedDays = dayPickerView.getSelectedDays();
        updateTime();
    }

    //控制区间时间段
    @Override
    public void onDateRangeSelected(SimpleMonthAdapter.SelectedDays<SimpleMonthAdapter.CalendarDay> selectedDays) {
        this.selectedDays = selectedDays;
        updateTime();
    }

    //更新时间TextView 的内容
    public void updateTime() {
        if (selectedDays != null) {
            if (selectedDays.getFirst() != null) {
                tvCheckIn.setText(DateUtils.fmortTime(selectedDays.getFirst().getDate(), "MM月ddEEEE"));
            } else {
                tvCheckIn.setText("入住");
            }
            // Check-out is shown only when both ends exist and the last is strictly later than the
            // first; equal or reversed dates show the placeholder.
            if (selectedDays.getLast() != null && (selectedDays.getFirst() != null && selectedDays.getLast().getDate().getTime() > selectedDays.getFirst().getDate().getTime())) {
                tvCheckOut.setText(DateUtils.fmortTime(selectedDays.getLast().getDate(), "MM月ddEEEE"));
            } else {
                tvCheckOut.setText("退房");
            }
            //选择一天就显示一天 但是不是同一天，不能同事显示两天时间
            if (selectDay != null && (selectedDays.getFirst() != null
                  && !DateUtils.getYYYYMMDD(selectDay.getTime().getTime()).equals(DateUtils.getYYYYMMDD(selectedDays.getFirst().getDate().getTime()))
                  && (selectedDays.getLast() != null && !DateUtils.getYYYYMMDD(selectDay.getTime().getTime()).equals(DateUtils.getYYYYMMDD(selectedDays.getLast().getDate().getTime()))))) {
                // When the last tapped day matches neither end of a range that has both ends, it
                // is shown as check-in and check-out goes back to the placeholder; days are
                // compared through DateUtils.getYYYYMMDD strings, so the time of day plays no
                // part.
                tvCheckIn.setText(DateUtils.fmortTime(selectDay.getTime(), "MM月ddEEEE"));
                tvCheckOut.setText("退房");
            }
        }
    }

    //控制显示那种类样式
    @Override
    public boolean isPrice() {
        return false;
    }

    //日期对应的图标
    @Override
    public Integer getImageResources(Date data) {
        return null;
    }

    //日期对应的价格
    @Override
    public String getPrice(Date data) {
        return null;
    }

    //选中布局样式
    @Override
    public int[] getSelectResources() {
        return new int[]{R.drawable.circle_left, R.drawable.middle, R.drawable.circle_right, R.drawable.ic_choose_one};
    }


}
