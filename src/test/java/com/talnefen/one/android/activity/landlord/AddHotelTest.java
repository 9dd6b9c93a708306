package com.talnefen.one.android.activity.landlord;

import static com.talnefen.one.android.activity.landlord.AddBbRoomTest.address;
import static com.talnefen.one.android.activity.landlord.AddBbRoomTest.answer;
import static com.talnefen.one.android.activity.landlord.AddBbRoomTest.pricesAndRules;
import static com.talnefen.one.android.activity.landlord.AddBbRoomTest.wifi;
import static com.talnefen.one.android.activity.landlord.RoomFormScreensTest.back;
import static com.talnefen.one.android.activity.landlord.RoomFormScreensTest.sub;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;

import backend.Json;

import com.google.gson.JsonObject;
import com.talnefen.one.android.R;
import com.talnefen.one.android.activity.MutiImageSelectorActivity;
import com.talnefen.one.android.model.landlord.BaseDescribeModel;
import com.talnefen.one.android.util.StorageUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

public class AddHotelTest extends LandlordTestBase {

    private static ArrayList<String> photo(String name) throws Exception {
        Files.write(new File(StorageUtils.getIntroPicsCacheDir(org.robolectric.RuntimeEnvironment.getApplication()), name).toPath(), new byte[]{1, 2, 3});
        ArrayList<String> photos = new ArrayList<>();
        photos.add(name);
        return photos;
    }

    /** A hotel with its name, intro, address, years, star, decoration style and facilities. */
    private AddHotelActivity hotelForm() throws Exception {
        AddHotelActivity a = open(AddHotelActivity.class);
        click(a, R.id.rl_add_hotel_pic);
        answer(a, "data", photo("hotel1.jpg"));
        type(a, R.id.et_hotel_name, "湖畔酒店");
        click(a, R.id.ll_hotel_intro);
        answer(a, "INTENT_KEY_INTRO", "湖边的酒店");
        click(a, R.id.ll_hotel_address);
        answer(a, "houseAddress", address("南山路 5 号"));
        click(a, R.id.ll_hotel_buildyear);
        click(a, R.id.btnSubmit);
        click(a, R.id.ll_hotel_fitment_year);
        click(a, R.id.btnSubmit);
        click(a, R.id.ll_hotel_star_grade);
        click(a, R.id.btnSubmit);
        BaseDescribeModel style = new BaseDescribeModel();
        style.setDetailType("ZXFG");
        ArrayList<BaseDescribeModel> describe = new ArrayList<>();
        describe.add(style);
        click(a, R.id.ll_hotel_base_describe);
        answer(a, "BaseDescribe", describe);
        click(a, R.id.ll_hotel_supporting_facility);
        answer(a, "peitaosheshi", wifi());
        return a;
    }

    /** The room's photos, type, area, count, bed and facilities, its prices and its check-in rules. */
    private static void fillRoom(HotelRoomInfoActivity a) throws Exception {
        click(a, R.id.rl_add_hotel_pic);
        answer(a, "data", photo("room1.jpg"));
        type(a, R.id.et_hotel_room_style, "湖景大床房");
        type(a, R.id.et_hotel_room_area, "30");
        click(a, R.id.iv_room_add);
        click(a, R.id.ll_add);
        click(a, R.id.btnSubmit);
        click(a, R.id.ll_hotel_room_supporting_facility);
        answer(a, "peitaosheshi", wifi());
        click(a, R.id.tv_next_step);

        pricesAndRules(a, "460", "520", "300");
    }

    @Test
    public void hotelWithARoomIsSavedAsDraftAndSentForReview() throws Exception {
        AddHotelActivity form = hotelForm();
        click(form, R.id.tv_submit);
        Intent started = shadowOf(form).getNextStartedActivityForResult().intent;
        HotelRoomInfoActivity a = Robolectric.buildActivity(HotelRoomInfoActivity.class, started).setup().get();
        idle();

        fillRoom(a);
        click(a, R.id.tv_temp_store);
        assertDialogShows("操作成功");
        assertEquals("南山路 5 号", Json.str(row("g2_drafts", "name", "湖畔酒店"), "address"));

        click(a, R.id.tv_release);
        await(() -> row("hotels", "hotel_name", "湖畔酒店") != null);
        JsonObject hotel = row("hotels", "hotel_name", "湖畔酒店");
        JsonObject room = row("hotel_rooms", "hotel_id", Json.str(hotel, "id"));
        assertEquals("pending", Json.str(hotel, "status"));
        assertEquals("湖景大床房", Json.str(room, "room_name"));
        assertEquals("460", Json.str(room, "price"));
        assertEquals(1, room.getAsJsonArray("unsubscribe_zc").size());
        assertDialogShows("发布成功（2/2）");
    }

    @Test
    public void hotelNeedsADecorationStyle() throws Exception {
        AddHotelActivity form = hotelForm();
        click(form, R.id.ll_hotel_base_describe);
        HotelBaseDescribeActivity describe = sub(form, HotelBaseDescribeActivity.class);
        click(find(layout(describe), "设计感"));
        click(describe, R.id.tv_right);
        back(form, describe);
        click(form, R.id.tv_submit);
        assertDialogShows("请选择酒店装修风格");

        click(form, R.id.ll_hotel_base_describe);
        describe = sub(form, HotelBaseDescribeActivity.class);
        click(find(layout(describe), "北欧极简风"));
        click(describe, R.id.tv_right);
        back(form, describe);
        click(form, R.id.tv_submit);
        assertEquals(HotelRoomInfoActivity.class.getName(), shadowOf(form).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void roomIsAddedToAnExistingHotel() throws Exception {
        int rooms = store.where("hotel_rooms", "hotel_id", "201").size();
        HotelListActivity list = open(HotelListActivity.class);
        await(() -> shows(layout(list), "湖滨酒店"));
        tap(list, "湖滨酒店");
        AddHotelActivity hotel = Robolectric.buildActivity(AddHotelActivity.class, next(list)).setup().get();
        idle();
        HotelRoomInfoActivity a = Robolectric.buildActivity(HotelRoomInfoActivity.class, shadowOf(hotel).getNextStartedActivityForResult().intent).setup().get();
        idle();
        fillRoom(a);
        click(a, R.id.tv_release);
        await(() -> store.where("hotel_rooms", "hotel_id", "201").size() == rooms + 1);
        assertEquals("460", Json.str(store.where("hotel_rooms", "hotel_id", "201").get(rooms).getAsJsonObject(), "price"));
        assertDialogShows("发布成功（1/1）");
    }

    /** The hotel's photo wall, without storage and camera: the add tile asks for both, and once both are granted one picker opens. */
    @Test
    public void photoWallOpensOnePickerOnceBothPermissionsAreGranted() {
        AddHotelActivity form = open(AddHotelActivity.class);
        click(form, R.id.rl_add_hotel_pic);
        PhotoWallActivity wall = open(PhotoWallActivity.class, next(form).getExtras());
        shadowOf(wall.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        click(item(wall, R.id.rv_photowall, 0));
        ShadowActivity.PermissionsRequest asked = shadowOf(wall).getLastRequestedPermission();
        shadowOf(wall.getApplication()).grantPermissions(asked.requestedPermissions);
        wall.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        int pickers = 0;
        for (Intent started; (started = shadowOf(wall).getNextStartedActivity()) != null; ) {
            if (new ComponentName(wall, MutiImageSelectorActivity.class).equals(started.getComponent())) pickers++;
        }
        assertEquals(1, pickers);
    }
}
