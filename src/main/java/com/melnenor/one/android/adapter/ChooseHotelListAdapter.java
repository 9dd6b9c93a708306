/*
 * Lists hotels to choose from, each row showing the hotel name and a badge with the sum of its two
 * notice counts. getView reuses recycled rows through a tagged ViewHolder. It picks a background
 * by the row's place in the list so the rows read as one grouped block, and it hides the divider
 * under the last row.
 */
package com.melnenor.one.android.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnefen.one.android.R;
import com.melnenor.one.android.bean.ManageHotelItemBean;
import com.melnenor.one.android.common.Utils;

import java.util.ArrayList;

/**
 * 选择酒店列表adapter
 *
 */
public class ChooseHotelListAdapter extends BaseAdapter{

	ArrayList<ManageHotelItemBean> listData;
	private LayoutInflater inflater;
	private ViewHolder viewHolder;

	public ChooseHotelListAdapter(ArrayList<ManageHotelItemBean> listData,
			Activity activity) {
		this.listData = listData;
		inflater = activity.getLayoutInflater();
	}

	public int getCount() {
		return listData.size();
	}

	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_choosehotellist, null);
			viewHolder = new ViewHolder();
			viewHolder.ll = (LinearLayout) convertView.findViewById(R.id.choosehotellist_ll);
			viewHolder.nameTxt = (TextView) convertView.findViewById(R.id.choosehotellist_name);
			viewHolder.renNumTxt = (TextView) convertView.findViewById(R.id.choosehotellist_renHintTxt);
			viewHolder.line = (TextView) convertView.findViewById(R.id.choosehotellist_line);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// A lone row gets the single-item background with no divider. Otherwise the first row
		// takes the top background, the last row takes the bottom one without a divider, and the
		// rest take the middle one.
		if(listData != null){
			if(listData.size() == 1){
				viewHolder.ll.setBackgroundResource(R.anim.list_one_bg);
				viewHolder.line.setVisibility(View.GONE);
			}else if(position == 0){
				viewHolder.ll.setBackgroundResource(R.anim.list_top_bg);
				viewHolder.line.setVisibility(View.VISIBLE);
			}else if(position == listData.size()-1){
				viewHolder.ll.setBackgroundResource(R.anim.list_bottom_bg);
				viewHolder.line.setVisibility(View.GONE);
			}else{
				viewHolder.ll.setBackgroundResource(R.anim.list_center_bg);
				viewHolder.line.setVisibility(View.VISIBLE);
			}
		}
		
		viewHolder.nameTxt.setText(listData.get(position).getHotelName());
		// Only counts that Utils.isNum accepts are added. For an order count of "2" and a room
		// count of "3" the badge shows 5; when both fail or sum to zero, the badge is hidden.
		int num = 0;
		if(Utils.isNum(listData.get(position).getNoticeNumOrder())){
			num += Integer.parseInt(listData.get(position).getNoticeNumOrder());
		}
		if(Utils.isNum(listData.get(position).getNoticeNumRoom())){
			num += Integer.parseInt(listData.get(position).getNoticeNumRoom());
		}
		if(num > 0){
			viewHolder.renNumTxt.setText(num+"");
			viewHolder.renNumTxt.setVisibility(View.VISIBLE);
		}else{
			viewHolder.renNumTxt.setVisibility(View.GONE);
		}
		return convertView;
	}

	private class ViewHolder {
		private TextView nameTxt;
		private TextView renNumTxt;
		private TextView line;
		private LinearLayout ll;
	}
}
