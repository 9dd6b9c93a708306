/*
 * Edits the facility list of either a hotel room or a BNB record, chosen by the RELEASE_HOUSE_TYPE
 * extra. Missing extras or any value other than HOTEL_ROOM select BNB. onCreate reads the cached
 * record from KeysApplication and builds one flat list of every facility in FacilitiesUtils'
 * parallel arrays, with three section headers inserted, marking the entries the record already
 * has. Tapping a row toggles it. Save first runs checkData to collect the selection, then
 * setBnbFacility sends it. On a "0000" reply, the selection is written back into the cached record
 * and the screen finishes with result 5000.
 */
package com.callelia.house.upload.common.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talnefen.base.activity.BaseActivity;
import com.talnefen.http.bussiness.API;
import com.talnefen.http.helper.HttpSubscriber;
import com.talnefen.http.request.BaseRequest;
import com.talnefen.http.request.SetBnbFacilityRequest;
import com.talnefen.http.response.BaseResponse;
import com.talnefen.listener.OnItemClickListener;
import com.talnefen.model.BnbHouse;
import com.talnefen.model.Facility;
import com.talnefen.model.HotelRoom;
import com.talnefen.model.SupportingFacilities;
import com.talnefen.model.Tag;
import com.talnefen.one.android.R;
import com.talnefen.utils.ActivityManager;
import com.talnefen.utils.FacilitiesUtils;
import com.talnefen.utils.KeysApplication;
import com.githang.statusbar.StatusBarCompat;
import com.callelia.house.upload.common.adapter.SupportingFacilitiesAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 编辑民宿设施
 */
public class EditBnbFacilitiesActivity extends BaseActivity {

    @BindView(R.id.facilities_recyclerview)
    RecyclerView facilitiesRecyclerView;
    private SupportingFacilitiesAdapter facilitiesAdapter;
    /**
     * Header rows (isGroupView true) sit among the facility rows, and the adapter positions index
     * this list directly.
     */
    private List<SupportingFacilitiesAdapter.SupportingFacilitiesItem> facilitiesData = new ArrayList<>();
    /**
     * Rebuilt by every checkData call; the same list object is sent to the server and, after
     * success, stored in the cached record.
     */
    private List<Facility> selectedFacilitiesData = new ArrayList<>();
    /**
     * Set once in onCreate to "HOTEL_ROOM" or "BNB"; it picks the branch both in OnClick and in
     * the save callback.
     */
    private String houseType;
    /**
     * Only the record that matches houseType is loaded; the other stays null.
     */
    private BnbHouse bnbHouse;
    private HotelRoom hotelRoom;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_supporting_facilities);
        StatusBarCompat.setStatusBarColor(EditBnbFacilitiesActivity.this, Color.parseColor("#FFFFFFFF"), true);
        ButterKnife.bind(this);
        context = this;
        ActivityManager.addActivity((EditBnbFacilitiesActivity) context);
        initTitleBar();
        setTitle("配套设施");
        setRightText("保存");
        List<Facility> facilities = new ArrayList<>();
        // If extras are missing, or the extra holds any other value, the screen falls through to
        // the BNB branch.
        if (getIntent().getExtras() != null && "HOTEL_ROOM".equals(getIntent().getExtras().getString("RELEASE_HOUSE_TYPE"))) {
            houseType = "HOTEL_ROOM";
            hotelRoom = KeysApplication.getHotelRoom();
            if (hotelRoom != null && hotelRoom.getRoom_facility_info() != null && hotelRoom.getRoom_facility_info().size() > 0) {
                facilities.addAll(hotelRoom.getRoom_facility_info());
            }
        } else {
            houseType = "BNB";
            bnbHouse = KeysApplication.getBnbHouse();
            if (bnbHouse != null && bnbHouse.getBnb_facility_info() != null && bnbHouse.getBnb_facility_info().size() > 0) {
                facilities.addAll(bnbHouse.getBnb_facility_info());
            }
        }

        // The codes, names and icon arrays are read with the same index i, so the names and icon
        // arrays must be at least as long as the codes array. Headers go in before indexes 0, 12
        // and 16, which shifts positions. For example, code index 12 ends up at list position 14:
        // header at 0, codes 0 to 11 at 1 to 12, header at 13.
        for (int i = 0; i < FacilitiesUtils.houseFacilitiesCodes.length; i++) {
            if (i == 0) {
                facilitiesData.add(new SupportingFacilitiesAdapter.SupportingFacilitiesItem(true, false, "房间设施", null));
            }
            if (i == 12) {
                facilitiesData.add(new SupportingFacilitiesAdapter.SupportingFacilitiesItem(true, false, "厨房设施", null));
            }
            if (i == 16) {
                facilitiesData.add(new SupportingFacilitiesAdapter.SupportingFacilitiesItem(true, false, "卫生间设施", null));
            }
            // An entry counts as already chosen only when both code and name match, so a cached
            // entry whose code matches but whose name differs starts unselected.
            boolean isContained = false;
            for (Facility facility : facilities) {
                if (FacilitiesUtils.houseFacilitiesCodes[i].equals(facility.getCode()) && FacilitiesUtils.houseFacilitiesNames[i].equals(facility.getName())) {
                    isContained = true;
                    break;
                }
            }
            if (isContained) {
                facilitiesData.add(new SupportingFacilitiesAdapter.SupportingFacilitiesItem(false, true, null, new SupportingFacilities(new Tag(FacilitiesUtils.houseFacilitiesCodes[i], FacilitiesUtils.houseFacilitiesNames[i]), FacilitiesUtils.houseFacilitiesRes[i])));
            } else {
                facilitiesData.add(new SupportingFacilitiesAdapter.SupportingFacilitiesItem(false, false, null, new SupportingFacilities(new Tag(FacilitiesUtils.houseFacilitiesCodes[i], FacilitiesUtils.houseFacilitiesNames[i]), FacilitiesUtils.houseFacilitiesRes[i])));
            }
        }
        facilitiesRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        facilitiesAdapter = new SupportingFacilitiesAdapter(facilitiesData, this);
        facilitiesRecyclerView.setAdapter(facilitiesAdapter);
        // Taps on header rows are ignored; any other row flips its selection.
        facilitiesAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (!facilitiesData.get(position).isGroupView()) {
                    boolean isSelected = facilitiesData.get(position).isSelected();
                    facilitiesData.get(position).setSelected(!isSelected);
                    facilitiesAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @OnClick(R.id.right_text)
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.right_text:
                // checkData has to run first because it fills selectedFacilitiesData, the list
                // that gets sent.
                if (checkData()) {
                    switch (houseType) {
                        case "HOTEL_ROOM":
                            // If no cached record was found in onCreate, Save does nothing.
                            if (hotelRoom != null) {
                                setBnbFacility(hotelRoom.getRoom_basic_info().getId(), selectedFacilitiesData);
                            }
                            break;
                        case "BNB":
                            if (bnbHouse != null) {
                                setBnbFacility(bnbHouse.getBnb_basic_info().getId(), selectedFacilitiesData);
                            }
                            break;
                    }
                }
                break;
        }
    }


    /**
     * Collects the selected rows in display order and returns false with a toast when none is
     * selected, so saving requires at least one facility.
     */
    public boolean checkData() {
        selectedFacilitiesData.clear();
        for (SupportingFacilitiesAdapter.SupportingFacilitiesItem item : facilitiesData) {
            if (!item.isGroupView()) {
                if (item.isSelected()) {
                    // Rebuilds each Facility from the tag's id and name, which hold the code and
                    // name from FacilitiesUtils.
                    selectedFacilitiesData.add(new Facility(item.getSupportingFacilities().getTag().getId(), item.getSupportingFacilities().getTag().getName()));
                }
            }
        }
        if (selectedFacilitiesData.size() == 0) {
            showToast("请选择配套设施");
            return false;
        }
        return true;
    }


    public void setBnbFacility(String house_id, List<Facility> facility_info) {
        sendMessage(1101, "保存中...");
        // The same request is built twice: once logged as plain JSON, and once encrypted to form
        // the body of the BaseRequest.
        Log.e("json", objectToJson(new SetBnbFacilityRequest(house_id, facility_info)));
        String json = encryptObject(new SetBnbFacilityRequest(house_id, facility_info));
        addSubscription(API.setBnbFacility(new BaseRequest(json), new HttpSubscriber<BaseResponse>() {
            @Override
            public void onSuccessed(BaseResponse response) {
                // Both callbacks send 1002 before anything else, so it is sent whatever the
                // outcome.
                sendEmptyMessage(1002);
                // Only return code "0000" counts as success; any other code shows the failure
                // message and keeps the screen open.
                if ("0000".equals(response.getReturn_code())) {
                    sendMessage(2101, "保存成功");
                    switch (houseType) {
                        case "HOTEL_ROOM":
                            // facility_info is the selectedFacilitiesData list itself; caching it
                            // means the next visit marks these facilities as selected.
                            hotelRoom.setRoom_facility_info(facility_info);
                            KeysApplication.writeHotelRoom(hotelRoom);
                            break;
                        case "BNB":
                            bnbHouse.setBnb_facility_info(facility_info);
                            KeysApplication.writeBnbHouse(bnbHouse);
                            break;
                    }
                    // The result code 5000 is set only after a successful save.
                    setResult(5000);
                    finish(1000);
                } else {
                    sendMessage(3101, "保存失败");
                }
            }

            @Override
            public void onFailed(Throwable e) {
                // On a request failure nothing else happens, so the screen stays open and Save can
                // be pressed again.
                sendEmptyMessage(1002);
            }
        }));
    }
}
