/*
 * Requests one page of topics for a given city and binds the reply to the home screen. The city id
 * and page number are fixed when the helper is built, so each page needs a new helper. Coordinates
 * are added when they are nonzero. requestSuccess follows the same result-code rules as the other
 * home helpers, using the bean from getModel.
 */
package com.talnefen.one.android.news.logic;

import com.talnefen.one.android.KeyOneApplication;
import com.talnefen.one.android.R;
import com.talnefen.one.android.news.entity.HomeTopicBean;
import com.talnefen.one.android.news.ui.HomeActivity;
import com.melnenor.one.android.base.KeyOneBaseActivity;
import com.melnenor.one.android.common.CommonNetHelper;
import com.hbec.android.net.HeaderInterface;

import java.util.HashMap;

public class HomeTopicNetHelper extends CommonNetHelper {
    private HomeTopicBean model;
    private KeyOneBaseActivity activity;
    private String cityId;
    /**
     * Page number fixed at construction. It is sent as decimal text, so page 2 becomes "2".
     */
    private int page;

    public HomeTopicNetHelper(HeaderInterface header, KeyOneBaseActivity activity, String cityId, int page) {
        super(header, activity);
        this.activity = activity;
        this.cityId = cityId;
        this.page = page;
    }

    @Override
    public String initServerUrl() {
        return "https://api.service.example/api/index.php/"
                + activity.getResources().getString(R.string.FIVE_GetTopicList);
    }

    @Override
    public HashMap<String, String> initParameter() {
        HashMap<String, String> parameter = new HashMap<String, String>();
        // cityId is put in the map as given, even when it is null.
        parameter.put("cityId", cityId);
        parameter.put("page", page + "");
        // Each coordinate is sent only when it is nonzero, so a location that was never set adds
        // no keys.
        if (KeyOneApplication.getApp().bd_latitude != 0) {
            parameter.put("addressLatitude", KeyOneApplication.getApp().bd_latitude
                    + "");
        }
        if (KeyOneApplication.getApp().bd_longitude != 0) {
            parameter.put("addressLongitude", KeyOneApplication.getApp().bd_longitude
                    + "");
        }
        return parameter;
    }

    @Override
    public void requestSuccess(Object obj) {
        super.requestSuccess(obj);
        if (model != null) {
            // Result "0" calls bindTopicData on a HomeActivity. "40001" is silent, and other
            // codes, including null, show model.message.
            if (model.result != null && model.result.equals("0")) {
                if (activity instanceof HomeActivity) {
                    ((HomeActivity) activity)
                            .bindTopicData(model);
                }
            } else {
                // 如果为40001，不提示错误信息
                if (model.result == null
                        || !model.result.equals("40001")) {
                    activity.showToast(model.message);
                }
            }
        }
    }

    @Override
    public Object initParser() {
        return null;
    }

    @Override
    public Object getModel() {
        // A new HomeTopicBean replaces the previous one on each call.
        model = new HomeTopicBean();
        return model;
    }


}
