/*
 * Lists the user's saved house drafts and lets each one be continued, previewed or deleted.
 * startRefresh shows the swipe spinner and calls onRefresh, which fetches the current user's
 * drafts into the shared data list. The same path runs on pull-to-refresh, when the screen opens
 * and after each successful delete. Each draft is either a 民宿 (homestay) or a hotel-style type,
 * and this decides whether its house_id or hotel_id is used and which release, preview or delete
 * call gets it.
 */
package com.callelia.house.upload.temp.activity;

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
import com.talnefen.http.request.BaseRequest;
import com.talnefen.http.request.BnbDeleteRequest;
import com.talnefen.http.request.DeleteHotelByIdRequest;
import com.talnefen.http.request.GetTempHouseListRequest;
import com.talnefen.http.response.BaseResponse;
import com.talnefen.http.response.GetTempHouseListResponse;
import com.talnefen.model.LocationData;
import com.talnefen.one.android.R;
import com.talnefen.utils.ActivityManager;
import com.talnefen.utils.KeysApplication;
import com.githang.statusbar.StatusBarCompat;
import com.callelia.house.preview.activity.PreviewBnbActivity;
import com.callelia.house.preview.activity.PreviewHotelActivity;
import com.callelia.house.upload.bnb.activity.ReleaseBnbActivity;
import com.callelia.house.upload.hotel.activity.ReleaseHotelActivity;
import com.callelia.house.upload.temp.adapter.TempHouseListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 编辑房源 - 暂存房源
 */

public class TempHouseActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    private TempHouseListAdapter tempHouseListAdapter;
    /**
     * Filled in place by getTempHouseList and read by position in the item click handler.
     */
    private List<GetTempHouseListResponse> data = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_temp_house);
        StatusBarCompat.setStatusBarColor(this, Color.WHITE, true);
        ButterKnife.bind(this);

        context = this;
        ActivityManager.addActivity((TempHouseActivity) context);

        initTitleBar();
        setTitle("暂存房源");
        setBarBackground(R.color.colorWhite);
        // Sets the message and icon for the empty view, whose visibility getTempHouseList sets
        // after each successful fetch.
        initEmptyView("您还没有暂存房源！", R.drawable.icon_no_house);

        // Pull-to-refresh calls onRefresh directly, and the layout is then already showing its
        // spinner.
        swipeRefreshLayout.setOnRefreshListener(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        tempHouseListAdapter = new TempHouseListAdapter(this, data, R.layout.item_temp_house, 0);
        recyclerView.setAdapter(tempHouseListAdapter);

        tempHouseListAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListenter() {
            @Override
            public void OnItemClick(View view, int position) {
                // Example: a draft typed 民宿 uses its house_id, while one typed 酒店 uses its
                // hotel_id.
                String type = data.get(position).getHouse_type();
                String id;
                if ("民宿".equals(type)) {
                    id = data.get(position).getHouse_id();
                } else {
                    id = data.get(position).getHotel_id();
                }
                Bundle bundle = new Bundle();
                // The adapter passes the clicked child view, and its id picks continue, delete or
                // preview for the same draft.
                switch (view.getId()) {
                    case R.id.continue_publish:
                        // 继续发布
                        if ("民宿".equals(type)) {
                            // Homestay drafts go to ReleaseBnbActivity with type BNB; the others
                            // map 酒店, 客栈 and 公寓 to HOTEL, INN and APARTMENT for
                            // ReleaseHotelActivity.
                            bundle.putSerializable("LOCATION_DATA", new LocationData(id, "BNB"));
                            startActivity(bundle, ReleaseBnbActivity.class);
                        } else {
                            // A type outside these three still opens ReleaseHotelActivity, but
                            // with no LOCATION_DATA in the bundle.
                            switch (type) {
                                case "酒店":
                                    bundle.putSerializable("LOCATION_DATA", new LocationData(id, "HOTEL"));
                                    break;
                                case "客栈":
                                    bundle.putSerializable("LOCATION_DATA", new LocationData(id, "INN"));
                                    break;
                                case "公寓":
                                    bundle.putSerializable("LOCATION_DATA", new LocationData(id, "APARTMENT"));
                                    break;
                            }
                            startActivity(bundle, ReleaseHotelActivity.class);
                        }
                        break;
                    case R.id.delete:
                        // 删除
                        if ("民宿".equals(type)) {
                            deleteBnbById(id);
                        } else {
                            deleteHotelById(id);
                        }
                        break;
                    case R.id.preview_layout:
                        // 预览
                        bundle.putString("house_id", id);
                        if ("民宿".equals(type)) {
                            startActivity(bundle, PreviewBnbActivity.class);
                        } else {
                            startActivity(bundle, PreviewHotelActivity.class);
                        }
                        break;
                }
            }
        });

        // Loads the list once when the screen opens, with the spinner showing.
        startRefresh();
    }

    public void getTempHouseList(String user_id) {
        String enRequest = encryptObject(new GetTempHouseListRequest(user_id));
        addSubscription(API.getTempHouseList(enRequest,
                new HttpSubscriber<BaseResponse<List<GetTempHouseListResponse>>>() {

                    @Override
                    public void onSuccessed(BaseResponse<List<GetTempHouseListResponse>> response) {
                        // The spinner stops on both success and failure.
                        swipeRefreshLayout.setRefreshing(false);
                        if ("0000".equals(response.getReturn_code())) {
                            // Code 0000 replaces the list and shows emptyView only if the new list
                            // is empty; other codes keep the old list and show the server's
                            // message.
                            data.clear();
                            data.addAll(response.getData());
                            tempHouseListAdapter.notifyDataSetChanged();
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

    public void deleteBnbById(String house_id) {
        // Message 1101 carries 删除中 (deleting); both outcomes send 1002 afterwards.
        sendMessage(1101, "删除中...");
        String enRequest = encryptObject(new BnbDeleteRequest(house_id));
        addSubscription(API.deleteBnb(new BaseRequest(enRequest),
                new HttpSubscriber<BaseResponse>() {
                    @Override
                    public void onSuccessed(BaseResponse response) {
                        sendEmptyMessage(1002);
                        if ("0000".equals(response.getReturn_code())) {
                            // On success a 删除成功 (deleted) message is sent and the list is reloaded
                            // so that the draft disappears; other codes send 删除失败 (delete failed)
                            // and leave the list as it is.
                            sendMessage(2101, "删除成功");
                            startRefresh();
                        } else {
                            sendMessage(3101, "删除失败");
                        }
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        sendEmptyMessage(1002);
                    }
                }));
    }

    public void deleteHotelById(String house_id) {
        sendMessage(1101, "删除中...");
        String enRequest = encryptObject(new DeleteHotelByIdRequest(house_id));
        // Same flow as deleteBnbById; only the request type and the API call differ.
        addSubscription(API.deleteHotelById(new BaseRequest(enRequest),
                new HttpSubscriber<BaseResponse>() {
                    @Override
                    public void onSuccessed(BaseResponse response) {
                        sendEmptyMessage(1002);
                        if ("0000".equals(response.getReturn_code())) {
                            sendMessage(2101, "删除成功");
                            startRefresh();
                        } else {
                            sendMessage(3101, "删除失败");
                        }
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        sendEmptyMessage(1002);
                    }
                }));
    }

    public void startRefresh() {
        // Setting refreshing first makes reloads started in code show the same spinner that
        // getTempHouseList later clears.
        swipeRefreshLayout.setRefreshing(true);
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Reads the user id from KeysApplication.getUser_2() at the time of each refresh.
        getTempHouseList(KeysApplication.getUser_2().getId());
    }
}
