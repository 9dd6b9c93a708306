/*
 * Lists a house's facilities in three grids, room, kitchen and toilet, built from the list passed
 * in the "facilities" extra, as PreviewBnbActivity sends it.
 * FacilitiesUtils.getHouseFacilitiesItemData filters that list once per type into its own data
 * list. Each list backs a four-column grid with its own adapter, and nothing changes after
 * onCreate.
 */
package com.callelia.house.preview.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talnefen.base.activity.BaseActivity;
import com.talnefen.model.Facility;
import com.talnefen.one.android.R;
import com.talnefen.utils.ActivityManager;
import com.talnefen.utils.FacilitiesUtils;
import com.githang.statusbar.StatusBarCompat;
import com.callelia.house.preview.adapter.PreviewBnbFacilitiesAdapter;

import java.util.ArrayList;
import java.util.List;

public class PreviewBnbFacilitiesActivity extends BaseActivity {
    @BindView(R.id.room_facilities_recyclerview)
    RecyclerView roomRecyclerView;
    @BindView(R.id.kitchen_facilities_recyclerview)
    RecyclerView kitchenRecyclerView;
    @BindView(R.id.toilet_facilities_recyclerview)
    RecyclerView toiletRecyclerView;


    private PreviewBnbFacilitiesAdapter roomFacilitiesAdapter;
    private PreviewBnbFacilitiesAdapter kitchenFacilitiesAdapter;
    private PreviewBnbFacilitiesAdapter toiletFacilitiesAdapter;

    private List<FacilitiesUtils.FacilitiesItem> roomData = new ArrayList<>();
    private List<FacilitiesUtils.FacilitiesItem> kitchenData = new ArrayList<>();
    private List<FacilitiesUtils.FacilitiesItem> toiletData = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview_house_facilities);
        StatusBarCompat.setStatusBarColor(this, Color.WHITE, true);
        ButterKnife.bind(this);
        context = this;
        ActivityManager.addActivity((PreviewBnbFacilitiesActivity) context);
        initTitleBar();
        setTitle("配套设施");
        // The extra is read back as List<Facility> with an unchecked cast; the launching intent
        // must carry extras, or getExtras() returns null here.
        List<Facility> facilities = (List<Facility>) getIntent().getExtras().getSerializable("facilities");
        // Each call picks the items of one type from the same source list, and the results are
        // added to the lists the adapters hold.
        roomData.addAll(FacilitiesUtils.getHouseFacilitiesItemData(facilities, FacilitiesUtils.FacilitiesType.FACILITIES_ROOM));
        kitchenData.addAll(FacilitiesUtils.getHouseFacilitiesItemData(facilities, FacilitiesUtils.FacilitiesType.FACILITIES_KITCHEN));
        toiletData.addAll(FacilitiesUtils.getHouseFacilitiesItemData(facilities, FacilitiesUtils.FacilitiesType.FACILITIES_TOILET));
        roomRecyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        // With nested scrolling off, the grid passes scroll gestures to its parent instead of
        // scrolling on its own.
        roomRecyclerView.setNestedScrollingEnabled(false);

        // The last argument, 4, matches the grid's span count; the kitchen and toilet grids below
        // repeat the same setup.
        roomFacilitiesAdapter = new PreviewBnbFacilitiesAdapter(context, roomData, R.layout.item_house_facility_preview, 4);
        roomRecyclerView.setAdapter(roomFacilitiesAdapter);
        kitchenRecyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        kitchenRecyclerView.setNestedScrollingEnabled(false);
        kitchenFacilitiesAdapter = new PreviewBnbFacilitiesAdapter(context, kitchenData, R.layout.item_house_facility_preview, 4);
        kitchenRecyclerView.setAdapter(kitchenFacilitiesAdapter);
        toiletRecyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        toiletRecyclerView.setNestedScrollingEnabled(false);
        toiletFacilitiesAdapter = new PreviewBnbFacilitiesAdapter(context, toiletData, R.layout.item_house_facility_preview, 4);
        toiletRecyclerView.setAdapter(toiletFacilitiesAdapter);
    }
}
