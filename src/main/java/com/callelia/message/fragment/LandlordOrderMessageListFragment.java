/*
 * Shows a paged list of messages of the type given in its arguments, with swipe-to-refresh and a
 * loading footer. A refresh resets paging and fetches page 0, and scrolling onto the footer
 * fetches the next page. Each successful reply appends rows and advances currentPage. The fields
 * isLoading, isLoadingAll and currentPage are shared by the scroll listener, onRefresh and the
 * reply callbacks, which use them to avoid overlapping loads and to drop stale replies. Tapping a
 * row opens a detail screen and marks the message as read on the server and locally.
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
import com.callelia.common.activity.LandlordWebViewActivity;
import com.callelia.message.adapter.LandlordOrderMessageListAdapter;
import com.callelia.order.activity.LandlordOrderDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class LandlordOrderMessageListFragment extends LazyLoadFragment implements SwipeRefreshLayout.OnRefreshListener {
    private static final String TYPE = "type";

    @BindView(R.id.message_recycler_view)
    RecyclerView messageRecyclerView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    private List<Message> messages = new ArrayList<>();
    private LandlordOrderMessageListAdapter landlordMessageListAdapter;

    /**
     * isLoadingAll is set once the last page arrives and blocks scroll loads until a refresh.
     * isLoading blocks a second scroll load while one is pending. currentPage is the index of the
     * next page to fetch, because it advances only after a successful reply.
     */
    private boolean isLoadingAll = false;
    private boolean isLoading = false;
    private int currentPage = 0;

    private String type;

    public static LandlordOrderMessageListFragment newInstance(String type) {
        LandlordOrderMessageListFragment fragment = new LandlordOrderMessageListFragment();
        Bundle args = new Bundle();
        args.putString(TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Without arguments this stays null, and row clicks are then handled as non-order
            // messages.
            type = getArguments().getString(TYPE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_landlord_message_list, container, false);
        ButterKnife.bind(this, rootView);
        context = getActivity();

        initEmptyView("您还没有收到订单消息!", R.drawable.icon_no_message_gray);

        messageRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter is given this same list, so clearing or adding to messages changes what it
        // shows once it is notified.
        landlordMessageListAdapter = new LandlordOrderMessageListAdapter(context, messages, R.layout.item_message, 0);
        messageRecyclerView.setAdapter(landlordMessageListAdapter);
        View footerView = LayoutInflater.from(getActivity()).inflate(R.layout.view_footer, null);
        landlordMessageListAdapter.addFooterView(footerView);
        landlordMessageListAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListenter() {
            @Override
            public void OnItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                // Order messages open the order detail by order id; every other type opens a web
                // view with the message's link.
                if ("order".equals(type)) {
                    bundle.putString("order_id", messages.get(position).getOrder_id());
                    startActivity(bundle, LandlordOrderDetailActivity.class);
                } else {
                    bundle.putString("url", messages.get(position).getLink_url());
                    startActivity(bundle, LandlordWebViewActivity.class);
                }
                // The server call is not awaited: the row is flagged "1" at once so the adapter
                // redraws it in read colors, and the flag stays even if that call fails.
                setMessageRead(messages.get(position).getId());
                messages.get(position).setRead("1");
                landlordMessageListAdapter.notifyDataSetChanged();
            }
        });
        messageRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                                                    @Override
                                                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                                                        super.onScrollStateChanged(recyclerView, newState);
                                                        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                                                        // The footer sits right after the data at position
                                                        // messages.size(), so this fires when the footer is
                                                        // the last visible item. The check currentPage != 0
                                                        // stops scrolling from loading anything before the
                                                        // first page has arrived.
                                                        if (!isLoading && !isLoadingAll && messages.size() == linearLayoutManager.findLastVisibleItemPosition() && currentPage != 0) {
                                                            isLoading = true;
                                                            landlordMessageListAdapter.setFooterViewHide(false);
                                                            getMessage(KeysApplication.getUser_2().getId(), "landlord", type, currentPage + "");
                                                        }
                                                    }
                                                }
        );
        swipeRefreshLayout.setOnRefreshListener(this);
        return rootView;
    }

    public void getMessage(String user_id, String user_type, String type, String page_index) {
        String enRequest = encryptObject(new GetMessageRequest(user_id, user_type, type, page_index));
        // Captures the page this request is for. A refresh resets currentPage to 0, so a later
        // reply to a page-2 request sees 2 != 0 and is dropped without touching the list.
        final int requestedPage = currentPage;
        ((BaseActivity) context).addSubscription(API.getMessage(enRequest, new HttpSubscriber<BaseResponse<List<Message>>>() {
            @Override
            public void onSuccessed(BaseResponse<List<Message>> response) {
                if (requestedPage != currentPage) {
                    return;
                }
                isLoading = false;
                if ("0000".equals(response.getReturn_code())) {
                    // The list is cleared when the refreshed first page arrives rather than when
                    // the refresh starts, so the old rows stay visible until then.
                    if (swipeRefreshLayout.isRefreshing()) {
                        swipeRefreshLayout.setRefreshing(false);
                        messages.clear();
                    }
                    landlordMessageListAdapter.setFooterViewHide(true);
                    messages.addAll(response.getData());
                    landlordMessageListAdapter.notifyDataSetChanged();
                    // The return message is read as a page count. With 3 pages, the reply for page
                    // index 2 gives 3 == 2 + 1 and marks everything as loaded; an empty page also
                    // ends paging.
                    if (Integer.parseInt(response.getReturn_message()) == currentPage + 1 || response.getData().size() == 0) {
                        isLoadingAll = true;
                    }
                    if (messages.isEmpty()) {
                        emptyView.setVisibility(View.VISIBLE);
                    } else {
                        emptyView.setVisibility(View.GONE);
                    }
                    // This happens after the comparison above, so currentPage + 1 there is the
                    // number of pages loaded including this one.
                    currentPage++;
                } else {
                    // On an error code the page does not advance, so the next scroll onto the
                    // footer asks for the same page again.
                    swipeRefreshLayout.setRefreshing(false);
                    showToast(response.getReturn_message());
                }
            }

            @Override
            public void onFailed(Throwable e) {
                if (requestedPage != currentPage) {
                    return;
                }
                isLoading = false;
                // A failure also leaves currentPage unchanged, so the same page is requested next
                // time.
                swipeRefreshLayout.setRefreshing(false);
                landlordMessageListAdapter.setFooterViewHide(true);
            }
        }));
    }

    public void setMessageRead(String message_id) {
        // A non-success code only shows a toast, and a failure is ignored; the caller has already
        // changed the local read flag.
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
        swipeRefreshLayout.setRefreshing(true);
        onRefresh();
    }


    @Override
    public void requestData() {

    }

    @Override
    public void onRefresh() {
        // Resets paging to page 0 and clears both load flags before fetching; the rows are
        // replaced only when that reply arrives. Nothing is fetched when no user is stored.
        if (KeysApplication.getUser_2() != null) {
            currentPage = 0;
            isLoadingAll = false;
            isLoading = false;
            landlordMessageListAdapter.setFooterViewHide(true);
            getMessage(KeysApplication.getUser_2().getId(), "landlord", type, currentPage + "");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from page 0 every time the fragment resumes, so read flags and new messages show
        // after returning from a detail screen.
        startRefresh();
    }
}
