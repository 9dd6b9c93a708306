/*
 * Lets the user add a new bank account, or edit or delete an existing one; which mode applies
 * depends on whether a FinancialAccountVO arrives in the intent. onCreate binds the views, reads
 * the extras, sets panel visibility, prefills fields through initData and then starts getBanks,
 * which fills the bank list or closes the screen on any failure. onClick handles each tap under
 * the isClick flag. The pickers set selectBankName and selectCity, verify copies the validated
 * input into a read-only panel, and save or delete send the data to the server and close on
 * errcode "01". Every branch sends UNLOCK_CLICK to unlockHandler so that later taps are accepted
 * again.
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
import com.talnefen.one.android.constants.AddressConstants;
import com.talnefen.one.android.model.CodeNameModel;
import com.talnefen.one.android.network.Network;
import com.talnefen.one.android.network.RequestUtils;
import com.talnefen.one.android.network.api.BaseListTokenObserver;
import com.talnefen.one.android.network.api.BaseTokenObserver;
import com.talnefen.one.android.network.model.BaseData;
import com.talnefen.one.android.network.model.BaseListResponse;
import com.talnefen.one.android.network.model.BaseResp;
import com.talnefen.one.android.network.model.FinancialAccountVO;
import com.talnefen.one.android.network.responsebean.BankBean;
import com.talnefen.one.android.util.CheckUtils;
import com.talnefen.one.android.util.ScreenInfo;
import com.talnefen.one.android.util.StringUtils;
import com.talnefen.one.android.view.pickerview.OptionsPickerView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 添加或修改银联账号
 */

public class AddOrUpdateUnionpayAccountActivity extends BaseRXAndroidActivity implements
        View.OnClickListener {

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
    /**
     * llAddPannel holds the editable inputs and llAddPannelAfter holds the read-only copy shown
     * after verify. onCreate shows the first and verify swaps to the second, so only one of them
     * is visible at a time.
     */
    @BindView(R.id.ll_add_pannel)
    LinearLayout llAddPannel;
    @BindView(R.id.ll_bank_name)
    LinearLayout llBankName;
    @BindView(R.id.tv_bank_name)
    TextView tvBankName;
    @BindView(R.id.ll_bank_city)
    LinearLayout llBankCity;
    @BindView(R.id.tv_bank_city)
    TextView tvBankCity;
    @BindView(R.id.ll_sub_bank_name)
    LinearLayout llSubBankName;
    @BindView(R.id.et_sub_bank_name)
    EditText etSubBankName;
    @BindView(R.id.et_accountnumber)
    EditText etAccountNumber;
    @BindView(R.id.et_accountname)
    EditText etAccountName;
    /**
     * Read-only mirror of the inputs above; it is filled only in the verify branch of onClick.
     */
    @BindView(R.id.ll_add_pannel_after)
    LinearLayout llAddPannelAfter;
    @BindView(R.id.ll_bank_name_after)
    LinearLayout llBankNameAfter;
    @BindView(R.id.tv_bank_name_after)
    TextView tvBankNameAfter;
    @BindView(R.id.ll_bank_city_after)
    LinearLayout llBankCityAfter;
    @BindView(R.id.tv_bank_city_after)
    TextView tvBankCityAfter;
    @BindView(R.id.ll_sub_bank_name_after)
    LinearLayout llSubBankNameAfter;
    @BindView(R.id.tv_sub_bank_name_after)
    TextView tvSubBankNameAfter;
    @BindView(R.id.tv_accountnumber_after)
    TextView tvAccountNumberAfter;
    @BindView(R.id.tv_accountname_after)
    TextView tvAccountNameAfter;

    /**
     * Created in onCreate as a MainTabHandler that holds this activity weakly.
     */
    private Handler mHandler;
    /**
     * Null means add mode. Non-null means edit mode: delete is shown, the form is prefilled, and
     * save calls the update API with this object's id.
     */
    private FinancialAccountVO vo;//将要编辑的对象
    /**
     * Read from the "is_default" extra, defaulting to false. When true, save always sends
     * is_default "01", overriding the account's own value.
     */
    private boolean isDefault;

    /**
     * Writes into bound views, so it must run after ButterKnife.bind. It must also run before any
     * tap, because the bank picker reads bankBeens, which starts empty here. In edit mode it
     * copies values from vo into the form, skipping any that StringUtils.isNotNull rejects and
     * leaving that field as the layout had it.
     */
    public void initData() {
        bankBeens = new ArrayList<>();
        citys = AddressConstants.getCityList(this);
        if (vo != null) {
            // selectBankName is assigned even when the value is empty, so verify and save still
            // reject it through checkString until a bank is picked.
            selectBankName = vo.getBank_name();
            if (StringUtils.isNotNull(selectBankName)) {
                tvBankName.setText(selectBankName);
            }
            if (StringUtils.isNotNull(vo.getBank_sub())) {
                etSubBankName.setText(vo.getBank_sub());
            }
            // Linear search by code. If vo's bank_city equals the code of, say, the third city,
            // that entry becomes selectCity. With no match selectCity stays null, and the user
            // must pick a city before verify or save can pass.
            for (int i = 0; i < citys.size(); i++) {
                if (citys.get(i).getCode().equals(vo.getBank_city())) {
                    selectCity = citys.get(i);
                    break;
                }
            }
            if (selectCity != null) {
                tvBankCity.setText(selectCity.getName());
            }
            if (StringUtils.isNotNull(vo.getAccount_number())) {
                etAccountNumber.setText(vo.getAccount_number());
            }
            if (StringUtils.isNotNull(vo.getAccount_name())) {
                etAccountName.setText(vo.getAccount_name());
            }

        }
    }


    /**
     * Loaded once in initData; the city picker maps its chosen index straight into this list.
     */
    private ArrayList<CodeNameModel> citys;//城市列表
    /**
     * Only the bank's name is kept, not the whole BankBean; save sends it as bank_name.
     */
    private String selectBankName;
    /**
     * Null until a city is picked or matched in initData; save sends its code as bank_city.
     */
    private CodeNameModel selectCity;//选中的城市
    /**
     * Empty until getBanks succeeds; the bank picker indexes into it by the chosen position.
     */
    private ArrayList<BankBean> bankBeens;//银行列表

    private ScreenInfo screenInfo;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_unionpay_account_layout);
        // Binding must come before every use of the @BindView fields below, including those in
        // initData.
        ButterKnife.bind(this);
        screenInfo = new ScreenInfo(this);
        mHandler = new MainTabHandler(this);
        // Both extras are read before the visibility setup, because that setup depends on vo.
        isDefault = getIntent().getBooleanExtra("is_default", false);
        vo = getIntent().getParcelableExtra("financialAccountVO");
        btnBack.setOnClickListener(this);
        llBankName.setOnClickListener(this);
        llBankCity.setOnClickListener(this);
        llSubBankName.setOnClickListener(this);
        llDeleteAccount.setOnClickListener(this);
        llVerifyAccount.setOnClickListener(this);
        llSaveAccount.setOnClickListener(this);
        // Starting state: the editable panel is shown, the read-only panel and verify are hidden,
        // and save is visible.
        llAddPannel.setVisibility(View.VISIBLE);
        llAddPannelAfter.setVisibility(View.GONE);
        llDeleteAccount.setVisibility(View.GONE);
        vButtomLine.setVisibility(View.GONE);
        llVerifyAccount.setVisibility(View.GONE);
        llSaveAccount.setVisibility(View.VISIBLE);
        // Delete and its divider appear only in edit mode; the else branch repeats the hidden
        // default set just above.
        if (vo != null) {
            llDeleteAccount.setVisibility(View.VISIBLE);
            vButtomLine.setVisibility(View.VISIBLE);
        } else {
            llDeleteAccount.setVisibility(View.GONE);
            vButtomLine.setVisibility(View.GONE);
        }
        // The progress shown here is dismissed only by getBanks' callbacks. initData runs while it
        // is showing, and the bank request starts last.
        showProcess("加载中");
        initData();
        getBanks();
    }

    /**
     * Requests the bank list with the user's token on an IO thread and delivers the result on the
     * main thread. The screen cannot work without banks, so every failure closes it. A network
     * error, an errcode other than "01", or a "01" response with null or empty data each show a
     * toast and call finish.
     */
    public void getBanks() {
        String token = getToken();
        Network.getKeysApi().findBanks(token).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseListTokenObserver<BankBean>(this) {

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Progress is dismissed before finish so no dialog stays up over a closing
                        // screen.
                        AddOrUpdateUnionpayAccountActivity.this.dismissProcess();
                        super.onError(e);
                        showToast("读取银行信息失败，请重新进入");
                        finish();
                    }

                    @Override
                    public void onNext(BaseListResponse<BankBean> baseResp) {
                        super.onNext(baseResp);
                        // Progress is dismissed before branching, so it is gone on every path
                        // through onNext.
                        AddOrUpdateUnionpayAccountActivity.this.dismissProcess();
                        if ("01".equals(baseResp.getErrcode())) {
                            if (baseResp.getData() != null && !baseResp.getData().isEmpty()) {
                                // Cleared before adding, so a repeated response replaces the list
                                // instead of appending to it.
                                bankBeens.clear();
                                bankBeens.addAll(baseResp.getData());
                            } else {
                                showToast("抱歉，暂无银行信息");
                                finish();
                            }

                        } else {
                            showToast("读取银行信息失败，请重新进入");
                            finish();
                        }
                    }
                });
    }


    /**
     * isClick works as a one-tap latch: a tap is ignored while it is set. Each branch releases it
     * by sending UNLOCK_CLICK to unlockHandler, either at once or when validation fails. A tap on
     * ll_sub_bank_name reaches the default branch, which only releases the latch.
     */
    @Override
    public void onClick(View v) {
        if (!isClick) {
            isClick = true;
            switch (v.getId()) {
                case R.id.btn_back:
                    unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                    finish();
                    break;
                case R.id.ll_delete_account:
                    // Released before the request is sent, so the latch does not wait for the
                    // server's answer. When vo is null, nothing else happens.
                    unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                    if (vo != null) {
                        String token = getToken();
                        HashMap<String, String> param = new HashMap<>();
                        param.put("id", vo.getId());
                        // RequestUtils.processData turns the id map into the string that is passed
                        // to the API along with the token.
                        String pa = RequestUtils.processData(param);
                        showProcess("删除中。。。");
                        // Any earlier request held in subscription is unsubscribed before this one
                        // replaces it.
                        unsubscribe();
                        subscription = Network.getKeysApi().deleteAcountById(token, pa).subscribeOn(Schedulers.io())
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
                                        // errcode "01" counts as success and closes the screen; in
                                        // both cases the server's errmsg is shown.
                                        if ("01".equals(baseResp.getErrcode())) {
                                            Toast.makeText(AddOrUpdateUnionpayAccountActivity.this, baseResp.getErrmsg(), Toast.LENGTH_SHORT).show();
                                            finish();
                                        } else {
                                            Toast.makeText(AddOrUpdateUnionpayAccountActivity.this, baseResp.getErrmsg(), Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                });
                    }
                    break;
                case R.id.ll_verify_account:
                    // Validation runs in screen order (bank, branch, city, number, name) and stops
                    // at the first failure. Every failing step releases the latch and returns.
                    if (CheckUtils.checkString(this, selectBankName, "请选择开户行")) {
                        if (CheckUtils.checkEditText(this, etSubBankName, "请选择开户支行")) {
                            // The city comes from a picker rather than a text field, so it is
                            // checked for null here instead of through CheckUtils.
                            if (selectCity == null) {
                                showErrorDialog("请选择开户城市");
                                unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                                return;
                            }
                            if (CheckUtils.checkEditText(this, etAccountNumber, "请填写收款账号")) {

                                if (CheckUtils.checkEditText(this, etAccountName, "请填写真实姓名")) {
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
                                    // Copies the trimmed input into the read-only panel; for
                                    // example, an account number typed as " 6222 " is shown as
                                    // "6222".
                                    tvBankNameAfter.setText(selectBankName);
                                    tvBankCityAfter.setText(selectCity.getName());
                                    tvSubBankNameAfter.setText(etSubBankName.getText().toString().trim());
                                    tvAccountNumberAfter.setText(etAccountNumber.getText().toString().trim());
                                    tvAccountNameAfter.setText(etAccountName.getText().toString().trim());
                                    llAddPannel.setVisibility(View.GONE);
                                    llAddPannelAfter.setVisibility(View.VISIBLE);
                                    // Returns instead of breaking; no code after the switch would
                                    // run anyway.
                                    return;
                                } else {
                                    unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                                    return;
                                }

                            } else {
                                unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                                return;
                            }

                        } else {
                            unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                            return;
                        }
                    } else {
                        unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                        return;
                    }
                case R.id.ll_save_account:
                    // These are the same checks as verify. Only when all of them pass does control
                    // leave this chain and reach the save code below.
                    if (CheckUtils.checkString(this, selectBankName, "请选择开户行")) {
                        if (CheckUtils.checkEditText(this, etSubBankName, "请选择开户支行")) {
                            if (selectCity == null) {
                                showErrorDialog("请选择开户城市");
                                unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                                return;
                            }
                            if (CheckUtils.checkEditText(this, etAccountNumber, "请填写收款账号")) {

                                // The empty true branch is intended: a valid account name simply
                                // continues past the chain to build the request.
                                if (CheckUtils.checkEditText(this, etAccountName, "请填写真实姓名")) {

                                } else {
                                    unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                                    return;
                                }

                            } else {
                                unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                                return;
                            }

                        } else {
                            unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                            return;
                        }
                    } else {
                        unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                        return;
                    }
                    //保存
                    String token = getToken();
                    HashMap<String, String> param = new HashMap<>();
                    String pa;
                    // Edit mode updates the existing record by its id, keeping its type and
                    // default flag unless they are overridden below.
                    if (vo != null) {
                        param.put("id", vo.getId());
                        // A missing type falls back to "01", the same type new accounts get.
                        if (StringUtils.isNotNull(vo.getType())) {
                            param.put("type", vo.getType());
                        } else {
                            param.put("type", "01");
                        }

                        // is_default resolves in order: the account's own value, else "00", then
                        // "01" whenever isDefault is set. For example, a stored "00" with
                        // isDefault true sends "01", and a missing value with isDefault false
                        // sends "00".
                        if (StringUtils.isNotNull(vo.getIs_default())) {
                            param.put("is_default", vo.getIs_default());
                        } else {
                            param.put("is_default", "00");
                        }
                        if (isDefault) {
                            param.put("is_default", "01");
                        }
                        param.put("bank_name", selectBankName);
                        // selectCity is non-null here, because the null case returned earlier.
                        param.put("bank_city", selectCity.getCode());
                        param.put("bank_sub", etSubBankName.getText().toString().trim());
                        param.put("account_number", etAccountNumber.getText().toString().trim());
                        param.put("account_name", etAccountName.getText().toString().trim());
                        pa = RequestUtils.processData(param);
                        showProcess("更新中。。。");
                        unsubscribe();
                        subscription = Network.getKeysApi().updateAcountById(token, pa).subscribeOn(Schedulers.io())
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
                                            Toast.makeText(AddOrUpdateUnionpayAccountActivity.this, baseResp.getErrmsg(), Toast.LENGTH_SHORT).show();
                                            finish();
                                        } else {
                                            Toast.makeText(AddOrUpdateUnionpayAccountActivity.this, baseResp.getErrmsg(), Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                });
                    } else {
                        // New accounts are always created with type "01", and their is_default
                        // follows only isDefault.
                        param.put("type", "01");
                        param.put("bank_name", selectBankName);
                        param.put("bank_city", selectCity.getCode());
                        param.put("bank_sub", etSubBankName.getText().toString().trim());
                        param.put("account_number", etAccountNumber.getText().toString().trim());
                        param.put("account_name", etAccountName.getText().toString().trim());
                        if (isDefault) {
                            param.put("is_default", "01");
                        } else {
                            param.put("is_default", "00");
                        }
                        pa = RequestUtils.processData(param);
                        showProcess("添加中。。。");
                        unsubscribe();
                        // Same response handling as update: errcode "01" closes the screen,
                        // anything else leaves the form open with the server's message.
                        subscription = Network.getKeysApi().saveAcount(token, pa).subscribeOn(Schedulers.io())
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
                                            Toast.makeText(AddOrUpdateUnionpayAccountActivity.this, baseResp.getErrmsg(), Toast.LENGTH_SHORT).show();
                                            finish();
                                        } else {
                                            Toast.makeText(AddOrUpdateUnionpayAccountActivity.this, baseResp.getErrmsg(), Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                });
                    }


                    // Released as soon as the request is sent, not when it answers. A second tap
                    // in the meantime calls unsubscribe and sends a fresh request.
                    unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                    break;
                case R.id.ll_bank_name:
                    unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                    // A new picker is built on each tap over the current bankBeens, which is still
                    // empty if getBanks has not yet succeeded.
                    OptionsPickerView<BankBean> bankNamePicker = new OptionsPickerView<>(this);
                    bankNamePicker.setPicker(bankBeens);
                    bankNamePicker.setCyclic(false);
                    bankNamePicker.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int option2, int options3) {
                            // Only options1 is read; it indexes the list given to setPicker, so it
                            // maps straight into bankBeens.
                            tvBankName.setText(bankBeens.get(options1).name);
                            selectBankName = bankBeens.get(options1).name;
                        }
                    });
                    bankNamePicker.show();
                    break;
                case R.id.ll_bank_city:
                    unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                    OptionsPickerView<CodeNameModel> cityPicker = new OptionsPickerView<>(this);
                    // As with banks, the chosen index maps directly into citys, and the chosen
                    // model is stored so save can send its code.
                    cityPicker.setPicker(citys);
                    cityPicker.setCyclic(false);
                    cityPicker.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int option2, int options3) {
                            tvBankCity.setText(citys.get(options1).getName());
                            selectCity = citys.get(options1);
                        }
                    });
                    cityPicker.show();
                    break;
                default:
                    unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                    break;
            }
        }
    }


    /**
     * Holds the activity through a WeakReference, so queued messages do not keep it from being
     * garbage collected; once it has been collected, messages are dropped. Any message it handles,
     * whatever its what value, releases the click latch through the activity's unlockHandler.
     */
    private static class MainTabHandler extends Handler {
        private WeakReference<AddOrUpdateUnionpayAccountActivity> activityWeakReference;

        public MainTabHandler(AddOrUpdateUnionpayAccountActivity activity) {
            if (activityWeakReference == null) {
                activityWeakReference = new WeakReference<AddOrUpdateUnionpayAccountActivity>(activity);
            }
        }

        @Override
        public void handleMessage(Message msg) {
            AddOrUpdateUnionpayAccountActivity at = activityWeakReference.get();
            if (at != null) {
                super.handleMessage(msg);
                switch (msg.what) {

                }
                // Runs for every message, because the switch above has no cases.
                at.unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
            }
        }
    }
}
