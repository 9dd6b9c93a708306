/*
 * Lets the user tick business areas for the city given in the intent, starting from the areas
 * passed in under "areas". The list comes from ShangquanConstants. Tapping a row flips that
 * model's select flag and icon in place. Tapping the right-hand save text collects the ticked
 * models and returns them under "areas" with RESULT_OK.
 */
package com.talnefen.one.android.activity.landlord;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.talnefen.one.android.R;
import com.talnefen.one.android.activity.BaseRXAndroidActivity;
import com.talnefen.one.android.adapter.recyclerview.CommonAdapter;
import com.talnefen.one.android.adapter.recyclerview.base.ViewHolder;
import com.talnefen.one.android.constants.ShangquanConstants;
import com.talnefen.one.android.model.CodeNameModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 商圈
 */
public class SelectCommercialActivity extends BaseRXAndroidActivity implements
        View.OnClickListener {
    private RecyclerView rvCommercial;
    public CommercialAdapter commercialAdapter;
    private String cityId;
    /**
     * Built in initData and handed to the adapter, whose row clicks toggle each entry's select
     * flag; the save handler reads those flags.
     */
    private ArrayList<CodeNameModel> models;
    /**
     * The caller's earlier selection, passed to getShangquans when the list is built.
     */
    private ArrayList<CodeNameModel> selectModels;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commercial);

        setTitleView();
        setTitle("商圈列表");
        initBack();
        // Must run before the adapter is created below, because it assigns models.
        initData();
        setRightText("保存").setOnClickListener(this);

        rvCommercial = (RecyclerView) findViewById(R.id.rv_commercial);
        rvCommercial.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        commercialAdapter = new CommercialAdapter(this, models);
        rvCommercial.setAdapter(commercialAdapter);
    }

    /**
     * 初始化数据
     */
    public void initData() {
        selectModels = getIntent().getParcelableArrayListExtra("areas");
        cityId = getIntent().getStringExtra("cityId");
        models = ShangquanConstants.getShangquans(this, cityId, selectModels);
        // An empty or missing list only shows a message dialog; the activity stays open.
        if (models == null || models.isEmpty()) {
            showMsgDialog("暂时没有该城市的商圈信息");
        }
    }

    @Override
    public void onClick(View v) {
        // isClick blocks repeated handling of taps. When handling finishes, UNLOCK_CLICK is sent
        // to the inherited unlockHandler.
        if (!isClick) {
            isClick = true;
            switch (v.getId()) {
                case R.id.tv_right:
                    Intent intent = new Intent();
                    ArrayList<CodeNameModel> selects = new ArrayList<CodeNameModel>();
                    // Collects every model whose select flag is set, including flags that came
                    // preset from the caller's "areas".
                    for (CodeNameModel model : models) {
                        if (model.isSelect()) {
                            selects.add(model);
                        }
                    }
                    Bundle bundle = new Bundle();
                    bundle.putParcelableArrayList("areas", selects);
                    intent.putExtras(bundle);
                    // The result uses the same "areas" key the caller used for its input, so the
                    // caller can pass it straight back next time.
                    setResult(RESULT_OK, intent);
                    finish();
                    break;
                default:

                    break;
            }
            unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
        }
    }


    private class CommercialAdapter extends CommonAdapter<CodeNameModel> {

        public CommercialAdapter(Context context, List<CodeNameModel> datas) {
            super(context, R.layout.adapter_commerical, datas);
        }

        @Override
        protected void convert(com.talnefen.one.android.adapter.recyclerview.base.ViewHolder holder, final CodeNameModel vo, int position) {
            // Declared final so the click listener can swap this row's icon directly.
            final ImageView iv_commerical = holder.getView(R.id.iv_commerical);

            holder.setText(R.id.tv_commercial, vo.getName());
            if (vo.isSelect()) {
                iv_commerical.setImageResource(R.drawable.ic_yes_blue);
            } else {
                iv_commerical.setImageResource(R.drawable.ic_no_blue);
            }
            // A click flips the model and the icon without notifying the adapter. Because convert
            // sets the icon from the flag on every bind, recycled rows still show the right state.
            holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (vo.isSelect()) {
                        vo.setSelect(false);
                        iv_commerical.setImageResource(R.drawable.ic_no_blue);
                    } else {
                        vo.setSelect(true);
                        iv_commerical.setImageResource(R.drawable.ic_yes_blue);
                    }
                }
            });
        }
    }
}
