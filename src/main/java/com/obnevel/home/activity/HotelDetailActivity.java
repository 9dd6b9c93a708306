/*
 * Shows one lodging's detail screen. It reads a house id from the launching intent, asks for
 * location permission, and then loads the detail from the server. The gallery, base info, map,
 * room list and facility grid are all filled from that one response. A successful load then starts
 * a second request, for recommended houses, which builds a paged carousel. Favorite state is a
 * separate flow: for a logged-in user it is checked at start and toggled through create and cancel
 * requests, each of which updates isCollection and the icon. Every click except back waits for
 * hotelDetail to be loaded.
 */
package com.obnevel.home.activity;

import android.Manifest;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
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
import com.talnefen.http.request.GetHotelDetailByIdRequest;
import com.talnefen.http.request.GetHouseRecommendListRequest;
import com.talnefen.http.response.BaseResponse;
import com.talnefen.listener.OnPageSelectListener;
import com.talnefen.model.Facility;
import com.talnefen.model.HotelDetail;
import com.talnefen.model.HouseRecommend;
import com.talnefen.one.android.R;
import com.talnefen.utils.ActivityManager;
import com.talnefen.utils.Config;
import com.talnefen.utils.DateUtils;
import com.talnefen.utils.KeysApplication;
import com.talnefen.utils.Utils;
import com.talnefen.view.PhotoGalleryView;
import com.githang.statusbar.StatusBarCompat;
import com.obnevel.common.activity.LoginActivity;
import com.obnevel.common.activity.PhotoGalleryActivity;
import com.obnevel.home.adapter.HomeBannerAdapter;
import com.obnevel.home.adapter.HotelDetailRoomAdapter;
import com.obnevel.home.adapter.HouseDetailFacilitiesAdapter;
import com.callelia.house.preview.activity.PreviewHotelFacilitiesActivity;

import java.util.ArrayList;
import java.util.List;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 酒店详情
 */
public class HotelDetailActivity extends BaseActivity {

    @BindView(R.id.photo_gallery_view)
    PhotoGalleryView photoGalleryView;
    @BindView(R.id.page_index)
    TextView pageIndex;
    @BindView(R.id.favorite)
    ImageView favorite;
    @BindView(R.id.collection_num)
    TextView collectionNum;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.scrollview)
    NestedScrollView scrollview;
    @BindView(R.id.room_info_recyclerview)
    RecyclerView roomInfoRecyclerView;
    @BindView(R.id.facilities_recyclerview)
    RecyclerView facilitiesRecyclerView;
    @BindView(R.id.houses_viewpager)
    ViewPager housesViewPager;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.address)
    TextView address;
    //高德地图
    @BindView(R.id.map)
    MapView mapView;
    /**
     * Created in updateMapView, so it stays null until a detail response has been shown; onDestroy
     * checks for that.
     */
    public AMapLocationClient mLocationClient;//定位Ｃｌｉｅｎｔ
    private AMap aMap;
    @BindView(R.id.bar_title_view)
    Toolbar toolbar;
    @BindView(R.id.appbarlayout)
    AppBarLayout appBarLayout;

    //评论
    @BindView(R.id.score)
    TextView score;
    @BindView(R.id.comment_num)
    TextView commentNum;
    @BindView(R.id.comment_layout)
    LinearLayout commentLayout;
    @BindView(R.id.recomand_houses_layout)
    LinearLayout recommandHousesLayout;

    //星级
    @BindView(R.id.star)
    TextView star;
    @BindView(R.id.star_rating_bar)
    MaterialRatingBar starRatingBar;

    @BindView(R.id.checkin_date)
    TextView checkinDate;
    @BindView(R.id.checkout_date)
    TextView checkoutDate;


    private List<Fragment> imagefragmentList = new ArrayList();

    /**
     * Null until the first successful detail response. Click handling and all the list callbacks
     * read it, so they take effect only after the load.
     */
    private HotelDetail hotelDetail;//酒店详情
    private HotelDetailRoomAdapter hotelDetailRoomAdapter;//房间列表
    private HouseDetailFacilitiesAdapter houseDetailFacilitiesAdapter;//设施列表
    /**
     * Filled by setUpFacilityRecyclerView with the codes of the first five facilities, which are
     * the only ones the grid shows.
     */
    private List<String> facilitiesCodes = new ArrayList<>();
    /**
     * Taken from the intent extra "house_id". It is used for the detail, recommendation and
     * favorite requests and for the share link.
     */
    private String houseId;
    /**
     * Replaced as a whole on each non-empty recommendation response. The carousel's page listener
     * indexes into it by position.
     */
    private List<HouseRecommend> recommendHousesData = new ArrayList<>();
    /**
     * Starts false and changes only when checkFavorite, createFavorite or cancelFavorite succeeds.
     * The favorite click reads it to choose between cancelling and creating.
     */
    private boolean isCollection = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotel_detail);
        StatusBarCompat.setStatusBarColor(this, Color.BLACK, false);
        // Binding must follow setContentView, because the @BindView fields are looked up in the
        // inflated layout.
        ButterKnife.bind(this);
        context = this;
        ActivityManager.addActivity((HotelDetailActivity) context);

        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The fade follows the collapse fraction. For example, an offset of -150 with a
                // total scroll range of 300 gives alpha 0.5, a half-opaque black toolbar.
                float alpha = Math.abs(verticalOffset * 1.0f) / appBarLayout.getTotalScrollRange();
                toolbar.setBackgroundColor(Utils.changeAlpha(ContextCompat.getColor(context, R.color.colorBlack), alpha));
            }
        });
        // The launching intent must carry extras with "house_id", because getExtras() is
        // dereferenced directly.
        houseId = getIntent().getExtras().getString("house_id");
        // The gallery height is the screen width divided by 1.3392857. On a 1080 px wide screen
        // that is 806 px after truncation.
        photoGalleryView.getLayoutParams().height = (int) (Utils.screenWidth() / 1.3392857F);
        // The MapView is driven by lifecycle calls forwarded from this activity, here and in
        // onResume, onPause, onSaveInstanceState and onDestroy.
        mapView.onCreate(savedInstanceState);

        // The favorite state is checked only for a logged-in user. Otherwise isCollection stays
        // false and the default icon remains.
        if (KeysApplication.getUser_2() != null) {
            checkFavorite(KeysApplication.getUser_2().getId(), houseId);
        }
        // The hotel detail is requested here when the location permission is already held, and
        // otherwise once the permission request is answered. Every later view update depends on
        // that response.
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
        // The location client is stopped before it is destroyed, and both happen before the map
        // view and the activity are torn down.
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        mapView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The detail is requested for code 2000 whatever grantResults contain, so the page still
        // loads when the user denies location.
        if (requestCode == 2000) {
            getHotelDetailById(houseId, DateUtils.getCheckinDate(), DateUtils.getCheckoutDate());
        }
    }

    @OnClick({R.id.back_image, R.id.booking, R.id.comment_layout, R.id.share, R.id.contact, R.id.favorite, R.id.facilities_layout})
    public void onClick(View view) {
        // Back has no case in the switch below, so after finish(0) the rest of the method does
        // nothing for it.
        if (view.getId() == R.id.back_image) {
            finish(0);
        }
        // Until the detail has loaded, every other button is ignored.
        if (hotelDetail != null) {
            Bundle bundle = new Bundle();
            switch (view.getId()) {
                case R.id.booking:
                    // Scrolls the NestedScrollView to the room list's Y position so the room
                    // choices come into view.
                    scrollview.scrollTo(0, (int) roomInfoRecyclerView.getY());
                    break;
                case R.id.comment_layout:
                    // The comment list gets the id from the loaded detail, not the houseId from
                    // the intent.
                    bundle.putString("house_id", hotelDetail.getId());
                    startActivity(bundle, HouseCommentListActivity.class);
                    break;
                case R.id.share:
                    // The first image, if any, is the share thumbnail.
                    showShare(hotelDetail.getTitle(), hotelDetail.getImages().isEmpty() ? "" : hotelDetail.getImages().get(0), "http://www.share-host.example/apphouseshare/hoteldetails.html?hotel_id=" + houseId, hotelDetail.getDescription(), "");
                    break;
                case R.id.contact:
                    callTelephone("4000000000");
                    break;
                case R.id.favorite:
                    // A user who is not logged in is sent to LoginActivity instead of toggling the
                    // favorite.
                    if (KeysApplication.getUser_2() != null) {
                        if (isCollection) {//已收藏,取消
                            cancelFavorite(KeysApplication.getUser_2().getId(), houseId);
                        } else {//创建收藏
                            // The house_type text is mapped to a local index. For example, the
                            // third listed type string gives type_id 2. Any other string leaves
                            // -1.
                            int type_id = -1;
                            switch (hotelDetail.getHouse_type()) {
                                case "客栈":
                                    type_id = 1;
                                    break;

                                case "酒店":
                                    type_id = 0;
                                    break;

                                case "公寓":
                                    type_id = 2;
                                    break;
                            }
                            // The index is converted to the type string the request sends: 0 gives
                            // "1", 1 gives "2" and 2 gives "3". A type_id of -1 matches no case,
                            // so no favorite request is sent.
                            switch (type_id) {
                                case 0:
                                    createFavorite(KeysApplication.getUser_2().getId(), "1", houseId);
                                    break;
                                case 1:
                                    createFavorite(KeysApplication.getUser_2().getId(), "2", houseId);
                                    break;
                                case 2:
                                    createFavorite(KeysApplication.getUser_2().getId(), "3", houseId);
                                    break;
                            }
                        }
                    } else {
                        startActivity(LoginActivity.class);
                    }
                    break;

                case R.id.facilities_layout:
                    bundle.putSerializable("hotelDetail", hotelDetail);
                    startActivity(bundle, PreviewHotelFacilitiesActivity.class);
                    break;
            }
        }

    }

    /**
     * Called only after hotelDetail is assigned from a successful response. Each step reads that
     * field and none depends on another.
     */
    public void updateView() {
        updateHouseBaseMessage();
        setUpImages();
        updateMapView();
        setUpRoomRcyclerView();
        setUpFacilityRecyclerView();

    }

    public void updateHouseBaseMessage() {
        name.setText(hotelDetail.getTitle());
        price.setText("¥" + hotelDetail.getPrice());
        collectionNum.setText("已有" + hotelDetail.getFavorite_count() + "人收藏");
        // The null check runs first so that parseInt never sees a missing count. For example, "12"
        // shows the section with "12条评论", while "0" or an empty value hides it.
        if (Utils.isNotNull(hotelDetail.getCritique_count()) && Integer.parseInt(hotelDetail.getCritique_count()) > 0) {
            commentLayout.setVisibility(View.VISIBLE);
            score.setText(hotelDetail.getScore());
            commentNum.setText(hotelDetail.getCritique_count() + "条评论");
        } else {
            commentLayout.setVisibility(View.GONE);
        }

        // getStar() must hold a number string, because the parsed value sets the rating bar
        // directly and the raw text is shown beside it.
        starRatingBar.setRating(Float.parseFloat(hotelDetail.getStar()));
        star.setText(hotelDetail.getStar() + "星级");

        // These shown dates come from DateUtils, the same source that grandLoacatePermmision uses
        // for the detail request.
        checkinDate.setText(DateUtils.formatBookingDate(DateUtils.getCheckinDate()));
        checkoutDate.setText(DateUtils.formatBookingDate(DateUtils.getCheckoutDate()));
    }

    public void setUpImages() {
        // The counter starts at the first image. With 4 images, a change to index 2 shows "3/4".
        pageIndex.setText("1/" + hotelDetail.getImages().size());
        photoGalleryView.setAdapter(hotelDetail.getImages(), R.layout.item_photo_image_layout, 0, ImageView.ScaleType.CENTER_CROP);
        photoGalleryView.setOnItemChangeListener(new PhotoGalleryView.OnItemChangeListenter() {
            @Override
            public void OnItemChange(int index) {
                pageIndex.setText((index + 1) + "/" + hotelDetail.getImages().size());
            }
        });
        photoGalleryView.setOnItemClickListener(new BaseAdapter.OnItemClickListenter() {
            @Override
            public void OnItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                // The cast needs getImages() to return an actual ArrayList, because a Bundle only
                // stores string lists of that type.
                bundle.putStringArrayList("photos", (ArrayList) hotelDetail.getImages());
                bundle.putInt("position", position);
                startActivity(bundle, PhotoGalleryActivity.class, ActivityAnimStyle.FADE);
            }
        });

    }

    public void updateMapView() {
        address.setText(hotelDetail.getAddress());

        // A new location client is started each time the map is updated. onDestroy stops whichever
        // client is held last.
        mLocationClient = new AMapLocationClient(KeysApplication.getInstance());
        mLocationClient.setLocationOption(Config.getBaseMapLocationOption(true));//设置参数
        mLocationClient.startLocation();

        aMap = mapView.getMap();
        aMap.getUiSettings().setZoomControlsEnabled(false);
        // The camera moves and the marker is added only when both coordinates are present. Each
        // must parse as a double.
        if (Utils.isNotNull(hotelDetail.getLatitude()) && Utils.isNotNull(hotelDetail.getLongitude())) {
            LatLng latLng = new LatLng(Double.parseDouble(hotelDetail.getLatitude()), Double.parseDouble(hotelDetail.getLongitude()));
            // The camera aims at the hotel with zoom 18, tilt 30 and bearing 0.
            CameraUpdate mCameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng, 18, 30, 0));
            aMap.animateCamera(mCameraUpdate);
            // An anchor of (0.5, 1.0) puts the bottom centre of the pin icon on the coordinate.
            aMap.addMarker(new MarkerOptions()
                    .anchor(0.5f, 1.0f)
                    .position(latLng)
                    .title("")
                    .icon(BitmapDescriptorFactory.fromBitmap(Utils.res2Bitmap(R.drawable.icon_location))));
        }

    }

    public void setUpRoomRcyclerView() {
        roomInfoRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        hotelDetailRoomAdapter = new HotelDetailRoomAdapter(context, hotelDetail.getRoom_info(), R.layout.item_hotel_detail_room, 0);
        roomInfoRecyclerView.setAdapter(hotelDetailRoomAdapter);

        hotelDetailRoomAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListenter() {
            @Override
            public void OnItemClick(View view, int position) {
                // Opening a room needs a logged-in user. The clicked position indexes the same
                // room list that was given to the adapter.
                if (KeysApplication.getUser_2() != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("room_id", hotelDetail.getRoom_info().get(position).getId());
                    startActivity(bundle, HotelRoomDetailActivity.class);
                } else {
                    startActivity(LoginActivity.class);
                }
            }
        });
    }

    public void setUpFacilityRecyclerView() {
        // Stops after index 4. For example, eight facilities give codes for indices 0 to 4, and
        // the loop breaks when i reaches 5.
        for (int i = 0; i < hotelDetail.getFacility_info().size(); i++) {
            Facility facility = hotelDetail.getFacility_info().get(i);
            if (i < 5)
                facilitiesCodes.add(facility.getCode());
            else
                break;

        }
        // Five columns hold the five collected codes in a single row.
        facilitiesRecyclerView.setLayoutManager(new GridLayoutManager(context, 5));
        houseDetailFacilitiesAdapter = new HouseDetailFacilitiesAdapter(context, facilitiesCodes, R.layout.item_house_detail_facilities, 5, HouseDetailFacilitiesAdapter.FacilitiesType.HOTEL_FACILITIES);
        facilitiesRecyclerView.setAdapter(houseDetailFacilitiesAdapter);
        houseDetailFacilitiesAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListenter() {
            @Override
            public void OnItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("hotelDetail", hotelDetail);
                startActivity(bundle, PreviewHotelFacilitiesActivity.class);
            }
        });
    }

    public void setUpHouseViewPager() {
        // Each page is 80% of the screen width. On a 1080 px screen, dWidth is 864, the cover is
        // 864 / 1.3392857 ≈ 645 px, and the pager is 645 px plus 80 dp for the text rows.
        int dWidth = (int) (Utils.screenWidth() * 0.8F);
        int dHeight = (int) (dWidth / 1.3392857F) + Utils.dp2px(80);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dWidth, dHeight);
        housesViewPager.getLayoutParams().height = dHeight;

        List<View> list = new ArrayList<>();
        for (int i = 0; i < recommendHousesData.size(); i++) {
            // The view is inflated with no parent, so the layout params are set explicitly right
            // after.
            RelativeLayout relativeLayout = (RelativeLayout) getLayoutInflater().inflate(R.layout.item_home_house_banner, null);
            relativeLayout.setLayoutParams(params);
            HouseRecommend houseInfo = recommendHousesData.get(i);
            ImageView ivDisplayCover = (ImageView) relativeLayout.findViewById(R.id.house_picture);
            TextView name = (TextView) relativeLayout.findViewById(R.id.name);
            TextView typeAndMaxGuestNum = (TextView) relativeLayout.findViewById(R.id.type_and_max_guest_num);
            TextView price = (TextView) relativeLayout.findViewById(R.id.price);

            Utils.loadUrlRadius(houseInfo.getImage(), ivDisplayCover, Utils.dp2px(3));
            ivDisplayCover.getLayoutParams().height = (int) (dWidth / 1.3392857F);
            name.setText(houseInfo.getName());
            price.setText("¥" + houseInfo.getPrice());
            typeAndMaxGuestNum.setText(houseInfo.getTag());
            list.add(relativeLayout);
        }
        housesViewPager.setPageMargin(Utils.dp2px(10));
        HomeBannerAdapter adapter = new HomeBannerAdapter(this, list);
        // A tapped page opens BnbDetailActivity for that recommendation, with the page position
        // used as the index into recommendHousesData.
        adapter.setOnPageSelectListener(new OnPageSelectListener() {
            @Override
            public void select(int position) {
                HouseRecommend houseRecommend = recommendHousesData.get(position);
                Bundle bundle = new Bundle();
                bundle.putString("house_id", houseRecommend.getHouse_id());
                startActivity(bundle, BnbDetailActivity.class);
            }
        });
        housesViewPager.setAdapter(adapter);
    }

    public void updateCollectionView() {
        // The icon is chosen only from isCollection, so every flow that changes the flag calls
        // this afterwards.
        if (isCollection)
            favorite.setImageResource(R.drawable.icon_favorite_collection);
        else
            favorite.setImageResource(R.drawable.icon_favorite);

    }

    //授权定位权限
    public void grandLoacatePermmision() {
        String[] perms = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
        // Both coarse and fine location must already be granted for the detail to load
        // immediately.
        if (EasyPermissions.hasPermissions(this, perms)) {
            getHotelDetailById(houseId, DateUtils.getCheckinDate(), DateUtils.getCheckoutDate());
        } else {
            // When the permission is missing, this call only asks for it (request code 2000). The
            // detail request is sent from onRequestPermissionsResult.
            EasyPermissions.requestPermissions(this, "需要定位权限", 2000, perms);
        }
    }

    /**
     * 根据酒店id获取酒店详情
     */
    public void getHotelDetailById(String house_id, String checkin_date, String checkout_date) {
        // Message 1101 is posted before the request and message 1002 is posted in both callbacks,
        // so the two are always paired.
        sendMessage(1101, "加载中...");
        String request = encryptObject(new GetHotelDetailByIdRequest(house_id, checkin_date, checkout_date));
        addSubscription(API.getHotelDetailById(request, new HttpSubscriber<BaseResponse<HotelDetail>>() {
            @Override
            public void onSuccessed(BaseResponse<HotelDetail> response) {
                sendEmptyMessage(1002);
                // Only a return code of "0000" stores the detail and updates the screen. Any other
                // code only shows the server message, and hotelDetail keeps its previous value.
                if ("0000".equals(response.getReturn_code())) {
                    hotelDetail = response.getData();
                    updateView();
                    // Recommendations use this hotel's id, type and price, with the check-in and
                    // check-out dates from KeysApplication rather than DateUtils.
                    getHouseRecommendList(houseId, hotelDetail.getHouse_type(), KeysApplication.getCheckinDate(), KeysApplication.getCheckoutDate(), hotelDetail.getPrice());
                } else {
                    showToast(response.getReturn_message());
                }
            }

            @Override
            public void onFailed(Throwable e) {
                // A failed request posts only the closing message, so the screen stays unfilled
                // and the buttons stay inert.
                sendEmptyMessage(1002);
            }
        }));
    }

    /**
     * 推荐房源列表
     */
    public void getHouseRecommendList(String house_id, String house_type, String checkin_date, String checkout_date, String house_price) {
        String request = encryptObject(new GetHouseRecommendListRequest(house_id, house_type, checkin_date, checkout_date, house_price));
        addSubscription(API.getHouseRecommendList(request, new HttpSubscriber<BaseResponse<List<HouseRecommend>>>() {
            @Override
            public void onSuccessed(BaseResponse<List<HouseRecommend>> response) {
                if ("0000".equals(response.getReturn_code())) {
                    // A non-empty list replaces the stored data before the pager is rebuilt, so
                    // the page listener indexes the new items. An empty list hides the section.
                    if (response.getData().size() > 0) {
                        recommendHousesData.clear();
                        recommendHousesData.addAll(response.getData());
                        setUpHouseViewPager();
                        recommandHousesLayout.setVisibility(View.VISIBLE);
                    } else {
                        recommandHousesLayout.setVisibility(View.GONE);
                    }
                } else {
                    showToast(response.getReturn_message());
                }
            }

            @Override
            public void onFailed(Throwable e) {
            }
        }));
    }

    /**
     * 检查收藏状态
     */
    public void checkFavorite(String user_id, String house_id) {
        String request = encryptObject(new CheckFavoriteRequest(user_id, house_id));
        addSubscription(API.checkFavorite(request, new HttpSubscriber<BaseResponse>() {
            @Override
            public void onSuccessed(BaseResponse response) {
                // The state comes from the return message text. A code other than "0000", or a
                // failure, leaves isCollection and the icon unchanged.
                if ("0000".equals(response.getReturn_code())) {
                    if ("已收藏".equals(response.getReturn_message())) {//已收藏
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
     * 创建收藏
     */
    public void createFavorite(String user_id, String type,String house_id) {
        String request = encryptObject(new CreateFavoriteRequest(user_id, type, house_id));
        addSubscription(API.createFavorite(new BaseRequest(request), new HttpSubscriber<BaseResponse>() {
            @Override
            public void onSuccessed(BaseResponse response) {
                // On success the flag is set locally without a fresh check. A failed request
                // changes nothing.
                if ("0000".equals(response.getReturn_code())) {
                    showToast("已收藏");
                    isCollection = true;
                    updateCollectionView();
                } else {
                    showToast(response.getReturn_message());
                }
            }

            @Override
            public void onFailed(Throwable e) {
            }
        }));
    }

    /**
     * 取消收藏
     */
    public void cancelFavorite(String user_id, String house_id) {
        String request = encryptObject(new CancelFavoriteRequest(user_id, house_id));
        addSubscription(API.cancelFavorite(new BaseRequest(request), new HttpSubscriber<BaseResponse>() {
            @Override
            public void onSuccessed(BaseResponse response) {
                // On success the flag and the icon are reset to the default state. Error codes
                // show the server message, and a failed request changes nothing.
                if ("0000".equals(response.getReturn_code())) {
                    showToast("已取消");
                    isCollection = false;
                    updateCollectionView();
                } else {
                    showToast(response.getReturn_message());
                }
            }

            @Override
            public void onFailed(Throwable e) {
            }
        }));
    }
}
