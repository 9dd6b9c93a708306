/*
 * Shows hotels passed in the intent as price-labelled markers on a Baidu map and opens a hotel's
 * detail screen when a marker is tapped. initPageView inflates the layout, then initMap sets the
 * zoom, starts a location fix when the application's cached coordinates are missing, reads the
 * hotel list and draws the markers. When a location arrives, the listener stores it on the
 * application object, clears the map, redraws the markers and stops the location client. The
 * MapView is kept in step with the activity's pause, resume and destroy callbacks.
 */
package com.talnefen.one.android.news.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.overlayutil.OverlayManager;
import com.talnefen.one.android.KeyOneApplication;
import com.talnefen.one.android.R;
import com.talnefen.one.android.news.entity.Hotel;
import com.melnenor.one.android.base.KeyOneBaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description:地图activity
 */
public class MapActivity2 extends KeyOneBaseActivity {

    // 定位相关
    private MapView mMapView;
    private BaiduMap mBaiduMap;

    /**
     * One listener instance, so stopLocation can unregister the same object that initLocation
     * registered.
     */
    public MyLocationListenner myListener = new MyLocationListenner();
    private LocationClient mLocClient;
    public boolean isFirstLoc = true;// 是否首次定位
    // UI相关
    private TextView backBtn, title;

    private View view;

    private RelativeLayout backRL;

    /**
     * Intent key for an ArrayList of Hotel; without it initOverlay draws nothing.
     */
    protected static final String EXTRA_MAP_DATA = "EXTRA_MAP_DATA";
    private ArrayList<Hotel> mHotelList;

    @Override
    protected void initPageView() {
        super.initPageView();
        view = LayoutInflater.from(this).inflate(R.layout.activity_map2, null);
        // initMap runs before initparentView and initTitle, and needs only the view inflated
        // above.
        initMap();
        initparentView(view);
        initTitle();
    }

    private void initMap() {
        mMapView = (MapView) view.findViewById(R.id.bmapView);
        mBaiduMap = mMapView.getMap();
        // Starting zoom; zoomToSpan in initOverlay replaces it when markers are drawn.
        MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(14.0f);
        mBaiduMap.setMapStatus(msu);
        // A cached latitude or longitude of exactly 0 counts as unknown and triggers a fresh fix;
        // otherwise no location client is created and mLocClient stays null.
        if (KeyOneApplication.getApp().bd_latitude == 0
                || KeyOneApplication.getApp().bd_longitude == 0) {
            initLocation();
        }
        mHotelList = (ArrayList<Hotel>) getIntent()
                .getSerializableExtra(EXTRA_MAP_DATA);
        initOverlay();
    }

    // 初始化定位
    private void initLocation() {
        // 开启定位图层
        mBaiduMap.setMyLocationEnabled(true);
        // 定位初始化
        mLocClient = new LocationClient(this);
        mLocClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);// 打开gps
        option.setCoorType("bd09ll"); // 设置坐标类型
        // Updates are requested every 1000 ms, but the listener keeps only the first usable one.
        option.setScanSpan(1000);
        mLocClient.setLocOption(option);
        mLocClient.start();
    }



    @Override
    protected void initPageViewListener() {


    }

    private void initTitle() {
        backBtn = (TextView) view.findViewById(R.id.ic_left);
        title = (TextView) view.findViewById(R.id.ic_middle);
        title.setText("地图");
        backBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void process(Bundle savedInstanceState) {

    }

    /**
     * 初始化覆盖物
     */
    public void initOverlay() {
        // A null or empty hotel list draws no markers and sets no marker click listener.
        if (mHotelList != null&&mHotelList.size()>0){

            OverlayManager overlayManager =    new OverlayManager(mBaiduMap) {

                @Override
                public boolean onMarkerClick(Marker marker) {
                    if (marker != null) {
                        Bundle b = marker.getExtraInfo();
                        if (b != null) {
                            Intent i =new Intent(MapActivity2.this, HouseDetailActivity520.class);
                            i.putExtra("hotelId", b.getString("id"));
                            startActivity(i);
                        }
                    }
                    return true;
                }

                @Override
                public List<OverlayOptions> getOverlayOptions() {
                    List<OverlayOptions> list = new ArrayList<OverlayOptions>();
                    for (Hotel hotel : mHotelList) {
                        LinearLayout llLayout = (LinearLayout) View.inflate(
                                MapActivity2.this, R.layout.ppw_location, null);
                        TextView tv_price = (TextView) llLayout.findViewById(R.id.tv_price);
                        if (!TextUtils.isEmpty(hotel.getPrice())){
                            // The price is rounded to a whole number for the label, e.g. "199.5"
                            // becomes 200; a non-empty price must parse as a float, and an empty
                            // one leaves the layout's own text.
                            tv_price.setText(""+Math.round(Float.valueOf(hotel.getPrice())));
                        }
                        // The inflated label view becomes this hotel's marker icon.
                        BitmapDescriptor bd = BitmapDescriptorFactory
                                .fromView(llLayout);
                        // The hotel id stored here is what both click handlers read back to open
                        // the detail screen.
                        Bundle b = new Bundle();
                        b.putString("id", hotel.getHotel_id());
                        b.putString("rank", hotel.getRank());
                        // Latitude and longitude must be numeric strings; Double.valueOf throws on
                        // null or any other text.
                        double lat = Double.valueOf(hotel.getLatitude());
                        double lgt = Double.valueOf(hotel.getLongitude());
                        LatLng ll = new LatLng(lat, lgt);
                        OverlayOptions oo = new MarkerOptions().position(ll)
                                .icon(bd).zIndex(9).draggable(true).extraInfo(b)
                                .title(hotel.getPrice());
                        list.add(oo);
                    }

                    return list;

                }
            };
            // Markers are added first so zoomToSpan can fit the camera around all of them.
            overlayManager.addToMap();
            overlayManager.zoomToSpan();
            // This map listener and the overlay's own onMarkerClick do the same thing: open
            // HouseDetailActivity520 with the marker's hotel id under "hotelId" and return true to
            // consume the click.
            mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
                @Override
                public boolean onMarkerClick(Marker marker) {
                    if (marker != null) {
                        Bundle b = marker.getExtraInfo();
                        if (b != null) {
                            Intent i =new Intent(MapActivity2.this, HouseDetailActivity520.class);
                            i.putExtra("hotelId", b.getString("id"));
                            startActivity(i);
                        }
                    }
                    return true;

                }
            });
        }
     
    }

    /**
     * Once a client exists, its listener is unregistered; the client is stopped and dropped only
     * if it had started, so an unstarted client stays referenced.
     */
    public void stopLocation() {
        if (mLocClient != null) {
            mLocClient.unRegisterLocationListener(myListener);
            if (mLocClient.isStarted()) {
                mLocClient.stop();
                mLocClient = null;
            }

        }
    }

    @Override
    protected void onPause() {
        // The MapView must be told of pause and resume so it can suspend and restart its
        // rendering.
        mMapView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        mMapView.onResume();
        super.onResume();
    }

    /**
     * 定位SDK监听函数
     */
    public class MyLocationListenner implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // map view 销毁后不在处理新接收的位置
            if (location != null && mMapView != null) {
                // A reading equal to Double.MIN_VALUE is stored as 0, which initMap treats as
                // missing, so the next map screen locates again.
                KeyOneApplication.getApp().bd_latitude = location.getLatitude() == Double.MIN_VALUE ? 0
                        : location.getLatitude();
                KeyOneApplication.getApp().bd_longitude = location
                        .getLongitude() == Double.MIN_VALUE ? 0 : location
                        .getLongitude();
                // Clearing first removes the markers already drawn in initMap so initOverlay does
                // not add duplicates.
                mBaiduMap.clear();
                initOverlay();
                // 定位一次就停止
                stopLocation();
            }
        }

        public void onReceivePoi(BDLocation poiLocation) {
        }
    }

    @Override
    protected void onDestroy() {
        // 退出时销毁定位
        if (mLocClient != null)
            mLocClient.stop();
        // 关闭定位图层
        mBaiduMap.setMyLocationEnabled(false);
        // Nulling mMapView makes any later location callback skip its work, since the listener
        // checks it.
        mMapView.onDestroy();
        mMapView = null;
        super.onDestroy();
    }
}
