/*
 * Lists room resource history entries, one row per update, showing the update time and a nested
 * list of that entry's room types. Rows are recycled through a ViewHolder kept in the view tag.
 * Each bind hands the row's room types, the hotel id and the activity to a new
 * HotelRoomResourceHisListAdapter.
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

import java.util.ArrayList;

public class RoomSourceHistoryAdapter extends BaseAdapter {

	ArrayList<HotelRoomResourceInfo> listData;
	private LayoutInflater inflater;
	private ViewHolder viewHolder;
	// 记录当前活动
	private KeyOneBaseActivity activity;
	// 酒店编码
	private String hotelId = "";

	/**
	 * The hotel id is only passed on to each nested adapter built in getView.
	 */
	public RoomSourceHistoryAdapter(ArrayList<HotelRoomResourceInfo> listData,
			String hotelId, KeyOneBaseActivity activity) {
		this.listData = listData;
		inflater = activity.getLayoutInflater();
		this.activity = activity;
		this.hotelId = hotelId;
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
	public View getView(int position, View convertView, ViewGroup parent) {
		// A row is inflated only when no recycled view is offered; otherwise its holder comes back
		// from the tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_roomsourcehistory,
					null);
			viewHolder = new ViewHolder();
			viewHolder.setTime = (TextView) convertView
					.findViewById(R.id.roomhis_setTime);
			viewHolder.listView = (MyListView) convertView
					.findViewById(R.id.roomhis_list);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		viewHolder.setTime.setText(listData.get(position).getUpdateTime());
		// A fresh nested adapter is set on every bind, so a recycled row never keeps the previous
		// entry's room types.
		viewHolder.listView.setAdapter(new HotelRoomResourceHisListAdapter(
				listData.get(position).getRoomType(), hotelId, activity));
		return convertView;
	}

	private class ViewHolder {
		private TextView setTime;
		private MyListView listView;
	}
}
