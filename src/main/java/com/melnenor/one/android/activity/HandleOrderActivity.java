/*
 * Lists a hotel's orders for handling, with pull-to-refresh, auto load-more, a manual refresh
 * button and refresh on push messages. Every path requests through GetManagerOrderListNetHelper,
 * and responses come back in initData. OnHeadRefreshTAG tells initData whether to replace listData
 * or append to it. page, pageSize and totalCount decide how many rows to ask for and when
 * load-more stops. Row screens report changes back through onActivityResult with code 1001, and
 * handleOrder and refreshList apply order changes, each followed by a reload.
 */
package com.melnenor.one.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnefen.one.android.R;
import com.talnefen.one.android.news.entity.CancelOrderBean;
import com.melnenor.one.android.adapter.HandleOrderListAdapter;
import com.melnenor.one.android.base.KeyOneBaseActivity;
import com.melnenor.one.android.bean.HandleOrderBean;
import com.melnenor.one.android.bean.ManagerOrderBean;
import com.melnenor.one.android.bean.ManagerOrderListBean;
import com.melnenor.one.android.common.NetHeaderHelper;
import com.melnenor.one.android.common.Utils;
import com.melnenor.one.android.nethelper.GetManagerOrderListNetHelper;
import com.melnenor.one.android.view.CustomListView;

import java.util.ArrayList;

public class HandleOrderActivity extends KeyOneBaseActivity implements CustomListView.OnLoadMoreListener, CustomListView.OnRefreshListener{
	private TextView backBtn;
	private TextView title;
	private TextView rightTxt;
	private CustomListView orderList;
	private HandleOrderListAdapter adapter;
	/**
	 * Backing list owned here and shared with the adapter. Rows are addressed by index from result
	 * intents.
	 */
	ArrayList<ManagerOrderBean > listData=new ArrayList<ManagerOrderBean>(){};
	public int pageSize=20;
	public int page=1;
	/**
	 * Parsed from each response; it stays 0 when the server value is not numeric.
	 */
	private int totalCount=0;
	private LinearLayout noDataHintLL;
	/**
	 * When true, the next initData clears listData before adding rows. initData resets it to false
	 * after use.
	 */
	private boolean OnHeadRefreshTAG = true;
	private String hotelId = "";
	@Override
	protected void initPageView() {
		initTitle();
		orderList=(CustomListView) findViewById(R.id.handleorder_orderList);
		noDataHintLL=(LinearLayout) findViewById(R.id.handleorder_nodataHint_ll);
		orderList.setOnRefreshListener(this);
		orderList.setOnLoadListener(this);
		orderList.setCanLoadMore(true);
		orderList.setAutoLoadMore(true);
	}
	private void initTitle() {
		backBtn=(TextView) findViewById(R.id.ic_left);
		title=(TextView) findViewById(R.id.ic_middle);
		rightTxt=(TextView) findViewById(R.id.ic_right);
		title.setText("处理预订");
		backBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		rightTxt.setText("刷新");
		rightTxt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				OnHeadRefreshTAG = true;
				// Asks for page * pageSize rows (page 3 gives 60), so every row loaded so far
				// comes back in one response and replaces the list.
				requestNetData(new GetManagerOrderListNetHelper(NetHeaderHelper.getInstance(), hotelId, page * pageSize, HandleOrderActivity.this));
			}
		});
	}

	@Override
	protected void initPageViewListener() {
		
	}

	@Override
	protected int initPageLayoutID() {
		return R.layout.activity_handleorder;
	}

	@Override
	protected void process(Bundle savedInstanceState) {
		// Empty when there is no intent. getStringExtra gives null if the "HotelId" extra is
		// absent.
		hotelId = getIntent() != null ? getIntent().getStringExtra("HotelId") : "";
		OnHeadRefreshTAG = true;
		requestNetData(new GetManagerOrderListNetHelper(NetHeaderHelper.getInstance(), hotelId, page * pageSize, HandleOrderActivity.this));
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	public void initData(ManagerOrderListBean data) {
		// Both indicators are stopped because a response may answer either a refresh or a
		// load-more.
		orderList.onRefreshComplete();
		orderList.onLoadMoreComplete();
		if(Utils.isNum(data.getTotalCount())){
			totalCount=Integer.parseInt(data.getTotalCount());
			// With page 1, size 20 and total 15, 20 >= 15, so load-more is switched off. A
			// non-numeric total leaves the load-more setting as it was.
			if(page * pageSize >= totalCount){
				orderList.setCanLoadMore(false);
			}	
		}else{
			totalCount=0;
		}
		if(OnHeadRefreshTAG){
			OnHeadRefreshTAG = false;
			listData.clear();
			if(adapter!=null){
				// Notified right after clearing, so the list does not keep showing rows that are
				// gone.
				adapter.notifyDataSetChanged();
			}
		}
		if(data.getOrderList()!=null && data.getOrderList().length>0){
			listData.addAll(com.hbec.common.bitmap.Arrays.asList(data.getOrderList()));
			// The adapter is created on the first non-empty response. Empty responses before that
			// leave it null.
			if(adapter==null){
				adapter=new HandleOrderListAdapter(listData,HandleOrderActivity.this);
				orderList.setAdapter(adapter);
			}else{
				adapter.notifyDataSetChanged();
			}
		}
		if(listData.size()>0){
			noDataHintLL.setVisibility(View.GONE);
		}else{
			noDataHintLL.setVisibility(View.VISIBLE);
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Index is the row position as text. Entry and spend status update that row in place. Only
		// a spend change also triggers a full reload.
		if(requestCode==1001&&resultCode==1001&&data!=null){
			String index=data.getStringExtra("Index");
			if(Utils.isNum(index)){
				String enterStatus=data.getStringExtra("EnterStatus");
				String spendStatus=data.getStringExtra("SpendStatus");
				if(enterStatus!=null&&!"".equals(enterStatus)){
					listData.get(Integer.parseInt(index)).setIsEnteringRoom(enterStatus);
					adapter.notifyDataSetChanged();
				}
				if(spendStatus!=null&&!"".equals(spendStatus)){
					listData.get(Integer.parseInt(index)).setIsEnteringExpense(spendStatus);
					adapter.notifyDataSetChanged();
					OnHeadRefreshTAG = true;
					requestNetData(new GetManagerOrderListNetHelper(NetHeaderHelper.getInstance(), hotelId, page * pageSize, HandleOrderActivity.this, false));
				}
			}
		}
	}
	public void handleOrder(String index, HandleOrderBean data) {
		if(Utils.isNum(index)){
			// Applies the new status to the row at once, then reloads every row loaded so far to
			// pick up server-side changes.
			listData.get(Integer.parseInt(index)).setStatus(data.getOrderInfo().getStatus());
			adapter.notifyDataSetChanged();
		}
		OnHeadRefreshTAG = true;
		requestNetData(new GetManagerOrderListNetHelper(NetHeaderHelper.getInstance(), hotelId, page * pageSize, HandleOrderActivity.this, false));
	}
	
	@Override
	public void onJPushMessageReceived(String message, String extras) {
		// Any push with non-null extras reloads the list; the message text itself is ignored.
		if(extras != null){
			OnHeadRefreshTAG = true;
			requestNetData(new GetManagerOrderListNetHelper(NetHeaderHelper.getInstance(), hotelId, page * pageSize, HandleOrderActivity.this));
		}
	}
	
	@Override
	public void onRefresh() {
		// Returns to the first page and re-enables load-more, since initData may have turned it
		// off when the end was reached.
		page = 1;
		OnHeadRefreshTAG = true;
		orderList.setCanLoadMore(true);
		requestNetData(new GetManagerOrderListNetHelper(NetHeaderHelper.getInstance(), hotelId, HandleOrderActivity.this, false));
	}

	@Override
	public void onLoadMore() {
		OnHeadRefreshTAG = false;
		// With 45 orders, page 1 (20) and page 2 (40) are below 45, so pages 2 and 3 are
		// requested. At page 3 (60 >= 45), the list reports no more data.
		if (page * pageSize < totalCount) {
			page++;
			requestNetData(new GetManagerOrderListNetHelper(NetHeaderHelper.getInstance(), hotelId, HandleOrderActivity.this, false));
		} else {
			orderList.onLoadMoreCompleteNoData();
		}
	}
	public void refreshList(CancelOrderBean model) {
		// Only result "0" reloads the list; other results and null models are ignored.
		if (model != null && model.getResult() != null && model.getResult()
				.equals("0")) {
			onRefresh();
		}
		
	}
}
