// Plain stand-in for the Sina Weibo SDK (not rebuilt): no Weibo client is installed; the answer codes.
package com.sina.weibo.sdk.constant;

public class WBConstants {
    private WBConstants() {
    }

    public static class ErrorCode {
        public static final int ERR_OK = 0;
        public static final int ERR_CANCEL = 1;
        public static final int ERR_FAIL = 2;

        private ErrorCode() {
        }
    }
}
