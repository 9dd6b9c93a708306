/*
 * One month of a profit list, kept as a string, with NoResultVO's no-result flag and error
 * message. It is Serializable.
 */
package com.talnefen.one.android.model.landlord;

import com.talnefen.one.android.network.model.NoResultVO;
import java.io.Serializable;

public class ProfitTimeModel extends NoResultVO implements Serializable {
    private String month;

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }
}
