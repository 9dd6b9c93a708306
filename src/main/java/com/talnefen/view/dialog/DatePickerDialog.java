/*
 * Shows a year, month and day wheel picker at the bottom of the screen and reports the chosen date
 * as three ints. Selections are kept as strings in year, month and day. Whenever the year or month
 * wheel changes, the day list is rebuilt from Utils.getDaysByYearMonth for the current year and
 * month. The initial wheel positions agree with the default strings set in the constructor, so
 * confirming without scrolling reports that default date.
 */
package com.talnefen.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.talnefen.one.android.R;
import com.talnefen.utils.Utils;
import com.talnefen.view.wheelview.MyWheelAdapter;
import com.talnefen.view.wheelview.WheelView;

import java.util.ArrayList;

public class DatePickerDialog extends Dialog {

    private WheelView yearWheelview;
    private WheelView monthWheelview;
    private WheelView dayWheelview;

    private Button cancelBtn;
    private Button confirmBtn;
    private OnConfirmListener onConfirmListener;

    private ArrayList<String> years;
    private ArrayList<String> months;
    private ArrayList<String> days;

    private String year;

    private String month;

    private String day;


    private Context context;


    public DatePickerDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        years = new ArrayList<>();
        months = new ArrayList<>();
        days = new ArrayList<>();
        // These defaults correspond to the initial wheel selections in initWheel: year position
        // 42, month position 1 and day position 1.
        year = "1991";
        month = "2";
        day = "02";
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_date_picker);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        Window dialogWindow = getWindow();
        dialogWindow.setWindowAnimations(R.style.PopDialog);
        dialogWindow.setGravity(Gravity.BOTTOM);
        initWheel();
    }

    private void initWheel() {
        WheelView.WheelViewStyle style = new WheelView.WheelViewStyle();
        style.textColor = Color.GRAY;
        style.selectedTextColor = Color.BLACK;

        yearWheelview = (WheelView) findViewById(R.id.year_wheelview);
        yearWheelview.setWheelAdapter(new MyWheelAdapter(context));
        yearWheelview.setWheelSize(3);
        yearWheelview.setSkin(WheelView.Skin.Holo);
        yearWheelview.setWheelData(createYears());
        // years holds 1949 to 2017, which is 69 entries, so 69 - 27 = 42 selects 1949 + 42 = 1991,
        // the default year.
        yearWheelview.setSelection(years.size() - 27);
        yearWheelview.setStyle(style);
        yearWheelview.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener() {
            @Override
            public void onItemSelected(int position, Object o) {
                year = years.get(position);
                // Rebuilds the day wheel for the new year with the current month. The day string
                // itself changes only through the day wheel listener.
                dayWheelview.setWheelData(createDays(Utils.getDaysByYearMonth(Integer.parseInt(year), Integer.parseInt(month))));
            }
        });

        monthWheelview = (WheelView) findViewById(R.id.month_wheelview);
        monthWheelview.setWheelAdapter(new MyWheelAdapter(context));
        monthWheelview.setWheelSize(3);
        monthWheelview.setSkin(WheelView.Skin.Holo);
        monthWheelview.setWheelData(createMonths());
        // Position 1 is "2", the default month.
        monthWheelview.setSelection(1);
        monthWheelview.setStyle(style);
        monthWheelview.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener() {
            @Override
            public void onItemSelected(int position, Object o) {
                month = months.get(position);
                dayWheelview.setWheelData(createDays(Utils.getDaysByYearMonth(Integer.parseInt(year), Integer.parseInt(month))));
            }
        });

        dayWheelview = (WheelView) findViewById(R.id.day_wheelview);
        dayWheelview.setWheelAdapter(new MyWheelAdapter(context));
        dayWheelview.setWheelSize(3);
        dayWheelview.setSkin(WheelView.Skin.Holo);
        // Starts with 28 days, the length of the default month in the default year, and position 1
        // selects "02".
        dayWheelview.setWheelData(createDays(28));
        dayWheelview.setSelection(1);
        dayWheelview.setStyle(style);
        dayWheelview.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener() {
            @Override
            public void onItemSelected(int position, Object o) {
                day = days.get(position);
            }
        });

        cancelBtn = (Button) findViewById(R.id.cancel_button);
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        confirmBtn = (Button) findViewById(R.id.confirm_button);
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onConfirmListener != null) {
                    dismiss();
                    // Strings are parsed back to ints, so a zero-padded day like "02" reports 2.
                    // Without a listener, confirm neither dismisses nor reports.
                    onConfirmListener.onConfirm(Integer.parseInt(year), Integer.parseInt(month), Integer.parseInt(day));
                }
            }
        });
    }

    /**
     * 初始化年的数据
     */
    private ArrayList<String> createYears() {
        // The year range is fixed. Changing it also changes which year the offset of 27 in
        // initWheel selects.
        int startYear = 1949, endYear = 2017;
        for (int i = startYear; i <= endYear; i++) {
            years.add("" + i);
        }
        return years;
    }

    /**
     * 初始化月的数据
     */
    private ArrayList<String> createMonths() {
        for (int i = 1; i <= 12; i++) {
            months.add("" + i);
        }
        return months;
    }

    /**
     * 初始化天的数据
     */
    private ArrayList<String> createDays(int dayNum) {
        days.clear();
        for (int i = 1; i <= dayNum; i++) {
            // Days below 10 are zero-padded, e.g. 5 becomes "05". days is cleared and refilled as
            // the same list the day wheel was given.
            if (i < 10) {
                days.add("0" + i);
            } else {
                days.add("" + i);
            }
        }
        return days;
    }

    public void setOnConfirmListener(OnConfirmListener onConfirmListener) {
        this.onConfirmListener = onConfirmListener;
    }

    public interface OnConfirmListener {

        void onConfirm(int year, int month, int day);
    }
}
