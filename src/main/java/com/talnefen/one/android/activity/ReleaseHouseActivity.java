/*
 * Lets a user choose which kind of listing to publish, or open their temporarily saved rooms, and
 * then opens the matching screen. onCreate connects five views to the activity's own click
 * handler. onClick first requires a non-empty phone number from getUserTelephone; without one it
 * shows a dialog that, once dismissed, sends the user to the user information screen.
 */
package com.talnefen.one.android.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.talnefen.one.android.R;
import com.talnefen.one.android.activity.landlord.AddMinsuRoomActivity;
import com.talnefen.one.android.activity.landlord.HotelListActivity;
import com.talnefen.one.android.activity.landlord.TempSaveRoomListActivity;
import com.talnefen.one.android.util.KeysUtil;

/**
 * 发布房源前的选择
 */
public class ReleaseHouseActivity extends BaseRXAndroidActivity implements View.OnClickListener {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_release_house);
        setTitleView();
        initBack();
        setTitle("发布房源");

        findViewById(R.id.release_ms).setOnClickListener(this);
        findViewById(R.id.release_kz).setOnClickListener(this);
        findViewById(R.id.release_gy).setOnClickListener(this);
        findViewById(R.id.release_jd).setOnClickListener(this);
        findViewById(R.id.rl_temp_room_list).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // 如果没有手机号也不能发布
        if(!getUserTelephone().equals("")) {
            switch (v.getId()) {
                case R.id.release_ms:
                    startActivity(new Intent(this, AddMinsuRoomActivity.class));
                    break;
                case R.id.release_kz:
                    // Three options open the same HotelListActivity and differ only in the
                    // roomType extra ("02", "03" and "01"). intent is declared in this case but
                    // stays in scope for the later cases, because the switch body is one block.
                    Intent intent = new Intent(this, HotelListActivity.class);
                    intent.putExtra("roomType", "02");
                    startActivity(intent);
                    break;
                case R.id.release_gy:
                    intent = new Intent(this, HotelListActivity.class);
                    intent.putExtra("roomType", "03");
                    startActivity(intent);
                    break;
                case R.id.release_jd:
                    intent = new Intent(this, HotelListActivity.class);
                    intent.putExtra("roomType", "01");
                    startActivity(intent);
                    break;
                case R.id.rl_temp_room_list:
                    startActivity(new Intent(this, TempSaveRoomListActivity.class));
                    break;
                default:
                    break;
            }
        }else{
            showMsgDialog("发布房源前，请先完善个人资料和证件信息", new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    KeysUtil.gotoUserMessage(getApplicationContext(),true);
                }
            });
        }
    }
}
