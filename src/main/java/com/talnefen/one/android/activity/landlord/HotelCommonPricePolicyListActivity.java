/*
 * Lists the hotel's common price policies in a pull-to-refresh list with paging and returns the
 * row the user taps. onCreate binds the views, and both refresh callbacks go to getData. getData
 * asks findHotelOftenPrice for ten items per page on the io scheduler and handles the reply on the
 * main thread. The reply callbacks share flag, page and isRefreshing with getData to tell a
 * refresh from a load-more, to undo a failed page step and to allow only one request at a time. An
 * empty result becomes a single placeholder bean, which the adapter draws with its no-result
 * layout.
 */
package com.talnefen.one.android.activity.landlord;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talnefen.one.android.R;
import com.talnefen.one.android.activity.BaseRXAndroidActivity;
import com.talnefen.one.android.adapter.recyclerview.DividerItemDecoration;
import com.talnefen.one.android.adapter.recyclerview.MultiItemTypeAdapter;
import com.talnefen.one.android.adapter.recyclerview.base.ItemViewDelegate;
import com.talnefen.one.android.adapter.recyclerview.base.ViewHolder;
import com.talnefen.one.android.network.Network;
import com.talnefen.one.android.network.RequestUtils;
import com.talnefen.one.android.network.api.BaseListTokenObserver;
import com.talnefen.one.android.network.model.BaseListResponse;
import com.talnefen.one.android.network.requestbean.landlord.HotelPriceCommonBean;
import com.talnefen.one.android.util.ScreenInfo;
import com.talnefen.one.android.util.StringUtils;
import com.talnefen.one.android.view.listview.canrefresh.CanRefreshLayout;
import com.talnefen.one.android.view.listview.canrefresh.classic.ClassicRefreshView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HotelCommonPricePolicyListActivity extends BaseRXAndroidActivity implements CanRefreshLayout.OnLoadMoreListener, CanRefreshLayout.OnRefreshListener {
    /**
     * The kind of request in flight, 1 for refresh and 2 for load-more; the reply callbacks read
     * it after getData has returned.
     */
    private int flag = 0;
    /**
     * The last page requested; load-more raises it before the call and a failure lowers it again.
     */
    private int page;
    /**
     * Set while a request is in flight and cleared only in onCompleted and onError.
     */
    private boolean isRefreshing = false;
    /**
     * Taken from the launching intent and sent unchanged as the request's type field.
     */
    private String type = "";
    /**
     * The backing list shared with the adapter; it may hold a single noResult placeholder instead
     * of real items.
     */
    private List<HotelPriceCommonBean> pricPolicyVoBeens;
    private CommonPricePolicyListAdapter commonPricePolicyListAdapter;
    @BindView(R.id.can_refresh_header)
    ClassicRefreshView canRefreshHeader;
    @BindView(R.id.can_refresh_footer)
    ClassicRefreshView canRefreshFooter;
    @BindView(R.id.can_content_view)
    RecyclerView canContentView;
    @BindView(R.id.crl_main)
    CanRefreshLayout crlMain;
    private ScreenInfo screenInfo;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_price_policy_list);
        // Has to run before initPricePolicyList, which uses crlMain and canContentView.
        ButterKnife.bind(this);
        screenInfo = new ScreenInfo(this);
        type = getIntent().getStringExtra("type");
        initTitle();
        initPricePolicyList();
    }

    private void initTitle() {
        setTitleView();
        setTitle("常用价格政策");
        initBack();
    }

    private void initPricePolicyList() {
        pricPolicyVoBeens = new ArrayList<>();
        commonPricePolicyListAdapter = new CommonPricePolicyListAdapter(this, pricPolicyVoBeens);
        crlMain.setOnRefreshListener(this);
        crlMain.setOnLoadMoreListener(this);
        // autoRefresh is called after both listeners are registered, and while a request is
        // pending getData's guard drops any further refresh.
        crlMain.autoRefresh();
        crlMain.setStyle(0, 0);
        crlMain.setRefreshEnabled(true);
        crlMain.setLoadMoreEnabled(true);
        canContentView.setAdapter(commonPricePolicyListAdapter);
        canContentView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        canContentView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
    }


    @Override
    public void onRefresh() {
        // Flag 1 tells getData to start again from page 1, and onLoadMore's 2 tells it to advance.
        getData(1);
    }

    @Override
    public void onLoadMore() {
        getData(2);
    }

    /**
     * Refresh resets to page 1 and load-more advances page. Example: after a refresh page is 1,
     * and a load-more makes it 2. Overlapping calls are dropped while isRefreshing is set. The
     * request map carries "type", the page and a page size of 10.
     */
    private void getData(int refreshFlag) {
        // A dropped call leaves page and flag untouched, so the pending reply still reads the
        // values of the request it belongs to.
        if (isRefreshing) return;
        isRefreshing = true;
        if (refreshFlag == 1) {
            flag = 1;
            page = 1;
        } else if (refreshFlag == 2) {
            ++page;
            flag = 2;
        }
        String token = getToken();
        HashMap<String, String> stringMap = new HashMap<String, String>();
        stringMap.put("type", type);
        stringMap.put("page", page + "");
        stringMap.put("pagesize", "10");
        String finalData = RequestUtils.processData(stringMap);
        unsubscribe();
        // The network call runs on the io scheduler and every callback below runs on the main
        // thread, where the layout and the adapter can be touched.
        subscription = Network.getKeysApi().findHotelOftenPrice(token, finalData).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseListTokenObserver<HotelPriceCommonBean>(this) {
                    @Override
                    public void onCompleted() {
                        isRefreshing = false;
                    }

                    @Override
                    public void onError(Throwable e) {
                        isRefreshing = false;
                        // A failed refresh turns load-more off. A failed load-more keeps it on and
                        // steps page back, so the next attempt asks for the same page. For
                        // example, if loading page 3 fails, page goes back to 2 and the next
                        // load-more requests 3 again.
                        try {
                            if (flag == 1) {
                                crlMain.refreshComplete();
                                crlMain.setRefreshEnabled(true);
                                crlMain.setLoadMoreEnabled(false);
                            } else {
                                crlMain.loadMoreComplete();
                                crlMain.setRefreshEnabled(true);
                                crlMain.setLoadMoreEnabled(true);
                                if (flag == 2) {
                                    --page;
                                }
                            }
                            // If the list is empty after a failure, it gets one placeholder
                            // carrying the network error text, which the no-result delegate draws.
                            if (pricPolicyVoBeens == null || pricPolicyVoBeens.isEmpty()) {
                                HotelPriceCommonBean bean = new HotelPriceCommonBean();
                                bean.setNoResult(true);
                                bean.setErrorMsg(getResources().getString(R.string.no_data_network_error));
                                pricPolicyVoBeens.add(bean);
                            }
                            commonPricePolicyListAdapter.notifyDataSetChanged();
                        } catch (Exception ex) {
                            Log.e("", ex.toString());
                        }
                    }

                    @Override
                    public void onNext(BaseListResponse<HotelPriceCommonBean> broadBeanBaseBroadListResponse) {
                        super.onNext(broadBeanBaseBroadListResponse);
                        unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                        // Only errcode "01" is treated as success.
                        if (null != broadBeanBaseBroadListResponse && "01".equals(broadBeanBaseBroadListResponse.getErrcode())) {
                            // A refresh replaces the list, and a load-more appends to it.
                            if (flag == 1) {
                                pricPolicyVoBeens.clear();
                            }
                            if (broadBeanBaseBroadListResponse.getData() != null) {
                                pricPolicyVoBeens.addAll(broadBeanBaseBroadListResponse.getData());
                            }
                            // A full page of 10 or more means more may follow, while a shorter or
                            // missing page turns load-more off. For example, a page of 7 items
                            // disables load-more and a page of 10 leaves it on.
                            if (broadBeanBaseBroadListResponse.getData() != null && broadBeanBaseBroadListResponse.getData().size() >= 10) {
                                crlMain.setRefreshEnabled(true);
                                crlMain.setLoadMoreEnabled(true);
                            } else {
                                crlMain.setRefreshEnabled(true);
                                crlMain.setLoadMoreEnabled(false);
                            }
                            // An empty list after a successful reply gets a placeholder with the
                            // no_data text.
                            if (pricPolicyVoBeens == null || pricPolicyVoBeens.isEmpty()) {
                                HotelPriceCommonBean bean = new HotelPriceCommonBean();
                                bean.setNoResult(true);
                                bean.setErrorMsg(getResources().getString(R.string.no_data));
                                pricPolicyVoBeens.add(bean);
                            }
                            commonPricePolicyListAdapter.notifyDataSetChanged();
                            // Closes the refresh or the load-more indicator, whichever flag says
                            // was started.
                            if (flag == 1) {
                                crlMain.refreshComplete();
                            } else {
                                crlMain.loadMoreComplete();
                            }
                        } else {
                            // Any code other than success turns load-more off. On a refresh, code
                            // "05" clears the list and keeps the server's message, while other
                            // codes keep the current items. A failed load-more steps page back, as
                            // in onError.
                            crlMain.setRefreshEnabled(true);
                            crlMain.setLoadMoreEnabled(false);
                            String errMsg = "";
                            if (flag == 1) {
                                if ("05".equals(broadBeanBaseBroadListResponse.getErrcode())) {
                                    pricPolicyVoBeens.clear();
                                    errMsg = broadBeanBaseBroadListResponse.getErrmsg();
                                }
                                crlMain.refreshComplete();
                            } else {
                                crlMain.loadMoreComplete();
                                if (flag == 2) {
                                    --page;
                                }
                            }
                            // errMsg stays empty unless a refresh got "05"; the no-result delegate
                            // decides which text the placeholder shows.
                            if (pricPolicyVoBeens == null || pricPolicyVoBeens.isEmpty()) {
                                HotelPriceCommonBean bean = new HotelPriceCommonBean();
                                bean.setNoResult(true);
                                bean.setErrorMsg(errMsg);
                                pricPolicyVoBeens.add(bean);
                            }
                            commonPricePolicyListAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    /**
     * The two delegates split the rows by isNoResult, so each bean matches exactly one of them.
     */
    private class CommonPricePolicyListAdapter extends MultiItemTypeAdapter<HotelPriceCommonBean> {
        public CommonPricePolicyListAdapter(final Context context, final List<HotelPriceCommonBean> datas) {
            super(context, datas);
            addItemViewDelegate(new ItemViewDelegate<HotelPriceCommonBean>() {
                @Override
                public int getItemViewLayoutId() {
                    return R.layout.list_common_policy;
                }

                @Override
                public boolean isForViewType(HotelPriceCommonBean item, int position) {
                    return !item.isNoResult();
                }

                @Override
                public void convert(ViewHolder holder, final HotelPriceCommonBean bean, int position) {
                    holder.setText(R.id.tv_common_price_policy, bean.getName());
                    // Tapping a row returns that bean under the "ommonPricePolicy" extra with
                    // RESULT_OK and closes the screen.
                    holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent resultIntent = new Intent();
                            resultIntent.putExtra("ommonPricePolicy", bean);
                            setResult(RESULT_OK, resultIntent);
                            finish();
                        }
                    });
                }
            });
            addItemViewDelegate(new ItemViewDelegate<HotelPriceCommonBean>() {
                @Override
                public int getItemViewLayoutId() {
                    return R.layout.layout_no_result;
                }

                @Override
                public boolean isForViewType(HotelPriceCommonBean item, int position) {
                    return item.isNoResult();
                }

                @Override
                public void convert(ViewHolder holder, HotelPriceCommonBean item, int position) {
                    LinearLayout linearLayout = (LinearLayout) holder.getView(R.id.ll_no_result);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT);
                    // A fixed 400 is passed through screenInfo.dip2px, so the placeholder block
                    // keeps a set height.
                    int height = 400;
                    params.height = screenInfo.dip2px(height);
                    linearLayout.setLayoutParams(params);
                    String errMsg = "";
                    // Falls back to the no_data string whenever StringUtils.isNotNull rejects the
                    // bean's message.
                    if (StringUtils.isNotNull(item.getErrorMsg())) {
                        errMsg = item.getErrorMsg();
                    } else {
                        errMsg = getResources().getString(R.string.no_data);
                    }
                    holder.setText(R.id.tv_no_result, errMsg);
                }
            });
        }
    }
}
