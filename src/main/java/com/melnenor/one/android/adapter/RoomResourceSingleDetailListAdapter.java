/*
 * Shows a read-only list of per-date room entries from a fixed array of beans, each row giving a
 * date, a room count title and a price title. Rows are recycled through convertView with a
 * ViewHolder kept in the tag, and the divider image is hidden on the last row.
 */
package com.melnenor.one.android.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talnefen.one.android.R;
import com.melnenor.one.android.base.KeyOneBaseActivity;
import com.melnenor.one.android.bean.RoomResourceSetSingleDetailItemBean;

public class RoomResourceSingleDetailListAdapter extends BaseAdapter {

	/**
	 * The array length fixes the row count; the array is kept by reference and never changed here.
	 */
	RoomResourceSetSingleDetailItemBean[] listData;
	private LayoutInflater inflater;
	private ViewHolder viewHolder;
	// 记录当前活动
	private KeyOneBaseActivity activity;

	public RoomResourceSingleDetailListAdapter(
			RoomResourceSetSingleDetailItemBean[] listData,
			KeyOneBaseActivity activity) {
		this.activity = activity;
		this.listData = listData;
		inflater = activity.getLayoutInflater();
	}

	@Override
	public int getCount() {
		return listData.length;
	}

	@Override
	public Object getItem(int position) {
		return listData[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// A row is inflated and its widgets looked up only when no recycled view is offered;
		// otherwise the holder saved in the tag is reused.
		if (convertView == null) {
			convertView = inflater.inflate(
					R.layout.item_roomresourcesingledetail, null);
			viewHolder = new ViewHolder();
			viewHolder.line = (ImageView) convertView
					.findViewById(R.id.roomresourcesingledetail_line);
			viewHolder.dateTxt = (TextView) convertView
					.findViewById(R.id.roomresourcesingledetail_date);
			viewHolder.roomNumTxt = (TextView) convertView
					.findViewById(R.id.roomresourcesingledetail_roomNum);
			viewHolder.roomPriceTxt = (TextView) convertView
					.findViewById(R.id.roomresourcesingledetail_roomPrice);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();

		}

		// Each row sets the divider state explicitly because recycled rows keep their old
		// visibility; with 3 items only position 2 hides it, and INVISIBLE keeps its space.
		if (position == listData.length - 1) {
			viewHolder.line.setVisibility(View.INVISIBLE);
		} else {
			viewHolder.line.setVisibility(View.VISIBLE);
		}

		viewHolder.dateTxt.setText(listData[position].getRoomDate());
		viewHolder.roomNumTxt.setText(listData[position].getRoomSumTitle());
		viewHolder.roomPriceTxt.setText(listData[position].getRoomPriceTitle());

		return convertView;
	}

	private class ViewHolder {
		private ImageView line;
		private TextView dateTxt;
		private TextView roomNumTxt;
		private TextView roomPriceTxt;
	}
}
