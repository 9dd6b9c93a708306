/*
 * Loads linen items from the cleaning service API into a three-row wheel in a full-width dialog
 * pinned to the bottom, and returns the picked Linen through an OnConfirmListener. onCreate
 * prepares the wheel with placeholders, then calls getLinenList. On success, onNext puts one name
 * per item into goods and appends the items to goodsData, keeping wheel position and data index in
 * step. The wheel listener stores the pick in linen, which confirm passes on after dismissing the
 * dialog.
 */
package com.ralrobex.view;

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
import android.widget.Toast;

import com.ralrobex.model.Linen;
import com.ralrobex.network.response.BaseResponse;
import com.ralrobex.view.wheelview.MyWheelAdapter;
import com.ralrobex.view.wheelview.WheelView;
import com.talnefen.one.android.R;
import com.talnefen.one.android.network.Network;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LinenPickerDialog extends Dialog {
    private WheelView goodWheelview;
    private Button cancelBtn;
    private Button confirmBtn;
    private Context context;
    /**
     * Labels shown by the wheel; the same list instance is handed to setWheelData both before and
     * after loading.
     */
    private ArrayList<String> goods = new ArrayList<String>();
    private List<Linen> goodsData = new ArrayList<Linen>();
    /**
     * Null until the wheel selects a position that exists in goodsData.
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
        // Must come before setContentView, because Android rejects a window feature request once
        // content is set.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_goods_picker);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);
        initWheel();
        getLinenList();
    }

    private void initWheel() {
        WheelView.WheelViewStyle style = new WheelView.WheelViewStyle();
        style.textColor = Color.GRAY;
        style.selectedTextColor = Color.BLACK;


        // Empty, "...", empty: the loading hint sits in the middle of the three visible rows and
        // is selected by setSelection(1).
        goods.add("");
        goods.add("...");
        goods.add("");

        goodWheelview = (WheelView)findViewById(R.id.good_wheelview);
        goodWheelview.setWheelAdapter(new MyWheelAdapter(context));
        goodWheelview.setWheelSize(3);
        goodWheelview.setSkin(WheelView.Skin.Holo);
        goodWheelview.setWheelData(goods);
        goodWheelview.setSelection(1);

        goodWheelview.setStyle(style);
        goodWheelview.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener() {
            @Override
            public void onItemSelected(int position, Object o) {
                // The size check keeps placeholder positions 0 to 2 from indexing the empty
                // goodsData before the list loads.
                if (goodsData.size() > position) {
                    linen = goodsData.get(position);
                }
            }
        });
        cancelBtn = (Button) findViewById(R.id.cancel_button);
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LinenPickerDialog.this.dismiss();
            }
        });
        confirmBtn = (Button) findViewById(R.id.confirm_button);
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener the button does nothing. With one, the dialog closes, and
                // onConfirm runs only when linen is set.
                if (onConfirmListener != null) {
                    LinenPickerDialog.this.dismiss();
                    if (linen != null) {
                        onConfirmListener.onConfirm(linen);
                    }
                }
            }
        });
    }

    /**
     * The request runs on io and results arrive on the main thread for the wheel update. Errors
     * are reported with a toast, and the placeholders remain.
     */
    public void getLinenList() {
        Network.getCleaningServiceApi().getLinenList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse<List<Linen>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(context, "获取布草失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(BaseResponse<List<Linen>> listBaseResponse) {
                        goodsData.addAll(listBaseResponse.getData());
                        // The placeholders are removed before the loop, so goods holds exactly one
                        // name per response item, in the same order.
                        goods.clear();
                        for (Linen linen : listBaseResponse.getData()) {
                            goods.add(linen.getName());
                        }
                        goodWheelview.setWheelData(goods);
                    }
                });
    }

    public void setOnConfirmListener(OnConfirmListener onConfirmListener) {
        this.onConfirmListener = onConfirmListener;
    }

    public interface OnConfirmListener {
        /**
         * Called with the selected Linen, never null.
         */
        void onConfirm(Linen linen);
    }
}
