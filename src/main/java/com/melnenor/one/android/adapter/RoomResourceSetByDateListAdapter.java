/*
 * Shows one editable row per date for one room entry, each with a room number field and a price
 * field. The index picks which entry of the activity's listData the typed edits belong to. Typing
 * writes into that entry's room date array at the row's position. The copy-to-all buttons on the
 * first row read the first bean of this adapter's own list, write that value into every bean here
 * and redraw the list. Every getView call inflates a new row, so each field carries exactly one
 * watcher, fixed to the position it was created for.
 */
package com.melnenor.one.android.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.talnefen.one.android.R;
import com.melnenor.one.android.activity.RoomResourceManagerActivity;
import com.melnenor.one.android.bean.RoomCheckInfoSetBean;

import java.util.List;

public class RoomResourceSetByDateListAdapter extends BaseAdapter {

	List<RoomCheckInfoSetBean> listData;
	private LayoutInflater inflater;
	private ViewHolder viewHolder;
	private RoomResourceManagerActivity activity;
	/**
	 * Index into activity.listData of the entry whose room date array the text watchers update.
	 */
	private int index;

	public RoomResourceSetByDateListAdapter(
			List<RoomCheckInfoSetBean> listData, int index,
			RoomResourceManagerActivity activity) {
		this.listData = listData;
		inflater = activity.getLayoutInflater();
		this.activity = activity;
		this.index = index;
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
		// convertView is ignored and a new row is inflated each time, so watchers added below
		// never pile up on a reused EditText.
		convertView = inflater.inflate(R.layout.item_roomresourcesetbydate,
				null);
		viewHolder = new ViewHolder();
		viewHolder.date = (TextView) convertView
				.findViewById(R.id.roomsetbydate_datelist_date);
		viewHolder.price = (EditText) convertView
				.findViewById(R.id.roomsetbydate_datelist_price);
		viewHolder.priceCopyTxt = (TextView) convertView
				.findViewById(R.id.roomsetbydate_datelist_price_copytoall_txt);
		viewHolder.num = (EditText) convertView
				.findViewById(R.id.roomsetbydate_datelist_num);
		viewHolder.roomNumCopyTxt = (TextView) convertView
				.findViewById(R.id.roomsetbydate_datelist_copytoall_txt);
		viewHolder.line = (ImageView) convertView
				.findViewById(R.id.roomsetbydate_datelist_line);

		// Only the last row drops its divider.
		if (position == listData.size() - 1) {
			viewHolder.line.setVisibility(View.GONE);
		} else {
			viewHolder.line.setVisibility(View.VISIBLE);
		}
		// The text is set before the watcher is attached, so filling the field does not itself
		// trigger a write back.
		viewHolder.num.setText(listData.get(position).getRoomNum());
		viewHolder.num.setTag(position + "");
		viewHolder.num.addTextChangedListener(new MyRoomNumTextWatcher(
				viewHolder.num));
		viewHolder.price.setText(listData.get(position).getRoomPrice());
		viewHolder.price.setTag(position + "");
		viewHolder.price.addTextChangedListener(new MyRoomPriceTextWatcher(
				viewHolder.price));
		viewHolder.date.setText(listData.get(position).getDate());
		viewHolder.roomNumCopyTxt.setOnClickListener(roomNumCopyOnclickListener);
		viewHolder.priceCopyTxt.setOnClickListener(roomPriceCopyOnclickListener);
		// The copy-to-all buttons appear only on the first row, whose values are the ones copied
		// to every other row.
		if (position == 0) {
			viewHolder.priceCopyTxt.setVisibility(View.VISIBLE);
			viewHolder.roomNumCopyTxt.setVisibility(View.VISIBLE);
		} else {
			viewHolder.priceCopyTxt.setVisibility(View.GONE);
			viewHolder.roomNumCopyTxt.setVisibility(View.GONE);
		}
		return convertView;
	}

	/**
	 * Copies the first bean's room number into every bean in listData. notifyDataSetChanged then
	 * rebuilds all rows so each field shows the copied value.
	 */
	private View.OnClickListener roomNumCopyOnclickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			String roomNum = listData.get(0).getRoomNum();
			for (RoomCheckInfoSetBean info : listData) {
				info.setRoomNum(roomNum);
			}
			notifyDataSetChanged();
		}
	};

	/**
	 * Same as the room number copy, but for the price.
	 */
	private View.OnClickListener roomPriceCopyOnclickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			String roomPrice = listData.get(0).getRoomPrice();
			for (RoomCheckInfoSetBean info : listData) {
				info.setRoomPrice(roomPrice);
			}
			notifyDataSetChanged();
		}
	};

	/**
	 * Keeps a room number field in step with the activity's data for one date row.
	 */
	private class MyRoomNumTextWatcher implements TextWatcher {
		private View view;
		private int position = 0;

		public MyRoomNumTextWatcher(View v) {
			this.view = v;
			// The position is read once from the tag set in getView, so tag "2" gives position 2
			// for the whole life of this watcher.
			position = Integer.parseInt(view.getTag().toString());
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			// Writes into the activity's data for entry index, not into this adapter's listData,
			// at the array slot matching this row.
			activity.listData.get(index).getRoomDate()[position]
					.setRoomNum(s.toString());
		}

		@Override
		public void afterTextChanged(Editable s) {
		}
	}

	private class MyRoomPriceTextWatcher implements TextWatcher {

		private View view;
		private int position = 0;

		/**
		 * Reads the row position from the tag in the same way as the room number watcher, and its
		 * updates go to setRoomPrice.
		 */
		public MyRoomPriceTextWatcher(View v) {
			this.view = v;
			position = Integer.parseInt(view.getTag().toString());
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			activity.listData.get(index).getRoomDate()[position]
					.setRoomPrice(s.toString());
		}

		@Override
		public void afterTextChanged(Editable s) {
		}
	}

	private class ViewHolder {
		private TextView date;
		private EditText price;
		private EditText num;
		private TextView priceCopyTxt;
		private TextView roomNumCopyTxt;
		private ImageView line;
	}
}
