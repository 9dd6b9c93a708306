/*
 * Shows a read-only preview of one hotel listing, whose id comes from the launching intent. Once
 * location permission is already held, or the permission request returns, the detail is fetched
 * with the stored check-in and check-out dates. A successful response is stored in hotelDetail,
 * and updateView then fills the header text, photo gallery, map, room list and facility grid.
 * Every one of those builders reads that field, so none may run before the response arrives. The
 * embedded MapView gets each activity lifecycle callback forwarded to it, and taps on facilities,
 * rooms and photos open further screens with data taken from hotelDetail.
 */
package com.callelia.house.preview.activity;

import android.Manifest;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdate;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;
import com.talnefen.base.activity.BaseActivity;
import com.talnefen.base.adapter.BaseAdapter;
import com.talnefen.http.bussiness.API;
import com.talnefen.http.helper.HttpSubscriber;
import com.talnefen.http.request.GetHotelDetailByIdRequest;
import com.talnefen.http.response.BaseResponse;
import com.talnefen.model.Facility;
import com.talnefen.model.HotelDetail;
import com.talnefen.one.android.R;
import com.talnefen.utils.ActivityManager;
import com.talnefen.utils.Config;
import com.talnefen.utils.DateUtils;
import com.talnefen.utils.KeysApplication;
import com.talnefen.utils.Utils;
import com.talnefen.view.PhotoGalleryView;
import com.githang.statusbar.StatusBarCompat;
import com.obnevel.common.activity.PhotoGalleryActivity;
import com.obnevel.home.adapter.HotelDetailRoomAdapter;
import com.callelia.house.preview.adapter.PreviewHouseDetailFacilitiesAdapter;

import java.util.ArrayList;
import java.util.List;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import pub.devrel.easypermissions.EasyPermissions;

public class PreviewHotelActivity extends BaseActivity {

    @BindView(R.id.appbarlayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.bar_title_view)
    Toolbar toolbar;
    @BindView(R.id.photo_gallery_view)
    PhotoGalleryView photoGalleryView;
    @BindView(R.id.map)
    MapView mapView;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.star)
    TextView star;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.score)
    TextView score;
    @BindView(R.id.comment_num)
    TextView commentNum;
    @BindView(R.id.collection_num)
    TextView collectionNum;
    @BindView(R.id.star_rating_bar)
    MaterialRatingBar starRatingBar;
    @BindView(R.id.room_info_recyclerview)
    RecyclerView roomInfoRecyclerView;
    @BindView(R.id.checkin_date)
    TextView checkinDate;
    @BindView(R.id.checkout_date)
    TextView checkoutDate;
    @BindView(R.id.facilities_recyclerview)
    RecyclerView facilitiesRecyclerView;
    /**
     * Shown only when the hotel has no facilities; hidden once the facility grid is filled.
     */
    @BindView(R.id.facilities_prompt_text)
    TextView facilitiesPromtText;
    /**
     * Photo counter in the form "current/total", starting at 1.
     */
    @BindView(R.id.page_index)
    TextView pageIndex;
    @BindView(R.id.favorite)
    ImageView favorite;
    @BindView(R.id.address)
    TextView address;

    private HotelDetailRoomAdapter hotelDetailRoomAdapter;
    private PreviewHouseDetailFacilitiesAdapter previewHouseDetailFacilitiesAdapter;
    /**
     * Codes of at most five facilities, fed to the preview grid.
     */
    private List<String> facilitiesCodes = new ArrayList<>();
    /**
     * Created and started in updateMapView; onDestroy destroys it only if it was ever created.
     */
    public AMapLocationClient mLocationClient;
    private AMap aMap;
    /**
     * Null until the detail request succeeds; onClick checks it, and the setup methods assume it
     * is set.
     */
    private HotelDetail hotelDetail;
    /**
     * Listing id read from the "house_id" extra in onCreate and sent with the detail request.
     */
    private String houseId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview_hotel);
        StatusBarCompat.setStatusBarColor(this, Color.BLACK,false);
        ButterKnife.bind(this);
        context = this;
        ActivityManager.addActivity((PreviewHotelActivity) context);
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            // verticalOffset runs from 0 when expanded down to minus the total scroll range, so
            // alpha goes from 0 to 1; with a range of 300 and an offset of -150 the toolbar is
            // black at alpha 0.5.
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Toolbar background fades in as the app bar collapses
                float alpha = Math.abs(verticalOffset * 1.0f) / appBarLayout.getTotalScrollRange();
                toolbar.setBackgroundColor(Utils.changeAlpha(ContextCompat.getColor(context,R.color.colorBlack), alpha));
            }
        });
        // getExtras() must be non-null here, so the launching intent has to carry a "house_id"
        // extra.
        houseId = getIntent().getExtras().getString("house_id");
        // Gallery height follows screen width: on a 1080-pixel-wide screen it is 1080 / 1.3392857
        // ≈ 806.4, truncated to 806.
        photoGalleryView.getLayoutParams().height = (int) (Utils.screenWidth() / 1.3392857f);
        // MapView needs onCreate with the saved state before any map use; onResume, onPause,
        // onSaveInstanceState and onDestroy below forward to it the same way.
        mapView.onCreate(savedInstanceState);
        // The detail load starts from here when permission is already granted, and otherwise
        // once the permission request returns.
        grandLoacatePermmision();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        // The location client exists only after a successful response reached updateMapView, hence
        // the null check; it is destroyed before the map, and both before super.onDestroy.
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }
        mapView.onDestroy();
        super.onDestroy();
    }

    /**
     * Back finishes the screen at once; the other ids reach the switch only after hotelDetail is
     * loaded, and of them only the facilities row opens a screen, passing the whole HotelDetail as
     * a Serializable.
     */
    @OnClick({R.id.facilities_layout, R.id.back_image, R.id.address_layout, R.id.favorite})
    public void onClick(View v) {
        if(v.getId() == R.id.back_image){
            finish(0);
        }
        if(hotelDetail != null){
            Bundle bundle = new Bundle();
            switch (v.getId()) {
                case R.id.facilities_layout:
                    bundle.putSerializable("hotelDetail", hotelDetail);
                    startActivity(bundle, PreviewHotelFacilitiesActivity.class);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Runs only from the successful detail response; each step reads hotelDetail, and
     * updateMapView creates the location client that onDestroy later releases.
     */
    public void updateView() {
        updateHouseBaseMessage();
        setUpImages();
        updateMapView();
        setUpRoomRcyclerView();
        setUpFacilityRecyclerView();
    }

    public void updateHouseBaseMessage() {
        // A missing title falls back to a fixed placeholder text rather than an empty field.
        if(Utils.isNull(hotelDetail.getTitle())){
            name.setText("未填写房源标题");
        }else{
            name.setText(hotelDetail.getTitle());
        }
        price.setText("¥" + hotelDetail.getPrice());
        collectionNum.setText("已有" + hotelDetail.getFavorite_count() + "人收藏");
        score.setText(hotelDetail.getScore());
        commentNum.setText(hotelDetail.getCritique_count() + "条评论");
        // Both dates show the same placeholder when either is missing; the check-in test runs on
        // the formatted value, the check-out test on the raw one.
        if (Utils.isNull(DateUtils.formatBookingDate(DateUtils.getCheckinDate())) || Utils.isNull(DateUtils.getCheckoutDate())){
            checkinDate.setText("未设置");
            checkoutDate.setText("未设置");
        }else{
            checkinDate.setText(DateUtils.formatBookingDate(DateUtils.getCheckinDate()));
            checkoutDate.setText(DateUtils.formatBookingDate(DateUtils.getCheckoutDate()));
        }
    }

    public void setUpImages() {
        // The counter starts at the first photo, e.g. "1/5" for five images, and the change
        // listener rewrites it 1-based, so position 2 shows "3/5".
        pageIndex.setText("1/" + hotelDetail.getImages().size());
        photoGalleryView.setAdapter(hotelDetail.getImages(), R.layout.item_photo_image_layout, 0, ImageView.ScaleType.CENTER_CROP);
        photoGalleryView.setOnItemChangeListener(new PhotoGalleryView.OnItemChangeListenter() {
            @Override
            public void OnItemChange(int position) {
                pageIndex.setText((position + 1) + "/" + hotelDetail.getImages().size());
            }
        });

        photoGalleryView.setOnItemClickListener(new BaseAdapter.OnItemClickListenter() {
            @Override
            public void OnItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                // The cast needs getImages to return an ArrayList; the gallery screen gets the
                // full list and the tapped index, and opens with a fade.
                bundle.putStringArrayList("photos", (ArrayList<String>) hotelDetail.getImages());
                bundle.putInt("position", position);
                startActivity(bundle, PhotoGalleryActivity.class, ActivityAnimStyle.FADE);
            }
        });
    }

    public void updateMapView() {
        address.setText(hotelDetail.getAddress());
        // Location updates start here whether or not the listing has coordinates.
        mLocationClient = new AMapLocationClient(KeysApplication.getInstance());
        mLocationClient.setLocationOption(Config.getBaseMapLocationOption(true));
        mLocationClient.startLocation();

        aMap = mapView.getMap();
        aMap.getUiSettings().setZoomControlsEnabled(false);
        // Coordinates arrive as strings; the camera move and marker happen only when both are
        // present, and each must parse as a double or parseDouble throws NumberFormatException.
        if (Utils.isNotNull(hotelDetail.getLatitude()) && Utils.isNotNull(hotelDetail.getLongitude())) {
            LatLng latLng = new LatLng(Double.parseDouble(hotelDetail.getLatitude()), Double.parseDouble(hotelDetail.getLongitude()));
            // CameraPosition takes target, zoom, tilt and bearing: zoom level 18, tilted 30
            // degrees, bearing 0.
            CameraUpdate mCameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng, 18, 30, 0));
            aMap.animateCamera(mCameraUpdate);
            // Anchor (0.5, 1) puts the bottom centre of the pin icon on the hotel's coordinates.
            aMap.addMarker(new MarkerOptions()
                    .anchor(0.5f, 1)
                    .position(latLng)
                    .title("")
                    .icon(BitmapDescriptorFactory.fromBitmap(Utils.res2Bitmap(R.drawable.icon_location))));
        }
    }

    public void setUpRoomRcyclerView() {
        roomInfoRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The adapter is given the room_info list from hotelDetail, and the click handler indexes
        // that same list by position to get the room id.
        hotelDetailRoomAdapter = new HotelDetailRoomAdapter(context, hotelDetail.getRoom_info(), R.layout.item_hotel_detail_room_preview, 0);
        roomInfoRecyclerView.setAdapter(hotelDetailRoomAdapter);
        hotelDetailRoomAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListenter() {
            @Override
            public void OnItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("room_id", hotelDetail.getRoom_info().get(position).getId());
                startActivity(bundle, PreviewHotelRoomActivity.class);
            }
        });
    }

    public void setUpFacilityRecyclerView() {
        // facility_info must be non-null; an empty list shows the prompt text instead of the grid.
        if (hotelDetail.getFacility_info().size() > 0) {
            // Only the first five facilities are previewed
            for (int i = 0; i < hotelDetail.getFacility_info().size(); i++) {
                Facility facility = hotelDetail.getFacility_info().get(i);
                // With eight facilities, codes at indices 0 to 4 are added and the loop breaks at
                // i = 5, filling one row of the five-column grid.
                if (i < 5) {
                    facilitiesCodes.add(facility.getCode());
                } else {
                    break;
                }
            }
            facilitiesRecyclerView.setLayoutManager(new GridLayoutManager(context, 5));
            previewHouseDetailFacilitiesAdapter = new PreviewHouseDetailFacilitiesAdapter(context, facilitiesCodes, R.layout.item_house_detail_facilities, 5, PreviewHouseDetailFacilitiesAdapter.FacilitiesType.HOTEL_FACILITIES);
            facilitiesRecyclerView.setAdapter(previewHouseDetailFacilitiesAdapter);
            // Any cell opens the full facility screen for the whole hotel; the tapped position is
            // not used.
            previewHouseDetailFacilitiesAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListenter() {
                @Override
                public void OnItemClick(View view, int position) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("hotelDetail", hotelDetail);
                    startActivity(bundle, PreviewHotelFacilitiesActivity.class);
                }
            });
            facilitiesPromtText.setVisibility(View.GONE);
        } else {
            facilitiesPromtText.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Both coarse and fine location are asked for; if already held, the detail load starts at
     * once, otherwise 2000 tags the request and the load waits for onRequestPermissionsResult.
     */
    public void grandLoacatePermmision() {
        String[] perms = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
        if (EasyPermissions.hasPermissions(this, perms)) {
            getHotelDetailById2(houseId, DateUtils.getCheckinDate(), DateUtils.getCheckoutDate());
        } else {
            EasyPermissions.requestPermissions(this, "需要定位权限", 2000, perms);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The load runs for request code 2000 whatever the grant results are, so the detail is
        // fetched even if permission was refused.
        if (requestCode == 2000) {
            getHotelDetailById2(houseId, DateUtils.getCheckinDate(), DateUtils.getCheckoutDate());
        }
    }

    public void getHotelDetailById2(String house_id, String checkin_date, String checkout_date) {
        // Message 1101 carries the loading caption; 1002 is sent in both callbacks, so each 1101
        // sent here is followed by one.
        sendMessage(1101, "加载中...");
        // The request object is encrypted into a string before it is sent.
        String enRequest = encryptObject(new GetHotelDetailByIdRequest(house_id, checkin_date, checkout_date));
        addSubscription(API.getHotelDetailById2(enRequest, new HttpSubscriber<BaseResponse<HotelDetail>>() {
            @Override
            public void onSuccessed(BaseResponse<HotelDetail> response) {
                sendEmptyMessage(1002);
                // "0000" is the only return code taken as success; any other shows the server's
                // return message as a toast and leaves hotelDetail unchanged.
                if ("0000".equals(response.getReturn_code())) {
                    hotelDetail = response.getData();
                    updateView();
                } else {
                    showToast(response.getReturn_message());
                }
            }

            @Override
            public void onFailed(Throwable e) {
                // A failed call only sends 1002: no toast is shown and hotelDetail stays null.
                sendEmptyMessage(1002);
            }
        }));
    }
}
