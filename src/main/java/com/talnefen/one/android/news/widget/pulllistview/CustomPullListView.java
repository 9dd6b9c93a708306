package com.talnefen.one.android.news.widget.pulllistview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The PullListView of the home and service pages, as placed in their layouts.
 */
public class CustomPullListView extends PullListView {

	public CustomPullListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
