/*
 * Shows a hotel's score and a paged list of its reviews, with pull-to-refresh. process reads the
 * hotel from the HotelData extra and requests page 1; a header pull resets to page 1, and a footer
 * pull may move to the next page. OnHeaderRefreshTag records whether the pending reply should
 * replace listData or be appended to it. initData applies each reply: it updates the score, ends
 * both refresh indicators, merges the comments and shows the empty hint when listData is empty.
 */
package com.melnenor.one.android.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talnefen.one.android.R;
import com.melnenor.one.android.adapter.JudgementHotelListAdapter;
import com.melnenor.one.android.base.KeyOneBaseActivity;
import com.melnenor.one.android.bean.HotelDetailBean;
import com.melnenor.one.android.bean.JudgementBean;
import com.melnenor.one.android.bean.JudgementItemBean;
import com.melnenor.one.android.common.NetHeaderHelper;
import com.melnenor.one.android.nethelper.GetHotelJudgementsByIdNetHelper;
import com.melnenor.one.android.view.PullRefreshView;
import com.melnenor.one.android.view.PullRefreshView.OnFooterRefreshListener;
import com.melnenor.one.android.view.PullRefreshView.OnHeaderRefreshListener;
import com.hbec.common.bitmap.Arrays;

import java.util.ArrayList;

public class JudgeHotelActivity extends KeyOneBaseActivity implements OnHeaderRefreshListener, OnFooterRefreshListener {

	View view;

	private RelativeLayout backRL;// 返回按钮父布局
	private TextView title, backBtn;// 头部布局文本信息

	private PullRefreshView pullRefreshView;
	private ListView listView;
	private LinearLayout noDateHintLL;
	private TextView pointsTxt;//酒店评分
	private TextView hotelNameTxt;//酒店名称

	/**
	 * page and pageSize are sent as strings with every request; only onFooterRefresh increases
	 * page.
	 */
	private int pageSize = 20;// 每页显示评价条目数
	private int page = 1;// 当前页
	private String hotelName = "";//酒店名
	private String hotelPoints = "5.0";

	private ArrayList<JudgementItemBean> listData = new ArrayList<JudgementItemBean>(0);// 评价数据
	private JudgementHotelListAdapter adapter;// 评价数据适配器
	/**
	 * True when the next initData call should clear listData before adding, which is the case for
	 * every page-1 request.
	 */
	private boolean OnHeaderRefreshTag = true;
	private String hotelId;//酒店id

	// 初始化Title
	private void initTitle() {
		title = (TextView) view.findViewById(R.id.title);
		title.setText("评价");
		backBtn = (TextView) view.findViewById(R.id.left_text);
		backBtn.setBackgroundResource(R.drawable.icon_back);
		backRL = (RelativeLayout) view.findViewById(R.id.leftBtn);
		backRL.setVisibility(View.VISIBLE);
		backRL.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	protected void initPageView() {
		super.initPageView();
		view = LayoutInflater.from(this).inflate(R.layout.activity_judgehotel, null);
		this.initparentView(view);
		initTitle();
		pullRefreshView = (PullRefreshView) view.findViewById(R.id.judgehotel_pullRefreshView);
		listView = (ListView) view.findViewById(R.id.judgehotel_list);
		noDateHintLL = (LinearLayout) view.findViewById(R.id.judgehotel_nodataHint_ll);
		pointsTxt = (TextView) view.findViewById(R.id.judgehotel_point);
		hotelNameTxt = (TextView) view.findViewById(R.id.judgehotel_hotelName);

		pullRefreshView.setOnFooterRefreshListener(this);
		pullRefreshView.setOnHeaderRefreshListener(this);
	}

	@Override
	protected void process(Bundle savedInstanceState) {
		super.process(savedInstanceState);
		// The extra is cast and used without a null check, so the starting intent must carry
		// HotelData.
		HotelDetailBean data = (HotelDetailBean) getIntent().getSerializableExtra("HotelData");
		hotelId = data.getHotelId();
		hotelName = data.getName();
		hotelNameTxt.setText(hotelName);
		page = 1;
		OnHeaderRefreshTag = true;
		requestNetData(new GetHotelJudgementsByIdNetHelper(NetHeaderHelper.getInstance(), hotelId, page + "", pageSize + "", this));
	}

	@Override
	public void onFooterRefresh(PullRefreshView view) {
		// The page advances once at least page times pageSize items are loaded; otherwise page 1
		// is requested again and replaces the list, and a short later page was the last one.
		if (page * pageSize <= listData.size()) {
			page++;
		} else if (page > 1) {
			pullRefreshView.onFooterRefreshComplete();
			return;
		}
		// The flag is set after the page is chosen, so a repeated page-1 request replaces the list
		// instead of appending the same items again.
		if (page == 1) {
			OnHeaderRefreshTag = true;
		} else {
			OnHeaderRefreshTag = false;
		}
		requestNetData(new GetHotelJudgementsByIdNetHelper(NetHeaderHelper.getInstance(), hotelId, page + "", pageSize + "", this));
	}

	@Override
	public void onHeaderRefresh(PullRefreshView view) {
		page = 1;
		OnHeaderRefreshTag = true;
		requestNetData(new GetHotelJudgementsByIdNetHelper(NetHeaderHelper.getInstance(), hotelId, page + "", pageSize + "", this));
	}

	public void initData(JudgementBean data) {
		hotelPoints = data.getScore();
		pointsTxt.setText(hotelPoints);
		// Both indicators are ended no matter which pull started the request.
		pullRefreshView.onHeaderRefreshComplete();
		pullRefreshView.onFooterRefreshComplete();
		// A page-1 reply rebuilds the list; for example, with 20 items loaded, a page-2 reply is
		// appended, giving up to 40.
		if (OnHeaderRefreshTag) {
			listData.clear();
		}
		listData.addAll(Arrays.asList(data.getCommentList()));
		// The adapter is created once around listData and afterwards only notified, so it always
		// reads the same list that is cleared and refilled here.
		if (adapter == null) {
			adapter = new JudgementHotelListAdapter(listData, this);
			listView.setAdapter(adapter);
		} else {
			adapter.notifyDataSetChanged();
		}
		if (listData.size() == 0) {
			noDateHintLL.setVisibility(View.VISIBLE);
		} else {
			noDateHintLL.setVisibility(View.GONE);
		}
	}

}
