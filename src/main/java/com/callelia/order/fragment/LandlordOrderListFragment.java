/*
 * Shows one paged, pull-to-refresh list of a landlord's orders filtered by a status string, and
 * turns row actions into screens, dialogs or encrypted API calls. Paging state (currentPage,
 * isLoading, isLoadingAll) is reset by onRefresh and advanced by successful replies in
 * getLandlordOrderList, while requestSerial makes replies to requests sent before the latest
 * refresh do nothing. Every action that changes an order ends in startRefresh on success, and
 * onResume also calls startRefresh, so the list reloads from page 0 each time the fragment
 * resumes. Each action request sends message 1101 with a progress text first and 1002 on every
 * reply or failure.
 */
package com.callelia.order.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.talnefen.http.request.GetCancelFeeByLandlordRequest;
import com.talnefen.http.request.GetLandlordOrderListRequest;
import com.talnefen.http.request.GetOrderCommentsRequest;
import com.talnefen.http.request.LandlordConfirmCancelAmountRequest;
import com.talnefen.http.request.LandlordConfirmOrderRequest;
import com.talnefen.http.response.BaseResponse;
import com.talnefen.model.BaseOrder;
import com.talnefen.model.Comment;
import com.talnefen.one.android.R;
import com.talnefen.utils.KeysApplication;
import com.talnefen.utils.OrderUtils;
import com.talnefen.utils.Utils;
import com.talnefen.view.dialog.CommentDetailDialog;
import com.talnefen.view.dialog.EditDialog;
import com.talnefen.view.dialog.ModifyPriceDialog;
import com.callelia.order.activity.LandlordOrderDetailActivity;
import com.callelia.order.activity.RejectOrderActivity;
import com.callelia.order.adapter.LandlordOrderListAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LandlordOrderListFragment extends LazyLoadFragment implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.order_recycler_view)
    RecyclerView orderRecyclerView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    private LandlordOrderListAdapter landlordOrderListAdapter;

    /**
     * The same list object is handed to the adapter; the code changes it and then calls
     * notifyDataSetChanged.
     */
    private List<BaseOrder> orders = new ArrayList<>();
    /**
     * Pages loaded since the last refresh, which is also the zero-based index of the next page to
     * request; 0 means nothing has loaded yet.
     */
    private int currentPage = 0;
    /**
     * Set once the last page has arrived, and it stops the scroll listener from asking for more.
     */
    private boolean isLoadingAll = false;
    /**
     * Keeps the scroll listener from sending a second page request while one is pending.
     */
    private boolean isLoading = false;
    /**
     * Incremented by each refresh so that replies captured with an older value are dropped.
     */
    private int requestSerial = 0;
    private String orderStatus;

    public LandlordOrderListFragment() {
    }

    /**
     * The status goes into the arguments as well as the field, so onCreate can read it back
     * whichever constructor was used.
     */
    public LandlordOrderListFragment(String orderStatus) {
        this.orderStatus = orderStatus;
        Bundle args = new Bundle();
        args.putString("orderStatus", orderStatus);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment the system recreates comes back through the no-arg constructor.
        orderStatus = getArguments().getString("orderStatus");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_landlord_order_list, container, false);
        ButterKnife.bind(this, rootView);
        context = getActivity();
        initEmptyView("您还没有相关订单！", R.drawable.icon_no_order);
        orderRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        landlordOrderListAdapter = new LandlordOrderListAdapter(context, orders, R.layout.item_landlord_order_list, 0);
        orderRecyclerView.setAdapter(landlordOrderListAdapter);
        View footerView = LayoutInflater.from(getActivity()).inflate(R.layout.view_footer, null);
        // The footer follows the orders, so its adapter position equals orders.size(), which the
        // scroll listener relies on.
        landlordOrderListAdapter.addFooterView(footerView);
        landlordOrderListAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListenter() {
            @Override
            public void OnItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                // is_bnb is true only when the house type equals the literal string exactly.
                bundle.putBoolean("is_bnb", "民宿".equals(orders.get(position).getHouse_type()));
                bundle.putString("order_id", orders.get(position).getOrder_id());
                startActivity(bundle, LandlordOrderDetailActivity.class);
            }
        });
        landlordOrderListAdapter.setOnActionClickListener(new LandlordOrderListAdapter.OnActionClickListener() {
            @Override
            public void onActionClick(OrderUtils.LandlordOrderType orderType, final int position) {
                final Bundle bundle = new Bundle();
                switch (orderType) {
                    case REJECT:
                        bundle.putString("order_id", orders.get(position).getOrder_id());
                        bundle.putString("row_version", orders.get(position).getRow_version());
                        startActivity(bundle, RejectOrderActivity.class);
                        break;
                    case CONFIRM_ORDER:
                        final ModifyPriceDialog editOrderAmountDialog = new ModifyPriceDialog(context, R.style.Customdialog);
                        editOrderAmountDialog.setOnConfirmListener(new EditDialog.OnConfirmListener() {
                            @Override
                            public void onConfirm(String message) {
                                // An empty price shows a toast and leaves the dialog open.
                                if (Utils.isNull(message)) {
                                    showToast("请填写订单价格");
                                } else {
                                    landlordConfirmOrder(orders.get(position).getOrder_id(), message, orders.get(position).getRow_version());
                                    editOrderAmountDialog.dismiss();
                                }
                            }
                        });
                        editOrderAmountDialog.show();
                        editOrderAmountDialog.setTitle("请确认订单价格");
                        editOrderAmountDialog.setEditTextHint("请填写您的订单价格");
                        editOrderAmountDialog.setMaxWidth(10);
                        editOrderAmountDialog.setEditText(orders.get(position).getOrder_amount());
                        break;
                    case MODIFY_ORDER_AMOUNT:
                        final ModifyPriceDialog modifyOrderAmountDialog = new ModifyPriceDialog(context, R.style.Customdialog);
                        modifyOrderAmountDialog.setOnConfirmListener(new EditDialog.OnConfirmListener() {
                            @Override
                            public void onConfirm(String message) {
                                // Unlike the confirm branch, this listener sends whatever text was
                                // entered, with no empty check.
                                landlordConfirmOrder(orders.get(position).getOrder_id(), message, orders.get(position).getRow_version());
                                modifyOrderAmountDialog.dismiss();
                            }
                        });
                        modifyOrderAmountDialog.show();
                        modifyOrderAmountDialog.setTitle("修改订单价格");
                        modifyOrderAmountDialog.setEditTextHint("请填写您的订单价格");
                        modifyOrderAmountDialog.setMaxWidth(10);
                        modifyOrderAmountDialog.setEditText(orders.get(position).getOrder_amount());
                        break;
                    case CONTACT_GUEST:
                        ((BaseActivity)getActivity()).callTelephone(orders.get(position).getContact_number());
                        break;
                    case CONFIRM_REFUND_AMOUNT:
                    case MODIFY_REFUND_AMOUNT:
                        // Both refund actions share one flow: fetch the fee mapping first, then
                        // open the amount dialog from the reply.
                        getCancelFeeByLandlord(orders.get(position).getOrder_id(), orders.get(position).getRow_version());
                        break;
                    case VIEW_COMMENT:
                        getOrderComments(orders.get(position).getOrder_id());
                        break;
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
                // Load the next page once the footer (placed after the last order) becomes visible
                if (!isLoading && !isLoadingAll && orders.size() == linearLayoutManager.findLastVisibleItemPosition() && currentPage != 0) {
                    isLoading = true;
                    landlordOrderListAdapter.setFooterViewHide(false);
                    if (KeysApplication.getUser_2() != null)
                        getLandlordOrderList(currentPage + "", KeysApplication.getUser_2().getId(), orderStatus);
                }
            }
        });


        swipeRefreshLayout.setOnRefreshListener(this);

        return rootView;

    }

    @Override
    public void requestData() {

    }

    public void getLandlordOrderList(String page_index, String user_id, String status) {
        String enRequest = encryptObject(new GetLandlordOrderListRequest(page_index, user_id, status));
        // The serial is captured when the request is sent, so a later refresh marks this reply as
        // stale.
        final int serial = requestSerial;

        ((BaseActivity) context).addSubscription(API.getLandlordOrderList(enRequest, new HttpSubscriber<BaseResponse<List<BaseOrder>>>() {

            @Override
            public void onSuccessed(BaseResponse<List<BaseOrder>> response) {
                // A reply to a request made before the latest refresh is ignored.
                if (serial != requestSerial) {
                    return;
                }
                // Only a current reply clears isLoading; a stale one leaves the flag as the newer
                // request set it.
                isLoading = false;
                if ("0000".equals(response.getReturn_code())) {
                    // The spinner is showing only for a refresh, so a refresh reply replaces the
                    // old list while a load-more reply appends to it.
                    if (swipeRefreshLayout.isRefreshing()) {
                        swipeRefreshLayout.setRefreshing(false);
                        orders.clear();
                    }
                    landlordOrderListAdapter.setFooterViewHide(true);
                    orders.addAll(response.getData());
                    landlordOrderListAdapter.notifyDataSetChanged();
                    // The code treats the return message as a page count: after page index 2 loads
                    // (currentPage 2), a message of "3" gives 2 + 1 = 3 and ends paging, and an
                    // empty page ends it too; a message that is not a number makes parseInt throw
                    // NumberFormatException.
                    if (Integer.parseInt(response.getReturn_message()) == currentPage + 1 || response.getData().size() == 0)
                        isLoadingAll = true;

                    if (orders.isEmpty())
                        emptyView.setVisibility(View.VISIBLE);
                    else
                        emptyView.setVisibility(View.GONE);

                    // The increment comes after the check above, so the comparison uses the index
                    // of the page just loaded.
                    currentPage++;
                } else {
                    // A reply whose code is not "0000" only stops the spinner; the list, the
                    // footer and currentPage stay as they were.
                    swipeRefreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onFailed(Throwable e) {
                if (serial != requestSerial) {
                    return;
                }
                isLoading = false;
                swipeRefreshLayout.setRefreshing(false);
            }
        }));
    }


    /**
     * Sends the landlord's price along with the order's row version; on "0000" the list reloads
     * from page 0.
     */
    public void landlordConfirmOrder(String order_id, String confirm_amount, String row_version) {
        sendMessage(1101, "确认中...");
        String enRequest = encryptObject(new LandlordConfirmOrderRequest(order_id, confirm_amount, row_version));

        ((BaseActivity) context).addSubscription(API.landlordConfirmOrder(new BaseRequest(enRequest), new HttpSubscriber<BaseResponse>() {
            @Override
            public void onSuccessed(BaseResponse response) {
                sendEmptyMessage(1002);
                if ("0000".equals(response.getReturn_code())) {
                    sendMessage(2101, "确认成功");
                    startRefresh();
                } else {
                    sendMessage(3101, "确认失败");
                }
            }

            @Override
            public void onFailed(Throwable e) {
                sendEmptyMessage(1002);
            }
        }));
    }

    /**
     * Sends the refund amount chosen in the refund dialog, with the row version fetched before it,
     * and reloads the list on success.
     */
    public void landlordConfirmCancelAmount(String order_id, String row_version, String refund_amount) {
        sendMessage(1101, "确认中...");
        String enRequest = encryptObject(new LandlordConfirmCancelAmountRequest(order_id, row_version, refund_amount));

        ((BaseActivity) context).addSubscription(API.landlordConfirmCancelAmount(new BaseRequest(enRequest), new HttpSubscriber<BaseResponse>() {

            @Override
            public void onSuccessed(BaseResponse response) {
                sendEmptyMessage(1002);
                if ("0000".equals(response.getReturn_code())) {
                    sendMessage(2101, "确认成功");
                    startRefresh();
                } else {
                    sendMessage(3101, "确认失败");
                }
            }

            @Override
            public void onFailed(Throwable e) {
                sendEmptyMessage(1002);
            }
        }));
    }


    /**
     * Fetches the order's amount mapping; row_verison is not sent here but is held for the later
     * landlordConfirmCancelAmount call.
     */
    public void getCancelFeeByLandlord(final String order_id, final String row_verison) {
        sendMessage(1101, "加载中...");
        String enRequest = encryptObject(new GetCancelFeeByLandlordRequest(order_id));

        ((BaseActivity) context).addSubscription(API.getCancelFeeByLandlord(enRequest, new HttpSubscriber<BaseResponse<Map<String, String>>>() {

            @Override
            public void onSuccessed(BaseResponse<Map<String, String>> response) {
                sendEmptyMessage(1002);
                if ("0000".equals(response.getReturn_code())) {
                    final Map<String, String> partialAmountMapping = response.getData();
                    final ModifyPriceDialog confirmRefundAmountDialog = new ModifyPriceDialog(context, R.style.Customdialog);
                    confirmRefundAmountDialog.setOnConfirmListener(new EditDialog.OnConfirmListener() {
                        @Override
                        public void onConfirm(String message) {
                            if (Utils.isNull(message)) {
                                showToast("请填写订单实退金额");
                            } else if (!Utils.isInteger(message) && !Utils.isDouble(message) || Utils.isNull(OrderUtils.getPartialAmountValue(partialAmountMapping, OrderUtils.PartialAmountKey.ORDER_AMOUNT))) {
                                showToast("请填写正确的订单实退金额");
                            } else if (Double.parseDouble(message) > Double.parseDouble(OrderUtils.getPartialAmountValue(partialAmountMapping, OrderUtils.PartialAmountKey.ORDER_AMOUNT))) {
                                showToast("实退金额不应大于最多可退金额");
                            } else {
                                landlordConfirmCancelAmount(order_id, row_verison, message);
                                confirmRefundAmountDialog.dismiss();
                            }
                        }
                    });
                    confirmRefundAmountDialog.show();
                    confirmRefundAmountDialog.setTitle("实退金额");
                    confirmRefundAmountDialog.setEditTextHint("请填写订单实退金额");
                    confirmRefundAmountDialog.setMaxWidth(10);
                    // The field starts with the refund amount from the mapping, and the order
                    // amount is shown as the maximum that can be refunded.
                    confirmRefundAmountDialog.setEditText(OrderUtils.getPartialAmountValue(partialAmountMapping, OrderUtils.PartialAmountKey.REFUND_AMOUNT));
                    confirmRefundAmountDialog.setMaxRefundAmountText("" + OrderUtils.getPartialAmountValue(partialAmountMapping, OrderUtils.PartialAmountKey.ORDER_AMOUNT));
                } else {
                    // On failure the server's return message is shown as it stands.
                    showToast(response.getReturn_message());
                }
            }

            @Override
            public void onFailed(Throwable e) {
                sendEmptyMessage(1002);
            }
        }));
    }

    /**
     * Fetches the comment for one order and shows it in a detail dialog on "0000"; otherwise
     * message 3101 is sent.
     */
    public void getOrderComments(String order_id) {
        sendMessage(1101, "获取中...");
        String enRequest = encryptObject(new GetOrderCommentsRequest(order_id));

        ((BaseActivity) context).addSubscription(API.getOrderComments(enRequest, new HttpSubscriber<BaseResponse<Comment>>() {

            @Override
            public void onSuccessed(BaseResponse<Comment> response) {
                sendEmptyMessage(1002);
                if ("0000".equals(response.getReturn_code())) {
                    CommentDetailDialog commentDetailDialog = new CommentDetailDialog(context, R.style.AlertDialogStyle);
                    commentDetailDialog.show();
                    commentDetailDialog.setCommentData(response.getData());
                } else {
                    sendMessage(3101, "获取失败");
                }
            }

            @Override
            public void onFailed(Throwable e) {
                sendEmptyMessage(1002);
            }
        }));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads each time the fragment resumes, so changes made on other screens, such as
        // rejecting an order, appear when the user returns.
        startRefresh();
    }

    /**
     * The spinner is turned on before onRefresh so that the page-0 reply sees isRefreshing and
     * clears the old list instead of appending to it.
     */
    public void startRefresh() {
        swipeRefreshLayout.setRefreshing(true);
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Resets paging, and the requestSerial increment makes replies still in flight from before
        // this refresh do nothing; a swipe gesture reaches here directly with the spinner already
        // on.
        currentPage = 0;
        isLoadingAll = false;
        isLoading = false;
        requestSerial++;
        landlordOrderListAdapter.setFooterViewHide(true);
        if (KeysApplication.getUser_2() != null)
            getLandlordOrderList(currentPage + "", KeysApplication.getUser_2().getId(),orderStatus);
    }
}
