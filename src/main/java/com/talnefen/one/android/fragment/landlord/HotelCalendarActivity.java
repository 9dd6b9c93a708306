/*
 * Shows a price calendar for one hotel room or B&B room and lets the landlord mark a selected date
 * range as reservable at a typed nightly price or as not reservable. onCreate loads the room model
 * and its existing per-date price policies from the launching Intent into priceBeanMap, keyed by
 * "yyyy-MM-dd". The DayPickerView calls back through the DatePickerController methods to get the
 * date bounds, each day's price text and the gray range images. Saving writes new policies into
 * the same map, and back() returns every entry of the map to the caller as the Activity result.
 */
package com.talnefen.one.android.fragment.landlord;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnefen.one.android.R;
import com.talnefen.one.android.activity.BaseRXAndroidActivity;
import com.talnefen.one.android.model.landlord.PricePolicyModel;
import com.talnefen.one.android.model.landlord.WeekdayPriceDataModel;
import com.talnefen.one.android.model.landlord.hotel.HotelAllModel;
import com.talnefen.one.android.model.landlord.minsu.BbAllModel;
import com.talnefen.one.android.util.MathUtils;
import com.talnefen.one.android.util.StringUtils;
import com.talnefen.one.android.view.calendarlistview.DatePickerController;
import com.talnefen.one.android.view.calendarlistview.DayPickerView;
import com.talnefen.one.android.view.calendarlistview.SimpleMonthAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Acts as the DatePickerController for its DayPickerView and as the click listener for the mode
 * toggles, the cancel and save buttons, and the title bar's back button.
 */
public class HotelCalendarActivity extends BaseRXAndroidActivity implements DatePickerController,View.OnClickListener{

    /**
     * Values of type. Save writes the enable code as "0" + (type + 1), so CAN becomes "01" and
     * CANT becomes "02".
     */
    public  final static int CAN=0;
    public  final static int CANT=1;

    /**
     * Current edit mode, CAN or CANT. It starts as CAN and is switched by the two toggle layouts.
     */
    public int type;
    public LinearLayout canReserve,cantReserve,ll_choose;
    public DayPickerView dayPickerView;
    /**
     * Price policy per date, keyed by fmortDate output. It is a LinkedHashMap, so back() returns
     * loaded dates in their original order, with dates first added by save after them. Replacing
     * an existing date keeps its position.
     */
    public Map<String,PricePolicyModel> priceBeanMap;
    private ArrayList<PricePolicyModel> priceBeanList;
    /**
     * Last range reported by the picker. It stays null until the user picks, and save does nothing
     * while it is null.
     */
    public SimpleMonthAdapter.SelectedDays<SimpleMonthAdapter.CalendarDay> selectedDays;
    public WeekdayPriceDataModel weekdayPriceDataModel;
    public HotelAllModel hotelAllModel;
    public BbAllModel bbAllModel;
    public EditText editText;

    public HotelCalendarActivity() {
        this.type=CAN;
    }
    /**
     * Gray images for days marked "02", indexed by getImageResources as start, middle, end and
     * single day of a run.
     */
    private int[] grayImgs=new int[]{R.drawable.time_gray_left, R.drawable.time_gray_middle,
            R.drawable.time_gray_right, R.drawable.time_gray_single};

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotel_calendar);
        setTitleView();
        setTitle("价格日历");
        initBack().setOnClickListener(this);

        // Chooses which room model is read from the Intent. The price pattern and the stored
        // policies both come from that model.
        String type=getIntent().getStringExtra("INTENT_KEY_ROOM_TYPE");
        if(StringUtils.isNull(type)){
            finish();
        }
        if ("ROOM_TYPE_HOTEL_ROOM".equals(type)){
            hotelAllModel = (HotelAllModel) getIntent().getParcelableExtra("INTENT_KEY_ROOM_BEAN");
            weekdayPriceDataModel = hotelAllModel.getHotelPricePolicyModel().getWeekdayPriceDataModel();
            priceBeanList = hotelAllModel.getHotelPricePolicyModel().getPricePolicyModels();
        }else if ("ROOM_TYPE_BB".equals(type)){
            bbAllModel = (BbAllModel) getIntent().getParcelableExtra("INTENT_KEY_ROOM_BEAN");
            weekdayPriceDataModel = bbAllModel.getBbPricePolicyModel().getWeekdayPriceDataModel();
            priceBeanList = bbAllModel.getBbPricePolicyModel().getPricePolicyModels();
        }else{
            finish();
        }

        // A model without stored policies yields an empty map, so lookups return null instead of
        // throwing.
        if(priceBeanList==null){
            priceBeanList=new ArrayList<>();
        }

        priceBeanMap = new LinkedHashMap<String,PricePolicyModel>();
        // If two policies share a date, the later one in the list is kept.
        for(PricePolicyModel priceBean:priceBeanList){
            priceBeanMap.put(priceBean.getDate(),priceBean);
        }

        // Captured once, so "today" for the picker bounds and the price cutoffs stays fixed at
        // creation time.
        mCalendar = Calendar.getInstance();
        dayPickerView = (DayPickerView) this.findViewById(R.id.pickerView);
        dayPickerView.setController(this);
        canReserve = (LinearLayout) findViewById(R.id.ll_canreserve);
        canReserve.setOnClickListener(this);
        cantReserve = (LinearLayout) findViewById(R.id.ll_cantreserve);
        cantReserve.setOnClickListener(this);
        ll_choose = (LinearLayout) findViewById(R.id.ll_choose);

        editText = (EditText) findViewById(R.id.et_price);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        findViewById(R.id.tv_save).setOnClickListener(this);
    }

    private Calendar mCalendar;

    /**
     * The range is bounded by the current date and the same month and day one year later.
     */
    @Override
    public int getMaxYear() {
        return mCalendar.get(Calendar.YEAR)+1;
    }

    @Override
    public int getMaxMonth() {
        return mCalendar.get(Calendar.MONTH);
    }

    @Override
    public int getMaxDAy() {
        return mCalendar.get(Calendar.DAY_OF_MONTH);
    }

    @Override
    public int getMinYear() {
        return mCalendar.get(Calendar.YEAR);
    }

    @Override
    public int getMinMonth() {
        return mCalendar.get(Calendar.MONTH);
    }

    @Override
    public int getMinDAy() {
        return mCalendar.get(Calendar.DAY_OF_MONTH);
    }

    @Override
    public void onDayOfMonthSelected(int year, int month, int day) {

    }

    @Override
    public void onDateRangeSelected(SimpleMonthAdapter.SelectedDays<SimpleMonthAdapter.CalendarDay> selectedDays) {
        this.selectedDays = selectedDays;
    }

    @Override
    public boolean isPrice() {
        return true;
    }

    /**
     * Classifies a "02" day by its neighbours. For example, if the 5th, 6th and 7th are all "02",
     * the 5th has no marked previous day but a marked next day, so it gets 1 (left). The 6th gets
     * 2 (middle) and the 7th gets 3 (right). A marked day with no marked neighbours gets 4
     * (single).
     */
    @Override
    public Integer getImageResources(Date date) {
        int num;
        String  thisTime=fmortDate(date);
        Calendar calendar= Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.DATE,1);
        String  nextTime=fmortDate(calendar.getTime());
        // Steps back two days from the day after, landing on the day before the given date.
        calendar.add(Calendar.DATE,-2);
        String  lastTime=fmortDate(calendar.getTime());
        PricePolicyModel policyModel=priceBeanMap.get(thisTime);
        // Days with no stored policy, or with any code other than "02", get no gray image.
        if((policyModel==null)||(!"02".equals(policyModel.getEnable()))){
            return null;
        }
        if((priceBeanMap.containsKey(lastTime))&&"02".equals(priceBeanMap.get(lastTime).getEnable())){
            if((priceBeanMap.containsKey(nextTime))&&"02".equals(priceBeanMap.get(nextTime).getEnable())){
                num=2;   //中 前后有关联时间
            }else{
                num=3;  //结束时间
            }
        }else{
            if((priceBeanMap.containsKey(nextTime))&&"02".equals(priceBeanMap.get(nextTime).getEnable())){
                num=1;   //开始时间
            }else{
                num=4;   //孤立时间
            }
        }
        return grayImgs[num-1];

    }

    @Override
    public String getPrice(Date date) {
        return getPriceByData(date);
    }

    /**
     * Images for the selected range, in the same left, middle, right and single order as grayImgs.
     */
    @Override
    public int[] getSelectResources() {
        return new int[]{R.drawable.circle_left, R.drawable.middle, R.drawable.circle_right, R.drawable.ic_choose_one};
    }

    @Override
    public void onClick(View view) {
        switch(view.getId()){
            case R.id.back:
                back();
                break;
            // Reservable mode highlights the left toggle and enables the price field.
            case R.id.ll_canreserve:
                type = CAN;
                canReserve.setBackgroundResource(R.drawable.bg_round_blue_left);
                cantReserve.setBackgroundColor(Color.TRANSPARENT);
                ((TextView)canReserve.getChildAt(0)).setTextColor(Color.WHITE);
                ((TextView)canReserve.getChildAt(1)).setTextColor(Color.WHITE);
                ((TextView)cantReserve.getChildAt(0)).setTextColor(getResources().getColor(R.color.login_30bbf9));
                ((TextView)cantReserve.getChildAt(1)).setTextColor(getResources().getColor(R.color.login_30bbf9));
                editText.setEnabled(true);
                break;
            // Not-reservable mode highlights the right toggle and disables the price field, since
            // save then ignores the entered price.
            case R.id.ll_cantreserve:
                type = CANT;
                canReserve.setBackgroundColor(Color.TRANSPARENT);
                cantReserve.setBackgroundResource(R.drawable.bg_round_blue_right);
                ((TextView)cantReserve.getChildAt(0)).setTextColor(Color.WHITE);
                ((TextView)cantReserve.getChildAt(1)).setTextColor(Color.WHITE);
                ((TextView)canReserve.getChildAt(0)).setTextColor(getResources().getColor(R.color.login_30bbf9));
                ((TextView)canReserve.getChildAt(1)).setTextColor(getResources().getColor(R.color.login_30bbf9));
                editText.setEnabled(false);
                break;
            case R.id.tv_cancel:
                dayPickerView.cleanData();
                break;
            case R.id.tv_save:
                // A price is only required in reservable mode.
                if((type==CAN)&&StringUtils.isNull(editText.getText().toString())){
                    showToast("请输入每晚价格");
                    break;
                }
                if(selectedDays==null||(selectedDays.getFirst()==null)){
                    break;
                }
                Calendar start = Calendar.getInstance();
                start.setTime(selectedDays.getFirst().getDate());
                Long startTIme=start.getTimeInMillis();
                Calendar end = Calendar.getInstance();
                // With only a first day picked, the range is that single day.
                if(selectedDays.getLast()!= null){
                    end.setTime(selectedDays.getLast().getDate());
                }else{
                    end.setTime(selectedDays.getFirst().getDate());
                }
                Long endTime=end.getTimeInMillis();
                // Each pass handles one calendar day. The next value of time is read from start
                // after start has been moved forward one day at the end of the body.
                for (Long time=startTIme; time<=endTime||time==(endTime-1)||time==(endTime+1);time=start.getTimeInMillis()){
                    Date d=new Date(time);
                    PricePolicyModel bean = new PricePolicyModel();
                    bean.setDate(fmortDate(d));
                    bean.setEnable("0"+(type+1));
                    Calendar cd=Calendar.getInstance();
                    cd.setTime(d);
                    double fee=0;
                    // DAY_OF_WEEK runs from SUNDAY = 1 to SATURDAY = 7, so subtracting 1 gives 0
                    // for Sunday through 6 for Saturday. A day whose flag is set uses the weekday
                    // price, and any other day uses the weekend price.
                    switch(cd.get(Calendar.DAY_OF_WEEK)-1){
                        case 0:
                            if (weekdayPriceDataModel.isSunday()){
                                fee=MathUtils.doubleValueOf(weekdayPriceDataModel.getWeekdayPrice());
                            }else{
                                fee = MathUtils.doubleValueOf(weekdayPriceDataModel.getWeekendPrice());
                            }
                            break;
                        case 1:
                            if (weekdayPriceDataModel.isMonday()){
                                fee=MathUtils.doubleValueOf(weekdayPriceDataModel.getWeekdayPrice());
                            }else{
                                fee = MathUtils.doubleValueOf(weekdayPriceDataModel.getWeekendPrice());
                            }
                            break;
                        case 2:
                            if (weekdayPriceDataModel.isTuesday()){
                                fee=MathUtils.doubleValueOf(weekdayPriceDataModel.getWeekdayPrice());
                            }else{
                                fee = MathUtils.doubleValueOf(weekdayPriceDataModel.getWeekendPrice());
                            }
                            break;
                        case 3:
                            if (weekdayPriceDataModel.isWednesday()){
                                fee=MathUtils.doubleValueOf(weekdayPriceDataModel.getWeekdayPrice());
                            }else{
                                fee = MathUtils.doubleValueOf(weekdayPriceDataModel.getWeekendPrice());
                            }
                            break;
                        case 4:
                            if (weekdayPriceDataModel.isThursday()){
                                fee=MathUtils.doubleValueOf(weekdayPriceDataModel.getWeekdayPrice());
                            }else{
                                fee = MathUtils.doubleValueOf(weekdayPriceDataModel.getWeekendPrice());
                            }
                            break;
                        case 5:
                            if (weekdayPriceDataModel.isFriday()){
                                fee=MathUtils.doubleValueOf(weekdayPriceDataModel.getWeekdayPrice());
                            }else{
                                fee = MathUtils.doubleValueOf(weekdayPriceDataModel.getWeekendPrice());
                            }
                            break;
                        case 6:
                            if (weekdayPriceDataModel.isSaturday()){
                                fee=MathUtils.doubleValueOf(weekdayPriceDataModel.getWeekdayPrice());
                            }else{
                                fee = MathUtils.doubleValueOf(weekdayPriceDataModel.getWeekendPrice());
                            }
                            break;
                    }
                    // In reservable mode the typed price replaces the pattern fee. The pattern fee
                    // is kept only for not-reservable days.
                    if((type==CAN)){
                        fee=MathUtils.doubleValueOf(editText.getText().toString());
                    }
                    bean.setPrice(fee);
                    // Room and available counts come from the hotel room count, or from one room
                    // with the B&B maximum guest number. Integer.decode throws
                    // NumberFormatException if that value is not a whole number.
                    if(hotelAllModel==null){
                        if (bbAllModel==null){
                            bean.setRoomCount(0);
                            bean.setAvailableCount(0);
                        }else {
                            bean.setRoomCount(1);
                            bean.setAvailableCount(Integer.decode(bbAllModel.getBbRoomModel().getMaxGuestNum()));
                        }
                    }else{
                        bean.setRoomCount(hotelAllModel.getHotelRoomModel().getRoomCount());
                        bean.setAvailableCount(hotelAllModel.getHotelRoomModel().getRoomCount());
                    }
                    bean.setEdit_flag(true);
                    // Replaces any existing policy for the day, so re-saving a range overwrites
                    // the earlier edits.
                    priceBeanMap.put(fmortDate(d),bean);
                    start.add(Calendar.DAY_OF_MONTH,1);
                }
                // Clears the picker's selection after the save.
                dayPickerView.cleanData();
                break;

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A first press of the hardware back key goes through back(), so the edited prices are
        // returned rather than discarded. Held-key repeats fall through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            back();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Sends every policy in the map to the caller, the unchanged loaded ones as well as the edited
     * ones, under "INTENT_KEY_PRICE" with RESULT_OK, then closes.
     */
    public void back(){
        ArrayList<PricePolicyModel> list = new ArrayList<PricePolicyModel>();
        for(String str:priceBeanMap.keySet()){
            list.add(priceBeanMap.get(str));
        }
        Intent intent = new Intent();
        intent.putParcelableArrayListExtra("INTENT_KEY_PRICE",list);
        setResult(Activity.RESULT_OK,intent);
        finish();
    }

    /**
     * A stored policy wins and shows its saved price. Otherwise the text comes from the weekday
     * and weekend pattern.
     */
    public  String getPriceByData(Date date){
        if(priceBeanMap.containsKey(fmortDate(date))){
            return "￥"+priceBeanMap.get(fmortDate(date)).getPrice();
        }
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        // Dates before the opening day, or more than a year after now, show no price.
        if(fmortDate(date).compareTo(fmortDate(mCalendar.getTime()))<0){
            return "";
        }
        // The upper limit is one year from the moment of the call, compared to the full time.
        Calendar max = Calendar.getInstance();
        max.add(Calendar.YEAR,1);
        if(cal.compareTo(max)>0){
            return "";
        }
        String text="";
        switch(cal.get(Calendar.DAY_OF_WEEK)-1){
            case 0:
                text= (weekdayPriceDataModel.isSunday())?"￥"+weekdayPriceDataModel.getWeekdayPrice():"￥"+weekdayPriceDataModel.getWeekendPrice();
                break;
            case 1:
                text= (weekdayPriceDataModel.isMonday())?"￥"+weekdayPriceDataModel.getWeekdayPrice():"￥"+weekdayPriceDataModel.getWeekendPrice();
                break;
            case 2:
                text= (weekdayPriceDataModel.isTuesday())?"￥"+weekdayPriceDataModel.getWeekdayPrice():"￥"+weekdayPriceDataModel.getWeekendPrice();
                break;
            case 3:
                text= (weekdayPriceDataModel.isWednesday())?"￥"+weekdayPriceDataModel.getWeekdayPrice():"￥"+weekdayPriceDataModel.getWeekendPrice();
                break;
            case 4:
                text= (weekdayPriceDataModel.isThursday())?"￥"+weekdayPriceDataModel.getWeekdayPrice():"￥"+weekdayPriceDataModel.getWeekendPrice();
                break;
            case 5:
                text= (weekdayPriceDataModel.isFriday())?"￥"+weekdayPriceDataModel.getWeekdayPrice():"￥"+weekdayPriceDataModel.getWeekendPrice();
                break;
            case 6:
                text= (weekdayPriceDataModel.isSaturday())?"￥"+weekdayPriceDataModel.getWeekdayPrice():"￥"+weekdayPriceDataModel.getWeekendPrice();
                break;
            default:
                text="-";
                break;
        }
        return text;
    }

    /**
     * Created on first use by fmortDate and reused for every later key and comparison.
     */
    SimpleDateFormat formatter;

    /**
     * The format must stay identical everywhere, because map keys, neighbour lookups and the
     * date-cutoff comparison all depend on matching strings.
     */
    public String fmortDate( Date date){
        if(formatter==null){
            formatter=new SimpleDateFormat("yyyy-MM-dd");
        }
        return formatter.format(date);
    }
}
