/*
 * Shows a screen where the user picks a reason from a fixed list of four, can type a comment, and
 * submits a cancellation for the order passed in the intent. When the order status is "02", it
 * first fetches refund-fee figures and shows them in a panel. The reason field is shared by the
 * list adapter, which highlights the matching row, and by the submit request. The bean field
 * carries the fetched fees into that request. Both network calls use the one subscription field,
 * and each call unsubscribes first, so a new call drops any pending one.
 */
package com.talnefen.one.android.activity.order;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.talnefen.one.android.R;
import com.talnefen.one.android.activity.BaseRXAndroidActivity;
import com.talnefen.one.android.adapter.CommonAdapter;
import com.talnefen.one.android.adapter.CommonViewHolder;
import com.talnefen.one.android.network.Network;
import com.talnefen.one.android.network.RequestUtils;
import com.talnefen.one.android.network.api.BaseTokenObserver;
import com.talnefen.one.android.network.model.BaseData;
import com.talnefen.one.android.network.model.BaseResp;
import com.talnefen.one.android.network.model.OrderCancelResultVo;
import com.talnefen.one.android.network.requestbean.landlord.order.OrderCancelRefundFeeBean;
import com.talnefen.one.android.util.StringUtils;
import com.talnefen.one.android.view.listview.InnerListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OrderCancelResultActivity extends BaseRXAndroidActivity implements View.OnClickListener {

    private InnerListView ilv_results;
    private EditText et_other_result;
    private TextView tv_commit;

    private String orderId;
    private String orderStatus;
    private String customerPhone;

    private ResultAdapter mAdapter;
    /**
     * Text of the chosen reason. The adapter compares each row against it to pick the highlighted
     * row, and the submit request sends it. initResultList sets it to the first option, so a
     * reason is selected from the start.
     */
    private String reason = "";
    private LinearLayout llTuidingjine;
    private TextView tvRefundFeeDesc;
    private TextView tvTotalPayPrice;
    private TextView tvRefundAmount;
    private TextView tvActualRefundFee;
    /**
     * Fee details from the cancel-fee request. It stays null when the status is not "02", or when
     * that request fails or returns another errcode, and submit then sends empty fee strings.
     */
    private OrderCancelRefundFeeBean bean;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_cancel_result);
        orderId = getIntent().getStringExtra("orderId");
        orderStatus = getIntent().getStringExtra("orderStatus");//订单状态
        customerPhone = getIntent().getStringExtra("customerPhone");
        // findView must run first, because initResultList and the status check below use the views
        // it looks up.
        findView();
        initTitle();
        initResultList();
        // Only status "02" shows the fee panel and fetches the figures. The panel is shown at once
        // and hidden again if the fetch fails.
        if ("02".equals(orderStatus)) {
            llTuidingjine.setVisibility(View.VISIBLE);
            getRefundData();
        } else {
            llTuidingjine.setVisibility(View.GONE);
        }
    }

    private void getRefundData() {
        String token = getToken();
        // Builds the one-key JSON body by string concatenation. processData turns it into the
        // payload that is sent along with the token.
        String pa = "{\"order_id\":\"" + orderId + "\"}";
        String encryData = RequestUtils.processData(pa);
        // Drops any request still held in subscription, since both requests store their handle
        // there.
        unsubscribe();
        subscription = Network.getKeysApi()
                .getCancelFeeDetail(token, encryData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseTokenObserver<OrderCancelRefundFeeBean>(this) {

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        llTuidingjine.setVisibility(View.GONE);
                    }

                    @Override
                    public void onNext(BaseResp<OrderCancelRefundFeeBean> resp) {
                        super.onNext(resp);
                        // Only a non-null reply with errcode "01" fills the panel. Any other reply
                        // hides the panel and leaves bean unchanged.
                        if (resp != null && "01".equals(resp.getErrcode())) {
                            bean = resp.getData();
                            llTuidingjine.setVisibility(View.VISIBLE);
                            // The description quotes refound_amount as the fee to pay. The three
                            // price fields below show the raw values with a ￥ prefix.
                            tvRefundFeeDesc.setText("基于退订政策，您需要支付退订费" + bean.getRefound_amount() + "元");
                            tvTotalPayPrice.setText("￥" + bean.getOrder_total_price());
                            tvRefundAmount.setText("￥" + bean.getRefound_amount());
                            tvActualRefundFee.setText("￥" + bean.getRefound_fee());
                        } else {
                            llTuidingjine.setVisibility(View.GONE);
                        }
                    }
                });
    }

    private void findView() {
        ilv_results = (InnerListView) findViewById(R.id.ilv_results);
        et_other_result = (EditText) findViewById(R.id.et_other_result);
        tv_commit = (TextView) findViewById(R.id.tv_commit);
        tv_commit.setOnClickListener(this);
        llTuidingjine = (LinearLayout) findViewById(R.id.ll_tuiding_jine);
        tvRefundFeeDesc = (TextView) findViewById(R.id.tv_refund_fee_desc);
        tvTotalPayPrice = (TextView) findViewById(R.id.tv_total_pay_price);
        tvRefundAmount = (TextView) findViewById(R.id.tv_refund_amount);
        tvActualRefundFee = (TextView) findViewById(R.id.tv_refund_fee);
    }

    private void initTitle() {
        setTitle("取消订单");
        initBack();
        setRightText("联系客服").setOnClickListener(this);
    }

    private void initResultList() {
        final List<OrderCancelResultVo> orderCancelResultVos = new ArrayList<OrderCancelResultVo>();
        orderCancelResultVos.add(new OrderCancelResultVo("信息填写错误"));
        orderCancelResultVos.add(new OrderCancelResultVo("旅行行程取消"));
        orderCancelResultVos.add(new OrderCancelResultVo("等待时间太长"));
        orderCancelResultVos.add(new OrderCancelResultVo("其他"));
        reason = "信息填写错误";
        // The comment box starts disabled because the default reason is not 其他.
        et_other_result.setEnabled(false);
        mAdapter = new ResultAdapter(this, orderCancelResultVos);
        ilv_results.setAdapter(mAdapter);
        ilv_results.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                reason = orderCancelResultVos.get(position).getResult();
                // notifyDataSetChanged reruns convert for every row, which moves the highlight to
                // the row whose text now equals reason.
                mAdapter.notifyDataSetChanged();
                // Only the 其他 row enables the comment box. Text typed there earlier stays in the
                // box after it is disabled.
                if (reason.equals("其他")) {
                    et_other_result.setEnabled(true);
                } else {
                    et_other_result.setEnabled(false);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // isClick blocks further clicks until an UNLOCK_CLICK message is handled. The branches
        // below send that message when they end; the request path sends it from its callbacks.
        if (!isClick) {
            isClick = true;
            switch (v.getId()) {
                case R.id.tv_right:
                    // Clicks are unlocked before contact is opened, so the button responds again
                    // right away.
                    unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                    contact(this, "4001234567");
                    break;
                case R.id.tv_commit:
                    // Missing order data ends the click silently, without showing a dialog.
                    if (StringUtils.isNull(orderId) || StringUtils.isNull(orderStatus)) {
                        unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                        break;
                    }
                    if (StringUtils.isNull(reason)) {
                        showErrorDialog("请选择取消原因");
                        unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                        break;
                    }
                    String token = getToken();
                    HashMap<String,String> params = new HashMap<>();
                    params.put("keys_app_order_id",orderId);
                    params.put("reason",reason);
                    // The comment is sent whatever reason is chosen, so text left in a disabled
                    // box goes too.
                    params.put("comment",et_other_result.getText().toString().trim());
                    // The fee fields come from bean when the fee fetch succeeded. Otherwise both
                    // are sent as empty strings, for example when the status is not "02".
                    if (bean != null) {
                        params.put("refound_amount",bean.getRefound_amount() + "");
                        params.put("refound_fee",bean.getRefound_fee() + "");
                    } else {
                        params.put("refound_amount","");
                        params.put("refound_fee","");
                    }
                    String encryData = RequestUtils.processData(params);
                    showProcess("信息提交中");
                    // Cancels a fee request that is still in flight before subscription is reused
                    // for the submit.
                    unsubscribe();
                    subscription = Network.getKeysApi()
                            .orderCancelApply(token,encryData)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new BaseTokenObserver<BaseData>(this) {

                                @Override
                                public void onCompleted() {
                                    super.onCompleted();
                                }

                                @Override
                                public void onError(Throwable e) {
                                    // Both callbacks unlock clicks and close the progress dialog
                                    // that showProcess opened before the request, on failure as
                                    // well as on a reply.
                                    unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                                    dismissProcess();
                                    super.onError(e);
                                    Toast.makeText(OrderCancelResultActivity.this,"取消申请提交失败，网络异常",Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public void onNext(BaseResp<BaseData> baseResp) {
                                    unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                                    dismissProcess();
                                    super.onNext(baseResp);
                                    // Only errcode "01" closes the screen after a success toast.
                                    // Other codes show the server's errmsg and leave the form
                                    // filled for another try.
                                    if ("01".equals(baseResp.getErrcode())) {
                                        Toast.makeText(OrderCancelResultActivity.this,"取消申请提交成功",Toast.LENGTH_SHORT).show();
                                        finish();
                                    } else {
                                        Toast.makeText(OrderCancelResultActivity.this,"取消申请提交失败，" + baseResp.getErrmsg(),Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });
                    break;
            }
        }
    }
    /**
     * Row adapter for the reason list. convert reads the activity's reason field, so the selection
     * state lives in the activity rather than in the items.
     */
    private class ResultAdapter extends CommonAdapter<OrderCancelResultVo> {

        public ResultAdapter(Context context, List<OrderCancelResultVo> mDatas) {
            super(context, mDatas, R.layout.list_order_cancel_results);
        }

        @Override
        public void convert(CommonViewHolder helper, OrderCancelResultVo item) {
            LinearLayout llRootItem = helper.getView(R.id.ll_root_item);
            // The background is set in both branches, so a reused row view never keeps an old
            // highlight. The check is an exact text match against the item's result.
            if (StringUtils.isNotNull(reason) && reason.equals(item.getResult())) {
                setBackground(OrderCancelResultActivity.this, llRootItem, R.drawable.btn_bg_blue_nohudu);
            } else {
                setBackground(OrderCancelResultActivity.this, llRootItem, R.color.transparent);
            }
            helper.setText(R.id.tv_result, item.getResult());
        }
    }

    /**
     * 适用不同版本 兼容设置 setBackgroud
     *
     * @param id      背景id
     */
    public static void setBackground(Context context, View targetView, int id) {
        Drawable drawable;
        drawable = getDrawable(context, id);
        // View.setBackground is available from API 16. Older versions use setBackgroundDrawable
        // instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            targetView.setBackground(drawable);
        } else {
            targetView.setBackgroundDrawable(drawable);
        }
    }

    /**
     * 适用不同版本 兼容获取drawable
     */
    private static Drawable getDrawable(Context mContext, int img) {
        Drawable homeDrawable;
        // Context.getDrawable(int) is available from API 21, and older versions go through
        // Resources. A color resource such as R.color.transparent also comes back as a drawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            homeDrawable = mContext.getDrawable(img);
        } else {
            homeDrawable = mContext.getResources().getDrawable(img);
        }
        return homeDrawable;
    }
}
