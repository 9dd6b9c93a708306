/*
 * Lets a user change an existing house booking. It loads the order whose id arrives in the intent
 * extras and copies its beds, guests, discount policy and amounts into local state. It shows that
 * state and then asks the server for a fresh price. Bed-count taps change the totals locally,
 * while the add-bed switch and a new discount policy request a new price. Each successful price
 * response is followed by a discount-list request, and that request redraws every amount through
 * updateOrderAmount. Submitting checks the inputs, sends the whole order back in "update" mode,
 * and on success shows a panel linking to the order detail screen.
 */
package com.obnevel.order.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.talnefen.base.adapter.BaseAdapter;
import com.talnefen.base.adapter.BaseRecyclerViewAdapter;
import com.talnefen.http.bussiness.API;
import com.talnefen.http.helper.HttpSubscriber;
import com.talnefen.http.request.BaseRequest;
import com.talnefen.http.request.CreateHouseOrderRequest;
import com.talnefen.http.request.GetHouseDiscountPolicyListRequest;
import com.talnefen.http.request.GetHouseOrderAmountRequest;
import com.talnefen.http.request.GetOrderDetailByIdRequest;
import com.talnefen.http.response.BaseResponse;
import com.talnefen.model.AdditionBed;
import com.talnefen.model.Bed;
import com.talnefen.model.BnbHouse;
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
import com.obnevel.order.adapter.EditBedAdapter;
import com.obnevel.order.adapter.EditBedAdapter.EditBedItem;
import com.obnevel.order.adapter.GuestAdapter;
import com.suke.widget.SwitchButton;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The order, the guest and bed lists behind the two adapters, and orderAmount are shared by the
 * load, pricing, editing and submit paths below.
 */
public class ModifyBnbOrderActivity extends BaseActivity {

    @BindView(R.id.house_picture)
    ImageView housePicture;
    @BindView(R.id.house_name)
    TextView houseName;
    @BindView(R.id.max_live_num)
    TextView maxLiveNum;
    @BindView(R.id.checkin_date)
    TextView checkinDateText;
    @BindView(R.id.checkout_date)
    TextView checkoutDateText;
    @BindView(R.id.during)
    TextView duringText;
    @BindView(R.id.cancel_policy_text)
    TextView cancelPolicyText;
    @BindView(R.id.add_bed_switch_btn)
    SwitchButton addBedSwitchBtn;
    @BindView(R.id.add_bed_layout)
    LinearLayout addBedLayout;
    @BindView(R.id.bed_recyclerview)
    RecyclerView bedRecyclerView;
    @BindView(R.id.guest_recyclerview)
    ItemRemoveRecyclerView guestRecyclerView;
    @BindView(R.id.live_num)
    TextView liveNumText;
    @BindView(R.id.detail_arrow)
    ImageView detailArrow;
    @BindView(R.id.total_price)
    TextView totalPrice;
    @BindView(R.id.discount)
    TextView discount;
    @BindView(R.id.order_price_detail_layout)
    LinearLayout orderPriceDetailLayout;
    @BindView(R.id.order_price_detail)
    LinearLayout orderPriceDetail;
    @BindView(R.id.house_price)
    TextView housePrice;
    @BindView(R.id.detail_dates)
    TextView detailDates;
    @BindView(R.id.detail_prices)
    TextView detailPrices;
    @BindView(R.id.detail_bed_price)
    TextView detailBedPrice;
    @BindView(R.id.detail_discount_price)
    TextView detailDiscountPrice;
    @BindView(R.id.discount_price_layout)
    LinearLayout discountPriceLayout;
    @BindView(R.id.discount_text)
    TextView discountText;
    @BindView(R.id.bed_price_layout)
    LinearLayout bedPriceLayout;
    @BindView(R.id.success_layout)
    LinearLayout successLayout;

    @BindView(R.id.mobile)
    EditText mobile;
    @BindView(R.id.other)
    EditText other;

    /**
     * Stays null until the detail request succeeds; methods that read it without a null check rely
     * on that load having finished.
     */
    private Order order;
    /**
     * Read from the "order_id" intent extra in onCreate and used only for the detail request.
     */
    private String orderId;
    /**
     * Both dates start empty and take the order's values in initData; they are reused unchanged
     * for every pricing, discount and submit call.
     */
    private String checkinDate = "";
    private String checkoutDate = "";
    /**
     * Number of nights, parsed from the order's day count. Bed taps multiply a bed's price by it,
     * so it stays 0 if the order carries no day count.
     */
    private int during = 0;
    /**
     * Guest count shown on screen. It is set from the guest list size and is then changed by the
     * plus and minus buttons, down to a minimum of 1.
     */
    private int liveNum = 0;
    /**
     * How many discount policies the server offered. It only affects the discount text when no
     * deduction is applied.
     */
    private int discountNum = 0;
    /**
     * Seeded from the order's policy id and replaced by the id returned from the discount
     * selection screen. It is sent with every pricing and submit request.
     */
    private String discountPolicyId = "";
    /**
     * False while the price detail panel is closed. It is flipped only after the arrow and panel
     * animations have been started with the old value.
     */
    private boolean isPriceDetailOpen = false;

    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult.
     */
    public static final int SELECTED_DISCOUNT_CODE = 1000;
    public static final int EDIT_GUEST_CODE = 1001;
    public static final int SELECTED_GUEST_CODE = 1002;

    /**
     * Backs guestAdapter and is mutated in place, so the adapter must be notified after each
     * change.
     */
    private List<CommonPerson> guestData = new ArrayList<>();
    private GuestAdapter guestAdapter;
    private EditBedAdapter editBedAdapter;
    /**
     * One row per bed the house offers, each with the count chosen for this order. It backs
     * editBedAdapter.
     */
    private List<EditBedItem> bedData = new ArrayList<>();

    /**
     * Source of every price shown. It is first built from the order in initData and then replaced
     * by each pricing response.
     */
    private OrderAmount orderAmount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife has to bind the views before initView uses them. The starting intent must
        // carry extras with an "order_id" string.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_order);
        StatusBarCompat.setStatusBarColor(this, Color.WHITE, true);
        ButterKnife.bind(this);
        context = this;
        ActivityManager.addActivity((ModifyBnbOrderActivity)context);
        initTitle();
        initView();
        orderId = getIntent().getExtras().getString("order_id");
        // The detail request starts the chain that fills the screen; nothing is shown until it
        // returns.
        getOrderDetailById(orderId, "1");
    }

    public void initTitle() {
        initTitleBar();
        setTitle("订单修改");
        setRightText("联系客服");
    }

    public void initView() {
        guestRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        guestRecyclerView.setNestedScrollingEnabled(false);
        // The adapter holds the same list object as guestData, so edits to guestData show up after
        // a notify call.
        guestAdapter = new GuestAdapter(context, guestData, R.layout.item_guest, 0);
        guestRecyclerView.setAdapter(guestAdapter);
        // The delete action removes the row through the adapter; liveNum and its text are left
        // unchanged.
        guestRecyclerView.setOnItemClickListener(new ItemRemoveRecyclerView.OnItemClickListener() {
            @Override
            public void onDeleteClick(int position) {
                guestAdapter.removeItem(position);
            }
        });
        guestAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListenter() {
            @Override
            public void OnItemClick(View v, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("title", "编辑入住人");
                bundle.putSerializable("commonPerson", guestData.get(position));
                bundle.putInt("position", position);
                startActivityForResult(bundle, EditGuestActivity.class, EDIT_GUEST_CODE);
            }
        });

        bedRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        bedRecyclerView.setNestedScrollingEnabled(false);
        editBedAdapter = new EditBedAdapter(context, bedData, R.layout.item_edit_bed, 0);
        bedRecyclerView.setAdapter(editBedAdapter);
        editBedAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListenter() {
            @Override
            public void OnItemClick(View v, int position) {
                EditBedItem editBedItem = bedData.get(position);
                int num = 0;
                Double orderAmountTemp = Double.parseDouble(orderAmount.getOrder_amount());
                Double additionBedAmountTemp = Double.parseDouble(orderAmount.getAddition_bed_amount());
                Double bedPrice = Double.parseDouble(editBedItem.getBed().getPrice());
                num = editBedItem.getCount();
                // The change is worked out locally without a server call. For example, with a bed
                // price of 50 and during 3, a plus tap adds 150 to both the order total and the
                // bed total, and a minus tap takes 150 away.
                switch (v.getId()) {
                    case R.id.bed_num_add:
                        editBedItem.setCount(++num);
                        bedData.set(position, editBedItem);
                        orderAmount.setOrder_amount(orderAmountTemp + bedPrice * during + "");
                        orderAmount.setAddition_bed_amount(additionBedAmountTemp + bedPrice * during + "");
                        break;
                    case R.id.bed_num_subtract:
                        // Minus is ignored at a count of 0, so a count never goes negative and the
                        // totals are not reduced for a bed that was never added.
                        if (num > 0) {
                            editBedItem.setCount(--num);
                            bedData.set(position, editBedItem);
                            orderAmount.setOrder_amount(orderAmountTemp - bedPrice * during + "");
                            orderAmount.setAddition_bed_amount(additionBedAmountTemp - bedPrice * during + "");
                        }
                        break;
                    default:
                        break;
                }
                // The row's count is redrawn and then the totals are redrawn from the updated
                // orderAmount.
                editBedAdapter.notifyDataSetChanged();
                updateOrderAmount();
            }
        });

        // Toggling shows or hides the bed list and fetches a new price; the counts in bedData are
        // kept, and getAdditionBeds sends them only while the switch is on.
        addBedSwitchBtn.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if (isChecked) {
                    bedRecyclerView.setVisibility(View.VISIBLE);
                } else {
                    bedRecyclerView.setVisibility(View.GONE);
                }
                if (order != null) {
                    getHouseOrderAmount(order.getHouse_id(), checkinDate, checkoutDate, discountPolicyId, "", "1", getAdditionBeds());
                }
            }
        });
    }

    /**
     * Copies the loaded order into local state. It appends to bedData and guestData without
     * clearing them; here it runs only once, after the detail request started in onCreate.
     */
    public void initData() {
        if (order != null) {
            checkinDate = order.getCheckin_date();
            checkoutDate = order.getCheckout_date();
            if (Utils.isNotNull(order.getDay_count()))
                during = Integer.parseInt(order.getDay_count());
            // Every bed the house offers becomes a row. Its count comes from the order's matching
            // booked bed, found by bed id, and is 0 if no booked bed matches.
            for (Bed bed : order.getHouse_addition_bed_info()) {
                BnbHouse.BnbAdditionBedInfoBean bnbAdditionBedInfoBean = new BnbHouse.BnbAdditionBedInfoBean();
                bnbAdditionBedInfoBean.setId(bed.getId());
                bnbAdditionBedInfoBean.setBed_type_name(bed.getBed_type_name());
                bnbAdditionBedInfoBean.setBed_size_name(bed.getBed_size_name());
                bnbAdditionBedInfoBean.setPrice(bed.getPrice());
                boolean isContained = false;
                for (AdditionBed additionBed : order.getAddition_bed_info()) {
                    if (additionBed.getBed_id().equals(bed.getId())) {
                        isContained = true;
                        // The first booked entry with a matching id wins; bed_count must parse as
                        // an integer.
                        bedData.add(new EditBedItem(Integer.parseInt(additionBed.getBed_count()), bed));
                        break;
                    }
                }
                if (!isContained)
                    bedData.add(new EditBedItem(0, bed));
            }
            // The guest records are turned into CommonPerson items so the guest adapter and the
            // edit and select screens can use them.
            for (IdentifyInfo identifyInfo : order.getGuest_info()) {
                CommonPerson commonPerson = new CommonPerson();
                commonPerson.setName(identifyInfo.getName());
                commonPerson.setCard_no(identifyInfo.getCard_no());
                commonPerson.setCard_type(identifyInfo.getCard_type());
                guestData.add(commonPerson);
            }
            // The guest count starts equal to the number of guests already on the order.
            liveNum = guestData.size();

            discountPolicyId = order.getPolicy_id();

            // A local OrderAmount is built from the order's stored amounts, so the price fields
            // can be drawn before a new price arrives.
            orderAmount = new OrderAmount();
            orderAmount.setHouse_amount(order.getHouse_amount());
            orderAmount.setPolicy_text(order.getPolicy_text());
            orderAmount.setPolicy_deduction(order.getPolicy_amount());
            orderAmount.setAddition_bed_amount(order.getAddition_bed_amount());
            orderAmount.setOrder_amount(order.getOrder_total_amount());
            orderAmount.setHouse_amount_details(order.getHouse_price_info());
        }
    }

    /**
     * Fills the fixed house and stay details and the editable fields from the order and from the
     * values initData derived.
     */
    public void updateView() {
        if (order != null) {
            if (Utils.isNotNull(order.getHouse_image()))
                Utils.loadUrl(order.getHouse_image(), housePicture);
            houseName.setText(order.getHouse_name());
            maxLiveNum.setText("宜住" + order.getMax_guest() + "人");
            checkinDateText.setText(Utils.formatDate3ToFormatDate4(checkinDate));
            checkoutDateText.setText(Utils.formatDate3ToFormatDate4(checkoutDate));
            duringText.setText("共" + during + "晚");
            String cancelPolicyTextStr = "";
            // Cancel policy lines are joined with newlines, and no newline follows the last one.
            for (int i = 0; i < order.getCancel_policy_info().size(); i++) {
                cancelPolicyTextStr += (i < order.getCancel_policy_info().size() - 1 ? order.getCancel_policy_info().get(i) + "\n" : order.getCancel_policy_info().get(i));
            }
            cancelPolicyText.setText(cancelPolicyTextStr);
            //加床部分
            if (order.getHouse_addition_bed_info().size() > 0) {
                // Reached only when the house offers beds. The switch is turned on only if the
                // order already had extra beds; otherwise it keeps its current state.
                if (order.getAddition_bed_info().size() > 0) {
                    addBedSwitchBtn.setChecked(true);
                }
            } else {
                // A house with no bed options hides the whole add-bed section.
                addBedLayout.setVisibility(View.GONE);
            }
            // initData has filled bedData by now, so the bed rows are drawn.
            editBedAdapter.notifyDataSetChanged();
            if (order.getGuest_info().size() > 0)
                guestAdapter.notifyDataSetChanged();
            liveNumText.setText(liveNum + "");
            if (Utils.isNotNull(order.getContact_mobile()))
                mobile.setText(order.getContact_mobile());
            if (Utils.isNotNull(order.getRemark()))
                other.setText(order.getRemark());
        }
    }

    /**
     * Redraws every price view from orderAmount. The discount line also uses discountNum, so it is
     * called after the discount list returns or after a bed tap.
     */
    public void updateOrderAmount() {
        totalPrice.setText("¥" + Utils.formatNumeric(orderAmount.getOrder_amount()));
        // Any deduction string other than "0" is shown as an amount with its sign made positive.
        // Otherwise the text gives the number of available policies, or says there are none.
        if (!"0".equals(orderAmount.getPolicy_deduction()))
            discount.setText("-¥" + Utils.nagativeStr2PositiveStr(orderAmount.getPolicy_deduction()));
        else
            if (discountNum > 0)
                discount.setText(discountNum + "种优惠可选");
            else
                discount.setText("暂无优惠");

        housePrice.setText("¥" + orderAmount.getHouse_amount());
        String detailDatesString = "";
        String detailPricesString = "";
        // The per-night dates and prices are built as two newline-joined columns of the same
        // length, with no newline after the last entry.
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
        // The bed cost row needs a non-empty, non-zero bed amount and the switch turned on, so bed
        // costs are hidden while the switch is off even if an amount remains.
        if (Utils.isNotNull(orderAmount.getAddition_bed_amount()) && Double.parseDouble(orderAmount.getAddition_bed_amount()) != 0.0 && addBedSwitchBtn.isChecked()) {
            detailBedPrice.setText("¥" + orderAmount.getAddition_bed_amount());
            bedPriceLayout.setVisibility(View.VISIBLE);
        } else bedPriceLayout.setVisibility(View.GONE);

        // The discount row is shown only when the deduction, with its sign made positive, parses
        // to a non-zero number.
        if (Utils.isNotNull(Utils.nagativeStr2PositiveStr(orderAmount.getPolicy_deduction())) && Double.parseDouble(Utils.nagativeStr2PositiveStr(orderAmount.getPolicy_deduction())) != 0.0){
            detailDiscountPrice.setText("-¥" + Utils.nagativeStr2PositiveStr(orderAmount.getPolicy_deduction()));
            discountText.setText(orderAmount.getPolicy_text());
            discountPriceLayout.setVisibility(View.VISIBLE);
        } else discountPriceLayout.setVisibility(View.GONE);
    }

    /**
     * Shows the success panel over the form. The string passed in is the one put in the "order_id"
     * extra when the panel's button opens the detail screen.
     */
    public void showSuccessView(final String orderId) {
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

    /**
     * One handler serves all the bound controls and branches on the view id.
     */
    @OnClick({R.id.right_text, R.id.discount_layout, R.id.live_num_add, R.id.live_num_subtract, R.id.cover, R.id.order_price_detail_button, R.id.order_price_detail_layout, R.id.add_guest, R.id.submit_order})
    public void onClick(View v) {
        Bundle bundle;
        switch (v.getId()) {
            case R.id.right_text:
                callTelephone("4000000000");
                break;
            // Opens policy selection with the house, the dates and the current policy id. The
            // chosen id comes back under SELECTED_DISCOUNT_CODE.
            case R.id.discount_layout:
                bundle = new Bundle();
                bundle.putString("id", order.getHouse_id());
                bundle.putString("checkinDate", checkinDate);
                bundle.putString("checkoutDate", checkoutDate);
                bundle.putString("discount_policy_id", discountPolicyId);
                startActivityForResult(bundle, SelectDiscountPolicyActivity.class, SELECTED_DISCOUNT_CODE);
                break;
            // The guest count has no upper bound here; checkData later requires at least that many
            // guest records.
            case R.id.live_num_add:
                liveNumText.setText((++liveNum) + "");
                break;
            case R.id.live_num_subtract:
                // The count stops at 1, so a stay always counts at least one guest.
                if (liveNum > 1)
                    liveNumText.setText((--liveNum) + "");
                break;
            // The current open state is passed in before it is flipped, so an open panel closes
            // and a closed one opens.
            case R.id.order_price_detail_button:
            case R.id.cover:
                displayOrderPriceDetailArrow(isPriceDetailOpen);
                displayOrderPriceDetailLayout(isPriceDetailOpen);
                isPriceDetailOpen = !isPriceDetailOpen;
                break;
            // The current guest list is sent so the selection screen can start from it. Its result
            // replaces the list entirely.
            case R.id.add_guest:
                bundle = new Bundle();
                bundle.putSerializable("guests", (Serializable)guestData);
                startActivityForResult(bundle, SelectGuestActivity.class, SELECTED_GUEST_CODE);
                break;
            case R.id.submit_order:
                // The order is sent in "update" mode with fixed values for house count, breakfast
                // count and an empty hotel id. Guests and beds are taken from the current lists.
                if (checkData())
                    createHouseOrder(order.getOrder_id(), "update", KeysApplication.getUser_2().getId(), "", order.getHouse_id(), "1", "0", checkinDate, checkoutDate, mobile.getText().toString(), discountPolicyId, other.getText().toString(), getGuests(), getAdditionBeds());
                break;
            default:
                break;
        }
    }

    /**
     * The checks run in order and only the first failure is shown as a toast. It returns true only
     * when all of them pass.
     */
    public boolean checkData() {
        boolean flag = false;
        // There must be at least as many guest records as the guest count. For example, a count of
        // 3 with 2 guests is refused.
        if (liveNum > guestData.size()) {
            showToast("入住人数为" + liveNum + "，请补全入住人信息");
        } else if (addBedSwitchBtn.isChecked() && getAdditionBeds().size() == 0) {
            showToast("请选择加床数量");
        } else if (Utils.isNull(mobile.getText().toString())) {
            showToast("请填写联系电话");
        } else {
            flag = true;
        }
        return flag;
    }

    /**
     * true rotates the arrow from 180 back to 0 degrees (closing), and false rotates it from 0 to
     * -180 (opening), over 250 ms.
     */
    public void displayOrderPriceDetailArrow(boolean isOpen) {
        RotateAnimation rotateAnimation = null;
        if (isOpen)
            rotateAnimation = Utils.rotateAnimation(180, 0, 250);
        else
            rotateAnimation = Utils.rotateAnimation(0, -180, 250);
        // Fill-after keeps the arrow at its final angle instead of snapping back when the
        // animation ends.
        rotateAnimation.setFillAfter(true);
        detailArrow.startAnimation(rotateAnimation);
    }

    /**
     * Slides the detail panel. Closing moves it down by the screen height less 50 dp and hides the
     * outer layout when the slide ends. Opening shows the layout first and slides the panel up
     * from that offset.
     */
    public void displayOrderPriceDetailLayout(boolean isOpen) {
        TranslateAnimation translateAnimation = null;
        if (isOpen) {
            translateAnimation = Utils.translateAnimation(0, 0, 0, Utils.screenHeight() - Utils.dp2px(50), 250);
            translateAnimation.setAnimationListener(new Utils.AnimationListener() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    orderPriceDetailLayout.setVisibility(View.GONE);
                }
            });
        }
        else {
            // The layout must be visible before the slide-in starts, or the animation would not be
            // seen.
            orderPriceDetailLayout.setVisibility(View.VISIBLE);
            translateAnimation = Utils.translateAnimation(0, 0, Utils.screenHeight() - Utils.dp2px(50), 0, 250);
        }
        // Fill-after keeps the panel at its final offset after the slide.
        translateAnimation.setFillAfter(true);
        orderPriceDetail.startAnimation(translateAnimation);
    }

    /**
     * Results are told apart only by request code. resultCode is not checked, so any returned
     * Intent with extras is applied.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case EDIT_GUEST_CODE:
                if (data != null) {
                    // Puts the edited person back at the position that was sent out when the edit
                    // screen was opened.
                    int postion = data.getExtras().getInt("position");
                    CommonPerson commonPerson = (CommonPerson)data.getExtras().getSerializable("commonPerson");
                    guestData.set(postion, commonPerson);
                    guestAdapter.notifyDataSetChanged();
                }
                break;
            case SELECTED_DISCOUNT_CODE:
                if (data != null) {
                    // A new policy changes the price, so a new price is requested with the current
                    // beds.
                    discountPolicyId = data.getExtras().getString("discount_policy_id");
                    getHouseOrderAmount(order.getHouse_id(), checkinDate, checkoutDate, discountPolicyId, "", "1", getAdditionBeds());
                }
                break;
            case SELECTED_GUEST_CODE:
                if (data != null) {
                    // The list is cleared and refilled rather than replaced, because the adapter
                    // holds this same list object.
                    guestData.clear();
                    guestData.addAll((List<CommonPerson>)data.getExtras().getSerializable("guests"));
                    guestAdapter.notifyDataSetChanged();

                    // The guest count follows the selected list size, which can lower a count that
                    // was raised by hand.
                    liveNum = guestData.size();
                    liveNumText.setText(liveNum + "");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Turns the guest list into the request form (name, card type, card number), in list order.
     */
    public List<IdentifyInfo> getGuests() {
        List<IdentifyInfo> guest_info = new ArrayList<>();
        for (CommonPerson commonPerson : guestData) {
            guest_info.add(new IdentifyInfo(commonPerson.getName(), commonPerson.getCard_type(), commonPerson.getCard_no()));
        }
        return guest_info;
    }

    /**
     * Only rows with a count above 0 are sent, with the count as a string, and only while the
     * add-bed switch is on. An empty list means no extra beds.
     */
    public List<CreateHouseOrderRequest.AdditionBedInfo> getAdditionBeds() {
        List<CreateHouseOrderRequest.AdditionBedInfo> addition_bed_info = new ArrayList<>();
        for (EditBedItem editBedItem : bedData) {
            if (addBedSwitchBtn.isChecked() && editBedItem.getCount() > 0) {
                CreateHouseOrderRequest.AdditionBedInfo additionBedInfo = new CreateHouseOrderRequest.AdditionBedInfo(editBedItem.getBed().getId(), editBedItem.getCount() + "");
                addition_bed_info.add(additionBedInfo);
            }
        }
        return addition_bed_info;
    }

    /**
     * On a "0000" return code the order is stored and the chain initData, updateView, then a
     * pricing request runs. Any other code only shows the server message.
     */
    public void getOrderDetailById(String order_id, String order_type) {
        sendMessage(1101, "加载中...");
        String reqStr = encryptObject(new GetOrderDetailByIdRequest(order_id, order_type));
        ((BaseActivity)context).addSubscription(API.getOrderDetailById(reqStr, new HttpSubscriber<BaseResponse<Order>>() {
            @Override
            public void onSuccessed(BaseResponse<Order> response) {
                sendEmptyMessage(1002);
                if ("0000".equals(response.getReturn_code())) {
                    order = response.getData();
                    initData();
                    updateView();
                    // The first price request uses the order's policy and the bed counts that
                    // initData seeded, sent only if the switch is already on.
                    getHouseOrderAmount(order.getHouse_id(), checkinDate, checkoutDate, discountPolicyId, "", "1", getAdditionBeds());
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
     * The id parameter is final so the response callback can pass it to the discount list request.
     * A failed or non-"0000" response leaves orderAmount and the screen unchanged.
     */
    public void getHouseOrderAmount(final String id, String checkin_date, String checkout_date, String policy_id, String addition_breakfast_count, String house_count, List<CreateHouseOrderRequest.AdditionBedInfo> addition_bed_info) {
        sendMessage(1101, "计价中...");
        // The request is encrypted before it is sent, like the other requests in this class.
        String reqStr = encryptObject(new GetHouseOrderAmountRequest(id, checkin_date, checkout_date, policy_id, addition_breakfast_count, house_count, addition_bed_info));
        addSubscription(API.getHouseOrderAmount(reqStr, new HttpSubscriber<BaseResponse<OrderAmount>>() {
            @Override
            public void onSuccessed(BaseResponse<OrderAmount> response) {
                sendEmptyMessage(1002);
                if ("0000".equals(response.getReturn_code())) {
                    orderAmount = response.getData();
                    // The discount list is fetched after pricing so that discountNum is current
                    // when updateOrderAmount runs. If this call fails, the totals on screen are
                    // still refreshed.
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

    /**
     * Sends the full order. On a "0000" return code the return message is passed to
     * showSuccessView; otherwise the message is shown as a toast.
     */
    public void createHouseOrder(String order_id, String create_or_update, String user_id, String hotel_id, String house_id, String house_count, String addition_breakfast_count, String checkin_date, String checkout_date, String contact_mobile, String policy_id, String remark, List<IdentifyInfo> guest_info, List<CreateHouseOrderRequest.AdditionBedInfo> addition_bed_info) {
        sendMessage(1101, "提交中...");
        String reqStr = encryptObject(new CreateHouseOrderRequest(order_id, create_or_update, user_id, hotel_id, house_id, house_count, addition_breakfast_count, checkin_date, checkout_date, contact_mobile, policy_id, remark, guest_info, addition_bed_info));
        // Unlike the other calls, the encrypted string is wrapped in a BaseRequest before it is
        // sent.
        addSubscription(API.createHouseOrder(new BaseRequest(reqStr), new HttpSubscriber<BaseResponse>() {
            @Override
            public void onSuccessed(BaseResponse response) {
                sendEmptyMessage(1002);
                if ("0000".equals(response.getReturn_code())) {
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
     * This request shows no loading message. Its success and failure handlers are the points where
     * a new price gets drawn.
     */
    public void getHouseDiscountPolicyList(String id, String checkin_date, String checkout_date) {
        String reqStr = encryptObject(new GetHouseDiscountPolicyListRequest(id, checkin_date, checkout_date));
        addSubscription(API.getHouseDiscountPolicyList(reqStr, new HttpSubscriber<BaseResponse<List<DiscountPolicyText>>>() {
            @Override
            public void onSuccessed(BaseResponse<List<DiscountPolicyText>> response) {
                if ("0000".equals(response.getReturn_code())) {
                    // Both branches come to the size of the returned list, so discountNum is 0
                    // when no policies are offered.
                    if (response.getData().size() > 0)
                        discountNum = response.getData().size();
                    else discountNum = 0;
                    updateOrderAmount();
                } else {
                    showToast(response.getReturn_message());
                }
            }

            @Override
            public void onFailed(Throwable e) {
                // On a failed request discountNum keeps its previous value, and the totals just
                // received are drawn anyway.
                updateOrderAmount();
            }
        }));
    }
}
