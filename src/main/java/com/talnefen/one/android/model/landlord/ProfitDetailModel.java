/*
 * One row of profit detail: order number, name, check-in time, check-out time and price, all kept
 * as strings. It inherits NoResultVO's no-result flag and error message and is Serializable.
 */
package com.talnefen.one.android.model.landlord;

import com.talnefen.one.android.network.model.NoResultVO;
import java.io.Serializable;

public class ProfitDetailModel extends NoResultVO implements Serializable {
    /**
     * orderno has a getter but no setter in this class.
     */
    private String orderno;
    private String name;
    private String checkin_time;
    private String checkout_time;
    /**
     * The price stays a string as received, so callers must parse it before doing any arithmetic.
     */
    private String price;

    public String getOrderno() {
        return orderno;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCheckin_time() {
        return checkin_time;
    }

    public void setCheckin_time(String checkin_time) {
        this.checkin_time = checkin_time;
    }

    public String getCheckout_time() {
        return checkout_time;
    }

    public void setCheckout_time(String checkout_time) {
        this.checkout_time = checkout_time;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
