/*
 * Shows the landlord's rooms in a pull-to-refresh RecyclerView, ten per page, using list requests
 * that carry status "off". Each row can open the price calendar, delete the room, edit it, put it
 * online or show the rejection reason. getData drives paging: flag 1 restarts at page 1 and
 * replaces the rows, flag 2 appends the next page, and the isRefreshing guard drops overlapping
 * list requests. Every network call stores its handle in the single inherited subscription field,
 * so row actions first call unsubscribeAndResetList to cancel a pending list request and undo its
 * paging state. refreshHandler is registered with the host activity in onAttach and restarts the
 * list refresh on any message it receives.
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
import com.talnefen.one.android.activity.landlord.CalendarEditActivity;
import com.talnefen.one.android.activity.landlord.UpdateBbPannelActivity;
import com.talnefen.one.android.activity.landlord.UpdateHotelRoomPannelActivity;
import com.talnefen.one.android.adapter.recyclerview.CommonAdapter;
import com.talnefen.one.android.adapter.recyclerview.MultiItemTypeAdapter;
import com.talnefen.one.android.adapter.recyclerview.base.ItemViewDelegate;
import com.talnefen.one.android.adapter.recyclerview.base.ViewHolder;
import com.talnefen.one.android.network.Network;
import com.talnefen.one.android.network.RequestUtils;
import com.talnefen.one.android.network.api.BaseListTokenObserver;
import com.talnefen.one.android.network.api.BaseTokenObserver;
import com.talnefen.one.android.network.model.BaseData;
import com.talnefen.one.android.network.model.BaseListResponse;
import com.talnefen.one.android.network.model.BaseResp;
import com.talnefen.one.android.network.requestbean.AppRoomDeleteBean;
import com.talnefen.one.android.network.requestbean.FindReasonBean;
import com.talnefen.one.android.network.requestbean.landlord.AppRoomUpdataStatusBean;
import com.talnefen.one.android.network.requestbean.landlord.PriceBean;
import com.talnefen.one.android.network.responsebean.FindAllRoomBbBean;
import com.talnefen.one.android.network.responsebean.RoomRejectReasonBean;
import com.talnefen.one.android.util.DialogTools;
import com.talnefen.one.android.util.NetImgUtil;
import com.talnefen.one.android.util.ScreenInfo;
import com.talnefen.one.android.util.StringUtils;
import com.talnefen.one.android.view.listview.canrefresh.CanRefreshLayout;
import com.talnefen.one.android.view.listview.canrefresh.classic.ClassicRefreshView;
import com.melnenor.fragment.BaseRXAndroidFragment;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyOfflineRoomListFragment extends BaseRXAndroidFragment implements CanRefreshLayout.OnRefreshListener, CanRefreshLayout.OnLoadMoreListener, View.OnClickListener {
    /**
     * 1-based number of the page last asked for. getData sets it to 1 on refresh and raises it by
     * one for load more. The failure paths lower it again, so the next load more asks for the same
     * page.
     */
    private int page;
    /**
     * The same list instance the adapter displays, so callbacks change it in place and then call
     * notifyDataSetChanged. When it is empty after a response, it holds one placeholder bean
     * flagged as no-result.
     */
    public List<FindAllRoomBbBean> list;
    public Room2Adapter mAdapter;
    private ScreenInfo screenInfo;
    public CanRefreshLayout mRefresh;
    public RecyclerView mRecyclerView;

    /**
     * Kept after getData returns because the response callbacks and unsubscribeAndResetList read
     * it to decide whether to end the header refresh or the footer load, and whether to undo a
     * page increment.
     */
    private int flag = 0;//1：刷新 2：加载更多
    /**
     * Guard read by getData. It is cleared in onCompleted, onError and onNext of the list request,
     * when that request is cancelled by another one, and when it cannot be sent for want of a token.
     */
    private boolean isRefreshing = false;//是否在请求数据

    /**
     * Takes no arguments; the fragment still needs a LandlordMainActivity host, which onAttach
     * enforces.
     */
    public static MyOfflineRoomListFragment newInstance() {
        MyOfflineRoomListFragment fragment = new MyOfflineRoomListFragment();
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onAttach(Activity activity) {
        // The host is cast to LandlordMainActivity so refreshHandler can be registered under
        // "REFRESH_OFFLINEROOM". With any other host the attach fails with a ClassCastException
        // carrying the activity's toString text.
        super.onAttach(activity);
        try {
            LandlordMainActivity mainActivity = (LandlordMainActivity) activity;
            mainActivity.addRefreshHandler("REFRESH_OFFLINEROOM", refreshHandler);
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_my_offline_room_list_layout, container, false);
        // Kept in a field because the placeholder delegate uses it to convert its fixed height
        // from dp to pixels.
        screenInfo = new ScreenInfo(getActivity());
        mRefresh = (CanRefreshLayout) view.findViewById(R.id.crl_refresh);

        ClassicRefreshView canRefreshHeader = (ClassicRefreshView) view.findViewById(R.id.can_refresh_header);
        ClassicRefreshView canRefreshFooter = (ClassicRefreshView) view.findViewById(R.id.can_refresh_footer);
        canRefreshHeader.setPullStr("拉我刷新哦");
        canRefreshHeader.setRefreshingStr("刷新中");
        canRefreshHeader.setReleaseStr("松开就刷新了");
        canRefreshHeader.setCompleteStr("完成");

        canRefreshFooter.setPullStr("拉我加载哦");
        canRefreshFooter.setRefreshingStr("加载中");
        canRefreshFooter.setReleaseStr("松开就加载了");
        canRefreshFooter.setCompleteStr("完成");

        mRecyclerView = (RecyclerView) view.findViewById(R.id.can_content_view);
        LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(manager);
        // This fragment receives both pull callbacks, which map to getData(2) and getData(1).
        mRefresh.setOnLoadMoreListener(this);
        mRefresh.setOnRefreshListener(this);
        mRefresh.setStyle(0, 0);
        mRefresh.setRefreshEnabled(true);
        // Load more stays off until a successful response returns a full page of ten rows, which
        // the success branch of getData checks.
        mRefresh.setLoadMoreEnabled(false);
        // The list must exist before the adapter is built, since the adapter keeps this reference
        // and every later update goes through it.
        list = new ArrayList<>();
        mAdapter = new Room2Adapter(getActivity(), list);
        mRecyclerView.setAdapter(mAdapter);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts a refresh on every resume, so the rows reflect changes made in the activities the
        // rows open; this fragment was set as the layout's refresh listener in onCreateView.
        mRefresh.autoRefresh();
    }

    /**
     * Loads one page of rooms. A call made while a list request is pending returns at once, so a
     * second pull or a load more during a request is ignored. Flag values other than 1 or 2 leave
     * page and this.flag unchanged and ask for the current page again.
     */
    private void getData(int flag) {
        if (isRefreshing) {
            return;
        }
        isRefreshing = true;

        if (flag == 1) { //1：刷新 2：加载更多
            this.flag = 1;
            page = 1;
        } else if (flag == 2) {
            page++;
            this.flag = 2;
        }
        String token = getToken();
        // Without a token nothing is sent, and the guard is cleared at once so a later pull can
        // try again.
        if (StringUtils.isNull(token)) {
            showErrorDialog("请重新登录");
            isRefreshing = false;
        } else {
            // For page 2 the raw parameter is {"status":"off","page":"2","pagesize":"10"} before
            // RequestUtils.processData transforms it; the page size of 10 matches the full-page
            // check in onNext.
            String pa = RequestUtils.processData("{\"status\":\"off\",\"page\":\"" + page + "\",\"pagesize\":\"10\"}");
            // The request runs on the io scheduler and its callbacks on the main thread, so they
            // may touch the views and the list directly.
            subscription = Network.getKeysApi().findAllRoomBb(token, pa)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseListTokenObserver<FindAllRoomBbBean>(getActivity()) {
                        @Override
                        public void onCompleted() {
                            isRefreshing = false;
                        }

                        @Override
                        public void onError(Throwable e) {
                            // On a transport failure the matching indicator is closed and refresh
                            // stays enabled. A failed load more undoes its page increment: if page
                            // 3 fails, page goes back to 2 and the next load more asks for 3
                            // again.
                            isRefreshing = false;
                            try {
                                if (MyOfflineRoomListFragment.this.flag == 1) {
                                    mRefresh.refreshComplete();
                                    mRefresh.setRefreshEnabled(true);
                                } else {
                                    mRefresh.loadMoreComplete();
                                    mRefresh.setRefreshEnabled(true);
                                    if (MyOfflineRoomListFragment.this.flag == 2) {
                                        page--;
                                    }
                                }

                                // If no rows are shown, a placeholder row carrying the
                                // network-error string is shown instead of a blank list. Any
                                // exception in this block is caught and ignored, for example
                                // getResources throwing on a fragment that is no longer attached.
                                if (list == null || list.isEmpty()) {
                                    FindAllRoomBbBean noResultBean = new FindAllRoomBbBean();
                                    noResultBean.setNoResult(true);
                                    noResultBean.setErrorMsg(MyOfflineRoomListFragment.this.getResources().getString(R.string.no_data_network_error));
                                    list.add(noResultBean);
                                }
                                mAdapter.notifyDataSetChanged();
                            } catch (Exception e1) {

                            }
                        }

                        @Override
                        public void onNext(BaseListResponse<FindAllRoomBbBean> datas) {
                            super.onNext(datas);
                            isRefreshing = false;
                            // Sends the same unlock message that onClick uses, releasing the
                            // inherited click lock once a response arrives.
                            unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                            // Error branch: load more is turned off because no further page is
                            // known. Only a refresh answered with errcode "05" clears the rows and
                            // keeps the server's message for the placeholder; other codes keep the
                            // rows already shown.
                            if (datas == null || !"01".equals(datas.getErrcode())) {
                                mRefresh.setRefreshEnabled(true);
                                mRefresh.setLoadMoreEnabled(false);
                                String errMsg = "";
                                if (MyOfflineRoomListFragment.this.flag == 1) {
                                    if ("05".equals(datas.getErrcode())) {
                                        list.clear();
                                        errMsg = datas.getErrmsg();
                                    }
                                    mRefresh.refreshComplete();
                                } else {
                                    // A failed load more leaves the pages already loaded untouched
                                    // and lowers page so the same page is asked for next time.
                                    mRefresh.loadMoreComplete();
                                    if (MyOfflineRoomListFragment.this.flag == 2) {
                                        page--;
                                    }
                                }
                                if (list == null || list.isEmpty()) {
                                    FindAllRoomBbBean noResultBean = new FindAllRoomBbBean();
                                    noResultBean.setNoResult(true);
                                    noResultBean.setErrorMsg(errMsg);
                                    list.add(noResultBean);
                                }
                                mAdapter.notifyDataSetChanged();
                            } else {
                                // Success: a refresh replaces all rows, while a load more appends
                                // the new page after the existing ones.
                                if (MyOfflineRoomListFragment.this.flag == 1) {
                                    list.clear();
                                }
                                if (datas.getData() != null) {
                                    list.addAll(datas.getData());
                                }
                                // A page of ten or more rows may be followed by another, so load
                                // more is enabled. A shorter or missing page means the end; for
                                // example, 7 rows returned turns the footer off.
                                if (datas.getData() != null && datas.getData().size() >= 10) {
                                    mRefresh.setRefreshEnabled(true);
                                    mRefresh.setLoadMoreEnabled(true);
                                } else {
                                    mRefresh.setRefreshEnabled(true);
                                    mRefresh.setLoadMoreEnabled(false);
                                }
                                // An empty successful first page shows the placeholder with the
                                // no-data string.
                                if (list == null || list.isEmpty()) {
                                    FindAllRoomBbBean noResultBean = new FindAllRoomBbBean();
                                    noResultBean.setNoResult(true);
                                    noResultBean.setErrorMsg(MyOfflineRoomListFragment.this.getResources().getString(R.string.no_data));
                                    list.add(noResultBean);
                                }
                                mAdapter.notifyDataSetChanged();
                                if (MyOfflineRoomListFragment.this.flag == 1) {
                                    mRefresh.refreshComplete();
                                } else {
                                    mRefresh.loadMoreComplete();
                                }
                            }
                        }
                    });
        }
    }

    /**
     * Cancels whatever request holds the shared subscription field. If that was a list request,
     * this does the cleanup its callbacks would otherwise do: it clears the guard, closes the
     * matching indicator and undoes a load-more page increment, so page matches the rows shown.
     * When no list request is pending, only the cancel happens.
     */
    private void unsubscribeAndResetList() {
        unsubscribe();
        if (isRefreshing) {
            isRefreshing = false;
            if (flag == 1) {
                mRefresh.refreshComplete();
            } else {
                mRefresh.loadMoreComplete();
                if (flag == 2) {
                    page--;
                }
            }
        }
    }

    @Override
    public void onLoadMore() {
        // A footer pull asks for the next page.
        getData(2);
    }

    @Override
    public void onRefresh() {
        // A header pull reloads from page 1.
        getData(1);
    }

    @Override
    public void onClick(View v) {
        // The inherited isClick flag blocks repeated taps until the unlock message is handled.
        // Both branches send that message; only the ll_footer view also opens
        // ReleaseHouseActivity.
        if (!isClick) {
            isClick = true;
            switch (v.getId()) {
                case R.id.ll_footer:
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
     * Multi-type adapter over list. One delegate draws the no-result placeholder and the other
     * draws a room row; each bean matches exactly one of them through isNoResult.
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
                    LinearLayout root = (LinearLayout) holder.getView(R.id.ll_no_result);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    // The placeholder gets a fixed height of 400dp, converted to pixels through
                    // screenInfo, instead of wrapping its text.
                    params.height = screenInfo.dip2px(400);
                    root.setLayoutParams(params);
                    String errorMsg;
                    // A placeholder without a message falls back to the no-data string.
                    if (StringUtils.isNotNull(item.getErrorMsg())) {
                        errorMsg = item.getErrorMsg();
                    } else {
                        errorMsg = getResources().getString(R.string.no_data);
                    }
                    holder.setText(R.id.tv_no_result, errorMsg);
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

                @Override
                public void convert(ViewHolder holder, FindAllRoomBbBean vo, int position) {
                    holder.setText(R.id.tv_room_status, vo.getStatusDesp());
                    holder.setText(R.id.tv_hotel_name, vo.getHotel_name());
                    TextView tvRoomNumber = (TextView) holder.getView(R.id.tv_room_number);
                    TextView tvRoomPersonTotal = (TextView) holder.getView(R.id.tv_room_person_total);
                    TextView tvRoomName = (TextView) holder.getView(R.id.tv_room_name);
                    // Type "02" rows show room count and guest capacity, for example "3间房" and
                    // "可住6人" for room_num 3 and max_guest_num 6. Every other type shows the room
                    // name and hides those two fields.
                    if ("02".equals(vo.getType())) {
                        tvRoomName.setVisibility(View.GONE);
                        tvRoomNumber.setVisibility(View.VISIBLE);
                        tvRoomPersonTotal.setVisibility(View.VISIBLE);
                        tvRoomNumber.setText(vo.getRoom_num() + "间房");
                        tvRoomPersonTotal.setText("可住" + vo.getMax_guest_num() + "人");

                    } else {
                        tvRoomName.setVisibility(View.VISIBLE);
                        tvRoomNumber.setVisibility(View.GONE);
                        tvRoomPersonTotal.setVisibility(View.GONE);
                        tvRoomName.setText(vo.getName());
                    }
                    RoundedImageView img = (RoundedImageView) holder.getView(R.id.iv_room);
                    // Loads the room image from its URL, with ic_k_one passed as the default
                    // drawable.
                    NetImgUtil.displayImgByUrl(MyOfflineRoomListFragment.this, img, vo.getUrl(), R.drawable.ic_k_one);
                    holder.setText(R.id.tv_room_address, "地址:" + vo.getAddress());
                    View ll_rili = holder.getView(R.id.ll_rili);
                    // Calendar tap: the room id is sent to findPriceSpecial, and on errcode "01"
                    // CalendarEditActivity opens with the bean under "id", the returned prices
                    // under "price" and request code 982. A progress dialog covers the request and
                    // is dismissed after a response or an error. A pending list request is
                    // cancelled first because this call reuses the fragment's subscription field.
                    ll_rili.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Map<String, Object> maps = new LinkedHashMap<>();
                            maps.put("id", vo.getId());
                            String pa = RequestUtils.processData(maps);
                            MyOfflineRoomListFragment.this.unsubscribeAndResetList();
                            ((LandlordMainActivity) MyOfflineRoomListFragment.this.getActivity()).showProcess("加载中");
                            MyOfflineRoomListFragment.this.subscription = Network.getKeysApi().findPriceSpecial(MyOfflineRoomListFragment.this.getToken(), pa)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new BaseTokenObserver<List<PriceBean>>(MyOfflineRoomListFragment.this.getActivity()) {
                                        @Override
                                        public void onCompleted() {
                                            super.onCompleted();

                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            ((LandlordMainActivity) MyOfflineRoomListFragment.this.getActivity()).dismissProcess();
                                            ((LandlordMainActivity) MyOfflineRoomListFragment.this.getActivity()).showErrorDialog("获取失败");
                                            super.onError(e);
                                        }

                                        @Override
                                        public void onNext(BaseResp<List<PriceBean>> baseResp) {
                                            super.onNext(baseResp);
                                            if ("01".equals(baseResp.getErrcode())) {
                                                // The prices are copied into a new ArrayList, which
                                                // is the type passed to the intent as the "price"
                                                // extra.
                                                ArrayList<PriceBean> roombbs = new ArrayList<>(baseResp.getData());
                                                Intent intent = new Intent(MyOfflineRoomListFragment.this.getActivity(), CalendarEditActivity.class);
                                                intent.putExtra("id", vo);
                                                intent.putExtra("price", roombbs);
                                                MyOfflineRoomListFragment.this.startActivityForResult(intent, 982);
                                            }
                                            ((LandlordMainActivity) MyOfflineRoomListFragment.this.getActivity()).dismissProcess();
                                        }
                                    });
                        }
                    });
                    LinearLayout ll_buttons = (LinearLayout) holder.getView(R.id.ll_buttons);
                    Button btn_1 = (Button) holder.getView(R.id.btn_1);
                    Button btn_2 = (Button) holder.getView(R.id.btn_2);
                    Button btn_3 = (Button) holder.getView(R.id.btn_3);
                    Button btn_4 = (Button) holder.getView(R.id.btn_4);

                    // The buttons depend on status. "01" hides the button row; "20" offers delete,
                    // edit and go online; "90" offers delete, edit and show reason; btn_1 is
                    // hidden in both visible cases. Other statuses leave the button views as they
                    // are.
                    switch (vo.getStatus()) {
                        case "01":
                            ll_buttons.setVisibility(View.GONE);
                            break;
                        case "20":
                            ll_buttons.setVisibility(View.VISIBLE);
                            btn_1.setVisibility(View.GONE);
                            btn_2.setText("删除");
                            // Deletion goes through a confirm dialog. Only its right button calls
                            // deleteRoomReq; the left button's callback does nothing.
                            btn_2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    DialogTools.showAlertDialogNoTitle(MyOfflineRoomListFragment.this.getActivity(), 17, "确定删除此房源？", "取消", "删除",
                                            new DialogTools.OnButtonClickListener() {
                                                @Override
                                                public void onLeftClick() {

                                                }

                                                @Override
                                                public void onRightClick() {
                                                    deleteRoomReq(vo);//删除房源
                                                }
                                            });
                                }
                            });
                            btn_3.setText("修改信息");
                            btn_3.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    updateRoomInfo(vo);
                                }
                            });
                            btn_4.setText("上线");
                            btn_4.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    uplineReq(vo);
                                }
                            });
                            break;
                        // Rejected rooms get the same delete and edit actions, but the fourth
                        // button fetches the rejection reason instead of putting the room online.
                        case "90"://驳回
                            ll_buttons.setVisibility(View.VISIBLE);
                            btn_1.setVisibility(View.GONE);
                            btn_2.setText("删除");
                            btn_2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    DialogTools.showAlertDialogNoTitle(MyOfflineRoomListFragment.this.getActivity(), 17, "确定删除此房源？", "取消", "删除",
                                            new DialogTools.OnButtonClickListener() {
                                                @Override
                                                public void onLeftClick() {

                                                }

                                                @Override
                                                public void onRightClick() {
                                                    deleteRoomReq(vo);//删除房源
                                                }
                                            });
                                }
                            });
                            btn_3.setText("修改信息");
                            btn_3.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    updateRoomInfo(vo);
                                }
                            });
                            btn_4.setText("查看原因");
                            btn_4.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    findReasonReq(vo);
                                }
                            });
                            break;
                        default:
                            break;
                    }
                }
            });
        }
    }

    /**
     * Single-layout adapter that binds rooms the same way as Room2Adapter's row delegate but has
     * no placeholder type. setMDatas swaps the backing list and addMDatas appends to it.
     */
    private class RoomAdapter extends CommonAdapter<FindAllRoomBbBean> {

        public void setMDatas(List<FindAllRoomBbBean> mdatas) {
            this.mDatas = mdatas;
        }

        public void addMDatas(List<FindAllRoomBbBean> mdatas) {
            this.mDatas.addAll(mdatas);
        }

        public RoomAdapter(Context context, List<FindAllRoomBbBean> datas) {
            super(context, R.layout.adapter_my_offline_room_list_item, datas);
        }

        @Override
        protected void convert(ViewHolder holder, FindAllRoomBbBean vo, int position) {
            holder.setText(R.id.tv_room_status, vo.getStatusDesp());
            holder.setText(R.id.tv_hotel_name, vo.getHotel_name());
            TextView tvRoomNumber = (TextView) holder.getView(R.id.tv_room_number);
            TextView tvRoomPersonTotal = (TextView) holder.getView(R.id.tv_room_person_total);
            TextView tvRoomName = (TextView) holder.getView(R.id.tv_room_name);
            if ("02".equals(vo.getType())) {
                tvRoomName.setVisibility(View.GONE);
                tvRoomNumber.setVisibility(View.VISIBLE);
                tvRoomPersonTotal.setVisibility(View.VISIBLE);
                tvRoomNumber.setText(vo.getRoom_num() + "间房");
                tvRoomPersonTotal.setText("可住" + vo.getMax_guest_num() + "人");

            } else {
                tvRoomName.setVisibility(View.VISIBLE);
                tvRoomNumber.setVisibility(View.GONE);
                tvRoomPersonTotal.setVisibility(View.GONE);
                tvRoomName.setText(vo.getName());
            }
            RoundedImageView img = (RoundedImageView) holder.getView(R.id.iv_room);
            NetImgUtil.displayImgByUrl(MyOfflineRoomListFragment.this, img, vo.getUrl(), R.drawable.ic_k_one);
            holder.setText(R.id.tv_room_address, "地址:" + vo.getAddress());
            View ll_rili = holder.getView(R.id.ll_rili);
            ll_rili.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Map<String, Object> maps = new LinkedHashMap<>();
                    maps.put("id", vo.getId());
                    String pa = RequestUtils.processData(maps);
                    MyOfflineRoomListFragment.this.unsubscribe();
                    ((LandlordMainActivity) MyOfflineRoomListFragment.this.getActivity()).showProcess("加载中");
                    MyOfflineRoomListFragment.this.subscription = Network.getKeysApi().findPriceSpecial(MyOfflineRoomListFragment.this.getToken(), pa)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new BaseTokenObserver<List<PriceBean>>(MyOfflineRoomListFragment.this.getActivity()) {
                                @Override
                                public void onCompleted() {
                                    super.onCompleted();

                                }

                                @Override
                                public void onError(Throwable e) {
                                    ((LandlordMainActivity) MyOfflineRoomListFragment.this.getActivity()).dismissProcess();
                                    ((LandlordMainActivity) MyOfflineRoomListFragment.this.getActivity()).showErrorDialog("获取失败");
                                    super.onError(e);
                                }

                                @Override
                                public void onNext(BaseResp<List<PriceBean>> baseResp) {
                                    super.onNext(baseResp);
                                    if ("01".equals(baseResp.getErrcode())) {
                                        ArrayList<PriceBean> roombbs = new ArrayList<>(baseResp.getData());
                                        Intent intent = new Intent(MyOfflineRoomListFragment.this.getActivity(), CalendarEditActivity.class);
                                        intent.putExtra("id", vo);
                                        intent.putExtra("price", roombbs);
                                        MyOfflineRoomListFragment.this.startActivityForResult(intent, 982);
                                    }
                                    ((LandlordMainActivity) MyOfflineRoomListFragment.this.getActivity()).dismissProcess();
                                }
                            });
                }
            });
            LinearLayout ll_buttons = (LinearLayout) holder.getView(R.id.ll_buttons);
            Button btn_1 = (Button) holder.getView(R.id.btn_1);
            Button btn_2 = (Button) holder.getView(R.id.btn_2);
            Button btn_3 = (Button) holder.getView(R.id.btn_3);
            Button btn_4 = (Button) holder.getView(R.id.btn_4);

            // Same status-to-button mapping as in Room2Adapter.
            switch (vo.getStatus()) {
                case "01":
                    ll_buttons.setVisibility(View.GONE);
                    break;
                case "20":
                    ll_buttons.setVisibility(View.VISIBLE);
                    btn_1.setVisibility(View.GONE);
                    btn_2.setText("删除");
                    btn_2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            DialogTools.showAlertDialogNoTitle(MyOfflineRoomListFragment.this.getActivity(), 17, "确定删除此房源？", "取消", "删除",
                                    new DialogTools.OnButtonClickListener() {
                                        @Override
                                        public void onLeftClick() {

                                        }

                                        @Override
                                        public void onRightClick() {
                                            deleteRoomReq(vo);//删除房源
                                        }
                                    });
                        }
                    });
                    btn_3.setText("修改信息");
                    btn_3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            updateRoomInfo(vo);
                        }
                    });
                    btn_4.setText("上线");
                    btn_4.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            uplineReq(vo);
                        }
                    });
                    break;
                case "90"://驳回
                    ll_buttons.setVisibility(View.VISIBLE);
                    btn_1.setVisibility(View.GONE);
                    btn_2.setText("删除");
                    btn_2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            DialogTools.showAlertDialogNoTitle(MyOfflineRoomListFragment.this.getActivity(), 17, "确定删除此房源？", "取消", "删除",
                                    new DialogTools.OnButtonClickListener() {
                                        @Override
                                        public void onLeftClick() {

                                        }

                                        @Override
                                        public void onRightClick() {
                                            deleteRoomReq(vo);//删除房源
                                        }
                                    });
                        }
                    });
                    btn_3.setText("修改信息");
                    btn_3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            updateRoomInfo(vo);
                        }
                    });
                    btn_4.setText("查看原因");
                    btn_4.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            findReasonReq(vo);
                        }
                    });
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 删除房源
     *
     * @param vo
     */
    public void deleteRoomReq(FindAllRoomBbBean vo) {
        // Any list request is cancelled before the delete reuses the subscription field. The body
        // carries the room id and type. On errcode "01" the server message is toasted and
        // "REFRESH_OFFLINE_ROOM" is broadcast; any other code only toasts the server message, and
        // a transport error toasts a fixed failure text.
        unsubscribeAndResetList();
        String pa = RequestUtils.processData(new AppRoomDeleteBean(vo.getId(), vo.getType()));
        subscription = Network.getKeysApi().appRoomDelete(getToken(), pa)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseTokenObserver<BaseData>(getActivity()) {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ((BaseActivity) MyOfflineRoomListFragment.this.getActivity()).showToast("删除失败");
                    }

                    @Override
                    public void onNext(BaseResp<BaseData> baseResp) {
                        super.onNext(baseResp);
                        if ("01".equals(baseResp.getErrcode())) {
                            ((BaseActivity) MyOfflineRoomListFragment.this.getActivity()).showToast(baseResp.getErrmsg());
                            ((BaseActivity) MyOfflineRoomListFragment.this.getActivity()).submitBroadcast("REFRESH_OFFLINE_ROOM");
                        } else {
                            ((BaseActivity) MyOfflineRoomListFragment.this.getActivity()).showToast(baseResp.getErrmsg());
                        }
                    }
                });
    }

    /**
     * 根据房源获取原因
     *
     * @param vo
     */
    public void findReasonReq(FindAllRoomBbBean vo) {
        // Asks for the rejection reason by room id and type. Only errcode "01" with non-null data
        // opens a dialog quoting the reason, with a right button that calls the inherited contact
        // method; any other result or a transport error shows a failure toast.
        String pa = RequestUtils.processData(new FindReasonBean(vo.getId(), vo.getType()));
        unsubscribeAndResetList();
        subscription = Network.getKeysApi().findReason(getToken(), pa)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseTokenObserver<RoomRejectReasonBean>(getActivity()) {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ((BaseActivity) MyOfflineRoomListFragment.this.getActivity()).showToast("查询失败");
                    }

                    @Override
                    public void onNext(BaseResp<RoomRejectReasonBean> baseResp) {
                        super.onNext(baseResp);
                        if ("01".equals(baseResp.getErrcode()) && baseResp.getData() != null) {
                            DialogTools.showAlertDialogNoTitle(MyOfflineRoomListFragment.this.getActivity(), 3,
                                    "您发布的房源,因为" + baseResp.getData().reason + "原因,审核未通过,如有需要请联系客服", "取消", "联系客服",
                                    new DialogTools.OnButtonClickListener() {
                                        @Override
                                        public void onLeftClick() {

                                        }

                                        @Override
                                        public void onRightClick() {
                                            // contact receives the activity and a fixed number
                                            // string.
                                            contact(MyOfflineRoomListFragment.this.getActivity(), "4000000000");
                                        }
                                    });
                        } else {
                            ((BaseActivity) MyOfflineRoomListFragment.this.getActivity()).showToast("查询失败");
                        }
                    }
                });
    }

    /**
     * 上线
     *
     * @param vo
     */
    public void uplineReq(FindAllRoomBbBean vo) {
        // Asks the server to set status "10" for the room, after cancelling any list request. On
        // errcode "01" it toasts success and broadcasts both "REFRESH_ONLINE_ROOM" and
        // "REFRESH_OFFLINE_ROOM"; any other code or a transport error toasts failure.
        String pa = RequestUtils.processData(new AppRoomUpdataStatusBean(vo.getId(), "10", vo.getType()));
        unsubscribeAndResetList();
        subscription = Network.getKeysApi().appRoomUpdataStatus(getToken(), pa)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseTokenObserver<BaseData>(getActivity()) {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ((BaseActivity) MyOfflineRoomListFragment.this.getActivity()).showToast("上线失败");
                    }

                    @Override
                    public void onNext(BaseResp<BaseData> baseResp) {
                        super.onNext(baseResp);
                        if ("01".equals(baseResp.getErrcode())) {
                            ((BaseActivity) MyOfflineRoomListFragment.this.getActivity()).showToast("上线成功");
                            ((BaseActivity) MyOfflineRoomListFragment.this.getActivity()).submitBroadcast("REFRESH_ONLINE_ROOM");
                            ((BaseActivity) MyOfflineRoomListFragment.this.getActivity()).submitBroadcast("REFRESH_OFFLINE_ROOM");
                        } else {
                            ((BaseActivity) MyOfflineRoomListFragment.this.getActivity()).showToast("上线失败");
                        }
                    }
                });
    }

    /**
     * Opens the editor that matches the room type: "01" goes to UpdateHotelRoomPannelActivity and
     * "02" to UpdateBbPannelActivity, both with id and type extras. Any other type, including
     * none, opens nothing.
     */
    public void updateRoomInfo(FindAllRoomBbBean vo) {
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

    /**
     * 收到消息时自动刷新列表
     */
    private Handler refreshHandler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            MyOfflineRoomListFragment.this.mRefresh.autoRefresh();
        }
    };
}
