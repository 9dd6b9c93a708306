/*
 * Search screen with a text box, a saved history list and a grid of hot keywords, driven by the
 * base activity's hooks: initPageLayoutID, initPageView, process and onResume. History is stored
 * as a JSON string array under "search_history", with the most recent entry first and no repeats.
 * Typed and hot-keyword searches cap it at 50 entries. A typed search, a history tap or a
 * hot-keyword tap each open HouseListHasFilterActivity with hotelRank, a search_type and usually
 * KEY_WORDS. key_word remembers the last keyword chosen, and onResume puts it back into the box.
 */
package com.talnefen.one.android.news.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.talnefen.one.android.R;
import com.talnefen.one.android.news.entity.HomeBean;
import com.talnefen.one.android.news.util.NetWorkUtil;
import com.talnefen.one.android.news.util.PrefUtil;
import com.talnefen.one.android.news.util.Settings;
import com.talnefen.one.android.news.util.SystemUtil;
import com.talnefen.one.android.news.util.UIUtil;
import com.talnefen.one.android.news.widget.AutoLineBreakLayout;
import com.melnenor.one.android.base.KeyOneBaseActivity;

import java.util.ArrayList;
import java.util.List;

public class Search2Activity extends KeyOneBaseActivity implements View.OnClickListener {

    private EditText search_address;
    private AutoLineBreakLayout hot_search_ll;
    private LinearLayout search_list;

    /**
     * Most recent first, without duplicates. Replaced wholesale whenever loadHistoryData finds
     * saved JSON.
     */
    private List<String> historyList = new ArrayList<String>();

    private LayoutInflater mInflater;
    private TextView backBtn;
    private TextView title;

    /**
     * Last keyword searched or tapped. Empty until the user picks one in this activity instance.
     */
    private String key_word;
    /**
     * Copied from the launching intent in process and passed on unchanged to every result-list
     * launch.
     */
    private String hotelRank;

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_search;
    }

    @Override
    protected void initPageView() {
        mInflater = LayoutInflater.from(this);

        initTitle();

        search_list = (LinearLayout)findViewById(R.id.search_list);
        search_address = (EditText)findViewById(R.id.search_address);
        hot_search_ll = (AutoLineBreakLayout)findViewById(R.id.hot_search_ll);
        // All watcher callbacks are empty, so typing alone triggers nothing until Enter is
        // pressed.
        search_address.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2,
                    int arg3) {}

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1,
                    int arg2, int arg3) {}

            @Override
            public void afterTextChanged(Editable arg0) {
            }
        });
        search_address.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View arg0, int arg1, KeyEvent arg2) {
                // Only ACTION_DOWN is handled, so one Enter press, which sends both a down and an
                // up event, searches once. Returning false lets the key event continue to its
                // default handling.
                if (arg1 == KeyEvent.KEYCODE_ENTER && arg2.getAction() == KeyEvent.ACTION_DOWN) {
                    InputMethodManager systemService = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
                    systemService.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                    checkAndSearch();
                }
                return false;
            }
        });
    }

    @Override
    protected void initPageViewListener() {
    }

    private void initTitle() {
        backBtn = (TextView)findViewById(R.id.ic_left);
        title = (TextView)findViewById(R.id.ic_middle);
        title.setText("搜索");
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadHistoryData();
        // Coming back from the result list, the box shows the last keyword with the cursor placed
        // after its last character.
        if (!TextUtils.isEmpty(key_word)) {
            search_address.setText(key_word);
            search_address.setSelection(key_word.length());
        }
    }

    private void checkAndSearch() {
        // Trimming means whitespace-only input counts as empty and produces the toast.
        String search_txt = search_address.getText().toString().trim();
        if (!TextUtils.isEmpty(search_txt)) {
            // Removing before inserting at index 0 moves a repeated term to the top. For example,
            // [a, b, c] with a search for b becomes [b, a, c].
            if (historyList.contains(search_txt)) {
                historyList.remove(search_txt);
            }
            historyList.add(0, search_txt);
            // At most one entry is added per search, so a full list grows to 51 at most, and
            // removing index 50 drops the oldest entry.
            if (historyList.size() > 50) {
                historyList.remove(50);
            }
            key_word = search_txt;
            // Saved before navigating, so the reload in onResume shows the new entry when the user
            // comes back.
            Settings.putKey(this, "search_history", JSON.toJSONString(historyList));

            if (search_list.getVisibility() == View.GONE) {
                search_list.setVisibility(View.VISIBLE);
            }
            Intent intent = new Intent(this, HouseListHasFilterActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("hotelRank", hotelRank);
            intent.putExtra("search_type", "1");
            intent.putExtra("KEY_WORDS", key_word);
            // FLAG_ACTIVITY_CLEAR_TOP makes an existing result-list instance in the task come to
            // the front, with the activities above it cleared, instead of stacking a new one.
            startActivity(new Intent(intent));
        } else {
            UIUtil.toastShort(this, "请输入搜索内容！");
        }
    }

    /**
     * Runs on every resume. It reloads saved history into historyList and rebuilds one row per
     * entry, or hides the list if there is nothing to show.
     */
    private void loadHistoryData() {
        String historyJson = Settings.getKey(this, "search_history");
        if (!TextUtils.isEmpty(historyJson)) {
            JSONArray.parseArray(historyJson);
            // When nothing is saved, the in-memory historyList from earlier is kept as it is.
            historyList = JSON.parseArray(historyJson, String.class);
        }
        if (historyList != null && historyList.size() > 0) {
            // Clearing first prevents rows from piling up, since this runs on each resume.
            search_list.removeAllViews();
            for (int i = 0; i < historyList.size(); i++) {
                final String history = historyList.get(i);
                View view = mInflater.inflate(R.layout.item_search, null);
                search_list.addView(view);
                TextView text = (TextView)view.findViewById(R.id.text);
                text.setText(history);
                // The divider is hidden only on the last row.
                if (i == historyList.size() - 1) {
                    view.findViewById(R.id.line).setVisibility(View.GONE);
                } else {
                    view.findViewById(R.id.line).setVisibility(View.VISIBLE);
                }
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Unlike a typed search, tapping a history row checks the network first
                        // and does not reorder or save the history.
                        if (!NetWorkUtil.isConnected(Search2Activity.this)) {
                            UIUtil.toastShort(Search2Activity.this, getResources().getString(
                                    R.string.notice_network_error));
                        } else {
                            key_word = history;
                            Intent intent = new Intent(Search2Activity.this,
                                    HouseListHasFilterActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.putExtra("hotelRank", hotelRank);
                            intent.putExtra("search_type", "1");
                            intent.putExtra("KEY_WORDS", key_word);
                            startActivity(new Intent(intent));
                        }
                    }
                });
            }
            search_list.setVisibility(View.VISIBLE);
        } else {
            search_list.setVisibility(View.GONE);
        }
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        // hotelRank is read before loadHotSearch, and before any click can forward it.
        hotelRank = getIntent().getStringExtra("hotelRank");
        loadHotSearch();
    }

    protected void loadHotSearch() {
        // Hot keywords are read from the "pref_hot_search" preference as a JSON array.
        List<HomeBean.HotSearch> hotSearchList = PrefUtil.getJsonArray(this, "pref_hot_search",
                HomeBean.HotSearch.class);
        if (hotSearchList != null) {
            // A fixed first entry is added, whose text is checked again in the click handler. It
            // is added only when stored hot words exist, so with none saved the grid stays as the
            // layout left it.
            HomeBean.HotSearch hotSearch = new HomeBean.HotSearch();
            hotSearch.keys = "离我最近";
            hotSearchList.add(0, hotSearch);
            hot_search_ll.removeAllViews();
            if (hotSearchList != null && hotSearchList.size() > 0) {
                for (int i = 0; i < hotSearchList.size(); i++) {
                    final String keys = hotSearchList.get(i).keys;

                    LinearLayout child = (LinearLayout)LayoutInflater.from(this).inflate(
                            R.layout.item_hotwords, null);
                    RelativeLayout rl = (RelativeLayout)child.getChildAt(0);
                    // Each cell is a third of the screen width minus 60dp. For example, a 1080px
                    // screen where 60dp is 180px gives (1080 - 180) / 3 = 300px.
                    rl.getLayoutParams().width = (SystemUtil.getScreenWidth() - UIUtil.dip2px(60)) / 3;
                    TextView tv_keys = (TextView)child.findViewById(R.id.tv_keys);
                    ImageView iv_red = (ImageView)child.findViewById(R.id.iv_red);

                    tv_keys.setText(keys);
                    // Index 1 is the first stored hot word, because index 0 is the fixed entry.
                    // Only that cell shows the red marker.
                    if (i == 1) {
                        iv_red.setVisibility(View.VISIBLE);
                    } else {
                        iv_red.setVisibility(View.GONE);
                    }
                    rl.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View arg0) {
                            // Set before the network check, so even an offline tap changes what
                            // onResume puts back into the box.
                            key_word = keys;
                            if (!NetWorkUtil.isConnected(Search2Activity.this)) {
                                UIUtil.toastShort(Search2Activity.this, getResources()
                                        .getString(R.string.notice_network_error));
                            } else if (key_word.equals("离我最近")) {
                                Intent intent = new Intent(Search2Activity.this,
                                        HouseListHasFilterActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                intent.putExtra("hotelRank", hotelRank);
                                intent.putExtra("search_type", "2");
                                startActivity(new Intent(intent));
                            } else {
                                jumpToHouseList();
                            }
                        }
                    });
                    hot_search_ll.addView(child);
                }
            }
        }
    }

    @Override
    public void onClick(View arg0) {
    }

    /**
     * Applies the same move-to-front, cap-at-50 and save steps as checkAndSearch to the current
     * key_word, then opens the result list with search_type "1". It skips the emptiness check and
     * does not touch the visibility of search_list.
     */
    public void jumpToHouseList() {
        if (historyList.contains(key_word)) {
            historyList.remove(key_word);
        }
        historyList.add(0, key_word);
        if (historyList.size() > 50) {
            historyList.remove(50);
        }
        Settings.putKey(this, "search_history", JSON.toJSONString(historyList));
        Intent intent = new Intent(this, HouseListHasFilterActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("hotelRank", hotelRank);
        intent.putExtra("search_type", "1");
        intent.putExtra("KEY_WORDS", key_word);
        startActivity(new Intent(intent));
    }
}
