/*
 * Packages a feedback message with the sender's contact details and a description of the device,
 * system and app version it came from. The constructor stores all ten strings unchanged and in
 * declaration order.
 */
package com.talnefen.http.request;

import java.io.Serializable;

public class FeedbackCreateRequest implements Serializable {
    private String user_id;
    private String message;
    private String mobile;
    private String name;
    private String email;
    private String device_type;
    private String system_name;
    private String system_version;
    private String app_version;
    /**
     * ip comes from the caller as a plain string; nothing here detects or validates it.
     */
    private String ip;

    public FeedbackCreateRequest(String user_id, String message, String mobile, String name, String email, String device_type, String system_name, String system_version, String app_version, String ip) {
        this.user_id = user_id;
        this.message = message;
        this.mobile = mobile;
        this.name = name;
        this.email = email;
        this.device_type = device_type;
        this.system_name = system_name;
        this.system_version = system_version;
        this.app_version = app_version;
        this.ip = ip;
    }
}
