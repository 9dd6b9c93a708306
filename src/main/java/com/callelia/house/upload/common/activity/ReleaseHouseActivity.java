/*
 * Shows the house-type choices for publishing a listing and opens the next screen for the one
 * tapped. The string constants also serve as shared extra keys and type values for other screens.
 * PriceSettingActivity, for one, reads RELEASE_HOUSE_TYPE and compares it with HOTEL_ROOM and BNB.
 */
package com.callelia.house.upload.common.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talnefen.base.activity.BaseActivity;
import com.talnefen.model.LocationData;
import com.talnefen.one.android.R;
import com.talnefen.utils.ActivityManager;
import com.githang.statusbar.StatusBarCompat;
import com.callelia.house.upload.hotel.activity.SearchHotelActivity;
import com.callelia.house.upload.temp.activity.TempHouseActivity;

/**
 * 选择发布房源类型
 */
public class ReleaseHouseActivity extends BaseActivity {
    public final static String HOUSE_ID = "HOUSE_ID";
    public final static String IS_EDITABLE = "IS_EDITABLE";
    /**
     * This extra key carries one of the type constants below; PriceSettingActivity treats any
     * value other than HOTEL_ROOM as BNB.
     */
    public final static String RELEASE_HOUSE_TYPE = "RELEASE_HOUSE_TYPE";
    public final static String INN = "INN";
    public final static String HOTEL = "HOTEL";
    public final static String APARTMENT = "APARTMENT";
    public final static String BNB = "BNB";
    public final static String HOTEL_ROOM = "HOTEL_ROOM";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_release_house);
        StatusBarCompat.setStatusBarColor(this, Color.WHITE, true);
        ButterKnife.bind(this);
        context = this;
        ActivityManager.addActivity((ReleaseHouseActivity) context);
        initTitleBar();
        setTitle("发布房源");
    }

    @OnClick({R.id.release_apartment_layout, R.id.release_bnb_layout, R.id.release_hotel_layout, R.id.release_inn_layout, R.id.release_temp_layout})
    public void OnClick(View view) {
        // Apartment, hotel and inn all open SearchHotelActivity and differ only in the type
        // carried inside LocationData under "LOCATION_DATA". The BNB choice goes to
        // EditHouseAddressActivity with the same key. The temp choice opens TempHouseActivity with
        // no bundle, so this bundle goes unused for it.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.release_apartment_layout:
                bundle.putSerializable("LOCATION_DATA", new LocationData("", APARTMENT));
                startActivity(bundle, SearchHotelActivity.class);
                break;
            case R.id.release_bnb_layout:
                bundle.putSerializable("LOCATION_DATA", new LocationData("", BNB));
                startActivity(bundle, EditHouseAddressActivity.class);
                break;
            case R.id.release_hotel_layout:
                bundle.putSerializable("LOCATION_DATA", new LocationData("", HOTEL));
                startActivity(bundle, SearchHotelActivity.class);
                break;
            case R.id.release_inn_layout:
                bundle.putSerializable("LOCATION_DATA", new LocationData("", INN));
                startActivity(bundle, SearchHotelActivity.class);
                break;
            case R.id.release_temp_layout:
                startActivity(TempHouseActivity.class);
                break;
        }
    }

}
