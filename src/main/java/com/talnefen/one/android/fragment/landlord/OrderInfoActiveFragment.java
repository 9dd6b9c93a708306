/*
 * Shows a landlord's paged order list in a pull-to-refresh RecyclerView and lets the landlord act
 * on each order. onRefresh and onLoadMore set refreshFlag and call getData. getData sends a page
 * request on an IO thread and, back on the main thread, replaces or extends the shared list and
 * settles the refresh layout. isRefreshing keeps loads from overlapping. OrderAdapter binds each
 * order to a row, picks which action bar (ll_yqr, ll_dqr or ll_confirm) is visible from the status
 * and the cancel/edit flag, and wires buttons to updateOrders, orderCancel, getHotelVo and
 * submitPrice. Requests share one subscription field, and the write actions reload the list
 * through autoRefresh once they get a response.
 */
package com.talnefen.one.android.fragment.landlord;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talnefen.one.android.R;
import com.talnefen.one.android.activity.landlord.OrderInformationActivity;
import com.talnefen.one.android.activity.landlord.OrderRefuseActivity;
import com.talnefen.one.android.adapter.recyclerview.CommonAdapter;
import com.talnefen.one.android.adapter.recyclerview.base.ViewHolder;
import com.talnefen.one.android.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;
import com.talnefen.one.android.network.Network;
import com.talnefen.one.android.network.RequestUtils;
import com.talnefen.one.android.network.api.BaseListTokenObserver;
import com.talnefen.one.android.network.api.BaseTokenObserver;
import com.talnefen.one.android.network.model.BaseData;
import com.talnefen.one.android.network.model.BaseListResponse;
import com.talnefen.one.android.network.model.BaseResp;
import com.talnefen.one.android.network.model.HotelGuestOrderDetailVO;
import com.talnefen.one.android.network.requestbean.landlord.order.OrderDetailBean;
import com.talnefen.one.android.util.DialogTools;
import com.talnefen.one.android.util.KeysUtil;
import com.talnefen.one.android.util.ScreenInfo;
import com.talnefen.one.android.util.StringUtils;
import com.talnefen.one.android.view.dialog.KeysRoomConfirmDialog;
import com.talnefen.one.android.view.listview.canrefresh.CanRefreshLayout;
import com.talnefen.one.android.view.listview.canrefresh.classic.ClassicRefreshView;
import com.melnenor.fragment.BaseRXAndroidFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Acts as both the refresh and the load-more listener of the same CanRefreshLayout; the
 * View.OnClickListener method is empty.
 */
public class OrderInfoActiveFragment extends BaseRXAndroidFragment implements CanRefreshLayout
        .OnRefreshListener, CanRefreshLayout.OnLoadMoreListener, View.OnClickListener {
    /**
     * One-based page of the last request. It is set to 1 on refresh, raised by one on load more,
     * and lowered again when a load-more fails or is dropped by gotoInfo, so it tracks the last
     * page that really arrived.
     */
    private int page;
    /**
     * True from the start of getData until onCompleted, onError or gotoInfo clears it. While true,
     * getData does nothing, both refresh callbacks close at once, and the list swallows touches.
     */
    private boolean isRefreshing = false;
    private HeaderAndFooterWrapper mHeaderAndFooterWrapper;
    public CanRefreshLayout mRefresh;
    public OrderAdapter mAdapter;
    public List<OrderDetailBean> list;
    /**
     * Set just before getData and read again inside its callbacks, so it must not change while a
     * request is running. Any other value, including the initial 0, leaves page as it is.
     */
    public int refreshFlag;//1.刷新  2.加载更多
    public RecyclerView mRecyclerView;

    private ScreenInfo screenInfo;
    /**
     * A response with fewer rows than this is taken as the last page and turns load more off.
     */
    private int pageSize = 10;
    /**
     * Holds the last price dialog built, so a second tap on confirm does not open another one
     * while it is still showing.
     */
    private KeysRoomConfirmDialog roomConfirmDialog;
    /**
     * The five channel constants are compared with getChannel in convert to choose the payment
     * label on each row.
     */
    private static final String PAY_MODE_WALLET = "appwallet";//钱包支付
    private static final String PAY_MODE_ALI = "alipay";//阿里支付
    private static final String PAY_MODE_WX = "wx";//微信支付
    private static final String PAY_MODE_UNION = "upacp";//银联支付
    private static final String PAY_MODE_APPLE = "applepay_upacp";//applePay支付

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable
            Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_landlord_orderinfo, container, false);
        registerBroadcastReceiver();
        mRefresh = (CanRefreshLayout) view.findViewById(R.id.order_list);
        ClassicRefreshView header = (ClassicRefreshView) view.findViewById(R.id.can_refresh_header);
        ClassicRefreshView footer = (ClassicRefreshView) view.findViewById(R.id.can_refresh_footer);
        // Header texts cover pull-to-refresh and footer texts cover pull-to-load. Each goes
        // through pull, release, working and complete states.
        header.setPullStr("拉我刷新哦");
        header.setRefreshingStr("刷新中");
        header.setReleaseStr("松开就刷新了");
        header.setCompleteStr("完成");
        footer.setPullStr("拉我加载哦");
        footer.setRefreshingStr("加载中");
        footer.setReleaseStr("松开就加载了");
        footer.setCompleteStr("完成");
        // Used only by processNoResult to turn the 400dp height of the empty footer into pixels.
        screenInfo = new ScreenInfo(getActivity());
        mRecyclerView = (RecyclerView) view.findViewById(R.id.can_content_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(),
                LinearLayoutManager.VERTICAL, false));
        // Block touches on the list while a request is running
        mRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes the event, so taps and scrolls do not reach the rows
                // while a list request is running.
                return isRefreshing;
            }
        });
        mRefresh.setOnLoadMoreListener(this);
        mRefresh.setOnRefreshListener(this);
        // Starts a pull-to-refresh. The reload points elsewhere in this class use the same call.
        mRefresh.autoRefresh();
        mRefresh.setStyle(0, 0);
        mRefresh.setRefreshEnabled(true);
        mRefresh.setLoadMoreEnabled(true);
        // The adapter is given this same list object, so the clear and addAll calls in getData
        // show up once the wrapper is notified.
        list = new ArrayList<>();
        mAdapter = new OrderAdapter(getActivity(), list);
        // The wrapper, not OrderAdapter, is set on the RecyclerView. All change notifications and
        // the empty-state footer therefore go through mHeaderAndFooterWrapper.
        mHeaderAndFooterWrapper = new HeaderAndFooterWrapper(mAdapter);
        mRecyclerView.setAdapter(mHeaderAndFooterWrapper);
        return view;
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Loads one page, chosen by refreshFlag. For example, refreshFlag 2 with page 3 asks for page
     * 4 with pagesize 10; if that fails, page goes back to 3. A call made while isRefreshing is
     * true is ignored completely.
     */
    public void getData() {
        if (!isRefreshing) {
            isRefreshing = true;
            String pa = null;
            if (refreshFlag == 1) {
                page = 1;
            } else if (refreshFlag == 2) {
                page++;
            }
            // Every value is sent as a string, and status is sent empty.
            Map<String, Object> map = new HashMap<>();
            map.put("page", page + "");
            map.put("pagesize", pageSize + "");
            map.put("status", "");
            // The map is turned into one parameter string and sent together with the login token.
            pa = RequestUtils.processData(map);
            // subscription belongs to the base class. gotoInfo and the other actions cancel it
            // through unsubscribe, and then this observer's callbacks no longer run.
            subscription = Network.getKeysApi().findLandlordList(getToken(), pa)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseListTokenObserver<OrderDetailBean>(getActivity()) {
                        @Override
                        public void onCompleted() {
                            // Only the busy flag is cleared here; onNext has already settled the
                            // refresh layout.
                            isRefreshing = false;
                        }

                        @Override
                        public void onError(Throwable e) {
                            // The flag is cleared first, so a later load can start even if the
                            // layout calls below throw.
                            isRefreshing = false;
                            try {
                                if (refreshFlag == 1) {
                                    mRefresh.refreshComplete();
                                    mRefresh.setRefreshEnabled(true);
                                    mRefresh.setLoadMoreEnabled(true);
                                } else {
                                    mRefresh.loadMoreComplete();
                                    mRefresh.setRefreshEnabled(true);
                                    mRefresh.setLoadMoreEnabled(true);
                                    if (refreshFlag == 2) {
                                        // Undoes the increment from getData so that the next
                                        // load-more asks for the same page again.
                                        page--;
                                    }
                                }
                                // The network-error footer appears only when no rows are loaded;
                                // rows already loaded stay on screen.
                                processNoResult(R.string.no_data_network_error, true);
                            } catch (Exception e2) {

                            }
                        }

                        @Override
                        public void onNext(BaseListResponse<OrderDetailBean> datas) {
                            super.onNext(datas);
                            unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                            // "01" is treated as the success code here and in the other requests.
                            if (datas != null && "01".equals(datas.getErrcode())) {
                                if (refreshFlag == 1) {
                                    // A refresh replaces the rows, while a load-more adds to them.
                                    list.clear();
                                }
                                if (datas.getData() != null && !datas.getData().isEmpty()) {
                                    list.addAll(datas.getData());
                                }

                                // For example, 7 rows arriving with pageSize 10 turn load more
                                // off. Exactly 10 rows keep it on, and a following empty page then
                                // turns it off.
                                if (datas.getData() == null || datas.getData().size() < pageSize) {
                                    mRefresh.setLoadMoreEnabled(false);
                                } else {
                                    mRefresh.setLoadMoreEnabled(true);
                                }
                                if (refreshFlag == 1) {
                                    mRefresh.refreshComplete();
                                } else {
                                    mRefresh.loadMoreComplete();
                                }
                                // Shows the no-data footer if the list is still empty; otherwise
                                // it removes any footer.
                                processNoResult(R.string.no_data, true);
                            } else {
                                // On a non-success code, load more stays off until a later
                                // successful load turns it back on.
                                mRefresh.refreshComplete();
                                mRefresh.setRefreshEnabled(true);
                                mRefresh.setLoadMoreEnabled(false);
                                String errorMsg = "";
                                if (refreshFlag == 1) {
                                    mRefresh.refreshComplete();
                                    // On a refresh, code "04" empties the list and uses the server
                                    // message as the empty text. Other codes keep the old rows and
                                    // pass an empty string, which processNoResult replaces with
                                    // the no_data text.
                                    if ("04".equals(datas.getErrcode())) {
                                        list.clear();
                                        errorMsg = datas.getErrmsg();
                                    }
                                } else {
                                    mRefresh.loadMoreComplete();
                                }
                                processNoResult(errorMsg, true);
                            }
                        }
                    });
        }

    }

    /**
     * 无结果状态
     */
    private void processNoResult(String errorMsg, boolean canRefresh) {
        // With no rows, shows a single footer 400dp tall with the message; with rows, removes the
        // footer. The wrapper is notified in both cases.
        if (list == null || list.isEmpty()) {
            if (StringUtils.isNull(errorMsg)) {
                errorMsg = getResources().getString(R.string.no_data);
            }
            // Clearing first means that a second call replaces the footer text instead of adding
            // another footer.
            mHeaderAndFooterWrapper.clearFooterView();
            if (mHeaderAndFooterWrapper.getFootersCount() <= 0) {
                View footer = LayoutInflater.from(getActivity()).inflate(R.layout
                        .layout_no_result, null);
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams
                        .MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.height = screenInfo.dip2px(400);
                footer.setLayoutParams(params);
                TextView tvNoResult = (TextView) footer.findViewById(R.id.tv_no_result);
                tvNoResult.setText(errorMsg);
                mHeaderAndFooterWrapper.addFootView(footer);
            }
            // Every call in this class passes true.
            mRefresh.setRefreshEnabled(canRefresh);
            mHeaderAndFooterWrapper.notifyDataSetChanged();
        } else {
            mHeaderAndFooterWrapper.clearFooterView();
        }
        mHeaderAndFooterWrapper.notifyDataSetChanged();
    }

    /**
     * Same as the String overload, but takes a string resource id; 0 falls back to no_data.
     */
    private void processNoResult(int errorMsg, boolean canRefresh) {
        if (list == null || list.isEmpty()) {
            if (errorMsg == 0)
                errorMsg = R.string.no_data;
            mHeaderAndFooterWrapper.clearFooterView();
            if (mHeaderAndFooterWrapper.getFootersCount() <= 0) {
                View footer = LayoutInflater.from(getActivity()).inflate(R.layout
                        .layout_no_result, null);
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams
                        .MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.height = screenInfo.dip2px(400);
                footer.setLayoutParams(params);
                TextView tvNoResult = (TextView) footer.findViewById(R.id.tv_no_result);
                // setText with an int looks up the resource, so errorMsg must be a valid string id
                // here.
                tvNoResult.setText(errorMsg);
                mHeaderAndFooterWrapper.addFootView(footer);
            }
            mRefresh.setRefreshEnabled(canRefresh);
        } else {
            mHeaderAndFooterWrapper.clearFooterView();
        }
        mHeaderAndFooterWrapper.notifyDataSetChanged();
    }

    /**
     * When a request is still running, the footer spinner is closed and nothing is sent; page and
     * refreshFlag stay unchanged.
     */
    @Override
    public void onLoadMore() {
        if (isRefreshing) {
            mRefresh.loadMoreComplete();
            return;
        }
        refreshFlag = 2;
        getData();
    }

    /**
     * Same guard as onLoadMore. A refresh asked for during a load, such as the one from onResume,
     * is dropped.
     */
    @Override
    public void onRefresh() {
        if (isRefreshing) {
            mRefresh.refreshComplete();
            return;
        }
        refreshFlag = 1;
        getData();
    }

    /**
     * Opens the detail screen for a tapped row. Any running list load is cancelled first, then the
     * order detail is fetched and passed to OrderInformationActivity.
     */
    public void gotoInfo(OrderDetailBean vo) {
        // Once unsubscribed, the list observer never clears isRefreshing or closes the spinners,
        // so this block does it by hand.
        unsubscribe();
        if (isRefreshing) {
            isRefreshing = false;
            if (refreshFlag == 2) {
                // The same page rollback that onError does for a failed load-more.
                page--;
            }
            mRefresh.refreshComplete();
            mRefresh.loadMoreComplete();
        }
        showProcess("");
        // The JSON body is built as a string around the order id and passed to the String overload
        // of processData.
        String pa = RequestUtils.processData("{\"order_id\":\"" + vo.getId() + "\"}");
        subscription = Network.getKeysApi().getHotelGuestOrderDetail(getToken(), pa)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseTokenObserver<HotelGuestOrderDetailVO>(getActivity()) {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        dismissProcess();
                        showToast("异常" + e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResp<HotelGuestOrderDetailVO> resp) {
                        try {
                            super.onNext(resp);
                            if (!"01".equals(resp.getErrcode())) {
                                showToast(resp.getErrmsg());
                                dismissProcess();
                            } else {
                                Intent orderIntent = new Intent(getActivity(),
                                        OrderInformationActivity.class);
                                orderIntent.putExtra("init_data", resp.getData());
                                orderIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                // onActivityResult acts only on 45898, so a result coming back
                                // from this screen triggers nothing here.
                                startActivityForResult(orderIntent, 48969);
                                dismissProcess();
                            }
                        } catch (Exception e) {
                            // An exception thrown while handling the response goes to onError,
                            // which hides the progress dialog and shows the message.
                            onError(e);
                        }
                    }
                });
    }

    /**
     * 确认下单
     *
     * @param id
     */
    public void updateOrders(String id) {
        // Rows use this for unconfirmed orders and for the "02" edit flag. Any running request,
        // including a list load, is dropped first.
        unsubscribe();
        showProcess("确认中");
        Map<String, String> map = new HashMap<>();
        map.put("order_id", id);
        String pa = RequestUtils.processData(map);
        unsubscribe();
        subscription = Network.getKeysApi().checkOrder(getToken(), pa).subscribeOn(Schedulers.io())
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
                        showToast("网络异常");
                    }

                    @Override
                    public void onNext(BaseResp<BaseData> list) {
                        super.onNext(list);
                        // The list reloads after any response, whatever its errcode. On a network
                        // error it does not reload.
                        mRefresh.autoRefresh();
                        dismissProcess();
                    }
                });
    }

    /**
     * Sends a cancel confirmation for the given order id, with empty comment and refund fields.
     */
    public void orderCancel(String id) {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        map.put("comment", "");
        map.put("refound_fee", "");
        map.put("refound_amount", "");
        String pa = RequestUtils.processData(map);
        showProcess("确认中");
        subscription = Network.getKeysApi().orderCancelConfirm(getToken(), pa).subscribeOn(Schedulers.io())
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
                        showToast("网络异常");
                        mRefresh.autoRefresh();
                    }

                    @Override
                    public void onNext(BaseResp<BaseData> baseResp) {
                        super.onNext(baseResp);
                        // Both branches show the server message, so success and failure look alike
                        // apart from its text.
                        if ("01".equals(baseResp.getErrcode())) {
                            showToast(baseResp.getErrmsg());

                        } else {
                            showToast(baseResp.getErrmsg());
                        }
                        dismissProcess();
                        // Reloads after every response, and onError does the same.
                        mRefresh.autoRefresh();
                    }
                });
    }

    /**
     * Binds one order to one row of adapter_order_info_item. Rows are recycled, so convert resets
     * every field it may change later.
     */
    private class OrderAdapter extends CommonAdapter<OrderDetailBean> {

        public OrderAdapter(Context context, List<OrderDetailBean> datas) {
            super(context, R.layout.adapter_order_info_item, datas);
        }

        public void setMDatas(List<OrderDetailBean> list) {
            mDatas = list;
        }

        public void addMDatas(List<OrderDetailBean> mDatas) {
            this.mDatas.addAll(mDatas);
        }

        @Override
        protected void convert(ViewHolder holder, final OrderDetailBean vo, int position) {
            // Resets the texts and bar visibility, so that a recycled row never shows another
            // order's state.
            holder.setText(R.id.tv_status, "");
            holder.setText(R.id.tv_order_type, "");
            holder.setText(R.id.tv_edit_flag, "");
            holder.getView(R.id.ll_yqr).setVisibility(View.VISIBLE);
            holder.getView(R.id.ll_dqr).setVisibility(View.GONE);
            holder.getView(R.id.ll_confirm).setVisibility(View.GONE);
            TextView tvOrderMessage = (TextView) holder.getView(R.id.tv_order_message);
            TextView tvConfirm = (TextView) holder.getView(R.id.tv_confirm);
            // On the first bind, the layout's own label is saved in the tag. Later binds restore
            // it after the cancel/edit branches overwrite the text with other labels.
            if (tvConfirm.getTag() == null) {
                tvConfirm.setTag(tvConfirm.getText());
            }
            // With a pending cancel request, the message opens a dialog that shows the reason;
            // both of its buttons only close it.
            if (vo.getCancelOrder() != null) {
                tvOrderMessage.setText("取消待处理(查看原因)");
                tvOrderMessage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogTools.showAlertDialogNoTitle(getActivity(), 3, "取消原因：" + vo
                                .getCancelOrder()
                                .getReason(), "取消", "确定", new DialogTools.OnButtonClickListener() {
                            @Override
                            public void onLeftClick() {
                            }

                            @Override
                            public void onRightClick() {

                            }
                        });


                    }
                });
            } else {
                // The listener is removed so that a recycled row does not open another order's
                // cancel reason.
                tvOrderMessage.setText("");
                tvOrderMessage.setOnClickListener(null);
                tvOrderMessage.setClickable(false);
            }
            final int chooseColor = getResources().getColor(R.color.order_color);
            TextView tvTotalPrice = (TextView) holder.getView(R.id.tv_total_price);
            tvTotalPrice.setText("￥" + vo.getTotal_room_price());
            // Status codes not listed leave the status text empty, as reset above.
            switch (vo.getStatus()) {
                case "00":
                    //待确认
                    holder.setText(R.id.tv_status, "待确认");
                    // When ischeck is "yes", the refuse/confirm bar is shown; otherwise ll_dqr is
                    // shown with a confirm button that calls updateOrders.
                    if ("yes".equals(vo.getIscheck())) {
                        holder.getView(R.id.ll_yqr).setVisibility(View.GONE);
                        holder.getView(R.id.ll_dqr).setVisibility(View.GONE);
                        holder.getView(R.id.ll_confirm).setVisibility(View.VISIBLE);
                        holder.getView(R.id.tv_confirm_refuse).setOnClickListener(new View
                                .OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        });
                        holder.getView(R.id.tv_confirm_confirm).setOnClickListener(new View
                                .OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Opens a dialog only when none is showing. The order detail is
                                // fetched first, and the dialog is built from it.
                                if (roomConfirmDialog == null || !roomConfirmDialog.isShow()) {
                                    getHotelVo(vo, new DialogListen() {
                                        @Override
                                        public void listen(final BaseResp<HotelGuestOrderDetailVO> resp) {
                                            roomConfirmDialog = new KeysRoomConfirmDialog(
                                                    getActivity())
                                                    .builder(resp.getData());
                                            roomConfirmDialog.getOk().setOnClickListener
                                                    (new View
                                                            .OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {
                                                            // The entered price must parse as a double. For
                                                            // example, "abc" shows a toast and keeps the dialog
                                                            // open, while "199.5" closes it and submits 199.5.
                                                            if (StringUtils.isNull
                                                                    (roomConfirmDialog
                                                                            .getPrice())) {
                                                                showToast("请输入价格");
                                                                return;
                                                            } else {
                                                                double price;
                                                                try {
                                                                    price = Double.valueOf
                                                                            (roomConfirmDialog
                                                                                    .getPrice());
                                                                } catch (NumberFormatException e) {
                                                                    showToast("请输入价格");
                                                                    return;
                                                                }
                                                                roomConfirmDialog.dimess();
                                                                submitPrice(price, resp.getData());
                                                            }
                                                        }
                                                    });
                                            roomConfirmDialog.show();
                                        }
                                    });
                                }
                            }
                        });
                        holder.getView(R.id.tv_confirm_refuse).setOnClickListener(new View
                                .OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Refusing opens OrderRefuseActivity with the fetched detail. A
                                // RESULT_OK for request 45898 then leads to a reload through the
                                // broadcast in onActivityResult.
                                getHotelVo(vo, new DialogListen() {
                                    @Override
                                    public void listen(final BaseResp<HotelGuestOrderDetailVO>
                                                               resp) {
                                        Intent intent = new Intent(getActivity(),
                                                OrderRefuseActivity.class);
                                        intent.putExtra("HOTEL_VO", resp.getData());
                                        startActivityForResult(intent, 45898);
                                    }
                                });
                            }
                        });
                    } else {
                        holder.getView(R.id.ll_yqr).setVisibility(View.GONE);
                        holder.getView(R.id.ll_dqr).setVisibility(View.VISIBLE);
                        holder.getView(R.id.ll_confirm).setVisibility(View.GONE);
                        // Restores the saved label in case an edit-flag branch renamed this button
                        // in an earlier bind.
                        tvConfirm.setText((CharSequence) tvConfirm.getTag());
                        holder.setOnClickListener(R.id.tv_confirm, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                updateOrders(vo.getId());
                            }
                        });
                    }
                    break;
                case "01":
                    //待支付
                    holder.setText(R.id.tv_status, "待支付");
                    holder.getView(R.id.ll_yqr).setVisibility(View.VISIBLE);
                    holder.getView(R.id.ll_dqr).setVisibility(View.GONE);
                    break;
                case "03":
                    //入住中
                    holder.setText(R.id.tv_status, "入住中");
                    break;
                case "21":
                    //已离店
                    holder.setText(R.id.tv_status, "已完成");
                    break;
                case "02":
                    //已支付
                    holder.setText(R.id.tv_status, "待入住");
                    break;
                case "20":
                    //已离店
                    holder.setText(R.id.tv_status, "待评价");
                    break;
                case "90":
                    //已取消
                    holder.setText(R.id.tv_status, "已取消");
                    break;
                case "91":
                    //已拒绝
                    holder.setText(R.id.tv_status, "已拒绝");
                    break;
            }
            // A channel that is null or not listed gives only the label prefix with no method
            // name.
            if (PAY_MODE_ALI.equals(vo.getChannel())) {
                holder.setText(R.id.tv_order_type, "支付方式：支付宝");
            } else if (PAY_MODE_WX.equals(vo.getChannel())) {
                holder.setText(R.id.tv_order_type, "支付方式：微信");
            } else if (PAY_MODE_UNION.equals(vo.getChannel())) {
                holder.setText(R.id.tv_order_type, "支付方式：银联");
            } else if (PAY_MODE_APPLE.equals(vo.getChannel())) {
                holder.setText(R.id.tv_order_type, "支付方式：ApplePay");
            } else if (PAY_MODE_WALLET.equals(vo.getChannel())) {
                holder.setText(R.id.tv_order_type, "支付方式：钱包");
            } else {
                holder.setText(R.id.tv_order_type, "支付方式：");
            }
            // This runs after the status switch, so for status "00" or "01" it can override the
            // bar chosen there. For example, status "00" with ischeck "yes" and flag "01" hides
            // the confirm bar and turns tv_confirm into a cancel-agreement button that calls
            // orderCancel.
            if (StringUtils.isNotNull(vo.getCancel_edit_flag())) {
                switch (vo.getCancel_edit_flag()) {
                    case "01"://申请取消
                        holder.setText(R.id.tv_edit_flag, "取消待处理");
                        if ("00".equals(vo.getStatus()) ||
                                "01".equals(vo.getStatus())) {
                            holder.getView(R.id.ll_yqr).setVisibility(View.GONE);
                            holder.getView(R.id.ll_dqr).setVisibility(View.VISIBLE);
                            holder.getView(R.id.ll_confirm).setVisibility(View.GONE);
                            holder.setText(R.id.tv_confirm, "同意取消");
                            holder.setOnClickListener(R.id.tv_confirm, new View
                                    .OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    orderCancel(vo.getId());
                                }
                            });
                            holder.setText(R.id.tv_edit_flag, "取消待处理");
                        }
                        holder.setTextColor(R.id.tv_edit_flag, chooseColor);
                        break;
                    case "02"://更改待处理
                        holder.setText(R.id.tv_edit_flag, "更改待处理");
                        holder.setTextColor(R.id.tv_edit_flag, chooseColor);
                        if ("00".equals(vo.getStatus()) ||
                                "01".equals(vo.getStatus())) {
                            holder.getView(R.id.ll_yqr).setVisibility(View.GONE);
                            holder.getView(R.id.ll_dqr).setVisibility(View.VISIBLE);
                            holder.getView(R.id.ll_confirm).setVisibility(View.GONE);
                            holder.setText(R.id.tv_confirm, "确认查看");
                            holder.setOnClickListener(R.id.tv_confirm, new View
                                    .OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    updateOrders(vo.getId());
                                }
                            });
                        }
                        break;
                    // Flags "11" and "22" show the same text in the highlight colour.
                    case "11":
                        holder.setTextColor(R.id.tv_edit_flag, chooseColor);
                        holder.setText(R.id.tv_edit_flag, "等待房客确认");
                        break;
                    case "22":
                        holder.setText(R.id.tv_edit_flag, "等待房客确认");
                        holder.setTextColor(R.id.tv_edit_flag, chooseColor);
                        break;
                    // Flag "20" shows its text only when a change order exists with status "91";
                    // otherwise the field stays empty.
                    case "20":
                        //拒绝房客更改请求
                        if (vo.getChangeOrder() != null && "91"
                                .equals(vo.getChangeOrder().getStatus())) {
                            holder.setText(R.id.tv_edit_flag, "已拒绝房客更改请求");
                            holder.setTextColor(R.id.tv_edit_flag, chooseColor);
                        }
                        break;
                    default:
                        break;
                }
            }
            // These common fields are set for every row, whatever its status.
            holder.setText(R.id.tv_time, "预订时间" + vo.getOrder_date());
            holder.setText(R.id.tv_hotel_name, vo.getHotelname());
            holder.setText(R.id.tv_checkin_time, vo.getCheckin_time() + "至" + vo.getCheckout_time());
            holder.setText(R.id.tv_checkin_num, vo.getTotal_room_num() + "间" + vo.getDaynum() + "晚");
            holder.setText(R.id.tv_room_type, vo.getRoom_type());
            // One listener serves the contact button of each of the three bars, so the guest's
            // phone can be reached whichever bar is visible.
            View.OnClickListener phoneListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    KeysUtil.cellPhone(getActivity(), "房客电话", vo.getUser_phone());
                }
            };
            holder.getView(R.id.tv_yqr_connection).setOnClickListener(phoneListener);
            holder.getView(R.id.tv_connection).setOnClickListener(phoneListener);
            holder.getView(R.id.tv_confirm_connection).setOnClickListener(phoneListener);
            holder.setText(R.id.tv_order_id, "订单号:" + vo.getOrderno());
            // Tapping anywhere else on the row opens the order detail through gotoInfo.
            holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    gotoInfo(vo);
                }
            });
        }
    }

    /**
     * Reloads the list every time the fragment resumes. If a load is still running, onRefresh drops
     * this one.
     */
    @Override
    public void onResume() {
        super.onResume();
        mRefresh.autoRefresh();
    }

    /**
     * Reloads only for the one message that onActivityResult broadcasts after a refusal succeeds.
     */
    @Override
    protected void onReceivedMsg(String message) {
        super.onReceivedMsg(message);
        if ("2da5705b".equals(message)) {
            mRefresh.autoRefresh();
        }
    }

    /**
     * Sends the same detail request as gotoInfo, but gives the response to a callback instead of
     * opening a screen. The callback runs on the main thread and only for code "01". Any running
     * request, including a list load, is dropped first.
     */
    public void getHotelVo(final OrderDetailBean vo, final DialogListen dialogListen) {
        unsubscribe();
        showProcess("");
        String pa = RequestUtils.processData("{\"order_id\":\"" + vo.getId() + "\"}");
        subscription = Network.getKeysApi().getHotelGuestOrderDetail(getToken(), pa)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseTokenObserver<HotelGuestOrderDetailVO>(getActivity()) {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        dismissProcess();
                        showToast("异常" + e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResp<HotelGuestOrderDetailVO> resp) {
                        try {
                            super.onNext(resp);
                            if (!"01".equals(resp.getErrcode())) {
                                showToast(resp.getErrmsg());
                                dismissProcess();
                            } else {
                                // The callback runs before the progress dialog is hidden. If it
                                // throws, the error goes to onError, which hides the dialog.
                                dialogListen.listen(resp);
                                dismissProcess();
                            }
                        } catch (Exception e) {
                            onError(e);
                        }
                    }
                });
    }

    /**
     * Sends the landlord's confirmed total price for the order. The double becomes text through
     * Java's default conversion, so 200 is sent as "200.0" and 199.5 as "199.5".
     */
    public void submitPrice(double price, HotelGuestOrderDetailVO detailVO) {
        showProcess("正在确认");
        Map<String, String> map = new HashMap<>();
        map.put("total_room_price", price + "");
        map.put("order_id", detailVO.getOrder().getId());
        String pa = RequestUtils.processData(map);
        // Any running request is dropped only after the progress dialog is shown.
        unsubscribe();
        subscription = Network.getKeysApi().stewardConfirm(getToken(), pa)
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
                        showToast("异常" + e.getMessage());
                        mRefresh.autoRefresh();
                    }

                    @Override
                    public void onNext(BaseResp<BaseData> baseResp) {
                        super.onNext(baseResp);
                        dismissProcess();
                        if ("01".equals(baseResp.getErrcode())) {
                            showToast(baseResp.getErrmsg());
                        } else {
                            showToast(baseResp.getErrmsg());
                        }
                        // Reloads after every response, and onError also reloads.
                        mRefresh.autoRefresh();
                    }
                });
    }

    /**
     * Acts only on RESULT_OK for request 45898, from OrderRefuseActivity. It broadcasts the
     * message that onReceivedMsg answers with a reload.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case Activity.RESULT_OK:
                switch (requestCode) {
                    case 45898:
                        submitBroadcast("2da5705b");
                        break;
                }
                break;
        }
    }

    /**
     * Callback given to getHotelVo. It receives the detail response only when the response
     * succeeds.
     */
    public interface DialogListen {
        public void listen(BaseResp<HotelGuestOrderDetailVO> resp);
    }
}
