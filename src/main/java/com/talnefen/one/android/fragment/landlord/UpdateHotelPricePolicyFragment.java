/*
 * Edits the price policy of a hotel room. The policy lives in a HotelAllModel read from the host
 * activity's intent and is shown in text fields, toggles, expandable sections and a
 * swipe-to-delete list of PreferentialZcModel entries. onCreateView wires the views, fills them
 * from the model in initVal and binds the list in initList. Child activities started from onClick
 * return edited parts, and onActivityResult writes those back into the model. submitUpdateReq and
 * savePricePolicyReq both run validData, copy the form into the model, convert it to request beans
 * and send it through Network.getKeysApi() on an IO thread, with replies handled on the main
 * thread.
 */
package com.talnefen.one.android.fragment.landlord;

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
import android.widget.TextView;

import com.andexert.expandablelayout.library.ExpandableLayout;
import com.talnefen.one.android.R;
import com.talnefen.one.android.activity.BaseActivity;
import com.talnefen.one.android.activity.landlord.AdditionalChargeActivity;
import com.talnefen.one.android.activity.landlord.HotelCommonPricePolicyListActivity;
import com.talnefen.one.android.activity.landlord.NewIncentivesActivity;
import com.talnefen.one.android.activity.landlord.SetWeekdayPriceActivity;
import com.talnefen.one.android.constants.PricePolicyModelSaleRateConstants;
import com.talnefen.one.android.listener.OnItemClickListener;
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
import com.talnefen.one.android.network.model.BaseData;
import com.talnefen.one.android.network.model.BaseResp;
import com.talnefen.one.android.network.requestbean.landlord.HotelPriceCommonBean;
import com.talnefen.one.android.network.requestbean.landlord.PriceBean;
import com.talnefen.one.android.network.requestbean.landlord.hotel.HotelBean;
import com.talnefen.one.android.network.requestbean.landlord.hotel.SaveRoomBean;
import com.talnefen.one.android.network.requestbean.landlord.hotel.UpdateHotelPricePolicyBean;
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
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Implements View.OnClickListener itself, so onClick handles the clickable rows, the two buttons
 * and the name dialog's confirm button, dispatched by view id.
 */
public class UpdateHotelPricePolicyFragment extends BaseRXAndroidFragment implements View.OnClickListener {
    private TextView tvWeekend;
    private TextView tvWorkDayPrice;
    private ToggleButton sfyxsz;
    private EditText yjje;
    private ToggleButton yxzdps;
    private TextView tvPssj;
    private TextView tvPsjg;
    private ToggleButton sfyxtj;
    private EditText zgjg;
    private EditText zdjg;

    /**
     * Choices for the on-sale rate picker, replaced in onCreateView. The picker's selected index
     * is looked up in this list, so it must stay the same list that was passed to
     * pvOptions.setPicker.
     */
    private ArrayList<CodeNameModel> options1Items = new ArrayList<>();

    /**
     * Created on the first tv_save_price click and then reused; its confirm button routes back to
     * onClick under R.id.tv_ok.
     */
    private KeysAlertDialog keysAlertDialog;
    private OptionsPickerView pvOptions;

    /**
     * Expanding sections whose visibility follows the yxzdps and sfyxtj toggles respectively, both
     * in initVal and in the toggle callbacks set up in initView.
     */
    private ExpandableLayout elps;
    private ExpandableLayout elTj;

    private SwipeMenuRecyclerView swipeMenuListView;
    private MenuAdapter menuAdapter;
    /**
     * The state being edited. If the INTENT_PRICE_POLICY extra is absent, initVal replaces the
     * null with an empty model, so later code reads its policy without null checks.
     */
    private HotelAllModel hotelAllModel;

    /**
     * 滑动删除item
     */
    private OnSwipeMenuItemClickListener menuItemClickListener = new OnSwipeMenuItemClickListener() {

        @Override
        public void onItemClick(Closeable closeable, int adapterPosition, int menuPosition, int direction) {
            closeable.smoothCloseMenu();
            // menuPosition 0 is the single item swipeMenuCreator adds. Removing from the model's
            // list also removes the row from the adapter, because MenuAdapter holds that same list
            // object; notifyItemRemoved then takes the row out at the same position.
            if (menuPosition == 0) {
                hotelAllModel.getHotelPricePolicyModel().getPreferentialZcModels().remove(adapterPosition);
                menuAdapter.notifyItemRemoved(adapterPosition);
            }
        }
    };
    /**
     * 滑动删除
     */
    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int position) {
            // Only the right-side menu gets an item, and it is the only one, which is why the
            // click listener treats menuPosition 0 as the removal. Width comes from a dimension
            // resource and height fills the row.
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


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Read first because initVal and initList both depend on it; a null result is replaced
        // later in initVal.
        hotelAllModel = getActivity().getIntent().getParcelableExtra("INTENT_PRICE_POLICY");
        final View view = inflater.inflate(R.layout.fragment_update_hotel_price_policy, null);
        options1Items = PricePolicyModelSaleRateConstants.getOptions1Items();

        pvOptions = new OptionsPickerView(getActivity());
        pvOptions.setPicker(options1Items);
        pvOptions.setTitle("");
        pvOptions.setCyclic(false);
        //监听确定选择按钮
        pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // options1 indexes options1Items. The chosen rate is written into the model at
                // once, unlike the on-sale time, which stays only in tvPssj until a save or submit
                // copies it.
                CodeNameModel codeNameModel = options1Items.get(options1);
                hotelAllModel.getHotelPricePolicyModel().setOnSaleRate(codeNameModel);
                tvPsjg.setText(options1Items.get(options1).getPickerViewText());
            }
        });
        // Order matters: initView must bind the fields before initVal writes into them, and
        // initVal must make the preferential list non-null before initList hands it to
        // MenuAdapter.
        initView(view);
        initVal();
        initList(view);
        return view;
    }

    /**
     * Fills every view from hotelAllModel, first creating an empty model or policy when either is
     * missing. It runs from onCreateView before the adapter exists and again after a common policy
     * is loaded in onActivityResult, so the adapter refresh at the end is skipped only on the
     * first call.
     */
    public void initVal() {
        if (hotelAllModel == null) {
            hotelAllModel = new HotelAllModel();
        }

        if (hotelAllModel.getHotelPricePolicyModel() == null) {
            hotelAllModel.setHotelPricePolicyModel(new HotelPricePolicyModel());
        }

        // Weekend and weekday prices are formatted with MathUtils.formatOOO when a weekday price
        // model exists. Otherwise the fields are cleared, so text from an earlier call does not
        // remain after a reload.
        if (hotelAllModel.getHotelPricePolicyModel().getWeekdayPriceDataModel() != null && StringUtils.isNotNull("" + hotelAllModel.getHotelPricePolicyModel().getWeekdayPriceDataModel().getWeekendPrice())) {
            tvWeekend.setText("" + MathUtils.formatOOO(hotelAllModel.getHotelPricePolicyModel().getWeekdayPriceDataModel().getWeekendPrice()));
        } else {
            tvWeekend.setText("");
        }

        if (hotelAllModel.getHotelPricePolicyModel().getWeekdayPriceDataModel() != null && StringUtils.isNotNull("" + hotelAllModel.getHotelPricePolicyModel().getWeekdayPriceDataModel().getWeekdayPrice())) {
            tvWorkDayPrice.setText("" + MathUtils.formatOOO(hotelAllModel.getHotelPricePolicyModel().getWeekdayPriceDataModel().getWeekdayPrice()));
        } else {
            tvWorkDayPrice.setText("");
        }

        if (hotelAllModel.getHotelPricePolicyModel().isPermmitHours()) {
            sfyxsz.setToggleOn();
        } else {
            sfyxsz.setToggleOff();
        }

        if (StringUtils.isNotNull("" + hotelAllModel.getHotelPricePolicyModel().getDeposit())) {
            yjje.setText("" + MathUtils.formatOOO(hotelAllModel.getHotelPricePolicyModel().getDeposit()));
        } else {
            yjje.setText("");
        }

        // When on-sale is off, the time and rate texts are cleared as well as the section hidden.
        // validData reads these two views only while the toggle is on.
        if (hotelAllModel.getHotelPricePolicyModel().isOnSaleFlag()) {
            yxzdps.setToggleOn();
            tvPssj.setText(hotelAllModel.getHotelPricePolicyModel().getOnSaleTime());
            if (hotelAllModel.getHotelPricePolicyModel().getOnSaleRate() != null) {
                tvPsjg.setText("" + hotelAllModel.getHotelPricePolicyModel().getOnSaleRate().getName());
            }
            elps.show();
        } else {
            yxzdps.setToggleOff();
            tvPssj.setText("");
            tvPsjg.setText("");
            elps.hide();
        }

        // Max and min prices are filled only when adjustment is allowed; when it is not, both
        // inputs are emptied and the section collapsed.
        if (hotelAllModel.getHotelPricePolicyModel().isPermitKeysAdjust()) {
            sfyxtj.setToggleOn();
            zgjg.setText("" + MathUtils.formatOOO(hotelAllModel.getHotelPricePolicyModel().getMaxPrice()));
            zdjg.setText("" + MathUtils.formatOOO(hotelAllModel.getHotelPricePolicyModel().getMinPrice()));
            elTj.show();
        } else {
            sfyxtj.setToggleOff();
            zgjg.setText("");
            zdjg.setText("");
            elTj.hide();
        }

        // The list is created only when absent and never replaced, so the list MenuAdapter already
        // holds on a later call is still the one the model uses.
        if (hotelAllModel.getHotelPricePolicyModel().getPreferentialZcModels() == null) {
            hotelAllModel.getHotelPricePolicyModel().setPreferentialZcModels(new ArrayList<PreferentialZcModel>());
        }
        if (menuAdapter != null) {
            menuAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Binds the swipe list to the model's preferential list by reference. It must run after
     * initVal, which guarantees that list is not null.
     */
    public void initList(View view) {
        swipeMenuListView = (SwipeMenuRecyclerView) view.findViewById(R.id.listView);
        swipeMenuListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        swipeMenuListView.setSwipeMenuCreator(swipeMenuCreator);
        swipeMenuListView.setSwipeMenuItemClickListener(menuItemClickListener);


        menuAdapter = new MenuAdapter(hotelAllModel.getHotelPricePolicyModel().getPreferentialZcModels());
        swipeMenuListView.setAdapter(menuAdapter);
    }

    /**
     * A new picker is built on each ll_pssj click. The chosen time is written to tvPssj as hour
     * and minute joined by a colon with no zero padding, so 9:05 shows as 9:5. It reaches the
     * model only when savePricePolicyReq or submitUpdateReq copies the text.
     */
    public void initTimePvOptions() {
        TimePickerView pvTime = new TimePickerView(getActivity(), TimePickerView.Type.HOURS_MINS);
        pvTime.setCyclic(true);
        pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                Calendar cal = Calendar.getInstance();
                cal.setTimeInMillis(date.getTime());
                tvPssj.setText(cal.get(Calendar.HOUR_OF_DAY) + ":" + cal.get(Calendar.MINUTE));
            }
        });
        pvTime.show();
    }

    /**
     * Looks up the views and registers this fragment as click listener for the rows and buttons
     * handled in onClick. setEditListener is applied to the three money inputs yjje, zgjg and
     * zdjg.
     */
    public void initView(View view) {
        view.findViewById(R.id.tv_jgzc).setOnClickListener(this);
        view.findViewById(R.id.ll_gzrjg).setOnClickListener(this);
        view.findViewById(R.id.ll_weekend_price).setOnClickListener(this);
        tvWeekend = (TextView) view.findViewById(R.id.et_zmjg);
        tvWorkDayPrice = (TextView) view.findViewById(R.id.tv_work_day_price);
        sfyxsz = (ToggleButton) view.findViewById(R.id.tg_sfyxsz);
        yjje = (EditText) view.findViewById(R.id.et_yjje);
        setEditListener(yjje);
        view.findViewById(R.id.ll_fjsfxm).setOnClickListener(this);
        view.findViewById(R.id.ll_tssjd).setOnClickListener(this);
        yxzdps = (ToggleButton) view.findViewById(R.id.tb_yxzdps);
        view.findViewById(R.id.ll_pssj).setOnClickListener(this);
        tvPssj = (TextView) view.findViewById(R.id.tv_pssj);
        view.findViewById(R.id.ll_psjg).setOnClickListener(this);
        tvPsjg = (TextView) view.findViewById(R.id.tv_psjg);
        sfyxtj = (ToggleButton) view.findViewById(R.id.tb_sfyxtj);
        zgjg = (EditText) view.findViewById(R.id.et_zgjg);
        setEditListener(zgjg);
        zdjg = (EditText) view.findViewById(R.id.et_zdjg);
        setEditListener(zdjg);
        view.findViewById(R.id.rl_add_price).setOnClickListener(this);

        elps = (ExpandableLayout) view.findViewById(R.id.el_zdps);
        elTj = (ExpandableLayout) view.findViewById(R.id.el_sfyxtj);
        // Clearing the header listeners leaves the two toggle callbacks below as the code that
        // shows or hides these sections.
        elps.getHeaderRelativeLayout().setOnClickListener(null);
        elTj.getHeaderRelativeLayout().setOnClickListener(null);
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
        view.findViewById(R.id.tv_submit).setOnClickListener(this);
        view.findViewById(R.id.tv_save_price).setOnClickListener(this);
    }

    /**
     * A click that arrives while isClick is set returns at once. Otherwise the flag is set, and
     * every branch, including default, ends by posting UNLOCK_CLICK to unlockHandler. Each request
     * code passed to startActivityForResult here has a matching case in onActivityResult.
     */
    @Override
    public void onClick(View view) {
        if (isClick) {
            return;
        }
        isClick = true;
        switch (view.getId()) {
            case R.id.tv_submit:
                submitUpdateReq();
                // Posted as soon as submitUpdateReq returns, which is right after the request is
                // started or validation fails, not when the reply arrives.
                unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                break;
            case R.id.tv_ok:
                // Confirm button of keysAlertDialog. An empty name shows a toast and leaves the
                // dialog open; otherwise the dialog is dismissed and the name goes to
                // savePricePolicyReq, which validates the form again.
                if (StringUtils.isNull(keysAlertDialog.getEtName().getText().toString())) {
                    ((BaseActivity) getActivity()).showToast("请输入常用价格政策名称");
                } else {
                    keysAlertDialog.dimess();
                    savePricePolicyReq(keysAlertDialog.getEtName().getText().toString());
                }
                unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                break;
            case R.id.tv_jgzc://价格政策
                Intent intent = new Intent(getActivity(), HotelCommonPricePolicyListActivity.class);
                // Type 01 is the same type value savePricePolicyReq stores with a common policy.
                // The chosen policy returns under request code 1115.
                intent.putExtra("type", "01");
                startActivityForResult(intent, 1115);
                unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                break;
            case R.id.ll_gzrjg://工作日价格
            // Both price rows open the same editor with the current weekday price model, which may
            // still be null, and its result comes back under 1236.
            case R.id.ll_weekend_price:
                intent = new Intent(getActivity(), SetWeekdayPriceActivity.class);
                Bundle bundle = new Bundle();
                bundle.putParcelable("weekdayPriceData", hotelAllModel.getHotelPricePolicyModel().getWeekdayPriceDataModel());
                intent.putExtras(bundle);
                startActivityForResult(intent, 1236);
                unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                break;
            case R.id.ll_fjsfxm://附加收费项目
                intent = new Intent(getActivity(), AdditionalChargeActivity.class);
                Bundle bundleAddition = new Bundle();
                bundleAddition.putParcelable("additionalChargeModel", hotelAllModel.getHotelPricePolicyModel().getAdditionalChargeModel());
                intent.putExtras(bundleAddition);
                startActivityForResult(intent, 1237);
                unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                break;
            case R.id.ll_tssjd://特殊时间段
                // The calendar editor needs weekday prices first, so without a weekday price model
                // only a toast is shown. Otherwise the whole hotelAllModel is passed, and edited
                // daily prices come back under 8702.
                if (hotelAllModel.getHotelPricePolicyModel().getWeekdayPriceDataModel() == null) {
                    ((BaseActivity) getActivity()).showToast("请设置工作日价格");
                } else {
                    intent = new Intent(getActivity(), HotelCalendarActivity.class);
                    intent.putExtra("INTENT_KEY_ROOM_TYPE", "ROOM_TYPE_HOTEL_ROOM");
                    intent.putExtra("INTENT_KEY_ROOM_BEAN", hotelAllModel);
                    startActivityForResult(intent, 8702);
                }
                unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                break;
            case R.id.rl_add_price:
                intent = new Intent(getActivity(), NewIncentivesActivity.class);
                startActivityForResult(intent, 1114);
                unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                break;
            case R.id.tv_save_price:
                // validData runs before the name dialog, so an invalid form is reported without
                // asking for a name. A true result means a check failed and its message is already
                // shown.
                if (validData()) {
                    unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                    return;
                }
                if (keysAlertDialog == null) {
                    keysAlertDialog = new KeysAlertDialog(getActivity()).builder("请输入常用价格政策名称");
                    keysAlertDialog.getOk().setOnClickListener(this);
                }
                keysAlertDialog.show();
                unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                break;
            case R.id.ll_pssj://抛售时间
                initTimePvOptions();
                unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                break;
            case R.id.ll_psjg://抛售价格
                pvOptions.show();
                unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                break;
            default:
                unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK (-1) results are used; a cancelled child activity leaves the model
        // unchanged. Each case writes the returned part into hotelAllModel's policy.
        if (resultCode != -1) {
            return;
        }
        switch (requestCode) {
            case 1236:
                WeekdayPriceDataModel weekdayPriceDataModel = data.getParcelableExtra("weekdayPriceData");
                // A null weekday model leaves the current one and both price fields untouched.
                if (weekdayPriceDataModel != null) {
                    hotelAllModel.getHotelPricePolicyModel().setWeekdayPriceDataModel(weekdayPriceDataModel);
                    tvWeekend.setText("" + MathUtils.formatOOO(weekdayPriceDataModel.getWeekendPrice()));
                    if (hotelAllModel.getHotelPricePolicyModel().getWeekdayPriceDataModel() != null && StringUtils.isNotNull("" + hotelAllModel.getHotelPricePolicyModel().getWeekdayPriceDataModel().getWeekdayPrice())) {
                        tvWorkDayPrice.setText("" + MathUtils.formatOOO(hotelAllModel.getHotelPricePolicyModel().getWeekdayPriceDataModel().getWeekdayPrice()));
                    } else {
                        tvWorkDayPrice.setText("");
                    }
                }
                break;
            case 1237:
                AdditionalChargeModel additionalChargeModel = data.getParcelableExtra("additionalChargeModel");
                // Unlike 1236, the returned additional charge model is stored as it is, even when
                // null, replacing the current one.
                hotelAllModel.getHotelPricePolicyModel().setAdditionalChargeModel(additionalChargeModel);
                break;
            case 8702:
                ArrayList<PricePolicyModel> pricePolicyModels = data.getParcelableArrayListExtra("INTENT_KEY_PRICE");
                // Replaces the whole daily price list. submitUpdateReq later sends only the
                // entries with edit_flag set.
                hotelAllModel.getHotelPricePolicyModel().setPricePolicyModels(pricePolicyModels);
                break;
            case 1114:
                PreferentialZcModel preferentialZcModel = data.getParcelableExtra("preferentialZcModel");
                // Appending to the shared list is enough for the adapter to see the new row;
                // notifyDataSetChanged redraws the list.
                hotelAllModel.getHotelPricePolicyModel().getPreferentialZcModels().add(preferentialZcModel);
                menuAdapter.notifyDataSetChanged();
                break;
            case 1115:
                // Loads a saved common policy. Its json_txt is rebuilt into a HotelBean and
                // converted into a temporary HotelAllModel, from which fields are copied into the
                // current policy. A null json_txt leaves everything unchanged.
                HotelPriceCommonBean priceCommonBean = data.getParcelableExtra("ommonPricePolicy");
                HotelPriceCommonModel hotelPriceCommonModel = priceCommonBean.getJson_txt();
                if (hotelPriceCommonModel == null) {
                    return;
                }
                ArrayList<SaveRoomBean> saveRoomBeens = hotelPriceCommonModel.getRoom();
                HotelBean hotelBean = new HotelBean();
                hotelBean.setPrice(hotelPriceCommonModel.getPrice());
                hotelBean.setPreferential_zc(hotelPriceCommonModel.getPreferential_zc());
                hotelBean.setRoom(saveRoomBeens);
                HotelAllModel hotelAllModelNew = hotelBean.convertToModel(getActivity());
                HotelPricePolicyModel hotelPricePolicyModel = hotelAllModel.getHotelPricePolicyModel();
                hotelPricePolicyModel.setWeekdayPriceDataModel(hotelAllModelNew.getHotelPricePolicyModel().getWeekdayPriceDataModel());
                hotelPricePolicyModel.setPermmitHours(hotelAllModelNew.getHotelPricePolicyModel().isPermmitHours());
                hotelPricePolicyModel.setDeposit(hotelAllModelNew.getHotelPricePolicyModel().getDeposit());
                hotelPricePolicyModel.setAdditionalChargeModel(hotelAllModelNew.getHotelPricePolicyModel().getAdditionalChargeModel());
                hotelPricePolicyModel.setPricePolicyModels(hotelAllModelNew.getHotelPricePolicyModel().getPricePolicyModels());

                // The preferential list is cleared and refilled in place, not replaced, because
                // MenuAdapter holds this exact list object. Setting a new list here would leave
                // the adapter showing the old rows.
                hotelAllModel.getHotelPricePolicyModel().getPreferentialZcModels().clear();
                if (hotelAllModelNew.getHotelPricePolicyModel().getPreferentialZcModels() != null) {
                    hotelAllModel.getHotelPricePolicyModel().getPreferentialZcModels().addAll(hotelAllModelNew.getHotelPricePolicyModel().getPreferentialZcModels());
                }

                // On-sale and adjustment values are copied only when enabled in the loaded policy.
                // When disabled, time is set to empty, rate to null and prices to 0, so no value
                // from the previous policy survives under a disabled flag.
                if (hotelAllModelNew.getHotelPricePolicyModel().isOnSaleFlag()) {
                    hotelPricePolicyModel.setOnSaleFlag(true);
                    hotelPricePolicyModel.setOnSaleTime(hotelAllModelNew.getHotelPricePolicyModel().getOnSaleTime());
                    hotelPricePolicyModel.setOnSaleRate(hotelAllModelNew.getHotelPricePolicyModel().getOnSaleRate());
                } else {
                    hotelPricePolicyModel.setOnSaleFlag(false);
                    hotelPricePolicyModel.setOnSaleTime("");
                    hotelPricePolicyModel.setOnSaleRate(null);
                }

                if (hotelAllModelNew.getHotelPricePolicyModel().isPermitKeysAdjust()) {
                    hotelPricePolicyModel.setPermitKeysAdjust(true);
                    hotelPricePolicyModel.setMaxPrice(hotelAllModelNew.getHotelPricePolicyModel().getMaxPrice());
                    hotelPricePolicyModel.setMinPrice(hotelAllModelNew.getHotelPricePolicyModel().getMinPrice());
                } else {
                    hotelPricePolicyModel.setPermitKeysAdjust(false);
                    hotelPricePolicyModel.setMaxPrice(0);
                    hotelPricePolicyModel.setMinPrice(0);
                }

                // Redraws all fields and the list from the merged model.
                initVal();
                break;
        }
    }

    /**
     * Stores the current form as a named common policy. Once validData passes, toggles and inputs
     * are copied into the model. On-sale time and max/min prices are copied only while their
     * toggles are on, so values already in the model stay when a toggle is off. The model is then
     * converted with convertToBean, and its room, price and preferential parts are wrapped in a
     * HotelPriceCommonModel.
     */
    public void savePricePolicyReq(String name) {
        if (validData()) {
            unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
            return;
        } else {
            hotelAllModel.getHotelPricePolicyModel().setPermmitHours(sfyxsz.isToggleOn());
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
        }
        HotelBean hotelBean = hotelAllModel.convertToBean();
        HotelPriceCommonModel priceCommonModel = new HotelPriceCommonModel();
        priceCommonModel.setRoom(hotelBean.getRoom());
        priceCommonModel.setPrice(new ArrayList<>(hotelBean.getPrice()));
        priceCommonModel.setPreferential_zc(hotelBean.getPreferential_zc());

        // name, type 01 and the wrapped policy as json_txt go through RequestUtils.processData to
        // form the body string sent to saveOftenPrice.
        HashMap<String, Object> params = new HashMap<>();
        params.put("name", name);
        params.put("type", "01");
        params.put("json_txt", priceCommonModel);
        String processData = RequestUtils.processData(params);
        ((BaseActivity) getActivity()).showProcess("保存中...");
        unsubscribe();
        // The request runs on Schedulers.io() and its callbacks run on the main thread, where they
        // can show and dismiss the activity's dialogs and toasts.
        subscription = Network.getKeysApi().saveOftenPrice(getToken(), processData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseTokenObserver<String>(getActivity()) {
                    @Override
                    public void onCompleted() {
                        ((BaseActivity) getActivity()).dismissProcess();
                    }

                    @Override
                    public void onError(Throwable e) {
                        ((BaseActivity) getActivity()).dismissProcess();
                        ((BaseActivity) getActivity()).showToast("保存失败：" + e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResp<String> stringBaseResp) {
                        super.onNext(stringBaseResp);
                        ((BaseActivity) getActivity()).dismissProcess();
                        // Both branches show the server's errmsg, so a save result is reported
                        // only by that text. Unlike submitUpdateReq, nothing else happens on
                        // errcode 01.
                        if ("01".equals(stringBaseResp.getErrcode())) {
                            ((BaseActivity) getActivity()).showToast(stringBaseResp.getErrmsg());
                        } else {
                            ((BaseActivity) getActivity()).showToast(stringBaseResp.getErrmsg());
                        }
                    }
                });
    }

    /**
     * Sends the edited policy for the room whose id is in the host intent's INTENT_ROOM_ID extra.
     * On a failed validData it returns without posting UNLOCK_CLICK, because the tv_submit branch
     * of onClick posts it after this call.
     */
    public void submitUpdateReq() {
        if (validData()) {
            return;
        } else {
            hotelAllModel.getHotelPricePolicyModel().setPermmitHours(sfyxsz.isToggleOn());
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
        }

        ((BaseActivity) getActivity()).showProcess("保存中...");
        HotelBean hotelBean = hotelAllModel.convertToBean();

        // Only daily entries with edit_flag set become PriceBeans, so unedited days are not sent.
        // A null price, room count or available count is left unset on the bean, while date and
        // enable are always copied. For example, five daily entries with two edited give a list of
        // two PriceBeans.
        ArrayList<PriceBean> priceBeenList = new ArrayList<>();
        if (hotelAllModel.getHotelPricePolicyModel().getPricePolicyModels() != null && !hotelAllModel.getHotelPricePolicyModel().getPricePolicyModels().isEmpty()) {
            for (int i = 0; i < hotelAllModel.getHotelPricePolicyModel().getPricePolicyModels().size(); i++) {
                PricePolicyModel pricePolicyModel = hotelAllModel.getHotelPricePolicyModel().getPricePolicyModels().get(i);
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

        // Unlike savePricePolicyReq, this request carries the bean's room and preferential parts
        // plus the filtered price list, not the bean's own price list.
        UpdateHotelPricePolicyBean updateHotelPricePolicyBean = new UpdateHotelPricePolicyBean("01", getActivity().getIntent().getStringExtra("INTENT_ROOM_ID"), hotelBean.getRoom(), hotelBean.getPreferential_zc(), priceBeenList);
        String processData = RequestUtils.processData(updateHotelPricePolicyBean);
        subscription = Network.getKeysApi().updatePriceSpecial(getToken(), processData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseTokenObserver<BaseData>(getActivity()) {
                    @Override
                    public void onCompleted() {
                        ((BaseActivity) getActivity()).dismissProcess();
                    }

                    @Override
                    public void onError(Throwable e) {
                        ((BaseActivity) getActivity()).dismissProcess();
                        ((BaseActivity) getActivity()).showToast("修改失败：" + e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResp<BaseData> stringBaseResp) {
                        super.onNext(stringBaseResp);
                        ((BaseActivity) getActivity()).dismissProcess();
                        // On errcode 01 it shows errmsg, sends three refresh broadcasts through
                        // submitBroadcast and finishes the host activity. Any other code only
                        // shows errmsg and keeps the screen open.
                        if ("01".equals(stringBaseResp.getErrcode())) {
                            ((BaseActivity) getActivity()).showToast(stringBaseResp.getErrmsg());
                            ((BaseActivity) getActivity()).submitBroadcast("REFRESH_HOTELROOM_DETAIL");
                            ((BaseActivity) getActivity()).submitBroadcast("REFRESH_ONLINE_ROOM");
                            ((BaseActivity) getActivity()).submitBroadcast("REFRESH_OFFLINE_ROOM");
                            getActivity().finish();
                        } else {
                            ((BaseActivity) getActivity()).showToast(stringBaseResp.getErrmsg());
                        }
                    }
                });
    }

    /**
     * Returns true when a check fails, after its message is shown, and false when all checks pass,
     * so callers stop on true. Checks run in order and stop at the first failure: weekday price,
     * weekend price, deposit, then on-sale time and rate only while yxzdps is on, then max and min
     * prices only while sfyxtj is on.
     */
    private boolean validData() {
        if (hotelAllModel.getHotelPricePolicyModel().getWeekdayPriceDataModel() == null || StringUtils.isNull(hotelAllModel.getHotelPricePolicyModel().getWeekdayPriceDataModel().getWeekdayPrice())) {
            ((BaseActivity) getActivity()).showErrorDialog("请编辑工作日价格");
            return true;
        }
        if (hotelAllModel.getHotelPricePolicyModel().getWeekdayPriceDataModel() == null || StringUtils.isNull(hotelAllModel.getHotelPricePolicyModel().getWeekdayPriceDataModel().getWeekendPrice())) {
            ((BaseActivity) getActivity()).showErrorDialog("请编辑周末价格");
            return true;
        }
        // Each CheckUtils call is negated, so a false return from it counts as a failed check.
        if (!CheckUtils.checkEditText(getActivity(), yjje, "请填写押金金额")) {
            return true;
        }
        if (yxzdps.isToggleOn()) {
            if (!CheckUtils.checkTextView(getActivity(), tvPssj, "请选择抛售时间")) {
                return true;
            }

            if (!CheckUtils.checkTextView(getActivity(), tvPsjg, "请填写抛售价格")) {
                return true;
            }
        }
        if (sfyxtj.isToggleOn()) {
            if (!CheckUtils.checkEditText(getActivity(), zgjg, "请填写最高价格")) {
                return true;
            }
            if (!CheckUtils.checkEditText(getActivity(), zdjg, "请填写低高价格")) {
                return true;
            }
            // Compares the two inputs as floats, so equal values pass. For example, max 200 with
            // min 300 fails, while 200 and 200 pass.
            if (MathUtils.floatValueOf(zgjg.getText().toString()) < MathUtils.floatValueOf(zdjg.getText().toString())) {
                ((BaseActivity) getActivity()).showErrorDialog("最高价格不能低于最低价格", new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {

                    }
                });
                return true;
            }
        }

        return false;
    }

    /**
     * 适配器
     */
    private class MenuAdapter extends SwipeMenuAdapter<MenuAdapter.DefaultViewHolder> {
        /**
         * The same list object held by the model's policy, not a copy, so changes made through the
         * model appear here after a notify call. A null list gives zero items.
         */
        private List<PreferentialZcModel> datas;
        /**
         * Handed to each holder on bind; while it is null, a row click does nothing.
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
            return datas == null ? 0 : datas.size();
        }

        @Override
        public View onCreateContentView(ViewGroup parent, int viewType) {
            // attachToRoot is false because the RecyclerView, not this method, adds the row to the
            // parent.
            return LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_swipe, parent, false);
        }

        @Override
        public DefaultViewHolder onCompatCreateViewHolder(View realContentView, int viewType) {
            return new DefaultViewHolder(realContentView);
        }

        @Override
        public void onBindViewHolder(DefaultViewHolder holder, int position) {
            // The listener is set again on each bind because holders are reused across positions.
            holder.setData(datas.get(position));
            holder.setOnItemClickListener(mOnItemClickListener);
        }

        class DefaultViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            TextView tvSwipeGj;
            TextView tvSwipeDz;
            OnItemClickListener mOnItemClickListener;

            public DefaultViewHolder(View itemView) {
                super(itemView);
                // The whole row is clickable and forwards to onClick below.
                itemView.setOnClickListener(this);
                tvSwipeGj = (TextView) itemView.findViewById(R.id.swipe_gj);
                tvSwipeDz = (TextView) itemView.findViewById(R.id.swipe_dz);
            }

            public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
                this.mOnItemClickListener = onItemClickListener;
            }

            /**
             * Builds the discount text. nation goes into tvSwipeGj, and a description goes into
             * tvSwipeDz only when the benefit or rate flag is set; otherwise tvSwipeDz is cleared.
             * The prefix uses the day count and depends on type 02 or 01, and any other type
             * leaves the prefix empty.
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
                        // The rate becomes a tenths figure rounded half up to one decimal. For
                        // 0.85: as a float it is about 0.85000002, times 10 gives about 8.5000002,
                        // which rounds to 8.5. Going through float gives a long binary fraction,
                        // and the one-decimal scale removes it.
                        BigDecimal rate_ = new BigDecimal(vo.getRate().floatValue());
                        BigDecimal rate__ = rate_.multiply(new BigDecimal(10));
                        rate__ = rate__.setScale(1, BigDecimal.ROUND_HALF_UP);
                        str += "享" + rate__.floatValue() + "折";
                    }
                    // The gift is appended only when the benefit flag is set and the gift text is
                    // not empty, after any rate text.
                    if (vo.isBenefitFlag() && StringUtils.isNotNull(vo.getGift())) {
                        str += "，赠送" + vo.getGift();
                    }
                }
                tvSwipeDz.setText(str);
            }

            @Override
            public void onClick(View v) {
                // getAdapterPosition gives the row's current position, which stays correct after
                // swipe removals shift the rows.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(getAdapterPosition());
                }
            }
        }
    }
}
