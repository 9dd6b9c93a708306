/*
 * Shows the hot houses for one city, passed in the launching intent, in a pull-to-refresh list.
 * onCreate reads the city, sets up the adapter over the shared data list and starts the first load
 * through startRefresh. Each refresh asks the server for that city's houses and replaces the list
 * when the request succeeds. Tapping a row opens a bed-and-breakfast or a hotel detail screen,
 * depending on the house type.
 */
package com.obnevel.home.activity;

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
import com.talnefen.http.request.GetHotCityHouseListRequest;
import com.talnefen.http.response.BaseResponse;
import com.talnefen.http.response.GetHotCityHouseListResponse;
import com.talnefen.http.response.GetHotCityListResponse;
import com.talnefen.one.android.R;
import com.talnefen.utils.ActivityManager;
import com.githang.statusbar.StatusBarCompat;
import com.obnevel.home.adapter.HotCityHouseListAdatper;

import java.util.ArrayList;
import java.util.List;

public class HotCityHouseListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private HotCityHouseListAdatper hotCityHouseListAdatper;
    private List<GetHotCityHouseListResponse> data = new ArrayList<>();

    private GetHotCityListResponse city;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hot_city_house_list);
        StatusBarCompat.setStatusBarColor(this, Color.WHITE, true);
        ButterKnife.bind(this);
        context = this;
        ActivityManager.addActivity((HotCityHouseListActivity) context);

        Bundle bundle = getIntent().getExtras();
        // The launching intent must carry a serializable city under "city"; its name goes into the
        // title and its id into every request.
        city = (GetHotCityListResponse) bundle.getSerializable("city");
        initTitleBar();
        setTitle(city.getCity_name() + "—热门房源");

        swipeRefreshLayout.setOnRefreshListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        hotCityHouseListAdatper = new HotCityHouseListAdatper(this, data, R.layout.item_hot_city_house, 0);
        recyclerView.setAdapter(hotCityHouseListAdatper);
        hotCityHouseListAdatper.setOnItemClickListener(new BaseAdapter.OnItemClickListenter() {
            @Override
            public void OnItemClick(View v, int position) {
                GetHotCityHouseListResponse getHotCityHouseListResponse = data.get(position);
                Bundle bundle = new Bundle();
                bundle.putString("house_id", getHotCityHouseListResponse.getId());
                // Only the exact type string 民宿 opens BnbDetailActivity; any other type, null
                // included, goes to HotelDetailActivity.
                if ("民宿".equals(getHotCityHouseListResponse.getHouse_type())) {
                    startActivity(bundle, BnbDetailActivity.class);
                } else {
                    startActivity(bundle, HotelDetailActivity.class);
                }
            }
        });
        startRefresh();

    }

    public void getHotCityHouseList(String hotcity_id) {

        GetHotCityHouseListRequest getHotCityHouseListRequest = new GetHotCityHouseListRequest(hotcity_id);
        // This local data is the encrypted request body and shadows the list field, hence
        // HotCityHouseListActivity.this.data below.
        String data = encryptObject(getHotCityHouseListRequest);
        addSubscription(API.getHotCityHouseList(data, new HttpSubscriber<BaseResponse<List<GetHotCityHouseListResponse>>>() {
            @Override
            public void onSuccessed(BaseResponse<List<GetHotCityHouseListResponse>> response) {
                // The spinner stops on every successful response, whatever its return code.
                swipeRefreshLayout.setRefreshing(false);
                // Only return code 0000 replaces the list; any other code leaves the current rows
                // on screen.
                if ("0000".equals(response.getReturn_code())) {
                    HotCityHouseListActivity.this.data.clear();
                    HotCityHouseListActivity.this.data.addAll(response.getData());
                    hotCityHouseListAdatper.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailed(Throwable e) {
                swipeRefreshLayout.setRefreshing(false);
            }
        }));
    }

    /**
     * Turns the spinner on by hand before calling onRefresh directly, which is how the first load
     * is started.
     */
    public void startRefresh() {
        swipeRefreshLayout.setRefreshing(true);
        onRefresh();
    }

    @Override
    public void onRefresh() {
        getHotCityHouseList(city.getId());
    }
}
