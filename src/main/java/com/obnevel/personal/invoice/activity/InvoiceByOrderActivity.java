/*
 * Lists the user's orders that can be invoiced, page by page, and lets the user tick orders one at
 * a time or all at once. It shows the running total of the ticked amounts and passes the joined
 * order ids and that total to the invoice submission screen. Every load goes through
 * getInvoiceOrderList, which replaces the list when the swipe spinner is showing and otherwise
 * appends a page. onRefresh resets paging and asks for page 0, and scrolling to the footer asks
 * for currentPage. isLoading, isLoadingAll and currentPage together decide whether another page
 * may be requested, and orders is the list the adapter draws from.
 */
package com.obnevel.personal.invoice.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talnefen.base.activity.BaseActivity;
import com.talnefen.base.adapter.BaseRecyclerViewAdapter;
import com.talnefen.http.bussiness.API;
import com.talnefen.http.helper.HttpSubscriber;
import com.talnefen.http.request.GetInvoiceOrderListRequest;
import com.talnefen.http.response.BaseResponse;
import com.talnefen.model.InvoiceOrder;
import com.talnefen.one.android.R;
import com.talnefen.utils.ActivityManager;
import com.talnefen.utils.KeysApplication;
import com.talnefen.utils.Utils;
import com.githang.statusbar.StatusBarCompat;
import com.obnevel.personal.invoice.adapter.InvoiceByOrderAdapter;

import java.util.ArrayList;
import java.util.List;

public class InvoiceByOrderActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.invoice_by_order_recycler_view)
    RecyclerView invoiceByOrderRecyclerView;
    @BindView(R.id.all_checkbox)
    ImageView allCheckbox;
    @BindView(R.id.order_amount)
    TextView orderAmount;
    @BindView(R.id.bottom_layout)
    LinearLayout bottomLayout;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    private InvoiceByOrderAdapter invoiceByOrderAdapter;
    /**
     * Shared with the adapter, so it is only changed in place and each change is followed by
     * notifyDataSetChanged; each entry pairs an order with its ticked state.
     */
    private List<InvoiceByOrderAdapter.OrderItem> orders = new ArrayList<>();
    private boolean isSelectedAll = false;
    /**
     * Index of the next page to ask for; 0 means nothing has loaded since the last refresh, and it
     * grows by one after each successful page.
     */
    private int currentPage = 0;
    /**
     * Set once the server reports no more pages, so scrolling stops asking for more; only
     * onRefresh clears it.
     */
    private boolean isLoadingAll = false;
    /**
     * Set only by the scroll path while its request is in flight, so repeated scroll events do not
     * send duplicate requests.
     */
    private boolean isLoading = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_by_order);
        StatusBarCompat.setStatusBarColor(this, Color.WHITE, true);
        ButterKnife.bind(this);
        context = this;

        ActivityManager.addActivity((InvoiceByOrderActivity) context);
        initTitleBar();
        setTitle("按订单开票");
        initEmptyView("您还没有可以开发票的订单！", R.drawable.icon_no_invoice);

        invoiceByOrderRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        invoiceByOrderAdapter = new InvoiceByOrderAdapter(context, orders, R.layout.item_invoice_by_order, 0);
        invoiceByOrderRecyclerView.setAdapter(invoiceByOrderAdapter);
        View view = LayoutInflater.from(context).inflate(R.layout.view_footer, null);
        invoiceByOrderAdapter.addFooterView(view);
        // Tapping a row flips its tick and recomputes the total at once; the select-all flag and
        // icon are left as they were.
        invoiceByOrderAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListenter() {
            @Override
            public void OnItemClick(View view, int position) {
                boolean isSelected = orders.get(position).isSelected();
                orders.get(position).setSelected(!isSelected);
                invoiceByOrderAdapter.notifyDataSetChanged();
                orderAmount.setText("总计：" + calculateAmount() + "元");
            }
        });

        invoiceByOrderRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // The footer sits at adapter position orders.size(), so this fires when the footer
                // becomes the last visible row; with 20 orders loaded, the footer is position 20.
                // The currentPage != 0 test keeps it from firing before the first page has
                // arrived.
                if (!isLoading && !isLoadingAll && orders.size() == linearLayoutManager.findLastVisibleItemPosition() && currentPage != 0) {
                    isLoading = true;
                    invoiceByOrderAdapter.setFooterViewHide(false);
                    getInvoiceOrderList(KeysApplication.getUser_2().getId(), currentPage + "");
                }
            }
        });

        swipeRefreshLayout.setOnRefreshListener(this);

    }

    @OnClick({R.id.all_checkbox, R.id.next_step})
    public void OnClick(View view) {
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.all_checkbox:
                selectAllOrder();
                orderAmount.setText("总计：" + calculateAmount() + "元");
                break;
            case R.id.next_step:
                // getOrderIds gives an empty string when nothing is ticked; in that case the user
                // is asked to pick an order instead of moving on.
                if (Utils.isNotNull(getOrderIds())) {
                    bundle.putString("order_ids", getOrderIds());
                    bundle.putString("amount", calculateAmount());
                    startActivityForResult(bundle, SubmitInvoiceActivity.class, SUBMIT_ORDER_CODE);
                } else {
                    showToast("请选择开票订单");
                }
                break;
        }
    }

    /**
     * Toggles between all ticked and none ticked and sets the header icon to match; rows added
     * later by paging arrive unticked.
     */
    public void selectAllOrder() {
        isSelectedAll = !isSelectedAll;
        if (isSelectedAll) {
            allCheckbox.setImageResource(R.drawable.icon_selected_primary);
            for (InvoiceByOrderAdapter.OrderItem orderItem : orders) {
                orderItem.setSelected(true);
            }
        } else {
            allCheckbox.setImageResource(R.drawable.shape_circle_white_fill);
            for (InvoiceByOrderAdapter.OrderItem orderItem : orders) {
                orderItem.setSelected(false);
            }
        }
        invoiceByOrderAdapter.notifyDataSetChanged();
    }

    /**
     * Adds up the invoice_amount of each ticked order, parsed as a double; ticking amounts "120.5"
     * and "80" gives 200.5 before formatting. A missing or non-numeric amount makes parseDouble
     * throw.
     */
    public String calculateAmount() {
        double amount = 0.00;
        for (InvoiceByOrderAdapter.OrderItem orderItem : orders) {
            if (orderItem.isSelected()) {
                amount += Double.parseDouble(orderItem.getOrder().getInvoice_amount());
            }
        }
        return Utils.formatNumeric(amount + "");
    }

    /**
     * Joins the ids of ticked orders in list order with commas and no trailing comma: ids A, B, C
     * give "A,B,C", and a single id gives just that id.
     */
    public String getOrderIds() {
        String order_ids = "";
        List<String> ids = new ArrayList<>();
        for (InvoiceByOrderAdapter.OrderItem orderItem : orders) {
            if (orderItem.isSelected()) {
                ids.add(orderItem.getOrder().getOrder_id());
            }
        }
        for (int i = 0; i < ids.size(); i++) {
            String id = ids.get(i);
            if (i < ids.size() - 1) {
                order_ids += id + ",";
            } else {
                order_ids += id;
            }
        }
        return order_ids;
    }

    public void getInvoiceOrderList(String user_id, String page_index) {
        String enRequest = encryptObject(new GetInvoiceOrderListRequest(user_id, page_index));
        ((BaseActivity) context).addSubscription(API.getInvoiceOrderList(enRequest, new HttpSubscriber<BaseResponse<List<InvoiceOrder>>>() {
            @Override
            public void onSuccessed(BaseResponse<List<InvoiceOrder>> baseResponse) {
                isLoading = false;
                // Responses other than "0000" end the refresh and show the server message.
                if ("0000".equals(baseResponse.getReturn_code())) {
                    // The spinner is only showing during a refresh, so this is the cue to drop the
                    // old rows and reset select-all before page 0 is added; a scroll load leaves
                    // the spinner off, and its rows are appended.
                    if (swipeRefreshLayout.isRefreshing()) {
                        orders.clear();
                        isSelectedAll = false;
                        allCheckbox.setImageResource(R.drawable.shape_circle_white_fill);
                        swipeRefreshLayout.setRefreshing(false);
                    }
                    invoiceByOrderAdapter.setFooterViewHide(true);
                    for (InvoiceOrder data : baseResponse.getData()) {
                        orders.add(new InvoiceByOrderAdapter.OrderItem(false, data));
                    }
                    invoiceByOrderAdapter.notifyDataSetChanged();
                    // On success the return message holds the page count. With 3 pages, the
                    // response for currentPage 2 matches 2 + 1 and marks the list complete. An
                    // empty page also ends paging.
                    if (Integer.parseInt(baseResponse.getReturn_message()) == currentPage + 1 || baseResponse.getData().size() == 0) {
                        isLoadingAll = true;
                    }
                    if (orders.isEmpty()) {
                        bottomLayout.setVisibility(View.GONE);
                        emptyView.setVisibility(View.VISIBLE);
                    } else {
                        bottomLayout.setVisibility(View.VISIBLE);
                        emptyView.setVisibility(View.GONE);
                    }
                    currentPage++;
                } else {
                    swipeRefreshLayout.setRefreshing(false);
                    invoiceByOrderAdapter.setFooterViewHide(true);
                    showToast(baseResponse.getReturn_message());
                }
            }

            @Override
            public void onFailed(Throwable e) {
                // Paging state is left unchanged, so a later scroll asks for the same page again.
                isLoading = false;
                swipeRefreshLayout.setRefreshing(false);
                invoiceByOrderAdapter.setFooterViewHide(true);
            }
        }));
    }

    public static final int SUBMIT_ORDER_CODE = 1000;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reloads only when the result code equals SUBMIT_ORDER_CODE, asking for page currentPage;
        // onResume, which runs after this, then starts a full refresh as well.
        switch (resultCode) {
            case SUBMIT_ORDER_CODE:
                getInvoiceOrderList(KeysApplication.getUser_2().getId(), currentPage + "");
                break;

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every return to this screen, including the first start, reloads from page 0.
        startRefresh();
    }

    public void startRefresh() {
        // The spinner has to be on before onRefresh runs, so that the response handler treats the
        // result as a refresh and clears the old rows.
        swipeRefreshLayout.setRefreshing(true);
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Resetting these lets the next response replace the list and lets scroll loading start
        // again.
        currentPage = 0;
        isLoadingAll = false;
        isLoading = false;
        invoiceByOrderAdapter.setFooterViewHide(true);
        getInvoiceOrderList(KeysApplication.getUser_2().getId(), currentPage + "");
    }
}
