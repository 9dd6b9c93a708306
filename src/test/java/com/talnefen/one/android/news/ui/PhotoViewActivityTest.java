/*
 * Checks that the photo viewer opens at selectIndex and that its page counter, shown 1-based as
 * position/total, follows the pager.
 */
package com.talnefen.one.android.news.ui;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.talnefen.one.android.R;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;

public class PhotoViewActivityTest extends NewsTestBase {

    /** The photos open at the chosen one, and the counter follows the page. */
    @Test
    public void showsChosenPhotoAndCounts() {
        Bundle extras = new Bundle();
        extras.putStringArrayList("imgUrlList", new ArrayList<>(Arrays.asList(
                "http://img.lodging.example/house-101-1.jpg", "http://img.lodging.example/house-101-2.jpg")));
        // Index 1 is the second of two photos, so the counter reads "2/2".
        extras.putInt("selectIndex", 1);
        PhotoViewActivity a = open(PhotoViewActivity.class, extras);
        assertEquals("2/2", text(a, R.id.pageStateTxt));
        ((ViewPager) a.findViewById(R.id.viewpager)).setCurrentItem(0, false);
        // Lets any work posted by the page change run before the counter is read.
        idle();
        assertEquals("1/2", text(a, R.id.pageStateTxt));
    }
}
