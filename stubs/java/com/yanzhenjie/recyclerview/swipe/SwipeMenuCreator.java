// Small working replacement for recyclerview-swipe 1.0.x (com.yanzhenjie): the served 1.1.x has another API.
package com.yanzhenjie.recyclerview.swipe;

/**
 * Fills the left and right swipe menus of a row of the given view type.
 */
public interface SwipeMenuCreator {

    void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType);
}
