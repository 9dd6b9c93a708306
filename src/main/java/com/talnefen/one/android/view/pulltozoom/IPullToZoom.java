package com.talnefen.one.android.view.pulltozoom;

import android.content.res.TypedArray;
import android.view.View;

/**
 * Contract for a pull-to-zoom container wrapping a root view of type T, with separate header and
 * zoom views and switches for parallax, header hiding and zooming.
 */
public interface IPullToZoom<T extends View> {

    /**
     * 初始化视图
     * @param array
     */
    void handleStyledAttributes(TypedArray array);

    /**
     * 是否支持放大缩小 回弹效果
     *
     * @return
     */
    boolean isPullToZoomEnabled();

    /**
     * 返回contentView
     */
    T getPullRootView();

    /**
     * 返回headerView
     *
     * @return
     */
    View getHeaderView();

    /**
     * 返回zoomView
     *
     * @return
     */
    View getZoomView();

    /**
     * header是否支持视差
     *
     * @return
     */
    boolean isParallax();

    /**
     * 当放大回弹效果发生，头部是否需要隐藏
     *
     * @return
     */
    boolean isHideHeader();

    /**
     * header能否放大缩小
     *
     * @return
     */
    boolean isZooming();

}
