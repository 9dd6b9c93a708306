/*
 * One no-argument callback; the implementer decides what refreshView redraws.
 */
package com.talnefen.one.android.listener;

public interface OnSearchMapRefresh {
    /**
     * 地图上刷新搜索更多条件
     */
    void refreshView();
}
