/*
 * Implementers receive either a swiped item's position, or a move's from and to positions together
 * with the ViewHolders at both ends.
 */
package com.talnefen.listener;

import android.support.v7.widget.RecyclerView;

/**
 * RecyclerView 的Item移动、滑出删除回调接口
 */
public interface OnItemCallbackListener {

    void onSwipe(int position);

    void onMove(int fromPosition, int toPosition, RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder targetHolder);

}
