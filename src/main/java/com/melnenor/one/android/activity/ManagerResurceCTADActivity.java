/*
 * Collects a room-type choice and a date range before room resources are edited. On process it
 * stores itself in a static field, reads the hotel id and requests room types with
 * GetRoomTypeInfoNetHelper, and initData fills the list whose items carry a check state. The
 * calendar reports a two-date pick through onDoubleItemClicked, which stores the start, end and
 * combined date string. The "next" control checks that a room type is ticked and a date string
 * exists, then opens RoomResourceManagerActivity with the hotel id and dates.
 */
package com.melnenor.one.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talnefen.one.android.R;
import com.melnenor.one.android.adapter.CDATRoomTypeListAdapter;
import com.melnenor.one.android.base.KeyOneBaseActivity;
import com.melnenor.one.android.bean.CalendarBean;
import com.melnenor.one.android.bean.RoomTypeBean;
import com.melnenor.one.android.bean.RoomTypeItemBean;
import com.melnenor.one.android.common.NetHeaderHelper;
import com.melnenor.one.android.common.Utils;
import com.melnenor.one.android.nethelper.GetRoomTypeInfoNetHelper;
import com.melnenor.one.android.view.MyCalendarView;
import com.melnenor.one.android.view.MyListView;
import com.hbec.common.bitmap.Arrays;

import java.util.ArrayList;

public class ManagerResurceCTADActivity extends KeyOneBaseActivity {

    /**
     * Root of the manually inflated layout; every view lookup on this screen goes through it, so
     * it must be inflated before initTitle runs.
     */
    View view;
    private TextView backBtn, rightBtn;
    private RelativeLayout backRL, rightRL;
    private TextView title;

    /**
     * Set in process and returned by getInstance, so it is null until the first process call and
     * then holds the most recent instance.
     */
    private static ManagerResurceCTADActivity activity;

    /**
     * 当前activity对象
     */
    public static ManagerResurceCTADActivity getInstance(){
        return activity;
    }


    private void initTitle() {
        title = (TextView) view.findViewById(R.id.title);
        title.setText("选择房型及时间");
        backBtn = (TextView) view.findViewById(R.id.left_text);
        backBtn.setBackgroundResource(R.drawable.icon_back);
        backRL = (RelativeLayout) view.findViewById(R.id.leftBtn);
        backRL.setVisibility(View.VISIBLE);
        backRL.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });

        rightBtn = (TextView) view.findViewById(R.id.right_text);
        rightBtn.setText("下一步");
        rightRL = (RelativeLayout) view.findViewById(R.id.rightBtn);
        rightRL.setVisibility(View.VISIBLE);
        // Checks run in order, room type first and then date, and the intent is started only when
        // both pass. roomDateStart and roomDateEnd are passed without their own check because
        // onDoubleItemClicked sets them together with roomDateStr.
        rightRL.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if(!checkRoomTypeSelected()){
                    showSimpleAlertDialog("请选择房型");
                }else if(Utils.isEmpty(roomDateStr)){
                    showSimpleAlertDialog("请选择日期");
                }else{
                    Intent intent = new Intent(ManagerResurceCTADActivity.this, RoomResourceManagerActivity.class);
                    intent.putExtra("HotelId", hotelId);
                    intent.putExtra("RoomDateStart", roomDateStart);
                    intent.putExtra("RoomDateEnd", roomDateEnd);
                    intent.putExtra("RoomDateStr", roomDateStr);
                    startActivity(intent);
                }
            }
        });
    }

    private MyListView roomTypeList;
    private MyCalendarView calendarView;

    @Override
    protected void initPageView() {
        super.initPageView();
        // The screen builds its content by inflating the layout itself and handing it to
        // initparentView, instead of overriding initPageLayoutID.
        view = LayoutInflater.from(this).inflate(R.layout.activity_managerresourcecdat, null);
        initparentView(view);
        initTitle();
        roomTypeList = (MyListView)view.findViewById(R.id.manageresource_cdat_roomTypeList);
        calendarView = (MyCalendarView)view.findViewById(R.id.manageresource_cdat_calendar);
        // The select type and the two grid labels set the calendar up for a start and end pick.
        calendarView.setSelectType(2);
        calendarView.setGridTxt("开始", "结束");
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();
        calendarView.setOnGridItemClickedListener(new MyCalendarView.OnGridItemClickedListener() {
            @Override
            public void onItemClicked(CalendarBean date) {
                // A single tap only shows the date and leaves the stored range unchanged.
                showToast(date.getDate());
            }

            @Override
            public void onDoubleItemClicked(CalendarBean frstDate, CalendarBean secondDate, String date) {
                roomDateStart = frstDate.getDate();
                roomDateEnd = secondDate.getDate();
                roomDateStr = date;
            }
        });
    }
    private String hotelId = "";
    /**
     * All three stay null until a two-date pick happens, which is what the empty check on
     * roomDateStr catches.
     */
    private String roomDateStart;
    private String roomDateEnd;
    private String roomDateStr;

    @Override
    protected void process(Bundle savedInstanceState) {
        activity = this;
        super.process(savedInstanceState);
        // Unlike ManagerRoomActivity, no fallback is applied here, so a missing extra leaves
        // hotelId null.
        hotelId = getIntent().getStringExtra("HotelId");
        requestNetData(new GetRoomTypeInfoNetHelper(NetHeaderHelper.getInstance(), hotelId, this));
    }

    /**
     * Public and handed to the adapter as the same instance; the check states read by
     * checkRoomTypeSelected live on these items.
     */
    public ArrayList<RoomTypeItemBean> roomTypeListData = new ArrayList<>();
    private CDATRoomTypeListAdapter roomTypeAdapter;

    public void initData(RoomTypeBean data) {
        roomTypeListData.clear();
        // Cleared and refilled in place so the adapter's reference to this list stays current.
        roomTypeListData.addAll(Arrays.asList(data.getRoomType()));
        if(roomTypeAdapter == null){
            roomTypeAdapter = new CDATRoomTypeListAdapter(roomTypeListData, this);
            roomTypeList.setAdapter(roomTypeAdapter);
        }else{
            roomTypeAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 检查用户是否选中了房型
     */
    private boolean checkRoomTypeSelected(){
        // Scans every item without stopping early and returns true if any item has check state
        // "1", or false for an empty list; every check state must be non-null.
        boolean isSelected = false;
        for(RoomTypeItemBean item : roomTypeListData){
            if(item.getCheckState().equals("1")){
                isSelected = true;
            }
        }
        return isSelected;
    }

}
