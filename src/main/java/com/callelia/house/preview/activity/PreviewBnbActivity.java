/*
 * Shows a read-only preview of one short-stay listing. onCreate reads the house id from the
 * launching intent and sets up the collapsing toolbar and the map. It then checks location
 * permission, and the detail request goes out either at once or from onRequestPermissionsResult. A
 * successful response is stored in bnbHouseDetail, and updateView fills the text fields, image
 * gallery, map and facility grid from it. Clicks other than back do nothing until that field is
 * set, and the map view follows the activity's lifecycle callbacks.
 */
package com.callelia.house.preview.activity;

import android.Manifest;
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
import com.talnefen.http.request.GetBnbDetailByIdRequest;
import com.talnefen.http.response.BaseResponse;
import com.talnefen.model.BnbHouseDetail;
import com.talnefen.model.Facility;
import com.talnefen.one.android.R;
import com.talnefen.utils.ActivityManager;
import com.talnefen.utils.Config;
import com.talnefen.utils.DateUtils;
import com.talnefen.utils.KeysApplication;
import com.talnefen.utils.Utils;
import com.talnefen.view.PhotoGalleryView;
import com.githang.statusbar.StatusBarCompat;
import com.obnevel.common.activity.PhotoGalleryActivity;
import com.obnevel.home.view.HouseMessageDialog;
import com.callelia.house.preview.adapter.PreviewHouseDetailFacilitiesAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class PreviewBnbActivity extends BaseActivity {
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
    @BindView(R.id.collection_num)
    TextView collectionNum;
    @BindView(R.id.house_message)
    TextView houseMessage;
    @BindView(R.id.score)
    TextView score;
    @BindView(R.id.comment_num)
    TextView commentNum;
    @BindView(R.id.favorite)
    ImageView favorite;
    @BindView(R.id.facilities_recyclerview)
    RecyclerView facilitiesRecyclerView;
    @BindView(R.id.facilities_prompt_text)
    TextView facilitiesPromptText;
    @BindView(R.id.housekeeping_protrait)
    ImageView housekeepingProtrait;
    @BindView(R.id.housekeeping_name)
    TextView housekeepingName;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.map)
    MapView mapView;
    @BindView(R.id.brief)
    TextView brief;
    @BindView(R.id.deposit)
    TextView deposit;
    @BindView(R.id.min_stay_count)
    TextView minStayCount;
    @BindView(R.id.cancel_policy)
    TextView cancelPolicy;
    @BindView(R.id.discount)
    TextView discount;
    @BindView(R.id.rule)
    TextView rule;
    @BindView(R.id.other_policy)
    TextView otherPolicy;
    @BindView(R.id.page_index)
    TextView pageIndex;
    @BindView(R.id.price_prompt_text)
    TextView pricePromptText;
    @BindView(R.id.year_month_text)
    TextView yearMonthText;

    /**
     * Taken from the "house_id" intent extra and sent in the detail request; getExtras() returns
     * null when the intent has no extras, so the activity must be started with them.
     */
    private String houseId;
    /**
     * Null until a response with code "0000" arrives; onClick checks it, but every update method
     * reads it without a check, so they may only run after it is set.
     */
    private BnbHouseDetail bnbHouseDetail;
    /**
     * Created in updateMapView, so it stays null if no detail ever loads; onDestroy checks for
     * that before releasing it.
     */
    public AMapLocationClient mLocationClient;//声明AMapLocationClient类对象
    private AMap aMap;
    private PreviewHouseDetailFacilitiesAdapter previewHouseDetailFacilitiesAdapter;
    /**
     * Filled by setUpFacilityRecyclerView with at most the first five facility codes shown in the
     * summary grid.
     */
    private List<String> facilitiesCodes = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview_bnb);
        StatusBarCompat.setStatusBarColor(this, Color.BLACK, false);
        ButterKnife.bind(this);
        // The inherited context field is what the anonymous listeners below use for colors,
        // adapters and dialogs.
        context = this;
        ActivityManager.addActivity((PreviewBnbActivity) context);

        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset runs from 0 when expanded to minus the total scroll range when
                // collapsed, so ratio goes from 0 to 1; an offset of -150 with a range of 300
                // gives 0.5, which is passed with black to Utils.changeAlpha for the toolbar
                // background.
                float ratio = Math.abs(verticalOffset * 1.0f) / appBarLayout.getTotalScrollRange();
                toolbar.setBackgroundColor(Utils.changeAlpha(ContextCompat.getColor(context, R.color.colorBlack), ratio));
            }
        });
        houseId = getIntent().getExtras().getString("house_id");

        // Sizes the gallery from the screen width: a width of 1080 gives 1080 / 1.3392857 ≈ 806.4,
        // truncated to 806.
        photoGalleryView.getLayoutParams().height = (int) (Utils.screenWidth() / 1.3392857f);
        // MapView needs the saved state here and the matching onResume, onPause,
        // onSaveInstanceState and onDestroy forwards below, or the map falls out of step with the
        // activity.
        mapView.onCreate(savedInstanceState);
        // The detail request is sent from here when location permission is already held, and
        // otherwise once the permission request returns.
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
        // The client exists only after updateMapView has run, hence the null check.
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }
        mapView.onDestroy();
        super.onDestroy();
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 2000 is the request code passed in grandLoacatePermmision; grantResults are not read, so
        // the detail is fetched whether the user grants or refuses location.
        if (requestCode == 2000) {
            getBnbDetailById(houseId);
        }
    }
    @OnClick({R.id.back_image, R.id.collection_layout, R.id.score_layout, R.id.house_message_layout, R.id.date_picker_layout, R.id.facilities_layout, R.id.price_layout})
    public void onClick(View v) {
        // finish(0) does not return early, so control still reaches the check below, where
        // back_image has no case and nothing more happens.
        if (v.getId() == R.id.back_image) {
            finish(0);
        }
        // Until the detail has loaded every other tap is ignored; of the bound ids only the
        // facilities and house-message layouts have a case here.
        if (bnbHouseDetail != null) {
            Bundle bundle = new Bundle();
            switch (v.getId()) {
                case R.id.facilities_layout:
                    // The whole facility list goes to PreviewBnbFacilitiesActivity under the
                    // "facilities" key, cast to Serializable for the bundle.
                    bundle.putSerializable("facilities", (Serializable) bnbHouseDetail.getFacility_info());
                    startActivity(bundle, PreviewBnbFacilitiesActivity.class);
                    break;
                case R.id.house_message_layout:
                    // The dialog gets the full detail object and is shown at once with the
                    // Customdialog style.
                    HouseMessageDialog houseMessageDialog = new HouseMessageDialog(context, R.style.Customdialog, bnbHouseDetail);
                    houseMessageDialog.show();
                    break;
            }
        }

    }
    /**
     * Runs once per successful response; all four steps read bnbHouseDetail, so it must already be
     * set.
     */
    public void updateView() {
        updateHouseBaseMessage();
        setUpImages();
        updateMapView();
        setUpFacilityRecyclerView();
    }
    /**
     * Text fields with no value fall back to fixed placeholder text; the title, description, times
     * and other policy are tested with Utils.isNull or isNotNull, while the numeric fields are
     * concatenated as they come.
     */
    public void updateHouseBaseMessage() {
        if(Utils.isNull(bnbHouseDetail.getTitle())) {
            name.setText("未填写房源标题");
        }else{
            name.setText(bnbHouseDetail.getTitle());
        }
        price.setText("¥" + bnbHouseDetail.getPrice());
        collectionNum.setText("已有" + bnbHouseDetail.getFavorite_count() + "人收藏");
        // A detail with 2 bedrooms, 1 living room, 1 toilet, 1 kitchen, size 80 and 4 guests reads
        // "2室1厅1卫1厨 | 80㎡ | 宜住4人".
        houseMessage.setText(bnbHouseDetail.getBed_room_count() + "室"
                + bnbHouseDetail.getLiving_room_count() + "厅"
                + bnbHouseDetail.getToilet_count() + "卫"
                + bnbHouseDetail.getKitchen_count() + "厨 | "
                + bnbHouseDetail.getSize() + "㎡ | 宜住" + bnbHouseDetail.getMax_guest() + "人");
        score.setText(bnbHouseDetail.getScore());
        commentNum.setText(bnbHouseDetail.getCritique_count() + "条评论");
        if(Utils.isNull(bnbHouseDetail.getDescription())) {
            brief.setText("未填写房源简介");
        }else {
            brief.setText(bnbHouseDetail.getDescription());
        }
        deposit.setText(bnbHouseDetail.getDeposit() + "元");
        minStayCount.setText("最少入住" + bnbHouseDetail.getMin_stay() + "晚");
        // The cancellation lines are joined with a newline between entries and none after the
        // last, so ["a", "b"] becomes "a\nb"; an empty list shows the placeholder instead.
        if(bnbHouseDetail.getCancel_policy_text().size() > 0) {
            String cancelStr = "";
            for (int i = 0; i < bnbHouseDetail.getCancel_policy_text().size(); i++) {
                if(i < bnbHouseDetail.getCancel_policy_text().size() - 1) {
                    cancelStr = cancelStr + bnbHouseDetail.getCancel_policy_text().get(i) + "\n";
                }else{
                    cancelStr = cancelStr + bnbHouseDetail.getCancel_policy_text().get(i);
                }
            }
            cancelPolicy.setText(cancelStr);
        }else{
            cancelPolicy.setText("未设置退订政策");
        }
        // Discount lines are joined the same way as the cancellation lines above.
        if(bnbHouseDetail.getDiscount_policy_text().size() > 0) {
            String discountStr = "";
            for (int i = 0; i < bnbHouseDetail.getDiscount_policy_text().size(); i++) {
                if(i < bnbHouseDetail.getDiscount_policy_text().size() - 1) {
                    discountStr = discountStr + bnbHouseDetail.getDiscount_policy_text().get(i) + "\n";
                }else{
                    discountStr = discountStr + bnbHouseDetail.getDiscount_policy_text().get(i);
                }
            }
            discount.setText(discountStr);
        }else{
            discount.setText("未设置优惠政策");
        }
        // Both times must be present; if either one is missing, both lines show as unset.
        if(Utils.isNull(bnbHouseDetail.getCheckin_time()) || Utils.isNull(bnbHouseDetail.getCheckout_time())) {
            rule.setText("入住时间：未设置\n退房时间：未设置");
        }else {
            rule.setText("入住时间：" + DateUtils.formatTimeToHHMM(bnbHouseDetail.getCheckin_time()) +
                    "\n退房时间：" + DateUtils.formatTimeToHHMM(bnbHouseDetail.getCheckout_time()));
        }
        if(Utils.isNotNull(bnbHouseDetail.getOther_policy())) {
            otherPolicy.setText(bnbHouseDetail.getOther_policy());
        }else{
            otherPolicy.setText("未填写");
        }
        Utils.loadUrlProtrait(bnbHouseDetail.getButler_avatar(), housekeepingProtrait);
        housekeepingName.setText(bnbHouseDetail.getButler_name());
    }
    /**
     * The page counter starts at "1/N" and is rewritten on each gallery page change, so position 2
     * of 5 images shows "3/5".
     */
    public void setUpImages() {
        pageIndex.setText("1/" + bnbHouseDetail.getImages().size());
        photoGalleryView.setAdapter(bnbHouseDetail.getImages(), R.layout.item_photo_image_layout, 0, ImageView.ScaleType.CENTER_CROP);
        photoGalleryView.setOnItemChangeListener(new PhotoGalleryView.OnItemChangeListenter() {
            @Override
            public void OnItemChange(int position) {
                pageIndex.setText((position + 1) + "/" + bnbHouseDetail.getImages().size());
            }
        });
        photoGalleryView.setOnItemClickListener(new BaseAdapter.OnItemClickListenter() {
            @Override
            public void OnItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                // Tapping an image opens the full-screen gallery at that index; putStringArrayList
                // takes an ArrayList, so the list from getImages is cast to one.
                bundle.putStringArrayList("photos", (ArrayList<String>) bnbHouseDetail.getImages());
                bundle.putInt("position", position);
                startActivity(bundle, PhotoGalleryActivity.class, ActivityAnimStyle.FADE);
            }
        });
    }
    /**
     * Starts a location client with the application instance and Config's base options. It then
     * turns off the map's zoom buttons and, when both coordinates are present, animates the camera
     * to the house and drops a marker there.
     */
    public void updateMapView() {
        address.setText(bnbHouseDetail.getAddress());
        //初始化定位
        mLocationClient = new AMapLocationClient(KeysApplication.getInstance());
        //设置定位参数
        mLocationClient.setLocationOption(Config.getBaseMapLocationOption(true));
        //启动定位
        mLocationClient.startLocation();
        aMap = mapView.getMap();
        //设置不显示缩放按钮
        aMap.getUiSettings().setZoomControlsEnabled(false);
        //定位到房源位置
        if(Utils.isNotNull(bnbHouseDetail.getLatitude()) && Utils.isNotNull(bnbHouseDetail.getLongitude())) {
            // Latitude and longitude arrive as strings and are parsed here; a non-numeric value
            // makes Double.parseDouble throw NumberFormatException.
            LatLng latLng = new LatLng(Double.parseDouble(bnbHouseDetail.getLatitude()), Double.parseDouble(bnbHouseDetail.getLongitude()));
            // CameraPosition takes target, zoom, tilt and bearing: zoom 18, tilted 30 degrees,
            // bearing 0.
            CameraUpdate mCameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng, 18, 30, 0));
            aMap.animateCamera(mCameraUpdate);
            //房源位置标注
            aMap.addMarker(new MarkerOptions()
                    .anchor(0.5f, 1.0f)
                    .position(latLng)
                    .title("")
                    .icon(BitmapDescriptorFactory.fromBitmap(Utils.res2Bitmap(R.drawable.icon_location))));
        }
    }
    /**
     * Shows at most five facility codes in one five-column row, and any tap on the grid opens the
     * full list; when there are no facilities the prompt text is shown instead of the grid.
     */
    public void setUpFacilityRecyclerView() {
        if(bnbHouseDetail.getFacility_info().size() > 0) {
            for (int i = 0; i < bnbHouseDetail.getFacility_info().size(); i++) {
                Facility facility = bnbHouseDetail.getFacility_info().get(i);
                // The cap is checked after the item is fetched, so with 8 facilities indices 0 to
                // 4 are added and the loop stops at i = 5.
                if(i >= 5) break;
                facilitiesCodes.add(facility.getCode());
            }
            facilitiesRecyclerView.setLayoutManager(new GridLayoutManager(context, 5));
            // The adapter gets the same count of 5 as the grid span.
            previewHouseDetailFacilitiesAdapter = new PreviewHouseDetailFacilitiesAdapter(context, facilitiesCodes, R.layout.item_house_detail_facilities, 5, PreviewHouseDetailFacilitiesAdapter.FacilitiesType.HOUSE_FACILITIES);
            facilitiesRecyclerView.setAdapter(previewHouseDetailFacilitiesAdapter);
            previewHouseDetailFacilitiesAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListenter() {
                @Override
                public void OnItemClick(View view, int position) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("facilities", (Serializable) bnbHouseDetail.getFacility_info());
                    startActivity(bundle, PreviewBnbFacilitiesActivity.class);
                }
            });
            facilitiesPromptText.setVisibility(View.GONE);
        }else{
            facilitiesPromptText.setVisibility(View.VISIBLE);
        }

    }
    //请求定位的权限
    public void grandLoacatePermmision() {
        // hasPermissions below needs both of these to be held.
        String[] perms = {
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
        };
        // When both are held the detail is fetched at once; otherwise the request with code 2000
        // shows the rationale text and the fetch moves to onRequestPermissionsResult.
        if (EasyPermissions.hasPermissions(this, perms)) {
            getBnbDetailById(houseId);
        } else {
            EasyPermissions.requestPermissions(this, "需要定位权限", 2000, perms);
        }
    }
    public void getBnbDetailById(String house_id) {
        // Message 1101 with a loading text is posted before the request, and both success and
        // failure post 1002, so each request is paired with one 1002 message.
        sendMessage(1101, "加载中...");
        // The request body is the house id wrapped in GetBnbDetailByIdRequest and passed through
        // the base class's encryptObject before sending.
        String encryContent = encryptObject(new GetBnbDetailByIdRequest(house_id));
        // addSubscription registers the call with the base activity.
        addSubscription(API.getBnbDetailById(encryContent, new HttpSubscriber<BaseResponse<BnbHouseDetail>>() {
            @Override
            public void onSuccessed(BaseResponse<BnbHouseDetail> datas) {
                sendEmptyMessage(1002);
                // Only return code "0000" stores the detail and refreshes the view; any other code
                // leaves the screen unfilled and bnbHouseDetail unchanged. Calling equals on the
                // literal keeps a null return code from throwing.
                if ("0000".equals(datas.getReturn_code())) {

                    bnbHouseDetail = datas.getData();
                    updateView();
                }
            }
            @Override
            public void onFailed(Throwable throwable) {
                // On failure nothing is stored, so the click actions that need the detail stay
                // inactive.
                sendEmptyMessage(1002);
            }
        }));
    }
}
