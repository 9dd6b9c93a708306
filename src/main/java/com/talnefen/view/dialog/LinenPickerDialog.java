/*
 * Bottom-sheet picker with one wheel that lists linen items fetched from the server and hands the
 * picked Linen to a listener. onCreate first shows a three-row placeholder and then starts
 * getLinenList. When a successful response arrives, the names replace the placeholder and the
 * Linen objects are kept in goodsData at the same indexes. The wheel's selection listener maps a
 * position back to goodsData, and confirm passes that Linen on.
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

import com.talnefen.http.bussiness.API;
import com.talnefen.http.helper.HttpSubscriber;
import com.talnefen.http.response.BaseResponse;
import com.talnefen.model.Linen;
import com.talnefen.one.android.R;
import com.talnefen.view.wheelview.MyWheelAdapter;
import com.talnefen.view.wheelview.WheelView;

import java.util.ArrayList;
import java.util.List;

public class LinenPickerDialog extends Dialog {

    private Context context;

    private Button cancelBtn;
    private Button confirmBtn;

    private WheelView goodWheelview;

    /**
     * goods holds the labels shown on the wheel and goodsData holds the matching Linen objects;
     * once data has loaded, index i in one corresponds to index i in the other.
     */
    private ArrayList<String> goods = new ArrayList<>();
    private List<Linen>   goodsData = new ArrayList<>();

    /**
     * Set only by the wheel's selection listener; it stays null until a row backed by loaded data
     * is selected.
     */
    private Linen linen;

    private OnConfirmListener onConfirmListener;

    public LinenPickerDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_goods_picker);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        Window dialogWindow = getWindow();
        dialogWindow.setWindowAnimations(R.style.PopDialog);
        dialogWindow.setGravity(Gravity.BOTTOM);

        initWheel();
        getLinenList();
    }

    private void initWheel() {
        WheelView.WheelViewStyle style = new WheelView.WheelViewStyle();
        style.textColor = Color.GRAY;
        style.selectedTextColor = Color.BLACK;

        // Placeholder rows shown while the request runs; with setSelection(1), the middle "..."
        // row sits on the selection line.
        goods.add("");
        goods.add("...");
        goods.add("");

        goodWheelview = (WheelView) findViewById(R.id.good_wheelview);

        goodWheelview.setWheelAdapter(new MyWheelAdapter(context)); // 文本数据源
        goodWheelview.setWheelSize(3); // 显示数据个数

        WheelView.Skin skin = WheelView.Skin.Holo;
        goodWheelview.setSkin(skin);

        goodWheelview.setWheelData(goods);
        goodWheelview.setSelection(1);
        goodWheelview.setStyle(style);

        goodWheelview.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener() {
            @Override
            public void onItemSelected(int position, Object o) {
                // Before data arrives goodsData is empty, so selecting a placeholder row leaves
                // linen unchanged instead of reading past the list.
                if (goodsData.size() > position) {
                    linen = goodsData.get(position);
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
                // With a listener set, the dialog always closes, but the callback fires only when
                // a Linen has been selected; without a listener, confirm does nothing.
                if (onConfirmListener != null) {
                    dismiss();
                    if (linen != null) {
                        onConfirmListener.onConfirm(linen);
                    }
                }
            }
        });
    }

    public void getLinenList() {
        API.getLinenList(new HttpSubscriber<BaseResponse<List<Linen>>>() {
            @Override
            public void onSuccessed(BaseResponse<List<Linen>> response) {
                // Only a return code of "0000" is treated as data. Any other code, and any failure
                // reaching onFailed, leaves the placeholder rows in place. The loop variable below
                // shadows the linen field, so the current selection is not touched here.
                if ("0000".equals(response.getReturn_code())) {
                    goodsData.addAll(response.getData());
                    goods.clear();
                    for (Linen linen : response.getData()) {
                        goods.add(linen.getName());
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
        void onConfirm(Linen linen);
    }

}
