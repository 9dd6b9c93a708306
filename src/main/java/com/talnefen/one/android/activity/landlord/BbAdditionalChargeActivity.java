/*
 * Lets a user edit the extra charges of a listing: whether extra beds may be added, with a type,
 * size and price for each, and whether cleaning and washing are charged, with their two prices.
 * onCreate reads a BbAdditionalChargeModel from the "additionalChargeModel" extra or makes a new
 * one, applies its "01" flags to the two toggles, and shows its bed entries in a swipe-to-delete
 * list. The list's adapter shares the model's own list, so adds, deletes and typed prices change
 * the model directly. A two-column type and size picker either appends a new entry or rewrites an
 * existing one. Saving checks the enabled sections, writes "01"/"02" flags and prices into the
 * model and returns it as the result under the same extra key; an inherited isClick flag and
 * unlockHandler gate repeated clicks.
 */
package com.talnefen.one.android.activity.landlord;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.andexert.expandablelayout.library.ExpandableLayout;
import com.talnefen.one.android.R;
import com.talnefen.one.android.activity.BaseRXAndroidActivity;
import com.talnefen.one.android.constants.BedConstants;
import com.talnefen.one.android.listener.OnItemClickListener;
import com.talnefen.one.android.model.CodeNameModel;
import com.talnefen.one.android.model.landlord.BbAdditionalChargeModel;
import com.talnefen.one.android.model.landlord.BedAddInfoModel;
import com.talnefen.one.android.util.StringUtils;
import com.talnefen.one.android.view.button.ToggleButton;
import com.talnefen.one.android.view.pickerview.OptionsFourNoLinkagePickerView;
import com.yanzhenjie.recyclerview.swipe.Closeable;
import com.yanzhenjie.recyclerview.swipe.OnSwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuAdapter;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class BbAdditionalChargeActivity extends BaseRXAndroidActivity implements View.OnClickListener {

    /**
     * These fields are null until ButterKnife.bind runs in onCreate, so nothing may touch them
     * before that call.
     */
    @BindView(R.id.el_add_bed)
    ExpandableLayout elAddBed;
    @BindView(R.id.tb_add_bed)
    ToggleButton tbAddBed;
    @BindView(R.id.rv_bed_list)
    SwipeMenuRecyclerView rvBedList;
    @BindView(R.id.ll_add_bed)
    LinearLayout llAddBed;
    @BindView(R.id.el_clean_washing)
    ExpandableLayout elCleanWashing;
    @BindView(R.id.tb_clean_washing)
    ToggleButton tbCleanWashing;
    @BindView(R.id.et_clean)
    EditText etClean;
    @BindView(R.id.et_washing)
    EditText etWashing;
    private BedInfoAdapter bedInfoAdapter;
    /**
     * The single model edited in place and handed back on save; its bed list is the same object
     * the adapter reads.
     */
    private BbAdditionalChargeModel additionalChargeModel;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bb_additional_charge_layout);
        // Must run right after setContentView and before any bound field is used below.
        ButterKnife.bind(this);

        setEditListener(etClean);
        setEditListener(etWashing);

        setTitleView();
        setTitle("附加收费项目");
        // The views returned here, like llAddBed, send clicks to onClick, which tells them apart
        // by view id.
        setRightText("保存").setOnClickListener(this);
        initBack().setOnClickListener(this);

        llAddBed.setOnClickListener(this);
        // Removing the header's own click listener leaves the toggle callback below as the way
        // this section is shown or hidden.
        elAddBed.getHeaderRelativeLayout().setOnClickListener(null);
        tbAddBed.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                if (on) {
                    elAddBed.show();
                } else {
                    elAddBed.hide();
                }
            }
        });

        elCleanWashing.getHeaderRelativeLayout().setOnClickListener(null);
        tbCleanWashing.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                if (on) {
                    elCleanWashing.show();
                } else {
                    // Turning cleaning off wipes both price fields, so turning it back on starts
                    // empty; the bed list by contrast is kept until save.
                    elCleanWashing.hide();
                    etClean.setText("");
                    etWashing.setText("");
                }
            }
        });

        // This key must match the one used for the result intent in onClick.
        additionalChargeModel = getIntent().getParcelableExtra("additionalChargeModel");
        if (additionalChargeModel == null) {
            additionalChargeModel = new BbAdditionalChargeModel();
        }
        // The list is made non-null here before the adapter takes it, so the adapter and the model
        // share one list object from the start.
        if (additionalChargeModel.getBedAddInfoModels() == null) {
            additionalChargeModel.setBedAddInfoModels(new ArrayList<BedAddInfoModel>());
        }
        // A simulated click is used rather than setting state directly, and it comes after the
        // toggle listeners are registered so they can react to it.
        if ("01".equals(this.additionalChargeModel.getCan_add_bed_flag())) {
            tbAddBed.performClick();
        }
        if ("01".equals(this.additionalChargeModel.getCan_add_clean())) {
            tbCleanWashing.performClick();
            // The wash field gets the wash price and the clean field the clean price, matching how
            // they are read back on save.
            etWashing.setText(this.additionalChargeModel.getClean_wash_price());
            etClean.setText(this.additionalChargeModel.getClean_clean_price());
        }

        // Must run before any picker can open, since the pickers read chuangxings and kuandus.
        initData();

        rvBedList.setLayoutManager(new LinearLayoutManager(this));
        bedInfoAdapter = new BedInfoAdapter(additionalChargeModel.getBedAddInfoModels());
        rvBedList.setAdapter(bedInfoAdapter);
        rvBedList.setSwipeMenuCreator(swipeMenuCreator);
        rvBedList.setSwipeMenuItemClickListener(menuItemClickListener);

    }

    private ArrayList<CodeNameModel> chuangxings;
    private ArrayList<CodeNameModel> kuandus;
    private ArrayList<String> jiages;

    /**
     * jiages is filled with the 201 strings "100" through "300", counting up by one.
     */
    public void initData() {
        chuangxings = BedConstants.getBedTypes();
        kuandus = BedConstants.getBedSizes();
        jiages = new ArrayList<>();
        for (int i = 100; i <= 300; i++) {
            jiages.add(i + "");
        }
    }

    /**
     * Opens a two-column picker preset to the entry's current type and size and, on confirm,
     * overwrites that same entry in place. If either list is null or empty it only sends
     * UNLOCK_CLICK and shows no picker.
     */
    private void updateBedTypeCount(final BedAddInfoModel bean) {
        if (chuangxings == null || chuangxings.isEmpty() || kuandus == null || kuandus.isEmpty()) {
            unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
            return;
        }
        // Indices stay 0 when no code matches, so the picker then starts on the first item; if the
        // entry's type code equals the third type's code, option1 becomes 2.
        int option1 = 0;
        int option2 = 0;

        int chuangxingLength = chuangxings.size();
        for (int i = 0; i < chuangxingLength; i++) {
            CodeNameModel chuangxing = chuangxings.get(i);
            // The entry's type and size ids must be non-null, as equals is called on them.
            if (bean.getBedTypeId().equals(chuangxing.getCode())) {
                option1 = i;
                break;
            }
        }

        int kuanduLength = kuandus.size();
        for (int i = 0; i < kuanduLength; i++) {
            CodeNameModel kuandu = kuandus.get(i);
            if (bean.getBedSizeId().equals(kuandu.getCode())) {
                option2 = i;
                break;
            }
        }

        OptionsFourNoLinkagePickerView<CodeNameModel> bedTypeCountPicker = new OptionsFourNoLinkagePickerView<>
                (this);
        bedTypeCountPicker.setPicker(chuangxings, kuandus);
        bedTypeCountPicker.setCyclic(false);
        bedTypeCountPicker.setCancelable(true);
        bedTypeCountPicker.setSelectOptions(option1, option2);
        bedTypeCountPicker.setOnoptionsSelectListener(new OptionsFourNoLinkagePickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, int options4) {
                // The codes and names are copied from the chosen indices into the entry the row
                // captured, and the full refresh redraws its text views.
                bean.setBedTypeId(chuangxings.get(options1).getCode());
                bean.setBedTypeDescoription(chuangxings.get(options1).getName());
                bean.setBedSizeId(kuandus.get(option2).getCode());
                bean.setBedSizeDescoription(kuandus.get(option2).getName());
                bedInfoAdapter.notifyDataSetChanged();
            }
        });
        bedTypeCountPicker.show();
    }

    /**
     * Only one swipe item exists, the delete item on the right, so menu position 0 means delete.
     * The row is removed from the model's list directly, which the adapter sees because it holds
     * the same list, and notifyItemRemoved updates just that row.
     */
    private OnSwipeMenuItemClickListener menuItemClickListener = new OnSwipeMenuItemClickListener() {
        @Override
        public void onItemClick(Closeable closeable, int adapterPosition, int menuPosition, int direction) {
            // The open menu is closed before the row goes away, whichever item was tapped.
            closeable.smoothCloseMenu();
            if (menuPosition == 0) {
                additionalChargeModel.getBedAddInfoModels().remove(adapterPosition);
                bedInfoAdapter.notifyItemRemoved(adapterPosition);
            }
        }
    };

    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
            // The delete item's width comes from a dimension resource, and MATCH_PARENT makes it
            // as tall as the row.
            int width = getResources().getDimensionPixelSize(R.dimen.delete_right_item_width);
            int height = ViewGroup.LayoutParams.MATCH_PARENT;

            SwipeMenuItem deleteItem = new SwipeMenuItem(BbAdditionalChargeActivity.this)
                    .setBackgroundDrawable(R.drawable.selector_blue)
                    .setText("删除")
                    .setTextColor(Color.WHITE)
                    .setWidth(width)
                    .setHeight(height);
            swipeRightMenu.addMenuItem(deleteItem);
        }
    };

    /**
     * Rows show one bed entry each; datas is the model's own list, so every edit made here is
     * saved with the model.
     */
    private class BedInfoAdapter extends SwipeMenuAdapter<BedInfoAdapter.DefaultViewHolder> {
        private List<BedAddInfoModel> datas;
        private OnItemClickListener mOnItemClickListener;

        public BedInfoAdapter(List<BedAddInfoModel> datas) {
            this.datas = datas;
        }

        public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
            mOnItemClickListener = onItemClickListener;
        }

        @Override
        public int getItemCount() {
            // A null list counts as empty, with no rows.
            return datas == null ? 0 : datas.size();
        }

        @Override
        public View onCreateContentView(ViewGroup parent, int viewType) {
            return LayoutInflater.from(parent.getContext()).inflate(R.layout
                    .adapter_bb_additional_bedinfo_list_item, parent, false);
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
            TextView tvAddBedSize;
            TextView tvAddBedType;
            EditText etAddBedPrice;
            OnItemClickListener mOnItemClickListener;
            // Watcher of the model this holder is currently bound to
            TextWatcher priceWatcher;

            public DefaultViewHolder(View itemView) {
                super(itemView);
                itemView.setOnClickListener(this);
                tvAddBedSize = (TextView) itemView.findViewById(R.id.tv_add_bed_size);
                tvAddBedType = (TextView) itemView.findViewById(R.id.tv_add_bed_type);
                etAddBedPrice = (EditText) itemView.findViewById(R.id.et_add_bed_price);
            }

            public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
                mOnItemClickListener = onItemClickListener;
            }

            /**
             * Called on every bind, including when a recycled holder takes a different entry, so
             * every listener here is replaced to point at the new entry.
             */
            public void setData(final BedAddInfoModel bedAddInfoModel) {
                tvAddBedSize.setText(bedAddInfoModel.getBedSizeDescoription());
                // Tapping either the size or the type text opens the same picker, which edits both
                // fields together.
                tvAddBedSize.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        updateBedTypeCount(bedAddInfoModel);
                    }
                });
                tvAddBedType.setText(bedAddInfoModel.getBedTypeDescoription());
                tvAddBedType.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        updateBedTypeCount(bedAddInfoModel);
                    }
                });
                // Without removing the old watcher, the setText below would fire it and write this
                // row's price into the entry the holder was bound to before, and watchers would
                // pile up.
                if (priceWatcher != null) {
                    etAddBedPrice.removeTextChangedListener(priceWatcher);
                }
                // Clearing the field when there is no price stops a recycled row from showing the
                // previous entry's price.
                if (StringUtils.isNotNull(bedAddInfoModel.getPrice())) {
                    etAddBedPrice.setText("" + bedAddInfoModel.getPrice());
                } else {
                    etAddBedPrice.setText("");
                }
                // The new watcher is attached only after setText, so showing the stored price does
                // not write it back; from then on each edit stores the whole text, even an empty
                // one, in the entry.
                priceWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        bedAddInfoModel.setPrice(editable.toString());
                    }
                };
                etAddBedPrice.addTextChangedListener(priceWatcher);
            }

            @Override
            public void onClick(View view) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(getAdapterPosition());
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        // isClick is set just below and never cleared in this class; every case branch instead
        // sends UNLOCK_CLICK to unlockHandler.
        if (isClick) {
            return;
        }
        isClick = true;
        switch (view.getId()) {
            case R.id.ll_add_bed:
                unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                OptionsFourNoLinkagePickerView<CodeNameModel> bedTypeCountPicker = new OptionsFourNoLinkagePickerView<>
                        (BbAdditionalChargeActivity.this);
                // Two null lists leave only the type and size columns. No preset is given, and
                // confirming builds a new entry with no price, which fails the price check on save
                // while extra beds are on.
                bedTypeCountPicker.setPicker(chuangxings, kuandus, null, null);
                bedTypeCountPicker.setCyclic(false);
                bedTypeCountPicker.setCancelable(true);
                bedTypeCountPicker.setOnoptionsSelectListener(new
                                                                      OptionsFourNoLinkagePickerView
                                                                              .OnOptionsSelectListener() {
                                                                  @Override
                                                                  public void onOptionsSelect
                                                                          (int options1, int
                                                                                  option2, int
                                                                                  options3, int
                                                                                  options4) {
                                                                      BedAddInfoModel model = new
                                                                              BedAddInfoModel();
                                                                      model.setBedTypeId(chuangxings.get(options1)
                                                                              .getCode());
                                                                      model.setBedTypeDescoription
                                                                              (chuangxings.get
                                                                                      (options1)
                                                                                      .getName());
                                                                      model.setBedSizeId(kuandus.get(option2)
                                                                              .getCode());
                                                                      model
                                                                              .setBedSizeDescoription
                                                                                      (kuandus.get
                                                                                              (option2)
                                                                                              .getName());
                                                                      if (additionalChargeModel.getBedAddInfoModels() ==
                                                                              null) {
                                                                          additionalChargeModel
                                                                                  .setBedAddInfoModels(new
                                                                                          ArrayList<BedAddInfoModel>());
                                                                      }
                                                                      // Appending to the model's list also grows the
                                                                      // adapter's data, since both refer to one list.
                                                                      additionalChargeModel
                                                                              .getBedAddInfoModels()
                                                                              .add(model);
                                                                      bedInfoAdapter.notifyDataSetChanged();
                                                                  }
                                                              });
                bedTypeCountPicker.show();
                break;
            case R.id.back:
                unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                finish();
                break;
            case R.id.tv_right:
                unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                // With extra beds on, saving needs at least one entry and a price on each; the
                // loop stops at the first entry without a price. Each break leaves the switch with
                // the screen still open.
                if (tbAddBed.isToggleOn()) {
                    if (additionalChargeModel.getBedAddInfoModels() == null || additionalChargeModel.getBedAddInfoModels()
                            .isEmpty()) {
                        showErrorDialog("请添加床型");
                        break;
                    }
                    if (additionalChargeModel.getBedAddInfoModels() != null && !additionalChargeModel
                            .getBedAddInfoModels().isEmpty()) {
                        boolean isJiage = true;
                        for (int i = 0; i < additionalChargeModel.getBedAddInfoModels().size(); i++) {
                            if (StringUtils.isNull(additionalChargeModel.getBedAddInfoModels().get(i).getPrice())) {
                                isJiage = false;
                                break;
                            }
                        }
                        if (!isJiage) {
                            showErrorDialog("请添加床型价格");
                            break;
                        }
                    }
                }
                if (tbCleanWashing.isToggleOn()) {
                    // The fields are checked untrimmed but stored trimmed further down.
                    if (StringUtils.isNull(etClean.getText().toString())) {
                        showErrorDialog("请输入保洁价格");
                        break;
                    }
                    if (StringUtils.isNull(etWashing.getText().toString())) {
                        showErrorDialog("请输入换洗价格");
                        break;
                    }
                }
                // "01" marks a section on and "02" off; turning extra beds off drops all entries,
                // and turning cleaning off stores both prices as empty strings.
                additionalChargeModel.setCan_add_bed_flag(tbAddBed.isToggleOn() ? "01" : "02");
                if (!tbAddBed.isToggleOn() && !additionalChargeModel.getBedAddInfoModels().isEmpty()) {
                    additionalChargeModel.getBedAddInfoModels().clear();
                }
                additionalChargeModel.setCan_add_clean(tbCleanWashing.isToggleOn() ? "01" : "02");
                if (tbCleanWashing.isToggleOn()) {
                    additionalChargeModel.setClean_clean_price(etClean.getText().toString().trim());
                    additionalChargeModel.setClean_wash_price(etWashing.getText().toString().trim());
                } else {
                    additionalChargeModel.setClean_clean_price("");
                    additionalChargeModel.setClean_wash_price("");
                }
                // The edited model goes back to the caller under the same key it arrived with.
                Intent intent = new Intent();
                intent.putExtra("additionalChargeModel", additionalChargeModel);
                setResult(RESULT_OK, intent);
                finish();
                unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                break;
            default:
                unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                break;
        }
    }

    /**
     * On each ACTION_DOWN, the keyboard is hidden if the focused view is an EditText and the touch
     * falls outside it. The event is still passed to super, so the tap also reaches its target.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                hideSoftInput(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);

    }

    /**
     * Both the view's location and the touch point are window coordinates. For an EditText at (40,
     * 200) sized 300 by 60, the inside box is x in (40, 340) and y in (200, 260), edges excluded;
     * a touch at (100, 300) lies outside and returns true.
     */
    private boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * Without a window token nothing is hidden.
     */
    private void hideSoftInput(IBinder token) {
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(Context
                    .INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
