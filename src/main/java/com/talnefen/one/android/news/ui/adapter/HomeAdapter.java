/*
 * Renders the home screen's list of entries, each drawn from a resource id in HomeEvent.imgRes.
 * The row's position alone picks the view. The listed positions show a static ImageView, and all
 * others, including any beyond 12, decode the resource as an animated GIF into a GifImageView.
 * Both views sit in each row and the unused one is hidden on every bind, so recycled rows switch
 * correctly.
 */
package com.talnefen.one.android.news.ui.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.talnefen.one.android.R;
import com.talnefen.one.android.news.HolderAdapter;
import com.talnefen.one.android.news.ViewHolder;
import com.talnefen.one.android.news.entity.HomeEvent;
import com.talnefen.one.android.news.util.SystemUtil;

import java.io.IOException;
import java.util.List;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class HomeAdapter extends
		HolderAdapter<HomeEvent, HomeAdapter.HomeHolder> {

	public HomeAdapter(Context mContext, List<HomeEvent> homeEvents) {
		super(mContext, homeEvents);

	}

	@Override
	protected HomeHolder onCreateViewHolder(ViewGroup parent, int viewtype) {
		return new HomeHolder(mInflater.inflate(R.layout.item_home, null));
	}

	@Override
	protected void onBindViewHolder(HomeHolder homeHolder, int position) {
		HomeEvent homeEvent = getItem(position);
		if (homeEvent != null) {

			// At these positions imgRes has to be a static image; at every other position the
			// resource has to decode as a GIF.
			if (position == 1 || position == 3 || position == 5
					|| position == 6 || position == 7 || position == 9
					|| position == 11 || position == 12) {

				homeHolder.iv.setVisibility(View.VISIBLE);

				homeHolder.gif.setVisibility(View.GONE);

				// Fixes a 750:440 ratio; a 1080-pixel screen gives 1080 * 440 / 750 = 633 pixels
				// after integer division.
				homeHolder.iv.getLayoutParams().height = SystemUtil
						.getScreenWidth() * 440 / 750;

				homeHolder.iv.setImageResource(homeEvent.imgRes);

			} else {

				homeHolder.iv.setVisibility(View.GONE);

				homeHolder.gif.setVisibility(View.VISIBLE);
				
				// A new GifDrawable is decoded on every bind, and its height uses a 615:361 ratio,
				// for example 1080 * 361 / 615 = 633 pixels.
				try {
					GifDrawable gifDrawable = new GifDrawable(mContext.getResources(),
							homeEvent.imgRes);

					homeHolder.gif.getLayoutParams().height = SystemUtil
							.getScreenWidth() * 361 / 615;

					homeHolder.gif.setBackground(gifDrawable);
				} catch (NumberFormatException e) {
					e.printStackTrace();
				} catch (Resources.NotFoundException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				} catch (LinkageError e) {
					// the GIF decoder's native library is missing on this device
					e.printStackTrace();
				}

			}

		}
	}

	public static class HomeHolder extends ViewHolder {

		private ImageView iv;

		private GifImageView gif;

		public HomeHolder(View view) {
			super(view);

			iv = (ImageView) view.findViewById(R.id.iv);

			gif = (GifImageView) view.findViewById(R.id.gif);
		}

	}
}
