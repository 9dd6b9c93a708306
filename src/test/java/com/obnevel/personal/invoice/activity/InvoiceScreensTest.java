/*
 * Walks the invoice screens: choosing finished orders, filling in and submitting an invoice, the
 * history list, and the pickers for addresses and titles. The picker results are fed to
 * SubmitInvoiceActivity by hand with receiveResult. Each result carries a store row turned into a
 * CommonInvoice or CommonAddress with Gson. The picker tests check the result code and the id of
 * the returned object.
 */
package com.obnevel.personal.invoice.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.google.gson.Gson;
import backend.AppTestBase;
import com.talnefen.model.CommonAddress;
import com.talnefen.model.CommonInvoice;
import com.talnefen.one.android.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class InvoiceScreensTest extends AppTestBase {
    public InvoiceScreensTest() {
        super("1");
    }

    /**
     * Adds order 6902, worth 536, for user 1 with status finished, so the invoice screens have an
     * order to offer.
     */
    private void finishedOrder() {
        store.insert("orders", backend.Json.obj("id", "6902", "user_id", "1", "house_name", "江南水乡客栈", "check_in_date", "2026-10-01",
                "check_out_date", "2026-10-03", "total_amount", "536", "status", "finished"));
    }

    @Test
    public void myInvoiceOpensInvoiceByOrder() {
        MyInvoiceActivity a = open(MyInvoiceActivity.class);
        click(a, R.id.invoice_by_order_layout);
        assertEquals(InvoiceByOrderActivity.class.getName(), next(a).getComponent().getClassName());
    }

    @Test
    public void invoiceByOrderPassesTheChosenOrders() {
        finishedOrder();
        InvoiceByOrderActivity a = open(InvoiceByOrderActivity.class);
        // The click that follows goes two parents up from the house name, to the row that selects
        // the order.
        await(() -> shows(a, "江南水乡客栈"));
        ((View) find(a.getWindow().getDecorView(), "江南水乡客栈").getParent().getParent()).performClick();
        click(a, R.id.next_step);
        Intent submit = next(a);
        assertEquals(SubmitInvoiceActivity.class.getName(), submit.getComponent().getClassName());
        // With one order chosen, order_ids is just that order's id.
        assertEquals("6902", submit.getStringExtra("order_ids"));
    }

    @Test
    public void submitInvoiceCreatesItAndMarksTheOrder() {
        finishedOrder();
        Bundle b = new Bundle();
        b.putString("order_ids", "6902");
        b.putString("amount", "536");
        SubmitInvoiceActivity a = open(SubmitInvoiceActivity.class, b);
        click(a, R.id.submit);
        // Submit before a title is chosen stops at the toast.
        assertEquals("请选择发票抬头", toast());
        Gson gson = new Gson();
        click(a, R.id.invoice_layout);
        // The result codes match what the pickers set: SELECT_INVOCE_CODE for the title and 2000
        // for the address, as the picker tests below assert.
        shadowOf(a).receiveResult(next(a), SubmitInvoiceActivity.SELECT_INVOCE_CODE,
                new Intent().putExtra("commonInvoice", gson.fromJson(row("user_invoices", "id", "851"), CommonInvoice.class)));
        click(a, R.id.address_layout);
        shadowOf(a).receiveResult(next(a), 2000,
                new Intent().putExtra("commonAddress", gson.fromJson(row("user_addresses", "id", "841"), CommonAddress.class)));
        assertEquals("林小", text(a, R.id.invoice));
        click(a, R.id.invoice_type_layout);
        // The invoice type menu is a dialog, so the option is found and clicked inside the
        // dialog's own decor view.
        Dialog menu = ShadowDialog.getLatestDialog();
        find(menu.getWindow().getDecorView(), "服务费").performClick();
        click(a, R.id.submit);
        await(() -> store.table("invoices").size() == 1);
        assertEquals("服务费", store.table("invoices").get(0).get("contents").getAsString());
        // The new invoice's id must be written to the order's invoice_no.
        assertEquals(store.table("invoices").get(0).get("id"), row("orders", "id", "6902").get("invoice_no"));
    }

    @Test
    public void invoiceHistoryListsInvoices() {
        // A single invoice of 536.00; the list only has to show the amount text.
        store.insert("invoices", backend.Json.obj("user_id", "1", "amount", "536.00", "status", "0", "create_date", "2026-12-01 10:00:00",
                "express_name", "顺丰", "express_code", "SF100"));
        InvoiceHistoryActivity a = open(InvoiceHistoryActivity.class);
        await(() -> shows(a, "536"));
    }

    @Test
    public void selectAddressReturnsTheChosenAddress() {
        SelectAddressActivity a = open(SelectAddressActivity.class);
        await(() -> shows(a, "文三路 100 号"));
        ((View) find(a.getWindow().getDecorView(), "文三路 100 号").getParent().getParent()).performClick();
        // The address picker finishes with result code 2000 and returns the chosen address as a
        // serialised CommonAddress.
        assertEquals(2000, shadowOf(a).getResultCode());
        assertEquals("841", ((CommonAddress) shadowOf(a).getResultIntent().getSerializableExtra("commonAddress")).getId());
    }

    @Test
    public void selectInvoiceReturnsTheChosenTitle() {
        SelectInvoiceActivity a = open(SelectInvoiceActivity.class);
        await(() -> shows(a, "林小"));
        ((View) find(a.getWindow().getDecorView(), "林小").getParent()).performClick();
        assertEquals(SubmitInvoiceActivity.SELECT_INVOCE_CODE, shadowOf(a).getResultCode());
        assertEquals("851", ((CommonInvoice) shadowOf(a).getResultIntent().getSerializableExtra("commonInvoice")).getId());
    }
}
