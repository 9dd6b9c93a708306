/*
 * Receives a click on a list item as its integer position.
 */
package com.talnefen.one.android.listener;

public interface OnItemClickListener{
    void onItemClick(int position);
}
