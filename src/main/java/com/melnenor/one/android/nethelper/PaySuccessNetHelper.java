/*
 * Reports a completed payment for an order to the server. It sends the user id, token, paid amount
 * and order id. A success reply is forwarded only when the caller is a HotelPreOrderActivity.
 * getModel keeps a new CommonBean that requestSuccess reads after the base handling.
 */
package com.melnenor.one.android.nethelper;

import com.talnefen.one.android.R;
import com.melnenor.one.android.activity.HotelPreOrderActivity;
import com.melnenor.one.android.base.KeyOneBaseActivity;
import com.melnenor.one.android.bean.CommonBean;
import com.melnenor.one.android.common.CommonNetHelper;
import com.melnenor.one.android.common.UserHelper;
import com.hbec.android.net.HeaderInterface;

import java.util.HashMap;

public class PaySuccessNetHelper extends CommonNetHelper{
	private KeyOneBaseActivity activity;
	private CommonBean model;
	private String orderId = "";
	/**
	 * The amount is kept as a string and sent exactly as given; no formatting or range check is
	 * done here.
	 */
	private String paymentMoney = "";

	public PaySuccessNetHelper(HeaderInterface header, String orderId,String paymentMoney, KeyOneBaseActivity activity) {
		super(header, activity);
		this.activity = activity;
		this.orderId = orderId;
		this.paymentMoney = paymentMoney;

	}

	@Override
	public String initServerUrl() {
		return "https://api.hotel-booking.example/api/index.php/"
				+ activity.getResources().getString(R.string.OrderPaySuccessUrl);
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
		// Entries go into a HashMap, so the order of these put calls does not decide the order of
		// the parameters.
		map.put("paymentMoney", paymentMoney+"");
		map.put("orderId", orderId+"");
		return map;
	}

	@Override
	public void requestSuccess(Object obj) {
		super.requestSuccess(obj);
		if (null != model) {
			if(model.getResult()!=null && model.getResult().equals("0")){
				// Any other calling activity gets no callback on success, although failure toasts
				// still reach it.
				if(activity instanceof HotelPreOrderActivity){
					((HotelPreOrderActivity) activity).paySuccess(model);
				}
			}else if(model.getResult()!=null && model.getResult().equals("40001")){
			}else{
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
