/*
 * Edits a listing's floor area, room layout, guest capacity, bed list, Wi-Fi details and minimum
 * stay, starting from the house cached in KeysApplication. updateView copies the saved values into
 * the widgets and into the fields roomNum, livingNum, galleyNum, toiletNum, maxLiveNum and data.
 * The click handlers then change those fields: a HouseTypeDialog sets the four room counts, plus
 * and minus buttons step the guest count, and each trip to BedInfoActivity adds one Bed. Save runs
 * checkData and then setBnbBasicInfo, which sends an encrypted request and, on a "0000" code,
 * writes every value into the cached house and finishes.
 */
package com.callelia.house.upload.bnb.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talnefen.base.activity.BaseActivity;
import com.talnefen.http.bussiness.API;
import com.talnefen.http.helper.HttpSubscriber;
import com.talnefen.http.request.BaseRequest;
import com.talnefen.http.request.SetBnbBasicInfoRequest;
import com.talnefen.http.response.BaseResponse;
import com.talnefen.model.Bed;
import com.talnefen.model.BnbHouse;
import com.talnefen.one.android.R;
import com.talnefen.utils.ActivityManager;
import com.talnefen.utils.KeysApplication;
import com.talnefen.utils.Utils;
import com.talnefen.view.ItemRemoveRecyclerView;
import com.talnefen.view.dialog.HouseTypeDialog;
import com.githang.statusbar.StatusBarCompat;
import com.callelia.house.upload.common.activity.BedInfoActivity;
import com.callelia.house.upload.common.adapter.BedAdapter;

import java.util.ArrayList;
import java.util.List;

public class EditBnbBasicInfoActivity extends BaseActivity {
    /**
     * Request code for BedInfoActivity, matched against requestCode in onActivityResult.
     */
    public static final int BED_INFO_CODE = 1000;
    @BindView(R.id.area)
    EditText area;
    @BindView(R.id.type)
    TextView type;
    @BindView(R.id.max_live_num_subtract)
    ImageView maxLiveNumSubtract;
    @BindView(R.id.max_live_num)
    TextView maxLiveNumText;
    @BindView(R.id.max_live_num_add)
    ImageView maxLiveNumAdd;
    @BindView(R.id.bed_count_add)
    ImageView bedCountAdd;
    @BindView(R.id.bed_recyclerview)
    ItemRemoveRecyclerView bedRecyclerView;
    @BindView(R.id.wifi_ssid)
    EditText wifiSsid;
    @BindView(R.id.wifi_password)
    EditText wifiPassword;
    @BindView(R.id.min_stay_count)
    EditText minStayCount;
    /**
     * The bed list is shared with bedAdapter by reference, so an add here followed by
     * notifyDataSetChanged shows the new row. It is also sent as bed_info on save.
     */
    private List<Bed> data = new ArrayList<>();
    private BedAdapter bedAdapter;
    /**
     * Room counts are kept as strings, exactly as the dialog or the cache supplies them. checkData
     * requires all four to be non-empty.
     */
    private String livingNum, toiletNum, roomNum, galleyNum;
    private BnbHouse bnbHouse;
    /**
     * Starts at 0, which checkData treats as "not filled in". The minus button stops at 0.
     */
    private int maxLiveNum = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_bnb_basic_info);
        StatusBarCompat.setStatusBarColor(this, Color.WHITE, true);
        ButterKnife.bind(this);
        context = this;

        ActivityManager.addActivity((com.callelia.house.upload.bnb.activity.EditBnbBasicInfoActivity) context);
        initTitleBar();
        setTitle("基础信息");
        setRightText("保存");

        bnbHouse = KeysApplication.getBnbHouse();
        // Runs before the adapter is built, so cached beds are already in data when BedAdapter
        // receives the list.
        updateView();

        /******************床型******************/
        bedRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        bedAdapter = new BedAdapter(context, data, R.layout.item_bed_add, 0);
        bedRecyclerView.setAdapter(bedAdapter);
        bedRecyclerView.setOnItemClickListener(new ItemRemoveRecyclerView.OnItemClickListener() {
            @Override
            public void onDeleteClick(int pos) {
                // Removes the row through the adapter, using the position reported by the
                // swipe-to-delete view.
                bedAdapter.removeItem(pos);
            }
        });
    }

    @OnClick({R.id.type, R.id.max_live_num_add, R.id.max_live_num_subtract, R.id.bed_count_add, R.id.right_text})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.type:
                final HouseTypeDialog houseTypeDialog = new HouseTypeDialog(context, R.style.Customdialog);
                houseTypeDialog.show();
                houseTypeDialog.setOnConfirmListener(new HouseTypeDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm(String roomNum, String livingNum, String galleyNum, String toiletNum) {
                        type.setText(roomNum + "室" + livingNum + "厅" + galleyNum + "厨" + toiletNum + "卫");
                        EditBnbBasicInfoActivity.this.roomNum=roomNum;
                        EditBnbBasicInfoActivity.this.livingNum=livingNum;
                        EditBnbBasicInfoActivity.this.galleyNum=galleyNum;
                        EditBnbBasicInfoActivity.this.toiletNum=toiletNum;
                    }
                });
                break;
            case R.id.max_live_num_subtract:
                // The guard stops the count at 0. The pre-decrement changes the field before the
                // text is set, so 3 becomes 2 both in the field and on screen.
                if (maxLiveNum > 0) {
                    maxLiveNumText.setText("" + --maxLiveNum);
                }
                break;
            case R.id.max_live_num_add:
                maxLiveNumText.setText("" + ++maxLiveNum);
                break;
            case R.id.bed_count_add:
                startActivityForResult(BedInfoActivity.class, BED_INFO_CODE);
                break;
            case R.id.right_text:
                if (checkData()) {
                    // Arguments follow setBnbBasicInfo's parameter order: living, room, toilet,
                    // then kitchen count. The guest count is sent as a decimal string.
                    setBnbBasicInfo(bnbHouse.getBnb_basic_info().getId(), area.getText().toString(), livingNum, roomNum, toiletNum, galleyNum, wifiSsid.getText().toString(), wifiPassword.getText().toString(), "" + maxLiveNum, minStayCount.getText().toString(), data);
                }
                break;
        }

    }

    /**
     * Rules run in order and only the first failure shows a toast. The Wi-Fi fields are optional,
     * and the area and minimum stay are only checked for being non-empty, not for being numbers.
     */
    public boolean checkData() {
        if (Utils.isNull(area.getText().toString())) {
            showToast("请填写房屋面积");
        } else if (Utils.isNull(roomNum) || Utils.isNull(livingNum) || Utils.isNull(galleyNum) || Utils.isNull(toiletNum)) {
            showToast("请选择房屋户型");
        } else if (maxLiveNum == 0) {
            showToast("请填写可入住人数");
        } else if (data.size() == 0) {
            showToast("请添加床型及数量");
        } else if (Utils.isNull(minStayCount.getText().toString())) {
            showToast("请填写最少预订天数");
        } else {
            return true;
        }
        return false;
    }

    public void updateView() {
        if (bnbHouse != null && bnbHouse.getBnb_basic_info() != null) {
            BnbHouse.BnbBasicInfoBean bnbBasicInfoBean = bnbHouse.getBnb_basic_info();
            if (Utils.isNotNull(bnbBasicInfoBean.getSize())) {
                area.setText(bnbBasicInfoBean.getSize());
            }
            // Fields and label are set only when all four counts are present. A partial set leaves
            // the fields null, so checkData asks for the layout again.
            if (Utils.isNotNull(bnbBasicInfoBean.getBed_room_count()) && Utils.isNotNull(bnbBasicInfoBean.getLiving_room_count()) && Utils.isNotNull(bnbBasicInfoBean.getKitchen_count()) && Utils.isNotNull(bnbBasicInfoBean.getToilet_count())) {
                roomNum = bnbBasicInfoBean.getBed_room_count();
                livingNum = bnbBasicInfoBean.getLiving_room_count();
                galleyNum = bnbBasicInfoBean.getKitchen_count();
                toiletNum = bnbBasicInfoBean.getToilet_count();
                type.setText(bnbBasicInfoBean.getBed_room_count() + "室" + bnbBasicInfoBean.getLiving_room_count() + "厅" + bnbBasicInfoBean.getKitchen_count() + "厨" + bnbBasicInfoBean.getToilet_count() + "卫");
            }

            if (Utils.isNotNull(bnbBasicInfoBean.getMax_guest())) {
                // Integer.parseInt throws NumberFormatException if the stored max_guest is not an
                // integer string.
                maxLiveNum = Integer.parseInt(bnbBasicInfoBean.getMax_guest());
                maxLiveNumText.setText(bnbBasicInfoBean.getMax_guest());
            }

            if (Utils.isNotNull(bnbBasicInfoBean.getMin_stay())) {
                minStayCount.setText(bnbBasicInfoBean.getMin_stay());
            }

            if (Utils.isNotNull(bnbBasicInfoBean.getWifi_ssid())) {
                wifiSsid.setText(bnbBasicInfoBean.getWifi_ssid());
            }

            if (Utils.isNotNull(bnbBasicInfoBean.getWifi_password())) {
                wifiPassword.setText(bnbBasicInfoBean.getWifi_password());
            }
        }
        // Cached beds are appended to data, which the adapter built later in onCreate will
        // display.
        if (bnbHouse!=null&&bnbHouse.getBnb_bed_info()!=null&&bnbHouse.getBnb_bed_info().size()>0) {
            data.addAll(bnbHouse.getBnb_bed_info());
        }


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The parameter data shadows the bed-list field, so the field is reached as this.data.
        // Each successful return adds exactly one Bed, read from the "bed" extra.
        switch (requestCode) {
            case BED_INFO_CODE:
                if (data != null) {
                    this.data.add((Bed) data.getExtras().getSerializable("bed"));
                    bedAdapter.notifyDataSetChanged();
                }
                break;

        }
    }


    /**
     * Follows the same send pattern as the description screen: message 1101, then an encrypted
     * SetBnbBasicInfoRequest sent through API.setBnbBasicInfo. The parameters are final for use
     * inside the subscriber.
     */
    public void setBnbBasicInfo(String house_id, final String size, final String living_room_count, final String bed_room_count, final String toilet_count, final String kitchen_count, final String wifi_ssid, final String wifi_password, final String max_guest, final String min_stay, final List<Bed> bed_info) {
        sendMessage(1101, "保存中...");
        String enRequest = encryptObject(new SetBnbBasicInfoRequest(house_id, size, living_room_count, bed_room_count, toilet_count, kitchen_count, wifi_ssid, wifi_password, max_guest, min_stay, bed_info));
        addSubscription(API.setBnbBasicInfo(new BaseRequest(enRequest), new HttpSubscriber<BaseResponse>() {
            @Override
            public void onSuccessed(BaseResponse baseResponse) {
                // 1002 is sent first in both callbacks, after the 1101 sent before the request.
                sendEmptyMessage(1002);
                if ("0000".equals(baseResponse.getReturn_code())) {
                    sendMessage(2101, "保存成功");
                    // Every edited value, the bed list included, is copied into the cached house
                    // only after a "0000" code and then persisted with writeBnbHouse.
                    // setResult(2000) tells the caller that basic info was saved.
                    BnbHouse.BnbBasicInfoBean bnbBasicInfoBean = bnbHouse.getBnb_basic_info();
                    bnbBasicInfoBean.setSize(size);
                    bnbBasicInfoBean.setBed_room_count(bed_room_count);
                    bnbBasicInfoBean.setLiving_room_count(living_room_count);
                    bnbBasicInfoBean.setKitchen_count(kitchen_count);
                    bnbBasicInfoBean.setToilet_count(toilet_count);
                    bnbBasicInfoBean.setMax_guest(max_guest);
                    bnbBasicInfoBean.setMin_stay(min_stay);
                    bnbBasicInfoBean.setWifi_ssid(wifi_ssid);
                    bnbBasicInfoBean.setWifi_password(wifi_password);
                    bnbHouse.setBnb_basic_info(bnbBasicInfoBean);
                    bnbHouse.setBnb_bed_info(bed_info);
                    KeysApplication.writeBnbHouse(bnbHouse);
                    setResult(2000);
                    finish(1000);
                } else {
                    sendMessage(3101, "保存失败");
                }
            }

            @Override
            public void onFailed(Throwable throwable) {
                // On a failed call nothing is stored and the screen stays open with the user's
                // edits intact.
                sendEmptyMessage(1002);
            }
        }));
    }


}
