/*
 * Gets message counts of a given type and delivers them to either the message list or the personal
 * centre screen. The type is sent as text, together with the user id when logged in. getModel's
 * bean is read in requestSuccess. On result "0" the bean and type go to the matching screen, and
 * other results except "40001" are toasted.
 */
package com.talnefen.one.android.news.logic;

import com.talnefen.one.android.R;
import com.talnefen.one.android.news.entity.MessageNumBean;
import com.talnefen.one.android.news.ui.MessageActivity;
import com.melnenor.one.android.activity.PersonCenterActivity;
import com.melnenor.one.android.base.KeyOneBaseActivity;
import com.melnenor.one.android.common.CommonNetHelper;
import com.melnenor.one.android.common.UserHelper;
import com.hbec.android.net.HeaderInterface;

import java.util.HashMap;

public class GetMessageNumberNetHelper extends CommonNetHelper {

	/**
	 * Sent as its decimal string, so type 2 becomes "2". It is also passed back to the screen so
	 * the caller can tell which count arrived.
	 */
	private int type;
	private MessageNumBean model;
	private KeyOneBaseActivity messageActivity;
	private boolean isShowDialog;

	public GetMessageNumberNetHelper(HeaderInterface header, int type, KeyOneBaseActivity activity, boolean isShowDialog) {
		super(header, activity);
		this.messageActivity = activity;
		this.type = type;
		this.isShowDialog = isShowDialog;
	}

	@Override
	public String initServerUrl() {
		return "http://api.hotelapp.example/api/index.php/"
				+ messageActivity.getResources().getString(R.string.GetMessageNum);
	}

	@Override
	public HashMap<String, String> initParameter() {
		HashMap<String, String> param = new HashMap<String, String>();
		// Guests send only the type parameter.
		if (UserHelper.getInstance(messageActivity).isLogin()) {
			param.put("userId", UserHelper.getInstance(messageActivity).getUserId());
		}
		param.put("type", type + "");
		return param;
	}

	@Override
	public void requestSuccess(Object obj) {
		super.requestSuccess(obj);
		if(model != null){
			if (model.getResult() != null && model.getResult().equals("0")) {

				// MessageActivity is checked first, then PersonCenterActivity. Any other host
				// receives nothing on success.
				if(messageActivity instanceof MessageActivity){
					((MessageActivity) messageActivity).bindView(model, type);
				}else if(messageActivity instanceof PersonCenterActivity){
					((PersonCenterActivity) messageActivity).bindMessageView(model, type);
				}
			} else {
				if (model.getResult() == null || !model.getResult().equals("40001"))
					messageActivity.showToast(model.getMessage());

			}
		}
	}

	@Override
	public Object initParser() {
		return null;
	}

	@Override
	public Object getModel() {
		model = new MessageNumBean();
		return model;
	}

	@Override
	public boolean isShowDialog() {
		// Controlled per instance by the constructor argument.
		return isShowDialog;
	}
}
