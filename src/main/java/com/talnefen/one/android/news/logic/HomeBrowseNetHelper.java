/*
 * Builds the request for the home browse list and sends the reply on to the screen. initServerUrl
 * joins a fixed API base with an endpoint name from string resources. initParameter sends the
 * device IMEI, the user id and any known coordinates. requestSuccess first lets the base class
 * handle the reply, then reads the bean that getModel last created: a result of "0" passes it to a
 * HomeActivity, and other codes show the server message.
 */
package com.talnefen.one.android.news.logic;

import com.talnefen.one.android.KeyOneApplication;
import com.talnefen.one.android.R;
import com.talnefen.one.android.news.entity.HomeBrowseBean;
import com.talnefen.one.android.news.ui.HomeActivity;
import com.talnefen.one.android.news.util.SystemUtil;
import com.melnenor.one.android.base.KeyOneBaseActivity;
import com.melnenor.one.android.common.CommonNetHelper;
import com.melnenor.one.android.common.UserHelper;
import com.hbec.android.net.HeaderInterface;

import java.util.HashMap;

public class HomeBrowseNetHelper extends CommonNetHelper {
    private HomeBrowseBean model;
    private KeyOneBaseActivity activity;
    /**
     * Starts as true, but the only constructor always overwrites it with the caller's choice;
     * isShowDialog returns it unchanged.
     */
    private boolean isShowDialog = true;

    public HomeBrowseNetHelper(HeaderInterface header, KeyOneBaseActivity activity, boolean isShowDialog) {
        super(header, activity);
        this.activity = activity;
        this.isShowDialog = isShowDialog;
    }

    @Override
    public String initServerUrl() {
        return "https://api.service.example/api/index.php/"
                + activity.getResources().getString(R.string.FIVE_GetBrowseList);
    }

    @Override
    public HashMap<String, String> initParameter() {
        HashMap<String, String> parameter = new HashMap<String, String>();
        parameter.put("imeiId", SystemUtil.getIMEI(activity));
        parameter.put("userId", UserHelper.getInstance(activity).getUserId());
        // Latitude and longitude are each checked on their own, and a zero value leaves that key
        // out rather than sending a zero. So the request can carry only one of the two
        // coordinates.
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
        // If no bean was ever created, the reply is dropped without any message to the user.
        if (model != null) {
            // Only "0" counts as success. A null result goes to the else branch, and there the
            // null check runs before equals, so it cannot throw.
            if (model.result != null && model.result.equals("0")) {
                if (activity instanceof HomeActivity) {
                    ((HomeActivity) activity)
                            .bindBrowseData(model);
                }
            } else {
                // 如果为40001，不提示错误信息
                if (model.result == null
                        || !model.result.equals("40001")) {
                    // For example, result "40001" shows nothing, "1" shows model.message, and a
                    // null result also shows model.message.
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
        // Each call replaces the field with a new bean, so requestSuccess reads only the most
        // recently returned instance.
        model = new HomeBrowseBean();
        return model;
    }

    @Override
    public boolean isShowDialog() {
        return this.isShowDialog;
    }


}
