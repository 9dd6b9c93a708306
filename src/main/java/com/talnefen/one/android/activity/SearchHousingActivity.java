/*
 * Shows a paged list of housing search results with three filter popups, a keyword search, a map
 * view and a favourite toggle on each row. Every filter change edits the shared mSearchOptionVo,
 * sets mLoadType to 2002 and starts a refresh. Refreshes are served by onRefresh, which calls
 * loadData(1); scrolling to load more is served by onLoadMore, which calls loadData(2). loadData
 * turns the options into request parameters and fills mList, the list the adapter and
 * header/footer wrapper draw from, then shows or clears a no-result footer. The isRefreshing, flag
 * and page fields carry the state of the single in-flight request across these calls, and the
 * favourite requests reuse the same subscription slot.
 */
package com.talnefen.one.android.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.talnefen.http.glide.GlideApp;
import com.talnefen.one.android.KeysApplication;
import com.talnefen.one.android.R;
import com.talnefen.one.android.activity.room.bb.RoomInfoActivity;
import com.talnefen.one.android.activity.room.hotel.HotelDetailActivity;
import com.talnefen.one.android.adapter.recyclerview.CommonAdapter;
import com.talnefen.one.android.adapter.recyclerview.base.ViewHolder;
import com.talnefen.one.android.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;
import com.talnefen.one.android.constants.AddressConstants;
import com.talnefen.one.android.constants.ShangquanConstants;
import com.talnefen.one.android.constants.TrafficAreaDataConstants;
import com.talnefen.one.android.listener.OnSearchAreaOnClickListener;
import com.talnefen.one.android.listener.OnSearchMoreOnClickListener;
import com.talnefen.one.android.listener.OnSearchShortOnClickListener;
import com.talnefen.one.android.model.CodeNameModel;
import com.talnefen.one.android.network.Network;
import com.talnefen.one.android.network.RequestUtils;
import com.talnefen.one.android.network.api.BaseListTokenObserver;
import com.talnefen.one.android.network.api.BaseTokenObserver;
import com.talnefen.one.android.network.model.BaseData;
import com.talnefen.one.android.network.model.BaseListResponse;
import com.talnefen.one.android.network.model.BaseResp;
import com.talnefen.one.android.network.model.MyCollectionVo;
import com.talnefen.one.android.network.model.SearchOptionVo;
import com.talnefen.one.android.util.KeysUtil;
import com.talnefen.one.android.util.NetImgUtil;
import com.talnefen.one.android.util.ScreenInfo;
import com.talnefen.one.android.util.StringUtils;
import com.talnefen.one.android.view.listview.canrefresh.CanRefreshLayout;
import com.talnefen.one.android.view.listview.canrefresh.classic.ClassicRefreshView;
import com.talnefen.one.android.view.poup.SearchAreaPoup;
import com.talnefen.one.android.view.poup.SearchMorePoup;
import com.talnefen.one.android.view.poup.SearchShortPoup;
import com.google.gson.Gson;
import com.hedgehog.ratingbar.RatingBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SearchHousingActivity extends BaseRXAndroidActivity implements CanRefreshLayout.OnLoadMoreListener, CanRefreshLayout.OnRefreshListener {
    /**
     * The first child of the area and sort tabs is a TextView whose text is replaced with the
     * chosen option's label.
     */
    private LinearLayout mLLSearchArea, mLLSearchMore, mLLSearchSort;
    /**
     * The order here is the first-level index the area popup reports and the case order in
     * initAreaPopData: 0 sets area_ids, 1 sets transports_ids, 2 sets district_id and 3 sets km.
     */
    private String[] mAreas = new String[]{"商业区", "地铁站", "行政区", "范围"};
    /**
     * Each label becomes a popup entry whose code is the label with "km" removed, so "5km" is sent
     * as km "5".
     */
    private String[] mDistances = new String[]{"1km", "3km", "5km", "10km"};
    private String[] mSortItems = new String[]{"KEYS推荐", "价格从低到高", "价格从高到低", "收藏次数", "好评优先","离我最近"};
    /**
     * Parallel to mSortItems: the label picked at index i sends orderby mSortKeys[i]. Index 0 is
     * the default order, and the "tude" key at index 5 makes loadData send the coordinates.
     */
    private String[] mSortKeys = new String[]{"isrecommend", "asc", "desc", "favorite_num", "comment", "tude"};

    private SearchAreaPoup searchAreaPoup;
    private SearchMorePoup searchMorePoup;
    private SearchShortPoup searchShortPoup;
    /**
     * Holds the flag of the popup that is open, or 0 when none is; searchClick compares against it
     * to decide between opening and closing.
     */
    public int showPoup = 0;

    private CanRefreshLayout crl_content;
    private ClassicRefreshView can_refresh_header, can_refresh_footer;
    private RecyclerView can_content_view;
    /**
     * 1 while a refresh request is in flight, 2 for a load-more; the response callbacks use it to
     * choose which spinner to finish and whether to roll back page.
     */
    private int flag = 0;
    private List<CodeNameModel> ds, distructList;
    private ArrayList<CodeNameModel> lineModels;
    private List<Map> mapList;
    private SearchOptionVo mSearchOptionVo;
    /**
     * The one list the adapter holds, so clearing or appending here changes what the RecyclerView
     * shows after notifyDataSetChanged.
     */
    private List<MyCollectionVo> mList;
    private SearchHousingAdapter mAdapter;
    private Button mBtnSearch;
    private ScreenInfo screenInfo;
    /**
     * The page number of the latest request; a refresh resets it to 1, a load-more raises it first
     * and lowers it again when that request fails or is dropped.
     */
    private int page;
    private double latitude;
    private double longitude;

    private String mPrivinceId, mCityId;
    /**
     * 2001 首页ONE房 列表请求数据
     * 2002 列表条件筛选
     * 2003 列表地图缩放事件按钮直接赋值,不加载数据
     * 2004 列表添加新的搜索条件, 页面onActivityResult接收事件
     */
    private int mLoadType;
    /**
     * Wraps mAdapter so a single no-result footer can be added below the rows; notify changes
     * through this wrapper, not through mAdapter.
     */
    private HeaderAndFooterWrapper mHeaderAndFooterWrapper;
    /**
     * True from the moment loadData starts a search until one of its callbacks or resetSearchState
     * clears it.
     */
    private boolean isRefreshing = false;
    private int footerKey = -1;
	private String checkin_date,checkout_date;
    private boolean isTude=false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The steps below run in a fixed order: the coordinates are read before initSearchOptionVo
        // copies them, mBtnSearch is found before initSearchOptionVo reads its text, the options
        // exist before initAreaPopData reads their city and province, and findView creates
        // crl_content before initData starts a refresh.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_housing);
        mList = new ArrayList<>();
        setTitleView();
        latitude = getIntent().getDoubleExtra("latitude", 0.0);
        longitude = getIntent().getDoubleExtra("longitude", 0.0);
        checkin_date = getIntent().getStringExtra("checkin_date");
        checkout_date = getIntent().getStringExtra("checkout_date");
        mLLSearchArea = (LinearLayout) findViewById(R.id.search_area);
        mLLSearchArea.setOnClickListener(searchClick);
        mLLSearchMore = (LinearLayout) findViewById(R.id.search_more);
        mLLSearchMore.setOnClickListener(searchClick);
        mLLSearchSort = (LinearLayout) findViewById(R.id.search_sort);
        mLLSearchSort.setOnClickListener(searchClick);
        findViewById(R.id.ic_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mBtnSearch = (Button) findViewById(R.id.tit_search);
        mBtnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SearchHousingActivity.this, SearchActivity.class);
                intent.putExtra("key", mBtnSearch.getText().toString());
                // Request code 2004 is matched in onActivityResult, which rebuilds the search from
                // the keyword chosen there.
                startActivityForResult(intent, 2004);
            }
        });

        initSearchOptionVo();

        initAreaPopData();
        getHeight();
        findView();

        initData();
		
		/*
         * 查看地图
		 * 
		 * */
        findViewById(R.id.search_map).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SearchHousingActivity.this, SearchMapActivity.class);
                // Load types 2001 and 2002 pass the search options so the map can run the same
                // query; 2003 passes the rows already in the list; any other type sends only
                // INTENT_TYPE.
                intent.putExtra("INTENT_TYPE", mLoadType);
                switch (mLoadType) {
                    case 2001:
                        intent.putExtra("INTENT_ID", mSearchOptionVo);
                        break;
                    case 2002:
                        intent.putExtra("INTENT_ID", mSearchOptionVo);
                        break;
                    case 2003:
                        intent.putParcelableArrayListExtra("INTENT_ID", (ArrayList) mList);
                        break;
                }
                startActivity(intent);
            }
        });

    }

    private void initData() {
        // The load type defaults to 2001 when the caller sets none; each case ends with
        // autoRefresh so the first page is requested, except that for 2003 loadData only redraws.
        mLoadType = getIntent().getIntExtra("INTENT_TYPE", 2001);
        switch (mLoadType) {
            case 2001:
                crl_content.autoRefresh();
                break;
            case 2002:
                String id = getIntent().getStringExtra("INTENT_ID");
                // The search type defaults to 3, so an id sent without a type filters by district.
                int type = getIntent().getIntExtra("INTENT_SEARCH_TYPE", 3);
                String value = getIntent().getStringExtra("INTENT_VALUE");
                switch (type) {
                    case 1:
                        mSearchOptionVo.setTransports_ids(id);
                        break;
                    case 2:
                        mSearchOptionVo.setArea_ids(id);
                        break;
                    case 3:
                        mSearchOptionVo.setDistrict_id(id);
                        break;
                    case 4:
                        mSearchOptionVo.setName(value);
                        break;
                }
                mBtnSearch.setText(value);
                // The keyword is always set to INTENT_VALUE after the switch, whatever the search
                // type was, replacing the button text copied in initSearchOptionVo.
                mSearchOptionVo.setName(value);
                crl_content.autoRefresh();
                break;
            case 2003:
                ArrayList<MyCollectionVo> intentList = getIntent().getParcelableArrayListExtra("INTENT_LIST");
                // For 2003 the rows come straight from the intent; the refresh that follows
                // reaches the 2003 branch of loadData, which only redraws them and turns off both
                // gestures.
                mList.clear();
                if (intentList != null && !intentList.isEmpty()) {
                    mList.addAll(intentList);
                }
                String keyWord = getIntent().getStringExtra("INTENT_ID");
                mBtnSearch.setText(keyWord);
                crl_content.autoRefresh();
                break;
            case 2005:
                // Builds fresh options, dropping any filters applied since onCreate.
                initSearchOptionVo();
                crl_content.autoRefresh();
                break;
        }
    }

    private void initSearchOptionVo() {
        // A new object discards every filter, price and type; only the location, the default sort
        // key, the coordinates and the search button's text are carried over. Callers that need a
        // filter must set it after this returns.
        mSearchOptionVo = new SearchOptionVo();
        mCityId = KeysApplication.getCityId(SearchHousingActivity.this);
        mPrivinceId = KeysApplication.getPrivinceId(SearchHousingActivity.this);
        mSearchOptionVo.setProvince_id(mPrivinceId);
        mSearchOptionVo.setCity_id(mCityId);
        mSearchOptionVo.setOrderby(mSortKeys[0]);
        mSearchOptionVo.setLatitude("" + latitude);
        mSearchOptionVo.setLongitude("" + longitude);
        mSearchOptionVo.setName(mBtnSearch.getText().toString());
    }


    View.OnClickListener searchClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Tapping the tab of the open popup hides it and sets showPoup to 0; tapping any other
            // tab shows its popup and records that popup's flag.
            switch (v.getId()) {
                case R.id.search_area:
                    if (searchAreaPoup.getFlag() == showPoup) {
                        searchAreaPoup.hidden();
                        showPoup = 0;
                    } else {
                        searchAreaPoup.show();
                        showPoup = searchAreaPoup.getFlag();
                    }
                    break;
                case R.id.search_more:
                    if (searchMorePoup.getFlag() == showPoup) {
                        searchMorePoup.hidden();
                        showPoup = 0;
                    } else {
                        searchMorePoup.show();
                        showPoup = searchMorePoup.getFlag();
                    }
                    break;
                case R.id.search_sort:
                    if (searchShortPoup.getFlag() == showPoup) {
                        searchShortPoup.hidden();
                        showPoup = 0;
                    } else {
                        searchShortPoup.show();
                        showPoup = searchShortPoup.getFlag();
                    }
                    break;

            }
        }
    };

    private void findView() {
        crl_content = (CanRefreshLayout) findViewById(R.id.crl_content);
        can_refresh_header = (ClassicRefreshView) findViewById(R.id.can_refresh_header);
        can_refresh_footer = (ClassicRefreshView) findViewById(R.id.can_refresh_footer);
        can_content_view = (RecyclerView) findViewById(R.id.can_content_view);
        can_content_view.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new SearchHousingAdapter(this, mList);
        mHeaderAndFooterWrapper = new HeaderAndFooterWrapper(mAdapter);
        screenInfo = new ScreenInfo(this);
        can_content_view.setAdapter(mHeaderAndFooterWrapper);
        crl_content.setOnLoadMoreListener(this);
        crl_content.setOnRefreshListener(this);
        crl_content.setStyle(0, 0);
        crl_content.setRefreshEnabled(true);
        crl_content.setLoadMoreEnabled(false);

    }

    @Override
    public void onLoadMore() {
        loadData(2);
    }

    @Override
    public void onRefresh() {
        loadData(1);
    }

    /**
     * 初始化popwindow位置
     */
    public void getHeight() {
        // Posted so it runs after layout, when the filter bar has a screen position and height;
        // the three popups exist only once this runnable has run.
        findViewById(R.id.search_linear).post(new Runnable() {
            @Override
            public void run() {
                int location[] = new int[2];
                findViewById(R.id.search_linear).getLocationOnScreen(location);
                // The space left below the filter bar, for example a 1920 px screen with the bar
                // at y 200 and 120 px tall gives 1600 px.
                int sysHeight = getScreenInfo().getHeight() - location[1] - findViewById(R.id.search_linear).getHeight();
                searchAreaPoup = new SearchAreaPoup(SearchHousingActivity.this, mapList, findViewById(R.id.search_linear), sysHeight, new OnSearchAreaOnClickListener() {
                    @Override
                    public void onItemClick(int fristItemPosition, int secondItemPosition, String keyValue, String text) {
                        // 列表条件筛选
                        if (mSearchOptionVo == null) {
                            initSearchOptionVo();
                        }
                        // All four location filters are cleared first so only the one chosen now
                        // applies; choosing a leading entry with an empty code leaves every
                        // location filter empty.
                        mSearchOptionVo.setArea_ids("");
                        mSearchOptionVo.setTransports_ids("");
                        mSearchOptionVo.setDistrict_id("");
                        mSearchOptionVo.setKm("");
                        switch (fristItemPosition) {
                            case 0:
                                mSearchOptionVo.setArea_ids(keyValue);
                                break;
                            case 1:
                                mSearchOptionVo.setTransports_ids(keyValue);
                                break;
                            case 2:
                                mSearchOptionVo.setDistrict_id(keyValue);
                                break;
                            case 3:
                                mSearchOptionVo.setKm(keyValue);
                                break;
                        }
                        searchAreaPoup.hidden();
                        TextView textView = (TextView) mLLSearchArea.getChildAt(0);
                        textView.setText(text);
                        mLoadType = 2002;
                        crl_content.autoRefresh();
                    }
                });
                // The popup is given the options object that exists when this runs; on submit it
                // hands back an object that replaces mSearchOptionVo entirely.
                searchMorePoup = new SearchMorePoup(SearchHousingActivity.this, findViewById(R.id.search_linear), sysHeight, mSearchOptionVo, new OnSearchMoreOnClickListener() {
                    @Override
                    public void onSubmitBtnClick(SearchOptionVo searchOptionVo) {
                        // 列表条件筛选
                        mSearchOptionVo = searchOptionVo;
                        searchMorePoup.hidden();
                        mLoadType = 2002;
                        crl_content.autoRefresh();
                    }
                });
                searchShortPoup = new SearchShortPoup(SearchHousingActivity.this, mSortItems, findViewById(R.id.search_linear), sysHeight, new OnSearchShortOnClickListener() {
                    @Override
                    public void onItemClick(String text) {
                        if (mSearchOptionVo == null) {
                            initSearchOptionVo();
                        }
                        // The chosen label is mapped back to its key by position; a label not
                        // found in mSortItems leaves the current order unchanged.
                        for (int i = 0; i < mSortItems.length; i++) {
                            if (text.equals(mSortItems[i])) {
                                mSearchOptionVo.setOrderby(mSortKeys[i]);
                                break;
                            }
                        }
                        searchShortPoup.hidden();
                        TextView textView = (TextView) mLLSearchSort.getChildAt(0);
                        textView.setText(text);
                        mLoadType = 2002;
                        crl_content.autoRefresh();
                    }
                });
            }
        });
    }

    private void initAreaPopData() {
        // Built once; the lists are also cached in fields so the leading "all" entry is inserted
        // only a single time per list.
        if (mapList == null) {
            mapList = new ArrayList<Map>();
            for (int i = 0; i < mAreas.length; i++) {
                Map map = new LinkedHashMap();
                map.put("title", mAreas[i]);
                switch (i) {
                    // 商业区, 地铁站, 行政区, 范围
                    case 0:
                        if (distructList == null) {
                            // Reads the city from mSearchOptionVo, so initSearchOptionVo must have
                            // run before this method.
                            distructList = ShangquanConstants.getShangquans(getApplicationContext(), mSearchOptionVo.getCity_id());
                            // The leading entry has an empty code; picking it sends an empty
                            // filter value, which clears the filter.
                            distructList.add(0, new CodeNameModel("", "全部"));
                        }
                        map.put("list", distructList);
                        break;
                    case 1:
                        if (lineModels == null) {
                            // The traffic data is a map, and its "lines" entry supplies the
                            // second-level list; a missing entry falls back to an empty list that
                            // still gets the leading entry.
                            lineModels = (ArrayList) TrafficAreaDataConstants.initTraffic(getApplicationContext(), mSearchOptionVo.getCity_id()).get("lines");
                            if (lineModels == null) {
                                lineModels = new ArrayList<CodeNameModel>();
                            }
                            lineModels.add(0, new CodeNameModel("", "全部"));
                        }
                        map.put("list", lineModels);
                        break;
                    case 2:
                        if (ds == null) {
                            ds = AddressConstants.getDistructListByProviceIdAndCityId(getApplicationContext(), mSearchOptionVo.getProvince_id(), mSearchOptionVo.getCity_id());
                            if (ds == null) {
                                ds = new ArrayList<CodeNameModel>();
                            }
                            ds.add(0, new CodeNameModel("", "全部"));
                        }
                        map.put("list", ds);
                        break;
                    case 3:
                        List<CodeNameModel> list = new ArrayList();
                        for (int j = 0; j < mDistances.length; j++) {
                            String distance = mDistances[j];
                            // "10km" becomes a model with code "10" and label "10km"; the code is
                            // what the area popup passes back as km.
                            CodeNameModel codeNameModel = new CodeNameModel(distance.replace("km", ""), distance);
                            list.add(codeNameModel);
                        }
                        map.put("list", list);
                        break;
                }
                mapList.add(map);
            }
        }
    }

    /**
     * Clears the in-flight search state before its subscription is replaced.
     */
    private void resetSearchState() {
        // Does nothing when no search is in flight. Otherwise it finishes the spinner of the
        // running request and, for a load-more, lowers page because that page's response will not
        // be delivered once the subscription is replaced.
        if (isRefreshing) {
            isRefreshing = false;
            if (flag == 1) {
                crl_content.refreshComplete();
            } else {
                crl_content.loadMoreComplete();
                if (flag == 2) {
                    page--;
                }
            }
            crl_content.setRefreshEnabled(true);
            // Both gestures are turned back on so the user can retry after the search was
            // replaced.
            crl_content.setLoadMoreEnabled(true);
        }
    }

    private void loadData(int i) {
        // Load type 2003 fetches nothing: the rows already in mList are redrawn and both pull
        // gestures are disabled.
        if (mLoadType == 2003) {
            //若直接传值说明是地图返回的数据,不做加载
            mHeaderAndFooterWrapper.notifyDataSetChanged();
            crl_content.refreshComplete();
            crl_content.setRefreshEnabled(false);
            crl_content.setLoadMoreEnabled(false);
        } else {
            // isRefreshing blocks a load-more while a search is in flight; a refresh replaces the
            // running search. onNext, onCompleted and onError each clear it.
            if (isRefreshing == false || i == 1) {
                // A refresh that replaces a running load-more must close the load-more spinner
                // itself; page needs no rollback because it is reset to 1 below.
                if (isRefreshing && flag == 2) {
                    crl_content.loadMoreComplete();
                }
                isRefreshing = true;
                if (i == 1) {
                    flag = 1;
                    page = 1;
                } else if (i == 2) {
                    // The page is raised before the request; a failed or dropped load-more lowers
                    // it again so the next try asks for the same page, for example a failure on
                    // page 3 leaves page at 2.
                    page++;
                    flag = 2;
                }
                String token = getToken();
                HashMap<String, Object> params = new HashMap<>();
                params.put("city_id", mSearchOptionVo.getCity_id());
                params.put("district_id", mSearchOptionVo.getDistrict_id());
                if (StringUtils.isNotNull(mSearchOptionVo.getName())) {
                    params.put("name", mSearchOptionVo.getName());
                }
                params.put("transports_ids", mSearchOptionVo.getTransports_ids());
                params.put("area_ids", mSearchOptionVo.getArea_ids());
                params.put("first_price", mSearchOptionVo.getFirst_price());
                params.put("end_price", mSearchOptionVo.getEnd_price());
                // Coordinates are sent only when a distance is set or the sort key is "tude",
                // since only those queries measure distance from the user.
                if (StringUtils.isNotNull(mSearchOptionVo.getKm()) || "tude".equals(mSearchOptionVo.getOrderby())) {
                    params.put("longitude", mSearchOptionVo.getLongitude());
                    params.put("latitude", mSearchOptionVo.getLatitude());
                }
                params.put("km", mSearchOptionVo.getKm());
                params.put("type", mSearchOptionVo.getType());
                // Only type "01" sends the stay dates taken from the starting intent; the same
                // type also decides the image URL form and the price suffix in the adapter.
                if ("01".equals(mSearchOptionVo.getType())) {
                    params.put("checkin_date", checkin_date);
                    params.put("checkout_date", checkout_date);
                }else{
            		// 非酒店类型不带入住/离开时间
            		params.put("checkin_date", null);
            		params.put("checkout_date", null);
                }
                params.put("max_guest_num", mSearchOptionVo.getMax_guest_num());
                params.put("orderby", mSearchOptionVo.getOrderby());
                params.put("page", page + "");
                // The page size of 10 is also the threshold in onNext: a page with fewer than 10
                // rows ends paging.
                params.put("pagesize", "10");
                Log.e("jsondata",new Gson().toJson(params));
                String pa = RequestUtils.processData(params);
                // The previous request is released before the field is overwritten, so a replaced
                // search does not keep feeding this screen.
                unsubscribe();
                subscription = Network.getKeysApi().search(token, pa).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseListTokenObserver<MyCollectionVo>(getApplicationContext()) {

                            @Override
                            public void onCompleted() {
                                super.onCompleted();
                                isRefreshing = false;
                                dismissProcess();
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                dismissProcess();
                                isRefreshing = false;
                                try {
                                    // A failed refresh keeps load-more off; a failed load-more
                                    // keeps it on and lowers page so the user can retry the same
                                    // page.
                                    if (flag == 1) {
                                        crl_content.refreshComplete();
                                        crl_content.setRefreshEnabled(true);
                                        crl_content.setLoadMoreEnabled(false);
                                    } else {
                                        crl_content.loadMoreComplete();
                                        crl_content.setRefreshEnabled(true);
                                        crl_content.setLoadMoreEnabled(true);
                                        if (flag == 2) {
                                            page--;
                                        }
                                    }
                                    processNoResult(R.string.no_data_network_error, true);
                                } catch (Exception e1) {
                                    Log.e("", e1.toString());
                                }
                            }

                            @Override
                            public void onNext(BaseListResponse<MyCollectionVo> datas) {
                                super.onNext(datas);
                                isRefreshing = false;
                                unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                                // Error code "01" is success. A refresh clears the list before
                                // appending and a load-more only appends, so rows from earlier
                                // pages stay.
                                if (datas != null && "01".equals(datas.getErrcode())) {
                                    if (flag == 1) {
                                        mList.clear();
                                    }
                                    if (datas.getData() != null) {
                                        mList.addAll(datas.getData());
                                    }
                                    // A null or short page means there is nothing more to fetch:
                                    // 10 rows keeps load-more on, 7 rows turns it off.
                                    if (datas.getData() == null || datas.getData().size() < 10) {
                                        crl_content.setRefreshEnabled(true);
                                        crl_content.setLoadMoreEnabled(false);
                                    } else {
                                        crl_content.setRefreshEnabled(true);
                                        crl_content.setLoadMoreEnabled(true);
                                    }
                                    processNoResult(R.string.no_data, true);
                                    if (flag == 1) {
                                        crl_content.refreshComplete();
                                    } else {
                                        crl_content.loadMoreComplete();
                                    }
                                } else {
                                    crl_content.setRefreshEnabled(true);
                                    crl_content.setLoadMoreEnabled(false);
                                    String errorMsg = "";
                                    // On a refresh, code "05" empties the list and shows the
                                    // server's message; any other code keeps the old rows and
                                    // passes an empty message, which processNoResult replaces with
                                    // the default text.
                                    if (flag == 1) {
                                        crl_content.refreshComplete();
                                        if (datas != null && "05".equals(datas.getErrcode())) {
                                            mList.clear();
                                            errorMsg = datas.getErrmsg();
                                        }
                                    } else {
                                        crl_content.loadMoreComplete();
                                        if (flag == 2) {
                                            page--;
                                        }
                                    }
                                    processNoResult(errorMsg, true);
                                }
                            }
                        });
            }
        }
    }

    /**
     * With rows present any footer is removed; with an empty list one no-result footer about 400
     * dp high is added, and when a footer already exists it is kept with its earlier text. The
     * wrapper is notified in both cases.
     */
    private void processNoResult(String errorMsg, boolean refreshable) {
        if (mList != null && !mList.isEmpty()) {
            mHeaderAndFooterWrapper.clearFooterView();
        } else {
            if (StringUtils.isNull(errorMsg)) {
                errorMsg = getResources().getString(R.string.no_data);
            }
            if (mHeaderAndFooterWrapper.getFootersCount() <= 0) {
                View footer = LayoutInflater.from(this).inflate(R.layout.layout_no_result, null);
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.height = screenInfo.dip2px(400);
                footer.setLayoutParams(params);
                TextView tvNoResult = (TextView) footer.findViewById(R.id.tv_no_result);
                tvNoResult.setText(errorMsg);
                mHeaderAndFooterWrapper.addFootView(footer);
            }
            crl_content.setRefreshEnabled(refreshable);
        }
        mHeaderAndFooterWrapper.notifyDataSetChanged();
    }

    /**
     * Same as the String overload but takes a string resource id, where 0 selects the default
     * no-data text.
     */
    private void processNoResult(int errorMsg, boolean refreshable) {
        if (mList != null && !mList.isEmpty()) {
            mHeaderAndFooterWrapper.clearFooterView();
        } else {
            if (errorMsg == 0) {
                errorMsg = R.string.no_data;
            }
            if (mHeaderAndFooterWrapper.getFootersCount() <= 0) {
                View footer = LayoutInflater.from(this).inflate(R.layout.layout_no_result, null);
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.height = screenInfo.dip2px(400);
                footer.setLayoutParams(params);
                TextView tvNoResult = (TextView) footer.findViewById(R.id.tv_no_result);
                tvNoResult.setText(errorMsg);
                mHeaderAndFooterWrapper.addFootView(footer);
            }
            crl_content.setRefreshEnabled(refreshable);
        }
        mHeaderAndFooterWrapper.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 2004:
                if (data != null) {
                    Bundle bundle = data.getExtras();
                    // Type 1 sets the transport filter, 2 the area filter and 3 the district
                    // filter; any other type searches by keyword only.
                    String id = bundle.getString("INTENT_ID");
                    int type = bundle.getInt("INTENT_TYPE");
                    String value = bundle.getString("INTENT_VALUE");
                    // The button text is set before initSearchOptionVo, which copies that text
                    // into the keyword, so the new search uses the chosen value.
                    mBtnSearch.setText(value);
                    initSearchOptionVo();
                    switch (type) {
                        case 1:
                            mSearchOptionVo.setTransports_ids(id);
                            break;
                        case 2:
                            mSearchOptionVo.setArea_ids(id);
                            break;
                        case 3:
                            mSearchOptionVo.setDistrict_id(id);
                            break;
                    }
                    mLoadType = 2002;
                    crl_content.autoRefresh();
                }
                break;
        }
    }

    /**
     * Binds each MyCollectionVo of mList to a row and gives it a favourite toggle and a click that
     * opens a detail page.
     */
    public class SearchHousingAdapter extends CommonAdapter<MyCollectionVo> {

        public SearchHousingAdapter(Context context, List<MyCollectionVo> datas) {
            super(context, R.layout.listview_mycollection, datas);
        }

        @Override
        protected void convert(ViewHolder helper, final MyCollectionVo item, int position) {
            final ViewGroup.LayoutParams layoutParams = helper.getView(R.id.item_layout).getLayoutParams();
            // Row height follows screen width: a 1080 px wide screen gives 1080 / 1.3396226,
            // truncated to 806 px.
            layoutParams.height = (int) (getScreenInfo().getWidth() / 1.3396226f);
            ImageView iv_merchant_pic = helper.getView(R.id.iv_merchant_pic);
            final ImageButton ib_collect = helper.getView(R.id.ib_collect);
            TextView tv_merchant_name = helper.getView(R.id.tv_merchant_name);
            RatingBar rb_grade = helper.getView(R.id.rb_grade);
            TextView tv_comment_num = helper.getView(R.id.tv_comment_num);
            TextView tv_location = helper.getView(R.id.tv_location);
            TextView tv_price = helper.getView(R.id.tv_price);
            TextView tv_qi = helper.getView(R.id.qi);
            // An Iscount of 1 marks the row as a favourite, shown by the solid heart; each tap
            // sends the opposite request.
            if (item.getIscount() == 1) {
                ib_collect.setImageResource(R.drawable.ic_love_solid);
            } else {
                ib_collect.setImageResource(R.drawable.ic_love_hollow);
            }
            ib_collect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Logged-out users are sent to login without a request; a logged-in user with
                    // an empty token is also sent to login after the progress dialog closes.
                    if (!KeysUtil.isLogin()) {
                        KeysUtil.gotoLogin(SearchHousingActivity.this);
                    } else {
                        if (item.getIscount() == 1) {
                            showProcess("正在操作");
                            String token = getToken();
                            if (StringUtils.isNull(token)) {
                                dismissProcess();
                                LoginActivity.start(SearchHousingActivity.this);
                            } else {
                                HashMap<String, String> params = new HashMap<String, String>();
                                params.put("id", item.getHotelid());
                                params.put("type", item.getType());
                                String pa = RequestUtils.processData(params);
                                // The favourite request takes over the shared subscription field,
                                // so a running search is finished and released first.
                                resetSearchState();
                                unsubscribe();
                                subscription = Network.getKeysApi().deleteFavorite2(token, pa).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new BaseTokenObserver<BaseData>(SearchHousingActivity.this) {
                                            @Override
                                            public void onNext(BaseResp<BaseData> baseResp) {
                                                super.onNext(baseResp);
                                                dismissProcess();
                                                if (baseResp != null && "01".equals(baseResp.getErrcode())) {
                                                    showToast(baseResp.getErrmsg());
                                                    ib_collect.setImageResource(R.drawable.ic_love_hollow);
                                                    // The item is updated as well as the icon so a
                                                    // rebound row shows the new state; on a non-success
                                                    // code only the server message is shown and the
                                                    // state stays as it was.
                                                    item.setIscount(0);
                                                } else if (baseResp != null) {
                                                    showToast(baseResp.getErrmsg());
                                                }
                                            }

                                            @Override
                                            public void onError(Throwable e) {
                                                super.onError(e);
                                                dismissProcess();
                                                showToast("取消收藏失败，网络异常");
                                            }
                                        });
                            }
                        } else {
                            showProcess("正在操作");
                            String token = getToken();
                            if (StringUtils.isNull(token)) {
                                dismissProcess();
                                LoginActivity.start(SearchHousingActivity.this);
                            } else {
                                HashMap<String, String> params = new HashMap<String, String>();
                                // Saving sends the id as "object_id", while removing sends it as
                                // "id".
                                params.put("object_id", item.getHotelid());
                                params.put("type", item.getType());
                                String pa = RequestUtils.processData(params);
                                resetSearchState();
                                unsubscribe();
                                subscription = Network.getKeysApi().saveFavoriteByString(token, pa).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new BaseTokenObserver<BaseData>(SearchHousingActivity.this) {

                                            @Override
                                            public void onNext(BaseResp<BaseData> baseResp) {
                                                super.onNext(baseResp);
                                                dismissProcess();
                                                if (baseResp != null && "01".equals(baseResp.getErrcode())) {
                                                    showToast(baseResp.getErrmsg());
                                                    ib_collect.setImageResource(R.drawable.ic_love_solid);
                                                    item.setIscount(1);
                                                } else if (baseResp != null) {
                                                    showToast(baseResp.getErrmsg());
                                                }
                                            }

                                            @Override
                                            public void onError(Throwable e) {
                                                super.onError(e);
                                                dismissProcess();
                                                showToast("收藏失败，网络异常");
                                            }
                                        });
                            }
                        }
                    }
                }
            });
            // For type "01" the image URL is used as given; for other types NetImgUtil.getFullUrl
            // builds the full address first.
            if (mSearchOptionVo != null && "01".equals(mSearchOptionVo.getType())) {
                GlideApp.with(SearchHousingActivity.this).load(item.getImg_url()).placeholder(R.drawable.ic_k_one).into(iv_merchant_pic);
            } else {
                GlideApp.with(SearchHousingActivity.this).load(NetImgUtil.getFullUrl(item.getImg_url())).placeholder(R.drawable.ic_k_one).into(iv_merchant_pic);
            }
            tv_merchant_name.setText(item.getName());
            rb_grade.setStar(5.0f);
            // 评价数由酒店id末两位十六进制数字相加得出
            int greatNum = Integer.valueOf(item.getHotelid().substring(item.getHotelid().length() - 2, item.getHotelid().length() - 1), 16);
            int goodNum = Integer.valueOf(item.getHotelid().substring(item.getHotelid().length() - 1, item.getHotelid().length()), 16);
            tv_comment_num.setText((goodNum + greatNum) + "条评价");
            tv_location.setText(item.getAddress());
            tv_price.setText("￥" + item.getPrice());

            // The "qi" label next to the price is shown only for type "01" searches.
            if ("01".equals(mSearchOptionVo.getType())) {
                tv_qi.setVisibility(View.VISIBLE);
            } else {
                tv_qi.setVisibility(View.GONE);
            }
            helper.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Type "00" opens the room page with just the id; every other type opens the
                    // hotel page with the city and the stay dates from the starting intent.
                    if("00".equals(item.getType())){
                        startActivity(new Intent(SearchHousingActivity.this, RoomInfoActivity.class).putExtra("INTENT_BB_ID", item.getHotelid()));
                    }else{
                 	   startActivity(new Intent(SearchHousingActivity.this, HotelDetailActivity.class).putExtra("city_id", mCityId).putExtra("checkin_date", checkin_date).putExtra("checkout_date", checkout_date).putExtra("INTENT_HOTEL_ID", item.getHotelid()));
                    }
                }
            });
        }
    }
}
