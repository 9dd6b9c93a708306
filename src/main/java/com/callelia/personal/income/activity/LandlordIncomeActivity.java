/*
 * Fetches the current user's landlord income summary and shows it as totals plus a list of
 * per-month rows. onCreate binds the views, hands the shared data list to the month adapter and
 * starts the first load, and pull-to-refresh reruns the same request. A success with return code
 * "0000" fills the four total fields and replaces the rows in place. Another code shows the server
 * message, and a failure only stops the spinner. Tapping a month opens LandlordIncomeListActivity
 * for that year and month, and the right title text opens LandlordSearchIncomeActivity.
 */
package com.callelia.personal.income.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talnefen.base.activity.BaseActivity;
import com.talnefen.base.adapter.BaseAdapter;
import com.talnefen.http.bussiness.API;
import com.talnefen.http.helper.HttpSubscriber;
import com.talnefen.http.request.GetLandlordIncomeRequest;
import com.talnefen.http.response.BaseResponse;
import com.talnefen.model.IncomeDetail;
import com.talnefen.model.MonthIncome;
import com.talnefen.one.android.R;
import com.talnefen.utils.ActivityManager;
import com.talnefen.utils.KeysApplication;
import com.githang.statusbar.StatusBarCompat;
import com.callelia.personal.income.adapter.LandlordMonthIncomeAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收益
 */
public class LandlordIncomeActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.income_total)
    TextView incomeTotal;
    @BindView(R.id.order_count)
    TextView orderCount;
    @BindView(R.id.settlement_total)
    TextView settlementTotal;
    @BindView(R.id.not_settlement_total)
    TextView notSettlementTotal;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * The same list instance is handed to the adapter in onCreate; loads clear and refill it
     * rather than reassigning it, then notify the adapter, so the adapter keeps showing the
     * current rows.
     */
    private List<MonthIncome> data = new ArrayList<>();
    private LandlordMonthIncomeAdapter landlordMonthIncomeAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_landlord_income);
        StatusBarCompat.setStatusBarColor(this, Color.WHITE, true);
        ButterKnife.bind(this);
        // context must be set here because the registration cast, the layout manager and the
        // adapter below all use it.
        context = this;
        ActivityManager.addActivity((LandlordIncomeActivity) context);
        initTitleBar();
        setTitle("我的收益");
        setRightText("查询收益");
        setBarBackground(R.color.colorWhite);

        swipeRefreshLayout.setOnRefreshListener(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        landlordMonthIncomeAdapter = new LandlordMonthIncomeAdapter(context, data, R.layout.item_income_month, 0);
        recyclerView.setAdapter(landlordMonthIncomeAdapter);
        // Row positions match indices into data because the adapter was built from this same list.
        landlordMonthIncomeAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListenter() {
            @Override
            public void OnItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                // Only "month" and "year" are put, so LandlordIncomeListActivity finds no
                // "is_search_custom" flag, defaults it to false and takes its by-month branch.
                bundle.putString("month", data.get(position).getMonth());
                bundle.putString("year", data.get(position).getYear());
                startActivity(bundle, LandlordIncomeListActivity.class);
            }
        });

        getLandlordIncome(KeysApplication.getUser_2().getId());
    }

    @OnClick({R.id.right_text})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.right_text:
                startActivity(LandlordSearchIncomeActivity.class);
                break;
        }
    }

    public void getLandlordIncome(String user_id) {
        // The spinner is switched on before the call and both callbacks switch it off, so it also
        // shows for the first load, not only after a pull.
        swipeRefreshLayout.setRefreshing(true);
        // The request object is encrypted into a string before it goes to the API, and the
        // subscription is registered through addSubscription.
        String enRequest = encryptObject(new GetLandlordIncomeRequest(user_id));
        addSubscription(API.getLandlordIncome(enRequest, new HttpSubscriber<BaseResponse<IncomeDetail>>() {
            @Override
            public void onSuccessed(BaseResponse<IncomeDetail> response) {
                swipeRefreshLayout.setRefreshing(false);
                // Comparing from the literal means a null return code falls into the else branch
                // instead of throwing.
                if ("0000".equals(response.getReturn_code())) {
                    IncomeDetail incomeDetail = response.getData();
                    incomeTotal.setText("¥" + incomeDetail.getIncome_total());
                    orderCount.setText(incomeDetail.getOrder_total());
                    settlementTotal.setText("已结算：" + incomeDetail.getSettlement_total() + "元");
                    notSettlementTotal.setText("未结算：" + incomeDetail.getNot_settlement_total() + "元");
                    // Clear followed by addAll replaces the whole month list, so a refresh does
                    // not append duplicate months.
                    data.clear();
                    data.addAll(incomeDetail.getMonth_income_info());
                    landlordMonthIncomeAdapter.notifyDataSetChanged();
                } else {
                    showToast(response.getReturn_message());
                }
            }

            @Override
            public void onFailed(Throwable e) {
                // On failure the totals and rows from the previous load stay on screen.
                swipeRefreshLayout.setRefreshing(false);
            }
        }));
    }

    @Override
    public void onRefresh() {
        getLandlordIncome(KeysApplication.getUser_2().getId());
    }
}
