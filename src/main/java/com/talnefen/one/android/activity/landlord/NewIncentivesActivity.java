package com.talnefen.one.android.activity.landlord;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnefen.one.android.R;
import com.talnefen.one.android.activity.BaseRXAndroidActivity;
import com.talnefen.one.android.constants.PricePolicyModelSaleRateConstants;
import com.talnefen.one.android.model.CodeNameModel;
import com.talnefen.one.android.model.landlord.PreferentialZcModel;
import com.talnefen.one.android.util.CheckUtils;
import com.talnefen.one.android.util.MathUtils;
import com.talnefen.one.android.view.pickerview.OptionsPickerView;

import java.util.ArrayList;

public class NewIncentivesActivity extends BaseRXAndroidActivity implements View.OnClickListener {
    private CheckBox cbTqyv;
    private CheckBox cbLxrz;
    private CheckBox cbFjdz;
    private CheckBox cbZslw;
    private TextView tvFjdz;
    private EditText etTs;
    private EditText etZslw;
    private LinearLayout llFjdz;
    private LinearLayout llZsLw;
    private OptionsPickerView pvOptions;
    private ArrayList<CodeNameModel> options1Items = new ArrayList<>();
    private CodeNameModel selectFjdz;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_incentives);
        setTitleView();
        setTitle("添加优惠政策");
        initBack();
        cbTqyv = (CheckBox) findViewById(R.id.cb_tqyv);
        cbLxrz = (CheckBox) findViewById(R.id.cb_lxrz);
        etTs = (EditText) findViewById(R.id.et_ts);
        setEditListener(etTs);
        cbFjdz = (CheckBox) findViewById(R.id.cb_fjdz);
        cbZslw = (CheckBox) findViewById(R.id.cb_zslw);
        tvFjdz = (TextView) findViewById(R.id.tv_fjdz);
        etZslw = (EditText) findViewById(R.id.et_zslw);
        setEditListener(etZslw);
        llFjdz = (LinearLayout) findViewById(R.id.ll_fjdz);
        llZsLw = (LinearLayout) findViewById(R.id.ll_zslw);
        findViewById(R.id.tv_submit).setOnClickListener(this);
        options1Items = PricePolicyModelSaleRateConstants.getOptions1Items();
        pvOptions = new OptionsPickerView(this);
        pvOptions.setPicker(options1Items);
        pvOptions.setTitle("");
        pvOptions.setSelectOptions(9);
        pvOptions.setCyclic(false);
        pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                tvFjdz.setText(options1Items.get(options1).getPickerViewText());
                selectFjdz = options1Items.get(options1);
            }
        });
        llFjdz.setOnClickListener(this);

        cbTqyv.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    cbLxrz.setChecked(false);
                } else {
                    cbLxrz.setChecked(true);
                }
            }
        });

        cbLxrz.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    cbTqyv.setChecked(false);
                } else {
                    cbTqyv.setChecked(true);
                }
            }
        });

        cbFjdz.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    llFjdz.setVisibility(View.VISIBLE);
                } else {
                    llFjdz.setVisibility(View.GONE);
                }
            }
        });

        cbZslw.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    llZsLw.setVisibility(View.VISIBLE);
                } else {
                    llZsLw.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onClick(View v) {
        if (!isClick) {
            isClick = true;
            switch (v.getId()) {
                case R.id.tv_submit:
                    unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                    if (CheckUtils.checkEditText(this, etTs, "连续预订天数必填")) {
                        if (cbFjdz.isChecked() && !CheckUtils.checkTextView(this, tvFjdz, "请选择房间折扣")) {
                            return;
                        }
                        if (cbZslw.isChecked() && !CheckUtils.checkEditText(this, etZslw, "赠送礼物不能为空")) {
                            return;
                        }
                        if (!cbFjdz.isChecked() && !cbZslw.isChecked()) {
                            showErrorDialog("请选择一种优惠方式");
                            return;
                        }

                        PreferentialZcModel preferentialZcModel = new PreferentialZcModel();
                        preferentialZcModel.setNation("中国");
                        preferentialZcModel.setType(cbTqyv.isChecked() ? "02" : "01");
                        preferentialZcModel.setDayNum(MathUtils.integerValueOf(etTs.getText().toString()));
                        preferentialZcModel.setBenefitFlag(cbZslw.isChecked());
                        if (cbZslw.isChecked()) {
                            preferentialZcModel.setGift(etZslw.getText().toString());
                        }
                        preferentialZcModel.setRateFlag(cbFjdz.isChecked());
                        if (cbFjdz.isChecked()) {
                            preferentialZcModel.setRate(MathUtils.floatValueOf(selectFjdz.getCode()));
                        }
                        Intent intent = new Intent();
                        intent.putExtra("preferentialZcModel", preferentialZcModel);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                    break;
                case R.id.ll_fjdz:
                    pvOptions.show();
                    unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                    break;
            }
        }
    }
}
