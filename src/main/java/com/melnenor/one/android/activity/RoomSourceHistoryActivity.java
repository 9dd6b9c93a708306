/*
 * Shows the room-resource history of one hotel. process reads the hotel id from the intent and
 * requests the history from GetHotelResourceHisNetHelper through requestNetData, passing page and
 * pageSize as they stand. initData then fills listData from the returned bean and toggles the
 * no-data hint depending on whether any history arrived.
 */
package com.melnenor.one.android.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talnefen.one.android.R;
import com.melnenor.one.android.adapter.RoomSourceHistoryAdapter;
import com.melnenor.one.android.base.KeyOneBaseActivity;
import com.melnenor.one.android.bean.HotelResourceHisBean;
import com.melnenor.one.android.bean.HotelRoomResourceInfo;
import com.melnenor.one.android.common.NetHeaderHelper;
import com.melnenor.one.android.nethelper.GetHotelResourceHisNetHelper;
import com.hbec.common.bitmap.Arrays;

import java.util.ArrayList;

public class RoomSourceHistoryActivity extends KeyOneBaseActivity {

	/** 头部标题文本框 */
	private TextView title;
	/** 头部左侧返回按钮 */
	private TextView backBtn;
	/** 头部左侧返回按钮位置 */
	private RelativeLayout backRL;
	/** 房源历史变量 */
	private ArrayList<HotelRoomResourceInfo> listData = new ArrayList<HotelRoomResourceInfo>() {
	};

	private ListView orderList;
	private RoomSourceHistoryAdapter adapter;
	private String hotelId;
	private String page;
	private String pageSize;

	/** 无数据提示入口 */
	private LinearLayout noDataHintLL;

	private void initTitle() {
		title = (TextView) findViewById(R.id.title);
		title.setText("历史房源信息");

		backBtn = (TextView) findViewById(R.id.left_text);
		backBtn.setBackgroundResource(R.drawable.icon_back);
		backRL = (RelativeLayout) findViewById(R.id.leftBtn);
		backRL.setVisibility(View.VISIBLE);
		backRL.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
	}

	@Override
	protected void initPageView() {
		initTitle();
		orderList = (ListView) findViewById(R.id.roomsourcehistory_hisList);
		noDataHintLL = (LinearLayout) findViewById(R.id.roomsourcehistory_nodataHint_ll);
	}

	@Override
	protected void initPageViewListener() {
	}

	@Override
	protected int initPageLayoutID() {
		return R.layout.activity_roomsourcehistory;
	}

	@Override
	protected void process(Bundle savedInstanceState) {
		if (getIntent() != null) {
			hotelId = getIntent().getStringExtra("HotelId");
		}
		// hotelId stays null when there is no intent or no "HotelId" extra, and it is passed on as
		// is.
		requestNetData(new GetHotelResourceHisNetHelper(NetHeaderHelper.getInstance(), hotelId, page, pageSize, this));
	}

	public void initData(HotelResourceHisBean listHisData) {
		// Clearing first means each response replaces the shown history instead of appending to
		// it.
		listData.clear();
		// A null history array and a zero-length one both count as no data: the hint is shown and
		// the list stays empty.
		if (listHisData.getHotelRoomHistory() != null && listHisData.getHotelRoomHistory().length > 0) {
			noDataHintLL.setVisibility(View.GONE);
			listData.addAll(Arrays.asList(listHisData.getHotelRoomHistory()));
		} else {
			noDataHintLL.setVisibility(View.VISIBLE);
		}
		// The adapter keeps references to listData and to the hotelId current at its creation;
		// later calls refresh it in place, because the same list object was refilled.
		if (adapter == null) {
			adapter = new RoomSourceHistoryAdapter(listData,hotelId, RoomSourceHistoryActivity.this);
			orderList.setAdapter(adapter);
		} else {
			adapter.notifyDataSetChanged();
		}
	}

}
