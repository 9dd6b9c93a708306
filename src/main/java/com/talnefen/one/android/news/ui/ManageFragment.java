/*
 * Shows the paged list of stewards in a pull-to-refresh list and opens a steward's detail screen
 * when a row is tapped. initViews wires the list callbacks, initData sets the click handler and
 * asks for the first page, and bindView merges each received page using the page counter, total
 * and replace flag that onRefresh and onLoadMore maintain. Scroll direction is passed up to the
 * hosting activity.
 */
package com.talnefen.one.android.news.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.talnefen.one.android.R;
import com.talnefen.one.android.news.BaseFragment;
import com.talnefen.one.android.news.entity.Manage;
import com.talnefen.one.android.news.entity.ManageListBean;
import com.talnefen.one.android.news.logic.ManageListNetHelper;
import com.talnefen.one.android.news.ui.adapter.ManageAdapter;
import com.melnenor.one.android.base.KeyOneBaseActivity;
import com.melnenor.one.android.common.NetHeaderHelper;
import com.melnenor.one.android.common.Utils;
import com.melnenor.one.android.view.CustomListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 管家页面
 *
 */
public class ManageFragment extends BaseFragment implements View.OnClickListener,
		CustomListView.OnRefreshListener,CustomListView.OnLoadMoreListener,CustomListView.ScorllUpOrDownListener {



	private CustomListView manage_list;
	private ManageAdapter adapter;
    private LinearLayout noDataHintLL;

	/**
	 * Paging state: with pageSize 10 and a total of 12, one load-more fetches page 2, after which
	 * 20 >= 12 stops further loading.
	 */
	public int pageSize = 10;
	public int page = 1;

	private int totalCount = 0;

	/**
	 * bindView clears or extends this list and the click handler reads from it, so both work on
	 * the same rows the adapter was given.
	 */
	List<Manage> listData = new ArrayList<>();
	private boolean OnHeadRefreshTAG;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected View onCreateView(LayoutInflater myInflater, Bundle savedInstanceState) {

		return View.inflate(mBaseActivity, R.layout.fragment_manage, null);
	}

	@Override
	protected void initViews() {
		manage_list = (CustomListView) findViewById(R.id.manage_list);
        noDataHintLL = (LinearLayout) findViewById(R.id.nodatahintll);
		manage_list.setOnRefreshListener(this);
		manage_list.setOnLoadListener(this);
		manage_list.setCanLoadMore(true);
		manage_list.setAutoLoadMore(true);
		manage_list.setScorllUpOrDownListener(this);
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		// 点击跳转数据详情
		manage_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				// The chosen Manage goes in as a serializable extra under the detail screen's key,
				// which ManageDetailActivity reads in process.
				Intent i = new Intent(mBaseActivity,ManageDetailActivity.class);
				// position 0 is the list header
				i.putExtra(ManageDetailActivity.EXTRA_MANAGE,
						listData.get(position - 1));
				startActivity(i);

			}
		});
		// First page request; page starts at 1.
		mBaseActivity.requestNetData(new ManageListNetHelper(
				NetHeaderHelper.getInstance(), this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		default:
			break;
		}
	}

	public void bindView(ManageListBean data) {
		manage_list.onRefreshComplete();
		manage_list.onLoadMoreComplete();
		if (Utils.isNum(data.getTotalCount())) {
			totalCount = Integer.parseInt(data.getTotalCount());
			// Turns load-more off once the pages loaded cover the reported total.
			if (page * pageSize >= totalCount) {
				manage_list.setCanLoadMore(false);
			}
		} else {
			totalCount = 0;
		}
		if (data.getStewardList() != null && data.getStewardList().length > 0) {
			if (OnHeadRefreshTAG) {
				OnHeadRefreshTAG = false;
				listData.clear();
			}
			listData.addAll(Arrays.asList(data.getStewardList()));
			if (adapter == null) {
				adapter = new ManageAdapter(mBaseActivity, listData,KeyOneBaseActivity.bitmapUtils);
				manage_list.setAdapter(adapter);
			} else {
				// The existing adapter is handed the same listData after it was cleared or
				// extended.
				adapter.refreshList(listData);
			}
		}
        // The empty-state hint follows listData, not the latest page, so an empty load-more
        // response keeps earlier rows visible and the hint hidden.
        if (listData.size() > 0) {
            noDataHintLL.setVisibility(View.GONE);
        }else {
            noDataHintLL.setVisibility(View.VISIBLE);
        }
	}

	/**
	 * @Description 上拉加载列表新页面
	 */
	@Override
	public void onLoadMore() {
		OnHeadRefreshTAG = false;
		// Stops at the reported total; a missing or non-numeric total leaves totalCount at 0, so
		// no extra pages are requested.
		if (page * pageSize < totalCount) {
			page++;
			mBaseActivity.requestNetData(new ManageListNetHelper(NetHeaderHelper
					.getInstance(), this));
		} else {
			manage_list.onLoadMoreCompleteNoData();
		}
	}

	/**
	 * @Description 下拉刷新新页面
	 */
	@Override
	public void onRefresh() {
		page = 1;
		// Makes bindView replace the rows with the first page when it arrives instead of appending
		// it.
		OnHeadRefreshTAG = true;
		manage_list.setCanLoadMore(true);
		mBaseActivity.requestNetData(new ManageListNetHelper(NetHeaderHelper
				.getInstance(), this));
	}

	/**
	 * Assumes the host is a HomeActivity; any other host activity makes this cast throw
	 * ClassCastException.
	 */
	@Override
	public void uPOrDown(boolean isUp) {
		((HomeActivity) mBaseActivity).uPOrDown(isUp);
	}
}
