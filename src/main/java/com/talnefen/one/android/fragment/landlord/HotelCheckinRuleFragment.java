/*
 * Edits a hotel's check-in rules (earliest check-in and latest check-out times, refund policies,
 * free-text policy and minimum stay) inside a multi-step listing flow. The host activity must
 * implement OnHotelParamsMapListener, and the fragment reads and writes the shared HotelAllModel
 * through it. onCreateView fills in missing model parts and pushes the model into the views. Each
 * bottom button first validates the inputs, then copies the views back into the model and hands it
 * to the activity. Publishing posts either saveRoom or saveHotel. It then uploads photos one at a
 * time through loopUploadIntroPhoto, which chains the hotel-photo stage into the room-photo stage
 * before reporting counts and finishing the activity.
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
import com.talnefen.one.android.activity.landlord.HotelRoomReviewActivity;
import com.talnefen.one.android.adapter.recyclerview.DividerItemDecoration;
import com.talnefen.one.android.constants.UnsubscribeZcConstants;
import com.talnefen.one.android.listener.OnHotelParamsMapListener;
import com.talnefen.one.android.listener.OnItemClickListener;
import com.talnefen.one.android.listener.OnSaveTemporaryCallBack;
import com.talnefen.one.android.model.CodeNameModel;
import com.talnefen.one.android.model.landlord.UnsubscribeZcModel;
import com.talnefen.one.android.model.landlord.hotel.HotelAllModel;
import com.talnefen.one.android.model.landlord.hotel.HotelCheckinRuleModel;
import com.talnefen.one.android.network.Network;
import com.talnefen.one.android.network.RequestUtils;
import com.talnefen.one.android.network.api.BaseTokenObserver;
import com.talnefen.one.android.network.model.BaseData;
import com.talnefen.one.android.network.model.BaseResp;
import com.talnefen.one.android.network.requestbean.landlord.hotel.HotelBean;
import com.talnefen.one.android.network.requestbean.landlord.hotel.SaveRoomBean;
import com.talnefen.one.android.network.responsebean.SaveHotelReturnBean;
import com.talnefen.one.android.network.responsebean.SaveHotelRoomReturnBean;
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

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 入住规则
 */
public class HotelCheckinRuleFragment extends BaseRXAndroidFragment implements View.OnClickListener {

    /**
     * ButterKnife assigns these fields when onCreateView binds the layout. They are
     * package-private so the generated binder in this package can set them.
     */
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
    @BindView(R.id.tv_temp_store)
    TextView tvTempStore;
    @BindView(R.id.tv_release)
    TextView tvRelease;
    @BindView(R.id.tv_preview)
    TextView tvPreview;

    /**
     * Both pickers are created on first use and reused afterwards.
     */
    private TimePickerView timePickerView;
    private OptionsPickerView optionsPickerView;
    private UnsubscribePolicyAdapter unsubscribePolicyAdapter;
    /**
     * options1Items holds the first-level choices and options2Items the second-level list for each
     * first-level index. Both are replaced the first time the option picker is built.
     */
    private ArrayList<CodeNameModel> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<CodeNameModel>> options2Items = new ArrayList<>();
    private OnHotelParamsMapListener listener;
    private HotelAllModel hotelAllModel;
    private static final int REQUEST_COMMON_CHECKIN = 0;

    /**
     * The minimum stay is stored in the room model, not the check-in rule model, although it is
     * edited on this screen.
     */
    @BindView(R.id.min_stay_num)
    EditText minStayNum;


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Attaching to an activity that does not implement OnHotelParamsMapListener fails here
        // with a ClassCastException.
        try {
            listener = (OnHotelParamsMapListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // No parent is passed when inflating, and the fragment manager attaches the returned view.
        View main = inflater.inflate(R.layout.fragment_hotel_checkin_rule, null);
        // Binding must come first, because every step below touches bound fields.
        ButterKnife.bind(this, main);
        // The fragment edits the listener's model object in place. The rule model and its policy
        // list are created when missing, so the adapter and the picker can use the list without a
        // null check.
        hotelAllModel = listener.getHotelAllModel();
        if (hotelAllModel.getHotelCheckinRuleModel() == null) {
            hotelAllModel.setHotelCheckinRuleModel(new HotelCheckinRuleModel());
        }
        if (hotelAllModel.getHotelCheckinRuleModel().getUnsubscribeZcModels() == null) {
            hotelAllModel.getHotelCheckinRuleModel().setUnsubscribeZcModels(new ArrayList<UnsubscribeZcModel>());
        }
        // The adapter must exist before setDataToView, which calls notifyDataSetChanged on it.
        initUnsubscribePolicyList();
        initClick();
        setDataToView(hotelAllModel.getHotelCheckinRuleModel());
        return main;
    }

    private void initUnsubscribePolicyList() {
        // The adapter keeps the very list stored in the model. Adding or removing items in the
        // model list changes what the adapter shows once it is notified.
        unsubscribePolicyAdapter = new UnsubscribePolicyAdapter(
                hotelAllModel.getHotelCheckinRuleModel().getUnsubscribeZcModels());
        // The footer row under the list opens the policy picker that adds a new refund policy.
        llFooter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showOptionPickView();
            }
        });
        smrvUnsubscribePolicy.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        smrvUnsubscribePolicy.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));
        smrvUnsubscribePolicy.setSwipeMenuCreator(swipeMenuCreator);
        // Swipe-menu clicks go to menuItemClickListener, which removes policies from the shared
        // list.
        smrvUnsubscribePolicy.setSwipeMenuItemClickListener(menuItemClickListener);
        smrvUnsubscribePolicy.setAdapter(unsubscribePolicyAdapter);
    }

    /**
     * The creator adds exactly one right-side item, delete, so menuPosition 0 means delete. The
     * item is removed from the shared list at the same adapter position and the adapter is told
     * about that single removal.
     */
    private OnSwipeMenuItemClickListener menuItemClickListener = new OnSwipeMenuItemClickListener() {
        /**
         * Item的Menu被点击的时候，第一个按钮为删除该条退订政策。
         *
         * @param closeable       用于关闭Item的Menu。
         * @param adapterPosition 这个Menu所在的item在Adapter中position。
         * @param menuPosition    这个Menu的position。
         * @param direction       Menu所在的方向。
         */
        @Override
        public void onItemClick(Closeable closeable, final int adapterPosition, int menuPosition, int direction) {
            // The menu is closed before the row it belongs to is removed.
            closeable.smoothCloseMenu();
            if (menuPosition == 0) {
                hotelAllModel.getHotelCheckinRuleModel().getUnsubscribeZcModels().remove(adapterPosition);
                unsubscribePolicyAdapter.notifyItemRemoved(adapterPosition);
            }
        }
    };

    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
            // The button width comes from a dimension resource, and MATCH_PARENT makes it as tall
            // as the row.
            int width = getResources().getDimensionPixelSize(R.dimen.delete_right_item_width);
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            SwipeMenuItem deleteItem = new SwipeMenuItem(getActivity()).setBackgroundDrawable(R.drawable.selector_blue)
                    .setText("删除").setTextColor(Color.WHITE).setWidth(width).setHeight(height);
            swipeRightMenu.addMenuItem(deleteItem);// 添加一个按钮到右侧侧菜单。
        }
    };


    /**
     * Only these six views get the fragment's onClick. The footer has its own listener, and the
     * toggles and EditTexts get none here.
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
     * A null model leaves the views as inflated. The minimum stay is read from the listener's room
     * model, and concatenating an empty string turns the number into text, so 2 becomes "2".
     */
    private void setDataToView(HotelCheckinRuleModel data) {
        if (data != null) {
            tvCheckinTimeEarliest.setText(data.getEarliestCheckinTime());
            tvCheckinTimeLatest.setText(data.getLatestCheckoutTime());

            // The list is already the adapter's data, so a redraw is all that is needed.
            if (data.getUnsubscribeZcModels() != null) {
                unsubscribePolicyAdapter.notifyDataSetChanged();
            }

            etOtherPolicy.setText(data.getOtherPolicy());
            minStayNum.setText(hotelAllModel.getHotelRoomModel().getMin_stay_num()+"");
        }
    }

    /**
     * The checks run in order, and the first failure shows its own dialog and stops the rest. At
     * least one refund policy is required. Minimum stay must be a whole number of up to nine
     * digits.
     */
    private boolean verifyMustParams() {
        // 在这里检验必要参数完整性
        boolean flag = CheckUtils.checkTextView(getActivity(), tvCheckinTimeEarliest, "请输入最早入住时间")
                && CheckUtils.checkTextView(getActivity(), tvCheckinTimeLatest, "请输入最晚离店时间");
        // Both time fields must pass CheckUtils before the policy list and the minimum stay are
        // checked at all.
        if (flag) {
            if (hotelAllModel.getHotelCheckinRuleModel().getUnsubscribeZcModels() == null
                    || hotelAllModel.getHotelCheckinRuleModel().getUnsubscribeZcModels().isEmpty()) {
                flag = false;
                showErrorDialog("请添加退订政策");
            }else{
                // The two minimum-stay failures also send UNLOCK_CLICK to unlockHandler, while the
                // refund-policy failure does not.
                if(StringUtils.isNull(minStayNum.getText().toString())){
                    flag = false;
                    showErrorDialog("请填写最少预订天数");
                    unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                }else if(!minStayNum.getText().toString().matches("\\d{1,9}")){
                    flag = false;
                    showErrorDialog("请填写正确的最少预订天数");
                    unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                }
            }
        }

        return flag;
    }

    /**
     * This writes into the model instance the fragment already holds, and returns that same
     * object. parseInt throws on non-digit text, so it is only safe to call after verifyMustParams
     * has returned true.
     */
    private HotelCheckinRuleModel getDataFromView() {
        HotelCheckinRuleModel data = hotelAllModel.getHotelCheckinRuleModel();
        data.setEarliestCheckinTime(tvCheckinTimeEarliest.getText().toString());
        data.setLatestCheckoutTime(tvCheckinTimeLatest.getText().toString());
        data.setOtherPolicy(etOtherPolicy.getText().toString());
        listener.getHotelAllModel().getHotelRoomModel().setMin_stay_num(Integer.parseInt(minStayNum.getText().toString()));
        return data;
    }

    /**
     * One picker is reused, but its select listener is replaced on every call, so a chosen time is
     * written to the TextView passed in most recently.
     */
    private void showPickTimeView(final TextView tv) {
        if (timePickerView == null) {
            timePickerView = new TimePickerView(getActivity(), TimePickerView.Type.HOURS_MINS);
        }
        // 控制时间范围
        Calendar calendar = Calendar.getInstance();
        // The year range spans from one hundred years back to the current year, although the
        // HOURS_MINS type shows only hours and minutes.
        timePickerView.setRange(calendar.get(Calendar.YEAR) - 100, calendar.get(Calendar.YEAR));
        timePickerView.setTime(new Date());
        timePickerView.setCyclic(true);
        timePickerView.setCancelable(true);
        //时间选择后回调
        timePickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date) {
                // The time is formatted on a 24-hour clock, so 2:05 pm becomes "14:05".
                tv.setText(new SimpleDateFormat("HH:mm").format(date));
            }
        });
        timePickerView.show();
    }

    /**
     * The picker, its option data and its listener are set up only on the first call. Later calls
     * just show it again.
     */
    private void showOptionPickView() {
        if (optionsPickerView == null) {
            optionsPickerView = new OptionsPickerView<CodeNameModel>(getActivity());
            options1Items = UnsubscribeZcConstants.getOptions1Items();
            options2Items = UnsubscribeZcConstants.getOptions2Items();
            // 二级联动效果
            optionsPickerView.setPicker(options1Items, options2Items, true);
            optionsPickerView.setCyclic(false);
            // 监听确定选择按钮
            optionsPickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {

                @Override
                public void onOptionsSelect(int option1, int option2, int options3) {
                    // Policies are unique by their first-level code. If the list already holds a
                    // policy with the chosen "before day" code, choosing that code again with any
                    // rate shows a toast and adds nothing.
                    boolean has = false;
                    for (UnsubscribeZcModel u : hotelAllModel.getHotelCheckinRuleModel().getUnsubscribeZcModels()) {
                        if (options1Items.get(option1).getCode().equals(u.getBeforeDay().getCode())) {
                            has = true;
                            break;
                        }
                    }
                    if (has) {
                        showToast("此类退订政策已经添加");
                    } else {
                        UnsubscribeZcModel u = new UnsubscribeZcModel();
                        u.setBeforeDay(options1Items.get(option1));
                        // The rate is taken from the second-level list that belongs to the chosen
                        // first level, indexed by option2. The third option index is ignored.
                        u.setRate(options2Items.get(option1).get(option2));
                        hotelAllModel.getHotelCheckinRuleModel().getUnsubscribeZcModels().add(u);
                        unsubscribePolicyAdapter.notifyDataSetChanged();
                    }
                }
            });
        }
        optionsPickerView.show();
    }

    @Override
    public void onClick(View view) {
        // Temporary save, release and preview all validate first and then call sendDataToActivity,
        // so the activity's model holds the current view values before anything is saved, sent or
        // shown.
        switch (view.getId()) {
            case R.id.tv_temp_store:
                if (verifyMustParams()) {
                    sendDataToActivity();
                    // The save flag is "3", or "23" when the room model already carries
                    // keys_app_hotel_id.
                    String releaseFlag = "3";
                    if (StringUtils.isNotNull(hotelAllModel.getHotelRoomModel().getKeys_app_hotel_id())) {
                        releaseFlag = "23";
                    }
                    listener.saveTemporary(releaseFlag, new OnSaveTemporaryCallBack() {
                        @Override
                        public void onSuccess(final BaseResp resp) {
                            // Both result dialogs are posted with runOnUiThread, so they run on
                            // the main thread whatever thread invokes the callback.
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
            case R.id.tv_release:
                // The release does nothing visible when the listener is null, the token is empty
                // or the converted bean is null.
                if (verifyMustParams()) {
                    sendDataToActivity();
                    if (listener != null) {
                        HotelBean data = listener.getHotelAllModel().convertToBean();
                        String token = getToken();
                        if (!StringUtils.isNull(token)) {
                            if (data != null) {
                                showProcess("正在发布");
                                // processData turns the bean into the string sent as the request
                                // body parameter.
                                String pa = RequestUtils.processData(data);
                                // Any earlier subscription is cancelled before the field is
                                // pointed at the new request.
                                unsubscribe();
                                // When the first room already has keys_app_hotel_id, only the room
                                // is saved and only room photos are uploaded (flag "02").
                                // Otherwise the whole hotel is saved, then hotel photos ("00") and
                                // room photos ("01") are uploaded.
                                if (data.getRoom() != null && !data.getRoom().isEmpty()
                                        && StringUtils.isNotNull(((SaveRoomBean) data.getRoom().get(0)).getKeys_app_hotel_id())) {
                                    subscription = Network.getKeysApi()
                                            .saveRoom(token, pa)
                                            .subscribeOn(Schedulers.io())
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribe(new BaseTokenObserver<SaveHotelRoomReturnBean>(getActivity()) {

                                                @Override
                                                public void onCompleted() {
                                                }

                                                @Override
                                                public void onError(Throwable e) {
                                                    showErrorDialog("发布失败,网络异常");
                                                }

                                                @Override
                                                public void onNext(BaseResp<SaveHotelRoomReturnBean> resp) {
                                                    super.onNext(resp);
                                                    dismissProcess();
                                                    // Success needs both isResult and errcode "01".
                                                    // Temporary photo records for this flow's temp id
                                                    // are deleted before the uploads start.
                                                    if (resp.isResult() && "01".equals(resp.getErrcode())) {
                                                        //直接进行正式发布
                                                        String tempId = listener.getTempId();
                                                        DBDao.deleteTmepPhoto(getActivity(), tempId);
                                                        loopUploadIntroPhoto(0, 0, resp.getData().getHotelId(), resp.getData().getRoomId(), "02");
                                                    } else {
                                                        showErrorDialog("发布失败," + resp.getErrmsg());
                                                    }
                                                }
                                            });
                                } else {
                                    subscription = Network.getKeysApi()
                                            .saveHotel(token, pa)
                                            .subscribeOn(Schedulers.io())
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribe(new BaseTokenObserver<SaveHotelReturnBean>(getActivity()) {

                                                @Override
                                                public void onCompleted() {
                                                }

                                                @Override
                                                public void onError(Throwable e) {
                                                    showErrorDialog("发布失败,网络异常");
                                                }

                                                @Override
                                                public void onNext(BaseResp<SaveHotelReturnBean> resp) {
                                                    super.onNext(resp);
                                                    dismissProcess();
                                                    if (resp.isResult() && "01".equals(resp.getErrcode())) {
                                                        //先进行酒店图片发布
                                                        initBeforeData();
                                                        String tempId = listener.getTempId();
                                                        DBDao.deleteTmepPhoto(getActivity(), tempId);
                                                        loopUploadIntroPhoto(0, 0, resp.getData().getHotelId(), resp.getData().getRoomId(), "00");
                                                    } else {
                                                        showErrorDialog("发布失败," + resp.getErrmsg());
                                                    }
                                                }
                                            });
                                }
                            }
                        }
                    }

                }
                break;
            case R.id.tv_preview:
                if (verifyMustParams()) {
                    sendDataToActivity();
                    // The preview screen receives the room photo list and a freshly converted bean
                    // of the whole model.
                    Intent intent = new Intent(getActivity(), HotelRoomReviewActivity.class);
                    intent.putExtra("INTENT_EXTRA_ROOM_PHOTOS",listener.getHotelRoomPhotos());
                    intent.putExtra("data", listener.getHotelAllModel().convertToBean());
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * Copies the view values into the model and hands that model back to the activity. The public
     * buttons call it only after verifyMustParams passes, because the parseInt inside needs valid
     * input.
     */
    public void sendDataToActivity() {
        getDataFromView();
        listener.setHotelAllModel(hotelAllModel);
    }

    /**
     * Shows each refund policy as a title and content row. The rows read the list shared with the
     * model.
     */
    private class UnsubscribePolicyAdapter extends SwipeMenuAdapter<UnsubscribePolicyAdapter.DefaultViewHolder> {
        private List<UnsubscribeZcModel> datas;
        private OnItemClickListener mOnItemClickListener;

        public UnsubscribePolicyAdapter(List<UnsubscribeZcModel> datas) {
            this.datas = datas;
        }

        public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
            mOnItemClickListener = onItemClickListener;
        }

        @Override
        public int getItemCount() {
            // A null list shows as zero rows.
            return datas == null ? 0 : datas.size();
        }

        @Override
        public View onCreateContentView(ViewGroup parent, int viewType) {
            // attachToRoot is false, so the RecyclerView adds the row view itself.
            return LayoutInflater.from(parent.getContext()).inflate(R.layout.list_unsubscribe_policy, parent, false);
        }

        @Override
        public DefaultViewHolder onCompatCreateViewHolder(View realContentView, int viewType) {
            return new DefaultViewHolder(realContentView);
        }

        @Override
        public void onBindViewHolder(DefaultViewHolder holder, int position) {
            holder.setData(datas.get(position));
            // Holders are recycled, so the click listener is set again on every bind.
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
                mOnItemClickListener = onItemClickListener;
            }

            public void setData(UnsubscribeZcModel vo) {
                // The title shows the "before day" choice and the content shows the rate, both by
                // their names.
                tvTitle.setText(vo.getBeforeDay().getName());
                tvContent.setText(vo.getRate().getName());
            }

            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // The position is read when the click happens, so it stays correct after
                    // earlier rows are removed.
                    mOnItemClickListener.onItemClick(getAdapterPosition());
                }
            }
        }
    }

    /**
     * These keep the hotel-photo stage's result, so the room stage ("01") can report combined
     * totals.
     */
    private int beforeSuccess = 0;
    private int beforeTotal = 0;

    private void initBeforeData() {
        beforeSuccess = 0;
        beforeTotal = 0;
    }

    /**
     * Uploads the photos of one stage one at a time. Each request's callback calls this method
     * again with index+1, and adds one to success only on errcode "01". Flag "00" uses hotelId
     * with the hotel photos and then moves to "01". Both "01" and "02" use roomId with the room
     * photos. For example, if 2 of 3 hotel photos and 4 of 4 room photos succeed, then
     * beforeSuccess is 2 and beforeTotal is 3, and the final message reads "(6/7)".
     */
    private void loopUploadIntroPhoto(final int index, final int success, final String hotelId, final String roomId, final String flag) {
        List<String> photos = null;
        String id = null;
        if ("00".equals(flag)) {
            id = hotelId;
            photos = listener.getHotelPhotos();
        }
        if ("01".equals(flag) || "02".equals(flag)) {
            id = roomId;
            photos = listener.getHotelRoomPhotos();
        }
        // A stage with no photos goes straight to its next step. "00" moves to "01" with the
        // counters still at zero. "01" reports only the hotel-stage counts. "02" shows a message
        // without counts.
        if (photos == null || photos.size() <= 0) {
            if ("00".equals(flag)) {
                loopUploadIntroPhoto(0, 0, hotelId, roomId, "01");
            }
            if ("01".equals(flag)) {
                dismissUploadDialog();
                showSuccessDialog("发布成功（" + beforeSuccess + "/" + beforeTotal + "）", new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        Intent intent = new Intent();
                        intent.putExtra("releaseFlag", true);
                        intent.putExtra("hotelModel",listener.getHotelAllModel());
                        // RESULT_OK carries the release flag and the full model back to the
                        // activity that started this one.
                        getActivity().setResult(Activity.RESULT_OK, intent);
                        getActivity().finish();
                    }
                });
            }
            if ("02".equals(flag)) {
                dismissUploadDialog();
                showSuccessDialog("发布成功", new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        getActivity().finish();
                    }
                });
            }
        } else {
            // Once the index passes the end of the hotel list, its counts are saved and the room
            // stage starts from zero.
            if ("00".equals(flag) && index >= photos.size()) {
                beforeSuccess = success;
                beforeTotal = photos.size();
                loopUploadIntroPhoto(0, 0, hotelId, roomId, "01");
                return;
            }
            if ("01".equals(flag) && index >= photos.size()) {
                dismissUploadDialog();
                showSuccessDialog("发布成功（" + (beforeSuccess + success) + "/" + (beforeTotal + photos.size()) + "）", new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        Intent intent = new Intent();
                        intent.putExtra("releaseFlag", true);
                        intent.putExtra("hotelModel",listener.getHotelAllModel());
                        getActivity().setResult(Activity.RESULT_OK, intent);
                        getActivity().finish();
                    }
                });
                return;
            }
            if ("02".equals(flag) && index >= photos.size()) {
                dismissUploadDialog();
                showSuccessDialog("发布成功（" + success + "/" + photos.size() + "）", new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        getActivity().finish();
                    }
                });
                return;
            }
            // Without a token, the else branch below jumps the index to the end, which closes the
            // stage with the counts reached so far.
            String token = getToken();
            if (!StringUtils.isNull(token)) {
                RequestBody tokenBody = RequestBody.create(
                        MediaType.parse("multipart/form-data"), token);
                RequestBody idBody = RequestBody.create(
                        MediaType.parse("multipart/form-data"), id);
                RequestBody indexBody = RequestBody.create(
                        MediaType.parse("multipart/form-data"), index + "");
                // Photos are looked up by name in the intro-picture cache directory. A missing
                // file is skipped without counting a success, so it still counts toward the total.
                File file = new File(StorageUtils.getIntroPicsCacheDir(getActivity()) + "/" + photos.get(index));
                if (file.exists() && file.isFile()) {
                    RequestBody requestFile = RequestBody.create(
                            MediaType.parse("multipart/form-data"), file);
                    MultipartBody.Part body = MultipartBody.Part.createFormData(
                            "file", file.getName(), requestFile);
                    // The dialog shows a position that starts at 1, so index 0 of 4 photos reads
                    // "(1/4)".
                    showUploadDialog("上传中（" + (index + 1) + "/" + photos.size() + "）");
                    //开始上传酒店标准照介绍
                    unsubscribe();
                    subscription = Network.getKeysApi()
                            .uploadIntroPicture(tokenBody, idBody, indexBody, body)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Subscriber<BaseResp<BaseData>>() {
                                @Override
                                public void onCompleted() {

                                }

                                @Override
                                public void onError(Throwable e) {
                                    // A failed upload still moves on to the next photo. It is only
                                    // left out of the success count.
                                    loopUploadIntroPhoto(index + 1, success, hotelId, roomId, flag);
                                }

                                @Override
                                public void onNext(BaseResp<BaseData> resp) {
                                    if (resp != null && "01".equals(resp.getErrcode())) {
                                        loopUploadIntroPhoto(index + 1, success + 1, hotelId, roomId, flag);
                                    } else {
                                        // A response without errcode "01" is treated as a failure,
                                        // so the loop continues the same way as on a network
                                        // error.
                                        onError(new Exception("upload badly"));
                                    }
                                }
                            });
                } else {
                    loopUploadIntroPhoto(index + 1, success, hotelId, roomId, flag);
                }
            } else {
                // Passing photos.size() as the index makes the next call take the stage-end branch
                // immediately.
                loopUploadIntroPhoto(photos.size(), success, hotelId, roomId, flag);
            }
        }
    }

    /**
     * One progress dialog is created lazily and reused for every photo. Only its title changes
     * between uploads.
     */
    private SweetAlertDialog uploadDialog;

    private void showUploadDialog(String msg) {
        if (uploadDialog == null) {
            uploadDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.PROGRESS_TYPE);
            uploadDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
            // The dialog cannot be cancelled, so the user cannot dismiss it while uploads are
            // running.
            uploadDialog.setCancelable(false);
        }
        uploadDialog.setTitleText(msg);
        if (!uploadDialog.isShowing()) {
            uploadDialog.show();
        }
    }

    private void dismissUploadDialog() {
        if (uploadDialog != null) {
            // This does nothing when no upload dialog has been shown yet.
            uploadDialog.cancel();
        }
    }
}
