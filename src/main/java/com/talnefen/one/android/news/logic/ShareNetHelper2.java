/*
 * Request helper that sends a share request built from a type, a content string, the current user
 * id and, from the hotel detail screen only, a hotel id. The base class builds the request from
 * initServerUrl and initParameter, then calls getModel and requestSuccess. A "0" result is bound
 * only when the caller is HouseDetailActivity. Other results, except "40001", show the server
 * message on whichever activity created the helper.
 */
package com.talnefen.one.android.news.logic;

import com.talnefen.one.android.R;
import com.talnefen.one.android.news.entity.ShareBean2;
import com.talnefen.one.android.news.ui.HouseDetailActivity;
import com.melnenor.one.android.base.KeyOneBaseActivity;
import com.melnenor.one.android.common.CommonNetHelper;
import com.melnenor.one.android.common.UserHelper;
import com.hbec.android.net.HeaderInterface;

import java.util.HashMap;

public class ShareNetHelper2 extends CommonNetHelper {

	/**
	 * Held as the base activity type; the code checks for HouseDetailActivity wherever behaviour
	 * differs.
	 */
	private KeyOneBaseActivity activity;
	private ShareBean2 model;
	private int type;
	private String content;
	private String hotelId;

	public ShareNetHelper2(HeaderInterface mHeaderInterface, int type,
						   String content, String hotelId, KeyOneBaseActivity activity) {
		super(mHeaderInterface, activity);
		this.activity = activity;
		this.type = type;
		this.content = content;
		this.hotelId = hotelId;
	}

	@Override
	public String initServerUrl() {
		return "http://api.stayhost.example/api/index.php/" + activity.getResources().getString(R.string.GetShare);
	}

	@Override
	public HashMap<String, String> initParameter() {
		HashMap<String, String> map = new HashMap<String, String>();
		// type is sent as decimal text, e.g. 2 becomes "2".
		map.put("type", String.valueOf(type));
		// String.valueOf turns a null content into the text "null" instead of leaving the key out.
		map.put("content", String.valueOf(content));
		// The user id is looked up through UserHelper for this activity at request time.
		map.put("userId", UserHelper.getInstance(activity).getUserId());
		// hotelId is attached only for HouseDetailActivity; from any other activity it is dropped.
		if(activity instanceof HouseDetailActivity){
			map.put("hotelId", String.valueOf(hotelId));
		}
		return map;
	}

	@Override
	public void requestSuccess(Object arg0) {
		super.requestSuccess(arg0);
		// model is null until getModel has run, and then the response is ignored.
		if (model != null) {
			if (model.getResult() != null && model.getResult().equals("0")) {
				// From any other activity a "0" result does nothing at all.
				if(activity instanceof HouseDetailActivity){
					((HouseDetailActivity)activity).bindShare(model);
				}
			} else if (model.getResult() == null
					|| !model.getResult().equals("40001")) {
				// Shown for a null result or any code except "0" and "40001".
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
		// Replaced on each call, so requestSuccess reads the latest bean.
		model = new ShareBean2();
		return model;
	}
}
