/*
 * Lists provinces read from the `province.json` asset and lets the user pick one as the next step
 * of a location chain. An incoming `LOCATION_DATA` extra preselects the matching province by id
 * and fills the summary label. A tap makes that row the only selected one and updates the label.
 * If the tap changes an earlier province, it clears the city, district, address and coordinates.
 * It then stores the province and starts `SelectCityActivity` with the updated `LocationData`
 * under the same key.
 */
package com.callelia.house.upload.common.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talnefen.base.activity.BaseActivity;
import com.talnefen.base.adapter.BaseRecyclerViewAdapter;
import com.talnefen.model.LocationData;
import com.talnefen.model.Province;
import com.talnefen.one.android.R;
import com.talnefen.utils.ActivityManager;
import com.talnefen.utils.Utils;
import com.githang.statusbar.StatusBarCompat;
import com.google.gson.reflect.TypeToken;
import com.callelia.house.upload.common.adapter.SelectProvinceAdapter;

import java.util.ArrayList;
import java.util.List;

public class SelectProvinceActivity extends BaseActivity {

    private static final String PROVINCE_FILE_PATH = "province.json";
    @BindView(R.id.select_message)
    TextView selectMessage;
    @BindView(R.id.select_province_recycler_view)
    RecyclerView selectProvinceRecyclerView;
    private SelectProvinceAdapter selectProvinceAdapter;
    private List<SelectProvinceAdapter.ProvinceItem> data = new ArrayList<>();
    /**
     * Starts as an empty object, so when no extras arrive the null checks on country and province
     * below still have an object to call.
     */
    private LocationData locationData = new LocationData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_province);
        StatusBarCompat.setStatusBarColor(this, Color.WHITE, true);
        ButterKnife.bind(this);
        context = this;
        ActivityManager.addActivity((SelectProvinceActivity) context);

        initTitleBar();
        setTitle("选择省份");
        if (getIntent().getExtras() != null) {
            locationData = (LocationData) getIntent().getExtras().getSerializable("LOCATION_DATA");
            // The label shows "country-province" only when both parts are already set.
            if (locationData.getCountry()!= null && locationData.getProvince() != null) {
                selectMessage.setText(locationData.getCountry().getName() + "-" + locationData.getProvince().getName());
            }
        }
        String response = Utils.readAssetsFile(PROVINCE_FILE_PATH);
        // `gson` is inherited; the asset must hold a JSON array of Province objects.
        List<Province> provinceArrayList = gson.fromJson(response, new TypeToken<List<Province>>(){}.getType());
        for (Province province : provinceArrayList) {
            // Provinces are compared by id, so if the incoming province has id "X", only the asset
            // entry with id "X" starts selected.
            if (locationData.getProvince() != null && locationData.getProvince().getId().equals(province.getId())) {
                data.add(new SelectProvinceAdapter.ProvinceItem(true, province));
            } else {
                data.add(new SelectProvinceAdapter.ProvinceItem(false, province));
            }
        }
        selectProvinceRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        selectProvinceAdapter = new SelectProvinceAdapter(this, data, R.layout.item_select, 0);
        selectProvinceRecyclerView.setAdapter(selectProvinceAdapter);

        selectProvinceAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListenter() {
            @Override
            public void OnItemClick(View view, int pos) {
                Province province = data.get(pos).province;
                // The country name is prefixed only when a country is set.
                selectMessage.setText((locationData.getCountry() != null ? locationData.getCountry().getName() + "-" : "") + province.getName());
                // Single selection: the tapped row is set and every other row is cleared before
                // one full refresh.
                for (int i = 0; i < data.size(); i++) {
                    SelectProvinceAdapter.ProvinceItem item = data.get(i);
                    if (i == pos) {
                        item.isSelected = true;
                    } else {
                        item.isSelected = false;
                    }
                    data.set(i, item);
                }
                selectProvinceAdapter.notifyDataSetChanged();
                Bundle bundle = new Bundle();
                // A different province invalidates the previously chosen city, district and address
                if (locationData.getProvince() != null && !locationData.getProvince().getId().equals(province.getId())) {
                    locationData.setCity(null);
                    locationData.setDistrict(null);
                    locationData.setBriefAddressString("");
                    locationData.setDetailAddressString("");
                    locationData.setLongitude("");
                    locationData.setLatitude("");
                }
                // The province is stored after the comparison above, so that comparison still sees
                // the old value.
                locationData.setProvince(province);
                bundle.putSerializable("LOCATION_DATA", locationData);
                // The same `LocationData` object travels on under `LOCATION_DATA`, and the city
                // screen reads it from there.
                startActivity(bundle, SelectCityActivity.class);
            }
        });
    }
}
