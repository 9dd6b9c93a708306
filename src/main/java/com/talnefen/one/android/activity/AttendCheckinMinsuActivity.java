/*
 * Runs a check-in screen with room fields, a list of guests and a save button in the title bar.
 * The guest list starts empty. A chosen guest list comes back from SelectPersonForCheckInActivity
 * under request code 1005. onActivityResult replaces the persons list and posts MSG_CHANGE_PERSON
 * to a static handler that holds the activity weakly. That handler swaps the new list into the
 * adapter and refreshes the RecyclerView. Clicks are debounced through the isClick flag and
 * unlockHandler from BaseActivity.
 */
package com.talnefen.one.android.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.talnefen.one.android.R;
import com.talnefen.one.android.adapter.recyclerview.CommonAdapter;
import com.talnefen.one.android.adapter.recyclerview.base.ViewHolder;
import com.talnefen.one.android.network.model.AlwaysPersonVO;
import com.talnefen.one.android.util.ScreenInfo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AttendCheckinMinsuActivity extends BaseRXAndroidActivity implements View.OnClickListener {

    private TextView tvRoomName,tvRoomAddress,tvRoomPersonTotal;
    private ScrollView svTop;
    private RecyclerView rvPersonInfo;

    private LinearLayout llConfirmRoom;
    private PersonAdapter personAdapter;
    /**
     * Message code that asks MainTabHandler to load the current persons list into personAdapter.
     */
    private static final int MSG_CHANGE_PERSON = 101;
    private Handler mHandler;
    private Date startDate;
    private Date endDate;
    private ScreenInfo screenInfo;
    private int personCount;
    /**
     * Holds the guests shown in the list. The adapter starts with this same list object, but
     * onActivityResult replaces the reference, so the adapter must be handed the new list through
     * setMDatas.
     */
    private ArrayList<AlwaysPersonVO> persons;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attend_checkin_minsu_layout);
        setTitleView();
        setTitle("办理入住");
        // Only the save text view gets this activity as its listener here, and its click falls
        // into the default branch of onClick.
        setRightText("保存").setOnClickListener(this);
        mHandler = new MainTabHandler(this);
        screenInfo = new ScreenInfo(this);

        //房源信息
        svTop = (ScrollView) findViewById(R.id.sv_top);
        tvRoomName = (TextView) findViewById(R.id.tv_room_name);
        tvRoomAddress = (TextView) findViewById(R.id.tv_room_address);
        tvRoomPersonTotal = (TextView) findViewById(R.id.tv_room_person_total);

        //添加入住人信息
        persons = new ArrayList<>();
        rvPersonInfo = (RecyclerView) findViewById(R.id.rv_person_info);
        rvPersonInfo.setLayoutManager(new LinearLayoutManager(this));
        personAdapter = new PersonAdapter(this,persons);
        rvPersonInfo.setAdapter(personAdapter);


        llConfirmRoom = (LinearLayout) findViewById(R.id.ll_confirm_room);

        svTop.smoothScrollTo(0,0);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            // Request code 1005 matches the one used when starting SelectPersonForCheckInActivity;
            // -1 is Activity.RESULT_OK, so a cancelled selection leaves the list unchanged.
            case 1005://入住人
                if (-1 == resultCode){
                    persons = data.getParcelableArrayListExtra("selectPersons");
                    // The adapter update is posted as a message rather than done inline, so it
                    // runs later on the handler's thread after this callback returns.
                    Message msg = Message.obtain();
                    msg.what = MSG_CHANGE_PERSON;
                    mHandler.sendMessage(msg);
                }
                break;
        }
    }

    @Override
    public void onClick(View view) {
        // isClick is set on the first click and cleared when unlockHandler handles UNLOCK_CLICK. A
        // second tap that arrives before that message is processed is ignored.
        if (!isClick) {
            isClick = true;
            switch (view.getId()) {
                case R.id.btn_back:
                    unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                    finish();
                    break;
                case R.id.ll_date_select:
                    unlockHandler.sendEmptyMessage(UNLOCK_CLICK);

                    break;
                case R.id.ib_add_person:
                    unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                    Intent selectPerson = new Intent(this, SelectPersonForCheckInActivity.class);
                    // The current selection is passed along under the same "selectPersons" key
                    // that onActivityResult reads back.
                    selectPerson.putParcelableArrayListExtra("selectPersons",persons);
                    startActivityForResult(selectPerson, 1005);
                    break;
                default:
                    unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                    break;
            }
        }
    }

    // 自定义一个静态内部类继承Handler
    private static class MainTabHandler extends Handler {
        // 持有Activity的弱引用,GC回收时会被回收掉.
        private WeakReference<AttendCheckinMinsuActivity> activityWeakReference;

        public MainTabHandler(AttendCheckinMinsuActivity activity) {
            if (activityWeakReference == null) {
                activityWeakReference = new WeakReference<>(activity);
            }
        }

        @Override
        public void handleMessage(Message msg) {
            AttendCheckinMinsuActivity at = activityWeakReference.get();
            if (at != null) {
                super.handleMessage(msg);
                switch (msg.what) {

                    // Rebinds the adapter to the list that onActivityResult stored, then notifies
                    // it so every row is redrawn.
                    case MSG_CHANGE_PERSON:
                        at.personAdapter.setMDatas(at.persons);
                        at.personAdapter.notifyDataSetChanged();
                        break;
                    default:
                        // Any other message code just clears the click lock.
                        at.unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                        break;
                }
            }
        }
    }


    private class PersonAdapter extends CommonAdapter<AlwaysPersonVO> {

        public PersonAdapter(Context context, List<AlwaysPersonVO> datas) {
            super(context, R.layout.adapter_room_confirm_ruzhuren_list_item, datas);
        }

        @Override
        protected void convert(ViewHolder holder, final AlwaysPersonVO vo, final int position) {

        }

        /**
         * Replaces the list held in the inherited mDatas field. Callers must call
         * notifyDataSetChanged afterwards, as MainTabHandler does.
         */
        public void setMDatas(List<AlwaysPersonVO> datas){
            this.mDatas = datas;
        }
    }

}
