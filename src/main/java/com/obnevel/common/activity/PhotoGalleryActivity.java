/*
 * Shows a swipeable gallery of images whose list and starting index come from the intent extras
 * "photos" and "position". A label shows the current page as a one-based count, and
 * PhotoGalleryView's item-change callback updates it. Tapping any image or pressing back closes
 * the screen through finish(200, ActivityAnimStyle.FADE).
 */
package com.obnevel.common.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talnefen.base.activity.BaseActivity;
import com.talnefen.base.adapter.BaseAdapter;
import com.talnefen.one.android.R;
import com.talnefen.utils.ActivityManager;
import com.talnefen.view.PhotoGalleryView;
import com.githang.statusbar.StatusBarCompat;

import java.util.ArrayList;
import java.util.List;

public class PhotoGalleryActivity extends BaseActivity {

    @BindView(R.id.recycler_view)
    PhotoGalleryView recyclerView;
    @BindView(R.id.page_index)
    TextView pageIndex;
    /**
     * onCreate replaces this with the list from the extras, so the empty list only holds until
     * then.
     */
    private List<String> data = new ArrayList<>();
    private int startPosition = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_gallery);
        StatusBarCompat.setStatusBarColor(this, 0xFF000000, false);
        ButterKnife.bind(this);
        context = this;
        ActivityManager.addActivity((PhotoGalleryActivity) context);
        // Expects the starting intent to carry extras; position falls back to 0 when it is absent.
        data = getIntent().getExtras().getStringArrayList("photos");
        startPosition = getIntent().getExtras().getInt("position", 0);
        // The index is zero-based and the label one-based: position 2 in a five-photo list shows
        // 3/5.
        pageIndex.setText((startPosition + 1) + "/" + data.size());
        recyclerView.setAdapter(data, R.layout.item_photo_image_layout, startPosition, ImageView.ScaleType.FIT_CENTER);
        recyclerView.setOnItemChangeListener(new PhotoGalleryView.OnItemChangeListenter() {
            @Override
            public void OnItemChange(int position) {
                pageIndex.setText((position + 1) + "/" + data.size());
            }
        });
        recyclerView.setOnItemClickListener(new BaseAdapter.OnItemClickListenter() {
            @Override
            public void OnItemClick(View view, int position) {
                finish(200, ActivityAnimStyle.FADE);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back starts the fade exit itself and returns false, so super never handles the back key;
        // every other key goes to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish(200, ActivityAnimStyle.FADE);
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
