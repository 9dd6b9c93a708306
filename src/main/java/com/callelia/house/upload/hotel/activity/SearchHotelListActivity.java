/*
 * Lets the user find an existing hotel, inn or apartment by name and start a room listing under
 * it. The house type comes in a serialized LocationData extra and picks the hint, the button text
 * and the Chinese category sent with each search. Each edit calls searchHotels, which cancels the
 * previous request so that only the latest query fills the shared data list shown by
 * SearchHotelListAdapter. Tapping a result calls createHotelRoomId, and the id it returns goes to
 * ReleaseHotelRoomActivity. The release button opens EditHouseAddressActivity instead.
 */
package com.callelia.house.upload.hotel.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talnefen.base.activity.BaseActivity;
import com.talnefen.base.adapter.BaseAdapter;
import com.talnefen.http.bussiness.API;
import com.talnefen.http.helper.HttpSubscriber;
import com.talnefen.http.request.BaseRequest;
import com.talnefen.http.request.CreateHotelRoomIdRequest;
import com.talnefen.http.request.GetHotelTypeListRequest;
import com.talnefen.http.response.BaseResponse;
import com.talnefen.model.HotelSearch;
import com.talnefen.model.LocationData;
import com.talnefen.one.android.R;
import com.talnefen.utils.ActivityManager;
import com.talnefen.utils.KeysApplication;
import com.talnefen.utils.Utils;
import com.githang.statusbar.StatusBarCompat;
import com.callelia.house.upload.common.activity.EditHouseAddressActivity;
import com.callelia.house.upload.hotel.adapter.SearchHotelListAdapter;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;

/**
 * 添加酒店房源 - 选择酒店
 */

public class SearchHotelListActivity extends BaseActivity {

    @BindView(R.id.release_new_hotel)
    Button releaseNewHotelButton;
    @BindView(R.id.search_hotel)
    EditText searchHotelEditText;
    @BindView(R.id.search_hotel_recyclerview)
    RecyclerView recyclerView;

    /**
     * Read from the LOCATION_DATA extra in onCreate, and its house type decides the wording, the
     * search category and what is forwarded to later screens.
     */
    private LocationData locationData;
    /**
     * Shared with the adapter by reference: searches replace its contents in place and then notify
     * the adapter, and item clicks index into it.
     */
    private List<HotelSearch> data = new ArrayList<>();
    private SearchHotelListAdapter searchHotelListAdapter;

    /**
     * Holds the search in flight so that the next keystroke can unsubscribe it before starting
     * another.
     */
    private Subscription searchHotelsSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_hotel_list);
        StatusBarCompat.setStatusBarColor(this, Color.WHITE, true);
        ButterKnife.bind(this);

        context = this;
        ActivityManager.addActivity((SearchHotelListActivity) context);

        // afterTextChanged reads locationData, which is assigned further down in onCreate; nothing
        // here sets text on the field, so the watcher does not fire before that.
        searchHotelEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only text that Utils.isNotNull accepts triggers a search, so clearing the field
                // leaves the last results on screen. Example: typing "Sea" with type INN calls
                // searchHotels("客栈", "Sea"). A house type outside the three cases sends no
                // request.
                if (Utils.isNotNull(editable.toString())) {
                    switch (locationData.getHouseType()) {
                        case "HOTEL":
                            searchHotels("酒店", editable.toString());
                            break;
                        case "INN":
                            searchHotels("客栈", editable.toString());
                            break;
                        case "APARTMENT":
                            searchHotels("公寓", editable.toString());
                            break;
                    }
                }
            }
        });

        if (getIntent().getExtras() != null) {
            locationData = (LocationData) getIntent().getExtras().getSerializable("LOCATION_DATA");
        }

        // Any type other than HOTEL or INN falls through to the apartment wording, while the
        // search switch above has no such fallback.
        if ("HOTEL".equals(locationData.getHouseType())) {
            searchHotelEditText.setHint("请输入酒店名称/关键字");
            releaseNewHotelButton.setText("没有我想要的酒店，发布新酒店");
        } else if ("INN".equals(locationData.getHouseType())){
            searchHotelEditText.setHint("请输入客栈名称/关键字");
            releaseNewHotelButton.setText("没有我想要的客栈，发布新客栈");
        } else {
            searchHotelEditText.setHint("请输入公寓名称/关键字");
            releaseNewHotelButton.setText("没有我想要的公寓，发布新公寓");
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The adapter gets the same data list object, so in-place changes plus
        // notifyDataSetChanged update the rows.
        searchHotelListAdapter = new SearchHotelListAdapter(context, data, R.layout.item_search_house_list, 0);
        recyclerView.setAdapter(searchHotelListAdapter);

        searchHotelListAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListenter() {
            @Override
            public void OnItemClick(View view, int position) {
                // position indexes the current data list, so the hotel id comes from whichever
                // results were last shown.
                createHotelRoomId(KeysApplication.getUser_2().getId(), data.get(position).getHotel_id());
            }
        });
    }

    @OnClick({R.id.back_image, R.id.release_new_hotel})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.back_image:
                finish(0);
                break;
            case R.id.release_new_hotel:
                Bundle bundle = new Bundle();
                // A fresh LocationData carries the house type forward with an empty id.
                bundle.putSerializable("LOCATION_DATA", new LocationData("", locationData.getHouseType()));
                startActivity(bundle, EditHouseAddressActivity.class);
                break;
        }
    }

    public void searchHotels(String hotel_type, String search_str) {
        // Unsubscribing the earlier search stops its slower response from overwriting the results
        // of a newer query.
        if (searchHotelsSubscription != null) {
            searchHotelsSubscription.unsubscribe();
        }

        String enRequest = encryptObject(new GetHotelTypeListRequest(hotel_type, search_str));
        searchHotelsSubscription = API.getHotelTypeList(enRequest, new HttpSubscriber<BaseResponse<List<HotelSearch>>>() {
            @Override
            public void onSuccessed(BaseResponse<List<HotelSearch>> response) {
                sendEmptyMessage(1002);
                // Return code 0000 replaces the whole list; any other code keeps the old list and
                // shows the server's message.
                if ("0000".equals(response.getReturn_code())) {
                    data.clear();
                    data.addAll(response.getData());
                    searchHotelListAdapter.notifyDataSetChanged();
                } else {
                    showToast(response.getReturn_message());
                }
            }

            @Override
            public void onFailed(Throwable e) {

            }
        });
        addSubscription(searchHotelsSubscription);
    }

    public void createHotelRoomId(String user_id, String house_id) {
        // Message 1101 carries the text 加载中 (loading); both outcomes below send 1002.
        sendMessage(1101, "加载中...");
        String enRequest = encryptObject(new CreateHotelRoomIdRequest(user_id, house_id));
        addSubscription(API.createHotelRoomId(new BaseRequest(enRequest),
                new HttpSubscriber<BaseResponse>() {
                    @Override
                    public void onSuccessed(BaseResponse response) {
                        sendEmptyMessage(1002);
                        if ("0000".equals(response.getReturn_code())) {
                            Bundle bundle = new Bundle();
                            // On code 0000 the new room id is read from return_message, not from a
                            // data payload.
                            bundle.putString("HOTEL_ROOM_ID", response.getReturn_message());
                            bundle.putString("RELEASE_HOUSE_TYPE", locationData.getHouseType());
                            // The house type is forwarded as RELEASE_HOUSE_TYPE, and the activity
                            // is started with request code 7000.
                            startActivityForResult(bundle, ReleaseHotelRoomActivity.class, 7000);
                        } else {
                            showToast(response.getReturn_message());
                        }
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        sendEmptyMessage(1002);
                    }
                }
        ));
    }
}
