package com.talnefen.one.android.activity;

import android.os.Bundle;

import com.obnevel.common.activity.PhotoGalleryActivity;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The full-screen photo pager that G2's house, room and cleaning screens open with the "image_urls" array and
 * the "image_index" to start at: G3's photo gallery, which reads them as "photos" and "position".
 */
public class ImagePagerActivity extends PhotoGalleryActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        String[] imageUrls = getIntent().getStringArrayExtra("image_urls");
        getIntent().putStringArrayListExtra("photos",
                new ArrayList<>(imageUrls == null ? new ArrayList<String>() : Arrays.asList(imageUrls)));
        getIntent().putExtra("position", Math.max(0, getIntent().getIntExtra("image_index", 0)));
        super.onCreate(savedInstanceState);
    }
}
