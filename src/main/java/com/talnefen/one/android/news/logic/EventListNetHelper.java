/*
 * Request helper that fetches the home screen's activity list for HomeFragment. The base class
 * takes the URL from initServerUrl and the parameters from initParameter, and calls getModel and
 * requestSuccess. A "0" result is handed to the fragment's bindEventView, and other results are
 * reported as a toast on the fragment's activity.
 */
package com.talnefen.one.android.news.logic;

import com.talnefen.one.android.R;
import com.talnefen.one.android.news.entity.EventListBean;
import com.talnefen.one.android.news.ui.HomeFragment;
import com.melnenor.one.android.common.CommonNetHelper;
import com.hbec.android.net.HeaderInterface;

import java.util.HashMap;

public class EventListNetHelper extends CommonNetHelper {

	private HomeFragment homeFragment;
	private EventListBean model;

	public EventListNetHelper(HeaderInterface mHeaderInterface,
			HomeFragment homeFragment) {
		super(mHeaderInterface, homeFragment.mBaseActivity);
		this.homeFragment = homeFragment;
	}

	@Override
	public String initServerUrl() {
		return "http://api.stayhost.example/api/index.php/" + homeFragment.mBaseActivity.getResources().getString(R.string.GetActivityList);
	}

	@Override
	public HashMap<String, String> initParameter() {
		HashMap<String, String> map = new HashMap<String, String>();
        // Only parameter sent; both its key and its value are fixed.
        map.put("typeTypeId", "activity");
		return map;
	}

	@Override
	public void requestSuccess(Object arg0) {
		super.requestSuccess(arg0);
		// model is the bean most recently created by getModel; if getModel was never called it
		// stays null and the response is ignored.
		if (model != null) {
			if (model.getResult() != null && model.getResult().equals("0")) {
				homeFragment.bindEventView(model);
			} else if (model.getResult() == null
					|| !model.getResult().equals("40001")) {
				// Any result other than "0" shows the server message, a null result included,
				// except "40001", which is dropped silently.
				homeFragment.mBaseActivity.showToast(model.getMessage());
			}
		}
	}

	@Override
	public Object initParser() {
		return null;
	}

	@Override
	public Object getModel() {
		// Each call replaces model with a fresh bean, so requestSuccess reads the one handed out
		// last.
		model = new EventListBean();
		return model;
	}
}
