/*
 * Binds mixed search results into one list. The kinds are section titles, subway stations,
 * districts, business areas and houses. Each SearchResultItem carries a SearchType plus the one
 * field for that type, and onBindViewHolder switches on the type to choose which field it reads
 * and how the row looks. Every row, title rows included, reports taps to the base adapter's item
 * click listener with its raw position.
 */
package com.callelia.order.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnefen.base.adapter.BaseAdapter;
import com.talnefen.model.SearchDistrict;
import com.talnefen.model.SearchDowntown;
import com.talnefen.model.SearchHouse;
import com.talnefen.model.SearchSubway;
import com.talnefen.one.android.R;

import java.util.List;

/**
 * 查询结果适配器
 */

public class SearchResultAdapter extends BaseAdapter<SearchResultAdapter.SearchResultItem> {
    public SearchResultAdapter(Context context, List<SearchResultItem> data, int itemLayoutId, int column) {
        super(context, data, itemLayoutId, column);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The position is used directly as the data index, with no header offset.
        SearchResultItem item = data.get(position);
        LinearLayout itemLayout = (LinearLayout) holder.getViewById(R.id.item_layout);
        TextView title = (TextView)holder.getViewById(R.id.title);
        TextView subTitle = (TextView)holder.getViewById(R.id.sub_title);
        TextView righText = (TextView)holder.getViewById(R.id.right_text);

        // Every case sets the background, both title visibilities and the right text, so a
        // recycled row never shows state left over from another type. A null search type would
        // throw here.
        switch (item.getSearchType()){
            case SEARCH_TITLE:
                // Section titles get a cream background and show their text in the subtitle view,
                // with the main title hidden.
                itemLayout.setBackgroundColor(ContextCompat.getColor(context,R.color.colorCream));
                title.setVisibility(View.GONE);
                subTitle.setText(item.getTitle());
                subTitle.setVisibility(View.VISIBLE);
                righText.setText("");
                break;
            case SEARCH_SUBWAY:
                itemLayout.setBackgroundColor(ContextCompat.getColor(context,R.color.colorWhite));
                title.setVisibility(View.VISIBLE);
                // Joins station and line with a bar. For example, station "A" on line "2" shows
                // "A|2".
                title.setText(item.getSearchSubway().getStation()+"|"+item.getSearchSubway().getLine());
                subTitle.setVisibility(View.GONE);
                righText.setText("");
                break;
            case SEARCH_DISTRICT:
                itemLayout.setBackgroundColor(ContextCompat.getColor(context,R.color.colorWhite));
                title.setVisibility(View.VISIBLE);
                title.setText(item.getSearchDistrict().getName());
                subTitle.setVisibility(View.GONE);
                righText.setText("");
                break;
            case SEARCH_DOWNTOWN:
                itemLayout.setBackgroundColor(ContextCompat.getColor(context,R.color.colorWhite));
                title.setVisibility(View.VISIBLE);
                title.setText(item.getSearchDowntown().getName());
                subTitle.setVisibility(View.GONE);
                righText.setText("");
                break;
            case SEARCH_HOUSE:
                itemLayout.setBackgroundColor(ContextCompat.getColor(context,R.color.colorWhite));
                title.setVisibility(View.VISIBLE);
                title.setText(item.getSearchHouse().getName());
                // Only house rows show a subtitle, which holds the address. The house type appears
                // on the right.
                subTitle.setText(item.getSearchHouse().getAddress());
                subTitle.setVisibility(View.VISIBLE);
                righText.setText(item.getSearchHouse().getType());
                break;
        }


        // Section title rows are clickable too, and their position is reported like any other row.
        itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListenter != null) {
                    onItemClickListenter.OnItemClick(v, position);
                }
            }
        });

    }


    /**
     * Only the field that matches searchType is read when binding. The other fields may stay null.
     */
    public static class SearchResultItem {

        private SearchType searchType;

        private String title; //标题，只对searchType为SEARCH_TITLE有效
        private SearchSubway searchSubway;
        private SearchDistrict searchDistrict;
        private SearchDowntown searchDowntown;
        private SearchHouse searchHouse;

        public SearchType getSearchType() {
            return searchType;
        }

        public void setSearchType(SearchType searchType) {
            this.searchType = searchType;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public SearchSubway getSearchSubway() {
            return searchSubway;
        }

        public void setSearchSubway(SearchSubway searchSubway) {
            this.searchSubway = searchSubway;
        }

        public SearchDistrict getSearchDistrict() {
            return searchDistrict;
        }

        public void setSearchDistrict(SearchDistrict searchDistrict) {
            this.searchDistrict = searchDistrict;
        }

        public SearchDowntown getSearchDowntown() {
            return searchDowntown;
        }

        public void setSearchDowntown(SearchDowntown searchDowntown) {
            this.searchDowntown = searchDowntown;
        }

        public SearchHouse getSearchHouse() {
            return searchHouse;
        }

        public void setSearchHouse(SearchHouse searchHouse) {
            this.searchHouse = searchHouse;
        }
    }

    /**
     * Chooses both the field that the adapter reads from a SearchResultItem and the row style.
     */
    public enum SearchType{
        SEARCH_TITLE, //纯标题
        SEARCH_SUBWAY, //地铁旁
        SEARCH_DISTRICT, // 区县
        SEARCH_DOWNTOWN, //商圈
        SEARCH_HOUSE // 房间
    }
}
