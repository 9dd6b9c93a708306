/*
 * Shows a two-wheel picker for bed type and bed size at the bottom of the screen and reports both
 * strings to a listener on confirm. Each wheel is filled from a fixed array copied into a list.
 * Its selection listener reads that list by position into the type or size field. Both fields
 * start at the entries at index 1, which match the setSelection(1) calls, so confirming without
 * scrolling returns those two.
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
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

import com.talnefen.one.android.R;
import com.talnefen.view.wheelview.MyWheelAdapter;
import com.talnefen.view.wheelview.WheelView;

import java.util.ArrayList;

public class BedDialog extends Dialog {
    private WheelView typeWheelview;
    private WheelView sizeWheelview;
    private Button cancelBtn;
    private Button confirmBtn;
    private ArrayList<String> types = new ArrayList<>();
    private ArrayList<String> sizes = new ArrayList<>();
    /**
     * The order of these arrays defines the wheel positions. The starting values of type and size
     * are the entries at index 1.
     */
    private String[] typeArray = new String[]{"标准床", "沙发床", "床垫", "单人床", "双人床", "双层床", "圆床", "榻榻米"};
    private String[] sizeArray = new String[]{"0.9m", "1m", "1.1m", "1.2m", "1.3m", "1.4m", "1.5m", "1.6m", "1.7m", "1.8m", "1.9m", "2m", "2.2m"};
    private String type = "沙发床";
    private String size = "1m";

    private OnConfirmListener onConfirmListener;
    private Context context;

    public BedDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The no-title feature has to be requested before setContentView, or the platform throws.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_bed_picker);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        Window dialogWindow = getWindow();
        dialogWindow.setWindowAnimations(R.style.PopDialog);
        dialogWindow.setGravity(Gravity.BOTTOM);

        initWheel();
    }

    private void initWheel() {
        WheelView.WheelViewStyle style = new WheelView.WheelViewStyle();
        style.textColor = Color.GRAY;
        style.selectedTextColor = Color.BLACK;

        typeWheelview = (WheelView)findViewById(R.id.type_wheelview);
        typeWheelview.setWheelAdapter(new MyWheelAdapter(context));
        typeWheelview.setWheelSize(3);
        typeWheelview.setSkin(WheelView.Skin.Holo);
        typeWheelview.setWheelData(createTypes());
        // Index 1 makes the highlighted row match the starting type value.
        typeWheelview.setSelection(1);
        typeWheelview.setStyle(style);
        typeWheelview.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener() {
            @Override
            public void onItemSelected(int position, Object o) {
                // The two wheels are independent: changing the type leaves size alone, unlike the
                // chained wheels of the area picker.
                type = types.get(position);
            }
        });

        sizeWheelview = (WheelView) findViewById(R.id.size_wheelview);
        sizeWheelview.setWheelAdapter(new MyWheelAdapter(context));
        sizeWheelview.setWheelSize(3);
        sizeWheelview.setSkin(WheelView.Skin.Holo);
        sizeWheelview.setWheelData(createSizes());
        // Index 1 makes the highlighted row match the starting size value.
        sizeWheelview.setSelection(1);
        sizeWheelview.setStyle(style);
        sizeWheelview.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener() {
            @Override
            public void onItemSelected(int position, Object o) {
                size = sizes.get(position);
            }
        });

        cancelBtn = (Button)findViewById(R.id.cancel_button);
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        confirmBtn = (Button)findViewById(R.id.confirm_button);
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm neither dismisses nor reports while no listener is registered.
                if (onConfirmListener != null) {
                    dismiss();
                    onConfirmListener.onConfirm(type, size);
                }
            }
        });
    }

    private ArrayList<String> createTypes() {
        // This appends without clearing, so calling it again would show every type twice.
        for(String type : typeArray) {
            types.add(type);
        }
        return types;
    }

    private ArrayList<String> createSizes() {
        // As with createTypes, a repeated call would duplicate the sizes.
        for(String size : sizeArray) {
            sizes.add(size);
        }
        return sizes;
    }

    public void setOnConfirmListener(OnConfirmListener onConfirmListener) {
        this.onConfirmListener = onConfirmListener;
    }

    public interface OnConfirmListener {
        /**
         * The listener gets the labels exactly as they appear in typeArray and sizeArray, for
         * example the size "1m" and not a number.
         */
        void onConfirm(String type, String size);
    }
}
