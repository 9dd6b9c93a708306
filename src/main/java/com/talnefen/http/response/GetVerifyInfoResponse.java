/*
 * Read-only pair of a real name and a card number, both kept as plain strings.
 */
package com.talnefen.http.response;

import java.io.Serializable;

public class GetVerifyInfoResponse implements Serializable {
    private String real_name;
    private String card_no;

    public String getReal_name() {
        return real_name;
    }

    public String getCard_no() {
        return card_no;
    }
}
