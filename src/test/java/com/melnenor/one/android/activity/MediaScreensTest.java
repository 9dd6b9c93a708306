package com.melnenor.one.android.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.webkit.WebView;

import com.hbec.android.base.AbsInitApplication;
import com.talnefen.one.android.R;
import com.talnefen.one.android.news.ui.HomeActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** G1's media screens: the guest's identity card, the start video and the WeChat account. */
public class MediaScreensTest extends CoreTestBase {

    /** The manager taps the guest's identity card in the order list; its picture is shown large. */
    @Test
    public void showsIdCard() {
        signInG1("2");
        row("users", "3").addProperty("card_picture", "http://img.lodging.example/card-3.jpg");
        HandleOrderActivity a = open(HandleOrderActivity.class, "HotelId", "102");
        await(() -> shows(layout(a), "K2026120002"));
        View row = find(layout(a), "K2026120002");
        while (!(row.getParent() instanceof android.widget.ListView)) row = (View) row.getParent();
        click(row.findViewById(R.id.handleorder_userIDCardImg));
        Intent next = next(a);
        assertEquals(ShowBigImageActivity.class.getName(), next.getComponent().getClassName());
        ShowBigImageActivity big = open(ShowBigImageActivity.class, next.getExtras());
        assertTrue(shadowOf((WebView) big.findViewById(R.id.bigimg_imgView)).getLastLoadDataWithBaseURL().data
                .contains("http://img.lodging.example/card-3.jpg"));
    }

    /** A guest without an identity card: the manager is told so and nothing opens. */
    @Test
    public void refusesMissingIdCard() {
        signInG1("2");
        HandleOrderActivity a = open(HandleOrderActivity.class, "HotelId", "102");
        await(() -> shows(layout(a), "K2026120002"));
        View row = find(layout(a), "K2026120002");
        while (!(row.getParent() instanceof android.widget.ListView)) row = (View) row.getParent();
        click(row.findViewById(R.id.handleorder_userIDCardImg));
        assertEquals("抱歉，该用户暂未上传身份证照片！", toast());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    /** The start video's button leads to the home screen. */
    @Test
    public void startsFromVideo() {
        VideoSurfaceActivity a = open(VideoSurfaceActivity.class);
        click(a, R.id.videostart_start);
        assertEquals(HomeActivity.class.getName(), next(a).getComponent().getClassName());
    }

    /** From the about screen the WeChat id is copied (no WeChat client opens) and the QR code saved. */
    @Test
    public void copiesWeiXinAccount() {
        AboutActivity about = open(AboutActivity.class);
        click(about, R.id.about_weixinAccount);
        Intent next = next(about);
        assertEquals(WeiXinAttentionActivity.class.getName(), next.getComponent().getClassName());
        WeiXinAttentionActivity a = open(WeiXinAttentionActivity.class);
        click(a, R.id.weixin_copy);
        ClipboardManager clip = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("sample_wechat_id", clip.getText().toString());
        assertTrue(toast().contains("未安装微信客户端"));
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        click(a, R.id.weixin_savecode);
        assertDialogShows("本地保存成功！");
        assertTrue(new File(AbsInitApplication.CACHE_PATH, "erweima.png").length() > 0);
    }
}
