/*
 * Edits the basic data of one hotel room and saves it in two stages: a JSON update of the room's
 * fields, then one-at-a-time uploads of its photos. onCreate binds the views, sizes the cover area
 * and loads the room, photo list and ids from the launching Intent into hotelRoomModel. Every
 * click handler, picker callback and the bed-list adapter then change that model in place, and
 * photos and facilities come back through onActivityResult from the screens that onClick opens.
 * Submit runs validData, serializes the model with convertToBeanJson, and calls
 * loopUploadRoomPhotos only after the server accepts the update.
 */
package com.talnefen.one.android.activity.landlord;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.talnefen.one.android.R;
import com.talnefen.one.android.activity.BaseRXAndroidActivity;
import com.talnefen.one.android.adapter.recyclerview.DividerItemDecoration;
import com.talnefen.one.android.constants.BedConstants;
import com.talnefen.one.android.listener.OnItemClickListener;
import com.talnefen.one.android.model.CodeNameModel;
import com.talnefen.one.android.model.landlord.RoomPeitaoModel;
import com.talnefen.one.android.model.landlord.SubRoomPeitaoModel;
import com.talnefen.one.android.model.landlord.hotel.HotelRoomModel;
import com.talnefen.one.android.model.landlord.minsu.BedTypeCountModel;
import com.talnefen.one.android.network.Network;
import com.talnefen.one.android.network.RequestUtils;
import com.talnefen.one.android.network.api.BaseTokenObserver;
import com.talnefen.one.android.network.model.BaseData;
import com.talnefen.one.android.network.model.BaseResp;
import com.talnefen.one.android.network.requestbean.landlord.BedTypeCountBean;
import com.talnefen.one.android.network.requestbean.landlord.RoomPZBean;
import com.talnefen.one.android.network.requestbean.landlord.hotel.HotelRoomLangBean;
import com.talnefen.one.android.network.requestbean.landlord.hotel.SaveRoomBean;
import com.talnefen.one.android.network.requestbean.landlord.hotel.UpdateHotelRoomBean;
import com.talnefen.one.android.util.CheckUtils;
import com.talnefen.one.android.util.ImageUtil;
import com.talnefen.one.android.util.StorageUtils;
import com.talnefen.one.android.util.StringUtils;
import com.talnefen.one.android.view.pickerview.OptionsFourNoLinkagePickerView;
import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;
import com.yanzhenjie.recyclerview.swipe.Closeable;
import com.yanzhenjie.recyclerview.swipe.OnSwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuAdapter;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * One onClick switch on the view id serves every clickable view registered in onCreate and
 * initData. A tap is ignored while the inherited isClick flag is set.
 */
public class UpdateHotelBaseRoomInfoActivity extends BaseRXAndroidActivity
        implements View.OnClickListener {

    @BindView(R.id.rl_add_hotel_pic)
    RelativeLayout rlAddHotelPic;
    @BindView(R.id.riv_hotel_room)
    RoundedImageView rivHotelRoom;
    @BindView(R.id.et_hotel_room_style)
    EditText etHotelRoomStyle;
    @BindView(R.id.ll_hotel_room_style)
    LinearLayout llHotelRoomStyle;
    @BindView(R.id.et_hotel_room_area)
    EditText etHotelRoomArea;
    @BindView(R.id.ll_hotel_room_area)
    LinearLayout llHotelRoomArea;
    @BindView(R.id.iv_room_sub)
    ImageButton ivRoomSub;
    @BindView(R.id.tv_reserve_room_amount)
    TextView tvReserveRoomAmount;
    @BindView(R.id.iv_room_add)
    ImageButton ivRoomAdd;
    @BindView(R.id.iv_breadfast_sub)
    ImageButton ivBreadfastSub;
    @BindView(R.id.tv_breadfast_amount)
    TextView tvBreadfastAmount;
    @BindView(R.id.iv_breadfast_add)
    ImageButton ivBreadfastAdd;
    @BindView(R.id.rv_bed_type_count)
    SwipeMenuRecyclerView rvBedTypeCount;
    @BindView(R.id.ll_add)
    LinearLayout llAdd;
    @BindView(R.id.ll_hotel_room_supporting_facility)
    LinearLayout llHotelRoomSupportingFacility;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    /**
     * Width-to-height ratio of the cover image area, used by resizeCoverPic.
     */
    private static final float SCALE_ROOM_PIC = 1.25f;
    /**
     * Room being edited. It is taken from the Intent or created empty, changed in place by the
     * counters, bed pickers, swipe delete and facility result, and serialized on submit.
     */
    private HotelRoomModel hotelRoomModel;
    /**
     * Room id from the Intent. It goes into the update bean and is the room id of every photo
     * upload.
     */
    private String id;
    /**
     * Passed unchanged into the update bean as its type.
     */
    private String type;
    /**
     * Photo file names, resolved against StorageUtils.getIntroPicsCacheDir. The first is shown as
     * the cover, and the list order is the upload order.
     */
    private ArrayList<String> photos;
    /**
     * Option lists from BedConstants.getSingleBedTypes and getBedSizes. The pickers' first index
     * selects from chuangxings and their second from kuandus.
     */
    private ArrayList<CodeNameModel> chuangxings;
    private ArrayList<CodeNameModel> kuandus;
    private BedStyleAdapter bedStyleAdapter;
    /**
     * Progress dialog created on the first photo upload and reused to show each step's count.
     */
    private SweetAlertDialog uploadDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_hotel_room_base_info);
        // Must run before resizeCoverPic and initData, which read the bound views.
        ButterKnife.bind(this);
        initBack();
        setTitle("修改酒店房源基本信息");
        resizeCoverPic();
        initData();

        tvSubmit.setOnClickListener(this);
        rlAddHotelPic.setOnClickListener(this);
        ivRoomAdd.setOnClickListener(this);
        ivRoomSub.setOnClickListener(this);
        ivBreadfastAdd.setOnClickListener(this);
        ivBreadfastSub.setOnClickListener(this);
        llHotelRoomSupportingFacility.setOnClickListener(this);
    }

    private void resizeCoverPic() {
        ViewGroup.LayoutParams layoutParams = rlAddHotelPic.getLayoutParams();
        // Keeps the cover at a fixed ratio of the screen width minus 20dp. Example: if the width
        // is 1080 and dip2px(20) returns 60, the height is (1080 - 60) / 1.25 = 816.
        layoutParams.height = (int) (((float) getScreenInfo().getWidth() - getScreenInfo().dip2px(20)) / SCALE_ROOM_PIC);
        rlAddHotelPic.setLayoutParams(layoutParams);
    }

    /**
     * Missing values fall back to empty text or "0". A null model becomes an empty HotelRoomModel,
     * so later code can call its getters without a null check.
     */
    private void initData() {
        /** 获取到传递过来的数据 */
        hotelRoomModel = getIntent().getParcelableExtra("hotelRoomModel");
        id = getIntent().getStringExtra("hotelRoomId");
        type = getIntent().getStringExtra("hotelRoomType");
        photos = getIntent().getStringArrayListExtra("INTENT_KEY_ROOM_PHOTOS");

        // The cover shows the first photo, decoded by ImageUtil.getimage from the cache directory.
        // A missing list or a failed decode leaves a transparent image.
        if (photos != null && photos.size() > 0) {
            Bitmap bitmap = ImageUtil
                    .getimage(StorageUtils.getIntroPicsCacheDir(UpdateHotelBaseRoomInfoActivity.this)
                            .getAbsolutePath() + "/" + photos.get(0));
            if (bitmap != null) {
                rivHotelRoom.setImageBitmap(bitmap);
            } else {
                rivHotelRoom.setImageResource(R.color.transparent);
            }
        } else {
            rivHotelRoom.setImageResource(R.color.transparent);
        }


        if (hotelRoomModel == null) {
            hotelRoomModel = new HotelRoomModel();
        }
        if (hotelRoomModel.getHotelType() != null) {
            etHotelRoomStyle.setText(hotelRoomModel.getHotelType());
        } else {
            etHotelRoomStyle.setText("");
        }
        if (StringUtils.isNotNull(hotelRoomModel.getHotelArea())) {
            etHotelRoomArea.setText(hotelRoomModel.getHotelArea());
        } else {
            etHotelRoomArea.setText("");
        }
        // A count of 0 and an unset count both show "0".
        if (hotelRoomModel.getRoomCount() != 0) {
            tvReserveRoomAmount.setText(hotelRoomModel.getRoomCount() + "");
        } else {
            tvReserveRoomAmount.setText("0");
        }
        if (hotelRoomModel.getBreakfastCount() != 0) {
            tvBreadfastAmount.setText(hotelRoomModel.getBreakfastCount() + "");
        } else {
            tvBreadfastAmount.setText("0");
        }
        // The bed list must be non-null here because the adapter below is built on it, and the
        // picker and swipe delete add to it or remove from it.
        if (hotelRoomModel.getBedTypeCountModels() == null) {
            hotelRoomModel.setBedTypeCountModels(new ArrayList<BedTypeCountModel>());
        }

        this.chuangxings = BedConstants.getSingleBedTypes();
        this.kuandus = BedConstants.getBedSizes();
        llAdd.setOnClickListener(this);
        bedStyleAdapter = new BedStyleAdapter(hotelRoomModel.getBedTypeCountModels());

        rvBedTypeCount.setLayoutManager(
                new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));// 布局管理器。
        rvBedTypeCount.addItemDecoration(new DividerItemDecoration(this, 1));
        // The menu creator and click listener are fields that are set when the activity is
        // constructed, so they are ready here. The creator gives every row a single right-side
        // delete item, which arrives as menu position 0 in menuItemClickListener.
        rvBedTypeCount.setSwipeMenuCreator(swipeMenuCreator);
        rvBedTypeCount.setAdapter(bedStyleAdapter);
        rvBedTypeCount.setSwipeMenuItemClickListener(menuItemClickListener);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored, so cancelling a picker keeps the earlier
        // photos and facilities.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Request 1 is the photo wall opened from the cover area. Its list replaces photos
                // entirely, and a null or empty result clears the cover.
                case 1:
                    photos = data.getStringArrayListExtra("data");
                    if (photos != null && photos.size() > 0) {
                        Bitmap bitmap = ImageUtil
                                .getimage(StorageUtils.getIntroPicsCacheDir(UpdateHotelBaseRoomInfoActivity.this)
                                        .getAbsolutePath() + "/" + photos.get(0));
                        if (bitmap != null) {
                            rivHotelRoom.setImageBitmap(bitmap);
                        } else {
                            rivHotelRoom.setImageResource(R.color.transparent);
                        }
                    } else {
                        rivHotelRoom.setImageResource(R.color.transparent);
                    }
                    break;
                // Request 1113 is the facility picker. A null result is stored as an empty list,
                // which validData then rejects.
                case 1113:
                    ArrayList<RoomPeitaoModel> peitaoModels = data.getParcelableArrayListExtra("peitaosheshi");
                    if (peitaoModels == null)
                        peitaoModels = new ArrayList<>();
                    hotelRoomModel.setPeitaoModels(peitaoModels);
                    break;
            }
        }
    }

    /**
     * Returns true when a check fails, after its message is shown, and false only when all checks
     * pass. Checks run in order and stop at the first failure: photos, room type text, area text,
     * room and breakfast counts, a non-empty bed list, every bed count above 0, then a non-empty
     * facility list.
     */
    private boolean validData() {
        boolean flag = false;
        if (photos == null || photos.isEmpty()) {
            showErrorDialog("请选择房间图片");
            unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
            return true;
        } else if (!CheckUtils.checkEditText(this, etHotelRoomStyle, "请填写酒店房型")) {
            unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
            return true;

        } else if (!CheckUtils.checkEditText(this, etHotelRoomArea, "请填写房屋面积")) {
            unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
            return true;
        } else if (hotelRoomModel.getRoomCount() < 0) {
            showErrorDialog("请填写房间数量");
            unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
            return true;
        } else if (hotelRoomModel.getBreakfastCount() < 0) {
            showErrorDialog("请填写早餐数量");
            unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
            return true;
        } else if (hotelRoomModel.getBedTypeCountModels() == null || hotelRoomModel.getBedTypeCountModels().isEmpty()) {
            showErrorDialog("请添加床型");
            unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
            return true;
        } else {
            // Example: beds with counts 2 and 0 fail on the second bed with the zero-count
            // message, even though the first bed is fine.
            for (int i = 0; i < hotelRoomModel.getBedTypeCountModels().size(); i++) {
                if (hotelRoomModel.getBedTypeCountModels().get(i).getBed_count() <= 0) {
                    showErrorDialog("床数量不能为0");
                    unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                    return true;
                }
            }
            if (hotelRoomModel.getPeitaoModels() != null && !hotelRoomModel.getPeitaoModels().isEmpty()) {
                flag = false;
            } else {
                showErrorDialog("请选择配套设施");
                unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                return true;
            }
        }

        return flag;
    }

    @Override
    public void onClick(View v) {
        // isClick is set on entry, so further taps are dropped while it stays set. Each branch
        // posts UNLOCK_CLICK to unlockHandler when its work is done.
        if (!isClick) {
            isClick = true;
            switch (v.getId()) {
                case R.id.rl_add_hotel_pic:
                    // The current photos go to the photo wall so it can start from them; its
                    // answer returns as request 1.
                    Intent intentPic = new Intent(UpdateHotelBaseRoomInfoActivity.this, PhotoWallActivity.class)
                            .putExtra("INTENT_BEFORE_PHOTOS", photos)
                            .putExtra("photo_type", 1);
                    startActivityForResult(intentPic, 1);
                    unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                    break;
                case R.id.tv_submit:
                    // validData returns true on failure, so submit stops here with its message
                    // already shown.
                    if (validData()) {
                        unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                        return;
                    }
                    showProcess("请稍后...");
                    // Area and type text are copied into the model only here, trimmed, because the
                    // edit fields are not copied while typing.
                    hotelRoomModel.setHotelArea(etHotelRoomArea.getText().toString().trim());
                    hotelRoomModel.setHotelType(etHotelRoomStyle.getText().toString().trim());
                    String token = getToken();
                    String paStr = convertToBeanJson(hotelRoomModel, id, type);
                    // The Gson JSON from convertToBeanJson goes through RequestUtils.processData
                    // before it is sent with the token.
                    String pa = RequestUtils.processData(paStr);
                    unsubscribe();
                    // The request runs on the io scheduler and delivers on the main thread, so the
                    // callbacks may touch views.
                    subscription = Network.getKeysApi()
                            .updateRoom_Basics(token, pa)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new BaseTokenObserver<BaseData>(this) {
                                @Override
                                public void onCompleted() {
                                    super.onCompleted();
                                }

                                @Override
                                public void onError(Throwable e) {
                                    super.onError(e);
                                    unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                                    showErrorDialog("修改失败，请重试");
                                }

                                @Override
                                public void onNext(BaseResp<BaseData> baseResp) {
                                    dismissProcess();
                                    unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                                    super.onNext(baseResp);
                                    // Success needs both isResult and errcode "01". Only then are
                                    // photos uploaded, starting at index 0 with 0 successes, so a
                                    // rejected update uploads no photo.
                                    if (baseResp.isResult() && "01".equals(baseResp.getErrcode())) {
                                        loopUploadRoomPhotos(0, 0, id);
                                    } else {
                                        showErrorDialog("修改失败，" + (baseResp.getErrmsg()));
                                    }
                                }
                            });
                    break;
                case R.id.iv_room_sub: {
                    // The decrement stops at 0, e.g. 1 becomes 0 and 0 stays 0; the increment
                    // below has no upper bound. The breakfast counter works the same way.
                    if (hotelRoomModel.getRoomCount() < 1) {
                        hotelRoomModel.setRoomCount(0);
                    } else {
                        hotelRoomModel.setRoomCount(hotelRoomModel.getRoomCount() - 1);
                    }
                    tvReserveRoomAmount.setText("" + hotelRoomModel.getRoomCount());
                    unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                }
                break;
                case R.id.iv_room_add: {
                    hotelRoomModel.setRoomCount(hotelRoomModel.getRoomCount() + 1);
                    tvReserveRoomAmount.setText("" + hotelRoomModel.getRoomCount());
                    unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                }
                break;
                case R.id.iv_breadfast_sub: {
                    if (hotelRoomModel.getBreakfastCount() < 1) {
                        hotelRoomModel.setBreakfastCount(0);
                    } else {
                        hotelRoomModel.setBreakfastCount(hotelRoomModel.getBreakfastCount() - 1);
                    }
                    tvBreadfastAmount.setText("" + hotelRoomModel.getBreakfastCount());
                    unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                }
                break;
                case R.id.iv_breadfast_add: {
                    hotelRoomModel.setBreakfastCount(hotelRoomModel.getBreakfastCount() + 1);
                    tvBreadfastAmount.setText("" + hotelRoomModel.getBreakfastCount());
                    unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                }
                break;
                case R.id.ll_add: {
                    unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                    // Without size options there is nothing to pick, so no picker is shown.
                    if (kuandus == null || kuandus.isEmpty()) {
                        unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                        return;
                    }
                    OptionsFourNoLinkagePickerView<CodeNameModel> bedTypeCountPicker = new OptionsFourNoLinkagePickerView<CodeNameModel>(this);
                    bedTypeCountPicker.setPicker(chuangxings, kuandus);
                    bedTypeCountPicker.setCyclic(false);
                    bedTypeCountPicker.setCancelable(true);
                    bedTypeCountPicker.setOnoptionsSelectListener(new OptionsFourNoLinkagePickerView.OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int option2, int options3, int options4) {
                            BedTypeCountModel bean = new BedTypeCountModel();
                            bean.setBed_type_id(chuangxings.get(options1).getCode());
                            bean.setBed_type_description(chuangxings.get(options1).getName());
                            bean.setBed_size_id(kuandus.get(option2).getCode());
                            bean.setBed_size_description(kuandus.get(option2).getName());
                            if (hotelRoomModel.getBedTypeCountModels() == null) {
                                hotelRoomModel.setBedTypeCountModels(new ArrayList<BedTypeCountModel>());
                            }
                            hotelRoomModel.getBedTypeCountModels().add(bean);
                            // The whole list is redrawn so the new row appears at the end.
                            bedStyleAdapter.notifyDataSetChanged();
                        }
                    });
                    bedTypeCountPicker.show();
                    unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                }
                break;
                case R.id.ll_hotel_room_supporting_facility: {
                    Intent peitaoIntent = new Intent(UpdateHotelBaseRoomInfoActivity.this, PeitaosheshiSelectActivity.class);
                    // Flag "02" and type "22" are passed as given. The current facilities go along
                    // so the picker can start from them, and the answer returns as request 1113.
                    peitaoIntent.putExtra("hotel_room_flag", "02");
                    peitaoIntent.putExtra("type", "22");
                    Bundle peitaoBundle = new Bundle();
                    peitaoBundle.putParcelableArrayList("peitaosheshi", hotelRoomModel.getPeitaoModels());
                    peitaoIntent.putExtras(peitaoBundle);
                    startActivityForResult(peitaoIntent, 1113);
                    unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                }
                break;
                default:
                    unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                    break;
            }
        }
    }

    /**
     * Uploads photos one after another: each callback starts the next index, so only one request
     * runs at a time. index is the 0-based position, also sent as the order field; success counts
     * accepted uploads. Past the last photo it shows the success dialog with that count, e.g.
     * "修改成功（1/3）"; with no photos at all, the plain success dialog. Dismissing that dialog
     * broadcasts the refresh actions and finishes.
     */
    private void loopUploadRoomPhotos(final int index, final int success, final String roomId) {
        if (photos != null && photos.size() > 0) {
            if (index >= photos.size()) {
                dismissUploadDialog();
                showSuccessDialog("修改成功（" + success + "/" + photos.size() + "）", new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        submitBroadcast("REFRESH_HOTELROOM_DETAIL");
                        submitBroadcast("REFRESH_ONLINE_ROOM");
                        submitBroadcast("REFRESH_OFFLINE_ROOM");
                        finish();
                    }
                });
            } else {
                // Without a token, the loop jumps to index photos.size() and so ends at the
                // summary with the successes counted so far.
                String token = getToken();
                if (!StringUtils.isNull(token)) {
                    RequestBody tokenBody = RequestBody.create(MediaType.parse("multipart/form-data"), token);
                    RequestBody idBody = RequestBody.create(MediaType.parse("multipart/form-data"), roomId);
                    RequestBody orderBody = RequestBody.create(MediaType.parse("multipart/form-data"), "" + index);
                    RequestBody tagBody = null;
                    // Tag trace: a single photo sends "2". With three photos, index 0 sends "0",
                    // index 1 sends none and index 2 sends "1". A null tag makes the upload use
                    // uploadIntroPicture without a tag part instead of updateIntroPicture.
                    if (photos.size() == 1) {
                        tagBody = RequestBody.create(MediaType.parse("multipart/form-data"), "2");
                    } else {
                        if (index == 0) {
                            tagBody = RequestBody.create(MediaType.parse("multipart/form-data"), "0");
                        } else if (index == photos.size() - 1) {
                            tagBody = RequestBody.create(MediaType.parse("multipart/form-data"), "1");
                        }
                    }

                    // A file that is missing or not a regular file is skipped with no request and
                    // no success counted.
                    File pic = new File(StorageUtils.getIntroPicsCacheDir(this) + "/" + photos.get(index));
                    if (pic.exists() && pic.isFile()) {
                        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), pic);
                        MultipartBody.Part fileBody = MultipartBody.Part.createFormData("file", pic.getName(), requestFile);
                        // The title shows the 1-based step, e.g. index 0 of 3 photos shows 1/3.
                        showUploadDialog("上传中（" + (index + 1) + "/" + photos.size() + "）");
                        unsubscribe();
                        Observable<BaseResp<BaseData>> observable;
                        if (tagBody == null) {
                            observable = Network.getKeysApi().uploadIntroPicture(tokenBody,
                                    idBody, orderBody, fileBody);
                        } else {
                            observable = Network.getKeysApi().updateIntroPicture(tokenBody,
                                    idBody, orderBody, tagBody, fileBody);
                        }
                        subscription = observable
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new BaseTokenObserver<BaseData>(this) {
                                    @Override
                                    public void onCompleted() {

                                    }

                                    // Any failure, including a rejected response that onNext
                                    // routes here, moves on to the next photo without counting it,
                                    // so one bad photo does not stop the rest.
                                    @Override
                                    public void onError(Throwable e) {
                                        loopUploadRoomPhotos(index + 1, success, roomId);
                                    }

                                    @Override
                                    public void onNext(BaseResp<BaseData> resp) {
                                        super.onNext(resp);
                                        // Only errcode "01" counts the photo as accepted.
                                        if (resp != null && "01".equals(resp.getErrcode())) {
                                            loopUploadRoomPhotos(index + 1, success + 1, roomId);
                                        } else {
                                            onError(new Exception("upload badly"));
                                        }
                                    }
                                });
                    } else {
                        loopUploadRoomPhotos(index + 1, success, roomId);
                    }
                } else {
                    loopUploadRoomPhotos(photos.size(), success, roomId);
                }

            }
        } else {
            dismissUploadDialog();
            showSuccessDialog("修改成功", new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    submitBroadcast("REFRESH_HOTELROOM_DETAIL");
                    submitBroadcast("REFRESH_ONLINE_ROOM");
                    submitBroadcast("REFRESH_OFFLINE_ROOM");
                    finish();
                }
            });
        }
    }

    /**
     * Creates the dialog once, not cancellable, and afterwards only changes its title, so each
     * photo step updates the same dialog instead of stacking new ones.
     */
    private void showUploadDialog(String msg) {
        if (uploadDialog == null) {
            uploadDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
            uploadDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
            uploadDialog.setCancelable(false);
        }
        uploadDialog.setTitleText(msg);
        if (!uploadDialog.isShowing()) {
            uploadDialog.show();
        }
    }

    /**
     * The instance is kept after cancel, so a later showUploadDialog shows it again.
     */
    private void dismissUploadDialog() {
        if (uploadDialog != null) {
            uploadDialog.cancel();
        }
    }

    /**
     * Builds the update request. A single SaveRoomBean at index 0 of room carries the room fields,
     * while bed_info and room_pz sit on the outer bean, and Gson turns the whole bean into JSON.
     */
    private String convertToBeanJson(HotelRoomModel hotelRoomModel, String id, String type) {
        UpdateHotelRoomBean updateHotelRoomBean = new UpdateHotelRoomBean();
        updateHotelRoomBean.setId(id);
        updateHotelRoomBean.setType(type);
        // The null and empty checks make sure index 0 exists before it is read, whatever the new
        // bean starts with.
        if (updateHotelRoomBean.getRoom() == null) {
            updateHotelRoomBean.setRoom(new ArrayList<SaveRoomBean>());
        }
        if (updateHotelRoomBean.getRoom().isEmpty()) {
            updateHotelRoomBean.getRoom().add(new SaveRoomBean());
        }
        SaveRoomBean saveRoomBean = updateHotelRoomBean.getRoom().get(0);
        HotelRoomLangBean langBean = new HotelRoomLangBean();
        // The language title and comment are fixed values, not taken from the model.
        langBean.setTitle("100");
        langBean.setComment("没有先写死");
        saveRoomBean.setLang(langBean);
        if (hotelRoomModel.getHotelType() != null) {
            saveRoomBean.setRoom_type(hotelRoomModel.getHotelType());
        }
        saveRoomBean.setCurrency_unit_id("RMB");
        saveRoomBean.setRoom_size(hotelRoomModel.getHotelArea());
        // The room count is sent as a string and the breakfast count as a number.
        saveRoomBean.setRoom_num(hotelRoomModel.getRoomCount() + "");
        saveRoomBean.setFree_breakfast_count(hotelRoomModel.getBreakfastCount());
        // bed_info stays unset when there are no beds; validData blocks that case before submit.
        if (hotelRoomModel.getBedTypeCountModels() != null && !hotelRoomModel.getBedTypeCountModels().isEmpty()) {
            ArrayList<BedTypeCountBean> bedTypeCountBeens = new ArrayList<>();
            for (BedTypeCountModel model : hotelRoomModel.getBedTypeCountModels()) {
                BedTypeCountBean bean = new BedTypeCountBean();
                bean.setBed_size_id(model.getBed_size_id());
                bean.setBed_size_description(model.getBed_size_description());
                bean.setBed_type_id(model.getBed_type_id());
                bean.setBed_type_description(model.getBed_type_description());
                bean.setBed_count(model.getBed_count());
                bedTypeCountBeens.add(bean);
            }
            updateHotelRoomBean.setBed_info(bedTypeCountBeens);
        }
        if (hotelRoomModel.getPeitaoModels() != null && !hotelRoomModel.getPeitaoModels().isEmpty()) {
            if (updateHotelRoomBean.getRoom_pz() == null) {
                updateHotelRoomBean.setRoom_pz(new ArrayList<RoomPZBean>());
            }
            ArrayList<RoomPZBean> beans = new ArrayList<>();
            for (RoomPeitaoModel model : hotelRoomModel.getPeitaoModels()) {
                RoomPZBean bean = new RoomPZBean();
                bean.setHotel_room_flag(model.getHomeRoomFlag());
                bean.setType(model.getType());
                bean.setDetail_type(model.getDetailType());
                // Sub-item ids are joined with commas and the trailing comma is cut: ids 3 and 7
                // build "3,7," and send "3,7".
                String detail_id = "";
                if (model.getSubRoomPeitaoModels() != null && !model.getSubRoomPeitaoModels().isEmpty()) {
                    StringBuilder detailIdSb = new StringBuilder();
                    for (SubRoomPeitaoModel subModel : model.getSubRoomPeitaoModels()) {
                        detailIdSb.append(subModel.getDetailId()).append(",");
                    }
                    detail_id = detailIdSb.substring(0, detailIdSb.length() - 1);
                }
                // A facility with no sub-items has an empty detail_id and is left out of room_pz.
                if (StringUtils.isNotNull(detail_id)) {
                    bean.setDetail_id(detail_id);
                    beans.add(bean);
                }
            }
            updateHotelRoomBean.getRoom_pz().addAll(beans);
        }
        return new Gson().toJson(updateHotelRoomBean);
    }

    /**
     * Reopens the bed picker for an existing row with its current type and size preselected. The
     * choice is written into the same bean, so the row is edited in place and its count is kept.
     */
    private void updateBedTypeCount(final BedTypeCountModel bean) {
        if (kuandus == null || kuandus.isEmpty()) {
            unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
            return;
        }
        int index1 = 0;
        int index2 = 0;
        // An id that is not found leaves its index at 0, so the picker starts on the first option.
        for (int i = 0; i < chuangxings.size(); i++) {
            if (chuangxings.get(i).getCode().equals(bean.getBed_type_id())) {
                index1 = i;
                break;
            }
        }
        int kuanduLength = kuandus.size();
        for (int i = 0; i < kuanduLength; i++) {
            CodeNameModel kuandu = kuandus.get(i);
            if (bean.getBed_size_id().equals(kuandu.getCode())) {
                index2 = i;
                break;
            }
        }
        OptionsFourNoLinkagePickerView<CodeNameModel> bedTypeCountPicker = new OptionsFourNoLinkagePickerView<CodeNameModel>(this);
        bedTypeCountPicker.setPicker(chuangxings, kuandus);
        bedTypeCountPicker.setCyclic(false);
        bedTypeCountPicker.setCancelable(true);
        bedTypeCountPicker.setSelectOptions(index1, index2);
        bedTypeCountPicker.setOnoptionsSelectListener(new OptionsFourNoLinkagePickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, int options4) {
                bean.setBed_type_id(chuangxings.get(options1).getCode());
                bean.setBed_type_description(chuangxings.get(options1).getName());

                bean.setBed_size_id(kuandus.get(option2).getCode());
                bean.setBed_size_description(kuandus.get(option2).getName());
                // The whole list is redrawn because the edited row's position is not tracked here.
                bedStyleAdapter.notifyDataSetChanged();
            }
        });
        bedTypeCountPicker.show();
    }

    private OnSwipeMenuItemClickListener menuItemClickListener = new OnSwipeMenuItemClickListener() {
        @Override
        public void onItemClick(Closeable closeable, int adapterPosition, int menuPosition, int direction) {
            // The swiped row's menu is closed first. The delete item at menu position 0 then
            // removes that bed from the model list and animates only that row out.
            closeable.smoothCloseMenu();// 关闭被点击的菜单。

            if (menuPosition == 0) {
                hotelRoomModel.getBedTypeCountModels().remove(adapterPosition);
                bedStyleAdapter.notifyItemRemoved(adapterPosition);
            }
        }
    };

    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
            // The delete button is as wide as the delete_right_item_width dimension and as tall as
            // the row.
            int width = getResources().getDimensionPixelSize(R.dimen.delete_right_item_width);
            int height = ViewGroup.LayoutParams.MATCH_PARENT;

            SwipeMenuItem deleteItem = new SwipeMenuItem(UpdateHotelBaseRoomInfoActivity.this)
                    .setBackgroundDrawable(R.drawable.selector_blue)
                    .setText("删除")
                    .setTextColor(Color.WHITE)
                    .setWidth(width)
                    .setHeight(height);
            swipeRightMenu.addMenuItem(deleteItem);
        }
    };

    /**
     * Shows the bed list it was given at construction. Rows read and change the BedTypeCountModel
     * objects of that list directly, and every change redraws the whole list.
     */
    private class BedStyleAdapter extends SwipeMenuAdapter<BedStyleAdapter.DefaultViewHolder> {
        private List<BedTypeCountModel> datas;
        /**
         * Passed to each holder on bind; holder clicks are forwarded only when it is set.
         */
        private OnItemClickListener mOnItemClickListener;

        public BedStyleAdapter(List<BedTypeCountModel> datas) {
            this.datas = datas;
        }

        public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
            this.mOnItemClickListener = onItemClickListener;
        }

        @Override
        public int getItemCount() {
            // A null list shows no rows instead of failing.
            return datas == null ? 0 : datas.size();
        }

        @Override
        public View onCreateContentView(ViewGroup parent, int viewType) {
            return LayoutInflater.from(parent.getContext()).inflate(R.layout.list_bed_style_amount, parent, false);
        }

        @Override
        public DefaultViewHolder onCompatCreateViewHolder(View realContentView, int viewType) {
            return new DefaultViewHolder(realContentView);
        }

        @Override
        public void onBindViewHolder(DefaultViewHolder holder, int position) {
            // Listeners are attached again on every bind, because a recycled holder may have shown
            // another bean before.
            holder.setData(datas.get(position));
            holder.setOnItemClickListener(mOnItemClickListener);
        }

        class DefaultViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            TextView tvBedName;
            TextView tvBedGuige;
            ImageButton ibBedCountJian;
            TextView tvBedCountItem;
            ImageButton ibBedCountJia;
            OnItemClickListener mOnItemClickListener;

            public DefaultViewHolder(View itemView) {
                super(itemView);
                itemView.setOnClickListener(this);
                tvBedName = (TextView) itemView.findViewById(R.id.tv_bed_name);
                tvBedGuige = (TextView) itemView.findViewById(R.id.tv_bed_guige);
                ibBedCountJian = (ImageButton) itemView.findViewById(R.id.ib_bed_count_jian);
                tvBedCountItem = (TextView) itemView.findViewById(R.id.tv_bed_count_item);
                ibBedCountJia = (ImageButton) itemView.findViewById(R.id.ib_bed_count_jia);
            }

            public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
                this.mOnItemClickListener = onItemClickListener;
            }

            /**
             * Tapping the name or the size opens updateBedTypeCount for this bean; the minus and
             * plus buttons change its count.
             */
            public void setData(final BedTypeCountModel bean) {
                tvBedName.setText(bean.getBed_type_description());
                tvBedName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        updateBedTypeCount(bean);
                    }
                });
                tvBedGuige.setText(bean.getBed_size_description());
                tvBedGuige.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        updateBedTypeCount(bean);
                    }
                });
                tvBedCountItem.setText(bean.getBed_count() + "");
                ibBedCountJian.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The count stops at 0 here, but validData still rejects a zero count on
                        // submit.
                        if (bean.getBed_count() < 1) {
                            bean.setBed_count(0);
                        } else {
                            bean.setBed_count(bean.getBed_count() - 1);
                        }
                        bedStyleAdapter.notifyDataSetChanged();
                    }
                });
                ibBedCountJia.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        bean.setBed_count(bean.getBed_count() + 1);
                        bedStyleAdapter.notifyDataSetChanged();
                    }
                });
            }

            @Override
            public void onClick(View v) {
                // getAdapterPosition gives the row's current position, which can differ from the
                // bound one after a removal.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(getAdapterPosition());
                }
            }
        }
    }
}
