/*
 * Lists a lodging's facilities in three four-column grids: room, kitchen and toilet. It reads a
 * serialized Facility list from the launching intent's extras. FacilitiesUtils filters that list
 * once per type, and each resulting list goes to its own BnbFacilitiesAdapter. The activity also
 * registers itself with ActivityManager and sets up the title bar.
 */
package com.obnevel.home.activity;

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
import com.obnevel.home.adapter.BnbFacilitiesAdapter;

import java.util.ArrayList;
import java.util.List;

public class BnbFacilitiesActivity extends BaseActivity {
    @BindView(R.id.room_facilities_recyclerview)
    RecyclerView roomRecyclerView;
    @BindView(R.id.kitchen_facilities_recyclerview)
    RecyclerView kitchenRecyclerView;
    @BindView(R.id.toilet_facilities_recyclerview)
    RecyclerView toiletRecyclerView;
    private BnbFacilitiesAdapter roomFacilitiesAdapter,kitchenFacilitiesAdapter,toiletFacilitiesAdapter;
    private List<FacilitiesUtils.FacilitiesItem> roomData = new ArrayList<>();
    private List<FacilitiesUtils.FacilitiesItem> kitchenData = new ArrayList<>();
    private List<FacilitiesUtils.FacilitiesItem> toiletData = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_house_facilities);
        StatusBarCompat.setStatusBarColor(this, Color.BLACK, false);
        // Must follow setContentView so the three RecyclerView fields can be found in the inflated
        // layout before they are used below.
        ButterKnife.bind(this);
        context = this;
        ActivityManager.addActivity((BnbFacilitiesActivity) context);
        initTitleBar();
        setTitle("配套设施");

        // The launching intent must carry extras with a "facilities" entry holding a List of
        // Facility; the cast is unchecked.
        List<Facility> facilities = (List<Facility>) getIntent().getExtras().getSerializable("facilities");
        // Each of the three calls filters the same facilities list by a different FacilitiesType.
        roomData.addAll(FacilitiesUtils.getHouseFacilitiesItemData(facilities, FacilitiesUtils.FacilitiesType.FACILITIES_ROOM));
        kitchenData.addAll(FacilitiesUtils.getHouseFacilitiesItemData(facilities, FacilitiesUtils.FacilitiesType.FACILITIES_KITCHEN));
        toiletData.addAll(FacilitiesUtils.getHouseFacilitiesItemData(facilities, FacilitiesUtils.FacilitiesType.FACILITIES_TOILET));

        // The span count of 4 matches the column count of 4 given to the adapter.
        roomRecyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        // Stops this grid from taking part in nested scrolling with its parent; the kitchen and
        // toilet grids below get the same setup.
        roomRecyclerView.setNestedScrollingEnabled(false);
        roomFacilitiesAdapter = new BnbFacilitiesAdapter(context, roomData, R.layout.item_house_facility, 4);
        roomRecyclerView.setAdapter(roomFacilitiesAdapter);

        kitchenRecyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        kitchenRecyclerView.setNestedScrollingEnabled(false);
        kitchenFacilitiesAdapter = new BnbFacilitiesAdapter(context, kitchenData, R.layout.item_house_facility, 4);
        kitchenRecyclerView.setAdapter(kitchenFacilitiesAdapter);

        toiletRecyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        toiletRecyclerView.setNestedScrollingEnabled(false);
        toiletFacilitiesAdapter = new BnbFacilitiesAdapter(context, toiletData, R.layout.item_house_facility, 4);
        toiletRecyclerView.setAdapter(toiletFacilitiesAdapter);
    }
}
