/*
 * Drives a search screen whose fragment area follows the text field. An empty field shows
 * SearchDefaultFragment, and any non-empty text fires a keys-API search with the name and saved
 * city id, then shows or refreshes SearchNextFragment with the results. Fragments call back
 * through two public interfaces: handledInterface reports which fragment is current, and
 * keyWordHandledInterface passes a picked entry. A picked entry is searched again, offered as a
 * city switch, or recorded in history and returned as the activity result. Pressing the keyboard's
 * search action returns the typed text with type -201.
 */
package com.talnefen.one.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.talnefen.one.android.R;
import com.talnefen.one.android.fragment.SearchDefaultFragment;
import com.talnefen.one.android.fragment.SearchNextFragment;
import com.talnefen.one.android.network.Network;
import com.talnefen.one.android.network.RequestUtils;
import com.talnefen.one.android.network.api.BaseListTokenObserver;
import com.talnefen.one.android.network.model.BaseListResponse;
import com.talnefen.one.android.network.model.MyCollectionVo;
import com.talnefen.one.android.util.CityPreferenceUtil;
import com.talnefen.one.android.util.DBDao;
import com.talnefen.one.android.util.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apmem.tools.layouts.FlowLayout;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The caller receives INTENT_VALUE and INTENT_TYPE, plus INTENT_ID for picked entries. The two
 * back views finish without setting any result.
 */
public class SearchActivity extends BaseRXAndroidActivity implements View.OnClickListener {
    public static final String SEARCH_WORD = "searchWord";
    /**
     * Fragment tags: search() looks up the results fragment by NEXT so it can reuse an existing
     * instance.
     */
    public static String DEFAULT = "DEFAULT";
    public static String NEXT = "NEXT";

    /**
     * Tracks the fragment currently shown, updated by each replace and by handledInterface; the
     * instanceof checks against it decide between swapping and refreshing.
     */
    private Fragment fragment;
    private EditText editText;
    private String model;
    private FlowLayout flowLayout;
    private ImageView clear;

    public BackHandledInterface handledInterface;
    public KeyWordHandledInterface keyWordHandledInterface;
    /**
     * Created once and reused for later city prompts; only its confirm listener is replaced on
     * each use.
     */
    private SweetAlertDialog dialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        setTitleView();
        String key = getIntent().getStringExtra("key");
        editText = findViewById(R.id.tit_search);
        editText.setText(key);
        clear = findViewById(R.id.clear);
        // INVISIBLE rather than GONE keeps the clear icon's space, so the field does not shift as
        // the icon toggles.
        if (StringUtils.isNotNull(key)) {
            clear.setVisibility(View.VISIBLE);
        } else {
            clear.setVisibility(View.INVISIBLE);
        }
        clear.setOnClickListener(this);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragment = new SearchDefaultFragment<>();
        fragmentTransaction.replace(R.id.search_fragment, fragment, DEFAULT);
        // commitAllowingStateLoss lets the swap go through even after the activity state has been
        // saved.
        fragmentTransaction.commitAllowingStateLoss();
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Both the unspecified action and the search action count as submit. Empty text is
                // left out of history but is still returned as the result.
                if (actionId == EditorInfo.IME_ACTION_UNSPECIFIED ||
                        actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String key = editText.getText().toString();
                    if (StringUtils.isNotNull(key)) {
                        DBDao.insertSearchWord(getApplicationContext(), key, "历史记录", -201);
                    }
                    Intent intent = new Intent();
                    intent.putExtra("INTENT_VALUE", key);
                    intent.putExtra("INTENT_TYPE", -201);
                    setResult(RESULT_OK, intent);
                    finish();
                    return true;
                }
                return false;
            }
        });

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Fires for every change, including the setText calls in setKeyWord and the clear
                // button. Each non-empty value starts a new search, and search() drops the
                // previous request first.
                String key = editText.getText().toString();
                if (StringUtils.isNotNull(key)) {
                    clear.setVisibility(View.VISIBLE);
                    search(key);
                } else {
                    clear.setVisibility(View.INVISIBLE);
                    // Drops any pending search, so a late reply cannot swap the results fragment
                    // back in after the field was cleared.
                    unsubscribe();
                    // Replaces only when the default fragment is not already current, which avoids
                    // rebuilding it on every empty-text event.
                    if (!(fragment instanceof SearchDefaultFragment)) {
                        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                        fragment = new SearchDefaultFragment<>();
                        fragmentTransaction.replace(R.id.search_fragment, fragment, DEFAULT);
                        fragmentTransaction.commitAllowingStateLoss();
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });


        findViewById(R.id.ic_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        findViewById(R.id.search_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


        handledInterface = new BackHandledInterface() {
            @Override
            public void setSelectedFragment(Fragment selectedFragment) {
                // Fragments report themselves here, keeping the fragment field accurate after
                // changes made outside this class, such as back-stack pops.
                fragment = selectedFragment;
            }
        };


        keyWordHandledInterface = new KeyWordHandledInterface() {
            @Override
            public void setKeyWord(final int type, final String id, final String value) {
                // This setText already triggers the text watcher and a search for a non-empty
                // value; type 2003 then starts a second search, and its unsubscribe supersedes the
                // first.
                editText.setText(value);
                switch (type) {
                    case 2003:
                        search(value);
                        break;
                    case 5:
                        // A dialog still showing is closed before it is set up again.
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        if (dialog == null) {
                            dialog = new SweetAlertDialog(SearchActivity.this);
                            dialog.setTitleText("切换城市")
                                    .setConfirmText("确定")
                                    .setContentText("是否切换目的地城市？")
                                    .setCancelText("取消")
                                    .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                                            dialog.dismiss();
                                        }
                                    });
                        }
                        // Set on every use, so the confirm action saves and returns the id, value
                        // and type of the latest pick, not those of the first.
                        dialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                // The chosen city is saved to preferences before the result is
                                // returned, so later searches send its code as city_id.
                                CityPreferenceUtil.saveCityInfo(getApplicationContext(), value, id);
                                Intent intent = new Intent();
                                Bundle bundle = new Bundle();
                                bundle.putString("INTENT_ID", id);
                                bundle.putInt("INTENT_TYPE", type);
                                bundle.putString("INTENT_VALUE", value);
                                intent.putExtras(bundle);
                                setResult(RESULT_OK, intent);
                                finish();
                            }
                        });
                        dialog.show();
                        break;
                    default:
                        // Every type other than 2003 and 5 is written to history with its own id
                        // and type, then returned right away.
                        DBDao.insertSearchWord(getApplicationContext(), value, id, type);

                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putString("INTENT_ID", id);
                        bundle.putInt("INTENT_TYPE", type);
                        bundle.putString("INTENT_VALUE", value);
                        intent.putExtras(bundle);
                        setResult(RESULT_OK, intent);
                        finish();
                        break;
                }
            }
        };

    }

    public void search(final String key) {
        unsubscribe();
        // The request body is the name and the saved city code run through
        // RequestUtils.processData, and the call is sent with the inherited token.
        Map<String, String> map = new HashMap<>();
        map.put("name", key);
        map.put("city_id", CityPreferenceUtil.getCityCode(this));
        String s = RequestUtils.processData(map);

        unsubscribe();
        subscription = Network.getKeysApi()
                .search(getToken(), s)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseListTokenObserver<MyCollectionVo>(this) {

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showToast("查询失败");

                    }

                    @Override
                    public void onNext(BaseListResponse<MyCollectionVo> baseResponse) {
                        super.onNext(baseResponse);
                        List<MyCollectionVo> searchVos = baseResponse.getData();
                        // When results are not yet showing, an existing NEXT fragment is refreshed
                        // and reused, or a new one is built with init. addToBackStack lets Back
                        // return to the fragment it replaced.
                        if (!(fragment instanceof SearchNextFragment)) {
                            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                            fragment = getSupportFragmentManager().findFragmentByTag(NEXT);
                            if (fragment == null) {
                                fragment = SearchNextFragment.init(key, searchVos);
                            } else {
                                Fragment search_next_fragment = (SearchNextFragment) fragment;
                                SearchNextFragment searchNextFragment = (SearchNextFragment) search_next_fragment;
                                searchNextFragment.refesh(baseResponse.getData(), key);
                            }
                            ft.replace(R.id.search_fragment, fragment, NEXT);
                            ft.addToBackStack(null);
                            ft.commitAllowingStateLoss();
                        } else {
                            // When results are already showing, the NEXT-tagged fragment is
                            // refreshed in place; any exception from the lookup, cast or refresh
                            // is printed and the reply is dropped.
                            try {
                                Fragment next_fragmnet = getSupportFragmentManager().findFragmentByTag(NEXT);
                                SearchNextFragment searchNextFragment = (SearchNextFragment) next_fragmnet;
                                searchNextFragment.refesh(baseResponse.getData(), key);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.clear:
                // Clearing goes through the text watcher, which hides this icon, cancels the
                // search and restores the default fragment.
                editText.setText("");
        }
    }

    /**
     * Lets a fragment report itself as the current one, so the activity's instanceof checks see
     * the right fragment.
     */
    public interface BackHandledInterface {
        void setSelectedFragment(Fragment selectedFragment);
    }

    /**
     * Lets a fragment hand back a picked entry: type selects the branch in setKeyWord, and id and
     * text travel into history or the result.
     */
    public interface KeyWordHandledInterface {
        void setKeyWord(int type, String id, String text);
    }
}
