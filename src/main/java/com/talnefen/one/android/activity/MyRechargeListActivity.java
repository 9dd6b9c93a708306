/*
 * Shows the user's wallet balance entries as a paged list of ten per page, with pull-to-refresh
 * and load-more. The refresh layout calls onRefresh or onLoadMore, which call getData with mode 1
 * or 2. getData sets page and flag, sends one request at a time (guarded by isRefreshing), and its
 * observer merges the results into walletDetailVOs, a list the adapter holds by reference. flag
 * tells the callbacks which gesture to finish and whether to roll page back. When the list ends up
 * empty, a single item marked noResult is added so the adapter's second delegate draws an empty or
 * error view.
 */
package com.talnefen.one.android.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.talnefen.one.android.R;
import com.talnefen.one.android.adapter.recyclerview.MultiItemTypeAdapter;
import com.talnefen.one.android.adapter.recyclerview.base.ItemViewDelegate;
import com.talnefen.one.android.adapter.recyclerview.base.ViewHolder;
import com.talnefen.one.android.network.Network;
import com.talnefen.one.android.network.RequestUtils;
import com.talnefen.one.android.network.api.BaseListTokenObserver;
import com.talnefen.one.android.network.model.BaseListResponse;
import com.talnefen.one.android.network.model.WalletDetailVO;
import com.talnefen.one.android.util.ScreenInfo;
import com.talnefen.one.android.util.StringUtils;
import com.talnefen.one.android.view.listview.canrefresh.CanRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyRechargeListActivity extends BaseRXAndroidActivity implements View.OnClickListener, CanRefreshLayout.OnRefreshListener, CanRefreshLayout.OnLoadMoreListener {

    /**
     * Set before each request and cleared in onCompleted or onError; while it is true, getData
     * returns at once.
     */
    private boolean isRefreshing;

    private CanRefreshLayout can_refresh;
    private RecyclerView can_content_view;
    private WalletDetailVOAdapter mAdapter;
    /**
     * The adapter holds this same instance, so it must be changed in place with clear, add or
     * addAll and then followed by notifyDataSetChanged, never replaced.
     */
    public ArrayList<WalletDetailVO> walletDetailVOs;
    private ScreenInfo screenInfo;
    /**
     * A 1-based page index sent as "page": reset to 1 on refresh, raised by one on load more, and
     * lowered again when that load fails.
     */
    private int page;
    /**
     * The mode of the latest request: 0 before any request, 1 for refresh, 2 for load more. The
     * observer reads it to choose between refreshComplete and loadMoreComplete.
     */
    private int flag = 0;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_recharge_list_layout);
        initTitle();
        screenInfo = new ScreenInfo(this);
        can_refresh = (CanRefreshLayout)findViewById(R.id.can_refresh);
        can_content_view = (RecyclerView) findViewById(R.id.can_content_view);
        initCanRefreshView();
    }

    private void initTitle() {
        setTitleView();
        setTitle("余额明细");
        initBack();
    }

    private void initCanRefreshView() {
        can_content_view.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        can_refresh.setOnLoadMoreListener(this);
        can_refresh.setOnRefreshListener(this);
        can_refresh.autoRefresh();
        can_refresh.setStyle(0, 0);
        can_refresh.setRefreshEnabled(true);
        // Load more starts disabled and is enabled only after a response returns a full page of
        // ten items.
        can_refresh.setLoadMoreEnabled(false);

        walletDetailVOs = new ArrayList<>();
        mAdapter = new WalletDetailVOAdapter(this, walletDetailVOs);
        can_content_view.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    /**
     * With refreshMode 1 the list restarts at page 1; with 2 it advances one page; any other value
     * leaves page and flag as they were. A gesture made while a request is pending is dropped, not
     * queued.
     */
    private void getData(int refreshMode) {
        if (isRefreshing) {
            return;
        }
        isRefreshing = true;
        if (refreshMode == 1) {// 下拉刷新
            flag = 1;
            page = 1;
        } else if (refreshMode == 2) {// 更多刷新
            page ++;
            flag = 2;
        }
        String token = getToken();
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("page", String.valueOf(page));
        params.put("pagesize", "10");
        // The page number and a fixed page size of 10 are packed into one string that is sent with
        // the token.
        String pa = RequestUtils.processData(params);
        // Drops any earlier subscription before the new one is stored in the inherited
        // subscription field.
        unsubscribe();
        // The call runs on an IO thread and its callbacks arrive on the main thread, so they can
        // update views and the shared list directly.
        subscription = Network.getKeysApi().findWalletDetails(token, pa).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new BaseListTokenObserver<WalletDetailVO>(this){
                    @Override
                    public void onCompleted() {
                        isRefreshing = false;
                    }

                    @Override
                    public void onError(Throwable e) {
                        isRefreshing = false;
                        try {
                            showToast("获取数据失败");
                            // After a failed refresh, load more is disabled. After a failed load
                            // more it stays enabled for a retry and page steps back, e.g. a failed
                            // page 3 returns page to 2, so the next attempt asks for 3 again.
                            if (flag == 1) {
                                can_refresh.refreshComplete();
                                can_refresh.setRefreshEnabled(true);
                                can_refresh.setLoadMoreEnabled(false);
                            } else {
                                can_refresh.loadMoreComplete();
                                can_refresh.setRefreshEnabled(true);
                                can_refresh.setLoadMoreEnabled(true);
                                if (flag == 2) {
                                    page --;
                                }
                            }

                            // A placeholder with the network-error text is added only when no rows
                            // are shown; rows already loaded are kept.
                            if (walletDetailVOs == null || walletDetailVOs.isEmpty()) {
                                WalletDetailVO bean = new WalletDetailVO();
                                bean.setNoResult(true);
                                bean.setErrorMsg(getResources().getString(R.string.no_data_network_error));
                                walletDetailVOs.add(bean);
                            }
                            mAdapter.notifyDataSetChanged();
                        } catch (Exception e1) {
                        }

                    }

                    @Override
                    public void onNext(BaseListResponse<WalletDetailVO> datas) {
                        super.onNext(datas);
                        // Sends UNLOCK_CLICK to the inherited handler on every response, whether
                        // it succeeded or not.
                        unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                        // Errcode "01" is success; on a refresh the old rows are cleared first so
                        // page 1 replaces them.
                        if (datas != null && "01".equals(datas.getErrcode())) {
                            if (flag == 1) {
                                walletDetailVOs.clear();
                            }
                            // A page shorter than ten, e.g. 7 items, means there is nothing
                            // further, so load more is disabled; exactly ten keeps it enabled even
                            // if the next page is empty.
                            if (datas.getData() == null || datas.getData().size() < 10){// 如果列表数据为空或者大小没有超过10条，关闭加载更多功能，不需要在获取更多
                                can_refresh.setRefreshEnabled(true);
                                can_refresh.setLoadMoreEnabled(false);
                            } else {
                                can_refresh.setRefreshEnabled(true);
                                can_refresh.setLoadMoreEnabled(true);
                            }
                            if (datas.getData() != null) {
                                walletDetailVOs.addAll(datas.getData());
                            }
                            can_refresh.setRefreshEnabled(true);
                            // Same rule as above in one expression: load more is enabled only when
                            // the page held at least ten items.
                            can_refresh.setLoadMoreEnabled(datas.getData() != null && datas.getData().size() >= 10);

                            // If nothing is left after merging, one placeholder row with the
                            // no_data text is shown.
                            if (walletDetailVOs == null || walletDetailVOs.isEmpty()) {
                                WalletDetailVO bean = new WalletDetailVO();
                                bean.setNoResult(true);
                                bean.setErrorMsg(getResources().getString(R.string.no_data));
                                walletDetailVOs.add(bean);
                            }
                            mAdapter.notifyDataSetChanged();
                            if (flag == 1) {
                                can_refresh.refreshComplete();
                            } else {
                                can_refresh.loadMoreComplete();
                            }
                        } else {
                            // Any response without success code disables load more, whichever
                            // gesture started it.
                            can_refresh.setRefreshEnabled(true);
                            can_refresh.setLoadMoreEnabled(false);

                            String errorMsg = "";
                            if (flag ==1) {
                                // Only a refresh answered with errcode "05" clears the list and
                                // takes the server's errmsg. Any other failure leaves existing
                                // rows; if there are none, the placeholder gets an empty message,
                                // which the adapter replaces with the no_data text.
                                if (datas != null && "05".equals(datas.getErrcode())) {
                                    walletDetailVOs.clear();
                                    errorMsg = datas.getErrmsg();
                                }
                                can_refresh.refreshComplete();
                            } else {
                                can_refresh.loadMoreComplete();
                                // Rolls page back so a failed load more can be retried for the
                                // same page.
                                if (flag == 2) {
                                    page--;
                                }
                            }

                            if (walletDetailVOs == null || walletDetailVOs.isEmpty()) {
                                WalletDetailVO bean = new WalletDetailVO();
                                bean.setNoResult(true);
                                bean.setErrorMsg(errorMsg);
                                walletDetailVOs.add(bean);
                            }
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                });

    }



    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back:
                finish();
                break;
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
     * Each item is matched to one of two delegates by isNoResult: ordinary rows show date and
     * remark, and a placeholder row shows a tall message block.
     */
    private class WalletDetailVOAdapter extends MultiItemTypeAdapter<WalletDetailVO>{
        public WalletDetailVOAdapter(Context context, List<WalletDetailVO> datas) {
            super(context, datas);
            addItemViewDelegate(new ItemViewDelegate<WalletDetailVO>() {

                @Override
                public int getItemViewLayoutId() {
                    return R.layout.adapter_my_recharge_list_item_layout;
                }

                @Override
                public boolean isForViewType(WalletDetailVO item, int position) {
                    return !item.isNoResult();
                }

                @Override
                public void convert(ViewHolder holder, WalletDetailVO vo, final int position) {
                    holder.setText(R.id.tv_cost_date, vo.getCreate_date());
                    holder.setText(R.id.tv_cost_desc, vo.getRemark());
                }
            });
            addItemViewDelegate(new ItemViewDelegate<WalletDetailVO>() {

                @Override
                public int getItemViewLayoutId() {
                    return R.layout.layout_no_result;
                }

                @Override
                public boolean isForViewType(WalletDetailVO item, int position) {
                    return item.isNoResult();
                }

                @Override
                public void convert(ViewHolder holder, WalletDetailVO item, int position) {
                    LinearLayout root = (LinearLayout) holder.getView(R.id.ll_no_result);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT);
                    // The fixed height of 400 dp is converted to pixels through screenInfo, so the
                    // block is the same physical size on any screen density.
                    layoutParams.height = screenInfo.dip2px(400);
                    root.setLayoutParams(layoutParams);

                    String errorMsg = "";
                    // A blank message falls back to the no_data string, so the empty text from a
                    // non-"05" error still shows readable text.
                    if (StringUtils.isNotNull(item.getErrorMsg())) {
                        errorMsg = item.getErrorMsg();
                    } else {
                        errorMsg = getResources().getString(R.string.no_data);
                    }
                    holder.setText(R.id.tv_no_result, errorMsg);
                }
            });
        }
    }
}
