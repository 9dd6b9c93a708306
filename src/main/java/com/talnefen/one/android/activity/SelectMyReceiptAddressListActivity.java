/*
 * Shows a paged, pull-to-refresh list of saved addresses, lets the user tap one to mark it, and
 * returns the marked address to the caller. A preselected address may arrive under
 * "selectAddressVO", and the same key carries the choice back with RESULT_OK when the right title
 * text is tapped. Refresh and load-more both go through getData, which uses isRefreshing as a
 * guard, tracks page and flag, and asks for 10 rows per page. Its observer replaces or appends
 * rows and toggles load-more. An empty or failed result adds one isNoResult placeholder, which the
 * adapter draws with a second layout. A footer opens NewAddressActivity, and the list refreshes
 * when that activity returns OK.
 */
package com.talnefen.one.android.activity;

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
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.talnefen.one.android.R;
import com.talnefen.one.android.adapter.recyclerview.DividerItemDecoration;
import com.talnefen.one.android.adapter.recyclerview.MultiItemTypeAdapter;
import com.talnefen.one.android.adapter.recyclerview.base.ItemViewDelegate;
import com.talnefen.one.android.adapter.recyclerview.base.ViewHolder;
import com.talnefen.one.android.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;
import com.talnefen.one.android.network.Network;
import com.talnefen.one.android.network.RequestUtils;
import com.talnefen.one.android.network.api.BaseListTokenObserver;
import com.talnefen.one.android.network.model.AlwaysAddressVO;
import com.talnefen.one.android.network.model.BaseListResponse;
import com.talnefen.one.android.util.ScreenInfo;
import com.talnefen.one.android.util.StringUtils;
import com.talnefen.one.android.view.listview.canrefresh.CanRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SelectMyReceiptAddressListActivity extends BaseRXAndroidActivity implements CanRefreshLayout.OnRefreshListener, CanRefreshLayout.OnLoadMoreListener, View.OnClickListener {
    /**
     * 1 after a refresh request and 2 after a load-more; the observer reads it to decide whether
     * to clear the list and which completion call to make.
     */
    private int flag=0;
    private Intent intent;
    public List<AlwaysAddressVO> list;
    /**
     * Reset to 1 on refresh and raised before each load-more. It is lowered back when a load-more
     * fails, so the same page is asked for again next time.
     */
    private int page;
    public OrderInfoAdapter mAdapter;
    private ScreenInfo screenInfo;
    private HeaderAndFooterWrapper mHeaderAndFooterWrapper;
    /**
     * Blocks overlapping requests; it is cleared only in onCompleted and onError.
     */
    private boolean isRefreshing = false;
    /**
     * Starts as the address passed in and is replaced by a row tap. Rows compare against it by id.
     */
    private AlwaysAddressVO selectVO;
    public RecyclerView mRecyclerView;
    public CanRefreshLayout mRefresh;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_my_receipt_address_list_layout);
        screenInfo = new ScreenInfo(this);
        setTitleView();
        initBack();
        setTitle("选择常用地址");
        setRightText("确定").setOnClickListener(this);
        intent = getIntent();
        selectVO = intent.getParcelableExtra("selectAddressVO");
        mRefresh = (CanRefreshLayout) findViewById(R.id.crl_receipt);
        mRecyclerView = (RecyclerView) findViewById(R.id.can_content_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, 1));
        mRefresh.setOnLoadMoreListener(this);
        mRefresh.setOnRefreshListener(this);
        mRefresh.autoRefresh();
        mRefresh.setStyle(0, 0);
        mRefresh.setRefreshEnabled(true);
        mRefresh.setLoadMoreEnabled(true);
        list = new ArrayList<>();
        View footer = LayoutInflater.from(this).inflate(R.layout.footer_select_my_receipt_address_layout, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        footer.setLayoutParams(params);
        LinearLayout llFooter = (LinearLayout) footer.findViewById(R.id.ll_footer);
        llFooter.setOnClickListener(this);
        mAdapter = new OrderInfoAdapter(this, list);
        mHeaderAndFooterWrapper = new HeaderAndFooterWrapper(mAdapter);
        // The footer sits after the data rows; taps on its ll_footer are handled in onClick.
        mHeaderAndFooterWrapper.addFootView(footer);
        mRecyclerView.setAdapter(mHeaderAndFooterWrapper);

    }
    /**
     * refreshFlag 1 restarts at page 1 and 2 moves to the next page; any other value reuses page
     * and flag as they are. Example: refresh gives page 1, load-more gives page 2, and if that
     * fails page returns to 1.
     */
    private void getData(int refreshFlag) {
        if(!isRefreshing) {
            isRefreshing = true;
            if (refreshFlag == 1) {
                flag = 1;
                page = 1;
            } else if (refreshFlag == 2) {
                page++;
                flag = 2;
            }
            String token = getToken();
            // The body is a JSON string with both numbers as strings, e.g.
            // {"page":"2","pagesize":"10"}, passed through RequestUtils.processData.
            String pa = RequestUtils.processData("{\"page\":\"" + page + "\",\"pagesize\":\"10\"}");
            unsubscribe();
            subscription = Network.getKeysApi().findAlwaysAddress(token, pa).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseListTokenObserver<AlwaysAddressVO>(this) {
                        @Override
                        public void onCompleted() {
                            isRefreshing = false;
                        }
                        // On failure it ends whichever spinner is running and turns load-more off.
                        // A failed load-more also undoes the page step. If no rows are left, it
                        // shows a placeholder with the network-error text.
                        public void onError(Throwable e) {
                            isRefreshing = false;
                            try {
                                if (flag == 1) {
                                    mRefresh.refreshComplete();
                                    mRefresh.setRefreshEnabled(true);
                                    mRefresh.setLoadMoreEnabled(false);
                                } else {
                                    mRefresh.loadMoreComplete();
                                    mRefresh.setRefreshEnabled(true);
                                    mRefresh.setLoadMoreEnabled(false);
                                    if (flag == 2) {
                                        page--;
                                    }
                                }
                                if (list == null || list.isEmpty()) {
                                    AlwaysAddressVO bean = new AlwaysAddressVO();
                                    bean.setNoResult(true);
                                    bean.setErrorMsg(getResources().getString(R.string.no_data_network_error));
                                    list.add(bean);
                                }
                                mHeaderAndFooterWrapper.notifyDataSetChanged();
                            } catch (Exception e1) {
                                Log.e("", e1.toString());
                            }
                        }

                        @Override
                        public void onNext(BaseListResponse<AlwaysAddressVO> datas) {
                            super.onNext(datas);
                            unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                            // "01" is treated as success; a null response or any other code goes
                            // to the else branch.
                            if (datas != null && "01".equals(datas.getErrcode())) {
                                if (flag == 1) {
                                    // Only a refresh drops the old rows, which also removes any
                                    // earlier placeholder; a load-more appends to them.
                                    list.clear();
                                }
                                if (datas.getData() != null) {
                                    list.addAll(datas.getData());
                                }

                                // A full page of 10 or more rows keeps load-more on; e.g. 7 rows
                                // mean the last page was reached, so it is turned off.
                                if (datas.getData() != null && datas.getData().size() >= 10) {
                                    mRefresh.setRefreshEnabled(true);
                                    mRefresh.setLoadMoreEnabled(true);
                                } else {
                                    mRefresh.setRefreshEnabled(true);
                                    mRefresh.setLoadMoreEnabled(false);
                                }

                                // An empty success shows a placeholder with the no_data text.
                                if (list == null || list.isEmpty()) {
                                    AlwaysAddressVO bean = new AlwaysAddressVO();
                                    bean.setNoResult(true);
                                    bean.setErrorMsg(getResources().getString(R.string.no_data));
                                    list.add(bean);
                                }
                                mHeaderAndFooterWrapper.notifyDataSetChanged();

                                // The spinner is ended only after the adapter is notified.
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
                                    // Only code "05" on a refresh clears the list and uses the
                                    // server message. Other failures keep the rows already shown.
                                    if (datas != null && "05".equals(datas.getErrcode())) {
                                        list.clear();
                                        errorMsg = datas.getErrmsg();
                                    }
                                    mRefresh.refreshComplete();
                                } else {
                                    mRefresh.loadMoreComplete();
                                    if (flag == 2) {
                                        page--;
                                    }
                                }
                                // errorMsg may stay empty here; the adapter then falls back to
                                // no_data when StringUtils.isNotNull rejects it.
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
    public void onLoadMore() {
        getData(2);
    }

    @Override
    public void onRefresh() {
        getData(1);
    }

    @Override
    public void onClick(View v) {
        // isClick blocks repeat taps until UNLOCK_CLICK is posted to unlockHandler, which every
        // branch below does.
        if (!isClick) {
            isClick = true;
            switch (v.getId()) {
                case R.id.tv_right:
                    unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                    // With no address marked, a dialog is shown and the screen stays open.
                    if(selectVO==null){
                        showMsgDialog("请选择寄送地址");
                        return;
                    }

                    // The launching intent is reused for the result, so the caller gets back its
                    // own extras together with the chosen address.
                    intent.putExtra("selectAddressVO", selectVO);
                    setResult(RESULT_OK, intent);
                    finish();
                    break;
                case R.id.ll_footer:
                    unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                    Intent intentAdd = new Intent(this, NewAddressActivity.class);
                    intentAdd.putExtra("init_type", "01");
                    // Request code 489 is matched in onActivityResult to reload the list after an
                    // address is added.
                    startActivityForResult(intentAdd,489);
                    break;
                default:
                    unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                    break;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 489:
                    // Only an OK result from the add-address screen triggers a reload.
                    mRefresh.autoRefresh();
                    break;
            }
        }
    }
    /**
     * Two delegates split rows on isNoResult, so each item matches exactly one: address rows or
     * the placeholder.
     */
    private class OrderInfoAdapter extends MultiItemTypeAdapter<AlwaysAddressVO> {
        public OrderInfoAdapter(Context context, List<AlwaysAddressVO> datas) {
            super(context, datas);
            addItemViewDelegate(new ItemViewDelegate<AlwaysAddressVO>() {
                @Override
                public int getItemViewLayoutId() {
                    return R.layout.adapter_select_my_receipt_address_list_item;
                }

                @Override
                public boolean isForViewType(AlwaysAddressVO item, int position) {
                    if (item.isNoResult()) {
                        return false;
                    } else {
                        return true;
                    }
                }

                @Override
                public void convert(ViewHolder holder, AlwaysAddressVO vo, int position) {
                    holder.setText(R.id.tv_person_name, vo.getRecipients());
                    holder.setText(R.id.tv_phone, vo.getTelephone());
                    holder.setText(R.id.tv_address, vo.getAddress());
                    ImageView ivSelect = (ImageView) holder.getView(R.id.iv_select);
                    // Matching by id rather than by object keeps the check mark on the chosen
                    // address after a refresh loads new objects.
                    if (selectVO != null && selectVO.getId().equals(vo.getId())) {
                        ivSelect.setImageResource(R.drawable.ic_yes_blue);
                    } else {
                        ivSelect.setImageResource(R.drawable.ic_no_blue);
                    }
                    holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            selectVO = vo;
                            // The whole list is redrawn so the earlier row loses its check mark.
                            mHeaderAndFooterWrapper.notifyDataSetChanged();
                        }
                    });
                }
            });
            addItemViewDelegate(new ItemViewDelegate<AlwaysAddressVO>() {
                @Override
                public int getItemViewLayoutId() {
                    return R.layout.layout_no_result;
                }

                @Override
                public boolean isForViewType(AlwaysAddressVO item, int position) {
                    if (item.isNoResult()) {
                        return true;
                    } else {
                        return false;
                    }
                }

                @Override
                public void convert(ViewHolder holder, AlwaysAddressVO item, int position) {
                    LinearLayout root = (LinearLayout) holder.getView(R.id.ll_no_result);
                    LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // The placeholder is given a fixed height of 400dp, converted to pixels.
                    params2.height = screenInfo.dip2px(400);
                    root.setLayoutParams(params2);
                    String errorMsg = StringUtils.isNotNull(item.getErrorMsg()) ? item.getErrorMsg() : getResources().getString(R.string.no_data);
                    holder.setText(R.id.tv_no_result, errorMsg);
                }
            });
        }
    }

}
