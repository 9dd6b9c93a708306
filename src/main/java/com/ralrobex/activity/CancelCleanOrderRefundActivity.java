/*
 * Lets the user cancel an already paid cleaning order after seeing the refund breakdown. onCreate
 * reads the order and reason from the intent and requests the fee amounts, which fill the three
 * text views when they arrive. Pressing cancel opens a confirmation dialog whose confirm button
 * sends the cancellation. On success the screen opens the order's detail page, flags the order
 * list and detail screens as changed, and finishes.
 */
package com.ralrobex.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrobex.fragment.CleanServiceOrderListFragment;
import com.ralrobex.model.CleaningServiceOrder;
import com.ralrobex.network.request.BaseRequest;
import com.ralrobex.network.request.CancelCleanSeviceOrderAfterPayRequest;
import com.ralrobex.network.request.GetCancelCleanSeviceOrderFeeRequest;
import com.ralrobex.network.response.BaseResponse;
import com.ralrobex.view.MessageDialog;
import com.talnefen.one.android.R;
import com.talnefen.one.android.activity.BaseRXAndroidActivity;
import com.talnefen.one.android.network.Network;
import com.githang.statusbar.StatusBarCompat;

import java.util.Map;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CancelCleanOrderRefundActivity extends BaseRXAndroidActivity{

	@BindView(R.id.order_amount)
	TextView orderAmount;
	@BindView(R.id.cancel_amount)
	TextView cancelAmount;
	@BindView(R.id.refund_amount)
	TextView refundAmount;
	
	/**
	 * Fee amounts from the server, keyed by order_amount, cancel_amount and refund_amount. Stays
	 * null until the fee request succeeds.
	 */
	private Map<String,String> amountMapping;
	private CleaningServiceOrder order;
	private String reason;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cancel_clean_service_order_refund);
		StatusBarCompat.setStatusBarColor(this, Color.WHITE, true);
		ButterKnife.bind(this);
		initTitle();
		order = (CleaningServiceOrder)getIntent().getExtras().getSerializable("order");
		// Defaults to an empty string when the extra is absent, and is passed unchanged to the
		// cancel request.
		reason = getIntent().getExtras().getString("reason", "");
		getCancelCleanSeviceOrderFee(order.getOrder_id());
	}
	
	private void initTitle(){
		setTitle("取消订单");
		initBack();
	}
	
	/**
	 * Call only after amountMapping is set. A missing key shows as the text "null" after the
	 * currency sign.
	 */
	public void updateView(){
		orderAmount.setText("¥" + amountMapping.get("order_amount"));
		cancelAmount.setText("-¥" + amountMapping.get("cancel_amount"));
		refundAmount.setText("¥" + amountMapping.get("refund_amount"));
	}
	
	@OnClick({R.id.cancel})
	public void onClick(View view){
		switch (view.getId()) {
		case R.id.cancel:
			MessageDialog messageDialog = new MessageDialog(this, R.style.Customdialog);
			messageDialog.show();
			messageDialog.setTitle("温馨提示");
			messageDialog.setContent("取消订单可能出现退订费用");
			messageDialog.setConfirmButtonListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Confirming sends the cancellation with the order's id, the reason from the
					// intent and the order's row version.
					cancelCleanSeviceOrderAfterPay(order.getOrder_id(), reason, order.getRow_version());
				}
			});
			break;
		}
	}
	
	public void cancelCleanSeviceOrderAfterPay(String order_id, String cancel_reason, String row_version){
		showProcess("取消订单中...");
		Network.getCleaningServiceApi()
		.cancelCleanSeviceOrderAfterPay(new BaseRequest(encryptObject(new CancelCleanSeviceOrderAfterPayRequest(order_id, cancel_reason, row_version))))
		.subscribeOn(Schedulers.io())
		.observeOn(AndroidSchedulers.mainThread())
		.subscribe(new Subscriber<BaseResponse>() {
			@Override
			public void onCompleted() {
				CancelCleanOrderRefundActivity.this.dismissProcess();
			}
			
			@Override
			public void onError(Throwable e) {
				CancelCleanOrderRefundActivity.this.showErrorDialog("取消订单失败");
			}
			
			@Override
			public void onNext(BaseResponse baseResponse) {
				// Return code "0000" marks success. Any other code shows the server's message in a
				// dialog and keeps this screen open.
				if("0000".equals(baseResponse.getReturn_code())){
					Intent intent = new Intent(CancelCleanOrderRefundActivity.this, CleaningServiceOrderDetailActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("order_no", order.getOrder_no());
					intent.putExtras(bundle);
					CancelCleanOrderRefundActivity.this.startActivity(intent);
					// Static change flags on the list fragment and the detail activity let those
					// screens see that this order changed.
					CleanServiceOrderListFragment.isOrderChange = true;
					CleaningServiceOrderDetailActivity.isOrderChange = true;
					CancelCleanOrderRefundActivity.this.finish();
				}else{
					CancelCleanOrderRefundActivity.this.showMsgDialog(baseResponse.getReturn_message());
				}
			}
		});
	}
	
	/**
	 * Loads the cancellation fee breakdown. Unlike the cancel call, the encrypted request is
	 * passed directly rather than wrapped in BaseRequest.
	 */
	public void getCancelCleanSeviceOrderFee(String order_id){
		Network.getCleaningServiceApi()
		.getCancelCleanSeviceOrderFee(encryptObject(new GetCancelCleanSeviceOrderFeeRequest(order_id)))
		.subscribeOn(Schedulers.io())
		.observeOn(AndroidSchedulers.mainThread())
		.subscribe(new Subscriber<BaseResponse<Map<String,String>>>() {
			// Nothing to do on completion, because the fee request shows no progress indicator.
			@Override
			public void onCompleted() {
				
			}
			
			@Override
			public void onError(Throwable e) {
				showToast("获取退款信息失败");
			}

			@Override
			public void onNext(BaseResponse<Map<String, String>> baseResponse) {
				if("0000".equals(baseResponse.getReturn_code())){
					amountMapping = baseResponse.getData();
					CleanServiceOrderListFragment.isOrderChange = true;
					CleaningServiceOrderDetailActivity.isOrderChange = true;
					updateView();
				}else{
					showToast(baseResponse.getReturn_message());
				}
			}
		});
	}
}
