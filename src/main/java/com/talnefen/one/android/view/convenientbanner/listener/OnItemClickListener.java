/*
 * Declares a callback that receives the position of a clicked item.
 */
package com.talnefen.one.android.view.convenientbanner.listener;

/**
 * 功能描述：点击事件监听器
 */
public interface OnItemClickListener {
    void onItemClick(int position);
}
