// Small working replacement for recyclerview-swipe 1.0.x (com.yanzhenjie): the served 1.1.x has another API.
package com.yanzhenjie.recyclerview.swipe;

/**
 * Told when a button of a row's swipe menu is clicked.
 */
public interface OnSwipeMenuItemClickListener {

    /**
     * @param closeable       the row, to close its menu
     * @param adapterPosition the row's position in the adapter
     * @param menuPosition    the button's position in its menu
     * @param direction       SwipeMenuRecyclerView.LEFT_DIRECTION or RIGHT_DIRECTION
     */
    void onItemClick(Closeable closeable, int adapterPosition, int menuPosition, int direction);
}
