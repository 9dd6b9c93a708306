/*
 * Tests the screens both roles share, run against the data held in store: code login, password
 * recovery, binding a third-party account to a mobile, the photo gallery, the image selector and
 * the zoomed image. Three flows go through enterCode, which waits until store holds a code for the
 * mobile and then types that code. So no test needs to know a code in advance. Results are checked
 * on the intent started next, the user kept by KeysApplication, rows in store or the activity's
 * result.
 */
package com.obnevel.common.activity;

import android.app.Activity;
import android.content.Intent;

import backend.AppTestBase;
import com.talnefen.model.ThirdLogin;
import com.talnefen.one.android.R;
import com.talnefen.utils.KeysApplication;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

public class CommonScreensTest extends AppTestBase {

    /** Lets answers already sent reach the main looper. */
    private static void settle() {
        // The deadline is fixed once, so the awaited condition turns true only after 400 ms of
        // wall time.
        long end = System.currentTimeMillis() + 400;
        await(() -> System.currentTimeMillis() > end);
    }

    /** Asks for a code for the mobile and types in the one that the backend stand-in sent. */
    private void enterCode(Activity a, String mobile) {
        type(a, R.id.mobile, mobile);
        click(a, R.id.verify_code_btn);
        // The code is in store only once the request sent by the button has been handled; reading
        // it earlier would give null.
        await(() -> store.verifyCode(mobile) != null);
        // Waits a little longer so the reply to the code request reaches the screen before the
        // code is typed.
        settle();
        type(a, R.id.verify_code, store.verifyCode(mobile));
    }

    @Test
    public void loginByVerifyCodeStoresUserAndOpensChooseRole() {
        LoginByVerifyCodeActivity a = open(LoginByVerifyCodeActivity.class);
        // With the mobile still empty, login is refused with a toast before any code is asked for.
        click(a, R.id.login_btn);
        assertEquals("请填写手机号", toast());
        enterCode(a, "13800000003");
        click(a, R.id.login_btn);
        assertEquals(ChooseRoleActivity.class.getName(), next(a).getComponent().getClassName());
        // The id expected for mobile 13800000003 is 3, so this checks that the kept user is the
        // account of the mobile that was typed.
        assertEquals("3", KeysApplication.getUser_2().getId());
    }

    @Test
    public void findBackPasswordSetsNewPassword() {
        FindBackPasswordActivity a = open(FindBackPasswordActivity.class);
        enterCode(a, "13800000001");
        click(a, R.id.next_btn);
        type(a, R.id.password, "newpass1");
        // The mismatch is typed first so the refusal toast is checked; the second try with equal
        // fields must then change user 1's password in store.
        type(a, R.id.comfirm_password, "newpass2");
        click(a, R.id.login_btn);
        assertEquals("两次密码输入不一致", toast());
        type(a, R.id.comfirm_password, "newpass1");
        click(a, R.id.login_btn);
        await(() -> "newpass1".equals(store.find("users", "id", "1").get("password").getAsString()));
    }

    @Test
    public void bindMobileBindsThirdAccountAndSignsIn() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BindMobileActivity.class);
        // The extra carries the third-party identity; binding must record its open id against user
        // 1, who owns the mobile.
        intent.putExtra("thirdLogin", new ThirdLogin("qq", "qq-open-9", "Q友", ""));
        BindMobileActivity a = Robolectric.buildActivity(BindMobileActivity.class, intent).setup().get();
        enterCode(a, "13800000001");
        click(a, R.id.login_btn);
        await(() -> KeysApplication.getUser_2() != null);
        assertEquals("1", store.find("third_accounts", "open_id", "qq-open-9").get("user_id").getAsString());
    }

    @Test
    public void photoGalleryCountsPhotos() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoGalleryActivity.class);
        intent.putStringArrayListExtra("photos", new ArrayList<>(Arrays.asList("a.jpg", "b.jpg")));
        // Position counts from zero: position 1 of two photos shows as 2/2.
        intent.putExtra("position", 1);
        assertEquals("2/2", text(Robolectric.buildActivity(PhotoGalleryActivity.class, intent).setup().get(), R.id.page_index));
    }

    @Test
    public void imageSelectorReturnsSelection() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MutiImageSelectorActivity.class);
        // One preselected path gives 1/1 on the finish button, and finishing returns the same list
        // with RESULT_OK.
        intent.putStringArrayListExtra("SELECTED_DATA", new ArrayList<>(Arrays.asList("/sdcard/a.jpg")));
        MutiImageSelectorActivity a = Robolectric.buildActivity(MutiImageSelectorActivity.class, intent).setup().get();
        assertEquals("完成(1/1)", text(a, R.id.right_text));
        click(a, R.id.right_text);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals("/sdcard/a.jpg", shadowOf(a).getResultIntent().getStringArrayListExtra("SELECTED_DATA").get(0));
    }

    @Test
    public void zoomImageShowsInvoiceSample() {
        // Opened with no extras, the zoom view must still hold a drawable.
        assertNotNull(((android.widget.ImageView) open(ZoomImageActivity.class).findViewById(R.id.zoom_imageview)).getDrawable());
    }
}
