/*
 * Shows a bottom-anchored dialog with a year wheel. It lists years from newest to oldest and
 * reports the chosen label through OnConfirmListener. The year field starts equal to the entry at
 * index 1, the initial wheel selection. Scrolling overwrites it by indexing the same list the
 * wheel displays. Confirm dismisses the dialog and then passes the label on.
 */
package com.talnefen.view.dialog;

import android.app.Dialog;
import android.content.Context;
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

public class YearPickerDialog extends Dialog{
    private Context context;
    private WheelView yearWheelview;
    private ArrayList<String> years = new ArrayList<>();
    private Button cancelBtn;
    private Button confirmBtn;
    /**
     * Matches years.get(1), because the list starts at its newest year and the wheel opens at
     * index 1, so confirming without scrolling returns the shown entry.
     */
    private String year = "2016年";
    private OnConfirmListener onConfirmListener;

    public YearPickerDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature must be requested before setContentView, or the window rejects it.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_year_picker);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        Window dialogWindow = getWindow();
        dialogWindow.setWindowAnimations(R.style.PopDialog);  //添加动画
        dialogWindow.setGravity(Gravity.BOTTOM);
        initWheel();
    }

    private void initWheel() {
        WheelView.WheelViewStyle style = new WheelView.WheelViewStyle();
        style.textColor = 0xFF888888;//其它项内容的颜色
        style.selectedTextColor = 0xFF000000;//选中项内容的颜色
        yearWheelview = (WheelView) findViewById(R.id.year_wheelview);
        yearWheelview.setWheelAdapter(new MyWheelAdapter(context));  //文本数据源
        yearWheelview.setWheelSize(3);  //显示的条目数
        yearWheelview.setSkin(WheelView.Skin.Holo);  //皮肤
        yearWheelview.setWheelData(createYears());  //数据集合
        yearWheelview.setSelection(1);  //初始化时显示的数据
        yearWheelview.setStyle(style);  //字色
        yearWheelview.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener() {
            @Override
            public void onItemSelected(int position, Object o) {
                // The position indexes years, the same list handed to setWheelData, so it lines up
                // with the displayed item.
                year = years.get(position);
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
                // With no listener set, confirm neither dismisses the dialog nor reports the year.
                if (onConfirmListener != null) {
                    dismiss();
                    onConfirmListener.onConfirm(year);
                }
            }
        });
    }

    /**
     * Appends to the years field instead of a new list, and returns that field, which the
     * selection listener also reads. The loop yields 149 labels in descending order.
     */
    private ArrayList<String> createYears() {
        for(int i = 2017; i >= 1869; i--) {
            years.add(i+"年");
        }
        return years;
    }

    public void setOnConfirmListener(OnConfirmListener onConfirmListener) {
        this.onConfirmListener = onConfirmListener;
    }

    public interface OnConfirmListener {
        void onConfirm(String year);
    }
}
