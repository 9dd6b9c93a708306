/*
 * Fetches the list of hot activities for the home screen. It identifies the caller by user id and
 * device IMEI and sends fromType "2". getModel supplies the bean that requestSuccess reads back.
 * It is bound to HomeActivity only on result "0", and errors are ignored without a toast. Dialog
 * visibility is set by the constructor flag.
 */
package com.talnefen.one.android.news.logic;

import com.talnefen.one.android.R;
import com.talnefen.one.android.news.entity.HotActivityBean;
import com.talnefen.one.android.news.ui.HomeActivity;
import com.talnefen.one.android.news.util.SystemUtil;
import com.melnenor.one.android.base.KeyOneBaseActivity;
import com.melnenor.one.android.common.CommonNetHelper;
import com.melnenor.one.android.common.UserHelper;
import com.hbec.android.net.HeaderInterface;

import java.util.HashMap;

public class GetHotActivityNetHelper extends CommonNetHelper {
    private KeyOneBaseActivity activity;
    private HotActivityBean model;
    private boolean isShowDialog;

    public GetHotActivityNetHelper(HeaderInterface header, KeyOneBaseActivity activity, boolean isShowDialog) {
        super(header, activity);
        this.activity = activity;
        this.isShowDialog = isShowDialog;
    }

    @Override
    public String initServerUrl() {
        return "http://api.hotelapp.example/api/index.php/"+activity.getResources().getString(R.string.FIVE_GetHotActivity);

    }

    @Override
    public HashMap<String, String> initParameter() {
        HashMap<String, String> param = new HashMap<String, String>();

        param.put("userId", UserHelper.getInstance(activity).getUserId());
        // The device identifier comes from SystemUtil.getIMEI and is sent alongside the user id,
        // so the request identifies the device as well as the account.
        param.put("imeiId", SystemUtil.getIMEI(activity));
        param.put("fromType","2");

        return param;
    }

    @Override
    public void requestSuccess(Object obj) {
        super.requestSuccess(obj);
        if (model != null) {
            // Non-"0" results and non-home hosts are dropped silently, since there is no else
            // branch.
            if (model.result != null && model.result.equals("0")) {
                if(activity instanceof HomeActivity) {
                    ((HomeActivity) activity).bindHotActivity(model);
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
        model = new HotActivityBean();
        return model;
    }

    @Override
    public boolean isShowDialog() {
        // Returns the flag passed to the constructor, letting background refreshes skip the
        // dialog.
        return isShowDialog;
    }
}
