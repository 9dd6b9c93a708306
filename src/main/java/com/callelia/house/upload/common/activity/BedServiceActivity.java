/*
 * Collects an extra-bed entry (bed type and size, count and price) and returns it to the caller as
 * a serialized BedService under "bed" with result code 1000. Type and size are set only by a
 * BedDialog confirm callback, while count and price are typed in. Saving first runs checkData,
 * which must accept every field before the result is built and the screen finishes.
 */
package com.callelia.house.upload.common.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talnefen.base.activity.BaseActivity;
import com.talnefen.model.BedService;
import com.talnefen.one.android.R;
import com.talnefen.utils.ActivityManager;
import com.talnefen.utils.Utils;
import com.talnefen.view.dialog.BedDialog;
import com.githang.statusbar.StatusBarCompat;

public class BedServiceActivity extends BaseActivity {

    @BindView(R.id.bed_info)
    TextView bedInfo;
    @BindView(R.id.bed_count)
    EditText bedCount;
    @BindView(R.id.bed_price)
    EditText bedPrice;

    /**
     * Both stay null until the bed dialog is confirmed, and checkData blocks saving until then.
     */
    private String bedType;
    private String bedSize;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bed_service);
        StatusBarCompat.setStatusBarColor(this, 0xFFFFFFFF, true);
        ButterKnife.bind(this);
        context = this;
        ActivityManager.addActivity((BedServiceActivity) context);
        initTitleBar();
        setTitle("加床信息");
        setRightText("保存");

    }

    @OnClick({R.id.right_text, R.id.select_bed_layout})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.right_text:
                if (checkData()) {
                    Intent intent = getIntent();
                    Bundle bundle = new Bundle();
                    // The price is passed through Double and back to text, so "50" is sent as
                    // "50.0" and "12.50" as "12.5". The count is sent exactly as typed.
                    bundle.putSerializable("bed", new BedService(bedType, bedSize, bedCount.getText().toString(), "" + Double.parseDouble(bedPrice.getText().toString())));
                    intent.putExtras(bundle);
                    setResult(1000, intent);
                    finish(0);
                }
                break;
            case R.id.select_bed_layout:
                BedDialog bedDialog = new BedDialog(this, R.style.Customdialog);
                bedDialog.show();
                // A new dialog is created on every tap; confirming replaces both fields and shows
                // them in the deep gray colour.
                bedDialog.setOnConfirmListener(new BedDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm(String type, String size) {
                        bedInfo.setText(type + "    " + size);
                        bedInfo.setTextColor(ContextCompat.getColor(context, R.color.colorGrayDeep));
                        bedType = type;
                        bedSize = size;
                    }
                });
                break;
        }
    }

    /**
     * Stops at the first failing check and shows a toast for it. The order is: type and size
     * chosen, count non-empty, count above zero, price non-empty, and price accepted by
     * Utils.isInteger or Utils.isDouble. Because count is checked first, an empty price is only
     * reported once the count is valid.
     */
    public boolean checkData() {
        if (Utils.isNull(bedType) || Utils.isNull(bedSize)) {
            showToast("请选择床型及尺寸");
            return false;
        } else if (Utils.isNull(bedCount.getText().toString())) {
            showToast("请填写床数量");
            return false;
        } else if (Integer.parseInt(bedCount.getText().toString()) <= 0) {
            showToast("填写的床数量应大于0");
            return false;
        } else if (Utils.isNull(bedPrice.getText().toString())) {
            showToast("请填写加床价格");
            return false;
        } else if (!Utils.isInteger(bedPrice.getText().toString()) && !Utils.isDouble(bedPrice.getText().toString())) {
            showToast("请填写正确的加床价格");
            return false;
        }
        return true;
    }
}
