/*
 * Single callback receiving the index of the item that became selected.
 */
package com.talnefen.one.android.view.pickerview.listener;

public interface OnItemSelectedListener {
  void onItemSelected(int index);
}
