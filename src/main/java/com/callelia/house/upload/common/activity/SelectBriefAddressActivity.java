/*
 * Offers address suggestions for a search box, limited to one city, and returns the tapped
 * suggestion to the calling screen. Every text change starts an asynchronous AMap input-tips query
 * for the whole text and the city code. Its callback replaces data, which the adapter shows, and
 * toggles the no-result layout. Tapping a row puts that item into the launching intent under "tip"
 * and finishes with result 1000. The back image finishes without setting a result.
 */
package com.callelia.house.upload.common.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.talnefen.base.activity.BaseActivity;
import com.talnefen.base.adapter.BaseAdapter;
import com.talnefen.one.android.R;
import com.talnefen.utils.ActivityManager;
import com.githang.statusbar.StatusBarCompat;
import com.callelia.house.upload.common.adapter.SelectBriefAddressAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SelectBriefAddressActivity extends BaseActivity {
    @BindView(R.id.search_address)
    EditText searchAddress;
    @BindView(R.id.search_address_recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.no_result_layout)
    LinearLayout noResultLayout;

    /**
     * Shared by reference with the adapter. Only the tips callback rewrites it, so a
     * notifyDataSetChanged follows each rewrite.
     */
    private List<SelectBriefAddressAdapter.SelectBriefAddressItem> data = new ArrayList<>();
    private SelectBriefAddressAdapter selectBriefAddressAdapter;
    /**
     * Holds the "map_city_code" extra, or an empty string when that key is absent.
     */
    private String mapCityCode;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_brief_address);
        StatusBarCompat.setStatusBarColor(this, Color.WHITE, true);
        ButterKnife.bind(this);
        context = this;
        ActivityManager.addActivity((SelectBriefAddressActivity) context);

        // getExtras is dereferenced directly, so the launching intent must carry a bundle.
        mapCityCode = getIntent().getExtras().getString("map_city_code", "");
        searchAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every edit, including one that empties the box, so each keystroke issues
                // its own request. The list shows whatever the latest callback returned.
                startSearchKeys(s.toString());
            }
        });
        selectBriefAddressAdapter = new SelectBriefAddressAdapter(this, data, R.layout.item_select_brief_address, 0);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(selectBriefAddressAdapter);
        selectBriefAddressAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListenter() {
            @Override
            public void OnItemClick(View v, int position) {
                Intent intent = getIntent();
                Bundle bundle = new Bundle();
                // The value stored under "tip" is the adapter item, not an AMap Tip, so the
                // receiver must read it as a SelectBriefAddressItem. The cast relies on that item
                // type implementing Serializable.
                bundle.putSerializable("tip", (Serializable) data.get(position));
                intent.putExtras(bundle);
                setResult(1000, intent);
                finish(0);
            }
        });
    }

    @OnClick({R.id.back_image})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_image:
                finish(0);
                break;
        }
    }

    //更新搜索地址结果
    public void startSearchKeys(String key) {
        InputtipsQuery inputquery = new InputtipsQuery(key, mapCityCode);
        // Turns mapCityCode into a hard limit on results rather than a preference.
        inputquery.setCityLimit(true);
        Inputtips inputTips = new Inputtips(SelectBriefAddressActivity.this, inputquery);
        inputTips.setInputtipsListener(new Inputtips.InputtipsListener() {
            @Override
            public void onGetInputtips(List<Tip> list, int i) {
                // Clearing first means a null list leaves data empty and shows the no-result
                // layout.
                data.clear();
                if (list != null) {
                    for (Tip tip : list) {
                        // Tips without a point have no coordinates to pass on, so they are
                        // skipped. A response made only of such tips also shows the no-result
                        // layout.
                        if (tip.getPoint() == null) {
                            continue;
                        }
                        data.add(new SelectBriefAddressAdapter.SelectBriefAddressItem(false, tip.getName(), tip.getDistrict(), tip.getAddress(), tip.getPoint().getLatitude(), tip.getPoint().getLongitude()));
                    }
                }
                selectBriefAddressAdapter.notifyDataSetChanged();
                if (data.size() > 0) {
                    noResultLayout.setVisibility(View.GONE);
                } else {
                    noResultLayout.setVisibility(View.VISIBLE);
                }

            }
        });
        inputTips.requestInputtipsAsyn();
    }
}
