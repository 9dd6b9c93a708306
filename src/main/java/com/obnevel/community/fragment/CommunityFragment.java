/*
 * Shows the activity feed as a two-column staggered grid. onCreateView inflates the layout, binds
 * views and attaches a CommunityAdapter that is given the fragment's data list. requestData, the
 * lazy-load hook, fetches the feed; the success callback refills that same list and notifies the
 * adapter, so it relies on onCreateView having run first. Taps open a web page for "h5" entries
 * and the activity detail screen for every other type.
 */
package com.obnevel.community.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talnefen.base.activity.BaseActivity;
import com.talnefen.base.adapter.BaseRecyclerViewAdapter;
import com.talnefen.base.fragment.LazyLoadFragment;
import com.talnefen.http.bussiness.API;
import com.talnefen.http.helper.HttpSubscriber;
import com.talnefen.http.request.GetActivityFallsRequest;
import com.talnefen.http.response.BaseResponse;
import com.talnefen.http.response.GetActivityFallsResponse;
import com.talnefen.one.android.R;
import com.obnevel.community.activity.ActivityDetailActivity;
import com.obnevel.community.activity.GuestWebViewActivity;
import com.obnevel.community.adapter.CommunityAdapter;

import java.util.ArrayList;
import java.util.List;

public class CommunityFragment extends LazyLoadFragment {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private CommunityAdapter communityAdapter;
    /**
     * Handed to the adapter when it is created; the success handler clears and refills this same
     * list instead of replacing it.
     */
    private List<GetActivityFallsResponse> data = new ArrayList<>();

    public static CommunityFragment newInstance() {
        CommunityFragment fragment = new CommunityFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void requestData() {
        // Requests with an empty city code; getActivityFalls is public, so other callers can pass
        // a specific one.
        getActivityFalls("");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_community, container, false);
        context = getActivity();
        ButterKnife.bind(this, rootView);

        // The two spans match the column count of 2 given to the adapter and the two-column width
        // formula it uses.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        communityAdapter = new CommunityAdapter(context, data, R.layout.item_community, 2);
        communityAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListenter() {
            @Override
            public void OnItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                // Calling equals on the literal handles a null type, which falls through to the
                // detail screen like any type other than "h5".
                if ("h5".equals(data.get(position).getActivity_type())) {
                    bundle.putString("url",data.get(position).getActivity_url());
                    startActivity(bundle,GuestWebViewActivity.class);
                } else {
                    bundle.putString("activity_id",data.get(position).getActivity_id());
                    startActivity(bundle,ActivityDetailActivity.class);
                }
            }
        });
        recyclerView.setAdapter(communityAdapter);
        // Tells the RecyclerView that changes to its items do not change its own size.
        recyclerView.setHasFixedSize(true);
        return rootView;
    }

    public void getActivityFalls(final String city_code) {
        // The request object is turned into a string by encryptObject before it is passed to the
        // API call.
        String enRequest = encryptObject(new GetActivityFallsRequest(city_code));
        ((BaseActivity) context).addSubscription(API.getActivityFalls(enRequest, new HttpSubscriber<BaseResponse<List<GetActivityFallsResponse>>>() {
            @Override
            public void onSuccessed(BaseResponse<List<GetActivityFallsResponse>> response) {
                // Only return code "0000" updates the list; any other code, and any failure,
                // leaves the items already shown in place.
                if ("0000".equals(response.getReturn_code())) {
                    data.clear();
                    data.addAll(response.getData());
                    communityAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailed(Throwable e) {

            }
        }));
    }
}
