/*
 * Requests the daily hotel list for the city saved in preferences, without a progress dialog. The
 * city is read as JSON from the "pref_current_city" preference. getModel creates the DailyBean
 * that requestSuccess reads. Success leads to no binding here, and failures are toasted only on
 * the people-editing screen.
 */
package com.talnefen.one.android.news.logic;

import android.text.TextUtils;

import com.talnefen.one.android.R;
import com.talnefen.one.android.news.entity.City;
import com.talnefen.one.android.news.entity.DailyBean;
import com.talnefen.one.android.news.ui.EditPeopleActivity;
import com.talnefen.one.android.news.ui.HomeActivity;
import com.talnefen.one.android.news.util.PrefUtil;
import com.melnenor.one.android.base.KeyOneBaseActivity;
import com.melnenor.one.android.common.CommonNetHelper;
import com.hbec.android.net.HeaderInterface;

import java.util.HashMap;

public class GetDailyHotelListNetHelper extends CommonNetHelper {
    private DailyBean model;
    private KeyOneBaseActivity activity;
    public GetDailyHotelListNetHelper(HeaderInterface header, KeyOneBaseActivity activity) {
        super(header, activity);
        this.activity = activity;
    }

    @Override
    public String initServerUrl() {
        return "http://api.hotelapp.example/api/index.php/"
                + activity.getResources().getString(R.string.FIVE_GetDailyHotelList);
    }

    @Override
    public HashMap<String, String> initParameter() {
        HashMap<String, String> param = new HashMap<String, String>();
        // If no city is stored, or its id is empty, the cityId parameter is omitted and the
        // request is sent with an empty map.
        City city = PrefUtil.getJsonObject(activity, "pref_current_city", City.class);
        if(city != null&&!TextUtils.isEmpty(city.id)){
            param.put("cityId", city.id);
        }

        return param;
    }

    @Override
    public void requestSuccess(Object obj) {
        super.requestSuccess(obj);
        if (model != null) {
            if (model.result != null && model.result.equals("0")) {
                if(activity instanceof HomeActivity){

                }
            } else {
                // Error messages other than "40001" surface only when the host is an
                // EditPeopleActivity, and all other hosts stay silent.
                if (model.result == null || !model.result.equals("40001")) {
                    if(activity instanceof EditPeopleActivity)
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
        model = new DailyBean();
        return model;
    }

    @Override
    public boolean isShowDialog() {
        // Always false, so this request never shows the loading dialog.
        return false;
    }
}
