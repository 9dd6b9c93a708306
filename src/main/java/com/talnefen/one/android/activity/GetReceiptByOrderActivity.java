/*
 * Shows the orders an invoice can be requested for, lets the user tick orders, and passes the
 * chosen ids and their summed available amount to GetReceiptByMoneyActivity. onCreate builds a
 * RecyclerView whose first row is a header view added through HeaderAndFooterWrapper around
 * OrderInfoAdapter. The refresh callbacks call getData, which loads type "01" orders on an io
 * thread and fills the shared list on the main thread. Selection is stored on each bean, so the
 * adapter's toggle and the next-step click both read it through getTvAvailableMoney. onClick is
 * guarded by the inherited isClick flag, and each of its paths sends UNLOCK_CLICK to release it.
 */
package com.talnefen.one.android.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.talnefen.one.android.R;
import com.talnefen.one.android.adapter.recyclerview.CommonAdapter;
import com.talnefen.one.android.adapter.recyclerview.base.ViewHolder;
import com.talnefen.one.android.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;
import com.talnefen.one.android.network.Network;
import com.talnefen.one.android.network.RequestUtils;
import com.talnefen.one.android.network.api.BaseTokenObserver;
import com.talnefen.one.android.network.model.BaseResp;
import com.talnefen.one.android.network.responsebean.InvoiesAndOrderBean;
import com.talnefen.one.android.util.MathUtils;
import com.talnefen.one.android.util.ScreenInfo;
import com.talnefen.one.android.util.StringUtils;
import com.talnefen.one.android.view.listview.canrefresh.CanRefreshLayout;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 根据订单申请发票
 */

public class GetReceiptByOrderActivity extends BaseRXAndroidActivity implements View.OnClickListener, CanRefreshLayout.OnRefreshListener, CanRefreshLayout.OnLoadMoreListener {
    /**
     * The fields below are set once in onCreate, except list contents, page, flag and
     * invoiesAndOrderBean, which getData and its observer update.
     */
    private Button btnBack;
    private RecyclerView recyclerView;
    private CanRefreshLayout refresh;
    private LinearLayoutManager mLayoutManager;
    private OrderInfoAdapter mAdapter;
    private ScreenInfo screenInfo;
    /**
     * The same list object is handed to OrderInfoAdapter, so it is changed in place (clear/addAll)
     * and then notified, never replaced.
     */
    private List<InvoiesAndOrderBean.InvoiesOrderBean> list;
    /**
     * Data of the last successful response; it stays null until one arrives, and the next-step
     * click does nothing while it is null.
     */
    private InvoiesAndOrderBean invoiesAndOrderBean;
    /**
     * flag is 1 for a refresh and 2 for a load-more, and page counts loaded pages, so after a
     * refresh and two load-mores page is 3.
     */
    private int page;
    private int flag;
    private Handler mHandler;
    private HeaderAndFooterWrapper mHeaderAndFooterWrapper;
    private TextView tvAvailableMoney;
    private LinearLayout llNextStep;
    private TextView tvReceiptJine;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_getreceipt_byorder_layout);
        RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.rl_receipt_title);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) relativeLayout.getLayoutParams();
        // The title bar is pushed down by the status bar height only when the base class reports
        // the status title as hidden.
        if (hiddenSatusTitle()) {
            layoutParams.topMargin = getStatusBarHeight(this);
        }
        screenInfo = new ScreenInfo(this);
        mHandler = new MainTabHandler(this);
        btnBack = (Button) findViewById(R.id.btn_back);
        btnBack.setOnClickListener(this);

        refresh = (CanRefreshLayout) findViewById(R.id.refresh);
        recyclerView = (RecyclerView) findViewById(R.id.can_content_view);
        llNextStep = (LinearLayout) findViewById(R.id.ll_next_step);
        llNextStep.setOnClickListener(this);
        tvReceiptJine = (TextView) findViewById(R.id.tv_receipt_jine);
        tvReceiptJine.setText("开票金额：￥0.0");
        mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
        refresh.setOnLoadMoreListener(this);
        refresh.setOnRefreshListener(this);
        refresh.setStyle(0, 0);
        // Both gestures are turned off here and again after every response or error, so the pull
        // gestures never start a request.
        refresh.setRefreshEnabled(false);
        refresh.setLoadMoreEnabled(false);
        View header = LayoutInflater.from(this).inflate(R.layout.header_getreceipt_byorder_layout, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                250
        );
        header.setLayoutParams(params);
        // This is the header row. Its clicks reach the default branch
        // of onClick, which only unlocks.
        LinearLayout llHeader = (LinearLayout) header.findViewById(R.id.ll_header);
        llHeader.setOnClickListener(this);
        tvAvailableMoney = (TextView) header.findViewById(R.id.tv_available_money);
        tvAvailableMoney.setText("￥0.0");
        list = new ArrayList<InvoiesAndOrderBean.InvoiesOrderBean>();
        mAdapter = new OrderInfoAdapter(this, list);
        mHeaderAndFooterWrapper = new HeaderAndFooterWrapper(mAdapter);
        mHeaderAndFooterWrapper.addHeaderView(header);
        recyclerView.setAdapter(mHeaderAndFooterWrapper);
        // Starts the initial load.
        refresh.autoRefresh();
    }

    // 计算选中订单的可开票金额
    public String getTvAvailableMoney() {
        String totalStr = "0";
        BigDecimal total = new BigDecimal("0");
        if (list != null && !list.isEmpty()) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).isSelect()) {
                    BigDecimal one = new BigDecimal(list.get(i).getAvailable());
                    total = total.add(one);
                }
            }
            total.setScale(2, BigDecimal.ROUND_HALF_UP);
            totalStr = total.toString();
        }
        return totalStr;
    }

    @Override
    public void onClick(View view) {
        // isClick is a lock from the base class; every branch below sends UNLOCK_CLICK so later
        // clicks are accepted again.
        if (!isClick) {
            isClick = true;
            switch (view.getId()) {
                case R.id.btn_back:
                    unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                    finish();
                    break;
                case R.id.ll_next_step:
                    // Blocks the next step until at least one successful response has arrived.
                    if (invoiesAndOrderBean == null) {
                        // 没有数据就不能点击
                        unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                        break;
                    }

                    if (list == null || list.isEmpty()) {
                        showMsgDialog("没有可用订单");
                        unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                        break;
                    }
                    // Builds a comma-separated id string in list order, e.g. selected ids 7 and 9
                    // give "7,9".
                    String orderIds = "";
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).isSelect()) {
                            if (orderIds.isEmpty()) {
                                orderIds = orderIds + list.get(i).getId();
                            } else {
                                orderIds = orderIds + "," + list.get(i).getId();
                            }
                        }
                    }
                    // When no order is selected, orderIds is still empty at this point.
                    if (StringUtils.isNull(orderIds)) {
                        // 什么都没有选择
                        showMsgDialog("请选择订单");
                        unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                        break;
                    }
                    unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                    // 获取选中订单总金额
                    String price = getTvAvailableMoney();
                    Intent intent = new Intent(this, GetReceiptByMoneyActivity.class);
                    intent.putExtra("orderIds", orderIds);
                    // "01" is the same type value sent in the order request in getData.
                    intent.putExtra("type", "01");
                    intent.putExtra("price", price);
                    startActivity(intent);
                    // The activity closes, so pressing back on the next screen does not return to
                    // this list.
                    finish();
                    break;
                default:
                    unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                    break;
            }

        }
    }

    @Override
    public void onLoadMore() {
        getData(2);
    }

    @Override
    public void onRefresh() {
        getData(1);
    }

    /**
     * True while a request is in flight; it makes getData ignore further calls until onCompleted
     * or onError clears it.
     */
    private boolean isRefreshing;

    private void getData(int refreshFlag) {
        // 根据网络请求Flag进行数据操作
        if (!isRefreshing) {
            isRefreshing = true;
            // A refresh restarts at page 1 and later replaces the list; a load-more advances the
            // page and later appends.
            if (refreshFlag == 1) {
                flag = 1;
                page = 1;
            } else if (refreshFlag == 2) {
                page++;
                flag = 2;
            }
            String token = getToken();
            String pa = RequestUtils.processData("{\"type\":\"01\"}");// 根据订单申请发票
            // 展示加载对话框
            showProcess("加载中");
            // Drops any earlier subscription before the new one is stored in subscription.
            unsubscribe();
            subscription = Network.getKeysApi().findInvoiesAndOrder(token, pa)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseTokenObserver<InvoiesAndOrderBean>(this) {
                        @Override
                        public void onCompleted() {
                            isRefreshing = false;
                        }

                        @Override
                        public void onError(Throwable e) {
                            // 消除加载dialog
                            dismissProcess();
                            isRefreshing = false;
                            try {
                                Toast.makeText(GetReceiptByOrderActivity.this, "获取数据失败", Toast.LENGTH_LONG).show();
                                // The indicator that matches the request kind is closed, and both
                                // gestures are turned off again.
                                if (flag == 1) {
                                    refresh.refreshComplete();
                                    refresh.setRefreshEnabled(false);
                                    refresh.setLoadMoreEnabled(false);
                                } else {
                                    refresh.loadMoreComplete();
                                    refresh.setRefreshEnabled(false);
                                    refresh.setLoadMoreEnabled(false);
                                    // A failed load-more rolls the page back, e.g. page 3 returns
                                    // to 2, so the next load-more asks for the same page.
                                    if (flag == 2) {
                                        page--;
                                    }
                                }
                            } catch (Exception e1) {
                                Log.e("", e1.toString());
                            }
                        }

                        @Override
                        public void onNext(BaseResp<InvoiesAndOrderBean> resp) {
                            // 消除加载dialog
                            dismissProcess();
                            super.onNext(resp);
                            // Releases the click lock once any response arrives.
                            unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                            // Errcode "01" means success; "05" means there are no orders and
                            // empties the shown list, while any other code keeps the current rows.
                            if (resp == null || !"01".equals(resp.getErrcode())) {
                                // 获取数据失败
                                if (resp != null && "05".equals(resp.getErrcode())) {
                                    Toast.makeText(GetReceiptByOrderActivity.this, "没有订单可用", Toast.LENGTH_SHORT).show();
                                    list.clear();
                                    mAdapter.notifyDataSetChanged();
                                }

                                refresh.refreshComplete();
                                refresh.setRefreshEnabled(false);
                                refresh.setLoadMoreEnabled(false);
                            } else {
                                // 获取数据成功
                                invoiesAndOrderBean = resp.getData();
                                if (invoiesAndOrderBean == null || invoiesAndOrderBean.getDataList() == null || invoiesAndOrderBean.getDataList().isEmpty()) {
                                    // 没有数据可用
                                    Toast.makeText(GetReceiptByOrderActivity.this, "没有订单可用", Toast.LENGTH_SHORT).show();
                                    refresh.refreshComplete();
                                    refresh.setRefreshEnabled(false);
                                    refresh.setLoadMoreEnabled(false);
                                } else {
                                    // The header shows the account-wide available amount from the
                                    // response, not the sum of selected orders.
                                    tvAvailableMoney.setText("￥" + MathUtils.scale2Double(invoiesAndOrderBean.getAvailable_money(), 1));
                                    // Only a refresh clears old rows; a load-more keeps them and
                                    // appends the new page.
                                    if (flag == 1) {
                                        list.clear();
                                    }
                                    list.addAll(invoiesAndOrderBean.getDataList());
                                    if (invoiesAndOrderBean.getDataList().size() < 10) {
                                        refresh.setRefreshEnabled(false);
                                        refresh.setLoadMoreEnabled(false);
                                    } else {
                                        refresh.setRefreshEnabled(false);
                                        refresh.setLoadMoreEnabled(false);
                                    }
                                    mAdapter.notifyDataSetChanged();
                                    // Closes whichever indicator this request opened, chosen by
                                    // the same flag as the list update.
                                    if (flag == 1) {
                                        refresh.refreshComplete();
                                    } else {
                                        refresh.loadMoreComplete();
                                    }
                                }
                            }
                        }
                    });
        }
    }

    /**
     * Binds each order row and owns the select toggle, which writes straight into the bean held in
     * the shared list.
     */
    private class OrderInfoAdapter extends CommonAdapter<InvoiesAndOrderBean.InvoiesOrderBean> {

        public OrderInfoAdapter(Context context, List<InvoiesAndOrderBean.InvoiesOrderBean> datas) {
            super(context, R.layout.adapter_get_receipt_order_info_list_item, datas);
        }

        @Override
        protected void convert(ViewHolder holder, final InvoiesAndOrderBean.InvoiesOrderBean bean, final int position) {
            // Amounts pass through MathUtils.scale2Long2Double before display, each prefixed with
            // "￥".
            holder.setText(R.id.tv_order_price, "￥" + MathUtils.scale2Long2Double(bean.getTotal_pay_price(), 1));
            holder.setText(R.id.tv_can_get_receipt_price, "￥" + MathUtils.scale2Long2Double(bean.getAvailable(), 1));
            holder.setText(R.id.tv_amount, "￥" + MathUtils.scale2Long2Double(bean.getAmount(), 1));
            holder.setText(R.id.tv_hotel_name, "" + bean.getHotelname());
            // Shows the stay as check-in "至" check-out, and the next row as rooms "间" and nights
            // "晚".
            holder.setText(R.id.tv_get_receipt_date, bean.getCheckin_time() + "至" + bean.getCheckout_time());
            holder.setText(R.id.tv_get_receipt_night, bean.getTotal_room_num() + "间" + bean.getDaynum() + "晚");
            final ImageButton ib = holder.getView(R.id.ib_selected);
            // The icon is set from the bean on every bind, so a recycled row shows the right state
            // after scrolling.
            if (bean.isSelect()) {
                ib.setImageResource(R.drawable.ic_circlechoose);
            } else {
                ib.setImageResource(R.drawable.ic_circlenormal);
            }
            ib.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Flips the bean's flag and icon directly without notifying the adapter, then
                    // recomputes the footer total from all selected beans.
                    if (bean.isSelect()) {
                        bean.setSelect(false);
                        ib.setImageResource(R.drawable.ic_circlenormal);
                    } else {
                        bean.setSelect(true);
                        ib.setImageResource(R.drawable.ic_circlechoose);
                    }
                    // 计算选中订单的可开票金额
                    String money = getTvAvailableMoney();
                    tvReceiptJine.setText("开票金额：￥" + money);
                }
            });
        }
    }

    /**
     * Static with a weak reference, so queued messages do not keep a finished activity in memory.
     */
    private static class MainTabHandler extends Handler {
        private WeakReference<GetReceiptByOrderActivity> activityWeakReference;

        public MainTabHandler(GetReceiptByOrderActivity activity) {
            if (activityWeakReference == null) {
                activityWeakReference = new WeakReference<GetReceiptByOrderActivity>(activity);
            }
        }

        @Override
        public void handleMessage(Message msg) {
            // When the activity has already been collected, the message is dropped; otherwise it
            // releases the click lock.
            GetReceiptByOrderActivity at = activityWeakReference.get();
            if (at != null) {
                super.handleMessage(msg);
                int what = msg.what;
                at.unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
            }
        }
    }
}
