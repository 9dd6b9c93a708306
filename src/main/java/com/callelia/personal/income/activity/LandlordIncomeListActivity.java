/*
 * Lists individual income records in one of two modes chosen by the "is_search_custom" extra. From
 * the search screen the flag is true, and house_id, start_date and end_date drive
 * getLandlordIncomeCustom; otherwise year and month drive getLandlordIncomeByMonth. The chosen
 * parameters are kept in fields so onRefresh repeats the same query. Both loads replace the shared
 * data list in place, notify the adapter and show the no-income layout when the result is empty.
 * The two loaders differ only in request type and in how a non-"0000" code is reported.
 */
package com.callelia.personal.income.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talnefen.base.activity.BaseActivity;
import com.talnefen.http.bussiness.API;
import com.talnefen.http.helper.HttpSubscriber;
import com.talnefen.http.request.GetLandlordIncomeByMonthRequest;
import com.talnefen.http.request.GetLandlordIncomeCustomRequest;
import com.talnefen.http.response.BaseResponse;
import com.talnefen.model.Income;
import com.talnefen.one.android.R;
import com.talnefen.utils.ActivityManager;
import com.talnefen.utils.KeysApplication;
import com.githang.statusbar.StatusBarCompat;
import com.callelia.house.upload.common.activity.ReleaseHouseActivity;
import com.callelia.personal.income.adapter.LandlordIncomeListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 房东收益列表
 */
public class LandlordIncomeListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.no_income_layout)
    LinearLayout noIncomeLayout;

    /**
     * Backing list shared with the adapter; each successful load clears and refills it.
     */
    private List<Income> data = new ArrayList<>();
    private LandlordIncomeListAdapter landlordIncomeListAdapter;
    private String month;
    private String year;
    /**
     * Set once in onCreate from the extras and read again by onRefresh to pick the same loader.
     */
    private boolean isSearchCustom = false;
    /**
     * Custom-search parameters, kept so a refresh resends them; house_id arrives empty from the
     * search screen when all houses are chosen.
     */
    private String house_id;
    private String start_date;
    private String end_date;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_landlord_income_list);
        StatusBarCompat.setStatusBarColor(this, Color.WHITE, true);
        ButterKnife.bind(this);
        context = this;
        ActivityManager.addActivity((LandlordIncomeListActivity) context);
        initTitleBar();
        setBarBackground(R.color.colorWhite);

        swipeRefreshLayout.setOnRefreshListener(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        landlordIncomeListAdapter = new LandlordIncomeListAdapter(context, data, R.layout.item_income, 0);
        recyclerView.setAdapter(landlordIncomeListAdapter);

        // getExtras() is dereferenced directly, so this screen needs the launching intent to carry
        // a bundle; a missing flag defaults to false, which selects the by-month mode.
        isSearchCustom = getIntent().getExtras().getBoolean("is_search_custom", false);
        if (isSearchCustom) {
            setTitle("收益查询");
            house_id = getIntent().getExtras().getString("house_id");
            start_date = getIntent().getExtras().getString("start_date");
            end_date = getIntent().getExtras().getString("end_date");
            getLandlordIncomeCustom(house_id, KeysApplication.getUser_2().getId(), start_date, end_date);
        } else {
            year = getIntent().getExtras().getString("year");
            month = getIntent().getExtras().getString("month");
            // The title uses the month string exactly as sent, e.g. "3" gives "3月份收益".
            setTitle(month + "月份收益");
            getLandlordIncomeByMonth(KeysApplication.getUser_2().getId(), year, month);
        }
    }

    @OnClick({R.id.upload_house})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.upload_house:
                startActivity(ReleaseHouseActivity.class);
                finish(0);
                break;
        }
    }

    /**
     * Switches the spinner on, encrypts the request and subscribes; a "0000" reply replaces the
     * rows, and any other code shows the server message as a toast.
     */
    public void getLandlordIncomeByMonth(String user_id, String year, String month) {
        swipeRefreshLayout.setRefreshing(true);
        String enRequest = encryptObject(new GetLandlordIncomeByMonthRequest(user_id, year, month));
        addSubscription(API.getLandlordIncomeByMonth(enRequest, new HttpSubscriber<BaseResponse<List<Income>>>() {
            @Override
            public void onSuccessed(BaseResponse<List<Income>> response) {
                swipeRefreshLayout.setRefreshing(false);
                if ("0000".equals(response.getReturn_code())) {
                    data.clear();
                    data.addAll(response.getData());
                    landlordIncomeListAdapter.notifyDataSetChanged();
                    // Visibility is set on every success, so a refresh that returns rows after an
                    // empty result hides the no-income layout again.
                    if (data.size() == 0) {
                        noIncomeLayout.setVisibility(View.VISIBLE);
                    } else {
                        noIncomeLayout.setVisibility(View.GONE);
                    }
                } else {
                    showToast(response.getReturn_message());
                }
            }

            @Override
            public void onFailed(Throwable e) {
                // Failure keeps the previous rows and the previous empty-state visibility.
                swipeRefreshLayout.setRefreshing(false);
            }
        }));
    }

    /**
     * Same flow as the by-month loader, but the request carries a house and a date range.
     */
    public void getLandlordIncomeCustom(String house_id, String user_id, String start_date, String end_date) {
        swipeRefreshLayout.setRefreshing(true);
        String enRequest = encryptObject(new GetLandlordIncomeCustomRequest(house_id, user_id, start_date, end_date));
        addSubscription(API.getLandlordIncomeCustom(enRequest, new HttpSubscriber<BaseResponse<List<Income>>>() {
            @Override
            public void onSuccessed(BaseResponse<List<Income>> response) {
                swipeRefreshLayout.setRefreshing(false);
                if ("0000".equals(response.getReturn_code())) {
                    data.clear();
                    data.addAll(response.getData());
                    landlordIncomeListAdapter.notifyDataSetChanged();
                    if (data.size() == 0) {
                        noIncomeLayout.setVisibility(View.VISIBLE);
                    } else {
                        noIncomeLayout.setVisibility(View.GONE);
                    }
                } else {
                    // Unlike the by-month loader, a non-"0000" code here does not toast the server
                    // message; it posts message 3101 with a fixed failure text through
                    // sendMessage.
                    sendMessage(3101, "加载失败");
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
        // Picks the loader by the flag saved in onCreate and passes the same stored arguments.
        if (isSearchCustom) {
            getLandlordIncomeCustom(house_id, KeysApplication.getUser_2().getId(), start_date, end_date);
        } else {
            getLandlordIncomeByMonth(KeysApplication.getUser_2().getId(), year, month);
        }
    }
}
