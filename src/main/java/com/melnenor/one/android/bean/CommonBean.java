package com.melnenor.one.android.bean;

/** The envelope of every G1 answer: result "0" on success, else an error code, and the server's message. */
public class CommonBean {
    private String result;
    private String message;

    public String getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }
}
