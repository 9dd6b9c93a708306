/*
 * Edits the pricing of a listing being created, which is either a hotel room or a BNB house,
 * chosen by the launching intent and loaded from KeysApplication. updateView fills the weekday and
 * weekend prices, the dump (抛售) section, the smart price adjustment section and the preferential
 * policy list from that model. Saving is a chain of calls: checkData validates, then
 * setBnbDumpAndAdjust or setHotelRoomDumpAndAdjust sends the dump and adjust settings, and on
 * success setBnbDiscountPolicy sends the policy list. That last step writes the model back to
 * KeysApplication and finishes the screen. Sub-screens are started for results, and
 * onActivityResult reloads or extends the shared state.
 */
package com.callelia.house.upload.common.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talnefen.base.activity.BaseActivity;
import com.talnefen.http.bussiness.API;
import com.talnefen.http.helper.HttpSubscriber;
import com.talnefen.http.request.BaseRequest;
import com.talnefen.http.request.SetBnbDiscountPolicyRequest;
import com.talnefen.http.request.SetBnbDumpAndAdjustRequest;
import com.talnefen.http.request.SetHotelRoomDumpAndAdjustRequest;
import com.talnefen.http.response.BaseResponse;
import com.talnefen.model.BnbHouse;
import com.talnefen.model.HotelRoom;
import com.talnefen.model.PreferentialPolicy;
import com.talnefen.one.android.R;
import com.talnefen.utils.ActivityManager;
import com.talnefen.utils.KeysApplication;
import com.talnefen.utils.Utils;
import com.talnefen.view.ItemRemoveRecyclerView;
import com.talnefen.view.dialog.TimePickerDialog;
import com.githang.statusbar.StatusBarCompat;
import com.github.aakira.expandablelayout.ExpandableRelativeLayout;
import com.callelia.house.upload.bnb.activity.BnbDepositAndCostActivity;
import com.callelia.house.upload.common.adapter.PreferentialPolicyAdapter;
import com.callelia.house.upload.hotel.activity.HotelRoomDepositAndCostActivity;
import com.suke.widget.SwitchButton;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 创建房源：价格政策
 */

public class EditPricePolicyActivity extends BaseActivity {

    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult. Only
     * WORKDAY_PRICE_CODE and PREFERENTIAL_POLICY_CODE trigger any work there; the other two
     * results are ignored.
     */
    public static final int WORKDAY_PRICE_CODE = 1000;
    public static final int DEPOSIT_AND_COST_CODE = 2000;
    public static final int PREFERENTIAL_POLICY_CODE = 3000;
    public static final int PRICE_CALENDAR_CODE = 4000;

    @BindView(R.id.weekday_text)
    TextView weekdayText;
    @BindView(R.id.weekend_text)
    TextView weekendText;
    @BindView(R.id.weekday_price)
    TextView weekdayPrice;
    @BindView(R.id.weekend_price)
    TextView weekendPrice;
    @BindView(R.id.sell_switch_btn)
    SwitchButton sellSwitchBtn;
    @BindView(R.id.sell_time)
    TextView sellTime;
    @BindView(R.id.sell_discount)
    EditText sellDiscount;
    @BindView(R.id.sell_expandable_layout)
    ExpandableRelativeLayout sellExpandableLayout;
    @BindView(R.id.smart_price_adjustment_switch_btn)
    SwitchButton smartPriceAdjustmentSwitchBtn;
    @BindView(R.id.highest_price)
    EditText highestPrice;
    @BindView(R.id.lowest_price)
    EditText lowestPrice;
    @BindView(R.id.smart_price_adjustment_expandable_layout)
    ExpandableRelativeLayout smartPriceAdjustmentExpandableLayout;
    @BindView(R.id.preferential_price_policy_recyclerview)
    ItemRemoveRecyclerView itemRemoveRecyclerView;
    /**
     * Built in onCreate over the data list. Policies added from results are appended to data and
     * then announced with notifyDataSetChanged.
     */
    private PreferentialPolicyAdapter preferentialPolicyAdapter;

    /**
     * Exactly one of bnbHouse and hotelRoom is loaded, according to houseType. Every switch in
     * this class matches the literals "HOTEL_ROOM" and "BNB", so houseType must hold one of them.
     */
    private BnbHouse bnbHouse;
    private HotelRoom hotelRoom;
    private String houseType;
    /**
     * Day names indexed by day number minus one, so "1" maps to "一" and "7" to "日"; used by
     * getWeekText.
     */
    private String[] weekday = new String[]{"一","二","三","四","五","六","日"};
    /**
     * Preferential policies in displayed 折 scale, for example "8" for 8折. updateView clears and
     * refills this list, and the save chain hands it to setBnbDiscountPolicy.
     */
    private List<PreferentialPolicy> data=new ArrayList<>();

    /**
     * Dump start time from the picker or the model. An empty string means none chosen, which
     * checkData refuses while the dump switch is on.
     */
    private String sellTimeString="";
    /**
     * The weekday and weekend price fields are set only when the model has a value and are never
     * reset. checkData uses them to require both prices.
     */
    private String weekdayPriceString="";
    private String weekendPriceString="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_price_policy);
        StatusBarCompat.setStatusBarColor(this,Color.WHITE,true);
        ButterKnife.bind(this);
        context = this;
        ActivityManager.addActivity((EditPricePolicyActivity)context);
        initTitleBar();
        setTitle("价格政策");
        setRightText("保存");

        // Only the extra "HOTEL_ROOM" selects hotel mode; missing extras or any other value fall
        // back to BNB.
        if(getIntent().getExtras()!=null&&"HOTEL_ROOM".equals(getIntent().getExtras().getString("RELEASE_HOUSE_TYPE"))){
            houseType="HOTEL_ROOM";
            hotelRoom=KeysApplication.getHotelRoom();
        }else{
            houseType="BNB";
            bnbHouse= KeysApplication.getBnbHouse();
        }
        // Runs before the adapter is built, so the policies loaded into data are already present
        // when the adapter is created below.
        updateView();

        itemRemoveRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        preferentialPolicyAdapter=new PreferentialPolicyAdapter(this,data,R.layout.item_preferential_policy_add,0);
        itemRemoveRecyclerView.setAdapter(preferentialPolicyAdapter);
        // Swipe-delete clicks are forwarded by position to the adapter's removeItem.
        itemRemoveRecyclerView.setOnItemClickListener(new ItemRemoveRecyclerView.OnItemClickListener() {
            @Override
            public void onDeleteClick(int position) {
                preferentialPolicyAdapter.removeItem(position);
            }
        });

        // Each switch only expands or collapses its section; the values entered are read at save
        // time.
        sellSwitchBtn.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if(isChecked){
                    sellExpandableLayout.expand();
                }else{
                    sellExpandableLayout.collapse();
                }
            }
        });

        smartPriceAdjustmentSwitchBtn.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if(isChecked){
                    smartPriceAdjustmentExpandableLayout.expand();
                }else{
                    smartPriceAdjustmentExpandableLayout.collapse();
                }
            }
        });

    }

    @OnClick({R.id.deposit_and_cost_layout,R.id.preferential_policy_add,R.id.sell_time_layout,R.id.right_text,R.id.price_calendar_layout,R.id.workday_price_layout})
    public void OnClick(View view){
        // A fresh bundle is made for each click; only the calendar and workday branches put extras
        // into it.
        Bundle bundle=new Bundle();
        switch (view.getId()){
            case R.id.deposit_and_cost_layout:
                switch (houseType){
                    case "HOTEL_ROOM":
                        // Reloads the model before opening the deposit screen; that screen's
                        // result is ignored in onActivityResult.
                        hotelRoom=KeysApplication.getHotelRoom();
                        startActivityForResult(bundle, HotelRoomDepositAndCostActivity.class,DEPOSIT_AND_COST_CODE);
                        break;
                    case "BNB":
                        bnbHouse=KeysApplication.getBnbHouse();
                        startActivityForResult(bundle, BnbDepositAndCostActivity.class,DEPOSIT_AND_COST_CODE);
                        break;
                }
                break;
            case R.id.preferential_policy_add:
                startActivityForResult(PreferentialPolicyActivity.class,PREFERENTIAL_POLICY_CODE);
                break;
            case R.id.price_calendar_layout:
                switch (houseType){
                    case "HOTEL_ROOM":
                        // The calendar screen receives the listing id under "HOUSE_ID", taken from
                        // the basic info of whichever model is active.
                        bundle.putString("HOUSE_ID",hotelRoom.getRoom_basic_info().getId());
                        break;
                    case "BNB":
                        bundle.putString("HOUSE_ID",bnbHouse.getBnb_basic_info().getId());
                        break;
                }
                startActivityForResult(bundle, PriceCalendarActivity.class,PRICE_CALENDAR_CODE);
                break;
            case R.id.right_text:
                // Nothing is sent unless checkData passes; it shows its own toast on failure.
                if(checkData()){
                    String dumpFlag,adjustFlog,sellPriceString;
                    if(sellSwitchBtn.isChecked()){
                        dumpFlag="1";
                    }else{
                        dumpFlag="0";
                    }
                    if(smartPriceAdjustmentSwitchBtn.isChecked()){
                        adjustFlog="1";
                    }else{
                        adjustFlog="0";
                    }
                    // The discount is converted whenever the field has text, whether or not the
                    // dump switch is on. An empty field is sent as "".
                    if(Utils.isNull(sellDiscount.getText().toString())){
                        sellPriceString="";
                    }else{
                        // Converts 折 to the server's fraction by dividing by 10. For example "8"
                        // becomes 0.8, which is sent as "0.8", and "7.5" is sent as "0.75".
                        sellPriceString=Double.parseDouble(sellDiscount.getText().toString())/10+"";
                    }
                    switch (houseType){
                        case "HOTEL_ROOM":
                            // The dump end time is always "23:59". The highest and lowest price
                            // fields are sent as typed, even when adjustment is off.
                            setHotelRoomDumpAndAdjust(hotelRoom.getRoom_basic_info().getId(),dumpFlag,sellTimeString,"23:59",sellPriceString,adjustFlog,highestPrice.getText().toString(),lowestPrice.getText().toString());
                            break;
                        case "BNB":
                            setBnbDumpAndAdjust(bnbHouse.getBnb_basic_info().getId(),dumpFlag,sellTimeString,"23:59",sellPriceString,adjustFlog,highestPrice.getText().toString(),lowestPrice.getText().toString());
                            break;
                    }
                }
                break;
            case R.id.sell_time_layout:
                TimePickerDialog sellTimePickerDialog=new TimePickerDialog(this,R.style.Customdialog);
                sellTimePickerDialog.setOnConfirmListener(new TimePickerDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm(String period, String hour, String minute) {
                        // Afternoon adds 12 to the hour, so hour "3" with minute "05" gives
                        // "15:05". Otherwise the hour string is used as given, as in "09:30".
                        if("下午".equals(period)){
                            sellTimeString=Integer.parseInt(hour)+12+":"+minute;
                            sellTime.setText(sellTimeString);
                        }else{
                            sellTimeString=hour+":"+minute;
                            sellTime.setText(sellTimeString);
                        }
                        // Switches the time text from its placeholder color to the normal color
                        // once a time is chosen.
                        sellTime.setTextColor(ContextCompat.getColor(context,R.color.colorBlackLight));
                    }
                });
                sellTimePickerDialog.show();
                break;
            case R.id.workday_price_layout:
                bundle.putString("RELEASE_HOUSE_TYPE",houseType);
                // The price screen is told which house type to edit; its result triggers a reload
                // from KeysApplication.
                startActivityForResult(bundle,PriceSettingActivity.class,WORKDAY_PRICE_CODE);
                break;
        }
    }

    /**
     * Checks run in order and stop at the first failure, each showing one toast and returning
     * false. The dump and adjust checks apply only while their switch is on. The discount must
     * parse as an integer or a double, and values above 10 are refused. Both prices must be
     * present, although the toast names only the workday price.
     */
    public boolean checkData(){
        if(Utils.isNull(weekdayPriceString)||Utils.isNull(weekendPriceString)){
            showToast("请设置工作日价格");
            return false;
        }
        if(sellSwitchBtn.isChecked()){
            if(Utils.isNull(sellTimeString)){
                showToast("请选择抛售时间");
                return false;
            }
            if(Utils.isNull(sellDiscount.getText().toString())){
                showToast("请填写抛售价格");
                return false;
            }
            if(!(Utils.isInteger(sellDiscount.getText().toString())||Utils.isDouble(sellDiscount.getText().toString()))){
                showToast("请填写正确的抛售折扣");
                return false;
            }
            if(Double.parseDouble(sellDiscount.getText().toString())>10){
                showToast("请填写范围在0-10的折扣");
                return false;
            }
        }
        if(smartPriceAdjustmentSwitchBtn.isChecked()){
            if(Utils.isNull(highestPrice.getText().toString())){
                showToast("请填写智能调价的最高价格");
                return false;
            }
            if(!(Utils.isInteger(highestPrice.getText().toString())||Utils.isDouble(highestPrice.getText().toString()))){
                showToast("请填写正确的智能调价的最高价格");
                return false;
            }
            if(Utils.isNull(lowestPrice.getText().toString())){
                showToast("请填写智能调价的最低价格");
                return false;
            }
            if(!(Utils.isInteger(lowestPrice.getText().toString())||Utils.isDouble(lowestPrice.getText().toString()))){
                showToast("请填写正确的智能调价的最低价格");
                return false;
            }
        }
        return true;
    }

    /**
     * resultCode is ignored; each branch acts on the request code alone.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode){
            case WORKDAY_PRICE_CODE:
                switch (houseType){
                    case "HOTEL_ROOM":
                        hotelRoom=KeysApplication.getHotelRoom();
                        break;
                    case "BNB":
                        bnbHouse=KeysApplication.getBnbHouse();
                        break;
                }
                // updateView clears data and rebuilds it from the reloaded model. Policies that
                // were added on this screen but not saved do not survive this reload.
                updateView();
                preferentialPolicyAdapter.notifyDataSetChanged();
                break;
            case DEPOSIT_AND_COST_CODE:
                break;
            case PREFERENTIAL_POLICY_CODE:
                if(data!=null){
                    // The returned intent must carry a serializable PreferentialPolicy under
                    // "PREFERENTIAL_POLICY"; it is appended in displayed scale.
                    this.data.add((PreferentialPolicy) data.getExtras().getSerializable("PREFERENTIAL_POLICY"));
                    preferentialPolicyAdapter.notifyDataSetChanged();
                }
                break;
            case PRICE_CALENDAR_CODE:
                break;
            default:
                break;
        }
    }

    /**
     * Both switches are set checked first, and update*View then unchecks any section whose flag is
     * not "1". The posted runnables run only after this pass finishes, so they expand a section
     * only if it is still checked once loading is done.
     */
    public void updateView(){
        sellSwitchBtn.post(new Runnable() {
            @Override
            public void run() {
                if(sellSwitchBtn.isChecked()){
                    sellExpandableLayout.expand();
                }
            }
        });
        sellSwitchBtn.setChecked(true);
        smartPriceAdjustmentSwitchBtn.post(new Runnable() {
            @Override
            public void run() {
                if(smartPriceAdjustmentSwitchBtn.isChecked()){
                    smartPriceAdjustmentExpandableLayout.expand();
                }
            }
        });
        smartPriceAdjustmentSwitchBtn.setChecked(true);
        // Cleared before reloading so repeated calls do not duplicate policies.
        data.clear();
        switch (houseType){
            case "HOTEL_ROOM":
                updateHotelRoomView();
                break;
            case "BNB":
                updateBnbView();
                break;
        }
    }

    /**
     * If the house or its basic info is null, both switches are turned off and collapsed, and the
     * price fields are left untouched.
     */
    public void updateBnbView(){
        if(bnbHouse!=null&&bnbHouse.getBnb_basic_info()!=null){
            BnbHouse.BnbBasicInfoBean bnbBasicInfoBean=bnbHouse.getBnb_basic_info();
            //工作日和周末
            if(Utils.isNotNull(bnbBasicInfoBean.getWeekday())){
                weekdayText.setText(getWeekText(bnbBasicInfoBean.getWeekday()));
            }else{
                weekdayText.setText("未选择工作日");
            }
            if(Utils.isNotNull(bnbBasicInfoBean.getWeekday_price())){
                weekdayPriceString=bnbBasicInfoBean.getWeekday_price();
                weekdayPrice.setText("¥" +bnbBasicInfoBean.getWeekday_price()+"/晚");
            }
            if(Utils.isNotNull(bnbBasicInfoBean.getWeekend())){
                weekendText.setText(getWeekText(bnbBasicInfoBean.getWeekend()));
            }else{
                weekendText.setText("未选择周末");
            }
            if(Utils.isNotNull(bnbBasicInfoBean.getWeekend_price())){
                weekendPriceString=bnbBasicInfoBean.getWeekend_price();
                weekendPrice.setText("¥" +bnbBasicInfoBean.getWeekend_price()+"/晚");
            }
            //抛售日期
            if(Utils.isNotNull(bnbBasicInfoBean.getDump_flag())&&"1".equals(bnbBasicInfoBean.getDump_flag())){
                if(Utils.isNotNull(bnbBasicInfoBean.getDump_start_time())){
                    sellTimeString=bnbBasicInfoBean.getDump_start_time();
                    sellTime.setText(sellTimeString);
                    sellTime.setTextColor(ContextCompat.getColor(context,R.color.colorBlackLight));
                }
                if(Utils.isNotNull(bnbBasicInfoBean.getDump_rate())){
                    // The server stores the rate as a fraction, so it is scaled back to 折 for the
                    // field. For example, "0.8" is shown as "8".
                    sellDiscount.setText(new BigDecimal(bnbBasicInfoBean.getDump_rate()).movePointRight(1).toPlainString());
                }
            }else{
                sellSwitchBtn.setChecked(false);
                sellExpandableLayout.collapse();
            }
            //智能调价
            if(Utils.isNotNull(bnbBasicInfoBean.getAdjust_flag())&&"1".equals(bnbBasicInfoBean.getAdjust_flag())){
                if(Utils.isNotNull(bnbBasicInfoBean.getMax_price())){
                    highestPrice.setText(bnbBasicInfoBean.getMax_price());
                }
                if(Utils.isNotNull(bnbBasicInfoBean.getMin_price())){
                    lowestPrice.setText(bnbBasicInfoBean.getMin_price());
                }
            }else{
                smartPriceAdjustmentSwitchBtn.setChecked(false);
                smartPriceAdjustmentExpandableLayout.collapse();
            }
        }else{
            sellSwitchBtn.setChecked(false);
            sellExpandableLayout.collapse();
            smartPriceAdjustmentSwitchBtn.setChecked(false);
            smartPriceAdjustmentExpandableLayout.collapse();
        }

        // Server rates are fractions and are moved one decimal place to the right for display. For
        // example "0.75" becomes "7.5" in data.
        if(bnbHouse!=null&&bnbHouse.getBnb_discount_policy_info()!=null&&bnbHouse.getBnb_discount_policy_info().size()>0){
            for(BnbHouse.BnbDiscountPolicyInfoBean bnbDiscountPolicyInfoBean:bnbHouse.getBnb_discount_policy_info()){
                data.add(new PreferentialPolicy(bnbDiscountPolicyInfoBean.getNation_code(),bnbDiscountPolicyInfoBean.getType(),bnbDiscountPolicyInfoBean.getDay_count(),bnbDiscountPolicyInfoBean.getDiscount_flag(),new BigDecimal(bnbDiscountPolicyInfoBean.getDiscount_rate()).movePointRight(1).toPlainString()));
            }
        }
    }

    /**
     * Same loading rules as updateBnbView, read from the hotel room model. Hotel discount entries
     * use the BnbHouse discount bean type.
     */
    public void updateHotelRoomView(){
        if(hotelRoom!=null&&hotelRoom.getRoom_basic_info()!=null){
            HotelRoom.RoomBasicInfoBean roomBasicInfoBean=hotelRoom.getRoom_basic_info();
            //工作日和周末
            if(Utils.isNotNull(roomBasicInfoBean.getWeekday())){
                weekdayText.setText(getWeekText(roomBasicInfoBean.getWeekday()));
            }else{
                weekdayText.setText("未选择工作日");
            }
            if(Utils.isNotNull(roomBasicInfoBean.getWeekday_price())){
                weekdayPriceString=roomBasicInfoBean.getWeekday_price();
                weekdayPrice.setText("¥" +roomBasicInfoBean.getWeekday_price()+"/晚");
            }
            if(Utils.isNotNull(roomBasicInfoBean.getWeekend())){
                weekendText.setText(getWeekText(roomBasicInfoBean.getWeekend()));
            }else{
                weekendText.setText("未选择周末");
            }
            if(Utils.isNotNull(roomBasicInfoBean.getWeekend_price())){
                weekendPriceString=roomBasicInfoBean.getWeekend_price();
                weekendPrice.setText("¥" +roomBasicInfoBean.getWeekend_price()+"/晚");
            }
            //抛售日期
            if(Utils.isNotNull(roomBasicInfoBean.getDump_flag())&&"1".equals(roomBasicInfoBean.getDump_flag())){
                if(Utils.isNotNull(roomBasicInfoBean.getDump_start_time())){
                    sellTimeString=roomBasicInfoBean.getDump_start_time();
                    sellTime.setText(sellTimeString);
                    sellTime.setTextColor(ContextCompat.getColor(context,R.color.colorBlackLight));
                }
                if(Utils.isNotNull(roomBasicInfoBean.getDump_rate())){
                    // Same fraction to 折 scaling as for BNB, so "0.85" is shown as "8.5".
                    sellDiscount.setText(new BigDecimal(roomBasicInfoBean.getDump_rate()).movePointRight(1).toPlainString());
                }
            }else{
                sellSwitchBtn.setChecked(false);
                sellExpandableLayout.collapse();
            }
            //智能调价
            if(Utils.isNotNull(roomBasicInfoBean.getAdjust_flag())&&"1".equals(roomBasicInfoBean.getAdjust_flag())){
                if(Utils.isNotNull(roomBasicInfoBean.getMax_price())){
                    highestPrice.setText(roomBasicInfoBean.getMax_price());
                }
                if(Utils.isNotNull(roomBasicInfoBean.getMin_price())){
                    lowestPrice.setText(roomBasicInfoBean.getMin_price());
                }
            }else{
                smartPriceAdjustmentSwitchBtn.setChecked(false);
                smartPriceAdjustmentExpandableLayout.collapse();
            }
        }else{
            sellSwitchBtn.setChecked(false);
            sellExpandableLayout.collapse();
            smartPriceAdjustmentSwitchBtn.setChecked(false);
            smartPriceAdjustmentExpandableLayout.collapse();
        }

        if(hotelRoom!=null&&hotelRoom.getRoom_discount_policy_info()!=null&&hotelRoom.getRoom_discount_policy_info().size()>0){
            for(BnbHouse.BnbDiscountPolicyInfoBean roomDiscountPolicyInfoBean:hotelRoom.getRoom_discount_policy_info()){
                data.add(new PreferentialPolicy(roomDiscountPolicyInfoBean.getNation_code(),roomDiscountPolicyInfoBean.getType(),roomDiscountPolicyInfoBean.getDay_count(),roomDiscountPolicyInfoBean.getDiscount_flag(),new BigDecimal(roomDiscountPolicyInfoBean.getDiscount_rate()).movePointRight(1).toPlainString()));
            }
        }
    }

    /**
     * Turns a comma list of day numbers into joined day names, so "1,6,7" gives "周一、周六、周日". Each
     * entry must parse as an integer from 1 to 7 to index weekday.
     */
    public String getWeekText(String weekStr){
        String text="";
        String[] strs = weekStr.split(",");
        for (String s : strs) {
            int num = Integer.parseInt(s);
            text+="周"+this.weekday[num-1]+"、";
        }
        // Removes the separator left after the last name; an empty result is returned unchanged.
        if(Utils.isNotNull(text)&&"、".equals(text.substring(text.length()-1))){
            text=text.substring(0,text.length()-1);
        }
        return text;
    }

    /**
     * Second step of saving for both house types, called only from the success handlers of the two
     * dump and adjust requests. It sends the policy list and, on success, persists the whole
     * model.
     */
    public void setBnbDiscountPolicy(final String house_id, final List<PreferentialPolicy> discount_info){
        //显示的时候，优惠折扣是“X折”
        //传的时候，折扣字段用“0.8”表示8折
        //所以要除以10，相应的，接收到服务器相关数据时要乘以10，显示
        final List<PreferentialPolicy> sendInfo=new ArrayList<>();
        for(int i=0;i<discount_info.size();i++){
            // The rates are converted into a separate list, so the list passed in keeps its
            // displayed values. For example, a displayed 8 is sent as "0.8".
            PreferentialPolicy policy=discount_info.get(i);
            sendInfo.add(new PreferentialPolicy(policy.getNation_code(),policy.getType(),policy.getDay_count(),policy.getDiscount_flag(),Double.parseDouble(policy.getDiscount_rate())/10+""));
        }
        String enRequest = encryptObject(new SetBnbDiscountPolicyRequest(house_id,sendInfo));
        addSubscription(API.setBnbDiscountPolicy(new BaseRequest(enRequest), new HttpSubscriber<BaseResponse>() {
            @Override
            public void onSuccessed(BaseResponse response) {
                // Message 1002 is sent on both success and failure, pairing with the 1101 sent
                // when the first save step started.
                sendEmptyMessage(1002);
                // "0000" is the only return code treated as success. Any other code shows 保存失败 and
                // leaves the model and the screen as they are.
                if("0000".equals(response.getReturn_code())){
                    sendMessage(2101,"保存成功");

                    //更新本地数据
                    switch (houseType){
                        case "HOTEL_ROOM":
                            // Clear and rebuild from sendInfo, which holds server-scale
                            // rates. This matches update*View, which multiplies by 10
                            // again when reading.
                            hotelRoom.getRoom_discount_policy_info().clear();
                            for(PreferentialPolicy preferentialPolicy:sendInfo){
                                BnbHouse.BnbDiscountPolicyInfoBean roomDiscountPolicyInfoBean=new BnbHouse.BnbDiscountPolicyInfoBean();
                                roomDiscountPolicyInfoBean.setNation_code(preferentialPolicy.getNation_code());
                                roomDiscountPolicyInfoBean.setType(preferentialPolicy.getType());
                                roomDiscountPolicyInfoBean.setDay_count(preferentialPolicy.getDay_count());
                                roomDiscountPolicyInfoBean.setDiscount_flag(preferentialPolicy.getDiscount_flag());
                                roomDiscountPolicyInfoBean.setDiscount_rate(preferentialPolicy.getDiscount_rate());
                                hotelRoom.getRoom_discount_policy_info().add(roomDiscountPolicyInfoBean);
                            }
                            KeysApplication.writeHotelRoom(hotelRoom);
                            break;
                        case "BNB":
                            // The BNB branch mirrors the hotel branch, rebuilding the list from
                            // the server-scale rates in sendInfo.
                            bnbHouse.getBnb_discount_policy_info().clear();
                            for(PreferentialPolicy preferentialPolicy:sendInfo){
                                BnbHouse.BnbDiscountPolicyInfoBean bnbDiscountPolicyInfoBean=new BnbHouse.BnbDiscountPolicyInfoBean();
                                bnbDiscountPolicyInfoBean.setNation_code(preferentialPolicy.getNation_code());
                                bnbDiscountPolicyInfoBean.setType(preferentialPolicy.getType());
                                bnbDiscountPolicyInfoBean.setDay_count(preferentialPolicy.getDay_count());
                                bnbDiscountPolicyInfoBean.setDiscount_flag(preferentialPolicy.getDiscount_flag());
                                bnbDiscountPolicyInfoBean.setDiscount_rate(preferentialPolicy.getDiscount_rate());
                                bnbHouse.getBnb_discount_policy_info().add(bnbDiscountPolicyInfoBean);
                            }
                            KeysApplication.writeBnbHouse(bnbHouse);
                            break;
                    }
                    // Result 6000 is set only after a fully successful save, before the screen
                    // finishes.
                    setResult(6000);
                    finish(1000);
                }else{
                    sendMessage(3101,"保存失败");
                }
            }

            @Override
            public void onFailed(Throwable e) {
                sendEmptyMessage(1002);
            }
        }));
    }

    /**
     * First step of saving a BNB. On success it copies the sent values into the in-memory basic
     * info and chains to setBnbDiscountPolicy. Those values reach KeysApplication only if that
     * second request also succeeds.
     */
    public void setBnbDumpAndAdjust(final String house_id, final String dump_flag, final String dump_start_time, final String dump_end_time, final String dump_rate, final String adjust_flag, final String max_price, final String min_price){
        sendMessage(1101,"保存中...");
        String enRequest = encryptObject(new SetBnbDumpAndAdjustRequest(house_id,dump_flag,dump_start_time,dump_end_time,dump_rate,adjust_flag,max_price,min_price));
        addSubscription(API.setBnbDumpAndAdjust(new BaseRequest(enRequest), new HttpSubscriber<BaseResponse>() {
            @Override
            public void onSuccessed(BaseResponse response) {
                sendEmptyMessage(1002);
                if("0000".equals(response.getReturn_code())){
                    //更新本地数据
                    BnbHouse.BnbBasicInfoBean bnbBasicInfoBean=bnbHouse.getBnb_basic_info();
                    bnbBasicInfoBean.setDump_flag(dump_flag);
                    bnbBasicInfoBean.setDump_start_time(dump_start_time);
                    bnbBasicInfoBean.setDump_end_time(dump_end_time);
                    // Stored as the server fraction, for example "0.8", which update*View scales
                    // back for display.
                    bnbBasicInfoBean.setDump_rate(dump_rate);
                    bnbBasicInfoBean.setAdjust_flag(adjust_flag);
                    bnbBasicInfoBean.setMax_price(max_price);
                    bnbBasicInfoBean.setMin_price(min_price);
                    bnbHouse.setBnb_basic_info(bnbBasicInfoBean);

                    // data is passed in displayed scale; setBnbDiscountPolicy converts it without
                    // changing the list.
                    setBnbDiscountPolicy(bnbHouse.getBnb_basic_info().getId(),data);
                }else{
                    sendMessage(3101,"保存失败");
                }
            }

            @Override
            public void onFailed(Throwable e) {
                sendEmptyMessage(1002);
            }
        }));
    }

    /**
     * Hotel counterpart of setBnbDumpAndAdjust. It uses a hotel request type but chains to the
     * same setBnbDiscountPolicy.
     */
    public void setHotelRoomDumpAndAdjust(final String house_id, final String dump_flag, final String dump_start_time, final String dump_end_time, final String dump_rate, final String adjust_flag, final String max_price, final String min_price){
        sendMessage(1101,"保存中...");
        String enRequest = encryptObject(new SetHotelRoomDumpAndAdjustRequest(house_id,dump_flag,dump_start_time,dump_end_time,dump_rate,adjust_flag,max_price,min_price));
        addSubscription(API.setHotelRoomDumpAndAdjust(new BaseRequest(enRequest), new HttpSubscriber<BaseResponse>() {
            @Override
            public void onSuccessed(BaseResponse response) {
                sendEmptyMessage(1002);
                if("0000".equals(response.getReturn_code())){
                    //更新本地数据
                    HotelRoom.RoomBasicInfoBean roomBasicInfoBean=hotelRoom.getRoom_basic_info();
                    roomBasicInfoBean.setDump_flag(dump_flag);
                    roomBasicInfoBean.setDump_start_time(dump_start_time);
                    roomBasicInfoBean.setDump_end_time(dump_end_time);
                    roomBasicInfoBean.setDump_rate(dump_rate);
                    roomBasicInfoBean.setAdjust_flag(adjust_flag);
                    roomBasicInfoBean.setMax_price(max_price);
                    roomBasicInfoBean.setMin_price(min_price);
                    hotelRoom.setRoom_basic_info(roomBasicInfoBean);

                    // The policy step is shared with BNB; houseType inside it picks the hotel
                    // model to update.
                    setBnbDiscountPolicy(hotelRoom.getRoom_basic_info().getId(),data);
                }else{
                    sendMessage(3101,"保存失败");
                }
            }

            @Override
            public void onFailed(Throwable e) {
                sendEmptyMessage(1002);
            }
        }));
    }
}
