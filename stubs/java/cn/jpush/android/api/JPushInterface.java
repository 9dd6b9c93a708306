// Plain stand-in for the JPush push service SDK (not rebuilt): no push connection; it keeps only the stopped state.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    /** The key of a notification's extra fields in the bundle that opens the app. */
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    private static boolean stopped;

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
    }

    public static void setAlias(Context context, int sequence, String newAlias) {
    }

    /** Without a push connection the alias is never set, so the callback is never told. */
    public static void setAlias(Context context, String alias, TagAliasCallback callback) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static boolean isPushStopped(Context context) {
        return stopped;
    }

    public static void stopPush(Context context) {
        stopped = true;
    }

    public static void resumePush(Context context) {
        stopped = false;
    }

    /** Without a push connection the alias and tags are never set, so the callback is never told. */
    public static void setAliasAndTags(Context context, String alias, java.util.Set<String> tags, TagAliasCallback callback) {
    }
}
