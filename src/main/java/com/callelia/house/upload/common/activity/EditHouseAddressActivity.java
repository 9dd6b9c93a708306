/*
 * Lets the user choose and save a house listing's address: a region picked on another screen, a
 * brief address, a detail address that only BNB houses use, and map coordinates. The LocationData
 * passed in the intent fills the fields. Once location permission is held, either a district
 * search or the device location centers the map. Every finished camera move reverse-geocodes the
 * map center for display and writes its latitude and longitude into locationData, the shared state
 * that the save requests read. Saving runs checkData and then sends one of four encrypted
 * requests, chosen by house type (BNB or not) and by whether a house id exists yet.
 */
package com.callelia.house.upload.common.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.EditText;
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
import com.amap.api.maps2d.UiSettings;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.district.DistrictResult;
import com.amap.api.services.district.DistrictSearch;
import com.amap.api.services.district.DistrictSearchQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.talnefen.base.activity.BaseActivity;
import com.talnefen.http.bussiness.API;
import com.talnefen.http.helper.HttpSubscriber;
import com.talnefen.http.request.BaseRequest;
import com.talnefen.http.request.CreateBnbAddressRequest;
import com.talnefen.http.request.CreateHotelAddressRequest;
import com.talnefen.http.request.UpdateBnbAddressRequest;
import com.talnefen.http.request.UpdateHotelAddressRequest;
import com.talnefen.http.response.BaseResponse;
import com.talnefen.model.BnbHouse;
import com.talnefen.model.Hotel;
import com.talnefen.model.Location;
import com.talnefen.model.LocationData;
import com.talnefen.one.android.R;
import com.talnefen.utils.ActivityManager;
import com.talnefen.utils.Config;
import com.talnefen.utils.KeysApplication;
import com.talnefen.utils.Utils;
import com.talnefen.view.dialog.MessageDialog;
import com.githang.statusbar.StatusBarCompat;
import com.callelia.house.upload.bnb.activity.ReleaseBnbActivity;
import com.callelia.house.upload.common.adapter.SelectBriefAddressAdapter;
import com.callelia.house.upload.hotel.activity.ReleaseHotelActivity;

import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Implements the EasyPermissions callbacks so the result of the location request sent with code
 * 2000 comes back to this activity.
 */
public class EditHouseAddressActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {

    @BindView(R.id.brief_address)
    TextView briefAddress;

    @BindView(R.id.brief_address_layout)
    LinearLayout briefAddressLayout;

    @BindView(R.id.detail_address)
    EditText detailAddress;

    @BindView(R.id.address)
    TextView address;

    @BindView(R.id.area)
    TextView area;

    @BindView(R.id.location_layout)
    LinearLayout locationLayout;

    @BindView(R.id.map)
    MapView mapView; // 地图控件

    /**
     * Request code used when OnClick opens the brief-address picker.
     */
    public static final int SELECT_BRIEF_ADDRESS_CODE = 1000; // 选择概要地址
    /**
     * Extra key for LocationData, both on the way in from the caller and on the way out to the
     * region picker and the release screens.
     */
    public static final String LOCATION_DATA = "LOCATION_DATA";
    /**
     * Extra key for the boolean that onCreate reads into isUpdateLocation.
     */
    public static final String IS_UPDATE_LOCATION = "IS_UPDATE_LOCATION";

    /**
     * 高德地图
     */
    private AMap aMap;
    /**
     * Used by both the camera listener and setMapLocation, and its listener writes results into
     * the address view. It is assigned in initMapData before any camera move is triggered.
     */
    private GeocodeSearch geocodeSearch;        //逆地理编码
    /**
     * Created in initMapData, started by startLocate, and stopped and destroyed in onDestroy.
     */
    public AMapLocationClient mLocationClient;   //定位


    /**
     * Shared state for the whole screen. It is filled from the intent, updated by the camera
     * listener and by the picker result, and read by every save request. When extras exist, the
     * default instance is replaced by the passed one.
     */
    private LocationData locationData = new LocationData();
    /**
     * Read only in the district search result. There, true together with both saved coordinates
     * centers the map on those coordinates instead of on the district center.
     */
    private Boolean isUpdateLocation = false; // 是否优先使用已保存的坐标
    /**
     * Stays null until a district search returns a match, and the brief-address picker will not
     * open until then.
     */
    private String mapCityCode; //地图城市编码

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_house_address);
        StatusBarCompat.setStatusBarColor(this, 0xffffffff, true);
        ButterKnife.bind(this);
        // context must be set before the ActivityManager registration and before initMapData,
        // because the GeocodeSearch and the permission dialog use it.
        context = this;

        ActivityManager.addActivity((EditHouseAddressActivity) context);

        initTitleBar();
        setTitle("房源地址");

        // A missing house id later leads to a create request, and a present one leads to an
        // update.
        if (getIntent().getExtras() != null) {
            locationData = (LocationData) getIntent().getExtras().getSerializable(LOCATION_DATA);
            isUpdateLocation = getIntent().getExtras().getBoolean(IS_UPDATE_LOCATION, false);
        }

        // The right title-bar action reads next for a new house and save for an existing one. Both
        // run the same save path in OnClick.
        if (Utils.isNull(locationData.getHouseId())) {
            setRightText("下一步");
        } else {
            setRightText("保存");
        }

        // The area label is filled only when all three levels are present. For example, province
        // A, city B and district C show 中国-A-B-C.
        if (locationData.getProvince() != null && locationData.getCity() != null && locationData.getDistrict() != null) {
            area.setText("中国-" + locationData.getProvince().getName() + "-" + locationData.getCity().getName() + "-" + locationData.getDistrict().getName());
        }

        if (Utils.isNotNull(locationData.getBriefAddressString())) {
            briefAddress.setText(locationData.getBriefAddressString());
        }

        if (Utils.isNotNull(locationData.getDetailAddressString())) {
            detailAddress.setText(locationData.getDetailAddressString());
        }

        // For any house type other than BNB, the brief field holds the full address and the detail
        // field is hidden. checkData and the hotel requests follow the same split. An empty house
        // type keeps the BNB layout.
        if (Utils.isNotNull(locationData.getHouseType()) && !"BNB".equals(locationData.getHouseType())) {
            briefAddress.setHint("请输入详细地址");
            detailAddress.setVisibility(View.GONE);
        }

        // Map setup must come first, because the permission path may call startLocate or
        // startSearchDistrict, which use mLocationClient, geocodeSearch and aMap.
        initMapData(savedInstanceState);
        grandLoacatePermmision(); //授权
    }

    @OnClick({R.id.location_layout, R.id.right_text, R.id.brief_address_layout, R.id.area_layout})
    public void OnClick(View view) {
        // The bundle is built up front but only the two picker branches fill and send it.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.location_layout: // 地址 复制
                // Copies the reverse-geocoded address currently shown, using it as both the label
                // and the text of the clip.
                ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData mClipData = ClipData.newPlainText(address.getText().toString(), address.getText().toString());
                cm.setPrimaryClip(mClipData);
                showToast("地址已复制到粘贴板");
                break;
            case R.id.brief_address_layout: // 概要地址
                // The brief-address picker needs the city code that the district search provides,
                // so it stays closed until a region has been resolved.
                if (Utils.isNull(mapCityCode)) {
                    showToast("请先选择区域");
                    return;
                }

                bundle.putString("map_city_code", mapCityCode);
                startActivityForResult(bundle, SelectBriefAddressActivity.class, SELECT_BRIEF_ADDRESS_CODE);
                break;
            case R.id.area_layout: // 地区
                // The region picker receives the current LocationData. It is started without a
                // result request, so nothing it returns arrives in onActivityResult here.
                bundle.putSerializable(LOCATION_DATA, locationData);
                startActivity(bundle, SelectCountryActivity.class);
                break;
            case R.id.right_text:
                // Nothing is sent unless checkData passes. That check may also re-run the
                // permission and locate flow when coordinates are missing.
                if (checkData()) {
                    if (!"BNB".equals(locationData.getHouseType())) {
                        if (Utils.isNull(locationData.getHouseId())) {
                            // Type code for a new non-BNB house: HOTEL maps to 1, INN to 2, and
                            // anything else to 3. For example, house type INN sends 2.
                            String housetype = "3";
                            if ("HOTEL".equals(locationData.getHouseType())) {
                                housetype = "1";
                            } else if ("INN".equals(locationData.getHouseType())) {
                                housetype = "2";
                            }

                            // A new house is created under the current user's id, while the
                            // updates below are keyed by the house id.
                            setHotelAddress(KeysApplication.getUser_2().getId(), locationData.getCountry().getId(), locationData.getProvince().getId(), locationData.getProvince().getName(), locationData.getCity().getId(), locationData.getCity().getName(), locationData.getDistrict().getId(), locationData.getDistrict().getName()
                                    , locationData.getLongitude(), locationData.getLatitude(), briefAddress.getText().toString(), housetype);
                        } else {
                            updateHotelAddress(locationData.getHouseId(), locationData.getCountry().getId(), locationData.getProvince().getId(), locationData.getProvince().getName(), locationData.getCity().getId(), locationData.getCity().getName(), locationData.getDistrict().getId(), locationData.getDistrict().getName()
                                    , locationData.getLongitude(), locationData.getLatitude(), briefAddress.getText().toString());

                        }
                    } else {
                        if (Utils.isNull(locationData.getHouseId())) {
                            // BNB requests carry the detail text first and the brief text second.
                            setAddress(KeysApplication.getUser_2().getId(), locationData.getCountry().getId(), locationData.getProvince().getId(), locationData.getProvince().getName(), locationData.getCity().getId(), locationData.getCity().getName(), locationData.getDistrict().getId(), locationData.getDistrict().getName()
                                    , locationData.getLongitude(), locationData.getLatitude(), detailAddress.getText().toString(), briefAddress.getText().toString());
                        } else {
                            updateBnbAddress(locationData.getHouseId(), locationData.getCountry().getId(), locationData.getProvince().getId(), locationData.getProvince().getName(), locationData.getCity().getId(), locationData.getCity().getName(), locationData.getDistrict().getId(), locationData.getDistrict().getName()
                                    , locationData.getLongitude(), locationData.getLatitude(), detailAddress.getText().toString(), briefAddress.getText().toString());
                        }
                    }
                }

                break;
            default:
                break;
        }
    }

    /**
     * Checks in a fixed order and stops at the first failure: region, then brief text, then BNB
     * detail text, then coordinates. Each of the first three shows a toast. Missing coordinates
     * show no toast and instead restart the permission flow, which centers the map so the camera
     * listener can fill them. Returns true only when every check passes.
     */
    public boolean checkData() {
        if (locationData.getProvince() == null || locationData.getCity() == null || locationData.getDistrict() == null) {
            showToast("请选择区域");
        } else if (Utils.isNull(briefAddress.getText().toString())) {
            // The same field is labelled brief for BNB and detail for other types, so the message
            // follows the house type.
            if ("BNB".equals(locationData.getHouseType())) {
                showToast("请填写概要地址");
            } else {
                showToast("请填写详细地址");
            }
        } else if ("BNB".equals(locationData.getHouseType()) && Utils.isNull(detailAddress.getText().toString())) {
            showToast("请填写详细地址");
        } else if (Utils.isNull(locationData.getLatitude()) || Utils.isNull(locationData.getLongitude())) {
            grandLoacatePermmision();
        } else {
            return true;
        }

        return false;
    }

    /**
     * Wires the map, the reverse geocoder and the location client together. It only registers
     * listeners and options and does not start a location request itself.
     */
    public void initMapData(Bundle savedinstancestate) {
        // MapView must receive onCreate with the saved state before getMap is used. The lifecycle
        // forwards further down keep it in step afterwards.
        mapView.onCreate(savedinstancestate);
        aMap = mapView.getMap();
        UiSettings settings = aMap.getUiSettings();
        settings.setZoomControlsEnabled(false);

        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {

            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                // Every finished move, whether from a user drag or from setMapLocation,
                // reverse-geocodes the new center and stores it as the coordinates that will be
                // saved.
                LatLng target = cameraPosition.target;
                RegeocodeQuery query = new RegeocodeQuery(new LatLonPoint(target.latitude, target.longitude), 200, GeocodeSearch.AMAP);
                geocodeSearch.getFromLocationAsyn(query);

                // Coordinates are kept as strings by concatenation, so 30.5 becomes "30.5". This
                // matches the String parameters of the save requests.
                locationData.setLatitude(target.latitude + "");
                locationData.setLongitude(target.longitude + "");
            }
        });

        //逆地理编码
        geocodeSearch = new GeocodeSearch(context);
        // A null result or null address is ignored. A usable one makes the address row visible and
        // shows the formatted address that the copy action reads.
        geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
                if (regeocodeResult == null || regeocodeResult.getRegeocodeAddress() == null) {
                    return;
                }
                locationLayout.setVisibility(View.VISIBLE);
                address.setText(regeocodeResult.getRegeocodeAddress().getFormatAddress());
            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

            }
        });

        mLocationClient = new AMapLocationClient(KeysApplication.getInstance());
        mLocationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                if (aMapLocation != null) {
                    // Only fixes with error code 0 move the map, and failed fixes are dropped
                    // without any message.
                    if (aMapLocation.getErrorCode() == 0) {
                        setMapLocation(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                    }
                }
            }
        });
        mLocationClient.setLocationOption(Config.getBaseMapLocationOption(true));
    }

    /**
     * Centers on the application's cached location first, when there is one, so the map moves
     * before a fresh fix arrives. The fix then re-centers it through the location listener.
     */
    public void startLocate() {
        Location location = KeysApplication.getLocation();
        if (location != null) {
            setMapLocation(location.getLatitude(), location.getLongitude());
        }
        mLocationClient.startLocation();
    }

    /**
     * Looks up the chosen district to get its center and city code. Callers only reach it when the
     * district is non-null.
     */
    public void startSearchDistrict() {
        DistrictSearch districtSearch = new DistrictSearch(context);
        DistrictSearchQuery query = new DistrictSearchQuery();
        // A district named 市辖区 is searched by its city name instead. The null check on the city
        // guards that swap.
        if ("市辖区".equals(locationData.getDistrict().getName()) && locationData.getCity() != null) {
            query.setKeywords(locationData.getCity().getName());
        } else {
            query.setKeywords(locationData.getDistrict().getName());
        }
        // No code in this method reads the boundary that setShowBoundary requests.
        query.setShowBoundary(true);
        districtSearch.setQuery(query);
        districtSearch.setOnDistrictSearchListener(new DistrictSearch.OnDistrictSearchListener() {
            @Override
            public void onDistrictSearched(DistrictResult districtResult) {
                // Only the first match is used. An empty result leaves mapCityCode unset and the
                // map where it is.
                if (districtResult.getDistrict().size() > 0) {
                    double mapLocationLatitude = districtResult.getDistrict().get(0).getCenter().getLatitude();
                    double mapLocationLongitude = districtResult.getDistrict().get(0).getCenter().getLongitude();
                    // Setting the city code here is what unlocks the brief-address picker.
                    mapCityCode = districtResult.getDistrict().get(0).getCitycode();

                    // Saved coordinates are used only in update mode with both values present;
                    // otherwise the district center is used. Double.parseDouble throws if a saved
                    // value is not numeric.
                    if (isUpdateLocation && Utils.isNotNull(locationData.getLatitude()) && Utils.isNotNull(locationData.getLongitude())) {
                        setMapLocation(Double.parseDouble(locationData.getLatitude()), Double.parseDouble(locationData.getLongitude()));
                    } else {
                        setMapLocation(mapLocationLatitude, mapLocationLongitude);
                    }
                }
            }
        });
        districtSearch.searchDistrictAsyn();
    }

    /**
     * Starts a reverse lookup for the point, animates the camera there at zoom 18, tilt 30 and
     * bearing 0, and clears the map's overlays. The camera listener writes the coordinates into
     * locationData when the move finishes.
     */
    public void setMapLocation(double mapLocationLatitude, double mapLocationLongitude) {
        // The 200 is the search radius in meters around the point, and GeocodeSearch.AMAP marks
        // the point as AMap coordinates.
        RegeocodeQuery query = new RegeocodeQuery(new LatLonPoint(mapLocationLatitude, mapLocationLongitude), 200, GeocodeSearch.AMAP);
        geocodeSearch.getFromLocationAsyn(query);

        CameraUpdate mCameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(mapLocationLatitude, mapLocationLongitude), 18, 30, 0));
        aMap.animateCamera(mCameraUpdate);
        aMap.clear();
    }


    /**
     * Creates the address for a new BNB. The request object is encrypted by the base activity and
     * wrapped in a BaseRequest before it is sent.
     */
    public void setAddress(String user_id, String nation_code, String province_code, String province_name, String city_code, String city_name, String district_code, String district_name, String longitude, String latitude, String detail_address, String brief_address) {
        sendMessage(1101, "保存中...");
        String enRequest = encryptObject(new CreateBnbAddressRequest(user_id, nation_code, province_code, province_name, city_code, city_name, district_code, district_name
                , longitude, latitude, detail_address, brief_address));

        addSubscription(API.setAddress(new BaseRequest(enRequest), new HttpSubscriber<BaseResponse>() {
            @Override
            public void onSuccessed(BaseResponse response) {
                // Message 1002 is sent on every response and on failure, before the return code is
                // checked.
                sendEmptyMessage(1002);
                // Only a return code of "0000" counts as success. On success the return message is
                // taken as the new house id.
                if ("0000".equals(response.getReturn_code())) {
                    sendMessage(2101, "保存成功");

                    Bundle bundle = new Bundle();
                    // Storing the id, detail text and brief text in locationData passes the new
                    // house to the BNB release screen, which receives the whole object.
                    locationData.setHouseId(response.getReturn_message());
                    locationData.setDetailAddressString(detail_address);
                    locationData.setBriefAddressString(brief_address);
                    bundle.putSerializable(LOCATION_DATA, locationData);
                    startActivity(bundle, ReleaseBnbActivity.class);
                    finish(1000);
                } else {
                    sendMessage(3101, "保存失败");
                }
            }

            @Override
            public void onFailed(Throwable e) {
                // A request failure sends only message 1002 and none of the save-failed messages
                // that a bad return code gets.
                sendEmptyMessage(1002);
            }
        }));
    }

    /**
     * Updates an existing BNB by id. On success it sets result 4000 and copies every sent field
     * into the cached BnbHouse, so later reads of that cache match what was saved.
     */
    public void updateBnbAddress(String id, String nation_code, String province_code, String province_name, String city_code, String city_name, String district_code, String district_name, String longitude, String latitude, String detail_address, String brief_address) {
        sendMessage(1101, "保存中...");
        String enRequest = encryptObject(new UpdateBnbAddressRequest(id, nation_code, province_code, province_name, city_code, city_name, district_code, district_name
                , longitude, latitude, detail_address, brief_address));

        addSubscription(API.updateBnbAddress(new BaseRequest(enRequest), new HttpSubscriber<BaseResponse>() {
            @Override
            public void onSuccessed(BaseResponse response) {
                sendEmptyMessage(1002);
                if ("0000".equals(response.getReturn_code())) {
                    sendMessage(2101, "保存成功");

                    Intent intent = new Intent(EditHouseAddressActivity.this, ReleaseBnbActivity.class);
                    setResult(4000, intent);

                    // The cache is patched only when both the house and its basic info exist.
                    // Otherwise only the result is set before finishing.
                    BnbHouse bnbHouse = KeysApplication.getBnbHouse();
                    if (bnbHouse != null && bnbHouse.getBnb_basic_info() != null) {
                        BnbHouse.BnbBasicInfoBean bnbBasicInfo = bnbHouse.getBnb_basic_info();
                        bnbBasicInfo.setNation_code(nation_code);
                        bnbBasicInfo.setProvince_code(province_code);
                        bnbBasicInfo.setProvince_name(province_name);
                        bnbBasicInfo.setCity_code(city_code);
                        bnbBasicInfo.setCity_name(city_name);
                        bnbBasicInfo.setDistrict_code(district_code);
                        bnbBasicInfo.setDistrict_name(district_name);
                        bnbBasicInfo.setLongitude(longitude);
                        bnbBasicInfo.setLatitude(latitude);
                        bnbBasicInfo.setDetail_address(detail_address);
                        bnbBasicInfo.setBrief_address(brief_address);

                        bnbHouse.setBnb_basic_info(bnbBasicInfo);
                        KeysApplication.writeBnbHouse(bnbHouse);
                    }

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

    /**
     * Creates the address for a new non-BNB house. address is the brief field's text, and type is
     * the 1, 2 or 3 code chosen in OnClick.
     */
    public void setHotelAddress(String user_id, String nation_code, String province_code, String province_name, String city_code, String city_name, String district_code, String district_name, String longitude, String latitude, String address, String type) {
        sendMessage(1101, "保存中...");
        String enRequest = encryptObject(new CreateHotelAddressRequest(user_id, nation_code, province_code, province_name, city_code, city_name, district_code, district_name, longitude, latitude, address, type));

        addSubscription(API.setHotelAddress(new BaseRequest(enRequest), new HttpSubscriber<BaseResponse>() {
            @Override
            public void onSuccessed(BaseResponse response) {
                sendEmptyMessage(1002);
                if ("0000".equals(response.getReturn_code())) {
                    sendMessage(2101, "保存成功");

                    Bundle bundle = new Bundle();
                    locationData.setHouseId(response.getReturn_message());
                    // Only the brief string is stored, because non-BNB houses have no separate
                    // detail address.
                    locationData.setBriefAddressString(address);
                    bundle.putSerializable(LOCATION_DATA, locationData);
                    startActivity(bundle, ReleaseHotelActivity.class);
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

    /**
     * Updates an existing non-BNB house by id. On success it sets result 4000 and mirrors the sent
     * fields into the cached Hotel, which has one address field instead of separate brief and
     * detail fields.
     */
    public void updateHotelAddress(String id, String nation_code, String province_code, String province_name, String city_code, String city_name, String district_code, String district_name, String longitude, String latitude, String address) {
        sendMessage(1101, "保存中...");
        String enRequest = encryptObject(new UpdateHotelAddressRequest(id, nation_code, province_code, province_name, city_code, city_name, district_code, district_name, longitude, latitude, address));

        addSubscription(API.updateHotelAddress(new BaseRequest(enRequest), new HttpSubscriber<BaseResponse>() {
            @Override
            public void onSuccessed(BaseResponse response) {
                sendEmptyMessage(1002);
                if ("0000".equals(response.getReturn_code())) {
                    sendMessage(2101, "保存成功");

                    Intent intent = new Intent(EditHouseAddressActivity.this, ReleaseHotelActivity.class);
                    setResult(4000, intent);

                    Hotel hotel = KeysApplication.getHotel();
                    // The cache is patched only when both the hotel and its basic info exist.
                    if (hotel != null && hotel.getHotel_basic_info() != null) {
                        Hotel.HotelBasicInfoBean hotelBasicInfoBean = hotel.getHotel_basic_info();
                        hotelBasicInfoBean.setNation_code(nation_code);
                        hotelBasicInfoBean.setProvince_code(province_code);
                        hotelBasicInfoBean.setProvince_name(province_name);
                        hotelBasicInfoBean.setCity_code(city_code);
                        hotelBasicInfoBean.setCity_name(city_name);
                        hotelBasicInfoBean.setDistrict_code(district_code);
                        hotelBasicInfoBean.setDistrict_name(district_name);
                        hotelBasicInfoBean.setLongitude(longitude);
                        hotelBasicInfoBean.setLatitude(latitude);
                        hotelBasicInfoBean.setAddress(address);

                        hotel.setHotel_basic_info(hotelBasicInfoBean);
                        KeysApplication.writeHotel(hotel);
                    }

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

    /**
     * Annotated with request code 2000, so EasyPermissions calls it again after that request is
     * granted. The request itself is sent when the dialog below is dismissed.
     */
    @AfterPermissionGranted(2000)
    public void grandLoacatePermmision() {
        final String[] perms = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
        if (EasyPermissions.hasPermissions(this, perms)) {
            // When a district is already named, the map follows the district, or the saved
            // coordinates in update mode. Otherwise it follows the device location.
            if (locationData.getDistrict() != null && Utils.isNotNull(locationData.getDistrict().getName())) {
                startSearchDistrict();
            } else {
                startLocate();
            }
        } else {
            // Without permission, an explanation dialog is shown first. The system request goes
            // out only when the dialog is dismissed, in whatever way it is dismissed.
            final MessageDialog dialog = new MessageDialog(this, R.style.Customdialog);
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    ActivityCompat.requestPermissions((Activity) context, perms, 2000);
                }
            });
            dialog.show();
            // Title and content are set after show is called.
            dialog.setTitle("权限请求");
            dialog.setContent("温馨提示：填写房源地址需要您的定位权限，请允许ExampleStay获取您当前的位置信息。");
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // A grant starts device location only when no district is chosen; otherwise the district
        // search started after the grant centers the map.
        if (locationData.getDistrict() == null || Utils.isNull(locationData.getDistrict().getName())) {
            // This branch mirrors the else branch of grandLoacatePermmision.
            startLocate();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // A denial only informs the user; saving without coordinates asks again.
        showToast("未获得定位权限");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // MapView needs each lifecycle call forwarded to it, here and in the overrides below.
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
        // Lets the MapView store its own state in the bundle that onCreate later passes back
        // through initMapData.
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        if (mLocationClient != null) {
            // Location updates are stopped before the client is destroyed, and the null check
            // covers a teardown before initMapData ran.
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        // The map is destroyed before super.onDestroy.
        mapView.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Switches on the result code rather than the request code. A result code of 1000 means a
        // brief-address item came back in the "tip" extra.
        switch (resultCode) {
            case 1000:
                SelectBriefAddressAdapter.SelectBriefAddressItem item = (SelectBriefAddressAdapter.SelectBriefAddressItem) data.getExtras().getSerializable("tip");
                // The brief text is the item's name followed directly by its address, with no
                // separator.
                briefAddress.setText(item.getName() + item.getAddress());
                // The picked point is stored straight away and then the map moves there. When that
                // move finishes, the camera listener writes the camera center into the same
                // fields.
                locationData.setLatitude(item.getLatitude() + "");
                locationData.setLongitude(item.getLongitude() + "");

                setMapLocation(item.getLatitude(), item.getLongitude());
                break;
            default:
                break;
        }
    }
}
