/*
 * expand and collapse set the visibility of every child from index 1 on and record the state.
 * Children added after a call keep their own visibility until the next call. The flag starts true,
 * matching children that are visible by default.
 */
package com.talnefen.one.android.news.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A LinearLayout whose children after the first (the header) show only while it is expanded.
 */
public class CollapsibleLinearLayout extends LinearLayout {

	private boolean expanded = true;

	public CollapsibleLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void expand() {
		setBodyVisibility(View.VISIBLE);
		expanded = true;
	}

	public void collapse() {
		setBodyVisibility(View.GONE);
		expanded = false;
	}

	public boolean isExpanded() {
		return expanded;
	}

	private void setBodyVisibility(int visibility) {
		for (int i = 1; i < getChildCount(); i++) {
			getChildAt(i).setVisibility(visibility);
		}
	}
}
