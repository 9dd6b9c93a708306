// Plain stand-in for the Sina Weibo SDK (not rebuilt): no Weibo client is installed; why a sign-in or share failed.
package com.sina.weibo.sdk.exception;

public class WeiboException extends RuntimeException {
    public WeiboException(String message) {
        super(message);
    }
}
