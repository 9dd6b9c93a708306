/*
 * Shows a paged list of system messages for the current landlord user, filtered by the type given
 * to newInstance. onRefresh resets paging to page 0 and calls getMessage, and the scroll listener
 * calls getMessage for the next page once the footer row comes into view. getMessage appends each
 * page to the shared messages list, advances currentPage, and sets isLoadingAll when no pages
 * remain, while isLoading keeps scroll-triggered loads from overlapping. Tapping a message may
 * open a detail screen, and it always marks that message read, both on the server and in the list.
 */
package com.callelia.message.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.talnefen.http.request.BaseRequest;
import com.talnefen.http.request.GetMessageRequest;
import com.talnefen.http.request.SetMessageReadRequest;
import com.talnefen.http.response.BaseResponse;
import com.talnefen.model.Message;
import com.talnefen.one.android.R;
import com.talnefen.utils.KeysApplication;
import com.talnefen.utils.Utils;
import com.callelia.common.activity.LandlordWebViewActivity;
import com.callelia.message.activity.LandlordActivityDetailActivity;
import com.callelia.message.adapter.LandlordSystemMessageListAdapter;

import java.util.ArrayList;
import java.util.List;

public class LandlordSystemMessageListFragment extends LazyLoadFragment implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.message_recycler_view)
    RecyclerView messageRecyclerView;
    /**
     * List shared with the adapter and mutated in place, with notifyDataSetChanged after each
     * change; the item click handler indexes it by adapter position.
     */
    private List<Message> messages = new ArrayList<>();

    private LandlordSystemMessageListAdapter landlordMessageListAdapter;
    /**
     * Set once the server reports that the last page has loaded or a page comes back empty; it
     * blocks scroll-triggered loads until onRefresh clears it.
     */
    private boolean isLoadingAll = false;

    /**
     * True while a scroll-triggered page request is in flight, so repeated scroll events don't
     * send duplicate requests; either getMessage callback for the current page clears it.
     */
    private boolean isLoading = false;
    /**
     * Zero-based index of the next page to request; 0 means nothing has loaded yet, which also
     * stops the scroll listener from paging before the first refresh completes.
     */
    private int currentPage = 0;

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    private static final String TYPE = "type";

    private String type;

    /**
     * Stores the type in the arguments bundle, where onCreate reads it back, so it survives the
     * fragment being recreated.
     */
    public static LandlordSystemMessageListFragment newInstance(String type) {
        LandlordSystemMessageListFragment fragment = new LandlordSystemMessageListFragment();
        Bundle args = new Bundle();
        args.putString(TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            type = getArguments().getString(TYPE);
        }
    }

    @Override
    public void requestData() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_landlord_system_message_list, container, false);
        ButterKnife.bind(this, rootView);
        context = getActivity();
        initEmptyView("您还没有收到系统消息!", R.drawable.icon_no_message_gray);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        messageRecyclerView.setLayoutManager(linearLayoutManager);
        landlordMessageListAdapter = new LandlordSystemMessageListAdapter(context, messages, R.layout.item_message, 0);
        messageRecyclerView.setAdapter(landlordMessageListAdapter);
        // The footer is the row after the last message, at position messages.size(); the scroll
        // listener uses that position to detect the end of the list.
        View footerView = LayoutInflater.from(getActivity())
                .inflate(R.layout.view_footer, null);
        landlordMessageListAdapter.addFooterView(footerView);
        landlordMessageListAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListenter() {
            @Override
            public void OnItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                // Only sub type activity navigates: a link accepted by Utils.isNotNull opens the
                // web view with that URL, otherwise the activity detail screen opens with the
                // message's union id.
                if ("activity".equals(messages.get(position).getSub_type())) {
                    if (Utils.isNotNull(messages.get(position).getLink_url())) {
                        bundle.putString("url", messages.get(position).getLink_url());
                        startActivity(bundle, LandlordWebViewActivity.class);
                    } else {
                        bundle.putString("activity_id", messages.get(position).getUnion_id());
                        startActivity(bundle, LandlordActivityDetailActivity.class);
                    }
                }
                // Marks the message read on the server and locally at once, without waiting for
                // the response, then redraws so the read state shows.
                setMessageRead(messages.get(position).getId());
                messages.get(position).setRead("1");
                landlordMessageListAdapter.notifyDataSetChanged();
            }
        });
        messageRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Example: with 20 messages loaded and currentPage 2, the footer sits at position
                // 20; when it is the last visible item and no load is running, page 2 is
                // requested.
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager)
                        recyclerView.getLayoutManager();
                // Load the next page once the footer (at index messages.size()) becomes visible
                if (!isLoading && !isLoadingAll && messages.size() == linearLayoutManager
                        .findLastVisibleItemPosition() && currentPage != 0) {
                    // While KeysApplication.getUser_2() is null nothing is requested and isLoading
                    // stays false.
                    if (KeysApplication.getUser_2() != null) {
                        isLoading = true;
                        landlordMessageListAdapter.setFooterViewHide(false);
                        getMessage(KeysApplication.getUser_2().getId(), "landlord", type, currentPage + "");
                    }
                }
            }
        });
        swipeRefreshLayout.setOnRefreshListener(this);
        return rootView;
    }

    public void getMessage(String user_id, String user_type, String type, String page_index) {
        String enRequest = encryptObject(new GetMessageRequest(user_id, user_type, type, page_index));
        // Page counter at send time; a callback whose value no longer matches currentPage (say
        // onRefresh reset it to 0 while page 2 was loading) is ignored, so stale data isn't
        // merged.
        final int requestedPage = currentPage;
        ((BaseActivity) context).addSubscription(API.getMessage(enRequest, new HttpSubscriber<BaseResponse<List<Message>>>() {
            @Override
            public void onSuccessed(BaseResponse<List<Message>> response) {
                if (requestedPage != currentPage) {
                    return;
                }
                isLoading = false;
                if ("0000".equals(response.getReturn_code())) {
                    // A refresh replaces the list, but the old messages stay on screen until page
                    // 0 arrives and are cleared only then.
                    if (swipeRefreshLayout.isRefreshing()) {
                        swipeRefreshLayout.setRefreshing(false);
                        messages.clear();
                    }
                    landlordMessageListAdapter.setFooterViewHide(true);
                    messages.addAll(response.getData());
                    landlordMessageListAdapter.notifyDataSetChanged();

                    // On success the return message holds the total page count
                    if (Integer.parseInt(response.getReturn_message()) == currentPage + 1 || response.getData().size() == 0) {
                        // Example: with 3 total pages, the response for page 2 gives 3 == 2 + 1,
                        // so paging stops; an empty page also stops it.
                        isLoadingAll = true;
                    }
                    if (messages.isEmpty()) {
                        emptyView.setVisibility(View.VISIBLE);
                    } else {
                        emptyView.setVisibility(View.GONE);
                    }
                    // Advanced only after a successful page, so a failed or rejected request is
                    // retried for the same page.
                    currentPage++;
                } else {
                    // A non-success return code shows the server's message and leaves currentPage
                    // and the list unchanged.
                    swipeRefreshLayout.setRefreshing(false);
                    showToast(response.getReturn_message());
                }
            }

            @Override
            public void onFailed(Throwable e) {
                if (requestedPage != currentPage) {
                    return;
                }
                // Failure only resets the loading indicators, and the next scroll to the footer
                // requests the same page again.
                isLoading = false;
                swipeRefreshLayout.setRefreshing(false);
                landlordMessageListAdapter.setFooterViewHide(true);
            }
        }));
    }

    /**
     * A rejected return code shows the server's message, and a network failure is ignored.
     */
    public void setMessageRead(String message_id) {
        String enRequest = encryptObject(new SetMessageReadRequest(message_id));
        ((BaseActivity) context).addSubscription(API.setMessageRead(new BaseRequest(enRequest), new HttpSubscriber<BaseResponse>() {
            @Override
            public void onSuccessed(BaseResponse response) {
                if (!"0000".equals(response.getReturn_code())) {
                    showToast(response.getReturn_message());
                }
            }

            @Override
            public void onFailed(Throwable e) {

            }
        }));
    }

    /**
     * Turning the spinner on first also makes getMessage clear the old list when page 0 arrives.
     */
    public void startRefresh() {
        swipeRefreshLayout.setRefreshing(true);
        onRefresh();
    }

    @Override
    public void onRefresh() {
        if (KeysApplication.getUser_2() != null) {
            // Clearing the flags lets paging restart from page 0 even if a previous load or the
            // end of the list had stopped it.
            currentPage = 0;
            isLoadingAll = false;
            isLoading = false;
            landlordMessageListAdapter.setFooterViewHide(true);
            getMessage(KeysApplication.getUser_2().getId(), "landlord", type, currentPage + "");
        }
    }

    @Override
    public void onResume() {
        // Reloads from page 0 each time the fragment resumes, so the list is re-read from the
        // server on every return.
        super.onResume();
        startRefresh();
    }
}
