// Plain stand-in for the WeChat SDK (not rebuilt): no WeChat client is installed; what a share sends.
package com.tencent.mm.sdk.modelmsg;

public class WXMediaMessage {
    public interface IMediaObject {
    }

    public String title;
    public String description;
    public IMediaObject mediaObject;
}
