/*
 * Shows one paged, pull-to-refresh list of messages for the logged-in user, filtered by the "type"
 * argument, and on a tap opens an order detail or a web page and marks the message read. A refresh
 * resets paging and fetches page 0; scrolling to the footer fetches currentPage, the next unloaded
 * page. isLoading, isLoadingAll and currentPage are shared by the refresh path, the scroll
 * listener and the reply handler, keeping one page request in flight and stopping once the last
 * page arrives.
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
import com.obnevel.community.activity.GuestWebViewActivity;
import com.obnevel.message.adapter.GuestOrderMessageListAdapter;
import com.obnevel.order.activity.GuestOrderDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class OrderMessageListFragment extends LazyLoadFragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Bundle key under which newInstance stores the type that onCreate reads back.
     */
    private static final String TYPE = "type";

    @BindView(R.id.message_recycler_view)
    RecyclerView messageRecyclerView;

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;


    private GuestOrderMessageListAdapter guestMessageListAdapter;

    private String type;
    /**
     * The adapter is handed this same list, so changes made here and followed by
     * notifyDataSetChanged are what the rows show.
     */
    private List<Message> messages = new ArrayList<Message>();
    private boolean isLoadingAll = false;
    private boolean isLoading = false;
    /**
     * Index of the next page to request; 0 means nothing has loaded since the last refresh.
     */
    private int currentPage = 0;

    public OrderMessageListFragment() {
        // Required empty public constructor
    }


    public static OrderMessageListFragment newInstance(String type) {
        OrderMessageListFragment fragment = new OrderMessageListFragment();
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
        // Loads only when a user is present, since the request carries that user's id.
        if (KeysApplication.getUser_2() != null) {
            startRefresh();
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_message_list, container, false);
        ButterKnife.bind(this, rootView);

        context = getActivity();

        initEmptyView("您还没有任何消息，赶快去下单吧!", R.drawable.icon_no_message_gray);

        messageRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        guestMessageListAdapter = new GuestOrderMessageListAdapter(context, messages, R.layout.item_message, 0);
        messageRecyclerView.setAdapter(guestMessageListAdapter);
        View footerView = LayoutInflater.from(getActivity()).inflate(R.layout.view_footer, null);
        // The footer sits at adapter position messages.size(), the position the scroll listener
        // tests for.
        guestMessageListAdapter.addFooterView(footerView);

        guestMessageListAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListenter() {
            @Override
            public void OnItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                // position is already a data index, since the adapter converts its position before
                // calling back.
                Message message = messages.get(position);

                // MessageFragment creates this fragment with "order", so its taps open the order
                // detail; any other type opens the message link in a web view.
                if ("order".equals(type)) {
                    bundle.putString("order_id", message.getOrder_id());
                    startActivity(bundle, GuestOrderDetailActivity.class);
                } else {
                    bundle.putString("url", message.getLink_url());
                    startActivity(bundle, GuestWebViewActivity.class);
                }
                setMessageRead(message.getId());
                // The flag is set locally to "1" at once so the row turns gray without waiting for
                // the server reply.
                messages.get(position).setRead("1");
                guestMessageListAdapter.notifyDataSetChanged();
            }
        });

        messageRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

                // Footer row visible: load the next page
                if (!isLoading && !isLoadingAll && messages.size() == linearLayoutManager.findLastVisibleItemPosition() && currentPage != 0) {
                    // The test needs currentPage != 0 so no page-1 request runs before page 0
                    // arrives; with 10 messages the footer is position 10, so scrolling it into
                    // view requests page currentPage, and isLoading blocks repeats until the
                    // reply.
                    isLoading = true;
                    // Passing false shows the footer while the next page loads.
                    guestMessageListAdapter.setFooterViewHide(false);
                    getMessage(KeysApplication.getUser_2().getId(), "lodger", type, "" + currentPage);
                }
            }
        });
        swipeRefreshLayout.setOnRefreshListener(this);
        return rootView;
    }

    public void getMessage(String user_id, String user_type, String type, String page_index) {
        // The request object goes through encryptObject before it is sent.
        String enRequest = encryptObject(new GetMessageRequest(user_id, user_type, type, page_index));
        ((BaseActivity) context).addSubscription(API.getMessage(enRequest, new HttpSubscriber<BaseResponse<List<Message>>>() {
            @Override
            public void onSuccessed(BaseResponse<List<Message>> response) {
                isLoading = false;
                // Return code "0000" marks success; other codes only stop the spinner and leave
                // the list and currentPage as they were, so the same page can be requested again.
                if ("0000".equals(response.getReturn_code())) {
                    // A refresh keeps the old rows until its reply lands and clears them here, so
                    // the list is not emptied while the refresh waits.
                    if (swipeRefreshLayout.isRefreshing()) {
                        swipeRefreshLayout.setRefreshing(false);
                        messages.clear();
                    }
                    guestMessageListAdapter.setFooterViewHide(true);
                    messages.addAll(response.getData());
                    guestMessageListAdapter.notifyDataSetChanged();

                    // Return message holds the page count
                    if (Integer.parseInt(response.getReturn_message()) == currentPage + 1 || response.getData().size() == 0) {
                        // With a page count of 3, the reply to page 2 makes currentPage + 1 equal
                        // 3 and stops further paging; an empty page stops it as well.
                        isLoadingAll = true;
                    }

                    if (messages.isEmpty()) {
                        emptyView.setVisibility(View.VISIBLE);
                    } else {
                        emptyView.setVisibility(View.GONE);
                    }

                    // Advanced only after a successful page, so once page 0 arrives currentPage is
                    // 1 and the next scroll asks for page 1.
                    currentPage++;
                } else {
                    swipeRefreshLayout.setRefreshing(false);
                }

            }

            @Override
            public void onFailed(Throwable e) {
                // Failure clears both busy states but leaves currentPage unchanged, so the next
                // scroll or refresh asks for the same page again.
                isLoading = false;
                swipeRefreshLayout.setRefreshing(false);
            }
        }));
    }

    public void setMessageRead(String message_id) {
        // Failures of this call are ignored; a reply with a code other than "0000" shows its
        // return message as a toast.
        String enRequest = encryptObject(new SetMessageReadRequest(message_id));
        ((BaseActivity) context).addSubscription(API.setMessageRead(new BaseRequest(enRequest), new HttpSubscriber<BaseResponse>() {
            @Override
            public void onSuccessed(BaseResponse response) {
                if(!"0000".equals(response.getReturn_code())){
                    showToast(response.getReturn_message());
                }
            }

            @Override
            public void onFailed(Throwable e) {

            }
        }));
    }

    public void startRefresh() {
        // Returns early while a refresh is showing, so requestData and onResume arriving together
        // start one request, not two.
        if (swipeRefreshLayout.isRefreshing()) {
            return;
        }
        swipeRefreshLayout.setRefreshing(true);
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Resetting all three paging fields lets a refresh restart from page 0 even after the last
        // page was reached or while a load was in flight.
        currentPage = 0;
        isLoadingAll = false;
        isLoading = false;
        guestMessageListAdapter.setFooterViewHide(true);
        getMessage(KeysApplication.getUser_2().getId(), "lodger", type, "" + currentPage);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from page 0 each time the fragment resumes while a user is present.
        if (KeysApplication.getUser_2() != null) {
            startRefresh();
        }
    }
}
