/*
 * Shows the user's travel footprints. The screen fetches one MyTrackVo from the server, lists each
 * footmark in an inner list, places a flat marker per footmark on an AMap map, and fills a header
 * with photo, name and city count. onCreate finds the views and sets up the map before requesting
 * the data. The response is stored in data, which showShare later reads to build a ShareSDK share,
 * and sharing does nothing until the response has arrived. Lifecycle and saved-state calls are
 * forwarded to the MapView, and a map touch listener stops the enclosing ScrollView from taking
 * drags made on the map.
 */
package com.talnefen.one.android.activity;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.talnefen.one.android.R;
import com.talnefen.one.android.adapter.CommonAdapter;
import com.talnefen.one.android.adapter.CommonViewHolder;
import com.talnefen.one.android.network.Network;
import com.talnefen.one.android.network.api.BaseTokenObserver;
import com.talnefen.one.android.network.model.BaseResp;
import com.talnefen.one.android.network.model.MyTrackVo;
import com.talnefen.one.android.util.FileHelper;
import com.talnefen.one.android.util.NetImgUtil;
import com.talnefen.one.android.util.ScreenInfo;
import com.talnefen.one.android.util.StringUtils;
import com.talnefen.one.android.view.RoundImageView;
import com.talnefen.one.android.view.listview.InnerListView;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyTrackActivity extends BaseRXAndroidActivity implements View.OnClickListener {

    private ImageView back;
    private TextView title;
    private TextView tv_right;
    private RelativeLayout rl_bg_avatar;
    private RoundImageView riv_avatar;
    private TextView tv_name;
    private TextView tv_msg;
    private TextView tv_num_country;
    private TextView tv_num_province;
    private TextView tv_msg_2;
    private MapView mMapView;
    private AMap aMap;
    private UiSettings uiSettings;
    /**
     * 定位客户端
     */
    private AMapLocationClient mLocationClient;
    private ScrollView mScrollView;
    private InnerListView ilv_track;

    /**
     * The last successful response, null until one arrives; while null, the share button does
     * nothing.
     */
    private MyTrackVo data;
    /**
     * Filled only on the first successful response; later responses update the header but leave
     * the list and markers unchanged.
     */
    private List<MyTrackVo.FootMarkers> mList;
    /**
     * The path of a logo copied out of assets at startup, used as the share image when it is not
     * blank.
     */
    private String shareImgPath;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_track);
        mMapView = (MapView) findViewById(R.id.mv_map);
        shareImgPath = FileHelper.saveShareLogoFromAssets(getApplicationContext(), "logo.png", "logo.png");
        setTitleView();
        initBack();
        findView();
        initTitle();
        // Must run after findView, because it resizes rl_bg_avatar.
        adjustAvatarBoardHeight();
        initMap();
        // The MapView gets onCreate with the saved bundle here; onResume, onPause, onDestroy and
        // onSaveInstanceState below pass on the matching calls.
        mMapView.onCreate(savedInstanceState);

        /**
         * 获取服务器数据
         */
        getData();
    }

    private void getData() {
        String token = getToken();
        unsubscribe();
        subscription = Network.getKeysApi().findFootMark(token).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseTokenObserver<MyTrackVo>(getApplicationContext()){
            @Override
            public void onNext(BaseResp<MyTrackVo> baseResp) {
                super.onNext(baseResp);
                // Any errcode other than "01" only shows a toast; the views keep whatever they
                // showed before.
                if (!"01".equals(baseResp.getErrcode())) {
                    showToast("数据加载失败");
                } else {
                    data = baseResp.getData();
                    /**
                     * 填充listview数据并添加地图标志
                     */
                    if (mList == null) {
                        mList = new ArrayList<>();
                        mList.addAll(data.getFootmarkList());
                        ilv_track.setAdapter(new TrackAdapter(getApplicationContext(),mList));
                        // Markers are added only together with the first list fill, so they match
                        // mList.
                        initMapPoup();
                    }

                    /**
                     * 填充头像板块信息
                     */
                    NetImgUtil.displayImgByUrl(getApplicationContext(),riv_avatar,data.getPhoto(),R.drawable.ic_mytrack_head);
                    // Last name then first name; a missing part becomes the text "null" in string
                    // concatenation and is stripped, e.g. null + "Ming" gives "nullMing", which
                    // shows as "Ming".
                    tv_name.setText((data.getLastname()+data.getFirstname()).replaceAll("null",""));
                    tv_msg.setText("我通过KEY行走了");
                    tv_num_country.setText(data.getCity_num()+"");
                    tv_num_province.setText(data.getCity_num()+"");
                }
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    /**
     * Adds one marker per footmark at its latitude and longitude and attaches the footmark as the
     * marker's object, so a click handler can read it back.
     */
    private void initMapPoup() {
        for (MyTrackVo.FootMarkers item :mList) {
            MarkerOptions markerOptions = new MarkerOptions();
            LatLng latLng = new LatLng(item.getLatitude(), item.getLongitude());
            markerOptions.position(latLng);
            markerOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ic_map_maker)));
            markerOptions.setFlat(true);
            Marker marker = aMap.addMarker(markerOptions);
            marker.setObject(item);
            aMap.setOnMarkerClickListener(markerClickListener);
        }
    }

    /**
     * Returns false, so the marker click is left unconsumed.
     */
    AMap.OnMarkerClickListener markerClickListener = new AMap.OnMarkerClickListener() {
        @Override
        public boolean onMarkerClick(Marker marker) {
            return false;
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    private void findView() {
        back = (ImageView) findViewById(R.id.back);
        title = (TextView) findViewById(R.id.title);
        tv_right = (TextView) findViewById(R.id.tv_right);
        rl_bg_avatar = (RelativeLayout) findViewById(R.id.rl_bg_avatar);
        riv_avatar = (RoundImageView) findViewById(R.id.riv_avatar);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_msg = (TextView) findViewById(R.id.tv_msg);
        tv_num_country = (TextView) findViewById(R.id.tv_num_country);
        tv_num_province = (TextView) findViewById(R.id.tv_num_province);
        tv_msg_2 = (TextView) findViewById(R.id.tv_msg_2);
        mMapView = (MapView) findViewById(R.id.mv_map);
        ilv_track = (InnerListView) findViewById(R.id.ilv_track);
    }

    private void initTitle() {
        title.setText("我的足迹");
        tv_right.setText("去炫耀一下");
        back.setOnClickListener(this);
        tv_right.setOnClickListener(this);
    }

    private void initMap() {
        mScrollView = (ScrollView) findViewById(R.id.scrollView);
        //配置地图
        aMap = mMapView.getMap();
        uiSettings = aMap.getUiSettings();

        //配置手势事件
        aMap.setOnMapTouchListener(new AMap.OnMapTouchListener() {
            @Override
            public void onTouch(MotionEvent motionEvent) {
                // On DOWN and MOVE the ScrollView is told not to intercept, so a drag pans the map
                // instead of scrolling the page; UP hands touch handling back to the ScrollView.
                int action = motionEvent.getAction();
                switch (action) {
                    case MotionEvent.ACTION_UP:
                        mScrollView.requestDisallowInterceptTouchEvent(false);
                        break;
                    case MotionEvent.ACTION_MOVE:
                    case MotionEvent.ACTION_DOWN:
                        mScrollView.requestDisallowInterceptTouchEvent(true);
                    default:
                        break;
                }
            }
        });
        // Sets the starting camera to zoom level 1 before any markers exist.
        aMap.moveCamera(CameraUpdateFactory.zoomTo(1));
    }

    /**
     * 调整头像板块高度
     */
    private void adjustAvatarBoardHeight() {
        //头像背景通过图片动态设置高度
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Only the image's size is read into options; no bitmap pixels are loaded.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(this.getResources(), R.drawable.bg_mytrack_banner, options);
        int outHeight = options.outHeight;
        int outWidth = options.outWidth;
        ScreenInfo screenInfo = new ScreenInfo(this);
        // Scales the banner image's aspect ratio to the screen width, e.g. a 750x400 image on a
        // 1080 px wide screen gives 400/750*1080 = 576 px; the cast drops any fraction.
        int bannerHeight = (int) (((float)outHeight/(float)outWidth)*screenInfo.getWidth());
        ViewGroup.LayoutParams layoutParams = rl_bg_avatar.getLayoutParams();
        layoutParams.height = bannerHeight;
        rl_bg_avatar.setLayoutParams(layoutParams);
    }

    /**
     * 分享
     */
    private void showShare() {
        // Nothing to share until the footprint data has loaded.
        if (data == null) {
            return;
        }
        ShareSDK.initSDK(this);
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        //分享前先获取token
        String token = getToken();
        // The share link carries the user's token as a query parameter, and the same link is used
        // as the title URL, content URL and site URL.
        final String url = "http://app.example/keys_bs/share/findFootPrint?token="+token;
        //分享标题
        oks.setTitle("我通过KEY行走了" + data.getCity_num() + "城市");
        //标题链接
        oks.setTitleUrl(url);
        oks.setText("");
        //分享图标
        if (StringUtils.isNotNull(shareImgPath)) {
            oks.setImagePath(shareImgPath);
        }
        //分享链接
        oks.setUrl(url);
        oks.setComment("");
        oks.setSite("Keys潮宿");
        oks.setSiteUrl(url);

        oks.show(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back:
                finish();
                break;
            case R.id.tv_right:
                showShare();
                break;
        }
    }

    /**
     * Binds each footmark to a row showing an avatar loaded from its image URL (with a default
     * drawable), the check-in time, and a sentence built from the hotel name and day count.
     */
    private class TrackAdapter extends CommonAdapter<MyTrackVo.FootMarkers>{

        private  Context mContext;
        public TrackAdapter(Context context, List<MyTrackVo.FootMarkers> mDatas) {
            super(context, mDatas, R.layout.list_my_track);
            mContext = context;
        }

        @Override
        public void convert(CommonViewHolder helper, MyTrackVo.FootMarkers item) {
            RoundImageView iv_avatar = (RoundImageView) helper.getView(R.id.riv_avatar);
            TextView tv_track_date = (TextView) helper.getView(R.id.tv_track_date);
            TextView tv_track_info = (TextView) helper.getView(R.id.tv_track_info);

            NetImgUtil.displayImgByUrl(mContext,iv_avatar,item.getImg(),R.drawable.ic_mytrack_head);
            tv_track_date.setText(item.getCheckin_time());
            tv_track_info.setText("我在"+item.getHotelname()+"度过了愉快的"+item.getDaynum()+"天");
        }
    }

}
