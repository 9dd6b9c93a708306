/*
 * Shows hot cities, fetched from the network a page at a time, in a pull-to-refresh RecyclerView,
 * and opens HotCityListActivity with the tapped city's id. Both the refresh and load-more
 * callbacks go through getData, which sets the page and the request kind, sends an RxJava request
 * on the io scheduler and handles the reply on the main thread. The fields flag, page and
 * isRefreshing carry state from each request to its callbacks. After each reply, processNoResult
 * either shows a no-result footer under an empty list or removes the footer. The root view is
 * inflated once and reused on later onCreateView calls.
 */
package com.talnefen.one.android.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talnefen.one.android.R;
import com.talnefen.one.android.activity.HotCityListActivity;
import com.talnefen.one.android.adapter.recyclerview.CommonAdapter;
import com.talnefen.one.android.adapter.recyclerview.MultiItemTypeAdapter;
import com.talnefen.one.android.adapter.recyclerview.base.ViewHolder;
import com.talnefen.one.android.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;
import com.talnefen.one.android.network.Network;
import com.talnefen.one.android.network.RequestUtils;
import com.talnefen.one.android.network.api.BaseListTokenObserver;
import com.talnefen.one.android.network.model.BaseListResponse;
import com.talnefen.one.android.network.model.HotCity;
import com.talnefen.one.android.util.NetImgUtil;
import com.talnefen.one.android.util.ScreenInfo;
import com.talnefen.one.android.util.StringUtils;
import com.talnefen.one.android.view.listview.canrefresh.CanRefreshLayout;
import com.talnefen.one.android.view.listview.canrefresh.classic.ClassicRefreshView;
import com.melnenor.fragment.BaseRXAndroidFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class WhereToGoFragment extends BaseRXAndroidFragment implements CanRefreshLayout.OnLoadMoreListener,CanRefreshLayout.OnRefreshListener {
    private View main;
    /**
     * Request kind in flight (1 refresh, 2 load more), read by the observer callbacks, which
     * cannot see getData's argument.
     */
    private int flag;
    /**
     * Set while a request is outstanding, so overlapping refresh or load-more calls are dropped
     * rather than queued.
     */
    private boolean isRefreshing;
    /**
     * One-based page number; a failed load-more rolls it back so the same page is asked for again.
     */
    private int page;
    private CanRefreshLayout crl_content;
    private ClassicRefreshView can_refresh_header, can_refresh_footer;
    private RecyclerView can_content_view;
    private HeaderAndFooterWrapper mHeaderAndFooterWrapper;
    /**
     * The adapter holds this same list instance, so changes here appear once the wrapper is
     * notified.
     */
    private List<HotCity> mHotCityList;
    private CityGuideAdapter mAdapter;

    private ScreenInfo screenInfo;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (main != null) {
            // A reused view must leave its old parent first, because Android throws when a view
            // that already has a parent is added to another.
            ViewGroup vg = (ViewGroup) main.getParent();
            if (vg != null) {
                vg.removeView(main);
            }
        } else {
            main = inflater.inflate(R.layout.fragment_wheretogo, container, false);
            // Created before findView because the adapter is built there with this list reference.
            mHotCityList=new ArrayList<>();
            findView(main);
        }
        return main;
    }

    private void findView(View view) {
        crl_content = (CanRefreshLayout) view.findViewById(R.id.crl_content);
        crl_content.setRefreshEnabled(true);
        crl_content.setLoadMoreEnabled(false);
        crl_content.setOnLoadMoreListener(this);
        crl_content.setOnRefreshListener(this);
        crl_content.setStyle(0,0);
        can_refresh_header = (ClassicRefreshView) view.findViewById(R.id.can_refresh_header);
        can_refresh_footer = (ClassicRefreshView) view.findViewById(R.id.can_refresh_footer);
        can_content_view = (RecyclerView) view.findViewById(R.id.can_content_view);
        can_content_view.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter=new CityGuideAdapter(getActivity(),mHotCityList);
        // The wrapper is what the RecyclerView uses, so every later data-change notification goes
        // to the wrapper, not to mAdapter.
        mHeaderAndFooterWrapper=new HeaderAndFooterWrapper(mAdapter);
        screenInfo=new ScreenInfo(getActivity());
        can_content_view.setAdapter(mHeaderAndFooterWrapper);
        mAdapter.setOnItemClickListener( new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(getActivity(), HotCityListActivity.class);
                // The click position is used directly as an index into mHotCityList.
                intent.putExtra("INTENT", mHotCityList.get(position).getId());
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        // Asks the layout to refresh itself so the first page loads without a user pull.
        crl_content.autoRefresh();
    }

    @Override
    public void onLoadMore() {
        getData(2);
    }

    @Override
    public void onRefresh() {
        getData(1);
    }

	// refreshFlag: 1 = refresh, 2 = load more
	private void getData(int refreshFlag) {
		// A call made while isRefreshing is true does nothing, so the pull or load-more gesture
		// that caused it gets no reply of its own.
		if (!isRefreshing) {
			isRefreshing = true;
			if (refreshFlag == 1) {
				flag = 1;
				page = 1;
			} else if (refreshFlag == 2) {
				// Incremented before the request; for example, after two loads page is 2 and a
				// load-more requests page 3.
				++page;
				flag = 2;
			}
			String token = getToken();
			HashMap<String, String> params = new HashMap<String, String>();
			// Page size is fixed at 10, the same figure the reply handler compares the page length
			// against.
			params.put("page", page + "");
			params.put("pagesize", "10");
			String pa = RequestUtils.processData(params);
			// Drops any earlier subscription before storing the new one in the shared field.
			unsubscribe();
			subscription = Network.getKeysApi().findHotCity(token, pa)
					.subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(new BaseListTokenObserver<HotCity>(getActivity()) {

						@Override
						public void onCompleted() {
							super.onCompleted();
							// Also cleared here so the guard opens even on a stream that completes
							// without onNext.
							isRefreshing = false;
						}

						@Override
						public void onError(Throwable e) {
							super.onError(e);
							isRefreshing = false;
							dismissProcess();
							// Exceptions thrown while updating the layout are logged with an empty
							// tag and not passed on.
							try {
								if (flag == 1) {
									crl_content.refreshComplete();
									crl_content.setRefreshEnabled(true);
									crl_content.setLoadMoreEnabled(false);
								} else {
									crl_content.loadMoreComplete();
									crl_content.setRefreshEnabled(true);
									crl_content.setLoadMoreEnabled(true);
									if (flag == 2) {
										// Undoes the increment from getData: if page 3 fails, page
										// goes back to 2, so the next load-more asks for 3 again.
										page--;
									}
								}
								processNoResult(R.string.no_data_network_error,
										true);
							} catch (Exception e1) {
								Log.e("", e1.toString());
							}
						}

						@Override
						public void onNext(BaseListResponse<HotCity> datas) {
							super.onNext(datas);
							dismissProcess();
							isRefreshing = false;
							unlockHandler
									.sendEmptyMessage(1000);
							// Only errcode "01" merges data into the list; every other reply,
							// including null, takes the else branch.
							if (datas != null
									&& "01".equals(datas.getErrcode())) {
								// get data
								if (flag == 1) {
									// A refresh replaces the list, while a load-more appends to
									// it.
									mHotCityList.clear();
								}
								if(datas.getData()!=null){
									mHotCityList
											.addAll(datas.getData());
								}

								if (datas.getData() == null || datas.getData().size() < 10) {
									crl_content.setRefreshEnabled(true);
									crl_content.setLoadMoreEnabled(false);
								} else {
									crl_content.setRefreshEnabled(true);
									crl_content.setLoadMoreEnabled(false);
								}
								// Whatever the branch above chose, these two lines leave refresh
								// on and load-more off after a successful reply.
								crl_content.setRefreshEnabled(true);
								crl_content.setLoadMoreEnabled(false);
								if (flag == 1) {
									crl_content.refreshComplete();
								} else {
									crl_content.loadMoreComplete();
								}

								// The footer appears only if the list is still empty after the
								// merge; otherwise any footer is removed.
								processNoResult(R.string.no_data, true);

							} else { // no data or errorMsg
								crl_content.setRefreshEnabled(true);
								crl_content.setLoadMoreEnabled(false);
								// Stays empty unless a refresh got errcode "05", in which case the
								// list is cleared and the reply's errmsg is shown; an empty
								// message falls back to R.string.no_data.
								String msg = "";
								if (flag == 1) {
									crl_content.refreshComplete();
									if (datas != null && "05".equals(datas.getErrcode())) {
										mHotCityList.clear();
										msg = datas.getErrmsg();
									}
								} else {
									crl_content.loadMoreComplete();
									if (flag == 2) {
										page--;
									}
								}
								processNoResult(msg, true);
							}
						}
					});
		}
	}

    /**
     * When the list is empty, a single no-result footer is shown. Any earlier footer is removed
     * first, so the text is always this call's. A non-empty list removes the footer.
     */
    private void processNoResult(String errorMsg, boolean canRefresh) {
        if (mHotCityList == null || mHotCityList.isEmpty()) {
            if (StringUtils.isNull(errorMsg)) {
                errorMsg =getResources().getString(R.string.no_data);
            }
            mHeaderAndFooterWrapper.clearFooterView();
            // Because the footer was just cleared, this check passes and a fresh footer with the
            // new text is added.
            if (mHeaderAndFooterWrapper.getFootersCount() <= 0) {
                View footer = LayoutInflater.from(getActivity()).inflate(R.layout.layout_no_result, null);
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // The footer gets a fixed height from screenInfo.dip2px(400), so the message area
                // keeps its size however little content there is.
                params.height = screenInfo.dip2px(400);
                footer.setLayoutParams(params);
                TextView tvNoResult = (TextView) footer.findViewById(R.id.tv_no_result);
                tvNoResult.setText(errorMsg);
                mHeaderAndFooterWrapper.addFootView(footer);
            }
            // The refresh gesture is turned on or off by canRefresh only when the list is empty;
            // every call in this file passes true.
            crl_content.setRefreshEnabled(canRefresh);
        } else {
            mHeaderAndFooterWrapper.clearFooterView();
        }
        // Notifying the wrapper updates both the rows and the footer, since the wrapper adapts
        // both.
        mHeaderAndFooterWrapper.notifyDataSetChanged();
    }

    /**
     * Same flow as the String overload, but the text is a string resource, and a resId of 0 falls
     * back to R.string.no_data.
     */
    private void processNoResult(int resId, boolean canRefresh) {
        if (mHotCityList == null || mHotCityList.isEmpty()) {
            if (resId == 0) {
                resId = R.string.no_data;
            }
            mHeaderAndFooterWrapper.clearFooterView();
            if (mHeaderAndFooterWrapper.getFootersCount() <= 0) {
                View footer = LayoutInflater.from(getActivity()).inflate(R.layout.layout_no_result, null);
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.height = screenInfo.dip2px(400);
                footer.setLayoutParams(params);
                TextView tvNoResult = (TextView) footer.findViewById(R.id.tv_no_result);
                tvNoResult.setText(resId);
                mHeaderAndFooterWrapper.addFootView(footer);
            }
            crl_content.setRefreshEnabled(canRefresh);
        } else {
            mHeaderAndFooterWrapper.clearFooterView();
        }
        mHeaderAndFooterWrapper.notifyDataSetChanged();
    }

    /**
     * Row adapter that binds only the city image into the adapter_city_hot layout.
     */
    private class CityGuideAdapter extends CommonAdapter<HotCity> {

        public CityGuideAdapter(Context context, List<HotCity> datas) {
            super(context, R.layout.adapter_city_hot, datas);
        }

        @Override
        protected void convert(ViewHolder holder, HotCity hotCity, int position) {
            ViewGroup.LayoutParams l = holder.getView(R.id.item_layout).getLayoutParams();
            // Row height is the screen width divided by 1.9736842, cast to int: for a width of
            // 1080 this gives 547.
            l.height = (int) (screenInfo.getWidth() / 1.9736842f);
            ImageView iv_city=holder.getView(R.id.iv_city);
            // Loads the city's image URL into the row, with R.drawable.ic_k_two as the
            // placeholder.
            NetImgUtil.displayImgByUrl(WhereToGoFragment.this, iv_city,hotCity.getImg(), R.drawable.ic_k_two);
        }
    }
}
