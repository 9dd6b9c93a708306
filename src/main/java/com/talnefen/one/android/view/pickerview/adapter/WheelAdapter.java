/*
 * Indexed item source for a wheel picker: count, lookup by index, and reverse lookup.
 */
package com.talnefen.one.android.view.pickerview.adapter;

public interface WheelAdapter<T> {
  int getItemsCount();

  T getItem(int index);

  int indexOf(T o);
}
