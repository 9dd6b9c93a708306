/*
 * Lets the user pick a city from a list, filter it by typing, and hand the choice back to the
 * calling screen. On create, both lists are filled from the local database cache. If the cache is
 * empty, the city list is fetched from the network instead, and each city is written back into the
 * cache. allList keeps the full set, while mList is the adapter's backing list and is reshaped in
 * place by the search box. A row flagged noResult shows a message in place of a city. Tapping a
 * city asks for confirmation, then saves it to preferences, returns RESULT_OK with its id and
 * name, and finishes.
 */
package com.talnefen.one.android.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.talnefen.one.android.R;
import com.talnefen.one.android.adapter.abslistview.MultiItemTypeAdapter;
import com.talnefen.one.android.adapter.abslistview.ViewHolder;
import com.talnefen.one.android.adapter.abslistview.base.ItemViewDelegate;
import com.talnefen.one.android.network.Network;
import com.talnefen.one.android.network.api.BaseListTokenObserver;
import com.talnefen.one.android.network.model.BaseListResponse;
import com.talnefen.one.android.network.model.CityHourseVo;
import com.talnefen.one.android.util.CityPreferenceUtil;
import com.talnefen.one.android.util.DBDao;
import com.talnefen.one.android.util.ScreenInfo;
import com.talnefen.one.android.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 选择城市
 */
public class ChooseCityActivity extends BaseRXAndroidActivity {

    private EditText etCitySearch;
    private ListView mListView;
    /**
     * Created once and reused; each showNormalDialog call overwrites its title, message and
     * buttons before building a new dialog.
     */
    private AlertDialog.Builder mBuilder;
    /**
     * The same list instance given to City1Adapter, so it is only changed with clear/add/addAll
     * and never reassigned; otherwise the adapter would keep showing the old list.
     */
    private List<CityHourseVo> mList;
    private City1Adapter cityAdapter;
    /**
     * Unfiltered copy of every loaded city; it is the source for filtering and decides whether a
     * placeholder row is needed.
     */
    private List<CityHourseVo> allList;
    private ScreenInfo screenInfo;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_city);

        screenInfo = new ScreenInfo(this);
        etCitySearch = (EditText) findViewById(R.id.et_city_search);
        etCitySearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Text that passes StringUtils.isNotNull triggers filtering; otherwise the full
                // list is restored. Filtering is skipped entirely while allList is empty, leaving
                // mList as it is.
                if (StringUtils.isNotNull(s.toString())) {
                    if (allList != null && !allList.isEmpty()) {

                        mList.clear();
                        for (int i = 0; i < allList.size(); i++) {
                            if (StringUtils.isNotNull(allList.get(i).getCity_name())) {
                                // Plain substring match on the city name, so typing "州" keeps
                                // every city whose name contains that character anywhere.
                                if(allList.get(i).getCity_name().contains(s.toString())) {
                                    mList.add(allList.get(i));
                                }
                            }
                        }

                        // mList is never null here. When nothing matched, a single noResult row
                        // carrying the no_data text is added so the list shows a message instead
                        // of going blank.
                        if(mList == null || mList.isEmpty()) {
                            CityHourseVo bean = new CityHourseVo();
                            bean.setNoResult(true);
                            bean.setErrorMsg(getResources().getString(R.string.no_data));
                            mList.add(bean);
                            cityAdapter.notifyDataSetChanged();
                        }

                        cityAdapter.notifyDataSetChanged();
                    }
                } else {
                    // Clearing the search box restores every city and also drops any placeholder
                    // row left by an earlier search.
                    mList.clear();
                    mList.addAll(allList);
                    cityAdapter.notifyDataSetChanged();
                }
            }
        });
        mListView = (ListView) findViewById(R.id.listview);
        mList = new ArrayList<>();
        allList = new ArrayList<>();
        // The adapter must be built after mList exists, because it holds that exact list.
        cityAdapter = new City1Adapter(this, mList);
        mListView.setAdapter(cityAdapter);


        findViewById(R.id.ic_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // The local cache is read first, so a cached city list is shown without a network call.
        List<CityHourseVo> list = DBDao.findCityHourseList(getApplicationContext());
        if (list != null && !list.isEmpty()) {
            mList.addAll(list);
            allList.addAll(list);
        }

        // The network is queried only when the cache yielded nothing; a non-empty cache is
        // displayed as is and not refreshed here.
        if (mList.size() == 0) {
            getData();
        } else {
            cityAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Shows a progress message, drops any earlier subscription, and runs the hot-city request on
     * the io scheduler. Results are delivered on the main thread, so the list and adapter can be
     * changed directly in the callbacks.
     */
    private void getData() {
        String token = getToken();
        showProcess("正在请求数据");
        unsubscribe();
        subscription = Network.getKeysApi().findHotCityByHourse(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseListTokenObserver<CityHourseVo>(
                        getApplicationContext()) {
                    @Override
                    public void onNext(BaseListResponse<CityHourseVo> baseResp) {
                        super.onNext(baseResp);
                        if (baseResp != null) {
                            if (baseResp.getData() != null) {
                                // A successful response replaces both lists wholesale, then stores
                                // each city in the cache so the next launch can skip the network.
                                mList.clear();
                                mList.addAll(baseResp.getData());
                                allList.clear();
                                allList.addAll(baseResp.getData());
                                cityAdapter.notifyDataSetChanged();
                                for (CityHourseVo item : baseResp.getData()) {
                                    DBDao.insertCityHourse(getApplicationContext(), item.getCity_name(), item.getCity_id());
                                }
                            } else {
                                String errorMsg = "";
                                // Error code "05" empties both lists and takes the server's
                                // errmsg. Any other code leaves the lists untouched with an empty
                                // message, which the placeholder later turns into the no_data
                                // text.
                                if ("05".equals(baseResp.getErrcode())) {
                                    mList.clear();
                                    allList.clear();
                                    errorMsg = baseResp.getErrmsg();
                                }
                                // A placeholder is added only when no cities remain loaded;
                                // otherwise existing data stays on screen.
                                if (allList == null || allList.isEmpty()) {
                                    CityHourseVo bean = new CityHourseVo();
                                    bean.setNoResult(true);
                                    bean.setErrorMsg(errorMsg);
                                    mList.add(bean);
                                    cityAdapter.notifyDataSetChanged();
                                }
                            }
                        } else if (allList == null || allList.isEmpty()) {
                            CityHourseVo bean = new CityHourseVo();
                            bean.setNoResult(true);
                            bean.setErrorMsg(getResources().getString(R.string.no_data));
                            mList.add(bean);
                            cityAdapter.notifyDataSetChanged();
                        }

                        // The progress indicator is dismissed here and again in onCompleted and
                        // onError, so it closes whichever callback arrives.
                        dismissProcess();
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        dismissProcess();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        dismissProcess();
                        // On failure, already loaded cities stay visible; the no_data placeholder
                        // appears only when the list would otherwise be empty.
                        if (allList == null || allList.isEmpty()) {
                            CityHourseVo bean = new CityHourseVo();
                            bean.setNoResult(true);
                            bean.setErrorMsg(getResources().getString(R.string.no_data));
                            mList.add(bean);
                            cityAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    /**
     * Registers two row types chosen by isNoResult: city rows use list_city and placeholder rows
     * use layout_no_result. Every item matches exactly one of them.
     */
    private class City1Adapter extends MultiItemTypeAdapter<CityHourseVo> {
        public City1Adapter(Context context, List<CityHourseVo> datas) {
            super(context, datas);

            addItemViewDelegate(new ItemViewDelegate<CityHourseVo>() {
                @Override
                public int getItemViewLayoutId() {
                    return R.layout.list_city;
                }

                @Override
                public boolean isForViewType(CityHourseVo item, int position) {
                    return !item.isNoResult();
                }

                @Override
                public void convert(ViewHolder holder, CityHourseVo item, int position) {
                    TextView textView = (TextView) holder.getView(R.id.tv);
                    // Name and id are captured as finals so the click and dialog callbacks use
                    // this row's values.
                    final String name = item.getCity_name();
                    final String code = item.getCity_id();
                    textView.setText(name);
                    // The listener is set again on every bind because recycled row views can be
                    // reused for a different city.
                    holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            showNormalDialog("切换城市", "是否切换目的地城市？", "确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    Intent data = new Intent();
                                    Bundle bundle = new Bundle();
                                    // The caller receives the city id under INTENT_ID and the
                                    // display name under INTENT_VALUE.
                                    bundle.putString("INTENT_ID", code);
                                    bundle.putString("INTENT_VALUE", name);
                                    data.putExtras(bundle);
                                    setResult(RESULT_OK, data);
                                    // The choice is also saved to preferences, so it is kept
                                    // independently of the activity result.
                                    CityPreferenceUtil.saveCityInfo(getApplicationContext(), name, code);
                                    finish();
                                }
                            });
                        }
                    });
                }
            });

            addItemViewDelegate(new ItemViewDelegate<CityHourseVo>() {
                @Override
                public int getItemViewLayoutId() {
                    return R.layout.layout_no_result;
                }

                @Override
                public boolean isForViewType(CityHourseVo item, int position) {
                    return item.isNoResult();
                }

                @Override
                public void convert(ViewHolder holder, CityHourseVo item, int position) {
                    LinearLayout root = (LinearLayout) holder.getView(R.id.ll_no_result);
                    LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT);
                    // Replaces WRAP_CONTENT with a fixed height of 400 dp, converted to pixels by
                    // ScreenInfo.dip2px, so the message area fills a large part of the screen.
                    params2.height = screenInfo.dip2px(400.0F);
                    root.setLayoutParams(params2);

                    String errorMsg;
                    // An empty message, for example from a non-"05" error, falls back to the
                    // no_data string.
                    if (StringUtils.isNotNull(item.getErrorMsg())) {
                        errorMsg = item.getErrorMsg();
                    } else {
                        errorMsg = getResources().getString(R.string.no_data);
                    }
                    holder.setText(R.id.tv_no_result, errorMsg);
                }
            });
        }
    }


    /**
     * The positive button runs the caller's listener, while the negative "取消" button only
     * dismisses the dialog. Because the builder is shared, each call creates and shows a fresh
     * dialog with the latest settings.
     */
    private void showNormalDialog(String title, String msg, final String btnStr, final DialogInterface.OnClickListener listener) {
        if (mBuilder == null) {
            mBuilder = new AlertDialog.Builder(this);
        }
        mBuilder.setTitle(title);
        mBuilder.setMessage(msg);
        mBuilder.setPositiveButton(btnStr, listener);
        mBuilder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        // create()一个再show()一个
        Dialog d = mBuilder.create();
        d.show();
    }
}
