/*
 * Two-column area picker shown as a dropdown: the left list shows one title per entry of datas,
 * and the right list shows the CodeNameModel items under the selected entry's "list" key. Tapping
 * a left row stores its position, swaps the right adapter's data and refreshes both lists. Tapping
 * a right row reports the left position, right position, code and name to
 * OnSearchAreaOnClickListener. getFlag() returns 1 for the base class's dismiss check.
 */
package com.talnefen.one.android.view.poup;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talnefen.one.android.KeysApplication;
import com.talnefen.one.android.R;
import com.talnefen.one.android.adapter.CommonAdapter;
import com.talnefen.one.android.adapter.CommonViewHolder;
import com.talnefen.one.android.listener.OnSearchAreaOnClickListener;
import com.talnefen.one.android.model.CodeNameModel;

import java.util.List;
import java.util.Map;

public class SearchAreaPoup extends BaseSearchPoup {

    private ListView mLeftView;
    private ListView mRightView;
    private AreaLeftAdapter areaLeftAdapter;
    private AreaRightAdapter areaRightAdapter;
    private int rightSelectItem = 0;
    private int LeftSelectItem = 0;
    /**
     * Position of the highlighted left row; starts at 0, matching the right list's initial data
     * from datas.get(0).
     */
    private int mFirstSelectItemPositon = 0;

    /**
     * Each map must hold a "title" value and a "list" of CodeNameModel; both are read with
     * unchecked casts.
     */
    private List<Map> datas;
    private OnSearchAreaOnClickListener mOnSearchAreaOnClickListener;

    @SuppressWarnings("unchecked")
    public SearchAreaPoup(Context mContext, List<Map> mDatas, View mShowView, int height, OnSearchAreaOnClickListener onSearchAreaOnClickListener) {
        mOnSearchAreaOnClickListener = onSearchAreaOnClickListener;
        context = mContext;
        datas = mDatas;
        showView = mShowView;
        poupHeight = height;
        // init() runs last, after every field it reads has been assigned.
        init();
    }

    /**
     * Fixed flag 1; the base dismiss listener compares it with the activity's showPoup.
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
        // The right list starts with the first entry's children, so an empty datas throws here.
        areaRightAdapter = new AreaRightAdapter(context, (List<CodeNameModel>) datas.get(0).get("list"));

        mLeftView.setAdapter(areaLeftAdapter);

        mRightView.setAdapter(areaRightAdapter);

        popupWindow = new PopupWindow(contextView, KeysApplication.screenWidth, poupHeight);
        // A background drawable lets outside touches dismiss the window together with
        // setOutsideTouchable.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        popupWindow.setAnimationStyle(R.style.PopupWindowAnimation);
        // Called last because the base registers its dismiss listener on popupWindow, which must
        // exist by then.
        super.init();
    }

    public class AreaLeftAdapter extends CommonAdapter<Map> {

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

            textView.setText(item.get("title").toString());
            textView.setTextColor(SearchAreaPoup.this.context.getResources().getColor(R.color.mine_a5a5));
            textView.setTextSize(15f);

            // Rows are reused by the ListView, so both branches set background and text color;
            // otherwise a recycled row would keep a stale highlight.
            if (position == mFirstSelectItemPositon) {
                helper.getConvertView().setBackgroundColor(SearchAreaPoup.this.context.getResources().getColor(R.color.alpha50_5c5c5c));
                textView.setTextColor(0xFFFFFFFF);
            } else {

                helper.getConvertView().setBackgroundColor(0x00000000);

                ((TextView) helper.getView(R.id.search_area_text)).setTextColor(SearchAreaPoup.this.context.getResources().getColor(R.color.mine_a5a5));
            }

            RelativeLayout rlRoot = (RelativeLayout) helper.getView(R.id.rl_search_root);

            // Selecting a left row records the position, points the right adapter at that entry's
            // list, then refreshes both so the highlight moves and the right column redraws.
            // Example: tapping position 2 loads datas.get(2).get("list").
            rlRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mFirstSelectItemPositon = position;

                    areaRightAdapter.setMdata((List<CodeNameModel>) datas.get(mFirstSelectItemPositon).get("list"));
                    areaLeftAdapter.notifyDataSetChanged();
                    areaRightAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    public class AreaRightAdapter extends CommonAdapter<CodeNameModel> {

        public AreaRightAdapter(Context context, List<CodeNameModel> mDatas) {
            super(context, mDatas, R.layout.adapter_search_area_poup);

        }

        @Override
        public void convert(CommonViewHolder helper, CodeNameModel item) {

        }

        @Override
        public void needPositionAndItem(CommonViewHolder helper, final CodeNameModel item, final int position) {
            TextView textView = (TextView) helper.getView(R.id.search_area_text);

            textView.setText(item.getName());
            textView.setTextColor(0xffffffff);
            textView.setTextSize(15f);

            helper.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Reports the currently highlighted left position together with this row's
                    // position, code and name.
                    mOnSearchAreaOnClickListener.onItemClick(mFirstSelectItemPositon, position, item.getCode(), item.getName());

                }
            });

        }

        /**
         * Only swaps the list reference; callers must call notifyDataSetChanged afterwards to
         * redraw.
         */
        public void setMdata(List<CodeNameModel> list) {
            mDatas = list;

        }

    }
}
