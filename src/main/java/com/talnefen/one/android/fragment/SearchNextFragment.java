/*
 * Builds a keyword search result page inside a vertical container: a section of listings, then
 * cities, business districts, metro lines and administrative districts whose names contain the
 * keyword. The host creates the fragment through init, which stores the listings and the keyword
 * as arguments. onCreateView reads them back and calls refesh, which resets province and city,
 * loads the lookup lists and rebuilds every section. In each section the first two entries sit in
 * the always-visible header of an ExpandableLayout and the rest in its collapsible content,
 * toggled by SearchExpandButton. Tapping a listing opens its detail page; tapping any other entry
 * passes its type, code and name to the host SearchActivity.
 */
package com.talnefen.one.android.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.andexert.expandablelayout.library.ExpandableLayout;
import com.talnefen.one.android.KeysApplication;
import com.talnefen.one.android.R;
import com.talnefen.one.android.activity.SearchActivity;
import com.talnefen.one.android.activity.room.bb.RoomInfoActivity;
import com.talnefen.one.android.activity.room.hotel.HotelDetailActivity;
import com.talnefen.one.android.constants.AddressConstants;
import com.talnefen.one.android.constants.ShangquanConstants;
import com.talnefen.one.android.constants.TrafficAreaDataConstants;
import com.talnefen.one.android.model.CodeNameModel;
import com.talnefen.one.android.network.model.CityHourseVo;
import com.talnefen.one.android.network.model.MyCollectionVo;
import com.talnefen.one.android.network.model.SearchOptionVo;
import com.talnefen.one.android.util.CityPreferenceUtil;
import com.talnefen.one.android.util.DBDao;
import com.talnefen.one.android.util.DensityUtil;
import com.melnenor.fragment.BaseRXAndroidFragment;

import java.util.ArrayList;
import java.util.List;

import org.apmem.tools.layouts.FlowLayout;

public class SearchNextFragment extends BaseRXAndroidFragment {
    private LinearLayout searchContext;

    private SearchOptionVo mSearchOptionVo;
    /**
     * Lookup lists loaded only while still null, so they are kept across later refesh calls for
     * the life of the instance; mCityList is the exception and is reread on every refresh.
     */
    private List<CodeNameModel> mBusinessList;
    private List<CodeNameModel> mDistructList;
    private ArrayList<CodeNameModel> mLineList;
    private List<CityHourseVo> mCityList;
    /**
     * Listings shown in the first section; when null, that section is skipped.
     */
    private List<MyCollectionVo> searchDatas;

    /**
     * Creates the fragment with the two arguments that onCreateView depends on. The list is cast
     * to ArrayList, so a caller must pass an ArrayList or null, otherwise the cast throws
     * ClassCastException.
     */
    public static SearchNextFragment init(
            String key, List<MyCollectionVo> searchDatas) {
        SearchNextFragment SearchNextFragment = new SearchNextFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList("INTENT_LIST",
                (ArrayList<? extends Parcelable>) searchDatas);
        args.putString("INTENT_ID", key);
        SearchNextFragment.setArguments(args);
        return SearchNextFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_search_next, container, false);
        searchContext = (LinearLayout) contentView.findViewById(R.id.search_context);
        // The arguments exist only when the fragment came from init; without them getArguments
        // returns null and this line throws.
        refesh(getArguments().<MyCollectionVo> getParcelableArrayList("INTENT_LIST"),
                getArguments().getString("INTENT_ID"));
        return contentView;
    }

    /**
     * Public so the host can rebuild the page for a new keyword or listing set without recreating
     * the fragment. Order matters: bindData reads the province and city that initSearchOptionVo
     * sets, and initView reads the lists that bindData fills.
     */
    public void refesh(List<MyCollectionVo> searchDatas, String key) {
        this.searchDatas = searchDatas;
        initSearchOptionVo();
        bindData();
        initView(key);
    }

    /**
     * 初始化参数
     */
    private void initSearchOptionVo() {
        // One SearchOptionVo is reused across refreshes; only its province and city are reset from
        // the application each time.
        if (mSearchOptionVo == null) {
            mSearchOptionVo = new SearchOptionVo();
        }
        mSearchOptionVo.setProvince_id(KeysApplication.getPrivinceId(getActivity()));
        mSearchOptionVo.setCity_id(KeysApplication.getCityId(getActivity()));
    }

    /**
     * 加载数据
     */
    private void bindData() {
        // 初始化商圈
        if (mBusinessList == null) {
            mBusinessList = ShangquanConstants.getShangquans(getActivity(), mSearchOptionVo.getCity_id());
        }
        //初始化线路
        if (mLineList == null) {
            // initTraffic returns a map whose "lines" entry is cast to ArrayList; it is keyed by
            // the city code from CityPreferenceUtil rather than by the city id used for the other
            // lists.
            mLineList = (ArrayList) TrafficAreaDataConstants.initTraffic(getActivity(), CityPreferenceUtil.getCityCode(getActivity())).get("lines");
        }
        // 初始化行政区
        if (mDistructList == null) {
            mDistructList = AddressConstants.getDistructListByProviceIdAndCityId(getActivity(), mSearchOptionVo.getProvince_id(), mSearchOptionVo.getCity_id());
        }
        //初始化城市
        mCityList = DBDao.findCityHourseList(getActivity());
    }

    /**
     * 初始化View
     */
    private void initView(String keyWord) {
        // Clears the sections from a previous refresh so repeated calls do not stack duplicates.
        searchContext.removeAllViews();
        int marginWidth = DensityUtil.dip2px(getActivity(), 14);
        // Number of entries per section placed in the always-visible header; later entries go to
        // the collapsible content.
        int headLine = 2;
        String[] keys = new String[]{"房源", "目的地", "商业区", "地铁站", "行政区"};
        // type runs from -1 to 3 so that keys[type + 1] picks the label: -1 listings, 0 cities, 1
        // business districts, 2 metro lines, 3 administrative districts.
        for (int type = -1; type < keys.length - 1; type++) {
            View contextView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_search_header2, null);
            TextView headerLeft = (TextView) contextView.findViewById(R.id.search_header_left);
            TextView searchHeader = (TextView) contextView.findViewById(R.id.search_header);
            headerLeft.setText(keys[type + 1]);
            ExpandableLayout expandableLayout = (ExpandableLayout) contextView.findViewById(R.id.expandableLayout);
            FlowLayout headerFlowLayout = (FlowLayout) expandableLayout.getHeaderRelativeLayout().findViewById(R.id.search_flowLayout_header);

            FlowLayout contentFlowLayout

                    = (FlowLayout) expandableLayout.getContentRelativeLayout().findViewById(R.id.search_flowLayout_content);

            // For types -1 and 0, ts stays an empty new list, because those branches read
            // searchDatas and mCityList instead.
            List<CodeNameModel> ts = new ArrayList<>();
            switch (type) {
                case 1:
                    ts = mBusinessList;
                    break;
                case 2:
                    ts = mLineList;
                    break;
                case 3:
                    ts = mDistructList;
                    break;
                default:
                    break;
            }
            // Listings are not filtered by the keyword: every item is shown, the first two in the
            // header and the rest in the content.
            if (type == -1) {
                if (searchDatas == null) continue;
                int tsLength = searchDatas.size();
                for (int i = 0; i < tsLength; i++) {
                    if (i < headLine) {
                        headerFlowLayout.addView(getFlowListView(type, searchDatas.get(i)));
                        View marginView = new View(getActivity());
                        // Each entry is followed by a spacer marginWidth wide and 2 px high;
                        // spacers are not counted against headLine.
                        marginView.setLayoutParams(new FlowLayout.LayoutParams(marginWidth, 2));
                        headerFlowLayout.addView(marginView);
                    } else {
                        contentFlowLayout.addView(getFlowListView(type, searchDatas.get(i)));
                        View marginView = new View(getActivity());
                        marginView.setLayoutParams(new FlowLayout.LayoutParams(marginWidth, 2));
                        contentFlowLayout.addView(marginView);
                    }
                }
            } else if (type == 0) {
                if (mCityList == null) continue;
                int tsLength = mCityList.size();
                if (tsLength == 0) continue;
                int nowLine = 0;
                for (int i = 0; i < tsLength; i++) {
                    String name = mCityList.get(i).getCity_name();
                    // Case-sensitive substring match. Example: with headLine 2 and five matching
                    // cities, the first two go to the header and the other three to the content.
                    if (name.indexOf(keyWord) != -1) {
                        CodeNameModel item = new CodeNameModel();
                        item.setName(mCityList.get(i).getCity_name());
                        item.setCode(mCityList.get(i).getCity_id());
                        if (nowLine < headLine) {
                            // Cities are given type 5, not the loop value 0, and that is the value
                            // onKeyWordItemClick passes to the host.
                            headerFlowLayout.addView(getFlowTextView(5, item));
                            View marginView = new View(getActivity());
                            marginView.setLayoutParams(new FlowLayout.LayoutParams(marginWidth, 2));
                            headerFlowLayout.addView(marginView);
                            nowLine++;
                        } else {
                            contentFlowLayout.addView(getFlowTextView(5, item));
                            View marginView = new View(getActivity());
                            marginView.setLayoutParams(new FlowLayout.LayoutParams(marginWidth, 2));
                            contentFlowLayout.addView(marginView);
                        }
                    }
                }
                // A section with no matches is skipped, so its view is never added to
                // searchContext.
                if (nowLine == 0) continue;
            } else {
                int tsLength = ts.size();
                if (tsLength == 0) continue;
                int nowLine = 0;
                for (int i = 0; i < tsLength; i++) {
                    String name = ts.get(i).getName();
                    if (name.indexOf(keyWord) != -1) {
                        if (nowLine < headLine) {
                            headerFlowLayout.addView(getFlowTextView(type, ts.get(i)));
                            View marginView = new View(getActivity());
                            marginView.setLayoutParams(new FlowLayout.LayoutParams(marginWidth, 2));
                            headerFlowLayout.addView(marginView);
                            nowLine++;
                        } else {
                            contentFlowLayout.addView(getFlowTextView(type, ts.get(i)));
                            View marginView = new View(getActivity());
                            marginView.setLayoutParams(new FlowLayout.LayoutParams(marginWidth, 2));
                            contentFlowLayout.addView(marginView);
                        }
                    }
                }
                if (nowLine == 0) continue;
            }
            // A click anywhere on the section view toggles its expansion.
            contextView.setOnClickListener(new SearchExpandButton(expandableLayout, contextView, searchHeader));
            searchContext.addView(contextView);
        }
    }

    /**
     * 自定义选择文本视图
     */
    public TextView getFlowTextView(final int type, final CodeNameModel item) {
        // Builds one tappable name. The click reports the captured type and code together with the
        // shown text, which is the item's name set below.
        final TextView textView = new TextView(getActivity());
        textView.setTextSize(11);
        textView.setTextColor(ContextCompat.getColor(getActivity(), R.color.mine_a5a5));
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onKeyWordItemClick(type, item.getCode(), textView.getText().toString());
            }
        });
        FlowLayout.LayoutParams layoutParams = new FlowLayout.LayoutParams(
                FlowLayout.LayoutParams.MATCH_PARENT,
                FlowLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = (int) getResources().getDimension(R.dimen.y20);
        textView.setLayoutParams(layoutParams);
        textView.setText(item.getName());
        return textView;
    }
    /**
     * 自定义房源条目视图
     */
    public View getFlowListView(final int position, final MyCollectionVo item) {
        View view = LinearLayout.inflate(getActivity(), R.layout.list_search_key, null);
        TextView title = (TextView) view.findViewById(R.id.title);
        TextView address = (TextView) view.findViewById(R.id.tv_address);
        TextView type = (TextView) view.findViewById(R.id.type);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type "00" opens RoomInfoActivity with the hotel id under INTENT_BB_ID; every
                // other type opens HotelDetailActivity with it under INTENT_HOTEL_ID.
                if ("00".equals(item.getType())) {
                    startActivity(new Intent(getActivity(), RoomInfoActivity.class).putExtra("INTENT_BB_ID", item.getHotelid()));
                } else {
                    startActivity(new Intent(getActivity(), HotelDetailActivity.class).putExtra("INTENT_HOTEL_ID", item.getHotelid()));
                }
            }
        });
        FlowLayout.LayoutParams layoutParams = new FlowLayout.LayoutParams(
                FlowLayout.LayoutParams.MATCH_PARENT,
                FlowLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = (int) getResources().getDimension(R.dimen.y20);
        view.setLayoutParams(layoutParams);
        title.setText(item.getName());
        address.setText(item.getAddress());
        // 居住类型：00-民宿 01-酒店 02-客栈 03-公寓
        switch (item.getType()) {
            case "00":
                type.setText("民宿");
                break;
            case "01":
                type.setText("酒店");
                break;
            case "02":
                type.setText("客栈");
                break;
            case "03":
                type.setText("公寓");
                break;
        }
        return view;
    }

    /**
     * 将选中的关键词交给SearchActivity处理
     */
    private void onKeyWordItemClick(int type, String id, String str) {

        // When the host is not a SearchActivity, the click is ignored.
        if (getActivity() instanceof SearchActivity) {
            ((SearchActivity) getActivity()).keyWordHandledInterface.setKeyWord(type, id, str);
        }
    }

    /**
     * Holds the expanded state of one section; isShow starts false, so the first click expands.
     */
    public class SearchExpandButton implements View.OnClickListener {
        public boolean isShow = false;

        private ExpandableLayout mExpandableLayout;
        private View contextView;
        private TextView text;

        public SearchExpandButton(ExpandableLayout expandableLayout, View contextView, TextView text) {
            this.mExpandableLayout = expandableLayout;
            this.contextView = contextView;
            this.text = text;
            // The empty listener makes the header clickable, so taps on the header itself are
            // consumed there and do not reach the section view's toggle.
            this.mExpandableLayout.getHeaderRelativeLayout().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }

        @Override
        public void onClick(View v) {
            Animation anim = null;
            // Each click flips isShow, shows or hides the content, swaps the header text and
            // rotates the right-hand arrow through 180 degrees in the matching direction.
            if (isShow) {
                anim = new RotateAnimation(180F, 0F, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                isShow = false;
                mExpandableLayout.hide();
                text.setText("更多");
            } else {
                anim = new RotateAnimation(0F, 180F, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                isShow = true;
                mExpandableLayout.show();
                text.setText("收起");
            }
            // setFillAfter keeps the arrow at its end angle once the 200 ms animation finishes;
            // without it the arrow would snap back.
            anim.setFillAfter(true);
            anim.setDuration(200);
            anim.setInterpolator(new AccelerateInterpolator());
            contextView.findViewById(R.id.search_header_right).startAnimation(anim);
        }
    }
}
