/*
 * Shows an editable preference form of expandable groups for the IWantBean held by
 * PersonCenterActivity, and saves it to the server. process binds the adapter to that shared bean
 * and requests the brand and facility lists, which initBrandAndFacilities loads and pre-ticks from
 * the ids the bean already holds. Expanding or collapsing a group flips the bean's matching flag,
 * and collapsing the groups at index 5 and 6 copies the ticked entries back into the bean. The
 * save button sends the bean's fields through SetIWantInfoNetHelper, and setIWantInfoSuccess shows
 * a toast and closes the page.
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
import com.melnenor.one.android.bean.CommonBean;
import com.melnenor.one.android.bean.IWantBean;
import com.melnenor.one.android.bean.IWantItemBean;
import com.melnenor.one.android.common.NetHeaderHelper;
import com.melnenor.one.android.common.Utils;
import com.melnenor.one.android.nethelper.GetBrandAndFacilitiesNetHelper;
import com.melnenor.one.android.nethelper.SetIWantInfoNetHelper;
import com.hbec.common.bitmap.Arrays;

import java.util.ArrayList;

public class IWantActivity extends KeyOneBaseActivity {

	private ExpandableListView UIListView;
	private IWantUIListViewAdapter adapter;
	View view;
	private RelativeLayout backRL, rightRL;
	private TextView title, backBtn, rightBtn;
	/**
	 * Same object as PersonCenterActivity.iWantBean, so the edits made here are visible there too.
	 */
	private IWantBean iWantBean;

	@Override
	protected void initPageView() {
		super.initPageView();
		view = LayoutInflater.from(this).inflate(R.layout.activity_iwant, null);
		initparentView(view);
		initTitle();
		UIListView = (ExpandableListView) view.findViewById(R.id.iwant_uilist);
		// A null drawable removes the default expand arrow.
		UIListView.setGroupIndicator(null);
		
		UIListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {			
			@Override
			public boolean onGroupClick(ExpandableListView arg0, View arg1,int arg2, long arg3) {
				// Returning false leaves the click to ExpandableListView, which then expands or
				// collapses the group and fires the two listeners below.
				return false;
			}
		});
		
		UIListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {					
			@Override
			public void onGroupExpand(int arg0) {
				// Maps group index 0 to 7 onto the bean's eight expand flags; any other index
				// changes no flag, but the list is still redrawn.
				if (arg0 == 0) {
					iWantBean.iWant1GroupExpand = true;
				}

				if (arg0 == 1) {
					iWantBean.iWant2GroupExpand = true;
				}

				if (arg0 == 2) {
					iWantBean.iWant3GroupExpand = true;
				}
				
				if (arg0 == 3) {
					iWantBean.iWant4GroupExpand = true;
				}
				
				if (arg0 == 4) {
					iWantBean.iWant5GroupExpand = true;
				}
				
				if (arg0 == 5) {
					iWantBean.iWant6GroupExpand = true;
				}
				
				if (arg0 == 6) {
					iWantBean.iWant7GroupExpand = true;
				}
				
				if (arg0 == 7) {
					iWantBean.iWant8GroupExpand = true;
				}
				adapter.notifyDataSetChanged();
			}
		});
		
		UIListView.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
			@Override
			public void onGroupCollapse(int arg0) {
				if (arg0 == 0) {
					iWantBean.iWant1GroupExpand = false;
				}

				if (arg0 == 1) {
					iWantBean.iWant2GroupExpand = false;
				}

				if (arg0 == 2) {
					iWantBean.iWant3GroupExpand = false;
				}
				
				if (arg0 == 3) {
					iWantBean.iWant4GroupExpand = false;
				}
				
				if (arg0 == 4) {
					iWantBean.iWant5GroupExpand = false;
				}
				
				if (arg0 == 5) {
					iWantBean.iWant6GroupExpand = false;
					// Collapsing index 5 writes the ticked facility entries into the bean, and
					// index 6 does the same for brands.
					initFacilityIds();
				}
				
				if (arg0 == 6) {
					iWantBean.iWant7GroupExpand = false;
					initBrandIds();
				}
				
				if (arg0 == 7) {
					iWantBean.iWant8GroupExpand = false;
					// Collapsing index 7 also hides the soft keyboard.
					Utils.hideKeybord(IWantActivity.this);
				}
				
				adapter.notifyDataSetChanged();
			}
		});
	}

	private void initTitle() {
		title = (TextView) view.findViewById(R.id.title);
		title.setText("我想");
		backBtn = (TextView) view.findViewById(R.id.left_text);
		backBtn.setBackgroundResource(R.drawable.icon_back);
		backRL = (RelativeLayout) view.findViewById(R.id.leftBtn);
		backRL.setVisibility(View.VISIBLE);
		backRL.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				IWantActivity.this.finish();
			}
		});
		rightBtn = (TextView) view.findViewById(R.id.right_text);
		rightBtn.setText("保存");
		rightRL = (RelativeLayout) view.findViewById(R.id.rightBtn);
		rightRL.setVisibility(View.VISIBLE);
		rightRL.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {	
				// Without a bean there is nothing to send; in that case process also left the list
				// without an adapter.
				if (iWantBean == null) {
					return;
				}
				SetIWantInfoNetHelper netHelper = new SetIWantInfoNetHelper(NetHeaderHelper.getInstance(), IWantActivity.this);
				netHelper.setIwant1(iWantBean.getiWant1());
				netHelper.setIwant2(iWantBean.getiWant2());
				netHelper.setIwant3(iWantBean.getiWant3());
				netHelper.setIwant4(iWantBean.getiWant4());
				netHelper.setIwant5(iWantBean.getiWant5());
				// Rebuilds both selection arrays from the current tags once the lists have arrived,
				// so the request includes choices made since the group was last collapsed.
				if (!facilitiesList.isEmpty()) {
					initFacilityIds();
				}
				if (!likeBrandList.isEmpty()) {
					initBrandIds();
				}
				// The two arrays are turned into comma-separated id strings by getItemIds.
				netHelper.setFacilityIds(getItemIds(iWantBean.getFacilities()));
				netHelper.setBrandIds(getItemIds(iWantBean.getLikeBrand()));
				netHelper.setOther(iWantBean.getOther());			
				requestNetData(netHelper);
			}
		});
	}

	/**
	 * 判断哪些设施是被选中的
	 */
	private void initFacilityIds() {
		// The first pass counts the ticked entries so the array is sized exactly, and the second
		// fills it in list order. For example, three entries with only the middle one ticked give
		// a one-element array. An empty list gives an empty array, which clears the bean's
		// selection.
		int j = 0;
		for (int i = 0 ; i < facilitiesList.size(); i++) {
			if (facilitiesList.get(i).isSelectedTag()) {
				j++;
			}
		}
		IWantItemBean[] ids = new IWantItemBean[j];
		int k = 0;
		for (int i = 0; i < facilitiesList.size(); i++) { 
			if (facilitiesList.get(i).isSelectedTag()) {
				ids[k] = facilitiesList.get(i);
				k++;
			}
		}
		iWantBean.setFacilities(ids);
	}

	/**
	 * Does for likeBrandList what initFacilityIds does for facilities, storing the result with
	 * setLikeBrand.
	 */
	private void initBrandIds() {		
		int j = 0;
		for (int i = 0; i < likeBrandList.size(); i++) {
			if (likeBrandList.get(i).isSelectedTag()) {
				j++;
			}
		}
		IWantItemBean[] ids = new IWantItemBean[j];
		int k = 0;
		for (int i = 0; i < likeBrandList.size(); i++) { 
			if (likeBrandList.get(i).isSelectedTag()) {
				ids[k] = likeBrandList.get(i);
				k++;
			}
		}
		iWantBean.setLikeBrand(ids);
	}
	
	/**
	 * Appends each id followed by a comma, then drops the last comma if one was added. Ids 3 and 7
	 * give "3,7", and an empty array gives "".
	 */
	private String getItemIds(IWantItemBean[] ids) {
		StringBuffer idsBuffer = new StringBuffer();
		String selectedIds = "";
		for (IWantItemBean bean : ids) {
			idsBuffer.append(bean.getId() + ",");
		}
		if (idsBuffer.indexOf(",") >= 0) {
			selectedIds = idsBuffer.substring(0, idsBuffer.length() - 1);
		}
		return selectedIds;
	}

	@Override
	protected void initPageViewListener() {
	}

	@Override
	protected void process(Bundle bundle) {
		// The bean is shared with PersonCenterActivity, not copied, and may be null.
		iWantBean = PersonCenterActivity.iWantBean;
		if (iWantBean != null) {
			adapter = new IWantUIListViewAdapter(this, iWantBean);
		} else {
			adapter = null;
		}
		// A null adapter leaves the list empty.
		UIListView.setAdapter(adapter);
		requestNetData(new GetBrandAndFacilitiesNetHelper(NetHeaderHelper.getInstance(), this, false));
	}

	/**
	 * These hold the full server lists together with their selection tags. The adapter is given
	 * these same list objects, and initFacilityIds and initBrandIds read the tags from them.
	 */
	private ArrayList<IWantItemBean> facilitiesList	= new ArrayList<IWantItemBean>() {
	};
	
	private ArrayList<IWantItemBean> likeBrandList	= new ArrayList<IWantItemBean>() {
	};
	
	public void initBrandAndFacilities(BrandAndFacilitiesBean bean) {
		// The list is cleared first, so a repeated response replaces the entries rather than
		// adding to them.
		facilitiesList.clear();
		facilitiesList.addAll(Arrays.asList(bean.getFacilities()));
		if (iWantBean != null) {
			if (iWantBean.getFacilities() != null && iWantBean.getFacilities().length > 0) {		
				// Ticks each server entry whose id equals any saved id. For example, saved ids 2
				// and 5 tick exactly those two entries. The cost is the list size times the number
				// of saved ids.
				for (int i = 0; i < facilitiesList.size(); i++) {
					for (int j = 0; j < iWantBean.getFacilities().length; j++) {
						if (facilitiesList.get(i).getId().equals(iWantBean.getFacilities()[j].getId())) {
							facilitiesList.get(i).setSelectedTag(true);
						}
					}
				}
			}
			
			// The brand list is refilled only inside this non-null-bean branch.
			likeBrandList.clear();
			likeBrandList.addAll(Arrays.asList(bean.getBrand()));
			if (iWantBean.getLikeBrand() != null && iWantBean.getLikeBrand().length > 0) {
				for (int i = 0; i < likeBrandList.size(); i++) {
					for (int j = 0; j < iWantBean.getLikeBrand().length; j++) {
						if (likeBrandList.get(i).getId().equals(iWantBean.getLikeBrand()[j].getId())) {
							likeBrandList.get(i).setSelectedTag(true);
						}
					}
				}
			}
		}
		// The adapter exists only when process found a bean.
		if (adapter != null) {
			adapter.setLikeBrandList(likeBrandList);
			adapter.setFacilitiesList(facilitiesList);
		}
	}

	public void setIWantInfoSuccess(CommonBean model) {
		// Runs after the save request succeeds and returns to the previous screen.
		showToast("设置成功");
		finish();
	}
	
}
