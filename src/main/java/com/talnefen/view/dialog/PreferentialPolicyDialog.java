/*
 * Bottom-anchored dialog with two wheels that choose a discount type and a day count from 0 to
 * 100, handing both to a listener as strings. initWheel fills each wheel from a list field and
 * registers a selection listener that copies the entry at the selected position into type or day.
 * Confirm dismisses the dialog and then calls the listener, but only when one is set; cancel just
 * dismisses. The defaults of type and day equal the entries at index 1, which both wheels
 * preselect.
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
 * 优惠政策
 */
public class PreferentialPolicyDialog extends Dialog {

    private Context context;
    /**
     * Filled by createTypes and createDays and passed to the wheels. The selection listeners look
     * values up by position in these same lists.
     */
    private ArrayList<String> types = new ArrayList<>();
    private ArrayList<String> days = new ArrayList<>();
    private WheelView typeWheelview;
    private WheelView dayWheelview;
    private Button cancelBtn;
    private Button confirmBtn;
    /**
     * Reported on confirm unless a selection callback has replaced them; both equal the index 1
     * entries that initWheel selects first.
     */
    private String type = "提前预订";
    private String day = "1";
    private OnConfirmListener onConfirmListener;

    public PreferentialPolicyDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_preferential_policy_picker);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        Window dialogWindow = getWindow();
        dialogWindow.setWindowAnimations(R.style.PopDialog);
        dialogWindow.setGravity(Gravity.BOTTOM);

        initWheel();

    }

    private void initWheel() {
        // One style object is shared by both wheels, so changing it changes both.
        WheelView.WheelViewStyle style = new WheelView.WheelViewStyle();
        style.textColor = Color.GRAY;
        style.selectedTextColor = Color.BLACK;

        typeWheelview = (WheelView) findViewById(R.id.type_wheelview);
        typeWheelview.setWheelAdapter(new MyWheelAdapter(context));
        typeWheelview.setWheelSize(3);
        typeWheelview.setSkin(WheelView.Skin.Holo);
        typeWheelview.setWheelData(createTypes());
        // Index 1 is "提前预订", the second entry from createTypes.
        typeWheelview.setSelection(1);
        typeWheelview.setStyle(style);
        typeWheelview.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener() {
            @Override
            public void onItemSelected(int position, Object o) {
                // position indexes types, the same list given to setWheelData, so the two cannot
                // drift apart.
                type = types.get(position);
            }
        });

        dayWheelview = (WheelView) findViewById(R.id.day_wheelview);
        dayWheelview.setWheelAdapter(new MyWheelAdapter(context));
        dayWheelview.setWheelSize(3);
        dayWheelview.setSkin(WheelView.Skin.Holo);
        dayWheelview.setWheelData(createDays());
        // Index 1 of days is "1", matching the default day.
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
                PreferentialPolicyDialog.this.dismiss();
            }
        });

        confirmBtn = (Button) findViewById(R.id.confirm_button);
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener the confirm button does nothing and the dialog stays open;
                // with one, the dialog is dismissed before the callback runs.
                if(onConfirmListener != null){
                    PreferentialPolicyDialog.this.dismiss();
                    onConfirmListener.onConfirm(type, day);
                }
            }
        });
    }

    /**
     * Appends to the types field and returns that same list, so the wheel and the selection
     * listener share one instance; calling it twice would duplicate the entries.
     */
    private ArrayList<String> createTypes() {
        types.add("连续入住");
        types.add("提前预订");
        return types;
    }

    private ArrayList<String> createDays() {
        // Builds 101 entries "0" through "100", so a position equals its day number: position 7
        // gives "7".
        for (int i = 0; i < 101; i++) {
            days.add(i + "");
        }
        return days;
    }

    /**
     * Receives the chosen type label and day count, both as the strings shown on the wheels.
     */
    public interface OnConfirmListener{
        void onConfirm(String type, String day);
    }

    public void setOnConfirmListener(OnConfirmListener onConfirmListener){
        this.onConfirmListener = onConfirmListener;
    }

}
