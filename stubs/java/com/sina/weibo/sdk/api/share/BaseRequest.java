// Plain stand-in for the Sina Weibo SDK (not rebuilt): no Weibo client is installed; a request to the Weibo client.
package com.sina.weibo.sdk.api.share;

public abstract class BaseRequest {
    public String transaction;
}
