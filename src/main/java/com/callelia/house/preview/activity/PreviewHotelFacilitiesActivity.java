/*
 * Shows the full facility list and basic facts of a hotel passed in as a Serializable HotelDetail
 * under "hotelDetail". All work happens in onCreate: FacilitiesUtils sorts facility_info into
 * common, activity and service items, and each group fills its own four-column grid. The build
 * year, decoration year and description fall back to a fixed placeholder when empty.
 */
package com.callelia.house.preview.activity;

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
import com.talnefen.utils.Utils;
import com.githang.statusbar.StatusBarCompat;
import com.callelia.house.preview.adapter.PreviewHotelFacilitiesAdapter;

import java.util.ArrayList;
import java.util.List;

public class PreviewHotelFacilitiesActivity extends BaseActivity {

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
     * Three adapters of the same type, one per facility group, each bound to its own data list
     * below.
     */
    private PreviewHotelFacilitiesAdapter commonAdapter;
    private PreviewHotelFacilitiesAdapter activityAdapter;
    private PreviewHotelFacilitiesAdapter serviceFacilitiesAdapter;
    /**
     * Filled once in onCreate and handed to the adapters, so the grids show exactly what is added
     * here.
     */
    private List<FacilitiesUtils.FacilitiesItem> commonData = new ArrayList<>();
    private List<FacilitiesUtils.FacilitiesItem> activityData = new ArrayList<>();
    private List<FacilitiesUtils.FacilitiesItem> serviceData = new ArrayList<>();
    private HotelDetail hotelDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview_hotel_facilities);
        StatusBarCompat.setStatusBarColor(this, Color.WHITE,true);
        ButterKnife.bind(this);
        context = this;
        ActivityManager.addActivity((PreviewHotelFacilitiesActivity) context);

        initTitleBar();
        setTitle("酒店设施详情");
        // getExtras() and the extra must both be present, and facility_info is read straight
        // after, so it must be non-null too.
        hotelDetail = (HotelDetail) getIntent().getExtras().getSerializable("hotelDetail");
        List<Facility> facilities = hotelDetail.getFacility_info();
        // Each call passes the same facility list with a different group type, producing the items
        // for one grid.
        commonData.addAll(FacilitiesUtils.getHotelFacilitiesItemData(facilities, FacilitiesUtils.HotelFacilitiesType.FACILITIES_COMMON));
        activityData.addAll(FacilitiesUtils.getHotelFacilitiesItemData(facilities, FacilitiesUtils.HotelFacilitiesType.FACILITIES_ACTIVITY));
        serviceData.addAll(FacilitiesUtils.getHotelFacilitiesItemData(facilities, FacilitiesUtils.HotelFacilitiesType.FACILITIES_SERVICE));

        commonRecyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        // Nested scrolling is turned off for all three grids, so they do not take part in nested
        // scrolling with the surrounding layout.
        commonRecyclerView.setNestedScrollingEnabled(false);
        commonAdapter = new PreviewHotelFacilitiesAdapter(context, commonData, R.layout.item_house_facility_preview, 4);
        commonRecyclerView.setAdapter(commonAdapter);

        activityRecyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        activityRecyclerView.setNestedScrollingEnabled(false);
        activityAdapter = new PreviewHotelFacilitiesAdapter(context, activityData, R.layout.item_house_facility_preview, 4);
        activityRecyclerView.setAdapter(activityAdapter);

        serviceRecyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        serviceRecyclerView.setNestedScrollingEnabled(false);
        serviceFacilitiesAdapter = new PreviewHotelFacilitiesAdapter(context, serviceData, R.layout.item_house_facility_preview, 4);
        serviceRecyclerView.setAdapter(serviceFacilitiesAdapter);
        // Labels are padded with spaces before the value; a missing value shows the placeholder
        // after the same label.
        if(Utils.isNotNull(hotelDetail.getBuild_year())){
            buildYear.setText("建造年份          " +hotelDetail.getBuild_year());
        }else{
            buildYear.setText("建造年份          " + "未填写");
        }
        if(Utils.isNotNull(hotelDetail.getDecoration_year())){
            decorationYear.setText("装修时间          " + hotelDetail.getDecoration_year());
        }else{
            decorationYear.setText("装修时间          " + "未填写");
        }
        if(Utils.isNotNull(hotelDetail.getDescription())){
            brief.setText(hotelDetail.getDescription());
        }else{
            brief.setText("未填写");
        }
    }
}
