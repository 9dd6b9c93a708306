/*
 * Shows the default search page: a grid of past searches read from the local database, followed by
 * up to four expandable sections of suggested keywords fetched from the network for the current
 * city. onCreateView creates the ScreenInfo, and onViewCreated finds the section container, builds
 * the history grid, then starts the request whose result initSearchViews renders on the main
 * thread. Taps on a history entry, a keyword grid item or a flow text view all end in
 * onKeyWordItemClick, which hands a category code, an id and a display name to the hosting
 * SearchActivity. SearchExpandButton opens or closes one section and spins its arrow.
 */
package com.talnefen.one.android.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.andexert.expandablelayout.library.ExpandableLayout;
import com.talnefen.one.android.KeysApplication;
import com.talnefen.one.android.R;
import com.talnefen.one.android.activity.SearchActivity;
import com.talnefen.one.android.adapter.recyclerview.CommonAdapter;
import com.talnefen.one.android.adapter.recyclerview.MultiItemTypeAdapter;
import com.talnefen.one.android.adapter.recyclerview.base.ViewHolder;
import com.talnefen.one.android.network.Network;
import com.talnefen.one.android.network.RequestUtils;
import com.talnefen.one.android.network.api.BaseTokenObserver;
import com.talnefen.one.android.network.model.BaseResp;
import com.talnefen.one.android.network.model.CityHourseVo;
import com.talnefen.one.android.network.model.SearchKeyVo;
import com.talnefen.one.android.util.DBDao;
import com.talnefen.one.android.util.DBHelper;
import com.talnefen.one.android.util.ScreenInfo;
import com.melnenor.fragment.BaseRXAndroidFragment;

import java.util.HashMap;
import java.util.List;

import org.apmem.tools.layouts.FlowLayout;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Must be hosted by SearchActivity, because onStart and onKeyWordItemClick cast getActivity() to
 * it and a different host throws ClassCastException. The type parameter T is not used by any
 * member.
 */
public class SearchDefaultFragment<T> extends BaseRXAndroidFragment {

    /**
     * Parent LinearLayout that receives one inflated section per non-empty keyword category. It is
     * null until onViewCreated, so initSearchViews must not run before the view exists.
     */
    private LinearLayout searchContext;
    /**
     * Created in onCreateView and read only when a section has more than eight items, to size its
     * expandable content grid to the screen width.
     */
    private ScreenInfo screenInfo;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself; passing container still lets the root's layout attributes be applied.
        View mContentView = inflater.inflate(R.layout.fragment_search_default, container, false);
        // Built here, before onViewCreated, so it already exists when the network response reaches
        // initSearchViews and reads the screen width.
        screenInfo = new ScreenInfo(getActivity());
        return mContentView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Looked up before initData starts the request, since the response handler appends
        // sections to this container.
        searchContext = (LinearLayout) view.findViewById(R.id.search_context);
        // The history grid is filled synchronously from the database, while the keyword sections
        // appear later, once the request in initData returns.
        initSearchHistory(view);
        initData();
    }

    /**
     * 搜索历史
     */
    private void initSearchHistory(View view) {
        final RecyclerView rv_search_history = (RecyclerView) view.findViewById(R.id.rv_search_history);
        // Four columns, so eight items fill exactly two rows.
        rv_search_history.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        // The same list backs the adapter and the click listener, so a click position indexes the
        // entry that was drawn at that spot.
        final List<DBHelper.SearchDBVO> ts = DBDao.findSearchHistory(getActivity());
        SearchHistoryAdapter searchHistoryAdapter = new SearchHistoryAdapter(getActivity(), ts);
        rv_search_history.setAdapter(searchHistoryAdapter);
        searchHistoryAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Passes the category stored with the history row instead of a fixed code, so a
                // past search is reported under the category it was saved with.
                onKeyWordItemClick(ts.get(position).getType(), ts.get(position).getId(), ts.get(position).getName());
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves the long press unconsumed, so nothing happens beyond
                // normal handling.
                return false;
            }
        });
        //删除搜索历史
        TextView tv_delete = (TextView) view.findViewById(R.id.tv_delete);
        tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the database rows and the grid's visibility change; the adapter and ts keep
                // their entries, which stay out of sight because the grid is gone.
                DBDao.deleteSearchHistory(getActivity());
                showToast("删除成功");
                rv_search_history.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 搜索关键字
     */
    public void initSearchViews(final SearchKeyVo searchKeyVo) {
        // The index of each title equals the category code passed to onKeyWordItemClick by that
        // section: 0 keywords, 1 traffic lines, 2 business areas, 3 districts.
        String[] keys = {"热门关键字", "地铁站", "商业区", "行政区"};

        // One variable is reused for all four sections; each section reassigns it before handing
        // it to its own SearchExpandButton, so every listener keeps the layout of its own section.
        ExpandableLayout expandableLayout;
        // A null response adds nothing, and each category below is skipped when its list is null
        // or empty, so the container can end up with zero to four sections.
        if (searchKeyVo != null) {
            if (searchKeyVo.getKeyword() != null && !searchKeyVo.getKeyword().isEmpty()) {
                // Inflated with a null parent, so the root's layout_* attributes are dropped and
                // searchContext.addView later gives the section default LinearLayout parameters.
                View contextView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_search_header_recyclerview, null);
                TextView headerLeft = (TextView) contextView.findViewById(R.id.search_header_left);
                headerLeft.setText(keys[0]);
                expandableLayout = (ExpandableLayout) contextView.findViewById(R.id.expandableLayout);

                // More than eight items are split: the first eight go in the always-visible header
                // grid and the rest in the expandable content grid. For 11 keywords the header
                // shows indexes 0 to 7 and the content shows 8 to 10; exactly eight takes the else
                // branch and everything sits in the header.
                if (searchKeyVo.getKeyword().size() > 8) {

                    RecyclerView rvHeader = (RecyclerView) expandableLayout.getHeaderRelativeLayout().findViewById(R.id.search_flowLayout_header);
                    rvHeader.setLayoutManager(new GridLayoutManager(getActivity(), 4));
                    // subList returns a view backed by the response list, not a copy, so the
                    // header adapter shows the same objects that the click handler reads from the
                    // full list.
                    KeywordAdapter keywordHeaderAdapter = new KeywordAdapter(getActivity(), searchKeyVo.getKeyword().subList(0, 8));
                    rvHeader.setAdapter(keywordHeaderAdapter);
                    keywordHeaderAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                            // The header slice starts at index 0, so the adapter position is also
                            // the index into the full keyword list.
                            onKeyWordItemClick(0, searchKeyVo.getKeyword().get(position).getId(), searchKeyVo.getKeyword().get(position).getName());
                        }

                        @Override
                        public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                            return false;
                        }
                    });

                    // This grid lives in the collapsible part of the ExpandableLayout and is only
                    // seen after the section is expanded.
                    RecyclerView rvContent = (RecyclerView) expandableLayout.getContentRelativeLayout().findViewById(R.id.search_flowLayout_content);
                    // The cast only holds while the content grid's parent in the layout file is a
                    // RelativeLayout; any other parent type throws ClassCastException here.
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rvContent
                            .getLayoutParams();
                    // Forces the content grid to the full screen width in pixels, as reported by
                    // ScreenInfo, rather than the width given in the layout file.
                    layoutParams.width = screenInfo.getWidth();
                    rvContent.setLayoutParams(layoutParams);
                    rvContent.setLayoutManager(new GridLayoutManager(getActivity(), 4));
                    KeywordAdapter keywordContentAdapter = new KeywordAdapter(getActivity(), searchKeyVo.getKeyword().subList(8, searchKeyVo.getKeyword().size()));
                    rvContent.setAdapter(keywordContentAdapter);
                    keywordContentAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                            // The content adapter counts from 0 while its slice starts at index 8,
                            // so 8 is added back. With 11 keywords, content position 2 maps to
                            // getKeyword().get(10).
                            onKeyWordItemClick(0, searchKeyVo.getKeyword().get(position + 8).getId(), searchKeyVo.getKeyword().get(position + 8).getName());
                        }

                        @Override
                        public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                            return false;
                        }
                    });

                } else {
                    // Eight or fewer items: the whole list goes into the header grid and the
                    // content grid is left without a layout manager or adapter, so expanding shows
                    // nothing extra.
                    RecyclerView rvHeader = (RecyclerView) expandableLayout.getHeaderRelativeLayout().findViewById(R.id.search_flowLayout_header);
                    rvHeader.setLayoutManager(new GridLayoutManager(getActivity(), 4));
                    KeywordAdapter keywordHeaderAdapter = new KeywordAdapter(getActivity(), searchKeyVo.getKeyword());
                    rvHeader.setAdapter(keywordHeaderAdapter);
                    keywordHeaderAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                            onKeyWordItemClick(0, searchKeyVo.getKeyword().get(position).getId(), searchKeyVo.getKeyword().get(position).getName());
                        }

                        @Override
                        public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                            return false;
                        }
                    });
                }
                // Tapping anywhere on the section outside the header toggles it;
                // SearchExpandButton's constructor makes the header absorb its own taps.
                contextView.setOnClickListener(new SearchExpandButton(expandableLayout, contextView));
                // Sections are appended in the fixed order keywords, traffic, business, district,
                // whatever order the server lists them in.
                searchContext.addView(contextView);
            }

            // Traffic lines use category 1 and report the line id and line name instead of an id
            // and a plain name.
            if (searchKeyVo.getTraffic() != null && !searchKeyVo.getTraffic().isEmpty()) {
                View contextView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_search_header_recyclerview, null);
                TextView headerLeft = (TextView) contextView.findViewById(R.id.search_header_left);
                headerLeft.setText(keys[1]);
                expandableLayout = (ExpandableLayout) contextView.findViewById(R.id.expandableLayout);
                if (searchKeyVo.getTraffic().size() > 8) {
                    RecyclerView rvHeader = (RecyclerView) expandableLayout.getHeaderRelativeLayout().findViewById(R.id.search_flowLayout_header);
                    rvHeader.setLayoutManager(new GridLayoutManager(getActivity(), 4));
                    TrafficAdapter trafficHeaderAdapter = new TrafficAdapter(getActivity(), searchKeyVo.getTraffic().subList(0, 8));
                    rvHeader.setAdapter(trafficHeaderAdapter);
                    trafficHeaderAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                            // Header positions 0 to 7 map directly onto getTraffic(), as the
                            // header slice starts at index 0.
                            onKeyWordItemClick(1, searchKeyVo.getTraffic().get(position).getLine_id(), searchKeyVo.getTraffic().get(position).getLine_name());
                        }

                        @Override
                        public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                            return false;
                        }
                    });

                    RecyclerView rvContent = (RecyclerView) expandableLayout.getContentRelativeLayout().findViewById(R.id.search_flowLayout_content);
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rvContent
                            .getLayoutParams();
                    // Same full-screen width rule as the keyword section, with the same
                    // RelativeLayout precondition on the parent.
                    layoutParams.width = screenInfo.getWidth();
                    rvContent.setLayoutParams(layoutParams);
                    rvContent.setLayoutManager(new GridLayoutManager(getActivity(), 4));
                    TrafficAdapter trafficContentAdapter = new TrafficAdapter(getActivity(), searchKeyVo.getTraffic().subList(8, searchKeyVo.getTraffic().size()));
                    rvContent.setAdapter(trafficContentAdapter);
                    trafficContentAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                            // Adds 8 back to turn the content position into an index of the full
                            // traffic list; position 0 here is getTraffic().get(8).
                            onKeyWordItemClick(1, searchKeyVo.getTraffic().get(position + 8).getLine_id(), searchKeyVo.getTraffic().get(position + 8).getLine_name());
                        }

                        @Override
                        public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                            return false;
                        }
                    });
                } else {
                    RecyclerView rvHeader = (RecyclerView) expandableLayout.getHeaderRelativeLayout().findViewById(R.id.search_flowLayout_header);
                    rvHeader.setLayoutManager(new GridLayoutManager(getActivity(), 4));
                    TrafficAdapter trafficHeaderAdapter = new TrafficAdapter(getActivity(), searchKeyVo.getTraffic());
                    rvHeader.setAdapter(trafficHeaderAdapter);
                    trafficHeaderAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                            onKeyWordItemClick(1, searchKeyVo.getTraffic().get(position).getLine_id(), searchKeyVo.getTraffic().get(position).getLine_name());
                        }

                        @Override
                        public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                            return false;
                        }
                    });
                }
                contextView.setOnClickListener(new SearchExpandButton(expandableLayout, contextView));
                searchContext.addView(contextView);
            }
            // Business areas use category 2 and show the business circle name as the label that is
            // reported on click.
            if (searchKeyVo.getBusiness() != null && !searchKeyVo.getBusiness().isEmpty()) {
                View contextView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_search_header_recyclerview, null);
                TextView headerLeft = (TextView) contextView.findViewById(R.id.search_header_left);
                headerLeft.setText(keys[2]);
                expandableLayout = (ExpandableLayout) contextView.findViewById(R.id.expandableLayout);
                if (searchKeyVo.getBusiness().size() > 8) {
                    RecyclerView rvHeader = (RecyclerView) expandableLayout.getHeaderRelativeLayout().findViewById(R.id.search_flowLayout_header);
                    rvHeader.setLayoutManager(new GridLayoutManager(getActivity(), 4));
                    BusinessAdapter businessHeaderAdapter = new BusinessAdapter(getActivity(), searchKeyVo.getBusiness().subList(0, 8));
                    rvHeader.setAdapter(businessHeaderAdapter);
                    businessHeaderAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                            // Header positions equal indexes into getBusiness() because the header
                            // slice starts at 0.
                            onKeyWordItemClick(2, searchKeyVo.getBusiness().get(position).getId(), searchKeyVo.getBusiness().get(position).getBusiness_circle_name());
                        }

                        @Override
                        public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                            return false;
                        }
                    });

                    RecyclerView rvContent = (RecyclerView) expandableLayout.getContentRelativeLayout().findViewById(R.id.search_flowLayout_content);
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rvContent
                            .getLayoutParams();
                    layoutParams.width = screenInfo.getWidth();
                    rvContent.setLayoutParams(layoutParams);
                    rvContent.setLayoutManager(new GridLayoutManager(getActivity(), 4));
                    BusinessAdapter businessContentAdapter = new BusinessAdapter(getActivity(), searchKeyVo.getBusiness().subList(8, searchKeyVo.getBusiness().size()));
                    rvContent.setAdapter(businessContentAdapter);
                    businessContentAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                            // Offset by 8 for the content slice; for 12 business areas, content
                            // position 3 reads getBusiness().get(11).
                            onKeyWordItemClick(2, searchKeyVo.getBusiness().get(position + 8).getId(), searchKeyVo.getBusiness().get(position + 8).getBusiness_circle_name());
                        }

                        @Override
                        public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                            return false;
                        }
                    });
                } else {
                    RecyclerView rvHeader = (RecyclerView) expandableLayout.getHeaderRelativeLayout().findViewById(R.id.search_flowLayout_header);
                    rvHeader.setLayoutManager(new GridLayoutManager(getActivity(), 4));
                    BusinessAdapter businessAdapter = new BusinessAdapter(getActivity(), searchKeyVo.getBusiness());
                    rvHeader.setAdapter(businessAdapter);
                    businessAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                            onKeyWordItemClick(2, searchKeyVo.getBusiness().get(position).getId(), searchKeyVo.getBusiness().get(position).getBusiness_circle_name());
                        }

                        @Override
                        public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                            return false;
                        }
                    });
                }
                contextView.setOnClickListener(new SearchExpandButton(expandableLayout, contextView));
                searchContext.addView(contextView);
            }
            // Districts use category 3, the last entry of keys, and report id and name like the
            // keyword section.
            if (searchKeyVo.getDistrict() != null && !searchKeyVo.getDistrict().isEmpty()) {
                View contextView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_search_header_recyclerview, null);
                TextView headerLeft = (TextView) contextView.findViewById(R.id.search_header_left);
                headerLeft.setText(keys[3]);
                expandableLayout = (ExpandableLayout) contextView.findViewById(R.id.expandableLayout);
                if (searchKeyVo.getDistrict().size() > 8) {
                    RecyclerView rvHeader = (RecyclerView) expandableLayout.getHeaderRelativeLayout().findViewById(R.id.search_flowLayout_header);
                    rvHeader.setLayoutManager(new GridLayoutManager(getActivity(), 4));
                    DistrictAdapter districtHeaderAdapter = new DistrictAdapter(getActivity(), searchKeyVo.getDistrict().subList(0, 8));
                    rvHeader.setAdapter(districtHeaderAdapter);
                    districtHeaderAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                            // Header positions equal indexes into getDistrict() because the header
                            // slice starts at 0.
                            onKeyWordItemClick(3, searchKeyVo.getDistrict().get(position).getId(), searchKeyVo.getDistrict().get(position).getName());
                        }

                        @Override
                        public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {

                            return false;
                        }
                    });

                    RecyclerView rvContent = (RecyclerView) expandableLayout.getContentRelativeLayout().findViewById(R.id.search_flowLayout_content);
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rvContent
                            .getLayoutParams();
                    layoutParams.width = screenInfo.getWidth();
                    rvContent.setLayoutParams(layoutParams);
                    rvContent.setLayoutManager(new GridLayoutManager(getActivity(), 4));
                    DistrictAdapter districtContentAdapter = new DistrictAdapter(getActivity(), searchKeyVo.getDistrict().subList(8, searchKeyVo.getDistrict().size()));
                    rvContent.setAdapter(districtContentAdapter);
                    districtContentAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                            // Offset by 8 for the content slice, the same mapping as the other
                            // three categories.
                            onKeyWordItemClick(3, searchKeyVo.getDistrict().get(position + 8).getId(), searchKeyVo.getDistrict().get(position + 8).getName());
                        }

                        @Override
                        public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                            return false;
                        }
                    });
                } else {
                    RecyclerView rvHeader = (RecyclerView) expandableLayout.getHeaderRelativeLayout().findViewById(R.id.search_flowLayout_header);
                    rvHeader.setLayoutManager(new GridLayoutManager(getActivity(), 4));
                    DistrictAdapter districtAdapter = new DistrictAdapter(getActivity(), searchKeyVo.getDistrict());
                    rvHeader.setAdapter(districtAdapter);
                    districtAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                            onKeyWordItemClick(3, searchKeyVo.getDistrict().get(position).getId(), searchKeyVo.getDistrict().get(position).getName());
                        }

                        @Override
                        public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                            return false;
                        }
                    });
                }
                contextView.setOnClickListener(new SearchExpandButton(expandableLayout, contextView));
                searchContext.addView(contextView);
            }
        }
    }


    private void initData() {

        // Token and city id are both read at call time, so the request always targets the city
        // stored when the view is created.
        String token = getToken();
        HashMap<String, String> params = new HashMap<>();
        params.put("city_id", KeysApplication.getCityId(getActivity()));
        // The raw parameter map is passed through RequestUtils before sending; the API call
        // receives only the processed string.
        String pa = RequestUtils.processData(params);
        // Cancels any earlier subscription held in the inherited field before it is overwritten,
        // so at most one response from this fragment renders sections.
        unsubscribe();
        // The request runs on the IO scheduler and results are delivered on the Android main
        // thread, which is required because onNext inflates views and adds them to searchContext.
        subscription = Network.getKeysApi().findSearchKeys(token, pa).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseTokenObserver<SearchKeyVo>(getActivity()) {

            @Override
            public void onCompleted() {
                // Completion and error handling are left entirely to BaseTokenObserver; this
                // fragment adds no behaviour of its own there.
                super.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(BaseResp<SearchKeyVo> baseResp) {
                // The base observer handles the response first, then the payload is rendered; a
                // null payload makes initSearchViews add nothing.
                super.onNext(baseResp);
                initSearchViews(baseResp.getData());
            }
        });
    }


    /**
     * 热门关键字点击
     */
    private void onKeyWordItemClick(int type, String id, String str) {
        ((SearchActivity) getActivity()).keyWordHandledInterface.setKeyWord(type, id, str);
    }

    /**
     * Each time the fragment starts, it registers itself with the host SearchActivity as the
     * selected fragment, so the registration is renewed after returning from the background.
     */
    @Override
    public void onStart() {
        super.onStart();
        ((SearchActivity) getActivity()).handledInterface.setSelectedFragment(this);
    }

    /**
     * 热门关键字适配器
     */
    private class KeywordAdapter extends CommonAdapter<SearchKeyVo.KeyWordVo> {

        /**
         * All five adapters share this one grid item layout and bind a single text field,
         * tv_item_desc.
         */
        public KeywordAdapter(Context context, List<SearchKeyVo.KeyWordVo> datas) {
            super(context, R.layout.adapter_search_default_fragment_grid_item, datas);
        }

        @Override
        protected void convert(ViewHolder holder, SearchKeyVo.KeyWordVo keyWordVo, int position) {
            // Only the name is shown; the id is read from the response list by the click
            // listeners, not from the view.
            holder.setText(R.id.tv_item_desc, keyWordVo.getName());
        }
    }

    /**
     * 地铁站适配器
     */
    private class TrafficAdapter extends CommonAdapter<SearchKeyVo.TrafficVo> {

        public TrafficAdapter(Context context, List<SearchKeyVo.TrafficVo> datas) {
            super(context, R.layout.adapter_search_default_fragment_grid_item, datas);
        }

        @Override
        protected void convert(ViewHolder holder, SearchKeyVo.TrafficVo vo, int position) {
            // Traffic entries are labelled with the line name, the same value reported when the
            // item is clicked.
            String str = vo.getLine_name();
            holder.setText(R.id.tv_item_desc, str);
        }
    }

    /**
     * 商业区适配器
     */
    private class BusinessAdapter extends CommonAdapter<SearchKeyVo.BusinessVo> {

        public BusinessAdapter(Context context, List<SearchKeyVo.BusinessVo> datas) {
            super(context, R.layout.adapter_search_default_fragment_grid_item, datas);
        }

        @Override
        protected void convert(ViewHolder holder, SearchKeyVo.BusinessVo vo, int position) {
            // Business entries are labelled with the business circle name, matching what their
            // click listeners report.
            holder.setText(R.id.tv_item_desc, vo.getBusiness_circle_name());
        }
    }

    /**
     * 行政区适配器
     */
    private class DistrictAdapter extends CommonAdapter<SearchKeyVo.DistrictVo> {

        public DistrictAdapter(Context context, List<SearchKeyVo.DistrictVo> datas) {
            super(context, R.layout.adapter_search_default_fragment_grid_item, datas);
        }

        @Override
        protected void convert(ViewHolder holder, SearchKeyVo.DistrictVo vo, int position) {
            // District entries are labelled with their name, matching what their click listeners
            // report.
            holder.setText(R.id.tv_item_desc, vo.getName());
        }
    }

    /**
     * 搜索历史适配器
     */
    private class SearchHistoryAdapter extends CommonAdapter<DBHelper.SearchDBVO> {

        public SearchHistoryAdapter(Context context, List<DBHelper.SearchDBVO> datas) {
            super(context, R.layout.adapter_search_default_fragment_grid_item, datas);
        }

        @Override
        protected void convert(ViewHolder holder, DBHelper.SearchDBVO vo, int position) {
            // History rows are labelled with the stored name; their category and id are read from
            // the same list on click.
            holder.setText(R.id.tv_item_desc, vo.getName());
        }
    }


    /**
     * Click listener for one search section that toggles its ExpandableLayout and rotates the
     * arrow view search_header_right in the same section. Each section gets its own instance, so
     * open or closed state is tracked per section.
     */
    public class SearchExpandButton implements View.OnClickListener {
        /**
         * Starts false, so the first tap expands the section; this matches the view only while the
         * section really starts collapsed.
         */
        public boolean isShow = false;
        private ExpandableLayout mExpandableLayout;
        private View contextView;

        /**
         * Setting any click listener makes the header clickable, so taps on it are consumed there
         * and never reach the section's own listener; an empty body therefore means tapping the
         * header grid does not toggle the section.
         */
        public SearchExpandButton(ExpandableLayout expandableLayout, View contextView) {
            mExpandableLayout = expandableLayout;
            this.contextView = contextView;
            //防止与整个view点击事件触发冲突
            mExpandableLayout.getHeaderRelativeLayout().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
        }

        @Override
        public void onClick(View v) {
            RotateAnimation anim;
            // The flag is flipped at the same time as the layout so the next tap goes the other
            // way: closed to open rotates 0 to 180 degrees, open to closed rotates 180 back to 0.
            if (isShow) {
                // Both pivots are 0.5 relative to the arrow itself, so it spins around its own
                // centre instead of its top-left corner.
                anim = new RotateAnimation(180F, 0F, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                isShow = false;
                mExpandableLayout.hide();
            } else {
                anim = new RotateAnimation(0F, 180F, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                isShow = true;
                mExpandableLayout.show();
            }
            // Keeps the arrow at its end angle after the 200 ms run; without it the arrow would
            // jump back to 0 degrees while the section stayed open.
            anim.setFillAfter(true);
            anim.setDuration(200L);
            anim.setInterpolator(new AccelerateInterpolator());
            // The arrow is looked up inside this section's view on each tap, so only this
            // section's arrow turns.
            contextView.findViewById(R.id.search_header_right).startAnimation(anim);
        }
    }

    /**
     * 生成TextView
     */
    public TextView getFlowTextView(final int type, final Object object) {
        final TextView textView = new TextView(getActivity());
        textView.setTextSize(14f);
        textView.setMaxLines(1);
        textView.setTextColor(ContextCompat.getColor(getActivity(), R.color.mine_a5a5));
        WindowManager manager = getActivity().getWindowManager();
        DisplayMetrics outMetrics = new DisplayMetrics();
        manager.getDefaultDisplay().getMetrics(outMetrics);
        int widthPixels = outMetrics.widthPixels;
        // Width is the screen width divided by 4.5 and truncated by the int cast: a 1080 px wide
        // screen gives 240 px, so four labels plus spacing fit on a row.
        int widht = (int) (widthPixels / 4.5);
        FlowLayout.LayoutParams layoutParams = new FlowLayout.LayoutParams(widht, FlowLayout.LayoutParams.WRAP_CONTENT);
        // The top margin is read from a dimension resource in pixels, and the fraction is dropped
        // by the int cast.
        layoutParams.topMargin = (int) getResources().getDimension(R.dimen.y40);
        textView.setLayoutParams(layoutParams);

        // Stays null and leaves the label text empty when type is outside 0 to 5, since the switch
        // has no default branch.
        String id = null;

        // Codes 0 to 3 match the section categories of initSearchViews, 4 is a local history row
        // and 5 is a city. The object must be of the class its code expects, otherwise the cast
        // throws ClassCastException.
        switch (type) {
            case 0:
                SearchKeyVo.KeyWordVo item1 = (SearchKeyVo.KeyWordVo) object;
                textView.setText(item1.getName());
                id = item1.getId();
                break;
            case 1:
                SearchKeyVo.TrafficVo item2 = (SearchKeyVo.TrafficVo) object;
                textView.setText(item2.getLine_name());
                id = item2.getLine_id();
                break;
            case 2:
                SearchKeyVo.BusinessVo item3 = (SearchKeyVo.BusinessVo) object;
                textView.setText(item3.getBusiness_circle_name());
                id = item3.getId();
                break;
            case 3:
                SearchKeyVo.DistrictVo item4 = (SearchKeyVo.DistrictVo) object;
                textView.setText(item4.getName());

                id = item4.getId();
                break;
            // For history rows the id shown here is also the one reported, but the category comes
            // from the row itself in the click listener below.
            case 4:
                DBHelper.SearchDBVO item5 = (DBHelper.SearchDBVO) object;
                textView.setText(item5.getName());
                id = item5.getId();
                break;
            // Cities report code 5 with the city id, a code no section in initSearchViews uses.
            case 5:
                CityHourseVo item6 = (CityHourseVo) object;
                textView.setText(item6.getCity_name());
                id = item6.getCity_id();
                break;
        }
        // Copied into a final local because the anonymous listener can only capture final or
        // effectively final variables, and id is assigned in several branches.
        final String finalId = id;
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A history label reports its stored category rather than 4, so the host sees it
                // as the kind of search it was first saved as.
                if (type == 4) {
                    DBHelper.SearchDBVO item = (DBHelper.SearchDBVO) object;
                    onKeyWordItemClick(item.getType(), item.getId(), textView.getText().toString());
                } else {
                    // The name is read from the label at click time, which is the text set by the
                    // switch above.
                    onKeyWordItemClick(type, finalId, textView.getText().toString());
                }
            }
        });
        return textView;
    }

}
