/*
 * Holds four texts, pull, release, refreshing and complete, and shows the one matching the last
 * CanRefresh callback received. The spinner is visible only between onRelease and the next
 * onComplete, onReset or onPrepare. setIsHeaderOrFooter replaces all four texts with the built-in
 * header or footer set, so texts set through the setters must come after CanRefreshLayout has
 * called it.
 */
package com.talnefen.one.android.view.listview.canrefresh.classic;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.talnefen.one.android.view.listview.canrefresh.CanRefresh;

/**
 * The classic header or footer of a CanRefreshLayout: one line of text telling what pulling does ("pull",
 * "release", "refreshing", "complete"), with a spinner while refreshing.
 */
public class ClassicRefreshView extends LinearLayout implements CanRefresh {

    private final TextView mTextView;
    private final ProgressBar mProgressBar;
    private String mPullStr;
    private String mReleaseStr;
    private String mRefreshingStr;
    private String mCompleteStr;

    public ClassicRefreshView(Context context) {
        this(context, null);
    }

    public ClassicRefreshView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClassicRefreshView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // 15 dp padding converted to pixels for this screen; the text gets half of it as a gap
        // from the spinner.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15,
                getResources().getDisplayMetrics());
        setPadding(padding, padding, padding, padding);
        // Small system spinner, hidden until a refresh or load is running.
        mProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        mProgressBar.setVisibility(GONE);
        addView(mProgressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        mTextView = new TextView(context);
        mTextView.setPadding(padding / 2, 0, 0, 0);
        addView(mTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Starts with the header texts; CanRefreshLayout switches a footer to its own texts when
        // it finds it.
        setIsHeaderOrFooter(true);
    }

    public void setPullStr(String pullStr) {
        mPullStr = pullStr;
        // The pull text is shown at once, since it is the resting state; the other setters only
        // store their text for later states.
        mTextView.setText(pullStr);
    }

    public void setReleaseStr(String releaseStr) {
        mReleaseStr = releaseStr;
    }

    public void setRefreshingStr(String refreshingStr) {
        mRefreshingStr = refreshingStr;
    }

    public void setCompleteStr(String completeStr) {
        mCompleteStr = completeStr;
    }

    @Override
    public void setIsHeaderOrFooter(boolean isHeader) {
        // Header and footer get different pull, release and refreshing texts and share the
        // complete text.
        mPullStr = isHeader ? "下拉刷新" : "上拉加载更多";
        mReleaseStr = isHeader ? "松开刷新" : "松开加载更多";
        mRefreshingStr = isHeader ? "正在刷新" : "正在加载";
        mCompleteStr = "完成";
        onReset();
    }

    @Override
    public void onReset() {
        mProgressBar.setVisibility(GONE);
        mTextView.setText(mPullStr);
    }

    @Override
    public void onPrepare() {
        mProgressBar.setVisibility(GONE);
        mTextView.setText(mPullStr);
    }

    @Override
    public void onPositionChange(float scale) {
        // While the spinner shows, offset changes from the settling animation must not replace the
        // refreshing text.
        if (mProgressBar.getVisibility() == VISIBLE) {
            return;
        }
        // At a scale of 1 or more, releasing triggers the action, so the release text shows; below
        // that, the pull text.
        mTextView.setText(scale >= 1f ? mReleaseStr : mPullStr);
    }

    @Override
    public void onRelease() {
        mProgressBar.setVisibility(VISIBLE);
        mTextView.setText(mRefreshingStr);
    }

    @Override
    public void onComplete() {
        mProgressBar.setVisibility(GONE);
        mTextView.setText(mCompleteStr);
    }
}
