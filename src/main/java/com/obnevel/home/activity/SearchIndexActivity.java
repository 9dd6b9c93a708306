/*
 * Lets the user type a search, shows live suggestions grouped into districts, downtowns, subway
 * lines and houses, and returns the chosen value to the activity that opened this screen. Each
 * non-empty edit sends a request through intelligentGuidance. A successful reply whose text still
 * matches the box rebuilds the shared data list through updateSearchKeyData, and the adapter then
 * shows that list. Choosing a typed keyword, a history entry, a district, a downtown or a subway
 * line goes through setFinishSearchResult, which ends the screen with a result; a house opens a
 * detail screen instead. History is read once at creation and rewritten, newest first, on each
 * keyboard search.
 */
package com.obnevel.home.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talnefen.base.activity.BaseActivity;
import com.talnefen.base.adapter.BaseAdapter;
import com.talnefen.http.bussiness.API;
import com.talnefen.http.helper.HttpSubscriber;
import com.talnefen.http.request.IntelligentGuidanceRequest;
import com.talnefen.http.response.BaseResponse;
import com.talnefen.model.SearchDistrict;
import com.talnefen.model.SearchDowntown;
import com.talnefen.model.SearchHouse;
import com.talnefen.model.SearchResult;
import com.talnefen.model.SearchSubway;
import com.talnefen.one.android.R;
import com.talnefen.utils.ActivityManager;
import com.talnefen.utils.DateUtils;
import com.talnefen.utils.KeysApplication;
import com.talnefen.utils.Utils;
import com.githang.statusbar.StatusBarCompat;
import com.velterio.FlowLayout;
import com.callelia.order.adapter.SearchResultAdapter;
import com.callelia.order.adapter.SearchResultAdapter.SearchResultItem;
import com.callelia.order.adapter.SearchResultAdapter.SearchType;

import java.util.ArrayList;
import java.util.List;

public class SearchIndexActivity extends BaseActivity {
	@BindView(R.id.search) EditText search;
	@BindView(R.id.clear) ImageView clear;
	@BindView(R.id.history_search_layout) LinearLayout historySearchLayout;
	@BindView(R.id.history_search_flowlayout) FlowLayout historySearchFlowLayout;
	@BindView(R.id.no_search_history) TextView noSearchHistory;
	@BindView(R.id.hot_search_layout) LinearLayout hotSearchLayout;
	@BindView(R.id.hot_search_flowlayout) FlowLayout hotSearchFlowLayout;
	@BindView(R.id.search_recycler_view) RecyclerView searchRecyclerView;
	@BindView(R.id.no_search_result) TextView noSearchResult;
	private SearchResultAdapter searchResultAdapter;
	/**
	 * This list object is given to the adapter when it is built, and it is cleared and refilled in
	 * place rather than replaced. Click positions index straight into it, including the title
	 * rows.
	 */
	private List<SearchResultItem> data = new ArrayList<>();
	/**
	 * Newest first. initHistoryKeysTextView replaces it with the stored list.
	 */
	private ArrayList<String> searchHistoryKeys = new ArrayList<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search_index);
		StatusBarCompat.setStatusBarColor(this, Color.WHITE, true);
		ButterKnife.bind(this);
		context = this;
		ActivityManager.addActivity((SearchIndexActivity) context);

		// Expects the launching intent to carry an extras bundle. The key is shown only when
		// Utils.isNotNull accepts it.
		String key = getIntent().getExtras().getString("key");
		if (Utils.isNotNull(key)) {
			// Runs before the text watcher is added, so a prefilled key sends no suggestion
			// request.
			search.setText(key);
			clear.setVisibility(View.VISIBLE);
		}

		// 输入框
		search.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// 输入框内容监听
				if (Utils.isNull(s.toString())) {
					clear.setVisibility(View.INVISIBLE);
				} else {
					clear.setVisibility(View.VISIBLE);
					// Sends a request on every non-empty change, using the current city and stay
					// dates. Replies can arrive out of order, and onSuccessed filters them.
					intelligentGuidance(KeysApplication.getCityId(), DateUtils.getCheckinDate(), DateUtils.getCheckoutDate(), s.toString());
				}
			}
		});

		search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Only the search action is consumed. Any other action returns false so the
				// default handling still runs.
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					String key = search.getText().toString();
					// Removes an equal key and then inserts at index 0, which moves it to the
					// front without a duplicate. For example, ["a","b"] searched with "b" becomes
					// ["b","a"]. The break right after remove ends the for-each before it advances
					// over the changed list.
					for (String keyValue : searchHistoryKeys) {
						if (key.equals(keyValue)) {
							searchHistoryKeys.remove(keyValue);
							break;
						}
					}
					searchHistoryKeys.add(0, key);
					// Saved before the screen finishes, so the next launch sees the new order.
					KeysApplication.writeSearchHistoryKeys(searchHistoryKeys);
					setFinishSearchResult("keyword", key);
					return true;
				}
				return false;
			}
		});

		searchRecyclerView.setLayoutManager(new LinearLayoutManager(this));
		searchResultAdapter = new SearchResultAdapter(this, data, R.layout.item_search_result, 0);
		searchRecyclerView.setAdapter(searchResultAdapter);
		searchResultAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListenter() {
			@Override
			public void OnItemClick(View view, int position) {
				SearchResultItem item = data.get(position);
				// Title rows match no case, so tapping a header does nothing.
				switch (item.getSearchType()) {
					// 地铁
					case SEARCH_SUBWAY: {
						setFinishSearchResult("subway", data.get(position).getSearchSubway().getLine());
						break;
					}
					// 行政区
					case SEARCH_DISTRICT: {
						setFinishSearchResult("district", data.get(position).getSearchDistrict().getName());
						break;
					}
					// 商圈
					case SEARCH_DOWNTOWN: {
						setFinishSearchResult("downtown", data.get(position).getSearchDowntown().getName());
						break;
					}
					// 房源
					case SEARCH_HOUSE: {
						Bundle bundle = new Bundle();
						bundle.putString("house_id", data.get(position).getSearchHouse().getId());
						// Only this exact type string opens BnbDetailActivity. Any other value,
						// including null, opens HotelDetailActivity.
						if ("民宿".equals(data.get(position).getSearchHouse().getType())) startActivity(bundle, BnbDetailActivity.class);
						else startActivity(bundle, HotelDetailActivity.class);
						break;
					}
				}
			}
		});

		initHistoryKeysTextView();
	}

	/**
	 * Back and cancel both finish without setting a result. Clear empties the box, and the watcher
	 * then hides the clear button.
	 */
	@OnClick({R.id.back_image, R.id.clear, R.id.cancel}) public void onClick(View view) {
		switch (view.getId()) {
			case R.id.back_image:
				finish(0);
				break;
			case R.id.cancel:
				finish(0);
				break;
			case R.id.clear:
				search.setText("");
				break;
		}
	}

	public void setFinishSearchResult(String searchType, String searchValue) {
		// Reuses the launching intent, so its original extras, such as "key", come back together
		// with search_type and search_value.
		Intent intent = getIntent();
		Bundle bundle = new Bundle();
		bundle.putString("search_type", searchType);
		bundle.putString("search_value", searchValue);
		intent.putExtras(bundle);
		// The caller has to check for result code 9000 to read the search.
		setResult(9000, intent);
		finish(0);
	}

	public void initHistoryKeysTextView() {
		searchHistoryKeys = KeysApplication.readSearchHistroyKeys();
		if (searchHistoryKeys.size() > 0) {
			// Each click listener captures its own final key and returns it as a "keyword" search.
			for (final String key : searchHistoryKeys) {
				TextView keyView = (TextView) getLayoutInflater().inflate(R.layout.item_search_key, null);
				keyView.setText(key);
				keyView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						setFinishSearchResult("keyword", key);
					}
				});
				historySearchFlowLayout.addView(keyView);
			}
			noSearchHistory.setVisibility(View.GONE);
		} else {
			noSearchHistory.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 更新搜索关键字
	 *
	 * @param searchResult
	 */
	public void updateSearchKeyData(SearchResult searchResult) {
		// Rebuilds the list in a fixed order: districts, downtowns, subway lines, houses. Each
		// group gets a title row only when it is non-empty. For example, two districts and one
		// house give five rows: title, district, district, title, house. All four getters must
		// return non-null lists.
		data.clear();

		//行政区
		if (searchResult.getDistrict_info().size() > 0) {
			SearchResultItem itemTitleDistrict = new SearchResultItem();
			itemTitleDistrict.setSearchType(SearchType.SEARCH_TITLE);
			itemTitleDistrict.setTitle("城市");
			data.add(itemTitleDistrict);
			for (SearchDistrict district : searchResult.getDistrict_info()) {
				SearchResultItem item = new SearchResultItem();
				item.setSearchType(SearchType.SEARCH_DISTRICT);
				item.setSearchDistrict(district);
				data.add(item);
			}
		}

		//商圈
		if (searchResult.getDowntown_info().size() > 0) {
			SearchResultItem itemTitleDowntown = new SearchResultItem();
			itemTitleDowntown.setSearchType(SearchType.SEARCH_TITLE);
			itemTitleDowntown.setTitle("商业区");
			data.add(itemTitleDowntown);
			for (SearchDowntown downtown : searchResult.getDowntown_info()) {
				SearchResultItem item = new SearchResultItem();
				item.setSearchType(SearchType.SEARCH_DOWNTOWN);
				item.setSearchDowntown(downtown);
				data.add(item);
			}
		}

		//地铁
		if (searchResult.getSubway_info().size() > 0) {
			SearchResultItem itemTitleSubway = new SearchResultItem();
			itemTitleSubway.setSearchType(SearchType.SEARCH_TITLE);
			itemTitleSubway.setTitle("地铁站");
			data.add(itemTitleSubway);
			for (SearchSubway subway : searchResult.getSubway_info()) {
				SearchResultItem item = new SearchResultItem();
				item.setSearchType(SearchType.SEARCH_SUBWAY);
				item.setSearchSubway(subway);
				data.add(item);
			}
		}

		//房源
		if (searchResult.getHouse_info().size() > 0) {
			SearchResultItem itemTitleHouse = new SearchResultItem();
			itemTitleHouse.setSearchType(SearchType.SEARCH_TITLE);
			itemTitleHouse.setTitle("房源");
			data.add(itemTitleHouse);
			for (SearchHouse house : searchResult.getHouse_info()) {
				SearchResultItem item = new SearchResultItem();
				item.setSearchType(SearchType.SEARCH_HOUSE);
				item.setSearchHouse(house);
				data.add(item);
			}
		}

		// Notified once after the whole rebuild, not per row.
		searchResultAdapter.notifyDataSetChanged();

		// The list is empty only when all four groups are empty.
		if (data.size() == 0) {
			noSearchResult.setVisibility(View.VISIBLE);
			searchRecyclerView.setVisibility(View.GONE);
		} else {
			noSearchResult.setVisibility(View.GONE);
			searchRecyclerView.setVisibility(View.VISIBLE);
		}
	}

	public void intelligentGuidance(String city_code, String checkin_date, String checkout_date, final String text) {
		// The request is passed through encryptObject and sent as a string.
		String enRequest = encryptObject(new IntelligentGuidanceRequest(city_code, checkin_date, checkout_date, text));
		addSubscription(API.intelligentGuidance(enRequest, new HttpSubscriber<BaseResponse<SearchResult>>() {
			@Override
			public void onSuccessed(BaseResponse<SearchResult> response) {
				// A reply for text that is no longer in the box is ignored.
				if (!text.equals(search.getText().toString())) return;
				// Any code other than "0000" shows the server message and leaves the current list
				// as it is.
				if ("0000".equals(response.getReturn_code())) {
					updateSearchKeyData(response.getData());
				} else {
					showToast(response.getReturn_message());
				}
			}

			// Failures are ignored, and the earlier suggestions stay on screen.
			@Override
			public void onFailed(Throwable e) {

			}
		}));
	}
}
