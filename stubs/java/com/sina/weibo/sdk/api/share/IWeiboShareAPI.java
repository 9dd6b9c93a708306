// Plain stand-in for the Sina Weibo SDK (not rebuilt): no Weibo client is installed; the share API.
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Intent;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;

public interface IWeiboShareAPI {
    boolean registerApp();

    /** -1 when no Weibo client that can share is installed. */
    int getWeiboAppSupportAPI();

    /** Hands an answer that the Weibo client put into the intent to the handler; false when there is none. */
    boolean handleWeiboResponse(Intent intent, IWeiboHandler.Response handler);

    boolean sendRequest(Activity activity, BaseRequest request);

    boolean sendRequest(Activity activity, BaseRequest request, AuthInfo authInfo, String token,
            WeiboAuthListener listener);
}
