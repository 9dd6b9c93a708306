/*
 * Shows a single-wheel bank-name picker at the bottom of the screen and passes the chosen name to
 * a listener on confirm. The names come from a fixed array copied into the banks list. That list
 * backs both the wheel and the position lookup in the selection listener. The bank field starts at
 * the name at index 1 and changes with each wheel selection.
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

public class BankPickerDialog extends Dialog {
    private WheelView bankWheelview;
    private Button cancelBtn;
    private Button confirmBtn;
    /**
     * The array order fixes the wheel positions. Both the starting value of bank and
     * setSelection(1) assume that its current name stays at index 1.
     */
    private String[] bankArray = new String[]{"中国工商银行", "招商银行", "中国农业银行", "中国建设银行", "中国银行", "中国民生银行", "中国光大银行", "中信银行", "交通银行", "兴业银行", "上海浦东发展银行", "中国人民银行", "华夏银行", "深圳发展银行", "广东发展银行", "国家开发银行", "厦门国际银行", "中国进出口银行", "中国农业银行", "北京银行", "上海银行", "中国邮政储蓄银行", "花旗中国银行", "汇丰中国银行", "渣打中国银行", "香港汇丰银行", "渣打（香港）银行", "美国银行", "恒生银行", "华侨银行", "荷兰银行", "欧力士银行", "巴黎银行", "美国运通银行", "蒙特利尔银行", "满地可银行"};
    private ArrayList<String> banks = new ArrayList<>();
    private String bank = "招商银行";

    private OnConfirmListener onConfirmListener;
    private Context context;

    public BankPickerDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // As in the other bottom pickers, the no-title feature must be requested before the
        // content view is set.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_bank_picker);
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

        bankWheelview = (WheelView)findViewById(R.id.bank_wheelview);
        bankWheelview.setWheelAdapter(new MyWheelAdapter(context));
        bankWheelview.setWheelSize(3);
        bankWheelview.setSkin(WheelView.Skin.Holo);
        bankWheelview.setWheelData(createBanks());
        // Index 1 makes the visible selection match the starting bank value, so confirming without
        // scrolling returns the name the user sees.
        bankWheelview.setSelection(1);
        bankWheelview.setStyle(style);
        bankWheelview.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener() {
            @Override
            public void onItemSelected(int position, Object o) {
                // The position indexes banks, which mirrors bankArray one to one.
                bank = banks.get(position);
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
                // While no listener is set, confirm does nothing at all, not even dismiss.
                if (onConfirmListener != null) {
                    dismiss();
                    onConfirmListener.onConfirm(bank);
                }
            }
        });
    }

    private ArrayList<String> createBanks() {
        // This appends to banks without clearing it, so a second call would duplicate every name
        // on the wheel.
        for(int i = 0;i < bankArray.length;i++) {
            banks.add(bankArray[i]);
        }
        return banks;
    }

    public void setOnConfirmListener(OnConfirmListener onConfirmListener) {
        this.onConfirmListener = onConfirmListener;
    }

    public interface OnConfirmListener {
        void onConfirm(String bank);
    }
}
