/*
 * Covers the first guest's saved details. The check-in persons list is checked, and a person with
 * a passport is added. The address form must refuse to save without a region, and an invoice title
 * is added. Results are checked in the backend store, or by opening the person list anew after the
 * save.
 */
package com.talnefen.one.android.activity;

import static org.junit.Assert.assertEquals;

import backend.AppTestBase;
import backend.Json;

import com.talnefen.one.android.R;
import com.talnefen.one.android.util.PreferencesUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class FreqInfoActivityTest extends AppTestBase {

    @Before
    public void signInG2() {
        PreferencesUtils.putString(RuntimeEnvironment.getApplication(), "TOKEN", "token-guest-1");
    }

    @Test
    public void checkInPersonsAreListedAndAdded() {
        FreqInfoActivity list = open(FreqInfoActivity.class);
        await(() -> shows(layout(list), "林小"));
        NewCheckInfoActivity a = open(NewCheckInfoActivity.class, "init_type", "01");
        click(a, R.id.tv_right);
        // With no name typed, saving must stop at a dialog before anything is sent.
        assertDialogShows("姓名不能为空");
        type(a, R.id.et_checkin_name, "王五");
        // Choosing the passport kind makes the saved person appear in the list labelled with the
        // passport number.
        click(a, R.id.checkinfo_hz);
        type(a, R.id.et_card_number, "E12345678");
        click(a, R.id.tv_right);
        await(a::isFinishing);
        FreqInfoActivity again = open(FreqInfoActivity.class);
        await(() -> shows(layout(again), "护照：E12345678"));
    }

    @Test
    public void invoiceTitleIsAddedAndAnAddressNeedsItsRegion() {
        NewAddressActivity address = open(NewAddressActivity.class, "init_type", "01");
        type(address, R.id.et_recipient, "林小");
        click(address, R.id.tv_right);
        assertDialogShows("请选择所在地区");
        NewInvoiceHeaderActivity invoice = open(NewInvoiceHeaderActivity.class, "init_type", "01");
        type(invoice, R.id.et_receipt_title, "杭州某某公司");
        type(invoice, R.id.et_tax_id, "91330100MA00000000");
        click(invoice, R.id.tv_right);
        await(() -> store.find("user_invoices", "title", "杭州某某公司") != null);
        assertEquals("1", Json.str(store.find("user_invoices", "title", "杭州某某公司"), "user_id"));
        // The address refused for lack of a region leaves user 1 with only the one address the
        // store already held.
        assertEquals(1, store.where("user_addresses", "user_id", "1").size());
    }
}
