/*
 * Lists the landlord's rooms with a checkbox on each row and lets the user tick several rooms of
 * one type. It then opens BatchUpdateRoomPannelActivity with their comma-joined ids and the shared
 * type. onCreate binds the views, wires the pull-to-refresh list and calls requestRoomData; every
 * pull-to-refresh reruns that request. The request's observer refills seleUpdateRoomModels or adds
 * a single placeholder item flagged noResult. The adapter draws either a room row or the
 * placeholder depending on that flag, and the checkboxes write their state back into the same list
 * that onClick reads.
 */
package com.talnefen.one.android.activity.landlord;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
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

public class SeleUpdateRoomActivity extends BaseRXAndroidActivity implements CanRefreshLayout.OnRefreshListener, CanRefreshLayout.OnLoadMoreListener, View.OnClickListener {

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

    private ScreenInfo screenInfo;
    private RoomListAdapter roomListAdapter;
    /**
     * The adapter holds this same list instance, so the observer edits it in place and then calls
     * notifyDataSetChanged. It may hold one noResult placeholder instead of rooms.
     */
    private List<SeleUpdateRoomModel> seleUpdateRoomModels;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sele_update_room);
        // Must run before any bound field is used below, otherwise those fields are still null.
        ButterKnife.bind(this);

        screenInfo = new ScreenInfo(this);
        initTitle();
        initRoomList();
        tvBatchUpdate.setOnClickListener(this);

        requestRoomData();
    }

    private void initTitle() {
        initBack();
        setTitle("选择房源");
    }

    private void initRoomList() {
        crlMain.setOnRefreshListener(this);
        crlMain.setOnLoadMoreListener(this);
        crlMain.setStyle(0, 0);

        crlMain.setRefreshEnabled(true);
        // Only pull-to-refresh is enabled, so onLoadMore is never triggered and stays empty; one
        // request fetches the whole list.
        crlMain.setLoadMoreEnabled(false);

        // The list and adapter are created here, before requestRoomData, because the observer
        // callbacks write into both without creating them.
        seleUpdateRoomModels = new ArrayList<>();
        roomListAdapter = new RoomListAdapter(this, seleUpdateRoomModels);

        canContentView.setAdapter(roomListAdapter);
        canContentView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        canContentView.addItemDecoration(new DividerItemDecoration(this, 1));

    }


    private void requestRoomData() {
        String requestObjStr = "{\"status\":\"all\"}";
        String requestBody = RequestUtils.processData(requestObjStr);

        // Drops any request still in flight, so a quick second refresh does not leave two
        // observers writing into the same list.
        unsubscribe();

        // The request runs on the io scheduler, and the results come back on the main thread
        // because the callbacks change the list, the adapter and the refresh layout.
        subscription = Network.getKeysApi()
                .findAllRoomBb(getToken(), requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseListTokenObserver<FindAllRoomBbBean>(this) {
                    @Override
                    public void onCompleted() {
                        // onCompleted, onError and onNext each stop the refresh indicator, so it
                        // stops whichever callback ends the request.
                        crlMain.refreshComplete();
                    }

                    ;

                    @Override
                    public void onError(Throwable e) {
                        crlMain.refreshComplete();
                        // A failed refresh keeps rows that are already shown. Only an empty list
                        // gets a placeholder carrying the network-error text. For example, after
                        // three rooms have loaded, a failing refresh still shows those three
                        // rooms.
                        if (seleUpdateRoomModels == null || seleUpdateRoomModels.isEmpty()) {
                            SeleUpdateRoomModel bean = new SeleUpdateRoomModel();
                            bean.setNoResult(true);
                            bean.setErrorMsg(getResources().getString(R.string.no_data_network_error));
                            seleUpdateRoomModels.add(bean);
                            roomListAdapter.notifyDataSetChanged();
                        }

                    }

                    ;

                    @Override
                    public void onNext(BaseListResponse<FindAllRoomBbBean> baseResp) {
                        super.onNext(baseResp);
                        // "01" is the success branch. A null or empty data list leaves the current
                        // rows unchanged; only a non-empty result replaces them.
                        if ("01".equals(baseResp.getErrcode())) {
                            if (baseResp.getData() != null && baseResp.getData().size() > 0) {
                                // Clearing also removes any earlier placeholder, so real rooms
                                // never appear beside it after a successful load.
                                seleUpdateRoomModels.clear();
                                for (FindAllRoomBbBean bean : baseResp.getData()) {
                                    seleUpdateRoomModels.add(new SeleUpdateRoomModel(bean));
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
                            // For "05" the list is cleared and the server's errmsg goes into the
                            // placeholder. For any other code the existing rows stay, and only an
                            // empty list gets a placeholder with an empty message, which the
                            // adapter then shows as the no_data text.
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

                    ;
                });
    }

    @Override
    public void onRefresh() {
        requestRoomData();
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_batch_update:
                Intent intent = new Intent(SeleUpdateRoomActivity.this, BatchUpdateRoomPannelActivity.class);
                String roomIds = "";
                String type = "";

                // The first ticked room sets type, and every later ticked room must match it. For
                // example, if the ticked types are A, A, B, the third row finds "A" differs from
                // "B" while type is not empty, so the error dialog shows and nothing starts.
                for (final SeleUpdateRoomModel seleUpdateRoomModel : seleUpdateRoomModels) {
                    if (seleUpdateRoomModel.isSele()) {
                        if (!type.equals(seleUpdateRoomModel.getType()) && !"".equals(type)) {
                            showErrorDialog("房源类型不同，不能批量修改");
                            return;
                        } else {
                            type = seleUpdateRoomModel.getType();
                        }

                        if (seleUpdateRoomModel.isSele()) {
                            // Each id is prefixed with a comma, so ids 12 and 15 build ",12,15".
                            roomIds += "," + seleUpdateRoomModel.getId();
                        }
                    }
                }

                // roomIds stays empty only when no row is ticked.
                if ("".equals(roomIds)) {
                    showErrorDialog("请选择房源");
                } else {
                    if (roomIds.startsWith(",")) {
                        // Strips the single leading comma, turning ",12,15" into "12,15".
                        roomIds = roomIds.replaceFirst(",", "");
                    }
                    intent.putExtra("INTENT_ROOM_ID", roomIds);
                    intent.putExtra("INTENT_ROOM_TYPE", type);
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * Holds two delegates whose isForViewType results are opposite, so each item matches exactly
     * one. The layout for an item is chosen by its noResult flag.
     */
    private class RoomListAdapter extends MultiItemTypeAdapter<SeleUpdateRoomModel> {

        public RoomListAdapter(Context context, List<SeleUpdateRoomModel> datas) {
            super(context, datas);
            addItemViewDelegate(new ItemViewDelegate<SeleUpdateRoomModel>() {

                @Override
                public int getItemViewLayoutId() {
                    return R.layout.list_select_update_room;
                }

                @Override
                public boolean isForViewType(SeleUpdateRoomModel item, int position) {
                    return !item.isNoResult();
                }

                @Override
                public void convert(ViewHolder holder, final SeleUpdateRoomModel seleUpdateRoomModel, int position) {
                    holder.setText(R.id.tv_room_name, "房屋编号:" + seleUpdateRoomModel.getId());
                    holder.setText(R.id.tv_room_address, "房屋地址:" + seleUpdateRoomModel.getAddress());
                    CheckBox cbSeleRoom = holder.getView(R.id.cb_sele_room);
                    // The listener is removed before setChecked because a recycled row still
                    // carries the listener of its previous item. Without this, setting the
                    // checkbox here would write this row's state into that other model.
                    cbSeleRoom.setOnCheckedChangeListener(null);
                    if (seleUpdateRoomModel.isSele()) {
                        cbSeleRoom.setChecked(true);
                    } else {
                        cbSeleRoom.setChecked(false);
                    }
                    // The new listener captures this row's model, so ticking changes only its own
                    // isSele.
                    cbSeleRoom.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            seleUpdateRoomModel.setSele(isChecked);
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
                    LinearLayout root = holder.getView(R.id.ll_no_result);
                    LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    // The placeholder gets a fixed height of 400 dp, converted to pixels by
                    // ScreenInfo, whatever its content.
                    linearParams.height = screenInfo.dip2px(400);
                    root.setLayoutParams(linearParams);

                    String errorMsg = "";
                    // An empty message, such as one from a non-"05" error code, falls back to the
                    // no_data text.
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
