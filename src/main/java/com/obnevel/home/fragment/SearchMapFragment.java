/*
 * Shows house search results both as price markers on an AMap 2D map and as swipeable cards in a
 * ViewPager, and re-runs the search whenever its parameters change. The search values live in this
 * fragment's string fields. startSearch packs them, together with the city and the check-in and
 * check-out dates, into a SearchHouseRequest. A successful response refills data, rebuilds the
 * pager pages and redraws the markers, then fits the camera around the markers except for distance
 * searches. A location client created in initMap feeds onLocationChanged, which centres the map on
 * the device and draws a single location marker.
 */
package com.obnevel.home.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdate;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.LatLngBounds;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.talnefen.base.activity.BaseActivity;
import com.talnefen.base.fragment.LazyLoadFragment;
import com.talnefen.http.bussiness.API;
import com.talnefen.http.helper.HttpSubscriber;
import com.talnefen.http.request.SearchHouseRequest;
import com.talnefen.http.response.BaseResponse;
import com.talnefen.listener.OnPageSelectListener;
import com.talnefen.model.HouseSearch;
import com.talnefen.model.Location;
import com.talnefen.one.android.R;
import com.talnefen.utils.DateUtils;
import com.talnefen.utils.KeysApplication;
import com.talnefen.utils.Utils;
import com.obnevel.home.activity.BnbDetailActivity;
import com.obnevel.home.activity.HotelDetailActivity;
import com.obnevel.home.adapter.HomeBannerAdapter;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class SearchMapFragment extends LazyLoadFragment implements AMapLocationListener {
    
    @BindView(R.id.map)
    MapView mapView;
    @BindView(R.id.houses_banner)
    ViewPager viewPager;
    private AMap aMap;
    private Location location;
    public AMapLocationClient mLocationClient;
    /**
     * Search values are kept as strings and sent exactly as given; minPrice starts at "0",
     * guestNum at "1" and the rest empty. This class never changes houseLevel, sortField or
     * sortType, so every request sends them empty.
     */
    private String searchType = "";
    private String searchValue = "";
    private String houseType = "";
    private String maxPrice = "";
    private String minPrice = "0";
    private String guestNum = "1";
    private String guestLatitude = "";
    private String guestLongitude = "";
    private String guestDistance = "";
    private String houseLevel = "";
    private String sortField = "";
    private String sortType = "";

    /**
     * Current results. The pager pages and the map markers are both built from this list in its
     * own order, so a pager position indexes straight into it.
     */
    private List<HouseSearch> data = new ArrayList<>();

    private OnCompletionListenter onCompletionListenter;

    public SearchMapFragment() {
    }


    //初始化方法
    public static SearchMapFragment newInstance() {
        SearchMapFragment fragment = new SearchMapFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Replaces nine of the search fields and immediately runs a new search, even when the values
     * are unchanged.
     */
    public void updateSearchParams(String searchType,
                                   String searchValue,
                                   String houseType,
                                   String maxPrice,
                                   String minPrice,
                                   String guestNum,
                                   String guestLatitude,
                                   String guestLongitude,
                                   String guestDistance){

        this.searchType =  searchType;
        this.searchValue = searchValue;
        this.houseType = houseType;
        this.maxPrice = maxPrice;
        this.minPrice = minPrice;
        this.guestNum = guestNum;
        this.guestLatitude = guestLatitude;
        this.guestLongitude = guestLongitude;
        this.guestDistance = guestDistance;

        startSearch();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_search_map, container, false);
        context = getActivity();
        ButterKnife.bind(this, rootView);
        rootView.setOnTouchListener(this);

        // Must run after ButterKnife.bind, because initMap uses the bound mapView and hands it the
        // saved state.
        initMap(savedInstanceState);
        return rootView;
    }


    @Override
    public void requestData() {
        // The search only starts here when both location permissions are already granted.
        grandLoacatePermmision();
    }


    @OnClick({R.id.location,R.id.search_screen_houses})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.location:
                startLocate();
                break;
            case R.id.search_screen_houses:
                // Searches around the current map centre: the camera target becomes the guest
                // coordinates with distance "100". Because the type is "distance", the response
                // will not move the camera away from where the user panned.
                searchType = "distance";
                LatLng target = mapView.getMap().getCameraPosition().target;
                guestLatitude = target.latitude + "";
                guestLongitude = target.longitude+"";
                guestDistance = "100";
                startSearch();
                break;
        }
    }
    public void initMap(Bundle savedInstanceState){
        location = KeysApplication.getLocation();
        mapView.onCreate(savedInstanceState);
        aMap = mapView.getMap();
        aMap.getUiSettings().setZoomControlsEnabled(false);

        // The client is built on the application instance, with this fragment registered as its
        // listener, so each fix arrives in onLocationChanged.
        mLocationClient = new AMapLocationClient(KeysApplication.getInstance());
        mLocationClient.setLocationListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // mapView can still be null if state is saved before onCreateView has bound the views.
        if (mapView != null) {
            mapView.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onDestroyView() {
        // The location client is stopped and released before the map is destroyed, and both happen
        // before super.onDestroyView, so the client stops delivering fixes before the map it
        // updates goes away.
        mLocationClient.stopLocation();
        mLocationClient.onDestroy();
        mapView.onDestroy();
        super.onDestroyView();
    }

    /**
     * Builds one page per house in data order and installs a fresh adapter each time, so the old
     * pages are discarded rather than updated.
     */
    public void updateHouseViewPager(){
        List<View> list = new ArrayList<>();
        for(int i = 0 ; i < data.size(); i++){
            LinearLayout layout = (LinearLayout) getActivity().getLayoutInflater().inflate(R.layout.item_search_map_house, null);
            HouseSearch houseInfo = data.get(i);
            ImageView image = (ImageView) layout.findViewById(R.id.image);
            TextView name = (TextView) layout.findViewById(R.id.name);
            TextView tags = (TextView) layout.findViewById(R.id.tags);
            TextView price = (TextView) layout.findViewById(R.id.price);

            // A house with no images keeps the layout's default image instead of indexing an empty
            // list.
            if(houseInfo.getImages().size() > 0){
                Utils.loadUrlRadius(houseInfo.getImages().get(0), image, Utils.dp2px(5));
            }

            name.setText(houseInfo.getName());
            tags.setText(houseInfo.getTags());
            price.setText("¥"+houseInfo.getPrice());
            list.add(layout);
        }

        HomeBannerAdapter bannerAdapter = new HomeBannerAdapter(getActivity(), list,1.0f);
        bannerAdapter.setOnPageSelectListener(new OnPageSelectListener() {
            @Override
            public void select(int position) {
                // position comes from the adapter and indexes data directly, which holds because
                // the pages were built in data order. A house typed "民宿" opens BnbDetailActivity
                // and any other type opens HotelDetailActivity, with the id passed under
                // "house_id".
                HouseSearch house = data.get(position);
                Bundle bundle = new Bundle();
                bundle.putString("house_id",house.getId());
                if("民宿".equals(house.getType())){
                    startActivity(bundle, BnbDetailActivity.class);
                }else{
                    startActivity(bundle, HotelDetailActivity.class);
                }
            }
        });
        viewPager.setAdapter(bannerAdapter);
    }

    /**
     * Coordinates of the drawn markers, used only to fit the camera. updateMapMarker only appends
     * to it; the list is cleared when a successful response arrives.
     */
    private List<LatLng> pointList = new ArrayList<>();

    public void updateMapMarker(){
        // clear removes every marker, including the device location marker, so isShowLoaction is
        // reset to let the next location fix draw that marker again.
        aMap.clear();
        isShowLoaction = false;

        for(HouseSearch house : data){
            // A house missing either coordinate gets no marker but still has a pager page.
            if(Utils.isNotNull(house.getLatitude()) && Utils.isNotNull(house.getLongitude())){
                double latitude = Double.parseDouble(house.getLatitude());
                double longitude = Double.parseDouble(house.getLongitude());
                // Out-of-range coordinates are skipped: for example, latitude 120.0 is dropped
                // while 31.2 is kept.
                if (latitude < -90 || latitude > 90 || longitude < -180 || longitude > 180){
                    continue;
                }
                LatLng latLng = new LatLng(latitude,longitude);
                pointList.add(latLng);
                // The marker icon is a price label view rendered to a bitmap, and every house
                // marker gets the title "999".
                View view = getActivity().getLayoutInflater().inflate(R.layout.item_location_marker, null);
                TextView price = (TextView) view.findViewById(R.id.price);
                price.setText("¥"+ Utils.formatNumeric(house.getPrice()));

                drawMarkerOnMap(latLng, convertViewToBitmap(view) ,"999");
            }
        }
    }

    public void updateCameraBounds(){

        // With no points the builder would have nothing to include, so the camera is left where it
        // is.
        if (pointList.isEmpty()) {
            return;
        }
        LatLngBounds bounds = getLatLngBounds(pointList);
        // Zero padding lets the outermost markers sit right on the edge of the map.
        aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 0));
    }

    private LatLngBounds getLatLngBounds(List<LatLng> pointList) {
        LatLngBounds.Builder b = LatLngBounds.builder();
        for (int i = 0; i < pointList.size(); i++) {
            LatLng p = pointList.get(i);
            b.include(p);
        }
        return b.build();
    }

    /**
     * 将view转bitmap
     */
    public static Bitmap convertViewToBitmap(View view){
        // An UNSPECIFIED spec of size 0 lets the view measure to its content size. The layout call
        // must follow the measure call, or the drawing cache would have no size.
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(spec, spec);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        //获取图片
        view.buildDrawingCache();
        Bitmap bitmap = view.getDrawingCache();
        return bitmap;
    }

    private Marker drawMarkerOnMap(LatLng point, Bitmap markerIcon,String id) {

        // Returns null without adding anything when the map is not set up yet or the point is
        // missing.
        if (aMap != null && point != null) {
            // Anchor (0.5, 1) puts the bottom centre of the icon on the point.
            return aMap.addMarker(new MarkerOptions().anchor(0.5f, 1).position(point).title(id)
                    .icon(BitmapDescriptorFactory.fromBitmap(markerIcon)));
        } else {
            return null;
        }
    }

    public void grandLoacatePermmision() {
        String[] perms = {android.Manifest.permission.ACCESS_COARSE_LOCATION,
                android.Manifest.permission.ACCESS_FINE_LOCATION};
        // Both coarse and fine location must be granted. Otherwise only a request with code 2000
        // is made, and no search starts in this method.
        if (EasyPermissions.hasPermissions(getActivity(), perms)) {
            startSearch();
        } else {
            EasyPermissions.requestPermissions(this, "需要定位权限", 2000, perms);
        }
    }


    //定位到我的位置
    public void startLocate(){
        // The result arrives asynchronously in onLocationChanged.
        mLocationClient.startLocation();
    }


    public void setMapLocation(double latitude, double longitude) {
        CameraUpdate mCameraUpdate = null;
        mCameraUpdate = CameraUpdateFactory
                .newCameraPosition(new CameraPosition(new LatLng(latitude, longitude), 18, 30, 0));
        aMap.animateCamera(mCameraUpdate);
    }

    /**
     * Set once the device location marker is on the map, so later fixes only move the camera
     * instead of stacking more markers.
     */
    private boolean isShowLoaction = false;
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation != null) {
            // Only error code 0 is treated as a fix. The fix is written through KeysApplication,
            // and location is then reloaded from there rather than taken from the AMapLocation.
            if (aMapLocation.getErrorCode() == 0) {
                KeysApplication.writeLocationData(aMapLocation);
                location = KeysApplication.getLocation();

                setMapLocation(aMapLocation.getLatitude(),aMapLocation.getLongitude());

                if(!isShowLoaction) {
                    isShowLoaction = true;
                    LatLng latLng = new LatLng(aMapLocation.getLatitude(),aMapLocation.getLongitude());
                    aMap.addMarker(new MarkerOptions().anchor(0.5f, 1).position(latLng).title("")
                            .icon(BitmapDescriptorFactory.fromBitmap(Utils.res2Bitmap(R.drawable.icon_location))));
                }
            } else {
                //定位失败
                Log.e("AmapError", "location Error, ErrCode:"
                        + aMapLocation.getErrorCode() + ", errInfo:"
                        + aMapLocation.getErrorInfo());
            }
        }
    }


    public void startSearch(){
        // The city id and the dates are read from KeysApplication and DateUtils on every call, so
        // they reflect the moment of the search. The page index is always "-1".
        searchHouse(KeysApplication.getCityId(),
                    DateUtils.getCheckinDate(),
                    DateUtils.getCheckoutDate(),
                    searchType,
                    searchValue,
                    minPrice,
                    maxPrice,
                    houseType,
                    guestLongitude,
                    guestLatitude,
                    guestDistance,
                    houseLevel,
                    sortField,
                    sortType,
                    guestNum, "-1");
    }

    public void searchHouse(String city_code, String checkin_date, String checkout_date, String search_type, String search_value, String min_price, String max_price, String house_type, String guest_longitude, String guest_latitude, String guest_search_distance, String house_level, String sort_field, String sort_type, String max_guest, String page_index){
        // The request object goes through encryptObject for sending, while an identical request is
        // also logged as JSON under "searchJson".
        String enRequest = encryptObject(new SearchHouseRequest(city_code,checkin_date,checkout_date,search_type,search_value,min_price,max_price,house_type,guest_longitude,guest_latitude,guest_search_distance,house_level,sort_field,sort_type,max_guest,page_index));
        Log.e("searchJson",objectToJson(new SearchHouseRequest(city_code,checkin_date,checkout_date,search_type,search_value,min_price,max_price,house_type,guest_longitude,guest_latitude,guest_search_distance,house_level,sort_field,sort_type,max_guest,page_index)));
        ((BaseActivity)getActivity()).addSubscription(API.searchHouse(enRequest,new HttpSubscriber<BaseResponse<List<HouseSearch>>>() {
            @Override
            public void onSuccessed(BaseResponse<List<HouseSearch>> response) {
                // Only return code "0000" replaces the results. Any other code leaves the old
                // results on screen and shows the server's message.
                if("0000".equals(response.getReturn_code())){
                    // Clearing pointList here keeps camera bounds from including points from
                    // earlier searches.
                    pointList.clear();
                    data.clear();
                    data.addAll(response.getData());
                    updateHouseViewPager();
                    updateMapMarker();

                    // Distance searches leave the camera where the user put it; every other search
                    // type fits the camera to the new markers.
                    if(!"distance".equals(search_type)){
                        updateCameraBounds();
                    }
                }else{
                    showToast(response.getReturn_message());
                }
            }

            @Override
            public void onFailed(Throwable e) {

            }
        }));
    }


    /**
     * Hands the current filter values to the listener, and does nothing if no listener is
     * registered.
     */
    public void filterCompletion(){
        if(onCompletionListenter != null){
            onCompletionListenter.OnCompletion(searchType,searchValue,houseType,maxPrice,minPrice,guestNum,guestLatitude,guestLongitude,guestDistance);
        }
    }

    public void setOnCompletionListenter(OnCompletionListenter onCompletionListenter){
        this.onCompletionListenter = onCompletionListenter;
    }


    public interface OnCompletionListenter{
        void OnCompletion(String searchType,
                          String searchValue,
                          String houseType,
                          String maxPrice,
                          String minPrice,
                          String guestNum,
                          String guestLatitude,
                          String guestLongitude,
                          String guestDistance
        );
    }

}
