/*
 * Bottom-anchored dialog with three wheels for period, hour and minute, reporting all three as
 * strings to a listener on confirm. The hour list depends on the period: the period listener
 * rebuilds it through createHours, which refills the shared hours list, and hands it back to the
 * hour wheel. Each selection listener copies the entry at the selected position into period, hour
 * or minute. On confirm an afternoon hour of "12" becomes "0" before the callback, so hours reach
 * the listener as 0 to 11 in both periods.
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
import com.talnefen.view.wheelview.MyWheelAdapter;
import com.talnefen.view.wheelview.WheelView;

import java.util.ArrayList;

/**
 * 时间选择器
 */
public class TimePickerDialog extends Dialog {

    private Context context;
    private ArrayList<String> periods = new ArrayList<>();
    private ArrayList<String> hours = new ArrayList<>();
    private ArrayList<String> minutes = new ArrayList<>();
    private WheelView periodWheelview;
    private WheelView hourWheelview;
    private WheelView minuteWheelview;
    private Button cancelBtn;
    private Button confirmBtn;
    /**
     * Defaults match the preselected positions: period index 1, hour index 1 of the afternoon
     * list, and minute index 0.
     */
    private String period = "下午";
    private String hour = "1";
    private String minute = "00";
    private OnConfirmListener onConfirmListener;

    public TimePickerDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_time_picker);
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

        periodWheelview = (WheelView) findViewById(R.id.period_wheelview);
        periodWheelview.setWheelAdapter(new MyWheelAdapter(context));
        periodWheelview.setWheelSize(3);
        periodWheelview.setSkin(WheelView.Skin.Holo);
        periodWheelview.setWheelData(createPeriods());
        // Selection is set before the listener below is registered.
        periodWheelview.setSelection(1);
        periodWheelview.setStyle(style);
        periodWheelview.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener() {
            @Override
            public void onItemSelected(int position, Object o) {
                period = periods.get(position);
                // Reads the hourWheelview field when the callback runs, so it relies on the
                // assignment further down in initWheel; the hour field itself is not reset here.
                hourWheelview.setWheelData(createHours(period));
            }
        });

        hourWheelview = (WheelView) findViewById(R.id.hour_wheelview);
        hourWheelview.setWheelAdapter(new MyWheelAdapter(context));
        hourWheelview.setWheelSize(3);
        hourWheelview.setSkin(WheelView.Skin.Holo);
        // Starts with the afternoon list to match the default period "下午".
        hourWheelview.setWheelData(createHours("下午"));
        hourWheelview.setSelection(1);
        hourWheelview.setStyle(style);
        hourWheelview.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener() {
            @Override
            public void onItemSelected(int position, Object o) {
                // Looks up hours, which createHours rebuilds in place, so the lookup follows the
                // current period's list.
                hour = hours.get(position);
            }
        });

        minuteWheelview = (WheelView) findViewById(R.id.minute_wheelview);
        minuteWheelview.setWheelAdapter(new MyWheelAdapter(context));
        minuteWheelview.setWheelSize(3);
        minuteWheelview.setSkin(WheelView.Skin.Holo);
        minuteWheelview.setWheelData(createMinutes());
        minuteWheelview.setSelection(0);
        minuteWheelview.setStyle(style);
        minuteWheelview.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener() {
            @Override
            public void onItemSelected(int position, Object o) {
                // position indexes minutes, so position 5 gives "05".
                minute = minutes.get(position);
            }
        });

        cancelBtn = (Button) findViewById(R.id.cancel_button);
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TimePickerDialog.this.dismiss();
            }
        });

        confirmBtn = (Button) findViewById(R.id.confirm_button);
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onConfirmListener != null){
                    TimePickerDialog.this.dismiss();
                    // Turns afternoon "12" into "0", so 下午 with 12 is reported as hour "0"; this
                    // overwrites the hour field itself.
                    if("下午".equals(period) && "12".equals(hour)){
                        hour = "0";
                    }
                    onConfirmListener.onConfirm(period, hour, minute);
                }
            }
        });
    }

    private ArrayList<String> createPeriods() {
        periods.add("上午");
        periods.add("下午");
        return periods;
    }

    private ArrayList<String> createHours(String p) {
        // The same list object is refilled each time; without the clear, switching period would
        // append a second set of hours.
        hours.clear();
        if("上午".equals(p)){
            // Morning hours are "0" through "11", so a position equals its hour.
            for (int i = 0; i <= 11; i++) {
                hours.add(i + "");
            }
        }else {
            // Afternoon starts with "12", so index 0 is 12 and index k is k for 1 to 11.
            hours.add("12");
            for (int i = 1; i <= 11; i++) {
                hours.add(i + "");
            }
        }
        return hours;
    }

    private ArrayList<String> createMinutes() {
        for (int i = 0; i < 60; i++) {
            // Pads single digits, so minute 5 becomes "05" and every entry is two characters.
            if(i < 10){
                minutes.add("0"+ i);
            }else{
                minutes.add(i + "");
            }
        }
        return minutes;
    }

    /**
     * Receives the period label, an hour from "0" to "11" and a two-digit minute.
     */
    public interface OnConfirmListener{
        void onConfirm(String period, String hour, String minute);
    }

    public void setOnConfirmListener(OnConfirmListener onConfirmListener){
        this.onConfirmListener = onConfirmListener;
    }

}
