/*
 * Lets a user confirm and pay for a cleaning order for one house passed in the launching Intent.
 * onCreate shows the house details and builds three fixed service-type rows plus linen and
 * consumables lists. It then starts the service-type load, which assigns server ids, picks the
 * first type, loads the house's standard linen and prices it, and it starts the deposit check.
 * Every change to type, time or goods calls getAmount, whose latest result in amountMap drives the
 * price panel and the submit check. Submitting creates the order once, asks the server whether
 * payment is due and pays through the Pingpp SDK; onActivityResult uses payType to confirm either
 * the order or the linen deposit with the server.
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
import android.text.Editable;
import android.text.Spanned;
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

import com.ralrobex.adapter.BaseAdapter;
import com.ralrobex.adapter.BaseRecyclerViewAdapter;
import com.ralrobex.adapter.SelectCleanTypeAdapter;
import com.ralrobex.adapter.SubmitOrderGoodAdapter;
import com.ralrobex.fragment.CleanServiceOrderListFragment;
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
import com.ralrobex.view.ConsumablesDialog;
import com.ralrobex.view.LinenPickerDialog;
import com.ralrobex.view.PayDialog;
import com.talnefen.one.android.R;
import com.talnefen.one.android.activity.BaseRXAndroidActivity;
import com.talnefen.one.android.network.Network;
import com.talnefen.one.android.network.model.Charge;
import com.talnefen.one.android.util.StringUtils;
import com.githang.statusbar.StatusBarCompat;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.pingplusplus.android.Pingpp;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 提交订单
 */
public class SubmitCleanOrderActivity extends BaseRXAndroidActivity implements TextWatcher {

    /**
     * Filled by SubmitCleanOrderActivity$$ViewBinder during ButterKnife.bind in onCreate and set
     * back to null by its unbinder, so these are valid only between those two points.
     */
    @BindView(R.id.house_address)
    TextView houseAddress;      //房间地址

    @BindView(R.id.house_type)
    TextView houseType;      //户型

    @BindView(R.id.house_area)
    TextView houseArea;      //面积

    @BindView(R.id.service_time)
    TextView serviceTime;      //服务时间

    @BindView(R.id.linen_layout)
    LinearLayout linenLayout;   //布草选择栏

    @BindView(R.id.deposit_layout)
    LinearLayout depositLayout;  //布草押金栏

    @BindView(R.id.deposit)
    TextView depositText;  //布草押金

    @BindView(R.id.clean_type_recycler_view)
    RecyclerView cleanTypeRecyclerView;

    @BindView(R.id.linen_recyclerview)
    RecyclerView linenRecyclerView;

    @BindView(R.id.consumables_recyclerview)
    RecyclerView consumablesRecyclerView;

    @BindView(R.id.total_price)
    TextView totalPrice;  //总价

    @BindView(R.id.detail_arrow)
    ImageView detailArrow; //总价查看箭头

    @BindView(R.id.cover)
    View cover; //遮罩层

    @BindView(R.id.order_price_detail)
    LinearLayout orderPriceDetail; //订单价格

    @BindView(R.id.order_price_detail_layout)
    LinearLayout orderPriceDetailLayout; //订单价格布局

    @BindView(R.id.linen_price)
    TextView linenPrice; //布草总价

    @BindView(R.id.consumables_price)
    TextView consumablesPrice; //消耗品总价

    @BindView(R.id.cleaning_price)
    TextView cleaningPrice; //服务费

    @BindView(R.id.remark)
    EditText remark; //备注

    @BindView(R.id.text_length_msg)
    TextView textLengthMsg; //文本字数

    @BindView(R.id.deposit_question)
    ImageView depositQuestion;

    @BindView(R.id.consumables_question)
    ImageView consumablesQuestion;

    /**
     * The two good adapters share one class and item layout, but each wraps its own list below;
     * all three adapters are created in onCreate.
     */
    private SelectCleanTypeAdapter selectCleanTypeAdapter;
    private SubmitOrderGoodAdapter linenGoodAdapter;
    private SubmitOrderGoodAdapter consumablesGoodAdapter;

    /**
     * Holds the three rows added in onCreate. getServiceList later copies server ids into their
     * CleaningServiceType objects by matching names, and the item click keeps exactly one row
     * selected.
     */
    private List<SelectCleanTypeAdapter.SelectCleanTypeItem> cleanTypeData
            = new ArrayList<>();

    /**
     * Linen rows, seeded from the house's standard products and extended through the picker. A row
     * is removed when its count is decreased to zero, and these rows go into getGoodsData only
     * when the chosen type is not "保洁".
     */
    private List<SubmitOrderGoodAdapter.SubmitOrderGoodItem> linenData
            = new ArrayList<>();

    /**
     * Consumables rows, managed like linenData but always included in getGoodsData whatever the
     * type.
     */
    private List<SubmitOrderGoodAdapter.SubmitOrderGoodItem> consumablesData
            = new ArrayList<>();

    private House house;
    /**
     * Chosen service type. It is null until getServiceList succeeds or a row is tapped, which is
     * why the repricing calls in the list listeners check it first.
     */
    private CleaningServiceType cleaningServiceType;
    /**
     * Raw appointment time from the time picker. It stays null until a result arrives, and
     * checkData refuses to submit while StringUtils.isNull reports it empty.
     */
    private String time;
    private String mobile;
    /**
     * Whether the price panel is shown now; onClick passes the value before flipping it to both
     * display methods.
     */
    private boolean isPriceDetailOpen = false;
    /**
     * hasPayDeposit becomes true only after the deposit payment status query succeeds;
     * needPayDeposit comes from the server deposit check. checkData blocks non-"保洁" orders while a
     * deposit is needed and not yet paid.
     */
    private boolean hasPayDeposit = false;
    private boolean needPayDeposit = false;
    /**
     * Deposit amount text taken from the deposit response's return message, shown in depositText
     * and passed to the pay dialog.
     */
    private String deposit;
    /**
     * Charges returned by the two pay requests; onActivityResult reads the order_no of whichever
     * one payType selects.
     */
    private Charge payCharge;
    private Charge depositCharge;
    /**
     * Set from the create-order response. Once present, a new submit skips creation and goes
     * straight to the payment check.
     */
    private String orderNo;
    /**
     * Latest price breakdown from getAmount, read by key as order_expenses, linen_expenses,
     * consumable_expenses and cleaning_expenses. It is null until the first successful response.
     */
    private Map<String, String> amountMap;
    /**
     * Request code for the time picker; onActivityResult tests the same value written as the
     * literal 1000.
     */
    public static int SELECTED_TIME_CODE = 1000;
    private SubmitCleaningServiceOrderActivity.PayType payType;
    private Context context;
    /**
     * Kept so getAmount and getStandardProductList can unsubscribe the previous call before
     * starting a new one.
     */
    private Subscription getAmountSubscription;
    private Subscription getStandardProductListSubscription;
    /**
     * Remark limit used by checkData and by the counter text; the toast in checkData writes the
     * same 100 out.
     */
    private int maxTextLength = 100;

    enum PayType {
        PAY_DEPOSIT,
        PAY_ORDER
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters here. The layout is set before ButterKnife.bind, and binding happens
        // before any bound field is touched. context is stored for the dialogs and listeners
        // created later.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submit_clean_order);
        StatusBarCompat.setStatusBarColor(this, Color.WHITE, true);
        ButterKnife.bind(this);
        context = this;
        initTitle();

        // The Intent must carry a "mobile" string and a Serializable House under "house". With no
        // extras, getExtras() returns null and this line throws.
        mobile = getIntent().getExtras().getString("mobile");
        house = (House) getIntent().getExtras().getSerializable("house");
        // Address parts are joined with no separator. The type line reads like "2室1厅" for two
        // bedrooms and one living room, and the area gets "平米" appended.
        houseAddress.setText(house.getProvince_name() + house.getCity_name() + house.getDistrict_name() + house.getAddress());
        houseType.setText(house.getBedrooms() + "室" + house.getLiving_rooms() + "厅");
        houseArea.setText(house.getSize() + "平米");


        // Ids start as empty strings and are replaced by getServiceList, which matches on these
        // names. Only the first row is built with true as its first flag.
        cleanTypeData.add(new SelectCleanTypeAdapter.SelectCleanTypeItem(
                true, true, "KEYS保洁", "日常保洁服务",
                new CleaningServiceType("", "保洁")));

        cleanTypeData.add(new SelectCleanTypeAdapter.SelectCleanTypeItem(
                false, true, "布草换洗", "KEYS五星级布草换洗",
                new CleaningServiceType("", "换洗")));

        cleanTypeData.add(new SelectCleanTypeAdapter.SelectCleanTypeItem(
                false, false, "KEYS保洁+布草换洗", "日常保洁服务|KEYS五星级布草换洗",
                new CleaningServiceType("", "保洁+换洗")));

        cleanTypeRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        cleanTypeRecyclerView.setNestedScrollingEnabled(false);
        selectCleanTypeAdapter = new SelectCleanTypeAdapter(this, cleanTypeData, R.layout.item_clean_type, 0);
        cleanTypeRecyclerView.setAdapter(selectCleanTypeAdapter);
        // The list does not scroll on its own; its height is fixed at rows × 120dp, here 3 × 120 =
        // 360dp, converted to pixels in setRecyclerViewHeight.
        setRecyclerViewHeight(cleanTypeRecyclerView, cleanTypeData.size(), 120);
        selectCleanTypeAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListenter() {
            @Override
            public void OnItemClick(View v, int position) {
                // A click on the row body selects it; a click on its question icon opens the rules
                // page instead.
                switch (v.getId()) {
                    case R.id.item_layout:
                        // Single selection: the tapped row is marked and every other row is
                        // cleared.
                        for (int i = 0; i < cleanTypeData.size(); i++) {
                            if (i == position) {
                                cleanTypeData.get(i).setSelected(true);
                            } else {
                                cleanTypeData.get(i).setSelected(false);
                            }
                        }

                        selectCleanTypeAdapter.notifyDataSetChanged();
                        cleaningServiceType = cleanTypeData.get(position).getCleaningServiceType();
                        //仅保洁时隐藏布草选择栏
                        if ("保洁".equals(cleaningServiceType.getName())) {
                            linenLayout.setVisibility(View.GONE);
                        } else {
                            linenLayout.setVisibility(View.VISIBLE);
                        }
                        // Reprices at once. time may still be null here if none was picked, and
                        // linen is left out of the goods when the new type is "保洁".
                        getAmount(house.getId(), house.getLabor_count(), cleaningServiceType.getId(), time, getGoodsData());
                        break;
                    case R.id.question:
                        Intent intent = new Intent(SubmitCleanOrderActivity.this, CleanRuleActivity.class);
                        Bundle bundle = new Bundle();
                        // Only row 0 has its own rules topic; rows 1 and 2 both open the "布草换洗"
                        // rules.
                        if (position == 0) {
                            bundle.putString("CLEAN_RULE_TYPE", "KEYS保洁");
                        } else {
                            bundle.putString("CLEAN_RULE_TYPE", "布草换洗");
                        }
                        intent.putExtras(bundle);
                        startActivity(intent);
                        break;
                }

            }
        });

        linenRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        linenGoodAdapter = new SubmitOrderGoodAdapter(this, linenData, R.layout.item_good, 0);

        // The footer is inflated without a parent and added as the adapter's last row; tapping it
        // opens the linen picker.
        LinearLayout linenFooterView = (LinearLayout) getLayoutInflater().inflate(R.layout.item_good_add, null);
        TextView linenAddText = (TextView) linenFooterView.findViewById(R.id.text);
        linenAddText.setText("添加布草");
        linenFooterView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LinenPickerDialog linenPickerDialog = new LinenPickerDialog(context, R.style.Customdialog);
                linenPickerDialog.setOnConfirmListener(new LinenPickerDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm(Linen linen) {
                        // A linen already in the list is ignored: confirming it changes no count
                        // and triggers no repricing.
                        for (SubmitOrderGoodAdapter.SubmitOrderGoodItem item : linenData) {
                            if (item.getGood_id().equals(linen.getId())) {
                                return;
                            }
                        }
                        // New linen starts at count 1.
                        linenData.add(new SubmitOrderGoodAdapter.SubmitOrderGoodItem(1, linen.getId(), linen.getName()));
                        linenGoodAdapter.notifyDataSetChanged();
                        // One extra row of height is kept for the footer, so two linens give (2 +
                        // 1) × 60 = 180dp.
                        setRecyclerViewHeight(linenRecyclerView, linenData.size() + 1, 60);
                        //刷新总价格
                        if (cleaningServiceType != null) {
                            getAmount(house.getId(), house.getLabor_count(), cleaningServiceType.getId(), time, getGoodsData());
                        }
                    }
                });

                linenPickerDialog.show();
            }
        });

        linenGoodAdapter.addFooterView(linenFooterView);

        linenRecyclerView.setAdapter(linenGoodAdapter);

        linenGoodAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListenter() {
            @Override
            public void OnItemClick(View v, int position) {

                // position indexes linenData. The minus button at count 1 removes the row (1 → 0
                // drops it), while any higher count is only lowered.
                int count = linenData.get(position).getCount();

                switch (v.getId()) {
                    case R.id.num_subtract:
                        --count;
                        if (count == 0) {
                            linenData.remove(position);
                        } else {
                            linenData.get(position).setCount(count);
                        }
                        break;
                    case R.id.num_add:
                        linenData.get(position).setCount(++count);
                        break;
                }

                // Every add or subtract refreshes the list and resizes it, then reprices once the
                // type is known.
                linenGoodAdapter.notifyDataSetChanged();
                setRecyclerViewHeight(linenRecyclerView, linenData.size() + 1, 60);
                //刷新总价格
                if (cleaningServiceType != null) {
                    getAmount(house.getId(), house.getLabor_count(), cleaningServiceType.getId(), time, getGoodsData());
                }
            }
        });

        consumablesRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        consumablesRecyclerView.setNestedScrollingEnabled(false);
        consumablesGoodAdapter = new SubmitOrderGoodAdapter(this, consumablesData, R.layout.item_good, 0);

        LinearLayout consumablesFooterView = (LinearLayout) getLayoutInflater().inflate(R.layout.item_good_add, null);
        TextView consumablesAddText = (TextView) consumablesFooterView.findViewById(R.id.text);
        consumablesAddText.setText("添加消耗品");
        consumablesFooterView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ConsumablesDialog consumablesDialog = new ConsumablesDialog(context, R.style.Customdialog);
                consumablesDialog.setOnConfirmListener(new ConsumablesDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm(Consumables consumables) {
                        // Same duplicate rule as for linen: an already listed consumable is
                        // ignored.
                        for (SubmitOrderGoodAdapter.SubmitOrderGoodItem item : consumablesData) {
                            if (item.getGood_id().equals(consumables.getId())) {
                                return;
                            }
                        }
                        consumablesData.add(new SubmitOrderGoodAdapter.SubmitOrderGoodItem(1, consumables.getId(), consumables.getName()));
                        consumablesGoodAdapter.notifyDataSetChanged();
                        setRecyclerViewHeight(consumablesRecyclerView, consumablesData.size() + 1, 60);
                        //刷新总价格
                        if (cleaningServiceType != null) {
                            getAmount(house.getId(), house.getLabor_count(), cleaningServiceType.getId(), time, getGoodsData());
                        }
                    }
                });

                consumablesDialog.show();
            }
        });

        consumablesGoodAdapter.addFooterView(consumablesFooterView);

        consumablesRecyclerView.setAdapter(consumablesGoodAdapter);

        consumablesGoodAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListenter() {
            @Override
            public void OnItemClick(View v, int position) {

                // Same count rules as the linen list: reaching zero removes the row.
                int count = consumablesData.get(position).getCount();

                switch (v.getId()) {
                    case R.id.num_subtract:
                        count--;
                        if (count == 0) {
                            consumablesData.remove(position);
                        } else {
                            consumablesData.get(position).setCount(count);
                        }
                        break;
                    case R.id.num_add:
                        consumablesData.get(position).setCount(++count);
                        break;
                }

                consumablesGoodAdapter.notifyDataSetChanged();
                setRecyclerViewHeight(consumablesRecyclerView, consumablesData.size() + 1, 60);
                //刷新总价格
                if (cleaningServiceType != null) {
                    getAmount(house.getId(), house.getLabor_count(), cleaningServiceType.getId(), time, getGoodsData());
                }
            }
        });

        // The activity's own TextWatcher methods keep the character counter in step with the
        // remark.
        remark.addTextChangedListener(this);


        // Both calls are asynchronous and independent. The first leads on to the standard linen
        // load and the first pricing; the second may reveal the deposit row.
        getServiceList();


        checkCleaningServiceDepositNeedPayment(house.getId());
    }

    /**
     * Title bar setup through base-class helpers, including the right-hand text.
     */
    public void initTitle() {
        setTitle("订单确认");
        initBack();
        setRightText("联系客服");
    }

    /**
     * Checks run in order, and only the first failure is shown before false is returned. For
     * example, with type "换洗" and a deposit needed but unpaid, the user sees "请先支付押金" even if no
     * linen is added. Returns true only when time, type, deposit, linen, remark length and a
     * loaded price all pass.
     */
    public boolean checkData() {
        if (StringUtils.isNull(time)) {
            showToast("请选择服务时间");
        } else if (cleaningServiceType == null) {
            showToast("请选择服务类型");
        } else if (needPayDeposit && !"保洁".equals(cleaningServiceType.getName()) && !hasPayDeposit) {//需要先支付押金
            showToast("请先支付押金");
        } else if (!"保洁".equals(cleaningServiceType.getName()) && linenData.size() == 0) {//需要添加布草
            showToast("请添加布草");
        } else if (remark.getText().toString().length() > maxTextLength) {
            showToast("备注字数不应超过100字");
        } else if (amountMap == null) {
            showToast("获取价格失败");
        } else {
            return true;
        }
        return false;
    }

    /**
     * Receives the clicks forwarded by the listeners the ViewBinder attaches to these eight views.
     */
    @OnClick({R.id.tv_right, R.id.service_time_layout, R.id.deposit_layout, R.id.deposit_question,
            R.id.consumables_question, R.id.cover, R.id.order_price_detail_button,
            R.id.submit_order})
    public void onClick(View v) {

        Intent intent;
        Bundle bundle;

        switch (v.getId()) {
            case R.id.tv_right:
                unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                contact(this, "13000000000");
                break;

            // The picked time comes back in onActivityResult under SELECTED_TIME_CODE.
            case R.id.service_time_layout:
                intent = new Intent(this, SelectCleaningServiceTimeActivity.class);
                startActivityForResult(intent, SELECTED_TIME_CODE);
                break;

            case R.id.deposit_layout:
                // Does nothing once the deposit is paid. payType is set before paying so that the
                // later Pingpp result is checked as a deposit.
                if (!hasPayDeposit) {
                    final PayDialog payDialog = new PayDialog(context, R.style.Customdialog);
                    payDialog.setOnConfirmListener(new PayDialog.OnConfirmListener() {
                        @Override
                        public void onConfirm(String type) {
                            payDialog.dismiss();
                            payType = SubmitCleaningServiceOrderActivity.PayType.PAY_DEPOSIT;
                            payCleaningServiceDeposit(house.getId(), mobile, type);
                        }
                    });
                    payDialog.show();
                    payDialog.setPayAmount(deposit);
                }
                break;

            // Each help icon opens the same rules page with a fixed topic key.
            case R.id.deposit_question:
                intent = new Intent(this, CleanRuleActivity.class);
                bundle = new Bundle();
                bundle.putString("CLEAN_RULE_TYPE", "布草押金");
                intent.putExtras(bundle);
                startActivity(intent);
                break;

            case R.id.consumables_question:
                intent = new Intent(this, CleanRuleActivity.class);
                bundle = new Bundle();
                bundle.putString("CLEAN_RULE_TYPE", "消耗品");
                intent.putExtras(bundle);
                startActivity(intent);
                break;

            case R.id.cover:
            case R.id.order_price_detail_button:
                // Both the cover and the button toggle the panel. The display methods get the
                // state before the flip, so true means close.
                displayOrderPriceDetailArrow(isPriceDetailOpen);
                displayOrderPriceDetailLayout(isPriceDetailOpen);
                isPriceDetailOpen = !isPriceDetailOpen;
                break;

            case R.id.submit_order:
                // Validation comes first. With no order number yet the order is created; otherwise
                // the existing order goes straight to the payment check, so a retry after a
                // cancelled payment does not create a second order.
                if (checkData()) {
                    if (Utils.isNull(orderNo)) {//尚未创建订单
                        createCleaningServiceOrder(cleaningServiceType.getId(), cleaningServiceType.getName(),
                                time, house.getId(), remark.getText().toString(), mobile, getGoodsData());
                    } else {
                        checkCleaningServiceOrderNeedPayment(mobile);
                    }
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles the time picker result. A null data means the picker returned without a choice,
        // and time is kept.
        switch (requestCode) {
            case 1000:
                if (data != null) {
                    time = data.getExtras().getString("time");
                    // Only the display is formatted; the raw string in time is what pricing and
                    // order creation send.
                    serviceTime.setText(Utils.formatDateToYMDHHMM(time));
                    if (cleaningServiceType != null) {
                        getAmount(house.getId(), house.getLabor_count(), cleaningServiceType.getId(), time, getGoodsData());
                    }
                }
                break;
        }
        // Runs for every result, closing the loader that the pay requests leave open while the
        // Pingpp screen is shown.
        dismissProcess();
        // Pingpp results are handled only when resultCode is RESULT_OK. Even on "success" the
        // server is still asked for the status before the order or deposit counts as paid.
        if (requestCode == Pingpp.REQUEST_CODE_PAYMENT) {
            if (resultCode == Activity.RESULT_OK) {
                String result = data.getExtras().getString("pay_result");
                /**
                 * 处理返回值
                 * "success" - 支付成功
                 * "fail"    - 支付失败
                 * "cancel"  - 取消支付
                 * "invalid" - 支付插件未安装
                 */
                String errorMsg = data.getExtras().getString("error_msg"); // 错误信息
                Log.e("errorMsg", errorMsg);
                switch (result) {
                    case "success":
                        // payType picks which stored charge supplies the order_no for the status
                        // query.
                        if (payType == SubmitCleaningServiceOrderActivity.PayType.PAY_ORDER) {
                            getCleaningServiceOrderPaymentStatus(payCharge.getOrder_no());
                        } else {
                            getCleaningServiceDepositPaymentStatus(depositCharge.getOrder_no());
                        }
                        break;
                    case "fail":
                        showErrorDialog("支付失败");
                        break;
                    case "cancel":
                        showToast("取消支付");
                        break;
                    case "invalid":
                        showToast("您未安装相关支付插件");
                        break;
                    default:
                        showErrorDialog("支付失败");
                }
            }
        }
    }

    /**
     * Builds the goods list for pricing and order creation, with counts as strings. Linen is left
     * out for "保洁": with that type, two linens and one consumable of count 3, the result is a
     * single Good(id, "3"). cleaningServiceType must already be set.
     */
    public List<Good> getGoodsData() {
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
     * Writes the four amounts from amountMap behind a yuan sign; it is called only right after
     * amountMap is assigned.
     */
    public void updateOrderAmount() {
        totalPrice.setText("¥" + amountMap.get("order_expenses"));
        linenPrice.setText("¥" + amountMap.get("linen_expenses"));
        consumablesPrice.setText("¥" + amountMap.get("consumable_expenses"));
        cleaningPrice.setText("¥" + amountMap.get("cleaning_expenses"));
    }

    /**
     * Sets the layout height directly to itemCount rows of itemHeight dp, converted by dp2px; for
     * example, 4 rows of 60dp give 240dp.
     */
    public void setRecyclerViewHeight(RecyclerView recyclerView, int itemCount, int itemHeight) {
        recyclerView.getLayoutParams().height = dp2px(itemHeight) * itemCount;
    }

    /**
     * Takes the state before the toggle. Open rotates the arrow from 180 back to 0, and closed
     * rotates it from 0 to -180, both with duration argument 250. fillAfter keeps the final angle.
     */
    public void displayOrderPriceDetailArrow(boolean isPriceDetailOpen) {
        RotateAnimation rotateAnimation;
        if (isPriceDetailOpen) {//当前是显示的
            rotateAnimation = Utils.rotateAnimation(180, 0, 250);
        } else { //当前是隐藏的
            rotateAnimation = Utils.rotateAnimation(0, -180, 250);
        }
        rotateAnimation.setFillAfter(true);
        detailArrow.startAnimation(rotateAnimation);
    }

    /**
     * Opening tints the status bar, makes the panel visible and slides it up from
     * Utils.screenHeight() - dp2px(50) to its place. Closing slides it back down and only in
     * onAnimationEnd hides it and restores the white status bar, so the panel stays visible while
     * it moves.
     */
    public void displayOrderPriceDetailLayout(boolean isPriceDetailOpen) {
        TranslateAnimation translateAnimation;
        if (isPriceDetailOpen) {//当前是显示的
            translateAnimation = Utils.translateAnimation(0, 0, 0, Utils.screenHeight() - Utils.dp2px(50), 250);
            translateAnimation.setAnimationListener(new Utils.AnimationListener() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    StatusBarCompat.setStatusBarColor((Activity) context, Color.WHITE, true);
                    orderPriceDetailLayout.setVisibility(View.GONE);
                }
            });
        } else { //当前是隐藏的
            StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(context, R.color.alpha50_black), true);
            orderPriceDetailLayout.setVisibility(View.VISIBLE);
            translateAnimation = Utils.translateAnimation(0, 0, Utils.screenHeight() - Utils.dp2px(50), 0, 250);
        }
        translateAnimation.setFillAfter(true);
        orderPriceDetail.startAnimation(translateAnimation);
    }

    /**
     * 获取服务类型
     */
    public void getServiceList() {
        // Each server type copies its id into the first row whose name matches exactly, and server
        // types with no matching name are skipped. On a "0000" code, the first row's type becomes
        // current and the standard linen load follows; any other code shows the server's message.
        Network.getCleaningServiceApi().
                getServiceList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse<List<CleaningServiceType>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        showErrorDialog("获取服务类型失败");
                    }

                    @Override
                    public void onNext(BaseResponse<List<CleaningServiceType>> response) {
                        if ("0000".equals(response.getReturn_code())) {

                            for (CleaningServiceType type : response.getData()) {
                                for (int i = 0; i < cleanTypeData.size(); i++) {
                                    SelectCleanTypeAdapter.SelectCleanTypeItem item = cleanTypeData.get(i);
                                    if (item.getCleaningServiceType().getName().equals(type.getName())) {
                                        cleanTypeData.get(i).getCleaningServiceType().setId(type.getId());
                                        break;
                                    }
                                }
                            }

                            cleaningServiceType = cleanTypeData.get(0).getCleaningServiceType();
                            selectCleanTypeAdapter.notifyDataSetChanged();
                            getStandardProductList(house.getId());
                        } else {
                            showErrorDialog(response.getReturn_message());
                        }
                    }
                });

    }

    /**
     * 获取房间标配信息
     */
    public void getStandardProductList(String house_id) {
        // Unsubscribes an earlier call first. Each standard product is appended to linenData with
        // its count parsed as an int and without a duplicate check. getAmount runs after every
        // product, but because getAmount cancels the previous request, only the last one's result
        // is kept. This relies on cleaningServiceType, which getServiceList sets before calling
        // here.
        if (getStandardProductListSubscription != null) {
            getStandardProductListSubscription.unsubscribe();
        }

        getStandardProductListSubscription = Network.getCleaningServiceApi().
                getStandardProductList(encryptObject(new GetStandardProductListRequest(house_id)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse<List<StandardProduct>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        showErrorDialog("获取房间标配信息失败");
                    }

                    @Override
                    public void onNext(BaseResponse<List<StandardProduct>> response) {
                        if ("0000".equals(response.getReturn_code())) {
                            for (StandardProduct product : response.getData()) {
                                linenData.add(new SubmitOrderGoodAdapter.SubmitOrderGoodItem(
                                        Integer.parseInt(product.getCount()), product.getId(), product.getName()));
                                linenGoodAdapter.notifyDataSetChanged();
                                setRecyclerViewHeight(linenRecyclerView, linenData.size() + 1, 60);
                                getAmount(house.getId(), house.getLabor_count(), cleaningServiceType.getId(), time, getGoodsData());
                            }
                        } else {
                            showErrorDialog(response.getReturn_message());
                        }
                    }
                });

    }

    /**
     * 获取押金金额
     */
    public void getCleaningServiceDeposit(String house_id) {
        // The deposit amount arrives in the return message. Only a "0000" response shows the
        // deposit row; failures are ignored, so the row stays as it was.
        Network.getCleaningServiceApi().
                getCleaningServiceDeposit(encryptObject(new GetCleaningServiceDepositRequest(house_id)))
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
                    public void onNext(BaseResponse response) {
                        if ("0000".equals(response.getReturn_code())) {
                            deposit = response.getReturn_message();
                            depositText.setText("请支付（¥" + deposit + "）");
                            depositLayout.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    /**
     * 根据服务类型、上门时间、物品计算服务需要的总费用
     */
    public void getAmount(String house_id, String labor_count, String server_id, String appoint_date, List<Good> goods_list) {

        // Unsubscribing the previous call means a slower earlier response can no longer overwrite
        // newer prices. A failed or rejected request leaves amountMap as it was, so before any
        // success checkData keeps blocking submission.
        if (getAmountSubscription != null) {
            getAmountSubscription.unsubscribe();
        }

        getAmountSubscription = Network.getCleaningServiceApi().
                getAmount(encryptObject(new GetAmountRequest(house_id, labor_count, server_id, appoint_date, goods_list)))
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
                    public void onNext(BaseResponse<Map<String, String>> response) {
                        if ("0000".equals(response.getReturn_code())) {
                            amountMap = response.getData();
                            updateOrderAmount();
                        }
                    }
                });
    }

    /**
     * 支付押金
     */
    public void payCleaningServiceDeposit(String house_id, String mobile, String payment_type) {
        // The loader shown here is closed on failure, or else in onActivityResult after Pingpp
        // returns. The charge is kept in depositCharge and serialized with nulls included for
        // Pingpp.createPayment, which reports back through onActivityResult.
        showProcess("加载中...");
        String param = encryptObject(new PayCleaningServiceDepositRequest(house_id, mobile, payment_type));

        Network.getCleaningServiceApi().
                payCleaningServiceDeposit(new BaseRequest(param))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse<Charge>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissProcess();
                        showErrorDialog("支付失败");
                    }

                    @Override
                    public void onNext(BaseResponse<Charge> response) {
                        if ("0000".equals(response.getReturn_code())) {
                            depositCharge = response.getData();
                            Gson gson = new GsonBuilder().serializeNulls().create();
                            Pingpp.createPayment(SubmitCleanOrderActivity.this, gson.toJson(response.getData()));
                        } else {
                            dismissProcess();
                            showErrorDialog("支付失败");
                        }
                    }
                });
    }

    /**
     * 获取保洁订单支付结果
     */
    public void getCleaningServiceOrderPaymentStatus(String order_no) {
        // A "0000" code with return message "1" opens the order detail page for this order_no and
        // closes this screen; any other outcome shows a payment failure.
        Network.getCleaningServiceApi().
                getCleaningServiceOrderPaymentStatus(encryptObject(new GetCleaningServicePaymentStatusRequest(order_no)))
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
                    public void onNext(BaseResponse response) {
                        if ("0000".equals(response.getReturn_code())) {
                            if ("1".equals(response.getReturn_message())) {
                                //跳到订单详情界面
                                Intent intent = new Intent(SubmitCleanOrderActivity.this, CleaningServiceOrderDetailActivity.class);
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
     * 支付保洁订单
     */
    public void payCleaningServiceOrder(String mobile, String payment_type) {
        // Same pattern as the deposit payment, but the charge is stored in payCharge.
        showProcess("加载中...");
        Network.getCleaningServiceApi().
                payCleaningServiceOrder(new BaseRequest(encryptObject(new PayCleaningServiceOrderRequest(mobile, payment_type))))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse<Charge>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissProcess();
                        showErrorDialog("支付失败");
                    }

                    @Override
                    public void onNext(BaseResponse<Charge> response) {

                        if ("0000".equals(response.getReturn_code())) {
                            payCharge = response.getData();
                            Gson gson = new GsonBuilder().serializeNulls().create();
                            Pingpp.createPayment(SubmitCleanOrderActivity.this, gson.toJson(payCharge));
                        } else {
                            dismissProcess();
                            showErrorDialog("支付失败");
                        }
                    }
                });
    }

    /**
     * 获取押金支付结果
     */
    public void getCleaningServiceDepositPaymentStatus(String order_no) {
        // On "0000" with message "1", marks the deposit paid and updates its row, which lets
        // checkData pass its deposit rule; any other outcome shows a failure.
        Network.getCleaningServiceApi().
                getCleaningServiceDepositPaymentStatus(encryptObject(new GetCleaningServicePaymentStatusRequest(order_no)))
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
                    public void onNext(BaseResponse response) {
                        if ("0000".equals(response.getReturn_code())) {
                            if ("1".equals(response.getReturn_message())) {
                                hasPayDeposit = true;
                                depositText.setText("已支付（¥" + deposit + "）");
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
     * 检查是否需要支付
     */
    public void checkCleaningServiceOrderNeedPayment(String mobile) {
        // With "0000" and message "1", a pay dialog opens showing order_expenses from amountMap
        // and sets payType to PAY_ORDER before paying. With "0000" and any other message, the
        // order detail page opens for orderNo and this screen closes.
        Network.getCleaningServiceApi().
                checkCleaningServiceOrderNeedPayment(encryptObject(new CheckCleaningServiceOrderNeedPaymentRequest(mobile)))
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
                    public void onNext(BaseResponse response) {
                        if ("0000".equals(response.getReturn_code())) {
                            if ("1".equals(response.getReturn_message())) {
                                final PayDialog payOrderDialog = new PayDialog(context, R.style.Customdialog);
                                payOrderDialog.setOnConfirmListener(new PayDialog.OnConfirmListener() {
                                    @Override
                                    public void onConfirm(String type) {
                                        payOrderDialog.dismiss();
                                        payType = SubmitCleaningServiceOrderActivity.PayType.PAY_ORDER;
                                        payCleaningServiceOrder(orderNo, type);
                                    }
                                });
                                payOrderDialog.show();
                                payOrderDialog.setPayAmount(amountMap.get("order_expenses"));

                            } else {
                                Intent intent = new Intent(SubmitCleanOrderActivity.this, CleaningServiceOrderDetailActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putString("order_no", orderNo);
                                intent.putExtras(bundle);
                                startActivity(intent);
                                finish();
                            }
                        } else {
                            showErrorDialog("支付失败");
                        }
                    }
                });
    }


    /**
     * 创建保洁订单
     */
    public void createCleaningServiceOrder(String server_id, String server_name, String appointed_time, String house_id,
                                           String remark, String mobile, List<Good> goods_info) {
        // On "0000", sets the static isOrderChange flag on CleanServiceOrderListFragment, keeps
        // the order number from the return message and moves on to the payment check; this is the
        // only place orderNo is assigned.
        Network.getCleaningServiceApi().
                createCleaningServiceOrder(new BaseRequest(
                        encryptObject(new CreateCleaningServiceRequest(server_id, server_name, appointed_time, house_id,
                                remark, mobile, goods_info))))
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
                    public void onNext(BaseResponse response) {
                        if ("0000".equals(response.getReturn_code())) {
                            CleanServiceOrderListFragment.isOrderChange = true;
                            orderNo = response.getReturn_message();
                            checkCleaningServiceOrderNeedPayment(mobile);
                        } else {
                            showErrorDialog("创建订单失败");
                        }

                    }
                });
    }


    /**
     * 检查是否需要支付押金
     */
    public void checkCleaningServiceDepositNeedPayment(String house_id) {
        // A "0000" response with message "1" sets needPayDeposit and fetches the amount; "0000"
        // with any other message clears it.
        Network.getCleaningServiceApi().
                checkCleaningServiceDepositNeedPayment(encryptObject(new CheckCleaningServiceDepositNeedPaymentRequest(house_id)))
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
                    public void onNext(BaseResponse response) {
                        if ("0000".equals(response.getReturn_code())) {
                            if ("1".equals(response.getReturn_message())) {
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
     * This callback and afterTextChanged do nothing; only onTextChanged updates the counter.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        setTextLengthMsgColor(s.toString());
    }

    /**
     * Builds "count/100" and colours only the count digits. For example, 105 characters give
     * "105/100" with indices 0 to 3 in red, and 42 characters give "42/100" with "42" in black.
     */
    public void setTextLengthMsgColor(String s) {
        SpannableStringBuilder builder = new SpannableStringBuilder(s.length() + "/" + maxTextLength);
        String curTextNum = s.length() + "";
        if (s.length() > maxTextLength) {
            ForegroundColorSpan redSpan = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_red_f04c62));
            builder.setSpan(redSpan, 0, curTextNum.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        } else {
            ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.BLACK);
            builder.setSpan(redSpan, 0, curTextNum.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        textLengthMsg.setText(builder);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
