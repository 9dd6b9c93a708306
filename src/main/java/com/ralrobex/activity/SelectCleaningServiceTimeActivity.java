/*
 * Lets the user pick a cleaning-service date and a time slot from server data, then returns that
 * choice to the calling screen. onCreate binds the views and sets up a horizontal date list and a
 * four-column slot grid over dateData and timeIntervalData. It then starts getServiceBookingTime,
 * whose result fills both lists and preselects the first date. Tapping a date selects it and
 * rebuilds the grid from the matching entry of cleanServiceTimeIntervalList, so dateData and that
 * list must stay in the same order. The right title button reads both selections back and finishes
 * with them in a single "time" extra.
 */
package com.ralrobex.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrobex.adapter.BaseAdapter;
import com.ralrobex.adapter.SelectCleanDateAdapter;
import com.ralrobex.adapter.SelectCleanIntervalTimeAdapter;
import com.ralrobex.model.CleanServiceTimeInterval;
import com.ralrobex.network.response.BaseResponse;
import com.ralrobex.utils.Utils;
import com.talnefen.one.android.R;
import com.talnefen.one.android.activity.BaseRXAndroidActivity;
import com.talnefen.one.android.network.Network;
import com.githang.statusbar.StatusBarCompat;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SelectCleaningServiceTimeActivity extends BaseRXAndroidActivity {
    
    /**
     * Raw server response; index i here matches dateData index i, because getServiceBookingTime
     * builds dateData from it in order.
     */
    private List<CleanServiceTimeInterval> cleanServiceTimeIntervalList = new ArrayList<>();
    
    @BindView(R.id.date_recyclerview)
    RecyclerView dateRecyclerView;
    @BindView(R.id.interval_time_recyclerview)
    RecyclerView timeIntervalRecyclerView;
    
    private SelectCleanDateAdapter selectCleanDateAdapter;
    private SelectCleanIntervalTimeAdapter selectCleanIntervalTimeAdapter;
    
    /**
     * Both lists are handed to the adapters by reference in onCreate, so they are edited in place
     * and followed by notifyDataSetChanged rather than replaced.
     */
    private List<SelectCleanDateAdapter.SelectCleanDateItem> dateData = new ArrayList<>();
    private List<SelectCleanIntervalTimeAdapter.SelectCleanIntervalTimeItem> timeIntervalData = new ArrayList<>();
    
    private Subscription bookingTimeSubscription;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cleaning_service_select_time);
        StatusBarCompat.setStatusBarColor(this, Color.WHITE, true);
        // Must follow setContentView, since binding looks the views up in the inflated layout; the
        // layout setup below relies on the bound RecyclerView fields.
        ButterKnife.bind(this);
        initTitle();
    
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        dateRecyclerView.setLayoutManager(linearLayoutManager);
        selectCleanDateAdapter =
                new SelectCleanDateAdapter(this, dateData, R.layout.item_select_clean_date, 0);
        dateRecyclerView.setAdapter(selectCleanDateAdapter);
        selectCleanDateAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListenter() {
            @Override
            public void OnItemClick(View view, int position) {
                // Single selection: every item is cleared except the tapped one, e.g. tapping
                // position 2 of 5 leaves only item 2 selected.
                for (int i = 0; i < dateData.size(); i++) {
                    if (i == position) {
                        dateData.get(i).setSelected(true);
                    } else {
                        dateData.get(i).setSelected(false);
                    }
                }
                selectCleanDateAdapter.notifyDataSetChanged();
                // The grid is rebuilt unselected from the tapped date's time_list, so the confirm
                // button reports no time until a new slot is tapped.
                timeIntervalData.clear();
                for (CleanServiceTimeInterval.ServiceTimeInterval serviceTimeInterval : cleanServiceTimeIntervalList.get(position)
                        .getTime_list())
                    timeIntervalData.add(new SelectCleanIntervalTimeAdapter.SelectCleanIntervalTimeItem(
                            false, serviceTimeInterval));
                selectCleanIntervalTimeAdapter.notifyDataSetChanged();
            }
        });
    
        // The column count 4 is also passed to the adapter constructor below.
        timeIntervalRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        selectCleanIntervalTimeAdapter = new SelectCleanIntervalTimeAdapter(this, timeIntervalData,
                R.layout.item_select_clean_interval_time, 4);
        timeIntervalRecyclerView.setAdapter(selectCleanIntervalTimeAdapter);
        selectCleanIntervalTimeAdapter.setOnItemClickListener(
                new BaseAdapter.OnItemClickListenter() {
                    @Override
                    public void OnItemClick(View view, int position) {
                        // Slots whose order_flag equals "0" ignore taps and keep the current
                        // selection; any other value, including null, selects the tapped slot
                        // exclusively.
                        if (!"0".equals(timeIntervalData.get(position).getTimeInterval().getOrder_flag())) {
                            for (int i = 0; i < timeIntervalData.size(); i++) {
                                if (i == position) {
                                    timeIntervalData.get(i).setSelected(true);
                                } else {
                                    timeIntervalData.get(i).setSelected(false);
                                }
                            }
                            selectCleanIntervalTimeAdapter.notifyDataSetChanged();
                        }
                    }
                });
        
        // The request starts only after both adapters exist, because onNext notifies them.
        getServiceBookingTime();
    }
    
    public void initTitle() {
        setTitle("选择服务时间");
        initBack();
        setRightText("确定");
    }
    
    /**
     * Returns the first selected date, or an empty string when none is selected, such as before
     * the data arrives.
     */
    public String getSelectedDate() {
        String date = "";
        for (SelectCleanDateAdapter.SelectCleanDateItem item : dateData) {
            if (item.isSelected()) {
                date = item.getDate();
                break;
            }
        }
        return date;
    }
    
    /**
     * Same scan over the slots, returning the selected slot's time string or an empty string;
     * after a date change this stays empty until a slot is tapped.
     */
    public String getSelectedTimeInterval() {
        String timeIntrval = "";
        for (SelectCleanIntervalTimeAdapter.SelectCleanIntervalTimeItem item : timeIntervalData) {
            if (item.isSelected()) {
                timeIntrval = item.getTimeInterval().getTime();
                break;
            }
        }
        return timeIntrval;
    }
    
    @OnClick({ R.id.tv_right })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_right:
                // The date is checked before the time, so when neither is chosen only the date
                // prompt shows.
                if (Utils.isNull(getSelectedDate())) {
                    showToast("请选择日期");
                } else if (Utils.isNull(getSelectedTimeInterval())) {
                    showToast("请选择时间");
                } else {
                    // The incoming intent is reused as the result data; the "time" extra joins
                    // date and slot with one space, e.g. date D and slot T give "D T".
                    Intent intent = getIntent();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("time", getSelectedDate() + " " + getSelectedTimeInterval());
                    intent.putExtras(bundle);
                    // The constant from SubmitCleaningServiceOrderActivity is passed as the result
                    // code instead of RESULT_OK.
                    setResult(SubmitCleaningServiceOrderActivity.SELECTED_TIME_CODE, intent);
                    finish();
                }
                break;
            default:
                break;
        }
    }
    
    public void getServiceBookingTime() {
        showProcess("加载中...");
        // Network work runs on the io scheduler and callbacks run on the main thread, so onNext
        // can touch the lists and adapters directly; the subscription is kept for onDestroy.
        bookingTimeSubscription = Network.getCleaningServiceApi()
                .getServiceBookingTime()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse<List<CleanServiceTimeInterval>>>() {
                    @Override
                    public void onCompleted() {}
                    
                    @Override
                    public void onError(Throwable e) {
                        // Both callbacks dismiss the progress dialog opened above before showing
                        // anything else.
                        dismissProcess();
                        showErrorDialog("加载失败");
                    }
                    
                    @Override
                    public void onNext(BaseResponse<List<CleanServiceTimeInterval>> listBaseResponse) {
                        dismissProcess();
                        // Only a return code of "0000" fills the lists; any other code shows the
                        // server's return_message and leaves the lists as they were.
                        if ("0000".equals(listBaseResponse.getReturn_code())) {
                            cleanServiceTimeIntervalList = listBaseResponse.getData();
                            // Date items are appended unselected in response order, which keeps
                            // index parity with cleanServiceTimeIntervalList; they are added after
                            // any existing entries rather than replacing them.
                            for (int i = 0; i < cleanServiceTimeIntervalList.size(); i++) {
                                CleanServiceTimeInterval cleanServiceTimeInterval =
                                        cleanServiceTimeIntervalList.get(i);
                                dateData.add(
                                        new SelectCleanDateAdapter.SelectCleanDateItem(false,
                                                cleanServiceTimeInterval.getDate()));
                            }
                            // Preselects the first date to match the grid, which is filled from
                            // entry 0 below; an empty response leaves both lists empty.
                            if (dateData.size() > 0) {
                                dateData.get(0).setSelected(true);
                            }
    
                            if (cleanServiceTimeIntervalList.size() > 0){
                                for (CleanServiceTimeInterval.ServiceTimeInterval serviceTimeInterval : cleanServiceTimeIntervalList.get(0).getTime_list())
                                    timeIntervalData.add(new SelectCleanIntervalTimeAdapter.SelectCleanIntervalTimeItem(
                                            false, serviceTimeInterval));
                            }
    
                            selectCleanDateAdapter.notifyDataSetChanged();
                            selectCleanIntervalTimeAdapter.notifyDataSetChanged();
                        } else {
                            showErrorDialog(listBaseResponse.getReturn_message());
                        }
                    }
                });
    }
    
    @Override
    protected void onDestroy() {
        // Unsubscribing stops late callbacks from reaching the adapters and dialogs of a destroyed
        // activity.
        if (bookingTimeSubscription != null && !bookingTimeSubscription.isUnsubscribed()) {
            bookingTimeSubscription.unsubscribe();
        }
        super.onDestroy();
    }
}
