/*
 * Shows the user's favourite hotels as rows with a steward avatar, hotel image, highlight tag,
 * name, price, address, distance and a delete control. The HolderAdapter base inflates rows
 * through onCreateViewHolder and binds them through onBindViewHolder, and HomeHolder caches the
 * views. Deletion is handed back to the FavoriteActivity given to the constructor through its
 * removeFavorite method, which receives the row's hotel id.
 */
package com.talnefen.one.android.news.ui.adapter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnefen.one.android.R;
import com.talnefen.one.android.news.HolderAdapter;
import com.talnefen.one.android.news.ViewHolder;
import com.talnefen.one.android.news.entity.Hotel;
import com.talnefen.one.android.news.ui.FavoriteActivity;
import com.talnefen.one.android.news.util.StringUtil;
import com.talnefen.one.android.news.util.SystemUtil;
import com.talnefen.one.android.news.util.UIUtil;
import com.melnenor.one.android.view.CircleImageView;
import com.hbec.common.bitmap.YKuBitmapUtils;

import java.util.List;

public class FavoriteAdapter extends HolderAdapter<Hotel, FavoriteAdapter.HomeHolder> {

	private YKuBitmapUtils bitmapUtils;

	private FavoriteActivity favoriteActivity;

	/**
	 * Decoded once in the constructor from the default images and reused as the bitmap arguments
	 * for every row's avatar and main image.
	 */
	private Bitmap largeBitmap, smallBitmap;

	public FavoriteAdapter(FavoriteActivity favoriteActivity, List<Hotel> list, YKuBitmapUtils bitmapUtils) {
		super(favoriteActivity, list);

		this.bitmapUtils = bitmapUtils;

		this.favoriteActivity = favoriteActivity;

		largeBitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.ic_default_large);

		smallBitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.ic_default_small);
	}

	@Override
	protected HomeHolder onCreateViewHolder(ViewGroup parent, int viewtype) {
		return new HomeHolder(mInflater.inflate(R.layout.item_favorite, null));
	}

	@Override
	protected void onBindViewHolder(HomeHolder holder, int position) {
		final Hotel item = getItem(position);

		if (item != null) {

			// The avatar is requested at 45 dp square converted to pixels, and the main image at a
			// square of the screen's width.
			bitmapUtils.display(holder.head, item.getSteward_photo(), UIUtil.dip2px(45), UIUtil.dip2px(45), smallBitmap,
					smallBitmap);
			bitmapUtils.display(holder.iv, item.getPic(), SystemUtil.getScreenWidth(), SystemUtil.getScreenWidth(),
					largeBitmap, largeBitmap);

			// The tag shows only when is_good is exactly "1"; any other value, including null,
			// hides it.
			if("1".equals(item.getIs_good())){
				
				holder.tab.setVisibility(View.VISIBLE);
				
			}else{
				holder.tab.setVisibility(View.GONE);
			}
			
			holder.name.setText(item.getName());

			if(!TextUtils.isEmpty(item.getPrice())){
				// Drops each ".00", so "300.00" shows as "¥ 300". An empty price clears the text.
				holder.price.setText("¥ " + item.getPrice().replaceAll("\\.00", ""));
			}else{
				holder.price.setText("");
			}

			holder.desc.setText(item.getAddress());

			// Metres up to 1000 display like "650.0m". Larger values are divided by 1000 and
			// formatted with a "km" suffix. Text that is not a number throws in Double.valueOf.
			if (!TextUtils.isEmpty(item.getDistance())) {

				double dis = Double.valueOf(item.getDistance());

				if(dis > 1000){
					holder.location.setText(new StringBuilder().append(StringUtil.floatKeepSingle(dis/1000)).append("km").toString());
				}else{
					holder.location.setText(new StringBuilder().append(dis).append("m").toString());
				}

			}else{
				holder.location.setText("");
			}

			// The listener is replaced on every bind, so a recycled row always deletes the hotel
			// it currently shows.
			holder.ll_del.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					favoriteActivity.removeFavorite(item.getHotel_id());
				}
			});

		}
	}

	public static class HomeHolder extends ViewHolder {

		private CircleImageView head;

		private ImageView iv,tab;

		private TextView name;

		private TextView price;

		private TextView desc;

		private TextView location;

		private LinearLayout ll_del;
		
		public HomeHolder(View view) {
			super(view);

			head = (CircleImageView) view.findViewById(R.id.head);

			iv = (ImageView) view.findViewById(R.id.iv);
			
			tab = (ImageView) view.findViewById(R.id.tab);

			name = (TextView) view.findViewById(R.id.name);

			price = (TextView) view.findViewById(R.id.top_price);

			desc = (TextView) view.findViewById(R.id.tv_desc_tab1);

			location = (TextView) view.findViewById(R.id.location);

			ll_del = (LinearLayout) view.findViewById(R.id.ll_del);
		}

	}
}
