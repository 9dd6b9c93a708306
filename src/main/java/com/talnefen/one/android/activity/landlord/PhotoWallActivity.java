/*
 * Lets the user build an ordered wall of photos, shown in a three-column grid under a header tile
 * that previews the first photo, and returns the cache file names in wall order to the caller.
 * Photos come from names passed in the launching intent and from a picker activity. Each picked
 * image is rotated, compressed to JPEG and written into the intro-pics cache directory by a
 * background AsyncTask, then decoded and inserted before the trailing add tile. phonePhotoVos is
 * the list shared by the adapter and every edit path; while photos are present, adapter positions
 * run one higher than list indexes because of the header. coverHandler runs refreshes and closes
 * the progress dialog on the main thread.
 */
package com.talnefen.one.android.activity.landlord;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talnefen.one.android.R;
import com.talnefen.one.android.activity.BaseRXAndroidActivity;
import com.talnefen.one.android.activity.MutiImageSelectorActivity;
import com.talnefen.one.android.adapter.recyclerview.CommonAdapter;
import com.talnefen.one.android.adapter.recyclerview.base.ViewHolder;
import com.talnefen.one.android.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;
import com.talnefen.one.android.util.DBDao;
import com.talnefen.one.android.util.ImageUtil;
import com.talnefen.one.android.util.ScreenInfo;
import com.talnefen.one.android.util.StorageUtils;
import com.talnefen.one.android.vo.PhonePhotoVo;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Implements PermissionCallbacks so EasyPermissions can report grants and denials back to this
 * activity.
 */
public class PhotoWallActivity extends BaseRXAndroidActivity implements EasyPermissions.PermissionCallbacks {
    @BindView(R.id.rv_photowall)
    RecyclerView rvPhotowall;
    private PhotoWallAdapter photoWallAdapter;
    private HeaderAndFooterWrapper headerAndFooterWrapper;
    private RelativeLayout rl_cover;
    private ImageView iv_cover;
    private View coverMain;
    /**
     * Photos sit at indexes 0 to size() - 2 and the add tile is the final entry, so every insert
     * goes at size() - 1 to stay in front of it.
     */
    private List<PhonePhotoVo> phonePhotoVos;
    private ViewDisplay viewDisplay;
    /**
     * Read from the launching intent under "photo_type" and defaulting to 0. On confirm it sets
     * the minimum photo count: 10 for types 0 and 2, 6 for type 1, and no minimum for any other
     * value.
     */
    private int photo_type;

    /**
     * The saved names are only spared from the start-up purge of the cache directory, while the
     * before names are also decoded and shown on the wall.
     */
    public static final String INTENT_SAVE_PHOTOS = "INTENT_SAVE_PHOTOS";
    public static final String INTENT_BEFORE_PHOTOS = "INTENT_BEFORE_PHOTOS";
    /**
     * Each of these three lists holds cache file names that deleteAllFilesOfDir must keep. Any of
     * them may be null, and a null list protects nothing.
     */
    private ArrayList<String> savePhotos;
    private ArrayList<String> beforePhotos;
    private ArrayList<String> tempPhotos;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_wall);

        ButterKnife.bind(this);

        // Both extras may be missing, giving null lists; beforePhotos is checked before it is
        // loaded and both are checked in the purge.
        savePhotos = getIntent().getStringArrayListExtra(INTENT_SAVE_PHOTOS);
        beforePhotos = getIntent().getStringArrayListExtra(INTENT_BEFORE_PHOTOS);

        showProcess("加载中...");
        // The database read and the cache purge run off the main thread. The purge must come after
        // tempPhotos is read, because the names it returns are spared from deletion. Message 1,
        // posted 300 ms later, closes the progress dialog opened just above.
        new Thread(new Runnable() {
            @Override
            public void run() {
                tempPhotos = DBDao.findAllTempPhotos(PhotoWallActivity.this);
                deleteAllPicFromDache();
                Message msg = coverHandler.obtainMessage();
                msg.what = 1;
                coverHandler.sendMessageDelayed(msg, 300);
            }
        }).start();

        // viewDisplay must exist before the adapter binds any tile, because convert sizes every
        // tile from it.
        viewDisplay = new ViewDisplay(this);
        initTitle();
        initPhoteWall();
    }

    private void initTitle() {
        setTitleView();
        setTitle("添加照片");
        initBack();
        // Confirm collects the photo names in wall order and returns them to the caller as the
        // "data" extra with RESULT_OK.
        setRightText("确定").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<String> photos = new ArrayList<String>();

                // Stops one short of the end so the add tile, which has no name, is left out.
                for (int i = 0; i < phonePhotoVos.size() - 1; i++) {
                    photos.add(phonePhotoVos.get(i).getPhotoName());
                }

                // With 8 photos, photo_type 1 returns them, while photo_type 0 or 2 shows the
                // 10-photo minimum error and keeps the activity open.
                if (photos.size() > 50) {
                    showErrorDialog("最多上传50张图片");
                    return;
                }

                switch (photo_type) {
                    case 0:
                        if (photos.size() < 10) {
                            showErrorDialog("至少上传10张图片");
                            return;
                        }
                        break;
                    case 1:
                        if (photos.size() < 6) {
                            showErrorDialog("至少上传6张图片");
                            return;
                        }
                        break;
                    case 2:
                        if (photos.size() < 10) {
                            showErrorDialog("至少上传10张图片");
                            return;
                        }
                        break;
                    default:
                        break;
                }

                Intent intent = new Intent();
                intent.putExtra("data", photos);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    private void initPhoteWall() {
        photo_type = getIntent().getIntExtra("photo_type", 0);

        coverMain = View.inflate(this, R.layout.header_photowall_big_photo, null);
        rl_cover = (RelativeLayout) coverMain.findViewById(R.id.rl_cover);
        iv_cover = (ImageView) coverMain.findViewById(R.id.iv_cover_photo);
        ViewGroup.LayoutParams layoutParams = rl_cover.getLayoutParams();
        // The cover box spans the screen width less 2 dp on each side at a 4:3 ratio. The width is
        // divided by 4 before it is multiplied by 3, so integer division truncates first: a width
        // of 1078 gives 269 * 3 = 807.
        layoutParams.width = getScreenInfo().getWidth() - dp2px(2) * 2;
        layoutParams.height = layoutParams.width / 4 * 3;
        rl_cover.setLayoutParams(layoutParams);

        //加载数据，从上一个界面传过来
        phonePhotoVos = new LinkedList<PhonePhotoVo>();

        // The add tile is the only entry with a click listener and no bitmap. PhotoWallAdapter
        // draws it as the add button because its listener is not null.
        phonePhotoVos.add(new PhonePhotoVo(null, null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (phonePhotoVos.size() > 50) {
                    showErrorDialog("最多添加50张图片");
                } else {
                    // Opens the picker at once when permission is already held, or asks for
                    // permission first.
                    requiresPickPhotoPermission();
                }
            }
        }));

        // Each passed name is decoded from the intro-pics cache directory and inserted before the
        // add tile, keeping the caller's order. A name whose file fails to decode is skipped after
        // an error dialog.
        if (beforePhotos != null && beforePhotos.size() > 0) {
            for (String photoName : beforePhotos) {
                Bitmap bitmap = ImageUtil.getimage(StorageUtils.getIntroPicsCacheDir(this) + "/" + photoName);
                if (bitmap != null) {
                    phonePhotoVos.add(phonePhotoVos.size() - 1, new PhonePhotoVo(bitmap, photoName));
                } else {
                    showErrorDialog("部分图片丢失");
                }
            }
        }

        // Reordering by drag. DefaultItemTouchHelpCallback passes layout positions here: the
        // header is at 0 and the add tile is at phonePhotoVos.size().
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new DefaultItemTouchHelpCallback(new OnItemTouchCallbackListener() {
            @Override
            public void onSwiped(int adapterPosition) {
                if (phonePhotoVos != null) {
                    // Grid layouts get no swipe flags and swiping is off by default, so this runs
                    // only when swipe is enabled on a linear layout.
                    phonePhotoVos.remove(adapterPosition);
                    photoWallAdapter.notifyItemRemoved(adapterPosition);
                }
            }

            @Override
            public boolean onMove(int srcPosition, int targetPosition) {
                boolean result = false;
                if (phonePhotoVos == null) return result;

                // Any move that involves the header or the add tile is refused, so ItemTouchHelper
                // leaves those rows in place.
                if (srcPosition == 0 || targetPosition == 0 || srcPosition == phonePhotoVos.size() || targetPosition == phonePhotoVos.size()) {
                    result = false;
                } else {
                    // A list index is the adapter position minus 1, and the item moves one slot at
                    // a time through adjacent swaps. Dragging from position 4 to 2 swaps list
                    // indexes 3 and 2, then 2 and 1, which leaves the dragged photo at index 1.
                    if (srcPosition != targetPosition) {
                        result = true;
                        if (srcPosition > targetPosition) {
                            for (int i = srcPosition - 1; i > targetPosition - 1; i--) {
                                Collections.swap(phonePhotoVos, i, i - 1);
                            }
                        } else {
                            for (int i = srcPosition - 1; i < targetPosition - 1; i++) {
                                Collections.swap(phonePhotoVos, i, i + 1);
                            }
                        }

                        // Position 1 holds the first photo, which is the one the header previews,
                        // so the cover is redrawn whenever that slot takes part in the move.
                        if (srcPosition == 1 || targetPosition == 1) {
                            setCoverPhoto();
                        }

                        // The notify goes to the wrapper and not the inner adapter, because these
                        // positions count the header.
                        headerAndFooterWrapper.notifyItemMoved(srcPosition, targetPosition);
                    }
                }

                return result;
            }
        }));
        itemTouchHelper.attachToRecyclerView(rvPhotowall);

        // The adapter receives the same list instance the listeners change, so each edit must be
        // followed by a notify on headerAndFooterWrapper.
        photoWallAdapter = new PhotoWallAdapter(this, phonePhotoVos, itemTouchHelper);
        headerAndFooterWrapper = new HeaderAndFooterWrapper<PhonePhotoVo>(photoWallAdapter);
        headerAndFooterWrapper.addHeaderView(coverMain);
        // Three columns, matching ViewDisplay's tile width of a third of the screen.
        rvPhotowall.setLayoutManager(new GridLayoutManager(this, 3));
        rvPhotowall.setAdapter(headerAndFooterWrapper);

        // Shows or hides the header according to whether any of the beforePhotos were loaded.
        setCoverPhoto();
    }

    /**
     * size() > 1 means at least one photo besides the add tile. Both branches post message 0 to
     * coverHandler 300 ms later, so each edit that calls this is followed by its own full
     * notifyDataSetChanged.
     */
    private void setCoverPhoto() {
        if (phonePhotoVos != null && phonePhotoVos.size() > 1) {
            iv_cover.setImageBitmap(phonePhotoVos.get(0).getPhoto());
            headerAndFooterWrapper.setHeaderView(coverMain);

            Message msg = coverHandler.obtainMessage();
            msg.what = 0;
            coverHandler.sendMessageDelayed(msg, 300);
        } else {
            iv_cover.setImageBitmap(null);
            headerAndFooterWrapper.clearHeaderView();

            Message msg = coverHandler.obtainMessage();
            msg.what = 0;
            coverHandler.sendMessageDelayed(msg, 300);
        }
    }

    /**
     * 0: 刷新列表; 1: 关闭加载框
     */
    private Handler coverHandler = new Handler() {

        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);

            if (msg.what == 0) {
                headerAndFooterWrapper.notifyDataSetChanged();
            } else if (msg.what == 1) {
                dismissProcess();
            }
        }
    };

    /**
     * selectedData gathers every picked source path still on the wall and goes back to the picker
     * as its preselection. selectedTempData holds only the newly added paths from the latest
     * result.
     */
    private ArrayList<String> selectedTempData = new ArrayList<>();
    private ArrayList<String> selectedData = new ArrayList<>();
    // The picked path each loaded copy came from, by the copy's name: removing the photo takes
    // its path out of selectedData, so the same picture can be picked again.
    private ConcurrentHashMap<String, String> sourcePaths = new ConcurrentHashMap<>();

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 1000 is the picker started from requiresPickPhotoPermission and
        // onPermissionsGranted.
        switch (requestCode) {
            case 1000:
                if (resultCode == RESULT_OK) {
                    // Get the result list of select image paths
                    ArrayList<String> returnData = data.getStringArrayListExtra("SELECTED_DATA");
                    // Paths already in selectedData are dropped from returnData, so a picture
                    // already on the wall is not copied a second time. The loop walks a clone so
                    // removing from returnData does not disturb the iteration. With selectedData
                    // [a, b] and a result of [a, b, c], returnData becomes [c].
                    ArrayList<String> returnDataCopy = (ArrayList<String>) returnData.clone();
                    for (String copyUrl : returnDataCopy) {
                        for (String imageUrl : selectedData) {
                            if (imageUrl.equals(copyUrl)) {
                                returnData.remove(copyUrl);
                                break;
                            }
                        }
                    }

                    // Only the new paths are appended; selectedTempData then refers to the same
                    // list that is passed to the task.
                    selectedData.addAll(returnData);
                    selectedTempData = returnData;
                    if (selectedTempData != null && !selectedTempData.isEmpty()) {
                        showProcess("正在加载...");
                        // The dialog shown here is closed in onPostExecute once all copies have
                        // been handled.
                        new LoadPhotoAsyncTask().execute(selectedTempData);
                    }
                }
                break;

            default:
                break;
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Decodes one cached name and inserts it before the add tile. After the insert the photo sits
     * at list index size() - 2, which is adapter position size() - 1 with the header. The range
     * refresh also covers the add tile that follows it.
     */
    private void addToPhotoWall(String photoName) {
        Bitmap bitmap = ImageUtil.getimage(StorageUtils.getIntroPicsCacheDir(this) + "/" + photoName);
        if (bitmap != null) {
            phonePhotoVos.add(phonePhotoVos.size() - 1, new PhonePhotoVo(bitmap, photoName));

            headerAndFooterWrapper.notifyItemInserted(phonePhotoVos.size() - 1);
            headerAndFooterWrapper.notifyItemRangeChanged(phonePhotoVos.size() - 1, 2);

            setCoverPhoto();
        } else {
            showErrorDialog("添加失败");
        }
    }

    /**
     * Copies each picked path into the cache directory, then decodes that copy. The decoded photos
     * join the wall's list, the list is refreshed once and the failures are toasted, all in
     * onPostExecute on the main thread.
     */
    private class LoadPhotoAsyncTask extends AsyncTask<List<String>, Void, Void> {
        /**
         * Filled on the background thread and read only in onPostExecute, which runs after
         * doInBackground has returned.
         */
        private List<PhonePhotoVo> loaded = new ArrayList<PhonePhotoVo>();
        private List<String> errors = new ArrayList<String>();

        @Override
        protected Void doInBackground(List<String>... params) {

            // Only params[0] is read. Each path yields either one PhonePhotoVo or one error: a
            // failed copy adds the save error, and a copy that will not decode adds the read
            // error.
            for (String path : params[0]) {
                File image = savePicToDache(path);
                if (image != null) {
                    Bitmap bitmap = ImageUtil.getimage(StorageUtils.getIntroPicsCacheDir(PhotoWallActivity.this) + "/" + image.getName());
                    if (bitmap != null) {
                        loaded.add(new PhonePhotoVo(bitmap, image.getName()));
                        sourcePaths.put(image.getName(), path);
                    } else {
                        errors.add("读取失败");
                    }
                } else {
                    errors.add("保存失败");
                }
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            // The loaded photos go in as one block in front of the add tile, keeping the picker's
            // order.
            phonePhotoVos.addAll(phonePhotoVos.size() - 1, loaded);
            headerAndFooterWrapper.notifyDataSetChanged();

            setCoverPhoto();

            dismissProcess();

            for (String error : errors) {
                showToast(error);
            }
        }
    }

    /**
     * 照片旋转压缩后保存到缓存目录
     *
     * @param picPath
     */
    private File savePicToDache(String picPath) {
        File image = null;
        FileOutputStream fouputstream = null;
        boolean errFlag = false;
        try {
            // The rotation from ImageUtil.readPictureDegree is applied to the decoded bitmap
            // before it is saved.
            int degree = ImageUtil.readPictureDegree(picPath);
            Bitmap bitmap = ImageUtil.getimage(picPath);

            File cacheDir = StorageUtils.getIntroPicsCacheDir(PhotoWallActivity.this);

            // The copy is named by the current time in milliseconds, with no extension. That name
            // is what the wall stores and what confirm returns to the caller.
            image = new File(cacheDir, "" + System.currentTimeMillis());
            if (!image.exists()) {//文件不存在则创建该文件
                image.createNewFile();
            }

            fouputstream = new FileOutputStream(image);//存入流中

            // A source that fails to decode returns null here, and the finally block still closes
            // the stream.
            if (bitmap == null) return null;

            Matrix matrix = new Matrix();
            matrix.setRotate(degree, bitmap.getWidth(), bitmap.getHeight());
            // createBitmap applies the rotation with filtering; for 90 or 270 degrees the result
            // has its width and height swapped.
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                    bitmap.getHeight(), matrix, true);

            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            int options = 100;
            // The size test uses integer kilobytes, so any result under 52224 bytes (51 * 1024)
            // counts as 50 KB or less and ends the loop. Each pass overwrites the buffer at a
            // quality 10 lower than the pass before.
            while (baos.toByteArray().length / 1024 > 50) { //循环判断如果压缩后图片是否大于50kb,大于继续压缩
                baos.reset();//重置baos即让下一次的写入覆盖之前的内容
                bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
                options -= 10;//每次都减少10
            }
            // Only the last compressed bytes reach the file.
            fouputstream.write(baos.toByteArray());

            fouputstream.flush();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            errFlag = true;
        } catch (IOException e) {
            e.printStackTrace();
            errFlag = true;
        } finally {
            if (fouputstream != null)
                try {
                    fouputstream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
        }

        // Any IO failure returns null, which LoadPhotoAsyncTask counts as a save error.
        if (errFlag) {
            return null;
        } else {
            return image;
        }
    }

    /**
     * 删除掉刚保存的缓存照片
     */
    private void deletePicFromDache(String fileName) {
        // Called with a removed photo's cache name. When no such file exists, or the name is a
        // directory, nothing is deleted.
        File cacheDir = StorageUtils.getCacheDirectory(getApplicationContext());

        File img = new File(cacheDir, fileName);
        if (img.exists()) {
            if (img.isFile()) {
                img.delete();
            }
        }
    }

    // 删除缓存目录里面未被使用的图片
    private void deleteAllPicFromDache() {
        File filedir = StorageUtils.getIntroPicsCacheDir(this);

        deleteAllFilesOfDir(filedir);
    }

    /**
     * Walks the directory recursively and deletes each file whose name is in none of savePhotos,
     * beforePhotos and tempPhotos. Directories themselves are never deleted, only the files inside
     * them.
     */
    private void deleteAllFilesOfDir(File path) {
        if (!path.exists())
            return;
        if (path.isFile()
                && (savePhotos == null || !savePhotos.contains(path.getName()))
                && (beforePhotos == null || !beforePhotos.contains(path.getName()))
                && (tempPhotos == null || !tempPhotos.contains(path.getName()))) {
            path.delete();
        } else if (path.isDirectory()) {
            File[] files = path.listFiles();
            for (int i = 0; i < files.length; i++) {
                deleteAllFilesOfDir(files[i]);
            }
        }
    }

    /**
     * Binds each list entry into a grid tile. The add tile and the photo tiles share one layout
     * and are told apart by whether the entry has a click listener.
     */
    private class PhotoWallAdapter extends CommonAdapter<PhonePhotoVo> {
        private ItemTouchHelper mItemTouchHelper;

        public PhotoWallAdapter(Context context, List<PhonePhotoVo> datas, ItemTouchHelper mItemTouchHelper) {
            super(context, R.layout.grid_select_photo, datas);
            this.mItemTouchHelper = mItemTouchHelper;
        }

        @Override
        protected void convert(ViewHolder holder, final PhonePhotoVo phonePhotoVo, final int position) {
            // Tile size comes from ViewDisplay as a square a third of the screen wide, so a 1080
            // px screen gives 360 px tiles.
            RelativeLayout rl_item = (RelativeLayout) holder.getView(R.id.rl_item);
            ViewGroup.LayoutParams layoutParams = rl_item.getLayoutParams();
            layoutParams.width = viewDisplay.getItemSize().getWidth();
            layoutParams.height = viewDisplay.getItemSize().getHeight();
            rl_item.setLayoutParams(layoutParams);

            if (phonePhotoVo.getPhoto() != null) {
                holder.setImageBitmap(R.id.iv_photo, phonePhotoVo.getPhoto());
            } else {
                holder.setImageResource(R.id.iv_photo, R.color.transparent);
            }

            // The add tile hides the remove control, shows the add icon and takes clicks on the
            // whole tile.
            if (phonePhotoVo.getOnClickListener() != null) {
                holder.getView(R.id.cb_sele).setVisibility(View.GONE);
                holder.getView(R.id.iv_add).setVisibility(View.VISIBLE);
                holder.getConvertView().setOnClickListener(phonePhotoVo.getOnClickListener());

                // Returning false lets the touch carry on to the click listener.
                holder.getView(R.id.rl_item).setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {

                        return false;
                    }
                });
            } else {
                holder.getView(R.id.cb_sele).setVisibility(View.VISIBLE);
                holder.getView(R.id.iv_add).setVisibility(View.GONE);
                // Cleared because a recycled holder may still carry the add tile's listener.
                holder.getConvertView().setOnClickListener(null);
                holder.getView(R.id.cb_sele).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The tapped photo's list index is looked up now, as a drag may have moved
                        // it since this tile was bound; its adapter position is that index plus 1
                        // for the header. The range refresh covers everything from position to the
                        // add tile. With 4 photos, removing at position 2 leaves size 4 and
                        // refreshes 4 + 1 - 2 = 3 rows, positions 2 to 4.
                        int position = phonePhotoVos.indexOf(phonePhotoVo) + 1;
                        phonePhotoVos.remove(position - 1);
                        headerAndFooterWrapper.notifyItemRemoved(position);
                        headerAndFooterWrapper.notifyItemRangeChanged(position, phonePhotoVos.size() + 1 - position);
                        setCoverPhoto();
                        // Photos loaded from beforePhotos have no sourcePaths entry, so the lookup
                        // gives null and selectedData keeps its paths.
                        selectedData.remove(sourcePaths.remove(phonePhotoVo.getPhotoName()));

                        // The cached copy is deleted along with the tile.
                        deletePicFromDache(phonePhotoVo.getPhotoName());
                    }
                });
            }
        }
    }

    /**
     * Works out tile sizes once from the screen width. coverSize is the width less 20 dp by 80
     * percent of that, and itemSize is a square a third of the screen wide; the adapter reads
     * itemSize.
     */
    private class ViewDisplay {
        private ScreenInfo screenInfo;

        private Size coverSize;

        private Size itemSize;

        public ViewDisplay(Activity activity) {

            screenInfo = new ScreenInfo(activity);

            int width = screenInfo.getWidth() - screenInfo.dip2px(20);
            // On a 1080 px screen where 20 dp is 60 px, this gives 1020 by 816.
            int height = (int) (width * 0.8f);
            coverSize = new Size(width, height);

            // Integer division drops the remainder, so a 1081 px screen still gives 360 px tiles.
            width = getScreenInfo().getWidth() / 3;
            height = width;
            itemSize = new Size(width, height);
        }

        public ScreenInfo getScreenInfo() {
            return screenInfo;
        }

        public Size getCoverSize() {
            return coverSize;
        }

        public Size getItemSize() {
            return itemSize;
        }

        private class Size {
            private int width;

            private int height;

            public Size(int width, int height) {
                this.width = width;
                this.height = height;
            }

            public int getWidth() {
                return width;
            }

            public int getHeight() {
                return height;
            }
        }
    }

    // 图片多选 response PermissionCallbacks
    private final int REQUEST_WRITE_EXTERNAL_STORAGE = 2131;

    /**
     * Storage and camera permission must both be held before the picker opens. The picker is
     * capped at 50 items, receives selectedData as its preselection and replies as request 1000.
     * Without permission EasyPermissions asks first, and a grant arrives in onPermissionsGranted
     * under REQUEST_WRITE_EXTERNAL_STORAGE.
     */
    private void requiresPickPhotoPermission() {
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        if (EasyPermissions.hasPermissions(this, perms)) {
            Intent intent = new Intent(this, MutiImageSelectorActivity.class);

            // 最大可选择图片数量
            intent.putExtra("maxSelectedNum", 50);

            // 默认选择
            intent.putStringArrayListExtra("SELECTED_DATA", selectedData);
            startActivityForResult(intent, 1000);
        } else {
            EasyPermissions.requestPermissions(this, "请求访问相册权限", REQUEST_WRITE_EXTERNAL_STORAGE, perms);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Forwarding lets EasyPermissions call onPermissionsGranted and onPermissionsDenied;
        // onPermissionsGranted is the one place that opens the picker after a grant.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> list) {
        // Repeats the picker launch from requiresPickPhotoPermission, so any change to the extras
        // must be made in both places.
        if (requestCode == REQUEST_WRITE_EXTERNAL_STORAGE) {
            Intent intent = new Intent(this, MutiImageSelectorActivity.class);

            // 最大可选择图片数量
            intent.putExtra("maxSelectedNum", 50);

            // 默认选择
            intent.putStringArrayListExtra("SELECTED_DATA", selectedData);
            startActivityForResult(intent, 1000);
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> list) {
        // Shows only a toast; tapping the add tile again asks for permission again.
        if (requestCode == REQUEST_WRITE_EXTERNAL_STORAGE) {
            showToast("没有访问相册权限");
        }
    }

    /**
     * Adapts ItemTouchHelper to OnItemTouchCallbackListener. Long-press drag is on and swipe is
     * off until the setters change them, and the listener decides whether a move is accepted.
     */
    public class DefaultItemTouchHelpCallback extends ItemTouchHelper.Callback {

        private OnItemTouchCallbackListener onItemTouchCallbackListener;

        private boolean isCanDrag = true;
        private boolean isCanSwipe = false;

        public DefaultItemTouchHelpCallback(OnItemTouchCallbackListener onItemTouchCallbackListener) {
            this.onItemTouchCallbackListener = onItemTouchCallbackListener;
        }

        public void setOnItemTouchCallbackListener(OnItemTouchCallbackListener onItemTouchCallbackListener) {
            this.onItemTouchCallbackListener = onItemTouchCallbackListener;
        }

        public void setDragEnable(boolean canDrag) {
            isCanDrag = canDrag;
        }

        public void setSwipeEnable(boolean canSwipe) {
            isCanSwipe = canSwipe;
        }

        @Override
        public boolean isLongPressDragEnabled() {
            return isCanDrag;
        }

        @Override
        public boolean isItemViewSwipeEnabled() {
            return isCanSwipe;
        }

        /**
         * A grid can be dragged in all four directions and never swiped. A linear list drags along
         * its scroll axis and swipes across it, and any other layout manager gets 0, which turns
         * both off. GridLayoutManager is tested first because it extends LinearLayoutManager and
         * would otherwise take the linear branch.
         */
        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            int dragFlags = 0;
            int swipeFlags = 0;
            RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
            if (manager instanceof GridLayoutManager) {
                dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
                return makeMovementFlags(dragFlags, 0);
            } else if (manager instanceof LinearLayoutManager) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) manager;
                int orientation = layoutManager.getOrientation();
                if (orientation == LinearLayoutManager.HORIZONTAL) {
                    swipeFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
                    dragFlags = ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
                } else if (orientation == LinearLayoutManager.VERTICAL) {
                    dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
                    swipeFlags = ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
                }
                return makeMovementFlags(dragFlags, swipeFlags);
            }
            return 0;
        }

        /**
         * 不断回调
         *
         * @param recyclerView
         * @param srcViewHolder 移动前ViewHodler
         * @param target        移动后ViewHolder
         * @return
         */
        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder srcViewHolder, RecyclerView.ViewHolder target) {
            // Passes layout positions, which count the header row, and the activity's listener
            // turns them into list indexes. Returning true tells ItemTouchHelper that the move
            // took place.
            return onItemTouchCallbackListener == null ? false : onItemTouchCallbackListener.onMove(srcViewHolder.getLayoutPosition(), target.getLayoutPosition());
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
            if (onItemTouchCallbackListener != null) {
                // Passes the adapter position, which counts the header.
                onItemTouchCallbackListener.onSwiped(viewHolder.getAdapterPosition());
            }
        }
    }

    /**
     * Receives callbacks from DefaultItemTouchHelpCallback; onMove returns whether the items were
     * actually moved.
     */
    public interface OnItemTouchCallbackListener {
        boolean onMove(int srcPosition, int targetPosition);

        void onSwiped(int adapterPosition);
    }
}
