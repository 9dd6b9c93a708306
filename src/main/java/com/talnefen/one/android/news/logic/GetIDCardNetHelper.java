/*
 * Retrieves the current user's ID-card record and shows it on the ID-card screen. Only userId is
 * sent. The bean created in getModel is read in requestSuccess. On result "0" it is bound, and any
 * other result except "40001" is shown as a toast.
 */
package com.talnefen.one.android.news.logic;

import com.talnefen.one.android.R;
import com.talnefen.one.android.news.entity.IDCard;
import com.talnefen.one.android.news.ui.IDCardActivity;
import com.melnenor.one.android.base.KeyOneBaseActivity;
import com.melnenor.one.android.common.CommonNetHelper;
import com.melnenor.one.android.common.UserHelper;
import com.hbec.android.net.HeaderInterface;

import java.util.HashMap;

public class GetIDCardNetHelper extends CommonNetHelper {
    private KeyOneBaseActivity activity;
    private IDCard model;

    public GetIDCardNetHelper(HeaderInterface header, KeyOneBaseActivity activity) {
        super(header, activity);
        this.activity = activity;
    }

    @Override
    public String initServerUrl() {
        return "http://api.hotelapp.example/api/index.php/"+activity.getResources().getString(R.string.FIVE_GetUserCard);

    }

    @Override
    public HashMap<String, String> initParameter() {
        HashMap<String, String> param = new HashMap<String, String>();
        // No login check is made, so the value is whatever UserHelper holds.
        param.put("userId", UserHelper.getInstance(activity).getUserId());

        return param;
    }

    @Override
    public void requestSuccess(Object obj) {
        super.requestSuccess(obj);
        if (model != null) {
            // The cast to IDCardActivity is unchecked, so this helper must be created from that
            // screen or the success path throws ClassCastException.
            if (model.result != null && model.result.equals("0")) {
                ((IDCardActivity) activity).bindIDCard(model);
            } else {
                // A null result still shows a toast, and only "40001" is muted.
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
        model = new IDCard();
        return model;
    }
}
