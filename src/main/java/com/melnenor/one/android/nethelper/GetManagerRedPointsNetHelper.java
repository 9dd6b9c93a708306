/*
 * Fetches the account manager's notice count, stores it in ManagerInfoHelper and asks the current
 * screen to redraw it. getModel creates the bean that the response fills, and requestSuccess reads
 * it. The request never shows a progress dialog.
 */
package com.melnenor.one.android.nethelper;

import com.talnefen.one.android.R;
import com.melnenor.one.android.activity.MainActivity;
import com.melnenor.one.android.activity.PersonCenterActivity;
import com.melnenor.one.android.base.KeyOneBaseActivity;
import com.melnenor.one.android.bean.ManagerRedPointsBean;
import com.melnenor.one.android.common.CommonNetHelper;
import com.melnenor.one.android.common.ManagerInfoHelper;
import com.melnenor.one.android.common.UserHelper;
import com.hbec.android.net.HeaderInterface;

import java.util.HashMap;

/**
 * 
 * 获取客户经理点数
 * 
 */
public class GetManagerRedPointsNetHelper extends CommonNetHelper {

	private KeyOneBaseActivity activity;
	private ManagerRedPointsBean model;

	public GetManagerRedPointsNetHelper(final HeaderInterface headerInterface,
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
		model = new ManagerRedPointsBean();
		return model;
	}

	@Override
	public String initServerUrl() {
		return "https://api.service.example/api/index.php/"
				+ activity.getResources().getString(R.string.GetManagerPointsUrl);
	}

	@Override
	public HashMap<String, String> initParameter() {
		final HashMap<String, String> params = new HashMap<String, String>(); 
		params.put("userId", UserHelper.getInstance(activity).getUserId()+"");
		params.put("token",UserHelper.getInstance(activity).getUserToken()+"");
		// type is always "1" for this request.
		params.put("type","1");
		return params;
	}

	@Override
	public void requestSuccess(Object obj) {
		super.requestSuccess(obj);
		if (model != null) {
			if (model.getResult() != null
					&& model.getResult().equals("0")) {
				// The count is stored before the screen check, so it is saved even when the
				// activity is finishing or is not one of the two screens below.
				ManagerInfoHelper.getInstance(activity).setRedPointNum(model.getNoticeNum());
				// Only MainActivity and PersonCenterActivity are refreshed, and only while the
				// activity is not finishing. Other KeyOneBaseActivity types just keep the stored
				// value.
				if (!activity.isFinishing()) {
					if (activity instanceof MainActivity) {
						((MainActivity)activity).initManagerPoints();
					}else if (activity instanceof PersonCenterActivity) {
						((PersonCenterActivity)activity).initManagerPoints();
					}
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
		return false;
	}
}
