/*
 * Edits the price-policy part of a shared BbAllModel that the host activity holds through
 * OnAddMinsuListener. initVal copies the model into the views. onClick opens sub-screens under
 * request codes, and onActivityResult writes their results back into the model. setData checks the
 * views, writes them into the model and hands the model back to the listener. saveData does the
 * same, then posts the policy to the network as a named common price policy. A swipe list shows
 * the preferential policies, each deletable from a right-side menu. onCreateView must call
 * initView before initVal, and initVal before initList.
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

import com.andexert.expandablelayout.library.ExpandableLayout;
import com.talnefen.one.android.R;
import com.talnefen.one.android.activity.BaseActivity;
import com.talnefen.one.android.activity.landlord.AddMinsuRoomActivity;
import com.talnefen.one.android.activity.landlord.BbAdditionalChargeActivity;
import com.talnefen.one.android.activity.landlord.BbCommonPricePolicyListActivity;
import com.talnefen.one.android.activity.landlord.HotelRoomInfoActivity;
import com.talnefen.one.android.activity.landlord.NewIncentivesActivity;
import com.talnefen.one.android.activity.landlord.SetWeekdayPriceActivity;
import com.talnefen.one.android.adapter.recyclerview.DividerItemDecoration;
import com.talnefen.one.android.constants.PricePolicyModelSaleRateConstants;
import com.talnefen.one.android.listener.OnAddMinsuListener;
import com.talnefen.one.android.listener.OnItemClickListener;
import com.talnefen.one.android.listener.OnSaveTemporaryCallBack;
import com.talnefen.one.android.model.CodeNameModel;
import com.talnefen.one.android.model.landlord.BbAdditionalChargeModel;
import com.talnefen.one.android.model.landlord.PreferentialZcModel;
import com.talnefen.one.android.model.landlord.PricePolicyModel;
import com.talnefen.one.android.model.landlord.WeekdayPriceDataModel;
import com.talnefen.one.android.model.landlord.minsu.BbAllModel;
import com.talnefen.one.android.model.landlord.minsu.BbPricePolicyModel;
import com.talnefen.one.android.network.Network;
import com.talnefen.one.android.network.RequestUtils;
import com.talnefen.one.android.network.api.BaseTokenObserver;
import com.talnefen.one.android.network.model.BaseResp;
import com.talnefen.one.android.network.requestbean.landlord.BbPriceCommonBean;
import com.talnefen.one.android.network.requestbean.landlord.bb.BbBean;
import com.talnefen.one.android.network.requestbean.landlord.bb.BbPriceCommonModel;
import com.talnefen.one.android.network.requestbean.landlord.bb.BbRoomBean;
import com.talnefen.one.android.util.CheckUtils;
import com.talnefen.one.android.util.MathUtils;
import com.talnefen.one.android.util.StringUtils;
import com.talnefen.one.android.view.button.ToggleButton;
import com.talnefen.one.android.view.dialog.KeysAlertDialog;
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

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The host activity must implement OnAddMinsuListener, which onAttach enforces, and most methods
 * cast it further to BaseActivity, AddMinsuRoomActivity or HotelRoomInfoActivity.
 */
public class BbPricePolicyFragment extends BaseRXAndroidFragment implements View.OnClickListener {

    /**
     * The host activity seen through its listener interface, assigned in onAttach; it supplies and
     * receives the shared BbAllModel, the orderBy value and the secJumped flag.
     */
    private OnAddMinsuListener minsuListener;
    private TextView tvZmjg;
    private TextView tvWorkDayPrice;
    private ToggleButton sfyxsz;
    private EditText yjje;
    private ToggleButton yxzdps;
    private TextView tvPssj;
    private TextView tvPsjg;
    private ToggleButton sfyxtj;
    private EditText zgjg;
    private EditText zdjg;
    private ExpandableLayout elps;
    private ExpandableLayout elTj;
    private LinearLayout llZmjg;
    /**
     * Replaced in onCreateView by the constant option list; the index the picker reports is used
     * directly as an index into it.
     */
    private ArrayList<CodeNameModel> options1Items = new ArrayList<>();
    private OptionsPickerView pvOptions;
    /**
     * The working model, taken from the listener in initVal; it is changed in place and handed
     * back by setData and saveData.
     */
    private BbAllModel bbAllModel;
    private SwipeMenuRecyclerView swipeMenuListView;
    /**
     * Built in initList around the model's own preferential list object, so changes made to that
     * list show up once notify is called.
     */
    private MenuAdapter menuAdapter;
    /**
     * Created on the first save-price click and reused after that; its OK button is routed through
     * this fragment's onClick as the tv_ok case.
     */
    private KeysAlertDialog keysAlertDialog;

    /**
     * Handles the swipe menu. swipeMenuCreator adds exactly one right-side item, so menuPosition 0
     * is that delete item.
     */
    private OnSwipeMenuItemClickListener menuItemClickListener = new OnSwipeMenuItemClickListener() {
        /**
         * Item的Menu被点击的时候调用
         *
         * @param closeable       closeable. closeable.
         * @param adapterPosition adapterPosition. 这个菜单所在的item在Adapter中position。
         * @param menuPosition    menuPosition. 这个菜单的position。比如你为某个Item创建了2个MenuItem，那么这个position可能是是0、1，
         * @param direction       如果是左侧菜单，值是：SwipeMenuRecyclerView#LEFT_DIRECTION，如果是右侧菜单，值是：SwipeMenuRecyclerView#RIGHT_DIRECTION.
         */
        @Override
        public void onItemClick(Closeable closeable, int adapterPosition, int menuPosition, int direction) {
            closeable.smoothCloseMenu();// 关闭被点击的菜单。
            if (menuPosition == 0) {// 删除按钮被点击。
                // Removes from the model's list, which is the same list object the adapter reads,
                // so the model and the rows stay in step before the removal is notified.
                bbAllModel.getBbPricePolicyModel().getPreferentialZcModels().remove(adapterPosition);
                menuAdapter.notifyItemRemoved(adapterPosition);
            }
        }
    };

    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
            // Every row gets the same single delete item, with its width from a dimension resource
            // and its height matching the row.
            int width = getResources().getDimensionPixelSize(R.dimen.delete_right_item_width);
            // 1. MATCH_PARENT 自适应高度，保持和Item一样高;
            // 2. 指定具体的高，比如80;
            // 3. WRAP_CONTENT，自身高度，不推荐;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            SwipeMenuItem deleteItem = new SwipeMenuItem(getActivity())
                    .setBackgroundDrawable(R.drawable.selector_blue)
                    .setText("删除")
                    .setTextColor(Color.WHITE)
                    .setWidth(width)
                    .setHeight(height);
            swipeRightMenu.addMenuItem(deleteItem); // 添加菜单到右侧。
        }
    };

    /**
     * OnAttach
     * @param activity Activity
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // Fails fast during attach if the host does not implement OnAddMinsuListener, because
            // every later step relies on it.
            minsuListener = (OnAddMinsuListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    /**
     * newInstance
     * @return BbPricePolicyFragment
     */
    public static BbPricePolicyFragment newInstance() {
        // The arguments bundle stays empty; the fragment reads its data from the listener instead.
        BbPricePolicyFragment fragment = new BbPricePolicyFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * onCreate
     * @param savedInstanceState Bundle
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * onCreateView
     * @param inflater LayoutInflater
     * @param container ViewGroup
     * @param savedInstanceState Bundle
     * @return View
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bb_price_policy, container, false);
        // Sets up the on-sale rate picker. The selected index picks a CodeNameModel, which is
        // stored straight into the model as onSaleRate and shown in tvPsjg, so setData never has
        // to copy the rate back.
        options1Items = PricePolicyModelSaleRateConstants.getOptions1Items();
        pvOptions = new OptionsPickerView(getActivity());
        pvOptions.setPicker(options1Items);
        pvOptions.setTitle("");
        pvOptions.setCyclic(false);
        pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                CodeNameModel codeNameModel = options1Items.get(options1);
                bbAllModel.getBbPricePolicyModel().setOnSaleRate(codeNameModel);
                tvPsjg.setText(options1Items.get(options1).getPickerViewText());
            }
        });
        // initView must come first because initVal writes into the views it binds, and initVal
        // must run before initList so the preferential list exists when the adapter wraps it.
        initView(view);
        initVal();
        initList(view);

        // When the host's orderBy parses to an integer above 2 and secJumped is still false, the
        // host moves on to its last fragment once and marks secJumped so this does not repeat. For
        // example, "3" jumps and "2" does not; a value that fails to parse is ignored.
        String orderBy = minsuListener.getOrderBy();
        if (StringUtils.isNotNull(orderBy)) {
            try {
                Integer orderByInt = MathUtils.integerValueOf(orderBy);
                if (orderByInt > 2 && !minsuListener.isSecJumped()) {
                    ((AddMinsuRoomActivity) getActivity()).setLastFragment();
                    minsuListener.setSecJumped(true);
                }
            } catch (Exception e) {
            }
        }

        return view;
    }

    /**
     * initVal
     */
    public void initVal() {
        // Also runs again after a common policy is applied from result 1115, to refresh every view
        // from the model.
        bbAllModel = minsuListener.getBbAllModel();
        // Fills in a missing model or price-policy part so that the getters below are never called
        // on null.
        if (bbAllModel == null) {
            bbAllModel = new BbAllModel();
        }
        if (bbAllModel.getBbPricePolicyModel() == null) {
            bbAllModel.setBbPricePolicyModel(new BbPricePolicyModel());
        }

        // The weekend price goes into tvZmjg and the weekday price into tvWorkDayPrice, each
        // formatted through MathUtils.formatOOO, or blank when there is no weekday data.
        if (bbAllModel.getBbPricePolicyModel().getWeekdayPriceDataModel() != null &&
                StringUtils.isNotNull("" + bbAllModel.getBbPricePolicyModel().getWeekdayPriceDataModel().getWeekendPrice())) {
            tvZmjg.setText("" + MathUtils.formatOOO(bbAllModel.getBbPricePolicyModel().getWeekdayPriceDataModel().getWeekendPrice()));
        } else {
            tvZmjg.setText("");
        }
        if (bbAllModel.getBbPricePolicyModel().getWeekdayPriceDataModel() != null &&
                StringUtils.isNotNull("" + bbAllModel.getBbPricePolicyModel().getWeekdayPriceDataModel().getWeekdayPrice())) {
            tvWorkDayPrice.setText("" + MathUtils.formatOOO(bbAllModel.getBbPricePolicyModel().getWeekdayPriceDataModel().getWeekdayPrice()));
        } else {
            tvWorkDayPrice.setText("");
        }

        if (bbAllModel.getBbPricePolicyModel().isPermmitHours()) {
            sfyxsz.setToggleOn();
        } else {
            sfyxsz.setToggleOff();
        }

        if (StringUtils.isNotNull("" + bbAllModel.getBbPricePolicyModel().getDeposit())) {
            yjje.setText("" + MathUtils.formatOOO(bbAllModel.getBbPricePolicyModel().getDeposit()));
        } else {
            yjje.setText("");
        }

        // The on-sale time and rate are shown, and the expandable section is opened, only when the
        // flag is on; otherwise both fields are cleared and the section is collapsed.
        if (bbAllModel.getBbPricePolicyModel().isOnSaleFlag()) {
            yxzdps.setToggleOn();
            tvPssj.setText(bbAllModel.getBbPricePolicyModel().getOnSaleTime());
            if (bbAllModel.getBbPricePolicyModel().getOnSaleRate() != null) {
                tvPsjg.setText("" + bbAllModel.getBbPricePolicyModel().getOnSaleRate().getName());
            }
            elps.show();
        } else {
            yxzdps.setToggleOff();
            tvPssj.setText("");
            tvPsjg.setText("");
            elps.hide();
        }

        // The same pattern as above, applied to the keys price-adjust toggle and its maximum and
        // minimum prices.
        if (bbAllModel.getBbPricePolicyModel().isPermitKeysAdjust()) {
            sfyxtj.setToggleOn();
            zgjg.setText("" + MathUtils.formatOOO(bbAllModel.getBbPricePolicyModel().getMaxPrice()));
            zdjg.setText("" + MathUtils.formatOOO(bbAllModel.getBbPricePolicyModel().getMinPrice()));
            elTj.show();
        } else {
            sfyxtj.setToggleOff();
            zgjg.setText("");
            zdjg.setText("");
            elTj.hide();
        }
        // Makes sure the list exists, because initList and the swipe-delete handler both use it
        // without a null check.
        if (bbAllModel.getBbPricePolicyModel().getPreferentialZcModels() == null) {
            bbAllModel.getBbPricePolicyModel().setPreferentialZcModels(new ArrayList<PreferentialZcModel>());
        }
        // On the first call from onCreateView this is still null because initList runs afterwards;
        // on later calls it redraws the rows.
        if (menuAdapter != null) {
            menuAdapter.notifyDataSetChanged();
        }
    }

    /**
     * initList
     *
     * @param view View
     */
    public void initList(View view) {
        swipeMenuListView = (SwipeMenuRecyclerView) view.findViewById(R.id.listView);
        swipeMenuListView.setLayoutManager(new LinearLayoutManager(getActivity()));// 布局管理器。
        swipeMenuListView.addItemDecoration(new DividerItemDecoration(getActivity(), 1));// 添加分割线。
        // 添加菜单。
        swipeMenuListView.setSwipeMenuCreator(swipeMenuCreator);
        // 菜单点击。
        swipeMenuListView.setSwipeMenuItemClickListener(menuItemClickListener);
        // Gives the adapter the model's own list object, so code that adds to, clears or removes
        // from that list must notify menuAdapter afterwards.
        menuAdapter = new MenuAdapter(bbAllModel.getBbPricePolicyModel().getPreferentialZcModels());
        swipeMenuListView.setAdapter(menuAdapter);
    }

    /**
     * initTimePvOptions
     */
    public void initTimePvOptions() {
        // Each call builds a new hour-and-minute picker. The chosen time is written only to tvPssj
        // as HH:mm, for example 9:05 becomes "09:05"; the model picks it up later in setData.
        TimePickerView timePicker = new TimePickerView(getActivity(), TimePickerView.Type.HOURS_MINS);
        timePicker.setCyclic(true);
        timePicker.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
                String time = sdf.format(date);
                tvPssj.setText(time);
            }
        });
        timePicker.show();
    }

    /**
     * initView
     *
     * @param view View
     */
    public void initView(View view) {
        // Binds the views and click targets; every clickable id registered here has a matching
        // case in onClick.
        view.findViewById(R.id.tv_jgzc).setOnClickListener(this);
        view.findViewById(R.id.ll_gzrjg).setOnClickListener(this);
        tvZmjg = (TextView) view.findViewById(R.id.tv_zmjg);
        llZmjg = (LinearLayout) view.findViewById(R.id.ll_zmjg);
        llZmjg.setOnClickListener(this);
        tvWorkDayPrice = (TextView) view.findViewById(R.id.tv_work_day_price);// 工作日价格
        sfyxsz = (ToggleButton) view.findViewById(R.id.tg_sfyxsz);// 是否允许时租
        yjje = (EditText) view.findViewById(R.id.et_yjje);// 押金金额
        setEditListener(yjje);
        view.findViewById(R.id.ll_fjsfxm).setOnClickListener(this);
        view.findViewById(R.id.ll_tssjd).setOnClickListener(this);
        yxzdps = (ToggleButton) view.findViewById(R.id.tb_yxzdps);// 是否允许自动抛售
        view.findViewById(R.id.ll_pssj).setOnClickListener(this);
        tvPssj = (TextView) view.findViewById(R.id.tv_pssj);// 抛售时间
        view.findViewById(R.id.ll_psjg).setOnClickListener(this);
        tvPsjg = (TextView) view.findViewById(R.id.tv_psjg);// 抛售价格
        sfyxtj = (ToggleButton) view.findViewById(R.id.tb_sfyxtj);// 是否允许调价
        zgjg = (EditText) view.findViewById(R.id.et_zgjg);// 最高价格
        setEditListener(zgjg);
        zdjg = (EditText) view.findViewById(R.id.et_zdjg);// 最低价格
        setEditListener(zdjg);
        view.findViewById(R.id.rl_add_price).setOnClickListener(this);

        elps = (ExpandableLayout) view.findViewById(R.id.el_zdps);
        elTj = (ExpandableLayout) view.findViewById(R.id.el_sfyxtj);
        // Clearing the header click listeners means the two expandable sections open and close
        // only through their toggles below.
        elps.getHeaderRelativeLayout().setOnClickListener(null);
        elTj.getHeaderRelativeLayout().setOnClickListener(null);

        // The toggles only change visibility here; the model's flags are written in setData and
        // saveData.
        yxzdps.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                if (on) {
                    elps.show();
                } else {
                    elps.hide();
                }
            }
        });

        sfyxtj.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                if (on) {
                    elTj.show();
                } else {
                    elTj.hide();
                }
            }
        });
        view.findViewById(R.id.tv_next).setOnClickListener(this);
        view.findViewById(R.id.tv_temp_store).setOnClickListener(this);
        view.findViewById(R.id.tv_save_price).setOnClickListener(this);
    }

    /**
     * onClick
     *
     * @param view View
     */
    @Override
    public void onClick(View view) {
        // Clicks are ignored while isClick is set. Every branch below ends by sending UNLOCK_CLICK
        // to unlockHandler, and any new branch should do the same.
        if (isClick) {
            return;
        }
        isClick = true;
        switch (view.getId()) {
            case R.id.tv_jgzc:
                // Opens the common price policy list with type "02"; the policy the user picks
                // comes back through request 1115.
                Intent intent = new Intent(getActivity(), BbCommonPricePolicyListActivity.class);
                intent.putExtra("type", "02");
                startActivityForResult(intent, 1115);
                unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                break;
            case R.id.ll_gzrjg:
            case R.id.ll_zmjg:
                // The weekday and weekend price rows open the same editor with the current weekday
                // data; the result comes back through request 1236.
                intent = new Intent(getActivity(), SetWeekdayPriceActivity.class);
                Bundle zmjgBundle = new Bundle();
                zmjgBundle.putParcelable("weekdayPriceData", bbAllModel.getBbPricePolicyModel().getWeekdayPriceDataModel());
                intent.putExtras(zmjgBundle);
                startActivityForResult(intent, 1236);
                unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                break;
            // This is the name dialog's OK button. An empty name only shows a toast; otherwise the
            // dialog is dismissed and saveData runs with the name entered.
            case R.id.tv_ok:
                if (StringUtils.isNull(keysAlertDialog.getEtName().getText().toString())) {
                    ((BaseActivity) getActivity()).showToast("请输入常用价格政策名称");
                } else {
                    keysAlertDialog.dimess();
                    ((BaseActivity) getActivity()).showProcess("保存中...");
                    saveData(keysAlertDialog.getEtName().getText().toString());
                }
                unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                break;
            case R.id.ll_fjsfxm:
                // Opens the additional-charge editor with the current charges; the result comes
                // back through request 1238.
                intent = new Intent(getActivity(), BbAdditionalChargeActivity.class);
                Bundle aBundle = new Bundle();
                aBundle.putParcelable("additionalChargeModel", bbAllModel.getBbPricePolicyModel().getBbAdditionalChargeModel());
                intent.putExtras(aBundle);
                startActivityForResult(intent, 1238);
                unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                break;
            case R.id.ll_tssjd:
                // The special-date calendar needs weekday prices to exist first. It receives the
                // whole model and returns its price list through request 8702.
                if (bbAllModel.getBbPricePolicyModel().getWeekdayPriceDataModel() == null) {
                    ((BaseActivity) getActivity()).showToast("请设置工作日价格");
                } else {
                    intent = new Intent(getActivity(), HotelCalendarActivity.class);
                    intent.putExtra("INTENT_KEY_ROOM_TYPE", "ROOM_TYPE_BB");
                    intent.putExtra("INTENT_KEY_ROOM_BEAN", bbAllModel);
                    startActivityForResult(intent, 8702);
                }
                unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                break;
            case R.id.ll_pssj:
                initTimePvOptions();
                unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                break;
            case R.id.ll_psjg:
                pvOptions.show();
                unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                break;
            case R.id.rl_add_price:
                // Opens the screen for adding a new preferential policy; the new entry is appended
                // through request 1114.
                intent = new Intent(getActivity(), NewIncentivesActivity.class);
                startActivityForResult(intent, 1114);
                unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                break;
            // Moves on only if setData passed. Inside HotelRoomInfoActivity the view status
            // becomes "3"; any other host is treated as AddMinsuRoomActivity.
            case R.id.tv_next:
                if (setData()) {
                    if (getActivity() instanceof HotelRoomInfoActivity) {
                        ((HotelRoomInfoActivity) getActivity()).setViewStatus("3");
                    } else {
                        ((AddMinsuRoomActivity) getActivity()).setLastFragment();
                    }
                }
                unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                break;
            case R.id.tv_temp_store:
                // Validates and writes the model, then asks the host to store it temporarily with
                // "2"; both callbacks show their dialogs through runOnUiThread.
                boolean setDataFlag = setData();
                if (setDataFlag) {
                    showProcess("正在暂存...");
                    minsuListener.saveTemporary("2", new OnSaveTemporaryCallBack() {
                        @Override
                        public void onSuccess(BaseResp resp) {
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
                unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                break;
            case R.id.tv_save_price:
                // Validates first, and only then asks for a policy name; the actual save happens
                // in the tv_ok case.
                boolean setDataFlag1 = setData();
                if (setDataFlag1) {
                    if (keysAlertDialog == null) {
                        keysAlertDialog = new KeysAlertDialog(getActivity()).builder("请输入常用价格政策名称");
                        keysAlertDialog.getOk().setOnClickListener(this);
                    }
                    keysAlertDialog.show();
                }
                unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                break;
            default:
                // Ids without a case are only printed, but they still release the click lock.
                System.out.print("noListen" + view.getId());
                unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                break;
        }
    }

    /**
     * onActivityResult
     *
     * @param requestCode int
     * @param resultCode  int
     * @param data        Intent
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK leave the model untouched.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1236:
                    //返回工作日
                    WeekdayPriceDataModel weekdayPriceData = data.getParcelableExtra("weekdayPriceData");
                    if (weekdayPriceData != null) {
                        bbAllModel.getBbPricePolicyModel().setWeekdayPriceDataModel(weekdayPriceData);
                        tvWorkDayPrice.setText("" + MathUtils.formatOOO(weekdayPriceData.getWeekdayPrice()));
                        tvZmjg.setText("" + MathUtils.formatOOO(weekdayPriceData.getWeekendPrice()));
                    }
                    break;

                case 8702:
                    //返回特殊价格
                    ArrayList<PricePolicyModel> pricePolicyModels = data.getParcelableArrayListExtra("INTENT_KEY_PRICE");
                    // Replaces the special-date price list as a whole with the one the calendar
                    // returned.
                    bbAllModel.getBbPricePolicyModel().setPricePolicyModels(pricePolicyModels);
                    break;
                case 1238:
                    //返回附加项目
                    BbAdditionalChargeModel additionalChargeModel = data.getParcelableExtra("additionalChargeModel");
                    bbAllModel.getBbPricePolicyModel().setBbAdditionalChargeModel(additionalChargeModel);
                    break;
                case 1114:
                    //返回优惠政策
                    PreferentialZcModel preferentialZcModel = data.getParcelableExtra("preferentialZcModel");
                    // Appends to the list the adapter shares, then redraws the rows.
                    bbAllModel.getBbPricePolicyModel().getPreferentialZcModels().add(preferentialZcModel);
                    menuAdapter.notifyDataSetChanged();
                    break;
                case 1115:
                    //返回常用价格政策
                    BbPriceCommonBean priceCommonBean = data.getParcelableExtra("ommonPricePolicy");
                    BbPriceCommonModel bbPriceCommonModel = priceCommonBean.getJson_txt();
                    if (bbPriceCommonModel != null) {

                        ArrayList<BbRoomBean> bbRoomBeens = bbPriceCommonModel.getRoom();

                        BbBean bbBean = new BbBean();
                        bbBean.setPrice(bbPriceCommonModel.getPrice());
                        bbBean.setPreferential_zc(bbPriceCommonModel.getPreferential_zc());
                        bbBean.setRoom(bbRoomBeens);
                        bbBean.setBed_add_info(bbPriceCommonModel.getBed_add_info());

                        BbAllModel allModel = bbBean.convertToModel(getActivity());

                        bbAllModel.getBbPricePolicyModel().setWeekdayPriceDataModel(allModel.getBbPricePolicyModel().getWeekdayPriceDataModel());//工作日价格
                        bbAllModel.getBbPricePolicyModel().setPermmitHours(allModel.getBbPricePolicyModel().isPermmitHours());//允许时租
                        bbAllModel.getBbPricePolicyModel().setDeposit(allModel.getBbPricePolicyModel().getDeposit());//押金
                        bbAllModel.getBbPricePolicyModel().setBbAdditionalChargeModel(allModel.getBbPricePolicyModel().getBbAdditionalChargeModel());//附加项目
                        bbAllModel.getBbPricePolicyModel().setPricePolicyModels(allModel.getBbPricePolicyModel().getPricePolicyModels());//特殊价格
                        // Clears the existing list and adds the new entries into it, instead of
                        // swapping in another list, so the adapter keeps reading the same object.
                        bbAllModel.getBbPricePolicyModel().getPreferentialZcModels().clear();

                        if (allModel.getBbPricePolicyModel().getPreferentialZcModels() != null) {
                            bbAllModel.getBbPricePolicyModel().getPreferentialZcModels().addAll(allModel.getBbPricePolicyModel().getPreferentialZcModels());//优惠政策
                        }
                        // The on-sale and price-adjust fields are copied only when their flag is
                        // on; otherwise they are reset to off, an empty time with a null rate, and
                        // 0 maximum and minimum prices.
                        if (allModel.getBbPricePolicyModel().isOnSaleFlag()) {
                            bbAllModel.getBbPricePolicyModel().setOnSaleFlag(true);//是否自动抛售
                            bbAllModel.getBbPricePolicyModel().setOnSaleTime(allModel.getBbPricePolicyModel().getOnSaleTime());//抛售时间
                            bbAllModel.getBbPricePolicyModel().setOnSaleRate(allModel.getBbPricePolicyModel().getOnSaleRate());//抛售价格
                        } else {
                            bbAllModel.getBbPricePolicyModel().setOnSaleFlag(false);//是否自动抛售
                            bbAllModel.getBbPricePolicyModel().setOnSaleTime("");//抛售时间
                            bbAllModel.getBbPricePolicyModel().setOnSaleRate(null);//抛售价格
                        }
                        if (allModel.getBbPricePolicyModel().isPermitKeysAdjust()) {
                            bbAllModel.getBbPricePolicyModel().setPermitKeysAdjust(true);//是否允许调价
                            bbAllModel.getBbPricePolicyModel().setMaxPrice(allModel.getBbPricePolicyModel().getMaxPrice());//最高价格
                            bbAllModel.getBbPricePolicyModel().setMinPrice(allModel.getBbPricePolicyModel().getMinPrice());//最低价格
                        } else {
                            bbAllModel.getBbPricePolicyModel().setPermitKeysAdjust(false);//是否允许调价
                            bbAllModel.getBbPricePolicyModel().setMaxPrice(0d);//最高价格
                            bbAllModel.getBbPricePolicyModel().setMinPrice(0d);//最低价格
                        }
                        // Pushes the applied policy back into every view and notifies the adapter.
                        initVal();
                    }
                    break;
            }
        }
    }

    /**
     * 设置数据
     */
    public boolean setData() {
        // Checks in order: weekday price, then weekend price, then deposit. The first failure
        // shows its message and returns false before anything is written; for example, a weekday
        // price with an empty weekend price shows the weekend-price dialog.
        if (bbAllModel.getBbPricePolicyModel().getWeekdayPriceDataModel() != null &&
                !StringUtils.isNull(bbAllModel.getBbPricePolicyModel().getWeekdayPriceDataModel().getWeekdayPrice())) {
            if (bbAllModel.getBbPricePolicyModel().getWeekdayPriceDataModel() != null &&
                    !StringUtils.isNull(bbAllModel.getBbPricePolicyModel().getWeekdayPriceDataModel().getWeekendPrice())) {
                if (!CheckUtils.checkEditText(getActivity(), yjje, "押金金额不能为空")) {
                    return false;
                }
            } else {
                ((BaseActivity) getActivity()).showErrorDialog("请编辑周末价格");
                return false;
            }
        } else {
            ((BaseActivity) getActivity()).showErrorDialog("请编辑工作日价格");
            return false;
        }
        // The on-sale fields are required only while the on-sale toggle is on, and the price
        // limits only while the adjust toggle is on.
        if (yxzdps.isToggleOn()) {
            if (!CheckUtils.checkTextView(getActivity(), tvPssj, "请选择抛售时间")) {
                return false;
            }
            if (!CheckUtils.checkTextView(getActivity(), tvPsjg, "请填写抛售价格")) {
                return false;
            }
        }

        if (sfyxtj.isToggleOn()) {
            if (!CheckUtils.checkEditText(getActivity(), zgjg, "请填写最高价格")) {
                return false;
            }
            if (!CheckUtils.checkEditText(getActivity(), zdjg, "请填写低高价格")) {
                return false;
            }
        }

        // The on-sale rate is not copied here, because the picker listener already wrote it into
        // the model.
        bbAllModel.getBbPricePolicyModel().setPermmitHours(sfyxsz.isToggleOn());
        bbAllModel.getBbPricePolicyModel().setDeposit(yjje.getText().toString().trim());

        bbAllModel.getBbPricePolicyModel().setOnSaleFlag(yxzdps.isToggleOn());
        // The time is overwritten only while the toggle is on; when it is off, the model keeps its
        // old time but its flag is false.
        if (yxzdps.isToggleOn()) {
            bbAllModel.getBbPricePolicyModel().setOnSaleTime(tvPssj.getText().toString().trim());
        }

        bbAllModel.getBbPricePolicyModel().setPermitKeysAdjust(sfyxtj.isToggleOn());
        if (sfyxtj.isToggleOn()) {
            bbAllModel.getBbPricePolicyModel().setMaxPrice(MathUtils.doubleValueOf(zgjg.getText().toString().trim()));
            bbAllModel.getBbPricePolicyModel().setMinPrice(MathUtils.doubleValueOf(zdjg.getText().toString().trim()));
        }

        // Hands the updated model back to the host, where other steps and the temporary save read
        // it.
        minsuListener.setBbAllModel(bbAllModel);
        return true;
    }

    /**
     * Runs the same checks and write-back as setData, with the same messages shown through the
     * fragment's own error dialog, and then posts the result as a common price policy under the
     * given name.
     */
    public void saveData(String name) {
        if (bbAllModel.getBbPricePolicyModel().getWeekdayPriceDataModel() != null &&
                !StringUtils.isNull(bbAllModel.getBbPricePolicyModel().getWeekdayPriceDataModel().getWeekdayPrice())) {
            if (bbAllModel.getBbPricePolicyModel().getWeekdayPriceDataModel() != null &&
                    !StringUtils.isNull(bbAllModel.getBbPricePolicyModel().getWeekdayPriceDataModel().getWeekendPrice())) {
                if (!CheckUtils.checkEditText(getActivity(), yjje, "押金金额不能为空")) {
                    return;
                }
            } else {
                showErrorDialog("请编辑周末价格");
                return;
            }
        } else {
            showErrorDialog("请编辑工作日价格");
            return;
        }
        if (yxzdps.isToggleOn()) {
            if (!CheckUtils.checkTextView(getActivity(), tvPssj, "请选择抛售时间")) {
                return;
            }
            if (!CheckUtils.checkTextView(getActivity(), tvPsjg, "请填写抛售价格")) {
                return;
            }
        }
        if (sfyxtj.isToggleOn()) {
            if (!CheckUtils.checkEditText(getActivity(), zgjg, "请填写最高价格")) {
                return ;
            }
            if (!CheckUtils.checkEditText(getActivity(), zdjg, "请填写低高价格")) {
                return ;
            }
        }
        bbAllModel.getBbPricePolicyModel().setPermmitHours(sfyxsz.isToggleOn());
        bbAllModel.getBbPricePolicyModel().setDeposit(yjje.getText().toString().trim());

        bbAllModel.getBbPricePolicyModel().setOnSaleFlag(yxzdps.isToggleOn());
        if (yxzdps.isToggleOn()) {
            bbAllModel.getBbPricePolicyModel().setOnSaleTime(tvPssj.getText().toString().trim());
        }

        bbAllModel.getBbPricePolicyModel().setPermitKeysAdjust(sfyxtj.isToggleOn());
        if (sfyxtj.isToggleOn()) {
            bbAllModel.getBbPricePolicyModel().setMaxPrice(MathUtils.doubleValueOf(zgjg.getText().toString().trim()));
            bbAllModel.getBbPricePolicyModel().setMinPrice(MathUtils.doubleValueOf(zdjg.getText().toString().trim()));
        }

        minsuListener.setBbAllModel(bbAllModel);

        // Copies the same four bean parts that result 1115 later rebuilds from, so a saved policy
        // can be loaded back.
        BbBean bbBean = bbAllModel.convertToBean();
        BbPriceCommonModel priceCommonModel = new BbPriceCommonModel();
        priceCommonModel.setRoom(bbBean.getRoom());
        priceCommonModel.setPrice(bbBean.getPrice());
        priceCommonModel.setPreferential_zc(bbBean.getPreferential_zc());
        priceCommonModel.setBed_add_info(bbBean.getBed_add_info());

        // The type "02" matches the type the policy list is opened with in the tv_jgzc case.
        HashMap<String, Object> params = new HashMap<>();
        params.put("name", name);
        params.put("type", "02");
        params.put("json_txt", priceCommonModel);
        String pa = RequestUtils.processData(params);
        ((BaseActivity) getActivity()).showProcess("保存中...");
        // Drops any earlier subscription so that only one save request is active at a time.
        unsubscribe();
        // The request runs on the io scheduler, and its results are delivered on the main thread,
        // where the dialogs are dismissed.
        subscription = Network.getKeysApi().saveOftenPrice(getToken(), pa)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseTokenObserver<String>(getActivity()) {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ((BaseActivity) BbPricePolicyFragment.this.getActivity()).dismissProcess();
                        ((BaseActivity) BbPricePolicyFragment.this.getActivity()).showToast("保存失败：" + e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResp<String> resp) {
                        super.onNext(resp);
                        ((BaseActivity) BbPricePolicyFragment.this.getActivity()).dismissProcess();
                        // Both outcomes show the server's errmsg as a toast.
                        if ("01".equals(resp.getErrcode())) {
                            BbPricePolicyFragment.this.showToast(resp.getErrmsg());
                        } else {
                            BbPricePolicyFragment.this.showToast(resp.getErrmsg());
                        }
                    }
                });
    }


    /**
     * Shows each preferential policy as a row of two texts; its list is the model's list, passed
     * in by reference.
     */
    private class MenuAdapter extends SwipeMenuAdapter<MenuAdapter.DefaultViewHolder> {

        private OnItemClickListener mOnItemClickListener;
        private List<PreferentialZcModel> datas;

        public MenuAdapter(List<PreferentialZcModel> datas) {
            this.datas = datas;
        }

        public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
            mOnItemClickListener = onItemClickListener;
        }

        @Override
        public int getItemCount() {
            // A null list is treated as having no rows.
            return datas == null ? 0 : datas.size();
        }

        @Override
        public View onCreateContentView(ViewGroup parent, int viewType) {
            return LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_swipe, parent, false);
        }

        @Override
        public DefaultViewHolder onCompatCreateViewHolder(View realContentView, int viewType) {
            return new DefaultViewHolder(realContentView);
        }

        @Override
        public void onBindViewHolder(DefaultViewHolder holder, int position) {
            // Fills the row from the policy at that position and passes on the adapter's item
            // click listener.
            holder.setData(datas.get(position));
            holder.setOnItemClickListener(mOnItemClickListener);
        }

        class DefaultViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            OnItemClickListener mOnItemClickListener;
            TextView tvSwipeGj;
            TextView tvSwipeDz;

            public DefaultViewHolder(View itemView) {
                super(itemView);
                itemView.setOnClickListener(this);
                tvSwipeGj = (TextView) itemView.findViewById(R.id.swipe_gj);
                tvSwipeDz = (TextView) itemView.findViewById(R.id.swipe_dz);
            }

            public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
                mOnItemClickListener = onItemClickListener;
            }

            /**
             * Builds the description only when the benefit or rate flag is set. Type "02" starts
             * it with the advance-booking day count, "01" with the consecutive-stay day count, and
             * any other type gets no prefix.
             */
            public void setData(PreferentialZcModel vo) {
                tvSwipeGj.setText(vo.getNation());
                String str = "";
                if (vo.isBenefitFlag() || vo.isRateFlag()) {
                    if ("02".equals(vo.getType())) {
                        str = "提前" + vo.getDayNum() + "天预订";
                    } else if ("01".equals(vo.getType())) {
                        str = "连续入住" + vo.getDayNum() + "天";
                    }
                    if (vo.isRateFlag() && vo.getRate() != null) {
                        // Multiplies the rate by 10 and rounds half-up to one decimal, so a rate
                        // of 0.85 appears as 8.5 before the discount suffix.
                        BigDecimal rate_ = new BigDecimal(vo.getRate().floatValue());
                        BigDecimal rate__ = rate_.multiply(new BigDecimal(10));
                        rate__ = rate__.setScale(1, BigDecimal.ROUND_HALF_UP);
                        str = str + "享" + rate__.floatValue() + "折";
                    }
                    // The gift text is added only when the benefit flag is set and the gift is not
                    // empty.
                    if (vo.isBenefitFlag() && StringUtils.isNotNull((vo.getGift()))) {
                        str = str + "，赠送" + vo.getGift();
                    }
                }
                tvSwipeDz.setText(str);
            }

            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // Reports the row's current adapter position to the listener, if one has been
                    // set.
                    mOnItemClickListener.onItemClick(getAdapterPosition());
                }
            }
        }
    }


}
