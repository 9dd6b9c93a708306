/*
 * Shows an order's expense groups in a list and, on editable pages, lets the user add items to a
 * group and save them. process reads the intent, picks edit or view mode and requests the order's
 * expense data; initData fills listData and the adapter from the response. showAddItemsDialog
 * appends new items to a group in listData. The save button sends the order id through
 * SetRoomSpendNetHelper, and initParams flattens listData into request params. setInfoSuccess
 * returns the row index to the caller and closes the page.
 */
package com.melnenor.one.android.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talnefen.one.android.R;
import com.melnenor.one.android.adapter.ManagerSetCostListAdapter;
import com.melnenor.one.android.base.KeyOneBaseActivity;
import com.melnenor.one.android.bean.ManagerCostItem;
import com.melnenor.one.android.bean.ManagerExpenseItem;
import com.melnenor.one.android.bean.ManagerSetCostBean;
import com.melnenor.one.android.common.NetHeaderHelper;
import com.melnenor.one.android.common.Utils;
import com.melnenor.one.android.nethelper.GetSpendInfoNetHelper;
import com.melnenor.one.android.nethelper.SetRoomSpendNetHelper;
import com.melnenor.one.android.view.MyListView;
import com.hbec.common.bitmap.Arrays;

import java.util.ArrayList;
import java.util.HashMap;

public class ManagerSetCostInfoActivity extends KeyOneBaseActivity {

	private TextView backBtn ; 
	private RelativeLayout backRL ; 
	private TextView rightBtn ;
	private RelativeLayout rightRL ;
	private TextView title ; 
	private String orderId;
	private MyListView listView ;
	private ManagerSetCostListAdapter adapter;
	private String showType;
	private EditText dialogNameTxt ; 
	private EditText dialogValueTxt ; 
	/**
	 * initParams takes its own dateline argument, so this field is not what it reads.
	 */
	private String dateline = "";
	/**
	 * Holds the expense groups that the adapter displays, the dialog appends to and initParams
	 * serializes.
	 */
	public ArrayList<ManagerExpenseItem> listData = new ArrayList<ManagerExpenseItem>();
	
	private void initTitle(){
		title = (TextView)findViewById(R.id.title);
		title.setText("填写费用信息（¥）");
		backBtn = (TextView)findViewById(R.id.left_text);
		backBtn.setBackgroundResource(R.drawable.icon_back);
		backRL = (RelativeLayout)findViewById(R.id.leftBtn);
		backRL.setVisibility(View.VISIBLE);
		backRL.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		rightBtn = (TextView)findViewById(R.id.right_text);
		rightBtn.setText("保存");
		rightRL = (RelativeLayout)findViewById(R.id.rightBtn);
		rightRL.setVisibility(View.VISIBLE);
		rightRL.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Saving sends whatever listData holds at tap time, including items added through
				// the dialog.
				requestNetData(new SetRoomSpendNetHelper(NetHeaderHelper.getInstance(), orderId , ManagerSetCostInfoActivity.this));
			}
		});
	}
	// Joins each group's item ids, names and values into "|"-separated request params keyed by group id
	public void initParams(HashMap<String, String> params , String dateline){
		// Example: group "5" with items a and b and dateline "d" gives itemId5 = "a|d|b". A group
		// with no items gets empty strings. A repeated group id overwrites the earlier group's
		// entries.
		for (int i = 0; i < listData.size(); i++) {
			String groupId = listData.get(i).getId();
			String itemIds = "";
			String itemNames = "";
			String itemValues = "";
			for (int j = 0; j < listData.get(i).getItems().size(); j++) {
				if(j != listData.get(i).getItems().size()-1){
					itemIds = itemIds + listData.get(i).getItems().get(j).getId()+"|"+dateline+"|";
					itemNames = itemNames + listData.get(i).getItems().get(j).getName()+"|"+dateline+"|";
					itemValues = itemValues + listData.get(i).getItems().get(j).getValue()+"|"+dateline+"|";
				}else{
					itemIds = itemIds + listData.get(i).getItems().get(j).getId();
					itemNames = itemNames + listData.get(i).getItems().get(j).getName();
					itemValues = itemValues + listData.get(i).getItems().get(j).getValue();
				}				
			}
			params.put("itemId"+groupId, itemIds);
			params.put("itemName"+groupId, itemNames);
			params.put("itemValue"+groupId, itemValues);
		}
	}
	@Override
	protected void initPageView() {
		initTitle();
		listView = (MyListView)findViewById(R.id.managersetcost_list);
	}

	@Override
	protected void initPageViewListener() {
		
	}

	@Override
	protected int initPageLayoutID() {
		return R.layout.activity_managersetcost;
	}

	private String indexStr ;
	@Override
	protected void process(Bundle savedInstanceState) {
		// title and rightRL come from initTitle, so initPageView must run before this or these
		// calls throw NullPointerException.
		if(getIntent() != null){
			orderId = getIntent().getStringExtra("OrderId");
			showType = getIntent().getStringExtra("ShowType");
			indexStr = getIntent().getStringExtra("Index");
			// The page is editable only when an Index extra is given and ShowType is "1".
			// Otherwise it is view-only and the save button is hidden. This replaces the title set
			// in initTitle.
			if(Utils.isNull(indexStr)&&"1".equals(showType)){
				title.setText("填写费用信息");
				rightRL.setVisibility(View.VISIBLE);
			}else{
				title.setText("查看费用信息");
				rightRL.setVisibility(View.GONE);
			}
		}
		// The fetch runs even without an intent, in which case orderId is still null.
		requestNetData(new GetSpendInfoNetHelper(NetHeaderHelper.getInstance(), orderId , ManagerSetCostInfoActivity.this));
	}
	public void setInfoSuccess(){
		showToast("信息提交成功");
		Intent intent = new Intent();
		intent.putExtra("Index", indexStr);
		intent.putExtra("SpendStatus", "1");
		// Result code 1001 carries back the Index received at launch and SpendStatus "1" for the
		// caller to update that row.
		setResult(1001 , intent);
		finish();
	}
	public void initData(ManagerSetCostBean data) {
		listData.clear();
		if(data.getExpenseItem() != null && data.getExpenseItem().length > 0){
			listData.addAll(Arrays.asList(data.getExpenseItem()));
			// The adapter is created once with listData. Later responses only pass the current
			// showType and refresh it.
			if(adapter == null){
				adapter = new ManagerSetCostListAdapter(listData , ManagerSetCostInfoActivity.this);
				adapter.setShowType(showType);
				listView.setAdapter(adapter);
			}
			else{
				adapter.setShowType(showType);
				adapter.notifyDataSetChanged();
			}
		}
	}
	/**
	 * index is a group position in listData. An out-of-range value fails only on submit, at the
	 * get call. The same edit-mode test as in process keeps view-only pages from opening the
	 * dialog.
	 */
	public void showAddItemsDialog(final int index){
		if(Utils.isNull(indexStr)&&"1".equals(showType)){
			View view = LayoutInflater.from(this).inflate(R.layout.dialog_addcostitem, null);
			final Dialog dialog = new Dialog(this,R.style.TranslateAnimationDialog);
			dialog.setContentView(view);
			dialogNameTxt = (EditText)view.findViewById(R.id.addcostitem_name);
			dialogValueTxt = (EditText)view.findViewById(R.id.addcostitem_value);
			// Tapping this view closes the dialog without adding anything.
			view.findViewById(R.id.addcostitem_ll).setOnClickListener(new View.OnClickListener() {
				public void onClick(View view) {
					dialog.dismiss();
				}
			});
			view.findViewById(R.id.addcostitem_submit).setOnClickListener(new View.OnClickListener() {
				public void onClick(View view) {
					dialog.dismiss();
					ManagerCostItem item = new ManagerCostItem();
					String name = dialogNameTxt.getText().toString();
					String value = dialogValueTxt.getText().toString();
					// Name and value are taken unchecked, so empty input still adds an item.
					item.setId("");
					item.setName(name);
					item.setValue(value);
					listData.get(index).getItems().add(item);
					if(adapter != null){
						adapter.notifyDataSetChanged();
					}
				}
			});
			// Anchor the dialog at the bottom of the screen
			Window window = dialog.getWindow();
			WindowManager.LayoutParams params = window.getAttributes();
			params.x = 0;
			// y is the full display height.
			params.y = getWindowManager().getDefaultDisplay().getHeight();
			window.setWindowAnimations(R.style.TranslateAnimationDialog);
			// The changed position only takes effect once passed back to the dialog here.
			dialog.onWindowAttributesChanged(params);
			dialog.setCanceledOnTouchOutside(true);
			// SOFT_INPUT_ADJUST_RESIZE | SOFT_INPUT_STATE_HIDDEN
			window.setSoftInputMode(18);
			dialog.show(); 
		}
	}
}
