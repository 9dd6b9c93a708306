/*
 * Shows the user's favorited hotels in a list that loads in one request and never pages. process
 * creates the adapter over listData and sends a FavoriteNetHelper request, whose result arrives in
 * bindView; bindView fills the list and shows or hides the empty hint. removeFavorite asks for
 * confirmation before sending a PostLoveNetHelper request. removeLoveSuccess sets OnHeadRefreshTAG
 * and requests the list again, so the next bindView replaces the rows instead of appending to
 * them.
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
import com.talnefen.one.android.news.entity.HouseListBean;
import com.talnefen.one.android.news.logic.FavoriteNetHelper;
import com.talnefen.one.android.news.logic.PostLoveNetHelper;
import com.talnefen.one.android.news.ui.adapter.FavoriteAdapter;
import com.talnefen.one.android.news.util.UIUtil;
import com.melnenor.one.android.base.KeyOneBaseActivity;
import com.melnenor.one.android.common.NetHeaderHelper;
import com.melnenor.one.android.view.CustomListView;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 收藏列表界面
 */
public class FavoriteActivity extends KeyOneBaseActivity {

	private LinearLayout noDataHintLL;
	private FavoriteAdapter favoriteAdapter;

	private CustomListView favorite_list;
	private ArrayList<Hotel> listData = new ArrayList<Hotel>();

	/**
	 * Set only by removeLoveSuccess; bindView clears listData before adding a non-empty result
	 * while this is true, then resets it, so without it a reload after removal would duplicate
	 * every remaining hotel.
	 */
	private boolean OnHeadRefreshTAG;

	private TextView backBtn, title;
	private View view;

	@Override
	protected void initPageView() {
		super.initPageView();
		view = LayoutInflater.from(FavoriteActivity.this).inflate(
				R.layout.activity_favorite, null);
		initparentView(view);
		initTitle();
		noDataHintLL = (LinearLayout) view.findViewById(R.id.nodatahintll);
		favorite_list = (CustomListView) view.findViewById(R.id.favorite_list);
		favorite_list.setCanLoadMore(false);
		favorite_list.setAutoLoadMore(false);
		favorite_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Position 0 is not a data row here, so row n maps to listData index n - 1; for
				// example, tapping position 1 opens the hotel at index 0.
				if (position >= 1) {
					Intent intent = new Intent(FavoriteActivity.this,
							HouseDetailActivity520.class);
					intent.putExtra("hotelId", listData.get(position - 1)
							.getHotel_id());
					startActivity(intent);
				}
			}
		});
	}

	@Override
	protected void initPageViewListener() {
	}

	private void initTitle() {
		backBtn = (TextView) view.findViewById(R.id.ic_left);
		title = (TextView) view.findViewById(R.id.ic_middle);
		title.setText("我的收藏");
		backBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
	}

	@Override
	protected void process(Bundle savedInstanceState) {
		// The adapter must exist before the request is sent, because bindView calls
		// favoriteAdapter.refreshList on every result.
		favoriteAdapter = new FavoriteAdapter(this, listData, bitmapUtils);
		favorite_list.setAdapter(favoriteAdapter);
		requestNetData(new FavoriteNetHelper(NetHeaderHelper.getInstance(),
				this));
	}

	public void bindView(HouseListBean data) {
		if (data != null && data.getHotelList() != null
				&& data.getHotelList().length > 0) {
			// Only a non-empty result reaches this branch; a null bean, a null list or a
			// zero-length list falls to the else branch.
			if (OnHeadRefreshTAG) {
				OnHeadRefreshTAG = false;
				listData.clear();
			}
			listData.addAll(Arrays.asList(data.getHotelList()));
			favoriteAdapter.refreshList(listData);
		} else {
			// An empty or missing result swaps in a new empty list and hands it to the adapter, so
			// all rows disappear even when the flag is false.
			listData = new ArrayList<Hotel>();
			favoriteAdapter.refreshList(listData);
		}
		// Runs after either branch, so the hint is visible exactly when no hotel remains.
		if (listData.size() > 0) {
			noDataHintLL.setVisibility(View.GONE);
		} else {
			noDataHintLL.setVisibility(View.VISIBLE);
		}

	}

	public void removeFavorite(final String hotel_id) {
		UIUtil.showConfirm(this, "温馨提示", "确认取消收藏？", "确定", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Sent only when the user confirms in the dialog; dismissing the dialog leaves the
				// favorite unchanged.
				requestNetData(new PostLoveNetHelper(NetHeaderHelper
						.getInstance(), hotel_id, "2", FavoriteActivity.this));
			}
		});
	}

	public void removeLoveSuccess() {
		// The flag must be set before the reload, so the next bindView clears the old rows first.
		OnHeadRefreshTAG = true;
		requestNetData(new FavoriteNetHelper(NetHeaderHelper.getInstance(),
				this));
	}
}
