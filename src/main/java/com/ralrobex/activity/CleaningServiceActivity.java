/*
 * Shows the cleaning-service screen: an auto-scrolling banner over a single-choice list of houses
 * fetched for a mobile number. onCreate binds the views, sets up the banner and the list, then
 * starts an asynchronous request whose results fill the shared data list. The adapter reads that
 * same list, so every change is followed by notifyDataSetChanged. Booking checks that a house is
 * selected through checkData and getSelectedHouse, then passes the mobile number and the house on
 * and closes this screen.
 */
package com.ralrobex.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrobex.adapter.BaseAdapter;
import com.ralrobex.adapter.CleaningHouseAdapter;
import com.ralrobex.model.House;
import com.ralrobex.network.request.GetHouseListByMobileRequest;
import com.ralrobex.network.response.BaseResponse;
import com.ralrobex.utils.Utils;
import com.ralrobex.view.ImageSlideshow;
import com.talnefen.one.android.R;
import com.talnefen.one.android.activity.BaseRXAndroidActivity;
import com.talnefen.one.android.network.Network;
import com.githang.statusbar.StatusBarCompat;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CleaningServiceActivity extends BaseRXAndroidActivity {


    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.picture_view_pager)
    ImageSlideshow viewPager;

    /**
     * The adapter receives this same list instance, so adding items or toggling selection here
     * changes what it shows after notifyDataSetChanged.
     */
    private List<CleaningHouseAdapter.HouseItem> data = new ArrayList<>();
    private CleaningHouseAdapter cleaningHouseAdapter;
    private String mobile;

    /**
     * There are three banner images but only two detail images; the banner click handler skips
     * position 2, so the detail index is only ever 0 or 1.
     */
    private int[] imageRes = {R.drawable.banner_clean1, R.drawable.banner_clean2, R.drawable.banner_clean3};
    private int[] imageDetatilRes = {R.drawable.banner_detail1, R.drawable.banner_detail2};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cleaning_service);
        StatusBarCompat.setStatusBarColor(this, Color.WHITE, true);
        // Binding has to come before any use of viewPager or recyclerView, because those fields
        // are null until then.
        ButterKnife.bind(this);
        initTitle();
        for (int i = 0; i < imageRes.length; i++) {
            viewPager.addImageTitle(imageRes[i]);
        }
        viewPager.setDotSpace(dp2px(5));
        viewPager.setDotSize(dp2px(5));
        viewPager.setDelay(3000);
        // commit runs after the images and dot and delay settings are added, so the slideshow is
        // built with them.
        viewPager.commit();
        viewPager.getLayoutParams().width = Utils.screenWidth();
        // Height follows the screen width at a fixed ratio; for example, a width of 1080 px gives
        // (int)(1080 / 1.9736842) = 547 px.
        viewPager.getLayoutParams().height = (int)(Utils.screenWidth()/1.9736842f);
        viewPager.setOnItemClickListener(new ImageSlideshow.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // the third banner has no detail page
                if (position!=2) {
                    Intent intent = new Intent(CleaningServiceActivity.this, BannerDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt(BannerDetailActivity.IMAGE_RES, imageDetatilRes[position]);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        cleaningHouseAdapter = new CleaningHouseAdapter(this,
                data,
                R.layout.item_select_house,
                0);
        recyclerView.setAdapter(cleaningHouseAdapter);
        recyclerView.setNestedScrollingEnabled(false);
        // Single choice: the tapped row becomes selected and every other row is cleared, then the
        // whole list is redrawn.
        cleaningHouseAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListenter() {
            @Override
            public void OnItemClick(View view, int position) {
                for (int i=0; i<data.size(); i++) {
                    if (i==position) {
                        data.get(i).setSelected(true);
                    }
                    else {
                        data.get(i).setSelected(false);
                    }
                }
                cleaningHouseAdapter.notifyDataSetChanged();
            }
        });

        // The caller has to pass the "mobile" extra; it is kept for the house query and is
        // forwarded when booking.
        mobile = getIntent().getExtras().getString("mobile");

        getHouseListByMobile(mobile);
    }

    private void initTitle() {
        setTitle("KEYS保洁");
        initBack();
        setRightText("上传房源");
    }


    /**
     * Returns the house of the last selected item, or null when none is selected; the click
     * handler keeps at most one selected.
     */
    public  House getSelectedHouse() {
        House house = null;
        for (CleaningHouseAdapter.HouseItem houseItem : data) {
            if (houseItem.isSelected()) {
                house = houseItem.getHouse();
            }
        }
        return house;
    }

    /**
     * Returns false and shows a prompt when no house is selected; otherwise it returns true.
     */
    public  boolean checkData() {
        boolean result = true;

        if (getSelectedHouse()==null) {
            result = false;
            showMsgDialog("请选择需要保洁的房源");
            return result;
        }

        return result;
    }

    @OnClick({R.id.back, R.id.booking, R.id.tv_right})
    public void onClick(View view) {
        // One bundle serves all cases; only the booking and right-text branches fill it.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.booking:
                if (checkData()) {
                    Intent intent = new Intent(this, SubmitCleanOrderActivity.class);
                    bundle.putString("mobile", mobile);
                    bundle.putSerializable("house", getSelectedHouse());
                    intent.putExtras(bundle);
                    startActivity(intent);
                    // This screen closes after the order screen opens, so going back from the
                    // order skips it.
                    finish();
                }
                break;
            case R.id.tv_right:
                Intent intent = new Intent(this, WebViewActivity.class);
                bundle.putString("url", "http://list.houses.example/h5/list.html");
                intent.putExtras(bundle);
                startActivity(intent);
                break;
        }
    }

    /**
     * The request object is encrypted with the inherited encryptObject, and the encrypted string
     * is what goes to the API.
     */
    public void getHouseListByMobile(String mobile) {
        final GetHouseListByMobileRequest request = new GetHouseListByMobileRequest(mobile);

        String encryptStr = encryptObject(request);

        // The call runs on the io scheduler and delivers on the main thread, so the list and the
        // adapter are changed on the UI thread; the subscription is stored in the inherited field.
        subscription = Network.getCleaningServiceApi()
                .getHouseListByMobile(encryptStr)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse<List<House>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure only a dialog is shown, and the list keeps whatever it
                        // already held.
                        showMsgDialog("获取房源列表失败，请检查网络后重试");
                    }

                    @Override
                    public void onNext(BaseResponse<List<House>> res) {
                        // Appends each house as an unselected item; nothing clears the list first.
                        for (House house:res.getData()) {
                            data.add(new CleaningHouseAdapter.HouseItem(false, house));
                        }
                        // Preselects the first house, so booking works without a tap whenever the
                        // list is not empty.
                        if (!data.isEmpty()) {
                            data.get(0).setSelected(true);
                        }
                        cleaningHouseAdapter.notifyDataSetChanged();
                    }
                });
    }
}
