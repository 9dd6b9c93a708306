/*
 * Fetches the signed-in user's balance transactions and lists them in a RecyclerView through
 * BalanceAdapter. The data list is shared with the adapter and updated in place. It loads once
 * when the screen opens and again on each pull-to-refresh. The spinner runs during each request,
 * and an empty-state view appears when a successful response has no entries.
 */
package com.obnevel.personal.wallet.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talnefen.base.activity.BaseActivity;
import com.talnefen.http.bussiness.API;
import com.talnefen.http.helper.HttpSubscriber;
import com.talnefen.http.request.GetWalletDetailsRequest;
import com.talnefen.http.response.BaseResponse;
import com.talnefen.model.BalanceDetail;
import com.talnefen.one.android.R;
import com.talnefen.utils.ActivityManager;
import com.talnefen.utils.KeysApplication;
import com.githang.statusbar.StatusBarCompat;
import com.obnevel.personal.wallet.adapter.BalanceAdapter;

import java.util.ArrayList;
import java.util.List;

public class WalletDetailsActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.wallet_details_recyclerview)
    RecyclerView walletDetailsRecyclerView;

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    private BalanceAdapter balanceAdapter;
    /**
     * The adapter is built with this exact list instance, so updates must mutate it in place;
     * assigning a new list to the field would leave the adapter showing the old one.
     */
    private List<BalanceDetail> data = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_details);
        StatusBarCompat.setStatusBarColor(this, Color.WHITE, true);
        ButterKnife.bind(this);
        context = this;
        ActivityManager.addActivity((WalletDetailsActivity) context);
        initTitleBar();
        setTitle("余额明细");

        initEmptyView("您还没有交易，马上去预订房源吧！", R.drawable.icon_no_banlance_detail);
        swipeRefreshLayout.setOnRefreshListener(this);
        walletDetailsRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Hands the adapter the shared list, the row layout and a trailing 0.
        balanceAdapter = new BalanceAdapter(this, data, R.layout.item_wallet_details, 0);
        walletDetailsRecyclerView.setAdapter(balanceAdapter);
        getWalletDetails(KeysApplication.getUser_2().getId());
    }

    public void getWalletDetails(String user_id) {
        // Both callbacks turn the spinner off, so it stops whether the request succeeds or fails.
        swipeRefreshLayout.setRefreshing(true);
        GetWalletDetailsRequest getWalletDetailsRequest = new GetWalletDetailsRequest(user_id);
        String enRequest = encryptObject(getWalletDetailsRequest);
        addSubscription(API.getWalletDetails(enRequest, new HttpSubscriber<BaseResponse<List<BalanceDetail>>>() {
            @Override
            public void onSuccessed(BaseResponse<List<BalanceDetail>> response) {
                swipeRefreshLayout.setRefreshing(false);
                if ("0000".equals(response.getReturn_code())) {
                    // Clearing then adding replaces the whole list with the response. addAll
                    // throws if getData() returns null, so a success response must carry a list,
                    // even an empty one.
                    data.clear();
                    data.addAll(response.getData());
                    balanceAdapter.notifyDataSetChanged();
                    // The empty view reflects only the latest successful load; a failure or a
                    // non-"0000" code leaves both the list and the empty view as they were.
                    if (data.isEmpty()) {
                        emptyView.setVisibility(View.VISIBLE);
                    } else {
                        emptyView.setVisibility(View.GONE);
                    }
                } else {
                    showToast(response.getReturn_message());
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
        getWalletDetails(KeysApplication.getUser_2().getId());
    }
}
