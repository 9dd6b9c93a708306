/*
 * Sends a share request with a type, the share text, an optional type id and the user id, and
 * passes the returned ShareBean to the screen that asked. On result "0" the bean goes to bindShare
 * on whichever of the three screen types the activity is; "40001" is passed over, and any other
 * result shows the server message. getModel must run before requestSuccess, since it creates the
 * bean read there.
 */
package com.talnefen.one.android.news.logic;

import android.text.TextUtils;

import com.talnefen.one.android.R;
import com.talnefen.one.android.news.entity.ShareBean;
import com.talnefen.one.android.news.ui.EventActivity;
import com.talnefen.one.android.news.ui.ManageDetailActivity;
import com.talnefen.one.android.news.ui.ServiceActivity2;
import com.melnenor.one.android.base.KeyOneBaseActivity;
import com.melnenor.one.android.common.CommonNetHelper;
import com.melnenor.one.android.common.UserHelper;
import com.hbec.android.net.HeaderInterface;

import java.util.HashMap;

/**
 * Asks the server for share data for an EventActivity, ManageDetailActivity or ServiceActivity2.
 */
public class ShareNetHelper extends CommonNetHelper {
	private ShareBean model;
	/**
	 * Hides the inherited activity field and is typed as KeyOneBaseActivity so that showToast can
	 * be called on it.
	 */
	private KeyOneBaseActivity activity;
	private int type;
	private String content; // 分享内容
	private String type_id; // 类型ID
	
	public ShareNetHelper(HeaderInterface headers, int type,String content,KeyOneBaseActivity activity) {
		super(headers, activity);
		this.activity = activity;
		this.type = type;
		this.content = content;
	}
	
	public ShareNetHelper(HeaderInterface headers, int type,String content,String type_id,KeyOneBaseActivity activity) {
		super(headers, activity);
		this.activity = activity;
		this.type = type;
		this.type_id = type_id;
		this.content = content;
	}
	
	@Override
	public String initServerUrl() {
		String url = "http://api.example/api/index.php/"+activity.getResources().getString(R.string.GetShare);
		return url;
	}

	@Override
	public HashMap<String, String> initParameter() {
		HashMap<String, String> params = new HashMap<String, String>();
		// Every value is sent as text: content + "" turns a null content into the string "null",
		// while typeId is left out when empty.
		params.put("type", type+"");
		if(!TextUtils.isEmpty(type_id)){
			params.put("typeId", type_id+"");
		}
		params.put("content", content+"");
		params.put("userId", UserHelper.getInstance(activity).getUserId());
		return params;
	}

	@Override
	public void requestSuccess(Object obj) {
		super.requestSuccess(obj);
		if (model != null) {
			if (model.getResult() != null && model.getResult().equals("0")) {
				// An activity of any other type gets nothing on success.
				if(activity instanceof EventActivity){
					((EventActivity)activity).bindShare(model);
				}else if(activity instanceof ManageDetailActivity){
					((ManageDetailActivity)activity).bindShare(model);
				}else if(activity instanceof ServiceActivity2){
					((ServiceActivity2)activity).bindShare(model);
				}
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
		model = new ShareBean();
		return model;
	}

	@Override
	public boolean isShowDialog() {
		return false;
	}

}
