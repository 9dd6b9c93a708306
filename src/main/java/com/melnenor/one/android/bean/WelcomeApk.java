package com.melnenor.one.android.bean;

/** The answer of the version check: whether and how the app must be updated. */
public class WelcomeApk extends CommonBean {
    private UpdateInfo updateInfo;

    public UpdateInfo getUpdateInfo() {
        return updateInfo;
    }

    public static class UpdateInfo {
        /** "1": a newer version exists. */
        private String isNeedUpdate;
        /** "1": the update is forced. */
        private String updateType;
        private String updateMessage;
        private String updateURL;

        public String getIsNeedUpdate() {
            return isNeedUpdate;
        }

        public String getUpdateType() {
            return updateType;
        }

        public String getUpdateMessage() {
            return updateMessage;
        }

        public String getUpdateURL() {
            return updateURL;
        }
    }
}
