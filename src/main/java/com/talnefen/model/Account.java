/*
 * Read-only bank account record: bank, city name and code, branch, account number, holder name and
 * an id, all strings exposed only through getters.
 */
package com.talnefen.model;

import java.io.Serializable;

public class Account implements Serializable {
    private String bank_name;
    private String city_name;
    private String city_code;
    private String branch_name;
    /**
     * Kept as a String, so leading zeros and long digit runs survive unchanged.
     */
    private String account_no;
    private String account_name;
    private String id;

    public String getBank_name() {
        return bank_name;
    }

    public String getCity_name() {
        return city_name;
    }

    public String getCity_code() {
        return city_code;
    }

    public String getBranch_name() {
        return branch_name;
    }

    public String getAccount_no() {
        return account_no;
    }

    public String getAccount_name() {
        return account_name;
    }

    public String getId() {
        return id;
    }
}
