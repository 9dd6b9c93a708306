// Plain stand-in for ShareSDK's Platform: no client is installed and every sign-in ends in onError.
package cn.sharesdk.framework;

public class Platform {
    public static final int ACTION_AUTHORIZING = 1, ACTION_USER_INFOR = 8;
    private final String name;
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;

    Platform(String name) {
        this.name = name;
    }

    public PlatformDb getDb() {
        return db;
    }

    public boolean isClientValid() {
        return false;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void showUser(String account) {
        fail(ACTION_USER_INFOR);
    }

    /**
     * Unlike ShareSDK, which starts an authorization, this stub at once calls onError with
     * ACTION_AUTHORIZING, and does nothing when no listener is set.
     */
    public void authorize() {
        fail(ACTION_AUTHORIZING);
    }

    private void fail(int action) {
        if (listener != null) listener.onError(this, action, new IllegalStateException(name + " sign-in is not available"));
    }

    public String getName() {
        return name;
    }

    /** No account is ever authorized here. */
    public boolean isValid() {
        return false;
    }

    public void removeAccount() {
    }

    public void SSOSetting(boolean disabled) {
    }
}
