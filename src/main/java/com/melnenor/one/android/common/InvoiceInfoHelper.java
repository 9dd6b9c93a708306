/*
 * A lazily made singleton over the private "INVOICE" preferences file. setInvoiceInfo writes all
 * six fields of an InvoiceBean in one commit, getInfo builds a new InvoiceBean from them, and
 * clear empties the file, after which getInfo gives "" for every field. A value saved as null
 * reads back as "", so it cannot be told apart from one never saved.
 */
package com.melnenor.one.android.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.melnenor.one.android.bean.InvoiceBean;

/** Keeps the user's invoice details (title, address, recipient, ...) between screens. */
public class InvoiceInfoHelper {
    private static InvoiceInfoHelper invoiceInfoHelper;
    private final SharedPreferences preferences;

    private InvoiceInfoHelper(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("INVOICE", Context.MODE_PRIVATE);
    }

    public static InvoiceInfoHelper getInstance(Context context) {
        // This is not synchronized. The first context given creates the instance and is kept as
        // its application context.
        if (invoiceInfoHelper == null) invoiceInfoHelper = new InvoiceInfoHelper(context);
        return invoiceInfoHelper;
    }

    /** A null invoice changes nothing; a null field is kept as "". */
    public void setInvoiceInfo(InvoiceBean info) {
        if (info == null) return;
        // All six keys are written through one editor and one commit, so each call replaces the
        // whole saved invoice, and each null field is stored as "" by value.
        preferences.edit().putString("Consignee", value(info.getConsignee())).putString("Content", value(info.getContent()))
                .putString("Address", value(info.getAddress())).putString("ZipCode", value(info.getZipCode()))
                .putString("Recipient", value(info.getRecipient())).putString("Tel", value(info.getTel())).commit();
    }

    /** The kept invoice; its fields are "" where nothing is kept. */
    public InvoiceBean getInfo() {
        // Each call returns a new bean, so changes made to it are not kept unless it is passed
        // back to setInvoiceInfo.
        InvoiceBean info = new InvoiceBean();
        info.setConsignee(preferences.getString("Consignee", ""));
        info.setContent(preferences.getString("Content", ""));
        info.setAddress(preferences.getString("Address", ""));
        info.setZipCode(preferences.getString("ZipCode", ""));
        info.setRecipient(preferences.getString("Recipient", ""));
        info.setTel(preferences.getString("Tel", ""));
        return info;
    }

    private static String value(String s) {
        return s == null ? "" : s;
    }

    /**
     * This commits synchronously, so the file is already empty when the call returns.
     */
    public void clear() {
        preferences.edit().clear().commit();
    }
}
