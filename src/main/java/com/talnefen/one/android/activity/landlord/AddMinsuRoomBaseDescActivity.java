/*
 * Edits the description of one room and hands the edited model back to the caller: floor area,
 * build and renovation years, a level from 1 to 5, a list of bed entries and a set of checkable
 * amenities. The model arrives as a Parcelable extra, or is created empty, and onCreate fills the
 * views from it. It then calls initDemos, which builds the picker lists and marks the amenity
 * template entries that match saved selections. Checkboxes write straight into those template
 * objects, and bed rows are changed in place through pickers, plus/minus buttons and
 * swipe-to-delete. The year and level pickers write to the model as soon as a choice is made. On
 * save the chosen amenities are copied into new group models, the bed list is checked, and the
 * model is returned under the same extra key with RESULT_OK.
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
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talnefen.one.android.R;
import com.talnefen.one.android.activity.BaseActivity;
import com.talnefen.one.android.activity.BaseRXAndroidActivity;
import com.talnefen.one.android.adapter.recyclerview.CommonAdapter;
import com.talnefen.one.android.adapter.recyclerview.DividerItemDecoration;
import com.talnefen.one.android.adapter.recyclerview.FullyGridLayoutManager;
import com.talnefen.one.android.adapter.recyclerview.FullyLinearLayoutManager;
import com.talnefen.one.android.adapter.recyclerview.base.ViewHolder;
import com.talnefen.one.android.constants.BedConstants;
import com.talnefen.one.android.constants.HotelBaseDescribeConstants;
import com.talnefen.one.android.model.CodeNameModel;
import com.talnefen.one.android.model.landlord.BaseDescribeModel;
import com.talnefen.one.android.model.landlord.SubBaseDescribeModel;
import com.talnefen.one.android.model.landlord.minsu.BedTypeCountModel;
import com.talnefen.one.android.model.landlord.minsu.MinsuRoomDescModel;
import com.talnefen.one.android.util.StringUtils;
import com.talnefen.one.android.view.pickerview.OptionsFourNoLinkagePickerView;
import com.talnefen.one.android.view.pickerview.OptionsPickerView;
import com.yanzhenjie.recyclerview.swipe.Closeable;
import com.yanzhenjie.recyclerview.swipe.OnSwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuAdapter;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 民宿房间信息编辑
 */
public class AddMinsuRoomBaseDescActivity extends BaseRXAndroidActivity implements View.OnClickListener {
    public static final int ADD_MINSU_ROOM_BASE_DESC = 1212;
    /**
     * The same key is used to read the incoming model in onCreate and to write the edited model
     * into the result intent, so the caller and this screen must agree on it.
     */
    public static final String INTENT_EXTRA_KEY = "minsuRoomDescBean";
    public static final String INTENT_EXTRA_KEY_TYPE = "type";
    /**
     * Passed straight to HotelBaseDescribeConstants.getModels in initDemos to choose the amenity
     * template, so it must be read before initDemos runs.
     */
    public static final String INTENT_EXTRA_KEY_HOTEL_ROOM_FLAG = "hotel_room_flag";
    private Button btnBack, btnSave;
    private EditText etFloorArea;
    private LinearLayout llBuildDate, llRedecoratedDate, llRoomLevel;
    private TextView tvBuildDate, tvRedecoratedDate, tvRoomLevel;
    private LinearLayout llBedTypeCount;
    private TextView tvBedTypeCount;
    private LinearLayout llAddBedTypeCount;
    private SwipeMenuRecyclerView rvBedTypeCount;
    private RecyclerView rvBaseDescribes;
    private PeiTaoAdapter peiTaoAdapter;
    private BedTypeCountAdapter bedTypeCountAdapter;
    /**
     * The launching intent is kept so that save can put the edited model into it and return it
     * through setResult, instead of building a new intent.
     */
    private Intent intent;
    /**
     * One model shared by every handler: the pickers, bed rows and save all write into it, and its
     * bed list is the same list object that the bed adapter displays.
     */
    private MinsuRoomDescModel minsuRoomDescBean;
    /**
     * Picker sources built in initDemos: the levels "1" to "5", and fifty year strings with the
     * newest first.
     */
    private ArrayList<String> roomLevels, years;
    /**
     * Amenity template from HotelBaseDescribeConstants. Its sub entries carry the checked state
     * that the grid checkboxes edit and that save reads back.
     */
    private ArrayList<BaseDescribeModel> defDatas;
    /**
     * Lists for the first and second wheels of the bed picker. A row's bed type id is matched
     * against the chuangxings codes and its size id against the kuandus codes.
     */
    private ArrayList<CodeNameModel> chuangxings, kuandus;
    private String type, hotel_room_flag;

    /**
     * 侧滑删除
     */
    private OnSwipeMenuItemClickListener menuItemClickListener = new OnSwipeMenuItemClickListener() {
        /**
         * Item的菜单被点击的时候调用。
         *
         * @param closeable       closeable.
         * @param adapterPosition adapterPosition. Item的position。
         * @param menuPosition    menuPosition. 菜单在Item中的Position。
         * @param direction       如果是左侧菜单，值是：SwipeRecyclerView#LEFT_DIRECTION，如果是右侧菜单，值是：SwipeRecyclerView#RIGHT_DIRECTION.
         */
        @Override
        public void onItemClick(Closeable closeable, int adapterPosition, int menuPosition, int direction) {
            closeable.smoothCloseMenu();// 关闭被点击的菜单。

            // The right menu built by swipeMenuCreator holds one item, so position 0 is the delete
            // button. The row is removed from the model's own bed list, which is also the
            // adapter's list, and notifyItemRemoved animates only that row out instead of
            // rebinding every row.
            if (menuPosition == 0) {
                minsuRoomDescBean.getBedTypeCounts().remove(adapterPosition);
                bedTypeCountAdapter.notifyItemRemoved(adapterPosition);
            }
        }
    };
    /**
     * create menus
     */
    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {

        @Override
        public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
            // The delete button's width comes from a dimension resource and its height fills the
            // row. Only a right-side menu is added, so a left swipe shows nothing.
            int width = getResources().getDimensionPixelSize(R.dimen.delete_right_item_width);
            int height = ViewGroup.LayoutParams.MATCH_PARENT;


            SwipeMenuItem deleteItem = new SwipeMenuItem(AddMinsuRoomBaseDescActivity.this).setBackgroundDrawable(R.drawable.selector_blue)
                    .setText("删除")
                    .setTextColor(Color.WHITE)
                    .setWidth(width)
                    .setHeight(height);
            swipeRightMenu.addMenuItem(deleteItem);
        }
    };
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_minsu_room_base_desc_layout);
        intent = getIntent();
        // A missing extra leaves the model null; the check below replaces it with an empty model
        // so the view setup can call its getters.
        minsuRoomDescBean = intent.getParcelableExtra(INTENT_EXTRA_KEY);
        hotel_room_flag = intent.getStringExtra(INTENT_EXTRA_KEY_HOTEL_ROOM_FLAG);
        type = intent.getStringExtra(INTENT_EXTRA_KEY_TYPE);
        if (minsuRoomDescBean == null) {
            minsuRoomDescBean = new MinsuRoomDescModel();
        }
        {
            btnBack = (Button) findViewById(R.id.btn_back);
            btnBack.setOnClickListener(this);
            btnSave = (Button) findViewById(R.id.btn_save);
            btnSave.setOnClickListener(this);
            etFloorArea = (EditText) findViewById(R.id.et_floor_area);
            // A null room size shows as empty text; any other value is turned into text by string
            // concatenation.
            etFloorArea.setText(minsuRoomDescBean.getRoomSize() == null ? "" : minsuRoomDescBean.getRoomSize() + "");
            setEditListener(etFloorArea);
            llBuildDate = (LinearLayout) findViewById(R.id.ll_build_date);
            llBuildDate.setOnClickListener(this);
            tvBuildDate = (TextView) findViewById(R.id.tv_build_date);
            // The build year, renovation year and level each show empty text when
            // StringUtils.isNull reports no value. Their containers open pickers through onClick.
            if (StringUtils.isNull(minsuRoomDescBean.getBuildYear())) {
                tvBuildDate.setText("");
            } else {
                tvBuildDate.setText(minsuRoomDescBean.getBuildYear() + "");
            }
            llRedecoratedDate = (LinearLayout) findViewById(R.id.ll_redecorated_date);
            llRedecoratedDate.setOnClickListener(this);
            tvRedecoratedDate = (TextView) findViewById(R.id.tv_redecorated_date);
            if (StringUtils.isNull(minsuRoomDescBean.getRecentDecorationYear())) {
                tvRedecoratedDate.setText("");
            } else {
                tvRedecoratedDate.setText(minsuRoomDescBean.getRecentDecorationYear() + "");
            }
            llRoomLevel = (LinearLayout) findViewById(R.id.ll_room_level);
            llRoomLevel.setOnClickListener(this);
            tvRoomLevel = (TextView) findViewById(R.id.tv_room_level);
            if (StringUtils.isNull(minsuRoomDescBean.getRoomLevel())) {
                tvRoomLevel.setText("");
            } else {
                tvRoomLevel.setText(minsuRoomDescBean.getRoomLevel() + "");
            }
            llBedTypeCount = (LinearLayout) findViewById(R.id.ll_bed_type_count);
            tvBedTypeCount = (TextView) findViewById(R.id.tv_bed_type_count);
            rvBedTypeCount = (SwipeMenuRecyclerView) findViewById(R.id.rv_bed_type_count);

            llAddBedTypeCount = (LinearLayout) findViewById(R.id.ll_add_bed_typecount);
            llAddBedTypeCount.setOnClickListener(this);

            rvBaseDescribes = (RecyclerView) findViewById(R.id.rv_base_describes);
            rvBaseDescribes.setLayoutManager(new FullyLinearLayoutManager(this));
        }
        // initDemos must run before the adapters are built. It makes sure the bed list is non-null
        // for BedTypeCountAdapter and creates defDatas for PeiTaoAdapter. It also reads
        // hotel_room_flag, which is why the extras are read first.
        initDemos();
        bedTypeCountAdapter = new BedTypeCountAdapter(minsuRoomDescBean.getBedTypeCounts());
        rvBedTypeCount.setLayoutManager(new FullyLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvBedTypeCount.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        // 设置菜单创建器。
        rvBedTypeCount.setSwipeMenuCreator(swipeMenuCreator);
        rvBedTypeCount.setAdapter(bedTypeCountAdapter);
        // 菜单点击监听。
        rvBedTypeCount.setSwipeMenuItemClickListener(menuItemClickListener);
        // PeiTaoAdapter is given defDatas itself, so the checkbox changes it produces are the ones
        // the save branch reads.
        peiTaoAdapter = new PeiTaoAdapter(this, defDatas);
        rvBaseDescribes.setAdapter(peiTaoAdapter);
    }

    /**
     * Makes the model's bed and amenity lists non-null, builds the picker sources and loads the
     * amenity template. It then restores earlier selections by marking the matching template
     * entries as chosen. It is called once, from onCreate.
     */
    private void initDemos() {

        // Repeats the null guard from onCreate, so this method does not depend on that earlier
        // check.
        if (minsuRoomDescBean == null) {
            minsuRoomDescBean = new MinsuRoomDescModel();
        }
        if (minsuRoomDescBean.getBedTypeCounts() == null) {
            minsuRoomDescBean.setBedTypeCounts(new ArrayList<BedTypeCountModel>());
        }
        if (minsuRoomDescBean.getRoomPeitaoModels() == null) {
            minsuRoomDescBean.setRoomPeitaoModels(new ArrayList<BaseDescribeModel>());
        }

        {
            roomLevels = new ArrayList<>();
            roomLevels.add("1");
            roomLevels.add("2");
            roomLevels.add("3");
            roomLevels.add("4");
            roomLevels.add("5");
        }
        {

            years = new ArrayList<>();
            // Fifty entries counting down by one from the start value, so index 0 is the newest
            // year and both year pickers list the newest first.
            for (int i = 0; i < 50; i++) {
                years.add((2016 - i) + "");
            }
        }
        {
            chuangxings = BedConstants.getBedTypes();
            kuandus = BedConstants.getBedSizes();
        }
        // The template groups depend on hotel_room_flag; the saved selections are then matched
        // against them.
        defDatas = HotelBaseDescribeConstants.getModels(hotel_room_flag);
        // A saved sub entry marks a template sub entry as chosen only when the two groups match on
        // home-room flag, type and detail type, and the two detail ids are equal. Saved entries
        // with no match are not shown. Because save rebuilds the list from the template, they are
        // also left out of the result.
        if (minsuRoomDescBean.getRoomPeitaoModels() != null && !minsuRoomDescBean.getRoomPeitaoModels().isEmpty()) {
            for (BaseDescribeModel model : minsuRoomDescBean.getRoomPeitaoModels()) {
                for (BaseDescribeModel defModel : defDatas) {
                    if (defModel.getHomeRoomFlag().equals(model.getHomeRoomFlag())) {
                        if (defModel.getType().equals(model.getType())) {
                            if (model.getDetailType().equals(defModel.getDetailType())) {
                                if (model.getSubBaseDescribeModels() != null && !model.getSubBaseDescribeModels().isEmpty()) {
                                    for (SubBaseDescribeModel subModel : model.getSubBaseDescribeModels()) {
                                        if (defModel.getSubBaseDescribeModels() != null && !defModel.getSubBaseDescribeModels().isEmpty()) {
                                            for (SubBaseDescribeModel defSubModel : defModel.getSubBaseDescribeModels()) {
                                                if (subModel.getDetailId().equals(defSubModel.getDetailId())) {
                                                    defSubModel.setChoose(true);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * One row per template group: a title from getDetailTypeDesc, plus a three-column grid of the
     * group's sub entries.
     */
    private class PeiTaoAdapter extends CommonAdapter<BaseDescribeModel> {

        public PeiTaoAdapter(Context context, List<BaseDescribeModel> datas) {
            super(context, R.layout.adapter_base_describe_list_item, datas);
        }

        @Override
        protected void convert(ViewHolder holder, final BaseDescribeModel baseDescribeModel, int position) {
            holder.setText(R.id.tv_base_describe, baseDescribeModel.getDetailTypeDesc());
            RecyclerView rvSubPeitaos = holder.getView(R.id.rv_sub_base_describe);
            // A new layout manager and GridAdapter are made on every bind. Each grid adapter wraps
            // the group's own sub list, so checkbox changes land on the template objects.
            rvSubPeitaos.setLayoutManager(new FullyGridLayoutManager(AddMinsuRoomBaseDescActivity.this, 3));
            GridAdapter adapter = new GridAdapter(AddMinsuRoomBaseDescActivity.this, baseDescribeModel.getSubBaseDescribeModels());
            rvSubPeitaos.setAdapter(adapter);
        }
    }

    private class GridAdapter extends CommonAdapter<SubBaseDescribeModel> {

        public GridAdapter(Context context, List<SubBaseDescribeModel> datas) {
            super(context, R.layout.adapter_add_minsu_room_basedesc_grid_list_item, datas);
        }

        @Override
        protected void convert(ViewHolder holder, final SubBaseDescribeModel subModel, int position) {
            CheckBox checkBox = holder.getView(R.id.cb_item_name);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) checkBox.getLayoutParams();
            // Each checkbox is a third of the screen width minus dp2px(20). For example, a
            // 1080-pixel screen with dp2px(20) giving 60 pixels makes each box 300 pixels wide.
            layoutParams.width = getScreenInfo().getWidth() / 3 - BaseActivity.dp2px(20);
            checkBox.setText(subModel.getDetailDesc());
            // The old listener is cleared before setChecked because a recycled checkbox still
            // holds the listener for its previous model. Setting the checked state would fire that
            // listener and overwrite the previous model's choice.
            checkBox.setOnCheckedChangeListener(null);
            checkBox.setChecked(subModel.isChoose());
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    // Writes the choice into the template sub entry. Nothing else is notified;
                    // save reads isChoose later.
                    subModel.setChoose(isChecked);
                }
            });
        }
    }

    /**
     * Shows the model's bed list with a swipe menu on each row. The list is held by reference, so
     * additions in onClick, edits in updateBedTypeCount and swipe removals all go through this
     * same list.
     */
    private class BedTypeCountAdapter extends SwipeMenuAdapter<BedTypeCountAdapter.DefaultViewHolder> {

        private List<BedTypeCountModel> datas;
        private com.talnefen.one.android.listener.OnItemClickListener mOnItemClickListener;

        public BedTypeCountAdapter(List<BedTypeCountModel> datas) {
            this.datas = datas;
        }

        public void setOnItemClickListener(com.talnefen.one.android.listener.OnItemClickListener onItemClickListener) {
            mOnItemClickListener = onItemClickListener;
        }

        @Override
        public int getItemCount() {
            // A null list is shown as zero rows instead of failing.
            return datas == null ? 0 : datas.size();
        }

        @Override
        public View onCreateContentView(ViewGroup parent, int viewType) {
            return LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_add_minsu_room_basedesc_bedtypecount_list_item, parent, false);
        }

        @Override
        public DefaultViewHolder onCompatCreateViewHolder(View realContentView, int viewType) {
            return new DefaultViewHolder(realContentView);
        }

        @Override
        public void onBindViewHolder(DefaultViewHolder holder, int position) {
            // The holder's item listener is reset on every bind, so a null adapter listener also
            // clears any listener left from an earlier bind.
            holder.setData(datas.get(position));
            holder.setOnItemClickListener(mOnItemClickListener);
        }

        /**
         * Row holder: the name and size labels reopen the bed picker, the minus and plus buttons
         * change the count, and a click on the row itself goes to the optional item listener.
         */
        class DefaultViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            TextView tvBedName, tvBedGuige, tvBedCountItem;
            ImageButton ibBedCountJian, ibBedCountJia;
            com.talnefen.one.android.listener.OnItemClickListener mOnItemClickListener;

            public DefaultViewHolder(View itemView) {
                super(itemView);
                itemView.setOnClickListener(this);
                tvBedName = (TextView) itemView.findViewById(R.id.tv_bed_name);
                tvBedGuige = (TextView) itemView.findViewById(R.id.tv_bed_guige);
                ibBedCountJian = (ImageButton) itemView.findViewById(R.id.ib_bed_count_jian);
                tvBedCountItem = (TextView) itemView.findViewById(R.id.tv_bed_count_item);
                ibBedCountJia = (ImageButton) itemView.findViewById(R.id.ib_bed_count_jia);
            }

            public void setOnItemClickListener(com.talnefen.one.android.listener.OnItemClickListener onItemClickListener) {
                mOnItemClickListener = onItemClickListener;
            }

            /**
             * Listeners are rebuilt on every bind and capture this bind's bean, so a recycled row
             * never edits the model it showed before.
             */
            public void setData(final BedTypeCountModel bean) {
                tvBedName.setText(bean.getBed_type_description());
                tvBedName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        updateBedTypeCount(bean);
                    }
                });
                tvBedGuige.setText(bean.getBed_size_description());
                tvBedGuige.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        updateBedTypeCount(bean);
                    }
                });
                tvBedCountItem.setText(bean.getBed_count() + "");
                ibBedCountJian.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The count never goes below zero: 1 becomes 0, and 0 or any negative
                        // value becomes 0. The whole list is then rebound to refresh the count
                        // text.
                        if (bean.getBed_count() < 1) {
                            bean.setBed_count(0);
                        } else {
                            bean.setBed_count(bean.getBed_count() - 1);
                        }
                        bedTypeCountAdapter.notifyDataSetChanged();
                    }
                });
                ibBedCountJia.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // There is no upper limit: 2 becomes 3, and the list is rebound through
                        // notifyDataSetChanged.
                        bean.setBed_count(bean.getBed_count() + 1);
                        bedTypeCountAdapter.notifyDataSetChanged();
                    }
                });
            }

            @Override
            public void onClick(View v) {
                // Clicks are ignored when no listener has been set. getAdapterPosition gives the
                // row's current position in the list.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(getAdapterPosition());
                }
            }
        }

    }

    /**
     * Opens the two-wheel bed picker for an existing row, starting at the row's current type and
     * size. The chosen pair is written back into that same bean, and then the list is rebound.
     */
    private void updateBedTypeCount(final BedTypeCountModel bean) {

        if (kuandus != null && !kuandus.isEmpty()) {
            // Both wheels open at the bean's current entries, or at the first entry.
            int index1 = 0;
            int index2 = 0;
            // For example, a type id equal to the code of the third chuangxings entry stops the
            // loop at i = 2, so the type wheel opens on that entry; the break keeps the first
            // match.
            for (int i = 0; i < chuangxings.size(); i++) {
                if (chuangxings.get(i).getCode().equals(bean.getBed_type_id())) {
                    index1 = i;
                    break;
                }
            }
            int kuanduLength = kuandus.size();
            //默认选中
            for (int i = 0; i < kuanduLength; i++) {
                CodeNameModel kuandu = kuandus.get(i);
                if (bean.getBed_size_id().equals(kuandu.getCode())) {
                    index2 = i;
                    break;
                }
            }
            final OptionsFourNoLinkagePickerView bedTypeCountPicker = new OptionsFourNoLinkagePickerView<>(this);
            bedTypeCountPicker.setPicker(chuangxings, kuandus);
            bedTypeCountPicker.setCyclic(false);
            bedTypeCountPicker.setCancelable(true);
            bedTypeCountPicker.setSelectOptions(index1, index2);
            bedTypeCountPicker.setOnoptionsSelectListener(new OptionsFourNoLinkagePickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, int options4) {
                    bean.setBed_type_id(chuangxings.get(options1).getCode());
                    bean.setBed_type_description(chuangxings.get(options1).getName());
                    bean.setBed_size_id(kuandus.get(option2).getCode());
                    bean.setBed_size_description(kuandus.get(option2).getName());
                    bedTypeCountAdapter.notifyDataSetChanged();
                }
            });
            bedTypeCountPicker.show();
        } else {
            // With no sizes, no picker opens and only UNLOCK_CLICK is posted, as in the early
            // exits of onClick.
            unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
        }
    }

    @Override
    public void onClick(View v) {
        // isClick is set before the switch and is not cleared in this method. Each branch posts
        // UNLOCK_CLICK to unlockHandler, and further clicks are ignored until isClick is false
        // again.
        if (!isClick) {
            isClick = true;
            switch (v.getId()) {
                case R.id.btn_back:
                    unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                    finish();
                    break;
                case R.id.btn_save:
                    unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                    // Builds the result amenity list from the template. Each group is copied
                    // without its sub list and then given only its chosen sub entries; groups with
                    // none chosen are left out. For example, a group with five entries and two
                    // checked yields one group holding those two.
                    ArrayList<BaseDescribeModel> peitaos = new ArrayList<>();
                    for (BaseDescribeModel model : defDatas) {
                        BaseDescribeModel peitaoModel = new BaseDescribeModel();
                        peitaoModel.setType(model.getType());
                        peitaoModel.setDetailType(model.getDetailType());
                        peitaoModel.setHomeRoomFlag(model.getHomeRoomFlag());
                        peitaoModel.setDetailTypeDesc(model.getDetailTypeDesc());
                        peitaoModel.setSubBaseDescribeModels(new ArrayList<SubBaseDescribeModel>());
                        boolean flag = false;
                        for (SubBaseDescribeModel subModel : model.getSubBaseDescribeModels()) {
                            if (subModel.isChoose()) {
                                flag = true;
                                peitaoModel.getSubBaseDescribeModels().add(subModel);
                            }
                        }
                        if (flag) {
                            peitaos.add(peitaoModel);
                        }
                    }
                    minsuRoomDescBean.setRoomPeitaoModels(peitaos);
                    // The floor area is stored as the trimmed text of the field, whatever it
                    // contains.
                    minsuRoomDescBean.setRoomSize(etFloorArea.getText().toString().trim());
                    if (minsuRoomDescBean == null) {
                        showErrorDialog("请填写基本描述信息");
                        unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                        break;
                    } else if (minsuRoomDescBean.getBedTypeCounts() == null || minsuRoomDescBean.getBedTypeCounts().isEmpty()) {
                        showErrorDialog("请添加床型");
                        unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                        break;
                    } else {
                        boolean hasZeroCount = false;
                        // The break inside this loop leaves only the loop, so hasZeroCount carries
                        // the result out to leave the switch. One error dialog is shown, for the
                        // first bad row.
                        for(int i=0; i<minsuRoomDescBean.getBedTypeCounts().size(); i++ ) {
                            if (minsuRoomDescBean.getBedTypeCounts().get(i).getBed_count() <= 0) {
                                showErrorDialog("床数量不能为0");
                                unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                                hasZeroCount = true;
                                break;
                            }
                        }
                        if (hasZeroCount) {
                            break;
                        }
                        // The same model object, with all its edits, goes back in the launching
                        // intent under INTENT_EXTRA_KEY.
                        intent.putExtra(INTENT_EXTRA_KEY, minsuRoomDescBean);
                        setResult(RESULT_OK, intent);
                        finish();
                        break;
                    }
                case R.id.ll_build_date:
                    if (years == null || years.isEmpty()) {
                        unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                        break;
                    }
                    // The loop does not break, so the last match wins; years holds distinct
                    // strings, so there is at most one match. With no match, -1 leaves the picker
                    // at its default start.
                    int indexBuildDate = -1;
                    if (StringUtils.isNotNull(minsuRoomDescBean.getBuildYear())) {
                        for (int i = 0; i < years.size(); i++) {
                            if (minsuRoomDescBean.getBuildYear().equals(years.get(i))) {
                                indexBuildDate = i;
                            }
                        }
                    }
                    // The picker is shown and UNLOCK_CLICK is posted right away. The chosen year
                    // is written to both the label and the model later, in the select callback.
                    OptionsPickerView buildDatePicker = new OptionsPickerView<String>(this);
                    buildDatePicker.setPicker(years);
                    buildDatePicker.setCyclic(false);
                    buildDatePicker.setCancelable(true);
                    if (indexBuildDate > -1) {
                        buildDatePicker.setSelectOptions(indexBuildDate);
                    }
                    buildDatePicker.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int option2, int options3) {
                            String buildDate = years.get(options1);
                            tvBuildDate.setText(buildDate);
                            minsuRoomDescBean.setBuildYear(buildDate);
                        }
                    });
                    buildDatePicker.show();
                    unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                    break;
                case R.id.ll_redecorated_date:
                    if (years == null || years.isEmpty()) {
                        unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                        break;
                    }
                    // Same flow as the build year, applied to the renovation year field.
                    int indexRedecoratedDate = -1;
                    if (StringUtils.isNotNull(minsuRoomDescBean.getRecentDecorationYear())) {
                        for (int i = 0; i < years.size(); i++) {
                            if (minsuRoomDescBean.getRecentDecorationYear().equals(years.get(i))) {
                                indexRedecoratedDate = i;
                            }
                        }
                    }
                    OptionsPickerView redecoratedDatePicker = new OptionsPickerView<String>(this);
                    redecoratedDatePicker.setPicker(years);
                    redecoratedDatePicker.setCyclic(false);
                    redecoratedDatePicker.setCancelable(true);
                    if (indexRedecoratedDate > -1) {
                        redecoratedDatePicker.setSelectOptions(indexRedecoratedDate);
                    }
                    redecoratedDatePicker.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int option2, int options3) {
                            String redecoratedDate = years.get(options1);
                            tvRedecoratedDate.setText(redecoratedDate);
                            minsuRoomDescBean.setRecentDecorationYear(redecoratedDate);
                        }
                    });
                    redecoratedDatePicker.show();
                    unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                    break;
                case R.id.ll_room_level:
                    if (roomLevels == null || roomLevels.isEmpty()) {
                        unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                        break;
                    }
                    // Same lookup as in the year pickers, over the five level strings.
                    int indexRoomLevel = -1;
                    if (StringUtils.isNotNull(minsuRoomDescBean.getRoomLevel())) {
                        for (int i = 0; i < roomLevels.size(); i++) {
                            if (minsuRoomDescBean.getRoomLevel().equals(roomLevels.get(i))) {
                                indexRoomLevel = i;
                            }
                        }
                    }
                    OptionsPickerView roomLevelPicker = new OptionsPickerView<String>(this);
                    roomLevelPicker.setPicker(roomLevels);
                    roomLevelPicker.setCyclic(false);
                    roomLevelPicker.setCancelable(true);
                    if (indexRoomLevel > -1) {
                        roomLevelPicker.setSelectOptions(indexRoomLevel);
                    }
                    roomLevelPicker.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int option2, int options3) {
                            String roomLevel = roomLevels.get(options1);
                            tvRoomLevel.setText(roomLevel);
                            minsuRoomDescBean.setRoomLevel(roomLevel);
                        }
                    });
                    roomLevelPicker.show();
                    unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                    break;
                case R.id.ll_add_bed_typecount:
                    // Both picker lists must be non-empty before the picker opens.
                    if (chuangxings == null || chuangxings.isEmpty() || kuandus == null || kuandus.isEmpty()) {
                        unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                        break;
                    }
                    // No start selection is set, so the wheels open at the picker's default. The
                    // chosen pair becomes a new bean appended to the model's bed list, which the
                    // adapter shows.
                    OptionsFourNoLinkagePickerView bedTypeCountPicker = new OptionsFourNoLinkagePickerView<>(this);
                    bedTypeCountPicker.setPicker(chuangxings, kuandus);
                    bedTypeCountPicker.setCyclic(false);
                    bedTypeCountPicker.setCancelable(true);
                    bedTypeCountPicker.setOnoptionsSelectListener(new OptionsFourNoLinkagePickerView.OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int option2, int options3, int options4) {
                            BedTypeCountModel bean = new BedTypeCountModel();
                            bean.setBed_type_id(chuangxings.get(options1).getCode());
                            bean.setBed_type_description(chuangxings.get(options1).getName());
                            bean.setBed_size_id(kuandus.get(option2).getCode());
                            bean.setBed_size_description(kuandus.get(option2).getName());
                            // The model and its list are created if missing before the add; after
                            // initDemos they already exist.
                            if (minsuRoomDescBean == null) {
                                minsuRoomDescBean = new MinsuRoomDescModel();
                            }
                            if (minsuRoomDescBean.getBedTypeCounts() == null) {
                                minsuRoomDescBean.setBedTypeCounts(new ArrayList<BedTypeCountModel>());
                            }
                            minsuRoomDescBean.getBedTypeCounts().add(bean);
                            bedTypeCountAdapter.notifyDataSetChanged();
                        }
                    });
                    bedTypeCountPicker.show();
                    unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                    break;
                default:
                    // Hides the keyboard from the decor view's window when the input method
                    // reports that it is active.
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    boolean isOpen = imm.isActive();
                    if (isOpen) {
                        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                    }
                    unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                    break;
            }
        }
    }

    @Override
    public void onDestroy() {
        // The lifecycle overrides below only delegate to the base class. The edited model is not
        // written to outState, so edits live only in this activity's fields.
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * 点击输入框以外的区域时隐藏软键盘
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is checked, so the keyboard hides at the start of a touch, and the
        // event is always passed on to the normal dispatch.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                hideSoftInput(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Returns true only when the focused view is an EditText and the touch falls outside its
     * window-coordinate bounds. The comparisons are strict, so a touch exactly on an edge counts
     * as outside. For example, an EditText at left 100 with width 200 has right 300, and a touch
     * at x = 300 hides the keyboard.
     */
    private boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    private void hideSoftInput(IBinder token) {

        // A null window token skips the call. HIDE_NOT_ALWAYS leaves a keyboard that was forced
        // open showing.
        if (token != null) {
            InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
