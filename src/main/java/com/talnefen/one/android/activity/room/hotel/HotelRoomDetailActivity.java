/*
 * Shows one hotel room's details. onCreate reads the hotel and the room id from the intent,
 * creates empty lists, adapters and the current month's calendar grid, and then requests the room
 * detail. A successful response is kept in data and handed to loadDataToView. That method fills
 * the picture banner, favourite count, price calendar, facility tabs, the offer, cancellation and
 * check-in sections, and the steward row. Only after that does reqXiangguantuijian fetch related
 * rooms priced around the weekday price. Every request uses the inherited subscription field.
 */
package com.talnefen.one.android.activity.room.hotel;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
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
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.andexert.expandablelayout.library.ExpandableLayout;
import com.talnefen.one.android.KeysApplication;
import com.talnefen.one.android.R;
import com.talnefen.one.android.activity.BaseRXAndroidActivity;
import com.talnefen.one.android.activity.ImagePagerActivity;
import com.talnefen.one.android.activity.LoginActivity;
import com.talnefen.one.android.activity.order.hotel.HotelOrderConfirmActivity;
import com.talnefen.one.android.activity.room.bb.RoomInfoActivity;
import com.talnefen.one.android.adapter.CommonViewHolder;
import com.talnefen.one.android.adapter.HotelFacilitiesAdapter;
import com.talnefen.one.android.adapter.recyclerview.CommonAdapter;
import com.talnefen.one.android.constants.PeitaoSheshiEnum;
import com.talnefen.one.android.network.Network;
import com.talnefen.one.android.network.RequestUtils;
import com.talnefen.one.android.network.api.BaseListTokenObserver;
import com.talnefen.one.android.network.api.BaseTokenObserver;
import com.talnefen.one.android.network.model.BaseData;
import com.talnefen.one.android.network.model.BaseListResponse;
import com.talnefen.one.android.network.model.BaseResp;
import com.talnefen.one.android.network.requestbean.landlord.CheckInZcBean;
import com.talnefen.one.android.network.requestbean.landlord.PreferentialZcBean;
import com.talnefen.one.android.network.requestbean.landlord.PriceBean;
import com.talnefen.one.android.network.requestbean.landlord.RoomPZBean;
import com.talnefen.one.android.network.requestbean.landlord.UnsubscribeZcBean;
import com.talnefen.one.android.network.responsebean.FindHotelDetailBean;
import com.talnefen.one.android.network.responsebean.FindHotelRoomDetailBean;
import com.talnefen.one.android.network.responsebean.HelpForSearchInfoBean;
import com.talnefen.one.android.network.responsebean.ImgBean;
import com.talnefen.one.android.util.AnimationUtil;
import com.talnefen.one.android.util.DateUtils;
import com.talnefen.one.android.util.FileHelper;
import com.talnefen.one.android.util.KeysUtil;
import com.talnefen.one.android.util.NetImgUtil;
import com.talnefen.one.android.util.StringUtils;
import com.talnefen.one.android.util.TypeUtil;
import com.talnefen.one.android.view.RoundImageView;
import com.talnefen.one.android.view.convenientbanner.ConvenientBanner;
import com.talnefen.one.android.view.convenientbanner.holder.CBViewHolderCreator;
import com.talnefen.one.android.view.convenientbanner.holder.NetworkImageHolderView;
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
 * Also acts as the click listener for the share icon, the calendar arrows, the three expand rows,
 * the call button and the reserve button. onClick tells these apart by view id.
 */
public class HotelRoomDetailActivity extends BaseRXAndroidActivity implements View.OnClickListener {

    /**
     * Extra keys; both extras must be present or onCreate finishes the activity. The hotel detail
     * is also forwarded under INTENT_HOTEL_DETAIL to the order confirmation screen.
     */
    public static final String INTENT_HOTEL_DETAIL = "INTENT_HOTEL_DETAIL";
    public static final String INTENT_HOTEL_ROOM_ID = "INTENT_HOTEL_ROOM_ID";
    /**
     * The banner height is the screen width divided by this value. For example, a 1080 px wide
     * screen gives an 864 px tall picture area.
     */
    private static final float SCALE_HOTEL_PIC = 1.25F;

    private FindHotelDetailBean hotel_detail;

    /**
     * Room detail from the last successful response. It stays null until then, which is why the
     * month arrows and the share action check it before use.
     */
    private FindHotelRoomDetailBean data;

    @BindView(R.id.cb_banner)
    ConvenientBanner cbBanner;
    @BindView(R.id.tv_banner_indicator)
    TextView tvBannerIndicator;
    @BindView(R.id.rl_hotel_room_pics)
    RelativeLayout rlHotelRoomPics;
    /**
     * Full picture URLs shared by the banner, its page counter, the image pager opened on tap and
     * the share image.
     */
    private List<String> images;

    @BindView(R.id.tv_hotel_room_name)
    TextView tvHotelRoomName;
    @BindView(R.id.tv_favor_count)
    TextView tvFavorCount;
    /**
     * Count reported by the server, moved up or down by one after each successful add or delete.
     * The label shows this value plus collectionNum.
     */
    private int favoriteCount = 0;
    @BindView(R.id.cb_favourite)
    CheckBox cbFavourite;
    @BindView(R.id.tv_hotel_room_price)
    TextView tvHotelRoomPrice;

    @BindView(R.id.ib_date_left)
    ImageButton ibDateLeft;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.ib_date_right)
    ImageButton ibDateRight;
    @BindView(R.id.rv_date)
    RecyclerView rvDate;
    /**
     * Calendar state. The util builds a per-day map for the month held in currentMonth, datePrice
     * holds that map, and roomDateAdapter shows the map's values as a 7-column grid.
     */
    private PriceCalendarDataUtil calendarDataUtil;
    private RoomDateAdapter roomDateAdapter;
    private LinkedHashMap<String, RoomDatePrice> datePrice;
    private Calendar currentMonth;

    @BindView(R.id.stl_peitao)
    SmartTabLayout stlPeitao;
    @BindView(R.id.vp_peitao)
    WrapContentHeightViewPager vpPeitao;
    /**
     * Height applied to the facilities pager when MainTabHandler receives message 201.
     */
    private int vpHeight;
    @BindView(R.id.ll_peitao)
    LinearLayout llPeitao;
    /**
     * Tab pages for the facilities pager; loadDataToView adds one page per facility group.
     */
    private ViewPagerItems pages;
    private ViewPagerItemAdapter viewPagerItemAdapter;

    /**
     * Facility items for each group. RoomPeitaoViewPagerItem reads the matching list when its page
     * view is created.
     */
    private List<SupportStructure> roomStructures;
    private List<SupportStructure> kitchenStructures;
    private List<SupportStructure> washingroomStructures;

    @BindView(R.id.iv_youhui_more)
    ImageView ivYouhuiMore;
    @BindView(R.id.ll_youhui_more)
    LinearLayout llYouhuiMore;
    @BindView(R.id.el_youhui)
    ExpandableLayout elYouhui;
    @BindView(R.id.ll_youhui)
    LinearLayout llYouhui;
    /**
     * Whether the offers section is expanded; flipped on each tap of its more row.
     */
    private boolean youhuiMore;
    /**
     * Offer lines are split so that the first two go to the header list, which is always visible.
     * Any further lines go to the list inside the expandable layout.
     */
    private ArrayList<String> privilegePolicyHead;
    private ArrayList<String> privilegePolicyContent;
    private YouhuiAdapter youhuiHeaderAdapter;
    private YouhuiAdapter youhuiContentAdapter;


    @BindView(R.id.iv_tuiding_more)
    ImageView ivTuidingMore;
    @BindView(R.id.ll_tuiding_more)
    LinearLayout llTuidingMore;
    @BindView(R.id.el_tuiding)
    ExpandableLayout elTuiding;
    @BindView(R.id.tv_tuiding)
    TextView tvTuiding;
    @BindView(R.id.ll_tuiding)
    LinearLayout llTuiding;
    /**
     * Same expanded flag and header/content split, for the cancellation rules.
     */
    private boolean tuidingMore;
    private ArrayList<String> unSubscribePolicyHead;
    private ArrayList<String> unSubscribePolicyContent;
    private TuidingAdapter tuidingHeaderAdapter;
    private TuidingAdapter tuidingContentAdapter;

    @BindView(R.id.iv_ruzhu_more)
    ImageView ivRuzhuMore;
    @BindView(R.id.ll_ruzhu_more)
    LinearLayout llRuzhuMore;
    @BindView(R.id.el_ruzhu)
    ExpandableLayout elRuzhu;
    @BindView(R.id.ll_ruzhu)
    LinearLayout llRuzhu;
    @BindView(R.id.tv_ruzhu)
    TextView tvRuzhu;
    /**
     * Same expanded flag and header/content split, for the check-in rules.
     */
    private boolean ruzhuMore;
    private ArrayList<String> checkinPolicyHead;
    private ArrayList<String> checkinPolicyContent;
    private RuzhuAdapter ruzhuHeaderAdapter;
    private RuzhuAdapter ruzhuContentAdapter;

    @BindView(R.id.riv_user_img)
    RoundImageView rivUserImg;
    @BindView(R.id.tv_guanjia_name)
    TextView tvGuanjiaName;
    @BindView(R.id.tv_guanjia_desc)
    TextView tvGuanjiaDesc;
    @BindView(R.id.ll_my_steward)
    LinearLayout llMySteward;

    /**
     * Backing list for the recommendations adapter. Both the list and the adapter are replaced
     * each time reqXiangguantuijian runs.
     */
    private ArrayList<HelpForSearchInfoBean> xiangguantuijianList;
    private XiangguantuijianAdapter xiangguantuijianAdapter;
    @BindView(R.id.rv_xiangguantuijian)
    RecyclerView rvXiangguantuijian;
    @BindView(R.id.ll_xiangguantuijian)
    LinearLayout llXiangguantuijian;

    /**
     * Weak-referencing handler, created in initPeitao.
     */
    private Handler mHandler;
    @BindView(R.id.tv_tele_call)
    TextView tvTeleCall;
    @BindView(R.id.tv_reserve)
    TextView tvReserve;

    /**
     * Local path of a logo copied from the assets. It is used as the share image when the room has
     * no pictures.
     */
    private String shareImgPath;

    /**
     * Dates and city passed through from the intent. They are sent with the detail request and
     * forwarded when a recommended hotel is opened.
     */
    private String checkin_date;
    private String checkout_date;
    private String city_id;
    private String hotel_room_id;

    /**
     * Order matters here. Views are bound first, then the extras are read. The activity finishes
     * early when either required extra is missing, because every init method dereferences
     * hotel_detail or bound views. The detail result is delivered on the main thread after
     * onCreate returns, so collectionNum is already set before any response updates the favourite
     * label.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotel_room_detail);
        ButterKnife.bind(this);
        hotel_detail = getIntent().getParcelableExtra(INTENT_HOTEL_DETAIL);
        hotel_room_id = getIntent().getStringExtra(INTENT_HOTEL_ROOM_ID);
        checkin_date = getIntent().getStringExtra("checkin_date");
        checkout_date = getIntent().getStringExtra("checkout_date");
        city_id = getIntent().getStringExtra("city_id");
        // Copied before the required-extra check. The path is read only in showShare.
        shareImgPath = FileHelper.saveShareLogoFromAssets(getApplicationContext(), "logo.png", "logo.png");

        // The check-in date, check-out date and city id may be null; only these two extras are
        // required.
        if (hotel_room_id == null || hotel_detail == null) {
            finish();
            return;
        }
        // These calls create the lists and adapters that loadDataToView later fills, so they must
        // stay ahead of reqHotelRoomDetail.
        initTitle();
        initHotalPicBanner();
        initCalendar();
        initPeitao();
        initPrivilegePolicy();
        initUnsubscibePolicy();
        initCheckinPolicy();
        initClick();
        reqHotelRoomDetail();

        // Underlined text. A tap copies a fixed account name to the clipboard and confirms with a
        // toast.
        TextView tvKefu = (TextView) findViewById(R.id.gongzhonghao);
        tvKefu.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        findViewById(R.id.gongzhonghao).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager cmb = (ClipboardManager) KeysApplication.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData textCd = ClipData.newPlainText("example_account", "example_account");
                cmb.setPrimaryClip(textCd);
                showToast("公众号已复制到粘贴板");
            }
        });
        // Keeps the part before the first comma, so "a,b" becomes "a". The detail request above
        // was already built from the unsplit id. The favourite calls and the count offset below
        // use the trimmed id. An id shorter than four characters, or one without hex digits at
        // that position, makes the next line throw.
        hotel_room_id = hotel_room_id.split(",")[0];
        // base favourite count is taken from two hex digits near the end of the room id
        collectionNum = Integer.valueOf(hotel_room_id.substring(hotel_room_id.length() - 4, hotel_room_id.length() - 2), 16);
    }

    /**
     * Names longer than 12 characters are cut to their first 12 characters followed by full-width
     * dots. A null or shorter name is shown as is. The right-hand icon becomes the share button,
     * which onClick handles.
     */
    private void initTitle() {
        setTitleView();
        if (StringUtils.isNotNull(hotel_detail.getName()) && hotel_detail.getName().length() > 12) {
            setTitle(hotel_detail.getName().substring(0, 12) + "．．．");
        } else {
            setTitle(hotel_detail.getName());
        }
        initBack();
        ImageView right = (ImageView) findViewById(R.id.iv_right);
        right.setImageResource(R.drawable.ic_share_white);
        right.setOnClickListener(this);
    }

    /**
     * Called only after a successful detail response, because it reads data for the price window.
     * Each call creates a fresh list and adapter, so the section stays empty until the new
     * response arrives.
     */
    private void reqXiangguantuijian() {
        xiangguantuijianList = new ArrayList<>();
        rvXiangguantuijian.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        xiangguantuijianAdapter = new XiangguantuijianAdapter(HotelRoomDetailActivity.this, xiangguantuijianList);
        rvXiangguantuijian.setAdapter(xiangguantuijianAdapter);

        // Without a hotel id no request is sent, and an error dialog is shown instead.
        if (hotel_detail != null && !StringUtils.isNull(hotel_detail.getId())) {
            String token = getToken();
            Map<String, Object> params = new HashMap<>();
            params.put("h_id", hotel_detail.getId());
            params.put("city_id", city_id);


            // The price window is the weekday price plus or minus 200, floored at 0 and truncated
            // to whole numbers. For example, "480.5" gives 280 and 680, and "150" gives 0 and 350.
            // A price that BigDecimal cannot parse, or no price at all, falls back to the range 0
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
            // The coordinate string is split on commas. The first part is sent as longitude and
            // the second as latitude. Both parts must parse as doubles. If they don't, if there
            // are fewer than two parts or if there is no coordinate, 0 is sent for both. The
            // original strings go into the request, not the parsed numbers.
            if (StringUtils.isNotNull(hotel_detail.getCoordinate())){
                String[] coordinates = hotel_detail.getCoordinate().split(",");
                if (coordinates.length > 1) {
                    try {
                        Double la = Double.valueOf(coordinates[0]);
                        Double lc = Double.valueOf(coordinates[1]);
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
            }else {
                params.put("longitude", 0);
                params.put("latitude", 0);
            }

            // The search radius and hotel type are sent as given. RequestUtils.processData turns
            // the whole map into the single request string.
            params.put("km", "2");
            params.put("type", hotel_detail.getType());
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
                            // The section is shown only for errcode "01" with a non-empty list;
                            // any other response hides it. The list is cleared and refilled in
                            // place so that the adapter keeps holding the same instance.
                            if (baseResp != null && "01".equals(baseResp.getErrcode())) {
                                if (baseResp.getData() != null && !baseResp.getData().isEmpty()) {
                                    llXiangguantuijian.setVisibility(View.VISIBLE);
                                    xiangguantuijianList.clear();
                                    xiangguantuijianList.addAll(baseResp.getData());
                                    xiangguantuijianAdapter.notifyDataSetChanged();
                                } else {
                                    llXiangguantuijian.setVisibility(View.GONE);
                                }
                            } else {
                                llXiangguantuijian.setVisibility(View.GONE);
                            }
                        }
                    });

        } else {
            showErrorDialog("参数异常");
        }

    }

    /**
     * Sets only the banner container's height, derived from the screen width. The pictures
     * themselves arrive later with the room detail.
     */
    private void initHotalPicBanner() {
        ViewGroup.LayoutParams layoutParams = rlHotelRoomPics.getLayoutParams();
        layoutParams.height = (int) (getScreenInfo().getWidth() / SCALE_HOTEL_PIC);
        rlHotelRoomPics.setLayoutParams(layoutParams);
        images = new ArrayList<>();
    }

    /**
     * Shows the current month before any prices exist. Every day is built as not reservable with
     * no price, so each cell takes the adapter's not-reservable branch. The 7-column grid relies
     * on the padding entries that createBaseCalData puts before day 1 to line the days up under
     * their weekdays.
     */
    private void initCalendar() {
        currentMonth = Calendar.getInstance();
        tvDate.setText(DateUtils.getYYYYMM(currentMonth.getTime().getTime()));
        calendarDataUtil = new PriceCalendarDataUtil();
        rvDate.setLayoutManager(new GridLayoutManager(this, 7));
        datePrice = calendarDataUtil.createBaseCalData(currentMonth.get(Calendar.YEAR), currentMonth.get(Calendar.MONTH));
        roomDateAdapter = new RoomDateAdapter(this);
        roomDateAdapter.setMData(calendarDataUtil.alter(datePrice));
        rvDate.setAdapter(roomDateAdapter);
    }

    /**
     * Month navigation needs loaded price data; without it an error dialog appears and the month
     * does not change. The map is rebuilt from scratch for the new month and filled from the full
     * price list. Entries for other months find no matching key and are skipped. There is no
     * limit, so the user can page to any month.
     */
    private void addMonth() {
        if (data != null && data.getPrice() != null) {
            currentMonth.add(Calendar.MONTH, 1);
            tvDate.setText(DateUtils.getYYYYMM(currentMonth.getTime().getTime()));
            datePrice = calendarDataUtil.createBaseCalData(currentMonth.get(Calendar.YEAR), currentMonth.get(Calendar.MONTH));
            calendarDataUtil.fillPriceData(datePrice, data.getPrice());
            roomDateAdapter.setMData(calendarDataUtil.alter(datePrice));
            roomDateAdapter.notifyDataSetChanged();
        } else {
            showErrorDialog("无数据");
        }
    }

    /**
     * Same as addMonth, but one month back.
     */
    private void subMonth() {
        if (data != null && data.getPrice() != null) {
            currentMonth.add(Calendar.MONTH, -1);
            tvDate.setText(DateUtils.getYYYYMM(currentMonth.getTime().getTime()));
            datePrice = calendarDataUtil.createBaseCalData(currentMonth.get(Calendar.YEAR), currentMonth.get(Calendar.MONTH));
            calendarDataUtil.fillPriceData(datePrice, data.getPrice());
            roomDateAdapter.setMData(calendarDataUtil.alter(datePrice));
            roomDateAdapter.notifyDataSetChanged();
        } else {
            showErrorDialog("无数据");
        }
    }

    /**
     * Creates the handler, the three facility lists and the empty tab page set. The lists are
     * filled only once the room detail arrives.
     */
    private void initPeitao() {
        mHandler = new MainTabHandler(this);
        roomStructures = new ArrayList<>();
        kitchenStructures = new ArrayList<>();
        washingroomStructures = new ArrayList<>();
        pages = new ViewPagerItems(this);
    }

    /**
     * The header and content adapters wrap the same list objects that loadDataToView clears and
     * refills. Those fields must therefore never be reassigned, only changed in place and then
     * notified. The content list sits inside the expandable layout that the more row opens.
     */
    private void initPrivilegePolicy() {
        privilegePolicyHead = new ArrayList<>();
        privilegePolicyContent = new ArrayList<>();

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

    /**
     * Same structure as the offers section, for the cancellation rules.
     */
    private void initUnsubscibePolicy() {
        unSubscribePolicyHead = new ArrayList<>();
        unSubscribePolicyContent = new ArrayList<>();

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

    /**
     * Same structure as the offers section, for the check-in rules.
     */
    private void initCheckinPolicy() {
        checkinPolicyHead = new ArrayList<>();
        checkinPolicyContent = new ArrayList<>();

        RecyclerView rvRuzhuHeader = (RecyclerView) elRuzhu.findViewById(R.id.rv_ruzhu_header);
        rvRuzhuHeader.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        ruzhuHeaderAdapter = new RuzhuAdapter(this, checkinPolicyHead);
        rvRuzhuHeader.setAdapter(ruzhuHeaderAdapter);
        RecyclerView rvRuzhuContent = (RecyclerView) elRuzhu.findViewById(R.id.rv_ruzhu_content);
        rvRuzhuContent.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        ruzhuContentAdapter = new RuzhuAdapter(this, checkinPolicyContent);
        rvRuzhuContent.setAdapter(ruzhuContentAdapter);

        // Looks these two views up again in the whole layout, replacing the references that
        // ButterKnife stored for the same ids.
        ivRuzhuMore = (ImageView) findViewById(R.id.iv_ruzhu_more);
        llRuzhuMore = (LinearLayout) findViewById(R.id.ll_ruzhu_more);
        llRuzhuMore.setOnClickListener(this);
    }

    /**
     * Registers the activity as the listener; onClick tells the views apart by id.
     */
    private void initClick() {
        ibDateLeft.setOnClickListener(this);
        ibDateRight.setOnClickListener(this);
        tvTeleCall.setOnClickListener(this);
        tvReserve.setOnClickListener(this);
    }

    /**
     * Cancels anything running on the shared subscription, shows a progress dialog and requests
     * the room for the intent's dates. The progress dialog is dismissed in onNext. On error, a
     * dialog reports the failure.
     */
    public void reqHotelRoomDetail() {
        if (StringUtils.isNull(hotel_room_id)) {
            showErrorDialog("参数异常");
        } else {
            String token = getToken();
            Map<String, String> params = new HashMap<>();
            params.put("id", hotel_room_id);
            params.put("checkin_date", checkin_date);
            params.put("checkout_date", checkout_date);
            String pa = RequestUtils.processData(params);

            unsubscribe();
            showProcess("请稍等...");
            subscription = Network.getKeysApi().findRoomDetail(token, pa)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseTokenObserver<FindHotelRoomDetailBean>(this) {
                        @Override
                        public void onCompleted() {
                            super.onCompleted();
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            showErrorDialog("网络请求失败");
                        }

                        @Override
                        public void onNext(BaseResp<FindHotelRoomDetailBean> baseResp) {
                            super.onNext(baseResp);
                            dismissProcess();
                            // Success needs both the result flag and errcode "01". data is stored
                            // first because loadDataToView and reqXiangguantuijian both read it;
                            // the second one reads its weekday price.
                            if (baseResp.isResult() && "01".equals(baseResp.getErrcode())) {
                                data = baseResp.getData();
                                loadDataToView(data);
                                reqXiangguantuijian();
                            }
                        }
                    });
        }
    }

    /**
     * Without a token the user is sent to login and nothing is requested. Otherwise, any request
     * still running on the shared subscription is cancelled, which can include the recommendations
     * request. The favourite is then saved with the room id sent as object_id.
     */
    private void reqAddCollection(String room_id, String type) {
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
                            // Only errcode "01" moves the count; the server message is shown
                            // either way. For example, a server count of 5 with a collectionNum of
                            // 18 shows 23, and 24 after a successful add.
                            if (baseResp != null && "01".equals(baseResp.getErrcode())) {
                                showToast(baseResp.getErrmsg());
                                favoriteCount++;
                                tvFavorCount.setText("已有" + (favoriteCount + collectionNum) + "人收藏");
                            } else {
                                showToast(baseResp.getErrmsg());
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            showErrorDialog("添加失败");
                        }
                    });
        }
    }

    /**
     * Mirror of reqAddCollection for removal. Here the room id is sent under the key id, and a
     * successful call lowers the count by one.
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
                            if (baseResp != null && "01".equals(baseResp.getErrcode())) {
                                showToast(baseResp.getErrmsg());
                                favoriteCount--;
                                tvFavorCount.setText("已有" + (favoriteCount + collectionNum) + "人收藏");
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

    private int collectionNum;
    /**
     * Fills every section from one detail object; a null object leaves the screen unchanged. Each
     * block below clears its lists before refilling them and decides whether its section is
     * visible.
     */
    private void loadDataToView(FindHotelRoomDetailBean data) {
        if (data != null) {
            if (data.getImgs() != null && data.getImgs().size() > 0) {
                images.clear();
                for (ImgBean img : data.getImgs()) {
                    // URLs that contain http are used as they are. Anything else is treated as a
                    // path and expanded by NetImgUtil.getFullUrl.
                    if (img.getUrl().contains("http")) {
                        images.add(img.getUrl());
                    } else {
                        images.add(NetImgUtil.getFullUrl(img.getUrl()));
                    }
                }

                cbBanner.setPages(new CBViewHolderCreator<NetworkImageHolderView>() {
                    @Override
                    public NetworkImageHolderView createHolder() {
                        return new NetworkImageHolderView();
                    }
                }, images)
                        .setPointViewVisible(false)
                        .setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                            @Override
                            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                            }

                            @Override
                            public void onPageSelected(int position) {
                                // The counter is 1-based: page 0 of 5 shows "1/5".
                                tvBannerIndicator.setText((position + 1) + "/" + images.size());
                            }

                            @Override
                            public void onPageScrollStateChanged(int state) {
                            }
                        });
                // Sets the counter for the first page, because the listener fires only on later
                // page changes.
                if (images.size() > 0) {
                    tvBannerIndicator.setText("1/" + images.size());
                }
                cbBanner.setOnItemClickListener(new com.talnefen.one.android.view.convenientbanner.listener.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // Opens the pager at the tapped picture, with all URLs copied into an
                        // array. A position larger than the list size is replaced by the last
                        // index.
                        if (images != null && !images.isEmpty()) {
                            Intent intent = new Intent(HotelRoomDetailActivity.this, ImagePagerActivity.class);
                            int index = position;
                            if (position > images.size()) {
                                index = images.size() - 1;
                            }
                            intent.putExtra("image_index", index);
                            String[] imageUrls = new String[images.size()];
                            for (int i = 0; i < images.size(); ++i) {
                                imageUrls[i] = images.get(i);
                            }
                            intent.putExtra("image_urls", imageUrls);
                            startActivity(intent);
                        }
                    }
                });
            }

            tvHotelRoomName.setText(hotel_detail.getName() + " | " + data.getRoom_type());
            // The server count replaces any earlier local adjustments.
            favoriteCount = data.getCount();
            tvFavorCount.setText("已有" + (favoriteCount + collectionNum) + "人收藏");
            // The checked state is set before this call attaches the listener, so showing the
            // server's favourite state does not itself send a request. After that, each toggle
            // sends an add when checked and a delete when unchecked, both with type "01".
            cbFavourite.setChecked(TypeUtil.isFavourite(data.getIscount() + ""));
            cbFavourite.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    if (b) {
                        reqAddCollection(hotel_room_id, "01");
                    } else {
                        reqDeleteCollection(hotel_room_id, "01");
                    }
                }
            });
            tvHotelRoomPrice.setText("￥" + data.getWork_day_price() + "/晚");


            // Prices are merged into the map of the month currently shown, and the adapter is
            // reloaded from that map.
            calendarDataUtil.fillPriceData(datePrice, data.getPrice());
            roomDateAdapter.setMData(calendarDataUtil.alter(datePrice));
            roomDateAdapter.notifyDataSetChanged();


            // Reference facility names for each group. Names the server did not list are appended
            // after the server's items with the icon_no drawable. As a result, each group ends up
            // with at least 12, 4 and 9 items respectively.
            String[] facilitiesRoom = new String[]{"Wi-Fi", "电视机", "空调", "投影仪", "有线电视", "暖气", "免费矿泉水", "雨伞", "电热水壶", "书桌", "保险柜", "冰箱"};
            String[] facilitiesKitchen = new String[]{"厨具", "餐具", "调味料", "烤箱"};
            String[] facilitiesToilet = new String[]{"热水淋浴", "洗衣机", "浴霸", "浴缸", "洗漱用品", "洗浴用品", "拖鞋", "毛巾", "吹风机"};

            if (data.getRoom_pz() != null && data.getRoom_pz().size() > 0) {
                roomStructures.clear();
                kitchenStructures.clear();
                washingroomStructures.clear();
                // Each entry carries a group code and a comma-separated list of PeitaoSheshiEnum
                // constant names. FJSS, CFSS and WSJSS select the room, kitchen and bathroom
                // lists; any other group code adds nothing.
                for (RoomPZBean bean : data.getRoom_pz()) {
                    String desp = bean.getDetail_id();
                    if (!StringUtils.isNull(desp)) {
                        String[] desps = desp.split(",");
                        for (String item : desps) {
                            try {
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
                                }
                            } catch (IllegalArgumentException e) {
                                // facility codes unknown to PeitaoSheshiEnum are skipped
                            }
                        }
                    }
                }
                // Items are matched by display text, so a server item counts as present only when
                // its enum detail name equals one of these strings exactly. For example, if the
                // server lists only the Wi-Fi code, the room group holds that item with its own
                // icon, followed by the other 11 names with icon_no.
                for (String facility : facilitiesRoom) {
                    boolean isContain = false;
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
                    boolean isContain = false;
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
                    boolean isContain = false;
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
                // Because of the appending above, each list is non-empty here. So all three tabs
                // are added whenever the server sent any facility entry. The tab titles must match
                // the strings that RoomPeitaoViewPagerItem switches on.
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
                // A limit of 3 keeps the neighbouring pages alive, so with three tabs no page is
                // destroyed while swiping.
                vpPeitao.setOffscreenPageLimit(3);
                stlPeitao.setViewPager(vpPeitao);

                llPeitao.setVisibility(View.VISIBLE);
            } else {
                // No facility data hides the whole section, tabs included.
                llPeitao.setVisibility(View.GONE);
            }

            if (data.getPreferential_zc() != null && data.getPreferential_zc().size() > 0) {
                privilegePolicyHead.clear();
                privilegePolicyContent.clear();
                // Builds one line per offer. Type "01" reads as a run of consecutive nights. "02"
                // and any other type read as booking that many days ahead.
                for (int i = 0; i < data.getPreferential_zc().size(); i++) {
                    PreferentialZcBean preferentialZcBean = data.getPreferential_zc().get(i);
                    String str = "";
                    if ("02".equals(preferentialZcBean.getType())) {
                        str += "提前" + preferentialZcBean.getDay_num() + "天预订";
                    } else if ("01".equals(preferentialZcBean.getType())) {
                        str += "连续入住" + preferentialZcBean.getDay_num() + "天";
                    } else {
                        str += "提前" + preferentialZcBean.getDay_num() + "天预订";
                    }

                    // Rate flag "01" adds a discount. The rate is multiplied by 10 and rounded
                    // half up to one decimal, so 0.85 becomes 8.5 and is shown with the discount
                    // wording. A gift is added only when the benefit flag is also "01", preferring
                    // the language-specific gift text. Rate flag "02" together with benefit flag
                    // "01" adds only the gift.
                    if ("01".equals(preferentialZcBean.getRate_flag())) {
                        float rate = preferentialZcBean.getRate();
                        BigDecimal rate_ = new BigDecimal(rate);
                        BigDecimal rate__ = rate_.multiply(new BigDecimal(10));
                        rate__ = rate__.setScale(1, BigDecimal.ROUND_HALF_UP);
                        str += "，享" + rate__.floatValue() + "折优惠";

                        if ("01".equals(preferentialZcBean.getBenefit_flag())) {
                            if (preferentialZcBean.getLang() != null && StringUtils.isNotNull(preferentialZcBean.getLang().getGift())) {
                                str += "，赠送" + preferentialZcBean.getLang().getGift();
                            } else {
                                str += "，赠送" + preferentialZcBean.getGift();
                            }
                        }
                    } else if ("02".equals(preferentialZcBean.getRate_flag()) && "01".equals(preferentialZcBean.getBenefit_flag())) {
                        if (preferentialZcBean.getLang() != null && StringUtils.isNotNull(preferentialZcBean.getLang().getGift())) {
                            str += "，赠送" + preferentialZcBean.getLang().getGift();
                        } else {
                            str += "，赠送" + preferentialZcBean.getGift();
                        }
                    }
                    // The first two lines go to the header list and the rest to the expandable
                    // list.
                    if (i < 2) {
                        privilegePolicyHead.add(str);
                    } else {
                        privilegePolicyContent.add(str);
                    }
                }
                youhuiHeaderAdapter.notifyDataSetChanged();
                youhuiContentAdapter.notifyDataSetChanged();
                // The more row is shown only when there are more than two offers.
                if (privilegePolicyContent.size() > 0) {
                    llYouhuiMore.setVisibility(View.VISIBLE);
                } else {
                    llYouhuiMore.setVisibility(View.GONE);
                }
                llYouhui.setVisibility(View.VISIBLE);
            } else {
                llYouhui.setVisibility(View.GONE);
            }

            // Cancellation text from the server takes precedence over the rule list. The more row
            // is made invisible rather than gone, so it still takes up its space in the layout.
            if (StringUtils.isNotNull(data.getCancel_policy_text())) {
                tvTuiding.setText(data.getCancel_policy_text());
                tvTuiding.setVisibility(View.VISIBLE);
                llTuiding.setVisibility(View.VISIBLE);
                llTuidingMore.setVisibility(View.INVISIBLE);
            } else if (data.getUnsubscribe_zc() != null && data.getUnsubscribe_zc().size() > 0) {
                unSubscribePolicyHead.clear();
                unSubscribePolicyContent.clear();
                for (int i = 0; i < data.getUnsubscribe_zc().size(); i++) {
                    UnsubscribeZcBean unsubscribeZcBean = data.getUnsubscribe_zc().get(i);
                    String str;
                    // A before-day of "-1" produces the non-refundable line. Otherwise a rate of 0
                    // produces the free line. Any other rate is multiplied by 100 and rounded to a
                    // whole percent: 0.3 gives 30, printed through floatValue as "30.0".
                    if ("-1".equals(unsubscribeZcBean.getBefore_day())) {
                        str = "不可退订";
                    } else {
                        str = "入住前" + unsubscribeZcBean.getBefore_day() + "天内取消订单，";
                        BigDecimal rate_ = new BigDecimal(unsubscribeZcBean.getRate());
                        if (rate_.floatValue() == 0) {
                            str += "免费";
                        } else {
                            BigDecimal rate__ = rate_.multiply(new BigDecimal(100));
                            rate__ = rate__.setScale(0, BigDecimal.ROUND_HALF_UP);
                            str += "收取" + rate__.floatValue() + "%房费";
                        }
                    }
                    // Same split as the offers: two lines in the header, the rest behind the more
                    // row.
                    if (i < 2) {
                        unSubscribePolicyHead.add(str);
                    } else {
                        unSubscribePolicyContent.add(str);
                    }
                }
                tuidingHeaderAdapter.notifyDataSetChanged();
                tuidingContentAdapter.notifyDataSetChanged();
                if (unSubscribePolicyContent.size() > 0) {
                    llTuidingMore.setVisibility(View.VISIBLE);
                } else {
                    llTuidingMore.setVisibility(View.GONE);
                }
                llTuiding.setVisibility(View.VISIBLE);
            } else {
                llTuiding.setVisibility(View.GONE);
            }

            // Check-in notification text from the server takes precedence over the structured
            // rules. The structured branch adds at most two lines to a just-cleared header list,
            // so both always land there. The content list and the more row therefore stay empty in
            // this branch.
            if (StringUtils.isNotNull(data.getCheckin_notification())) {
                tvRuzhu.setText(data.getCheckin_notification());
                tvRuzhu.setVisibility(View.VISIBLE);
                llRuzhu.setVisibility(View.VISIBLE);
                llRuzhuMore.setVisibility(View.GONE);
            } else if (data.getCheck_in_zc() != null) {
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
                ruzhuHeaderAdapter.notifyDataSetChanged();
                ruzhuContentAdapter.notifyDataSetChanged();
                if (checkinPolicyContent.size() > 0) {
                    llRuzhuMore.setVisibility(View.VISIBLE);
                } else {
                    llRuzhuMore.setVisibility(View.GONE);
                }
                llRuzhu.setVisibility(View.VISIBLE);
            } else {
                llRuzhu.setVisibility(View.GONE);
            }
            // The steward name is the last name followed by the first name. A null part becomes
            // the text "null" during concatenation, and that text is then removed.
            if (data.getKeys() != null) {
                NetImgUtil.displayImgByUrl(this, rivUserImg, data.getKeys().getPhoto(), R.drawable.ic_mytrack_head);
                tvGuanjiaName.setText((data.getKeys().getLastname() + data.getKeys().getFirstname()).replace("null", ""));
                tvGuanjiaDesc.setText("");
                llMySteward.setVisibility(View.VISIBLE);
            } else {
                llMySteward.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Reached only when data is loaded. Uses the first banner picture when there are pictures,
     * otherwise the logo copied in onCreate if it was saved. The link is built from the room
     * detail id.
     */
    private void showShare() {
        ShareSDK.initSDK(this);
        OnekeyShare oks = new OnekeyShare();
        oks.disableSSOWhenAuthorize();

        String url = "http://app.example/share/homeInfo?id=" + data.getId();
        oks.setTitle(hotel_detail.getName());
        oks.setTitleUrl(url);
        oks.setText(data.getRoom_type());

        if (images != null && !images.isEmpty()) {
            oks.setImageUrl(images.get(0));
        } else {
            if (StringUtils.isNotNull(shareImgPath)) {
                oks.setImagePath(shareImgPath);
            }
        }
        oks.setUrl(url);
        oks.setComment("");
        oks.setSite("Example Stay");
        oks.setSiteUrl(url);
        // 启动分享GUI
        oks.show(HotelRoomDetailActivity.this);
    }

    /**
     * The expand rows share one pattern. The flag records whether the layout is open, the arrow is
     * rotated back or forward to match, and the layout is hidden or shown. Each flag starts false,
     * so the first tap calls show.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ib_date_left:
                subMonth();
                break;
            case R.id.ib_date_right:
                addMonth();
                break;
            case R.id.iv_right:
                if (data != null) {
                    showShare();
                }
                break;
            case R.id.ll_youhui_more:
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
            case R.id.tv_tele_call:
                contact(HotelRoomDetailActivity.this, "4000000000");
                break;
            // Reserving needs a logged-in user with a phone number. Without a phone number, a
            // message dialog appears and the profile screen opens when it is dismissed. Otherwise
            // the hotel and room detail objects are passed to the order confirmation screen.
            case R.id.tv_reserve:
                if (!KeysUtil.isLogin()) {
                    KeysUtil.gotoLogin(this);
                } else {
                    if (StringUtils.isNull(getUserTelephone())) {
                        showMsgDialog("创建订单前，请先绑定手机号", new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                KeysUtil.gotoUserMessage(getApplicationContext());
                            }
                        });
                    } else {
                        Intent intent = new Intent(this, HotelOrderConfirmActivity.class);
                        intent.putExtra(INTENT_HOTEL_DETAIL, hotel_detail);
                        intent.putExtra("INTENT_HOTEL_ROOM_DETAIL", data);
                        startActivity(intent);
                    }
                }
                break;
        }
    }

    /**
     * Adapter for the day grid; its own list starts empty and is filled through setMData.
     */
    private class RoomDateAdapter extends CommonAdapter<RoomDatePrice> {
        private ColorStateList dayDefaultColor;
        private ColorStateList priceDefaultColor;

        public RoomDateAdapter(Context context) {
            super(context, R.layout.adapter_room_info_date_list_item_layout, new ArrayList<RoomDatePrice>());
        }

        /**
         * Replaces the contents of the adapter's list in place without notifying. Callers call
         * notifyDataSetChanged themselves, except initCalendar, which sets the data before
         * attaching the adapter.
         */
        private void setMData(List<RoomDatePrice> datas) {
            mDatas.clear();
            mDatas.addAll(datas);
        }

        @Override
        protected void convert(com.talnefen.one.android.adapter.recyclerview.base.ViewHolder holder, RoomDatePrice roomDatePrice, int position) {
            ImageView no = (ImageView) holder.getConvertView().findViewById(R.id.no);
            TextView dayText = (TextView) holder.getConvertView().findViewById(R.id.tv_date_day);
            // The default colours are captured once, from the first bound cell, before any gray is
            // applied. Recycled cells can then be restored to them in the branch for available
            // days.
            if (priceDefaultColor == null) {
                dayDefaultColor = dayText.getTextColors();
                priceDefaultColor = ((TextView) holder.getConvertView().findViewById(R.id.tv_date_price)).getTextColors();
            }
            // Padding cells have no date and are drawn blank. For real days, today is labelled
            // with text instead of its day number, found by comparing the formatted day strings.
            if (roomDatePrice.getDate() != null) {
                if (DateUtils.getYYYYMMDD(System.currentTimeMillis())
                        .equals(DateUtils.getYYYYMMDD(roomDatePrice.getDate().getTime()))) {
                    holder.setText(R.id.tv_date_day, "今天");
                } else {
                    holder.setText(R.id.tv_date_day, DateUtils.getDD(roomDatePrice.getDate().getTime()));
                }
                TextView priceText = (TextView) holder.getConvertView().findViewById(R.id.tv_date_price);

                // Reservable days with rooms left show the price in the default colours.
                // Reservable days with a count of 0 or less show the rented label in gray. Days
                // that are not reservable show the pending label when the price is empty or parses
                // to 0. Otherwise they show the unavailable label with the marker icon visible.
                // The price must be an integer string for parseInt.
                if (roomDatePrice.isCanReserve()) {
                    if (roomDatePrice.getAvailableCount() > 0) {
                        priceText.setText("￥" + StringUtils.resetPrice(roomDatePrice.getPrice()));
                        dayText.setTextColor(dayDefaultColor);
                        priceText.setTextColor(priceDefaultColor);
                        no.setVisibility(View.INVISIBLE);
                    } else {
                        priceText.setText("已租");
                        holder.setTextColor(R.id.tv_date_day, ContextCompat.getColor(HotelRoomDetailActivity.this, R.color.gray));
                        priceText.setTextColor(ContextCompat.getColor(HotelRoomDetailActivity.this, R.color.gray));
                    }
                } else {
                    if (StringUtils.isNull(roomDatePrice.getPrice()) || Integer.parseInt(roomDatePrice.getPrice()) == 0) {
                        priceText.setText("待查询");
                        holder.setTextColor(R.id.tv_date_day, ContextCompat.getColor(HotelRoomDetailActivity.this, R.color.gray));
                        priceText.setTextColor(ContextCompat.getColor(HotelRoomDetailActivity.this, R.color.gray));
                        no.setVisibility(View.INVISIBLE);
                    } else {
                        priceText.setText("不可租");
                        holder.setTextColor(R.id.tv_date_day, ContextCompat.getColor(HotelRoomDetailActivity.this, R.color.gray));
                        priceText.setTextColor(ContextCompat.getColor(HotelRoomDetailActivity.this, R.color.gray));
                        no.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                holder.setText(R.id.tv_date_day, "");
                holder.setText(R.id.tv_date_price, "");
                no.setVisibility(View.INVISIBLE);
            }
        }
    }

    private class XiangguantuijianAdapter extends CommonAdapter<HelpForSearchInfoBean> {

        public XiangguantuijianAdapter(Context context, List<HelpForSearchInfoBean> datas) {
            super(context, R.layout.adapter_room_info_xiangguantuijian_list_item_layout, datas);
        }

        @Override
        protected void convert(com.talnefen.one.android.adapter.recyclerview.base.ViewHolder holder, HelpForSearchInfoBean data, int position) {
            RoundedImageView iv = (RoundedImageView) holder.getView(R.id.iv_item_room);
            if (data.getImg_url().contains("http")) {
                NetImgUtil.displayImgByFullUrl(HotelRoomDetailActivity.this, iv, data.getImg_url(), R.drawable.ic_k_one);

            } else {
                NetImgUtil.displayImgByUrl(HotelRoomDetailActivity.this, iv, data.getImg_url(), R.drawable.ic_k_one);
            }
            holder.setText(R.id.tv_room_name_item, data.getName());
            holder.setText(R.id.tv_item_room_price, "￥" + data.getPrice() + "/晚");
            holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if ("00".equals(data.getType())) {
                        startActivity(new Intent(HotelRoomDetailActivity.this, RoomInfoActivity.class)
                                .putExtra("INTENT_BB_ID", data.getHotelid()));
                    } else {
                        startActivity(new Intent(HotelRoomDetailActivity.this, HotelDetailActivity.class).putExtra("city_id", city_id)
                                .putExtra("checkin_date", checkin_date)
                                .putExtra("checkout_date", checkout_date)
                                .putExtra("INTENT_HOTEL_ID", data.getHotelid()));
                    }

                }
            });
        }
    }

    /**
     * One calendar cell. A cell built with the no-arg constructor has no date and is drawn as
     * padding.
     */
    private class RoomDatePrice {
        private Date date;
        private String price;
        private boolean canReserve;
        private boolean isSelected;
        private boolean isFirst;
        private int availableCount;

        public RoomDatePrice() {
        }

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
     * Builds and fills the per-month map behind the calendar grid.
     */
    private class PriceCalendarDataUtil {

        /**
         * Padding cells are keyed by their index and real days by DateUtils.getYYYYMMDD, kept in
         * insertion order. The padding count is the first day's weekday minus 1, with Sunday as 1.
         * A month starting on a Wednesday gets 3 blank cells, so a 30-day month then has 33
         * entries. Every day starts out not reservable.
         */
        public LinkedHashMap<String, RoomDatePrice> createBaseCalData(int year, int month) {
            // 当月第一天
            Calendar c = Calendar.getInstance();
            c.set(Calendar.YEAR, year);
            c.set(Calendar.MONTH, month);
            c.set(Calendar.DAY_OF_MONTH, 1);
            int hs = c.get(Calendar.DAY_OF_WEEK) - 1;
            // 列表内容
            LinkedHashMap<String, RoomDatePrice> monthBaseData = new LinkedHashMap<>();
            Calendar thisMonth = Calendar.getInstance();
            thisMonth.set(Calendar.YEAR, year);
            thisMonth.set(Calendar.MONTH, month);
            thisMonth.set(Calendar.DAY_OF_MONTH, 1);
            for (int i = 0; i < (c.getActualMaximum(Calendar.DAY_OF_MONTH) + hs); ++i) {
                if (i >= hs) {
                    monthBaseData.put(DateUtils.getYYYYMMDD(thisMonth.getTime().getTime()), new RoomDatePrice(thisMonth.getTime(), false));
                    thisMonth.add(Calendar.DATE, 1);
                } else {
                    monthBaseData.put("" + i, new RoomDatePrice());
                }
            }
            return monthBaseData;
        }

        /**
         * Returns the map's values in insertion order, so grid positions follow the
         * padding-then-days order. A null map gives null.
         */
        public List<RoomDatePrice> alter(LinkedHashMap<String, RoomDatePrice> linkedHashMap) {
            List<RoomDatePrice> result;
            if (linkedHashMap == null) {
                result = null;
            } else {
                result = new ArrayList<>();
                for (Map.Entry<String, RoomDatePrice> item : linkedHashMap.entrySet()) {
                    RoomDatePrice roomDatePrice = item.getValue();
                    result.add(roomDatePrice);
                }
            }
            return result;
        }

        /**
         * Looks each price entry up by its date string, so that format must match the keys from
         * createBaseCalData; dates outside the month are ignored. Enable "01" makes the day
         * reservable with the given price. Any other value makes it not reservable and keeps its
         * price. The available count is copied in both cases.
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
     * Binds each offer string into the one-line layout, like the other two policy adapters.
     */
    private class YouhuiAdapter extends CommonAdapter<String> {

        public YouhuiAdapter(Context context, List<String> datas) {
            super(context, R.layout.list_dot_text, datas);
        }

        @Override
        protected void convert(com.talnefen.one.android.adapter.recyclerview.base.ViewHolder holder, String s, int position) {
            holder.setText(R.id.tv_item, s);
        }
    }

    private class TuidingAdapter extends CommonAdapter<String> {

        public TuidingAdapter(Context context, List<String> datas) {
            super(context, R.layout.list_dot_text, datas);
        }

        @Override
        protected void convert(com.talnefen.one.android.adapter.recyclerview.base.ViewHolder holder, String s, int position) {
            holder.setText(R.id.tv_item, s);
        }
    }

    private class RuzhuAdapter extends CommonAdapter<String> {

        public RuzhuAdapter(Context context, List<String> datas) {
            super(context, R.layout.list_dot_text, datas);
        }

        @Override
        protected void convert(com.talnefen.one.android.adapter.recyclerview.base.ViewHolder holder, String s, int position) {
            holder.setText(R.id.tv_item, s);
        }
    }

    /**
     * Static and holds the activity only weakly, so queued messages do not keep a finished
     * activity in memory. Messages are dropped once the activity has been collected.
     */
    private static class MainTabHandler extends Handler {
        private WeakReference<HotelRoomDetailActivity> activityWeakReference;

        public MainTabHandler(HotelRoomDetailActivity activity) {
            // The field is always null at this point, so the reference is always set.
            if (activityWeakReference == null) {
                activityWeakReference = new WeakReference<>(activity);
            }
        }

        @Override
        public void handleMessage(Message msg) {
            HotelRoomDetailActivity at = activityWeakReference.get();
            if (at != null) {
                super.handleMessage(msg);
                // Message 201 resizes the facilities pager to full width and the stored vpHeight.
                // Any other message forwards UNLOCK_CLICK to the activity's unlockHandler.
                switch (msg.what) {
                    case 201:
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, at.vpHeight);
                        at.vpPeitao.setLayoutParams(params);
                        break;
                    default:
                        at.unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                }
            }
        }
    }

    /**
     * Tab page for one facility group; the group is chosen by the page title.
     */
    private class RoomPeitaoViewPagerItem extends ViewPagerItem {
        protected RoomPeitaoViewPagerItem(CharSequence title, @LayoutRes int resource) {
            super(title, 1, resource);
        }

        /**
         * Inflates the page and fills its 4-column grid with the list that matches the title. A
         * title other than the three below leaves the adapter null. The list is read when the page
         * is created, so it must already be filled by then.
         */
        @Override
        public View initiate(android.view.LayoutInflater inflater, android.view.ViewGroup container) {
            View view = super.initiate(inflater, container);
            RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
            recyclerView.setLayoutManager(new GridLayoutManager(HotelRoomDetailActivity.this, 4));
            HotelFacilitiesAdapter adapter = null;
            switch (getTitle().toString()) {
                case "房间设施":
                    adapter = new HotelFacilitiesAdapter(HotelRoomDetailActivity.this, roomStructures, R.layout.item_facilities, 4);
                    break;
                case "厨房设施":
                    adapter = new HotelFacilitiesAdapter(HotelRoomDetailActivity.this, kitchenStructures, R.layout.item_facilities, 4);
                    break;
                case "卫生间设施":
                    adapter = new HotelFacilitiesAdapter(HotelRoomDetailActivity.this, washingroomStructures, R.layout.item_facilities, 4);
                    break;
            }
            recyclerView.setAdapter(adapter);
            return view;
        }
    }

    /**
     * Binds a facility's icon and name into one list row.
     */
    private class PeitaoChildAdapter extends com.talnefen.one.android.adapter.CommonAdapter<SupportStructure> {
        public PeitaoChildAdapter(Context context, List<SupportStructure> mDatas) {
            super(context, mDatas, R.layout.adapter_room_info_peitao_child_list_item_layout);
        }

        @Override
        public void convert(CommonViewHolder helper, final SupportStructure item) {
            helper.setImageResource(R.id.iv_peitao_child, item.getIcon());
            helper.setText(R.id.tv_peitao_child_desc, item.getSupport());
        }
    }

    /**
     * One facility: a drawable resource id and the display name that loadDataToView compares
     * against its reference names.
     */
    public class SupportStructure {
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
}
