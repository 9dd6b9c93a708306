/*
 * Lets the user add or edit one saved invoice header (an AlwaysInvoiceVO) and, in edit mode,
 * delete it. The "init_type" extra selects the mode. In EDIT mode initData loads the "init_data"
 * parcel and fills the title; for type "00" it also selects the comp box and fills the tax id.
 * receiptType tracks the selected box and decides on save whether the tax id is copied into the
 * record. Clicks share onClick with the inherited isClick lock. Save calls updateInfo or addInfo,
 * and any request whose reply has errcode "01" ends the screen with RESULT_OK.
 */
package com.talnefen.one.android.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.talnefen.one.android.R;
import com.talnefen.one.android.network.Network;
import com.talnefen.one.android.network.RequestUtils;
import com.talnefen.one.android.network.api.BaseTokenObserver;
import com.talnefen.one.android.network.model.AlwaysInvoiceVO;
import com.talnefen.one.android.network.model.BaseData;
import com.talnefen.one.android.network.model.BaseResp;
import com.talnefen.one.android.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NewInvoiceHeaderActivity extends BaseRXAndroidActivity implements View.OnClickListener {

    private EditText etReceiptTitle;
    private EditText etTaxId;
    private CheckBox comp;
    private CheckBox pers;
    private RelativeLayout dRelativeLayout;
    private LinearLayout linearLayout;


    /**
     * Invoice kind chosen on screen: "00" goes with the comp box and "01" with the pers box.
     */
    private String receiptType;
    public String type;
    public static final String ADD = "01";
    public static final String EDIT = "02";
    /**
     * Replaced by the intent parcel in edit mode, so update and delete carry its id.
     */
    public AlwaysInvoiceVO alwaysInvoiceVO = new AlwaysInvoiceVO();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_invoice_header);
        setTitleView();
        setTitle("新增发票抬头");
        setBackText("取消").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setRightText("保存").setOnClickListener(this);
        etReceiptTitle = (EditText) findViewById(R.id.et_receipt_title);
        etTaxId = (EditText) findViewById(R.id.et_tax_id);
        comp = (CheckBox) findViewById(R.id.invoice_header_comp);
        pers = (CheckBox) findViewById(R.id.invoice_header_pers);
        linearLayout = (LinearLayout) findViewById(R.id.comp_view);
        dRelativeLayout = (RelativeLayout) findViewById(R.id.rl_delete);

        comp.setOnClickListener(this);
        pers.setOnClickListener(this);
        dRelativeLayout.setOnClickListener(this);
        // Set before initData so new headers default to "01". initData may switch it to "00" for a
        // company header being edited.
        receiptType = "01";
        initData();
    }

    public void initData() {
        type = getIntent().getStringExtra("init_type");
        // EDIT mode needs an "init_data" AlwaysInvoiceVO extra, since its getters are called on it
        // directly.
        if (EDIT.equals(type)) {
            dRelativeLayout.setVisibility(View.VISIBLE);
            alwaysInvoiceVO = getIntent().getParcelableExtra("init_data");
            etReceiptTitle.setText(alwaysInvoiceVO.getTitle() + "");
            // Only type "00" changes the boxes. Any other type leaves receiptType at "01" and the
            // tax id field empty.
            if ("00".equals(alwaysInvoiceVO.getType())) {
                receiptType = "00";
                // performClick runs onClick, which shows comp_view and sets the boxes. receiptType
                // is also set just above, so it is right even if the lock drops that click.
                comp.performClick();
                etTaxId.setText(alwaysInvoiceVO.getTax_id() + "");
            }
        }
    }

    @Override
    public void onClick(View v) {
        // While isClick is true every click is ignored. Each branch sends UNLOCK_CLICK when its
        // work ends, or at once if nothing is sent.
        if (!isClick) {
            isClick = true;
            switch (v.getId()) {
                case R.id.tv_right:
                    // Only the title is required, so a company header may be saved with an empty
                    // tax id.
                    if (StringUtils.isNull(etReceiptTitle.getText().toString().trim())) {
                        showMsgDialog("请填写发票抬头");
                        unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                    } else {
                        alwaysInvoiceVO.setTitle(etReceiptTitle.getText().toString().trim());
                        // The tax id is copied only for "00". For "01" the record's tax_id is left
                        // as it was, so an edited header switched to personal still carries the
                        // loaded value.
                        if ("00".equals(receiptType)) {
                            alwaysInvoiceVO.setType("00");
                            alwaysInvoiceVO.setTax_id(etTaxId.getText().toString().trim());
                        } else {
                            alwaysInvoiceVO.setType("01");
                        }
                        unsubscribe();
                        if (EDIT.equals(type)) updateInfo();
                        else addInfo();
                    }

                    break;
                // Reachable only in EDIT mode, since the row is shown only there. Only the id is
                // sent, in a map.
                case R.id.rl_delete:
                    showProcess("删除中");
                    Map<String, String> map = new HashMap<>();
                    map.put("id", alwaysInvoiceVO.getId());
                    String pa = RequestUtils.processData(map);
                    subscription = Network.getKeysApi().deleteAlwaysInvoice(getToken(), pa)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new BaseTokenObserver<BaseData>(this) {
                                @Override
                                public void onCompleted() {
                                    unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                                }

                                @Override
                                public void onError(Throwable e) {
                                    Log.e("error",String.valueOf(e.getMessage()));
                                    dismissProcess();
                                    showErrorDialog("删除失败！");
                                    unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                                }

                                @Override
                                public void onNext(BaseResp<BaseData> resp) {
                                    super.onNext(resp);
                                    dismissProcess();
                                    // errcode "01" counts as success: RESULT_OK goes back to the
                                    // caller and the screen closes. Other codes show errmsg and
                                    // the screen stays open.
                                    if ("01".equals(resp.getErrcode())) {
                                        showMsgDialog(resp.getErrmsg());
                                        setResult(RESULT_OK);
                                        finish();
                                    } else {
                                        showErrorDialog(resp.getErrmsg());
                                    }
                                    unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                                }

                            });
                    break;
                // Personal headers hide comp_view. The tax id text stays in the field but is not
                // copied on save while receiptType is "01".
                case R.id.invoice_header_pers:
                    unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                    linearLayout.setVisibility(View.GONE);
                    pers.setChecked(true);
                    comp.setChecked(false);
                    receiptType = "01";
                    break;
                // Company headers show comp_view so the tax id can be entered.
                case R.id.invoice_header_comp:
                    unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                    linearLayout.setVisibility(View.VISIBLE);
                    comp.setChecked(true);
                    pers.setChecked(false);
                    receiptType = "00";
                    break;
                default:
                    unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                    break;
            }
        }
    }

    /**
     * Sends the whole record to the update API with getToken(). Replies arrive on the main thread
     * so the callbacks can touch dialogs and finish the screen.
     */
    public void updateInfo() {
        String pa = RequestUtils.processData(alwaysInvoiceVO);
        subscription = Network.getKeysApi().updateAlwaysInvoice(getToken(), pa)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseTokenObserver<BaseData>(this.getApplicationContext()) {
                    @Override
                    public void onCompleted() {
                        unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("error", String.valueOf(e.getMessage()));
                        dismissProcess();
                        showErrorDialog("保存失败！");
                        unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                    }

                    @Override
                    public void onNext(BaseResp<BaseData> resp) {
                        // The base observer sees the reply before the screen acts on errcode.
                        super.onNext(resp);
                        dismissProcess();
                        if ("01".equals(resp.getErrcode())) {
                            showMsgDialog(resp.getErrmsg());
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            showErrorDialog(resp.getErrmsg());
                        }
                        unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                    }

                });
    }

    /**
     * Same flow as updateInfo against the create API; only the failure text differs.
     */
    public void addInfo() {
        String pa = RequestUtils.processData(alwaysInvoiceVO);
        subscription = Network.getKeysApi().createAlwaysInvoice(getToken(), pa)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseTokenObserver<BaseData>(this.getApplicationContext()) {
                    @Override
                    public void onCompleted() {
                        unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("error",String.valueOf(e.getMessage()));
                        dismissProcess();
                        showErrorDialog("添加失败！");
                        unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                    }

                    @Override
                    public void onNext(BaseResp<BaseData> resp) {
                        super.onNext(resp);
                        dismissProcess();
                        if ("01".equals(resp.getErrcode())) {
                            showMsgDialog(resp.getErrmsg());
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            showErrorDialog(resp.getErrmsg());
                        }
                        unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                    }

                });
    }
}
