/*
 * Lists every image path from the external media store, newest first, in a three-column grid.
 * Tapping a cell calls toggle, which edits the selected list, updates the count in the title bar
 * and rebinds the grid so the check marks follow. The selected list starts from the caller's
 * SELECTED_DATA and is what the right text returns. Paths passed in therefore stay selected even
 * when they are not in the grid.
 */
package com.obnevel.common.activity;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.talnefen.base.activity.BaseActivity;
import com.talnefen.base.adapter.BaseAdapter;
import com.talnefen.one.android.R;
import com.talnefen.utils.ActivityManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Picks up to MAX_SELECT_NUM (default 1) of the device's images, starting from SELECTED_DATA, and
 * returns the chosen file paths as SELECTED_DATA with RESULT_OK.
 */
public class MutiImageSelectorActivity extends BaseActivity {

    private ArrayList<String> selected;
    private int maxSelectNum;
    private List<String> images = new ArrayList<>();
    private ImageAdapter imageAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_muti_image_selector);
        context = this;
        ActivityManager.addActivity((MutiImageSelectorActivity) context);
        Bundle extras = getIntent().getExtras();
        // Without extras the limit is 1 and nothing is preselected. A missing list becomes an
        // empty one, so later code can call size and contains on it.
        maxSelectNum = extras == null ? 1 : extras.getInt("MAX_SELECT_NUM", 1);
        selected = extras == null ? null : extras.getStringArrayList("SELECTED_DATA");
        if (selected == null) {
            selected = new ArrayList<>();
        }
        initTitleBar();
        setTitle("选择图片");
        updateRightText();
        findViewById(R.id.right_text).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns the current list, even an empty one, and closes the screen.
                setResult(RESULT_OK, new Intent().putStringArrayListExtra("SELECTED_DATA", selected));
                finish();
            }
        });
        // The DATA column holds each image's file path, and rows are ordered by DATE_ADDED
        // descending. A null cursor leaves the grid empty.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                images.add(cursor.getString(0));
            }
            // Closed once read, because only the copied paths are used afterwards.
            cursor.close();
        }
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        imageAdapter = new ImageAdapter(this, images, R.layout.item_muti_image, 3);
        recyclerView.setAdapter(imageAdapter);
    }

    public void updateRightText() {
        // Example: two picked out of a maximum of 3 shows 完成(2/3).
        setRightText("完成(" + selected.size() + "/" + maxSelectNum + ")");
    }

    /**
     * A tap selects or unselects the image; a selection past the maximum is refused.
     */
    public void toggle(String path) {
        // Example with a maximum of 3 and 3 already picked: tapping a picked path removes it
        // (2/3), while a new path is refused with a toast and nothing changes.
        if (selected.contains(path)) {
            selected.remove(path);
        } else if (selected.size() >= maxSelectNum) {
            showToast("最多选择" + maxSelectNum + "张图片");
            return;
        } else {
            selected.add(path);
        }
        updateRightText();
        // Rebinds every cell so each check mark matches the selected list.
        imageAdapter.notifyDataSetChanged();
    }

    class ImageAdapter extends BaseAdapter<String> {
        ImageAdapter(Context context, List<String> data, int itemLayoutId, int column) {
            super(context, data, itemLayoutId, column);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            final String path = data.get(position);
            ImageView image = (ImageView) holder.getViewById(R.id.image);
            // INVISIBLE rather than GONE keeps the mark's space, so a cell's layout stays the same
            // whether it is picked or not.
            holder.getViewById(R.id.check).setVisibility(selected.contains(path) ? View.VISIBLE : View.INVISIBLE);
            Glide.with(MutiImageSelectorActivity.this).load(new File(path)).into(image);
            // The listener is set on each bind because holders are reused for other positions; it
            // captures this row's path.
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggle(path);
                }
            });
        }
    }
}
