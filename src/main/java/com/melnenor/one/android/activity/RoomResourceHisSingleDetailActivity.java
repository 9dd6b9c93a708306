/*
 * Shows the history records for a single room type. initPageView inflates the layout into the
 * field view and passes it to initparentView, and every view lookup then goes through that field.
 * process() reads the room type name, room type, update id and hotel id from the intent, shows the
 * name and requests GetRoomResourceHisSingleInfoNetHelper. initData fills the list from the
 * returned array.
 */
package com.melnenor.one.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talnefen.one.android.R;
import com.melnenor.one.android.adapter.RoomResourceSingleDetailListAdapter;
import com.melnenor.one.android.base.KeyOneBaseActivity;
import com.melnenor.one.android.bean.RoomResourceSetSingleDetailItemBean;
import com.melnenor.one.android.common.NetHeaderHelper;
import com.melnenor.one.android.nethelper.GetRoomResourceHisSingleInfoNetHelper;

/**
 * 房源历史单个房型详情
 *
 */
public class RoomResourceHisSingleDetailActivity extends KeyOneBaseActivity {
	/**
	 * 标题
	 */
	private TextView title;
	/**
	 * 标题栏左边按钮
	 */
	private TextView backBtn;
	private RelativeLayout backRL;
	
	private TextView roomTypeTxt;
	private ListView listView;

	/**
	 * 初始化标题栏
	 */
	private void initTitle() {
		// Views are found inside the inflated view, not the activity, so initTitle only works
		// after initPageView has inflated it.
		title = (TextView) view.findViewById(R.id.title);
		title.setText("房源历史纪录");

		backBtn = (TextView) view.findViewById(R.id.left_text);
		backBtn.setBackgroundResource(R.drawable.icon_back);
		backRL = (RelativeLayout) view.findViewById(R.id.leftBtn);
		backRL.setVisibility(View.VISIBLE);
		backRL.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

	}

	/**
	 * Root of the layout inflated in initPageView and handed to initparentView; every later
	 * findViewById in this class goes through it.
	 */
	View view;
	private String roomTypeName = "";
	private String roomType = "";
	private String roomUpdateId = "";
	private String hotelId = "";
	@Override
	protected void initPageView() {
		super.initPageView();
		// Inflated with no parent, and initparentView is responsible for attaching it.
		view = LayoutInflater.from(this).inflate(R.layout.activity_roomresourcehissingle, null);
		initparentView(view);
		
		initTitle();
		
		roomTypeTxt = (TextView) view.findViewById(R.id.roommanageresource_roomType);
		listView = (ListView) view.findViewById(R.id.roommanageresource_list);
	}

	
	@Override
	protected void process(Bundle savedInstanceState) {
		Intent data = getIntent();
		roomTypeName = data.getStringExtra("RoomTypeName");
		roomType = data.getStringExtra("RoomType");
		roomUpdateId = data.getStringExtra("RoomUpdateId");
		hotelId = data.getStringExtra("HotelId");
		
		roomTypeTxt.setText(roomTypeName);
		
		requestNetData(new GetRoomResourceHisSingleInfoNetHelper(NetHeaderHelper
				.getInstance(), hotelId, roomUpdateId, roomType, this));
	}
	
	/**
	 * A new adapter is built on every call, so each response replaces the list's contents
	 * completely.
	 */
	public void initData(RoomResourceSetSingleDetailItemBean[] data){
		RoomResourceSingleDetailListAdapter adapter = new RoomResourceSingleDetailListAdapter(data, this);
		listView.setAdapter(adapter);
	}
}
