/*
 * Read-only invoice header details: title, type, tax number, company address and phone, bank name
 * and account, id, and a default flag. Only the default flag has a setter; every other field is
 * read through getters after deserialization or reflection has set it.
 */
package com.talnefen.model;

import java.io.Serializable;

public class CommonInvoice implements Serializable {
    private String title;
    private String id;
    private String tax_no;
    private String company_address;
    private String company_mobile;
    private String bank_account;
    private String default_item;
    private String type;
    private String bank_name;

    public String getTitle() {
        return title;
    }

    public String getId() {
        return id;
    }

    public String getTax_no() {
        return tax_no;
    }

    public String getCompany_address() {
        return company_address;
    }

    public String getCompany_mobile() {
        return company_mobile;
    }

    public String getBank_account() {
        return bank_account;
    }

    public String getDefault_item() {
        return default_item;
    }

    /**
     * Changes the default flag in place; the value is stored as given, with no check on its
     * content.
     */
    public void setDefault_item(String default_item) {
        this.default_item = default_item;
    }

    public String getType() {
        return type;
    }

    public String getBank_name() {
        return bank_name;
    }
}
