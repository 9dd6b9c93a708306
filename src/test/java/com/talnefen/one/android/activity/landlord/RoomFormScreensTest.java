/*
 * Exercises the sub-screens of the Minsu room form and the hotel room form: address, traffic and
 * business areas, facilities, base description, weekday prices and extra charges, plus the checks
 * run before saving. Each form starts a sub-screen for a result. sub builds that screen from the
 * exact intent the form started, and back hands the sub-screen's result to the form, so the form's
 * own result handling fills its model. Assertions read that model (bbAllModel or getHotelAllModel)
 * as well as the views. The orderBy extra is 2 where the price section is needed and 3 for the
 * check-in rules.
 */
package com.talnefen.one.android.activity.landlord;

import static com.talnefen.one.android.activity.landlord.AddBbRoomTest.address;
import static com.talnefen.one.android.activity.landlord.AddBbRoomTest.answer;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.talnefen.one.android.R;
import com.talnefen.one.android.model.landlord.TrafficAreaModel;
import com.talnefen.one.android.model.landlord.WeekdayPriceDataModel;
import com.talnefen.one.android.model.landlord.minsu.BbRoomModel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class RoomFormScreensTest extends LandlordTestBase {

    /** Opens the screen that the form started for a result, as the form started it. */
    static <T extends Activity> T sub(Activity form, Class<T> type) {
        // peek leaves the started intent queued, so back can still take it later; sub must
        // therefore run before back for each screen.
        T a = Robolectric.buildActivity(type, shadowOf(form).peekNextStartedActivityForResult().intent).setup().get();
        // idle lets work posted during the new screen's startup run before the test touches it.
        idle();
        return a;
    }

    /** Hands the sub-screen's result back to the form that started it. */
    static void back(Activity form, Activity sub) {
        // Takes the next queued start for a result off the form, so a later sub on the same form
        // sees the start that follows.
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivityForResult().intent, shadowOf(sub).getResultCode(), shadowOf(sub).getResultIntent());
        idle();
    }

    /** Waits until the screen's loading dialog is gone (its lists are read on another thread). */
    private static void loaded() {
        // A null latest dialog counts as loaded, which covers screens that never show a dialog.
        await(() -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
    }

    private static BbRoomModel room(AddMinsuRoomActivity form) {
        // Sub-screen results are read from this model rather than from the views.
        return form.bbAllModel.getBbRoomModel();
    }

    @Test
    public void addressPickedOnTheAddressScreenShowsOnTheRoomForm() {
        AddMinsuRoomActivity form = open(AddMinsuRoomActivity.class);
        click(form, R.id.ll_room_address);
        NewHouseAddressActivity a = sub(form, NewHouseAddressActivity.class);
        // The province picker is filled only after loading, so the test waits before using it.
        loaded();
        // Saving with no location first shows a prompt, and the screen stays open for the edit
        // that follows.
        click(a, R.id.tv_right);
        assertDialogShows("请编辑位置信息");
        // Confirms the province picker's preselected entry; the assertions show it is 北京市 东城区 with
        // district id 110101.
        click(a, R.id.ll_sheng);
        click(a, R.id.btnSubmit);
        type(a, R.id.et_description, "长安街 1 号");
        click(a, R.id.tv_right);
        back(form, a);
        // The shown address is province, city, district and the typed description joined with no
        // separators.
        assertEquals("北京市北京市东城区长安街 1 号", text(form, R.id.tv_room_address));
        assertEquals("110101", room(form).getAddressModel().getDistrictId());
        // The latitude comes from the picked district; the delta absorbs floating-point rounding.
        assertEquals(39.928353, room(form).getAddressModel().getLat(), 1e-6);
    }

    @Test
    public void trafficLineAndBusinessAreaAreKeptForTheRoom() {
        AddMinsuRoomActivity form = open(AddMinsuRoomActivity.class);
        click(form, R.id.ll_traffic_mall);
        // Traffic and areas depend on the address, so the first click only prompts.
        assertDialogShows("请先填写地址信息");
        click(form, R.id.ll_room_address);
        // The address is supplied with answer after the click starts the address screen, so the
        // second traffic click gets past the check.
        answer(form, "houseAddress", address("龙井路 8 号"));
        click(form, R.id.ll_traffic_mall);
        JiaotongshangquanSelectActivity a = sub(form, JiaotongshangquanSelectActivity.class);
        loaded();
        // Adds a traffic line by confirming its picker's preselected entry, which the assertion
        // shows is 龙翔桥.
        click(a, R.id.ll_add_jiaotong);
        click(a, R.id.btnSubmit);
        click(a, R.id.ll_add_shangquan);
        // The traffic screen itself starts the business-area screen for a result, so sub and back
        // take the traffic screen as the form.
        SelectCommercialActivity areas = sub(a, SelectCommercialActivity.class);
        tap(areas, "武林广场");
        click(areas, R.id.tv_right);
        back(a, areas);
        click(a, R.id.tv_right);
        back(form, a);
        TrafficAreaModel chosen = room(form).getTrafficAreaModel();
        assertEquals("龙翔桥", chosen.getTrafficModels().get(0).getSecond().getName());
        assertEquals("武林广场", chosen.getAreaModels().get(0).getName());
    }

    @Test
    public void facilitiesTickedAreKeptForTheRoom() {
        AddMinsuRoomActivity form = open(AddMinsuRoomActivity.class);
        click(form, R.id.ll_mating);
        PeitaosheshiSelectActivity a = sub(form, PeitaosheshiSelectActivity.class);
        tap(a, "Wi-Fi");
        click(a, R.id.tv_right);
        back(form, a);
        assertEquals("Wi-Fi", room(form).getRoomPeitaoModels().get(0).getSubRoomPeitaoModels().get(0).getDetailDesc());
        // Ticking one facility stores exactly one facility group on the room.
        assertEquals(1, room(form).getRoomPeitaoModels().size());
    }

    @Test
    public void baseDescriptionIsKeptForTheRoom() {
        AddMinsuRoomActivity form = open(AddMinsuRoomActivity.class);
        click(form, R.id.ll_base_desc);
        AddMinsuRoomBaseDescActivity a = sub(form, AddMinsuRoomBaseDescActivity.class);
        // Saving before anything is filled is refused with the bed-type prompt, and the screen
        // stays open.
        click(a, R.id.btn_save);
        assertDialogShows("请添加床型");
        // Both dates are set by confirming their pickers' preselected values.
        click(a, R.id.ll_build_date);
        click(a, R.id.btnSubmit);
        click(a, R.id.ll_redecorated_date);
        click(a, R.id.btnSubmit);
        type(a, R.id.et_floor_area, "45");
        click(a, R.id.ll_add_bed_typecount);
        // Confirms one bed type with its picker's preselected values, which gives the single entry
        // counted below.
        click(a, R.id.btnSubmit);
        click(a, R.id.btn_save);
        back(form, a);
        assertEquals("45", room(form).getMinsuRoomDescModel().getRoomSize());
        assertEquals(1, room(form).getMinsuRoomDescModel().getBedTypeCounts().size());
    }

    @Test
    public void weekdaysAndPricesShowOnThePricePolicy() {
        AddMinsuRoomActivity form = open(AddMinsuRoomActivity.class, "orderBy", "2");
        click(form, R.id.ll_gzrjg);
        SetWeekdayPriceActivity a = sub(form, SetWeekdayPriceActivity.class);
        // Saturday and Sunday are the weekend before anything is toggled.
        assertEquals("您所设置的周末为:周六、周日", text(a, R.id.tv_weekend));
        // Tapping Friday adds it to the weekend, and the label updates at once.
        click(a, R.id.ll_friday);
        assertEquals("您所设置的周末为:周五、周六、周日", text(a, R.id.tv_weekend));
        type(a, R.id.et_weekday_price, "300");
        type(a, R.id.et_weekend_price, "380");
        click(a, R.id.tv_right);
        back(form, a);
        assertEquals("300", text(form, R.id.tv_work_day_price));
        assertEquals("380", text(form, R.id.tv_zmjg));
        // Days run from 1 for Monday to 7 for Sunday, so Friday is 5: after the toggle the working
        // days are 1,2,3,4 and the weekend is 5,6,7.
        assertEquals("1,2,3,4", form.bbAllModel.convertToBean().getRoom().get(0).getWork_day());
        assertEquals("5,6,7", form.bbAllModel.convertToBean().getRoom().get(0).getWeekend_day());
    }

    @Test
    public void aTypedPriceStaysWhenADayIsToggledOnAStoredPricePolicy() {
        AddMinsuRoomActivity form = open(AddMinsuRoomActivity.class, "orderBy", "2");
        click(form, R.id.ll_gzrjg);
        // The first opening is answered with a stored setting (working days 1 to 5, prices 300 and
        // 380), so the second opening starts from it.
        answer(form, "weekdayPriceData", new WeekdayPriceDataModel("1,2,3,4,5", "300", "380"));
        click(form, R.id.ll_gzrjg);
        SetWeekdayPriceActivity a = sub(form, SetWeekdayPriceActivity.class);
        assertEquals("300", text(a, R.id.et_weekday_price));
        type(a, R.id.et_weekday_price, "320");
        // Toggling a day redraws the day list; the typed 320 must survive that and not fall back
        // to the stored 300.
        click(a, R.id.ll_friday);
        assertEquals("320", text(a, R.id.et_weekday_price));
        click(a, R.id.tv_right);
        back(form, a);
        assertEquals("320", text(form, R.id.tv_work_day_price));
    }

    @Test
    public void cleaningChargesNeedTheirPriceThenAreKeptForTheBbRoom() {
        AddMinsuRoomActivity form = open(AddMinsuRoomActivity.class, "orderBy", "2");
        click(form, R.id.ll_fjsfxm);
        BbAdditionalChargeActivity a = sub(form, BbAdditionalChargeActivity.class);
        // Turning on cleaning and washing makes the cleaning price required, so saving without it
        // is refused.
        click(a, R.id.tb_clean_washing);
        click(a, R.id.tv_right);
        assertDialogShows("请输入保洁价格");
        // Lets the work the dialog left pending run before the fields are typed into.
        idle();
        type(a, R.id.et_clean, "50");
        type(a, R.id.et_washing, "30");
        click(a, R.id.tv_right);
        back(form, a);
        assertEquals("50", form.bbAllModel.getBbPricePolicyModel().getBbAdditionalChargeModel().getClean_clean_price());
        // 01 marks cleaning as charged once its toggle is on.
        assertEquals("01", form.bbAllModel.getBbPricePolicyModel().getBbAdditionalChargeModel().getCan_add_clean());
    }

    @Test
    public void extraBedChargeIsKeptForTheHotelRoom() {
        HotelRoomInfoActivity form = open(HotelRoomInfoActivity.class, "orderBy", "2");
        click(form, R.id.ll_fjsfxm);
        AdditionalChargeActivity a = sub(form, AdditionalChargeActivity.class);
        // Each charge row holds a toggle with the same id, so the extra-bed row's toggle is found
        // through its own layout.
        click(a.findViewById(R.id.el_jc).findViewById(R.id.tb_tbutton));
        click(a, R.id.tv_right);
        // An empty extra-bed price is refused with a toast rather than a dialog.
        assertEquals("加床价格不能为空", toast());
        type(a, R.id.et_jcjg, "120");
        click(a, R.id.tv_right);
        back(form, a);
        // The hotel model keeps the price as a number, so the typed 120 reads back as 120.0.
        assertEquals(120d, form.getHotelAllModel().getHotelPricePolicyModel().getAdditionalChargeModel().getAdd_bed_price(), 0);
    }

    @Test
    public void breakfastPriceOfALoneDotIsSavedAsNoPrice() {
        HotelRoomInfoActivity form = open(HotelRoomInfoActivity.class, "orderBy", "2");
        click(form, R.id.ll_fjsfxm);
        AdditionalChargeActivity a = sub(form, AdditionalChargeActivity.class);
        click(a.findViewById(R.id.el_zc).findViewById(R.id.tb_tbutton));
        // A lone dot does not refuse the save: the screen returns RESULT_OK and the form stores 0
        // as the breakfast price.
        type(a, R.id.et_bzzc, ".");
        click(a, R.id.tv_right);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        back(form, a);
        assertEquals(0d, form.getHotelAllModel().getHotelPricePolicyModel().getAdditionalChargeModel().getAdd_bed_breakfast_price(), 0);
    }

    @Test
    public void breakfastTurnedOffIsSavedWithNoPriceAndShowsOffAgain() {
        HotelRoomInfoActivity form = open(HotelRoomInfoActivity.class, "orderBy", "2");
        click(form, R.id.ll_fjsfxm);
        AdditionalChargeActivity a = sub(form, AdditionalChargeActivity.class);
        click(a.findViewById(R.id.el_zc).findViewById(R.id.tb_tbutton));
        type(a, R.id.et_bzzc, "30");
        click(a, R.id.tv_right);
        back(form, a);
        click(form, R.id.ll_fjsfxm);
        a = sub(form, AdditionalChargeActivity.class);
        // The second visit turns breakfast off again; saving then has to clear the stored 30 to 0.
        click(a.findViewById(R.id.el_zc).findViewById(R.id.tb_tbutton));
        click(a, R.id.tv_right);
        back(form, a);
        assertEquals(0d, form.getHotelAllModel().getHotelPricePolicyModel().getAdditionalChargeModel().getAdd_bed_breakfast_price(), 0);
        click(form, R.id.ll_fjsfxm);
        a = sub(form, AdditionalChargeActivity.class);
        // A third visit must open with breakfast off, matching what was saved.
        assertEquals(false, ((com.talnefen.one.android.view.button.ToggleButton) a.findViewById(R.id.el_zc).findViewById(R.id.tb_tbutton)).isToggleOn());
    }

    @Test
    public void roomFormAsksForPhotosFirst() {
        AddMinsuRoomActivity form = open(AddMinsuRoomActivity.class);
        // A title alone is not enough; the missing photos are reported first.
        type(form, R.id.et_room_title, "茶园小屋");
        click(form, R.id.ll_save_publish);
        assertDialogShows("请添加房源图片");
    }

    @Test
    public void pricePolicyAsksForTheWeekdayPrice() {
        AddMinsuRoomActivity form = open(AddMinsuRoomActivity.class, "orderBy", "2");
        // Moving on from an empty price section stops at the weekday price.
        click(form, R.id.tv_next);
        assertDialogShows("请编辑工作日价格");
    }

    @Test
    public void checkinRulesAskForACancellationPolicy() {
        AddMinsuRoomActivity form = open(AddMinsuRoomActivity.class, "orderBy", "3");
        // Both check-in times are set through their pickers, so only the missing cancellation
        // policy is left to report.
        click(form, R.id.ll_checkin_time_earliest);
        click(form, R.id.btnSubmit);
        click(form, R.id.ll_checkin_time_latest);
        click(form, R.id.btnSubmit);
        click(form, R.id.tv_release);
        assertDialogShows("请添加退订策略");
    }

    @Test
    public void hotelRoomAsksForItsPhotos() {
        HotelRoomInfoActivity form = open(HotelRoomInfoActivity.class);
        click(form, R.id.tv_next_step);
        assertDialogShows("请选择房间图片");
    }

    @Test
    public void checkinRulesAreKeptAsACommonPolicy() {
        AddMinsuRoomActivity form = open(AddMinsuRoomActivity.class, "orderBy", "3");
        click(form, R.id.ll_checkin_time_earliest);
        click(form, R.id.btnSubmit);
        click(form, R.id.ll_checkin_time_latest);
        click(form, R.id.btnSubmit);
        // Keeping the rules as a common policy stores a g2_often_checkins row for user 2 with type
        // 01.
        click(form, R.id.ll_save_normal_checkin_policy_list);
        assertDialogShows("添加成功");
        assertEquals("01", backend.Json.str(row("g2_often_checkins", "user_id", "2"), "type"));
    }

    @Test
    public void pricePolicyIsKeptAsACommonPolicy() {
        AddMinsuRoomActivity form = open(AddMinsuRoomActivity.class, "orderBy", "2");
        click(form, R.id.ll_gzrjg);
        answer(form, "weekdayPriceData", new WeekdayPriceDataModel("1,2,3,4,5", "300", "380"));
        type(form, R.id.et_yjje, "200");
        click(form, R.id.tv_save_price);
        // The naming dialog is reached through the latest dialog's window, and its field is set
        // directly.
        android.view.View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((android.widget.TextView) dialog.findViewById(R.id.et_name)).setText("淡季价");
        click(dialog.findViewById(R.id.tv_ok));
        // The save completes asynchronously, so the test waits for the row by its name.
        await(() -> row("g2_often_prices", "name", "淡季价") != null);
        // A price policy kept from the Minsu form is stored with type 02, which keeps it out of
        // the hotel picker that lists type 01.
        assertEquals("02", backend.Json.str(row("g2_often_prices", "name", "淡季价"), "type"));
    }
}
