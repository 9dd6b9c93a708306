/*
 * Uploads a photo for the signed-in user and hands a successful reply back to the profile screen
 * that asked for it. getModel stores the UpLoadImgBean that requestSuccess later reads, so it must
 * be called first. Result "0" calls upLoadImgSuccess with the bean and the original type, and
 * other results except "40001" show the server message.
 */
package com.melnenor.one.android.nethelper;

import com.talnefen.one.android.R;
import com.melnenor.one.android.activity.PersonInfoActivity;
import com.melnenor.one.android.activity.SetUserInfoActivity;
import com.melnenor.one.android.base.KeyOneBaseActivity;
import com.melnenor.one.android.bean.UpLoadImgBean;
import com.melnenor.one.android.common.CommonNetHelper;
import com.melnenor.one.android.common.UserHelper;
import com.hbec.android.net.HeaderInterface;

import java.util.HashMap;

public class UpLoadImageNetHelper extends CommonNetHelper{
	
	private KeyOneBaseActivity activity;
	private UpLoadImgBean model;
	
	/**
	 * Sent as the "type" parameter and passed back unchanged to upLoadImgSuccess alongside the
	 * bean.
	 */
	private String type = "";
	/**
	 * Photo content sent as the "photo" parameter; a null value goes out as the text "null".
	 */
	private String data = "";

	public UpLoadImageNetHelper(HeaderInterface headerInterface, String type, String data, KeyOneBaseActivity activity) {
		super(headerInterface, activity);
		this.activity=activity;
		this.type = type;
		this.data = data;
	}

	@Override
	public String initServerUrl() {
		return "https://api.app.example/api/index.php/" + activity.getResources().getString(R.string.UpLoadImgUrl);
	}

	@Override
	public HashMap<String, String> initParameter() {
		HashMap<String, String> map = new HashMap<String, String>();
				map.put("userId", UserHelper.getInstance(activity).getUserId()); // 用户ID
				map.put("token", UserHelper.getInstance(activity).getUserToken()); // token
				map.put("type", type+""); // 照片上传类型
				map.put("photo", data+""); // 照片数据
		return map;
	}

	@Override
	public Object initParser() {
		return null;
	}

	@Override
	public Object getModel() {
		model = new UpLoadImgBean();
		return model;
	}

	@Override
	public void requestSuccess(Object obj) {
		super.requestSuccess(obj);
		if(model!=null){
			if(model.getResult()!=null&&model.getResult().equals("0")){
				// Only PersonInfoActivity and SetUserInfoActivity get the success; from any other
				// screen a successful upload gives no callback and no message.
				if(activity instanceof PersonInfoActivity){
					((PersonInfoActivity)activity).upLoadImgSuccess(model, type);
				}
				else if(activity instanceof SetUserInfoActivity){
					((SetUserInfoActivity)activity).upLoadImgSuccess(model, type);
				}
			}
			else if(model.getResult()==null||(!model.getResult().equals("40001"))){
				// A null result also lands here, while result "40001" shows no message.
				activity.showToast(model.getMessage());
			}
		}
	}

}
