package com.melnenor.one.android.activity;

import android.content.Intent;

import com.talnefen.one.android.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** G1's phone change, pay type with coupons, wishes, and the manager's rooms. */
public class MoreScreensTest extends CoreTestBase {

    /** The code sent to the current number proves the owner; the change goes on with its id. */
    @Test
    public void startsPhoneChange() {
        signInG1("1");
        ResetUserPhoneNumActivity a = open(ResetUserPhoneNumActivity.class);
        type(a, R.id.resetuserphonenum_phoneNum, "13800000001");
        click(a, R.id.resetuserphonenum_codeBtn);
        await(() -> store.verifyCode("13800000001") != null);
        type(a, R.id.resetuserphonenum_code, store.verifyCode("13800000001"));
        click(a, R.id.rightBtn);
        Intent next = next(a);
        assertEquals(ResetNewUserPhoneNumActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(field("users", "1", "g1_modify_id"), next.getStringExtra("MotifyId"));
    }

    /** Choosing the way to pay offers the guest's coupons. */
    @Test
    public void offersCoupons() {
        signInG1("1");
        ChoosePayTypeActivity a = open(ChoosePayTypeActivity.class, "PayType", "1");
        await(() -> shows(layout(a), "新人立减"));
    }

    /** The wishes that the personal centre loaded are saved back with the guest's profile. */
    @Test
    public void savesWishes() {
        signInG1("1");
        open(PersonCenterActivity.class);
        await(() -> PersonCenterActivity.iWantBean != null);
        IWantActivity a = open(IWantActivity.class);
        click(a, R.id.rightBtn);
        await(() -> row("users", "1").has("g1_iwant"));
    }

    /** The manager sees his hotel's room types day by day. */
    @Test
    public void showsRooms() {
        signInG1("2");
        ManagerRoomActivity a = open(ManagerRoomActivity.class, "HotelId", "101");
        await(() -> shows(layout(a), "茶园大床房"));
        assertTrue(shows(layout(a), "院景双床房"));
    }
}
