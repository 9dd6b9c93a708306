/*
 * Lists the guests whose ID cards were recorded for one order, and opens a detail dialog for a
 * tapped row. process reads the order id and an optional record id from the intent, attaches an
 * empty adapter and requests the records. bindView takes the response and fills the list, then
 * toggles the empty-state hint. When a record id was passed and matches a record, bindView also
 * scrolls to that record and opens it. initPageView must run before process, because process uses
 * manage_list.
 */
package com.talnefen.one.android.news.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnefen.one.android.R;
import com.talnefen.one.android.news.entity.RealPeopleManageBean;
import com.talnefen.one.android.news.logic.RealPeopleManageNetHelper;
import com.talnefen.one.android.news.ui.adapter.RealPeopleManageAdapter;
import com.talnefen.one.android.news.util.SystemUtil;
import com.talnefen.one.android.news.util.UIUtil;
import com.melnenor.one.android.base.KeyOneBaseActivity;
import com.melnenor.one.android.common.NetHeaderHelper;
import com.melnenor.one.android.view.CustomListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BrushCardActivity extends KeyOneBaseActivity implements View.OnClickListener {
	/**
	 * Intent key for the order whose records are requested.
	 */
	public static final String EXTRA_ORDER_ID = "order_id";
	/**
	 * Optional intent key. When its value matches a record's id, bindView scrolls to that record
	 * and opens it.
	 */
	public static final String EXTRA_BRUSHCARD_ID = "brushcard_id";
	
	private View view;
	private TextView ic_left,ic_middle,ic_right;
	private LinearLayout noDataHintLL;
	private CustomListView manage_list;
	private RealPeopleManageAdapter mPeopleManageAdapter;
	private List<RealPeopleManageBean.BrushCard> mPeopleList;
    private String order_id,brushcard_id;
    /**
     * Index into mPeopleList of the record matching brushcard_id, or -1 when none matches.
     */
    private int mSelectItem;
	
	@Override
	protected void initPageView() {
		super.initPageView();
		
		view = LayoutInflater.from(this).inflate(R.layout.activity_realpeople_manage,null);
		initparentView(view);
		initTitle();
		
		noDataHintLL = (LinearLayout) view.findViewById(R.id.nodatahintll);
		manage_list = (CustomListView) view.findViewById(R.id.manage_list);
		manage_list.setCanRefresh(false);
		manage_list.setCanLoadMore(false);
		manage_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					if(mPeopleList != null && mPeopleList.size() > 0){
						// The code subtracts one so that list position 1 maps to item 0. For
						// example, tapping position 3 opens mPeopleList.get(2).
						RealPeopleManageBean.BrushCard brushCard = mPeopleList.get(position-1);
						showPeopleDialog(brushCard);
					}
			}
		});
	}
	
	protected void showPeopleDialog(RealPeopleManageBean.BrushCard brushCard) {
		View view = LayoutInflater.from(this).inflate(R.layout.dialog_real_people, null);
		ImageView iv_photo = (ImageView) view.findViewById(R.id.iv_photo);
		TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
		TextView tv_cardid = (TextView) view.findViewById(R.id.tv_cardid);
		TextView tv_zj_type = (TextView) view.findViewById(R.id.tv_zj_type);
		TextView tv_time = (TextView) view.findViewById(R.id.tv_time);
		// bitmapUtils comes from the base activity and loads the card photo into the dialog image.
		bitmapUtils.display(iv_photo, brushCard.card_photo);
		tv_name.setText("姓名："+brushCard.card_name);
		tv_cardid.setText("证件号："+brushCard.card_id);
		tv_time.setText("录入实际："+brushCard.dateline);
		// The dialog width is the screen width less 30 dip converted to pixels. Tapping outside
		// the dialog closes it.
		UIUtil.showAlert(this, view, SystemUtil.getScreenWidth() - UIUtil.dip2px(30)).setCanceledOnTouchOutside(true);
	}

	@Override
	protected void initPageViewListener() {
		
	}
	
	private void initTitle() {
		ic_left = (TextView) view.findViewById(R.id.ic_left);
		ic_middle = (TextView) view.findViewById(R.id.ic_middle);
		ic_right = (TextView) view.findViewById(R.id.ic_right);
		ic_left.setBackgroundResource(R.drawable.ic_back);
		ic_left.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		
		ic_middle.setText("实际入住人管理");
	}

	@Override
	protected void process(Bundle savedInstanceState) {
		order_id = getIntent().getStringExtra(EXTRA_ORDER_ID);
		brushcard_id = getIntent().getStringExtra(EXTRA_BRUSHCARD_ID);
		
		// The adapter starts with no data. bindView hands it the list later through refreshList.
		mPeopleManageAdapter = new RealPeopleManageAdapter(this, null);
		manage_list.setAdapter(mPeopleManageAdapter);
		
		// Only order_id goes into the request. brushcard_id is used only on this side, to pick a
		// record out of the response.
		RealPeopleManageNetHelper helper = new RealPeopleManageNetHelper(NetHeaderHelper.getInstance(), this, order_id);
		requestNetData(helper);
	}
	

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		
		default:
			break;
		}
	}

	public void bindView(RealPeopleManageBean data) {
		if(data != null && data.brushCardList != null && data.brushCardList.length > 0){
			// Arrays.asList gives a fixed-size list backed by the response array, so rows cannot
			// be added to or removed from it.
			mPeopleList = Arrays.asList(data.brushCardList);
			mPeopleManageAdapter.refreshList(mPeopleList);
			manage_list.setAdapter(mPeopleManageAdapter);
			ic_right.setEnabled(true);
			
			// If no record matches brushcard_id, mSelectItem stays -1 and no dialog is shown.
			if(!TextUtils.isEmpty(brushcard_id)){
				// The index is reset before each search, so a match from an earlier response is
				// never reused.
				mSelectItem = -1;
				for(int i=0;i<mPeopleList.size();i++){
					// Calling equals on brushcard_id, which is non-empty here, lets a record with
					// a null id simply fail to match.
					if(brushcard_id.equals(mPeopleList.get(i).id)){
						mSelectItem = i;
						break;
					}
				}
				
				if(mSelectItem >= 0){
					manage_list.setSelection(mSelectItem);
					showPeopleDialog(mPeopleList.get(mSelectItem));
				}
			}
		}else{
			// An empty or missing response still replaces the list. This keeps mPeopleList
			// non-null for the size check below and clears any old rows.
			mPeopleList = new ArrayList<RealPeopleManageBean.BrushCard>();
			mPeopleManageAdapter.refreshList(mPeopleList);
		}
		
		// The no-data hint is visible only when zero records came back.
		if(mPeopleList.size() > 0){
			noDataHintLL.setVisibility(View.GONE);
		}else{
			noDataHintLL.setVisibility(View.VISIBLE);
		}
		
	}

}
