/*
 * Exercises the screens for saved guests, addresses and invoice titles. Editors are opened with a
 * Bundle that carries a title and, for an edit, a CommonAddress built from a store row with Gson.
 * A successful save finishes the activity, which the tests await before reading the store. A
 * failed check only toasts, and the tests confirm the table size or the stored value has not
 * changed.
 */
package com.obnevel.personal.message.activity;

import android.os.Bundle;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import backend.AppTestBase;
import com.talnefen.model.CommonAddress;
import com.talnefen.one.android.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class CommonMessageScreensTest extends AppTestBase {
    public CommonMessageScreensTest() {
        super("1");
    }

    @Test
    public void commonMessageListsGuestsAndOpensTheEditor() {
        CommonMessageActivity a = open(CommonMessageActivity.class);
        await(() -> shows(a, "林小"));
        // The edit button is clicked through its id, and it must start EditCommonPeopleActivity.
        a.findViewById(R.id.edit_common_person).performClick();
        assertEquals(EditCommonPeopleActivity.class.getName(), next(a).getComponent().getClassName());
        // Switching to the address tab loads the saved addresses.
        click(a, R.id.common_address_tab);
        await(() -> shows(a, "文三路 100 号"));
    }

    @Test
    public void editCommonPeopleCreatesAGuest() {
        Bundle b = new Bundle();
        b.putString("title", "添加入住人");
        EditCommonPeopleActivity a = open(EditCommonPeopleActivity.class, b);
        type(a, R.id.common_person_name, "林大");
        type(a, R.id.id_card_num, "330102196001010019");
        click(a, R.id.right_text);
        await(a::isFinishing);
        // A newly created guest is stored with default_item "0".
        assertEquals("0", store.find("user_guests", "name", "林大").get("default_item").getAsString());
    }

    @Test
    public void editCommonPeopleNeedsAName() {
        EditCommonPeopleActivity a = open(EditCommonPeopleActivity.class, new Bundle());
        click(a, R.id.right_text);
        assertEquals("请输入入住人姓名", toast());
        // The table still holds only the one guest it started with.
        assertEquals(1, store.table("user_guests").size());
    }

    @Test
    public void editCommonAddressSavesTheChange() {
        Bundle b = new Bundle();
        b.putString("title", "编辑地址");
        b.putSerializable("commonAddress", new Gson().fromJson(row("user_addresses", "id", "841"), CommonAddress.class));
        EditCommonAddressActivity a = open(EditCommonAddressActivity.class, b);
        // The area text joins the passed address's province, city and district with slashes.
        assertEquals("浙江省/杭州市/西湖区", text(a, R.id.area));
        type(a, R.id.address, "天目山路 8 号");
        click(a, R.id.right_text);
        await(a::isFinishing);
        assertEquals("天目山路 8 号", row("user_addresses", "id", "841").get("address").getAsString());
    }

    @Test
    public void aNewCommonAddressNeedsItsArea() {
        Bundle b = new Bundle();
        b.putString("title", "添加地址");
        EditCommonAddressActivity a = open(EditCommonAddressActivity.class, b);
        type(a, R.id.name, "林小姐");
        type(a, R.id.mobile, "13800000001");
        type(a, R.id.address, "天目山路 8 号");
        type(a, R.id.postcode, "310013");
        click(a, R.id.right_text);
        assertEquals("请选择收件人区域", toast());
        // The required area stops the save even though every typed field is filled; the address
        // table keeps its single row.
        assertEquals(1, store.table("user_addresses").size());
    }

    @Test
    public void editCommonInvoiceCreatesAnOrdinaryTitle() {
        Bundle b = new Bundle();
        b.putString("title", "添加发票抬头");
        EditCommonInvoiceActivity a = open(EditCommonInvoiceActivity.class, b);
        type(a, R.id.invoice_name, "某某科技有限公司");
        click(a, R.id.right_text);
        await(a::isFinishing);
        // A title entered with only a name is stored with type "1".
        assertEquals("1", store.find("user_invoices", "title", "某某科技有限公司").get("type").getAsString());
    }

    @Test
    public void anAddressWithoutItsDistrictAsksForTheAreaOnSave() {
        // A deep copy is edited, so the stored address keeps its district. The check on row 841
        // below then proves the save was refused.
        JsonObject saved = row("user_addresses", "id", "841").deepCopy();
        saved.remove("district_code");
        saved.remove("district_name");
        Bundle b = new Bundle();
        b.putString("title", "编辑地址");
        b.putSerializable("commonAddress", new Gson().fromJson(saved, CommonAddress.class));
        EditCommonAddressActivity a = open(EditCommonAddressActivity.class, b);
        // Without a district, the area text shows only province and city.
        assertEquals("浙江省/杭州市", text(a, R.id.area));
        click(a, R.id.right_text);
        assertEquals("请选择收件人区域", toast());
        assertEquals("330106", row("user_addresses", "id", "841").get("district_code").getAsString());
    }
}
