/*
 * Shows a paged list of past invoice records with pull-to-refresh and load-more. Both gestures go
 * through getData, which builds a page request, runs it on an IO thread and handles the result on
 * the main thread. Each result either replaces or extends the shared list that OrderInfoAdapter
 * draws inside a header/footer wrapper. The page, flag and isRefreshing fields carry state from a
 * request to its callbacks, and processNoResult shows or removes an empty-state footer after each
 * outcome. MainTabHandler only sends the inherited click-unlock message.
 */
package com.talnefen.one.android.activity;

import android.content.Context;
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
import android.widget.TextView;

import com.talnefen.one.android.R;
import com.talnefen.one.android.adapter.recyclerview.CommonAdapter;
import com.talnefen.one.android.adapter.recyclerview.base.ViewHolder;
import com.talnefen.one.android.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;
import com.talnefen.one.android.network.Network;
import com.talnefen.one.android.network.RequestUtils;
import com.talnefen.one.android.network.api.BaseListTokenObserver;
import com.talnefen.one.android.network.model.BaseListResponse;
import com.talnefen.one.android.network.responsebean.InvoiceBean;
import com.talnefen.one.android.util.MathUtils;
import com.talnefen.one.android.util.ScreenInfo;
import com.talnefen.one.android.util.StringUtils;
import com.talnefen.one.android.view.listview.canrefresh.CanRefreshLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyHistoryReceiptListActivity extends BaseRXAndroidActivity implements View.OnClickListener, CanRefreshLayout.OnRefreshListener, CanRefreshLayout.OnLoadMoreListener {

    private CanRefreshLayout refresh;
    /**
     * Page number sent to the server: reset to 1 on refresh, raised by one per load-more, and
     * lowered again when a load-more fails.
     */
    private int page;
    private LinearLayoutManager mLayoutManager;
    private RecyclerView recyclerView;
    private HeaderAndFooterWrapper mHeaderAndFooterWrapper;
    private OrderInfoAdapter mAdapter;
    private List<InvoiceBean> list;
    /**
     * True while a request is in flight; getData ignores new calls until onCompleted or onError
     * clears it, so a refresh and a load-more never run together.
     */
    private boolean isRefreshing;
    /**
     * Tells the callbacks which request they belong to: 1 for refresh (replace rows), 2 for
     * load-more (append). It must be set before subscribing because the observer reads it later.
     */
    private int flag;
    private ScreenInfo screenInfo;
    private Handler mHandler;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_history_receipt_list_layout);
        setTitleView();
        initBack();
        setTitle("历史开票记录");
        screenInfo = new ScreenInfo(this);
        mHandler = new MainTabHandler(this);
        refresh = (CanRefreshLayout) findViewById(R.id.refresh);
        recyclerView = (RecyclerView) findViewById(R.id.can_content_view);
        mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
        refresh.setOnLoadMoreListener(this);
        refresh.setOnRefreshListener(this);
        refresh.setStyle(0, 0);
        // The adapter is given this same list instance, and later loads change it in place rather
        // than replacing it, so the adapter keeps seeing the current rows.
        list = new ArrayList<InvoiceBean>();
        mAdapter = new MyHistoryReceiptListActivity.OrderInfoAdapter(this, list);
        mHeaderAndFooterWrapper = new HeaderAndFooterWrapper(mAdapter);
        screenInfo = new ScreenInfo(this);
        // The wrapper is attached instead of mAdapter so an empty-state footer can sit below the
        // rows.
        recyclerView.setAdapter(mHeaderAndFooterWrapper);
        // Called only after the listeners and adapter are in place.
        refresh.autoRefresh();
    }

    @Override
    public void onClick(View view) {
        // isClick gates clicks: a click that arrives while it is true does nothing, and each
        // accepted click sends UNLOCK_CLICK.
        if (!isClick) {
            isClick = true;
            switch (view.getId()) {
            }
            unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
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
     * Binds one InvoiceBean per row: the amount, creation date, a status label and a
     * tracking-number view whose colour and click action depend on whether express_no is present.
     */
    private class OrderInfoAdapter extends CommonAdapter<InvoiceBean> {

        public OrderInfoAdapter(Context context, List<InvoiceBean> datas) {
            super(context, R.layout.adapter_my_history_receipt_list_item, datas);
        }

        @Override
        protected void convert(ViewHolder holder, final InvoiceBean bean, int position) {
            holder.setText(R.id.tv_receipt_jine, "￥" + MathUtils.scale2Double(bean.getAmount(), 1));
            holder.setText(R.id.tv_receipt_date, bean.getCreate_date());

            // A present express number gives the "已寄出" label; otherwise the row shows "待处理".
            if (StringUtils.isNotNull(bean.getExpress_no())) {
                holder.setText(R.id.tv_receipt_status, "已寄出");
            } else {
                holder.setText(R.id.tv_receipt_status, "待处理");
            }

            TextView tvDanhao = (TextView) holder.getView(R.id.tv_kuaididanhao);
            if (StringUtils.isNotNull(bean.getExpress_no())) {
                tvDanhao.setTextColor(getResources().getColorStateList(R.color.order_color));
            } else {
                tvDanhao.setTextColor(getResources().getColorStateList(R.color.gray));
            }

            // bean is final, so each listener reads the row it was bound with; without an express
            // number the click does nothing.
            tvDanhao.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (StringUtils.isNotNull(bean.getExpress_no())) {
                        showMsgDialog("单号：" + bean.getExpress_no());
                    }
                }
            });
        }
    }

    /**
     * refreshFlag 1 resets to page 1 and refreshFlag 2 moves to the next page; any other value
     * leaves page and flag unchanged. Example: after a refresh, page is 1 and a load-more asks for
     * page 2. If that load-more fails, onError sets page back to 1, so the next load-more asks for
     * page 2 again.
     */
    private void getData(int refreshFlag) {
        if (!isRefreshing) {
            isRefreshing = true;
            if (refreshFlag == 1) {
                flag = 1;
                page = 1;
            } else if (refreshFlag == 2) {
                page++;
                flag = 2;
            }

            String token = getToken();
            // The page size is fixed at 10, the same number onNext uses to decide whether
            // load-more stays on.
            String content = RequestUtils.processData("{\"page\":\"" + page + "\",\"pagesize\":\"10\"}");

            // The previous subscription is unsubscribed before the field is overwritten with the
            // new one.
            unsubscribe();
            subscription = Network.getKeysApi().findInvoiceList(token, content).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseListTokenObserver<InvoiceBean>(this) {
                @Override
                public void onCompleted() {
                    isRefreshing = false;
                }

                @Override
                public void onError(Throwable e) {
                    isRefreshing = false;
                    try {
                        // A failed refresh turns load-more off, while a failed load-more leaves it
                        // on so the same page can be retried.
                        if (flag == 1) {
                            refresh.refreshComplete();
                            refresh.setRefreshEnabled(true);
                            refresh.setLoadMoreEnabled(false);
                        } else {
                            refresh.loadMoreComplete();
                            refresh.setRefreshEnabled(true);
                            refresh.setLoadMoreEnabled(true);
                            if (flag == 2) {
                                page--;
                            }
                        }
                        // The network-error footer appears only if the list is still empty; rows
                        // already loaded stay visible.
                        processNoResult(R.string.no_data_network_error, true);
                    } catch (Exception ex) {
                        Log.e("", ex.toString());
                    }
                }

                @Override
                public void onNext(BaseListResponse<InvoiceBean> datas) {
                    super.onNext(datas);
                    unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                    // Only errcode "01" takes the data path; any other code, or a null response,
                    // goes to the else branch.
                    if (datas != null && "01".equals(datas.getErrcode())) {
                        if (flag == 1) {
                            list.clear();
                        }

                        if (datas.getData() != null) {
                            list.addAll(datas.getData());
                        }
                        // A page of 10 or more items keeps load-more enabled, while a shorter page
                        // turns it off; for example, 7 items disables it. A null data list counts
                        // as a short page.
                        if (datas.getData() != null && datas.getData().size() >= 10) {
                            refresh.setRefreshEnabled(true);
                            refresh.setLoadMoreEnabled(true);
                        } else {
                            refresh.setRefreshEnabled(true);
                            refresh.setLoadMoreEnabled(false);
                        }
                        processNoResult(R.string.no_data, true);
                        if (flag == 1) {
                            refresh.refreshComplete();
                        } else {
                            refresh.loadMoreComplete();
                        }
                    } else {
                        refresh.setRefreshEnabled(true);
                        refresh.setLoadMoreEnabled(false);
                        String msg = "";
                        if (flag == 1) {
                            refresh.refreshComplete();
                            // The list is emptied and the server message shown only on a refresh
                            // that returns errcode "05". Every other failure leaves msg empty, so
                            // the default text is shown.
                            if (datas != null && "05".equals(datas.getErrcode())) {
                                list.clear();
                                msg = datas.getErrmsg();
                            }
                        } else {
                            refresh.loadMoreComplete();
                        }
                        processNoResult(msg, true);
                    }
                }
            });
        }
    }

    /**
     * When the list is empty, adds a fixed-height empty-state footer; when it has rows, removes
     * every footer. A footer is added only if none exists, so repeated empty results don't stack
     * footers, but an existing footer keeps its earlier text. A null or empty str falls back to
     * R.string.no_data.
     */
    private void processNoResult(String str, boolean isShow) {
        if (list == null || list.isEmpty()) {
            if (StringUtils.isNull(str)) {
                str = getResources().getString(R.string.no_data);
            }
            if (mHeaderAndFooterWrapper.getFootersCount() <= 0) {
                View tvFooterNoResult = LayoutInflater.from(this).inflate(R.layout.layout_no_result, null);
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // The footer height is 400dp converted to pixels, so it keeps a similar physical
                // height across screen densities.
                layoutParams.height = screenInfo.dip2px(400.0F);
                tvFooterNoResult.setLayoutParams(layoutParams);
                TextView tvNoResult = (TextView) tvFooterNoResult.findViewById(R.id.tv_no_result);
                tvNoResult.setText(str);
                mHeaderAndFooterWrapper.addFootView(tvFooterNoResult);
            }
            refresh.setRefreshEnabled(isShow);
            mHeaderAndFooterWrapper.notifyDataSetChanged();
        } else {
            mHeaderAndFooterWrapper.clearFooterView();
        }
        mHeaderAndFooterWrapper.notifyDataSetChanged();
    }

    /**
     * Same as the String version but takes a resource id; 0 falls back to R.string.no_data.
     */
    private void processNoResult(int stringId, boolean isShow) {
        if (list == null || list.isEmpty()) {
            if (stringId == 0) {
                stringId = R.string.no_data;
            }
            if (mHeaderAndFooterWrapper.getFootersCount() <= 0) {
                View tvFooterNoResult = LayoutInflater.from(this).inflate(R.layout.layout_no_result, null);
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.height = screenInfo.dip2px(400.0F);
                tvFooterNoResult.setLayoutParams(layoutParams);
                TextView tvNoResult = (TextView) tvFooterNoResult.findViewById(R.id.tv_no_result);
                tvNoResult.setText(stringId);
                mHeaderAndFooterWrapper.addFootView(tvFooterNoResult);
            }
            refresh.setRefreshEnabled(isShow);
        } else {
            mHeaderAndFooterWrapper.clearFooterView();
        }
        mHeaderAndFooterWrapper.notifyDataSetChanged();
    }

    /**
     * Holds the activity through a WeakReference so queued messages don't keep it reachable; a
     * message that arrives after the activity has been collected is dropped.
     */
    private static class MainTabHandler extends Handler {

        private WeakReference<MyHistoryReceiptListActivity> activityWeakReference;

        public MainTabHandler(MyHistoryReceiptListActivity activity) {
            if (activityWeakReference == null) {
                activityWeakReference = new WeakReference<>(activity);
            }
        }

        @Override
        public void handleMessage(Message msg) {
            MyHistoryReceiptListActivity activity = activityWeakReference.get();
            if (activity != null) {
                super.handleMessage(msg);
                int what = msg.what;
                switch (what) {
                }
                // Every message handled while the activity is alive sends UNLOCK_CLICK.
                activity.unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
            }
        }
    }
}
