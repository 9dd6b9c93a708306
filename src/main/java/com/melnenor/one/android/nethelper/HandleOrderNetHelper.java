/*
 * Sends a request to handle one order and passes a successful reply back to HandleOrderActivity.
 * The constructor stores the order id, the dispose status and a list index. initServerUrl and
 * initParameter build the request from these values plus the logged-in user's id and token.
 * getModel creates a new HandleOrderBean and keeps it in a field, and requestSuccess reads that
 * field after the base class has handled the reply; if getModel never ran, the field is null and
 * nothing is dispatched.
 */
package com.melnenor.one.android.nethelper;

import com.talnefen.one.android.R;
import com.melnenor.one.android.activity.HandleOrderActivity;
import com.melnenor.one.android.bean.HandleOrderBean;
import com.melnenor.one.android.common.CommonNetHelper;
import com.melnenor.one.android.common.UserHelper;
import com.hbec.android.net.HeaderInterface;

import java.util.HashMap;

public class HandleOrderNetHelper extends CommonNetHelper{
	private HandleOrderActivity activity;
	private HandleOrderBean model;
	private String orderId = "";
	private String disposeStatus = "";
	/**
	 * Never sent to the server; it is only handed back to activity.handleOrder so the screen can
	 * match the reply to its entry.
	 */
	private String index = "";
	

	public HandleOrderNetHelper(HeaderInterface header, String orderId,String disposeStatus,String index, HandleOrderActivity activity) {
		super(header, activity);
		this.activity = activity;
		this.orderId = orderId;
		this.index = index;
		this.disposeStatus = disposeStatus;

	}

	@Override
	public String initServerUrl() {
		// Joins a fixed base address to a path from string resources, so the endpoint path can
		// change without editing this class.
		return "https://api.hotel-booking.example/api/index.php/"
				+ activity.getResources().getString(R.string.HandleOrderUrl);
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
		// Concatenating with "" turns a null id into the text "null" rather than storing a null
		// value in the map.
		map.put("orderId", orderId+"");
		map.put("disposeStatus",disposeStatus+"");
		return map;
	}

	@Override
	public void requestSuccess(Object obj) {
		super.requestSuccess(obj);
		if (null != model) {
			// Result "0" calls the activity back, "40001" gets no reaction at all, and any other
			// result, including a null one, shows the server message as a toast.
			if(model.getResult()!=null && model.getResult().equals("0")){
				activity.handleOrder(index, model);
			}else if(model.getResult()!=null && model.getResult().equals("40001")){
			}else{
				activity.showToast(model.getMessage());
			}
		}
	}

	@Override
	public Object getModel() {
		model = new HandleOrderBean();
		return model;
	}

}
