/*
 * Loads the user's saved people into a PeopleManageAdapter and lets the title's right button
 * toggle the rows' edit mode. process attaches an empty adapter, then requests the list, and
 * bindView swaps in each reply. delItem asks for confirmation and, only on a confirmed click,
 * sends the delete request for the person's id. delSuccess then reloads the whole list from the
 * server instead of removing the row locally.
 */
package com.talnefen.one.android.news.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.talnefen.one.android.R;
import com.talnefen.one.android.news.entity.CardInfo;
import com.talnefen.one.android.news.entity.PeopleBean;
import com.talnefen.one.android.news.entity.PeopleManageBean;
import com.talnefen.one.android.news.logic.DelPeopleNetHelper;
import com.talnefen.one.android.news.logic.PeopleManageNetHelper;
import com.talnefen.one.android.news.ui.adapter.PeopleManageAdapter;
import com.talnefen.one.android.news.util.UIUtil;
import com.melnenor.one.android.base.KeyOneBaseActivity;
import com.melnenor.one.android.common.NetHeaderHelper;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The people the user checks in with: the list from the server; a row's delete asks first, then
 * removes the person and loads the list again.
 */
public class PeopleManageActivity extends KeyOneBaseActivity {

	private View view;
	private ListView peopleList;
	private PeopleManageAdapter adapter;
	/**
	 * Starts false, so rows first appear without delete buttons; the edit button flips it on each
	 * tap.
	 */
	private boolean isEdit;

	@Override
	protected void initPageView() {
		super.initPageView();
		view = LayoutInflater.from(this).inflate(R.layout.activity_people_manage, null);
		initparentView(view);
		TextView backBtn = (TextView) view.findViewById(R.id.ic_left);
		TextView title = (TextView) view.findViewById(R.id.ic_middle);
		title.setText("常用入住人");
		backBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// The rows' delete buttons show only in edit mode, which the right title button turns on and off.
		TextView editBtn = (TextView) view.findViewById(R.id.ic_right);
		editBtn.setText("编辑");
		editBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				isEdit = !isEdit;
				// The flag is passed to the adapter and the rows are redrawn, because the adapter
				// keeps its own copy of the mode.
				adapter.setEdit(isEdit);
				adapter.notifyDataSetChanged();
			}
		});
		peopleList = (ListView) view.findViewById(R.id.manage_list);
	}

	@Override
	protected void initPageViewListener() {
	}

	@Override
	protected void process(Bundle savedInstanceState) {
		// Starts with an empty list so the ListView has an adapter before the first reply arrives.
		adapter = new PeopleManageAdapter(this, new ArrayList<CardInfo>());
		peopleList.setAdapter(adapter);
		requestNetData(new PeopleManageNetHelper(NetHeaderHelper.getInstance(), this));
	}

	public void bindView(PeopleManageBean model) {
		// The array is copied into a new ArrayList on each reply, replacing every row and giving
		// the adapter a list it can change.
		adapter.refreshList(new ArrayList<CardInfo>(Arrays.asList(model.personList)));
	}

	public void delItem(final CardInfo cardInfo) {
		// The dialog names the person; only its delete button sends the request, so dismissing the
		// dialog deletes nothing.
		UIUtil.showConfirm(this, "温馨提示", "确认删除" + cardInfo.card_name + "？", "删除", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The server identifies the person by cardInfo.id, not by the name shown in the
				// dialog.
				requestNetData(new DelPeopleNetHelper(NetHeaderHelper.getInstance(), PeopleManageActivity.this,
						cardInfo.id));
			}
		});
	}

	public void delSuccess(PeopleBean model) {
		showToast("删除成功");
		// The list is fetched again instead of removing the row locally, so the rows shown match
		// what the server now holds.
		requestNetData(new PeopleManageNetHelper(NetHeaderHelper.getInstance(), this));
	}
}
