// Plain stand-in for the Sina Weibo SDK (not rebuilt): no Weibo client is installed; receives the Weibo client's answers.
package com.sina.weibo.sdk.api.share;

public interface IWeiboHandler {
    interface Response {
        void onResponse(BaseResponse baseResp);
    }
}
