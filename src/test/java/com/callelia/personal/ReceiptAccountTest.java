/*
 * Tests adding and editing the landlord's receipt account against the in-memory store. Each test
 * seeds rows with store.insert, opens the screens and reads the store back with row and field. The
 * settings screen is awaited before editing so that the account has loaded. The last test takes
 * the edit screen's extras from the Intent the settings screen actually started, so it checks the
 * real hand-off.
 */
package com.callelia.personal;

import android.os.Bundle;
import android.widget.EditText;

import backend.AppTestBase;
import com.callelia.personal.receipt.activity.EditReceiptAccountActivity;
import com.callelia.personal.receipt.activity.LandlordReceiptSettingActivity;
import com.google.gson.Gson;
import com.talnefen.model.Account;
import com.talnefen.one.android.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class ReceiptAccountTest extends AppTestBase {
    public ReceiptAccountTest() {
        super("2");
    }

    @Test
    public void emptyFormIsRefused() {
        // Only a title is passed and no account, so the edit screen starts empty.
        EditReceiptAccountActivity edit = open(EditReceiptAccountActivity.class, extras("title", "添加收款账户"));
        click(edit.findViewById(R.id.save));
        // The bank is the first field checked. An empty accounts table shows the refusal happened
        // before anything was stored.
        assertEquals("请选择开户银行", toast());
        assertEquals(0, store.table("accounts").size());
    }

    @Test
    public void settingsShowTheAccountAndAnEditIsSaved() {
        // The seeded account belongs to user "2", the same value passed to the base constructor.
        store.insert("accounts", backend.Json.obj("id", "77", "user_id", "2", "bank_name", "招商银行", "city_name", "浙江 杭州",
                "branch_name", "西湖支行", "account_no", "6225880011112222", "account_name", "王房东"));
        LandlordReceiptSettingActivity settings = open(LandlordReceiptSettingActivity.class);
        await(() -> text(settings, R.id.bank_name).equals("招商银行"));
        Bundle b = extras("title", "修改收款账户");
        // The account handed to the edit screen is rebuilt from the stored row through Gson, so it
        // carries the row's own id.
        b.putSerializable("account", new Gson().fromJson(row("accounts", "77"), Account.class));
        EditReceiptAccountActivity edit = open(EditReceiptAccountActivity.class, b);
        ((EditText) edit.findViewById(R.id.account_no)).setText("6225880099998888");
        click(edit.findViewById(R.id.save));
        await(() -> "6225880099998888".equals(field("accounts", "77", "account_no")));
        // No row 78 appears, so saving updated row 77 in place instead of adding a second account.
        assertNull(row("accounts", "78"));
    }

    @Test
    public void anEditKeepsTheCityCodeWhenTheCityIsNotPickedAgain() {
        store.insert("accounts", backend.Json.obj("id", "77", "user_id", "2", "bank_name", "招商银行", "city_name", "浙江 杭州", "city_code", "330100",
                "branch_name", "西湖支行", "account_no", "6225880011112222", "account_name", "王房东"));
        LandlordReceiptSettingActivity settings = open(LandlordReceiptSettingActivity.class);
        await(() -> text(settings, R.id.bank_name).equals("招商银行"));
        click(settings, R.id.edit);
        // Unlike the test above, the extras here are the ones the settings screen put on the
        // Intent it started.
        EditReceiptAccountActivity edit = open(EditReceiptAccountActivity.class, next(settings).getExtras());
        type(edit, R.id.branch_name, "文三路支行");
        click(edit.findViewById(R.id.save));
        await(() -> "文三路支行".equals(field("accounts", "77", "branch_name")));
        // Only the branch was retyped, yet the stored city code survives the save.
        assertEquals("330100", field("accounts", "77", "city_code"));
    }
}
