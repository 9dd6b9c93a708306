/*
 * Shows the detail page of one homestay house, whose id arrives in the "house_id" intent extra,
 * and lets the user favorite, share, contact, book or open related screens. onCreate sizes the
 * views, forwards the map lifecycle, checks the favorite state when a user is logged in, and then
 * asks for location permission; the house detail request runs only once that permission step is
 * settled. A successful detail response is stored in bnbHouseDetail, updateView fills every
 * section from it, and only then is the recommended-house list requested. The check-in and
 * check-out dates picked in this screen are shared by booking and sharing, and isCollection is
 * shared by the favorite calls and the favorite icon.
 */
package com.obnevel.home.activity;

import android.Manifest;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.talnefen.http.request.BaseRequest;
import com.talnefen.http.request.CancelFavoriteRequest;
import com.talnefen.http.request.CheckFavoriteRequest;
import com.talnefen.http.request.CreateFavoriteRequest;
import com.talnefen.http.request.GetBnbDetailByIdRequest;
import com.talnefen.http.request.GetHouseRecommendListRequest;
import com.talnefen.http.response.BaseResponse;
import com.talnefen.listener.OnPageSelectListener;
import com.talnefen.model.BnbHouseDetail;
import com.talnefen.model.Facility;
import com.talnefen.model.HouseRecommend;
import com.talnefen.one.android.R;
import com.talnefen.utils.ActivityManager;
import com.talnefen.utils.Config;
import com.talnefen.utils.DateUtils;
import com.talnefen.utils.KeysApplication;
import com.talnefen.utils.Utils;
import com.talnefen.view.PhotoGalleryView;
import com.talnefen.view.dialog.BnbPriceCalendarDialog;
import com.githang.statusbar.StatusBarCompat;
import com.obnevel.common.activity.LoginActivity;
import com.obnevel.common.activity.PhotoGalleryActivity;
import com.obnevel.home.adapter.HomeBannerAdapter;
import com.obnevel.home.adapter.HouseDetailFacilitiesAdapter;
import com.obnevel.home.view.HouseMessageDialog;
import com.obnevel.order.activity.SubmitBnbOrderActivity;
import com.callelia.house.preview.activity.PreviewBnbFacilitiesActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Most click actions and all of the view-filling methods read bnbHouseDetail, so they depend on
 * the detail request having succeeded first.
 */
public class BnbDetailActivity extends BaseActivity {
    @BindView(R.id.appbarlayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.bar_title_view)
    Toolbar toolbar;
    @BindView(R.id.photo_gallery_view)
    PhotoGalleryView photoGalleryView;
    @BindView(R.id.page_index)
    TextView pageIndex;
    @BindView(R.id.map)
    MapView mapView;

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
    @BindView(R.id.comment_layout)
    LinearLayout commentLayout;
    @BindView(R.id.comment_num)
    TextView commentNum;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.brief)
    TextView brief;
    @BindView(R.id.housekeeping_protrait)
    ImageView housekeepingProtrait;
    @BindView(R.id.housekeeping_name)
    TextView housekeepingName;
    @BindView(R.id.cancel_policy)
    TextView cancelPolicy;
    @BindView(R.id.discount_layout)
    LinearLayout discountLayout;
    @BindView(R.id.discount)
    TextView discount;
    @BindView(R.id.rule)
    TextView rule;
    @BindView(R.id.deposit)
    TextView deposit;
    @BindView(R.id.min_stay_count)
    TextView minStayCount;
    @BindView(R.id.other_policy)
    TextView otherPolicy;
    @BindView(R.id.other_policy_layout)
    LinearLayout otherPolicyLayout;
    @BindView(R.id.booking)
    Button booking;
    @BindView(R.id.houses_viewpager)
    ViewPager housesViewPager;
    @BindView(R.id.recomand_houses_layout)
    LinearLayout recommandHousesLayout;
    @BindView(R.id.facilities_recyclerview)
    RecyclerView facilitiesRecyclerView;
    @BindView(R.id.favorite)
    ImageView favorite;
    @BindView(R.id.scrollview)
    NestedScrollView scrollView;

    /**
     * Read once from the intent extras in onCreate and reused by every request and by the outgoing
     * bundles.
     */
    private String houseId;
    /**
     * Stays null until the user confirms dates in the price calendar dialog; booking and sharing
     * both check that both dates are set.
     */
    private String checkinDate;
    private String checkoutDate;
    private AMap aMap;
    /**
     * Created and started in updateMapView, so it stays null until the detail loads; onDestroy
     * checks for null before stopping it.
     */
    public AMapLocationClient mLocationClient;
    /**
     * Null until getBnbDetailById gets a "0000" return code; onClick returns early while it is
     * null.
     */
    private BnbHouseDetail bnbHouseDetail;
    /**
     * Holds at most the first five facility codes, one row of the five-column grid.
     */
    private List<String> facilitiesCodes = new ArrayList<>();
    private HouseDetailFacilitiesAdapter houseDetailFacilitiesAdapter;
    /**
     * Kept as a field so the page-select listener can map a pager position back to its house;
     * refilled only when the recommend list is not empty.
     */
    private List<HouseRecommend> recommendHousesData = new ArrayList<>();
    /**
     * Reflects the server's favorite state and decides whether a favorite tap creates or cancels
     * the favorite.
     */
    private boolean isCollection = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bnb_detail);
        StatusBarCompat.setStatusBarColor(this, Color.BLACK, false);
        ButterKnife.bind(this);
        context = this;
        // context is cast to this class's type before it is handed to ActivityManager.
        ActivityManager.addActivity((BnbDetailActivity) context);
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset runs from 0 when the bar is fully expanded down to minus the
                // total scroll range when it is collapsed, so alpha runs from 0 to 1; for a range
                // of 600 and an offset of -300 the toolbar gets a black background at alpha 0.5.
                float alpha = Math.abs(verticalOffset * 1.0f / appBarLayout.getTotalScrollRange());
                toolbar.setBackgroundColor(Utils.changeAlpha(ContextCompat.getColor(context, R.color.colorBlack), alpha));
            }
        });
        houseId = getIntent().getExtras().getString("house_id");
        // The gallery height follows the screen width by a fixed ratio: a 1080 px wide screen
        // gives 1080 / 1.3392857 ≈ 806 px.
        photoGalleryView.getLayoutParams().height = (int) (Utils.screenWidth() / 1.3392857f);
        // MapView needs each activity lifecycle call forwarded to it; this one passes the saved
        // state so the map can restore itself.
        mapView.onCreate(savedInstanceState);
        // The favorite state is asked for only for a logged-in user; otherwise isCollection stays
        // false and the default icon remains.
        if (KeysApplication.getUser_2() != null) {
            checkFavorite(KeysApplication.getUser_2().getId(), houseId);
        }
        // The house detail is fetched here when both location permissions are held. Otherwise the
        // permission request with code 2000 is made, and the detail is fetched once it is answered.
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
    protected void onDestroy() {
        // The location client exists only after the detail has loaded, so this check covers an
        // activity closed before that.
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        // The map is destroyed before super.onDestroy so its resources are released while the
        // activity still exists.
        mapView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // grandLoacatePermmision is the only place that uses code 2000; grantResults are not read,
        // so the detail is fetched whether the permission was granted or denied.
        if (requestCode == 2000) {
            getBnbDetailById(houseId);
        }
    }

    @OnClick({R.id.back_image, R.id.contact, R.id.booking, R.id.favorite, R.id.share,
            R.id.facilities_layout, R.id.comment_layout, R.id.house_message_layout})
    public void onClick(View v) {
        // The back button is handled before the null check so the page can be closed while the
        // detail is still loading.
        if (v.getId() == R.id.back_image) {
            finish(0);
        }
        // Every other action needs the loaded house detail, so taps before it arrives are ignored.
        if (bnbHouseDetail  == null) {
            return;
        }
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.favorite:
                // Favoriting needs a logged-in user; without one the login screen opens and
                // nothing else happens.
                if (KeysApplication.getUser_2() != null) {
                    if (isCollection) {
                        cancelFavorite(KeysApplication.getUser_2().getId(), houseId);
                    } else {
                        createFavorite(KeysApplication.getUser_2().getId(), "4", houseId);
                    }
                } else {
                    startActivity(LoginActivity.class);
                }
                break;
            case R.id.comment_layout:
                bundle.putString("house_id", bnbHouseDetail.getId());
                startActivity(bundle,HouseCommentListActivity.class);
                break;
            case R.id.house_message_layout:
                // The dialog is handed the whole detail object to show.
                HouseMessageDialog houseMessageDialog = new HouseMessageDialog(context, R.style.Customdialog, bnbHouseDetail);
                houseMessageDialog.show();
                break;
            case R.id.facilities_layout:
                // The facility list is passed as Serializable, so the list object returned by
                // getFacility_info must implement Serializable for the bundle to accept it.
                bundle.putSerializable("facilities", (Serializable) bnbHouseDetail.getFacility_info());
                startActivity(bundle,PreviewBnbFacilitiesActivity.class);
                break;
            case R.id.booking:
                // Booking also needs a logged-in user; without one the login screen opens.
                if (KeysApplication.getUser_2() != null) {
                    // The first tap without dates opens the price calendar; after the user
                    // confirms, both fields are set and the next tap goes straight to the order
                    // screen with those dates.
                    if (Utils.isNotNull(checkinDate) && Utils.isNotNull(checkoutDate)) {
                        bundle.putString("house_id",houseId);
                        bundle.putString("checkin_date",checkinDate);
                        bundle.putString("checkout_date",checkoutDate);
                        startActivity(bundle, SubmitBnbOrderActivity.class);
                    } else {
                        BnbPriceCalendarDialog dialog = new BnbPriceCalendarDialog(context, houseId);
                        dialog.setOnConfirmListener(new BnbPriceCalendarDialog.OnConfirmListener() {
                            @Override
                            public void onConfirm(String checkin_date, String checkout_date) {
                                // The outer class is named explicitly because the listener's
                                // parameters have nearly the same names as the fields.
                                BnbDetailActivity.this.checkinDate = checkin_date;
                                BnbDetailActivity.this.checkoutDate = checkout_date;
                                // The button text is changed so the user can see that the next tap
                                // books directly.
                                booking.setText("立即预订");
                            }
                        });
                        dialog.show();
                    }
                } else {
                    startActivity(LoginActivity.class);
                }
                break;
            case R.id.share:
                // Dates picked on this page take priority; otherwise the shared link carries the
                // dates held in KeysApplication. An empty image list gives an empty image argument
                // instead of an index error.
                if (Utils.isNotNull(checkinDate) && Utils.isNotNull(checkoutDate)) {
                    showShare(bnbHouseDetail.getTitle(), bnbHouseDetail.getImages().isEmpty() ? "" : bnbHouseDetail.getImages().get(0),
                            "http://www.bnb-share.example/apphouseshare/bnbdetails.html" + "?house_id=" + houseId + "&checkin_date=" + checkinDate + "&checkout_date=" + checkoutDate,
                            bnbHouseDetail.getDescription(), "");
                } else {
                    showShare(bnbHouseDetail.getTitle(), bnbHouseDetail.getImages().isEmpty() ? "" : bnbHouseDetail.getImages().get(0),
                            "http://www.bnb-share.example/apphouseshare/bnbdetails.html" + "?house_id=" + houseId + "&checkin_date=" + KeysApplication.getCheckinDate() + "&checkout_date=" + KeysApplication.getCheckoutDate(),
                            bnbHouseDetail.getDescription(), "");
                }

                break;
            case R.id.contact:
                callTelephone("4000000000");
                break;

        }
    }

    /**
     * The order matters only in that every step reads bnbHouseDetail, which must already be set;
     * getBnbDetailById calls this right after storing it.
     */
    public void updateView() {
        //房源基本信息
        updateHouseBaseMessage();
        //设置照片廊
        setUpImages();
        //地图
        updateMapView();
        //设施RecyclerView
        setUpFacilityRecyclerView();
    }

    /**
     * Fills the text sections from bnbHouseDetail, and hides the sections that would otherwise
     * show nothing.
     */
    public void updateHouseBaseMessage() {
        name.setText(bnbHouseDetail.getTitle());
        price.setText("¥" + bnbHouseDetail.getPrice());
        collectionNum.setText("已有" + bnbHouseDetail.getFavorite_count() + "人收藏");

        // A size of "0" means the area segment is left out; for example 2 bedrooms, 1 living room,
        // 1 toilet, 1 kitchen and 4 guests give the room counts followed by "| 宜住4人" with no "㎡"
        // part.
        if ("0".equals(bnbHouseDetail.getSize())) {
            houseMessage.setText(bnbHouseDetail.getBed_room_count() + "室" + bnbHouseDetail.getLiving_room_count() + "厅" + bnbHouseDetail.getToilet_count() +
                    "卫" + bnbHouseDetail.getKitchen_count() + "厨 | 宜住" + bnbHouseDetail.getMax_guest() + "人");
        } else {
            houseMessage.setText(bnbHouseDetail.getBed_room_count() + "室" + bnbHouseDetail.getLiving_room_count() + "厅" + bnbHouseDetail.getToilet_count() +
                    "卫" + bnbHouseDetail.getKitchen_count() + "厨 | " + bnbHouseDetail.getSize() + "㎡ | 宜住" + bnbHouseDetail.getMax_guest() + "人");
        }

        // The comment row is shown only when the critique count is non-empty and parses to more
        // than zero; "0", null or an empty string hide it.
        if (Utils.isNotNull(bnbHouseDetail.getCritique_count()) && Integer.parseInt(bnbHouseDetail.getCritique_count()) > 0) {
            commentLayout.setVisibility(View.VISIBLE);
            score.setText(bnbHouseDetail.getScore());
            commentNum.setText(bnbHouseDetail.getCritique_count() + "条评论");
        } else {
            commentLayout.setVisibility(View.GONE);
        }
        brief.setText(bnbHouseDetail.getDescription());

        // An empty deposit or one that parses to zero, such as "0.00", shows the no-deposit text;
        // any other value is shown as an amount collected offline.
        if (Utils.isNull(bnbHouseDetail.getDeposit()) || Double.parseDouble(bnbHouseDetail.getDeposit()) == 0) {
            deposit.setText("无押金");
        } else {
            deposit.setText("线下收取押金" + bnbHouseDetail.getDeposit() + "元");
        }

        minStayCount.setText("最少预订" + bnbHouseDetail.getMin_stay() + "晚");
        String cancelPolicyStr = "";
        // Joins the cancel policy lines with newlines and no trailing newline, so ["a", "b"]
        // becomes "a\nb"; with an empty list the loop body never runs and the view keeps its
        // previous text.
        for (int i = 0; i < bnbHouseDetail.getCancel_policy_text().size(); i++) {
            if (i < bnbHouseDetail.getCancel_policy_text().size() - 1) {
                cancelPolicyStr += bnbHouseDetail.getCancel_policy_text().get(i) + "\n";
            } else {
                cancelPolicyStr += bnbHouseDetail.getCancel_policy_text().get(i);
            }
            cancelPolicy.setText(cancelPolicyStr);
        }

        // The discount section is shown only when there is at least one discount line; its lines
        // are joined the same way as the cancel policy.
        if (bnbHouseDetail.getDiscount_policy_text().size() > 0) {
            String discountStr = "";
            for (int i = 0; i < bnbHouseDetail.getDiscount_policy_text().size(); i++) {
                discountStr += i < bnbHouseDetail.getDiscount_policy_text().size() - 1 ? bnbHouseDetail.getDiscount_policy_text().get(i) + "\n" : bnbHouseDetail.getDiscount_policy_text().get(i);
            }
            discount.setText(discountStr);
            discountLayout.setVisibility(View.VISIBLE);
        } else {
            discountLayout.setVisibility(View.GONE);
        }

        // Check-in and check-out times are both converted by DateUtils.formatTimeToHHMM and placed
        // on two lines.
        rule.setText("入住时间：" + DateUtils.formatTimeToHHMM(bnbHouseDetail.getCheckin_time()) + "\n退房时间：" + DateUtils.formatTimeToHHMM(bnbHouseDetail.getCheckout_time()));

        // The other-policy section is hidden when the text is null or empty.
        if (Utils.isNotNull(bnbHouseDetail.getOther_policy())) {
            otherPolicy.setText(bnbHouseDetail.getOther_policy());
            otherPolicyLayout.setVisibility(View.VISIBLE);
        } else {
            otherPolicyLayout.setVisibility(View.GONE);
        }

        Utils.loadUrlProtrait(bnbHouseDetail.getButler_avatar(), housekeepingProtrait);
        housekeepingName.setText(bnbHouseDetail.getButler_name());

    }

    // 设置照片廊
    public void setUpImages() {
        // The counter starts at the first image; with no images it reads "1/0".
        pageIndex.setText("1/" + bnbHouseDetail.getImages().size());
        photoGalleryView.setAdapter(bnbHouseDetail.getImages(), R.layout.item_photo_image_layout, 0, ImageView.ScaleType.CENTER_CROP);
        photoGalleryView.setOnItemChangeListener(new PhotoGalleryView.OnItemChangeListenter() {
            @Override
            public void OnItemChange(int position) {
                // Gallery positions are zero-based, so position 2 of 5 images shows "3/5".
                pageIndex.setText((position + 1) + "/" + bnbHouseDetail.getImages().size());
            }
        });
        photoGalleryView.setOnItemClickListener(new BaseAdapter.OnItemClickListenter() {
            @Override
            public void OnItemClick(View view, int position) {
                Bundle bundle1 = new Bundle();
                // Opens the full-screen viewer on the tapped image; getImages is cast to ArrayList
                // because the bundle only takes that type.
                bundle1.putStringArrayList("photos", (ArrayList<String>) bnbHouseDetail.getImages());
                bundle1.putInt("position", position);
                startActivity(bundle1, PhotoGalleryActivity.class, ActivityAnimStyle.FADE);
            }
        });
    }

    /**
     * Builds one page view per recommended house and puts them in the pager; called only after
     * recommendHousesData has been refilled with a non-empty list.
     */
    public void setUpHouseViewPager() {
        // Each page is 80% of the screen width, and its height is the picture height at the same
        // ratio as the main gallery plus 80 dp for the text below it: on a 1080 px screen that is
        // 864 px wide and about 645 px of picture plus the text area.
        int width = (int) (Utils.screenWidth() * 0.8f);
        int height = (int) (width / 1.3392857f) + Utils.dp2px(80);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
        // The pager itself is set to the page height, since its own layout height would not follow
        // its pages.
        housesViewPager.getLayoutParams().height = height;
        List<View> list = new ArrayList<>();
        for (int i = 0; i < recommendHousesData.size(); i++) {

            // All pages share one LayoutParams instance, so they all get the same size.
            RelativeLayout recommendHouseView = (RelativeLayout) getLayoutInflater().inflate(R.layout.item_home_house_banner, null);
            recommendHouseView.setLayoutParams(layoutParams);
            HouseRecommend houseRecommend = recommendHousesData.get(i);
            ImageView housePicture = (ImageView) recommendHouseView.findViewById(R.id.house_picture);
            // These locals shadow the bound name and price fields, so inside this loop they refer
            // to the inflated page's views.
            TextView name = (TextView) recommendHouseView.findViewById(R.id.name);
            TextView type = (TextView) recommendHouseView.findViewById(R.id.type_and_max_guest_num);
            TextView price = (TextView) recommendHouseView.findViewById(R.id.price);
            Utils.loadUrlRadius(houseRecommend.getImage(), housePicture, Utils.dp2px(3));
            housePicture.getLayoutParams().height = (int) (width / 1.3392857f);
            name.setText(houseRecommend.getName());
            price.setText("¥" + houseRecommend.getPrice());
            type.setText(houseRecommend.getTag());
            list.add(recommendHouseView);
        }

        // The 10 dp margin separates neighbouring pages; it is set before the adapter is attached.
        housesViewPager.setPageMargin(Utils.dp2px(10));
        HomeBannerAdapter homeBannerAdapter = new HomeBannerAdapter(this, list);
        homeBannerAdapter.setOnPageSelectListener(new OnPageSelectListener() {
            @Override
            public void select(int position) {
                // Pages were built in list order, so the selected position indexes the same house
                // in recommendHousesData.
                HouseRecommend houseRecommend = recommendHousesData.get(position);
                Bundle bundle = new Bundle();
                bundle.putString("house_id", houseRecommend.getHouse_id());
                // A recommended house opens in a new instance of this same activity, which loads
                // its own detail by the new id.
                startActivity(bundle,BnbDetailActivity.class);

            }
        });
        housesViewPager.setAdapter(homeBannerAdapter);
    }

    /**
     * Shows the address, starts a location client and, when the house has coordinates, centres the
     * map on the house and marks it.
     */
    public void updateMapView() {
        address.setText(bnbHouseDetail.getAddress());
        // The client is built on the application instance, and onDestroy stops it.
        mLocationClient = new AMapLocationClient(KeysApplication.getInstance());
        mLocationClient.setLocationOption(Config.getBaseMapLocationOption(true));
        //启动定位
        mLocationClient.startLocation();
        aMap = mapView.getMap();
        aMap.getUiSettings().setZoomControlsEnabled(false);

        // Both coordinates must be non-empty; otherwise the map keeps its default camera and gets
        // no marker.
        if (Utils.isNotNull(bnbHouseDetail.getLatitude()) && Utils.isNotNull(bnbHouseDetail.getLongitude())) {
            LatLng latLng = new LatLng(Double.parseDouble(bnbHouseDetail.getLatitude()), Double.parseDouble(bnbHouseDetail.getLongitude()));
            //位置
            CameraUpdate mCameraUpdate = CameraUpdateFactory.newCameraPosition(
                    new CameraPosition(latLng, 18.0f, 30, 0));
            aMap.animateCamera(mCameraUpdate);
            // An anchor of (0.5, 1) puts the bottom centre of the pin icon on the house's
            // coordinates.
            aMap.addMarker(new MarkerOptions()
                    .anchor(0.5f, 1f)
                    .position(latLng)
                    .title("")
                    .icon(BitmapDescriptorFactory.fromBitmap(Utils.res2Bitmap(R.drawable.icon_location))));
        }

    }

    public void setUpFacilityRecyclerView() {
        // Takes at most five facility codes and stops at the sixth, so the preview fits the
        // five-column grid; the full list is still opened by a tap.
        for (int i = 0; i < bnbHouseDetail.getFacility_info().size(); i++) {
            Facility facility = bnbHouseDetail.getFacility_info().get(i);
            if (i < 5) {
                facilitiesCodes.add(facility.getCode());
            } else {
                break;
            }
        }

        facilitiesRecyclerView.setLayoutManager(new GridLayoutManager(context, 5));
        houseDetailFacilitiesAdapter = new HouseDetailFacilitiesAdapter(context, facilitiesCodes, R.layout.item_house_detail_facilities,
                5, HouseDetailFacilitiesAdapter.FacilitiesType.HOUSE_FACILITIES);
        facilitiesRecyclerView.setAdapter(houseDetailFacilitiesAdapter);
        // Tapping any preview item opens the same full facility screen as the facilities row in
        // onClick.
        houseDetailFacilitiesAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListenter() {
            @Override
            public void OnItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("facilities", (Serializable) bnbHouseDetail.getFacility_info());
                startActivity(bundle,PreviewBnbFacilitiesActivity.class);
            }
        });
    }

    /**
     * Swaps the favorite icon to match isCollection; each favorite call runs this after it changes
     * the flag.
     */
    public void updateCollectionView() {
        if (isCollection) {
            favorite.setImageResource(R.drawable.icon_favorite_collection);
        } else {
            favorite.setImageResource(R.drawable.icon_favorite);
        }
    }

    /**
     * Requests both coarse and fine location; the detail is fetched right away only when both are
     * already held.
     */
    public void grandLoacatePermmision() {
        String[] perms = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
        if (EasyPermissions.hasPermissions(this, perms)) {
            getBnbDetailById(houseId);
        } else {
            EasyPermissions.requestPermissions(this, "需要定位权限", 2000, perms);
        }
    }

    /**
     * Fetches the house detail, stores it and fills the page, then starts the recommend request
     * with the loaded price.
     */
    public void getBnbDetailById(String houseId) {
        // Message codes 1101 and 1002 go through the base class's sendMessage and
        // sendEmptyMessage; 1002 is sent on both success and failure, after 1101 is sent before
        // the request.
        sendMessage(1101,"加载中...");
        String jsonData = encryptObject(new GetBnbDetailByIdRequest(houseId));
        addSubscription(API.getBnbDetailById(jsonData, new HttpSubscriber<BaseResponse<BnbHouseDetail>>() {
            @Override
            public void onSuccessed(BaseResponse<BnbHouseDetail> bnbHouseDetailBaseResponse) {
                sendEmptyMessage(1002);
                // Only the "0000" return code counts as success; any other code shows the server's
                // message and leaves the page empty.
                if ("0000".equals(bnbHouseDetailBaseResponse.getReturn_code())) {
                    BnbDetailActivity.this.bnbHouseDetail = bnbHouseDetailBaseResponse.getData();
                    updateView();
                    //房源详情拿到过后才去获取推荐的房源
                    getHouseRecommendList(BnbDetailActivity.this.houseId, "民宿", KeysApplication.getCheckinDate(), KeysApplication.getCheckoutDate(), bnbHouseDetail.getPrice());
                } else {
                    showToast(bnbHouseDetailBaseResponse.getReturn_message());
                }
            }

            @Override
            public void onFailed(Throwable e) {
                sendEmptyMessage(1002);
            }
        }));
    }

    /**
     * Loads houses to recommend alongside this one; failures are ignored and the recommend section
     * keeps whatever visibility it had.
     */
    public void getHouseRecommendList(String houseId, String houseType, String checkinDate, String checkoutDate, String housePrice) {
        String jsonData = encryptObject(new GetHouseRecommendListRequest(houseId, houseType, checkinDate, checkoutDate, housePrice));
        addSubscription(API.getHouseRecommendList(jsonData, new HttpSubscriber<BaseResponse<List<HouseRecommend>>>() {
            @Override
            public void onSuccessed(BaseResponse<List<HouseRecommend>> houseRecommendListBaseResponse) {
                if ("0000".equals(houseRecommendListBaseResponse.getReturn_code())) {
                    // An empty list hides the section instead of building an empty pager.
                    if (houseRecommendListBaseResponse.getData().size() > 0) {
                        recommandHousesLayout.setVisibility(View.VISIBLE);
                        // The shared list is cleared before refilling so a second response does
                        // not add to the first.
                        recommendHousesData.clear();
                        recommendHousesData.addAll(houseRecommendListBaseResponse.getData());
                        setUpHouseViewPager();
                    } else {
                        recommandHousesLayout.setVisibility(View.GONE);
                    }
                } else {
                    showToast(houseRecommendListBaseResponse.getReturn_message());
                }
            }

            @Override
            public void onFailed(Throwable e) {

            }
        }));
    }

    /**
     * Asks the server whether this user has favorited this house and updates the icon.
     */
    public void checkFavorite(String userId, String houseId) {
        String jsonData = encryptObject(new CheckFavoriteRequest(userId, houseId));
        addSubscription(API.checkFavorite(jsonData, new HttpSubscriber<BaseResponse>() {
            @Override
            public void onSuccessed(BaseResponse baseResponse) {
                if ("0000".equals(baseResponse.getReturn_code())) {
                    // The favorite state is read from the message text, not from the return code
                    // alone: a "0000" answer whose message equals "已收藏" sets the flag, and any
                    // other message clears it; a non-"0000" answer leaves the flag and icon
                    // unchanged.
                    if ("已收藏".equals(baseResponse.getReturn_message())) {
                        isCollection = true;
                    } else {
                        isCollection = false;
                    }
                    updateCollectionView();
                }
            }

            @Override
            public void onFailed(Throwable e) {

            }
        }));
    }

    /**
     * Adds this house to the user's favorites; the type argument comes from onClick as "4". Only a
     * "0000" answer sets isCollection and the icon, so a failed request leaves the state as it
     * was.
     */
    public void createFavorite(String userId, String type, String houseId) {
        String jsonData = encryptObject(new CreateFavoriteRequest(userId, type, houseId));
        // Unlike checkFavorite, the encrypted data is wrapped in a BaseRequest before it is sent.
        addSubscription(API.createFavorite(new BaseRequest(jsonData), new HttpSubscriber<BaseResponse>() {
            @Override
            public void onSuccessed(BaseResponse baseResponse) {
                if ("0000".equals(baseResponse.getReturn_code())) {
                    showToast("已收藏");
                    isCollection = true;
                    updateCollectionView();
                } else {
                    showToast(baseResponse.getReturn_message());
                }
            }

            @Override
            public void onFailed(Throwable e) {

            }
        }));
    }

    /**
     * Removes this house from the user's favorites; as with createFavorite, only a "0000" answer
     * clears isCollection, and any other code shows the server's message.
     */
    public void cancelFavorite(String userId, String houseId) {
        String jsonData = encryptObject(new CancelFavoriteRequest(userId, houseId));
        addSubscription(API.cancelFavorite(new BaseRequest(jsonData), new HttpSubscriber<BaseResponse>() {
            @Override
            public void onSuccessed(BaseResponse baseResponse) {
                if ("0000".equals(baseResponse.getReturn_code())) {
                    showToast("已取消");
                    isCollection = false;
                    updateCollectionView();
                } else {
                    showToast(baseResponse.getReturn_message());
                }
            }

            @Override
            public void onFailed(Throwable e) {

            }
        }));
    }

}
