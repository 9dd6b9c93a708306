/*
 * Lays out room types three to a row in a list and lets the user check at most one of them.
 * getCount turns the item count into a row count, and getView fills the three cells of a row from
 * consecutive items. A shared click listener flips the "1"/"0" check state of the tapped item in
 * listData, then calls notifyDataSetChanged so every visible row redraws its check images. Each
 * cell's tag carries its item index as a string, which is how the listener finds the item.
 */
package com.melnenor.one.android.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnefen.one.android.R;
import com.melnenor.one.android.base.KeyOneBaseActivity;
import com.melnenor.one.android.bean.RoomTypeItemBean;

import java.util.ArrayList;

/**
 * 房型列表adapter，每行显示三个房型
 * 
 */
public class CDATRoomTypeListAdapter extends BaseAdapter{

	ArrayList<RoomTypeItemBean> listData;
	private LayoutInflater inflater;
	private ViewHolder viewHolder;
	// 上下文对象
	private KeyOneBaseActivity activity;

	public CDATRoomTypeListAdapter(ArrayList<RoomTypeItemBean> listData,
			KeyOneBaseActivity activity) {
		this.listData = listData;
		inflater = activity.getLayoutInflater();
		this.activity = activity;
	}

	public int getCount() {
		// Rounds the item count up to whole rows of three: 7 items gives 7/3 = 2 plus 1 for the
		// remainder, so 3 rows; 6 items give 2 rows, and 0 items give 0.
		return listData.size()%3 > 0 ? listData.size()/3+1 : listData.size()/3;
	}

	public Object getItem(int position) {
		return listData.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_cdatroomtypelist, null);
			viewHolder = new ViewHolder();
			viewHolder.typell1 = (LinearLayout) convertView.findViewById(R.id.cdatroomtype_type_ll1);
			viewHolder.typell2 = (LinearLayout) convertView.findViewById(R.id.cdatroomtype_type_ll2);
			viewHolder.typell3 = (LinearLayout) convertView.findViewById(R.id.cdatroomtype_type_ll3);
			viewHolder.checkBotton1 = (ImageView) convertView.findViewById(R.id.cdatroomtype_checkbotton1);
			viewHolder.checkBotton2 = (ImageView) convertView.findViewById(R.id.cdatroomtype_checkbotton2);
			viewHolder.checkBotton3 = (ImageView) convertView.findViewById(R.id.cdatroomtype_checkbotton3);
			viewHolder.typeName1 = (TextView) convertView.findViewById(R.id.cdatroomtype_typeName1);
			viewHolder.typeName2 = (TextView) convertView.findViewById(R.id.cdatroomtype_typeName2);
			viewHolder.typeName3 = (TextView) convertView.findViewById(R.id.cdatroomtype_typeName3);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// All three cells are hidden first so a recycled row does not keep cells from an earlier
		// position; only cells that have an item are shown again below.
		viewHolder.typell1.setVisibility(View.INVISIBLE);
		viewHolder.typell2.setVisibility(View.INVISIBLE);
		viewHolder.typell3.setVisibility(View.INVISIBLE);
		for(int i=0;i<3;i++){
			// Row position covers items position*3 to position*3+2. On the last row of 7 items
			// (position 2) only index 6 passes, so cells two and three stay invisible.
			if(position*3+i<listData.size()){
				if(i==0){
					viewHolder.typell1.setVisibility(View.VISIBLE);
					// Stores the item index as a string tag, which the click listener parses back
					// with Integer.parseInt.
					viewHolder.typell1.setTag(position*3+i+"");
					viewHolder.typeName1.setText(listData.get(position*3+i).getName());
					if(listData.get(position*3+i).getCheckState().equals("1")){
						viewHolder.checkBotton1.setImageResource(R.drawable.register_psdshow_selected);
					}else{
						viewHolder.checkBotton1.setImageResource(R.drawable.register_psdshow_normal);
					}
					viewHolder.typell1.setOnClickListener(myOnCheckClickListener);
				}
				if(i==1){
					viewHolder.typell2.setVisibility(View.VISIBLE);
					viewHolder.typell2.setTag(position*3+i+"");
					viewHolder.typeName2.setText(listData.get(position*3+i).getName());
					if(listData.get(position*3+i).getCheckState().equals("1")){
						viewHolder.checkBotton2.setImageResource(R.drawable.register_psdshow_selected);
					}else{
						viewHolder.checkBotton2.setImageResource(R.drawable.register_psdshow_normal);
					}
					viewHolder.typell2.setOnClickListener(myOnCheckClickListener);
				}
				if(i==2){
					viewHolder.typell3.setVisibility(View.VISIBLE);
					viewHolder.typell3.setTag(position*3+i+"");
					viewHolder.typeName3.setText(listData.get(position*3+i).getName());
					if(listData.get(position*3+i).getCheckState().equals("1")){
						viewHolder.checkBotton3.setImageResource(R.drawable.register_psdshow_selected);
					}else{
						viewHolder.checkBotton3.setImageResource(R.drawable.register_psdshow_normal);
					}
					viewHolder.typell3.setOnClickListener(myOnCheckClickListener);
				}
			}
		}
		return convertView;
	}
	
	/**
	 * Tapping an unchecked item clears every item to "0" and marks the tapped one "1", so at most
	 * one item is checked. Tapping the checked item sets it back to "0", leaving none checked. Any
	 * state other than "1" counts as unchecked.
	 */
	private View.OnClickListener myOnCheckClickListener = new View.OnClickListener() {
		
		public void onClick(View view) {
			String temp = view.getTag().toString().trim();
			int flag = Integer.parseInt(temp);
			if(!listData.get(flag).getCheckState().equals("1")){
				for(RoomTypeItemBean bean : listData){
					bean.setCheckState("0");
				}
				listData.get(flag).setCheckState("1");
			}else{
				listData.get(flag).setCheckState("0");
			}
			CDATRoomTypeListAdapter.this.notifyDataSetChanged();
		}
	};
	

	private class ViewHolder {
		private LinearLayout typell1;
		private LinearLayout typell2;
		private LinearLayout typell3;
		private ImageView checkBotton1;
		private ImageView checkBotton2;
		private ImageView checkBotton3;
		private TextView typeName1;
		private TextView typeName2;
		private TextView typeName3;
	}
}
