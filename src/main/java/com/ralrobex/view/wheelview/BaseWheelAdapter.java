package com.ralrobex.view.wheelview;

/** Adapter of a WheelView; the same as G3's. */
public abstract class BaseWheelAdapter<T> extends com.talnefen.view.wheelview.BaseWheelAdapter<T> {
}
