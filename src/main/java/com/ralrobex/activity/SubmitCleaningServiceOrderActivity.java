/*
 * Builds and pays for a cleaning-service order for one house. `onCreate` reads the house and
 * mobile from the intent extras, sets up linen and consumables lists with add footers and +/-
 * buttons, and asks whether a deposit is needed. The user picks a time in a separate screen
 * returned through `onActivityResult` and picks a service type in a dialog. Every change to type,
 * time or goods re-requests the price into `amountMap`. Submitting validates with `checkData`,
 * creates the order once and stores `orderNo`, then checks whether payment is needed. Payment goes
 * through a `Charge` handed to Pingpp, whose result comes back in `onActivityResult` and is
 * confirmed by a status query chosen by `payType`.
 */
package com.ralrobex.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrobex.adapter.BaseRecyclerViewAdapter;
import com.ralrobex.adapter.SubmitOrderGoodAdapter;
import com.ralrobex.model.CleaningServiceType;
import com.ralrobex.model.Consumables;
import com.ralrobex.model.Good;
import com.ralrobex.model.House;
import com.ralrobex.model.Linen;
import com.ralrobex.model.StandardProduct;
import com.ralrobex.network.request.BaseRequest;
import com.ralrobex.network.request.CheckCleaningServiceDepositNeedPaymentRequest;
import com.ralrobex.network.request.CheckCleaningServiceOrderNeedPaymentRequest;
import com.ralrobex.network.request.CreateCleaningServiceRequest;
import com.ralrobex.network.request.GetAmountRequest;
import com.ralrobex.network.request.GetCleaningServiceDepositRequest;
import com.ralrobex.network.request.GetCleaningServicePaymentStatusRequest;
import com.ralrobex.network.request.GetStandardProductListRequest;
import com.ralrobex.network.request.PayCleaningServiceDepositRequest;
import com.ralrobex.network.request.PayCleaningServiceOrderRequest;
import com.ralrobex.network.response.BaseResponse;
import com.ralrobex.utils.Utils;
import com.ralrobex.view.CleanServicePickerDialog;
import com.ralrobex.view.ConsumablesDialog;
import com.ralrobex.view.LinenPickerDialog;
import com.ralrobex.view.PayDialog;
import com.talnefen.one.android.R;
import com.talnefen.one.android.activity.BaseRXAndroidActivity;
import com.talnefen.one.android.network.Network;
import com.talnefen.one.android.network.model.Charge;
import com.talnefen.one.android.util.StringUtils;
import com.githang.statusbar.StatusBarCompat;
import com.pingplusplus.android.Pingpp;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SubmitCleaningServiceOrderActivity extends BaseRXAndroidActivity {

    /**
     * `onActivityResult` matches the literal 1000, which equals this value, so the two must change
     * together.
     */
    public static int SELECTED_TIME_CODE = 1000;
    @BindView(R.id.linen_recyclerview)
    RecyclerView linenRecyclerView;
    @BindView(R.id.consumables_recyclerview)
    RecyclerView consumablesRecyclerView;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.date)
    TextView dateText;
    @BindView(R.id.type)
    TextView typeText;
    @BindView(R.id.deposit_layout)
    LinearLayout depositLayout;
    @BindView(R.id.deposit_message_text)
    TextView depositMessageText;
    @BindView(R.id.deposit)
    TextView depositText;
    @BindView(R.id.total_price)
    TextView totalPrice;
    @BindView(R.id.detail_arrow)
    ImageView detailArrow;
    @BindView(R.id.cover)
    View cover;
    @BindView(R.id.order_price_detail)
    LinearLayout orderPriceDetail;
    @BindView(R.id.order_price_detail_layout)
    LinearLayout orderPriceDetailLayout;
    @BindView(R.id.linen_price)
    TextView linenPrice;
    @BindView(R.id.consumables_price)
    TextView consumablesPrice;
    @BindView(R.id.cleaning_price)
    TextView cleaningPrice;
    @BindView(R.id.remark)
    EditText remark;
    /**
     * Read once from the intent extras in `onCreate`. Every request in this screen is keyed on its
     * id.
     */
    private House house;
    private Context context;
    private String mobile;
    /**
     * This is null until the time screen returns a value. `checkData` blocks submission while it
     * is empty, and it is sent as-is in price requests made before that.
     */
    private String time;
    /**
     * This is null until a type is confirmed. Goods and time changes request a price only once it
     * is set.
     */
    private CleaningServiceType cleaningServiceType;
    /**
     * Set from the create-order reply. Once it is non-empty, later submit taps skip creation and
     * go straight to the payment check, so a retry after a failed payment reuses the same order.
     */
    private String orderNo;
    /**
     * Kept so the payment result can look up the deposit's order number for the status query.
     */
    private Charge depositCharge;
    private Charge payCharge;
    /**
     * Set just before a payment request. After Pingpp reports success, it selects which status
     * query runs. Any value other than `PAY_ORDER`, including null, goes to the deposit query.
     */
    private PayType payType;

    /**
     * Each item's good id appears at most once when added through a picker dialog. Standard
     * products from the server are appended without that check.
     */
    private List<SubmitOrderGoodAdapter.SubmitOrderGoodItem> linenData = new ArrayList<>();
    private List<SubmitOrderGoodAdapter.SubmitOrderGoodItem> consumablesData = new ArrayList<>();
    private SubmitOrderGoodAdapter linenGoodAdapter;

    /**
     * Holds the state before a toggle. The animations receive the current value, then it is
     * flipped.
     */
    private boolean isPriceDetailOpen = false;
    private SubmitOrderGoodAdapter consumablesGoodAdapter;

    /**
     * Set only after the deposit status query reports payment. It hides the deposit dialog and
     * clears that gate in `checkData`.
     */
    private boolean hasPayDeposit = false;
    /**
     * Set from the deposit-need check in `onCreate`. It stays false if that check fails, so
     * submission is not blocked by a deposit.
     */
    private boolean needPayDeposit = false;
    /**
     * The deposit amount text from the server's return message, shown on the row and passed to the
     * pay dialog.
     */
    private String deposit;
    /**
     * This is null until the first successful price reply, and `checkData` refuses to submit while
     * it is null. Keys read here are `order_expenses`, `linen_expenses`, `consumable_expenses` and
     * `cleaning_expenses`.
     */
    private Map<String, String> amountMap;

    /**
     * The latest price request, kept so a new request can cancel it. A slower, older reply then
     * cannot overwrite a newer price.
     */
    private Subscription getAmountSubscription;

    private Subscription getStandardProductListSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submit_cleaning_service_order);
        StatusBarCompat.setStatusBarColor(this, Color.WHITE, true);
        ButterKnife.bind(this);

        context = this;

        initTitle();

        // The intent must carry extras with `mobile` and a serializable `house`. A missing house
        // fails on the address line below.
        mobile = getIntent().getExtras().getString("mobile");
        house = (House) getIntent().getExtras().getSerializable("house");

        address.setText("服务地址：" + house.getProvince_name() + house.getCity_name() + house.getDistrict_name() + house.getAddress());

        linenRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Both lists share one item layout and adapter type. Only their backing lists and footers
        // differ.
        linenGoodAdapter = new SubmitOrderGoodAdapter(this, linenData, R.layout.item_good, 0);
        // The footer is the "add" row appended after the items. Tapping it opens the picker for
        // that list.
        LinearLayout linenFooterView = (LinearLayout) getLayoutInflater().inflate(R.layout.item_good_add, null);
        TextView footerViewAddText = (TextView) linenFooterView.findViewById(R.id.text);
        footerViewAddText.setText("添加布草");
        linenFooterView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LinenPickerDialog linenPickerDialog = new LinenPickerDialog(context, R.style.Customdialog);
                linenPickerDialog.setOnConfirmListener(new LinenPickerDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm(Linen linen) {
                        // If the picked good is already listed, confirming does nothing and the
                        // existing count is not raised.
                        for (SubmitOrderGoodAdapter.SubmitOrderGoodItem submitOrderGoodItem : linenData) {
                            if (submitOrderGoodItem.getGood_id().equals(linen.getId())) {
                                return;
                            }
                        }
                        // A newly picked good starts at count 1.
                        linenData.add(new SubmitOrderGoodAdapter.SubmitOrderGoodItem(1, linen.getId(), linen.getName()));
                        linenGoodAdapter.notifyDataSetChanged();
                        // Passing size + 1 leaves room for the footer row.
                        setRecyclerViewHeight(linenRecyclerView, linenData.size() + 1);

                        // Every list change asks for a new price once a service type is chosen.
                        // The labor count is always sent
                        // as "2".
                        if (cleaningServiceType != null) getAmount(house.getId(), "2", cleaningServiceType.getId(), time, getGoodsData());
                    }
                });
                linenPickerDialog.show();
            }
        });
        linenGoodAdapter.addFooterView(linenFooterView);
        linenRecyclerView.setAdapter(linenGoodAdapter);
        linenGoodAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListenter() {
            @Override
            public void OnItemClick(View view, int position) {
                // Tapping subtract on a count of 1 gives 0, which removes the row. From 3 it
                // becomes 2. Taps on other item views change nothing but still refresh and
                // re-request the price.
                int num = linenData.get(position).getCount();
                switch (view.getId()) {
                    case R.id.num_subtract:
                        if (--num == 0) {
                            linenData.remove(position);
                        } else {
                            linenData.get(position).setCount(num);
                        }
                        break;
                    case R.id.num_add:
                        linenData.get(position).setCount(++num);
                        break;
                }
                linenGoodAdapter.notifyDataSetChanged();
                setRecyclerViewHeight(linenRecyclerView, linenData.size() + 1);

                if (cleaningServiceType != null) getAmount(house.getId(), "2", cleaningServiceType.getId(), time, getGoodsData());
            }
        });

        consumablesRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Only the consumables list has nested scrolling turned off.
        consumablesRecyclerView.setNestedScrollingEnabled(false);
        consumablesGoodAdapter = new SubmitOrderGoodAdapter(this, consumablesData, R.layout.item_good, 0);
        LinearLayout consumablesFooterView = (LinearLayout) getLayoutInflater().inflate(R.layout.item_good_add, null);
        TextView consumablesFooterViewText = (TextView) consumablesFooterView.findViewById(R.id.text);
        consumablesFooterViewText.setText("添加消耗品");
        consumablesFooterView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ConsumablesDialog consumablesDialog = new ConsumablesDialog(context, R.style.Customdialog);
                consumablesDialog.setOnConfirmListener(new ConsumablesDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm(Consumables consumables) {
                        for (SubmitOrderGoodAdapter.SubmitOrderGoodItem submitOrderGoodItem : consumablesData) {
                            if (submitOrderGoodItem.getGood_id().equals(consumables.getId())) {
                                return;
                            }
                        }
                        consumablesData.add(new SubmitOrderGoodAdapter.SubmitOrderGoodItem(1, consumables.getId(), consumables.getName()));
                        consumablesGoodAdapter.notifyDataSetChanged();
                        setRecyclerViewHeight(consumablesRecyclerView, consumablesData.size() + 1);

                        if (cleaningServiceType != null) getAmount(house.getId(), "2", cleaningServiceType.getId(), time, getGoodsData());
                    }
                });
                consumablesDialog.show();
            }
        });
        consumablesGoodAdapter.addFooterView(consumablesFooterView);
        consumablesRecyclerView.setAdapter(consumablesGoodAdapter);
        consumablesGoodAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListenter() {
            @Override
            public void OnItemClick(View view, int position) {
                int num = consumablesData.get(position).getCount();
                switch (view.getId()) {
                    case R.id.num_subtract:
                        if (--num == 0) {
                            consumablesData.remove(position);
                        } else {
                            consumablesData.get(position).setCount(num);
                        }
                        break;
                    case R.id.num_add:
                        consumablesData.get(position).setCount(++num);
                        break;
                }
                consumablesGoodAdapter.notifyDataSetChanged();
                setRecyclerViewHeight(consumablesRecyclerView, consumablesData.size() + 1);

                if (cleaningServiceType != null) getAmount(house.getId(), "2", cleaningServiceType.getId(), time, getGoodsData());
            }
        });

        // Starts the deposit check as soon as the screen opens, so `needPayDeposit` is known
        // before the user can submit.
        checkCleaningServiceDepositNeedPayment(house.getId());
    }

    public void initTitle() {
        setTitle("订单确认");
        initBack();
        setRightText("联系客服");
    }

    /**
     * Lists linen first and then consumables, one `Good` per row with its count as a string. For
     * example, a linen row with count 3 gives count "3".
     */
    public List<Good> getGoodsData() {
        List<Good> list = new ArrayList<>();
        for (SubmitOrderGoodAdapter.SubmitOrderGoodItem item : linenData) {
            list.add(new Good(item.getGood_id(), item.getCount() + ""));
        }
        for (SubmitOrderGoodAdapter.SubmitOrderGoodItem item : consumablesData) {
            list.add(new Good(item.getGood_id(), item.getCount() + ""));
        }
        return list;
    }


    /**
     * A key missing from `amountMap` shows up as "¥null", because string concatenation turns the
     * missing value into the text "null".
     */
    public void updateOrderAmount() {
        totalPrice.setText("¥" + amountMap.get("order_expenses"));
        linenPrice.setText("¥" + amountMap.get("linen_expenses"));
        consumablesPrice.setText("¥" + amountMap.get("consumable_expenses"));
        cleaningPrice.setText("¥" + amountMap.get("cleaning_expenses"));
    }

    /**
     * Sizes the list as 60dp per row, so two items plus the footer give 180dp. It edits the
     * existing layout params object directly.
     */
    public void setRecyclerViewHeight(RecyclerView recyclerView, int count) {
        ViewGroup.LayoutParams params = recyclerView.getLayoutParams();
        params.height = dp2px(60) * count;
    }

    /**
     * A single handler for every clickable id, chosen by the clicked view's id.
     */
    @OnClick({R.id.tv_right, R.id.service_time, R.id.service_type, R.id.order_price_detail_button, R.id.deposit_layout, R.id.submit_order, R.id.cover})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_right:
                unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                contact(this, "00000000000");
                break;
            case R.id.service_time:
                Intent selectTimeIntent = new Intent(this, SelectCleaningServiceTimeActivity.class);
                // The chosen time comes back in `onActivityResult` under this request code.
                startActivityForResult(selectTimeIntent, SELECTED_TIME_CODE);
                break;
            case R.id.service_type:
                CleanServicePickerDialog cleanServicePickerDialog = new CleanServicePickerDialog(context, R.style.Customdialog);
                cleanServicePickerDialog.setOnConfirmListener(new CleanServicePickerDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm(CleaningServiceType cleaningServiceType) {
                        // Changing the type always discards the linen list. Non-"保洁" types then
                        // reload that type's standard products into it.
                        linenData.clear();
                        setRecyclerViewHeight(linenRecyclerView, linenData.size() + 1);
                        linenGoodAdapter.notifyDataSetChanged();
                        if (!"保洁".equals(cleaningServiceType.getName())) {
                            getStandardProductList(house.getId());
                        }

                        SubmitCleaningServiceOrderActivity.this.cleaningServiceType = cleaningServiceType;
                        typeText.setText(cleaningServiceType.getName());
                        // This price request is sent while the linen list is still empty. Standard
                        // products that arrive afterwards start another one.
                        getAmount(house.getId(), "2", cleaningServiceType.getId(), time, getGoodsData());
                    }
                });
                cleanServicePickerDialog.show();
                break;
            case R.id.order_price_detail_button:
                // The order price detail button and the cover both toggle the panel in the same
                // way.
                displayOrderPriceDetailArrow(isPriceDetailOpen);
                displayOrderPriceDetailLayout(isPriceDetailOpen);
                isPriceDetailOpen = !isPriceDetailOpen;
                break;
            case R.id.cover:
                displayOrderPriceDetailArrow(isPriceDetailOpen);
                displayOrderPriceDetailLayout(isPriceDetailOpen);
                isPriceDetailOpen = !isPriceDetailOpen;
                break;
            case R.id.deposit_layout:
                // Once the deposit is paid, tapping the row does nothing.
                if (!hasPayDeposit) {
                    final PayDialog payDialog = new PayDialog(context, R.style.Customdialog);
                    payDialog.setOnConfirmListener(new PayDialog.OnConfirmListener() {
                        @Override
                        public void onConfirm(String payType) {
                            payDialog.dismiss();
                            // Set before the request, so the later Pingpp result leads to the
                            // deposit status query rather than the order one.
                            SubmitCleaningServiceOrderActivity.this.payType = PayType.PAY_DEPOSIT;
                            payCleaningServiceDeposit(house.getId(), mobile, payType);
                        }
                    });
                    payDialog.show();
                    // The amount is set after `show`, so it is applied to the dialog as displayed.
                    payDialog.setPayAmount(deposit);
                }
                break;
            case R.id.submit_order:
                if (checkData()) {
                    // The order is created only when no order number is stored yet. Otherwise the
                    // existing order goes straight to the payment check.
                    if (Utils.isNull(orderNo)) {
                        createCleaningServiceOrder(cleaningServiceType.getId(), cleaningServiceType.getName(), time, house.getId(), remark.getText().toString(), mobile, getGoodsData());
                    } else {
                        checkCleaningServiceOrderNeedPayment(mobile);
                    }
                }
                break;
        }
    }

    /**
     * Checks run in a fixed order, and the first failure shows its toast and returns false. A
     * cleaning type other than "保洁" needs at least one linen row, and a missing price blocks
     * submission.
     */
    public boolean checkData() {
        if (StringUtils.isNull(time)) {
            showToast("请选择服务时间");
        } else if (cleaningServiceType == null) {
            showToast("请选择服务类型");
        } else if (needPayDeposit && !hasPayDeposit) {
            showToast("请先支付押金");
        } else if (!"保洁".equals(cleaningServiceType.getName()) && linenData.size() == 0) {
            showToast("请添加布草");
        } else if (amountMap == null) {
            showToast("获取价格失败");
        } else {
            return true;
        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 1000:
                // Null data means the time screen closed without a choice, so the previous time is
                // kept.
                if (data != null) {
                    time = data.getExtras().getString("time");
                    dateText.setText(time);
                    if (cleaningServiceType != null) getAmount(house.getId(), "2", cleaningServiceType.getId(), time, getGoodsData());
                }
                break;
        }

        if (requestCode == Pingpp.REQUEST_CODE_PAYMENT) {
            if (resultCode == Activity.RESULT_OK) {
                // With `RESULT_OK`, Pingpp is expected to put `pay_result` in the extras.
                String result = data.getExtras().getString("pay_result");
                /* 处理返回值
                 * "success" - 支付成功
                 * "fail"    - 支付失败
                 * "cancel"  - 取消支付
                 * "invalid" - 支付插件未安装
                 */
                int payResult = -1;
                switch (result) {
                    case "success":
                        payResult = 0;
                        break;
                    case "fail":
                        payResult = 1;
                        break;
                    case "cancel":
                        payResult = 2;
                        break;
                    case "invalid":
                        payResult = 3;
                        break;
                }
                // Maps the result text to a code. Any unlisted text stays -1 and falls to the
                // default failure dialog.
                switch (payResult) {
                    case 0:
                        // Success only means the client finished. Payment is confirmed by the
                        // server status query for whichever charge matches `payType`.
                        if (payType == PayType.PAY_ORDER) {
                            getCleaningServiceOrderPaymentStatus(payCharge.getOrder_no());
                        } else {
                            getCleaningServiceDepositPaymentStatus(depositCharge.getOrder_no());
                        }
                        break;
                    case 1:
                        showErrorDialog("支付失败");
                        break;
                    case 2:
                        showToast("取消支付");
                        break;
                    case 3:
                        showToast("您未安装相关支付插件");
                        break;
                    default:
                        showErrorDialog("支付失败");
                        break;
                }
            }
        }
    }

    /**
     * When open, the arrow rotates from 180 back to 0; when closed, it rotates from 0 to -180.
     * Fill-after keeps the final angle after the 250ms animation.
     */
    public void displayOrderPriceDetailArrow(boolean isPriceDetailOpen) {
        Animation detailArrowAnimation;
        if (isPriceDetailOpen) {
            detailArrowAnimation = Utils.rotateAnimation(180, 0, 250);
        } else {
            detailArrowAnimation = Utils.rotateAnimation(0, -180, 250);
        }
        detailArrowAnimation.setFillAfter(true);
        detailArrow.startAnimation(detailArrowAnimation);
    }

    /**
     * When open, the panel slides down by screen height minus 50dp, and at the end it is hidden
     * and the status bar turns white again. When closed, it is shown, the status bar is dimmed,
     * and it slides up from that offset to 0.
     */
    public void displayOrderPriceDetailLayout(boolean isPriceDetailOpen) {
        Animation orderPriceDetailAnimation = null;
        if (isPriceDetailOpen) {
            orderPriceDetailAnimation = Utils.translateAnimation(0, 0, 0, Utils.screenHeight() - Utils.dp2px(50), 250);
            orderPriceDetailAnimation.setAnimationListener(new Utils.AnimationListener() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    StatusBarCompat.setStatusBarColor((Activity) context, Color.WHITE, true);
                    orderPriceDetailLayout.setVisibility(View.GONE);
                }
            });
        } else {
            StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(context, R.color.alpha50_black), true);
            orderPriceDetailLayout.setVisibility(View.VISIBLE);
            orderPriceDetailAnimation = Utils.translateAnimation(0, 0, Utils.screenHeight() - Utils.dp2px(50), 0, 250);
        }
        orderPriceDetailAnimation.setFillAfter(true);
        orderPriceDetail.startAnimation(orderPriceDetailAnimation);
    }

    /**
     * Any earlier product request is cancelled first, so quick type changes do not append two
     * product sets to the cleared list.
     */
    public void getStandardProductList(String house_id) {
        if (getStandardProductListSubscription != null) {
            getStandardProductListSubscription.unsubscribe();
        }
        getStandardProductListSubscription = Network.getCleaningServiceApi()
                .getStandardProductList(encryptObject(new GetStandardProductListRequest(house_id)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse<List<StandardProduct>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        showErrorDialog("failed");
                    }

                    @Override
                    public void onNext(BaseResponse<List<StandardProduct>> listBaseResponse) {
                        if ("0000".equals(listBaseResponse.getReturn_code())) {
                            for (StandardProduct standardProduct : listBaseResponse.getData()) {
                                // Each standard product is added with the server's count, parsed
                                // as an integer.
                                linenData.add(new SubmitOrderGoodAdapter.SubmitOrderGoodItem(Integer.parseInt(standardProduct.getCount()), standardProduct.getId(), standardProduct.getName()));
                                linenGoodAdapter.notifyDataSetChanged();
                                setRecyclerViewHeight(linenRecyclerView, linenData.size() + 1);
                            }
                            // `cleaningServiceType` is non-null here: the field is set in the type
                            // dialog right after this request starts, and this callback runs later
                            // on the main thread.
                            getAmount(house.getId(), "2", cleaningServiceType.getId(), time, getGoodsData());
                        } else {
                            showErrorDialog("failed");
                        }

                    }
                });
    }

    /**
     * Fetches the deposit amount and shows the deposit row. Failures are silent, and the row stays
     * in its layout-defined state.
     */
    public void getCleaningServiceDeposit(String house_id) {
        Network.getCleaningServiceApi()
                .getCleaningServiceDeposit(encryptObject(new GetCleaningServiceDepositRequest(house_id)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        if ("0000".equals(baseResponse.getReturn_code())) {
                            deposit = baseResponse.getReturn_message();
                            depositText.setText("¥" + deposit);
                            depositLayout.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    /**
     * `labor_count` is passed through unchanged. The reply replaces `amountMap` only when the
     * return code is "0000", the success code checked by every request here. Errors are ignored,
     * and the last good price is kept.
     */
    public void getAmount(String house_id, String labor_count, String server_id, String appoint_date, List<Good> goods_list) {
        if (getAmountSubscription != null) {
            getAmountSubscription.unsubscribe();
        }
        getAmountSubscription = Network.getCleaningServiceApi()
                .getAmount(encryptObject(new GetAmountRequest(house_id, labor_count, server_id, appoint_date, goods_list)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse<Map<String, String>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(BaseResponse<Map<String, String>> baseResponse) {
                        if ("0000".equals(baseResponse.getReturn_code())) {
                            amountMap = baseResponse.getData();
                            updateOrderAmount();
                        }
                    }
                });
    }

    /**
     * Unlike the query methods, payment and create requests wrap the encrypted text in a
     * `BaseRequest`.
     */
    public void payCleaningServiceDeposit(String house_id, String mobile, String payment_type) {
        String data = encryptObject(new PayCleaningServiceDepositRequest(house_id, mobile, payment_type));
        Network.getCleaningServiceApi()
                .payCleaningServiceDeposit(new BaseRequest(data))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse<Charge>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        showErrorDialog("支付失败");
                    }

                    @Override
                    public void onNext(BaseResponse<Charge> baseResponse) {
                        if ("0000".equals(baseResponse.getReturn_code())) {
                            Charge charge = baseResponse.getData();
                            depositCharge = charge;
                            // The charge is stored first, so `onActivityResult` can read its order
                            // number when Pingpp reports back.
                            Pingpp.createPayment(SubmitCleaningServiceOrderActivity.this, objectToJson(charge));
                        } else {
                            showErrorDialog("支付失败");
                        }
                    }
                });
    }

    /**
     * The server reports payment as "1" in the return message. On success, it opens the order
     * detail with this order number and closes this screen.
     */
    public void getCleaningServiceOrderPaymentStatus(String order_no) {
        Network.getCleaningServiceApi()
                .getCleaningServiceOrderPaymentStatus(encryptObject(new GetCleaningServicePaymentStatusRequest(order_no)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        showErrorDialog("支付失败");
                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        if ("0000".equals(baseResponse.getReturn_code())) {
                            if ("1".equals(baseResponse.getReturn_message())) {
                                Intent intent = new Intent(SubmitCleaningServiceOrderActivity.this, CleaningServiceOrderDetailActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putString("order_no", order_no);
                                intent.putExtras(bundle);
                                startActivity(intent);
                                finish();
                            } else {
                                showErrorDialog("支付失败");
                            }
                        } else {
                            showErrorDialog("支付失败");
                        }
                    }
                });
    }

    /**
     * Requests a charge for an existing order and hands it to Pingpp. The outcome arrives in
     * `onActivityResult` with `payType` already set to `PAY_ORDER`.
     */
    public void payCleaningServiceOrder(String order_no, String payment_type) {
        Network.getCleaningServiceApi()
                .payCleaningServiceOrder(new BaseRequest(encryptObject(new PayCleaningServiceOrderRequest(order_no, payment_type))))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse<Charge>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        showErrorDialog("支付失败");
                    }

                    @Override
                    public void onNext(BaseResponse<Charge> baseResponse) {
                        if ("0000".equals(baseResponse.getReturn_code())) {
                            Charge charge = baseResponse.getData();
                            payCharge = charge;
                            Pingpp.createPayment(SubmitCleaningServiceOrderActivity.this, objectToJson(charge));
                        } else {
                            showErrorDialog("支付失败");
                        }
                    }
                });
    }

    /**
     * A confirmed deposit sets `hasPayDeposit`, which disables further deposit taps and lets
     * `checkData` pass its deposit check.
     */
    public void getCleaningServiceDepositPaymentStatus(String order_no) {
        Network.getCleaningServiceApi()
                .getCleaningServiceDepositPaymentStatus(encryptObject(new GetCleaningServicePaymentStatusRequest(order_no)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        showErrorDialog("支付失败");
                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        if ("0000".equals(baseResponse.getReturn_code())) {
                            if ("1".equals(baseResponse.getReturn_message())) {
                                hasPayDeposit = true;
                                depositMessageText.setText("已支付");
                                showSuccessDialog("支付成功");
                            } else {
                                showErrorDialog("支付失败");
                            }
                        } else {
                            showErrorDialog("支付失败");
                        }
                    }
                });
    }

    /**
     * A return message of "1" means the order still needs paying, so the pay dialog is shown. Any
     * other success reply opens the order detail screen without extras and closes this one.
     */
    public void checkCleaningServiceOrderNeedPayment(String mobile) {
        Network.getCleaningServiceApi()
                .checkCleaningServiceOrderNeedPayment(encryptObject(new CheckCleaningServiceOrderNeedPaymentRequest(mobile)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        showErrorDialog("支付失败");
                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        if ("0000".equals(baseResponse.getReturn_code())) {
                            if ("1".equals(baseResponse.getReturn_message())) {
                                final PayDialog payOrderDialog = new PayDialog(context, R.style.Customdialog);
                                payOrderDialog.setOnConfirmListener(new PayDialog.OnConfirmListener() {
                                    @Override
                                    public void onConfirm(String payType) {
                                        payOrderDialog.dismiss();
                                        SubmitCleaningServiceOrderActivity.this.payType = PayType.PAY_ORDER;
                                        payCleaningServiceOrder(orderNo, payType);
                                    }
                                });
                                payOrderDialog.show();
                                // `amountMap` is non-null here because `checkData` passed before
                                // the order was created or rechecked.
                                payOrderDialog.setPayAmount(amountMap.get("order_expenses"));
                            } else {
                                startActivity(new Intent(SubmitCleaningServiceOrderActivity.this, CleaningServiceOrderDetailActivity.class));
                                finish();
                            }
                        } else {
                            showErrorDialog("支付失败");
                        }
                    }
                });
    }

    /**
     * On success, the new order number is taken from the return message and kept in `orderNo`,
     * then the payment check follows right away.
     */
    public void createCleaningServiceOrder(String server_id, String server_name, String appointed_time, String house_id, String remark, final String mobile, List<Good> goods_list) {
        Network.getCleaningServiceApi()
                .createCleaningServiceOrder(new BaseRequest(encryptObject(new CreateCleaningServiceRequest(server_id, server_name, appointed_time, house_id, remark, mobile, goods_list))))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        showErrorDialog("创建订单失败");
                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        if ("0000".equals(baseResponse.getReturn_code())) {
                            orderNo = baseResponse.getReturn_message();
                            checkCleaningServiceOrderNeedPayment(mobile);
                        } else {
                            showErrorDialog("创建订单失败");
                        }
                    }
                });
    }

    /**
     * A return message of "1" marks a deposit as required and fetches its amount. Any other
     * success reply clears the requirement.
     */
    public void checkCleaningServiceDepositNeedPayment(String house_id) {
        Network.getCleaningServiceApi()
                .checkCleaningServiceDepositNeedPayment(encryptObject(new CheckCleaningServiceDepositNeedPaymentRequest(house_id)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        showErrorDialog("获取押金金额失败");
                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        if ("0000".equals(baseResponse.getReturn_code())) {
                            if ("1".equals(baseResponse.getReturn_message())) {
                                needPayDeposit = true;
                                getCleaningServiceDeposit(house.getId());
                            } else {
                                needPayDeposit = false;
                            }
                        } else {
                            showErrorDialog("获取押金金额失败");
                        }
                    }
                });
    }

    /**
     * Tells the shared payment result path whether the last charge was for the deposit or for the
     * order.
     */
    enum PayType {
        PAY_DEPOSIT, PAY_ORDER
    }
}
