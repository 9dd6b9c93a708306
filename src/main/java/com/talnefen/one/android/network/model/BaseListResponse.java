package com.talnefen.one.android.network.model;

import java.io.Serializable;
import java.util.List;

/**
 * The envelope of a G2 list answer: errcode ("01" success, "93" signed out), errmsg, a renewed token and the
 * rows.
 */
public class BaseListResponse<T> implements Serializable {
    private String errcode;
    private String errmsg;
    private String token;
    private List<T> data;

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

    public List<T> getData() {
        return data;
    }
}
