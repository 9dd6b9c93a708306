package com.melnenor.one.android.activity;

import android.content.Intent;

import com.melnenor.one.android.common.UserHelper;
import com.talnefen.one.android.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** G1's personal screens: profile, feedback, key codes, invoice details; and the expired-token rule. */
public class ProfileScreensTest extends CoreTestBase {

    /** The guest's edited name and email are saved on the server. */
    @Test
    public void editsPersonInfo() {
        signInG1("1");
        PersonInfoActivity a = open(PersonInfoActivity.class);
        type(a, R.id.personinfo_firstname, "林");
        type(a, R.id.personinfo_secondname, "小");
        type(a, R.id.personinfo_email, "lin.new@mail.example");
        click(a, R.id.ic_right);
        await(() -> "lin.new@mail.example".equals(field("users", "1", "email")));
        assertTrue(row("users", "1").toString().contains("\"林\""));
    }

    /** A feedback is stored with its contact. */
    @Test
    public void sendsFeedback() {
        FeedBackActivity a = open(FeedBackActivity.class);
        type(a, R.id.feedback_content, "地图上的房源太少");
        type(a, R.id.feedback_contact, "13800000001");
        click(a, R.id.feedback_submit);
        await(() -> store.table("feedback").size() == 1);
        assertEquals("地图上的房源太少", field("feedback", backend.Json.str(store.table("feedback").get(0), "id"), "content"));
    }

    /** A valid key code gives the guest its coupon; an unknown one is refused. */
    @Test
    public void usesKeyCode() {
        signInG1("1");
        UseKeyActivity a = open(UseKeyActivity.class);
        type(a, R.id.usekey_key, "NOSUCHCODE");
        click(a, R.id.ic_right);
        await(() -> "K码不存在".equals(toast()));
        type(a, R.id.usekey_key, "KEYS2026");
        click(a, R.id.ic_right);
        await(() -> toast() != null && toast().contains("冬季立减"));
        assertEquals(2, store.where("coupons", "user_id", "1").size());
    }

    /** The guest's key code is shared by SMS, in the share message. */
    @Test
    public void sharesKeyCode() {
        signInG1("1");
        UserHelper.getInstance(RuntimeEnvironment.getApplication()).setUserKeyCode("KEYS2026");
        ShareKeyCodeActivity a = open(ShareKeyCodeActivity.class);
        click(a, R.id.sharekeycode_sms_ll);
        Intent sms = org.robolectric.Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertTrue(sms.getStringExtra("sms_body").contains("KEYS2026"));
    }

    /** The kept invoice title shows; the edited details are saved. */
    @Test
    public void savesInvoiceInfo() {
        signInG1("1");
        InvoiceInfoActivity a = open(InvoiceInfoActivity.class);
        await(() -> "林小".equals(text(a, R.id.invoiceinfo_head)));
        click(a, R.id.invoiceinfo_project_ll);
        tapDialog("服务费");
        type(a, R.id.invoiceinfo_address, "杭州市龙井路 12 号");
        type(a, R.id.invoiceinfo_addressCode, "310000");
        type(a, R.id.invoiceinfo_userName, "林小");
        type(a, R.id.invoiceinfo_phone, "13800000001");
        click(a, R.id.rightBtn);
        await(() -> "杭州市龙井路 12 号".equals(field("user_invoices", "851", "g1_address")));
        assertEquals("1", field("user_invoices", "851", "g1_content"));
    }

    /** An expired token is answered 40001: the screen gets a new token and sends its request again. */
    @Test
    public void renewsExpiredToken() {
        signInG1("1");
        row("users", "1").addProperty("g1_token_expires", "1");
        UseKeyActivity a = open(UseKeyActivity.class);
        type(a, R.id.usekey_key, "KEYS2026");
        click(a, R.id.ic_right);
        await(() -> store.where("coupons", "user_id", "1").size() == 2);
        String token = UserHelper.getInstance(RuntimeEnvironment.getApplication()).getUserToken();
        assertNotEquals("g1-token-1", token);
        assertEquals(field("users", "1", "g1_token"), token);
    }

    /** A picture chosen from the gallery and cropped becomes the user's avatar on the server and in the app. */
    @Test
    public void uploadsAvatar() {
        signInG1("1");
        PersonInfoActivity a = open(PersonInfoActivity.class);
        click(a, R.id.personinfo_img);
        tapDialog("从相册选择");
        org.robolectric.shadows.ShadowActivity shadow = org.robolectric.Shadows.shadowOf(a);
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadow.receiveResult(pick, android.app.Activity.RESULT_OK,
                new Intent().setData(android.net.Uri.parse("content://media/external/images/media/7")));
        Intent crop = shadow.getNextStartedActivityForResult().intent;
        android.graphics.Bitmap picture = android.graphics.Bitmap.createBitmap(240, 240, android.graphics.Bitmap.Config.ARGB_8888);
        picture.eraseColor(android.graphics.Color.BLUE);
        shadow.receiveResult(crop, android.app.Activity.RESULT_OK, new Intent().putExtra("data", picture));
        await(() -> UserHelper.getInstance(a).getUserImgUrl() != null
                && UserHelper.getInstance(a).getUserImgUrl().startsWith("http://img.lodging.example/g1-1-"));
        assertEquals(UserHelper.getInstance(a).getUserImgUrl(), field("users", "1", "avatar"));
    }

    /** From the key code screen the guest opens his coupons: each with its amount, and their number. */
    @Test
    public void listsCoupons() {
        signInG1("1");
        com.talnefen.one.android.news.ui.KeyCodeActivity key = open(com.talnefen.one.android.news.ui.KeyCodeActivity.class);
        click(key, R.id.sharekeycode_keyll);
        Intent next = next(key);
        assertEquals(CouponsActivity.class.getName(), next.getComponent().getClassName());
        CouponsActivity a = open(CouponsActivity.class);
        await(() -> shows(layout(a), "¥ 50"));
        assertEquals("1", text(a, R.id.coupon_num));
    }
}
