/*
 * Fetches account-manager details for one order and passes them to MyOrderActivity. getModel
 * creates the ManagerInfoBean that the response is read into, and initServerUrl and initParameter
 * describe the request. requestSuccess inspects that same bean, so getModel must run before
 * requestSuccess; otherwise model stays null and the response is ignored.
 */
package com.melnenor.one.android.nethelper;

import com.talnefen.one.android.R;
import com.talnefen.one.android.news.ui.MyOrderActivity;
import com.melnenor.one.android.bean.ManagerInfoBean;
import com.melnenor.one.android.common.CommonNetHelper;
import com.melnenor.one.android.common.UserHelper;
import com.hbec.android.net.HeaderInterface;

import java.util.HashMap;

/**
 * 
 * 获取客户经理信息
 * 
 */
public class GetManagerInfoNetHelper extends CommonNetHelper {

	/**
	 * Both ids are sent with +"" appended, so a null argument goes out as the text "null".
	 */
	private String managerId = "", orderId = "";
	
	private MyOrderActivity activity;
	private ManagerInfoBean model;

	public GetManagerInfoNetHelper(final HeaderInterface headerInterface,String managerId, String orderId, final MyOrderActivity activity) {
		super(headerInterface, activity);
		this.activity = activity;
		this.managerId = managerId;
		this.orderId = orderId;
	}

	@Override
	public Object initParser() {
		return null;
	}

	@Override
	public Object getModel() {
		 model = new ManagerInfoBean();
		 return model;
	}

	@Override
	public String initServerUrl() {
		return "https://api.service.example/api/index.php/"
				+ activity.getResources().getString(
						R.string.GetManagerInfoUrl);
	}
  
	@Override
	public HashMap<String, String> initParameter() {
		final HashMap<String, String> params = new HashMap<String, String>(); 
		params.put("userId", UserHelper.getInstance(activity).getUserId());
		params.put("token",UserHelper.getInstance(activity).getUserToken());
		params.put("orderId", orderId+"");
		// The manager id is sent under the key stewardId.
		params.put("stewardId", managerId+"");
		return params;
	}

	@Override
	public void requestSuccess(Object obj) {
		super.requestSuccess(obj);
		if (model != null) {
			// Result "0" hands the bean to getManagerInfoSuccess, and "40001" shows nothing. Any
			// other code, or a null result, toasts the server message.
			if (model.getResult() != null
					&& model.getResult().equals("0")) {
				activity.getManagerInfoSuccess(model);
				
			} else {
				if (model.getResult() != null
						&& model.getResult().equals("40001")) {

				} else {
					activity.showToast(model.getMessage());
				}
			}
		}
	}

}
