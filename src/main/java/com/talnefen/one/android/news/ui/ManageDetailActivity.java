/*
 * Shows one steward's profile and the houses they manage in a pull-to-refresh list. Setup runs in
 * two steps: initPageView builds the title bar and a list whose header holds the photo, medal,
 * name, stars and description, then process fills that header from the Manage passed in the
 * intent, assembles the share text and issues the first house-list request. bindView merges each
 * received page into listData, while onRefresh and onLoadMore drive the page counter and a
 * replace-or-append flag that bindView reads. The share button either requests share info, which
 * bindShare turns into a share dialog, or opens login first.
 */
package com.talnefen.one.android.news.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talnefen.one.android.R;
import com.talnefen.one.android.news.entity.Hotel;
import com.talnefen.one.android.news.entity.HouseListBean;
import com.talnefen.one.android.news.entity.Manage;
import com.talnefen.one.android.news.entity.ShareBean;
import com.talnefen.one.android.news.logic.HouseListByStewardNetHelper;
import com.talnefen.one.android.news.logic.ShareNetHelper;
import com.talnefen.one.android.news.share.Share;
import com.talnefen.one.android.news.share.ShareManager;
import com.talnefen.one.android.news.ui.adapter.ManageHouseAdapter;
import com.talnefen.one.android.news.util.UIUtil;
import com.melnenor.one.android.activity.LoginActivity;
import com.melnenor.one.android.base.KeyOneBaseActivity;
import com.melnenor.one.android.common.NetHeaderHelper;
import com.melnenor.one.android.common.UserHelper;
import com.melnenor.one.android.common.Utils;
import com.melnenor.one.android.view.CircleImageView;
import com.melnenor.one.android.view.CustomListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 
 * @Description: 管家详情
 *
 */
public class ManageDetailActivity extends KeyOneBaseActivity implements
		View.OnClickListener,CustomListView.OnRefreshListener,CustomListView.OnLoadMoreListener  {

	/**
	 * Intent key under which callers put a serializable Manage; process casts it back and treats
	 * an absent extra as a null steward.
	 */
	protected static final String EXTRA_MANAGE = "EXTRA_MANAGE";
	
	/**
	 * Share text built in process: a fixed prefix, then the steward's name, then a space and the
	 * description when one is present. The share click reads it later, so it holds whatever
	 * process last assembled.
	 */
	protected String shareContent;
	private View view;
	// 管家的id
	private String mManageId;
	
	private ImageView iv_score1;
	private ImageView iv_score2;
	private ImageView iv_score3;
	private ImageView iv_score4;
	private ImageView iv_score5;
	private TextView mTip;
	private TextView mName;
	private ImageView mRank;
	private CircleImageView mIv;
	private TextView mDesc;
	private CustomListView rView;
	private TextView ic_left;
	private TextView ic_middle;
	private TextView ic_right;
	private Manage mManage;
	private ManageHouseAdapter adapter;

	/**
	 * Paging state shared by onLoadMore and bindView. With pageSize 10 and totalCount 25,
	 * load-more moves page to 2, then 3; at page 3, 30 >= 25, so bindView turns load-more off.
	 */
	public int pageSize = 10;
	public int page = 1;
	private int totalCount = 0;
	/**
	 * The adapter is built over this same instance; bindView clears or extends it in place and
	 * then notifies the adapter.
	 */
	List<Hotel> listData = new ArrayList<>();
	/**
	 * Set by onRefresh so the next non-empty page replaces listData instead of appending;
	 * onLoadMore and a completed replace reset it. An empty refresh response leaves it set and the
	 * old rows shown.
	 */
	private boolean OnHeadRefreshTAG;

	@Override
	protected void initPageView() {
		super.initPageView();
		// Inflated with a null parent and handed to initparentView; initTitle and the list lookup
		// below search this view, so it must be assigned first.
		view = LayoutInflater.from(this).inflate(R.layout.activity_managedetail,
				null);
		initparentView(view);
		initTitle();
		rView = (CustomListView) view.findViewById(R.id.rView);
		rView.setOnRefreshListener(this);
		rView.setOnLoadListener(this);
		rView.setCanLoadMore(true);
		rView.setAutoLoadMore(true);
		// The profile widgets live in this list header, so they scroll with the houses; process
		// fills them in later.
		View headView = LayoutInflater.from(this).inflate(R.layout.layout_managedetail_head, null);
		rView.addHeaderView(headView);
		mIv = (CircleImageView) headView.findViewById(R.id.iv);
		mTip = (TextView) headView.findViewById(R.id.tip);
		mRank = (ImageView) headView.findViewById(R.id.rank);
		mName = (TextView) headView.findViewById(R.id.name);
		mDesc = (TextView) headView.findViewById(R.id.tv_desc_tab1);
		iv_score1 = (ImageView) headView.findViewById(R.id.iv_score1);
        iv_score2 = (ImageView) headView.findViewById(R.id.iv_score2);
        iv_score3 = (ImageView) headView.findViewById(R.id.iv_score3);
        iv_score4 = (ImageView) headView.findViewById(R.id.iv_score4);
        iv_score5 = (ImageView) headView.findViewById(R.id.iv_score5);
		
	}

	@Override
	protected void initPageViewListener() {

	}

	//　初始化标题
	private void initTitle() {
		ic_left = (TextView) view.findViewById(R.id.ic_left);
		ic_middle = (TextView) view.findViewById(R.id.ic_middle);
		ic_right = (TextView) view.findViewById(R.id.ic_right);
		ic_left.setBackgroundResource(R.drawable.ic_back);
		ic_left.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		ic_middle.setText("管家");
		ic_right.setBackgroundResource(R.drawable.ic_share);
		ic_right.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Logged-in users get a share request built from the current shareContent; others
				// are sent to login with request code 1005 and the FinishTag extra set to true.
				if (UserHelper.getInstance(ManageDetailActivity.this).isLogin()){
					requestNetData(new ShareNetHelper(NetHeaderHelper.getInstance(),1,shareContent, ManageDetailActivity.this));
				}else{
					Intent i = new Intent(ManageDetailActivity.this, LoginActivity.class);
					i.putExtra("FinishTag", true);
					startActivityForResult(i, 1005);
				}

			}
		});
	}

	@Override
	protected void process(Bundle savedInstanceState) {
		// A missing extra leaves mManage null: the header stays unfilled, shareContent keeps only
		// its prefix, and the house request below is made with a null steward id.
		mManage = (Manage) getIntent().getSerializableExtra(EXTRA_MANAGE);
		Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.ic_default_small);
		shareContent = "【KEYS管家】" ;
		if (mManage != null) {
			mManageId = mManage.getSteward_id();
			// The photo is requested at 108 dp square converted to pixels, with the decoded
			// default icon passed as both bitmap arguments.
			bitmapUtils.display(mIv, mManage.getPhoto(),
					UIUtil.dip2px(108), UIUtil.dip2px(108), bitmap, bitmap);
			mRank.setVisibility(View.VISIBLE);
			// Medal codes "1", "2" and "3" each pick one badge drawable; any other value, null
			// included, hides the badge with INVISIBLE so the header keeps its layout space.
			if ("1".equals(mManage.getSteward_medal())) {
				mRank.setImageResource(R.drawable.ic_jin);
			} else if ("2".equals(mManage.getSteward_medal())) {
				mRank.setImageResource(R.drawable.ic_ying);
			} else if ("3".equals(mManage.getSteward_medal())) {
				mRank.setImageResource(R.drawable.ic_tong);
			} else {
				mRank.setVisibility(View.INVISIBLE);
			}
            mName.setText(mManage.getName());
            // The literal string "null" counts as missing here, like an empty value. A decimal star
            // value is cut to its whole part, and a non-numeric one hides all stars.
            if (TextUtils.isEmpty(mManage.getSteward_star()) || "null".equals(mManage.getSteward_star())){
                        iv_score1.setVisibility(View.GONE);
                        iv_score2.setVisibility(View.GONE);
                        iv_score3.setVisibility(View.GONE);
                        iv_score4.setVisibility(View.GONE);
                        iv_score5.setVisibility(View.GONE);
            }else{

                try {
                    // For example "3.9" parses to 3.9 and casts to 3, showing three stars.
                    initScore((int) Double.parseDouble(mManage.getSteward_star()));
                } catch (NumberFormatException e) {
                    initScore(0);
                }
            }
			shareContent = "【KEYS管家】" +mManage.getName();
            // The description is shown and appended to the share text only when it is neither
            // empty nor the text "null"; otherwise mDesc keeps its layout text and the share text
            // ends at the name.
            if (!(TextUtils.isEmpty(mManage.getSteward_content())||"null".equals(mManage.getSteward_content()))){
                mDesc.setText(mManage.getSteward_content());
                shareContent += " " + mManage.getSteward_content();
            }
		}
		adapter = new ManageHouseAdapter(ManageDetailActivity.this, listData, bitmapUtils);
		rView.setAdapter(adapter);
		// First page request; page is still 1 here.
		requestNetData(new HouseListByStewardNetHelper(NetHeaderHelper.getInstance(), mManageId,this));
	}
    /**
     * Shows the first n of five star icons and hides the rest. Each matching branch sets all five
     * views, so the result does not depend on earlier calls; values below 0 or above 5 match no
     * branch and leave the stars as they were.
     */
    private void initScore(int steward_star) {
        if(steward_star == 0){
            iv_score1.setVisibility(View.GONE);
            iv_score2.setVisibility(View.GONE);
            iv_score3.setVisibility(View.GONE);
            iv_score4.setVisibility(View.GONE);
            iv_score5.setVisibility(View.GONE);
        }
        if(steward_star == 1){
            iv_score1.setVisibility(View.VISIBLE);
            iv_score2.setVisibility(View.GONE);
            iv_score3.setVisibility(View.GONE);
            iv_score4.setVisibility(View.GONE);
            iv_score5.setVisibility(View.GONE);
        }
        if(steward_star == 2){
            iv_score1.setVisibility(View.VISIBLE);
            iv_score2.setVisibility(View.VISIBLE);
            iv_score3.setVisibility(View.GONE);
            iv_score4.setVisibility(View.GONE);
            iv_score5.setVisibility(View.GONE);
        }
        if(steward_star == 3){
            iv_score1.setVisibility(View.VISIBLE);
            iv_score2.setVisibility(View.VISIBLE);
            iv_score3.setVisibility(View.VISIBLE);
            iv_score4.setVisibility(View.GONE);
            iv_score5.setVisibility(View.GONE);
        }
        if(steward_star == 4){
            iv_score1.setVisibility(View.VISIBLE);
            iv_score2.setVisibility(View.VISIBLE);
            iv_score3.setVisibility(View.VISIBLE);
            iv_score4.setVisibility(View.VISIBLE);
            iv_score5.setVisibility(View.GONE);
        }
        if(steward_star == 5){
            iv_score1.setVisibility(View.VISIBLE);
            iv_score2.setVisibility(View.VISIBLE);
            iv_score3.setVisibility(View.VISIBLE);
            iv_score4.setVisibility(View.VISIBLE);
            iv_score5.setVisibility(View.VISIBLE);
        }

    }
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		default:
			break;
		}
	}

	/**
	 * @Description 上拉加载列表新页面
	 */
	@Override
	public void onLoadMore() {
		// Clearing the flag makes the next page append to the rows already shown.
		OnHeadRefreshTAG = false;
		// Asks for more only while the pages fetched so far cover fewer rows than the server
		// total; with totalCount 0, before the first load or after a non-numeric total, this never
		// passes.
		if (page * pageSize < totalCount) {
			page++;
			requestNetData(new HouseListByStewardNetHelper(NetHeaderHelper
					.getInstance(), mManageId,this));
		} else {
			rView.onLoadMoreCompleteNoData();
		}
	}

	public void bindView(HouseListBean data) {
		// Both list spinners are ended first, whichever request this page answers.
		rView.onRefreshComplete();
		rView.onLoadMoreComplete();
		// A non-numeric total resets totalCount to 0 without turning load-more off here;
		// onLoadMore then reports no data on the next attempt.
		if (Utils.isNum(data.getTotalCount())) {
			totalCount = Integer.parseInt(data.getTotalCount());
			if (page * pageSize >= totalCount) {
				rView.setCanLoadMore(false);
			}
		} else {
			totalCount = 0;
		}
		// A null or empty page changes nothing: listData, the adapter and the refresh flag stay as
		// they were.
		if (data.getHotelList() != null && data.getHotelList().length > 0) {
			if (OnHeadRefreshTAG) {
				OnHeadRefreshTAG = false;
				listData.clear();
			}
			listData.addAll(Arrays.asList(data.getHotelList()));
			// When process has already set the adapter, a notify is enough; otherwise a new
			// adapter is built over the same listData.
			if (adapter == null) {
				adapter = new ManageHouseAdapter(ManageDetailActivity.this,
						listData, bitmapUtils);
				rView.setAdapter(adapter);
			} else {
				adapter.notifyDataSetChanged();
			}

		}

	}

	/**
	 * @Description 下拉刷新新页面
	 */
	@Override
	public void onRefresh() {
		// Back to the first page, and load-more is re-enabled because bindView may have switched
		// it off at the last page.
		page = 1;
		OnHeadRefreshTAG = true;
		rView.setCanLoadMore(true);
		requestNetData(new HouseListByStewardNetHelper(NetHeaderHelper
				.getInstance(), mManageId,this));
	}

	public void bindShare(ShareBean model) {
		// The dialog opens only when the response carries share info; title and thumbnail are
		// fixed, the description is shareContent and the link comes from the response.
		if (model!=null&&model.getShareInfo() != null) {
			Share share = new Share();
			share.title = "KEYS";
			share.desc = shareContent;
			share.thumb = "http://images.example/share_thumb.jpg";
			share.shareUrl = model.getShareInfo().getShareUrl();
			new ShareManager().showShareDialog(this, share);
		}
	}
}
