/*
 * Drives the BnB release screen and its editors for seeded houses: loadBnb opens the release
 * screen and waits until it has cached the house in KeysApplication, where each editor opened
 * afterwards reads it, and every save is then checked in the backend store. House 101 is complete,
 * house 103 is a draft without photos.
 */
package com.callelia.house.upload.bnb;

import com.callelia.house.HouseTestBase;
import com.callelia.house.upload.bnb.activity.BnbDepositAndCostActivity;
import com.callelia.house.upload.bnb.activity.EditBasicDescriptionActivity;
import com.callelia.house.upload.bnb.activity.EditBnbBasicInfoActivity;
import com.callelia.house.upload.bnb.activity.ReleaseBnbActivity;
import com.talnefen.model.BnbHouse;
import com.talnefen.one.android.R;
import com.talnefen.utils.KeysApplication;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class BnbUploadTest extends HouseTestBase {

    @Test
    public void releaseShowsCompletedSectionsAndSubmitsForApproval() {
        ReleaseBnbActivity release = loadBnb("101");
        // A complete house shows its sections as done.
        assertEquals("已完成", text(release, R.id.basic_information_text));
        assertEquals("已完成", text(release, R.id.roomer_rule_text));
        click(release.findViewById(R.id.approval_layout));
        await(() -> "pending".equals(field("houses", "101", "status")));
    }

    @Test
    public void draftWithoutPhotosIsNotSubmittedAndCanBeDeleted() {
        ReleaseBnbActivity release = loadBnb("103");
        assertEquals("未完成", text(release, R.id.basic_information_text));
        // Submitting the draft is refused with a toast asking for photos, and its status stays
        // draft.
        click(release.findViewById(R.id.approval_layout));
        assertToast("请添加图片");
        assertEquals("draft", field("houses", "103", "status"));
        // Deleting removes the house row, so row() then returns null.
        click(release.findViewById(R.id.delete_layout));
        await(() -> row("houses", "103") == null);
    }

    @Test
    public void basicInfoIsSavedAndNeedsTheArea() {
        loadBnb("101");
        EditBnbBasicInfoActivity edit = open(EditBnbBasicInfoActivity.class);
        assertEquals("2室1厅1厨1卫", text(edit, R.id.type));
        // An empty area is refused first; 95 is then saved while bed_count keeps its seeded 2,
        // showing the other fields are sent unchanged.
        type(edit, R.id.area, "");
        save(edit);
        assertToast("请填写房屋面积");
        type(edit, R.id.area, "95");
        save(edit);
        await(() -> "95".equals(field("houses", "101", "size")));
        assertEquals("2", field("houses", "101", "bed_count"));
    }

    @Test
    public void descriptionIsSavedAndTheTitleIsLimited() {
        loadBnb("101");
        EditBasicDescriptionActivity edit = open(EditBasicDescriptionActivity.class);
        // 26 characters, one over the 25 the toast names, so the save is refused.
        type(edit, R.id.description, "一二三四五六七八九十一二三四五六七八九十一二三四五六");
        save(edit);
        assertToast("房源描述字数不超过25字");
        type(edit, R.id.description, "茶园小院");
        type(edit, R.id.brief, "安静");
        save(edit);
        // The description field is stored as house_name and the brief as description.
        await(() -> "茶园小院".equals(field("houses", "101", "house_name")));
        assertEquals("安静", field("houses", "101", "description"));
    }

    @Test
    public void depositIsSaved() {
        loadBnb("101");
        BnbDepositAndCostActivity edit = open(BnbDepositAndCostActivity.class);
        type(edit, R.id.deposit, "300");
        save(edit);
        // has() is checked first because field() would fail on a row that has no deposit yet,
        // before the save lands.
        await(() -> row("houses", "101").has("deposit") && "300".equals(field("houses", "101", "deposit")));
        // A successful save leaves no toast.
        assertNull(toast());
    }

    /** A cached house without an extra-bed list (the switch shows off): the save is kept in it and the screen closes. */
    @Test
    public void depositIsSavedForAHouseWithoutAnExtraBedList() {
        // A minimal house with only an id is written straight to the cache without loadBnb, so
        // only the cached copy is checked, not the store.
        KeysApplication.writeBnbHouse(KeysApplication.gson.fromJson("{\"bnb_basic_info\":{\"id\":\"102\"}}", BnbHouse.class));
        BnbDepositAndCostActivity edit = open(BnbDepositAndCostActivity.class);
        type(edit, R.id.deposit, "300");
        save(edit);
        await(edit::isFinishing);
        assertEquals("300", KeysApplication.getBnbHouse().getBnb_basic_info().getDeposit());
    }
}
