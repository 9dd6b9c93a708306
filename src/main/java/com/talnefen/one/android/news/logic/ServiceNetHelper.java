/*
 * Fetches the steward service list for a ServiceActivity and binds it there. The request sends no
 * parameters of its own. getModel creates the StewardServiceBean that requestSuccess reads,
 * binding it when result is "0", staying silent on "40001" and otherwise showing the server
 * message.
 */
package com.talnefen.one.android.news.logic;

import com.talnefen.one.android.R;
import com.talnefen.one.android.news.entity.StewardServiceBean;
import com.talnefen.one.android.news.ui.ServiceActivity;
import com.melnenor.one.android.common.CommonNetHelper;
import com.hbec.android.net.HeaderInterface;

import java.util.HashMap;

public class ServiceNetHelper extends CommonNetHelper {
	private StewardServiceBean model;
	private ServiceActivity mContext;

	public ServiceNetHelper(HeaderInterface headers, ServiceActivity context) {
		super(headers, context);
		this.mContext = context;
	}

	@Override
	public String initServerUrl() {
		String url = "http://api.example/api/index.php/"
				+ mContext.getResources().getString(
						R.string.FIVE_GetStewardServiceList);
		return url;
	}

	@Override
	public HashMap<String, String> initParameter() {
		HashMap<String, String> params = new HashMap<String, String>();
		// Empty map: nothing from this class filters or identifies the request.
		return params;
	}

	@Override
	public void requestSuccess(Object obj) {
		super.requestSuccess(obj);
		if (model != null) {
			if (model.result != null && model.result.equals("0")) {
				mContext.bindView(model);
				
			} else if (model.result == null || !model.result.equals("40001")) {
				mContext.showToast(model.message);
			}
		}
	}

	@Override
	public Object initParser() {
		return null;
	}

	@Override
	public Object getModel() {
		model = new StewardServiceBean();
		return model;
	}

}
