/*
 * Binds a list of search results to list rows, showing each item's name and address in two text
 * views. getView reuses a recycled row when one is passed in and reads its cached ViewHolder from
 * the view tag, so it does not look up the text views again. The adapter reads listData directly,
 * so changes to that list appear after notifyDataSetChanged.
 */
package com.melnenor.one.android.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talnefen.one.android.R;
import com.melnenor.one.android.bean.SearchItemBean;

import java.util.List;

/**
 * 地址列表展示adapter
 *
 */
public class AddressListAdapter extends BaseAdapter {
	List<SearchItemBean> listData;
	private LayoutInflater inflater;
	private ViewHolder viewHolder;

	public AddressListAdapter(List<SearchItemBean> listData, Activity activity) {
		this.listData = listData;
		inflater = activity.getLayoutInflater();
	}

	public int getCount() {
		return listData.size();
	}

	public Object getItem(int position) {
		return listData.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	/**
	 * On first use a row is inflated and its two TextViews are cached in a ViewHolder stored as
	 * the view's tag. Later calls for a recycled row only rebind the text.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.adapter_searchlistitem, null);
			viewHolder = new ViewHolder();
			viewHolder.addressTxt = (TextView) convertView.findViewById(R.id.online_user_list_item_textview);
			viewHolder.addressDetailTxt = (TextView) convertView.findViewById(R.id.online_user_list_item_address);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		viewHolder.addressTxt.setText(listData.get(position).getName());
		viewHolder.addressDetailTxt.setText(listData.get(position).getAddress());
		return convertView;
	}

	private class ViewHolder {
		private TextView addressTxt;
		private TextView addressDetailTxt;
	}
}
