// Plain stand-in for the WeChat SDK (not rebuilt): no WeChat client is installed; the text of a share.
package com.tencent.mm.sdk.modelmsg;

public class WXTextObject implements WXMediaMessage.IMediaObject {
    public String text;
}
