/*
 * Shows one status's cleaning service orders in a paged list with pull-to-refresh, and starts the
 * order actions: details, cancellation, photos and payment. Each resume or refresh resets the
 * paging state and fetches page 0; scrolling to the footer fetches the next page into the same
 * `data` list the adapter displays. `currentPage`, `isLoading` and `isLoadingAll` are shared
 * between the scroll listener, the response callbacks and `onRefresh`. Payment first asks the
 * server whether payment is needed, then shows `PayDialog`, requests a charge and hands it to
 * Pingpp.
 */
package com.callelia.personal.clean.fragment;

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
import com.talnefen.http.request.CheckCleaningServiceOrderNeedPaymentRequest;
import com.talnefen.http.request.GetServiceOrderListRequest;
import com.talnefen.http.request.PayCleaningServiceOrderRequest;
import com.talnefen.http.response.BaseResponse;
import com.talnefen.model.Charge;
import com.talnefen.model.CleaningServiceOrder;
import com.talnefen.one.android.R;
import com.talnefen.utils.CleanServiceOrderUtils;
import com.talnefen.utils.KeysApplication;
import com.talnefen.view.dialog.PayDialog;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.callelia.personal.clean.activity.CleanOrderDetailActivity;
import com.callelia.personal.clean.activity.CleanPhotosActivity;
import com.callelia.personal.clean.activity.SelectCancelCleanReasonActivity;
import com.callelia.personal.clean.adapter.CleaningServiceOrderListAdapter;
import com.pingplusplus.android.Pingpp;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;

public class CleanServiceOrderListFragment extends LazyLoadFragment implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Built over the `data` list itself, so changing `data` and calling `notifyDataSetChanged` is
     * what updates the screen.
     */
    private CleaningServiceOrderListAdapter cleaningServiceOrderListAdapter;
    private String status;
    /**
     * Holds the latest list request so a newer request can unsubscribe it first; only the most
     * recent response is then applied.
     */
    private Subscription subscription;
    /**
     * Counts pages loaded since the last refresh and doubles as the next page index sent to the
     * server, so page indices start at 0.
     */
    private int currentPage = 0;
    /**
     * Set once the server reports no further pages, which stops the scroll listener from
     * requesting more until the next refresh.
     */
    private boolean isLoadingAll = false;
    /**
     * Guards against firing duplicate next-page requests while one is in flight.
     */
    private boolean isLoading = false;
    private List<CleaningServiceOrder> data = new ArrayList<>();
    /**
     * Static, so the last charge received is shared by every instance of this fragment.
     */
    public static Charge payCharge;

    /**
     * Puts the status in the fragment arguments, which the framework keeps across recreation;
     * `onCreate` reads it back.
     */
    public static CleanServiceOrderListFragment getInstance(String status) {
        CleanServiceOrderListFragment fragment = new CleanServiceOrderListFragment();
        Bundle args = new Bundle();
        args.putString("status", status);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            status = getArguments().getString("status");
        }

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_clean_service_order_list, container, false);
        ButterKnife.bind(this, rootView);
        this.context = getActivity();

        // The empty view starts in the shared state; only a refresh response changes its
        // visibility.
        initEmptyView("您还没有相关订单！", R.drawable.icon_no_order);
        swipeRefreshLayout.setOnRefreshListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        cleaningServiceOrderListAdapter = new CleaningServiceOrderListAdapter(getActivity(), data, R.layout.item_cleaning_service_order, 0);
        View footerView = LayoutInflater.from(getActivity()).inflate(R.layout.view_footer, null);
        cleaningServiceOrderListAdapter.addFooterView(footerView);
        recyclerView.setAdapter(cleaningServiceOrderListAdapter);
        // The position from the adapter indexes `data` directly, so the adapter must list orders
        // in the same order as `data`.
        cleaningServiceOrderListAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListenter() {
            @Override
            public void OnItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("order_no", data.get(position).getOrder_no());
                startActivity(bundle, CleanOrderDetailActivity.class);
            }
        });

        cleaningServiceOrderListAdapter.setOnActionClickListener(new CleaningServiceOrderListAdapter.OnActionClickListenter() {
            @Override
            public void OnActionClick(View view, int position, CleanServiceOrderUtils.CleanOrderAction action) {
                Bundle bundle = new Bundle();
                CleaningServiceOrder order = data.get(position);
                switch (action) {

                    // Payment is only attempted with a logged-in user; otherwise the click does
                    // nothing.
                    case 支付订单:
                        if (KeysApplication.getUser_2() != null) {
                            checkCleaningServiceOrderNeedPayment(KeysApplication.getUser_2().getMobile(),order.getOrder_no(),order.getOrder_amount());
                        }
                        break;
                    case 取消订单:
                        bundle.putSerializable("order", order);
                        startActivity(bundle, SelectCancelCleanReasonActivity.class);
                        break;
                    // The three photo actions open the same activity and differ only in the
                    // `IMAGE_TYPE` value passed.
                    case 查看照片:
                        bundle.putSerializable("order_id", order.getOrder_id());
                        bundle.putSerializable("IMAGE_TYPE", 1000);
                        startActivity(bundle, CleanPhotosActivity.class);
                        break;
                    case 验收:
                        bundle.putSerializable("order_id", order.getOrder_id());
                        bundle.putSerializable("IMAGE_TYPE", 2000);
                        startActivity(bundle, CleanPhotosActivity.class);
                        break;
                    case 二次验收:
                        bundle.putSerializable("order_id", order.getOrder_id());
                        bundle.putSerializable("IMAGE_TYPE", 3000);
                        startActivity(bundle, CleanPhotosActivity.class);
                        break;

                }
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // 滑到底部的 footer 时加载下一页
                if (!isLoading && !isLoadingAll && data.size() == linearLayoutManager.findLastVisibleItemPosition()) {
                    // `currentPage` is 0 until the first page succeeds, so this keeps scrolling
                    // from loading before the initial refresh has finished.
                    if (currentPage != 0) {
                        if (KeysApplication.getUser_2() == null) {
                            showToast("请先登录");
                        } else {
                            isLoading = true;
                            // Shows the footer as a loading indicator; both response callbacks
                            // hide it again.
                            cleaningServiceOrderListAdapter.setFooterViewHide(false);
                            getServiceOrderList(KeysApplication.getUser_2().getMobile(), status, currentPage + "");
                        }
                    }
                }


            }
        });


        return rootView;
    }

    @Override
    public void requestData() {

    }


    /**
     * Fetches one page for the given status and page index. A refresh replaces the list, and any
     * other successful response appends to it.
     */
    public void getServiceOrderList(String mobile, String status, String page_index) {
        // Dropping the previous request means a refresh issued mid-page-load cancels that page
        // load, so its results cannot be appended after the cleared list.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        String enRequest = encryptObject(new GetServiceOrderListRequest(mobile, status, page_index));
        subscription = API.getServiceOrderList(enRequest, new HttpSubscriber<BaseResponse<List<CleaningServiceOrder>>>() {
            @Override
            public void onSuccessed(BaseResponse<List<CleaningServiceOrder>> response) {
                isLoading = false;
                if ("0000".equals(response.getReturn_code())) {
                    // A refreshing spinner marks this as a page-0 reload, so old rows are cleared
                    // and the empty view reflects whether anything came back; plain page loads
                    // skip this and append.
                    if (swipeRefreshLayout.isRefreshing()) {
                        swipeRefreshLayout.setRefreshing(false);
                        data.clear();
                        if (response.getData().size() > 0) {
                            emptyView.setVisibility(View.INVISIBLE);
                        } else {
                            emptyView.setVisibility(View.VISIBLE);
                        }
                    }
                    cleaningServiceOrderListAdapter.setFooterViewHide(true);
                    data.addAll(response.getData());
                    cleaningServiceOrderListAdapter.notifyDataSetChanged();
                    // return_message 为总页数
                    if (Integer.parseInt(response.getReturn_message()) == currentPage + 1 || response.getData().size() == 0) {
                        isLoadingAll = true;
                    }
                    // Only successful loads advance the page. After a failure the next scroll
                    // retries the same index.
                    currentPage++;

                } else {
                    showToast(response.getReturn_message());
                }


            }

            @Override
            public void onFailed(Throwable e) {
                // Clearing both flags and hiding the footer lets the next scroll or pull retry.
                isLoading = false;
                swipeRefreshLayout.setRefreshing(false);
                cleaningServiceOrderListAdapter.setFooterViewHide(true);
            }
        });


    }

    /**
     * 确认是否已需要支付
     * @param mobile
     */
    public void checkCleaningServiceOrderNeedPayment(String mobile,String orderNo,String amount) {

        // Only the mobile number is sent; the order number and amount are kept for the dialog and
        // charge request that follow.
        String enRequest = encryptObject(new CheckCleaningServiceOrderNeedPaymentRequest(mobile));

        API.checkCleaningServiceOrderNeedPayment(enRequest, new HttpSubscriber<BaseResponse>() {
            @Override
            public void onSuccessed(BaseResponse response) {
                if ("0000".equals(response.getReturn_code())) {
                    // A return message of "1" means payment is still required; any other value is
                    // treated as already settled, and the list is reloaded to show the current
                    // state.
                    if("1".equals(response.getReturn_message())){

                        final PayDialog payOrderDialog = new PayDialog(context, R.style.Customdialog);
                        payOrderDialog.setOnConfirmListener(new PayDialog.OnConfirmListener() {

                            @Override
                            public void onConfirm(String type) {
                                payOrderDialog.dismiss();
                                // Passes the order number and the payment type chosen in the
                                // dialog on to the charge request.
                                payCleaningServiceOrder(orderNo,type);
                            }
                        });
                        payOrderDialog.show();
                        payOrderDialog.setPayAmount(amount);
                    }else {
                        ((BaseActivity)getActivity()).showToast("您不需要支付该订单");
                        startRefresh();
                    }
                } else {
                    ((BaseActivity)getActivity()).showToast(response.getReturn_message());
                }
            }

            @Override
            public void onFailed(Throwable e) {
            }
        });

    }

    /**
     * 支付订单，获取charge
     *
     * @param mobile
     */
    public void payCleaningServiceOrder(String mobile,String payment_type) {

        // The encrypted request is wrapped in a `BaseRequest` here, unlike the other two calls,
        // which pass the encrypted string directly.
        API.payCleaningServiceOrder(new BaseRequest(encryptObject(new PayCleaningServiceOrderRequest(mobile, payment_type))), new HttpSubscriber<BaseResponse<Charge>>() {

            @Override
            public void onSuccessed(BaseResponse<Charge> response) {

                if ("0000".equals(response.getReturn_code())) {
                    payCharge = response.getData();
                    // `serializeNulls` keeps null charge fields in the JSON rather than omitting
                    // them before it is handed to Pingpp.
                    Gson gson = new GsonBuilder().serializeNulls().create();
                    Pingpp.createPayment(getActivity(), gson.toJson(response.getData()));
                } else {
                    ((BaseActivity) getActivity()).showToast(response.getReturn_message());
                }

            }

            @Override
            public void onFailed(Throwable e) {
                ((BaseActivity) getActivity()).showErrorDialog("支付失败");
            }
        });
    }

    /**
     * Reloads from page 0 every time the fragment resumes, for example after returning from
     * payment, cancellation or photo screens.
     */
    @Override
    public void onResume() {
        super.onResume();
        startRefresh();
    }

    /**
     * Turning the spinner on before `onRefresh` matters: the success callback uses the refreshing
     * state to decide whether to clear the list.
     */
    public void startRefresh(){
        swipeRefreshLayout.setRefreshing(true);
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Resetting the paging state before the request makes the response treat this as page 0.
        // It also re-enables scroll loading.
        currentPage = 0;
        isLoadingAll = false;
        isLoading = false;
        cleaningServiceOrderListAdapter.setFooterViewHide(true);
        if (KeysApplication.getUser_2() != null) {
            getServiceOrderList(KeysApplication.getUser_2().getMobile(), status, currentPage + "");
        } else {
            // Without a logged-in user nothing is requested. The spinner is stopped and the
            // current rows stay as they are.
            swipeRefreshLayout.setRefreshing(false);
        }
    }
}
