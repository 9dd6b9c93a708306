/*
 * Fetches the hotel list for one type id and passes it to HouseListNoFilterActivity. The only
 * parameter is the type id given to the constructor. requestSuccess reads the bean that getModel
 * last created. On result "0" it calls bindHomeView; otherwise it shows the message unless the
 * code is "40001".
 */
package com.talnefen.one.android.news.logic;

import com.talnefen.one.android.R;
import com.talnefen.one.android.news.entity.HouseBean;
import com.talnefen.one.android.news.ui.HouseListNoFilterActivity;
import com.melnenor.one.android.common.CommonNetHelper;
import com.hbec.android.net.HeaderInterface;

import java.util.HashMap;

public class HouseListByTypeNetHelper extends CommonNetHelper {

    private HouseBean model;
    private HouseListNoFilterActivity listActivity;
    /**
     * Sent unchanged as the "typeId" parameter, and fixed for the life of the helper.
     */
    private String typeId;

    public HouseListByTypeNetHelper(HeaderInterface header, String typeId,
                                    HouseListNoFilterActivity listActivity) {
        super(header, listActivity);
        this.listActivity = listActivity;
        this.typeId = typeId;
    }

    @Override
    public String initServerUrl() {
        return "https://api.service.example/api/index.php/"
                + listActivity.getResources().getString(R.string.GetHotelListByType);
    }

    @Override
    public HashMap<String, String> initParameter() {
        HashMap<String, String> parameter = new HashMap<String, String>();
        // No paging or location keys are sent, so every call asks for the same list for this type.
        parameter.put("typeId", typeId);
        return parameter;
    }

    @Override
    public void requestSuccess(Object obj) {
        super.requestSuccess(obj);
        if (model != null) {
            // For example, result "0" binds the list, "40001" shows nothing, and any other code or
            // null shows getMessage().
            if (model.getResult() != null && model.getResult().equals("0")) {
                listActivity.bindHomeView(model);
            } else {
                // 如果为40001，不提示错误信息
                if (model.getResult() == null
                        || !model.getResult().equals("40001")) {
                    listActivity.showToast(model.getMessage());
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
        model = new HouseBean();
        return model;
    }

}
