/*
 * Shows a paged, pull-to-refresh list of system messages for the logged-in user, filtered by the
 * type passed in the fragment arguments. A refresh can come from lazy loading, from onResume or
 * from a swipe, and each one resets paging and requests page 0. Scrolling to the footer requests
 * the next page. Every response is merged into the one messages list that the adapter reads. The
 * flags isLoading and isLoadingAll and the counter currentPage are shared by the scroll listener,
 * onRefresh and the response handler. Tapping an item may open a web page or a detail screen, and
 * it marks the message read both on the server and locally.
 */
package com.obnevel.message.fragment;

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
import com.obnevel.community.activity.ActivityDetailActivity;
import com.obnevel.community.activity.GuestWebViewActivity;
import com.obnevel.message.adapter.GuestSystemMessageListAdapter;

import java.util.ArrayList;
import java.util.List;

public class SystemMessageListFragment extends LazyLoadFragment implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Bundle key under which newInstance stores the type, which onCreate reads back.
     */
    private static final String TYPE = "type";
    private String type;
    private GuestSystemMessageListAdapter guestMessageListAdapter;
    /**
     * This same list instance is handed to the adapter, so it is only changed in place with clear
     * and addAll and is never reassigned.
     */
    private List<Message> messages = new ArrayList<Message>();
    @BindView(R.id.message_recycler_view)
    RecyclerView messageRecyclerView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Set once the server reports the last page or returns an empty page, and it stops further
     * scroll loads until onRefresh clears it.
     */
    private boolean isLoadingAll = false;
    /**
     * Blocks a second page request while one is in flight, because scroll-state changes can fire
     * several times before a response arrives.
     */
    private boolean isLoading = false;
    /**
     * Counts the pages loaded so far, and because pages start at 0 it is also the index of the
     * next page to request.
     */
    private int currentPage = 0;

    public static SystemMessageListFragment newInstance(String type) {
        SystemMessageListFragment fragment = new SystemMessageListFragment();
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
        // Loads nothing while there is no user, so the list stays empty until a user exists.
        if (KeysApplication.getUser_2() != null) {
            startRefresh();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_system_message_list, container, false);
        ButterKnife.bind(this, rootView);
        context = getActivity();
        initEmptyView("您还没有收到系统消息!", R.drawable.icon_no_message_gray);
        messageRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        guestMessageListAdapter = new GuestSystemMessageListAdapter(context, messages, R.layout.item_message, 0);
        messageRecyclerView.setAdapter(guestMessageListAdapter);
        // The footer is inflated without a parent and is shown only while a further page loads.
        View footerView = LayoutInflater.from(getActivity()).inflate(R.layout.view_footer, null);
        guestMessageListAdapter.addFooterView(footerView);
        guestMessageListAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListenter() {
            @Override
            public void OnItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                Message message = messages.get(position);
                // Only messages of sub-type "activity" navigate: one with a link_url opens the web
                // view, otherwise its union_id is passed as the activity id.
                if ("activity".equals(message.getSub_type())) {
                    if (Utils.isNotNull(message.getLink_url())) {
                        bundle.putString("url", message.getLink_url());
                        startActivity(bundle, GuestWebViewActivity.class);
                    } else {
                        bundle.putString("activity_id", message.getUnion_id());
                        startActivity(bundle, ActivityDetailActivity.class);
                    }
                }
                // The item is marked read ("1") locally at once, without waiting for the server
                // result, so the row redraws immediately.
                setMessageRead(message.getId());
                messages.get(position).setRead("1");
                guestMessageListAdapter.notifyDataSetChanged();
            }
        });
        messageRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // The footer sits at index messages.size(), so a last visible position equal to
                // the size means the footer is on screen. The check currentPage != 0 waits until
                // the first page has arrived. For example, with 20 messages and currentPage 1,
                // reaching position 20 requests page "1".
                if (!isLoading && !isLoadingAll && messages.size() == linearLayoutManager.findLastVisibleItemPosition() && currentPage != 0) {
                    isLoading = true;
                    guestMessageListAdapter.setFooterViewHide(false);
                    if (KeysApplication.getUser_2() != null) {
                        getMessage(KeysApplication.getUser_2().getId(), "lodger", type, currentPage + "");
                    }
                }
            }
        });
        swipeRefreshLayout.setOnRefreshListener(this);
        return rootView;
    }


    /**
     * 获取用户消息列表
     *
     * @param user_id
     * @param user_type
     * @param type
     * @param page_index
     */
    public void getMessage(String user_id, String user_type, String type, String page_index) {
        // The request object is encrypted before sending, and the page index travels as a string.
        String enRequest = encryptObject(new GetMessageRequest(user_id, user_type, type, page_index));
        ((BaseActivity) context).addSubscription(API.getMessage(enRequest, new HttpSubscriber<BaseResponse<List<Message>>>() {
            @Override
            public void onSuccessed(BaseResponse<List<Message>> response) {
                isLoading = false;
                if ("0000".equals(response.getReturn_code())) {
                    // The spinner state tells a refresh from a page load: a refresh response
                    // replaces the list, while a page load appends to it.
                    if (swipeRefreshLayout.isRefreshing()) {
                        swipeRefreshLayout.setRefreshing(false);
                        messages.clear();
                    }
                    guestMessageListAdapter.setFooterViewHide(true);
                    messages.addAll(response.getData());
                    guestMessageListAdapter.notifyDataSetChanged();
                    // return_message is parsed as a number and compared with the page just loaded.
                    // For example, "3" with currentPage 2 means page 2 was the last one. A
                    // non-numeric message makes Integer.parseInt throw NumberFormatException.
                    if (Integer.parseInt(response.getReturn_message()) == currentPage + 1 || response.getData().size() == 0) {
                        isLoadingAll = true;
                    }
                    if (messages.isEmpty()) {
                        emptyView.setVisibility(View.VISIBLE);
                    } else {
                        emptyView.setVisibility(View.GONE);
                    }
                    // The counter only advances on a success code, so a failed page is requested
                    // again with the same index on the next scroll.
                    currentPage++;
                } else {
                    // On an error code only the spinner stops, and the list already shown stays as
                    // it was.
                    swipeRefreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onFailed(Throwable e) {
                // Clearing isLoading lets a later scroll retry the page.
                isLoading = false;
                swipeRefreshLayout.setRefreshing(false);
            }
        }));
    }


    /**
     * 将消息状态变为已读
     *
     * @param message_id
     */
    public void setMessageRead(String message_id) {
        // Network failures are ignored silently, and only a non-success return code shows the
        // server's message.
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

    public void startRefresh() {
        // This early return keeps onResume and requestData from sending a duplicate page-0 request
        // while one is already running.
        if (swipeRefreshLayout.isRefreshing()) {
            return;
        }
        // The spinner must be on before the request, because the response handler uses
        // isRefreshing() to decide whether to clear the list.
        swipeRefreshLayout.setRefreshing(true);
        onRefresh();
    }

    @Override
    public void onRefresh() {
        if (KeysApplication.getUser_2() != null) {
            currentPage = 0;
            isLoadingAll = false;
            isLoading = false;
            guestMessageListAdapter.setFooterViewHide(true);
            getMessage(KeysApplication.getUser_2().getId(), "lodger", type, currentPage + "");
        }
    }

    @Override
    public void onResume() {
        // Refreshing on every resume reloads the read states after the user returns from a detail
        // screen.
        super.onResume();
        if (KeysApplication.getUser_2() != null) {
            startRefresh();
        }
    }
}
