/*
 * Shows a list of hotels fetched by one of three request helpers, picked by an intent extra, and
 * lets the user filter the loaded rows on the device by an in_num choice and a price range.
 * process reads the extras, puts the adapter over listData and sends the first request; the bind
 * methods take result beans, append into listData and point both the adapter and shownList at it.
 * Pull-to-refresh resets page to 1 and marks the next non-empty result to replace the list instead
 * of appending to it. Load-more grows the list only while page*pageSize is below totalCount.
 * sxHouseList swaps in a filtered copy as shownList, so item clicks read the list on screen.
 */
package com.talnefen.one.android.news.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnefen.one.android.R;
import com.talnefen.one.android.news.entity.Hotel;
import com.talnefen.one.android.news.entity.HouseBean;
import com.talnefen.one.android.news.entity.SearchByKeyBean;
import com.talnefen.one.android.news.logic.HouseListByTypeNetHelper2;
import com.talnefen.one.android.news.logic.SearchByKeyNetHelper;
import com.talnefen.one.android.news.logic.SearchByNearByNetHelper;
import com.talnefen.one.android.news.ui.adapter.HouseAdapter;
import com.talnefen.one.android.news.widget.rangebar.RangeBar;
import com.melnenor.one.android.base.KeyOneBaseActivity;
import com.melnenor.one.android.common.NetHeaderHelper;
import com.melnenor.one.android.common.Utils;
import com.melnenor.one.android.view.CustomListView;

import java.util.ArrayList;
import java.util.Arrays;

public class HouseListActivity extends KeyOneBaseActivity implements View.OnClickListener,CustomListView.OnRefreshListener,CustomListView.OnLoadMoreListener {
    /**
     * Intent extra keys read once in process; the HOTEL_TYPE value must be one of the three type
     * codes below or no request is sent.
     */
    protected static final String HOTEL_TYPE = "HOTEL_TYPE";

    protected static final String KEY_WORDS = "KEY_WORDS";
    protected static final String TYPE_ID = "TYPE_ID";

    /**
     * Values of the HOTEL_TYPE extra; each picks a request helper and which pull gestures are
     * enabled.
     */
    protected static final String HOME_TYPE = "1";
    protected static final String SEARCH_BY_KEY = "2";
    protected static final String SEARCH_BY_NEARBY = "3";

    private CustomListView house_list;
    private HouseAdapter houseAdapter;
    /**
     * Every hotel received so far; it is cleared only on the first non-empty result after a
     * pull-to-refresh, and the filter reads it without changing it.
     */
    ArrayList<Hotel> listData = new ArrayList<Hotel>();
    // Rows the adapter currently shows: listData or a filtered subset of it.
    private ArrayList<Hotel> shownList = listData;

    private View view;
    private LinearLayout noDataHintLL;
    private TextView ic_left,ic_middle,ic_right,ic_right2;

    private String key_words;

    private String type;
    /**
     * Paging state for keyword search: with pageSize 10 and totalCount 25, pages 1 to 3 are
     * allowed, because 3*10 >= 25 ends loading.
     */
    public int pageSize = 10;
    public int page = 1;
    private int totalCount = 0;
    /**
     * Current filter: mLeftPrice is an exclusive lower bound, mRightPrice an exclusive upper bound
     * where 3000 means no upper bound, and mSxNum 0 means any in_num. These keep their values
     * between dialog openings.
     */
    protected int mLeftPrice;
    protected int mRightPrice = 3000;
    protected int mSxNum;
    private String type_id;
    /**
     * Set by onRefresh so that the next bind with hotels clears listData before adding; it is
     * reset only when such a result arrives.
     */
    private boolean OnHeadRefreshTAG;

    @Override
    protected void initPageView() {
        super.initPageView();
        // process relies on house_list and noDataHintLL being found here before it attaches the
        // adapter.
        view = LayoutInflater.from(this).inflate(R.layout.activity_houselist, null);
        initparentView(view);
        house_list = (CustomListView) view.findViewById(R.id.house_list);
        noDataHintLL = (LinearLayout) view.findViewById(R.id.myorder_nodataHint_ll);

        house_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                // position 0 is the list header
                if(position>=1){
                    Intent intent = new Intent(HouseListActivity.this, HouseDetailActivity.class);
                    // The header shifts rows by one, so list position 3 is shownList index 2.
                    intent.putExtra("hotelId", shownList.get(position - 1).getHotel_id());
                    intent.putExtra("hotelType", shownList.get(position - 1).getRank());
                    startActivity(intent);
                }
            }
        });
        mDialogMode = 1;
    }
    @Override
    protected void initPageViewListener() {
    }
    private void initTitle() {
        ic_left = (TextView) view.findViewById(R.id.ic_left);
        ic_middle = (TextView) view.findViewById(R.id.ic_middle);
        ic_right = (TextView) view.findViewById(R.id.ic_right);
        ic_right2 = (TextView) view.findViewById(R.id.ic_right2);
        ic_left.setBackgroundResource(R.drawable.ic_back);
        ic_left.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ic_middle.setText("专题房源");
        // type_id both picks this icon and is sent as the type id for HOME_TYPE requests, so
        // initTitle must run after process has read the extras.
        if(SEARCH_BY_KEY.equals(type_id)){
            ic_right.setBackgroundResource(R.drawable.ic_search);
            ic_right.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    startActivity(new Intent(HouseListActivity.this,Search2Activity.class));
                }
            });
        }else{
            ic_right.setBackgroundResource(R.drawable.ic_map);
            ic_right.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(HouseListActivity.this, MapActivity2.class);
                    // Sends the full listData, not the filtered shownList, so the map shows every
                    // loaded hotel even while a filter is active.
                    intent.putExtra("EXTRA_MAP_DATA", listData);
                    startActivity(intent);
                }
            });
        }
        ic_right2.setBackgroundResource(R.drawable.ic_sx);

        ic_right2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showSXDialog();
            }
        });
    }

    /**
     * Builds a new dialog on each call, first showing the stored filter, then writing each thumb
     * move or option tap straight into the fields. OK filters with those fields; Cancel restores
     * the full list but leaves the fields as edited.
     */
    protected void showSXDialog() {
        View mContentView = LayoutInflater.from(this).inflate(R.layout.dialog_sx, null);

        final TextView mTv_num1 = (TextView) mContentView.findViewById(R.id.tv_num1);
        final TextView mTv_num2 = (TextView) mContentView.findViewById(R.id.tv_num2);
        final TextView mTv_num3 = (TextView) mContentView.findViewById(R.id.tv_num3);
        final TextView mTv_num4 = (TextView) mContentView.findViewById(R.id.tv_num4);
        final TextView mTv_num5 = (TextView) mContentView.findViewById(R.id.tv_num5);
        final TextView mTv_num6 = (TextView) mContentView.findViewById(R.id.tv_num6);
        final TextView mTv_num7 = (TextView) mContentView.findViewById(R.id.tv_num7);

        final TextView mTv_price1 = (TextView) mContentView.findViewById(R.id.tv_price1);
        final TextView mTv_price2 = (TextView) mContentView.findViewById(R.id.tv_price2);

        Button mBtn_cancel = (Button) mContentView.findViewById(R.id.btn_cancel);
        Button mBtn_ok = (Button) mContentView.findViewById(R.id.btn_ok);

        RangeBar mPrice_rangebar = (RangeBar) mContentView.findViewById(R.id.price_rangebar);
        // Each thumb index stands for 60 in price; the stored 3000 upper bound maps to index 50.
        mPrice_rangebar.setTickHeight(0f);

        if(mSxNum == 0){
            mTv_num1.setSelected(true);
        }else if(mSxNum == 1){
            mTv_num2.setSelected(true);
        }else if(mSxNum == 2){
            mTv_num3.setSelected(true);
        }else if(mSxNum == 3){
            mTv_num4.setSelected(true);
        }else if(mSxNum == 4){
            mTv_num5.setSelected(true);
        }else if(mSxNum == 5){
            mTv_num6.setSelected(true);
        }else if(mSxNum == 6){
            mTv_num7.setSelected(true);
        }

        // Integer division turns a stored price back into a thumb index, for example 300/60 gives
        // index 5.
        mPrice_rangebar.setThumbIndices(mLeftPrice/60, mRightPrice/60);
        mTv_price1.setText("￥"+mLeftPrice);
        mTv_price2.setText("￥"+(mRightPrice==3000 ? "3000+" : mRightPrice));

        mPrice_rangebar.setOnRangeBarChangeListener(new RangeBar.OnRangeBarChangeListener() {

            @Override
            public void onIndexChangeListener(RangeBar rangeBar, int leftThumbIndex, int rightThumbIndex) {
                // Left index 5 becomes a lower bound of 300. The guard only applies if the bar
                // reports a negative index.
                if(leftThumbIndex*60 < 0){
                    mLeftPrice = 0;
                    mTv_price1.setText("￥0");
                }else{
                    mLeftPrice = leftThumbIndex*60;
                    mTv_price1.setText("￥"+(leftThumbIndex*60));
                }

                // Any right index of 50 or more is stored as 3000, which sxHouseList reads as no
                // upper bound.
                if(rightThumbIndex*60 >= 3000){
                    mRightPrice = 3000;
                    mTv_price2.setText("￥3000+");
                }else{
                    mRightPrice = rightThumbIndex*60;
                    mTv_price2.setText("￥"+(rightThumbIndex*60));
                }
            }
        });
        final Dialog mSXDialog = new Dialog(this, R.style.FullScreenDialog);
        mSXDialog.setContentView(mContentView);
        mSXDialog.show();

        mBtn_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                //显示都房源
                if (HOME_TYPE.equals(type) || SEARCH_BY_KEY.equals(type)) {
                    house_list.setCanRefresh(true);
                }
                // Gestures that sxHouseList turned off are turned back on. Load-more only returns
                // for keyword search with pages left, for example page 1 of 25 results since 10 <
                // 25.
                if (SEARCH_BY_KEY.equals(type) && (page * pageSize) < totalCount) {
                    house_list.setCanLoadMore(true);
                }
                if(listData.size()>0){
                    houseAdapter.refreshList(listData);
                    shownList = listData;
                    noDataHintLL.setVisibility(View.GONE);
                }else {
                    noDataHintLL.setVisibility(View.VISIBLE);
                }
                mSXDialog.dismiss();
            }
        });


        mBtn_ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                //筛选房源
                sxHouseList();
                mSXDialog.dismiss();
            }
        });

        // The seven options act as a single-choice group: each tap selects its own view, clears
        // the other six and stores its index 0 to 6 in mSxNum.
        mTv_num1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTv_num1.setSelected(true);
                mTv_num2.setSelected(false);
                mTv_num3.setSelected(false);
                mTv_num4.setSelected(false);
                mTv_num5.setSelected(false);
                mTv_num6.setSelected(false);
                mTv_num7.setSelected(false);
                mSxNum = 0;
            }
        });

        mTv_num2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTv_num1.setSelected(false);
                mTv_num2.setSelected(true);
                mTv_num3.setSelected(false);
                mTv_num4.setSelected(false);
                mTv_num5.setSelected(false);
                mTv_num6.setSelected(false);
                mTv_num7.setSelected(false);
                mSxNum = 1;
            }
        });

        mTv_num3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTv_num1.setSelected(false);
                mTv_num2.setSelected(false);
                mTv_num3.setSelected(true);
                mTv_num4.setSelected(false);
                mTv_num5.setSelected(false);
                mTv_num6.setSelected(false);
                mTv_num7.setSelected(false);
                mSxNum = 2;
            }
        });

        mTv_num4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTv_num1.setSelected(false);
                mTv_num2.setSelected(false);
                mTv_num3.setSelected(false);
                mTv_num4.setSelected(true);
                mTv_num5.setSelected(false);
                mTv_num6.setSelected(false);
                mTv_num7.setSelected(false);
                mSxNum = 3;
            }
        });

        mTv_num5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTv_num1.setSelected(false);
                mTv_num2.setSelected(false);
                mTv_num3.setSelected(false);
                mTv_num4.setSelected(false);
                mTv_num5.setSelected(true);
                mTv_num6.setSelected(false);
                mTv_num7.setSelected(false);
                mSxNum = 4;
            }
        });

        mTv_num6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTv_num1.setSelected(false);
                mTv_num2.setSelected(false);
                mTv_num3.setSelected(false);
                mTv_num4.setSelected(false);
                mTv_num5.setSelected(false);
                mTv_num6.setSelected(true);
                mTv_num7.setSelected(false);
                mSxNum = 5;
            }
        });

        mTv_num7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTv_num1.setSelected(false);
                mTv_num2.setSelected(false);
                mTv_num3.setSelected(false);
                mTv_num4.setSelected(false);
                mTv_num5.setSelected(false);
                mTv_num6.setSelected(false);
                mTv_num7.setSelected(true);
                mSxNum = 6;
            }
        });
    }

    /**
     * Pull gestures are turned off first so that a refresh or load-more cannot mix unfiltered
     * pages into the filtered view until Cancel turns them back on.
     */
    protected void sxHouseList() {
        house_list.setCanRefresh(false);
        house_list.setCanLoadMore(false);
        ArrayList<Hotel> tempHotelList = new ArrayList<Hotel>();
        for(Hotel hotel : listData){
            // Prices are parsed as text; a price that Double.valueOf cannot read throws
            // NumberFormatException out of the loop.
            double price = Double.valueOf(hotel.getPrice());
            // With mSxNum 0 only the price is checked. Both bounds are strict, so with mLeftPrice
            // 0 a hotel priced 0 is excluded, and with mRightPrice 600 a price of 600 is excluded.
            if(mSxNum==0){
                if( (price>mLeftPrice)
                        && (mRightPrice==3000 ? true : price<mRightPrice)){
                    tempHotelList.add(hotel);
                }
            }else if(mSxNum==Integer.valueOf(hotel.getIn_num())
                    && (price>mLeftPrice)
                    && (mRightPrice==3000 ? true : price<mRightPrice)){
                tempHotelList.add(hotel);
            }
        }

        // An empty result empties the adapter and shows the no-data hint.
        houseAdapter.refreshList(tempHotelList);
        shownList = tempHotelList;
        if(tempHotelList.size()>0){
            noDataHintLL.setVisibility(View.GONE);
        }else {
            noDataHintLL.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        // The adapter starts over listData, the same list the bind methods later fill and pass to
        // refreshList.
        houseAdapter = new HouseAdapter(this, listData, bitmapUtils);
        house_list.setAdapter(houseAdapter);
        type = getIntent().getStringExtra(HOTEL_TYPE);
        key_words = getIntent().getStringExtra(KEY_WORDS);
        type_id = getIntent().getStringExtra(TYPE_ID);
        initTitle();
        // Only HOME_TYPE and SEARCH_BY_KEY register pull listeners; HOME_TYPE starts with
        // load-more off because onLoadMore only sends keyword requests.
        if (HOME_TYPE.equals(type)) {
            house_list.setOnRefreshListener(this);
            house_list.setOnLoadListener(this);
            house_list.setCanLoadMore(false);
            house_list.setAutoLoadMore(true);
            requestNetData(new HouseListByTypeNetHelper2(NetHeaderHelper.getInstance(), type_id, HouseListActivity.this));
        } else if (SEARCH_BY_KEY.equals(type)) {
            house_list.setOnRefreshListener(this);
            house_list.setOnLoadListener(this);
            house_list.setCanLoadMore(true);
            house_list.setAutoLoadMore(true);
            requestNetData(new SearchByKeyNetHelper(NetHeaderHelper.getInstance(), key_words,HouseListActivity.this));
        } else if (SEARCH_BY_NEARBY.equals(type)) {
            house_list.setCanLoadMore(false);
            house_list.setAutoLoadMore(false);
            requestNetData(new SearchByNearByNetHelper(NetHeaderHelper.getInstance(), HouseListActivity.this));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            default:
                break;
        }
    }
    /**
     * Ends any pull animation before checking data, so an empty or null result still stops the
     * spinner and leaves listData unchanged.
     */
    public void bindHomeView(HouseBean data) {
        house_list.onRefreshComplete();
        house_list.onLoadMoreComplete();
        if (data != null && data.getHotelList() != null && data.getHotelList().length > 0) {
            // A refresh that returns no hotels keeps the old rows, and the flag stays set until a
            // later result clears them.
            if (OnHeadRefreshTAG) {
                OnHeadRefreshTAG = false;
                listData.clear();
            }
            listData.addAll(Arrays.asList(data.getHotelList()));
            houseAdapter.refreshList(listData);
            shownList = listData;
        }
        if (listData.size() > 0) noDataHintLL.setVisibility(View.GONE);
        else noDataHintLL.setVisibility(View.VISIBLE);
    }
    public void bindSearchByKeyView(SearchByKeyBean data) {
        house_list.onRefreshComplete();
        house_list.onLoadMoreComplete();
        // A numeric total may stop load-more: on page 3 with total 25, 30 >= 25 disables it. A
        // non-numeric total sets totalCount to 0, and onLoadMore then reports no more data.
        if (Utils.isNum(data.getTotalCount())) {
            totalCount = Integer.parseInt(data.getTotalCount());
            if ((page * pageSize) >= totalCount) {
                //加载完最后一页
                house_list.setCanLoadMore(false);
            }
        } else {
            totalCount = 0;
        }
        if (data.getHotelList() != null && data.getHotelList().length > 0) {
            if (OnHeadRefreshTAG) {
                OnHeadRefreshTAG = false;
                listData.clear();
            }
            listData.addAll(Arrays.asList(data.getHotelList()));
            houseAdapter.refreshList(listData);
            shownList = listData;
        }
        if (listData.size() > 0) noDataHintLL.setVisibility(View.GONE);
        else noDataHintLL.setVisibility(View.VISIBLE);
    }
    /**
     * No refresh flag is checked here, so each result is appended to whatever listData already
     * holds.
     */
    public void bindSearchByNearByView(HouseBean data) {
        if (data != null && data.getHotelList() != null && data.getHotelList().length > 0) {
            listData.addAll(Arrays.asList(data.getHotelList()));
            houseAdapter.refreshList(listData);
            shownList = listData;
        }
        if (listData.size() > 0)
            noDataHintLL.setVisibility(View.GONE);
        else
            noDataHintLL.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadMore() {
        mDialogMode = 0;
        OnHeadRefreshTAG = false;
        if ((page * pageSize) < totalCount) {
            page++;
            requestNetData(new SearchByKeyNetHelper(NetHeaderHelper.getInstance(), key_words,
                    HouseListActivity.this));
        } else {
            // This branch also runs while totalCount is still 0, before the first keyword result
            // has arrived.
            house_list.onLoadMoreCompleteNoData();
        }
    }
    @Override
    public void onRefresh() {
        mDialogMode = 0;
        page = 1;
        OnHeadRefreshTAG = true;
        if (HOME_TYPE.equals(type)) {
            // Load-more is re-enabled for keyword search because page restarts at 1, and
            // bindSearchByKeyView turns it off again if the first page already covers totalCount.
            house_list.setCanLoadMore(false);
            requestNetData(new HouseListByTypeNetHelper2(NetHeaderHelper
                    .getInstance(), type_id, HouseListActivity.this));
        } else if (SEARCH_BY_KEY.equals(type)) {
            house_list.setCanLoadMore(true);
            requestNetData(new SearchByKeyNetHelper(NetHeaderHelper.getInstance(), key_words,
                    HouseListActivity.this));
        }
    }
}
