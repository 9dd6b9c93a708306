/*
 * Declares an item that exposes its image as a string.
 */
package com.talnefen.one.android.view.convenientbanner.holder;

public interface NetworkImageBean {
    String getImage();
}
