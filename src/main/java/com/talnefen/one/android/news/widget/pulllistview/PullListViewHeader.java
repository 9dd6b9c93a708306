/*
 * Header for a pull-to-refresh list. It wraps an inflated container whose height starts at zero
 * and is changed through setVisiableHeight as the user pulls. With bottom gravity, the content
 * stays on the header's lower edge while it grows. setState moves between three state constants
 * and records a timestamp whenever the header returns to normal. The arrow shows an animated GIF,
 * and a failed load is only logged.
 */
package com.talnefen.one.android.news.widget.pulllistview;

import android.content.Context;
import android.content.res.Resources;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.talnefen.one.android.R;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import pl.droidsonroids.gif.GifDrawable;

public class PullListViewHeader extends LinearLayout {
	public static final int STATE_NORMAL = 0;
	public static final int STATE_READY = 1;
	public static final int STATE_REFRESHING = 2;

	private int mState = STATE_NORMAL;

	/**
	 * Also returned by getContainer; its layout height is the header's visible height.
	 */
	public LinearLayout mContainer;
	private ImageView mArrowImageView;

	private DateFormat mDateFormat;

	private SimpleDateFormat mSimpleFormat;

	/**
	 * Milliseconds of the last refresh, set at construction and on each change to STATE_NORMAL.
	 */
	private long mLastRefrashTime;

	private final int ROTATE_ANIM_DURATION = 180;

	/**
	 * Not computed here; it holds only what setHeaderHeight stored, which is 0 until then.
	 */
	private int headerHeight;

	public PullListViewHeader(Context context) {
		super(context);
		initView(context);
	}

	public PullListViewHeader(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	private void initView(Context context) {

		// Zero height keeps the header hidden until the list is pulled.
		LayoutParams lp = new LayoutParams(
				LayoutParams.MATCH_PARENT, 0);
		mContainer = (LinearLayout) LayoutInflater.from(context).inflate(
				R.layout.xlistview_header, null);
		addView(mContainer, lp);
		setGravity(Gravity.BOTTOM);

		// The search covers this layout's children, which now include mContainer, so the arrow
		// inside the inflated layout is found.
		mArrowImageView = (ImageView) findViewById(R.id.xlistview_header_arrow);
		// If the GIF cannot be loaded, the arrow keeps no background and construction still
		// completes.
		try {
		GifDrawable gifDrawable = new GifDrawable(context.getResources(),
				R.drawable.pull_header_anim);
		mArrowImageView.setBackground(gifDrawable);
		} catch (Resources.NotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (LinkageError e) {
			// the GIF decoder's native library is missing on this device
			e.printStackTrace();
		}

		mLastRefrashTime = System.currentTimeMillis();
	}

	public int getState() {
		return mState;
	}

	private String getTransforDate(long time) {

		String format = "yyyy-MM-dd HH:mm";

		// The formatters are created together on the first call, so one check on mDateFormat
		// covers both.
		if (null == mDateFormat) {
			mDateFormat = new DateFormat();
			mSimpleFormat = new SimpleDateFormat();
		}
		mSimpleFormat.applyPattern(format);
		return mSimpleFormat.format(new Date(time));
	}

	public void setState(int state) {
		// Setting the same state again does nothing, so a repeated STATE_NORMAL keeps the earlier
		// timestamp.
		if (state == mState) {
			return;
		}

		switch (state) {
		case STATE_NORMAL:
			mLastRefrashTime = System.currentTimeMillis();
			break;
		default:
			break;
		}

		mState = state;
	}

	public void setVisiableHeight(int height) {
		// Negative values are clamped, so -15 becomes 0 and hides the header.
		if (height < 0) {
			height = 0;
		}
		// The cast holds because initView added the container with LinearLayout params.
		LayoutParams lp = (LayoutParams) mContainer.getLayoutParams();
		lp.height = height;
		mContainer.setLayoutParams(lp);
	}

	public int getVisiableHeight() {
		// This is the height from the last layout, so it can lag a new setVisiableHeight until the
		// next layout pass.
		return mContainer.getHeight();
	}

	public int getHeaderHeight() {
		return headerHeight;
	}

	public void setHeaderHeight(int headerHeight) {
		this.headerHeight = headerHeight;
	}

	public LinearLayout getContainer() {
		return mContainer;
	}

}
