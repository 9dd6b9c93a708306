/*
 * Saves a Weibo OAuth token and restores it through the private "sina_weibo" preferences. The uid,
 * the token string and the expiry time go under three keys. readAccessToken fills a new token from
 * the same keys, and clear wipes the file.
 */
package com.talnefen.one.android.sinaweibo;

import android.content.Context;
import android.content.SharedPreferences;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;

/** Keeps the Weibo access token of the last sign-in in the "sina_weibo" preferences file. */
public class AccessTokenKeeper {
    private static final String PREFERENCES_NAME = "sina_weibo";

    private AccessTokenKeeper() {
    }

    /** A null token changes nothing. */
    public static void writeAccessToken(Context context, Oauth2AccessToken token) {
        // A null context also changes nothing.
        if (context == null || token == null) return;
        // commit writes synchronously on the calling thread, and its boolean result is dropped.
        context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE).edit()
                .putString("uid", token.getUid())
                .putString("access_token", token.getToken())
                .putLong("expires_in", token.getExpiresTime())
                .commit();
    }

    /** The kept token; an empty one when none is kept. */
    public static Oauth2AccessToken readAccessToken(Context context) {
        Oauth2AccessToken token = new Oauth2AccessToken();
        if (context == null) return token;
        SharedPreferences preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        // The defaults "" and 0 come back when nothing was written or after clear. A null context
        // gives a token with no field set.
        token.setUid(preferences.getString("uid", ""));
        token.setToken(preferences.getString("access_token", ""));
        token.setExpiresTime(preferences.getLong("expires_in", 0));
        return token;
    }

    public static void clear(Context context) {
        if (context == null) return;
        // Removes every key in the file, not only these three.
        context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE).edit().clear().commit();
    }
}
