package com.talnefen.one.android.news.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A text that shows its first lines while collapsed and all of it while expanded; a tap toggles it
 * and tells the listener. The text is the first TextView child (one is made when there is none).
 * setText takes the collapsed state of each position from a SparseBooleanArray (true: collapsed,
 * the default) and remembers it there.
 */
public class ExpandableTextView extends LinearLayout implements View.OnClickListener {

	public interface OnExpandStateChangeListener {
		void onExpandStateChanged(int position, TextView textView, boolean isExpanded);
	}

	private static final int COLLAPSED_LINES = 3;

	private TextView textView;
	private boolean collapsed = true;
	private SparseBooleanArray collapsedStates;
	private int position;
	private OnExpandStateChangeListener listener;

	public ExpandableTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		setOnClickListener(this);
	}

	private TextView textView() {
		if (textView == null) {
			for (int i = 0; i < getChildCount(); i++) {
				if (getChildAt(i) instanceof TextView) {
					textView = (TextView) getChildAt(i);
					break;
				}
			}
			if (textView == null) {
				textView = new TextView(getContext());
				addView(textView, 0);
			}
		}
		return textView;
	}

	public void setOnExpandStateChangeListener(OnExpandStateChangeListener listener) {
		this.listener = listener;
	}

	public void setText(String text, SparseBooleanArray collapsedStates, int position) {
		this.collapsedStates = collapsedStates;
		this.position = position;
		textView().setText(text);
		applyState(collapsedStates.get(position, true));
	}

	public CharSequence getText() {
		return textView().getText();
	}

	public boolean isCollapsed() {
		return collapsed;
	}

	public void collapse() {
		applyState(true);
	}

	@Override
	public void onClick(View v) {
		applyState(!collapsed);
		if (listener != null) {
			listener.onExpandStateChanged(position, textView(), !collapsed);
		}
	}

	private void applyState(boolean collapse) {
		collapsed = collapse;
		if (collapsedStates != null) {
			collapsedStates.put(position, collapse);
		}
		textView().setMaxLines(collapse ? COLLAPSED_LINES : Integer.MAX_VALUE);
	}
}
