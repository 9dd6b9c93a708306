/*
 * Application entry point that, when the process starts, prepares address data, starts JPush push
 * messaging and loads the user's saved city, falling back to a default city when none is stored.
 * Static helpers return the city code and the province id derived from it, and they reread the
 * stored city on each call. The instance also holds a lazily created date range that defaults to
 * today through tomorrow. A shared callback logs the result of JPush tag and alias requests.
 */
package com.talnefen.one.android;

import android.content.Context;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.talnefen.one.android.constants.AddressConstants;
import com.talnefen.one.android.model.CodeNameModel;
import com.talnefen.one.android.util.CityPreferenceUtil;
import com.talnefen.one.android.view.calendarlistview.SimpleMonthAdapter;

import java.util.Calendar;
import java.util.Set;

public class KeysApplication extends MultiDexApplication {
    /**
     * Set in onCreate, so getInstance returns null before the application has been created.
     */
    private static KeysApplication mContext;
    public static int screenWidth = 0;
    public static int screenHeight = 0;
    public static int actionBarHeight = 0;
    public static int windowBarHeight = 0; // 顶部状态栏高度
    /**
     * Cached city, overwritten by every call to getCodeNameModel.
     */
    public static CodeNameModel codeNameModel;

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = this;
        AddressConstants.init(mContext);

        // 极光推送
        JPushInterface.setDebugMode(true);
        JPushInterface.init(mContext);       // 初始化 JPush

        initCodeNameModel(mContext);


    }

    /**
     * If nothing is stored yet, it saves a default city name and code and reads the record again,
     * so the first launch gets that default instead of null.
     */
    private static void initCodeNameModel(Context context){
        codeNameModel = CityPreferenceUtil.getLoginInfo(context);
        if(codeNameModel == null){
            CityPreferenceUtil.saveCityInfo(context, "上海市", "310100");
            codeNameModel = CityPreferenceUtil.getLoginInfo(context);
        }
    }
    /**
     * Reads preferences again on every call, so a city saved anywhere since the last call is
     * picked up.
     */
    public static CodeNameModel getCodeNameModel(Context context){
        initCodeNameModel(context);
        return codeNameModel;
    }

    public static String getCityId(Context context){
        return getCodeNameModel(context).getCode();
    }
    /**
     * The province is not stored; it is looked up from the current city code through
     * AddressConstants.
     */
    public static String getPrivinceId(Context context){
        return AddressConstants.getPrivinceIdByCityId(context, getCityId(context));
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    public static KeysApplication getInstance() {
        return mContext;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    /**
     * Created only on demand by getSelectedDays or by a reset through setSelectedDays.
     */
    private SimpleMonthAdapter.SelectedDays<SimpleMonthAdapter.CalendarDay> selectedDays;

    public SimpleMonthAdapter.SelectedDays<SimpleMonthAdapter.CalendarDay> getSelectedDays() {
        if (selectedDays == null) {
            initSelectedDays();
        }
        return selectedDays;
    }

    /**
     * Passing null does not clear the range; it resets it to the default of today through
     * tomorrow.
     */
    public void setSelectedDays(SimpleMonthAdapter.SelectedDays<SimpleMonthAdapter.CalendarDay> SelectedDays) {
        if (SelectedDays == null) {
            initSelectedDays();
        } else {
            this.selectedDays = SelectedDays;
        }
    }

    /**
     * Calendar.add rolls the date over, so on the last day of a month the end date becomes day 1
     * of the next month, and of the next year in December; MONTH values are zero-based.
     */
    private void initSelectedDays() {
        selectedDays = new SimpleMonthAdapter.SelectedDays<>();
        Calendar cal = Calendar.getInstance();
        selectedDays.setFirst(new SimpleMonthAdapter.CalendarDay(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH)));
        cal.add(Calendar.DATE, 1);
        selectedDays.setLast(new SimpleMonthAdapter.CalendarDay(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH)));
    }

    /**
     * Code 0 and code 6002 are logged at info level; every other code is logged as an error along
     * with its number.
     */
    public static final TagAliasCallback mAliasCallback = new TagAliasCallback() {

        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            String logs;
            switch (code) {
                case 0:
                    logs = "Set tag and alias success";
                    Log.i("keys", logs);
                    break;
                case 6002:
                    logs = "Failed to set alias and tags due to timeout or No network";
                    Log.i("keys", logs);
                    break;
                default:
                    logs = "Failed with errorCode = " + code;
                    Log.e("keys", logs);
            }
        }
    };


}
