/*
 * Shows one cleaning-service order, loaded by the order number passed in the launching intent, and
 * drives the action allowed at each order status. onCreate binds views, sets up two three-column
 * photo grids and starts the first load. Each successful response replaces cleanOrderDetail, and
 * updateView then redraws the header, photo sections and action button from it. For payment, the
 * action button runs a need-payment check, a pay-type dialog, a charge request and the Pingpp
 * payment screen, and onActivityResult finishes with a payment-status query. Pull-to-refresh, a
 * confirmed payment and the static isOrderChange flag on resume all reload through startRefresh.
 */
package com.ralrobex.activity;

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

import com.ralrobex.adapter.BaseAdapter;
import com.ralrobex.adapter.CleanOrderDetailImageAdapter;
import com.ralrobex.fragment.CleanServiceOrderListFragment;
import com.ralrobex.model.CleanServiceOrderDetail;
import com.ralrobex.model.CleaningServiceOrder;
import com.ralrobex.network.request.BaseRequest;
import com.ralrobex.network.request.CheckCleaningServiceOrderNeedPaymentRequest;
import com.ralrobex.network.request.GetCleaningServicePaymentStatusRequest;
import com.ralrobex.network.request.GetOrderByNoRequest;
import com.ralrobex.network.request.PayCleaningServiceOrderRequest;
import com.ralrobex.network.response.BaseResponse;
import com.ralrobex.utils.CleanServiceOrderUtils;
import com.ralrobex.utils.Utils;
import com.ralrobex.view.PayDialog;
import com.talnefen.one.android.R;
import com.talnefen.one.android.activity.BaseRXAndroidActivity;
import com.talnefen.one.android.activity.ImagePagerActivity;
import com.talnefen.one.android.network.Network;
import com.talnefen.one.android.network.model.Charge;
import com.githang.statusbar.StatusBarCompat;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.pingplusplus.android.Pingpp;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CleaningServiceOrderDetailActivity extends BaseRXAndroidActivity implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Latest order detail from the server, assigned only when a load returns code "0000".
     * updateView, onClick, updateActionButton and both grid tap listeners read it, so they rely on
     * at least one load having succeeded.
     */
    private CleanServiceOrderDetail cleanOrderDetail;

    @BindView(R.id.swipe_refresh_layout)SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.order_header_layout)LinearLayout orderHeaderLayout;
    @BindView(R.id.order_message)TextView orderMessage;
    @BindView(R.id.order_sub_message)TextView orderSubMessage;
    @BindView(R.id.address)TextView address;
    @BindView(R.id.time)TextView time;
    @BindView(R.id.type)TextView type;
    @BindView(R.id.time_line_layout)FrameLayout timeLineLayout;
    @BindView(R.id.detail)TextView detail;
    @BindView(R.id.start_time)TextView startTime;
    @BindView(R.id.end_time)TextView endTime;
    @BindView(R.id.before_clean_image)ImageView beforeCleanImage;
    @BindView(R.id.after_clean_image)ImageView afterCleanImage;
    @BindView(R.id.before_clean_layout)LinearLayout beforeCleanLayout;
    @BindView(R.id.before_clean_recyclerview)RecyclerView beforeCleanRecyclerView;
    @BindView(R.id.after_clean_layout)LinearLayout afterCleanLayout;
    @BindView(R.id.after_clean_recyclerview)RecyclerView afterCleanRecyclerView;
    @BindView(R.id.action)Button actionButton;

    /**
     * Each grid adapter is built over its own list, and updateView refills that list in place
     * before notifying the adapter. The list objects must therefore stay the same instances the
     * adapters were given.
     */
    private CleanOrderDetailImageAdapter cleanBeforeImageAdapter;
    private List<String> cleanBeforeData = new ArrayList<String>();
    private CleanOrderDetailImageAdapter cleanAfterImageAdapter;
    private List<String> cleanAfterData = new ArrayList<String>();

    /**
     * Order number read from the intent's "order_no" extra; the first load and every later reload
     * use it.
     */
    private String orderNo;

    /**
     * Kept so the pay dialog can be built inside an RxJava subscriber, where this refers to the
     * subscriber and not the activity.
     */
    private Context context;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cleaning_service_order_detail);

        StatusBarCompat.setStatusBarColor(this,0xffffffff,true);
        context = this;

        // Must come after setContentView so the bound IDs exist, and before the code below that
        // touches the bound views.
        ButterKnife.bind(this);

        initTitle();

        swipeRefreshLayout.setOnRefreshListener(this);

        // Three columns, matching the three-item cap updateView puts on cleanBeforeData and the 3
        // passed to the adapter.
        beforeCleanRecyclerView.setLayoutManager(new GridLayoutManager(this,3));
        cleanBeforeImageAdapter = new CleanOrderDetailImageAdapter(this, cleanBeforeData, R.layout.item_order_detail_image, 3);
        beforeCleanRecyclerView.setAdapter(cleanBeforeImageAdapter);
        cleanBeforeImageAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListenter() {
            @Override
            public void OnItemClick(View view, int position) {
                // The last shown tile opens the full photo list, the others open the image pager
                if(position != cleanOrderDetail.getOrder_header().getBegin_images().size()-1 && position != 2) {
                    Intent intent = new Intent(CleaningServiceOrderDetailActivity.this, ImagePagerActivity.class);
                    if (position > cleanOrderDetail.getOrder_header().getBegin_images().size()) {
                        position = cleanOrderDetail.getOrder_header().getBegin_images().size() - 1;
                    }
                    intent.putExtra("image_index", position);

                    // Copies every begin image, not only the three shown, so the pager can move
                    // through the whole list starting from image_index.
                    String[] imageUrls = new String[cleanOrderDetail.getOrder_header().getBegin_images().size()];
                    for (int i = 0; i < cleanOrderDetail.getOrder_header().getBegin_images().size(); i++) {
                        imageUrls[i] = cleanOrderDetail.getOrder_header().getBegin_images().get(i);
                    }
                    intent.putExtra("image_urls", imageUrls);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(CleaningServiceOrderDetailActivity.this, CleanPhotosActivity.class);
                    Bundle bundle = new Bundle();
                    // The before grid sends IMAGE_TYPE 1000 and the after grid sends 2000, the
                    // same values the action button uses for "服务中" and "验收中". IS_MORE is set only
                    // by these grid taps.
                    bundle.putSerializable("order_id", cleanOrderDetail.getOrder_header().getOrder_id());
                    bundle.putSerializable("IMAGE_TYPE", 1000);
                    bundle.putBoolean("IS_MORE", true);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });

        afterCleanRecyclerView.setLayoutManager(new GridLayoutManager(this,3));
        cleanAfterImageAdapter = new CleanOrderDetailImageAdapter(this, cleanAfterData, R.layout.item_order_detail_image, 3);
        afterCleanRecyclerView.setAdapter(cleanAfterImageAdapter);
        cleanAfterImageAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListenter() {
            @Override
            public void OnItemClick(View view, int position) {
                // Same tile rules as the before grid, applied to the end images and their count.
                if(position != cleanOrderDetail.getOrder_header().getEnd_images().size()-1 && position != 2) {
                    Intent intent = new Intent(CleaningServiceOrderDetailActivity.this, ImagePagerActivity.class);
                    if(position > cleanOrderDetail.getOrder_header().getEnd_images().size()){
                        position = cleanOrderDetail.getOrder_header().getEnd_images().size()-1;
                    }
                    intent.putExtra("image_index", position);

                    String[] imageUrls = new String[cleanOrderDetail.getOrder_header().getEnd_images().size()];
                    for (int i = 0; i < cleanOrderDetail.getOrder_header().getEnd_images().size(); i++) {
                        imageUrls[i] = cleanOrderDetail.getOrder_header().getEnd_images().get(i);
                    }
                    intent.putExtra("image_urls", imageUrls);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(CleaningServiceOrderDetailActivity.this, CleanPhotosActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("order_id", cleanOrderDetail.getOrder_header().getOrder_id());
                    bundle.putSerializable("IMAGE_TYPE", 2000);
                    bundle.putBoolean("IS_MORE", true);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });

        // Expects the launching intent to carry extras with "order_no"; the load starts right away
        // and turns on the refresh spinner.
        orderNo = getIntent().getExtras().getString("order_no");
        getServiceOrderByNo(orderNo);

    }

    private void initTitle() {
        setTitle("订单详情");
        initBack();
        setRightText("联系客服");
    }

    /**
     * Called on the main thread after each successful load. It rebuilds every section from
     * cleanOrderDetail, so it can run again on each refresh.
     */
    public void updateView(){

        orderHeaderLayout.setVisibility(View.VISIBLE);

        orderMessage.setText(CleanServiceOrderUtils.getCleanServiceOrderMessage(cleanOrderDetail.getOrder_header().getStatus()));
        // The sub-message depends on both the status and the whole detail; when Utils.isNotNull
        // rejects it, the line is hidden so it does not show earlier text.
        String subOrderMessage = CleanServiceOrderUtils.getCleanServiceSubOrderMessage(cleanOrderDetail.getOrder_header().getStatus(), cleanOrderDetail);
        if(Utils.isNotNull(subOrderMessage)) {
            orderSubMessage.setText(subOrderMessage);
            orderSubMessage.setVisibility(View.VISIBLE);
        } else {
            orderSubMessage.setVisibility(View.GONE);
        }

        address.setText(cleanOrderDetail.getOrder_header().getAddress());
        time.setText(Utils.formatDateToMDHHMM(cleanOrderDetail.getOrder_header().getAppointed_time()));
        type.setText(cleanOrderDetail.getOrder_header().getServer_name());

        // Begin images control both the before section and the time line: with none, both are
        // hidden and startTime is not touched.
        if(cleanOrderDetail.getOrder_header().getBegin_images().size() > 0) {
            beforeCleanLayout.setVisibility(View.VISIBLE);
            cleanBeforeData.clear();
            // Only the first three URLs reach the grid; for example, five images give subList(0,
            // 3), the entries at indexes 0 to 2.
            if(cleanOrderDetail.getOrder_header().getBegin_images().size() > 3) {
                cleanBeforeData.addAll(cleanOrderDetail.getOrder_header().getBegin_images().subList(0, 3));
            } else {
                cleanBeforeData.addAll(cleanOrderDetail.getOrder_header().getBegin_images());
            }
            cleanBeforeImageAdapter.notifyDataSetChanged();
            timeLineLayout.setVisibility(View.VISIBLE);
            // When begin_datetime fails Utils.isNotNull, startTime is left unchanged.
            if(Utils.isNotNull(cleanOrderDetail.getOrder_header().getBegin_datetime())) {
                startTime.setText(Utils.formatDateToHHMM(cleanOrderDetail.getOrder_header().getBegin_datetime()));
            }
        } else {
            beforeCleanLayout.setVisibility(View.GONE);
            timeLineLayout.setVisibility(View.GONE);
        }

        if(cleanOrderDetail.getOrder_header().getEnd_images().size() > 0) {
            afterCleanLayout.setVisibility(View.VISIBLE);
            cleanAfterData.clear();
            if(cleanOrderDetail.getOrder_header().getEnd_images().size() > 3) {
                cleanAfterData.addAll(cleanOrderDetail.getOrder_header().getEnd_images().subList(0, 3));
            } else {
                cleanAfterData.addAll(cleanOrderDetail.getOrder_header().getEnd_images());
            }
            cleanAfterImageAdapter.notifyDataSetChanged();
            // The marker drawable for the before step depends on the end images: gray when there
            // are some, blue when there are none.
            beforeCleanImage.setImageResource(R.drawable.shape_gray_circle);
            if(Utils.isNotNull(cleanOrderDetail.getOrder_header().getEnd_datetime())) {
                endTime.setText(Utils.formatDateToHHMM(cleanOrderDetail.getOrder_header().getEnd_datetime()));
            }
        } else {
            afterCleanLayout.setVisibility(View.GONE);
            beforeCleanImage.setImageResource(R.drawable.shape_blue_circle);
        }

        // Runs last, so the button matches the status just drawn above.
        updateActionButton();
    }

    /**
     * A single handler serves the three views whose clicks the binder routes here, and each case
     * is picked by view ID.
     */
    @OnClick({R.id.tv_right ,  R.id.detail  , R.id.action})
    public void onClick(View view){
        Intent intent;
        Bundle bundle = new Bundle();
        switch (view.getId()){
            case R.id.tv_right:
                // Sends UNLOCK_CLICK to the inherited unlockHandler before the contact call.
                unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                contact(this,"12345678900");
                break;
            case R.id.detail:
                intent = new Intent(this, GoodsDetailActivity.class);
                // Hands the whole detail object on as a Serializable extra under "orderDetail".
                bundle.putSerializable("orderDetail", cleanOrderDetail);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.action:
                // Branches on the same status strings as updateActionButton, so the button's label
                // and its action stay matched. A status with no case here, such as "已完成", does
                // nothing.
                switch(cleanOrderDetail.getOrder_header().getStatus()){
                    case "待支付":
                        // Passes mobile, order number and amount. Only the mobile goes into the
                        // check request; the number and amount are captured for the pay dialog and
                        // the charge request.
                        checkCleaningServiceOrderNeedPayment(cleanOrderDetail.getOrder_header().getMobile(),
                                cleanOrderDetail.getOrder_header().getOrder_no(),
                                cleanOrderDetail.getOrder_header().getOrder_amount());
                        break;
                    case "待确认":
                        intent = new Intent(this, SelectCancelCleanServiceReasonActivity.class);

                        // The cancel screen gets a minimal CleaningServiceOrder carrying only the
                        // id, number and row version, not the full detail.
                        CleaningServiceOrder order = new CleaningServiceOrder();
                        order.setOrder_id(cleanOrderDetail.getOrder_header().getOrder_id());
                        order.setOrder_no(cleanOrderDetail.getOrder_header().getOrder_no());
                        order.setRow_version(cleanOrderDetail.getOrder_header().getRow_version());
                        bundle.putSerializable("order", order);
                        intent.putExtras(bundle);

                        startActivity(intent);
                        break;
                    // Same cancel flow as "待确认", with the same three fields copied.
                    case "待服务":
                        intent = new Intent(this, SelectCancelCleanServiceReasonActivity.class);

                        order = new CleaningServiceOrder();
                        order.setOrder_id(cleanOrderDetail.getOrder_header().getOrder_id());
                        order.setOrder_no(cleanOrderDetail.getOrder_header().getOrder_no());
                        order.setRow_version(cleanOrderDetail.getOrder_header().getRow_version());
                        bundle.putSerializable("order", order);
                        intent.putExtras(bundle);

                        startActivity(intent);
                        break;
                    case "服务中":
                        intent = new Intent(this, CleanPhotosActivity.class);
                        bundle.putSerializable("order_id", cleanOrderDetail.getOrder_header().getOrder_id());
                        // Uses IMAGE_TYPE 1000 during service and 2000 during acceptance, the same
                        // values the before and after grids use; unlike the grids, this path does
                        // not set IS_MORE.
                        bundle.putSerializable("IMAGE_TYPE", 1000);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        break;
                    case "验收中":
                        intent = new Intent(this,CleanPhotosActivity.class);
                        bundle.putSerializable("order_id",cleanOrderDetail.getOrder_header().getOrder_id());
                        bundle.putSerializable("IMAGE_TYPE",2000);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        break;
                    case "已取消":
                        break;
                }
                break;
        }
    }

    /**
     * Sets the label and visibility for each known status. A status string not listed leaves the
     * button exactly as the previous call set it.
     */
    public void updateActionButton(){
        switch(cleanOrderDetail.getOrder_header().getStatus()){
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
                // During acceptance the button shows only while cleaning_process passes
                // Utils.isNull; once it has a value, the button is hidden.
                if(Utils.isNull(cleanOrderDetail.getOrder_header().getCleaning_process())) {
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
     * Callers pass the order number here, and it goes into an encrypted GetOrderByNoRequest. The
     * call runs on the io scheduler and its callbacks run on the main thread, where they update
     * views. The spinner is turned on here and turned off in both onError and onNext.
     */
    public void getServiceOrderByNo(String order_id){

        swipeRefreshLayout.setRefreshing(true);

        Network.getCleaningServiceApi()
                .getServiceOrderByNo(encryptObject(new GetOrderByNoRequest(order_id)))
                .subscribeOn( Schedulers.io() )
                .observeOn( AndroidSchedulers.mainThread() )
                .subscribe(new Subscriber<BaseResponse<CleanServiceOrderDetail>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        swipeRefreshLayout.setRefreshing(false);
                        showErrorDialog("加载失败");
                    }

                    @Override
                    public void onNext(BaseResponse<CleanServiceOrderDetail> baseResponse) {
                        swipeRefreshLayout.setRefreshing(false);
                        // Only return code "0000" replaces the detail and redraws. Any other code
                        // keeps the previous detail and view and shows the load-failure dialog.
                        if("0000".equals(baseResponse.getReturn_code())){
                            cleanOrderDetail = baseResponse.getData();
                            updateView();
                        } else {
                            showErrorDialog("加载失败");
                        }

                    }
                });
    }

    /**
     * The parameters are final because the dialog listener created inside onNext captures orderNo,
     * and onNext reads amount.
     */
    public void checkCleaningServiceOrderNeedPayment(final String mobile, final String orderNo, final String amount){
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
                        if("0000".equals(baseResponse.getReturn_code())){
                            // Return message "1" opens the pay dialog. Any other message under a
                            // "0000" code marks the order list as changed, shows a toast and
                            // closes this screen.
                            if("1".equals(baseResponse.getReturn_message())){
                                final PayDialog payOrderDialog = new PayDialog(context, R.style.Customdialog );
                                payOrderDialog.setOnConfirmListener(new PayDialog.OnConfirmListener() {
                                    @Override
                                    public void onConfirm(String type) {
                                        payOrderDialog.dismiss();
                                        // The dialog is dismissed first, then the chosen payment
                                        // type is passed on to the charge request.
                                        payCleaningServiceOrder(orderNo,type);
                                    }
                                });
                                payOrderDialog.show();
                                // The amount is set after show(), on the dialog that is already
                                // visible.
                                payOrderDialog.setPayAmount(amount);
                            }  else {
                                CleanServiceOrderListFragment.isOrderChange = true;
                                showToast("您不需要支付该订单");
                                finish();
                            }
                        } else {
                            showErrorDialog("支付失败");
                        }
                    }
                });
    }

    /**
     * The request is encrypted and then wrapped in a BaseRequest, unlike the other calls here,
     * which pass the encrypted object directly.
     */
    public void payCleaningServiceOrder(String mobile,String payment_type){
        BaseRequest baseRequest = new BaseRequest(encryptObject(new PayCleaningServiceOrderRequest(mobile,payment_type)));
        Network.getCleaningServiceApi()
                .payCleaningServiceOrder(baseRequest)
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
                        if("0000".equals(baseResponse.getReturn_code())){

                            // Stored so onActivityResult can read the charge's order number after
                            // the payment screen returns.
                            payCharge = baseResponse.getData();

                            // serializeNulls keeps null fields in the JSON handed to Pingpp
                            // instead of leaving them out.
                            Gson gson = new GsonBuilder().serializeNulls().create();;

                            // Starts the Pingpp payment flow with this activity as host; its
                            // outcome comes back to onActivityResult under
                            // Pingpp.REQUEST_CODE_PAYMENT.
                            Pingpp.createPayment(CleaningServiceOrderDetailActivity.this, gson.toJson(baseResponse.getData()));

                        } else {
                            showErrorDialog("支付失败");
                        }
                    }
                });
    }

    /**
     * Assigned only by a successful charge request and read when the payment result is "success".
     */
    private Charge payCharge;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the Pingpp request code together with RESULT_OK is handled, and the "pay_result"
        // extra picks the outcome; any other result code is ignored.
        if (requestCode == Pingpp.REQUEST_CODE_PAYMENT) {
            if (resultCode == Activity.RESULT_OK) {
                String result = data.getExtras().getString("pay_result");

                switch(result){
                    case "success" :
                        // A success reported by the payment screen is checked with the server,
                        // using the charge's order number, before any success is shown.
                        getCleaningServiceOrderPaymentStatus(payCharge.getOrder_no());
                        break;
                    case "fail" :
                        showErrorDialog("支付失败");
                        break;
                    case "cancel" :
                        showToast("取消支付");
                        break;
                    case "invalid" :
                        showToast("您未安装相关支付插件");
                        break;
                    default:
                        showErrorDialog("支付失败");
                        break;
                }
            }
        }
    }

    public void getCleaningServiceOrderPaymentStatus(String order_no){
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
                        if("0000".equals(baseResponse.getReturn_code())){
                            // Message "1" means paid: show the success dialog, flag the order list
                            // as changed and reload this order. Any other message under "0000" is
                            // shown to the user as the error text.
                            if("1".equals(baseResponse.getReturn_message())){
                                showSuccessDialog("支付成功");
                                CleanServiceOrderListFragment.isOrderChange = true;
                                startRefresh();
                            } else {
                                showErrorDialog(baseResponse.getReturn_message());
                            }
                        } else {
                            showErrorDialog("支付失败");
                        }
                    }
                });
    }

    /**
     * Static, so it is shared by every instance of this activity and outlives any one of them.
     * onResume reloads when it is true and then clears it.
     */
    public static boolean isOrderChange = false;
    @Override
    protected void onResume() {
        super.onResume();
        if(isOrderChange){
            startRefresh();
            // Cleared after the reload starts, so the next resume does not load again.
            isOrderChange = false;
        }
    }

    /**
     * Single reload entry point used by pull-to-refresh, onResume and payment confirmation; it
     * always reuses the order number from the intent.
     */
    public void startRefresh(){
        getServiceOrderByNo(orderNo);
    }

    @Override
    public void onRefresh() {
        startRefresh();
    }
}
