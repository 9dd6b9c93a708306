/*
 * Fetches the signed-in user's invoice info. On result "0" it first stores getInvoiceInfo() in the
 * InvoiceInfoHelper instance for the activity. It then calls InvoiceInfoActivity.initData when the
 * caller is one; the store happens for any caller. getModel keeps a fresh bean for requestSuccess,
 * which runs after super.requestSuccess. Results other than "0" and "40001", null included, toast
 * the message.
 */
package com.melnenor.one.android.nethelper;

import com.talnefen.one.android.R;
import com.melnenor.one.android.activity.InvoiceInfoActivity;
import com.melnenor.one.android.base.KeyOneBaseActivity;
import com.melnenor.one.android.bean.InvoiceInfoBean;
import com.melnenor.one.android.common.CommonNetHelper;
import com.melnenor.one.android.common.InvoiceInfoHelper;
import com.melnenor.one.android.common.UserHelper;
import com.hbec.android.net.HeaderInterface;

import java.util.HashMap;

public class GetInvoiceInfoNetHelper extends CommonNetHelper {

    private KeyOneBaseActivity activity;
    private InvoiceInfoBean model;

    public GetInvoiceInfoNetHelper(HeaderInterface headerInterface, KeyOneBaseActivity activity) {
        super(headerInterface, activity);
        this.activity = activity;
    }

    @Override
    public String initServerUrl() {

        return "http://api.roomapp.example/api/index.php/" + activity.getResources().getString(R.string.GetInvoiceInfoUrl);
    }


    @Override
    public boolean isShowDialog() {
        return false;
    }

    @Override
    public HashMap<String, String> initParameter() {
        HashMap<String, String> parameter = new HashMap<String, String>();
        // Only credentials are sent, and a missing id or token goes out as the text "null".
        parameter.put("userId", UserHelper.getInstance(activity).getUserId() + "");
        parameter.put("token", UserHelper.getInstance(activity).getUserToken() + "");

        return parameter;
    }

    @Override
    public void requestSuccess(Object obj) {
        super.requestSuccess(obj);
        if (model != null) {
            if (model.getResult() != null && model.getResult().equals("0")) {
                // The store comes before initData, so the activity is called only after
                // InvoiceInfoHelper has been given the new invoice info.
                InvoiceInfoHelper.getInstance(activity).setInvoiceInfo(model.getInvoiceInfo());
                if (activity instanceof InvoiceInfoActivity) {
                    ((InvoiceInfoActivity) activity).initData();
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
        model = new InvoiceInfoBean();
        return model;
    }

}
