// Plain stand-in for the Sina Weibo SDK (not rebuilt): no Weibo client is installed; the Weibo client's answer to a request.
package com.sina.weibo.sdk.api.share;

public class BaseResponse {
    /** See WBConstants.ErrorCode. */
    public int errCode;
    public String errMsg;
    public String transaction;
}
