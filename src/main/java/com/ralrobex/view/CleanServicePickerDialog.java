/*
 * Full-width picker pinned to the bottom of the screen that loads cleaning service types over the
 * network into a three-row wheel and passes the chosen type to an OnConfirmListener. onCreate
 * builds the wheel with placeholder rows, then starts the request. onNext replaces the labels in
 * types with the received names and appends the matching objects to typesData, so a wheel position
 * indexes typesData. The wheel listener records the pick in type, and confirm dismisses the dialog
 * and hands type over.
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

import com.ralrobex.model.CleaningServiceType;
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

public class CleanServicePickerDialog extends Dialog {
    private WheelView goodWheelview;
    private Button cancelBtn;
    private Button confirmBtn;
    private Context context;
    /**
     * Labels fed to the wheel: three placeholders until data arrives, then one name per service
     * type.
     */
    private ArrayList<String> types = new ArrayList<String>();
    private List<CleaningServiceType> typesData = new ArrayList<CleaningServiceType>();
    /**
     * Last picked service type; null until the wheel reports a position that exists in typesData.
     */
    private CleaningServiceType type;
    private OnConfirmListener onConfirmListener;
    
    public CleanServicePickerDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before setContentView, so this call
        // must come first.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_goods_picker);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);
        initWheel();
        getServiceList();
    }

    private void initWheel() {
        WheelView.WheelViewStyle style = new WheelView.WheelViewStyle();
        style.textColor = Color.GRAY;
        style.selectedTextColor = Color.BLACK;


        // Three rows fill a wheel of size 3, and "..." sits in the middle row, which
        // setSelection(1) selects as a loading hint.
        types.add("");
        types.add("...");
        types.add("");

        goodWheelview = (WheelView)findViewById(R.id.good_wheelview);
        goodWheelview.setWheelAdapter(new MyWheelAdapter(context));
        goodWheelview.setWheelSize(3);
        goodWheelview.setSkin(WheelView.Skin.Holo);
        goodWheelview.setWheelData(types);
        goodWheelview.setSelection(1);

        goodWheelview.setStyle(style);
        goodWheelview.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener() {
            @Override
            public void onItemSelected(int position, Object o) {
                // While only placeholders show, typesData is empty, so selections at positions 0
                // to 2 are ignored and type stays null.
                if (typesData.size() > position) {
                    type = typesData.get(position);
                }
            }
        });
        cancelBtn = (Button) findViewById(R.id.cancel_button);
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CleanServicePickerDialog.this.dismiss();
            }
        });
        confirmBtn = (Button) findViewById(R.id.confirm_button);
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, confirm does nothing and the dialog stays open. With a
                // listener but no pick, the dialog closes without a callback.
                if (onConfirmListener != null) {
                    CleanServicePickerDialog.this.dismiss();
                    if (type != null) {
                        onConfirmListener.onConfirm(type);
                    }
                }
            }
        });
    }

    /**
     * Fetches on the io scheduler and delivers on the main thread, because onNext updates the
     * wheel. Errors are reported with a toast, leaving the placeholders shown.
     */
    public void getServiceList() {
        Network.getCleaningServiceApi().getServiceList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse<List<CleaningServiceType>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(context, "获取服务类型失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(BaseResponse<List<CleaningServiceType>> listBaseResponse) {
                        typesData.addAll(listBaseResponse.getData());
                        // The placeholders are cleared before the names are added, so label i is
                        // the name of element i in the response list.
                        types.clear();
                        for (CleaningServiceType type : listBaseResponse.getData()) {
                            types.add(type.getName());
                        }
                        goodWheelview.setWheelData(types);
                    }
                });
    }

    public void setOnConfirmListener(OnConfirmListener onConfirmListener) {
        this.onConfirmListener = onConfirmListener;
    }

    public interface OnConfirmListener {
        void onConfirm(CleaningServiceType type);
    }
}
