/*
 * Shows the landlord's receipt account and lets them add or change it. onCreate builds the screen
 * and calls getAccountList(), whose server answer sets the account field and the labels. The edit
 * button passes that field, null when there is none, to EditReceiptAccountActivity. A result code
 * of 1000 coming back triggers another load, so the labels follow the saved change.
 */
package com.callelia.personal.receipt.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.githang.statusbar.StatusBarCompat;
import com.talnefen.base.activity.BaseActivity;
import com.talnefen.http.bussiness.API;
import com.talnefen.http.helper.HttpSubscriber;
import com.talnefen.http.request.GetAccountListRequest;
import com.talnefen.http.response.BaseResponse;
import com.talnefen.model.Account;
import com.talnefen.one.android.R;
import com.talnefen.utils.ActivityManager;
import com.talnefen.utils.KeysApplication;

import java.util.List;

/**
 * Receipt settings: shows the landlord's receipt account and opens EditReceiptAccountActivity to
 * add one or edit it; a saved edit (result 1000) reloads the account.
 */
public class LandlordReceiptSettingActivity extends BaseActivity {

    /**
     * The first account from the last successful load, or null when the list was null or empty;
     * the edit button reads it to choose add or change mode.
     */
    private Account account;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_landlord_receipt_save);
        StatusBarCompat.setStatusBarColor(this, Color.WHITE, true);
        context = this;
        ActivityManager.addActivity(this);
        initTitleBar();
        setTitle("收款设置");
        setBarBackground(R.color.colorWhite);
        findViewById(R.id.edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The edit screen's title depends on whether an account is loaded; tapping before
                // the first answer arrives opens it in add mode with a null account.
                bundle.putString("title", account == null ? "添加收款账户" : "修改收款账户");
                bundle.putSerializable("account", account);
                startActivityForResult(bundle, EditReceiptAccountActivity.class, 1000);
            }
        });
        getAccountList();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only resultCode is checked, not requestCode, so any screen started from here that
        // returns 1000 reloads the account.
        if (resultCode == 1000) {
            getAccountList();
        }
    }

    public void getAccountList() {
        // The request carries the logged-in user's id, is encrypted by encryptObject before
        // sending, and the call is registered with addSubscription.
        String request = encryptObject(new GetAccountListRequest(KeysApplication.getUser_2().getId()));
        addSubscription(API.getAccountList(request, new HttpSubscriber<BaseResponse<List<Account>>>() {
            @Override
            public void onSuccessed(BaseResponse<List<Account>> response) {
                // "0000" marks success; any other code shows the server's message and leaves
                // account and the labels as they were.
                if ("0000".equals(response.getReturn_code())) {
                    List<Account> list = response.getData();
                    // Only the first account is used; with none, the bank label shows the not-set
                    // text, the number and name are blank, and the button offers to add one.
                    account = list == null || list.isEmpty() ? null : list.get(0);
                    ((TextView) findViewById(R.id.bank_name)).setText(account == null ? "未设置收款账户" : account.getBank_name());
                    ((TextView) findViewById(R.id.account_no)).setText(account == null ? "" : account.getAccount_no());
                    ((TextView) findViewById(R.id.account_name)).setText(account == null ? "" : account.getAccount_name());
                    ((TextView) findViewById(R.id.edit)).setText(account == null ? "添加收款账户" : "修改收款账户");
                } else {
                    showToast(response.getReturn_message());
                }
            }

            // A failed request changes nothing on screen and shows no message.
            @Override
            public void onFailed(Throwable e) {
            }
        }));
    }
}
