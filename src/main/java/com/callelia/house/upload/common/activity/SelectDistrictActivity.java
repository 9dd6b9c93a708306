/*
 * Last step of the address picker: it lists the districts of the city in the incoming
 * LocationData. onCreate parses district.json from assets into a map from city id to districts and
 * copies the current city's list into data. The district whose id matches the one already chosen
 * starts out selected. A tap updates the row flags and header, then closes the address editor and
 * each picker screen through ActivityManager. It resets the address text and coordinates if the
 * district changed, and starts a new editor with the updated data.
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
import com.talnefen.model.District;
import com.talnefen.model.LocationData;
import com.talnefen.one.android.R;
import com.talnefen.utils.ActivityManager;
import com.talnefen.utils.Utils;
import com.githang.statusbar.StatusBarCompat;
import com.google.gson.reflect.TypeToken;
import com.callelia.house.upload.common.adapter.SelectDistrictAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SelectDistrictActivity extends BaseActivity {
    @BindView(R.id.select_district_recycler_view)
    RecyclerView selectDistrictyRecyclerView;
    @BindView(R.id.select_message)
    TextView selectMessage;

    /**
     * Read as a JSON object keyed by city id, each value a district array.
     */
    private static final String DISTRICT_FILE_PATH = "district.json";

    private List<SelectDistrictAdapter.DistrictItem> data = new ArrayList<>();
    private SelectDistrictAdapter selectDistrictAdapter;
    private LocationData locationData = new LocationData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selected_district);
        StatusBarCompat.setStatusBarColor(this, Color.WHITE, true);
        ButterKnife.bind(this);
        context = this;
        ActivityManager.addActivity((SelectDistrictActivity) context);

        initTitleBar();
        setTitle("选择区域");

        if (getIntent().getExtras() != null) {
            locationData = (LocationData) getIntent().getExtras().getSerializable("LOCATION_DATA");
            // The header shows the four-level path only when all four parts are present.
            if (locationData.getCountry() != null && locationData.getProvince() != null && locationData.getCity() != null && locationData.getDistrict() != null) {
                selectMessage.setText(locationData.getCountry().getName() + "-" + locationData.getProvince().getName() + "-" + locationData.getCity().getName() + "-" + locationData.getDistrict().getName());
            }
        }

        Map<String, List<District>> districtMap = gson.fromJson(Utils.readAssetsFile(DISTRICT_FILE_PATH),
                new TypeToken<Map<String, List<District>>>() {
                }.getType());

        // Only the current city's entry is used, and the loop breaks after it; if no key matches,
        // data stays empty and the list shows no rows.
        for (String key : districtMap.keySet()) {
            if (!locationData.getCity().getId().equals(key)) {
                continue;
            }
            List<District> districtArrayList = districtMap.get(key);
            for (District item : districtArrayList) {
                if (locationData.getDistrict() != null && locationData.getDistrict().getId().equals(item.getId())) {
                    data.add(new SelectDistrictAdapter.DistrictItem(true, item));
                } else {
                    data.add(new SelectDistrictAdapter.DistrictItem(false, item));
                }
            }
            break;
        }

        selectDistrictyRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        selectDistrictAdapter = new SelectDistrictAdapter(SelectDistrictActivity.this, data, R.layout.item_select, 0);
        selectDistrictyRecyclerView.setAdapter(selectDistrictAdapter);

        selectDistrictAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListenter() {
            @Override
            public void OnItemClick(View view, final int position) {
                District district = data.get(position).district;
                // The country prefix is optional: country X, province P, city C and district D
                // gives "X-P-C-D", or "P-C-D" with no country.
                selectMessage.setText((locationData.getCountry() != null ? locationData.getCountry().getName() + "-" : "") + locationData.getProvince().getName() + "-" + locationData.getCity().getName() + "-" + district.getName());
                for (int i = 0; i < data.size(); i++) {
                    SelectDistrictAdapter.DistrictItem item = data.get(i);
                    if (i == position) {
                        item.isSelected = true;
                    } else {
                        item.isSelected = false;
                    }
                    data.set(i, item);
                }
                selectDistrictAdapter.notifyDataSetChanged();

                //Finish当前列表的所有Activity
                ActivityManager.finishSingleActivityByClass(EditHouseAddressActivity.class);
                // Along with the editor above, each picker screen, which registered itself with
                // ActivityManager in onCreate, is closed by class before the editor is started
                // again with the final data.
                ActivityManager.finishSingleActivityByClass(SelectCountryActivity.class);
                ActivityManager.finishSingleActivityByClass(SelectProvinceActivity.class);
                ActivityManager.finishSingleActivityByClass(SelectCityActivity.class);
                ActivityManager.finishSingleActivityByClass(SelectDistrictActivity.class);
                Bundle bundle = new Bundle();

                //当选择新的区域时，对下级地址信息做出相应的处理
                if (locationData.getDistrict() != null && !locationData.getDistrict().getId().equals(district.getId())) {
                    locationData.setBriefAddressString("");
                    locationData.setDetailAddressString("");
                    locationData.setLongitude("");
                    locationData.setLatitude("");
                }
                locationData.setDistrict(district);
                bundle.putSerializable("LOCATION_DATA", locationData);
                // The editor receives this LocationData with both city and district set by the
                // picker chain.
                startActivity(bundle, EditHouseAddressActivity.class);
            }
        });
    }
}
