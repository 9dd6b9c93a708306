/*
 * Shows a guest's orders for one order status and house type as a paged list, with pull-to-refresh
 * and load-more on scroll. Each refresh resets paging and bumps a serial number so that replies to
 * older requests are dropped; each reply then appends its page to the list shared with the
 * adapter. Taps on a row or an action button open other screens, except contact and refund
 * confirmation. Refund confirmation first fetches a breakdown of the amounts, shows it in a
 * dialog, and on confirm sends the confirmation, then reloads the list.
 */
package com.obnevel.order.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talnefen.base.activity.BaseActivity;
import com.talnefen.base.adapter.BaseRecyclerViewAdapter;
import com.talnefen.base.fragment.LazyLoadFragment;
import com.talnefen.http.bussiness.API;
import com.talnefen.http.helper.HttpSubscriber;
import com.talnefen.http.request.BaseRequest;
import com.talnefen.http.request.GetCancelFeeByGuestRequest;
import com.talnefen.http.request.GetGuestOrderListRequest;
import com.talnefen.http.request.GuestConfirmCancelAmountRequest;
import com.talnefen.http.response.BaseResponse;
import com.talnefen.model.BaseOrder;
import com.talnefen.one.android.R;
import com.talnefen.utils.KeysApplication;
import com.talnefen.utils.OrderUtils;
import com.talnefen.view.dialog.PromptDialog;
import com.obnevel.home.activity.BnbDetailActivity;
import com.obnevel.home.activity.HotelDetailActivity;
import com.obnevel.order.activity.CancelOrderAfterPayActivity;
import com.obnevel.order.activity.CancelOrderBeforePayActivity;
import com.obnevel.order.activity.CommentOrderActivity;
import com.obnevel.order.activity.GuestOrderDetailActivity;
import com.obnevel.order.activity.ModifyBnbOrderActivity;
import com.obnevel.order.activity.ModifyHotelOrderActivity;
import com.obnevel.order.activity.PayOrderActivity;
import com.obnevel.order.adapter.GuestOrderListAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The order status and house type filters are passed through this constructor, which also keeps
 * them in the fragment arguments for the no-arg constructor that the system recreates it with.
 * Lint's ValidFragment check, which flags the constructor with arguments, is suppressed.
 */
@SuppressLint("ValidFragment")
public class GuestOrderListFragment extends LazyLoadFragment implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.order_recycler_view)
    RecyclerView orderRecyclerView;
    /**
     * Owned by this fragment and handed to the adapter as the same instance, so changing it and
     * then calling notifyDataSetChanged is how rows update; adapter positions below orders.size()
     * index into it.
     */
    private List<BaseOrder> orders = new ArrayList<>();
    private GuestOrderListAdapter guestOrderListAdapter;
    /**
     * Number of pages loaded since the last refresh, which is also the page index sent with the
     * next load-more request; it stays 0 until the first page arrives.
     */
    private int currentPage = 0;
    /**
     * Set once the server says the last page has been reached; blocks further load-more until a
     * refresh clears it.
     */
    private boolean isLoadingAll = false;
    /**
     * Guards against starting a second load-more while one is in flight; cleared when a current
     * reply or failure arrives, or on refresh.
     */
    private boolean isLoading = false;
    /**
     * Incremented on every refresh; each request captures it so a reply can tell whether a newer
     * refresh has started since it was sent.
     */
    private int requestSerial = 0;
    private String orderStatus;
    private String houseType;

    public GuestOrderListFragment() {
    }

    public GuestOrderListFragment(String orderStatus,String houseType){
        this.orderStatus = orderStatus;
        this.houseType = houseType;
        Bundle args = new Bundle();
        args.putString("orderStatus", orderStatus);
        args.putString("houseType", houseType);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment the system recreates comes back through the no-arg constructor.
        orderStatus = getArguments().getString("orderStatus");
        houseType = getArguments().getString("houseType");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_guest_order_list, container, false);
        ButterKnife.bind(this, rootView);
        context = getActivity();
        initEmptyView("您还没有相关订单!", R.drawable.icon_no_order);
        orderRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter receives the fragment's own list, not a copy, so all later changes go
        // through orders.
        guestOrderListAdapter = new GuestOrderListAdapter(context, orders, R.layout.item_guest_order_list, 0);
        orderRecyclerView.setAdapter(guestOrderListAdapter);
        // The footer sits after the last order at position orders.size(), which the scroll
        // listener below relies on to detect reaching the end.
        View footerView = LayoutInflater.from(getActivity()).inflate(R.layout.view_footer, null);
        guestOrderListAdapter.addFooterView(footerView);
        guestOrderListAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListenter() {

            @Override
            public void OnItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("order_id", orders.get(position).getOrder_id());
                startActivity(bundle, GuestOrderDetailActivity.class);
            }
        });
        guestOrderListAdapter.setOnActionClickListener(new GuestOrderListAdapter.OnActionClickListener() {

            @Override
            public void onActionClick(boolean isBnb, OrderUtils.GuestOrderType orderType, int position) {
                Bundle bundle = new Bundle();
                switch (orderType) {
                    case CANCEL_BEFORE_PAYMENT:
                        bundle.putString("order_id", orders.get(position).getOrder_id());
                        bundle.putString("row_version", orders.get(position).getRow_version());
                        startActivity(bundle, CancelOrderBeforePayActivity.class);
                        break;
                    case CANCEL_AFTER_PAYMENT:
                        bundle.putString("order_id", orders.get(position).getOrder_id());
                        bundle.putString("row_version", orders.get(position).getRow_version());
                        startActivity(bundle, CancelOrderAfterPayActivity.class);
                        break;
                    case MODIFY:
                        bundle.putString("order_id", orders.get(position).getOrder_id());
                        if (isBnb) {
                            startActivity(bundle, ModifyBnbOrderActivity.class);
                        } else {
                            startActivity(bundle, ModifyHotelOrderActivity.class);
                        }
                        break;
                    case PAYMENT:
                        bundle.putString("order_id", orders.get(position).getOrder_id());
                        bundle.putString("row_version", orders.get(position).getRow_version());
                        bundle.putString("house_id", orders.get(position).getHouse_id());
                        startActivity(bundle, PayOrderActivity.class);
                        break;
                    case CONTACT_LANDLORD:
                        ((BaseActivity) getActivity()).callTelephone(orders.get(position).getContact_number());
                        break;
                    case CONFIRM_REFUND_AMOUNT:
                        // No screen is opened here; the refund breakdown is fetched first and the
                        // confirmation only follows from the dialog.
                        getCancelFeeByGuest(orders.get(position).getOrder_id(), orders.get(position).getRow_version());
                        break;
                    case COMMENT:
                        bundle.putString("order_id", orders.get(position).getOrder_id());
                        bundle.putBoolean("is_bnb", isBnb);
                        startActivity(bundle, CommentOrderActivity.class);
                        break;
                    // Besides opening the house detail screen, this also closes the current screen
                    // via finish(0).
                    case BOOKNG_AGAIN:
                        bundle.putString("house_id", orders.get(position).getHouse_id());
                        if (isBnb) {
                            startActivity(bundle, BnbDetailActivity.class);
                            finish(0);
                        } else {
                            startActivity(bundle, HotelDetailActivity.class);
                            finish(0);
                        }
                    default:
                        break;

                }
            }
        });

        orderRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // Loads the next page when the footer, at index orders.size(), is the last visible
                // item, no load is running, more pages remain and the first page has already
                // arrived; currentPage != 0 keeps this from racing the initial refresh.
                if (!isLoading && !isLoadingAll && orders.size() == linearLayoutManager.findLastVisibleItemPosition() && currentPage != 0) {
                    isLoading = true;
                    guestOrderListAdapter.setFooterViewHide(false);
                    // currentPage doubles as the next page index: after pages 0 and 1 have loaded
                    // it is 2, so page "2" is requested.
                    getGuestOrderList(currentPage + "",
                            KeysApplication.getUser_2().getId(),
                            orderStatus,
                            houseType, "");

                }
            }
        });
        swipeRefreshLayout.setOnRefreshListener(this);
        return rootView;
    }

    public void getCancelFeeByGuest(String order_id, String row_version) {
        // Shown before the request, with sendEmptyMessage(1002) sent on both success and failure
        // so the two always pair up.
        sendMessage(1101, "加载中...");
        // The request body is encrypted before being passed to the API call.
        String data = encryptObject(new GetCancelFeeByGuestRequest(order_id));
        ((BaseActivity) context).addSubscription(API.getCancelFeeByGuest(data, new HttpSubscriber<BaseResponse<Map<String, String>>>() {
            @Override
            public void onSuccessed(BaseResponse<Map<String, String>> response) {
                sendEmptyMessage(1002);
                // "0000" is the return code every call in this fragment treats as success; any
                // other code shows the server's message as a toast.
                if ("0000".equals(response.getReturn_code())) {
                    Map<String, String> partialAmountMapping = response.getData();
                    PromptDialog modifyOrderAmountDialog = new PromptDialog(context, R.style.Customdialog);
                    // The confirm listener holds the order id and row version captured from the
                    // tapped order, so confirming sends exactly the values the breakdown was
                    // fetched for.
                    modifyOrderAmountDialog.setOnConfirmListener(new PromptDialog.OnConfirmListener() {

                        @Override
                        public void onConfirm() {
                            guestConfirmCancelAmount(order_id, row_version);
                            modifyOrderAmountDialog.dismiss();
                        }
                    });
                    modifyOrderAmountDialog.show();
                    modifyOrderAmountDialog.setTitle("退款明细");
                    // The content lists the order total, the refund amount and the cancellation
                    // fee, each looked up in the returned map by its key.
                    modifyOrderAmountDialog.setContent("订单总额："+"¥"+OrderUtils.getPartialAmountValue(partialAmountMapping, OrderUtils.PartialAmountKey.ORDER_PAYMENT_AMOUNT) +"\n"+
                            "退款金额："+"¥"+OrderUtils.getPartialAmountValue(partialAmountMapping, OrderUtils.PartialAmountKey.REFUND_AMOUNT) +"\n"+
                            "退订费用：-"+"¥"+OrderUtils.getPartialAmountValue(partialAmountMapping, OrderUtils.PartialAmountKey.CANCEL_AMOUNT),  Gravity.CENTER);
                    modifyOrderAmountDialog.setConfirmButtonText("确认退款金额");
                }else{
                    showToast(response.getReturn_message());
                }
            }

            @Override
            public void onFailed(Throwable e) {
                sendEmptyMessage(1002);
            }
        }));

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void requestData() {

    }

    /**
     * Sent only from the refund dialog's confirm button; on success the list is reloaded so the
     * order's new state appears.
     */
    public void guestConfirmCancelAmount(String order_id, String row_version) {
        sendMessage(1101, "确认中...");
        String data = encryptObject(new GuestConfirmCancelAmountRequest(order_id, row_version));
        ((BaseActivity) context).addSubscription(API.guestConfirmCancelAmount(new BaseRequest(data), new HttpSubscriber<BaseResponse>() {
            @Override
            public void onSuccessed(BaseResponse response) {
                sendEmptyMessage(1002);
                if ("0000".equals(response.getReturn_code())) {
                    sendMessage(2101, "确认成功");
                    // Reloading starts a new refresh, which bumps the serial and replaces the list
                    // from page 0.
                    startRefresh();
                } else {
                    showToast(response.getReturn_message());
                }
            }

            @Override
            public void onFailed(Throwable e) {
                sendEmptyMessage(1002);
            }
        }));
    }

    public void getGuestOrderList(String page_index, String user_id, String status, String house_type, String search) {
        String data = encryptObject(new GetGuestOrderListRequest(page_index, user_id, status, house_type, search));
        // Captured at send time; the callbacks compare it with the field's value then so that a
        // refresh made meanwhile discards this reply.
        final int serial = requestSerial;
        ((BaseActivity) context).addSubscription(API.getGuestOrderList(data, new HttpSubscriber<BaseResponse<List<BaseOrder>>>() {
            @Override
            public void onSuccessed(BaseResponse<List<BaseOrder>> response) {
                // A reply to a request made before the latest refresh is ignored.
                if (serial != requestSerial) {
                    return;
                }
                // Cleared only for a current reply; for a stale one the refresh that made it stale
                // has already reset the flag.
                isLoading = false;
                if ("0000".equals(response.getReturn_code())) {
                    // Only a refresh shows the spinner, so only a refresh replaces the list; a
                    // load-more reply appends to the existing orders.
                    if (swipeRefreshLayout.isRefreshing()) {
                        orders.clear();
                        swipeRefreshLayout.setRefreshing(false);
                    }
                    guestOrderListAdapter.setFooterViewHide(true);
                    orders.addAll(response.getData());
                    guestOrderListAdapter.notifyDataSetChanged();
                    // return_message is parsed as a number and compared with the pages loaded
                    // including this one; for example with currentPage 2 and return_message "3",
                    // this was the last page. An empty page also ends paging.
                    if (Integer.parseInt(response.getReturn_message()) == currentPage + 1 || response.getData().size() == 0) {
                        isLoadingAll = true;
                    }
                    // The empty view is chosen from the whole list, not just this page, so an
                    // empty later page leaves earlier rows and hides the empty view.
                    if (orders.isEmpty()) {
                        emptyView.setVisibility(View.VISIBLE);
                    } else {
                        emptyView.setVisibility(View.GONE);
                    }
                    // Incremented after the checks above, so the comparison uses the index of the
                    // page just received.
                    currentPage++;

                } else {
                    // On an error code nothing is added and currentPage is not advanced, so the
                    // same page is requested again next time.
                    swipeRefreshLayout.setRefreshing(false);
                    showToast(response.getReturn_message());
                }

            }

            @Override
            public void onFailed(Throwable e) {
                // A failure for a request older than the latest refresh leaves the spinner and
                // flags to the newer request.
                if (serial != requestSerial) {
                    return;
                }
                isLoading = false;
                swipeRefreshLayout.setRefreshing(false);
            }
        }));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from page 0 every time the fragment resumes, which also brings in changes made
        // on the screens opened from the list.
        startRefresh();
    }

    /**
     * 下拉刷新
     */
    public void startRefresh() {
        // Showing the spinner first is required: the reply clears the old list only while the
        // layout is refreshing.
        swipeRefreshLayout.setRefreshing(true);
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Resets paging so the request below asks for page "0" and load-more is possible again.
        currentPage = 0;
        isLoadingAll = false;
        isLoading = false;
        // Incrementing here makes any reply still pending from before this refresh, including a
        // load-more, be ignored.
        requestSerial++;
        guestOrderListAdapter.setFooterViewHide(true);
        getGuestOrderList(currentPage + "",
                KeysApplication.getUser_2().getId(),
                orderStatus,
                houseType, "");
    }
}
