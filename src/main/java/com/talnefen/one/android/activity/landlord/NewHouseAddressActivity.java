/*
 * Lets the user set a listing's address: a province, city and district chosen from a three-level
 * picker built from the bundled "city.data-3.json" asset, a typed detail line, and a map position.
 * onCreate reads an optional AddressModel from the "houseAddress" extra, fills the labels from it,
 * and sets up the map and picker. Typing a detail line or choosing a district runs an async
 * geocode that moves the camera. A marker pinned to the screen centre bounces after each camera
 * move. Save requires all six name and code fields plus the detail text, stores the camera target
 * as lat/lng, and returns the model under the same extra key.
 */
package com.talnefen.one.android.activity.landlord;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.animation.Animation;
import com.amap.api.maps.model.animation.TranslateAnimation;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.talnefen.one.android.R;
import com.talnefen.one.android.activity.BaseRXAndroidActivity;
import com.talnefen.one.android.model.landlord.AddressModel;
import com.talnefen.one.android.util.GetGpsUtil;
import com.talnefen.one.android.util.ScreenInfo;
import com.talnefen.one.android.util.StringUtils;
import com.talnefen.one.android.util.amap.GsonUtils;
import com.talnefen.one.android.view.pickerview.OptionsPickerView;
import com.talnefen.one.android.vo.PickerViewVo;
import com.google.gson.internal.LinkedTreeMap;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 房源地址
 */
public class NewHouseAddressActivity extends BaseRXAndroidActivity implements View.OnClickListener, AMapLocationListener {
    /**
     * These are the three clickable rows; the child at index 1 of each is the TextView showing the
     * chosen name. Any of them opens the same picker through the default branch of onClick.
     */
    private LinearLayout sheng, shi, qu;
    private EditText description;
    /**
     * Filled either by initData from the incoming model or by the picker callback. Save refuses to
     * finish while any of these six is empty.
     */
    private String province, provinceCode, city, cityCode, district, districtCode;
    private TextView tvSheng, tvShi, tvQu;
    private OptionsPickerView pvOptions;//城市选择
    public static final int GET_HOUSE_ADDRESS = 1011;
    /**
     * The three lists are index-aligned: options2Items.get(i) holds the cities of province i, and
     * options3Items.get(i).get(j) holds the districts of city j in province i.
     */
    private ArrayList<PickerViewVo> options1Items = new ArrayList<PickerViewVo>();//省
    private ArrayList<ArrayList<PickerViewVo>> options2Items = new ArrayList<ArrayList<PickerViewVo>>();//城市
    private ArrayList<ArrayList<ArrayList<PickerViewVo>>> options3Items = new ArrayList<ArrayList<ArrayList<PickerViewVo>>>();
    //    <城市<区县,二级>, 一级>
    private MapView mMapView;
    private UiSettings uiSettings;
    /**
     * Pinned to a pixel position rather than a map coordinate, so it always marks the camera
     * target that Save reads.
     */
    private Marker screenMarker = null;
    /**
     * Null when the caller passed no "houseAddress" extra. Otherwise the same object is edited and
     * sent back, so any fields this screen does not set carry over.
     */
    private AddressModel addressModel;
    private ScreenInfo screenInfo;

    /**
     * The no-argument Handler binds to the thread that builds the activity, which is the main
     * thread. Message 0 lets the loader thread and the location callback close the progress dialog
     * on the UI thread.
     */
    private Handler msgHandle = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            switch (msg.what) {
                case 0:
                    dismissProcess();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_house_address);
        setTitleView();
        setTitle("房源地址");
        initBack();
        screenInfo = new ScreenInfo(this);
        // A lat or lng of 0 in this model is treated elsewhere as "no saved position".
        addressModel = (AddressModel) getIntent().getParcelableExtra("houseAddress");

        TextView textView = (TextView) findViewById(R.id.tv_right);
        textView.setText("保存");
        textView.setOnClickListener(this);

        description = (EditText) findViewById(R.id.et_description);
        description.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // This runs on every edit. Typing three characters fires three separate geocode
                // searches, each limited to the current city value.
                if (StringUtils.isNotNull(editable.toString().trim())){
                    setMapCenterByCity(city,editable.toString().trim());
                }

            }
        });
        sheng = (LinearLayout) findViewById(R.id.ll_sheng);
        shi = (LinearLayout) findViewById(R.id.ll_shi);
        qu = (LinearLayout) findViewById(R.id.ll_qu);
        tvSheng = (TextView) sheng.getChildAt(1);
        tvShi = (TextView) shi.getChildAt(1);
        tvQu = (TextView) qu.getChildAt(1);
        sheng.setOnClickListener(this);
        shi.setOnClickListener(this);
        qu.setOnClickListener(this);
        mMapView = (MapView) findViewById(R.id.gd_map);
        // The MapView lifecycle is forwarded by hand: onCreate here, then onResume, onPause,
        // onDestroy and onSaveInstanceState below.
        mMapView.onCreate(savedInstanceState);
        mMapView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Returning false passes every touch on to the MapView, so its gestures can move
                // the camera as well as the code's own camera calls.
                return false;
            }
        });
        aMap = mMapView.getMap();
        aMap.getUiSettings().setAllGesturesEnabled(true);//启用所有手势
        aMap.getUiSettings().setZoomControlsEnabled(false);//缩放控件
        aMap.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {

            @Override
            public void onMapLoaded() {
                // The centre marker waits for map load, because it needs the projection to turn
                // the camera target into screen pixels.
                addMarkerInScreenCenter();
            }
        });
        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition arg0) {
            }

            @Override
            public void onCameraChangeFinish(CameraPosition arg0) {
                // Every finished camera move bounces the marker, whether a gesture, a geocode
                // result or the location callback caused it.
                startJumpAnimation();
            }
        });

        initAddressPicker();
        initData();

    }

    /**
     * 屏幕中心marker 跳动
     */
    public void startJumpAnimation() {
        // The marker's position is converted to screen pixels and raised by screenInfo.dip2px(125)
        // pixels, then converted back to a LatLng to use as the translate target. For example, if
        // that call returns 375, a marker at y=800 targets y=425.
        if (screenMarker != null) {
            LatLng latLng = screenMarker.getPosition();
            Point point = aMap.getProjection().toScreenLocation(latLng);
            point.y -= screenInfo.dip2px(125);
            LatLng target = aMap.getProjection()
                    .fromScreenLocation(point);
            //使用TranslateAnimation,填写一个需要移动的目标点
            Animation animation = new TranslateAnimation(target);
            animation.setInterpolator(new Interpolator() {
                @Override
                public float getInterpolation(float input) {
                    // 模拟重加速度的interpolator
                    if (input <= 0.5) {
                        // This curve goes up and then back down. Input 0 gives 0, input 0.25 gives
                        // 0.375, and input 0.5 gives 0.5, which is the top, halfway to the target.
                        // On the way back, 0.75 gives about 0.067 and 1 gives 0, so the marker
                        // ends where it started.
                        return (float) (0.5f - 2 * (0.5 - input) * (0.5 - input));
                    } else {
                        return (float) (0.5f - Math.sqrt((input - 0.5f) * (1.5f - input)));
                    }
                }
            });
            //整个移动所需要的时间
            animation.setDuration(600);
            //设置动画
            screenMarker.setAnimation(animation);
            //开始动画
            screenMarker.startAnimation();
            // Save overwrites latLngLoc with the camera target, so this raised point is not what
            // gets stored.
            latLngLoc = target;
        } else {
            Log.e("ama", "screenMarker is null");
        }
    }

    /**
     * 地图中心添加图标，添加完成后会自动将地图重新刷新，地图的中心点即图标的中心点
     */
    private void addMarkerInScreenCenter() {
        // The old marker is removed so that a repeated map load does not stack a second centre
        // marker.
        if (screenMarker != null) {
            screenMarker.remove();
        }
        LatLng latLng = aMap.getCameraPosition().target;
        Point screenPosition = aMap.getProjection().toScreenLocation(latLng);
        // An anchor of (0.5, 0.5) puts the icon's centre, not its bottom edge, on the camera
        // target.
        screenMarker = aMap.addMarker(new MarkerOptions()
                .anchor(0.5f, 0.5f)
                .icon(BitmapDescriptorFactory
                        .fromResource(R.drawable.ic_map_maker)));
        //设置Marker在屏幕上,不跟随地图移动
        screenMarker.setPositionByPixels(screenPosition.x, screenPosition.y);
        // Only a model with both coordinates non-zero moves the camera here, animated to zoom 16.
        // onLocationChanged uses the opposite test, so a saved position wins over the device
        // location.
        if (addressModel != null && addressModel.getLat() != 0 && addressModel.getLng() != 0){
            latLngLoc = new LatLng(addressModel.getLat(),addressModel.getLng());
            CameraPosition camera = new CameraPosition(latLngLoc, 16, 0, 0);
            CameraUpdate update = CameraUpdateFactory.newCameraPosition(camera);
            aMap.animateCamera(update);
        }
    }

    /**
     * 设置地图页面为一半
     */
    private void setMapNormalSize() {
        ViewGroup.LayoutParams layoutParams = mMapView.getLayoutParams();
        // Width is the screen width minus twice the x30 dimension, and height is half of that. For
        // example, 1080 px minus 2×30 gives 1020×510.
        layoutParams.width = getScreenInfo().getWidth() - (int) getResources().getDimension(R.dimen.x30) * 2;
        layoutParams.height = layoutParams.width / 2;
        mMapView.setLayoutParams(layoutParams);
    }

    /**
     * 设置地图页面为满屏
     */
    private void setMapBigSize() {
        ViewGroup.LayoutParams layoutParams = mMapView.getLayoutParams();
        layoutParams.width = getScreenInfo().getWidth() - (int) getResources().getDimension(R.dimen.x30) * 2;
        // Here the height equals the width, giving a square map. Using the same example, that is
        // 1020×1020.
        layoutParams.height = layoutParams.width;
        mMapView.setLayoutParams(layoutParams);
    }

    private void setMapCenterByCity(String fromCity, String address) {
        // Each call builds a new GeocodeSearch, and its result arrives asynchronously through the
        // listener below.
        GeocodeSearch geocoderSearch = new GeocodeSearch(this);
        geocoderSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {

            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
                // Any result code other than 0 is ignored, and the camera stays where it was.
                if (i == 0) {
                    // Only the first address in a non-empty list is used, and the camera jumps to
                    // it at zoom 16 with no animation.
                    if (geocodeResult != null && geocodeResult.getGeocodeAddressList() != null &&
                            geocodeResult.getGeocodeAddressList().size() > 0) {
                        GeocodeAddress geocodeAddress = geocodeResult.getGeocodeAddressList().get(0);
                        aMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(geocodeAddress.getLatLonPoint().getLatitude(),
                                geocodeAddress.getLatLonPoint().getLongitude()),  16, 0, 0)));

                    }
                }
            }
        });
        // name表示地址，第二个参数表示查询城市，中文或者中文全拼，citycode、adcode，
        GeocodeQuery query = new GeocodeQuery(address, fromCity);
        geocoderSearch.getFromLocationNameAsyn(query);// 设置异步地理编码请求

    }

    //    加载省市区
    private void initAddressPicker() {
        // The picker object is created on the main thread before the loader starts, so pvOptions
        // is never null when a row is clicked. The progress dialog stays up until the thread posts
        // message 0.
        pvOptions = new OptionsPickerView<>(this);
        showProcess("加载中...");
//        加载json
        new Thread() {
            @Override
            public void run() {
                InputStream is = null;
                try {
                    is = getResources().getAssets().open("city.data-3.json");
//                    对获取的json文件，先转换成二进制，在使用"utf8"编码获取内容
                    int size = is.available();
                    byte[] buffer = new byte[size];
                    is.read(buffer);
                    is.close();
                    String text = new String(buffer, "utf8");
                    // Each parsed node has "text" for the display name, "value" for the code, and
                    // an optional "children" list for the next level.
                    List<LinkedHashMap> cityListFrist = GsonUtils
                            .parseDataToList(text);
//                 迭代一级的省
                    for (LinkedHashMap<String, Object> LinkList : cityListFrist) {
                        options1Items.add(new PickerViewVo(LinkList.get("text").toString(), LinkList.get("value").toString()));

                        ArrayList<PickerViewVo> options2 = new ArrayList<>();

                        ArrayList<ArrayList<PickerViewVo>> options3 = new ArrayList<>();

//                        遍历二级的市
                        if (LinkList.get("children") != null) {
                            List<LinkedTreeMap> SecondTreeMap = (List<LinkedTreeMap>) LinkList.get("children");
                            for (LinkedTreeMap<String, Object> childSecond : SecondTreeMap) {

                                options2.add(new PickerViewVo(childSecond.get("text").toString(), childSecond.get("value").toString()));

//                        遍历三级的区县
                                if (childSecond.get("children") != null) {
                                    List<LinkedTreeMap> ThirdTreeMap = (List<LinkedTreeMap>) childSecond.get("children");
                                    ArrayList<PickerViewVo> options3_1 = new ArrayList<>();
                                    for (LinkedTreeMap<String, Object> childThird : ThirdTreeMap) {
                                        options3_1.add(new PickerViewVo(childThird.get("text").toString(), childThird.get("value").toString()));
                                    }
                                    options3.add(options3_1);
                                } else {
                                    // A city with no district list still gets a single empty
                                    // entry, for the same index alignment.
                                    ArrayList<PickerViewVo> options3_1 = new ArrayList<>();
                                    options3_1.add(new PickerViewVo("", ""));
                                    options3.add(options3_1);
                                }
                            }
                        } else {
                            options2.add(new PickerViewVo("", ""));
                            ArrayList<PickerViewVo> options3_1 = new ArrayList<>();
                            options3_1.add(new PickerViewVo("", ""));
                            options3.add(options3_1);
                        }
                        // The city and district lists are appended in the same pass as their
                        // province, which keeps index i matched across all three lists.
                        options2Items.add(options2);
                        options3Items.add(options3);
                    }
                    pvOptions.setPicker(options1Items, options2Items, options3Items, true);
                    pvOptions.setTitle("选择城市");
                    pvOptions.setCyclic(false, false, false);//不循环了
                    //设置选择的三级单位
                    pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int options2, int options3) {
                            String headStr = "";
                            String tx = headStr + options1Items.get(options1).getPickerViewText() + " / "
                                    + options2Items.get(options1).get(options2).getPickerViewText() + " / "
                                    + options3Items.get(options1).get(options2).get(options3).getPickerViewText();
                            province = options1Items.get(options1).getPickerViewText();
                            city = options2Items.get(options1).get(options2).getPickerViewText();
                            district = options3Items.get(options1).get(options2).get(options3).getPickerViewText();
                            provinceCode = options1Items.get(options1).getCode();
                            cityCode = options2Items.get(options1).get(options2).getCode();
                            districtCode = options3Items.get(options1).get(options2).get(options3).getCode();
                            tvSheng.setText(province);
                            tvShi.setText(city);
                            tvQu.setText(district);
                            setMapCenterByCity(city, district);

                        }
                    });

                    // Message 0 is posted on success and in the catch block, so the dialog closes
                    // even when loading fails part way. In that case the lists may be only partly
                    // filled.
                    Message msg = msgHandle.obtainMessage();
                    msg.what = 0;
                    msgHandle.sendMessage(msg);
                } catch (Exception e) {
                    e.printStackTrace();
                    Message msg = msgHandle.obtainMessage();
                    msg.what = 0;
                    msgHandle.sendMessage(msg);
                }
            }
        }.start();

    }

    public void initData(){
        // Only non-empty names are copied, each together with its code. This does not move the
        // map; addMarkerInScreenCenter handles the saved coordinates once the map loads.
        if (addressModel != null){
            if (StringUtils.isNotNull(addressModel.getProvinceName())){
                tvSheng.setText(addressModel.getProvinceName());
                provinceCode = addressModel.getProvinceId();
                province = addressModel.getProvinceName();
            }
            if (StringUtils.isNotNull(addressModel.getCityName())){
                tvShi.setText(addressModel.getCityName());
                cityCode = addressModel.getCityId();
                city = addressModel.getCityName();
            }
            if (StringUtils.isNotNull(addressModel.getDistrictName())){
                tvQu.setText(addressModel.getDistrictName());
                districtCode = addressModel.getDistrictId();
                district = addressModel.getDistrictName();
            }
            if (StringUtils.isNotNull(addressModel.getDetailAddress())){
                description.setText(addressModel.getDetailAddress());
            }
        }
    }


    @Override
    public void onClick(View v) {
        // isClick stays true until UNLOCK_CLICK reaches unlockHandler. Every path below sends it,
        // so a second tap is ignored while the first one is being handled.
        if(!isClick){
            isClick = true;
            switch (v.getId()) {
                case R.id.tv_right:
                    // The trimmed detail text is checked as well, so whitespace alone fails.
                    if (StringUtils.isNull(provinceCode) || StringUtils.isNull(province)
                            || StringUtils.isNull(cityCode) || StringUtils.isNull(city)
                            || StringUtils.isNull(districtCode) || StringUtils.isNull(district)
                            || StringUtils.isNull(description.getText().toString().trim()) ) {
                        showErrorDialog("请编辑位置信息");

                        unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                    } else {
                        // The stored point is the camera target, which is exactly where the pinned
                        // marker sits. It is not the bounce target or the device location.
                        latLngLoc = aMap.getCameraPosition().target;
                        if (latLngLoc != null) {
                            Intent intent = new Intent();
                            if (addressModel == null){
                                addressModel = new AddressModel();
                            }
                            addressModel.setProvinceId(provinceCode);
                            addressModel.setProvinceName(province);
                            addressModel.setCityId(cityCode);
                            addressModel.setCityName(city);
                            addressModel.setDistrictId(districtCode);
                            addressModel.setDistrictName(district);
                            addressModel.setDetailAddress(description.getText().toString().trim());
                            if (latLngLoc != null ){
                                addressModel.setLat(latLngLoc.latitude);
                                addressModel.setLng(latLngLoc.longitude);
                            }
                            // The same key as the incoming extra is used, so a caller can pass the
                            // result straight back in to edit it again.
                            intent.putExtra("houseAddress", addressModel);
                            setResult(RESULT_OK, intent);
                            finish();
                            unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                            return;
                        } else {
                            showErrorDialog("请点击地图选择详细位置");
                            unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                        }
                    }
                    break;

                default:
                    // The keyboard is hidden when an input method is active, so it does not cover
                    // the picker.
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    boolean isOpen = imm.isActive();
                    if (isOpen) {
                        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                    }
                    pvOptions.show();
                    unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                    break;
            }
        }
    }

    /**
     * 地图加载
     */
    private AMap aMap; //  地图item
    /**
     * Shows the device position. It is replaced only on the first successful location callback.
     */
    private Marker mLocMarker; //  定位marker

    @Override
    public void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
        // Releases any client still running. onPause normally does this already, in which case the
        // field is null here.
        if (locationClient != null) {
            locationClient.onDestroy();
            locationClient = null;
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Locating restarts on every resume, because onPause destroys the client. initLocation
        // skips this once a location has been obtained.
        mMapView.onResume();
//      标识位置定位
        initLocation();
    }

    /**
     * Set by the saved model, the first location result or the bounce animation. Save always
     * replaces it with the camera target.
     */
    private LatLng latLngLoc;
    private AMapLocation aMapLocation = null;//定位回调参数
    /**
     * Becomes true after the first successful location callback. From then on, initLocation stops
     * creating new clients.
     */
    private boolean isLoc = false;//！定位标志

    public void initLocation() {
        // With a location already in hand, only the progress dialog is closed and no new client is
        // started.
        if (aMapLocation != null && isLoc) {
            Message msg = msgHandle.obtainMessage();
            msg.what = 0;
            msgHandle.sendMessage(msg);
        } else {
            // A new client is built on each call, because onPause and onDestroy discard the
            // previous one.
            locationClient = new AMapLocationClient(this);//初始化定位
            locationClient.setLocationListener(this);//设置定位回调监听
            //初始化定位参数
            locationClient.setLocationOption(GetGpsUtil.getBaseOption());
            //启动定位
            locationClient.startLocation();
        }
    }

    private AMapLocationClient locationClient = null;//定位任务管理类

    @Override
    public void onPause() {
        // Destroying and nulling the client drops any location request still in progress. The next
        // onResume starts a new one.
        super.onPause();
        mMapView.onPause();
        if (locationClient != null) {
            locationClient.onDestroy();
            locationClient = null;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Paired with mMapView.onCreate(savedInstanceState), so the map restores its state when
        // the activity is recreated.
        mMapView.onSaveInstanceState(outState);

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Touch events pass through unchanged; no keyboard hiding is done here.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 过检测点击的区域，判断是否隐藏键盘
     *
     * @param v
     * @param ev
     * @return
     */

    private boolean isShouldHideInput(View v, MotionEvent ev) {
        // Returns true only for an EditText touched strictly outside its window bounds. For
        // example, a field at left 40, top 300, size 1000×120 counts x in (40, 1040) and y in
        // (300, 420) as inside, so y=500 returns true.
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            if (ev.getX() > left && ev.getX() < right
                    && ev.getY() > top && ev.getY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * 获取InputMethodManager，隐藏软键盘
     *
     * @param token
     */

    private void hideSoftInput(IBinder token) {
        // A null token does nothing. HIDE_NOT_ALWAYS leaves a keyboard that was explicitly forced
        // open.
        if (token != null) {
            InputMethodManager imm = (InputMethodManager)
                    getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 定位回调
     *
     * @param amapLocation
     */
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {

        // The dialog is dismissed on every callback, whether it succeeded or failed, and before
        // the result is checked.
        Message msg = msgHandle.obtainMessage();
        msg.what = 0;
        msgHandle.sendMessage(msg);
        if (amapLocation != null) {
            // An error code of 0 means success. A failed result is not stored and changes nothing
            // on the map.
            if (amapLocation.getErrorCode() == 0) {
                //定位成功回调信息，设置相关消息
                aMapLocation = amapLocation;
                if (!isLoc) {
                    isLoc = true;
                    // The camera moves to the device only when no saved coordinates exist,
                    // mirroring the test in addMarkerInScreenCenter.
                    if (addressModel == null || addressModel.getLat() == 0 || addressModel.getLng() == 0){
                        latLngLoc = new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());
                        CameraPosition camera = new CameraPosition(latLngLoc, 16, 0, 0);
                        CameraUpdate update = CameraUpdateFactory.newCameraPosition(camera);
                        aMap.animateCamera(update);
                    }
                    if (mLocMarker != null) {
                        mLocMarker.remove();
                        mLocMarker = null;
                    }
                    LatLng ll = new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());
                    // The marker is drawn with the gps_point bitmap and centred on the point by
                    // its 0.5 anchor.
                    Bitmap bMap = BitmapFactory.decodeResource(this.getResources(), R.drawable.gps_point);
                    BitmapDescriptor des = BitmapDescriptorFactory.fromBitmap(bMap);
                    MarkerOptions options = new MarkerOptions();
                    options.icon(des);
                    options.anchor(0.5f, 0.5f);//设置锚点
                    options.position(ll);
                    mLocMarker = aMap.addMarker(options);

                }
            }
        }
        // Locating stops after the first callback, so each start produces one round of results.
        if (locationClient != null) {
//                停止定位
            locationClient.stopLocation();
        }

    }

}
