/*
 * Shows an array of room-type history entries, one row each, with room count, price title,
 * breakfast count and check-in and check-out times. Each row shows either a single-set panel or a
 * common panel, chosen by the entry's room type set value. Tapping the single panel opens
 * RoomResourceHisSingleDetailActivity with the hotel id and the row's room type, update id and
 * type name. getView packs those three values into the panel's tag as one comma-joined string, so
 * a single shared listener can read them without knowing the row position.
 */
package com.melnenor.one.android.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnefen.one.android.R;
import com.melnenor.one.android.activity.RoomResourceHisSingleDetailActivity;
import com.melnenor.one.android.base.KeyOneBaseActivity;
import com.melnenor.one.android.bean.RoomResourceInfoBean;

/**
 *  房间房态历史
 */
public class HotelRoomResourceHisListAdapter extends BaseAdapter {

	private ViewHolder viewHolder;
	RoomResourceInfoBean[] listData;
	private LayoutInflater inflater;
	private KeyOneBaseActivity activity;
	/**
	 * Passed unchanged as the "HotelId" extra of every detail intent this adapter starts.
	 */
	private String hotelId = "";
	
	public HotelRoomResourceHisListAdapter(RoomResourceInfoBean[] arr,String hotelId,KeyOneBaseActivity activity){
		this.activity = activity;
		this.listData = arr;
		this.inflater = activity.getLayoutInflater();
		this.hotelId = hotelId ;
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

		if(convertView == null){
			convertView = inflater.inflate(R.layout.item_roomresourcehis, null);
			viewHolder = new ViewHolder();
			
			viewHolder.roomTypeTxt = (TextView) convertView.findViewById(R.id.roomresourcehis_roomType);
			viewHolder.roomNumTxt = (TextView) convertView.findViewById(R.id.roomresourcehis_roomCount);
			viewHolder.roomPriceTxt = (TextView) convertView.findViewById(R.id.roomresourcehis_roomPrice);
			viewHolder.breackFastTxt = (TextView) convertView.findViewById(R.id.roomresourcehis_breackfastNum);
			viewHolder.checkInDateTxt = (TextView) convertView.findViewById(R.id.roomresourcehis_checkInDate);
			viewHolder.checkOutDateTxt = (TextView) convertView.findViewById(R.id.roomresourcehis_checkOutDate);
			viewHolder.singleLL = (LinearLayout) convertView.findViewById(R.id.roomresourcehis_single_ll);
			viewHolder.commonLL = (LinearLayout) convertView.findViewById(R.id.roomresourcehis_common_ll);
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		//套房设置监听事件
		viewHolder.singleLL.setTag(listData[position].getRoomType()+","+listData[position].getRoomUpdateId()+","+listData[position].getRoomTypeName());
		// The tag set just above is rewritten on every bind, so a reused panel always carries the
		// current row's values. One listener instance serves all rows.
		viewHolder.singleLL.setOnClickListener(singleLLOnClickListener);
		
		// Only the exact value "2" shows the single panel, and every other value shows the common
		// panel. The room type set must not be null, or equals throws NullPointerException.
		if(listData[position].getRoomTypeSet().equals("2")){
			viewHolder.singleLL.setVisibility(View.VISIBLE);
			viewHolder.commonLL.setVisibility(View.GONE);
		}else{
			viewHolder.singleLL.setVisibility(View.GONE);
			viewHolder.commonLL.setVisibility(View.VISIBLE);
		}
		
		//常规设置
		viewHolder.roomTypeTxt.setText(listData[position].getRoomTypeName());
		// The counts are shown as raw text with a unit suffix; no numeric check is done here.
		viewHolder.roomNumTxt.setText(listData[position].getRoomNum()+"  间");
		viewHolder.roomPriceTxt.setText(listData[position].getRoomPriceTitle());
		viewHolder.breackFastTxt.setText(listData[position].getBreakfastNum()+"  份");
		viewHolder.checkInDateTxt.setText(listData[position].getCheckInTime());
		viewHolder.checkOutDateTxt.setText(listData[position].getCheckOutTime());
		
		return convertView;
	}
	
	
	/**
	 * Reads everything it needs from the clicked view's tag, so it holds no per-row state.
	 */
	private View.OnClickListener singleLLOnClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			final String tag = v.getTag().toString();
			// The limit of 3 keeps any commas in the room type name inside the last piece. For
			// example, "A,12,Deluxe, twin" splits into "A", "12" and "Deluxe, twin". The room type
			// and the update id must contain no commas, or the fields shift.
			String[] arr = tag.split(",", 3);
			String roomType = arr[0];
			String roomUpdateId = arr[1];
			String roomTypeName = arr[2];
			Intent intent = new Intent(activity,RoomResourceHisSingleDetailActivity.class);
			intent.putExtra("HotelId", hotelId);
			intent.putExtra("RoomType", roomType);
			intent.putExtra("RoomUpdateId", roomUpdateId);
			intent.putExtra("RoomTypeName", roomTypeName);
			activity.startActivity(intent);
		}
	};

	/**
	 * Stored as the row view's tag so that a reused row skips the findViewById lookups.
	 */
	private class ViewHolder{
		private LinearLayout singleLL;
		private LinearLayout commonLL;
		
		private TextView roomTypeTxt;
		private TextView roomNumTxt;
		private TextView roomPriceTxt;
		private TextView breackFastTxt;
		private TextView checkInDateTxt;
		private TextView checkOutDateTxt;
	}
}
