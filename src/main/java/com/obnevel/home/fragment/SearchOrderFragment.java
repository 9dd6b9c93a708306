/*
 * Shows a list of four sort options and reports the chosen sort field and direction to a listener.
 * The options are fixed in searchTypeItems, and initLocationTypeData builds a parallel list of
 * display items for SearchOrderTypeAdapter. A clicked row's position therefore selects both the
 * highlighted row and the SearchTypeItem whose values are sent. The first row starts highlighted,
 * but sortField and sortType stay empty until a row is clicked.
 */
package com.obnevel.home.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talnefen.base.adapter.BaseAdapter;
import com.talnefen.base.fragment.LazyLoadFragment;
import com.talnefen.one.android.R;
import com.obnevel.home.adapter.SearchOrderTypeAdapter;

import java.util.ArrayList;
import java.util.List;

public class SearchOrderFragment extends LazyLoadFragment {


    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * Order matters: each entry must sit at the same index as its row in searchTypes, because
     * clicks are mapped back by position.
     */
    private SearchTypeItem[] searchTypeItems = {new SearchTypeItem("recommand","","KEYS推荐"),
                                                   new SearchTypeItem("price","asc","价格低-高"),
                                                   new SearchTypeItem("price","desc","价格高-低"),
                                                   new SearchTypeItem("collect","desc","收藏最多")};
    private SearchOrderTypeAdapter searchOrderTypeAdapter;
    private List<SearchOrderTypeAdapter.SearchOrderTypeItem> searchTypes = new ArrayList<>();
    private OnCompletionListenter onCompletionListenter;

    /**
     * These stay empty until the first click, even though the first row is shown as selected.
     */
    private String sortField = "";
    private String sortType ="";


    public SearchOrderFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_search_order, container, false);
        context = getActivity();
        ButterKnife.bind(this, rootView);
        rootView.setOnTouchListener(this);

        initLocationTypeData();
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        searchOrderTypeAdapter = new SearchOrderTypeAdapter(context, searchTypes, R.layout.item_search_location,0);
        recyclerView.setAdapter(searchOrderTypeAdapter);
        searchOrderTypeAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListenter() {
            @Override
            public void OnItemClick(View v, int position) {
                // Exactly one row ends up selected, and notifyDataSetChanged redraws every row so
                // the highlight moves.
                for (int i = 0; i < searchTypes.size(); i++) {
                    if (i == position) {
                        searchTypes.get(i).setSelected(true);
                    } else {
                        searchTypes.get(i).setSelected(false);
                    }
                }
                searchOrderTypeAdapter.notifyDataSetChanged();

                SearchTypeItem searchTypeItem = searchTypeItems[position];

                // For example, position 2 sends "price" and "desc", while position 0 sends
                // "recommand" with an empty sortType.
                sortField = searchTypeItem.getSortField();
                sortType = searchTypeItem.getSortType();
                selectedCompletion();
            }
        });
        return rootView;
    }



    @Override
    public void requestData() {

    }

    /**
     * Rebuilds the display list from scratch, so calling it again does not duplicate rows. get(0)
     * relies on searchTypeItems being non-empty.
     */
    public void initLocationTypeData(){

        searchTypes.clear();
        for(SearchTypeItem item : searchTypeItems){
            searchTypes.add(new SearchOrderTypeAdapter.SearchOrderTypeItem(false,item.getSearchString()));
        }
        searchTypes.get(0).setSelected(true);
    }


    /**
     * Nothing is sent if no listener is set.
     */
    public void selectedCompletion(){
        if(onCompletionListenter != null){
            onCompletionListenter.OnCompletion(sortField,sortType);
        }
    }

    public void setOnCompletionListenter(OnCompletionListenter onCompletionListenter){
        this.onCompletionListenter = onCompletionListenter;
    }

    public interface OnCompletionListenter{
        void OnCompletion(String sortField,
                          String sortType
                          );
    }

    /**
     * Inner, non-static class holding one option: the sortField and sortType sent when the option
     * is selected, and the searchString handed to the adapter item.
     */
    public class SearchTypeItem{
        private String sortField;
        private String sortType;
        private String searchString;

        public SearchTypeItem(String sortField, String sortType, String searchString) {
            this.sortField = sortField;
            this.sortType = sortType;
            this.searchString = searchString;
        }

        public String getSortField() {
            return sortField;
        }

        public void setSortField(String sortField) {
            this.sortField = sortField;
        }

        public String getSortType() {
            return sortType;
        }

        public void setSortType(String sortType) {
            this.sortType = sortType;
        }

        public String getSearchString() {
            return searchString;
        }

        public void setSearchString(String searchString) {
            this.searchString = searchString;
        }
    }


}
