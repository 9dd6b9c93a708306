/*
 * One callback, select, reports a position as a plain int.
 */
package com.talnefen.listener;

public interface OnPageSelectListener {
    void select(int position);
}
