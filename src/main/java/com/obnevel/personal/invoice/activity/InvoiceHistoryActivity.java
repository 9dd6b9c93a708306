/*
 * Shows the user's past invoices in one list fetched whole from the server and reloads it on
 * pull-to-refresh. Tapping an entry opens a dialog with that invoice's courier name and tracking
 * code. getInvoiceHistroy is the only loader and turns the spinner on itself, so the first load
 * from onCreate looks the same as a later pull.
 */
package com.obnevel.personal.invoice.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talnefen.base.activity.BaseActivity;
import com.talnefen.base.adapter.BaseAdapter;
import com.talnefen.http.bussiness.API;
import com.talnefen.http.helper.HttpSubscriber;
import com.talnefen.http.request.GetInvoiceHistroyRequest;
import com.talnefen.http.request.Invoice;
import com.talnefen.http.response.BaseResponse;
import com.talnefen.one.android.R;
import com.talnefen.utils.ActivityManager;
import com.talnefen.utils.KeysApplication;
import com.talnefen.view.dialog.DeliveryDialog;
import com.githang.statusbar.StatusBarCompat;
import com.obnevel.personal.invoice.adapter.HistoryInvoiceAdapter;

import java.util.ArrayList;
import java.util.List;

public class InvoiceHistoryActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private HistoryInvoiceAdapter historyInvoiceAdapter;
    /**
     * Shared with the adapter and replaced in place on each successful load, so adapter positions
     * index straight into it.
     */
    private List<Invoice> data = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_history);
        StatusBarCompat.setStatusBarColor(this, Color.WHITE, true);
        ButterKnife.bind(this);
        context = this;

        ActivityManager.addActivity((InvoiceHistoryActivity) context);
        initTitleBar();
        setTitle("历史开票记录");
        initEmptyView("您还没有开票记录！", R.drawable.icon_no_invoice);

        swipeRefreshLayout.setOnRefreshListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        historyInvoiceAdapter = new HistoryInvoiceAdapter(context, data, R.layout.item_history_invoice, 0);
        recyclerView.setAdapter(historyInvoiceAdapter);

        historyInvoiceAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListenter() {
            @Override
            public void OnItemClick(View view, int position) {
                // Reads the entry at the tapped position from data; this matches the tapped row
                // because the adapter draws from the same list.
                DeliveryDialog deliveryDialog = new DeliveryDialog(context, R.style.Customdialog
                        , data.get(position).getExpress_name()
                        , data.get(position).getExpress_code());
                deliveryDialog.show();
            }
        });

        getInvoiceHistroy(KeysApplication.getUser_2().getId());
    }

    public void getInvoiceHistroy(String user_id) {
        swipeRefreshLayout.setRefreshing(true);
        String enRequest = encryptObject(new GetInvoiceHistroyRequest(user_id));
        addSubscription(API.getInvoiceHistroy(enRequest, new HttpSubscriber<BaseResponse<List<Invoice>>>() {
            @Override
            public void onSuccessed(BaseResponse<List<Invoice>> baseResponse) {
                swipeRefreshLayout.setRefreshing(false);
                if ("0000".equals(baseResponse.getReturn_code())) {
                    // Clearing before adding makes each load replace the previous list instead of
                    // appending to it; an empty result shows the empty view.
                    data.clear();
                    data.addAll(baseResponse.getData());
                    if (data.isEmpty()) {
                        emptyView.setVisibility(View.VISIBLE);
                    } else {
                        emptyView.setVisibility(View.GONE);
                    }
                    historyInvoiceAdapter.notifyDataSetChanged();
                } else {
                    // On a non-success code the old rows stay and the server's message is shown; a
                    // network failure below only stops the spinner.
                    showToast(baseResponse.getReturn_message());
                }
            }

            @Override
            public void onFailed(Throwable e) {
                swipeRefreshLayout.setRefreshing(false);
            }
        }));
    }

    @Override
    public void onRefresh() {
        getInvoiceHistroy(KeysApplication.getUser_2().getId());
    }
}
