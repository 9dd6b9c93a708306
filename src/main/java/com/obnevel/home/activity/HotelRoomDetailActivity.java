/*
 * Shows one hotel room type. It reads the room id from the intent and requests the room's detail
 * for the stay dates from DateUtils, and only fills the page once that request succeeds. onCreate
 * sets up the views, a scroll listener that recolours the toolbar, and the photo area height, then
 * starts the request. The success callback stores the detail in hotelRoomDetail and calls
 * updateView. updateView fills the text fields, then the photo gallery, then three facility grids.
 * Until that field is set, the booking, contact and share buttons do nothing; only back works.
 */
package com.obnevel.home.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.talnefen.utils.KeysApplication;
import com.talnefen.utils.Utils;
import com.talnefen.view.PhotoGalleryView;
import com.githang.statusbar.StatusBarCompat;
import com.obnevel.common.activity.LoginActivity;
import com.obnevel.common.activity.PhotoGalleryActivity;
import com.obnevel.home.adapter.BnbFacilitiesAdapter;
import com.obnevel.order.activity.SubmitHotelOrderActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc ：酒店房型详情页面
 */
public class HotelRoomDetailActivity extends BaseActivity {
    @BindView(R.id.appbarlayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.bar_title_view)
    Toolbar toolbar;
    @BindView(R.id.photo_gallery_view)
    PhotoGalleryView photoGalleryView;
    @BindView(R.id.page_index)
    TextView pageIndex;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.size_layout)
    LinearLayout sizeLayout;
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
    @BindView(R.id.add_breakfast_layout)
    LinearLayout addBreakfastLayout;
    @BindView(R.id.add_bed)
    TextView addBed;
    @BindView(R.id.add_bed_layout)
    LinearLayout addBedLayout;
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
    @BindView(R.id.kitchen_facilities_recyclerview)
    RecyclerView kitchenRecyclerView;
    @BindView(R.id.room_facilities_recyclerview)
    RecyclerView roomRecyclerView;
    @BindView(R.id.toilet_facilities_recyclerview)
    RecyclerView toiletRecyclerView;
    @BindView(R.id.housekeeping_name)
    TextView housekeepingName;
    @BindView(R.id.housekeeping_protrait)
    ImageView housekeepingProtrait;
    /**
     * Null until the request succeeds; updateView and the button actions read it, so they depend
     * on that callback having run.
     */
    private HotelRoomDetail hotelRoomDetail;
    /**
     * Room id from the "room_id" extra; sent in the request and reused for booking and the share
     * link.
     */
    private String roomId;

    /**
     * Grid lists filled by setUpFacilitiesRecyclerView from the loaded detail.
     */
    private List<FacilitiesUtils.FacilitiesItem> roomData = new ArrayList<>();
    private List<FacilitiesUtils.FacilitiesItem> kitchenData = new ArrayList<>();
    private List<FacilitiesUtils.FacilitiesItem> toiletData = new ArrayList<>();
    private BnbFacilitiesAdapter roomFacilitiesAdapter;
    private BnbFacilitiesAdapter kitchenFacilitiesAdapter;
    private BnbFacilitiesAdapter toiletFacilitiesAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_room_detail);
        StatusBarCompat.setStatusBarColor(this, Color.BLACK, false);
        ButterKnife.bind(this);
        context = this;
        ActivityManager.addActivity((HotelRoomDetailActivity) context);
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Collapse ratio: the offset is 0 when fully expanded and grows negative while
                // collapsing. With a scroll range of 600, an offset of -300 gives 0.5 and -600
                // gives 1. That ratio is passed with black to Utils.changeAlpha for the toolbar
                // colour.
                float percent = Math.abs(verticalOffset * 1.0f) / appBarLayout.getTotalScrollRange();
                toolbar.setBackgroundColor(Utils.changeAlpha(ContextCompat.getColor(context, R.color.colorBlack), percent));
            }
        });

        // Throws if the intent has no extras; a missing "room_id" key gives null.
        roomId = getIntent().getExtras().getString("room_id");
        // Height follows the screen width at a fixed ratio: a 1080-pixel screen gives 1080 /
        // 1.3392857 ≈ 806.4, cut to 806 by the cast.
        photoGalleryView.getLayoutParams().height = (int) (Utils.screenWidth() / 1.3392857f);
        // The stay dates sent are the ones DateUtils returns at creation.
        getHotelRoomDetailById(roomId, DateUtils.getCheckinDate(), DateUtils.getCheckoutDate());
    }

    @OnClick({R.id.back_image, R.id.booking, R.id.contact, R.id.share})
    public void onClick(View view) {
        // Back does not return early: after finish the method still reaches the switch, where no
        // case matches back_image, so nothing more happens.
        if (view.getId() == R.id.back_image) {
            finish(0);
        }
        // Every button other than back is ignored while the detail has not loaded.
        if (hotelRoomDetail != null) {
            Bundle bundle = new Bundle();
            switch (view.getId()) {
                case R.id.booking:
                    // Booking needs a user from KeysApplication.getUser_2(); without one the login
                    // screen opens with no extras. The room id travels under the key "house_id".
                    if (KeysApplication.getUser_2() != null) {
                        bundle.putString("house_id", roomId);
                        startActivity(bundle, SubmitHotelOrderActivity.class);
                    } else {
                        startActivity(LoginActivity.class);
                    }
                    break;
                case R.id.contact:
                    // The number is a fixed string, not taken from the room detail.
                    callTelephone("4000000000");
                    break;
                case R.id.share:
                    // The first image, if any, is used as the share picture. The stay dates come from
                    // KeysApplication, not from DateUtils as in the request.
                    showShare(hotelRoomDetail.getTitle(), hotelRoomDetail.getImages().isEmpty() ? "" : hotelRoomDetail.getImages().get(0),
                            "http://www.share.example/apphouseshare/hotelroom.html?room_id=" + roomId + "&checkin_date=" + KeysApplication.getCheckinDate() + "&checkout_date=" + KeysApplication.getCheckoutDate(),
                            "¥" + hotelRoomDetail.getPrice(), "");
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Called from the success callback once hotelRoomDetail holds the response data.
     */
    public void updateView() {
        updateHouseBaseMessage();
        setUpImages();
        setUpFacilitiesRecyclerView();
    }

    public void updateHouseBaseMessage() {

        name.setText(hotelRoomDetail.getTitle());

        price.setText("¥" + hotelRoomDetail.getPrice());

        // Only the exact string "0" hides the size row; any other value, including an empty one,
        // is shown with the square-metre unit.
        if ("0".equals(hotelRoomDetail.getSize())) {
            sizeLayout.setVisibility(View.GONE);
        } else {
            sizeLayout.setVisibility(View.VISIBLE);
            size.setText(hotelRoomDetail.getSize() + "㎡");
        }

        maxGuestNum.setText(hotelRoomDetail.getMax_guest() + "人");

        // Writes one line per bed entry (size name, type name, "x" and count), with a newline only
        // between entries, so two entries give two lines and no trailing break. The text is
        // cleared at the first entry, so an empty list leaves the layout's own text.
        for (int i = 0; i < hotelRoomDetail.getBed_info().size(); i++) {
            BedInfo bedInfo = hotelRoomDetail.getBed_info().get(i);
            if (i == 0) {
                bedMessage.setText("");
            }
            if (i < hotelRoomDetail.getBed_info().size() - 1) {
                bedMessage.append(bedInfo.getSize_name() + "  " + bedInfo.getType_name() + "x" + bedInfo.getCount() + "\n");
            } else {
                bedMessage.append(bedInfo.getSize_name() + "  " + bedInfo.getType_name() + "x" + bedInfo.getCount());
            }
        }

        breakfast.setText(hotelRoomDetail.getBreakfast_type());

        // The extra-breakfast row is hidden only when a price is present and parses to zero. A
        // missing price keeps the row visible, and text that is not a number makes parseDouble
        // throw NumberFormatException.
        if (Utils.isNotNull(hotelRoomDetail.getAddition_breakfast_price()) && Double.parseDouble(hotelRoomDetail.getAddition_breakfast_price()) == 0) {
            addBreakfastLayout.setVisibility(View.GONE);
        } else {
            addBreakfastLayout.setVisibility(View.VISIBLE);
            addBreakfast.setText(hotelRoomDetail.getAddition_breakfast_price() + "元/位");
        }
        // Same rule as the breakfast row, priced per bed.
        if (Utils.isNotNull(hotelRoomDetail.getAddition_bed_price()) && Double.parseDouble(hotelRoomDetail.getAddition_bed_price()) == 0) {
            addBedLayout.setVisibility(View.GONE);
        } else {
            addBedLayout.setVisibility(View.VISIBLE);
            addBed.setText(hotelRoomDetail.getAddition_bed_price() + "元/张");
        }

        // Here a missing deposit and a zero deposit both show no deposit; the || short-circuit
        // keeps parseDouble from receiving a null.
        if (Utils.isNull(hotelRoomDetail.getDeposit()) || Double.parseDouble(hotelRoomDetail.getDeposit()) == 0) {
            deposit.setText("无押金");
        } else {
            deposit.setText("线下收取押金" + hotelRoomDetail.getDeposit() + "元/间");
        }

        checkinTime.setText("最早入住时间：" + DateUtils.formatTimeToHHMM(hotelRoomDetail.getCheckin_time()));
        checkoutTime.setText("最晚离店时间：" + DateUtils.formatTimeToHHMM(hotelRoomDetail.getCheckout_time()));

        // Policy lines are joined like the bed lines: newline between entries, cleared at the
        // first, untouched when the list is empty.
        for (int i = 0; i < hotelRoomDetail.getCancel_policy_info().size(); i++) {
            if (i == 0) {
                cancelPolicy.setText("");
            }
            if (i < hotelRoomDetail.getCancel_policy_info().size() - 1) {
                cancelPolicy.append(hotelRoomDetail.getCancel_policy_info().get(i) + "\n");
            } else {
                cancelPolicy.append(hotelRoomDetail.getCancel_policy_info().get(i));
            }
        }
        // A missing other-policy text shows "无" rather than leaving the field blank.
        if (Utils.isNotNull(hotelRoomDetail.getOther_policy())) {
            otherPolicy.setText(hotelRoomDetail.getOther_policy());
        } else {
            otherPolicy.setText("无");
        }

        Utils.loadUrlProtrait(hotelRoomDetail.getButler_avatar(), housekeepingProtrait);
        housekeepingName.setText(hotelRoomDetail.getButler_name());
    }

    public void setUpImages() {
        // The counter starts at 1, and the change listener shows the 0-based position plus one, so
        // position 2 of 5 images shows "3/5".
        pageIndex.setText("1" + "/" + hotelRoomDetail.getImages().size());
        photoGalleryView.setAdapter(hotelRoomDetail.getImages(), R.layout.item_photo_image_layout, 0, ImageView.ScaleType.CENTER_CROP);
        photoGalleryView.setOnItemChangeListener(new PhotoGalleryView.OnItemChangeListenter() {
            @Override
            public void OnItemChange(int position) {
                pageIndex.setText((position + 1) + "/" + hotelRoomDetail.getImages().size());
            }
        });
        photoGalleryView.setOnItemClickListener(new BaseAdapter.OnItemClickListenter() {
            @Override
            public void OnItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                // The cast needs getImages to return an ArrayList; the gallery opens at the tapped
                // position with a fade animation.
                bundle.putStringArrayList("photos", (ArrayList<String>) hotelRoomDetail.getImages());
                bundle.putInt("position", position);
                startActivity(bundle, PhotoGalleryActivity.class, ActivityAnimStyle.FADE);
            }
        });
    }

    public void setUpFacilitiesRecyclerView() {
        // The one facility list is passed three times with a different FacilitiesType to give the
        // room, kitchen and toilet sections. Each section goes to a four-column grid with nested
        // scrolling off.
        List<Facility> facilities = hotelRoomDetail.getFacility_info();
        roomData.addAll(FacilitiesUtils.getHouseFacilitiesItemData(facilities, FacilitiesUtils.FacilitiesType.FACILITIES_ROOM));
        kitchenData.addAll(FacilitiesUtils.getHouseFacilitiesItemData(facilities, FacilitiesUtils.FacilitiesType.FACILITIES_KITCHEN));
        toiletData.addAll(FacilitiesUtils.getHouseFacilitiesItemData(facilities, FacilitiesUtils.FacilitiesType.FACILITIES_TOILET));

        roomRecyclerView.setLayoutManager(new GridLayoutManager(context, 4));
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

    /**
     * onCreate passes the room id as house_id.
     */
    public void getHotelRoomDetailById(String house_id, String checkin_date, String checkout_date) {
        // Message 1101 with a loading text is sent before the request; both callbacks send 1002
        // first, whatever the outcome.
        sendMessage(1101, "加载中...");
        // The request object goes through encryptObject, and the resulting string is what the API
        // call receives.
        String content = encryptObject(new GetHotelRoomDetailByIdRequest(house_id, checkin_date, checkout_date));
        // The call's subscription is handed to addSubscription.
        addSubscription(API.getHotelRoomDetailById(content, new HttpSubscriber<BaseResponse<HotelRoomDetail>>() {
            @Override
            public void onSuccessed(BaseResponse<HotelRoomDetail> response) {
                sendEmptyMessage(1002);
                // Only a return code of "0000" stores the data and fills the page. Any other code
                // shows the server's return message as a toast and leaves hotelRoomDetail
                // unchanged.
                if ("0000".equals(response.getReturn_code())) {
                    hotelRoomDetail = response.getData();
                    updateView();
                } else {
                    showToast(response.getReturn_message());
                }
            }

            @Override
            public void onFailed(Throwable e) {
                // A failed call sends only 1002; no message is shown and the page stays unfilled.
                sendEmptyMessage(1002);
            }
        }));
    }
}
