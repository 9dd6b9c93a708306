package com.melnenor.one.android.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.talnefen.one.android.R;
import com.talnefen.one.android.news.ui.HomeActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** G1's remaining screens: the room source form, the address search from the home, the profile after sign-up, the new phone number. */
public class CoreLeftoversTest extends CoreTestBase {

    /** The room source form takes a whole count and price and an optional whole breakfast count; a field's clear button empties it. */
    @Test
    public void checksRoomSource() {
        RoomSourceManageActivity a = open(RoomSourceManageActivity.class, "HotelId", "101");
        click(a, R.id.rightBtn);
        assertDialogShows("请输入房源数");
        tapDialog("确定");
        type(a, R.id.roomsource_num, "10");
        click(a, R.id.rightBtn);
        assertDialogShows("请输入房价");
        tapDialog("确定");
        type(a, R.id.roomsource_price, "300");
        type(a, R.id.roomsource_breakfasNum, "两份");
        click(a, R.id.rightBtn);
        assertDialogShows("请输入准确数量");
        tapDialog("确定");
        assertEquals(View.VISIBLE, a.findViewById(R.id.roomsource_breakfasNum_clear).getVisibility());
        click(a, R.id.roomsource_breakfasNum_clear);
        assertEquals("", text(a, R.id.roomsource_breakfasNum));
        click(a, R.id.rightBtn);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** From the located home the address bar opens the search around the map centre; a place picked there names the home's address. */
    @Test
    public void searchesAddressFromHome() {
        MainActivity a = openLocatedHome();
        await(() -> a.selfLocation != null);
        click(a, R.id.main_address_rl);
        Intent started = next(a);
        assertEquals("30.2402", started.getStringExtra("AddressLat"));
        assertEquals("120.13", started.getStringExtra("AddressLon"));
        SearchActivity search = open(SearchActivity.class, started.getExtras());
        type(search, R.id.search_address, "灵隐");
        ListView places = search.findViewById(R.id.search_addressList);
        await(() -> shows(layout(search), "灵隐寺"));
        places.performItemClick(null, 0, 0);
        await(search::isFinishing);
        shadowOf(a).receiveResult(started, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        assertTrue(text(a, R.id.main_address).contains("法云弄1号附近"));
    }

    /** After sign-up the guest gives his full name, which is stored with his profile, and goes on to the home. */
    @Test
    public void setsNameAfterSignUp() {
        signInG1("3");
        SetUserInfoActivity a = open(SetUserInfoActivity.class);
        type(a, R.id.setuserinfo_firstname, "王");
        click(a, R.id.rightBtn);
        assertDialogShows("请输入您的完整姓名");
        tapDialog("我知道了");
        type(a, R.id.setuserinfo_secondname, "小明");
        click(a, R.id.rightBtn);
        assertEquals(HomeActivity.class.getName(), next(a).getComponent().getClassName());
        assertEquals("小明", field("users", "3", "g1_firstName"));
        assertEquals("王", field("users", "3", "g1_lastName"));
    }

    /** After the current number is proved, a code sent to the new number changes the guest's number to it. */
    @Test
    public void changesToNewPhone() {
        signInG1("1");
        ResetUserPhoneNumActivity old = open(ResetUserPhoneNumActivity.class);
        type(old, R.id.resetuserphonenum_phoneNum, "13800000001");
        click(old, R.id.resetuserphonenum_codeBtn);
        await(() -> store.verifyCode("13800000001") != null);
        type(old, R.id.resetuserphonenum_code, store.verifyCode("13800000001"));
        click(old, R.id.rightBtn);
        ResetNewUserPhoneNumActivity a = open(ResetNewUserPhoneNumActivity.class, next(old).getExtras());
        type(a, R.id.resetuserphonenum_phoneNum, "13900000007");
        click(a, R.id.resetuserphonenum_codeBtn);
        await(() -> store.verifyCode("13900000007") != null);
        type(a, R.id.resetuserphonenum_code, store.verifyCode("13900000007"));
        click(a, R.id.rightBtn);
        await(a::isFinishing);
        assertEquals("手机号码修改成功", toast());
        assertEquals("13900000007", field("users", "1", "mobile"));
    }
}
