/*
 * Renders a list of CouponItem52 entries as coupon cards that show price, usage scope, validity
 * date and a status badge. getView inflates a row once, caches its views in a ViewHolder stored as
 * the row's tag, and then restyles the row by whether the coupon's status text equals the expired
 * value. setCouponId stores an id and asks the list to redraw its visible rows. Colours and
 * backgrounds are read from the resources of the activity given to the constructor, which the
 * adapter keeps for its whole lifetime.
 */
package com.talnefen.one.android.news.ui.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnefen.one.android.R;
import com.talnefen.one.android.news.entity.CouponItem52;
import com.melnenor.one.android.base.KeyOneBaseActivity;

import java.util.ArrayList;
import java.util.List;

public class CouponListAdater52 extends BaseAdapter {

	private List<CouponItem52> listData;

	private LayoutInflater inflater;

	/**
	 * Holds the holder of the row being bound; each getView call overwrites it, so it only has
	 * meaning during that call.
	 */
	private ViewHolder viewHolder;

	private KeyOneBaseActivity activity;
	/**
	 * Starts as an empty string and is replaced by setCouponId.
	 */
	private String couponId = "";

	public CouponListAdater52(ArrayList<CouponItem52> listModlity,
			KeyOneBaseActivity activity) {
		this.listData = listModlity;
		inflater = activity.getLayoutInflater();
		this.activity = activity;
	}

	/**
	 * notifyDataSetChanged makes getView rebind every visible row.
	 */
	public void setCouponId(String couponId) {
		this.couponId = couponId;
		this.notifyDataSetChanged();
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
			convertView = inflater.inflate(R.layout.item_coupon52, null);
			viewHolder = new ViewHolder();
			viewHolder.tv_price = (TextView) convertView
					.findViewById(R.id.tv_price);
			viewHolder.tv_range = (TextView) convertView
					.findViewById(R.id.tv_range);
			viewHolder.tv_time = (TextView) convertView
					.findViewById(R.id.tv_time);
			viewHolder.tv_dk = (TextView) convertView
					.findViewById(R.id.tv_dk);
			viewHolder.tv_status = (TextView) convertView
					.findViewById(R.id.tv_status);
			viewHolder.ll_coupons = (LinearLayout) convertView
					.findViewById(R.id.ll_coupons);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		CouponItem52 couponItem = listData.get(position);
		if (couponItem != null) {
			
			// Strips each ".00" occurrence from the amount, so "20.00" shows as "¥ 20". An empty
			// amount leaves the price view untouched.
			if (!TextUtils.isEmpty(couponItem.money)) {
				viewHolder.tv_price.setText("¥ "
						+ couponItem.money.replaceAll("\\.00", ""));
			}
			viewHolder.tv_range.setText("试用范围："+couponItem.usesCope);
			viewHolder.tv_time.setText("有效期："+couponItem.validDate);
			// Both branches set the background, all three text colours and the badge visibility,
			// so a recycled row never keeps the styling of the coupon it showed before.
			if ("已过期".equals(couponItem.status)) {
				
				viewHolder.ll_coupons.setBackgroundResource(R.drawable.bg_coupons_noselect);
				viewHolder.tv_range.setTextColor(activity.getResources().getColor(R.color.txtHintColor));
				viewHolder.tv_time.setTextColor(activity.getResources().getColor(R.color.txtHintColor));
				viewHolder.tv_dk.setTextColor(activity.getResources().getColor(R.color.txtHintColor));
				// The status view is visible only on expired coupons.
				viewHolder.tv_status.setVisibility(View.VISIBLE);
			}else{
				viewHolder.ll_coupons.setBackgroundResource(R.drawable.bg_coupons_normal);
				viewHolder.tv_range.setTextColor(activity.getResources().getColor(R.color.txtColor));
				viewHolder.tv_time.setTextColor(activity.getResources().getColor(R.color.txtColor));
				viewHolder.tv_dk.setTextColor(activity.getResources().getColor(R.color.txtColor));
				viewHolder.tv_status.setVisibility(View.GONE);
			}
		}
		return convertView;
	}

	private class ViewHolder {
		private TextView tv_price;
		private TextView tv_range;
		private TextView tv_time;
		private TextView tv_dk;
		private TextView tv_status;
		private LinearLayout ll_coupons;
	}

}
