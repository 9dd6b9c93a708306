/*
 * Two-column area picker for SearchMapActivity: left rows show each datas entry's "title", and the
 * right list shows the CodeNameModel items under the selected entry's "list". Left selection is
 * handled by the ListView's item click listener, which stores the position, swaps the right data
 * and refreshes both adapters. Right row taps report the left position, right position, code and
 * name through OnSearchAreaOnClickListener.
 */
package com.talnefen.one.android.view.poup;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talnefen.one.android.KeysApplication;
import com.talnefen.one.android.R;
import com.talnefen.one.android.adapter.CommonAdapter;
import com.talnefen.one.android.adapter.CommonViewHolder;
import com.talnefen.one.android.listener.OnSearchAreaOnClickListener;
import com.talnefen.one.android.model.CodeNameModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SearchAreaPoupMap extends BaseSearchPoupMap {

    private ListView mLeftView;
    private ListView mRightView;
    private AreaLeftAdapter areaLeftAdapter;
    private AreaRightAdapter areaRightAdapter;
    private int rightSelectItem = 0;
    private int LeftSelectItem = 0;
    /**
     * Index of the highlighted left row, shared by both adapters and the click listener; 0 matches
     * the initial right data.
     */
    private int mFirstSelectItemPositon = 0;

    /**
     * Each map needs a "title" value and a "list" of CodeNameModel, read through unchecked casts.
     */
    private List<Map> datas;
    private OnSearchAreaOnClickListener mOnSearchAreaOnClickListener;

    @SuppressWarnings("unchecked")
    public SearchAreaPoupMap(Context mContext, List<Map> mDatas, View mShowView, int height, OnSearchAreaOnClickListener onSearchAreaOnClickListener) {
        mOnSearchAreaOnClickListener = onSearchAreaOnClickListener;
        context = mContext;
        datas = mDatas;
        showView = mShowView;
        poupHeight = height;
        // Runs after all fields are set because init() reads datas, context and poupHeight.
        init();
    }

    /**
     * Flag 1, which the base dismiss listener compares with SearchMapActivity's showPoup.
     */
    @Override
    public int getFlag() {
        return 1;
    }

    @Override
    public void init() {
        contextView = LayoutInflater.from(context).inflate(R.layout.poup_search_area, null);
        mRightView = (ListView) contextView.findViewById(R.id.pout_search_area_right);
        mLeftView = (ListView) contextView.findViewById(R.id.pout_search_area_left);

        areaLeftAdapter = new AreaLeftAdapter(context, datas, R.layout.adapter_search_area_poup);
        // Seeds the right column from the first entry, so datas must not be empty.
        areaRightAdapter = new AreaRightAdapter(context, (List<CodeNameModel>) datas.get(0).get("list"), R.layout.adapter_search_area_poup);

        mLeftView.setAdapter(areaLeftAdapter);
        // Selection goes through the ListView's item click rather than a per-row listener; tapping
        // row 1 loads datas.get(1).get("list") and moves the highlight there.
        mLeftView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mFirstSelectItemPositon = position;

                areaRightAdapter.setMdata((List<CodeNameModel>) datas.get(mFirstSelectItemPositon).get("list"));
                areaLeftAdapter.notifyDataSetChanged();
                areaRightAdapter.notifyDataSetChanged();
            }
        });
        mRightView.setAdapter(areaRightAdapter);

        popupWindow = new PopupWindow(contextView, KeysApplication.screenWidth, poupHeight);
        // The background drawable pairs with setOutsideTouchable so touches outside the window
        // dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        popupWindow.setAnimationStyle(R.style.PopupWindowAnimation);
        // Last, since the base attaches its dismiss listener to the popupWindow created above.
        super.init();
    }

    public class AreaLeftAdapter extends CommonAdapter<Map> {

        /**
         * Every distinct view holder this adapter has bound, each added at most once through the
         * contains check.
         */
        List<CommonViewHolder> convertViews = new ArrayList<CommonViewHolder>();

        public AreaLeftAdapter(Context context, List<Map> mDatas, int itemLayoutId) {
            super(context, mDatas, itemLayoutId);
        }

        @Override
        public void convert(CommonViewHolder helper, Map item) {

        }

        @Override
        public void needPositionAndItem(CommonViewHolder helper, final Map item, final int position) {

            super.needPositionAndItem(helper, item, position);

            TextView textView = (TextView) helper.getView(R.id.search_area_text);

            // The "title" value must be non-null, as toString() is called on it.
            textView.setText(item.get("title").toString());
            textView.setTextColor(SearchAreaPoupMap.this.context.getResources().getColor(R.color.mine_a5a5));
            textView.setTextSize(15f);

            // Recycled rows pass through both branches, so a row moved off the selected position
            // loses its highlight.
            if (position == mFirstSelectItemPositon) {
                helper.getConvertView().setBackgroundColor(SearchAreaPoupMap.this.context.getResources().getColor(R.color.alpha50_5c5c5c));
                textView.setTextColor(0xFFFFFFFF);
            } else {

                helper.getConvertView().setBackgroundColor(0x00000000);

                ((TextView) helper.getView(R.id.search_area_text)).setTextColor(SearchAreaPoupMap.this.context.getResources().getColor(R.color.mine_a5a5));
            }
            if (!convertViews.contains(helper)) {
                convertViews.add(helper);
            }
        }
    }

    public class AreaRightAdapter extends CommonAdapter<CodeNameModel> {

        public AreaRightAdapter(Context context, List<CodeNameModel> mDatas, int itemLayoutId) {
            super(context, mDatas, itemLayoutId);

        }

        @Override
        public void convert(CommonViewHolder helper, CodeNameModel item) {

        }

        @Override
        public void needPositionAndItem(CommonViewHolder helper, final CodeNameModel item, final int position) {

            super.needPositionAndItem(helper, item, position);
            TextView textView = (TextView) helper.getView(R.id.search_area_text);

            textView.setText(item.getName());
            textView.setTextColor(0xffffffff);
            textView.setTextSize(15f);

            helper.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Sends the left column's current selection along with this row's position,
                    // code and name.
                    mOnSearchAreaOnClickListener.onItemClick(mFirstSelectItemPositon, position, item.getCode(), item.getName());

                }
            });

        }

        /**
         * Replaces only the list reference; a notifyDataSetChanged call must follow for the change
         * to show.
         */
        public void setMdata(List<CodeNameModel> list) {
            mDatas = list;

        }

    }
}
