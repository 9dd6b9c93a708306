/*
 * Reports an item click identified by a type string, not a position.
 */
package com.talnefen.one.android.listener;

public interface OnSearchShortOnClickListener {
    void onItemClick(String type);
}
