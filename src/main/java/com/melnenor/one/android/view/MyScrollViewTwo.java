/*
 * ScrollView with only the XML-inflation constructor, and otherwise the behaviour of a plain
 * ScrollView.
 */
package com.melnenor.one.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class MyScrollViewTwo extends ScrollView {

	public MyScrollViewTwo(Context context,AttributeSet attrs) {
		super(context,attrs);
	}
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Delegates unchanged, so touch interception works exactly as in ScrollView.
		return super.onInterceptTouchEvent(ev);
	}
	
}
