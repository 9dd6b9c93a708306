/*
 * Shows the coupons the user may pick from, marking the one whose use id equals couponId with a
 * check icon. A row whose name is the fixed no-coupon text is drawn without dates and is checked
 * when couponId is null or empty. For other rows, the status string picks the date text and
 * colour: "0" shows the validity range in blue, while "1" and "2" show a used or expired label
 * with the end time in gray. Calling setCouponId redraws the list, and getView records in
 * selectedIndex the position of the checked row it drew last.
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
import com.melnenor.one.android.bean.CouponItem;
import com.melnenor.one.android.common.Utils;

import java.util.List;

/**
 * 选择优惠券adapter
 *
 */
public class CouponListAdater extends BaseAdapter {
	List<CouponItem> listData;
	private LayoutInflater inflater;
	// 上下文对象
	private KeyOneBaseActivity activity;
	private ViewHolder viewHolder;
	/**
	 * Empty means no coupon is chosen, which checks the no-coupon row.
	 */
	private String couponId = ""; // 当前选中的优惠券id
	private int selectedIndex = -1;

	public CouponListAdater(List<CouponItem> listData,
			KeyOneBaseActivity activity) {
		this.listData = listData;
		inflater = activity.getLayoutInflater();
		this.activity = activity;
	}

	/**
	 * Holds the position of the last row that getView drew as checked; it stays -1 until such a
	 * row has been drawn.
	 */
	public int getSelectedIndex() {
		return selectedIndex;
	}

	/**
	 * Changing the selection redraws the list so the check icon and selectedIndex follow the new
	 * id.
	 */
	public void setCouponId(String couponId) {
		this.couponId = couponId;
		notifyDataSetChanged();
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

	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_coupon, null);
			viewHolder = new ViewHolder();
			viewHolder.name = (TextView) convertView.findViewById(R.id.couponlist_name);
			viewHolder.timeHint = (TextView) convertView.findViewById(R.id.couponlist_time_hint);
			viewHolder.timeTop = (TextView) convertView.findViewById(R.id.couponlist_time_top);
			viewHolder.timeBottom = (TextView) convertView.findViewById(R.id.couponlist_time_bottom);
			viewHolder.timeToHint = (TextView) convertView.findViewById(R.id.couponlist_time_to);
			viewHolder.icon = (ImageView) convertView.findViewById(R.id.couponlist_gou);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// Every date view is made visible again before the status branches hide some of them,
		// because a recycled row may come from the no-coupon row, where they were all gone.
		if(!"不使用晚安券".equals(listData.get(position).getName())){
			viewHolder.timeHint.setVisibility(View.VISIBLE);
			viewHolder.timeTop.setVisibility(View.VISIBLE);
			viewHolder.timeBottom.setVisibility(View.VISIBLE);
			viewHolder.timeToHint.setVisibility(View.VISIBLE);
			viewHolder.name.setText(listData.get(position).getName());
			if(couponId != null && couponId.equals(listData.get(position).getUseId())){
				viewHolder.icon.setVisibility(View.VISIBLE);
				selectedIndex = position;
			}else{
				viewHolder.icon.setVisibility(View.INVISIBLE);
			}
			// The hidden "to" label and the blue colour are the defaults. Only status "0" with
			// both times set shows the label, and statuses "1" and "2" recolour the text to gray.
			viewHolder.timeToHint.setVisibility(View.INVISIBLE);
			viewHolder.timeTop.setTextColor(activity.getResources().getColor(R.color.txtBlue));
			viewHolder.timeBottom.setTextColor(activity.getResources().getColor(R.color.txtBlue));
			viewHolder.timeHint.setTextColor(activity.getResources().getColor(R.color.txtBlue));
			switch(listData.get(position).getStatus()){
			case "0":
				// With no end time, the range reads as unlimited. With an end time but no start,
				// it reads as valid until that end; with both, it shows the start, the "to" label
				// and the end.
				if(Utils.isEmpty(listData.get(position).getEndTime())){
					viewHolder.timeTop.setText("不限");
					viewHolder.timeToHint.setVisibility(View.INVISIBLE);
					viewHolder.timeBottom.setVisibility(View.GONE);
				}else{
					viewHolder.timeBottom.setVisibility(View.VISIBLE);
					viewHolder.timeBottom.setText(listData.get(position).getEndTime());
					if(Utils.isEmpty(listData.get(position).getStartTime())){
						viewHolder.timeTop.setText("截止到");
					}else{
						viewHolder.timeToHint.setVisibility(View.VISIBLE);
						viewHolder.timeTop.setText(listData.get(position).getStartTime());
						viewHolder.timeBottom.setVisibility(View.VISIBLE);
					}
				}
				break;
			case "1":
				viewHolder.timeTop.setTextColor(activity.getResources().getColor(R.color.txtGray));
				viewHolder.timeBottom.setTextColor(activity.getResources().getColor(R.color.txtGray));
				viewHolder.timeHint.setTextColor(activity.getResources().getColor(R.color.txtGray));
				viewHolder.timeTop.setText("已使用");
				if(Utils.isEmpty(listData.get(position).getEndTime())){
					viewHolder.timeBottom.setVisibility(View.GONE);
				}else{
					viewHolder.timeBottom.setText(listData.get(position).getEndTime());
				}
				break;
			case "2":
				viewHolder.timeTop.setTextColor(activity.getResources().getColor(R.color.txtGray));
				viewHolder.timeBottom.setTextColor(activity.getResources().getColor(R.color.txtGray));
				viewHolder.timeHint.setTextColor(activity.getResources().getColor(R.color.txtGray));
				viewHolder.timeTop.setText("已过期");
				if(Utils.isEmpty(listData.get(position).getEndTime())){
					viewHolder.timeBottom.setVisibility(View.GONE);
				}else{
					viewHolder.timeBottom.setText(listData.get(position).getEndTime());
				}
				break;
			}
		}else{
			viewHolder.timeHint.setVisibility(View.GONE);
			viewHolder.timeTop.setVisibility(View.GONE);
			viewHolder.timeBottom.setVisibility(View.GONE);
			viewHolder.timeToHint.setVisibility(View.GONE);
			viewHolder.name.setText("不使用晚安券");
			// Both null and the empty string count as no coupon chosen.
			if(couponId == null || couponId.equals("")){
				viewHolder.icon.setVisibility(View.VISIBLE);
				selectedIndex = position;
			}else{
				viewHolder.icon.setVisibility(View.INVISIBLE);
			}
		}
		return convertView;
	}
	private class ViewHolder {
		private TextView name;
		private TextView timeBottom;
		private TextView timeTop;
		private TextView timeHint;
		private TextView timeToHint;
		private ImageView icon;
	}

}
