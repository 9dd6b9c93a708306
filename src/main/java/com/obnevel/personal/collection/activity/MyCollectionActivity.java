/*
 * Lists the signed-in user's saved houses in a pull-to-refresh list and opens a detail screen when
 * an item is tapped. onCreate wires the adapter, click handler and refresh listener, then calls
 * startRefresh for the first load. Each refresh, manual or initial, calls getFavoriteListByUserId
 * with the stored user's id. A successful response replaces the shared list and toggles the empty
 * view.
 */
package com.obnevel.personal.collection.activity;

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
import com.talnefen.http.request.GetFavoriteListByUserIdRequest;
import com.talnefen.http.response.BaseResponse;
import com.talnefen.model.HouseCollection;
import com.talnefen.one.android.R;
import com.talnefen.utils.ActivityManager;
import com.talnefen.utils.KeysApplication;
import com.githang.statusbar.StatusBarCompat;
import com.obnevel.home.activity.BnbDetailActivity;
import com.obnevel.home.activity.HotelDetailActivity;
import com.obnevel.personal.collection.adapter.MyCollectionAdapter;

import java.util.ArrayList;
import java.util.List;

public class MyCollectionActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener{

    @BindView(R.id.recycler_view) RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh_layout) SwipeRefreshLayout swipeRefreshLayout;

    private MyCollectionAdapter myCollectionAdapter;
    /**
     * This list is mutated in place rather than reassigned. It is the object handed to the
     * adapter's constructor and the one the click listener indexes by position.
     */
    private List<HouseCollection> data = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_collection);
        StatusBarCompat.setStatusBarColor(this, Color.WHITE, true);
        ButterKnife.bind(this);
        context = this;
        ActivityManager.addActivity((MyCollectionActivity)context);

        initTitleBar();
        setTitle("我的收藏");
        initEmptyView("您还没有收藏过房源，快去收藏\n你喜欢的房源吧！", R.drawable.icon_no_collection);

        swipeRefreshLayout.setOnRefreshListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        myCollectionAdapter = new MyCollectionAdapter(context, data, R.layout.item_my_collection, 0);
        recyclerView.setAdapter(myCollectionAdapter);
        myCollectionAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListenter() {
            @Override
            public void OnItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("house_id", data.get(position).getHouse_id());
                // The house type string picks the screen: an exact match opens BnbDetailActivity,
                // and any other value, including null, opens HotelDetailActivity.
                if ("民宿".equals(data.get(position).getHouse_type()))
                    startActivity(bundle, BnbDetailActivity.class);
                else
                    startActivity(bundle, HotelDetailActivity.class);
            }
        });
        // Loads the first page through the same path as a pull gesture, so the spinner shows
        // during the initial fetch.
        startRefresh();
    }

    public void getFavoriteListByUserId(String user_id) {
        String enRequest = encryptObject(new GetFavoriteListByUserIdRequest(user_id));
        addSubscription(API.getFavoriteListByUserId(enRequest, new HttpSubscriber<BaseResponse<List<HouseCollection>>>() {
            @Override
            public void onSuccessed(BaseResponse<List<HouseCollection>> response) {
                // The spinner is stopped first on both success and failure, whatever the return
                // code.
                swipeRefreshLayout.setRefreshing(false);
                if ("0000".equals(response.getReturn_code())) {
                    // Clears and refills the list only for return code "0000". Any other code
                    // shows the server message and keeps the previous items.
                    data.clear();
                    data.addAll(response.getData());
                    myCollectionAdapter.notifyDataSetChanged();
                    // The empty view appears only after a successful response with no items. A
                    // failed request leaves the empty view and list unchanged.
                    if (data.isEmpty())
                        emptyView.setVisibility(View.VISIBLE);
                    else
                        emptyView.setVisibility(View.GONE);
                } else
                    showToast(response.getReturn_message());
            }

            @Override
            public void onFailed(Throwable e) {
                swipeRefreshLayout.setRefreshing(false);
            }
        }));
    }

    public void startRefresh() {
        // Setting the refreshing state by code does not trigger the listener, so onRefresh is
        // called directly to start the request.
        swipeRefreshLayout.setRefreshing(true);
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Requires a stored user. The id is read at each refresh, not cached.
        getFavoriteListByUserId(KeysApplication.getUser_2().getId());
    }
}
