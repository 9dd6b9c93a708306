/*
 * Drives a hotel order confirmation screen. It loads one room from the house_id extra, gets a
 * price for the stay from the server, and lets the user change dates, room count, extra beds,
 * extra breakfasts, discount policy and guests. It then submits the order and shows a success
 * panel. Loading runs as a chain of callbacks: getHotelRoomById fills hotelRoom and calls
 * updateView, then getHouseOrderAmount stores orderAmount and calls getHouseDiscountPolicyList,
 * and that reply finally draws the prices through updateOrderAmount. Date, room, switch and
 * discount changes ask the server for a new price, while the bed and breakfast counters edit
 * orderAmount on the device.
 */
package com.obnevel.order.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talnefen.base.activity.BaseActivity;
import com.talnefen.base.adapter.BaseRecyclerViewAdapter;
import com.talnefen.http.bussiness.API;
import com.talnefen.http.helper.HttpSubscriber;
import com.talnefen.http.request.BaseRequest;
import com.talnefen.http.request.CreateHouseOrderRequest;
import com.talnefen.http.request.GetHotelRoomByIdRequest;
import com.talnefen.http.request.GetHouseDiscountPolicyListRequest;
import com.talnefen.http.request.GetHouseOrderAmountRequest;
import com.talnefen.http.request.UserGuestGetListRequest;
import com.talnefen.http.response.BaseResponse;
import com.talnefen.model.Bed;
import com.talnefen.model.CommonPerson;
import com.talnefen.model.DiscountPolicyText;
import com.talnefen.model.HotelRoom;
import com.talnefen.model.IdentifyInfo;
import com.talnefen.model.OrderAmount;
import com.talnefen.one.android.R;
import com.talnefen.utils.ActivityManager;
import com.talnefen.utils.DateUtils;
import com.talnefen.utils.KeysApplication;
import com.talnefen.utils.Utils;
import com.talnefen.view.ItemRemoveRecyclerView;
import com.talnefen.view.dialog.BnbPriceCalendarDialog;
import com.talnefen.view.dialog.RuleOrderDialog;
import com.githang.statusbar.StatusBarCompat;
import com.obnevel.common.activity.LoginActivity;
import com.obnevel.home.activity.HotelRoomDetailActivity;
import com.obnevel.order.adapter.GuestAdapter;
import com.suke.widget.SwitchButton;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 确认下单页
 */
public class SubmitHotelOrderActivity extends BaseActivity {

    /**
     * Request codes passed to startActivityForResult; onActivityResult switches on the same three
     * values to decide how to read the returned intent.
     */
    public static final int SELECTED_DISCOUNT_CODE = 1000;
    public static final int EDIT_GUEST_CODE = 1001;
    public static final int SELECTED_GUEST_CODE = 1002;

    /**
     * view
     */
    @BindView(R.id.cover)
    View cover;

    // 房源相关信息 start
    @BindView(R.id.house_picture)
    ImageView housePicture;
    @BindView(R.id.house_name)
    TextView houseName;
    @BindView(R.id.room_name)
    TextView roomName;
    // 房源相关信息 end

    // 入住时间 & 离店时间 & 共几晚 start
    @BindView(R.id.checkin_date)
    TextView checkinDateText;
    @BindView(R.id.checkout_date)
    TextView checkoutDateText;
    @BindView(R.id.during)
    TextView duringText;
    // 入住时间 & 离店时间 & 共几晚 end

    // 客房数 start
    @BindView(R.id.room_num)
    TextView roomNumText;
    // 客房数 end

    // 加床 start
    @BindView(R.id.add_bed_layout)
    LinearLayout addBedLayout;
    @BindView(R.id.add_bed_switch_btn)
    SwitchButton addBedSwitchBtn;
    @BindView(R.id.add_bed_item_layout)
    LinearLayout addBedItemLayout;
    @BindView(R.id.bed_info)
    TextView bedInfo;
    @BindView(R.id.bed_num)
    TextView bedNumText;
    @BindView(R.id.breakfast_type)
    TextView breakfastType;
    // 加床 end

    // 加早 start
    @BindView(R.id.breakfast_layout)
    LinearLayout breakfastLayout;
    @BindView(R.id.breakfast_info)
    TextView breakfastInfo;
    @BindView(R.id.breakfast_num)
    TextView breakfastNumText;
    // 加早 end

    // 优惠 start
    @BindView(R.id.discount)
    TextView discount;
    @BindView(R.id.cancel_policy_text)
    TextView cancelPolicyText;
    // 优惠 end

    // 价格 start
    @BindView(R.id.house_price)
    TextView housePrice;
    @BindView(R.id.total_price)
    TextView totalPrice;
    // 价格 end

    // 价格明细弹层 start
    @BindView(R.id.order_price_detail_layout)
    LinearLayout orderPriceDetailLayout;
    @BindView(R.id.detail_arrow)
    ImageView detailArrow;
    @BindView(R.id.order_price_detail)
    LinearLayout orderPriceDetail;
    @BindView(R.id.detail_dates)
    TextView detailDates;
    @BindView(R.id.detail_prices)
    TextView detailPrices;
    @BindView(R.id.bed_price_layout)
    LinearLayout bedPriceLayout;
    @BindView(R.id.detail_bed_price)
    TextView detailBedPrice;
    @BindView(R.id.breakfast_price_layout)
    LinearLayout breakfastPriceLayout;
    @BindView(R.id.detail_breakfast_price)
    TextView detailBreakfastPrice;
    @BindView(R.id.discount_price_layout)
    LinearLayout discountPriceLayout;
    @BindView(R.id.detail_discount_price)
    TextView detailDiscountPrice;
    @BindView(R.id.discount_text)
    TextView discountText;
    // 价格明细弹层 end

    @BindView(R.id.mobile)
    EditText mobile;

    @BindView(R.id.guest_recyclerview)
    ItemRemoveRecyclerView guestRecyclerView;
    private GuestAdapter guestAdapter;
    /**
     * The adapter is built on this same list object, so code here edits it in place (set, clear,
     * addAll) and then calls notifyDataSetChanged instead of replacing it.
     */
    private List<CommonPerson> guestData = new ArrayList<>();

    @BindView(R.id.other)
    EditText other;

    @BindView(R.id.success_layout)
    LinearLayout successLayout;
    /**
     * view
     */

    private String houseId;
    /**
     * Both dates start from KeysApplication and are replaced only by the calendar dialog. Every
     * price, discount and order request reads them from here.
     */
    private String checkinDate;
    private String checkoutDate;

    /**
     * Recomputed from checkinDate and checkoutDate by DateUtils.getDuringDay in onCreate and in
     * updateBookingView. The bed and breakfast counters multiply their unit price by it.
     */
    private int during = 1; // 下午到第二天中午 为1晚；
    /**
     * Kept between 1 and the room's house_count by the add and subtract buttons, and sent as
     * house_count in each price request and in the order.
     */
    private int roomNum = 1;
    /**
     * Only sent when the add-bed switch is on; checkData rejects a checked switch with bedNum
     * still 0.
     */
    private int bedNum = 0;
    private int breakfastNum = 0;
    /**
     * Number of discount policies from the last getHouseDiscountPolicyList reply.
     * updateOrderAmount uses it only when no deduction applies.
     */
    private int discountNum = 0;

    /**
     * Starts empty and is set to empty again whenever the dates change, so a policy picked for old
     * dates is not carried over. It is also sent as policy_id.
     */
    private String discountPolicyId = "";

    /**
     * First entry of the room's addition-bed list, set only when the room's addition_bed_flag is
     * "1"; while null, getAdditionBeds returns an empty list.
     */
    private Bed additionBed;

    private HotelRoom hotelRoom;
    /**
     * Replaced by each successful price reply, and changed on the device by the bed and breakfast
     * buttons until the next reply overwrites it.
     */
    private OrderAmount orderAmount;

    /**
     * False while the price detail panel is hidden. onClick passes the old value to both display
     * methods and flips it only afterwards.
     */
    private boolean isPriceDetailOpen = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submit_hotel_order);
        StatusBarCompat.setStatusBarColor(this, Color.WHITE, true);
        ButterKnife.bind(this);
        context = this;
        ActivityManager.addActivity(this);

        initTitle();

        initView();

        // getExtras must be non-null and hold "house_id"; with no extras this throws before any
        // loading starts.
        houseId = getIntent().getExtras().getString("house_id");

        checkinDate = KeysApplication.getCheckinDate();
        checkoutDate = KeysApplication.getCheckoutDate();
        // Nights are worked out here before any view shows them, so the bed and breakfast buttons
        // have a value even before the first price reply.
        during = DateUtils.getDuringDay(checkinDate, checkoutDate);

        // Room and guest loading only start when a user is present. updateView and the submit path
        // call getUser_2().getId()/getMobile() without a null check and depend on this.
        if (KeysApplication.getUser_2() != null) {
            getHotelRoomById(houseId);
            getCommonGuestsList(KeysApplication.getUser_2().getId());
        } else {
            // Without a user nothing is loaded, so hotelRoom and orderAmount stay null and the
            // button handlers that need them do nothing.
            startActivity(LoginActivity.class);
        }
    }

    public void initTitle() {
        initTitleBar();
        setTitle("订单确认");
        setRightText("联系客服");
    }

    public void initView() {
        guestRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        guestRecyclerView.setNestedScrollingEnabled(false);
        // guestData is handed to the adapter as its backing list, which is why later changes to
        // guestData appear after notifyDataSetChanged.
        guestAdapter = new GuestAdapter(context, guestData, R.layout.item_guest, 0);
        guestRecyclerView.setAdapter(guestAdapter);
        // 删除监听
        guestRecyclerView.setOnItemClickListener(new ItemRemoveRecyclerView.OnItemClickListener() {
            @Override
            public void onDeleteClick(int position) {
                guestAdapter.removeItem(position);
            }
        });

        // 点击监听
        guestAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListenter() {
            @Override
            public void OnItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("title", "编辑入住人");
                // CommonPerson is cast to Serializable to go into the Bundle. The position is sent
                // as well, so the EDIT_GUEST_CODE result can replace the same index in guestData.
                bundle.putSerializable("commonPerson", (Serializable) guestData.get(position));
                bundle.putInt("position", position);
                startActivityForResult(bundle, EditGuestActivity.class, EDIT_GUEST_CODE);
            }
        });

        // Toggling the switch fetches a new price, and getAdditionBeds reads the switch state for
        // that request.
        addBedSwitchBtn.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                // Showing or hiding the bed row only changes the layout; bedNum keeps its value,
                // so switching back on restores the earlier count.
                if (isChecked) {
                    addBedItemLayout.setVisibility(View.VISIBLE);
                } else {
                    addBedItemLayout.setVisibility(View.GONE);
                }

                getHouseOrderAmount(houseId, checkinDate, checkoutDate, discountPolicyId, breakfastNum + "", roomNum + "", getAdditionBeds());
            }
        });
    }

    /**
     * Recomputes during from the current dates before writing the two date labels and the "共N晚"
     * label. It must run after checkinDate or checkoutDate changes so the counters use the new
     * night count.
     */
    public void updateBookingView() {
        during = DateUtils.getDuringDay(checkinDate, checkoutDate);

        checkinDateText.setText(Utils.formatDate3ToFormatDate4(checkinDate));
        checkoutDateText.setText(Utils.formatDate3ToFormatDate4(checkoutDate));
        duringText.setText("共" + during + "晚");
    }

    public void updateView() {
        if (hotelRoom != null) {
            // Checks the image list size so a room with no images leaves the picture unchanged
            // instead of failing on get(0).
            if (hotelRoom.getRoom_basic_info().getImages().size() > 0) {
                Utils.loadUrl(hotelRoom.getRoom_basic_info().getImages().get(0), housePicture);
            }
            houseName.setText(hotelRoom.getRoom_basic_info().getHotel_name());
            roomName.setText(hotelRoom.getRoom_basic_info().getName());

            breakfastType.setText(hotelRoom.getRoom_basic_info().getBreakfast_type());

            updateBookingView();

            // Both the flag "1" and a non-empty bed list are required. Otherwise the whole add-bed
            // section is hidden and additionBed stays null, so no bed info is ever sent.
            if ("1".equals(hotelRoom.getRoom_basic_info().getAddition_bed_flag()) && hotelRoom.getRoom_addition_bed_info().size() > 0) {
                additionBed = hotelRoom.getRoom_addition_bed_info().get(0);
                bedInfo.setText(additionBed.getBed_type_name() + "    " + additionBed.getBed_size_name() + "    " + additionBed.getPrice() + "/张/晚");
                bedNumText.setText(bedNum + "");
            } else {
                addBedLayout.setVisibility(View.GONE);
            }

            // Breakfast extras depend only on addition_breakfast_flag. Without "1" the section is
            // hidden and breakfastNum stays 0, because its buttons are hidden with it.
            if ("1".equals(hotelRoom.getRoom_basic_info().getAddition_breakfast_flag())) {
                breakfastInfo.setText("额外早餐" + "    ¥" + hotelRoom.getRoom_basic_info().getAddition_breakfast_price() + "/份");
                breakfastNumText.setText(breakfastNum + "");
            } else {
                breakfastLayout.setVisibility(View.GONE);
            }

            // Fills the contact field from the user's stored mobile number only when one exists.
            // Otherwise the field keeps what the user typed.
            if (Utils.isNotNull(KeysApplication.getUser_2().getMobile())) {
                mobile.setText(KeysApplication.getUser_2().getMobile());
            }
        }
    }

    /**
     * Draws every price view from orderAmount and does nothing while it is null. It is called
     * after the discount list reply and after each local bed or breakfast change.
     */
    public void updateOrderAmount() {
        if (orderAmount != null) {
            cancelPolicyText.setText(orderAmount.getCancel_policy_text());
            totalPrice.setText("¥" + Utils.formatNumeric(orderAmount.getOrder_amount()));
            // A policy_deduction other than the string "0" is shown as a deduction. Otherwise the
            // label shows how many policies exist, or that none exist when discountNum is 0.
            if (!"0".equals(orderAmount.getPolicy_deduction())) {
                discount.setText("-¥" + Utils.nagativeStr2PositiveStr(orderAmount.getPolicy_deduction()));
            } else {
                if (discountNum > 0) {
                    discount.setText(discountNum + "种优惠可选");
                } else {
                    discount.setText("暂无优惠");
                }
            }
            housePrice.setText("¥" + orderAmount.getHouse_amount());

            String detailDatesString = "";
            String detailPricesString = "";
            // Builds two parallel columns, one line per nightly entry. Each entry except the last
            // gets a trailing "\n"; with 3 nights the text is "d1\nd2\nd3" and matches the prices
            // line for line.
            for (int i = 0; i < orderAmount.getHouse_amount_details().size(); i++) {
                if (i < (orderAmount.getHouse_amount_details().size() - 1)) {
                    detailDatesString = detailDatesString + Utils.formatDate3ToFormatDate4(orderAmount.getHouse_amount_details().get(i).getDate()) + "\n";
                    detailPricesString = detailPricesString + "¥" + orderAmount.getHouse_amount_details().get(i).getPrice() + "\n";
                } else {
                    detailDatesString = detailDatesString + Utils.formatDate3ToFormatDate4(orderAmount.getHouse_amount_details().get(i).getDate());
                    detailPricesString = detailPricesString + "¥" + orderAmount.getHouse_amount_details().get(i).getPrice();
                }
            }
            detailDates.setText(detailDatesString);
            detailPrices.setText(detailPricesString);

            // The bed row appears only when the amount parses to non-zero and the switch is on. A
            // bed amount left in orderAmount after switching off stays hidden.
            if (Utils.isNotNull(orderAmount.getAddition_bed_amount()) && Double.parseDouble(orderAmount.getAddition_bed_amount()) != 0
                    && addBedSwitchBtn.isChecked()) {
                detailBedPrice.setText("¥" + orderAmount.getAddition_bed_amount());
                bedPriceLayout.setVisibility(View.VISIBLE);
            } else {
                bedPriceLayout.setVisibility(View.GONE);
            }

            if (Utils.isNotNull(orderAmount.getAddition_breakfast_amount()) && Double.parseDouble(orderAmount.getAddition_breakfast_amount()) != 0) {
                detailBreakfastPrice.setText("¥" + orderAmount.getAddition_breakfast_amount());
                breakfastPriceLayout.setVisibility(View.VISIBLE);
            } else {
                breakfastPriceLayout.setVisibility(View.GONE);
            }

            // The deduction is passed through Utils.nagativeStr2PositiveStr before both the
            // non-zero test and display, so the row shows "-¥" followed by that converted value.
            if (Utils.isNotNull(Utils.nagativeStr2PositiveStr(orderAmount.getPolicy_deduction()))
                    && Double.parseDouble(Utils.nagativeStr2PositiveStr(orderAmount.getPolicy_deduction())) != 0) {
                detailDiscountPrice.setText("-¥" + Utils.nagativeStr2PositiveStr(orderAmount.getPolicy_deduction()));
                discountText.setText(orderAmount.getPolicy_text());
                discountPriceLayout.setVisibility(View.VISIBLE);
            } else {
                discountPriceLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * orderId is the return_message of the create-order reply. The button opens
     * GuestOrderDetailActivity with it as order_id and then finishes this screen.
     */
    public void showSuccessView(final String orderId) {
        successLayout.setVisibility(View.VISIBLE);

        TextView message = (TextView) successLayout.findViewById(R.id.message);
        TextView message1 = (TextView) successLayout.findViewById(R.id.message1);
        TextView message2 = (TextView) successLayout.findViewById(R.id.message2);
        Button button = (Button) successLayout.findViewById(R.id.button);

        message.setText("提交成功");
        message1.setText("请耐心等待管家确认。");
        message2.setText("开启通知，第一时间收到订单提醒！");
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("order_id", orderId);
                SubmitHotelOrderActivity.this.startActivity(bundle, GuestOrderDetailActivity.class);

                SubmitHotelOrderActivity.this.finish();
            }
        });
    }

    @OnClick({R.id.check_in_layout, R.id.check_out_layout, R.id.discount_layout,
            R.id.room_num_add, R.id.room_num_subtract, R.id.bed_num_add, R.id.bed_num_subtract, R.id.breakfast_num_add,
            R.id.breakfast_num_subtract, R.id.right_text, R.id.add_guest, R.id.submit_order, R.id.order_price_detail_button,
            R.id.order_price_detail, R.id.cover, R.id.house_detail_layout, R.id.rule_layout})
    public void onClick(View view) {
        // The values below are parsed from orderAmount and hotelRoom on every click, whichever
        // button was pressed. Each stays 0.0 when its source is null or empty.
        Bundle bundle = new Bundle();

        Double totalPrice = 0.0;
        if (orderAmount != null && Utils.isNotNull(orderAmount.getOrder_amount())) {
            totalPrice = Double.parseDouble(orderAmount.getOrder_amount());
        }

        Double additionBedAmount = 0.0;
        if (orderAmount != null && Utils.isNotNull(orderAmount.getAddition_bed_amount())) {
            additionBedAmount = Double.parseDouble(orderAmount.getAddition_bed_amount());
        }
        Double additionBedPrice = 0.0;
        if (hotelRoom != null && Utils.isNotNull(hotelRoom.getRoom_basic_info().getAddition_bed_price())) {
            additionBedPrice = Double.parseDouble(hotelRoom.getRoom_basic_info().getAddition_bed_price());
        }

        Double breakfastAmount = 0.0;
        if (orderAmount != null && Utils.isNotNull(orderAmount.getAddition_breakfast_amount())) {
            breakfastAmount = Double.parseDouble(orderAmount.getAddition_breakfast_amount());
        }
        Double breakfastPrice = 0.0;
        if (hotelRoom != null && Utils.isNotNull(hotelRoom.getRoom_basic_info().getAddition_breakfast_price())) {
            breakfastPrice = Double.parseDouble(hotelRoom.getRoom_basic_info().getAddition_breakfast_price());
        }

        switch (view.getId()) {
            case R.id.right_text:
                callTelephone("4000000000");
                break;
            case R.id.check_in_layout:
            case R.id.check_out_layout:
                BnbPriceCalendarDialog bnbPriceCalendarDialog = new BnbPriceCalendarDialog(context, houseId);
                bnbPriceCalendarDialog.setOnConfirmListener(new BnbPriceCalendarDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm(String checkin_date, String checkout_date) {
                        checkinDate = checkin_date;
                        checkoutDate = checkout_date;

                        updateBookingView();

                        discountPolicyId = "";
                        getHouseOrderAmount(houseId, checkinDate, checkoutDate, discountPolicyId, breakfastNum + "", roomNum + "",
                                getAdditionBeds());
                    }
                });
                bnbPriceCalendarDialog.show();
                // The current dates are given to the dialog after show() so it opens with the
                // present booking range.
                bnbPriceCalendarDialog.setBookingDate(checkinDate, checkoutDate);
                break;
            // Sends the house id, dates and current policy id; the chosen id comes back through
            // SELECTED_DISCOUNT_CODE.
            case R.id.discount_layout:
                bundle.putString("id", houseId);
                bundle.putString("checkinDate", checkinDate);
                bundle.putString("checkoutDate", checkoutDate);
                bundle.putString("discount_policy_id", discountPolicyId);
                startActivityForResult(bundle, SelectDiscountPolicyActivity.class, SELECTED_DISCOUNT_CODE);
                break;
            case R.id.room_num_add:
                // This is capped by the room's house_count, parsed as an int. Changing the room
                // count here fetches a new price.
                if (hotelRoom == null) {
                    break;
                }
                // Example: house_count "3" and roomNum 3 gives 4 <= 3 as false, so a toast is
                // shown and no new price is requested.
                if (roomNum + 1 <= Integer.parseInt(hotelRoom.getRoom_basic_info().getHouse_count())) {
                    roomNum++;
                    roomNumText.setText(roomNum + "");
                    getHouseOrderAmount(houseId, checkinDate, checkoutDate, discountPolicyId, breakfastNum + "", roomNum + "", getAdditionBeds());
                } else {
                    showToast("房间库存不足");
                }
                break;
            case R.id.room_num_subtract:
                // The room count never drops below 1, so the subtract button does nothing at 1.
                if (roomNum > 1) {
                    roomNum--;
                    roomNumText.setText(roomNum + "");
                    getHouseOrderAmount(houseId, checkinDate, checkoutDate, discountPolicyId, breakfastNum + "", roomNum + "", getAdditionBeds());
                }
                break;
            case R.id.bed_num_add:
                if (orderAmount == null) {
                    break;
                }
                // Bed changes are priced on the device, not by the server: the unit price times
                // nights is added to both the order total and the bed amount. Example: price 50, 2
                // nights, total 300 becomes 400 and the bed amount goes up by 100.
                bedNum++;
                bedNumText.setText(bedNum + "");

                totalPrice = totalPrice + additionBedPrice * during;
                orderAmount.setOrder_amount(totalPrice + "");

                additionBedAmount = additionBedAmount + additionBedPrice * during;
                orderAmount.setAddition_bed_amount(additionBedAmount + "");
                updateOrderAmount();
                break;
            case R.id.bed_num_subtract:
                // This reverses the bed add step: with price 50 and 2 nights, the total and the
                // bed amount each drop by 100. The check on bedNum keeps the count from going
                // below 0.
                if (orderAmount != null && bedNum > 0) {
                    bedNum--;
                    bedNumText.setText(bedNum + "");

                    totalPrice = totalPrice - additionBedPrice * during;
                    orderAmount.setOrder_amount(totalPrice + "");

                    additionBedAmount = additionBedAmount - additionBedPrice * during;
                    orderAmount.setAddition_bed_amount(additionBedAmount + "");
                    updateOrderAmount();
                }
                break;
            case R.id.breakfast_num_add:
                if (orderAmount == null) {
                    break;
                }
                // Same local pricing as beds, using the room's addition_breakfast_price. Example:
                // price 20 and 3 nights add 60 to the total and to the breakfast amount.
                breakfastNum++;
                breakfastNumText.setText(breakfastNum + "");

                totalPrice = totalPrice + breakfastPrice * during;
                orderAmount.setOrder_amount(totalPrice + "");

                breakfastAmount = breakfastAmount + breakfastPrice * during;
                orderAmount.setAddition_breakfast_amount(breakfastAmount + "");
                updateOrderAmount();
                break;
            case R.id.breakfast_num_subtract:
                // This only decrements while the count is above 0, so this button never takes the
                // count below 0.
                if (orderAmount != null && breakfastNum > 0) {
                    breakfastNum--;
                    breakfastNumText.setText(breakfastNum + "");

                    totalPrice = totalPrice - breakfastPrice * during;
                    orderAmount.setOrder_amount(totalPrice + "");

                    breakfastAmount = breakfastAmount - breakfastPrice * during;
                    orderAmount.setAddition_breakfast_amount(breakfastAmount + "");
                    updateOrderAmount();
                }
                break;
            case R.id.cover:
            case R.id.order_price_detail_button:
                // The old flag value picks the direction: false runs the open animations, true
                // runs the close ones. The flag is flipped afterwards for the next tap.
                displayOrderPriceDetailArrow(isPriceDetailOpen);
                displayOrderPriceDetailLayout(isPriceDetailOpen);
                isPriceDetailOpen = !isPriceDetailOpen;
                break;
            case R.id.house_detail_layout:
                if (hotelRoom == null) {
                    break;
                }
                // Opens the room detail using the id from the loaded room, so nothing happens
                // before the room has loaded.
                bundle.putString("room_id", hotelRoom.getRoom_basic_info().getId());
                startActivity(bundle, HotelRoomDetailActivity.class);
                break;
            case R.id.add_guest:
                // The current list is sent so the selection screen can start from it; its result
                // replaces guestData as a whole.
                bundle.putSerializable("guests", (Serializable) guestData);
                startActivityForResult(bundle, SelectGuestActivity.class, SELECTED_GUEST_CODE);
                break;
            case R.id.submit_order:
                // An empty order id and "create" are passed as the first two arguments. Guests and
                // beds are collected at submit time from guestData and the switch state.
                if (hotelRoom != null && checkData()) {
                    createHouseOrder("", "create", KeysApplication.getUser_2().getId(), hotelRoom.getRoom_basic_info().getHotel_id(),
                            hotelRoom.getRoom_basic_info().getId(), roomNum + "", breakfastNum + "", checkinDate, checkoutDate, mobile.getText().toString(),
                            discountPolicyId, other.getText().toString(), getGuests(), getAdditionBeds());
                }
                break;
            case R.id.rule_layout:
                new RuleOrderDialog(context, R.style.Customdialog).show();
                break;
            // order_price_detail is bound in @OnClick but has no case, so a tap on the panel
            // itself ends here and does nothing.
            default:
                break;
        }
    }

    /**
     * Checks run in order and stop at the first failure with a toast: at least one guest, a bed
     * count when the switch is on, then a non-empty contact number.
     */
    public boolean checkData() {
        if (getGuests().size() == 0) {
            showToast("请添加入住人");
            return false;
        }
        if (addBedSwitchBtn.isChecked() && bedNum == 0) {
            showToast("请选择加床数量");
            return false;
        }
        if (Utils.isNull(mobile.getText().toString())) {
            showToast("请填写联系电话");
            return false;
        }

        return true;
    }

    /**
     * Arrow rotation matches the panel state: closing turns it from 180 to 0, opening turns it
     * from 0 to -180, each over 250 ms. Fill-after keeps the end angle.
     */
    public void displayOrderPriceDetailArrow(boolean isPriceDetailOpen) {
        RotateAnimation rotateAnimation = null;
        if (isPriceDetailOpen) {
            rotateAnimation = Utils.rotateAnimation(180, 0, 250);
        } else {
            rotateAnimation = Utils.rotateAnimation(0, -180, 250);
        }
        rotateAnimation.setFillAfter(true); // 设置后是否停留在动画结束的位置
        detailArrow.startAnimation(rotateAnimation);
    }

    /**
     * Opening makes the layout visible first, then slides the panel up from screenHeight minus
     * 50dp to 0. Closing slides it back down and hides the layout only in onAnimationEnd, so the
     * slide stays visible until it ends.
     */
    public void displayOrderPriceDetailLayout(boolean isPriceDetailOpen) {
        TranslateAnimation translateAnimation = null;
        if (isPriceDetailOpen) {
            translateAnimation = Utils.translateAnimation(0, 0, 0, Utils.screenHeight() - Utils.dp2px(50), 250);
            translateAnimation.setAnimationListener(new Utils.AnimationListener() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    orderPriceDetailLayout.setVisibility(View.GONE);
                }
            });
        } else {
            orderPriceDetailLayout.setVisibility(View.VISIBLE);
            translateAnimation = Utils.translateAnimation(0, 0, Utils.screenHeight() - Utils.dp2px(50), 0, 250);
        }
        translateAnimation.setFillAfter(true);
        orderPriceDetail.startAnimation(translateAnimation);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // resultCode is not read; any returned intent is applied. Each case checks only that the
        // intent is non-null.
        switch (requestCode) {
            case SELECTED_DISCOUNT_CODE:
                if (intent != null) {
                    // Stores the chosen policy and asks for a new price with it and the current
                    // counts.
                    discountPolicyId = intent.getExtras().getString("discount_policy_id");
                    getHouseOrderAmount(houseId, checkinDate, checkoutDate, discountPolicyId, breakfastNum + "", roomNum + "", getAdditionBeds());
                }
                break;
            case EDIT_GUEST_CODE:
                if (intent != null) {
                    // The position sent when editing came from the adapter, so the edited guest
                    // replaces the same index in guestData.
                    int postion = intent.getExtras().getInt("position");
                    guestData.set(postion, (CommonPerson) intent.getExtras().getSerializable("commonPerson"));
                    guestAdapter.notifyDataSetChanged();
                }
                break;
            case SELECTED_GUEST_CODE:
                if (intent != null) {
                    // The selection screen returns the full guest list, so it replaces the current
                    // entries instead of adding to them.
                    guestData.clear();
                    guestData.addAll((List<CommonPerson>) intent.getExtras().getSerializable("guests"));
                    guestAdapter.notifyDataSetChanged();
                }
        }
    }

    /**
     * Maps each guest to an IdentifyInfo with name, card type and card number. An empty guest list
     * gives an empty result, which checkData rejects.
     */
    public List<IdentifyInfo> getGuests() {
        List<IdentifyInfo> guestInfo = new ArrayList<IdentifyInfo>();
        for (CommonPerson commonPerson : guestData) {
            guestInfo.add(new IdentifyInfo(commonPerson.getName(), commonPerson.getCard_type(), commonPerson.getCard_no()));
        }
        return guestInfo;
    }

    /**
     * Returns an empty list unless the switch is on and the room has an addition bed. Otherwise it
     * returns one entry with that bed's id and bedNum as a string, even when bedNum is 0.
     */
    public List<CreateHouseOrderRequest.AdditionBedInfo> getAdditionBeds() {
        List<CreateHouseOrderRequest.AdditionBedInfo> bedInfo = new ArrayList<CreateHouseOrderRequest.AdditionBedInfo>();
        if (addBedSwitchBtn.isChecked() && additionBed != null) {
            CreateHouseOrderRequest.AdditionBedInfo additionBedInfo = new CreateHouseOrderRequest.AdditionBedInfo(additionBed.getId(), bedNum + "");
            bedInfo.add(additionBedInfo);
        }
        return bedInfo;
    }

    /**
     * On a "0000" reply this stores the room, draws it and starts the price chain. On any other
     * code or failure it posts message 1002, and a toast shows the server message.
     */
    public void getHotelRoomById(String house_id) {
        sendMessage(1101, "加载中...");
        String enRequest = encryptObject(new GetHotelRoomByIdRequest(house_id));
        addSubscription(API.getHotelRoomById(enRequest, new HttpSubscriber<BaseResponse<HotelRoom>>() {
            @Override
            public void onSuccessed(BaseResponse<HotelRoom> response) {
                if ("0000".equals(response.getReturn_code())) {
                    hotelRoom = response.getData();
                    updateView();

                    // Pricing starts only after the room has loaded, so getAdditionBeds can
                    // already see additionBed.
                    getHouseOrderAmount(houseId, checkinDate, checkoutDate, discountPolicyId, breakfastNum + "", roomNum + "", getAdditionBeds());
                } else {
                    sendEmptyMessage(1002);
                    showToast(response.getReturn_message());
                }
            }

            @Override
            public void onFailed(Throwable e) {
                sendEmptyMessage(1002);
            }
        }));
    }

    /**
     * All selection values are sent as strings in one encrypted request. On success the new
     * orderAmount is not drawn here; drawing waits for the discount list call that follows.
     */
    public void getHouseOrderAmount(String id, String checkin_date, String checkout_date, String policy_id,
                                    String addition_breakfast_count, String house_count, List<CreateHouseOrderRequest.AdditionBedInfo> bed_info) {
        sendMessage(1101, "计价中...");
        String enRequest = encryptObject(new GetHouseOrderAmountRequest(id, checkin_date, checkout_date, policy_id, addition_breakfast_count, house_count, bed_info));
        addSubscription(API.getHouseOrderAmount(enRequest, new HttpSubscriber<BaseResponse<OrderAmount>>() {
            @Override
            public void onSuccessed(BaseResponse<OrderAmount> response) {
                sendEmptyMessage(1002);
                if ("0000".equals(response.getReturn_code())) {
                    orderAmount = response.getData();

                    // The discount list uses the current field values, not this method's
                    // arguments. Its reply calls updateOrderAmount to draw the new price.
                    getHouseDiscountPolicyList(houseId, checkinDate, checkoutDate);
                } else {
                    sendEmptyMessage(1002);
                    showToast(response.getReturn_message());
                }
            }

            @Override
            public void onFailed(Throwable e) {
                sendEmptyMessage(1002);
            }
        }));
    }

    /**
     * Unlike the other requests, the encrypted payload is wrapped in a BaseRequest before being
     * passed to the API call.
     */
    public void createHouseOrder(String order_id, String create_or_update, String user_id, String hotel_id, String house_id, String house_count,
                                 String addition_breakfast_count, String checkin_date, String checkout_date, String contact_mobile, String policy_id,
                                 String remark, List<IdentifyInfo> guest_info, List<CreateHouseOrderRequest.AdditionBedInfo> addition_bed_info) {
        sendMessage(1101, "提交中...");
        String enRequest = encryptObject(new CreateHouseOrderRequest(order_id, create_or_update, user_id, hotel_id, house_id, house_count,
                addition_breakfast_count, checkin_date, checkout_date, contact_mobile, policy_id, remark, guest_info, addition_bed_info));
        addSubscription(API.createHouseOrder(new BaseRequest(enRequest), new HttpSubscriber<BaseResponse>() {
            @Override
            public void onSuccessed(BaseResponse response) {
                sendEmptyMessage(1002);
                if ("0000".equals(response.getReturn_code())) {
                    // A "0000" reply opens the success panel with return_message as the order id.
                    // Any other code only shows that message as a toast.
                    showSuccessView(response.getReturn_message());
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

    /**
     * After the price request this sets discountNum from the reply size (0 for an empty list) and
     * draws the prices. On a network failure it still draws them with the previous discountNum.
     */
    public void getHouseDiscountPolicyList(String id, String checkin_date, String checkout_date) {
        String enRequest = encryptObject(new GetHouseDiscountPolicyListRequest(id, checkin_date, checkout_date));
        addSubscription(API.getHouseDiscountPolicyList(enRequest, new HttpSubscriber<BaseResponse<List<DiscountPolicyText>>>() {
            @Override
            public void onSuccessed(BaseResponse<List<DiscountPolicyText>> response) {
                if ("0000".equals(response.getReturn_code())) {
                    if (response.getData().size() > 0) {
                        discountNum = response.getData().size();
                    } else {
                        discountNum = 0;
                    }
                    updateOrderAmount();
                } else {
                    // With a non-"0000" code only the toast is shown; updateOrderAmount is not
                    // called on this path.
                    showToast(response.getReturn_message());
                }
            }

            @Override
            public void onFailed(Throwable e) {
                updateOrderAmount();
            }
        }));
    }

    /**
     * Replaces guestData with the first guest marked default_item "1" and stops at that guest.
     * When no guest is marked, guestData is left empty after clear().
     */
    public void getCommonGuestsList(String user_id) {
        String enRequest = encryptObject(new UserGuestGetListRequest(user_id));
        addSubscription(API.userGuestGetList(enRequest, new HttpSubscriber<BaseResponse<List<CommonPerson>>>() {
            @Override
            public void onSuccessed(BaseResponse<List<CommonPerson>> response) {
                if ("0000".equals(response.getReturn_code())) {
                    guestData.clear();

                    for (CommonPerson commonPerson : response.getData()) {
                        if ("1".equals(commonPerson.getDefault_item())) {
                            guestData.add(commonPerson);
                            guestAdapter.notifyDataSetChanged();
                            break;
                        }
                    }
                } else {
                    showToast(response.getReturn_message());
                }
            }

            @Override
            public void onFailed(Throwable e) {

            }
        }));
    }
}
