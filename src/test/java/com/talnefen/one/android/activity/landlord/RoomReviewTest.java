/*
 * Drives the landlord's path from a saved draft to its preview screen under Robolectric.
 * reopenDraft stores a draft row for user 2, waits for the draft list to show it and taps its
 * continue control. follow then checks each started intent's target and builds that screen from
 * the intent. The B&B draft goes from the list straight to its form, while the hotel draft passes
 * through a hotel screen before the room form. Each test ends on the preview, which must show the
 * draft's name and weekday price.
 */
package com.talnefen.one.android.activity.landlord;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import backend.Json;

import com.talnefen.one.android.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class RoomReviewTest extends LandlordTestBase {

    /**
     * A JSON fragment without braces: it is appended after the room or hotel array inside each
     * draft's outer braces, so both drafts carry the same bed, cancellation and check-in rules.
     */
    private static final String RULES = "\"bed_info\":[{\"bed_type_id\":\"1\",\"bed_count\":1}],\"unsubscribe_zc\":[{\"before_day\":\"-1\",\"rate\":\"1\"}],"
            + "\"check_in_zc\":[{\"earliest_checkin_time\":\"14:00\",\"latest_checkout_time\":\"12:00\",\"pemmit_pet_flag\":\"02\",\"pemmit_kid_flag\":\"02\",\"pemmit_foreign_flag\":\"02\"}]";

    /** Opens the next screen that the activity started, as it started it. */
    private static <T extends Activity> T follow(Intent intent, Class<T> type) {
        // Comparing class names first makes a wrong navigation fail here with both names shown,
        // rather than later as a missing view.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup() takes the activity through create, start and resume with the very intent the
        // previous screen built, so its extras arrive as in the app.
        T a = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return a;
    }

    /** The landlord picks the draft in the draft list; the form opens at the step where it was left. */
    private Activity reopenDraft(String type, String name, String json) {
        // The type code decides which form the list opens: "00" leads to the B&B form and "01" to
        // the hotel form; json_txt holds the whole saved form.
        store.insert("g2_drafts", Json.obj("user_id", "2", "type", type, "order_by", "3", "name", name, "address", "龙井路 8 号", "json_txt", json));
        TempSaveRoomListActivity list = open(TempSaveRoomListActivity.class);
        // Waiting for the address line makes sure the list has loaded before its continue control
        // is tapped.
        await(() -> shows(layout(list), "地址：龙井路 8 号"));
        click(layout(list).findViewById(R.id.tv_next_temp));
        // The list is returned so the caller can read the intent that the tap started.
        return list;
    }

    @Test
    public void bbDraftIsReopenedAtItsRulesAndPreviewed() {
        Activity list = reopenDraft("00", "茶园小屋", "{\"room\":[{\"max_guest_num\":\"2\",\"min_stay_num\":1,\"bed_count\":\"1\",\"province_id\":\"330000\","
                + "\"city_id\":\"330100\",\"district_id\":\"330106\",\"coordinate\":\"120.15,30.25\",\"room_size\":\"40\",\"work_day\":\"1,2,3,4,5\","
                + "\"work_day_price\":\"300\",\"weekend_day_price\":\"380\",\"deposit\":200.0,"
                + "\"lang\":{\"name\":\"茶园小屋\",\"address\":\"龙井路 8 号\",\"description\":\"推窗见茶园\"}}]," + RULES + "}");
        AddMinsuRoomActivity form = follow(next(list), AddMinsuRoomActivity.class);
        click(form, R.id.tv_preview);
        BbRoomReviewActivity review = follow(next(form), BbRoomReviewActivity.class);
        assertEquals("茶园小屋", text(review, R.id.tv_name));
        // The draft's work_day_price "300" is the price shown, not its weekend price of 380.
        assertEquals("￥300/晚", text(review, R.id.tv_price));
    }

    @Test
    public void hotelDraftIsReopenedAtItsRulesAndPreviewed() {
        Activity list = reopenDraft("01", "湖畔酒店", "{\"hotel\":[{\"province_id\":\"330000\",\"city_id\":\"330100\",\"district_id\":\"330106\","
                + "\"coordinate\":\"120.15,30.25\",\"lang\":{\"name\":\"湖畔酒店\",\"address\":\"龙井路 8 号\",\"description\":\"湖边的酒店\"}}],"
                + "\"room\":[{\"room_type\":\"湖景大床房\",\"room_size\":\"30\",\"room_num\":\"1\",\"min_stay_num\":1,\"work_day\":\"1,2,3,4,5\",\"weekend_day\":\"6,7\","
                + "\"work_day_price\":\"460\",\"weekend_day_price\":\"520\",\"deposit\":300.0}]," + RULES + "}");
        AddHotelActivity hotel = follow(next(list), AddHotelActivity.class);
        // A hotel draft reopens on the hotel screen first, and that screen then starts the room
        // form.
        HotelRoomInfoActivity form = follow(next(hotel), HotelRoomInfoActivity.class);
        click(form, R.id.tv_preview);
        HotelRoomReviewActivity review = follow(next(form), HotelRoomReviewActivity.class);
        assertEquals("湖景大床房", text(review, R.id.tv_hotel_style));
        // Again the weekday price: 460 is shown rather than the weekend 520.
        assertEquals("￥460/晚", text(review, R.id.tv_hotel_price));
    }
}
