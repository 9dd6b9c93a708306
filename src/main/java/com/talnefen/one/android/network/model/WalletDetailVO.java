/*
 * Holds a create_date and a remark string, with NoResultVO's flag and message; neither field has a
 * setter.
 */
package com.talnefen.one.android.network.model;

import java.io.Serializable;

public class WalletDetailVO extends NoResultVO implements Serializable {
    private String create_date;
    private String remark;

    public String getCreate_date() {
        return create_date;
    }

    public String getRemark() {
        return remark;
    }
}
