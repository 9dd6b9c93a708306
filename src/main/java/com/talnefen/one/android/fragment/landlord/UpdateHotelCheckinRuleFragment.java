/*
 * Edits a room's check-in rules: earliest check-in and latest check-out times, a list of refund
 * policies, free-text other policy and a minimum stay. onCreateView reads a HotelAllModel from the
 * host activity's intent, fills in any missing parts, binds the views and shows the model's
 * values. The time rows open a shared time picker, and the list footer opens a two-column picker
 * that appends a refund policy. A swipe menu deletes a policy. The adapter, the picker, the swipe
 * menu and the submit code all work on the same list inside the model. Submit validates the input,
 * copies the views back into the model, sends the stay policy and, only after that succeeds, the
 * room basics; on final success it finishes the activity.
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
import com.talnefen.one.android.model.landlord.RoomPeitaoModel;
import com.talnefen.one.android.model.landlord.SubRoomPeitaoModel;
import com.talnefen.one.android.model.landlord.UnsubscribeZcModel;
import com.talnefen.one.android.model.landlord.hotel.HotelAllModel;
import com.talnefen.one.android.model.landlord.hotel.HotelCheckinRuleModel;
import com.talnefen.one.android.model.landlord.hotel.HotelRoomModel;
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
import com.talnefen.one.android.network.requestbean.landlord.hotel.HotelRoomLangBean;
import com.talnefen.one.android.network.requestbean.landlord.hotel.SaveRoomBean;
import com.talnefen.one.android.network.requestbean.landlord.hotel.UpdateHotelRoomBean;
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
 * The fragment is the click listener for both time rows, the save-list row and the submit button.
 * isClick, unlockHandler, UNLOCK_CLICK, subscription and the dialog and progress helpers come from
 * BaseRXAndroidFragment.
 */
public class UpdateHotelCheckinRuleFragment extends BaseRXAndroidFragment implements View.OnClickListener {

    /**
     * These twenty fields are set by the ViewBinder when ButterKnife.bind runs in onCreateView and
     * are nulled by its unbinder. Touch them only between those two points.
     */
    @BindView(R.id.ll_footer)
    LinearLayout llFooter;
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
    @BindView(R.id.et_other_policy)
    EditText etOtherPolicy;
    @BindView(R.id.ll_save_normal_checkin_policy_list)
    LinearLayout llSaveNormalCheckinPolicyList;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.smrv_unsubscribe_policy)
    SwipeMenuRecyclerView smrvUnsubscribePolicy;
    @BindView(R.id.min_stay_num)
    EditText minStayNum;

    /**
     * Each picker is built on its first use and then reused for later taps.
     */
    private OptionsPickerView optionsPickerView;
    private TimePickerView timePickerView;
    /**
     * showOptionPickView replaces both lists with the ones from UnsubscribeZcConstants.
     * options2Items.get(i) holds the rate choices for the i-th before-day option, so it needs an
     * entry for every index of options1Items.
     */
    private ArrayList<CodeNameModel> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<CodeNameModel>> options2Items = new ArrayList<>();

    /**
     * Wraps the very list object held by the rule model in hotelAllModel. Changes made through the
     * picker or the swipe menu therefore show up once notified. Replacing that list object in the
     * model would leave the adapter showing the old one.
     */
    private UnsubscribePolicyAdapter unsubscribePolicyAdapter;
    /**
     * Set in onCreateView. From then on its room model, its check-in rule model and the refund
     * list are non-null, and the later code relies on this without checking.
     */
    private HotelAllModel hotelAllModel;
    /**
     * Room id sent by convertToBeanJson with the room-basics update. The stay-policy request uses
     * the INTENT_ROOM_ID extra instead.
     */
    private String keys_app_room_id;

    public UpdateHotelCheckinRuleFragment() {
    }

    /**
     * Stores the id in the field and in the arguments bundle. onCreate then overwrites the field
     * with the value from the bundle.
     */
    public UpdateHotelCheckinRuleFragment(String keys_app_room_id) {
        this.keys_app_room_id = keys_app_room_id;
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
        // The layout is inflated with a null parent, so no parent applies the layout_ attributes
        // of its root element.
        View view = inflater.inflate(R.layout.fragment_update_hotel_checkin_rule, null);
        ButterKnife.bind(this, view);
        // The whole edit state comes from the host activity's INTENT_CHECKIN_POLICY extra. The
        // checks below replace a missing model, room model, rule model or refund list with an
        // empty one, so the screen still opens when the extra or any of its parts is absent.
        hotelAllModel = getActivity().getIntent().getParcelableExtra("INTENT_CHECKIN_POLICY");
        if (hotelAllModel == null) {
            hotelAllModel = new HotelAllModel();
        }
        // The room model must be non-null because setDataToView and getDataFromView read and write
        // the minimum stay on it.
        if (hotelAllModel.getHotelRoomModel() == null) {
            hotelAllModel.setHotelRoomModel(new HotelRoomModel());
        }
        if (hotelAllModel.getHotelCheckinRuleModel() == null) {
            hotelAllModel.setHotelCheckinRuleModel(new HotelCheckinRuleModel());
        }
        if (hotelAllModel.getHotelCheckinRuleModel().getUnsubscribeZcModels() == null) {
            hotelAllModel.getHotelCheckinRuleModel().setUnsubscribeZcModels(new ArrayList<UnsubscribeZcModel>());
        }
        // The adapter must exist before setDataToView runs, because setDataToView calls
        // notifyDataSetChanged on it.
        initUnsubscribePolicyList();
        initClick();
        setDataToView(hotelAllModel.getHotelCheckinRuleModel());
        return view;
    }


    private void initUnsubscribePolicyList() {
        unsubscribePolicyAdapter = new UnsubscribePolicyAdapter(hotelAllModel.getHotelCheckinRuleModel().getUnsubscribeZcModels());
        // Tapping the footer under the list opens the refund-policy picker, which may add one row.
        llFooter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showOptionPickView();
            }
        });
        smrvUnsubscribePolicy.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));// 布局管理器。
        smrvUnsubscribePolicy.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));// 添加分割线。
        // 为Item创建侧滑菜单并设置菜单点击监听：
        smrvUnsubscribePolicy.setSwipeMenuCreator(swipeMenuCreator);
        // swipeMenuCreator gives each row one right-side delete item, and menuItemClickListener
        // removes the row when that item, menu position 0, is tapped.
        smrvUnsubscribePolicy.setSwipeMenuItemClickListener(menuItemClickListener);
        smrvUnsubscribePolicy.setAdapter(unsubscribePolicyAdapter);
    }

    private void initClick() {
        // llSaveNormalCheckinPolicyList has no case of its own in onClick, so a tap on it only
        // goes through the default branch.
        llCheckinTimeEarliest.setOnClickListener(this);
        llCheckinTimeLatest.setOnClickListener(this);
        llSaveNormalCheckinPolicyList.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
    }

    private void setDataToView(HotelCheckinRuleModel hotelCheckinRuleModel) {
        if (hotelCheckinRuleModel != null) {
            // tvCheckinTimeLatest shows the latest check-out time, and getDataFromView writes it
            // back to that same property.
            tvCheckinTimeEarliest.setText(hotelCheckinRuleModel.getEarliestCheckinTime());
            tvCheckinTimeLatest.setText(hotelCheckinRuleModel.getLatestCheckoutTime());
            if (hotelCheckinRuleModel.getUnsubscribeZcModels() != null) {
                // The adapter already wraps this list, so a refresh is all that is needed.
                unsubscribePolicyAdapter.notifyDataSetChanged();
            }
            etOtherPolicy.setText(hotelCheckinRuleModel.getOtherPolicy());
            // The minimum stay is read from the room model, not the rule model, and turned into
            // text by string concatenation.
            minStayNum.setText(hotelAllModel.getHotelRoomModel().getMin_stay_num() + "");
        }
    }

    private HotelCheckinRuleModel getDataFromView() {
        // Writes into the rule model already held by hotelAllModel, not into a copy. The view
        // values therefore stay in the model even if the request sent afterwards fails.
        HotelCheckinRuleModel hotelCheckinRuleModel = hotelAllModel.getHotelCheckinRuleModel();
        hotelCheckinRuleModel.setEarliestCheckinTime(tvCheckinTimeEarliest.getText().toString());
        hotelCheckinRuleModel.setLatestCheckoutTime(tvCheckinTimeLatest.getText().toString());
        hotelCheckinRuleModel.setOtherPolicy(etOtherPolicy.getText().toString());
        // Integer.parseInt throws NumberFormatException on empty or non-numeric text. On submit
        // this runs only after verifyMustParams has rejected an empty or non-numeric field.
        hotelAllModel.getHotelRoomModel().setMin_stay_num(Integer.parseInt(minStayNum.getText().toString()));
        return hotelCheckinRuleModel;
    }

    /**
     * One picker serves both time rows. The select listener is replaced on every call, so a chosen
     * time goes to the TextView passed most recently. Each call also resets the picker to the
     * current time.
     */
    private void showPickTimeView(final TextView textView) {
        if (timePickerView == null) {
            timePickerView = new TimePickerView(getActivity(), TimePickerView.Type.HOURS_MINS);
        }
        Calendar calendar = Calendar.getInstance();
        // Allows years from a hundred before the current year up to the current year. For example,
        // in year Y the range is Y-100 to Y.
        timePickerView.setRange(calendar.get(Calendar.YEAR) - 100, calendar.get(Calendar.YEAR));
        timePickerView.setTime(new Date());//时间选择器默认显示时间
        timePickerView.setCyclic(true);
        timePickerView.setCancelable(true);
        timePickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // Gives 24-hour text with two-digit fields, so 9:05 pm becomes "21:05".
                // getDataFromView copies this text unchanged into the rule model.
                SimpleDateFormat format = new SimpleDateFormat("HH:mm");
                textView.setText(format.format(date));
            }
        });
        timePickerView.show();
    }

    /**
     * The picker and its listener are built only on the first call; later calls just show it. The
     * second column depends on the first, because the listener reads options2Items.get(options1).
     */
    private void showOptionPickView() {
        if (optionsPickerView == null) {
            optionsPickerView = new OptionsPickerView(getActivity());
            options1Items = UnsubscribeZcConstants.getOptions1Items();
            options2Items = UnsubscribeZcConstants.getOptions2Items();

            optionsPickerView.setPicker(options1Items, options2Items, true);
            optionsPickerView.setCyclic(false);
            optionsPickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                    // A policy counts as already present when its beforeDay code equals the chosen
                    // option's code, whatever its rate. For example, if the list holds code A at
                    // one rate, choosing A with any other rate shows a toast and leaves the list
                    // unchanged.
                    boolean isExist = false;
                    for (UnsubscribeZcModel temp : hotelAllModel.getHotelCheckinRuleModel().getUnsubscribeZcModels()) {
                        if (options1Items.get(options1).getCode().equals(temp.getBeforeDay().getCode())) {
                            isExist = true;
                            break;
                        }
                    }
                    if (isExist) {
                        showToast("此类退订政策已经添加");
                    } else {
                        UnsubscribeZcModel unsubscribeZcModel = new UnsubscribeZcModel();
                        unsubscribeZcModel.setBeforeDay(options1Items.get(options1));
                        // The rate is taken from the sub-list of the chosen before-day option,
                        // using the second column's index.
                        unsubscribeZcModel.setRate(options2Items.get(options1).get(option2));
                        // Appends to the same list that the adapter, the swipe menu and the submit
                        // code read.
                        hotelAllModel.getHotelCheckinRuleModel().getUnsubscribeZcModels().add(unsubscribeZcModel);
                        unsubscribePolicyAdapter.notifyDataSetChanged();
                    }
                }
            });
        }
        optionsPickerView.show();
    }

    /**
     * Returns true only when both times are set, at least one refund policy exists and the
     * minimum-stay field holds a whole number of up to nine digits. The && stops at the first
     * time field that fails CheckUtils.checkTextView.
     */
    private boolean verifyMustParams() {
        // Stays false on every failing branch below.
        boolean bl = false;
        if (CheckUtils.checkTextView(getActivity(), tvCheckinTimeEarliest, "请输入最早入住时间")
                && CheckUtils.checkTextView(getActivity(), tvCheckinTimeLatest, "请输入最晚离店时间")) {
            //根据各种属性   选择字段进行验证
            if (hotelAllModel.getHotelCheckinRuleModel().getUnsubscribeZcModels() == null || hotelAllModel.getHotelCheckinRuleModel().getUnsubscribeZcModels().isEmpty()) {
                // This branch does not post UNLOCK_CLICK itself. onClick posts it whenever this
                // method returns false.
                showErrorDialog("请添加退订政策");
            } else if (StringUtils.isNull(minStayNum.getText().toString())) {
                showErrorDialog("请填写最少预订天数");
                unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
            } else if (!minStayNum.getText().toString().matches("\\d{1,9}")) {
                showErrorDialog("请填写正确的最少预订天数");
                unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
            } else {
                bl = true;
            }
        }
        return bl;
    }

    @Override
    public void onClick(final View view) {
        // Taps are ignored while isClick is true. The branches below post UNLOCK_CLICK to
        // unlockHandler at the point where they stop blocking further taps.
        if (!isClick) {
            isClick = true;
            switch (view.getId()) {
                case R.id.ll_checkin_time_earliest:
                    // The time picker is its own dialog, so the guard is released before it opens.
                    unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                    showPickTimeView(tvCheckinTimeEarliest);
                    break;
                case R.id.ll_checkin_time_latest:
                    unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                    showPickTimeView(tvCheckinTimeLatest);
                    break;
                case R.id.tv_submit:
                    // If validation fails, the guard is released here and nothing is sent.
                    if (!verifyMustParams()) {
                        unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                        return;
                    }
                    final String token = getToken();
                    // getDataFromView runs before the token check, so the model takes the view
                    // values even when no request is sent.
                    final HotelCheckinRuleModel tempCheckinRuleModel = getDataFromView();
                    if (StringUtils.isNull(token)) {
                        // When there is no token, only the dialog is shown.
                        showErrorDialog("请重新登录");
                    } else {
                        List<CheckInZcBean> checkInZcBeens = new ArrayList<>();
                        // The check-in part is sent as a one-element list built by the rule model.
                        checkInZcBeens.add(tempCheckinRuleModel.getCheckInZcBean());
                        List<UnsubscribeZcBean> unsubscribeZcBeens = new ArrayList<>();
                        for (UnsubscribeZcModel unsubscribeZcModel : hotelAllModel.getHotelCheckinRuleModel().getUnsubscribeZcModels()) {
                            // Each refund policy is sent only as its before-day code and its rate
                            // code.
                            unsubscribeZcBeens.add(new UnsubscribeZcBean(unsubscribeZcModel.getBeforeDay().getCode(), unsubscribeZcModel.getRate().getCode()));
                        }
                        UpdateStayPolicyBean req = new UpdateStayPolicyBean();
                        // The id and type for this request come from the activity's intent extras,
                        // not from keys_app_room_id.
                        req.setId(getActivity().getIntent().getStringExtra("INTENT_ROOM_ID"));
                        req.setType(getActivity().getIntent().getStringExtra("INTENT_ROOM_TYPE"));
                        req.setCheck_in_zc(checkInZcBeens);
                        req.setUnsubscribe_zc(unsubscribeZcBeens);
                        // RequestUtils.processData turns the bean into the parameter string that
                        // is sent along with the token.
                        String pa = RequestUtils.processData(req);
                        showProcess("保存中...");
                        unsubscribe();
                        // The call runs on the io scheduler, and its callbacks run on the main
                        // thread so they can touch views and dialogs.
                        subscription = Network.getKeysApi().updateStayPolicy(token, pa)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new BaseTokenObserver<BaseData>(getActivity()) {
                                    @Override
                                    public void onCompleted() {
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        // When the first request fails, the progress is hidden, an
                                        // error is shown and the guard is released. The room
                                        // basics are then not sent.
                                        dismissProcess();
                                        showErrorDialog("修改失败");
                                        unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                                    }

                                    @Override
                                    public void onNext(final BaseResp<BaseData> resp) {
                                        super.onNext(resp);
                                        dismissProcess();
                                        // Only errcode "01" counts as success. Any other code
                                        // shows the server's errmsg.
                                        if ("01".equals(resp.getErrcode())) {
                                            // The second request sends the room basics, including
                                            // the minimum stay that getDataFromView wrote into the
                                            // room model. It uses keys_app_room_id and type "01".
                                            String paStr = convertToBeanJson(hotelAllModel.getHotelRoomModel(), keys_app_room_id, "01");
                                            String pa = RequestUtils.processData(paStr);
                                            unsubscribe();
                                            subscription = Network.getKeysApi().updateRoom_Basics(token, pa)
                                                    .subscribeOn(Schedulers.io())
                                                    .observeOn(AndroidSchedulers.mainThread())
                                                    .subscribe(new BaseTokenObserver<BaseData>(getActivity()) {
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
                                                            // The guard is released before the errcode is
                                                            // checked, whether the update succeeded or not.
                                                            unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                                                            super.onNext(baseResp);
                                                            if ("01".equals(baseResp.getErrcode())) {
                                                            // The success dialog shows the errmsg of the first
                                                            // response. When it closes, three refresh broadcasts
                                                            // go out and then the host activity finishes.
                                                            showSuccessDialog(resp.getErrmsg(), new DialogInterface.OnDismissListener() {
                                                                @Override
                                                                public void onDismiss(DialogInterface dialog) {
                                                                    ((BaseActivity) getActivity()).submitBroadcast("REFRESH_HOTELROOM_DETAIL");
                                                                    ((BaseActivity) getActivity()).submitBroadcast("REFRESH_ONLINE_ROOM");
                                                                    ((BaseActivity) getActivity()).submitBroadcast("REFRESH_OFFLINE_ROOM");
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
                                        // This runs right after the second request has been
                                        // started, so taps are accepted again while that request
                                        // is still in flight.
                                        unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                                    }
                                });
                    }
                    break;
                default:
                    // Handles llSaveNormalCheckinPolicyList and any other view without its own
                    // case: no action is taken and only the guard is released.
                    unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                    break;
            }
        }
    }

    /**
     * Shows each refund policy as a row, with the before-day name as the title and the rate name
     * as the content. It renders the list it was given and never copies it.
     */
    private class UnsubscribePolicyAdapter extends SwipeMenuAdapter<UnsubscribePolicyAdapter.DefaultViewHolder> {
        private List<UnsubscribeZcModel> datas;

        private OnItemClickListener mOnItemClickListener;

        public UnsubscribePolicyAdapter(List<UnsubscribeZcModel> datas) {
            this.datas = datas;
        }

        public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
            this.mOnItemClickListener = onItemClickListener;
        }

        @Override
        public int getItemCount() {
            // A null list is shown as empty.
            return datas == null ? 0 : datas.size();
        }

        @Override
        public View onCreateContentView(ViewGroup parent, int viewType) {
            return LayoutInflater.from(parent.getContext()).inflate(R.layout.list_unsubscribe_policy, parent, false);
        }


        @Override
        public DefaultViewHolder onCompatCreateViewHolder(View realContentView, int viewType) {
            return new DefaultViewHolder(realContentView);
        }

        @Override
        public void onBindViewHolder(DefaultViewHolder holder, int position) {
            // Each rebind sets both the row's data and the adapter's current item listener.
            holder.setData(datas.get(position));
            holder.setOnItemClickListener(mOnItemClickListener);
        }

        class DefaultViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            TextView tvTitle;
            TextView tvContent;

            OnItemClickListener mOnItemClickListener;

            public DefaultViewHolder(View itemView) {
                super(itemView);
                itemView.setOnClickListener(this);
                // The row views are looked up once per holder and reused on every rebind.
                tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
                tvContent = (TextView) itemView.findViewById(R.id.tv_content);
            }

            public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
                this.mOnItemClickListener = onItemClickListener;
            }

            public void setData(UnsubscribeZcModel vo) {
                // beforeDay and rate must be non-null here. Rows added by the picker always set
                // both.
                tvTitle.setText(vo.getBeforeDay().getName());
                tvContent.setText(vo.getRate().getName());
            }

            @Override
            public void onClick(View v) {
                // A click is forwarded with the adapter position only when a listener has been
                // set.
                if (mOnItemClickListener != null)
                    mOnItemClickListener.onItemClick(getAdapterPosition());
            }
        }
    }

    private OnSwipeMenuItemClickListener menuItemClickListener = new OnSwipeMenuItemClickListener() {
        /**
         * Item的Menu点击。
         *
         * @param closeable       closeable. 用来关闭菜单。
         * @param adapterPosition adapterPosition. 这个菜单所在的item在Adapter中position。
         * @param menuPosition    menuPosition. 这个菜单的position。
         * @param direction       菜单所在的方向。
         */
        @Override
        public void onItemClick(Closeable closeable, int adapterPosition, int menuPosition, int direction) {
            closeable.smoothCloseMenu();// 关闭被点击的菜单。
            // Position 0 is the only item swipeMenuCreator adds, the delete item.
            if (menuPosition == 0) {
                // 第0个菜单：删除。
                hotelAllModel.getHotelCheckinRuleModel().getUnsubscribeZcModels().remove(adapterPosition);
                unsubscribePolicyAdapter.notifyItemRemoved(adapterPosition);
            }
        }
    };
    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        /**
         * 创建Menu。
         *
         * @param swipeLeftMenu 左侧菜单。
         * @param swipeRightMenu 右侧菜单。
         * @param viewType Item type.
         */
        @Override
        public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
            // 添加右侧删除菜单：
            int width = getResources().getDimensionPixelSize(R.dimen.delete_right_item_width);
            int height = ViewGroup.LayoutParams.MATCH_PARENT; // 高取整个Item的高。
            SwipeMenuItem deleteItem = new SwipeMenuItem(getActivity())
                    .setBackgroundDrawable(R.drawable.selector_blue)
                    .setText("删除")
                    .setTextColor(Color.WHITE)
                    .setWidth(width)
                    .setHeight(height);
            // Only the right menu gets an item; the left menu stays empty.
            swipeRightMenu.addMenuItem(deleteItem);
        }
    };

    /**
     * Builds the JSON body of the room-basics update from the room model. The id and type go on
     * the top-level bean, and the scalar room values and the language block go on the first room
     * entry. The bed and facility lists are added to the top-level bean only when the model has
     * entries for them.
     */
    private String convertToBeanJson(HotelRoomModel tempHotel, String id, String type) {
        UpdateHotelRoomBean updateHotelRoomBean = new UpdateHotelRoomBean();
        updateHotelRoomBean.setId(id);
        updateHotelRoomBean.setType(type);
        // Makes sure the room list exists and has a first entry, which is the one filled in below.
        if (updateHotelRoomBean.getRoom() == null) {
            updateHotelRoomBean.setRoom(new ArrayList<SaveRoomBean>());
        }
        if (updateHotelRoomBean.getRoom().isEmpty()) {
            updateHotelRoomBean.getRoom().add(new SaveRoomBean());
        }
        SaveRoomBean rb = updateHotelRoomBean.getRoom().get(0);
        HotelRoomLangBean roomLang = new HotelRoomLangBean();
        roomLang.setTitle("100");
        roomLang.setComment("没有先写死");
        rb.setLang(roomLang);

        // The room type is set only when the model has one.
        if (tempHotel.getHotelType() != null) {
            rb.setRoom_type(tempHotel.getHotelType());
        }
        rb.setCurrency_unit_id("RMB");
        rb.setRoom_size(tempHotel.getHotelArea());
        // The room count is sent as text, so 3 becomes "3".
        rb.setRoom_num("" + tempHotel.getRoomCount());
        rb.setFree_breakfast_count(tempHotel.getBreakfastCount());
        rb.setMin_stay_num(tempHotel.getMin_stay_num());

        // Bed info is copied field by field, and only for a non-empty list.
        if (tempHotel.getBedTypeCountModels() != null && !tempHotel.getBedTypeCountModels().isEmpty()) {
            ArrayList<BedTypeCountBean> temp = new ArrayList<>();
            for (BedTypeCountModel bedTypeCountModel : tempHotel.getBedTypeCountModels()) {
                BedTypeCountBean model = new BedTypeCountBean();
                model.setBed_size_id(bedTypeCountModel.getBed_size_id());
                model.setBed_size_description(bedTypeCountModel.getBed_size_description());
                model.setBed_type_id(bedTypeCountModel.getBed_type_id());
                model.setBed_type_description(bedTypeCountModel.getBed_type_description());
                model.setBed_count(bedTypeCountModel.getBed_count());
                temp.add(model);
            }
            updateHotelRoomBean.setBed_info(temp);
        }

        if (tempHotel.getPeitaoModels() != null && !tempHotel.getPeitaoModels().isEmpty()) {
            // Makes sure room_pz exists before the built entries are appended to it.
            if (updateHotelRoomBean.getRoom_pz() == null) {
                updateHotelRoomBean.setRoom_pz(new ArrayList<RoomPZBean>());
            }
            ArrayList<RoomPZBean> roomPZBeens = new ArrayList<>();
            for (RoomPeitaoModel temp : tempHotel.getPeitaoModels()) {
                RoomPZBean model = new RoomPZBean();
                model.setHotel_room_flag(temp.getHomeRoomFlag());
                model.setType(temp.getType());
                model.setDetail_type(temp.getDetailType());
                StringBuilder sb = new StringBuilder();
                String detail_id = "";
                // Joins the sub-item detail ids with commas and then drops the last comma. For
                // example, ids 3 and 7 give "3,7," and then "3,7".
                if (temp.getSubRoomPeitaoModels() != null && !temp.getSubRoomPeitaoModels().isEmpty()) {
                    for (SubRoomPeitaoModel subRoomPeitaoModel : temp.getSubRoomPeitaoModels()) {
                        sb.append(subRoomPeitaoModel.getDetailId()).append(",");
                    }
                    detail_id = sb.substring(0, sb.length() - 1);
                }
                // An entry is sent only when StringUtils.isNotNull accepts its joined ids. An
                // entry without sub-items keeps the initial empty detail_id.
                if (StringUtils.isNotNull(detail_id)) {
                    model.setDetail_id(detail_id);
                    roomPZBeens.add(model);
                }
            }
            updateHotelRoomBean.getRoom_pz().addAll(roomPZBeens);
        }
        // The caller passes this JSON through RequestUtils.processData before sending it.
        return new Gson().toJson(updateHotelRoomBean);
    }

}
