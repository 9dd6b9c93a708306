/*
 * Fetches the latest promotion message for the device's position and shows it on MainActivity. The
 * position comes from the static Constant.Lat and Constant.Lon when initParameter runs. No user
 * credentials are sent and no progress dialog is shown. requestSuccess reads the bean that
 * getModel last created.
 */
package com.melnenor.one.android.nethelper;

import com.talnefen.one.android.R;
import com.melnenor.one.android.activity.MainActivity;
import com.melnenor.one.android.base.KeyOneBaseActivity;
import com.melnenor.one.android.bean.NewActivityBean;
import com.melnenor.one.android.common.CommonNetHelper;
import com.melnenor.one.android.common.Constant;
import com.hbec.android.net.HeaderInterface;

import java.util.HashMap;

public class GetNewActivityInfoNetHelper extends CommonNetHelper {

	private KeyOneBaseActivity activity;
	private NewActivityBean model;

	public GetNewActivityInfoNetHelper(final HeaderInterface headerInterface,
			final KeyOneBaseActivity activity) {
		super(headerInterface, activity);
		this.activity = activity;
	}

	@Override
	public Object initParser() {
		return null;
	}

	@Override
	public Object getModel() {
		model = new NewActivityBean();
		return model;
	}

	@Override
	public String initServerUrl() {
		return "http://api.service.example/api/index.php/"
				+ activity.getResources().getString(R.string.GetNewMessageUrl);
	}

	@Override
	public HashMap<String, String> initParameter() {
		final HashMap<String, String> params = new HashMap<String, String>();
		// The keys are sent exactly as written, latitude and lontitude. The values are whatever
		// Constant.Lat and Constant.Lon hold at call time.
		params.put("latitude", Constant.Lat+"");
		params.put("lontitude", Constant.Lon+"");
		return params;
	}

	@Override
	public boolean isShowDialog() {
		return false;
	}
	
	@Override
	public void requestSuccess(Object obj) {
		super.requestSuccess(obj);
		if (model != null) {
			if (model.getResult() != null
					&& model.getResult().equals("0")) {
				// Only MainActivity shows the message; on other screens a successful response is
				// dropped.
				if (activity instanceof MainActivity) {
					((MainActivity)activity).initNewActivityMessage(model);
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

}
