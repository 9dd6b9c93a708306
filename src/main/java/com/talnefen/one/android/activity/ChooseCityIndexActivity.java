/*
 * Lets the user pick a city and returns it to the caller as a RESULT_OK intent carrying INTENT_ID
 * (code) and INTENT_VALUE (name), also saving it through CityPreferenceUtil. onCreate loads a flat
 * list of letter-header rows and city rows from a JSON asset. It shows that list with a grid of
 * nine fixed hot cities as its header, next to a side letter index kept in sync both ways: tapping
 * a letter scrolls the list, and an idle scroll reselects the letter. Typing in the search box
 * filters the city rows into a second list, shown only while text is present. Location permission
 * is checked on create; once it is granted, an AMap client reports the current city, whose code is
 * looked up in the loaded rows so the located-city row can return it.
 */
package com.talnefen.one.android.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.talnefen.one.android.KeysApplication;
import com.talnefen.one.android.R;
import com.talnefen.one.android.adapter.BaseRecyclerViewAdapter;
import com.talnefen.one.android.model.CityLetter;
import com.talnefen.one.android.util.CityPreferenceUtil;
import com.talnefen.one.android.util.ScreenInfo;
import com.talnefen.one.android.util.StringUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Acts as its own click, permission and location listener; the inner adapters call setResult and
 * finish on it directly, so each tap on a city ends this screen.
 */
public class ChooseCityIndexActivity extends BaseRXAndroidActivity implements View.OnClickListener, EasyPermissions.PermissionCallbacks, AMapLocationListener {

    private TextView back;
    private TextView city;
    private EditText searchCity;
    private LinearLayout locateCityLayout;
    private ImageView locate;
    private RecyclerView letterRecyclerView;
    private LetterSearchAdapter letterSearchAdapter;
    private HotCitySearchAdapter hotCitySearchAdapter;
    private CitySearchAdapter citySearchAdapter;
    private RecyclerView citySearchRecyclerview;
    /**
     * Hot-city tiles for the header grid, built from hotCityRes and hotCityName by index in
     * onCreate.
     */
    private List<HotCitySearchItem> hotCitySearchData = new ArrayList();
    private RecyclerView cityLetterRecyclerView;
    /**
     * Flat list from the JSON asset: rows with isLetter true are section headers whose name is the
     * letter, and the others are cities. The list adapter shows row i at position i + 1 because of
     * the hot-city header, and the scroll and letter handlers rely on that offset. The initial
     * empty list is replaced in onCreate.
     */
    private ArrayList<CityLetter> cityData = new ArrayList<>();
    private ScreenInfo screenInfo;
    /**
     * hotCityRes, hotCityName and hotCityCode are parallel arrays read by the same index. The hot
     * adapter uses its bind position as that index, which holds because the hot grid has no header
     * view. Adding a city means adding to all three at the same place.
     */
    private int[] hotCityRes = {
            R.drawable.icon_shanghai,
            R.drawable.icon_hangzhou,
            R.drawable.icon_beijing,
            R.drawable.icon_nanjing,
            R.drawable.icon_guangzhou,
            R.drawable.icon_shenzhen,
            R.drawable.icon_xiamen,
            R.drawable.icon_chengdu,
            R.drawable.icon_chongqing
    };
    private String[] hotCityName = {
            "上海",
            "杭州",
            "北京",
            "南京",
            "广州",
            "深圳",
            "厦门",
            "成都",
            "重庆"
    };
    /**
     * Side index labels. Entry 0 stands for the hot-city header and scrolls to the top; the rest
     * are matched case-insensitively against header row names.
     */
    private String[] letters = {
            "热", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"
    };
    /**
     * Codes returned as INTENT_ID for hot cities, by the same index as hotCityName.
     */
    private String[] hotCityCode = {
            "310100",
            "330100",
            "110100",
            "320100",
            "440100",
            "440300",
            "350200",
            "510100",
            "500100"
    };
    /**
     * One LetterItem per entry of letters, in the same order; the scroll and click handlers keep
     * exactly one of them marked as selected.
     */
    private ArrayList<LetterItem> letterData = new ArrayList<>();
    /**
     * Backs citySearchAdapter. The text watcher clears and refills this same list object, so
     * reassigning the field would leave the adapter showing the old list.
     */
    private ArrayList<CityLetter> searchCityData = new ArrayList<>();
    private static final String CITY_FILE_PATH = "city_index.json";
    /**
     * Set by onLocationChanged; it is null until a location matches a city row, and while it is
     * null the located-city row returns nothing.
     */
    private String cityCode;
    private String cityName;
    /**
     * Request code shared by the coarse and fine location permissions, which are requested
     * together.
     */
    public static final int PERMISSION_ACCESS_COARSE_LOCATION = 2000;
    /**
     * Held so that startLocate and onDestroy can stop and release the previous client.
     */
    public AMapLocationClient mLocationClient;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_city_index);
        // Runs before the views are looked up. If permission is already held, this starts location
        // right away, and onLocationChanged then writes to city and reads cityData.
        grandLoacatePermmision();
        screenInfo = new ScreenInfo(this);

        locateCityLayout = (LinearLayout)findViewById(R.id.locate_city_layout);
        locateCityLayout.setOnClickListener(this);
        back = (TextView)findViewById(R.id.back);
        back.setOnClickListener(this);
        searchCity = (EditText)findViewById(R.id.search_city);
        // Filters on every edit. It reads cityData at call time, so it sees the list loaded
        // further down even though it is registered first.
        searchCity.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty input clears and hides the result list. Otherwise only city rows whose
                // name or getAllLetter contains the typed text are kept. The match is a
                // case-sensitive contains, so "han" does not match a row holding only "Han".
                if (StringUtils.isNull(s.toString())) {
                    searchCityData.clear();
                    citySearchRecyclerview.setVisibility(View.GONE);
                } else {
                    searchCityData.clear();
                    for (CityLetter c : cityData) {
                        if (!c.isLetter() && (c.getName().contains(s.toString()) || c.getAllLetter().contains(s.toString()))) {
                            searchCityData.add(c);
                        }
                    }
                    citySearchRecyclerview.setVisibility(View.VISIBLE);
                }
                // Runs in both branches so the adapter reflects the cleared or refilled list.
                citySearchAdapter.notifyDataSetChanged();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        Gson gson = new Gson();
        // Parses the whole asset into the flat row list; row order in the file is the display
        // order, since nothing here sorts it.
        cityData = gson.fromJson(readAssetsFile(CITY_FILE_PATH), new TypeToken<List<CityLetter>>(){}.getType());
        cityLetterRecyclerView = (RecyclerView)findViewById(R.id.city_letter_recyclerview);
        cityLetterRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        CityLetterSearchAdapter cityLetterSearchAdapter = new CityLetterSearchAdapter(this, cityData, R.layout.item_city_letter, 0);
        // The hot-city grid is inflated separately and added as the list's header view, which
        // shifts every cityData row down by one position.
        View headerView = LayoutInflater.from(this).inflate(R.layout.layout_choose_hot_city, null);
        for (int i =0; i<hotCityRes.length; i++) {
            hotCitySearchData.add(new HotCitySearchItem(hotCityRes[i], hotCityName[i]));
        }
        RecyclerView hotCityRecyclerView = (RecyclerView)headerView.findViewById(R.id.hot_city_recyclerview);
        // Three-column grid, matching the column count given to the hot adapter.
        hotCityRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        hotCitySearchAdapter = new HotCitySearchAdapter(this, hotCitySearchData, R.layout.item_search_hot_city, 3);
        hotCityRecyclerView.setAdapter(hotCitySearchAdapter);
        cityLetterSearchAdapter.addHeaderView(headerView);
        cityLetterRecyclerView.setAdapter(cityLetterSearchAdapter);
        cityLetterRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Updates the index only when scrolling stops, not on every scrolled frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager)recyclerView.getLayoutManager();
                    int letterPosition = 0;
                    // Maps the top visible row back to a letter. letterPosition stays 0, the hot
                    // entry, while the header is on top or no letter matches. Example: first
                    // visible position 5 reads cityData[4]; if that is a city whose getFirstLetter
                    // is "b", index 2 ("B") is selected.
                    int position = linearLayoutManager.findFirstVisibleItemPosition();
                    // position 0 is the hot city header
                    if ((position - 1) >= 0) {
                        CityLetter cityLetter = cityData.get(position - 1);
                        for (int i=0; i<letterData.size(); i++) {
                            LetterItem letterItem = letterData.get(i);
                            // Header rows match by name and city rows by getFirstLetter, both
                            // ignoring case.
                            if (cityLetter.isLetter()) {
                                if (letterItem.getLetter().equalsIgnoreCase(cityLetter.getName())) {
                                    letterPosition = i;
                                    break;
                                }
                            } else {
                                if (letterItem.getLetter().equalsIgnoreCase(cityLetter.getFirstLetter())) {
                                    letterPosition = i;
                                    break;
                                }
                            }
                        }
                    }
                    // Selects only the found entry, clears the rest, then redraws the index.
                    for (int i=0; i<letterData.size(); i++) {
                        if (i == letterPosition) {
                            letterData.get(i).setSeleted(true);
                        } else {
                            letterData.get(i).setSeleted(false);
                        }
                    }
                    letterSearchAdapter.notifyDataSetChanged();
                }
            }
        });
        // letterData is filled here, and entry 0 is selected first because the list opens on the
        // hot-city header.
        for (String letter : letters) {
            letterData.add(new LetterItem(false, letter));
        }
        letterData.get(0).setSeleted(true);
        letterRecyclerView = (RecyclerView)findViewById(R.id.letter_recyclerview);
        letterRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        letterSearchAdapter = new LetterSearchAdapter(this, letterData, R.layout.item_letter, 0);
        letterRecyclerView.setAdapter(letterSearchAdapter);
        letterSearchAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListenter() {
            @Override
            public void OnItemClick(View view, int position) {
                // Tapping a letter jumps to its header row. Example: if the "C" header is
                // cityData[30], it scrolls to position 31. If no header row has that letter,
                // nothing scrolls, but the tapped letter is still selected below.
                LetterItem letterItem = letterData.get(position);
                if (!letterItem.getLetter().equals("热")) {
                    for (int i=0; i<cityData.size(); i++) {
                        CityLetter cityLetter = cityData.get(i);
                        if (cityLetter.isLetter()) {
                            if (letterItem.getLetter().equalsIgnoreCase(cityLetter.getName())) {
                                // position 0 is the hot city header
                                cityLetterRecyclerView.scrollToPosition(i + 1);
                                break;
                            }
                        }
                    }
                } else {
                    // The hot entry returns to the header at position 0.
                    cityLetterRecyclerView.scrollToPosition(0);
                }
                for (int i=0; i<letterData.size(); i++) {
                    if (i == position) {
                        letterData.get(i).setSeleted(true);
                    } else {
                        letterData.get(i).setSeleted(false);
                    }
                }
                letterSearchAdapter.notifyDataSetChanged();
            }
        });
        citySearchRecyclerview = (RecyclerView)findViewById(R.id.city_search_recyclerview);
        citySearchRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        // Search results use a plain list with no header, so its positions equal indices in
        // searchCityData.
        citySearchAdapter = new CitySearchAdapter(this, searchCityData, R.layout.item_city_search, 0);
        citySearchRecyclerview.setAdapter(citySearchAdapter);
        citySearchAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListenter() {
            @Override
            public void OnItemClick(View view, int position) {
            }
        });
        city = (TextView)findViewById(R.id.city);
        locate = (ImageView)findViewById(R.id.locate);
        locate.setOnClickListener(this);
    }

    /**
     * Sorts the given list in place, ascending by getAllLetter string order, and returns the same
     * list object.
     */
    public ArrayList<CityLetter> sortCity(ArrayList<CityLetter> data) {
        Collections.sort(data, new Comparator<CityLetter>() {
            @Override
            public int compare(CityLetter city1, CityLetter city2) {
                String tagetLetter = city1.getAllLetter();
                String letter = city2.getAllLetter();
                return tagetLetter.compareTo(letter) > 0 ? 1 : -1;
            }
        });
        return data;
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation != null) {
            if (aMapLocation.getErrorCode() == 0) {
                // Error code 0 is success. The located name is matched against city rows to find
                // its code. With no match, cityCode is left empty.
                cityName = aMapLocation.getCity();
                // Reset first, so a new location that matches no row cannot keep the previous
                // city's code.
                cityCode = null;
                for (CityLetter c : cityData) {
                    // Exact name match, against city rows only.
                    if (!c.isLetter() && cityName.equals(c.getName())) {
                        cityCode = c.getId();
                        break;
                    }
                }
                // The name is shown even when no code was found, but then the located row returns
                // nothing.
                city.setText(cityName);
            } else {
                Log.e("AmapError","location Error, ErrCode:"
                        + aMapLocation.getErrorCode() + ", errInfo:"
                        + aMapLocation.getErrorInfo());
            }
        }
    }

    /**
     * Stops and destroys any earlier client first, so tapping locate again does not leave several
     * clients reporting to this activity. The new client is built with the application instance
     * and reports to this activity.
     */
    public void startLocate() {
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        mLocationClient = new AMapLocationClient(KeysApplication.getInstance());
        mLocationClient.setLocationListener(this);
        mLocationClient.startLocation();
    }

    @Override
    protected void onDestroy() {
        // Stops and releases the client and clears the field, so location ends with the screen.
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
        super.onDestroy();
    }

    /**
     * Starts location at once if both permissions are held. Otherwise it asks for both with a
     * rationale message, and onPermissionsGranted starts location later.
     */
    public void grandLoacatePermmision() {
        String[] perms = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
        if (EasyPermissions.hasPermissions(this, perms)) {
            startLocate();
        } else {
            EasyPermissions.requestPermissions(this, "需要定位权限", PERMISSION_ACCESS_COARSE_LOCATION, perms);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        switch (requestCode) {
            case PERMISSION_ACCESS_COARSE_LOCATION:
                startLocate();
                break;
            default:
                break;
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        switch (requestCode) {
            case PERMISSION_ACCESS_COARSE_LOCATION:
                // A denial leaves location off; it is not asked again here.
                break;
            default:
                break;
        }
    }

    /**
     * Reads a UTF-8 asset through the application instance, appending lines with their line breaks
     * removed, which leaves JSON parseable. On IOException it prints the trace and returns
     * whatever was read so far.
     */
    public static String readAssetsFile(String assetsFilePath) {
        InputStreamReader inputStreamReader;
        BufferedReader bufferedReader;
        String line;
        StringBuilder stringBuilder = new StringBuilder();
        try {
            inputStreamReader = new InputStreamReader(KeysApplication.getInstance().getAssets().open(assetsFilePath), "UTF-8");
            bufferedReader = new BufferedReader(inputStreamReader);
            while ((line = bufferedReader.readLine()) != null) {
                stringBuilder.append(line);
            }
            bufferedReader.close();
            inputStreamReader.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }

    /**
     * Side-index entry: the label shown and whether it is the highlighted one.
     */
    class LetterItem {
        public LetterItem(boolean isSeleted, String letter) {
            this.isSeleted = isSeleted;
            this.letter = letter;
        }
        private boolean isSeleted;
        private String letter;

        public boolean isSeleted() {
            return isSeleted;
        }

        public void setSeleted(boolean seleted) {
            isSeleted = seleted;
        }

        public String getLetter() {
            return letter;
        }

        public void setLetter(String letter) {
            this.letter = letter;
        }
    }

    /**
     * Hot-city tile: drawable resource and display name.
     */
    class HotCitySearchItem {
        private int res;
        private String city;

        public HotCitySearchItem(int res, String city) {
            this.res = res;
            this.city = city;
        }

        public int getRes() {
            return res;
        }

        public void setRes(int res) {
            this.res = res;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }
    }

    /**
     * Binds the hot-city grid; a tap on an icon returns that city with hotCityCode at the same
     * index and closes the screen.
     */
    public class HotCitySearchAdapter extends BaseRecyclerViewAdapter<HotCitySearchItem> {
        public HotCitySearchAdapter(Context context, List<HotCitySearchItem> data, int itemLayoutId, int column) {
            super(context, data, itemLayoutId, column);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // data is the hotCitySearchData list passed in, so position doubles as an index into
            // hotCityCode.
            final HotCitySearchItem item = data.get(position);
            ImageView icon = (ImageView)holder.getViewById(R.id.icon);
            TextView text = (TextView)holder.getViewById(R.id.text);
            icon.setImageResource(item.getRes());
            text.setText(item.getCity());
            icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent data = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putString("INTENT_ID", hotCityCode[position]);
                    bundle.putString("INTENT_VALUE", item.getCity());
                    data.putExtras(bundle);
                    // The result is set and the city saved before finish, so the caller receives
                    // both.
                    setResult(RESULT_OK, data);
                    CityPreferenceUtil.saveCityInfo(getApplicationContext(), item.getCity(), hotCityCode[position]);
                    finish();
                }
            });
        }
    }

    /**
     * Binds the side index, drawing the selected letter larger.
     */
    public class LetterSearchAdapter extends BaseRecyclerViewAdapter<LetterItem> {
        public LetterSearchAdapter(Context context, List<LetterItem> data, int itemLayoutId, int column) {
            super(context, data, itemLayoutId, column);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {
            LetterItem letter = data.get(position);
            TextView text = (TextView)holder.getViewById(R.id.text);
            text.setText(letter.getLetter());
            // Selected letters get 14sp text with 2dp by 1dp padding; others get 10sp with 4dp
            // side padding. Both branches set size and padding because item views are reused.
            if (letter.isSeleted) {
                text.setTextSize(14);
                text.setPadding(BaseActivity.dp2px(2), BaseActivity.dp2px(1), BaseActivity.dp2px(2), BaseActivity.dp2px(1));
            } else {
                text.setTextSize(10);
                text.setPadding(BaseActivity.dp2px(4), BaseActivity.dp2px(0), BaseActivity.dp2px(4), BaseActivity.dp2px(0));
            }
            text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Forwards the tap, with the bound position, to the listener set in onCreate,
                    // if any.
                    if (onItemClickListenter != null) {
                        onItemClickListenter.OnItemClick(v, position);
                    }
                }
            });
        }
    }

    /**
     * Binds the main list. Header and footer positions are left to the base adapter, and other
     * positions are shifted back by one when a header exists.
     */
    public class CityLetterSearchAdapter extends BaseRecyclerViewAdapter<CityLetter> {
        public CityLetterSearchAdapter(Context context, List<CityLetter> data, int itemLayoutId, int column) {
            super(context, data, itemLayoutId, column);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            if (!isHeaderView(position) && !isFooterView(position)) {
                int index = 0;
                if (haveHeaderView()) {
                    // Example: with the hot header present, position 1 binds cityData[0].
                    index = position - 1;
                } else {
                    index = position;
                }
                final CityLetter city = data.get(index);
                TextView text = (TextView)holder.getViewById(R.id.text);
                View splitView = holder.getViewById(R.id.split_line);
                text.setText(city.getName());
                if (city.isLetter()) {
                    // Header row: a gray band whose right padding is the screen width minus 65dp,
                    // with no split line. Its click listener is cleared so a reused city view
                    // cannot still return a city.
                    text.setPadding(BaseActivity.dp2px(10), BaseActivity.dp2px(2), screenInfo.getWidth() - BaseActivity.dp2px(65), BaseActivity.dp2px(2));
                    text.setBackgroundColor(ContextCompat.getColor(context, R.color.grayTransparent));
                    splitView.setVisibility(View.GONE);
                    text.setOnClickListener(null);
                } else {
                    // City row: every property set in the header branch is reset here, since views
                    // are reused between both row kinds.
                    text.setPadding(BaseActivity.dp2px(2), BaseActivity.dp2px(2), BaseActivity.dp2px(2), BaseActivity.dp2px(2));
                    text.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent));
                    splitView.setVisibility(View.VISIBLE);
                    // Returns the row's own id and name as the result, saves them, and closes the
                    // screen.
                    text.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent data = new Intent();
                            Bundle bundle = new Bundle();
                            bundle.putString("INTENT_ID", city.getId());
                            bundle.putString("INTENT_VALUE", city.getName());
                            data.putExtras(bundle);
                            setResult(RESULT_OK, data);
                            CityPreferenceUtil.saveCityInfo(getApplicationContext(), city.getName(), city.getId());
                            finish();
                        }
                    });
                }
            }
        }
    }

    /**
     * Binds filtered search results; a tap returns the city in the same way as the main list.
     */
    public class CitySearchAdapter extends BaseRecyclerViewAdapter<CityLetter> {
        public CitySearchAdapter(Context context, List<CityLetter> data, int itemLayoutId, int column) {
            super(context, data, itemLayoutId, column);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            if (!isHeaderView(position) && !isFooterView(position)) {
                int index = 0;
                // No header is added to this adapter in onCreate, so index equals position here.
                if (haveHeaderView()) {
                    index = position - 1;
                } else {
                    index = position;
                }
                final CityLetter city = data.get(index);
                TextView text = (TextView)holder.getViewById(R.id.text);
                text.setText(city.getName());
                text.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent data = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putString("INTENT_ID", city.getId());
                        bundle.putString("INTENT_VALUE", city.getName());
                        data.putExtras(bundle);
                        setResult(RESULT_OK, data);
                        CityPreferenceUtil.saveCityInfo(getApplicationContext(), city.getName(), city.getId());
                        finish();
                    }
                });
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.search_city:
                startActivityForResult(new Intent(this, ChooseCityActivity.class), 2);
                break;
            case R.id.locate_city_layout:
                // The located row returns a result only after onLocationChanged found both a name
                // and a matching code; otherwise the tap does nothing.
                if (!StringUtils.isNull(cityCode) && !StringUtils.isNull(cityName)) {
                    Intent data = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putString("INTENT_ID", cityCode);
                    bundle.putString("INTENT_VALUE", cityName);
                    data.putExtras(bundle);
                    setResult(RESULT_OK, data);
                    CityPreferenceUtil.saveCityInfo(getApplicationContext(), cityName, cityCode);
                    finish();
                }
                break;
            case R.id.locate:
                // Shows placeholder text until onLocationChanged replaces it; after a failed
                // location the placeholder stays.
                city.setText("定位中...");
                startLocate();
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 2:
                if (null != data) {
                    setResult(RESULT_OK, data);
                    finish();
                }
                break;
            default:
                break;
        }
    }
}
