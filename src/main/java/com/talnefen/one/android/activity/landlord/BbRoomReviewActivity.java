/*
 * Renders a read-only preview of a room listing handed over in the launching Intent: a photo
 * banner, name, price and address text, a month price calendar, tabbed facility lists, and three
 * policy lists. onCreate reads the photo paths and a BbBean and indexes the bean's per-date
 * prices. It then runs the init methods that create the shared lists and adapters. After that,
 * setDataToView turns the bean into a BbReviewModel of display strings, and updateData copies that
 * model into the views. The arrow buttons rebuild the calendar through PriceCalendarDataUtil. Each
 * facility tab measures its own list, and through MainTabHandler it grows the pager to the tallest
 * tab seen.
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
import com.talnefen.one.android.constants.AddressConstants;
import com.talnefen.one.android.constants.PeitaoSheshiDatas;
import com.talnefen.one.android.model.landlord.RoomPeitaoModel;
import com.talnefen.one.android.model.landlord.SubRoomPeitaoModel;
import com.talnefen.one.android.network.requestbean.landlord.CheckInZcBean;
import com.talnefen.one.android.network.requestbean.landlord.PreferentialZcBean;
import com.talnefen.one.android.network.requestbean.landlord.PriceBean;
import com.talnefen.one.android.network.requestbean.landlord.UnsubscribeZcBean;
import com.talnefen.one.android.network.requestbean.landlord.bb.BbBean;
import com.talnefen.one.android.network.requestbean.landlord.bb.BbRoomBean;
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
 * 民宿房源预览
 */
public class BbRoomReviewActivity extends BaseRXAndroidActivity implements View.OnClickListener {
    /**
     * Intent key for the ArrayList of photo paths shown in the banner. The activity reads it with
     * getStringArrayListExtra, so a caller must put it as a string ArrayList extra.
     */
    public static final String INTENT_EXTRA_ROOM_PHOTOS = "INTENT_EXTRA_ROOM_PHOTOS";
    /**
     * Width-to-height ratio of the banner container. initHotalPicBanner divides the usable width
     * by this value to get the height.
     */
    private static final float SCALE_BB_PIC = 1.25F;
    /**
     * The generated ViewBinder assigns all of these fields by direct access. Each therefore needs
     * package visibility, and each id must exist in activity_bb_room_review, otherwise
     * ButterKnife.bind throws in onCreate.
     */
    @BindView(R.id.cb_banner)
    ConvenientBanner cbBanner;
    @BindView(R.id.tv_banner_indicator)
    TextView tvBannerIndicator;
    @BindView(R.id.rl_bb_pics)
    RelativeLayout rlBbPics;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_address_detail)
    TextView tvAddressDetail;
    @BindView(R.id.tv_bb_intro)
    TextView tvBbIntro;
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
    /**
     * Listing under preview, read from the "data" extra. When it is null, every calendar cell gets
     * the "-" price and is unreservable, setDataToView builds no model, and the month buttons only
     * show an error dialog.
     */
    private BbBean bbBean;
    /**
     * Maps each PriceBean's getDate() string to the bean, and stays null when the listing has no
     * price list. getPriceByData looks keys up using DateUtils.getYYYYMMDD output, so a special
     * price only applies when its date string is in that same format.
     */
    private LinkedHashMap<String, PriceBean> specialPrices;
    /**
     * Cells of the month currently shown, keyed by formatted date or by a padding index, in grid
     * order.
     */
    private LinkedHashMap<String, RoomDatePrice> datePrice;
    private PriceCalendarDataUtil calendarDataUtil;
    /**
     * Month shown in the calendar. addMonth and subMonth move it by one month, and Calendar rolls
     * the year over, so January minus one becomes December of the previous year.
     */
    private Calendar currentMonth;
    private RoomDateAdapter roomDateAdapter;
    /**
     * Receives message 201 from RoomPeitaoViewPagerItem to resize the facility pager to vpHeight.
     */
    private Handler mHandler;
    /**
     * Raw paths from the Intent, which may be null. roomPhotos is the list actually handed to the
     * banner.
     */
    private List<String> photos;
    /**
     * The banner and its page listener both hold this instance. setDataToView therefore refills it
     * in place, and the "n/total" indicator reads its size.
     */
    private List<String> roomPhotos;
    /**
     * Facility tabs. updateData rebuilds them on each call, adding one page per non-empty
     * structure list.
     */
    private ViewPagerItems pages;
    private ViewPagerItemAdapter viewPagerItemAdapter;
    /**
     * Tallest facility list height measured so far, in pixels. It only ever grows, so the pager
     * never shrinks when a shorter tab is inflated later.
     */
    private int vpHeight;

    /**
     * The six facility lists are created once in initPeitao and refilled in updateData.
     * RoomPeitaoViewPagerItem.initiate picks one of them by the tab's title and wraps it in an
     * adapter.
     */
    private List<BbReviewModel.SupportStructure> roomStructures;
    private List<BbReviewModel.SupportStructure> kitchenStructures;
    private List<BbReviewModel.SupportStructure> washingroomStructures;
    private List<BbReviewModel.SupportStructure> commonStructures;
    private List<BbReviewModel.SupportStructure> entertainmentStructures;
    private List<BbReviewModel.SupportStructure> serviceStructures;

    /**
     * Backing lists for the three policy RecyclerViews. Their adapters keep these exact instances,
     * so the contents must be cleared and refilled rather than the fields reassigned.
     */
    private List<String> privilegePolicys;
    private List<String> unsubscribePolicys;
    private List<String> checkinPolicys;

    private YouhuiAdapter youhuiAdapter;
    private TuidingAdapter tuidingAdapter;
    private RuzhuAdapter ruzhuAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind, because the binder looks up every
        // required id in it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bb_room_review);
        ButterKnife.bind(this);
        mHandler = new MainTabHandler(this);

        // Either extra may be absent. Later code checks photos and bbBean for null before using
        // them.
        photos = getIntent().getStringArrayListExtra(INTENT_EXTRA_ROOM_PHOTOS);
        bbBean = getIntent().getParcelableExtra("data");
        // Duplicate dates in the price list collapse to one entry, and the last PriceBean for a
        // date wins because put overwrites.
        if (bbBean != null && bbBean.getPrice() != null && !bbBean.getPrice().isEmpty()) {
            specialPrices = new LinkedHashMap<>();
            for (PriceBean price : bbBean.getPrice()) {
                specialPrices.put(price.getDate(), price);
            }
        }

        // The order matters here. initCalendar reads specialPrices, which was built just above.
        // The next five init calls create the lists, pages and adapters that setDataToView fills,
        // so setDataToView has to run last.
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
     * Builds a BbReviewModel from bbBean and the photo list, then hands it to updateData. Only the
     * first room in the bean's room list supplies text, price and address. The policy strings are
     * composed here from coded flags.
     */
    private void setDataToView() {
        //图片
        if (photos != null && photos.size() > 0) {
            // roomPhotos is the same list the banner pages over, so it is refilled in place rather
            // than replaced.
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
                            // position is zero-based. Selecting the third of five photos (position
                            // 2) shows "3/5".
                            tvBannerIndicator.setText((position + 1) + "/" + roomPhotos.size());
                        }

                        @Override
                        public void onPageScrollStateChanged(int state) {

                        }
                    });
            // onPageSelected does not fire for the first page on setup, so the indicator is set to
            // "1/total" here.
            if (roomPhotos.size() > 0) {
                tvBannerIndicator.setText("1/" + roomPhotos.size());
            }
        }
        if (bbBean != null) {
            BbReviewModel model = new BbReviewModel();
            //名称rooms中的中文名称
            //内容描述      bedroom_count（间客房）和max_guest_num（最多入住人数）
            //房价原价       显示首个work_day_price
            //room的pro cit dis
            //民宿介绍       description
            //房源设施       room_pz
            //促销政策        转换
            //退订政策        转换
            //入住政策        转换
            if (bbBean.getRoom() != null && !bbBean.getRoom().isEmpty()) {
                // Name, address detail and introduction come from the first room's lang object.
                // Each is copied only when lang exists and the text is non-empty, so missing
                // values leave the model field null and the view untouched.
                if (bbBean.getRoom().get(0).getLang() != null && StringUtils.isNotNull(bbBean.getRoom().get(0).getLang().getName())) {
                    model.setRoomName(bbBean.getRoom().get(0).getLang().getName());
                }
                // Both counts must be present. For example, bedroom_count "2" and max_guest_num
                // "4" produce the description "2间客房 | 最多住4人".
                if (StringUtils.isNotNull(bbBean.getRoom().get(0).getBedroom_count()) && StringUtils.isNotNull(bbBean.getRoom().get(0).getMax_guest_num())) {
                    model.setRoomDesc(bbBean.getRoom().get(0).getBedroom_count() + "间客房 | 最多住" + bbBean.getRoom().get(0).getMax_guest_num() + "人");
                }
                // The work-day price is turned into a string by concatenating an empty string.
                // updateData later wraps it with a currency sign and a per-night suffix.
                if (StringUtils.isNotNull(bbBean.getRoom().get(0).getWork_day_price() + "")) {
                    model.setRoomPrice(bbBean.getRoom().get(0).getWork_day_price() + "");
                }
                // The address is set only when province, city and district ids are all present.
                // Each id is resolved to a name through AddressConstants, and the three names are
                // joined with commas.
                if (StringUtils.isNotNull(bbBean.getRoom().get(0).getProvince_id()) && StringUtils.isNotNull(bbBean.getRoom().get(0).getCity_id()) && StringUtils.isNotNull(bbBean.getRoom().get(0).getDistrict_id())) {
                    model.setRoomAddress(AddressConstants.getProvinceName(bbBean.getRoom().get(0).getProvince_id()) + "," +
                            AddressConstants.getCityName(bbBean.getRoom().get(0).getProvince_id(), bbBean.getRoom().get(0).getCity_id()) + "," +
                            AddressConstants.getDistrictName(bbBean.getRoom().get(0).getProvince_id(), bbBean.getRoom().get(0).getCity_id(), bbBean.getRoom().get(0).getDistrict_id()));
                }
                if (bbBean.getRoom().get(0).getLang() != null && StringUtils.isNotNull(bbBean.getRoom().get(0).getLang().getAddress())) {
                    model.setRoomAddressDetail(bbBean.getRoom().get(0).getLang().getAddress());
                }
                if (bbBean.getRoom().get(0).getLang() != null && StringUtils.isNotNull(bbBean.getRoom().get(0).getLang().getDescription())) {
                    model.setRoomIntro(bbBean.getRoom().get(0).getLang().getDescription());
                }
                //房源设施
                if (bbBean.getRoom_pz() != null && bbBean.getRoom_pz().size() > 0) {
                    // PeitaoSheshiDatas converts room_pz into grouped models. Each model's
                    // detailType is matched against the six codes below, and each code feeds one
                    // support list.
                    List<RoomPeitaoModel> roomPeitaos = PeitaoSheshiDatas.getModels(bbBean.getRoom_pz(), "02");
                    for (RoomPeitaoModel roomPeitaoModel : roomPeitaos) {
                        // Each block copies the sub-models' icon resource and description into
                        // SupportStructure items. A type with a null or empty sub-list is skipped,
                        // so its tab never appears. If two models share a type, the later one's
                        // list replaces the earlier one.
                        if ("FJSS".equals(roomPeitaoModel.getDetailType()) && roomPeitaoModel.getSubRoomPeitaoModels() != null && roomPeitaoModel.getSubRoomPeitaoModels().size() > 0) {
                            List<BbReviewModel.SupportStructure> bathSupports = new ArrayList<>();
                            for (SubRoomPeitaoModel subRoomPeitaoModel : roomPeitaoModel.getSubRoomPeitaoModels()) {
                                BbReviewModel.SupportStructure supportStructure = new BbReviewModel.SupportStructure(subRoomPeitaoModel.getDetailDefResId(), subRoomPeitaoModel.getDetailDesc());
                                bathSupports.add(supportStructure);
                            }
                            model.setRoomSupports(bathSupports);
                        }
                        if ("CFSS".equals(roomPeitaoModel.getDetailType()) && roomPeitaoModel.getSubRoomPeitaoModels() != null && roomPeitaoModel.getSubRoomPeitaoModels().size() > 0) {
                            List<BbReviewModel.SupportStructure> electureSupports = new ArrayList<>();
                            for (SubRoomPeitaoModel subRoomPeitaoModel : roomPeitaoModel.getSubRoomPeitaoModels()) {
                                BbReviewModel.SupportStructure supportStructure = new BbReviewModel.SupportStructure(subRoomPeitaoModel.getDetailDefResId(), subRoomPeitaoModel.getDetailDesc());
                                electureSupports.add(supportStructure);
                            }
                            model.setKitchenSupports(electureSupports);
                        }

                        if ("WSJSS".equals(roomPeitaoModel.getDetailType()) && roomPeitaoModel.getSubRoomPeitaoModels() != null && roomPeitaoModel.getSubRoomPeitaoModels().size() > 0) {
                            List<BbReviewModel.SupportStructure> otherSupports = new ArrayList<>();
                            for (SubRoomPeitaoModel subRoomPeitaoModel : roomPeitaoModel.getSubRoomPeitaoModels()) {
                                BbReviewModel.SupportStructure supportStructure = new BbReviewModel.SupportStructure(subRoomPeitaoModel.getDetailDefResId(), subRoomPeitaoModel.getDetailDesc());
                                otherSupports.add(supportStructure);
                            }
                            model.setWashingroomSupports(otherSupports);
                        }

                        if ("TYSS".equals(roomPeitaoModel.getDetailType()) && roomPeitaoModel.getSubRoomPeitaoModels() != null && roomPeitaoModel.getSubRoomPeitaoModels().size() > 0) {
                            List<BbReviewModel.SupportStructure> otherSupports = new ArrayList<>();
                            for (SubRoomPeitaoModel subRoomPeitaoModel : roomPeitaoModel.getSubRoomPeitaoModels()) {
                                BbReviewModel.SupportStructure supportStructure = new BbReviewModel.SupportStructure(subRoomPeitaoModel.getDetailDefResId(), subRoomPeitaoModel.getDetailDesc());
                                otherSupports.add(supportStructure);
                            }
                            model.setCommonSupports(otherSupports);
                        }

                        if ("HDSS".equals(roomPeitaoModel.getDetailType()) && roomPeitaoModel.getSubRoomPeitaoModels() != null && roomPeitaoModel.getSubRoomPeitaoModels().size() > 0) {
                            List<BbReviewModel.SupportStructure> otherSupports = new ArrayList<>();
                            for (SubRoomPeitaoModel subRoomPeitaoModel : roomPeitaoModel.getSubRoomPeitaoModels()) {
                                BbReviewModel.SupportStructure supportStructure = new BbReviewModel.SupportStructure(subRoomPeitaoModel.getDetailDefResId(), subRoomPeitaoModel.getDetailDesc());
                                otherSupports.add(supportStructure);
                            }
                            model.setEntertainmentSupports(otherSupports);
                        }

                        if ("FWXM".equals(roomPeitaoModel.getDetailType()) && roomPeitaoModel.getSubRoomPeitaoModels() != null && roomPeitaoModel.getSubRoomPeitaoModels().size() > 0) {
                            List<BbReviewModel.SupportStructure> otherSupports = new ArrayList<>();
                            for (SubRoomPeitaoModel subRoomPeitaoModel : roomPeitaoModel.getSubRoomPeitaoModels()) {
                                BbReviewModel.SupportStructure supportStructure = new BbReviewModel.SupportStructure(subRoomPeitaoModel.getDetailDefResId(), subRoomPeitaoModel.getDetailDesc());
                                otherSupports.add(supportStructure);
                            }
                            model.setServiceSupports(otherSupports);
                        }
                    }
                }
                //促销政策
                if (bbBean.getPreferential_zc() != null && bbBean.getPreferential_zc().size() > 0) {
                    // Each PreferentialZcBean becomes exactly one line, even one that ends up
                    // empty. The type picks an advance-booking or consecutive-stay lead-in built
                    // around day_num, and any other type leaves the lead-in empty. The rate and
                    // gift parts are then appended.
                    List<String> privilegePolicys = new ArrayList<>();
                    for (PreferentialZcBean preferentialZcBean : bbBean.getPreferential_zc()) {
                        String str = "";
                        if ("02".equals(preferentialZcBean.getType())) {//提前预订
                            str += "提前" + preferentialZcBean.getDay_num() + "天预订";
                        } else if ("01".equals(preferentialZcBean.getType())) {//连续入住
                            str += "连续入住" + preferentialZcBean.getDay_num() + "天";
                        }
                        if ("01".equals(preferentialZcBean.getRate_flag())) {
                            float rate = preferentialZcBean.getRate();//折扣
                            // The rate is scaled to a ten-based discount figure and rounded to one
                            // decimal half-up. For example, 0.85f becomes about 0.8500000238, then
                            // about 8.500000238 after multiplying by 10, then 8.5, which is
                            // appended as 8.5. The rounding hides the float representation error.
                            BigDecimal rateDecimal = new BigDecimal(rate);
                            rateDecimal = rateDecimal.multiply(new BigDecimal(10));
                            rateDecimal = rateDecimal.setScale(1, BigDecimal.ROUND_HALF_UP);
                            str += "，享" + rateDecimal.floatValue() + "折优惠";
                            if ("01".equals(preferentialZcBean.getBenefit_flag())) {
                                // Gift text comes from the localized lang gift when it is
                                // non-empty, otherwise from the bean's own gift field. The gift is
                                // added only when benefit_flag is "01".
                                if (preferentialZcBean.getLang() != null && StringUtils.isNotNull(preferentialZcBean.getLang().getGift())) {
                                    str += "，赠送" + preferentialZcBean.getLang().getGift();
                                } else {
                                    str += "，赠送" + preferentialZcBean.getGift();
                                }
                            }
                        } else if ("02".equals(preferentialZcBean.getRate_flag())) {
                            if ("01".equals(preferentialZcBean.getBenefit_flag())) {
                                if (preferentialZcBean.getLang() != null && StringUtils.isNotNull(preferentialZcBean.getLang().getGift())) {
                                    str += "，赠送" + preferentialZcBean.getLang().getGift();
                                } else {
                                    str += "，赠送" + preferentialZcBean.getGift();
                                }
                            }
                        }
                        privilegePolicys.add(str);
                    }
                    model.setPrivilegePolicys(privilegePolicys);
                }
                //退订政策
                if (bbBean.getUnsubscribe_zc() != null && bbBean.getUnsubscribe_zc().size() > 0) {
                    List<String> unsubscribes = new ArrayList<>();
                    for (UnsubscribeZcBean unsubscribeZcBean : bbBean.getUnsubscribe_zc()) {
                        String str = "";
                        // before_day is compared as a string, so only the exact text "-1" selects
                        // the non-refundable wording.
                        if ("-1".equals(unsubscribeZcBean.getBefore_day())) {//-1表示不可退订
                            str = "不可退订";
                        } else {//表示几天前退订收费规定
                            str = "入住前" + unsubscribeZcBean.getBefore_day() + "天内取消订单，";
                            // A non-zero rate is shown as a whole percentage. For example, 0.3f
                            // becomes about 30.0000012 after multiplying by 100 and rounds to 30.
                            // floatValue then prints 30.0, so the line reads "收取30.0%房费".
                            BigDecimal rateDecimal = new BigDecimal(unsubscribeZcBean.getRate());
                            // Any rate whose float value is exactly zero yields the
                            // free-cancellation wording, with no percentage.
                            if (rateDecimal.floatValue() == 0) {//免费退订
                                str += "免费";
                            } else {//收费和百分比
                                rateDecimal = rateDecimal.multiply(new BigDecimal(100));
                                rateDecimal = rateDecimal.setScale(0, BigDecimal.ROUND_HALF_UP);
                                str += "收取" + rateDecimal.floatValue() + "%房费";
                            }
                        }
                        unsubscribes.add(str);
                    }
                    model.setUnsubscribePolicys(unsubscribes);
                }

                //入住条件
                if (bbBean.getCheck_in_zc() != null) {
                    List<String> checkinPolicys = new ArrayList<>();
                    if (bbBean.getCheck_in_zc() != null && bbBean.getCheck_in_zc().size() > 0) {
                        CheckInZcBean saveStayPolicyBean = bbBean.getCheck_in_zc().get(0);
                        if (StringUtils.isNotNull(saveStayPolicyBean.getEarliest_checkin_time())) {
                            checkinPolicys.add("本店最早入住时间为" + saveStayPolicyBean.getEarliest_checkin_time());
                        }
                        if (StringUtils.isNotNull(saveStayPolicyBean.getLatest_checkout_time())) {
                            checkinPolicys.add("本店最晚离店时间为" + saveStayPolicyBean.getLatest_checkout_time());
                        }
                        if ("01".equals(saveStayPolicyBean.getPemmit_pet_flag())) {
                            checkinPolicys.add("允许带宠物入住");
                        }
                        if ("02".equals(saveStayPolicyBean.getPemmit_pet_flag())) {
                            checkinPolicys.add("不允许带宠物入住");
                        }
                        if ("01".equals(saveStayPolicyBean.getPemmit_kid_flag())) {
                            checkinPolicys.add("允许带小孩入住");
                        }
                        if ("02".equals(saveStayPolicyBean.getPemmit_kid_flag())) {
                            checkinPolicys.add("不允许带小孩入住");
                        }
                        if ("01".equals(saveStayPolicyBean.getPemmit_foreign_flag())) {
                            checkinPolicys.add("允许外籍人士入住");
                        }
                        if ("02".equals(saveStayPolicyBean.getPemmit_foreign_flag())) {
                            checkinPolicys.add("不允许外籍人士入住");
                        }
                        model.setCheckinPolicys(checkinPolicys);
                    }
                }

            }
            // updateData runs even when the room list is empty. In that case most model fields
            // stay null and the optional sections are hidden.
            updateData(model);
        }
    }

    /**
     * Copies the model into the views. A text view is written only when its value is non-empty,
     * otherwise it keeps the layout's default text. Facility lists, tabs and policy sections are
     * rebuilt, and each section is shown or hidden according to whether it has content.
     */
    private void updateData(BbReviewModel model) {
        if (model != null) {
            if (StringUtils.isNotNull(model.getRoomName())) {
                // Names longer than 12 characters are cut for the title bar. A 15-character name
                // shows its first 12 characters plus "...", while tvName still shows the full
                // name.
                if (model.getRoomName().length() > 12) {
                    setTitle(model.getRoomName().substring(0, 12) + "...");
                } else {
                    setTitle(model.getRoomName());
                }
                tvName.setText(model.getRoomName());
            }


            if (StringUtils.isNotNull(model.getRoomDesc())) {
                tvDesc.setText(model.getRoomDesc());
            }
            if (StringUtils.isNotNull(model.getRoomPrice())) {
                tvPrice.setText("￥" + model.getRoomPrice() + "/晚");
            }
            if (StringUtils.isNotNull(model.getRoomAddress())) {
                tvAddress.setText(model.getRoomAddress());
            }
            if (StringUtils.isNotNull(model.getRoomAddressDetail())) {
                tvAddressDetail.setText(model.getRoomAddressDetail());
            }

            if (StringUtils.isNotNull(model.getRoomIntro())) {
                tvBbIntro.setText(model.getRoomIntro());
            }
            // A support list is replaced only when the model has entries for it. Otherwise it
            // keeps its previous contents, which are empty on the first call from onCreate.
            if (model.getRoomSupports() != null && model.getRoomSupports().size() > 0) {
                roomStructures.clear();
                roomStructures.addAll(model.getRoomSupports());
            }
            if (model.getKitchenSupports() != null && model.getKitchenSupports().size() > 0) {
                kitchenStructures.clear();
                kitchenStructures.addAll(model.getKitchenSupports());
            }
            if (model.getWashingroomSupports() != null && model.getWashingroomSupports().size() > 0) {
                washingroomStructures.clear();
                washingroomStructures.addAll(model.getWashingroomSupports());
            }
            if (model.getCommonSupports() != null && model.getCommonSupports().size() > 0) {
                commonStructures.clear();
                commonStructures.addAll(model.getCommonSupports());
            }
            if (model.getEntertainmentSupports() != null && model.getEntertainmentSupports().size() > 0) {
                entertainmentStructures.clear();
                entertainmentStructures.addAll(model.getEntertainmentSupports());
            }
            if (model.getServiceSupports() != null && model.getServiceSupports().size() > 0) {
                serviceStructures.clear();
                serviceStructures.addAll(model.getServiceSupports());
            }
            // Tabs are added in a fixed order, one for each non-empty list. The titles double as
            // keys for the switch in RoomPeitaoViewPagerItem.initiate, so any text change must be
            // made in both places.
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

            // A fresh adapter is attached on each call. An offscreen limit of 3 inflates up to
            // three pages on each side of the current one. With six tabs, the last two are
            // inflated only after the user moves toward them, and they may raise vpHeight at that
            // point.
            viewPagerItemAdapter = new ViewPagerItemAdapter(pages);
            vpPeitao.setAdapter(viewPagerItemAdapter);
            vpPeitao.setOffscreenPageLimit(3);
            stlPeitao.setViewPager(vpPeitao);
            // A listing with no facility entries hides the whole facility block instead of showing
            // an empty tab strip.
            if (pages.isEmpty()) {
                llPeitao.setVisibility(View.GONE);
            } else {
                llPeitao.setVisibility(View.VISIBLE);
            }

            // Each policy list is refilled in place and its adapter notified. When the model has
            // nothing for a section, the section is hidden but its old list contents are left in
            // place.
            if (model.getPrivilegePolicys() != null && model.getPrivilegePolicys().size() > 0) {
                privilegePolicys.clear();
                privilegePolicys.addAll(model.getPrivilegePolicys());
                youhuiAdapter.notifyDataSetChanged();
                llYouhui.setVisibility(View.VISIBLE);
            } else {
                llYouhui.setVisibility(View.GONE);
            }

            if (model.getUnsubscribePolicys() != null && model.getUnsubscribePolicys().size() > 0) {
                unsubscribePolicys.clear();
                unsubscribePolicys.addAll(model.getUnsubscribePolicys());
                tuidingAdapter.notifyDataSetChanged();
                llTuiding.setVisibility(View.VISIBLE);
            } else {
                llTuiding.setVisibility(View.GONE);
            }

            if (model.getCheckinPolicys() != null && model.getCheckinPolicys().size() > 0) {
                checkinPolicys.clear();
                checkinPolicys.addAll(model.getCheckinPolicys());
                ruzhuAdapter.notifyDataSetChanged();
                llRuzhu.setVisibility(View.VISIBLE);
            } else {
                llRuzhu.setVisibility(View.GONE);
            }

            // The description is shown only together with a non-empty name. Without a name, the
            // whole block is hidden.
            if (StringUtils.isNotNull(model.getStewardName())) {
                tvGuanjiaName.setText(model.getStewardName());
                tvGuanjiaDesc.setText(model.getStewardDesc());
                llMySteward.setVisibility(View.VISIBLE);
            } else {
                llMySteward.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Sets the fixed preview title and the inherited back handling. updateData later replaces the
     * title with the room name when one exists.
     */
    private void initTitle() {
        setTitle("预览");
        initBack();
    }

    /**
     * The grid has 7 columns to match createBaseCalData, which pads the start of the month so that
     * Sunday is the first column. This first build does not call fillPriceData. Special prices
     * still apply through getPriceByData's lookup in specialPrices.
     */
    private void initCalendar() {
        currentMonth = Calendar.getInstance();
        tvDate.setText(DateUtils.getYYYYMM(currentMonth.getTime().getTime()));
        calendarDataUtil = new PriceCalendarDataUtil();
        rvDate.setLayoutManager(new GridLayoutManager(this, 7));
        datePrice = calendarDataUtil.createBaseCalData(currentMonth.get(Calendar.YEAR), currentMonth.get(Calendar.MONTH), bbBean, specialPrices);
        roomDateAdapter = new RoomDateAdapter(this);
        roomDateAdapter.setMData(calendarDataUtil.alter(datePrice));
        rvDate.setAdapter(roomDateAdapter);

        ibDateLeft.setOnClickListener(this);
        ibDateRight.setOnClickListener(this);
    }

    /**
     * The banner height is derived from the screen width minus 20dp, divided by SCALE_BB_PIC. For
     * a 1080px-wide screen where dip2px(20) gives 60, the height is (1080 - 60) / 1.25 = 816px.
     */
    private void initHotalPicBanner() {
        ViewGroup.LayoutParams layoutParams = rlBbPics.getLayoutParams();
        layoutParams.height = (int) (((float) getScreenInfo().getWidth() - getScreenInfo().dip2px(20.0F)) / SCALE_BB_PIC);
        rlBbPics.setLayoutParams(layoutParams);
        // setDataToView refills this list, so it must exist before that call.
        roomPhotos = new ArrayList<>();
    }

    private void initPeitao() {
        roomStructures = new ArrayList<BbReviewModel.SupportStructure>();
        kitchenStructures = new ArrayList<BbReviewModel.SupportStructure>();
        washingroomStructures = new ArrayList<BbReviewModel.SupportStructure>();
        commonStructures = new ArrayList<BbReviewModel.SupportStructure>();
        entertainmentStructures = new ArrayList<BbReviewModel.SupportStructure>();
        serviceStructures = new ArrayList<BbReviewModel.SupportStructure>();

        // Tabs are collected here and rebuilt by updateData.
        pages = new ViewPagerItems(this);
    }

    /**
     * The adapter keeps this list instance, which updateData refills before calling
     * notifyDataSetChanged.
     */
    private void initYouhui() {
        privilegePolicys = new ArrayList<String>();

        rvYouhui.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        youhuiAdapter = new YouhuiAdapter(this, privilegePolicys);
        rvYouhui.setAdapter(youhuiAdapter);
    }

    private void initTuiding() {
        unsubscribePolicys = new ArrayList<String>();

        rvTuiding.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        tuidingAdapter = new TuidingAdapter(this, unsubscribePolicys);
        rvTuiding.setAdapter(tuidingAdapter);
    }

    private void initRuzhu() {
        checkinPolicys = new ArrayList<String>();

        rvRuzhu = (RecyclerView) findViewById(R.id.rv_ruzhu);
        // Same pattern as the other two policy lists: a vertical linear list backed by
        // checkinPolicys.
        rvRuzhu.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        ruzhuAdapter = new RuzhuAdapter(this, checkinPolicys);
        rvRuzhu.setAdapter(ruzhuAdapter);
    }

    /**
     * Moves one month forward and rebuilds the grid. It first needs a non-null price list,
     * otherwise it only shows an error dialog and leaves the month unchanged. fillPriceData then
     * overlays the raw price list on the base cells. setMData is followed by an explicit notify
     * because setMData does not redraw.
     */
    private void addMonth() {
        if (bbBean != null && bbBean.getPrice() != null) {
            currentMonth.add(Calendar.MONTH, 1);
            tvDate.setText(DateUtils.getYYYYMM(currentMonth.getTime().getTime()));
            datePrice = calendarDataUtil.createBaseCalData(currentMonth.get(Calendar.YEAR), currentMonth.get(Calendar.MONTH), bbBean, specialPrices);
            calendarDataUtil.fillPriceData(datePrice, bbBean.getPrice());
            roomDateAdapter.setMData(calendarDataUtil.alter(datePrice));
            roomDateAdapter.notifyDataSetChanged();
        } else {
            showErrorDialog("无数据");
        }
    }

    /**
     * Mirror of addMonth, one month back, with the same price-list requirement and the same
     * rebuild-then-overlay steps.
     */
    private void subMonth() {
        if (bbBean != null && bbBean.getPrice() != null) {
            currentMonth.add(Calendar.MONTH, -1);
            tvDate.setText(DateUtils.getYYYYMM(currentMonth.getTime().getTime()));
            datePrice = calendarDataUtil.createBaseCalData(currentMonth.get(Calendar.YEAR), currentMonth.get(Calendar.MONTH), bbBean, specialPrices);
            calendarDataUtil.fillPriceData(datePrice, bbBean.getPrice());
            roomDateAdapter.setMData(calendarDataUtil.alter(datePrice));
            roomDateAdapter.notifyDataSetChanged();
        } else {
            showErrorDialog("无数据");
        }
    }

    /**
     * Both arrows first send UNLOCK_CLICK to the inherited unlockHandler and then change the
     * month. Clicks from any other view are ignored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_date_left:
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
     * Helpers that build one month of calendar cells and resolve each day's price. All inputs are
     * passed as arguments; the helpers only read the outer fields through the bbBean argument.
     */
    private class PriceCalendarDataUtil {
        /**
         * Returns the cells for one month in display order. Leading padding cells come first, so
         * day 1 lands under its weekday in a Sunday-first grid. For example, a 30-day month whose
         * first day is a Friday (DAY_OF_WEEK 6) gets 5 padding cells and 35 entries in total.
         */
        public LinkedHashMap<String, RoomDatePrice> createBaseCalData(int year, int month, BbBean bbBean, LinkedHashMap<String, PriceBean> specailPrices) {
            //第一天是星期几
            Calendar firstDayOfMonth = Calendar.getInstance();
            firstDayOfMonth.set(Calendar.YEAR, year);
            firstDayOfMonth.set(Calendar.MONTH, month);
            firstDayOfMonth.set(Calendar.DAY_OF_MONTH, 1);
            int firstDayWeek = firstDayOfMonth.get(Calendar.DAY_OF_WEEK);
            int headSpare = firstDayWeek - 1;

            LinkedHashMap<String, RoomDatePrice> baseMonth = new LinkedHashMap<String, RoomDatePrice>();
            // cursorDay is advanced one day per real cell. It is separate from firstDayOfMonth,
            // which must keep pointing at day 1 because getActualMaximum is read in the loop
            // condition.
            Calendar cursorDay = Calendar.getInstance();
            cursorDay.set(Calendar.YEAR, year);
            cursorDay.set(Calendar.MONTH, month);
            cursorDay.set(Calendar.DAY_OF_MONTH, 1);
            // The loop runs for every day of the month plus headSpare times. Indices below
            // headSpare become empty padding cells keyed by the index as a string.
            for (int i = 0; i < firstDayOfMonth.getActualMaximum(Calendar.DATE) + headSpare; i++) {
                if (i >= headSpare) {
                    String dateStr = DateUtils.getYYYYMMDD(cursorDay.getTime().getTime());
                    // Each real cell starts unreservable, then takes availability and price from
                    // getPriceByData.
                    RoomDatePrice roomDatePrice = new RoomDatePrice(cursorDay.getTime(), false);
                    BasePrice basePrice = getPriceByData(dateStr, bbBean, specailPrices);
                    roomDatePrice.setCanReserve(basePrice.canBook);
                    roomDatePrice.setPrice(basePrice.price);
                    baseMonth.put(dateStr, roomDatePrice);
                    cursorDay.add(Calendar.DAY_OF_MONTH, 1);
                } else {
                    baseMonth.put(i + "", new RoomDatePrice());
                }
            }
            return baseMonth;
        }

        /**
         * Flattens the map into a list in insertion order, which the LinkedHashMap keeps equal to
         * grid order. A null map gives null.
         */
        public List<RoomDatePrice> alter(LinkedHashMap<String, RoomDatePrice> priceMap) {
            List<RoomDatePrice> result;
            if (priceMap == null) {
                return null;
            } else {
                result = new ArrayList<RoomDatePrice>();
                for (Map.Entry<String, RoomDatePrice> item : priceMap.entrySet()) {
                    result.add(item.getValue());
                }
                return result;
            }
        }

        /**
         * For every PriceBean whose date key is in this month's map, enable "01" makes the cell
         * reservable at that price. Any other enable value marks it unreservable and keeps its
         * earlier price string. Dates outside the month are ignored.
         */
        public void fillPriceData(LinkedHashMap<String, RoomDatePrice> priceMap, List<PriceBean> priceData) {
            for (PriceBean item : priceData) {
                RoomDatePrice roomDatePrice = priceMap.get(item.getDate());
                if (roomDatePrice != null) {
                    if ("01".equals(item.getEnable())) {
                        roomDatePrice.setCanReserve(true);
                        roomDatePrice.setPrice(item.getPrice() + "");
                    } else {
                        roomDatePrice.setCanReserve(false);
                    }
                }
            }
        }

        /**
         * Resolves one date using this precedence. With no bean, the result is unreservable with
         * "-". Otherwise a special price for the date wins, with enable "01" meaning reservable.
         * If the first room lacks work_day or weekend_day, the result is "-". Otherwise the date's
         * weekday is matched against those two comma-separated lists.
         */
        public BasePrice getPriceByData(String date, BbBean bbBean, LinkedHashMap<String, PriceBean> specialPrice) {
            if (bbBean == null) {
                return new BasePrice(false, "-");
            } else {
                if (specialPrice != null && specialPrice.containsKey(date)) {
                    return new BasePrice("01".equals(specialPrice.get(date).getEnable()), specialPrice.get(date).getPrice() + "");//特殊价格
                } else if (StringUtils.isNull(bbBean.getRoom().get(0).getWork_day())) {
                    return new BasePrice(false, "-");//无工作日
                } else if (StringUtils.isNull(bbBean.getRoom().get(0).getWeekend_day())) {
                    return new BasePrice(false, "-");//无休息日
                } else {
                    String[] workDays = bbBean.getRoom().get(0).getWork_day().split(",");
                    String[] weekendDays = bbBean.getRoom().get(0).getWeekend_day().split(",");
                    Calendar cal = Calendar.getInstance();
                    cal.setTime(DateUtils.getDateFromYYYYMMDD(date));
                    // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so weekday runs from 0
                    // for Sunday to 6 for Saturday. A configured "7" is rewritten to "0", so both
                    // "7" and "0" mean Sunday. For example, with weekend_day "6,7", a Sunday
                    // (weekday 0) matches the weekend list.
                    int weekday = cal.get(Calendar.DAY_OF_WEEK) - 1;//获取是星期几
                    // Work days are checked first, so a weekday listed in both strings gets the
                    // work-day price.
                    for (String day : workDays) {
                        if ("7".equals(day)) {
                            day = "0";
                        }
                        if ((weekday + "").equals(day)) {
                            return new BasePrice(true, bbBean.getRoom().get(0).getWork_day_price() + "");//工作日
                        }
                    }
                    for (String day : weekendDays) {
                        if ("7".equals(day)) {
                            day = "0";
                        }
                        if ((weekday + "").equals(day)) {
                            return new BasePrice(true, bbBean.getRoom().get(0).getWeekend_day_price() + "");//休息日
                        }
                    }
                    // A weekday found in neither list is treated as closed.
                    return new BasePrice(false, "-");
                }
            }
        }

        /**
         * Result of getPriceByData. It carries whether the day is bookable and the price text,
         * which is "-" when the day is not bookable.
         */
        private class BasePrice {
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
     * Calendar grid adapter. It starts with its own empty list and is refilled through setMData.
     */
    private class RoomDateAdapter extends CommonAdapter<RoomDatePrice> {

        public RoomDateAdapter(Context context) {
            super(context, R.layout.adapter_room_info_date_list_item_layout, new ArrayList<RoomDatePrice>());
        }

        /**
         * This only replaces the contents of the adapter's list. The caller must call
         * notifyDataSetChanged afterwards, unless the adapter has not yet been attached.
         */
        private void setMData(List<RoomDatePrice> datas) {
            mDatas.clear();
            mDatas.addAll(datas);
        }

        @Override
        protected void convert(ViewHolder holder, RoomDatePrice roomDatePrice, int position) {
            // Padding cells have no date and render blank.
            if (roomDatePrice.getDate() != null) {
                // Today is detected by comparing formatted day strings, so the time of day plays
                // no part. That cell shows the "今天" label in place of its day number.
                if (DateUtils.getYYYYMMDD(System.currentTimeMillis()).equals(DateUtils.getYYYYMMDD(roomDatePrice.getDate().getTime()))) {
                    holder.setText(R.id.tv_date_day, "今天");
                } else {
                    holder.setText(R.id.tv_date_day, DateUtils.getDD(roomDatePrice.getDate().getTime()));
                }
                // Reservable days show the currency sign plus the price string, and others show
                // the unavailable label.
                if (roomDatePrice.isCanReserve()) {
                    holder.setText(R.id.tv_date_price, "￥" + roomDatePrice.getPrice());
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
     * One calendar cell. Padding cells use the no-argument constructor, so their date is null.
     */
    private class RoomDatePrice {
        private Date date;
        private String price;//每日价格
        private boolean canReserve;
        private boolean isSelected;
        private boolean isFirst;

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
     * A static class with a WeakReference, so that queued messages do not keep a finished activity
     * reachable. Once the activity has been collected, messages are dropped.
     */
    private static class MainTabHandler extends Handler {
        private WeakReference<BbRoomReviewActivity> activityWeakReference;

        public MainTabHandler(BbRoomReviewActivity activity) {
            if (activityWeakReference == null) {
                activityWeakReference = new WeakReference<BbRoomReviewActivity>(activity);
            }
        }

        @Override
        public void handleMessage(Message msg) {
            BbRoomReviewActivity at = activityWeakReference.get();
            if (at != null) {
                super.handleMessage(msg);
                switch (msg.what) {
                    // Applies the tallest measured facility list height to the pager. Using
                    // LinearLayout.LayoutParams assumes vpPeitao's parent is a LinearLayout.
                    case 201:
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, at.vpHeight);
                        at.vpPeitao.setLayoutParams(params);
                        break;
                    // Every other message code is forwarded as UNLOCK_CLICK to the activity's
                    // inherited unlockHandler.
                    default:
                        at.unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                        break;
                }
            }
        }
    }

    /**
     * This adapter and the two below it have the same shape. Each shows one policy string per row
     * with the list_dot_text layout and shares its list with the activity.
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
     * 设施item
     */
    private class RoomPeitaoViewPagerItem extends ViewPagerItem {

        /**
         * Passes a width weight of 1.0F to ViewPagerItem for every facility tab.
         */
        protected RoomPeitaoViewPagerItem(CharSequence title, @LayoutRes int resource) {
            super(title, 1.0F, resource);
        }

        @Override
        public View initiate(LayoutInflater inflater, ViewGroup container) {
            View view = super.initiate(inflater, container);
            InnerListView listView = (InnerListView) view.findViewById(R.id.ilv_peitao_child);
            PeitaoChildAdapter adapter = null;
            // Only the six titles added in updateData have a matching case.
            switch (getTitle().toString()) {
                case "房间设施":
                    adapter = new PeitaoChildAdapter(BbRoomReviewActivity.this, roomStructures);
                    break;
                case "厨房设施":
                    adapter = new PeitaoChildAdapter(BbRoomReviewActivity.this, kitchenStructures);
                    break;
                case "卫生间设施":
                    adapter = new PeitaoChildAdapter(BbRoomReviewActivity.this, washingroomStructures);
                    break;
                case "通用设施":
                    adapter = new PeitaoChildAdapter(BbRoomReviewActivity.this, commonStructures);
                    break;
                case "活动设施":
                    adapter = new PeitaoChildAdapter(BbRoomReviewActivity.this, entertainmentStructures);
                    break;
                case "服务项目":
                    adapter = new PeitaoChildAdapter(BbRoomReviewActivity.this, serviceStructures);
                    break;
            }
            listView.setAdapter(adapter);
            int totalHeight = 0;
            int len = adapter.getCount();
            // Each row is built and measured with measure(0, 0), which leaves both dimensions
            // unspecified, so each row reports its natural height.
            for (int i = 0; i < len; i++) {
                View listItem = adapter.getView(i, null, listView);
                listItem.measure(0, 0);
                totalHeight += listItem.getMeasuredHeight();
            }
            ViewGroup.LayoutParams params = listView.getLayoutParams();
            // Dividers sit between rows, so there is one fewer divider than rows. For example, 3
            // rows of 40px with a 1px divider give 120 + 2 = 122px.
            int height = totalHeight + listView.getDividerHeight() * (listView.getCount() - 1);
            params.height = height;
            listView.setLayoutParams(params);
            adapter.notifyDataSetChanged();
            // Only a taller list raises vpHeight. The resize is posted through mHandler, so it
            // runs after this page has been built rather than during the adapter's call.
            if (vpHeight < height) {
                vpHeight = height;
                mHandler.sendEmptyMessage(201);
            }
            return view;
        }
    }

    /**
     * Uses the ListView-style CommonAdapter from the adapter package, whose constructor takes the
     * data list before the layout id. It binds one icon and one description per facility.
     */
    private class PeitaoChildAdapter extends com.talnefen.one.android.adapter.CommonAdapter<BbReviewModel.SupportStructure> {

        public PeitaoChildAdapter(Context context, List<BbReviewModel.SupportStructure> mDatas) {
            super(context, mDatas, R.layout.adapter_room_info_peitao_child_list_item_layout);
        }

        @Override
        public void convert(CommonViewHolder helper, BbReviewModel.SupportStructure item) {
            helper.setImageResource(R.id.iv_peitao_child, item.getIcon());
            helper.setText(R.id.tv_peitao_child_desc, item.getSupport());
        }
    }

    /**
     * Holds display-ready strings and lists assembled by setDataToView and read by updateData. A
     * null or empty field means the matching view keeps its default text or its section is hidden.
     */
    public static class BbReviewModel {
        private List<String> hotelRoomPhotos;
        private String roomName;
        private String roomDesc;
        private String roomPrice;
        private String roomAddress;
        private String roomAddressDetail;
        private String roomIntro;
        private List<SupportStructure> roomSupports;
        private List<SupportStructure> kitchenSupports;
        private List<SupportStructure> washingroomSupports;
        private List<SupportStructure> commonSupports;
        private List<SupportStructure> entertainmentSupports;
        private List<SupportStructure> serviceSupports;
        private List<String> privilegePolicys;
        private List<String> unsubscribePolicys;
        private List<String> checkinPolicys;
        private String stewardName;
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

        public String getRoomDesc() {
            return roomDesc;
        }

        public void setRoomDesc(String roomDesc) {
            this.roomDesc = roomDesc;
        }

        public String getRoomPrice() {
            return roomPrice;
        }

        public void setRoomPrice(String roomPrice) {
            this.roomPrice = roomPrice;
        }

        public String getRoomAddress() {
            return roomAddress;
        }

        public void setRoomAddress(String roomAddress) {
            this.roomAddress = roomAddress;
        }

        public String getRoomAddressDetail() {
            return roomAddressDetail;
        }

        public void setRoomAddressDetail(String roomAddressDetail) {
            this.roomAddressDetail = roomAddressDetail;
        }

        public String getRoomIntro() {
            return roomIntro;
        }

        public void setRoomIntro(String roomIntro) {
            this.roomIntro = roomIntro;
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

        /**
         * One facility entry. icon is a drawable resource id passed to setImageResource, and
         * support is its description text.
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
    }
}
