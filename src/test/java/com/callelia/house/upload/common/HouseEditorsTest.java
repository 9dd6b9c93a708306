package com.callelia.house.upload.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.callelia.house.HouseTestBase;
import com.callelia.house.upload.bnb.activity.ReleaseBnbActivity;
import com.callelia.house.upload.common.activity.*;
import com.talnefen.model.Bed;
import com.talnefen.one.android.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HouseEditorsTest extends HouseTestBase {

    static void confirmDialog() {
        click(ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button));
    }

    static Intent result(Activity a, int code) {
        assertEquals(code, shadowOf(a).getResultCode());
        return shadowOf(a).getResultIntent();
    }

    @Test
    public void priceSettingSavesWeekdayAndWeekendPrices() {
        loadBnb("101");
        PriceSettingActivity edit = open(PriceSettingActivity.class, null);
        type(edit, R.id.weekend_price, "");
        save(edit);
        assertToast("请填写周末价格");
        type(edit, R.id.weekday_price, "400");
        type(edit, R.id.weekend_price, "520");
        save(edit);
        await(() -> "520".equals(field("houses", "101", "weekend_price")));
        assertEquals("400", field("houses", "101", "price"));
    }

    @Test
    public void roomerRuleSavesTheSwitches() {
        loadBnb("101");
        EditRoomerRuleActivity edit = open(EditRoomerRuleActivity.class, null);
        click(edit.findViewById(R.id.allow_pet_switch_btn));
        save(edit);
        await(() -> "1".equals(field("houses", "101", "pet_flag")));
    }

    @Test
    public void cancelPolicyRefusingCancellationIsSaved() {
        loadBnb("101");
        CancelPolicyActivity edit = open(CancelPolicyActivity.class, null);
        click(edit.findViewById(R.id.allow_cancel_orders_and_refunds));
        save(edit);
        await(() -> "0".equals(row("houses", "101").getAsJsonArray("cancel_info").get(0).getAsJsonObject().get("day_count").getAsString()));
    }

    @Test
    public void otherPolicyIsHandedBackAndMustNotBeEmpty() {
        OtherPoliceActivity edit = open(OtherPoliceActivity.class, extras("OTHER_POLICY", "禁止聚会"));
        type(edit, R.id.other_policy, "");
        save(edit);
        assertToast("请填写其他政策");
        type(edit, R.id.other_policy, "禁止吸烟");
        save(edit);
        assertEquals("禁止吸烟", result(edit, 2000).getStringExtra("OTHER_POLICY"));
    }

    @Test
    public void bedInfoHandsBackThePickedBed() {
        BedInfoActivity edit = open(BedInfoActivity.class, null);
        save(edit);
        assertToast("请选择床型及尺寸");
        click(edit.findViewById(R.id.select_bed_layout));
        confirmDialog();
        type(edit, R.id.bed_count, "2");
        save(edit);
        assertEquals("2", ((Bed) result(edit, 1000).getSerializableExtra("bed")).getBed_count());
    }

    @Test
    public void facilitiesAreSaved() {
        loadBnb("101");
        EditBnbFacilitiesActivity edit = open(EditBnbFacilitiesActivity.class, null);
        RecyclerView list = edit.findViewById(R.id.facilities_recyclerview);
        click(row(list, 1).findViewById(R.id.item_layout));
        save(edit);
        await(() -> row("houses", "101").has("facility_info"));
        assertEquals(4, row("houses", "101").getAsJsonArray("facilities").size());
    }

    @Test
    public void releaseHouseOpensTheAddressEditorForABnb() {
        ReleaseHouseActivity release = open(ReleaseHouseActivity.class, null);
        click(release.findViewById(R.id.release_bnb_layout));
        assertStarted(release, EditHouseAddressActivity.class);
    }
}
