/*
 * Shows one promotional activity whose id arrives in the launching intent. onCreate binds the
 * views, wires the toolbar fade and requests the details. The success callback stores the detail,
 * and updateView then fills the title, the two images, the coupon area and a pager of recommended
 * houses. The coupon check and claim requests run only for a signed-in user, and either can switch
 * the bind button to its claimed state. Every request object is encrypted before sending, and each
 * call is registered through addSubscription.
 */
package com.obnevel.community.activity;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.talnefen.base.activity.BaseActivity;
import com.talnefen.http.bussiness.API;
import com.talnefen.http.glide.GlideApp;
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
import com.talnefen.utils.KeysApplication;
import com.talnefen.utils.Utils;
import com.talnefen.view.AutoResizeImageView;
import com.talnefen.view.LargeImageView;
import com.githang.statusbar.StatusBarCompat;
import com.github.ybq.android.spinkit.SpinKitView;
import com.obnevel.home.activity.BnbDetailActivity;
import com.obnevel.home.activity.HotelDetailActivity;
import com.obnevel.home.adapter.HomeBannerAdapter;

import java.util.ArrayList;
import java.util.List;

public class ActivityDetailActivity extends BaseActivity {

    @BindView(R.id.bar_title_view)
    Toolbar toolbar;
    @BindView(R.id.appbarlayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.top_image)
    AutoResizeImageView topImage;
    @BindView(R.id.text_image)
    LargeImageView textImage;
    @BindView(R.id.loading_view)
    SpinKitView loadingView;
    @BindView(R.id.bind_activity_layout)
    LinearLayout bindActivityLayout;
    @BindView(R.id.bind)
    Button bind;
    @BindView(R.id.recommed_houses_layout)
    LinearLayout recommendHousesLayout;
    @BindView(R.id.houses_banner)
    ViewPager viewPager;

    private String activityId;
    /**
     * Stays null until the details request succeeds, which is why sharing checks it first.
     */
    private ActivityDetail activityDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        StatusBarCompat.setStatusBarColor(this, Color.BLACK, false);
        ButterKnife.bind(this);
        // Must be assigned before the offset listener, Glide and the colour lookups read it.
        context = this;
        ActivityManager.addActivity((ActivityDetailActivity) context);

        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Alpha is the fraction of the scroll range already collapsed; for example, an
                // offset of -150 with a range of 300 gives 0.5, so the toolbar is half-opaque
                // black and the title half visible, and full collapse gives 1.
                float alphaPercent = Math.abs(verticalOffset * 1.0f) / appBarLayout.getTotalScrollRange();
                toolbar.setBackgroundColor(Utils.changeAlpha(ContextCompat.getColor(context, R.color.colorBlack), alphaPercent));
                title.setAlpha(alphaPercent);
            }
        });

        // The launching intent must carry the id as a String extra under "activity_id".
        activityId = getIntent().getExtras().getString("activity_id");
        getActivityDetailsById(activityId);
    }

    @OnClick({R.id.back_image, R.id.bind, R.id.share})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_image:
                finish(0);
                break;
            case R.id.bind:
                // With no signed-in user the tap does nothing.
                if (KeysApplication.getUser_2() != null)
                    bindActivityCoupon(KeysApplication.getUser_2().getId(), activityId);
                break;
            case R.id.share:
                if (activityDetail != null) {
                    // The link uses the id from the loaded detail, not the intent's activityId.
                    String url = "http://www.stay-host.example/appactivity/index.html?activity_id=" + activityDetail.getActivity_id();
                    String description = activityDetail.getActivity_text();
                    showShare(activityDetail.getAcitvity_title(), activityDetail.getTop_image(), url, description, "");
                }
                break;
        }
    }

    public void updateView() {
        title.setText(activityDetail.getAcitvity_title());

        // Requests the top image at a 500 px size and fades it in over 500 ms once it is ready.
        GlideApp.with(context).load(activityDetail.getTop_image()).override(500).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                topImage.setImageDrawable(resource);
                topImage.startAnimation(Utils.alphaAnimation(0f, 1f, 500));
            }
        });

        // SIZE_ORIGINAL loads the text image at full resolution, and the spinner is hidden only
        // once this image arrives or the details request fails.
        GlideApp.with(context).load(activityDetail.getText_image()).override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                textImage.setImageDrawable(resource);
                textImage.startAnimation(Utils.alphaAnimation(0f, 1f, 500));
                loadingView.setVisibility(View.GONE);
            }
        });

        // "1" marks an activity that offers a coupon; only then is the claim area shown and, for a
        // signed-in user, checked for a previous claim.
        if ("1".equals(activityDetail.getCoupon_have())) {
            bindActivityLayout.setVisibility(View.VISIBLE);
            if (KeysApplication.getUser_2() != null)
                checkBindActivityCoupon(KeysApplication.getUser_2().getId(), activityId);
        } else
            bindActivityLayout.setVisibility(View.GONE);

        if (activityDetail.getAcitvity_houses().size() > 0) {
            recommendHousesLayout.setVisibility(View.VISIBLE);
            // Each page is 80% of the screen width, with the image at width / 1.3392857 plus 80 dp
            // for the text; for example, a 1080 px screen at density 3 gives a width of 864, an
            // image of 645 and a page height of 645 + 240 = 885.
            int width = (int) (Utils.screenWidth() * 0.8f);
            int height = (int) (width / 1.3392857f) + Utils.dp2px(80);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
            // The pager height is set to one page's height so that the cards fit without clipping.
            viewPager.getLayoutParams().height = height;
            List<View> views = new ArrayList<>();
            for (int i = 0; i < activityDetail.getAcitvity_houses().size(); i++) {
                // Inflated with no parent, which is why explicit layout params are applied on the
                // next line.
                RelativeLayout relativeLayout = (RelativeLayout) getLayoutInflater().inflate(R.layout.item_home_house_banner, null);
                relativeLayout.setLayoutParams(layoutParams);
                final ActivityDetail.AcitvityHouse houseInfo = activityDetail.getAcitvity_houses().get(i);
                ImageView house_picture = (ImageView) relativeLayout.findViewById(R.id.house_picture);
                TextView name = (TextView) relativeLayout.findViewById(R.id.name);
                TextView type = (TextView) relativeLayout.findViewById(R.id.type_and_max_guest_num);
                TextView price = (TextView) relativeLayout.findViewById(R.id.price);
                Utils.loadUrlRadius(houseInfo.getImage(), house_picture, Utils.dp2px(3));
                // The image uses the same ratio without the 80 dp text area, matching the page
                // height above.
                house_picture.getLayoutParams().height = (int) (width / 1.3392857f);
                name.setText(houseInfo.getTitle());
                price.setText("¥" + houseInfo.getMin_price());
                type.setText(houseInfo.getTags());
                views.add(relativeLayout);
            }
            // Leaves a 10 dp gap between adjacent pages.
            viewPager.setPageMargin(Utils.dp2px(10));
            // The views are built in the same order as the house list, so a tapped position
            // indexes the same house in select.
            HomeBannerAdapter bannerAdapter = new HomeBannerAdapter(this, views);
            bannerAdapter.setOnPageSelectListener(new OnPageSelectListener() {
                @Override
                public void select(int position) {
                    ActivityDetail.AcitvityHouse houseInfoDto = activityDetail.getAcitvity_houses().get(position);
                    Bundle bundle = new Bundle();
                    bundle.putString("house_id", houseInfoDto.getId());
                    // A house type equal to "民宿" opens BnbDetailActivity; any other value, null
                    // included, opens HotelDetailActivity.
                    if ("民宿".equals(houseInfoDto.getHouse_type())) {
                        startActivity(bundle, BnbDetailActivity.class);
                    } else {
                        startActivity(bundle, HotelDetailActivity.class);
                    }
                }
            });

            viewPager.setAdapter(bannerAdapter);
        } else
            recommendHousesLayout.setVisibility(View.GONE);
    }

    //获取活动详情
    public void getActivityDetailsById(String activity_id) {
        GetActivityDetailsByIdRequest requestObject = new GetActivityDetailsByIdRequest(activity_id);
        String encryptedRequestParams = encryptObject(requestObject);
        addSubscription(API.getActivityDetailsById(encryptedRequestParams, new HttpSubscriber<BaseResponse<ActivityDetail>>() {
            @Override
            public void onSuccessed(BaseResponse<ActivityDetail> data) {
                // "0000" is the success code; any other code only shows the server's message and
                // leaves the view unfilled.
                if ("0000".equals(data.getReturn_code())) {
                    activityDetail = data.getData();
                    updateView();
                } else {
                    showToast(data.getReturn_message());
                }
            }

            @Override
            public void onFailed(Throwable e) {
                // On a transport failure only the spinner is hidden, and no message is shown.
                loadingView.setVisibility(View.GONE);
            }
        }));
    }

    //检查是否已领取优惠卷
    public void checkBindActivityCoupon(String user_id, String activity_id) {
        CheckBindActivityCouponRequest requestObject = new CheckBindActivityCouponRequest(user_id, activity_id);
        String encryptedRequestParams = encryptObject(requestObject);
        addSubscription(API.checkBindActivityCoupon(encryptedRequestParams, new HttpSubscriber<BaseResponse>() {
            @Override
            public void onSuccessed(BaseResponse data) {
                hideLoadingDialog();
                // "0000" here means not yet claimed, so the button stays active; any other code is
                // treated as already claimed, and the button is disabled, relabelled and greyed.
                if ("0000".equals(data.getReturn_code())) {
                } else {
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

    //绑定优惠卷
    public void bindActivityCoupon(String user_id, String activity_id) {
        // The dialog shown here is hidden in both the success and failure callbacks.
        showLoadingDialog("领取中...");
        BindActivityCouponRequest requestObject = new BindActivityCouponRequest(user_id, activity_id);
        String encryptedRequestParams = encryptObject(requestObject);
        // Unlike the other two requests, this call sends the encrypted string wrapped in a
        // BaseRequest.
        BaseRequest baseRequest = new BaseRequest(encryptedRequestParams);
        addSubscription(API.bindActivityCoupon(baseRequest, new HttpSubscriber<BaseResponse>() {
            @Override
            public void onSuccessed(BaseResponse data) {
                hideLoadingDialog();
                // On success the button is disabled and relabelled so the coupon cannot be claimed
                // twice from this screen.
                if ("0000".equals(data.getReturn_code())) {
                    showSuccessDialog("领取成功");
                    bind.setEnabled(false);
                    bind.setText("已领取");
                } else
                    showToast(data.getReturn_message());
            }

            @Override
            public void onFailed(Throwable e) {
                hideLoadingDialog();
            }
        }));
    }
}
