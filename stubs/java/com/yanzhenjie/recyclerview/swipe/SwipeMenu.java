// Small working replacement for recyclerview-swipe 1.0.x (com.yanzhenjie): the served 1.1.x has another API.
package com.yanzhenjie.recyclerview.swipe;

import java.util.ArrayList;
import java.util.List;

/**
 * The buttons of one side's swipe menu of a row.
 */
public class SwipeMenu {

    private final List<SwipeMenuItem> mSwipeMenuItems = new ArrayList<>();

    public void addMenuItem(SwipeMenuItem item) {
        mSwipeMenuItems.add(item);
    }

    public List<SwipeMenuItem> getMenuItems() {
        return mSwipeMenuItems;
    }
}
