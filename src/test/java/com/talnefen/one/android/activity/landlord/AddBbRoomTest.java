/*
 * A Robolectric test that fills the landlord's form for a bed-and-breakfast room and saves it as a
 * draft. It then publishes the room and checks both the pending "houses" row and the room's place
 * in the landlord's offline list. Its static helpers are also used by the hotel form tests. One
 * plays each sub-screen the form opens by returning a typed result, two build fixed address and
 * facility models, and one fills the shared price and rules steps.
 */
package com.talnefen.one.android.activity.landlord;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;

import backend.Json;

import com.google.gson.JsonObject;
import com.talnefen.one.android.R;
import com.talnefen.one.android.activity.LandlordMainActivity;
import com.talnefen.one.android.model.landlord.AddressModel;
import com.talnefen.one.android.model.landlord.RoomPeitaoModel;
import com.talnefen.one.android.model.landlord.WeekdayPriceDataModel;
import com.talnefen.one.android.model.landlord.minsu.BedTypeCountModel;
import com.talnefen.one.android.model.landlord.minsu.MinsuRoomDescModel;
import com.talnefen.one.android.util.StorageUtils;

import org.junit.Test;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

public class AddBbRoomTest extends LandlordTestBase {

    /** Answers the screen that the form opened last with the given result. */
    static void answer(Activity host, String key, Object value) {
        Intent data = new Intent();
        // The list types are told apart by their first element: a non-empty list of strings goes
        // as a string list, and any other list, including an empty one, goes as a Parcelable list.
        // A value of any other type must be a String, or the cast throws.
        if (value instanceof ArrayList && !((ArrayList<?>) value).isEmpty() && ((ArrayList<?>) value).get(0) instanceof String) {
            data.putStringArrayListExtra(key, (ArrayList<String>) value);
        } else if (value instanceof ArrayList) {
            data.putParcelableArrayListExtra(key, (ArrayList<Parcelable>) value);
        } else if (value instanceof Parcelable) {
            data.putExtra(key, (Parcelable) value);
        } else {
            data.putExtra(key, (String) value);
        }
        // The result answers the next request that the host started for a result, so the click
        // just before this call must have opened one; idle runs the host's result handling.
        shadowOf(host).receiveResult(shadowOf(host).getNextStartedActivityForResult().intent, Activity.RESULT_OK, data);
        idle();
    }

    /**
     * Every part but the detail line is fixed: Zhejiang, Hangzhou and the Xihu district, with
     * their ids, at latitude 30.25 and longitude 120.15.
     */
    static AddressModel address(String detail) {
        AddressModel m = new AddressModel();
        m.setProvinceId("330000");
        m.setProvinceName("浙江省");
        m.setCityId("330100");
        m.setCityName("杭州市");
        m.setDistrictId("330106");
        m.setDistrictName("西湖区");
        m.setDetailAddress(detail);
        m.setLat(30.25);
        m.setLng(120.15);
        return m;
    }

    /**
     * One facility of type "33" with detail "WIFI", enough for the form to accept its facilities
     * step.
     */
    static ArrayList<RoomPeitaoModel> wifi() {
        RoomPeitaoModel m = new RoomPeitaoModel();
        m.setType("33");
        m.setDetailType("WIFI");
        ArrayList<RoomPeitaoModel> list = new ArrayList<>();
        list.add(m);
        return list;
    }

    /** The price step (weekday prices and deposit), then the rules step: check-in times, a cancellation policy, one night at least. */
    static void pricesAndRules(Activity a, String weekday, String weekend, String deposit) {
        click(a, R.id.ll_gzrjg);
        // Days "1,2,3,4,5" take the weekday price and the others the weekend price; the published
        // house's "price" is the weekday value.
        answer(a, "weekdayPriceData", new WeekdayPriceDataModel("1,2,3,4,5", weekday, weekend));
        type(a, R.id.et_yjje, deposit);
        click(a, R.id.tv_next);

        // Each picker is confirmed with its default choice: the earliest and latest check-in
        // times, then the cancellation policy.
        click(a, R.id.ll_checkin_time_earliest);
        click(a, R.id.btnSubmit);
        click(a, R.id.ll_checkin_time_latest);
        click(a, R.id.btnSubmit);
        click(a, R.id.ll_footer);
        click(a, R.id.btnSubmit);
        type(a, R.id.min_stay_num, "1");
    }

    @Test
    public void bbRoomIsFilledSavedAsDraftAndSentForReview() throws Exception {
        AddMinsuRoomActivity a = open(AddMinsuRoomActivity.class);
        // The photo answer gives only a file name, so a three-byte file of that name is written
        // into the intro-pics cache directory first.
        Files.write(new File(StorageUtils.getIntroPicsCacheDir(a), "room1.jpg").toPath(), new byte[]{1, 2, 3});
        ArrayList<String> photos = new ArrayList<>();
        photos.add("room1.jpg");
        click(a, R.id.rl_add_room_pic);
        answer(a, "data", photos);
        type(a, R.id.et_room_title, "茶园小屋");
        click(a, R.id.ll_room_desc);
        answer(a, "INTENT_KEY_INTRO", "推窗见茶园");
        click(a, R.id.ll_room_address);
        answer(a, "houseAddress", address("龙井路 8 号"));
        click(a, R.id.ll_person_count);
        // The person-count and bed-count pickers are confirmed with their defaults.
        click(a, R.id.btnSubmit);
        click(a, R.id.ll_bed_count);
        click(a, R.id.btnSubmit);
        MinsuRoomDescModel desc = new MinsuRoomDescModel();
        desc.setBuildYear("2010");
        desc.setRecentDecorationYear("2020");
        desc.setRoomSize("40");
        BedTypeCountModel bed = new BedTypeCountModel();
        bed.setBed_type_id("1");
        bed.setBed_count(1);
        // Collections.singletonList is immutable, so it is copied into an ArrayList.
        desc.setBedTypeCounts(new ArrayList<>(java.util.Collections.singletonList(bed)));
        click(a, R.id.ll_base_desc);
        answer(a, "minsuRoomDescBean", desc);
        click(a, R.id.ll_mating);
        answer(a, "peitaosheshi", wifi());
        click(a, R.id.ll_save_publish);

        pricesAndRules(a, "300", "380", "200");
        // A temporary save writes a "g2_drafts" row keyed by the room's name, without publishing.
        click(a, R.id.tv_temp_store);
        assertDialogShows("操作成功");
        assertEquals("龙井路 8 号", Json.str(row("g2_drafts", "name", "茶园小屋"), "address"));

        click(a, R.id.tv_release);
        // Publishing writes the house with status "pending", and the images arrive on the same row
        // afterwards, so the test waits for them separately.
        await(() -> row("houses", "house_name", "茶园小屋") != null);
        JsonObject house = row("houses", "house_name", "茶园小屋");
        assertEquals("pending", Json.str(house, "status"));
        assertEquals("300", Json.str(house, "price"));
        await(() -> house.has("images"));
        // "（1/1）" counts one published item; the draft of the same name is removed after the
        // publish.
        assertDialogShows("发布成功（1/1）");
        assertTrue(row("g2_drafts", "name", "茶园小屋") == null);
        LandlordMainActivity main = open(LandlordMainActivity.class);
        click(main, R.id.tv_tab_room);
        // A pending house is listed under "未上线" on the landlord's room tab.
        tap(main, "未上线");
        await(() -> shows(layout(main), "地址:龙井路 8 号"));
        assertTrue(shows(layout(main), "茶园小屋"));
    }
}
