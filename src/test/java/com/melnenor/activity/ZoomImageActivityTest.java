/*
 * Opens the zoom screen with no extras and checks that it shows a bitmap image.
 */
package com.melnenor.activity;

import static org.junit.Assert.assertEquals;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import backend.AppTestBase;

import com.talnefen.one.android.R;

import org.junit.Test;

/** The receipt screen's sample picture, shown zoomable. */
public class ZoomImageActivityTest extends AppTestBase {

    @Test
    public void showsTheSampleReceipt() {
        ZoomImageActivity a = open(ZoomImageActivity.class);
        BitmapDrawable shown = (BitmapDrawable) ((ImageView) a.findViewById(R.id.zoom_imageview)).getDrawable();
        // The cast fails unless a bitmap drawable is shown, and the width pins which image was
        // loaded.
        assertEquals(48, shown.getBitmap().getWidth());
    }
}
