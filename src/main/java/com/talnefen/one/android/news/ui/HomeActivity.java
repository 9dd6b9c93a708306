/*
 * Builds the home screen as a pull-to-refresh list whose single header holds an ad banner pager, a
 * recently-browsed carousel, three topic carousels and a join image, plus a title bar with a city
 * picker and a search button. Work starts in process and onResume, which queue requests through
 * requestNetData. Public bind methods take beans such as HomeBean, HomeTopicBean, HomeCityBean,
 * HomeBrowseBean and HotActivityBean and show or hide the matching sections. The current city and
 * the city list are kept as JSON in preferences under "pref_current_city" and "pref_city_list",
 * and each topic request reads and advances the shared mTopicPage counter.
 */
package com.talnefen.one.android.news.ui;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talnefen.one.android.KeyOneApplication;
import com.talnefen.one.android.R;
import com.talnefen.one.android.news.entity.City;
import com.talnefen.one.android.news.entity.HomeBean;
import com.talnefen.one.android.news.entity.HomeBrowseBean;
import com.talnefen.one.android.news.entity.HomeCityBean;
import com.talnefen.one.android.news.entity.HomeTopicBean;
import com.talnefen.one.android.news.entity.HotActivityBean;
import com.talnefen.one.android.news.entity.Topic;
import com.talnefen.one.android.news.logic.GetHotActivityNetHelper;
import com.talnefen.one.android.news.logic.HomeBrowseNetHelper;
import com.talnefen.one.android.news.logic.HomeCityNetHelper;
import com.talnefen.one.android.news.logic.HomeNetHelper;
import com.talnefen.one.android.news.logic.HomeTopicNetHelper;
import com.talnefen.one.android.news.ui.adapter.CitySortAdapter;
import com.talnefen.one.android.news.ui.adapter.HomeTopicAdapter;
import com.talnefen.one.android.news.ui.adapter.HomeTopicPageAdapter;
import com.talnefen.one.android.news.util.PrefUtil;
import com.talnefen.one.android.news.util.SystemUtil;
import com.talnefen.one.android.news.util.UIUtil;
import com.talnefen.one.android.news.widget.CoverFlow;
import com.talnefen.one.android.news.widget.SideBar;
import com.talnefen.one.android.news.widget.ViewPagerWithIndicator;
import com.talnefen.one.android.news.widget.pulllistview.CustomPullListView;
import com.talnefen.one.android.news.widget.pulllistview.PullListView;
import com.melnenor.one.android.activity.CompleteWeinXinUserInfoActivity;
import com.melnenor.one.android.activity.PersonCenterActivity;
import com.melnenor.one.android.activity.SetUserInfoActivity;
import com.melnenor.one.android.activity.WebActivity;
import com.melnenor.one.android.base.KeyOneBaseActivity;
import com.melnenor.one.android.bean.UserStatusBean;
import com.melnenor.one.android.common.NetHeaderHelper;
import com.melnenor.one.android.common.UserHelper;
import com.melnenor.one.android.common.Utils;
import com.melnenor.one.android.nethelper.CheckUserStatusNetHelper;
import com.hbec.android.base.AbsInitApplication;
import com.hbec.android.tools.ActivityManagerTool;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Acts as click listener only for the join image, and as the pull list's listener so that pulling
 * down reloads home and topic data; load-more is disabled, so onListViewLoadMore does nothing.
 */
public class HomeActivity extends KeyOneBaseActivity implements
        View.OnClickListener, PullListView.IPullListViewListener {

    // ad
    private RelativeLayout mHome_ad_rl;
    /**
     * Height is fixed in initPageView to screen width divided by 1.7, e.g. a 1080 px wide screen
     * gives 635 px.
     */
    private ViewPagerWithIndicator mHome_ad_vp;

    // 最近浏览
    private LinearLayout mHome_browse_ll;
    /**
     * Carousel for recently browsed topics, filled by bindBrowse and hidden when the browse list
     * is null or empty.
     */
    private CoverFlow mHome_browse_gallery;

    // topic
    private LinearLayout mHome_topic1_ll;
    /**
     * The three topic carousels are filled independently by bindTopicData from topicList1,
     * topicList2 and topicList3.
     */
    private CoverFlow mHome_topic1_gallery;

    private LinearLayout mHome_topic2_ll;
    private CoverFlow mHome_topic2_gallery;

    private LinearLayout mHome_topic3_ll;
    private CoverFlow mHome_topic3_gallery;

    // 加入我们
    private LinearLayout mHome_joinmanage_ll;
    private ImageView mHome_joinmanage_iv;
    /**
     * process needs this field, and it is only set in initPageView, so initPageView must run
     * first.
     */
    private CustomPullListView mPullListView;
    // title
    private TextView mMiddleTv1;
    /**
     * Title text inside the city dialog; it stays null until the first dialog is built, which is
     * why saveCity checks it before use.
     */
    private TextView mMiddleTv2;

    /**
     * Set only by bindHotCity from home data; while it is null or empty, the city dialog hides its
     * hot-city row.
     */
    private List<City> mHotCityList;
    /**
     * Starts at 0 and is pre-incremented before each topic request, so the first request from
     * loadTopicData sends 1. City picks in the dialog reset it to 1. Refreshes keep increasing it,
     * e.g. 1, 2, 3 after two pulls.
     */
    private int mTopicPage = 0;
    /**
     * Becomes false after the first bindHotCity call that has both a hot-city list and a saved
     * city, so the switch-city prompt can appear at most once per activity instance.
     */
    private boolean isFirstShow = true;
    private Bitmap bitmapSmall;
    /**
     * Used both as placeholder and as failure image for the hot-activity popup picture.
     */
    private Bitmap bitmapLarge;

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_home;
    }

    @Override
    protected void initPageView() {
        // The title bar must be wired before the header because saveCity, reached from later
        // callbacks, writes to mMiddleTv1.
        initTitle();
        mPullListView = (CustomPullListView) findViewById(R.id.home_list);
        mPullListView.setPullListViewListener(this);
        // Inflated without a parent and added as a header before any adapter is set; process adds
        // the adapter afterwards, so the list's real content is only this header.
        View headView = LayoutInflater.from(this).inflate(
                R.layout.layout_home_head, null);
        mPullListView.addHeaderView(headView);
        // Only pull-to-refresh is used, so the load-more footer is turned off.
        mPullListView.setPullLoadEnable(false);
        mHome_ad_rl = (RelativeLayout) headView.findViewById(R.id.home_ad_rl);
        mHome_ad_vp = (ViewPagerWithIndicator) headView
                .findViewById(R.id.home_ad_vp);
        mHome_browse_ll = (LinearLayout) headView
                .findViewById(R.id.home_browse_ll);
        mHome_browse_gallery = (CoverFlow) headView
                .findViewById(R.id.home_browse_gallery);
        mHome_topic1_ll = (LinearLayout) headView
                .findViewById(R.id.home_topic1_ll);
        mHome_topic1_gallery = (CoverFlow) headView
                .findViewById(R.id.home_topic1_gallery);
        mHome_topic2_ll = (LinearLayout) headView
                .findViewById(R.id.home_topic2_ll);
        mHome_topic2_gallery = (CoverFlow) headView
                .findViewById(R.id.home_topic2_gallery);
        mHome_topic3_ll = (LinearLayout) headView
                .findViewById(R.id.home_topic3_ll);
        mHome_topic3_gallery = (CoverFlow) headView
                .findViewById(R.id.home_topic3_gallery);
        mHome_joinmanage_ll = (LinearLayout) headView
                .findViewById(R.id.home_joinmanage_ll);
        mHome_joinmanage_iv = (ImageView) headView
                .findViewById(R.id.home_joinmanage_iv);

        // Keeps the banner at a 1.7:1 width-to-height ratio on every screen width.
        mHome_ad_rl.getLayoutParams().height = (int) (SystemUtil
                .getScreenWidth() / 1.7);
        mHome_ad_vp.getLayoutParams().height = (int) (SystemUtil
                .getScreenWidth() / 1.7);

        // Every data section stays hidden until a bind method fills it; the join section is the
        // only part shown from the start.
        mHome_ad_rl.setVisibility(View.GONE);
        mHome_browse_ll.setVisibility(View.GONE);
        mHome_topic1_ll.setVisibility(View.GONE);
        mHome_topic2_ll.setVisibility(View.GONE);
        mHome_topic3_ll.setVisibility(View.GONE);

        mHome_joinmanage_iv.setOnClickListener(this);
        // A negative page margin of 50 dp makes neighbouring cards overlap, so the edges of
        // adjacent items show beside the centred one.
        mHome_browse_gallery.setPageMargin(-UIUtil.dip2px(50));
        mHome_topic1_gallery.setPageMargin(-UIUtil.dip2px(50));
        mHome_topic2_gallery.setPageMargin(-UIUtil.dip2px(50));
        mHome_topic3_gallery.setPageMargin(-UIUtil.dip2px(50));
    }

    @Override
    protected void initPageViewListener() {
    }

    private void initTitle() {
        TextView ic_left = (TextView) findViewById(R.id.ic_left);
        mMiddleTv1 = (TextView) findViewById(R.id.ic_middle);
        TextView ic_right = (TextView) findViewById(R.id.ic_right);
        ic_left.setBackgroundResource(R.drawable.ic_left);
        ic_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(HomeActivity.this, PersonCenterActivity.class));
            }
        });
        // Shows the saved city's name, or the fallback label when no city has been chosen or
        // matched yet.
        City currentCity = PrefUtil.getJsonObject(this, "pref_current_city", City.class);
        if (currentCity != null) {
            mMiddleTv1.setText(currentCity.name);
        } else {
            mMiddleTv1.setText("城市");
        }
        mMiddleTv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A cached city list opens the picker at once; without one, this tap only starts a
                // city-list request and no dialog opens, so the user has to tap again after the
                // list is saved.
                HomeCityBean cityBean = PrefUtil.getJsonObject(HomeActivity.this, "pref_city_list", HomeCityBean.class);
                if (cityBean != null && cityBean.cityList != null) {
                    initCityDialog(cityBean);
                } else {
                    requestNetData(new HomeCityNetHelper(
                            NetHeaderHelper.getInstance(), HomeActivity.this));
                }
            }
        });
        ic_right.setBackgroundResource(R.drawable.ic_search);
        ic_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(HomeActivity.this, Search2Activity.class);
                intent.putExtra("hotelRank", "0");
                // CLEAR_TOP with SINGLE_TOP brings back an existing search screen at the top of
                // the stack instead of stacking another copy.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        });
    }

    /**
     * Builds a full-screen-width city picker: a title that closes it, a header row of hot-city
     * buttons, and an alphabetical list driven by a letter side bar. Choosing a city resets the
     * topic page to 1, requests topics for that city and the hot activity, saves the city and
     * closes the dialog.
     */
    protected void initCityDialog(HomeCityBean cityBean) {
        View view = LayoutInflater.from(this).inflate(
                R.layout.dialog_home_city, null);
        final Dialog dialog = UIUtil.showAlert(this, view,
                SystemUtil.getScreenWidth());
        // Also sets mMiddleTv2, so a later saveCity updates the dialog title too.
        initCityTitle(view, dialog);
        final ListView mSortListView = (ListView) view
                .findViewById(R.id.country_lvcountry);
        SideBar mSideBar = (SideBar) view.findViewById(R.id.sidrbar);
        // head
        View headView = LayoutInflater.from(this).inflate(
                R.layout.dialog_home_city_head, null);
        // Because of this header row, list positions are shifted by one against cityList, and
        // position 0 is the header itself.
        mSortListView.addHeaderView(headView);
        LinearLayout hot_city_ll = (LinearLayout) view
                .findViewById(R.id.hot_city_ll);
        // Adds one button per hot city; the views are inflated without a parent and attached to
        // the row directly.
        if (mHotCityList != null && mHotCityList.size() > 0) {
            hot_city_ll.setVisibility(View.VISIBLE);
            for (final City city : mHotCityList) {
                View cityItemView = LayoutInflater.from(this).inflate(
                        R.layout.item_city, null);
                TextView tv = (TextView) cityItemView.findViewById(R.id.tv_city);
                tv.setText(city.name);
                tv.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // A fresh city starts its topics from page 1 instead of continuing the
                        // previous city's count.
                        mTopicPage = 1;
                        requestNetData(new HomeTopicNetHelper(NetHeaderHelper
                                .getInstance(), HomeActivity.this, city.id,
                                mTopicPage));
                        requestNetData(new GetHotActivityNetHelper(
                                NetHeaderHelper.getInstance(),
                                HomeActivity.this, false));
                        HomeActivity.this.saveCity(city);
                        dialog.dismiss();
                    }
                });
                hot_city_ll.addView(cityItemView);
            }
        } else {
            hot_city_ll.setVisibility(View.GONE);
        }

        // Arrays.asList gives a fixed-size list backed by the cached array, in the same order
        // CitySortAdapter receives it, so positions map straight back to cities.
        final List<City> cityList = Arrays.asList(cityBean.cityList);
        final CitySortAdapter citySortAdapter = new CitySortAdapter(this,
                cityList);
        mSortListView.setAdapter(citySortAdapter);
        mSideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
                    @Override
                    public void onTouchingLetterChanged(String s) {
                        // Only the first character of the touched letter is looked up; -1 means no
                        // city starts in that section, and the list is then left where it is.
                        int position = citySortAdapter.getPositionForSection(s
                                .charAt(0));
                        if (position != -1) {
                            mSortListView.setSelection(position);
                        }
                    }
                });
        mSortListView
                .setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {
                        // Skips taps on the header row; e.g. position 3 picks cityList.get(2).
                        if (position != 0) {
                            mTopicPage = 1;
                            City city = cityList.get(position - 1);
                            requestNetData(new HomeTopicNetHelper(NetHeaderHelper.getInstance(),
                                            HomeActivity.this, city.id, mTopicPage));
                            requestNetData(new GetHotActivityNetHelper(
                                            NetHeaderHelper.getInstance(),
                                            HomeActivity.this, false));
                            saveCity(city);
                            dialog.dismiss();
                        }
                    }
                });
    }

    private void initCityTitle(View view, final Dialog dialog) {
        // Kept as a field after the dialog closes so saveCity can refresh it while the dialog is
        // shown.
        mMiddleTv2 = (TextView) view.findViewById(R.id.ic_middle);
        City currentCity = PrefUtil.getJsonObject(this, "pref_current_city", City.class);
        if (currentCity != null) {
            mMiddleTv2.setText(currentCity.name);
        } else {
            mMiddleTv2.setText("城市");
        }
        // Tapping the title inside the dialog closes it without changing the city.
        mMiddleTv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        bitmapSmall = BitmapFactory.decodeResource(getResources(), R.drawable.ic_default_small);
        bitmapLarge = BitmapFactory.decodeResource(getResources(), R.drawable.ic_default_large);
        AbsInitApplication.isUseActivityManager = true;
        ActivityManagerTool.indexActivity = HomeActivity.class;

        // The user status check is sent only for logged-in users; its result arrives through
        // checkUserStatusSuccess.
        if(UserHelper.getInstance(this).isLogin()) {
            requestNetData(new CheckUserStatusNetHelper(
                    NetHeaderHelper.getInstance(), this,false));
        }
        requestNetData(new HomeNetHelper(NetHeaderHelper.getInstance(), this,
                false));
        // With a non-empty cached city list, topics are requested straight away. Otherwise the
        // city list is requested first, and bindCityData later stores it and calls loadTopicData,
        // so both paths end in one topic request.
        HomeCityBean cityBean = PrefUtil.getJsonObject(this, "pref_city_list", HomeCityBean.class);
        if (cityBean != null && cityBean.cityList != null
                && cityBean.cityList.length > 0) {
            loadTopicData(cityBean);
        } else {// 第一次进来后
            requestNetData(new HomeCityNetHelper(NetHeaderHelper.getInstance(), this));
        }
        // An empty adapter is still needed for the list to lay out and show its header views.
        mPullListView.setAdapter(new HomeTopicAdapter(HomeActivity.this, new ArrayList<Topic>(), bitmapUtils));
    }

    @Override
    protected void onResume() {
        // Runs on every return to this screen, so the browse carousel is refreshed and the
        // hot-activity popup can show again each time a non-empty activity id comes back.
        super.onResume();
        requestNetData(new HomeBrowseNetHelper(NetHeaderHelper.getInstance(),
                this, false));
        requestNetData(new GetHotActivityNetHelper(
                NetHeaderHelper.getInstance(), this, false));
    }

    @Override
    public void onClick(View v) {
        // Only the join image is registered with this listener; any other view id falls through
        // and does nothing.
        switch (v.getId()) {
            case R.id.home_joinmanage_iv:
                startActivity(new Intent(this, ServiceActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * Copies the steward, account and payment flags into UserHelper. When the account is
     * incomplete, the user is sent to SetUserInfoActivity if no WeiXin token is stored, or to
     * CompleteWeinXinUserInfoActivity if one is.
     */
    public void checkUserStatusSuccess(UserStatusBean model) {
        UserHelper.getInstance(this).setManagerState(model.getUserStatus().getIsSteward());
        UserHelper.getInstance(this).setCompleteAccountInfoState(model.getUserStatus().getHaveAccount());
        UserHelper.getInstance(this).setPayState(model.getUserStatus().getHavePayment());
        if(!UserHelper.getInstance(this).getCompleteAccountInfoState()){
            if(Utils.isEmpty(UserHelper.getInstance(this).getWeiXinToken())) {
                Intent intent = new Intent(this, SetUserInfoActivity.class);
                startActivity(intent);
            }else {
                Intent intent = new Intent(this, CompleteWeinXinUserInfoActivity.class);
                startActivity(intent);
            }
        }
    }

    public void uPOrDown(boolean isUp) {
    }

    /**
     * Shows the ad and browse sections first; bindBanner and bindBrowse hide them again when their
     * lists are null or empty. A null model leaves every section as it was.
     */
    public void bindHomeData(HomeBean model) {
        if (model != null) {
            mHome_ad_rl.setVisibility(View.VISIBLE);
            mHome_browse_ll.setVisibility(View.VISIBLE);
            bindHotCity(model.hotCityList);
            bindBanner(model.activityList);
            bindBrowse(model.browseList);
            bindHotSearch(model.hotSearchList);
        }
    }

    /**
     * Stores the hot-city list for the city dialog and, on the first usable call, may offer to
     * switch to the located city. Nothing happens when the list is null or empty, and the prompt
     * needs a saved current city.
     */
    private void bindHotCity(City[] hotCityList) {
        if (hotCityList != null && hotCityList.length > 0) {
            mHotCityList = Arrays.asList(hotCityList);
            City currentCity = PrefUtil.getJsonObject(this, "pref_current_city",City.class);
            if (currentCity != null) {
                boolean isInHotCity = false;
                City newCity = null;
                for (City city : mHotCityList) {
                    // Matches the hot cities by exact name against the located city name held by
                    // the application, stopping at the first hit.
                    if (city.name.equals(KeyOneApplication.getApp().bd_city)) {
                        isInHotCity = true;
                        newCity = city;
                        break;
                    }
                }
                // Prompts only on the first pass, only when the located city is a hot city, and
                // only when it differs by name from the saved city.
                if (isFirstShow && isInHotCity
                        && !currentCity.name.equals(KeyOneApplication.getApp().bd_city)) {
                    final City tempCity = newCity;
                    final Dialog dialog = UIUtil.showConfirm(this, "温馨提示",
                            "当前定位城市：" + tempCity.name + "，是否需要切换？", "切换",
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Switching increments the shared page counter rather than
                                    // resetting it, then also refreshes the hot activity and saves
                                    // the new city.
                                    requestNetData(new HomeTopicNetHelper(
                                            NetHeaderHelper.getInstance(),
                                            HomeActivity.this, tempCity.id,
                                            ++mTopicPage));
                                    requestNetData(new GetHotActivityNetHelper(
                                            NetHeaderHelper.getInstance(),
                                            HomeActivity.this, false));
                                    saveCity(tempCity);
                                }
                            }, "不切换", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            });
                    // Touching outside does not close the prompt, so the user has to pick one of
                    // the two buttons.
                    dialog.setCanceledOnTouchOutside(false);
                }
                // Cleared whether or not the prompt was shown, so later home reloads never prompt
                // again.
                isFirstShow = false;
            }
        }
    }

    /**
     * Stores the hot-search list as JSON under "pref_hot_search"; a null or empty list leaves any
     * earlier stored list as it was.
     */
    private void bindHotSearch(HomeBean.HotSearch[] hotSearchList) {
        if (hotSearchList != null && hotSearchList.length > 0) {
            List<HomeBean.HotSearch> list = Arrays.asList(hotSearchList);
            PrefUtil.putJsonArray(this, "pref_hot_search", list);
        }
    }

    /**
     * Shared by home data and by bindBrowseData, so either source replaces the carousel adapter or
     * hides the section.
     */
    private void bindBrowse(Topic[] browseList) {
        if (browseList != null && browseList.length > 0) {
            mHome_browse_ll.setVisibility(View.VISIBLE);
            List<Topic> list = Arrays.asList(browseList);
            HomeTopicPageAdapter homeTopicAdapter = new HomeTopicPageAdapter(this,list, bitmapUtils);
            mHome_browse_gallery.setAdapter(homeTopicAdapter);
        } else {
            mHome_browse_ll.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a list of image URLs in the same order as the activity list, so the pager position
     * indexes both lists alike in the click handler.
     */
    private void bindBanner(final HomeBean.ActivityBean[] activityList) {
        if (activityList != null && activityList.length > 0) {
            final List<HomeBean.ActivityBean> list = Arrays.asList(activityList);
            List<String> images = new ArrayList<String>();
            for (HomeBean.ActivityBean banner : list) {
                images.add(banner.banner_pic);
            }
            mHome_ad_vp.initViewPager(bitmapUtils, R.drawable.ic_default_large, images,
                    new ViewPagerWithIndicator.OnViewClickListener() {
                        @Override
                        public void onViewClick(View view, int pos) {
                            // Only the exact string "1" opens the item's url in WebActivity with a
                            // fixed title; any other value, null included, opens EventActivity
                            // with the item's id.
                            if ("1".equals(list.get(pos).isweburl)) {
                                Intent intent = new Intent(HomeActivity.this,
                                        WebActivity.class);
                                intent.putExtra("Url", list.get(pos).url);
                                intent.putExtra("Title", "专题活动");
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent(HomeActivity.this,
                                        EventActivity.class);
                                intent.putExtra("TYPE_ID",
                                        list.get(pos).id);
                                startActivity(intent);
                            }
                        }
                    });
            // Auto scrolling starts each time banners are bound, including after every refresh.
            mHome_ad_vp.startAutoScroll();
            mHome_ad_rl.setVisibility(View.VISIBLE);
        } else {
            mHome_ad_rl.setVisibility(View.GONE);
        }
    }

    /**
     * Each of the three topic lists independently sets its own carousel adapter or hides its
     * section; a null model changes nothing.
     */
    public void bindTopicData(HomeTopicBean model) {
        if (model != null) {
            if (model.topicList1 != null && model.topicList1.length > 0) {
                mHome_topic1_ll.setVisibility(View.VISIBLE);
                List<Topic> list = Arrays.asList(model.topicList1);
                HomeTopicPageAdapter homeTopicAdapter = new HomeTopicPageAdapter(this, list, bitmapUtils);
                mHome_topic1_gallery.setAdapter(homeTopicAdapter);
            } else {
                mHome_topic1_ll.setVisibility(View.GONE);
            }
            if (model.topicList2 != null && model.topicList2.length > 0) {
                mHome_topic2_ll.setVisibility(View.VISIBLE);
                List<Topic> list = Arrays.asList(model.topicList2);
                HomeTopicPageAdapter homeTopicAdapter = new HomeTopicPageAdapter(this, list, bitmapUtils);
                mHome_topic2_gallery.setAdapter(homeTopicAdapter);
            } else {
                mHome_topic2_ll.setVisibility(View.GONE);
            }
            if (model.topicList3 != null && model.topicList3.length > 0) {
                mHome_topic3_ll.setVisibility(View.VISIBLE);
                List<Topic> list = Arrays.asList(model.topicList3);
                HomeTopicPageAdapter homeTopicAdapter = new HomeTopicPageAdapter(this, list, bitmapUtils);
                mHome_topic3_gallery.setAdapter(homeTopicAdapter);
            } else {
                mHome_topic3_ll.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Stores the city list first, so later title taps open the dialog from the cache, then
     * requests topics.
     */
    public void bindCityData(HomeCityBean model) {
        if (model != null) {
            PrefUtil.putJsonObject(this, "pref_city_list", model);
            loadTopicData(model);
        }
    }

    /**
     * Picks the city by name: the saved city's name if there is one, otherwise the located city
     * name. The first list entry with that exact name supplies the id and is saved as current.
     * Without a match, id "1" is sent and the title is left unchanged.
     */
    public void loadTopicData(HomeCityBean cityBean) {
        String cityId = "1";
        City currentCity = PrefUtil.getJsonObject(this,
                "pref_current_city", City.class);
        String cityName = "";
        if (currentCity != null) {
            cityName = currentCity.name;
        } else {
            cityName = KeyOneApplication.getApp().bd_city;
        }
        // A null city list is treated as empty, which falls through to the default id.
        List<City> list = cityBean.cityList == null ? new ArrayList<City>() : Arrays.asList(cityBean.cityList);
        for (City city : list) {
            if (city.name.equals(cityName)) {
                cityId = city.id;
                saveCity(city);
                break;
            }
        }
        requestNetData(new HomeTopicNetHelper(NetHeaderHelper.getInstance(),
                this, cityId, ++mTopicPage));
    }

    public void bindBrowseData(HomeBrowseBean model) {
        if (model != null) {
            bindBrowse(model.browseList);
        }
    }

    @Override
    public void onListViewRefresh() {
        // The refresh indicator stops at once, before any request is sent, so it does not wait for
        // the data to arrive.
        mPullListView.stopRefresh();
        mPullListView.stopLoadMore();
        // first refresh
        requestNetData(new HomeNetHelper(NetHeaderHelper.getInstance(), this,
                true));
        City currentCity = PrefUtil.getJsonObject(this,
                "pref_current_city", City.class);
        String cityID = "1";
        if (currentCity != null) {
            // Uses the saved city id directly, without looking it up in the city list, and falls
            // back to "1".
            cityID = currentCity.id;
        }
        // second refresh
        requestNetData(new HomeTopicNetHelper(NetHeaderHelper.getInstance(),
                this, cityID, ++mTopicPage));
    }

    @Override
    public void onListViewLoadMore(int type) {
    }

    /**
     * Updates the main title, the dialog title if one was built, and the saved JSON, so later runs
     * and refreshes start from this city.
     */
    private void saveCity(City city) {
        mMiddleTv1.setText(city.name);
        if (mMiddleTv2 != null)
            mMiddleTv2.setText(city.name);
        PrefUtil.putJsonObject(this, "pref_current_city", city);
    }

    /**
     * Shows the hot-activity popup only when the bean, its activityInfo and a non-empty id are all
     * present; any other input shows nothing.
     */
    public void bindHotActivity(final HotActivityBean model) {
        if (model != null && model.activityInfo != null
                && !TextUtils.isEmpty(model.activityInfo.id)) {
            View view = LayoutInflater.from(this).inflate(
                    R.layout.dialog_jd_push, null);
            ImageView iv_img = (ImageView) view.findViewById(R.id.iv_img);
            ImageView btn_close = (ImageView) view.findViewById(R.id.btn_close);
            // The image is requested at screen width in both dimensions, with bitmapLarge as both
            // the loading and the failure image.
            bitmapUtils.display(iv_img, model.activityInfo.topic_pic,
                    SystemUtil.getScreenWidth(), SystemUtil.getScreenWidth(),
                    bitmapLarge, bitmapLarge);

            // Width is screen width less 75 dp; height scales screen height by 1080/1334 using
            // integer math, e.g. a 1334 px screen gives 1080 px and a 1920 px screen gives 1554
            // px.
            final Dialog dialog = UIUtil.showAlert(this, view,
                    SystemUtil.getScreenWidth() - UIUtil.dip2px(75),
                    SystemUtil.getScreenHeight() * 1080 / 1334);
            btn_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            // Tapping the picture opens EventActivity for that activity id and closes the popup.
            iv_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(HomeActivity.this,
                            EventActivity.class);
                    intent.putExtra("TYPE_ID",
                            model.activityInfo.id);
                    startActivity(intent);
                    dialog.dismiss();
                }
            });
        }
    }
}
