/*
 * Lets the user choose a payment method, Alipay ("1") or WeChat ("2"), and optionally a coupon,
 * then returns both to the caller with result code 1001. process reads the current choices from
 * the intent extras and sends a GetAllCouponsNetHelper request; initData takes a CouponListBean
 * and fills the coupon list shared with CouponListAdater. The confirm button and the back key run
 * the same steps. A result is set only if ChangeTag was raised by a tap; otherwise the screen
 * closes without setting one.
 */
package com.melnenor.one.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talnefen.one.android.R;
import com.melnenor.one.android.adapter.CouponListAdater;
import com.melnenor.one.android.base.KeyOneBaseActivity;
import com.melnenor.one.android.bean.CouponItem;
import com.melnenor.one.android.bean.CouponListBean;
import com.melnenor.one.android.common.NetHeaderHelper;
import com.melnenor.one.android.nethelper.GetAllCouponsNetHelper;
import com.hbec.common.bitmap.Arrays;

import java.util.ArrayList;

public class ChoosePayTypeActivity extends KeyOneBaseActivity
{
	private String payType = "1"; // 1表示支付宝，2表示微信
	
	private RelativeLayout backRL;
	
	private TextView title;
	private TextView backBtn;
	
	private RelativeLayout rightRL;
	private TextView  rightBtn;
	
	private ImageView zhifubaoGou; //支付宝勾选图标
	private ImageView weixinGou; //微信勾选图标
	
	private LinearLayout zhifubaoLL;
	private LinearLayout weixinLL;
	
	private ListView listView;
	
	private String couponId="";
	
	private LinearLayout couponListLL;
	
	private CouponListAdater adapter;
	
	private ArrayList<CouponItem> listData = new ArrayList<CouponItem>(){};
	
	private int selectedListIndex=0;
	
	/**
	 * Raised by any pay-type or coupon tap and cleared in process; without it no result is set.
	 */
	private boolean ChangeTag=false;
	
	private void initTitle()
	{
		title = (TextView) findViewById(R.id.title);
		title.setText("更改支付方式");
		backBtn = (TextView) findViewById(R.id.left_text);
		backBtn.setBackgroundResource(R.drawable.icon_back);
		backRL = (RelativeLayout) findViewById(R.id.leftBtn);
		backRL.setVisibility(View.VISIBLE);
		backRL.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View arg0)
			{
				ChoosePayTypeActivity.this.finish();
			}
		});
		rightBtn = (TextView) findViewById(R.id.right_text);
		rightBtn.setText("确定");
		rightRL = (RelativeLayout) findViewById(R.id.rightBtn);
		rightRL.setVisibility(View.VISIBLE);
		rightRL.setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			public void onClick(View arg0)
			{
				if(ChangeTag)
				{
					Intent i = new Intent();
					// adapter is null until initData has run, and a selected index of -1 means no
					// coupon row is selected; in both cases only PayType is returned.
					if(adapter!=null&&adapter.getSelectedIndex()!=-1)
					{
						selectedListIndex=adapter.getSelectedIndex();
						// The size check guards against an index beyond the current list.
						if(listData!=null&&listData.size()>selectedListIndex)
						{
							// The "no coupon" entry is recognised by its name alone. It returns an
							// empty CouponId, type "-1" and an empty name.
							if("不使用晚安券".equals(listData.get(selectedListIndex).getName()))
							{
								i.putExtra("CouponId", "");
								i.putExtra("CouponType", "-1");
								i.putExtra("CouponName", "");
								couponId="";
								adapter.setCouponId(couponId);
							}else
							{
								couponId=listData.get(selectedListIndex).getUseId();
								adapter.setCouponId(couponId);
								i.putExtra("CouponId", listData.get(selectedListIndex).getUseId());
								i.putExtra("CouponType", listData.get(selectedListIndex).getType());
								i.putExtra("CouponName", listData.get(selectedListIndex).getName());
							}
						}
					}
					i.putExtra("PayType", payType);
					setResult(1001, i);
				}
				ChoosePayTypeActivity.this.finish();
			}
		});
	}

	@Override
	protected void initPageView()
	{
		initTitle();
		
		zhifubaoGou=(ImageView) findViewById(R.id.choosepaytype_zhifubao_gou);
		weixinGou=(ImageView) findViewById(R.id.choosepaytype_weixin_gou);
		
		zhifubaoLL = (LinearLayout) findViewById(R.id.choosepaytype_zhifubao_ll);
		weixinLL = (LinearLayout)findViewById(R.id.choosepaytype_weixin_ll);
		couponListLL = (LinearLayout)findViewById(R.id.couponlist_Hint_ll);
		listView = (ListView) findViewById(R.id.coupon_list);
		
	}

	@Override
	protected void initPageViewListener()
	{
		zhifubaoLL.setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			public void onClick(View arg0)
			{
				zhifubaoGou.setVisibility(View.VISIBLE);
				weixinGou.setVisibility(View.INVISIBLE);
				payType="1";
				ChangeTag=true;
			}
		});
		weixinLL.setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			public void onClick(View arg0)
			{
				zhifubaoGou.setVisibility(View.INVISIBLE);
				weixinGou.setVisibility(View.VISIBLE);
				payType="2";
				ChangeTag=true;
			}
		});
		
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3)
			{
				ChangeTag=true;
				// A tap only updates couponId and the adapter; the coupon extras are built later,
				// on confirm or back.
				if("不使用晚安券".equals(listData.get(arg2).getName()))
				{
					couponId="";
					adapter.setCouponId(couponId);
				}else
				{
					couponId=listData.get(arg2).getUseId();
					adapter.setCouponId(couponId);
				}
			}
		});
	}

	@Override
	protected int initPageLayoutID()
	{
		return R.layout.activity_choosepaytype;
	}

	@Override
	protected void process(Bundle savedInstanceState)
	{
		ChangeTag=false;
		// The request is sent before the extras are read. PayType defaults to "1" and CouponId to
		// "", and any pay type other than "1" shows the WeChat tick.
		requestNetData(new GetAllCouponsNetHelper(NetHeaderHelper.getInstance(), ChoosePayTypeActivity.this));
		payType=getIntent().getStringExtra("PayType")!=null?getIntent().getStringExtra("PayType"):"1";
		couponId=getIntent().getStringExtra("CouponId")!=null?getIntent().getStringExtra("CouponId"):"";
		if(payType.equals("1"))
		{
			zhifubaoGou.setVisibility(View.VISIBLE);
			weixinGou.setVisibility(View.INVISIBLE);
		}else
		{
			zhifubaoGou.setVisibility(View.INVISIBLE);
			weixinGou.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Returns the same extras as the confirm button, so leaving with the back key still keeps a
	 * changed choice.
	 */
	@Override
	public void onBackPressed()
	{
		if(ChangeTag)
		{
			Intent i = new Intent();
			if(adapter!=null&&adapter.getSelectedIndex()!=-1)
			{
				selectedListIndex=adapter.getSelectedIndex();
				if(listData!=null&&listData.size()>selectedListIndex)
				{
					if("不使用晚安券".equals(listData.get(selectedListIndex).getName()))
					{
						i.putExtra("CouponId", "");
						i.putExtra("CouponType", "-1");
						i.putExtra("CouponName", "");
						couponId="";
						adapter.setCouponId(couponId);
					}else
					{
						couponId=listData.get(selectedListIndex).getUseId();
						adapter.setCouponId(couponId);
						i.putExtra("CouponId", listData.get(selectedListIndex).getUseId());
						i.putExtra("CouponType", listData.get(selectedListIndex).getType());
						i.putExtra("CouponName", listData.get(selectedListIndex).getName());
					}
				}
			}
			i.putExtra("PayType", payType);
			setResult(1001, i);
		}
		finish();
	}
	
	public void initData(CouponListBean model)
	{
		listData.clear();
		ArrayList<CouponItem> tempListData = new ArrayList<CouponItem>(){};
		if(model.getCouponList()!=null&&model.getCouponList().length>0)
		{
			tempListData.addAll(Arrays.asList(model.getCouponList()));
			for(CouponItem couponItem:tempListData)
			{
				// Only coupons with status "0" or "1" are listed, e.g. statuses ["0","2","1"] keep
				// two coupons, plus the appended "no coupon" entry, for three rows.
				if("0".equals(couponItem.getStatus())||"1".equals(couponItem.getStatus()))
				{
					listData.add(couponItem);
				}
			}
			// The "no coupon" row is appended whenever the server sent any coupons, even if
			// filtering removed all of them.
			CouponItem lastOne = new CouponItem();
			lastOne.setName("不使用晚安券");
			lastOne.setType("-1");
			listData.add(lastOne);
			couponListLL.setVisibility(View.VISIBLE);
		}else
		{
			// A null or empty list hides the coupon section and leaves listData empty.
			couponListLL.setVisibility(View.GONE);
		}
		if(adapter==null)
		{
			// Created once with the couponId from the intent. Later calls only refresh it, since
			// it holds the same listData object.
			adapter = new CouponListAdater(listData, ChoosePayTypeActivity.this);
			adapter.setCouponId(couponId);
			listView.setAdapter(adapter);
		}else
		{
			adapter.notifyDataSetChanged();
		}
	}
}
