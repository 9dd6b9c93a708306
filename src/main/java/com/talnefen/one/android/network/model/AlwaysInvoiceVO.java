package com.talnefen.one.android.network.model;

import java.io.Serializable;

public class AlwaysInvoiceVO extends NoResultVO implements Serializable {
    private String id;
    private String title;
    private String tax_id;
    private String type;
    private String default_item;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTax_id() {
        return tax_id;
    }

    public void setTax_id(String tax_id) {
        this.tax_id = tax_id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDefault_item() {
        return default_item;
    }

    public void setDefault_item(String default_item) {
        this.default_item = default_item;
    }
}
