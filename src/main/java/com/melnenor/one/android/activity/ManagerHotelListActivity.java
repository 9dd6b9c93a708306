/*
 * Lists the hotels the manager looks after and toggles the manager's work state. Each onResume
 * requests the list with GetManagerHotelListNetHelper. initData then sets the state icon, refills
 * listData, stores the steward info in ManagerInfoHelper and refreshes the adapter. Tapping a
 * hotel opens ManagerHomeActivity with its id and name, and the state icon sends
 * ManagerSetStateNetHelper, after which ChangeStateSuccess redraws the icon from the reply.
 */
package com.melnenor.one.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.talnefen.one.android.R;
import com.melnenor.one.android.adapter.ChooseHotelListAdapter;
import com.melnenor.one.android.base.KeyOneBaseActivity;
import com.melnenor.one.android.bean.ManageHotelItemBean;
import com.melnenor.one.android.bean.ManageStateBean;
import com.melnenor.one.android.bean.ManagerHotelListBean;
import com.melnenor.one.android.common.ManagerInfoHelper;
import com.melnenor.one.android.common.NetHeaderHelper;
import com.melnenor.one.android.nethelper.GetManagerHotelListNetHelper;
import com.melnenor.one.android.nethelper.ManagerSetStateNetHelper;
import com.hbec.common.bitmap.Arrays;

import java.util.ArrayList;

public class ManagerHotelListActivity extends KeyOneBaseActivity {

    private TextView backBtn;
    private TextView title;

    private void initTitle() {
        backBtn = (TextView) findViewById(R.id.ic_left);
        title = (TextView) findViewById(R.id.ic_middle);
        title.setText("选择");
        backBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });
    }
    private ListView hotelList;
    private ImageView workStateBtn;

    @Override
    protected void initPageView() {
        initTitle();
        hotelList = (ListView) findViewById(R.id.managerchoosehotel_hotelList);
        workStateBtn = (ImageView) findViewById(R.id.managerchoosehotel_hotelList_workState);
    }

    @Override
    protected void initPageViewListener() {
        // position indexes listData directly, which holds because the adapter is built on this
        // same list instance.
        hotelList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                Intent intent = new Intent();
                intent.setClass(ManagerHotelListActivity.this, ManagerHomeActivity.class);
                intent.putExtra("HotelId", listData.get(position).getHotelId());
                intent.putExtra("HotelName", listData.get(position).getHotelName());
                startActivity(intent);
            }
        });

        workStateBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestNetData(new ManagerSetStateNetHelper(NetHeaderHelper.getInstance(), ManagerHotelListActivity.this));
            }
        });
    }

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_manager_choosehotel;
    }

    @Override
    protected void process(Bundle savedInstanceState) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        requestNetData(new GetManagerHotelListNetHelper(NetHeaderHelper.getInstance(), this));
    }

    /**
     * The adapter holds this exact list, so it is cleared and refilled in place rather than
     * reassigned; a new list object would leave the adapter showing old rows.
     */
    private ArrayList<ManageHotelItemBean> listData = new ArrayList<>();
    private ChooseHotelListAdapter adapter;


    /**
     * Status "0" shows icon_kai and any other value shows icon_guan; getStatus must be non-null or
     * equals throws. Clearing first keeps repeated onResume loads from duplicating rows, and a
     * null or empty hotel array leaves the list empty.
     */
    public void initData(ManagerHotelListBean data) {
        if(data.getStatus().equals("0")){
            workStateBtn.setImageResource(R.drawable.icon_kai);
        }else{
            workStateBtn.setImageResource(R.drawable.icon_guan);
        }
        listData.clear();
        if(data.getManageHotel() != null && data.getManageHotel().length > 0) {
            listData.addAll(Arrays.asList(data.getManageHotel()));
        }

        // Stores the steward profile that ManagerHomeActivity later reads back through
        // ManagerInfoHelper.
        ManagerInfoHelper.getInstance(this).setManagerInfo(data.getStewardInfo());

        // The adapter is created on the first load only; later loads just notify it.
        if(adapter == null){
            adapter = new ChooseHotelListAdapter(listData, this);
            hotelList.setAdapter(adapter);
        }else{
            adapter.notifyDataSetChanged();
        }
    }
    /**
     * The mapping differs from initData: here "2" gives icon_guan and anything else gives
     * icon_kai, so a reply of "0" shows icon_kai in both places.
     */
    public void ChangeStateSuccess(ManageStateBean data){
        if(data.getStatus().equals("2")) {
            workStateBtn.setImageResource(R.drawable.icon_guan);
        }else{
            workStateBtn.setImageResource(R.drawable.icon_kai);
        }
    }
}
