// Small working replacement for recyclerview-swipe 1.0.x (com.yanzhenjie): the served 1.1.x has another API.
package com.yanzhenjie.recyclerview.swipe;

import android.content.Context;
import android.view.ViewGroup;

/**
 * One button of a swipe menu: background, text, text colour and size in pixels (or MATCH_PARENT for the row's
 * height).
 */
public class SwipeMenuItem {

    private int mBackgroundResId;
    private String mTitle;
    private int mTitleColor;
    private int mWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int mHeight = ViewGroup.LayoutParams.MATCH_PARENT;

    public SwipeMenuItem(Context context) {
    }

    public SwipeMenuItem setBackgroundDrawable(int resId) {
        mBackgroundResId = resId;
        return this;
    }

    public SwipeMenuItem setText(String title) {
        mTitle = title;
        return this;
    }

    public SwipeMenuItem setTextColor(int color) {
        mTitleColor = color;
        return this;
    }

    public SwipeMenuItem setWidth(int width) {
        mWidth = width;
        return this;
    }

    public SwipeMenuItem setHeight(int height) {
        mHeight = height;
        return this;
    }

    public int getBackgroundResId() {
        return mBackgroundResId;
    }

    public String getText() {
        return mTitle;
    }

    public int getTextColor() {
        return mTitleColor;
    }

    public int getWidth() {
        return mWidth;
    }

    public int getHeight() {
        return mHeight;
    }
}
