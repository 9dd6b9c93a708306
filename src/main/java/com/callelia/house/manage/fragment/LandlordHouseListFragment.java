/*
 * Shows one landlord's houses for a single status string in a paged list that supports
 * pull-to-refresh and loads more when scrolled to the end. Item taps open preview or
 * price-calendar screens, and action buttons call server endpoints to take a house offline, submit
 * it for approval, dump-sell it or fetch its rejection reason, and most of these end by reloading
 * the list. The houses list is shared with the adapter, while currentPage, isLoading, isLoadingAll
 * and requestSerial coordinate paging. Each refresh runs onResume or onRefresh, then startRefresh,
 * then getLandlordHouseList for page 0, and the scroll listener then requests the following pages.
 */
package com.callelia.house.manage.fragment;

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
import com.talnefen.http.request.ApprovalHotelRoomRequest;
import com.talnefen.http.request.BaseRequest;
import com.talnefen.http.request.GetLandlordHouseListRequest;
import com.talnefen.http.request.GetRejectResonRequest;
import com.talnefen.http.request.SetBnbApprovalRequest;
import com.talnefen.http.request.SetBnbOfficeLineRequest;
import com.talnefen.http.request.SetHouseDumpSaleRequest;
import com.talnefen.http.response.BaseResponse;
import com.talnefen.model.BaseHouse;
import com.talnefen.model.LocationData;
import com.talnefen.one.android.R;
import com.talnefen.utils.HouseUtils;
import com.talnefen.utils.KeysApplication;
import com.talnefen.view.dialog.MessageDialog;
import com.callelia.house.manage.adapter.LandlordHouseListAdapter;
import com.callelia.house.preview.activity.PreviewBnbActivity;
import com.callelia.house.preview.activity.PreviewHotelRoomActivity;
import com.callelia.house.upload.bnb.activity.ReleaseBnbActivity;
import com.callelia.house.upload.common.activity.PriceCalendarActivity;
import com.callelia.house.upload.hotel.activity.ReleaseHotelActivity;

import java.util.ArrayList;
import java.util.List;

public class LandlordHouseListFragment extends LazyLoadFragment implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.house_recycler_view)
    RecyclerView houseRecyclerView;

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Passed to the adapter at creation; the fragment clears and appends to this same list in
     * place and then calls notifyDataSetChanged, rather than replacing it.
     */
    private List<BaseHouse> houses = new ArrayList<>();
    private LandlordHouseListAdapter landlordHouseListAdapter;

    /**
     * Index of the next page to request; 0 means no page has arrived since the last refresh, and
     * the scroll listener will not load more while it is 0.
     */
    private int currentPage = 0;
    /**
     * Set once the server's page count is reached or a page comes back empty; it blocks further
     * scroll loads until onRefresh clears it.
     */
    private boolean isLoadingAll = false;
    /**
     * Guards against firing a second next-page request while one is still in flight.
     */
    private boolean isLoading = false;
    /**
     * Incremented by every refresh; each list request captures the value it was sent with, so
     * replies from before the latest refresh can be recognised and dropped.
     */
    private int requestSerial = 0;

    /**
     * Sent to the server as the list type; the value "1" also selects the online empty-state text.
     */
    private String houseStatus;

    public LandlordHouseListFragment() {
    }

    /**
     * Stores the status in the arguments bundle as well as the field, so onCreate can read it back
     * after the system recreates the fragment.
     */
    public LandlordHouseListFragment(String houseStatus) {
        this.houseStatus = houseStatus;
        Bundle args = new Bundle();
        args.putString("houseStatus", houseStatus);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment the system recreates comes back through the no-arg constructor.
        houseStatus = getArguments().getString("houseStatus");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_landlord_house_list, container, false);
        ButterKnife.bind(this, rootView);
        context = getActivity();
        // Only "1" gets the online wording; every other status, including null, gets the offline
        // wording.
        if ("1".equals(houseStatus)) {
            initEmptyView("您还没有已经上线房源，快去上传吧！", R.drawable.icon_no_house);
        } else {
            initEmptyView("您还没有已经下线的房源！", R.drawable.icon_no_house);
        }

        houseRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        landlordHouseListAdapter = new LandlordHouseListAdapter(context, houses, R.layout.item_landlord_house_list, 0);
        houseRecyclerView.setAdapter(landlordHouseListAdapter);
        // The footer is shown while a next page loads and hidden after each successful page or
        // refresh.
        View footerView = LayoutInflater.from(getActivity()).inflate(R.layout.view_footer, null);
        landlordHouseListAdapter.addFooterView(footerView);

        landlordHouseListAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListenter() {
            @Override
            public void OnItemClick(View v, int position) {
                Bundle bundle = new Bundle();
                // Dispatches on the clicked child view; ids other than the two below do nothing.
                switch (v.getId()) {
                    case R.id.house_detail_layout:
                        // Both branches pass the house id, but the 民宿 preview reads it under
                        // "house_id" while the hotel-room preview reads it under "room_id".
                        if ("民宿".equals(houses.get(position).getHouse_type())) {
                            bundle.putString("house_id", houses.get(position).getHouse_id());
                            startActivity(bundle, PreviewBnbActivity.class);
                        } else {
                            bundle.putString("room_id", houses.get(position).getHouse_id());
                            startActivity(bundle, PreviewHotelRoomActivity.class);
                        }
                        break;
                    case R.id.price_calendar_layout:
                        bundle.putString("HOUSE_ID", houses.get(position).getHouse_id());
                        startActivity(bundle, PriceCalendarActivity.class);
                        break;
                }
            }
        });

        landlordHouseListAdapter.setOnActionClickListener(new LandlordHouseListAdapter.OnActionClickListener() {
            @Override
            public void onActionClick(HouseUtils.HouseAction houseAction, int position) {
                // Id and type are read from the list at click time, so they reflect whatever the
                // latest load put at that position.
                String id = houses.get(position).getHouse_id();
                String type = houses.get(position).getHouse_type();
                Bundle bundle = new Bundle();
                switch (houseAction) {
                    // Taking a house offline uses the same endpoint whatever the house type.
                    case 暂时下线:
                        setBnbOfficeLine(id);
                        break;
                    // Going online picks the approval endpoint by type: 民宿 uses the bnb approval
                    // call, and every other type uses the hotel-room call.
                    case 立即上线:
                        if ("民宿".equals(type)) {
                            approvalBnb(id);
                        } else {
                            approvalHotelRoom(id);
                        }
                        break;
                    case 抛售:
                        setHouseDumpSale(id);
                        break;
                    case 继续发布:
                    case 修改信息:
                        // 民宿 edits are keyed by the house id with tag "BNB"; other types are keyed
                        // by the hotel id with a tag from the type and open non-editable. A type
                        // outside the three listed still opens the release screen, but without
                        // LOCATION_DATA.
                        if ("民宿".equals(type)) {
                            bundle.putSerializable("LOCATION_DATA", new LocationData(houses.get(position).getHouse_id(), "BNB"));
                            startActivity(bundle, ReleaseBnbActivity.class);
                        } else {
                            bundle.putBoolean("IS_EDITABLE", false);
                            switch (type) {
                                case "酒店":
                                    bundle.putSerializable("LOCATION_DATA", new LocationData(houses.get(position).getHotel_id(), "HOTEL"));
                                    break;
                                case "客栈":
                                    bundle.putSerializable("LOCATION_DATA", new LocationData(houses.get(position).getHotel_id(), "INN"));
                                    break;
                                case "公寓":
                                    bundle.putSerializable("LOCATION_DATA", new LocationData(houses.get(position).getHotel_id(), "APARTMENT"));
                                    break;
                            }
                            startActivity(bundle, ReleaseHotelActivity.class);
                        }
                        break;
                    case 查看原因:
                        getRejectReson(id);
                        break;
                }
            }
        });

        houseRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // Loads only when the last visible adapter position equals houses.size(), one past
                // the last house index. For example, with 10 houses that is position 10. It runs
                // on every scroll-state change and also needs at least one page already loaded.
                if (!isLoading && !isLoadingAll && houses.size() == linearLayoutManager.findLastVisibleItemPosition() && currentPage != 0) {
                    // Set before the request so scroll events that arrive while it is pending
                    // cannot start a duplicate.
                    isLoading = true;
                    landlordHouseListAdapter.setFooterViewHide(false);
                    // Requests page currentPage as a string; currentPage only advances when a page
                    // succeeds.
                    getLandlordHouseList(KeysApplication.getUser_2().getId(), houseStatus, "" + currentPage);
                }
            }
        });

        swipeRefreshLayout.setOnRefreshListener(this);

        return rootView;
    }

    /**
     * Left empty: loading is driven by onResume through startRefresh instead.
     */
    @Override
    public void requestData() {

    }

    public void getLandlordHouseList(String user_id, String type, String page_index) {
        String request = encryptObject(new GetLandlordHouseListRequest(user_id, type, page_index));
        // Snapshot of the serial at send time; onRefresh may increment requestSerial before the
        // reply arrives.
        final int serial = requestSerial;
        ((BaseActivity) getActivity()).addSubscription(
                API.getLandlordHouseList(request, new HttpSubscriber<BaseResponse<List<BaseHouse>>>() {
                    @Override
                    public void onSuccessed(BaseResponse<List<BaseHouse>> response) {
                        // A reply to a request made before the latest refresh is ignored.
                        if (serial != requestSerial) {
                            return;
                        }
                        isLoading = false;
                        if ("0000".equals(response.getReturn_code())) {
                            // A spinning refresh indicator marks this reply as the first page
                            // after a refresh, so the old rows are cleared only now. This keeps
                            // the previous list on screen until new data replaces it.
                            if (swipeRefreshLayout.isRefreshing()) {
                                swipeRefreshLayout.setRefreshing(false);
                                houses.clear();
                            }
                            landlordHouseListAdapter.setFooterViewHide(true);
                            houses.addAll(response.getData());
                            landlordHouseListAdapter.notifyDataSetChanged();
                            // On success the return message carries the page count
                            if (Integer.parseInt(response.getReturn_message()) == currentPage + 1
                                    || response.getData().size() == 0) {
                                isLoadingAll = true;
                            }

                            // Checked after appending, so the empty view appears only when the
                            // whole accumulated list is empty, not just this page.
                            if (houses.isEmpty()) {
                                emptyView.setVisibility(View.VISIBLE);
                            } else {
                                emptyView.setVisibility(View.GONE);
                            }

                            // Advancing only on success means a failed or error-coded page is
                            // requested again with the same index on the next scroll.
                            currentPage++;
                        } else {
                            // On a non-"0000" code the list is left unchanged, the refresh spinner
                            // stops and the server's message is shown.
                            swipeRefreshLayout.setRefreshing(false);
                            showToast(response.getReturn_message());
                        }
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        // A failure from before the latest refresh is dropped too, so it cannot
                        // stop the spinner of the newer request.
                        if (serial != requestSerial) {
                            return;
                        }
                        isLoading = false;
                        swipeRefreshLayout.setRefreshing(false);
                    }
                }));
    }

    /**
     * Each action call sends message 1101 with a text before the request and
     * sendEmptyMessage(1002) first in both callbacks, so the pair stays matched on success, error
     * code and failure. On "0000" it reloads the list from page 0.
     */
    public void setBnbOfficeLine(final String house_id) {
        sendMessage(1101, "下线中...");
        String request = encryptObject(new SetBnbOfficeLineRequest(house_id));
        ((BaseActivity) getActivity()).addSubscription(
                API.setBnbOfficeLine(new BaseRequest(request), new HttpSubscriber<BaseResponse>() {
                    @Override
                    public void onSuccessed(BaseResponse response) {
                        sendEmptyMessage(1002);
                        if ("0000".equals(response.getReturn_code())) {
                            // The success dialog and startRefresh follow each other directly, so
                            // the list reloads while the dialog is shown.
                            showSuccessDialog("下线成功");
                            startRefresh();
                        } else {
                            showToast(response.getReturn_message());
                        }
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        sendEmptyMessage(1002);
                    }
                }));
    }

    /**
     * Follows the same pattern as setBnbOfficeLine but calls the dump-sale endpoint, with its own
     * progress and success texts.
     */
    public void setHouseDumpSale(final String house_id) {
        sendMessage(1101, "抛售中...");
        String request = encryptObject(new SetHouseDumpSaleRequest(house_id));
        ((BaseActivity) getActivity()).addSubscription(
                API.setHouseDumpSale(new BaseRequest(request), new HttpSubscriber<BaseResponse>() {
                    @Override
                    public void onSuccessed(BaseResponse response) {
                        sendEmptyMessage(1002);
                        if ("0000".equals(response.getReturn_code())) {
                            showSuccessDialog("抛售成功");
                            startRefresh();
                        } else {
                            showToast(response.getReturn_message());
                        }
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        sendEmptyMessage(1002);
                    }
                }));
    }

    /**
     * Unlike the offline and dump-sale calls, a successful approval sends message 2101 with its
     * text instead of showing the success dialog, then reloads.
     */
    public void approvalHotelRoom(final String house_id) {
        sendMessage(1101, "上线中...");
        String request = encryptObject(new ApprovalHotelRoomRequest(house_id));
        ((BaseActivity) getActivity()).addSubscription(
                API.approvalHotelRoom(new BaseRequest(request), new HttpSubscriber<BaseResponse>() {
                    @Override
                    public void onSuccessed(BaseResponse response) {
                        sendEmptyMessage(1002);
                        if ("0000".equals(response.getReturn_code())) {
                            sendMessage(2101, "等待审核");
                            startRefresh();
                        } else {
                            showToast(response.getReturn_message());
                        }
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        sendEmptyMessage(1002);
                    }
                }));
    }

    /**
     * Same flow as approvalHotelRoom, but it goes through the bnb approval request and endpoint.
     */
    public void approvalBnb(final String house_id) {
        sendMessage(1101, "上线中...");
        String request = encryptObject(new SetBnbApprovalRequest(house_id));
        ((BaseActivity) getActivity()).addSubscription(
                API.setBnbApproval(new BaseRequest(request), new HttpSubscriber<BaseResponse>() {
                    @Override
                    public void onSuccessed(BaseResponse response) {
                        sendEmptyMessage(1002);
                        if ("0000".equals(response.getReturn_code())) {
                            sendMessage(2101, "等待审核");
                            startRefresh();
                        } else {
                            showToast(response.getReturn_message());
                        }
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        sendEmptyMessage(1002);
                    }
                }));
    }

    /**
     * On success the rejection reason comes back in return_message and is shown in a dialog; the
     * list is not refreshed because nothing changed on the server.
     */
    public void getRejectReson(String house_id) {
        sendMessage(1101, "获取中...");
        String request = encryptObject(new GetRejectResonRequest(house_id));
        ((BaseActivity) getActivity()).addSubscription(
                API.getRejectReson(request, new HttpSubscriber<BaseResponse>() {
                    @Override
                    public void onSuccessed(BaseResponse response) {
                        sendEmptyMessage(1002);
                        if ("0000".equals(response.getReturn_code())) {
                            MessageDialog messageDialog = new MessageDialog(context, R.style.Customdialog);
                            messageDialog.show();
                            messageDialog.setTitle("审核不通过原因");
                            messageDialog.setContent(response.getReturn_message());
                        } else {
                            showToast(response.getReturn_message());
                        }
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        sendEmptyMessage(1002);
                    }
                }));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so returning from the preview, edit or price-calendar screens
        // shows current data.
        startRefresh();
    }

    public void startRefresh() {
        // Setting the spinner first is what makes the first reply clear the old rows, since
        // onSuccessed checks isRefreshing before appending.
        swipeRefreshLayout.setRefreshing(true);
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Resets paging to page 0 and clears both flags, so scroll loading can resume once the new
        // first page arrives.
        currentPage = 0;
        isLoadingAll = false;
        isLoading = false;
        // Invalidates every request still in flight, so a late page from before the refresh cannot
        // be appended to the new list.
        requestSerial++;
        // Hides any footer left visible by an interrupted next-page load.
        landlordHouseListAdapter.setFooterViewHide(true);
        getLandlordHouseList(KeysApplication.getUser_2().getId(), houseStatus, "" + currentPage);
    }
}
