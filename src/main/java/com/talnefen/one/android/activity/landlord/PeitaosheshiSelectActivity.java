package com.talnefen.one.android.activity.landlord;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.talnefen.one.android.R;
import com.talnefen.one.android.activity.BaseRXAndroidActivity;
import com.talnefen.one.android.adapter.recyclerview.CommonAdapter;
import com.talnefen.one.android.adapter.recyclerview.base.ViewHolder;
import com.talnefen.one.android.constants.PeitaoSheshiDatas;
import com.talnefen.one.android.model.landlord.RoomPeitaoModel;
import com.talnefen.one.android.model.landlord.SubRoomPeitaoModel;

import java.util.ArrayList;
import java.util.List;

public class PeitaosheshiSelectActivity extends BaseRXAndroidActivity implements View.OnClickListener {
    public static final int INTENT_REQUEST_CODE_SELECT_PEITAO = 1113;
    public static final String INTENT_EXTRA_KEY = "peitaosheshi";
    public static final String INTENT_EXTRA_KEY_TYPE = "type";
    public static final String INTENT_EXTRA_KEY_HOTEL_ROOM_FLAG = "hotel_room_flag";

    private RecyclerView rvPeitaos;
    private Intent intent;
    private String type;
    private String hotel_room_flag;
    private ArrayList<RoomPeitaoModel> roomPeitaoModels;
    private ArrayList<RoomPeitaoModel> defDatas;
    private PeiTaoAdapter peiTaoAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_peitaosheshi_select_layout);
        setTitleView();
        setTitle("基本描述");
        initBack();
        setRightText("保存").setOnClickListener(this);
        intent = getIntent();
        hotel_room_flag = intent.getStringExtra(INTENT_EXTRA_KEY_HOTEL_ROOM_FLAG);
        type = intent.getStringExtra(INTENT_EXTRA_KEY_TYPE);
        roomPeitaoModels = intent.getParcelableArrayListExtra(INTENT_EXTRA_KEY);
        if (roomPeitaoModels == null) roomPeitaoModels = new ArrayList<>();
        rvPeitaos = (RecyclerView) findViewById(R.id.rv_peitaos);
        defDatas = PeitaoSheshiDatas.getModels(hotel_room_flag);
        if (roomPeitaoModels != null && !roomPeitaoModels.isEmpty()) {
            for (RoomPeitaoModel roomPeitaoModel : roomPeitaoModels) {
                for (RoomPeitaoModel roomModel : defDatas) {
                    if (roomModel.getHomeRoomFlag().equals(roomPeitaoModel.getHomeRoomFlag())
                            && roomModel.getType().equals(roomPeitaoModel.getType())
                            && roomPeitaoModel.getDetailType().equals(roomModel.getDetailType())
                            ) {
                        if (roomPeitaoModel.getSubRoomPeitaoModels() != null && !roomPeitaoModel.getSubRoomPeitaoModels().isEmpty()) {
                            for (SubRoomPeitaoModel subRoomPeitaoModel : roomPeitaoModel.getSubRoomPeitaoModels()) {
                                if (roomModel.getSubRoomPeitaoModels() != null && !roomModel.getSubRoomPeitaoModels().isEmpty()) {
                                    for (SubRoomPeitaoModel subModel : roomModel.getSubRoomPeitaoModels()) {
                                        if (subRoomPeitaoModel.getDetailId().equals(subModel.getDetailId())) {
                                            subModel.setChoose(true);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        rvPeitaos.setLayoutManager(new LinearLayoutManager(this));
        peiTaoAdapter = new PeiTaoAdapter(this, defDatas);
        rvPeitaos.setAdapter(peiTaoAdapter);
    }

    @Override
    public void onClick(View v) {
        if (isClick) return;
        isClick = true;
        switch (v.getId()) {
            case R.id.tv_right:
                unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                ArrayList<RoomPeitaoModel> peitaos = new ArrayList<>();
                for (RoomPeitaoModel roomModel : defDatas) {
                    RoomPeitaoModel modelSP = new RoomPeitaoModel();
                    modelSP.setType(roomModel.getType());
                    modelSP.setDetailType(roomModel.getDetailType());
                    modelSP.setHomeRoomFlag(roomModel.getHomeRoomFlag());
                    modelSP.setDetailTypeDesc(roomModel.getDetailTypeDesc());
                    modelSP.setSubRoomPeitaoModels(new ArrayList<SubRoomPeitaoModel>());
                    boolean flag = false;
                    for (SubRoomPeitaoModel subModel : roomModel.getSubRoomPeitaoModels()) {
                        if (subModel.isChoose()) {
                            flag = true;
                            modelSP.getSubRoomPeitaoModels().add(subModel);
                        }
                    }
                    if (flag) {
                        peitaos.add(modelSP);
                    }
                }
                intent.putParcelableArrayListExtra(INTENT_EXTRA_KEY, peitaos);
                setResult(RESULT_OK, intent);
                finish();
                break;
            default:
                // 得到InputMethodManager的实例
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                boolean isOpen = imm.isActive();
                if (isOpen) {
                    imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                }
                unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                break;
        }
    }

    private class PeiTaoAdapter extends CommonAdapter<RoomPeitaoModel> {
        public PeiTaoAdapter(Context context, List<RoomPeitaoModel> datas) {
            super(context, R.layout.adapter_room_peitaosheshi_list_item, datas);
        }

        @Override
        protected void convert(ViewHolder holder, RoomPeitaoModel roomModel, int position) {
            holder.setText(R.id.tv_peitao_name, roomModel.getDetailTypeDesc());
            RecyclerView rvSubPeitaos = holder.getView(R.id.rv_subpeitaos);
            rvSubPeitaos.setLayoutManager(new GridLayoutManager(PeitaosheshiSelectActivity.this, 5));
            GridMinsuAdapter adapter = new GridMinsuAdapter(PeitaosheshiSelectActivity.this, roomModel.getSubRoomPeitaoModels());
            rvSubPeitaos.setAdapter(adapter);
        }
    }

    private class GridMinsuAdapter extends CommonAdapter<SubRoomPeitaoModel> {
        public GridMinsuAdapter(Context context, List<SubRoomPeitaoModel> datas) {
            super(context, R.layout.adapter_add_minsu_room_peitaosheshi_grid_list_item, datas);
        }

        @Override
        protected void convert(final ViewHolder holder, final SubRoomPeitaoModel subModel, int position) {
            holder.setText(R.id.tv_item_name, subModel.getDetailDesc());
            holder.setImageResource(R.id.iv_item_icon, subModel.getDetailDefResId());
            if (subModel.isChoose()) {
                holder.setImageResource(R.id.iv_item_icon, subModel.getDetailChoResId());
                holder.setTextColor(R.id.tv_item_name, getResources().getColor(R.color.order_color));
            } else {
                holder.setImageResource(R.id.iv_item_icon, subModel.getDetailDefResId());
                holder.setTextColor(R.id.tv_item_name, Color.WHITE);
            }
            holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isClick) return;
                    isClick = true;

                    final TextView tvName = holder.getView(R.id.tv_item_name);
                    if (subModel.isChoose()) {
                        holder.setImageResource(R.id.iv_item_icon, subModel.getDetailDefResId());
                        subModel.setChoose(false);
                        tvName.setTextColor(Color.WHITE);
                    } else {
                        holder.setImageResource(R.id.iv_item_icon, subModel.getDetailChoResId());
                        subModel.setChoose(true);
                        tvName.setTextColor(getResources().getColor(R.color.order_color));
                    }

                    tvName.setFocusable(true);
                    tvName.setFocusableInTouchMode(true);
                    tvName.requestFocus();

                    unlockHandler.sendEmptyMessage(UNLOCK_CLICK);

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
