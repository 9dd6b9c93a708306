/*
 * Collects a bed type, size and count for one bed entry and hands them back to the calling screen.
 * Type and size come only from a BedDialog confirm callback, which stores them in fields and shows
 * them in the label. The count comes from the edit field. Saving runs checkData first, so the
 * result is set only when both dialog values are present and the count parses to an integer above
 * zero.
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
import com.talnefen.model.Bed;
import com.talnefen.one.android.R;
import com.talnefen.utils.ActivityManager;
import com.talnefen.utils.Utils;
import com.talnefen.view.dialog.BedDialog;
import com.githang.statusbar.StatusBarCompat;

public class BedInfoActivity extends BaseActivity {

    @BindView(R.id.bed_count)
    EditText bedCount;
    @BindView(R.id.bed_info)
    TextView bedInfo;

    /**
     * Stays null until the bed dialog is confirmed, and checkData refuses to save while either
     * this or bedSize is unset.
     */
    private String bedType;
    private String bedSize;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bed_info);
        StatusBarCompat.setStatusBarColor(this, 0xFFFFFFFF, true);
        ButterKnife.bind(this);
        context = this;
        ActivityManager.addActivity((BedInfoActivity) context);
        initTitleBar();
        setTitle("床信息");
        setRightText("保存");

    }

    @OnClick({R.id.right_text, R.id.select_bed_layout})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.right_text:
                if (checkData()) {
                    // The launching intent is reused, so the result keeps the extras it arrived
                    // with and adds the Bed under the "bed" key.
                    Intent intent = getIntent();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("bed", new Bed(bedType, bedSize, bedCount.getText().toString()));
                    intent.putExtras(bundle);
                    setResult(1000, intent);
                    finish(0);
                }
                break;
            case R.id.select_bed_layout:
                BedDialog bedDialog = new BedDialog(this, R.style.Customdialog);
                bedDialog.show();
                // Each tap builds a fresh dialog, and confirming overwrites both fields, so the
                // last confirmation wins.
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
     * Checks run in order and stop at the first failure with a toast: both dialog values, then a
     * non-empty count, then a count above zero. For example, "0" passes the empty check and fails
     * the last one.
     */
    public boolean checkData() {
        if (Utils.isNull(bedType) || Utils.isNull(bedSize)) {
            showToast("请选择床型及尺寸");
            return false;
        } else if (Utils.isNull(bedCount.getText().toString())) {
            showToast("请输入床数量");
            return false;
        } else if (Integer.parseInt(bedCount.getText().toString()) <= 0) {
            showToast("输入的床数量应大于0");
            return false;
        }
        return true;
    }
}
