/*
 * Fetches guest info for one order and, on result "0", hands the iWant part of the user info to a
 * GuestInfoActivity. The base helper drives the calls. getModel stores a fresh GuestInfoBean in
 * model, initServerUrl and initParameter describe the request, and requestSuccess reads model
 * after super.requestSuccess runs. Any result other than "0" or "40001", including a null result,
 * shows the server message as a toast.
 */
package com.melnenor.one.android.nethelper;

import com.talnefen.one.android.R;
import com.melnenor.one.android.activity.GuestInfoActivity;
import com.melnenor.one.android.base.KeyOneBaseActivity;
import com.melnenor.one.android.bean.GuestInfoBean;
import com.melnenor.one.android.common.CommonNetHelper;
import com.melnenor.one.android.common.UserHelper;
import com.hbec.android.net.HeaderInterface;

import java.util.HashMap;

public class GetGuestUserInfoNetHelper extends CommonNetHelper {


    private KeyOneBaseActivity activity;
    private GuestInfoBean model;
    // 订单号
    private String orderId;

    public GetGuestUserInfoNetHelper(HeaderInterface headerInterface, String orderId, KeyOneBaseActivity activity) {
        super(headerInterface, activity);
        this.activity = activity;
        this.orderId = orderId;
    }

    @Override
    public String initServerUrl() {
        return "http://api.roomapp.example/api/index.php/" + activity.getResources().getString(R.string.GetGuestInfoUrl);
    }

    @Override
    public HashMap<String, String> initParameter() {
        HashMap<String, String> parameter = new HashMap<String, String>();
        // The user id, token and orderId are put without "" conversion, so a missing value goes
        // into the map as null rather than the text "null".
        parameter.put("userId", UserHelper.getInstance(activity).getUserId());
        parameter.put("token", UserHelper.getInstance(activity).getUserToken());
        parameter.put("orderId", orderId);

        return parameter;
    }

    @Override
    public void requestSuccess(Object obj) {
        super.requestSuccess(obj);
        // If getModel was never called, model is null and the response is ignored.
        if (model != null) {
            if (model.getResult() != null && model.getResult().equals("0")) {
                // Any other KeyOneBaseActivity gets no callback when the request succeeds.
                if (activity instanceof GuestInfoActivity) {
                    ((GuestInfoActivity) activity).initDate(model.getUserInfo().getiWant());
                }
            } else if (model.getResult() != null && model.getResult().equals("40001")) {
                // no message shown for this result code
            } else {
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
        model = new GuestInfoBean();
        return model;
    }

}
