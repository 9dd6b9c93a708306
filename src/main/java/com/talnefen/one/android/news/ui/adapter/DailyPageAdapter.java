/*
 * Feeds a ViewPager with one page per daily hotel; each page holds a banner image and, when the
 * hotel has photos, a square grid of them. instantiateItem inflates a fresh page, binds it to the
 * hotel at that position, adds it to the container and returns the view itself as the page key.
 * That is why isViewFromObject compares by identity and destroyItem removes that same view.
 * Tapping the banner opens the map screen and tapping any grid cell opens the hotel detail screen,
 * both started from the HomeActivity given to the constructor.
 */
package com.talnefen.one.android.news.ui.adapter;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.talnefen.one.android.R;
import com.talnefen.one.android.news.entity.DailyBean;
import com.talnefen.one.android.news.entity.HouseDetailBean520;
import com.talnefen.one.android.news.ui.HomeActivity;
import com.talnefen.one.android.news.ui.HouseDetailActivity520;
import com.talnefen.one.android.news.ui.HouseDetailMapActivity;
import com.talnefen.one.android.news.util.SystemUtil;
import com.hbec.common.bitmap.YKuBitmapUtils;

import java.util.Arrays;
import java.util.List;

/**
 * 每日钥东
 */
public class DailyPageAdapter extends PagerAdapter {

	private List<DailyBean.DailyHotel> dailyList;

	private HomeActivity homeActivity;

	private YKuBitmapUtils bitmapUtils;

	/**
	 * Decoded once in the constructor and shared by every page as both bitmap arguments passed to
	 * display.
	 */
	private Bitmap bitmapLarge;

	public DailyPageAdapter(HomeActivity homeActivity,
			List<DailyBean.DailyHotel> dailyList, YKuBitmapUtils bitmapUtils) {

		this.dailyList = dailyList;

		this.homeActivity = homeActivity;

		this.bitmapUtils = bitmapUtils;

		bitmapLarge = BitmapFactory.decodeResource(homeActivity.getResources(),
				R.drawable.ic_default_large);

	}

	@Override
	public int getCount() {
		return dailyList.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// This works because instantiateItem returns the page view as its key object.
		return view == object;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {

		View view = LayoutInflater.from(homeActivity).inflate(
				R.layout.item_daily, null);
		GridView jx_gridview = (GridView) view.findViewById(R.id.jx_gridview);

		ImageView iv_bottom = (ImageView) view.findViewById(R.id.iv_bottom);
		// Gives the banner a 750:300 aspect ratio. On a 1080-pixel-wide screen the height is 1080
		// * 300 / 750 = 432 pixels, and display is asked for the same size.
		iv_bottom.getLayoutParams().height = SystemUtil.getScreenWidth() * 300 / 750;

		final DailyBean.DailyHotel dailyHotel = dailyList.get(position);

		if (dailyHotel != null) {
			bitmapUtils.display(iv_bottom, dailyHotel.back_pic,
					SystemUtil.getScreenWidth(), SystemUtil.getScreenWidth()*300/750, bitmapLarge,
					bitmapLarge);

			iv_bottom.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					// Builds a detail object that holds only the name, coordinates and id, and
					// passes it to the map screen under the "HotelData" key.
					HouseDetailBean520 mHouseDetail = new HouseDetailBean520();

					mHouseDetail.name = dailyHotel.hotel_name;

					mHouseDetail.latitude = dailyHotel.hotel_latitude;

					mHouseDetail.longitude = dailyHotel.hotel_longitude;

					mHouseDetail.hotelId = dailyHotel.hotel_id;

					Intent intent = new Intent(homeActivity,
							HouseDetailMapActivity.class);
					intent.putExtra("HotelData", mHouseDetail);
					homeActivity.startActivity(intent);

				}
			});

			DailyBean.DailyHotel.HotelPhoto[] hotelPhotoList = dailyHotel.hotel_photo;

			if (hotelPhotoList != null && hotelPhotoList.length > 0) {

				List<DailyBean.DailyHotel.HotelPhoto> photos = Arrays
						.asList(hotelPhotoList);

				// Sizes the grid as a square with the screen's width, so it spans the page width.
				jx_gridview.setLayoutParams(new LinearLayout.LayoutParams(
						SystemUtil.getScreenWidth(), SystemUtil
								.getScreenWidth()));

				jx_gridview.setAdapter(new HomeJXAdapter(homeActivity, photos,
						bitmapUtils));

				// Every cell opens the same hotel's detail screen, because only the page's hotel
				// id is passed and not the clicked photo.
				jx_gridview
						.setOnItemClickListener(new AdapterView.OnItemClickListener() {
							@Override
							public void onItemClick(AdapterView<?> parent,
									View view, int position, long id) {

								Intent intent = new Intent(homeActivity,
										HouseDetailActivity520.class);
								intent.putExtra("hotelId",
										dailyHotel.hotel_id);
								homeActivity.startActivity(intent);

							}
						});

			}

		}

		// The page is attached to the container here before being returned, since the pager
		// expects instantiateItem to add the view itself.
		container.addView(view);
		return view;
	}

}
