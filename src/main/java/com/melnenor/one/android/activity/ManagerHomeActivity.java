/*
 * Shows the signed-in manager's profile for one hotel and opens that hotel's order, room and
 * room-type screens. The hotel id and name arrive as intent extras. Profile fields come from
 * ManagerInfoHelper and contact lines from SettingHelper. Each onResume, and each push with
 * extras, sends a GetHotelPointNetHelper request for the current hotelId, and initRePointData
 * takes a PointHotelBean and shows or hides the order and room badge counts. The hotelId read in
 * process is what every navigation click and every point request carries.
 */
package com.melnenor.one.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talnefen.one.android.R;
import com.melnenor.one.android.base.KeyOneBaseActivity;
import com.melnenor.one.android.bean.PointHotelBean;
import com.melnenor.one.android.common.ManagerInfoHelper;
import com.melnenor.one.android.common.NetHeaderHelper;
import com.melnenor.one.android.common.SettingHelper;
import com.melnenor.one.android.common.Utils;
import com.melnenor.one.android.nethelper.GetHotelPointNetHelper;

public class ManagerHomeActivity extends KeyOneBaseActivity implements View.OnClickListener {

    /**
     * These views are looked up in initPageView and written in process and initRePointData, so
     * they are null until initPageView has run.
     */
    private TextView hotelNameHintTxt, nameTxt, englishNameTxt, mobileTxt, pointTxt;
    private TextView orderPointTxt, roomPointTxt;
    private TextView contactTel, contactName, contactEmail;
    private ImageView selfImg;

    /**
     * Starts empty and is replaced from the "HotelId" extra in process; it is then passed to the
     * child screens and to the point request.
     */
    private String hotelId = "";

    private TextView backBtn;
    private TextView title;

    /**
     * Wires the shared title bar: a fixed title text and a back control that just finishes this
     * activity.
     */
    private void initTitle() {
        backBtn = (TextView) findViewById(R.id.ic_left);
        title = (TextView) findViewById(R.id.ic_middle);
        title.setText("我是管家");
        backBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });
    }
    @Override
    protected void initPageView() {
        initTitle();
        hotelNameHintTxt = (TextView) findViewById(R.id.hotelManagerHome_hotelNameHint);
        nameTxt = (TextView) findViewById(R.id.hotelManagerHome_userName);
        englishNameTxt = (TextView) findViewById(R.id.hotelManagerHome_userEnglishName);
        mobileTxt = (TextView) findViewById(R.id.hotelManagerHome_userPhone);
        pointTxt = (TextView) findViewById(R.id.hotelManagerHome_userPoint);
        selfImg = (ImageView) findViewById(R.id.hotelManagerHome_userImg);

        orderPointTxt = (TextView) findViewById(R.id.hotelManagerHome_orderRedHintTxt);
        roomPointTxt = (TextView) findViewById(R.id.hotelManagerHome_roomRedHintTxt);

        contactTel = (TextView) findViewById(R.id.hotelManagerHome_contact_tel);
        contactName = (TextView) findViewById(R.id.hotelManagerHome_contact_name);
        contactEmail = (TextView) findViewById(R.id.hotelManagerHome_contact_email);
        // Each contact line is written only when the stored value is non-empty, so an empty
        // setting leaves whatever text the layout already holds.
        if(!"".equals(SettingHelper.getInstance(this).getContactorTel())){
            contactTel.setText("电话："+SettingHelper.getInstance(this).getContactorTel());
        }
        if(!"".equals(SettingHelper.getInstance(this).getContactorName())){
            contactName.setText("联系人："+SettingHelper.getInstance(this).getContactorName());
        }
        if(!"".equals(SettingHelper.getInstance(this).getContactorEmail())){
            contactEmail.setText("邮箱："+SettingHelper.getInstance(this).getContactorEmail());
        }
    }

    @Override
    protected void initPageViewListener() {
        findViewById(R.id.hotelManagerHome_order_ll).setOnClickListener(this);
        findViewById(R.id.hotelManagerHome_room_ll).setOnClickListener(this);
        findViewById(R.id.hotelManagerHome_roomType_ll).setOnClickListener(this);


    }

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_managerhome;
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        // The ternary only covers a missing intent; getStringExtra returns null when the intent
        // exists but the key is absent.
        hotelNameHintTxt.setText("您目前是" + (getIntent() != null ? getIntent().getStringExtra("HotelName") : "") + "管家，以下是您的资料：");
        hotelId = getIntent() != null ? getIntent().getStringExtra("HotelId") : "";

        // Profile fields are read from ManagerInfoHelper, which ManagerHotelListActivity fills
        // through setManagerInfo when its list loads.
        nameTxt.setText(ManagerInfoHelper.getInstance(this).getName());
        englishNameTxt.setText(ManagerInfoHelper.getInstance(this).getEnglishName());
        mobileTxt.setText(ManagerInfoHelper.getInstance(this).getMobile());
        pointTxt.setText(ManagerInfoHelper.getInstance(this).getScore());
        // bitmapUtils comes from the base class and loads the stored photo into selfImg.
        bitmapUtils.display(selfImg, ManagerInfoHelper.getInstance(this).getPhoto());
    }

    @Override
    public void onClick(View v) {
        // Each case builds a fresh explicit intent carrying the same "HotelId" extra; any other id
        // falls through to default and starts nothing.
        Intent intent = null;
        switch (v.getId()) {
            case R.id.hotelManagerHome_order_ll:
                intent = new Intent();
                intent.setClass(this, HandleOrderActivity.class);
                intent.putExtra("HotelId", hotelId);
                startActivity(intent);
                break;
            case R.id.hotelManagerHome_room_ll:
                intent = new Intent();
                intent.setClass(this, ManagerRoomActivity.class);
                intent.putExtra("HotelId", hotelId);
                startActivity(intent);
                break;
            case R.id.hotelManagerHome_roomType_ll:
                intent = new Intent();
                intent.setClass(this, ManagerSetRoomTypeActivity.class);
                intent.putExtra("HotelId", hotelId);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, so the badges refresh after a child screen has
        // handled orders or rooms.
        requestNetData(new GetHotelPointNetHelper(NetHeaderHelper.getInstance(), hotelId, this));
    }

    /**
     * A null NoticeNum hides both badges. Otherwise each count is shown only when Utils.isNum
     * accepts it and it parses above zero: "3" shows a badge reading 3, while "0" or a rejected
     * string hides it. The && short-circuit means parseInt runs only on strings isNum has
     * accepted. INVISIBLE keeps each badge's layout space.
     */
    public void initRePointData(PointHotelBean data) {
        if (data.getNoticeNum() != null) {
            String orderPointNum = data.getNoticeNum().getNoticeNumOrder();
            String roomPointNum = data.getNoticeNum().getNoticeNumRoom();

            if(Utils.isNum(orderPointNum) && Integer.parseInt(orderPointNum) > 0){
                orderPointTxt.setVisibility(View.VISIBLE);
                orderPointTxt.setText(orderPointNum);
            }else{
                orderPointTxt.setVisibility(View.INVISIBLE);
            }

            if(Utils.isNum(roomPointNum) && Integer.parseInt(roomPointNum) > 0){
                roomPointTxt.setVisibility(View.VISIBLE);
                roomPointTxt.setText(roomPointNum);
            }else{
                roomPointTxt.setVisibility(View.INVISIBLE);
            }
        } else {
            roomPointTxt.setVisibility(View.INVISIBLE);
            orderPointTxt.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onJPushMessageReceived(String message, String extras) {
        // A push with non-null extras sends the same point request as onResume; the message text
        // is not used, and null extras change nothing.
        if (extras != null) {
            requestNetData(new GetHotelPointNetHelper(NetHeaderHelper.getInstance(), hotelId, this));
        }
    }

}
