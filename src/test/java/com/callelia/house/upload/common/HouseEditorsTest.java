/*
 * Exercises the house editor screens one by one: editors that save to the server read the house
 * that loadBnb cached and are checked in the backend store, while pickers that hand a value back
 * are checked through the result code and intent they set. Chained screens are driven by taking
 * the intent one screen started and opening the next with its extras, and results are delivered
 * back with receiveResult as the system would. A refused save with its validation toast is checked
 * before the save that succeeds.
 */
package com.callelia.house.upload.common;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.callelia.house.HouseTestBase;
import com.callelia.house.upload.bnb.activity.ReleaseBnbActivity;
import com.callelia.house.preview.activity.PreviewBnbActivity;
import com.callelia.house.preview.activity.PreviewBnbFacilitiesActivity;
import com.callelia.house.upload.common.activity.*;
import com.talnefen.model.Bed;
import com.talnefen.model.BnbHouse;
import com.talnefen.model.Facility;
import com.talnefen.model.HotelRoom;
import com.talnefen.model.LocationData;
import com.talnefen.model.PreferentialPolicy;
import com.talnefen.one.android.R;
import com.talnefen.utils.KeysApplication;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HouseEditorsTest extends HouseTestBase {

    @Test
    public void priceSettingSavesWeekdayAndWeekendPrices() {
        loadBnb("101");
        PriceSettingActivity edit = open(PriceSettingActivity.class);
        // Clearing the weekend price makes the first save fail with a toast.
        type(edit, R.id.weekend_price, "");
        save(edit);
        assertToast("请填写周末价格");
        type(edit, R.id.weekday_price, "400");
        type(edit, R.id.weekend_price, "520");
        save(edit);
        await(() -> "520".equals(field("houses", "101", "weekend_price")));
        // The weekday price is stored in the house's price field.
        assertEquals("400", field("houses", "101", "price"));
    }

    @Test
    public void roomerRuleSavesTheSwitches() {
        loadBnb("101");
        EditRoomerRuleActivity edit = open(EditRoomerRuleActivity.class);
        // toggle also runs the looper for a second so the switch animation ends before saving;
        // turning pets on stores pet_flag as "1".
        toggle(edit, R.id.allow_pet_switch_btn);
        save(edit);
        await(() -> "1".equals(field("houses", "101", "pet_flag")));
    }

    @Test
    public void cancelPolicyRefusingCancellationIsSaved() {
        loadBnb("101");
        CancelPolicyActivity edit = open(CancelPolicyActivity.class);
        toggle(edit, R.id.allow_cancel_orders_and_refunds);
        save(edit);
        // Refusing cancellation stores a day_count of "0" in the first cancel_info entry.
        await(() -> "0".equals(row("houses", "101").getAsJsonArray("cancel_info").get(0).getAsJsonObject().get("day_count").getAsString()));
    }

    @Test
    public void cancelPolicyShowsTheStoredRateAndSavesItBack() {
        // The store is edited before loadBnb so the screen loads rate 0.29; it shows as 29% and
        // must be written back as 0.29, with no drift from the percentage conversion.
        row("houses", "101").getAsJsonArray("cancel_info").get(0).getAsJsonObject().addProperty("collect_fees_rate", "0.29");
        loadBnb("101");
        CancelPolicyActivity edit = open(CancelPolicyActivity.class);
        assertEquals("订单总额的29%", text(edit, R.id.cancel_fee_rate));
        save(edit);
        await(() -> "0.29".equals(row("houses", "101").getAsJsonArray("cancel_info").get(0).getAsJsonObject().get("collect_fees_rate").getAsString()));
    }

    @Test
    public void cancelPolicyPickersConfirmedUnmovedGiveTheShownValues() {
        loadBnb("101");
        CancelPolicyActivity edit = open(CancelPolicyActivity.class);
        click(edit.findViewById(R.id.cancel_fee_rate_layout));
        // Confirming a picker without moving it takes the value it opened on: the rate reads 0%,
        // and the day picker below gives 2 days, stored as day_count "2".
        confirmDialog();
        assertEquals("订单总额的0%", text(edit, R.id.cancel_fee_rate));
        click(edit.findViewById(R.id.cancel_day_layout));
        confirmDialog();
        assertEquals("2天", text(edit, R.id.cancel_day));
        save(edit);
        await(() -> "2".equals(row("houses", "101").getAsJsonArray("cancel_info").get(0).getAsJsonObject().get("day_count").getAsString()));
    }

    /** A cached room without a policy list (the switch shows off): the saved policy is kept in it and the screen closes. */
    @Test
    public void cancelPolicyIsSavedForARoomWithoutAPolicyList() {
        // A room with only an id is cached, and RELEASE_HOUSE_TYPE HOTEL_ROOM makes the screen
        // edit that room; saving must create a policy list whose first day_count is "0" and close
        // the screen.
        KeysApplication.writeHotelRoom(KeysApplication.gson.fromJson("{\"room_basic_info\":{\"id\":\"302\"}}", HotelRoom.class));
        CancelPolicyActivity edit = open(CancelPolicyActivity.class, "RELEASE_HOUSE_TYPE", "HOTEL_ROOM");
        save(edit);
        await(edit::isFinishing);
        assertEquals("0", KeysApplication.getHotelRoom().getRoom_cancel_policy_info().get(0).getDay_count());
    }

    @Test
    public void cancelPolicyIsSavedForABnbWithoutAPolicyList() {
        // The same for a cached BnB without a policy list, edited under the default house type.
        KeysApplication.writeBnbHouse(KeysApplication.gson.fromJson("{\"bnb_basic_info\":{\"id\":\"102\"}}", BnbHouse.class));
        CancelPolicyActivity edit = open(CancelPolicyActivity.class);
        save(edit);
        await(edit::isFinishing);
        assertEquals("0", KeysApplication.getBnbHouse().getBnb_cancel_policy_info().get(0).getDay_count());
    }

    @Test
    public void otherPolicyIsHandedBackAndMustNotBeEmpty() {
        // The screen starts with the policy passed in; an emptied field is refused, and the new
        // text comes back under OTHER_POLICY with result code 2000.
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
        BedInfoActivity edit = open(BedInfoActivity.class);
        // Saving before a bed type is picked is refused.
        save(edit);
        assertToast("请选择床型及尺寸");
        click(edit.findViewById(R.id.select_bed_layout));
        // The unmoved picker confirms its first bed type; the count typed after it comes back in
        // the Bed with result code 1000.
        confirmDialog();
        type(edit, R.id.bed_count, "2");
        save(edit);
        assertEquals("2", ((Bed) result(edit, 1000).getSerializableExtra("bed")).getBed_count());
    }

    @Test
    public void facilitiesAreSaved() {
        loadBnb("101");
        EditBnbFacilitiesActivity edit = open(EditBnbFacilitiesActivity.class);
        RecyclerView list = edit.findViewById(R.id.facilities_recyclerview);
        // Ticks the facility at position 1, the WIFI named in the comment below.
        click(item(list, 1).findViewById(R.id.item_layout));
        save(edit);
        await(() -> row("houses", "101").has("facility_info"));
        // the house's TV and air conditioner are named as the editor names them, so they stay ticked beside the WIFI picked
        assertEquals(3, row("houses", "101").getAsJsonArray("facilities").size());
        // The name of the first stored facility must then appear on the preview's facility screen.
        String name = row("houses", "101").getAsJsonArray("facility_info").get(0).getAsJsonObject().get("name").getAsString();
        grantLocation();
        PreviewBnbActivity preview = open(PreviewBnbActivity.class, extras("house_id", "101"));
        await(() -> "西湖边的小院".equals(text(preview, R.id.name)));
        click(preview.findViewById(R.id.facilities_layout));
        PreviewBnbFacilitiesActivity facilities = open(PreviewBnbFacilitiesActivity.class, next(preview).getExtras());
        assertTrue(shows(layout(facilities), name));
        assertFalse(shows(layout(facilities), "facility_"));
    }

    @Test
    public void releaseHouseOpensTheAddressEditorForABnb() {
        ReleaseHouseActivity release = open(ReleaseHouseActivity.class);
        click(release.findViewById(R.id.release_bnb_layout));
        assertStarted(release, EditHouseAddressActivity.class);
    }

    @Test
    public void areaPickersAndAddressCreateADraftBnb() {
        // An empty id with type BNB starts a new house; each pick taps a row and opens the next
        // area screen with the extras the tap started.
        SelectCountryActivity country = open(SelectCountryActivity.class, location("", "BNB"));
        SelectProvinceActivity province = pick(country, R.id.select_country_recycler_view, 0, SelectProvinceActivity.class);
        SelectCityActivity city = pick(province, R.id.select_province_recycler_view, 1, SelectCityActivity.class);
        SelectDistrictActivity district = pick(city, R.id.select_city_recycler_view, 0, SelectDistrictActivity.class);
        click(item(district.findViewById(R.id.select_district_recycler_view), 1).findViewById(R.id.item_layout));
        // The district screen's intent carries the LocationData; latitude and longitude are set on
        // it by hand before the address editor opens with it.
        Bundle extras = shadowOf(district).getNextStartedActivity().getExtras();
        LocationData data = (LocationData) extras.getSerializable("LOCATION_DATA");
        data.setLatitude("30.25");
        data.setLongitude("120.15");
        EditHouseAddressActivity address = open(EditHouseAddressActivity.class, extras);
        // The area joins country, province, city and district with hyphens.
        assertEquals("中国-浙江省-杭州市-西湖区", text(address, R.id.area));
        save(address);
        // Saving without a brief address is refused.
        assertToast("请填写概要地址");
        type(address, R.id.brief_address, "灵隐路");
        type(address, R.id.detail_address, "6号");
        save(address);
        await(() -> store.find("houses", "detail_address", "6号") != null);
        assertEquals("330106", store.find("houses", "detail_address", "6号").get("district_code").getAsString());
        assertStarted(address, ReleaseBnbActivity.class);
    }

    @Test
    public void briefAddressIsChosenFromThePlacesOfTheDistrictsCity() {
        grantLocation();
        SelectCountryActivity country = open(SelectCountryActivity.class, location("", "BNB"));
        SelectProvinceActivity province = pick(country, R.id.select_country_recycler_view, 0, SelectProvinceActivity.class);
        SelectCityActivity city = pick(province, R.id.select_province_recycler_view, 0, SelectCityActivity.class);
        SelectDistrictActivity district = pick(city, R.id.select_city_recycler_view, 0, SelectDistrictActivity.class);
        click(item(district.findViewById(R.id.select_district_recycler_view), 0).findViewById(R.id.item_layout));
        // This time the first province, city and district are picked.
        EditHouseAddressActivity address = open(EditHouseAddressActivity.class, next(district).getExtras());
        assertEquals("中国-北京市-北京市-东城区", text(address, R.id.area));
        // Runs what opening the editor left on the looper before the tap.
        idle();
        click(address, R.id.brief_address_layout);
        Intent started = next(address);
        // The city code of the picked city is passed to the search screen.
        assertEquals("010", started.getExtras().getString("map_city_code"));
        SelectBriefAddressActivity search = open(SelectBriefAddressActivity.class, started.getExtras());
        // The search covers only that city: a place outside it gives no rows, one inside it gives
        // one.
        type(search, R.id.search_address, "西湖");
        idle();
        assertEquals(0, count(search, R.id.search_address_recyclerview));
        type(search, R.id.search_address, "故宫");
        idle();
        assertEquals(1, count(search, R.id.search_address_recyclerview));
        click(item(search, R.id.search_address_recyclerview, 0).findViewById(R.id.item_layout));
        // The search screen's result is delivered to the editor by hand, after which the brief
        // address shows the picked place's name followed by its address.
        shadowOf(address).receiveResult(started, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        assertEquals("故宫博物院景山前街4号", text(address, R.id.brief_address));
    }

    @Test
    public void houseTagsAreHandedBack() {
        Bundle extras = extras("HOUSE_TAG_TITLE", "房源标签");
        // An empty list means no tag is picked beforehand.
        extras.putSerializable("HOTEL_TAG_LIST", new ArrayList<Facility>());
        SelectHouseTagActivity tags = open(SelectHouseTagActivity.class, extras);
        TextView tag = item(tags.findViewById(R.id.recyclerview), 1).findViewById(R.id.text);
        click(tag);
        save(tags);
        List<?> picked = (List<?>) result(tags, 1000).getSerializableExtra("HOTEL_TAG_LIST");
        // The tag handed back must carry the text shown on the tapped cell as its name.
        assertEquals(tag.getText().toString(), ((Facility) picked.get(0)).getName());
    }

    @Test
    public void gardenTagIsHandedBackWithItsOwnCode() {
        Bundle extras = extras("HOUSE_TAG_TITLE", "房源标签");
        extras.putSerializable("HOTEL_TAG_LIST", new ArrayList<Facility>());
        SelectHouseTagActivity tags = open(SelectHouseTagActivity.class, extras);
        // find picks the garden tag by its text within row 24, and its own code must come back
        // with it.
        click(find(item(tags.findViewById(R.id.recyclerview), 24), "天井花园"));
        save(tags);
        Facility garden = (Facility) ((List<?>) result(tags, 1000).getSerializableExtra("HOTEL_TAG_LIST")).get(0);
        assertEquals("天井花园", garden.getName());
        assertEquals("tag_func_garden", garden.getCode());
    }

    @Test
    public void preferentialPolicyNeedsACountryAndHandsBackTheDiscount() {
        PreferentialPolicyActivity policy = open(PreferentialPolicyActivity.class);
        save(policy);
        // Saving before a country is chosen is refused.
        assertToast("请选择国家");
        click(policy.findViewById(R.id.select_nation_layout));
        // The intent to the country picker is kept so receiveResult can pair the picker's result
        // with it.
        Intent toCountry = shadowOf(policy).getNextStartedActivity();
        SelectCountryActivity country = open(SelectCountryActivity.class, toCountry.getExtras());
        click(item(country.findViewById(R.id.select_country_recycler_view), 0).findViewById(R.id.item_layout));
        // The picked country comes back with result code 1000, as the picker set it.
        shadowOf(policy).receiveResult(toCountry, 1000, result(country, 1000));
        click(policy.findViewById(R.id.select_preferential_policy_layout));
        confirmDialog();
        // A discount typed as 8 comes back as "8.0", with result code 3000.
        type(policy, R.id.discount, "8");
        save(policy);
        assertEquals("8.0", ((PreferentialPolicy) result(policy, 3000).getSerializableExtra("PREFERENTIAL_POLICY")).getDiscount_rate());
    }

    @Test
    public void bedServiceNeedsAPrice() {
        BedServiceActivity edit = open(BedServiceActivity.class);
        click(edit.findViewById(R.id.select_bed_layout));
        confirmDialog();
        type(edit, R.id.bed_count, "1");
        // A bed picked and counted but without a price is refused; once the price is set the
        // screen finishes.
        save(edit);
        assertToast("请填写加床价格");
        type(edit, R.id.bed_price, "60");
        save(edit);
        assertTrue(edit.isFinishing());
    }

    @Test
    public void pricePolicySavesTheSmartPriceRange() {
        loadBnb("101");
        EditPricePolicyActivity edit = open(EditPricePolicyActivity.class);
        // Turning smart price adjustment on makes the highest price required; after a valid range
        // is saved, adjust_flag is stored as "1".
        toggle(edit, R.id.smart_price_adjustment_switch_btn);
        save(edit);
        assertToast("请填写智能调价的最高价格");
        type(edit, R.id.highest_price, "600");
        type(edit, R.id.lowest_price, "300");
        save(edit);
        await(() -> "600".equals(field("houses", "101", "max_price")));
        assertEquals("1", field("houses", "101", "adjust_flag"));
    }

    @Test
    public void priceCalendarClosesADay() {
        PriceCalendarActivity calendar = open(PriceCalendarActivity.class, extras("HOUSE_ID", "101"));
        RecyclerView grid = calendar.findViewById(R.id.recyclerview);
        // More than 30 day cells once the calendar has loaded.
        await(() -> grid.getAdapter().getItemCount() > 30);
        save(calendar);
        // Saving with no day edited is refused.
        assertToast("您还未编辑任何价格");
        // Called only to lay the grid out so its cells exist as children.
        item(grid, 0);
        View day = null;
        // Scans the shown cells from the last back to the first for a day whose subtitle starts
        // with ¥, a day that carries a price.
        for (int i = grid.getChildCount() - 1; i >= 0 && day == null; i--) {
            if (((TextView) grid.getChildAt(i).findViewById(R.id.sub_title)).getText().toString().startsWith("¥")) day = grid.getChildAt(i);
        }
        click(day.findViewById(R.id.item_layout));
        click(calendar.findViewById(R.id.edit_price_layout));
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.edit_text)).setText("999");
        confirmDialog();
        save(calendar);
        // The edited price is stored as a row of the prices table.
        await(() -> store.find("prices", "price", "999") != null);
    }

    /**
     * Writes a 40 by 30 PNG to p.png in the app's cache directory, overwriting it on each call,
     * and returns its path for the crop and photo wall screens.
     */
    static String photo() throws Exception {
        File photo = new File(org.robolectric.RuntimeEnvironment.getApplication().getCacheDir(), "p.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return photo.getPath();
    }

    @Test
    public void cropHandsBackTheCroppedPhoto() throws Exception {
        CropPhotoActivity crop = open(CropPhotoActivity.class, extras("CROP_PHOTO_URL", photo()));
        // The photo loads asynchronously, so the drawable is awaited before cropping.
        await(() -> ((android.widget.ImageView) crop.findViewById(R.id.corp_photo_view)).getDrawable() != null);
        save(crop);
        // Result code 1001 carries the path of the cropped file, which must exist.
        assertTrue(new File(result(crop, 1001).getStringExtra("CROP_PHOTO_URL")).exists());
    }

    @Test
    public void photoWallUploadsThePickedPhotos() throws Exception {
        // House 103 has no photos, so the first save is refused.
        loadBnb("103");
        PhotoWallActivity wall = open(PhotoWallActivity.class, extras("UPLOAD_IMAGE_TYPE", "UPLOAD_BNB_IMAGE"));
        save(wall);
        assertToast("请添加图片");
        ArrayList<String> picked = new ArrayList<>();
        picked.add(photo());
        click(item(wall.findViewById(R.id.image_recyclerview), 0).findViewById(R.id.item_layout));
        // The first cell starts the photo picker; its answer, a list of paths under SELECTED_DATA,
        // is fed back as RESULT_OK.
        shadowOf(wall).receiveResult(shadowOf(wall).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putStringArrayListExtra("SELECTED_DATA", picked));
        save(wall);
        // After the upload, the house's stored row gains an images field.
        await(() -> row("houses", "103").has("images"));
    }
}
