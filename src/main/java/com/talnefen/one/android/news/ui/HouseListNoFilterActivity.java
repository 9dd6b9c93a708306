/*
 * Shows a list of hotels for one type id taken from the launching intent, requested through
 * HouseListByTypeNetHelper. bindHomeView merges each loaded HouseBean into listData, and the
 * adapter, the item click handler and the map button all read that same list. process uses
 * house_list and view, so initPageView must set them first. A pull-to-refresh resets page to 1 and
 * sets OnHeadRefreshTAG, so the next non-empty result replaces the rows instead of being appended.
 */
package com.talnefen.one.android.news.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnefen.one.android.R;
import com.talnefen.one.android.news.entity.Hotel;
import com.talnefen.one.android.news.entity.HouseBean;
import com.talnefen.one.android.news.logic.HouseListByTypeNetHelper;
import com.talnefen.one.android.news.ui.adapter.HouseAdapter;
import com.melnenor.one.android.base.KeyOneBaseActivity;
import com.melnenor.one.android.common.NetHeaderHelper;
import com.melnenor.one.android.view.CustomListView;

import java.util.ArrayList;
import java.util.Arrays;

public class HouseListNoFilterActivity extends KeyOneBaseActivity implements
		View.OnClickListener, CustomListView.OnRefreshListener, CustomListView.OnLoadMoreListener {

	private CustomListView house_list;
	/**
	 * One list object is shared by the adapter, the row click lookup and the map intent, so
	 * changing it in place changes what all three see.
	 */
	ArrayList<Hotel> listData = new ArrayList<Hotel>();
	private HouseAdapter houseAdapter;
	private TextView ic_left, ic_middle, ic_right;

	private String type_id;
	protected static final String TYPE_ID = "TYPE_ID";
	/**
	 * Set only by onRefresh and cleared by onLoadMore or by the next non-empty bindHomeView, which
	 * then clears listData before adding rows.
	 */
	private boolean OnHeadRefreshTAG;
	
	/**
	 * Paging state for onLoadMore; totalCount starts at 0, so until it is set, onLoadMore always
	 * takes the no-data branch.
	 */
	public int pageSize = 10;
	public int page=1;
	private int totalCount =0;
	private LinearLayout noDataHintLL;

	private View view;

	@Override
	protected void initPageView() {
		super.initPageView();
		view = LayoutInflater.from(this).inflate(
				R.layout.activity_houselist_nosearch, null);
		initparentView(view);
		house_list = (CustomListView) view.findViewById(R.id.house_list);
		noDataHintLL = (LinearLayout) view.findViewById(R.id.nodatahintll);
		house_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View itemView, int position,
					long id) {
				// position 0 is the list header
				if (position >= 1) {
					Intent i = new Intent(HouseListNoFilterActivity.this,
							HouseDetailActivity520.class);
					i.putExtra("hotelId",
							listData.get(position - 1).getHotel_id());
					// With CLEAR_TOP plus SINGLE_TOP, an existing HouseDetailActivity520 in the
					// task is brought forward and gets the intent, and activities above it are
					// closed.
					i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
							| Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(i);
				}
			}
		});
	}

	@Override
	protected void initPageViewListener() {

	}

	private void initTitle() {
		ic_left = (TextView) view.findViewById(R.id.ic_left);
		ic_middle = (TextView) view.findViewById(R.id.ic_middle);
		ic_right = (TextView) view.findViewById(R.id.ic_right);
		ic_left.setBackgroundResource(R.drawable.ic_back);
		ic_left.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		ic_middle.setText("专题房源");
		ic_right.setBackgroundResource(R.drawable.ic_map);
		ic_right.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(HouseListNoFilterActivity.this,
						MapActivity2.class);
				// This goes through the Serializable overload of putExtra, so Hotel must be
				// serializable for the extra to survive.
				i.putExtra("EXTRA_MAP_DATA", listData);
				startActivity(i);
			}
		});
	}

	@Override
	protected void process(Bundle savedInstanceState) {
		// The adapter gets the same listData reference that bindHomeView later fills.
		houseAdapter = new HouseAdapter(this, listData,bitmapUtils);
		house_list.setAdapter(houseAdapter);
		type_id = getIntent().getStringExtra(TYPE_ID);
		initTitle();
		house_list.setOnRefreshListener(this);
		house_list.setOnLoadListener(this);
		// Load-more starts off and onRefresh turns it off again, so only pull-to-refresh starts a
		// request here.
		house_list.setCanLoadMore(false);
		house_list.setAutoLoadMore(true);
		requestNetData(new HouseListByTypeNetHelper(NetHeaderHelper.getInstance(),
				type_id, this));
	}

	@Override
	public void onClick(View v) {
		int vId = v.getId();
		switch (vId) {
		}
	}
	
	public void bindHomeView(HouseBean data) {
		// Both spinners are stopped first, so the list leaves its loading state even when the
		// result is null or empty.
		house_list.onRefreshComplete();
		house_list.onLoadMoreComplete();
		// A null or empty result leaves listData untouched, even after a refresh, so the earlier
		// rows stay on screen.
		if (data != null && data.getHotelList() != null && data.getHotelList().length > 0) {
			if (OnHeadRefreshTAG) {
				OnHeadRefreshTAG = false;
				listData.clear();
			}
			listData.addAll(Arrays.asList(data.getHotelList()));
			houseAdapter.refreshList(listData);
		}
		// The no-data hint is shown only when no rows are held after the merge.
		if (listData.size() > 0) {
			noDataHintLL.setVisibility(View.GONE);
		} else {
			noDataHintLL.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onLoadMore() {
		OnHeadRefreshTAG = false;
		// For example, page 2 with pageSize 10 and totalCount 25 gives 20 < 25, so page becomes 3;
		// with totalCount 20 the list is told there is no more data.
		if (page * pageSize < totalCount) {
			page++;
		}else {
			house_list.onLoadMoreCompleteNoData();
		}
	}

	@Override
	public void onRefresh() {
		// page goes back to 1 and the flag makes the next result replace the list instead of
		// adding to it.
		page = 1;
		OnHeadRefreshTAG = true;
		house_list.setCanLoadMore(false);
		requestNetData(new HouseListByTypeNetHelper(NetHeaderHelper.getInstance(),
				type_id, this));
	}
}
