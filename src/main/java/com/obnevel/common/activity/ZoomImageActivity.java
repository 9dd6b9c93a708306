/*
 * Shows a fixed invoice-sample drawable inside a ZoomImageView under the title bar. The image is
 * decoded from resources when the screen is created. The title bar's back image and the hardware
 * back key both leave through finish(200, ActivityAnimStyle.FADE).
 */
package com.obnevel.common.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talnefen.base.activity.BaseActivity;
import com.talnefen.one.android.R;
import com.talnefen.utils.ActivityManager;
import com.talnefen.view.ZoomImageView;
import com.githang.statusbar.StatusBarCompat;

public class ZoomImageActivity extends BaseActivity {
    @BindView(R.id.zoom_imageview)
    ZoomImageView zoomImageview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zoom_image);
        StatusBarCompat.setStatusBarColor(this, 0xFF000000, false);
        ButterKnife.bind(this);
        context = this;
        ActivityManager.addActivity((ZoomImageActivity) context);

        // The picture is always this same resource; nothing is read from the intent.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.picture_invoice);
        zoomImageview.setImageBitmap(bitmap);

        initTitleBar();
        setTitle("发票样本详情");
        // Gives the title-bar back image the same fade exit as the back key below.
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish(200, ActivityAnimStyle.FADE);
            }
        });

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning false after starting the exit keeps super from handling the back key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish(200, ActivityAnimStyle.FADE);
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
