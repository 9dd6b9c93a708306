/*
 * Cancels one order and notifies whichever screen started the request. The activity is held as the
 * shared base type, so more than one screen can use this helper. On success requestSuccess checks
 * the concrete type and calls that screen's callback. The request sends the user id, token and
 * order id, and getModel keeps a new CommonBean that requestSuccess reads.
 */
package com.melnenor.one.android.nethelper;

import com.talnefen.one.android.R;
import com.talnefen.one.android.news.ui.MyOrderActivity;
import com.melnenor.one.android.activity.HotelPreOrderActivity;
import com.melnenor.one.android.base.KeyOneBaseActivity;
import com.melnenor.one.android.bean.CommonBean;
import com.melnenor.one.android.common.CommonNetHelper;
import com.melnenor.one.android.common.UserHelper;
import com.hbec.android.net.HeaderInterface;

import java.util.HashMap;

public class OrderCancelNetHelper extends CommonNetHelper{
	/**
	 * Held as the base type so that showToast works for any caller; the success callbacks need a
	 * cast.
	 */
	private KeyOneBaseActivity activity;
	private CommonBean model;
	private String orderId = "";

	public OrderCancelNetHelper(HeaderInterface header, String orderId, KeyOneBaseActivity activity) {
		super(header, activity);
		this.activity = activity;
		this.orderId = orderId;

	}

	@Override
	public String initServerUrl() {
		return "https://api.hotel-booking.example/api/index.php/"
				+ activity.getResources().getString(R.string.OrderCancelUrl);
	}

	@Override
	public Object initParser() {
		return null;
	}

	@Override
	public HashMap<String, String> initParameter() {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("userId", UserHelper.getInstance(activity).getUserId());
		map.put("token", UserHelper.getInstance(activity).getUserToken());
		map.put("orderId", orderId+"");
		return map;
	}

	@Override
	public void requestSuccess(Object obj) {
		super.requestSuccess(obj);
		if (null != model) {
			if(model.getResult()!=null && model.getResult().equals("0")){
				// Only HotelPreOrderActivity and MyOrderActivity get a success callback, and they
				// use differently named methods; from any other activity a successful cancel has
				// no visible effect here.
				if(activity instanceof HotelPreOrderActivity){
					((HotelPreOrderActivity) activity).OrderCancelSuccess(model);
				}else if(activity instanceof MyOrderActivity){
					((MyOrderActivity) activity).orderCancelSuccess(model);
				}
			}else if(model.getResult()!=null && model.getResult().equals("40001")){
			}else{
				// Failure messages reach every caller, because showToast is available on the base
				// type.
				activity.showToast(model.getMessage());
			}
		}
	}

	@Override
	public Object getModel() {
		model = new CommonBean();
		return model;
	}

}
