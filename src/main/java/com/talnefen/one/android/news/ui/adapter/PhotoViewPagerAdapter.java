/*
 * Pages are ImageViews built fresh in instantiateItem and removed again in destroyItem. Each page
 * view is also its own key object, which isViewFromObject checks by identity. The default bitmap
 * is decoded once in the constructor and shared by every page, passed as both bitmap arguments to
 * the loader.
 */
package com.talnefen.one.android.news.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.hbec.common.bitmap.YKuBitmapUtils;
import com.talnefen.one.android.R;
import com.talnefen.one.android.news.util.SystemUtil;

import java.util.List;

/**
 * One page a photo URL, the whole photo fitted to the screen; the default picture shows until it
 * loads.
 */
public class PhotoViewPagerAdapter extends PagerAdapter {

	private final Context context;
	private final List<String> imgUrlList;
	private final YKuBitmapUtils bitmapUtils;
	private final Bitmap defaultBitmap;

	public PhotoViewPagerAdapter(Context context, List<String> imgUrlList, YKuBitmapUtils bitmapUtils) {
		this.context = context;
		this.imgUrlList = imgUrlList;
		this.bitmapUtils = bitmapUtils;
		// Decoded here once, so making a page never decodes the resource again.
		this.defaultBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_default_large);
	}

	@Override
	public int getCount() {
		// A null list counts as no pages, so the pager shows nothing instead of failing.
		return imgUrlList == null ? 0 : imgUrlList.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ImageView imageView = new ImageView(context);
		imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		if (bitmapUtils != null) {
			// The screen size in pixels is passed as the size bound for the loaded photo; with a
			// null list getCount is 0, so this list read is never reached then.
			bitmapUtils.display(imageView, imgUrlList.get(position), SystemUtil.getScreenWidth(),
					SystemUtil.getScreenHeight(), defaultBitmap, defaultBitmap);
		} else {
			// Without a loader the page just keeps the default picture.
			imageView.setImageBitmap(defaultBitmap);
		}
		// MATCH_PARENT both ways gives the page the whole pager, which FIT_CENTER needs to fit the
		// full photo to the screen.
		container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		return imageView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
