/*
 * Shows a paged, pull-to-refresh list of houses for the current city and booking dates, with a map
 * view that can replace the list. All search criteria live in string fields on this activity. They
 * are changed by the search box, three drop-down panels (location, filter, sort), the map panel
 * and results from the date and keyword screens. After each change, startRefresh runs onRefresh,
 * which resets paging and asks searchHouse for page 0. Scrolling to the footer asks for the next
 * page. A serial number makes any response from an earlier search be ignored.
 */
package com.obnevel.home.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talnefen.base.activity.BaseActivity;
import com.talnefen.base.adapter.BaseRecyclerViewAdapter;
import com.talnefen.http.bussiness.API;
import com.talnefen.http.helper.HttpSubscriber;
import com.talnefen.http.request.SearchHouseRequest;
import com.talnefen.http.response.BaseResponse;
import com.talnefen.model.HouseSearch;
import com.talnefen.one.android.R;
import com.talnefen.utils.ActivityManager;
import com.talnefen.utils.DateUtils;
import com.talnefen.utils.KeysApplication;
import com.talnefen.utils.Utils;
import com.githang.statusbar.StatusBarCompat;
import com.obnevel.home.adapter.SearchHouseAdapter;
import com.obnevel.home.fragment.SearchFilterFragment;
import com.obnevel.home.fragment.SearchLocationFragment;
import com.obnevel.home.fragment.SearchMapFragment;
import com.obnevel.home.fragment.SearchOrderFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers itself as the swipe layout's refresh listener, so a pull gesture goes to onRefresh
 * just like startRefresh does.
 */
public class SearchHouseActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.search)
    TextView search;

    @BindView(R.id.clear)
    ImageView clear;

    @BindView(R.id.checkin_date)
    TextView checkinDate;

    @BindView(R.id.checkout_date)
    TextView checkoutDate;

    @BindView(R.id.view_type)
    ImageView viewType;

    @BindView(R.id.search_tool_container)
    RelativeLayout searchToolContainer;

    @BindView(R.id.sort_order_tab)
    LinearLayout sortOrderTab;

    @BindView(R.id.empty_data_view)
    RelativeLayout emptyDataView;

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.house_recycler_view)
    RecyclerView houseRecyclerView;

    /**
     * Backing list shared with searchHouseAdapter. It is changed in place and then
     * notifyDataSetChanged is called, so the adapter must keep this same list instance.
     */
    private List<HouseSearch> data = new ArrayList<HouseSearch>();
    private SearchHouseAdapter searchHouseAdapter;
    /**
     * The three arrays are matched by index. Each tab's tag is its index, and that index also
     * selects the panel in searchToolFragments, whose add order is location, filter, sort.
     */
    private LinearLayout tabs[] = new LinearLayout[3];
    private int[] tab_Strings = new int[]{
            R.string.sort_location_district,
            R.string.sort_more,
            R.string.sort_order
    };

    private int[] tab_ids = new int[]{
            R.id.location_district_tab,
            R.id.more_filter_tab,
            R.id.sort_order_tab
    };

    private int tabIndex = 0;
    /**
     * Index of the next page to request. It starts at 0, goes up by one after each successful
     * response, and is reset by onRefresh.
     */
    private int currentPage = 0;
    /**
     * Set once the server reports that the last page has arrived, or returns an empty page. It
     * stops further load-more requests until the next refresh.
     */
    private boolean isLoadingAll = false;
    /**
     * Stays true while a load-more request is in flight, so repeated scroll events do not fire the
     * same page twice.
     */
    private boolean isLoading = false;
    /**
     * Bumped by every refresh. Each request captures the value when it is sent, and a response
     * whose captured value no longer matches is dropped.
     */
    private int searchSerial = 0;

    /**
     * Current search criteria, sent as strings. An empty string means no constraint for that
     * criterion.
     */
    private String searchType = "";
    private String searchValue = "";
    private String maxPrice = "";
    /**
     * The defaults "0" for minPrice and "1" for guestNum are restored by clearSearchCondition.
     */
    private String minPrice = "0";
    private String houseType = "";
    private String guestLatitude = "";
    private String guestLongitude = "";
    private String guestDistance = "";
    private String houseLevel = "";
    private String sortField = "";
    private String sortType = "";
    private String guestNum = "1";
    private boolean isAllowPet = false;
    private boolean isFitKids = false;

    private FragmentManager fragmentManager = getSupportFragmentManager();
    private SearchLocationFragment searchLocationFragment;
    private SearchFilterFragment searchFilterFragment;
    private SearchOrderFragment searchOrderFragment;
    private SearchMapFragment searchMapFragment;
    public static final int SELECT_DATE_CODE = 2000;
    public static final int SEARCH_INDEX_CODE = 9000;
    private List<Fragment> searchToolFragments = new ArrayList<Fragment>();
    /**
     * True while the map panel is shown. Panel completions then update the map instead of
     * refreshing the list.
     */
    private boolean isMap = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_house);
        StatusBarCompat.setStatusBarColor(this, Color.WHITE, true);
        // Binding must come before any bound view is used, including the search text set just
        // below.
        ButterKnife.bind(this);
        context = this;
        ActivityManager.addActivity((SearchHouseActivity) context);
        // Expects the launching intent to carry extras. A missing key falls back to an empty
        // string.
        searchValue = getIntent().getExtras().getString("search_value", "");
        searchType = getIntent().getExtras().getString("search_type", "");
        if(Utils.isNotNull(searchValue)){
            search.setText(searchValue);
            clear.setVisibility(View.VISIBLE);
        }
        // The order matters here. initView creates searchHouseAdapter and initSearchMapFragment
        // creates searchMapFragment before startRefresh and the listeners use them.
        initView();
        initSearchFragment();
        initSearchMapFragment();
        startRefresh();
    }

    @OnClick({R.id.back_image, R.id.clear_search_condition, R.id.search_key_layout, R.id.select_date_layout, R.id.view_type, R.id.clear})
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        // A single handler for all bound clicks, picked by view id. The bundle is only filled for
        // the keyword screen.
        switch (view.getId()) {
            case R.id.back_image:
                finish(0);
                break;
            // Clears only the keyword criteria and then reloads. Price, type, sort and location
            // criteria are kept.
            case R.id.clear:
                search.setText("");
                searchType = "";
                searchValue = "";
                startRefresh();
                break;
            case R.id.clear_search_condition:
                clearSearchCondition();
                break;
            case R.id.search_key_layout:
                // Passes the current box text under "key" so the keyword screen can open with it.
                bundle.putString("key", search.getText().toString());
                startActivityForResult(bundle, SearchIndexActivity.class, SEARCH_INDEX_CODE);
                break;
            case R.id.select_date_layout:
                startActivityForResult(ChooseDateActivity.class, SELECT_DATE_CODE);
                break;
            case R.id.view_type:
                updateViewType();
                break;
        }
    }

    public void initView() {
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps the clear icon in step with the text, whether the text was typed or set in
                // code.
                if(Utils.isNull(s.toString())){
                    clear.setVisibility(View.INVISIBLE);
                }else{
                    clear.setVisibility(View.VISIBLE);
                }
            }
        });
        LinearLayout tab = null;
        TextView text = null;
        for (int i = 0; i < tabs.length; i++) {
            tab = (LinearLayout) findViewById(tab_ids[i]);
            // The tag carries the index that updateSearchFragments and updateSearchTabs use to
            // find this tab's panel.
            tab.setTag(i);
            text = (TextView) tab.findViewById(R.id.tab_text);
            text.setText(getString(tab_Strings[i]));
            tab.setOnClickListener(tabSelectedListener);
            tabs[i] = tab;
        }
        updateBookingDate();
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context);
        houseRecyclerView.setLayoutManager(layoutManager);

        searchHouseAdapter = new SearchHouseAdapter(context, data, R.layout.item_search_house, 0);
        houseRecyclerView.setAdapter(searchHouseAdapter);
        // The footer sits at adapter position data.size(), one past the last house. It is hidden
        // except while a next page loads.
        View footerView = LayoutInflater.from(context).inflate(R.layout.view_footer, null);
        searchHouseAdapter.addFooterView(footerView);

        searchHouseAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListenter() {
            @Override
            public void OnItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("house_id", data.get(position).getId());
                // Houses whose type equals this literal open the B&B detail screen. Every other
                // type opens the hotel detail screen.
                if("民宿".equals(data.get(position).getType())){
                    startActivity(bundle, BnbDetailActivity.class);
                }else{
                    startActivity(bundle, HotelDetailActivity.class);
                }
            }
        });

        houseRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // The footer is the last visible item only when the user has scrolled to the end.
                // For example, with 20 houses the footer is position 20, which equals data.size().
                // currentPage != 0 waits until the first page has arrived.
                if (!isLoading && !isLoadingAll && data.size() == linearLayoutManager.findLastVisibleItemPosition() && currentPage != 0) {
                    isLoading = true;
                    searchHouseAdapter.setFooterViewHide(false);
                    searchHouse(KeysApplication.getCityId(), DateUtils.getCheckinDate(), DateUtils.getCheckoutDate(), searchType, searchValue, minPrice, maxPrice, houseType, guestLongitude, guestLatitude, guestDistance, houseLevel, sortField, sortType, guestNum, currentPage + "");
                }
            }
        });
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    /**
     * Adds the three panels to one container in one transaction, hidden at first. Their add order
     * fixes the index each tab uses.
     */
    public void initSearchFragment() {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        searchLocationFragment = new SearchLocationFragment();
        searchToolFragments.add(searchLocationFragment);
        fragmentTransaction.add(R.id.search_tool_container, searchLocationFragment);
        searchLocationFragment.setOnCompletionListenter(new SearchLocationFragment.OnCompletionListenter() {
            @Override
            public void OnCompletion(String type, String value) {
                searchType = type;
                searchValue = value;
                // Choosing a location clears any map point and radius, so the two kinds of
                // location filter are not combined.
                guestLatitude = "";
                guestLongitude = "";
                guestDistance = "";
                updateSearchTabAndHideFragment(0);
                // In map mode the map gets the new criteria and the list is not reloaded.
                if (!isMap) {
                    startRefresh();
                }else{
                    searchMapFragment.updateSearchParams(searchType, searchValue, houseType, maxPrice, minPrice, guestNum, guestLatitude, guestLongitude, guestDistance);
                }
            }
        });

        searchFilterFragment = new SearchFilterFragment();
        searchToolFragments.add(searchFilterFragment);
        fragmentTransaction.add(R.id.search_tool_container, searchFilterFragment);
        searchFilterFragment.setOnCompletionListenter(new SearchFilterFragment.OnCompletionListenter() {
            @Override
            public void OnCompletion(String house_type, String max_price, String min_price, int guest_num, boolean is_allow_pet, boolean is_fit_kits) {
                houseType = house_type;
                maxPrice = max_price;
                minPrice = min_price;
                guestNum = guest_num + "";
                isAllowPet = is_allow_pet;
                isFitKids = is_fit_kits;
                // A filter change drops the search type and map point but keeps searchValue.
                searchType = "";
                guestLatitude = "";
                guestLongitude = "";
                guestDistance = "";
                updateSearchTabAndHideFragment(1);
                if (!isMap) {
                    startRefresh();
                }else{
                    searchMapFragment.updateSearchParams(searchType, searchValue, houseType, maxPrice, minPrice, guestNum, guestLatitude, guestLongitude, guestDistance);
                }
            }
        });

        searchOrderFragment = new SearchOrderFragment();
        searchToolFragments.add(searchOrderFragment);
        fragmentTransaction.add(R.id.search_tool_container, searchOrderFragment);
        searchOrderFragment.setOnCompletionListenter(new SearchOrderFragment.OnCompletionListenter() {
            @Override
            public void OnCompletion(String sort_field, String sort_type) {
                sortField = sort_field;
                sortType = sort_type;
                searchType = "";
                guestLatitude = "";
                guestLongitude = "";
                guestDistance = "";
                updateSearchTabAndHideFragment(2);
                // In map mode a sort choice is only stored. It takes effect with the next list
                // refresh.
                if (!isMap) {
                    startRefresh();
                }
            }
        });

        // Hiding all three panels in the same transaction as the adds means none of them flashes
        // into view on start.
        fragmentTransaction.hide(searchLocationFragment);
        fragmentTransaction.hide(searchFilterFragment);
        fragmentTransaction.hide(searchOrderFragment);
        fragmentTransaction.commit();
    }

    /**
     * The map panel reports its criteria back through its listener. All of them overwrite the
     * fields and trigger a list refresh.
     */
    public void initSearchMapFragment() {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        searchMapFragment = SearchMapFragment.newInstance();
        searchMapFragment.setOnCompletionListenter(new SearchMapFragment.OnCompletionListenter() {
            @Override
            public void OnCompletion(String search_type, String search_value, String house_type, String max_price, String min_price, String guest_num, String guest_latitude, String guest_longitude, String guest_distance) {
                searchType = search_type;
                searchValue = search_value;
                houseType = house_type;
                maxPrice = max_price;
                minPrice = min_price;
                guestNum = guest_num;
                guestLatitude = guest_latitude;
                guestLongitude = guest_longitude;
                guestDistance = guest_distance;
                startRefresh();
            }
        });
        fragmentTransaction.add(R.id.search_map_container, searchMapFragment);
        fragmentTransaction.hide(searchMapFragment);
        fragmentTransaction.commit();
    }

    public void updateSearchFragments(View view) {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.anim_slide_top_in, R.anim.anim_slide_bottom_out);
        for (int i = 0; i < searchToolFragments.size(); i++) {
            // Toggles the tapped panel and hides the others. Tapping an open tab closes its panel,
            // and no two panels are ever open at once.
            if (i == (Integer) view.getTag()) {
                if (searchToolFragments.get((Integer) view.getTag()).isHidden()) {
                    fragmentTransaction.show(searchToolFragments.get(i));
                } else {
                    fragmentTransaction.hide(searchToolFragments.get(i));
                }
            } else {
                fragmentTransaction.hide(searchToolFragments.get(i));
            }
        }
        fragmentTransaction.commit();
    }

    /**
     * Shows or hides only the map panel. The isMap flag is flipped by the caller.
     */
    public void updateSearchMapFragment(boolean isHiden) {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        if (isHiden) {
            fragmentTransaction.hide(searchMapFragment);
        } else {
            fragmentTransaction.show(searchMapFragment);
        }
        fragmentTransaction.commit();
    }

    public void updateSearchTabs(View view) {
        for (int i = 0; i < tab_ids.length; i++) {
            LinearLayout tab = (LinearLayout) findViewById(tab_ids[i]);
            TextView tabText = (TextView) tab.findViewById(R.id.tab_text);
            ImageView tabImage = (ImageView) tab.findViewById(R.id.tab_image);
            // This runs right after updateSearchFragments, whose commit is scheduled rather than
            // applied at once. So isHidden() still reports the state before the toggle, and the
            // tapped tab is highlighted only when its panel was hidden and is now opening.
            if (i == (Integer) view.getTag() && searchToolFragments.get((Integer) view.getTag()).isHidden()) {
                tabText.setTextColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
                tabImage.setImageResource(R.drawable.icon_arrow_small_primary);
            } else {
                tabText.setTextColor(ContextCompat.getColor(context, R.color.colorBlack));
                tabImage.setImageResource(R.drawable.icon_arrow_small);
            }
        }
    }

    /**
     * Used after a panel reports completion. It resets that tab to the normal look and closes its
     * panel.
     */
    public void updateSearchTabAndHideFragment(int tabIndex) {
        LinearLayout tab = (LinearLayout) findViewById(tab_ids[tabIndex]);

        TextView tabText = (TextView) tab.findViewById(R.id.tab_text);
        ImageView tabImage = (ImageView) tab.findViewById(R.id.tab_image);
        tabText.setTextColor(ContextCompat.getColor(context, R.color.colorBlack));
        tabImage.setImageResource(R.drawable.icon_arrow_small);

        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.hide(searchToolFragments.get(tabIndex));
        fragmentTransaction.commit();
    }

    public View.OnClickListener tabSelectedListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            updateSearchFragments(view);
            updateSearchTabs(view);
        }
    };

    /**
     * Reads the dates from DateUtils, so this must run again after the date screen returns.
     */
    public void updateBookingDate() {
        checkinDate.setText(DateUtils.formatBookingDate(DateUtils.getCheckinDate()));
        checkoutDate.setText(DateUtils.formatBookingDate(DateUtils.getCheckoutDate()));
    }

    /**
     * Switches between list and map based on isMap before it is flipped at the end.
     */
    public void updateViewType() {
        if (isMap) {
            viewType.setImageResource(R.drawable.icon_search_list);
            sortOrderTab.setVisibility(View.VISIBLE);
            updateSearchMapFragment(true);
            // Leaving the map asks the map panel to finish its filter step.
            searchMapFragment.filterCompletion();
        } else {
            viewType.setImageResource(R.drawable.icon_search_map);
            sortOrderTab.setVisibility(View.GONE);
            // The sort tab is hidden in map mode, so its panel is closed as well.
            updateSearchTabAndHideFragment(2);
            updateSearchMapFragment(false);
        }
        isMap = !isMap;
    }

    /**
     * Resets the listed criteria to their field defaults, clears the box (which hides the clear
     * icon) and reloads.
     */
    public void clearSearchCondition() {
        searchType = "";
        searchValue = "";
        maxPrice = "";
        minPrice = "0";
        houseType = "";
        guestLatitude = "";
        guestLongitude = "";
        guestDistance = "";
        houseLevel = "";
        sortField = "";
        sortType = "";
        guestNum = "1";
        search.setText(searchValue);
        startRefresh();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // The branch is chosen by resultCode, so the launched screens are expected to return these
        // codes as their result.
        switch (resultCode) {
            case SELECT_DATE_CODE:
                updateBookingDate();
                startRefresh();
                break;
            case SEARCH_INDEX_CODE:
                searchType = intent.getExtras().getString("search_type");
                searchValue = intent.getExtras().getString("search_value");
                search.setText(searchValue);
                startRefresh();
                break;
        }
    }

    public void searchHouse(String city_code, String checkin_date, String checkout_date, String search_type, String search_value, String min_price, String max_price, String house_type, String guest_longitude, String guest_latitude, String guest_search_distance, String house_level, String sort_field, String sort_type, String max_guest, String page_index) {
        // The request object goes through the inherited encryptObject, and the resulting string is
        // what API.searchHouse sends.
        String enRequest = encryptObject(new SearchHouseRequest(city_code, checkin_date, checkout_date, search_type, search_value, min_price, max_price, house_type, guest_longitude, guest_latitude, guest_search_distance, house_level, sort_field, sort_type, max_guest, page_index));
        // Captured per request and compared on return. For example, if a refresh raises
        // searchSerial from 2 to 3 while page 1 is loading, that page-1 response still carries 2
        // and is ignored.
        final int serial = searchSerial;
        addSubscription(API.searchHouse(enRequest, new HttpSubscriber<BaseResponse<List<HouseSearch>>>() {
            @Override
            public void onSuccessed(BaseResponse<List<HouseSearch>> response) {
                if (serial != searchSerial) {
                    return;
                }
                isLoading = false;
                if ("0000".equals(response.getReturn_code())) {
                    // The spinner is still running only for the first page of a new search. In
                    // that case stale rows are cleared and the empty view is set from this page's
                    // size.
                    if (swipeRefreshLayout.isRefreshing()) {
                        swipeRefreshLayout.setRefreshing(false);
                        data.clear();
                        if (response.getData().size() > 0) {
                            emptyDataView.setVisibility(View.INVISIBLE);
                        } else {
                            emptyDataView.setVisibility(View.VISIBLE);
                        }
                    }
                    searchHouseAdapter.setFooterViewHide(true);
                    data.addAll(response.getData());
                    searchHouseAdapter.notifyDataSetChanged();
                    // The return message is read as the number of pages. For example, if it is "3"
                    // and currentPage is 2, this is the last page and no more loads are made.
                    if (Integer.parseInt(response.getReturn_message()) == (currentPage + 1) || response.getData().size() == 0) {
                        isLoadingAll = true;
                    }
                    // The page counter advances only on success, so a failed page is requested
                    // again with the same index.
                    currentPage++;
                } else {
                    // A non-matching code leaves data and currentPage as they were and shows the
                    // message to the user.
                    showToast(response.getReturn_message());
                }
            }

            @Override
            public void onFailed(Throwable e) {
                if (serial != searchSerial) {
                    return;
                }
                // The loading flag is cleared, so a later scroll to the footer can try the
                // same page again.
                isLoading = false;
                swipeRefreshLayout.setRefreshing(false);
            }
        }));
    }

    public void startRefresh() {
        // Setting the spinner in code does not call the refresh listener, so onRefresh is called
        // directly. The running spinner also tells onSuccessed to replace the data rather than
        // append to it.
        swipeRefreshLayout.setRefreshing(true);
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Resetting isLoading here, together with the serial bump, lets load-more work again after
        // a refresh even if an old request never returned.
        currentPage = 0;
        isLoadingAll = false;
        isLoading = false;
        searchSerial++;
        searchHouseAdapter.setFooterViewHide(true);
        // The first page uses the dates held by KeysApplication, while load-more in the scroll
        // listener uses the DateUtils dates.
        searchHouse(KeysApplication.getCityId(), KeysApplication.getCheckinDate(), KeysApplication.getCheckoutDate(), searchType, searchValue, minPrice, maxPrice, houseType, guestLongitude, guestLatitude, guestDistance, houseLevel, sortField, sortType, guestNum, currentPage + "");
    }
}
