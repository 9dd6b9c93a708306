/*
 * Runs the order-confirmation screen for one guesthouse room. It reads the house id and stay dates
 * from the launching intent, loads the house and the user's default guest, and keeps a server
 * price quote current as the dates, discount policy and extra beds change. Pricing runs as a
 * chain: getBnbHouseById fills bnbHouse and bedData, getHouseOrderAmount stores orderAmount, then
 * getHouseDiscountPolicyList sets discountNum and renders through updateOrderAmount. Child screens
 * return guests and policies through onActivityResult. Submitting checks the input with checkData
 * before createHouseOrder sends it and shows the success panel.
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
import com.talnefen.http.request.CreateHouseOrderRequest.AdditionBedInfo;
import com.talnefen.http.request.GetBnbHouseByIdRequest;
import com.talnefen.http.request.GetHouseDiscountPolicyListRequest;
import com.talnefen.http.request.GetHouseOrderAmountRequest;
import com.talnefen.http.request.UserGuestGetListRequest;
import com.talnefen.http.response.BaseResponse;
import com.talnefen.model.Bed;
import com.talnefen.model.BnbHouse;
import com.talnefen.model.CommonPerson;
import com.talnefen.model.DiscountPolicyText;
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
import com.obnevel.home.activity.BnbDetailActivity;
import com.obnevel.order.adapter.EditBedAdapter;
import com.obnevel.order.adapter.EditBedAdapter.EditBedItem;
import com.obnevel.order.adapter.GuestAdapter;
import com.suke.widget.SwitchButton;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SubmitBnbOrderActivity extends BaseActivity {

    /**
     * Request codes passed to startActivityForResult. onActivityResult switches on them to tell
     * whether the returned extras hold a whole guest list, one edited guest with its position, or
     * a discount policy id.
     */
    public static final int SELECTED_GUEST_CODE = 1002;
    public static final int EDIT_GUEST_CODE = 1001;
    public static final int SELECTED_DISCOUNT_CODE = 1000;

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
    @BindView(R.id.live_num)
    TextView liveNumText;
    @BindView(R.id.guest_recyclerview)
    ItemRemoveRecyclerView guestRecyclerView;
    @BindView(R.id.total_price)
    TextView totalPrice;
    @BindView(R.id.cancel_policy_text)
    TextView cancelPolicyText;
    @BindView(R.id.discount)
    TextView discount;
    @BindView(R.id.house_price)
    TextView housePrice;
    @BindView(R.id.discount_text)
    TextView discountText;
    @BindView(R.id.detail_discount_price)
    TextView detailDiscountPrice;
    @BindView(R.id.detail_dates)
    TextView detailDates;
    @BindView(R.id.detail_prices)
    TextView detailPrices;
    @BindView(R.id.add_bed_switch_btn)
    SwitchButton addBedSwitchBtn;
    @BindView(R.id.bed_recyclerview)
    RecyclerView bedRecyclerView;
    @BindView(R.id.order_price_detail)
    LinearLayout orderPriceDetail;
    @BindView(R.id.order_price_detail_layout)
    LinearLayout orderPriceDetailLayout;
    @BindView(R.id.cover)
    View cover;
    @BindView(R.id.detail_arrow)
    ImageView detailArrow;
    @BindView(R.id.detail_bed_price)
    TextView detailBedPrice;
    @BindView(R.id.discount_price_layout)
    LinearLayout discountPriceLayout;
    @BindView(R.id.success_layout)
    LinearLayout successLayout;
    @BindView(R.id.mobile)
    EditText mobile;
    @BindView(R.id.other)
    EditText other;
    @BindView(R.id.add_bed_layout)
    LinearLayout addBedLayout;
    @BindView(R.id.bed_price_layout)
    LinearLayout bedPriceLayout;

    private BnbHouse bnbHouse;
    private OrderAmount orderAmount;
    private EditBedAdapter editBedAdapter;
    private GuestAdapter guestAdapter;

    /**
     * Number of nights. It starts at 1 and is recomputed by updateBookingView from the two date
     * strings. Each bed tap multiplies the bed price by it, so it must be current before beds are
     * edited.
     */
    private int during = 1;
    /**
     * Guest count shown in liveNumText. The subtract button keeps it at least 1, guest selection
     * resets it to the list size, and checkData refuses to submit while it exceeds
     * guestData.size().
     */
    private int liveNum = 1;
    /**
     * houseId and the two dates come from the intent extras; the calendar dialog replaces the
     * dates. Every quote, policy and order request reads these fields back.
     */
    private String houseId, checkinDate, checkoutDate;
    /**
     * Size of the last policy list response. It is shown as a count of choices only while the
     * quote's deduction is exactly "0".
     */
    private int discountNum = 0;
    /**
     * An empty string means no policy. It is reset to empty whenever the dates change, and a new
     * id comes back from the discount screen.
     */
    private String discountPolicyId = ""; // 选择的房型优惠政策id

    /**
     * False means the detail panel is closed. Both animation methods receive the value from before
     * the toggle.
     */
    private boolean isPriceDetailOpen = false; // 详细价格动画
    /**
     * List handed to GuestAdapter. This code changes it in place with clear, addAll and set, each
     * followed by notifyDataSetChanged.
     */
    private List<CommonPerson> guestData = new ArrayList<>();
    /**
     * Holds one EditBedItem per bed the house offers, each with a count that starts at 0. It is
     * passed to EditBedAdapter and read by getAdditionBeds.
     */
    private List<EditBedItem> bedData = new ArrayList<>(); // 加床信息

    /**
     * ButterKnife.bind must run before initView because initView uses the bound views. The extras
     * must carry house_id, checkin_date and checkout_date.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submit_order);
        StatusBarCompat.setStatusBarColor(this, Color.WHITE, true);
        ButterKnife.bind(this);
        // Assigned before initView because the layout managers and adapters are built with it.
        context = this;

        ActivityManager.addActivity((SubmitBnbOrderActivity) context);
        initTitle();
        initView();

        // 获取参数
        houseId = getIntent().getExtras().getString("house_id");
        checkinDate = getIntent().getExtras().getString("checkin_date");
        checkoutDate = getIntent().getExtras().getString("checkout_date");

        if (KeysApplication.getUser_2() != null) { // 如果未登录不去走接口
            // Loading the house starts the pricing chain. The guest list is requested at the same
            // time and does not depend on it.
            getBnbHouseById(houseId);
            getCommonGuestsList(KeysApplication.getUser_2().getId());
        } else {
            startActivity(LoginActivity.class);
        }
    }

    public void initTitle() {
        initTitleBar();
        setTitle("订单确认");
        setRightText("联系客服");
    }

    /**
     * Wires the guest and bed lists and the add-bed switch. It runs before the extras are read, so
     * listeners must not use the dates until the data arrives.
     */
    public void initView() {
        // 初始化入住人信息
        guestRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        guestAdapter = new GuestAdapter(context, guestData, R.layout.item_guest, 0);
        guestRecyclerView.setAdapter(guestAdapter);
        guestRecyclerView.setNestedScrollingEnabled(false);
        guestRecyclerView.setOnItemClickListener(new ItemRemoveRecyclerView.OnItemClickListener() {
            @Override
            public void onDeleteClick(int position) {
                // Only the adapter removes the row. liveNum is left unchanged, so checkData
                // compares the old count against the shorter list.
                guestAdapter.removeItem(position);

            }
        });
        guestAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListenter() {
            @Override
            public void OnItemClick(View view, int position) {
                // Sends the person and its index to the edit screen. The EDIT_GUEST_CODE branch
                // writes the returned person back at that same index.
                Bundle bundle = new Bundle();
                bundle.putString("title", "编辑入住人");
                bundle.putSerializable("commonPerson", (Serializable) guestData.get(position));
                bundle.putInt("position",position);
                startActivityForResult(bundle, EditGuestActivity.class, EDIT_GUEST_CODE);
            }
        });


        bedRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        bedRecyclerView.setNestedScrollingEnabled(false);
        editBedAdapter = new EditBedAdapter(context, bedData, R.layout.item_edit_bed, 0);
        bedRecyclerView.setAdapter(editBedAdapter);
        editBedAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListenter() {
            @Override
            public void OnItemClick(View view, int position) {
                if (orderAmount == null) {
                    return;
                }
                EditBedItem item = bedData.get(position);
                int count = item.getCount();
                // Without a server quote in orderAmount the tap is ignored. The amounts are strings,
                // so they are parsed here and written back as strings.
                Double amount = Double.parseDouble(orderAmount.getOrder_amount()); // 目前总价格
                Double additionBedAmount = Double.parseDouble(orderAmount.getAddition_bed_amount()); // 目前加床总价格
                Double bedPrice = Double.parseDouble(item.getBed().getPrice()); // 当前床的价格
                // 所有加床价格都叠加居住的间夜
                switch (view.getId()) {
                    case R.id.bed_num_subtract:
                        if (count > 0) {
                            count--;
                            item.setCount(count);
                            bedData.set(position, item);
                            orderAmount.setOrder_amount(amount - bedPrice * during + "");
                            orderAmount.setAddition_bed_amount(additionBedAmount - bedPrice * during + "");
                        }
                        break;
                    case R.id.bed_num_add:
                        count++;
                        item.setCount(count);
                        bedData.set(position, item);
                        orderAmount.setOrder_amount(amount + bedPrice * during + "");
                        orderAmount.setAddition_bed_amount(additionBedAmount + bedPrice * during + "");
                        break;
                }
                // Redraws from the locally adjusted orderAmount without asking the server again.
                // Only toggling the switch, changing the dates or picking a policy fetches a new
                // quote.
                editBedAdapter.notifyDataSetChanged();
                updateOrderAmount();
            }
        });
        addBedSwitchBtn.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                // Only visibility changes here. The bed counts are kept, but getAdditionBeds
                // returns an empty list while the switch is off.
                if (isChecked) {
                    bedRecyclerView.setVisibility(View.VISIBLE);
                } else {
                    bedRecyclerView.setVisibility(View.GONE);
                }
                // Toggling the switch fetches a new price, and getAdditionBeds reads the switch
                // state for that request.
                getHouseOrderAmount(houseId, checkinDate, checkoutDate, discountPolicyId, "", "1", getAdditionBeds());
            }
        });
    }

    /**
     * Recomputes during and shows both dates converted by formatDate3ToFormatDate4. The calendar
     * confirm handler calls it before requoting.
     */
    public void updateBookingView() {
        during = DateUtils.getDuringDay(checkinDate, checkoutDate);
        checkinDateText.setText(Utils.formatDate3ToFormatDate4(checkinDate));
        checkoutDateText.setText(Utils.formatDate3ToFormatDate4(checkoutDate));
        duringText.setText("共" + during + "晚");
    }

    /**
     * Does nothing until bnbHouse is loaded. It appends one EditBedItem per house bed instead of
     * replacing bedData, and it is called only after the house request succeeds.
     */
    public void updateView() {
        if (bnbHouse != null) {
            //图片及名称
            if (bnbHouse.getBnb_basic_info().getImages().size() > 0) {
                Utils.loadUrl(bnbHouse.getBnb_basic_info().getImages().get(0), housePicture);
            }
            houseName.setText(bnbHouse.getBnb_basic_info().getTitle());
            maxLiveNum.setText("宜住" + bnbHouse.getBnb_basic_info().getMax_guest() + "人");
            //填写订单
            updateBookingView();
            editBedAdapter.notifyDataSetChanged();
            if (bnbHouse.getBnb_addition_bed_info().size() > 0) {
                for (Bed bed : bnbHouse.getBnb_addition_bed_info()) {
                    bedData.add(new EditBedItem(0, bed));
                }
                editBedAdapter.notifyDataSetChanged();
            } else {
                // With no beds on offer, the whole add-bed section is hidden, so the switch cannot
                // be turned on.
                addBedLayout.setVisibility(View.GONE);
            }
            //联系方式
            if (Utils.isNotNull(KeysApplication.getUser_2().getMobile())) {
                mobile.setText(KeysApplication.getUser_2().getMobile());
            }
        }
    }

    /**
     * Renders the whole price panel from orderAmount and does nothing before the first quote
     * arrives. It runs after every policy list response and after each bed tap.
     */
    public void updateOrderAmount() {
        if (orderAmount != null) {
            //取消规则
            cancelPolicyText.setText(orderAmount.getCancel_policy_text());
            //总价
            totalPrice.setText("¥" + Utils.formatNumeric(orderAmount.getOrder_amount()));
            //优惠
            if (!"0".equals(orderAmount.getPolicy_deduction())) {
                discount.setText("-¥" + Utils.nagativeStr2PositiveStr(orderAmount.getPolicy_deduction()));
            } else {
                if (discountNum > 0) {
                    discount.setText(discountNum + "种优惠可选");
                } else {
                    discount.setText("暂无优惠");
                }
            }
            // 价格详情
            housePrice.setText("¥" + orderAmount.getHouse_amount());
            String detailDatesString = "";
            String detailPricesString = "";
            // Joins the per-night entries into two parallel columns, with a newline between
            // entries but none after the last. Example: two nights give "date1\ndate2" and
            // "¥p1\n¥p2". An empty list leaves both texts empty.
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
            // The bed row shows only when the amount is present, nonzero and the switch is on. A
            // bed amount left in the quote while the switch is off stays hidden.
            if (Utils.isNotNull(orderAmount.getAddition_bed_amount())
                    && Double.parseDouble(orderAmount.getAddition_bed_amount()) != 0
                    && addBedSwitchBtn.isChecked()) {
                detailBedPrice.setText("¥" + orderAmount.getAddition_bed_amount());
                bedPriceLayout.setVisibility(View.VISIBLE);
            } else {
                bedPriceLayout.setVisibility(View.GONE);
            }
            // The discount row uses the same sign-stripped deduction string and appears only when
            // it parses to a nonzero value.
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
     * The argument is the server's return message from a successful create call, and it is passed
     * on as the order id. The button finishes this screen, so going back from the detail page does
     * not return here.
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
                startActivity(bundle, GuestOrderDetailActivity.class);
                finish();
            }
        });

    }

    @OnClick({R.id.house_detail_layout, R.id.check_in_layout, R.id.check_out_layout, R.id.rule_layout, R.id.right_text, R.id.live_num_subtract, R.id.live_num_add, R.id.add_guest,
            R.id.discount_layout, R.id.order_price_detail_button, R.id.cover, R.id.order_price_detail_layout, R.id.submit_order
    })
    public void onClick(View view) {
        // A fresh bundle is made for each click. Only the branches that start another screen fill
        // it.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.check_in_layout:
            case R.id.check_out_layout:
                // The dates are passed in with setBookingDate after show. On confirm, the policy
                // is cleared so the new quote is priced with no policy.
                BnbPriceCalendarDialog dialog = new BnbPriceCalendarDialog(context, houseId);
                dialog.setOnConfirmListener(new BnbPriceCalendarDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm(String checkin_date, String checkout_date) {
                        checkinDate = checkin_date;
                        checkoutDate = checkout_date;
                        updateBookingView();
                        discountPolicyId = "";
                        getHouseOrderAmount(houseId, checkinDate, checkoutDate, discountPolicyId, "", "1", getAdditionBeds());
                    }
                });
                dialog.show();
                dialog.setBookingDate(checkinDate, checkoutDate);
                break;
            case R.id.live_num_add:
                // There is no upper limit here. max_guest is only displayed, never checked.
                liveNumText.setText("" + (++liveNum));
                break;
            case R.id.live_num_subtract:
                if (liveNum > 1) {
                    liveNumText.setText("" + (--liveNum));
                }
                break;
            case R.id.rule_layout:
                new RuleOrderDialog(context, R.style.Customdialog).show();
                break;
            case R.id.discount_layout:
                bundle.putString("id", houseId);
                bundle.putString("checkinDate", checkinDate);
                bundle.putString("checkoutDate", checkoutDate);
                bundle.putString("discount_policy_id", discountPolicyId);
                startActivityForResult(bundle, SelectDiscountPolicyActivity.class, SELECTED_DISCOUNT_CODE);
                break;
            case R.id.order_price_detail_button:
                // Both animations receive the state from before the toggle, so true means the
                // panel is open and should close. The flag flips after both animations have
                // started.
                displayOrderPriceDetailArrow(isPriceDetailOpen);
                displayOrderPriceDetailLayout(isPriceDetailOpen);
                isPriceDetailOpen = !isPriceDetailOpen;
                break;
            // Tapping the dimmed cover does the same as the detail button.
            case R.id.cover:
                displayOrderPriceDetailArrow(isPriceDetailOpen);
                displayOrderPriceDetailLayout(isPriceDetailOpen);
                isPriceDetailOpen = !isPriceDetailOpen;
                break;
            case R.id.add_guest:
                // Sends the current list so the selection screen can start from it. The returned
                // list replaces guestData completely.
                bundle.putSerializable("guests", (Serializable) guestData);
                startActivityForResult(bundle, SelectGuestActivity.class, SELECTED_GUEST_CODE);
                break;
            case R.id.submit_order:
                if (checkData()) {
                    // Sent as a new order: the order id and hotel id are empty, the mode is
                    // "create", one room is booked and no breakfast is added.
                    createHouseOrder("", "create", KeysApplication.getUser_2().getId(), "", houseId,
                            "1", "0", checkinDate, checkoutDate,
                            mobile.getText().toString(), discountPolicyId, other.getText().toString(),
                            getGuests(), getAdditionBeds()
                    );
                }
                break;
            case R.id.right_text:
                callTelephone("4000000000");
                break;
            case R.id.house_detail_layout:
                bundle.putString("house_id", houseId);
                startActivity(bundle, BnbDetailActivity.class);
                break;
        }
    }

    /**
     * Checks run in order and stop at the first failure with a toast. Example: liveNum 2 with one
     * guest fails the first check. With the switch on and every bed count 0, getAdditionBeds is
     * empty and the bed check fails.
     */
    public boolean checkData() {
        if (liveNum > guestData.size()) {
            showToast("入住人数为" + liveNum + "，请补全入住人信息");
            return false;
        } else if (addBedSwitchBtn.isChecked() && getAdditionBeds().size() == 0) {
            showToast("请选择加床数量");
            return false;
        } else if (Utils.isNull(mobile.getText().toString())) {
            showToast("请填写联系电话");
            return false;
        } else {
            return true;
        }
    }

    /**
     * Open rotates the arrow from 180 back to 0 degrees. Closed rotates it from 0 to -180 degrees.
     * fillAfter keeps the final angle once the 250 ms run ends.
     */
    public void displayOrderPriceDetailArrow(boolean isPriceDetailOpen) {
        RotateAnimation rotateAnimation;
        if (isPriceDetailOpen) {
            rotateAnimation = Utils.rotateAnimation(180, 0, 250);
        } else {
            rotateAnimation = Utils.rotateAnimation(0, -180, 250);
        }
        rotateAnimation.setFillAfter(true);
        detailArrow.startAnimation(rotateAnimation);
    }

    /**
     * The panel travels the screen height minus 50dp. Closing slides it down and sets it GONE only
     * when the animation ends. Opening makes it VISIBLE first so the upward slide is drawn.
     */
    public void displayOrderPriceDetailLayout(boolean isPriceDetailOpen) {
        TranslateAnimation translateAnimation;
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
        // resultCode is not checked. Any result that comes back with a non-null intent is applied,
        // and a null intent is ignored.
        switch (requestCode) {
            case SELECTED_GUEST_CODE:
                if (intent != null) {
                    guestData.clear();
                    guestData.addAll((List<CommonPerson>) intent.getExtras().getSerializable("guests"));
                    guestAdapter.notifyDataSetChanged();
                    // The guest count follows the returned list size, which replaces any count set
                    // with the plus and minus buttons.
                    liveNum = guestData.size();
                    liveNumText.setText("" + liveNum);
                }
                break;
            case SELECTED_DISCOUNT_CODE:
                if (intent != null) {
                    discountPolicyId = intent.getExtras().getString("discount_policy_id");
                    // Requotes with the chosen policy while keeping the current dates and beds.
                    getHouseOrderAmount(houseId, checkinDate, checkoutDate, discountPolicyId, "", "1", getAdditionBeds());
                }
                break;
            case EDIT_GUEST_CODE:
                if (intent != null) {
                    // The position sent with the edit request comes back here, so the same row is
                    // overwritten.
                    int postion = intent.getExtras().getInt("position");
                    guestData.set(postion,(CommonPerson) intent.getExtras().getSerializable("commonPerson"));
                    guestAdapter.notifyDataSetChanged();
                }
                break;
        }
    }

    /**
     * Maps each guest, in list order, to its name, card type and card number for the order
     * request.
     */
    public List<IdentifyInfo> getGuests() {
        List<IdentifyInfo> guestInfo = new ArrayList<>();
        for (CommonPerson person : guestData) {
            guestInfo.add(new IdentifyInfo(person.getName(), person.getCard_type(), person.getCard_no()));
        }
        return guestInfo;
    }

    /**
     * Returns an empty list while the switch is off and skips beds with count 0. Example: counts
     * [0, 2] give one entry carrying the second bed's id and "2".
     */
    public List<AdditionBedInfo> getAdditionBeds() {
        List<AdditionBedInfo> bedInfo = new ArrayList<>();
        if (!addBedSwitchBtn.isChecked()) {
            return bedInfo;
        }
        for (EditBedItem item : bedData) {
            if (item.getCount() > 0) {
                AdditionBedInfo additionBedInfo = new AdditionBedInfo(item.getBed().getId(), "" + item.getCount());
                bedInfo.add(additionBedInfo);
            }
        }
        return bedInfo;
    }

    // API
    public void getBnbHouseById(String house_id) {
        // On success no closing message is sent here. The quote request that follows sends 1002
        // when its response arrives.
        sendMessage(1101, "加载中...");
        // Each request object is passed through encryptObject before it is sent. The first field
        // is left empty.
        String enRequest = encryptObject(new GetBnbHouseByIdRequest("", house_id));
        addSubscription(API.getBnbHouseById(enRequest, new HttpSubscriber<BaseResponse<BnbHouse>>() {
            @Override
            public void onSuccessed(BaseResponse<BnbHouse> response) {
                if ("0000".equals(response.getReturn_code())) {
                    bnbHouse = response.getData();
                    updateView();
                    // The first quote uses no policy and the current bed list, which is empty
                    // while the switch is off.
                    getHouseOrderAmount(houseId, checkinDate, checkoutDate, "", "", "1", getAdditionBeds());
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
     * Sends 1002 on every response and on failure. A rejected or failed quote leaves the previous
     * orderAmount in place.
     */
    public void getHouseOrderAmount(String id, String checkin_date, String checkout_date, String policy_id, String addition_breakfast_count, String house_count, List<AdditionBedInfo> bed_info) {
        sendMessage(1101, "计价中...");
        String enRequest = encryptObject(new GetHouseOrderAmountRequest(id, checkin_date, checkout_date, policy_id, addition_breakfast_count, house_count, bed_info));
        addSubscription(API.getHouseOrderAmount(enRequest, new HttpSubscriber<BaseResponse<OrderAmount>>() {
            @Override
            public void onSuccessed(BaseResponse<OrderAmount> response) {
                sendEmptyMessage(1002);
                if ("0000".equals(response.getReturn_code())) {
                    orderAmount = response.getData();
                    // After each successful quote the policy list is fetched. updateOrderAmount
                    // runs once that list request returns, so the new price appears once both
                    // requests return.
                    getHouseDiscountPolicyList(houseId, checkinDate, checkoutDate);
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

    public void createHouseOrder(String order_id, String create_or_update, String user_id, String hotel_id, String house_id, String house_count, String addition_breakfast_count, String checkin_date, String checkout_date, String contact_mobile, String policy_id, String remark, List<IdentifyInfo> guest_info, List<AdditionBedInfo> addition_bed_info) {
        sendMessage(1101, "提交中...");
        String enRequest = encryptObject(new CreateHouseOrderRequest(order_id, create_or_update, user_id, hotel_id, house_id, house_count, addition_breakfast_count, checkin_date, checkout_date, contact_mobile, policy_id, remark, guest_info, addition_bed_info));
        // Unlike the other calls, the encrypted string is wrapped in a BaseRequest before it is
        // passed to the API.
        addSubscription(API.createHouseOrder(new BaseRequest(enRequest), new HttpSubscriber<BaseResponse>() {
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
     * Shows no loading message. Every outcome, including failure, ends in updateOrderAmount, so
     * the fresh quote is always drawn. discountNum keeps its previous value when the call is
     * rejected or fails.
     */
    public void getHouseDiscountPolicyList(String id, String checkin_date, String checkout_date) {
        String enRequest = encryptObject(new GetHouseDiscountPolicyListRequest(id, checkin_date, checkout_date));
        addSubscription(API.getHouseDiscountPolicyList(enRequest, new HttpSubscriber<BaseResponse<List<DiscountPolicyText>>>() {
            @Override
            public void onSuccessed(BaseResponse<List<DiscountPolicyText>> response) {
                if ("0000".equals(response.getReturn_code())) {
                    // Both branches amount to discountNum = size, so an empty list gives 0.
                    if (response.getData().size() > 0) {
                        discountNum = response.getData().size();
                    } else {
                        discountNum = 0;
                    }
                    updateOrderAmount();
                } else {
                    showToast(response.getReturn_message());
                    updateOrderAmount();
                }
            }

            @Override
            public void onFailed(Throwable e) {
                updateOrderAmount();
            }
        }));
    }

    /**
     * Replaces guestData with at most one person: the first one whose default_item is "1". If none
     * match, the list is left empty and the adapter is not notified. A failed call leaves the list
     * unchanged.
     */
    public void getCommonGuestsList(String user_id) {
        String enRequest = encryptObject(new UserGuestGetListRequest(user_id));
        addSubscription(API.userGuestGetList(enRequest, new HttpSubscriber<BaseResponse<List<CommonPerson>>>() {
            @Override
            public void onSuccessed(BaseResponse<List<CommonPerson>> response) {
                if ("0000".equals(response.getReturn_code())) {
                    guestData.clear();
                    // 只添加默认入住人
                    for (CommonPerson person : response.getData()) {
                        if ("1".equals(person.getDefault_item())) {
                            guestData.add(person);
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
