/*
 * Drives a home screen that pairs a collapsible AMap map with a vertically scrolling list of
 * themed lodging sections. onCreateView inflates the layout once, wires the listeners, starts the
 * section and hot-city loads and sets the date labels. Later, refreshes, city changes and location
 * fixes call getData again. The city lookup, a search of the visible area and a manual locate fill
 * the map through initMapPoup, which builds result markers and a matching card pager. Markers in
 * markersForMap and cards in viewsForMap are added in the same loop iteration, so page i and
 * marker i always describe the same result, and selectMarker tracks the highlighted one.
 */
package com.talnefen.one.android.fragment;

import android.Manifest;
import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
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
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.bumptech.glide.Glide;
import com.talnefen.http.glide.GlideApp;
import com.talnefen.one.android.KeysApplication;
import com.talnefen.one.android.R;
import com.talnefen.one.android.activity.ChooseCityIndexActivity;
import com.talnefen.one.android.activity.IndexTimeActivity;
import com.talnefen.one.android.activity.SearchActivity;
import com.talnefen.one.android.activity.SearchHousingActivity;
import com.talnefen.one.android.activity.room.bb.RoomInfoActivity;
import com.talnefen.one.android.activity.room.hotel.HotelDetailActivity;
import com.talnefen.one.android.network.Network;
import com.talnefen.one.android.network.RequestUtils;
import com.talnefen.one.android.network.api.BaseListTokenObserver;
import com.talnefen.one.android.network.model.BaseListResponse;
import com.talnefen.one.android.network.model.CityHourseVo;
import com.talnefen.one.android.network.model.IndexMapVO;
import com.talnefen.one.android.network.model.IndexVO;
import com.talnefen.one.android.network.model.MyCollectionVo;
import com.talnefen.one.android.util.AnimationUtil;
import com.talnefen.one.android.util.CityPreferenceUtil;
import com.talnefen.one.android.util.DBDao;
import com.talnefen.one.android.util.DateUtils;
import com.talnefen.one.android.util.GetGpsUtil;
import com.talnefen.one.android.util.NetImgUtil;
import com.talnefen.one.android.util.ScreenInfo;
import com.talnefen.one.android.util.StringUtils;
import com.talnefen.one.android.view.imageview.GlideRoundTransform;
import com.talnefen.one.android.view.listview.canrefresh.CanRefreshLayout;
import com.talnefen.one.android.view.scrollview.ScrollListenerView;
import com.melnenor.fragment.BaseRXAndroidFragment;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class IndexFragment extends BaseRXAndroidFragment implements AMap.OnMapClickListener, View.OnClickListener, ScrollListenerView.ScrollViewListener, AMapLocationListener, CanRefreshLayout.OnRefreshListener, CanRefreshLayout.OnLoadMoreListener, EasyPermissions.PermissionCallbacks {
    private ImageView ibBack;
    private RelativeLayout mapSearch;
    private LinearLayout mLinearLayout;
    private RelativeLayout mRelativeLayout;
    /**
     * Set while a getData request is in flight, so refresh, load-more, city or location triggers
     * that arrive meanwhile are dropped rather than queued; both onNext and onError reset it.
     */
    private boolean isRefreshing;
    private CanRefreshLayout can_refresh;
    private View vMap, vSearch;
    /**
     * Scroll distance in pixels over which the vMap overlay fades from clear to opaque black, read
     * from the y400 dimension in onCreateView.
     */
    private float mapHeight = 0;
    private View view;
    private ScrollListenerView mScrollView;
    private LinearLayout mapPoup, mapHidden;
    private RelativeLayout cover;
    /**
     * True until the first cover fade finishes; the success and error paths of getData start the
     * fade only while it holds.
     */
    private boolean showCover = true;
    /**
     * Whether the map fills mRelativeLayout; mapAnimator flips it before animating, and
     * onCreateView and initMapPoup use it to choose which panels are visible.
     */
    private boolean isFull = false;
    private List<IndexVO> mIndexList;
    private LinearLayout llSearchForarea;
    private RelativeLayout rlLocate;
    private RelativeLayout rlTime;
    private ImageButton ibTurnLeft;
    private ImageButton ibTurnRight;
    private TextView tvCityName;
    private ImageView titleImg;
    private ImageView ivArrowDown;
    private TextView mapEdit, tvTimeIn, tvTimeOut;
    private AMapLocation aMapLocation;
    private LatLng latLng;
    /**
     * Keyword, id and type returned by SearchActivity under SEARCH; the map search button forwards
     * all three to SearchHousingActivity when the keyword is non-empty.
     */
    private String mSearchWord;
    private String mSearchWordId;
    private int mSearchWordType;
    private ScreenInfo screenInfo;
    private List<ViewPager> viewPagers;
    private FrameLayout loadingLayout;
    private ImageView loadingView;
    private AMap aMap;
    private MapView mMapView;
    private UiSettings uiSettings;
    /**
     * Request codes for startActivityForResult; onActivityResult switches on these plus the
     * literal 2341 used for the date picker.
     */
    public final static int SEARCH = 1;
    public final static int CHOOSE_CITY = 2;
    private final static int LOCATION_PERM = 77;
    /**
     * Set by the locate button. It makes the next fix recentre the camera and search nearby
     * instead of reloading the sections, and it stops initMapPoup from moving the camera to the
     * first result. Cleared when a city is chosen.
     */
    private boolean manualLoc;
    /**
     * Set once the permission is denied, so onResume stops asking again unless the permission has
     * since been granted.
     */
    private boolean locationDenied;
    /**
     * Lives from initLocation until the next pause, destroy or re-initialisation, each of which
     * calls onDestroy on it.
     */
    private AMapLocationClient locationClient;
    /**
     * Dot marking the user's position after a manual locate; it is removed and re-added on each
     * such fix, so at most one exists.
     */
    private Marker mLocMarker;
    private ViewPager vpRoomFormap;
    /**
     * Result markers of the current map search, index-aligned with viewsForMap and the pages of
     * vpRoomFormap.
     */
    private List<Marker> markersForMap;
    private ArrayList<View> viewsForMap;
    /**
     * Created on the first initMapPoup and reused afterwards; it holds the viewsForMap list
     * itself, so clearing and refilling that list changes its pages.
     */
    private ImageAdapter adapterForMap;
    /**
     * Highlighted result marker or null. Every selection path resets it to the normal icon at
     * z-index 1001 before raising the new one to 1002, so the highlighted icon draws above the
     * rest.
     */
    private Marker selectMarker;



    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The inflated tree is cached in the field. When the fragment's view is recreated, the
        // same tree is detached from its old parent and returned, so none of the setup below runs
        // again: no listeners, map creation or data loads.
        if (view != null) {
            ViewGroup vg = (ViewGroup) view.getParent();
            if (vg != null) {
                vg.removeView(view);
            }
            return view;
        }
        view = inflater.inflate(R.layout.fragment_index, container, false);
        // This is the scroll range used by onScrollChanged, not the map's real height, which
        // mapAnimator measures separately.
        mapHeight = getActivity().getResources().getDimension(R.dimen.y400);
        screenInfo = new ScreenInfo(getActivity());
        ibBack = (ImageView) view.findViewById(R.id.ib_back);
        ibBack.setOnClickListener(this);
        mLinearLayout = (LinearLayout) view.findViewById(R.id.index_main);
        mapPoup = (LinearLayout) view.findViewById(R.id.map_poup);
        mapEdit = (TextView) view.findViewById(R.id.map_edit);
        rlTime = (RelativeLayout) view.findViewById(R.id.rl_time);
        rlTime.setOnClickListener(this);
        tvTimeIn = (TextView) view.findViewById(R.id.tv_time_in);
        tvTimeOut = (TextView) view.findViewById(R.id.tv_time_out);
        // Opens the keyword search with the current keyword; the reply arrives in onActivityResult
        // under SEARCH.
        mapEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), SearchActivity.class);
                intent.putExtra("key", mSearchWord);
                startActivityForResult(intent, SEARCH);
            }
        });
        // Opens the housing search list with the current keyword, position and stay dates.
        mapSearch = (RelativeLayout) view.findViewById(R.id.map_search);
        mapSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), SearchHousingActivity.class);
                // Coordinates are added only after a successful fix has stored aMapLocation;
                // before that the extras are absent.
                if (aMapLocation != null) {
                    intent.putExtra("latitude", aMapLocation.getLatitude());
                    intent.putExtra("longitude", aMapLocation.getLongitude());
                }
                // Without a keyword, only the type code 2005 is sent; with one, the code 2002 is
                // sent together with the keyword's id, type and text.
                if (TextUtils.isEmpty(mSearchWord)) {
                    intent.putExtra("INTENT_TYPE", 2005);
                } else {
                    intent.putExtra("INTENT_TYPE", 2002);
                    intent.putExtra("INTENT_ID", mSearchWordId);
                    intent.putExtra("INTENT_SEARCH_TYPE", mSearchWordType);
                    intent.putExtra("INTENT_VALUE", mSearchWord);
                }

                // Check-in and check-out are the first and last of the application's selected
                // days, formatted yyyy-MM-dd, the same days updateTime shows as MM.dd.
                intent.putExtra("checkin_date", DateUtils.fmortTime(KeysApplication.getInstance().getSelectedDays().getFirst().getDate(),
                        "yyyy-MM-dd"));
                intent.putExtra("checkout_date", DateUtils.fmortTime(KeysApplication.getInstance().getSelectedDays().getLast().getDate(),
                        "yyyy-MM-dd"));
                startActivity(intent);
            }
        });
        mRelativeLayout = (RelativeLayout) view.findViewById(R.id.relative_content);
        mapHidden = (LinearLayout) view.findViewById(R.id.gd_map_hiden);
        // Panel state follows isFull; on a first creation it is false, so the collapsed layout
        // with the search popup is shown.
        if (isFull) {
            mapHidden.setVisibility(View.VISIBLE);
            mapPoup.setVisibility(View.GONE);
        } else {
            mapHidden.setVisibility(View.GONE);
            mapPoup.setVisibility(View.VISIBLE);
        }

        vpRoomFormap = (ViewPager) view.findViewById(R.id.vp_room_formap);
        // Keeps up to four pages on each side alive, and unclipped children let the neighbouring
        // cards show at the edges.
        vpRoomFormap.setOffscreenPageLimit(4);
        vpRoomFormap.setClipChildren(false);
        vpRoomFormap.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Page position indexes markersForMap directly because initMapPoup adds a marker
                // and its card in the same iteration.
                if (markersForMap != null && !markersForMap.isEmpty()) {
                    Marker marker = markersForMap.get(position);
                    if (marker != null) {
                        if (selectMarker != null) {
                            selectMarker.setIcon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ic_map_maker)));
                            selectMarker.setZIndex(1001);
                        }
                        marker.setIcon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ic_map_marker_select)));
                        marker.setZIndex(1002);
                        selectMarker = marker;

                        // Recentres on the marker at the current zoom, with zero tilt and bearing,
                        // without animation.
                        CameraPosition position1 = new CameraPosition(marker.getPosition(), aMap.getCameraPosition().zoom, 0, 0);
                        CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(position1);
                        aMap.moveCamera(cameraUpdate);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Created here so the page listener, the arrow buttons and the marker listener have lists
        // to check before the first map result arrives.
        markersForMap = new ArrayList<>();
        viewsForMap = new ArrayList<>();


        ibTurnLeft = (ImageButton) view.findViewById(R.id.ib_turn_left);
        ibTurnLeft.setOnClickListener(this);
        ibTurnRight = (ImageButton) view.findViewById(R.id.ib_turn_right);
        ibTurnRight.setOnClickListener(this);
        rlLocate = (RelativeLayout) view.findViewById(R.id.rl_locate);
        rlLocate.setOnClickListener(this);
        llSearchForarea = (LinearLayout) view.findViewById(R.id.ll_search_forarea);
        llSearchForarea.setOnClickListener(this);

        titleImg = (ImageView) view.findViewById(R.id.title_img);
        titleImg.setOnClickListener(this);
        tvCityName = (TextView) view.findViewById(R.id.tv_city_name);
        tvCityName.setOnClickListener(this);
        ivArrowDown = (ImageView) view.findViewById(R.id.iv_arrow_down);
        ivArrowDown.setOnClickListener(this);
        // The city label is read from CityPreferenceUtil, the same utility that getCityData and
        // getMapLoc use for the city code.
        tvCityName.setText(CityPreferenceUtil.getLoginInfo(getActivity()).getName());

        mMapView = (MapView) view.findViewById(R.id.gd_map);

        // Returning true reports every touch that reaches this listener as handled.
        mMapView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        // AMap's MapView needs the host's lifecycle calls forwarded; this onCreate is matched by
        // onResume, onPause, onSaveInstanceState and onDestroy below.
        mMapView.onCreate(savedInstanceState);
        aMap = mMapView.getMap();
        // Overlays driven by onScrollChanged: vMap darkens with scroll and vSearch appears near
        // the end of the range.
        vMap = (View) view.findViewById(R.id.v_map);
        vSearch = (View) view.findViewById(R.id.v_search);
        aMap.setOnMapClickListener(this);
        aMap.setOnMarkerClickListener(markerClickListener);
        aMap.getUiSettings().setMyLocationButtonEnabled(true);//设置默认定位按钮是否显示，非必需设置。
        aMap.setMyLocationEnabled(true);
        aMap.setMyLocationType(AMap.LOCATION_TYPE_LOCATE);
        uiSettings = aMap.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);
        // Starts at zoom 16, the level the locate and area-search paths also return to.
        aMap.animateCamera(CameraUpdateFactory.zoomTo(16));
        can_refresh = (CanRefreshLayout) view.findViewById(R.id.can_refresh);
        can_refresh.setOnLoadMoreListener(this);
        can_refresh.setOnRefreshListener(this);
        // Pull-to-refresh on and load-more off; getData re-applies these settings after every
        // response.
        can_refresh.setStyle(0, 0);
        can_refresh.setRefreshEnabled(true);
        can_refresh.setLoadMoreEnabled(false);

        mScrollView = (ScrollListenerView) view.findViewById(R.id.can_content_view);
        mScrollView.setScrollViewListener(this);

        // Full-screen cover that the first getData response fades out, whether it succeeds or
        // fails.
        cover = (RelativeLayout) view.findViewById(R.id.cover);


        loadingLayout = (FrameLayout) view.findViewById(R.id.loading_layout);
        loadingView = (ImageView) view.findViewById(R.id.loading_view);
        Glide.with(getActivity()).load(R.drawable.pull_header_anim).into(loadingView);
        aMap.setOnMapTouchListener(new AMap.OnMapTouchListener() {//事件冲突
            @Override
            public void onTouch(MotionEvent motionEvent) {
                // While a finger is down or moving on the map, the scroll view is told not to
                // intercept, so drags pan the map instead of scrolling the page; ACTION_UP hands
                // scrolling back.
                int action = motionEvent.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_MOVE:
                        mScrollView.requestDisallowInterceptTouchEvent(true);
                        break;
                    case MotionEvent.ACTION_UP:
                        mScrollView.requestDisallowInterceptTouchEvent(false);
                        break;
                    default:
                        break;
                }
            }
        });
        // Section data and hot cities are requested in parallel, and the date labels are filled
        // synchronously from application state.
        viewPagers = new ArrayList<>();
        getData();
        getCityHourseData();
        updateTime();
        return view;
    }

    /**
     * Shows check-in and check-out as MM.dd from the first and last selected days; called on
     * creation and when the date picker returns RESULT_OK.
     */
    public void updateTime() {
        tvTimeIn.setText("入 " + DateUtils.fmortTime(KeysApplication.getInstance().getSelectedDays().getFirst().getDate(), "MM.dd"));
        tvTimeOut.setText("退 " + DateUtils.fmortTime(KeysApplication.getInstance().getSelectedDays().getLast().getDate(), "MM.dd"));
    }


    /**
     * Loads the themed sections for the current city and rebuilds the list through initView.
     * Because of the isRefreshing guard, overlapping calls do nothing: a pull-to-refresh during a
     * location-triggered load is ignored.
     */
    private void getData() {
        if (!isRefreshing) {
            isRefreshing = true;
            String token = getToken();
            HashMap<String, String> params = new HashMap<String, String>();
            // The city id comes from KeysApplication here, while getCityData and getMapLoc read
            // CityPreferenceUtil.getCityCode.
            params.put("city_id", KeysApplication.getCityId(getActivity()));
            String pa = RequestUtils.processData(params);
            Network.getKeysApi().findIndexSubject(token, pa)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseListTokenObserver<IndexVO>(getActivity()) {

                        @Override
                        public void onCompleted() {
                            super.onCompleted();
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            isRefreshing = false;
                            // A failed first load still fades the cover over 2000 ms, so the
                            // screen is not left covered.
                            if (showCover) {
                                AlphaAnimation alphaAnimation = AnimationUtil.alphaAnimation(1, 0, 2000);
                                alphaAnimation.setAnimationListener(new AnimationUtil.AnimationListener() {

                                    @Override
                                    public void onAnimationEnd(Animation animation) {
                                        cover.setVisibility(View.GONE);
                                        showCover = false;
                                    }
                                });
                                cover.startAnimation(alphaAnimation);
                            }
                            // Any exception from these view calls is caught and dropped, so the
                            // error path ends quietly.
                            try {
                                can_refresh.refreshComplete();
                                can_refresh.setRefreshEnabled(true);
                                can_refresh.setLoadMoreEnabled(false);
                                // The network-error row replaces the list only when nothing was
                                // loaded before; a failed refresh keeps the old sections on
                                // screen.
                                if ((mIndexList == null || mIndexList.size() <= 0)) {
                                    processNoResult(R.string.no_data_network_error, true);
                                }
                            } catch (Exception e1) {
                            }
                        }

                        @Override
                        public void onNext(BaseListResponse<IndexVO> datas) {
                            super.onNext(datas);
                            isRefreshing = false;
                            String errorMsg = "";
                            // "01" is treated as success. For "05", the cached list is cleared and
                            // the server message kept; any other code leaves errorMsg empty.
                            if (datas == null || !"01".equals(datas.getErrcode())) {
                                if ("05".equals(datas.getErrcode())) {
                                    if (mIndexList != null) {
                                        mIndexList.clear();
                                    }
                                    errorMsg = datas.getErrmsg();
                                }
                            }

                            can_refresh.setRefreshEnabled(true);
                            can_refresh.setLoadMoreEnabled(false);
                            can_refresh.refreshComplete();

                            if (mIndexList == null) {
                                mIndexList = new ArrayList<>();
                            }
                            // The empty row appears only when the old list and the new data are
                            // both empty. For example, a "05" reply with no data clears the list
                            // first, so the check passes and the server's message is shown. After
                            // this, the list is replaced wholesale, and initView returns early on
                            // an empty list, leaving whatever mLinearLayout already holds.
                            if ((mIndexList == null || mIndexList.size() <= 0) && (datas.getData() == null || datas.getData().isEmpty())) {
                                processNoResult(errorMsg, true);
                            }
                            mIndexList.clear();
                            if (datas.getData() != null) {
                                mIndexList.addAll(datas.getData());
                            }
                            initView();
                        }
                    });
        }
    }

    /**
     * Replaces the section list with a single 400 dp message row, but only when no sections are
     * loaded. When StringUtils.isNull reports errorMsg as null or empty, R.string.no_data is shown
     * instead.
     */
    private void processNoResult(String errorMsg, boolean canRefresh) {
        if (mIndexList == null || mIndexList.isEmpty()) {
            String s;
            if (StringUtils.isNull(errorMsg)) {
                s = getResources().getString(R.string.no_data);
            } else {
                s = errorMsg;
            }
            mLinearLayout.removeAllViews();
            // canRefresh decides whether the user can pull to retry from the empty state.
            can_refresh.setRefreshEnabled(canRefresh);
            View footer = LayoutInflater.from(getActivity()).inflate(R.layout.layout_no_result, null);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.height = screenInfo.dip2px(400);
            footer.setLayoutParams(params);
            TextView tvNoResult = (TextView) footer.findViewById(R.id.tv_no_result);
            tvNoResult.setText(s);
            mLinearLayout.addView(footer);
        }
    }

    /**
     * Same as the String overload but takes a string resource; 0 selects R.string.no_data.
     */
    private void processNoResult(int resId, boolean canRefresh) {
        if (mIndexList == null || mIndexList.isEmpty()) {
            int i;
            if (resId == 0) {
                i = R.string.no_data;
            } else {
                i = resId;
            }
            mLinearLayout.removeAllViews();
            can_refresh.setRefreshEnabled(canRefresh);
            View footer = LayoutInflater.from(getActivity()).inflate(R.layout.layout_no_result, null);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.height = screenInfo.dip2px(400);
            footer.setLayoutParams(params);
            TextView tvNoResult = (TextView) footer.findViewById(R.id.tv_no_result);
            tvNoResult.setText(i);
            mLinearLayout.addView(footer);
        }
    }

    /**
     * Rebuilds mLinearLayout from mIndexList: each section adds a white 14sp title followed by a
     * horizontal ViewPager of its cards. An empty list returns before clearing, so the existing
     * views stay.
     */
    private void initView() {
        int dataSize = mIndexList.size();
        if (dataSize == 0) {
            return;
        }
        mLinearLayout.removeAllViews();
        for (int i = 0; i < dataSize; i++) {
            final IndexVO indexVO = mIndexList.get(i);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.leftMargin = (int) getResources().getDimension(R.dimen.x20);
            layoutParams.bottomMargin = (int) getResources().getDimension(R.dimen.y15);
            // The first title sits y30 from the top; later titles use y15 to separate them from
            // the previous pager.
            if (i == 0) {
                layoutParams.topMargin = (int) getResources().getDimension(R.dimen.y30);
            } else {
                layoutParams.topMargin = (int) getResources().getDimension(R.dimen.y15);
            }

            TextView tvTitle = new TextView(getActivity());
            tvTitle.setText(indexVO.getName());
            tvTitle.setTextColor(getResources().getColorStateList(R.color.white));
            tvTitle.setTextSize(14);
            tvTitle.setLayoutParams(layoutParams);
            mLinearLayout.addView(tvTitle);


            final ArrayList<View> views = new ArrayList<>();
            // Each entry becomes one inflated card whose click opens a detail screen chosen by the
            // entry's type.
            int hViewSize = indexVO.getHotelBbDetails().size();
            for (int j = 0; j < hViewSize; j++) {
                final MyCollectionVo room = indexVO.getHotelBbDetails().get(j);

                View hView = LayoutInflater.from(getContext()).inflate(R.layout.layout_index_image, null);
                hView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // "00" opens RoomInfoActivity with INTENT_BB_ID; any other type, null
                        // included, opens HotelDetailActivity with INTENT_HOTEL_ID.
                        if ("00".equals(room.getType())) {
                            startActivity(new Intent(getActivity(), RoomInfoActivity.class).putExtra("INTENT_BB_ID", room.getHotelid()));
                        } else {
                            startActivity(new Intent(getActivity(), HotelDetailActivity.class).putExtra("INTENT_HOTEL_ID", room.getHotelid()));
                        }
                    }
                });
                TextView name = (TextView) hView.findViewById(R.id.name);
                TextView distance = (TextView) hView.findViewById(R.id.distance);
                TextView price = (TextView) hView.findViewById(R.id.index_pric);
                RoundedImageView bgImg = (RoundedImageView) hView.findViewById(R.id.img_bg);
                name.setText(room.getName());
                distance.setText(room.getAddress());
                price.setText("￥" + room.getPrice() + "/晚");


                // Loads the full image URL as a bitmap with a rounded transform of 5, showing
                // ic_k_one until the image arrives.
                GlideApp.with(this).asBitmap()
                        .load(NetImgUtil.getFullUrl(room.getImg_url()))
                        .transform(new GlideRoundTransform(getActivity(), 5))
                        .placeholder(R.drawable.ic_k_one)
                        .into(bgImg);

                views.add(hView);
            }

            ViewPager viewPager = new ViewPager(getContext());
            viewPager.setAdapter(new ImageAdapter(views));
            viewPager.setOffscreenPageLimit(4);//表示两边页面各缓存4个页面

            viewPager.setPageMargin(screenInfo.dip2px(10));
            viewPager.setClipChildren(false);
            // Card width is the screen width minus dip2px(50), and the height follows
            // getHouseImageScale. For example, a 1080 px screen where dip2px(50) is 150 gives a
            // width of 930, and a scale of 1.5 gives a height of 620.
            int width = screenInfo.getWidth() - screenInfo.dip2px(50);
            int height = (int) (width / screenInfo.getHouseImageScale());
            layoutParams = new LinearLayout.LayoutParams(width, height);
            layoutParams.topMargin = screenInfo.dip2px(5);
            layoutParams.leftMargin = screenInfo.dip2px(10);
            // A 40 dp right margin plus disabled clipping leave room for the next card to peek in.
            layoutParams.rightMargin = screenInfo.dip2px(40);
            viewPager.setLayoutParams(layoutParams);
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                int width = 0;
                int margin = 0;

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {

                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            viewPagers.add(viewPager);
            mLinearLayout.addView(viewPager);

            // showCover stays true until the fade's end callback, so within one pass the fade is
            // started again for every section.
            if (showCover) {
                AlphaAnimation alphaAnimation = AnimationUtil.alphaAnimation(1, 0, 2000);
                alphaAnimation.setAnimationListener(new AnimationUtil.AnimationListener() {

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        cover.setVisibility(View.GONE);
                        showCover = false;
                    }
                });
                cover.startAnimation(alphaAnimation);
            }

        }
    }

    /**
     * Releases the map view and any live location client.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
        if (locationClient != null) {
            locationClient.onDestroy();
            locationClient = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
        // Location starts on resume unless it was denied earlier; a grant made later, for example
        // in system settings, is caught by the hasPermissions check.
        if (!locationDenied || EasyPermissions.hasPermissions(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)) {
            initLocationByPermissions();
        }
    }

    /**
     * EasyPermissions reruns this method once the LOCATION_PERM request is granted, and
     * onPermissionsGranted also calls initLocation. Since initLocation destroys any existing
     * client first, the second call just replaces the first.
     */
    @AfterPermissionGranted(LOCATION_PERM)
    private void initLocationByPermissions() {
        String perms[] = {Manifest.permission.ACCESS_FINE_LOCATION};
        if (EasyPermissions.hasPermissions(getActivity(), perms)) {
            // Have permission, do the thing!
            initLocation();
        } else {
            // Ask for one permission
            EasyPermissions.requestPermissions(this, "申请使用定位权限", LOCATION_PERM, perms);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to EasyPermissions, which dispatches to onPermissionsGranted or
        // onPermissionsDenied and, on a full grant, to the annotated method.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        initLocation();
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Recorded so onResume stops re-requesting until the permission is actually held.
        locationDenied = true;
        Toast.makeText(getActivity(), "申请定位权限失败", Toast.LENGTH_SHORT).show();
    }

    /**
     * Location updates end whenever the fragment pauses; onResume creates a fresh client.
     */
    @Override
    public void onPause() {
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
        mMapView.onSaveInstanceState(outState);
    }

    /**
     * A tap on the collapsed map expands it; taps on an expanded map do nothing, and collapsing
     * goes through ib_back.
     */
    @Override
    public void onMapClick(LatLng latLng) {
        if (!isFull) {
            mapAnimator();
            ibBack.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Blocks new toggles while the 250 ms height animation runs; it is cleared only in
     * onAnimationEnd.
     */
    private boolean isAnimator = false;

    /**
     * Collapsed map height in pixels, captured from the MapView on the first toggle and reused as
     * the collapse target.
     */
    private int mMapHeight = 0;

    /**
     * Toggles between the collapsed and full map by animating the MapView's layout height between
     * mMapHeight and the height of mRelativeLayout. For example, with a 600 px map in an 1800 px
     * container, expanding animates 600 to 1800 over 250 ms and collapsing runs the reverse. The
     * panels switch visibility when the animation starts, not when it ends.
     */
    public void mapAnimator() {
        if (!isAnimator) {
            isAnimator = true;
            // Must be measured before the first expansion, while the map still has its collapsed
            // size.
            if (mMapHeight == 0) {
                mMapHeight = mMapView.getHeight();
            }
            int fullHeight = mRelativeLayout.getHeight();
            ValueAnimator va;
            if (isFull) {
                isFull = false;
                va = ValueAnimator.ofInt(fullHeight, mMapHeight);
                mapHidden.setVisibility(View.GONE);
                mLinearLayout.setVisibility(View.VISIBLE);
                mapPoup.setVisibility(View.VISIBLE);

            } else {
                isFull = true;
                va = ValueAnimator.ofInt(mMapHeight, fullHeight);
                // Expanding hides the section list and the search popup and shows mapHidden;
                // collapsing restores them.
                mapHidden.setVisibility(View.VISIBLE);
                mLinearLayout.setVisibility(View.GONE);
                mapPoup.setVisibility(View.GONE);
            }

            va.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {

                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    isAnimator = false;
                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });
            va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    // Each frame writes the animated height into the map's layout params and
                    // requests a new layout.
                    int h = (Integer) valueAnimator.getAnimatedValue();
                    mMapView.getLayoutParams().height = h;
                    mMapView.requestLayout();
                    uiSettings.setLogoPosition(0);//设置高德地图Logo的位置
                }
            });
            va.setDuration(250);
            va.start();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_back:
                // Checked here as well, so ibBack is hidden only when a collapse actually starts.
                if (!isAnimator) {
                    mapAnimator();
                    ibBack.setVisibility(View.GONE);
                }
                break;
            case R.id.title_img:
            case R.id.tv_city_name:
            case R.id.iv_arrow_down:
                // All three city widgets open the same chooser; its reply is handled under
                // CHOOSE_CITY.
                startActivityForResult(new Intent(getActivity(), ChooseCityIndexActivity.class), CHOOSE_CITY);
                break;
            case R.id.rl_time:
                Intent intent = new Intent(getActivity(), IndexTimeActivity.class);
                // 2341 is the date-picker request. The labels update only on RESULT_OK.
                startActivityForResult(intent, 2341);
                break;
            case R.id.rl_locate:
                // Marks the fix as user-requested, so onLocationChanged recentres and searches
                // nearby; the progress dialog is dismissed there whatever the outcome.
                manualLoc = true;
                showProcess("定位中");
                initLocation();
                break;
            case R.id.ll_search_forarea:
                showProcess("正在查找");
                // 高德地图 获取可视区域
                LatLngBounds latLngBounds = aMap.getProjection().getMapBounds(aMap.getCameraPosition().target, aMap.getCameraPosition().zoom);
                // 计算距离
                float distance = AMapUtils.calculateLineDistance(latLngBounds.northeast, latLngBounds.southwest);
                // The search radius is a third of the visible diagonal in metres, converted to km
                // in getMapLoc: a 6000 m diagonal gives 2000, sent as km 2.0. The centre is read
                // before the zoom animates back to 16, so it matches what the user was looking at.
                double latitude = aMap.getCameraPosition().target.latitude;
                double longitude = aMap.getCameraPosition().target.longitude;
                aMap.animateCamera(CameraUpdateFactory.zoomTo(16));
                getMapLoc(longitude, latitude, distance / 3);
                break;
            case R.id.ib_turn_left:
                if (vpRoomFormap != null) {
                    // Moves one card back; at the first card the index is -1, fails the range
                    // check and nothing happens. setCurrentItem also fires onPageSelected, which
                    // performs the same icon swap, so this marker ends up selected either way.
                    int index = vpRoomFormap.getCurrentItem() - 1;
                    if (index <= markersForMap.size() - 1 && index >= 0) {
                        Marker marker = markersForMap.get(index);
                        vpRoomFormap.setCurrentItem(index, true);
                        if (marker != null) {
                            if (selectMarker != null) {
                                selectMarker.setIcon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ic_map_maker)));
                                selectMarker.setZIndex(1001);
                            }
                            marker.setIcon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ic_map_marker_select)));
                            marker.setZIndex(1002);
                            selectMarker = marker;
                            CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(marker.getPosition(), aMap.getCameraPosition().zoom, 0, 0));
                            aMap.moveCamera(cameraUpdate);
                        }
                    }
                }
                break;
            case R.id.ib_turn_right:
                if (vpRoomFormap != null) {
                    // Moves one card forward; past the last marker the range check fails and
                    // nothing happens.
                    int index = vpRoomFormap.getCurrentItem() + 1;
                    if (index <= markersForMap.size() - 1 && index > 0) {
                        Marker marker = markersForMap.get(index);
                        vpRoomFormap.setCurrentItem(index, true);
                        if (marker != null) {
                            if (selectMarker != null) {
                                selectMarker.setIcon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ic_map_maker)));
                                selectMarker.setZIndex(1001);
                            }
                            marker.setIcon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ic_map_marker_select)));
                            marker.setZIndex(1002);
                            selectMarker = marker;
                            CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(marker.getPosition(), aMap.getCameraPosition().zoom, 0, 0));
                            aMap.moveCamera(cameraUpdate);
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Highlights a tapped result marker and pages the card strip to it; the location dot, which is
     * not in markersForMap, skips that step but still expands the map. Returning false leaves the
     * tap unconsumed, so AMap's default marker handling also runs.
     */
    AMap.OnMarkerClickListener markerClickListener = new AMap.OnMarkerClickListener() {

        @Override
        public boolean onMarkerClick(Marker marker) {
            marker.getObject();
            if (markersForMap.contains(marker)) {
                if (selectMarker != null) {
                    selectMarker.setIcon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ic_map_maker)));
                    selectMarker.setZIndex(1001);
                }
                marker.setIcon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ic_map_marker_select)));
                marker.setZIndex(1002);
                selectMarker = marker;
                int index = markersForMap.indexOf(marker);
                // Paging fires onPageSelected, which also recentres the camera on this marker.
                if (vpRoomFormap != null) {
                    vpRoomFormap.setCurrentItem(index, true);
                }

            }
            if (!isFull) {
                mapAnimator();
                ibBack.setVisibility(View.VISIBLE);
            }
            return false;
        }
    };

    /**
     * Fades the vMap overlay to black over the first mapHeight pixels of scroll and shows vSearch
     * from 80% on. With mapHeight 400, y 200 gives scale 0.5, alpha 127 and vSearch hidden; y 320
     * gives scale 0.8, alpha 204 and vSearch shown. Beyond mapHeight the overlay is solid black
     * and vSearch keeps its last state.
     */
    @Override
    public void onScrollChanged(ScrollListenerView scrollView, int x, int y, int oldx, int oldy) {
        if (y <= 0) {
            vMap.setVisibility(View.GONE);
        } else if (y > 0 && y <= mapHeight) {
            vMap.setVisibility(View.VISIBLE);
            float scale = (float) y / mapHeight;
            float alpha = (255 * scale);
            if (scale >= 0.8) {
                vSearch.setVisibility(View.VISIBLE);
            } else {
                vSearch.setVisibility(View.GONE);
            }
            vMap.setBackgroundColor(Color.argb((int) alpha, 0, 0, 0));
        } else {
            vMap.setBackgroundColor(Color.argb(255, 0, 0, 0));
        }
    }

    /**
     * Handles one fix. A null fix or a non-zero error code only dismisses the progress dialog and
     * stops updates. A successful fix is stored; after a locate tap it recentres the map with a
     * fresh dot and runs a nearby search, otherwise it reloads the sections and the city's map
     * results.
     */
    @Override
    public void onLocationChanged(AMapLocation location) {
        dismissProcess();
        if (null != location && location.getErrorCode() == 0) {
            aMapLocation = location;
            latLng = new LatLng(location.getLatitude(), location.getLongitude());
            // manualLoc is not cleared here, so every later fix follows this branch until a city
            // is chosen.
            if (manualLoc) {

                CameraPosition position = new CameraPosition(latLng, 16, 0, 0);
                CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(position);
                aMap.animateCamera(cameraUpdate);
                if (mLocMarker != null) {
                    mLocMarker.remove();
                    mLocMarker = null;
                }

                Bitmap bMap = BitmapFactory.decodeResource(getResources(), R.drawable.gps_point);
                BitmapDescriptor des = BitmapDescriptorFactory.fromBitmap(bMap);
                MarkerOptions options = new MarkerOptions();
                options.icon(des);
                options.anchor(0.5f, 0.5f);
                options.position(latLng);
                mLocMarker = aMap.addMarker(options);
                // 移动位置
                double latitude = location.getLatitude();
                double longitude = location.getLongitude();
                // 2000 m becomes km 2.0 in getMapLoc.
                getMapLoc(longitude, latitude, 2000);
            } else {
                getData();
                getCityData();
            }
        }
        // 停止定位
        if (locationClient != null) {
            // Runs after every callback, so each client delivers one fix until initLocation starts
            // a new one.
            locationClient.stopLocation();
        }
    }

    /**
     * Refresh and load-more both reload the full section list; getData's guard drops calls while a
     * load is running.
     */
    @Override
    public void onLoadMore() {
        getData();
    }

    @Override
    public void onRefresh() {
        getData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Bundle bundle;
        switch (requestCode) {
            case SEARCH:
                if (data != null) {
                    bundle = data.getExtras();
                    mSearchWordId = bundle.getString("INTENT_ID");
                    mSearchWordType = bundle.getInt("INTENT_TYPE");
                    mSearchWord = bundle.getString("INTENT_VALUE");
                    // Search type 5 reloads the sections and skips updating the search text.
                    if (mSearchWordType == 5) {
                        getData();
                        break;
                    }
                    // An empty keyword restores the placeholder prompt in the search field.
                    if (StringUtils.isNotNull(mSearchWord)) {
                        mapEdit.setText(mSearchWord);
                    } else {
                        mapEdit.setText("商圈/关键字/房源名称");
                    }
                }
                break;
            case CHOOSE_CITY:
                // Any returned Intent counts as a city choice. The name is read back from
                // preferences, and manualLoc is cleared so initMapPoup recentres on the new city's
                // results.
                if (data != null) {
                    tvCityName.setText(CityPreferenceUtil.getLoginInfo(getActivity()).getName());
                    manualLoc = false;

                    getData();
                    getCityData();
                }
                break;
            case 2341:
                // The labels change only when the picker reports RESULT_OK; a cancelled picker
                // leaves the old dates.
                if (resultCode == Activity.RESULT_OK) {
                    updateTime();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Fetches map results for the preferred city and passes them to initMapPoup when the code is
     * "01" and data is present; either outcome dismisses the progress dialog.
     */
    private void getCityData() {
        String city_id = CityPreferenceUtil.getCityCode(getActivity());
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("city_id", city_id);
        String pa = RequestUtils.processData(params);
        Network.getKeysApi().helpForSearchByCityId(pa)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseListTokenObserver<IndexMapVO>(getActivity()) {
                    @Override
                    public void onNext(BaseListResponse<IndexMapVO> baseResp) {
                        super.onNext(baseResp);
                        dismissProcess();
                        if (baseResp != null && "01".equals(baseResp.getErrcode()) && baseResp.getData() != null) {
                            initMapPoup(baseResp.getData());
                        }
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        dismissProcess();
                    }
                });
    }

    // 同步城市热门商圈游
    private void getCityHourseData() {
        // Every city in a non-null data list is written through DBDao.insertCityHourse; errors go
        // only to the base observer.
        String token = getToken();
        Network.getKeysApi().findHotCityByHourse(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseListTokenObserver<CityHourseVo>(getActivity()) {

                    @Override
                    public void onNext(BaseListResponse<CityHourseVo> baseResp) {
                        super.onNext(baseResp);
                        if (baseResp != null && baseResp.getData() != null) {
                            List<CityHourseVo> cityHourseVoList = baseResp.getData();
                            for (CityHourseVo item : cityHourseVoList) {
                                DBDao.insertCityHourse(getActivity(), item.getCity_name(), item.getCity_id());
                            }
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
     * 初始化定位
     *
     */
    public void initLocation() {
        // Each call releases any previous client and creates a new one. onPause and onDestroy
        // release the one currently held in the field.
        if (locationClient != null) {
            locationClient.onDestroy();
        }
        // GetGpsUtil.getBaseOption supplies the options, and this fragment is the listener, so
        // fixes arrive in onLocationChanged.
        locationClient = new AMapLocationClient(getActivity());
        locationClient.setLocationListener(this);
        locationClient.setLocationOption(GetGpsUtil.getBaseOption());
        locationClient.startLocation();
    }

    /**
     * Searches lodgings around a point for the preferred city. distance is in metres and is sent
     * as km, so 2000 becomes "2.0". Results replace the map markers through initMapPoup, and
     * either outcome dismisses the progress dialog.
     */
    private void getMapLoc(double longitude, double latitude, float distance) {
        String token = getToken();
        String city_id = CityPreferenceUtil.getCityCode(getActivity());
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("city_id", city_id);
        params.put("longitude", String.valueOf(longitude));
        params.put("latitude", String.valueOf(latitude));
        params.put("km", String.valueOf(distance / 1000));
        String pa = RequestUtils.processData(params);
        Network.getKeysApi().getSearchByCoordinate(token, pa)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseListTokenObserver<IndexMapVO>(getActivity()) {
                    @Override
                    public void onNext(BaseListResponse<IndexMapVO> baseResp) {
                        super.onNext(baseResp);
                        dismissProcess();
                        if (baseResp != null && "01".equals(baseResp.getErrcode()) && baseResp.getData() != null) {
                            initMapPoup(baseResp.getData());
                        }
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        dismissProcess();
                    }
                });
    }

    /**
     * Replaces all result markers and cards with those for mList, then highlights the marker for
     * the card the pager currently shows. Items whose coordinates do not parse are skipped before
     * either a marker or a card is added, which keeps the two lists index-aligned.
     */
    private void initMapPoup(List<IndexMapVO> mList) {
        if (markersForMap == null) {
            markersForMap = new ArrayList<>();
        }
        // Old markers are removed from the map, not only from the list, and the selection is
        // dropped because it pointed to one of them.
        if (!markersForMap.isEmpty()) {
            for (Marker marker : markersForMap) {
                marker.remove();
            }
            markersForMap.clear();
            selectMarker = null;
        }


        if (viewsForMap == null) {
            viewsForMap = new ArrayList<>();
        }
        viewsForMap.clear();

        for (int i = 0; i < mList.size(); i++) {
            final IndexMapVO item = mList.get(i);
            MarkerOptions markerOptions = new MarkerOptions();
            LatLng latLng;
            try {
                // Double.valueOf throws on a null or non-numeric string, and the catch then skips
                // the item.
                latLng = new LatLng(Double.valueOf(item.getLatitude()), Double.valueOf(item.getLongitude()));
            } catch (Exception e) {
                continue;
            }
            markerOptions.position(latLng);
            markerOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ic_map_maker)));
            markerOptions.setFlat(true);
            Marker marker = aMap.addMarker(markerOptions);
            // The data item is attached to the marker as its object.
            marker.setObject(item);
            // 1001 is the normal level; the selected marker is raised to 1002.
            marker.setZIndex(1001);
            markersForMap.add(marker);

            View hView = LayoutInflater.from(getContext()).inflate(R.layout.layout_fragment_roominfo_formap_item, null);
            hView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if ("00".equals(item.getType())) {
                        startActivity(new Intent(getActivity(), RoomInfoActivity.class).putExtra("INTENT_BB_ID", item.getH_id()));
                    } else {
                        startActivity(new Intent(getActivity(), HotelDetailActivity.class).putExtra("INTENT_HOTEL_ID", item.getH_id()));
                    }
                }
            });
            TextView tv_hotel_bb_name = (TextView) hView.findViewById(R.id.tv_hotel_bb_name);
            TextView tv_hotel_bb_type = (TextView) hView.findViewById(R.id.tv_hotel_bb_type);
            TextView tv_hotel_bb_room_count = (TextView) hView.findViewById(R.id.tv_hotel_bb_room_count);
            ImageView iv_hotel_bb_img = (ImageView) hView.findViewById(R.id.iv_hotel_bb_img);
            TextView tv_hotel_bb_person_count = (TextView) hView.findViewById(R.id.tv_hotel_bb_person_count);
            TextView tv_hotel_bb_price = (TextView) hView.findViewById(R.id.tv_hotel_bb_price);
            TextView tv_hotel_bb_address = (TextView) hView.findViewById(R.id.tv_hotel_bb_address);

            tv_hotel_bb_name.setText(item.getName());
            tv_hotel_bb_person_count.setText(item.getMax_guest_num() + "人");
            tv_hotel_bb_price.setText("￥" + item.getWork_day_price() + "/晚");
            tv_hotel_bb_address.setText(item.getAddress());

            NetImgUtil.displayImgByUrl(this, iv_hotel_bb_img, item.getImg_url(), R.drawable.ic_k_one);
            // "00" gets a fixed one-room count; "01", "02" and "03" each get their own label and
            // getRoom_num; any other type leaves both texts as inflated.
            if ("00".equals(item.getType())) {
                tv_hotel_bb_type.setText("民宿");
                tv_hotel_bb_room_count.setText("1房");
            } else {
                if ("01".equals(item.getType())) {
                    tv_hotel_bb_type.setText("酒店");
                    tv_hotel_bb_room_count.setText(item.getRoom_num() + "房");
                } else if ("02".equals(item.getType())) {
                    tv_hotel_bb_type.setText("客栈");
                    tv_hotel_bb_room_count.setText(item.getRoom_num() + "房");
                } else if ("03".equals(item.getType())) {
                    tv_hotel_bb_type.setText("公寓");
                    tv_hotel_bb_room_count.setText(item.getRoom_num() + "房");
                }
            }

            viewsForMap.add(hView);
        }
        // The adapter is created once, bound to viewsForMap. On later calls, the pager's children
        // are removed because destroyItem keeps pages attached, and notifyDataSetChanged forces
        // every page to be rebuilt through getItemPosition.
        if (adapterForMap == null) {
            adapterForMap = new ImageAdapter(viewsForMap);
            vpRoomFormap.setAdapter(adapterForMap);
        } else {
            vpRoomFormap.removeAllViews();
            vpRoomFormap.removeAllViewsInLayout();
            adapterForMap.notifyDataSetChanged();
        }

        // The pager may keep its old position after a rebuild, so the default selection is the
        // marker at that position if it still exists; page 3 with only two new results selects
        // nothing. The camera follows only when manualLoc is off, since a manual locate has
        // already centred the map.
        if (selectMarker == null) {
            if (adapterForMap.getCount() > 0) {
                int itemIndex = vpRoomFormap.getCurrentItem();
                if (itemIndex <= markersForMap.size() - 1) {
                    selectMarker = markersForMap.get(vpRoomFormap.getCurrentItem());
                    selectMarker.setIcon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ic_map_marker_select)));
                    selectMarker.setZIndex(1002);
                    if (!manualLoc) {
                        CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(selectMarker.getPosition(), aMap.getCameraPosition().zoom, 0, 0));
                        aMap.moveCamera(cameraUpdate);
                    }
                }

            }
        }
        // Keeps mapHidden in step with isFull after every rebuild.
        if (isFull) {
            mapHidden.setVisibility(View.VISIBLE);
        } else {
            mapHidden.setVisibility(View.GONE);
        }
    }

    /**
     * Pager adapter over a list of prebuilt views that the caller owns and may refill; it never
     * detaches pages itself.
     */
    private class ImageAdapter extends PagerAdapter {
        public int mChildCount = 0;
        private ArrayList<View> views;
        private Context context;

        public ImageAdapter(ArrayList<View> views) {
            this.views = views;
        }

        @Override
        public int getCount() {
            return views.size();
        }

        /**
         * Pages stay attached; initMapPoup clears the map pager's children itself before a
         * rebuild.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's key is its view, as returned by instantiateItem.
            return view == (View) object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A view can have only one parent, so it is detached from any earlier container before
            // being added.
            if (views.get(position).getParent() != null) {
                ViewGroup parent = (ViewGroup) views.get(position).getParent();
                parent.removeView(views.get(position));
            }
            ((ViewPager) container).addView(views.get(position));
            return views.get(position);
        }

        @Override
        public void notifyDataSetChanged() {
            // Records the page count, so the next that many getItemPosition calls report
            // POSITION_NONE and ViewPager drops and re-instantiates every page instead of keeping
            // stale ones.
            mChildCount = getCount();
            super.notifyDataSetChanged();

        }

        @Override
        public int getItemPosition(Object object) {
            // With 5 cards, the first five calls after notifyDataSetChanged return POSITION_NONE;
            // later calls fall back to the default, POSITION_UNCHANGED.
            if (mChildCount > 0) {
                mChildCount--;
                return POSITION_NONE;
            }
            return super.getItemPosition(object);
        }

    }
}
