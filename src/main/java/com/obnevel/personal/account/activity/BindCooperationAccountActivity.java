/*
 * Shows which of WeChat, QQ and Weibo are linked to the current user, and links a new one.
 * onCreate reads the user and fetches the linked-account list, and its result reaches the handler,
 * which marks each linked row. Tapping an unlinked row asks ShareSDK for that platform's user. On
 * success the type and open id are stored in fields, and a handler message calls bindThirdAccount.
 * A successful bind sends the type back to the handler to mark that row. The fields must be set
 * before that message is sent, because the handler reads them when it runs.
 */
package com.obnevel.personal.account.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.talnefen.base.activity.BaseActivity;
import com.talnefen.http.bussiness.API;
import com.talnefen.http.helper.HttpSubscriber;
import com.talnefen.http.request.BaseRequest;
import com.talnefen.http.request.BindThirdAccountRequest;
import com.talnefen.http.request.GetThirdAccountListRequest;
import com.talnefen.http.response.BaseResponse;
import com.talnefen.http.response.GetThirdAccountListResponse;
import com.talnefen.model.User;
import com.talnefen.one.android.R;
import com.talnefen.utils.ActivityManager;
import com.talnefen.utils.KeysApplication;
import com.githang.statusbar.StatusBarCompat;

import java.util.HashMap;

public class BindCooperationAccountActivity extends BaseActivity {

    @BindView(R.id.bind_wechat_layout)
    LinearLayout bindWeChatLayout;
    @BindView(R.id.bind_weibo_layout)
    LinearLayout bindWeiboLayout;
    @BindView(R.id.bind_qq_layout)
    LinearLayout bindQQLayout;
    @BindView(R.id.bind_wechat_image)
    ImageView bindWeChatImage;
    @BindView(R.id.bind_weibo_image)
    ImageView bindWeiboImage;
    @BindView(R.id.bind_qq_image)
    ImageView bindQQImage;
    @BindView(R.id.bind_wechat_text)
    TextView bindWeChatText;
    @BindView(R.id.bind_weibo_text)
    TextView bindWeiboText;
    @BindView(R.id.bind_qq_text)
    TextView bindQQText;

    /**
     * Values for Message.what on this activity's own handler. Each one selects one branch of
     * handleMessage, so they must stay distinct.
     */
    private static final int UPDATE_BIND_TYPE_TAG = 1000;
    private static final int SET_BIND_MESSAGE_TAG = 2000;
    private static final int BIND_THIRD_ACCOUNT_TAG = 3000;

    /**
     * Logged-in user, read in onCreate. Its id goes into both requests, so it must be set before
     * any bind is handled.
     */
    private User user;

    /**
     * Hold the last authorized platform's user id and its type string ("qq", "wechat" or "weibo")
     * between the ShareSDK callback and the bind request.
     */
    private String thirdOpenId;
    private String thirdType;

    /**
     * ShareSDK and HTTP callbacks post here, so the view changes and the bind call all run inside
     * handleMessage.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                // msg.obj must be a non-null String. Anything other than "wechat" or "qq" is drawn
                // as Weibo. The linked row is made non-clickable, as in the list response below.
                case UPDATE_BIND_TYPE_TAG:
                    String type = (String) msg.obj;
                    if (type.equals("wechat")){
                        bindWeChatImage.setImageResource(R.drawable.icon_wechat_binded);
                        bindWeChatText.setText("已绑定");
                        bindWeChatText.setTextColor(ContextCompat.getColor(context, R.color.colorBlack));
                        bindWeChatLayout.setClickable(false);
                    }else if (type.equals("qq")){
                        bindQQImage.setImageResource(R.drawable.icon_qq_binded);
                        bindQQText.setText("已绑定");
                        bindQQText.setTextColor(ContextCompat.getColor(context, R.color.colorBlack));
                        bindQQLayout.setClickable(false);
                    }else {
                        bindWeiboImage.setImageResource(R.drawable.icon_weibo_binded);
                        bindWeiboText.setText("已绑定");
                        bindWeiboText.setTextColor(ContextCompat.getColor(context, R.color.colorBlack));
                        bindWeiboLayout.setClickable(false);
                    }
                    break;
                case SET_BIND_MESSAGE_TAG:
                    // A platform counts as linked only when its field is exactly "1". "1".equals
                    // keeps a null field from throwing and leaves that row unchanged. Rows already
                    // marked linked are never reset here.
                    GetThirdAccountListResponse response = (GetThirdAccountListResponse) msg.obj;
                    if ("1".equals(response.getWechat())){
                        bindWeChatImage.setImageResource(R.drawable.icon_wechat_binded);
                        bindWeChatText.setText("已绑定");
                        bindWeChatText.setTextColor(ContextCompat.getColor(context, R.color.colorBlack));
                        bindWeChatLayout.setClickable(false);
                    }

                    if ("1".equals(response.getQq())){
                        bindQQImage.setImageResource(R.drawable.icon_qq_binded);
                        bindQQText.setText("已绑定");
                        bindQQText.setTextColor(ContextCompat.getColor(context, R.color.colorBlack));
                        bindQQLayout.setClickable(false);
                    }

                    if ("1".equals(response.getWeibo())){
                        bindWeiboImage.setImageResource(R.drawable.icon_weibo_binded);
                        bindWeiboText.setText("已绑定");
                        bindWeiboText.setTextColor(ContextCompat.getColor(context, R.color.colorBlack));
                        bindWeiboLayout.setClickable(false);
                    }
                    break;
                case BIND_THIRD_ACCOUNT_TAG:{
                    // Runs the bind with the fields the ShareSDK callback stored just before it
                    // sent this message.
                    bindThirdAccount(user.getId(),thirdOpenId,thirdType);
                    break;
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_cooperation_account);
        // White status bar; the true flag asks StatusBarCompat for dark icons so they stay visible
        // on it.
        StatusBarCompat.setStatusBarColor(this ,0xffffffff,true);
        ButterKnife.bind(this);
        // context is assigned before ActivityManager registration, which casts it back to this
        // class.
        context = this;
        ActivityManager.addActivity((BindCooperationAccountActivity)context);
        initTitleBar();
        setTitle("合作账号绑定");
        // getUser_2 must return a user here, because its id drives the initial list request and
        // every later bind.
        user = KeysApplication.getUser_2();
        getThirdAccountList(user.getId());
    }

    /**
     * One handler serves all three rows. A row marked linked is made non-clickable, so only
     * unlinked platforms reach getThirdInfo.
     */
    @OnClick({R.id.bind_wechat_layout, R.id.bind_weibo_layout, R.id.bind_qq_layout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bind_wechat_layout:
                getThirdInfo(Wechat.NAME);
                break;
            case R.id.bind_weibo_layout:
                getThirdInfo(SinaWeibo.NAME);
                break;
            case R.id.bind_qq_layout:
                getThirdInfo(QQ.NAME);
                break;
        }
    }

    /**
     * Starts a ShareSDK user request for the named platform, posting 1101 with an in-progress text
     * first. The error and cancel paths post 1002, and the error path also posts 3101 with a
     * failure text.
     */
    public void getThirdInfo(final String typeName) {

        sendMessage(1101,"绑定中...");

        ShareSDK.initSDK(KeysApplication.getInstance());
        final Platform platform = ShareSDK.getPlatform(typeName);
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                // A null result map means no user data came back, so authorize is called on the
                // platform instead of binding.
                if (hashMap != null) {
                    // Maps the ShareSDK platform name to the type string sent to the server and
                    // matched by the handler. Any platform other than QQ and WeChat becomes
                    // "weibo".
                    String type = "";
                    if (QQ.NAME.equals(typeName)) {
                        type = "qq";
                    } else if (Wechat.NAME.equals(typeName)) {
                        type = "wechat";
                    } else {
                        type = "weibo";
                    }
                    thirdType = type;
                    // The open id is the platform user id that ShareSDK keeps in its local store
                    // for this platform.
                    thirdOpenId = platform.getDb().getUserId();
                    // Sent only after both fields are assigned, so the handler sees this
                    // platform's values.
                    handler.sendEmptyMessage(BIND_THIRD_ACCOUNT_TAG);
                } else {
                    platform.authorize();
                }
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                throwable.printStackTrace();
                sendEmptyMessage(1002);
                sendMessage(3101,"绑定失败");
            }

            @Override
            public void onCancel(Platform platform, int i) {
                sendEmptyMessage(1002);
            }
        });
        // showUser with null asks for the signed-in account's own profile. The result arrives in
        // onComplete, onError or onCancel above.
        platform.showUser(null);
    }

    /**
     * Encrypts the user id, open id and type, wraps them in BaseRequest and posts them. "0000"
     * alone counts as success: it posts 1002, then 2101 with a success text, then hands third_type
     * to the handler to mark its row. Any other code shows the server's message, and a transport
     * failure only posts 1002.
     */
    public void bindThirdAccount(final String user_id,final String open_id,final String third_type){
        String enRequest = encryptObject(new BindThirdAccountRequest(user_id,open_id,third_type));
        BaseRequest baseRequest = new BaseRequest(enRequest);
        addSubscription(API.bindThirdAccount(baseRequest, new HttpSubscriber<BaseResponse>() {
            @Override
            public void onSuccessed(BaseResponse baseResponse) {
                sendEmptyMessage(1002);
                if ("0000".equals(baseResponse.getReturn_code())){
                    sendMessage(2101,"绑定成功");
                    Message message = new Message();
                    message.what = UPDATE_BIND_TYPE_TAG;
                    message.obj = third_type;
                    handler.sendMessage(message);
                }else {
                    showToast(baseResponse.getReturn_message());
                }
            }

            @Override
            public void onFailed(Throwable e) {
                sendEmptyMessage(1002);
            }
        }));
    }

    /**
     * Fetches the user's linked platforms. The encrypted string is passed straight to the API,
     * unlike bindThirdAccount, which wraps it in BaseRequest. On "0000" the data object goes to
     * the handler as SET_BIND_MESSAGE_TAG. Any other code shows the server's message, and a
     * failure only posts 1002.
     */
    public void getThirdAccountList(String user_id){
        sendMessage(1101,"加载中...");
        String enRequest = encryptObject(new GetThirdAccountListRequest(user_id));
        addSubscription(API.getThirdAccountList(enRequest, new HttpSubscriber<BaseResponse<GetThirdAccountListResponse>>() {
            @Override
            public void onSuccessed(BaseResponse<GetThirdAccountListResponse> baseResponse) {
                sendEmptyMessage(1002);
                if ("0000".equals(baseResponse.getReturn_code())) {
                    Message message = new Message();
                    message.what = SET_BIND_MESSAGE_TAG;
                    message.obj = baseResponse.getData();
                    handler.sendMessage(message);
                } else {
                    showToast(baseResponse.getReturn_message());
                }
            }

            @Override
            public void onFailed(Throwable e) {
                sendEmptyMessage(1002);
            }
        }));
    }
}
