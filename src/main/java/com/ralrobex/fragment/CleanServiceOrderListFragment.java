/*
 * Shows a paged, pull-to-refresh list of cleaning service orders for one mobile number and status,
 * and starts the follow-up action each order offers. getInstance stores the two values as
 * arguments, and onCreate reads them back. onCreateView binds the views and wires the adapter, the
 * item and action clicks, and a scroll listener that loads further pages. Every load goes through
 * getServiceOrderList, whose callback either replaces the list when the refresh spinner is showing
 * or appends a page. The fields currentPage, isLoading and isLoadingAll gate further loads. Paying
 * takes two requests: a check, then, after the user picks a type in PayDialog, a pay request whose
 * charge is handed to Pingpp.
 */
package com.ralrobex.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrobex.activity.CleanPhotosActivity;
import com.ralrobex.activity.CleaningServiceOrderDetailActivity;
import com.ralrobex.activity.SelectCancelCleanServiceReasonActivity;
import com.ralrobex.adapter.BaseRecyclerViewAdapter;
import com.ralrobex.adapter.CleaningServiceOrderListAdapter;
import com.ralrobex.model.CleaningServiceOrder;
import com.ralrobex.network.request.BaseRequest;
import com.ralrobex.network.request.CheckCleaningServiceOrderNeedPaymentRequest;
import com.ralrobex.network.request.GetServiceOrderListRequest;
import com.ralrobex.network.request.PayCleaningServiceOrderRequest;
import com.ralrobex.network.response.BaseResponse;
import com.ralrobex.utils.CleanServiceOrderUtils;
import com.ralrobex.view.PayDialog;
import com.talnefen.one.android.R;
import com.talnefen.one.android.activity.BaseRXAndroidActivity;
import com.talnefen.one.android.network.Network;
import com.talnefen.one.android.network.model.Charge;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.pingplusplus.android.Pingpp;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CleanServiceOrderListFragment extends LazyLoadFragment implements SwipeRefreshLayout.OnRefreshListener {

    private View rootView;

    @BindView(R.id.no_order_layout)
    RelativeLayout noOrderLayout;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private String status;
    private String mobile;
    /**
     * Zero-based index of the page last requested. The scroll listener increments it before a page
     * load, a failure rolls it back, and onRefresh resets it to 0.
     */
    private int currentPage = 0;
    /**
     * Set once the server signals there are no more pages. It blocks scroll loads until onRefresh
     * clears it.
     */
    private boolean isLoadingAll = false;
    /**
     * True while a list request is outstanding, so scrolling cannot start a second page load. Both
     * onNext and onError clear it.
     */
    private boolean isLoading = false;
    private CleaningServiceOrderListAdapter cleaningServiceOrderListAdapter;
    /**
     * Orders shown by the adapter. The click handlers index into it with adapter positions, and
     * only the list callback changes it.
     */
    private List<CleaningServiceOrder> data = new ArrayList<>();
    /**
     * The latest list request, kept so that a newer load or onDestroy can unsubscribe it.
     */
    private Subscription subscription;
    /**
     * A static flag shared by every instance. onResume refreshes the list when the flag is set and
     * then clears it.
     */
    public static boolean isOrderChange = false;
    /**
     * Charge from the latest successful pay response, stored just before the payment is started.
     */
    public static Charge payCharge;
    private TextView footerTextView;
    private Context context;


    /**
     * The values are placed in the arguments bundle so they survive the fragment being re-created;
     * onCreate reads them back.
     */
    public static CleanServiceOrderListFragment getInstance(String mobile, String status) {
        CleanServiceOrderListFragment cleanServiceOrderListFragment = new CleanServiceOrderListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("status", status);
        bundle.putString("mobile", mobile);
        cleanServiceOrderListFragment.setArguments(bundle);
        return cleanServiceOrderListFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, status and mobile stay null and are sent as null in the list request.
        if (getArguments() != null) {
            status = getArguments().getString("status");
            mobile = getArguments().getString("mobile");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_clean_service_order_list, container, false);
        context = getActivity();
        // Binding has to come before the setup below, which dereferences the bound fields.
        ButterKnife.bind(this, rootView);
        swipeRefreshLayout.setOnRefreshListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        cleaningServiceOrderListAdapter = new CleaningServiceOrderListAdapter(getActivity(), data, R.layout.item_cleaning_service_order, 0);
        // The footer's add_text view shows the loading, failure and end-of-list messages.
        View footerView = LayoutInflater.from(getActivity()).inflate(R.layout.view_footer, null);
        footerTextView=(TextView)footerView.findViewById(R.id.add_text);
        cleaningServiceOrderListAdapter.addFooterView(footerView);
        recyclerView.setAdapter(cleaningServiceOrderListAdapter);
        cleaningServiceOrderListAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListenter() {
            @Override
            public void OnItemClick(View view, int position) {
                Intent intent = new Intent(CleanServiceOrderListFragment.this.getActivity(), CleaningServiceOrderDetailActivity.class);
                Bundle bundle = new Bundle();
                // Opens the detail screen for the clicked order, identified by its order_no.
                bundle.putString("order_no", data.get(position).getOrder_no());
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        cleaningServiceOrderListAdapter.setOnActionClickListener(new CleaningServiceOrderListAdapter.OnActionClickListenter() {
            @Override
            public void OnActionClick(View view, int position, CleanServiceOrderUtils.CleanOrderAction cleanOrderAction) {
                Bundle bundle = new Bundle();
                CleaningServiceOrder order = data.get(position);
                // Three cases open CleanPhotosActivity with the order id and differ only in the
                // IMAGE_TYPE value they pass (1000, 2000 or 3000). Cancelling passes the whole
                // order object, and paying first asks the server whether payment is due.
                switch (cleanOrderAction) {
                    case 查看照片:
                        Intent intent = new Intent(getActivity(), CleanPhotosActivity.class);
                        bundle.putSerializable("order_id", order.getOrder_id());
                        bundle.putSerializable("IMAGE_TYPE", 1000);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        break;
                    case 验收:
                        Intent intent2 = new Intent(getActivity(), CleanPhotosActivity.class);
                        bundle.putSerializable("order_id", order.getOrder_id());
                        bundle.putSerializable("IMAGE_TYPE", 2000);
                        intent2.putExtras(bundle);
                        startActivity(intent2);
                        break;
                    case 二次验收:
                        Intent intent3 = new Intent(getActivity(), CleanPhotosActivity.class);
                        bundle.putSerializable("order_id", order.getOrder_id());
                        bundle.putSerializable("IMAGE_TYPE", 3000);
                        intent3.putExtras(bundle);
                        startActivity(intent3);
                        break;
                    case 取消订单:
                        Intent intent4 = new Intent(getActivity(), SelectCancelCleanServiceReasonActivity.class);
                        bundle.putSerializable("order", order);
                        intent4.putExtras(bundle);
                        startActivity(intent4);
                        break;
                    case 支付订单:
                        checkCleaningServiceOrderNeedPayment(mobile, order.getOrder_no(), order.getOrder_amount());
                        break;
                }
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

                // Position data.size() is one past the last order, where the footer sits. So a
                // page is fetched when that position becomes the last visible item and no load is
                // running or finished. Example: with 10 orders loaded and position 10 visible,
                // currentPage goes from 0 to 1 and page "1" is requested.
                if (!isLoading && !isLoadingAll && data.size() == layoutManager.findLastVisibleItemPosition()) {
                    isLoading = true;
                    currentPage++;
                    footerTextView.setText("加载中...");
                    getServiceOrderList(mobile, status, currentPage + "");
                }
            }
        });
        return rootView;
    }

    @Override
    public void requestData() {
        // The spinner is turned on first because onNext clears data only while it is showing, so
        // this load replaces the current contents.
        swipeRefreshLayout.setRefreshing(true);
        getServiceOrderList(mobile, status, currentPage + "");
    }

    public void getServiceOrderList(String mobile, String status, String page_index) {
        // Cancelling the previous request keeps an older response from landing after a newer one.
        // For example, a pull-to-refresh during a page load drops that page load.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        // The request object is passed through encryptObject and sent on the io scheduler.
        // Callbacks run on the main thread, so they may update views.
        subscription = (Network.getCleaningServiceApi()
                .getServiceOrderList(encryptObject(new GetServiceOrderListRequest(mobile, status, page_index))))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse<List<CleaningServiceOrder>>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // This undoes the scroll listener's increment so the next scroll retries
                        // the same page. At page 0 nothing is decremented.
                        if (currentPage > 0) {
                            currentPage--;
                        }
                        isLoading = false;
                        swipeRefreshLayout.setRefreshing(false);
                       footerTextView.setText("加载失败");
                    }

                    @Override
                    public void onNext(BaseResponse<List<CleaningServiceOrder>> response) {
                        isLoading = false;
                        if ("0000".equals(response.getReturn_code())) {
                            // A showing spinner marks a reload from page 0, so the old rows are
                            // cleared before the new ones are added. A scroll load runs with the
                            // spinner off and appends instead.
                            if (swipeRefreshLayout.isRefreshing()) {
                                swipeRefreshLayout.setRefreshing(false);
                                data.clear();
                            }
                            footerTextView.setText("");
                            data.addAll(response.getData());
                            cleaningServiceOrderListAdapter.notifyDataSetChanged();
                            // Only an empty first page shows the no-order layout; any other result
                            // hides it.
                            if (response.getData().size() == 0 && currentPage == 0) {
                                noOrderLayout.setVisibility(View.VISIBLE);
                            } else {
                                noOrderLayout.setVisibility(View.GONE);
                                // The return message is read as the total page count. With 3
                                // pages, loading page index 2 gives 2 + 1 == 3 and ends paging. An
                                // empty later page also ends it.
                                if (Integer.parseInt(response.getReturn_message()) == (currentPage + 1) || response.getData().size() == 0) {
                                    isLoadingAll = true;
                                    footerTextView.setText("全部加载完毕");
                                }
                            }
                        } else {
                            // On an error code the page increment is rolled back, as in onError.
                            if (currentPage > 0) {
                                currentPage--;
                            }
                            swipeRefreshLayout.setRefreshing(false);
                            ((BaseRXAndroidActivity) getActivity()).showErrorDialog("数据加载失败");
                        }
                    }
                });
    }


    /**
     * 检查订单是否需要支付
     *
     * @param mobile
     */
    public void checkCleaningServiceOrderNeedPayment(String mobile, String orderNo, String amount) {
        (Network.getCleaningServiceApi()
                .checkCleaningServiceOrderNeedPayment(encryptObject(new CheckCleaningServiceOrderNeedPaymentRequest(mobile))))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ((BaseRXAndroidActivity) getActivity()).showErrorDialog("支付失败");
                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        // A success code with the message "1" means payment is still due, so the
                        // payment dialog opens. Any other message means nothing is owed, so the
                        // list is refreshed to show the current state.
                        if ("0000".equals(baseResponse.getReturn_code())) {
                            if ("1".equals(baseResponse.getReturn_message())) {
                                final PayDialog payOrderDialog = new PayDialog(context, R.style.Customdialog);
                                payOrderDialog.setOnConfirmListener(new PayDialog.OnConfirmListener() {
                                    @Override
                                    public void onConfirm(String type) {
                                        payOrderDialog.dismiss();
                                        // The dialog is closed before the pay request, which
                                        // receives the order number and the chosen type.
                                        payCleaningServiceOrder(orderNo, type);
                                    }
                                });
                                payOrderDialog.show();
                                payOrderDialog.setPayAmount(amount);

                            } else {
                                ((BaseRXAndroidActivity) getActivity()).showToast("您不需要支付该订单");
                                startRefresh();
                            }
                        } else {
                            ((BaseRXAndroidActivity) getActivity()).showErrorDialog("支付失败");
                        }
                    }
                });
    }

    /**
     * 支付保洁订单
     *
     * @param mobile
     */
    public void payCleaningServiceOrder(String mobile, String payment_type) {
        (Network.getCleaningServiceApi()
                .payCleaningServiceOrder(new BaseRequest(encryptObject(new PayCleaningServiceOrderRequest(mobile, payment_type)))))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse<Charge>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ((BaseRXAndroidActivity) getActivity()).showErrorDialog("支付失败");
                    }

                    @Override
                    public void onNext(BaseResponse<Charge> baseResponse) {
                        if ("0000".equals(baseResponse.getReturn_code())) {
                            // The charge is stored, then serialized with nulls included and passed
                            // as JSON to Pingpp.createPayment.
                            payCharge = baseResponse.getData();
                            Gson gson = new GsonBuilder().serializeNulls().create();
                            Pingpp.createPayment(getActivity(), gson.toJson(baseResponse.getData()));
                        } else {
                            ((BaseRXAndroidActivity) getActivity()).showErrorDialog("支付失败");
                        }
                    }
                });
    }
    /**
     * Does nothing until the swipe layout has been bound. Otherwise it shows the spinner and goes
     * through onRefresh, so the reload replaces the list.
     */
    public void startRefresh() {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(true);
            onRefresh();
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        //订单有变化时返回刷新数据
        if (CleanServiceOrderListFragment.isOrderChange) {
            startRefresh();
            // The flag is cleared after refreshing so that one change triggers one reload. Because
            // the flag is static, instances that resume later see it already cleared.
            CleanServiceOrderListFragment.isOrderChange=false;
        }
    }

    @Override
    public void onDestroy() {
        // Only the list request is tracked. Unsubscribing it stops its callbacks from updating
        // views after the fragment is destroyed.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        super.onDestroy();
    }

    @Override
    public void onRefresh() {
        // Paging is reset and the state marked as loading, so scroll events cannot start a page
        // load while the page-0 reload runs.
        currentPage = 0;
        isLoadingAll = false;
        isLoading = true;
        footerTextView.setText("");
        getServiceOrderList(mobile, status, currentPage + "");
    }
}
