/*
 * Builds the home screen: a collapsible search area, an image banner of activities, a hot-city
 * banner and a vertical list of subjects, plus a version check and a one-time pop-up. onCreateView
 * binds the views and runs the setUp methods. Those methods create the adapters and layout sizes
 * that the update methods later rely on, so they must run before any network callback arrives.
 * requestData fires three independent requests, and each success with return code "0000" refills a
 * shared data list and calls its update method. Taps on banners, list items and dialogs read those
 * same lists by position to pick the screen to open.
 */
package com.obnevel.home.fragment;

import android.Manifest;
import android.app.DownloadManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talnefen.base.activity.BaseActivity;
import com.talnefen.base.fragment.LazyLoadFragment;
import com.talnefen.http.bussiness.API;
import com.talnefen.http.helper.HttpSubscriber;
import com.talnefen.http.request.GetActivityMainRequest;
import com.talnefen.http.request.GetSubjectListRequest;
import com.talnefen.http.response.BaseResponse;
import com.talnefen.http.response.CheckVersionResponse;
import com.talnefen.http.response.GetActivityMainResponse;
import com.talnefen.http.response.GetHotCityListResponse;
import com.talnefen.http.response.GetSubjectListResponse;
import com.talnefen.listener.AppBarStateChangeListener;
import com.talnefen.listener.OnPageSelectListener;
import com.talnefen.model.FocusPush;
import com.talnefen.one.android.R;
import com.talnefen.utils.DateUtils;
import com.talnefen.utils.KeysApplication;
import com.talnefen.utils.Utils;
import com.talnefen.view.NestScrollView;
import com.talnefen.view.dialog.CheckVersionDialog;
import com.talnefen.view.dialog.FocusPushDialog;
import com.github.ybq.android.spinkit.SpinKitView;
import com.obnevel.community.activity.ActivityDetailActivity;
import com.obnevel.community.activity.GuestWebViewActivity;
import com.obnevel.home.activity.BnbDetailActivity;
import com.obnevel.home.activity.ChooseCityIndexActivity;
import com.obnevel.home.activity.ChooseDateActivity;
import com.obnevel.home.activity.HotCityHouseListActivity;
import com.obnevel.home.activity.HotelDetailActivity;
import com.obnevel.home.activity.SearchHouseActivity;
import com.obnevel.home.activity.SearchIndexActivity;
import com.obnevel.home.adapter.HomeBannerAdapter;
import com.obnevel.home.adapter.HomeSubjectAdapter;
import com.obnevel.home.adapter.HomeTopBannerAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 描述: 首页
 */

public class HomeFragment extends LazyLoadFragment {

    @BindView(R.id.appbar)
    AppBarLayout appBarLayout;
    @BindView(R.id.scrollview)
    NestScrollView scrollView;
    @BindView(R.id.image_banner)
    ViewPager homeTopBanner;
    @BindView(R.id.about_keys_text)
    TextView aboutKeysText;
    @BindView(R.id.search_house_layout)
    LinearLayout searchHouseLayout;
    @BindView(R.id.search_house_title_layout)
    LinearLayout searchHouseTitleLayout;
    @BindView(R.id.search_house_tool_layout)
    LinearLayout searchHouseToolLayout;
    @BindView(R.id.clear)
    ImageView clear;
    @BindView(R.id.city)
    TextView city;
    @BindView(R.id.date)
    TextView date;
    @BindView(R.id.key)
    TextView key;
    @BindView(R.id.hot_city_banner)
    ViewPager hotCityBanner;
    @BindView(R.id.hot_city_banner_text)
    TextView hotCityBannerText;
    @BindView(R.id.loading_view)
    SpinKitView spinKitView;
    @BindView(R.id.close_search_tool)
    ImageView closeSearchTool;
    @BindView(R.id.subject_recyclerview)
    RecyclerView subjectRecyclerView;
    //topBanner
    private HomeTopBannerAdapter homeTopBannerAdapter;
    /**
     * Size for each top-banner image, computed in setUpTopBanner and applied to every view built
     * in updateTopBannerData; it stays null until setUpTopBanner has run.
     */
    private LinearLayout.LayoutParams topBannerLayoutParams;
    /**
     * Page views for the top banner adapter; updateTopBannerData clears and refills this list and
     * then builds a new adapter over it.
     */
    private List<View> topBannerViews = new ArrayList<>();
    /**
     * Activities from the last successful getActivityMain call; banner clicks index into it by
     * page position, so it must stay in step with topBannerViews.
     */
    private List<GetActivityMainResponse> topBannerData = new ArrayList<>();
    //home hot city banner
    private HomeBannerAdapter hotCityBannerAdapter;
    private LinearLayout.LayoutParams hotCityBannerLayoutParams;
    /**
     * The same list object given to hotCityBannerAdapter in setUpHotCitiesBanner;
     * updateHotCityBannerData refills it in place and then notifies the adapter.
     */
    private List<View> hotCityBannerViews = new ArrayList<>();
    private List<GetHotCityListResponse> hotCityBannerData = new ArrayList<>();
    //home subject
    private HomeSubjectAdapter homeSubjectAdapter;
    /**
     * Passed to HomeSubjectAdapter at construction; getSubjectList refills this same list object
     * before notifying, so the field must keep pointing at it rather than at a new list.
     */
    private List<GetSubjectListResponse> subjectData = new ArrayList<>();

    /**
     * Width divided by this ratio gives the top banner height; a 900 px wide banner gets (int)(900
     * / 1.6842105f) = 534 px.
     */
    private float topBannerRatio = 1.6842105f;
    /**
     * Ratio of 1.59 used the same way for hot-city cards: a 702 px wide card gets (int)(702 /
     * 1.59f) = 441 px of height.
     */
    private float hotCityBannerRatio = 159f / 100f;
    /**
     * Search filter set through updateSearchTypeValue and sent with the search button; both start
     * empty, and the clear button resets both to empty.
     */
    private String searchType = "";
    private String searchValue = "";

    /**
     * Creates the fragment without arguments; the content comes from the network and from
     * KeysApplication.
     */
    public static HomeFragment newInstance() {
        //创建出Fragment
        HomeFragment fragment = new HomeFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // context must be set before the setUp and request methods, which use it. Binding must
        // come before setCityName and the setUp methods, because they touch bound views.
        rootView = inflater.inflate(R.layout.fragment_home, container, false);
        context = getActivity();
        ButterKnife.bind(this, rootView);
        setCityName();
        updateBookingDate();
        setUpAppBarLayout();
        setUpTopBanner();
        setUpHotCitiesBanner();
        setUpSubjectBanner();
        // The version check and the pop-up fetch start on every view creation, apart from
        // requestData.
        checkVersion();
        getFocusPush();
        return rootView;
    }

    @OnClick({R.id.select_city_layout, R.id.choose_date_layout, R.id.clear, R.id.search_house_layout,
            R.id.close_search_tool, R.id.key, R.id.search_button})
    public void onClick(View v) {
        // A new bundle for each click; only the search and keyword cases fill it.
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.select_city_layout://选择城市
                // The city picker is started with request code 1000, the date picker with 2000 and
                // the keyword search screen with 9000.
                startActivityForResult(ChooseCityIndexActivity.class, 1000);
                break;
            case R.id.choose_date_layout://选择日期
                startActivityForResult(ChooseDateActivity.class, 2000);
                break;
            case R.id.clear://清空搜索条件
                // Empties both type and value, which also hides the clear icon through
                // updateSearchTypeValue.
                updateSearchTypeValue("", "");
                break;
            case R.id.search_button://搜索房源
                bundle.putString("search_type", searchType);
                bundle.putString("search_value", searchValue);
                startActivity(bundle, SearchHouseActivity.class);
                break;
            case R.id.close_search_tool://收起AppBarLayout
                // Animated collapse; once the listener reports COLLAPSED, only the compact title
                // layout stays visible.
                appBarLayout.setExpanded(false, true);
                break;
            case R.id.search_house_layout://展开AppBarLayout
                appBarLayout.setExpanded(true, true);
                break;
            case R.id.key:
                // Hands the current keyword text to the search screen.
                bundle.putString("key", key.getText().toString());
                startActivityForResult(bundle, SearchIndexActivity.class, 9000);
                break;
        }
    }

    @Override
    public void requestData() {
        // The three requests may finish in any order, and each updates only its own section. The
        // activity banner is asked with an empty city code, while the subjects use the stored city
        // id.
        getActivityMain("");
        getHotCityList();
        getSubjectList(KeysApplication.getCityId());
    }

    public void setCityName() {
        city.setText(KeysApplication.getCityName());
    }

    public void updateBookingDate() {
        // Shows the check-in and check-out dates, each formatted by DateUtils.formatBookingDate2
        // and joined by " 至 ".
        date.setText(DateUtils.formatBookingDate2(DateUtils.getCheckinDate()) + " 至 " + DateUtils.formatBookingDate2(DateUtils.getCheckoutDate()));
    }

    public void updateSearchTypeValue(String type, String value) {
        searchType = type;
        searchValue = value;
        key.setText(searchValue);
        // The clear icon is shown only while Utils.isNull does not treat the value as empty.
        if (Utils.isNull(searchValue)) {
            clear.setVisibility(View.GONE);
        } else {
            clear.setVisibility(View.VISIBLE);
        }
    }

    public void setUpAppBarLayout() {
        // Starts collapsed, without animation.
        appBarLayout.setExpanded(false);
        appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                super.onOffsetChanged(appBarLayout, verticalOffset);
                // alpha runs from 0 when fully expanded to 1 when fully collapsed. An offset of
                // -150 with a total scroll range of 300 gives 0.5, so the tool layout and the
                // title layout both sit at half opacity.
                float alpha = Math.abs(verticalOffset * 1.0f) / appBarLayout.getTotalScrollRange();
                searchHouseToolLayout.setAlpha(1 - alpha);
                searchHouseTitleLayout.setAlpha(alpha);
            }

            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                // Visibility backs up the fade: at each end only one layout is visible, and in
                // between (IDLE) both stay visible.
                switch (state) {
                    case EXPANDED:
                        //展开状态
                        searchHouseTitleLayout.setVisibility(View.INVISIBLE);
                        searchHouseToolLayout.setVisibility(View.VISIBLE);
                        break;
                    case COLLAPSED:
                        //折叠状态
                        searchHouseTitleLayout.setVisibility(View.VISIBLE);
                        searchHouseToolLayout.setVisibility(View.INVISIBLE);
                        break;
                    case IDLE:
                        //中间状态
                        searchHouseTitleLayout.setVisibility(View.VISIBLE);
                        searchHouseToolLayout.setVisibility(View.VISIBLE);
                        break;
                }
            }

        });
    }

    public void setUpTopBanner() {
        // Screen width minus 30 dp on each side; with a 1080 px screen and 30 dp as 90 px, the
        // banner is 900 px wide and, after the ratio, 534 px high.
        int topBannerWidth = Utils.screenWidth() - Utils.dp2px(30) * 2;
        int topBannerHeight = (int) (topBannerWidth / topBannerRatio);
        // The ViewPager gets the same size as the page views it will hold.
        homeTopBanner.getLayoutParams().width = topBannerWidth;
        homeTopBanner.getLayoutParams().height = topBannerHeight;
        // Kept for updateTopBannerData, which applies it to every banner image.
        topBannerLayoutParams = new LinearLayout.LayoutParams(topBannerWidth, topBannerHeight);
        // This first adapter wraps the still-empty view list; updateTopBannerData replaces it once
        // data arrives.
        homeTopBannerAdapter = new HomeTopBannerAdapter(topBannerViews, getActivity());
        homeTopBannerAdapter.setOnPageSelectListener(new OnPageSelectListener() {
            @Override
            public void select(int position) {
                Bundle bundle = new Bundle();
                // Activities of type "h5" open their URL in the web view; every other type opens
                // the activity detail screen by id.
                if ("h5".equals(topBannerData.get(position).getActivity_type())) {
                    bundle.putString("url", topBannerData.get(position).getActivity_url());
                    startActivity(bundle, GuestWebViewActivity.class);
                } else {
                    bundle.putString("activity_id", topBannerData.get(position).getActivity_id());
                    startActivity(bundle, ActivityDetailActivity.class);
                }
            }
        });
        homeTopBanner.setAdapter(homeTopBannerAdapter);
        // The adapter is also a page change listener, so it is registered both as adapter and as
        // listener.
        homeTopBanner.addOnPageChangeListener(homeTopBannerAdapter);
        //左、右各预加载多少页面
        homeTopBanner.setOffscreenPageLimit(3);
    }

    public void setUpHotCitiesBanner() {
        // Cards take 65% of the screen width, the same 0.65 passed to HomeBannerAdapter; only the
        // pager height is set here, and pages are 10 dp apart.
        int hotCityBannerWidth = (int) (Utils.screenWidth() * 0.65f);
        int hotCityBannerHeight = (int) (hotCityBannerWidth / hotCityBannerRatio);
        hotCityBanner.getLayoutParams().height = hotCityBannerHeight;
        hotCityBannerLayoutParams = new LinearLayout.LayoutParams(hotCityBannerWidth, hotCityBannerHeight);
        hotCityBanner.setPageMargin(Utils.dp2px(10));
        hotCityBannerAdapter = new HomeBannerAdapter(getActivity(), hotCityBannerViews, 0.65f);
        hotCityBanner.setAdapter(hotCityBannerAdapter);
        hotCityBannerAdapter.setOnPageSelectListener(new OnPageSelectListener() {
            @Override
            public void select(int position) {
                Bundle bundle = new Bundle();
                // The whole hot-city entry is passed as a Serializable, so GetHotCityListResponse
                // must implement Serializable or the cast throws ClassCastException.
                bundle.putSerializable("city", (Serializable) hotCityBannerData.get(position));
                startActivity(bundle, HotCityHouseListActivity.class);
            }
        });
    }

    public void setUpSubjectBanner() {
        subjectRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        homeSubjectAdapter = new HomeSubjectAdapter(context, subjectData, R.layout.item_home_subject, 0);
        // With nested scrolling off, the list moves with the surrounding scroll view instead of
        // scrolling by itself.
        subjectRecyclerView.setNestedScrollingEnabled(false);
        subjectRecyclerView.setAdapter(homeSubjectAdapter);
        homeSubjectAdapter.setOnViewPagerItemClickListener(new HomeSubjectAdapter.OnViewPagerItemClickListenter() {
            @Override
            public void OnItemClick(int viewpager_position, int item_postion) {
                // viewpager_position picks the subject in subjectData, and item_postion picks the
                // house in that subject's house_info list.
                GetSubjectListResponse.HouseInfo info = subjectData.get(viewpager_position).getHouse_info().get(item_postion);
                Bundle bundle = new Bundle();
                bundle.putString("house_id", info.getId());
                // Houses of type "民宿" open the B&B detail screen and every other type opens the
                // hotel detail screen, both keyed by house_id.
                if ("民宿".equals(info.getHouse_type())) {
                    startActivity(bundle, BnbDetailActivity.class);
                } else {
                    startActivity(bundle, HotelDetailActivity.class);
                }
            }
        });
    }

    public void updateTopBannerData() {
        // The view list is rebuilt from scratch, one image per activity, so views and data stay
        // index-aligned for the click handler.
        topBannerViews.clear();
        aboutKeysText.setVisibility(View.VISIBLE);
        for (int i = 0; i < topBannerData.size(); i++) {
            // Inflated without a parent, so the layout params set next decide its size.
            ImageView view = (ImageView) getActivity().getLayoutInflater().inflate(R.layout.item_image, null);
            view.setPadding(Utils.dp2px(10), Utils.dp2px(10), Utils.dp2px(10), Utils.dp2px(10));
            view.setLayoutParams(topBannerLayoutParams);
            // Top-banner images get a 3 dp corner radius.
            Utils.loadUrlRadius(topBannerData.get(i).getActivity_image(), view, Utils.dp2px(3));
            topBannerViews.add(view);
        }
        // The old adapter is removed as a page change listener before it is replaced; otherwise
        // the discarded adapter would still receive page events.
        homeTopBanner.removeOnPageChangeListener(homeTopBannerAdapter);
        homeTopBannerAdapter = new HomeTopBannerAdapter(topBannerViews, getActivity());
        homeTopBanner.setAdapter(homeTopBannerAdapter);
        homeTopBanner.addOnPageChangeListener(homeTopBannerAdapter);
        // The click listener has to be set again on the new adapter, with the same h5/detail rule
        // as in setUpTopBanner.
        homeTopBannerAdapter.setOnPageSelectListener(new OnPageSelectListener() {
            @Override
            public void select(int position) {
                Bundle bundle = new Bundle();
                if ("h5".equals(topBannerData.get(position).getActivity_type())) {
                    bundle.putString("url", topBannerData.get(position).getActivity_url());
                    startActivity(bundle, GuestWebViewActivity.class);
                } else {
                    bundle.putString("activity_id", topBannerData.get(position).getActivity_id());
                    startActivity(bundle, ActivityDetailActivity.class);
                }
            }
        });
        homeTopBanner.setOffscreenPageLimit(3);
        // After each refresh the banner is moved to position 1, not 0.
        homeTopBanner.setCurrentItem(1);
    }

    public void updateHotCityBannerData() {
        // Unlike the top banner, the adapter is kept and the same view list is refilled, so a
        // notify call is enough.
        hotCityBannerViews.clear();
        hotCityBannerText.setVisibility(View.VISIBLE);
        for (int i = 0; i < hotCityBannerData.size(); i++) {
            ImageView view = (ImageView) getActivity().getLayoutInflater().inflate(R.layout.item_image, null);
            view.setLayoutParams(hotCityBannerLayoutParams);
            // Hot-city images get a 5 dp corner radius, against 3 dp for the top banner.
            Utils.loadUrlRadius(hotCityBannerData.get(i).getImage(), view, Utils.dp2px(5));
            hotCityBannerViews.add(view);
        }
        hotCityBannerAdapter.notifyDataSetChanged();
    }

    public void updateSubjectBannerData() {
        // subjectData was already refilled by getSubjectList; this only tells the adapter to
        // redraw.
        homeSubjectAdapter.notifyDataSetChanged();
    }

    //图片BannerList
    public void getActivityMain(String city_code) {
        // The request object passes through encryptObject before API.getActivityMain. The
        // subscription is registered on the host, so context must be a BaseActivity.
        String enRequest = encryptObject(new GetActivityMainRequest(city_code));
        ((BaseActivity) context).addSubscription(API.getActivityMain(enRequest, new HttpSubscriber<BaseResponse<List<GetActivityMainResponse>>>() {
            @Override
            public void onSuccessed(BaseResponse<List<GetActivityMainResponse>> response) {
                // Data is replaced only on return code "0000"; any other code or a failure leaves
                // the current banner unchanged.
                if ("0000".equals(response.getReturn_code())) {
                    topBannerData.clear();
                    topBannerData.addAll(response.getData());
                    updateTopBannerData();
                }
            }

            @Override
            public void onFailed(Throwable e) {
            }
        }));
    }

    //热门城市
    public void getHotCityList() {
        ((BaseActivity) context).addSubscription(API.getHotCityList(new HttpSubscriber<BaseResponse<List<GetHotCityListResponse>>>() {
            @Override
            public void onSuccessed(BaseResponse<List<GetHotCityListResponse>> response) {
                if ("0000".equals(response.getReturn_code())) {
                    hotCityBannerData.clear();
                    hotCityBannerData.addAll(response.getData());
                    updateHotCityBannerData();
                }
            }

            @Override
            public void onFailed(Throwable e) {

            }
        }));
    }

    //加载专题列表
    public void getSubjectList(String city_code) {
        // The spinner shows before the call and is hidden in both callbacks, including when the
        // return code is not "0000".
        spinKitView.setVisibility(View.VISIBLE);
        String enRequest = encryptObject(new GetSubjectListRequest(city_code));
        ((BaseActivity) context).addSubscription(API.getSubjectList(enRequest, new HttpSubscriber<BaseResponse<List<GetSubjectListResponse>>>() {

            @Override
            public void onSuccessed(BaseResponse<List<GetSubjectListResponse>> response) {
                spinKitView.setVisibility(View.GONE);
                if ("0000".equals(response.getReturn_code())) {
                    subjectData.clear();
                    subjectData.addAll(response.getData());
                    updateSubjectBannerData();
                }
            }

            @Override
            public void onFailed(Throwable e) {
                spinKitView.setVisibility(View.GONE);
            }
        }));
    }

    //检查软件是否更新
    public void checkVersion() {
        ((BaseActivity) getActivity()).addSubscription(API.checkVersion(new HttpSubscriber<BaseResponse<CheckVersionResponse>>() {

            @Override
            public void onSuccessed(final BaseResponse<CheckVersionResponse> checkVersionResponse) {
                if ("0000".equals(checkVersionResponse.getReturn_code())) {
                    // Dots are removed from the server version and the rest is read as an integer,
                    // then compared with the installed code: "1.2.3" becomes 123. If anything
                    // other than digits remains, parseInt throws NumberFormatException.
                    int newVersionCode = Integer.parseInt(checkVersionResponse.getData().getVersion_code().replace(".", ""));
                    int versionCode = Utils.getVersionCode();
                    if (newVersionCode > versionCode) {
                        CheckVersionDialog checkVersionDialog = new CheckVersionDialog(context, R.style.Customdialog);
                        checkVersionDialog.setOnConfirmListener(new CheckVersionDialog.OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                                // Storage permissions are only checked here, not requested;
                                // without them no download starts and a toast is shown.
                                if (EasyPermissions.hasPermissions(context, perms)) {
                                    downloadNewAPK(checkVersionResponse.getData().getApk_official_url(), checkVersionResponse.getData().getVersion_code());
                                } else {
                                    showToast("无法获取当前设备的读取文件权限，下载新版本安装包失败。");
                                }
                            }
                        });
                        checkVersionDialog.show();
                        // The message is filled in after the dialog is shown.
                        checkVersionDialog.updateMessage(checkVersionResponse.getData());
                        // Type "1" makes the dialog non-cancelable, so the back key and outside
                        // taps do not close it.
                        if ("1".equals(checkVersionResponse.getData().getType())) {
                            checkVersionDialog.setCancelable(false);
                        }
                    }
                }
            }

            @Override
            public void onFailed(Throwable e) {

            }
        }));
    }

    //获取弹屏信息
    public void getFocusPush() {
        ((BaseActivity) getActivity()).addSubscription(API.getFocusPush(new HttpSubscriber<BaseResponse<FocusPush>>() {
            @Override
            public void onSuccessed(final BaseResponse<FocusPush> baseResponse) {
                if ("0000".equals(baseResponse.getReturn_code())) {
                    // IDs of pop-ups already shown are kept through KeysApplication; a match ends
                    // the callback with no dialog.
                    ArrayList<String> focusPushIds = KeysApplication.readFocusPushIds();
                    Iterator<String> iterator = focusPushIds.iterator();
                    while (iterator.hasNext()) {
                        //已展示过的弹屏不再展示
                        if (iterator.next().equals(baseResponse.getData().getId())) {
                            return;
                        }
                    }
                    // The ID is stored before the dialog appears. An ID that Utils.isNotNull
                    // rejects is not stored, so that pop-up can show again on the next fetch.
                    if (Utils.isNotNull(baseResponse.getData().getId())) {
                        focusPushIds.add(baseResponse.getData().getId());
                        KeysApplication.writeFocusPushIds(focusPushIds);
                    }
                    final FocusPushDialog focusPushDialog = new FocusPushDialog(context, R.style.Customdialog);
                    focusPushDialog.show();
                    // The image is set after show(). Confirming follows the same h5/detail rule as
                    // the banners, then closes the dialog.
                    focusPushDialog.updateImage(baseResponse.getData());
                    focusPushDialog.setOnConfirmListener(new FocusPushDialog.OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            Bundle bundle = new Bundle();
                            if ("h5".equals(baseResponse.getData().getActivity_type())) {
                                bundle.putString("url", baseResponse.getData().getActivity_url());
                                startActivity(bundle, GuestWebViewActivity.class);
                            } else {
                                bundle.putString("activity_id", baseResponse.getData().getActivity_id());
                                startActivity(bundle, ActivityDetailActivity.class);
                            }
                            focusPushDialog.dismiss();
                        }
                    });
                }
            }

            @Override
            public void onFailed(Throwable e) {

            }

        }));
    }

    //下载安装包
    public void downloadNewAPK(String url, String version_code) {
        // Queues the download with the system DownloadManager, saving to keys.apk under KEYS in
        // public external storage; the notification stays visible during the download and after it
        // completes.
        DownloadManager downloadManager = (DownloadManager) getActivity().getSystemService(getActivity().DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setDestinationInExternalPublicDir("KEYS", "keys.apk");
        request.setTitle("KEYS潮宿");
        request.setDescription("正在下载KEYS潮宿最新版本" + version_code);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setMimeType("application/com.melnenor.download.apk");
        downloadManager.enqueue(request);
    }

}
