/*
 * Bottom-anchored dialog with one wheel of percentage rates, reporting the chosen rate to a
 * listener as a number string without the percent sign. initWheel fills the wheel from rates and a
 * selection listener copies the entry at the selected position into rate. Confirm dismisses and
 * calls the listener only when one is set; cancel just dismisses. The default "0%" equals the
 * entry at index 0, which the wheel preselects.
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
 * 费率
 */
public class RatePickerDialog extends Dialog {

    private Context context;
    private ArrayList<String> rates = new ArrayList<>();
    private WheelView rateWheelview;
    private Button cancelBtn;
    private Button confirmBtn;
    /**
     * Holds the label with its "%" sign; the sign is stripped only when the value is passed to the
     * listener.
     */
    private String rate = "0%";
    private OnConfirmListener onConfirmListener;

    public RatePickerDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_rate_picker);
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

        rateWheelview = (WheelView) findViewById(R.id.rate_wheelview);
        rateWheelview.setWheelAdapter(new MyWheelAdapter(context));
        rateWheelview.setWheelSize(3);
        rateWheelview.setSkin(WheelView.Skin.Holo);
        rateWheelview.setWheelData(createRates());
        rateWheelview.setSelection(0);
        rateWheelview.setStyle(style);
        rateWheelview.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener() {
            @Override
            public void onItemSelected(int position, Object o) {
                // position indexes rates, the same list given to the wheel, so position 7 gives
                // "35%".
                rate = rates.get(position);
            }
        });

        cancelBtn = (Button) findViewById(R.id.cancel_button);
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RatePickerDialog.this.dismiss();
            }
        });

        confirmBtn = (Button) findViewById(R.id.confirm_button);
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener the confirm button does nothing and the dialog stays open.
                if(onConfirmListener != null){
                    RatePickerDialog.this.dismiss();
                    // Drops the last character, the "%" added by createRates, so "35%" is reported
                    // as "35" and "100%" as "100".
                    onConfirmListener.onConfirm(rate.substring(0,rate.length()-1));
                }
            }
        });
    }

    private ArrayList<String> createRates() {
        // Steps by 5 from 0 to 100 inclusive, giving 21 entries; position p holds p times 5
        // percent.
        for (int i = 0; i <= 100; i+=5) {
            rates.add(i + "%");
        }
        return rates;
    }

    /**
     * Receives the rate as a plain number string such as "0", "5" or "100".
     */
    public interface OnConfirmListener{
        void onConfirm(String rate);
    }

    public void setOnConfirmListener(OnConfirmListener onConfirmListener){
        this.onConfirmListener = onConfirmListener;
    }

}
