/*
 * Shows the stored user's profile (avatar, nickname, gender, email, birthday, formatted mobile,
 * verification status) and lets each field be changed. Row taps open a dialog, an image picker or
 * another screen; dialog confirmations call an edit method that encrypts a request, sends it
 * through API and, on return code "0000", writes the returned user back into KeysApplication
 * together with the current token. Screen refreshes go through the handler: SET_USER_DATA_TAG
 * reruns setUserData, which reloads every view from KeysApplication and starts checkCertification,
 * whose result returns as CHECK_USER_VERIFY_TAG. Edit callbacks read the user field, which
 * setUserData fills only when KeysApplication holds a user.
 */
package com.obnevel.personal.account.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talnefen.base.activity.BaseActivity;
import com.talnefen.http.bussiness.API;
import com.talnefen.http.helper.HttpSubscriber;
import com.talnefen.http.request.BaseRequest;
import com.talnefen.http.request.CheckCertificationRequest;
import com.talnefen.http.request.EditBirthdayRequest;
import com.talnefen.http.request.EditEmailRequest;
import com.talnefen.http.request.EditGenderRequest;
import com.talnefen.http.request.EditNickNameRequest;
import com.talnefen.http.response.BaseResponse;
import com.talnefen.http.response.EditBirthdayResponse;
import com.talnefen.http.response.EditEmailResponse;
import com.talnefen.http.response.EditGenderResponse;
import com.talnefen.http.response.EditNickNameResponse;
import com.talnefen.model.User;
import com.talnefen.one.android.R;
import com.talnefen.utils.AES;
import com.talnefen.utils.ActivityManager;
import com.talnefen.utils.KeysApplication;
import com.talnefen.utils.Utils;
import com.talnefen.view.dialog.DatePickerDialog;
import com.talnefen.view.dialog.EditDialog;
import com.talnefen.view.dialog.MenuDialog;
import com.githang.statusbar.StatusBarCompat;
import com.obnevel.common.activity.MutiImageSelectorActivity;

/**
 * 账户管理
 */
public class AccountManagementActivity extends BaseActivity {
    @BindView(R.id.user_protrait)
    ImageView userProtrait;
    @BindView(R.id.nick_name)
    TextView nickName;
    @BindView(R.id.gender)
    TextView gender;
    @BindView(R.id.email)
    TextView email;
    @BindView(R.id.birthday)
    TextView birthday;
    @BindView(R.id.change_bind_mobile)
    TextView changeBindMobile;
    @BindView(R.id.card_message)
    TextView cardMessage;

    /**
     * Copy of the stored user taken by setUserData; every dialog and picker callback reads its id,
     * and it is replaced on each refresh.
     */
    private User user;

    /**
     * Menu entries in display order; the index MenuDialog reports picks the string sent to the
     * server, e.g. which = 1 sends "女".
     */
    private String[] genderStr = {"男", "女"};

    /**
     * Handler message codes, separate from the startActivityForResult request code 1000 even
     * though the values match.
     */
    private static final int SET_USER_DATA_TAG = 1000;
    private static final int CHECK_USER_VERIFY_TAG = 2000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must run before ButterKnife.bind so the bound views exist, and
        // setUserData comes last because it writes into them.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_management);
        StatusBarCompat.setStatusBarColor(this, Color.WHITE, true);
        ButterKnife.bind(this);
        context = AccountManagementActivity.this;
        // The activity registers itself with ActivityManager, using the context field from
        // BaseActivity cast back to this class.
        ActivityManager.addActivity((AccountManagementActivity) context);
        initTitle();
        setUserData();
    }

    public void initTitle() {
        initTitleBar();
        setTitle("账户管理");
    }

    /**
     * Created during field initialisation with the no-argument constructor, so it is tied to the
     * looper of the thread building the activity; request callbacks post here instead of
     * refreshing views directly.
     */
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SET_USER_DATA_TAG:
                    setUserData();
                    break;
                case CHECK_USER_VERIFY_TAG:
                    // obj carries the certification return code; checkCertification only posts
                    // "0000", "0001" and "0002", mapped to verified, under review and not
                    // verified, and any other value would leave the text unchanged.
                    String typeCode = (String) msg.obj;
                    if ("0000".equals(typeCode)) {
                        cardMessage.setText("已实名认证");
                    } else if ("0001".equals(typeCode)) {
                        cardMessage.setText("审核中");
                    } else if ("0002".equals(typeCode)) {
                        cardMessage.setText("未实名认证");
                    }
                    break;
            }
        }
    };

    /**
     * Reads the global user each time, so after an edit has written new data this shows the
     * server's copy. The avatar is always loaded, but each text view is only overwritten when
     * Utils.isNotNull accepts the value, otherwise it keeps its previous text.
     */
    public void setUserData() {
        if (KeysApplication.getUser_2() != null) {
            user = KeysApplication.getUser_2();
            Utils.loadUrlCircle(user.getAvatar(), userProtrait);
            if (Utils.isNotNull(user.getNick_name())) {
                nickName.setText(user.getNick_name());
            }
            if (Utils.isNotNull(user.getGender())) {
                gender.setText(user.getGender());
            }
            if (Utils.isNotNull(user.getEmail())) {
                email.setText(user.getEmail());
            }
            if (Utils.isNotNull(user.getBirthday())) {
                // The birthday is stored in one date layout and converted by Utils for display.
                birthday.setText(Utils.formatDate3ToFormatDate2(user.getBirthday()));
            }
            if (Utils.isNotNull(user.getMobile())) {
                changeBindMobile.setText(Utils.formatMobile(user.getMobile()));
            }
            // Every refresh re-queries verification, so each successful edit also triggers a new
            // certification request.
            checkCertification(user.getId());
        }
    }

    @OnClick({R.id.bind_third_account_layout,
            R.id.email_layout,
            R.id.gender_layout,
            R.id.birthday_layout,
            R.id.modify_password_layout,
            R.id.nick_name_layout,
            R.id.change_bind_mobile_layout,
            R.id.user_message_layout,
            R.id.identify_information_layout
    })
    public void onClick(View view) {
        // Bound through the @OnClick list above; navigation rows just start another screen,
        // editable rows open a dialog.
        switch (view.getId()) {
            case R.id.bind_third_account_layout:
                startActivity(BindCooperationAccountActivity.class);
                break;
            case R.id.modify_password_layout:
                startActivity(ModifyPasswordActivity.class);
                break;
            case R.id.nick_name_layout:
                //昵称设置
                final EditDialog editNickNameDialog = new EditDialog(AccountManagementActivity.this, R.style.Customdialog);
                editNickNameDialog.setOnConfirmListener(new EditDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm(String message) {
                        // The name is checked with Utils.isValidUserName before any request; a
                        // rejected name shows a toast and sends nothing.
                        if (Utils.isValidUserName(message)) {
                            editNickName(user.getId(), message);
                        } else {
                            showToast("请输入正确的用户名");
                        }
                    }
                });
                editNickNameDialog.show();
                editNickNameDialog.setTitle("请输入昵称");
                editNickNameDialog.setEditTextHint("请输入您的昵称");
                //最多10个字符
                editNickNameDialog.setMaxWidth(10);
                // Prefills the current nickname, or an empty field when there is none.
                editNickNameDialog.setEditText(user.getNick_name() == null ? "" : user.getNick_name());
                break;
            case R.id.gender_layout:
                //性别
                MenuDialog genderMenuDialog = new MenuDialog(AccountManagementActivity.this,
                        R.style.Customdialog,
                        genderStr);
                genderMenuDialog.setOnMenuClickListener(new MenuDialog.OnMenuClickListener() {
                    @Override
                    public void onMenuClick(int which) {
                        // Sends the chosen label itself, so the server receives the same text that
                        // setUserData later shows.
                        editGender(user.getId(), genderStr[which]);
                    }
                });
                genderMenuDialog.show();
                break;

            case R.id.email_layout:
                //邮箱
                final EditDialog editEmailDialog = new EditDialog(AccountManagementActivity.this, R.style.Customdialog);
                editEmailDialog.setOnConfirmListener(new EditDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm(String message) {
                        // Validity comes from Utils.isValidEmail; the hint below describes the
                        // expected input but is not what enforces it.
                        if (Utils.isValidEmail(message)) {
                            editEmail(user.getId(), message);
                        } else {
                            showToast("请输入正确的邮箱");
                        }
                    }
                });
                editEmailDialog.show();
                editEmailDialog.setTitle("请输入电子邮箱");
                editEmailDialog.setEditTextHint("2-30个字符，支持英文、数字");
                editEmailDialog.setEditText(user.getEmail() == null ? "" : user.getEmail());
                break;
            case R.id.birthday_layout:
                //生日
                final DatePickerDialog datePickDialog = new DatePickerDialog(this, R.style.Customdialog);
                datePickDialog.setOnConfirmListener(new DatePickerDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm(int year, int month, int day) {
                        // Builds the birthday as year.month.day without zero padding, e.g. 1990,
                        // 5, 3 gives "1990.5.3", using the numbers exactly as DatePickerDialog
                        // reports them.
                        editBirthday(user.getId(), "" + year + "." + month + "." + day);
                    }
                });
                datePickDialog.show();
                break;
            //修改绑定手机号
            case R.id.change_bind_mobile_layout:
                startActivity(BindNewMobileActivity.class);
                break;
            //修改头像
            case R.id.user_message_layout:
                Bundle bundle = new Bundle();
                // Request code 1000 is the one onActivityResult checks for; the bundle is empty.
                startActivityForResult(bundle, MutiImageSelectorActivity.class, 1000);
                break;
            case R.id.identify_information_layout:
                startActivity(IdentifyInformationActivity.class);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 1000:
                // Only an OK result with a non-empty "SELECTED_DATA" list leads to an upload, and
                // only its first entry is used.
                if (resultCode == RESULT_OK) {
                    // 获取返回的图片列表
                    if (data.getStringArrayListExtra("SELECTED_DATA").size() > 0) {
                        editAvatar(user.getId(), data.getStringArrayListExtra("SELECTED_DATA").get(0));
                    }
                }
                break;
        }
    }

    /**
     * 修改头像
     */
    public void editAvatar(String user_id, String image_url) {
        // Unlike the other edits, only the user id is encrypted with AES and the image path is
        // passed as is. On "0000" the response's return message is stored as the new avatar on the
        // global user. A refresh is posted after success, rejection and failure alike, so the
        // screen always reloads from stored data.
        sendMessage(1101, "修改中...");
        addSubscription(API.editAvatar(AES.encrypt(user_id), image_url, new HttpSubscriber<BaseResponse>() {
            @Override
            public void onSuccessed(BaseResponse response) {
                sendEmptyMessage(1002);
                if ("0000".equals(response.getReturn_code())) {
                    sendMessage(2101, "修改成功");
                    String token = KeysApplication.getToken();
                    // This local user is the object from KeysApplication, not the field, so the
                    // change is made to the stored copy before it is written back.
                    User user = KeysApplication.getUser_2();
                    user.setAvatar(response.getReturn_message());
                    KeysApplication.writeUserData(token, user);
                    handler.sendEmptyMessage(SET_USER_DATA_TAG);
                } else {
                    showToast(response.getReturn_message());
                }
                handler.sendEmptyMessage(SET_USER_DATA_TAG);
            }

            @Override
            public void onFailed(Throwable e) {
                sendEmptyMessage(1002);
                handler.sendEmptyMessage(SET_USER_DATA_TAG);
            }
        }));
    }

    /**
     * 编辑昵称
     */
    public void editNickName(String user_id, String nick_name) {
        sendMessage(1101, "修改中...");
        // encryptObject from BaseActivity turns the request object into a string, which is then
        // wrapped in a BaseRequest.
        String enRequest = encryptObject(new EditNickNameRequest(user_id, nick_name));
        addSubscription(API.editNickName(new BaseRequest(enRequest), new HttpSubscriber<BaseResponse<EditNickNameResponse>>() {
            @Override
            public void onSuccessed(BaseResponse<EditNickNameResponse> response) {
                sendEmptyMessage(1002);
                if ("0000".equals(response.getReturn_code())) {
                    sendMessage(2101, "修改成功");
                    String token = KeysApplication.getToken();
                    // The returned data object replaces the stored user as a whole, not just the
                    // nickname.
                    User user = response.getData();
                    KeysApplication.writeUserData(token, user);
                    handler.sendEmptyMessage(SET_USER_DATA_TAG);
                } else {
                    showToast(response.getReturn_message());
                }
            }

            @Override
            public void onFailed(Throwable e) {
                // A failed request only sends 1002 and posts no refresh, so the screen keeps its
                // old values.
                sendEmptyMessage(1002);
            }
        }));
    }

    /**
     * 修改用户性别
     */
    public void editGender(String user_id, String gender) {
        sendMessage(1101, "修改中...");
        // Same flow as editNickName: in-progress message, encrypted request, then store and
        // refresh on "0000".
        String enRequest = encryptObject(new EditGenderRequest(user_id, gender));
        addSubscription(API.editGender(new BaseRequest(enRequest), new HttpSubscriber<BaseResponse<EditGenderResponse>>() {
            @Override
            public void onSuccessed(BaseResponse<EditGenderResponse> response) {
                sendEmptyMessage(1002);
                if ("0000".equals(response.getReturn_code())) {
                    sendMessage(2101, "修改成功");
                    String token = KeysApplication.getToken();
                    User user = response.getData();
                    KeysApplication.writeUserData(token, user);
                    handler.sendEmptyMessage(SET_USER_DATA_TAG);
                } else {
                    // A rejected change shows the server's own message as a toast.
                    showToast(response.getReturn_message());
                }
            }

            @Override
            public void onFailed(Throwable e) {
                sendEmptyMessage(1002);
            }
        }));
    }

    /**
     * 编辑邮箱
     */
    public void editEmail(String user_id, String email) {
        sendMessage(1101, "修改中...");
        // The email travels inside the encrypted request object together with the user id.
        String enRequest = encryptObject(new EditEmailRequest(user_id, email));
        addSubscription(API.editEmail(new BaseRequest(enRequest), new HttpSubscriber<BaseResponse<EditEmailResponse>>() {
            @Override
            public void onSuccessed(BaseResponse<EditEmailResponse> response) {
                sendEmptyMessage(1002);
                if ("0000".equals(response.getReturn_code())) {
                    sendMessage(2101, "修改成功");
                    String token = KeysApplication.getToken();
                    User user = response.getData();
                    KeysApplication.writeUserData(token, user);
                    handler.sendEmptyMessage(SET_USER_DATA_TAG);
                } else {
                    // Email and birthday rejections send 3001 instead of showing the server's
                    // message as nickname and gender do.
                    sendEmptyMessage(3001);
                }
            }

            @Override
            public void onFailed(Throwable e) {
                sendEmptyMessage(1002);
            }
        }));
    }

    /**
     * 编辑生日
     */
    public void editBirthday(String user_id, String birthday) {
        sendMessage(1101, "修改中...");
        // The birthday string is the "year.month.day" form built in the date dialog callback.
        String enRequest = encryptObject(new EditBirthdayRequest(user_id, birthday));
        addSubscription(API.editBirthday(new BaseRequest(enRequest), new HttpSubscriber<BaseResponse<EditBirthdayResponse>>() {
            @Override
            public void onSuccessed(BaseResponse<EditBirthdayResponse> response) {
                sendEmptyMessage(1002);
                if ("0000".equals(response.getReturn_code())) {
                    sendMessage(2101, "修改成功");
                    String token = KeysApplication.getToken();
                    User user = response.getData();
                    KeysApplication.writeUserData(token, user);
                    handler.sendEmptyMessage(SET_USER_DATA_TAG);
                } else {
                    // Same rejection handling as editEmail; nothing is written back and no refresh
                    // is posted.
                    sendEmptyMessage(3001);
                }
            }

            @Override
            public void onFailed(Throwable e) {
                sendEmptyMessage(1002);
            }
        }));
    }

    /**
     * 查询认证信息
     */
    public void checkCertification(String user_id) {
        // The encrypted string is passed to API directly, without the BaseRequest wrapper used by
        // the edit methods.
        String enRequest = encryptObject(new CheckCertificationRequest(user_id));
        addSubscription(API.checkCertification(enRequest, new HttpSubscriber<BaseResponse>() {
            @Override
            public void onSuccessed(BaseResponse response) {
                // Any other return code, and any failure, is ignored, leaving cardMessage as it
                // was.
                if ("0000".equals(response.getReturn_code())
                        || "0001".equals(response.getReturn_code())
                        || "0002".equals(response.getReturn_code())) {
                    Message msg = new Message();
                    msg.what = CHECK_USER_VERIFY_TAG;
                    msg.obj = response.getReturn_code();
                    // The code is handed to the handler, which maps it to a label, rather than
                    // setting the text here.
                    handler.sendMessage(msg);
                }
            }

            @Override
            public void onFailed(Throwable e) {

            }
        }));
    }


}
