/*
 * Shows one house's cleaning order for confirmation, prices it, creates it and takes payment
 * through Ping++. onCreate reads the caller's mobile and House extras and builds the service-type,
 * linen and consumables lists. It then starts three requests: the service-type ids, the house's
 * standard linen and whether a deposit is needed. Picking a type or changing goods calls
 * getAmount, whose reply fills amountMap and the price labels. Submitting runs checkData, creates
 * the order once (kept in orderNo) and asks the server whether payment is due. Deposit and order
 * payments both return in onActivityResult, where payType decides which status query confirms
 * them.
 */
package com.callelia.personal.clean.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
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

import com.talnefen.base.activity.BaseActivity;
import com.talnefen.base.adapter.BaseAdapter;
import com.talnefen.base.adapter.BaseRecyclerViewAdapter;
import com.talnefen.http.bussiness.API;
import com.talnefen.http.helper.HttpSubscriber;
import com.talnefen.http.request.BaseRequest;
import com.talnefen.http.request.CheckCleaningServiceDepositNeedPaymentRequest;
import com.talnefen.http.request.CheckCleaningServiceOrderNeedPaymentRequest;
import com.talnefen.http.request.CreateCleaningServiceRequest;
import com.talnefen.http.request.GetAmountRequest;
import com.talnefen.http.request.GetCleaningServiceDepositRequest;
import com.talnefen.http.request.GetCleaningServicePaymentStatusRequest;
import com.talnefen.http.request.GetStandardProductListRequest;
import com.talnefen.http.request.PayCleaningServiceDepositRequest;
import com.talnefen.http.request.PayCleaningServiceOrderRequest;
import com.talnefen.http.response.BaseResponse;
import com.talnefen.model.Charge;
import com.talnefen.model.CleaningServiceType;
import com.talnefen.model.Consumables;
import com.talnefen.model.Good;
import com.talnefen.model.House;
import com.talnefen.model.Linen;
import com.talnefen.model.StandardProduct;
import com.talnefen.one.android.R;
import com.talnefen.utils.ActivityManager;
import com.talnefen.utils.DateUtils;
import com.talnefen.utils.Utils;
import com.talnefen.view.dialog.ConsumablesDialog;
import com.talnefen.view.dialog.LinenPickerDialog;
import com.talnefen.view.dialog.PayDialog;
import com.githang.statusbar.StatusBarCompat;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.callelia.personal.clean.adapter.SelectCleanTypeAdapter;
import com.callelia.personal.clean.adapter.SubmitOrderGoodAdapter;
import com.pingplusplus.android.Pingpp;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Subscription;

/**
 * 提交保洁订单
 */
public class SubmitCleanOrderActivity extends BaseActivity {
    /**
     * Request code for the time picker started from the service-time row; onActivityResult matches
     * it to read the chosen time.
     */
    public static int SELECTED_TIME_CODE = 1000;

    @BindView(R.id.house_address)
    TextView houseAddress;
    @BindView(R.id.house_type)
    TextView houseType;
    @BindView(R.id.house_area)
    TextView houseArea;
    @BindView(R.id.clean_type_recycler_view)
    RecyclerView cleanTypeRecyclerView;
    @BindView(R.id.linen_recyclerview)
    RecyclerView linenRecyclerView;
    @BindView(R.id.consumables_recyclerview)
    RecyclerView consumablesRecyclerView;
    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;
    @BindView(R.id.remark)
    EditText remark;
    @BindView(R.id.total_price)
    TextView totalPrice;
    @BindView(R.id.detail_arrow)
    ImageView detailArrow;
    @BindView(R.id.order_price_detail)
    LinearLayout orderPriceDetail;
    @BindView(R.id.order_price_detail_layout)
    LinearLayout orderPriceDetailLayout;
    @BindView(R.id.cover)
    View cover;
    @BindView(R.id.linen_layout)
    LinearLayout linenLayout;
    @BindView(R.id.text_length_msg)
    TextView textLengthMsg;
    @BindView(R.id.service_time)
    TextView serviceTime;
    @BindView(R.id.linen_price)
    TextView linenPrice;
    @BindView(R.id.consumables_price)
    TextView consumablesPrice;
    @BindView(R.id.cleaning_price)
    TextView cleaningPrice;
    @BindView(R.id.deposit)
    TextView depositText;
    @BindView(R.id.deposit_question)
    ImageView depositQuestion;
    @BindView(R.id.consumables_question)
    ImageView consumablesQuestion;
    @BindView(R.id.deposit_layout)
    LinearLayout depositLayout;

    /**
     * Holds this activity so that anonymous listeners and dialogs can use it as their Context and
     * for colour lookups.
     */
    private Context context;

    private House house;
    private String mobile;
    /**
     * Null until getServiceList succeeds or the user taps a type. Several listeners and
     * getGoodsData dereference it.
     */
    private CleaningServiceType cleaningServiceType;
    /**
     * Appointment time from the time picker. checkData refuses to submit while Utils.isNull(time)
     * is true, but getAmount is sent the current value even before one is chosen.
     */
    private String time;
    /**
     * Three fixed entries whose ids start empty. getServiceList fills them by matching names with
     * the server's service types.
     */
    private List<SelectCleanTypeAdapter.SelectCleanTypeItem> cleanTypeData = new ArrayList<>();
    /**
     * Linen rows, seeded from the house's standard products and extended through the linen picker.
     * The picker path never adds an id that is already listed.
     */
    private List<SubmitOrderGoodAdapter.SubmitOrderGoodItem> linenData = new ArrayList<>();
    private List<SubmitOrderGoodAdapter.SubmitOrderGoodItem> consumablesData = new ArrayList<>();

    private SelectCleanTypeAdapter selectCleanTypeAdapter;
    private SubmitOrderGoodAdapter linenGoodAdapter;
    private SubmitOrderGoodAdapter consumablesGoodAdapter;

    //订单价格相关信息是否打开
    private boolean isPriceDetailOpen = false;
    /**
     * Used by the live counter and by checkData. The checkData toast spells the same limit as
     * literal text, so both must change together.
     */
    private int maxTextLength = 100;
    /**
     * Latest price breakdown from getAmount, read by key: order_expenses, linen_expenses,
     * consumable_expenses and cleaning_expenses. It stays null until the first successful reply,
     * and checkData blocks submit while it is null.
     */
    private Map<String, String> amountMap;
    /**
     * Order number returned by order creation. Once it is set, submit skips creation and goes
     * straight to the payment check, so repeated taps reuse the same order. Goods or remark edits
     * made after that are not sent again.
     */
    private String orderNo;
    /**
     * Set just before a payment is launched. onActivityResult reads it to choose between the order
     * and deposit status queries.
     */
    private PayType payType;
    /**
     * Deposit amount as text, taken from the deposit reply's return_message. It is shown on the
     * deposit row and passed to the pay dialog.
     */
    private String deposit;
    //是否已经支付了押金
    private boolean hasPayDeposit = false;
    //是否需要支付押金
    private boolean needPayDeposit = false;
    //押金的pingpp返回对象
    private Charge depositCharge;
    //订单的pingpp返回对象
    private Charge payCharge;

    /**
     * Tells onActivityResult which charge the Ping++ result belongs to.
     */
    enum PayType {
        PAY_DEPOSIT,
        PAY_ORDER,
    }

    /**
     * Each of these is kept so that a new request first unsubscribes the previous one; a slower,
     * older reply then cannot overwrite newer results.
     */
    private Subscription getStandardProductListSubscription;
    private Subscription getAmountSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submit_clean_order);
        context = this;
        ButterKnife.bind(this);
        StatusBarCompat.setStatusBarColor(this, Color.WHITE, true);
        ActivityManager.addActivity((SubmitCleanOrderActivity) context);

        initTitle();
        // The caller must put a "mobile" string and a Serializable House under "house" into the
        // extras; without extras, getExtras() returns null and this line throws.
        mobile = getIntent().getExtras().getString("mobile");
        house = (House) getIntent().getExtras().getSerializable("house");
        // The parts are joined with no separator, in the order province, city, district, street
        // address.
        houseAddress.setText(house.getProvince_name() + house.getCity_name() + house.getDistrict_name() + house.getAddress());
        // For example, 3 bedrooms and 2 living rooms display as "3室2厅".
        houseType.setText(house.getBedrooms() + "室" + house.getLiving_rooms() + "厅");
        houseArea.setText(house.getSize() + "平米");

        //选择保洁服务类型
        cleanTypeData.add(new SelectCleanTypeAdapter.SelectCleanTypeItem(true, true, "KEYS保洁", "日常保洁服务", new CleaningServiceType("", "保洁")));
        // The names "保洁", "换洗" and "保洁+换洗" are the keys getServiceList matches against. The first
        // constructor flag is true only for the first entry, which getServiceList also sets as the
        // default type.
        cleanTypeData.add(new SelectCleanTypeAdapter.SelectCleanTypeItem(false, true, "布草换洗", "KEYS五星级布草换洗", new CleaningServiceType("", "换洗")));
        cleanTypeData.add(new SelectCleanTypeAdapter.SelectCleanTypeItem(false, false, "KEYS保洁+布草换洗", "日常保洁服务|KEYS五星级布草换洗", new CleaningServiceType("", "保洁+换洗")));
        cleanTypeRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Lets the outer NestedScrollView do the scrolling so the list does not scroll on its own
        // inside it.
        cleanTypeRecyclerView.setNestedScrollingEnabled(false);
        selectCleanTypeAdapter = new SelectCleanTypeAdapter(this, cleanTypeData, R.layout.item_clean_type, 0);
        cleanTypeRecyclerView.setAdapter(selectCleanTypeAdapter);

        //选择保洁服务类型的监听器
        selectCleanTypeAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListenter() {
            @Override
            public void OnItemClick(View view, int position) {
                // One listener serves both a tap on the row and a tap on its question icon; the
                // view id tells them apart.
                switch (view.getId()) {
                    case R.id.item_layout: {
                        // Leaves exactly one entry selected, the tapped one, before the adapter
                        // redraws.
                        for (int i = 0; i < cleanTypeData.size(); i++) {
                            if (i == position) {
                                cleanTypeData.get(i).setSelected(true);
                            } else {
                                cleanTypeData.get(i).setSelected(false);
                            }
                        }
                        selectCleanTypeAdapter.notifyDataSetChanged();
                        // Plain cleaning ("保洁") hides the linen section, and getGoodsData leaves
                        // linen out for that type. The other two types show it. The order is then
                        // re-priced with the new type id.
                        cleaningServiceType = cleanTypeData.get(position).getCleaningServiceType();
                        if ("保洁".equals(cleaningServiceType.getName())) {
                            linenLayout.setVisibility(View.GONE);
                        } else {
                            linenLayout.setVisibility(View.VISIBLE);
                        }
                        getAmount(house.getId(), house.getLabor_count(), cleaningServiceType.getId(), time, getGoodsData());
                        break;
                    }
                    //说明的跳转
                    case R.id.question: {
                        Bundle bundle = new Bundle();
                        // Only the first entry opens the cleaning rules; both the linen-only and
                        // combined entries open the linen rules.
                        if (position == 0) {
                            bundle.putString("CLEAN_RULE_TYPE", "KEYS保洁");
                        } else {
                            bundle.putString("CLEAN_RULE_TYPE", "布草换洗");
                        }
                        startActivity(bundle, CleanRuleActivity.class);
                        break;
                    }
                    default:
                        break;
                }
            }
        });

        //布草的订单列表
        linenRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        linenGoodAdapter = new SubmitOrderGoodAdapter(this, linenData, R.layout.item_good, 0);

        //添加布草的列表底部点击事件
        LinearLayout linenFooterView = (LinearLayout) getLayoutInflater().inflate(R.layout.item_good_add, null);
        ((TextView) linenFooterView.findViewById(R.id.text)).setText("添加布草");
        // The footer opens the linen picker. onConfirm ignores a linen whose id is already listed,
        // so picking it again neither duplicates the row nor raises its count. A new linen starts
        // at count 1 and triggers a re-price.
        linenFooterView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LinenPickerDialog linenPickerDialog = new LinenPickerDialog(context, R.style.Customdialog);
                linenPickerDialog.setOnConfirmListener(new LinenPickerDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm(Linen linen) {
                        for (SubmitOrderGoodAdapter.SubmitOrderGoodItem item : linenData) {
                            if (item.getGood_id().equals(linen.getId())) {
                                return;
                            }
                        }
                        linenData.add(new SubmitOrderGoodAdapter.SubmitOrderGoodItem(1, linen.getId(), linen.getName()));
                        linenGoodAdapter.notifyDataSetChanged();
                        getAmount(house.getId(), house.getLabor_count(), cleaningServiceType.getId(), time, getGoodsData());
                    }
                });
                linenPickerDialog.show();
            }
        });
        //添加底部布局
        linenGoodAdapter.addFooterView(linenFooterView);
        // The footer is added before the adapter is attached, so it appears below the rows from
        // the first layout.
        linenRecyclerView.setAdapter(linenGoodAdapter);
        // Plus and minus buttons on a row change that row's count in linenData, then redraw and
        // re-price.
        linenGoodAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListenter() {
            @Override
            public void OnItemClick(View view, int position) {
                // The count is read before the switch. A tap on any other view falls to default
                // and re-prices with unchanged data.
                int count = linenData.get(position).getCount();
                switch (view.getId()) {
                    case R.id.num_add: {
                        linenData.get(position).setCount(++count);
                        break;
                    }
                    case R.id.num_subtract: {
                        // Decrementing from 1 reaches 0 and removes the row; from 3 it stores 2.
                        // Plus stores one more, so 2 becomes 3.
                        if (--count == 0) {
                            linenData.remove(position);
                        } else {
                            linenData.get(position).setCount(count);
                        }
                        break;
                    }
                    default:
                        break;
                }
                // A full redraw is used because a removal shifts the positions of all later rows.
                linenGoodAdapter.notifyDataSetChanged();
                getAmount(house.getId(), house.getLabor_count(), cleaningServiceType.getId(), time, getGoodsData());
            }
        });

        consumablesRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        consumablesRecyclerView.setNestedScrollingEnabled(false);
        // Same row layout and adapter type as linen, but backed by consumablesData.
        consumablesGoodAdapter = new SubmitOrderGoodAdapter(this, consumablesData, R.layout.item_good, 0);

        //添加消耗品的点击事件
        LinearLayout consumablesFooterView = (LinearLayout) getLayoutInflater().inflate(R.layout.item_good_add, null);
        ((TextView) consumablesFooterView.findViewById(R.id.text)).setText("添加消耗品");
        // Same flow as the linen footer: the consumables picker ignores ids already listed and
        // adds new items with count 1 before re-pricing.
        consumablesFooterView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ConsumablesDialog consumablesDialog = new ConsumablesDialog(context, R.style.Customdialog);
                consumablesDialog.setOnConfirmListener(new ConsumablesDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm(Consumables consumables) {
                        for (SubmitOrderGoodAdapter.SubmitOrderGoodItem item : consumablesData) {
                            if (item.getGood_id().equals(consumables.getId())) {
                                return;
                            }
                        }
                        consumablesData.add(new SubmitOrderGoodAdapter.SubmitOrderGoodItem(1, consumables.getId(), consumables.getName()));
                        consumablesGoodAdapter.notifyDataSetChanged();
                        getAmount(house.getId(), house.getLabor_count(), cleaningServiceType.getId(), time, getGoodsData());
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
                // Same count rules as the linen list, applied to consumablesData; reaching 0
                // removes the row.
                int count = consumablesData.get(position).getCount();
                switch (view.getId()) {
                    case R.id.num_add: {
                        consumablesData.get(position).setCount(++count);
                        break;
                    }
                    case R.id.num_subtract: {
                        if (--count == 0) {
                            consumablesData.remove(position);
                        } else {
                            consumablesData.get(position).setCount(count);
                        }
                        break;
                    }
                    default:
                        break;
                }
                consumablesGoodAdapter.notifyDataSetChanged();
                getAmount(house.getId(), house.getLabor_count(), cleaningServiceType.getId(), time, getGoodsData());
            }
        });

        //备注字数限制
        remark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Rebuilds the counter on every edit, so it always matches the current remark
                // length.
                setTextLengthMsgColor(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }

            public void setTextLengthMsgColor(String s) {
                // Text such as "120/100"; only the current-length digits get a colour span, red
                // here because 120 exceeds the limit.
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(s.length() + "/" + maxTextLength);
                String curTextNum = s.length() + "";
                // Exactly the maximum still counts as valid and stays black, matching the strict
                // greater-than test in checkData.
                if (s.length() > maxTextLength)
                    spannableStringBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.colorRedf49e7c)), 0, curTextNum.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                else
                    spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.BLACK), 0, curTextNum.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                textLengthMsg.setText(spannableStringBuilder);
            }
        });

        //获取服务类型
        getServiceList();
        //获取标配商品列表
        getStandardProductList(house.getId());
        //是否需要支付押金
        checkCleaningServiceDepositNeedPayment(house.getId());
    }

    /**
     * 初始化标题栏
     */
    public void initTitle() {
        initTitleBar();
        setTitle("订单确认");
        // The right-hand title text acts as a button, handled by the R.id.right_text case in
        // onClick.
        setRightText("联系客服");
    }

    /**
     * 点击事件
     *
     * @param view
     */
    @OnClick({R.id.submit_order, R.id.order_price_detail_button, R.id.cover, R.id.right_text, R.id.service_time_layout, R.id.deposit_question, R.id.deposit_layout, R.id.consumables_question})
    public void onClick(View view) {
        // Only the rule-page cases use the bundle, passing CLEAN_RULE_TYPE to CleanRuleActivity.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.consumables_question:
                bundle.putString("CLEAN_RULE_TYPE", "消耗品");
                startActivity(bundle, CleanRuleActivity.class);
                break;
            case R.id.service_time_layout: {
                // The chosen time comes back in onActivityResult under SELECTED_TIME_CODE.
                startActivityForResult(SelectCleanTimeActivity.class, SELECTED_TIME_CODE);
                break;
            }
            case R.id.right_text: {
                callTelephone("13800000000");
                break;
            }
            case R.id.deposit_question:
                bundle.putString("CLEAN_RULE_TYPE", "布草押金");
                startActivity(bundle, CleanRuleActivity.class);
                break;
            case R.id.deposit_layout: {
                // Once the deposit is confirmed paid, tapping the row does nothing. payType is set
                // before launching the payment so that onActivityResult queries the deposit
                // status.
                if (!hasPayDeposit) {
                    final PayDialog payDialog = new PayDialog(context, R.style.Customdialog);
                    payDialog.setOnConfirmListener(new PayDialog.OnConfirmListener() {
                        @Override
                        public void onConfirm(String type) {
                            payDialog.dismiss();
                            payType = PayType.PAY_DEPOSIT;
                            payCleaningServiceDeposit(house.getId(), mobile, type);
                        }
                    });
                    payDialog.show();
                    // The amount shown is whatever getCleaningServiceDeposit stored; it is null if
                    // that reply has not arrived.
                    payDialog.setPayAmount(deposit);
                }
                break;
            }
            case R.id.submit_order: {
                // The first valid submit creates the order, and its success callback runs the
                // payment check. Later submits with orderNo set run the payment check directly.
                if (checkData()) {
                    if (Utils.isNull(orderNo)) {
                        createCleaningServiceOrder(cleaningServiceType.getId(), cleaningServiceType.getName(), time, house.getId(), remark.getText().toString(), mobile, getGoodsData());
                    } else {
                        checkCleaningServiceOrderNeedPayment(mobile);
                    }
                }
                break;
            }
            case R.id.order_price_detail_button:
            case R.id.cover: {
                // The flag is passed before it is flipped. From the initial false, the first tap
                // opens the panel and sets true; the next tap closes it and sets false.
                displayOrderPriceDetailArrow(isPriceDetailOpen);
                displayOrderPriceDetailLayout(isPriceDetailOpen);
                isPriceDetailOpen = !isPriceDetailOpen;
                break;
            }
        }
    }

    /**
     * activity回调
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A null data Intent leaves the current time unchanged. A chosen time is shown formatted
        // by DateUtils.formatDateToMDHHMM, but the price is not requested again here.
        if (requestCode == SELECTED_TIME_CODE && data != null) {
            time = data.getExtras().getString("time");
            serviceTime.setText(DateUtils.formatDateToMDHHMM(time));
        }

        //Ping++支付后走的回调
        if (requestCode == Pingpp.REQUEST_CODE_PAYMENT) {
            // Stays -1 when pay_result is none of the four known strings, which falls to the
            // default failure dialog.
            int payStatus = -1;
            if (resultCode == Activity.RESULT_OK) {
                String result = data.getExtras().getString("pay_result");
                String errorMsg = data.getExtras().getString("error_msg"); // 错误信息
                Log.e("errorMsg", errorMsg);

                switch (result) {
                    case "success":
                        payStatus = 0;
                        break;
                    case "fail":
                        payStatus = 1;
                        break;
                    case "cancel":
                        payStatus = 2;
                        break;
                    case "invalid":
                        payStatus = 3;
                        break;
                }

                switch (payStatus) {
                    case 0: {
                        // The matching charge was saved just before Pingpp.createPayment. Its
                        // order_no is sent to the server, which confirms the payment before the UI
                        // changes.
                        if (payType == PayType.PAY_ORDER) {
                            getCleaningServiceOrderPaymentStatus(payCharge.getOrder_no());
                        } else {
                            getCleaningServiceDepositPaymentStatus(depositCharge.getOrder_no());
                        }
                        break;
                    }
                    case 1:
                        showErrorDialog("支付失败");
                        break;
                    case 2:
                        showToast("取消支付");
                        break;
                    case 3: {
                        // The "invalid" result is reported as the payment plug-in not being
                        // installed.
                        showToast("您未安装相关支付插件");
                        break;
                    }
                    default:
                        showErrorDialog("支付失败");
                        break;
                }
            }
        }
    }

    /**
     * 获取购物车中的数据
     *
     * @return
     */
    public List<Good> getGoodsData() {
        // Builds the goods list sent for pricing and order creation, with counts as strings.
        // Example: linen A×2 plus consumable B×1 gives [A "2", B "1"] for "换洗", but only [B "1"]
        // for plain cleaning. cleaningServiceType must be non-null here.
        List<Good> goods = new ArrayList<>();
        if (!"保洁".equals(cleaningServiceType.getName())) {
            for (SubmitOrderGoodAdapter.SubmitOrderGoodItem item : linenData) {
                goods.add(new Good(item.getGood_id(), item.getCount() + ""));
            }
        }
        for (SubmitOrderGoodAdapter.SubmitOrderGoodItem item : consumablesData) {
            goods.add(new Good(item.getGood_id(), item.getCount() + ""));
        }
        return goods;
    }

    /**
     * 检测用户填写的信息
     *
     * @return
     */
    public boolean checkData() {
        // Checks run in order and only the first failure is shown. A deposit is required only when
        // the server said so, the type is not plain cleaning and it is not yet paid.
        boolean isValid = false;
        if (Utils.isNull(time)) {
            showToast("请选择服务时间");
        } else if (cleaningServiceType == null) {
            showToast("请选择服务类型");
        } else if (needPayDeposit && !"保洁".equals(cleaningServiceType.getName()) && !hasPayDeposit) {
            showToast("请先支付押金");
        } else if (!"保洁".equals(cleaningServiceType.getName()) && linenData.size() == 0) {
            showToast("请添加布草");
        } else if (remark.getText().toString().length() > maxTextLength) {
            showToast("备注字数不应超过100字");
        } else if (amountMap == null) {
            showToast("获取价格失败");
        } else {
            isValid = true;
        }
        return isValid;
    }

    /**
     * 更新订单价格
     */
    public void updateOrderAmount() {
        // Fills the total and the three component labels from the latest price map. A missing key
        // prints as "¥null" through string concatenation.
        totalPrice.setText("¥" + amountMap.get("order_expenses"));
        linenPrice.setText("¥" + amountMap.get("linen_expenses"));
        consumablesPrice.setText("¥" + amountMap.get("consumable_expenses"));
        cleaningPrice.setText("¥" + amountMap.get("cleaning_expenses"));
    }

    /**
     * 点击订单详情的三角箭头的动画
     *
     * @param isPriceDetailOpen
     */
    public void displayOrderPriceDetailArrow(boolean isPriceDetailOpen) {
        // Opening (flag false) rotates 0 to -180 and closing rotates 180 to 0. fillAfter keeps the
        // end angle, so the arrow stays flipped between taps.
        RotateAnimation rotateAnimation = null;
        if (isPriceDetailOpen) {
            rotateAnimation = Utils.rotateAnimation(180, 0, 250);
        } else {
            rotateAnimation = Utils.rotateAnimation(0, -180, 250);
        }
        rotateAnimation.setFillAfter(true);
        detailArrow.startAnimation(rotateAnimation);
    }

    /**
     * 点击订单详情弹出布局的动画
     *
     * @param isPriceDetailOpen
     */
    public void displayOrderPriceDetailLayout(boolean isPriceDetailOpen) {
        TranslateAnimation translateAnimation = null;
        if (isPriceDetailOpen) {
            // Closing slides the panel down by the screen height minus 50dp. The layout is hidden
            // and the status bar turned white only when the animation ends, so the slide-out stays
            // visible.
            translateAnimation = Utils.translateAnimation(0, 0, 0, Utils.screenHeight() - Utils.dp2px(50), 250);
            translateAnimation.setAnimationListener(new Utils.AnimationListener() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    //修改状态栏颜色
                    StatusBarCompat.setStatusBarColor(SubmitCleanOrderActivity.this, Color.WHITE, true);
                    orderPriceDetailLayout.setVisibility(View.GONE);
                }
            });
        } else {
            //修改状态栏颜色
            StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(context, R.color.scrim), true);
            orderPriceDetailLayout.setVisibility(View.VISIBLE);
            translateAnimation = Utils.translateAnimation(0, 0, Utils.screenHeight() - Utils.dp2px(50), 0, 250);
        }
        // fillAfter keeps the panel at its final translated position after the animation.
        translateAnimation.setFillAfter(true);
        orderPriceDetail.startAnimation(translateAnimation);
    }

    /**
     * 获取保洁服务类型列表
     */
    public void getServiceList() {
        API.getServiceList(new HttpSubscriber<BaseResponse<List<CleaningServiceType>>>() {
            @Override
            public void onSuccessed(BaseResponse<List<CleaningServiceType>> baseResponse) {
                // "0000" is the success return_code checked throughout this activity.
                if ("0000".equals(baseResponse.getReturn_code())) {
                    // Each server type gives its id to the first entry with an equal name. Server
                    // types with no matching entry are ignored, and entries with no match keep an
                    // empty id.
                    for (CleaningServiceType cleaningServiceType : baseResponse.getData()) {
                        for (int i = 0; i < cleanTypeData.size(); i++) {
                            SelectCleanTypeAdapter.SelectCleanTypeItem item = cleanTypeData.get(i);
                            if (item.getCleaningServiceType().getName().equals(cleaningServiceType.getName())) {
                                cleanTypeData.get(i).getCleaningServiceType().setId(cleaningServiceType.getId());
                                break;
                            }
                        }
                    }
                    // Sets the first entry's type as the default and prices it. This also makes
                    // cleaningServiceType non-null for the other listeners. The scroll to the top
                    // keeps the page at its start after the list redraws.
                    cleaningServiceType = cleanTypeData.get(0).getCleaningServiceType();
                    getAmount(house.getId(), house.getLabor_count(), cleaningServiceType.getId(), time, getGoodsData());
                    selectCleanTypeAdapter.notifyDataSetChanged();
                    scrollView.scrollTo(0, 0);
                } else {
                    showToast(baseResponse.getReturn_message());
                }
            }

            @Override
            public void onFailed(Throwable e) {
                showToast("获取服务类型失败");
            }
        });
    }

    /**
     * 获取房间标配商品列表
     *
     * @param house_id
     */
    public void getStandardProductList(String house_id) {
        // Drops any earlier request for standard products before starting a new one.
        if (getStandardProductListSubscription != null) {
            getStandardProductListSubscription.unsubscribe();
        }
        getStandardProductListSubscription = API.getStandardProductList(encryptObject(new GetStandardProductListRequest(house_id)), new HttpSubscriber<BaseResponse<List<StandardProduct>>>() {
            @Override
            public void onSuccessed(BaseResponse<List<StandardProduct>> listBaseResponse) {
                if ("0000".equals(listBaseResponse.getReturn_code())) {
                    for (StandardProduct product : listBaseResponse.getData()) {
                        // The count arrives as a string and must be a decimal integer, or
                        // Integer.parseInt throws. Once the service type is known, each item
                        // triggers a re-price; since every call cancels the previous one, only the
                        // last counts.
                        linenData.add(new SubmitOrderGoodAdapter.SubmitOrderGoodItem(Integer.parseInt(product.getCount()), product.getId(), product.getName()));
                        linenGoodAdapter.notifyDataSetChanged();
                        // Before the service types arrive, this skips re-pricing; the getAmount in
                        // getServiceList then includes these linens.
                        if (cleaningServiceType != null) {
                            getAmount(house.getId(), house.getLabor_count(), cleaningServiceType.getId(), time, getGoodsData());
                        }
                    }
                } else {
                    showToast(listBaseResponse.getReturn_message());
                }
            }

            @Override
            public void onFailed(Throwable e) {
                showToast("获取房间标配信息失败");
            }
        });
    }

    /**
     * 获取保洁押金
     *
     * @param house_id
     */
    public void getCleaningServiceDeposit(String house_id) {
        // The deposit amount comes back in return_message. The deposit row is made visible only on
        // a success reply; failures change nothing.
        API.getCleaningServiceDeposit(encryptObject(new GetCleaningServiceDepositRequest(house_id)), new HttpSubscriber<BaseResponse>() {
            @Override
            public void onSuccessed(BaseResponse response) {
                if ("0000".equals(response.getReturn_code())) {
                    deposit = response.getReturn_message();
                    depositText.setText("请支付（¥" + deposit + "）");
                    depositLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailed(Throwable e) {
            }
        });
    }

    /**
     * 获取订单价格信息
     *
     * @param house_id       房间id
     * @param labor_count    人工数
     * @param server_id      服务类型ID
     * @param appoint_date   预约时间
     * @param goods_list     商品清单
     */
    public void getAmount(String house_id, String labor_count, String server_id, String appoint_date, List<Good> goods_list) {
        // Cancelling the previous request means that only the reply for the latest type and goods
        // updates amountMap.
        if (getAmountSubscription != null) {
            getAmountSubscription.unsubscribe();
        }
        getAmountSubscription = API.getAmount(encryptObject(new GetAmountRequest(house_id, labor_count, server_id, appoint_date, goods_list)), new HttpSubscriber<BaseResponse<Map<String, String>>>() {
            @Override
            public void onSuccessed(BaseResponse<Map<String, String>> response) {
                if ("0000".equals(response.getReturn_code())) {
                    // On a non-success reply or a failure, amountMap and the labels keep their
                    // previous values.
                    amountMap = response.getData();
                    updateOrderAmount();
                }
            }

            @Override
            public void onFailed(Throwable e) {
            }
        });
    }

    /**
     * 支付保洁押金
     *
     * @param house_id
     * @param mobile
     * @param payment_type
     */
    public void payCleaningServiceDeposit(String house_id, String mobile, String payment_type) {
        showLoadingDialog("加载中...");
        String param = encryptObject(new PayCleaningServiceDepositRequest(house_id, mobile, payment_type));
        // The deposit request is wrapped in BaseRequest before sending.
        API.payCleaningServiceDeposit(new BaseRequest(param), new HttpSubscriber<BaseResponse<Charge>>() {
            @Override
            public void onSuccessed(BaseResponse<Charge> response) {
                hideLoadingDialog();
                if ("0000".equals(response.getReturn_code())) {
                    // The charge is kept for the status query in onActivityResult. Gson with
                    // serializeNulls turns it into the JSON string that Pingpp.createPayment
                    // needs. Ping++ then reports back through onActivityResult with
                    // Pingpp.REQUEST_CODE_PAYMENT.
                    depositCharge = response.getData();
                    Gson gson = new GsonBuilder().serializeNulls().create();
                    Pingpp.createPayment(SubmitCleanOrderActivity.this, gson.toJson(response.getData()));
                } else {
                    showErrorDialog(response.getReturn_message());
                }
            }

            @Override
            public void onFailed(Throwable e) {
                showToast("支付失败");
            }
        });
    }

    /**
     * 支付保洁订单之后走的异步
     *
     * @param order_no
     */
    public void getCleaningServiceOrderPaymentStatus(String order_no) {
        // The server's own record decides the outcome: a return_message of "1" means paid. The
        // detail page then opens with this order_no and this activity finishes.
        API.getCleaningServiceOrderPaymentStatus(encryptObject(new GetCleaningServicePaymentStatusRequest(order_no)), new HttpSubscriber<BaseResponse>() {
            @Override
            public void onSuccessed(BaseResponse response) {
                if ("0000".equals(response.getReturn_code())) {
                    if ("1".equals(response.getReturn_message())) {
                        Bundle bundle = new Bundle();
                        bundle.putString("order_no", order_no);
                        startActivity(bundle, CleanOrderDetailActivity.class);
                        finish(0);
                    } else {
                        showErrorDialog("支付失败");
                    }
                } else {
                    showErrorDialog(response.getReturn_message());
                }
            }

            @Override
            public void onFailed(Throwable e) {
                showToast("支付失败");
            }
        });
    }

    /**
     * 支付保洁订单
     *
     * @param mobile
     * @param payment_type
     */
    public void payCleaningServiceOrder(String mobile, String payment_type) {
        showLoadingDialog("加载中...");
        // Same flow as the deposit payment, but the charge is stored in payCharge for the
        // order-status query.
        API.payCleaningServiceOrder(new BaseRequest(encryptObject(new PayCleaningServiceOrderRequest(mobile, payment_type))), new HttpSubscriber<BaseResponse<Charge>>() {
            @Override
            public void onSuccessed(BaseResponse<Charge> response) {
                hideLoadingDialog();
                if ("0000".equals(response.getReturn_code())) {
                    payCharge = response.getData();
                    Gson gson = new GsonBuilder().serializeNulls().create();
                    // Serializes the charge with nulls included and hands it to Ping++, whose
                    // result returns in onActivityResult.
                    Pingpp.createPayment(SubmitCleanOrderActivity.this, gson.toJson(payCharge));
                } else {
                    showErrorDialog(response.getReturn_message());
                }
            }

            @Override
            public void onFailed(Throwable e) {
                showToast("支付失败");
            }
        });
    }

    /**
     * 支付保洁押金之后走的异步
     *
     * @param order_no
     */
    public void getCleaningServiceDepositPaymentStatus(String order_no) {
        // A return_message of "1" marks the deposit paid. That stops checkData asking for it and
        // makes the deposit row ignore taps.
        API.getCleaningServiceDepositPaymentStatus(encryptObject(new GetCleaningServicePaymentStatusRequest(order_no)), new HttpSubscriber<BaseResponse>() {
            @Override
            public void onSuccessed(BaseResponse response) {
                if ("0000".equals(response.getReturn_code())) {
                    if ("1".equals(response.getReturn_message())) {
                        hasPayDeposit = true;
                        depositText.setText("已支付（¥" + deposit + "）");
                        showSuccessDialog("支付成功");
                    } else {
                        showErrorDialog("支付失败");
                    }
                } else {
                    showErrorDialog(response.getReturn_message());
                }
            }

            @Override
            public void onFailed(Throwable e) {
                showToast("支付失败");
            }
        });
    }


    /**
     * 是否需要支付保洁订单
     *
     * @param mobile
     */
    public void checkCleaningServiceOrderNeedPayment(String mobile) {
        // A return_message of "1" means the order still needs paying, so a pay dialog is shown.
        // Any other success reply goes straight to the order detail page.
        API.checkCleaningServiceOrderNeedPayment(encryptObject(new CheckCleaningServiceOrderNeedPaymentRequest(mobile)), new HttpSubscriber<BaseResponse>() {
            @Override
            public void onSuccessed(BaseResponse response) {
                if ("0000".equals(response.getReturn_code())) {
                    if ("1".equals(response.getReturn_message())) {
                        final PayDialog payOrderDialog = new PayDialog(context, R.style.Customdialog);
                        payOrderDialog.setOnConfirmListener(new PayDialog.OnConfirmListener() {
                            @Override
                            public void onConfirm(String type) {
                                payOrderDialog.dismiss();
                                payType = PayType.PAY_ORDER;
                                payCleaningServiceOrder(orderNo, type);
                            }
                        });
                        payOrderDialog.show();
                        // amountMap is non-null here, because both paths into this method pass
                        // checkData first.
                        payOrderDialog.setPayAmount(amountMap.get("order_expenses"));
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("order_no", orderNo);
                        startActivity(bundle, CleanOrderDetailActivity.class);
                        finish();
                    }
                } else {
                    showToast(response.getReturn_message());
                }
            }

            @Override
            public void onFailed(Throwable e) {
                showToast("支付失败");
            }
        });
    }

    /**
     * 创建保洁订单
     *
     * @param server_id      服务类型id
     * @param server_name    服务类型名称
     * @param appointed_time 预约时间
     * @param house_id       房间id
     * @param remark         备注
     * @param goods_info     商品列表
     */
    public void createCleaningServiceOrder(String server_id, String server_name, String appointed_time, String house_id, String remark, String mobile, List<Good> goods_info) {
        // The order request is wrapped in BaseRequest before sending.
        API.createCleaningServiceOrder(new BaseRequest(encryptObject(new CreateCleaningServiceRequest(server_id, server_name, appointed_time, house_id, remark, mobile, goods_info))), new HttpSubscriber<BaseResponse>() {
            @Override
            public void onSuccessed(BaseResponse response) {
                if ("0000".equals(response.getReturn_code())) {
                    // The new order number comes back in return_message. Keeping it stops later
                    // submits from creating another order.
                    orderNo = response.getReturn_message();
                    checkCleaningServiceOrderNeedPayment(mobile);
                } else {
                    showErrorDialog(response.getReturn_message());
                }
            }

            @Override
            public void onFailed(Throwable e) {
                showToast("创建订单失败");
            }
        });
    }

    /**
     * 是否需要支付保洁押金
     *
     * @param house_id
     */
    public void checkCleaningServiceDepositNeedPayment(String house_id) {
        // A return_message of "1" means a deposit is required, and its amount is then fetched. On
        // a failure, needPayDeposit keeps its false default, so checkData does not ask for a
        // deposit.
        API.checkCleaningServiceDepositNeedPayment(encryptObject(new CheckCleaningServiceDepositNeedPaymentRequest(house_id)), new HttpSubscriber<BaseResponse>() {
            @Override
            public void onSuccessed(BaseResponse response) {
                if ("0000".equals(response.getReturn_code())) {
                    if ("1".equals(response.getReturn_message())) {
                        needPayDeposit = true;
                        getCleaningServiceDeposit(house.getId());
                    } else {
                        needPayDeposit = false;
                    }
                } else {
                    showToast(response.getReturn_message());
                }
            }

            @Override
            public void onFailed(Throwable e) {
                showToast("获取押金金额失败");
            }
        });
    }
}
