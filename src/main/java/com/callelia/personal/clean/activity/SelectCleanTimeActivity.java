/*
 * Lets the user pick a cleaning service date and a time slot from lists fetched from the server,
 * then returns the choice to the caller. onCreate sets up a horizontal date list and a four-column
 * slot grid, each backed by a list field that this activity changes and then announces to its
 * adapter, and then requests the booking times. A successful response adds one date item per day,
 * selects the first date, and fills the slots from that day's time_list. Tapping a date swaps in
 * that day's slots, all unselected; tapping a slot selects it unless its order_flag is "0". The
 * right title text checks both choices and sets the combined string as the result.
 */
package com.callelia.personal.clean.activity;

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

import com.talnefen.base.activity.BaseActivity;
import com.talnefen.base.adapter.BaseAdapter;
import com.talnefen.http.bussiness.API;
import com.talnefen.http.helper.HttpSubscriber;
import com.talnefen.http.response.BaseResponse;
import com.talnefen.model.CleanServiceTimeInterval;
import com.talnefen.one.android.R;
import com.talnefen.utils.ActivityManager;
import com.talnefen.utils.Utils;
import com.githang.statusbar.StatusBarCompat;
import com.callelia.personal.clean.adapter.SelectCleanDateAdapter;
import com.callelia.personal.clean.adapter.SelectCleanIntervalTimeAdapter;

import java.util.ArrayList;
import java.util.List;

public class SelectCleanTimeActivity extends BaseActivity {

    @BindView(R.id.date_recyclerview)
    RecyclerView dateRecyclerView;
    @BindView(R.id.interval_time_recyclerview)
    RecyclerView timeIntervalRecyclerView;

    /**
     * Replaced as a whole by the response data. Element i holds the slots for the date at position
     * i in dateData, which the date click handler relies on. It stays empty until a request
     * succeeds.
     */
    private List<CleanServiceTimeInterval> cleanServiceTimeIntervalList = new ArrayList<CleanServiceTimeInterval>();

    private SelectCleanDateAdapter selectCleanDateAdapter;
    /**
     * Changed in place and then announced with notifyDataSetChanged. The click handler leaves
     * exactly one item selected; the response handler selects the first item.
     */
    private List<SelectCleanDateAdapter.SelectCleanDateItem> dateData = new ArrayList<SelectCleanDateAdapter.SelectCleanDateItem>();

    private SelectCleanIntervalTimeAdapter selectCleanIntervalTimeAdapter;
    /**
     * Rebuilt from scratch whenever a date is tapped, so a slot choice never carries over to
     * another day.
     */
    private List<SelectCleanIntervalTimeAdapter.SelectCleanIntervalTimeItem> timeIntervalData = new ArrayList<SelectCleanIntervalTimeAdapter.SelectCleanIntervalTimeItem>();

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_cleaning_service_time);
        context = SelectCleanTimeActivity.this;
        StatusBarCompat.setStatusBarColor(this, Color.WHITE, true);
        // Binding must follow setContentView so the RecyclerView fields are set before the layout
        // managers and adapters are attached below.
        ButterKnife.bind(this);
        // context was assigned this activity just above, so the cast back cannot fail.
        ActivityManager.addActivity((SelectCleanTimeActivity) context);

        initTitleBar();
        setTitle("选择服务时间");
        setRightText("确定");

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        dateRecyclerView.setLayoutManager(linearLayoutManager);
        selectCleanDateAdapter = new SelectCleanDateAdapter(this, dateData, R.layout.item_select_clean_date, 0);
        dateRecyclerView.setAdapter(selectCleanDateAdapter);
        selectCleanDateAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListenter() {
            @Override
            public void OnItemClick(View view, int position) {
                // Single choice: only the tapped position ends up selected and every other item is
                // cleared.
                for (int i = 0; i < dateData.size(); i++) {
                    if (i == position) {
                        dateData.get(i).setSelected(true);
                    } else {
                        dateData.get(i).setSelected(false);
                    }
                }
                selectCleanDateAdapter.notifyDataSetChanged();

                // Uses the tapped index directly in cleanServiceTimeIntervalList. This works
                // because both lists were built in the same order and have the same length. The
                // new day's slots all start unselected, so the user has to pick a slot again.
                timeIntervalData.clear();
                for (CleanServiceTimeInterval.ServiceTimeInterval serviceTimeInterval : cleanServiceTimeIntervalList.get(position).getTime_list()) {
                    timeIntervalData.add(new SelectCleanIntervalTimeAdapter.SelectCleanIntervalTimeItem(false, serviceTimeInterval));
                }
                selectCleanIntervalTimeAdapter.notifyDataSetChanged();
            }
        });


        timeIntervalRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        selectCleanIntervalTimeAdapter = new SelectCleanIntervalTimeAdapter(this, timeIntervalData, R.layout.item_select_clean_interval_time, 4);
        timeIntervalRecyclerView.setAdapter(selectCleanIntervalTimeAdapter);
        selectCleanIntervalTimeAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListenter() {
            @Override
            public void OnItemClick(View view, int position) {
                // A slot with order_flag "0" ignores taps and keeps the previous selection. Any
                // other value, including null (since "0".equals(null) is false), can be selected.
                if ("0".equals(timeIntervalData.get(position).getTimeInterval().getOrder_flag())) {
                    return;
                }
                for (int i = 0; i < timeIntervalData.size(); i++) {
                    if (i == position) {
                        timeIntervalData.get(i).setSelected(true);
                    } else {
                        timeIntervalData.get(i).setSelected(false);
                    }
                }
                selectCleanIntervalTimeAdapter.notifyDataSetChanged();
            }
        });

        getServiceBookingTime();

    }

    /**
     * Returns the date of the first selected item, or "" when nothing is selected, for example
     * before the response arrives.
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
     * Returns the selected slot's time, or "" if no slot is selected, for example just after the
     * date changed.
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

    @OnClick(R.id.right_text)
    public void onClick(final View view) {
        switch (view.getId()) {
            case R.id.right_text: //确定
                // The date is checked first and then the slot. The first missing one shows a toast
                // and stops without setting a result.
                if (Utils.isNull(getSelectedDate())) {
                    showToast("请选择日期");
                    return;
                }
                if (Utils.isNull(getSelectedTimeInterval())) {
                    showToast("请选择时间");
                    return;
                }
                // Reuses the launching intent to carry the result. The "time" extra is the date
                // and the slot joined by one space, so date "D" with slot "T" gives "D T".
                Intent intent = getIntent();
                Bundle bundle = new Bundle();
                bundle.putSerializable("time", getSelectedDate() + " " + getSelectedTimeInterval());
                intent.putExtras(bundle);
                // The result code is SubmitCleanOrderActivity.SELECTED_TIME_CODE, not RESULT_OK,
                // so the caller must check for that code.
                setResult(SubmitCleanOrderActivity.SELECTED_TIME_CODE, intent);
                finish(0);
                break;
            default:
                break;
        }
    }

    /**
     * 获取清洁服务预约时间数组
     */
    public void getServiceBookingTime() {
        // Both callbacks hide this dialog.
        showLoadingDialog("加载中...");
        API.getServiceBookingTime(new HttpSubscriber<BaseResponse<List<CleanServiceTimeInterval>>>() {
            @Override
            public void onSuccessed(BaseResponse<List<CleanServiceTimeInterval>> response) {
                hideLoadingDialog();
                // Only return code "0000" counts as success. Any other code shows the server
                // message and leaves both lists empty.
                if ("0000".equals(response.getReturn_code())) {
                    cleanServiceTimeIntervalList = response.getData();

                    for (int i = 0; i < cleanServiceTimeIntervalList.size(); i++) {
                        CleanServiceTimeInterval cleanServiceTimeInterval = cleanServiceTimeIntervalList.get(i);
                        dateData.add(new SelectCleanDateAdapter.SelectCleanDateItem(false, cleanServiceTimeInterval.getDate()));
                    }
                    // Selecting the first date here matches the slots loaded just below, which
                    // come from element 0.
                    if (dateData.size() > 0) {
                        dateData.get(0).setSelected(true);
                    }
                    if (cleanServiceTimeIntervalList.size() > 0) {
                        for (CleanServiceTimeInterval.ServiceTimeInterval serviceTimeInterval : cleanServiceTimeIntervalList.get(0).getTime_list()) {
                            timeIntervalData.add(new SelectCleanIntervalTimeAdapter.SelectCleanIntervalTimeItem(false, serviceTimeInterval));
                        }
                    }

                    // Both adapters are notified only after both lists are filled.
                    selectCleanDateAdapter.notifyDataSetChanged();
                    selectCleanIntervalTimeAdapter.notifyDataSetChanged();
                } else {
                    showErrorDialog(response.getReturn_message());
                }
            }

            @Override
            public void onFailed(Throwable throwable) {
                // On failure only the dialog is hidden, so the lists stay empty and no message is
                // shown.
                hideLoadingDialog();
            }
        });
    }
}
