/*
 * Review screen for an order: five rating bars (cleanliness, service, facility, transport,
 * environment), a feedback box with a live length counter, and an anonymous toggle. Each bar's
 * listener copies its value into a matching float field that starts at 5.0 and shows it with the
 * "分" suffix; submit reads those fields, not the bars. The activity is its own TextWatcher, so
 * every edit redraws the counter. Submit encrypts a CommentOrderRequest and, on return code
 * "0000", shows a success layout whose button finishes the screen.
 */
package com.obnevel.order.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talnefen.base.activity.BaseActivity;
import com.talnefen.http.bussiness.API;
import com.talnefen.http.helper.HttpSubscriber;
import com.talnefen.http.request.BaseRequest;
import com.talnefen.http.request.CommentOrderRequest;
import com.talnefen.http.response.BaseResponse;
import com.talnefen.one.android.R;
import com.talnefen.utils.ActivityManager;
import com.talnefen.utils.KeysApplication;
import com.talnefen.utils.Utils;
import com.githang.statusbar.StatusBarCompat;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

//评价中心
public class CommentOrderActivity extends BaseActivity implements TextWatcher {

    @BindView(R.id.clean_rating_bar)
    MaterialRatingBar cleanRatingBar;
    @BindView(R.id.clean_score)
    TextView cleanScore;
    @BindView(R.id.service_rating_bar)
    MaterialRatingBar serviceRatingBar;
    @BindView(R.id.service_score)
    TextView serviceScore;
    @BindView(R.id.facility_rating_bar)
    MaterialRatingBar facilityRatingBar;
    @BindView(R.id.facility_score)
    TextView facilityScore;
    @BindView(R.id.transport_rating_bar)
    MaterialRatingBar transportRatingBar;
    @BindView(R.id.transport_score)
    TextView transportScore;
    @BindView(R.id.environment_rating_bar)
    MaterialRatingBar environmentRatingBar;
    @BindView(R.id.environment_score)
    TextView environmentScore;
    @BindView(R.id.feedback)
    EditText feedback;
    @BindView(R.id.text_length_msg)
    TextView textLengthMsg;
    @BindView(R.id.checkbox)
    ImageView checkbox;
    @BindView(R.id.success_layout)
    LinearLayout successLayout;

    /**
     * Read from the intent extras in onCreate and sent as the order_id of the review.
     */
    private String orderId;

    /**
     * The defaults are a full score, so an untouched bar still submits 5.0; the values change only
     * through the listeners in onCreate.
     */
    private float cleanRating = 5.0f;
    private float seviceRating = 5.0f;
    private float facilityRating = 5.0f;
    private float transportRating = 5.0f;
    private float environmentRating = 5.0f;

    /**
     * Only the counter colour depends on this limit; typing past 500 characters turns the count
     * red.
     */
    private int maxTextLength = 500;

    /**
     * Flipped by updateCheckbox and sent as "1" when true, "0" when false.
     */
    private boolean isAnonymous = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_order);
        StatusBarCompat.setStatusBarColor(this, Color.WHITE, true);
        ButterKnife.bind(this);
        context = this;

        ActivityManager.addActivity(((CommentOrderActivity) context));
        initTitle();

        // The launching intent must carry extras with an order_id.
        orderId = getIntent().getExtras().getString("order_id");

        // All five listeners follow this pattern. For example, a rating of 4.0 is stored and
        // passed to Utils.formatNumeric as "4.0" before "分" is appended.
        cleanRatingBar.setOnRatingChangeListener(new MaterialRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChanged(MaterialRatingBar ratingBar, float rating) {
                cleanRating = rating;
                cleanScore.setText(Utils.formatNumeric("" + cleanRating) + "分");
            }
        });

        serviceRatingBar.setOnRatingChangeListener(new MaterialRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChanged(MaterialRatingBar ratingBar, float rating) {
                seviceRating = rating;
                serviceScore.setText(Utils.formatNumeric("" + seviceRating) + "分");
            }
        });

        facilityRatingBar.setOnRatingChangeListener(new MaterialRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChanged(MaterialRatingBar ratingBar, float rating) {
                facilityRating = rating;
                facilityScore.setText(Utils.formatNumeric("" + facilityRating) + "分");
            }
        });

        transportRatingBar.setOnRatingChangeListener(new MaterialRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChanged(MaterialRatingBar ratingBar, float rating) {
                transportRating = rating;
                transportScore.setText(Utils.formatNumeric("" + transportRating) + "分");
            }
        });

        environmentRatingBar.setOnRatingChangeListener(new MaterialRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChanged(MaterialRatingBar ratingBar, float rating) {
                environmentRating = rating;
                environmentScore.setText(Utils.formatNumeric("" + environmentRating) + "分");
            }
        });

        // Registered after ButterKnife.bind, so feedback is already set.
        feedback.addTextChangedListener(this);
    }


    public void initTitle() {
        initTitleBar();
        setTitle("评价");
    }

    @OnClick({R.id.checkbox_layout, R.id.submit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.checkbox_layout:
                updateCheckbox();
                break;
            case R.id.submit:
                // Ratings are sent as Float.toString text, so 4.5f becomes "4.5"; review_type is
                // always "1" here.
                String anonymous = isAnonymous?"1":"0";
                String review_type = "1";
                String clean = ""+cleanRating;
                String service = ""+seviceRating;
                String facility = ""+facilityRating;
                String transport = ""+transportRating;
                String environment = ""+environmentRating;
                // The user id is read from KeysApplication.getUser_2() when the review is
                // submitted, not when the screen opens.
                String user_id = KeysApplication.getUser_2().getId();

                commentOrder(orderId,feedback.getText().toString(), review_type, clean, service, facility, transport, environment, anonymous, user_id);
                break;
        }
    }


    public void commentOrder(String order_id, String comment, String review_type, String clean, String service, String facility, String transport, String environment, String anonymous,String user_id) {
        sendMessage(1101, "评价中...");
        String enRequest = encryptObject(
                new CommentOrderRequest(order_id, comment,review_type, clean, service, facility,transport,environment,anonymous,user_id));
        addSubscription(API.commentOrder(
                new BaseRequest(enRequest),
                new HttpSubscriber<BaseResponse>() {
                    @Override
                    public void onSuccessed(BaseResponse response) {
                        // Code 1002 is sent first in both callbacks, whatever the outcome.
                        sendEmptyMessage(1002);
                        if ("0000".equals(response.getReturn_code())) {
                            sendMessage(2101,"评价成功");
                            // Only return code "0000" reaches the success view; any other code
                            // shows the server message and leaves the form editable.
                            showSuccessView();
                        } else {
                            showToast(response.getReturn_message());
                        }
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        sendEmptyMessage(1002);
                    }
                }
        ));
    }

    /**
     * The icon is set from the old state before the flag flips: going from false shows
     * icon_choose, going from true clears the image. Either way the icon matches the new value.
     */
    public void updateCheckbox(){
        if(!isAnonymous){
            checkbox.setImageResource(R.drawable.icon_choose);
        }else{
            checkbox.setImageBitmap(null);
        }
        isAnonymous = !isAnonymous;
    }

    /**
     * The success layout is made visible first, and only then is its button found and wired to
     * finish the screen.
     */
    public void showSuccessView(){
        successLayout.setVisibility(View.VISIBLE);
        Button button = (Button) successLayout.findViewById(R.id.button);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish(0);
            }
        });
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The counter is rebuilt from the full current text on every change.
        setTextLengthMsgColor(s.toString());
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Builds "length/max" text and colours only the count part. For 12 characters the text is
     * "12/500" and the black span covers "12"; for 501 characters it is "501/500" and "501" turns
     * red.
     */
    public void setTextLengthMsgColor(String s){

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(s.length() + "/" + maxTextLength);
        String curTextNum = s.length() + "";
        if (s.length() > maxTextLength) {
            spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.RED), 0,
                    curTextNum.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        } else {
            spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.BLACK), 0,
                    curTextNum.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        textLengthMsg.setText(spannableStringBuilder);
    }
}
