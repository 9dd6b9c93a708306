/*
 * Drives the hotel upload screens through the shared test base and checks the store rows of hotel
 * 201 and rooms 301 and 302 after each action. The search screen hands off to its list screen: the
 * list is opened with the extras of the intent the search screen started. Edit screens are opened
 * after loadHotel or loadRoom. Several tests first save with a field empty or malformed to see the
 * toast, then save valid values and wait for the row to change.
 */
package com.callelia.house.upload.hotel;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.callelia.house.HouseTestBase;
import com.callelia.house.upload.hotel.activity.*;
import com.talnefen.one.android.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class HotelUploadTest extends HouseTestBase {

    @Test
    public void searchFindsAHotelAndAddsARoomToIt() {
        SearchHotelActivity search = open(SearchHotelActivity.class, location("", "HOTEL"));
        assertEquals("选择您要发布的酒店", text(search, R.id.prompt_title));
        click(search.findViewById(R.id.search_hotel_layout));
        // The list screen is built from the extras of the intent the search screen just started,
        // so whatever the search screen passed along reaches the list.
        SearchHotelListActivity list = open(SearchHotelListActivity.class, shadowOf(search).getNextStartedActivity().getExtras());
        type(list, R.id.search_hotel, "湖滨");
        RecyclerView hotels = list.findViewById(R.id.search_hotel_recyclerview);
        // Typing the search term must narrow the adapter to exactly one hotel.
        await(() -> hotels.getAdapter().getItemCount() == 1);
        click(item(hotels, 0).findViewById(R.id.item_layout));
        // Choosing that hotel is expected to leave three room rows for hotel 201 before the room
        // release screen counts as started.
        await(() -> store.where("hotel_rooms", "hotel_id", "201").size() == 3);
        assertStarted(list, ReleaseHotelRoomActivity.class);
    }

    @Test
    public void releaseShowsTheRoomsAndDeletesTheHotel() {
        ReleaseHotelActivity release = loadHotel("201");
        // Hotel 201 shows two room views. Deleting it must remove the hotel row and every room row
        // tied to it.
        await(() -> ((ViewGroup) release.findViewById(R.id.hotel_room_container)).getChildCount() == 2);
        assertEquals("已完成", text(release, R.id.basic_description_text));
        click(release.findViewById(R.id.delete_layout));
        await(() -> row("hotels", "201") == null);
        assertEquals(0, store.where("hotel_rooms", "hotel_id", "201").size());
    }

    @Test
    public void basicInfoNeedsAPhoneAndIsSaved() {
        loadHotel("201");
        EditHotelBasicInfoActivity edit = open(EditHotelBasicInfoActivity.class);
        // The first save has no phone. The second has a phone but the email "x", so it fails on
        // the email instead. Only the third save writes telephone.
        save(edit);
        assertToast("请填写联系电话");
        type(edit, R.id.mobile, "0571-8888");
        type(edit, R.id.email, "x");
        save(edit);
        assertToast("请填写正确的电子邮箱");
        type(edit, R.id.email, "hotel@mail.example");
        save(edit);
        await(() -> row("hotels", "201").has("telephone"));
    }

    @Test
    public void descriptionRenamesTheHotel() {
        loadHotel("201");
        EditHotelBasicDescriptionActivity edit = open(EditHotelBasicDescriptionActivity.class);
        type(edit, R.id.name, "西湖酒店");
        save(edit);
        await(() -> "西湖酒店".equals(field("hotels", "201", "hotel_name")));
    }

    @Test
    public void facilitiesAreSaved() {
        loadHotel("201");
        EditHotelFacilitiesActivity edit = open(EditHotelFacilitiesActivity.class);
        // the hotel's restaurant (row 1) is named as the editor names it, so it stays ticked beside the mall picked
        click(item(edit.findViewById(R.id.facilities_recyclerview), 2).findViewById(R.id.item_layout));
        save(edit);
        await(() -> row("hotels", "201").has("facility_info"));
        assertEquals(2, row("hotels", "201").getAsJsonArray("facilities").size());
    }

    @Test
    public void roomWithoutPhotosIsNotSubmittedAndCanBeDeleted() {
        ReleaseHotelRoomActivity release = loadRoom("302");
        // Room 302 has no photos, so submitting it for approval is refused with a toast and the
        // row stays until delete.
        click(release.findViewById(R.id.approval_layout));
        assertToast("请添加图片");
        click(release.findViewById(R.id.delete_layout));
        await(() -> row("hotel_rooms", "302") == null);
    }

    @Test
    public void roomBasicInfoIsSaved() {
        loadRoom("301");
        EditHotelRoomBasicInfoActivity edit = open(EditHotelRoomBasicInfoActivity.class);
        type(edit, R.id.room_name, "");
        save(edit);
        assertToast("请填写房型名称");
        type(edit, R.id.room_name, "湖景套房");
        save(edit);
        await(() -> "湖景套房".equals(field("hotel_rooms", "301", "room_name")));
    }

    @Test
    public void roomDepositIsSaved() {
        loadRoom("301");
        HotelRoomDepositAndCostActivity edit = open(HotelRoomDepositAndCostActivity.class);
        // With deposit 500 and bed price 100, the save writes deposit and stores "100" as
        // addition_bed_price.
        type(edit, R.id.deposit, "");
        save(edit);
        assertToast("请填写押金");
        type(edit, R.id.deposit, "500");
        type(edit, R.id.bed_price, "100");
        save(edit);
        await(() -> row("hotel_rooms", "301").has("deposit"));
        assertEquals("100", field("hotel_rooms", "301", "addition_bed_price"));
    }
}
