/*
 * Starts the search step for choosing a hotel, inn or apartment. The LocationData from the Intent
 * extras picks the title, prompt and hint text. "HOTEL" and "INN" get their own wording, and any
 * other type gets the apartment wording. A tap on the search field or its layout passes the same
 * LocationData on to SearchHotelListActivity for result.
 */
package com.callelia.house.upload.hotel.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talnefen.base.activity.BaseActivity;
import com.talnefen.model.LocationData;
import com.talnefen.one.android.R;
import com.talnefen.utils.ActivityManager;
import com.githang.statusbar.StatusBarCompat;

public class SearchHotelActivity extends BaseActivity {
    /**
     * Request code for the list screen. onActivityResult has no body, so the list's result is not
     * acted on here.
     */
    public static final int SEARCH_HOTEL_LIST_ACTIVITY = 1000;

    @BindView(R.id.search_hotel)
    EditText searchHotel;

    @BindView(R.id.prompt_title)
    TextView promptTitle;

    @BindView(R.id.prompt_message)
    TextView promptMessage;

    private LocationData locationData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_hotel);

        StatusBarCompat.setStatusBarColor(this, Color.WHITE, true);
        ButterKnife.bind(this);
        context = this;
        ActivityManager.addActivity((SearchHotelActivity)context);
        initTitleBar();

        // locationData is assigned only when extras exist, and the house-type checks below read it
        // straight away.
        if (getIntent().getExtras() != null) {
            locationData = (LocationData) getIntent().getExtras().getSerializable("LOCATION_DATA");
        }
        if ("HOTEL".equals(locationData.getHouseType())) {
            setTitle("发布酒店");
            promptTitle.setText("选择您要发布的酒店");
            searchHotel.setHint("请输入酒店名称/关键字");
            promptMessage.setText("为了帮助您以最快的速度发布酒店房源，系统可筛选已发布的酒店供您选择");
        } else if ("INN".equals(locationData.getHouseType())) {
            setTitle("发布客栈");
            promptTitle.setText("选择您要发布的客栈");
            searchHotel.setHint("请输入客栈名称/关键字");
            promptMessage.setText("为了帮助您以最快的速度发布客栈房源，系统可筛选已发布的客栈供您选择");
        } else {
            setTitle("发布公寓");
            promptTitle.setText("选择您要发布的公寓");
            searchHotel.setHint("请输入公寓名称/关键字");
            promptMessage.setText("为了帮助您以最快的速度发布公寓房源，系统可筛选已发布的公寓供您选择");
        }
    }

    /**
     * The field and its surrounding layout share one branch, so both open the same list screen
     * with the same LocationData.
     */
    @OnClick({R.id.search_hotel_layout, R.id.search_hotel})
    public void OnClick(View view) {
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.search_hotel_layout:
            case R.id.search_hotel:
                bundle.putSerializable("LOCATION_DATA", locationData);
                startActivityForResult(bundle, SearchHotelListActivity.class, SEARCH_HOTEL_LIST_ACTIVITY);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
