/*
 * Requests the details of one activity and passes them to the event screen. The parameters combine
 * the activity id, the current user id and the stored coordinates when they are non-zero. getModel
 * creates the bean that requestSuccess inspects afterwards. Unlike the other helpers, a non-"0"
 * result is ignored silently, with no toast.
 */
package com.talnefen.one.android.news.logic;

import com.talnefen.one.android.KeyOneApplication;
import com.talnefen.one.android.R;
import com.talnefen.one.android.news.entity.HotActivityInfoBean;
import com.talnefen.one.android.news.ui.EventActivity;
import com.melnenor.one.android.base.KeyOneBaseActivity;
import com.melnenor.one.android.common.CommonNetHelper;
import com.melnenor.one.android.common.UserHelper;
import com.hbec.android.net.HeaderInterface;

import java.util.HashMap;

public class GetActivityInfoNetHelper extends CommonNetHelper {
    private KeyOneBaseActivity activity;
    private HotActivityInfoBean model;
    private String activityId;

    public GetActivityInfoNetHelper(HeaderInterface header, KeyOneBaseActivity activity, String activityId) {
        super(header, activity);
        this.activity = activity;
        this.activityId = activityId;
    }

    @Override
    public String initServerUrl() {
        return "http://api.hotelapp.example/api/index.php/"+activity.getResources().getString(R.string.FIVE_GetActivityInfo);

    }

    @Override
    public HashMap<String, String> initParameter() {
        HashMap<String, String> param = new HashMap<String, String>();
        param.put("activityId",activityId);
        // userId is sent whether or not anyone is logged in, with whatever UserHelper returns.
        param.put("userId", UserHelper.getInstance(activity).getUserId());
        // A coordinate of exactly 0.0 is treated as not yet located and omitted. Each axis is
        // tested on its own.
        if(KeyOneApplication.getApp().bd_latitude != 0.0 ){
            param.put("addressLatitude", KeyOneApplication.getApp().bd_latitude+"");
        }
        if (KeyOneApplication.getApp().bd_longitude != 0.0){
            param.put("addressLongitude", KeyOneApplication.getApp().bd_longitude+"");
        }
        return param;
    }

    @Override
    public void requestSuccess(Object obj) {
        super.requestSuccess(obj);
        // Only a result of "0" with an EventActivity host has an effect. Every other outcome,
        // including errors, produces no feedback here.
        if (model != null) {
            if (model.result != null && model.result.equals("0")) {
                if(activity instanceof EventActivity) {
                    ((EventActivity) activity).bindEventData(model);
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
        model = new HotActivityInfoBean();
        return model;
    }
}
