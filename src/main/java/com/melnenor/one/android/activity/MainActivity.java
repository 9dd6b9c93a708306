/*
 * Runs a map screen that finds a location and lists nearby hotels of one of three types, with a
 * side page of price and tag filters. On resume it starts location updates and posts itself as a
 * 30-second timeout. The first fix sets both selfLocation and centerLocation and reveals the
 * center pin. A draggable selector sets seekIndex and hotelTypeIndex, resets the request state and
 * marks the filters stale. Confirming the filter page sends a nearby-hotel request built from
 * centerLocation, hotelTypeIndex + 1, the price range, the tag ids and today's and tomorrow's
 * dates. initHotels stores the result in the static listDate and asks for fresh filters while
 * HotelTypeChangedTag is set; initFiltersView rebuilds the filter page and clears that flag.
 */
package com.melnenor.one.android.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.talnefen.one.android.R;
import com.melnenor.one.android.adapter.FilterListAdapter;
import com.melnenor.one.android.base.KeyOneBaseActivity;
import com.melnenor.one.android.bean.FilterItemBean;
import com.melnenor.one.android.bean.HotelDetailBean;
import com.melnenor.one.android.bean.HotelFilterBean;
import com.melnenor.one.android.bean.HotelFilterPriceBean;
import com.melnenor.one.android.bean.NewActivityBean;
import com.melnenor.one.android.common.Constant;
import com.melnenor.one.android.common.HintViewShowManager;
import com.melnenor.one.android.common.ManagerInfoHelper;
import com.melnenor.one.android.common.NetHeaderHelper;
import com.melnenor.one.android.common.NewActivityInfoHelper;
import com.melnenor.one.android.common.UserHelper;
import com.melnenor.one.android.common.Utils;
import com.melnenor.one.android.nethelper.GetHotelFiltersNetHelper;
import com.melnenor.one.android.nethelper.GetManagerRedPointsNetHelper;
import com.melnenor.one.android.nethelper.GetNearHotelsNetHelper;
import com.melnenor.one.android.nethelper.GetNewActivityInfoNetHelper;
import com.melnenor.one.android.view.MyImgWebView;
import com.melnenor.one.android.view.MyListView;
import com.melnenor.one.android.view.MyLoadingDialog;
import com.melnenor.one.android.view.RangeSeekBar;
import com.hbec.android.tools.DialogUtils;
import com.hbec.android.tools.GetPhoneState;
import com.hbec.common.bitmap.Arrays;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

/**
 * Implements Runnable only so that run() can be posted on handler as the location timeout. The
 * AMap and platform location interfaces, the geocode listener and the click listener all route
 * their callbacks into this one activity.
 */
public class MainActivity extends KeyOneBaseActivity implements Runnable,
        AMapLocationListener, android.location.LocationListener, GeocodeSearch.OnGeocodeSearchListener, View.OnClickListener {
    /**
     * Static, so code outside any instance can read it. onResume sets it true, onDestroy sets it
     * false, and onStop sets it false only when the whole app has left the foreground.
     */
    public static boolean ISACTIVE = false; // 判断程序是否处于当前的前台
    private MapView mapView;
    public Dialog mLocationDialog = null;
    private GeocodeSearch geocoderSearch;
    private RelativeLayout selectionPageRL, hintBGRL;
    RangeSeekBar<Integer> seekBar;
    RelativeLayout rangBarLL;
    LinearLayout rangeSeekBarHintLL;
    private MyListView filtersList;
    /**
     * Created lazily in onResume and destroyed and nulled in stopLocation, so each resume after a
     * pause registers updates on a new instance.
     */
    private LocationManagerProxy aMapLocManager = null;// 声明LocationManagerProxy类对象，定位发起端
    /**
     * Carries only the delayed run() call that acts as the 30-second location timeout.
     */
    private Handler handler = new Handler();// 启动定位后的handler
    private ImageView giftImg, processImg; // 礼物图片，请求状态图标
    private LinearLayout giftImgLL, centerPointRL, centerPointHintLL; // 礼物图片层,友好性提示
    private RelativeLayout addressRL; // 中心点地址层
    private ImageView toSelfImgBtn, // 定位至当前位置的按钮
            topLeftImg; // 定位至个人中心
    private TextView addressTxt, topLeftRedHintPointTxt;
    private ImageView seekImg; // 掌握选择框
    private RelativeLayout seekImgRL; // 掌握选择框背景
    /**
     * Set back to null in initSeekImgSrc whenever the hotel type is switched.
     */
    private LatLng lastRequestPosition; // 最后一次请求的位置
    /**
     * selfLocation stays null until the first fix arrives; run() and onLocationChanged both test
     * for that null. centerLocation is set from the first fix and is the point sent with searches
     * and hotel requests.
     */
    public LatLng selfLocation, // 当前的定位
            centerLocation; // 地图中心点位置
    private boolean IsFirstInitTag = true;// 第一次多次定位判定标志
    private float zoomLevel = 13;
    private int tag = 0;
    public String addressStr = "";
    protected boolean AnimationFinished = false; // 动画是否结束
    protected int width, heiht; // 屏幕宽度、高度
    /**
     * One label per hotel type, indexed 0..2 by seekIndex and foreIndex. The selected label is
     * black and raised 3dp; the others are gray and lowered 3dp.
     */
    private TextView[] mTexts = new TextView[3]; // 自定义选中文字控件
    protected int crrentX = 0, startY = 0, // 当前X、Y的位置
            animationStartX = 0, // 初始化X值
            animationStartY = 0; // 初始化Y值
    /**
     * Distance in pixels between two neighbouring stop positions of the selector, set in process
     * as (widthPixels - 90dp) / 2. Example: 1080 px wide at density 3 gives (1080 - 270) / 2 =
     * 405, so the stops are at 0, 405 and 810.
     */
    private float xLength = 0; // 每个图片所占的X
    /**
     * Set together on touch release: the left stop gives 0/0, the middle stop 1/2 and the right
     * stop 2/1. seekIndex picks labels and icons; hotelTypeIndex + 1 is the type number sent in
     * requests. The defaults 1/2 match the middle stop.
     */
    public int seekIndex = 1, // 预选择的模块index
            hotelTypeIndex = 2; // 上一次确认选择模块index
    /**
     * The index that was selected before the current switch; initTxtPos uses it and then
     * overwrites it.
     */
    private int foreIndex = 1; // 选择前模块index
    /**
     * Makes the one-time label offset in the pre-draw listener run only on the first frame.
     */
    protected boolean initTxtPosTag = false; // 初始化文字位置标志
    /**
     * Tracks whether the side filter page is open. The filter button, cancel, the dimmed
     * background, confirm and onKeyDown all change it.
     */
    private boolean SelectionPageShowTag = false;
    private FilterListAdapter filterAdapter;
    /**
     * Price steps from the last filter response; the clear button uses them to reset the range bar
     * and priceMin/priceMax.
     */
    private HotelFilterPriceBean[] pricesHint;
    TextView priceLimit; // 价格标签
    private Dialog noHotelDialog;
    TextView confirm, cancel, message;// 对话框"取消"、"确定"、"提示"按钮
    Animation processIconOperatingAnim;
    private NewActivityBean popInfo;
    /**
     * Taken from each initHotels call and passed back in the next hotel request and to the detail
     * screen.
     */
    private String allHotelId; // 如果确认条件不为空，全部酒店ID
    /**
     * priceMin and priceMax hold a price step's value or "不限". priceLimitStr is rebuilt as
     * "min,max" on confirm. tagIds is a comma-separated id list with no trailing comma.
     */
    String priceLimitStr, priceMin, priceMax, tagIds = "";
    private String dateCheckIn = "", // 入住日期
            dateCheckOut = ""; // 离店日期
    /**
     * "0" after a type switch or a clear, "1" after the filter page is confirmed. It is sent as-is
     * in the hotel request.
     */
    private String requestType = "0"; // 请求哪类数据
    /**
     * Starts true and is set true on every selector release, even when the zone does not change.
     * initHotels requests filters while it is true, and initFiltersView clears it, so filters are
     * fetched once per switch.
     */
    private boolean HotelTypeChangedTag = true; // 酒店模块改变标识符
    /**
     * Becomes true on the first focus callback. Only after that does initNewActivityMessage show
     * the popup straight away, because a PopupWindow anchored to a view needs the activity window
     * to be attached.
     */
    private boolean WindowFocusChanged = false; // 窗口是否已获得过焦点

    /**
     * Static list of hotels replaced in place by initHotels. The center-point click opens the
     * detail screen only when it is not empty.
     */
    public static ArrayList<HotelDetailBean> listDate = new ArrayList<HotelDetailBean>();
    @SuppressLint("HandlerLeak")
    private Handler mapAnimationHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
        }
    };

    /**
     * 显示定位状态dialog
     */
    public void showLocationDialog(String str) {
        // Shows the dialog only while the base class reports the activity as active and the dialog
        // is not already showing, so dialogs never stack. The instance is built once and reused,
        // so str matters only on the first call; later calls show the first text.
        if (mIsActive && (this.mLocationDialog == null || !this.mLocationDialog.isShowing())) {
            if (this.mLocationDialog == null) {
                if (Utils.isEmpty(str)) {
                    this.mLocationDialog = new MyLoadingDialog(this, R.style.customerdialog);
                } else {
                    this.mLocationDialog = new MyLoadingDialog(this, R.style.customerdialog, str);
                }
            }
            this.mLocationDialog.setCanceledOnTouchOutside(false); // 设置点击屏幕的时候不关闭dialog
            this.mLocationDialog.show();
        }
    }

    /**
     * 隐藏定位状态dialog
     */
    public void dismissLocatonDialog() {
        // The dialog is kept for reuse rather than nulled. The null check covers onPause or the
        // timeout running before any dialog was created.
        if (mLocationDialog != null) {
            mLocationDialog.dismiss();
        }
    }

    /***************************************************************************************
     * 方法名: setProcessIconState <br>
     * 功能:设置刷新按钮的动画 <br>
     * 入参: boolean <br>
     * 返回值 : void <br>
     ***************************************************************************************/
    private void setProcessIconState(boolean isRunning) {
        // The rotation is loaded once and reused. The linear interpolator keeps the spin speed
        // even through each cycle.
        if (isRunning) {
            processImg.setImageResource(R.drawable.icon_process_running);
            if (processIconOperatingAnim == null) {
                processIconOperatingAnim = AnimationUtils.loadAnimation(this, R.anim.animation_run);
                LinearInterpolator lin = new LinearInterpolator();
                processIconOperatingAnim.setInterpolator(lin);
            }
            processImg.startAnimation(processIconOperatingAnim);
        } else {
            // Clears the animation before swapping the drawable, so the idle icon is left still.
            processImg.clearAnimation();
            processImg.setImageResource(R.drawable.icon_process_normal);
        }
    }

    @Override
    protected void initPageView() {
        selectionPageRL = (RelativeLayout) findViewById(R.id.main_selections_page);
        hintBGRL = (RelativeLayout) findViewById(R.id.main_hintbg_rl);
        rangBarLL = (RelativeLayout) findViewById(R.id.rangBar);
        priceLimit = (TextView) findViewById(R.id.priceLimit);
        rangeSeekBarHintLL = (LinearLayout) findViewById(R.id.rangBar_hint_ll);
        filtersList = (MyListView) findViewById(R.id.main_selection_list);
        giftImgLL = (LinearLayout) findViewById(R.id.main_top_gift_hint_ll);
        giftImg = (ImageView) findViewById(R.id.main_top_gift_hint_img);
        processImg = (ImageView) findViewById(R.id.main_process_icon);
        centerPointRL = (LinearLayout) findViewById(R.id.main_cener_point_rl);
        addressRL = (RelativeLayout) findViewById(R.id.main_address_rl);
        topLeftRedHintPointTxt = (TextView) findViewById(R.id.main_topLeftPointHint_txt);
        centerPointHintLL = (LinearLayout) findViewById(R.id.main_cener_point_hint_ll);
        toSelfImgBtn = (ImageView) findViewById(R.id.main_toselflocation_img);
        topLeftImg = (ImageView) findViewById(R.id.main_topleft_img);
        seekImg = (ImageView) findViewById(R.id.seekImg);
        seekImgRL = (RelativeLayout) findViewById(R.id.seekImg_rl);
        addressTxt = (TextView) findViewById(R.id.main_address);
        mTexts[0] = (TextView) findViewById(R.id.text1);
        mTexts[1] = (TextView) findViewById(R.id.text2);
        mTexts[2] = (TextView) findViewById(R.id.text3);
        // Pre-draw runs before every frame, and initTxtPosTag limits this body to the first one.
        // It pushes labels 0 and 2 down 3dp and lifts label 1 up 3dp with no animation, which
        // matches the default seekIndex of 1. At density 3 that is 9 px.
        mTexts[2].getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

            @Override
            public boolean onPreDraw() {
                if (!initTxtPosTag) {
                    initTxtPosTag = true;
                    moveViewY(mTexts[0], (int) (3 * mDisplayMetrics.density), 0);
                    moveViewY(mTexts[1], (int) (-3 * mDisplayMetrics.density), 0);
                    moveViewY(mTexts[2], (int) (3 * mDisplayMetrics.density), 0);
                }
                // Returning true lets the frame draw as usual.
                return true;
            }
        });
        selectionPageRL = (RelativeLayout) findViewById(R.id.main_selections_page);
    }

    @Override
    protected void initPageViewListener() {
        // Every view registered here is dispatched by id in onClick.
        findViewById(R.id.main_address_filter_click_ll).setOnClickListener(MainActivity.this);
        findViewById(R.id.main_selection_cancel).setOnClickListener(MainActivity.this);
        findViewById(R.id.main_selection_clear).setOnClickListener(MainActivity.this);
        findViewById(R.id.main_selection_confirm).setOnClickListener(MainActivity.this);
        hintBGRL.setOnClickListener(MainActivity.this);
        giftImgLL.setOnClickListener(MainActivity.this);
        centerPointHintLL.setOnClickListener(MainActivity.this);
        addressRL.setOnClickListener(MainActivity.this);
        topLeftImg.setOnClickListener(MainActivity.this);
        // Drag on the selector track: down and move make the knob follow the finger, and up snaps
        // it to one of three stops.
        seekImgRL.setOnTouchListener(new View.OnTouchListener() {// 定义拖动功能

            @Override
            public boolean onTouch(View arg0, MotionEvent arg1) {
                switch (arg1.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_MOVE:
                        // X is relative to seekImgRL. Values past 2 * xLength are clamped to the
                        // right stop, and values under 10dp snap to 0. With xLength 405 at density
                        // 3: x = 900 becomes 810, and x = 25 (below 30) becomes 0.
                        crrentX = (int) arg1.getX();
                        if (crrentX > xLength * 2) {
                            crrentX = (int) (xLength * 2);
                        } else if (crrentX < 10 * mDisplayMetrics.density) {
                            crrentX = 0;
                        }
                        // Lays the knob out at once for immediate feedback, and also sets the
                        // leftMargin so the next layout pass keeps the same place.
                        seekImg.layout(crrentX, 0, crrentX + seekImg.getWidth(), seekImg.getHeight());
                        RelativeLayout.LayoutParams lpmove = new RelativeLayout.LayoutParams((int) (45 * mDisplayMetrics.density),
                                (int) (45 * mDisplayMetrics.density));
                        lpmove.leftMargin = crrentX;
                        seekImg.setLayoutParams(lpmove);
                        seekImg.setBackgroundResource(R.drawable.blue_bg_circle);
                        // Zones: (0.5, 1.5] * xLength is the middle type, above 1.5 * xLength is
                        // the right type, anything else is the left type. With xLength 405 the
                        // middle zone is 202.5 < x <= 607.5, so x = 600 shows the middle icon.
                        if (0.5 * xLength < crrentX && crrentX <= xLength * 1.5) {
                            seekImg.setImageResource(R.drawable.keys_white);
                        } else if (xLength * 1.5 < crrentX) {
                            seekImg.setImageResource(R.drawable.qinshe_white);
                        } else {
                            seekImg.setImageResource(R.drawable.huixiang_white);
                        }
                        break;
                    case MotionEvent.ACTION_UP: // 弹起时停靠到对应模块的位置
                        seekImg.setBackgroundResource(R.drawable.beijinyuan);
                        // Stays 0 for the left zone; the other branches set it to xLength or 2 *
                        // xLength.
                        int stopX = 0;
                        if (0.5 * xLength < crrentX && crrentX <= xLength * 1.5) {
                            // Each branch sets the same flag and differs only in the indices, the
                            // stop position and the layout rule that parks the knob.
                            HotelTypeChangedTag = true;
                            stopX = (int) xLength;
                            seekIndex = 1;
                            hotelTypeIndex = 2;
                            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams((int) (45 * mDisplayMetrics.density),
                                    (int) (45 * mDisplayMetrics.density));
                            lp.addRule(RelativeLayout.CENTER_IN_PARENT);
                            seekImg.setLayoutParams(lp);
                        } else if (xLength * 1.5 < crrentX) {
                            HotelTypeChangedTag = true;
                            stopX = (int) (xLength * 2);
                            seekIndex = 2;
                            hotelTypeIndex = 1;
                            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams((int) (45 * mDisplayMetrics.density),
                                    (int) (45 * mDisplayMetrics.density));
                            lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.CENTER_VERTICAL);
                            seekImg.setLayoutParams(lp);
                        } else {
                            HotelTypeChangedTag = true;
                            seekIndex = 0;
                            hotelTypeIndex = 0;
                            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams((int) (45 * mDisplayMetrics.density),
                                    (int) (45 * mDisplayMetrics.density));
                            lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.CENTER_VERTICAL);
                            seekImg.setLayoutParams(lp);
                        }
                        // Must run before foreIndex changes, because initSeekImgSrc passes both
                        // indices to initTxtPos, which swaps the label styles.
                        initSeekImgSrc(seekIndex, foreIndex);
                        // Slides the knob over 300 ms from the release point to the chosen stop.
                        moveViewX(seekImg, crrentX, stopX, 300);
                        break;
                    default:
                        break;
                }
                return false;
            }
        });

    }

    protected void initSeekImgSrc(int seekIndex, int foreIndex) {
        // Every type switch drops the last request position and puts requestType back to "0", the
        // same value the clear button uses.
        lastRequestPosition = null; // 切换三大类型，最后一次请求的地图位置 = null
        requestType = "0";
        // The three cases differ only in the icon; each posts 1001 only when a center location
        // exists.
        switch (seekIndex) {
            case 0:
                seekImg.setImageResource(R.drawable.huixiang);
                if (centerLocation != null) {
                    mapAnimationHandler.sendEmptyMessageDelayed(1001, 300);
                }
                break;
            case 1:
                seekImg.setImageResource(R.drawable.keys);
                if (centerLocation != null) {
                    mapAnimationHandler.sendEmptyMessageDelayed(1001, 300);
                }
                break;
            case 2:
                seekImg.setImageResource(R.drawable.qinshe);
                if (centerLocation != null) {
                    mapAnimationHandler.sendEmptyMessageDelayed(1001, 300);
                }
                break;
            default:
                break;
        }
        initTxtPos(seekIndex, foreIndex);
    }

    protected void initTxtPos(int seekIndex, int foreIndex) {
        // When the index is unchanged, nothing animates but foreIndex is still stored. Otherwise
        // the new label turns black and moves to -3dp, the old one turns gray and moves to 3dp,
        // each over 300 ms. Both indices must be 0..2 to index mTexts.
        if (seekIndex != foreIndex) {
            mTexts[seekIndex].setTextColor(getResources().getColor(R.color.black));
            mTexts[foreIndex].setTextColor(getResources().getColor(R.color.txtGray));
            moveViewY(mTexts[seekIndex], (int) (-3 * mDisplayMetrics.density), 300);
            moveViewY(mTexts[foreIndex], (int) (3 * mDisplayMetrics.density), 300);
        }
        this.foreIndex = seekIndex;
    }

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_main;
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        // Check-in is today and check-out is tomorrow, both formatted yyyy-MM-dd.
        dateCheckIn = getDateStrFromToday(0);
        dateCheckOut = getDateStrFromToday(1);
        if (GetPhoneState.isNetworkAvailable(this)) {
            checkVersion();
        }
        mapView = (MapView) findViewById(R.id.map);
        initMap();
        // Computed from the current screen width. The touch handler clamps and picks zones from
        // this value.
        xLength = (mDisplayMetrics.widthPixels - 90 * mDisplayMetrics.density) / 2;
        // The spinner and the "定位中..." dialog stay up until the first fix or the 30-second
        // timeout.
        setProcessIconState(true);
        showLocationDialog("定位中...");
        requestNetData(new GetNewActivityInfoNetHelper(NetHeaderHelper.getInstance(), MainActivity.this));
    }


    private void initMap() {

    }

    private void setUpMap() {

    }


    @Override
    protected void onResume() {
        super.onResume();
        MainActivity.ISACTIVE = true;
        mapView.onResume();
        // With no network, only the settings dialog is shown: no location updates start and the
        // red point is left unchanged.
        if (!GetPhoneState.isNetworkAvailable(this)) {
            AlertDialog.Builder adb = DialogUtils.getAlertDialog(this);
            adb.setTitle("温馨提示：");
            adb.setMessage("无法链接网络，请检查网络设置");
            adb.setPositiveButton("设置", new android.content.DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface arg0, int arg1) {
                    // Above API 10 (GINGERBREAD_MR1) it opens the general settings screen; on
                    // older versions it opens wireless settings.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
                        startActivity(new Intent(android.provider.Settings.ACTION_SETTINGS));
                    } else {
                        startActivity(new Intent(android.provider.Settings.ACTION_WIRELESS_SETTINGS));
                    }
                }
            });
            adb.create().show();
        } else {
            /**
             * 开始定位，30秒后检查是否定位成功
             */
            if (aMapLocManager == null) {
                aMapLocManager = LocationManagerProxy.getInstance(this);
            }
            // Asks the "lbs" provider for updates every 30 s or 10 m. This runs on every resume
            // because onPause destroys the manager.
            aMapLocManager.requestLocationUpdates(
                    "lbs", 30 * 1000, 10, this);
            // Posts run() 30 seconds later; run() acts only if no fix has arrived by then.
            handler.postDelayed(this, 30 * 1000);
            // For managers, it shows the stored count at once while a request refreshes it;
            // initManagerPoints applies the same display rule.
            if (UserHelper.getInstance(this).getManagerState()) {
                requestNetData(new GetManagerRedPointsNetHelper(NetHeaderHelper.getInstance(), MainActivity.this));
                String pointNum = ManagerInfoHelper.getInstance(this).getRedPointNum();
                // isNum guards parseInt. "3" shows a badge with 3; "0", empty or non-numeric text
                // hides it.
                if (Utils.isNum(pointNum) && Integer.parseInt(pointNum) > 0) {
                    topLeftRedHintPointTxt.setVisibility(View.VISIBLE);
                    topLeftRedHintPointTxt.setText(pointNum);
                } else {
                    topLeftRedHintPointTxt.setVisibility(View.INVISIBLE);
                }
            } else {
                topLeftRedHintPointTxt.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closes both dialogs, pauses the map view and stops location, so no location callbacks
        // arrive while paused.
        dismissLoadingDialog();
        dismissLocatonDialog();
        mapView.onPause();
        stopLocation();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        MainActivity.ISACTIVE = false;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // When the user moves to another screen of the same app, ISACTIVE stays true; it is
        // cleared only when the app is no longer in the foreground.
        if (!isAppOnForeground()) {
            MainActivity.ISACTIVE = false;
        }
    }

    /**
     * 实现定位的回调函数，定位完成后调用此函数的一系列处理
     */
    @Override
    public void onLocationChanged(AMapLocation aLocation) {
        // The first fix closes the dialog, schedules the center-pin reveal 1 s later if the pin is
        // hidden, stores the city name and code in Constant, and sets both locations. Later fixes
        // update only selfLocation, so centerLocation is not moved by location updates.
        if (aLocation != null) {
            if (selfLocation == null) {
                dismissLocatonDialog();
                if (centerPointRL.getVisibility() == View.GONE) {
                    centerPointRLHandler.sendEmptyMessageDelayed(1001, 1000);
                }
                Constant.CurrentCityName = aLocation.getCity();
                Constant.CurrentCityCode = aLocation.getCityCode();
                selfLocation = new LatLng(aLocation.getLatitude(), aLocation.getLongitude());
                centerLocation = selfLocation;
            } else {
                selfLocation = new LatLng(aLocation.getLatitude(), aLocation.getLongitude());
            }
        }
    }

    @Override
    public void onLocationChanged(Location location) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    /**
     * Places the view at endX first, then animates from an offset of startX - endX back to 0, so
     * it seems to slide from startX. Example: startX 500 and endX 405 start it 95 px to the right.
     * The animation ends at offset 0, so clearing it leaves the view at endX.
     */
    private void moveViewX(final View view, int startX, int endX, int time) {
        view.layout(endX, 0, endX + view.getWidth(), view.getHeight());
        TranslateAnimation animation = new TranslateAnimation(startX - endX, 0, 0, 0);
        animation.setFillAfter(true);
        animation.setDuration(time);
        animation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation arg0) {
            }

            @Override
            public void onAnimationRepeat(Animation arg0) {

            }

            @Override
            public void onAnimationEnd(Animation arg0) {
                view.clearAnimation();
            }
        });
        view.startAnimation(animation);
    }

    /**
     * Needs LinearLayout params because of the cast. moveY becomes the absolute top margin, not a
     * change to it, and the view is animated from its old spot. Example: oldTop 9 and moveY -9
     * start the view 18 px below its new place. A time of 0 jumps at once.
     */
    private void moveViewY(final View view, int moveY, int time) {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) view.getLayoutParams();
        int oldTop = lp.topMargin;
        // Left, right and bottom margins are also set to 0, replacing any set in the layout.
        lp.setMargins(0, moveY, 0, 0);
        view.setLayoutParams(lp);

        TranslateAnimation animation = new TranslateAnimation(0, 0, oldTop - moveY, 0);
        animation.setFillAfter(true);
        animation.setDuration(time);
        animation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation arg0) {
            }

            @Override
            public void onAnimationRepeat(Animation arg0) {

            }

            @Override
            public void onAnimationEnd(Animation arg0) {
                view.clearAnimation();
            }
        });
        view.startAnimation(animation);
    }

    @SuppressLint("HandlerLeak")
    private Handler centerPointRLHandler = new Handler() {
        @SuppressLint("NewApi")
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (centerPointRL.getVisibility() == View.GONE) {
                TranslateAnimation ta = new TranslateAnimation(-100 * mDisplayMetrics.density, 0, -300 * mDisplayMetrics.density, 0);
                ta.setInterpolator(new LinearInterpolator());
                ta.setFillAfter(true);
                ta.setDuration(300);
                centerPointRL.startAnimation(ta);
                centerPointRL.setVisibility(View.VISIBLE);
                // Sets the flag before showing the overlay, so the overlay appears only while
                // HintViewShowManager reports it as unset. A tap on the overlay hides it.
                if (!HintViewShowManager.getInstance(MainActivity.this).getMainActivityState()) {
                    HintViewShowManager.getInstance(MainActivity.this).setMainActivityState(true);
                    findViewById(R.id.main_hint_rl).setVisibility(View.VISIBLE);
                    findViewById(R.id.main_hint_rl).setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View arg0) {
                            findViewById(R.id.main_hint_rl).setVisibility(View.GONE);
                        }
                    });
                }
            }
        }
    };

    private void showChangeTypeDialog(String messageStr) {
        // A new dialog is built on each call unless the previous one is still showing. It has one
        // button, which with a tap anywhere on its content dismisses it; touches outside are
        // ignored.
        if (noHotelDialog == null || !noHotelDialog.isShowing()) {
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_mydialog, null);
            TextView cancel = (TextView) view.findViewById(R.id.mydialog_cancel);
            TextView confirm = (TextView) view.findViewById(R.id.mydialog_confirm);
            TextView message = (TextView) view.findViewById(R.id.mydialog_message);
            // 就一个按钮 就隐藏掉确定
            confirm.setVisibility(View.GONE);
            // 通过Dialog的style的xml设置动画
            noHotelDialog = new Dialog(this, R.style.customerdialog);
            noHotelDialog.setContentView(view);
            message.setText(messageStr);
            // 取消
            cancel.setText("我知道了");
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) { // 点击取消
                    noHotelDialog.dismiss();
                }
            });
            view.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    noHotelDialog.dismiss();
                }
            });
            Window window = noHotelDialog.getWindow();
            window.setWindowAnimations(R.style.TranslateDialog);
            WindowManager.LayoutParams wl = window.getAttributes();
            // 根据x，y坐标设置窗口需要显示的位置
            wl.x = 0; // x小于0左移，大于0右移
            // y小于0上移，大于0下移
            wl.y = this.getWindowManager().getDefaultDisplay().getHeight();
            noHotelDialog.onWindowAttributesChanged(wl);
            noHotelDialog.setCanceledOnTouchOutside(false);

            noHotelDialog.show();
        }
    }

    @Override
    public void onClick(View arg0) {
        switch (arg0.getId()) {
            case R.id.main_topleft_img:
                // The top-left image ends this activity.
                finish();
                break;
            case R.id.main_top_gift_hint_ll:
                // popInfo is read without a null check. The code makes giftImgLL visible only in
                // branches that also leave popInfo set, and this branch relies on that. It then
                // opens the activity page in WebActivity and closes any popup.
                NewActivityInfoHelper.getInstance(this).setNewActivityId(popInfo.getActivityId());
                Intent intent = new Intent(MainActivity.this, WebActivity.class);
                intent.putExtra("Url", popInfo.getActivityUrl());
                intent.putExtra("Title", "活动详情");
                startActivity(intent);
                if (popupWindow != null) {
                    popupWindow.dismiss();
                    popupWindow = null;
                }
                break;
            case R.id.main_address_rl: { // 搜索
                // Search needs a center point. The coordinates go as strings, and request code
                // 1001 is matched in onActivityResult.
                if (centerLocation == null) {
                    break;
                }
                Intent i = new Intent();
                i.setClass(MainActivity.this, SearchActivity.class);
                i.putExtra("AddressLat", centerLocation.latitude + "");
                i.putExtra("AddressLon", centerLocation.longitude + "");
                startActivityForResult(i, 1001);
                break;
            }
            case R.id.main_address_filter_click_ll:// 筛选
                // Toggles the dimmed background and the side page together. Opening the page also
                // hides the activity popup so it does not sit on top.
                if (SelectionPageShowTag) {
                    Utils.startViewAnimation(hintBGRL, false, MainActivity.this);
                    Utils.startViewLeftAnimation(selectionPageRL, false, MainActivity.this);
                    SelectionPageShowTag = false;
                } else {
                    Utils.startViewAnimation(hintBGRL, true, MainActivity.this);
                    Utils.startViewLeftAnimation(selectionPageRL, true, MainActivity.this);
                    SelectionPageShowTag = true;
                    if (popupWindow != null && popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                }
                break;
            case R.id.main_cener_point_hint_ll:
            case R.id.main_livinghere_txt_img: // 酒店详情界面
                // With hotels loaded, it opens the detail screen with the type name for seekIndex
                // and HotelTypeIndex = hotelTypeIndex + 1; the middle stop sends "KEYS" and "3".
                // With no hotels, it shows a dialog naming the current type label.
                if (listDate != null && listDate.size() > 0) {
                    Intent innt = new Intent();
                    String hotelTypeName = "";
                    switch (seekIndex) {
                        case 0: // 集合店
                            hotelTypeName = "酒店";
                            break;
                        case 1: // keys品牌
                            hotelTypeName = "KEYS";
                            break;
                        case 2: // 青舍
                            hotelTypeName = "民宿";
                            break;
                    }
                    innt.putExtra("HotelType", hotelTypeName);
                    innt.putExtra("HotelTypeIndex", String.valueOf(hotelTypeIndex + 1));
                    innt.putExtra("AllHotelId", allHotelId);
                    innt.putExtra("AddressLatitude", centerLocation.latitude + "");
                    innt.putExtra("AddressLongitude", centerLocation.longitude + "");
                    innt.setClass(this, HotelDetailNewActivity.class);
                    startActivity(innt);
                } else {
                    String errorType = mTexts[seekIndex].getText().toString();
                    showChangeTypeDialog("抱歉，这个地点附近没有可入住的“" + errorType + "”，建议您换个入住地点或酒店档次试试哦~");
                }
                break;
            case R.id.main_hintbg_rl:
                Utils.startViewAnimation(hintBGRL, false, MainActivity.this);
                Utils.startViewLeftAnimation(selectionPageRL, false, MainActivity.this);
                SelectionPageShowTag = false;
                break;
            case R.id.main_selection_cancel:
                Utils.startViewAnimation(hintBGRL, false, MainActivity.this);
                Utils.startViewLeftAnimation(selectionPageRL, false, MainActivity.this);
                SelectionPageShowTag = false;
                break;
            case R.id.main_selection_clear:
                // Clear resets the filters to their defaults but sends no request. The bar returns
                // to its full range 0..length-1 with the "不限" label, priceMin/priceMax return to
                // the first and last step values, and every group and tag state is set to "0".
                priceLimitStr = "";
                tagIds = "";
                requestType = "0";
                if (seekBar != null && pricesHint != null && pricesHint.length > 0) {
                    seekBar.setSelectedMinValue(0);
                    seekBar.setSelectedMaxValue(pricesHint.length - 1);
                    priceLimit.setText("不限");
                    priceMin = pricesHint[0].getValue();
                    priceMax = pricesHint[pricesHint.length - 1].getValue();
                }
                for (int position = 0; position < filterList.size(); position++) {
                    filterList.get(position).setState("0");
                    for (int i = 0; i < filterList.get(position).getTags().length; i++) {
                        filterList.get(position).getTags()[i].setState("0");
                    }
                }
                if (filterAdapter != null) {
                    filterAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.main_selection_confirm: // 点击确定
                // Confirm collects the ids of tags whose state is "1" inside groups whose state is
                // "1", then trims the trailing comma. Example: tags 3 and 7 give "3,7," and then
                // "3,7". No tags gives "".
                requestType = "1";
                Utils.startViewAnimation(hintBGRL, false, MainActivity.this);
                Utils.startViewLeftAnimation(selectionPageRL, false, MainActivity.this);
                SelectionPageShowTag = false;
                if (filterList != null) {
                    tagIds = "";
                    for (int position = 0; position < filterList.size(); position++) {
                        if ("1".equals(filterList.get(position).getState())) {
                            for (int i = 0; i < filterList.get(position).getTags().length; i++) {
                                if ("1".equals(filterList.get(position).getTags()[i].getState())) {
                                    tagIds += filterList.get(position).getTags()[i].getId() + ",";
                                }
                            }
                        }
                    }
                    if (tagIds.length() > 0) {
                        tagIds = tagIds.substring(0, tagIds.length() - 1);
                    }
                }
                // Joins the current bounds, for example "0,不限" when only the top step is open.
                priceLimitStr = priceMin + "," + priceMax;
                // The request is sent only once centerLocation is set.
                if (centerLocation != null) {
                    // The hotel type is sent as hotelTypeIndex + 1, so the right stop
                    // (hotelTypeIndex 1) sends "2".
                    requestNetData(new GetNearHotelsNetHelper(NetHeaderHelper.getInstance(), centerLocation.latitude + "", centerLocation.longitude + "",
                            (hotelTypeIndex + 1) + "", requestType, allHotelId, priceLimitStr, tagIds, dateCheckIn, dateCheckOut, "", "", MainActivity.this));
                }
                break;
        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult arg0, int arg1) {
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        // rCode 0 means success. The two-character suffix "附近" is appended, so a length over 2
        // means the address itself was not empty. Text size goes by length: 15 or more gives 14,
        // 10 to 14 gives 16, shorter gives 18. A 12-character address becomes 14 characters and
        // gets size 16.
        if (rCode == 0) {
            if (result != null && result.getRegeocodeAddress() != null && result.getRegeocodeAddress().getFormatAddress() != null) {
                addressStr = result.getRegeocodeAddress().getFormatAddress() + "附近";
                if (addressStr.length() >= 15) {
                    addressTxt.setTextSize(14);
                } else if (addressStr.length() >= 10) {
                    addressTxt.setTextSize(16);
                } else {
                    addressTxt.setTextSize(18);
                }
                if (addressStr.length() > 2) {
                    addressTxt.setText(addressStr);
                } else {
                    addressTxt.setText("转到PIN");
                }
            } else {
                addressTxt.setTextSize(16);
                addressTxt.setText("转到PIN");
            }
        } else if (rCode == 27) {
            Toast.makeText(this, getResources().getString(R.string.error_network), 2000).show();
        } else if (rCode == 32) {
            Toast.makeText(this, getResources().getString(R.string.error_key), 2000).show();
        } else {
            Toast.makeText(this, getResources().getString(R.string.error_other) + rCode, 2000).show();
        }
    }

    /**
     * 响应地理编码
     */
    public void getAddress(final LatLonPoint latLonPoint) {
        // The reverse-geocode query uses a 200 m radius and runs async; its result comes back in
        // onRegeocodeSearched.
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200, GeocodeSearch.AMAP);// 第一个参数表示一个Latlng，第二参数表示范围多少米，第三个参数表示是火星坐标系还是GPS原生坐标系
        geocoderSearch.getFromLocationAsyn(query);// 设置异步逆地理编码请求
    }

    public void initHotels(HotelDetailBean[] data, String hotelIds) {
        // Stores the id list, stops the spinner and replaces the static list. Markers are built
        // only when data is not empty.
        allHotelId = hotelIds;
        setProcessIconState(false);
        listDate.clear();
        if (data != null && data.length > 0) {
            listDate.addAll(Arrays.asList(data));
            initMarkers(listDate);
        }
        if (selfLocation != null) {
            LatLng point = new LatLng(selfLocation.latitude, selfLocation.longitude);
            MarkerOptions markerOption = new MarkerOptions();
            markerOption.position(point);
            markerOption.draggable(false);
            markerOption.icon(BitmapDescriptorFactory
                    .fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.location_self_point)));
        }
        if (HotelTypeChangedTag) {
            // The filter request uses Constant.Lat and Constant.Lon rather than centerLocation,
            // and is sent only while the type-change flag is set.
            requestNetData(new GetHotelFiltersNetHelper(NetHeaderHelper.getInstance(), (hotelTypeIndex + 1) + "", Constant.Lat, Constant.Lon, MainActivity.this));
        }
    }

    /**
     * Map marker icons in seekIndex order, the same order as mTexts and the drag zones.
     */
    private int[] icons = new int[]{R.drawable.huixiang2d, R.drawable.keys2d, R.drawable.qinshe2d};

    private void initMarkers(ArrayList<HotelDetailBean> data) {
        // Empty or null data returns early; otherwise one marker option is built per hotel with
        // the icon for the current type.
        if (data == null || data.size() <= 0) {
            return;
        }
        for (int i = 0; i < data.size(); i++) {
            LatLng point = new LatLng(data.get(i).getLatitude(), data.get(i)
                    .getLongitude());
            MarkerOptions markerOption = new MarkerOptions();
            markerOption.position(point);
            markerOption.draggable(true);
            markerOption.icon(BitmapDescriptorFactory.fromBitmap(
                    BitmapFactory.decodeResource(getResources(),
                            icons[seekIndex])));
        }

    }

    /**
     * 获取搜索页面的地址经纬度 @see
     * android.app.Activity#onActivityResult(int, int, android.content.Intent)
     */
    @Override
    protected void onActivityResult(int arg0, int arg1, Intent arg2) {
        super.onActivityResult(arg0, arg1, arg2);
        // Runs only when both the request and result codes are 1001 and data is present. Missing
        // coordinates default to 0. Text sizes here are one step smaller than in the
        // reverse-geocode path: 12, 14 or 16.
        if (arg0 == 1001 && arg1 == 1001 && arg2 != null) {
            double lat = arg2.getDoubleExtra("lat", 0);
            double lon = arg2.getDoubleExtra("lon", 0);
            LatLng point = new LatLng(lat, lon);
            addressStr = arg2.getStringExtra("address") + "附近";
            if (addressStr.length() >= 15) {
                addressTxt.setTextSize(12);
            } else if (addressStr.length() >= 10) {
                addressTxt.setTextSize(14);
            } else {
                addressTxt.setTextSize(16);
            }
            if (addressStr.length() > 2) {
                addressTxt.setText(addressStr);
            } else {
                addressTxt.setText("转到PIN");
            }
        }
    }

    public void initManagerPoints() {
        // Same badge rule as in onResume: a positive numeric count is shown, anything else hides
        // the badge.
        String pointNum = ManagerInfoHelper.getInstance(MainActivity.this).getRedPointNum();
        if (Utils.isNum(pointNum) && Integer.parseInt(pointNum) > 0) {
            topLeftRedHintPointTxt.setVisibility(View.VISIBLE);
            topLeftRedHintPointTxt.setText(pointNum);
        } else {
            topLeftRedHintPointTxt.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void run() {
        // 定位超时后仍未获取到当前位置，则提示定位失败并停止定位
        if (selfLocation == null) {
            showToast("无法定位");
            dismissLocatonDialog();
            stopLocation();
        }

    }

    /**
     * 方法描述：停止高德定位
     */
    private void stopLocation() {
        if (aMapLocManager != null) {
            // Removes this listener before destroying the manager. The field is nulled in every
            // case, so onResume always builds a new one.
            aMapLocManager.removeUpdates(MainActivity.this);
            aMapLocManager.destory();
        }
        aMapLocManager = null;

    }

    // 初始化选择页面
    public void initFiltersView(HotelFilterBean data) {
        // Clearing the flag first stops later initHotels calls from fetching filters again until
        // the next type switch.
        HotelTypeChangedTag = false;
        initPriceFilter(data.getPrice());
        initOtherFilters(data.getTag());
    }

    /**
     * Rebuilds the range bar on every call, with indices 0..length-1, so prices must hold at least
     * one step. Only the completion listener changes state; the change listener is empty.
     */
    private void initPriceFilter(final HotelFilterPriceBean[] prices) {
        pricesHint = prices;
        rangBarLL.removeAllViews();
        seekBar = new RangeSeekBar<Integer>(0, prices.length - 1, 5 * 1f * mDisplayMetrics.scaledDensity,
                this);
        rangBarLL.addView(seekBar);
        seekBar.setOnRangeSeekBarChangeListener(new RangeSeekBar.OnRangeSeekBarChangeListener<Integer>() {
            @SuppressWarnings("rawtypes")
            public void onRangeSeekBarValuesChanged(RangeSeekBar<?> bar, Integer minValue, Integer maxValue) {
            }

        });
        seekBar.setCompleteListener(new RangeSeekBar.OnRangeSeekBarCompleteListener<Integer>() {

            @SuppressWarnings("rawtypes")
            @Override
            public void OnRangeSeekBarComplete(RangeSeekBar<?> bar, Integer minValue, Integer maxValue) {
                // Index to value: the last index means "不限". The label shows "不限" when both ends
                // are unlimited, when the top is unlimited and the bottom is "0", or when both are
                // "0"; otherwise it shows "min-max". Example: index 1 with value "100" and index 3
                // with value "300" show "100-300".
                seekBar.setSelectedMinValue(minValue);
                seekBar.setSelectedMaxValue(maxValue);
                if (minValue == prices.length - 1) {
                    priceMin = "不限";
                } else {
                    priceMin = prices[minValue].getValue();
                }
                if (maxValue == prices.length - 1) {
                    priceMax = "不限";
                } else {
                    priceMax = prices[maxValue].getValue();
                }
                if (("不限".equals(priceMax) && "不限".equals(priceMin)) || ("不限".equals(priceMax) && "0".equals(priceMin)) || ("0".equals(priceMax) && "0".equals(priceMin))) {
                    priceLimit.setText("不限");
                } else {
                    priceLimit.setText(priceMin + "-" + priceMax);
                }
            }
        });
        // Each step name is followed by a weight-1 spacer, except after the last, so the names
        // spread across the row from edge to edge. Four steps give seven children.
        rangeSeekBarHintLL.removeAllViews();
        for (int i = 0; i < prices.length; i++) {
            TextView priceHintTxt = new TextView(this);
            priceHintTxt.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            priceHintTxt.setText(prices[i].getName() + "");
            // setTextSize(float) is in sp, so the size is four times the density in sp.
            priceHintTxt.setTextSize(4 * 1f * mDisplayMetrics.density);
            priceHintTxt.setTextColor(getResources().getColor(R.color.txtGrayDark));
            rangeSeekBarHintLL.addView(priceHintTxt);
            if (i != prices.length - 1) {
                TextView spaceTxt = new TextView(this);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                lp.weight = 1;
                spaceTxt.setLayoutParams(lp);
                rangeSeekBarHintLL.addView(spaceTxt);
            }
        }
        // Defaults are filled only when empty, so bounds already chosen survive a rebuild of the
        // bar.
        if (Utils.isEmpty(priceMin)) {
            priceMin = prices[0].getValue();
        }
        if (Utils.isEmpty(priceMax)) {
            priceMax = prices[prices.length - 1].getValue();
        }
    }

    /**
     * This list object is never replaced: initOtherFilters clears and refills it, and the clear
     * and confirm handlers walk it.
     */
    private ArrayList<FilterItemBean> filterList = new ArrayList<FilterItemBean>() {
    };

    private void initOtherFilters(FilterItemBean[] tags) {
        filterList.clear();
        filterList.addAll(Arrays.asList(tags));
        // The adapter is created on the first call; later calls only notify it of the refilled
        // list.
        if (filterAdapter == null) {
            filterAdapter = new FilterListAdapter(filterList, this);
            filtersList.setAdapter(filterAdapter);
        } else {
            filterAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag;
        // Any key, not only back, closes an open filter page and is consumed. Otherwise the key
        // goes to the default handling.
        if (selectionPageRL.getVisibility() == View.VISIBLE) {
            Utils.startViewAnimation(hintBGRL, false, MainActivity.this);
            Utils.startViewLeftAnimation(selectionPageRL, false, MainActivity.this);
            SelectionPageShowTag = false;
            flag = true;
        } else {
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }

    public void initNewActivityMessage(NewActivityBean data) {
        // A known activity id hides the gift and drops popInfo. An unknown id shows the gift and
        // keeps the data. The popup opens now only if the window has had focus; otherwise
        // onWindowFocusChanged opens it later.
        if (NewActivityInfoHelper.getInstance(MainActivity.this).IsNewActivityIdExist(data.getActivityId())) {
            giftImgLL.setVisibility(View.GONE);
            popInfo = null;
        } else {
            giftImgLL.setVisibility(View.VISIBLE);
            popInfo = data;
            if (WindowFocusChanged) {
                showActivityMessagePopView(giftImg, data);
            }
        }
    }

    // 显示连接气泡提示
    PopupWindow popupWindow;

    private void showActivityMessagePopView(View v, NewActivityBean info) {
        // Shows nothing once the helper reports that this id's popup was shown. A tap on the popup
        // records that and dismisses it. The PopupWindow is created full-screen on first use and
        // dropped below giftImg.
        if (!NewActivityInfoHelper.getInstance(MainActivity.this).IsNewActivityInfoToastShowed(popInfo.getActivityId())) {
            LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            View popview = inflater.inflate(R.layout.popwindow_newactivityinfo, null);
            MyImgWebView messageImg = (MyImgWebView) popview.findViewById(R.id.popwindow_newactivity_img);
            TextView messageTitleTxt = (TextView) popview.findViewById(R.id.popwindow_newactivity_message_title);
            TextView messageContentTxt = (TextView) popview.findViewById(R.id.popwindow_newactivity_message_content);
            TextView messageHintTxt = (TextView) popview.findViewById(R.id.popwindow_newactivity_message_hint);
            messageTitleTxt.setText(info.getActivityTitle());
            messageContentTxt.setText(info.getActivityMessage());
            messageHintTxt.setText(info.getActivityFootnote());
            // The banner is wrapped in HTML by Utils.getImgHtml and loaded with a null base URL.
            messageImg.loadDataWithBaseURL(null, Utils.getImgHtml(info.getActivityBanner()), "text/html", "utf-8", null);
            if (popupWindow == null) {
                popupWindow = new PopupWindow(popview, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            }
            if (!popupWindow.isShowing()) {
                popupWindow.showAsDropDown(v);
            }
            // 点击关闭气泡提示
            popview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    if (popupWindow.isShowing()) {
                        NewActivityInfoHelper.getInstance(MainActivity.this).setNewActivityInfoToastShowed(
                                popInfo.getActivityId());
                        popupWindow.dismiss();
                    }
                }
            });
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs on both focus gain and loss and sets the flag either way. It then checks popInfo
        // again: an id that has become known hides the gift and dismisses and drops the popup;
        // otherwise it shows the popup again.
        WindowFocusChanged = true;
        if (popInfo != null) {
            if (NewActivityInfoHelper.getInstance(MainActivity.this).IsNewActivityIdExist(popInfo.getActivityId())) {
                giftImgLL.setVisibility(View.GONE);
                popInfo = null;
                if (popupWindow != null) {
                    popupWindow.dismiss();
                    popupWindow = null;
                }
            } else {
                giftImgLL.setVisibility(View.VISIBLE);
                if (WindowFocusChanged) {
                    showActivityMessagePopView(giftImg, popInfo);
                }
            }
        }
    }

    private String getDateStrFromToday(int days) {
        long daylong = 86400000;
        // daylong is a long, so days * daylong does not overflow int. 0 gives today and 1 gives
        // tomorrow, formatted yyyy-MM-dd in the default time zone.
        java.sql.Date date = new java.sql.Date(System.currentTimeMillis() + days * daylong);
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        return df.format(date);
    }

}
