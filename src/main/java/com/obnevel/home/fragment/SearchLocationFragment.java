/*
 * Shows a two-column location filter: the left list holds four fixed location kinds, and the right
 * list holds the values for the chosen kind, loaded from the server for the current city. A click
 * on a kind resets the value list, stores the kind in searchType and starts that kind's request.
 * The response fills both the raw model list and searchValues, so a value row's position also
 * indexes the matching model, whose id becomes searchValue. Each kind or value choice is reported
 * through selectedCompletion to the listener, which should be set before the user interacts.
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

import com.talnefen.base.activity.BaseActivity;
import com.talnefen.base.adapter.BaseAdapter;
import com.talnefen.base.fragment.LazyLoadFragment;
import com.talnefen.http.bussiness.API;
import com.talnefen.http.helper.HttpSubscriber;
import com.talnefen.http.request.GetDistrictRequest;
import com.talnefen.http.request.GetDowntownRequest;
import com.talnefen.http.request.GetSubwayRequest;
import com.talnefen.http.response.BaseResponse;
import com.talnefen.model.SearchDistrict;
import com.talnefen.model.SearchDowntown;
import com.talnefen.model.SearchSubway;
import com.talnefen.one.android.R;
import com.talnefen.utils.KeysApplication;
import com.obnevel.home.adapter.SearchLocationTypeAdapter;
import com.obnevel.home.adapter.SearchLocationValueAdapter;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;

public class SearchLocationFragment extends LazyLoadFragment {

    @BindView(R.id.location_type_recycler_view)
    RecyclerView locationTypeRecyclerView;
    @BindView(R.id.location_value_recycler_view)
    RecyclerView locationValueRecyclerView;


    private SearchLocationTypeAdapter searchLocationTypeAdapter;
    private SearchLocationValueAdapter searchLocationValueAdapter;

    /**
     * Kind keys and labels, in display order; a position in the kind list indexes this array, so
     * initLocationTypeData and the click switch both depend on this order.
     */
    private SearchTypeItem[] searchTypeItems = {
            new SearchTypeItem("all","全部"),
            new SearchTypeItem("downtown","商圈"),
            new SearchTypeItem("disctrict","行政区"),
            new SearchTypeItem("subway","地铁")
    };
    /**
     * Backs the kind adapter and is built from searchTypeItems, one entry per item in the same
     * order.
     */
    private List<SearchLocationTypeAdapter.SearchLocationItem> searchTypes = new ArrayList<>();
    /**
     * Backs the value adapter, and each response clears and rebuilds it, so row i always names
     * element i of the list that was last loaded.
     */
    private List<SearchLocationTypeAdapter.SearchLocationItem> searchValues = new ArrayList<>();


    private Subscription downtownSubscription; // 商圈数据
    private Subscription districtSubscription; // 行政区数据
    private Subscription subwaySubscription; // 地铁数据

    /**
     * Raw server results; a value click reads the id at the clicked position, so each list must
     * keep the order of the rows built from it.
     */
    private List<SearchDowntown> downtowns = new ArrayList<>();
    private List<SearchDistrict> districts = new ArrayList<>();
    private List<SearchSubway> subways = new ArrayList<>();


    /**
     * Starts as "all" to match the preselected first kind, but clicking that kind later sets both
     * fields to empty strings.
     */
    private String searchType = "all";
    private String searchValue = "";

    /**
     * May be null, in which case selections are not reported.
     */
    private OnCompletionListenter onCompletionListenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_search_location,container, false);
        context = getActivity();
        ButterKnife.bind(this,rootView);
        rootView.setOnTouchListener(this);

        // The list must be filled before it is handed to the adapter, so the first kind shows as
        // selected on first draw.
        initLocationTypeData();
        locationTypeRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        searchLocationTypeAdapter = new SearchLocationTypeAdapter(context,searchTypes, R.layout.item_search_location,0);
        locationTypeRecyclerView.setAdapter(searchLocationTypeAdapter);
        searchLocationTypeAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListenter() {
            @Override
            public void OnItemClick(View v, int position) {
                // Single selection: only the clicked row ends up selected.
                for (int i=0;i<searchTypes.size();i++){
                    if(position == i){
                        searchTypes.get(i).setSelected(true);
                    }else{
                        searchTypes.get(i).setSelected(false);
                    }
                }
                searchLocationTypeAdapter.notifyDataSetChanged();
                // The values of the previous kind are dropped at once so their positions can't be
                // clicked against the newly chosen kind; the value adapter exists by then because
                // clicks only arrive after onCreateView returns.
                searchValues.clear();
                searchLocationValueAdapter.notifyDataSetChanged();

                // The position is mapped to a key through searchTypeItems, e.g. clicking row 2
                // gives "disctrict" and calls getDistrict.
                switch (searchTypeItems[position].getSearchType()){
                    case "all":
                        // 全部
                        searchType = searchValue = "";
                        // No request is made for this kind; the empty type and value are reported
                        // at once.
                        selectedCompletion();
                        break;
                    case "downtown":
                        searchType = "downtown";
                        // The value list is refilled only when the response arrives; until then it
                        // stays empty.
                        getDowntown(KeysApplication.getCityId());
                        break;
                    case "disctrict":
                        searchType = "disctrict";
                        getDistrict(KeysApplication.getCityId());
                        break;
                    case "subway":
                        searchType = "subway";
                        getSubway(KeysApplication.getCityId());
                        break;
                }
            }
        });


        locationValueRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        searchLocationValueAdapter = new SearchLocationValueAdapter(context,searchValues, R.layout.item_search_location,0);
        locationValueRecyclerView.setAdapter(searchLocationValueAdapter);
        searchLocationValueAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListenter() {
            @Override
            public void OnItemClick(View v, int position) {
                for (int i=0;i<searchValues.size();i++){
                    if(position == i){
                        searchValues.get(i).setSelected(true);
                    }else{
                        searchValues.get(i).setSelected(false);
                    }
                }
                searchLocationValueAdapter.notifyDataSetChanged();
                // searchType decides which model list the position indexes, e.g. after districts
                // load, clicking row 3 sends districts.get(3).getId().
                switch (searchType){
                    case "all":
                        searchValue = "";
                        break;
                    case "downtown":
                        searchValue = downtowns.get(position).getId();
                        break;
                    case "disctrict":
                        searchValue = districts.get(position).getId();
                        break;
                    case "subway":
                        searchValue = subways.get(position).getId();
                        break;
                }
                // Each value click reports the current pair, even when the same row is clicked
                // again.
                selectedCompletion();
            }
        });

        return rootView;
    }


    /**
     * Cancels all three requests whatever kind is active; fields that were never assigned are
     * skipped.
     */
    public void unsubscribleRequest(){
        if(downtownSubscription != null){
            downtownSubscription.unsubscribe();
        }

        if(districtSubscription != null){
            districtSubscription.unsubscribe();
        }

        if(subwaySubscription != null){
            subwaySubscription.unsubscribe();
        }
    }


    public void selectedCompletion(){
        if(onCompletionListenter != null){
            onCompletionListenter.OnCompletion(searchType,searchValue);
        }
    }

    public void initLocationTypeData(){
        // Cleared first so a repeated call doesn't duplicate the kinds.
        searchTypes.clear();
        for (SearchTypeItem item : searchTypeItems) {
            searchTypes.add(new SearchLocationTypeAdapter.SearchLocationItem(false, item.getSearchString()));
        }

        searchTypes.get(0).setSelected(true);
    }


    @Override
    public void requestData() {

    }

    /**
     * 获取城市对应的商圈
     * 搜索分为三类商圈 行政区 地铁
     */
    public void getDowntown(String city_code){
        // Cancelling pending requests keeps a late response for another kind from overwriting the
        // value list.
        unsubscribleRequest();
        // The request object is encrypted before being sent.
        String enRequest = encryptObject(new GetDowntownRequest(city_code));
        downtownSubscription = API.getDowntown(enRequest, new HttpSubscriber<BaseResponse<List<SearchDowntown>>>() {
            @Override
            public void onSuccessed(BaseResponse<List<SearchDowntown>> response) {
                hideLoadingDialog();
                // Only return code "0000" counts as success; any other code leaves both lists as
                // they were.
                if("0000".equals(response.getReturn_code())){
                    // Districts are cleared too, in addition to the downtown list that is
                    // refilled.
                    districts.clear();
                    downtowns.clear();
                    downtowns.addAll(response.getData());

                    searchValues.clear();
                    for (SearchDowntown downtown : downtowns) {
                        searchValues.add(new SearchLocationTypeAdapter.SearchLocationItem(false,downtown.getName()));
                    }

                    searchLocationValueAdapter.notifyDataSetChanged();
                }
            }
            @Override
            public void onFailed(Throwable e) {
                hideLoadingDialog();
            }
        });
        ((BaseActivity)getActivity()).addSubscription(downtownSubscription);
    }


    /**
     * 获取城市对应的行政区
     */
    public void getDistrict(String city_code){
        // Same request flow as getDowntown, but the failure handler does nothing and no loading
        // dialog is hidden.
        unsubscribleRequest();
        String enRequest = encryptObject(new GetDistrictRequest(city_code));
        districtSubscription = API.getDistrict(enRequest, new HttpSubscriber<BaseResponse<List<SearchDistrict>>>() {

            @Override
            public void onFailed(Throwable e) {

            }

            @Override
            public void onSuccessed(BaseResponse<List<SearchDistrict>> response) {
                if("0000".equals(response.getReturn_code())){
                    districts.clear();
                    districts.addAll(response.getData());

                    searchValues.clear();
                    for (SearchDistrict district : districts) {
                        searchValues.add(new SearchLocationTypeAdapter.SearchLocationItem(false,district.getName()));
                    }

                    searchLocationValueAdapter.notifyDataSetChanged();
                }
            }
        });
        ((BaseActivity)getActivity()).addSubscription(districtSubscription);
    }


    /**
     * 获取某个城市的地铁
     */
    public void getSubway(String city_code){
        // Same request flow as getDowntown, except that a rejected response shows its message.
        unsubscribleRequest();
        String enRequest = encryptObject(new GetSubwayRequest(city_code));
        subwaySubscription = API.getSubway(enRequest, new HttpSubscriber<BaseResponse<List<SearchSubway>>>() {

            @Override
            public void onFailed(Throwable e) {
                hideLoadingDialog();
            }

            @Override
            public void onSuccessed(BaseResponse<List<SearchSubway>> response) {
                if("0000".equals(response.getReturn_code())){
                    subways.clear();
                    subways.addAll(response.getData());

                    searchValues.clear();
                    for (SearchSubway subway : subways) {
                        // Subway rows are labelled by line name, while the click still sends the
                        // subway's id.
                        searchValues.add(new SearchLocationTypeAdapter.SearchLocationItem(false,subway.getLine()));
                    }

                    searchLocationValueAdapter.notifyDataSetChanged();
                }else{
                    // A non-success code shows the server's message to the user.
                    showToast(response.getReturn_message());
                }
            }
        });
        ((BaseActivity)getActivity()).addSubscription(subwaySubscription);
    }


    public void setOnCompletionListenter(OnCompletionListenter onCompletionListenter) {
        this.onCompletionListenter = onCompletionListenter;
    }


    /**
     * Receives the kind key ("" for the all kind) and the chosen value's id, or "" when none is
     * chosen.
     */
    public interface OnCompletionListenter{
        void OnCompletion(String searchType,String searchValue);
    }

    /**
     * Pairs a kind key used in the click switches with the label shown in the kind list.
     */
    public class SearchTypeItem{
        private String searchType;
        private String searchString;

        public SearchTypeItem(String searchType,String searchString){
            this.searchType  = searchType;
            this.searchString = searchString;
        }

        public String getSearchType() {
            return searchType;
        }

        public void setSearchType(String searchType) {
            this.searchType = searchType;
        }

        public String getSearchString() {
            return searchString;
        }

        public void setSearchString(String searchString) {
            this.searchString = searchString;
        }
    }
}
