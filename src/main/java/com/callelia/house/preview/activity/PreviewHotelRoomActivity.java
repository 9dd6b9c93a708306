/*
 * Shows a read-only preview of one hotel room. onCreate reads the "room_id" extra and requests
 * that room's detail for the check-in and check-out dates held by DateUtils. Only a successful
 * response with return code "0000" fills the shared hotelRoomDetail field, and updateView then
 * fills the text fields, the photo gallery and three facility grids from it. The app bar's
 * collapse offset drives the toolbar background, page changes update a "current/total" counter,
 * and tapping a photo opens PhotoGalleryActivity at that photo. The back image closes the screen.
 */
package com.callelia.house.preview.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talnefen.base.activity.BaseActivity;
import com.talnefen.base.adapter.BaseAdapter;
import com.talnefen.http.bussiness.API;
import com.talnefen.http.helper.HttpSubscriber;
import com.talnefen.http.request.GetHotelRoomDetailByIdRequest;
import com.talnefen.http.response.BaseResponse;
import com.talnefen.model.BedInfo;
import com.talnefen.model.Facility;
import com.talnefen.model.HotelRoomDetail;
import com.talnefen.one.android.R;
import com.talnefen.utils.ActivityManager;
import com.talnefen.utils.DateUtils;
import com.talnefen.utils.FacilitiesUtils;
import com.talnefen.utils.Utils;
import com.talnefen.view.PhotoGalleryView;
import com.githang.statusbar.StatusBarCompat;
import com.obnevel.common.activity.PhotoGalleryActivity;
import com.callelia.house.preview.adapter.PreviewBnbFacilitiesAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * @description: 房间预览页
 */

public class PreviewHotelRoomActivity extends BaseActivity {
    @BindView(R.id.appbarlayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.bar_title_view)
    Toolbar toolbar;
    @BindView(R.id.photo_gallery_view)
    PhotoGalleryView photoGalleryView;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.size)
    TextView size;
    @BindView(R.id.max_guest_num)
    TextView maxGuestNum;
    @BindView(R.id.bed_message)
    TextView bedMessage;
    @BindView(R.id.breakfast)
    TextView breakfast;
    @BindView(R.id.add_breakfast)
    TextView addBreakfast;
    @BindView(R.id.add_bed)
    TextView addBed;
    @BindView(R.id.deposit)
    TextView deposit;
    @BindView(R.id.checkin_time)
    TextView checkinTime;
    @BindView(R.id.checkout_time)
    TextView checkoutTime;
    @BindView(R.id.cancel_policy)
    TextView cancelPolicy;
    @BindView(R.id.other_policy)
    TextView otherPolicy;
    @BindView(R.id.housekeeping_protrait)
    ImageView housekeepingProtrait;
    @BindView(R.id.housekeeping_name)
    TextView housekeepingName;
    @BindView(R.id.room_facilities_recyclerview)
    RecyclerView roomRecyclerView;
    @BindView(R.id.page_index)
    TextView pageIndex;
    @BindView(R.id.kitchen_facilities_recyclerview)
    RecyclerView kitchenRecyclerView;
    @BindView(R.id.toilet_facilities_recyclerview)
    RecyclerView toiletRecyclerView;
    /**
     * Taken from the "room_id" intent extra and sent as the house_id of the detail request.
     */
    private String roomId;
    private PreviewBnbFacilitiesAdapter roomFacilitiesAdapter;
    private PreviewBnbFacilitiesAdapter kitchenFacilitiesAdapter;
    private PreviewBnbFacilitiesAdapter toiletFacilitiesAdapter;
    /**
     * These list instances are handed to the adapters, so each one starts empty and is filled
     * before its adapter is created.
     */
    private List<FacilitiesUtils.FacilitiesItem> roomData = new ArrayList<>();
    private List<FacilitiesUtils.FacilitiesItem> kitchenData = new ArrayList<>();
    private List<FacilitiesUtils.FacilitiesItem> toiletData = new ArrayList<>();
    /**
     * Null until a successful response arrives; every update method reads it, so they may run only
     * after the success path of getHotelRoomDetailById has set it.
     */
    private HotelRoomDetail hotelRoomDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview_room);
        StatusBarCompat.setStatusBarColor(this, Color.BLACK, false);
        // Binding must follow setContentView, because the binding searches the window's decor
        // view; every @BindView field below is null before this call.
        ButterKnife.bind(this);
        // context is set before the registration below and before the offset listener runs, since
        // that listener uses it to resolve the colour.
        context = this;
        ActivityManager.addActivity((PreviewHotelRoomActivity) context);

        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset runs from 0 down to minus the total scroll range, so this is the
                // fraction already collapsed: with a range of 300, an offset of -150 gives 0.5 and
                // a fully collapsed bar gives 1.0.
                float factor = Math.abs(verticalOffset * 1.0f) / appBarLayout.getTotalScrollRange();
                // Black is passed to Utils.changeAlpha with this factor, so the toolbar background
                // follows how far the bar has collapsed.
                toolbar.setBackgroundColor(Utils.changeAlpha(ContextCompat.getColor(context, R.color.colorBlack), factor));

            }
        });

        roomId = getIntent().getExtras().getString("room_id");

        // Gallery height is the screen width divided by a fixed ratio: a 1080-pixel-wide screen
        // gives 1080 / 1.3392857 ≈ 806.4, which is truncated to 806.
        photoGalleryView.getLayoutParams().height = (int) (Utils.screenWidth() / 1.3392857f);

        // The dates come from DateUtils, not from the intent.
        getHotelRoomDetailById(roomId, DateUtils.getCheckinDate(),DateUtils.getCheckoutDate());
    }

    @OnClick({R.id.back_image})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_image:
                // finish(int) is BaseActivity's overload; back_image is the only view bound to
                // this handler.
                finish(0);
                break;
        }
    }

    /**
     * Called only from the success callback once hotelRoomDetail holds data; each of the three
     * steps reads that field.
     */
    public void updateView() {
        //刷新数据
        updateHouseBaseMessage();
        setUpImages();
        setUpFacilitiesRecyclerView();
    }

    /**
     * 更新房间数据
     */
    public void updateHouseBaseMessage() {
        name.setText(hotelRoomDetail.getTitle());
        price.setText("¥" + hotelRoomDetail.getPrice());
        size.setText(hotelRoomDetail.getSize() + "㎡");
        maxGuestNum.setText(hotelRoomDetail.getMax_guest() + "人");
        // Cleared first because the loop appends. Every bed entry except the last ends with a
        // newline, so two beds show as two "size  typexcount" lines with no trailing break.
        bedMessage.setText("");
        for (int i = 0; i < hotelRoomDetail.getBed_info().size(); i++) {
            BedInfo bedInfo = hotelRoomDetail.getBed_info().get(i);
            if (i < hotelRoomDetail.getBed_info().size() - 1) {
                bedMessage.append(bedInfo.getSize_name() + "  " + bedInfo.getType_name() + "x" + bedInfo.getCount() + "\n");
            } else {
                bedMessage.append(bedInfo.getSize_name() + "  " + bedInfo.getType_name() + "x" +bedInfo.getCount());
            }
        }
        breakfast.setText(hotelRoomDetail.getBreakfast_type());
        addBreakfast.setText(hotelRoomDetail.getAddition_breakfast_price() + "元/位");
        addBed.setText(hotelRoomDetail.getAddition_bed_price() + "元/张");
        // An absent deposit, or one that parses to zero such as "0" or "0.00", shows the
        // no-deposit text; any other value is shown as an offline deposit per room.
        if (Utils.isNull(hotelRoomDetail.getDeposit()) || Double.parseDouble(hotelRoomDetail.getDeposit()) == 0) {
            deposit.setText("无押金");
        } else {
            deposit.setText("线下收取押金" + hotelRoomDetail.getDeposit() + "元/间");
        }
        // A missing time shows the "not filled in" label instead of a formatted HH:MM value.
        if (Utils.isNotNull(hotelRoomDetail.getCheckin_time())) {
            checkinTime.setText("最早入住时间：" + DateUtils.formatTimeToHHMM(hotelRoomDetail.getCheckin_time()));
        } else {
            checkinTime.setText("最早入住时间：未填写");
        }
        if (Utils.isNotNull(hotelRoomDetail.getCheckout_time())) {
            checkoutTime.setText("最晚离店时间：" + DateUtils.formatTimeToHHMM(hotelRoomDetail.getCheckout_time()));
        } else {
            checkoutTime.setText("最晚离店时间：未填写");
        }
        // Joined the same way as the bed list: policy lines are separated by newlines, with none
        // after the last.
        cancelPolicy.setText("");
        for (int i = 0; i < hotelRoomDetail.getCancel_policy_info().size(); i++) {
            if (i < hotelRoomDetail.getCancel_policy_info().size() - 1) {
                cancelPolicy.append(hotelRoomDetail.getCancel_policy_info().get(i) + "\n");
            } else {
                cancelPolicy.append(hotelRoomDetail.getCancel_policy_info().get(i));
            }
        }
        if (Utils.isNotNull(hotelRoomDetail.getOther_policy())) {
            otherPolicy.setText(hotelRoomDetail.getOther_policy());
        } else {
            otherPolicy.setText("未填写");
        }

        //管家
        Utils.loadUrlProtrait(hotelRoomDetail.getButler_avatar(), housekeepingProtrait);
        housekeepingName.setText(hotelRoomDetail.getButler_name());

    }

    /**
     * 图片展示设置
     */
    public void setUpImages() {
        // The counter starts at page 1 before any page change, so with 5 images it reads "1/5".
        pageIndex.setText("1/" + hotelRoomDetail.getImages().size());
        photoGalleryView.setAdapter(hotelRoomDetail.getImages(), R.layout.item_photo_image_layout, 0, ImageView.ScaleType.CENTER_CROP);
        photoGalleryView.setOnItemChangeListener(new PhotoGalleryView.OnItemChangeListenter() {
            @Override
            public void OnItemChange(int position) {
                // position is zero-based, so the third image shows "3/n".
                pageIndex.setText((position + 1) + "/" + hotelRoomDetail.getImages().size());
            }
        });

        photoGalleryView.setOnItemClickListener(new BaseAdapter.OnItemClickListenter() {
            @Override
            public void OnItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                // The full image list and the tapped index go to PhotoGalleryActivity under
                // "photos" and "position"; the cast requires getImages to return an ArrayList.
                bundle.putStringArrayList("photos", (ArrayList<String>) hotelRoomDetail.getImages());
                bundle.putInt("position", position);
                startActivity(bundle, PhotoGalleryActivity.class, ActivityAnimStyle.FADE);
            }
        });
    }

    /**
     * 设施
     */
    public void setUpFacilitiesRecyclerView() {
        List<Facility> facilities = hotelRoomDetail.getFacility_info();
        // FacilitiesUtils filters each category out of the same facility list; addAll appends to
        // the existing field lists rather than replacing them.
        roomData.addAll(FacilitiesUtils.getHouseFacilitiesItemData(facilities, FacilitiesUtils.FacilitiesType.FACILITIES_ROOM));
        kitchenData.addAll(FacilitiesUtils.getHouseFacilitiesItemData(facilities, FacilitiesUtils.FacilitiesType.FACILITIES_KITCHEN));
        toiletData.addAll(FacilitiesUtils.getHouseFacilitiesItemData(facilities, FacilitiesUtils.FacilitiesType.FACILITIES_TOILET));

        // Each grid has four columns, matching the column count passed to its adapter; with nested
        // scrolling off, scroll handling goes to the enclosing scrolling parent.
        roomRecyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        roomRecyclerView.setNestedScrollingEnabled(false);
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


    /**
     * 获取房间详情接口
     * @param house_id      房间ID
     * @param checkin_date  入住日期
     * @param checkout_date 离店日期
     */
    public void getHotelRoomDetailById(String house_id, String checkin_date, String checkout_date) {
        // Message 1101 carries the loading text; 1002 is sent first in both callbacks, before any
        // other handling.
        sendMessage(1101, "加载中...");
        // BaseActivity's encryptObject turns the request object into a string, and that string is
        // what API sends.
        String dataValues = encryptObject(new GetHotelRoomDetailByIdRequest(house_id, checkin_date, checkout_date));
        // The call's subscription is registered with the activity through addSubscription.
        addSubscription(API.getHotelRoomDetailById(dataValues, new HttpSubscriber<BaseResponse<HotelRoomDetail>>() {
                    @Override
                    public void onSuccessed(BaseResponse<HotelRoomDetail> response) {
                        sendEmptyMessage(1002);
                        // Only return code "0000" stores the data and refreshes the view; any
                        // other code shows the server's message as a toast and leaves
                        // hotelRoomDetail as it was.
                        if ("0000".equals(response.getReturn_code())) {
                            hotelRoomDetail = response.getData();
                            updateView();
                        } else {
                            showToast(response.getReturn_message());
                        }
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        // A failed call only sends 1002; no view is updated and no message is
                        // shown.
                        sendEmptyMessage(1002);
                    }
                })
        );
    }
}
