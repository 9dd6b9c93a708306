/*
 * Fetches the main home-page data and binds it to the home screen. initParameter sends the IMEI,
 * the user id and any nonzero coordinates. requestSuccess runs the base handler first, then checks
 * the result code on the bean getModel last created. On success it can also show a confirmation
 * toast, which the caller turns on or off through the constructor flag.
 */
package com.talnefen.one.android.news.logic;

import com.talnefen.one.android.KeyOneApplication;
import com.talnefen.one.android.R;
import com.talnefen.one.android.news.entity.HomeBean;
import com.talnefen.one.android.news.ui.HomeActivity;
import com.talnefen.one.android.news.util.SystemUtil;
import com.melnenor.one.android.base.KeyOneBaseActivity;
import com.melnenor.one.android.common.CommonNetHelper;
import com.melnenor.one.android.common.UserHelper;
import com.hbec.android.net.HeaderInterface;

import java.util.HashMap;

public class HomeNetHelper extends CommonNetHelper {
    private HomeBean model;
    private KeyOneBaseActivity activity;
    /**
     * Starts as false and is always set by the constructor. When true, a successful bind is
     * followed by a refresh-success toast.
     */
    private boolean isShowToast = false;

    public HomeNetHelper(HeaderInterface header, KeyOneBaseActivity activity, boolean isShowToast) {
        super(header, activity);
        this.activity = activity;
        this.isShowToast = isShowToast;
    }

    @Override
    public String initServerUrl() {
        return "https://api.service.example/api/index.php/"
                + activity.getResources().getString(R.string.FIVE_GetIndexInfo);
    }

    @Override
    public HashMap<String, String> initParameter() {
        HashMap<String, String> parameter = new HashMap<String, String>();
        parameter.put("imeiId", SystemUtil.getIMEI(activity));
        parameter.put("userId", UserHelper.getInstance(activity).getUserId());
        // A zero coordinate is treated as unknown and left out. Latitude and longitude are decided
        // separately.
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
            // Result "0" binds the data, "40001" is silent, and any other value, including null,
            // shows model.message.
            if (model.result != null && model.result.equals("0")) {
                if (activity instanceof HomeActivity) {
                    ((HomeActivity) activity)
                            .bindHomeData(model);
                    // The success toast sits inside the HomeActivity branch, so a caller of
                    // another type gets neither the binding nor the toast.
                    if (isShowToast)
                        activity.showToast("房源刷新成功");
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
        // Each call replaces the stored bean, so requestSuccess reads only the latest one.
        model = new HomeBean();
        return model;
    }
}
