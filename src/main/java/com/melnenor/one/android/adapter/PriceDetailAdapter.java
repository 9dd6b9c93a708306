/*
 * Turns a list of PriceDetailItemBean entries into rows showing each check-in date, room price and
 * room number. Rows are recycled through a ViewHolder kept in the view's tag, so the view lookups
 * happen only when a row is first inflated.
 */
package com.melnenor.one.android.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talnefen.one.android.R;
import com.melnenor.one.android.base.KeyOneBaseActivity;
import com.melnenor.one.android.bean.PriceDetailItemBean;

import java.util.ArrayList;

public class PriceDetailAdapter extends BaseAdapter {

	private ArrayList<PriceDetailItemBean> listData;
	private LayoutInflater inflater;
	/**
	 * Holds the holder of the row being bound and is reassigned on every getView call, so it means
	 * something only within one call.
	 */
	private ViewHolder viewHolder;

	public PriceDetailAdapter(ArrayList<PriceDetailItemBean> listData,
			KeyOneBaseActivity activity) {
		this.listData = listData;
		inflater = activity.getLayoutInflater();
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
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_pricedetail, null);
			viewHolder = new ViewHolder();
			viewHolder.dateTxt = (TextView) convertView
					.findViewById(R.id.pricedetail_date);
			viewHolder.priceTxt = (TextView) convertView
					.findViewById(R.id.pricedetail_price);
			viewHolder.numTxt = (TextView) convertView
					.findViewById(R.id.pricedetail_roomNum);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		viewHolder.dateTxt.setText(listData.get(position).getCheckInDate());
		// The price gets a yuan sign and a space in front, so a price of 300 reads "¥ 300".
		viewHolder.priceTxt.setText("¥ " + listData.get(position).getRoomPrice());
		viewHolder.numTxt.setText(listData.get(position).getRoomNum());
		return convertView;
	}

	private class ViewHolder {
		private TextView dateTxt;
		private TextView priceTxt;
		private TextView numTxt;
	}

}
