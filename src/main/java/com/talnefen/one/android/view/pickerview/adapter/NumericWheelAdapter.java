/*
 * Computes every item from its index instead of storing a list: index i holds minValue + i.
 */
package com.talnefen.one.android.view.pickerview.adapter;

/**
 * Wheel items: the whole numbers from minValue to maxValue.
 */
public class NumericWheelAdapter implements WheelAdapter<Integer> {

    private final int minValue;
    private final int maxValue;

    public NumericWheelAdapter(int minValue, int maxValue) {
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    @Override
    public int getItemsCount() {
        // Inclusive range: 1 to 12 gives 12 items; a maximum below the minimum gives 0.
        return Math.max(0, maxValue - minValue + 1);
    }

    @Override
    public Integer getItem(int index) {
        if (index >= 0 && index < getItemsCount()) {
            return minValue + index;
        }
        return null;
    }

    @Override
    public int indexOf(Integer o) {
        // Inverse of getItem: with minValue 1, the value 5 is index 4; values outside the range
        // give -1.
        int index = o - minValue;
        return index >= 0 && index < getItemsCount() ? index : -1;
    }
}
