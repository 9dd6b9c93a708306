/*
 * Holds overall totals for income, orders, settled and unsettled amounts, all as text, plus a list
 * of MonthIncome entries in month_income_info. There is no logic beyond get and set, so any sum or
 * check across months is left to callers.
 */
package com.talnefen.model;

import java.io.Serializable;
import java.util.List;

public class IncomeDetail implements Serializable {

    /**
     * income_total : 100
     * order_total : 1
     * settlement_total : 4
     * not_settlement_total : 6
     * month_income_info : [{"income_total":"123.3","order_total":"34","order_info":"3env","settlement_total":"7hr","not_settlement_total":"6hr","select":0,"month":"wn","year":"kebxb","income":[]}]
     */

    private String income_total;
    private String order_total;
    private String settlement_total;
    private String not_settlement_total;
    /**
     * In the sample, each entry repeats the totals at its own level as strings such as 123.3. Each
     * also adds select, month, year and an income list, which was empty in the sample.
     */
    private List<MonthIncome> month_income_info;

    public String getIncome_total() {
        return income_total;
    }

    public void setIncome_total(String income_total) {
        this.income_total = income_total;
    }

    public String getOrder_total() {
        return order_total;
    }

    public void setOrder_total(String order_total) {
        this.order_total = order_total;
    }

    public String getSettlement_total() {
        return settlement_total;
    }

    public void setSettlement_total(String settlement_total) {
        this.settlement_total = settlement_total;
    }

    public String getNot_settlement_total() {
        return not_settlement_total;
    }

    public void setNot_settlement_total(String not_settlement_total) {
        this.not_settlement_total = not_settlement_total;
    }

    /**
     * Returns the stored list itself, so edits made through it change this object. It is null if
     * never set.
     */
    public List<MonthIncome> getMonth_income_info() {
        return month_income_info;
    }

    public void setMonth_income_info(List<MonthIncome> month_income_info) {
        this.month_income_info = month_income_info;
    }
}
