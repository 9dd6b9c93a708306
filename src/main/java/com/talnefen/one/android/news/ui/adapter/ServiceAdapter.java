/*
 * Shows one full-width image per steward service at a 750 by 180 aspect ratio and marks the
 * selected row with an overlay. Images load through the given YKuBitmapUtils. A default bitmap is
 * decoded once in the constructor and reused for every row. A second constructor turns a list of
 * drawable ids into service records so the same rows can show local pictures.
 */
package com.talnefen.one.android.news.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.talnefen.one.android.R;
import com.melnenor.one.android.base.KeyOneBaseActivity;
import com.talnefen.one.android.news.HolderAdapter;
import com.talnefen.one.android.news.ViewHolder;
import com.talnefen.one.android.news.entity.StewardServiceBean;
import com.talnefen.one.android.news.util.SystemUtil;
import com.hbec.common.bitmap.YKuBitmapUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 住管家页面Adapter
 * 
 */
public class ServiceAdapter extends
		HolderAdapter<StewardServiceBean.StewardService, ServiceAdapter.HomeHolder> {

	/**
	 * -1 means nothing is selected, which hides every overlay.
	 */
	private int selectItem = -1;

	public static class HomeHolder extends ViewHolder {

		private ImageView iv;
		private ImageView iv_select;

		public HomeHolder(View v) {
			super(v);
			this.iv = (ImageView) v.findViewById(R.id.iv);
			this.iv_select = (ImageView) v.findViewById(R.id.iv_select);
		}
	}

	private YKuBitmapUtils bitmapUtils;
	/**
	 * Decoded once so that binds do not decode the default picture again.
	 */
	private Bitmap bitmap;

	public ServiceAdapter(Context context,
			List<StewardServiceBean.StewardService> mStewardServiceList,
			YKuBitmapUtils bitmapUtils) {
		super(context, mStewardServiceList);
		this.bitmapUtils = bitmapUtils;
		bitmap = BitmapFactory.decodeResource(
				context.getResources(),
				R.drawable.ic_default_large);
	}

	/**
	 * Rows of fixed pictures (drawable ids) instead of services from the server; each picture goes
	 * to the image loader as an android.resource URI.
	 */
	public ServiceAdapter(Context context, List<Integer> imageResIds) {
		// Uses the shared loader from KeyOneBaseActivity. servicesOf is static, so it can run
		// before the delegated constructor.
		this(context, servicesOf(context, imageResIds), KeyOneBaseActivity.bitmapUtils);
	}

	private static List<StewardServiceBean.StewardService> servicesOf(Context context, List<Integer> imageResIds) {
		List<StewardServiceBean.StewardService> services = new ArrayList<StewardServiceBean.StewardService>();
		for (Integer resId : imageResIds) {
			StewardServiceBean.StewardService service = new StewardServiceBean.StewardService();
			// Only pic is filled in; each record points at the drawable through an
			// android.resource URI built from this app's package name and the id.
			service.pic = "android.resource://" + context.getPackageName() + "/" + resId;
			services.add(service);
		}
		return services;
	}

	@Override
	protected HomeHolder onCreateViewHolder(ViewGroup parent, int viewtype) {
		return new HomeHolder(mInflater.inflate(R.layout.item_service, null));
	}

	@Override
	protected void onBindViewHolder(final HomeHolder holder, int position) {
		final StewardServiceBean.StewardService item = getItem(position);
		if (item != null) {
			// The height is screen width times 180 over 750, using integer division. A
			// 1080-pixel-wide screen gives 194400 / 750 = 259 pixels, and multiplying first keeps
			// the ratio from truncating to zero.
			holder.iv.getLayoutParams().height = SystemUtil.getScreenWidth() * 180
					/ 750;
			// Requests the image at full screen width and the same computed height, passing the
			// default bitmap in both trailing bitmap arguments.
			bitmapUtils.display(
					holder.iv,
					item.pic,
					SystemUtil.getScreenWidth(),
					SystemUtil.getScreenWidth() * 180
							/ 750, bitmap, bitmap);
			// The overlay gets the same height as the picture so it covers it.
			holder.iv_select.getLayoutParams().height = SystemUtil
					.getScreenWidth() * 180 / 750;
			// The overlay is shown only when a selection exists and it is this row; every other
			// case hides it.
			if (selectItem != -1) {
				if (selectItem == position) {
					holder.iv_select.setVisibility(View.VISIBLE);
				} else {
					holder.iv_select.setVisibility(View.GONE);
				}
			} else {
				holder.iv_select.setVisibility(View.GONE);
			}
		}
		
	}

	/**
	 * 设置选中项，现在只能单选。
	 */
	public void setSelectItem(int selectItem) {
		// Only stores the index; rows update when they are next bound.
		this.selectItem = selectItem;
	}
}
