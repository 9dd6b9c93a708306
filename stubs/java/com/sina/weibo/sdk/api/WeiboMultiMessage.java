// Plain stand-in for the Sina Weibo SDK (not rebuilt): no Weibo client is installed; what a share sends.
package com.sina.weibo.sdk.api;

public class WeiboMultiMessage {
    public TextObject textObject;
}
