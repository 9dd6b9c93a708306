package com.talnefen.one.android.view.smarttablayout.utils;

/**
 * One page of a pager: its tab title and its width (as a share of the pager's width).
 */
public abstract class PagerItem {

    protected static final float DEFAULT_WIDTH = 1.f;

    private final CharSequence title;
    private final float width;

    protected PagerItem(CharSequence title, float width) {
        this.title = title;
        this.width = width;
    }

    public CharSequence getTitle() {
        return title;
    }

    public float getWidth() {
        return width;
    }
}
