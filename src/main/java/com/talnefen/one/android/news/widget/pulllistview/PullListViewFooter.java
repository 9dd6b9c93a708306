/*
 * Shows one grey, padded, centred line of text in an inner layout, and the text follows the state
 * last passed to setState. The hint and bottom texts can be replaced at any time, but a new text
 * shows at once only while the footer is in the state that uses it. The owning list pulls the
 * footer by changing the inner layout's bottom margin, and turns it off with hide or on with show.
 * Both act on the inner layout's params, so the footer's own size follows from its child.
 */
package com.talnefen.one.android.news.widget.pulllistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnefen.one.android.news.util.UIUtil;

/**
 * The footer of a PullListView: one line of text that says what pulling up does now. States:
 * 0 normal (pull or tap to load more), 1 ready (release to load), 2 loading, 3 nothing more (shows
 * the hint text). The bottom margin grows while the list is pulled past its end.
 */
public class PullListViewFooter extends LinearLayout {

	public static final int STATE_NORMAL = 0;
	public static final int STATE_READY = 1;
	public static final int STATE_LOADING = 2;
	public static final int STATE_NO_MORE = 3;

	private final LinearLayout moreView;
	private final TextView hintView;
	/**
	 * Starts as normal. The constructor still calls setState, because only that call puts any text
	 * into the view.
	 */
	private int state = STATE_NORMAL;
	private String hintTextStr = "没有更多了";
	private String bottomText = "查看更多";

	public PullListViewFooter(Context context) {
		this(context, null);
	}

	public PullListViewFooter(Context context, AttributeSet attrs) {
		super(context, attrs);
		moreView = new LinearLayout(context);
		moreView.setGravity(Gravity.CENTER);
		hintView = new TextView(context);
		hintView.setTextColor(0xFF999999);
		int padding = UIUtil.dip2px(12);
		hintView.setPadding(0, padding, 0, padding);
		moreView.addView(hintView);
		// These LinearLayout params are what later makes the casts in getBottomMargin,
		// setBottomMargin, hide and show hold.
		addView(moreView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		setState(STATE_NORMAL);
	}

	public View getMoreView() {
		return moreView;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
		// The default branch takes STATE_NORMAL and also any unknown value, which is stored all
		// the same. For example, setState(7) shows bottomText, but a later setBottomText no longer
		// updates the view, since state is then not 0.
		switch (state) {
		case STATE_READY:
			hintView.setText("松开载入更多");
			break;
		case STATE_LOADING:
			hintView.setText("正在加载...");
			break;
		case STATE_NO_MORE:
			hintView.setText(hintTextStr);
			break;
		default:
			hintView.setText(bottomText);
			break;
		}
	}

	public String getHintTextStr() {
		return hintTextStr;
	}

	public void setHintTextStr(String hintTextStr) {
		this.hintTextStr = hintTextStr;
		// In any other state the new text is only kept, and it shows on the next
		// setState(STATE_NO_MORE).
		if (state == STATE_NO_MORE) {
			hintView.setText(hintTextStr);
		}
	}

	public void setBottomText(String bottomText) {
		this.bottomText = bottomText;
		if (state == STATE_NORMAL) {
			hintView.setText(bottomText);
		}
	}

	public int getBottomMargin() {
		return ((LayoutParams) moreView.getLayoutParams()).bottomMargin;
	}

	public void setBottomMargin(int height) {
		// A negative height is ignored and the last margin stays. For example, 30 followed by -5
		// leaves 30.
		if (height < 0) {
			return;
		}
		LayoutParams params = (LayoutParams) moreView.getLayoutParams();
		params.bottomMargin = height;
		moreView.setLayoutParams(params);
	}

	public void hide() {
		LayoutParams params = (LayoutParams) moreView.getLayoutParams();
		// Height 0 and GONE together collapse the row. The bottom margin is left as it was, and
		// show restores only the height and the visibility.
		params.height = 0;
		moreView.setLayoutParams(params);
		moreView.setVisibility(View.GONE);
	}

	public void show() {
		LayoutParams params = (LayoutParams) moreView.getLayoutParams();
		params.height = LayoutParams.WRAP_CONTENT;
		moreView.setLayoutParams(params);
		moreView.setVisibility(View.VISIBLE);
	}
}
