/*
 * Shows the before-cleaning or after-cleaning photos of one cleaning order in a three-column grid,
 * and lets the customer accept the cleaning or send feedback. onCreate reads the order id, image
 * type and IS_MORE flag from the intent extras, wires the adapter to the shared data list, and
 * then fetches the order. The response fills orderDetail, and updateView copies the matching image
 * URLs into data. The deny and pass buttons both send orderDetail's order_id and row_version. Each
 * request runs on the io scheduler and reports on the main thread, and a successful review or
 * approval marks the order lists as changed and closes the screen.
 */
package com.ralrobex.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrobex.adapter.BaseAdapter;
import com.ralrobex.adapter.CleanPhotosAdapter;
import com.ralrobex.fragment.CleanServiceOrderListFragment;
import com.ralrobex.model.CleanServiceOrderDetail;
import com.ralrobex.network.request.BaseRequest;
import com.ralrobex.network.request.CleanServiceApprovedRequest;
import com.ralrobex.network.request.CreateCleanServiceReviewRequest;
import com.ralrobex.network.request.GetOrderByIdRequest;
import com.ralrobex.network.response.BaseResponse;
import com.ralrobex.view.AdviceDialog;
import com.talnefen.one.android.R;
import com.talnefen.one.android.activity.BaseRXAndroidActivity;
import com.talnefen.one.android.activity.ImagePagerActivity;
import com.talnefen.one.android.network.Network;
import com.talnefen.one.android.network.model.Charge;
import com.githang.statusbar.StatusBarCompat;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CleanPhotosActivity extends BaseRXAndroidActivity {
    public static final String ORDER_ID = "order_id";
    public static final String IS_MORE = "IS_MORE";
    public static final String IMAGE_TYPE = "IMAGE_TYPE";
    /**
     * Values for the IMAGE_TYPE extra: updateView picks begin_images for IMAGE_BEFORE_CLEAN and
     * end_images for the other two.
     */
    public static final int IMAGE_BEFORE_CLEAN = 1000;
    public static final int IMAGE_AFTER_CLEAN = 2000;
    public static final int IMAGE_AFTER_REVIEW = 3000;

    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.action_layout)
    LinearLayout actionLayout;

    private String orderId;
    private CleanServiceOrderDetail orderDetail;
    /**
     * Image URLs shown by the grid; the adapter is given this same list, so updateView adds to it
     * and then only notifies.
     */
    private List<String> data = new ArrayList<>();
    private int imageType = IMAGE_BEFORE_CLEAN;
    private CleanPhotosAdapter cleanPhotosAdapter;
    /**
     * True hides the accept and deny actions, even for after-cleaning photos.
     */
    private boolean isMore = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clean_photos);
        StatusBarCompat.setStatusBarColor(this, Color.WHITE, true);
        ButterKnife.bind(this);
        initTitle();

        this.orderId = getIntent().getExtras().getString(ORDER_ID);
        // getInt returns 0 when IMAGE_TYPE is absent, which matches no case in updateView, so no
        // images are added and actionLayout keeps its layout visibility.
        this.imageType = getIntent().getExtras().getInt(IMAGE_TYPE);
        this.isMore = getIntent().getExtras().getBoolean(IS_MORE, false);

        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        // The adapter gets the same column count of 3 as the grid layout manager above.
        cleanPhotosAdapter = new CleanPhotosAdapter(this, data, R.layout.item_clean_image, 3);
        recyclerView.setAdapter(cleanPhotosAdapter);
        cleanPhotosAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListenter() {
            @Override
            public void OnItemClick(View view, int position) {
                Intent intent = new Intent(CleanPhotosActivity.this, ImagePagerActivity.class);
                int index = position;
                // A position greater than data.size() is replaced with the last index; for
                // example, with 5 URLs a position of 7 becomes 4.
                if (position > data.size()) {
                    index = data.size() - 1;
                }
                intent.putExtra("image_index", index);
                // Copies every URL into an array for the image_urls extra, which is sent together
                // with the tapped index.
                String[] urls = new String[data.size()];
                for (int i = 0; i < data.size(); i++) {
                    urls[i] = data.get(i);
                }
                intent.putExtra("image_urls", urls);
                startActivity(intent);
            }
        });

        getServiceOrderById(orderId);
    }

    public void initTitle() {
        setTitle("查看照片");
        initBack();
    }


    /**
     * Runs once the order arrives. It appends the chosen image list to data rather than replacing
     * it, then refreshes the grid. After-cleaning and after-review photos share one branch, and
     * the actions are shown there only when isMore is false.
     */
    public void updateView() {
        switch (imageType) {
            case IMAGE_BEFORE_CLEAN:
                data.addAll(orderDetail.getOrder_header().getBegin_images());
                actionLayout.setVisibility(View.GONE);
                break;
            case IMAGE_AFTER_CLEAN:
            case IMAGE_AFTER_REVIEW:
                data.addAll(orderDetail.getOrder_header().getEnd_images());
                if (!isMore) {
                    actionLayout.setVisibility(View.VISIBLE);
                } else {
                    actionLayout.setVisibility(View.GONE);
                }
                break;
        }
        cleanPhotosAdapter.notifyDataSetChanged();
    }

    /**
     * Both buttons read orderDetail, which is set only after getServiceOrderById succeeds.
     */
    @OnClick({R.id.deny, R.id.pass})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.deny:
                // Deny opens a feedback dialog; the review request is sent only when the user
                // confirms, with the typed message as the comment.
                AdviceDialog dialog = new AdviceDialog(CleanPhotosActivity.this, R.style.Customdialog);
                dialog.setOnConfirmListener(new AdviceDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm(String message) {
                        createCleanServiceReview(orderDetail.getOrder_header().getOrder_id(),
                                orderDetail.getOrder_header().getRow_version(), message);
                    }
                });
                dialog.show();
                dialog.setTitle("意见");
                dialog.setEditTextHint("请将您的意见反馈给保洁人员");
                break;
            case R.id.pass:
                cleanServiceApproved(orderDetail.getOrder_header().getOrder_id(),
                        orderDetail.getOrder_header().getRow_version());
                break;
        }
    }

    /**
     * 获取保洁服务订单详情
     */
    public void getServiceOrderById(String order_id) {
        // The encrypted request object is passed directly here, whereas the review and approval
        // calls wrap it in BaseRequest. A return code of 0000 stores the detail and redraws the
        // grid; any other code, or a network error, shows the load-failure dialog and leaves the
        // grid empty.
        Network.getCleaningServiceApi().getServiceOrderById(encryptObject(new GetOrderByIdRequest(order_id)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse<CleanServiceOrderDetail>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        showErrorDialog("加载失败");
                    }

                    @Override
                    public void onNext(BaseResponse<CleanServiceOrderDetail> result) {
                        if ("0000".equals(result.getReturn_code())) {
                            orderDetail = result.getData();
                            updateView();
                        } else {
                            showErrorDialog("加载失败");
                        }
                    }
                });
    }

    /**
     * 创建保洁员服务评论
     */
    public void createCleanServiceReview(String order_id, String row_version, String comment) {
        // The progress dialog opened here is dismissed on both the error path and the response
        // path, before any result dialog appears.
        showProcess("正在提交您的的意见...");
        Network.getCleaningServiceApi().createCleanServiceReview(new BaseRequest(encryptObject(new CreateCleanServiceReviewRequest(order_id, row_version, comment))))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse<Charge>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissProcess();
                        showErrorDialog("反馈失败");
                    }

                    @Override
                    public void onNext(BaseResponse<Charge> result) {
                        dismissProcess();
                        if ("0000".equals(result.getReturn_code())) {
                            showSuccessDialog("反馈成功");
                            // Static flags shared with the order list fragment and the order
                            // detail activity; they are set only on success, just before this
                            // screen finishes.
                            CleanServiceOrderListFragment.isOrderChange = true;
                            CleaningServiceOrderDetailActivity.isOrderChange = true;
                            finish();
                        } else {
                            // When the server rejects the request, its return_message is shown and
                            // the screen stays open for another attempt.
                            showErrorDialog(result.getReturn_message());
                        }
                    }
                });
    }

    /**
     * 验收保洁服务
     */
    public void cleanServiceApproved(String order_id, String row_version) {
        // Same flow as createCleanServiceReview but without a comment: progress dialog, request,
        // dismiss, then either the success flags and finish or the server message.
        showProcess("验收中...");
        Network.getCleaningServiceApi().cleanServiceApproved(new BaseRequest(encryptObject(new CleanServiceApprovedRequest(order_id, row_version))))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse<Charge>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissProcess();
                        showErrorDialog("验收失败");
                    }

                    @Override
                    public void onNext(BaseResponse<Charge> result) {
                        dismissProcess();
                        if ("0000".equals(result.getReturn_code())) {
                            showSuccessDialog("验收成功");
                            CleanServiceOrderListFragment.isOrderChange = true;
                            CleaningServiceOrderDetailActivity.isOrderChange = true;
                            finish();
                        } else {
                            showErrorDialog(result.getReturn_message());
                        }
                    }
                });
    }
}
