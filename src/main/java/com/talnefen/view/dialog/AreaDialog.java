/*
 * Presents a province/city/district picker of three wheels that slides up from the bottom, and
 * reports the chosen three to a listener on confirm. The lists come from three JSON asset files
 * parsed with Gson: provinces as a list, cities keyed by province id, and districts keyed by city
 * id. The province, city and district fields hold the current choice, and the create methods reset
 * them. Picking a province reloads the cities and districts and resets both to their first
 * entries. initWheel must build the province wheel, then the city wheel, then the district wheel,
 * because each create call reads the field set by the one before it.
 */
package com.talnefen.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

import com.talnefen.model.City;
import com.talnefen.model.District;
import com.talnefen.model.Province;
import com.talnefen.one.android.R;
import com.talnefen.utils.Utils;
import com.talnefen.view.wheelview.MyWheelAdapter;
import com.talnefen.view.wheelview.WheelView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AreaDialog extends Dialog {

    private static final String PROVINCE_FILE_PATH = "province.json";
    private static final String CITY_FILE_PATH = "city.json";
    private static final String DISTRICT_FILE_PATH = "district.json";
    private WheelView provinceWheelview;
    private WheelView cityWheelview;
    private WheelView districtWheelview;
    private Button cancelBtn;
    private Button confirmBtn;

    private OnConfirmListener onConfirmListener;

    private Gson gson = new Gson();
    private ArrayList<String> provinces = new ArrayList<>();
    private ArrayList<String> citys = new ArrayList<>();
    private ArrayList<String> districts = new ArrayList<>();
    /**
     * These parsed model lists line up index for index with the string lists above, so a wheel
     * position picks the matching model object.
     */
    private List<Province> provinceArrayList;
    private List<City> cityArrayList;
    private List<District> districtArrayList;

    private Province province;
    private City city;
    private District district;
    private Context context;

    public AreaDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The platform requires the no-title feature to be requested before setContentView and
        // throws otherwise.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_district_picker);
        // The window fills the screen width, is as tall as its content, and sits at the bottom
        // with the PopDialog animation.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        Window dialogWindow = getWindow();
        dialogWindow.setWindowAnimations(R.style.PopDialog);
        dialogWindow.setGravity(Gravity.BOTTOM);

        initWheel();
    }

    private void initWheel() {
        WheelView.WheelViewStyle style = new WheelView.WheelViewStyle();
        style.textColor = Color.GRAY;
        style.selectedTextColor = Color.BLACK;

        provinceWheelview = (WheelView)findViewById(R.id.province_wheelview);
        provinceWheelview.setWheelAdapter(new MyWheelAdapter(context));
        provinceWheelview.setWheelSize(3);
        provinceWheelview.setSkin(WheelView.Skin.Holo);
        // createProvinces also sets province to the first entry, which the city wheel setup below
        // needs.
        provinceWheelview.setWheelData(createProvinces());
        provinceWheelview.setSelection(0);
        provinceWheelview.setStyle(style);
        provinceWheelview.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener() {
            @Override
            public void onItemSelected(int position, Object o) {
                province = provinceArrayList.get(position);
                // This listener uses cityWheelview and districtWheelview, which are assigned later
                // in initWheel, so it must not fire until initWheel has finished.
                cityWheelview.setWheelData(createCitys(province));
                // createCitys has already set city to the first entry, and this line takes it
                // again from the newly loaded list.
                city = cityArrayList.get(0);
                districtWheelview.setWheelData(createDistricts(city));
                district = districtArrayList.get(0);
            }
        });

        cityWheelview = (WheelView) findViewById(R.id.city_wheelview);
        cityWheelview.setWheelAdapter(new MyWheelAdapter(context));
        cityWheelview.setWheelSize(3);
        cityWheelview.setSkin(WheelView.Skin.Holo);
        cityWheelview.setWheelData(createCitys(province));
        cityWheelview.setSelection(0);
        cityWheelview.setStyle(style);
        cityWheelview.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener() {
            @Override
            public void onItemSelected(int position, Object o) {
                // The bound check stops a stale position from indexing past cityArrayList, which
                // changes size whenever the province wheel reloads it.
                if (position < cityArrayList.size()) {
                    city = cityArrayList.get(position);
                    districtWheelview.setWheelData(createDistricts(city));
                    district = districtArrayList.get(0);
                }
            }
        });

        districtWheelview = (WheelView) findViewById(R.id.district_wheelview);
        districtWheelview.setWheelAdapter(new MyWheelAdapter(context));
        districtWheelview.setWheelSize(3);
        districtWheelview.setSkin(WheelView.Skin.Holo);
        districtWheelview.setWheelData(createDistricts(city));
        districtWheelview.setSelection(0);
        districtWheelview.setStyle(style);
        districtWheelview.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener() {
            @Override
            public void onItemSelected(int position, Object o) {
                if (position < districtArrayList.size()) {
                    district = districtArrayList.get(position);
                }
            }
        });

        cancelBtn = (Button)findViewById(R.id.cancel_button);
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        confirmBtn = (Button)findViewById(R.id.confirm_button);
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, confirm neither closes the dialog nor reports anything.
                if (onConfirmListener != null) {
                    dismiss();
                    onConfirmListener.onConfirm(province, city, district);
                }
            }
        });
    }

    private ArrayList<String> createProvinces() {
        // This appends names to provinces without clearing the list, so a second call would list
        // every province twice.
        provinceArrayList = gson.fromJson(Utils.readAssetsFile(PROVINCE_FILE_PATH), new TypeToken<List<Province>>() {}.getType());

        for (Province provinceObject: provinceArrayList) {
            String province = provinceObject.getName();
            provinces.add(province);
        }

        province = provinceArrayList.get(0);

        return provinces;
    }

    private ArrayList<String> createCitys(Province province) {
        // citys is cleared and refilled in place and then returned, so the wheel data and the
        // position lookups share one list.
        citys.clear();

        // The whole city file is read and parsed again on each province change. A linear scan over
        // the keys then picks the list whose key equals the province id.
        Map<String, List<City>> cityMap = gson.fromJson(Utils.readAssetsFile(CITY_FILE_PATH), new TypeToken<Map<String, List<City>>>() {}.getType());

        for (String id : cityMap.keySet()) {
            if(province.getId().equals(id)) {
                cityArrayList = cityMap.get(id);

                for (City city : cityArrayList) {
                    citys.add(city.getName());
                }

                break;
            }
        }

        city = cityArrayList.get(0);

        return citys;
    }

    private ArrayList<String> createDistricts(City city) {
        districts.clear();

        // This is the same lookup as in createCitys, but the district file is keyed by city id.
        Map<String, List<District>> districtMap = gson.fromJson(Utils.readAssetsFile(DISTRICT_FILE_PATH), new TypeToken<Map<String, List<District>>>() {}.getType());

        for (String id : districtMap.keySet()) {
            if (city.getId().equals(id)) {
                districtArrayList = districtMap.get(id);

                for (District district : districtArrayList) {
                    districts.add(district.getName());
                }

                break;
            }
        }

        district = districtArrayList.get(0);

        return districts;
    }

    public void setOnConfirmListener(OnConfirmListener onConfirmListener) {
        this.onConfirmListener = onConfirmListener;
    }

    /**
     * The listener receives the model objects that are current at confirm time, not their display
     * names.
     */
    public interface OnConfirmListener {
        void onConfirm(Province province, City city, District district);
    }
}
