/*
 * Shows the list of profit months and returns the month the user taps to the calling activity.
 * onCreate binds the views, sets up a pull-to-refresh list backed by the times list, then requests
 * the months. The request runs on an IO thread and delivers to the main thread, where the
 * callbacks rewrite times and notify the adapter. When there are no rows, a single item flagged
 * noResult is added, and the adapter shows it as an empty or error view. Tapping a month sets the
 * result with that month and finishes.
 */
package com.talnefen.one.android.activity.landlord;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talnefen.one.android.R;
import com.talnefen.one.android.activity.BaseRXAndroidActivity;
import com.talnefen.one.android.adapter.recyclerview.DividerItemDecoration;
import com.talnefen.one.android.adapter.recyclerview.MultiItemTypeAdapter;
import com.talnefen.one.android.adapter.recyclerview.base.ItemViewDelegate;
import com.talnefen.one.android.adapter.recyclerview.base.ViewHolder;
import com.talnefen.one.android.model.landlord.ProfitTimeModel;
import com.talnefen.one.android.network.Network;
import com.talnefen.one.android.network.api.BaseListTokenObserver;
import com.talnefen.one.android.network.model.BaseListResponse;
import com.talnefen.one.android.util.ScreenInfo;
import com.talnefen.one.android.util.StringUtils;
import com.talnefen.one.android.view.listview.canrefresh.CanRefreshLayout;
import com.talnefen.one.android.view.listview.canrefresh.classic.ClassicRefreshView;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 我的收益 - 时间列表
 */

public class MyProfitTimeListActivity extends BaseRXAndroidActivity implements CanRefreshLayout.OnRefreshListener, CanRefreshLayout.OnLoadMoreListener {

    /**
     * Package-private so the view binder in this package can assign these on bind and null them on
     * unbind.
     */
    @BindView(R.id.can_refresh_header)
    ClassicRefreshView canRefreshHeader;
    @BindView(R.id.can_refresh_footer)
    ClassicRefreshView canRefreshFooter;
    @BindView(R.id.can_content_view)
    RecyclerView canContentView;
    @BindView(R.id.crl_main)
    CanRefreshLayout crlMain;
    @BindView(R.id.tv_batch_update)
    TextView tvBatchUpdate;

    /**
     * times is the one list shared with roomListAdapter; each callback changes it and then calls
     * notifyDataSetChanged so the list redraws.
     */
    private RoomListAdapter roomListAdapter;
    private List<ProfitTimeModel> times;
    private ScreenInfo screenInfo;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sele_update_room);
        // Must run after setContentView and before any field use, including the tvBatchUpdate call
        // below.
        ButterKnife.bind(this);
        screenInfo = new ScreenInfo(this);

        // The layout also has a batch-update button, which this screen hides.
        tvBatchUpdate.setVisibility(View.GONE);

        initTitle();
        // The list and adapter must exist before the request, because the response callbacks clear
        // and fill times.
        initRoomList();
        requestRoomData();
    }

    private void initTitle() {
        setTitleView();
        initBack();
        setTitle("收益月份");
    }

    private void initRoomList() {
        crlMain.setOnRefreshListener(this);
        crlMain.setOnLoadMoreListener(this);

        crlMain.setStyle(0, 0);
        crlMain.setRefreshEnabled(true);
        // Load-more stays off, which is why onLoadMore is empty; every load replaces the whole
        // list.
        crlMain.setLoadMoreEnabled(false);

        // Created before the adapter, so the adapter and the callbacks work on the same list
        // instance.
        times = new ArrayList<>();

        roomListAdapter = new RoomListAdapter(this, times);
        canContentView.setAdapter(roomListAdapter);
        canContentView.setLayoutManager(new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false));
        canContentView.addItemDecoration(new DividerItemDecoration(
                this, 1));
    }

    private void requestRoomData() {
        // Runs before subscription is reassigned, so a pull-to-refresh made while a request is
        // pending goes through the base class's unsubscribe first.
        unsubscribe();
        subscription = Network.getKeysApi()
                .getMyprofitMonth(getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseListTokenObserver<ProfitTimeModel>(this) {

                    @Override
                    public void onCompleted() {
                        // Stops the refresh indicator; onNext also calls refreshComplete on each
                        // of its paths.
                        crlMain.refreshComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Rows already shown are kept on failure. For example, three months stay
                        // visible after a failed refresh; only an empty list gets the
                        // network-error placeholder.
                        crlMain.refreshComplete();
                        e.printStackTrace();
                        if (times == null || times.isEmpty()) {
                            ProfitTimeModel bean = new ProfitTimeModel();
                            bean.setNoResult(true);
                            bean.setErrorMsg(getResources().getString(R.string.no_data_network_error));
                            times.add(bean);
                        }
                        roomListAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onNext(BaseListResponse<ProfitTimeModel> baseResp) {
                        // The base observer handles the response before the code check below.
                        super.onNext(baseResp);
                        // A null response or any errcode other than "01" goes down this error
                        // path.
                        if (baseResp == null || !"01".equals(baseResp.getErrcode())) {
                            crlMain.setRefreshEnabled(true);
                            crlMain.setLoadMoreEnabled(false);
                            String errorStr = "";
                            // Only "05" drops the existing rows and carries the server's errmsg
                            // into the placeholder. With any other code, earlier rows stay, and a
                            // placeholder, with blank errorStr, is added only if the list is
                            // empty.
                            if (baseResp != null && "05".equals(baseResp.getErrcode())) { //清除原来的值
                                times.clear();
                                errorStr = baseResp.getErrmsg();
                            }
                            crlMain.refreshComplete();
                            if (times == null || times.isEmpty()) {
                                ProfitTimeModel bean = new ProfitTimeModel();
                                bean.setNoResult(true);
                                bean.setErrorMsg(errorStr);
                                times.add(bean);
                            }
                            roomListAdapter.notifyDataSetChanged();
                            return;
                        }
                        // On success, the server data replaces the whole list. Null data leaves it
                        // empty, so the no-data placeholder below is added.
                        times.clear();
                        if (baseResp.getData() != null)
                            times.addAll(baseResp.getData());

                        crlMain.setRefreshEnabled(true);
                        crlMain.setLoadMoreEnabled(false);

                        // This guarantees at least one item, so the empty view appears instead of
                        // a blank list.
                        if (times == null || times.isEmpty()) {
                            ProfitTimeModel bean = new ProfitTimeModel();
                            bean.setNoResult(true);
                            bean.setErrorMsg(getResources().getString(R.string.no_data));
                            times.add(bean);
                        }
                        roomListAdapter.notifyDataSetChanged();
                        crlMain.refreshComplete();
                    }
                });
    }

    @Override
    public void onRefresh() {
        // A refresh repeats the full request; there is no paging state to reset.
        requestRoomData();
    }

    @Override
    public void onLoadMore() {
    }


    /**
     * Renders times with two delegates chosen by the noResult flag; their checks are opposites, so
     * each item matches exactly one.
     */
    private class RoomListAdapter extends MultiItemTypeAdapter<ProfitTimeModel> {

        public RoomListAdapter(Context cxt, List<ProfitTimeModel> datas) {
            super(cxt, datas);
            addItemViewDelegate(new ItemViewDelegate<ProfitTimeModel>() {
                @Override
                public int getItemViewLayoutId() {
                    return R.layout.list_select_time_room;
                }

                @Override
                public boolean isForViewType(ProfitTimeModel item, int position) {
                    // Real month rows are all items not flagged as placeholders.
                    return !item.isNoResult();
                }

                @Override
                public void convert(ViewHolder holder, final ProfitTimeModel time, int position) {
                    holder.setText(R.id.tv_profit_time, time.getMonth() + "收益明细");
                    holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent();
                            // The caller must read the month under this exact extra key; the
                            // activity closes right after setting the result.
                            intent.putExtra("INTENT_TIME111", time.getMonth());
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    });
                }
            });

            addItemViewDelegate(new ItemViewDelegate<ProfitTimeModel>() {
                @Override
                public int getItemViewLayoutId() {
                    return R.layout.layout_no_result;
                }

                @Override
                public boolean isForViewType(ProfitTimeModel item, int position) {
                    return item.isNoResult();
                }

                @Override
                public void convert(ViewHolder holder, ProfitTimeModel item, int position) {
                    LinearLayout ll_no_result = (LinearLayout) holder.getView(R.id.ll_no_result);
                    LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // A fixed 400dp height, converted to pixels, gives the placeholder a visible
                    // area even though it is the only item in the list.
                    mParams.height = screenInfo.dip2px(400);
                    ll_no_result.setLayoutParams(mParams);

                    String errorStr = "";
                    // A message set by the callbacks wins; otherwise the generic no-data text is
                    // shown.
                    if (StringUtils.isNotNull(item.getErrorMsg())) {//手动设置的异常
                        errorStr = item.getErrorMsg();
                    } else {
                        errorStr = getResources().getString(R.string.no_data);
                    }
                    holder.setText(R.id.tv_no_result, errorStr);

                }
            });
        }

    }
}
