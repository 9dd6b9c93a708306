/*
 * Fetches the current status of one order and routes it to the screen that asked. Callers pass the
 * activity and whether a progress dialog is shown. requestSuccess reads the bean from getModel
 * and, on success, hands it to HotelPreOrderActivity or MyOrderActivity depending on the
 * activity's type.
 */
package com.melnenor.one.android.nethelper;

import com.talnefen.one.android.R;
import com.talnefen.one.android.news.ui.MyOrderActivity;
import com.melnenor.one.android.activity.HotelPreOrderActivity;
import com.melnenor.one.android.base.KeyOneBaseActivity;
import com.melnenor.one.android.bean.OrderStatusInfoBean;
import com.melnenor.one.android.common.CommonNetHelper;
import com.melnenor.one.android.common.UserHelper;
import com.hbec.android.net.HeaderInterface;

import java.util.HashMap;

/**
 * 
 * 获取订单状态
 * 
 */
public class GetOrderStatusInfoNetHelper extends CommonNetHelper {

	private String orderId = "";
	private boolean isShowDialog = true;
	private KeyOneBaseActivity activity;
	private OrderStatusInfoBean model;

	public GetOrderStatusInfoNetHelper(final HeaderInterface headerInterface, String orderId,
			final KeyOneBaseActivity activity,boolean isShowDialog) {
		super(headerInterface, activity);
		this.activity = activity;
		this.orderId = orderId;
		this.isShowDialog = isShowDialog;
	}

	@Override
	public Object initParser() {
		return null;
	}

	@Override
	public Object getModel() {
		 model = new OrderStatusInfoBean();
		 return model;
	}

	@Override
	public String initServerUrl() {
		return "https://api.service.example/api/index.php/"
				+ activity.getResources().getString(
						R.string.GetOrderStatusInfoUrl);
	}

	@Override
	public HashMap<String, String> initParameter() {
		final HashMap<String, String> params = new HashMap<String, String>(); 
		params.put("userId", UserHelper.getInstance(activity).getUserId());
		params.put("token",UserHelper.getInstance(activity).getUserToken());
		// orderId has +"" appended, so a null id is sent as the text "null".
		params.put("orderId", orderId+"");
		return params;
	}

	@Override
	public void requestSuccess(Object obj) {
		super.requestSuccess(obj);
		if (model != null) {
			if (model.getResult() != null
					&& model.getResult().equals("0")) {
				// Any activity that is not a HotelPreOrderActivity is cast to MyOrderActivity, so
				// callers must pass one of these two types. Any other type throws
				// ClassCastException on success.
				if (activity instanceof HotelPreOrderActivity) {
					((HotelPreOrderActivity)activity).initOrderStatusInfo(model);
				}else {
					((MyOrderActivity)activity).payOrder(model);
				}
				
			} else {
				// Result "40001" is silent; other failures toast the server message.
				if (model.getResult() != null
						&& model.getResult().equals("40001")) {

				} else {
					activity.showToast(model.getMessage());
				}
			}
		}
	}

	@Override
	public boolean isShowDialog() {
		return isShowDialog;
	}
}
