package com.melnenor.one.android.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * ScrollView that reports its offset to a listener both while touched and while a fling settles.
 */
public class MyFlingScrollView extends ScrollView{

	public MyFlingScrollView(Context context) {
		this(context,null);
	}

	public MyFlingScrollView(Context context, AttributeSet attrs) {
		this(context,attrs,0);
	}

	public MyFlingScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	private OnScrollListener onScrollListener;

	public void setOnScrollListener(OnScrollListener onScrollListener) {
		this.onScrollListener = onScrollListener;
	}

	private int lastScrollY;
	
	// Polls the scroll position after the finger is lifted until the fling stops
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			int scrollY = getScrollY();
			// Keeps polling every 50 ms until two reads in a row match; the listener also gets that
			// final, unchanged offset. A fling moves the offset once a display frame (about 17 ms
			// at 60 Hz), so two reads within one frame would match while it still moves; 50 ms
			// spans a few frames.
			if (MyFlingScrollView.this.lastScrollY != scrollY) {
				MyFlingScrollView.this.lastScrollY = scrollY;
				MyFlingScrollView.this.handler.sendMessageDelayed(
						MyFlingScrollView.this.handler.obtainMessage(), 50L);
			}
			if (MyFlingScrollView.this.onScrollListener != null)
				MyFlingScrollView.this.onScrollListener.onScroll(scrollY);
		}
	};

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (this.onScrollListener != null) {
			// Every touch event reports the current offset before the ScrollView handles it.
			this.lastScrollY = getScrollY();
			this.onScrollListener.onScroll(this.lastScrollY);
		}
		switch (ev.getAction()) {
			case MotionEvent.ACTION_UP:
				// Lifting the finger starts the polling that follows the fling.
				this.handler.sendMessageDelayed(
						this.handler.obtainMessage(), 50L);
				break;
			default:
				break;
		}
		return super.onTouchEvent(ev);
	}
	
	public interface OnScrollListener{
		void onScroll(int scrollY);
	}
	
}
