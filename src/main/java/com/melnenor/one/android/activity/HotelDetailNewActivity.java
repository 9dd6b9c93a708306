/*
 * Shows a swipeable pager with one detail page per hotel and keeps the booking state those pages
 * share: dates, guest name, room count and type, payment type and coupon. Pages are first built
 * from the hotel list held by MainActivity. The public methods open chooser or login screens, or
 * submit an order, using that shared state. Results from those screens come back through
 * onActivityResult, matched by request code. A changed stay re-queries nearby hotels, and
 * initHotels rebuilds every page, keeping the hotel the user had chosen in view.
 */
package com.melnenor.one.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.talnefen.one.android.R;
import com.melnenor.one.android.adapter.FragmentAdapter;
import com.melnenor.one.android.base.KeyOneBaseActivity;
import com.melnenor.one.android.bean.HotelDetailBean;
import com.melnenor.one.android.bean.SubOrderBean;
import com.melnenor.one.android.common.NetHeaderHelper;
import com.melnenor.one.android.common.UserHelper;
import com.melnenor.one.android.common.Utils;
import com.melnenor.one.android.fragment.HotelDetailFragment;
import com.melnenor.one.android.nethelper.GetNearHotelsNetHelper;
import com.melnenor.one.android.nethelper.SubmitOrderNetHelper;
import com.hbec.common.bitmap.Arrays;

import java.sql.Date;
import java.util.ArrayList;
import java.util.Calendar;

public class HotelDetailNewActivity extends KeyOneBaseActivity {

    ViewPager mPager;// 页卡内容

    FragmentAdapter mAdapter;

    /**
     * After initPageView this refers to the same list object as MainActivity.listDate, so the
     * clear and addAll in initHotels change that list as well.
     */
    ArrayList<HotelDetailBean> listDate;// 数据源

    private String hotelType = ""; // 酒店类型
    private String hotelTypeIndex = ""; // 酒店类型索引

    private String addressLatitude; // 位置纬度
    private String addressLongitude; // 位置经度

    /**
     * Read from the intent in process, replaced by initHotels, and sent back with every
     * nearby-hotel query.
     */
    private String allHotelId;

    /**
     * "1" is the fallback payment type wherever no other value is available.
     */
    private String payType = "1"; //支付方式
    private String couponType = "";
    private String couponName = "";
    private String couponUseId = "";

    /**
     * Filled from UserHelper in process; they stand in whenever a chooser result lacks the
     * matching coupon extra.
     */
    private String defultCouponType = ""; // 默认优惠劵
    private String defultCouponName = "";
    private String defultCouponId = "";

    /**
     * Set by changeCheckInfo so that initHotels can move the pager back to the same hotel after
     * the list is refreshed.
     */
    private String SelectedHotelId = ""; // 选中酒店ID
    private int SelectedHotelIndex = 0; // 选中酒店索引

    /**
     * Passed unchanged to the nearby-hotel query; nothing in this class changes it.
     */
    private String requestType = "1";

    /**
     * Both dates are "year-month-day" strings with no zero padding, first set in process and later
     * replaced by the stay-change result.
     */
    private String checkInDate;
    private String checkOutDate;
    private String checkInName;
    private String roomNum;
    private String roomType;

    /**
     * One fragment per hotel, with position i in the pager matching index i in listDate.
     */
    ArrayList<Fragment> fragments = new ArrayList<Fragment>(0);

    public String getHotelType() {
        return hotelType;
    }

    public void setHotelType(String hotelType) {
        this.hotelType = hotelType;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getCouponType() {
        return couponType;
    }

    public void setCouponType(String couponType) {
        this.couponType = couponType;
    }

    public String getCouponName() {
        return couponName;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public String getCouponUseId() {
        return couponUseId;
    }

    public void setCouponUseId(String couponUseId) {
        this.couponUseId = couponUseId;
    }

    @Override
    protected void initPageView() {

        mPager = (ViewPager) findViewById(R.id.hoteldetail_pager);

        listDate = MainActivity.listDate;


        // A null or empty list leaves the pager with no pages.
        if (listDate != null && listDate.size() > 0) {
            for (int i = 0; i < listDate.size(); i++) {
                fragments.add(new HotelDetailFragment(listDate.get(i), i));
            }
        }

        mAdapter = new FragmentAdapter(getSupportFragmentManager(), fragments);

        mPager.setAdapter(mAdapter);
    }

    @Override
    protected void initPageViewListener() {

    }

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_hoteldetailnew;
    }

    @Override
    protected void process(Bundle savedInstanceState) {

        if (UserHelper.getInstance(this).isLogin()) {
            // The guest name is the last name followed directly by the first name, with no
            // separator between them.
            checkInName = UserHelper.getInstance(this).getUserLastName() + UserHelper.getInstance(this).getUserFirstName(); // 入住人
        } else {
            checkInName = "";
        }

        defultCouponId = UserHelper.getInstance(this).getDefaultCouponId();
        defultCouponName = UserHelper.getInstance(this).getDefaultCouponName();
        defultCouponType = UserHelper.getInstance(this).getDefaultCouponType();

        // Name and id start from the user's defaults, so an order can carry the default coupon
        // without opening any chooser.
        couponName = defultCouponName;
        couponUseId = defultCouponId;
        // An empty stored default falls back to pay type "1".
        payType = UserHelper.getInstance(this).getUserDefaultPayType().equals("") ? "1" : UserHelper.getInstance(this).getUserDefaultPayType();

        hotelType = getIntent().getStringExtra("HotelType"); // 酒店类型
        hotelTypeIndex = getIntent().getStringExtra("HotelTypeIndex"); // 酒店类型索引
        allHotelId = getIntent().getStringExtra("AllHotelId"); // 所有的酒店ID

        addressLatitude = getIntent().getStringExtra("AddressLatitude"); // 纬度
        addressLongitude = getIntent().getStringExtra("AddressLongitude"); // 经度

        Calendar cal = Calendar.getInstance();
        Date mDateFirst = new Date(System.currentTimeMillis());
        cal.setTime(mDateFirst);
        // Calendar.MONTH counts from 0, hence the +1. Without padding, the ninth day of the first
        // month gives "year-1-9".
        checkInDate = cal.get(Calendar.YEAR) + "-" + (cal.get(Calendar.MONTH) + 1) + "-" + cal.get(Calendar.DAY_OF_MONTH);

        Calendar cal2 = Calendar.getInstance();
        // 24 * 60 * 60 * 1000 = 86,400,000 ms, exactly one day, which still fits in an int. This
        // makes check-out tomorrow's date.
        Date mDateSecond = new Date(System.currentTimeMillis() + 24 * 60 * 60 * 1000);
        cal2.setTime(mDateSecond);
        checkOutDate = cal2.get(Calendar.YEAR) + "-" + (cal2.get(Calendar.MONTH) + 1) + "-" + cal2.get(Calendar.DAY_OF_MONTH);

        roomNum = "1";
    }

    /**
     * 使用劵
     */
    public void useKeyCode() {
        // The coupon screen needs a login. Otherwise only the login dialog is shown and nothing is
        // started.
        if (UserHelper.getInstance(HotelDetailNewActivity.this).isLogin()) {
            Intent intent = new Intent(HotelDetailNewActivity.this, UseKeyActivity.class);
            startActivityForResult(intent, 1002);
        } else {
            Utils.showLoginDialog(HotelDetailNewActivity.this);
        }
    }

    /**
     * 选择支付方式
     */
    public void changePayway() {
        // 选择支付页面
        if (UserHelper.getInstance(HotelDetailNewActivity.this).isLogin()) {
            // The current pay type and coupon id go along so the chooser can start from them; its
            // answer arrives under request code 1001.
            Intent intent = new Intent(HotelDetailNewActivity.this, ChoosePayTypeActivity.class);
            intent.putExtra("PayType", payType);
            intent.putExtra("CouponId", couponUseId);
            startActivityForResult(intent, 1001);
        } else {
            Utils.showLoginDialog(HotelDetailNewActivity.this);
        }
    }

    /**
     * 修改入住信息
     */
    public void changeCheckInfo(String hotelId, String roomType) {
        // Remembered before the chooser opens, because the refreshed list comes back later through
        // initHotels.
        SelectedHotelId = hotelId;
        Intent intent = new Intent(HotelDetailNewActivity.this, ChooseDayAndRoomTypeActivity.class);
        intent.putExtra("HotelId", hotelId);
        intent.putExtra("RoomType", roomType);
        startActivityForResult(intent, 1006);
    }


    /**
     * 提交订单
     */
    public void submitOrder(String hotelId, String roomType) {
        // Stored even when the user is not logged in and no order is sent.
        this.roomType = roomType;

        if (UserHelper.getInstance(this).isLogin()) {
            // Every field of the order comes from the shared state, so the chooser results must be
            // in place before this call.
            requestNetData(new SubmitOrderNetHelper(NetHeaderHelper.getInstance(), hotelId, roomType, roomNum,
                    checkInDate, checkOutDate, checkInName, payType, couponType, couponUseId, this));
        } else {
            // Without a login, LoginActivity opens with FinishTag set under request code 1005, and
            // the order is not sent.
            Intent intent = new Intent(HotelDetailNewActivity.this, LoginActivity.class);
            intent.putExtra("FinishTag", true);
            startActivityForResult(intent, 1005);
        }
    }

    /**
     * 提交订单成功
     */
    public void submitOrderSuccess(SubOrderBean data) {

        Intent intent = new Intent(HotelDetailNewActivity.this, HotelPreOrderActivity.class);
        // The order id is taken from the reservation inside the response and handed to the
        // pre-order screen.
        intent.putExtra("OrderId", data.getReservationUnderway().getOrderId());
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001 && resultCode == 1001 && data != null) {
            payType = data.getStringExtra("PayType");
            // A missing extra falls back to the stored default. A type of "-1" means no coupon, so
            // type, id and name are all cleared together.
            couponType = data.getStringExtra("CouponType") != null ? data
                    .getStringExtra("CouponType") : defultCouponType;
            if ("-1".equals(couponType)) {
                couponType = "";
                couponUseId = "";
                couponName = "";
            } else {

                couponName = data.getStringExtra("CouponName") != null ? data
                        .getStringExtra("CouponName") : defultCouponName;
                couponUseId = data.getStringExtra("CouponId") != null ? data
                        .getStringExtra("CouponId") : defultCouponId;
            }
            // A null or empty result falls back to pay type "1", so a submitted order always
            // carries a pay type.
            if (payType == null || payType.equals("")) {
                payType = "1";
            }
        }

        // The coupon screen result uses the same default fallbacks but has no "-1" clearing case.
        if (requestCode == 1002 && resultCode == 1001) {
            couponType = data.getStringExtra("CouponType") != null ? data
                    .getStringExtra("CouponType") : defultCouponType;
            couponName = data.getStringExtra("CouponName") != null ? data
                    .getStringExtra("CouponName") : defultCouponName;
            couponUseId = data.getStringExtra("CouponId") != null ? data
                    .getStringExtra("CouponId") : defultCouponId;
        }

        if (requestCode == 1006 && resultCode == 1001) {
            // The new stay replaces the old one, and nearby hotels are queried again with the new
            // dates, room count and room type.
            checkInDate = data.getStringExtra("CheckInDate");
            checkOutDate = data.getStringExtra("CheckOutDate");
            checkInName = data.getStringExtra("CheckInPersons");
            roomNum = data.getStringExtra("RoomNum");
            roomType = data.getStringExtra("RoomType");
            requestNetData(new GetNearHotelsNetHelper(NetHeaderHelper.getInstance(), addressLatitude,
                    addressLongitude, hotelTypeIndex, requestType, allHotelId, "", "", checkInDate, checkOutDate, roomNum, roomType, this));
        }
    }

    /**
     * 数据初始化
     *
     * @param hotels
     * @param hotelIds
     */
    public void initHotels(HotelDetailBean[] hotels, String hotelIds) {
        // Keeps the id list in step with the hotels just received, so the next re-query asks for
        // the same set.
        allHotelId = hotelIds;

        // The old adapter's views and the pager's child views are dropped before the lists are
        // emptied and rebuilt.
        mAdapter.clearAllViews();
        mPager.removeAllViewsInLayout();
        fragments.clear();// 清空碎片集
        listDate.clear();// 清空数据

        // The array is copied into the list shared with MainActivity.
        listDate.addAll(Arrays.asList(hotels)); // 获取数据

        SelectedHotelIndex = 0;

        if (listDate != null && listDate.size() > 0) { // 构建碎片集
            for (int i = 0; i < listDate.size(); i++) {
                // If no hotel matches the remembered id, the index stays 0. If several match, the
                // last one wins, because the loop does not stop at a match.
                if (SelectedHotelId.equals(listDate.get(i).getHotelId())) {
                    SelectedHotelIndex = i;
                }
                fragments.add(new HotelDetailFragment(listDate.get(i), i));
            }
        }

        // A new adapter is built over the refilled fragment list instead of updating the old one.
        mAdapter = new FragmentAdapter(getSupportFragmentManager(), fragments);// 创建适配器

        mPager.setAdapter(mAdapter);// 加载适配器
        // With zero hotels, 0 > 0 is false, so no page is selected.
        if (listDate.size() > SelectedHotelIndex) {
            mPager.setCurrentItem(SelectedHotelIndex);
        }
    }

    /**
     * 查看房价详情
     *
     * @param hotelData
     */
    public void showRoomPriceDetail(HotelDetailBean hotelData) {
        // Opens the price breakdown for one page's hotel with the current dates and room count;
        // the hotel type is sent as empty here.
        Intent intent = new Intent(HotelDetailNewActivity.this, RoomPriceCountActivity.class);
        intent.putExtra("DateCheckIn", checkInDate);
        intent.putExtra("DateCheckOut", checkOutDate);
        intent.putExtra("RoomNum", roomNum);
        intent.putExtra("RoomType", hotelData.getRoomType());
        intent.putExtra("HotelData", hotelData);
        intent.putExtra("HotelType", "");
        startActivity(intent);
    }
}
