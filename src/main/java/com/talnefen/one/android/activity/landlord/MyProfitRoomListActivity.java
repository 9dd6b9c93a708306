/*
 * Shows the landlord's rooms as a pull-to-refresh list and returns the tapped room to the caller.
 * onCreate binds the views, sets up the refresh layout and the adapter over one shared list, then
 * starts a request. The Rx callbacks rewrite that list in place and notify the adapter, and each
 * refresh re-runs the same request. The list holds either real room rows, led by a synthetic "ALL"
 * row, or a single placeholder row flagged as no-result; the adapter picks one of two layouts per
 * row from that flag.
 */
package com.talnefen.one.android.activity.landlord;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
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
import com.talnefen.one.android.model.landlord.SeleUpdateRoomModel;
import com.talnefen.one.android.network.Network;
import com.talnefen.one.android.network.RequestUtils;
import com.talnefen.one.android.network.api.BaseListTokenObserver;
import com.talnefen.one.android.network.model.BaseListResponse;
import com.talnefen.one.android.network.responsebean.FindAllRoomBbBean;
import com.talnefen.one.android.util.ScreenInfo;
import com.talnefen.one.android.util.StringUtils;
import com.talnefen.one.android.view.listview.canrefresh.CanRefreshLayout;
import com.talnefen.one.android.view.listview.canrefresh.classic.ClassicRefreshView;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyProfitRoomListActivity extends BaseRXAndroidActivity implements CanRefreshLayout.OnRefreshListener, CanRefreshLayout.OnLoadMoreListener {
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
    private RoomListAdapter roomListAdapter;
    /**
     * The one list shared by the adapter and the network callbacks. The callbacks mutate it in
     * place, so it must not be replaced once the adapter is built.
     */
    private List<SeleUpdateRoomModel> seleUpdateRoomModels;
    /**
     * The placeholder row needs this to convert its 400 dp height to pixels. It is created in
     * onCreate before any row can bind.
     */
    private ScreenInfo screenInfo;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sele_update_room);
        // Must run before the following lines, because each of them touches a bound field.
        ButterKnife.bind(this);
        screenInfo = new ScreenInfo(this);
        // The batch-update text view from this layout is hidden on this screen.
        tvBatchUpdate.setVisibility(View.GONE);
        initTitle();
        initRoomList();
        // Runs after initRoomList, so the list and adapter already exist when the callbacks write
        // into them.
        requestRoomData();
    }

    private void initTitle() {
        setTitleView();
        initBack();
        setTitle("我的房源");
    }

    //初始化房间列表
    private void initRoomList() {
        crlMain.setOnRefreshListener(this);
        crlMain.setOnLoadMoreListener(this);
        crlMain.setStyle(0, 0);
        crlMain.setRefreshEnabled(true);
        // Only pull-down refresh is enabled. This request fetches the whole unpaged room list, so
        // load-more stays off.
        crlMain.setLoadMoreEnabled(false);
        seleUpdateRoomModels = new ArrayList<>();
        roomListAdapter = new RoomListAdapter(this, seleUpdateRoomModels);
        canContentView.setAdapter(roomListAdapter);
        canContentView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        canContentView.addItemDecoration(new DividerItemDecoration(this, 1));
    }

    //请求房间数据
    private void requestRoomData() {
        // The body asks for rooms with status "all". It passes through RequestUtils.processData
        // before it is sent together with the token.
        String postData = "{\"status\":\"all\"}";
        postData = RequestUtils.processData(postData);
        // unsubscribe(), from the base activity, is called before the subscription field is
        // reassigned. A refresh therefore does not leave the earlier subscription held in the
        // field.
        unsubscribe();
        // The call runs on the io scheduler and its callbacks run on the main thread. That is what
        // lets the callbacks touch the list, the adapter and the refresh layout directly.
        subscription = Network.getKeysApi().findAllRoomBbNoPage(getToken(), postData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseListTokenObserver<FindAllRoomBbBean>(this) {
                    @Override
                    public void onCompleted() {
                        // Ends the refresh indicator on normal completion; onNext and onError end
                        // it as well.
                        crlMain.refreshComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        crlMain.refreshComplete();
                        // A failed request keeps any rows already shown. Only an empty list gets
                        // the network-error placeholder.
                        if (seleUpdateRoomModels == null || seleUpdateRoomModels.isEmpty()) {
                            SeleUpdateRoomModel bean = new SeleUpdateRoomModel();
                            bean.setNoResult(true);
                            bean.setErrorMsg(getResources().getString(R.string.no_data_network_error));
                            seleUpdateRoomModels.add(bean);
                        }
                        roomListAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onNext(BaseListResponse<FindAllRoomBbBean> baseResp) {
                        super.onNext(baseResp);
                        // For errcode "01", rows are rebuilt only when data is non-empty. With
                        // null or empty data the previous rows remain, and the R.string.no_data
                        // placeholder appears only if the list was already empty.
                        if ("01".equals(baseResp.getErrcode())) {
                            if (baseResp.getData() != null && baseResp.getData().size() > 0) {
                                seleUpdateRoomModels.clear();
                                // A synthetic first row with id "ALL". The adapter hides its
                                // address, and the search screen sends no room id when it is
                                // picked. For example, three returned rooms produce four rows.
                                FindAllRoomBbBean allRoom = new FindAllRoomBbBean();
                                allRoom.setId("ALL");
                                allRoom.setName("全部");
                                seleUpdateRoomModels.add(new SeleUpdateRoomModel(allRoom));
                                for (FindAllRoomBbBean roomBean : baseResp.getData()) {
                                    seleUpdateRoomModels.add(new SeleUpdateRoomModel(roomBean));
                                }
                            }
                            if (seleUpdateRoomModels == null || seleUpdateRoomModels.isEmpty()) {
                                SeleUpdateRoomModel bean = new SeleUpdateRoomModel();
                                bean.setNoResult(true);
                                bean.setErrorMsg(getResources().getString(R.string.no_data));
                                seleUpdateRoomModels.add(bean);
                            }
                            roomListAdapter.notifyDataSetChanged();
                        } else {
                            String errorMsg = "";
                            // Errcode "05" clears the list and shows the server's errmsg in the
                            // placeholder. Any other code leaves the current rows, and only an
                            // empty list gets a placeholder with an empty message.
                            if ("05".equals(baseResp.getErrcode())) {
                                seleUpdateRoomModels.clear();
                                errorMsg = baseResp.getErrmsg();
                            }
                            if (seleUpdateRoomModels == null || seleUpdateRoomModels.isEmpty()) {
                                SeleUpdateRoomModel bean = new SeleUpdateRoomModel();
                                bean.setNoResult(true);
                                bean.setErrorMsg(errorMsg);
                                seleUpdateRoomModels.add(bean);
                            }
                            roomListAdapter.notifyDataSetChanged();
                        }
                        crlMain.refreshComplete();
                    }
                });
    }

    @Override
    public void onRefresh() {
        // A pull-down repeats the full request, and the callbacks then replace the rows.
        requestRoomData();
    }

    @Override
    public void onLoadMore() {

    }

    //房间列表适配器
    private class RoomListAdapter extends MultiItemTypeAdapter<SeleUpdateRoomModel> {
        /**
         * Registers two delegates whose isForViewType tests are opposite checks of isNoResult, so
         * every row matches exactly one layout.
         */
        public RoomListAdapter(Context context, List<SeleUpdateRoomModel> datas) {
            super(context, datas);
            addItemViewDelegate(new ItemViewDelegate<SeleUpdateRoomModel>() {
                @Override
                public int getItemViewLayoutId() {
                    return R.layout.list_select_profit_room;
                }

                @Override
                public boolean isForViewType(SeleUpdateRoomModel item, int position) {
                    return !item.isNoResult();
                }

                @Override
                public void convert(ViewHolder holder, final SeleUpdateRoomModel seleUpdateRoomModel, int position) {
                    holder.setText(R.id.tv_room_name, seleUpdateRoomModel.getName());
                    if ("ALL".equals(seleUpdateRoomModel.getId())) {//全部不显示房间地址
                        holder.getView(R.id.tv_room_address).setVisibility(View.GONE);
                    } else {
                        holder.getView(R.id.tv_room_address).setVisibility(View.VISIBLE);
                        holder.setText(R.id.tv_room_address, "地址:" + seleUpdateRoomModel.getAddress());
                    }
                    // The listener is set on every bind, replacing any earlier one on a recycled
                    // view, and it captures this row's model. The model goes back under
                    // "INTENT_MODEL", which the search screen reads for request 1255.
                    holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent();
                            intent.putExtra("INTENT_MODEL", seleUpdateRoomModel);
                            setResult(Activity.RESULT_OK, intent);
                            finish();
                        }
                    });
                }
            });
            addItemViewDelegate(new ItemViewDelegate<SeleUpdateRoomModel>() {
                @Override
                public int getItemViewLayoutId() {
                    return R.layout.layout_no_result;
                }

                @Override
                public boolean isForViewType(SeleUpdateRoomModel item, int position) {
                    return item.isNoResult();
                }

                @Override
                public void convert(ViewHolder holder, SeleUpdateRoomModel item, int position) {
                    LinearLayout llNoResult = (LinearLayout) holder.getView(R.id.ll_no_result);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    // The layout params are rebuilt on each bind, with the height fixed at 400 dp
                    // converted to pixels through screenInfo. The message block therefore keeps
                    // that height whatever the parent measures.
                    params.height = screenInfo.dip2px(400.0F);
                    llNoResult.setLayoutParams(params);
                    String errorStr;
                    // Placeholders without a usable message fall back to R.string.no_data.
                    if (StringUtils.isNotNull(item.getErrorMsg())) {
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
