/*
 * Shows grouped checkbox options for a hotel or room and returns the checked ones to the caller.
 * onCreate takes the earlier selection from the intent and ticks the matching entries in the
 * default groups from HotelBaseDescribeConstants. It then hands those groups to PeiTaoAdapter,
 * which nests a three-column GridAdapter for each group. The checkboxes write straight into the
 * shared default models, so onClick only has to read defDatas to build the result. Tapping the
 * right-hand title text packs the checked items back into the launching intent and finishes with
 * RESULT_OK.
 */
package com.talnefen.one.android.activity.landlord;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talnefen.one.android.R;
import com.talnefen.one.android.activity.BaseRXAndroidActivity;
import com.talnefen.one.android.adapter.recyclerview.CommonAdapter;
import com.talnefen.one.android.adapter.recyclerview.base.ViewHolder;
import com.talnefen.one.android.constants.HotelBaseDescribeConstants;
import com.talnefen.one.android.model.landlord.BaseDescribeModel;
import com.talnefen.one.android.model.landlord.SubBaseDescribeModel;

import java.util.ArrayList;
import java.util.List;

public class HotelBaseDescribeActivity extends BaseRXAndroidActivity implements View.OnClickListener {

    public static final int INTENT_REQUEST_CODE_SELECT_PEITAO = 1214;
    /**
     * Callers send the flag, the type and the earlier selection under these keys, and the
     * selection key also carries the result back.
     */
    public static final String INTENT_EXTRA_KEY_TYPE = "type";
    public static final String INTENT_EXTRA_KEY = "BaseDescribe";
    public static final String INTENT_EXTRA_KEY_HOTEL_ROOM_FLAG = "hotel_room_flag";

    @BindView(R.id.rv_base_describes)
    RecyclerView rvBaseDescribes;

    private String type;
    private String hotel_room_flag;
    /**
     * The caller's earlier selection, which is only used in onCreate to tick matching defaults.
     */
    private ArrayList<BaseDescribeModel> roomPeitaoModels;
    /**
     * The default groups shown on screen; their sub models hold the live checked state, which
     * GridAdapter edits and onClick reads on save.
     */
    private ArrayList<BaseDescribeModel> defDatas;
    /**
     * The launching intent, kept so the result goes back in it together with its other extras.
     */
    private Intent intent;
    private PeiTaoAdapter peiTaoAdapter;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotel_base_describe);
        setTitleView();
        setTitle("基本描述");
        initBack();
        setRightText("保存").setOnClickListener(this);
        // Fills rvBaseDescribes, so it has to come before the setLayoutManager call below, which
        // would otherwise act on a null field.
        ButterKnife.bind(this);
        intent = getIntent();
        hotel_room_flag = intent.getStringExtra(INTENT_EXTRA_KEY_HOTEL_ROOM_FLAG);
        type = intent.getStringExtra(INTENT_EXTRA_KEY_TYPE);
        roomPeitaoModels = intent.getParcelableArrayListExtra(INTENT_EXTRA_KEY);
        // A missing extra becomes an empty list, so the merge below does nothing.
        if(null == roomPeitaoModels){
            roomPeitaoModels = new ArrayList<>();
        }
        // The defaults for this flag; the merge below changes the checked state of these models in
        // place.
        defDatas = HotelBaseDescribeConstants.getModels(hotel_room_flag);
        if(null != roomPeitaoModels && !roomPeitaoModels.isEmpty()) {
            // A saved group matches a default group only when homeRoomFlag, type and detailType
            // are all equal. Within a match, each saved sub model ticks every default sub model
            // with the same detailId. For example, a saved group holding detailIds 2 and 5 ticks
            // those two defaults and leaves the rest as they came. Saved entries with no matching
            // default are dropped, and ticking the same id twice changes nothing more.
            for (BaseDescribeModel model : roomPeitaoModels) {
                for (BaseDescribeModel defModel : defDatas) {
                    if(!defModel.getHomeRoomFlag().equals(model.getHomeRoomFlag()) || !defModel.getType().equals(model.getType())){
                        continue;
                    }
                    if(!model.getDetailType().equals(defModel.getDetailType())){
                        continue;
                    }
                    if(model.getSubBaseDescribeModels() == null || model.getSubBaseDescribeModels().isEmpty()){
                        continue;
                    }

                    for (SubBaseDescribeModel subModel : model.getSubBaseDescribeModels()) {
                        if(defModel.getSubBaseDescribeModels() == null || defModel.getSubBaseDescribeModels().isEmpty()){
                            continue;
                        }
                        for (SubBaseDescribeModel defSubModel : defModel.getSubBaseDescribeModels()) {
                            if(subModel.getDetailId().equals(defSubModel.getDetailId())){
                                defSubModel.setChoose(true);
                            }
                        }
                    }

                }
            }
        }
        rvBaseDescribes.setLayoutManager(new LinearLayoutManager(this));
        peiTaoAdapter = new PeiTaoAdapter(this, defDatas);
        rvBaseDescribes.setAdapter(peiTaoAdapter);
    }

    @Override
    public void onClick(View v) {
        // Taps are ignored while isClick is set; each branch below sends UNLOCK_CLICK to
        // unlockHandler, and both come from the base class.
        if (isClick) return;
        isClick = true;
        switch (v.getId()) {
            case R.id.tv_right:
                unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                // Rebuilds the result as copies of each default group that hold only its checked
                // sub models, and leaves out any group with nothing checked. For example, three
                // default groups with checks only in the second give a one-element list, whose sub
                // list holds the same checked objects as defDatas.
                ArrayList<BaseDescribeModel> peitaos = new ArrayList<>();
                for (BaseDescribeModel model:defDatas) {
                    BaseDescribeModel peitaoModel = new BaseDescribeModel();
                    peitaoModel.setType(model.getType());
                    peitaoModel.setDetailType(model.getDetailType());
                    peitaoModel.setHomeRoomFlag(model.getHomeRoomFlag());
                    peitaoModel.setDetailTypeDesc(model.getDetailTypeDesc());
                    peitaoModel.setSubBaseDescribeModels(new ArrayList<SubBaseDescribeModel>());
                    boolean flag = false;
                    for (SubBaseDescribeModel subModel:model.getSubBaseDescribeModels()){
                        if(subModel.isChoose()){
                            flag = true;
                            peitaoModel.getSubBaseDescribeModels().add(subModel);
                        }
                    }
                    if(flag) {
                        peitaos.add(peitaoModel);
                    }
                }
                // Replaces the earlier selection under the same key in the launching intent, while
                // the flag and type extras go back unchanged.
                intent.putParcelableArrayListExtra(INTENT_EXTRA_KEY, peitaos);
                setResult(RESULT_OK, intent);
                finish();
                break;
            default:
                // Any other view id only hides the soft keyboard, and only when the input method
                // reports that it is active.
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                boolean isOpen = imm.isActive();
                if (isOpen) {
                    imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                }
                unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                break;
        }
    }


    /**
     * Makes one row per default group: its description plus a nested grid of its sub models.
     */
    private class PeiTaoAdapter extends CommonAdapter<BaseDescribeModel> {
        public PeiTaoAdapter(Context context, List<BaseDescribeModel> datas) {
            super(context, R.layout.adapter_base_describe_list_item, datas);
        }

        @Override
        protected void convert(ViewHolder holder, BaseDescribeModel model, int position) {
            holder.setText(R.id.tv_base_describe,model.getDetailTypeDesc());

            // A new GridLayoutManager and GridAdapter are set on every bind because a recycled row
            // may still hold another group's grid. The adapter wraps the group's own sub model
            // list, so checks land in defDatas.
            RecyclerView rvSubPeitaos = holder.getView(R.id.rv_sub_base_describe);
            rvSubPeitaos.setLayoutManager(new GridLayoutManager(HotelBaseDescribeActivity.this, 3));
            GridAdapter adapter = new GridAdapter(HotelBaseDescribeActivity.this, model.getSubBaseDescribeModels());
            rvSubPeitaos.setAdapter(adapter);
        }
    }

    private class GridAdapter extends CommonAdapter<SubBaseDescribeModel> {

        public GridAdapter(Context context, List<SubBaseDescribeModel> datas) {
            super(context, R.layout.adapter_add_hotel_basedesc_grid_list_item, datas);
        }

        @Override
        protected void convert(ViewHolder holder, final SubBaseDescribeModel model, int position) {
            CheckBox checkBox = holder.getView(R.id.cb_item_name);
            checkBox.setText(model.getDetailDesc());
            // The listener is detached before setChecked so that the old listener of a recycled
            // checkbox cannot write this state into the model it was bound to before.
            checkBox.setOnCheckedChangeListener(null);
            checkBox.setChecked(model.isChoose());
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    // Stores the tick on the shared sub model; onClick reads these flags directly,
                    // so nothing else has to be updated.
                    model.setChoose(b);
                }
            });
        }
    }

    @Override
    public void onDestroy() {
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
}
