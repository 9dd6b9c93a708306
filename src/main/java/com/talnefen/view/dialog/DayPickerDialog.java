/*
 * Shows a one-wheel picker of 1 to 60 days at the bottom of the screen and reports the chosen
 * count to a listener as a string without its unit suffix. Each row is a number followed by the 天
 * character. The selected row text is kept in day and trimmed on confirm.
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

public class DayPickerDialog extends Dialog {

    private WheelView dayWheelview;
    private Button cancelBtn;
    private Button confirmBtn;
    private OnConfirmListener onConfirmListener;

    private ArrayList<String> days;
    private String day;

    private Context context;

    public DayPickerDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        days = new ArrayList<>();
        // Matches the initial wheel selection of position 1 in initWheel, so confirming without
        // scrolling reports "2".
        day = "2天";
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_day_picker);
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

        dayWheelview = (WheelView) findViewById(R.id.day_wheelview);
        dayWheelview.setWheelAdapter(new MyWheelAdapter(context));
        dayWheelview.setWheelSize(3);
        dayWheelview.setSkin(WheelView.Skin.Holo);
        dayWheelview.setWheelData(createDays());
        dayWheelview.setSelection(1);
        dayWheelview.setStyle(style);
        dayWheelview.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener() {
            @Override
            public void onItemSelected(int position, Object o) {
                // day holds the full row text, including the suffix character.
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
                // Without a listener, confirm neither dismisses nor reports. Otherwise the last
                // character is dropped, e.g. "15天" becomes "15".
                if (onConfirmListener != null) {
                    dismiss();
                    // 去掉末尾的"天"
                    onConfirmListener.onConfirm(day.substring(0, day.length() - 1));
                }
            }
        });
    }

    /**
     * 初始化天的数据
     */
    private ArrayList<String> createDays() {
        // Appends 60 rows without clearing days first, so it is called once, from initWheel.
        for (int i = 1; i <= 60; i++) {
            days.add(i + "天");
        }
        return days;
    }

    public void setOnConfirmListener(OnConfirmListener onConfirmListener) {
        this.onConfirmListener = onConfirmListener;
    }

    public interface OnConfirmListener {

        void onConfirm(String day);
    }
}
