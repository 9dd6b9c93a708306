/*
 * Lists room resources, one row each, with room count, booked count, remaining count, price title,
 * breakfast count and check-in and check-out times. Each row shows either a common panel or a
 * single-set panel, chosen by the room type set value. Tapping the single panel opens
 * RoomResourceHisSingleDetailActivity with the hotel id and values unpacked from a comma-joined
 * tag. The counts are checked with Utils.isNum before any subtraction, and "--" placeholders are
 * shown when the room number is not numeric.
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
import com.melnenor.one.android.common.Utils;

import java.util.List;

/**
 *  房间资源适配器
 */
public class HotelRoomResourceListAdapter extends BaseAdapter {

	private ViewHolder viewHolder;
	private LayoutInflater inflater;
	private KeyOneBaseActivity activity;
	/**
	 * Passed unchanged as the "HotelId" extra of every detail intent.
	 */
	private String hotelId = "";
	
	/**
	 * Holds the caller's list itself, not a copy, so getCount and getView read its current
	 * contents.
	 */
	private List<RoomResourceInfoBean> listData;
	 
	public HotelRoomResourceListAdapter(List<RoomResourceInfoBean> map,String hotelId,KeyOneBaseActivity activity){
		this.listData = map;
		this.inflater = activity.getLayoutInflater();
		this.activity = activity ;
		this.hotelId = hotelId ;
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

		if(convertView == null){
			convertView = inflater.inflate(R.layout.item_manageroomlist, null);
			viewHolder = new ViewHolder();
			
			viewHolder.commonSetLL = (LinearLayout) convertView.findViewById(R.id.manageroom_common_ll);
			viewHolder.singleSetLL = (LinearLayout) convertView.findViewById(R.id.manageroom_single_ll);
			//常规设置
			viewHolder.roomTypeTxt = (TextView) convertView.findViewById(R.id.manageroom_roomType);
			viewHolder.roomNumTxt = (TextView) convertView.findViewById(R.id.manageroom_roomCount);
			viewHolder.roomPriceTxt = (TextView) convertView.findViewById(R.id.manageroom_roomPrice);
			viewHolder.breackFastTxt = (TextView) convertView.findViewById(R.id.manageroom_breackfastNum);
			viewHolder.checkInDateTxt = (TextView) convertView.findViewById(R.id.manageroom_checkInTime);
			viewHolder.checkOutDateTxt = (TextView) convertView.findViewById(R.id.manageroom_checkOutTime);
			viewHolder.alreadyOrderCountTxt = (TextView) convertView.findViewById(R.id.manageroom_orderNum);
			viewHolder.notOrderRoomCountTxt = (TextView) convertView.findViewById(R.id.manageroom_notOrderNum);
			
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		//套房设置监听事件
		viewHolder.singleSetLL.setTag(listData.get(position).getRoomType()+","+listData.get(position).getRoomUpdateId()+","+listData.get(position).getRoomTypeName());
		// The tag is rewritten on every bind, so a reused panel always carries the current row's
		// values, and one listener serves all rows.
		viewHolder.singleSetLL.setOnClickListener(singleLLOnClickListener);
		
		// Only the exact value "2" shows the single panel; the room type set must not be null, or
		// equals throws.
		if(listData.get(position).getRoomTypeSet().equals("2")){
			viewHolder.commonSetLL.setVisibility(View.GONE);
			viewHolder.singleSetLL.setVisibility(View.VISIBLE);
		}else{
			viewHolder.commonSetLL.setVisibility(View.VISIBLE);
			viewHolder.singleSetLL.setVisibility(View.GONE);
		}
		
		viewHolder.roomTypeTxt.setText(listData.get(position).getRoomTypeName());
		viewHolder.roomNumTxt.setText(listData.get(position).getRoomNum()+"  间");
		viewHolder.roomPriceTxt.setText(listData.get(position).getRoomPriceTitle());
		viewHolder.breackFastTxt.setText(listData.get(position).getBreakfastNum()+"  份");
		viewHolder.checkInDateTxt.setText(listData.get(position).getCheckInTime());
		viewHolder.checkOutDateTxt.setText(listData.get(position).getCheckOutTime());
		// The branch below overwrites the room count and booked texts again in every case, and
		// sets the remaining count.
		viewHolder.alreadyOrderCountTxt.setText(listData.get(position).getRoomNumUse()+"  间");
		
		// There are three cases. If both numbers are numeric, remaining is rooms minus used, so 10
		// and 3 show "3  间" booked and "7  间" remaining. If only the room number is numeric,
		// booked shows 0 and remaining equals the room number. If the room number is not numeric,
		// all three counts show "--".
		if(Utils.isNum(listData.get(position).getRoomNum())){
			viewHolder.roomNumTxt.setText(listData.get(position).getRoomNum()+"  间");
			if(Utils.isNum(listData.get(position).getRoomNumUse())){
				viewHolder.alreadyOrderCountTxt.setText(listData.get(position).getRoomNumUse()+"  间");
				// Long.valueOf needs both strings to parse as a long. When used exceeds rooms the
				// difference is negative and is shown as it is.
				long notUseRoomCount = Long.valueOf(listData.get(position).getRoomNum()) - Long.valueOf(listData.get(position).getRoomNumUse());
				viewHolder.notOrderRoomCountTxt.setText(notUseRoomCount+"  间");
			}else{
				viewHolder.alreadyOrderCountTxt.setText("0" + "  间");
				viewHolder.notOrderRoomCountTxt.setText(listData.get(position).getRoomNum()+"  间");
			}
		}else{
			viewHolder.roomNumTxt.setText("--");
			viewHolder.alreadyOrderCountTxt.setText("--");
			viewHolder.notOrderRoomCountTxt.setText("--");
		}
		return convertView;
	}

	private View.OnClickListener singleLLOnClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			final String tag = v.getTag().toString();
			// The limit of 3 keeps any commas in the room type name inside the last piece; the
			// room type and the update id must contain no commas.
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
		private LinearLayout commonSetLL ; //常规设置
		private LinearLayout singleSetLL ; //单人间设置
		
		private TextView roomTypeTxt;
		private TextView roomNumTxt;
		private TextView roomPriceTxt;
		private TextView breackFastTxt;
		private TextView checkInDateTxt;
		private TextView checkOutDateTxt;
		private TextView alreadyOrderCountTxt;
		private TextView notOrderRoomCountTxt;
	}
}
