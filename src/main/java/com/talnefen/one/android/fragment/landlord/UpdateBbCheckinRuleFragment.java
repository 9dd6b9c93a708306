/*
 * Edits a room's check-in rules and refund-policy list, then saves them with two chained network
 * calls. onCreateView takes a BbAllModel from the activity intent, fills in missing parts, sets up
 * the swipe list and click handlers, and copies the rule model into the widgets. Time pickers
 * write HH:mm text into the two time rows, the options picker appends refund entries and a swipe
 * action deletes them. On submit the form is checked and written back into bbAllModel. Next,
 * updateStayPolicy sends the rules, and only its success code leads to updateRoom_Basics sending
 * the room model as JSON from convertToBeanJson.
 */
package com.talnefen.one.android.fragment.landlord;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talnefen.one.android.R;
import com.talnefen.one.android.activity.BaseActivity;
import com.talnefen.one.android.adapter.recyclerview.DividerItemDecoration;
import com.talnefen.one.android.constants.UnsubscribeZcConstants;
import com.talnefen.one.android.listener.OnItemClickListener;
import com.talnefen.one.android.model.CodeNameModel;
import com.talnefen.one.android.model.landlord.BaseDescribeModel;
import com.talnefen.one.android.model.landlord.RoomPeitaoModel;
import com.talnefen.one.android.model.landlord.SubBaseDescribeModel;
import com.talnefen.one.android.model.landlord.SubRoomPeitaoModel;
import com.talnefen.one.android.model.landlord.TrafficModel;
import com.talnefen.one.android.model.landlord.UnsubscribeZcModel;
import com.talnefen.one.android.model.landlord.minsu.BbAllModel;
import com.talnefen.one.android.model.landlord.minsu.BbCheckinRuleModel;
import com.talnefen.one.android.model.landlord.minsu.BbRoomModel;
import com.talnefen.one.android.model.landlord.minsu.BedTypeCountModel;
import com.talnefen.one.android.network.Network;
import com.talnefen.one.android.network.RequestUtils;
import com.talnefen.one.android.network.api.BaseTokenObserver;
import com.talnefen.one.android.network.model.BaseData;
import com.talnefen.one.android.network.model.BaseResp;
import com.talnefen.one.android.network.requestbean.landlord.BedTypeCountBean;
import com.talnefen.one.android.network.requestbean.landlord.CheckInZcBean;
import com.talnefen.one.android.network.requestbean.landlord.RoomPZBean;
import com.talnefen.one.android.network.requestbean.landlord.UnsubscribeZcBean;
import com.talnefen.one.android.network.requestbean.landlord.UpdateStayPolicyBean;
import com.talnefen.one.android.network.requestbean.landlord.bb.BbLangBean;
import com.talnefen.one.android.network.requestbean.landlord.bb.BbRoomBean;
import com.talnefen.one.android.network.requestbean.landlord.hotel.UpdateBbRoomBean;
import com.talnefen.one.android.util.CheckUtils;
import com.talnefen.one.android.util.StringUtils;
import com.talnefen.one.android.view.button.ToggleButton;
import com.talnefen.one.android.view.pickerview.OptionsPickerView;
import com.talnefen.one.android.view.pickerview.TimePickerView;
import com.melnenor.fragment.BaseRXAndroidFragment;
import com.google.gson.Gson;
import com.yanzhenjie.recyclerview.swipe.Closeable;
import com.yanzhenjie.recyclerview.swipe.OnSwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuAdapter;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * A single onClick serves the submit button and both time rows by switching on the view id; the
 * footer row and the list rows use their own listeners.
 */
public class UpdateBbCheckinRuleFragment extends BaseRXAndroidFragment implements View.OnClickListener {

    @BindView(R.id.ll_simple_checkin_policy)
    LinearLayout llSimpleCheckinPolicy;
    @BindView(R.id.ll_checkin_time_rule)
    LinearLayout llCheckinTimeRule;
    @BindView(R.id.tv_checkin_time_earliest)
    TextView tvCheckinTimeEarliest;
    @BindView(R.id.ll_checkin_time_earliest)
    LinearLayout llCheckinTimeEarliest;
    @BindView(R.id.tv_checkin_time_latest)
    TextView tvCheckinTimeLatest;
    @BindView(R.id.ll_checkin_time_latest)
    LinearLayout llCheckinTimeLatest;
    @BindView(R.id.ll_use_authority)
    LinearLayout llUseAuthority;
    @BindView(R.id.cb_allow_pet)
    ToggleButton cbAllowPet;
    @BindView(R.id.ll_allow_pet)
    LinearLayout llAllowPet;
    @BindView(R.id.cb_allow_child)
    ToggleButton cbAllowChild;
    @BindView(R.id.ll_allow_child)
    LinearLayout llAllowChild;
    @BindView(R.id.cb_allow_foreign)
    ToggleButton cbAllowForeign;
    @BindView(R.id.ll_allow_foreign)
    LinearLayout llAllowForeign;
    @BindView(R.id.ll_unsubscribe_policy)
    LinearLayout llUnsubscribePolicy;
    @BindView(R.id.smrv_unsubscribe_policy)
    SwipeMenuRecyclerView smrvUnsubscribePolicy;
    @BindView(R.id.ll_footer)
    LinearLayout llFooter;
    @BindView(R.id.et_other_policy)
    EditText etOtherPolicy;
    @BindView(R.id.ll_save_normal_checkin_policy_list)
    LinearLayout llSaveNormalCheckinPolicyList;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    /**
     * The id sent in the room update; it is also kept in the fragment arguments so onCreate can
     * read it back.
     */
    private String keys_app_room_id;
    /**
     * Shared by the form, the adapter, both pickers and submit. onCreateView ensures that its room
     * model, rule model and refund list are present before any of them use it.
     */
    private BbAllModel bbAllModel;
    private UnsubscribePolicyAdapter unsubscribePolicyAdapter;

    /**
     * Created on first use and then reused for both time rows.
     */
    private TimePickerView timePickerView;
    /**
     * Built once, together with its select listener, on the first tap on the footer.
     */
    private OptionsPickerView optionsPickerView;
    /**
     * Replaced by the lists from UnsubscribeZcConstants when the options picker is first built;
     * the select listener indexes both lists by the picked positions.
     */
    private ArrayList<CodeNameModel> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<CodeNameModel>> options2Items = new ArrayList<>();

    @BindView(R.id.min_stay_num)
    EditText minStayNum;

    public UpdateBbCheckinRuleFragment() {
    }

    public UpdateBbCheckinRuleFragment(String keys_app_room_id) {
        this.keys_app_room_id = keys_app_room_id;
        // The id is written to the arguments as well as to the field, because onCreate overwrites
        // the field with the value it reads from the arguments.
        Bundle args = new Bundle();
        args.putString("keys_app_room_id", keys_app_room_id);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment the system recreates comes back through the no-arg constructor.
        keys_app_room_id = getArguments().getString("keys_app_room_id");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With a null parent, the inflater applies no layout params from a container to the root
        // view.
        View main = inflater.inflate(R.layout.fragment_update_hotel_checkin_rule, null);
        // Binding must come before the init calls below, because all of them use the bound fields.
        ButterKnife.bind(this, main);
        // The model comes from the launching intent (the batch panel sends none). The defaults
        // below guarantee that the room model, the rule model and its refund list are never null,
        // so the adapter, the picker and submit can use them directly.
        bbAllModel = getActivity().getIntent().getParcelableExtra("INTENT_CHECKIN_POLICY");
        if (bbAllModel == null) {
            bbAllModel = new BbAllModel();
        }
        if (bbAllModel.getBbRoomModel() == null) {
            bbAllModel.setBbRoomModel(new BbRoomModel());
        }
        if (bbAllModel.getBbCheckinRuleModel() == null) {
            bbAllModel.setBbCheckinRuleModel(new BbCheckinRuleModel());
        }
        if(bbAllModel.getBbCheckinRuleModel().getUnsubscribeZcModels() == null){
            bbAllModel.getBbCheckinRuleModel().setUnsubscribeZcModels(new ArrayList<UnsubscribeZcModel>());
        }
        // Order matters here. setDataToView calls notifyDataSetChanged on the adapter built in
        // this call, so running it first would hit a null adapter.
        initUnsubscribePolicyList();
        initClick();
        setDataToView(bbAllModel.getBbCheckinRuleModel());
        return main;
    }

    private void initUnsubscribePolicyList() {
        // The adapter receives the refund list from the rule model, and the picker and the swipe
        // delete later change that list.
        unsubscribePolicyAdapter = new UnsubscribePolicyAdapter(bbAllModel.getBbCheckinRuleModel().getUnsubscribeZcModels());
        llFooter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the footer opens the picker that adds a new refund entry.
                showOptionPickView();
            }
        });
        smrvUnsubscribePolicy.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        smrvUnsubscribePolicy.addItemDecoration(new DividerItemDecoration(getActivity(), 1));
        smrvUnsubscribePolicy.setSwipeMenuCreator(swipeMenuCreator);
        smrvUnsubscribePolicy.setSwipeMenuItemClickListener(menuItemClickListener);
        smrvUnsubscribePolicy.setAdapter(unsubscribePolicyAdapter);
    }

    private void initClick() {
        llCheckinTimeEarliest.setOnClickListener(this);
        llCheckinTimeLatest.setOnClickListener(this);
        llSaveNormalCheckinPolicyList.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
    }

    /**
     * Copies the rule model into the widgets: the two time strings as stored, each toggle switched
     * explicitly on or off from its flag, the other-policy text and the minimum stay. The refund
     * list is redrawn from its current contents.
     */
    private void setDataToView(BbCheckinRuleModel data) {
        if (data != null) {
            tvCheckinTimeEarliest.setText(data.getEarliestCheckinTime());
            tvCheckinTimeLatest.setText(data.getLatestCheckoutTime());
            if (data.isPermmitPetFlag()) {
                cbAllowPet.setToggleOn();
            } else {
                cbAllowPet.setToggleOff();
            }
            if (data.isPermmitKidFlag()) {
                cbAllowChild.setToggleOn();
            } else {
                cbAllowChild.setToggleOff();
            }
            if (data.isPermmitForeignFlag()) {
                cbAllowForeign.setToggleOn();
            } else {
                cbAllowForeign.setToggleOff();
            }
            if(data.getUnsubscribeZcModels() != null){
                unsubscribePolicyAdapter.notifyDataSetChanged();
            }
            etOtherPolicy.setText(data.getOtherPolicy());
            // The minimum stay belongs to the room model, not the rule model, and is turned into
            // text by concatenation with an empty string.
            minStayNum.setText(bbAllModel.getBbRoomModel().getMinStayNum() + "");
        }
    }

    /**
     * Checks the fields in a fixed order and stops at the first failure, so each tap shows only
     * one message. Every failing branch posts UNLOCK_CLICK to unlockHandler before returning
     * false.
     */
    private boolean verifyMustParams() {
        boolean verifyResult = true;
        if (!CheckUtils.checkTextView(getActivity(), tvCheckinTimeEarliest, "请输入最早入住时间")) {
            verifyResult = false;
            unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
        } else if (!CheckUtils.checkTextView(getActivity(), tvCheckinTimeLatest, "请输入最晚离店时间")) {
            verifyResult = false;
            unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
        } else if (bbAllModel.getBbCheckinRuleModel().getUnsubscribeZcModels() == null || bbAllModel.getBbCheckinRuleModel().getUnsubscribeZcModels().isEmpty()) {
            showErrorDialog("请添加退订策略");
            verifyResult = false;
            unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
        }else if(StringUtils.isNull(minStayNum.getText().toString())){
            showErrorDialog("请填写最少预订天数");
            verifyResult = false;
            unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
        }else if(!minStayNum.getText().toString().matches("\\d{1,9}")){
            showErrorDialog("请填写正确的最少预订天数");
            verifyResult = false;
            unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
        }
        return verifyResult;
    }

    /**
     * Writes the form into bbAllModel's rule model in place and returns that same object. It also
     * sets the room model's minimum stay, which convertToBeanJson reads later, so this must run
     * before the room update is built.
     */
    private BbCheckinRuleModel getDataFromView() {
        BbCheckinRuleModel data = bbAllModel.getBbCheckinRuleModel();
        data.setEarliestCheckinTime(tvCheckinTimeEarliest.getText().toString());
        data.setLatestCheckoutTime(tvCheckinTimeLatest.getText().toString());
        data.setPermmitPetFlag(cbAllowPet.isToggleOn());
        data.setPermmitKidFlag(cbAllowChild.isToggleOn());
        data.setPermmitForeignFlag(cbAllowForeign.isToggleOn());
        data.setOtherPolicy(etOtherPolicy.getText().toString());
        // verifyMustParams has checked that this text is a whole number of up to nine digits, so
        // it parses as an int.
        bbAllModel.getBbRoomModel().setMinStayNum(Integer.parseInt(minStayNum.getText().toString()));
        return data;
    }

    private void showPickTimeView(final TextView tv) {
        // The first tap on either time row creates the picker, and later taps reuse it.
        if (timePickerView == null) {
            timePickerView = new TimePickerView(getActivity(), TimePickerView.Type.HOURS_MINS);
        }
        //控制时间范围
        Calendar calendar = Calendar.getInstance();
        timePickerView.setRange(calendar.get(Calendar.YEAR) - 100, calendar.get(Calendar.YEAR));
        // Each opening starts at the current time, not at the time already shown in the row.
        timePickerView.setTime(new Date());
        timePickerView.setCyclic(true);
        timePickerView.setCancelable(true);
        //时间选择后回调
        timePickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // Formats as 24-hour text with two-digit hours and minutes; for example, 9:05 pm
                // becomes "21:05".
                tv.setText(new SimpleDateFormat("HH:mm").format(date));
            }
        });
        timePickerView.show();
    }

    private void showOptionPickView() {
        // Only the first call builds the picker and its listener; later calls just show it again,
        // so the constants are read once.
        if (optionsPickerView == null) {
            optionsPickerView = new OptionsPickerView<CodeNameModel>(getActivity());
            options1Items = UnsubscribeZcConstants.getOptions1Items();
            options2Items = UnsubscribeZcConstants.getOptions2Items();

            // The second column comes from a separate list for each first-column entry, so
            // options1 chooses which inner list option2 indexes into.
            optionsPickerView.setPicker(options1Items, options2Items, true);
            optionsPickerView.setCyclic(false);
            optionsPickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                    // Looks for an existing entry whose beforeDay code matches the picked
                    // first-column code; the rate that was picked plays no part in this match.
                    boolean has = false;
                    for (UnsubscribeZcModel unsubscribeZcModel : bbAllModel.getBbCheckinRuleModel().getUnsubscribeZcModels()){
                        if(options1Items.get(options1).getCode().equals(unsubscribeZcModel.getBeforeDay().getCode())){
                            has = true;
                            break;
                        }
                    }

                    if(has){
                        // For a duplicate, the only effect is the toast, and the list stays as it
                        // was.
                        showToast("此类退订政策已经添加");
                    }else {
                        UnsubscribeZcModel unsubscribeZcModel = new UnsubscribeZcModel();
                        unsubscribeZcModel.setBeforeDay(options1Items.get(options1));
                        // Picking first index 2 and second index 1 stores the second item of the
                        // third inner list as the rate; options3 is not read.
                        unsubscribeZcModel.setRate(options2Items.get(options1).get(option2));
                        bbAllModel.getBbCheckinRuleModel().getUnsubscribeZcModels().add(unsubscribeZcModel);
                        // The whole list is redrawn instead of signalling a single insert.
                        unsubscribePolicyAdapter.notifyDataSetChanged();
                    }
                }
            });
        }
        optionsPickerView.show();

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_submit:
                // A failed check has already shown its message and posted UNLOCK_CLICK, so nothing
                // more happens here.
                if (verifyMustParams()) {
                    final String token = getToken();
                    // Runs before the token check. The room model's minimum stay is therefore
                    // already updated when convertToBeanJson runs after the first call succeeds.
                    BbCheckinRuleModel data = getDataFromView();
                    if (StringUtils.isNull(token)) {
                        showErrorDialog("请重新登录");
                        return;
                    }

                    List<CheckInZcBean> checkInZcBeens = new ArrayList<>();
                    // The rules go out as a one-element check-in list built by the rule model's
                    // getCheckInZcBean.
                    checkInZcBeens.add(data.getCheckInZcBean());

                    List<UnsubscribeZcBean> unsubscribeZcBeens = new ArrayList<>();
                    for (UnsubscribeZcModel unsubscribeZcModel : bbAllModel.getBbCheckinRuleModel().getUnsubscribeZcModels()) {
                        // Only the codes are sent: each refund entry becomes its beforeDay code
                        // paired with its rate code.
                        unsubscribeZcBeens.add(new UnsubscribeZcBean(unsubscribeZcModel.getBeforeDay().getCode(), unsubscribeZcModel.getRate().getCode()));
                    }

                    UpdateStayPolicyBean req = new UpdateStayPolicyBean();
                    // For this call the room id and type come from the activity intent, while the
                    // later room update uses keys_app_room_id and the fixed type "02".
                    req.setId(getActivity().getIntent().getStringExtra("INTENT_ROOM_ID"));
                    req.setType(getActivity().getIntent().getStringExtra("INTENT_ROOM_TYPE"));
                    req.setCheck_in_zc(checkInZcBeens);
                    req.setUnsubscribe_zc(unsubscribeZcBeens);

                    final String pa = RequestUtils.processData(req);

                    showProcess("请稍后...");
                    // unsubscribe() is called before every new assignment to subscription, both
                    // here and in the chained call below.
                    unsubscribe();
                    // The request runs on the io scheduler, and the callbacks arrive on the main
                    // thread because they open dialogs.
                    subscription = Network.getKeysApi().updateStayPolicy(token, pa).subscribeOn(Schedulers.io()).
                            observeOn(AndroidSchedulers.mainThread()).
                            subscribe(new BaseTokenObserver<BaseData>(getActivity()) {
                                @Override
                                public void onCompleted() {
                                }

                                @Override
                                public void onError(Throwable e) {
                                    dismissProcess();
                                    showErrorDialog("修改失败");
                                }

                                @Override
                                public void onNext(final BaseResp<BaseData> resp) {
                                    dismissProcess();
                                    // Only errcode "01" counts as success. Any other code shows
                                    // the server's errmsg, and the room update is not sent.
                                    if ("01".equals(resp.getErrcode())) {
                                        // The second request uses the fragment's keys_app_room_id
                                        // with type "02", and its JSON includes the minimum stay
                                        // that getDataFromView wrote.
                                        String paStr = convertToBeanJson(bbAllModel.getBbRoomModel(), keys_app_room_id, "02");
                                        String pa = RequestUtils.processData(paStr);
                                        unsubscribe();
                                        subscription = Network.getKeysApi().updateRoom_Basics(token, pa).subscribeOn(Schedulers.io()).
                                                observeOn(AndroidSchedulers.mainThread()).
                                                subscribe(new BaseTokenObserver<BaseData>(getActivity()) {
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
                                                        // UNLOCK_CLICK is posted on both outcomes of the
                                                        // second call: here and in onError.
                                                        unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                                                        super.onNext(baseResp);
                                                        if ("01".equals(baseResp.getErrcode())) {
                                                            // The success dialog shows the errmsg of the first
                                                            // response, not of this one.
                                                            showSuccessDialog(resp.getErrmsg(), new DialogInterface.OnDismissListener() {
                                                                @Override
                                                                public void onDismiss(DialogInterface dialog) {
                                                                    ((BaseActivity) getActivity()).submitBroadcast("REFRESH_BB_DETAIL");
                                                                    ((BaseActivity) getActivity()).submitBroadcast("REFRESH_ONLINE_ROOM");
                                                                    ((BaseActivity) getActivity()).submitBroadcast("REFRESH_OFFLINE_ROOM");
                                                                    // The three refresh broadcasts are sent first and
                                                                    // the activity finishes afterwards, and only when
                                                                    // the user dismisses the success dialog.
                                                                    getActivity().finish();
                                                                }
                                                            });
                                                        } else {
                                                            showErrorDialog("修改失败，请重试");
                                                        }
                                                    }
                                                });
                                    } else {
                                        showErrorDialog(resp.getErrmsg());
                                    }


                                }
                            });
                }
                break;
            case R.id.ll_checkin_time_earliest:
                // Each time row passes its own TextView, which becomes the target of the shared
                // picker.
                showPickTimeView(tvCheckinTimeEarliest);
                break;
            case R.id.ll_checkin_time_latest:
                showPickTimeView(tvCheckinTimeLatest);
                break;
        }
    }

    /**
     * 将数据模型转成bean所需要的值
     *
     * @param bbRoomModel
     * @param id
     * @param type
     * @return json string
     */
    private String convertToBeanJson(BbRoomModel bbRoomModel, String id, String type) {
        // Starts from a new bean on every call. The checks below ensure one BbRoomBean at index 0
        // and a non-null room_pz list before the room data is filled in.
        UpdateBbRoomBean updateBbRoomBean = new UpdateBbRoomBean();
        updateBbRoomBean.setId(id);
        updateBbRoomBean.setType(type);

        if (updateBbRoomBean.getRoom() == null) {
            updateBbRoomBean.setRoom(new ArrayList<BbRoomBean>());
        }
        if (updateBbRoomBean.getRoom().isEmpty()) {
            updateBbRoomBean.getRoom().add(new BbRoomBean());
        }

        if (updateBbRoomBean.getRoom_pz() == null) {
            updateBbRoomBean.setRoom_pz(new ArrayList<RoomPZBean>());
        }

        // All single-valued room fields go on this one entry.
        BbRoomBean bbRoomBean = updateBbRoomBean.getRoom().get(0);

        // With a null model, the JSON holds only the id, the type, one empty room entry and the
        // empty room_pz list.
        if (bbRoomModel != null) {
            BbLangBean bbLangBean = new BbLangBean();
            bbRoomBean.setLang(bbLangBean);
            if (bbRoomModel.getRoomTitle() != null) {
                // The name and description are read through bbAllModel rather than through the
                // parameter; the call in onClick passes that same room model.
                bbRoomBean.getLang().setName(bbAllModel.getBbRoomModel().getRoomTitle());
            }
            if (StringUtils.isNotNull(bbRoomModel.getRoomDesc())) {
                bbRoomBean.getLang().setDescription(bbAllModel.getBbRoomModel().getRoomDesc());
            }
            if (bbRoomModel.getAddressModel() != null && StringUtils.isNotNull(bbRoomModel.getAddressModel().getDetailAddress())) {
                bbRoomBean.getLang().setAddress(bbRoomModel.getAddressModel().getDetailAddress());
                // The full address and the short address both receive the same detail address.
                bbRoomBean.getLang().setAddress_short(bbRoomModel.getAddressModel().getDetailAddress());
            }
            if (bbRoomModel.getAddressModel() != null) {
                // Longitude comes first: lng 120.15 and lat 30.28 give "120.15,30.28". The
                // coordinate and region ids are set whenever an address model exists, even when it
                // has no detail address.
                bbRoomBean.setCoordinate(bbRoomModel.getAddressModel().getLng() + "," + bbRoomModel.getAddressModel().getLat());
                bbRoomBean.setProvince_id(bbRoomModel.getAddressModel().getProvinceId());
                bbRoomBean.setCity_id(bbRoomModel.getAddressModel().getCityId());
                bbRoomBean.setDistrict_id(bbRoomModel.getAddressModel().getDistrictId());
                bbRoomBean.setNation_id(bbRoomModel.getAddressModel().getNationId());
            }

            bbRoomBean.setMax_guest_num(bbRoomModel.getMaxGuestNum());
            bbRoomBean.setMin_stay_num(bbRoomModel.getMinStayNum());
            bbRoomBean.setBed_count(bbRoomModel.getBedCount());
            bbRoomBean.setWifi_ssid(bbRoomModel.getWifiName());
            bbRoomBean.setWifi_passwd(bbRoomModel.getWifiPwd());

            // The currency is always sent as "RMB", whatever the model holds.
            bbRoomBean.setCurrency_unit_id("RMB");

            if (bbRoomModel.getBbRoomTypeModel() != null) {
                if (bbRoomModel.getBbRoomTypeModel().getBedRoom() != null) {
                    // Each room count is sent as the code of the picked item, and only when that
                    // item exists.
                    bbRoomBean.setBedroom_count(bbRoomModel.getBbRoomTypeModel().getBedRoom().getCode());
                }
                if (bbRoomModel.getBbRoomTypeModel().getLiveRoom() != null) {
                    bbRoomBean.setLiving_room_count(bbRoomModel.getBbRoomTypeModel().getLiveRoom().getCode());
                }
                if (bbRoomModel.getBbRoomTypeModel().getToilet() != null) {
                    bbRoomBean.setToilet_count(bbRoomModel.getBbRoomTypeModel().getToilet().getCode());
                }
                if (bbRoomModel.getBbRoomTypeModel().getKitchen() != null) {
                    bbRoomBean.setGalley_count(bbRoomModel.getBbRoomTypeModel().getKitchen().getCode());
                }
            }

            if (bbRoomModel.getMinsuRoomDescModel() != null) {
                // Build year, decoration year, level and size are sent as strings made by
                // concatenation with an empty string.
                bbRoomBean.setBuild_year(bbRoomModel.getMinsuRoomDescModel().getBuildYear() + "");
                bbRoomBean.setRecent_decoration_date(bbRoomModel.getMinsuRoomDescModel().getRecentDecorationYear() + "");
                bbRoomBean.setLevel(bbRoomModel.getMinsuRoomDescModel().getRoomLevel() + "");
                bbRoomBean.setRoom_size(bbRoomModel.getMinsuRoomDescModel().getRoomSize() + "");

                // Facility beans from the description model are appended to room_pz, and those
                // from the room model itself are added after them further down.
                if (bbRoomModel.getMinsuRoomDescModel().getRoomPeitaoModels() != null && !bbRoomModel.getMinsuRoomDescModel().getRoomPeitaoModels().isEmpty()) {
                    ArrayList<RoomPZBean> beans = new ArrayList<>();
                    for (BaseDescribeModel model : bbRoomModel.getMinsuRoomDescModel().getRoomPeitaoModels()) {
                        RoomPZBean bean = new RoomPZBean();
                        bean.setHotel_room_flag(model.getHomeRoomFlag());
                        bean.setType(model.getType());
                        bean.setDetail_type(model.getDetailType());
                        String detail_id = "";
                        if (model.getSubBaseDescribeModels() != null && !model.getSubBaseDescribeModels().isEmpty()) {
                            StringBuilder detailIdSb = new StringBuilder();
                            for (SubBaseDescribeModel subModel : model.getSubBaseDescribeModels()) {
                                // Sub ids 4, 9 and 12 build "4,9,12,", and the substring drops the
                                // final comma to give "4,9,12". An entry with no sub-models keeps
                                // an empty detail_id and is added only if StringUtils.isNotNull
                                // accepts that value.
                                detailIdSb.append(subModel.getDetailId() + ",");
                            }
                            detail_id = detailIdSb.substring(0, detailIdSb.length() - 1);
                        }
                        if (StringUtils.isNotNull(detail_id)) {
                            bean.setDetail_id(detail_id);
                            beans.add(bean);
                        }
                    }
                    updateBbRoomBean.getRoom_pz().addAll(beans);
                }

                if (bbRoomModel.getMinsuRoomDescModel().getBedTypeCounts() != null && !bbRoomModel.getMinsuRoomDescModel().getBedTypeCounts().isEmpty()) {
                    ArrayList<BedTypeCountBean> bedTypeCountBeens = new ArrayList<>();
                    for (BedTypeCountModel model : bbRoomModel.getMinsuRoomDescModel().getBedTypeCounts()) {
                        BedTypeCountBean bean = new BedTypeCountBean();
                        bean.setBed_size_id(model.getBed_size_id());
                        bean.setBed_size_description(model.getBed_size_description());
                        bean.setBed_type_id(model.getBed_type_id());
                        bean.setBed_type_description(model.getBed_type_description());
                        bean.setBed_count(model.getBed_count());
                        bedTypeCountBeens.add(bean);
                    }
                    // The bed list is replaced as a whole, whereas the facility lists are
                    // appended.
                    updateBbRoomBean.setBed_info(bedTypeCountBeens);
                }
            }

            if (bbRoomModel.getTrafficAreaModel() != null) {
                if (bbRoomModel.getTrafficAreaModel().getTrafficModels() != null && !bbRoomModel.getTrafficAreaModel().getTrafficModels().isEmpty()) {
                    StringBuilder transports_ids = new StringBuilder();
                    for (TrafficModel trafficModel : bbRoomModel.getTrafficAreaModel().getTrafficModels()) {
                        // Each traffic entry becomes "first|second", and the entries are joined by
                        // commas: code pairs (1,5) and (2,7) give "1|5,2|7".
                        transports_ids.append(trafficModel.getFirst().getCode()).append("|").append(trafficModel.getSecond().getCode()).append(",");
                    }
                    bbRoomBean.setTransports_ids(transports_ids.substring(0, transports_ids.length() - 1));
                }

                if (bbRoomModel.getTrafficAreaModel().getAreaModels() != null && !bbRoomModel.getTrafficAreaModel().getAreaModels().isEmpty()) {
                    StringBuilder area_ids = new StringBuilder();
                    for (CodeNameModel areaModel : bbRoomModel.getTrafficAreaModel().getAreaModels()) {
                        area_ids.append(areaModel.getCode()).append(",");
                    }
                    // Area codes are joined by commas with the final comma removed; for example,
                    // codes 3 and 8 give "3,8".
                    bbRoomBean.setArea_ids(area_ids.substring(0, area_ids.length() - 1));
                }
            }

            if (bbRoomModel.getRoomPeitaoModels() != null && !bbRoomModel.getRoomPeitaoModels().isEmpty()) {
                ArrayList<RoomPZBean> beans = new ArrayList<>();
                for (RoomPeitaoModel model : bbRoomModel.getRoomPeitaoModels()) {
                    RoomPZBean bean = new RoomPZBean();
                    bean.setHotel_room_flag(model.getHomeRoomFlag());
                    bean.setType(model.getType());
                    bean.setDetail_type(model.getDetailType());
                    String detail_id = "";
                    // Uses the same detail_id joining and skip rule as the description-model
                    // facilities above.
                    if (model.getSubRoomPeitaoModels() != null && !model.getSubRoomPeitaoModels().isEmpty()) {
                        StringBuilder detailIdSb = new StringBuilder();
                        for (SubRoomPeitaoModel subModel : model.getSubRoomPeitaoModels()) {
                            detailIdSb.append(subModel.getDetailId() + ",");
                        }
                        detail_id = detailIdSb.substring(0, detailIdSb.length() - 1);
                    }
                    if (StringUtils.isNotNull(detail_id)) {
                        bean.setDetail_id(detail_id);
                        beans.add(bean);
                    }
                }
                updateBbRoomBean.getRoom_pz().addAll(beans);
            }
        }
        // The result is a plain JSON string; the caller still passes it through
        // RequestUtils.processData before sending.
        return new Gson().toJson(updateBbRoomBean);
    }


    /**
     * 滑动菜单点击事件
     */
    private OnSwipeMenuItemClickListener menuItemClickListener = new OnSwipeMenuItemClickListener() {
        @Override
        public void onItemClick(Closeable closeable, int adapterPosition, int menuPosition, int direction) {
            // The swiped row is closed first. The creator puts one item on the right menu only, so
            // menuPosition 0 deletes the entry at adapterPosition from the refund list and
            // animates its removal; direction is not checked.
            closeable.smoothCloseMenu();
            //RecyclerView固定第1个为删除操作。
            if (menuPosition == 0) {
                bbAllModel.getBbCheckinRuleModel().getUnsubscribeZcModels().remove(adapterPosition);
                unsubscribePolicyAdapter.notifyItemRemoved(adapterPosition);
            }
        }
    };

    /**
     * 滑动菜单创建
     */
    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {

        @Override
        public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
            // The button takes its width from a dimension resource and its height from the row,
            // because it uses MATCH_PARENT.
            int width = getResources().getDimensionPixelSize(R.dimen.delete_right_item_width);
            // MATCH_PARENT 自适应高度，保持和内容一样高
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            SwipeMenuItem deleteItem = new SwipeMenuItem(getActivity())
                    .setBackgroundDrawable(R.drawable.selector_blue)
                    .setText("删除")
                    .setTextColor(Color.WHITE)
                    .setWidth(width)
                    .setHeight(height);
            // No item goes on the left menu, so the delete button is the only menu item and has
            // index 0.
            swipeRightMenu.addMenuItem(deleteItem);// 添加一个按钮到右侧侧滑菜单。
        }
    };


    /**
     * 退订政策适配器
     */
    private class UnsubscribePolicyAdapter extends SwipeMenuAdapter<UnsubscribePolicyAdapter.DefaultViewHolder> {
        /**
         * Passed to each holder when it is bound. If setOnItemClickListener is never called this
         * stays null, and row taps do nothing.
         */
        private OnItemClickListener mOnItemClickListener;
        /**
         * Rows are read from this list by position, so a change to the refund list shows only
         * after one of the notify calls.
         */
        private List<UnsubscribeZcModel> datas;

        public UnsubscribePolicyAdapter(List<UnsubscribeZcModel> datas) {
            this.datas = datas;
        }

        public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
            mOnItemClickListener = onItemClickListener;
        }

        @Override
        public int getItemCount() {
            // A null list yields zero rows, not an exception.
            return datas == null ? 0 : datas.size();
        }

        @Override
        public View onCreateContentView(ViewGroup parent, int viewType) {
            // Inflated against the parent without attaching, so the row keeps the layout params of
            // its own XML root.
            return LayoutInflater.from(parent.getContext()).inflate(R.layout.list_unsubscribe_policy, parent, false);
        }

        @Override
        public DefaultViewHolder onCompatCreateViewHolder(View realContentView, int viewType) {
            return new DefaultViewHolder(realContentView);
        }

        @Override
        public void onBindViewHolder(DefaultViewHolder holder, int position) {
            holder.setData(datas.get(position));
            // The listener is set again on every bind because a holder is reused for different
            // positions.
            holder.setOnItemClickListener(mOnItemClickListener);
        }

        class DefaultViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

            OnItemClickListener mOnItemClickListener;
            TextView tvTitle;
            TextView tvContent;

            public DefaultViewHolder(View itemView) {
                super(itemView);
                itemView.setOnClickListener(this);
                // The two text views are looked up once per holder and reused for every row it
                // shows.
                tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
                tvContent = (TextView) itemView.findViewById(R.id.tv_content);
            }

            public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
                this.mOnItemClickListener = onItemClickListener;
            }

            public void setData(UnsubscribeZcModel vo) {
                // The title comes from beforeDay's name and the content from rate's name; entries
                // added by the picker always set both.
                tvTitle.setText(vo.getBeforeDay().getName());
                tvContent.setText(vo.getRate().getName());
            }

            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // getAdapterPosition gives the row's current position, which stays correct
                    // after rows above it are removed.
                    mOnItemClickListener.onItemClick(getAdapterPosition());
                }
            }
        }
    }
}
