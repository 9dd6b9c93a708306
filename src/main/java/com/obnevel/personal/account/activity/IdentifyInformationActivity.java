/*
 * Collects a user's real name, ID number and front and back ID photos, and submits them. On create
 * it sizes the four picture views, reads the cached user and asks the server for certification
 * status. The reply goes through the handler. Return code 0002 opens the fields for editing and
 * shows the picture area and a save action; the other forwarded codes lock the fields and fetch
 * the stored name and number. Picked photos come back through onActivityResult, where isFront
 * picks the slot. Saving runs checkData, then verifyCard, which encrypts the text fields and
 * updates the cached user on success.
 */
package com.obnevel.personal.account.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talnefen.base.activity.BaseActivity;
import com.talnefen.http.bussiness.API;
import com.talnefen.http.helper.HttpSubscriber;
import com.talnefen.http.request.CheckCertificationRequest;
import com.talnefen.http.request.GetVerifyInfoRequest;
import com.talnefen.http.response.BaseResponse;
import com.talnefen.http.response.GetVerifyInfoResponse;
import com.talnefen.model.User;
import com.talnefen.one.android.R;
import com.talnefen.utils.AES;
import com.talnefen.utils.ActivityManager;
import com.talnefen.utils.KeysApplication;
import com.talnefen.utils.Utils;
import com.githang.statusbar.StatusBarCompat;
import com.obnevel.common.activity.MutiImageSelectorActivity;

/**
 * 上传真实姓名、身份证信息
 */
public class IdentifyInformationActivity extends BaseActivity {

    @BindView(R.id.real_name)
    EditText realName;
    @BindView(R.id.id_card)
    EditText idCard;
    @BindView(R.id.id_card_picture_layout)
    LinearLayout idCardPictureLayout;

    @BindView(R.id.id_card_updated_layout)
    LinearLayout idCardUpdatedLayout;

    /**
     * Set when a picker is launched and read in onActivityResult to decide whether the picked
     * image fills the front or the back slot, so only one pick can be told apart at a time.
     */
    private boolean isFront = true;
    /**
     * Null until a picture is chosen; checkData refuses to save while either URL is empty.
     */
    private String front_image_url;
    private String back_image_url;

    /**
     * Width-to-height ratio for the picture views; onCreate divides the computed width by it to
     * get one height shared by all four views.
     */
    private float IDCardRatio = 1.5851852F;

    @BindView(R.id.front_picture)
    ImageView frontPicture;

    @BindView(R.id.back_picture)
    ImageView backPicture;

    @BindView(R.id.front_picture_sample)
    ImageView frontPictureSample;
    @BindView(R.id.back_picture_sample)
    ImageView backPictureSample;

    private User user;

    /**
     * Values for message.what, so the handler can tell a verify-info reply from a
     * certification-status reply.
     */
    private static final int SET_IDENTIFY_INFORMATION_DATA_TAG = 1000;
    private static final int CHECK_USER_VERIFY_TAG = 2000;

    public static final int SAVE_IDENTIFY_INFORMATION_FINISH = 1001;
    /**
     * Network callbacks hand their results over as Messages, and this handler applies them to the
     * views.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case SET_IDENTIFY_INFORMATION_DATA_TAG:
                    GetVerifyInfoResponse verifyInfoResponse = (GetVerifyInfoResponse) msg.obj;
                    realName.setText(verifyInfoResponse.getReal_name());
                    idCard.setText(verifyInfoResponse.getCard_no());
                    break;
                case CHECK_USER_VERIFY_TAG:
                    String status = (String) msg.obj;
                    // Code 0002 leaves the fields editable and shows the picker area and the save
                    // text. Codes 0000 and 0001, the only others checkCertification forwards, lock
                    // the fields and load the saved values.
                    if("0002".equals(status)){
                        idCardPictureLayout.setVisibility(View.VISIBLE);
                        setRightText("保存");
                        realName.setFocusable(true);
                        realName.setFocusableInTouchMode(true);
                        idCard.setFocusable(true);
                        idCard.setFocusableInTouchMode(true);
                    }else{
                        // Loads the stored name and number asynchronously; the reply returns as
                        // SET_IDENTIFY_INFORMATION_DATA_TAG and fills the locked fields.
                        getVerifyInfo(user.getId());
                        idCardUpdatedLayout.setVisibility(View.VISIBLE);
                        realName.setFocusable(false);
                        realName.setFocusableInTouchMode(false);
                        disableCopyAndPaste(realName);
                        idCard.setFocusable(false);
                        idCard.setFocusableInTouchMode(false);
                        disableCopyAndPaste(idCard);
                    }
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_identify_information);
        StatusBarCompat.setStatusBarColor(this, Color.WHITE, true);
        ButterKnife.bind(this);
        context = this;
        ActivityManager.addActivity((IdentifyInformationActivity)context);
        initTitleBar();
        setTitle("证件信息");
        // Half the screen width minus 25dp, then scaled by the ratio. For example, on a 1080px
        // screen where dp2px(25) returns 75: width = 540 - 75 = 465 and height = (int)(465 /
        // 1.5851852) = 293.
        int width = Utils.screenWidth()/2 - Utils.dp2px(25);
        int height = (int) (width/IDCardRatio);
        // The casts assume the image views sit in FrameLayouts and the sample views in
        // LinearLayouts; any other parent in the layout throws ClassCastException.
        FrameLayout.LayoutParams front_params = (FrameLayout.LayoutParams) frontPicture.getLayoutParams();
        FrameLayout.LayoutParams back_params = (FrameLayout.LayoutParams) backPicture.getLayoutParams();
        front_params.height = height;
        back_params.height = height;
        LinearLayout.LayoutParams frontSampleParams = (LinearLayout.LayoutParams) frontPictureSample.getLayoutParams();
        LinearLayout.LayoutParams backSampleParams = (LinearLayout.LayoutParams) backPictureSample.getLayoutParams();
        frontSampleParams.height = height;
        backSampleParams.height = height;
        // Assumes a logged-in user is cached, because getId is called on it at once. The same user
        // is reused by later saves.
        user = KeysApplication.getUser_2();
        checkCertification(user.getId());
    }

    @OnClick({R.id.add_front_picture_layout, R.id.add_back_picture_layout, R.id.right_text})
    public void OnClick(View view){
        switch (view.getId()){
            case R.id.add_front_picture_layout:
                // Both slots share request code 1000, so isFront is the only thing that tells the
                // two results apart.
                startActivityForResult(new Bundle(), MutiImageSelectorActivity.class, 1000);
                isFront = true;
                break;
            case R.id.add_back_picture_layout:
                startActivityForResult(new Bundle(), MutiImageSelectorActivity.class, 1000);
                isFront = false;
                break;
            case R.id.right_text:
                if(checkData()){
                    verifyCard(user.getId(), realName.getText().toString(), idCard.getText().toString(),
                            front_image_url, back_image_url);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode){
            case 1000:
                if(resultCode == Activity.RESULT_OK){
                    if(isFront){
                        // Takes only the first entry of SELECTED_DATA and expects data to be
                        // non-null whenever the result is RESULT_OK.
                        front_image_url = data.getStringArrayListExtra("SELECTED_DATA").get(0);
                        Utils.loadUrl(front_image_url, frontPicture);
                    }else{
                        back_image_url = data.getStringArrayListExtra("SELECTED_DATA").get(0);
                        Utils.loadUrl(back_image_url, backPicture);
                    }

                }
                break;
        }
    }

    /**
     * Checks run in a fixed order and only the first failure is toasted. For example, a valid name
     * and number with no back picture shows only the back-picture message.
     */
    public boolean checkData(){
        boolean result = false;
        if(Utils.isNull(realName.getText().toString())){
            showToast("请填写真实姓名");
        }else if(Utils.isNull(idCard.getText().toString())){
            showToast("请填写身份证号码");
        }else if(!Utils.isValidIDCard(idCard.getText().toString())){
            showToast("请填写正确的身份证号码");
        }else if(Utils.isNull(front_image_url)){
            showToast("请选择身份证正面图片");
        }else if(Utils.isNull(back_image_url)){
            showToast("请选择身份证反面图片");
        }else{
            result = true;
        }
        return result;
    }

    public void verifyCard(final String user_id, final String real_name, final String card_no,
                           String front_image_url, String back_image_url){
        // The sendMessage with code 1101 sent before the request is matched by
        // sendEmptyMessage(1002) in both the success and the failure callback.
        sendMessage(1101, "保存中...");
        // The user id, name and number are AES-encrypted; the two image URLs are passed as they
        // are.
        addSubscription(API.verifyCard(AES.encrypt(user_id), AES.encrypt(real_name),
                AES.encrypt(card_no), front_image_url, back_image_url, new HttpSubscriber<BaseResponse>() {
                    @Override
                    public void onSuccessed(BaseResponse baseResponse) {
                        sendEmptyMessage(1002);
                        if("0000".equals(baseResponse.getReturn_code())){
                            sendMessage(2101, "保存成功");
                            // After finish(1000), the cached user gets the new card number and is
                            // written back together with the current token.
                            finish(1000);
                            User user_2 = KeysApplication.getUser_2();
                            user_2.setCard_no(card_no);
                            user_2.setCard_picture("card_picture_path");
                            KeysApplication.writeUserData( KeysApplication.getToken(), user_2);
                        }else{
                            showToast(baseResponse.getReturn_message());
                        }
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        sendEmptyMessage(1002);
                    }
                }));
    }

    public void checkCertification(String user_id){
        // The request object is encrypted into a string before it goes to the API.
        String enRequest = encryptObject(new CheckCertificationRequest(user_id));
        addSubscription(API.checkCertification(enRequest, new HttpSubscriber<BaseResponse>() {
            @Override
            public void onSuccessed(BaseResponse baseResponse) {
                // Only 0000, 0001 and 0002 reach the handler. Any other code shows the server's
                // message and leaves both layouts as inflated.
                if("0000".equals(baseResponse.getReturn_code()) || "0001".equals(baseResponse.getReturn_code())
                        || "0002".equals(baseResponse.getReturn_code())){

                    Message message = new Message();
                    message.what = CHECK_USER_VERIFY_TAG;
                    message.obj = baseResponse.getReturn_code();
                    handler.sendMessage(message);
                }else{
                    showToast(baseResponse.getReturn_message());
                }
            }

            @Override
            public void onFailed(Throwable e) {
            }
        }));
    }

    public void getVerifyInfo(String user_id){
        String enRequest = encryptObject(new GetVerifyInfoRequest(user_id));
        addSubscription(API.getVerifyInfo(enRequest, new HttpSubscriber<BaseResponse<GetVerifyInfoResponse>>() {
            @Override
            public void onSuccessed(BaseResponse baseResponse) {
                // Passes the response data to the handler, which casts it to
                // GetVerifyInfoResponse.
                if("0000".equals(baseResponse.getReturn_code())){
                    Message msg = new Message();
                    msg.what = SET_IDENTIFY_INFORMATION_DATA_TAG;
                    msg.obj = baseResponse.getData();
                    handler.sendMessage(msg);
                }else{
                    showToast(baseResponse.getReturn_message());
                }
            }

            @Override
            public void onFailed(Throwable e) {

            }
        }));
    }
}
