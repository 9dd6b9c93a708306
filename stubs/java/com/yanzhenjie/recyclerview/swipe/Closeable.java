// Small working replacement for recyclerview-swipe 1.0.x (com.yanzhenjie): the served 1.1.x has another API.
package com.yanzhenjie.recyclerview.swipe;

/**
 * A row whose swipe menu can be closed, handed to the menu item click listener.
 */
public interface Closeable {

    void smoothCloseMenu();
}
