/*
 * Landlord screen with three panels that open editors for a room's base info, check-in rules and
 * price policy. Each time it resumes it fetches the room detail by id, turns it into a BbAllModel,
 * and then downloads the room's images one at a time into a cache directory. The images are
 * downloaded in sequence: each download starts the next from its onNext or onError, and the chain
 * sets isOver when it ends. A click is accepted only when id, type and the model are present and
 * isOver is true. The base-info editor also receives the cached file names, sorted by each image's
 * orderby.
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
import com.talnefen.one.android.model.landlord.minsu.BbAllModel;
import com.talnefen.one.android.network.Network;
import com.talnefen.one.android.network.RequestUtils;
import com.talnefen.one.android.network.api.BaseTokenObserver;
import com.talnefen.one.android.network.model.BaseResp;
import com.talnefen.one.android.network.responsebean.BbRoomDetailBean;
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

public class UpdateBbPannelActivity extends BaseRXAndroidActivity implements View.OnClickListener{
    /**
     * Read from the launching intent; both must be non-empty before any panel opens, and type is
     * passed on to the editor screens.
     */
    private String id;
    private String type;
    /**
     * Stays null until a response succeeds, so clicks before the first successful load show the
     * data-error toast.
     */
    private BbAllModel bbAllModel;
    /**
     * Filled only by downloads that were saved; it is cleared when a new successful response
     * arrives, so a reload does not keep old entries.
     */
    private ArrayList<OrderPhoto> photos = new ArrayList<>();
    private boolean isOver = false;//图片是否加载完毕

    @BindView(R.id.ll_update_baseinfo)
    LinearLayout llUpdateBaseInfo;
    @BindView(R.id.ll_update_checkin_rule)
    LinearLayout llUpdateCheckinRule;
    @BindView(R.id.ll_update_price_policy)
    LinearLayout llUpdatePricePolicy;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_bb_pannel_layout);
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
        // Reloading on every resume refreshes the model and photos after an editor screen returns.
        reqBbDetail();
    }

    /**
     * 获取房间信息
     */
    public void reqBbDetail() {
        // The loading dialog shown here is dismissed on error, on a rejected response, or when the
        // photo chain finishes, but not on a successful response by itself.
        showProcess("加载中");
        String token = getToken();
        HashMap<String, String> params = new HashMap<>();
        params.put("id", id);
        String encodedParams = RequestUtils.processData(params);
        // The previous subscription is unsubscribed before the field is replaced by the new
        // request.
        unsubscribe();
        subscription = Network.getKeysApi().findBbDetail(token, encodedParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseTokenObserver<BbRoomDetailBean>(this) {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        UpdateBbPannelActivity.this.dismissProcess();
                    }

                    @Override
                    public void onNext(BaseResp<BbRoomDetailBean> baseResp) {
                        super.onNext(baseResp);
                        // Success needs both the result flag and errcode "01"; otherwise the
                        // dialog is closed and the earlier model and photos are kept.
                        if (baseResp.isResult() && "01".equals(baseResp.getErrcode())) {
                            BbRoomDetailBean bbRoomDetailBean = baseResp.getData();
                            bbAllModel = bbRoomDetailBean.convertToModel(UpdateBbPannelActivity.this);
                            // The list is cleared and isOver reset before the chain restarts at
                            // index 0, so clicks are refused until every image has been tried
                            // again.
                            photos.clear();
                            isOver = false;
                            downloadPhoto(0,bbRoomDetailBean.getImgs());
                        } else {
                            UpdateBbPannelActivity.this.dismissProcess();
                        }
                    }
                });
    }

    /**
     * 下载图片
     */
    private void downloadPhoto(final int index,final List<ImgBean> photoUrls) {
        // A null or empty list ends the chain at once: isOver becomes true with no photos, and
        // later clicks pass the image check.
        if (photoUrls == null || photoUrls.size() <= 0) {
            isOver = true;
            dismissProcess();
            return;
        }
        // This is the end of the recursion. With 3 images, the calls for indexes 0, 1 and 2 each
        // start the next one, and index 3 lands here.
        if (index >= photoUrls.size()) {
            isOver = true;
            dismissProcess();
            return;
        }
        // Each step overwrites subscription with the current download, so the field only ever
        // refers to the latest request.
        subscription = Network.getDownloadApi().downloadFile(NetImgUtil.getFullUrl(photoUrls.get(index).getUrl()))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        //下载失败，继续下载下一张
                        downloadPhoto(index + 1, photoUrls);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        String photoName = saveToCache(responseBody.byteStream());
                        if (photoName != null) {
                            // The cached file is paired with its orderby so that
                            // sortPhotosByOrderby can restore the server's order later.
                            photos.add(new OrderPhoto(getIntFromString(photoUrls.get(index).getOrderby())
                                                ,photoName));
                        }
                        responseBody.close();
                        //继续下载下一张
                        downloadPhoto(index + 1, photoUrls);
                    }
                });
    }

    /**
     * Returns 0 when the string is rejected by StringUtils.isNotNull or cannot be parsed.
     * Integer.decode also accepts hex and octal, so "0x10" gives 16 and "010" gives 8.
     */
    private int getIntFromString(String orderby) {
        int i = 0;
        if(StringUtils.isNotNull(orderby)){
            try {
                i = Integer.decode(orderby);
            }catch (NumberFormatException e){}
        }
        return i;
    }

    /**
     * 保存到文件Cache
     */
    private String saveToCache(InputStream is) {
        // Copies the stream in 1 KB chunks to a file named after the current millisecond time. It
        // returns that name, or null if opening or writing fails, and closes both streams in every
        // case.
        byte[] data = new byte[1024];
        int len = 0;
        FileOutputStream fileOutputStream = null;
        String photoName = null;
        try {
            photoName = System.currentTimeMillis() + "";
            fileOutputStream = new FileOutputStream(StorageUtils.getIntroPicsCacheDir(this).getAbsolutePath()
                    + "/" + photoName);
            while ((len = is.read(data)) != -1) {
                fileOutputStream.write(data, 0, len);
            }
        } catch (IOException e) {
            e.printStackTrace();
            photoName = null;
        } finally {
            try {
                if (is != null) {
                    is.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return photoName;
    }

    /**
     * Returns null rather than an empty list when there are no photos. Otherwise it sorts photos
     * in place by ascending orderby: orderby 3, 1, 2 gives names in the order 1, 2, 3. Equal
     * orderby values keep their download order, because Collections.sort is stable.
     */
    private ArrayList<String> sortPhotosByOrderby() {
        ArrayList<String> sortPhotos = null;
        if(photos != null && photos.size() > 0){
            Collections.sort(photos);
            sortPhotos = new ArrayList<>();
            for(OrderPhoto photo : photos){
                sortPhotos.add(photo.getPhotoName());
            }
        }
        return sortPhotos;
    }

    /**
     * isClick blocks repeat taps. Every path after it is set posts UNLOCK_CLICK to unlockHandler,
     * so a change that adds an exit path must post it too.
     */
    @Override
    public void onClick(View v) {
        if(isClick){
            return;
        }
        isClick = true;
        if(StringUtils.isNull(id) || StringUtils.isNull(type) || bbAllModel == null){
            showToast("数据异常");
            unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
            return;
        }
        // Only the base-info editor uses the photos, but all three panels wait until the download
        // chain has finished.
        if(!isOver){
            unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
            showToast("正在获取图片，请等待");
            return;
        }
        switch (v.getId()){
            case R.id.ll_update_baseinfo:
                Intent intent = new Intent(this,UpdateBbBaseRoomInfoActivity.class);
                intent.putExtra("id",id);
                intent.putExtra("type",type);
                intent.putExtra("roomModel",bbAllModel.getBbRoomModel());
                // The extra may be null when no image was saved.
                intent.putExtra("INTENT_KEY_ROOM_PHOTOS",sortPhotosByOrderby());
                startActivity(intent);
                unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                break;
            case R.id.ll_update_checkin_rule:
                intent = new Intent(this,UpdateCheckinPolicyActivity.class);
                intent.putExtra("INTENT_ROOM_ID",id);
                intent.putExtra("INTENT_ROOM_TYPE",type);
                // The check-in and price editors receive the whole model under their own keys,
                // while base info receives only getBbRoomModel().
                intent.putExtra("INTENT_CHECKIN_POLICY",bbAllModel);
                startActivity(intent);
                unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                break;
            case R.id.ll_update_price_policy:
                intent = new Intent(this,UpdatePricePolicyActivity.class);
                intent.putExtra("INTENT_ROOM_ID",id);
                intent.putExtra("INTENT_ROOM_TYPE",type);
                intent.putExtra("INTENT_PRICE_POLICY",bbAllModel);
                startActivity(intent);
                unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                break;
            default:
                unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                break;
        }
    }

    /**
     * Links a cached file name to its orderby value. orderby comes from getIntFromString, so it is
     * never null and compareTo cannot fail on it.
     */
    private class OrderPhoto implements Comparable<OrderPhoto>{
        private Integer orderby;
        private String photoName;

        public OrderPhoto(Integer orderby, String photoName) {
            this.orderby = orderby;
            this.photoName = photoName;
        }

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
        public int compareTo(OrderPhoto o) {
            return this.orderby.compareTo(o.getOrderby());
        }
    }
}
