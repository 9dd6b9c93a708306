/*
 * Lets the user pick guests for a stay from the account's saved guests and returns the chosen
 * ones. onCreate wires the list and a footer row that opens EditGuestActivity, then loads the
 * guests of KeysApplication.getUser_2() from the server. The callback rebuilds data, selecting
 * each server guest that matches the launching intent's guests list and appending listed guests
 * the server lacks. Taps toggle single items, new guests arrive through onActivityResult, and
 * updateView keeps the summary text in step with the flags. The right title text sends the
 * selected guests back under result code 1002.
 */
package com.obnevel.order.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talnefen.base.activity.BaseActivity;
import com.talnefen.base.adapter.BaseRecyclerViewAdapter;
import com.talnefen.http.bussiness.API;
import com.talnefen.http.helper.HttpSubscriber;
import com.talnefen.http.request.UserGuestGetListRequest;
import com.talnefen.http.response.BaseResponse;
import com.talnefen.model.CommonPerson;
import com.talnefen.one.android.R;
import com.talnefen.utils.ActivityManager;
import com.talnefen.utils.KeysApplication;
import com.githang.statusbar.StatusBarCompat;
import com.obnevel.order.adapter.SelectGuestAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SelectGuestActivity extends BaseActivity {

    @BindView(R.id.guest_recyclerview)
    RecyclerView guestRecyclerView;
    private SelectGuestAdapter selectGuestAdapter;
    /**
     * This is the same list object passed to the adapter; it is changed in place, and each change
     * is followed by updateView, which also recomputes the summary text.
     */
    private List<SelectGuestAdapter.GuestItem> data = new ArrayList<>();
    @BindView(R.id.select_guest_name)
    TextView selectGuestName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_guest);
        StatusBarCompat.setStatusBarColor(this, Color.WHITE, true);
        ButterKnife.bind(this);
        context = this;
        ActivityManager.addActivity((SelectGuestActivity)context);
        initTitle();
        guestRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        selectGuestAdapter = new SelectGuestAdapter(context, data, R.layout.item_select_guest, 0);
        guestRecyclerView.setAdapter(selectGuestAdapter);
        // The footer is inflated with no parent and added through addFooterView, so it sits after
        // the guest rows; tapping it passes 1001 along with the title bundle.
        View footerView = LayoutInflater.from(context).inflate(R.layout.item_add, null);
        TextView addText = footerView.findViewById(R.id.add_text);
        addText.setText("添加入住人");
        footerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("title", "添加入住人");
                startActivityForResult(bundle, EditGuestActivity.class, 1001);
            }
        });
        selectGuestAdapter.addFooterView(footerView);
        selectGuestAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListenter() {
            @Override
            public void OnItemClick(View view, int position) {
                // Toggles only the tapped item, so several guests can be selected at once.
                boolean selected = data.get(position).isSelected();
                data.get(position).setSelected(!selected);
                updateView();
            }
        });
        userGuestGetList(KeysApplication.getUser_2().getId());
    }

    public void initTitle() {
        initTitleBar();
        setTitle("选择入住人");
        setRightText("确定");
    }

    @OnClick(R.id.right_text)
    public void onClick(View view){
        // Collects the selected people in list order; with nothing selected, an empty list is
        // still returned.
        List<CommonPerson> guests = new ArrayList<>();
        for(SelectGuestAdapter.GuestItem guestItem : data){
            if(guestItem.isSelected()){
                guests.add(guestItem.getPerson());
            }
        }
        // The result reuses the launching intent, so its other extras stay and guests is replaced
        // by the new list, which the caller reads under result code 1002.
        Intent intent = getIntent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("guests", (Serializable) guests);
        intent.putExtras(bundle);
        setResult(1002, intent);
        finish(0);
    }

    public void updateView(){
        // Example: selecting A and B builds the prefix plus A、B、, and the trailing separator is
        // then cut to give the prefix plus A、B. With nothing selected, the string ends in the
        // full-width colon and stays as the prefix alone.
        String nameStr = "您已选择：";
        for(SelectGuestAdapter.GuestItem guestItem : data){
            if(guestItem.isSelected()){
                nameStr += guestItem.getPerson().getName()+"、";
            }
        }
        if("、".equals(nameStr.substring(nameStr.length()-1))){
            nameStr = nameStr.substring(0, nameStr.length()-1);
        }
        selectGuestName.setText(nameStr);
        selectGuestAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Branches on resultCode rather than requestCode, so any screen that returns 1001 with a
        // commonPerson extra takes this path.
        switch (resultCode) {
            case 1001:
                if (data != null) {
                    CommonPerson commonPerson = (CommonPerson) data.getExtras().getSerializable("commonPerson");
                    for(SelectGuestAdapter.GuestItem guestItem : this.data){
                        CommonPerson person = guestItem.getPerson();
                        // A person already in the list with the same card number, card type and
                        // name is rejected with a toast and not added.
                        if(person.getCard_no().equals(commonPerson.getCard_no()) && person.getCard_type().equals(commonPerson.getCard_type()) && person.getName().equals(commonPerson.getName())){
                            showToast("请勿重复添加相同入住人");
                            return;
                        }
                    }
                    // A newly added guest starts selected and goes after every existing row.
                    this.data.add(new SelectGuestAdapter.GuestItem(true, commonPerson));
                    updateView();
                }
                break;
        }
    }

    public void userGuestGetList(String user_id) {
        sendMessage(1101, "加载中...");
        String enRequest = encryptObject(new UserGuestGetListRequest(user_id));
        addSubscription(API.userGuestGetList(enRequest, new HttpSubscriber<BaseResponse<List<CommonPerson>>>() {

            @Override
            public void onSuccessed(BaseResponse<List<CommonPerson>> response) {
                sendEmptyMessage(1002);
                if ("0000".equals(response.getReturn_code())) {
                    data.clear();
                    // The guests list from the launching intent drives preselection; each server
                    // guest is checked against every entry, so the work grows with the product of
                    // both list sizes.
                    List<CommonPerson> selectedGuests = (List<CommonPerson>) getIntent().getExtras().getSerializable("guests");
                    for(CommonPerson person : response.getData()){
                        boolean found = false;
                        for(CommonPerson selectedPerson : selectedGuests){
                            // Two people match when name, card number and card type are all equal,
                            // the same key onActivityResult uses to reject duplicates.
                            if(selectedPerson.getName().equals(person.getName()) && selectedPerson.getCard_no().equals(person.getCard_no()) && selectedPerson.getCard_type().equals(person.getCard_type())){
                                found = true;
                                break;
                            }
                        }
                        // Server order is kept, and found only sets the selection flag.
                        data.add(new SelectGuestAdapter.GuestItem(found, person));
                    }
                    // Passed-in guests missing from the server list are appended after the server
                    // rows. They start selected, as they were passed in as selected.
                    for(CommonPerson selectedPerson : selectedGuests){
                        boolean found = false;
                        for(CommonPerson person : response.getData()){
                            if(selectedPerson.getName().equals(person.getName()) && selectedPerson.getCard_no().equals(person.getCard_no()) && selectedPerson.getCard_type().equals(person.getCard_type())){
                                found = true;
                                break;
                            }
                        }
                        if(!found){
                            data.add(new SelectGuestAdapter.GuestItem(true, selectedPerson));
                        }
                    }
                    updateView();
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
}
