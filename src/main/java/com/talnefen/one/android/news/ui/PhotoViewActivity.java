/*
 * Shows a swipeable pager of photos whose addresses arrive in the launching intent, opening at a
 * requested index, with a "current/total" counter. onCreate registers the page listener, reads the
 * address list and start index, sets the counter for the starting page, then builds the adapter
 * using the base class's bitmapUtils. After that, the listener keeps the counter in step as the
 * user swipes.
 */
package com.talnefen.one.android.news.ui;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.talnefen.one.android.R;
import com.talnefen.one.android.news.ui.adapter.PhotoViewPagerAdapter;
import com.melnenor.one.android.base.KeyOneBaseActivity;

import java.util.ArrayList;

public class PhotoViewActivity extends KeyOneBaseActivity {

    public static final String EXTRA_TYPE = "type";
    public static final String EXTRA_INDEX = "selectIndex";
    public static final String EXTRA_PHOTOS = "imgUrlList";
    public static final int TYPE_VIEW = 0;
    public static final int TYPE_LOCAL = 1;

    private ViewPager mViewPager;
    private TextView mCountText;
    private ArrayList<String> imgUrlList;
    private PhotoViewPagerAdapter mPagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Clears the window background so that only the layout's own background is drawn behind
        // the photos.
        getWindow().setBackgroundDrawable(null);
        setContentView(R.layout.activity_photo_view);

        mCountText = (TextView) findViewById(R.id.pageStateTxt);
        mViewPager = (ViewPager) findViewById(R.id.viewpager);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int arg0) {
                if (imgUrlList != null) {
                    // arg0 is a zero-based page index, so page 0 of a 5-item list shows "1/5". The
                    // null check is there because this listener is registered before imgUrlList is
                    // assigned.
                    mCountText.setText(String.format("%d/%d", arg0 + 1, imgUrlList.size()));
                }
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });

        imgUrlList = getIntent().getStringArrayListExtra(EXTRA_PHOTOS);
        int idx = getIntent().getIntExtra(EXTRA_INDEX, 0);

        // The counter for the first page is set here directly rather than through the page
        // listener.
        mCountText.setText(String.format("%d/%d", idx + 1, imgUrlList.size()));
        mPagerAdapter = new PhotoViewPagerAdapter(this, imgUrlList, bitmapUtils);
        mViewPager.setAdapter(mPagerAdapter);
        // Must follow setAdapter so that idx refers to the adapter's pages. Passing false jumps
        // straight to the page without a scroll animation.
        mViewPager.setCurrentItem(idx, false);
    }

    public void onClick(View view) {
        view.getId();
    }
}
