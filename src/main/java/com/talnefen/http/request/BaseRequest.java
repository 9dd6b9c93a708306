/*
 * Wraps one string parameter, set once by the constructor and read back through getParam; no
 * setter is declared.
 */
package com.talnefen.http.request;

import java.io.Serializable;

public class BaseRequest implements Serializable {
    private String param;

    public BaseRequest(String param) {
        this.param = param;
    }

    public String getParam() {
        return param;
    }
}
