/*
 * Claims a coupon from an activity for the logged-in user and reports the outcome to the event
 * screen. Token, user id, key code and activity id are sent together. The response bean made in
 * getModel is read in requestSuccess. On result "0" it is passed to EventActivity, and any other
 * result except "40001" is shown as a toast.
 */
package com.talnefen.one.android.news.logic;

import com.talnefen.one.android.R;
import com.talnefen.one.android.news.entity.CouponInfoBean;
import com.talnefen.one.android.news.ui.EventActivity;
import com.melnenor.one.android.base.KeyOneBaseActivity;
import com.melnenor.one.android.common.CommonNetHelper;
import com.melnenor.one.android.common.UserHelper;
import com.hbec.android.net.HeaderInterface;

import java.util.HashMap;

public class GetActivityCouponNetHelper extends CommonNetHelper {
    private KeyOneBaseActivity activity;
    private CouponInfoBean model;
    private String activityId;
    /**
     * Passed through unchanged as the keyCode request parameter.
     */
    private String keyCode;

    public GetActivityCouponNetHelper(HeaderInterface header, KeyOneBaseActivity activity, String activityId, String keyCode) {
        super(header, activity);
        this.activity = activity;
        this.activityId = activityId;
        this.keyCode = keyCode;
    }

    @Override
    public String initServerUrl() {
        return "http://api.hotelapp.example/api/index.php/"+activity.getResources().getString(R.string.FIVE_GetActivityCoupon);

    }

    @Override
    public HashMap<String, String> initParameter() {
        HashMap<String, String> param = new HashMap<String, String>();

        // Token and user id are always read from UserHelper with no login check, so the call
        // expects a signed-in user.
        param.put("token", UserHelper.getInstance(activity).getUserToken());
        param.put("userId", UserHelper.getInstance(activity).getUserId());
        param.put("keyCode",keyCode);
        param.put("activityId", activityId);
        return param;
    }

    @Override
    public void requestSuccess(Object obj) {
        super.requestSuccess(obj);
        if (model != null) {
            if (model.result != null && model.result.equals("0")) {
                // Success is only forwarded when the host is an EventActivity. Any other host gets
                // no callback, but error toasts still appear.
                if(activity instanceof EventActivity) {
                    ((EventActivity) activity).getCouponsSuccess(model);
                }
            } else {
                // A null result shows a toast, and "40001" is suppressed.
                if (model.result == null || !model.result.equals("40001"))
                    activity.showToast(model.message);
            }
        }
    }

    @Override
    public Object initParser() {
        return null;
    }

    @Override
    public Object getModel() {
        model = new CouponInfoBean();
        return model;
    }
}
