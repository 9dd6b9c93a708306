/*
 * Bottom-sheet picker with four wheels, each offering counts from 0 to 9, that reports the chosen
 * room, living, galley and toilet counts as strings. onCreate sizes the window to full width and
 * anchors it to the bottom with the PopDialog animation, then initWheel fills the four wheels.
 * Each wheel's selection listener copies the chosen string from its backing list into the matching
 * count field, and confirm passes those four fields to the listener. The fields start at "1",
 * matching the initial selection of index 1 on every wheel, so confirming without scrolling
 * reports 1, 1, 1, 1.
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

public class HouseTypeDialog extends Dialog {

    private Context context;

    private Button cancelBtn;
    private Button confirmBtn;
    private WheelView roomWheelview;
    private WheelView livingWheelview;
    private WheelView galleyWheelview;
    private WheelView toiletWheelview;

    /**
     * Backing lists for the wheels. The create methods append to them and hand the same list to
     * the wheel, so a listener's position indexes exactly what is displayed.
     */
    private ArrayList<String> roomCount = new ArrayList<>();
    private ArrayList<String> livingCount = new ArrayList<>();
    private ArrayList<String> galleyCount = new ArrayList<>();
    private ArrayList<String> toiletCount = new ArrayList<>();

    /**
     * Current picks, read by the confirm button; they start at "1" to agree with setSelection(1)
     * below.
     */
    private String room_count    = "1";
    private String living_count  = "1";
    private String galley_count  = "1";
    private String toilet_count  = "1";

    private OnConfirmListener onConfirmListener;

    public HouseTypeDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The feature request precedes setContentView as Android requires, and the window sizing
        // comes after, once the window has content.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_house_type_picker);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        Window dialogWindow = getWindow();
        dialogWindow.setWindowAnimations(R.style.PopDialog);
        dialogWindow.setGravity(Gravity.BOTTOM);

        initWheel();
    }

    private void initWheel() {
        // One style object and one skin are shared by all four wheels: unselected rows grey,
        // selected row black.
        WheelView.WheelViewStyle style = new WheelView.WheelViewStyle();
        style.textColor = Color.GRAY;
        style.selectedTextColor = Color.BLACK;

        roomWheelview = (WheelView) findViewById(R.id.room_wheelview);

        roomWheelview.setWheelAdapter(new MyWheelAdapter(context)); // 文本数据源
        roomWheelview.setWheelSize(3); // 显示数据个数

        WheelView.Skin skin = WheelView.Skin.Holo;
        roomWheelview.setSkin(skin);

        ArrayList<String> data = createRoom();
        roomWheelview.setWheelData(data);
        // Index 1 holds "1" because the list starts at "0"; this matches the default room_count.
        roomWheelview.setSelection(1);
        roomWheelview.setStyle(style);

        roomWheelview.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener() {
            @Override
            public void onItemSelected(int position, Object o) {
                // position indexes roomCount, which holds the ten strings "0" to "9"; picking the
                // fourth row stores "3".
                room_count  = roomCount.get(position);
            }
        });

        livingWheelview = (WheelView) findViewById(R.id.living_wheelview);

        livingWheelview.setWheelAdapter(new MyWheelAdapter(context)); // 文本数据源
        livingWheelview.setWheelSize(3); // 显示数据个数

        livingWheelview.setSkin(skin);

        ArrayList<String> data1 = createLiving();
        livingWheelview.setWheelData(data1);
        livingWheelview.setSelection(1);
        livingWheelview.setStyle(style);

        livingWheelview.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener() {
            @Override
            public void onItemSelected(int position, Object o) {
                living_count = livingCount.get(position);
            }
        });

        galleyWheelview = (WheelView) findViewById(R.id.galley_wheelview);

        galleyWheelview.setWheelAdapter(new MyWheelAdapter(context)); // 文本数据源
        galleyWheelview.setWheelSize(3); // 显示数据个数

        galleyWheelview.setSkin(skin);

        ArrayList<String> data2 = createGalley();
        galleyWheelview.setWheelData(data2);
        galleyWheelview.setSelection(1);
        galleyWheelview.setStyle(style);

        galleyWheelview.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener() {
            @Override
            public void onItemSelected(int position, Object o) {
                galley_count = galleyCount.get(position);
            }
        });

        toiletWheelview = (WheelView) findViewById(R.id.toilet_wheelview);

        toiletWheelview.setWheelAdapter(new MyWheelAdapter(context)); // 文本数据源
        toiletWheelview.setWheelSize(3); // 显示数据个数

        toiletWheelview.setSkin(skin);

        ArrayList<String> data3 = createToilet();
        toiletWheelview.setWheelData(data3);
        toiletWheelview.setSelection(1);
        toiletWheelview.setStyle(style);

        toiletWheelview.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener() {
            @Override
            public void onItemSelected(int position, Object o) {
                toilet_count = toiletCount.get(position);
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
                // Dismissal and callback happen only when a listener is set; without one, confirm
                // leaves the dialog open and does nothing.
                if (onConfirmListener != null) {
                    dismiss();
                    onConfirmListener.onConfirm(room_count, living_count, galley_count, toilet_count);
                }
            }
        });
    }


    /**
     * Appends the ten strings "0" through "9" to roomCount and returns that same list, so the
     * wheel and the listener share it; each call adds ten more entries. The other three create
     * methods do the same for their own lists.
     */
    private ArrayList<String> createRoom() {
        for (int i = 0; i < 10; i++) {
            roomCount.add(i+"");
        }
        return roomCount;
    }

    private ArrayList<String> createLiving() {
        for (int i = 0; i < 10; i++) {
            livingCount.add(i+"");
        }
        return livingCount;
    }

    private ArrayList<String> createGalley() {
        for (int i = 0; i < 10; i++) {
            galleyCount.add(i+"");
        }
        return galleyCount;
    }

    private ArrayList<String> createToilet() {
        for (int i = 0; i < 10; i++) {
            toiletCount.add(i+"");
        }
        return toiletCount;
    }

    public void setOnConfirmListener(OnConfirmListener onConfirmListener) {
        this.onConfirmListener = onConfirmListener;
    }

    public interface OnConfirmListener {
        void onConfirm(String room, String living, String galley, String toilet);
    }
}
