/*
 * Shows and edits the base details of one hotel room on the supplier side: a room photo, room
 * type, area, room and breakfast counts, a swipeable list of bed type rows and the chosen
 * supporting facilities. The host activity, cast to OnHotelParamsMapListener in onAttach, owns the
 * HotelAllModel and the photo lists; initData reads them, and the controls change the model's
 * HotelRoomModel in place. The temporary-store and next-step buttons first run validData and stop
 * when it returns true; otherwise they copy the two text fields into the model and hand it back to
 * the listener. Clicks pass through an isClick guard and send UNLOCK_CLICK to unlockHandler.
 * Results from the photo wall and the facility picker return through onActivityResult under
 * request codes 1 and 1113.
 */
package com.talnefen.one.android.fragment.landlord;

import android.app.Activity;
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

import com.talnefen.one.android.R;
import com.talnefen.one.android.activity.landlord.HotelRoomInfoActivity;
import com.talnefen.one.android.activity.landlord.PeitaosheshiSelectActivity;
import com.talnefen.one.android.activity.landlord.PhotoWallActivity;
import com.talnefen.one.android.adapter.recyclerview.DividerItemDecoration;
import com.talnefen.one.android.constants.BedConstants;
import com.talnefen.one.android.listener.OnHotelParamsMapListener;
import com.talnefen.one.android.listener.OnItemClickListener;
import com.talnefen.one.android.listener.OnSaveTemporaryCallBack;
import com.talnefen.one.android.model.CodeNameModel;
import com.talnefen.one.android.model.landlord.RoomPeitaoModel;
import com.talnefen.one.android.model.landlord.hotel.HotelAllModel;
import com.talnefen.one.android.model.landlord.hotel.HotelRoomModel;
import com.talnefen.one.android.model.landlord.minsu.BedTypeCountModel;
import com.talnefen.one.android.network.model.BaseData;
import com.talnefen.one.android.network.model.BaseResp;
import com.talnefen.one.android.util.CheckUtils;
import com.talnefen.one.android.util.ImageUtil;
import com.talnefen.one.android.util.MathUtils;
import com.talnefen.one.android.util.ScreenInfo;
import com.talnefen.one.android.util.StorageUtils;
import com.talnefen.one.android.util.StringUtils;
import com.talnefen.one.android.view.pickerview.OptionsFourNoLinkagePickerView;
import com.melnenor.fragment.BaseRXAndroidFragment;
import com.makeramen.roundedimageview.RoundedImageView;
import com.yanzhenjie.recyclerview.swipe.Closeable;
import com.yanzhenjie.recyclerview.swipe.OnSwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuAdapter;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 供应商端 - 酒店基础信息
 */

public class HotelBaseInfoFragment extends BaseRXAndroidFragment implements View.OnClickListener {
    /**
     * Assigned by ButterKnife.bind in onCreateView through HotelBaseInfoFragment$$ViewBinder, so
     * none of these may be used before that call.
     */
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
    @BindView(R.id.tv_temp_store)
    TextView tvTempStore;
    @BindView(R.id.tv_next_step)
    TextView tvNextStep;

    /**
     * Set in onAttach; most uses below call it without a null check.
     */
    private OnHotelParamsMapListener listener;
    /**
     * Taken from the listener in initData, or created empty there; initData also makes sure its
     * HotelRoomModel is non-null, and the click handlers rely on that.
     */
    private HotelAllModel hotelAllModel;
    /**
     * Wheel options from BedConstants: chuangxings fills the first picker wheel and the bed_type
     * fields of a row, kuandus fills the second wheel and the bed_size fields.
     */
    private ArrayList<CodeNameModel> chuangxings;
    private ArrayList<CodeNameModel> kuandus;
    /**
     * Built on the very list object the model holds for bed rows, so additions and removals on
     * that list are what the adapter shows.
     */
    private BedStyleAdapter bedStyleAdapter;
    /**
     * Width-to-height ratio of the photo area, 5 / 4.f = 1.25.
     */
    private static final float SCALE_ROOM_PIC = 5 / 4.f;

    /**
     * A host that does not implement OnHotelParamsMapListener fails here with ClassCastException,
     * so later code can use listener as that type.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            listener = (OnHotelParamsMapListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the layout params on the layout root are not resolved
        // against the container.
        View view = inflater.inflate(R.layout.fragment_hotel_base_info, null);
        // Binding must come first, because initData and resizeCoverPic both use the bound views.
        ButterKnife.bind(this, view);
        initData();
        resizeCoverPic();
        tvNextStep.setOnClickListener(this);
        tvTempStore.setOnClickListener(this);
        rlAddHotelPic.setOnClickListener(this);
        ivRoomAdd.setOnClickListener(this);
        ivRoomSub.setOnClickListener(this);
        ivBreadfastAdd.setOnClickListener(this);
        ivBreadfastSub.setOnClickListener(this);
        llHotelRoomSupportingFacility.setOnClickListener(this);
        // orderBy is compared with the same values the temporary store sends: 21 when the room has
        // a keys_app_hotel_id, 1 otherwise. A larger value moves the activity to view status "2"
        // once, and setFirstJumped stops it repeating. For example, with an id, "22" jumps and
        // "21" stays; without an id, "2" jumps.
        String orderBy = listener.getOrderBy();
        boolean isNotNull = StringUtils.isNotNull(orderBy);
        // Any exception in this block is caught and ignored, so the view is still returned.
        // Examples are a failed cast of getActivity(), or unboxing a null if integerValueOf
        // returns one.
        try {
            if (isNotNull) {
                Integer integer = MathUtils.integerValueOf(orderBy);
                if (!listener.isFirstJumped()) {
                    if (StringUtils.isNotNull(hotelAllModel.getHotelRoomModel().getKeys_app_hotel_id())) {
                        if (integer > 21) {
                            ((HotelRoomInfoActivity) getActivity()).setViewStatus("2");
                            listener.setFirstJumped(true);
                        }
                    } else {
                        if (integer > 1) {
                            ((HotelRoomInfoActivity) getActivity()).setViewStatus("2");
                            listener.setFirstJumped(true);
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
        return view;
    }

    /**
     * Fills the form from the listener's state and wires up the bed type list. The preview loads
     * the first room photo name as a file under the intro-pics cache directory. A null list, an
     * empty list or a file that does not decode leaves the image transparent.
     */
    private void initData() {
        if (listener.getHotelRoomPhotos() != null && listener.getHotelRoomPhotos().size() > 0) {
            Bitmap bitmap = ImageUtil.getimage(StorageUtils.getIntroPicsCacheDir(getActivity()).getAbsolutePath() + "/" + listener.getHotelRoomPhotos().get(0));
            if (bitmap != null) {
                rivHotelRoom.setImageBitmap(bitmap);
            } else {
                rivHotelRoom.setImageResource(R.color.transparent);
            }
        } else {
            rivHotelRoom.setImageResource(R.color.transparent);
        }
        // Missing parts of the model are created here so later code can call getHotelRoomModel()
        // without checks.
        hotelAllModel = listener.getHotelAllModel();
        if (hotelAllModel == null) {
            hotelAllModel = new HotelAllModel();
        }
        if (hotelAllModel.getHotelRoomModel() == null) {
            hotelAllModel.setHotelRoomModel(new HotelRoomModel());
        }
        if (hotelAllModel.getHotelRoomModel().getHotelType() != null) {
            etHotelRoomStyle.setText(hotelAllModel.getHotelRoomModel().getHotelType());
        } else {
            etHotelRoomStyle.setText("");
        }
        if (StringUtils.isNotNull(hotelAllModel.getHotelRoomModel().getHotelArea())) {
            etHotelRoomArea.setText(hotelAllModel.getHotelRoomModel().getHotelArea());
        } else {
            etHotelRoomArea.setText("");
        }
        if (hotelAllModel.getHotelRoomModel().getRoomCount() != 0) {
            tvReserveRoomAmount.setText(hotelAllModel.getHotelRoomModel().getRoomCount() + "");
        } else {
            tvReserveRoomAmount.setText("0");
        }
        if (hotelAllModel.getHotelRoomModel().getBreakfastCount() != 0) {
            tvBreadfastAmount.setText(hotelAllModel.getHotelRoomModel().getBreakfastCount() + "");
        } else {
            tvBreadfastAmount.setText("0");
        }
        chuangxings = BedConstants.getSingleBedTypes();
        kuandus = BedConstants.getBedSizes();
        // Making sure a list exists before building the adapter means the adapter and the model
        // share one instance.
        if (hotelAllModel.getHotelRoomModel().getBedTypeCountModels() == null) {
            hotelAllModel.getHotelRoomModel().setBedTypeCountModels(new ArrayList<BedTypeCountModel>());
        }
        bedStyleAdapter = new BedStyleAdapter(hotelAllModel.getHotelRoomModel().getBedTypeCountModels());
        llAdd.setOnClickListener(this);
        rvBedTypeCount.setLayoutManager(new LinearLayoutManager(getActivity(),
                LinearLayoutManager.VERTICAL, false));
        rvBedTypeCount.addItemDecoration(new DividerItemDecoration(getActivity(),
                1));
        // The row swipe shows the delete item from swipeMenuCreator, and taps on it go to
        // menuItemClickListener. Both are field initializers, so they already exist when
        // onCreateView runs.
        rvBedTypeCount.setSwipeMenuCreator(swipeMenuCreator);
        rvBedTypeCount.setAdapter(bedStyleAdapter);
        rvBedTypeCount.setSwipeMenuItemClickListener(menuItemClickListener);
    }

    /**
     * Sizes the photo area to the screen width minus 20dp, divided by 1.25. For example, if
     * dip2px(20) gives 60 on a screen 1080 px wide, the height is (1080 - 60) / 1.25 = 816.
     */
    private void resizeCoverPic() {
        ScreenInfo screenInfo = new ScreenInfo(getActivity());
        ViewGroup.LayoutParams layoutParams = rlAddHotelPic.getLayoutParams();
        layoutParams.height = (int) ((screenInfo.getWidth() - screenInfo.dip2px(20))/ SCALE_ROOM_PIC);
        rlAddHotelPic.setLayoutParams(layoutParams);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK are ignored, so the earlier photos and facilities stay as
        // they were.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    // Request 1 is the photo wall. The returned names replace the room photo list,
                    // and the first is shown from the same cache directory used in initData. A
                    // null or empty result keeps the old list but clears the preview.
                    ArrayList<String> photos = data.getStringArrayListExtra("data");
                    if (photos != null && photos.size() > 0) {
                        listener.setHotelRoomPhotos(photos);
                        Bitmap bitmap = ImageUtil.getimage(StorageUtils.getIntroPicsCacheDir(getActivity()).getAbsolutePath() + "/" + listener.getHotelRoomPhotos().get(0));
                        if (bitmap != null) {
                            rivHotelRoom.setImageBitmap(bitmap);
                        } else {
                            rivHotelRoom.setImageResource(R.color.transparent);
                        }
                    } else {
                        rivHotelRoom.setImageResource(R.color.transparent);
                    }
                    break;
                case 1113:
                    // Request 1113 is the facility picker. A missing extra stores an empty list,
                    // which validData then reports as no facility chosen.
                    ArrayList<RoomPeitaoModel> peitaoModels = data.getParcelableArrayListExtra("peitaosheshi");
                    if (peitaoModels == null) {
                        peitaoModels = new ArrayList<>();
                    }
                    hotelAllModel.getHotelRoomModel().setPeitaoModels(peitaoModels);
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        // While isClick is true, further clicks are dropped. The branches release it by sending
        // UNLOCK_CLICK; the temporary store does so only when validation fails or its save
        // callback runs.
        if (isClick)
            return;
        isClick = true;
        switch (v.getId()) {
            case R.id.rl_add_hotel_pic:
                Intent intentPic = new Intent(getActivity(), PhotoWallActivity.class);
                // Photo type 1 plus both photo lists let the wall show the current selection; its
                // result comes back under request code 1.
                intentPic.putExtra("photo_type", 1);
                intentPic.putExtra("INTENT_SAVE_PHOTOS", listener.getHotelPhotos());
                intentPic.putExtra("INTENT_BEFORE_PHOTOS", listener.getHotelRoomPhotos());
                this.startActivityForResult(intentPic, 1);
                unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                break;
            case R.id.tv_temp_store:
                if (validData()) {
                    unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                    return;
                }
                // The text fields reach the model only here and in the next-step branch, so the
                // model keeps the earlier text until one of those buttons is pressed.
                hotelAllModel.getHotelRoomModel().setHotelArea(etHotelRoomArea.getText().toString().trim());
                hotelAllModel.getHotelRoomModel().setHotelType(etHotelRoomStyle.getText().toString().trim());
                if (listener != null) {
                    listener.setHotelAllModel(hotelAllModel);
                }
                if (listener != null) {
                    // The step sent with the save is "21" when the room already has a
                    // keys_app_hotel_id and "1" otherwise, which matches the thresholds checked in
                    // onCreateView.
                    String orderByIn = "1";
                    if (StringUtils.isNotNull(hotelAllModel.getHotelRoomModel().getKeys_app_hotel_id())) {
                        orderByIn = "21";
                    }
                    // The callbacks may arrive off the main thread, so the dialogs are posted
                    // through runOnUiThread.
                    listener.saveTemporary(orderByIn, new OnSaveTemporaryCallBack<BaseData>() {
                        @Override
                        public void onSuccess(final BaseResp<BaseData> resp) {
                            unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                            HotelBaseInfoFragment.this.getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    showSuccessDialog(resp.getErrmsg());
                                }
                            });
                        }

                        @Override
                        public void onError(Throwable e) {
                            unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                            HotelBaseInfoFragment.this.getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    showErrorDialog("暂存失败");
                                }
                            });
                        }
                    });
                }
                break;
            case R.id.iv_room_sub:
                // Minus clamps at 0: a count of 0 or below becomes 0, otherwise it drops by one,
                // for example from 3 to 2.
                if (hotelAllModel.getHotelRoomModel().getRoomCount() < 1) {
                    hotelAllModel.getHotelRoomModel().setRoomCount(0);
                } else {
                    hotelAllModel.getHotelRoomModel().setRoomCount(hotelAllModel.getHotelRoomModel().getRoomCount() - 1);
                }
                tvReserveRoomAmount.setText(hotelAllModel.getHotelRoomModel().getRoomCount() + "");
                unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                break;
            case R.id.iv_room_add:
                // Plus has no upper limit.
                hotelAllModel.getHotelRoomModel().setRoomCount(hotelAllModel.getHotelRoomModel().getRoomCount() + 1);
                tvReserveRoomAmount.setText(hotelAllModel.getHotelRoomModel().getRoomCount() + "");
                unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                break;
            case R.id.iv_breadfast_sub:
                if (hotelAllModel.getHotelRoomModel().getBreakfastCount() < 1) {
                    hotelAllModel.getHotelRoomModel().setBreakfastCount(0);
                } else {
                    hotelAllModel.getHotelRoomModel().setBreakfastCount(hotelAllModel.getHotelRoomModel().getBreakfastCount() - 1);
                }
                tvBreadfastAmount.setText(hotelAllModel.getHotelRoomModel().getBreakfastCount() + "");
                unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                break;
            case R.id.iv_breadfast_add:
                hotelAllModel.getHotelRoomModel().setBreakfastCount(hotelAllModel.getHotelRoomModel().getBreakfastCount() + 1);
                tvBreadfastAmount.setText(hotelAllModel.getHotelRoomModel().getBreakfastCount() + "");
                unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                break;
            case R.id.ll_add:
                // The guard is released before the picker opens, because the selection arrives
                // later through the picker's listener and never touches isClick.
                unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                if (kuandus == null || kuandus.isEmpty()) {
                    unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                    return;
                }
                OptionsFourNoLinkagePickerView<CodeNameModel> bedTypeCountPicker = new OptionsFourNoLinkagePickerView<>(
                        getActivity());
                bedTypeCountPicker.setPicker(chuangxings, kuandus);
                bedTypeCountPicker.setCyclic(false);
                bedTypeCountPicker.setCancelable(true);
                bedTypeCountPicker
                        .setOnoptionsSelectListener(new OptionsFourNoLinkagePickerView.OnOptionsSelectListener() {
                            @Override
                            public void onOptionsSelect(int options1, int option2, int options3, int options4) {
                                BedTypeCountModel bean = new BedTypeCountModel();
                                bean.setBed_size_id(kuandus.get(option2).getCode());
                                bean.setBed_size_description(kuandus.get(option2).getName());
                                bean.setBed_type_id(chuangxings.get(options1).getCode());
                                bean.setBed_type_description(chuangxings.get(options1).getName());
                                if (hotelAllModel.getHotelRoomModel().getBedTypeCountModels() == null) {
                                    hotelAllModel.getHotelRoomModel().setBedTypeCountModels(new ArrayList<BedTypeCountModel>());
                                }
                                hotelAllModel.getHotelRoomModel().getBedTypeCountModels().add(bean);
                                bedStyleAdapter.notifyDataSetChanged();
                            }
                        });
                bedTypeCountPicker.show();
                unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                break;
            case R.id.ll_hotel_room_supporting_facility:
                Intent peitaoIntent = new Intent(getActivity(), PeitaosheshiSelectActivity.class);
                // The current facilities are passed under the same "peitaosheshi" key that
                // onActivityResult reads back for request 1113.
                peitaoIntent.putExtra("hotel_room_flag", "02");
                peitaoIntent.putExtra("type", "22");
                Bundle peitaoBundle = new Bundle();
                peitaoBundle.putParcelableArrayList("peitaosheshi", hotelAllModel.getHotelRoomModel().getPeitaoModels());
                peitaoIntent.putExtras(peitaoBundle);
                startActivityForResult(peitaoIntent, 1113);
                unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                break;
            case R.id.tv_next_step:
                // Next step releases the guard at once. If validation passes, it copies the text
                // fields into the model, hands the model to the listener and switches the activity
                // to view status "2", with no temporary save.
                unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                if (validData()) {
                    unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                    return;
                }
                hotelAllModel.getHotelRoomModel().setHotelArea(etHotelRoomArea.getText().toString().trim());
                hotelAllModel.getHotelRoomModel().setHotelType(etHotelRoomStyle.getText().toString().trim());
                if (listener != null) {
                    listener.setHotelAllModel(hotelAllModel);
                }
                ((HotelRoomInfoActivity) getActivity()).setViewStatus("2");
                break;
            default:
                unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                break;
        }
    }

    /**
     * Returns true when a check fails, after showing a message and sending UNLOCK_CLICK, so
     * callers must stop on true. Checks run in this order and stop at the first failure: room
     * photos, room type text, area text, the two counts, at least one bed row with every bed_count
     * above 0, then at least one facility.
     */
    private boolean validData() {
        if (listener.getHotelRoomPhotos() == null || listener.getHotelRoomPhotos().isEmpty()) {
            showErrorDialog("请选择房间图片");
            unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
            return true;
        }
        if (!CheckUtils.checkEditText(getActivity(), etHotelRoomStyle, "请填写酒店房型")){
            unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
            return true;
        }
        if (!CheckUtils.checkEditText(getActivity(), etHotelRoomArea, "请填写房屋面积")) {
            unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
            return true;
        }
        // The minus buttons clamp at 0, so these two checks fail only if the model arrives with a
        // negative count; a count of 0 passes.
        if (hotelAllModel.getHotelRoomModel().getRoomCount() < 0) {
            showErrorDialog("请填写房间数量");
            unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
            return true;
        }
        if (hotelAllModel.getHotelRoomModel().getBreakfastCount() < 0) {
            showErrorDialog("请填写早餐数量");
            unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
            return true;
        }
        if (hotelAllModel.getHotelRoomModel().getBedTypeCountModels() == null || hotelAllModel.getHotelRoomModel().getBedTypeCountModels().isEmpty()) {
            showErrorDialog("请添加床型");
            unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
            return true;
        } else {
            // A row with bed_count 0 or below fails. For example, rows with counts 2 and 0 stop at
            // the second row.
            for (int i = 0; i < hotelAllModel.getHotelRoomModel().getBedTypeCountModels().size(); i++) {
                if (hotelAllModel.getHotelRoomModel().getBedTypeCountModels().get(i).getBed_count() <= 0) {
                    showErrorDialog("床数量不能为0");
                    unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                    return true;
                }
            }
        }
        if (hotelAllModel.getHotelRoomModel().getPeitaoModels() == null || hotelAllModel.getHotelRoomModel().getPeitaoModels().isEmpty()) {
            showErrorDialog("请选择配套设施");
            unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
            return true;
        }
        return false;
    }

    /**
     * Reopens the picker for an existing row and edits that bean in place. The size wheel starts
     * at the entry whose code matches the bean's bed_size_id, or at 0 when none matches. The type
     * wheel likewise starts at the entry matching bed_type_id, or at 0.
     */
    private void updateBedTypeCount(final BedTypeCountModel bean) {
        if (kuandus == null || kuandus.isEmpty()) {
            unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
            return;
        }
        int index1 = 0;
        int index2 = 0;
        for (int i = 0, length = chuangxings.size(); i < length; i++) {
            if (chuangxings.get(i).getCode().equals(bean.getBed_type_id())) {
                index1 = i;
                break;
            }
        }
        for (int i = 0, length = kuandus.size(); i < length; i++) {
            if (bean.getBed_size_id().equals(kuandus.get(i).getCode())) {
                index2 = i;
                break;
            }
        }
        OptionsFourNoLinkagePickerView<CodeNameModel> bedTypeCountPicker = new OptionsFourNoLinkagePickerView<>(
                getActivity());
        bedTypeCountPicker.setPicker(chuangxings, kuandus);
        bedTypeCountPicker.setCyclic(false);
        bedTypeCountPicker.setCancelable(true);
        bedTypeCountPicker.setSelectOptions(index1, index2);
        bedTypeCountPicker
                .setOnoptionsSelectListener(new OptionsFourNoLinkagePickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, int options4) {
                        // The bean is the same object held in the model list, so writing to it and
                        // calling notifyDataSetChanged is enough to redraw the row.
                        bean.setBed_type_id(chuangxings.get(options1).getCode());
                        bean.setBed_type_description(chuangxings.get(options1).getName());
                        bean.setBed_size_id(kuandus.get(option2).getCode());
                        bean.setBed_size_description(kuandus.get(option2).getName());
                        bedStyleAdapter.notifyDataSetChanged();
                    }
                });
        bedTypeCountPicker.show();
    }

    /**
     * Shows one row per BedTypeCountModel from the shared list. onCreateContentView supplies only
     * the row content, which the swipe adapter passes back as realContentView to
     * onCompatCreateViewHolder.
     */
    private class BedStyleAdapter extends SwipeMenuAdapter<BedStyleAdapter.DefaultViewHolder> {

        private List<BedTypeCountModel> datas;
        private OnItemClickListener mOnItemClickListener;

        public BedStyleAdapter(List<BedTypeCountModel> datas) {
            this.datas = datas;
        }

        public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
            this.mOnItemClickListener = onItemClickListener;
        }

        @Override
        public int getItemCount() {
            // A null list counts as empty.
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
            holder.setData(datas.get(position));
            holder.setOnItemClickListener(mOnItemClickListener);
        }

        class DefaultViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            OnItemClickListener mOnItemClickListener;
            TextView tvBedName;
            TextView tvBedGuige;
            ImageButton ibBedCountJian;
            TextView tvBedCountItem;
            ImageButton ibBedCountJia;

            /**
             * Row views are found by id once per holder rather than on each bind.
             */
            public DefaultViewHolder(View view) {
                super(view);
                view.setOnClickListener(this);
                tvBedName = (TextView) view.findViewById(R.id.tv_bed_name);
                tvBedGuige = (TextView) view.findViewById(R.id.tv_bed_guige);
                ibBedCountJian = (ImageButton) view.findViewById(R.id.ib_bed_count_jian);
                tvBedCountItem = (TextView) view.findViewById(R.id.tv_bed_count_item);
                ibBedCountJia = (ImageButton) view.findViewById(R.id.ib_bed_count_jia);
            }

            public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
                this.mOnItemClickListener = onItemClickListener;
            }

            /**
             * Listeners are set again on every bind because a recycled holder moves to another
             * bean. Each one captures its bean, so edits go straight into the model row. Tapping
             * the name or the size reopens the picker for that row; minus clamps bed_count at 0,
             * and plus has no limit.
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
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(getAdapterPosition());
                }
            }
        }

    }

    /**
     * The only menu item is the delete entry added by swipeMenuCreator, at menuPosition 0. The row
     * is removed from the model list that the adapter shares, and notifyItemRemoved then updates
     * the list for that one position.
     */
    private OnSwipeMenuItemClickListener menuItemClickListener = new OnSwipeMenuItemClickListener() {
        @Override
        public void onItemClick(Closeable closeable, int adapterPosition, int menuPosition, int direction) {
            closeable.smoothCloseMenu();
            if (menuPosition == 0) {
                hotelAllModel.getHotelRoomModel().getBedTypeCountModels().remove(adapterPosition);
                bedStyleAdapter.notifyItemRemoved(adapterPosition);
            }
        }
    };

    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
            // The delete item's width comes from the dimension resource, and MATCH_PARENT makes it
            // as tall as the row.
            int width = getResources().getDimensionPixelSize(R.dimen.delete_right_item_width);
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            SwipeMenuItem deleteItem = new SwipeMenuItem(getActivity())
                    .setBackgroundDrawable(R.drawable.selector_blue)
                    .setText("删除").setTextColor(Color.WHITE).setWidth(width).setHeight(height);
            swipeRightMenu.addMenuItem(deleteItem);
        }
    };

}
