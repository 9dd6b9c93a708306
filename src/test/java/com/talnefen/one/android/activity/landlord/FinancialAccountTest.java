/*
 * Tests the landlord's payout accounts. The Alipay and UnionPay add screens each report the first
 * empty field by toast before a save writes a row to the store's accounts table. The settings list
 * shows saved accounts, or the server's message when there are none. Stored rows tell the kinds
 * apart by type: 02 for Alipay, 01 for UnionPay.
 */
package com.talnefen.one.android.activity.landlord;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import backend.Json;

import com.google.gson.JsonObject;
import com.talnefen.one.android.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class FinancialAccountTest extends LandlordTestBase {

    @Test
    public void alipayAccountIsSavedAndListed() {
        Bundle extras = new Bundle();
        extras.putBoolean("is_default", true);
        AddOrUpdateAlipayAccountActivity add = open(AddOrUpdateAlipayAccountActivity.class, extras);
        // Saving with both fields empty reports the account number first; the real name is
        // reported only once the number is filled.
        click(add, R.id.ll_save_account);
        assertEquals("请填写收款账号", toast());
        type(add, R.id.et_alipay_accountnumber, "landlord@example.com");
        click(add, R.id.ll_save_account);
        assertEquals("请填写真实姓名", toast());
        type(add, R.id.et_alipay_accountname, "王房东");
        click(add, R.id.ll_save_account);
        // The test waits for the single row rather than reading the table at once; is_default true
        // in the extras comes out as 01.
        await(() -> store.table("accounts").size() == 1);
        JsonObject row = store.table("accounts").get(0);
        assertEquals("02", Json.str(row, "type"));
        assertEquals("01", Json.str(row, "is_default"));
        assertEquals("landlord@example.com", Json.str(row, "account_no"));

        FinancialAccountSettingsActivity list = open(FinancialAccountSettingsActivity.class);
        await(() -> shows(layout(list), "landlord@example.com"));
    }

    @Test
    public void emptyAccountListShowsTheServerMessage() {
        FinancialAccountSettingsActivity list = open(FinancialAccountSettingsActivity.class);
        // An empty list shows the server's message, and nothing is written to accounts.
        await(() -> shows(layout(list), "您还没有添加收款账户"));
        assertTrue(store.table("accounts").isEmpty());
    }

    @Test
    public void unionpayAccountAddedFromTheListIsSavedWithItsBank() {
        FinancialAccountSettingsActivity list = open(FinancialAccountSettingsActivity.class);
        await(() -> shows(layout(list), "您还没有添加收款账户"));
        click(list, R.id.tv_right);
        // The add screen is opened with the extras of the intent the list started from tv_right.
        AddOrUpdateUnionpayAccountActivity add = open(AddOrUpdateUnionpayAccountActivity.class, next(list).getExtras());
        click(add, R.id.ll_save_account);
        assertEquals("请选择开户行", toast());
        // After the missing-bank toast, the test waits for the latest dialog to close before using
        // the pickers.
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
        click(add, R.id.ll_bank_name);
        // Submitting the bank picker untouched sets 中国工商银行, which is later stored as bank_name.
        click(add, R.id.btnSubmit);
        assertEquals("中国工商银行", text(add, R.id.tv_bank_name));
        click(add, R.id.ll_bank_city);
        click(add, R.id.btnSubmit);
        type(add, R.id.et_sub_bank_name, "杭州西湖支行");
        type(add, R.id.et_accountnumber, "6222020202020202");
        type(add, R.id.et_accountname, "王房东");
        click(add, R.id.ll_save_account);
        await(() -> store.table("accounts").size() == 1);
        JsonObject row = store.table("accounts").get(0);
        assertEquals("01", Json.str(row, "type"));
        assertEquals("中国工商银行", Json.str(row, "bank_name"));
        assertEquals("杭州西湖支行", Json.str(row, "branch_name"));
        // The UnionPay row is also stored as default, 01.
        assertEquals("01", Json.str(row, "is_default"));
    }
}
