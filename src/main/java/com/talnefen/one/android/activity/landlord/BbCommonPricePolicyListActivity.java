/*
 * Shows a paged list of common price policies fetched from the server for the type passed in the
 * launching intent. Tapping a row returns that bean to the caller as the activity result and
 * closes the screen. Pull-to-refresh calls getData(1) and load-more calls getData(2). getData
 * keeps page, flag and isRefreshing in fields, and the RxJava callbacks read them to decide how to
 * update the list and the refresh controls. Whenever the list would end up empty, a single
 * no-result placeholder bean is added so the adapter shows a message row.
 */
package com.talnefen.one.android.activity.landlord;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.talnefen.one.android.network.requestbean.landlord.BbPriceCommonBean;
import com.talnefen.one.android.util.ScreenInfo;
import com.talnefen.one.android.util.StringUtils;
import com.talnefen.one.android.view.listview.canrefresh.CanRefreshLayout;
import com.talnefen.one.android.view.listview.canrefresh.classic.ClassicRefreshView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 常用价格政策
 */
public class BbCommonPricePolicyListActivity extends BaseRXAndroidActivity implements CanRefreshLayout.OnLoadMoreListener, CanRefreshLayout.OnRefreshListener {

    @BindView(R.id.can_refresh_header)
    ClassicRefreshView canRefreshHeader;
    @BindView(R.id.can_refresh_footer)
    ClassicRefreshView canRefreshFooter;
    @BindView(R.id.can_content_view)
    RecyclerView canContentView;
    @BindView(R.id.crl_main)
    CanRefreshLayout crlMain;

    /**
     * page is the last page number requested. flag records whether the current request is a
     * refresh (1) or a load-more (2), so the asynchronous callbacks know which completion to
     * signal.
     */
    private int page;
    private int flag = 0;
    private List<BbPriceCommonBean> pricPolicyVoBeens;
    private CommonPricePolicyListAdapter commonPricePolicyListAdapter;
    private ScreenInfo screenInfo;
    /**
     * Set while a request is in flight so that overlapping refresh or load-more gestures are
     * dropped. Cleared in onCompleted or onError.
     */
    private boolean isRefreshing = false;
    /**
     * Sent as the "type" request parameter. It is replaced in onCreate by the intent extra, which
     * is null if the launcher did not supply one.
     */
    private String type = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bb_common_price_policy_list);
        // Binding must happen before initPricePolicyList, which uses crlMain and canContentView.
        ButterKnife.bind(this);
        screenInfo = new ScreenInfo(this);
        type = getIntent().getStringExtra("type");
        initTitle();
        initPricePolicyList();
    }

    private void initTitle() {
        this.setTitle("常用价格政策");
        this.initBack();
    }

    private void initPricePolicyList() {
        // The adapter keeps this same list instance, so every later clear or addAll on
        // pricPolicyVoBeens followed by notifyDataSetChanged is what updates the screen.
        pricPolicyVoBeens = new ArrayList<>();
        commonPricePolicyListAdapter = new CommonPricePolicyListAdapter(this, pricPolicyVoBeens);
        // Both listeners are registered before autoRefresh is called.
        crlMain.setOnRefreshListener(this);
        crlMain.setOnLoadMoreListener(this);
        crlMain.autoRefresh();
        crlMain.setStyle(0, 0);
        crlMain.setRefreshEnabled(true);
        crlMain.setLoadMoreEnabled(true);
        canContentView.setAdapter(commonPricePolicyListAdapter);
        canContentView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        canContentView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
    }

    /**
     * Uses two view delegates chosen by isNoResult. Every bean matches exactly one of them: a
     * normal policy row or the full-height message row.
     */
    private class CommonPricePolicyListAdapter extends MultiItemTypeAdapter<BbPriceCommonBean> {
        public CommonPricePolicyListAdapter(Context context, List<BbPriceCommonBean> datas) {
            super(context, datas);

            addItemViewDelegate(new ItemViewDelegate<BbPriceCommonBean>() {
                @Override
                public int getItemViewLayoutId() {
                    return R.layout.list_common_policy;
                }

                @Override
                public boolean isForViewType(BbPriceCommonBean item, int position) {
                    return !item.isNoResult();
                }

                @Override
                public void convert(ViewHolder holder, final BbPriceCommonBean bean, int position) {
                    holder.setText(R.id.tv_common_price_policy, bean.getName());
                    // The listener captures this row's bean. Tapping it hands the bean back to the
                    // calling activity with RESULT_OK under the key "ommonPricePolicy" and
                    // finishes this one. putExtra needs the bean to be Serializable or Parcelable.
                    holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent();
                            intent.putExtra("ommonPricePolicy", bean);
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    });
                }
            });


            addItemViewDelegate(new ItemViewDelegate<BbPriceCommonBean>() {
                @Override
                public int getItemViewLayoutId() {
                    return R.layout.layout_no_result;
                }

                @Override
                public boolean isForViewType(BbPriceCommonBean item, int position) {
                    return item.isNoResult();
                }

                @Override
                public void convert(ViewHolder holder, BbPriceCommonBean item, int position) {
                    LinearLayout rlNoResult = (LinearLayout) holder.getView(R.id.ll_no_result);
                    LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    // Gives the message row a fixed height of 400dp, converted to pixels for this
                    // screen, so it fills the area of an empty list.
                    params1.height = screenInfo.dip2px(400);
                    rlNoResult.setLayoutParams(params1);
                    String result;
                    // Shows the message stored on the placeholder when StringUtils accepts it,
                    // otherwise the generic no_data text.
                    if (StringUtils.isNotNull(item.getErrorMsg())) {
                        result = item.getErrorMsg();
                    }else{
                        result = getResources().getString(R.string.no_data);
                    }
                    holder.setText(R.id.tv_no_result,result );
                }
            });
        }
    }


    /**
     * pageFlag 1 restarts at page 1 and pageFlag 2 advances one page. Any other value leaves both
     * page and flag unchanged. For example, with pages 1 and 2 loaded, a load-more asks for page
     * 3.
     */
    private void getData(final int pageFlag) {
        // A gesture that arrives while a request is running is ignored, and no completion is
        // signalled for it.
        if (isRefreshing){
            return;
        }
        isRefreshing = true;
        if (pageFlag == 1) {
            flag = 1;
            page = 1;
        } else if (pageFlag == 2) {
            page = page + 1;
            flag = 2;
        }

        String token = getToken();
        HashMap<String, String> params = new HashMap<>();
        params.put("type",type);
        params.put("page", page + "");
        // The page size of 10 matches the size check in onNext. A full page of 10 keeps load-more
        // on, and a shorter page switches it off.
        params.put("pagesize", "10");
        String pa = RequestUtils.processData(params);
        // Cancels any previous subscription stored in subscription before the new request replaces
        // it.
        unsubscribe();
        // The request runs on the io scheduler, and the callbacks are delivered on the main thread
        // so they can touch views and the adapter.
        subscription = Network.getKeysApi().findBbOftenPrice(token, pa)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new BaseListTokenObserver<BbPriceCommonBean>(this) {
                    @Override
                    public void onCompleted() {
                        isRefreshing = false;
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Clearing the flag first lets the user retry even if the view updates
                        // below throw, because the catch swallows them.
                        isRefreshing = false;
                        // 只要出错，直接将刷新控制等状态设置为初始
                        try {
                            // A failed refresh turns off load-more. A failed load-more keeps it on
                            // and rolls page back, for example from 3 to 2, so the next attempt
                            // asks for the same page again.
                            if (flag == 1) {
                                crlMain.refreshComplete();
                                crlMain.setRefreshEnabled(true);
                                crlMain.setLoadMoreEnabled(false);
                            } else {
                                crlMain.loadMoreComplete();
                                crlMain.setRefreshEnabled(true);
                                crlMain.setLoadMoreEnabled(true);
                                if (flag == 2) { // 上拉加载失败时，page-1，以备再次加载
                                    page = page - 1;
                                }
                            }
                            // Rows already on screen stay after an error. Only an empty list gets
                            // the network-error placeholder.
                            if (pricPolicyVoBeens == null || pricPolicyVoBeens.isEmpty()) {
                                BbPriceCommonBean bbPriceCommonBean = new BbPriceCommonBean();
                                bbPriceCommonBean.setNoResult(true);
                                bbPriceCommonBean.setErrorMsg(getResources().getString(R.string.no_data_network_error));
                                pricPolicyVoBeens.add(bbPriceCommonBean);
                            }
                            commonPricePolicyListAdapter.notifyDataSetChanged();
                        } catch (Exception e1) {
                        }
                    }

                    @Override
                    public void onNext(BaseListResponse<BbPriceCommonBean> datas) {
                        super.onNext(datas);
                        unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                        // Errcode "01" is treated as success. Any other code or a null response
                        // goes to the else branch.
                        if (datas != null && "01".equals(datas.getErrcode())) {
                            // Clearing on refresh, or when only a placeholder row is shown,
                            // removes any placeholder left over from an earlier empty or failed
                            // load.
                            if (flag == 1 || (!pricPolicyVoBeens.isEmpty() && pricPolicyVoBeens.get(0).isNoResult())) { // 下拉加载
                                // Clearing on refresh, or when only a placeholder row is shown,
                                // removes any placeholder left over from an earlier empty or failed load.
                                pricPolicyVoBeens.clear();
                            }
                            if (datas.getData() != null) {
                                pricPolicyVoBeens.addAll(datas.getData());
                            }

                            // Fewer than 10 items, or no data at all, is taken as the last page.
                            // For example, a page of 7 items disables load-more.
                            if (datas.getData() != null && datas.getData().size() >= 10) {
                                crlMain.setRefreshEnabled(true);
                                crlMain.setLoadMoreEnabled(true);
                            } else {
                                crlMain.setRefreshEnabled(true);
                                crlMain.setLoadMoreEnabled(false);
                            }

                            // An empty result after a refresh, or an empty first page, gets a
                            // placeholder with the no_data message.
                            if (pricPolicyVoBeens == null || pricPolicyVoBeens.isEmpty()) {
                                BbPriceCommonBean bbPriceCommonBean = new BbPriceCommonBean();
                                bbPriceCommonBean.setNoResult(true);
                                bbPriceCommonBean.setErrorMsg(getResources().getString(R.string.no_data));
                                pricPolicyVoBeens.add(bbPriceCommonBean);
                            }

                            // The adapter is notified before the refresh or load-more animation is
                            // completed.
                            commonPricePolicyListAdapter.notifyDataSetChanged();
                            if (flag == 1) { // 下拉加载
                                crlMain.refreshComplete();
                            } else {
                                crlMain.loadMoreComplete();
                            }
                        } else {
                            // Stays empty unless the code is "05" on a refresh. In that case the
                            // list is cleared and the server's errmsg is shown in the placeholder.
                            String errorMsg = "";
                            crlMain.setRefreshEnabled(true);
                            crlMain.setLoadMoreEnabled(false);
                            if (flag == 1) { // 下拉加载
                                if (datas != null && "05".equals(datas.getErrcode())) {
                                    pricPolicyVoBeens.clear();
                                    errorMsg = datas.getErrmsg();
                                }
                                crlMain.refreshComplete();
                            } else {
                                crlMain.loadMoreComplete();
                                // As in onError, a failed load-more steps page back so the same
                                // page is requested next time.
                                if (flag == 2) { // 上拉加载失败时，page-1，以备再次加载
                                    page = page - 1;
                                }
                            }
                            // The placeholder is added only when nothing is left to show. After a
                            // failed load-more, the earlier rows stay visible.
                            if (pricPolicyVoBeens == null || pricPolicyVoBeens.isEmpty()) {
                                BbPriceCommonBean bbPriceCommonBean = new BbPriceCommonBean();
                                bbPriceCommonBean.setNoResult(true);
                                bbPriceCommonBean.setErrorMsg(errorMsg);
                                pricPolicyVoBeens.add(bbPriceCommonBean);
                            }
                            commonPricePolicyListAdapter.notifyDataSetChanged();
                        }
                    }
                });

    }


    @Override
    public void onLoadMore() {
        // Called by the refresh layout when the user pulls up at the end of the list.
        getData(2);

    }

    @Override
    public void onRefresh() {
        // Also triggered at start-up through crlMain.autoRefresh.
        getData(1);
    }
}
