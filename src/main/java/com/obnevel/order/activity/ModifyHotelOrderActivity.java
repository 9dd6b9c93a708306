/*
 * Lets a guest change an existing hotel order: it loads the order by id, copies it into editable
 * screen state, and posts the edited order back as an update. Loading runs as a chain. The order
 * detail request fills fields through initData and updateView, a pricing request then replaces
 * orderAmount, and a discount-policy list request sets discountNum and redraws prices through
 * updateOrderAmount. Room count, the add-bed switch and a newly chosen discount are repriced by
 * the server through that same chain, while the bed and breakfast steppers adjust orderAmount
 * locally. order and orderAmount are the shared state most handlers read, and every click except
 * the service-call button does nothing until both are set.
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
import com.talnefen.http.request.GetHouseDiscountPolicyListRequest;
import com.talnefen.http.request.GetHouseOrderAmountRequest;
import com.talnefen.http.request.GetOrderDetailByIdRequest;
import com.talnefen.http.response.BaseResponse;
import com.talnefen.model.Bed;
import com.talnefen.model.CommonPerson;
import com.talnefen.model.DiscountPolicyText;
import com.talnefen.model.IdentifyInfo;
import com.talnefen.model.Order;
import com.talnefen.model.OrderAmount;
import com.talnefen.one.android.R;
import com.talnefen.utils.ActivityManager;
import com.talnefen.utils.KeysApplication;
import com.talnefen.utils.Utils;
import com.talnefen.view.ItemRemoveRecyclerView;
import com.githang.statusbar.StatusBarCompat;
import com.obnevel.home.activity.HotelRoomDetailActivity;
import com.obnevel.order.adapter.GuestAdapter;
import com.suke.widget.SwitchButton;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ModifyHotelOrderActivity extends BaseActivity {

    @BindView(R.id.house_picture)
    ImageView housePicture;
    @BindView(R.id.house_name)
    TextView houseName;
    @BindView(R.id.room_name)
    TextView roomName;
    @BindView(R.id.house_price)
    TextView housePrice;

    @BindView(R.id.breakfast_layout)
    LinearLayout breakfastLayout;
    @BindView(R.id.breakfast_info)
    TextView breakfastInfo;
    @BindView(R.id.breakfast_num)
    TextView breakfastNumText;

    @BindView(R.id.bed_info)
    TextView bedInfo;
    @BindView(R.id.bed_num)
    TextView bedNumText;
    @BindView(R.id.bed_price_layout)
    LinearLayout bedPriceLayout;
    @BindView(R.id.detail_bed_price)
    TextView detailBedPrice;
    @BindView(R.id.breakfast_price_layout)
    LinearLayout breakfastPriceLayout;
    @BindView(R.id.detail_breakfast_price)
    TextView detailBreakfastPrice;

    @BindView(R.id.checkin_date)
    TextView checkinDateText;
    @BindView(R.id.checkout_date)
    TextView checkoutDateText;
    @BindView(R.id.during)
    TextView duringText;
    @BindView(R.id.room_num)
    TextView roomNumText;

    @BindView(R.id.guest_recyclerview)
    ItemRemoveRecyclerView guestRecyclerView;

    @BindView(R.id.cancel_policy_text)
    TextView cancelPolicyText;

    @BindView(R.id.mobile)
    EditText mobile;
    @BindView(R.id.other)
    EditText other;

    @BindView(R.id.discount)
    TextView discount;
    @BindView(R.id.discount_price_layout)
    LinearLayout discountPriceLayout;
    @BindView(R.id.detail_discount_price)
    TextView detailDiscountPrice;
    @BindView(R.id.discount_text)
    TextView discountText;


    @BindView(R.id.breakfast_type)
    TextView breakfastType;

    @BindView(R.id.total_price)
    TextView totalPrice;

    @BindView(R.id.order_price_detail_layout)
    LinearLayout orderPriceDetailLayout;
    @BindView(R.id.order_price_detail)
    LinearLayout orderPriceDetail;
    @BindView(R.id.detail_arrow)
    ImageView detailArrow;

    @BindView(R.id.detail_dates)
    TextView detailDates;
    @BindView(R.id.detail_prices)
    TextView detailPrices;

    @BindView(R.id.add_bed_item_layout)
    LinearLayout addBedItemLayout;
    @BindView(R.id.add_bed_layout)
    LinearLayout addBedLayout;

    @BindView(R.id.cover)
    View cover;
    @BindView(R.id.success_layout)
    LinearLayout successLayout;

    @BindView(R.id.add_bed_switch_btn)
    SwitchButton addBedSwitchBtn;

    /**
     * First entry of the order's house_addition_bed_info; it stays null when the house offers no
     * extra bed, which makes getAdditionBeds return an empty list.
     */
    private Bed additionBed;
    /**
     * Replaced by the order's stay dates in initData; pricing, discount and submit requests read
     * these fields, not the order.
     */
    private String checkinDate = "2017/9/18";
    private String checkoutDate = "2017/9/22";
    /**
     * Number of nights; it multiplies per-night prices in the local bed and breakfast arithmetic
     * in onClick, and keeps this initial value if the order has no day_count.
     */
    private int during = 3;
    /**
     * Rooms booked; updateView reads it from house_count and the room stepper never lets it drop
     * below 1.
     */
    private int roomNum = 1;
    private int bedNum = 0;
    private int breakfastNum = 0;
    /**
     * Count of discount policies from getHouseDiscountPolicyList, shown only when no deduction is
     * applied.
     */
    private int discountNum = 0;

    /**
     * Policy id sent with every pricing and submit request; set from the order first, then from
     * the discount picker's result.
     */
    private String discountPolicyId = "";

    /**
     * False while the price detail panel is hidden; flipped after each toggle animation starts.
     */
    private boolean isPriceDetailOpen = false;

    private GuestAdapter guestAdapter;
    /**
     * Backing list handed to GuestAdapter, so changes to it need notifyDataSetChanged; getGuests
     * converts it for submission.
     */
    private List<CommonPerson> guestData = new ArrayList<>();

    private Order order;
    /**
     * Current price breakdown: built from the order in initData, replaced by each successful
     * pricing response, and edited in place by the bed and breakfast steppers.
     */
    private OrderAmount orderAmount;
    private String orderId;

    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult to tell the
     * three pickers apart.
     */
    public static final int SELECTED_DISCOUNT_CODE = 1000;
    public static final int EDIT_GUEST_CODE = 1001;
    public static final int SELECTED_GUEST_CODE = 1002;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_modify_hotel_order);
        StatusBarCompat.setStatusBarColor(this, Color.WHITE, true);
        // bind must come before initView and any other view access, because it is what assigns
        // every @BindView field.
        ButterKnife.bind(this);
        context = this;

        ActivityManager.addActivity((ModifyHotelOrderActivity) context);

        initTitle();
        initView();
        // The detail request started next drives all later loading; until it answers, the views
        // show only their layout defaults.
        orderId = getIntent().getExtras().getString("order_id");
        getOrderDetailById(orderId, "1");
    }

    public void initTitle() {
        initTitleBar();
        // The right-hand title text is the customer-service entry; onClick handles it through
        // R.id.right_text.
        setTitle("订单修改");
        setRightText("联系客服");
    }

    public void initView() {
        // Nested scrolling is turned off so the guest list moves with the enclosing page instead
        // of scrolling on its own.
        guestRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        guestRecyclerView.setNestedScrollingEnabled(false);
        guestAdapter = new GuestAdapter(context, guestData, R.layout.item_guest, 0);
        guestRecyclerView.setAdapter(guestAdapter);
        guestRecyclerView.setOnItemClickListener(new ItemRemoveRecyclerView.OnItemClickListener() {
            @Override
            public void onDeleteClick(int postion) {
                // A swipe-delete removes the guest through the adapter and triggers no repricing,
                // since guests are not part of the pricing request.
                guestAdapter.removeItem(postion);
            }

        });
        guestAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListenter() {

            @Override
            public void OnItemClick(View v, int postion) {
                // Opens the guest editor with the person and its position; onActivityResult writes
                // the edited person back at that same position.
                Bundle bundle = new Bundle();
                bundle.putString("title", "编辑入住人");
                bundle.putSerializable("commonPerson", guestData.get(postion));
                bundle.putInt("position", postion);
                startActivityForResult(bundle, EditGuestActivity.class, EDIT_GUEST_CODE);
            }
        });

        addBedSwitchBtn.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                // The switch shows or hides the bed stepper and then asks for a new price, because
                // getAdditionBeds includes a bed entry only while the switch is on.
                if (isChecked) {
                    addBedItemLayout.setVisibility(View.VISIBLE);
                } else {
                    addBedItemLayout.setVisibility(View.GONE);
                }
                // While the order has not loaded there is no house id to price, so the switch only
                // changes visibility.
                if (order != null) {
                    getHouseOrderAmount(order.getHouse_id(), checkinDate, checkoutDate, discountPolicyId, breakfastNum + "", roomNum + "", getAdditionBeds());
                }
            }
        });

    }

    /**
     * Copies the loaded order into screen state. It must run before updateView. updateView may
     * turn on the add-bed switch, and that fetches a new price with the order's bed count.
     */
    public void initData() {
        // Does nothing until the detail response has set order.
        if (null != order) {
            checkinDate = order.getCheckin_date();
            checkoutDate = order.getCheckout_date();

            // A missing day count leaves during at its initial value.
            if (Utils.isNotNull(order.getDay_count())) {
                during = Integer.parseInt(order.getDay_count());
            }

            // Guests are appended rather than replacing the list, so a second call would duplicate
            // them in guestData.
            for (IdentifyInfo guest_info : order.getGuest_info()) {
                CommonPerson commonPerson = new CommonPerson();
                commonPerson.setName(guest_info.getName());
                commonPerson.setCard_no(guest_info.getCard_no());
                commonPerson.setCard_type(guest_info.getCard_type());
                guestData.add(commonPerson);
            }

            discountPolicyId = order.getPolicy_id();

            // The order's own totals seed orderAmount so prices can be shown and stepped before
            // the pricing request answers; the next successful pricing response replaces this
            // object.
            orderAmount = new OrderAmount();
            orderAmount.setHouse_amount(order.getHouse_amount());
            orderAmount.setPolicy_text(order.getPolicy_text());
            orderAmount.setPolicy_deduction(order.getPolicy_amount());
            orderAmount.setAddition_bed_amount(order.getAddition_bed_amount());
            orderAmount.setOrder_amount(order.getOrder_total_amount());
            orderAmount.setHouse_amount_details(order.getHouse_price_info());
            orderAmount.setAddition_breakfast_amount(order.getAddition_breakfast_amount());
        }
    }

    public void updateView() {

        if (null != order) {
            if (Utils.isNotNull(order.getHouse_image()))
                Utils.loadUrl(order.getHouse_image(), housePicture);

            // roomNum changes only when Utils.isNotZero accepts house_count; otherwise it stays at
            // 1 while the text view still shows the raw house_count.
            if (Utils.isNotZero(order.getHouse_count()))
                roomNum = Integer.parseInt(order.getHouse_count());

            houseName.setText(order.getHotel_name());
            roomName.setText(order.getHouse_name());
            roomNumText.setText(order.getHouse_count());

            breakfastType.setText(order.getFree_breakfast());
            checkinDateText.setText(Utils.formatDate3ToFormatDate4(checkinDate));
            checkoutDateText.setText(Utils.formatDate3ToFormatDate4(checkoutDate));
            duringText.setText("共" + during + "晚");

            // Joins the cancel rules with line breaks and none after the last; an empty list gives
            // an empty text.
            String cancelPolicyTextStr = "";
            for (int i = 0; i < order.getCancel_policy_info().size(); i++) {
                cancelPolicyTextStr += (i < order.getCancel_policy_info().size() - 1) ?
                        order.getCancel_policy_info().get(i) + "\n" : order.getCancel_policy_info().get(i);
            }

            cancelPolicyText.setText(cancelPolicyTextStr);
            // Only the first extra-bed offer is used. With no offer, the whole add-bed section is
            // hidden and additionBed stays null.
            if (order.getHouse_addition_bed_info().size() > 0) {
                additionBed = order.getHouse_addition_bed_info().get(0);
                bedInfo.setText(additionBed.getBed_type_name() + "    " + additionBed.getBed_size_name() + "    " + additionBed.getPrice() + "/张/晚");
                if (order.getAddition_bed_info().size() > 0) {
                    // setChecked(true) comes after bedNum is read, so the listener's new price and
                    // later getAdditionBeds see the stored count.
                    bedNum = Integer.parseInt(order.getAddition_bed_info().get(0).getBed_count());
                    addBedSwitchBtn.setChecked(true);
                }
                // Shown even when the order had no beds, in which case it reads 0.
                bedNumText.setText(bedNum + "");
            } else {
                addBedLayout.setVisibility(View.GONE);
            }

            if (order.getGuest_info().size() > 0) {
                // guestData was already filled in initData, so the adapter only needs a refresh.
                guestAdapter.notifyDataSetChanged();
            }

            // A breakfast count of exactly "0" hides the extra-breakfast section; any other value
            // must parse as an integer.
            if (!"0".equals(order.getAddition_breakfast_count())) {
                breakfastNum = Integer.parseInt(order.getAddition_breakfast_count());
                breakfastInfo.setText("额外早餐    ¥" + order.getAddition_breakfast_price() + "/份");
                breakfastNumText.setText(breakfastNum + "");
            } else {
                breakfastLayout.setVisibility(View.GONE);
            }

            // Remark and phone are filled into the inputs only when the order has them.
            if (Utils.isNotNull(order.getRemark()))
                other.setText(order.getRemark());
            if (Utils.isNotNull(order.getContact_mobile()))
                mobile.setText(order.getContact_mobile());
        }
    }

    public void updateOrderAmount() {

        // Redraws every price view from orderAmount and discountNum; it ends each pricing chain
        // and each local stepper change.
        totalPrice.setText("¥" + Utils.formatNumeric(orderAmount.getOrder_amount()));

        // A deduction other than "0" wins and is shown after Utils.nagativeStr2PositiveStr.
        // Otherwise the line shows how many policies are available, or a no-discount text when
        // discountNum is 0.
        if (!"0".equals(orderAmount.getPolicy_deduction())) {
            discount.setText("-¥" + Utils.nagativeStr2PositiveStr(orderAmount.getPolicy_deduction()));
        } else if (discountNum > 0) {
            discount.setText(discountNum + "种优惠可选");
        } else {
            discount.setText("暂无优惠");
        }

        housePrice.setText("¥" + orderAmount.getHouse_amount());

        String detailDatesString = "";
        String detailPricesString = "";
        // Builds two parallel columns, one date and one price per night, joined by line breaks
        // with none after the last, so the two text views line up row for row.
        for (int i = 0; i < orderAmount.getHouse_amount_details().size(); i++) {
            if (i < orderAmount.getHouse_amount_details().size() - 1) {
                detailDatesString += Utils.formatDate3ToFormatDate4(orderAmount.getHouse_amount_details().get(i).getDate()) + "\n";
                detailPricesString += "¥" + orderAmount.getHouse_amount_details().get(i).getPrice() + "\n";
            } else {
                detailDatesString += Utils.formatDate3ToFormatDate4(orderAmount.getHouse_amount_details().get(i).getDate());
                detailPricesString += "¥" + orderAmount.getHouse_amount_details().get(i).getPrice();
            }
        }
        detailDates.setText(detailDatesString);
        detailPrices.setText(detailPricesString);

        // The bed row needs a non-zero amount and the switch on, so it is hidden as soon as the
        // switch is turned off, even before the new price arrives.
        if (Utils.isNotNull(orderAmount.getAddition_bed_amount()) && Double.parseDouble(orderAmount.getAddition_bed_amount()) != 0 && addBedSwitchBtn.isChecked()) {
            detailBedPrice.setText("¥" + orderAmount.getAddition_bed_amount());
            bedPriceLayout.setVisibility(View.VISIBLE);
        } else {
            bedPriceLayout.setVisibility(View.GONE);
        }

        // The breakfast row shows whenever its amount parses to a non-zero value.
        if (Utils.isNotNull(orderAmount.getAddition_breakfast_amount()) && Double.parseDouble(orderAmount.getAddition_breakfast_amount()) != 0) {
            detailBreakfastPrice.setText("¥" + orderAmount.getAddition_breakfast_amount());
            breakfastPriceLayout.setVisibility(View.VISIBLE);
        } else {
            breakfastPriceLayout.setVisibility(View.GONE);
        }

        // The discount row uses the same non-zero test on the converted deduction and shows the
        // policy text beside the amount.
        if (Utils.isNotNull(Utils.nagativeStr2PositiveStr(orderAmount.getPolicy_deduction())) && Double.parseDouble(Utils.nagativeStr2PositiveStr(orderAmount.getPolicy_deduction())) != 0) {
            detailDiscountPrice.setText("-¥" + Utils.nagativeStr2PositiveStr(orderAmount.getPolicy_deduction()));
            discountText.setText(orderAmount.getPolicy_text());
            discountPriceLayout.setVisibility(View.VISIBLE);
        } else {
            discountPriceLayout.setVisibility(View.GONE);
        }
    }

    public void showSuccessView(final String orderId) {
        // Shows the success panel over the form; its button opens the guest order detail with the
        // id passed in here.
        successLayout.setVisibility(View.VISIBLE);
        TextView message = (TextView) successLayout.findViewById(R.id.message);
        TextView message1 = (TextView) successLayout.findViewById(R.id.message1);
        TextView message2 = (TextView) successLayout.findViewById(R.id.message2);
        Button button = (Button) successLayout.findViewById(R.id.button);
        message.setText("修改成功");
        message1.setText("请耐心等待管家确认。");
        message2.setText("开启通知，第一时间收到订单提醒！");

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("order_id", orderId);
                startActivity(bundle, GuestOrderDetailActivity.class);
            }
        });
    }

    @OnClick({R.id.house_detail_layout, R.id.add_guest, R.id.room_num_add, R.id.room_num_subtract,
            R.id.bed_num_add, R.id.bed_num_subtract, R.id.breakfast_num_add, R.id.breakfast_num_subtract,
            R.id.discount_layout, R.id.submit_order, R.id.order_price_detail, R.id.order_price_detail_button,
            R.id.cover, R.id.right_text})
    public void onClick(View v) {
        // Until both the order and a price exist, only the service-call button works and every
        // other click is ignored.
        if (order == null || orderAmount == null) {
            if (v.getId() == R.id.right_text) callTelephone("4000000000");
            return;
        }
        Bundle bundle = new Bundle();
        // The current amounts are parsed up front because the stepper cases below compute new
        // totals from them; an empty or missing value counts as 0.0.
        Double order_amount, addition_bed_amount, price, addition_breakfast_amount, addition_breakfast_price;
        order_amount = 0.0;
        if (Utils.isNotNull(orderAmount.getOrder_amount())) {
            order_amount = Double.parseDouble(orderAmount.getOrder_amount());
        }
        addition_bed_amount = 0.0;
        if (Utils.isNotNull(orderAmount.getAddition_bed_amount())) {
            addition_bed_amount = Double.parseDouble(orderAmount.getAddition_bed_amount());
        }
        price = 0.0;
        // Per-night price of the first extra-bed offer, or 0.0 when the house has none.
        if (order.getHouse_addition_bed_info().size() > 0 && Utils.isNotNull(order.getHouse_addition_bed_info().get(0).getPrice())) {
            price = Double.parseDouble(order.getHouse_addition_bed_info().get(0).getPrice());
        }
        addition_breakfast_amount = 0.0;
        if (Utils.isNotNull(orderAmount.getAddition_breakfast_amount())) {
            addition_breakfast_amount = Double.parseDouble(orderAmount.getAddition_breakfast_amount());
        }
        addition_breakfast_price = 0.0;
        if (Utils.isNotNull(order.getAddition_breakfast_price())) {
            addition_breakfast_price = Double.parseDouble(order.getAddition_breakfast_price());
        }

        switch (v.getId()) {

            case R.id.add_guest:
                bundle.putSerializable("guests", (Serializable) guestData);
                startActivityForResult(bundle, SelectGuestActivity.class, SELECTED_GUEST_CODE);
                break;
            // Room count changes are sent to the server for a new price instead of being computed
            // here.
            case R.id.room_num_add:
                roomNumText.setText(++roomNum + "");
                getHouseOrderAmount(order.getHouse_id(), checkinDate, checkoutDate, discountPolicyId, breakfastNum + "", roomNum + "", getAdditionBeds());
                break;
            case R.id.room_num_subtract:
                if (roomNum > 1) {
                    roomNumText.setText(--roomNum + "");
                    getHouseOrderAmount(order.getHouse_id(), checkinDate, checkoutDate, discountPolicyId, breakfastNum + "", roomNum + "", getAdditionBeds());
                }
                break;
            // Beds are priced locally. Each bed adds its nightly price times during to both the
            // total and the bed amount. For example, price 100, 3 nights and a total of 1000 give
            // a new total of 1300 and raise the bed amount by 300. roomNum is not part of this
            // product.
            case R.id.bed_num_add:
                bedNumText.setText(++bedNum + "");
                orderAmount.setOrder_amount(order_amount + price * during + "");
                orderAmount.setAddition_bed_amount(addition_bed_amount + price * during + "");
                updateOrderAmount();
                break;
            case R.id.bed_num_subtract:
                // The count cannot go below 0; the subtraction reverses the same product.
                if (bedNum > 0) {
                    bedNumText.setText(--bedNum + "");
                    orderAmount.setOrder_amount(order_amount - price * during + "");
                    orderAmount.setAddition_bed_amount(addition_bed_amount - price * during + "");
                    updateOrderAmount();
                }
                break;
            // Breakfast uses the same local arithmetic, with the per-portion breakfast price times
            // during.
            case R.id.breakfast_num_add:
                breakfastNumText.setText(++breakfastNum + "");
                orderAmount.setOrder_amount(order_amount + addition_breakfast_price * during + "");
                orderAmount.setAddition_breakfast_amount(addition_breakfast_amount + addition_breakfast_price * during + "");
                updateOrderAmount();
                break;

            case R.id.breakfast_num_subtract:
                // The decrement runs only while more than one portion is counted; the subtraction
                // mirrors the add case.
                if (breakfastNum > 1) {
                    breakfastNumText.setText(--breakfastNum + "");
                    orderAmount.setOrder_amount(order_amount - addition_breakfast_price * during + "");
                    orderAmount.setAddition_breakfast_amount(addition_breakfast_amount - addition_breakfast_price * during + "");
                    updateOrderAmount();
                }
                break;
            case R.id.house_detail_layout:
                bundle.putString("room_id", order.getHouse_id());
                startActivity(bundle, HotelRoomDetailActivity.class);
                break;
            // The picker receives the current policy id and stay dates; its choice comes back in
            // onActivityResult under SELECTED_DISCOUNT_CODE.
            case R.id.discount_layout:
                bundle.putString("id", order.getHouse_id());
                bundle.putString("checkinDate", checkinDate);
                bundle.putString("checkoutDate", checkoutDate);
                bundle.putString("discount_policy_id", discountPolicyId);
                startActivityForResult(bundle, SelectDiscountPolicyActivity.class, SELECTED_DISCOUNT_CODE);
                break;
            case R.id.order_price_detail_button:
            case R.id.cover:
                // Both the detail button and the cover toggle the panel. The flag is passed before
                // it is flipped, so false opens the panel and true closes it.
                displayOrderPriceDetailArrow(isPriceDetailOpen);
                displayOrderPriceDetailLayout(isPriceDetailOpen);
                isPriceDetailOpen = !isPriceDetailOpen;
                break;
            case R.id.right_text:
                callTelephone("4000000000");
                break;
            case R.id.submit_order:
                // Submit sends the whole edited order as an "update" of the existing order id with
                // the signed-in user's id, and only after checkData passes.
                if (checkData()) {
                    createHouseOrder(
                            order.getOrder_id(),
                            "update",
                            KeysApplication.getUser_2().getId(),
                            order.getHotel_id(),
                            order.getHouse_id(),
                            roomNum + "",
                            breakfastNum + "",
                            checkinDate,
                            checkoutDate,
                            mobile.getText().toString(),
                            discountPolicyId,
                            other.getText().toString(),
                            getGuests(),
                            getAdditionBeds());
                }
                break;
        }
    }

    public boolean checkData() {
        // Checks run in order and only the first failure is shown: no guests, add-bed on with zero
        // beds, then an empty phone.
        boolean flag = false;

        if (getGuests().size() == 0) {
            showToast("请添加入住人");
        } else if (addBedSwitchBtn.isChecked() && bedNum == 0) {
            showToast("请选择加床数量");
        } else if (Utils.isNull(mobile.getText().toString())) {
            showToast("请填写联系电话");
        } else {
            flag = true;
        }

        return flag;
    }

    public void displayOrderPriceDetailArrow(boolean isPriceDetailOpen) {
        RotateAnimation animation;
        // Opening animates with (0, -180) and closing with (180, 0), both with 250 as the third
        // argument; fillAfter keeps the arrow at its end angle.
        if (isPriceDetailOpen) {
            animation = Utils.rotateAnimation(180, 0, 250);
        } else {
            animation = Utils.rotateAnimation(0, -180, 250);
        }
        animation.setFillAfter(true);
        detailArrow.startAnimation(animation);
    }

    public void displayOrderPriceDetailLayout(boolean isPriceDetailOpen) {
        TranslateAnimation animation;
        // Closing slides the panel down by the screen height less 50 dp and hides it only when the
        // animation ends, so it stays visible while moving. Opening makes it visible first, then
        // slides it up from that offset to 0.
        if (isPriceDetailOpen) {
            animation = Utils.translateAnimation(0, 0, 0, Utils.screenHeight() - Utils.dp2px(50), 250);
            animation.setAnimationListener(new Utils.AnimationListener() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    orderPriceDetailLayout.setVisibility(View.GONE);
                }
            });
        } else {
            orderPriceDetailLayout.setVisibility(View.VISIBLE);
            animation = Utils.translateAnimation(0, 0, Utils.screenHeight() - Utils.dp2px(50), 0, 250);
        }
        animation.setFillAfter(true);
        orderPriceDetail.startAnimation(animation);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is not checked; a null data intent is treated as no change and leaves the
        // state as it is.
        switch (requestCode) {
            case SELECTED_DISCOUNT_CODE:
                if (data != null) {
                    // A new policy needs a new price, so the pricing chain runs again. order is
                    // already set here because the discount picker can only be opened after
                    // loading.
                    discountPolicyId = data.getExtras().getString("discount_policy_id");
                    getHouseOrderAmount(order.getHouse_id(), checkinDate, checkoutDate, discountPolicyId, breakfastNum + "", roomNum + "", getAdditionBeds());
                }
                break;
            case EDIT_GUEST_CODE:
                if (data != null) {
                    // The editor returns the position it was given, and the edited person replaces
                    // the entry at that position.
                    int postion = data.getExtras().getInt("position");
                    guestData.set(postion, (CommonPerson) data.getExtras().getSerializable("commonPerson"));
                    guestAdapter.notifyDataSetChanged();
                }
                break;
            case SELECTED_GUEST_CODE:
                if (data != null) {
                    // The guest picker returns the full selection, which replaces the list instead
                    // of adding to it.
                    guestData.clear();
                    guestData.addAll((List<CommonPerson>) data.getExtras().getSerializable("guests"));
                    guestAdapter.notifyDataSetChanged();
                }
                break;
        }
    }

    public List<IdentifyInfo> getGuests() {
        // Converts the on-screen guests into the request type; an empty result is what checkData
        // rejects.
        List<IdentifyInfo> guestInfo = new ArrayList<>();

        for (CommonPerson person : guestData) {
            guestInfo.add(new IdentifyInfo(person.getName(), person.getCard_type(), person.getCard_no()));
        }

        return guestInfo;
    }

    public List<CreateHouseOrderRequest.AdditionBedInfo> getAdditionBeds() {
        // Returns at most one entry: the first offered bed with the current bedNum, only while the
        // switch is on; otherwise the list is empty.
        List<CreateHouseOrderRequest.AdditionBedInfo> bedInfo = new ArrayList<>();

        if (addBedSwitchBtn.isChecked() && additionBed != null) {
            CreateHouseOrderRequest.AdditionBedInfo additionBedInfo = new CreateHouseOrderRequest.AdditionBedInfo(additionBed.getId(), bedNum + "");
            bedInfo.add(additionBedInfo);
        }

        return bedInfo;
    }


    public void getOrderDetailById(String order_id, String user_type) {
        // The request is encrypted with encryptObject before sending, and both callbacks send 1002
        // after the 1101 message sent here.
        sendMessage(1101, "加载中...");

        String enRequest = encryptObject(new GetOrderDetailByIdRequest(order_id, user_type));
        addSubscription(API.getOrderDetailById(enRequest, new HttpSubscriber<BaseResponse<Order>>() {
            @Override
            public void onSuccessed(BaseResponse<Order> response) {
                sendEmptyMessage(1002);
                // Only return code "0000" counts as success. On it, the order goes through
                // initData and then updateView, and the pricing chain starts; any other code shows
                // the server's message.
                if ("0000".equals(response.getReturn_code())) {
                    order = response.getData();
                    initData();
                    updateView();
                    getHouseOrderAmount(order.getHouse_id(), checkinDate, checkoutDate, discountPolicyId, breakfastNum + "", roomNum + "", getAdditionBeds());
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

    public void getHouseOrderAmount(String id, String checkin_date, String checkout_date, String policy_id, String addition_breakfast_count, String house_count, List<CreateHouseOrderRequest.AdditionBedInfo> addition_bed_info) {
        // Second link of the chain. A success replaces orderAmount and then requests the discount
        // list, which redraws prices; a failure leaves the previous orderAmount on screen.
        sendMessage(1101, "计价中...");

        String enRequest = encryptObject(new GetHouseOrderAmountRequest(id, checkin_date, checkout_date, policy_id, addition_breakfast_count, house_count, addition_bed_info));
        addSubscription(API.getHouseOrderAmount(enRequest, new HttpSubscriber<BaseResponse<OrderAmount>>() {
            @Override
            public void onSuccessed(BaseResponse<OrderAmount> response) {
                sendEmptyMessage(1002);
                if ("0000".equals(response.getReturn_code())) {
                    orderAmount = response.getData();
                    // Uses the stay-date fields rather than the parameters; every call in this
                    // class passes those same fields.
                    getHouseDiscountPolicyList(id, checkinDate, checkoutDate);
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

    public void createHouseOrder(String order_id,
                                 String create_or_update,
                                 String user_id,
                                 String hotel_id,
                                 String house_id,
                                 String house_count,
                                 String addition_breakfast_count,
                                 String checkin_date,
                                 String checkout_date,
                                 String contact_mobile,
                                 String policy_id,
                                 String remark,
                                 List<IdentifyInfo> guest_info,
                                 List<CreateHouseOrderRequest.AdditionBedInfo> addition_bed_info
    ) {
        // Sends the edit as a create-or-update request wrapped in a BaseRequest, while the other
        // calls pass the encrypted string directly.
        sendMessage(1101, "提交中...");

        String enRequest = encryptObject(new CreateHouseOrderRequest(order_id, create_or_update, user_id, hotel_id, house_id, house_count, addition_breakfast_count, checkin_date, checkout_date, contact_mobile, policy_id, remark, guest_info, addition_bed_info));
        addSubscription(API.createHouseOrder(new BaseRequest(enRequest), new HttpSubscriber<BaseResponse>() {
            @Override
            public void onSuccessed(BaseResponse response) {
                sendEmptyMessage(1002);
                if ("0000".equals(response.getReturn_code())) {
                    // On success the return message goes to showSuccessView, whose button uses it
                    // as the order id to open.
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

    public void getHouseDiscountPolicyList(String id, String checkin_date, String checkout_date) {
        // Last link of the pricing chain. It only updates discountNum, and it calls
        // updateOrderAmount on success and on network failure, so the new price is drawn even when
        // the list request fails. A code other than "0000" shows a toast without redrawing.
        String enRequest = encryptObject(new GetHouseDiscountPolicyListRequest(id, checkin_date, checkout_date));
        addSubscription(API.getHouseDiscountPolicyList(enRequest, new HttpSubscriber<BaseResponse<List<DiscountPolicyText>>>() {
            @Override
            public void onSuccessed(BaseResponse<List<DiscountPolicyText>> response) {
                if ("0000".equals(response.getReturn_code())) {
                    // An empty list sets discountNum to 0, so the discount line falls back to the
                    // no-discount text unless a deduction is applied.
                    if (response.getData().size() > 0) {
                        discountNum = response.getData().size();
                    } else {
                        discountNum = 0;
                    }
                    updateOrderAmount();
                } else {
                    showToast(response.getReturn_message());
                }
            }

            @Override
            public void onFailed(Throwable e) {
                updateOrderAmount();
            }
        }));
    }
}
