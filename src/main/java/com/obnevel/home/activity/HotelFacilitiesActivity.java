/*
 * Shows a hotel's facilities page built from a HotelDetail passed in the launching intent under
 * the key "hotelDetail". onCreate does all the work once. It binds the views and passes the
 * detail's facility list to FacilitiesUtils three times, giving common, activity and service
 * items. Each set feeds its own four-column grid. It then fills the build year, decoration year
 * and description texts. Nothing reloads the data after creation.
 */
package com.obnevel.home.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talnefen.base.activity.BaseActivity;
import com.talnefen.model.Facility;
import com.talnefen.model.HotelDetail;
import com.talnefen.one.android.R;
import com.talnefen.utils.ActivityManager;
import com.talnefen.utils.FacilitiesUtils;
import com.githang.statusbar.StatusBarCompat;
import com.obnevel.home.adapter.HotelFacilitiesAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc ：酒店设施详情页面
 */
public class HotelFacilitiesActivity extends BaseActivity{

    /**
     * Filled by ButterKnife.bind in onCreate, so each id below must exist in
     * activity_hotel_facilities or binding throws.
     */
    @BindView(R.id.common_recyclerview)
    RecyclerView commonRecyclerView;
    @BindView(R.id.activity_recyclerview)
    RecyclerView activityRecyclerView;
    @BindView(R.id.service_recyclerview)
    RecyclerView serviceRecyclerView;
    @BindView(R.id.build_year)
    TextView buildYear;
    @BindView(R.id.decoration_year)
    TextView decorationYear;
    @BindView(R.id.brief)
    TextView brief;

    /**
     * Backing lists for the three grids; each is filled before the adapter that wraps it is
     * created.
     */
    private List<FacilitiesUtils.FacilitiesItem> commonData = new ArrayList<>();
    private List<FacilitiesUtils.FacilitiesItem> activityData = new ArrayList<>();
    private List<FacilitiesUtils.FacilitiesItem> serviceData = new ArrayList<>();
    private HotelFacilitiesAdapter commonAdapter;
    private HotelFacilitiesAdapter activityAdapter;
    private HotelFacilitiesAdapter serviceFacilitiesAdapter;
    private HotelDetail hotelDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotel_facilities);
        StatusBarCompat.setStatusBarColor(this, Color.BLACK, false);
        // Binding has to follow setContentView, since the ids are looked up in the layout that
        // call installs.
        ButterKnife.bind(this);
        context = this;
        ActivityManager.addActivity((HotelFacilitiesActivity) context);
        initTitleBar();
        setTitle("酒店设施详情");
        // Throws a NullPointerException if the intent has no extras, and the cast fails if the
        // extra is not a HotelDetail.
        hotelDetail = (HotelDetail) getIntent().getExtras().getSerializable("hotelDetail");
        List<Facility> facilities = hotelDetail.getFacility_info();
        // The same facility list goes in three times with a different HotelFacilitiesType, so one
        // list yields all three sections.
        commonData.addAll(FacilitiesUtils.getHotelFacilitiesItemData(facilities, FacilitiesUtils.HotelFacilitiesType.FACILITIES_COMMON));
        activityData.addAll(FacilitiesUtils.getHotelFacilitiesItemData(facilities, FacilitiesUtils.HotelFacilitiesType.FACILITIES_ACTIVITY));
        serviceData.addAll(FacilitiesUtils.getHotelFacilitiesItemData(facilities, FacilitiesUtils.HotelFacilitiesType.FACILITIES_SERVICE));
        // The 4 columns here match the 4 given to the adapter; nested scrolling is turned off so
        // this grid does not handle nested scroll events itself.
        commonRecyclerView.setLayoutManager(new GridLayoutManager(context,4));
        commonRecyclerView.setNestedScrollingEnabled(false);
        commonAdapter = new HotelFacilitiesAdapter(context,commonData,R.layout.item_house_facility,4);
        commonRecyclerView.setAdapter(commonAdapter);
        activityRecyclerView.setLayoutManager(new GridLayoutManager(context,4));
        activityRecyclerView.setNestedScrollingEnabled(false);
        activityAdapter = new HotelFacilitiesAdapter(context,activityData,R.layout.item_house_facility,4);
        activityRecyclerView.setAdapter(activityAdapter);
        serviceRecyclerView.setLayoutManager(new GridLayoutManager(context,4));
        serviceRecyclerView.setNestedScrollingEnabled(false);
        serviceFacilitiesAdapter = new HotelFacilitiesAdapter(context,serviceData,R.layout.item_house_facility,4);
        serviceRecyclerView.setAdapter(serviceFacilitiesAdapter);
        // Label and value are joined with a fixed run of spaces rather than a separate view.
        buildYear.setText("建造年份          "+hotelDetail.getBuild_year());
        decorationYear.setText("装修时间          "+hotelDetail.getDecoration_year());
        brief.setText(hotelDetail.getDescription());
    }
}
