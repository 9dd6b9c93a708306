package com.talnefen.http.request;

import java.io.Serializable;

/**
 * Edits saved invoice details: the create fields preceded by the invoice's id. The constructor
 * takes id first, then user id, and stores all ten strings as passed.
 */
public class UserInvoiceEditRequest implements Serializable {
    /**
     * id identifies the invoice record; user_id its owner. Both are Strings, so a swapped pair
     * compiles without complaint.
     */
    private String id;
    private String user_id;
    private String type;
    private String title;
    private String tax_no;
    private String company_address;
    private String company_mobile;
    private String bank_name;
    private String bank_account;
    private String default_item;

    public UserInvoiceEditRequest(String id, String user_id, String type, String title, String tax_no, String company_address, String company_mobile, String bank_name, String bank_account, String default_item) {
        this.id = id;
        this.user_id = user_id;
        this.type = type;
        this.title = title;
        this.tax_no = tax_no;
        this.company_address = company_address;
        this.company_mobile = company_mobile;
        this.bank_name = bank_name;
        this.bank_account = bank_account;
        this.default_item = default_item;
    }
}
