/*
 * Shows the hotel facility catalogue as a grouped, toggleable list and saves the ticked entries to
 * the server. onCreate builds facilitiesData from the FacilitiesUtils code, name and icon arrays,
 * inserts group headers and pre-ticks the entries the cached Hotel already has. A tap flips an
 * item's selected flag. The save button runs checkData, which rebuilds selectedFacilitiesData from
 * the ticked rows, and then setBnbFacility sends that list. On a success code the list replaces
 * the cached hotel's facilities and the activity finishes with result 5000.
 */
package com.callelia.house.upload.hotel.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.talnefen.model.Facility;
import com.talnefen.model.Hotel;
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

public class EditHotelFacilitiesActivity extends BaseActivity {

    @BindView(R.id.facilities_recyclerview)
    RecyclerView facilitiesRecyclerView;

    private Hotel hotel;
    private SupportingFacilitiesAdapter facilitiesAdapter;

    /**
     * A flat adapter list that mixes header rows (group flag true, no facility) with facility
     * rows. Click positions index into it directly.
     */
    private List<SupportingFacilitiesAdapter.SupportingFacilitiesItem> facilitiesData = new ArrayList<>();
    /**
     * Cleared and refilled by every checkData call, then passed to setBnbFacility. Its contents
     * are current only right after validation.
     */
    private List<Facility> selectedFacilitiesData = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_hotel_facilities);
        StatusBarCompat.setStatusBarColor(this, Color.WHITE, true);
        ButterKnife.bind(this);
        context = EditHotelFacilitiesActivity.this;
        ActivityManager.addActivity((EditHotelFacilitiesActivity) context);

        initTitleBar();

        setTitle("配套设施");
        setRightText("保存");

        hotel = KeysApplication.getHotel();

        // Stays empty when the hotel or its facility list is null or empty, so no entry is
        // pre-ticked.
        List<Facility> hotelFacilities = new ArrayList<>();
        //获取已添加的设施列表
        if (null != hotel &&
                null != hotel.getHotel_facility_info() &&
                hotel.getHotel_facility_info().size() > 0) {
            hotelFacilities.addAll(hotel.getHotel_facility_info());
        }

        // The hard-coded indices 0, 8 and 13 place a header before entries 0–7, 8–12 and 13
        // onward. The names and icon arrays are read at the same index i, so they must be at least
        // as long as the codes array.
        for (int i = 0; i < FacilitiesUtils.hotelFacilitiesCodes.length; i++) {
            if (i == 0) {
                facilitiesData.add(new SupportingFacilitiesAdapter.SupportingFacilitiesItem(true, false, "通用设施", null));
            }
            if (i == 8) {
                facilitiesData.add(new SupportingFacilitiesAdapter.SupportingFacilitiesItem(true, false, "活动设施", null));
            }
            if (i == 13) {
                facilitiesData.add(new SupportingFacilitiesAdapter.SupportingFacilitiesItem(true, false, "服务项目", null));
            }

            // A stored facility ticks a catalogue entry only when both its code and its name
            // match. A code match with a different name stays unticked.
            boolean hasMatch = false;
            for (Facility hotelFacility : hotelFacilities) {
                if (FacilitiesUtils.hotelFacilitiesCodes[i].equals(hotelFacility.getCode())
                        && FacilitiesUtils.hotelFacilitiesNames[i].equals(hotelFacility.getName())) {
                    hasMatch = true;
                    break;
                }
            }
            // The two branches differ only in the selected flag passed to the item.
            if (hasMatch) {
                facilitiesData.add(new SupportingFacilitiesAdapter.SupportingFacilitiesItem(
                        false,
                        true,
                        null,
                        new SupportingFacilities(new Tag(FacilitiesUtils.hotelFacilitiesCodes[i], FacilitiesUtils.hotelFacilitiesNames[i]), FacilitiesUtils.hotelFacilitiesRes[i])
                ));
            } else {
                facilitiesData.add(new SupportingFacilitiesAdapter.SupportingFacilitiesItem(
                        false,
                        false,
                        null,
                        new SupportingFacilities(new Tag(FacilitiesUtils.hotelFacilitiesCodes[i], FacilitiesUtils.hotelFacilitiesNames[i]), FacilitiesUtils.hotelFacilitiesRes[i])
                ));

            }
        }

        facilitiesRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        facilitiesAdapter = new SupportingFacilitiesAdapter(facilitiesData, this);
        facilitiesRecyclerView.setAdapter(facilitiesAdapter);


        facilitiesAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Header rows ignore taps. notifyDataSetChanged redraws the whole list after the
                // flag flips.
                if (!facilitiesData.get(position).isGroupView()) {
                    boolean isSelected = facilitiesData.get(position).isSelected();
                    facilitiesData.get(position).setSelected(!isSelected);
                    facilitiesAdapter.notifyDataSetChanged();
                }
            }
        });

    }

    @OnClick({R.id.right_text})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.right_text:
                if (checkData()) {
                    // checkData must run first, because it fills selectedFacilitiesData. Unlike
                    // the basic-info screen, this path does not check the hotel or its basic info
                    // for null.
                    setBnbFacility(hotel.getHotel_basic_info().getId(), selectedFacilitiesData);
                }
                break;
        }
    }

    /**
     * Returns false with a toast when nothing is ticked, so an empty facility list is never sent.
     */
    public boolean checkData() {
        selectedFacilitiesData.clear();
        for (SupportingFacilitiesAdapter.SupportingFacilitiesItem item : facilitiesData) {
            if (!item.isGroupView()
                    && item.isSelected()) {
                // Builds each Facility from the tag's id and name, the same code and name pair
                // that onCreate matched against.
                selectedFacilitiesData.add(new Facility(item.getSupportingFacilities().getTag().getId(), item.getSupportingFacilities().getTag().getName()));
            }
        }
        boolean isValid = true;
        if (selectedFacilitiesData.size() == 0) {
            showToast("请选择配套设施");
            isValid = false;
        }
        return isValid;
    }

    //更新民宿配套设施
    public void setBnbFacility(final String house_id, final List<Facility> facility_info) {
        // Uses the same message sequence as the basic-info save: 1101 before the request, then
        // 1002 first in both callbacks.
        sendMessage(1101, "保存中...");
        String enRequest = encryptObject(new SetBnbFacilityRequest(house_id, facility_info));
        addSubscription(API.setBnbFacility(new BaseRequest(enRequest), new HttpSubscriber<BaseResponse>() {
            @Override
            public void onSuccessed(BaseResponse res) {
                sendEmptyMessage(1002);
                // Only "0000" is treated as success. Any other code shows a failure message and
                // leaves the cached hotel unchanged.
                if ("0000".equals(res.getReturn_code())) {
                    sendMessage(2101, "保存成功");
                    // The sent list replaces the cached facility info, and writeHotel persists it
                    // before setResult(5000) and finish(1000).
                    hotel.setHotel_facility_info(facility_info);
                    KeysApplication.writeHotel(hotel);
                    setResult(5000);
                    finish(1000);
                } else {
                    sendMessage(3101, "保存失败");
                }
            }

            @Override
            public void onFailed(Throwable e) {
                sendEmptyMessage(1002);
            }
        }));
    }

}
