/*
 * Shows the user's saved addresses in a pull-to-refresh list, loaded from the network in pages of
 * 10, with a footer row that opens the address editor to add a new entry. getData drives both
 * refresh and load-more by setting page and flag. The observer callbacks read those fields to
 * decide whether to replace or append items, which indicator to close, and whether to step the
 * page back after a failure. After each response an empty list gets one placeholder item marked
 * noResult, which the adapter's second delegate draws in place of an address row. Tapping a row
 * opens the editor with that address, and tapping its default label sends a set-default request.
 * When the editor returns OK, the list is reloaded.
 */
package com.talnefen.one.android.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnefen.one.android.R;
import com.talnefen.one.android.activity.NewAddressActivity;
import com.talnefen.one.android.adapter.recyclerview.DividerItemDecoration;
import com.talnefen.one.android.adapter.recyclerview.MultiItemTypeAdapter;
import com.talnefen.one.android.adapter.recyclerview.base.ItemViewDelegate;
import com.talnefen.one.android.adapter.recyclerview.base.ViewHolder;
import com.talnefen.one.android.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;
import com.talnefen.one.android.network.Network;
import com.talnefen.one.android.network.RequestUtils;
import com.talnefen.one.android.network.api.BaseListTokenObserver;
import com.talnefen.one.android.network.api.BaseTokenObserver;
import com.talnefen.one.android.network.model.AlwaysAddressVO;
import com.talnefen.one.android.network.model.BaseData;
import com.talnefen.one.android.network.model.BaseListResponse;
import com.talnefen.one.android.network.model.BaseResp;
import com.talnefen.one.android.util.ScreenInfo;
import com.talnefen.one.android.util.StringUtils;
import com.talnefen.one.android.view.listview.canrefresh.CanRefreshLayout;
import com.melnenor.fragment.BaseRXAndroidFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 常用地址列表
 */

public class MyAddressInfoListFragment extends BaseRXAndroidFragment implements CanRefreshLayout.OnRefreshListener
        , CanRefreshLayout.OnLoadMoreListener, View.OnClickListener {
    /**
     * 1-based page number sent with each request. A refresh resets it to 1 and a load-more raises
     * it before sending; a failed load-more lowers it again so the next attempt asks for the same
     * page.
     */
    private int page;

    public CanRefreshLayout mRefresh;
    public RecyclerView mRecyclerView;
    /**
     * The same list instance is handed to mAdapter in onCreateView, and the request callbacks
     * mutate it in place before notifying the wrapper, so it must never be replaced by a new list.
     */
    public List<AlwaysAddressVO> list;
    public OrderInfoAdapter mAdapter;
    /**
     * This wrapper is the adapter actually set on the RecyclerView; it wraps mAdapter and appends
     * the add-address footer, so change notifications go to it.
     */
    private HeaderAndFooterWrapper mHeaderAndFooterWrapper;


    /**
     * Used only to turn the placeholder's 400dp height into pixels in the empty-state delegate.
     */
    private ScreenInfo screenInfo;
    //加载类型,刷新或以加载更多
    private int flag = 0;
    //用来判断当前是否正在刷新
    private boolean isRefreshing = false;

    /**
     * Holds the set-default request started from a row label, kept apart from the list request's
     * subscription and cancelled in onDestroy.
     */
    private Subscription defaultSubscription;

    /**
     * Takes no arguments and sets no Bundle; the fragment needs no launch state.
     */
    public static MyAddressInfoListFragment newInstance() {
        MyAddressInfoListFragment fragment = new MyAddressInfoListFragment();
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View view = inflater.inflate(R.layout.fragment_my_address_info_list_layout, container, false);

        screenInfo = new ScreenInfo(getActivity());
        mRefresh = (CanRefreshLayout) view.findViewById(R.id.crl_address);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.can_content_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));//LinearLayoutManager.HORIZONTAL 水平  LinearLayoutManager.VERTICAL 垂直
        mRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), 1));

        // Created before the adapter because the adapter keeps this exact reference.
        list = new ArrayList<AlwaysAddressVO>();
        // The footer is inflated without a parent, so it gets no layout params from the layout;
        // full-width, wrap-content params are set by hand on the next lines.
        View footer = LayoutInflater.from(getActivity()).inflate(R.layout.footer_my_address_list_layout, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        footer.setLayoutParams(params);
        LinearLayout llFooter = (LinearLayout) footer.findViewById(R.id.ll_footer);
        // Footer taps go to this fragment's onClick, which matches on R.id.ll_footer.
        llFooter.setOnClickListener(this);
        mAdapter = new OrderInfoAdapter(getActivity(), list);
        mHeaderAndFooterWrapper = new HeaderAndFooterWrapper(mAdapter);
        mHeaderAndFooterWrapper.addFootView(footer);
        mRecyclerView.setAdapter(mHeaderAndFooterWrapper);

        //设置监听
        mRefresh.setOnLoadMoreListener(this);
        mRefresh.setOnRefreshListener(this);

        mRefresh.autoRefresh();
        // Load-more starts disabled; getData enables it only after a response brings a full page
        // of 10 items.
        mRefresh.setStyle(0, 0);
        //设置是否可以下拉刷新
        mRefresh.setRefreshEnabled(true);
        //设置是否可以上拉加载
        mRefresh.setLoadMoreEnabled(false);
        return view;
    }


    @Override
    public void onLoadMore() {
        // Asks for the next page; flag 2 makes the callbacks append results and step page back on
        // failure.
        getData(2);
    }

    @Override
    public void onRefresh() {
        // Restarts from page 1; flag 1 makes a successful response replace the whole list.
        getData(1);
        mRefresh.refreshComplete();
    }

    /**
     * 获取地址列表数据
     *
     * @param refreshFlag
     */
    private void getData(int refreshFlag) {

        // A call made while a request is in flight is dropped, not queued. isRefreshing is cleared
        // only in onCompleted and onError, so a load-more during a refresh, or the reverse, is
        // ignored.
        if (!isRefreshing) {
            isRefreshing = true;
            // Any refreshFlag other than 1 or 2 leaves page and flag as they were, so the request
            // repeats the last page in the last mode.
            if (refreshFlag == 1) {
                flag = 1;
                page = 1;
            } else if (refreshFlag == 2) {
                page++;
                flag = 2;
            }
            // The set-default request in the adapter is held in defaultSubscription, so this
            // does not cancel it.
            unsubscribe();
            final String token = getToken();
            // Request body is a JSON string with page and a fixed page size, both as strings. For
            // example, the third page gives {"page":"3","pagesize":"10"}, which goes through
            // RequestUtils.processData. The 10 here must match the full-page check in onNext.
            final String pa = RequestUtils.processData("{\"page\":\"" + page + "\",\"pagesize\":\"" + 10 + "\"}");
            // The call runs on the io scheduler and its callbacks on the main thread, so they may
            // touch the list and views directly.
            subscription = Network.getKeysApi().findAlwaysAddress(token, pa)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseListTokenObserver<AlwaysAddressVO>(getActivity()) {
                        @Override
                        public void onCompleted() {
                            isRefreshing = false;
                        }

                        @Override
                        public void onError(Throwable e) {
                            isRefreshing = false;
                            try {
                                // A failed refresh closes the refresh indicator. A failed
                                // load-more closes the load-more indicator and undoes the page
                                // increment; for example, if page 2 fails, page returns to 1 and
                                // the next load-more asks for 2 again.
                                if (flag == 1) {
                                    mRefresh.refreshComplete();
                                    mRefresh.setRefreshEnabled(true);
                                    // As with a non-"01" response, load-more stays off until a
                                    // refresh succeeds.
                                    mRefresh.setLoadMoreEnabled(false);
                                } else {
                                    mRefresh.loadMoreComplete();
                                    mRefresh.setRefreshEnabled(true);
                                    mRefresh.setLoadMoreEnabled(true);
                                    if (flag == 2) {
                                        page--;
                                    }
                                }
                                // Existing items are kept on failure; only an empty list gets a
                                // placeholder carrying the network-error text, so the empty-state
                                // delegate has something to draw.
                                if (list == null || list.isEmpty()) {
                                    AlwaysAddressVO bean = new AlwaysAddressVO();
                                    bean.setNoResult(true);
                                    bean.setErrorMsg(getResources().getString(R.string.no_data_network_error));
                                    list.add(bean);
                                }
                                mHeaderAndFooterWrapper.notifyDataSetChanged();
                            } catch (Exception e2) {
                            }

                        }

                        @Override
                        public void onNext(BaseListResponse<AlwaysAddressVO> datas) {
                            super.onNext(datas);
                            unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                            // Only errcode "01" takes the data path; every other code goes to the
                            // else branch below.
                            if (datas != null && "01".equals(datas.getErrcode())) {
                                // A refresh clears the list first, which also removes any
                                // placeholder left by an earlier response.
                                if (flag == 1) {
                                    list.clear();
                                }
                                if (datas.getData() != null) {
                                    list.addAll(datas.getData());
                                }
                                // A page of 10 or more turns load-more on because more may follow;
                                // fewer turns it off as the end of the list. For example, 10 items
                                // enables it and 7 disables it.
                                if (datas.getData() != null && datas.getData().size() >= 10) {
                                    mRefresh.setRefreshEnabled(true);
                                    mRefresh.setLoadMoreEnabled(true);
                                } else {
                                    mRefresh.setRefreshEnabled(true);
                                    mRefresh.setLoadMoreEnabled(false);
                                }
                                // Reached on an empty result, e.g. a refresh that returned no
                                // items; a single placeholder with the no_data text stands in for
                                // the list.
                                if (list == null || list.isEmpty()) {
                                    AlwaysAddressVO bean = new AlwaysAddressVO();
                                    bean.setNoResult(true);
                                    bean.setErrorMsg(getResources().getString(R.string.no_data));
                                    list.add(bean);
                                }
                                mHeaderAndFooterWrapper.notifyDataSetChanged();
                                if (flag == 1) {
                                    mRefresh.refreshComplete();
                                } else {
                                    mRefresh.loadMoreComplete();
                                }
                            } else {
                                // Any other errcode turns load-more off. On a refresh, code "05"
                                // clears the list and shows the server's errmsg in the
                                // placeholder. Other codes keep the current items and add a
                                // placeholder only if the list is empty, and the delegate then
                                // falls back to the no_data text.
                                mRefresh.setRefreshEnabled(true);
                                mRefresh.setLoadMoreEnabled(false);
                                String errorMsg = "";
                                if (flag == 1) {
                                    if ("05".equals(datas.getErrcode())) {
                                        list.clear();
                                        errorMsg = datas.getErrmsg();
                                    }
                                    mRefresh.refreshComplete();
                                } else {
                                    mRefresh.loadMoreComplete();
                                    // Same rollback as in onError: a failed load-more gives its
                                    // page number back.
                                    if (flag == 2) {
                                        page--;
                                    }
                                }
                                if (list == null || list.isEmpty()) {
                                    AlwaysAddressVO bean = new AlwaysAddressVO();
                                    bean.setNoResult(true);
                                    bean.setErrorMsg(errorMsg);
                                    list.add(bean);
                                }
                                mHeaderAndFooterWrapper.notifyDataSetChanged();
                            }
                        }
                    });
        }
    }


    @Override
    public void onClick(View v) {
        // Taps are ignored while isClick is true; each branch sends UNLOCK_CLICK through
        // unlockHandler after handling the tap.
        if (!isClick) {
            isClick = true;
            switch (v.getId()) {
                case R.id.ll_footer:
                    Intent toAddress = new Intent(getActivity(), NewAddressActivity.class);
                    // init_type "01" opens the editor for a new address, while row taps pass "02"
                    // plus the address. Both launch with request code 489, which onActivityResult
                    // checks before reloading.
                    toAddress.putExtra("init_type", "01");
                    startActivityForResult(toAddress, 489);
                    unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                    break;
                default:
                    unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                    break;
            }
        }

    }

    /**
     * Turns the default label white on every row currently attached to the RecyclerView, changing
     * color only, not text. Rows bound later get their color from convert, based on the item's
     * default_item value.
     */
    public void cleanDefaultType() {
        for (int i = 0; i < mRecyclerView.getChildCount(); i++) {
            TextView textView = (TextView) mRecyclerView.getChildAt(i).findViewById(R.id.tv_ruzhu_type);
            if (textView != null) {
                textView.setTextColor(Color.WHITE);
            }
        }
    }

    /**
     * Holds two delegates chosen per item by isNoResult: normal items use the address row and
     * placeholder items use the empty-state layout, so exactly one delegate matches each item.
     */
    private class OrderInfoAdapter extends MultiItemTypeAdapter<AlwaysAddressVO> {

        public OrderInfoAdapter(Context context, List<AlwaysAddressVO> datas) {
            super(context, datas);

            addItemViewDelegate(new ItemViewDelegate<AlwaysAddressVO>() {
                @Override
                public int getItemViewLayoutId() {
                    return R.layout.adapter_my_address_info_list_item;
                }

                @Override
                public boolean isForViewType(AlwaysAddressVO item, int position) {
                    return !item.isNoResult();
                }

                @Override
                public void convert(final ViewHolder holder, final AlwaysAddressVO vo, final int position) {

                    holder.setText(R.id.tv_person_name, vo.getRecipients());
                    holder.setText(R.id.tv_phone, vo.getTelephone());
                    holder.setText(R.id.tv_address, vo.getAddress());
                    // default_item "01" marks the default address, shown as 默认 in the highlight
                    // color; any other value shows 设为默认 in white.
                    if ("01".equals(vo.getDefault_item())) {
                        holder.setText(R.id.tv_ruzhu_type, "默认");
                        holder.setTextColor(R.id.tv_ruzhu_type, getActivity().getResources().getColor(R.color.login_30bbf9));
                    } else {
                        holder.setText(R.id.tv_ruzhu_type, "设为默认");
                        holder.setTextColor(R.id.tv_ruzhu_type, getActivity().getResources().getColor(R.color.white));
                    }
                    holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(getActivity(), NewAddressActivity.class);
                            intent.putExtra("init_type", "02");
                            intent.putExtra("init_data", vo);
                            startActivityForResult(intent, 489);
                        }
                    });
                    holder.setOnClickListener(R.id.tv_ruzhu_type, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Tapping the label of the address that is already default does
                            // nothing.
                            if (!"01".equals(vo.getDefault_item())) {

                                Map<String, String> map = new HashMap<String, String>();
                                // The set-default request carries only the address id.
                                map.put("id", vo.getId());
                                String pa = RequestUtils.processData(map);
                                defaultSubscription = Network.getKeysApi().updateAlwaysAddressDefault(getToken(), pa)
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new BaseTokenObserver<BaseData>(getActivity()) {
                                            @Override
                                            public void onCompleted() {
                                                unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                                            }

                                            @Override
                                            public void onError(Throwable e) {
                                                Log.e("error", String.valueOf(e.getMessage()));
                                                dismissProcess();
                                                showToast("设置失败！");
                                                unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                                            }

                                            @Override
                                            public void onNext(BaseResp<BaseData> resp) {
                                                super.onNext(resp);
                                                dismissProcess();
                                                if ("01".equals(resp.getErrcode())) {

                                                    // cleanDefaultType runs first so it cannot whiten
                                                    // the label about to be highlighted. This row's item
                                                    // and label are then marked default, and autoRefresh
                                                    // is called on the refresh layout, the same call
                                                    // that starts the first load, so other items'
                                                    // default_item values come fresh from the server.
                                                    cleanDefaultType();
                                                    vo.setDefault_item("01");
                                                    holder.setText(R.id.tv_ruzhu_type, "默认");
                                                    holder.setTextColor(R.id.tv_ruzhu_type, getActivity().getResources().getColor(R.color.login_30bbf9));
                                                    mRefresh.autoRefresh();
                                                } else {
                                                    showToast(resp.getErrmsg());
                                                }
                                                unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                                            }
                                        });

                            }

                        }
                    });


                }
            });

            //增加空页面
            addItemViewDelegate(new ItemViewDelegate<AlwaysAddressVO>() {
                @Override
                public int getItemViewLayoutId() {
                    return R.layout.layout_no_result;
                }

                @Override
                public boolean isForViewType(AlwaysAddressVO item, int position) {
                    return item.isNoResult();
                }

                @Override
                public void convert(ViewHolder holder, AlwaysAddressVO item, int position) {

                    // The placeholder root gets a fixed height of 400dp, converted with
                    // screenInfo, in place of its own layout params.
                    LinearLayout root = (LinearLayout) holder.getView(R.id.ll_no_result);
                    LinearLayout.LayoutParams rootParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    rootParams.height = screenInfo.dip2px(400);
                    root.setLayoutParams(rootParams);
                    String errorMsg;
                    // If the item carries no usable message, the no_data string is shown instead.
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

    @Override
    public void onDestroy() {
        // Only the set-default request is cancelled here before the base class's own teardown.
        if (defaultSubscription != null) {
            defaultSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads the list when the editor, launched with request code 489 for either adding or
        // editing, finishes with RESULT_OK; other results leave the list unchanged.
        if (resultCode == Activity.RESULT_OK && requestCode == 489) {
            mRefresh.autoRefresh();
        }
    }
}
