/*
 * Shows a two-wheel province and city picker that slides up from the bottom of the screen.
 * Province records come from a JSON asset parsed with Gson. Each time a province is chosen, the
 * city asset is parsed again as a map from province id to city list, and the city wheel is
 * refilled with that list. The selected Province and City are kept in fields and handed to the
 * registered listener when confirm is pressed. createProvinces must run before the first
 * createCitys call, because it sets the province field that the initial city list is looked up
 * with.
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
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.talnefen.model.City;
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

public class CityPickerDialog extends Dialog {

    private static final String PROVINCE_FILE_PATH = "province.json";
    private static final String CITY_FILE_PATH = "city.json";

    private Gson gson;
    /**
     * Names shown on the province wheel, in the same order as provinceArrayList, so one wheel
     * position indexes both lists.
     */
    private ArrayList<String> provinces;
    /**
     * City names for the current province. createCitys clears and refills this same instance, so
     * after a matching lookup it lines up with cityArrayList position for position.
     */
    private ArrayList<String> citys;
    private List<Province> provinceArrayList;
    private List<City> cityArrayList;

    private WheelView provinceWheelview;
    private WheelView cityWheelview;
    private Button cancelBtn;
    private Button confirmBtn;
    private OnConfirmListener onConfirmListener;

    /**
     * Current selections reported on confirm. Both start as the first entries set by
     * createProvinces and createCitys.
     */
    private Province province;
    private City city;

    private Context context;

    public CityPickerDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        gson = new Gson();
        provinces = new ArrayList<>();
        citys = new ArrayList<>();
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature has to be requested before setContentView, because the window
        // rejects feature requests once content has been added.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_city_picker);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        Window dialogWindow = getWindow();
        dialogWindow.setWindowAnimations(R.style.PopDialog);
        dialogWindow.setGravity(Gravity.BOTTOM);
        initWheel();
    }

    private void initWheel() {
        WheelView.WheelViewStyle style = new WheelView.WheelViewStyle();
        style.textColor = Color.GRAY;
        style.selectedTextColor = Color.BLACK;

        provinceWheelview = (WheelView) findViewById(R.id.province_wheelview);
        provinceWheelview.setWheelAdapter(new MyWheelAdapter(context));
        provinceWheelview.setWheelSize(3);
        provinceWheelview.setSkin(WheelView.Skin.Holo);
        provinceWheelview.setWheelData(createProvinces());
        //城市的初始数据对应第一个省，所以省的初始选中位置为0
        provinceWheelview.setSelection(0);
        provinceWheelview.setStyle(style);
        provinceWheelview.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener() {
            @Override
            public void onItemSelected(int position, Object o) {
                // Picking a province swaps the city wheel's data and resets city to that
                // province's first city, matching the wheel's first row.
                province = provinceArrayList.get(position);
                cityWheelview.setWheelData(createCitys(province));
                city = cityArrayList.get(0);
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
                // Positions at or past the end of the current city list are ignored, and city
                // keeps its previous value.
                if (position < cityArrayList.size()) {
                    city = cityArrayList.get(position);
                }
            }
        });

        cancelBtn = (Button) findViewById(R.id.cancel_button);
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        confirmBtn = (Button) findViewById(R.id.confirm_button);
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, confirm neither dismisses nor reports. Otherwise the
                // dialog closes first and then the listener gets the current province and city.
                if (onConfirmListener != null) {
                    dismiss();
                    onConfirmListener.onConfirm(province, city);
                }
            }
        });
    }

    /**
     * 初始化省的数据
     */
    private ArrayList<String> createProvinces() {
        // Parses the whole province asset into Province objects and collects their names for the
        // wheel. It then sets province to the first entry so it matches the initial selection of
        // 0.
        provinceArrayList = gson.fromJson(Utils.readAssetsFile(PROVINCE_FILE_PATH), new TypeToken<List<Province>>() {
        }.getType());
        String province;
        for (Province provinceObject : provinceArrayList) {
            province = provinceObject.getName();
            provinces.add(province);
        }
        this.province = provinceArrayList.get(0);
        return provinces;
    }

    /**
     * 初始化市的数据，先清空之前的城市名称
     *
     * @param province 被选中的省的对象
     */
    private ArrayList<String> createCitys(Province province) {
        citys.clear();
        // Reads and parses the city asset on every call, then looks for the key equal to the
        // province id. cityArrayList and the names are only replaced on a match. The returned list
        // is the shared citys instance, and city is set to the first entry of cityArrayList before
        // it is returned.
        Map<String, List<City>> cityHashMap = gson.fromJson(Utils.readAssetsFile(CITY_FILE_PATH), new TypeToken<Map<String, List<City>>>() {
        }.getType());
        for (String provinceId : cityHashMap.keySet()) {
            if (province.getId().equals(provinceId)) {
                cityArrayList = cityHashMap.get(provinceId);
                for (City city : cityArrayList) {
                    citys.add(city.getName());
                }
                break;
            }
        }
        this.city = cityArrayList.get(0);
        return citys;
    }

    public void setOnConfirmListener(OnConfirmListener onConfirmListener) {
        this.onConfirmListener = onConfirmListener;
    }

    public interface OnConfirmListener {

        void onConfirm(Province province, City city);
    }
}
