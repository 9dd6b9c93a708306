/*
 * Declares the configuration contract for a generic scrolling wheel: attaching it to a WheelView,
 * supplying its rows or string-keyed lists for linked wheels, and switching looping and clicking,
 * with shared constants as defaults.
 */
package com.ralrobex.view.wheelview;

import java.util.HashMap;
import java.util.List;

/**
 * 此接口控制滚轮的基本数据以及功能配置 
 */
public interface IWheelView<T> {
	
	public static final int WHEEL_SIZE = 3;// 滚轮item条目数目
	public static final boolean LOOP = false;// 是否无限滚动
	public static final boolean CLICKABLE = false;// 是否可点击
	
	/**
	 * @param wheel 实现这个接口的滚轮控件
	 */
	public void join(WheelView wheel);
	
	/**
	 * 绑定联动数据
	 */
	public void joinDatas(HashMap<String, List<T>> datas);
	
	
	/**
	 * 设置滚轮的真实item条目数目值
	 */
	public void setWheelSize(int wheelSize);
	
	/**
	 * 设置是否无限滚动
	 */
	public void setLoop(boolean loop);
	
	/**
	 * 设置滚轮的基础数据
	 */
	public void setWheelData(List<T> viewDatas);
	
	/**
	 * 设置默认的适配器
	 */
	public void setWheelAdapter(BaseWheelAdapter<T> mAdapter);
	
	/**
	 * 设置滚轮是否可点击
	 */
	public void setWheelClickable(boolean clickable);
	
}
