/*
 * Fetches home-page event data for one type id and passes it to the event screen. The base helper
 * builds the request from initServerUrl and initParameter. getModel creates the response bean and
 * keeps it in model, and requestSuccess later reads that same bean. A result of "0" binds the
 * data, and other results show the server message.
 */
package com.talnefen.one.android.news.logic;

import com.talnefen.one.android.R;
import com.talnefen.one.android.news.entity.HotActivityInfoBean;
import com.talnefen.one.android.news.ui.EventActivity;
import com.melnenor.one.android.base.KeyOneBaseActivity;
import com.melnenor.one.android.common.CommonNetHelper;
import com.hbec.android.net.HeaderInterface;

import java.util.HashMap;

public class EventNetHelper extends CommonNetHelper {
    /**
     * Held as the base activity type, but requestSuccess casts it to EventActivity without a
     * check, so callers must pass an EventActivity.
     */
    private KeyOneBaseActivity activity;
    private HotActivityInfoBean model;
    private String typeId;

    public EventNetHelper(HeaderInterface header, KeyOneBaseActivity activity, String typeId) {
        super(header, activity);
        this.activity = activity;
        this.typeId = typeId;
    }

    @Override
    public String initServerUrl() {
        // The endpoint path is read from a string resource and appended to the fixed API root.
        return "http://api.hotelapp.example/api/index.php/"
                +activity.getResources().getString(R.string.GetHomeEvent);

    }

    @Override
    public HashMap<String, String> initParameter() {
        HashMap<String, String> param = new HashMap<String, String>();

        param.put("typeId", typeId);

        return param;
    }

    @Override
    public void requestSuccess(Object obj) {
        super.requestSuccess(obj);
        // model stays null until getModel has run, so a success callback that comes before it does
        // nothing.
        if (model != null) {
            if (model.result != null && model.result.equals("0")) {
                ((EventActivity) activity).bindEventData(model);
            } else {
                // A null result still shows a toast, and "40001" is the only non-zero result that
                // stays silent.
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
        model = new HotActivityInfoBean();
        return model;
    }
}
