/*
 * Loads the current user's houses and shows them under a leading "all houses" entry for the income
 * search screen to choose from. onCreate sets up the list, and both the first load and
 * pull-to-refresh request page currentPage with role type "1". On success the list is rebuilt with
 * the "all" entry first. Tapping a row marks it selected, returns its isAll flag and house through
 * result code 1000, and closes the screen.
 */
package com.callelia.personal.income.activity;

import android.content.Intent;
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
import com.talnefen.http.request.GetLandlordHouseListRequest;
import com.talnefen.http.response.BaseResponse;
import com.talnefen.model.BaseHouse;
import com.talnefen.one.android.R;
import com.talnefen.utils.ActivityManager;
import com.talnefen.utils.KeysApplication;
import com.githang.statusbar.StatusBarCompat;
import com.callelia.personal.income.adapter.SelectIncomeHouseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择查询收益的关联房源
 */
public class SelectIncomeHouseActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    private SelectIncomeHouseAdapter selectIncomeHouseAdapter;
    /**
     * Rebuilt on each successful load; after any success, index 0 is the "all" entry.
     */
    private List<SelectIncomeHouseAdapter.SelectIncomeHouseItem> data = new ArrayList<>();
    /**
     * Never changed in the shown code, so every load requests page "0".
     */
    private int currentPage = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_income_house);
        StatusBarCompat.setStatusBarColor(this, Color.WHITE, true);
        ButterKnife.bind(this);
        context = this;
        ActivityManager.addActivity((SelectIncomeHouseActivity) context);
        initTitleBar();
        setTitle("选择房源");
        setBarBackground(R.color.colorWhite);

        swipeRefreshLayout.setOnRefreshListener(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        selectIncomeHouseAdapter = new SelectIncomeHouseAdapter(this, data, R.layout.item_select_income_house, 0);
        recyclerView.setAdapter(selectIncomeHouseAdapter);

        selectIncomeHouseAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListenter() {
            @Override
            public void OnItemClick(View view, int position) {
                // Single selection: only the tapped row stays marked.
                for (int i = 0; i < data.size(); i++) {
                    if (position == i) {
                        data.get(i).setSelected(true);
                    } else {
                        data.get(i).setSelected(false);
                    }
                }
                selectIncomeHouseAdapter.notifyDataSetChanged();
                // The launching intent is reused to carry the result, with the choice added as
                // extras.
                Intent intent = getIntent();
                Bundle bundle = new Bundle();
                // The "all" row was built with null as its house, so the caller checks isAll
                // before it reads any house.
                bundle.putBoolean("isAll", data.get(position).isAll());
                bundle.putSerializable("house", data.get(position).getHouse());
                intent.putExtras(bundle);
                // 1000 is the value that the search screen's onActivityResult matches as
                // SELECT_HOUSE_CODE.
                setResult(1000, intent);
                finish(0);
            }
        });

        getLandlordHouseList(KeysApplication.getUser_2().getId(), "1", currentPage + "");
    }

    public void getLandlordHouseList(String user_id, String role_type, String pageIndex) {
        swipeRefreshLayout.setRefreshing(true);
        String enRequest = encryptObject(new GetLandlordHouseListRequest(user_id, role_type, pageIndex));
        addSubscription(API.getLandlordHouseList(enRequest, new HttpSubscriber<BaseResponse<List<BaseHouse>>>() {
            @Override
            public void onSuccessed(BaseResponse<List<BaseHouse>> response) {
                swipeRefreshLayout.setRefreshing(false);
                if ("0000".equals(response.getReturn_code())) {
                    // Clearing first keeps a refresh from duplicating rows, and the "all" entry
                    // goes in before the houses so it stays on top.
                    data.clear();
                    // This entry has no house, which is why the search screen clears house_id when
                    // it is chosen.
                    data.add(new SelectIncomeHouseAdapter.SelectIncomeHouseItem(false, true, null));
                    for (BaseHouse baseHouse : response.getData()) {
                        data.add(new SelectIncomeHouseAdapter.SelectIncomeHouseItem(false, false, baseHouse));
                    }
                    selectIncomeHouseAdapter.notifyDataSetChanged();
                } else {
                    showToast(response.getReturn_message());
                }
            }

            @Override
            public void onFailed(Throwable e) {
                // Failure leaves the previous rows in place.
                swipeRefreshLayout.setRefreshing(false);
            }
        }));
    }

    @Override
    public void onRefresh() {
        getLandlordHouseList(KeysApplication.getUser_2().getId(), "1", currentPage + "");
    }
}
