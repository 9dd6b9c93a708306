/*
 * Shows a fixed bundled receipt picture in a zoomable view. onCreate inflates the layout, finds
 * the ZoomImageView, decodes the drawable resource into a Bitmap and hands it over, so no intent
 * data is read.
 */
package com.melnenor.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.talnefen.one.android.R;
import com.talnefen.one.android.activity.BaseRXAndroidActivity;
import com.melnenor.view.ZoomImageView;

public class ZoomImageActivity extends BaseRXAndroidActivity {
    private ZoomImageView zoom_imageview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zoom_image_view);
        zoom_imageview = (ZoomImageView) findViewById(R.id.zoom_imageview);
        Bitmap bitmap = BitmapFactory.decodeResource(this.getResources(),
                R.drawable.picture_receipt_demo);
        zoom_imageview.setImageBitmap(bitmap);
    }
}
