/*
 * Shows the user's coupons in a list: process reads the ChooseCouponTag extra and requests the
 * coupons through GetCoupons52NetHelper, and initData fills the list and switches between the
 * count header and the empty-state hint.
 */
package com.melnenor.one.android.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.talnefen.one.android.R;
import com.talnefen.one.android.news.entity.CouponItem52;
import com.talnefen.one.android.news.entity.CouponListBean52;
import com.talnefen.one.android.news.logic.GetCoupons52NetHelper;
import com.talnefen.one.android.news.ui.adapter.CouponListAdater52;
import com.melnenor.one.android.base.KeyOneBaseActivity;
import com.melnenor.one.android.common.NetHeaderHelper;
import com.hbec.common.bitmap.Arrays;

import java.util.ArrayList;

/**
 * 我的优惠券
 */
public class CouponsActivity extends KeyOneBaseActivity {

	private TextView backBtn;
	private TextView title;

	private LinearLayout numHintLL;
	private LinearLayout noDataHintLL;
	private ListView listView;
	private CouponListAdater52 adapter;
	private TextView numTxt;

	/**
	 * Backing list handed to the adapter when it is first built; initData refills it in place on
	 * every response.
	 */
	private ArrayList<CouponItem52> listData = new ArrayList<CouponItem52>();
	protected boolean ChooseCouponTag = false;

	/**
	 * 初始化标题
	 */
	private void initTitle() {
		backBtn = (TextView) findViewById(R.id.ic_left);
		title = (TextView) findViewById(R.id.ic_middle);
		title.setText("我的优惠券");
		backBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

	}

	@Override
	protected void initPageView() {
		initTitle();
		listView = (ListView) findViewById(R.id.coupon_list);
		numHintLL = (LinearLayout) findViewById(R.id.coupon_numHint_ll);
		noDataHintLL = (LinearLayout) findViewById(R.id.coupon_nodataHint_ll);
		numTxt = (TextView) findViewById(R.id.coupon_num);
	}

	@Override
	protected void initPageViewListener() {
	}

	@Override
	protected int initPageLayoutID() {
		return R.layout.activity_coupons;
	}

	@Override
	protected void process(Bundle savedInstanceState) {
		// Falls back to false when there is no intent or the extra is missing.
		ChooseCouponTag = getIntent() != null ? getIntent().getBooleanExtra(
				"ChooseCouponTag", false) : false;
		GetCoupons52NetHelper netHelper = new GetCoupons52NetHelper(
				NetHeaderHelper.getInstance(), this);
		requestNetData(netHelper);
	}

	/**
	 * @Title: initData
	 * @Description: 接口数据返回结果处理
	 * @param model 优惠券列表数据
	 * @return void 返回类型
	 */
	public void initData(CouponListBean52 model) {
		// Clearing first makes a repeated response replace the list rather than append to it. When
		// couponList is null or empty, only the no-data hint is made visible and the other views
		// keep their current visibility. With three coupons, numTxt shows "3".
		listData.clear();
		if (model.couponList != null && model.couponList.length > 0) {
			listData.addAll(Arrays.asList(model.couponList));
			noDataHintLL.setVisibility(View.GONE);
			numHintLL.setVisibility(View.VISIBLE);
			listView.setVisibility(View.VISIBLE);
			numTxt.setText(listData.size() + "");
		} else {
			noDataHintLL.setVisibility(View.VISIBLE);
		}
		// The adapter is built on the first response and only notified of changes afterwards.
		if (adapter == null) {
			adapter = new CouponListAdater52(listData, this);
			listView.setAdapter(adapter);
		} else {
			adapter.notifyDataSetChanged();
		}
	}
}
