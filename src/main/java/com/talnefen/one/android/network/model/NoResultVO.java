/*
 * Two-field holder pairing a boolean flag with a message string; until the setters run, the flag
 * reads false and the message null.
 */
package com.talnefen.one.android.network.model;

public class NoResultVO {


    /**
     * noResult : false
     * errorMsg : 此房间已被锁定，请选择其他房间！
     */

    private boolean noResult;
    private String errorMsg;

    public boolean isNoResult() {
        return noResult;
    }

    public void setNoResult(boolean noResult) {
        this.noResult = noResult;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }
}
