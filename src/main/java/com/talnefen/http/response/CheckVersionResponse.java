/*
 * Reply to a version check: version code, download address, update type and change log, readable
 * only through getters. All four are strings, so a version comparison needs parsing by the caller.
 */
package com.talnefen.http.response;

import java.io.Serializable;

public class CheckVersionResponse implements Serializable {
    private String version_code;
    private String apk_official_url;
    private String type;
    private String upgrade_log;

    public String getVersion_code() {
        return version_code;
    }

    public String getApk_official_url() {
        return apk_official_url;
    }

    public String getType() {
        return type;
    }

    public String getUpgrade_log() {
        return upgrade_log;
    }
}
