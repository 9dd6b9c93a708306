/*
 * Generic envelope around every reply: a return code, a message and a payload of type T. With no
 * setters, the fields are filled by deserialization and read through the getters; data is null on
 * a fresh instance.
 */
package com.talnefen.http.response;

import java.io.Serializable;

public class BaseResponse<T> implements Serializable {
    private String return_code;
    private String return_message;
    /**
     * Java serialization of a response needs the runtime payload in data to be serializable.
     */
    private T data;

    public String getReturn_code() {
        return return_code;
    }

    public String getReturn_message() {
        return return_message;
    }

    public T getData() {
        return data;
    }
}
