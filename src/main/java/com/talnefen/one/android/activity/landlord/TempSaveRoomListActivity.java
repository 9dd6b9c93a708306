/*
 * Shows the landlord's temporarily saved listings, fetched from the server with the user's token,
 * in a pull-to-refresh list. Every resume and every pull calls getData, which runs one request at
 * a time and records in flag whether it was a refresh or a load-more. The callbacks then fill the
 * shared vos list and tell the adapter. When the list would be empty, a single placeholder item
 * marked noResult is added instead, and the adapter's second delegate draws it as an error or
 * empty message. Tapping a saved row opens the matching edit screen, chosen by the row's type
 * code.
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
import android.view.ViewGroup;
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
import com.talnefen.one.android.network.api.BaseListTokenObserver;
import com.talnefen.one.android.network.model.BaseListResponse;
import com.talnefen.one.android.network.model.TempReleaseHotelVo;
import com.talnefen.one.android.util.ScreenInfo;
import com.talnefen.one.android.util.StringUtils;
import com.talnefen.one.android.view.listview.canrefresh.CanRefreshLayout;
import com.talnefen.one.android.view.listview.canrefresh.classic.ClassicRefreshView;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TempSaveRoomListActivity extends BaseRXAndroidActivity implements CanRefreshLayout.OnLoadMoreListener, CanRefreshLayout.OnRefreshListener {

    /**
     * Bound by ButterKnife.bind in onCreate and nulled again by the binder's unbind.
     */
    @BindView(R.id.can_refresh_header)
    ClassicRefreshView canRefreshHeader;
    @BindView(R.id.can_refresh_footer)
    ClassicRefreshView canRefreshFooter;
    @BindView(R.id.can_content_view)
    RecyclerView canContentView;
    @BindView(R.id.crl_main)
    CanRefreshLayout crlMain;

    /**
     * Holds the same vos list object, so changes to vos appear after notifyDataSetChanged.
     */
    private TempSaveRoomListAdapter tempSaveRoomListAdapter;
    /**
     * Holds either the fetched rows or exactly one placeholder whose noResult flag is set.
     */
    private ArrayList<TempReleaseHotelVo> vos;
    private ScreenInfo screenInfo;
    /**
     * Set to 1 on refresh, incremented on load-more and decremented back when that load-more
     * fails. The request itself sends only the token.
     */
    private int page;

    /**
     * Records the kind of request in flight: 1 for refresh, 2 for load-more. At its initial 0, the
     * callbacks take the load-more branches.
     */
    private int flag = 0;
    /**
     * Blocks overlapping requests. It is cleared in onCompleted, onError and onNext.
     */
    private boolean isRefreshing = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_temp_save_room);
        setTitleView();
        // Must follow setContentView so the ids resolve, and must come before initTempRoomList,
        // which uses crlMain and canContentView.
        ButterKnife.bind(this);
        // Used by the placeholder delegate to convert its fixed height from dp to pixels.
        screenInfo = new ScreenInfo(this);
        initTitle();
        initTempRoomList();
    }

    private void initTitle() {
        setTitle("暂存房源");
        initBack();
    }

    private void initTempRoomList() {
        vos = new ArrayList<>();
        tempSaveRoomListAdapter = new TempSaveRoomListAdapter(this, vos);
        crlMain.setOnRefreshListener(this);
        crlMain.setOnLoadMoreListener(this);
        // Starts with pull-to-refresh on and load-more off.
        crlMain.setStyle(0, 0);
        crlMain.setRefreshEnabled(true);
        crlMain.setLoadMoreEnabled(false);
        canContentView.setAdapter(tempSaveRoomListAdapter);
        canContentView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        canContentView.addItemDecoration(new DividerItemDecoration(this, 1));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starts a refresh on every resume, including on return from an edit screen opened from a
        // row, so the list reflects any changes.
        crlMain.autoRefresh();
    }

    private void getData(int refreshFlag) {
        // A pull or resume that arrives while a request is running is dropped.
        if (isRefreshing)
            return;
        isRefreshing = true;
        // Any refreshFlag other than 1 or 2 leaves page and flag unchanged.
        if (refreshFlag == 1) {
            flag = 1;
            page = 1;
        } else if (refreshFlag == 2) {
            // For example, page 1 becomes 2 here, and returns to 1 if the request fails.
            page++;
            flag = 2;
        }
        final String token = getToken();
        // Cancels the previous subscription before the field is replaced.
        unsubscribe();
        // The request runs on the io scheduler, and the callbacks run on the main thread, where
        // the views can be changed.
        subscription = Network.getKeysApi().findTemporary(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseListTokenObserver<TempReleaseHotelVo>(this) {
                    @Override
                    public void onCompleted() {
                        isRefreshing = false;
                    }

                    @Override
                    public void onError(Throwable e) {
                        isRefreshing = false;
                        try {
                            // The flag chosen in getData decides which spinner of crlMain to stop.
                            if (flag == 1) {
                                crlMain.refreshComplete();
                            } else {
                                crlMain.loadMoreComplete();
                            }
                            crlMain.setRefreshEnabled(true);
                            crlMain.setLoadMoreEnabled(false);
                            if (flag == 2) {
                                page--;
                            }
                            // Rows already shown are kept on a network error. The network-error
                            // placeholder appears only when nothing is shown.
                            if (vos == null || vos.isEmpty()) {
                                TempReleaseHotelVo bean = new TempReleaseHotelVo();
                                bean.setNoResult(true);
                                bean.setErrorMsg(getResources().getString(R.string.no_data_network_error));
                                vos.add(bean);
                            }
                            tempSaveRoomListAdapter.notifyDataSetChanged();
                        } catch (Exception ex) {
                            // Any exception while updating the views is logged and otherwise
                            // ignored.
                            Log.e("", ex.toString());
                        }
                    }

                    @Override
                    public void onNext(BaseListResponse<TempReleaseHotelVo> datas) {
                        // Cleared before anything else, so a new pull can start even if the code
                        // below throws.
                        isRefreshing = false;
                        super.onNext(datas);
                        unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                        // "01" is the only success code. A null response or any other code goes
                        // down this failure path.
                        if (datas == null || !"01".equals(datas.getErrcode())) {
                            crlMain.setRefreshEnabled(true);
                            crlMain.setLoadMoreEnabled(false);
                            String errorMsg = "";
                            if (flag == 1) {
                                // On refresh, code "05" clears the list and shows the server's
                                // message in the placeholder. Other failure codes keep the current
                                // rows, or, if the list is empty, add a placeholder with "" that
                                // the delegate replaces with the no_data text.
                                if (datas != null && "05".equals(datas.getErrcode())) {
                                    vos.clear();
                                    errorMsg = datas.getErrmsg();
                                }
                                crlMain.refreshComplete();
                            } else {
                                crlMain.loadMoreComplete();
                                // Undoes the page increment from getData, so the next load-more
                                // asks for the same page again.
                                if (flag == 2) {
                                    page--;
                                }
                            }
                            if (vos == null || vos.isEmpty()) {
                                TempReleaseHotelVo bean = new TempReleaseHotelVo();
                                bean.setNoResult(true);
                                bean.setErrorMsg(errorMsg);
                                vos.add(bean);
                            }
                            tempSaveRoomListAdapter.notifyDataSetChanged();
                            return;
                        }
                        // A refresh replaces the rows, while a load-more appends to them.
                        if (flag == 1) {
                            vos.clear();
                        }
                        if (datas.getData() != null)
                            vos.addAll(datas.getData());
                        // Whether fewer than ten rows came back or not, refresh stays enabled and
                        // load-more disabled.
                        if (datas.getData() == null
                                || datas.getData().size() < 10) {
                            crlMain.setRefreshEnabled(true);
                            crlMain.setLoadMoreEnabled(false);
                        } else {
                            crlMain.setRefreshEnabled(true);
                            crlMain.setLoadMoreEnabled(false);
                        }
                        // A successful but empty result gets the no_data placeholder.
                        if (vos == null || vos.isEmpty()) {
                            TempReleaseHotelVo bean = new TempReleaseHotelVo();
                            bean.setNoResult(true);
                            bean.setErrorMsg(getResources().getString(R.string.no_data));
                            vos.add(bean);
                        }
                        tempSaveRoomListAdapter.notifyDataSetChanged();
                        // The spinner is stopped only after the adapter has been notified.
                        if (flag == 1) {
                            crlMain.refreshComplete();
                        } else {
                            crlMain.loadMoreComplete();
                        }
                    }
                });

    }

    /**
     * Load-more and refresh both go through getData, with 2 and 1 as the flag values it expects.
     */
    @Override
    public void onLoadMore() {
        getData(2);
    }

    @Override
    public void onRefresh() {
        getData(1);
    }

    /**
     * Renders each item with exactly one of two delegates, chosen by its noResult flag: saved rows
     * for false, the message placeholder for true.
     */
    private class TempSaveRoomListAdapter extends MultiItemTypeAdapter<TempReleaseHotelVo> {
        public TempSaveRoomListAdapter(Context context, List<TempReleaseHotelVo> datas) {
            super(context, datas);
            addItemViewDelegate(new ItemViewDelegate<TempReleaseHotelVo>() {
                @Override
                public int getItemViewLayoutId() {
                    return R.layout.list_temp_save_room;
                }

                @Override
                public boolean isForViewType(TempReleaseHotelVo item, int position) {
                    return !item.isNoResult();
                }

                @Override
                public void convert(ViewHolder holder, final TempReleaseHotelVo vo, int position) {
                    holder.setText(R.id.tv_address, "地址：" + vo.getAddress());
                    holder.setOnClickListener(R.id.tv_next_temp, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // Type "00" opens AddMinsuRoomActivity with bbBean. Types "01", "02"
                            // and "03" open AddHotelActivity with hotelBean and pass the same code
                            // as "type". Every branch passes tempId and orderBy. Any other type
                            // makes the tap do nothing.
                            if ("00".equals(vo.getType())) {
                                Intent intent = new Intent(TempSaveRoomListActivity.this, AddMinsuRoomActivity.class);
                                intent.putExtra("bbBean", vo.getBbBean());
                                intent.putExtra("tempId", vo.getId());
                                intent.putExtra("orderBy", vo.getOrder_by());
                                startActivity(intent);
                            } else if ("01".equals(vo.getType())) {
                                Intent intent = new Intent(TempSaveRoomListActivity.this, AddHotelActivity.class);
                                intent.putExtra("hotelbean", vo.getHotelBean());
                                intent.putExtra("tempId", vo.getId());
                                intent.putExtra("orderBy", vo.getOrder_by());
                                intent.putExtra("type", "01");
                                startActivity(intent);
                            } else if ("02".equals(vo.getType())) {
                                Intent intent = new Intent(TempSaveRoomListActivity.this, AddHotelActivity.class);
                                intent.putExtra("hotelbean", vo.getHotelBean());
                                intent.putExtra("tempId", vo.getId());
                                intent.putExtra("orderBy", vo.getOrder_by());
                                intent.putExtra("type", "02");
                                startActivity(intent);
                            } else if ("03".equals(vo.getType())) {
                                Intent intent = new Intent(TempSaveRoomListActivity.this, AddHotelActivity.class);
                                intent.putExtra("hotelbean", vo.getHotelBean());
                                intent.putExtra("tempId", vo.getId());
                                intent.putExtra("orderBy", vo.getOrder_by());
                                intent.putExtra("type", "03");
                                startActivity(intent);
                            }
                        }
                    });
                }

            });
            addItemViewDelegate(new ItemViewDelegate<TempReleaseHotelVo>() {
                @Override
                public int getItemViewLayoutId() {
                    return R.layout.layout_no_result;
                }

                @Override
                public boolean isForViewType(TempReleaseHotelVo item, int position) {
                    return item.isNoResult();
                }

                @Override
                public void convert(ViewHolder holder, TempReleaseHotelVo item, int position) {
                    LinearLayout root = (LinearLayout) holder.getView(R.id.ll_no_result);
                    LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // Replaces the WRAP_CONTENT height with a fixed 400dp, converted to pixels, so
                    // the message fills most of the screen.
                    params2.height = screenInfo.dip2px(400.0F);
                    root.setLayoutParams(params2);

                    String errorMsg;
                    // A message that StringUtils.isNotNull rejects, such as the "" set for
                    // non-"05" failures, falls back to the no_data text.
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
