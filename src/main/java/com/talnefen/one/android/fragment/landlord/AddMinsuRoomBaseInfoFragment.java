/*
 * Runs the first step of adding a homestay room, where the landlord gives a cover photo, title,
 * intro, address, room layout, guest and bed counts, Wi-Fi details, a base description, facilities
 * and a traffic area. All edits go into the BbRoomModel inside the BbAllModel that the host
 * activity hands out through OnAddMinsuListener. The photo list and the first-jump flag stay on
 * that listener. onClick starts a child activity with a fixed request code for each section, and
 * onActivityResult writes each returned value into the model under the same code. The three
 * pickers write into the model straight away. Saving runs validData and, only when nothing is
 * missing, copies the typed text into the model and asks AddMinsuRoomActivity to show its second
 * fragment.
 */
package com.talnefen.one.android.fragment.landlord;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talnefen.one.android.R;
import com.talnefen.one.android.activity.landlord.AddMinsuRoomActivity;
import com.talnefen.one.android.activity.landlord.AddMinsuRoomBaseDescActivity;
import com.talnefen.one.android.activity.landlord.IntroActivity;
import com.talnefen.one.android.activity.landlord.JiaotongshangquanSelectActivity;
import com.talnefen.one.android.activity.landlord.NewHouseAddressActivity;
import com.talnefen.one.android.activity.landlord.PeitaosheshiSelectActivity;
import com.talnefen.one.android.activity.landlord.PhotoWallActivity;
import com.talnefen.one.android.constants.BbRoomTypeConstants;
import com.talnefen.one.android.listener.OnAddMinsuListener;
import com.talnefen.one.android.model.CodeNameModel;
import com.talnefen.one.android.model.landlord.AddressModel;
import com.talnefen.one.android.model.landlord.RoomPeitaoModel;
import com.talnefen.one.android.model.landlord.TrafficAreaModel;
import com.talnefen.one.android.model.landlord.minsu.BbAllModel;
import com.talnefen.one.android.model.landlord.minsu.BbRoomModel;
import com.talnefen.one.android.model.landlord.minsu.BbRoomTypeModel;
import com.talnefen.one.android.model.landlord.minsu.MinsuRoomDescModel;
import com.talnefen.one.android.util.CheckUtils;
import com.talnefen.one.android.util.ImageUtil;
import com.talnefen.one.android.util.MathUtils;
import com.talnefen.one.android.util.ScreenInfo;
import com.talnefen.one.android.util.StorageUtils;
import com.talnefen.one.android.util.StringUtils;
import com.talnefen.one.android.view.pickerview.OptionsFourNoLinkagePickerView;
import com.talnefen.one.android.view.pickerview.OptionsPickerView;
import com.melnenor.fragment.BaseRXAndroidFragment;
import com.makeramen.roundedimageview.RoundedImageView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class AddMinsuRoomBaseInfoFragment extends BaseRXAndroidFragment implements View.OnClickListener {

    /**
     * Width-to-height ratio of the cover picture area; resizeCoverPic divides the usable width by
     * it, so a 1080 px screen with 60 px of margin gives a height of (1080 - 60) / 1.25 = 816 px.
     */
    private static final float SCALE_BB_PIC = 1.25f;
    /**
     * Kept after the first inflate so that later onCreateView calls return the same view tree
     * instead of building a new one.
     */
    private View contentView;
    private OnAddMinsuListener onAddMinsuListener;
    /**
     * The model object shared with the host activity, or a new one made here when the host has
     * none; pickers and activity results write into it directly.
     */
    private BbAllModel bbAllModel;
    private RelativeLayout rlAddRoomPic;
    private EditText etRoomTitle;
    private EditText etWifiName;
    private EditText etWifiPassword;
    private LinearLayout llBaseDesc;
    /**
     * Set to a HomeHandler in onCreateView; its only job is to post UNLOCK_CLICK back to this
     * fragment.
     */
    private Handler mHandler;
    private LinearLayout llSavePublish;

    /**
     * Picker choices filled by initData: "1" to "20" guests and "1" to "30" beds, stored as
     * strings to match the model's string fields.
     */
    private ArrayList<String> personCounts;
    private ArrayList<String> bedCounts;

    /**
     * Builds the fragment with an empty arguments bundle; all state comes from the host listener,
     * not from arguments.
     */
    public static AddMinsuRoomBaseInfoFragment newInstance() {
        AddMinsuRoomBaseInfoFragment fragment = new AddMinsuRoomBaseInfoFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            onAddMinsuListener = (OnAddMinsuListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // On reuse, the cached view is first removed from its old parent because a view can have
        // only one parent; initData is not run again, so the views keep whatever they showed
        // before.
        if (contentView != null) {
            ViewGroup vg = (ViewGroup) contentView.getParent();
            if (vg != null) {
                vg.removeView(contentView);
            }
            return contentView;
        }

        mHandler = new HomeHandler(this);

        contentView = inflater.inflate(R.layout.fragment_add_minsu_room_baseinfo_layout, container, false);

        // Later code calls getBbRoomModel() without null checks, so both the outer model and the
        // room model are created here when the host has none.
        bbAllModel = onAddMinsuListener.getBbAllModel();
        if (bbAllModel == null) {
            bbAllModel = new BbAllModel();
        }
        if (bbAllModel.getBbRoomModel() == null) {
            bbAllModel.setBbRoomModel(new BbRoomModel());
        }

        // Every view must be bound before initData runs, because initData writes the model's
        // values into these views.
        rlAddRoomPic = (RelativeLayout) contentView.findViewById(R.id.rl_add_room_pic);
        rlAddRoomPic.setOnClickListener(this);
        ivRoom = (RoundedImageView) contentView.findViewById(R.id.iv_room);
        etRoomTitle = (EditText) contentView.findViewById(R.id.et_room_title);
        setEditListener(etRoomTitle);
        llRoomDesc = (LinearLayout) contentView.findViewById(R.id.ll_room_desc);
        llRoomDesc.setOnClickListener(this);
        tvRoomDesc = (TextView) contentView.findViewById(R.id.tv_room_desc);
        llRoomAddress = (LinearLayout) contentView.findViewById(R.id.ll_room_address);
        llRoomAddress.setOnClickListener(this);
        tvRoomAddress = (TextView) contentView.findViewById(R.id.tv_room_address);
        llRoomType = (LinearLayout) contentView.findViewById(R.id.ll_room_type);
        llRoomType.setOnClickListener(this);
        tvRoomType = (TextView) contentView.findViewById(R.id.tv_room_type);
        llPersonCount = (LinearLayout) contentView.findViewById(R.id.ll_person_count);
        llPersonCount.setOnClickListener(this);
        tvPersonCount = (TextView) contentView.findViewById(R.id.tv_person_count);
        llBedCount = (LinearLayout) contentView.findViewById(R.id.ll_bed_count);
        llBedCount.setOnClickListener(this);
        tvBedCount = (TextView) contentView.findViewById(R.id.tv_bed_count);
        etWifiName = (EditText) contentView.findViewById(R.id.et_wifi_name);
        setEditListener(etWifiName);
        etWifiPassword = (EditText) contentView.findViewById(R.id.et_wifi_password);
        setEditListener(etWifiPassword);
        llBaseDesc = (LinearLayout) contentView.findViewById(R.id.ll_base_desc);
        llBaseDesc.setOnClickListener(this);
        llMating = (LinearLayout) contentView.findViewById(R.id.ll_mating);
        llMating.setOnClickListener(this);
        llTrafficMall = (LinearLayout) contentView.findViewById(R.id.ll_traffic_mall);
        llTrafficMall.setOnClickListener(this);
        llSavePublish = (LinearLayout) contentView.findViewById(R.id.ll_save_publish);
        llSavePublish.setOnClickListener(this);

        // Sets the cover area's height from the screen width before any image is loaded into it.
        resizeCoverPic();

        initData();

        // A numeric orderBy above 1 skips straight to the second fragment, once only: the
        // listener's first-jumped flag stops it from jumping again when this view is rebuilt. For
        // example "2" jumps, while "1" stays here. Any exception from parsing or from the jump is
        // caught and ignored, which leaves this step on screen.
        String orderBy = onAddMinsuListener.getOrderBy();
        if (StringUtils.isNotNull(orderBy)) {
            try {
                Integer orderByInt = MathUtils.integerValueOf(orderBy);
                if (orderByInt > 1) {
                    if (!onAddMinsuListener.isFirstJumped()) {
                        ((AddMinsuRoomActivity) getActivity()).setSecondFragment();
                        onAddMinsuListener.setFirstJumped(true);
                    }
                }
            } catch (Exception e) {
            }
        }
        return contentView;
    }

    /**
     * Height = (screen width - 20 dp) / SCALE_BB_PIC, written back through the layout params so
     * that the new size takes effect.
     */
    private void resizeCoverPic() {
        ScreenInfo screenInfo = new ScreenInfo(getActivity());
        ViewGroup.LayoutParams layoutParams = rlAddRoomPic.getLayoutParams();
        layoutParams.height = (int) (((float) screenInfo.getWidth() - screenInfo.dip2px(20.0f)) / SCALE_BB_PIC);
        rlAddRoomPic.setLayoutParams(layoutParams);
    }

    /**
     * Fills the picker lists, gives each of the four room-type parts its first constant as a
     * default when it is unset, then copies the model into the views. Because of these defaults,
     * the room-type text below can read the name of all four parts.
     */
    private void initData() {
        personCounts = new ArrayList<>();
        // The bound is exclusive, so this adds 20 entries, "1" through "20"; the bed loop below
        // adds 30.
        for (int i = 1; i < 21; i++) {
            personCounts.add("" + i);
        }

        bedCounts = new ArrayList<>();
        for (int i = 1; i < 31; i++) {
            bedCounts.add("" + i);
        }

        // These four lists feed the wheels of the room-type picker and are also used to find each
        // part's current index by its code.
        shis = BbRoomTypeConstants.getShis();
        tings = BbRoomTypeConstants.getTings();
        weis = BbRoomTypeConstants.getWeis();
        chus = BbRoomTypeConstants.getChus();

        // The defaults are only applied when a part is null, so a layout that came from the host
        // is kept as it was.
        if (bbAllModel.getBbRoomModel().getBbRoomTypeModel() == null) {
            bbAllModel.getBbRoomModel().setBbRoomTypeModel(new BbRoomTypeModel());
        }
        if (bbAllModel.getBbRoomModel().getBbRoomTypeModel().getBedRoom() == null) {
            bbAllModel.getBbRoomModel().getBbRoomTypeModel().setBedRoom(shis.get(0));
        }
        if (bbAllModel.getBbRoomModel().getBbRoomTypeModel().getLiveRoom() == null) {
            bbAllModel.getBbRoomModel().getBbRoomTypeModel().setLiveRoom(tings.get(0));
        }
        if (bbAllModel.getBbRoomModel().getBbRoomTypeModel().getToilet() == null) {
            bbAllModel.getBbRoomModel().getBbRoomTypeModel().setToilet(weis.get(0));
        }
        if (bbAllModel.getBbRoomModel().getBbRoomTypeModel().getKitchen() == null) {
            bbAllModel.getBbRoomModel().getBbRoomTypeModel().setKitchen(chus.get(0));
        }

        etRoomTitle.setText(bbAllModel.getBbRoomModel().getRoomTitle());
        tvRoomDesc.setText(bbAllModel.getBbRoomModel().getRoomDesc());
        // The address shows as province, city, district and detail joined with no separator; with
        // no address model the text is left unchanged.
        if (bbAllModel.getBbRoomModel().getAddressModel() != null) {
            tvRoomAddress.setText(
                    bbAllModel.getBbRoomModel().getAddressModel().getProvinceName()
                            + bbAllModel.getBbRoomModel().getAddressModel().getCityName()
                            + bbAllModel.getBbRoomModel().getAddressModel().getDistrictName()
                            + bbAllModel.getBbRoomModel().getAddressModel().getDetailAddress());
        }

        // The layout text joins the four part names in wheel order (bedroom, living room, toilet,
        // kitchen); the picker callback rebuilds the same string.
        tvRoomType.setText(
                bbAllModel.getBbRoomModel().getBbRoomTypeModel().getBedRoom().getName()
                        + bbAllModel.getBbRoomModel().getBbRoomTypeModel().getLiveRoom().getName()
                        + bbAllModel.getBbRoomModel().getBbRoomTypeModel().getToilet().getName()
                        + bbAllModel.getBbRoomModel().getBbRoomTypeModel().getKitchen().getName());
        // A null count shows as empty text, so an unset field looks blank instead of showing a
        // number.
        tvPersonCount.setText(bbAllModel.getBbRoomModel().getMaxGuestNum() == null ? "" : "" + bbAllModel.getBbRoomModel().getMaxGuestNum());
        tvBedCount.setText(bbAllModel.getBbRoomModel().getBedCount() == null ? "" : "" + bbAllModel.getBbRoomModel().getBedCount());
        etWifiName.setText(bbAllModel.getBbRoomModel().getWifiName());
        etWifiPassword.setText(bbAllModel.getBbRoomModel().getWifiPwd());
        // The first saved photo's file name is looked up in the intro-pictures cache directory and
        // used as the cover preview; a missing list, an empty list or a failed decode all show a
        // transparent cover.
        if (onAddMinsuListener.getBbPhotos() != null && onAddMinsuListener.getBbPhotos().size() > 0) {
            Bitmap bitmap = ImageUtil.getimage(StorageUtils.getIntroPicsCacheDir(getActivity()).getAbsolutePath() + "/" + onAddMinsuListener.getBbPhotos().get(0));
            if (bitmap != null) {
                ivRoom.setImageBitmap(bitmap);
            } else {
                ivRoom.setImageResource(R.color.transparent);
            }
        } else {
            ivRoom.setImageResource(R.color.transparent);
        }

    }

    /**
     * Only RESULT_OK is handled, so a cancelled child screen leaves the model untouched. The
     * request codes match those set in onClick: 1 photos, 1111 intro, 1112 address, 1113
     * facilities, 1212 base description, 1234 traffic area.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    ArrayList<String> bbPhotos = data.getStringArrayListExtra(
                            "data");
                    // A non-empty result replaces the listener's photo list and the preview; an
                    // empty or null result only clears the preview and keeps the old photo list.
                    if (bbPhotos != null && bbPhotos.size() > 0) {
                        Bitmap bitmap = ImageUtil.getimage(StorageUtils.getIntroPicsCacheDir(getActivity()).getAbsolutePath() + "/" + bbPhotos.get(0));
                        if (bitmap != null) {
                            ivRoom.setImageBitmap(bitmap);
                        } else {
                            ivRoom.setImageResource(R.color.transparent);
                        }
                        // The photos live on the listener, not in bbAllModel, which is why
                        // validData and the photo wall read them from there.
                        onAddMinsuListener.setBbPhotos(bbPhotos);
                    } else {
                        ivRoom.setImageResource(R.color.transparent);
                    }
                    break;
                case 1111:
                    String hotelIntro = data.getStringExtra(
                            "INTENT_KEY_INTRO");
                    // A null or empty intro is stored as "", so the model and the view stay in
                    // step.
                    if (StringUtils.isNull(hotelIntro)) {
                        hotelIntro = "";
                    }
                    tvRoomDesc.setText(hotelIntro);
                    bbAllModel.getBbRoomModel().setRoomDesc(hotelIntro);
                    break;
                case 1112:
                    AddressModel addressModel = data.getParcelableExtra("houseAddress");
                    // The returned address replaces the stored one whole, and the view is rebuilt
                    // from it in the same order as in initData.
                    bbAllModel.getBbRoomModel().setAddressModel(addressModel);
                    tvRoomAddress.setText(bbAllModel.getBbRoomModel().getAddressModel().getProvinceName()
                            + bbAllModel.getBbRoomModel().getAddressModel().getCityName()
                            + bbAllModel.getBbRoomModel().getAddressModel().getDistrictName()
                            + bbAllModel.getBbRoomModel().getAddressModel().getDetailAddress());
                    break;
                case 1113:
                    // Facilities, base description and traffic area are only stored; this screen
                    // shows no text for them, and validData reads them on save.
                    ArrayList<RoomPeitaoModel> peitaosheshis = data.getParcelableArrayListExtra("peitaosheshi");
                    bbAllModel.getBbRoomModel().setRoomPeitaoModels(peitaosheshis);
                    break;
                case 1212:
                    MinsuRoomDescModel minsuRoomDescModel = data.getParcelableExtra("minsuRoomDescBean");
                    bbAllModel.getBbRoomModel().setMinsuRoomDescModel(minsuRoomDescModel);
                    break;
                case 1234:
                    TrafficAreaModel trafficAreaModel = data.getParcelableExtra("trafficAreaModel");
                    bbAllModel.getBbRoomModel().setTrafficAreaModel(trafficAreaModel);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * View fields bound in onCreateView; declared here and used by initData, onActivityResult and
     * the click handlers.
     */
    private RoundedImageView ivRoom;
    private TextView tvRoomDesc;
    private TextView tvRoomAddress;
    private LinearLayout llRoomAddress;
    private LinearLayout llRoomDesc;
    private LinearLayout llRoomType;
    private LinearLayout llPersonCount;
    private LinearLayout llBedCount;
    /**
     * Choices for the bedroom, living room, toilet and kitchen wheels, loaded from
     * BbRoomTypeConstants in initData.
     */
    private ArrayList<CodeNameModel> shis;
    private ArrayList<CodeNameModel> tings;
    private ArrayList<CodeNameModel> weis;
    private ArrayList<CodeNameModel> chus;
    private TextView tvRoomType;
    private TextView tvPersonCount;
    private TextView tvBedCount;
    private LinearLayout llMating;
    private LinearLayout llTrafficMall;

    /**
     * isClick drops clicks while it is set. Every exit path below, including the early returns,
     * posts UNLOCK_CLICK to unlockHandler, so a new case must do the same.
     */
    @Override
    public void onClick(View view) {
        if (isClick)
            return;
        isClick = true;
        switch (view.getId()) {

            // validData returns true when something is missing and has already shown why. Only
            // when it returns false are the title and Wi-Fi fields copied into the model, since
            // these edit texts are not saved anywhere else, and the host moves to its second
            // fragment.
            case R.id.ll_save_publish:
                if (!validData()) {
                    bbAllModel.getBbRoomModel().setRoomTitle(etRoomTitle.getText().toString().trim());
                    bbAllModel.getBbRoomModel().setWifiName(etWifiName.getText().toString().trim());
                    bbAllModel.getBbRoomModel().setWifiPwd(etWifiPassword.getText().toString().trim());
                    ((AddMinsuRoomActivity) getActivity()).setSecondFragment();
                }
                unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                break;
            // Opens the photo wall with the current photos and photo type 2; the chosen list comes
            // back under request code 1.
            case R.id.rl_add_room_pic:
                Intent intentPic = new Intent();
                intentPic.setClass(getActivity(),
                        PhotoWallActivity.class);
                intentPic.putExtra("INTENT_BEFORE_PHOTOS", onAddMinsuListener.getBbPhotos());
                intentPic.putExtra("photo_type", 2);
                startActivityForResult(intentPic, 1);
                unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                break;
            case R.id.ll_room_desc:
                Intent intent = new Intent();
                intent.setClass(getActivity(), IntroActivity.class);
                // Passes a type label and the current intro so that the intro screen opens
                // pre-filled; the result returns under 1111.
                intent.putExtra("INTENT_KEY_TYPE", "民宿");
                intent.putExtra("INTENT_KEY_INTRO", bbAllModel.getBbRoomModel().getRoomDesc());
                startActivityForResult(intent, 1111);
                unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                break;
            case R.id.ll_room_address:
                // Makes sure an AddressModel exists so the address screen always gets one to edit;
                // that empty model stays in the room model even if the screen is cancelled.
                if (bbAllModel.getBbRoomModel().getAddressModel() == null) {
                    AddressModel addressModel = new AddressModel();
                    bbAllModel.getBbRoomModel().setAddressModel(addressModel);
                }
                Intent intentAddress = new Intent(getActivity(), NewHouseAddressActivity.class);
                Bundle addressBundle = new Bundle();
                addressBundle.putParcelable("houseAddress", bbAllModel.getBbRoomModel().getAddressModel());
                intentAddress.putExtras(addressBundle);
                startActivityForResult(intentAddress, 1112);
                unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                break;
            case R.id.ll_room_type:
                // Each wheel starts at index 0 and moves to the entry whose code equals the stored
                // part's code; if no code matches, that wheel stays at 0.
                int indexShi = 0;
                int indexTing = 0;
                int indexWei = 0;
                int indexChu = 0;
                if (bbAllModel.getBbRoomModel().getBbRoomTypeModel().getBedRoom() != null) {
                    for (int i = 0; i < shis.size(); i++) {
                        if (bbAllModel.getBbRoomModel().getBbRoomTypeModel().getBedRoom().getCode().equals(shis.get(i).getCode())) {
                            indexShi = i;
                            break;
                        }
                    }
                }
                if (bbAllModel.getBbRoomModel().getBbRoomTypeModel().getLiveRoom() != null) {
                    for (int i = 0; i < tings.size(); i++) {
                        if (bbAllModel.getBbRoomModel().getBbRoomTypeModel().getLiveRoom().getCode().equals(tings.get(i).getCode())) {
                            indexTing = i;
                            break;
                        }
                    }
                }
                if (bbAllModel.getBbRoomModel().getBbRoomTypeModel().getToilet() != null) {
                    for (int i = 0; i < weis.size(); i++) {
                        if (bbAllModel.getBbRoomModel().getBbRoomTypeModel().getToilet().getCode().equals(weis.get(i).getCode())) {
                            indexWei = i;
                            break;
                        }
                    }
                }
                if (bbAllModel.getBbRoomModel().getBbRoomTypeModel().getKitchen() != null) {
                    for (int i = 0; i < chus.size(); i++) {
                        if (bbAllModel.getBbRoomModel().getBbRoomTypeModel().getKitchen().getCode().equals(chus.get(i).getCode())) {
                            indexChu = i;
                            break;
                        }
                    }
                }
                // The four wheels are independent of each other, so any combination of parts can
                // be picked.
                OptionsFourNoLinkagePickerView<CodeNameModel> roomTypePicker = new OptionsFourNoLinkagePickerView<>(getActivity());
                roomTypePicker.setPicker(shis, tings, weis, chus);
                roomTypePicker.setCyclic(false);
                roomTypePicker.setCancelable(true);
                roomTypePicker.setSelectOptions(indexShi, indexTing, indexWei, indexChu);
                roomTypePicker.setOnoptionsSelectListener(new OptionsFourNoLinkagePickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, int options4) {
                        bbAllModel.getBbRoomModel().getBbRoomTypeModel().setBedRoom(shis.get(options1));
                        bbAllModel.getBbRoomModel().getBbRoomTypeModel().setLiveRoom(tings.get(options2));
                        bbAllModel.getBbRoomModel().getBbRoomTypeModel().setToilet(weis.get(options3));
                        bbAllModel.getBbRoomModel().getBbRoomTypeModel().setKitchen(chus.get(options4));
                        tvRoomType.setText(
                                bbAllModel.getBbRoomModel().getBbRoomTypeModel().getBedRoom().getName()
                                        + bbAllModel.getBbRoomModel().getBbRoomTypeModel().getLiveRoom().getName()
                                        + bbAllModel.getBbRoomModel().getBbRoomTypeModel().getToilet().getName()
                                        + bbAllModel.getBbRoomModel().getBbRoomTypeModel().getKitchen().getName());
                    }
                });
                roomTypePicker.show();
                unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                break;
            case R.id.ll_person_count:
                // -1 means nothing stored yet, so the picker keeps its own start position.
                // Otherwise the stored string is matched against the list; for example a stored
                // "3" gives index 2. The loop does not stop early, so the last match wins.
                int indexPersonCount = -1;
                if (StringUtils.isNotNull(bbAllModel.getBbRoomModel().getMaxGuestNum()))
                    for (int i = 0; i < personCounts.size(); i++) {
                        if (bbAllModel.getBbRoomModel().getMaxGuestNum().equals(personCounts.get(i))) {
                            indexPersonCount = i;
                        }
                    }
                OptionsPickerView<String> personCountPicker = new OptionsPickerView<>(getActivity());
                personCountPicker.setPicker(personCounts);
                personCountPicker.setCyclic(false);
                personCountPicker.setCancelable(true);
                // A preset is only applied when the stored value was found among the choices.
                if (indexPersonCount > -1)
                    personCountPicker.setSelectOptions(indexPersonCount);
                personCountPicker.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3) {
                        // The count is stored as the chosen string, for example "5", the same form
                        // the matching loop above compares against.
                        bbAllModel.getBbRoomModel().setMaxGuestNum(personCounts.get(options1));
                        tvPersonCount.setText("" + personCounts.get(options1));
                    }
                });
                personCountPicker.show();
                unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                break;
            case R.id.ll_bed_count:
                // Works the same way as the guest count, over the 30 bed choices, storing into
                // bedCount.
                int indexBedCount = -1;
                if (StringUtils.isNotNull(bbAllModel.getBbRoomModel().getBedCount()))
                    for (int i = 0; i < bedCounts.size(); i++) {
                        if (bbAllModel.getBbRoomModel().getBedCount().equals(bedCounts.get(i))) {
                            indexBedCount = i;
                        }
                    }
                OptionsPickerView<String> bedCountPicker = new OptionsPickerView<>(getActivity());
                bedCountPicker.setPicker(bedCounts);
                bedCountPicker.setCyclic(false);
                bedCountPicker.setCancelable(true);
                if (indexBedCount > -1)
                    bedCountPicker.setSelectOptions(indexBedCount);
                bedCountPicker.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3) {
                        bbAllModel.getBbRoomModel().setBedCount(bedCounts.get(options1));
                        tvBedCount.setText("" + bedCounts.get(options1));
                    }
                });
                bedCountPicker.show();
                unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                break;
            case R.id.ll_base_desc:
                // An existing base description is passed in only when there is one; the flags "02"
                // and "55" are sent with every launch, and the result comes back under 1212.
                Intent baseDescIntent = new Intent(getActivity(), AddMinsuRoomBaseDescActivity.class);
                if (bbAllModel.getBbRoomModel() != null && bbAllModel.getBbRoomModel().getMinsuRoomDescModel() != null) {
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("minsuRoomDescBean", bbAllModel.getBbRoomModel().getMinsuRoomDescModel());
                    baseDescIntent.putExtras(bundle);
                }
                baseDescIntent.putExtra("hotel_room_flag", "02");
                baseDescIntent.putExtra("type", "55");
                startActivityForResult(baseDescIntent, 1212);
                unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                break;
            case R.id.ll_mating:
                Intent peitaoIntent = new Intent(getActivity(),
                        PeitaosheshiSelectActivity.class);
                // The facilities screen gets the same "02" flag with type "33", plus the current
                // facility list when one exists; results return under 1113.
                peitaoIntent.putExtra("hotel_room_flag", "02");
                peitaoIntent.putExtra("type", "33");
                if (bbAllModel != null && bbAllModel.getBbRoomModel() != null && bbAllModel.getBbRoomModel().getRoomPeitaoModels() != null) {
                    Bundle bundle = new Bundle();
                    bundle.putParcelableArrayList("peitaosheshi", bbAllModel.getBbRoomModel().getRoomPeitaoModels());
                    peitaoIntent.putExtras(bundle);
                }
                startActivityForResult(peitaoIntent, 1113);
                unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                break;
            case R.id.ll_traffic_mall:
                // Without a room model there is nothing to edit, so the click is only unlocked.
                if (bbAllModel == null || bbAllModel.getBbRoomModel() == null) {
                    unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                    return;
                }
                // The traffic-area screen needs the address's city id, so the landlord is told to
                // fill in the address first when it is missing or empty.
                if (bbAllModel.getBbRoomModel().getAddressModel() == null || StringUtils.isNull(bbAllModel.getBbRoomModel().getAddressModel().getCityId())) {
                    showMsgDialog("请先填写地址信息");
                    unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                    return;
                }
                Intent intentTrafficArea = new Intent(getActivity(),
                        JiaotongshangquanSelectActivity.class);
                Bundle bundle = new Bundle();
                bundle.putParcelable("trafficAreaModel", bbAllModel.getBbRoomModel().getTrafficAreaModel());
                intentTrafficArea.putExtras(bundle);
                // The current traffic area, which may be null, goes in the bundle and the city id
                // as a separate extra; the result returns under 1234.
                intentTrafficArea.putExtra("cityId", bbAllModel.getBbRoomModel().getAddressModel().getCityId());
                startActivityForResult(intentTrafficArea, 1234);
                unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                break;
            // Ids with no case only release the click guard.
            default:
                unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
        }
    }

    // Returns true when some required input is still missing.
    private boolean validData() {
        // The checks run in screen order and stop at the first failure, which shows its own
        // message and leads to true: photos, title, intro, address fields and coordinates, guest
        // count, bed count, base description fields, then facilities. The title and intro checks
        // hand their messages to CheckUtils. Only when every check passes does the method reach
        // the final branch and return false.
        if (onAddMinsuListener.getBbPhotos() == null || onAddMinsuListener.getBbPhotos().isEmpty()) {
            showErrorDialog("请添加房源图片");
        } else if (!CheckUtils.checkEditText(getActivity(), etRoomTitle,
                "请填写房源名称")) {
        } else if (!CheckUtils.checkString(getActivity(), bbAllModel.getBbRoomModel().getRoomDesc(),
                "请填写房源简介")) {
        } else if (bbAllModel.getBbRoomModel().getAddressModel() == null || StringUtils.isNull(bbAllModel.getBbRoomModel().getAddressModel().getDetailAddress()) || StringUtils.isNull(bbAllModel.getBbRoomModel().getAddressModel().getCityId())
                || StringUtils.isNull(bbAllModel.getBbRoomModel().getAddressModel().getProvinceId()) || StringUtils.isNull(bbAllModel.getBbRoomModel().getAddressModel().getDistrictId())
                || (bbAllModel.getBbRoomModel().getAddressModel().getLat() == 0)
                && bbAllModel.getBbRoomModel().getAddressModel().getLng() == 0
                ) {
            showErrorDialog("请填写地址信息");
        } else if (StringUtils.isNull(bbAllModel.getBbRoomModel().getMaxGuestNum())) {
            showErrorDialog("请选择入住人数");
        } else if (StringUtils.isNull(bbAllModel.getBbRoomModel().getBedCount())) {
            showErrorDialog("请选择床位数");
        } else if (bbAllModel.getBbRoomModel().getMinsuRoomDescModel() == null
                || StringUtils.isNull(bbAllModel.getBbRoomModel().getMinsuRoomDescModel().getBuildYear())
                || StringUtils.isNull(bbAllModel.getBbRoomModel().getMinsuRoomDescModel().getRecentDecorationYear())
                || StringUtils.isNull(bbAllModel.getBbRoomModel().getMinsuRoomDescModel().getRoomSize())
                || bbAllModel.getBbRoomModel().getMinsuRoomDescModel().getBedTypeCounts() == null
                || bbAllModel.getBbRoomModel().getMinsuRoomDescModel().getBedTypeCounts().isEmpty()
                ) {
            showErrorDialog("请填写房源基本描述信息");
        } else if (bbAllModel.getBbRoomModel().getRoomPeitaoModels() == null || bbAllModel.getBbRoomModel().getRoomPeitaoModels().isEmpty()) {
            showErrorDialog("请填写房源配套设施信息");
        } else {
            return false;
        }
        return true;
    }

    /**
     * Holds the fragment weakly so that queued messages do not keep it in memory. On any message,
     * if the fragment still exists, it posts UNLOCK_CLICK to the fragment's unlockHandler and
     * ignores the message's contents.
     */
    static class HomeHandler extends Handler {
        private WeakReference<AddMinsuRoomBaseInfoFragment> wrf;

        public HomeHandler(AddMinsuRoomBaseInfoFragment hf) {
            if (wrf == null) {
                wrf = new WeakReference<AddMinsuRoomBaseInfoFragment>(hf);
            }
        }

        @Override
        public void handleMessage(Message msg) {
            AddMinsuRoomBaseInfoFragment hf = wrf.get();
            if (hf != null) {
                int what = msg.what;
                hf.unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                return;
            }
        }
    }

    /**
     * Only calls super; all view setup happens in onCreateView.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Only calls super; the listener cast is done in the Activity overload above.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * Only calls super; the listener field still holds the host after detaching.
     */
    @Override
    public void onDetach() {
        super.onDetach();
    }


}
