/*
 * Shows one rental listing's detail screen, identified by the id in the INTENT_BB_ID extra.
 * onCreate creates empty lists and adapters for every section, then reqBbDetail fetches the
 * detail. On a successful response, loadDataToView fills the banner, text, map marker, price
 * calendar, facility tabs, policy panels, host block and reviews, and reqXiangguantuijian then
 * loads related listings from the same data. The section adapters are bound once to lists owned by
 * the activity, so later loads clear and refill those same lists and notify the adapters. Month
 * arrows, favourites, sharing and booking all read the shared data field, and all four network
 * requests are stored in the one subscription field.
 */
package com.talnefen.one.android.activity.room.bb;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.andexert.expandablelayout.library.ExpandableLayout;
import com.talnefen.one.android.KeysApplication;
import com.talnefen.one.android.R;
import com.talnefen.one.android.activity.BaseRXAndroidActivity;
import com.talnefen.one.android.activity.CommentActivity;
import com.talnefen.one.android.activity.ImagePagerActivity;
import com.talnefen.one.android.activity.LoginActivity;
import com.talnefen.one.android.activity.order.bb.BbOrderConfirmActivity;
import com.talnefen.one.android.activity.room.hotel.HotelDetailActivity;
import com.talnefen.one.android.adapter.CommonViewHolder;
import com.talnefen.one.android.adapter.FacilitiesAdapter;
import com.talnefen.one.android.adapter.recyclerview.CommonAdapter;
import com.talnefen.one.android.adapter.recyclerview.base.ViewHolder;
import com.talnefen.one.android.constants.AddressConstants;
import com.talnefen.one.android.constants.PeitaoSheshiEnum;
import com.talnefen.one.android.network.Network;
import com.talnefen.one.android.network.RequestUtils;
import com.talnefen.one.android.network.api.BaseListTokenObserver;
import com.talnefen.one.android.network.api.BaseTokenObserver;
import com.talnefen.one.android.network.model.BaseData;
import com.talnefen.one.android.network.model.BaseListResponse;
import com.talnefen.one.android.network.model.BaseResp;
import com.talnefen.one.android.network.requestbean.landlord.BedTypeCountBean;
import com.talnefen.one.android.network.requestbean.landlord.CheckInZcBean;
import com.talnefen.one.android.network.requestbean.landlord.PreferentialZcBean;
import com.talnefen.one.android.network.requestbean.landlord.PriceBean;
import com.talnefen.one.android.network.requestbean.landlord.RoomPZBean;
import com.talnefen.one.android.network.requestbean.landlord.UnsubscribeZcBean;
import com.talnefen.one.android.network.responsebean.BbRoomDetailBean;
import com.talnefen.one.android.network.responsebean.CommentBean;
import com.talnefen.one.android.network.responsebean.HelpForSearchInfoBean;
import com.talnefen.one.android.network.responsebean.ImgBean;
import com.talnefen.one.android.network.responsebean.StarBean;
import com.talnefen.one.android.util.AnimationUtil;
import com.talnefen.one.android.util.DateUtils;
import com.talnefen.one.android.util.FileHelper;
import com.talnefen.one.android.util.KeysUtil;
import com.talnefen.one.android.util.MathUtils;
import com.talnefen.one.android.util.NetImgUtil;
import com.talnefen.one.android.util.StringUtils;
import com.talnefen.one.android.util.TypeUtil;
import com.talnefen.one.android.view.FlowLayout;
import com.talnefen.one.android.view.MapWrapperLayout;
import com.talnefen.one.android.view.RoundImageView;
import com.talnefen.one.android.view.convenientbanner.ConvenientBanner;
import com.talnefen.one.android.view.convenientbanner.holder.CBViewHolderCreator;
import com.talnefen.one.android.view.convenientbanner.holder.NetworkImageHolderView;
import com.talnefen.one.android.view.convenientbanner.listener.OnItemClickListener;
import com.talnefen.one.android.view.listview.InnerListView;
import com.talnefen.one.android.view.smarttablayout.SmartTabLayout;
import com.talnefen.one.android.view.smarttablayout.utils.ViewPagerItem;
import com.talnefen.one.android.view.smarttablayout.utils.ViewPagerItemAdapter;
import com.talnefen.one.android.view.smarttablayout.utils.ViewPagerItems;
import com.talnefen.one.android.view.viewpager.WrapContentHeightViewPager;
import com.makeramen.roundedimageview.RoundedImageView;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Implements View.OnClickListener itself, so the share icon, the three expand rows, the month
 * arrows, the more-reviews link, the phone link and the book button all go through the single
 * onClick switch and share its click lock.
 */
public class RoomInfoActivity extends BaseRXAndroidActivity implements View.OnClickListener {

    /**
     * Intent extra key for the listing id. onCreate finishes at once when StringUtils.isNull
     * reports the value empty, and the related-listing adapter uses the same key to open another
     * listing of type "00" in a new instance of this screen.
     */
    public static final String INTENT_BB_ID = "INTENT_BB_ID";
    /**
     * Every BindView field is filled by ButterKnife.bind in onCreate and is null before that call,
     * so no init method may run ahead of it.
     */
    @BindView(R.id.rl_bb_pics)
    RelativeLayout rlBbPics;

    @BindView(R.id.cb_banner)
    ConvenientBanner cbBanner;
    @BindView(R.id.tv_banner_indicator)
    TextView tvBannerIndicator;
    @BindView(R.id.cb_favourite)
    CheckBox cbFavourite;
    @BindView(R.id.tv_zan_count)
    TextView tvZanCount;
    @BindView(R.id.tv_room_price)
    TextView tvRoomPrice;
    @BindView(R.id.house_info_text)
    TextView tvHouseInfoText;
    @BindView(R.id.house_info)
    TextView tvHouseInfo;
    @BindView(R.id.bed_info)
    TextView tvBedInfo;
    @BindView(R.id.tv_room_city)
    TextView tvRoomCity;
    @BindView(R.id.tv_room_address)
    TextView tvRoomAddress;
    @BindView(R.id.people_info)
    TextView tvPeopleInfo;
    @BindView(R.id.min_stay_num)
    TextView tvMinStayNum;
    @BindView(R.id.mv_room)
    MapView mvRoom;
    @BindView(R.id.tv_room_desc)
    TextView tvRoomDesc;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.ib_date_left)
    ImageButton ibDateLeft;
    @BindView(R.id.ib_date_right)
    ImageButton ibDateRight;
    @BindView(R.id.rv_date)
    RecyclerView rvDate;
    @BindView(R.id.el_youhui)
    ExpandableLayout elYouhui;
    @BindView(R.id.iv_youhui_more)
    ImageView ivYouhuiMore;
    @BindView(R.id.ll_youhui_more)
    LinearLayout llYouhuiMore;
    @BindView(R.id.el_tuiding)
    ExpandableLayout elTuiding;
    @BindView(R.id.iv_tuiding_more)
    ImageView ivTuidingMore;
    @BindView(R.id.ll_tuiding_more)
    LinearLayout llTuidingMore;
    @BindView(R.id.el_ruzhu)
    ExpandableLayout elRuzhu;
    @BindView(R.id.iv_ruzhu_more)
    ImageView ivRuzhuMore;
    @BindView(R.id.ll_ruzhu_more)
    LinearLayout llRuzhuMore;
    @BindView(R.id.tv_other)
    TextView tvOther;
    @BindView(R.id.ll_other)
    LinearLayout llOther;
    @BindView(R.id.user_img)
    RoundImageView userImg;
    @BindView(R.id.tv_guanjia_name)
    TextView tvGuanjiaName;
    @BindView(R.id.tv_guanjia_desc)
    TextView tvGuanjiaDesc;
    @BindView(R.id.tv_dianhuazixun)
    TextView tvDianhuazixun;

    @BindView(R.id.xcfl_remark)
    FlowLayout xcflRemark;
    @BindView(R.id.ilv_remark)
    InnerListView ilvRemark;
    @BindView(R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.ll_peitao)
    LinearLayout llPeitao;
    @BindView(R.id.ll_recomment)
    LinearLayout llRecomment;
    @BindView(R.id.rv_xiangguantuijian)
    RecyclerView rvXiangguantuijian;

    @BindView(R.id.ll_guanjia)
    LinearLayout llGuanjia;
    @BindView(R.id.ll_remark)
    LinearLayout llRemark;

    @BindView(R.id.ll_ruzhu)
    LinearLayout llRuzhu;
    @BindView(R.id.ll_tuiding)
    LinearLayout llTuiding;
    @BindView(R.id.ll_youhui)
    LinearLayout llYouhui;
    @BindView(R.id.tv_room_name_sec)
    TextView tvRoomNameSec;
    @BindView(R.id.mwl_wrapper)
    MapWrapperLayout mwlWrapper;
    @BindView(R.id.sv_top)
    ScrollView svTop;
    @BindView(R.id.tv_lijiyuding)
    TextView tvLijiyuding;

    /**
     * Expanded state of the three policy panels; all start collapsed. onClick flips each flag
     * together with its arrow rotation and its ExpandableLayout show or hide, so flag and panel
     * stay in step only if they are always changed together.
     */
    private boolean youhuiMore = false;
    private boolean tuidingMore = false;
    private boolean ruzhuMore = false;

    /**
     * Listing id from the intent. It is sent as the detail request id, as the favourite object id
     * and as h_id in the related-listing request, and two of its hex digits feed collectionNum.
     */
    private String bb_Id;

    /**
     * Month currently shown in the price calendar. It starts at the current month and addMonth and
     * subMonth shift it in place, so its day of month and time of day are whatever
     * Calendar.getInstance returned.
     */
    private Calendar currentMonth;
    /**
     * Builds month grids as ordered maps; roomDateAdapter keeps its own list, which setMData
     * refills from those maps.
     */
    private PriceCalendarDataUtil calendarDataUtil;
    private RoomDateAdapter roomDateAdapter;

    private AMap mAMap;
    /**
     * Detail body of the last successful detail response, null until then. reqXiangguantuijian and
     * the click paths that need prices, id or name check it before use.
     */
    private BbRoomDetailBean data;
    /**
     * Full image URLs for the banner, rebuilt from data.getImgs. The page indicator, the
     * full-screen image pager and the share image all read this list.
     */
    private List<String> images;
    /**
     * Policy lines split per panel: the first two lines of each policy go to the Head list, which
     * is always shown, and the rest go to the Content list inside the expandable panel. The
     * adapters wrap these same list objects, so they are cleared and refilled and never
     * reassigned.
     */
    private ArrayList<String> privilegePolicyHead, privilegePolicyContent, unSubscribePolicyHead, unSubscribePolicyContent, checkinPolicyHead, checkinPolicyContent;
    /**
     * Each policy panel has one adapter for its Head list and one for its Content list.
     */
    private YouhuiAdapter youhuiHeaderAdapter, youhuiContentAdapter;
    private TuidingAdapter tuidingHeaderAdapter, tuidingContentAdapter;
    private RuzhuAdapter ruzhuHeaderAdapter, ruzhuContentAdapter;

    /**
     * Favourite count from the detail response, moved by one after each successful add or remove.
     * The label always shows it plus collectionNum.
     */
    private int zanCount = 0;
    /**
     * Set in onCreate from two hex digits of the listing id and added to every favourite count
     * that is displayed.
     */
    private int collectionNum;

    /**
     * Local file path of the logo copied from assets, used as the share image only when the
     * listing has no pictures.
     */
    private String shareImgPath;

    private List<CommentBean> commentBeanList;
    private RoomCommentAdapter mRoomCommentAdapter;

    private List<StarBean> starBeanList;
    /**
     * Cells of the month shown, in grid order. Real days are keyed by their DateUtils.getYYYYMMDD
     * string, and leading blanks by their index as a string ("0" up to at most "5"), so the two
     * kinds of key never collide.
     */
    private LinkedHashMap<String, RoomDatePrice> datePrice;
    private XiangguantuijianAdapter xiangguantuijianAdapter;
    /**
     * Related listings shown in the horizontal list; the adapter wraps this same list object.
     */
    private ArrayList<HelpForSearchInfoBean> xiangguantuijianList;

    /**
     * Facility tab pages added in loadDataToView. Each page view is built by
     * RoomPeitaoViewPagerItem.initiate from the structure list that matches its title.
     */
    private ViewPagerItems pages;
    private ViewPagerItemAdapter viewPagerItemAdapter;
    private Handler mHandler;
    private int vpHeight;

    /**
     * Facility entries per tab. Available items mapped from the response come first, followed by
     * every fixed facility name not found among them, shown with the icon_no drawable.
     */
    private List<SupportStructure> roomStructures;
    private List<SupportStructure> kitchenStructures;
    private List<SupportStructure> washingroomStructures;

    @BindView(R.id.stl_peitao)
    SmartTabLayout stlPeitao;
    @BindView(R.id.vp_peitao)
    WrapContentHeightViewPager vpPeitao;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_room_info_layout);
        ButterKnife.bind(this);
        // The map view has to receive onCreate with the saved state before it is used; the
        // lifecycle overrides further down forward the other events the same way.
        mvRoom.onCreate(savedInstanceState);
        bb_Id = getIntent().getStringExtra(INTENT_BB_ID);
        //获取分享需要的logo
        shareImgPath = FileHelper.saveShareLogoFromAssets(getApplicationContext(), "logo.png", "logo.png");
        // A missing id ends the screen before any init step or request runs; only the logo copy
        // above has already happened.
        if (StringUtils.isNull(bb_Id)) {
            finish();
            return;
        }
        // Each init step creates the lists and adapters that loadDataToView later refills, so all
        // of them must run before reqBbDetail. The request's result arrives on the main thread
        // after onCreate returns.
        initTitle();
        initBbPicBanner();
        initMapView();
        initCalendar();
        initPeitao();
        initPrivilegePolicy();
        initUnsubscibePolicy();
        initCheckinPolicy();
        initRemarkFlowView();
        initRemarkListView();
        initRelativeRecommend();
        initClick();
        reqBbDetail();

        /**
         * 添加下划线
         */
        TextView gongzhonghao = (TextView) findViewById(R.id.gongzhonghao);
        // setFlags replaces the paint's existing flags with the underline flag alone, rather than
        // adding to them.
        gongzhonghao.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        // Tapping the underlined account text copies a fixed plain-text value to the system
        // clipboard and confirms with a toast.
        findViewById(R.id.gongzhonghao).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager clipboardManager = (ClipboardManager) KeysApplication.getInstance().getSystemService(CLIPBOARD_SERVICE);
                ClipData clipData = ClipData.newPlainText("example_account","example_account");
                clipboardManager.setPrimaryClip(clipData);
                showToast("公众号已复制到粘贴板");
            }
        });

        // Parses the two characters four and three places from the end of the id as hex. An id
        // ending in "a1b2" gives "a1", which is 161. An id shorter than four characters, or with
        // non-hex characters there, makes substring or Integer.valueOf throw.
        collectionNum = Integer.valueOf(bb_Id.substring(bb_Id.length() - 4, bb_Id.length() - 2), 16);
    }

    private void initTitle() {
        setTitleView();
        initBack();
        // The title bar's right icon becomes the share button and routes to onClick as iv_right.
        ImageView right = (ImageView) findViewById(R.id.iv_right);
        right.setImageResource(R.drawable.ic_share_white);
        right.setOnClickListener(this);
    }

    private void initBbPicBanner() {
        // Sizes the banner container to the full screen width and a height of width divided by the
        // house image scale; a width of 1080 with a scale of 1.5 gives 720 pixels.
        ViewGroup.LayoutParams layoutParams = rlBbPics.getLayoutParams();
        layoutParams.width = getScreenInfo().getWidth();
        layoutParams.height = (int) (getScreenInfo().getWidth() / getScreenInfo().getHouseImageScale());
        rlBbPics.setLayoutParams(layoutParams);
        images = new ArrayList<>();
    }

    private void initMapView() {
        // Keeps the AMap instance for the marker and camera calls in setMarkerToMapCenter, and
        // gives the map wrapper the outer scroll view it sits in.
        mAMap = mvRoom.getMap();
        mwlWrapper.setScrollView(svTop);
    }

    /**
     * Each lifecycle override calls super first and then forwards the same event to the map view,
     * so the map resumes, pauses, saves state and is released together with the activity.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mvRoom.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mvRoom.onSaveInstanceState(outState);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mvRoom.onLowMemory();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mvRoom.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mvRoom.onDestroy();
    }

    private void initCalendar() {
        // Builds the grid for the current month in seven columns, Sunday first, to match headSpare
        // in createBaseCalData. No prices are filled yet because data is still null, so every real
        // day shows as not rentable until loadDataToView fills this same datePrice map.
        currentMonth = Calendar.getInstance();
        tvDate.setText(DateUtils.getYYYYMM(currentMonth.getTime().getTime()));
        calendarDataUtil = new PriceCalendarDataUtil();
        rvDate.setLayoutManager(new GridLayoutManager(this, 7));
        datePrice = calendarDataUtil.createBaseCalData(currentMonth.get(Calendar.YEAR), currentMonth.get(Calendar.MONTH));
        roomDateAdapter = new RoomDateAdapter(this);
        roomDateAdapter.setMData(calendarDataUtil.alter(datePrice));
        rvDate.setAdapter(roomDateAdapter);

        ibDateLeft.setOnClickListener(this);
        ibDateRight.setOnClickListener(this);
    }

    /**
     * Moves the calendar forward one month, rebuilds the grid from scratch and overlays prices
     * from the detail already loaded; prices are never fetched again per month. Before the detail
     * arrives it only shows an error dialog and leaves the month unchanged.
     */
    private void addMonth() {
        if (data == null || data.getPrice() == null) {
            showErrorDialog("无数据");
            return;
        }
        currentMonth.add(Calendar.MONTH, 1);
        tvDate.setText(DateUtils.getYYYYMM(currentMonth.getTime().getTime()));
        datePrice = calendarDataUtil.createBaseCalData(currentMonth.get(Calendar.YEAR), currentMonth.get(Calendar.MONTH));
        calendarDataUtil.fillPriceData(datePrice, data.getPrice());
        roomDateAdapter.setMData(calendarDataUtil.alter(datePrice));
        roomDateAdapter.notifyDataSetChanged();
    }

    /**
     * Same steps as addMonth, one month back. Nothing stops it at the current month, so earlier
     * months can be shown; their days render as not rentable unless the loaded price list has
     * entries for them.
     */
    private void subMonth() {
        if (data == null || data.getPrice() == null) {
            showErrorDialog("无数据");
            return;
        }

        currentMonth.add(Calendar.MONTH, -1);
        tvDate.setText(DateUtils.getYYYYMM(currentMonth.getTime().getTime()));
        datePrice = calendarDataUtil.createBaseCalData(currentMonth.get(Calendar.YEAR), currentMonth.get(Calendar.MONTH));
        calendarDataUtil.fillPriceData(datePrice, data.getPrice());
        roomDateAdapter.setMData(calendarDataUtil.alter(datePrice));
        roomDateAdapter.notifyDataSetChanged();
    }

    private void initPeitao() {
        mHandler = new MainTabHandler(this);
        // Empty facility lists and the page container that loadDataToView fills; the pager adapter
        // is only created once detail data exists.
        roomStructures = new ArrayList<>();
        kitchenStructures = new ArrayList<>();

        washingroomStructures = new ArrayList<>();

        pages = new ViewPagerItems(this);
    }

    private void initPrivilegePolicy() {
        privilegePolicyHead = new ArrayList<>();
        privilegePolicyContent = new ArrayList<>();
        // Both lists are looked up inside the expandable layout. The header list shows the first
        // two discount lines, and the content list holds the rest, which the more row reveals.
        RecyclerView rvYouhuiHeader = (RecyclerView) elYouhui.findViewById(R.id.rv_youhui_header);
        rvYouhuiHeader.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        youhuiHeaderAdapter = new YouhuiAdapter(this, privilegePolicyHead);
        rvYouhuiHeader.setAdapter(youhuiHeaderAdapter);

        RecyclerView rvYouhuiContent = (RecyclerView) elYouhui.findViewById(R.id.rv_youhui_content);
        rvYouhuiContent.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        youhuiContentAdapter = new YouhuiAdapter(this, privilegePolicyContent);
        rvYouhuiContent.setAdapter(youhuiContentAdapter);

        llYouhuiMore.setOnClickListener(this);
    }

    private void initUnsubscibePolicy() {
        unSubscribePolicyHead = new ArrayList<>();
        unSubscribePolicyContent = new ArrayList<>();

        // Same header and content arrangement as the discount panel, for the cancellation lines.
        RecyclerView rvTuidingHeader = (RecyclerView) elTuiding.findViewById(R.id.rv_tuiding_header);
        rvTuidingHeader.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        tuidingHeaderAdapter = new TuidingAdapter(this, unSubscribePolicyHead);
        rvTuidingHeader.setAdapter(tuidingHeaderAdapter);

        RecyclerView rvTuidingContent = (RecyclerView) elTuiding.findViewById(R.id.rv_tuiding_content);
        rvTuidingContent.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        tuidingContentAdapter = new TuidingAdapter(this, unSubscribePolicyContent);
        rvTuidingContent.setAdapter(tuidingContentAdapter);

        llTuidingMore.setOnClickListener(this);
    }

    private void initCheckinPolicy() {
        checkinPolicyHead = new ArrayList<>();
        checkinPolicyContent = new ArrayList<>();

        // Same header and content arrangement for the check-in lines.
        RecyclerView rvRuzhuHeader = (RecyclerView) elRuzhu.findViewById(R.id.rv_ruzhu_header);
        rvRuzhuHeader.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        ruzhuHeaderAdapter = new RuzhuAdapter(this, checkinPolicyHead);
        rvRuzhuHeader.setAdapter(ruzhuHeaderAdapter);

        RecyclerView rvRuzhuContent = (RecyclerView) elRuzhu.findViewById(R.id.rv_ruzhu_content);
        rvRuzhuContent.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        ruzhuContentAdapter = new RuzhuAdapter(this, checkinPolicyContent);
        rvRuzhuContent.setAdapter(ruzhuContentAdapter);

        ivRuzhuMore = (ImageView) findViewById(R.id.iv_ruzhu_more);
        llRuzhuMore = (LinearLayout) findViewById(R.id.ll_ruzhu_more);

        llRuzhuMore.setOnClickListener(this);
    }

    private void initRemarkFlowView() {
        starBeanList = new ArrayList<>();

        // The horizontal gap is converted from dp to pixels, while the vertical gap of 10 is
        // passed through unconverted.
        xcflRemark.setHorizontalSpacing(getScreenInfo().dip2px(15));
        xcflRemark.setVerticalSpacing(10);

    }

    /**
     * Builds the three rating tags from star counts. Each entry's star value falls into one
     * bucket: above 2 up to 3, above 3 up to 4, or above 4 up to 5. Values of 2 or below, or above
     * 5, are not counted. Entries with stars 5, 4 and 3 and counts 6, 2 and 1 give five 6, four 2
     * and three 1.
     */
    private void setTagsToFlowView(List<StarBean> tags) {
        int threeStar = 0, fourStar = 0, fiveStar = 0;
        for (StarBean tag : tags) {
            if (2 < MathUtils.integerValueOf(tag.getComment_star()) &&
                    MathUtils.integerValueOf(tag.getComment_star()) <= 3) {
                threeStar += MathUtils.integerValueOf(tag.getCount());
            } else if (3 < MathUtils.integerValueOf(tag.getComment_star()) &&
                    MathUtils.integerValueOf(tag.getComment_star()) <= 4) {
                fourStar += MathUtils.integerValueOf(tag.getCount());
            } else if (4 < MathUtils.integerValueOf(tag.getComment_star()) &&
                    MathUtils.integerValueOf(tag.getComment_star()) <= 5) {
                fiveStar += MathUtils.integerValueOf(tag.getCount());
            }
        }
        // Adds a fixed offset to the two top tags, taken from the id's last two hex digits. An id
        // ending in "3f" gives greatNum 3 and goodNum 15, so five-star count 6 shows as 9 and
        // four-star count 2 shows as 17. The three-star tag gets no offset.
        int greatNum = Integer.valueOf(data.getId().substring(data.getId().length() - 2, data.getId().length() - 1), 16);
        int goodNum = Integer.valueOf(data.getId().substring(data.getId().length() - 1, data.getId().length()), 16);
        // The three tags share size, colour, background and padding and differ only in their label
        // and count; they are appended in order from best to worst.
        TextView tv = new TextView(this);
        tv.setText("特别赞(" + (fiveStar + greatNum) + ")");
        tv.setTextSize(12);
        tv.setTextColor(getResources().getColorStateList(R.color.white));
        tv.setBackgroundResource(R.drawable.btn_bg_blueline_hudu);
        tv.setPadding(getScreenInfo().dip2px(5), getScreenInfo().dip2px(2), getScreenInfo().dip2px(5), getScreenInfo().dip2px(2));
        xcflRemark.addView(tv);

        TextView tv2 = new TextView(this);
        tv2.setText("非常好(" + (fourStar + goodNum) + ")");
        tv2.setTextSize(12);
        tv2.setTextColor(getResources().getColorStateList(R.color.white));
        tv2.setBackgroundResource(R.drawable.btn_bg_blueline_hudu);
        tv2.setPadding(getScreenInfo().dip2px(5), getScreenInfo().dip2px(2), getScreenInfo().dip2px(5), getScreenInfo().dip2px(2));
        xcflRemark.addView(tv2);

        TextView tv3 = new TextView(this);
        tv3.setText("一般般(" + threeStar + ")");
        tv3.setTextSize(12);
        tv3.setTextColor(getResources().getColorStateList(R.color.white));
        tv3.setBackgroundResource(R.drawable.btn_bg_blueline_hudu);
        tv3.setPadding(getScreenInfo().dip2px(5), getScreenInfo().dip2px(2), getScreenInfo().dip2px(5), getScreenInfo().dip2px(2));
        xcflRemark.addView(tv3);
    }

    private int getIntFromString(String value) {
        int result = -1;
        if (StringUtils.isNotNull(value)) {
            try {
                result = Integer.decode(value);
            } catch (NumberFormatException e) {
            }
        }
        return result;
    }

    private void initRemarkListView() {
        // The comment list adapter wraps commentBeanList itself, and the more link opens the full
        // comment screen.
        commentBeanList = new ArrayList<>();
        mRoomCommentAdapter = new RoomCommentAdapter(this, commentBeanList);
        ilvRemark.setAdapter(mRoomCommentAdapter);
        tvMore.setOnClickListener(this);
    }

    private void initRelativeRecommend() {
        xiangguantuijianList = new ArrayList<>();
        // Horizontal strip of related listings, filled by reqXiangguantuijian.
        rvXiangguantuijian.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        xiangguantuijianAdapter = new XiangguantuijianAdapter(this, xiangguantuijianList);
        rvXiangguantuijian.setAdapter(xiangguantuijianAdapter);
    }

    private void initClick() {
        // The phone and book buttons go through onClick, like the other clickable views.
        tvDianhuazixun.setOnClickListener(this);
        tvLijiyuding.setOnClickListener(this);
    }


    /**
     * Shows a progress dialog, sends the id through RequestUtils.processData and handles the
     * result on the main thread. The body is accepted only when isResult is true and the error
     * code equals "01"; any other response leaves data null and the sections empty. Each of
     * onNext, onError and onCompleted dismisses the progress dialog.
     */
    private void reqBbDetail() {
        showProcess("请稍后...");
        String token = getToken();
        if (StringUtils.isNull(bb_Id)) {
            showErrorDialog("参数异常");
        } else {
            Map<String, String> params = new HashMap<>();
            params.put("id", bb_Id);
            String pa = RequestUtils.processData(params);
            unsubscribe();
            subscription = Network.getKeysApi().findBbDetail(token, pa)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseTokenObserver<BbRoomDetailBean>(this) {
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
                        public void onNext(BaseResp<BbRoomDetailBean> baseResp) {
                            super.onNext(baseResp);
                            dismissProcess();
                            if (baseResp.isResult() && "01".equals(baseResp.getErrcode())) {
                                // The related-listing request needs data's city, price, coordinate
                                // and type, so it is sent only after data is set and the view
                                // filled.
                                data = baseResp.getData();
                                loadDataToView();

                                reqXiangguantuijian();
                            }
                        }
                    });
        }
    }

    /**
     * Looks up related listings near this one in a price band around its weekday price. It needs
     * data loaded; otherwise it only shows an error dialog.
     */
    private void reqXiangguantuijian() {
        if (data == null || StringUtils.isNull(data.getId())) {
            showErrorDialog("参数异常");
            return;
        }
        String token = getToken();
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("h_id", bb_Id);
        params.put("city_id", data.getCity_id());
        // The price band is the weekday price minus and plus 200, with the lower end clamped at 0
        // and both ends truncated by intValue. A price of 350 gives 150 to 550, a price of 120
        // gives 0 to 320, and 199.9 gives 0 to 399. A missing or unparsable price falls back to 0
        // to 500.
        if (StringUtils.isNotNull(data.getWork_day_price())) {
            try {
                BigDecimal bigDecimal = new BigDecimal(data.getWork_day_price());
                BigDecimal firstprice = bigDecimal.subtract(new BigDecimal("200"));
                if (firstprice.compareTo(new BigDecimal("0")) < 0) {
                    firstprice = new BigDecimal("0");
                }
                BigDecimal endPrice = bigDecimal.add(new BigDecimal("200"));
                params.put("first_price", firstprice.intValue());
                params.put("end_price", endPrice.intValue());
            } catch (Exception e) {
                params.put("first_price", 0);
                params.put("end_price", 500);
            }
        } else {
            params.put("first_price", 0);
            params.put("end_price", 500);
        }
        if (StringUtils.isNotNull(data.getCoordinate())) {
            // The coordinate string is longitude then latitude, separated by a comma. Both parts
            // must parse as numbers and are then sent as the original strings; anything shorter or
            // unparsable sends 0 for both.
            String[] coordinates = data.getCoordinate().split(",");
            if (coordinates.length > 1) {
                try {
                    // 坐标无法解析时改用 0
                    Double.valueOf(coordinates[0]);
                    Double.valueOf(coordinates[1]);
                    params.put("longitude", coordinates[0]);
                    params.put("latitude", coordinates[1]);
                } catch (Exception e) {
                    params.put("longitude", 0);
                    params.put("latitude", 0);
                }
            } else {
                params.put("longitude", 0);
                params.put("latitude", 0);
            }
        } else {
            params.put("longitude", 0);
            params.put("latitude", 0);
        }
        // A fixed search radius value of "2" and the listing's own type go with every request.
        params.put("km", "2");
        params.put("type", data.getType());

        String pa = RequestUtils.processData(params);
        subscription = Network.getKeysApi().helpForSearchInfo(token, pa)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseListTokenObserver<HelpForSearchInfoBean>(this) {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(BaseListResponse<HelpForSearchInfoBean> baseResp) {
                        super.onNext(baseResp);
                        // The section is shown only for an "01" code with a non-empty list, which
                        // replaces the previous contents; any other successful reply hides it.
                        if (baseResp != null && "01".equals(baseResp.getErrcode()) && baseResp.getData() != null && !baseResp.getData().isEmpty()) {
                            llRecomment.setVisibility(View.VISIBLE);
                            xiangguantuijianList.clear();
                            xiangguantuijianList.addAll(baseResp.getData());
                            xiangguantuijianAdapter.notifyDataSetChanged();
                        } else {
                            llRecomment.setVisibility(View.GONE);
                        }
                    }
                });
    }


    /**
     * Adds this listing to favourites. Without a token it dismisses the progress dialog and opens
     * login without sending anything, and the checkbox keeps the state the user just gave it.
     */
    private void reqAddCollection(final String room_id, String type) {
        String token = getToken();
        if (StringUtils.isNull(token)) {
            dismissProcess();
            LoginActivity.start(this);
        } else {
            Map<String, String> params = new HashMap<>();
            params.put("object_id", room_id);
            params.put("type", type);
            String pa = RequestUtils.processData(params);
            unsubscribe();
            subscription = Network.getKeysApi().saveFavoriteByString(token, pa)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseTokenObserver<BaseData>(getApplicationContext()) {
                        @Override
                        public void onNext(BaseResp<BaseData> baseResp) {
                            super.onNext(baseResp);
                            // On success zanCount rises by one, so a count of 10 with a
                            // collectionNum of 161 goes from showing 171 to 172. Any other code
                            // only toasts the server message, and onError toasts a fixed failure
                            // text.
                            if (baseResp != null && "01".equals(baseResp.getErrcode())) {
                                showToast(baseResp.getErrmsg());
                                zanCount++;
                                tvZanCount.setText("已有" + (zanCount + collectionNum) + "人收藏");
                            } else {
                                showToast(baseResp.getErrmsg());
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            showToast("添加失败");
                        }
                    });

        }

    }

    /**
     * Removes the favourite. It follows the same path as reqAddCollection but sends the listing id
     * under the key id instead of object_id.
     */
    private void reqDeleteCollection(String roomId, String type) {
        String token = getToken();
        if (StringUtils.isNull(token)) {
            dismissProcess();
            LoginActivity.start(this);
        } else {
            Map<String, String> params = new HashMap<>();
            params.put("id", roomId);
            params.put("type", type);
            String pa = RequestUtils.processData(params);
            unsubscribe();
            subscription = Network.getKeysApi().deleteFavorite2(token, pa)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseTokenObserver<BaseData>(getApplicationContext()) {
                        @Override
                        public void onNext(BaseResp<BaseData> baseResp) {
                            super.onNext(baseResp);
                            // On success zanCount drops by one and the label is redrawn with
                            // collectionNum added back.
                            if (baseResp != null && "01".equals(baseResp.getErrcode())) {
                                showToast(baseResp.getErrmsg());
                                zanCount--;
                                tvZanCount.setText("已有" + (zanCount + collectionNum) + "人收藏");
                            } else {
                                showToast(baseResp.getErrmsg());
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            showToast("取消失败");
                        }
                    });
        }

    }


    private void loadDataToView() {
        // Fills every section from data in page order. Each list-backed section clears its list
        // before adding, and sections whose source is null or empty are hidden rather than left
        // stale.
        if (data != null) {
            if (data.getImgs() != null) {
                // The banner is rebuilt only when the response has an image list; otherwise images
                // stays as it was.
                images.clear();
                for (ImgBean img : data.getImgs()) {
                    images.add(NetImgUtil.getFullUrl(img.getUrl()));
                }
                cbBanner.setPages(new CBViewHolderCreator<NetworkImageHolderView>() {
                    @Override
                    public NetworkImageHolderView createHolder() {
                        return new NetworkImageHolderView();
                    }
                }, images).setPointViewVisible(false).setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    }

                    @Override
                    public void onPageSelected(int position) {
                        // The indicator is one-based against the image count, so page index 0 of 5
                        // reads "1/5".
                        tvBannerIndicator.setText(position + 1 + "/" + images.size());
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                    }
                });
                // setPages does not fire a page change for the first page, so the starting
                // indicator is written here, and only when there is at least one image.
                if (images.size() > 0) {
                    tvBannerIndicator.setText("1/" + images.size());
                }
                cbBanner.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        if (images == null || images.isEmpty()) {
                            return;
                        }
                        Intent intent = new Intent(RoomInfoActivity.this, ImagePagerActivity.class);

                        intent.putExtra("image_index", position > images.size() ? images.size() - 1 : position);
                        // The image pager takes a String array of all URLs plus the tapped index,
                        // so the list is copied into an array.
                        String[] imageUrls = new String[images.size()];
                        for (int i = 0; i < images.size(); i++) {
                            imageUrls[i] = images.get(i);
                        }
                        intent.putExtra("image_urls", imageUrls);
                        startActivity(intent);
                    }
                });


            }
            // Titles longer than 12 characters are cut to their first 12 and followed by three
            // full-width dots; the full name still appears in tvRoomNameSec.
            if (StringUtils.isNotNull(data.getName()) && data.getName().length() > 12) {
                setTitle(data.getName().substring(0, 12) + "．．．");
            } else {
                setTitle(data.getName());
            }
            tvRoomNameSec.setText(data.getName());
            // The checkbox is set before its listener is attached, so showing the current
            // favourite state sends no add or remove request.
            zanCount = data.getCount();
            tvZanCount.setText("已有" + (zanCount + collectionNum) + "人收藏");
            cbFavourite.setChecked(TypeUtil.isFavourite("" + data.getIscount()));
            cbFavourite.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    // Checking sends an add and unchecking sends a remove, both with type "00";
                    // the checkbox is not reverted if a request fails.
                    if (b) {
                        reqAddCollection(bb_Id, "00");
                    } else {
                        reqDeleteCollection(bb_Id, "00");
                    }
                }
            });

            tvRoomPrice.setText("￥" + data.getWork_day_price() + "/晚");

            // Without a room size only the room counts are shown; with one, the area is prefixed
            // and the label changes to match.
            if (StringUtils.isNull(data.getRoom_size())) {
                tvHouseInfoText.setText("户型");
                tvHouseInfo.setText(data.getBedroom_count() + "室" + data.getLiving_room_count() + "厅" +
                        data.getToilet_count() + "卫" + data.getGalley_count() + "厨");
            } else {
                tvHouseInfoText.setText("面积、户型");
                tvHouseInfo.setText("房源面积" + data.getRoom_size() + "平方米、" +
                        data.getBedroom_count() + "室" + data.getLiving_room_count() + "厅" +
                        data.getToilet_count() + "卫" + data.getGalley_count() + "厨");
            }

            /*
            支持多床型展示
             */
            tvBedInfo.setText("");
            // One line per bed type, giving its size, its description and a count, each line ended
            // by a newline; an empty list shows a fixed no-data text.
            if (data.getBed_info().size() > 0) {
                for (BedTypeCountBean bed : data.getBed_info()) {
                    tvBedInfo.append(bed.getBed_size_id() + "米 " + bed.getBed_type_description() + "  ×" + bed.getBed_count() + "\n");
                }
            } else {
                tvBedInfo.setText("暂无床型数据");
            }


            tvPeopleInfo.setText("可入住人数    " + data.getMax_guest_num() + "人");
            tvMinStayNum.setText("最少预订天数    " + data.getMin_stay_num() + "天");
            tvRoomCity.setText(AddressConstants.getCityName(data.getProvince_id(), data.getCity_id()));

            String address = data.getAddress();
            // The address is cut just after the last 路 character, so if that character sits at
            // index 3, the first four characters are kept. Addresses where it is missing, or is
            // the first character, are shown whole.
            if (StringUtils.isNotNull(address) && address.lastIndexOf("路") > 0) {
                address = address.substring(0, address.lastIndexOf("路") + 1);
            }
            tvRoomAddress.setText(address);
            tvRoomDesc.setText(data.getDescription());
            // The coordinate string is longitude then latitude, and the marker method takes
            // latitude first. A missing coordinate, a non-numeric value or only one part throws
            // here and is swallowed, leaving the map without a marker.
            try {
                String[] coor = data.getCoordinate().split(",");
                double lng = Double.parseDouble(coor[0]);
                double lat = Double.parseDouble(coor[1]);
                setMarkerToMapCenter(data.getName(), lat, lng);
            } catch (NumberFormatException e) {

            } catch (Exception e) {

            }

            // Overlays prices on the grid already built for currentMonth. The arrows refuse to
            // move before data exists, so this is still the month the screen opened on.
            calendarDataUtil.fillPriceData(datePrice, data.getPrice());
            roomDateAdapter.setMData(calendarDataUtil.alter(datePrice));
            roomDateAdapter.notifyDataSetChanged();

            // Fixed facility names per tab. Each name is compared with the detail names coming
            // from PeitaoSheshiEnum, so a name that differs by any character is listed as missing
            // even when the listing has it.
            final String[] facilitiesRoom = new String[12];
            facilitiesRoom[0] = "Wi-Fi";
            facilitiesRoom[1] = "电视机";
            facilitiesRoom[2] = "空调";
            facilitiesRoom[3] = "投影仪";
            facilitiesRoom[4] = "有线电视";
            facilitiesRoom[5] = "暖气";
            facilitiesRoom[6] = "免费矿泉水";
            facilitiesRoom[7] = "雨伞";
            facilitiesRoom[8] = "电热水壶";
            facilitiesRoom[9] = "书桌";
            facilitiesRoom[10] = "保险柜";
            facilitiesRoom[11] = "冰箱";

            final String[] facilitiesKitchen = new String[4];
            facilitiesKitchen[0] = "厨具";
            facilitiesKitchen[1] = "餐具";
            facilitiesKitchen[2] = "调味料";
            facilitiesKitchen[3] = "烤箱";

            final String[] facilitiesToilet = new String[9];
            facilitiesToilet[0] = "热水淋浴";
            facilitiesToilet[1] = "洗衣机";
            facilitiesToilet[2] = "浴霸";
            facilitiesToilet[3] = "浴缸";
            facilitiesToilet[4] = "洗漱用品";
            facilitiesToilet[5] = "洗浴用品";
            facilitiesToilet[6] = "拖鞋";
            facilitiesToilet[7] = "毛巾";
            facilitiesToilet[8] = "吹风机";


            boolean isContain;
            // The facility section appears only when the response lists at least one facility
            // group; otherwise it is hidden and no pages are added.
            if (data.getRoom_pz() != null && data.getRoom_pz().size() > 0) {

                roomStructures.clear();
                kitchenStructures.clear();
                washingroomStructures.clear();

                for (RoomPZBean bean : data.getRoom_pz()) {
                    String desp = bean.getDetail_id();
                    if (!StringUtils.isNull(desp)) {
                        // Each group holds comma-separated enum names. Names
                        // PeitaoSheshiEnum.valueOf does not know throw IllegalArgumentException
                        // and are skipped, and a name repeated in the response is added twice.
                        String[] desps = desp.split(",");
                        for (String item : desps) {
                            try {
                                // The group type picks the tab: FJSS for room, CFSS for kitchen
                                // and WSJSS for washroom. Any other type is ignored.
                                switch (bean.getDetail_type()) {
                                    case "FJSS":
                                        roomStructures.add(new SupportStructure(PeitaoSheshiEnum.valueOf(item).getIcon(), PeitaoSheshiEnum.valueOf(item).getDetail_name()));
                                        break;
                                    case "CFSS":
                                        kitchenStructures.add(new SupportStructure(PeitaoSheshiEnum.valueOf(item).getIcon(), PeitaoSheshiEnum.valueOf(item).getDetail_name()));
                                        break;
                                    case "WSJSS":
                                        washingroomStructures.add(new SupportStructure(PeitaoSheshiEnum.valueOf(item).getIcon(), PeitaoSheshiEnum.valueOf(item).getDetail_name()));
                                        break;
                                    default:
                                        break;
                                }

                            } catch (IllegalArgumentException e) {
                            }
                        }
                    }
                }


                // Every fixed room facility not found among the mapped entries is appended with
                // the icon_no drawable, after the available ones, so each tab ends up listing
                // every one of its fixed names.
                for (String facility : facilitiesRoom) {
                    isContain = false;
                    for (SupportStructure structure : roomStructures) {
                        if (facility.equals(structure.getSupport())) {
                            isContain = true;
                            break;
                        }
                    }
                    if (!isContain) {
                        roomStructures.add(new SupportStructure(R.drawable.icon_no, facility));
                    }
                }

                for (String facility : facilitiesKitchen) {
                    isContain = false;
                    for (SupportStructure structure : kitchenStructures) {
                        if (facility.equals(structure.getSupport())) {
                            isContain = true;
                            break;
                        }
                    }
                    if (!isContain) {
                        kitchenStructures.add(new SupportStructure(R.drawable.icon_no, facility));
                    }
                }


                for (String facility : facilitiesToilet) {
                    isContain = false;
                    for (SupportStructure structure : washingroomStructures) {
                        if (facility.equals(structure.getSupport())) {
                            isContain = true;
                            break;
                        }
                    }
                    if (!isContain) {
                        washingroomStructures.add(new SupportStructure(R.drawable.icon_no, facility));
                    }
                }


                // After padding, each list holds at least as many entries as its fixed name array,
                // so all three tabs are added, in the order room, kitchen, washroom. The titles
                // must match the cases in RoomPeitaoViewPagerItem.initiate.
                if (roomStructures.size() > 0) {
                    pages.add(new RoomPeitaoViewPagerItem("房间设施", R.layout.viewpager_facilities_layout));
                }

                if (kitchenStructures.size() > 0) {
                    pages.add(new RoomPeitaoViewPagerItem("厨房设施", R.layout.viewpager_facilities_layout));
                }

                if (washingroomStructures.size() > 0) {
                    pages.add(new RoomPeitaoViewPagerItem("卫生间设施", R.layout.viewpager_facilities_layout));
                }

                viewPagerItemAdapter = new ViewPagerItemAdapter(pages);
                vpPeitao.setAdapter(viewPagerItemAdapter);
                // An offscreen limit of 3 keeps all three facility pages alive, so switching tabs
                // does not rebuild their lists.
                vpPeitao.setOffscreenPageLimit(3);

                stlPeitao.setViewPager(vpPeitao);

                llPeitao.setVisibility(View.VISIBLE);
            } else {
                llPeitao.setVisibility(View.GONE);
            }
            // 优惠政策
            if (data.getPreferential_zc() != null && data.getPreferential_zc().size() > 0) {
                // Turns each discount rule into one line: first the condition, then the discount
                // and/or gift. Rules at index 0 and 1 go to the always-visible header, and later
                // rules go to the expandable content.
                privilegePolicyHead.clear();
                privilegePolicyContent.clear();
                for (int i = 0; i < data.getPreferential_zc().size(); i++) {

                    PreferentialZcBean preferentialZcBean = data.getPreferential_zc().get(i);
                    String policy = "";
                    // Type "01" means a stay of the given length; "02" and every other type use
                    // the book-in-advance wording.
                    if ("02".equals(preferentialZcBean.getType())) {
                        policy += "提前" + preferentialZcBean.getDay_num() + "天预订";
                    } else if ("01".equals(preferentialZcBean.getType())) {
                        policy += "连续入住" + preferentialZcBean.getDay_num() + "天";
                    } else {
                        policy += "提前" + preferentialZcBean.getDay_num() + "天预订";
                    }
                    // With rate flag "01" the rate is shown times ten, rounded half up to one
                    // decimal. A rate of 0.85, held as a float slightly above 0.85, becomes
                    // 8.5000002 and then 8.5.
                    if ("01".equals(preferentialZcBean.getRate_flag())) {
                        float rate = preferentialZcBean.getRate();
                        BigDecimal rate_ = new BigDecimal(rate);
                        BigDecimal rate__ = rate_.multiply(new BigDecimal(10));
                        rate__ = rate__.setScale(1, BigDecimal.ROUND_HALF_UP);
                        policy += "，享" + rate__.floatValue() + "折优惠";
                        // With benefit flag "01" a gift is appended. The gift text nested under
                        // getLang is preferred when present; otherwise the rule's own gift field
                        // is used.
                        if ("01".equals(preferentialZcBean.getBenefit_flag())) {
                            if (preferentialZcBean.getLang() != null && StringUtils.isNotNull(preferentialZcBean.getLang().getGift())) {
                                policy += "，赠送" + preferentialZcBean.getLang().getGift();
                            } else {
                                policy += "，赠送" + preferentialZcBean.getGift();
                            }
                        }
                    } else if ("02".equals(preferentialZcBean.getRate_flag())) {
                        if ("01".equals(preferentialZcBean.getBenefit_flag())) {
                            if (preferentialZcBean.getLang() != null && StringUtils.isNotNull(preferentialZcBean.getLang().getGift())) {
                                policy += "，赠送" + preferentialZcBean.getLang().getGift();
                            } else {
                                policy += "，赠送" + preferentialZcBean.getGift();
                            }
                        }
                    }
                    if (i < 2) {
                        privilegePolicyHead.add(policy);
                    } else {
                        privilegePolicyContent.add(policy);
                    }
                }
                youhuiHeaderAdapter.notifyDataSetChanged();
                youhuiContentAdapter.notifyDataSetChanged();
                llYouhui.setVisibility(View.VISIBLE);
                // The more row is shown only when there is a third rule or later to reveal.
                if (privilegePolicyContent.size() > 0) {
                    llYouhuiMore.setVisibility(View.VISIBLE);
                } else {
                    llYouhuiMore.setVisibility(View.GONE);
                }
            } else {
                llYouhui.setVisibility(View.GONE);
            }

            // 退订政策
            if (data.getUnsubscribe_zc() != null && data.getUnsubscribe_zc().size() > 0) {
                unSubscribePolicyHead.clear();
                unSubscribePolicyContent.clear();
                for (int i = 0; i < data.getUnsubscribe_zc().size(); i++) {
                    UnsubscribeZcBean unsubscribeZcBean = data.getUnsubscribe_zc().get(i);
                    String policy;
                    // A before_day of "-1" produces the non-refundable line. Any other value
                    // produces a line giving the number of days before check-in, followed by free
                    // or a fee percentage.
                    if ("-1".equals(unsubscribeZcBean.getBefore_day())) {
                        policy = "不可退订";
                    } else {
                        policy = "入住前" + unsubscribeZcBean.getBefore_day() + "天内取消订单，";
                        // A rate of 0 reads as free. Otherwise the rate is multiplied by 100 and
                        // rounded half up to a whole number, then printed through floatValue, so
                        // 0.3 shows as 30.0 percent.
                        BigDecimal rate_ = new BigDecimal(unsubscribeZcBean.getRate());
                        if (rate_.floatValue() == 0) {
                            policy += "免费";
                        } else {
                            BigDecimal rate__ = rate_.multiply(new BigDecimal(100));
                            rate__ = rate__.setScale(0, BigDecimal.ROUND_HALF_UP);
                            policy += "收取" + rate__.floatValue() + "%房费";
                        }
                    }
                    // The first two cancellation lines go to the header and the rest to the
                    // expandable content, as with the discounts.
                    if (i < 2) {
                        unSubscribePolicyHead.add(policy);
                    } else {
                        unSubscribePolicyContent.add(policy);
                    }
                }
                tuidingHeaderAdapter.notifyDataSetChanged();
                tuidingContentAdapter.notifyDataSetChanged();

                llTuiding.setVisibility(View.VISIBLE);
                if (unSubscribePolicyContent.size() > 0) {
                    llTuidingMore.setVisibility(View.VISIBLE);
                } else {
                    llTuidingMore.setVisibility(View.GONE);
                }
            } else {
                llTuiding.setVisibility(View.GONE);
            }

            // 入住政策
            if (data.getCheck_in_zc() != null) {
                // Up to six check-in lines are tried in a fixed order: earliest check-in, latest
                // check-out, pets, children, foreigners. Each line present goes to the header
                // until it holds two, and later lines go to the content list. When all are
                // present, the two times are always visible and the three permissions sit behind
                // the more row.
                checkinPolicyHead.clear();
                checkinPolicyContent.clear();
                CheckInZcBean saveStayPolicyBean = data.getCheck_in_zc();
                if (StringUtils.isNotNull(saveStayPolicyBean.getEarliest_checkin_time())) {
                    if (checkinPolicyHead.size() < 2) {
                        checkinPolicyHead.add("本店最早入住时间为" + saveStayPolicyBean.getEarliest_checkin_time());
                    } else {
                        checkinPolicyContent.add("本店最早入住时间为" + saveStayPolicyBean.getEarliest_checkin_time());
                    }
                }
                if (StringUtils.isNotNull(saveStayPolicyBean.getLatest_checkout_time())) {
                    if (checkinPolicyHead.size() < 2) {
                        checkinPolicyHead.add("本店最晚离店时间为" + saveStayPolicyBean.getLatest_checkout_time());
                    } else {
                        checkinPolicyContent.add("本店最晚离店时间为" + saveStayPolicyBean.getLatest_checkout_time());
                    }
                }

                // Each permission is written only for flag "01" (allowed) or "02" (not allowed);
                // any other value adds no line.
                if ("01".equals(saveStayPolicyBean.getPemmit_pet_flag())) {
                    if (checkinPolicyHead.size() < 2) {
                        checkinPolicyHead.add("允许带宠物入住");
                    } else {
                        checkinPolicyContent.add("允许带宠物入住");
                    }
                }

                if ("02".equals(saveStayPolicyBean.getPemmit_pet_flag())) {
                    if (checkinPolicyHead.size() < 2) {
                        checkinPolicyHead.add("不允许带宠物入住");
                    } else {
                        checkinPolicyContent.add("不允许带宠物入住");
                    }
                }

                if ("01".equals(saveStayPolicyBean.getPemmit_kid_flag())) {
                    if (checkinPolicyHead.size() < 2) {
                        checkinPolicyHead.add("允许带小孩入住");
                    } else {
                        checkinPolicyContent.add("允许带小孩入住");
                    }
                }

                if ("02".equals(saveStayPolicyBean.getPemmit_kid_flag())) {
                    if (checkinPolicyHead.size() < 2) {
                        checkinPolicyHead.add("不允许带小孩入住");
                    } else {
                        checkinPolicyContent.add("不允许带小孩入住");
                    }
                }

                if ("01".equals(saveStayPolicyBean.getPemmit_foreign_flag())) {
                    if (checkinPolicyHead.size() < 2) {
                        checkinPolicyHead.add("允许外籍人士入住");
                    } else {
                        checkinPolicyContent.add("允许外籍人士入住");
                    }
                }

                if ("02".equals(saveStayPolicyBean.getPemmit_foreign_flag())) {
                    if (checkinPolicyHead.size() < 2) {
                        checkinPolicyHead.add("不允许外籍人士入住");
                    } else {
                        checkinPolicyContent.add("不允许外籍人士入住");
                    }
                }

                ruzhuHeaderAdapter.notifyDataSetChanged();
                ruzhuContentAdapter.notifyDataSetChanged();
                llRuzhu.setVisibility(View.VISIBLE);
                if (checkinPolicyContent.size() > 0) {
                    llRuzhuMore.setVisibility(View.VISIBLE);
                } else {
                    llRuzhuMore.setVisibility(View.GONE);
                }

                // The free-text other policies get their own bulleted row below the list, hidden
                // when empty.
                if (StringUtils.isNotNull(data.getCheck_in_zc().getOther_policies())) {
                    llOther.setVisibility(View.VISIBLE);
                    tvOther.setText("• " + data.getCheck_in_zc().getOther_policies());
                } else {
                    llOther.setVisibility(View.GONE);
                }
            } else {
                llRuzhu.setVisibility(View.GONE);
            }

            // Host block: a missing host hides it. A null part of the name concatenates as the
            // text "null", which replace removes, so a set last name with a null first name shows
            // just the last name.
            if (data.getKeys() != null) {
                NetImgUtil.displayImgByUrl(this, userImg, data.getKeys().getPhoto(), R.drawable.ic_mytrack_head);
                tvGuanjiaName.setText(((data.getKeys().getLastname() + data.getKeys().firstname).replace("null", "")));
                tvGuanjiaDesc.setText("");

                llGuanjia.setVisibility(View.VISIBLE);
            } else {
                llGuanjia.setVisibility(View.GONE);
            }
            starBeanList.clear();
            // Old tags are removed before new ones are added, so a repeated load does not
            // duplicate the rating tags.
            xcflRemark.removeAllViews();
            starBeanList.addAll(data.getStarlist());
            setTagsToFlowView(starBeanList);

            xcflRemark.setVisibility(View.VISIBLE);
            commentBeanList.clear();
            commentBeanList.addAll(data.getBbcommentList());
            mRoomCommentAdapter.notifyDataSetChanged();

            // The comment list and the more link are shown only when at least one comment came
            // back, while the review block itself is always made visible.
            if (commentBeanList.size()> 0) {
                ilvRemark.setVisibility(View.VISIBLE);
                tvMore.setVisibility(View.VISIBLE);
            } else {
                ilvRemark.setVisibility(View.GONE);
                tvMore.setVisibility(View.GONE);
            }


            llRemark.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The anchor 0.5, 1.0 puts the bottom centre of the pin icon on the coordinate. The camera
     * then jumps there without animation at zoom 12, with no tilt and no bearing.
     */
    private void setMarkerToMapCenter(String marker, double latitude, double longitude) {
        LatLng latLng = new LatLng(latitude, longitude);
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.anchor(0.5f, 1.0f)
                .icon(BitmapDescriptorFactory
                        .fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ic_map_maker)))
                .position(latLng);
        mAMap.addMarker(markerOptions);
        mAMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng, 12, 0, 0)));
    }

    /**
     * Shares the listing through ShareSDK's one-key panel. The listing name serves as title and
     * text, and the same share URL serves as title link, link and site link. The first banner
     * image is used when there is one; otherwise the local logo is used, if it was saved.
     */
    private void showShare() {
        ShareSDK.initSDK(this);
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        String url = "http://share.example/share/homeInfo?id=" + data.getId();
        oks.setTitle(data.getName());
        oks.setTitleUrl(url);
        oks.setText(data.getName());
        if (images == null || images.isEmpty()) {
            if (StringUtils.isNotNull(shareImgPath)) {
                oks.setImagePath(shareImgPath);
            }
        } else {
            oks.setImageUrl(images.get(0));
        }

        oks.setUrl(url);
        oks.setComment("");
        oks.setSite("Example Stay");
        oks.setSiteUrl(url);
        oks.show(this);
    }

    @Override
    public void onClick(View view) {
        // Taps are ignored while the lock from a previous tap is set; every handled tap, including
        // the ones that return early, sets it again.
        if (!isClick) {
            isClick = true;
            // 延时解除点击锁定，防止重复点击
            unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
            switch (view.getId()) {
                case R.id.iv_right:
                    // Sharing needs the loaded detail, because the title, link and image all come
                    // from data.
                    if (data != null) {
                        showShare();
                    }
                    break;
                case R.id.ll_youhui_more:
                    // Each expand row collapses or expands its panel and rotates the arrow the
                    // matching way.
                    if (youhuiMore) {
                        AnimationUtil.rotate_180AnimRun(ivYouhuiMore);
                        youhuiMore = false;
                        elYouhui.hide();
                    } else {
                        AnimationUtil.rotate180AnimRun(ivYouhuiMore);
                        youhuiMore = true;
                        elYouhui.show();
                    }
                    break;
                case R.id.ll_tuiding_more:
                    if (tuidingMore) {
                        AnimationUtil.rotate_180AnimRun(ivTuidingMore);
                        tuidingMore = false;
                        elTuiding.hide();
                    } else {
                        AnimationUtil.rotate180AnimRun(ivTuidingMore);
                        tuidingMore = true;
                        elTuiding.show();
                    }
                    break;
                case R.id.ll_ruzhu_more:
                    if (ruzhuMore) {
                        AnimationUtil.rotate_180AnimRun(ivRuzhuMore);
                        ruzhuMore = false;
                        elRuzhu.hide();
                    } else {
                        AnimationUtil.rotate180AnimRun(ivRuzhuMore);
                        ruzhuMore = true;
                        elRuzhu.show();
                    }
                    break;
                // The arrows only change months once the detail is loaded; see addMonth and
                // subMonth.
                case R.id.ib_date_left:
                    subMonth();
                    break;
                case R.id.ib_date_right:
                    addMonth();
                    break;
                case R.id.tv_more:
                    // The full comment screen receives this listing's id under the HOTEL_OR_BB_ID
                    // key.
                    startActivity(new Intent(this, CommentActivity.class)
                            .putExtra("HOTEL_OR_BB_ID", bb_Id));
                    break;
                case R.id.tv_dianhuazixun:
                    // Passes a fixed service number to the contact helper.
                    contact(RoomInfoActivity.this, "4000000000");
                    break;
                case R.id.tv_lijiyuding://立即预订
                    // Checks run in order: logged in, detail loaded, token present, phone number
                    // bound. Each failure returns without opening the order screen, and a missing
                    // phone shows a dialog whose dismissal opens the user profile screen.
                    if (!KeysUtil.isLogin()) {
                        KeysUtil.gotoLogin(this);
                        return;
                    }
                    if (data == null) {
                        return;
                    }
                    if (StringUtils.isNull(getToken())) {
                        LoginActivity.start(this);
                        return;
                    }
                    if (StringUtils.isNull(getUserTelephone())) {
                        showMsgDialog("创建订单前，请先绑定手机号", new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                KeysUtil.gotoUserMessage(getApplicationContext());
                            }
                        });
                        return;
                    }
                    Intent yuding = new Intent(RoomInfoActivity.this, BbOrderConfirmActivity.class);
                    // The whole detail object goes to the order confirmation screen under
                    // INTENT_BB_DETAIL, so that screen works from the prices and policies loaded
                    // here.
                    yuding.putExtra("INTENT_BB_DETAIL", data);
                    startActivity(yuding);
                    break;
                default:
                    break;
            }
        }
    }


    /**
     * Binds one review row: avatar with a default head image, star rating, full name from the
     * first and last name, and creation date.
     */
    private class RoomCommentAdapter extends com.talnefen.one.android.adapter.CommonAdapter<CommentBean> {
        public RoomCommentAdapter(Context context, List<CommentBean> mDatas) {
            super(context, mDatas, R.layout.list_grade_remark);
        }

        @Override
        public void convert(final CommonViewHolder helper, CommentBean commentBean) {
            RoundImageView riv_avater = helper.getView(R.id.riv_avater);
            RatingBar rb_grade = helper.getView(R.id.rb_grade);

            NetImgUtil.displayImgByUrl(RoomInfoActivity.this, riv_avater, commentBean.getPhoto(), R.drawable.ic_mytrack_head);
            rb_grade.setRating(commentBean.getComment_star());

            helper.setText(R.id.tv_customer_name, KeysUtil.getFullName(commentBean.getFirstname(), commentBean.getLastname()));
            helper.setText(R.id.tv_date, commentBean.getCreate_date());
        }
    }

    private static class MainTabHandler extends Handler {
        private WeakReference<RoomInfoActivity> activityWeakReference;

        public MainTabHandler(RoomInfoActivity activity) {
            if (activityWeakReference == null) {
                activityWeakReference = new WeakReference<>(activity);
            }
        }

        @Override
        public void handleMessage(Message msg) {
            RoomInfoActivity at = activityWeakReference.get();
            if (at != null) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 201:
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, at.vpHeight);
                        at.vpPeitao.setLayoutParams(params);

                        break;

                    default:
                        at.unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                        break;
                }
            }
        }

    }


    /**
     * The three policy adapters are identical, each putting one string per row into the dotted
     * text layout; they exist as separate classes only so each panel has its own type.
     */
    private class YouhuiAdapter extends CommonAdapter<String> {
        public YouhuiAdapter(Context context, List<String> datas) {
            super(context, R.layout.list_dot_text, datas);
        }

        @Override
        protected void convert(ViewHolder holder, String s, int position) {
            holder.setText(R.id.tv_item, s);
        }
    }

    private class TuidingAdapter extends CommonAdapter<String> {
        public TuidingAdapter(Context context, List<String> datas) {
            super(context, R.layout.list_dot_text, datas);
        }

        @Override
        protected void convert(ViewHolder holder, String s, int position) {
            holder.setText(R.id.tv_item, s);
        }
    }

    private class RuzhuAdapter extends CommonAdapter<String> {
        public RuzhuAdapter(Context context, List<String> datas) {
            super(context, R.layout.list_dot_text, datas);
        }

        @Override
        protected void convert(ViewHolder holder, String s, int position) {
            holder.setText(R.id.tv_item, s);
        }
    }

    /**
     * One facility tab page: a four-column grid whose list is chosen by the page title.
     */
    private class RoomPeitaoViewPagerItem extends ViewPagerItem {

        protected RoomPeitaoViewPagerItem(CharSequence title, @LayoutRes int resource) {
            // Each page is given a width factor of 1.0.
            super(title, 1.0f, resource);
        }

        @Override
        public View initiate(LayoutInflater inflater, ViewGroup container) {
            View view = super.initiate(inflater, container);
            RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
            recyclerView.setLayoutManager(new GridLayoutManager(RoomInfoActivity.this, 4));
            FacilitiesAdapter adapter = null;
            // The title must exactly equal one of the three tab titles used in loadDataToView; any
            // other title leaves the adapter null and the grid empty.
            switch (getTitle().toString()) {
                case "房间设施":
                    adapter = new FacilitiesAdapter(RoomInfoActivity.this, roomStructures, R.layout.item_facilities, 4);
                    break;
                case "厨房设施":
                    adapter = new FacilitiesAdapter(RoomInfoActivity.this, kitchenStructures, R.layout.item_facilities, 4);
                    break;
                case "卫生间设施":
                    adapter = new FacilitiesAdapter(RoomInfoActivity.this, washingroomStructures, R.layout.item_facilities, 4);
                    break;
            }
            recyclerView.setAdapter(adapter);

            return view;
        }
    }

    private class PeitaoChildAdapter extends com.talnefen.one.android.adapter.CommonAdapter<SupportStructure> {
        public PeitaoChildAdapter(Context context, List<SupportStructure> mDatas) {
            super(context, mDatas, R.layout.adapter_room_info_peitao_child_list_item_layout);
        }

        @Override
        public void convert(final CommonViewHolder helper, SupportStructure item) {
            helper.setImageResource(R.id.iv_peitao_child, item.getIcon());
            helper.setText(R.id.tv_peitao_child_desc, item.getSupport());
        }
    }

    /**
     * One facility cell: a drawable resource id and the facility name. The name is also the key
     * used to decide whether a fixed facility is already present.
     */
    public static class SupportStructure {
        private int icon;
        private String support;

        public SupportStructure() {
        }

        public SupportStructure(int icon, String support) {
            this.icon = icon;
            this.support = support;
        }

        public int getIcon() {
            return icon;
        }

        public void setIcon(int icon) {
            this.icon = icon;
        }

        public String getSupport() {
            return support;
        }

        public void setSupport(String support) {
            this.support = support;
        }
    }

    /**
     * Renders one calendar cell, either a blank lead-in placeholder or a day with its price state.
     */
    private class RoomDateAdapter extends CommonAdapter<RoomDatePrice> {
        public RoomDateAdapter(Context context) {
            super(context, R.layout.adapter_room_info_date_list_item_layout, new ArrayList<RoomDatePrice>());
        }

        /**
         * Replaces the contents of the adapter's own list rather than the list reference, so
         * callers must still call notifyDataSetChanged after the adapter is attached.
         */
        private void setMData(List<RoomDatePrice> datas) {
            mDatas.clear();
            mDatas.addAll(datas);
        }

        @Override
        protected void convert(ViewHolder holder, RoomDatePrice roomDatePrice, int position) {
            ImageView no = (ImageView) holder.getConvertView().findViewById(R.id.no);
            // A null date marks a blank cell before the first weekday of the month, so both texts
            // are emptied and the mark is hidden.
            if (roomDatePrice.getDate() == null) {
                // 月初前的空占位格
                holder.setText(R.id.tv_date_day, "");
                holder.setText(R.id.tv_date_price, "");
                no.setVisibility(View.INVISIBLE);
            } else {
                // Today's cell shows a fixed today label in place of its day number; days are
                // compared by their formatted date strings.
                if (DateUtils.getYYYYMMDD(System.currentTimeMillis()).equals(DateUtils.getYYYYMMDD(roomDatePrice.getDate().getTime()))) {
                    holder.setText(R.id.tv_date_day, "今天");
                } else {
                    holder.setText(R.id.tv_date_day, DateUtils.getDD(roomDatePrice.getDate().getTime()));
                }
                TextView priceText = (TextView) holder.getConvertView().findViewById(R.id.tv_date_price);
                TextView dayText = (TextView) holder.getConvertView().findViewById(R.id.tv_date_day);
                // The first bind of each recycled view saves the layout's original text colours in
                // view tags, and every bind restores them first, so a cell that was greyed as
                // rented does not stay grey when reused for a rentable day.
                if (priceText.getTag(R.id.tv_date_price) == null) {
                    priceText.setTag(R.id.tv_date_price, priceText.getTextColors());
                    dayText.setTag(R.id.tv_date_day, dayText.getTextColors());
                }
                priceText.setTextColor((ColorStateList) priceText.getTag(R.id.tv_date_price));
                dayText.setTextColor((ColorStateList) dayText.getTag(R.id.tv_date_day));
                no.setVisibility(View.INVISIBLE);

                // Reservable days with an available count above zero show the price. Reservable
                // days with zero or fewer available show as rented in grey, and days not
                // reservable show the not-rentable text in grey with the mark visible.
                if (roomDatePrice.isCanReserve()) {
                    if (roomDatePrice.getAvailableCount() > 0) {
                        priceText.setText("￥" + StringUtils.resetPrice(roomDatePrice.getPrice()));
                    } else {
                        priceText.setText("已租");
                        holder.setTextColor(R.id.tv_date_day, ContextCompat.getColor(RoomInfoActivity.this, R.color.gray));
                        priceText.setTextColor(ContextCompat.getColor(RoomInfoActivity.this, R.color.gray));
                    }
                } else {
                    priceText.setText("不可租");
                    holder.setTextColor(R.id.tv_date_day, ContextCompat.getColor(RoomInfoActivity.this, R.color.gray));
                    priceText.setTextColor(ContextCompat.getColor(RoomInfoActivity.this, R.color.gray));
                    no.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Builds and fills the calendar grid for one month, as a map that keeps cell order and allows
     * lookup by date string.
     */
    private class PriceCalendarDataUtil {
        public LinkedHashMap<String, RoomDatePrice> createBaseCalData(int year, int month) {
            Calendar firstDayOfMonth = Calendar.getInstance();
            firstDayOfMonth.set(Calendar.YEAR, year);
            firstDayOfMonth.set(Calendar.MONTH, month);
            firstDayOfMonth.set(Calendar.DAY_OF_MONTH, 1);
            // DAY_OF_WEEK runs from 1 for Sunday, so headSpare is the number of blank cells before
            // day 1 in a Sunday-first row. A month starting on a Wednesday gets 3 blanks.
            int headSpare = firstDayOfMonth.get(Calendar.DAY_OF_WEEK) - 1;      // 每个月，首日前空多少天

            LinkedHashMap<String, RoomDatePrice> baseMonth = new LinkedHashMap<>();

            Calendar cursorDay = Calendar.getInstance();
            cursorDay.set(Calendar.YEAR, year);
            cursorDay.set(Calendar.MONTH, month);
            cursorDay.set(Calendar.DAY_OF_MONTH, 1);

            // The loop makes one cell for each blank plus each day of the month. Thirty days
            // starting on a Wednesday give 33 cells, which fill five rows of seven.
            for (int i = 0; i < firstDayOfMonth.getActualMaximum(Calendar.DAY_OF_MONTH) + headSpare; i++) {
                if (i >= headSpare) {
                    // Real days start as not reservable with no price, so days absent from the
                    // price data show the not-rentable state.
                    baseMonth.put(DateUtils.getYYYYMMDD(cursorDay.getTime().getTime()), new RoomDatePrice(cursorDay.getTime(), false));
                    cursorDay.add(Calendar.DAY_OF_MONTH, 1);
                } else {
                    baseMonth.put("" + i, new RoomDatePrice());
                }
            }
            return baseMonth;
        }

        /**
         * Flattens the map into a list in insertion order, which is grid order; a null map yields
         * null.
         */
        public List<RoomDatePrice> alter(LinkedHashMap<String, RoomDatePrice> linkedHashMap) {
            List<RoomDatePrice> result;
            if (linkedHashMap == null) {
                result = null;
            } else {
                result = new ArrayList<>();
                for (Map.Entry<String, RoomDatePrice> item : linkedHashMap.entrySet()) {
                    result.add(item.getValue());
                }
            }
            return result;
        }

        /**
         * Price entries are matched by exact key, so an entry's date must be in the same format
         * DateUtils.getYYYYMMDD produces, and entries outside the shown month are ignored. An
         * enable value of "01" marks the day reservable with its price; any other value marks it
         * not reservable. The available count is stored either way.
         */
        public void fillPriceData(LinkedHashMap<String, RoomDatePrice> linkedHashMap, List<PriceBean> priceData) {
            for (PriceBean item : priceData) {
                RoomDatePrice roomDatePrice = linkedHashMap.get(item.getDate());
                if (roomDatePrice != null) {
                    if ("01".equals(item.getEnable())) {
                        roomDatePrice.setCanReserve(true);
                        roomDatePrice.setPrice("" + item.getPrice());
                    } else {
                        roomDatePrice.setCanReserve(false);
                    }
                    roomDatePrice.setAvailableCount(item.getAvailable_count());
                }
            }
        }
    }

    /**
     * One calendar cell. The no-argument constructor makes a blank placeholder with a null date,
     * and the two-argument constructor makes a real day.
     */
    private class RoomDatePrice {
        private Date date;
        private String price;
        private boolean canReserve;

        private boolean isSelected, isFirst;
        private int availableCount;

        // 空占位符
        public RoomDatePrice() {

        }

        // 日期占位符
        public RoomDatePrice(Date date, boolean canReserve) {
            this.date = date;
            this.canReserve = canReserve;
        }

        public RoomDatePrice(Date date, String price, boolean canReserve, boolean isSelected, boolean isFirst, int availableCount) {
            this.date = date;
            this.price = price;
            this.canReserve = canReserve;
            this.isSelected = isSelected;
            this.isFirst = isFirst;
            this.availableCount = availableCount;
        }

        public Date getDate() {
            return date;
        }

        public void setDate(Date date) {
            this.date = date;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public boolean isCanReserve() {
            return canReserve;
        }

        public void setCanReserve(boolean canReserve) {
            this.canReserve = canReserve;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        public boolean isFirst() {
            return isFirst;
        }

        public void setFirst(boolean first) {
            isFirst = first;
        }

        public int getAvailableCount() {
            return availableCount;
        }

        public void setAvailableCount(int availableCount) {
            this.availableCount = availableCount;
        }
    }

    /**
     * Binds one related listing: image with a default drawable, name and nightly price.
     */
    private class XiangguantuijianAdapter extends CommonAdapter<HelpForSearchInfoBean> {
        public XiangguantuijianAdapter(Context context, List<HelpForSearchInfoBean> mDatas) {
            super(context, R.layout.adapter_room_info_xiangguantuijian_list_item_layout, mDatas);
        }

        @Override
        protected void convert(ViewHolder holder, final HelpForSearchInfoBean bean, int position) {
            RoundedImageView iv = holder.getView(R.id.iv_item_room);
            NetImgUtil.displayImgByUrl(RoomInfoActivity.this, iv, bean.getImg_url(), R.drawable.ic_k_one);
            holder.setText(R.id.tv_room_name_item, bean.getName());
            holder.setText(R.id.tv_item_room_price, "￥" + bean.getPrice() + "/晚");

            holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Type "00" opens another instance of this screen with the listing id, and
                    // every other type opens the hotel detail screen; both send the value from
                    // getHotelid.
                    if ("00".equals(bean.getType())) {
                        startActivity(new Intent(RoomInfoActivity.this, RoomInfoActivity.class)
                                .putExtra(RoomInfoActivity.INTENT_BB_ID, bean.getHotelid()));
                    } else {
                        startActivity(new Intent(RoomInfoActivity.this, HotelDetailActivity.class)
                                .putExtra("INTENT_HOTEL_ID", bean.getHotelid()));
                    }
                }
            });
        }
    }
}
