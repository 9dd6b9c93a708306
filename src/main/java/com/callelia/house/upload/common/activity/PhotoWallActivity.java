/*
 * Lets the user build an ordered set of photos for a guesthouse, hotel or hotel room, crop each
 * one in turn and upload the results. The starting set comes from the model cached in
 * KeysApplication for the type named by the UPLOAD_IMAGE_TYPE extra. It is kept twice:
 * selectedItemData feeds the grid and ends with an add-tile, while selectedUrlData holds only the
 * URLs in the same order. Saving crops the URLs one at a time through corpPhoto and collects the
 * bitmaps, then the handler picks the upload call by type. A successful upload writes the server's
 * image list back to the cached model and closes the screen.
 */
package com.callelia.house.upload.common.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talnefen.base.activity.BaseActivity;
import com.talnefen.base.adapter.BaseAdapter;
import com.talnefen.http.bussiness.API;
import com.talnefen.http.helper.HttpSubscriber;
import com.talnefen.http.response.BaseResponse;
import com.talnefen.listener.OnItemCallbackHelper;
import com.talnefen.model.BnbHouse;
import com.talnefen.model.Hotel;
import com.talnefen.model.HotelRoom;
import com.talnefen.one.android.R;
import com.talnefen.utils.AES;
import com.talnefen.utils.ActivityManager;
import com.talnefen.utils.BitmapSubscriber;
import com.talnefen.utils.KeysApplication;
import com.githang.statusbar.StatusBarCompat;
import com.obnevel.common.activity.MutiImageSelectorActivity;
import com.callelia.house.upload.common.adapter.PhotoWallAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PhotoWallActivity extends BaseActivity {

    @BindView(R.id.image_recyclerview)
    RecyclerView imageRecyclerView;

    private PhotoWallAdapter photoWallAdapter;
    /**
     * Grid items: one per image URL in display order, then one trailing item whose isImage is
     * false. For each image, index i here matches index i in selectedUrlData.
     */
    private ArrayList<PhotoWallAdapter.PhotoWallItem> selectedItemData = new ArrayList<>();
    /**
     * URLs only, in display order; this list goes to the picker and is the one cropped and
     * uploaded.
     */
    private ArrayList<String> selectedUrlData = new ArrayList<>();

    private BnbHouse bnbHouse;
    private Hotel hotel;
    private HotelRoom hotelRoom;

    public static final String UPLOAD_IMAGE_TYPE = "UPLOAD_IMAGE_TYPE";
    public static final String UPLOAD_BNB_IMAGE = "UPLOAD_BNB_IMAGE";
    public static final String UPLOAD_HOTEL_IMAGE = "UPLOAD_HOTEL_IMAGE";
    public static final String UPLOAD_HOTEL_ROOM_IMAGE = "UPLOAD_HOTEL_ROOM_IMAGE";
    /**
     * Serves both as the handler message that starts the upload and as the result code passed to
     * setResult and finish after success.
     */
    public static final int UPLOAD_IMAGE_TAG = 1000;
    /**
     * Index of the next URL to crop; it is reset to 0 when a crop fails or an upload returns, so
     * the next save starts from the first image.
     */
    private int uploadImageNum = 0;

    /**
     * Starts the upload once every URL has been cropped, because corpPhoto sends UPLOAD_IMAGE_TAG
     * after the last bitmap. The type extra picks the model id and the API call, and each case
     * relies on onCreate having loaded the model for that type.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case UPLOAD_IMAGE_TAG:
                    switch (getIntent().getExtras().getString(UPLOAD_IMAGE_TYPE)){
                        case UPLOAD_BNB_IMAGE:
                            uploadBnbImageBitmap(bnbHouse.getBnb_basic_info().getId(), corpImageBitmaps);
                            break;
                        case UPLOAD_HOTEL_IMAGE:
                            uploadHotelImageBitmap(hotel.getHotel_basic_info().getId(), corpImageBitmaps);
                            break;
                        case UPLOAD_HOTEL_ROOM_IMAGE:
                            uploadHotelRoomImageBitmap(hotelRoom.getRoom_basic_info().getId(), corpImageBitmaps);
                            break;
                    }
                    break;
            }
        }
    };

    /**
     * Cropped bitmaps in the same order as selectedUrlData, filled by corpPhoto and recycled by
     * clearBitmaps.
     */
    private ArrayList<Bitmap> corpImageBitmaps = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_photo_wall);
        StatusBarCompat.setStatusBarColor(this, Color.WHITE, true);
        ButterKnife.bind(this);
        context = this;
        ActivityManager.addActivity((PhotoWallActivity) context);

        initTitleBar();
        setTitle("添加图片");
        setRightText("保存");

        // Seeds both lists from the cached model of the requested type; a missing model, basic
        // info or image list leaves them empty.
        switch (getIntent().getExtras().getString(UPLOAD_IMAGE_TYPE)){
            case UPLOAD_BNB_IMAGE:
                bnbHouse = KeysApplication.getBnbHouse();
                if (bnbHouse != null && bnbHouse.getBnb_basic_info() != null && bnbHouse.getBnb_basic_info().getImages() != null){
                    for (String url : bnbHouse.getBnb_basic_info().getImages()){
                        selectedItemData.add(new PhotoWallAdapter.PhotoWallItem(true, url));
                        selectedUrlData.add(url);
                    }
                }
                break;
            case UPLOAD_HOTEL_IMAGE:
                hotel = KeysApplication.getHotel();
                if (hotel != null && hotel.getHotel_basic_info() != null && hotel.getHotel_basic_info().getImages() != null){
                    for (String url : hotel.getHotel_basic_info().getImages()){
                        selectedItemData.add(new PhotoWallAdapter.PhotoWallItem(true, url));
                        selectedUrlData.add(url);
                    }
                }
                break;
            case UPLOAD_HOTEL_ROOM_IMAGE:
                hotelRoom = KeysApplication.getHotelRoom();
                if (hotelRoom != null && hotelRoom.getRoom_basic_info() != null && hotelRoom.getRoom_basic_info().getImages() != null){
                    for (String url : hotelRoom.getRoom_basic_info().getImages()){
                        selectedItemData.add(new PhotoWallAdapter.PhotoWallItem(true, url));
                        selectedUrlData.add(url);
                    }
                }
                break;
        }
        // The add-tile is appended last, so image positions 0 to n-1 line up with selectedUrlData.
        selectedItemData.add(new PhotoWallAdapter.PhotoWallItem(false,""));

        final int spanCount = 3;
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, spanCount);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The first image spans all three columns as a cover, and every other item takes
                // one column. With no images, position 0 is the add-tile and gets one column.
                return position == 0 && selectedItemData.get(position).isImage() ? spanCount : 1;
            }
        });
        imageRecyclerView.setLayoutManager(gridLayoutManager);

        photoWallAdapter = new PhotoWallAdapter(this,selectedItemData,R.layout.item_photo_wall,spanCount);
        photoWallAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListenter() {
            @Override
            public void OnItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                switch (view.getId()){
                    case R.id.item_layout:
                        // The add-tile opens the multi-image picker with a limit of 50 and the
                        // current URLs. An image opens the crop screen with its URL and position,
                        // so the result can replace that entry.
                        if (!selectedItemData.get(position).isImage()){
                            bundle.putInt("MAX_SELECT_NUM", 50);
                            bundle.putStringArrayList("SELECTED_DATA", selectedUrlData);
                            startActivityForResult(bundle, MutiImageSelectorActivity.class, 1000);
                        }else {
                            bundle.putString("CROP_PHOTO_URL", selectedItemData.get(position).getImageUrl());
                            bundle.putInt("CROP_PHOTO_POSITION", position);
                            startActivityForResult(bundle, CropPhotoActivity.class, 1001);
                        }
                        break;
                    case R.id.delete:
                        // Removing the same index from both lists keeps them aligned.
                        selectedItemData.remove(position);
                        selectedUrlData.remove(position);
                        photoWallAdapter.notifyDataSetChanged();
                        break;
                }
            }
        });
        imageRecyclerView.setAdapter(photoWallAdapter);

        ItemTouchHelper.Callback callback = new OnItemCallbackHelper(photoWallAdapter);
        ItemTouchHelper helper = new ItemTouchHelper(callback);
        helper.attachToRecyclerView(imageRecyclerView);

        // The drag helper reports swaps here, and the URL list is swapped with the same indices,
        // so the upload order follows the grid.
        photoWallAdapter.setOnItemSwapListenter(new PhotoWallAdapter.OnItemSwapListenter() {
            @Override
            public void OnItemSwap(int formPosition, int toPosition) {
                Collections.swap(selectedUrlData, formPosition, toPosition);
            }
        });
    }

    @OnClick(R.id.right_text)
    public void OnClick(View view){
        switch (view.getId()){
            case R.id.right_text:
                // Bitmaps left over from an earlier run are recycled first. Cropping then starts
                // at uploadImageNum, which is 0 after any finished or failed run.
                if (checkData()){
                    clearBitmaps();
                    showLoadingDialog("剪裁中...");
                    corpPhoto(selectedUrlData.get(uploadImageNum));
                }
                break;
        }
    }

    public boolean checkData(){
        boolean correct = false;
        // Only checks that at least one image exists and that extras were passed; the type value
        // itself is not checked here.
        if (selectedUrlData.size() == 0){
            showToast("请添加图片");
        }else if (getIntent().getExtras() == null){
            showToast("请传递图片上传类型");
        }else {
            correct = true;
        }
        return correct;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode){
            // The picker returns the whole selection, so both lists are rebuilt from it and the
            // add-tile is appended again.
            case 1000:
                if (resultCode == RESULT_OK){
                    selectedItemData.clear();
                    selectedUrlData = data.getStringArrayListExtra("SELECTED_DATA");
                    for (String url : selectedUrlData){
                        selectedItemData.add(new PhotoWallAdapter.PhotoWallItem(true, url));
                    }
                    selectedItemData.add(new PhotoWallAdapter.PhotoWallItem(false,""));
                    photoWallAdapter.notifyDataSetChanged();
                }
                break;
            case 1001:
                // A crop result replaces the URL at the position that was sent to the crop screen,
                // in both lists.
                if (data != null){
                    int postion = data.getExtras().getInt("CROP_PHOTO_POSITION");
                    String url = data.getExtras().getString("CROP_PHOTO_URL");
                    selectedItemData.get(postion).setImageUrl(url);
                    selectedUrlData.set(postion, url);
                    photoWallAdapter.notifyDataSetChanged();
                }
                break;
        }
    }

    /**
     * Crops one URL and calls itself again from the success callback, so crops run one after
     * another. With three URLs, indices 0, 1 and 2 each add a bitmap, uploadImageNum reaches 3,
     * which equals the size, and the handler is told to upload. A failure stops the chain and
     * resets the index; bitmaps gathered so far stay in corpImageBitmaps until the next save or
     * onDestroy recycles them.
     */
    public void corpPhoto(String image_url){
        addSubscription(API.saveBitmapHouseRatio(image_url, new BitmapSubscriber<Bitmap>() {

            @Override
            public void onSuccessed(Bitmap bitmap) {
                corpImageBitmaps.add(bitmap);
                uploadImageNum++;
                if (uploadImageNum < selectedUrlData.size()){
                    corpPhoto(selectedUrlData.get(uploadImageNum));
                }else {
                    handler.sendEmptyMessage(UPLOAD_IMAGE_TAG);
                }
            }

            @Override
            public void onFailed(Throwable e) {
                hideLoadingDialog();
                uploadImageNum = 0;
                showErrorDialog("上传失败");
            }
        }));
    }

    /**
     * Sends the cropped bitmaps with the house id passed through AES.encrypt. On return code
     * "0000" the returned URL list replaces the cached model's images, the model is written back
     * through KeysApplication and the screen finishes with UPLOAD_IMAGE_TAG. Any other code shows
     * the server's message.
     */
    public void uploadBnbImageBitmap(String house_id, ArrayList<Bitmap> image_bitmaps){
        setLoadingDialogMessage("上传中...");
        addSubscription(API.uploadBnbImageBitmap(AES.encrypt(house_id), image_bitmaps,
                new HttpSubscriber<BaseResponse<List<String>>>() {
            @Override
            public void onSuccessed(BaseResponse<List<String>> bnbImagesResponse) {
                hideLoadingDialog();
                uploadImageNum = 0;
                if ("0000".equals(bnbImagesResponse.getReturn_code())){
                    showSuccessDialog("上传成功");
                    bnbHouse.getBnb_basic_info().setImages(bnbImagesResponse.getData());
                    KeysApplication.writeBnbHouse(bnbHouse);
                    setResult(UPLOAD_IMAGE_TAG, getIntent());
                    finish(UPLOAD_IMAGE_TAG);
                }else {
                    showToast(bnbImagesResponse.getReturn_message());
                }
            }

            @Override
            public void onFailed(Throwable e) {
                hideLoadingDialog();
                uploadImageNum = 0;
            }
        }));
    }

    /**
     * Same flow as uploadBnbImageBitmap but for a hotel. Dialog changes go through numeric
     * sendMessage codes instead of direct calls, and any code other than "0000" shows a fixed
     * failure message.
     */
    public void uploadHotelImageBitmap(String house_id, ArrayList<Bitmap> image_bitmaps){
        sendMessage(1101, "上传中...");
        addSubscription(API.uploadHotelImageBitmap(AES.encrypt(house_id), image_bitmaps,
                new HttpSubscriber<BaseResponse<List<String>>>() {
            @Override
            public void onSuccessed(BaseResponse<List<String>> bnbImagesResponse) {
                sendEmptyMessage(1002);
                uploadImageNum = 0;
                if ("0000".equals(bnbImagesResponse.getReturn_code())){
                    sendMessage(2101, "上传成功");
                    hotel.getHotel_basic_info().setImages(bnbImagesResponse.getData());
                    KeysApplication.writeHotel(hotel);
                    setResult(UPLOAD_IMAGE_TAG, getIntent());
                    finish(UPLOAD_IMAGE_TAG);
                }else {
                    sendMessage(3101, "上传失败");
                }
            }

            @Override
            public void onFailed(Throwable e) {
                sendEmptyMessage(1002);
                uploadImageNum = 0;
            }
        }));
    }

    /**
     * Hotel-room form of the same upload flow; it updates the room's basic info and writes it back
     * with writeHotelRoom.
     */
    public void uploadHotelRoomImageBitmap(String house_id, ArrayList<Bitmap> image_bitmaps){
        sendMessage(1101, "上传中...");
        addSubscription(API.uploadHotelRoomImageBitmap(AES.encrypt(house_id), image_bitmaps,
                new HttpSubscriber<BaseResponse<List<String>>>() {
            @Override
            public void onSuccessed(BaseResponse<List<String>> bnbImagesResponse) {
                sendEmptyMessage(1002);
                uploadImageNum = 0;
                if ("0000".equals(bnbImagesResponse.getReturn_code())){
                    sendMessage(2101, "上传成功");
                    hotelRoom.getRoom_basic_info().setImages(bnbImagesResponse.getData());
                    KeysApplication.writeHotelRoom(hotelRoom);
                    setResult(UPLOAD_IMAGE_TAG, getIntent());
                    finish(UPLOAD_IMAGE_TAG);
                }else {
                    sendMessage(3101, "上传失败");
                }
            }

            @Override
            public void onFailed(Throwable e) {
                sendEmptyMessage(1002);
                uploadImageNum = 0;
            }
        }));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Recycles any cropped bitmaps still held when the screen is destroyed.
        clearBitmaps();
    }

    /**
     * Recycles each bitmap not yet recycled, then empties the list so the next crop run starts
     * with none.
     */
    public void clearBitmaps(){
        for (Bitmap bitmap : corpImageBitmaps){
            if (!bitmap.isRecycled()){
                bitmap.recycle();
            }
        }
        corpImageBitmaps.clear();
    }
}
