/*
 * Shows the landlord's online rooms as a paged list with pull-to-refresh and load-more, and gives
 * each room row actions: edit its price calendar, copy it, edit its details, take it offline, or
 * put it on sale. getData asks the server for pages of 10 rooms with status "on", fills the shared
 * list and redraws through the header/footer wrapper. page, flag and isRefreshing are shared
 * between getData and the network callbacks, so only one list request runs at a time. Every
 * request is stored in the one inherited subscription field. For that reason each row action first
 * ends any list request with stopListRequest and then calls unsubscribe. Copying a room fetches
 * its detail, downloads its photos one by one into the cache, sorts them by their orderby value
 * and passes the file names to the editing activity.
 */
package com.talnefen.one.android.fragment.landlord;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnefen.one.android.R;
import com.talnefen.one.android.activity.BaseActivity;
import com.talnefen.one.android.activity.LandlordMainActivity;
import com.talnefen.one.android.activity.ReleaseHouseActivity;
import com.talnefen.one.android.activity.landlord.AddMinsuRoomActivity;
import com.talnefen.one.android.activity.landlord.CalendarEditActivity;
import com.talnefen.one.android.activity.landlord.HotelRoomInfoActivity;
import com.talnefen.one.android.activity.landlord.UpdateBbPannelActivity;
import com.talnefen.one.android.activity.landlord.UpdateHotelRoomPannelActivity;
import com.talnefen.one.android.adapter.recyclerview.CommonAdapter;
import com.talnefen.one.android.adapter.recyclerview.MultiItemTypeAdapter;
import com.talnefen.one.android.adapter.recyclerview.base.ItemViewDelegate;
import com.talnefen.one.android.adapter.recyclerview.base.ViewHolder;
import com.talnefen.one.android.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;
import com.talnefen.one.android.network.Network;
import com.talnefen.one.android.network.RequestUtils;
import com.talnefen.one.android.network.api.BaseListTokenObserver;
import com.talnefen.one.android.network.api.BaseTokenObserver;
import com.talnefen.one.android.network.model.BaseData;
import com.talnefen.one.android.network.model.BaseListResponse;
import com.talnefen.one.android.network.model.BaseResp;
import com.talnefen.one.android.network.requestbean.landlord.AppRoomUpdataStatusBean;
import com.talnefen.one.android.network.requestbean.landlord.PriceBean;
import com.talnefen.one.android.network.responsebean.BbRoomDetailBean;
import com.talnefen.one.android.network.responsebean.FindAllRoomBbBean;
import com.talnefen.one.android.network.responsebean.FindHotelRoomDetailBean;
import com.talnefen.one.android.network.responsebean.ImgBean;
import com.talnefen.one.android.util.DialogTools;
import com.talnefen.one.android.util.MathUtils;
import com.talnefen.one.android.util.NetImgUtil;
import com.talnefen.one.android.util.ScreenInfo;
import com.talnefen.one.android.util.StorageUtils;
import com.talnefen.one.android.util.StringUtils;
import com.talnefen.one.android.view.listview.canrefresh.CanRefreshLayout;
import com.melnenor.fragment.BaseRXAndroidFragment;
import com.makeramen.roundedimageview.RoundedImageView;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

//在线房源
public class MyOnlineRoomListFragment extends BaseRXAndroidFragment
        implements CanRefreshLayout.OnRefreshListener,
        CanRefreshLayout.OnLoadMoreListener, View.OnClickListener {

    /**
     * Pull-to-refresh container around the list. Load-more is switched on only after a response
     * returns a full page of 10 rooms.
     */
    public CanRefreshLayout mRefresh;

    public RecyclerView mRecyclerView;

    /**
     * Rows shown by both the adapter and the wrapper. When there is nothing to show it holds one
     * placeholder item with noResult set, which Room2Adapter draws as a message view instead of a
     * room row.
     */
    public List<FindAllRoomBbBean> list;

    public Room2Adapter mAdapter;

    /**
     * 1-based page number sent to the server. It is set to 1 on refresh and incremented on
     * load-more. Every failure path of a load-more decrements it again, so the next load-more asks
     * for the same page.
     */
    private int page;
    /**
     * Kind of the latest list request: 1 for refresh, 2 for load-more, 0 before any request. The
     * callbacks read it to decide which spinner to close and whether to roll page back.
     */
    private int flag = 0;
    /**
     * Set while a list request is in flight. getData ignores calls while it is true. It is cleared
     * by onCompleted, onError, the missing-token path and stopListRequest.
     */
    private boolean isRefreshing = false;

    /**
     * Converts dp to pixels for the placeholder view's fixed height.
     */
    private ScreenInfo screenInfo;

    private HeaderAndFooterWrapper mHeaderAndFooterWrapper;
    private ArrayList<Integer> keys = new ArrayList<>();

    /**
     * Takes no arguments; all state is built in onCreateView.
     */
    public static MyOnlineRoomListFragment newInstance() {
        MyOnlineRoomListFragment fragment = new MyOnlineRoomListFragment();
        return fragment;
    }

    /**
     * Registers refreshHandler with the host under the key "REFRESH_ONLINEROOM", so the host can
     * trigger a reload of this list. The host must be a LandlordMainActivity. Any other activity
     * makes the cast fail, and the ClassCastException is thrown again with the activity's name in
     * the message.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            LandlordMainActivity mainActivity = (LandlordMainActivity) activity;
            mainActivity.addRefreshHandler("REFRESH_ONLINEROOM", refreshHandler);

        } catch (ClassCastException ec) {
            throw new ClassCastException(activity.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_my_online_room_list_layout, container, false);
        screenInfo = new ScreenInfo(getActivity());
        // The list view has the id can_content_view inside the refresh layout, and the layout
        // manager is a vertical LinearLayoutManager.
        mRefresh = (CanRefreshLayout) view.findViewById(R.id.refresh);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.can_content_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mRefresh.setOnLoadMoreListener(this);
        mRefresh.setOnRefreshListener(this);
        mRefresh.setStyle(0, 0);
        mRefresh.setRefreshEnabled(true);
        // Load-more starts disabled and is enabled only by a successful response that carries at
        // least 10 rooms.
        mRefresh.setLoadMoreEnabled(false);
        list = new ArrayList<>();
        // The adapter is given the same list object that getData fills, so clearing or appending
        // to list changes what is shown once the wrapper is notified.
        mAdapter = new Room2Adapter(getActivity(), list);
        mHeaderAndFooterWrapper = new HeaderAndFooterWrapper(mAdapter);
        // The RecyclerView holds the wrapper, not mAdapter, so every callback calls
        // notifyDataSetChanged on mHeaderAndFooterWrapper.
        mRecyclerView.setAdapter(mHeaderAndFooterWrapper);
        return view;
    }

    /**
     * Calls autoRefresh after every message it dispatches, whatever the message holds. The host
     * uses it only as a trigger.
     */
    private Handler refreshHandler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            mRefresh.autoRefresh();
        }
    };

    /**
     * Reloads the first page every time the fragment resumes, for example after returning from the
     * calendar, edit or copy screens.
     */
    public void onResume() {
        super.onResume();
        mRefresh.autoRefresh();
    }

    // refresh: 1 = pull-down refresh, 2 = load more
    public void getData(int refresh) {
        // Only one list request runs at a time. A refresh or load-more that arrives while
        // isRefreshing is set does nothing, so page is never advanced twice for one response. The
        // flag is cleared when the request ends, fails, is cancelled or cannot be sent.
        if (!isRefreshing) {
            isRefreshing = true;
            // A value other than 1 or 2 leaves page and flag as the previous request set them.
            if (refresh == 1) {
                flag = 1;
                page = 1;
            } else if (refresh == 2) {
                page++;
                flag = 2;
            }

            String token = getToken();
            // Without a token no request is sent. The flag is released, the spinner for the
            // current kind of request is closed, and a load-more has its page increment undone.
            if (StringUtils.isNull(token)) {
                showErrorDialog("请重新登录");
                isRefreshing = false;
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
            } else {
                // Builds the JSON by hand, with every value as a string. Example: a second
                // load-more sends {"status":"on","page":"3","pagesize":"10"}. The page size 10
                // must match the size test in onNext.
                String params = "{\"status\":\"" + "on" + "\",\"page\":\"" + page + "\",\"pagesize\":\"" + 10 + "\"}";
                String pa = RequestUtils.processData(params);
                // Replaces the shared subscription. An action started from a row later calls
                // stopListRequest and then unsubscribe on it.
                subscription = Network.getKeysApi().findAllRoomBb(token, pa)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseListTokenObserver<FindAllRoomBbBean>(getActivity()) {
                            @Override
                            public void onCompleted() {
                                // Releases the lock when the response stream ends normally, after
                                // onNext has already updated the list.
                                isRefreshing = false;
                            }

                            @Override
                            public void onError(Throwable e) {
                                // Releases the lock and closes the matching spinner. On a failed
                                // load-more page goes back by one; for example page 3 returns to
                                // 2, so the next load-more asks for 3 again.
                                isRefreshing = false;
                                try {
                                    if (flag == 1) {
                                        mRefresh.refreshComplete();
                                        mRefresh.setRefreshEnabled(true);
                                    } else {
                                        mRefresh.loadMoreComplete();
                                        mRefresh.setRefreshEnabled(true);
                                        if (flag == 2) {
                                            page--;
                                        }
                                    }

                                    // The network-error placeholder is added only when no rows are
                                    // left. A failed load-more therefore keeps the rows already
                                    // shown.
                                    if (list == null || list.isEmpty()) {
                                        FindAllRoomBbBean noResultItem = new FindAllRoomBbBean();
                                        noResultItem.setNoResult(true);
                                        noResultItem.setErrorMsg(getResources().getString(R.string.no_data_network_error));
                                        list.add(noResultItem);
                                    }
                                    mHeaderAndFooterWrapper.notifyDataSetChanged();
                                } catch (Exception e1) {

                                }

                            }

                            @Override
                            public void onNext(BaseListResponse<FindAllRoomBbBean> datas) {
                                super.onNext(datas);
                                // Sends the same UNLOCK_CLICK message that onClick sends after
                                // handling a click.
                                unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                                // The server code "01" means success. Any other code, or a null
                                // response, takes the else branch below.
                                if (datas != null && "01".equals(datas.getErrcode())) {
                                    if (flag == 1) {
                                        // A refresh replaces the rows, and a load-more appends to
                                        // them. Clearing on refresh also removes any earlier
                                        // placeholder.
                                        list.clear();
                                    }
                                    if (datas.getData() != null) {
                                        list.addAll(datas.getData());
                                    }
                                    // A short page means there is nothing more to load. For
                                    // example, 7 rooms disable load-more, while exactly 10 enable
                                    // it for the next page. A null data list also counts as short.
                                    if (datas.getData() == null || datas.getData().size() < 10) {
                                        mRefresh.setRefreshEnabled(true);
                                        mRefresh.setLoadMoreEnabled(false);
                                    } else {
                                        mRefresh.setRefreshEnabled(true);
                                        mRefresh.setLoadMoreEnabled(true);
                                    }
                                    if (flag == 1) {
                                        mRefresh.refreshComplete();
                                    } else {
                                        mRefresh.loadMoreComplete();
                                    }
                                    // Shows the no-data placeholder when the server returned no
                                    // rooms and nothing was listed before.
                                    if (list == null || list.isEmpty()) {
                                        FindAllRoomBbBean noResultItem = new FindAllRoomBbBean();
                                        noResultItem.setNoResult(true);
                                        noResultItem.setErrorMsg(getResources().getString(R.string.no_data));
                                        list.add(noResultItem);
                                    }
                                    mHeaderAndFooterWrapper.notifyDataSetChanged();
                                } else {
                                    // Load-more is turned off on any error code, so the user can
                                    // only retry by refreshing.
                                    mRefresh.setRefreshEnabled(true);
                                    mRefresh.setLoadMoreEnabled(false);
                                    String msg = "";
                                    if (flag == 1) {
                                        // On a refresh, code "05" clears the current rows and uses
                                        // the server's message as the placeholder text. Other
                                        // codes keep whatever rows were already shown.
                                        if("05".equals(datas.getErrcode())) {
                                            list.clear();
                                            msg = datas.getErrmsg();
                                        }
                                        mRefresh.refreshComplete();
                                    } else {
                                        mRefresh.loadMoreComplete();
                                        if (flag == 2) {
                                            page--;
                                        }
                                    }
                                    // The placeholder gets msg, which is only filled for code
                                    // "05". The no-result delegate falls back to the no_data
                                    // string when StringUtils.isNotNull rejects the message.
                                    if (list == null || list.isEmpty()) {
                                        FindAllRoomBbBean noResultItem = new FindAllRoomBbBean();
                                        noResultItem.setNoResult(true);
                                        noResultItem.setErrorMsg(msg);
                                        list.add(noResultItem);
                                    }
                                    mHeaderAndFooterWrapper.notifyDataSetChanged();
                                }
                            }
                        });
            }
        }
    }

    @Override
    public void onLoadMore() {
        // Load-more gesture from the refresh layout: fetches the next page and appends it.
        getData(2);

    }

    @Override
    public void onRefresh() {
        // Pull-down gesture: reloads from page 1 and replaces the rows.
        getData(1);
    }

    // Ends a list request that is about to be cancelled, so later refreshes still run.
    private void stopListRequest() {
        // Acts only while a list request is in flight. Otherwise it would close a spinner that is
        // not shown, or decrement page twice.
        if (isRefreshing) {
            isRefreshing = false;
            if (flag == 1) {
                mRefresh.refreshComplete();
            } else {
                mRefresh.loadMoreComplete();
                // Undoes the increment made by the load-more being abandoned, for example page 4
                // back to 3.
                if (flag == 2) {
                    page--;
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // isClick blocks repeated clicks until UNLOCK_CLICK is sent. Every branch below sends it,
        // so the block is always lifted again.
        if (!isClick) {
            isClick = true;
            switch (v.getId()) {
                // The footer opens ReleaseHouseActivity to publish a new room.
                case R.id.ll_footer://发布房源
                    unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                    startActivity(new Intent(getActivity(), ReleaseHouseActivity.class));
                    break;
                default:
                    unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                    break;
            }
        }
    }

    /**
     * Single-layout adapter for the room row layout. Its convert binds a row the same way as the
     * room delegate of Room2Adapter.
     */
    private class RoomAdapter extends CommonAdapter<FindAllRoomBbBean> {

        public void addMDatas(List<FindAllRoomBbBean> mDatas) {
            // Appends to the adapter's own data list.
            this.mDatas.addAll(mDatas);
        }

        public void setMDatas(List<FindAllRoomBbBean> mDatas) {
            // Replaces the adapter's data reference with the given list.
            this.mDatas = mDatas;
        }

        public RoomAdapter(Context context, List<FindAllRoomBbBean> datas) {
            super(context, R.layout.adapter_my_offline_room_list_item, datas);

        }

        @Override
        protected void convert(ViewHolder holder, final FindAllRoomBbBean vo, int position) {
            holder.setText(R.id.tv_room_status, vo.getStatusDesp());
            holder.setText(R.id.tv_hotel_name, vo.getHotel_name());
            TextView roomNum = (TextView) holder.getView(R.id.tv_room_number);
            TextView roomPersonTotal = (TextView) holder.getView(R.id.tv_room_person_total);
            TextView roomName = (TextView) holder.getView(R.id.tv_room_name);
            if ("02".equals(vo.getType())) {
                roomName.setVisibility(View.GONE);
                roomNum.setVisibility(View.VISIBLE);
                roomPersonTotal.setVisibility(View.VISIBLE);
                roomNum.setText(vo.getRoom_num() + "间房");
                roomPersonTotal.setText("可住" + vo.getMax_guest_num() + "人");
            } else {
                roomName.setVisibility(View.VISIBLE);
                roomNum.setVisibility(View.GONE);
                roomPersonTotal.setVisibility(View.GONE);
                roomName.setText(vo.getName());
            }
            holder.setText(R.id.tv_room_address, "地址:" + vo.getAddress());

            holder.getView(R.id.ll_rili).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Map<String, String> params = new LinkedHashMap<>();
                    params.put("id", vo.getId());
                    unsubscribe();
                    ((LandlordMainActivity) getActivity()).showProcess("加载中");
                    String pa = RequestUtils.processData(params);
                    subscription = Network.getKeysApi().findPriceSpecial(getToken(), pa)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new BaseTokenObserver<List<PriceBean>>(getActivity()) {
                                @Override
                                public void onCompleted() {
                                    super.onCompleted();
                                }

                                @Override
                                public void onError(Throwable e) {
                                    ((LandlordMainActivity) getActivity()).dismissProcess();
                                    ((LandlordMainActivity) getActivity()).showErrorDialog("获取失败");
                                    super.onError(e);
                                }

                                @Override
                                public void onNext(BaseResp<List<PriceBean>> baseResp) {
                                    super.onNext(baseResp);
                                    if ("01".equals(baseResp.getErrcode())) {
                                        ArrayList<PriceBean> myList = new ArrayList<>(baseResp.getData());
                                        Intent intent = new Intent(getActivity(), CalendarEditActivity.class);
                                        intent.putExtra("id", vo);
                                        intent.putExtra("price", myList);
                                        startActivityForResult(intent, 982);
                                    }
                                    ((LandlordMainActivity) getActivity()).dismissProcess();
                                }
                            });
                }
            });
            holder.getView(R.id.ll_buttons);
            RoundedImageView ivRoom = (RoundedImageView) holder.getView(R.id.iv_room);
            NetImgUtil.displayImgByUrl(MyOnlineRoomListFragment.this, ivRoom, vo.getUrl(), R.drawable.ic_k_one);

            Button btn_1 = (Button) holder.getView(R.id.btn_1);
            btn_1.setText("复制该房源");
            btn_1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (vo.getType()) {
                        case "01":
                            reqHotelRoomDetail(vo);
                            break;
                        case "02":
                            reqBbRoomDetail(vo.getId());
                            break;
                    }
                }
            });
            Button btn_2 = (Button) holder.getView(R.id.btn_2);
            btn_2.setText("修改信息");
            btn_2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (StringUtils.isNotNull(vo.getType())) {
                        if ("01".equals(vo.getType())) {
                            Intent intent = new Intent(getActivity(), UpdateHotelRoomPannelActivity.class);
                            intent.putExtra("id", vo.getId());
                            intent.putExtra("type", vo.getType());
                            startActivity(intent);
                        } else if ("02".equals(vo.getType())) {
                            Intent intent = new Intent(getActivity(), UpdateBbPannelActivity.class);
                            intent.putExtra("id", vo.getId());
                            intent.putExtra("type", vo.getType());
                            startActivity(intent);
                        }
                    }
                }
            });
            Button btn_3 = (Button) holder.getView(R.id.btn_3);
            btn_3.setText("暂时下线");
            btn_3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogTools.showAlertDialogNoTitle(getActivity(), 3, "此房源处于" + vo.getStatusDesp() + "状态,是否立即下线.", "取消", "立即下线", new DialogTools.OnButtonClickListener() {
                        @Override
                        public void onLeftClick() {

                        }

                        @Override
                        public void onRightClick() {
                            unsubscribe();
                            AppRoomUpdataStatusBean bean = new AppRoomUpdataStatusBean(vo.getId(), "20", vo.getType());
                            String pa = RequestUtils.processData(bean);
                            subscription = Network.getKeysApi().appRoomUpdataStatus(getToken(), pa)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new BaseTokenObserver<BaseData>(getActivity()) {
                                        @Override
                                        public void onCompleted() {

                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            ((BaseActivity) getActivity()).showToast("下线失败");
                                        }

                                        @Override
                                        public void onNext(BaseResp<BaseData> baseResp) {
                                            super.onNext(baseResp);
                                            if ("01".equals(baseResp.getErrcode())) {
                                                ((BaseActivity) getActivity()).showToast("下线成功");
                                                ((BaseActivity) getActivity()).submitBroadcast("REFRESH_ONLINE_ROOM");
                                                ((BaseActivity) getActivity()).submitBroadcast("REFRESH_OFFLINE_ROOM");
                                            } else {
                                                ((BaseActivity) getActivity()).showToast("下线失败");
                                            }
                                        }
                                    });
                        }
                    });
                }
            });
            Button btn_4 = (Button) holder.getView(R.id.btn_4);
            btn_4.setText("抛售");
            btn_4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if ("01".equals(vo.getOn_sale_flag())) {
                        if (StringUtils.isNotNull(vo.getOn_sale_time()) && vo.getOn_sale_time().contains(":")) {
                            String[] sets = vo.getOn_sale_time().split(":");
                            Calendar setDate = Calendar.getInstance();
                            setDate.set(Calendar.HOUR_OF_DAY, MathUtils.integerValueOf(sets[0]));
                            setDate.set(Calendar.MINUTE, MathUtils.integerValueOf(sets[1]));

                            Calendar current = Calendar.getInstance();

                            if (current.compareTo(setDate) < 0) {
                                DialogTools.showAlertDialogNoTitle(getActivity(), 3, "您设置的抛售时间未到，是否选择抛售该房源？", "取消", "立即抛售", new DialogTools.OnButtonClickListener() {
                                    @Override
                                    public void onLeftClick() {
                                    }

                                    @Override
                                    public void onRightClick() {

                                        reqSelling(vo.getId());

                                    }
                                });
                            } else {
                                reqSelling(vo.getId());
                            }
                        } else {
                            // 抛售时间为空
                            showMsgDialog("如要抛售，请修改房源抛售信息");
                        }
                    } else {
                        // 未启动抛售
                        showMsgDialog("如要抛售，请修改房源抛售信息");
                    }
                }


            });
        }
    }

    //查看详情 HOTEL
    public void reqHotelRoomDetail(final FindAllRoomBbBean vo) {
        // Copy flow for a hotel room ("01"). Fetches the room detail, downloads its photos into
        // the cache, then opens HotelRoomInfoActivity with the detail model and the sorted photo
        // file names.
        String token = getToken();
        Map<String, String> params = new HashMap<>();
        params.put("id", vo.getId());
        String pa = RequestUtils.processData(params);
        // The progress dialog stays open through the detail request and the whole photo download
        // chain. Every exit path dismisses it.
        showProcess("请稍后...");
        // The list request must be ended before unsubscribe, because the shared subscription is
        // about to be replaced. Otherwise isRefreshing could stay set and block every later
        // refresh.
        stopListRequest();
        unsubscribe();
        subscription = Network.getKeysApi().findRoomDetail(token, pa)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseTokenObserver<FindHotelRoomDetailBean>(getActivity()) {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        dismissProcess();
                        showToast("获取房源详情失败" + e.toString());
                    }

                    @Override
                    public void onNext(BaseResp<FindHotelRoomDetailBean> baseResp) {
                        super.onNext(baseResp);
                        // Both isResult and the "01" code must pass before the detail is used.
                        if (!baseResp.isResult() || !("01".equals(baseResp.getErrcode()))) {
                            dismissProcess();
                            showToast("获取房源详情失败");
                            return;
                        }
                        final FindHotelRoomDetailBean findHotelRoomDetailBean = baseResp.getData();
                        if (findHotelRoomDetailBean != null) {

                            // photos is shared by both copy flows and only grows while
                            // downloading, so it is emptied before a new chain starts.
                            photos.clear();
                            //跳转集合
                            downloadPhoto(0, baseResp.getData().getImgs(), new OnFinishListener() {
                                @Override
                                public void finish() {
                                    dismissProcess();
                                    Intent intent = new Intent(getActivity(), HotelRoomInfoActivity.class);
                                    // The model is built from the detail together with the hotel
                                    // name and address taken from the list row.
                                    intent.putExtra("hotelModel", findHotelRoomDetailBean.convertToModel(vo.getHotel_name(), vo.getAddress()));
                                    intent.putExtra("INTENT_KEY_HOTEL_ROOM_PHOTOS",
                                            sortPhotosByOrderby());
                                    // Started with request code 1803 so the result can be matched
                                    // when the editor returns.
                                    startActivityForResult(intent, 1803);
                                }
                            });
                        } else {
                            dismissProcess();
                            showToast("获取房源详情错误");
                        }
                    }
                });
    }

    //查看详情 minsu
    public void reqBbRoomDetail(final String itemId) {
        // Copy flow for a minsu room ("02"). It follows the same steps as reqHotelRoomDetail but
        // takes only the id and opens AddMinsuRoomActivity without waiting for a result.
        String token = getToken();
        Map<String, String> params = new HashMap<>();
        params.put("id", itemId);
        String pa = RequestUtils.processData(params);
        showProcess("请稍后...");
        stopListRequest();
        unsubscribe();
        subscription = Network.getKeysApi().findBbDetail(token, pa)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseTokenObserver<BbRoomDetailBean>(getActivity()) {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        dismissProcess();
                        showToast("获取房源详情失败" + e.toString());
                    }

                    @Override
                    public void onNext(BaseResp<BbRoomDetailBean> baseResp) {
                        super.onNext(baseResp);
                        if (!baseResp.isResult() || !("01".equals(baseResp.getErrcode()))) {
                            dismissProcess();
                            showToast("获取房源详情失败");
                            return;
                        }
                        final BbRoomDetailBean bbRoomDetailBean = baseResp.getData();
                        if (bbRoomDetailBean != null) {
                            photos.clear();
                            //跳转集合
                            downloadPhoto(0, baseResp.getData().getImgs(), new OnFinishListener() {
                                @Override
                                public void finish() {
                                    dismissProcess();
                                    Intent intent = new Intent(getActivity(), AddMinsuRoomActivity.class);
                                    // The detail is converted to a model with the activity as
                                    // context, and then back into a bean for the intent extra.
                                    intent.putExtra("bbBean", bbRoomDetailBean.convertToModel(getActivity()).convertToBean());
                                    intent.putExtra("INTENT_KEY_BB_PHOTOS",
                                            sortPhotosByOrderby());
                                    startActivity(intent);
                                }
                            });
                        } else {
                            dismissProcess();
                            showToast("获取房源详情错误");
                        }
                    }
                });


    }

    /**
     * Asks the server to put room id on sale. It stops early with a toast when the token or the id
     * is missing.
     */
    private void reqSelling(String id) {

        String token = getToken();

        if (StringUtils.isNull(token)) {
            showToast("请重新登录");
            return;
        }

        if (StringUtils.isNull(id)) {
            showToast("参数异常");
        } else {

            Map<String, String> params = new HashMap<>();
            // The server expects the key roomid here, not id as the other requests use.
            params.put("roomid", id);
            String pa = RequestUtils.processData(params);

            showProcess("正在抛售");
            unsubscribe();
            subscription = Network.getKeysApi().hourseSelling(token, pa)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseTokenObserver<BaseData>(getActivity()) {
                        @Override
                        public void onCompleted() {
                            super.onCompleted();
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            dismissProcess();
                            showToast("设置抛售失败");
                        }

                        @Override
                        public void onNext(BaseResp<BaseData> baseResp) {
                            super.onNext(baseResp);
                            // The progress dialog is dismissed before the result is shown. The
                            // server's errmsg is shown as the toast for both outcomes.
                            dismissProcess();
                            if (baseResp == null || !"01".equals(baseResp.getErrcode())) {
                                showToast(baseResp.getErrmsg());
                            } else {
                                showToast(baseResp.getErrmsg());
                            }

                        }
                    });

        }
    }

    /**
     * Pairs of orderby value and cached file name collected by downloadPhoto and read by
     * sortPhotosByOrderby.
     */
    private ArrayList<OrderPhoto> photos = new ArrayList<>();

    // Downloads the photos one after another into the cache, then calls the listener
    private void downloadPhoto(final int index, final List<ImgBean> photoUrls, final OnFinishListener listener) {
        // A null or empty image list finishes at once, so the copy flow still opens its editor
        // without photos.
        if (photoUrls == null || photoUrls.size() <= 0) {
            if (listener != null)
                listener.finish();
            return;
        }

        // The end of the chain: once index passes the last image, the listener is called exactly
        // once.
        if (index >= photoUrls.size()) {
            if (listener != null)
                listener.finish();
            return;
        }

        // Each step replaces the shared subscription with the download of one image. The next step
        // starts only from this step's callback, so downloads never overlap.
        subscription = Network.getDownloadApi().downloadFile(NetImgUtil.getFullUrl(photoUrls.get(index).getUrl()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed download is skipped and the chain moves on. For example, with 3
                        // images where the second fails, photos ends with 2 entries and finish is
                        // still called.
                        downloadPhoto(index + 1, photoUrls, listener);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        // saveToCache returns only the file name inside the intro-pics cache
                        // directory, or null on a write error. A photo that could not be saved is
                        // left out.
                        String path = saveToCache(responseBody.byteStream());
                        if (path != null) {
                            // The image's orderby string is parsed with getIntFromString, so a
                            // missing or bad value sorts as 0.
                            photos.add(new OrderPhoto(getIntFromString(photoUrls.get(index).getOrderby()), path));
                        }

                        responseBody.close();
                        downloadPhoto(index + 1, photoUrls, listener);
                    }
                });
    }

    /**
     * Parses with Integer.decode and returns 0 for null, empty or unparsable input. Examples: "12"
     * gives 12, "0x10" gives 16, "abc" gives 0. Decode reads a leading 0 as octal, so "010" gives
     * 8.
     */
    private int getIntFromString(String s) {
        int num = 0;
        if (StringUtils.isNotNull(s)) {
            try {
                num = Integer.decode(s);
            } catch (NumberFormatException e) {

            }
        }
        return num;
    }

    /**
     * Writes the stream to a new file in the intro-pics cache directory and returns its name. The
     * name is the current time in milliseconds, with no extension.
     */
    private String saveToCache(InputStream input) {
        String photoName = null;
        // Copies in 1 KB chunks until read reports end of stream with -1.
        byte data[] = new byte[1024];
        int len = 0;
        FileOutputStream fileOutput = null;
        try {
            // The file name is the current time in milliseconds, set before the file is opened.
            // Null is returned when writing throws an IOException.
            photoName = System.currentTimeMillis() + "";
            fileOutput = new FileOutputStream(StorageUtils.getIntroPicsCacheDir
                    (getActivity()).getAbsolutePath()
                    + "/" + photoName);
            while ((len = input.read(data)) != -1)
                fileOutput.write(data, 0, len);
        } catch (IOException e) {
            e.printStackTrace();
            photoName = null;
        } finally {
            // Both streams are closed whatever happened. A failure while closing is only logged
            // and does not change the returned name.
            try {
                if (input != null)
                    input.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                if (fileOutput != null)
                    fileOutput.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return photoName;
    }

    /**
     * Returns the cached file names ordered by orderby, or null when there are none. The sort
     * reorders the shared photos list in place.
     */
    private ArrayList<String> sortPhotosByOrderby() {
        if (photos == null || photos.size() <= 0)
            return null;

        // Collections.sort is stable, so photos with the same orderby keep their download order.
        // For example, orderby values 3, 1, 1 give the second, third, then first download.
        Collections.sort(photos);
        ArrayList<String> sortPhotos = new ArrayList<>();
        for (OrderPhoto photo : photos) {
            sortPhotos.add(photo.getPhotoName());
        }

        return sortPhotos;
    }

    /**
     * One downloaded photo with its sort key. compareTo orders by orderby ascending. In this code
     * orderby always comes from an int, so it is never null.
     */
    private class OrderPhoto implements Comparable<OrderPhoto> {
        private Integer orderby;
        private String photoName;

        public OrderPhoto(Integer orderby, String photoName) {
            this.orderby = orderby;
            this.photoName = photoName;
        }

        public Integer getOrderby() {
            return orderby;
        }

        public void setOrderby(Integer orderby) {
            this.orderby = orderby;
        }

        public String getPhotoName() {
            return photoName;
        }

        public void setPhotoName(String photoName) {
            this.photoName = photoName;
        }

        @Override
        public int compareTo(OrderPhoto o) {
            return this.orderby.compareTo(o.getOrderby());
        }
    }

    /**
     * Callback that downloadPhoto runs once, when its chain ends.
     */
    private interface OnFinishListener {
        public void finish();
    }

    /**
     * Draws each list item with one of two layouts. Items with isNoResult set get the placeholder
     * message view, and all others get the room row. The two isForViewType tests are exact
     * opposites, so exactly one delegate matches each item.
     */
    private class Room2Adapter extends MultiItemTypeAdapter<FindAllRoomBbBean> {

        public Room2Adapter(Context context, List<FindAllRoomBbBean> datas) {
            super(context, datas);
            addItemViewDelegate(new ItemViewDelegate<FindAllRoomBbBean>() {
                @Override
                public int getItemViewLayoutId() {
                    return R.layout.layout_no_result;
                }

                @Override
                public boolean isForViewType(FindAllRoomBbBean item, int position) {
                    return item.isNoResult();
                }

                @Override
                public void convert(ViewHolder holder, FindAllRoomBbBean item, int position) {
                    LinearLayout ll = (LinearLayout) holder.getView(R.id.ll_no_result);

                    LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    // The placeholder is given a fixed height of 400dp, converted to pixels for
                    // this screen, so the message sits in a large block rather than a thin strip.
                    layoutParams2.height = screenInfo.dip2px(400);
                    ll.setLayoutParams(layoutParams2);

                    String msg;
                    // Uses the item's own message when there is one, and the generic no_data
                    // string otherwise.
                    if (StringUtils.isNotNull(item.getErrorMsg())) {
                        msg = item.getErrorMsg();
                    } else {
                        msg = getResources().getString(R.string.no_data);
                    }
                    holder.setText(R.id.tv_no_result, msg);

                }
            });
            addItemViewDelegate(new ItemViewDelegate<FindAllRoomBbBean>() {
                @Override
                public int getItemViewLayoutId() {
                    return R.layout.adapter_my_offline_room_list_item;
                }

                @Override
                public boolean isForViewType(FindAllRoomBbBean item, int position) {
                    return !item.isNoResult();
                }

                // Binds one room row. Type "02" rows show the room count and the guest limit, and
                // all other types show the room name. For example, room_num 3 and max_guest_num 4
                // display "3间房" and "可住4人".
                @Override
                public void convert(ViewHolder holder, final FindAllRoomBbBean vo, int position) {
                    holder.setText(R.id.tv_room_status, vo.getStatusDesp());
                    holder.setText(R.id.tv_hotel_name, vo.getHotel_name());
                    TextView roomNum = (TextView) holder.getView(R.id.tv_room_number);
                    TextView roomPersonTotal = (TextView) holder.getView(R.id.tv_room_person_total);
                    TextView roomName = (TextView) holder.getView(R.id.tv_room_name);
                    if ("02".equals(vo.getType())) {
                        roomName.setVisibility(View.GONE);
                        roomNum.setVisibility(View.VISIBLE);
                        roomPersonTotal.setVisibility(View.VISIBLE);
                        roomNum.setText(vo.getRoom_num() + "间房");
                        roomPersonTotal.setText("可住" + vo.getMax_guest_num() + "人");
                    } else {
                        roomName.setVisibility(View.VISIBLE);
                        roomNum.setVisibility(View.GONE);
                        roomPersonTotal.setVisibility(View.GONE);
                        roomName.setText(vo.getName());
                    }
                    holder.setText(R.id.tv_room_address, "地址:" + vo.getAddress());

                    // The calendar area fetches the room's special prices, then opens
                    // CalendarEditActivity with the whole row object and the price list, using
                    // request code 982.
                    holder.getView(R.id.ll_rili).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Map<String, String> params = new LinkedHashMap<>();
                            params.put("id", vo.getId());
                            // Ends any list request before the shared subscription is dropped, so
                            // the refresh lock is not left set.
                            stopListRequest();
                            unsubscribe();
                            ((LandlordMainActivity) getActivity()).showProcess("加载中");
                            String pa = RequestUtils.processData(params);
                            subscription = Network.getKeysApi().findPriceSpecial(getToken(), pa)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new BaseTokenObserver<List<PriceBean>>(getActivity()) {
                                        @Override
                                        public void onCompleted() {
                                            super.onCompleted();
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            ((LandlordMainActivity) getActivity()).dismissProcess();
                                            ((LandlordMainActivity) getActivity()).showErrorDialog("获取失败");
                                            super.onError(e);
                                        }

                                        @Override
                                        public void onNext(BaseResp<List<PriceBean>> baseResp) {
                                            super.onNext(baseResp);
                                            // The editor opens only on code "01". The progress
                                            // dialog is dismissed in both cases, and on a network
                                            // error.
                                            if ("01".equals(baseResp.getErrcode())) {
                                                // Copied into an ArrayList so the prices can be
                                                // passed as a single Serializable extra.
                                                ArrayList<PriceBean> myList = new ArrayList<>(baseResp.getData());
                                                Intent intent = new Intent(getActivity(), CalendarEditActivity.class);
                                                intent.putExtra("id", vo);
                                                intent.putExtra("price", myList);
                                                startActivityForResult(intent, 982);
                                            }
                                            ((LandlordMainActivity) getActivity()).dismissProcess();
                                        }
                                    });
                        }
                    });
                    holder.getView(R.id.ll_buttons);
                    RoundedImageView ivRoom = (RoundedImageView) holder.getView(R.id.iv_room);
                    // Loads the room image from its URL, with ic_k_one as the default drawable.
                    NetImgUtil.displayImgByUrl(MyOnlineRoomListFragment.this, ivRoom, vo.getUrl(), R.drawable.ic_k_one);

                    Button btn_1 = (Button) holder.getView(R.id.btn_1);
                    btn_1.setText("复制该房源");
                    btn_1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // String.valueOf turns a null type into "null", so the switch does not
                            // throw. Types other than "01" and "02" do nothing.
                            switch (String.valueOf(vo.getType())) {
                                case "01":
                                    reqHotelRoomDetail(vo);
                                    break;
                                case "02":
                                    reqBbRoomDetail(vo.getId());
                                    break;
                            }
                        }
                    });
                    Button btn_2 = (Button) holder.getView(R.id.btn_2);
                    btn_2.setText("修改信息");
                    btn_2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Opens the hotel or minsu edit panel by type, passing the id and the
                            // type. A missing or unknown type does nothing.
                            if (StringUtils.isNotNull(vo.getType())) {
                                if ("01".equals(vo.getType())) {
                                    Intent intent = new Intent(getActivity(), UpdateHotelRoomPannelActivity.class);
                                    intent.putExtra("id", vo.getId());
                                    intent.putExtra("type", vo.getType());
                                    startActivity(intent);
                                } else if ("02".equals(vo.getType())) {
                                    Intent intent = new Intent(getActivity(), UpdateBbPannelActivity.class);
                                    intent.putExtra("id", vo.getId());
                                    intent.putExtra("type", vo.getType());
                                    startActivity(intent);
                                }
                            }
                        }
                    });
                    Button btn_3 = (Button) holder.getView(R.id.btn_3);
                    btn_3.setText("暂时下线");
                    btn_3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Asks for confirmation first. Only the right button, which takes the
                            // room offline now, sends a request.
                            DialogTools.showAlertDialogNoTitle(getActivity(), 3, "此房源处于" + vo.getStatusDesp() + "状态,是否立即下线.", "取消", "立即下线", new DialogTools.OnButtonClickListener() {
                                @Override
                                public void onLeftClick() {

                                }

                                @Override
                                public void onRightClick() {
                                    stopListRequest();
                                    unsubscribe();
                                    // Status "20" is the value sent to take the room offline,
                                    // along with the room's id and type.
                                    AppRoomUpdataStatusBean bean = new AppRoomUpdataStatusBean(vo.getId(), "20", vo.getType());
                                    String pa = RequestUtils.processData(bean);
                                    subscription = Network.getKeysApi().appRoomUpdataStatus(getToken(), pa)
                                            .subscribeOn(Schedulers.io())
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribe(new BaseTokenObserver<BaseData>(getActivity()) {
                                                @Override
                                                public void onCompleted() {

                                                }

                                                @Override
                                                public void onError(Throwable e) {
                                                    ((BaseActivity) getActivity()).showToast("下线失败");
                                                }

                                                @Override
                                                public void onNext(BaseResp<BaseData> baseResp) {
                                                    super.onNext(baseResp);
                                                    // On success both REFRESH_ONLINE_ROOM and
                                                    // REFRESH_OFFLINE_ROOM are broadcast, so the list
                                                    // that loses the room and the list that gains it can
                                                    // both reload.
                                                    if ("01".equals(baseResp.getErrcode())) {
                                                        ((BaseActivity) getActivity()).showToast("下线成功");
                                                        ((BaseActivity) getActivity()).submitBroadcast("REFRESH_ONLINE_ROOM");
                                                        ((BaseActivity) getActivity()).submitBroadcast("REFRESH_OFFLINE_ROOM");
                                                    } else {
                                                        ((BaseActivity) getActivity()).showToast("下线失败");
                                                    }
                                                }
                                            });
                                }
                            });
                        }
                    });
                    Button btn_4 = (Button) holder.getView(R.id.btn_4);
                    btn_4.setText("抛售");
                    btn_4.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Selling needs on_sale_flag "01" and an on_sale_time in hours:minutes
                            // form. Otherwise the user is told to edit the room's sale settings
                            // first.
                            if ("01".equals(vo.getOn_sale_flag())) {
                                if (StringUtils.isNotNull(vo.getOn_sale_time()) && vo.getOn_sale_time().contains(":")) {
                                    String[] sets = vo.getOn_sale_time().split(":");
                                    Calendar setDate = Calendar.getInstance();
                                    // Only hour and minute are replaced, so setDate is today at
                                    // the set time, with seconds kept from now.
                                    // MathUtils.integerValueOf parses both parts.
                                    setDate.set(Calendar.HOUR_OF_DAY, MathUtils.integerValueOf(sets[0]));
                                    setDate.set(Calendar.MINUTE, MathUtils.integerValueOf(sets[1]));

                                    Calendar current = Calendar.getInstance();

                                    // Before the set time a confirmation dialog is shown first; at
                                    // or after it the sale request is sent at once. For example,
                                    // with "18:30", a tap at 17:00 shows the dialog, and a tap at
                                    // 19:00 calls reqSelling directly.
                                    if (current.compareTo(setDate) < 0) {
                                        DialogTools.showAlertDialogNoTitle(getActivity(), 3, "您设置的抛售时间未到，是否选择抛售该房源？", "取消", "立即抛售", new DialogTools.OnButtonClickListener() {
                                            @Override
                                            public void onLeftClick() {
                                            }

                                            @Override
                                            public void onRightClick() {

                                                reqSelling(vo.getId());

                                            }
                                        });
                                    } else {
                                        reqSelling(vo.getId());
                                    }
                                } else {
                                    // 抛售时间为空
                                    showMsgDialog("如要抛售，请修改房源抛售信息");
                                }
                            } else {
                                // 未启动抛售
                                showMsgDialog("如要抛售，请修改房源抛售信息");
                            }
                        }


                    });
                }
            });
        }
    }

}
