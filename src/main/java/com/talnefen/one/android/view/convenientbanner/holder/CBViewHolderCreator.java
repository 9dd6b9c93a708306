/*
 * Declares a factory method that supplies a holder of the generic type.
 */
package com.talnefen.one.android.view.convenientbanner.holder;

/**
 * 创建出ViewHolder
 */

public interface CBViewHolderCreator<Holder> {
    Holder createHolder();
}
