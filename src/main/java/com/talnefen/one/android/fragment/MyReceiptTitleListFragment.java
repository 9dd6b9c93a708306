/*
 * Shows the user's saved invoice titles in a pull-to-refresh list and lets the user add, edit or
 * choose a default title. onRefresh and onLoadMore both call getData, which sets page and flag
 * before a findAlwaysInvoice request for 10 rows. The response callbacks read flag to decide
 * whether to replace or append to the shared list, which pull indicator to close, and whether to
 * undo the page step. When the list would be empty, a placeholder item with noResult set is added,
 * and the adapter's second delegate shows its message. Returning RESULT_OK from the editor screen,
 * or a successful default change, starts a new refresh.
 */
package com.talnefen.one.android.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
import android.widget.Toast;

import com.talnefen.one.android.R;
import com.talnefen.one.android.activity.NewInvoiceHeaderActivity;
import com.talnefen.one.android.adapter.recyclerview.DividerItemDecoration;
import com.talnefen.one.android.adapter.recyclerview.MultiItemTypeAdapter;
import com.talnefen.one.android.adapter.recyclerview.base.ItemViewDelegate;
import com.talnefen.one.android.adapter.recyclerview.base.ViewHolder;
import com.talnefen.one.android.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;
import com.talnefen.one.android.network.Network;
import com.talnefen.one.android.network.RequestUtils;
import com.talnefen.one.android.network.api.BaseListTokenObserver;
import com.talnefen.one.android.network.api.BaseTokenObserver;
import com.talnefen.one.android.network.model.AlwaysInvoiceVO;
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
 * 我的发票抬头列表fragment
 */
public class MyReceiptTitleListFragment extends BaseRXAndroidFragment implements CanRefreshLayout.OnRefreshListener, CanRefreshLayout.OnLoadMoreListener, View.OnClickListener {

    public RecyclerView mRecyclerView;
    public CanRefreshLayout mRefresh;
    public OrderInfoAdapter mAdapter;
    /**
     * Wraps mAdapter so the footer with the add button follows the rows; change notifications go
     * through this wrapper.
     */
    private HeaderAndFooterWrapper mHeaderAndFooterWrapper;

    /**
     * The getData callbacks change this list in place and then notify the wrapper. It may hold one
     * placeholder item with noResult set instead of real rows.
     */
    public List<AlwaysInvoiceVO> list;

    /**
     * Is 0 before the first request, 1 after a refresh request and 2 after a load-more request. It
     * is set when the request starts and read when the response arrives; isRefreshing stops a
     * second request from changing it in between.
     */
    private int flag = 0;
    /**
     * One-based page number sent to the server. A refresh resets it to 1, a load-more adds 1
     * before sending, and a failed load-more subtracts 1 again.
     */
    private int page;
    /**
     * Blocks overlapping list requests. It is set before subscribing and cleared in onCompleted or
     * onError.
     */
    private boolean isRefreshing = false;

    /**
     * Holds the latest set-default request so onDestroy can cancel it.
     */
    private Subscription defaultSubscription;

    private ScreenInfo screenInfo;

    public static MyReceiptTitleListFragment newInstance() {
        MyReceiptTitleListFragment fragment = new MyReceiptTitleListFragment();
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
        View view = inflater.inflate(R.layout.fragment_my_receipt_list_layout, container, false);
        // Used by the placeholder delegate to convert its fixed height from dp to pixels.
        screenInfo = new ScreenInfo(getActivity());
        mRefresh = (CanRefreshLayout) view.findViewById(R.id.crl_receipt);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.can_content_view);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), 1));

        mRefresh.setOnLoadMoreListener(this);
        mRefresh.setOnRefreshListener(this);

        // Starts the first load. Responses are delivered through AndroidSchedulers.mainThread(),
        // so none can run before this method returns and list below is created.
        mRefresh.autoRefresh();
        mRefresh.setStyle(0, 0);
        mRefresh.setRefreshEnabled(true);
        mRefresh.setLoadMoreEnabled(true);

        list = new ArrayList<>();
        // Inflated without a parent, so the width is set explicitly to fill the row. It is added
        // as a footer.
        View footerView = LayoutInflater.from(getActivity()).inflate(R.layout.footer_my_receipt_list_layout, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        footerView.setLayoutParams(params);

        // The footer's clickable area is handled by this fragment's onClick.
        LinearLayout llFooter = (LinearLayout) footerView.findViewById(R.id.ll_footer);
        llFooter.setOnClickListener(this);
        mAdapter = new OrderInfoAdapter(getActivity(), list);
        mHeaderAndFooterWrapper = new HeaderAndFooterWrapper(mAdapter);
        mHeaderAndFooterWrapper.addFootView(footerView);
        mRecyclerView.setAdapter(mHeaderAndFooterWrapper);

        return view;
    }

    /**
     * Loads one page of titles. refreshFlag 1 restarts at page 1, and refreshFlag 2 asks for the
     * next page. Any other value keeps page and flag and re-requests the same page. Example: after
     * a refresh, page is 1; a load-more sends page 2; if that fails, page returns to 1.
     */
    private void getData(int refreshFlag) {
        // A call made while a request is still running is ignored.
        if (!isRefreshing) {
            isRefreshing = true;
            if (refreshFlag == 1) {// 刷新
                flag = 1;
                page = 1;
            } else if (refreshFlag == 2) {// 加载
                page += 1;
                flag = 2;
            }

            // Builds the body with page and page size as strings; page 2 gives
            // {"page":"2","pagesize":"10"}. The 10 here matches the size check in onNext that
            // decides whether more pages may exist.
            String data = "{\"page\":\"" + page
                    + "\",\"pagesize\":\"10\"}";
            String pa = RequestUtils.processData(data);

            unsubscribe();
            // The request runs on the io scheduler and its callbacks run on the main thread, so
            // they may update views and the list directly.
            subscription = Network.getKeysApi().findAlwaysInvoice(getToken(), pa)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseListTokenObserver<AlwaysInvoiceVO>(getActivity()) {
                        @Override
                        public void onCompleted() {
                            isRefreshing = false;
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Clears the guard first so a later pull can retry even if the UI
                            // updates below throw.
                            isRefreshing = false;
                            try {
                                Toast.makeText(getActivity(), "网络异常，请重刷", Toast.LENGTH_LONG).show();
                                // After a failed refresh, only pull-to-refresh stays available;
                                // load-more is turned off.
                                if (flag == 1) {
                                    mRefresh.refreshComplete();
                                    mRefresh.setRefreshEnabled(true);
                                    mRefresh.setLoadMoreEnabled(false);
                                } else {
                                    mRefresh.loadMoreComplete();
                                    mRefresh.setRefreshEnabled(true);
                                    mRefresh.setLoadMoreEnabled(true);
                                    // Undoes the page step taken for this load-more. Example: page
                                    // 3 fails, page goes back to 2, and the next load-more
                                    // requests 3 again.
                                    if (flag == 2) {
                                        page -= 1;
                                    }
                                }
                                // With nothing to show, a placeholder carrying the network-error
                                // text is added for the no-result delegate.
                                if (list == null || list.isEmpty()) {
                                    AlwaysInvoiceVO bean = new AlwaysInvoiceVO();
                                    bean.setNoResult(true);
                                    bean.setErrorMsg(getResources().getString(R.string.no_data_network_error));
                                    list.add(bean);
                                }
                                mHeaderAndFooterWrapper.notifyDataSetChanged();
                            } catch (Exception e1) {
                                // Exceptions from these UI updates are logged instead of escaping
                                // onError.
                                Log.e("", e1.toString());
                            }

                        }

                        @Override
                        public void onNext(BaseListResponse<AlwaysInvoiceVO> datas) {
                            super.onNext(datas);
                            unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                            // For errcode "01", a refresh replaces the rows and a load-more
                            // appends them.
                            if (datas != null && "01".equals(datas.getErrcode())) {
                                if (flag == 1) {
                                    // Clearing here also removes any placeholder left by an
                                    // earlier response.
                                    list.clear();
                                }
                                list.addAll(datas.getData());
                                // A short page means there are no more rows. Example: 7 rows turns
                                // load-more off; exactly 10 keeps it on, and if the next page then
                                // returns 0 rows it turns off.
                                if (datas.getData().size() < 10) {
                                    mRefresh.setRefreshEnabled(true);
                                    mRefresh.setLoadMoreEnabled(false);
                                } else {
                                    mRefresh.setRefreshEnabled(true);
                                    mRefresh.setLoadMoreEnabled(true);
                                }
                                // An empty result after the update shows the no_data placeholder.
                                if (list == null || list.isEmpty()) {
                                    AlwaysInvoiceVO bean = new AlwaysInvoiceVO();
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
                                    // Undoes the page step, as in onError.
                                    if (flag == 2) {
                                        page -= 1;
                                    }
                                }
                                if (list == null || list.isEmpty()) {
                                    AlwaysInvoiceVO bean = new AlwaysInvoiceVO();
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
    public void onLoadMore() {
        getData(2);
    }

    @Override
    public void onRefresh() {
        getData(1);
    }

    /**
     * Renders each AlwaysInvoiceVO with one of two delegates chosen by isNoResult, so each item
     * matches exactly one: a title row or a no-result message.
     */
    private class OrderInfoAdapter extends MultiItemTypeAdapter<AlwaysInvoiceVO> {
        public OrderInfoAdapter(final Context context, List<AlwaysInvoiceVO> datas) {
            super(context, datas);
            addItemViewDelegate(new ItemViewDelegate<AlwaysInvoiceVO>() {
                @Override
                public int getItemViewLayoutId() {
                    return R.layout.adapter_my_receipt_list_item;
                }

                @Override
                public boolean isForViewType(AlwaysInvoiceVO item, int position) {
                    return !item.isNoResult();
                }

                @Override
                public void convert(final ViewHolder holder, final AlwaysInvoiceVO vo, final int position) {
                    holder.setText(R.id.tv_person_name, vo.getTitle());

                    // Tapping a row opens the editor with init_type "02" and the row's item.
                    // onActivityResult refreshes on RESULT_OK whatever the request code is.
                    holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(getActivity(), NewInvoiceHeaderActivity.class);
                            intent.putExtra("init_type", "02");
                            intent.putExtra("init_data", vo);
                            startActivityForResult(intent, 233);
                        }
                    });

                    // Items with default_item "01" are labelled as the default (默认) in the
                    // highlight colour. Other items offer "set as default" (设为默认) in white.
                    if ("01".equals(vo.getDefault_item())) {
                        holder.setText(R.id.tv_ruzhu_type, "默认");
                        holder.setTextColor(R.id.tv_ruzhu_type, getActivity().getResources().getColor(R.color.login_30bbf9));
                    } else {
                        holder.setText(R.id.tv_ruzhu_type, "设为默认");
                        holder.setTextColor(R.id.tv_ruzhu_type, getActivity().getResources().getColor(R.color.white));
                    }
                    TextView tvCompanyNo = (TextView) holder.getView(R.id.tv_company_no);
                    // Type "01" hides the tax-number line with INVISIBLE, which keeps its space so
                    // rows keep the same height. Other types show the label even when the tax id
                    // is empty.
                    if ("01".equals(vo.getType())) {//个人
                        tvCompanyNo.setVisibility(View.INVISIBLE);
                    } else {
                        tvCompanyNo.setVisibility(View.VISIBLE);
                        if (StringUtils.isNotNull(vo.getTax_id())) {
                            tvCompanyNo.setText("纳税人识别号：" + vo.getTax_id());
                        } else {
                            tvCompanyNo.setText("纳税人识别号：");
                        }
                    }

                    holder.setOnClickListener(R.id.tv_ruzhu_type, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Tapping the label on the row that is already the default does
                            // nothing.
                            if (!"01".equals(vo.getDefault_item())) {
                                Map<String, String> map = new HashMap<>();
                                map.put("id", vo.getId());

                                // The body is the map {"id": item id} passed through
                                // RequestUtils.processData.
                                String data = RequestUtils.processData(map);
                                defaultSubscription = Network.getKeysApi()
                                        .updateAlwaysInvoiceDefault(getToken(), data)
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
                                                // For errcode "01", cleanDefaultType resets the
                                                // label on every visible row, then this row's item
                                                // and label are marked as default. Other items keep
                                                // their old default_item value until autoRefresh
                                                // reloads the list from the server.
                                                if ("01".equals(resp.getErrcode())) {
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
            // Renders the placeholder item added by getData when there are no rows to show.
            addItemViewDelegate(new ItemViewDelegate<AlwaysInvoiceVO>() {
                @Override
                public int getItemViewLayoutId() {
                    return R.layout.layout_no_result;
                }

                @Override
                public boolean isForViewType(AlwaysInvoiceVO item, int position) {
                    return item.isNoResult();
                }

                @Override
                public void convert(ViewHolder holder, AlwaysInvoiceVO item, int position) {
                    LinearLayout root = (LinearLayout) holder.getView(R.id.ll_no_result);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    // Fixes the message area at 400 dp, converted to pixels, whatever the list
                    // size is.
                    layoutParams.height = screenInfo.dip2px(400);
                    root.setLayoutParams(layoutParams);

                    String msg;
                    // An empty errorMsg, as set by the non-"01" response path, falls back to the
                    // no_data text.
                    if (StringUtils.isNotNull(item.getErrorMsg())) {
                        msg = item.getErrorMsg();
                    } else {
                        msg = getResources().getString(R.string.no_data);
                    }
                    holder.setText(R.id.tv_no_result, msg);
                }
            });
        }
    }

    @Override
    public void onClick(View view) {
        // isClick is set here, and every branch posts UNLOCK_CLICK to unlockHandler. A tap that
        // arrives while isClick is still true is ignored.
        if (isClick) {
            return;
        } else {
            isClick = true;
        }
        switch (view.getId()) {
            case R.id.ll_footer:
                unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                Intent intent = new Intent(getActivity(), NewInvoiceHeaderActivity.class);
                // Opens the editor with no extras, unlike a row tap, which passes init_type "02"
                // and the item.
                startActivityForResult(intent, 233);
                break;
            default:
                unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                break;
        }
    }

    /**
     * Resets the default label on the RecyclerView's attached child views only, not on the list
     * data. The footer and placeholder views have no tv_ruzhu_type, so findViewById returns null
     * for them and they are skipped. The colour is opaque white written as an ARGB literal.
     */
    public void cleanDefaultType() {
        for (int i = 0; i < mRecyclerView.getChildCount(); i++) {
            TextView textView = (TextView) mRecyclerView.getChildAt(i).findViewById(R.id.tv_ruzhu_type);
            if (textView != null) {
                textView.setTextColor(0xffffffff);
                textView.setText("设为默认");
            }
        }

    }

    @Override
    public void onDestroy() {
        if (defaultSubscription != null) {
            // Stops delivery of a pending set-default result, so its callbacks do not touch this
            // fragment's views after it is destroyed.
            defaultSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any OK result from a started activity reloads the first page through the normal refresh
        // path.
        if (resultCode == Activity.RESULT_OK) {
            mRefresh.autoRefresh();
        }
    }
}
