/*
 * Shows a read-only preview of one hotel room built from a HotelBean and an optional list of photo
 * paths taken from the intent. onCreate binds the views, indexes the bean's per-date prices into
 * specialPrices and runs the init methods that create the backing lists and adapters.
 * setDataToView then turns the bean into a HotelRoomReviewModel of display strings and facility
 * lists, and updateData copies those into the views. A month price grid comes from
 * PriceCalendarDataUtil and moves one month at a time with the arrow buttons. The facility tabs
 * are ViewPager pages whose list heights are measured as they inflate; the tallest height reaches
 * MainTabHandler, which resizes the pager.
 */
package com.talnefen.one.android.activity.landlord;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talnefen.one.android.R;
import com.talnefen.one.android.activity.BaseRXAndroidActivity;
import com.talnefen.one.android.adapter.CommonViewHolder;
import com.talnefen.one.android.adapter.recyclerview.CommonAdapter;
import com.talnefen.one.android.adapter.recyclerview.base.ViewHolder;
import com.talnefen.one.android.constants.PeitaoSheshiDatas;
import com.talnefen.one.android.model.landlord.RoomPeitaoModel;
import com.talnefen.one.android.model.landlord.SubRoomPeitaoModel;
import com.talnefen.one.android.network.requestbean.landlord.CheckInZcBean;
import com.talnefen.one.android.network.requestbean.landlord.PreferentialZcBean;
import com.talnefen.one.android.network.requestbean.landlord.PriceBean;
import com.talnefen.one.android.network.requestbean.landlord.UnsubscribeZcBean;
import com.talnefen.one.android.network.requestbean.landlord.hotel.HotelBean;
import com.talnefen.one.android.util.DateUtils;
import com.talnefen.one.android.util.StringUtils;
import com.talnefen.one.android.view.RoundImageView;
import com.talnefen.one.android.view.convenientbanner.ConvenientBanner;
import com.talnefen.one.android.view.convenientbanner.holder.CBViewHolderCreator;
import com.talnefen.one.android.view.convenientbanner.holder.StorageImageHolderView;
import com.talnefen.one.android.view.listview.InnerListView;
import com.talnefen.one.android.view.smarttablayout.SmartTabLayout;
import com.talnefen.one.android.view.smarttablayout.utils.ViewPagerItem;
import com.talnefen.one.android.view.smarttablayout.utils.ViewPagerItemAdapter;
import com.talnefen.one.android.view.smarttablayout.utils.ViewPagerItems;
import com.talnefen.one.android.view.viewpager.WrapContentHeightViewPager;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 预览房型信息
 */

public class HotelRoomReviewActivity extends BaseRXAndroidActivity implements View.OnClickListener {
    /**
     * Intent key for a string ArrayList of photo paths. onCreate reads it into photos, and
     * setDataToView copies them into the banner.
     */
    public static final String INTENT_EXTRA_ROOM_PHOTOS = "INTENT_EXTRA_ROOM_PHOTOS";

    /**
     * Filled by the generated binder during ButterKnife.bind(this) in onCreate. Every bound field
     * stays package-visible so the binder can assign it.
     */
    @BindView(R.id.cb_banner)
    ConvenientBanner cbBanner;

    @BindView(R.id.tv_banner_indicator)
    TextView tvBannerIndicator;

    @BindView(R.id.rl_hotel_pics)
    RelativeLayout rlHotelPics;

    @BindView(R.id.tv_hotel_style)
    TextView tvHotelStyle;

    @BindView(R.id.tv_hotel_price)
    TextView tvHotelPrice;

    @BindView(R.id.ib_date_left)
    ImageButton ibDateLeft;

    @BindView(R.id.tv_date)
    TextView tvDate;

    @BindView(R.id.ib_date_right)
    ImageButton ibDateRight;

    @BindView(R.id.rv_date)
    RecyclerView rvDate;

    @BindView(R.id.stl_peitao)
    SmartTabLayout stlPeitao;

    @BindView(R.id.vp_peitao)
    WrapContentHeightViewPager vpPeitao;

    @BindView(R.id.ll_peitao)
    LinearLayout llPeitao;

    @BindView(R.id.rv_youhui)
    RecyclerView rvYouhui;

    @BindView(R.id.ll_youhui)
    LinearLayout llYouhui;

    @BindView(R.id.rv_tuiding)
    RecyclerView rvTuiding;

    @BindView(R.id.ll_tuiding)
    LinearLayout llTuiding;

    @BindView(R.id.rv_ruzhu)
    RecyclerView rvRuzhu;

    @BindView(R.id.ll_ruzhu)
    LinearLayout llRuzhu;

    @BindView(R.id.riv_user_img)
    RoundImageView rivUserImg;

    @BindView(R.id.tv_guanjia_name)
    TextView tvGuanjiaName;

    @BindView(R.id.tv_guanjia_desc)
    TextView tvGuanjiaDesc;

    @BindView(R.id.ll_my_steward)
    LinearLayout llMySteward;

    @BindView(R.id.tv_temp_store)
    TextView tvTempStore;

    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    //政策适配器
    private RuzhuAdapter ruzhuAdapter;
    /**
     * The three policy adapters keep the list objects created in their init methods. updateData
     * refills those same lists in place and then notifies the adapter, so the fields must not be
     * reassigned after init.
     */
    private TuidingAdapter tuidingAdapter;
    private YouhuiAdapter youhuiAdapter;
    private List<String> privilegePolicys;
    private List<String> unsubscribePolicys;
    private List<String> checkinPolicys;

    /**
     * currentMonth is the month the grid shows. The arrow handlers move it by one and rebuild the
     * grid through calendarDataUtil.
     */
    private PriceCalendarDataUtil calendarDataUtil;
    private RoomDateAdapter roomDateAdapter;
    private Calendar currentMonth;

    //1.25:1
    private final static float SCALE_HOTEL_PIC = 1.25f;

    //住宿信息
    //房间信息
    private List<String> roomPhotos;
    /**
     * These six lists are created in initPeitao and shared with RoomPeitaoViewPagerItem, which
     * picks one by the tab title. updateData refills them in place.
     */
    private List<HotelRoomReviewModel.SupportStructure> roomStructures;
    private List<HotelRoomReviewModel.SupportStructure> kitchenStructures;
    private List<HotelRoomReviewModel.SupportStructure> washingroomStructures;
    private List<HotelRoomReviewModel.SupportStructure> commonStructures;
    private List<HotelRoomReviewModel.SupportStructure> entertainmentStructures;
    private List<HotelRoomReviewModel.SupportStructure> serviceStructures;

    /**
     * Rebuilt on each updateData call: one page for each facility list that is not empty.
     */
    private ViewPagerItems pages;
    private ViewPagerItemAdapter viewPagerItemAdapter;
    /**
     * The tallest facility list height measured so far. It only grows, so the pager is sized to
     * its tallest page.
     */
    private int vpHeight;
    /**
     * Carries the height message from page inflation to the activity. It is created before any
     * page can inflate.
     */
    private Handler mHandler;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotel_room_review);
        // Must run right after setContentView, because every later step uses the bound view
        // fields.
        ButterKnife.bind(this);
        setTitleView();
        // Created before the init calls, since RoomPeitaoViewPagerItem.initiate posts to it once
        // pages inflate.
        mHandler = new MainTabHandler(this);

        // May be null. setDataToView, getPriceByData and the month buttons each check for null
        // before reading it.
        hotelBean = getIntent().getParcelableExtra("data");
        photos = getIntent().getStringArrayListExtra(INTENT_EXTRA_ROOM_PHOTOS);

        // When the bean has no price entries, specialPrices stays null, and getPriceByData then
        // uses work-day and weekend prices only. Entries are keyed by their date string, so a
        // later entry with the same date replaces an earlier one.
        if (hotelBean != null && hotelBean.getPrice() != null && !hotelBean.getPrice().isEmpty()) {
            //初始化特殊房价
            specialPrices = new LinkedHashMap<>();
            for (PriceBean priceBean : hotelBean.getPrice()) {
                specialPrices.put(priceBean.getDate(), priceBean);
            }
        }
        // Order matters. initCalendar reads specialPrices, built just above. The init methods
        // create the lists and adapters that setDataToView fills. initTitle sets the "预览" title,
        // which updateData may replace with the room name.
        initTitle();
        initCalendar();
        initHotalPicBanner();
        initPeitao();
        initYouhui();
        initTuiding();
        initRuzhu();
        setDataToView();
    }

    /**
     * Fills the photo banner, then builds a HotelRoomReviewModel from hotelBean and hands it to
     * updateData.
     */
    private void setDataToView() {
        //初始化房子美图
        if (photos != null && photos.size() > 0) {
            // roomPhotos is a separate list kept as a field, so the page listener can read its
            // size when computing the indicator text.
            roomPhotos.clear();
            roomPhotos.addAll(photos);
            cbBanner.setPages(
                    new CBViewHolderCreator<StorageImageHolderView>() {
                        @Override
                        public StorageImageHolderView createHolder() {
                            return new StorageImageHolderView();
                        }
                    }, roomPhotos)
                    .setPointViewVisible(false)
                    .setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                        @Override
                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                        }

                        @Override
                        public void onPageSelected(int position) {
                            // position counts from zero, so the third of five photos reads "3/5".
                            tvBannerIndicator.setText((position + 1) + "/" + roomPhotos.size());
                        }

                        @Override
                        public void onPageScrollStateChanged(int state) {

                        }
                    });
            if (roomPhotos.size() > 0) {
                // Sets the indicator for the first photo before any page change has happened.
                tvBannerIndicator.setText("1/" + roomPhotos.size());
            }
        }

        //初始化住宿信息
        if (hotelBean != null) {
            // Every field of the model comes from the first room and the bean's policy lists.
            // Without a room the model stays empty, and updateData hides the sections that depend
            // on it.
            HotelRoomReviewModel hotelRoomReviewModel = new HotelRoomReviewModel();

            if (hotelBean.getRoom() != null && hotelBean.getRoom().size() > 0) {
                if (StringUtils.isNotNull(hotelBean.getRoom().get(0).getRoom_type()))
                    hotelRoomReviewModel.setRoomName(hotelBean.getRoom().get(0).getRoom_type());

                if (StringUtils.isNotNull(hotelBean.getRoom().get(0).getMin_price() + ""))
                    hotelRoomReviewModel.setRoomPrice(hotelBean.getRoom().get(0).getWork_day_price() + "");

                if (hotelBean.getRoom_pz() != null && hotelBean.getRoom_pz().size() > 0) {
                    // Each group's detailType picks which of the six facility lists receives its
                    // items. Groups with another type, or with no sub-items, are skipped. If two
                    // groups share a type, the later one replaces the earlier list.
                    List<RoomPeitaoModel> models = PeitaoSheshiDatas.getModels(
                            hotelBean.getRoom_pz(), "02");
                    for (RoomPeitaoModel roomPeitaoModel : models) {
                        if ("FJSS".equals(roomPeitaoModel.getDetailType())
                                && roomPeitaoModel.getSubRoomPeitaoModels() != null && roomPeitaoModel.getSubRoomPeitaoModels().size() > 0) {
                            List<HotelRoomReviewModel.SupportStructure> supportStructures = new ArrayList<>();
                            for (SubRoomPeitaoModel subRoomPeitaoModel : roomPeitaoModel.getSubRoomPeitaoModels()) {
                                // Pairs the group item's resource id with its description.
                                // PeitaoChildAdapter later shows these as an image and a text.
                                supportStructures.add(
                                        new HotelRoomReviewModel.SupportStructure(subRoomPeitaoModel.getDetailDefResId()
                                                , subRoomPeitaoModel.getDetailDesc()));
                            }
                            hotelRoomReviewModel.setRoomSupports(supportStructures);
                        }
                        if ("CFSS".equals(roomPeitaoModel.getDetailType())
                                && roomPeitaoModel.getSubRoomPeitaoModels() != null && roomPeitaoModel.getSubRoomPeitaoModels().size() > 0) {
                            List<HotelRoomReviewModel.SupportStructure> supportStructures = new ArrayList<>();
                            for (SubRoomPeitaoModel subRoomPeitaoModel : roomPeitaoModel.getSubRoomPeitaoModels()) {
                                supportStructures.add(
                                        new HotelRoomReviewModel.SupportStructure(subRoomPeitaoModel.getDetailDefResId()
                                                , subRoomPeitaoModel.getDetailDesc()));
                            }
                            hotelRoomReviewModel.setKitchenSupports(supportStructures);
                        }
                        if ("WSJSS".equals(roomPeitaoModel.getDetailType())
                                && roomPeitaoModel.getSubRoomPeitaoModels() != null && roomPeitaoModel.getSubRoomPeitaoModels().size() > 0) {
                            List<HotelRoomReviewModel.SupportStructure> supportStructures = new ArrayList<>();
                            for (SubRoomPeitaoModel subRoomPeitaoModel : roomPeitaoModel.getSubRoomPeitaoModels()) {
                                supportStructures.add(
                                        new HotelRoomReviewModel.SupportStructure(subRoomPeitaoModel.getDetailDefResId()
                                                , subRoomPeitaoModel.getDetailDesc()));
                            }
                            hotelRoomReviewModel.setWashingroomSupports(supportStructures);
                        }
                        if ("TYSS".equals(roomPeitaoModel.getDetailType())
                                && roomPeitaoModel.getSubRoomPeitaoModels() != null && roomPeitaoModel.getSubRoomPeitaoModels().size() > 0) {
                            List<HotelRoomReviewModel.SupportStructure> supportStructures = new ArrayList<>();
                            for (SubRoomPeitaoModel subRoomPeitaoModel : roomPeitaoModel.getSubRoomPeitaoModels()) {
                                supportStructures.add(
                                        new HotelRoomReviewModel.SupportStructure(subRoomPeitaoModel.getDetailDefResId()
                                                , subRoomPeitaoModel.getDetailDesc()));
                            }
                            hotelRoomReviewModel.setCommonSupports(supportStructures);
                        }
                        if ("HDSS".equals(roomPeitaoModel.getDetailType())
                                && roomPeitaoModel.getSubRoomPeitaoModels() != null && roomPeitaoModel.getSubRoomPeitaoModels().size() > 0) {
                            List<HotelRoomReviewModel.SupportStructure> supportStructures = new ArrayList<>();
                            for (SubRoomPeitaoModel subRoomPeitaoModel : roomPeitaoModel.getSubRoomPeitaoModels()) {
                                supportStructures.add(
                                        new HotelRoomReviewModel.SupportStructure(subRoomPeitaoModel.getDetailDefResId()
                                                , subRoomPeitaoModel.getDetailDesc()));
                            }
                            hotelRoomReviewModel.setEntertainmentSupports(supportStructures);
                        }
                        if ("FWXM".equals(roomPeitaoModel.getDetailType())
                                && roomPeitaoModel.getSubRoomPeitaoModels() != null && roomPeitaoModel.getSubRoomPeitaoModels().size() > 0) {
                            List<HotelRoomReviewModel.SupportStructure> supportStructures = new ArrayList<>();
                            for (SubRoomPeitaoModel subRoomPeitaoModel : roomPeitaoModel.getSubRoomPeitaoModels()) {
                                supportStructures.add(
                                        new HotelRoomReviewModel.SupportStructure(subRoomPeitaoModel.getDetailDefResId()
                                                , subRoomPeitaoModel.getDetailDesc()));
                            }
                            hotelRoomReviewModel.setServiceSupports(supportStructures);
                        }
                    }
                }

                if (hotelBean.getPreferential_zc() != null && hotelBean.getPreferential_zc().size() > 0) {
                    List<String> privilegePolicys = new ArrayList<>();
                    for (PreferentialZcBean preferentialZcBean : hotelBean.getPreferential_zc()) {
                        String s = "";
                        // Type "02" gives "提前N天预订" and type "01" gives "连续入住N天". For example, a
                        // day_num of 3 with type "01" gives "连续入住3天".
                        if ("02".equals(preferentialZcBean.getType())) {
                            s += "提前" + preferentialZcBean.getDay_num() + "天预订";
                        } else if ("01".equals(preferentialZcBean.getType())) {
                            s += "连续入住" + preferentialZcBean.getDay_num() + "天";
                        }

                        if ("01".equals(preferentialZcBean.getRate_flag())) {
                            // The rate becomes a one-decimal discount figure. For example, 0.85
                            // becomes about 8.5000002 after multiplying by 10, rounds half-up to
                            // 8.5, and the text reads "，享8.5折优惠".
                            float rate = (float) preferentialZcBean.getRate();
                            BigDecimal bigDecimal = new BigDecimal(rate);
                            bigDecimal = bigDecimal.multiply(new BigDecimal(10));
                            bigDecimal = bigDecimal.setScale(1, BigDecimal.ROUND_HALF_UP);
                            s += "，享" + bigDecimal.floatValue() + "折优惠";

                            if ("01".equals(preferentialZcBean.getBenefit_flag())) {
                                // A gift text on the lang object is preferred. The bean's own gift
                                // text is used only when lang is null or its gift is empty.
                                if (preferentialZcBean.getLang() != null && StringUtils.isNotNull(preferentialZcBean.getLang().getGift())) {
                                    s += "，赠送" + preferentialZcBean.getLang().getGift();
                                } else {
                                    s += "，赠送" + preferentialZcBean.getGift();
                                }
                            }
                        } else if ("02".equals(preferentialZcBean.getRate_flag()) && "01".equals(preferentialZcBean.getBenefit_flag())) {
                            if (preferentialZcBean.getLang() != null && StringUtils.isNotNull(preferentialZcBean.getLang().getGift())) {
                                s += "，赠送" + preferentialZcBean.getLang().getGift();
                            } else {
                                s += "，赠送" + preferentialZcBean.getGift();
                            }
                        }
                        privilegePolicys.add(s);
                    }
                    hotelRoomReviewModel.setPrivilegePolicys(privilegePolicys);
                }

                if (hotelBean.getUnsubscribe_zc() != null && hotelBean.getUnsubscribe_zc().size() > 0) {
                    List<String> unsubscribePolicys = new ArrayList<>();
                    for (UnsubscribeZcBean unsubscribeZcBean : hotelBean.getUnsubscribe_zc()) {
                        String unSub = "";
                        // A before_day of "-1" gives the single text "不可退订", so no rate is read
                        // for that entry.
                        if ("-1".equals(unsubscribeZcBean.getBefore_day())) {
                            unSub = "不可退订";
                        } else {
                            unSub += "入住前" + unsubscribeZcBean.getBefore_day() + "天内取消订单，";
                            // A zero rate reads "免费". Otherwise the rate is scaled to a whole
                            // percent, so 0.3 becomes 30 and the text reads "收取30.0%房费", since
                            // floatValue prints one decimal.
                            BigDecimal bigDecimal = new BigDecimal(unsubscribeZcBean.getRate());
                            if (bigDecimal.floatValue() == 0) {
                                unSub += "免费";
                            } else {
                                bigDecimal = bigDecimal.multiply(new BigDecimal(100));
                                bigDecimal = bigDecimal.setScale(0, BigDecimal.ROUND_HALF_UP);
                                unSub += "收取" + bigDecimal.floatValue() + "%房费";
                            }
                        }
                        unsubscribePolicys.add(unSub);
                    }
                    hotelRoomReviewModel.setUnsubscribePolicys(unsubscribePolicys);
                }

                if (hotelBean.getCheck_in_zc() != null) {
                    List<String> checkinPolicys = new ArrayList<>();
                    if (hotelBean.getCheck_in_zc() != null && hotelBean.getCheck_in_zc().size() > 0) {
                        // Only the first check-in policy entry is used. Each of its three fields
                        // adds a line only when it is not empty. When the list is empty, the
                        // model's check-in list stays null and updateData hides that section.
                        CheckInZcBean saveStayPolicyBean = hotelBean.getCheck_in_zc().get(0);
                        if (StringUtils.isNotNull(saveStayPolicyBean.getEarliest_checkin_time())) {
                            checkinPolicys.add("本店最早入住时间为" + saveStayPolicyBean.getEarliest_checkin_time());
                        }
                        if (StringUtils.isNotNull(saveStayPolicyBean.getLatest_checkout_time())) {
                            checkinPolicys.add("本店最晚离店时间为" + saveStayPolicyBean.getLatest_checkout_time());
                        }
                        if (StringUtils.isNotNull(saveStayPolicyBean.getOther_policies())) {
                            checkinPolicys.add(saveStayPolicyBean.getOther_policies());
                        }
                        hotelRoomReviewModel.setCheckinPolicys(checkinPolicys);
                    }

                }
            }
            // Runs even when the bean has no room. The model is then empty, and updateData only
            // hides sections.
            updateData(hotelRoomReviewModel);
        }
    }

    /**
     * Applies the model to the views. Each section is shown or hidden depending on whether its
     * data is present, and a null list is treated the same as an empty one.
     */
    private void updateData(HotelRoomReviewModel hotelReviewModel) {
        if (hotelReviewModel != null) {
            //名称、价格
            if (StringUtils.isNotNull(hotelReviewModel.getRoomName())) {
                // Names over 12 characters are cut for the title bar only. A 15-character name
                // shows its first 12 characters plus "．．．", while tvHotelStyle still gets the full
                // name.
                if (hotelReviewModel.getRoomName().length() > 12) {
                    setTitle(hotelReviewModel.getRoomName().substring(0, 12) + "．．．");
                } else {
                    setTitle(hotelReviewModel.getRoomName());
                }
                tvHotelStyle.setText(hotelReviewModel.getRoomName());
            }
            if (StringUtils.isNotNull(hotelReviewModel.getRoomPrice())) {
                // A price of "300" shows as "￥300/晚".
                tvHotelPrice.setText("￥" + hotelReviewModel.getRoomPrice() + "/晚");
            }

            //设施配套
            if (hotelReviewModel.getRoomSupports() != null && hotelReviewModel.getRoomSupports().size() > 0) {
                // A category's list is replaced only when the model has new items for it.
                // Otherwise it keeps its previous contents, and its tab still appears below.
                roomStructures.clear();
                roomStructures.addAll(hotelReviewModel.getRoomSupports());
            }
            if (hotelReviewModel.getKitchenSupports() != null && hotelReviewModel.getKitchenSupports().size() > 0) {
                kitchenStructures.clear();
                kitchenStructures.addAll(hotelReviewModel.getKitchenSupports());
            }
            if (hotelReviewModel.getWashingroomSupports() != null && hotelReviewModel.getWashingroomSupports().size() > 0) {
                washingroomStructures.clear();
                washingroomStructures.addAll(hotelReviewModel.getWashingroomSupports());
            }
            if (hotelReviewModel.getCommonSupports() != null && hotelReviewModel.getCommonSupports().size() > 0) {
                commonStructures.clear();
                commonStructures.addAll(hotelReviewModel.getCommonSupports());
            }
            if (hotelReviewModel.getEntertainmentSupports() != null && hotelReviewModel.getEntertainmentSupports().size() > 0) {
                entertainmentStructures.clear();
                entertainmentStructures.addAll(hotelReviewModel.getEntertainmentSupports());
            }
            if (hotelReviewModel.getServiceSupports() != null && hotelReviewModel.getServiceSupports().size() > 0) {
                serviceStructures.clear();
                serviceStructures.addAll(hotelReviewModel.getServiceSupports());
            }
            // Tabs are added in this fixed order, one for each category list that is not empty.
            // Each title must match a case in RoomPeitaoViewPagerItem.initiate exactly, because
            // that switch picks the page's list by title.
            pages.clear();
            if (roomStructures.size() > 0) {
                pages.add(new RoomPeitaoViewPagerItem("房间设施", R.layout.viewpager_room_peitao_layout));
            }
            if (kitchenStructures.size() > 0) {
                pages.add(new RoomPeitaoViewPagerItem("厨房设施", R.layout.viewpager_room_peitao_layout));
            }
            if (washingroomStructures.size() > 0) {
                pages.add(new RoomPeitaoViewPagerItem("卫生间设施", R.layout.viewpager_room_peitao_layout));
            }
            if (commonStructures.size() > 0) {
                pages.add(new RoomPeitaoViewPagerItem("通用设施", R.layout.viewpager_room_peitao_layout));
            }
            if (entertainmentStructures.size() > 0) {
                pages.add(new RoomPeitaoViewPagerItem("活动设施", R.layout.viewpager_room_peitao_layout));
            }
            if (serviceStructures.size() > 0) {
                pages.add(new RoomPeitaoViewPagerItem("服务项目", R.layout.viewpager_room_peitao_layout));
            }
            // A new adapter is set on each call, so pages inflate again and are measured again. An
            // offscreen limit of 3 keeps neighbouring pages inflated, so their heights also reach
            // vpHeight early.
            viewPagerItemAdapter = new ViewPagerItemAdapter(pages);
            vpPeitao.setAdapter(viewPagerItemAdapter);
            vpPeitao.setOffscreenPageLimit(3);
            stlPeitao.setViewPager(vpPeitao);

            // When no category has items, the whole facilities block is hidden, along with its
            // empty pager.
            if (pages.isEmpty()) {
                llPeitao.setVisibility(View.GONE);
            } else {
                llPeitao.setVisibility(View.VISIBLE);
            }

            //优惠政策
            if (hotelReviewModel.getPrivilegePolicys() != null && hotelReviewModel.getPrivilegePolicys().size() > 0) {
                privilegePolicys.clear();
                privilegePolicys.addAll(hotelReviewModel.getPrivilegePolicys());
                youhuiAdapter.notifyDataSetChanged();
                llYouhui.setVisibility(View.VISIBLE);
            } else {
                llYouhui.setVisibility(View.GONE);
            }
            //退订政策
            if (hotelReviewModel.getUnsubscribePolicys() != null && hotelReviewModel.getUnsubscribePolicys().size() > 0) {
                unsubscribePolicys.clear();
                unsubscribePolicys.addAll(hotelReviewModel.getUnsubscribePolicys());
                tuidingAdapter.notifyDataSetChanged();
                llTuiding.setVisibility(View.VISIBLE);
            } else {
                llTuiding.setVisibility(View.GONE);
            }

            //入住政策
            if (hotelReviewModel.getCheckinPolicys() != null && hotelReviewModel.getCheckinPolicys().size() > 0) {
                checkinPolicys.clear();
                checkinPolicys.addAll(hotelReviewModel.getCheckinPolicys());
                ruzhuAdapter.notifyDataSetChanged();
                llRuzhu.setVisibility(View.VISIBLE);
            } else {
                llRuzhu.setVisibility(View.GONE);
            }

            //管家
            if (StringUtils.isNotNull(hotelReviewModel.getStewardName())) {
                tvGuanjiaName.setText(hotelReviewModel.getStewardName());
                tvGuanjiaDesc.setText(hotelReviewModel.getStewardDesc());
                llMySteward.setVisibility(View.VISIBLE);
            } else {
                llMySteward.setVisibility(View.GONE);
            }
        }

    }

    private void initTitle() {
        // The generic preview title. updateData overwrites it when the room has a name.
        setTitle("预览");
        initBack();
    }

    /**
     * Shows the current month. Its cells come from createBaseCalData alone, while later month
     * changes also run fillPriceData.
     */
    private void initCalendar() {
        currentMonth = Calendar.getInstance();
        tvDate.setText(DateUtils.getYYYYMM(currentMonth.getTime().getTime()));
        calendarDataUtil = new PriceCalendarDataUtil();

        // Seven columns match one week per row, and createBaseCalData pads the start so the first
        // day lands under its weekday.
        rvDate.setLayoutManager(new GridLayoutManager(this, 7));

        //日历视图
        datePrice = calendarDataUtil.createBaseCalData(currentMonth.get(Calendar.YEAR)
                , currentMonth.get(Calendar.MONTH), hotelBean, specialPrices);

        roomDateAdapter = new RoomDateAdapter(this);
        // The data is set before the adapter is attached, so no change notification is needed
        // here.
        roomDateAdapter.setMData(calendarDataUtil.alter(datePrice));
        rvDate.setAdapter(roomDateAdapter);

        ibDateLeft.setOnClickListener(this);
        ibDateRight.setOnClickListener(this);
    }

    private void initHotalPicBanner() {
        ViewGroup.LayoutParams layoutParams = rlHotelPics.getLayoutParams();
        // The banner keeps a 1.25:1 ratio over the screen width minus dip2px(20). For example, a
        // 1080 px screen with dip2px(20) of 60 gives (1080 - 60) / 1.25 = 816 px high.
        layoutParams.height = (int) ((getScreenInfo().getWidth() - getScreenInfo().dip2px(20)) / SCALE_HOTEL_PIC);
        rlHotelPics.setLayoutParams(layoutParams);

        // Created here because setDataToView fills this list and the banner's page listener reads
        // its size.
        roomPhotos = new ArrayList<>();
    }

    private void initPeitao() {
        //房间设施
        roomStructures = new ArrayList<>();
        //厨房设施
        kitchenStructures = new ArrayList<>();
        //卫生间设施
        washingroomStructures = new ArrayList<>();
        //通用设施
        commonStructures = new ArrayList<>();
        //活动设施
        entertainmentStructures = new ArrayList<>();
        //服务项目
        serviceStructures = new ArrayList<>();

        // The tab pages are added later in updateData, once it knows which categories have items.
        pages = new ViewPagerItems(this);
    }

    private void initYouhui() {
        privilegePolicys = new ArrayList<>();
        rvYouhui.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The adapter holds privilegePolicys itself, so later in-place changes show after
        // notifyDataSetChanged.
        youhuiAdapter = new YouhuiAdapter(this, privilegePolicys);
        rvYouhui.setAdapter(youhuiAdapter);
    }

    private void initTuiding() {
        unsubscribePolicys = new ArrayList<>();
        rvTuiding.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        tuidingAdapter = new TuidingAdapter(this, unsubscribePolicys);
        rvTuiding.setAdapter(tuidingAdapter);
    }

    private void initRuzhu() {
        checkinPolicys = new ArrayList<>();
        rvRuzhu = (RecyclerView) findViewById(R.id.rv_ruzhu);
        rvRuzhu.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The adapter keeps checkinPolicys, the same list that updateData refills.
        ruzhuAdapter = new RuzhuAdapter(this, checkinPolicys);
        rvRuzhu.setAdapter(ruzhuAdapter);
    }

    private HotelBean hotelBean;
    private List<String> photos;
    /**
     * Per-date price entries from the bean, keyed by date string in insertion order. It is null
     * when the bean has no prices.
     */
    private LinkedHashMap<String, PriceBean> specialPrices;
    /**
     * The grid data for currentMonth: padding cells first, then one entry per day keyed by date
     * string.
     */
    private LinkedHashMap<String, RoomDatePrice> datePrice;

    /**
     * Moves forward one month. Calendar.add rolls the year, so December becomes January of the
     * next year. Without a bean or price list, it only shows "无数据" and the month does not change.
     */
    private void addMonth() {
        if (hotelBean != null && hotelBean.getPrice() != null) {
            currentMonth.add(Calendar.MONTH, 1);
            tvDate.setText(DateUtils.getYYYYMM(currentMonth.getTime().getTime()));
            datePrice = calendarDataUtil.createBaseCalData(currentMonth.get(Calendar.YEAR),
                    currentMonth.get(Calendar.MONTH), hotelBean, specialPrices);
            // Applies the bean's price entries again over the base data. Entries dated outside the
            // shown month find no key and are skipped.
            calendarDataUtil.fillPriceData(datePrice, hotelBean.getPrice());
            roomDateAdapter.setMData(calendarDataUtil.alter(datePrice));
            roomDateAdapter.notifyDataSetChanged();
        } else {
            showErrorDialog("无数据");
        }
    }

    /**
     * Same as addMonth but one month back. Its precondition and its effect when there is no data
     * match addMonth.
     */
    private void subMonth() {
        if (hotelBean != null && hotelBean.getPrice() != null) {
            currentMonth.add(Calendar.MONTH, -1);
            tvDate.setText(DateUtils.getYYYYMM(currentMonth.getTime().getTime()));
            datePrice = calendarDataUtil.createBaseCalData(currentMonth.get(Calendar.YEAR),
                    currentMonth.get(Calendar.MONTH), hotelBean, specialPrices);
            calendarDataUtil.fillPriceData(datePrice, hotelBean.getPrice());
            roomDateAdapter.setMData(calendarDataUtil.alter(datePrice));
            roomDateAdapter.notifyDataSetChanged();
        } else {
            showErrorDialog("无数据");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 日期：
            case R.id.ib_date_left:
                // The UNLOCK_CLICK message is sent before the month changes, also in the branch
                // that only shows the error dialog.
                unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                subMonth();
                break;
            case R.id.ib_date_right:
                unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                addMonth();
                break;
        }
    }

    /**
     * A holder of display-ready values that setDataToView builds and updateData reads. Any field
     * that is never set stays null, and updateData treats that as no data.
     */
    public static class HotelRoomReviewModel {
        //房间图片
        private List<String> hotelRoomPhotos;
        //房间名称
        private String roomName;
        //房间价格
        private String roomPrice;
        //房间配套(房间设施)
        private List<SupportStructure> roomSupports;
        //厨房
        private List<SupportStructure> kitchenSupports;
        //卫生间
        private List<SupportStructure> washingroomSupports;
        //通用
        private List<SupportStructure> commonSupports;
        //活动
        private List<SupportStructure> entertainmentSupports;
        //服务
        private List<SupportStructure> serviceSupports;
        //优惠政策
        private List<String> privilegePolicys;
        //退订政策
        private List<String> unsubscribePolicys;
        //入住政策
        private List<String> checkinPolicys;

        //管家名称
        private String stewardName;
        //管家描述
        private String stewardDesc;

        public List<String> getHotelRoomPhotos() {
            return hotelRoomPhotos;
        }

        public void setHotelRoomPhotos(List<String> hotelRoomPhotos) {
            this.hotelRoomPhotos = hotelRoomPhotos;
        }

        public String getRoomName() {
            return roomName;
        }

        public void setRoomName(String roomName) {
            this.roomName = roomName;
        }

        public String getRoomPrice() {
            return roomPrice;
        }

        public void setRoomPrice(String roomPrice) {
            this.roomPrice = roomPrice;
        }

        public List<SupportStructure> getRoomSupports() {
            return roomSupports;
        }

        public void setRoomSupports(List<SupportStructure> roomSupports) {
            this.roomSupports = roomSupports;
        }

        public List<SupportStructure> getKitchenSupports() {
            return kitchenSupports;
        }

        public void setKitchenSupports(List<SupportStructure> kitchenSupports) {
            this.kitchenSupports = kitchenSupports;
        }

        public List<SupportStructure> getWashingroomSupports() {
            return washingroomSupports;
        }

        public void setWashingroomSupports(List<SupportStructure> washingroomSupports) {
            this.washingroomSupports = washingroomSupports;
        }

        public List<SupportStructure> getCommonSupports() {
            return commonSupports;
        }

        public void setCommonSupports(List<SupportStructure> commonSupports) {
            this.commonSupports = commonSupports;
        }

        public List<SupportStructure> getEntertainmentSupports() {
            return entertainmentSupports;
        }

        public void setEntertainmentSupports(List<SupportStructure> entertainmentSupports) {
            this.entertainmentSupports = entertainmentSupports;
        }

        public List<SupportStructure> getServiceSupports() {
            return serviceSupports;
        }

        public void setServiceSupports(List<SupportStructure> serviceSupports) {
            this.serviceSupports = serviceSupports;
        }

        public List<String> getPrivilegePolicys() {
            return privilegePolicys;
        }

        public void setPrivilegePolicys(List<String> privilegePolicys) {
            this.privilegePolicys = privilegePolicys;
        }

        public List<String> getUnsubscribePolicys() {
            return unsubscribePolicys;
        }

        public void setUnsubscribePolicys(List<String> unsubscribePolicys) {
            this.unsubscribePolicys = unsubscribePolicys;
        }

        public List<String> getCheckinPolicys() {
            return checkinPolicys;
        }

        public void setCheckinPolicys(List<String> checkinPolicys) {
            this.checkinPolicys = checkinPolicys;
        }

        public String getStewardName() {
            return stewardName;
        }

        public void setStewardName(String stewardName) {
            this.stewardName = stewardName;
        }

        public String getStewardDesc() {
            return stewardDesc;
        }

        public void setStewardDesc(String stewardDesc) {
            this.stewardDesc = stewardDesc;
        }

        //内部类-----------------------------------------
        public static class SupportStructure {
            /**
             * A drawable resource id, which PeitaoChildAdapter passes to setImageResource.
             */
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


    /**
     * Fills one grid cell per RoomDatePrice. It starts with an empty list that setMData replaces.
     */
    private class RoomDateAdapter extends CommonAdapter<RoomDatePrice> {

        public RoomDateAdapter(Context context) {
            super(context, R.layout.adapter_room_info_date_list_item_layout, new ArrayList<RoomDatePrice>());
        }

        private void setMData(List<RoomDatePrice> datas) {
            // Replaces the adapter's contents in place. Callers must notify the adapter themselves
            // after the adapter is attached.
            mDatas.clear();
            mDatas.addAll(datas);
        }

        @Override
        protected void convert(ViewHolder holder, RoomDatePrice datePrice, int position) {
            // Padding cells have no date and show blank day and price texts, which keeps the
            // weekday columns lined up.
            if (datePrice.getDate() != null) {
                // Dates are compared as formatted day strings, so any time on today's date shows
                // "今天" instead of the day number.
                if (DateUtils.getYYYYMMDD(System.currentTimeMillis()).equals(DateUtils.getYYYYMMDD(datePrice.getDate().getTime()))) {
                    holder.setText(R.id.tv_date_day, "今天");
                } else {
                    holder.setText(R.id.tv_date_day, DateUtils.getDD(datePrice.getDate().getTime()));
                }

                if (datePrice.isCanReserve()) {
                    holder.setText(R.id.tv_date_price, "￥" + datePrice.getPrice());
                } else {
                    holder.setText(R.id.tv_date_price, "不可订");
                }
            } else {
                holder.setText(R.id.tv_date_day, "");
                holder.setText(R.id.tv_date_price, "");
            }
        }
    }

    /**
     * Builds and updates the month grid data. The resulting map keeps insertion order, so its
     * values come out in grid order.
     */
    private class PriceCalendarDataUtil {

        //生成日历基础数据
        public LinkedHashMap<String, RoomDatePrice> createBaseCalData(int year, int month, HotelBean bbBean, LinkedHashMap<String, PriceBean> specailPrices) {
            Calendar current = Calendar.getInstance();
            current.set(Calendar.YEAR, year);
            current.set(Calendar.MONTH, month);
            current.set(Calendar.DAY_OF_MONTH, 1);
            // Number of blank cells before day 1 in a Sunday-first week. A month starting on
            // Wednesday (DAY_OF_WEEK 4) gets 3 blanks.
            int pre_num = current.get(Calendar.DAY_OF_WEEK) - 1;

            LinkedHashMap<String, RoomDatePrice> baseMonth = new LinkedHashMap<>();
            //填充上半空位
            Calendar curDay = Calendar.getInstance();
            curDay.set(Calendar.YEAR, year);
            curDay.set(Calendar.MONTH, month);
            curDay.set(Calendar.DAY_OF_MONTH, 1);

            // Total cells are blanks plus days. For a 30-day month starting on Wednesday, that is
            // 33 entries: keys "0" to "2" for blanks, then the 30 dates.
            for (int i = 0; i < current.getActualMaximum(Calendar.DAY_OF_MONTH) + pre_num; i++) {
                if (i >= pre_num) {
                    String date = DateUtils.getYYYYMMDD(curDay.getTime().getTime());
                    // Each day gets its bookable flag and price from getPriceByData, so special
                    // prices take precedence over weekday rules.
                    RoomDatePrice priceBean = new RoomDatePrice(curDay.getTime(), false);

                    BasePrice basePrice = getPriceByData(date, bbBean, specailPrices);

                    priceBean.setCanReserve(basePrice.isCanBook());
                    priceBean.setPrice(basePrice.getPrice());

                    baseMonth.put(date, priceBean);
                    curDay.add(Calendar.DATE, 1);
                } else {
                    // Blank cells are keyed by their index, so each padding cell has its own key
                    // in the map.
                    baseMonth.put(i + "", new RoomDatePrice());
                }
            }
            return baseMonth;
        }

        //根据数据转变实体结构
        public List<RoomDatePrice> alter(LinkedHashMap<String, RoomDatePrice> mainData) {
            // A null map gives null. Otherwise the values come out in map order: blanks first,
            // then days in date order.
            if (mainData == null) return null;
            List<RoomDatePrice> viewData = new ArrayList<>();
            for (Map.Entry<String, RoomDatePrice> entry : mainData.entrySet()) {
                viewData.add(entry.getValue());
            }
            return viewData;
        }

        //修改特价数据
        public void fillPriceData(LinkedHashMap<String, RoomDatePrice> mainData, List<PriceBean> st) {
            // For each price entry found in the shown month, "01" sets the cell bookable with the
            // entry's price. Any other value only clears the flag and leaves the price already in
            // the cell.
            for (PriceBean item : st) {
                RoomDatePrice datePrice = mainData.get(item.getDate());
                if (datePrice == null) {
                    continue;
                }
                if ("01".equals(item.getEnable())) {
                    datePrice.setCanReserve(true);
                    datePrice.setPrice(item.getPrice() + "");
                } else {
                    datePrice.setCanReserve(false);
                }
            }
        }

        //根据时间表获取相应日期的价格配置（特价优先）
        public BasePrice getPriceByData(String date, HotelBean bbBean, LinkedHashMap<String, PriceBean> specailPrices) {
            // Without a bean every day is not bookable and shows "-".
            if (bbBean == null) {
                return new BasePrice(false, "-");
            }
            // A special price for the date wins. Otherwise the first room's work-day and weekend
            // lists decide the price, and an empty work-day list means not bookable.
            if (specailPrices == null || !specailPrices.containsKey(date)) {//如果没有特价配置，按工作日/周末价格
                if (bbBean.getRoom() == null || bbBean.getRoom().size() == 0
                        || StringUtils.isNull(bbBean.getRoom().get(0).getWork_day())) {
                    return new BasePrice(false, "-");
                }
                // Both weekday lists must be set. With an empty weekend list every day is
                // unbookable, even days in the work-day list.
                if (!StringUtils.isNull(bbBean.getRoom().get(0).getWeekend_day())) {
                    String[] workDays = bbBean.getRoom().get(0).getWork_day().split(",");
                    String[] weekendDays = bbBean.getRoom().get(0).getWeekend_day().split(",");
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(DateUtils.getDateFromYYYYMMDD(date));
                    // Shifts DAY_OF_WEEK to 0 for Sunday through 6 for Saturday. A Saturday gives
                    // 6, so with a weekend list of "6,7" it gets the weekend price.
                    int day = calendar.get(Calendar.DAY_OF_WEEK) - 1;
                    for (String workday : workDays) {
                        // The lists use 7 for Sunday, so 7 is mapped to 0 to match the shifted day
                        // number.
                        if ("7".equals(workday))
                            workday = "0";
                        if (("" + day).equals(workday)) {
                            return new BasePrice(true, "" + bbBean.getRoom().get(0).getWork_day_price());
                        }
                    }

                    // Work days are checked first, so a day listed in both lists gets the work-day
                    // price.
                    for (String weekendday : weekendDays) {
                        if ("7".equals(weekendday))
                            weekendday = "0";
                        if (("" + day).equals(weekendday)) {
                            return new BasePrice(true, "" + bbBean.getRoom().get(0).getWeekend_day_price());
                        }
                    }
                    return new BasePrice(false, "-");
                } else {
                    return new BasePrice(false, "-");
                }
            } else {
                // Enable "01" makes the day bookable. Any other value keeps the special price text
                // but marks the day as not bookable.
                if ("01".equals(specailPrices.get(date).getEnable())) {
                    return new BasePrice(true, "" + specailPrices.get(date).getPrice());
                } else {
                    return new BasePrice(false, "" + specailPrices.get(date).getPrice());
                }
            }
        }

        //某日的价格及是否可订
        private class BasePrice {
            /**
             * One day's result from getPriceByData, copied into a RoomDatePrice by
             * createBaseCalData.
             */
            private boolean canBook;
            private String price;

            public BasePrice(boolean canBook, String price) {
                this.canBook = canBook;
                this.price = price;
            }

            public boolean isCanBook() {
                return canBook;
            }

            public void setCanBook(boolean canBook) {
                this.canBook = canBook;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }
        }
    }

    /**
     * One calendar cell. A cell built with the empty constructor has a null date, which
     * RoomDateAdapter treats as padding.
     */
    private class RoomDatePrice {
        private Date date; //日期
        private String price; //价格
        private boolean canReserve; //是否可定
        private boolean isSelected; //是否处于选择状态
        private boolean isFirst; //是否是第一天

        public RoomDatePrice() {
        }

        public RoomDatePrice(Date date, boolean canReserve) {
            this.date = date;
            this.canReserve = canReserve;
        }

        public RoomDatePrice(Date date, String price, boolean canReserve, boolean isSelected, boolean isFirst) {
            this.date = date;
            this.price = price;
            this.canReserve = canReserve;
            this.isSelected = isSelected;
            this.isFirst = isFirst;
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
    }

    /**
     * Shows each policy string in the list_dot_text row. YouhuiAdapter and RuzhuAdapter below do
     * the same with their own lists.
     */
    private class TuidingAdapter extends CommonAdapter<String> {

        public TuidingAdapter(Context context, List<String> datas) {
            super(context, R.layout.list_dot_text, datas);
        }

        @Override
        protected void convert(ViewHolder holder, String s, int position) {
            holder.setText(R.id.tv_item, s);
        }
    }

    private class YouhuiAdapter extends CommonAdapter<String> {

        public YouhuiAdapter(Context context, List<String> datas) {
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
     * Static, and holding the activity only through a WeakReference, so pending messages do not
     * keep a finished activity alive. Messages arriving after it has been collected are dropped.
     */
    private static class MainTabHandler extends Handler {
        private WeakReference<HotelRoomReviewActivity> activityWeakReference;

        public MainTabHandler(HotelRoomReviewActivity activity) {
            if (activityWeakReference == null) {
                activityWeakReference = new WeakReference<>(activity);
            }
        }

        @Override
        public void handleMessage(Message msg) {
            HotelRoomReviewActivity mainRXAndroidTabActivity = activityWeakReference.get();
            if (mainRXAndroidTabActivity != null) {
                super.handleMessage(msg);
                switch (msg.what) {
                    // Code 201 is posted by RoomPeitaoViewPagerItem after vpHeight grows. The
                    // pager is then given that height at full width.
                    case 201:
                        LinearLayout.LayoutParams layoutParams
                                = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mainRXAndroidTabActivity.vpHeight);
                        mainRXAndroidTabActivity.vpPeitao.setLayoutParams(layoutParams);
                        break;
                    default:
                        // Any other message code is passed on as UNLOCK_CLICK to the activity's
                        // unlockHandler.
                        mainRXAndroidTabActivity.unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                        break;
                }
            }
        }
    }

    /**
     * A ListView adapter, not a RecyclerView one. Each facility row shows the structure's icon
     * resource and its text.
     */
    private class PeitaoChildAdapter extends com.talnefen.one.android.adapter.CommonAdapter<HotelRoomReviewModel.SupportStructure> {
        public PeitaoChildAdapter(Context context, List<HotelRoomReviewModel.SupportStructure> mDatas) {
            super(context, mDatas, R.layout.adapter_room_info_peitao_child_list_item_layout);
        }

        @Override
        public void convert(CommonViewHolder helper, HotelRoomReviewModel.SupportStructure item) {
            helper.setImageResource(R.id.iv_peitao_child, item.getIcon());
            helper.setText(R.id.tv_peitao_child_desc, item.getSupport());
        }
    }

    /**
     * One facility tab page. Its list is chosen by its title, and its height is measured so the
     * pager can fit the tallest page.
     */
    private class RoomPeitaoViewPagerItem extends ViewPagerItem {
        protected RoomPeitaoViewPagerItem(CharSequence title, @LayoutRes int resource) {
            super(title, 1, resource);
        }

        @Override
        public View initiate(LayoutInflater inflater, ViewGroup container) {
            View inflate = super.initiate(inflater, container);
            InnerListView listView = (InnerListView) inflate.findViewById(R.id.ilv_peitao_child);
            PeitaoChildAdapter adapter = null;
            // Picks the shared facility list by exact title. The titles used in updateData must
            // match these cases, or adapter stays null when getCount is called below.
            switch (getTitle().toString()) {
                case "房间设施":
                    adapter = new PeitaoChildAdapter(HotelRoomReviewActivity.this, roomStructures);
                    break;
                case "厨房设施":
                    adapter = new PeitaoChildAdapter(HotelRoomReviewActivity.this, kitchenStructures);
                    break;
                case "卫生间设施":
                    adapter = new PeitaoChildAdapter(HotelRoomReviewActivity.this, washingroomStructures);
                    break;
                case "通用设施":
                    adapter = new PeitaoChildAdapter(HotelRoomReviewActivity.this, commonStructures);
                    break;
                case "活动设施":
                    adapter = new PeitaoChildAdapter(HotelRoomReviewActivity.this, entertainmentStructures);
                    break;
                case "服务项目":
                    adapter = new PeitaoChildAdapter(HotelRoomReviewActivity.this, serviceStructures);
                    break;
            }
            listView.setAdapter(adapter);
            int totalHeight = 0;
            int len = adapter.getCount();

            // Each row is built and measured with unspecified size, then the heights are added up.
            // Pages exist only for categories that have items, so len is at least 1.
            for (int i = 0; i < len; i++) {// listAdapter.getCount()返回数据项的数目
                View listItem = adapter.getView(i, null, listView);
                listItem.measure(0, 0); // 计算子项View 的宽高
                totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
            }

            ViewGroup.LayoutParams params = listView.getLayoutParams();
            // The row heights plus one divider between each pair of rows. For example, 4 rows of
            // 120 px with a 2 px divider give 480 + 2 * 3 = 486 px.
            int finalHeight = totalHeight + (listView.getDividerHeight() * (listView.getCount() - 1));
            params.height = finalHeight;
            listView.setLayoutParams(params);
            adapter.notifyDataSetChanged();

            // Only a taller page updates vpHeight and posts 201, so the pager ends sized to the
            // tallest page inflated so far.
            if (vpHeight < finalHeight) {
                vpHeight = finalHeight;
                mHandler.sendEmptyMessage(201);
            }

            return inflate;
        }
    }
}
