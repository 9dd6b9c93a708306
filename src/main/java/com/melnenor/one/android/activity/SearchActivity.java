/*
 * Lets the user search for an address or a hotel and either returns the chosen address's
 * coordinates to the calling screen or opens the chosen hotel. initHisList loads saved address and
 * hotel history from two database helpers into the lists behind two adapters. Each text change
 * asks the AMap Inputtips service for address tips and, for non-empty text, starts a hotel search.
 * Picking an address geocodes it asynchronously, and onGeocodeSearched sets the result and
 * finishes. initHisList notifies the adapters created in initPageView, so initPageView must run
 * before process.
 */
package com.melnenor.one.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.Tip;
import com.amap.api.services.poisearch.PoiItemDetail;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.talnefen.one.android.R;
import com.melnenor.one.android.adapter.AddressListAdapter;
import com.melnenor.one.android.base.KeyOneBaseActivity;
import com.melnenor.one.android.bean.SearchHotelBean;
import com.melnenor.one.android.bean.SearchItemBean;
import com.melnenor.one.android.common.Constant;
import com.melnenor.one.android.common.NetHeaderHelper;
import com.melnenor.one.android.common.Utils;
import com.melnenor.one.android.dbhelper.HisHotelsListDBHelper;
import com.melnenor.one.android.dbhelper.HisSearchAddressDBHelper;
import com.melnenor.one.android.nethelper.SearchHotelListNetHelper;
import com.hbec.common.bitmap.Arrays;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends KeyOneBaseActivity implements TextWatcher, PoiSearch.OnPoiSearchListener, GeocodeSearch.OnGeocodeSearchListener, View.OnClickListener {

	private EditText searchText;

	private TextView cancelButton;

	/**
	 * Trimmed text from the last search action; showProgressDialog also puts it in the dialog
	 * message.
	 */
	private String keyWord = "";

	private PoiResult poiResult;

	private android.app.ProgressDialog progDialog = null;

	private int currentPage = 0;

	private GeocodeSearch geocoderSearch;

	private LatLonPoint point;

	private PoiSearch.Query query;

	private PoiSearch poiSearch;

	/**
	 * Backing list of addressAdapter, changed in place and followed by notifyDataSetChanged so the
	 * adapter keeps seeing the same list object.
	 */
	private List<SearchItemBean> listDate = new ArrayList<SearchItemBean>(0);

	/**
	 * Saved address history, reassigned from queryAll; it is copied back into listDate whenever
	 * the search text becomes empty.
	 */
	private List<SearchItemBean> hisListDate = new ArrayList<SearchItemBean>(0);

	/**
	 * Backing list of hotelsAdapter, filled from history or from searchSuccess.
	 */
	private List<SearchItemBean> hotelListDate = new ArrayList<SearchItemBean>(0);

	private List<SearchItemBean> hisHotelListDate = new ArrayList<SearchItemBean>(0);

	private ListView addressListView;

	private ListView hotelListView;

	private AddressListAdapter addressAdapter;

	private AddressListAdapter hotelsAdapter;

	HisSearchAddressDBHelper hisDbHelper;
	HisHotelsListDBHelper hisHotelDbHelper;

	private LinearLayout noDataHint;

	/**
	 * Taken from the AddressLat and AddressLon intent extras in process and passed to every hotel
	 * search; they become null if the caller omits those extras.
	 */
	private String addressLat = "";
	private String addressLon = "";

	/**
	 * Each database helper is fetched once and then reused. A display list is replaced only when
	 * its history is non-empty, so empty history leaves the current rows in place.
	 */
	private void initHisList(Activity context) {

		//加载已经搜索过的地址
		if (hisDbHelper == null) {
			hisDbHelper = HisSearchAddressDBHelper.getInstance(context);
		}
		hisListDate.clear();
		// queryAll supplies a new list object, and addAll copies its items, so the adapter's own
		// list is never swapped out.
		hisListDate = hisDbHelper.queryAll();
		if (hisListDate != null && hisListDate.size() > 0) {
			listDate.clear();
			listDate.addAll(hisListDate);
			addressAdapter.notifyDataSetChanged();
		}
		//加载已经搜索过的酒店
		if (hisHotelDbHelper == null) {
			hisHotelDbHelper = HisHotelsListDBHelper.getInstance(context);
		}
		hisHotelListDate.clear();
		hisHotelListDate = hisHotelDbHelper.queryAll();
		if (hisHotelListDate != null && hisHotelListDate.size() > 0) {
			hotelListDate.clear();
			hotelListDate.addAll(hisHotelListDate);
			hotelsAdapter.notifyDataSetChanged();
		}
	}

	@Override
	protected void initPageView() {
		noDataHint = (LinearLayout) findViewById(R.id.search_nodataHint_ll);
		noDataHint.setVisibility(View.GONE);
		clearTxtImg = (ImageView) findViewById(R.id.search_clearTxt_img);
		addressListView = (ListView) findViewById(R.id.search_addressList);
		hotelListView = (ListView) findViewById(R.id.search_hotelList);
		// Both adapters use the same class and each is bound to a list that later code changes in
		// place.
		addressAdapter = new AddressListAdapter(listDate, SearchActivity.this);
		hotelsAdapter = new AddressListAdapter(hotelListDate, SearchActivity.this);
		addressListView.setAdapter(addressAdapter);
		hotelListView.setAdapter(hotelsAdapter);
	}

	@Override
	protected void initPageViewListener() {
		clearTxtImg.setOnClickListener(this);
		addressListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				// Geocodes the tapped item's name within its adcode. The result arrives later in
				// onGeocodeSearched, while the history update on the next line runs at once.
				getLatlon(listDate.get(position).getName(), listDate.get(position).getAdCode());
				hisDbHelper.update(listDate.get(position).getName(), listDate.get(position).getAddress(), listDate.get(position).getAdCode());
			}
		});
		hotelListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Hotel history is updated with the hotel id as the third value, and that same id
				// is passed to the detail screen as the HotelId extra.
				hisHotelDbHelper.update(hotelListDate.get(position).getName(), hotelListDate.get(position).getAddress(), hotelListDate.get(position).getHotelId());
				Intent intent = new Intent(SearchActivity.this, HotelDetailSingleActivity.class);
				intent.putExtra("HotelId", hotelListDate.get(position).getHotelId());
				startActivity(intent);
			}
		});
	}

	@Override
	protected int initPageLayoutID() {
		return R.layout.activity_search_old;
	}

	@Override
	protected void process(Bundle savedInstanceState) {

		addressLat = getIntent().getStringExtra("AddressLat");
		addressLon = getIntent().getStringExtra("AddressLon");
		init();
		initHisList(this);
	}

	private void init() {
		setUpMap();
	}

	private void setUpMap() {
		cancelButton = (TextView) findViewById(R.id.search_cancel);

		cancelButton.setOnClickListener(this);

		searchText = (EditText) findViewById(R.id.search_address);
		searchText.addTextChangedListener(this);
		// The keyboard's search action geocodes the typed keyword with an empty city code.
		// Returning false lets the default editor handling go on.
		searchText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

				switch (actionId) {
					case EditorInfo.IME_ACTION_SEARCH:
						keyWord = checkEditText(searchText);
						if (keyWord != null && !"".equals(keyWord)) {
							getLatlon(keyWord, "");
						}
						break;
				}
				return false;
			}
		});
		geocoderSearch = new GeocodeSearch(this);
		geocoderSearch.setOnGeocodeSearchListener(this);

	}


	/**
	 * Returns the trimmed text, or "" when the field or its text is null or holds only whitespace,
	 * so callers never get null. Example: "  Plaza " gives "Plaza".
	 */
	public static String checkEditText(EditText editText) {
		if (editText != null && editText.getText() != null
			&& !(editText.getText().toString().trim().equals(""))) {
			return editText.getText().toString().trim();
		} else {
			return "";
		}
	}


	/**
	 * An empty keyword shows a toast; otherwise a POI search starts with the trimmed keyword.
	 */
	public void searchButton() {
		keyWord = checkEditText(searchText);
		if ("".equals(keyWord)) {
			Toast.makeText(SearchActivity.this, "请输入搜索关键字", 2000).show();
		} else {
			doSearchQuery();
		}
	}


	/**
	 * Asynchronous: the only way to the outcome is the onGeocodeSearched callback set up in
	 * setUpMap.
	 */
	public void getLatlon(final String name, String cityCode) {
		GeocodeQuery query = new GeocodeQuery(name, cityCode);// 第一个参数表示地址，第二个参数表示查询城市，中文或者中文全拼，citycode、adcode
		geocoderSearch.getFromLocationNameAsyn(query);// 设置异步地理编码请求
	}


	/**
	 * 显示进度框
	 */
	private void showProgressDialog() {
		// A single dialog is created once and reused, and its message is refreshed with the
		// current keyWord on each call.
		if (progDialog == null)
			progDialog = new android.app.ProgressDialog(this);
		progDialog.setProgressStyle(android.app.ProgressDialog.STYLE_SPINNER);
		progDialog.setIndeterminate(false);
		progDialog.setCancelable(false);
		progDialog.setMessage("正在搜索:\n" + keyWord);
		progDialog.show();
	}

	/**
	 * 隐藏进度框
	 */
	private void dissmissProgressDialog() {
		if (progDialog != null) {
			progDialog.dismiss();
		}
	}

	/**
	 * 查询poi.
	 */
	protected void doSearchQuery() {
		showProgressDialog();// 显示进度框
		// Each new query restarts at page 0 and asks for at most 10 items per page.
		currentPage = 0;
		query = new PoiSearch.Query(keyWord, "", "");

		query.setPageSize(10);// 设置每页最多返回多少条poiitem
		query.setPageNum(currentPage);// 设置查第一页

		poiSearch = new PoiSearch(this, query);
		poiSearch.setOnPoiSearchListener(this);
		// The reply arrives in onPoiSearched, which dismisses the dialog before checking the code.
		poiSearch.searchPOIAsyn();
	}

	/**
	 * Returns true when a package with this fixed name is installed; NameNotFoundException maps to
	 * false.
	 */
	public boolean getAppIn() {
		PackageInfo packageInfo;
		try {
			packageInfo = getPackageManager().getPackageInfo("com.autonavi.minimap", 0);
		} catch (PackageManager.NameNotFoundException e) {
			packageInfo = null;
			e.printStackTrace();
		}
		if (packageInfo == null) {
			return false;
		}
		return true;
	}

	/**
	 * Reads the display label of this app's own package.
	 */
	public String getApplicationName() {
		PackageManager packageManager = null;
		ApplicationInfo applicationInfo = null;
		try {
			packageManager = getApplicationContext().getPackageManager();
			applicationInfo = packageManager.getApplicationInfo(getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			applicationInfo = null;
		}
		String applicationName =
			(String) packageManager.getApplicationLabel(applicationInfo);
		return applicationName;
	}

	@Override
	public void afterTextChanged(Editable s) {

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
	                              int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

		String str = s.toString().trim();
		// Non-blank text shows the clear button. Blank text hides it and restores both lists from
		// history, when history exists.
		if (str != null && str.length() > 0) {
			clearTxtImg.setVisibility(View.VISIBLE);

		} else {
			clearTxtImg.setVisibility(View.GONE);
			if (hisListDate != null && hisListDate.size() > 0) {
				listDate.clear();
				listDate.addAll(hisListDate);
				addressAdapter.notifyDataSetChanged();
			}
			if (hisHotelListDate != null && hisHotelListDate.size() > 0) {
				hotelListDate.clear();
				hotelListDate.addAll(hisHotelListDate);
				hotelsAdapter.notifyDataSetChanged();
			}
		}
		// On code 0 the address list is replaced by the tips, each mapped name to name, district
		// to address and adcode to adcode. Any other code leaves the list unchanged.
		Inputtips inputTips = new Inputtips(SearchActivity.this, new Inputtips.InputtipsListener() {
			@Override
			public void onGetInputtips(List<Tip> tipList, int i) {
				if (i == 0) {
					listDate.clear();
					for (int j = 0; j < tipList.size(); j++) {
						SearchItemBean bean = new SearchItemBean();
						bean.setName(tipList.get(j).getName());
						bean.setAddress(tipList.get(j).getDistrict());
						bean.setAdCode(tipList.get(j).getAdcode());
						listDate.add(bean);
					}
					addressAdapter.notifyDataSetChanged();
					// The no-data hint appears only when both lists are empty. The hotel list
					// checked here may still hold rows from an earlier search.
					if (listDate.size() <= 0 && hotelListDate.size() <= 0) {
						noDataHint.setVisibility(View.VISIBLE);
					} else {
						noDataHint.setVisibility(View.GONE);
					}
				}
			}
		});
		try {
			// Hotel search runs only for non-empty text, but tips are requested even for an empty
			// string, with a null city code replaced by "".
			if (!Utils.isEmpty(str)) {
				requestNetData(new SearchHotelListNetHelper(NetHeaderHelper.getInstance(), str, addressLat, addressLon, this));
			}
			inputTips.requestInputtips(str, Constant.CurrentCityCode == null ? "" : Constant.CurrentCityCode);

		} catch (AMapException e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onPoiItemDetailSearched(PoiItemDetail arg0, int arg1) {

	}

	/**
	 * The reply to this reverse geocode goes to onRegeocodeSearched.
	 */
	public void getAddress(final LatLonPoint latLonPoint) {

		RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200,
			"autonavi");// 第一个参数表示一个Latlng，第二参数表示范围多少米，第三个参数表示是火系坐标系还是GPS原生坐标系
		geocoderSearch.getFromLocationAsyn(query);// 设置异步逆地理编码请求
	}

	@Override
	public void onRegeocodeSearched(RegeocodeResult result, int rCode) {

	}

	@Override
	public void onGeocodeSearched(GeocodeResult result, int rCode) {
		// On success only the first geocoded address is used.
		if (rCode == 0) {
			if (result != null && result.getGeocodeAddressList() != null
				&& result.getGeocodeAddressList().size() > 0) {
				GeocodeAddress address = result.getGeocodeAddressList().get(0);
				point = address.getLatLonPoint();
				Intent intent = new Intent();
				intent.putExtra("address", address.getFormatAddress());
				intent.putExtra("lat", point.getLatitude());
				intent.putExtra("lon", point.getLongitude());
				// Hands back result code 1001 with the extras address, lat and lon, then closes
				// this screen.
				setResult(1001, intent);

				finish();
			} else {
				showToast(getResources().getString(R.string.no_result));
			}

		} else if (rCode == 27) {
			Toast.makeText(this, getResources().getString(R.string.error_network), 2000).show();

		} else if (rCode == 32) {

			Toast.makeText(this, getResources().getString(R.string.error_key), 2000).show();

		} else {

			Toast.makeText(this, getResources().getString(R.string.error_other) + rCode, 2000)
				.show();

		}

	}

	@Override
	public void onPoiSearched(PoiResult result, int rCode) {
		dissmissProgressDialog();// 隐藏对话框
		if (rCode == 0) {
			if (result != null && result.getQuery() != null) {// 搜索poi的结果
				// The result is kept only if it belongs to the latest query, so a late reply from
				// an earlier search is ignored.
				if (result.getQuery().equals(query)) {// 是否是同一条
					poiResult = result;
				}
			} else {
				Toast.makeText(this, R.string.no_result, 2000).show();
			}
		} else if (rCode == 27) {
			Toast.makeText(this, getResources().getString(R.string.error_network), 2000).show();
		} else if (rCode == 32) {
			Toast.makeText(this, getResources().getString(R.string.error_key), 2000).show();
		} else {
			Toast.makeText(this, getResources().getString(R.string.error_other) + rCode, 2000).show();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.search_address:
				searchButton();
				break;
			case R.id.search_clearTxt_img:
				clearTxtImg.setVisibility(View.GONE);
				// Clearing the text fires onTextChanged, which restores the history lists and
				// requests tips for the empty string.
				searchText.setText("");
				break;
			case R.id.search_cancel:
				finish();
				break;
		}
	}

	/**
	 * Declared here but assigned in initPageView and used by the text watcher and the click
	 * handler.
	 */
	private ImageView clearTxtImg;

	/**
	 * Replaces the hotel rows with the model's hotels. The no-data hint is not recomputed here.
	 */
	public void searchSuccess(SearchHotelBean model) {
		//刷新酒店列表
		hotelListDate.clear();
		hotelListDate.addAll(Arrays.asList(model.getHotels()));
		hotelsAdapter.notifyDataSetChanged();
	}
}
