/*
 * Full-width picker pinned to the bottom that fetches consumables from the cleaning service API,
 * lists their names on a three-row wheel and reports the selected Consumables to an
 * OnConfirmListener. onCreate sets up the wheel with placeholder rows, then calls
 * getConsumablesList. onNext replaces the labels in goods with the received names and appends the
 * objects to goodsData, so a wheel position indexes goodsData. The pick is kept in consumables,
 * and confirm dismisses the dialog and delivers it.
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

import com.ralrobex.model.Consumables;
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

public class ConsumablesDialog extends Dialog {
    private WheelView goodWheelview;
    private Button cancelBtn;
    private Button confirmBtn;
    /**
     * Kept for the wheel adapter and the error toast.
     */
    private Context context;
    private ArrayList<String> goods = new ArrayList<String>();
    private List<Consumables> goodsData = new ArrayList<Consumables>();
    /**
     * Current pick; stays null until the wheel reports a position inside goodsData.
     */
    private Consumables consumables;
    private OnConfirmListener onConfirmListener;
    public ConsumablesDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so this call comes first.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_goods_picker);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);
        initWheel();
        getConsumablesList();
    }

    private void initWheel() {
        WheelView.WheelViewStyle style = new WheelView.WheelViewStyle();
        style.textColor = Color.GRAY;
        style.selectedTextColor = Color.BLACK;


        // The placeholder rows keep the three-row wheel full while loading, and setSelection(1)
        // centers the "..." row.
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
                // Positions past the loaded data leave consumables unchanged. While goodsData is
                // empty, that includes all three placeholder rows.
                if (goodsData.size() > position) {
                    consumables = goodsData.get(position);
                }
            }
        });
        cancelBtn = (Button) findViewById(R.id.cancel_button);
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ConsumablesDialog.this.dismiss();
            }
        });
        confirmBtn = (Button) findViewById(R.id.confirm_button);
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm is ignored when no listener is set. Otherwise the dialog always closes,
                // and the callback fires only if something was picked.
                if (onConfirmListener != null) {
                    ConsumablesDialog.this.dismiss();
                    if (consumables != null) {
                        onConfirmListener.onConfirm(consumables);
                    }
                }
            }
        });
    }

    /**
     * Subscribes on io and observes on the main thread, since onNext touches the wheel. A failed
     * request is reported with a toast and the placeholders stay.
     */
    public void getConsumablesList() {
        Network.getCleaningServiceApi().getConsumablesList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse<List<Consumables>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(context, "获取消耗品失败", Toast.LENGTH_SHORT).show();

                    }

                    @Override
                    public void onNext(BaseResponse<List<Consumables>> listBaseResponse) {
                        goodsData.addAll(listBaseResponse.getData());
                        // Clearing goods before the loop drops the placeholders, so the names line
                        // up index for index with the response list.
                        goods.clear();
                        for (Consumables consumables : listBaseResponse.getData()) {
                            goods.add(consumables.getName());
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
         * Receives the non-null Consumables picked on the wheel.
         */
        void onConfirm(Consumables cunsumables);
    }
}
