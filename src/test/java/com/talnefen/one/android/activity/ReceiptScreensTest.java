/*
 * Robolectric tests of the receipt intro screen and of choosing the default invoice title and
 * default address on the frequent-info screen. Each test inserts a non-default row next to the
 * guest's seeded default, makes the new row the default through its row tag, and checks in the
 * store that the old default ("851" for titles, "841" for addresses) was cleared. The two helpers
 * find a row by its visible text and then tap or read that row's default tag.
 */
package com.talnefen.one.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import backend.AppTestBase;
import backend.Json;

import com.talnefen.one.android.R;
import com.talnefen.one.android.util.PreferencesUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class ReceiptScreensTest extends AppTestBase {

    @Before
    public void signInG2() {
        PreferencesUtils.putString(RuntimeEnvironment.getApplication(), "TOKEN", "token-guest-1");
    }

    /** Taps the default tag of the list row that shows the text. */
    static void makeDefault(FreqInfoActivity a, String text) {
        // The walk climbs from the matched text view to the direct child of the RecyclerView,
        // which is the whole row; the text must sit inside a RecyclerView, or the walk runs past
        // the window root and the cast fails.
        View row = find(layout(a), text);
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        click(row.findViewById(R.id.tv_ruzhu_type));
    }

    /**
     * Reads the label of the row's default tag, which shows "默认" on the default row and "设为默认" on
     * the others.
     */
    static String tag(FreqInfoActivity a, String text) {
        View row = find(layout(a), text);
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        return ((android.widget.TextView) row.findViewById(R.id.tv_ruzhu_type)).getText().toString();
    }

    @Test
    public void introOpensFromTheReceiptScreen() {
        MyReceiptActivity receipts = open(MyReceiptActivity.class);
        click(receipts, R.id.tv_right);
        GetReceiptIntroActivity a = Robolectric.buildActivity(GetReceiptIntroActivity.class, next(receipts)).setup().get();
        assertEquals("开票说明", text(a, R.id.title));
        click(a, R.id.back);
        assertTrue(a.isFinishing());
    }

    @Test
    public void invoiceTitleIsMadeTheDefault() {
        // The title is inserted with default_item "0", so its tag starts as "设为默认"; the seeded
        // title "851" starts as the default.
        store.insert("user_invoices", Json.obj("user_id", "1", "type", "00", "title", "杭州某某公司", "tax_id", "91330100MA00000000", "default_item", "0"));
        FreqInfoActivity a = open(FreqInfoActivity.class);
        click(a, R.id.tv_freq_invoice);
        await(() -> shows(layout(a), "杭州某某公司"));
        assertEquals("设为默认", tag(a, "杭州某某公司"));
        assertTrue(shows(layout(a), "纳税人识别号：91330100MA00000000"));
        makeDefault(a, "杭州某某公司");
        await(() -> "1".equals(Json.str(store.find("user_invoices", "title", "杭州某某公司"), "default_item")));
        // Making one title the default clears the flag on the seeded title, so at most one default
        // remains for the user.
        assertEquals("0", field("user_invoices", "851", "default_item"));
        await(() -> "默认".equals(tag(a, "杭州某某公司")));
    }

    @Test
    public void addressIsMadeTheDefault() {
        store.insert("user_addresses", Json.obj("user_id", "1", "recipient", "林小", "mobile", "13800000001", "address", "西溪路 8 号", "default_item", "0"));
        FreqInfoActivity a = open(FreqInfoActivity.class);
        click(a, R.id.tv_freq_address);
        await(() -> shows(layout(a), "西溪路 8 号"));
        // The seeded address "文三路 100 号" (row "841") starts as the default, and it is cleared once
        // the new address takes over.
        assertEquals("默认", tag(a, "文三路 100 号"));
        makeDefault(a, "西溪路 8 号");
        await(() -> "1".equals(Json.str(store.find("user_addresses", "address", "西溪路 8 号"), "default_item")));
        assertEquals("0", field("user_addresses", "841", "default_item"));
    }
}
