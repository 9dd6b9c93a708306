package com.talnefen.one.android.activity.landlord;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import backend.Json;

import com.google.gson.JsonObject;
import com.talnefen.one.android.R;

import org.junit.Test;

public class FinancialAccountTest extends LandlordTestBase {

    @Test
    public void alipayAccountIsSavedAndListed() {
        Bundle extras = new Bundle();
        extras.putBoolean("is_default", true);
        AddOrUpdateAlipayAccountActivity add = open(AddOrUpdateAlipayAccountActivity.class, extras);
        click(add, R.id.ll_save_account);
        assertEquals("请填写收款账号", toast());
        type(add, R.id.et_alipay_accountnumber, "landlord@example.com");
        click(add, R.id.ll_save_account);
        assertEquals("请填写真实姓名", toast());
        type(add, R.id.et_alipay_accountname, "王房东");
        click(add, R.id.ll_save_account);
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
        await(() -> shows(layout(list), "您还没有添加收款账户"));
        assertTrue(store.table("accounts").isEmpty());
    }
}
