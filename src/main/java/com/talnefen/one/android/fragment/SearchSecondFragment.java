/*
 * Shows a search page listing every metro line, business district and administrative district for
 * the province and city stored in the application. onViewCreated sets the search option, loads the
 * lists and builds the sections, in that order. Each list is loaded once per instance. In each
 * section the first two names sit in the always-visible header of an ExpandableLayout and the rest
 * in its collapsible content, toggled by SearchExpandButton. onStart registers the fragment with
 * the host each time it starts.
 */
package com.talnefen.one.android.fragment;

import android.content.Intent;
import android.os.Bundle;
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
import com.talnefen.one.android.activity.SearchSecondActivity;
import com.talnefen.one.android.constants.AddressConstants;
import com.talnefen.one.android.constants.ShangquanConstants;
import com.talnefen.one.android.constants.TrafficAreaDataConstants;
import com.talnefen.one.android.model.CodeNameModel;
import com.talnefen.one.android.network.model.SearchOptionVo;
import com.talnefen.one.android.util.DensityUtil;
import com.melnenor.fragment.BaseRXAndroidFragment;

import java.util.ArrayList;
import java.util.List;

import org.apmem.tools.layouts.FlowLayout;

/**
 * Default search page with three fixed sections and no keyword filtering. Every entry has the host
 * SearchSecondActivity search for its name.
 */
public class SearchSecondFragment extends BaseRXAndroidFragment {
    private LinearLayout searchContext;

    /**
     * Holds the province and city read from the application; bindData reads both when loading the
     * lists.
     */
    private SearchOptionVo mSearchOptionVo;
    /**
     * Lookup lists, each loaded only while still null, so they stay for the life of the instance.
     */
    private List<CodeNameModel> mBusinessList;
    private List<CodeNameModel> mDistructList;
    private ArrayList<CodeNameModel> mLineList;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View mContentView = inflater.inflate(R.layout.fragment_search_default, container, false);

        return mContentView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The container must be found before initView adds sections to it. The three calls run in
        // this order because each one uses the result of the step before.
        searchContext = (LinearLayout) view.findViewById(R.id.search_context);

        initSearchOptionVo();
        bindData();
        initView();
    }

    /**
     * 初始化参数
     */
    private void initSearchOptionVo() {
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
            // The lines are those of the chosen city, as the business districts above.
            mLineList = (ArrayList) TrafficAreaDataConstants.initTraffic(getActivity(), mSearchOptionVo.getCity_id()).get("lines");
        }
        // 初始化行政区
        if (mDistructList == null) {
            mDistructList = AddressConstants.getDistructListByProviceIdAndCityId(getActivity(),
                    mSearchOptionVo.getProvince_id(),
                    mSearchOptionVo.getCity_id());
        }
    }

    /**
     * 初始化View
     */
    private void initView() {
        int contentWidth = KeysApplication.screenWidth - (int) getResources().getDimension(R.dimen.x30) * 2;
        int marginWidth = DensityUtil.dip2px(getActivity(), 14);
        String[] keys = new String[]{"地铁站", "商业区", "行政区"};
        // position 0 shows metro lines, 1 business districts and 2 administrative districts,
        // matching keys and the switch below.
        for (int position = 0; position < keys.length; position++) {
            View contextView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_search_header2, null);
            TextView headerLeft = (TextView) contextView.findViewById(R.id.search_header_left);
            headerLeft.setText(keys[position]);
            ExpandableLayout expandableLayout = (ExpandableLayout) contextView.findViewById(R.id.expandableLayout);
            FlowLayout headerFlowLayout = (FlowLayout) expandableLayout.getHeaderRelativeLayout().findViewById(R.id.search_flowLayout_header);

            FlowLayout contentFlowLayout

                    = (FlowLayout) expandableLayout.getContentRelativeLayout().findViewById(R.id.search_flowLayout_content);

            List<CodeNameModel> ts = new ArrayList<>();
            switch (position) {
                case 0:
                    ts = mLineList;
                    break;
                case 1:
                    ts = mBusinessList;
                    break;
                case 2:
                    ts = mDistructList;
                    break;
                default:
                    break;
            }
            // Example: with five lines, indexes 0 and 1 go to the header and 2 to 4 to the
            // content, each followed by a spacer marginWidth wide and 2 px high.
            int tsLength = ts.size();
            for (int index = 0; index < tsLength; index++) {
                if (index < 2) {
                    headerFlowLayout.addView(getFlowTextView(position, ts.get(index)));
                    View marginView = new View(getActivity());
                    marginView.setLayoutParams(new FlowLayout.LayoutParams(marginWidth, 2));
                    headerFlowLayout.addView(marginView);
                } else {
                    contentFlowLayout.addView(getFlowTextView(position, ts.get(index)));
                    View marginView = new View(getActivity());
                    marginView.setLayoutParams(new FlowLayout.LayoutParams(marginWidth, 2));
                    contentFlowLayout.addView(marginView);
                }
            }
            // A click anywhere on the section view toggles its expansion.
            contextView.setOnClickListener(new SearchExpandButton(expandableLayout, contextView));
            searchContext.addView(contextView);
        }
    }

    /**
     * 自定义选择文本视图
     */
    public TextView getFlowTextView(final int position, final CodeNameModel item) {
        // The click casts the host to SearchSecondActivity, so this fragment must be hosted by
        // that activity or the tap throws ClassCastException.
        final TextView textView = new TextView(getActivity());
        textView.setTextSize(16);
        textView.setTextColor(ContextCompat.getColor(getActivity(), R.color.mine_a5a5));
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The host searches for the item's name; the position is not used.
                ((SearchSecondActivity) getActivity()).search(item.getName());
            }
        });
        FlowLayout.LayoutParams layoutParams = new FlowLayout.LayoutParams(
                FlowLayout.LayoutParams.MATCH_PARENT,
                FlowLayout.LayoutParams.WRAP_CONTENT);
        // Rows use a y40 top margin and 16-size text, both larger than on the keyword result page.
        layoutParams.topMargin = (int) getResources().getDimension(R.dimen.y40);
        textView.setLayoutParams(layoutParams);
        textView.setText(item.getName());
        return textView;
    }

    public class SearchExpandButton implements View.OnClickListener {
        public boolean isShow = false;

        private ExpandableLayout mExpandableLayout;
        private View contextView;

        public SearchExpandButton(ExpandableLayout expandableLayout, View contextView) {
            this.mExpandableLayout = expandableLayout;
            this.contextView = contextView;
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
            // Both branches rotate from 0 to 0 degrees, so the arrow keeps its angle; only isShow
            // and the visibility of the content change.
            if (isShow) {
                anim = new RotateAnimation(0F, 0F, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                isShow = false;
                mExpandableLayout.hide();
            } else {
                anim = new RotateAnimation(0F, 0F, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                isShow = true;
                mExpandableLayout.show();
            }
            anim.setFillAfter(true);
            anim.setDuration(200);
            anim.setInterpolator(new AccelerateInterpolator());
            contextView.findViewById(R.id.search_header_right).startAnimation(anim);
        }
    }

    /**
     * 向宿主Activity注册当前Fragment
     */
    @Override
    public void onStart() {
        // Runs on every start, so the host's selected fragment is set again each time this
        // fragment returns. The cast throws if the host is another activity.
        super.onStart();
        ((SearchSecondActivity) getActivity()).handledInterface.setSelectedFragment(this);
    }
}
