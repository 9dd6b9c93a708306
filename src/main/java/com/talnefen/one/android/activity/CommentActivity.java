/*
 * Shows a paged list of comments for the id passed in the intent, with pull-to-refresh and
 * load-more. onCreate reads the id, and initRefreshView then sets an adapter over the shared datas
 * list and starts an automatic refresh. Refresh and load-more both call reqFindCommentList. It
 * sends the id, page and page size on an IO thread and handles the reply on the main thread. page
 * is reset by refresh and advanced after each successful page, and a short page turns load-more
 * off.
 */
package com.talnefen.one.android.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.RatingBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talnefen.one.android.R;
import com.talnefen.one.android.adapter.recyclerview.CommonAdapter;
import com.talnefen.one.android.adapter.recyclerview.base.ViewHolder;
import com.talnefen.one.android.network.Network;
import com.talnefen.one.android.network.RequestUtils;
import com.talnefen.one.android.network.api.BaseTokenObserver;
import com.talnefen.one.android.network.model.BaseResp;
import com.talnefen.one.android.network.responsebean.CommentBean;
import com.talnefen.one.android.network.responsebean.FindhotelCommentBean;
import com.talnefen.one.android.util.KeysUtil;
import com.talnefen.one.android.util.NetImgUtil;
import com.talnefen.one.android.util.StringUtils;
import com.talnefen.one.android.view.RoundImageView;
import com.talnefen.one.android.view.listview.canrefresh.CanRefreshLayout;
import com.talnefen.one.android.view.listview.canrefresh.classic.ClassicRefreshView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CommentActivity extends BaseRXAndroidActivity implements CanRefreshLayout.OnLoadMoreListener, CanRefreshLayout.OnRefreshListener {

    /**
     * Intent extra key under which callers pass the id whose comments are listed.
     */
    public static final String HOTEL_OR_BB_ID = "HOTEL_OR_BB_ID";
    @BindView(R.id.can_refresh_header)
    ClassicRefreshView canRefreshHeader;
    @BindView(R.id.can_refresh_footer)
    ClassicRefreshView canRefreshFooter;
    @BindView(R.id.can_content_view)
    RecyclerView canContentView;
    @BindView(R.id.crl_main)
    CanRefreshLayout crlMain;
    private List<CommentBean> datas;
    /**
     * One-based number of the next page to request; it is advanced only after a successful reply.
     */
    private int page = 1;
    private final int pagesize = 20;
    private String id;
    private CommentAdapter mAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment);
        ButterKnife.bind(this);
        // finish() does not return, so initTitle and initRefreshView still run when the id is
        // missing.
        id = getIntent().getStringExtra(HOTEL_OR_BB_ID);
        if (StringUtils.isNull(id)) {
            finish();
        }
        initTitle();
        initRefreshView();
    }


    private void initTitle() {
        initBack();
        setTitle("全部评价");
    }

    /**
     * datas is the same list the adapter renders, so a second call clears it in place rather than
     * replacing it.
     */
    private void initRefreshView() {
        if (datas == null) {
            datas = new ArrayList<>();
        } else {
            datas.clear();
        }
        mAdapter = new CommentAdapter(this,datas);
        canContentView.setAdapter(mAdapter);
        canContentView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        crlMain.setOnRefreshListener(this);
        crlMain.setOnLoadMoreListener(this);
        crlMain.setStyle(0, 0);
        crlMain.setRefreshEnabled(true);
        crlMain.setLoadMoreEnabled(true);
        crlMain.autoRefresh();
    }

    @Override
    public void onLoadMore() {
        // page already points past the last loaded page, so no increment is needed here.
        reqFindCommentList();
    }

    @Override
    public void onRefresh() {
        // Load-more is re-enabled because a short page from an earlier load may have turned it
        // off.
        page = 1;
        crlMain.setLoadMoreEnabled(true);
        reqFindCommentList();
    }

    private void reqFindCommentList() {
        String token = getToken();
        // Without a token the request is not sent, so the refresh indicators are left as they are.
        if (StringUtils.isNull(token)) {
            showErrorDialog("身份证书丢失");
            return;
        }
        HashMap<String, String> pa = new HashMap<>();
        pa.put("id", id);
        pa.put("page", page + "");
        pa.put("pagesize", pagesize + "");
        String paData = RequestUtils.processData(pa);
        unsubscribe();
        subscription = Network.getKeysApi()
                .findhotelComment(token, paData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseTokenObserver<FindhotelCommentBean>(this) {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        CommentActivity.this.showToast("获取失败");
                        // This handler serves both refresh and load-more, so both completion calls
                        // are made to end whichever indicator is showing.
                        crlMain.refreshComplete();
                        crlMain.loadMoreComplete();
                        //请求失败
                    }

                    @Override
                    public void onNext(BaseResp<FindhotelCommentBean> baseResp) {
                        super.onNext(baseResp);
                        //请求成功
                        if ("01".equals(baseResp.getErrcode())) {
                            if (baseResp.getData() == null) {
                                crlMain.refreshComplete();
                                crlMain.loadMoreComplete();
                                return;
                            }
                            FindhotelCommentBean data = baseResp.getData();
                            if (data.getHotelcommentList() == null) {
                                crlMain.refreshComplete();
                                crlMain.loadMoreComplete();
                                return;
                            }
                            // page at 1 means this reply answers a refresh, so the old rows are
                            // replaced rather than extended.
                            if (page <= 1) {
                                datas.clear();
                            }
                            // With pagesize 20, a reply of 7 rows disables load-more. A reply of
                            // exactly 20 keeps it on, and if the next page then comes back empty,
                            // its size 0 disables it.
                            if (data.getHotelcommentList().size() < pagesize) {
                                crlMain.setLoadMoreEnabled(false);
                            }
                            // Incremented before the rows are added, so the next load-more asks
                            // for the following page.
                            page++;
                            datas.addAll(data.getHotelcommentList());
                            mAdapter.notifyDataSetChanged();
                        } else {
                            // Any other errcode only shows a toast; the rows and page stay as they
                            // were.
                            CommentActivity.this.showToast("获取失败");
                        }
                        crlMain.refreshComplete();
                        crlMain.loadMoreComplete();
                    }
                });
    }


    /**
     * Binds each CommentBean to a list_grade_remark row.
     */
    private class CommentAdapter extends CommonAdapter<CommentBean> {

        public CommentAdapter(Context context, List<CommentBean> datas) {
            super(context, R.layout.list_grade_remark, datas);
        }

        @Override
        protected void convert(ViewHolder holder, CommentBean commentBean, int position) {
            RoundImageView riv_avater = holder.getView(R.id.riv_avater);
            RatingBar rb_grade = holder.getView(R.id.rb_grade);
            NetImgUtil.displayImgByUrl(CommentActivity.this, riv_avater, commentBean.getPhoto(),R.drawable.ic_mytrack_head);
            rb_grade.setRating(commentBean.getComment_star());
            holder.setText(R.id.tv_customer_name, KeysUtil.getFullName(commentBean.getFirstname(),commentBean.getLastname()));
            holder.setText(R.id.tv_date, commentBean.getCreate_date());
        }
    }
}
