/*
 * Builds an editable list of room-resource settings for a date range and submits it as one
 * JSON-like string. process reads the hotel id, start and end dates and a comma-separated date
 * list from the intent. initData then creates one default RoomSetInfoBean for each room type in
 * ManagerResurceCTADActivity.getInstance().roomTypeListData whose check state is "1", with one
 * per-date entry for each date. The submit button serializes listData with listToString and passes
 * it to SetHotelRoomResourceNetHelper through requestNetData. iniData shows the response message
 * and closes this screen and that other activity.
 */
package com.melnenor.one.android.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talnefen.one.android.R;
import com.melnenor.one.android.adapter.RoomResourceSetListAdapter;
import com.melnenor.one.android.base.KeyOneBaseActivity;
import com.melnenor.one.android.bean.CommonBean;
import com.melnenor.one.android.bean.RoomCheckInfoSetBean;
import com.melnenor.one.android.bean.RoomSetInfoBean;
import com.melnenor.one.android.common.NetHeaderHelper;
import com.melnenor.one.android.nethelper.SetHotelRoomResourceNetHelper;
import com.melnenor.one.android.view.MyListView;

import java.util.ArrayList;

public class RoomResourceManagerActivity extends KeyOneBaseActivity {
	/** 头部标题文本框 */
	private TextView title;
	/** 头部左侧返回按钮位置 */
	private TextView backBtn;
	/** 头部左侧返回按钮 */
	private RelativeLayout backRL;
	/** 头部右侧按钮位置 **/
	private TextView rightBtn;
	private RelativeLayout rightRL;

	private MyListView listView;
	private RoomResourceSetListAdapter adapter;
	/**
	 * The adapter holds this list by reference, so it is cleared and refilled in place rather than
	 * replaced; a new list object would leave the adapter showing stale rows.
	 */
	public ArrayList<RoomSetInfoBean> listData = new ArrayList<RoomSetInfoBean>(0);
	private String hotelId; // 酒店Id
	private String roomData;
	private TextView dateHintTxt;
	private String roomDateStart;
	private String roomDateEnd;
	private String roomDateStr;

	private void initTitle() {
		title = (TextView) findViewById(R.id.title);
		title.setText("房源管理");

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

		rightBtn = (TextView) findViewById(R.id.right_text);
		rightBtn.setText("提交");
		rightRL = (RelativeLayout) findViewById(R.id.rightBtn);
		rightRL.setVisibility(View.VISIBLE);
		rightRL.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Rows are serialized when the button is clicked, so any changes to the beans in
				// listData up to that moment are included; nothing is validated before the
				// request.
				roomData = listToString(listData);
				requestNetData(new SetHotelRoomResourceNetHelper(NetHeaderHelper.getInstance(), hotelId, roomDateStart, roomDateEnd, roomData, RoomResourceManagerActivity.this));
			}
			
		});
	}
	
	/**
	 * 将房型设置列表拼接成提交用的 JSON 数组字符串
	 * @param listData
	 * @return
	 */
	private String listToString(ArrayList<RoomSetInfoBean> listData) {
		// Builds the array by hand. Every value, numbers included, is written as a quoted string,
		// and commas go only between elements. An empty list gives "[]", and a row with two dates
		// ends in "roomDate":[{date,roomNum,roomPrice},{...}]. getRoomDate() must not be null, or
		// the inner loop throws.
		StringBuffer str = new StringBuffer();
		str.append("[");
		for (int i = 0; i < listData.size(); i++) {
			str.append("{");
			str.append("\"roomTypeId\":\"" + listData.get(i).getRoomTypeId() +"\",");
			str.append("\"breakfastNum\":\"" + listData.get(i).getBreakfastNum() +"\",");
			str.append("\"checkInTime\":\"" + listData.get(i).getCheckInTime() +"\",");
			str.append("\"checkOutTime\":\"" + listData.get(i).getCheckOutTime() +"\",");
			str.append("\"roomTypeSet\":\"" + listData.get(i).getRoomTypeSet() +"\",");
			str.append("\"roomNum\":\"" + listData.get(i).getRoomNum() +"\",");
			str.append("\"roomPrice\":\"" + listData.get(i).getRoomPrice() +"\",");
			str.append("\"roomSet\":\"" + listData.get(i).getRoomSet() +"\",");
			str.append("\"roomDate\":");
			str.append("[");
			for (int j = 0;j < listData.get(i).getRoomDate().length;j++) {
				str.append("{");
				str.append("\"date\":\"" + listData.get(i).getRoomDate()[j].getDate() +"\",");
				str.append("\"roomNum\":\"" + listData.get(i).getRoomDate()[j].getRoomNum() +"\",");
				str.append("\"roomPrice\":\"" + listData.get(i).getRoomDate()[j].getRoomPrice() +"\"");
				if (j < listData.get(i).getRoomDate().length -1) {
					str.append("},");
				}else {
					str.append("}");
				}
			}
			str.append("]");
			if (i < listData.size() -1) {
				str.append("},");
			}else {
				str.append("}");
			}
		}
		str.append("]");
		return str.toString();
	}

	@Override
	protected void initPageView() {
		initTitle();
		listView = (MyListView) findViewById(R.id.roommanageresource_list);
		dateHintTxt = (TextView) findViewById(R.id.roommanageresource_dateHint);
	}

	@Override
	protected int initPageLayoutID() {
		return R.layout.activity_roommanageresource;
	}

	@Override
	protected void initPageViewListener() {
		super.initPageViewListener();
	}

	@Override
	protected void process(Bundle savedInstanceState) {
		super.process(savedInstanceState);
		hotelId = getIntent().getStringExtra("HotelId");

		roomDateStart = getIntent().getStringExtra("RoomDateStart");
		roomDateEnd = getIntent().getStringExtra("RoomDateEnd");
		roomDateStr = getIntent().getStringExtra("RoomDateStr");
		
		// Relies on dateHintTxt having been looked up in initPageView before this runs; a missing
		// date extra is shown as the text "null".
		dateHintTxt.setText(roomDateStart + " 至 " + roomDateEnd);
		initData();
	}

	public void initData() {
		listData.clear();
		// The RoomDateStr extra must be present, since splitting null throws; a value like "d1,d2"
		// gives two per-date entries for every selected room type.
		String[] date = roomDateStr.split(",");
		for (int i = 0; i < ManagerResurceCTADActivity.getInstance().roomTypeListData.size(); i++) {
			// A null check state would throw here.
			if (ManagerResurceCTADActivity.getInstance().roomTypeListData.get(i).getCheckState().equals("1")) {
				RoomSetInfoBean bean = new RoomSetInfoBean();
				bean.setRoomTypeName(ManagerResurceCTADActivity.getInstance().roomTypeListData.get(i).getName());
				bean.setRoomTypeId(ManagerResurceCTADActivity.getInstance().roomTypeListData.get(i).getId());
				// Each row starts from fixed defaults: 2 breakfasts, check-in 14:00 and check-out
				// 12:00 (also stored as hour and minute parts), and 10 rooms at price 500. Every
				// date entry repeats the same 10 rooms and 500.
				bean.setRoomSet("0");
				bean.setRoomTypeSet("1");
				bean.setBreakfastNum("2");
				bean.setCheckInTime("14:00");
				bean.setCheckInTimeHour("14");
				bean.setCheckInTimeMin("00");
				bean.setCheckOutTime("12:00");
				bean.setCheckOutTimeHour("12");
				bean.setCheckOutTimeMin("00");
				bean.setRoomNum("10");
				bean.setRoomPrice("500");
				RoomCheckInfoSetBean[] roomDateBean = new RoomCheckInfoSetBean[date.length];
				for (int j = 0;j < roomDateBean.length;j++) {
					roomDateBean[j] = new RoomCheckInfoSetBean();
					roomDateBean[j].setDate(date[j]);
					roomDateBean[j].setRoomNum("10");
					roomDateBean[j].setRoomPrice("500");
				}
				bean.setRoomDate(roomDateBean);
				
			   	listData.add(bean);
			}
		}
		// The adapter is created on the first call and bound to listData; later calls only notify
		// it, because the list it holds was refilled in place.
		if (adapter == null) {
			adapter = new RoomResourceSetListAdapter(listData, this);
			listView.setAdapter(adapter);
		} else {
			adapter.notifyDataSetChanged();
		}
	}
	
	public void iniData(CommonBean listData) {
		showToast(listData.getMessage());
		// Finishes the instance returned by ManagerResurceCTADActivity.getInstance() before this
		// one.
		ManagerResurceCTADActivity.getInstance().finish();
		finish();
	}
	
}
