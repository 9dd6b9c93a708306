/*
 * Shows one drawable full-width, taking its resource id from the launching intent's extras under
 * IMAGE_RES. It sets the view's height so the image keeps its aspect ratio, and a tap on the image
 * closes the screen.
 */
package com.callelia.personal.clean.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.talnefen.base.activity.BaseActivity;
import com.talnefen.one.android.R;
import com.talnefen.utils.ActivityManager;
import com.talnefen.utils.Utils;
import com.githang.statusbar.StatusBarCompat;

public class BannerDetailActivity extends BaseActivity {
    /**
     * Extras key for the int drawable resource id that callers must put in the launching intent.
     */
    public static String IMAGE_RES = "IMAGE_RES";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_banner_detail);
        context = this;
        StatusBarCompat.setStatusBarColor(this, Color.WHITE, true);
        ActivityManager.addActivity((BannerDetailActivity) context);
        ImageView imageView = (ImageView)findViewById(R.id.image);
        Bundle bundle = getIntent().getExtras();
        int img = bundle.getInt(IMAGE_RES);
        Bitmap bitmap = Utils.res2Bitmap(img);
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Decoding bounds only fills outWidth and outHeight without allocating pixels, so the size
        // is known before layout.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(getResources(), img, options);
        float height = options.outHeight;
        float width = options.outWidth;
        float scale = width / height;

        // For example, a 1080×540 image gives a scale of 2.0, so on a 720-pixel-wide screen the
        // view height becomes 360.
        imageView.getLayoutParams().height = (int) (Utils.screenWidth() / scale);
        imageView.setImageBitmap(bitmap);


        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish(0);
            }
        });
    }


}
