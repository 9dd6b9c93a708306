/*
 * Requests a hotel's point data for the signed-in user. On result "0" it gives the PointHotelBean
 * to ManagerHomeActivity.initRePointData when the caller is that activity. Credentials come from
 * UserHelper each time initParameter runs. getModel stores a fresh bean that requestSuccess reads
 * after super.requestSuccess. Results other than "0" and "40001", null included, toast the server
 * message.
 */
package com.melnenor.one.android.nethelper;

import com.talnefen.one.android.R;
import com.melnenor.one.android.activity.ManagerHomeActivity;
import com.melnenor.one.android.base.KeyOneBaseActivity;
import com.melnenor.one.android.bean.PointHotelBean;
import com.melnenor.one.android.common.CommonNetHelper;
import com.melnenor.one.android.common.UserHelper;
import com.hbec.android.net.HeaderInterface;

import java.util.HashMap;

public class GetHotelPointNetHelper extends CommonNetHelper {


    private KeyOneBaseActivity activity;
    private PointHotelBean model;
    private String hotelId;

    public GetHotelPointNetHelper(HeaderInterface headerInterface, String hotelId,
                                  KeyOneBaseActivity activity) {
        super(headerInterface, activity);
        this.activity = activity;
        this.hotelId = hotelId;
    }

    @Override
    public String initServerUrl() {
        return "http://api.roomapp.example/api/index.php/" + activity.getResources().getString(R.string.GetHotelPointUrl);
    }

    @Override
    public HashMap<String, String> initParameter() {
        HashMap<String, String> parameter = new HashMap<String, String>();
        // A missing user id or token is sent as the text "null" because of the "" concatenation.
        parameter.put("userId", UserHelper.getInstance(activity).getUserId() + "");
        parameter.put("token", UserHelper.getInstance(activity).getUserToken() + "");
        parameter.put("hotelId", hotelId + "");
        // type is fixed to "2" for every request from this helper, and callers have no way to
        // change it.
        parameter.put("type", "2");
        return parameter;
    }

    @Override
    public void requestSuccess(Object obj) {
        super.requestSuccess(obj);
        if (model != null) {
            if (model.getResult() != null && model.getResult().equals("0")) {
                // Other activity types get no callback on success.
                if (activity instanceof ManagerHomeActivity) {
                    ((ManagerHomeActivity) activity).initRePointData(model);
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
        model = new PointHotelBean();
        return model;
    }

    @Override
    public boolean isShowDialog() {
        return false;
    }

}
