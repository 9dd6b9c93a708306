/*
 * Creates a payee bank account, or edits one passed in the intent. onCreate reads an optional
 * serialized Account and pre-fills the form. Bank and city come from picker dialogs and live in
 * fields, while branch, account number and holder name are read from the edit texts only at save.
 * Saving runs checkData, then sends an encrypted create request for the current user, or an edit
 * request keyed by the account id. A return code of "0000" sets result 1000 and finishes.
 */
package com.callelia.personal.receipt.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talnefen.base.activity.BaseActivity;
import com.talnefen.http.bussiness.API;
import com.talnefen.http.helper.HttpSubscriber;
import com.talnefen.http.request.BaseRequest;
import com.talnefen.http.request.CreateAccountRequest;
import com.talnefen.http.request.EditAccountRequest;
import com.talnefen.http.response.BaseResponse;
import com.talnefen.model.Account;
import com.talnefen.model.City;
import com.talnefen.model.Province;
import com.talnefen.one.android.R;
import com.talnefen.utils.ActivityManager;
import com.talnefen.utils.KeysApplication;
import com.talnefen.utils.Utils;
import com.talnefen.view.dialog.BankPickerDialog;
import com.talnefen.view.dialog.CityPickerDialog;
import com.githang.statusbar.StatusBarCompat;

public class EditReceiptAccountActivity extends BaseActivity {

    /**
     * Picker results are kept in these fields rather than read back from the labels. They start
     * empty and are filled from the passed account or from the pickers, and save sends these
     * values.
     */
    private String bankName = "";
    private String cityCode = "";
    private String cityName = "";
    @BindView(R.id.bank_name)
    TextView bankNameText;
    @BindView(R.id.bank_province)
    TextView bankProvinceText;
    @BindView(R.id.branch_name)
    EditText branchName;
    @BindView(R.id.account_no)
    EditText accountNo;
    @BindView(R.id.account_name)
    EditText accountName;
    private Account account;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_receipt_account);
        StatusBarCompat.setStatusBarColor(this, Color.WHITE, true);
        ButterKnife.bind(this);
        // context must be assigned before onClick builds the picker dialogs with it. The
        // ActivityManager registration also casts it back to this activity.
        context = this;
        ActivityManager.addActivity((EditReceiptAccountActivity) context);
        initTitleBar();
        setTitle(getIntent().getStringExtra("title"));
        setBarBackground(R.color.colorWhite);
        // getExtras() is dereferenced directly, so the starting intent must carry an extras bundle
        // even in create mode. Without an "account" entry getSerializable returns null, which
        // selects create mode on save.
        account = (Account) getIntent().getExtras().getSerializable("account");
        if (null != account) {
            // cityCode is restored with the city name, so a save without picking the city again
            // keeps both.
            bankName = account.getBank_name();
            cityCode = account.getCity_code();
            cityName = account.getCity_name();
            bankNameText.setText(account.getBank_name());
            bankProvinceText.setText(account.getCity_name());
            branchName.setText(account.getBranch_name());
            accountNo.setText(account.getAccount_no());
            accountName.setText(account.getAccount_name());
        }

    }

    @OnClick({R.id.bank_name_layout, R.id.bank_province_layout, R.id.save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bank_name_layout:
                // A new dialog is built on each tap. Its confirm callback stores the chosen name
                // in bankName, the value save sends, and mirrors it into the label.
                BankPickerDialog bankPickerDialog = new BankPickerDialog(context, R.style.Customdialog);
                bankPickerDialog.setOnConfirmListener(new BankPickerDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm(String name) {
                        bankName = name;
                        bankNameText.setText(bankName);

                    }
                });
                bankPickerDialog.show();
                break;
            case R.id.bank_province_layout:
                // The city id becomes cityCode, and cityName joins the province and city names
                // with a space. For example, province "A" and city "B" give "A B", the text shown
                // and sent.
                CityPickerDialog cityPickerDialog = new CityPickerDialog(context, R.style.Customdialog);
                cityPickerDialog.setOnConfirmListener(new CityPickerDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm(Province province, City city) {
                        cityCode = city.getId();
                        cityName = province.getName() + " " + city.getName();
                        bankProvinceText.setText(cityName);

                    }
                });
                cityPickerDialog.show();
                break;
            case R.id.save:
                // Nothing is sent unless checkData passes. account alone picks the branch, so a
                // screen opened with an account always edits and never creates.
                if (checkData()) {
                    if (null == account) {
                        // The user id is read from KeysApplication.getUser_2() at the moment of
                        // saving, not when the screen opened.
                        createAccount(KeysApplication.getUser_2().getId(), cityCode, cityName, bankName, branchName.getText().toString(), accountNo.getText().toString(), accountName.getText().toString());
                    } else {
                        editAccount(account.getId(), cityCode, cityName, bankName, branchName.getText().toString(), accountNo.getText().toString(), accountName.getText().toString());
                    }
                }
                break;
        }
    }

    /**
     * Checks run in form order and stop at the first value Utils.isNull reports. Only that field's
     * toast is shown, and true comes back only when all five values pass.
     */
    public boolean checkData() {
        if (Utils.isNull(bankName)) {
            showToast("请选择开户银行");
            return false;
        }
        if (Utils.isNull(cityName)) {
            showToast("请选择开户省市");
            return false;
        }
        if (Utils.isNull(branchName.getText().toString())) {
            showToast("请填写支行名称");
            return false;
        }
        if (Utils.isNull(accountNo.getText().toString())) {
            showToast("请填写收款账号");
            return false;
        }
        if (Utils.isNull(accountName.getText().toString())) {
            showToast("请填写收款人名称");
            return false;
        }

        return true;
    }

    public void createAccount(String user_id,String city_code, String city_name, String bank_name, String branch_name,String account_no,String account_name) {
        // sendMessage(1101, …) goes out before the request. Both callbacks send 1002 first, so
        // every request that starts with 1101 is followed by 1002, whatever the outcome.
        sendMessage(1101, "保存中...");
        String request = encryptObject(new CreateAccountRequest(user_id,city_code, city_name, bank_name, branch_name,account_no,account_name));
        addSubscription(API.createAccount(new BaseRequest(request), new HttpSubscriber<BaseResponse>() {

            @Override
            public void onSuccessed(BaseResponse response) {
                sendEmptyMessage(1002);
                // Only return code "0000" counts as saved. The activity then sets result 1000 with
                // its own intent and closes, while any other code keeps the form open with a
                // failure message.
                if ("0000".equals(response.getReturn_code())) {
                    sendMessage(2101, "保存成功");
                    setResult(1000, getIntent());
                    finish(0);
                } else {
                    sendMessage(3101, "保存失败");
                }
            }

            // A transport failure only sends 1002. No failure text is shown, and the form stays
            // open for another try.
            @Override
            public void onFailed(Throwable e) {
                sendEmptyMessage(1002);
            }
        }));
    }

    /**
     * Mirrors createAccount but keys the request by the existing account id instead of the user id
     * and goes through API.editAccount. The progress, success and failure handling is the same.
     */
    public void editAccount(String id,String city_code, String city_name, String bank_name, String branch_name,String account_no,String account_name) {
        sendMessage(1101, "修改中...");
        String request = encryptObject(new EditAccountRequest(id,city_code, city_name, bank_name, branch_name,account_no,account_name));
        addSubscription(API.editAccount(new BaseRequest(request), new HttpSubscriber<BaseResponse>() {

            @Override
            public void onSuccessed(BaseResponse response) {
                sendEmptyMessage(1002);
                if ("0000".equals(response.getReturn_code())) {
                    sendMessage(2101, "修改成功");
                    setResult(1000, getIntent());
                    finish(0);
                } else {
                    sendMessage(3101, "修改失败");
                }
            }

            @Override
            public void onFailed(Throwable e) {
                sendEmptyMessage(1002);
            }
        }));
    }
}
