/*
 * Requests a paged list of houses for one steward and passes the reply to ManageDetailActivity.
 * The steward id is fixed when the helper is built. Page size and page number are read from the
 * activity's fields each time initParameter runs, so the activity owns the paging state. Result
 * codes are read through getters on HouseListBean.
 */
package com.talnefen.one.android.news.logic;

import com.talnefen.one.android.R;
import com.talnefen.one.android.news.entity.HouseListBean;
import com.talnefen.one.android.news.ui.ManageDetailActivity;
import com.melnenor.one.android.common.CommonNetHelper;
import com.hbec.android.net.HeaderInterface;

import java.util.HashMap;

public class HouseListByStewardNetHelper extends CommonNetHelper {

    private HouseListBean model;
    private ManageDetailActivity manageDetailActivity;
    /**
     * Sent unchanged as the "steward_id" parameter.
     */
    private String steward_id;

    public HouseListByStewardNetHelper(HeaderInterface header, String steward_id,
                                       ManageDetailActivity manageDetailActivity) {
        super(header, manageDetailActivity);
        this.manageDetailActivity = manageDetailActivity;
        this.steward_id = steward_id;
    }

    @Override
    public String initServerUrl() {
        return "https://api.service.example/api/index.php/"
                + manageDetailActivity.getResources().getString(R.string.GetHouseListBySteward);
    }

    @Override
    public HashMap<String, String> initParameter() {
        HashMap<String, String> parameter = new HashMap<String, String>();
        // The values are read when the parameters are built, so the activity must set page and
        // pageSize first. With pageSize 10 and page 3, this sends perPage "10" and page "3".
        parameter.put("perPage", manageDetailActivity.pageSize + "");
        parameter.put("page", manageDetailActivity.page + "");
        parameter.put("steward_id", steward_id);
        return parameter;
    }

    @Override
    public void requestSuccess(Object obj) {
        super.requestSuccess(obj);
        if (model != null) {
            // Result "0" calls bindView. "40001" is silent, and other codes, including null, show
            // getMessage().
            if (model.getResult() != null && model.getResult().equals("0")) {
                manageDetailActivity.bindView(model);
            } else {
                // 如果为40001，不提示错误信息
                if (model.getResult() == null
                        || !model.getResult().equals("40001")) {
                    manageDetailActivity.showToast(model.getMessage());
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
        model = new HouseListBean();
        return model;
    }

}
