/*
 * Lets the user crop a photo and pick a different source image from the device. onCreate downloads
 * the bitmap named by the CROP_PHOTO_URL extra into the crop view and, only after that succeeds,
 * checks storage permission. Once both permissions are held, getImages lists JPEG and PNG images,
 * newest first, in a four-column grid, and tapping one replaces the bitmap being cropped. Saving
 * passes the crop view's matrix and currentBitmap to Utils.canvas2File and returns the resulting
 * string under CROP_PHOTO_URL with result code CORP_FINISH.
 */
package com.callelia.house.upload.common.activity;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talnefen.base.activity.BaseActivity;
import com.talnefen.base.adapter.BaseRecyclerViewAdapter;
import com.talnefen.http.bussiness.API;
import com.talnefen.one.android.R;
import com.talnefen.utils.ActivityManager;
import com.talnefen.utils.BitmapSubscriber;
import com.talnefen.utils.Utils;
import com.talnefen.view.CorpPhotoView;
import com.githang.statusbar.StatusBarCompat;
import com.callelia.house.upload.common.adapter.CorpPhotoSelectImageAdapter;

import java.util.ArrayList;

import pub.devrel.easypermissions.EasyPermissions;

public class CropPhotoActivity extends BaseActivity {
    /**
     * Extra key for both the incoming image URL and the returned path; onCreate and OnClick use
     * the same text as literals, so the two must stay equal.
     */
    public static final String CROP_PHOTO_URL = "CROP_PHOTO_URL";

    public static final String CROP_PHOTO_POSITION = "CROP_PHOTO_POSITION";

    /**
     * Result code given to setResult on save, so callers compare against this value rather than
     * RESULT_OK.
     */
    public static final int CORP_FINISH = 1001;
    @BindView(R.id.image_recyclerview)
    RecyclerView imageRecyclerView;
    @BindView(R.id.corp_photo_view)
    CorpPhotoView corpPhotoView;
    @BindView(R.id.corp_photo_view_layout)
    RelativeLayout corpPhotoViewLayout;
    private CorpPhotoSelectImageAdapter corpPhotoSelectImageAdapter;
    /**
     * Cleared and refilled by each getImages call; the adapter holds this same list, so selection
     * flags set on its items appear after notifyDataSetChanged.
     */
    private ArrayList<CorpPhotoSelectImageAdapter.CorpPhotoSelectImageItem> images = new ArrayList<>();
    /**
     * Shared by the download callback, the grid tap and save; it stays null until a download
     * succeeds or a grid image is chosen.
     */
    private Bitmap currentBitmap;

    /**
     * Request code that links the permission request to its answer in onRequestPermissionsResult.
     */
    private static final int REFRESH_DATA = 1000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop_photo);
        StatusBarCompat.setStatusBarColor(CropPhotoActivity.this, Color.parseColor("#FFFFFFFF"), true);
        ButterKnife.bind(this);
        context = this;
        ActivityManager.addActivity((CropPhotoActivity) context);
        initTitleBar();
        setTitle("剪裁图片");
        setRightText("保存修改");
        ViewGroup.LayoutParams layoutParams = corpPhotoViewLayout.getLayoutParams();
        // Sizes the crop area from the screen width. For example, 1080 px / 1.3392857 ≈ 806.4,
        // which the int cast turns into 806 px. The change applies at the first layout pass
        // because it happens inside onCreate.
        layoutParams.height = (int) ((float) Utils.screenWidth() / 1.3392857F);
        // The starting intent must carry extras holding this key, since getExtras() is
        // dereferenced directly.
        addSubscription(API.getHouseBitmap(getIntent().getExtras().getString("CROP_PHOTO_URL"), new BitmapSubscriber<Bitmap>() {
            @Override
            public void onSuccessed(Bitmap response) {
                currentBitmap = response;
                corpPhotoView.setImageBitmap(currentBitmap);
                // The permission check starts only after a successful download, so if the download
                // fails the gallery grid stays empty.
                grandExternalFilePermmision();
            }

            @Override
            public void onFailed(Throwable e) {

            }
        }));
    }

    @OnClick(R.id.right_text)
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.right_text:
                Intent intent = getIntent();
                Bundle bundle = new Bundle();
                // The saved output comes from the crop view's current matrix applied to whichever
                // bitmap is showing, whether downloaded or picked from the grid.
                bundle.putString("CROP_PHOTO_URL", Utils.canvas2File(corpPhotoView.getMatrix(), currentBitmap));
                intent.putExtras(bundle);
                setResult(CORP_FINISH, intent);
                finish(0);
                break;
        }
    }

    public void grandExternalFilePermmision() {
        String[] perms = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // hasPermissions is true only when both read and write permissions are granted.
        if (EasyPermissions.hasPermissions(this, perms)) {
            getImages();
        } else {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(this, "需要文件读取权限",
                    REFRESH_DATA, perms);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Checks both permissions again instead of reading grantResults, so a partial grant leaves
        // the grid unfilled.
        if (requestCode == REFRESH_DATA && EasyPermissions.hasPermissions(this,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            getImages();
        }
    }

    public void getImages() {
        Uri mImageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        ContentResolver mContentResolver = context.getContentResolver();
        // The two placeholders match JPEG or PNG, and the DATE_MODIFIED descending order puts the
        // newest images first; if the cursor is null, the list and grid are left unchanged.
        Cursor mCursor = mContentResolver.query(mImageUri, null,
                MediaStore.Images.Media.MIME_TYPE + "=? or "
                        + MediaStore.Images.Media.MIME_TYPE + "=?",
                new String[]{"image/jpeg", "image/png"}, MediaStore.Images.Media.DATE_MODIFIED + " desc");
        if (mCursor != null) {
            images.clear();
            while (mCursor.moveToNext()) {
                // 获取图片的路径
                String path = mCursor.getString(mCursor.getColumnIndex(MediaStore.Images.Media.DATA));
                images.add(new CorpPhotoSelectImageAdapter.CorpPhotoSelectImageItem(path, false));
            }
            mCursor.close();
            // 更新界面
            corpPhotoSelectImageAdapter = new CorpPhotoSelectImageAdapter(context, images, R.layout.item_corp_photo_select_image, 4);
            corpPhotoSelectImageAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListenter() {
                @Override
                public void OnItemClick(View view, int position) {
                    // Keeps a single selection: only the tapped position is marked and decoded
                    // from its path into currentBitmap, and all others are cleared. Tapping the
                    // already selected image decodes it again.
                    for (int i = 0; i < images.size(); i++) {
                        if (position == i) {
                            images.get(i).setSelected(true);
                            currentBitmap = Utils.getLocalBitmap(images.get(i).getUrl());
                            corpPhotoView.setImageBitmap(currentBitmap);
                        } else {
                            images.get(i).setSelected(false);
                        }
                    }
                    // Refreshes the whole grid because two cells can change, the new selection and
                    // the old one.
                    corpPhotoSelectImageAdapter.notifyDataSetChanged();
                }
            });
            imageRecyclerView.setLayoutManager(new GridLayoutManager(context, 4));
            imageRecyclerView.setAdapter(corpPhotoSelectImageAdapter);
        }
    }
}
