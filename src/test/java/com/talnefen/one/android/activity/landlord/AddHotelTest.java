/*
 * Robolectric tests of the landlord's hotel form, its room form and the photo wall the forms open.
 * Using helpers from the bed-and-breakfast test, they save and publish a new hotel with one room
 * and refuse a description with no decoration style. They also add a room to the seeded hotel
 * "201". The photo wall tests use real PNG files of distinct widths, so a tile's bitmap width
 * tells which picture it shows. They cover the permission request, dragging, removing and
 * re-picking, and whether a picked photo joins the wall on the main thread. Position 1 of the wall
 * holds the first photo and the last position holds the add tile.
 */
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
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;

import backend.Json;

import com.google.gson.JsonObject;
import com.talnefen.one.android.R;
import com.talnefen.one.android.activity.MutiImageSelectorActivity;
import com.talnefen.one.android.model.landlord.BaseDescribeModel;
import com.talnefen.one.android.util.StorageUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AddHotelTest extends LandlordTestBase {

    /**
     * Only the file name goes into the list, since the forms take names relative to the intro-pics
     * cache directory where the file is written.
     */
    private static ArrayList<String> photo(String name) throws Exception {
        Files.write(new File(StorageUtils.getIntroPicsCacheDir(org.robolectric.RuntimeEnvironment.getApplication()), name).toPath(), new byte[]{1, 2, 3});
        ArrayList<String> photos = new ArrayList<>();
        photos.add(name);
        return photos;
    }

    /** A hotel with its name, intro, address, years, star, decoration style and facilities. */
    private AddHotelActivity hotelForm() throws Exception {
        // The building year, renovation year and star grade pickers are each confirmed with their
        // default choice.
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
        // "ZXFG" is the detail type under which the decoration style is sent, and the test that
        // refuses a missing style depends on it.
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
        // The next step leads to the same price and rules steps as the bed-and-breakfast form,
        // with a weekday price of 460.
        click(a, R.id.tv_next_step);

        pricesAndRules(a, "460", "520", "300");
    }

    @Test
    public void hotelWithARoomIsSavedAsDraftAndSentForReview() throws Exception {
        AddHotelActivity form = hotelForm();
        click(form, R.id.tv_submit);
        // Submitting the hotel opens the room form for a result, and that room form is built from
        // the recorded request.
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
        // The room is found through the new hotel's id, which links the two published rows.
        JsonObject room = row("hotel_rooms", "hotel_id", Json.str(hotel, "id"));
        assertEquals("pending", Json.str(hotel, "status"));
        assertEquals("湖景大床房", Json.str(room, "room_name"));
        assertEquals("460", Json.str(room, "price"));
        assertEquals(1, room.getAsJsonArray("unsubscribe_zc").size());
        // "（2/2）" counts two published items, the hotel and its room.
        assertDialogShows("发布成功（2/2）");
    }

    @Test
    public void hotelNeedsADecorationStyle() throws Exception {
        AddHotelActivity form = hotelForm();
        click(form, R.id.ll_hotel_base_describe);
        HotelBaseDescribeActivity describe = sub(form, HotelBaseDescribeActivity.class);
        // "设计感" alone is not taken as a decoration style, so the first submit is refused; "北欧极简风"
        // then passes and opens the room form.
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
        // The room count is taken before the test, so the new room is the one at index rooms,
        // assuming rows of the hotel are listed in insertion order.
        int rooms = store.where("hotel_rooms", "hotel_id", "201").size();
        HotelListActivity list = open(HotelListActivity.class);
        await(() -> shows(layout(list), "湖滨酒店"));
        tap(list, "湖滨酒店");
        AddHotelActivity hotel = Robolectric.buildActivity(AddHotelActivity.class, next(list)).setup().get();
        idle();
        // Opening an existing hotel's form starts the room form for a result straight away, so
        // that request is read right after the build.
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
        // Both permissions are denied before the add tile is tapped, so the tap has to request
        // them.
        shadowOf(wall.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        click(item(wall, R.id.rv_photowall, 0));
        ShadowActivity.PermissionsRequest asked = shadowOf(wall).getLastRequestedPermission();
        shadowOf(wall.getApplication()).grantPermissions(asked.requestedPermissions);
        // Robolectric does not answer permission requests, so the result callback is called by
        // hand with both permissions granted.
        wall.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        int pickers = 0;
        // Every intent the wall started is drained and the picker intents are counted, so a second
        // picker from the two grants would fail the count of 1.
        for (Intent started; (started = shadowOf(wall).getNextStartedActivity()) != null; ) {
            if (new ComponentName(wall, MutiImageSelectorActivity.class).equals(started.getComponent())) pickers++;
        }
        assertEquals(1, pickers);
    }

    /** A picture of the given width, 30 px high, in the app's cache (outside the wall's own directory); its path. */
    private static String picture(String name, int width) throws Exception {
        File file = new File(org.robolectric.RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(width, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    /** The hotel form's photo wall, with storage and camera allowed, once its loading dialog has closed. */
    private static PhotoWallActivity wall() {
        AddHotelActivity form = open(AddHotelActivity.class);
        click(form, R.id.rl_add_hotel_pic);
        shadowOf(form.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        PhotoWallActivity wall = open(PhotoWallActivity.class, next(form).getExtras());
        // The wall shows a loading dialog when it opens, and tiles are read only after it has
        // closed.
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
        return wall;
    }

    /** Taps the add tile and hands the paths back as the picker's selection. */
    private static void choose(PhotoWallActivity wall, String... paths) {
        // The add tile is always the last item of the wall, so its position is the count minus
        // one.
        click(item(wall, R.id.rv_photowall, count(wall, R.id.rv_photowall) - 1));
        // The picker's result carries full file paths under "SELECTED_DATA".
        shadowOf(wall).receiveResult(next(wall), Activity.RESULT_OK, new Intent().putStringArrayListExtra("SELECTED_DATA", new ArrayList<>(Arrays.asList(paths))));
    }

    /** Picks the paths and waits until the wall's loading dialog has closed. */
    private static void pick(PhotoWallActivity wall, String... paths) {
        choose(wall, paths);
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    /** The width of the photo that the wall's tile at an adapter position shows. */
    private static int tileWidth(PhotoWallActivity wall, int position) {
        // The tile's ImageView must hold a BitmapDrawable, or the cast fails.
        return ((BitmapDrawable) ((ImageView) item(wall, R.id.rv_photowall, position).findViewById(R.id.iv_photo)).getDrawable()).getBitmap().getWidth();
    }

    private static void touch(RecyclerView list, long down, int action, float x, float y) {
        // Every event of a gesture carries the same down time, so the list sees one continuous
        // touch.
        list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0));
    }

    /** Holds the tile at an adapter position down, as laid out on the screen, drags it a little past the next tile to its right and lets go. */
    private static void dragRight(PhotoWallActivity wall, int position) {
        RecyclerView list = wall.findViewById(R.id.rv_photowall);
        // Tile positions are read only after the list has been laid out, so x and y are real
        // screen coordinates.
        await(() -> !list.isLayoutRequested());
        View tile = list.findViewHolderForAdapterPosition(position).itemView;
        float x = tile.getLeft() + tile.getWidth() / 2f, y = tile.getTop() + tile.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        touch(list, down, MotionEvent.ACTION_DOWN, x, y);
        // The hold lasts the long-press timeout, which is what turns the touch into a drag.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout()));
        // Six moves of 0.2 tile widths each carry the touch 1.2 widths to the right, a little past
        // the centre of the next tile, and the release happens there.
        for (int step = 1; step <= 6; step++) touch(list, down, MotionEvent.ACTION_MOVE, x + tile.getWidth() * 0.2f * step, y);
        touch(list, down, MotionEvent.ACTION_UP, x + tile.getWidth() * 1.2f, y);
        idle();
    }

    /** The user drags the second photo past the third, then ticks the remove box on the dragged photo: that photo leaves the wall. */
    @Test
    public void aDraggedPhotoIsTheOneItsRemoveBoxTakesOff() throws Exception {
        PhotoWallActivity wall = wall();
        pick(wall, picture("a.png", 40));
        pick(wall, picture("b.png", 30));
        pick(wall, picture("c.png", 20));
        // Before the drag the widths are 40, 30 and 20 at positions 1 to 3; dragging position 2 to
        // the right leaves 20 at position 2 and the dragged 30 at position 3.
        dragRight(wall, 2);
        assertEquals(20, tileWidth(wall, 2));
        // Removing position 3 takes off the dragged photo (30), leaving 40 and 20 at positions 1
        // and 2.
        click(item(wall, R.id.rv_photowall, 3).findViewById(R.id.cb_sele));
        assertEquals(Arrays.asList(40, 20), Arrays.asList(tileWidth(wall, 1), tileWidth(wall, 2)));
    }

    /** The user takes a picked photo off the wall, then picks the same picture again: it is back on the wall. */
    @Test
    public void aRemovedPhotoCanBePickedAgain() throws Exception {
        PhotoWallActivity wall = wall();
        String picture = picture("a.png", 40);
        pick(wall, picture);
        click(item(wall, R.id.rv_photowall, 1).findViewById(R.id.cb_sele));
        // With the only photo removed, just one item remains; picking the same path again brings
        // the wall back to 3 items, with the 40 px photo at position 1.
        assertEquals(1, count(wall, R.id.rv_photowall));
        pick(wall, picture);
        assertEquals(3, count(wall, R.id.rv_photowall));
        assertEquals(40, tileWidth(wall, 1));
    }

    /** A picked picture joins the wall's list on the main thread, once the loading task has handed it over, not while the task still runs. */
    @Test
    public void aPickedPhotoJoinsTheWallOnTheMainThread() throws Exception {
        PhotoWallActivity wall = wall();
        List<Thread> workers = new ArrayList<>();
        // The wall's loading task runs on a real thread here instead of the paused main looper, so
        // the test can wait for it to end without running the main thread.
        ShadowPausedAsyncTask.overrideExecutor(task -> {
            Thread worker = new Thread(task);
            workers.add(worker);
            worker.start();
        });
        choose(wall, picture("a.png", 40));
        workers.get(0).join();
        // The task has finished, yet the wall still has only one item, because the picture must be
        // added by work posted to the main thread.
        assertEquals(1, count(wall, R.id.rv_photowall));
        // Waiting for the dialog to close runs the main looper, and only then does the picked
        // photo appear at position 1.
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(3, count(wall, R.id.rv_photowall));
        assertEquals(40, tileWidth(wall, 1));
    }
}
