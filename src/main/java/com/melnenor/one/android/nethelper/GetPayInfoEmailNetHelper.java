/*
 * Requests payment information for one order and shows the server's reply. getModel creates the
 * CommonBean that the response fills. On result "0" its message appears in a simple alert dialog;
 * otherwise it is toasted unless the result is "40001". isShowDialog is not overridden, so the
 * base class decides whether a progress dialog is shown.
 */
package com.melnenor.one.android.nethelper;

import com.talnefen.one.android.R;
import com.melnenor.one.android.base.KeyOneBaseActivity;
import com.melnenor.one.android.bean.CommonBean;
import com.melnenor.one.android.common.CommonNetHelper;
import com.melnenor.one.android.common.UserHelper;
import com.hbec.android.net.HeaderInterface;

import java.util.HashMap;

public class GetPayInfoEmailNetHelper extends CommonNetHelper {

	private String orderId = "";
	private KeyOneBaseActivity activity;
	private CommonBean model;

	public GetPayInfoEmailNetHelper(final HeaderInterface headerInterface, String orderId,
			final KeyOneBaseActivity activity) {
		super(headerInterface, activity);
		this.activity = activity;
		this.orderId = orderId;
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
	public String initServerUrl() {
		return "https://api.service.example/api/index.php/"
				+ activity.getResources().getString(
						R.string.GetPayInfoUrl);
	}

	@Override
	public HashMap<String, String> initParameter() {
		final HashMap<String, String> params = new HashMap<String, String>(); 
		params.put("userId", UserHelper.getInstance(activity).getUserId());
		params.put("token",UserHelper.getInstance(activity).getUserToken());
		params.put("orderId", orderId+"");
		return params;
	}

	@Override
	public void requestSuccess(Object obj) {
		super.requestSuccess(obj);
		// Unlike the other helpers, this method does not null-check model. requestSuccess must not
		// run before getModel, or it throws NullPointerException.
		if (model.getResult() != null
				&& model.getResult().equals("0")) {
			activity.showSimpleAlertDialog(model.getMessage());
			
		} else {
			if (model.getResult() != null
					&& model.getResult().equals("40001")) {

			} else {
				activity.showToast(model.getMessage());
			}
		}
	}

}
