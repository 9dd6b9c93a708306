/*
 * Shows a full-screen three-page guide with a dot indicator and leaves it when the last page's go
 * area is clicked. onCreate inflates every page up front into viewList, sizes the images from the
 * screen width, and hands the views to a PagerAdapter that reuses those same instances. Page
 * changes move the highlighted dot through setCurrentDot. The click records that the guide was
 * seen and posts a message whose handler opens the main screen or login and finishes this one.
 */
package com.melnenor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talnefen.one.android.R;
import com.talnefen.one.android.activity.BaseActivity;
import com.talnefen.one.android.activity.LoginActivity;
import com.talnefen.one.android.activity.MainTabActivity;
import com.talnefen.one.android.util.KeysUtil;
import com.talnefen.one.android.util.PreferencesUtils;

import java.util.ArrayList;

public class GuideActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.view_pager)
    ViewPager viewPager;


    private PagerAdapter pagerAdapter;
    private LayoutInflater layoutInflater;
    /**
     * Index of the dot currently drawn as a rectangle; initDots sets it to 0 and setCurrentDot
     * keeps it in step with the selected page.
     */
    private int currentIndex;
    /**
     * Page count; both drawable arrays and the dots_layout children must have at least this many
     * entries.
     */
    private int pageSize = 3;
    private ArrayList<View> viewList = new ArrayList<>();
    private int[] guideDrawables = new int[]{R.drawable.welcome1, R.drawable.welcome2, R.drawable.welcome3};
    private int[] guideTextDrawables = new int[]{R.drawable.welcome_text1, R.drawable.welcome_text2, R.drawable.welcome_text3};
    private RelativeLayout goLayout;
    private ImageView go;
    private ImageView[] dots;
    private LinearLayout mDotLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        //去除状态栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_guide);
        ButterKnife.bind(this);
        layoutInflater = getLayoutInflater();
        for (int i = 0; i < pageSize; i++) {
            // Inflated with a null parent so the view is not attached yet; the adapter adds it to
            // the pager later.
            View view = layoutInflater.inflate(R.layout.guide_layout, null);
            viewList.add(view);
            ImageView guideImageView = (ImageView) view.findViewById(R.id.guide_image);
            guideImageView.setImageResource(guideDrawables[i]);
            ImageView guideTextImageView = (ImageView) view.findViewById(R.id.guide_image_text);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) guideTextImageView.getLayoutParams();
            // The text image is half the screen width, with its height from the fixed ratio; a
            // 1080-pixel width gives 540 by 146 after int truncation.
            int width = (int) (getScreenInfo().getWidth() / 2.0);
            int height = (int) (width / 3.6809815950920246);
            layoutParams.width = width;
            layoutParams.height = height;
            guideTextImageView.setImageResource(guideTextDrawables[i]);
            // Only the last page shows the go layout and listens on it, so the guide can only be
            // left from there.
            if (i == pageSize - 1) {
                goLayout = (RelativeLayout) view.findViewById(R.id.go_layout);
                go = (ImageView) view.findViewById(R.id.go);
                RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) go.getLayoutParams();
                int width2 = (int) (getScreenInfo().getWidth() / 4.0);
                // The go image is a quarter of the width with a 147:22 ratio: 1080 gives 270 wide
                // and 270 / 6.68 = 40.4, truncated to 40 high.
                int height2 = (int) (width2 / (147 / 22.0));
                layoutParams2.width = width2;
                layoutParams2.height = height2;
                goLayout.setVisibility(View.VISIBLE);
                goLayout.setOnClickListener(this);
            }
        }
        pagerAdapter = new PagerAdapter() {
            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // The view stays in viewList, so instantiateItem can add the same instance back
                // when the page returns.
                container.removeView(viewList.get(position));
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Returns the page view itself as the key, which is why isViewFromObject compares
                // by identity.
                container.addView(viewList.get(position), 0);
                return viewList.get(position);
            }

            @Override
            public int getCount() {
                return viewList.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        };
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                setCurrentDot(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        initDots();
    }

    /**
     * Takes the first pageSize children of dots_layout in the activity layout and draws them all
     * as circles except index 0, which gets the rectangle.
     */
    private void initDots() {
        dots = new ImageView[pageSize];
        mDotLayout = (LinearLayout) findViewById(R.id.dots_layout);
        for (int i = 0; i < pageSize; i++) {
            dots[i] = (ImageView) mDotLayout.getChildAt(i);
            if (i != 0) {
                dots[i].setImageResource(R.drawable.dot_circle);
            }
        }
        currentIndex = 0;
        dots[currentIndex].setImageResource(R.drawable.dot_rect);
    }

    private void setCurrentDot(int position) {
        // Ignores out-of-range positions and reselection of the current page, so the rectangle is
        // never swapped onto itself.
        if (position < 0 || position > pageSize - 1 || currentIndex == position) {
            return;
        }
        dots[position].setImageDrawable(null);
        dots[position].setImageResource(R.drawable.dot_rect);
        dots[currentIndex].setImageDrawable(null);
        dots[currentIndex].setImageResource(R.drawable.dot_circle);
        currentIndex = position;
    }

    /**
     * Message 0 opens the main screen and 1 opens login with "toMainFlag" set; any message,
     * matched or not, finishes the guide.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    MainTabActivity.start(GuideActivity.this);
                    break;
                case 1:
                    Intent it = new Intent(GuideActivity.this, LoginActivity.class);
                    it.putExtra("toMainFlag", true);
                    startActivity(it);
                    break;
            }
            GuideActivity.this.finish();
        }
    };

    @Override
    public void onClick(View v) {
        // WelcomeActivity sends users here only while this stored flag reads true, so writing
        // false keeps the guide from showing again.
        PreferencesUtils.putBoolean(this, "isFirstOpen", false);
        //如果已经登录直接进入首页
        if (KeysUtil.isLogin()) {
            handler.sendEmptyMessage(0);
        } else {
            handler.sendEmptyMessage(1);
        }
    }

}
