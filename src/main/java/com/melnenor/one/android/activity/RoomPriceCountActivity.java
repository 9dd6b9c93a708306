/*
 * Shows an estimated room price for one hotel stay. process() reads the dates, room count, room
 * type and a serialized HotelDetailBean from the intent, shows the hotel name and requests
 * GetHotelPriceCountNetHelper with the hotel id. initData(HotelPriceCountBean) then fills in the
 * type label and icon, the estimate, the optional tip and breakfast rows, and the price detail
 * list. Both the close button and the back key use a slide-down exit transition.
 */
package com.melnenor.one.android.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talnefen.one.android.R;
import com.melnenor.one.android.adapter.PriceDetailAdapter;
import com.melnenor.one.android.base.KeyOneBaseActivity;
import com.melnenor.one.android.bean.HotelDetailBean;
import com.melnenor.one.android.bean.HotelPriceCountBean;
import com.melnenor.one.android.bean.PriceDetailItemBean;
import com.melnenor.one.android.common.NetHeaderHelper;
import com.melnenor.one.android.common.Utils;
import com.melnenor.one.android.nethelper.GetHotelPriceCountNetHelper;
import com.hbec.common.bitmap.Arrays;

import java.util.ArrayList;

/**
 * 价格预估
 *
 */
public class RoomPriceCountActivity extends KeyOneBaseActivity {
	/**
	 * 标题
	 */
	private TextView title;
	
	/**
	 * 标题栏右边关闭按钮
	 */
	private TextView backBtn;
	private RelativeLayout backRL;

	/**
	 * 酒店名称
	 */
	private TextView hotelNameTxt;
	/**
	 * 顶部类型文字
	 */
	private TextView typeTxt;
	/**
	 * 图标上的文字
	 */
	private TextView iconTypeTxt;
	/**
	 * 价格
	 */
	private TextView priceTxt;
	/**
	 * 早餐
	 */
	private TextView breakFastTxt;
	/**
	 * 类型图标
	 */
	private ImageView typeImg;
	private LinearLayout stewardTipTxtLL;
	private TextView stewardTipTxt;
	private ListView priceDetailListView;
	private PriceDetailAdapter adapter;
	

	/**
	 * 初始化标题栏
	 */
	private void initTitle() {
		title = (TextView) findViewById(R.id.title);
		title.setText("房费估算");

		// The title's right-hand slot acts as the close button and shows an X icon, even though
		// the fields are named backBtn and backRL.
		backBtn = (TextView) findViewById(R.id.right_text);
		backBtn.setBackgroundResource(R.drawable.icon_x_normal);
		backRL = (RelativeLayout) findViewById(R.id.rightBtn);
		backRL.setVisibility(View.VISIBLE);
		backRL.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The transition is applied right after finish() so the screen leaves with the
				// slide-down animation instead of the default one.
				finish();
				overridePendingTransition(R.anim.slide_down_in,
						R.anim.slide_down_out);
			}
		});
	}

	@Override
	protected void initPageView() {
		initTitle();
		
		hotelNameTxt = (TextView) findViewById(R.id.priceprecount_hotelName);
		typeTxt = (TextView) findViewById(R.id.priceprecount_typeTopTxt);
		iconTypeTxt = (TextView) findViewById(R.id.priceprecount_type);
		priceTxt = (TextView) findViewById(R.id.priceprecount_preCount);
		breakFastTxt = (TextView) findViewById(R.id.priceprecount_breackfastTxt);
		typeImg = (ImageView) findViewById(R.id.priceprecount_typeImg);
		stewardTipTxtLL = (LinearLayout) findViewById(R.id.priceprecount_stewardTip_ll);
		stewardTipTxt = (TextView) findViewById(R.id.priceprecount_stewardTip);
		priceDetailListView = (ListView) findViewById(R.id.priceprecount_list);
	}

	@Override
	protected void initPageViewListener() {
	}

	@Override
	protected int initPageLayoutID() {
		return R.layout.activity_priceprecount;
	}
	
	private String dateCheckIn;
	private String dateCheckOut;
	/**
	 * The empty default is replaced by the RoomNum extra, which getStringExtra returns as null
	 * when the extra is absent.
	 */
	private String roomNum = "";
	private String roomType;
	private HotelDetailBean data;

	@Override
	protected void process(Bundle savedInstanceState) {
		if(getIntent()!=null){
			dateCheckIn = getIntent().getStringExtra("DateCheckIn");
			dateCheckOut = getIntent().getStringExtra("DateCheckOut");
			roomNum = getIntent().getStringExtra("RoomNum");
			roomType = getIntent().getStringExtra("RoomType");
			// HotelData must hold a serialized HotelDetailBean; its name is shown here and its
			// hotel id goes into the request.
			data = (HotelDetailBean) getIntent().getSerializableExtra("HotelData");
			
			hotelNameTxt.setText(data.getName());
		}
		requestNetData(new GetHotelPriceCountNetHelper(NetHeaderHelper
				.getInstance(), data.getHotelId(), dateCheckIn, dateCheckOut,
				roomNum, roomType, this));
	}
	
	@Override
	public void onBackPressed() {
		// Applies the same slide-down exit animation as the close button in the title bar.
		super.onBackPressed();
		finish();
		overridePendingTransition(R.anim.slide_down_in, R.anim.slide_down_out);
	}
	
	/**
	 * Falls back to "酒店" when the response gives no type name, and the same text is used for both
	 * the top label and the icon label.
	 */
	private String hotelTypeName = "酒店";
	private ArrayList<PriceDetailItemBean> priceDetailListData = new ArrayList<PriceDetailItemBean>(0);
	public void initData(HotelPriceCountBean data) {
		hotelTypeName = data.getHotelTypeName();
		if(Utils.isEmpty(hotelTypeName)){
			hotelTypeName = "酒店";
		}
		typeTxt.setText(hotelTypeName);
		iconTypeTxt.setText(hotelTypeName);
		
		String hotelType = data.getHotelType();
		// Hotel types "1", "2" and "3" each pick their own icon; any other value gets the same
		// icon as "1".
		switch (hotelType) {
		case "1":
			typeImg.setImageResource(R.drawable.huixiang);
			break;
		case "2":
			typeImg.setImageResource(R.drawable.qinshe);
			break;
		case "3":
			typeImg.setImageResource(R.drawable.keys);
			break;
		default:
			typeImg.setImageResource(R.drawable.huixiang);
			break;
		}
		
		priceTxt.setText("¥"+data.getPriceEstimate());
		
		// The tip row is shown only when the response has a tip value, prefixed with "¥ ".
		if(!Utils.isEmpty(data.getStewardTip())){
			stewardTipTxt.setText("¥ "+data.getStewardTip());
			stewardTipTxtLL.setVisibility(View.VISIBLE);
		} else {
			stewardTipTxtLL.setVisibility(View.GONE);
		}
		
		if(!Utils.isEmpty(data.getBreakfast())){
			breakFastTxt.setText(data.getBreakfast());
			breakFastTxt.setVisibility(View.VISIBLE);
		} else {
			breakFastTxt.setVisibility(View.GONE);
		}
		
		// The list object never changes: the adapter is created once with this list and only sees
		// new contents because the list is cleared and refilled before notifyDataSetChanged.
		priceDetailListData.clear();
		priceDetailListData.addAll(Arrays.asList(data.getPriceDetail()));
		if (adapter == null) {
			adapter = new PriceDetailAdapter(priceDetailListData, this);
			priceDetailListView.setAdapter(adapter);
		} else {
			adapter.notifyDataSetChanged();
		}
		
	}

}
