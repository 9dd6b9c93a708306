package com.talnefen.one.android.vo;

import android.view.View;

/**
 * A button of the order screen's footer: its text and what a click on it does.
 */
public class OrderInfoFootClickVo {
    private String name;
    private View.OnClickListener listener;

    public static OrderInfoFootClickVo init(String name, View.OnClickListener listener) {
        OrderInfoFootClickVo vo = new OrderInfoFootClickVo();
        vo.name = name;
        vo.listener = listener;
        return vo;
    }

    public String getName() {
        return name;
    }

    public View.OnClickListener getListener() {
        return listener;
    }
}
