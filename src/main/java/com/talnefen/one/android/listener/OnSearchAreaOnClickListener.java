/*
 * Reports an area click carrying position, sec, tag and id values.
 */
package com.talnefen.one.android.listener;

public interface OnSearchAreaOnClickListener {
    void onItemClick(int position, int sec, String tag, String id);
}
