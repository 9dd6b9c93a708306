/*
 * Sends a share request for a hotel and hands the returned ShareBean2 to a HouseDetailActivity520.
 * It calls the same GetShare endpoint as ShareNetHelper but always sends hotelId and never a
 * typeId. getModel creates the bean that requestSuccess then reads.
 */
package com.talnefen.one.android.news.logic;

import com.talnefen.one.android.R;
import com.talnefen.one.android.news.entity.ShareBean2;
import com.talnefen.one.android.news.ui.HouseDetailActivity520;
import com.melnenor.one.android.base.KeyOneBaseActivity;
import com.melnenor.one.android.common.CommonNetHelper;
import com.melnenor.one.android.common.UserHelper;
import com.hbec.android.net.HeaderInterface;

import java.util.HashMap;

public class ShareNetHelper510 extends CommonNetHelper {
	private ShareBean2 model;
	private KeyOneBaseActivity activity;
	private int type;
	private String content; // 分享内容
	private String hotelId; // 酒店ID

	public ShareNetHelper510(HeaderInterface headers, int type,
			String content, String hotelId, KeyOneBaseActivity activity) {
		super(headers, activity);
		this.activity = activity;
		this.type = type;
		this.content = content;
		this.hotelId = hotelId;
	}

	@Override
	public String initServerUrl() {
		String url = "http://api.example/api/index.php/"
				+ activity.getResources().getString(R.string.GetShare);
		return url;
	}

	@Override
	public HashMap<String, String> initParameter() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("type", type + "");
		params.put("content", content + "");
		params.put("userId", UserHelper.getInstance(activity).getUserId());
		// hotelId is always sent, and a null id becomes the text "null", as content does above.
		params.put("hotelId", hotelId + "");
		return params;
	}

	@Override
	public void requestSuccess(Object obj) {
		super.requestSuccess(obj);
		if (model != null) {
			// The success path needs the activity to be a HouseDetailActivity520; any other type
			// makes this cast throw ClassCastException.
			if (model.getResult() != null && model.getResult().equals("0")) {
				((HouseDetailActivity520) activity).bindShare(model);
			} else if (model.getResult() == null
					|| !model.getResult().equals("40001")) {
				activity.showToast(model.getMessage());
			}
		}
	}

	@Override
	public Object initParser() {
		return null;
	}

	@Override
	public Object getModel() {
		model = new ShareBean2();
		return model;
	}
}
