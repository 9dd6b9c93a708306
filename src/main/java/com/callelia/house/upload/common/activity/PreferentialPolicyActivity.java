/*
 * Collects one discount rule: a country chosen on SelectCountryActivity, a condition type and day
 * count chosen in PreferentialPolicyDialog, and a discount typed by the user. The country arrives
 * through onActivityResult and the condition through the dialog's confirm callback. Both are
 * stored in fields that are read at save time. Saving runs checkData, packs the values into a
 * PreferentialPolicy under PREFERENTIAL_POLICY and returns it with result code 3000.
 */
package com.callelia.house.upload.common.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talnefen.base.activity.BaseActivity;
import com.talnefen.model.Country;
import com.talnefen.model.PreferentialPolicy;
import com.talnefen.one.android.R;
import com.talnefen.utils.ActivityManager;
import com.talnefen.utils.Utils;
import com.talnefen.view.dialog.PreferentialPolicyDialog;
import com.githang.statusbar.StatusBarCompat;

public class PreferentialPolicyActivity extends BaseActivity {

    @BindView(R.id.nation)
    TextView nation;
    @BindView(R.id.preferential_policy)
    TextView preferentialPolicy;
    @BindView(R.id.discount)
    EditText discount;

    /**
     * Set from the country screen's result; it stays null until then, which checkData rejects.
     */
    private Country country;
    /**
     * Type and day count from the dialog; both must be non-empty before saving.
     */
    private String preferentialPolicyType;
    private String preferentialPolicyDay;

    public static final String PREFERENTIAL_POLICY = "PREFERENTIAL_POLICY";
    public static final String IS_FROME_PREFERENTIAL_POLICY = "IS_FROME_PREFERENTIAL_POLICY";
    public final static int SELECT_NATION_CODE = 1000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_preferential_policy);
        StatusBarCompat.setStatusBarColor(this, Color.WHITE, true);
        ButterKnife.bind(this);
        context = this;
        ActivityManager.addActivity((PreferentialPolicyActivity) context);

        initTitleBar();
        setTitle("优惠价格政策");
        setRightText("保存");
    }

    @OnClick({R.id.right_text, R.id.select_nation_layout, R.id.select_preferential_policy_layout})
    public void OnClick(View view){
        switch (view.getId()){
            case R.id.right_text:
                if (checkData()){
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    // is_foreign is 1 when the chosen type equals 连续入住 and 2 for any other type.
                    int is_foreign = preferentialPolicyType.equals("连续入住") ? 1 : 2;
                    int preferential_policies = 1;
                    // Parsing the discount and turning it back into text gives it a fixed form, so
                    // "8" is sent as "8.0".
                    bundle.putSerializable(PREFERENTIAL_POLICY, new PreferentialPolicy(country.getId(), is_foreign+"",
                            preferentialPolicyDay, preferential_policies+"", Double.parseDouble(discount.getText().toString())+""));
                    intent.putExtras(bundle);
                    setResult(3000, intent);
                    finish(0);
                }
                break;
            case R.id.select_nation_layout:
                Bundle bundle = new Bundle();
                // This flag tells the country screen that it was opened from here.
                bundle.putBoolean(IS_FROME_PREFERENTIAL_POLICY, true);
                startActivityForResult(bundle, SelectCountryActivity.class, SELECT_NATION_CODE);
                break;
            case R.id.select_preferential_policy_layout:
                PreferentialPolicyDialog preferentialPolicyDialog = new PreferentialPolicyDialog(context,R.style.Customdialog);
                preferentialPolicyDialog.show();
                // The callback stores the type and day and shows them joined with 天, so type T
                // with day "7" reads T7天.
                preferentialPolicyDialog.setOnConfirmListener(new PreferentialPolicyDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm(String type, String day) {
                        preferentialPolicyType = type;
                        preferentialPolicyDay = day;
                        preferentialPolicy.setText(type + day + "天");
                        preferentialPolicy.setTextColor(ContextCompat.getColor(context, R.color.colorGrayDeep));
                    }
                });
                break;
        }
    }

    /**
     * Checks run in order and stop at the first problem, showing one toast. The discount must read
     * as an integer or a double and be at most 10, so "8.5" passes and "12" fails the range check.
     */
    public boolean checkData(){
        boolean correct = false;
        if (country == null){
            showToast("请选择国家");
        }else if (Utils.isNull(preferentialPolicyType) || Utils.isNull(preferentialPolicyDay)){
            showToast("请选择优惠条件");
        }else if (Utils.isNull(discount.getText().toString())){
            showToast("请填写折扣");
        }else if (!Utils.isInteger(discount.getText().toString()) && !Utils.isDouble(discount.getText().toString())){
            showToast("请填写正确的折扣");
        }else if (Double.parseDouble(discount.getText().toString()) > 10){
            showToast("请填写范围在0-10的折扣");
        }else {
            correct = true;
        }
        return correct;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode){
            case SELECT_NATION_CODE:
                // A null Intent, as when the user backs out, keeps any country chosen earlier; the
                // result code is not checked.
                if (data != null){
                    country = (Country) data.getExtras().getSerializable("COUNTRY");
                    nation.setText(country.getName());
                    nation.setTextColor(ContextCompat.getColor(context, R.color.colorGrayDeep));
                }
                break;
        }
    }
}
