/*
 * Binds a list of activity entries to card rows that show an image, name, price, favourite count,
 * address, distance and an optional coupon badge. The HolderAdapter base supplies the inflater,
 * the context and item lookup, and it calls onCreateViewHolder and onBindViewHolder; HomeHolder
 * caches each row's views. setUseKey sets one flag and one amount shared by every row, and they
 * only affect rows bound after the call.
 */
package com.talnefen.one.android.news.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talnefen.one.android.R;
import com.talnefen.one.android.news.HolderAdapter;
import com.talnefen.one.android.news.ViewHolder;
import com.talnefen.one.android.news.entity.HotActivityInfoBean;
import com.talnefen.one.android.news.util.StringUtil;
import com.talnefen.one.android.news.util.SystemUtil;
import com.hbec.common.bitmap.YKuBitmapUtils;

import java.util.List;

public class EventAdapter extends
		HolderAdapter<HotActivityInfoBean.ActivityBean, EventAdapter.HomeHolder> {

	private YKuBitmapUtils bitmapUtils;

	private Bitmap bitmap;

	/**
	 * Together with coupon_money, decides whether the coupon badge appears; both apply to all rows
	 * alike.
	 */
	private boolean useKey;

	private double coupon_money;

	public EventAdapter(Context mContext,
						List<HotActivityInfoBean.ActivityBean> activityList, YKuBitmapUtils bitmapUtils) {
		super(mContext, activityList);

		this.bitmapUtils = bitmapUtils;

		bitmap = BitmapFactory.decodeResource(mContext.getResources(),
				R.drawable.ic_default_large);

	}

	@Override
	protected HomeHolder onCreateViewHolder(ViewGroup parent, int viewtype) {
		return new HomeHolder(mInflater.inflate(R.layout.item_event_house,
				null));
	}

	@Override
	protected void onBindViewHolder(HomeHolder hotelHolder, int position) {
		HotActivityInfoBean.ActivityBean activity = getItem(position);

		if (activity != null) {
			bitmapUtils.display(hotelHolder.iv, activity.pic,
					SystemUtil.getScreenWidth(), SystemUtil.getScreenWidth(),
					bitmap, bitmap);

			hotelHolder.name.setText(activity.name);
			
			if(!TextUtils.isEmpty(activity.price)){
				// Removes each ".00" from the price, so "199.00" becomes "¥ 199". An empty price
				// clears the view, so a recycled row shows no stale value.
				hotelHolder.price.setText("¥ "+activity.price.replaceAll("\\.00", ""));
			}else{
				hotelHolder.price.setText("");
			}
			
			hotelHolder.fav_num.setText(activity.love_num);

			hotelHolder.desc.setText(activity.address);

			// Treats the distance as metres. Values above 1000 are divided by 1000 and formatted
			// by StringUtil.floatKeepSingle with a "km" suffix, so "1500" is formatted from 1.5.
			// Smaller values keep the double's own text, so "800" shows as "800.0m", and exactly
			// 1000 stays in metres. Text that is not a number makes Double.valueOf throw.
			if (!TextUtils.isEmpty(activity.distance)) {

				double dis = Double.valueOf(activity.distance);

				if(dis > 1000){
					hotelHolder.location.setText(new StringBuilder().append(StringUtil.floatKeepSingle(dis/1000)).append("km").toString());
				}else{
					hotelHolder.location.setText(new StringBuilder().append(dis).append("m").toString());
				}

			} else {
				hotelHolder.location.setText("");
			}

			// The badge is hidden first because holders are reused, so each bind starts with no
			// badge.
			hotelHolder.iv_coupons.setVisibility(View.GONE);

			if(useKey){
				// The badge shows only when useKey is set and the amount is exactly 20, 30, 50,
				// 100, 200 or 500, each with its own drawable. Any other non-zero amount hides it
				// again.
				if(0 != coupon_money){
					hotelHolder.iv_coupons.setVisibility(View.VISIBLE);
					if(20 == coupon_money){
						hotelHolder.iv_coupons.setImageResource(R.drawable.ic_coupons_20);
					}else if(30 == coupon_money){
						hotelHolder.iv_coupons.setImageResource(R.drawable.ic_coupons_30);
					}else if(50 == coupon_money){
						hotelHolder.iv_coupons.setImageResource(R.drawable.ic_coupons_50);
					}else if(100 == coupon_money){
						hotelHolder.iv_coupons.setImageResource(R.drawable.ic_coupons_100);
					}else if(200 == coupon_money){
						hotelHolder.iv_coupons.setImageResource(R.drawable.ic_coupons_200);
					}else if(500 == coupon_money){
						hotelHolder.iv_coupons.setImageResource(R.drawable.ic_coupons_500);
					}else {
						hotelHolder.iv_coupons.setVisibility(View.GONE);
					}
				}
			}
		}
	}

	/**
	 * Does not refresh the list, so the caller has to trigger a redraw for visible rows to change.
	 * A null coupon_money throws when it is unboxed.
	 */
	public void setUseKey(boolean useKey,Double coupon_money) {
		this.useKey=useKey;
		this.coupon_money=coupon_money;
	}

	public static class HomeHolder extends ViewHolder {

		private ImageView iv;

		private TextView name;

		private TextView price;

		private TextView fav_num;

		private TextView desc;

		private TextView location;

		private ImageView iv_coupons;

		public HomeHolder(View view) {
			super(view);

			iv = (ImageView) view.findViewById(R.id.iv);

			name = (TextView) view.findViewById(R.id.name);

			price = (TextView) view.findViewById(R.id.top_price);

			fav_num = (TextView) view.findViewById(R.id.fav_num);

			desc = (TextView) view.findViewById(R.id.tv_desc_tab1);

			location = (TextView) view.findViewById(R.id.location);

			iv_coupons = (ImageView) view.findViewById(R.id.iv_coupons);

		}

	}
}
