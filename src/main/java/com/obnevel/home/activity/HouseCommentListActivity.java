/*
 * Shows a house's review scores and review list, loading them from the server when the screen
 * opens and on pull-to-refresh. onCreate binds the views, reads the house id from the launching
 * intent and sets up an adapter over a shared list, then starts a load. Each load sends an
 * encrypted request. When the reply carries return code "0000", the body is stored and updateView
 * copies the scores into text views and refills the shared list in place. The refresh spinner is
 * turned off on every reply, whether it succeeds or fails.
 */
package com.obnevel.home.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talnefen.base.activity.BaseActivity;
import com.talnefen.http.bussiness.API;
import com.talnefen.http.helper.HttpSubscriber;
import com.talnefen.http.request.GetCritiqueListRequest;
import com.talnefen.http.response.BaseResponse;
import com.talnefen.model.HouseComment;
import com.talnefen.one.android.R;
import com.talnefen.utils.ActivityManager;
import com.githang.statusbar.StatusBarCompat;
import com.obnevel.home.adapter.HouseCommentListAdapter;

import java.util.ArrayList;
import java.util.List;

public class HouseCommentListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.score)
    TextView score;
    @BindView(R.id.comment_num)
    TextView commentNum;
    @BindView(R.id.environment_score)
    TextView environmentScore;
    @BindView(R.id.clean_score)
    TextView cleanScore;
    @BindView(R.id.facility_score)
    TextView facilityScore;
    @BindView(R.id.transport_score)
    TextView transportScore;
    @BindView(R.id.service_score)
    TextView serviceScore;

    private HouseCommentListAdapter houseCommentListAdapter;
    private HouseComment houseComment;
    /**
     * Handed to the adapter once. updateView clears and refills this same instance, so the adapter
     * sees new reviews without being replaced.
     */
    private List<HouseComment.Review> data = new ArrayList<>();
    private String houseId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_house_comment_list);
        StatusBarCompat.setStatusBarColor(this, Color.WHITE, true);
        ButterKnife.bind(this);
        context = this;
        ActivityManager.addActivity((HouseCommentListActivity) context);
        initTitle();
        // Must be read before startRefresh, because every load sends this id. The launching intent
        // has to carry the "house_id" extra.
        houseId = getIntent().getExtras().getString("house_id");
        swipeRefreshLayout.setOnRefreshListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        houseCommentListAdapter = new HouseCommentListAdapter(this, data, R.layout.item_house_comment, 0);
        recyclerView.setAdapter(houseCommentListAdapter);
        startRefresh();
    }

    public void initTitle() {
        initTitleBar();
        setTitle("评论");
    }

    /**
     * Called only after houseComment has been set from a successful reply. The category scores get
     * a unit suffix, while the overall score is shown as returned.
     */
    public void updateView() {
        score.setText(houseComment.getOverall_score());
        commentNum.setText(houseComment.getReview_count() + "条评论");
        cleanScore.setText(houseComment.getClean() + "分");
        serviceScore.setText(houseComment.getService() + "分");
        transportScore.setText(houseComment.getTransport() + "分");
        facilityScore.setText(houseComment.getFacility() + "分");
        environmentScore.setText(houseComment.getEnvironment() + "分");
        data.clear();
        data.addAll(houseComment.getReview_list());
        houseCommentListAdapter.notifyDataSetChanged();
    }

    public void getBnbReviewList(String house_id) {
        // encryptObject from the base activity turns the request object into the string that
        // API.getBnbReviewList sends.
        String enRequest = encryptObject(new GetCritiqueListRequest(house_id));
        addSubscription(API.getBnbReviewList(enRequest, new HttpSubscriber<BaseResponse<HouseComment>>() {
            @Override
            public void onSuccessed(BaseResponse<HouseComment> response) {
                swipeRefreshLayout.setRefreshing(false);
                // Any other return code leaves the previous scores and reviews on screen; the
                // spinner has already been stopped above.
                if ("0000".equals(response.getReturn_code())) {
                    houseComment = response.getData();
                    updateView();
                }
            }

            @Override
            public void onFailed(Throwable e) {
                swipeRefreshLayout.setRefreshing(false);
            }
        }));
    }

    /**
     * Shows the spinner manually, because setRefreshing does not trigger onRefresh. The load is
     * then started by calling onRefresh directly.
     */
    public void startRefresh() {
        swipeRefreshLayout.setRefreshing(true);
        onRefresh();
    }

    @Override
    public void onRefresh() {
        getBnbReviewList(houseId);
    }
}
