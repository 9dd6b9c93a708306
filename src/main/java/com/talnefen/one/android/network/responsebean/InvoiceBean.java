package com.talnefen.one.android.network.responsebean;

import java.io.Serializable;

public class InvoiceBean implements Serializable {
    private String express_no;
    private double amount;
    private String create_date;

    public String getExpress_no() {
        return express_no;
    }

    public void setExpress_no(String express_no) {
        this.express_no = express_no;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getCreate_date() {
        return create_date;
    }

    public void setCreate_date(String create_date) {
        this.create_date = create_date;
    }
}
