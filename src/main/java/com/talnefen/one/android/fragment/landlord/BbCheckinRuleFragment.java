/*
 * Edits the check-in rules of a listing: earliest check-in and latest check-out times, pet, child
 * and foreigner toggles, a list of cancellation policies, free-text other policy and a minimum
 * stay. The host activity, cast to OnAddMinsuListener on attach, supplies the shared BbAllModel.
 * onCreateView makes sure its check-in model and policy list exist and then fills the views, while
 * getDataFromView writes the views back into that same check-in model. The temporary-save, release
 * and preview buttons each check the required fields, copy the view values into the model and then
 * act on it. A successful release uploads the listing's intro photos one at a time through
 * loopUploadIntroPhoto and closes the activity after the last one.
 */
package com.talnefen.one.android.fragment.landlord;

import android.app.Activity;
import android.content.Intent;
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

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.talnefen.one.android.R;
import com.talnefen.one.android.activity.landlord.BbRoomReviewActivity;
import com.talnefen.one.android.adapter.recyclerview.DividerItemDecoration;
import com.talnefen.one.android.constants.UnsubscribeZcConstants;
import com.talnefen.one.android.listener.OnAddMinsuListener;
import com.talnefen.one.android.listener.OnItemClickListener;
import com.talnefen.one.android.listener.OnSaveTemporaryCallBack;
import com.talnefen.one.android.model.CodeNameModel;
import com.talnefen.one.android.model.landlord.UnsubscribeZcModel;
import com.talnefen.one.android.model.landlord.minsu.BbAllModel;
import com.talnefen.one.android.model.landlord.minsu.BbCheckinRuleModel;
import com.talnefen.one.android.model.landlord.minsu.SaveBbReturnModel;
import com.talnefen.one.android.network.Network;
import com.talnefen.one.android.network.RequestUtils;
import com.talnefen.one.android.network.api.BaseTokenObserver;
import com.talnefen.one.android.network.model.BaseData;
import com.talnefen.one.android.network.model.BaseResp;
import com.talnefen.one.android.network.requestbean.landlord.CheckInZcBean;
import com.talnefen.one.android.network.requestbean.landlord.UpdateStayPolicyBean;
import com.talnefen.one.android.network.requestbean.landlord.bb.BbBean;
import com.talnefen.one.android.util.CheckUtils;
import com.talnefen.one.android.util.DBDao;
import com.talnefen.one.android.util.StorageUtils;
import com.talnefen.one.android.util.StringUtils;
import com.talnefen.one.android.view.button.ToggleButton;
import com.talnefen.one.android.view.pickerview.OptionsPickerView;
import com.talnefen.one.android.view.pickerview.TimePickerView;
import com.melnenor.fragment.BaseRXAndroidFragment;
import com.yanzhenjie.recyclerview.swipe.Closeable;
import com.yanzhenjie.recyclerview.swipe.OnSwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuAdapter;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Besides handling clicks, the fragment holds the pickers, the policy list adapter and the upload
 * dialog that it creates and reuses.
 */
public class BbCheckinRuleFragment extends BaseRXAndroidFragment implements View.OnClickListener {
    /**
     * Set in onAttach; it supplies the model, the photo names and the temp id, and it runs the
     * temporary save. A host that does not implement the interface fails at attach, so this field
     * is set before onCreateView.
     */
    private OnAddMinsuListener minsuListener;

    private static final int REQUEST_COMMON_CHECKIN = 0;

    /**
     * First-level picker choices. They are replaced from UnsubscribeZcConstants the first time the
     * picker is built.
     */
    private ArrayList<CodeNameModel> options1Items = new ArrayList<>();
    /**
     * Second-level choices, indexed first by the first-level position: options2Items.get(options1)
     * is the list of choices shown under options1Items.get(options1).
     */
    private ArrayList<ArrayList<CodeNameModel>> options2Items = new ArrayList<>();
    /**
     * Both pickers are created on first use and reused afterwards.
     */
    private OptionsPickerView optionsPickerView;
    private TimePickerView timePickerView;
    private UnsubscribePolicyAdapter unsubscribePolicyAdapter;


    /**
     * Taken from the host in onCreateView; the policy adapter and the picker both work directly on
     * its check-in rule model's policy list.
     */
    private BbAllModel bbAllModel;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast is done at attach time, so a host without the interface fails at once rather
        // than on the first button press.
        try {
            minsuListener = (OnAddMinsuListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    /**
     * The arguments bundle is empty; everything the fragment shows comes from the host's model.
     */
    public static BbCheckinRuleFragment newInstance() {
        BbCheckinRuleFragment fragment = new BbCheckinRuleFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The fields from here down are assigned by ButterKnife.bind in onCreateView and set back to
     * null when the bindings are cleared.
     */
    @BindView(R.id.tv_status_daiqueren)
    TextView tvStatusDaiqueren;
    @BindView(R.id.tv_status_daizhifu)
    TextView tvStatusDaizhifu;
    @BindView(R.id.tv_status_dairuzhu)
    TextView tvStatusDairuzhu;
    @BindView(R.id.ll_order_status)
    LinearLayout llOrderStatus;

    //在线设置入住规则
    @BindView(R.id.ll_simple_checkin_policy)
    LinearLayout llSimpleCheckinPolicy;

    //入住时间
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

    //使用权限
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

    //入住政策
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
    @BindView(R.id.tv_temp_store)
    TextView tvTempStore;
    @BindView(R.id.tv_release)
    TextView tvRelease;
    @BindView(R.id.tv_preview)
    TextView tvPreview;
    /**
     * Shows the minimum number of nights; getDataFromView parses it as an int into the room model,
     * not into the check-in model.
     */
    @BindView(R.id.min_stay_num)
    TextView minStayNum;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View main = inflater.inflate(R.layout.fragment_bb_checkin_rule, null);
        // The views have to be bound before any of the setup calls below touch them.
        ButterKnife.bind(this, main);
        // The host must return a non-null model; only its check-in model and policy list are
        // created here when missing.
        bbAllModel = minsuListener.getBbAllModel();
        if (bbAllModel.getBbCheckinRuleModel() == null) {
            bbAllModel.setBbCheckinRuleModel(new BbCheckinRuleModel());
        }
        // The list is made non-null so the adapter, the picker and the delete handler can add to
        // it and remove from it without null checks.
        if (bbAllModel.getBbCheckinRuleModel().getUnsubscribeZcModels() == null) {
            bbAllModel.getBbCheckinRuleModel().setUnsubscribeZcModels(new ArrayList<UnsubscribeZcModel>());
        }
        // The adapter must exist before setDataToView, which calls notifyDataSetChanged on it.
        initUnsubscribePolicyList();
        initClick();
        setDataToView(bbAllModel.getBbCheckinRuleModel());
        return main;
    }

    private void initUnsubscribePolicyList() {
        // The adapter gets the model's list itself, so adding or removing on that list is what the
        // adapter shows after a notify call.
        unsubscribePolicyAdapter = new UnsubscribePolicyAdapter(bbAllModel.getBbCheckinRuleModel().getUnsubscribeZcModels());
        // The footer is the only entry point for adding a cancellation policy.
        llFooter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showOptionPickView();
            }
        });
        smrvUnsubscribePolicy.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        smrvUnsubscribePolicy.addItemDecoration(new DividerItemDecoration(getActivity(), 1));
        // Each row gets one right-side delete item from the creator, and the listener below
        // handles taps on it.
        smrvUnsubscribePolicy.setSwipeMenuCreator(swipeMenuCreator);
        smrvUnsubscribePolicy.setSwipeMenuItemClickListener(menuItemClickListener);

        smrvUnsubscribePolicy.setAdapter(unsubscribePolicyAdapter);
    }

    private OnSwipeMenuItemClickListener menuItemClickListener = new OnSwipeMenuItemClickListener() {
        @Override
        public void onItemClick(Closeable closeable, int adapterPosition, int menuPosition, int direction) {
            // The menu is closed before the row is removed, so the open menu does not linger on
            // the row that takes its place.
            closeable.smoothCloseMenu();
            // The delete item is the only menu item, so position 0 means delete. Swiping the third
            // row gives adapterPosition 2, which removes element 2 from the model list and
            // animates only that row out.
            if (menuPosition == 0) {
                bbAllModel.getBbCheckinRuleModel().getUnsubscribeZcModels().remove(adapterPosition);
                unsubscribePolicyAdapter.notifyItemRemoved(adapterPosition);
            }
        }
    };

    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {

        @Override
        public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
            // The width comes from a dimension resource; MATCH_PARENT makes the button as tall as
            // the row.
            int width = getResources().getDimensionPixelSize(R.dimen.delete_right_item_width);
            int height = ViewGroup.LayoutParams.MATCH_PARENT;

            SwipeMenuItem deleteItem = new SwipeMenuItem(getActivity())
                    .setBackgroundDrawable(R.drawable.selector_blue)
                    .setText("删除")
                    .setTextColor(Color.WHITE)
                    .setWidth(width)
                    .setHeight(height);
            swipeRightMenu.addMenuItem(deleteItem);
        }
    };

    /**
     * All six views go through this fragment's onClick switch; the list footer has its own
     * listener.
     */
    private void initClick() {
        tvPreview.setOnClickListener(this);
        tvRelease.setOnClickListener(this);
        tvTempStore.setOnClickListener(this);
        llCheckinTimeEarliest.setOnClickListener(this);
        llCheckinTimeLatest.setOnClickListener(this);
        llSaveNormalCheckinPolicyList.setOnClickListener(this);
    }

    /**
     * A null model leaves the views untouched.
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

            // The list is always non-null after onCreateView, so this refresh shows the rows the
            // model already holds.
            if (data.getUnsubscribeZcModels() != null) {
                unsubscribePolicyAdapter.notifyDataSetChanged();
            }
            etOtherPolicy.setText(data.getOtherPolicy());

            // The minimum stay is read from the room model, which must be non-null, and turned
            // into text by concatenating it with an empty string.
            minStayNum.setText(bbAllModel.getBbRoomModel().getMinStayNum() + "");
        }
    }

    /**
     * The checks run in order and stop at the first failure, and each failure posts UNLOCK_CLICK
     * so the buttons respond again. For example, with the earliest time set but the latest time
     * empty, the second branch fails and the policy list is never checked. The method returns true
     * only when all four checks pass.
     */
    private boolean verifyMustParams() {
        if (!CheckUtils.checkTextView(getActivity(), tvCheckinTimeEarliest, "请输入最早入住时间")) {
            unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
        } else if (!CheckUtils.checkTextView(getActivity(), tvCheckinTimeLatest, "请输入最晚离店时间")) {
            unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
        } else if (bbAllModel.getBbCheckinRuleModel().getUnsubscribeZcModels() == null || bbAllModel.getBbCheckinRuleModel().getUnsubscribeZcModels().isEmpty()) {
            showErrorDialog("请添加退订策略");
            unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
        } else if (StringUtils.isNull(minStayNum.getText().toString())) {
            showErrorDialog("请填写最少预订天数");
            unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
        } else {
            return true;
        }
        return false;
    }

    /**
     * Writes the view values into the model's existing check-in object and returns that same
     * object rather than a copy.
     */
    private BbCheckinRuleModel getDataFromView() {
        BbCheckinRuleModel data = bbAllModel.getBbCheckinRuleModel();

        data.setEarliestCheckinTime(tvCheckinTimeEarliest.getText().toString());
        data.setLatestCheckoutTime(tvCheckinTimeLatest.getText().toString());
        data.setPermmitPetFlag(cbAllowPet.isToggleOn());
        data.setPermmitKidFlag(cbAllowChild.isToggleOn());
        data.setPermmitForeignFlag(cbAllowForeign.isToggleOn());
        data.setOtherPolicy(etOtherPolicy.getText().toString());
        // Integer.parseInt throws NumberFormatException when the text is not a whole number;
        // verifyMustParams only checks that it is not empty.
        minsuListener.getBbAllModel().getBbRoomModel().setMinStayNum(Integer.parseInt(minStayNum.getText().toString()));
        return data;
    }

    /**
     * One picker serves both time fields: each call resets its range, default time and listener
     * and points the listener at the given TextView.
     */
    private void showPickTimeView(final TextView tv) {
        if (timePickerView == null) {
            timePickerView = new TimePickerView(getActivity(), TimePickerView.Type.HOURS_MINS);
        }
        //控制时间范围
        Calendar calendar = Calendar.getInstance();
        // The year range runs from 100 years back to the current year; only hours and minutes are
        // shown.
        timePickerView.setRange(calendar.get(Calendar.YEAR) - 100, calendar.get(Calendar.YEAR));
        //设置默认时间
        timePickerView.setTime(new Date());
        //设置是否循环滚动
        timePickerView.setCyclic(true);
        //设置是否可以取消
        timePickerView.setCancelable(true);
        timePickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // The chosen time is written as 24-hour HH:mm, so a quarter past two in the
                // afternoon becomes 14:15.
                tv.setText(new SimpleDateFormat("HH:mm").format(date));
            }
        });
        timePickerView.show();
    }

    /**
     * The picker and its option lists are built on the first call only, and later calls just show
     * the same picker again.
     */
    private void showOptionPickView() {
        if (optionsPickerView == null) {
            optionsPickerView = new OptionsPickerView<CodeNameModel>(getActivity());
            options1Items = UnsubscribeZcConstants.getOptions1Items();
            options2Items = UnsubscribeZcConstants.getOptions2Items();
            optionsPickerView.setPicker(options1Items, options2Items, true);
            optionsPickerView.setCyclic(false);
            optionsPickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                    // Only one policy is allowed per first-level choice. If the list already holds
                    // a policy with that code, choosing the same first-level option with any rate
                    // shows a toast and adds nothing.
                    boolean has = false;
                    for (UnsubscribeZcModel unsubscribeZcModel : bbAllModel.getBbCheckinRuleModel().getUnsubscribeZcModels()) {
                        if (options1Items.get(options1).getCode().equals(unsubscribeZcModel.getBeforeDay().getCode())) {
                            has = true;
                            break;
                        }
                    }
                    if (has) {
                        showToast("此类退订政策已经添加");
                    } else {
                        UnsubscribeZcModel unsubscribeZcModel = new UnsubscribeZcModel();
                        unsubscribeZcModel.setBeforeDay(options1Items.get(options1));
                        // The rate is taken from the second-level list at the first-level index,
                        // so the pair always matches what the picker showed.
                        unsubscribeZcModel.setRate(options2Items.get(options1).get(option2));
                        bbAllModel.getBbCheckinRuleModel().getUnsubscribeZcModels().add(unsubscribeZcModel);
                        unsubscribePolicyAdapter.notifyDataSetChanged();
                    }
                }
            });
        }
        optionsPickerView.show();
    }


    /**
     * Shows the model's cancellation policies as swipeable rows; a null list counts as zero rows.
     */
    private class UnsubscribePolicyAdapter
            extends SwipeMenuAdapter<UnsubscribePolicyAdapter.DefaultViewHolder> {

        private OnItemClickListener mOnItemClickListener;
        private List<UnsubscribeZcModel> datas;

        public UnsubscribePolicyAdapter(List<UnsubscribeZcModel> datas) {
            this.datas = datas;
        }

        /**
         * Each holder gets this listener when it is bound; while it is null, taps on a row do
         * nothing.
         */
        public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
            this.mOnItemClickListener = onItemClickListener;
        }

        @Override
        public int getItemCount() {
            return datas == null ? 0 : datas.size();
        }

        @Override
        public View onCreateContentView(ViewGroup parent, int viewType) {
            // The row is inflated with its parent but not attached to it, so the layout params
            // from the row layout apply.
            return LayoutInflater.from(parent.getContext()).inflate(R.layout.list_unsubscribe_policy, parent, false);
        }

        @Override
        public DefaultViewHolder onCompatCreateViewHolder(View realContentView, int viewType) {
            return new DefaultViewHolder(realContentView);
        }

        @Override
        public void onBindViewHolder(DefaultViewHolder holder, int position) {
            // Data and listener are set on every bind because holders are recycled between
            // positions.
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
                tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
                tvContent = (TextView) itemView.findViewById(R.id.tv_content);
            }

            public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
                this.mOnItemClickListener = onItemClickListener;
            }

            /**
             * The before-day name is the title and the rate name is the content; both must be
             * non-null.
             */
            public void setData(UnsubscribeZcModel vo) {
                tvTitle.setText(vo.getBeforeDay().getName());
                tvContent.setText(vo.getRate().getName());
            }

            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // getAdapterPosition gives the row's current position, which can differ from
                    // the position it was bound at once earlier rows have been deleted.
                    mOnItemClickListener.onItemClick(getAdapterPosition());
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_temp_store:
                // The temporary save validates the fields and copies them into the model first, so
                // the host saves what is on screen. The callbacks post to the UI thread because
                // the dialogs must run there, whichever thread the host calls back on.
                if (verifyMustParams()) {
                    sendDataToActivity();
                    showProcess("正在暂存");
                    minsuListener.saveTemporary("3", new OnSaveTemporaryCallBack() {
                        @Override
                        public void onSuccess(final BaseResp resp) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    showSuccessDialog(resp.getErrmsg());
                                }
                            });
                        }

                        @Override
                        public void onError(Throwable e) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    showErrorDialog("暂存失败");
                                }
                            });
                        }
                    });
                }
                break;
            case R.id.ll_checkin_time_earliest:
                showPickTimeView(tvCheckinTimeEarliest);
                break;
            case R.id.ll_checkin_time_latest:
                showPickTimeView(tvCheckinTimeLatest);
                break;
            case R.id.ll_save_normal_checkin_policy_list:
                // This saves only the check-in rules, not the whole listing. It sends a single
                // CheckInZcBean built from the model, with an empty id and type "01", and asks the
                // user to log in again if no token is stored.
                String token = getToken();
                BbCheckinRuleModel bbCheckinRuleModel = getDataFromView();
                if (StringUtils.isNull(token)) {
                    showErrorDialog("请重新登录");
                } else {
                    List<CheckInZcBean> checkInZcBeens = new ArrayList<>();
                    checkInZcBeens.add(bbCheckinRuleModel.getCheckInZcBean());
                    new ArrayList<>();
                    UpdateStayPolicyBean updateStayPolicyBean = new UpdateStayPolicyBean();
                    updateStayPolicyBean.setId("");
                    updateStayPolicyBean.setType("01");
                    updateStayPolicyBean.setCheck_in_zc(checkInZcBeens);
                    String pa = RequestUtils.processData(updateStayPolicyBean);
                    showProcess("保存中...");
                    // Any request still pending is cancelled before the new subscription replaces
                    // it, so only one request is tracked at a time.
                    unsubscribe();
                    subscription = Network.getKeysApi()
                            .saveStayPolicy(token, pa).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new BaseTokenObserver<BaseData>(getActivity()) {
                                @Override
                                public void onCompleted() {
                                }

                                @Override
                                public void onError(Throwable e) {
                                    dismissProcess();
                                    showErrorDialog("添加失败");
                                }

                                @Override
                                public void onNext(BaseResp<BaseData> baseDataBaseResp) {
                                    dismissProcess();
                                    super.onNext(baseDataBaseResp);
                                    // Only errcode "01" counts as success; any other code shows
                                    // the failure dialog.
                                    if ("01".equals(baseDataBaseResp.getErrcode())) {
                                        showSuccessDialog("添加成功");
                                    } else {
                                        showErrorDialog("添加失败");
                                    }
                                }
                            });
                }
                break;
            case R.id.tv_release:
                // The release validates the fields, copies them into the model and posts the whole
                // listing. If there is no token or the bean is null, the buttons are unlocked and
                // nothing is sent.
                if (verifyMustParams()) {
                    sendDataToActivity();
                    if (minsuListener != null) {
                        BbBean bean = minsuListener.getBbAllModel().convertToBean();
                        String token1 = getToken();
                        if (!StringUtils.isNull(token1) && bean != null) {
                            String pa = RequestUtils.processData(bean);
                            showProcess("正在发布...");
                            unsubscribe();
                            subscription = Network.getKeysApi()
                                    .saveBb(token1, pa).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new BaseTokenObserver<SaveBbReturnModel>(getActivity()) {
                                        @Override
                                        public void onCompleted() {
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            // Errors are shown only while the fragment is visible,
                                            // so no dialog is opened for a fragment that has left
                                            // the screen.
                                            if (isVisible()) {
                                                dismissProcess();
                                                showErrorDialog("发布失败");
                                            }
                                        }

                                        @Override
                                        public void onNext(BaseResp<SaveBbReturnModel> baseDataBaseResp) {
                                            super.onNext(baseDataBaseResp);
                                            dismissProcess();
                                            // Success needs both the result flag and errcode "01".
                                            // The host's temporary photo records are then deleted
                                            // and the photo upload starts at index 0 with no
                                            // successes, using the listing id the server returned.
                                            if (baseDataBaseResp.isResult() && "01".equals(baseDataBaseResp.getErrcode())) {
                                                String tempId = minsuListener.getTempId();
                                                DBDao.deleteTmepPhoto(getActivity(), tempId);
                                                loopUploadIntroPhoto(0, 0, baseDataBaseResp.getData().getBbId());
                                            } else {
                                                showErrorDialog("发布失败");
                                            }
                                        }
                                    });

                        } else {
                            unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                        }
                    }
                }
                break;
            case R.id.tv_preview:
                // The preview validates the fields and copies them into the model, then opens the
                // review screen with the photo names and the converted bean, without sending
                // anything.
                if (verifyMustParams()) {
                    sendDataToActivity();
                    Intent intent2 = new Intent(getActivity(), BbRoomReviewActivity.class);
                    intent2.putExtra("INTENT_EXTRA_ROOM_PHOTOS", minsuListener.getBbPhotos());
                    intent2.putExtra("data", minsuListener.getBbAllModel().convertToBean());
                    startActivity(intent2);
                }
                break;
            default:
                break;
        }
    }


    /**
     * Copies the views into the check-in model and passes the model back to the host; the release,
     * preview and temporary-save branches call it before using the model.
     */
    public void sendDataToActivity() {
        getDataFromView();
        minsuListener.setBbAllModel(bbAllModel);
    }

    /**
     * 循环上传民宿介绍图片
     */
    private void loopUploadIntroPhoto(final int index, final int success, final String bbId) {
        // Each call handles one photo, and the next call is made from the upload callback. A
        // missing file or a failed upload moves to index + 1 without counting a success. With no
        // token or no listing id, the index jumps to the list size, which ends the loop. With
        // three photos of which two upload, it ends with the message 2/3, and confirming the
        // dialog finishes the activity. A null or empty list shows the plain success message.
        final List<String> picNames = minsuListener.getBbPhotos();
        if (picNames == null || picNames.size() <= 0) {
            dismissUploadDialog();
            showSuccessDialog("发布成功", new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    getActivity().finish();
                }
            });
        } else if (index >= picNames.size()) {
            dismissUploadDialog();
            showSuccessDialog("发布成功（" + success + "/" + picNames.size() + "）", new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    getActivity().finish();
                }
            });
        } else {
            String token1 = getToken();
            if (!StringUtils.isNull(token1)) {
                // The token, the listing id and the sort order (the photo index as text) are sent
                // as separate multipart text parts, and the file goes under the part name "file".
                RequestBody token = RequestBody.create(MediaType.parse("multipart/form-data"), token1);
                if (!StringUtils.isNull(bbId)) {
                    RequestBody roomId = RequestBody.create(MediaType.parse("multipart/form-data"), bbId);
                    RequestBody sort = RequestBody.create(MediaType.parse("multipart/form-data"), index + "");
                    // Photo names are resolved against the intro picture cache directory, so only
                    // files present there are uploaded.
                    File file = new File(StorageUtils.getIntroPicsCacheDir(getActivity()) + "/" + picNames.get(index));
                    if (file.exists() && file.isFile()) {
                        RequestBody requestFile =
                                RequestBody.create(
                                        MediaType.parse("multipart/form-data"),
                                        file
                                );
                        MultipartBody.Part imgPart = MultipartBody.Part.createFormData("file", file.getName(), requestFile);

                        // The counter in the title is one-based, so index 0 of 3 shows 1/3.
                        showUploadDialog("上传中（" + (index + 1) + "/" + picNames.size() + "）");
                        // The request for the previous photo is already finished here;
                        // unsubscribing keeps a single tracked subscription before it is replaced.
                        unsubscribe();
                        subscription = Network.getKeysApi()
                                .uploadIntroPicture(token, roomId, sort, imgPart).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new BaseTokenObserver<BaseData>(getActivity()) {
                                    @Override
                                    public void onCompleted() {
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        // A failed request counts like a rejected one and moves on
                                        // to the next photo, so one failure does not stop the
                                        // loop.
                                        loopUploadIntroPhoto(index + 1, success, bbId);
                                    }

                                    @Override
                                    public void onNext(BaseResp<BaseData> baseDataBaseResp) {
                                        super.onNext(baseDataBaseResp);
                                        // A null response or any errcode other than "01" counts as
                                        // a failure for this photo.
                                        if (baseDataBaseResp == null || !"01".equals(baseDataBaseResp.getErrcode())) {
                                            loopUploadIntroPhoto(index + 1, success, bbId);
                                        } else {
                                            loopUploadIntroPhoto(index + 1, success + 1, bbId);
                                        }
                                    }
                                });
                    } else {
                        loopUploadIntroPhoto(index + 1, success, bbId);
                    }
                } else {
                    loopUploadIntroPhoto(picNames.size(), success, bbId);
                }
            } else {
                loopUploadIntroPhoto(picNames.size(), success, bbId);
            }
        }
    }

    /**
     * One dialog is created on first use and reused for every photo. It cannot be cancelled, so
     * the user cannot dismiss it while photos are still uploading.
     */
    private SweetAlertDialog uploadDialog;

    private void showUploadDialog(String msg) {
        if (uploadDialog == null) {
            uploadDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.PROGRESS_TYPE);
            uploadDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
            uploadDialog.setCancelable(false);
        }
        uploadDialog.setTitleText(msg);
        // The title is updated in place, and show is called only when the dialog is not already on
        // screen.
        if (!uploadDialog.isShowing()) {
            uploadDialog.show();
        }
    }

    private void dismissUploadDialog() {
        // Nothing happens when no upload dialog was ever created, which is the case when there are
        // no photos to upload.
        if (uploadDialog != null) {
            uploadDialog.cancel();
        }
    }
}
