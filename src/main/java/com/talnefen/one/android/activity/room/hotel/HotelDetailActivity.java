/*
 * Shows a hotel's detail page. It reads the hotel id and stay dates from the launching intent,
 * requests the hotel detail once, and on success fills the banner, name, favourite count,
 * facilities, rooms, map marker, star tags and comments from the returned FindHotelDetailBean. The
 * response is kept in the data field. Room clicks, the favourite toggle and the star tags all read
 * that field, so they depend on the request having succeeded first. Each activity lifecycle
 * callback is forwarded to the embedded map view.
 */
package com.talnefen.one.android.activity.room.hotel;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.talnefen.one.android.R;
import com.talnefen.one.android.activity.BaseRXAndroidActivity;
import com.talnefen.one.android.activity.CommentActivity;
import com.talnefen.one.android.activity.ImagePagerActivity;
import com.talnefen.one.android.activity.LoginActivity;
import com.talnefen.one.android.adapter.CommonAdapter;
import com.talnefen.one.android.adapter.CommonViewHolder;
import com.talnefen.one.android.constants.PeitaoSheshiEnum;
import com.talnefen.one.android.model.room.HotelRoomModel;
import com.talnefen.one.android.model.room.NearByModel;
import com.talnefen.one.android.network.Network;
import com.talnefen.one.android.network.RequestUtils;
import com.talnefen.one.android.network.api.BaseTokenObserver;
import com.talnefen.one.android.network.model.BaseData;
import com.talnefen.one.android.network.model.BaseResp;
import com.talnefen.one.android.network.requestbean.landlord.RoomPZBean;
import com.talnefen.one.android.network.responsebean.CommentBean;
import com.talnefen.one.android.network.responsebean.FindHotelDetailBean;
import com.talnefen.one.android.network.responsebean.ImgBean;
import com.talnefen.one.android.network.responsebean.StarBean;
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
import com.talnefen.one.android.view.listview.HorizontalListView;
import com.talnefen.one.android.view.listview.InnerListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 酒店主页
 */
public class HotelDetailActivity extends BaseRXAndroidActivity implements View.OnClickListener {
    /**
     * Intent extra key under which callers pass the hotel id; onCreate finishes the activity when
     * the value is missing.
     */
    public static final String INTENT_HOTEL_ID = "INTENT_HOTEL_ID";
    //酒店图片宽高比
    private static final float SCALE_HOTEL_PIC = 1.25f;

    private ScrollView sv_main;
    private RelativeLayout rl_hotel_pics;
    private ConvenientBanner cb_banner;
    private TextView tv_banner_indicator;
    private TextView tv_hotel_name;
    private TextView tv_favor_count;
    private ImageView cb_favourite;
    private TextView tv_city;
    private TextView tv_location;
    private LinearLayout ll_nearby;
    private HorizontalListView hlv_nearby;
    private InnerListView ilv_room;
    private MapWrapperLayout mwl_wrapper;
    private com.amap.api.maps.MapView mv_map;
    private TextView tv_hotel_introduce;
    private LinearLayout ll_remark;
    private FlowLayout xcfl_remark;
    private InnerListView ilv_remark;
    private TextView tv_more;

    /**
     * Banner URLs, all made absolute; rebuilt on each successful load and shared by the page
     * indicator and the full-screen image viewer.
     */
    private List<String> images;
    /**
     * Backing list for the facility strip; cleared and refilled in place so the adapter sees
     * changes after notifyDataSetChanged.
     */
    private List<NearByModel> nearByModels;
    private NearByAdapter mNearByAdapter;
    /**
     * Row models built from data.getRoom() in the same order, so a row position also indexes that
     * list.
     */
    private List<HotelRoomModel> hotelRoomModels;
    private HotelRoomAdapter mHotelRoomAdapter;
    private AMap mAMap;
    private List<StarBean> starBeanList;

    private HotelCommentAdapter mHotelCommentAdapter;
    private List<CommentBean> commentBeanList;
    //收藏量
    private int favouriteCount = 0;
    private int collectionNum;
    //记录跳转详情页所带数据：酒店id
    private String hotel_id = null;
    //记录跳转详情页所带数据：【入住日期】
    private String checkin_date;
    //记录跳转详情页所带数据：【离店日期】
    private String checkout_date;
    //记录跳转详情页所带数据：【城市id】
    private String city_id;

    /**
     * Last successful detail response; null until reqHotelDetail receives errcode "01".
     */
    private FindHotelDetailBean data;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotel_detail);

        findView();

        // The map view must get onCreate with the saved state before initMapView calls getMap.
        mv_map.onCreate(savedInstanceState);

        hotel_id = this.getIntent().getStringExtra(INTENT_HOTEL_ID);
        checkin_date = this.getIntent().getStringExtra("checkin_date");
        checkout_date = this.getIntent().getStringExtra("checkout_date");
        city_id = this.getIntent().getStringExtra("city_id");

        // Without an id there is nothing to request, so the activity closes before any list is set
        // up or a request is sent.
        if (StringUtils.isNull(hotel_id)) {
            finish();
            return;
        }

        initTitle();

        initHotalPicBanner();
        initNearByHorizontalListView();
        initHotelRoomListView();
        initMapView();
        initRemarkFlowView();
        initRemarkListView();

        //酒店详情
        reqHotelDetail();
        // Takes the two characters that end two before the end of hotel_id and parses them as
        // hexadecimal, giving 0 to 255; an id ending in "3f1a" yields "3f", which is 63. An id
        // shorter than four characters, or with non-hex characters there, makes this throw. The
        // detail response is delivered on the main thread, so it cannot arrive before onCreate
        // returns, and this value is set before loadDateToView reads it.
        collectionNum = Integer.valueOf(hotel_id.substring(hotel_id
                .length() - 4, hotel_id.length() - 2), 16);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mv_map.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the map state in the same bundle that onCreate later hands back to
        // mv_map.onCreate.
        mv_map.onSaveInstanceState(outState);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mv_map.onLowMemory();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mv_map.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mv_map.onDestroy();
    }

    private void findView() {
        sv_main = (ScrollView) findViewById(R.id.sv_main);
        rl_hotel_pics = (RelativeLayout) findViewById(R.id.rl_hotel_pics);
        cb_banner = (ConvenientBanner) findViewById(R.id.cb_banner);
        tv_banner_indicator = (TextView) findViewById(R.id.tv_banner_indicator);
        tv_hotel_name = (TextView) findViewById(R.id.tv_hotel_name);
        tv_favor_count = (TextView) findViewById(R.id.tv_favor_count);
        cb_favourite = (ImageView) findViewById(R.id.cb_favourite);
        tv_city = (TextView) findViewById(R.id.tv_city);
        tv_location = (TextView) findViewById(R.id.tv_location);
        ll_nearby = (LinearLayout) findViewById(R.id.ll_nearby);
        hlv_nearby = (HorizontalListView) findViewById(R.id.hlv_nearby);
        ilv_room = (InnerListView) findViewById(R.id.ilv_room);
        mwl_wrapper = (MapWrapperLayout) findViewById(R.id.mwl_wrapper);
        mv_map = (com.amap.api.maps.MapView) findViewById(R.id.mv_map);
        tv_hotel_introduce = (TextView) findViewById(R.id.tv_hotel_introduce);
        ll_remark = (LinearLayout) findViewById(R.id.ll_remark);
        xcfl_remark = (FlowLayout) findViewById(R.id.xcfl_remark);
        ilv_remark = (InnerListView) findViewById(R.id.ilv_remark);
        tv_more = (TextView) findViewById(R.id.tv_more);
    }

    private void initTitle() {
        //设置标题
        setTitleView();
        //设置返回按钮
        initBack();
    }

    private void initHotalPicBanner() {
        ViewGroup.LayoutParams lp = rl_hotel_pics.getLayoutParams();
        // Container height is the screen width divided by the house image scale, truncated to int.
        // For example, 1080 px wide with a scale of 1.5 gives 720 px, so pictures keep a fixed
        // shape on any screen.
        lp.height = (int) (getScreenInfo().getWidth() / getScreenInfo().getHouseImageScale());
        rl_hotel_pics.setLayoutParams(lp);

        images = new ArrayList<>();
    }

    private void initNearByHorizontalListView() {
        nearByModels = new ArrayList<>();
        mNearByAdapter = new NearByAdapter(this, nearByModels);
        hlv_nearby.setAdapter(mNearByAdapter);
    }

    private void initHotelRoomListView() {
        hotelRoomModels = new ArrayList<>();
        mHotelRoomAdapter = new HotelRoomAdapter(this, hotelRoomModels);
        ilv_room.setAdapter(mHotelRoomAdapter);

        ilv_room.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Opens the room screen with the whole hotel response plus the stay and city
                // extras. The room id comes from data.getRoom() at the clicked position, which
                // matches the row because hotelRoomModels is built from that list in order. Rows
                // exist only after data has loaded.
                Intent intent2room = new Intent(HotelDetailActivity.this, HotelRoomDetailActivity.class);
                intent2room.putExtra("INTENT_HOTEL_DETAIL", data);
                intent2room.putExtra("checkin_date", checkin_date);
                intent2room.putExtra("checkout_date", checkout_date);
                intent2room.putExtra("city_id", city_id);
                intent2room.putExtra("INTENT_HOTEL_ROOM_ID", data.getRoom().get(position).getId());
                startActivity(intent2room);
            }
        });
    }

    private void initMapView() {
        mAMap = mv_map.getMap();
        mwl_wrapper.setScrollView(sv_main);
    }

    private void initRemarkFlowView() {
        starBeanList = new ArrayList<>();
        xcfl_remark.setHorizontalSpacing(getScreenInfo().dip2px(15));
        xcfl_remark.setVerticalSpacing(10);
    }

    /**
     * Buckets each tag by its parsed star value: (2,3] counts as ordinary, (3,4] as very good, and
     * (4,5] as great. Stars of 2 or less, or above 5, are ignored. Counts are summed, so repeated
     * star entries add up. For example, tags 5→"4", 5→"2" and 3→"1" give five=6 and three=1.
     */
    private void setTagsToFlowView(List<StarBean> tags) {
        //普通评论
        int threeStar = 0;
        //非常好
        int fourStar = 0;
        //特别赞
        int fiveStar = 0;

        for (StarBean tag : tags) {
            if (2 < MathUtils.integerValueOf(tag.getComment_star()) && MathUtils.integerValueOf(tag.getComment_star()) <= 3)
                threeStar += MathUtils.integerValueOf(tag.getCount());
            else if (3 < MathUtils.integerValueOf(tag.getComment_star()) && MathUtils.integerValueOf(tag.getComment_star()) <= 4)
                fourStar += MathUtils.integerValueOf(tag.getCount());
            else if (4 < MathUtils.integerValueOf(tag.getComment_star()) && MathUtils.integerValueOf(tag.getComment_star()) <= 5)
                fiveStar += MathUtils.integerValueOf(tag.getCount());
        }

        // greatNum is the second-to-last character of the hotel id read as hex (0–15), and goodNum
        // is the last character. An id ending in "a7" gives 10 and 7. They are added to the
        // five-star and four-star totals, while the ordinary total is shown as is. The id needs at
        // least two trailing hex characters.
        int greatNum = Integer.valueOf(data.getId().substring(data.getId()
                .length() - 2, data.getId().length() - 1), 16);
        int goodNum = Integer.valueOf(data.getId().substring(data.getId()
                .length() - 1, data.getId().length()), 16);
        //特别赞
        TextView tv = new TextView(this);
        tv.setText("特别赞(" + (fiveStar + greatNum) + ")");
        tv.setTextSize(12);
        tv.setTextColor(getResources().getColorStateList(R.color.white));
        tv.setBackgroundResource(R.drawable.btn_bg_blueline_hudu);
        tv.setPadding(getScreenInfo().dip2px(5), getScreenInfo().dip2px(2), getScreenInfo().dip2px(5), getScreenInfo().dip2px(2));
        xcfl_remark.addView(tv);
        //非常好
        TextView tv2 = new TextView(this);
        tv2.setText("非常好(" + (fourStar + goodNum) + ")");
        tv2.setTextSize(12);
        tv2.setTextColor(getResources().getColorStateList(R.color.white));
        tv2.setBackgroundResource(R.drawable.btn_bg_blueline_hudu);
        tv2.setPadding(getScreenInfo().dip2px(5), getScreenInfo().dip2px(2), getScreenInfo().dip2px(5), getScreenInfo().dip2px(2));
        xcfl_remark.addView(tv2);
        //一般般
        TextView tv3 = new TextView(this);
        tv3.setText("一般般(" + threeStar + ")");
        tv3.setTextSize(12);
        tv3.setTextColor(getResources().getColorStateList(R.color.white));
        tv3.setBackgroundResource(R.drawable.btn_bg_blueline_hudu);
        tv3.setPadding(getScreenInfo().dip2px(5), getScreenInfo().dip2px(2), getScreenInfo().dip2px(5), getScreenInfo().dip2px(2));
        xcfl_remark.addView(tv3);
    }

    /**
     * Returns -1 for null, empty or unparsable text. Integer.decode also accepts "0x" hex and a
     * leading 0 for octal, so "010" gives 8.
     */
    private int getIntFromString(String str) {
        int result = -1;
        if (StringUtils.isNotNull(str)) {
            try {
                result = Integer.decode(str);
            } catch (NumberFormatException e) {

            }
        }
        return result;
    }

    private void initRemarkListView() {
        commentBeanList = new ArrayList<>();
        mHotelCommentAdapter = new HotelCommentAdapter(this, commentBeanList);
        ilv_remark.setAdapter(mHotelCommentAdapter);

        // Only the "more" link is wired here; the heart gets this listener once data has loaded.
        tv_more.setOnClickListener(this);
    }

    private void reqHotelDetail() {
        if (StringUtils.isNull(hotel_id)) {
            showErrorDialog("hotel_id参数异常");
        } else {
            // The progress dialog is dismissed again in onNext, onCompleted and onError, so it
            // closes on every outcome.
            showProcess("请稍后...", true);
            String token = getToken();
            HashMap<String, String> param = new HashMap<>();
            param.put("id", hotel_id);
            // Dates go through as passed in the intent and can be null if the caller omitted them.
            param.put("checkin_date", checkin_date);
            param.put("checkout_date", checkout_date);
            String pa = RequestUtils.processData(param);
            // The request runs on the IO scheduler and results come back on the main thread; it is
            // held in the shared subscription field.
            subscription = Network.getKeysApi()
                    .findHotelDetail(token, pa)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseTokenObserver<FindHotelDetailBean>(this) {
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
                        public void onNext(BaseResp<FindHotelDetailBean> baseResp) {
                            super.onNext(baseResp);
                            dismissProcess();
                            // Only errcode "01" counts as success; any other code leaves the page
                            // unfilled after the base observer's handling.
                            if ("01".equals(baseResp.getErrcode())) {
                                data = baseResp.getData();
                                loadDateToView();
                            }
                        }
                    });
        }
    }

    //--------------------------------------收藏------------------------------------------

    private void reqAddCollection(String room_id, String type) {
        // With no token the user is sent to login instead of sending the request.
        String token = getToken();
        if (StringUtils.isNull(token)) {
            dismissProcess();
            LoginActivity.start(this);
        } else {
            HashMap<String, String> params = new HashMap<>();
            params.put("object_id", room_id);
            params.put("type", type);
            String pa = RequestUtils.processData(params);
            // unsubscribe() is called before the shared subscription field is overwritten with
            // this request.
            unsubscribe();
            subscription = Network.getKeysApi().saveFavoriteByString(token, pa)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseTokenObserver<BaseData>(getApplicationContext()) {
                        @Override
                        public void onNext(BaseResp<BaseData> baseResp) {
                            super.onNext(baseResp);
                            if (baseResp != null && "01".equals(baseResp.getErrcode())) {
                                showToast(baseResp.getErrmsg());
                                // On success the icon, cached flag and local count change without
                                // refetching. With a server count of 4 and collectionNum 63, the
                                // text reads 68 after adding.
                                cb_favourite.setImageResource(R.drawable.ic_love_solid);
                                // Setting the flag to "1" makes the next heart click in onClick
                                // take the delete branch.
                                data.setIscount("1");
                                favouriteCount++;
                                tv_favor_count.setText("已有" + (favouriteCount + collectionNum) + "人收藏");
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

    private void reqDeleteCollection(String roomId, String type) {
        String token = getToken();
        if (StringUtils.isNull(token)) {
            dismissProcess();
            LoginActivity.start(this);
        } else {

            HashMap<String, String> params = new HashMap<>();
            // The delete request keys the object as "id", while add uses "object_id"; both receive
            // the hotel id from onClick.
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
                                cb_favourite.setImageResource(R.drawable.ic_love_hollow);
                                // Flag "0" sends the next click back to the add branch; the count
                                // drops by one, e.g. 68 back to 67.
                                data.setIscount("0");
                                favouriteCount--;
                                tv_favor_count.setText("已有" + (favouriteCount + collectionNum) + "人收藏");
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

    //--------------------------------填充数据--------------------------------------------

    private void loadDateToView() {

        //标题
        if (StringUtils.isNotNull(data.getName()) && data.getName().length() > 12) {
            // Names longer than 12 characters are cut to 12 plus a full-width ellipsis; a null
            // name takes the else branch unchanged.
            setTitle(data.getName().substring(0, 12) + "．．．");
        } else {
            setTitle(data.getName());
        }
        //图片
        if (data.getImgs() != null && data.getImgs().size() > 0) {
            images.clear();
            for (ImgBean bean : data.getImgs()) {
                // URLs containing "http" are used as they are; others are completed by
                // NetImgUtil.getFullUrl.
                if (bean.getUrl().contains("http"))
                    images.add(bean.getUrl());
                else
                    images.add(NetImgUtil.getFullUrl(bean.getUrl()));
            }
            cb_banner.setPages(new CBViewHolderCreator<NetworkImageHolderView>() {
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
                            // ViewPager positions start at 0, so the indicator adds one: page 0 of
                            // 5 shows "1/5".
                            tv_banner_indicator.setText((position + 1) + "/" + images.size());
                        }

                        @Override
                        public void onPageScrollStateChanged(int state) {

                        }
                    });
            if (images.size() > 0) {
                // Sets the initial indicator, since no page-selected event fires for the first
                // page.
                tv_banner_indicator.setText("" + 1 + "/" + images.size());
            }
            cb_banner.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    if (images == null || images.isEmpty()) return;
                    Intent intentImage = new Intent(HotelDetailActivity.this, ImagePagerActivity.class);
                    int index = position;
                    //防止index越界
                    if (position > images.size()) {
                        index = images.size() - 1;
                    }
                    intentImage.putExtra("image_index", index);
                    // Copied into an array because the viewer receives the URLs as a String[]
                    // extra.
                    String[] imageUrls = new String[images.size()];
                    for (int i = 0; i < images.size(); i++) {
                        imageUrls[i] = images.get(i);
                    }
                    intentImage.putExtra("image_urls", imageUrls);
                    startActivity(intentImage);
                }
            });
        }
        //　酒店名
        tv_hotel_name.setText(data.getName());
        //　收藏
        favouriteCount = data.getCount();
        // Reset from the server count on each load, so earlier local increments are replaced.
        tv_favor_count.setText("已有" + (favouriteCount + collectionNum) + "人收藏");
        // The flag is turned into a string before TypeUtil decides whether it means favourited;
        // onClick uses the same test to choose add or delete.
        if (TypeUtil.isFavourite("" + data.getIscount())) {
            cb_favourite.setImageResource(R.drawable.ic_love_solid);
        } else {
            cb_favourite.setImageResource(R.drawable.ic_love_hollow);
        }

        // The heart only responds once data exists, which keeps the favourite requests from
        // reading a null response.
        cb_favourite.setOnClickListener(this);
        //　城市
        tv_city.setText(data.getCity_name());
        //　地址
        tv_location.setText(data.getAddress());
        //　简介
        tv_hotel_introduce.setText(data.getDescription());
        //　周边
        nearByModels.clear();
        // Each entry's detail_id is a comma-separated list. Every token must exactly match a
        // PeitaoSheshiEnum constant name; unknown tokens throw IllegalArgumentException and are
        // skipped. "A,B,zz" with only A and B defined yields two items, and a token repeated
        // across entries appears twice.
        for (RoomPZBean bean : data.getRoom_pz()) {
            String desp = bean.getDetail_id();
            if (StringUtils.isNull(desp)) {
                continue;
            }
            String[] desps = desp.split(",");
            for (String item : desps) {
                try {
                    nearByModels.add(new NearByModel(PeitaoSheshiEnum.valueOf(item).getIcon(), PeitaoSheshiEnum.valueOf(item).getDetail_name()));
                } catch (IllegalArgumentException e) {
                }
            }
        }
        if (nearByModels.size() > 0) {
            ll_nearby.setVisibility(View.VISIBLE);
        } else {
            ll_nearby.setVisibility(View.GONE);
        }
        mNearByAdapter.notifyDataSetChanged();
        //　房间
        hotelRoomModels.clear();
        for (FindHotelDetailBean.RoomBean bean : data.getRoom()) {
            String bedInfos = "";
            for (FindHotelDetailBean.RoomBean.BedInfoBean bedInfoBean : bean.getBed_info()) {
                // Each bed adds "size床*count " with a trailing space. A 1.8 m bed with count 1
                // gives "1.8m床*1 ".
                bedInfos += bedInfoBean.getBed_size_description() + "床*" + bedInfoBean.getBed_count() + " ";
            }
            // The second tag is the breakfast text and the displayed price is the working-day
            // price.
            hotelRoomModels.add(new HotelRoomModel(bean.getUrl(), bean.getRoom_type(), bedInfos, breakfastString(bean.getFree_breakfast_count()), bean.getWork_day_price()));
        }
        if (hotelRoomModels.size() > 0) {
            ilv_room.setVisibility(View.VISIBLE);
        } else {
            ilv_room.setVisibility(View.GONE);
        }
        mHotelRoomAdapter.notifyDataSetChanged();
        try {
            // 地图
            String[] coor = data.getCoordinate().split(",");
            double lng = Double.parseDouble(coor[0]);
            double lat = Double.parseDouble(coor[1]);

            // The parsed pair is passed in latitude, longitude order, the reverse of the string.
            setMarkerToMapCenter(data.getName(), lat, lng);
        } catch (NumberFormatException e) {
        } catch (Exception e) {
        }
        // 评分
        starBeanList.clear();
        // Old chips are removed before new ones are added, so a repeated load does not duplicate
        // them.
        xcfl_remark.removeAllViews();
        starBeanList.addAll(data.getStarlist());
        setTagsToFlowView(starBeanList);
        xcfl_remark.setVisibility(View.VISIBLE);

        // 评论
        commentBeanList.clear();
        commentBeanList.addAll(data.getHotelcommentList());
        mHotelCommentAdapter.notifyDataSetChanged();
        if (commentBeanList.size() > 0) {
            ilv_remark.setVisibility(View.VISIBLE);
            tv_more.setVisibility(View.VISIBLE);
        } else {
            ilv_remark.setVisibility(View.GONE);
            tv_more.setVisibility(View.GONE);
        }

        // The remark section is shown even with no comments; only the list and the "more" link
        // hide.
        ll_remark.setVisibility(View.VISIBLE);
    }

    /**
     * Null or empty gives no breakfast. Otherwise the decoded count picks the text: 0 means none,
     * 2 means double breakfast, and any other number, including 1 or negatives, means breakfast
     * included. Unparsable text leaves count_ at 0, so "abc" gives no breakfast.
     */
    private String breakfastString(String count) {
        String s = "";

        if (StringUtils.isNull(count)) {
            s = "不含早";
        } else {
            int count_ = 0;
            try {
                count_ = Integer.decode(count);
            } catch (Exception e) {

            }
            switch (count_) {
                case 0:
                    s = "不含早";
                    break;
                case 2:
                    s = "含双早";
                    break;
                default:
                    s = "含早餐";
                    break;
            }
        }
        return s;
    }

    /**
     * 设置标记点到屏幕中央
     * @param latitude
     * @param longitude
     */
    private void setMarkerToMapCenter(String marker, double latitude, double longitude) {
        LatLng latLng = new LatLng(latitude, longitude);
        MarkerOptions markerOptions = new MarkerOptions();
        // Anchor (0.5, 1.0) places the bottom centre of the pin icon on the point, so the pin's
        // tip marks the hotel.
        markerOptions
                .anchor(0.5f, 1.0f)
                .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory
                        .decodeResource(getResources(), R.drawable.ic_map_maker)))
                .position(latLng);

        mAMap.addMarker(markerOptions);

        // Centres the camera on the point at zoom 12 with no tilt or bearing.
        mAMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng, 12, 0, 0)));
    }

    //-------------------------------------客户评论-----------------------------------------
    private class HotelCommentAdapter extends CommonAdapter<CommentBean> {

        public HotelCommentAdapter(Context context, List<CommentBean> mDatas) {
            super(context, mDatas, R.layout.list_grade_remark);
        }

        @Override
        public void convert(CommonViewHolder helper, CommentBean commentBean) {
            RoundImageView riv_avater = helper.getView(R.id.riv_avater);
            RatingBar rb_grade = helper.getView(R.id.rb_grade);

            NetImgUtil.displayImgByUrl(HotelDetailActivity.this, riv_avater, commentBean.getPhoto(), R.drawable.ic_mytrack_head);
            // The comment's star value drives the rating bar directly.
            rb_grade.setRating(commentBean.getComment_star());
            helper.setText(R.id.tv_customer_name, KeysUtil.getFullName(commentBean.getFirstname(),
                    commentBean.getLastname()));

            helper.setText(R.id.tv_date, commentBean.getCreate_date());
        }
    }

    //-----------------------------------酒店房间-------------------------------------------
    private class HotelRoomAdapter extends CommonAdapter<HotelRoomModel> {

        public HotelRoomAdapter(Context context, List<HotelRoomModel> mDatas) {
            super(context, mDatas, R.layout.list_room_price);
        }

        @Override
        public void convert(CommonViewHolder helper, HotelRoomModel item) {
            // Same "http" test as the banner: absolute URLs use the full-URL loader, and relative
            // paths use the loader that completes them.
            if (item.getPic().contains("http"))
                NetImgUtil.displayImgByFullUrl(HotelDetailActivity.this, helper.getView(R.id.iv_pic), item.getPic(), R.drawable.ic_k_one);
            else
                NetImgUtil.displayImgByUrl(HotelDetailActivity.this, helper.getView(R.id.iv_pic), item.getPic(), R.drawable.ic_k_one);
            helper.setText(R.id.tv_name, item.getName());
            helper.setText(R.id.tv_tag_1, item.getTag1());
            helper.setText(R.id.tv_tag_2, item.getTag2());
            // The price is shown with a ￥ prefix, as returned by the server.
            helper.setText(R.id.tv_price, "￥" + item.getPrice());
        }
    }

    //---------------------------------------周边---------------------------------------------
    private class NearByAdapter extends CommonAdapter<NearByModel> {

        public NearByAdapter(Context context, List<NearByModel> mDatas) {
            super(context, mDatas, R.layout.list_pic_text);
        }

        @Override
        public void convert(CommonViewHolder helper, NearByModel item) {
            // Icon and label come from the PeitaoSheshiEnum constant matched in loadDateToView.
            helper.setImageResource(R.id.iv_pic, item.getPicture());
            helper.setText(R.id.tv_text, item.getCategory());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cb_favourite:
                if (null != data) {
                    if (!TypeUtil.isFavourite("" + data.getIscount())) {
                        // Type "01" is sent for both add and delete, and the hotel id is the
                        // favourite object.
                        reqAddCollection(hotel_id, "01");
                    } else {
                        reqDeleteCollection(hotel_id, "01");
                    }
                }
                break;
            case R.id.tv_more:
                // The full comment list screen receives the hotel id under "HOTEL_OR_BB_ID".
                startActivity(new Intent(this, CommentActivity.class).putExtra("HOTEL_OR_BB_ID", hotel_id));
                break;
        }
    }
}
