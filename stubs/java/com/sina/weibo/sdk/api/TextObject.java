// Plain stand-in for the Sina Weibo SDK (not rebuilt): no Weibo client is installed; the text of a share.
package com.sina.weibo.sdk.api;

public class TextObject {
    public String text;
}
