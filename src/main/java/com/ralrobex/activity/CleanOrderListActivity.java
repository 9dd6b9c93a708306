/*
 * Shows a user's cleaning orders in three swipeable pages, each a list fragment built for the
 * mobile number from the intent. A row of three custom tabs and the pager stay in step: tapping a
 * tab moves the pager, and a page change updates the tab highlight and refreshes that page's list.
 * The title bar's right text looks up the user's houses and opens either booking or a web page.
 * Payment results returning from the Pingpp SDK trigger a server check of the order's payment
 * status.
 */
package com.ralrobex.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrobex.adapter.FragmentViewPagerAdapter;
import com.ralrobex.fragment.CleanServiceOrderListFragment;
import com.ralrobex.model.House;
import com.ralrobex.network.request.GetCleaningServicePaymentStatusRequest;
import com.ralrobex.network.request.GetHouseListByMobileRequest;
import com.ralrobex.network.response.BaseResponse;
import com.ralrobex.utils.Utils;
import com.ralrobex.view.FixedViewPager;
import com.talnefen.one.android.R;
import com.talnefen.one.android.activity.BaseRXAndroidActivity;
import com.talnefen.one.android.network.Network;
import com.githang.statusbar.StatusBarCompat;
import com.pingplusplus.android.Pingpp;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CleanOrderListActivity extends BaseRXAndroidActivity {

	@BindView(R.id.view_pager)
	FixedViewPager viewPager;
	/**
	 * Tabs, their label strings and their view ids are parallel arrays, so index i in each refers
	 * to the same tab and to pager page i.
	 */
	private LinearLayout[] tabs = new LinearLayout[3];
	private int[] tab_Strings = {R.string.order_to_be_served_tab,R.string.order_in_service_tab,R.string.order_all_tab};
	private int[] tab_ids = {R.id.order_to_be_served_tab,R.id.order_in_service_tab,R.id.order_all_tab};
	/**
	 * Index of the selected tab and page, from 0 to 2. Starts on the first page.
	 */
	private int tabIndex = 0;
	private List<Fragment> fragmentList = new ArrayList<Fragment>();
	private String mobile;
	/**
	 * Only the house-list request is stored here.
	 */
	private Subscription subscription;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cleaning_service_order_list);
		StatusBarCompat.setStatusBarColor(this, Color.WHITE, true);
		ButterKnife.bind(this);
		initTitle();
		mobile = getIntent().getExtras().getString("mobile");
		for (int i = 0; i < tabs.length; i++) {
			LinearLayout tab = (LinearLayout) findViewById(tab_ids[i]);
			// The tag holds the tab's index, so the shared click listener can tell which tab was
			// tapped.
			tab.setTag(i);
			TextView text = (TextView) tab.findViewById(R.id.tab_text);
			text.setText(getString(tab_Strings[i]));
			tab.setOnClickListener(tabSelectedListener);
			tabs[i] = tab;
		}
		// updateTabs must run after all three tabs are stored, because it reads every entry of
		// tabs.
		updateTabs();
		setUpFragments();
	}

	private void initTitle(){
		setTitle("保洁订单");
		initBack();
		setRightText("预约保洁");
	}

	@Override
	protected void onDestroy() {
		if(subscription != null)
			subscription.unsubscribe();
		super.onDestroy();
	}

	public void setUpFragments() {
		// Fragment order must match tab order. The second arguments 2, 3 and 9 go to the first,
		// second and third tabs.
		fragmentList.add(CleanServiceOrderListFragment.getInstance(mobile, "2"));
		fragmentList.add(CleanServiceOrderListFragment.getInstance(mobile, "3"));
		fragmentList.add(CleanServiceOrderListFragment.getInstance(mobile, "9"));
		viewPager.setAdapter(new FragmentViewPagerAdapter(getSupportFragmentManager(), fragmentList));
		viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {
				// Whether the page came from a swipe or from setCurrentItem after a tab tap,
				// selecting it highlights its tab and asks its fragment to reload.
				tabIndex = position;
				updateTabs();
				((CleanServiceOrderListFragment)fragmentList.get(position)).startRefresh();

			}
			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewPager.getLayoutParams();
		// Pager height is screen height minus 137 dp. For example, if 137 dp converts to 411 px, a
		// 1920 px screen gives 1509 px.
		layoutParams.height = Utils.screenHeight() - Utils.dp2px(137);
	}

	public void updateTabs(){
		for (int i = 0; i < tabs.length; i++) {
			LinearLayout tab = tabs[i];
			View underLine = tab.findViewById(R.id.under_line);
			TextView text = (TextView) tab.findViewById(R.id.tab_text);
			if(i == tabIndex){
				underLine.setBackgroundColor(ContextCompat.getColor(CleanOrderListActivity.this, R.color.color_blue_3a9efb));
				text.setTextColor(ContextCompat.getColor(CleanOrderListActivity.this, R.color.color_blue_3a9efb));
			}else{
				underLine.setBackgroundColor(ContextCompat.getColor(CleanOrderListActivity.this, R.color.colorCreamLight));
				text.setTextColor(ContextCompat.getColor(CleanOrderListActivity.this, R.color.colorGray));
			}
		}	
	}

	public View.OnClickListener tabSelectedListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// After reading the index back from the tag, setCurrentItem also fires onPageSelected
			// when the page actually changes, which refreshes that fragment.
			tabIndex = (Integer) v.getTag();
			updateTabs();
			viewPager.setCurrentItem(tabIndex);
		}
	};

	@OnClick({R.id.tv_right})
	public void onClick(View view){
		switch (view.getId()) {
		case R.id.tv_right:
			getHouseListByMobile(mobile);
			break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only OK results from the payment request are handled. The order number comes from the
		// static payCharge on the list fragment, which must be set before payment starts.
		if (requestCode == Pingpp.REQUEST_CODE_PAYMENT  && resultCode == Activity.RESULT_OK) {
			String result = data.getExtras().getString("pay_result");
			// Result strings other than success, fail, cancel and invalid are treated as failure.
			switch (result) {
			case "success":
				getCleaningServiceOrderPaymentStatus(CleanServiceOrderListFragment.payCharge.getOrder_no());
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
				break;
			}
		}
	}

	public void getCleaningServiceOrderPaymentStatus(String order_no) {
		Network.getCleaningServiceApi().getCleaningServiceOrderPaymentStatus(encryptObject(new GetCleaningServicePaymentStatusRequest(order_no)))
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
					// Payment counts as confirmed only when the code is "0000" and the message
					// field is "1". Then every page reloads and the stored charge is cleared.
					if("1".equals(baseResponse.getReturn_message())){
						for (Fragment fragment : fragmentList) {
							((CleanServiceOrderListFragment)fragment).startRefresh();
						}
						CleanServiceOrderListFragment.payCharge = null;
						showSuccessDialog("支付成功");
					}else{
						showErrorDialog("支付失败");
					}
				}else{
					showErrorDialog("支付失败");
				}
			}
		});
	}

	public void getHouseListByMobile(final String mobile) {
		// A new tap cancels any request still running, so repeated taps cannot open two screens.
		// onDestroy cancels a pending one the same way.
		if(subscription != null)
			subscription.unsubscribe();
		subscription = Network.getCleaningServiceApi().getHouseListByMobile(encryptObject(new GetHouseListByMobileRequest(mobile)))
		.subscribeOn(Schedulers.io())
		.observeOn(AndroidSchedulers.mainThread())
		.subscribe(new Subscriber<BaseResponse<List<House>>>() {
			@Override
			public void onCompleted() {

			}

			@Override
			public void onError(Throwable e) {
				showErrorDialog("获取房屋信息失败");
			}

			@Override
			public void onNext(BaseResponse<List<House>> listBaseResponse) {
				// A non-empty house list opens booking. An empty list opens the web page. Errors
				// show an error dialog.
				if(listBaseResponse.getData().size() > 0){
					Intent intent = new Intent(CleanOrderListActivity.this, CleaningServiceActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("mobile", mobile);
					intent.putExtras(bundle);
					startActivity(intent);
				}else{
					Intent intent = new Intent(CleanOrderListActivity.this, WebViewActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("url", "http://portal.example/h5");
					intent.putExtras(bundle);
					startActivity(intent);
				}
			}
		});
	}
}
