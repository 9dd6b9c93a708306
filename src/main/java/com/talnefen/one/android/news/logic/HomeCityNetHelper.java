/*
 * Asks for the full city list and passes the reply to the home screen. The request sends no
 * parameters. requestSuccess reads the bean that getModel last stored. Result "0" calls
 * bindCityData on a HomeActivity, "40001" is silent, and any other code, including null, shows the
 * server message.
 */
package com.talnefen.one.android.news.logic;

import com.talnefen.one.android.R;
import com.talnefen.one.android.news.entity.HomeCityBean;
import com.talnefen.one.android.news.ui.HomeActivity;
import com.melnenor.one.android.base.KeyOneBaseActivity;
import com.melnenor.one.android.common.CommonNetHelper;
import com.hbec.android.net.HeaderInterface;

import java.util.HashMap;

public class HomeCityNetHelper extends CommonNetHelper {
    private HomeCityBean model;
    private KeyOneBaseActivity activity;

    public HomeCityNetHelper(HeaderInterface header, KeyOneBaseActivity activity) {
        super(header, activity);
        this.activity = activity;
    }

    @Override
    public String initServerUrl() {
        return "https://api.service.example/api/index.php/"
                + activity.getResources().getString(R.string.FIVE_AllCityList);
    }

    @Override
    public HashMap<String, String> initParameter() {
        HashMap<String, String> parameter = new HashMap<String, String>();
        // The endpoint takes no inputs, so an empty map is returned rather than null.
        return parameter;
    }

    @Override
    public void requestSuccess(Object obj) {
        super.requestSuccess(obj);
        if (model != null) {
            // On success, nothing happens when the activity is not a HomeActivity. The cast is
            // safe only because of the instanceof check.
            if (model.result != null && model.result.equals("0")) {
                if (activity instanceof HomeActivity) {
                    ((HomeActivity) activity)
                            .bindCityData(model);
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
        // A new HomeCityBean replaces the previous one on each call, so requestSuccess reads only
        // the latest.
        model = new HomeCityBean();
        return model;
    }
}
