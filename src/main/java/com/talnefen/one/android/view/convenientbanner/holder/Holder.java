/*
 * Declares how to build a page view and then bind the data item at a position into it.
 */
package com.talnefen.one.android.view.convenientbanner.holder;

import android.content.Context;
import android.view.View;

/**
 * viewHolder接口
 */

public interface  Holder<T> {
    View createView(Context context);//实现创建类
    void UpdateUI(Context context, int position, T data);//ui更新类
}
