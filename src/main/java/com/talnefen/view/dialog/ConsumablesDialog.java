/*
 * Shows a single-wheel picker of consumables at the bottom of the screen, filled from a network
 * call. initWheel first fills the wheel with a three-row placeholder. getConsumablesList then
 * requests the list, and on a successful response it stores the Consumables objects in goodsData
 * and their names in goods before resetting the wheel data. A wheel position indexes both lists,
 * and the chosen item is handed to the listener on confirm.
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

import com.talnefen.http.bussiness.API;
import com.talnefen.http.helper.HttpSubscriber;
import com.talnefen.http.response.BaseResponse;
import com.talnefen.model.Consumables;
import com.talnefen.one.android.R;
import com.talnefen.view.wheelview.MyWheelAdapter;
import com.talnefen.view.wheelview.WheelView;

import java.util.ArrayList;
import java.util.List;

public class ConsumablesDialog extends Dialog {

    private WheelView goodWheelview;
    private Button cancelBtn;
    private Button confirmBtn;
    private OnConfirmListener onConfirmListener;

    /**
     * Stays null until the wheel reports a position inside goodsData, so confirming before the
     * data has loaded reports nothing.
     */
    private Consumables consumables;
    private ArrayList<String> goods;
    private List<Consumables> goodsData;

    private Context context;

    public ConsumablesDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        goods = new ArrayList<>();
        goodsData = new ArrayList<>();
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_goods_picker);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        Window dialogWindow = getWindow();
        dialogWindow.setWindowAnimations(R.style.PopDialog);
        dialogWindow.setGravity(Gravity.BOTTOM);
        initWheel();
        getConsumablesList();
    }

    private void initWheel() {
        WheelView.WheelViewStyle style = new WheelView.WheelViewStyle();
        style.textColor = Color.GRAY;
        style.selectedTextColor = Color.BLACK;

        // Placeholder rows fill the three visible slots with the marker in the middle, matching
        // setSelection(1) below, while the request is pending.
        goods.add("");
        goods.add("...");
        goods.add("");

        goodWheelview = (WheelView) findViewById(R.id.good_wheelview);
        goodWheelview.setWheelAdapter(new MyWheelAdapter(context));
        goodWheelview.setWheelSize(3);
        goodWheelview.setSkin(WheelView.Skin.Holo);
        goodWheelview.setWheelData(goods);
        goodWheelview.setSelection(1);
        goodWheelview.setStyle(style);
        goodWheelview.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener() {
            @Override
            public void onItemSelected(int position, Object o) {
                // Positions beyond goodsData, such as those of the placeholder while goodsData is
                // still empty, leave consumables unchanged.
                if (goodsData.size() > position) {
                    consumables = goodsData.get(position);
                }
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
                // Without a listener, confirm does nothing. With one, the dialog closes, and the
                // listener is called only when an item has been selected.
                if (onConfirmListener != null) {
                    dismiss();
                    if (consumables != null) {
                        onConfirmListener.onConfirm(consumables);
                    }
                }
            }
        });
    }

    public void getConsumablesList() {
        API.getConsumablesList(new HttpSubscriber<BaseResponse<List<Consumables>>>() {
            @Override
            public void onSuccessed(BaseResponse<List<Consumables>> response) {
                // Only a response whose return code equals "0000" updates the wheel; any other
                // code leaves the placeholder in place. goodsData is appended to while goods is
                // cleared, so their positions line up only when goodsData was empty before, as on
                // the first call from onCreate.
                if ("0000".equals(response.getReturn_code())) {
                    goodsData.addAll(response.getData());
                    goods.clear();
                    for (Consumables data : response.getData()) {
                        goods.add(data.getName());
                    }
                    goodWheelview.setWheelData(goods);
                }
            }

            @Override
            public void onFailed(Throwable e) {
            }
        });
    }

    public void setOnConfirmListener(OnConfirmListener onConfirmListener) {
        this.onConfirmListener = onConfirmListener;
    }

    public interface OnConfirmListener {
        void onConfirm(Consumables consumables);
    }
}
