/*
 * Screen for cancelling an order before the room fee is paid: it lists six fixed reasons, lets the
 * guest pick one, and posts the choice to the server. onCreate reads order_id and row_version from
 * the intent extras, builds one unselected item per reason string, and hands that shared list to
 * the adapter. The item-click listener and updateView both change and read the same list, so the
 * summary text and the check marks stay in step. Submitting joins the selected reason, encrypts a
 * request and, on return code "0000", sets result 2000 and finishes.
 */
package com.obnevel.order.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talnefen.base.activity.BaseActivity;
import com.talnefen.base.adapter.BaseRecyclerViewAdapter;
import com.talnefen.http.bussiness.API;
import com.talnefen.http.helper.HttpSubscriber;
import com.talnefen.http.request.BaseRequest;
import com.talnefen.http.request.GuestCancelOrderBeforePayRequest;
import com.talnefen.http.response.BaseResponse;
import com.talnefen.one.android.R;
import com.talnefen.utils.ActivityManager;
import com.githang.statusbar.StatusBarCompat;
import com.obnevel.order.adapter.CancelReasonAdapter;

import java.util.ArrayList;
import java.util.List;

//房费支付前  取消订单页面       主要是改主意了
public class CancelOrderBeforePayActivity extends BaseActivity {

    @BindView(R.id.cancel_reason_recyclerview)
    RecyclerView cancelReasonRecyclerView;
    @BindView(R.id.select_cancel_reason)
    TextView selectCancelReason;
    @BindView(R.id.submit)
    Button submit;

    private CancelReasonAdapter cancelReasonAdapter;
    /**
     * The array order sets the display order; each entry becomes one item in cancelReasonItems
     * during onCreate.
     */
    private String[] cancelReasons = new String[]{"行程有变", "房东告知没房了", "等待时间太长", "下单后房费上涨", "找到了更好的房子", "其他"};
    /**
     * Holds the selection state shared by the adapter, the click listener, updateView and submit.
     */
    private List<CancelReasonAdapter.CancelReasonItem> cancelReasonItems = new ArrayList<CancelReasonAdapter.CancelReasonItem>();

    /**
     * Both values come from the launching intent and are passed unchanged into the cancel request.
     */
    private String order_id;
    private String row_version;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cancel_order_before_pay);
        StatusBarCompat.setStatusBarColor(this, Color.WHITE, true);
        ButterKnife.bind(this);
        context = this;

        ActivityManager.addActivity(((CancelOrderBeforePayActivity) context));
        initTitle();

        // The launching intent must carry extras; both values are read before the list is built.
        order_id = getIntent().getExtras().getString("order_id");
        row_version = getIntent().getExtras().getString("row_version");

        for (String cancelReason : cancelReasons) {
            cancelReasonItems.add(new CancelReasonAdapter.CancelReasonItem(false, cancelReason));
        }

        cancelReasonRecyclerView.setLayoutManager(new LinearLayoutManager(context));

        cancelReasonAdapter = new CancelReasonAdapter(context, cancelReasonItems, R.layout.item_select_cancel_reason,0);

        cancelReasonRecyclerView.setAdapter(cancelReasonAdapter);

        cancelReasonAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListenter() {
            @Override
            public void OnItemClick(View view, int position) {
                // Single-select: the clicked row is set and every other row is cleared, so at most
                // one item is selected. For example, clicking row 2 after row 0 leaves only row 2
                // true.
                for (int i = 0; i < cancelReasonItems.size(); i++) {
                    if (i == position) {
                        cancelReasonItems.get(i).setSelected(true);
                    } else {
                        cancelReasonItems.get(i).setSelected(false);
                    }
                }
                // Without this call neither the summary text nor the list's check marks would
                // change.
                updateView();
            }
        });
    }

    public void initTitle() {

        initTitleBar();
        setTitle("取消原因");
        setRightText("联系客服");
    }

    /**
     * Rebuilds the summary from the prefix on each call by appending every selected reason; with
     * nothing selected only the prefix is shown.
     */
    public void updateView() {
        String reasonStr = "您已选择：";
        for (CancelReasonAdapter.CancelReasonItem item : cancelReasonItems) {
            if (item.isSelected()) {
                reasonStr += item.getReason();
            }
        }
        selectCancelReason.setText(reasonStr);
        cancelReasonAdapter.notifyDataSetChanged();
    }

    /**
     * Returns a new list of the selected items; submit only checks its size to block an empty
     * choice.
     */
    public List<CancelReasonAdapter.CancelReasonItem> getCancelReasons() {
        List<CancelReasonAdapter.CancelReasonItem> selectCancelReasons = new ArrayList<CancelReasonAdapter.CancelReasonItem>();
        for (CancelReasonAdapter.CancelReasonItem item : cancelReasonItems) {
            if (item.isSelected()) {
                selectCancelReasons.add(item);
            }
        }
        return selectCancelReasons;
    }

    @OnClick({R.id.right_text,R.id.submit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.right_text:
                //联系客服
                callTelephone("4000000000");
                break;
            case R.id.submit:
                //提交
                if(getCancelReasons().size() == 0){
                    showToast("请选择取消原因");
                    return;
                }
                // Each selected reason is followed by a full-width semicolon, so choosing "其他"
                // sends "其他；".
                String reasonStr = "";
                for (CancelReasonAdapter.CancelReasonItem item : cancelReasonItems) {
                    if (item.isSelected()) {
                        reasonStr += item.getReason()+"；";
                    }
                }
                guestCancelOrderBeforePay(order_id, reasonStr, row_version);
                break;
        }
    }


    public void guestCancelOrderBeforePay(String order_id, String reason,String row_version) {
        // The progress text is posted before the request is encrypted and subscribed.
        sendMessage(1101, "取消中...");
        String enRequest = encryptObject(
                new GuestCancelOrderBeforePayRequest(order_id,reason,row_version));
        addSubscription(API.guestCancelOrderBeforePay(
                new BaseRequest(enRequest),
                new HttpSubscriber<BaseResponse>() {
                    @Override
                    public void onSuccessed(BaseResponse response) {
                        // Code 1002 is sent first in both callbacks, whatever the outcome.
                        sendEmptyMessage(1002);
                        if ("0000".equals(response.getReturn_code())) {
                            sendMessage(2101,"取消成功");
                            // Only return code "0000" sets result 2000 on the original intent and
                            // closes the screen; any other code keeps it open and shows the
                            // server's message.
                            setResult(2000, getIntent());
                            finish(1000);
                        } else {
                            showToast(response.getReturn_message());
                        }
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        // On failure only 1002 is sent; the screen and the selection stay as they
                        // were.
                        sendEmptyMessage(1002);
                    }
                }
        ));
    }
}
