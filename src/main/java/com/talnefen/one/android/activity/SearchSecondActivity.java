/*
 * Runs a search screen: a container first shows a default fragment tagged DEFAULT, and a search
 * action from the keyboard sends non-empty text to the keys API's search call. On success the
 * showing fragment is replaced by a results fragment built from the key and the returned list,
 * tagged NEXT and pushed on the back stack. The `fragment` field records what is showing; it is
 * set on create, on each result, and through handledInterface. Requests run on an IO thread and
 * deliver on the main thread.
 */
package com.talnefen.one.android.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.talnefen.one.android.R;
import com.talnefen.one.android.fragment.SearchNextFragment;
import com.talnefen.one.android.fragment.SearchSecondFragment;
import com.talnefen.one.android.network.Network;
import com.talnefen.one.android.network.RequestUtils;
import com.talnefen.one.android.network.api.BaseListTokenObserver;
import com.talnefen.one.android.network.model.BaseListResponse;
import com.talnefen.one.android.network.model.MyCollectionVo;
import com.talnefen.one.android.util.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apmem.tools.layouts.FlowLayout;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SearchSecondActivity extends BaseRXAndroidActivity implements View.OnClickListener {
    /**
     * Tags given to the fragments this activity places, so they can be found later by tag.
     */
    public static String DEFAULT = "DEFAULT";
    public static String NEXT = "NEXT";

    public SearchSecondActivity() {
    }

    private FlowLayout flowLayout;
    private EditText editText;
    /**
     * Public hook through which other code can report which fragment is now selected; it only
     * writes the `fragment` field.
     */
    public BackHandledInterface handledInterface;
    /**
     * The result handler swaps fragments only while this is a SearchSecondFragment or
     * SearchNextFragment, so setting anything else through handledInterface stops results from
     * being shown.
     */
    private Fragment fragment;
    private String model;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        setTitleView();
        editText = (EditText) findViewById(R.id.tit_search);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragment = new SearchSecondFragment();
        fragmentTransaction.replace(R.id.search_fragment, fragment, DEFAULT);
        // commitAllowingStateLoss lets the replace go through even after state is saved, at the
        // cost of it possibly not being restored.
        fragmentTransaction.commitAllowingStateLoss();
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // 0 is IME_NULL and 3 is IME_ACTION_SEARCH. IME_NULL also needs a non-null KeyEvent;
                // otherwise the action is returned unhandled.
                if (actionId == 3 || (actionId == 0 && event != null)) {
                    final String searchContent = editText.getText().toString();
                    // Empty input skips the request, yet the action is still reported as handled
                    // below.
                    if (StringUtils.isNotNull(editText.getText().toString())) {
                        search(searchContent);
                    }
                    return true;
                }
                return false;
            }
        });
        handledInterface = new BackHandledInterface() {
            @Override
            public void setSelectedFragment(Fragment selectedFragment) {
                SearchSecondActivity.this.fragment = selectedFragment;
            }
        };

    }

    //搜索
    public void search(final String key) {
        showProcess("查询中");
        // Runs before subscription is reassigned, so the previous search's subscription is
        // released rather than overwritten.
        unsubscribe();
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("name", key);
        // The single-entry map is turned into the request string; e.g. key "tea" gives {name=tea}
        // before processing.
        String pa = RequestUtils.processData(paramsMap);
        subscription = Network.getKeysApi()
                .search(getToken(), pa)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseListTokenObserver<MyCollectionVo>(this) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        dismissProcess();
                        showToast("查询失败");
                    }

                    @Override
                    public void onNext(BaseListResponse<MyCollectionVo> baseResp) {
                        super.onNext(baseResp);
                        dismissProcess();
                        List<MyCollectionVo> searchDatas = baseResp.getData();
                        // Results are swapped in from either the default or the results fragment.
                        // A new NEXT fragment is created each time so searchDatas always reach it.
                        if (fragment instanceof SearchSecondFragment || fragment instanceof SearchNextFragment) {
                            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                            fragment = SearchNextFragment.init(key, searchDatas);
                            ft.replace(R.id.search_fragment, fragment, NEXT);
                            // Each result is added to the back stack, so back returns to the
                            // previous results or the default fragment.
                            ft.addToBackStack(null);
                            ft.commitAllowingStateLoss();
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {

    }

    public interface BackHandledInterface {
        public abstract void setSelectedFragment(Fragment selectedFragment);
    }
}
