/*
 * Lets the user pick a city, stores the choice through KeysApplication.writeCityData, returns
 * CHOOSE_CITY_INDEX_CODE as the result and finishes. onCreate parses the city_index.json asset
 * into cityData, a flat list that mixes letter headings with cities. That list feeds the main list
 * (shown below a hot-city grid header), the filtered search list and the lookup for the located
 * city. The right-hand letter bar and the main list stay in step: tapping a letter scrolls the
 * list, and when scrolling stops the letter of the first visible row is highlighted. Location
 * starts once permission is held or granted, and onLocationChanged fills cityName and cityCode for
 * the located-city row.
 */
package com.obnevel.home.activity;

import android.Manifest;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.talnefen.base.activity.BaseActivity;
import com.talnefen.base.adapter.BaseRecyclerViewAdapter;
import com.talnefen.model.CityLetter;
import com.talnefen.one.android.R;
import com.talnefen.utils.ActivityManager;
import com.talnefen.utils.KeysApplication;
import com.talnefen.utils.Utils;
import com.githang.statusbar.StatusBarCompat;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class ChooseCityIndexActivity extends BaseActivity implements View.OnClickListener, EasyPermissions.PermissionCallbacks, AMapLocationListener {

    @BindView(R.id.search_city)
    EditText searchCity;
    @BindView(R.id.city_letter_recyclerview)
    RecyclerView cityLetterRecyclerView;
    @BindView(R.id.letter_recyclerview)
    RecyclerView letterRecyclerView;
    @BindView(R.id.city_search_recyclerview)
    RecyclerView citySearchRecyclerview;
    @BindView(R.id.locate_city_layout)
    LinearLayout locateCityLayout;
    @BindView(R.id.city)
    TextView city;
    @BindView(R.id.locate)
    ImageView locate;
    /**
     * Filled in onCreate from hotCityRes and hotCityName, pairing the entries by index.
     */
    private List<HotCitySearchItem> hotCitySearchData = new ArrayList<>();
    private ArrayList<CityLetter> cityData= new ArrayList<>();
    private static final String CITY_FILE_PATH = "city_index.json";
    private CitySearchAdapter citySearchAdapter;
    private LetterSearchAdapter letterSearchAdapter;
    private HotCitySearchAdapter hotCitySearchAdapter;
    public static final int PERMISSION_ACCESS_COARSE_LOCATION = 2000;
    /**
     * hotCityRes, hotCityName and hotCityCode are parallel arrays: entry i of each describes the
     * same hot city. The hot-city adapter uses the grid position as that index, so all three must
     * keep the same order and the same length (nine).
     */
    private int[] hotCityRes = {R.drawable.icon_shanghai,R.drawable.icon_hangzhou,R.drawable.icon_beijing,R.drawable.icon_nanjing,
            R.drawable.icon_guangzhou,R.drawable.icon_shenzhen,R.drawable.icon_xiamen,R.drawable.icon_chengdu,R.drawable.icon_chongqing};
    private String[] hotCityName = {"上海","杭州","北京","南京","广州","深圳","厦门","成都","重庆"};
    /**
     * The first entry "热" stands for the hot-city header at list position 0. The other entries are
     * matched case-insensitively against heading names and city first letters in cityData.
     */
    private String [] letters = {"热","A","B","C","D","E","F","G","H","I","J","K","L","M","N","O","P","Q","R","S","T","U","V","W","X","Y","Z"};
    public AMapLocationClient mLocationClient;
    /**
     * Set by onLocationChanged and read by onClick for the located-city row, which acts only when
     * both cityCode and cityName are non-empty.
     */
    private String cityCode;
    private String cityName;
    private String [] hotCityCode = {"310100","330100","110100","320100","440100","440300","350200","510100","500100"};
    /**
     * One selection flag per entry in letters. The scroll handler and the click handler both set
     * exactly one flag and clear the rest.
     */
    private ArrayList<LetterItem> letterData = new ArrayList();
    /**
     * The search adapter is built on this same list object. The text watcher clears and refills it
     * in place rather than replacing it, so the adapter keeps showing the current matches after
     * notifyDataSetChanged.
     */
    private ArrayList<CityLetter> searchCityData = new ArrayList();
    public static final int CHOOSE_CITY_INDEX_CODE = 1000;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_city_index);
        StatusBarCompat.setStatusBarColor(this, Color.WHITE, true);
        ButterKnife.bind(this);
        context = this;

        ActivityManager.addActivity((ChooseCityIndexActivity) context);

        initTitle();
        grandLoacatePermmision();


       searchCity.addTextChangedListener(new TextWatcher() {
           @Override
           public void beforeTextChanged(CharSequence s, int start, int count, int after) {

           }

           @Override
           public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty query clears the matches and hides the search list. Otherwise the
                // watcher keeps every non-heading entry whose name or getAllLetter string contains
                // the query. String.contains is case-sensitive, so with a query of "a", an entry
                // whose getAllLetter holds only "A" is not kept.
                if(Utils.isNull(s.toString())) {
                    searchCityData.clear();
                    citySearchRecyclerview.setVisibility(View.GONE);
                }else {
                    searchCityData.clear();
                    // The watcher reads the cityData field on each keystroke, so it sees the list
                    // parsed further down even though it is registered before the parse.
                    for(CityLetter c : cityData) {
                        if(!c.isLetter()&&(c.getName().contains(s.toString())||c.getAllLetter().contains(s.toString()))){
                            searchCityData.add(c);
                        }
                    }
                    citySearchRecyclerview.setVisibility(View.VISIBLE);
                }
                citySearchAdapter.notifyDataSetChanged();
           }

           @Override
           public void afterTextChanged(Editable s) {

           }
       });

       //Notice:读取本地文件在主线程
       cityData = gson.fromJson(readAssetsFile(CITY_FILE_PATH),new TypeToken<List<CityLetter>>(){}.getType());
       // cityData has just been replaced by the parsed list, and the main adapter below is built
       // on that list, so the parse must come before this adapter is created.
       cityLetterRecyclerView.setLayoutManager(new LinearLayoutManager(this));
       CityLetterSearchAdapter cityLetterSearchAdapter = new CityLetterSearchAdapter(this,cityData,R.layout.item_city_letter,0);
       // The header is inflated without a parent and added to the main adapter, which puts it at
       // position 0 and moves every city row down by one: adapter position p shows cityData[p-1].
       View headerView = LayoutInflater.from(this).inflate(R.layout.layout_choose_hot_city,null);
       for(int i = 0;i<hotCityRes.length;i++) {
           hotCitySearchData.add(new HotCitySearchItem(hotCityRes[i],hotCityName[i]));
       }
       //Notice:热门城市列表
       RecyclerView hotCityRecyclerView = (RecyclerView) headerView.findViewById(R.id.hot_city_recyclerview);
       // The grid has three columns, so the nine hot cities fill three rows.
       hotCityRecyclerView.setLayoutManager(new GridLayoutManager(this,3));
       hotCitySearchAdapter = new HotCitySearchAdapter(this,hotCitySearchData,R.layout.item_search_hot_city,3);
       hotCityRecyclerView.setAdapter(hotCitySearchAdapter);

       cityLetterSearchAdapter.addHeaderView(headerView);

       cityLetterRecyclerView.setAdapter(cityLetterSearchAdapter);

       cityLetterRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
           @Override
           public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
               super.onScrollStateChanged(recyclerView, newState);
               // The work runs only when scrolling stops. Position 0 is the header, so
               // currentLetterPositon stays 0 and "热" is selected. Any other position p reads
               // cityData[p-1]; a heading is matched by its name and a city by getFirstLetter. For
               // example, if the first visible position is 5 and cityData[4] is a city whose first
               // letter is "B", index 2 ("B") is selected. If no letter matches, the index stays
               // 0.
               if(newState == RecyclerView.SCROLL_STATE_IDLE) {
                   LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                   int position =  linearLayoutManager.findFirstVisibleItemPosition();
                   int currentLetterPositon = 0;
                   if((position-1)>=0) {
                       CityLetter cityLetter = cityData.get(position-1);
                       for(int i = 0;i<letterData.size();i++) {
                           LetterItem letterItem = letterData.get(i);
                           if(cityLetter.isLetter()) {

                               if(letterItem.getLetter().equalsIgnoreCase(cityLetter.getName())) {
                                   currentLetterPositon = i;
                                   break;
                               }
                           }else {
                               if(letterItem.getLetter().equalsIgnoreCase(cityLetter.getFirstLetter())) {
                                   currentLetterPositon = i;
                                   break;
                               }
                           }
                       }
                   }

                   // Marks only the chosen letter as selected, then redraws the bar so that letter
                   // is drawn large.
                   for(int i = 0;i<letterData.size();i++) {
                        if(i == currentLetterPositon) {
                            letterData.get(i).setSeleted(true);
                        }else {
                            letterData.get(i).setSeleted(false);
                        }
                   }
                   letterSearchAdapter.notifyDataSetChanged();
               }
           }

           @Override
           public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
               super.onScrolled(recyclerView, dx, dy);
           }
       });

       for (String letter : letters) {
           letterData.add(new LetterItem(false,letter));
       }
       // "热" starts selected because the list opens at the top, showing the hot-city header.
       letterData.get(0).setSeleted(true);
        //Notice:右侧字母列表
       letterRecyclerView.setLayoutManager(new LinearLayoutManager(this));
       letterSearchAdapter = new LetterSearchAdapter(this,letterData,R.layout.item_letter,0);
       letterRecyclerView.setAdapter(letterSearchAdapter);

       letterSearchAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListenter() {
           @Override
           public void OnItemClick(View view, int position) {
                LetterItem letterItem = letterData.get(position);
                // A letter scrolls to its heading's index plus one, because the header takes
                // position 0. For example, a heading "A" at cityData index 0 scrolls to position
                // 1. "热" scrolls to position 0, the header itself. If no heading matches, the list
                // stays where it is, but the tapped letter is still marked as selected below.
                if(!letterItem.getLetter().equals("热")) {
                    for(int i = 0;i<cityData.size();i++){
                        CityLetter cityLetter = cityData.get(i);
                        if(cityLetter.isLetter()&&letterItem.getLetter().equalsIgnoreCase(cityLetter.getName())) {
                            cityLetterRecyclerView.scrollToPosition(i + 1);
                            break;
                        }
                    }
                }else {
                    cityLetterRecyclerView.scrollToPosition(0);
                }


               // Applies the same single-selection rule as the scroll handler, so the bar shows
               // the tapped letter even before any scroll settles.
               for(int i = 0;i<letterData.size();i++){
                   if(i == position) {
                       letterData.get(i).setSeleted(true);
                   }else {
                       letterData.get(i).setSeleted(false);
                   }
               }
               letterSearchAdapter.notifyDataSetChanged();
           }
       });

       citySearchRecyclerview.setLayoutManager(new LinearLayoutManager(this));
       // The adapter shares searchCityData with the text watcher, which updates the list and then
       // calls notifyDataSetChanged on this adapter.
       citySearchAdapter = new CitySearchAdapter(this,searchCityData,R.layout.item_city_search,0);
       citySearchRecyclerview.setAdapter(citySearchAdapter);

    }


    public void initTitle() {
        initTitleBar();
        setTitle("选择城市");
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {

            // Error code 0 is a successful fix. cityCode is cleared, then set only when the located
            // city name exactly equals a non-letter entry's name.
            if (null != aMapLocation && aMapLocation.getErrorCode() == 0) {
                cityName = aMapLocation.getCity();
                cityCode = null;
                for (CityLetter c : cityData) {
                    if (!c.isLetter() && cityName.equals(c.getName())) {
                        cityCode = c.getId();
                        break;
                    }
                }
                // The name is shown even when no entry matched and cityCode stayed null. In that
                // case tapping the row does nothing, because onClick requires a code.
                city.setText(cityName);
            }
    }

    @Override
    protected void onDestroy() {
        // Stops the location client and drops the reference before the activity is torn down, so
        // no fix is delivered to this listener afterwards.
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
        super.onDestroy();
    }

    /**
     * 初始化定位设置
     */
    public void startLocate() {
        // Each call replaces any earlier client with a new one. The application context is passed,
        // not this activity.
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }
        mLocationClient = new AMapLocationClient(KeysApplication.getInstance());
        mLocationClient.setLocationListener(this);
        // The listener is registered before startLocation, so the first fix reaches
        // onLocationChanged.
        mLocationClient.startLocation();
    }

    /**
     * 定位权限授权
     */
    public void grandLoacatePermmision() {
        // Location starts at once only if both coarse and fine permission are held. Otherwise the
        // request is made with code PERMISSION_ACCESS_COARSE_LOCATION, which onPermissionsGranted
        // matches to start location after the user agrees.
        String[] perms = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
        if (EasyPermissions.hasPermissions(this, perms)) {
            //已经获取过了
            startLocate();
        } else {
            EasyPermissions.requestPermissions(this, "需要定位权限", PERMISSION_ACCESS_COARSE_LOCATION, perms);
        }
    }


    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Only the location request code starts location; other request codes are ignored.
        switch (requestCode) {
            case PERMISSION_ACCESS_COARSE_LOCATION:
                startLocate();
                break;
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        switch (requestCode) {
            case PERMISSION_ACCESS_COARSE_LOCATION:
                // A denial leaves location off until the screen is opened again.
                break;
        }
    }

    /**
     * 读取本地Asset文件
     */
    public static String readAssetsFile(String assetsFilePath) {
        // The asset is opened through the application's assets, so the method can be static. Lines
        // are read one at a time and joined with no separator, which drops line breaks but leaves
        // JSON content intact. On IOException the trace is printed and whatever was read so far is
        // returned, possibly an empty string.
        String json = "";
        StringBuilder stringBuilder = new StringBuilder();
        try {
            InputStreamReader inputStreamReader = new InputStreamReader(KeysApplication.getInstance().getAssets().open(assetsFilePath), "UTF-8");
            BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
            while ((json = bufferedReader.readLine()) != null) {
                stringBuilder.append(json);
            }
            bufferedReader.close();
            inputStreamReader.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }

    @Override
    @OnClick({R.id.locate, R.id.locate_city_layout})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.locate:
                // The placeholder text stays until onLocationChanged gets a fix with error code 0.
                // Other results leave it unchanged.
                city.setText("定位中...");
                startLocate();
                break;
            case R.id.locate_city_layout:
                // The located city is saved only when a fix has produced both a name and a
                // matching code. Otherwise the tap is ignored.
                if(!Utils.isNull(cityCode)&&!Utils.isNull(cityName)) {
                    KeysApplication.writeCityData(cityCode,cityName);
                    // Returns CHOOSE_CITY_INDEX_CODE as the result code and passes back the intent
                    // that started this screen.
                    setResult(CHOOSE_CITY_INDEX_CODE,getIntent());
                    finish(0);
                }
                break;
        }
    }

    /**
     * 热门城市实体类
     */
   class HotCitySearchItem{

        private int res;
        private String city;

        public HotCitySearchItem(int res,String city) {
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
     * 热门城市适配器
     */
    public class HotCitySearchAdapter extends BaseRecyclerViewAdapter<HotCitySearchItem>{

        public HotCitySearchAdapter(Context context, List<HotCitySearchItem> data, int itemLayoutId, int column) {
            super(context, data, itemLayoutId, column);
        }

        /**
         * No header is added to this adapter, so position indexes both data and hotCityCode
         * directly. For example, position 2 binds "北京" and saves code "110100". Only the icon
         * handles taps, not the text.
         */
        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {
             HotCitySearchItem item = data.get(position);
             ImageView icon = (ImageView) holder.getViewById(R.id.icon);
             TextView text = (TextView) holder.getViewById(R.id.text);
             icon.setImageResource(item.getRes());
             text.setText(item.getCity());
             icon.setOnClickListener(new View.OnClickListener() {
                 @Override
                 public void onClick(View v) {
                      KeysApplication.writeCityData(hotCityCode[position],item.getCity());
                      setResult(CHOOSE_CITY_INDEX_CODE,getIntent());
                      finish(0);
                 }
             });
        }
    }

    /**
     *
     * 城市搜索适配器
     */
    public  class CitySearchAdapter extends BaseRecyclerViewAdapter<CityLetter>{

        public CitySearchAdapter(Context context, List<CityLetter> data, int itemLayoutId, int column) {
            super(context, data, itemLayoutId, column);
        }

        /**
         * No header is added to this adapter, so the shift below leaves position unchanged and it
         * indexes searchCityData directly. Tapping a result saves that city's id and name.
         */
        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {

            if (!isHeaderView(position) && !isFooterView(position)) {
                position = haveHeaderView() ? position - 1 : position;
                CityLetter city  = data.get(position);
                TextView text = (TextView) holder.getViewById(R.id.text);
                text.setText(city.getName());
                text.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        KeysApplication.writeCityData(city.getId(),city.getName());
                        setResult(CHOOSE_CITY_INDEX_CODE,getIntent());
                        finish(0);
                    }
                });
            }

        }

    }
    /**
     * 城市列表适配器
     */
    public  class  CityLetterSearchAdapter extends BaseRecyclerViewAdapter<CityLetter> {


        public CityLetterSearchAdapter(Context context, List<CityLetter> data, int itemLayoutId, int column) {
            super(context, data, itemLayoutId, column);
        }

        /**
         * This adapter has the hot-city header, so position is shifted: adapter position 3 binds
         * cityData[2]. Each row is forced to the full screen width. Headings are drawn on a grey
         * background and cannot be tapped, while cities are drawn on white and save their id and
         * name when tapped.
         */
        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {

            if (!isHeaderView(position) && !isFooterView(position)) {
                position = haveHeaderView() ? position - 1 : position;
                CityLetter city  = data.get(position);
                LinearLayout itemLayout = (LinearLayout) holder.getViewById(R.id.item_layout);
                itemLayout.getLayoutParams().width = Utils.screenWidth();
                TextView text = (TextView) holder.getViewById(R.id.text);
                holder.getViewById(R.id.split_line);
                text.setText(city.getName());
                if(city.isLetter()) {
                    text.setBackgroundColor(ContextCompat.getColor(context, R.color.colorGrayTransparent));
                    // The listener is cleared because view holders are recycled: a holder last
                    // bound to a city would otherwise keep that city's click handler when it shows
                    // a heading.
                    text.setOnClickListener(null);
                }else {
                    text.setBackgroundColor(ContextCompat.getColor(context, R.color.colorWhite));
                    text.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            KeysApplication.writeCityData(city.getId(),city.getName());
                            setResult(CHOOSE_CITY_INDEX_CODE,getIntent());
                            finish(0);
                        }
                    });
                }
            }

        }
    }

    /**
     * 右侧字母实体类
     */
    class LetterItem {
        private boolean isSeleted;
        private String letter;

        public LetterItem(boolean isSeleted,String letter) {
            this.isSeleted = isSeleted;
            this.letter = letter;
        }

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
     * 右侧字母适配器
     */
    public  class LetterSearchAdapter extends  BaseRecyclerViewAdapter<LetterItem> {

        public LetterSearchAdapter(Context context, List<LetterItem> data, int itemLayoutId, int column) {
            super(context, data, itemLayoutId, column);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder,final int position) {
            LetterItem letter = data.get(position);
            TextView text = (TextView) holder.getViewById(R.id.text);
            text.setText(letter.getLetter());
            // The selected letter gets 14sp text with narrower horizontal padding, and the others
            // get 10sp text. Both branches set size and padding, so recycled views never keep a
            // previous state.
            if(letter.isSeleted) {
                text.setTextSize(14);
                text.setPadding(Utils.dp2px(2),Utils.dp2px(1),Utils.dp2px(2),Utils.dp2px(1));
            }else {
                text.setTextSize(10);
                text.setPadding(Utils.dp2px(4),Utils.dp2px(0),Utils.dp2px(4),Utils.dp2px(0));
            }

            text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Forwards the bound position to the listener that onCreate sets, which
                    // scrolls the city list and updates the selection.
                    if(onItemClickListenter != null) {
                        onItemClickListenter.OnItemClick(v,position);
                    }
                }
            });
        }
    }
}
