/*
 * Checks the identity card screen: with a card type chosen, a typed number is saved to the user's
 * record and shown again on reopening; without a type, a toast refuses and the record keeps its
 * empty card number.
 */
package com.talnefen.one.android.news.ui;

import com.talnefen.one.android.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class IDCardActivityTest extends NewsTestBase {

    /** The user's identity card is saved, and the screen shows it when opened again. */
    @Test
    public void savesIdCard() {
        signInG1("1");
        IDCardActivity a = open(IDCardActivity.class);
        click(a, R.id.rb_sfz);
        type(a, R.id.et_idcard, "110101199003077774");
        click(a, R.id.ic_right);
        await(() -> "保存成功".equals(toast()));
        // A successful save closes the screen.
        assertTrue(a.isFinishing());
        assertEquals("110101199003077774", backend.Json.str(store.find("users", "id", "1"), "card_no"));
        IDCardActivity again = open(IDCardActivity.class);
        await(() -> text(again, R.id.et_idcard).equals("110101199003077774"));
    }

    /** Without a card type nothing is sent. */
    @Test
    public void needsCardType() {
        signInG1("1");
        IDCardActivity a = open(IDCardActivity.class);
        type(a, R.id.et_idcard, "110101199003077774");
        // The toast is read at once, with no await, because the missing type is caught before any
        // request is sent.
        click(a, R.id.ic_right);
        assertEquals("请选择证件类型", toast());
        assertEquals("", backend.Json.str(store.find("users", "id", "1"), "card_no"));
    }
}
