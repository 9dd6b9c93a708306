// Plain stand-in for the WeChat SDK (not rebuilt): no WeChat client is installed; a request to the WeChat client.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
    public String transaction;
}
