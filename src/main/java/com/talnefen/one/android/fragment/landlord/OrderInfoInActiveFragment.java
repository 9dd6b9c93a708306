/*
 * Shows the landlord's paged list of inactive orders, which the server is asked for with status
 * OK, using pull-to-refresh and load-more. A refresh or load-more gesture sets refreshFlag and
 * calls getData, which posts one page request at a time. Its observer fills the shared list that
 * backs OrderAdapter, then processNoResult swaps an empty-state footer in or out. isRefreshing is
 * the busy flag: it is read by the touch filter, both gesture callbacks and gotoInfo. Tapping a
 * row calls gotoInfo, which cancels any list request, fetches that order's detail and opens the
 * detail screen.
 */
package com.talnefen.one.android.fragment.landlord;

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
import com.talnefen.one.android.adapter.recyclerview.CommonAdapter;
import com.talnefen.one.android.adapter.recyclerview.base.ViewHolder;
import com.talnefen.one.android.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;
import com.talnefen.one.android.network.Network;
import com.talnefen.one.android.network.RequestUtils;
import com.talnefen.one.android.network.api.BaseListTokenObserver;
import com.talnefen.one.android.network.api.BaseTokenObserver;
import com.talnefen.one.android.network.model.BaseListResponse;
import com.talnefen.one.android.network.model.BaseResp;
import com.talnefen.one.android.network.model.HotelGuestOrderDetailVO;
import com.talnefen.one.android.network.requestbean.landlord.order.OrderDetailBean;
import com.talnefen.one.android.util.KeysUtil;
import com.talnefen.one.android.util.ScreenInfo;
import com.talnefen.one.android.util.StringUtils;
import com.talnefen.one.android.view.listview.canrefresh.CanRefreshLayout;
import com.talnefen.one.android.view.listview.canrefresh.classic.ClassicRefreshView;
import com.melnenor.fragment.BaseRXAndroidFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OrderInfoInActiveFragment extends BaseRXAndroidFragment implements CanRefreshLayout.OnRefreshListener, CanRefreshLayout.OnLoadMoreListener, View.OnClickListener {

    /**
     * Set by getData before a request and cleared by the list observer's onCompleted or onError,
     * or by gotoInfo; onNext leaves it set.
     */
    private boolean isRefreshing = false;
    /**
     * Rows asked for per page; a reply with fewer rows than this is treated as the last page.
     */
    private int pageSize = 10;
    /**
     * Page last requested, starting at 0 until the first refresh sets it to 1.
     */
    private int page;
    public CanRefreshLayout mRefresh;
    public RecyclerView mRecyclerView;
    public OrderAdapter mAdapter;
    private HeaderAndFooterWrapper mHeaderAndFooterWrapper;
    private ScreenInfo screenInfo;
    /**
     * 1 marks a pull-to-refresh and 2 a load-more; getData and both observers branch on it to pick
     * the page and the indicator to close.
     */
    public int refreshFlag;
    /**
     * Shared by reference with mAdapter, so getData adds and clears rows here and then notifies
     * the wrapper to redraw.
     */
    public List<OrderDetailBean> list;
    /**
     * Matched against each order's channel value in OrderAdapter.convert to pick the payment
     * label.
     */
    private static final String PAY_MODE_ALI = "alipay";
    private static final String PAY_MODE_WX = "wx";
    private static final String PAY_MODE_UNION = "upacp";
    private static final String PAY_MODE_WALLET = "appwallet";
    private static final String PAY_MODE_APPLE = "applepay_upacp";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_landlord_orderinfo, container, false);
        // Lets the base class deliver broadcast messages to onReceivedMsg.
        registerBroadcastReceiver();
        mRefresh = (CanRefreshLayout) view.findViewById(R.id.order_list);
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
        screenInfo = new ScreenInfo(getActivity());
        mRecyclerView = (RecyclerView) view.findViewById(R.id.can_content_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // Swallow touches on the list while a request is in progress
        mRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes the event, so the list ignores touches until
                // isRefreshing is cleared.
                return isRefreshing;
            }
        });
        mRefresh.setOnLoadMoreListener(this);
        mRefresh.setOnRefreshListener(this);
        // autoRefresh is called before list and the adapter are created further down.
        mRefresh.autoRefresh();
        mRefresh.setStyle(0, 0);
        mRefresh.setRefreshEnabled(true);
        mRefresh.setLoadMoreEnabled(true);
        list = new ArrayList<>();
        mAdapter = new OrderAdapter(getActivity(), list);
        // Wraps the adapter so processNoResult can add and remove the empty-state footer without
        // changing the order rows.
        mHeaderAndFooterWrapper = new HeaderAndFooterWrapper<>(mAdapter);
        mRecyclerView.setAdapter(mHeaderAndFooterWrapper);
        return view;
    }

    public void getData() {

        // Re-entry guard: a refresh or load-more that fires while a request is pending is dropped,
        // and refreshFlag keeps the value of the pending request's trigger. onCompleted and onError
        // clear the flag.
        if (!isRefreshing) {
            isRefreshing = true;
            // Example: the first refresh sets page to 1, and a load-more then asks for page 2; if
            // that request fails, onError puts page back to 1 so the next load-more asks for page
            // 2 again.
            if (refreshFlag == 1) {
                page = 1;
            } else if (refreshFlag == 2) {
                page++;
            }
            // Every value is sent as a string, and RequestUtils.processData turns the map into the
            // single parameter the API call takes.
            Map<String, Object> map = new HashMap<>();
            map.put("page", "" + page);
            map.put("pagesize", "" + pageSize);
            map.put("status", "OK");
            String pa = RequestUtils.processData(map);

            // The subscription field is shared with gotoInfo, which unsubscribes it before reusing
            // it for the detail request.
            subscription = Network.getKeysApi()
                    .findLandlordList(getToken(), pa)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseListTokenObserver<OrderDetailBean>(getActivity()) {
                        @Override
                        public void onCompleted() {
                            isRefreshing = false;
                        }

                        @Override
                        public void onError(Throwable e) {
                            // The indicator that gets closed follows the gesture that started the
                            // request, and both gestures are turned back on so the user can try
                            // again.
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
                                    // Undoes the page++ from getData so the failed page is asked
                                    // for again, as in the example above.
                                    if (refreshFlag == 2) {
                                        page--;
                                    }
                                }
                                // Any exception thrown while updating the views here is caught and
                                // dropped.
                                processNoResult(R.string.no_data_network_error, true);
                            } catch (Exception e1) {
                            }
                        }

                        @Override
                        public void onNext(BaseListResponse<OrderDetailBean> datas) {
                            super.onNext(datas);
                            // Posts the base class's UNLOCK_CLICK message on every reply, whether
                            // or not it succeeded.
                            unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                            // Errcode "01" is the success path; every other code falls through to
                            // the else branch below.
                            if (datas != null && "01".equals(datas.getErrcode())) {
                                if (refreshFlag == 1) {
                                    // A refresh replaces the rows, while a load-more appends to
                                    // them.
                                    list.clear();
                                }
                                if (null != datas.getData() && !datas.getData().isEmpty()) {
                                    list.addAll(datas.getData());
                                }
                                // Example: with pageSize 10, a reply of 7 rows disables load-more,
                                // while a reply of exactly 10 keeps it on, even if the next page
                                // turns out to be empty.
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
                                // Shows the no-data footer if the list is still empty after this
                                // page, or removes the footer otherwise.
                                processNoResult(R.string.no_data, true);
                            } else {
                                mRefresh.refreshComplete();
                                mRefresh.setRefreshEnabled(true);
                                // Load-more stays off after a failed reply until a later
                                // successful reply turns it back on.
                                mRefresh.setLoadMoreEnabled(false);
                                String errorMsg = "";
                                if (refreshFlag == 1) {
                                    mRefresh.refreshComplete();
                                    // Only errcode "04" on a refresh empties the list, and its
                                    // server message then becomes the empty-state text; other
                                    // codes leave the rows and an empty message, which
                                    // processNoResult replaces with the default.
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
     * Shows the empty-state footer only while the list has no rows, and removes it once rows
     * exist.
     */
    private void processNoResult(String errorMsg, boolean canRefresh) {
        if (list != null && !list.isEmpty()) {
            mHeaderAndFooterWrapper.clearFooterView();
        } else {

            // A null or empty message falls back to the generic no-data string.
            if (StringUtils.isNull(errorMsg)) {
                errorMsg = getResources().getString(R.string.no_data);
            }
            // A footer is added only when none exists, so repeated calls never stack footers; an
            // existing footer keeps the text it was first given.
            if (mHeaderAndFooterWrapper.getFootersCount() <= 0) {
                View footer = LayoutInflater.from(getActivity()).inflate(R.layout.layout_no_result, null);
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // The footer is 400dp tall, converted to pixels for this screen so the message
                // fills most of the list area.
                params.height = screenInfo.dip2px(400);
                footer.setLayoutParams(params);
                TextView tvNoResult = (TextView) footer.findViewById(R.id.tv_no_result);
                tvNoResult.setText(errorMsg);
                mHeaderAndFooterWrapper.addFootView(footer);
            }
            mRefresh.setRefreshEnabled(canRefresh);
            mHeaderAndFooterWrapper.notifyDataSetChanged();

        }
        mHeaderAndFooterWrapper.notifyDataSetChanged();
    }

    /**
     * Same as the string overload but takes a string resource id, and 0 falls back to the no-data
     * resource.
     */
    private void processNoResult(int resId, boolean canRefresh) {
        if (list != null && !list.isEmpty()) {
            mHeaderAndFooterWrapper.clearFooterView();
        } else {
            int errorMsg = resId;
            if (errorMsg == 0) {
                errorMsg = R.string.no_data;
            }
            if (mHeaderAndFooterWrapper.getFootersCount() <= 0) {
                View footer = LayoutInflater.from(getActivity()).inflate(R.layout.layout_no_result, null);
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.height = screenInfo.dip2px(400);
                footer.setLayoutParams(params);
                TextView tvNoResult = (TextView) footer.findViewById(R.id.tv_no_result);
                tvNoResult.setText(errorMsg);
                mHeaderAndFooterWrapper.addFootView(footer);
            }
            mRefresh.setRefreshEnabled(canRefresh);

        }
        mHeaderAndFooterWrapper.notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {

    }


    @Override
    public void onLoadMore() {
        // A gesture that arrives while a request is in flight closes its own indicator at once
        // instead of waiting, because getData would drop it anyway.
        if (isRefreshing) {
            mRefresh.loadMoreComplete();
            return;
        }
        // Must be set before getData, which reads it to advance the page and later to choose which
        // indicator to close.
        refreshFlag = 2;
        getData();
    }

    @Override
    public void onRefresh() {
        if (isRefreshing) {
            mRefresh.refreshComplete();
            return;
        }
        // Resets to page 1 in getData and makes the reply replace the list rather than append to
        // it.
        refreshFlag = 1;
        getData();
    }

    /**
     * Binds each order to the item layout: a status label, a payment method, price, dates, room
     * count and a call button.
     */
    private class OrderAdapter extends CommonAdapter<OrderDetailBean> {

        public OrderAdapter(Context context, List<OrderDetailBean> datas) {
            super(context, R.layout.adapter_order_info_item, datas);
        }

        public void addMDatas(List<OrderDetailBean> mDatas) {
            // Appends to the adapter's own data list.
            this.mDatas.addAll(mDatas);
        }

        @Override
        protected void convert(ViewHolder holder, final OrderDetailBean vo, int position) {
            // Views are recycled, so the texts and visibility are reset first, and a row never
            // keeps another order's status or payment label.
            holder.setText(R.id.tv_status, "");
            holder.setText(R.id.tv_order_type, "");
            holder.setText(R.id.tv_edit_flag, "");
            holder.getView(R.id.ll_order_type).setVisibility(View.VISIBLE);
            holder.getView(R.id.ll_yqr).setVisibility(View.VISIBLE);
            holder.getView(R.id.ll_dqr).setVisibility(View.GONE);
            // Only the four codes listed get a status label; any other status leaves the label
            // blank, as reset above.
            switch (vo.getStatus()) {
                case "20":
                    holder.setText(R.id.tv_status, "待评价");
                    break;
                case "21":
                    holder.setText(R.id.tv_status, "已完成");
                    break;
                case "90":
                    holder.setText(R.id.tv_status, "已取消");
                    break;
                case "91":
                    holder.setText(R.id.tv_status, "已拒绝");

                    break;
                default:
                    break;

            }
            // An unknown or empty channel still shows the payment-method prefix, with no method
            // after it.
            if (StringUtils.isNotNull(vo.getChannel())) {
                holder.getView(R.id.ll_order_type).setVisibility(View.VISIBLE);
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
            } else {
                holder.getView(R.id.ll_order_type).setVisibility(View.VISIBLE);
                holder.setText(R.id.tv_order_type, "支付方式：");
            }
            if (StringUtils.isNotNull(vo.getCancel_edit_flag())) {
                switch (vo.getCancel_edit_flag()) {
                    case "10":
                        break;
                    default:
                        break;


                }
            }
            TextView tvTotalPrice = (TextView) holder.getView(R.id.tv_total_price);
            // Shown as a yuan sign followed by the server's price value, with no formatting
            // applied.
            tvTotalPrice.setText("￥" + vo.getTotal_room_price());
            holder.setText(R.id.tv_time, "预订时间" + vo.getOrder_date());
            holder.setText(R.id.tv_hotel_name, vo.getHotelname());
            // Shows the check-in and check-out times joined into one range, and the next line
            // shows the room count and the number of nights.
            holder.setText(R.id.tv_checkin_time, vo.getCheckin_time() + "至" + vo.getCheckout_time());
            holder.setText(R.id.tv_checkin_num, vo.getTotal_room_num() + "间" + vo.getDaynum() + "晚");
            holder.setText(R.id.tv_room_type, vo.getRoom_type());
            holder.setText(R.id.tv_order_id, "订单号:" + vo.getOrderno());

            holder.getView(R.id.tv_yqr_connection).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Passes the guest's phone number with a fixed title to KeysUtil.cellPhone.
                    KeysUtil.cellPhone(getActivity(),"房客电话",vo.getUser_phone());
                }
            });

            // The whole row opens the order detail through gotoInfo.
            holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    gotoInfo(vo);
                }
            });
        }

        public void setMDatas(List<OrderDetailBean> list) {
            // Replaces the adapter's list reference with the one passed in.
            this.mDatas = list;

        }
    }

    @Override
    protected void onReceivedMsg(String message) {
        super.onReceivedMsg(message);
        // Only this one fixed message triggers a reload; the fragment ignores every other
        // broadcast.
        if ("2da5705b".equals(message)) {
            mRefresh.autoRefresh();
        }
    }

    /**
     * Fetches one order's detail by id and, on success, opens OrderInformationActivity with it.
     */
    public void gotoInfo(OrderDetailBean vo) {
        // Once the list request is unsubscribed, its observer gets no more callbacks, so this
        // method clears the busy state and closes the open indicator itself.
        unsubscribe();
        if (isRefreshing) {
            isRefreshing = false;
            if (refreshFlag == 1) {
                mRefresh.refreshComplete();
            } else {
                mRefresh.loadMoreComplete();
                if (refreshFlag == 2) {
                    // Rolls back the page increment of the cancelled load-more, just as onError
                    // would have.
                    page--;
                }
            }
        }
        showProcess("");
        // The order id is placed into a JSON string by hand before it is passed to
        // RequestUtils.processData.
        String pa = RequestUtils.processData("{\"order_id\":\"" + vo.getId() + "\"}");
        subscription = Network.getKeysApi()
                .getHotelGuestOrderDetail(getToken(), pa)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseTokenObserver<HotelGuestOrderDetailVO>(getActivity()) {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();


                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request, or an exception thrown in onNext, ends here: the
                        // progress dialog is closed and a toast shows the exception message.
                        super.onError(e);

                        dismissProcess();
                        showToast("异常" + e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResp<HotelGuestOrderDetailVO> resp) {
                        try {
                            super.onNext(resp);
                            // A non-"01" reply shows the server's message and stays on the list
                            // screen.
                            if (!"01".equals(resp.getErrcode())) {
                                showToast(resp.getErrmsg());
                                dismissProcess();
                            } else {
                                Intent orderIntent = new Intent(OrderInfoInActiveFragment.this.getActivity(), OrderInformationActivity.class);
                                // The detail object goes to the next screen under the key
                                // init_data.
                                orderIntent.putExtra("init_data", resp.getData());
                                orderIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                OrderInfoInActiveFragment.this.startActivity(orderIntent);
                                dismissProcess();
                            }
                        } catch (Exception e) {
                            // Routes any exception thrown while handling the reply to onError, so
                            // the progress dialog is still dismissed.
                            onError(e);
                        }
                    }
                });
    }
}
