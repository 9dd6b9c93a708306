/*
 * Bottom-anchored dialog with one wheel of star ratings from five down to one, reporting the
 * chosen label to a listener. initWheel fills the wheel from stars and a selection listener copies
 * the entry at the selected position into star. Confirm dismisses and calls the listener only when
 * one is set; cancel just dismisses. The default "4星" equals the entry at index 1, which the wheel
 * preselects.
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
 * 星级
 */
public class StarPickerDialog extends Dialog {

    private Context context;
    private ArrayList<String> stars = new ArrayList<>();
    private WheelView starWheelview;
    private Button cancelBtn;
    private Button confirmBtn;
    /**
     * Reported unless a selection callback replaces it; equals stars.get(1), the entry preselected
     * in initWheel.
     */
    private String star = "4星";
    private OnConfirmListener onConfirmListener;

    public StarPickerDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_star_picker);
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

        starWheelview = (WheelView) findViewById(R.id.star_wheelview);
        starWheelview.setWheelAdapter(new MyWheelAdapter(context));
        starWheelview.setWheelSize(3);
        starWheelview.setSkin(WheelView.Skin.Holo);
        starWheelview.setWheelData(createStars());
        // Index 1 is "4星" because the list runs in descending order.
        starWheelview.setSelection(1);
        starWheelview.setStyle(style);
        starWheelview.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener() {
            @Override
            public void onItemSelected(int position, Object o) {
                // position indexes stars, the same list given to the wheel, so position 0 gives
                // "5星".
                star = stars.get(position);
            }
        });

        cancelBtn = (Button) findViewById(R.id.cancel_button);
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StarPickerDialog.this.dismiss();
            }
        });

        confirmBtn = (Button) findViewById(R.id.confirm_button);
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener the confirm button does nothing and the dialog stays open.
                if(onConfirmListener != null){
                    StarPickerDialog.this.dismiss();
                    // The full label, suffix included, is passed on; no number is parsed out.
                    onConfirmListener.onConfirm(star);
                }
            }
        });
    }

    private ArrayList<String> createStars() {
        // Counts down so the list runs "5星" to "1星"; position p holds 5 minus p stars, so position
        // 4 gives "1星".
        for (int i = 5; i > 0; i--) {
            stars.add(i + "星");
        }
        return stars;
    }

    public interface OnConfirmListener{
        void onConfirm(String star);
    }

    public void setOnConfirmListener(OnConfirmListener onConfirmListener){
        this.onConfirmListener = onConfirmListener;
    }

}
