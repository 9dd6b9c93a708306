/*
 * Shows a panel of three entries for editing an existing room, and on every resume reloads the
 * room's details and photos before any entry may be opened. reqRoomDetail fetches the detail by
 * the intent's id and turns it into hotelAllModel, then downloadPhoto walks the image list one
 * file at a time, writing each body to the intro-pictures cache dir and pairing it with its
 * orderby. isOver turns true only when that walk ends. onClick refuses to navigate until id, type
 * and model exist and isOver is true, then hands the data to one of three editing screens, with
 * photos sorted by orderby.
 */
package com.talnefen.one.android.activity.landlord;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talnefen.one.android.R;
import com.talnefen.one.android.activity.BaseRXAndroidActivity;
import com.talnefen.one.android.model.landlord.hotel.HotelAllModel;
import com.talnefen.one.android.network.Network;
import com.talnefen.one.android.network.RequestUtils;
import com.talnefen.one.android.network.api.BaseTokenObserver;
import com.talnefen.one.android.network.model.BaseResp;
import com.talnefen.one.android.network.responsebean.FindHotelRoomDetailBean;
import com.talnefen.one.android.network.responsebean.ImgBean;
import com.talnefen.one.android.util.NetImgUtil;
import com.talnefen.one.android.util.StorageUtils;
import com.talnefen.one.android.util.StringUtils;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 修改房源信息总表
 */
public class UpdateHotelRoomPannelActivity extends BaseRXAndroidActivity implements View.OnClickListener{

    @BindView(R.id.ll_update_baseinfo)
    LinearLayout         llUpdateBaseInfo;
    @BindView(R.id.ll_update_checkin_rule)
    LinearLayout         llUpdateCheckinRule;
    @BindView(R.id.ll_update_price_policy)
    LinearLayout         llUpdatePricePolicy;

    /**
     * Built from the latest successful detail response; while it is null, onClick shows an error
     * instead of opening a screen.
     */
    private HotelAllModel          hotelAllModel;
    /**
     * Cached file names paired with their orderby, added in download order and cleared whenever a
     * new detail load succeeds.
     */
    private ArrayList<OrderPhoto> photos = new ArrayList<>();
    /**
     * True once the photo walk has finished, including when there were no images; set back to
     * false when a new walk starts.
     */
    private boolean isOver = false;
    private String id;
    private String type;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_update_hotel_room_pannel_layout);
        ButterKnife.bind(this);
        initBack();
        setTitle("修改信息");
        id = getIntent().getStringExtra("id");
        type = getIntent().getStringExtra("type");

        llUpdateBaseInfo.setOnClickListener(this);
        llUpdateCheckinRule.setOnClickListener(this);
        llUpdatePricePolicy.setOnClickListener(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so coming back from an edit screen fetches fresh details and
        // downloads the photos again.
        reqRoomDetail();
    }

    public void reqRoomDetail() {
        // The dialog stays up across the whole photo walk and is dismissed only on a failed
        // request or when downloadPhoto reaches its end.
        showProcess("请稍后...");
        //获取到token
        String token = getToken();

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("id", id);

        String pa = RequestUtils.processData(params);

        // Runs before subscription is reassigned; downloadPhoto writes the same field, so it
        // always refers to the request started last.
        unsubscribe();
        subscription = Network.getKeysApi().findRoomDetail(token, pa)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseTokenObserver<FindHotelRoomDetailBean>(this) {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        dismissProcess();
                    }

                    @Override
                    public void onNext(BaseResp<FindHotelRoomDetailBean> baseResp) {
                        super.onNext(baseResp);
                        // Success needs both the result flag and errcode "01"; any other reply
                        // only dismisses the dialog and keeps the previous model.
                        if (baseResp.isResult() && "01".equals(baseResp.getErrcode())) {
                            //访问成功
                            FindHotelRoomDetailBean findHotelRoomDetailBean = baseResp.getData();
                            hotelAllModel = findHotelRoomDetailBean.convertToModel("", "");
                            // Clearing first keeps photos from an earlier resume from being listed
                            // twice.
                            photos.clear();
                            isOver = false;
                            downloadPhoto(0, findHotelRoomDetailBean.getImgs());
                        } else {//获取房源详情失败
                            dismissProcess();
                        }
                    }
                });
    }

    /**
     * Downloads image index, then calls itself with index + 1 from both onNext and onError, so
     * files load strictly one after another and a failed one is skipped. With three images where
     * the second fails, photos gets entries for 0 and 2, then index 3 reaches size and the walk
     * ends with isOver true.
     */
    private void downloadPhoto(int index, final List<ImgBean> photoUrls) {
        // A null or empty list counts as finished at once, so onClick is not blocked for rooms
        // without images.
        if (photoUrls == null || photoUrls.size() <= 0) {
            isOver = true;
            dismissProcess();
            return;
        }
        if (index >= photoUrls.size()) {
            isOver = true;
            dismissProcess();
            return;
        }
        // The image's relative url is expanded with NetImgUtil.getFullUrl before it is requested.
        subscription = Network.getDownloadApi().downloadFile(NetImgUtil.getFullUrl(photoUrls.get(index).getUrl()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        downloadPhoto(index + 1, photoUrls);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        // saveToCache returns null when writing fails, and then no entry is
                        // recorded for this image.
                        String photoName = saveToCache(responseBody.byteStream());
                        if (photoName != null) {
                            photos.add(new OrderPhoto(getIntFromString(photoUrls.get(index).getOrderby()), photoName));
                        }
                        responseBody.close();
                        downloadPhoto(index + 1, photoUrls);
                    }
                });
    }

    /**
     * Integer.decode accepts decimal, "0x" hex and leading-zero octal, so "12" gives 12 and "010"
     * gives 8; null, empty or unparsable text gives 0.
     */
    private int getIntFromString(String str){
        int result = 0;
        if(StringUtils.isNotNull(str)){
            try {
                result = Integer.decode(str);
            }catch (NumberFormatException nfe){}
        }
        return result;
    }

    /**
     * Copies the stream 1 KB at a time into a file named after the current milliseconds in the
     * intro-pictures cache dir, returning that name, or null on IOException. Both streams are
     * closed in finally whether or not the copy worked.
     */
    private String saveToCache(InputStream is) {
        byte[] buffer = new byte[1024];
        String photoName = null;
        FileOutputStream fos = null;
        try {
            photoName = "" + System.currentTimeMillis();
            fos = new FileOutputStream(StorageUtils.getIntroPicsCacheDir(this).getAbsolutePath() + "/" + photoName);
            int len;
            while ((len = is.read(buffer)) != -1) {
                fos.write(buffer, 0, len);
            }
        } catch (IOException e) {
            e.printStackTrace();
            photoName = null;
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
        }
        return photoName;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        // isClick blocks repeat taps; every path below posts UNLOCK_CLICK to unlockHandler to
        // release it again.
        if (!isClick) {
            isClick = true;
            // id and type come from the intent, and hotelAllModel exists only after a successful
            // detail response.
            if (StringUtils.isNull(id) || StringUtils.isNull(type) || hotelAllModel == null) {
                showToast("数据异常");
                unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                return;
            }

            // Stops the room screen from opening with a partial photo list while downloads are
            // still running.
            if (!isOver) {
                showToast("正在获取图片，请等待");
                unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                return;
            }

            switch (v.getId()) {
                case R.id.ll_update_baseinfo:
                    Intent updateBaseIntent = new Intent(this, UpdateHotelBaseRoomInfoActivity.class);
                    updateBaseIntent.putExtra("hotelRoomId", id);
                    updateBaseIntent.putExtra("hotelRoomType", type);
                    updateBaseIntent.putExtra("hotelRoomModel",hotelAllModel.getHotelRoomModel());
                    // Photo names are passed in orderby order, or as null when no photo was saved.
                    updateBaseIntent.putExtra("INTENT_KEY_ROOM_PHOTOS", sortPhotosByOrderby());
                    startActivity(updateBaseIntent);
                    unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                    break;
                case R.id.ll_update_checkin_rule:
                    Intent intent = new Intent(this, UpdateCheckinPolicyActivity.class);
                    intent.putExtra("INTENT_ROOM_ID", id);
                    // type is passed on because UpdatePricePolicyActivity uses it to choose
                    // between its "01" and "02" fragments.
                    intent.putExtra("INTENT_ROOM_TYPE", type);
                    intent.putExtra("INTENT_CHECKIN_POLICY", hotelAllModel);
                    startActivity(intent);
                    unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                    break;
                case R.id.ll_update_price_policy:
                    Intent intent2 = new Intent(this, UpdatePricePolicyActivity.class);
                    intent2.putExtra("INTENT_ROOM_ID", id);
                    intent2.putExtra("INTENT_ROOM_TYPE", type);
                    intent2.putExtra("INTENT_PRICE_POLICY", hotelAllModel);
                    startActivity(intent2);
                    unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                    break;
                default:
                    unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                    break;
            }
        }
    }

    /**
     * Sorts photos in place by orderby, ascending, and returns just the names; orderby values 2,
     * 0, 1 give the names in order 0, 1, 2. Collections.sort is stable, so equal orderby values
     * keep their download order. Returns null when nothing was saved.
     */
    private ArrayList<String> sortPhotosByOrderby(){
        ArrayList<String> sortPhotos = null;
        if (photos != null && photos.size() > 0) {
            Collections.sort(photos);
            sortPhotos = new ArrayList<>();
            for (OrderPhoto photo : photos){
                sortPhotos.add(photo.getPhotoName());
            }
        }

        return sortPhotos;
    }

    /**
     * orderby always comes from getIntFromString, so it is never null and compareTo can unbox it.
     */
    private class OrderPhoto implements Comparable<OrderPhoto>{
        public OrderPhoto(Integer orderby, String photoName){
            this.orderby = orderby;
            this.photoName = photoName;
        }

        private Integer orderby;
        private String photoName;

        public Integer getOrderby() {
            return orderby;
        }

        public void setOrderby(Integer orderby) {
            this.orderby = orderby;
        }

        public String getPhotoName() {
            return photoName;
        }

        public void setPhotoName(String photoName) {
            this.photoName = photoName;
        }

        @Override
        public int compareTo(OrderPhoto another) {
            return orderby.compareTo(another.getOrderby());
        }
    }

}
