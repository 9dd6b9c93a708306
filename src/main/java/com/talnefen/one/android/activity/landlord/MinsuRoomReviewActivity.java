/*
 * Builds a room-details screen with an image banner and a text page counter, a tabbed pager of
 * item lists sized to its tallest page, and three lists that expand and collapse. onCreate finds
 * and wires every view in one pass, and it creates mHandler before the pager pages so that they
 * can post to it. Each pager page measures its own list when inflated, raises the shared vpHeight
 * field, and posts MSG_VIEWPAGER_HEIGHT; the handler then applies that height to the pager. Button
 * clicks pass through onClick, which is gated by the inherited isClick flag and sends UNLOCK_CLICK
 * to the inherited unlockHandler in every branch. Each expandable list keeps a boolean that
 * toggles between appending three rows and trimming the list back to two rows.
 */
package com.talnefen.one.android.activity.landlord;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.talnefen.one.android.R;
import com.talnefen.one.android.activity.BaseRXAndroidActivity;
import com.talnefen.one.android.activity.order.bb.BbOrderConfirmActivity;
import com.talnefen.one.android.adapter.CommonAdapter;
import com.talnefen.one.android.adapter.CommonViewHolder;
import com.talnefen.one.android.adapter.recyclerview.base.ViewHolder;
import com.talnefen.one.android.util.AnimationUtil;
import com.talnefen.one.android.util.ScreenInfo;
import com.talnefen.one.android.view.RoundImageView;
import com.talnefen.one.android.view.convenientbanner.ConvenientBanner;
import com.talnefen.one.android.view.convenientbanner.holder.CBViewHolderCreator;
import com.talnefen.one.android.view.convenientbanner.holder.LocalImageHolderView;
import com.talnefen.one.android.view.listview.InnerListView;
import com.talnefen.one.android.view.smarttablayout.SmartTabLayout;
import com.talnefen.one.android.view.smarttablayout.utils.ViewPagerItem;
import com.talnefen.one.android.view.smarttablayout.utils.ViewPagerItemAdapter;
import com.talnefen.one.android.view.smarttablayout.utils.ViewPagerItems;
import com.talnefen.one.android.view.viewpager.WrapContentHeightViewPager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MinsuRoomReviewActivity extends BaseRXAndroidActivity implements View.OnClickListener {

    private TextView tvRoomName;
    /**
     * Holds only a weak reference to this activity. Pager pages send MSG_VIEWPAGER_HEIGHT here, so
     * the pager is resized in a later message rather than during page inflation.
     */
    private Handler mHandler;
    /**
     * Message code that MainTabHandler checks; any other code falls through to its default branch.
     */
    private static final int MSG_VIEWPAGER_HEIGHT = 201;
    private ScreenInfo screenInfo;

    private TextView tvRoomNumber;
    private TextView tvRoomNameSec;
    private TextView tvPersonCount;
    private TextView tvRoomArea;
    private TextView tvRoomAddress;
    private TextView tvRoomDesc;
    private LinearLayout llPriceCalendar;
    private TextView tvRoomPrice;
    private RoundImageView rivUserImg;
    private TextView tvGuanjiaName;
    private TextView tvGuanjiaDesc;
    private TextView tvZancun;
    private TextView tvLijifabu;

    /**
     * Drawable resource ids for the banner pages; the list size also serves as the total in the
     * page counter.
     */
    private List<Integer> localImages;
    private ConvenientBanner cbBanner;
    private TextView tvBannerIndicator;
    private SmartTabLayout stlPeitao;
    private WrapContentHeightViewPager vpPeitao;

    ArrayList<String> sss;
    ArrayList<String> sss1;

    private RecyclerView rvYouhui;
    private ImageView ivYouhuiMore;
    private LinearLayout llYouhuiMore;
    /**
     * True while the list is expanded. Each click on llYouhuiMore flips it and picks between
     * adding and trimming rows.
     */
    private boolean youhuiMore;
    private YouhuiAdapter youhuiAdapter;

    private RecyclerView rvTuiding;
    ArrayList<String> tuidingList;
    /**
     * Same expand/collapse flag as youhuiMore, for the list in rvTuiding.
     */
    private boolean tuidingMore;
    private ImageView ivTuidingMore;
    private LinearLayout llTuidingMore;
    private TuidingAdapter tuidingAdapter;

    private RecyclerView rvRuzhu;
    ArrayList<String> ruzhuList;
    /**
     * Same expand/collapse flag as youhuiMore, for the list in rvRuzhu.
     */
    private boolean ruzhuMore;
    private ImageView ivRuzhuMore;
    private LinearLayout llRuzhuMore;
    private RuzhuAdapter ruzhuAdapter;
    /**
     * Largest list height reported so far by any pager page, in pixels. It starts at 0 and only
     * ever grows, so the pager ends up as tall as its tallest page.
     */
    private int vpHeight;

    private ScrollView svTop;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_minsu_room_review_layout);
        // Installs the custom action bar and routes its back button to onClick.
        initTitle("房源信息");
        // Must run before the pager pages are built, because RoomPeitaoViewPagerItem.initiate
        // posts to mHandler.
        mHandler = new MainTabHandler(this);
        tvRoomNameSec = (TextView) findViewById(R.id.tv_room_name_sec);
        screenInfo = new ScreenInfo(this);
        tvRoomNumber = (TextView) findViewById(R.id.tv_room_number);
        tvRoomNameSec = (TextView) findViewById(R.id.tv_room_name_sec);
        tvPersonCount = (TextView) findViewById(R.id.tv_person_count);
        tvRoomArea = (TextView) findViewById(R.id.tv_room_area);
        tvRoomAddress = (TextView) findViewById(R.id.tv_room_address);
        tvRoomDesc = (TextView) findViewById(R.id.tv_room_desc);
        llPriceCalendar = (LinearLayout) findViewById(R.id.ll_price_calendar);
        llPriceCalendar.setOnClickListener(this);
        tvRoomPrice = (TextView) findViewById(R.id.tv_room_price);
        rivUserImg = (RoundImageView) findViewById(R.id.riv_user_img);
        tvGuanjiaName = (TextView) findViewById(R.id.tv_guanjia_name);
        tvGuanjiaDesc = (TextView) findViewById(R.id.tv_guanjia_desc);
        tvZancun = (TextView) findViewById(R.id.tv_zancun);
        tvLijifabu = (TextView) findViewById(R.id.tv_lijifabu);

        //banner
        localImages = new ArrayList<>();
        localImages.add(R.drawable.picture_room_3x);
        localImages.add(R.drawable.picture_room_3x);
        localImages.add(R.drawable.picture_room_3x);
        localImages.add(R.drawable.picture_room_3x);
        localImages.add(R.drawable.picture_room_3x);
        localImages.add(R.drawable.picture_room_3x);

        cbBanner = (ConvenientBanner) findViewById(R.id.cb_banner);
        tvBannerIndicator = (TextView) findViewById(R.id.tv_banner_indicator);
        // Binds each resource id to a LocalImageHolderView. The banner's point view is turned off
        // because tvBannerIndicator shows the position as text.
        cbBanner.setPages(
                new CBViewHolderCreator<LocalImageHolderView>() {
                    @Override
                    public LocalImageHolderView createHolder() {
                        return new LocalImageHolderView();
                    }
                },localImages)
                .setPointViewVisible(false);
        cbBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Called each time the banner settles on a new page, which keeps the counter in
                // step with swipes.
                changeIndicator(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        tvRoomAddress = (TextView) findViewById(R.id.tv_room_address);
        tvRoomDesc = (TextView) findViewById(R.id.tv_room_desc);
        //配套设置
        stlPeitao = (SmartTabLayout) findViewById(R.id.stl_peitao);
        ViewPagerItems pages = new ViewPagerItems(this);
        // Adds two pages titled 卫浴 and then a third titled "222". initiate checks the title to
        // decide the list length: 5 rows for the first two pages and 9 for the third.
        for (int i = 0; i < 2; i++) {
            pages.add(new RoomPeitaoViewPagerItem("卫浴", R.layout.viewpager_room_peitao_layout));
        }
        pages.add(new RoomPeitaoViewPagerItem("222", R.layout.viewpager_room_peitao_layout));
        ViewPagerItemAdapter adapter = new ViewPagerItemAdapter(pages);
        vpPeitao = (WrapContentHeightViewPager) findViewById(R.id.vp_peitao);
        vpPeitao.setAdapter(adapter);
        // A limit of 3 on each side covers all three pages, so every page is created up front and
        // reports its height before any tab is opened.
        vpPeitao.setOffscreenPageLimit(3);
        // SmartTabLayout builds its tabs from the titles held by the pager's adapter.
        stlPeitao.setViewPager(vpPeitao);

        sss = new ArrayList<>();
        sss.add("1111");
        sss.add("1111");
        sss.add("1111");
        sss1 = new ArrayList<>();
        sss1.add("1111");
        sss1.add("1111");
        sss1.add("1111");
        sss1.add("1111");
        sss1.add("1111");

        rvYouhui = (RecyclerView) findViewById(R.id.rv_youhui);
        rvYouhui.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        // The click listener below edits sss1 and then reports each change to youhuiAdapter with
        // range notifications.
        youhuiAdapter = new YouhuiAdapter(this,sss1);
        rvYouhui.setAdapter(youhuiAdapter);
        ivYouhuiMore = (ImageView) findViewById(R.id.iv_youhui_more);
        llYouhuiMore = (LinearLayout) findViewById(R.id.ll_youhui_more);
        llYouhuiMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Expand: appends three rows at the end and reports them as inserted starting at
                // size-3. For example, 5 rows become 8, and positions 5 to 7 are reported as
                // inserted.
                if (!youhuiMore){
                    AnimationUtil.rotate_180AnimRun(ivYouhuiMore);
                    youhuiMore = true;
                    sss1.add("1111");
                    sss1.add("1111");
                    sss1.add("1111");
                    youhuiAdapter.notifyItemRangeInserted(sss1.size()-3,3);
                }else {
                    youhuiMore = false;
                    int i = 0;
                    // Collapse: removes index 2 repeatedly until two rows remain, counting the
                    // removals so a single range notification covers them. From 8 rows the loop
                    // runs 6 times, giving notifyItemRangeRemoved(2,6). The next expand then
                    // brings the list to 5 rows, not 8.
                    while (sss1.size() > 2) {
                        sss1.remove(2);
                        i++;
                    }
                    youhuiAdapter.notifyItemRangeRemoved(2,i);
                    AnimationUtil.rotate180AnimRun(ivYouhuiMore);
                }
            }
        });

        tuidingList = new ArrayList<>();
        tuidingList.add("1111");
        tuidingList.add("1111");
        tuidingList.add("1111");
        tuidingList.add("1111");
        tuidingList.add("1111");
        rvTuiding = (RecyclerView) findViewById(R.id.rv_tuiding);
        rvTuiding.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        tuidingAdapter = new TuidingAdapter(this,tuidingList);
        rvTuiding.setAdapter(tuidingAdapter);
        ivTuidingMore = (ImageView) findViewById(R.id.iv_tuiding_more);
        llTuidingMore = (LinearLayout) findViewById(R.id.ll_tuiding_more);
        llTuidingMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same expand/collapse cycle as the list above, applied to tuidingList. The list
                // starts with 5 rows, grows to 8, and collapses to 2.
                if (!tuidingMore){
                    AnimationUtil.rotate_180AnimRun(ivTuidingMore);
                    tuidingMore = true;
                    tuidingList.add("1111");
                    tuidingList.add("1111");
                    tuidingList.add("1111");
                    tuidingAdapter.notifyItemRangeInserted(tuidingList.size()-3,3);
                }else {
                    tuidingMore = false;
                    int i = 0;
                    while (tuidingList.size() > 2) {
                        tuidingList.remove(2);
                        i++;
                    }
                    tuidingAdapter.notifyItemRangeRemoved(2,i);
                    AnimationUtil.rotate180AnimRun(ivTuidingMore);
                }
            }
        });

        //入住人
        ruzhuList = new ArrayList<>();
        ruzhuList.add("1111");
        ruzhuList.add("1111");
        ruzhuList.add("1111");
        ruzhuList.add("1111");
        ruzhuList.add("1111");
        rvRuzhu = (RecyclerView) findViewById(R.id.rv_ruzhu);
        rvRuzhu.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        ruzhuAdapter = new RuzhuAdapter(this,ruzhuList);
        rvRuzhu.setAdapter(ruzhuAdapter);
        ivRuzhuMore = (ImageView) findViewById(R.id.iv_ruzhu_more);
        llRuzhuMore = (LinearLayout) findViewById(R.id.ll_ruzhu_more);
        llRuzhuMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same expand/collapse cycle, applied to ruzhuList. The list starts with 5 rows,
                // grows to 8, and collapses to 2.
                if (!ruzhuMore){
                    AnimationUtil.rotate_180AnimRun(ivRuzhuMore);
                    ruzhuMore = true;
                    ruzhuList.add("1111");
                    ruzhuList.add("1111");
                    ruzhuList.add("1111");
                    ruzhuAdapter.notifyItemRangeInserted(ruzhuList.size()-3,3);
                }else {
                    ruzhuMore = false;
                    int i = 0;
                    while (ruzhuList.size() > 2) {
                        ruzhuList.remove(2);
                        i++;
                    }
                    ruzhuAdapter.notifyItemRangeRemoved(2,i);
                    AnimationUtil.rotate180AnimRun(ivRuzhuMore);
                }
            }
        });

        screenInfo = new ScreenInfo(this);

        svTop = (ScrollView) findViewById(R.id.sv_top);

        // Asks the outer scroll view to show its top once setup is done.
        svTop.smoothScrollTo(0,0);
    }

    //房源拥有的item
    class RoomPeitaoViewPagerItem extends ViewPagerItem {
        private ArrayList<String> datas;
        /**
         * The weight passed to the parent is 1.0f. The inflated layout must contain an
         * InnerListView with id ilv_peitao_child, because initiate looks it up and uses it
         * directly.
         */
        protected RoomPeitaoViewPagerItem(CharSequence title, @LayoutRes int resource) {
            super(title, 1.0f, resource);
        }

        @Override
        public View initiate(LayoutInflater inflater, ViewGroup container) {
            // The parent inflates the page layout given in the constructor.
            View view = super.initiate(inflater, container);
            InnerListView listView = (InnerListView) view.findViewById(R.id.ilv_peitao_child);

            //填充child的数据
            List<String> peitaos = new ArrayList<String>();
            peitaos.add("111");
            peitaos.add("111");
            peitaos.add("111");
            peitaos.add("111");
            peitaos.add("111");
            // Only the page titled "222" gets four more rows, giving 9 in total.
            if (getTitle().equals("222")){
                peitaos.add("2222");
                peitaos.add("2222");
                peitaos.add("2222");
                peitaos.add("2222");
            }
            PeitaoChildAdapter adapter = new PeitaoChildAdapter(MinsuRoomReviewActivity.this,peitaos);
            listView.setAdapter(adapter);
            // Adds up the row heights. Each row is measured with measure(0,0), an unspecified
            // spec, so it reports its natural height.
            int totalHeight = 0;
            int len = adapter.getCount();
            for (int i = 0; i < len; i++) {
                View listItem = adapter.getView(i, null, listView);
                listItem.measure(0, 0);
                        totalHeight += listItem.getMeasuredHeight();
                    }

                    ViewGroup.LayoutParams params = listView.getLayoutParams();
                    // Adds one divider between each pair of rows. For example, 5 rows of 100px
                    // with a 2px divider give 500 + 2*4 = 508.
                    int height = (totalHeight + (listView.getDividerHeight() * (listView.getCount() - 1)));
                    params.height = height;
                    listView.setLayoutParams(params);
                    adapter.notifyDataSetChanged();
            // Only a page taller than every earlier one raises vpHeight and posts a resize. A
            // shorter page leaves the pager height as it is.
            if (vpHeight < height){
                vpHeight = height;
                mHandler.sendEmptyMessage(MSG_VIEWPAGER_HEIGHT);
            }
            return view;
        }

        public ArrayList<String> getDatas() {
            return datas;
        }

        public void setDatas(ArrayList<String> datas) {
            this.datas = datas;
        }
    }

    //房源配套适配
    private class PeitaoChildAdapter extends CommonAdapter<String> {

        /**
         * Each row uses adapter_room_info_peitao_child_list_item_layout. convert binds nothing, so
         * rows show that layout exactly as inflated.
         */
        public PeitaoChildAdapter(Context mContext, List<String> mDatas) {
            super(mContext, mDatas, R.layout.adapter_room_info_peitao_child_list_item_layout);
        }

        @Override
        public void convert(CommonViewHolder helper, String index) {

        }
    }

    //banner 指示
    private void changeIndicator(int position){
        // The page index is shown one-based. With six images the first page reads "1/6".
        tvBannerIndicator.setText((position+1)+"/"+localImages.size());
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Needs a theme that supplies a support action bar, since getSupportActionBar's result is used
     * without a null check.
     */
    private void initTitle(String name) {
        ActionBar actionBar = getSupportActionBar();
        actionBar.setCustomView(R.layout.actionbar_minsu_room_review_layout);
        actionBar.setDisplayShowCustomEnabled(true);
        View view = actionBar.getCustomView();
        Button btBack = (Button) view.findViewById(R.id.btn_back);
        btBack.setOnClickListener(this);
        tvRoomName = (TextView) view.findViewById(R.id.tv_room_name);
        tvRoomName.setText(name);
    }

    @Override
    public void onClick(View view) {
        // A click is handled only while isClick is false, and isClick is set true before acting;
        // this class never clears the flag itself. Every branch sends UNLOCK_CLICK to the
        // inherited unlockHandler.
        if (!isClick) {
            isClick = true;
            switch (view.getId()) {
                case R.id.btn_back:
                    unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                    finish();
                    break;
                case R.id.tv_lijiyuding:
                    unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                    // Opens the order confirmation screen with no extras and leaves this activity
                    // running.
                    Intent yuding = new Intent(this, BbOrderConfirmActivity.class);
                    startActivity(yuding);
                    break;
                default:
                    unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                    break;
            }
        }
    }

    /**
     * Static, with a weak reference, so that queued messages do not keep the activity reachable.
     * Once the activity is collected, handleMessage does nothing.
     */
    private static class MainTabHandler extends Handler {
        private WeakReference<MinsuRoomReviewActivity> activityWeakReference = null;

        public MainTabHandler(MinsuRoomReviewActivity activity) {
            if (activityWeakReference == null) {
                activityWeakReference = new WeakReference<MinsuRoomReviewActivity>(activity);//建立弱引用
            }
        }

        @Override
        public void handleMessage(Message msg) {
            MinsuRoomReviewActivity at = activityWeakReference.get();
            if (at != null) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case MSG_VIEWPAGER_HEIGHT :
                        // Builds LinearLayout params at full width and vpHeight, which assumes
                        // vp_peitao sits inside a LinearLayout.
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,at.vpHeight);
                        at.vpPeitao.setLayoutParams(params);
                        break;
                    default:
                        // Any other message code sends UNLOCK_CLICK to the activity's
                        // unlockHandler.
                        at.unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                        break;
                }
            }
        }
    }




    /**
     * Recycler adapter for rvYouhui, using the same row layout as the pager lists. Its convert
     * binds nothing.
     */
    private class YouhuiAdapter extends com.talnefen.one.android.adapter.recyclerview.CommonAdapter<String> {
        public YouhuiAdapter(Context context, List<String> datas) {
            super(context, R.layout.adapter_room_info_peitao_child_list_item_layout, datas);
        }

        @Override
        protected void convert(ViewHolder holder, String s, int position) {

        }
    }


    /**
     * Recycler adapter for rvTuiding. It uses the same row layout and also binds nothing in
     * convert.
     */
    private class TuidingAdapter extends com.talnefen.one.android.adapter.recyclerview.CommonAdapter<String> {
        public TuidingAdapter(Context context, List<String> datas) {
            super(context, R.layout.adapter_room_info_peitao_child_list_item_layout, datas);
        }

        @Override
        protected void convert(ViewHolder holder, String s, int position) {

        }
    }


    /**
     * Recycler adapter for rvRuzhu. It uses the same row layout and also binds nothing in convert.
     */
    private class RuzhuAdapter extends com.talnefen.one.android.adapter.recyclerview.CommonAdapter<String> {
        public RuzhuAdapter(Context context, List<String> datas) {
            super(context, R.layout.adapter_room_info_peitao_child_list_item_layout, datas);
        }

        @Override
        protected void convert(ViewHolder holder, String s, int position) {

        }
    }


    //定义日期实体类
    private class RoomDate{
        public Date date;
        public int price;
        public boolean isSelected;
        public boolean isFirst;

        /**
         * Stores the four values exactly as given, with no checks on the date or price.
         */
        public RoomDate(Date date, int price, boolean isSelected, boolean isFirst) {
            this.date = date;
            this.price = price;
            this.isSelected = isSelected;
            this.isFirst = isFirst;
        }
    }
}
