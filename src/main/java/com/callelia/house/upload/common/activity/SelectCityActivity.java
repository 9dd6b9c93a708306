/*
 * Shows the cities of the province carried in the incoming LocationData and lets the user pick
 * one. onCreate reads the LOCATION_DATA extra and parses city.json from assets into a map from
 * province id to city list. It fills data with the matching province's cities and marks the one
 * whose id equals the current city. Tapping a row marks only that row and updates the path text.
 * If the city changed, the tap also clears the district and address fields, then passes the
 * updated LocationData on to SelectDistrictActivity.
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
import com.talnefen.model.City;
import com.talnefen.model.LocationData;
import com.talnefen.one.android.R;
import com.talnefen.utils.ActivityManager;
import com.talnefen.utils.Utils;
import com.githang.statusbar.StatusBarCompat;
import com.google.gson.reflect.TypeToken;
import com.callelia.house.upload.common.adapter.SelectCityAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SelectCityActivity extends BaseActivity {
    @BindView(R.id.select_city_recycler_view)
    RecyclerView selectCityRecyclerView;
    @BindView(R.id.select_message)
    TextView selectMessage;

    /**
     * Asset parsed in onCreate; read as a JSON object whose keys are province ids and whose values
     * are city arrays.
     */
    private static final String CITY_FILE_PATH = "city.json";

    /**
     * Backing list shared with the adapter; selection flags are changed in place and the adapter
     * is then refreshed.
     */
    private List<SelectCityAdapter.CityItem> data = new ArrayList<>();
    private SelectCityAdapter selectCityAdapter;
    /**
     * Used when the intent has no extras; otherwise replaced by the deserialized LOCATION_DATA
     * extra.
     */
    private LocationData locationData = new LocationData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_city);
        StatusBarCompat.setStatusBarColor(this, Color.WHITE, true);
        ButterKnife.bind(this);
        context = this;
        // Registered so SelectDistrictActivity can later ask ActivityManager to finish this screen
        // by class.
        ActivityManager.addActivity((SelectCityActivity) context);

        initTitleBar();
        setTitle("选择城市");

        if (getIntent().getExtras() != null) {
            locationData = (LocationData) getIntent().getExtras().getSerializable("LOCATION_DATA");
            // The header shows the full path only when country, province and city are all set,
            // e.g. "A-B-C".
            if (locationData.getCountry() != null && locationData.getProvince() != null && locationData.getCity() != null) {
                selectMessage.setText(locationData.getCountry().getName() + "-" + locationData.getProvince().getName() + "-" + locationData.getCity().getName());
            }
        }

        Map<String, List<City>> cityMap = gson.fromJson(Utils.readAssetsFile(CITY_FILE_PATH),
                new TypeToken<Map<String, List<City>>>() {
                }.getType());

        // Only the entry keyed by the current province id is used, and the loop breaks after
        // copying it, so data holds at most one province's cities.
        for (String key : cityMap.keySet()) {
            if (!locationData.getProvince().getId().equals(key)) {
                continue;
            }
            List<City> cityArrayList = cityMap.get(key);
            for (City item : cityArrayList) {
                // Match is by id; with no city chosen yet, every row starts unselected.
                if (locationData.getCity() != null && locationData.getCity().getId().equals(item.getId())) {
                    data.add(new SelectCityAdapter.CityItem(true, item));
                } else {
                    data.add(new SelectCityAdapter.CityItem(false, item));
                }
            }
            break;
        }

        selectCityRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        selectCityAdapter = new SelectCityAdapter(SelectCityActivity.this, data, R.layout.item_select, 0);
        selectCityRecyclerView.setAdapter(selectCityAdapter);

        selectCityAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListenter() {
            @Override
            public void OnItemClick(View view, final int position) {
                City city = data.get(position).city;
                selectMessage.setText((locationData.getCountry() != null ? locationData.getCountry().getName() + "-" : "") + locationData.getProvince().getName() + "-" + city.getName());
                // Single-choice update: tapping position 2 of 4 leaves only item 2 with isSelected
                // true.
                for (int i = 0; i < data.size(); i++) {
                    SelectCityAdapter.CityItem item = data.get(i);
                    if (i == position) {
                        item.isSelected = true;
                    } else {
                        item.isSelected = false;
                    }
                    data.set(i, item);
                }
                selectCityAdapter.notifyDataSetChanged();

                Bundle bundle = new Bundle();
                //当选择新的城市时，对下级地址信息做出相应的处理
                if (locationData.getCity() != null && !locationData.getCity().getId().equals(city.getId())) {
                    locationData.setDistrict(null);
                    locationData.setBriefAddressString("");
                    locationData.setDetailAddressString("");
                    locationData.setLongitude("");
                    locationData.setLatitude("");
                }
                locationData.setCity(city);
                bundle.putSerializable("LOCATION_DATA", locationData);
                // This screen stays open; SelectDistrictActivity later asks ActivityManager to
                // finish it.
                startActivity(bundle, SelectDistrictActivity.class);
            }
        });
    }
}
