/*
 * Lists room resource records one per row, showing the room date, the last update time and a
 * nested list of that record's room types. Row views are recycled through a ViewHolder. On every
 * bind, the nested list gets a new HotelRoomResourceListAdapter, built from the row's room types,
 * the hotel id and the activity given to the constructor.
 */
package com.melnenor.one.android.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talnefen.one.android.R;
import com.melnenor.one.android.base.KeyOneBaseActivity;
import com.melnenor.one.android.bean.HotelRoomResourceInfo;
import com.melnenor.one.android.view.MyListView;
import com.hbec.common.bitmap.Arrays;

import java.util.ArrayList;

public class RoomResourceListAdapter extends BaseAdapter {

	ArrayList<HotelRoomResourceInfo> listData;
	private LayoutInflater inflater;
	/**
	 * Passed unchanged to each nested room type adapter.
	 */
	private String hotelId;
	private ViewHolder viewHolder;
	private KeyOneBaseActivity activity;

	public RoomResourceListAdapter(ArrayList<HotelRoomResourceInfo> listData, String hotelId,
			KeyOneBaseActivity activity) {
		this.listData = listData;
		inflater = activity.getLayoutInflater();
		this.hotelId = hotelId;
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return listData.size();
	}

	@Override
	public Object getItem(int position) {
		return listData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_roomresourcelist, null);
			viewHolder = new ViewHolder();
			viewHolder.roomSetDateTxt = (TextView) convertView
					.findViewById(R.id.roomresourcelist_roomSetTime);
			viewHolder.lastUpdateTimeTxt = (TextView) convertView
					.findViewById(R.id.roomresourcelist_setRecordTime);
			viewHolder.roomTypeList = (MyListView) convertView
					.findViewById(R.id.roomresourcelist_roomTypelist);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		viewHolder.roomSetDateTxt.setText(listData.get(position).getRoomDate());
		viewHolder.lastUpdateTimeTxt.setText(listData.get(position).getUpdateTime());
		
		// Setting a new nested adapter on each bind keeps a recycled row from still showing the
		// room types of the record it displayed before.
		viewHolder.roomTypeList.setAdapter(new HotelRoomResourceListAdapter(Arrays
				.asList(listData.get(position).getRoomType()), hotelId, activity));
		return convertView;
	}

	private class ViewHolder {
		private TextView roomSetDateTxt;
		private TextView lastUpdateTimeTxt;
		private MyListView roomTypeList;
	}

}
