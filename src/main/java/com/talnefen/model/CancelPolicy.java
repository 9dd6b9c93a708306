/*
 * Pairs a fee rate with a day count, both kept as Strings and set by the constructor.
 */
package com.talnefen.model;

import java.io.Serializable;

public class CancelPolicy implements Serializable {

    /**
     * The rate comes first, then the days; with the sample this is new CancelPolicy("30", "5").
     * Neither value is parsed or range-checked.
     */
    public CancelPolicy(String collect_fees_rate, String day_count) {
        this.collect_fees_rate = collect_fees_rate;
        this.day_count = day_count;
    }

    /**
     * collect_fees_rate : 30
     * day_count : 5
     */

    private String collect_fees_rate;
    private String day_count;

    public String getCollect_fees_rate() {
        return collect_fees_rate;
    }

    public void setCollect_fees_rate(String collect_fees_rate) {
        this.collect_fees_rate = collect_fees_rate;
    }

    public String getDay_count() {
        return day_count;
    }

    public void setDay_count(String day_count) {
        this.day_count = day_count;
    }
}
