package com.talnefen.one.android.network.model;

import java.io.Serializable;

/**
 * The envelope of every G2 answer: errcode ("01" success, "93" signed out, else an error shown from errmsg),
 * the data, a renewed token, and result for calls that answer yes or no.
 */
public class BaseResp<T> implements Serializable {
    private String errcode;
    private String errmsg;
    private String token;
    private boolean result;
    private T data;

    public String getErrcode() {
        return errcode;
    }

    public void setErrcode(String errcode) {
        this.errcode = errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public String getToken() {
        return token;
    }

    public boolean isResult() {
        return result;
    }

    public T getData() {
        return data;
    }
}
