/*
 * Sends the stored user's id and token with an order id, payment type, coupon type and coupon use
 * id to the ChangePayTypeUrl endpoint. The reply goes into a CommonBean created by getModel;
 * requestSuccess reads its result code, calling HotelPreOrderActivity.changePayTypeSuccess on "0"
 * when that activity is the host, and toasting the server message for any other code except
 * "40001".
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

/**
 * 改变支付方式
 */
public class ChangePayTypeNetHelper extends CommonNetHelper{

	private KeyOneBaseActivity activity;
	private CommonBean model;
	/**
	 * These defaults are replaced in the constructor by the caller's values, including null ones.
	 */
	private String payType = "1";
	private String orderId = "";	
	private String couponType = "";
	private String couponUseId = "";
	
	
	
	public ChangePayTypeNetHelper(HeaderInterface headerInterface, String orderId, String paymentType, String couponType, String couponUseId, KeyOneBaseActivity activity) {
		super(headerInterface, activity);
		this.activity = activity;
		this.orderId = orderId;		
		payType = paymentType;
		this.couponType = couponType;
		this.couponUseId = couponUseId;
	}

	@Override
	public String initServerUrl() {
		return "http://api.hotelbooking.example/api/index.php/"+ activity.getResources().getString(R.string.ChangePayTypeUrl);
	}

	@Override
	public HashMap<String, String> initParameter() {
		HashMap<String, String> mParam = new HashMap<String, String>();
		mParam.put("userId",UserHelper.getInstance(activity).getUserId());
		mParam.put("token",UserHelper.getInstance(activity).getUserToken());
		// Each StringBuilder is built from String.valueOf, so the value sent equals String.valueOf
		// alone; a null field becomes the text "null".
		mParam.put("orderId",new StringBuilder(String.valueOf(orderId)).toString());
		mParam.put("paymentType",new StringBuilder(String.valueOf(payType)).toString());
		mParam.put("couponType",new StringBuilder(String.valueOf(couponType)).toString());
		mParam.put("couponUseId",new StringBuilder(String.valueOf(couponUseId)).toString());
		return mParam;
	}

	@Override
	public Object initParser() {
		return null;
	}

	@Override
	public Object getModel() {
		model = new CommonBean();
		return model;
	}
	
	@Override
	public void requestSuccess(Object obj) {
		super.requestSuccess(obj);
		if (model != null) {
			// "0" is the only success code; a null result falls into the toast branch, and "40001"
			// alone is left silent.
			if (model.getResult() != null && model.getResult().equals("0")) {
				if(activity instanceof HotelPreOrderActivity){
					((HotelPreOrderActivity)activity).changePayTypeSuccess();
				}
			} else if (model.getResult() == null || !model.getResult().equals("40001")) {
				activity.showToast(model.getMessage());
			}
		} 
	}
}
