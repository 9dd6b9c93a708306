package com.melnenor.one.android.bean;

/** The answer of the token request: a new token and when it expires. */
public class TokenBean extends CommonBean {
    private TokenInfo tokenInfo;

    public TokenInfo getTokenInfo() {
        return tokenInfo;
    }

    public static class TokenInfo {
        private String token;
        private String expires;

        public String getToken() {
            return token;
        }

        public String getExpires() {
            return expires;
        }
    }
}
