/*
 * Lets the user request an invoice for a sum of money. It loads the available invoicing balance,
 * gets an invoice title and a mailing address from two picker screens, checks the typed amount,
 * and submits it with the order ids it was started with. onCreate reads the intent extras and
 * calls getData, whose response fills invoiesAndOrderBean; onActivityResult fills selectTitleVO
 * and selectAddressVO. The submit branch of onClick needs all three before it sends createReceipt.
 * Both network calls share the inherited subscription field, and each one unsubscribes the
 * previous call first. Taps are gated by the inherited isClick flag, which every branch releases
 * by sending UNLOCK_CLICK.
 */
package com.talnefen.one.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talnefen.one.android.R;
import com.talnefen.one.android.network.Network;
import com.talnefen.one.android.network.RequestUtils;
import com.talnefen.one.android.network.api.BaseTokenObserver;
import com.talnefen.one.android.network.model.AlwaysAddressVO;
import com.talnefen.one.android.network.model.AlwaysInvoiceVO;
import com.talnefen.one.android.network.model.BaseData;
import com.talnefen.one.android.network.model.BaseResp;
import com.talnefen.one.android.network.responsebean.InvoiesAndOrderBean;
import com.talnefen.one.android.util.MathUtils;
import com.talnefen.one.android.util.ScreenInfo;
import com.talnefen.one.android.util.StringUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GetReceiptByMoneyActivity extends BaseRXAndroidActivity implements View.OnClickListener {

    @BindView(R.id.btn_back)
    Button btnBack;
    @BindView(R.id.btn_receipt_intro)
    Button btnReceiptIntro;
    @BindView(R.id.ll_header)
    LinearLayout llHeader;

    @BindView(R.id.tv_available_money)
    TextView tvAvailableMoney;
    @BindView(R.id.et_receipt_money)
    EditText etReceiptMoney;
    @BindView(R.id.ll_receipt_title)
    LinearLayout llReceiptTitle;
    @BindView(R.id.tv_receipt_title)
    TextView tvReceiptTitle;
    @BindView(R.id.ll_receipt_address)
    LinearLayout llReceiptAddress;
    @BindView(R.id.tv_receipt_address)
    TextView tvReceiptAddress;
    @BindView(R.id.ll_submit)
    LinearLayout llSubmit;
    /**
     * These are intent extras, read once in onCreate. Type "01" locks the amount to price.
     * orderIds and type are sent unchanged with the submit request.
     */
    private String orderIds, price, type;
    private Handler mHandler;
    private ScreenInfo screenInfo;
    /**
     * These are set only from picker results, and submit stops with a message while either one is
     * still null.
     */
    private AlwaysInvoiceVO selectTitleVO;
    private AlwaysAddressVO selectAddressVO;
    /**
     * Null until getData gets a successful response. Submit does nothing, with no message, while
     * it is null, and its available money caps the amount the user types.
     */
    private InvoiesAndOrderBean invoiesAndOrderBean;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_getreceipt_bymoney_layout);
        ButterKnife.bind(this);
        RelativeLayout title_view = (RelativeLayout) findViewById(R.id.title_view);
        RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) title_view.getLayoutParams();
        // When hiddenSatusTitle() returns true, the title bar gets a top margin equal to the
        // status bar height. Otherwise the margin from the layout is kept.
        if (hiddenSatusTitle()) {
            param.topMargin = getStatusBarHeight(this);
        }
        title_view.setLayoutParams(param);
        screenInfo = new ScreenInfo(this);
        mHandler = new MainTabHandler(this);
        llReceiptAddress.setOnClickListener(this);
        llReceiptTitle.setOnClickListener(this);
        llSubmit.setOnClickListener(this);
        btnBack.setOnClickListener(this);
        btnReceiptIntro.setOnClickListener(this);
        orderIds = getIntent().getStringExtra("orderIds");// 订单IDs
        price = getIntent().getStringExtra("price");// 获取修改金额
        type = getIntent().getStringExtra("type");// 01 时金额固定不可编辑
        // isNotNull guards the equals call against a missing extra. With "01", price becomes the
        // submitted amount, so the checks in onClick still apply to it. Any other or missing type
        // leaves an empty field for the user to fill.
        if (StringUtils.isNotNull(type) && type.equals("01")){
            etReceiptMoney.setText(price);
            etReceiptMoney.setEnabled(false);
        } else {
            etReceiptMoney.setText("");
            etReceiptMoney.setEnabled(true);
        }
        getData();
    }

    /**
     * Holds the activity only through a weak reference, so queued messages do not keep a destroyed
     * activity alive. Any message, whatever its what, releases the click lock, but only if the
     * activity still exists.
     */
    private static class MainTabHandler extends Handler {
        private WeakReference<GetReceiptByMoneyActivity> activityWeakReference;

        public MainTabHandler(GetReceiptByMoneyActivity activity) {
            if (activityWeakReference == null) {
                activityWeakReference = new WeakReference<GetReceiptByMoneyActivity>(activity);
            }
        }

        @Override
        public void handleMessage(Message msg) {
            GetReceiptByMoneyActivity at = activityWeakReference.get();
            if (at != null) {
                super.handleMessage(msg);
                int what = msg.what;
                at.unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void getData() {
        final String token = getToken();
        if (StringUtils.isNull(token)) {
            showToast("登录证书丢失");
        } else {
            // The query body is the fixed JSON {"type":"00"}, passed through
            // RequestUtils.processData before it is sent.
            String pa = RequestUtils.processData("{\"type\":\"00\"}");

            showProcess("加载中");
            // Cancels any earlier call held in subscription, so its callbacks cannot run against
            // this screen. The new call is stored in the same field so it can be cancelled the
            // same way.
            unsubscribe();
            subscription = Network.getKeysApi().findInvoiesAndOrder(token, pa)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseTokenObserver<InvoiesAndOrderBean>(getApplicationContext()) {
                        @Override
                        public void onCompleted() {
                            super.onCompleted();

                        }

                        @Override
                        public void onError(Throwable e) {
                            // Any failure closes the screen, because nothing can be submitted
                            // without the balance.
                            dismissProcess();
                            super.onError(e);
                            showToast("抱歉，暂时不可开票，网络异常");
                            finish();
                        }

                        @Override
                        public void onNext(BaseResp<InvoiesAndOrderBean> keysStringBaseResp) {
                            dismissProcess();
                            super.onNext(keysStringBaseResp);
                            // Only errcode "01" counts as success. Every other code shows the
                            // server's errmsg and closes the screen, the same as a network error.
                            if ("01".equals(keysStringBaseResp.getErrcode())) {
                                invoiesAndOrderBean = keysStringBaseResp.getData();

                                tvAvailableMoney.setText(MathUtils.scale2Double(invoiesAndOrderBean.getAvailable_money(), 1) + "元");
                            } else {
                                showToast("抱歉，暂时不可开票，" + keysStringBaseResp.getErrmsg());
                                finish();
                            }
                        }
                    });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes 1209 and 1219 must match the ones used in onClick. A cancelled result, or
        // one with another code, is ignored and the earlier selection stays.
        if (resultCode == RESULT_OK && requestCode == 1209) {
            selectTitleVO = data.getParcelableExtra("selectTitleVO");
            if (selectTitleVO != null) {
                tvReceiptTitle.setText(selectTitleVO.getTitle());
            }
        } else if (resultCode == RESULT_OK && requestCode == 1219) {
            selectAddressVO = data.getParcelableExtra("selectAddressVO");
            if (selectAddressVO != null) {
                tvReceiptAddress.setText(selectAddressVO.getAddress());
            }
        }
    }

    /**
     * Accepts a whole-number part that is either a single 0 or starts with 1 to 9, optionally
     * followed by a dot and at most two digits. For example, "12.5", "0.05" and "7." match, while
     * "012", "1.234" and "" do not.
     */
    public boolean validInputMoney(String inputMoney) {
        String REGEX_USERNAME = "^(([1-9]{1}\\d*)|([0]{1}))(\\.(\\d){0,2})?$";
        //小数点后最多两位，整数部分不可0开头
        Pattern pattern = Pattern.compile(REGEX_USERNAME);
        Matcher isNum = pattern.matcher(inputMoney);
        return isNum.matches();
    }

    @Override
    public void onClick(View v) {
        // Ignores taps while an earlier one is still being handled. isClick is set at once, and
        // every branch below must eventually send UNLOCK_CLICK, or all later taps stay blocked.
        if (!isClick) {
            isClick = true;
            switch (v.getId()) {
                case R.id.btn_back:
                    unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                    finish();
                    break;
                case R.id.btn_receipt_intro:
                    unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                    startActivity(new Intent(this, GetReceiptIntroActivity.class)); //开发票说明

                    break;
                case R.id.ll_submit: //提交订单发票
                    // The balance has not loaded yet, so the lock is released and the branch quits
                    // without a message.
                    if (invoiesAndOrderBean == null) {
                        unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                        return;
                    }
                    if (selectTitleVO == null) {
                        showMsgDialog("请选择发票抬头");
                        unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                        return;
                    }
                    if (selectAddressVO == null) {
                        showMsgDialog("请选择发票寄送地址");
                        unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                        return;
                    }
                    if (StringUtils.isNull(etReceiptMoney.getText().toString().trim())) {
                        showMsgDialog("请填写开票金额");
                        unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                        return;
                    }

                    // This runs before the format check. Text that fails to parse gets the format
                    // message here, and text that parses but exceeds the balance is rejected even
                    // if its format is also wrong. For example, with 100 available, "150" is
                    // rejected here, while "99.999" passes here but fails the regex below.
                    try {
                        double yuan = MathUtils.doubleValueOf(etReceiptMoney.getText().toString().trim());
                        if (yuan > invoiesAndOrderBean.getAvailable_money()) {
                            showMsgDialog("开票金额不能大于可用额度");
                            unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                            return;
                        }
                    } catch (Exception e) {
                        showMsgDialog("金额格式不正确(小数点后保留两位)");
                        unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                        return;
                    }

                    // Uses the same trimmed text that is sent as amount, so what is checked is
                    // exactly what the server receives.
                    if (!validInputMoney(etReceiptMoney.getText().toString().trim())) {
                        showMsgDialog("金额格式不正确(小数点后保留两位)");
                        unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                        return;
                    }

                    showProcess("提交中");
                    final String token2 = getToken();
                    // Every value is a string. type and orderIds are passed as the intent
                    // delivered them, and the two ids come from the picked title and address.
                    HashMap<String, String> params2 = new HashMap<String, String>();
                    params2.put("amount", etReceiptMoney.getText().toString().trim()); //发票金额
                    params2.put("type", type);//类型
                    params2.put("id_list", orderIds);//订单id
                    params2.put("address_id", selectAddressVO.getId());//返回的地址ID
                    params2.put("invoiceinfos_id", selectTitleVO.getId());//返回的发票抬头ID
                    String pa2 = RequestUtils.processData(params2);

                    // Cancels whatever call subscription still holds before storing the submit
                    // call.
                    unsubscribe();
                    subscription = Network.getKeysApi().createReceipt(token2, pa2)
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
                                    // The click lock is released only here and in onNext, so the
                                    // submit button stays blocked while the request is in flight.
                                    unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                                    showToast("开票失败，网络异常");
                                }

                                @Override
                                public void onNext(BaseResp<BaseData> keysStringBaseResp) {
                                    super.onNext(keysStringBaseResp);
                                    dismissProcess();
                                    unlockHandler.sendEmptyMessage(UNLOCK_CLICK);

                                    // Success shows the server's message and closes the screen.
                                    // Any other code shows the message but keeps the form, so the
                                    // user can change the input and submit again.
                                    if ("01".equals(keysStringBaseResp.getErrcode())) {
                                        showToast(keysStringBaseResp.getErrmsg());
                                        finish();
                                    } else {
                                        showToast(keysStringBaseResp.getErrmsg());
                                    }
                                }
                            });

                    break;
                case R.id.ll_receipt_title: //选择发票抬头
                    unlockHandler.sendEmptyMessage(UNLOCK_CLICK);

                    Intent titleIntent = new Intent(this, SelectMyReceiptTitleListActivity.class);
                    // The current title, which may be null, goes to the picker under the same key
                    // that onActivityResult reads back.
                    titleIntent.putExtra("selectTitleVO", selectTitleVO);
                    startActivityForResult(titleIntent, 1209);
                    break;
                case R.id.ll_receipt_address://选择发票地址
                    unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                    Intent addressIntent = new Intent(this, SelectMyReceiptAddressListActivity.class);
                    // The current address, which may be null, goes to the picker under the same
                    // key that onActivityResult reads back.
                    addressIntent.putExtra("selectAddressVO", selectAddressVO);
                    startActivityForResult(addressIntent, 1219);
                    break;
                // An unrecognized id still releases the lock, so later taps are not ignored.
                default:
                    unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                    break;
            }
        }
    }
}
