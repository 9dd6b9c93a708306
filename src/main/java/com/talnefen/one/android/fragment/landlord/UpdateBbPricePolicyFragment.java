/*
 * Lets a landlord edit the price policy of one room. The BbAllModel passed in the host activity's
 * intent is shown in text fields, toggles and a swipe list, and is changed through pickers and
 * child activities. The result is sent either as a named reusable policy or as the room's update
 * request. All handlers share bbAllModel and its BbPricePolicyModel, and onActivityResult merges
 * each child screen's result into that model. The swipe list's adapter holds the same list object
 * kept in the model, so list changes must change that list rather than replace it. onCreateView
 * must run initView, then initVal, then initList, because each step relies on state the previous
 * one set up.
 */
package com.talnefen.one.android.fragment.landlord;

import android.app.Activity;
import android.content.DialogInterface;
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
import com.talnefen.one.android.activity.landlord.BbAdditionalChargeActivity;
import com.talnefen.one.android.activity.landlord.BbCommonPricePolicyListActivity;
import com.talnefen.one.android.activity.landlord.NewIncentivesActivity;
import com.talnefen.one.android.activity.landlord.SetWeekdayPriceActivity;
import com.talnefen.one.android.adapter.recyclerview.DividerItemDecoration;
import com.talnefen.one.android.constants.PricePolicyModelSaleRateConstants;
import com.talnefen.one.android.listener.OnItemClickListener;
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
import com.talnefen.one.android.network.model.BaseData;
import com.talnefen.one.android.network.model.BaseResp;
import com.talnefen.one.android.network.requestbean.landlord.BbPriceCommonBean;
import com.talnefen.one.android.network.requestbean.landlord.PriceBean;
import com.talnefen.one.android.network.requestbean.landlord.bb.BbBean;
import com.talnefen.one.android.network.requestbean.landlord.bb.BbPriceCommonModel;
import com.talnefen.one.android.network.requestbean.landlord.bb.BbRoomBean;
import com.talnefen.one.android.network.requestbean.landlord.bb.UpdateBbPricePolicyBean;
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
 * Handles its own clicks. Every clickable row, the two submit buttons and the name dialog's OK
 * button go to onClick, which dispatches on the view id.
 */
public class UpdateBbPricePolicyFragment extends BaseRXAndroidFragment implements View.OnClickListener {

    /**
     * Policy being edited. It is read from the intent in onCreateView and filled with empty parts
     * in initVal when absent. Pickers, child-activity results and the two submit methods all write
     * to it.
     */
    private BbAllModel bbAllModel;
    private TextView tvZmjg;
    private TextView tvWorkDayPrice;
    private ToggleButton sfyxsz;
    private ToggleButton yxzdps;
    private ToggleButton sfyxtj;

    private LinearLayout llZmjg;
    private TextView tvPssj;
    private TextView tvPsjg;
    private EditText zgjg;
    private EditText zdjg;
    private ExpandableLayout elTj;
    private EditText yjje;
    private ExpandableLayout elps;
    private OptionsPickerView pvOptions;
    /**
     * Choices for the picker opened from ll_psjg. The list is filled from
     * PricePolicyModelSaleRateConstants in onCreateView, and the picker's selected index is looked
     * up back in this list.
     */
    private ArrayList<CodeNameModel> options1Items = new ArrayList<>();
    private SwipeMenuRecyclerView swipeMenuListView;
    /**
     * Created once in initList. initVal and onActivityResult use it to redraw after the shared
     * preferential list changes; initVal skips the redraw while it is still null on the first
     * pass.
     */
    private MenuAdapter menuAdapter;
    /**
     * Name-entry dialog for saving a reusable policy. It is built on the first tv_save_price click
     * and reused after that, so its OK listener is attached only once.
     */
    private KeysAlertDialog keysAlertDialog;

    public static final int OFTEN_PRICE =4;

    /**
     * Binds each PreferentialZcModel to a swipe row showing its nation and a summary sentence. The
     * delete menu for each row comes from swipeMenuCreator, not from this adapter.
     */
    private class MenuAdapter extends SwipeMenuAdapter<MenuAdapter.DefaultViewHolder> {
        /**
         * Same list object as the model's preferential list, handed in by initList. Removals and
         * additions elsewhere show up here after a notify call; a null list shows zero rows.
         */
        private List<PreferentialZcModel> datas;

        private OnItemClickListener mOnItemClickListener;

        public MenuAdapter(List<PreferentialZcModel> datas) {
            this.datas = datas;
        }

        public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
            this.mOnItemClickListener = onItemClickListener;
        }

        @Override
        public int getItemCount() {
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
            // The click listener is copied into the holder at bind time, so a listener set later
            // reaches only rows bound after that.
            holder.setData(datas.get(position));
            holder.setOnItemClickListener(mOnItemClickListener);
        }

        class DefaultViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            TextView tvSwipeGj;
            TextView tvSwipeDz;

            OnItemClickListener mOnItemClickListener;

            public DefaultViewHolder(View itemView) {
                super(itemView);
                // The whole row is the click target. The position is read at click time through
                // getAdapterPosition, so it stays correct after rows above it are removed.
                itemView.setOnClickListener(this);

                tvSwipeGj=(TextView) itemView.findViewById(R.id.swipe_gj);
                tvSwipeDz=(TextView) itemView.findViewById(R.id.swipe_dz);
            }

            public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
                this.mOnItemClickListener = onItemClickListener;
            }

            /**
             * The summary stays empty unless benefitFlag or rateFlag is set. Parts are appended in
             * a fixed order: the leading phrase chosen by type, then the discount, then the gift.
             */
            public void setData(PreferentialZcModel vo) {
                tvSwipeGj.setText(vo.getNation());
                String str="";
                if(vo.isBenefitFlag()||vo.isRateFlag()) {
                    // Types "02" and "01" each wrap dayNum in their own phrase. Any other type
                    // code adds no leading phrase, and the discount text then starts the string.
                    if("02".equals(vo.getType())) {
                        str+="提前"+vo.getDayNum()+"天预订";
                    } else if("01".equals(vo.getType())) {
                        str+="连续入住"+vo.getDayNum()+"天";
                    }
                    if(vo.isRateFlag()) { //打折
                        if(vo.getRate()!=null) {
                            // The rate is treated as a fraction and shown in tenths. For 0.85,
                            // multiplying by ten and rounding half up to one decimal gives 8.5, so
                            // the text reads "享8.5折". Going through floatValue adds float noise
                            // such as 0.8500000238; the rounding step removes it.
                            BigDecimal rate_=new BigDecimal(vo.getRate().floatValue());
                            BigDecimal rate__ =rate_.multiply(new BigDecimal(10));
                            rate__ = rate__.setScale(1, BigDecimal.ROUND_HALF_UP);
                            str+="享"+rate__.floatValue()+"折";
                        }
                    }
                    if(vo.isBenefitFlag()) { //优惠
                        // The gift part, with its leading comma, is added only when the gift text
                        // is non-empty, so a benefit with no gift adds nothing.
                        if(StringUtils.isNotNull(vo.getGift())) {
                            str += "，赠送" + vo.getGift();
                        }
                    }
                }
                tvSwipeDz.setText(str);
            }

            @Override
            public void onClick(View v) {
                // Rows bound before any listener was set hold null, so a click on them is ignored
                // rather than failing.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(getAdapterPosition());
                }
            }
        }
    }

    private OnSwipeMenuItemClickListener menuItemClickListener = new OnSwipeMenuItemClickListener() {
        @Override
        public void onItemClick(Closeable closeable, int adapterPosition, int menuPosition, int direction) {
            closeable.smoothCloseMenu();
            // Only one menu item exists, delete at index 0. It removes the entry from the model's
            // own list. Because the adapter holds that same list, notifyItemRemoved is enough to
            // drop the row, and later saves or submits no longer include the entry.
            if (menuPosition == 0) { //删除

                bbAllModel.getBbPricePolicyModel().getPreferentialZcModels().remove(adapterPosition);
                menuAdapter.notifyItemRemoved(adapterPosition);
            }
        }
    };

    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {

        @Override
        public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
            // The delete button fills the row height and takes a fixed width from the dimens
            // resource. Only the right-side menu gets an item, so nothing appears on the left
            // side.
            int width=getResources().getDimensionPixelSize(R.dimen.delete_right_item_width);
            int height=ViewGroup.LayoutParams.MATCH_PARENT;

            SwipeMenuItem deleteItem = new SwipeMenuItem(getActivity())
                    .setBackgroundDrawable(R.drawable.selector_blue)
                    .setText("删除")
                    .setTextColor(Color.WHITE)
                    .setWidth(width)
                    .setHeight(height);
            swipeRightMenu.addMenuItem(deleteItem);
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The model may be absent from the intent. initVal later substitutes empty objects, so a
        // null here does not break the views.
        bbAllModel = getActivity().getIntent().getParcelableExtra("INTENT_PRICE_POLICY");


        // Inflating with a null parent means the root element's layout params are not resolved
        // against the container.
        View view = inflater.inflate(R.layout.fragment_update_bb_price_policy, null);

        //销售价格选择
        options1Items = PricePolicyModelSaleRateConstants.getOptions1Items();
        pvOptions = new OptionsPickerView<>(getActivity());
        pvOptions.setPicker(options1Items);
        pvOptions.setTitle("");
        pvOptions.setCyclic(false);
        // A pick writes the chosen CodeNameModel straight into the model as the sale rate and
        // copies its text into tvPsjg. The submit methods only check that tvPsjg is non-empty; the
        // rate itself is already in the model.
        pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                CodeNameModel model = options1Items.get(options1);
                bbAllModel.getBbPricePolicyModel().setOnSaleRate(model);
                tvPsjg.setText(options1Items.get(options1).getPickerViewText());
            }
        });
        // Order matters here. initView finds the views that initVal fills, and initVal guarantees
        // a non-null preferential list before initList hands that list to the adapter.
        initView(view);
        initVal();

        initList(view);
        return view;
    }

    /**
     * Rebuilds all view state from the model and creates empty model parts where they are missing.
     * It runs once at startup and again after a common policy is applied in onActivityResult.
     */
    public void initVal() {
        if(bbAllModel==null) {
            bbAllModel=new BbAllModel();
        }
        if(bbAllModel.getBbPricePolicyModel()==null) {
            bbAllModel.setBbPricePolicyModel(new BbPricePolicyModel());
        }
        // Both price labels read from the same WeekdayPriceDataModel, and both are cleared when it
        // is absent.
        if(bbAllModel.getBbPricePolicyModel().getWeekdayPriceDataModel()!=null&&StringUtils.isNotNull(bbAllModel.getBbPricePolicyModel().getWeekdayPriceDataModel().getWeekendPrice()+"")) {
            tvZmjg.setText(MathUtils.formatOOO(bbAllModel.getBbPricePolicyModel().getWeekdayPriceDataModel().getWeekendPrice())+"");
        } else {
            tvZmjg.setText("");
        }
        if(bbAllModel.getBbPricePolicyModel().getWeekdayPriceDataModel()!=null&&StringUtils.isNotNull(bbAllModel.getBbPricePolicyModel().getWeekdayPriceDataModel().getWeekdayPrice()+"")) {
            tvWorkDayPrice.setText(MathUtils.formatOOO(bbAllModel.getBbPricePolicyModel().getWeekdayPriceDataModel().getWeekdayPrice())+"");
        } else {
            tvWorkDayPrice.setText("");
        }
        if(bbAllModel.getBbPricePolicyModel().isPermmitHours()) {
            sfyxsz.setToggleOn();
        } else {
            sfyxsz.setToggleOff();
        }
        if(StringUtils.isNotNull(bbAllModel.getBbPricePolicyModel().getDeposit()+"")) {
            yjje.setText(MathUtils.formatOOO(bbAllModel.getBbPricePolicyModel().getDeposit())+"");
        } else {
            yjje.setText("");
        }
        // When the sale flag is off, the time and rate labels are blanked and the section
        // collapses. When the flag is on but no rate is stored, tvPsjg keeps whatever text it
        // already had.
        if(bbAllModel.getBbPricePolicyModel().isOnSaleFlag()) {
            yxzdps.setToggleOn();
            tvPssj.setText(bbAllModel.getBbPricePolicyModel().getOnSaleTime());
            if(bbAllModel.getBbPricePolicyModel().getOnSaleRate()!=null) {
                tvPsjg.setText(bbAllModel.getBbPricePolicyModel().getOnSaleRate().getName()+"");
            }
            elps.show();
        } else {
            yxzdps.setToggleOff();
            tvPssj.setText("");
            tvPsjg.setText("");
            elps.hide();
        }
        // Max and min prices are shown only while adjustment is allowed; otherwise both fields are
        // blanked. The submit checks read these fields only while sfyxtj is on.
        if(bbAllModel.getBbPricePolicyModel().isPermitKeysAdjust()) {
            sfyxtj.setToggleOn();
            zgjg.setText(MathUtils.formatOOO(bbAllModel.getBbPricePolicyModel().getMaxPrice())+"");
            zdjg.setText(MathUtils.formatOOO(bbAllModel.getBbPricePolicyModel().getMinPrice())+"");
            elTj.show();
        } else {
            sfyxtj.setToggleOff();
            zgjg.setText("");
            zdjg.setText("");
            elTj.hide();
        }

        // The list must exist before initList runs, since the adapter keeps this exact object.
        // Assigning a new list later would leave the adapter showing the old one.
        if(bbAllModel.getBbPricePolicyModel().getPreferentialZcModels()==null) {
            bbAllModel.getBbPricePolicyModel().setPreferentialZcModels(new ArrayList<PreferentialZcModel>());
        }
        // menuAdapter is still null during onCreateView, so this refresh only happens when initVal
        // is called again from onActivityResult.
        if(menuAdapter!=null) {
            menuAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Wires the swipe list to the model's preferential list, with a divider decoration plus the
     * swipe menu creator and listener. It must run after initVal has created that list.
     */
    public void initList(View view) {
        swipeMenuListView=(SwipeMenuRecyclerView)view.findViewById(R.id.listView);
        swipeMenuListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        swipeMenuListView.addItemDecoration(new DividerItemDecoration(getActivity(), 1));


        // 设置菜单创建器。
        swipeMenuListView.setSwipeMenuCreator(swipeMenuCreator);
        // 设置菜单Item点击监听。
        swipeMenuListView.setSwipeMenuItemClickListener(menuItemClickListener);
        // 自定义条目布局：
        menuAdapter = new MenuAdapter(bbAllModel.getBbPricePolicyModel().getPreferentialZcModels());
        swipeMenuListView.setAdapter(menuAdapter);
    }

    /**
     * Creates a new hour-and-minute picker on each call. A selection only updates tvPssj; the
     * model's sale time is copied from that text when a save or submit passes validation.
     */
    public void initTimePvOptions() {
        //时间选择器
        TimePickerView pvTime = new TimePickerView(getActivity(), TimePickerView.Type.HOURS_MINS);
        pvTime.setCyclic(true);
        pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // Uses 24-hour HH:mm, so a pick of 9:05 in the evening gives "21:05".
                SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");
                String dateString = formatter.format(date);
                tvPssj.setText(dateString);
            }
        });
        pvTime.show();
    }

    /**
     * Looks up every view and makes this fragment the click handler. It must run before initVal,
     * which writes into these fields.
     */
    public void initView(View view) {
        view.findViewById(R.id.tv_jgzc).setOnClickListener(this);
        view.findViewById(R.id.ll_gzrjg).setOnClickListener(this);
        tvZmjg = (TextView) view.findViewById(R.id.tv_zmjg);
        llZmjg = (LinearLayout) view.findViewById(R.id.ll_zmjg);
        llZmjg.setOnClickListener(this);
        tvWorkDayPrice=(TextView) view.findViewById(R.id.tv_work_day_price);

        sfyxsz=(ToggleButton) view.findViewById(R.id.tg_sfyxsz);
        yjje=(EditText) view.findViewById(R.id.et_yjje);
        setEditListener(yjje);
        view.findViewById(R.id.ll_fjsfxm).setOnClickListener(this);
        view.findViewById(R.id.ll_tssjd).setOnClickListener(this);
        yxzdps=(ToggleButton) view.findViewById(R.id.tb_yxzdps);
        view.findViewById(R.id.ll_pssj).setOnClickListener(this);
        tvPssj=(TextView) view.findViewById(R.id.tv_pssj);
        view.findViewById(R.id.ll_psjg).setOnClickListener(this);
        tvPsjg=(TextView) view.findViewById(R.id.tv_psjg);
        sfyxtj=(ToggleButton) view.findViewById(R.id.tb_sfyxtj);
        zgjg=(EditText) view.findViewById(R.id.et_zgjg);
        setEditListener(zgjg);
        zdjg=(EditText) view.findViewById(R.id.et_zdjg);
        setEditListener(zdjg);
        view.findViewById(R.id.rl_add_price).setOnClickListener(this);
        elps=(ExpandableLayout)view.findViewById(R.id.el_zdps);
        elTj=(ExpandableLayout)view.findViewById(R.id.el_sfyxtj);

        // Clearing the header listeners makes the yxzdps and sfyxtj toggles wired below the only
        // code that opens or closes these two sections.
        elps.getHeaderRelativeLayout().setOnClickListener(null);
        elTj.getHeaderRelativeLayout().setOnClickListener(null);

        //添加选择点击事件
        yxzdps.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                if(on) {
                    elps.show();
                } else {
                    elps.hide();
                }
            }
        });

        sfyxtj.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                if(on) {
                    elTj.show();
                } else {
                    elTj.hide();
                }
            }
        });


        view.findViewById(R.id.tv_save_price).setOnClickListener(this);
        view.findViewById(R.id.tv_submit).setOnClickListener(this);
    }
    /**
     * Guarded by isClick: a click is handled only while the flag is clear, and the flag is set at
     * once. Every branch ends by sending UNLOCK_CLICK to unlockHandler. A new case must do the
     * same, or later clicks stay ignored while isClick remains set.
     */
    @Override
    public void onClick(View view) {
        if(!isClick) {
            isClick = true;
            switch (view.getId()) {
                case R.id.tv_submit:
                    submitUpdateReq();
                    unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                    break;
                //弹出层确认提交
                case R.id.tv_ok:
                    // The dialog's OK button shares this handler. An empty name shows a toast and
                    // leaves the dialog open; otherwise the dialog closes before the save request
                    // starts.
                    if(StringUtils.isNull(keysAlertDialog.getEtName().getText().toString())) {
                        ((BaseActivity) getActivity()).showToast("请输入常用价格政策名称");
                    } else {
                        keysAlertDialog.dimess();
                        savePricePolicyReq(keysAlertDialog.getEtName().getText().toString());
                    }
                    unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                    break;
                case R.id.tv_jgzc:
                    // Opens the common-policy list filtered by type "02". The chosen policy comes
                    // back under request code 1115.
                    Intent intent = new Intent(getActivity(), BbCommonPricePolicyListActivity.class);
                    intent.putExtra("type","02");
                    startActivityForResult(intent, 1115);
                    unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                    break;
                // Both price rows open the same editor with the current WeekdayPriceDataModel,
                // which may be null. They share request code 1236, so one result updates both
                // labels.
                case R.id.ll_gzrjg:
                    intent = new Intent(getActivity(), SetWeekdayPriceActivity.class);
                    Bundle weekdayBundle = new Bundle();
                    weekdayBundle.putParcelable("weekdayPriceData", bbAllModel.getBbPricePolicyModel().getWeekdayPriceDataModel());
                    intent.putExtras(weekdayBundle);
                    startActivityForResult(intent, 1236);
                    unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                    break;
                case R.id.ll_zmjg:
                    intent = new Intent(getActivity(), SetWeekdayPriceActivity.class);
                    Bundle zmjgBundle = new Bundle();
                    zmjgBundle.putParcelable("weekdayPriceData", bbAllModel.getBbPricePolicyModel().getWeekdayPriceDataModel());
                    intent.putExtras(zmjgBundle);
                    startActivityForResult(intent, 1236);
                    unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                    break;
                // Additional charges come back under 1238 and replace the model's charge object as
                // a whole.
                case R.id.ll_fjsfxm:
                    intent = new Intent(getActivity(), BbAdditionalChargeActivity.class);
                    Bundle bundleAddition = new Bundle();
                    bundleAddition.putParcelable("additionalChargeModel", bbAllModel.getBbPricePolicyModel().getBbAdditionalChargeModel());
                    intent.putExtras(bundleAddition);
                    startActivityForResult(intent, 1238);
                    unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                    break;
                // The calendar needs weekday prices, so it stays blocked until they exist. It
                // receives the whole model and returns per-date entries under 8702.
                case R.id.ll_tssjd:
                    if(bbAllModel.getBbPricePolicyModel().getWeekdayPriceDataModel()==null) {
                        ((BaseActivity) getActivity()).showToast("请设置工作日价格");
                    } else {
                        intent = new Intent(getActivity(), HotelCalendarActivity.class);
                        intent.putExtra("INTENT_KEY_ROOM_TYPE", "ROOM_TYPE_BB");
                        intent.putExtra("INTENT_KEY_ROOM_BEAN", bbAllModel);
                        startActivityForResult(intent, 8702);//跳转日历选日期界面
                    }
                    unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                    break;
                // A new preferential entry comes back under 1114 and is appended to the shared
                // list.
                case R.id.rl_add_price:
                    intent = new Intent(getActivity(), NewIncentivesActivity.class);
                    startActivityForResult(intent, 1114);
                    unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                    break;
                case R.id.tv_save_price:
                    // Built lazily once. Routing its OK button to this fragment makes the confirm
                    // click arrive as case tv_ok.
                    if(keysAlertDialog==null) {
                        keysAlertDialog=new KeysAlertDialog(getActivity()).builder("请输入常用价格政策名称");
                        keysAlertDialog.getOk().setOnClickListener(this);
                    }
                    keysAlertDialog.show();
                    unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                    break;
                case R.id.ll_pssj:
                    initTimePvOptions();
                    unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                    break;
                // The picker was configured in onCreateView, and its listener there handles the
                // selection.
                case R.id.ll_psjg:
                    pvOptions.show();
                    unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                    break;
                default:
                    unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                    break;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled child screens are ignored, so the model changes only on RESULT_OK.
        if(resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // A null result leaves the earlier prices and labels in place.
                case 1236://工作日价格政策
                    WeekdayPriceDataModel weekdayPriceData = data.getParcelableExtra("weekdayPriceData");
                    if(weekdayPriceData!=null) {
                        bbAllModel.getBbPricePolicyModel().setWeekdayPriceDataModel(weekdayPriceData);
                        tvWorkDayPrice.setText(MathUtils.formatOOO(weekdayPriceData.getWeekdayPrice())+"");
                        tvZmjg.setText(MathUtils.formatOOO(weekdayPriceData.getWeekendPrice())+"");
                    }
                    break;
                // Replaces the per-date list as a whole, with null if the extra is absent.
                // submitUpdateReq handles a null or empty list by sending no price entries.
                case 8702:
                    ArrayList<PricePolicyModel> pricePolicyModels = data.getParcelableArrayListExtra("INTENT_KEY_PRICE");
                    bbAllModel.getBbPricePolicyModel().setPricePolicyModels(pricePolicyModels);
                    break;
                // Uses add rather than a new list, so the adapter, which shares this list, shows
                // the entry after notifyDataSetChanged.
                case 1114:
                    PreferentialZcModel preferentialZcModel = data.getParcelableExtra("preferentialZcModel");

                    bbAllModel.getBbPricePolicyModel().getPreferentialZcModels().add(preferentialZcModel);
                    menuAdapter.notifyDataSetChanged();
                    break;
                // Applies a saved common policy. It rebuilds a BbBean from the json_txt parts,
                // converts that bean to a model, and copies each field into the current model.
                // Nothing changes when json_txt is null.
                case 1115:
                    BbPriceCommonBean priceCommonBean = data.getParcelableExtra("ommonPricePolicy");
                    BbPriceCommonModel bbPriceCommonModel = priceCommonBean.getJson_txt();
                    if(bbPriceCommonModel!=null) {
                        ArrayList<BbRoomBean> bbRoomBeens = bbPriceCommonModel.getRoom();
                        BbBean bbBean = new BbBean();
                        bbBean.setPrice(bbPriceCommonModel.getPrice());
                        bbBean.setPreferential_zc(bbPriceCommonModel.getPreferential_zc());
                        bbBean.setRoom(bbRoomBeens);
                        bbBean.setBed_add_info(bbPriceCommonModel.getBed_add_info());

                        BbAllModel allModel = bbBean.convertToModel(getActivity());
                        bbAllModel.getBbPricePolicyModel().setWeekdayPriceDataModel(allModel.getBbPricePolicyModel().getWeekdayPriceDataModel());
                        bbAllModel.getBbPricePolicyModel().setPermmitHours(allModel.getBbPricePolicyModel().isPermmitHours());
                        bbAllModel.getBbPricePolicyModel().setDeposit(allModel.getBbPricePolicyModel().getDeposit());
                        bbAllModel.getBbPricePolicyModel().setBbAdditionalChargeModel(allModel.getBbPricePolicyModel().getBbAdditionalChargeModel());
                        bbAllModel.getBbPricePolicyModel().setPricePolicyModels(allModel.getBbPricePolicyModel().getPricePolicyModels());
                        // clear and addAll keep the same list object the adapter holds instead of
                        // setting a new one.
                        bbAllModel.getBbPricePolicyModel().getPreferentialZcModels().clear();
                        if(allModel.getBbPricePolicyModel().getPreferentialZcModels()!=null) {
                            bbAllModel.getBbPricePolicyModel().getPreferentialZcModels().addAll(allModel.getBbPricePolicyModel().getPreferentialZcModels());
                        }

                        // Sale and adjust fields are copied as groups. When the source flag is
                        // off, the matching values are reset to an empty time and null rate, or to
                        // zero prices, so initVal then shows a blank, collapsed section.
                        if(allModel.getBbPricePolicyModel().isOnSaleFlag()) {
                            bbAllModel.getBbPricePolicyModel().setOnSaleFlag(true);
                            bbAllModel.getBbPricePolicyModel().setOnSaleTime(allModel.getBbPricePolicyModel().getOnSaleTime());
                            bbAllModel.getBbPricePolicyModel().setOnSaleRate(allModel.getBbPricePolicyModel().getOnSaleRate());
                        } else {
                            bbAllModel.getBbPricePolicyModel().setOnSaleFlag(false);
                            bbAllModel.getBbPricePolicyModel().setOnSaleTime("");
                            bbAllModel.getBbPricePolicyModel().setOnSaleRate(null);
                        }

                        if(allModel.getBbPricePolicyModel().isPermitKeysAdjust()) {
                            bbAllModel.getBbPricePolicyModel().setPermitKeysAdjust(true);
                            bbAllModel.getBbPricePolicyModel().setMaxPrice(allModel.getBbPricePolicyModel().getMaxPrice());
                            bbAllModel.getBbPricePolicyModel().setMinPrice(allModel.getBbPricePolicyModel().getMinPrice());
                        } else {
                            bbAllModel.getBbPricePolicyModel().setPermitKeysAdjust(false);
                            bbAllModel.getBbPricePolicyModel().setMaxPrice(0);
                            bbAllModel.getBbPricePolicyModel().setMinPrice(0);
                        }

                        //刷新
                        initVal();
                    }
                    break;
                case 1238:
                    BbAdditionalChargeModel additionalChargeModel = data.getParcelableExtra("additionalChargeModel");
                    bbAllModel.getBbPricePolicyModel().setBbAdditionalChargeModel(additionalChargeModel);
                    break;
            }
        }
    }

    /**
     * 常用价格政策提交
     */
    public void savePricePolicyReq(String name) {
        //工作日 周末价格验证
        if(bbAllModel.getBbPricePolicyModel().getWeekdayPriceDataModel()==null||StringUtils.isNull(bbAllModel.getBbPricePolicyModel().getWeekdayPriceDataModel().getWeekdayPrice())) {
            // Reached when the weekday price data or its weekday price is missing. The checks form
            // one else-if chain, so this error ends the save and no later check runs.
            showErrorDialog("请编辑工作日价格");
        } else if(bbAllModel.getBbPricePolicyModel().getWeekdayPriceDataModel()==null||StringUtils.isNull(bbAllModel.getBbPricePolicyModel().getWeekdayPriceDataModel().getWeekendPrice())) {
            showErrorDialog("请编辑周末价格");
        } else if(CheckUtils.checkEditText(getActivity(), yjje, "押金金额不能为空")) {//验证押金
            //抛售验证
            //验证最高或最低溢价
            if(!yxzdps.isToggleOn()||(CheckUtils.checkTextView(getActivity(), tvPssj,"请选择抛售时间")&&CheckUtils.checkTextView(getActivity(), tvPsjg,"请填写抛售价格"))) {
                if(!sfyxtj.isToggleOn()||(CheckUtils.checkEditText(getActivity(), zgjg,"请填写最高价格")&&CheckUtils.checkEditText(getActivity(), zdjg,"请填写低高价格"))) {
                    // UI state is written into the model only after every check passes. Sale time
                    // and max/min prices are written only while their toggles are on, so with a
                    // toggle off the model keeps its earlier values there and only the flag
                    // changes.
                    bbAllModel.getBbPricePolicyModel().setPermmitHours(sfyxsz.isToggleOn());
                    bbAllModel.getBbPricePolicyModel().setDeposit(yjje.getText().toString().trim());
                    bbAllModel.getBbPricePolicyModel().setOnSaleFlag(yxzdps.isToggleOn());
                    if(yxzdps.isToggleOn()) {
                        bbAllModel.getBbPricePolicyModel().setOnSaleTime(tvPssj.getText().toString().trim());
                    }
                    bbAllModel.getBbPricePolicyModel().setPermitKeysAdjust(sfyxtj.isToggleOn());
                    if(sfyxtj.isToggleOn()) {
                        bbAllModel.getBbPricePolicyModel().setMaxPrice(MathUtils.doubleValueOf(zgjg.getText().toString().trim()));
                        bbAllModel.getBbPricePolicyModel().setMinPrice(MathUtils.doubleValueOf(zdjg.getText().toString().trim()));
                    }

                    // Conversion comes after the write-back so the bean matches what is on screen.
                    BbBean bbBean=bbAllModel.convertToBean();


                    // The reusable policy holds only rooms, price, the preferential list and
                    // extra-bed info. Per-date entries from the calendar are not part of it.
                    BbPriceCommonModel json_txt = new BbPriceCommonModel();
                    json_txt.setRoom(bbBean.getRoom());
                    json_txt.setPrice(bbBean.getPrice());
                    json_txt.setPreferential_zc(bbBean.getPreferential_zc());
                    json_txt.setBed_add_info(bbBean.getBed_add_info());

                    HashMap<String, Object> params = new HashMap<>();//获得参数
                    params.put("name", name);
                    params.put("type", "02");
                    params.put("json_txt", json_txt);
                    // RequestUtils.processData turns the map into the string body sent with the
                    // token.
                    String pa = RequestUtils.processData(params);


                    ((BaseActivity) getActivity()).showProcess("保存中...");

                    // Cancelling the previous subscription first keeps at most one request tracked
                    // in this.subscription. The call runs on the io scheduler and reports back on
                    // the main thread, where views may be touched.
                    unsubscribe();
                    this.subscription = Network.getKeysApi().saveOftenPrice(getToken(), pa)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new BaseTokenObserver<String>(getActivity()) {
                                @Override
                                public void onCompleted() {

                                }

                                @Override
                                public void onError(Throwable e) {
                                    super.onError(e);
                                    ((BaseActivity) getActivity()).dismissProcess();
                                    ((BaseActivity) getActivity()).showToast("保存失败：" + e.getMessage());
                                }

                                @Override
                                public void onNext(BaseResp<String> resp) {
                                    super.onNext(resp);

                                    ((BaseActivity) getActivity()).dismissProcess();
                                    // The server message is shown whether or not errcode is "01".
                                    if ("01".equals(resp.getErrcode())) {
                                        showToast(resp.getErrmsg());
                                    } else {
                                        showToast(resp.getErrmsg());
                                    }
                                }
                            });

                }
            }
        }
    }

    /**
     * 提交修改
     */
    public void submitUpdateReq() {
        //工作日 周末价格验证
        if(bbAllModel.getBbPricePolicyModel().getWeekdayPriceDataModel()==null||StringUtils.isNull(bbAllModel.getBbPricePolicyModel().getWeekdayPriceDataModel().getWeekdayPrice())) {
            showErrorDialog("请编辑工作日价格");
        } else if(bbAllModel.getBbPricePolicyModel().getWeekdayPriceDataModel()==null||StringUtils.isNull(bbAllModel.getBbPricePolicyModel().getWeekdayPriceDataModel().getWeekendPrice())) {
            showErrorDialog("请编辑周末价格");
        } else if(CheckUtils.checkEditText(getActivity(), yjje, "押金金额不能为空")) {//验证押金
            //抛售验证
            //验证最高或最低溢价
            if(!yxzdps.isToggleOn()||(CheckUtils.checkTextView(getActivity(), tvPssj,"请选择抛售时间")&&CheckUtils.checkTextView(getActivity(), tvPsjg,"请填写抛售价格"))) {
                if(!sfyxtj.isToggleOn()||(CheckUtils.checkEditText(getActivity(), zgjg,"请填写最高价格")&&CheckUtils.checkEditText(getActivity(), zdjg,"请填写低高价格"))) {
                    bbAllModel.getBbPricePolicyModel().setPermmitHours(sfyxsz.isToggleOn());
                    bbAllModel.getBbPricePolicyModel().setDeposit(yjje.getText().toString().trim());
                    bbAllModel.getBbPricePolicyModel().setOnSaleFlag(yxzdps.isToggleOn());
                    if(yxzdps.isToggleOn()) {
                        bbAllModel.getBbPricePolicyModel().setOnSaleTime(tvPssj.getText().toString().trim());
                    }
                    bbAllModel.getBbPricePolicyModel().setPermitKeysAdjust(sfyxtj.isToggleOn());
                    if(sfyxtj.isToggleOn()) {
                        bbAllModel.getBbPricePolicyModel().setMaxPrice(MathUtils.doubleValueOf(zgjg.getText().toString().trim()));
                        bbAllModel.getBbPricePolicyModel().setMinPrice(MathUtils.doubleValueOf(zdjg.getText().toString().trim()));
                    }

                    BbBean bbBean=bbAllModel.convertToBean();

                    //请求
                    ArrayList<PriceBean> priceBeenList = new ArrayList<>();
                    // Only entries with edit_flag set are sent: three calendar entries with one
                    // edited give one PriceBean. Null price, room count and available count are
                    // left unset on the bean rather than copied.
                    if (bbAllModel.getBbPricePolicyModel().getPricePolicyModels() != null && !bbAllModel.getBbPricePolicyModel().getPricePolicyModels().isEmpty()) {
                        for (int i = 0; i < bbAllModel.getBbPricePolicyModel().getPricePolicyModels().size(); i++) {
                            PricePolicyModel pricePolicyModel = bbAllModel.getBbPricePolicyModel().getPricePolicyModels().get(i);
                            if (pricePolicyModel.isEdit_flag()) {
                                PriceBean bean = new PriceBean();
                                if (pricePolicyModel.getPrice() != null) {
                                    bean.setPrice(pricePolicyModel.getPrice());
                                }
                                if (pricePolicyModel.getRoomCount() != null) {
                                    bean.setRoom_count(pricePolicyModel.getRoomCount());
                                }
                                bean.setDate(pricePolicyModel.getDate());
                                if (pricePolicyModel.getAvailableCount() != null) {
                                    bean.setAvailable_count(pricePolicyModel.getAvailableCount());
                                }
                                bean.setEnable(pricePolicyModel.getEnable());
                                priceBeenList.add(bean);
                            }
                        }
                    }

                    // The room id comes from the host activity's intent under INTENT_ROOM_ID.
                    // Rooms, extra-bed info and the preferential list come from the converted
                    // bean, and price changes come from the filtered list.
                    UpdateBbPricePolicyBean updateBbPricePolicyBean = new UpdateBbPricePolicyBean("02",
                            getActivity().getIntent().getStringExtra("INTENT_ROOM_ID"),
                            bbBean.getRoom(),
                            bbBean.getBed_add_info(),
                            bbBean.getPreferential_zc(),
                            priceBeenList);

                    String pa = RequestUtils.processData(updateBbPricePolicyBean);
                    showProcess("保存中...");
                    // Same pattern as the save path: the previous subscription is dropped, work
                    // runs on io and results come back on the main thread.
                    unsubscribe();
                    this.subscription = Network.getKeysApi().updatePriceSpecial(getToken(), pa)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new BaseTokenObserver<BaseData>(getActivity()) {
                                @Override
                                public void onCompleted() {

                                }

                                // A failure keeps the screen open and shows the error text in a
                                // dialog.
                                @Override
                                public void onError(Throwable e) {
                                    dismissProcess();
                                    showErrorDialog("修改失败：" + e.getMessage());
                                }

                                @Override
                                public void onNext(BaseResp<BaseData> resp) {
                                    super.onNext(resp);

                                    dismissProcess();
                                    // errcode "01" is treated as success. Any other code shows the
                                    // server message in an error dialog and keeps the screen open.
                                    if ("01".equals(resp.getErrcode())) {
                                        // Closing the success dialog sends the three refresh
                                        // broadcasts and then finishes the host activity.
                                        showSuccessDialog(resp.getErrmsg(), new DialogInterface.OnDismissListener() {
                                            @Override
                                            public void onDismiss(DialogInterface dialog) {
                                                ((BaseActivity) getActivity()).submitBroadcast("REFRESH_BB_DETAIL");
                                                ((BaseActivity) getActivity()).submitBroadcast("REFRESH_ONLINE_ROOM");
                                                ((BaseActivity) getActivity()).submitBroadcast("REFRESH_OFFLINE_ROOM");
                                                getActivity().finish();
                                            }
                                        });
                                    } else {
                                        showErrorDialog(resp.getErrmsg());
                                    }
                                }
                            });

                }
            }
        }
    }
}
