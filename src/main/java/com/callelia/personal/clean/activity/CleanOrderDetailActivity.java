/*
 * Shows one cleaning-service order fetched by its order number and drives the pay, cancel, photo
 * and acceptance actions for it. onResume calls startRefresh, which calls onRefresh and then
 * getServiceOrderByNo. When the return code is "0000", the result is stored in cleanOrderDetail
 * and updateView redraws the status text, address, time, up to three before and after thumbnails,
 * and the action button. The click handlers read cleanOrderDetail, so they expect a fetch to have
 * succeeded first. Payment runs in order: checkCleaningServiceOrderNeedPayment, then PayDialog,
 * then payCleaningServiceOrder, then Pingpp; onActivityResult then asks the server to confirm the
 * payment and reloads the order.
 */
package com.callelia.personal.clean.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talnefen.base.activity.BaseActivity;
import com.talnefen.base.adapter.BaseAdapter;
import com.talnefen.http.bussiness.API;
import com.talnefen.http.helper.HttpSubscriber;
import com.talnefen.http.request.BaseRequest;
import com.talnefen.http.request.CheckCleaningServiceOrderNeedPaymentRequest;
import com.talnefen.http.request.GetCleaningServicePaymentStatusRequest;
import com.talnefen.http.request.GetOrderByNoRequest;
import com.talnefen.http.request.PayCleaningServiceOrderRequest;
import com.talnefen.http.response.BaseResponse;
import com.talnefen.model.Charge;
import com.talnefen.model.CleanServiceOrderDetail;
import com.talnefen.model.CleaningServiceOrder;
import com.talnefen.one.android.R;
import com.talnefen.utils.ActivityManager;
import com.talnefen.utils.CleanServiceOrderUtils;
import com.talnefen.utils.DateUtils;
import com.talnefen.utils.Utils;
import com.talnefen.view.dialog.PayDialog;
import com.githang.statusbar.StatusBarCompat;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.obnevel.common.activity.PhotoGalleryActivity;
import com.callelia.personal.clean.adapter.CleanOrderDetailImageAdapter;
import com.pingplusplus.android.Pingpp;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements SwipeRefreshLayout.OnRefreshListener so that a pull-down gesture calls onRefresh and
 * reloads the order.
 */
public class CleanOrderDetailActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.order_header_layout)
    LinearLayout orderHeaderLayout;

    @BindView(R.id.order_message)
    TextView orderMessage;

    @BindView(R.id.order_sub_message)
    TextView orderSubMessage;

    @BindView(R.id.address)
    TextView address;

    @BindView(R.id.time)
    TextView time;

    @BindView(R.id.before_clean_layout)
    LinearLayout beforeCleanLayout;

    @BindView(R.id.before_clean_recyclerview)
    RecyclerView beforeCleanRecyclerView;

    @BindView(R.id.before_clean_image)
    ImageView beforeCleanImage;

    @BindView(R.id.after_clean_layout)
    LinearLayout afterCleanLayout;

    @BindView(R.id.after_clean_image)
    ImageView afterCleanImage;

    @BindView(R.id.after_clean_recyclerview)
    RecyclerView afterCleanRecyclerView;

    @BindView(R.id.type)
    TextView type;

    @BindView(R.id.detail)
    TextView detail;

    @BindView(R.id.action)
    Button actionButton;

    @BindView(R.id.time_line_layout)
    FrameLayout timeLineLayout;

    @BindView(R.id.start_time)
    TextView startTime;

    @BindView(R.id.end_time)
    TextView endTime;

    /**
     * Holds this activity so the anonymous HTTP callbacks can build a PayDialog without qualifying
     * the outer instance.
     */
    private Context context;

    /**
     * Read from the launching intent in onCreate and reused by every reload.
     */
    private String orderNo;

    /**
     * The last order returned with code "0000"; it stays null until the first successful fetch and
     * is kept unchanged when a later fetch fails.
     */
    private CleanServiceOrderDetail cleanOrderDetail;

    /**
     * Backs cleanBeforeImageAdapter; updateView refills this same list with clear and addAll and
     * then notifies that adapter.
     */
    private List<String> cleanBeforeData = new ArrayList<>();

    /**
     * Backs cleanAfterImageAdapter in the same way as cleanBeforeData.
     */
    private List<String> cleanAfterData = new ArrayList<>();

    private CleanOrderDetailImageAdapter cleanBeforeImageAdapter;
    private CleanOrderDetailImageAdapter cleanAfterImageAdapter;

    /**
     * Set from the pay response before the payment screen opens, because onActivityResult needs
     * its order number to confirm payment with the server.
     */
    private Charge payCharge;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cleaning_service_order_detail);
        StatusBarCompat.setStatusBarColor(this, 0xffffffff, true);

        context = this;
        // Binding must come before any @BindView field is used, including the listener and adapter
        // setup below.
        ButterKnife.bind(this);
        ActivityManager.addActivity(((CleanOrderDetailActivity) context));
        initTitleBar();
        setTitle("订单详情");
        setRightText("联系客服");

        swipeRefreshLayout.setOnRefreshListener(this);

        // Three columns match updateView, which puts at most three thumbnails into each list.
        beforeCleanRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        cleanBeforeImageAdapter = new CleanOrderDetailImageAdapter(this, cleanBeforeData, R.layout.item_order_detail_image, 3);
        beforeCleanRecyclerView.setAdapter(cleanBeforeImageAdapter);
        cleanBeforeImageAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListenter() {
            @Override
            public void OnItemClick(View clickview, int position) {
                //显示更多图片
                if (position == cleanOrderDetail.getOrder_header().getBegin_images().size() - 1 || position == 2) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("order_id", cleanOrderDetail.getOrder_header().getOrder_id());
                    bundle.putSerializable("IMAGE_TYPE", 1000);
                    bundle.putBoolean("IS_MORE", true);
                    startActivity(bundle, CleanPhotosActivity.class);
                //显示图片
                } else if (position < cleanBeforeData.size()) {
                    Bundle bundle = new Bundle();
                    bundle.putStringArrayList("photos", (ArrayList<String>) cleanOrderDetail.getOrder_header().getBegin_images());
                    bundle.putInt("position", position);
                    startActivity(bundle, PhotoGalleryActivity.class);
                }
            }
        });

        afterCleanRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        cleanAfterImageAdapter = new CleanOrderDetailImageAdapter(this, cleanAfterData, R.layout.item_order_detail_image, 3);
        afterCleanRecyclerView.setAdapter(cleanAfterImageAdapter);
        cleanAfterImageAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListenter() {
            @Override
            public void OnItemClick(View clickview, int position) {
                //显示更多图片
                if (position == cleanOrderDetail.getOrder_header().getEnd_images().size() - 1 || position == 2) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("order_id", cleanOrderDetail.getOrder_header().getOrder_id());
                    bundle.putSerializable("IMAGE_TYPE", 2000);
                    bundle.putBoolean("IS_MORE", true);
                    startActivity(bundle, CleanPhotosActivity.class);
                //显示图片
                } else if (position < cleanAfterData.size()) {
                    Bundle bundle = new Bundle();
                    bundle.putStringArrayList("photos", (ArrayList<String>) cleanOrderDetail.getOrder_header().getEnd_images());
                    bundle.putInt("position", position);
                    startActivity(bundle, PhotoGalleryActivity.class);
                }
            }
        });

        // Only stores the order number; loading starts in onResume, which runs after onCreate, so
        // the first fetch sees this value.
        orderNo = getIntent().getExtras().getString("order_no");
    }

    /**
     * Must only run after cleanOrderDetail is set; getServiceOrderByNo calls it right after
     * storing a successful response.
     */
    public void updateView() {
        // The header stays hidden until the first successful load and is made visible here.
        if (View.VISIBLE != orderHeaderLayout.getVisibility()) {
            orderHeaderLayout.setVisibility(View.VISIBLE);
        }

        orderMessage.setText(CleanServiceOrderUtils.getCleanServiceOrderMessage(cleanOrderDetail.getOrder_header().getStatus()));
        String sub_message = CleanServiceOrderUtils.getCleanServiceSubOrderMessage(cleanOrderDetail.getOrder_header().getStatus(), cleanOrderDetail);
        // The secondary line is shown only when Utils.isNotNull accepts the text; otherwise it is
        // set to GONE so it takes no space.
        if (Utils.isNotNull(sub_message)) {
            orderSubMessage.setText(sub_message);
            orderSubMessage.setVisibility(View.VISIBLE);
        } else {
            orderSubMessage.setVisibility(View.GONE);
        }

        address.setText(cleanOrderDetail.getOrder_header().getAddress());
        time.setText(DateUtils.formatDateToMDHHMM(cleanOrderDetail.getOrder_header().getAppointed_time()));
        type.setText(cleanOrderDetail.getOrder_header().getServer_name());

        // The before section and the time line appear only when there is at least one begin image.
        if (cleanOrderDetail.getOrder_header().getBegin_images().size() > 0) {
            if (View.VISIBLE != beforeCleanLayout.getVisibility()) {
                beforeCleanLayout.setVisibility(View.VISIBLE);
            }

            cleanBeforeData.clear();
            // Caps the thumbnails at three. For example, 7 images become subList(0, 3), the first
            // three; the click handler then sends taps on cell 2 to the full photo page.
            if (cleanOrderDetail.getOrder_header().getBegin_images().size() > 3) {
                cleanBeforeData.addAll(cleanOrderDetail.getOrder_header().getBegin_images().subList(0, 3));
            } else {
                cleanBeforeData.addAll(cleanOrderDetail.getOrder_header().getBegin_images());
            }

            cleanBeforeImageAdapter.notifyDataSetChanged();

            if (View.VISIBLE != timeLineLayout.getVisibility()) {
                timeLineLayout.setVisibility(View.VISIBLE);
            }

            // When the begin time is absent, the start time view keeps whatever text it had
            // before.
            if (Utils.isNotNull(cleanOrderDetail.getOrder_header().getBegin_datetime()))
                startTime.setText(DateUtils.formatDateToHHMM(cleanOrderDetail.getOrder_header().getBegin_datetime()));

        } else {
            // 隐藏已选图片栏目
            if (View.GONE != beforeCleanLayout.getVisibility()) {
                beforeCleanLayout.setVisibility(View.GONE);
            }
            if (View.GONE != timeLineLayout.getVisibility()) {
                timeLineLayout.setVisibility(View.GONE);
            }
        }
        // The after section depends only on end images and is handled separately from the before
        // section.
        if (cleanOrderDetail.getOrder_header().getEnd_images().size() > 0) {
            if (View.VISIBLE != afterCleanLayout.getVisibility()) {
                afterCleanLayout.setVisibility(View.VISIBLE);
            }

            cleanAfterData.clear();
            if (cleanOrderDetail.getOrder_header().getEnd_images().size() > 3) {
                cleanAfterData.addAll(cleanOrderDetail.getOrder_header().getEnd_images().subList(0, 3));
            } else {
                cleanAfterData.addAll(cleanOrderDetail.getOrder_header().getEnd_images());
            }
            cleanAfterImageAdapter.notifyDataSetChanged();
            // When end images exist, the before marker becomes the gray circle; otherwise it is
            // set to the blue circle further down.
            beforeCleanImage.setImageResource(R.drawable.shape_gray_circle);

            if (Utils.isNotNull(cleanOrderDetail.getOrder_header().getEnd_datetime()))
                endTime.setText(DateUtils.formatDateToHHMM(cleanOrderDetail.getOrder_header().getEnd_datetime()));

        } else {
            // 隐藏已上传图片栏目
            if (View.GONE != afterCleanLayout.getVisibility()) {
                afterCleanLayout.setVisibility(View.GONE);
            }
            // With no end images, the before marker is blue.
            beforeCleanImage.setImageResource(R.drawable.shape_blue_circle);
        }

        // Runs last so the button reflects the same status just used for the messages.
        updateActionButton();
    }

    /**
     * Maps the status text to the button's label and visibility. A status not listed here leaves
     * the button as it was.
     */
    public void updateActionButton() {
        switch (cleanOrderDetail.getOrder_header().getStatus()) {
            case "待支付":
                actionButton.setText("支付订单");
                actionButton.setVisibility(View.VISIBLE);
                break;
            case "待确认":
                actionButton.setText("取消订单");
                actionButton.setVisibility(View.VISIBLE);
                break;
            case "待服务":
                actionButton.setText("取消订单");
                actionButton.setVisibility(View.VISIBLE);
                break;
            case "服务中":
                actionButton.setText("查看照片");
                actionButton.setVisibility(View.VISIBLE);
                break;
            case "验收中":
                // During acceptance, the accept button shows only while Utils.isNull reports no
                // cleaning_process; otherwise the button is hidden.
                if (Utils.isNull(cleanOrderDetail.getOrder_header().getCleaning_process())) {
                    actionButton.setText("验收");
                    actionButton.setVisibility(View.VISIBLE);
                } else {
                    actionButton.setVisibility(View.GONE);
                }
                break;
            case "已完成":
                actionButton.setVisibility(View.GONE);
                break;
            case "已取消":
                actionButton.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * R.id.right_text is the title bar text set to the customer service label in onCreate.
     */
    @OnClick({R.id.action, R.id.detail, R.id.right_text})
    public void onClick(View view) {
        // One bundle is shared by all branches; each branch fills only the keys its target screen
        // reads.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.action:
                // Must match the statuses in updateActionButton so each button label leads to the
                // action it names.
                switch (cleanOrderDetail.getOrder_header().getStatus()) {
                    //支付
                    case "待支付":
                        // First asks the server whether this order still needs payment; the pay
                        // dialog is shown only if the answer is yes.
                        checkCleaningServiceOrderNeedPayment(cleanOrderDetail.getOrder_header().getMobile(), cleanOrderDetail.getOrder_header().getOrder_no(), cleanOrderDetail.getOrder_header().getOrder_amount());
                        break;
                    //取消订单
                    case "待确认":
                    // Falls through from the previous case, so both statuses use the same cancel
                    // flow. The order passed on carries the id, order number and row version.
                    case "待服务":
                        CleaningServiceOrder order = new CleaningServiceOrder();
                        order.setOrder_id(cleanOrderDetail.getOrder_header().getOrder_id());
                        order.setOrder_no(cleanOrderDetail.getOrder_header().getOrder_no());
                        order.setRow_version(cleanOrderDetail.getOrder_header().getRow_version());
                        bundle.putSerializable("order", order);
                        startActivity(bundle, SelectCancelCleanReasonActivity.class);
                        break;
                    //查看照片
                    case "服务中":
                        // In service, the button opens the photo page with IMAGE_TYPE 1000, the
                        // same type the before grid uses.
                        bundle.putSerializable("order_id", cleanOrderDetail.getOrder_header().getOrder_id());
                        bundle.putSerializable("IMAGE_TYPE", 1000);
                        startActivity(bundle, CleanPhotosActivity.class);
                        break;
                    //验收
                    case "验收中":
                        // During acceptance, it opens the photo page with IMAGE_TYPE 2000, the
                        // type used for end images.
                        bundle.putSerializable("order_id", cleanOrderDetail.getOrder_header().getOrder_id());
                        bundle.putSerializable("IMAGE_TYPE", 2000);
                        startActivity(bundle, CleanPhotosActivity.class);
                        break;
                }
                break;
            case R.id.detail:
                // Passes the whole detail object as a Serializable to the goods detail screen.
                bundle.putSerializable("orderDetail", cleanOrderDetail);
                startActivity(bundle, GoodsDetailActivity.class);
                break;
            // The number is dialed through the base class callTelephone.
            case R.id.right_text:
                //联系客服
                callTelephone("10000000000");
                break;
        }
    }

    @Override
    public void onRefresh() {
        // The pull gesture and startRefresh both arrive here, so there is a single path for
        // reloading.
        getServiceOrderByNo(orderNo);
    }

    /**
     * The argument is the order number held in orderNo. Both callbacks stop the spinner. Only
     * return code "0000" replaces cleanOrderDetail and redraws; any other code shows the server
     * message as a toast and keeps the old data.
     */
    public void getServiceOrderByNo(String order_id) {
        swipeRefreshLayout.setRefreshing(true);
        API.getServiceOrderByNo(encryptObject(new GetOrderByNoRequest(order_id)), new HttpSubscriber<BaseResponse<CleanServiceOrderDetail>>() {
            @Override
            public void onSuccessed(BaseResponse<CleanServiceOrderDetail> baseResponse) {
                swipeRefreshLayout.setRefreshing(false);
                if ("0000".equals(baseResponse.getReturn_code())) {
                    cleanOrderDetail = baseResponse.getData();
                    updateView();
                } else {
                    showToast(baseResponse.getReturn_message());
                }
            }

            @Override
            public void onFailed(Throwable throwable) {
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * The server answers with return_message "1" when payment is still needed. In that case a
     * PayDialog opens, and confirming it passes the chosen payment type on to
     * payCleaningServiceOrder. Any other message with code "0000" shows a toast and closes the
     * screen through finish(0); a network failure does nothing visible.
     */
    public void checkCleaningServiceOrderNeedPayment(String mobile, String orderNo, String amount) {
        API.checkCleaningServiceOrderNeedPayment(encryptObject(new CheckCleaningServiceOrderNeedPaymentRequest(mobile)), new HttpSubscriber<BaseResponse>() {
            @Override
            public void onSuccessed(BaseResponse baseResponse) {
                if ("0000".equals(baseResponse.getReturn_code())) {
                    if ("1".equals(baseResponse.getReturn_message())) {
                        final PayDialog payOrderDialog = new PayDialog(context, R.style.Customdialog);
                        payOrderDialog.setOnConfirmListener(new PayDialog.OnConfirmListener() {
                            @Override
                            public void onConfirm(String payment_type) {
                                payOrderDialog.dismiss();
                                payCleaningServiceOrder(orderNo, payment_type);
                            }
                        });
                        payOrderDialog.show();
                        // The amount is set after show().
                        payOrderDialog.setPayAmount(amount);
                    } else {
                        showToast("您不需要支付该订单");
                        finish(0);
                    }
                } else {
                    showToast(baseResponse.getReturn_message());
                }
            }

            @Override
            public void onFailed(Throwable throwable) {
            }
        });
    }

    /**
     * Called with the order number and the payment type chosen in PayDialog.
     */
    public void payCleaningServiceOrder(String mobile, String payment_type) {
        API.payCleaningServiceOrder(new BaseRequest(encryptObject(new PayCleaningServiceOrderRequest(mobile, payment_type))), new HttpSubscriber<BaseResponse<Charge>>() {
            @Override
            public void onSuccessed(BaseResponse<Charge> baseResponse) {
                if ("0000".equals(baseResponse.getReturn_code())) {
                    // Stored before the payment screen starts so that onActivityResult can read
                    // the order number from it.
                    payCharge = baseResponse.getData();
                    // serializeNulls keeps null fields as explicit JSON nulls in the charge string
                    // handed to Pingpp. createPayment then opens the payment flow, which returns
                    // to onActivityResult with Pingpp.REQUEST_CODE_PAYMENT.
                    Gson gson = new GsonBuilder().serializeNulls().create();
                    Pingpp.createPayment(CleanOrderDetailActivity.this, gson.toJson(baseResponse.getData()));
                } else {
                    showErrorDialog(baseResponse.getReturn_message());
                }
            }

            @Override
            public void onFailed(Throwable throwable) {
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        /** 支付页面返回处理 */
        if (requestCode == Pingpp.REQUEST_CODE_PAYMENT) {
            // Only RESULT_OK is handled; any other result code from the payment screen is ignored.
            if (resultCode == Activity.RESULT_OK) {
                String result = data.getExtras().getString("pay_result");
                /* 处理返回值
                 * "success" - payment succeed
                 * "fail"    - payment failed
                 * "cancel"  - user canceld
                 * "invalid" - payment plugin not installed
                 */
                switch (result) {
                    // The first switch turns the result text into a code: success to 0, fail to 1,
                    // cancel to 2, invalid to 3, and anything else to -1. The second switch acts
                    // on that code; for example, "cancel" becomes "2", which shows the cancel
                    // toast.
                    case "success":
                        result = "0";
                        break;
                    case "fail":
                        result = "1";
                        break;
                    case "cancel":
                        result = "2";
                        break;
                    case "invalid":
                        result = "3";
                        break;
                    default:
                        result = "-1";
                        break;
                }
                switch (result) {
                    case "0":
                        // A success report from the client is not treated as final; the server is
                        // asked for the payment status of the charge's order.
                        getCleaningServiceOrderPaymentStatus(payCharge.getOrder_no());
                        break;
                    case "1":
                        showErrorDialog("支付失败");
                        break;
                    case "2":
                        showToast("取消支付");
                        break;
                    case "3":
                        showToast("您未安装相关支付插件");
                        break;
                    // Code -1, for an unknown result text, is shown the same way as an outright
                    // failure.
                    default:
                        showErrorDialog("支付失败");
                        break;
                }
            }
        }
    }

    /**
     * With code "0000", return_message "1" means the server records the order as paid. A success
     * dialog is then shown and the order reloads, which updates the status text and the button.
     * Any other message is shown as an error dialog.
     */
    public void getCleaningServiceOrderPaymentStatus(String order_no) {
        API.getCleaningServiceOrderPaymentStatus(encryptObject(new GetCleaningServicePaymentStatusRequest(order_no)), new HttpSubscriber<BaseResponse>() {
            @Override
            public void onSuccessed(BaseResponse baseResponse) {
                if ("0000".equals(baseResponse.getReturn_code())) {
                    if ("1".equals(baseResponse.getReturn_message())) {
                        showSuccessDialog("支付成功");
                        startRefresh();
                    } else {
                        showErrorDialog(baseResponse.getReturn_message());
                    }
                } else {
                    showToast(baseResponse.getReturn_message());
                }
            }

            @Override
            public void onFailed(Throwable throwable) {}
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads every time the screen returns to the front, including the first start and coming
        // back from the cancel, photo or payment screens, so the status shown is the server's
        // current one.
        startRefresh();
    }

    /**
     * Shows the spinner before loading starts, because calling onRefresh directly does not go
     * through the swipe gesture that normally shows it.
     */
    public void startRefresh() {
        swipeRefreshLayout.setRefreshing(true);
        onRefresh();
    }
}
