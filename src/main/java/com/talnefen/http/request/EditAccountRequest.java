/*
 * Has the same fields as CreateAccountRequest, except that the first one is an id rather than
 * user_id. All seven Strings are set only by the constructor, in the order id, city code, city
 * name, bank, branch, account number, account name.
 */
package com.talnefen.http.request;

import java.io.Serializable;

public class EditAccountRequest implements Serializable {


    /**
     * id :
     * city_code
     * city_name :
     * bank_name :
     * branch_name :
     * account_no :
     * account_name :
     */
    private String id;
    private String city_code;
    private String city_name;
    private String bank_name;
    private String branch_name;
    private String account_no;
    private String account_name;


    public EditAccountRequest(String id, String city_code, String city_name, String bank_name, String branch_name, String account_no, String account_name) {
        this.id = id;
        this.city_code = city_code;
        this.city_name = city_name;
        this.bank_name = bank_name;
        this.branch_name = branch_name;
        this.account_no = account_no;
        this.account_name = account_name;
    }
}
