/*
 * Lists hotels returned by a search and lets the user open one, narrow the results through a
 * filter screen, or move to a map or a new search. The search_type extra picks the request: "1"
 * and "3" both use SearchByKeyNetHelper with pull-to-refresh and paging, while "2" sends one
 * SearchByNearByNetHelper request with paging off. The bind methods take a response, append its
 * hotels to listData (or replace it when OnHeadRefreshTAG is set) and toggle the empty-state hint.
 * Paging state lives in page, pageSize and totalCount. A filter returned from FilterActivity
 * restarts the current search at page 1.
 */
package com.talnefen.one.android.news.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnefen.one.android.R;
import com.talnefen.one.android.news.entity.Filter;
import com.talnefen.one.android.news.entity.Hotel;
import com.talnefen.one.android.news.entity.HouseBean;
import com.talnefen.one.android.news.entity.SearchByKeyBean;
import com.talnefen.one.android.news.logic.SearchByKeyNetHelper;
import com.talnefen.one.android.news.logic.SearchByNearByNetHelper;
import com.talnefen.one.android.news.ui.adapter.HouseAdapter;
import com.melnenor.one.android.base.KeyOneBaseActivity;
import com.melnenor.one.android.common.NetHeaderHelper;
import com.melnenor.one.android.common.Utils;
import com.melnenor.one.android.view.CustomListView;

import java.util.ArrayList;
import java.util.Arrays;

public class HouseListHasFilterActivity extends KeyOneBaseActivity implements
		View.OnClickListener, CustomListView.OnRefreshListener, CustomListView.OnLoadMoreListener {
	private View view;
	private TextView ic_left, ic_middle, ic_right, ic_right2;
	private CustomListView house_list;
	private LinearLayout noDataHintLL;

	private HouseAdapter houseAdapter;
	/**
	 * When true, the next bind that gets hotels clears listData first, so a refresh or a new
	 * filter replaces the list instead of appending; it is reset to false once used.
	 */
	private boolean OnHeadRefreshTAG;// 刷新的标志
	private String searchType;
	private String searchContent;
	private String hotelRank;
	public boolean mHasCityId;

	protected static final String SEARCH_TYPE = "search_type";
	protected static final String SEARCH_CONTENT = "KEY_WORDS";
	/**
	 * Accepted values of the search_type extra; with any other value process sends no request.
	 */
	protected static final String SEARCH_BY_KEY = "1";
	protected static final String SEARCH_BY_NEARBY = "2";
	protected static final String RANK_SEARCH = "0";
	protected static final String RANK_HOTEL = "1";
	protected static final String RANK_HOUSE = "2";
	protected static final String HOME_TYPE = "3";
	protected static final String HOTEL_RANK = "hotelRank";
	protected static final String HAS_CITY_ID = "has_city_id";

	/** 筛选 **/
	private Filter mFilter;

	/**
	 * Shared with houseAdapter and passed whole to the map screen; list positions map onto it with
	 * an offset of one.
	 */
	ArrayList<Hotel> listData = new ArrayList<Hotel>();

	/**
	 * With pageSize 10 and totalCount 25, pages 1 to 3 are fetched: after page 3, 3 × 10 = 30 ≥ 25
	 * turns load-more off.
	 */
	public int pageSize = 10;// 每页更新个数

	public int page = 1;// 页码

	/**
	 * Set only by bindSearchByKeyView, and set to 0 when the response's count is not numeric.
	 */
	private int totalCount = 0;// 总个数

	/*****************************************************
	 * 生命周期部分方法
	 *****************************************************/
	@Override
	protected void initPageView() {
		super.initPageView();
		view = LayoutInflater.from(this).inflate(
				R.layout.activity_houselist_hassearch, null);
		initparentView(view);
		house_list = (CustomListView) view.findViewById(R.id.house_list);
		noDataHintLL = (LinearLayout) view.findViewById(R.id.nodatahintll);

		// Position 0 is not a hotel row here; position n maps to listData index n - 1, so position
		// 3 opens the hotel at index 2.
		house_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// 进入房源详情页
				if (position >= 1) {
					Intent intent = new Intent(HouseListHasFilterActivity.this,
							HouseDetailActivity520.class);
					intent.putExtra("hotelId", listData.get(position - 1)
							.getHotel_id());
					// Check-in and check-out dates are forwarded only when a filter is set and
					// both dates are non-empty.
					if (mFilter != null
							&& !TextUtils.isEmpty(mFilter.dateCheckIn)
							&& !TextUtils.isEmpty(mFilter.dateCheckOut)) {
						intent.putExtra("dateCheckIn", mFilter.dateCheckIn);
						intent.putExtra("dateCheckOut", mFilter.dateCheckOut);
					}
					// If a detail screen already sits in the task, the screens above it are
					// cleared and it receives this intent instead of a new one being stacked.
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
					startActivity(intent);
				}
			}
		});

	}

	@Override
	protected void initPageViewListener() {

	}

	/**
	 * 初始化头部信息
	 */
	private void initTitle() {
		ic_left = (TextView) view.findViewById(R.id.ic_left);
		ic_middle = (TextView) view.findViewById(R.id.ic_middle);
		ic_right = (TextView) view.findViewById(R.id.ic_right);
		ic_right2 = (TextView) view.findViewById(R.id.ic_right2);

		ic_left.setBackgroundResource(R.drawable.ic_back);
		ic_left.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});

		ic_middle.setText("搜索结果");
		// Home-type results get a search button in place of the map button; other types show the
		// current listData on MapActivity2.
		if (HOME_TYPE.equals(searchType)) {
			ic_right.setBackgroundResource(R.drawable.ic_search);
			ic_right.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View arg0) {
							Intent intent = new Intent(HouseListHasFilterActivity.this,
									Search2Activity.class);
							intent.putExtra(HOTEL_RANK,
									hotelRank);
							startActivity(intent);
						}
					});
		} else {
			ic_right.setBackgroundResource(R.drawable.ic_map);
			ic_right.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					Intent intent = new Intent(HouseListHasFilterActivity.this, MapActivity2.class);
					// The list is sent as it stands, so the map shows only the hotels loaded so
					// far, not the whole result set.
					intent.putExtra("EXTRA_MAP_DATA", listData);
					startActivity(intent);
				}
			});
		}

		ic_right2.setBackgroundResource(R.drawable.ic_sx);
		ic_right2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// 跳转到筛选界面
				Intent intent = new Intent(HouseListHasFilterActivity.this, FilterActivity.class);
				// The current filter is sent so the filter screen can start from it; request code
				// 0 is matched in onActivityResult.
				if (mFilter != null) {
				    intent.putExtra("EXTRA_FILTER", mFilter);
				}
				startActivityForResult(intent, 0);
			}
		});

	}
	
	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {	    
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed filter reloads; cancelling keeps the current list and filter.
        if (requestCode == 0 && resultCode == RESULT_OK) {
            mFilter = (Filter) data.getSerializableExtra("EXTRA_FILTER");
            
            // 请求数据
            OnHeadRefreshTAG = true;
            // The reload restarts at page 1 with the flag set, so the first response replaces the
            // old rows.
            page = 1;
            if (SEARCH_BY_KEY.equals(searchType)) {
                house_list.setCanLoadMore(true);
                SearchByKeyNetHelper serverSearchByKey = new SearchByKeyNetHelper(
                        NetHeaderHelper.getInstance(), searchContent, hotelRank, HouseListHasFilterActivity.this, mFilter);
                requestNetData(serverSearchByKey);
            } else if (SEARCH_BY_NEARBY.equals(searchType)) {
                // This branch leaves load-more as process set it for nearby searches, which is
                // off.
                SearchByNearByNetHelper serverSearchByNearBy = new SearchByNearByNetHelper(
                        NetHeaderHelper.getInstance(), hotelRank, HouseListHasFilterActivity.this, mFilter);
                requestNetData(serverSearchByNearBy);
            } else if (HOME_TYPE.equals(searchType)) {
                house_list.setCanLoadMore(true);
                SearchByKeyNetHelper server520 = new SearchByKeyNetHelper(
                        NetHeaderHelper.getInstance(), searchContent, hotelRank,
                        HouseListHasFilterActivity.this, mFilter);
                requestNetData(server520);
            }
            
        }
    }

	/*****************************************************
	 * 业务逻辑处理部分方法
	 *****************************************************/
	@Override
	protected void process(Bundle savedInstanceState) {
		houseAdapter = new HouseAdapter(this, listData, bitmapUtils);
		house_list.setAdapter(houseAdapter);

		searchType = getIntent().getStringExtra(SEARCH_TYPE);
		searchContent = getIntent().getStringExtra(SEARCH_CONTENT);
		hotelRank = getIntent().getStringExtra(HOTEL_RANK);
		mHasCityId = getIntent().getBooleanExtra(HAS_CITY_ID, true);

		// The extras must be read first, because initTitle picks the right-hand button from
		// searchType.
		initTitle();

		if (SEARCH_BY_KEY.equals(searchType)) {
			// 关键字
			house_list.setOnRefreshListener(this);
			house_list.setOnLoadListener(this);
			house_list.setCanLoadMore(true);
			house_list.setAutoLoadMore(true);

			SearchByKeyNetHelper serverSearchByKey = new SearchByKeyNetHelper(
					NetHeaderHelper.getInstance(), searchContent, hotelRank,
					HouseListHasFilterActivity.this);
			requestNetData(serverSearchByKey);
		} else if (SEARCH_BY_NEARBY.equals(searchType)) {
			// 附近
			house_list.setCanLoadMore(false);
			house_list.setAutoLoadMore(false);

			SearchByNearByNetHelper serverSearchByNearBy = new SearchByNearByNetHelper(
					NetHeaderHelper.getInstance(), hotelRank,
					HouseListHasFilterActivity.this);
			requestNetData(serverSearchByNearBy);
		} else if (HOME_TYPE.equals(searchType)) {
			house_list.setOnRefreshListener(this);
			house_list.setOnLoadListener(this);
			house_list.setCanLoadMore(true);
			house_list.setAutoLoadMore(true);

			SearchByKeyNetHelper server520 = new SearchByKeyNetHelper(
					NetHeaderHelper.getInstance(), searchContent, hotelRank,
					HouseListHasFilterActivity.this);
			requestNetData(server520);
		}
	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		default:
			break;
		}
	}

	/**
	 * Appends a home-type response; a null or empty response leaves listData untouched and the
	 * refresh flag still set for the next response.
	 */
	public void bindHomeView(HouseBean data) {
		house_list.onRefreshComplete();
		house_list.onLoadMoreComplete();
		if (data != null && data.getHotelList() != null
				&& data.getHotelList().length > 0) {
			if (OnHeadRefreshTAG) {
				OnHeadRefreshTAG = false;
				listData.clear();
			}
			listData.addAll(Arrays.asList(data.getHotelList()));
			houseAdapter.refreshList(listData);
		}

		if (listData.size() > 0) {
			noDataHintLL.setVisibility(View.GONE);
		} else {
			noDataHintLL.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Unlike the other bind methods, data must not be null. totalCount comes from the response
	 * when numeric, and load-more is turned off once the fetched pages cover it. An empty response
	 * during a refresh clears the list, so a filter with no matches shows the empty hint.
	 */
	public void bindSearchByKeyView(SearchByKeyBean data) {
		house_list.onRefreshComplete();
		house_list.onLoadMoreComplete();

		if (Utils.isNum(data.getTotalCount())) {
			totalCount = Integer.parseInt(data.getTotalCount());
			if (page * pageSize >= totalCount) {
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
		} else if (OnHeadRefreshTAG) {
			OnHeadRefreshTAG = false;
			listData.clear();
			houseAdapter.refreshList(listData);
		}
		if (listData.size() > 0) {
			noDataHintLL.setVisibility(View.GONE);
		} else {
			noDataHintLL.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * The empty branch swaps listData for a new list instead of clearing it, so the adapter, item
	 * clicks and the map extra all use the new instance from then on.
	 */
	public void bindSearchByNearByView(HouseBean data) {
		if (data != null && data.getHotelList() != null
				&& data.getHotelList().length > 0) {
			if (OnHeadRefreshTAG) {
				OnHeadRefreshTAG = false;
				listData.clear();
			}
			listData.addAll(Arrays.asList(data.getHotelList()));
			houseAdapter.refreshList(listData);
		} else {
			listData = new ArrayList<Hotel>();
			houseAdapter.refreshList(listData);
		}
		if (listData.size() > 0) {
			noDataHintLL.setVisibility(View.GONE);
		} else {
			noDataHintLL.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 上拉加载，滚动到listview底部时触发被调用
	 */
	@Override
	public void onLoadMore() {
		mDialogMode = 0;
		// Rows from the next page are appended, so any pending replace is dropped.
		OnHeadRefreshTAG = false;
		// Example: page 2, pageSize 10, totalCount 25 gives 20 < 25, so page becomes 3 and that
		// page is requested with the filter if one is set; at 3 × 10 = 30 ≥ 25 the list is told
		// there is no more data.
		if (page * pageSize < totalCount) {
			page++;
			if (mFilter != null) {
                requestNetData(new SearchByKeyNetHelper(
                        NetHeaderHelper.getInstance(), searchContent, hotelRank,
                        HouseListHasFilterActivity.this, mFilter));
			} else {
                requestNetData(new SearchByKeyNetHelper(
                        NetHeaderHelper.getInstance(), searchContent, hotelRank,
                        HouseListHasFilterActivity.this));
			}
		} else {
			house_list.onLoadMoreCompleteNoData();
		}
	}

	/**
	 * 下拉刷新，监听到下拉动作时触发被调用
	 */
	@Override
	public void onRefresh() {
		mDialogMode = 0;
		// Load-more is turned back on here and may be turned off again by bindSearchByKeyView once
		// totalCount is known; the request restarts at page 1 with the list to be replaced.
		house_list.setCanLoadMore(true);

		page = 1;
		OnHeadRefreshTAG = true;
		// 请求最新数据
        if (mFilter != null) {
            requestNetData(new SearchByKeyNetHelper(
                    NetHeaderHelper.getInstance(), searchContent, hotelRank,
                    HouseListHasFilterActivity.this, mFilter));
        } else {
            requestNetData(new SearchByKeyNetHelper(
                    NetHeaderHelper.getInstance(), searchContent, hotelRank,
                    HouseListHasFilterActivity.this));
        }
	}
}
