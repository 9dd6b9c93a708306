/*
 * Shows a guest's saved preferences for one order in an expandable list. process reads the
 * "OrderId" extra and sends a guest-info request with this activity as its target. initDate stores
 * the returned IWantBean and builds the list adapter from it. initBrandAndFacilities then refills
 * the facility and brand lists and flags the entries the guest picked. That pass depends on
 * iWantBean and adapter from initDate, so initDate has to run first for flags to be set and pushed
 * to the list.
 */
package com.melnenor.one.android.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talnefen.one.android.R;
import com.melnenor.one.android.adapter.IWantUIListViewAdapter;
import com.melnenor.one.android.base.KeyOneBaseActivity;
import com.melnenor.one.android.bean.BrandAndFacilitiesBean;
import com.melnenor.one.android.bean.IWantBean;
import com.melnenor.one.android.bean.IWantItemBean;
import com.melnenor.one.android.common.NetHeaderHelper;
import com.melnenor.one.android.nethelper.GetGuestUserInfoNetHelper;

import java.util.ArrayList;

public class GuestInfoActivity extends KeyOneBaseActivity {
	View view;
	private TextView backBtn;
	private ExpandableListView UIListView;
	private IWantUIListViewAdapter adapter;
	private ArrayList<IWantItemBean> facilitiesList = new ArrayList<IWantItemBean>() {};
	private ArrayList<IWantItemBean> likeBrandList = new ArrayList<IWantItemBean>() {};
	private RelativeLayout backRL;
	private TextView title;
	private IWantBean iWantBean;
	@Override
	protected void initPageView() {
		super.initPageView();
		// Inflated with no parent and handed to initparentView. initTitle and the list lookup
		// below search this tree, so they must run after it.
		view= LayoutInflater.from(this).inflate(R.layout.activity_iwant,null);
		initparentView(view);
		initTitle();
        UIListView = (ExpandableListView)view.findViewById(R.id.iwant_uilist);
        // Passing null hides the default expand or collapse arrow on each group row.
        UIListView.setGroupIndicator(null);
	}

	private void initTitle() {
		title=(TextView) view.findViewById(R.id.title);
		title.setText("用户信息");
		backBtn=(TextView) view.findViewById(R.id.left_text);
		backBtn.setBackgroundResource(R.drawable.icon_back);
		backRL=(RelativeLayout) view.findViewById(R.id.leftBtn);
		backRL.setVisibility(View.VISIBLE);
		backRL.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	protected void initPageViewListener() {
	}

	@Override
	protected void process(Bundle savedInstanceState) {
		String orderId = getIntent().getStringExtra("OrderId");
		requestNetData(new GetGuestUserInfoNetHelper(
				NetHeaderHelper.getInstance(), orderId,this));
	}
	public void initBrandAndFacilities(BrandAndFacilitiesBean data) {
		// Cleared before refilling, so repeated calls replace the facility entries rather than
		// piling them up.
		facilitiesList.clear();
		facilitiesList.addAll(com.hbec.common.bitmap.Arrays.asList(data.getFacilities()));
		
		if (iWantBean != null) {
			if(iWantBean.getFacilities() != null && iWantBean.getFacilities().length > 0) {
				// Marks catalog entries whose id matches any saved facility id. For example, with
				// catalog ids [1,2,3] and saved ids [2], only entry 2 is flagged. Flags are only
				// ever set to true here, never cleared.
				for(int i = 0; i < facilitiesList.size(); i++) {
					for(int j = 0; j < iWantBean.getFacilities().length; j++) {
						if (facilitiesList.get(i).getId().equals(iWantBean.getFacilities()[j].getId())) {
							facilitiesList.get(i).setSelectedTag(true);
						}
					}
				}
			}
			// The brand list is refilled only inside this non-null branch. With a null iWantBean
			// the facilities are replaced but the brands keep their earlier contents.
			likeBrandList.clear();
			likeBrandList.addAll(com.hbec.common.bitmap.Arrays.asList(data.getBrand()));
			if (iWantBean.getLikeBrand() != null && iWantBean.getLikeBrand().length > 0) {
				for(int i = 0; i < likeBrandList.size(); i++) {
					for(int j = 0; j < iWantBean.getLikeBrand().length; j++) {
						if (likeBrandList.get(i).getId().equals(iWantBean.getLikeBrand()[j].getId())) {
							likeBrandList.get(i).setSelectedTag(true);
						}
					}
				}
			}
		}
		// With no adapter (initDate not yet called, or called with null), the lists are kept but
		// not shown.
		if (adapter != null) {
			adapter.setLikeBrandList(likeBrandList);
			adapter.setFacilitiesList(facilitiesList);
		}
	}

	public void initDate(IWantBean data) {
		iWantBean = data;
		// A null bean sets the adapter to null, which empties the list view.
		if (iWantBean != null) {
			adapter = new IWantUIListViewAdapter(this, iWantBean);
		} else {
			adapter = null;
		}
		UIListView.setAdapter(adapter);
	}

}
