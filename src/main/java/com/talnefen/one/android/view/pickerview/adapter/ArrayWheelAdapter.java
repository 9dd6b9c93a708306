/*
 * Serves items by index directly from the given list, treating a null list as empty.
 */
package com.talnefen.one.android.view.pickerview.adapter;

import java.util.List;

/**
 * Wheel items from a list.
 */
public class ArrayWheelAdapter<T> implements WheelAdapter<T> {

    private final List<T> items;

    public ArrayWheelAdapter(List<T> items) {
        this.items = items;
    }

    @Override
    public int getItemsCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public T getItem(int index) {
        // Out-of-range indices, and any index on a null list, return null, which WheelView shows
        // as empty text.
        if (index >= 0 && index < getItemsCount()) {
            return items.get(index);
        }
        return null;
    }

    @Override
    public int indexOf(T o) {
        // -1 when the list is null or does not contain the item.
        return items == null ? -1 : items.indexOf(o);
    }
}
