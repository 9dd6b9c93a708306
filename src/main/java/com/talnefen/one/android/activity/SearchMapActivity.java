/*
 * Shows map-search results (MyCollectionVo items) as markers on an AMap map and as pages of a
 * ViewPager, and keeps the selected marker, the current page and the camera in step. On resume it
 * checks the fine location permission, takes a single location fix, centres the map there, writes
 * the position and a default 2 km range into mSearchOptionVo, and calls loadData. loadData sends
 * mSearchOptionVo to searchByMap, and a non-null result replaces all markers and pages through
 * removeAllMarker and initMapPoup. The area and more-filter popups are built once the layout has
 * been measured; they edit mSearchOptionVo and reload, and the find button searches around the
 * current camera centre. mList, pages and markers are filled together, so entry i of each refers
 * to the same result.
 */
package com.talnefen.one.android.activity;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.Projection;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.talnefen.one.android.KeysApplication;
import com.talnefen.one.android.R;
import com.talnefen.one.android.adapter.viewpager.MapAdapter;
import com.talnefen.one.android.constants.AddressConstants;
import com.talnefen.one.android.constants.ShangquanConstants;
import com.talnefen.one.android.constants.TrafficAreaDataConstants;
import com.talnefen.one.android.fragment.SearchMapFragment;
import com.talnefen.one.android.listener.OnSearchAreaOnClickListener;
import com.talnefen.one.android.listener.OnSearchMoreOnClickListener;
import com.talnefen.one.android.model.CodeNameModel;
import com.talnefen.one.android.network.Network;
import com.talnefen.one.android.network.RequestUtils;
import com.talnefen.one.android.network.api.BaseListTokenObserver;
import com.talnefen.one.android.network.model.BaseListResponse;
import com.talnefen.one.android.network.model.MyCollectionVo;
import com.talnefen.one.android.network.model.SearchOptionVo;
import com.talnefen.one.android.util.GetGpsUtil;
import com.talnefen.one.android.util.StringUtils;
import com.talnefen.one.android.view.poup.SearchAreaPoupMap;
import com.talnefen.one.android.view.poup.SearchMorePoupMap;
import com.talnefen.one.android.view.smarttablayout.utils.v4.FragmentPagerItem;
import com.talnefen.one.android.view.smarttablayout.utils.v4.FragmentPagerItems;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * @功能描述: 地图搜索
 */
public class SearchMapActivity extends BaseRXAndroidActivity implements View.OnClickListener, AMapLocationListener, EasyPermissions.PermissionCallbacks, AMap.OnCameraChangeListener {
    private MapView mMapView;
    private AMap aMap;
    private SearchOptionVo mSearchOptionVo;
    private ImageButton mImgLeft;
    private ImageButton mImgRight;
    /**
     * Index of the page currently shown. Marker clicks and page selection both update it, and so
     * do the left and right buttons through onPageSelected.
     */
    private int mViewpagePosition = 0;
    public ViewPager vp_content;
    private FragmentPagerItems pages;
    private MapAdapter adapter;
    private TextView mTvSearchArea, mTvSearchMore, mTvFindKm;
    private SearchAreaPoupMap searchAreaPoup;
    private SearchMorePoupMap searchMorePoup;
    /**
     * Holds only results whose latitude and longitude parsed as doubles, in the same order as
     * pages and markers.
     */
    private List<MyCollectionVo> mList;
    /**
     * Markers added for mList entries, index-aligned with it. locMarker is never placed here, so
     * removeAllMarker leaves the own-position marker on the map.
     */
    private List<Marker> markers;
    private String mCityId;
    private String mPrivinceId;

    /**
     * One LinkedHashMap per area tab, with a "title" string and a "list" of CodeNameModel. It is
     * given to SearchAreaPoupMap, and its order matches mAreas.
     */
    private List<Map> mapList;
    private LinearLayout mLayoutPoup;
    private RelativeLayout mLayoutLoc;
    private List<CodeNameModel> distructList; // 商圈
    private ArrayList<CodeNameModel> lineModels; // 地铁
    private List<CodeNameModel> ds; // 行政区
    /**
     * Tab order is significant: index 0 to 3 selects the branch in initAreaPopData and the filter
     * field set in the area popup callback.
     */
    private String[] mAreas = new String[]{"商业区", "地铁站", "行政区", "范围"};
    /**
     * Each entry becomes a CodeNameModel whose code has "km" removed, so "3km" is sent as km "3".
     */
    private String[] mDistances = {"1km", "3km", "5km", "10km"};
    private static final int LOCATION_PERM = 77;
    /**
     * Marker currently drawn with the selected icon and z-index 1002, while the others use 1001 so
     * the selected one draws on top. It is null after removeAllMarker.
     */
    private Marker selectMarker;
    /**
     * Own-position marker. It is replaced on each fresh fix handled while isLoc is false.
     */
    private Marker locMarker;
    private boolean isLoc; // 标记是否定位过了,回到当前位置按钮需要用到
    /**
     * True only while the range tab of the area popup is the active area filter. The find button
     * then keeps that km value instead of deriving one from the visible map.
     */
    boolean isPoupKm = false;

    /**
     * 点击事件
     */
    AMap.OnMarkerClickListener markerClickListener = new AMap.OnMarkerClickListener() {
        @Override
        public boolean onMarkerClick(Marker marker) {
            mLayoutPoup.setVisibility(View.VISIBLE);
            if (selectMarker != null) {
                selectMarker.setIcon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ic_map_maker)));
                selectMarker.setZIndex(1001);
            }
            marker.setIcon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ic_map_marker_select)));
            marker.setZIndex(1002);
            selectMarker = marker;
            MyCollectionVo vo = (MyCollectionVo) marker.getObject();
            // The loop is skipped when the marker carries no object, as with locMarker, and then
            // the page stays where it is. It stops at the first matching id.
            for (int i = 0; vo != null && i < mList.size(); i++) {
                if (vo.getHotelid().equals(mList.get(i).getHotelid())) {
                    mViewpagePosition = i;
                    // Changing the page also fires onPageSelected, which re-selects the same
                    // marker and centres the map on it at zoom 18.
                    vp_content.setCurrentItem(mViewpagePosition, true);
                    break;
                }
            }
            // Returning false leaves AMap's own default marker-click handling in place.
            return false;
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_map);
        setTitleView();
        // 初始化控件
        mLayoutPoup = (LinearLayout) findViewById(R.id.ll_viewpager);
        mLayoutLoc = (RelativeLayout) findViewById(R.id.loc);
        mLayoutLoc.setOnClickListener(this);
        vp_content = (ViewPager) findViewById(R.id.vp_content);
        mTvFindKm = (TextView) findViewById(R.id.find);
        mTvFindKm.setOnClickListener(this);
        mMapView = (MapView) findViewById(R.id.gd_map);
        // The MapView lifecycle has to be forwarded before getMap is used in initMap.
        mMapView.onCreate(savedInstanceState);
        mTvSearchArea = (TextView) findViewById(R.id.search_area);
        mTvSearchMore = (TextView) findViewById(R.id.search_more);
        mTvSearchArea.setOnClickListener(this);
        mTvSearchMore.setOnClickListener(this);
        mImgLeft = (ImageButton) findViewById(R.id.left);
        mImgRight = (ImageButton) findViewById(R.id.right);
        mImgLeft.setOnClickListener(this);
        mImgRight.setOnClickListener(this);
        findViewById(R.id.ic_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // 初始化地图
        initMap();
        // 初始化对象
        initSearchOptionVo();
        initAreaPopData();
        // Only posts work, so the two popups exist once search_linear has been laid out, not when
        // onCreate returns.
        getHeight();
        //创建适配器
        pages = new FragmentPagerItems(this);
        mList = new ArrayList<MyCollectionVo>();
        markers = new ArrayList<Marker>();
        adapter = new MapAdapter(this, pages);
        vp_content.setAdapter(adapter);
        // Keeps two pages on each side of the current one alive while swiping.
        vp_content.setOffscreenPageLimit(2);
        vp_content.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            // Moves the selection and the camera to the result on the new page. It returns early,
            // without touching the map, when the coordinates do not parse or no marker exists at
            // that index.
            @Override
            public void onPageSelected(int position) {
                mViewpagePosition = position;
                MyCollectionVo vo = mList.get(position);
                double lat = 0, lng = 0;
                boolean flag = false;
                try {
                    lat = Double.parseDouble(vo.getLatitude());
                    lng = Double.parseDouble(vo.getLongitude());
                    flag = true;
                } catch (Exception e) {
                }
                if (!flag) {
                    return;
                }
                if (markers == null || markers.isEmpty() || position > markers.size() - 1) {
                    return;
                }
                Marker marker = markers.get(position);
                if (marker == null) {
                    return;
                }
                if (selectMarker != null) {
                    selectMarker.setIcon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ic_map_maker)));
                    selectMarker.setZIndex(1001);
                }
                marker.setIcon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ic_map_marker_select)));
                marker.setZIndex(1002);
                selectMarker = marker;
                LatLng latLng = new LatLng(lat, lng);
                // Camera moves go through mapLoc, which posts them and always uses zoom 18.
                mapLoc(latLng);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * 加载地图
     */
    private void initMap() {
        aMap = mMapView.getMap();
        aMap.animateCamera(CameraUpdateFactory.zoomTo(16));
        aMap.setOnCameraChangeListener(this);
        mUiSettings = aMap.getUiSettings();
        mUiSettings.setZoomControlsEnabled(false);
        aMap.setOnMarkerClickListener(markerClickListener);
    }

    // 定位相关
    private UiSettings mUiSettings;
    private AMapLocationClient locationClient;
    private AMapLocation aMapLocation;

    /**
     * Called from every onResume. EasyPermissions also invokes it again after the permission is
     * granted for LOCATION_PERM, so initLocation can be reached both from here and from
     * onPermissionsGranted.
     */
    @AfterPermissionGranted(LOCATION_PERM)
    private void initLocationByPermissions() {
        String[] perms = {Manifest.permission.ACCESS_FINE_LOCATION};
        if (EasyPermissions.hasPermissions(this, perms)) {
            // Already have permission, do the thing
            initLocation();
        } else {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(this, "申请使用定位权限", LOCATION_PERM, perms);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the result to EasyPermissions, which calls back onPermissionsGranted or
        // onPermissionsDenied and the annotated method.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        initLocation();
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        Toast.makeText(this, "申请定位权限失败", Toast.LENGTH_SHORT).show();
    }

    /**
     * 定位
     */
    public void initLocation() {
        if (aMapLocation != null && isLoc) {
            dismissProcess();
        } else {
            if (locationClient != null) {
                locationClient.onDestroy();
            }
            locationClient = new AMapLocationClient(this);
            locationClient.setLocationListener(this);
            locationClient.setLocationOption(GetGpsUtil.getBaseOption());
            locationClient.startLocation();
        }
    }

    /**
     * Only the first call creates the options object, taking the city and province from
     * KeysApplication. Later calls are no-ops, so filters already chosen are kept.
     */
    private void initSearchOptionVo() {
        if (mSearchOptionVo == null) {
            mSearchOptionVo = new SearchOptionVo();
            mCityId = KeysApplication.getCityId(SearchMapActivity.this);
            mPrivinceId = KeysApplication.getPrivinceId(this);
            mSearchOptionVo.setProvince_id(mPrivinceId);
            mSearchOptionVo.setCity_id(mCityId);
        }
    }

    /**
     * Runs after search_linear is measured so its height is known. Popup height is screen height
     * minus the action bar, minus the window bar when hiddenSatusTitle() is true, and minus the
     * search bar: 1920 - 150 - 63 - 120 = 1587.
     */
    public void getHeight() {
        findViewById(R.id.search_linear).post(new Runnable() {
            @Override
            public void run() {
                int sysHeight = KeysApplication.screenHeight;
                sysHeight -= KeysApplication.actionBarHeight;
                if (hiddenSatusTitle()) {
                    sysHeight -= KeysApplication.windowBarHeight;
                }
                sysHeight -= findViewById(R.id.search_linear).getHeight();
                searchAreaPoup = new SearchAreaPoupMap(SearchMapActivity.this, mapList, findViewById(R.id.search_linear), sysHeight, new OnSearchAreaOnClickListener() {
                    @Override
                    public void onItemClick(int fristItemPosition, int secondItemPosition, String keyValue, String areaName) {
                        initSearchOptionVo();
                        // 清空区域相关的筛选条件
                        mSearchOptionVo.setArea_ids("");
                        mSearchOptionVo.setTransports_ids("");
                        mSearchOptionVo.setDistrict_id("");
                        mSearchOptionVo.setKm("");
                        isPoupKm = false;
                        switch (fristItemPosition) {
                            case 0:
                                mSearchOptionVo.setArea_ids(keyValue); // 商圈
                                break;
                            case 1:
                                mSearchOptionVo.setTransports_ids(keyValue); // 地铁
                                break;
                            case 2:
                                mSearchOptionVo.setDistrict_id(keyValue); // 行政区
                                break;
                            case 3:
                                isPoupKm = true;
                                mSearchOptionVo.setKm(keyValue); // 范围
                                break;
                        }
                        searchAreaPoup.hidden();
                        mTvSearchArea.setText(areaName);
                        loadData();
                    }
                });
                searchMorePoup = new SearchMorePoupMap(SearchMapActivity.this, findViewById(R.id.search_linear), sysHeight, mSearchOptionVo, new OnSearchMoreOnClickListener() {
                    @Override
                    public void onSubmitBtnClick(SearchOptionVo searchOptionVo) {
                        initSearchOptionVo();
                        // Only price, type, name and guest count are copied. Area filters,
                        // position and km stay as they were.
                        mSearchOptionVo.setFirst_price(searchOptionVo.getFirst_price());
                        mSearchOptionVo.setEnd_price(searchOptionVo.getEnd_price());
                        mSearchOptionVo.setType(searchOptionVo.getType());
                        mSearchOptionVo.setName(searchOptionVo.getName());
                        mSearchOptionVo.setMax_guest_num(searchOptionVo.getMax_guest_num());
                        // 确认重新加载数据
                        searchMorePoup.hidden();
                        loadData();
                    }
                });
            }
        });
    }

    /**
     * Builds mapList once. The business area, subway and district lists each get an "全部" entry
     * with an empty code at the front, and it is added only when the list is first loaded, so it
     * is never added twice. The distance list has no such entry.
     */
    private void initAreaPopData() {
        if (mapList == null) {
            mapList = new ArrayList<Map>();
            for (int i = 0; i < mAreas.length; i++) {
                Map<String, Object> map = new LinkedHashMap<String, Object>();
                map.put("title", mAreas[i]);
                switch (i) {
                    case 0: // 商业区
                        if (distructList == null) {
                            distructList = ShangquanConstants.getShangquans(getApplicationContext(), mSearchOptionVo.getCity_id());
                            distructList.add(0, new CodeNameModel("", "全部"));
                        }
                        map.put("list", distructList);
                        break;
                    case 1: // 地铁站
                        if (lineModels == null) {
                            // A missing "lines" entry gives null, which is replaced by an empty
                            // list so the tab still has its "全部" row.
                            lineModels = (ArrayList) TrafficAreaDataConstants.initTraffic(getApplicationContext(), mSearchOptionVo.getCity_id()).get("lines");
                            if (lineModels == null) {
                                lineModels = new ArrayList<CodeNameModel>();
                            }
                            lineModels.add(0, new CodeNameModel("", "全部"));
                        }
                        map.put("list", lineModels);
                        break;
                    case 2: // 行政区
                        if (ds == null) {
                            ds = AddressConstants.getDistructListByProviceIdAndCityId(getApplicationContext(), mSearchOptionVo.getProvince_id(), mSearchOptionVo.getCity_id());
                            if (ds == null) {
                                ds = new ArrayList<CodeNameModel>();
                            }
                            ds.add(0, new CodeNameModel("", "全部"));
                        }
                        map.put("list", ds);
                        break;
                    case 3:
                        List<CodeNameModel> distanceList = new ArrayList<CodeNameModel>();
                        for (int j = 0; j < mDistances.length; j++) {
                            String str = mDistances[j];
                            CodeNameModel codeNameModel = new CodeNameModel(str.replace("km", ""), str);
                            distanceList.add(codeNameModel);
                        }
                        map.put("list", distanceList);
                        break;
                }
                mapList.add(map);
            }
        }
    }

    /**
     * 加载后台数据
     */
    private void loadData() {
        String token = getToken();
        showProcess("正在加载数据");
        HashMap<String, String> params = new HashMap<String, String>();
        // 组装参数
        params.put("city_id", mSearchOptionVo.getCity_id());
        params.put("district_id", mSearchOptionVo.getDistrict_id());
        params.put("name", mSearchOptionVo.getName());
        params.put("transports_ids", mSearchOptionVo.getTransports_ids());
        params.put("area_ids", mSearchOptionVo.getArea_ids());
        params.put("first_price", mSearchOptionVo.getFirst_price());
        params.put("end_price", mSearchOptionVo.getEnd_price());
        params.put("longitude", mSearchOptionVo.getLongitude());
        params.put("latitude", mSearchOptionVo.getLatitude());
        params.put("km", mSearchOptionVo.getKm());
        params.put("type", mSearchOptionVo.getType());
        params.put("max_guest_num", mSearchOptionVo.getMax_guest_num());
        System.out.println("-----------" + new Gson().toJson(params));
        String pa = RequestUtils.processData(params);
        System.out.println("-----------" + pa);
        // The previous subscription is dropped before the new request is subscribed.
        unsubscribe();
        subscription = Network.getKeysApi().searchByMap(token, pa).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseListTokenObserver<MyCollectionVo>(getApplicationContext()) {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        dismissProcess();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        dismissProcess();
                    }

                    @Override
                    public void onNext(BaseListResponse<MyCollectionVo> datas) {
                        super.onNext(datas);
                        unlockHandler.sendEmptyMessage(UNLOCK_CLICK); // 解锁请求
                        dismissProcess();
                        // Only a non-null data list clears and rebuilds the map. Otherwise the
                        // previous markers and pages stay shown.
                        if (datas != null && datas.getData() != null) {
                            // 清空所有覆盖物
                            removeAllMarker();
                            mList.clear();
                            // 初始化数据
                            initMapPoup(datas.getData());
                        }
                    }
                });
    }

    /**
     * Rebuilds the pages and markers from one response. Entries whose coordinates fail to parse
     * are logged and skipped.
     */
    private void initMapPoup(List<MyCollectionVo> datas) {
        pages.clear();
        for (int i = 0; i < datas.size(); i++) {
            MyCollectionVo vo = datas.get(i);
            double lat = 0, lng = 0;
            boolean flag = false;
            try {
                lat = Double.parseDouble(vo.getLatitude());
                lng = Double.parseDouble(vo.getLongitude());
                flag = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (flag) {
                mList.add(vo);
                Bundle b = new Bundle();
                // "position" is the index in datas and "size" is the number kept so far. If datas
                // has three entries and only the middle one fails, the third page gets position 2
                // and size 2.
                b.putInt("position", i);
                b.putInt("size", mList.size());
                b.putParcelable("TYPE", vo);
                pages.add(FragmentPagerItem.of(vo.getName(), SearchMapFragment.class, b));
                // 设置地图上的marker
                MarkerOptions markerOptions = new MarkerOptions();
                // An anchor of 0.5, 0.5 centres the icon on the coordinate.
                markerOptions.anchor(0.5f, 0.5f).icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ic_map_maker))).position(new LatLng(lat, lng));
                Marker marker = aMap.addMarker(markerOptions);
                marker.setZIndex(1001);
                marker.setObject(vo);
                markers.add(marker);
            }
        }
        vp_content.removeAllViews();
        vp_content.removeAllViewsInLayout();
        adapter.notifyDataSetChanged();
        if (pages.size() > 0) {
            vp_content.setCurrentItem(0);
        }
        // removeAllMarker clears selectMarker whenever there were markers, so after a non-empty
        // reload the first marker is selected and the camera jumps to it, keeping the current
        // zoom.
        if (selectMarker == null && pages.size() > 0) {
            int itemIndex = vp_content.getCurrentItem();
            if (itemIndex <= markers.size() - 1) {
                selectMarker = markers.get(vp_content.getCurrentItem());
                selectMarker.setIcon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ic_map_marker_select)));
                selectMarker.setZIndex(1002);
                CameraUpdate cu = CameraUpdateFactory.newCameraPosition(new CameraPosition(selectMarker.getPosition(), aMap.getCameraPosition().zoom, 0, 0));
                aMap.moveCamera(cu);
            }
        }
        // The pager is shown only when at least one result has valid coordinates.
        if (!mList.isEmpty()) {
            mLayoutPoup.setVisibility(View.VISIBLE);
        } else {
            mLayoutPoup.setVisibility(View.GONE);
        }
    }

    /**
     * Removes every result marker from the map and resets the selection. It does nothing when the
     * list is already empty.
     */
    private void removeAllMarker() {
        if (markers != null && markers.size() > 0) {
            for (Marker m : markers) {
                m.remove();
            }
            selectMarker = null;
            markers.clear();
        }
    }

    /**
     * 获取屏幕变对地图距离
     *
     * @param centerLatLng
     */
    private float getMapMarkerRadius(LatLng centerLatLng) {
        DisplayMetrics dm = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int widthPixels = dm.widthPixels;
        float density = dm.density;
        int screenWidth = (int) (widthPixels * density);
        int wpixel = Math.round(screenWidth / aMap.getScalePerPixel());
        Projection projection = aMap.getProjection();
        Point marP = projection.toScreenLocation(centerLatLng);
        Point rightP = new Point(marP.x + wpixel, marP.y);
        Point leftP = new Point(marP.x - wpixel, marP.y);
        LatLng rightLatLng = projection.fromScreenLocation(rightP);
        LatLng leftLatLng = projection.fromScreenLocation(leftP);
        float distance = AMapUtils.calculateLineDistance(leftLatLng, rightLatLng);
        distance = distance / 2;
        return distance;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left:
                if (mList == null || mList.isEmpty()) {
                    return;
                }
                // Steps one page back. At the first page the index becomes -1 and the click is
                // ignored.
                int index = vp_content.getCurrentItem() - 1;
                if (index > mList.size() - 1 || index < 0) {
                    return;
                }
                MyCollectionVo vo = mList.get(index);
                // This also fires onPageSelected, whose posted zoom-18 move runs after the
                // moveCamera below, so the camera ends at zoom 18.
                vp_content.setCurrentItem(index, true);
                if (vo != null) {
                    if (markers == null || markers.isEmpty() || index > markers.size() - 1) {
                        return;
                    }
                    Marker marker = markers.get(index);
                    if (marker == null) {
                        return;
                    }
                    if (selectMarker != null) {
                        selectMarker.setIcon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ic_map_maker)));
                        selectMarker.setZIndex(1001);
                    }
                    marker.setIcon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ic_map_marker_select)));
                    marker.setZIndex(1002);
                    selectMarker = marker;
                    // mList holds only entries whose coordinates already parsed in initMapPoup, so
                    // these conversions succeed.
                    LatLng latLng = new LatLng(Double.valueOf(vo.getLatitude()), Double.valueOf(vo.getLongitude()));
                    CameraUpdate cu = CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng, aMap.getCameraPosition().zoom, 0, 0));
                    aMap.moveCamera(cu);
                }
                break;
            case R.id.right:
                if (mList == null || mList.isEmpty()) {
                    return;
                }
                // Steps one page forward. At the last page the index passes mList.size() - 1 and
                // the click is ignored.
                int index2 = vp_content.getCurrentItem() + 1;
                if (index2 > mList.size() - 1 || index2 <= 0) {
                    return;
                }
                MyCollectionVo vo2 = mList.get(index2);
                vp_content.setCurrentItem(index2, true);
                if (vo2 != null) {
                    if (markers == null || markers.isEmpty() || index2 > markers.size() - 1) {
                        return;
                    }
                    Marker marker = markers.get(index2);
                    if (marker != null) {
                        if (selectMarker != null) {
                            selectMarker.setIcon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ic_map_maker)));
                            selectMarker.setZIndex(1001);
                        }
                        marker.setIcon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ic_map_marker_select)));
                        marker.setZIndex(1002);
                        selectMarker = marker;
                        LatLng latLng2 = new LatLng(Double.valueOf(vo2.getLatitude()), Double.valueOf(vo2.getLongitude()));
                        CameraUpdate cu2 = CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng2, aMap.getCameraPosition().zoom, 0, 0));
                        aMap.moveCamera(cu2);
                    }
                }
                break;
            case R.id.search_area:
                // showPoup holds the flag of the open popup, or 0 when none is open. Tapping the
                // same button again closes it. The result pager is hidden either way.
                if (searchAreaPoup.getFlag() == showPoup) {
                    searchAreaPoup.hidden();
                    showPoup = 0;
                } else {
                    searchAreaPoup.show();
                    showPoup = searchAreaPoup.getFlag();
                }
                mLayoutPoup.setVisibility(View.GONE);
                break;
            case R.id.search_more:
                if (searchMorePoup.getFlag() == showPoup) {
                    searchMorePoup.hidden();
                    showPoup = 0;
                } else {
                    searchMorePoup.show();
                    showPoup = searchMorePoup.getFlag();
                }
                mLayoutPoup.setVisibility(View.GONE);
                break;
            case R.id.loc:
                // Clearing isLoc makes initLocation start a new client, and the next fix
                // re-centres the map, resets the own-position marker and reloads.
                isLoc = false;
                showProcess("定位中");
                initLocation();
                break;
            case R.id.find:
                showProcess("正在查找");
                // The search centre is the camera target. Unless a range was picked, km is the
                // diagonal of the visible bounds in kilometres: a 4200 m diagonal sends "4.2".
                final LatLngBounds latLngBounds = aMap.getProjection().getMapBounds(aMap.getCameraPosition().target, aMap.getCameraPosition().zoom);
                float distance = AMapUtils.calculateLineDistance(latLngBounds.northeast, latLngBounds.southwest);
                double latitude = aMap.getCameraPosition().target.latitude;
                double Longtitude = aMap.getCameraPosition().target.longitude;
                mSearchOptionVo.setLongitude(String.valueOf(Longtitude));
                mSearchOptionVo.setLatitude(String.valueOf(latitude));
                // 未选择范围时,按当前可视区域设置KM
                if (!isPoupKm) {
                    mSearchOptionVo.setKm(String.valueOf(distance / 1000));
                }
                loadData();
                break;
        }
    }

    /**
     * The Handler is created on the main thread by the UI callbacks that call this, so the move
     * runs after the current callback returns.
     */
    private void mapLoc(final LatLng latLng) {
        Handler handler = new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {
                CameraPosition mCameraPosition = new CameraPosition(latLng, 18, 0, 0);
                CameraUpdate cu = CameraUpdateFactory.newCameraPosition(mCameraPosition);
                aMap.moveCamera(cu);
            }
        });
    }

    /**
     * Flag of the open filter popup, or 0 when none is open. It is compared with getFlag() of each
     * popup in onClick.
     */
    public int showPoup = 0;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
        // The client is stopped and released here as well, because onPause may not have run first.
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        locationClient = null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Location is requested on every resume. onPause destroys the client, so a new one is
        // created unless a fix is already stored with isLoc set.
        mMapView.onResume();
        initLocationByPermissions();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
        if (locationClient != null) {
            // The client is released while the activity is in the background and recreated on
            // resume.
            locationClient.onDestroy();
            locationClient = null;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    /**
     * Closes the progress dialog on every callback. Only a fix with error code 0 that arrives
     * while isLoc is false moves the map, places locMarker and reloads. Later fixes only update
     * aMapLocation.
     */
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        dismissProcess();
        if (amapLocation != null) {
            if (amapLocation.getErrorCode() == 0) {
                aMapLocation = amapLocation;
                if (!isLoc) {
                    // 定位到当前位置
                    isLoc = true;
                    initSearchOptionVo();
                    mSearchOptionVo.setLatitude(String.valueOf(aMapLocation.getLatitude()));
                    mSearchOptionVo.setLongitude(String.valueOf(aMapLocation.getLongitude()));
                    LatLng latLng = new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());
                    CameraPosition mCameraPosition = new CameraPosition(latLng, 16, 0, 0);
                    CameraUpdate cu = CameraUpdateFactory.newCameraPosition(mCameraPosition);
                    aMap.animateCamera(cu);
                    if (locMarker != null) {
                        locMarker.remove();
                        locMarker = null;
                    }
                    Bitmap bMap = BitmapFactory.decodeResource(this.getResources(), R.drawable.gps_point);
                    BitmapDescriptor des = BitmapDescriptorFactory.fromBitmap(bMap);
                    MarkerOptions options = new MarkerOptions();
                    options.icon(des);
                    options.anchor(0.5f, 0.5f);
                    options.position(latLng);
                    locMarker = aMap.addMarker(options);
                    // 默认搜索范围
                    float distance = 2000;
                    double latitude = latLng.latitude;
                    double Longtitude = latLng.longitude;
                    mSearchOptionVo.setLongitude(String.valueOf(Longtitude));
                    mSearchOptionVo.setLatitude(String.valueOf(latitude));
                    // A range already chosen by the user is kept, while the centre still moves to
                    // the new fix.
                    if (StringUtils.isNull(mSearchOptionVo.getKm())) {
                        float km = distance / 1000;
                        mSearchOptionVo.setKm(String.valueOf(km));
                    }
                    loadData();
                }
            }
        }
        if (locationClient != null) {
            // Location is stopped after every callback, successful or not, so each client yields a
            // single fix.
            locationClient.stopLocation();
        }
    }

    /**
     * Latest camera target, updated continuously while the camera moves.
     */
    private LatLng centerLatLng;

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        centerLatLng = cameraPosition.target;
    }

    /**
     * Required by OnCameraChangeListener. Nothing is done when a camera move ends.
     */
    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {

    }
}
