/*
 * Shows the before- or after-cleaning photos of one service order in a three-column grid. For
 * after-cleaning photos, it also lets the user accept the work or send feedback. The order id,
 * photo type and IS_MORE flag come from the launching Intent. Each refresh loads the order detail
 * from the server, stores it in orderDetail and rebuilds the photo list in updateView. Accepting
 * and sending feedback both read the order id and row version from orderDetail, so they rely on a
 * load having succeeded first.
 */
package com.callelia.personal.clean.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talnefen.base.activity.BaseActivity;
import com.talnefen.base.adapter.BaseAdapter;
import com.talnefen.http.bussiness.API;
import com.talnefen.http.helper.HttpSubscriber;
import com.talnefen.http.request.BaseRequest;
import com.talnefen.http.request.CleanServiceApprovedRequest;
import com.talnefen.http.request.CreateCleanServiceReviewRequest;
import com.talnefen.http.request.GetOrderByIdRequest;
import com.talnefen.http.response.BaseResponse;
import com.talnefen.model.Charge;
import com.talnefen.model.CleanServiceOrderDetail;
import com.talnefen.one.android.R;
import com.talnefen.utils.ActivityManager;
import com.talnefen.view.dialog.AdviceDialog;
import com.githang.statusbar.StatusBarCompat;
import com.obnevel.common.activity.PhotoGalleryActivity;
import com.callelia.personal.clean.adapter.CleanPhotosAdapter;

import java.util.ArrayList;
import java.util.List;

public class CleanPhotosActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener{
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.action_layout)
    LinearLayout actionLayout;
    private  CleanPhotosAdapter cleanPhotosAdapter;
    private List<String > data=new ArrayList<>();
    /**
     * Intent extra keys that the launching screen must supply.
     */
    public static final  String ORDER_ID="order_id";
    public static final  String IMAGE_TYPE="IMAGE_TYPE";
    public static final  String IS_MORE ="IS_MORE";
    /**
     * The IMAGE_TYPE values. Before-cleaning shows the begin images with no action bar;
     * after-cleaning and after-review both show the end images.
     */
    public static final int IMAGE_BEFORE_CLEAN=1000;
    public static final int IMAGE_AFTER_CLEAN=2000;
    public static final int IMAGE_AFTER_REVIEW=3000;
    private int imageType=IMAGE_BEFORE_CLEAN;
    /**
     * When true, the accept and feedback bar stays hidden even for after-cleaning photos.
     */
    private boolean isMore =false;
    private String orderId;
    /**
     * Null until the first successful load; replaced on each later one.
     */
    private CleanServiceOrderDetail orderDetail;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clean_photos);
        StatusBarCompat.setStatusBarColor(this, Color.WHITE, true);
        context=this;
        ButterKnife.bind(this);
        ActivityManager.addActivity((CleanPhotosActivity) context);
        initTitleBar();
        setTitle("查看照片");
        orderId=getIntent().getExtras().getString(ORDER_ID);
        // getInt yields 0 if the extra is absent. That value matches no case in updateView, so the
        // grid stays empty and the action bar keeps its layout visibility.
        imageType=getIntent().getExtras().getInt(IMAGE_TYPE);
        isMore =getIntent().getExtras().getBoolean(IS_MORE,false);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        cleanPhotosAdapter=new CleanPhotosAdapter(this, data, R.layout.item_clean_image, 3);
        recyclerView.setAdapter(cleanPhotosAdapter);
        cleanPhotosAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListenter() {
            @Override
            public void OnItemClick(View view, int p) {
                Bundle bundle=new Bundle();
                // The cast holds because data is created as an ArrayList. The gallery gets the
                // whole photo list plus the tapped index to open at.
                bundle.putStringArrayList("photos",(ArrayList<String>)data);
                bundle.putInt("position",p);
                startActivity(bundle, PhotoGalleryActivity.class,ActivityAnimStyle.FADE);
            }
        });
        startRefresh();
    }
    public void updateView(){
        // a refresh reloads the photos, so drop the previous ones first
        data.clear();
        switch (imageType) {
            case IMAGE_BEFORE_CLEAN:
                data.addAll(orderDetail.getOrder_header().getBegin_images());
                actionLayout.setVisibility(View.GONE);
                break;
            case IMAGE_AFTER_CLEAN:
            case IMAGE_AFTER_REVIEW:
                data.addAll(orderDetail.getOrder_header().getEnd_images());
                // The action bar shows only for end images when isMore is false.
                if (!isMore) {
                    actionLayout.setVisibility(View.VISIBLE);
                } else {
                    actionLayout.setVisibility(View.GONE);
                }
                break;
        }
        cleanPhotosAdapter.notifyDataSetChanged();
    }
    @OnClick({R.id.pass,R.id.deny})
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.pass:
                // Accepts the work using the order id and row version from the last loaded detail.
                cleanServiceApproved(orderDetail.getOrder_header().getOrder_id(),orderDetail.getOrder_header().getRow_version());
                break;
            case R.id.deny:
                // A rejection first collects feedback text. On confirm, the dialog hides the
                // keyboard, closes, and submits the text as a review.
                AdviceDialog adviceDialog=new AdviceDialog(this,R.style.Customdialog);
                adviceDialog.setOnConfirmListener(new AdviceDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm(String advice) {
                        hideSoftInput();
                        adviceDialog.dismiss();
                        createCleanServiceReview(orderDetail.getOrder_header().getOrder_id(),orderDetail.getOrder_header().getRow_version(),advice);
                    }
                });
                adviceDialog.show();
                adviceDialog.setTitle("意见");
                adviceDialog.setEditTextHint("请将您的意见反馈给保洁人员");
                break;
        }
    }
    public void getServiceOrderById(String order_id){
        API.getServiceOrderById(encryptObject(new GetOrderByIdRequest(order_id)), new HttpSubscriber<BaseResponse<CleanServiceOrderDetail>>() {
            @Override
            public void onSuccessed(BaseResponse<CleanServiceOrderDetail> response) {
                // The spinner is stopped on both the success and failure paths, so a failed load
                // does not leave it running.
                swipeRefreshLayout.setRefreshing(false);
                if ("0000".equals(response.getReturn_code())) {
                    // Each successful load replaces the stored detail, and updateView rebuilds the
                    // list from it.
                    orderDetail=response.getData();
                    updateView();
                }else {
                    showToast(response.getReturn_message());
                }
            }
            @Override
            public void onFailed(Throwable e) {
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    public void createCleanServiceReview(String order_id,String row_version,String review){
        showLoadingDialog("正在提交...");
        API.createCleanServiceReview(new BaseRequest(encryptObject(new CreateCleanServiceReviewRequest(order_id,row_version,review))), new HttpSubscriber<BaseResponse<Charge>>() {
            @Override
            public void onSuccessed(BaseResponse<Charge> response) {
                hideLoadingDialog();
                // On success, the feedback is confirmed to the user and the screen closes;
                // otherwise the server's message is shown and the screen stays open.
                if ("0000".equals(response.getReturn_code())) {
                    showSuccessDialog("反馈成功");
                    finish(1000);
                }else {
                    showToast(response.getReturn_message());
                }
            }
            @Override
            public void onFailed(Throwable e) {
                hideLoadingDialog();
            }
        });
    }
    public void cleanServiceApproved(String order_id,String row_version){
        showLoadingDialog("验收中...");
        API.cleanServiceApproved(new BaseRequest(encryptObject(new CleanServiceApprovedRequest(order_id,row_version))), new HttpSubscriber<BaseResponse<Charge>>() {
            @Override
            public void onSuccessed(BaseResponse<Charge> response) {
                hideLoadingDialog();
                // On success, acceptance is confirmed and the screen closes; otherwise the
                // server's message is shown.
                if ("0000".equals(response.getReturn_code())) {
                    showSuccessDialog("验收成功");
                    finish();
                }else {
                    showToast(response.getReturn_message());
                }
            }
            @Override
            public void onFailed(Throwable e) {
                hideLoadingDialog();
            }
        });
    }

    @Override
    public void onRefresh() {
        // Reloads the order given in the Intent, so every refresh shows the server's current
        // photos.
        getServiceOrderById(orderId);
    }
    /**
     * Turns the spinner on before loading. getServiceOrderById turns it off when the request
     * finishes.
     */
    public void startRefresh(){
        swipeRefreshLayout.setRefreshing(true);
        onRefresh();
    }
}
