/*
 * Requests the list behind the GetManagerHotelsUrl resource for the signed-in user and passes the
 * ManagerHotelListBean to ManagerHotelListActivity.initData. initParameter sends only the user id
 * and token from UserHelper. requestSuccess reads the bean getModel stored in model, after
 * super.requestSuccess. Result "0" delivers the list. Any other result except "40001", null
 * included, toasts the server message.
 */
package com.melnenor.one.android.nethelper;

import com.talnefen.one.android.R;
import com.melnenor.one.android.activity.ManagerHotelListActivity;
import com.melnenor.one.android.bean.ManagerHotelListBean;
import com.melnenor.one.android.common.CommonNetHelper;
import com.melnenor.one.android.common.UserHelper;
import com.hbec.android.net.HeaderInterface;

import java.util.HashMap;

public class GetManagerHotelListNetHelper extends CommonNetHelper {


    private ManagerHotelListActivity activity;
    private ManagerHotelListBean model;

    public GetManagerHotelListNetHelper(HeaderInterface headerInterface,
                                        ManagerHotelListActivity activity) {
        super(headerInterface, activity);
        this.activity = activity;

    }

    @Override
    public String initServerUrl() {
        return "http://api.roomapp.example/api/index.php/" + activity.getResources().getString(R.string.GetManagerHotelsUrl);
    }

    @Override
    public HashMap<String, String> initParameter() {
        HashMap<String, String> parameter = new HashMap<String, String>();
        parameter.put("userId", UserHelper.getInstance(activity).getUserId() + "");
        // A missing id or token is sent as the text "null" rather than left out.
        parameter.put("token", UserHelper.getInstance(activity).getUserToken() + "");
        return parameter;
    }

    @Override
    public void requestSuccess(Object obj) {
        super.requestSuccess(obj);
        // If getModel has not run, model is null and the response is ignored.
        if (model != null) {
            if (model.getResult() != null && model.getResult().equals("0")) {
                activity.initData(model);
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
        model = new ManagerHotelListBean();
        return model;
    }

}
