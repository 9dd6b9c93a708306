/*
 * Shows a full-width list popup of choices taken from a string array, highlights one row and
 * reports each tapped string to the listener. The constructor copies the array into mData and then
 * calls init, which inflates a list layout, attaches the inner adapter and sets up the PopupWindow
 * before running the base init. The adapter keeps the current selection and the holders it has
 * bound. A tap repaints every tracked row as unselected, highlights the tapped row, records it as
 * selected and calls onItemClick.
 */
package com.talnefen.one.android.view.poup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talnefen.one.android.KeysApplication;
import com.talnefen.one.android.R;
import com.talnefen.one.android.adapter.CommonAdapter;
import com.talnefen.one.android.adapter.CommonViewHolder;
import com.talnefen.one.android.listener.OnSearchShortOnClickListener;

import java.util.ArrayList;
import java.util.List;

public class SearchShortPoup extends BaseSearchPoup {

    private ListView mListView;
    private String[] mDataStrs;
    private List<String> mData;
    private OnSearchShortOnClickListener mListener;


    public SearchShortPoup(Context context, String[] data, View showView,
                           int height, OnSearchShortOnClickListener onSearchShortOnClickListener) {
        this.context = context;
        this.showView = showView;
        this.poupHeight = height;
        this.mDataStrs = data;
        this.mListener = onSearchShortOnClickListener;
        initData();
        init();
    }

    /**
     * mDataStrs must be non-null, because the for-each loop dereferences it.
     */
    private void initData() {
        if (mData == null) {
            mData = new ArrayList<String>();
        }
        for (String s : mDataStrs) {
            mData.add(s);
        }
    }

    @Override
    public void init() {

        contextView = LayoutInflater.from(context).inflate(
                R.layout.view_base_listview, null);
        mListView = (ListView) contextView.findViewById(R.id.listView);
        // The adapter receives the same mData list that initData filled.
        mListView.setAdapter(new SearchShortPoupAdapter(context, mData, R.layout.poup_search_short, mListener));


        // The two-argument constructor leaves the popup not focusable; its size is the screen
        // width by the given height.
        popupWindow = new PopupWindow(contextView, KeysApplication.screenWidth,
                poupHeight);


        // 需要设置一下此参数，点击外边可消失
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        //设置点击窗口外边窗口消失
        popupWindow.setOutsideTouchable(true);
        //解决键盘遮挡搜索展开布局
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);


        //解决键盘遮挡搜索展开布局
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);


        //设置显示隐藏动画
        popupWindow.setAnimationStyle(R.style.PopupWindowAnimation);

        super.init();
    }

    @Override
    public int getFlag() {
        return 3;
    }

    private class SearchShortPoupAdapter extends CommonAdapter<String> {
        private OnSearchShortOnClickListener mOnSearchShortOnClickListener;

        public SearchShortPoupAdapter(Context context, List<String> mDatas,
                                      int itemLayoutId, OnSearchShortOnClickListener onSearchShortOnClickListener) {
            super(context, mDatas, itemLayoutId);
            this.mOnSearchShortOnClickListener = onSearchShortOnClickListener;
        }

        /**
         * Every holder is recorded once, the first time it is bound. The click handler clears all
         * of them.
         */
        List<CommonViewHolder> convertViews = new ArrayList<>();

        /**
         * Rows are matched by equals, so duplicate strings in the data all highlight together.
         */
        private String mSelectedItem;

        @Override
        public void convert(final CommonViewHolder helper, final String item) {
            // tv is final so the click listener built below can recolour this row.
            final TextView tv = (TextView) helper.getView(R.id.tv);
            tv.setText(item.toString());

            // Only the first row the adapter ever binds starts highlighted. Every bind sets the
            // row's colours from the selected item.
            if (convertViews.size() == 0) {
                mSelectedItem = item;
            }
            // Both branches set colours on every bind, because a recycled row would otherwise keep
            // the colours of the string it showed before.
            if (item.equals(mSelectedItem)) {
                tv.setTextColor(Color.WHITE);
                helper.getConvertView().setBackgroundColor(SearchShortPoup.this.context.getResources().getColor(R.color.alpha50_5c5c5c));
            } else {
                helper.getConvertView().setBackgroundColor(Color.TRANSPARENT);
                tv.setTextColor(SearchShortPoup.this.context.getResources().getColor(R.color.mine_a5a5));
            }

            // Each bind installs a new listener, replacing the one on a recycled view, and
            // captures this bind's item and holder.
            helper.getConvertView().setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // Clearing every tracked row first leaves only the tapped row highlighted on
                    // screen.
                    for (CommonViewHolder ch : convertViews) {
                        ch.getConvertView().setBackgroundColor(Color.TRANSPARENT);
                        ((TextView) ch.getView(R.id.tv)).setTextColor(SearchShortPoup.this.context.getResources().getColor(R.color.mine_a5a5));
                    }
                    helper.getConvertView().setBackgroundColor(SearchShortPoup.this.context.getResources().getColor(R.color.alpha50_5c5c5c));
                    tv.setTextColor(Color.WHITE);
                    mSelectedItem = item;
                    mOnSearchShortOnClickListener.onItemClick(item.toString());
                }
            });
            // The holder is added after the first-row check, so the very first bind sees an empty
            // list; contains stops a rebound holder from being added twice.
            if (!convertViews.contains(helper)) {
                convertViews.add(helper);
            }
        }
    }

}
