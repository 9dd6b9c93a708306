/*
 * Holds one message: its content with content_type and content_id, a state string, a success flag
 * and a time string.
 */
package com.talnefen.one.android.network.model;

import java.io.Serializable;

public class SingleMsgVo implements Serializable {
    private String content_type;
    private String content_id;
    private String state;
    /**
     * success is a primitive, separate from the state string; nothing here keeps the two
     * consistent.
     */
    private boolean success;
    private String time;
    private String content;

    /**
     * The only constructor takes state, success, time, content, content_id, content_type, in that
     * order. content_type and content_id have no setters, so they are fixed at construction.
     */
    public SingleMsgVo(String state, boolean success, String time, String content, String content_id,
                       String content_type) {
        this.state = state;
        this.success = success;
        this.time = time;
        this.content = content;
        this.content_id = content_id;
        this.content_type = content_type;
    }

    public String getContent_type() {
        return content_type;
    }

    public String getContent_id() {
        return content_id;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
