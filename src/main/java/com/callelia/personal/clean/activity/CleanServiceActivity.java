/*
 * Lets a logged-in user pick one of their houses and book cleaning for it, below a tappable image
 * banner. onCreate builds the banner pages and the house list, then, if a user is present, fetches
 * that user's houses by mobile number. The response fills the shared data list, which the adapter,
 * the item-click handler and getSelectedHouse all read. Item clicks keep exactly one item
 * selected. The booking button validates through checkData, then hands the mobile number and the
 * selected House to SubmitCleanOrderActivity.
 */
package com.callelia.personal.clean.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talnefen.base.activity.BaseActivity;
import com.talnefen.base.adapter.BaseAdapter;
import com.talnefen.http.bussiness.API;
import com.talnefen.http.helper.HttpSubscriber;
import com.talnefen.http.request.GetHouseListByMobileRequest;
import com.talnefen.http.response.BaseResponse;
import com.talnefen.listener.OnPageSelectListener;
import com.talnefen.model.House;
import com.talnefen.one.android.R;
import com.talnefen.utils.ActivityManager;
import com.talnefen.utils.KeysApplication;
import com.talnefen.utils.Utils;
import com.githang.statusbar.StatusBarCompat;
import com.obnevel.home.adapter.HomeBannerAdapter;
import com.callelia.personal.clean.adapter.CleaningHouseAdapter;

import java.util.ArrayList;
import java.util.List;

public class CleanServiceActivity extends BaseActivity {
    @BindView(R.id.picture_view_pager)
    ViewPager viewPager;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;

    private HomeBannerAdapter bannerAdapter;
    /**
     * One inflated ImageView per entry of imageRes, in the same order, used as the banner pages.
     */
    private List<View> bannerViews = new ArrayList<>();
    private int[] imageRes = new int[]{R.drawable.banner_clean1, R.drawable.banner_clean2, R.drawable.banner_clean3};
    /**
     * Detail images opened from the banner; indexed by page position, so it covers pages 0 and 1
     * only.
     */
    private int[] imageDetatilRes = new int[]{R.drawable.banner_detail1, R.drawable.banner_detail2};

    private CleaningHouseAdapter cleaningHouseAdapter;
    /**
     * Backing list shared with cleaningHouseAdapter; it starts empty and is filled by the house
     * query, so the list shows nothing until that call succeeds.
     */
    private List<CleaningHouseAdapter.HouseItem> data = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cleaning_service);
        StatusBarCompat.setStatusBarColor(this, Color.WHITE, true);
        ButterKnife.bind(this);
        ActivityManager.addActivity((CleanServiceActivity) context);
        initTitleBar();
        setTitle("KEYS保洁");
        setRightText("上传房源");
        ActivityManager.addActivity((CleanServiceActivity) context);
        for (int i = 0; i < imageRes.length; i++) {
            ImageView imageView = (ImageView) getLayoutInflater().inflate(R.layout.item_image, null);
            imageView.setImageResource(imageRes[i]);
            bannerViews.add(imageView);
        }
        viewPager.getLayoutParams().width = Utils.screenWidth();
        // Keeps a 375:190 aspect ratio: on a 1080-pixel-wide screen the height is 1080 / 1.9737 ≈
        // 547 pixels after the int cast truncates.
        viewPager.getLayoutParams().height = (int) (Utils.screenWidth() / (375 / 190F));
        bannerAdapter = new HomeBannerAdapter(context, bannerViews, 1.0f);
        viewPager.setAdapter(bannerAdapter);
        bannerAdapter.setOnPageSelectListener(new OnPageSelectListener() {
            @Override
            public void select(int position) {
                // Pages 0 and 1 open their matching detail image; page 2, the third banner, has no
                // detail entry and opens nothing.
                if (position != 2) {
                    Bundle bundle = new Bundle();
                    bundle.putInt(BannerDetailActivity.IMAGE_RES, imageDetatilRes[position]);
                    startActivity(bundle, BannerDetailActivity.class);
                }
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        cleaningHouseAdapter = new CleaningHouseAdapter(this, data, R.layout.item_select_house, 0);
        recyclerView.setAdapter(cleaningHouseAdapter);
        recyclerView.setNestedScrollingEnabled(false);
        cleaningHouseAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListenter() {
            @Override
            public void OnItemClick(View view, int position) {
                // Single choice: the tapped row is selected, every other row is cleared, and the
                // whole list is redrawn.
                for (int i = 0; i < data.size(); i++) {
                    if (i == position) {
                        data.get(i).setSelected(true);
                    } else {
                        data.get(i).setSelected(false);
                    }
                }
                cleaningHouseAdapter.notifyDataSetChanged();
            }
        });
        // Without a logged-in user no query runs and the list stays empty; checkData later blocks
        // booking with a login prompt.
        if (KeysApplication.getUser_2() != null) {
            getHouseListByMobile(KeysApplication.getUser_2().getMobile());
        }
    }

    /**
     * Scans every item and returns the House of the last selected one, or null when the list is
     * empty or nothing is selected; the click handler leaves at most one selected.
     */
    public House getSelectedHouse() {
        House selectedHouse = null;
        for (CleaningHouseAdapter.HouseItem houseItem : data) {
            if (houseItem.isSelected()) {
                selectedHouse = houseItem.getHouse();
            }
        }
        return selectedHouse;
    }

    /**
     * Checks login first, then the selection, showing a toast for the first check that fails;
     * booking proceeds only on true.
     */
    public boolean checkData() {
        if (KeysApplication.getUser_2() == null) {
            showToast("请先登录");
            return false;
        } else if (getSelectedHouse() == null) {
            showToast("请选择需要保洁的房源");
            return false;
        } else {
            return true;
        }
    }

    @OnClick({R.id.right_text, R.id.booking})
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.booking:
                if (checkData()) {
                    // checkData has just confirmed a logged-in user, so getUser_2() is non-null
                    // here.
                    bundle.putString("mobile", KeysApplication.getUser_2().getMobile());
                    bundle.putSerializable("house", getSelectedHouse());
                    startActivity(bundle, SubmitCleanOrderActivity.class);
                    // This screen closes after handing off to the order screen.
                    finish(0);
                }
                break;
            case R.id.right_text:
                // The upload-house text opens a web page in WebViewActivity, passed under the
                // "url" key.
                bundle.putString("url", "http://list.rental-app.example/h5/list.html");
                startActivity(bundle, WebViewActivity.class);
                break;
        }
    }

    /**
     * 查询房源列表
     */
    public void getHouseListByMobile(String mobile) {
        // mobile 手机号
        String param = encryptObject(new GetHouseListByMobileRequest(mobile));
        // The request object is passed through encryptObject before sending, and the callback
        // receives the parsed response.
        API.getHouseListByMobile(param, new HttpSubscriber<BaseResponse<List<House>>>() {
            @Override
            public void onSuccessed(BaseResponse<List<House>> response) {
                // "0000" is the success code; any other code shows the server's message and leaves
                // the list unchanged.
                if ("0000".equals(response.getReturn_code())) {
                    for (House house : response.getData()) {
                        // New houses are appended to the existing list, unselected.
                        data.add(new CleaningHouseAdapter.HouseItem(false, house));
                    }
                    // An empty result leaves nothing selected, so getSelectedHouse returns null
                    // and checkData refuses booking.
                    if (!data.isEmpty()) {
                        data.get(0).setSelected(true); // 默认选择第一条数据
                    }
                    cleaningHouseAdapter.notifyDataSetChanged();
                } else {
                    showToast(response.getReturn_message());
                }
            }

            @Override
            public void onFailed(Throwable e) {

            }
        });
    }
}
