/*
 * Shows a screen for entering a payout account number and holder name. It works in add mode when
 * the intent carries no FinancialAccountVO, and in edit mode when it does. onCreate reads the
 * intent extras, fills the inputs from the passed account and chooses which action rows are
 * visible; onClick then handles each tapped row. Saving checks both inputs, builds a parameter
 * map, encodes it with RequestUtils.processData, and sends it as an update for an existing account
 * or a save for a new one; delete sends only the account id. Each request runs on the io scheduler
 * and delivers on the main thread, and a progress dialog stays up until a response or error
 * arrives.
 */
package com.talnefen.one.android.activity.landlord;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talnefen.one.android.R;
import com.talnefen.one.android.activity.BaseRXAndroidActivity;
import com.talnefen.one.android.network.Network;
import com.talnefen.one.android.network.RequestUtils;
import com.talnefen.one.android.network.api.BaseTokenObserver;
import com.talnefen.one.android.network.model.BaseData;
import com.talnefen.one.android.network.model.BaseResp;
import com.talnefen.one.android.network.model.FinancialAccountVO;
import com.talnefen.one.android.util.CheckUtils;
import com.talnefen.one.android.util.ScreenInfo;
import com.talnefen.one.android.util.StringUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Function:  支付宝帐户添加页面
 */

public class AddOrUpdateAlipayAccountActivity extends BaseRXAndroidActivity implements View.OnClickListener {
    /**
     * These fields are filled by the ButterKnife binder when onCreate calls ButterKnife.bind. They
     * are package-private so the binder can assign them.
     */
    @BindView(R.id.btn_back)
    Button btnBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_delete_account)
    LinearLayout llDeleteAccount;
    @BindView(R.id.ll_verify_account)
    LinearLayout llVerifyAccount;
    @BindView(R.id.ll_save_account)
    LinearLayout llSaveAccount;
    @BindView(R.id.v_buttom_line)
    View vButtomLine;
    @BindView(R.id.v_buttom_line2)
    View vButtomLine2;
    @BindView(R.id.ll_add_pannel)
    LinearLayout llAddPannel;
    @BindView(R.id.et_alipay_accountnumber)
    EditText etAccountNumber;
    @BindView(R.id.et_alipay_accountname)
    EditText etAccountName;
    @BindView(R.id.ll_add_pannel_after)
    LinearLayout llAddPannelAfter;
    @BindView(R.id.tv_alipay_accountnumber_after)
    TextView tvAccountNumberAfter;
    @BindView(R.id.tv_alipay_accountname_after)
    TextView tvAccountNameAfter;
    private ScreenInfo screenInfo;
    /**
     * The account being edited, read from the financialAccountVO extra; null means add mode. This
     * one null check decides between the update and save requests, and whether the delete row is
     * shown.
     */
    private FinancialAccountVO vo;
    /**
     * Holds a MainTabHandler; its only work on any message is to post UNLOCK_CLICK to
     * unlockHandler.
     */
    private Handler mHandler;
    /**
     * Read from the is_default extra, and false when that extra is absent. When true, it forces
     * is_default to "01" in both the update and the save request.
     */
    private boolean isDefault;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_alipay_account_layout);
        // Binding must come after setContentView, because the views are looked up in the inflated
        // layout. Every view field below is null before this call.
        ButterKnife.bind(this);
        screenInfo = new ScreenInfo(this);
        mHandler = new MainTabHandler(this);
        isDefault = getIntent().getBooleanExtra("is_default", false);
        vo = getIntent().getParcelableExtra("financialAccountVO");
        // Only non-null strings are copied, so an account with missing values leaves the matching
        // input at its layout default.
        if (null != vo) {
            if (StringUtils.isNotNull(vo.getAccount_number())) {
                etAccountNumber.setText(vo.getAccount_number());
            }
            if (StringUtils.isNotNull(vo.getAccount_name())) {
                etAccountName.setText(vo.getAccount_name());
            }
        }
        btnBack.setOnClickListener(this);
        llDeleteAccount.setOnClickListener(this);
        llVerifyAccount.setOnClickListener(this);
        llSaveAccount.setOnClickListener(this);
        // Starting state: the editable panel and the save row are visible, while the read-only
        // panel and the verify row are hidden.
        llAddPannel.setVisibility(View.VISIBLE);
        llAddPannelAfter.setVisibility(View.GONE);
        llDeleteAccount.setVisibility(View.GONE);
        vButtomLine.setVisibility(View.GONE);
        llVerifyAccount.setVisibility(View.GONE);
        llSaveAccount.setVisibility(View.VISIBLE);
        // The delete row and its divider line appear only in edit mode. This block overrides the
        // GONE set just above.
        if (vo != null) {
            llDeleteAccount.setVisibility(View.VISIBLE);
            vButtomLine.setVisibility(View.VISIBLE);
        } else {
            llDeleteAccount.setVisibility(View.GONE);
            vButtomLine.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks are ignored while isClick is true. The flag is set here, and every path through
        // the switch posts UNLOCK_CLICK to unlockHandler.
        if (isClick == false) {
            isClick = true;
            switch (v.getId()) {
                case R.id.btn_back:
                    unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                    finish();
                    break;
                case R.id.ll_delete_account:
                    // On this path UNLOCK_CLICK is posted before the request starts, not after it.
                    // Delete sends only the account id, with the token passed as a separate
                    // argument, and does nothing when vo is null.
                    unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                    if (vo != null) {
                        String token = getToken();
                        Map<String, String> params = new HashMap<String, String>();
                        params.put("id", vo.getId());
                        String pa = RequestUtils.processData(params);
                        showProcess("删除中。。。");
                        // The previous subscription is released before the new one is stored in
                        // the shared subscription field.
                        unsubscribe();
                        subscription = Network.getKeysApi().deleteAcountById(token, pa)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new BaseTokenObserver<BaseData>(this) {
                                    @Override
                                    public void onCompleted() {
                                        super.onCompleted();
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        // The base observer handles the error first, and then the
                                        // progress dialog is closed.
                                        super.onError(e);
                                        dismissProcess();
                                    }

                                    @Override
                                    public void onNext(BaseResp<BaseData> baseResp) {
                                        super.onNext(baseResp);
                                        dismissProcess();
                                        // Errcode "01" counts as success: the server message is
                                        // shown and the screen closes. Any other code shows the
                                        // message and keeps the screen open.
                                        if ("01".equals(baseResp.getErrcode())) {
                                            Toast.makeText(AddOrUpdateAlipayAccountActivity.this, baseResp.getErrmsg(), Toast.LENGTH_SHORT).show();
                                            finish();
                                        } else {
                                            Toast.makeText(AddOrUpdateAlipayAccountActivity.this, baseResp.getErrmsg(), Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                });
                    }
                    break;
                case R.id.ll_verify_account:
                    // checkEditText returns false for the first input that fails, and the given
                    // prompt goes with it. The name is checked only after the number passes.
                    if (!CheckUtils.checkEditText(this, etAccountNumber, "请填写收款账号")) {
                        unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                    } else if (!CheckUtils.checkEditText(this, etAccountName, "请填写真实姓名")) {
                        unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                    } else {
                        // If both inputs pass, their trimmed values are copied into the read-only
                        // panel, which replaces the editable one. The verify row is hidden and the
                        // save row stays visible.
                        unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                        llVerifyAccount.setVisibility(View.GONE);
                        vButtomLine2.setVisibility(View.GONE);
                        llSaveAccount.setVisibility(View.VISIBLE);
                        if (vo != null) {
                            llDeleteAccount.setVisibility(View.VISIBLE);
                            vButtomLine.setVisibility(View.VISIBLE);
                        } else {
                            llDeleteAccount.setVisibility(View.GONE);
                            vButtomLine.setVisibility(View.GONE);
                        }
                        tvAccountNumberAfter.setText(etAccountNumber.getText().toString().trim());
                        tvAccountNameAfter.setText(etAccountName.getText().toString().trim());
                        llAddPannel.setVisibility(View.GONE);
                        llAddPannelAfter.setVisibility(View.VISIBLE);
                    }
                    break;
                case R.id.ll_save_account:
                    // Save uses the same two checks and the same order as verify, so an empty
                    // number is reported before an empty name.
                    if (!CheckUtils.checkEditText(this, etAccountNumber, "请填写收款账号")) {
                        unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                    } else if (!CheckUtils.checkEditText(this, etAccountName, "请填写真实姓名")) {
                        unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                    }else {
                        // The token is sent twice: inside the encoded params, and as the separate
                        // first argument of the call.
                        String token = getToken();
                        Map<String, String> params = new HashMap<String, String>();
                        params.put("token", token);
                        // Edit mode keeps the account's stored bank fields and sends an empty
                        // string for each one that is null. Only the number and the name are
                        // replaced, using the trimmed inputs.
                        if (vo != null) {
                            params.put("id", vo.getId());
                            if (StringUtils.isNotNull(vo.getBank_name())) {
                                params.put("bank_name", vo.getBank_name());
                            } else {
                                params.put("bank_name", "");
                            }
                            if (StringUtils.isNotNull(vo.getBank_city())) {
                                params.put("bank_city", vo.getBank_city());
                            } else {
                                params.put("bank_city", "");
                            }
                            if (StringUtils.isNotNull(vo.getBank_sub())) {
                                params.put("bank_sub", vo.getBank_sub());
                            } else {
                                params.put("bank_sub", "");
                            }
                            // A missing type defaults to "02", the same value the add branch
                            // always sends.
                            if (StringUtils.isNotNull(vo.getType())) {
                                params.put("type", vo.getType());
                            } else {
                                params.put("type", "02");
                            }
                            // is_default comes from the account, or "01" when it is absent, and
                            // isDefault can then override it. For example, an account holding "00"
                            // opened with the extra true is sent as "01"; with the extra false,
                            // the stored "00" is kept.
                            if (StringUtils.isNotNull(vo.getIs_default())) {
                                params.put("is_default", vo.getIs_default());
                            } else {
                                params.put("is_default", "01");
                            }
                            if (isDefault) {
                                params.put("is_default", "01");
                            }
                            params.put("account_number", etAccountNumber.getText().toString().trim());
                            params.put("account_name", etAccountName.getText().toString().trim());
                            String pa = RequestUtils.processData(params);
                            // The update observer below works like the delete one: the progress
                            // dialog closes on error or on response, and only errcode "01"
                            // finishes the screen.
                            showProcess("更新中。。。");
                            unsubscribe();
                            subscription = Network.getKeysApi().updateAcountById(token, pa)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new BaseTokenObserver<BaseData>(this) {
                                        @Override
                                        public void onCompleted() {
                                            super.onCompleted();
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            super.onError(e);
                                            dismissProcess();
                                        }

                                        @Override
                                        public void onNext(BaseResp<BaseData> baseResp) {
                                            super.onNext(baseResp);
                                            dismissProcess();
                                            if ("01".equals(baseResp.getErrcode())) {
                                                Toast.makeText(AddOrUpdateAlipayAccountActivity.this, baseResp.getErrmsg(), Toast.LENGTH_SHORT).show();
                                                finish();
                                            } else {
                                                Toast.makeText(AddOrUpdateAlipayAccountActivity.this, baseResp.getErrmsg(), Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    });
                        } else {
                                // Add mode sends empty bank fields and type "02". is_default is
                                // "01" when the extra is true and "00" otherwise, so a new account
                                // always carries an explicit value.
                                params.put("bank_name", "");
                                params.put("bank_city", "");
                                params.put("bank_sub", "");
                                params.put("type", "02");
                                params.put("account_number", etAccountNumber.getText().toString().trim());
                                params.put("account_name", etAccountName.getText().toString().trim());
                                if (isDefault) {
                                    params.put("is_default", "01");
                                } else {
                                    params.put("is_default", "00");
                                }
                                String pa = RequestUtils.processData(params);
                                showProcess("添加中。。。");
                                unsubscribe();
                                // The add request has the same success rule as update and delete:
                                // only errcode "01" closes the screen after its message is shown.
                                subscription = Network.getKeysApi().saveAcount(token, pa)
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new BaseTokenObserver<BaseData>(this) {
                                            @Override
                                            public void onCompleted() {
                                                super.onCompleted();
                                            }

                                            @Override
                                            public void onError(Throwable e) {
                                                super.onError(e);
                                                dismissProcess();
                                            }

                                            @Override
                                            public void onNext(BaseResp<BaseData> baseResp) {
                                                super.onNext(baseResp);
                                                dismissProcess();
                                                if ("01".equals(baseResp.getErrcode())) {
                                                    Toast.makeText(AddOrUpdateAlipayAccountActivity.this, baseResp.getErrmsg(), Toast.LENGTH_SHORT).show();
                                                    finish();
                                                } else {
                                                    Toast.makeText(AddOrUpdateAlipayAccountActivity.this, baseResp.getErrmsg(), Toast.LENGTH_SHORT).show();
                                                }
                                            }
                                        });
                        }
                        // UNLOCK_CLICK is posted right after either request is subscribed, before
                        // any response arrives. It runs for both update and add.
                        unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                    }
                    break;
                // Ids not matched above still post UNLOCK_CLICK, like every other path.
                default:
                    unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                    break;
            }
        }
    }

    /**
     * Holds only a weak reference to the activity, so queued messages do not keep it in memory.
     * Every message it handles, whatever its what value, ends with UNLOCK_CLICK sent to the
     * activity's unlockHandler.
     */
    private static class MainTabHandler extends Handler {
        private WeakReference<AddOrUpdateAlipayAccountActivity> activityWeakReference;

        public MainTabHandler(AddOrUpdateAlipayAccountActivity activity) {
            if (activityWeakReference == null) {
                activityWeakReference = new WeakReference<AddOrUpdateAlipayAccountActivity>(activity);
            }
        }

        @Override
        public void handleMessage(Message msg) {
            // If the activity has already been collected, the message is dropped and nothing is
            // sent.
            AddOrUpdateAlipayAccountActivity at = activityWeakReference.get();
            if (at != null) {
                super.handleMessage(msg);
                switch (msg.what) {
                    default:
                        break;
                }
                at.unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
            }
        }
    }
}
