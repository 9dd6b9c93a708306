/*
 * Shows one landlord promotion. onCreate reads the activity_id extra and requests the activity
 * detail, and a reply with code "0000" stores the detail and triggers updateView, which fills the
 * header image, the text image and a banner pager of the activity's houses. If the activity offers
 * a coupon, the bind section is shown and a check request runs. Any non-"0000" reply to that check
 * disables the button and marks it as claimed. Tapping the button sends a bind request. Each
 * request is registered through addSubscription.
 */
package com.callelia.message.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talnefen.base.activity.BaseActivity;
import com.talnefen.http.bussiness.API;
import com.talnefen.http.helper.HttpSubscriber;
import com.talnefen.http.request.BaseRequest;
import com.talnefen.http.request.BindActivityCouponRequest;
import com.talnefen.http.request.CheckBindActivityCouponRequest;
import com.talnefen.http.request.GetActivityDetailsByIdRequest;
import com.talnefen.http.response.BaseResponse;
import com.talnefen.listener.OnPageSelectListener;
import com.talnefen.model.ActivityDetail;
import com.talnefen.one.android.R;
import com.talnefen.utils.ActivityManager;
import com.talnefen.utils.BitmapSubscriber;
import com.talnefen.utils.KeysApplication;
import com.talnefen.utils.Utils;
import com.githang.statusbar.StatusBarCompat;
import com.obnevel.home.activity.BnbDetailActivity;
import com.obnevel.home.activity.HotelDetailActivity;
import com.obnevel.home.adapter.HomeBannerAdapter;

import java.util.ArrayList;
import java.util.List;

public class LandlordActivityDetailActivity extends com.talnefen.base.activity.BaseActivity {
    @BindView(R.id.houses_banner)
    ViewPager viewPager;
    @BindView(R.id.bar_title_view)
    Toolbar toolbar;
    @BindView(R.id.appbarlayout)
    AppBarLayout appBarLayout;

    @BindView(R.id.top_image)
    ImageView topImage;
    @BindView(R.id.text_image)
    ImageView textImage;

    @BindView(R.id.bind_activity_layout)
    LinearLayout bindActivityLayout;
    @BindView(R.id.bind)
    Button bind;

    /**
     * Taken from the launching intent; the detail, check and bind requests all use it.
     */
    private String activityId;

    /**
     * Stays null until the first successful detail reply; the share action checks for this, and
     * updateView reads it without a check.
     */
    private ActivityDetail activityDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_landlord_detail);
        StatusBarCompat.setStatusBarColor(this, Color.BLACK, false);// 黑底白字
        ButterKnife.bind(this);
        context = this;
        ActivityManager.addActivity((LandlordActivityDetailActivity) context);
        // Fades the toolbar in as the app bar collapses.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The alpha is the scrolled fraction of the collapsible range: with a range of 400
                // px and an offset of -200 the toolbar is half-opaque black, and at -400 it is
                // fully opaque.
                float alpha = Math.abs(verticalOffset * 1.0f) / appBarLayout.getTotalScrollRange();
                toolbar.setBackgroundColor(Utils.changeAlpha(ContextCompat.getColor(context, R.color.colorBlack), alpha));

            }
        });
        // The caller must pass the activity_id extra, because the detail request starts
        // immediately with it.
        activityId = getIntent().getExtras().getString("activity_id");
        getActivityDetailsById(activityId);

    }

    @OnClick({R.id.back_image, R.id.share, R.id.bind})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_image:
                finish(0);
                break;
            case R.id.share:
                // Sharing needs the loaded detail for its image and id, so taps before the detail
                // has arrived are ignored.
                if (activityDetail == null) {
                    break;
                }
                showShare("活动详情", activityDetail.getTop_image(), "http://www.lodging-share.example/appactivity/index.html?activity_id=" + activityDetail.getActivity_id(), "", "");
                break;
            case R.id.bind:
                // Claims the coupon for the currently stored user.
                bindActivityCoupon(KeysApplication.getUser_2().getId(), activityId);
                break;
            default:
                break;
        }
    }

    public void updateView() {

        addSubscription(API.getNetBitmap(activityDetail.getTop_image(), new BitmapSubscriber<Bitmap>() {
            @Override
            public void onSuccessed(Bitmap bitmap) {
                // The image keeps its aspect ratio at full screen width: a 750x500 bitmap gives a
                // ratio of 1.5, so on a 1080 px screen it is shown 1080x720.
                float imageWH = bitmap.getWidth() / (float) bitmap.getHeight();
                topImage.getLayoutParams().width = Utils.screenWidth();
                topImage.getLayoutParams().height = (int) ((Utils.screenWidth()) / imageWH);
                topImage.setImageBitmap(bitmap);
            }

            @Override
            public void onFailed(Throwable e) {

            }
        }));

        addSubscription(API.getNetBitmap(activityDetail.getText_image(), new BitmapSubscriber<Bitmap>() {
            @Override
            public void onSuccessed(Bitmap bitmap) {
                // Scales the text image the same way as the top image.
                float imageWH = bitmap.getWidth() / (float) bitmap.getHeight();
                textImage.getLayoutParams().width = Utils.screenWidth();
                textImage.getLayoutParams().height = (int) ((Utils.screenWidth()) / imageWH);
                textImage.setImageBitmap(bitmap);

            }

            @Override
            public void onFailed(Throwable e) {

            }
        }));

        // Only a coupon_have value of "1" shows the bind section and checks whether this user
        // already claimed the coupon.
        if ("1".equals(activityDetail.getCoupon_have())) {
            bindActivityLayout.setVisibility(View.VISIBLE);
            checkBindActivityCoupon(KeysApplication.getUser_2().getId(), activityId);
        } else {
            bindActivityLayout.setVisibility(View.GONE);
        }

        // Each banner page is 80% of the screen wide, with the picture at a 300:224 ratio plus 80
        // dp: on a 1080 px screen that is 864 px wide and 645 px of picture height plus dp2px(80).
        int house_item_width = (int) (Utils.screenWidth() * 0.8f);
        int house_item_height = (int) (house_item_width / (300f / 224)) + Utils.dp2px(80);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(house_item_width, house_item_height);
        // The pager is sized to one item's height.
        viewPager.getLayoutParams().height = house_item_height;
        List<View> pics = new ArrayList<>();

        // One page is built per house in list order, which the page-select callback relies on to
        // map a position back to its house.
        for (int i = 0; i < activityDetail.getAcitvity_houses().size(); i++) {

            // The layout is inflated without a parent, so its size comes only from the layout
            // params set on the next line.
            RelativeLayout item = (RelativeLayout) getLayoutInflater().inflate(R.layout.item_home_house_banner, null);
            item.setLayoutParams(layoutParams);
            final ActivityDetail.AcitvityHouse activityHouse = activityDetail.getAcitvity_houses().get(i);
            ImageView house_picture = item.findViewById(R.id.house_picture);
            TextView name = item.findViewById(R.id.name);
            TextView type_and_max_guest_num = item.findViewById(R.id.type_and_max_guest_num);
            TextView price = item.findViewById(R.id.price);

            Utils.loadUrlRadius(activityHouse.getImage(), house_picture, Utils.dp2px(3));

            // The picture height repeats the 300:224 ratio from the item width, leaving the extra
            // 80 dp for the other rows.
            house_picture.getLayoutParams().height = (int) ((float) house_item_width / (300f / 224));
            name.setText(activityHouse.getTitle());
            price.setText("¥" + activityHouse.getMin_price());
            type_and_max_guest_num.setText(activityHouse.getTags());

            pics.add(item);

        }
        viewPager.setPageMargin(Utils.dp2px(10));
        HomeBannerAdapter homeBannerAdapter = new HomeBannerAdapter(this, pics);
        homeBannerAdapter.setOnPageSelectListener(new OnPageSelectListener() {
            @Override
            public void select(int position) {
                ActivityDetail.AcitvityHouse house = activityDetail.getAcitvity_houses().get(position);
                Bundle bundle = new Bundle();
                bundle.putString("house_id", house.getId());
                if ("民宿".equals(house.getHouse_type())) {
                    startActivity(bundle, BnbDetailActivity.class);
                } else {
                    startActivity(bundle, HotelDetailActivity.class);
                }
            }
        });

        viewPager.setAdapter(homeBannerAdapter);

    }


    /**
     * Encrypts the request object, then sends it. Code "0000" stores the detail and rebuilds the
     * view, any other code shows the server message, and transport failures are ignored.
     */
    public void getActivityDetailsById(String activity_id) {
        String subjectRequest = encryptObject(new GetActivityDetailsByIdRequest(activity_id));
        addSubscription(API.getActivityDetailsById(subjectRequest, new HttpSubscriber<BaseResponse<ActivityDetail>>() {

            @Override
            public void onSuccessed(BaseResponse<ActivityDetail> response) {
                if (TextUtils.equals(response.getReturn_code(), "0000")) {
                    activityDetail = response.getData();
                    updateView();
                } else {
                    showToast(response.getReturn_message());
                }
            }

            @Override
            public void onFailed(Throwable e) {
            }
        }));
    }

    /**
     * Any reply code other than "0000" is taken to mean the coupon is already claimed. The button
     * is then disabled, relabelled and greyed, and a "0000" reply leaves it active.
     */
    public void checkBindActivityCoupon(String user_id, String activity_id) {
        String subjectRequest = encryptObject(new CheckBindActivityCouponRequest(user_id, activity_id));
        addSubscription(API.checkBindActivityCoupon(subjectRequest, new HttpSubscriber<BaseResponse>() {

            @Override
            public void onSuccessed(BaseResponse response) {
                hideLoadingDialog();
                if (!TextUtils.equals(response.getReturn_code(), "0000")) {
                    bind.setEnabled(false);
                    bind.setText("已领取");
                    bind.setTextColor(ContextCompat.getColor(context, R.color.colorGrayDeep));

                }
            }

            @Override
            public void onFailed(Throwable e) {
            }
        }));
    }


    /**
     * The loading dialog is hidden on both success and failure. A "0000" reply shows a success
     * dialog and disables the button, so the same coupon cannot be requested twice from this
     * screen.
     */
    public void bindActivityCoupon(String user_id, String activity_id) {
        showLoadingDialog("领取中...");
        String subjectRequest = encryptObject(new BindActivityCouponRequest(user_id, activity_id));
        addSubscription(API.bindActivityCoupon(new BaseRequest(subjectRequest), new HttpSubscriber<BaseResponse>() {

            @Override
            public void onSuccessed(BaseResponse response) {
                hideLoadingDialog();
                if (TextUtils.equals(response.getReturn_code(), "0000")) {
                    showSuccessDialog("领取成功");
                    bind.setEnabled(false);
                    bind.setText("已领取");
                } else {
                    showToast(response.getReturn_message());
                }
            }

            @Override
            public void onFailed(Throwable e) {
                hideLoadingDialog();
            }
        }));
    }
}
