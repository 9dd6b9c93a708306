/*
 * Sends a key code for the signed-in user to the server and reports the outcome to the screen that
 * made the request. The bean created in getModel is the one requestSuccess checks, so getModel
 * must run first. On result "0", UseKeyActivity gets the bean through initData and KeyCodeActivity
 * through useSuccess, while results other than "40001" show the server message.
 */
package com.melnenor.one.android.nethelper;

import com.talnefen.one.android.R;
import com.talnefen.one.android.news.ui.KeyCodeActivity;
import com.melnenor.one.android.activity.UseKeyActivity;
import com.melnenor.one.android.base.KeyOneBaseActivity;
import com.melnenor.one.android.bean.KeyCodeUsedBean;
import com.melnenor.one.android.common.CommonNetHelper;
import com.melnenor.one.android.common.UserHelper;
import com.hbec.android.net.HeaderInterface;

import java.util.HashMap;

public class UseKeyNetHelper extends CommonNetHelper{

	private KeyOneBaseActivity activity;
	private KeyCodeUsedBean model;
	
	private String keyCode = "";
	
	public UseKeyNetHelper(HeaderInterface headerInterface, String keyCode, KeyOneBaseActivity activity) {
		super(headerInterface, activity);
		this.activity=activity;
		this.keyCode=keyCode;
	}

	@Override
	public String initServerUrl() {
		return "https://api.app.example/api/index.php/" + activity.getResources().getString(R.string.UseKeyCodeUrl);
	}

	@Override
	public HashMap<String, String> initParameter() {
		HashMap<String, String> map = new HashMap<String, String>();
				// String.valueOf turns a null id, token or key code into the text "null", so no
				// map value is null.
				map.put("userId", String.valueOf(UserHelper.getInstance(activity).getUserId())); // 用户ID
				map.put("token", String.valueOf(UserHelper.getInstance(activity).getUserToken())); // token
				map.put("keyCode", String.valueOf(keyCode)); // 密钥
		return map;
	}

	@Override
	public Object initParser() {
		return null;
	}

	@Override
	public Object getModel() {
		model = new KeyCodeUsedBean();
		return model;
	}

	@Override
	public void requestSuccess(Object obj) {
		super.requestSuccess(obj);
		if(model!=null){
			if(model.getResult()!=null&&model.getResult().equals("0")){
				// The two screens take the success through different methods; any other activity
				// type gets nothing.
				if(activity instanceof UseKeyActivity){
					((UseKeyActivity)activity).initData(model);
				}
				else if(activity instanceof KeyCodeActivity){
					((KeyCodeActivity)activity).useSuccess(model);
				}
			}
			else if(model.getResult()==null||(!model.getResult().equals("40001"))){
				// Also runs for a null result; result "40001" alone stays silent.
				activity.showToast(model.getMessage());
			}
		}
	}
	
}
