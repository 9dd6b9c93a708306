/*
 * Offers a one-entry country list and serves two flows. onCreate reads an optional LOCATION_DATA
 * extra and a flag that says whether the caller is the preferential-policy flow. The single
 * Country row is marked selected when the incoming data already has a country. In the policy flow,
 * a tap returns the chosen country to the caller with result code 1000 and closes the screen.
 * Otherwise the tap marks the row, stores the country in LocationData and moves on to
 * SelectProvinceActivity.
 */
package com.callelia.house.upload.common.activity;

import android.content.Intent;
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
import com.talnefen.model.Country;
import com.talnefen.model.LocationData;
import com.talnefen.one.android.R;
import com.talnefen.utils.ActivityManager;
import com.githang.statusbar.StatusBarCompat;
import com.callelia.house.upload.common.adapter.SelectCountryAdapter;

import java.util.ArrayList;
import java.util.List;

public class SelectCountryActivity extends BaseActivity {
    @BindView(R.id.select_country_recycler_view)
    RecyclerView selectCountryRecyclerView;
    @BindView(R.id.select_message)
    TextView selectMessage;

    private List<SelectCountryAdapter.CountryItem> data = new ArrayList<>();
    private SelectCountryAdapter selectCountryAdapter;
    private LocationData locationData = new LocationData();
    /**
     * Read from the IS_FROME_PREFERENTIAL_POLICY extra; stays false when the intent has no extras,
     * which sends taps on to the province step.
     */
    private boolean isFromPreferentialPolicy = false;
    /**
     * Bundle key under which the picked Country is returned in the policy flow.
     */
    public static final String COUNTRY = "COUNTRY";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_country);
        StatusBarCompat.setStatusBarColor(this, Color.WHITE, true);
        ButterKnife.bind(this);
        context = this;
        ActivityManager.addActivity((SelectCountryActivity) context);

        initTitleBar();
        setTitle("选择国家");

        if (getIntent().getExtras() != null) {
            locationData = (LocationData) getIntent().getExtras().getSerializable("LOCATION_DATA");
            // The LOCATION_DATA extra can be absent even when other extras exist, so locationData
            // may be null here and is null-checked at each use.
            if(locationData!=null && locationData.getCountry() != null){
                selectMessage.setText(locationData.getCountry().getName());
            }
            isFromPreferentialPolicy = getIntent().getExtras().getBoolean("IS_FROME_PREFERENTIAL_POLICY");
        }

        if(locationData!=null && locationData.getCountry() != null){
            // The row is marked selected whenever any country is already set, since this is the
            // only entry.
            data.add(new SelectCountryAdapter.CountryItem(true, new Country("中国", "CHN")));
        }else{
            data.add(new SelectCountryAdapter.CountryItem(false, new Country("中国", "CHN")));
        }

        selectCountryRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        selectCountryAdapter = new SelectCountryAdapter(SelectCountryActivity.this, data, R.layout.item_select, 0);
        selectCountryRecyclerView.setAdapter(selectCountryAdapter);

        selectCountryAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListenter() {
            @Override
            public void OnItemClick(View view, int position) {
                if(isFromPreferentialPolicy){
                    // Reuses the launching intent as the result, so any extras it already carries
                    // go back along with COUNTRY.
                    Intent intent = getIntent();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable(COUNTRY, data.get(position).country);
                    intent.putExtras(bundle);
                    setResult(1000, intent);
                    finish(0);
                }else{
                    Country country = data.get(position).country;
                    selectMessage.setText(country.getName());
                    // Same single-choice loop as the other pickers; with one entry it simply
                    // selects that entry.
                    for(int i=0;i<data.size();i++) {
                        SelectCountryAdapter.CountryItem item = data.get(i);
                        if(i == position) {
                            item.isSelected = true;
                        } else {
                            item.isSelected = false;
                        }
                        data.set(i, item);
                    }
                    selectCountryAdapter.notifyDataSetChanged();
                    Bundle bundle = new Bundle();
                    // Creates the data when none was passed, so the province step always receives
                    // a LocationData.
                    if (locationData == null) locationData = new LocationData();
                    locationData.setCountry(country);
                    bundle.putSerializable("LOCATION_DATA", locationData);
                    // Unlike the city and district screens, a country change here does not clear
                    // lower address levels.
                    startActivity(bundle, SelectProvinceActivity.class);
                }
            }
        });
    }
}
