/*
 * Edits the price policy of one hotel room and keeps it in a HotelAllModel that the host activity
 * owns. On attach the fragment takes the activity as OnHotelParamsMapListener. onCreateView builds
 * the views, fills them from that model in initVal and binds the preferential-policy list to the
 * model's own list. Child screens started for a result edit parts of the model, and
 * onActivityResult writes their answers back. The next, temp-store and save-common buttons each
 * run setData first, which validates the form and copies it into the model. The save-common path
 * then posts a named copy to the server through saveData.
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
import com.talnefen.one.android.activity.landlord.AdditionalChargeActivity;
import com.talnefen.one.android.activity.landlord.HotelCommonPricePolicyListActivity;
import com.talnefen.one.android.activity.landlord.HotelRoomInfoActivity;
import com.talnefen.one.android.activity.landlord.NewIncentivesActivity;
import com.talnefen.one.android.activity.landlord.SetWeekdayPriceActivity;
import com.talnefen.one.android.adapter.recyclerview.DividerItemDecoration;
import com.talnefen.one.android.constants.PricePolicyModelSaleRateConstants;
import com.talnefen.one.android.listener.OnHotelParamsMapListener;
import com.talnefen.one.android.listener.OnItemClickListener;
import com.talnefen.one.android.listener.OnSaveTemporaryCallBack;
import com.talnefen.one.android.model.CodeNameModel;
import com.talnefen.one.android.model.landlord.AdditionalChargeModel;
import com.talnefen.one.android.model.landlord.PreferentialZcModel;
import com.talnefen.one.android.model.landlord.PricePolicyModel;
import com.talnefen.one.android.model.landlord.WeekdayPriceDataModel;
import com.talnefen.one.android.model.landlord.hotel.HotelAllModel;
import com.talnefen.one.android.model.landlord.hotel.HotelPriceCommonModel;
import com.talnefen.one.android.model.landlord.hotel.HotelPricePolicyModel;
import com.talnefen.one.android.network.Network;
import com.talnefen.one.android.network.RequestUtils;
import com.talnefen.one.android.network.api.BaseTokenObserver;
import com.talnefen.one.android.network.model.BaseResp;
import com.talnefen.one.android.network.requestbean.landlord.HotelPriceCommonBean;
import com.talnefen.one.android.network.requestbean.landlord.hotel.HotelBean;
import com.talnefen.one.android.network.requestbean.landlord.hotel.SaveRoomBean;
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
 * The click handler covers the fragment's own rows and buttons and also the OK button of the name
 * dialog. A shared isClick flag lets only one click through until UNLOCK_CLICK is sent to
 * unlockHandler.
 */
public class HotelPricePolicyFragment extends BaseRXAndroidFragment implements View.OnClickListener {

    /**
     * Choices for the on-sale price picker. The picker's selected index is looked up in this list,
     * so the list must stay the same one that was passed to setPicker.
     */
    private ArrayList<CodeNameModel> options1Items = new ArrayList<>();
    private ToggleButton sfyxsz;
    private EditText zdjg;
    private EditText yjje;
    private ToggleButton yxzdps;
    private EditText zgjg;
    private TextView tvWeek;
    private TextView tvWeekend;
    private TextView tvPssj;
    private TextView tvPsjg;
    private LinearLayout gzrjg;
    private KeysAlertDialog keysAlertDialog;
    private SwipeMenuRecyclerView swipeMenuListView;
    private MenuAdapter menuAdapter;
    private ToggleButton sfyxtj;
    private OptionsPickerView pvOptions;
    /**
     * The working model, shared by reference with the host activity. initVal fetches it, or
     * creates it if the host has none. Every view handler and result handler reads or writes it.
     */
    private HotelAllModel hotelAllModel;
    /**
     * Host activity seen as the listener. It supplies and stores the model, the progress marker
     * and the temp-store call.
     */
    private OnHotelParamsMapListener hotellistener;
    /**
     * Expandable panels that hold the on-sale fields and the max/min price fields. Their
     * visibility follows the two matching toggles.
     */
    private ExpandableLayout elps, elTj;


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // Fails fast when the host activity does not implement the listener. Every later step
            // calls hotellistener without a null check.
            hotellistener = (OnHotelParamsMapListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    /**
     * Takes no parameters. All input arrives through the host listener, not through the arguments
     * bundle.
     */
    public static HotelPricePolicyFragment newInstance() {
        HotelPricePolicyFragment fragment = new HotelPricePolicyFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    public HotelPricePolicyFragment() {
        super();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_hotel_price_policy, container, false);
        // The picker is set up before initView and initVal, but its listener only runs on a later
        // tap. By then initVal has assigned hotelAllModel and initView has found tvPsjg.
        options1Items = PricePolicyModelSaleRateConstants.getOptions1Items();
        pvOptions = new OptionsPickerView<CodeNameModel>(getActivity());
        pvOptions.setPicker(options1Items);
        pvOptions.setTitle("");
        pvOptions.setCyclic(false);
        pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                CodeNameModel code = options1Items.get(options1);
                // Stores the whole CodeNameModel as the on-sale rate. The text view shows the
                // item's picker text, while initVal later shows the stored item's getName().
                hotelAllModel.getHotelPricePolicyModel().setOnSaleRate(code);
                tvPsjg.setText(options1Items.get(options1).getPickerViewText());
            }
        });
        // Order matters here. initView must find the views before initVal writes into them, and
        // initVal must make sure the preferential list exists before initList hands it to the
        // adapter.
        initView(view);
        initVal();
        initList(view);
        // Restores the page position. When the saved progress value is past this page and the
        // forward jump has not been done yet, the fragment asks the activity to move to view
        // status "3". The flag then stops the jump from repeating.
        String orderBy = hotellistener.getOrderBy();
        boolean notNull = StringUtils.isNotNull(orderBy);
        try {
            if (notNull) {
                Integer i = MathUtils.integerValueOf(orderBy);
                if(!hotellistener.isSecJumped()){
                    // The threshold depends on whether the room already has a hotel id. For
                    // example, with an id, "23" jumps (23 > 22) but "22" does not; without an id,
                    // "3" jumps (3 > 2). These are the same two values that the temp-store button
                    // sends.
                    if (StringUtils.isNotNull(hotelAllModel.getHotelRoomModel().getKeys_app_hotel_id())) {
                        if (i > 22) {
                            ((HotelRoomInfoActivity) getActivity()).setViewStatus("3");
                            hotellistener.setSecJumped(true);
                        }
                    } else {
                        if (i > 2) {
                            ((HotelRoomInfoActivity) getActivity()).setViewStatus("3");
                            hotellistener.setSecJumped(true);
                        }
                    }
                }
            }
        } catch (Exception e) {

        }
        return view;
    }

    public void initVal() {
        // Called from onCreateView and again after a common policy is loaded. It makes sure the
        // model, its price policy and its preferential list exist, then pushes every field into
        // the views. It also shows or hides the panels to match the flags.
        hotelAllModel = hotellistener.getHotelAllModel();
        if (hotelAllModel == null) {
            hotelAllModel = new HotelAllModel();
        }
        if (hotelAllModel.getHotelPricePolicyModel() == null) {
            hotelAllModel.setHotelPricePolicyModel(new HotelPricePolicyModel());
        }
        //设置工作日和周末价格
        if (hotelAllModel.getHotelPricePolicyModel().getWeekdayPriceDataModel() != null
                && StringUtils.isNotNull(hotelAllModel.getHotelPricePolicyModel().getWeekdayPriceDataModel().getWeekendPrice() + "")) {
            tvWeekend.setText("" + MathUtils.formatOOO(hotelAllModel.getHotelPricePolicyModel().getWeekdayPriceDataModel().getWeekendPrice()));
            tvWeek.setText("" + MathUtils.formatOOO(hotelAllModel.getHotelPricePolicyModel().getWeekdayPriceDataModel().getWeekdayPrice()));
        } else {
            tvWeekend.setText("");
            tvWeek.setText("");
        }

        //设置是否允许时租
        if (hotelAllModel.getHotelPricePolicyModel().isPermmitHours()) {
            sfyxsz.setToggleOn();
        } else {
            sfyxsz.setToggleOff();
        }

        //设置押金金额
        if (StringUtils.isNotNull(hotelAllModel.getHotelPricePolicyModel().getDeposit())) {
            yjje.setText(MathUtils.formatOOO(hotelAllModel.getHotelPricePolicyModel().getDeposit()));
        } else {
            yjje.setText("");
        }

        //设置是否允许自动抛售
        if (hotelAllModel.getHotelPricePolicyModel().isOnSaleFlag()) {
            yxzdps.setToggleOn();
            tvPssj.setText(hotelAllModel.getHotelPricePolicyModel().getOnSaleTime());
            // The on-sale time is shown whenever the flag is set. The rate label is filled only
            // when a rate object is present.
            if (hotelAllModel.getHotelPricePolicyModel().getOnSaleRate() != null)
                tvPsjg.setText(hotelAllModel.getHotelPricePolicyModel().getOnSaleRate().getName() + "");
            elps.show();
        } else {
            yxzdps.setToggleOff();
            tvPssj.setText("");
            tvPsjg.setText("");
            elps.hide();
        }

        //设置是否允许调整价格
        if (hotelAllModel.getHotelPricePolicyModel().isPermitKeysAdjust()) {
            sfyxtj.setToggleOn();
            // While price adjustment is off, the max and min fields are blanked instead of showing
            // the stored numbers.
            zgjg.setText("" + MathUtils.formatOOO(hotelAllModel.getHotelPricePolicyModel().getMaxPrice()));
            zdjg.setText("" + MathUtils.formatOOO(hotelAllModel.getHotelPricePolicyModel().getMinPrice()));
            elTj.show();
        } else {
            sfyxtj.setToggleOff();
            zgjg.setText("");
            zdjg.setText("");
            elTj.hide();
        }

        // The adapter, the delete handler and the add-policy result all use this list in place, so
        // it must exist before initList runs.
        if (hotelAllModel.getHotelPricePolicyModel().getPreferentialZcModels() == null) {
            hotelAllModel.getHotelPricePolicyModel().setPreferentialZcModels(new ArrayList<PreferentialZcModel>());
        }
        // On the first call from onCreateView the adapter does not exist yet, because initList
        // runs afterwards. Later calls refresh the rows after the list contents have changed.
        if (menuAdapter != null) {
            menuAdapter.notifyDataSetChanged();
        }
    }

    public void initList(View view) {
        // Sets up the swipe list. Each row gets a right-side menu from swipeMenuCreator, and
        // menuItemClickListener handles taps on that menu.
        swipeMenuListView = (SwipeMenuRecyclerView) view.findViewById(R.id.listView);

        // 设置菜单创建器。
        swipeMenuListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        swipeMenuListView.addItemDecoration(new DividerItemDecoration(getActivity(), 1));
        swipeMenuListView.setSwipeMenuCreator(swipeMenuCreator);

        // 设置菜单Item点击监听。
        swipeMenuListView.setSwipeMenuItemClickListener(menuItemClickListener);
        // The adapter keeps a reference to the model's list rather than a copy. Removals,
        // additions and the clear/addAll in onActivityResult therefore show up after a notify
        // call.
        menuAdapter = new MenuAdapter(hotelAllModel.getHotelPricePolicyModel().getPreferentialZcModels());
        swipeMenuListView.setAdapter(menuAdapter);
    }

    /**
     * 菜单创建器。
     */
    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
            // Adds exactly one right-side item per row, a delete button. It therefore has menu
            // position 0, which is what the click listener below checks.
            int width = getResources().getDimensionPixelSize(R.dimen.delete_right_item_width);
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            SwipeMenuItem deleteItem = new SwipeMenuItem(getActivity()).setBackgroundDrawable(R.drawable.selector_blue)
                    .setText("删除").setTextColor(Color.WHITE).setWidth(width).setHeight(height);
            swipeRightMenu.addMenuItem(deleteItem);// 添加一个按钮到右侧菜单。

        }
    };

    /**
     * RecyclerView的Item的Menu点击事件。
     */
    private OnSwipeMenuItemClickListener menuItemClickListener = new OnSwipeMenuItemClickListener() {
        /**
         * Item的菜单被点击的时候调用。
         * @param closeable       closeable. 用来关闭菜单。
         *
         * @param adapterPosition adapterPosition. 这个菜单所在的item在Adapter中position。
         * @param menuPosition    menuPosition. 这个菜单的position。比如你为某个Item创建了2个MenuItem，那么这个position可能是是 0、1，
         * @param direction       如果是左侧菜单，值是：SwipeMenuRecyclerView#LEFT_DIRECTION，如果是右侧菜单，值是：SwipeMenuRecyclerView#RIGHT_DIRECTION.
         */
        @Override
        public void onItemClick(Closeable closeable, int adapterPosition, int menuPosition, int direction) {

            // The menu is closed before the row is removed, so the swiped row does not stay open
            // while it goes away.
            closeable.smoothCloseMenu();// 关闭被点击的菜单。

            if (menuPosition == 0) {// 删除按钮被点击。
                // Removes the entry from the model itself. Because the adapter holds the same
                // list, notifyItemRemoved at the same position keeps the two in step.
                hotelAllModel.getHotelPricePolicyModel().getPreferentialZcModels().remove(adapterPosition);
                menuAdapter.notifyItemRemoved(adapterPosition);
            }
        }
    };

    /**
     * RecyclerView的Adapter
     */
    private class MenuAdapter extends SwipeMenuAdapter<MenuAdapter.DefaultViewHolder> {


        /**
         * The same list object as the model's preferential policies, not a copy.
         */
        private List<PreferentialZcModel> datas;

        /**
         * 设置Item的点击事件。
         */
        private OnItemClickListener mOnItemClickListener;

        public MenuAdapter(List<PreferentialZcModel> datas) {
            this.datas = datas;
        }

        public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
            this.mOnItemClickListener = onItemClickListener;
        }

        @Override
        public int getItemCount() {
            // A null list is shown as an empty list instead of throwing.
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
            // Each bind hands the holder the adapter's current listener, so a listener set later
            // reaches rows as they are rebound.
            holder.setData(datas.get(position));
            holder.setOnItemClickListener(mOnItemClickListener);
        }


        class DefaultViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

            OnItemClickListener mOnItemClickListener;

            TextView tvSwipeGj, tvSwipeDz;

            public DefaultViewHolder(View itemView) {
                super(itemView);
                itemView.setOnClickListener(this);
                tvSwipeGj = (TextView) itemView.findViewById(R.id.swipe_gj);
                tvSwipeDz = (TextView) itemView.findViewById(R.id.swipe_dz);
            }

            public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
                this.mOnItemClickListener = onItemClickListener;
            }

            /**
             * Builds the summary line of a preferential policy. The text is empty unless the rate
             * flag or the benefit flag is set. Type "02" starts the text with an advance-booking
             * day count and type "01" with a consecutive-stay day count. The discount and the gift
             * are then appended.
             */
            public void setData(PreferentialZcModel vo) {
                String str = "";
                tvSwipeGj.setText(vo.getNation());
                if ((vo.isBenefitFlag() || vo.isRateFlag())) {
                    if ("02".equals(vo.getType())) {
                        str = "提前" + vo.getDayNum() + "天预订";
                    } else if (("01".equals(vo.getType()))) {
                        str = "连续入住" + vo.getDayNum() + "天";
                    }
                    if (vo.isRateFlag() && vo.getRate() != null) {
                        // Turns the stored rate into a one-decimal discount number. For example,
                        // 0.85 × 10 = 8.5 gives 享8.5折, and 0.875 × 10 = 8.75 rounds half up to
                        // 8.8. The float is widened to BigDecimal first, so its binary error takes
                        // part in the rounding.
                        BigDecimal b = new BigDecimal(vo.getRate().floatValue());
                        b = b.multiply(new BigDecimal(10));
                        b = b.setScale(1, BigDecimal.ROUND_HALF_UP);
                        str += "享" + b.floatValue() + "折";
                    }
                    // The gift is appended only when the benefit flag is on and the gift text is
                    // not empty. When there is no type prefix the text starts with the separator.
                    if (vo.isBenefitFlag() && StringUtils.isNotNull(vo.getGift())) {
                        str += "，赠送" + vo.getGift();
                    }
                }
                tvSwipeDz.setText(str);

            }

            @Override
            public void onClick(View v) {
                // Passes the current adapter position, not the position from bind time, so the
                // index stays correct after a delete above this row.
                if (mOnItemClickListener != null)
                    mOnItemClickListener.onItemClick(getAdapterPosition());
            }
        }
    }

    public void initTimePvOptions() {
        // A new hour/minute picker is built on every tap. The chosen time is written only to the
        // label as HH:mm; setData later copies that text into the model.
        TimePickerView pvTime = new TimePickerView(getActivity(), TimePickerView.Type.HOURS_MINS);
        pvTime.setCyclic(true);
        pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                SimpleDateFormat format = new SimpleDateFormat("HH:mm");
                tvPssj.setText(format.format(date));
            }
        });
        pvTime.show();

    }

    /**
     * Finds every view, attaches this fragment as the click listener for the row and button ids
     * that onClick switches on, and links the two toggles to their panels.
     */
    public void initView(View view) {

        //价格政策
        View jgzc = view.findViewById(R.id.tv_jgzc);
        jgzc.setOnClickListener(this);

        //工作日价格
        View ll_gzrjg = view.findViewById(R.id.ll_gzrjg);
        ll_gzrjg.setOnClickListener(this);
        tvWeek = (TextView) view.findViewById(R.id.et_gzrjg);

        //周末价格
        View ll_zmjg = view.findViewById(R.id.ll_zmjg);
        ll_zmjg.setOnClickListener(this);
        tvWeekend = (TextView) view.findViewById(R.id.et_zmjg);

        //是否允许钟点房
        sfyxsz = (ToggleButton) view.findViewById(R.id.tg_sfyxsz);

        //押金金额
        yjje = (EditText) view.findViewById(R.id.et_yjje);
        // The deposit, max price and min price fields get the same edit listener, which is set up
        // outside this class.
        setEditListener(yjje);

        //房间收费项目列表
        View ll_fjsfxm = view.findViewById(R.id.ll_fjsfxm);
        ll_fjsfxm.setOnClickListener(this);

        //特殊时间段
        View ll_tssjd = view.findViewById(R.id.ll_tssjd);
        ll_tssjd.setOnClickListener(this);

        //允许自动抛售
        yxzdps = (ToggleButton) view.findViewById(R.id.tb_yxzdps);

        //抛售时间
        View psj = view.findViewById(R.id.ll_pssj);
        psj.setOnClickListener(this);
        tvPssj = (TextView) view.findViewById(R.id.tv_pssj);

        //抛售价格
        View psjg = view.findViewById(R.id.ll_psjg);
        psjg.setOnClickListener(this);
        tvPsjg = (TextView) view.findViewById(R.id.tv_psjg);

        //是否允许调整价格
        sfyxtj = (ToggleButton) view.findViewById(R.id.tb_sfyxtj);

        //最高价格
        zgjg = (EditText) view.findViewById(R.id.et_zgjg);
        setEditListener(zgjg);

        //最低价格
        zdjg = (EditText) view.findViewById(R.id.et_zdjg);
        setEditListener(zdjg);

        //添加优惠政策
        View add_price = view.findViewById(R.id.rl_add_price);
        add_price.setOnClickListener(this);

        elps = (ExpandableLayout) view.findViewById(R.id.el_zdps);
        elTj = (ExpandableLayout) view.findViewById(R.id.el_sfyxtj);
        // The headers' own click handling is removed, so each panel opens or closes only through
        // its toggle.
        elps.getHeaderRelativeLayout().setOnClickListener(null);
        elTj.getHeaderRelativeLayout().setOnClickListener(null);

        // The toggle only opens or closes the panel. The model's on-sale flag is written later, by
        // setData or saveData.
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
        View tvNext = view.findViewById(R.id.tv_next);
        tvNext.setOnClickListener(this);

        View tv_temp_store = view.findViewById(R.id.tv_temp_store);
        tv_temp_store.setOnClickListener(this);

        View tv_save_price = view.findViewById(R.id.tv_save_price);
        tv_save_price.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        // Drops a click while an earlier one is still being handled. Every branch sends
        // UNLOCK_CLICK, including the early returns after a failed setData, so the lock is
        // released on each path.
        if (!isClick) {
            isClick = true;
            switch (view.getId()) {
                // The OK button of the name dialog, which is registered when the dialog is built
                // below. An empty name keeps the dialog open. Otherwise the dialog closes and the
                // named copy is saved.
                case R.id.tv_ok://保存常用价格政策
                    if (StringUtils.isNull(keysAlertDialog.getEtName().getText().toString())) {
                        ((BaseActivity) getActivity()).showToast("请输入常用价格政策名称");
                    } else {
                        keysAlertDialog.dimess();
                        saveData(keysAlertDialog.getEtName().getText().toString());
                    }
                    unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                    break;
                case R.id.tv_save_price://保存常用价格政策
                    // The form must pass validation and be copied into the model before the name
                    // dialog appears. saveData then re-reads the views when OK is tapped.
                    if (!setData()) {
                        unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                        return;
                    }
                    // Built once and reused, and the OK button is wired to this same onClick.
                    if (keysAlertDialog == null) {
                        keysAlertDialog = new KeysAlertDialog((getActivity())).builder("请输入常用价格政策名称");
                        keysAlertDialog.getOk().setOnClickListener(this);
                    }
                    keysAlertDialog.show();
                    unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                    break;
                case R.id.tv_next:
                    if (!setData()) {
                        unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                        return;
                    }
                    ((HotelRoomInfoActivity) getActivity()).setViewStatus("3");
                    unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                    break;
                case R.id.tv_temp_store://暂存按钮
                    if (!setData()) {
                        unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                        return;
                    }
                    // Progress marker sent with the temporary save. It is "22" once the room has a
                    // hotel id and "2" before, matching the thresholds used when the page opens.
                    String s = "2";
                    if (StringUtils.isNotNull(hotelAllModel.getHotelRoomModel().getKeys_app_hotel_id()))
                        s = "22";
                    hotellistener.saveTemporary(s, new OnSaveTemporaryCallBack(){

                        @Override
                        public void onSuccess(final BaseResp resp) {
                            // The callback may come from another thread, so the dialogs are shown
                            // on the UI thread.
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    showMsgDialog(resp.getErrmsg());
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
                    unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                    break;
                case R.id.ll_zmjg:
                case R.id.ll_gzrjg://设置工作日价格
                    // The weekday and weekend rows both open the same editor with the current
                    // weekday/weekend data. The answer comes back under request code 1236.
                    Intent intent = new Intent(getActivity(), SetWeekdayPriceActivity.class);
                    Bundle bundleGzr = new Bundle();
                    bundleGzr.putParcelable("weekdayPriceData", hotelAllModel.getHotelPricePolicyModel().getWeekdayPriceDataModel());
                    intent.putExtras(bundleGzr);
                    startActivityForResult(intent, 1236);
                    unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                    break;
                case R.id.ll_fjsfxm://酒店房间收费项目
                    Intent additionalChargeIntent = new Intent(getActivity(), AdditionalChargeActivity.class);
                    Bundle bundleAddition = new Bundle();
                    // Passes the current additional-charge model; the edited one returns under
                    // 1237.
                    bundleAddition.putParcelable("additionalChargeModel", hotelAllModel.getHotelPricePolicyModel().getAdditionalChargeModel());
                    additionalChargeIntent.putExtras(bundleAddition);
                    startActivityForResult(additionalChargeIntent, 1237);
                    unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                    break;
                case R.id.ll_tssjd://设置特殊时间段

                    // The special-period calendar needs weekday prices first. It gets the whole
                    // model, and its policies come back under 8702.
                    if (hotelAllModel.getHotelPricePolicyModel().getWeekdayPriceDataModel() == null) {
                        ((BaseActivity) getActivity()).showToast("请设置工作日价格");
                    } else {
                        Intent intent1 = new Intent(getActivity(), HotelCalendarActivity.class);
                        intent1.putExtra("INTENT_KEY_ROOM_TYPE", "ROOM_TYPE_HOTEL_ROOM");
                        intent1.putExtra("INTENT_KEY_ROOM_BEAN", hotelAllModel);
                        startActivityForResult(intent1, 8702);
                    }
                    unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                    break;
                case R.id.rl_add_price://增加优惠政策
                    Intent addIntent = new Intent(getActivity(), NewIncentivesActivity.class);
                    // Opens an empty editor for a new preferential policy; the result is handled
                    // under 1114.
                    startActivityForResult(addIntent, 1114);
                    unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                    break;
                case R.id.ll_pssj://抛售时间上拉框
                    initTimePvOptions();
                    unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                    break;
                case R.id.ll_psjg://抛售价格上拉框
                    // Shows the on-sale price picker that was built in onCreateView.
                    pvOptions.show();
                    unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                    break;
                case R.id.tv_jgzc://价格政策
                    Intent priceListIntent = new Intent(getActivity(), HotelCommonPricePolicyListActivity.class);
                    priceListIntent.putExtra("type", "01");
                    // Opens the list of saved common policies of type "01", the same type that
                    // saveData posts. The pick returns under 1115.
                    startActivityForResult(priceListIntent, 1115);
                    unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                    break;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled child screens change nothing. Each case below reads the extra under the key
        // its child screen sets.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 8702:
                    // Replaces the special-period price policies with the list returned from the
                    // calendar. The views are not refreshed here.
                    ArrayList<PricePolicyModel> pricePolicyModels = data.getParcelableArrayListExtra("INTENT_KEY_PRICE");
                    hotelAllModel.getHotelPricePolicyModel().setPricePolicyModels(pricePolicyModels);
                    break;
                case 1237://添加房间收费项目
                    AdditionalChargeModel additionalChargeModel = data.getParcelableExtra("additionalChargeModel");
                    hotelAllModel.getHotelPricePolicyModel().setAdditionalChargeModel(additionalChargeModel);
                    break;
                case 1114://添加优惠政策
                    PreferentialZcModel preferentialZcModel = data.getParcelableExtra("preferentialZcModel");
                    // Appends to the list that the adapter shares, then refreshes the whole list.
                    hotelAllModel.getHotelPricePolicyModel().getPreferentialZcModels().add(preferentialZcModel);
                    menuAdapter.notifyDataSetChanged();
                    break;
                case 1236://设置工作日价格返回
                    WeekdayPriceDataModel weekdayPriceDataModel = data.getParcelableExtra("weekdayPriceData");
                    // A null answer keeps the previous prices and labels.
                    if (weekdayPriceDataModel != null) {
                        hotelAllModel.getHotelPricePolicyModel().setWeekdayPriceDataModel(weekdayPriceDataModel);
                        tvWeek.setText("" + MathUtils.formatOOO(weekdayPriceDataModel.getWeekdayPrice()));
                        tvWeekend.setText("" + MathUtils.formatOOO(weekdayPriceDataModel.getWeekendPrice()));
                    }
                    break;
                case 1115://价格政策返回
                    // Reads the chosen common policy under the key "ommonPricePolicy" and takes
                    // its stored JSON content.
                    HotelPriceCommonBean hotelPriceCommonBean = data.getParcelableExtra("ommonPricePolicy");
                    HotelPriceCommonModel hotelPriceCommonModel = hotelPriceCommonBean.getJson_txt();
                    if (hotelPriceCommonModel != null) {
                        ArrayList<SaveRoomBean> saveRoomBeens = hotelPriceCommonModel.getRoom();
                        HotelBean hotelBean = new HotelBean();
                        hotelBean.setPrice(hotelPriceCommonModel.getPrice());
                        hotelBean.setPreferential_zc(hotelPriceCommonModel.getPreferential_zc());
                        hotelBean.setRoom(saveRoomBeens);
                        // The saved policy is turned into a temporary model through HotelBean.
                        // Only price-policy fields are copied into the current model, so room data
                        // and the model object itself stay the same.
                        HotelAllModel allModel = hotelBean.convertToModel(getActivity());
                        HotelPricePolicyModel ppm = hotelAllModel.getHotelPricePolicyModel();
                        ppm.setWeekdayPriceDataModel(allModel.getHotelPricePolicyModel().getWeekdayPriceDataModel());
                        ppm.setPermmitHours(allModel.getHotelPricePolicyModel().isPermmitHours());
                        ppm.setDeposit(allModel.getHotelPricePolicyModel().getDeposit());
                        ppm.setAdditionalChargeModel(allModel.getHotelPricePolicyModel().getAdditionalChargeModel());
                        ppm.setPricePolicyModels(allModel.getHotelPricePolicyModel().getPricePolicyModels());
                        // Clears and refills the current list instead of replacing it, because the
                        // adapter holds this exact list object.
                        hotelAllModel.getHotelPricePolicyModel().getPreferentialZcModels().clear();
                        if (allModel.getHotelPricePolicyModel().getPreferentialZcModels() != null)
                            hotelAllModel.getHotelPricePolicyModel().getPreferentialZcModels().addAll(allModel.getHotelPricePolicyModel().getPreferentialZcModels());
                        // When the loaded policy has on-sale off, the time and the rate are
                        // cleared so that stale values are not shown by initVal.
                        if (allModel.getHotelPricePolicyModel().isOnSaleFlag()) {
                            ppm.setOnSaleFlag(true);
                            ppm.setOnSaleTime(allModel.getHotelPricePolicyModel().getOnSaleTime());
                            ppm.setOnSaleRate(allModel.getHotelPricePolicyModel().getOnSaleRate());
                        } else {
                            ppm.setOnSaleFlag(false);
                            ppm.setOnSaleTime("");
                            ppm.setOnSaleRate(null);
                        }

                        // The same rule applies to price adjustment. When it is off, max and min
                        // are reset to 0.0.
                        if (allModel.getHotelPricePolicyModel().isPermitKeysAdjust()) {
                            ppm.setPermitKeysAdjust(true);
                            ppm.setMaxPrice(allModel.getHotelPricePolicyModel().getMaxPrice());
                            ppm.setMinPrice(allModel.getHotelPricePolicyModel().getMinPrice());
                        } else {
                            ppm.setPermitKeysAdjust(false);
                            ppm.setMaxPrice(0.0);
                            ppm.setMinPrice(0.0);
                        }
                        // Pushes the merged values back into the views and refreshes the
                        // preferential list.
                        initVal();
                    }
                    break;
            }
        }
    }

    /**
     * Validates the form in a fixed order and stops at the first failure, which shows its own
     * message. Weekday and weekend prices come from the model; the deposit and the on-sale and
     * max/min fields come from the views. Only after every check passes is the form copied into
     * the model and the model handed back to the host.
     */
    public boolean setData() {
        if (hotelAllModel.getHotelPricePolicyModel().getWeekdayPriceDataModel() == null || StringUtils.isNull(hotelAllModel.getHotelPricePolicyModel().getWeekdayPriceDataModel().getWeekdayPrice())) {
            ((BaseActivity) getActivity()).showErrorDialog("请编辑工作日价格");
            return false;
        } else if (hotelAllModel.getHotelPricePolicyModel().getWeekdayPriceDataModel() == null || StringUtils.isNull(hotelAllModel.getHotelPricePolicyModel().getWeekdayPriceDataModel().getWeekendPrice())) {
            ((BaseActivity) getActivity()).showErrorDialog("请编辑周末价格");
            return false;
        } else if (!CheckUtils.checkEditText(getActivity(), yjje, "请填写押金金额")) {
            return false;
        } else {
            if (yxzdps.isToggleOn()) {
                // The time and price labels are required only while on-sale is on.
                if (!CheckUtils.checkTextView(getActivity(), tvPssj, "请选择抛售时间"))
                    return false;
                if (!CheckUtils.checkTextView(getActivity(), tvPsjg, "请填写抛售价格"))
                    return false;
            }

            if (sfyxtj.isToggleOn()) {
                if (!CheckUtils.checkEditText(getActivity(), zgjg, "请填写最高价格"))
                    return false;
                if (!CheckUtils.checkEditText(getActivity(), zdjg, "请填写低高价格"))
                    return false;

                // Compares the parsed numbers. For example, max "100" and min "150" give 100 < 150
                // and are rejected, while equal values pass.
                if (MathUtils.floatValueOf(zgjg.getText().toString()) < MathUtils.floatValueOf(zdjg.getText().toString())) {
                    ((BaseActivity) getActivity()).showErrorDialog("最高价格不能低于最低价格", new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialogInterface) {
                        }
                    });
                    return false;

                }
            }
            hotelAllModel.getHotelPricePolicyModel().setPermmitHours(sfyxsz.isToggleOn());
            hotelAllModel.getHotelPricePolicyModel().setDeposit(yjje.getText().toString().trim());
            hotelAllModel.getHotelPricePolicyModel().setOnSaleFlag(yxzdps.isToggleOn());
            // On-sale time is written only while the toggle is on. Turning it off changes the flag
            // but leaves the stored time in place.
            if (yxzdps.isToggleOn()) {
                hotelAllModel.getHotelPricePolicyModel().setOnSaleTime(tvPssj.getText().toString().trim());
            }
            hotelAllModel.getHotelPricePolicyModel().setPermitKeysAdjust(sfyxtj.isToggleOn());
            if (sfyxtj.isToggleOn()) {
                // Max and min are stored only while adjustment is on. When it is off the stored
                // values are left unchanged.
                hotelAllModel.getHotelPricePolicyModel().setMaxPrice(MathUtils.doubleValueOf(zgjg.getText().toString().trim()));
                hotelAllModel.getHotelPricePolicyModel().setMinPrice(MathUtils.doubleValueOf(zdjg.getText().toString().trim()));
            }
            // Hands the same model object back to the host, so the host sees every change made
            // above.
            hotellistener.setHotelAllModel(hotelAllModel);
            return true;
        }
    }

    /**
     * Saves the current form as a named common policy. It repeats the price checks and writes the
     * form into the model, then converts the model to a HotelBean. The room, price and
     * preferential parts are posted with the given name and type "01". The progress dialog is
     * closed in both the error path and the response path.
     */
    public void saveData(String name) {

        if (hotelAllModel.getHotelPricePolicyModel().getWeekdayPriceDataModel() == null || StringUtils.isNull(hotelAllModel.getHotelPricePolicyModel().getWeekdayPriceDataModel().getWeekdayPrice())) {
            ((BaseActivity) getActivity()).showErrorDialog("请编辑工作日价格");
            return;
        } else if (hotelAllModel.getHotelPricePolicyModel().getWeekdayPriceDataModel() == null || StringUtils.isNull(hotelAllModel.getHotelPricePolicyModel().getWeekdayPriceDataModel().getWeekendPrice())) {
            ((BaseActivity) getActivity()).showErrorDialog("请编辑周末价格");
            return;
        }
        // The hourly-rent flag is written into the model before the deposit check, so it is kept
        // even when that check fails.
        hotelAllModel.getHotelPricePolicyModel().setPermmitHours(sfyxsz.isToggleOn());
        if (!CheckUtils.checkEditText(getActivity(), yjje, "押金金额不能为空")) {
            return;
        }
        hotelAllModel.getHotelPricePolicyModel().setDeposit(yjje.getText().toString().trim());
        hotelAllModel.getHotelPricePolicyModel().setOnSaleFlag(yxzdps.isToggleOn());
        if (yxzdps.isToggleOn()) {
            hotelAllModel.getHotelPricePolicyModel().setOnSaleTime(tvPssj.getText().toString().trim());
        }
        hotelAllModel.getHotelPricePolicyModel().setPermitKeysAdjust(sfyxtj.isToggleOn());
        if (sfyxtj.isToggleOn()) {
            hotelAllModel.getHotelPricePolicyModel().setMaxPrice(MathUtils.doubleValueOf(zgjg.getText().toString().trim()));
            hotelAllModel.getHotelPricePolicyModel().setMinPrice(MathUtils.doubleValueOf(zdjg.getText().toString().trim()));
        }
        hotellistener.setHotelAllModel(hotelAllModel);
        // The JSON content is built from the converted bean. Its room, price and preferential
        // sections are the same three sections that the 1115 result reads back.
        HotelBean hotelBean = hotelAllModel.convertToBean();
        HotelPriceCommonModel hotelPriceCommonModel = new HotelPriceCommonModel();
        hotelPriceCommonModel.setRoom(hotelBean.getRoom());
        // The price list goes into a new ArrayList. The room and preferential lists are passed as
        // the bean returns them.
        hotelPriceCommonModel.setPrice(new ArrayList<>(hotelBean.getPrice()));
        hotelPriceCommonModel.setPreferential_zc(hotelBean.getPreferential_zc());

        HashMap<String, Object> params = new HashMap<>();
        params.put("name", name);
        params.put("type", "01");
        params.put("json_txt", hotelPriceCommonModel);
        // The parameter map is packed into one request string. That string is sent together with
        // the token.
        String pa = RequestUtils.processData(params);
        ((BaseActivity) getActivity()).showProcess("保存中...");
        // Drops any earlier request that is still pending before starting a new one, so only the
        // latest save reports back.
        unsubscribe();
        // The request runs on the IO scheduler and its result is delivered on the main thread,
        // where the dialogs are shown.
        subscription = Network.getKeysApi()
                .saveOftenPrice(getToken(), pa)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseTokenObserver<String>(getActivity()) {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ((BaseActivity) HotelPricePolicyFragment.this.getActivity()).dismissProcess();
                        ((BaseActivity) HotelPricePolicyFragment.this.getActivity()).showErrorDialog("保存失败");
                    }

                    @Override
                    public void onNext(BaseResp<String> stringBaseResp) {
                        super.onNext(stringBaseResp);
                        ((BaseActivity) HotelPricePolicyFragment.this.getActivity()).dismissProcess();
                        // Only error code "01" counts as success; any other code shows the
                        // server's message as an error.
                        if (stringBaseResp != null && "01".equals(stringBaseResp.getErrcode()))
                            ((BaseActivity) HotelPricePolicyFragment.this.getActivity()).showSuccessDialog(stringBaseResp.getErrmsg());
                        else
                            ((BaseActivity) HotelPricePolicyFragment.this.getActivity()).showErrorDialog(stringBaseResp.getErrmsg());
                    }
                });

    }

}
