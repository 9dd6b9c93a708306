/*
 * ExpandableListView that fades in the children of a group opened through
 * expandGroupWithAnimation. That call marks the group on the adapter, and the adapter's
 * getChildView starts a fade on each child of the marked group it returns. The mark is cleared
 * after the last child or once layout completes. Only adapters extending the nested
 * AnimatedExpandableListAdapter take part; with any other adapter the methods just open and close
 * groups.
 */
package com.talnefen.one.android.view.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;

/**
 * ExpandableListView whose groups open and close with their children fading in.
 */
public class AnimatedExpandableListView extends ExpandableListView {

    private static final int ANIMATION_DURATION = 200;

    public AnimatedExpandableListView(Context context) {
        super(context);
    }

    public AnimatedExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnimatedExpandableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Opens the group; its children fade in. */
    public boolean expandGroupWithAnimation(int groupPosition) {
        // The mark is set before expanding so that the layout which follows finds it when it asks
        // for the new children.
        if (getExpandableListAdapter() instanceof AnimatedExpandableListAdapter) {
            ((AnimatedExpandableListAdapter) getExpandableListAdapter()).animateGroup = groupPosition;
        }
        return expandGroup(groupPosition);
    }

    /** Closes the group. */
    public boolean collapseGroupWithAnimation(int groupPosition) {
        // Closing starts no fade; the group is simply collapsed.
        return collapseGroup(groupPosition);
    }

    @Override
    protected void layoutChildren() {
        super.layoutChildren();
        // Clearing after each layout means children shown later by scrolling do not fade again.
        if (getExpandableListAdapter() instanceof AnimatedExpandableListAdapter) {
            ((AnimatedExpandableListAdapter) getExpandableListAdapter()).animateGroup = -1;
        }
    }

    /**
     * Adapter of an AnimatedExpandableListView: subclasses give the children through getRealChildView and
     * getRealChildrenCount.
     */
    public abstract static class AnimatedExpandableListAdapter extends BaseExpandableListAdapter {

        /**
         * -1 matches no group; otherwise it holds the group whose children are to fade.
         */
        private int animateGroup = -1;

        public abstract View getRealChildView(int groupPosition, int childPosition, boolean isLastChild,
                                              View convertView, ViewGroup parent);

        public abstract int getRealChildrenCount(int groupPosition);

        /**
         * Final, so subclasses supply views through getRealChildView and the fade cannot be
         * bypassed.
         */
        @Override
        public final View getChildView(int groupPosition, int childPosition, boolean isLastChild,
                                       View convertView, ViewGroup parent) {
            View view = getRealChildView(groupPosition, childPosition, isLastChild, convertView, parent);
            if (groupPosition == animateGroup) {
                AlphaAnimation fadeIn = new AlphaAnimation(0f, 1f);
                fadeIn.setDuration(ANIMATION_DURATION);
                view.startAnimation(fadeIn);
                // The last child ends the fade, so later calls for this group return plain views.
                if (isLastChild) {
                    animateGroup = -1;
                }
            }
            return view;
        }

        @Override
        public final int getChildrenCount(int groupPosition) {
            return getRealChildrenCount(groupPosition);
        }
    }
}
