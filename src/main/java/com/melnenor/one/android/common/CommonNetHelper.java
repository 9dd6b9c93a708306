package com.melnenor.one.android.common;

import android.app.Activity;

import com.hbec.android.net.ErrorInfo;
import com.hbec.android.net.HeaderInterface;
import com.hbec.android.net.NetHelper;
import com.melnenor.one.android.base.KeyOneBaseActivity;
import com.melnenor.one.android.bean.CommonBean;

/**
 * Base of G1's net helpers. The request goes to the host that the keys.api.url setting names (the URL's path is
 * kept); an answer with result "40001" (token expired) has the screen fetch a new token and send the request again.
 */
public abstract class CommonNetHelper extends NetHelper {
    public static final String TOKEN_EXPIRED = "40001";

    public CommonNetHelper(HeaderInterface headerInterface, Activity activity) {
        super(headerInterface, activity);
    }

    @Override
    protected String requestUrl() {
        String url = initServerUrl();
        String host = System.getProperty("keys.api.url");
        if (host == null || host.isEmpty()) return url;
        int start = url.indexOf("://");
        int path = start < 0 ? -1 : url.indexOf('/', start + 3);
        return host.replaceAll("/+$", "") + (path < 0 ? "/" : url.substring(path));
    }

    @Override
    public void requestSuccess(Object obj) {
        if (obj instanceof CommonBean && TOKEN_EXPIRED.equals(((CommonBean) obj).getResult())
                && activity instanceof KeyOneBaseActivity) {
            ((KeyOneBaseActivity) activity).refreshToken(this);
        }
    }

    @Override
    public void requestNetDataFail(ErrorInfo errorInfo) {
        if (activity instanceof KeyOneBaseActivity && isShowDialog()) {
            ((KeyOneBaseActivity) activity).showToast("网络不给力，请稍后重试");
        }
    }
}
