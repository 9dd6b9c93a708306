/*
 * Runs the password step of registration: it checks that the password and its confirmation are
 * filled in and equal, then posts the phone and code extras from the host activity's intent, with
 * the password and invite code, to the register API. The request runs on an IO thread and reports
 * back on the main thread. There a successful reply is saved to preferences and registered with
 * JPush as an alias and tag, then returned to the caller as RESULT_OK with registerFlag set before
 * the host activity finishes. The base-class flag isClick is raised on each accepted click, and
 * each validation failure, error, reply and unhandled view id sends UNLOCK_CLICK to unlockHandler.
 */
package com.talnefen.one.android.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import cn.jpush.android.api.JPushInterface;

import com.talnefen.one.android.KeysApplication;
import com.talnefen.one.android.R;
import com.talnefen.one.android.network.Network;
import com.talnefen.one.android.network.RequestUtils;
import com.talnefen.one.android.network.api.BaseTokenObserver;
import com.talnefen.one.android.network.model.BaseResp;
import com.talnefen.one.android.network.model.LoginVO;
import com.talnefen.one.android.util.PreferencesUtils;
import com.talnefen.one.android.util.StringUtils;
import com.melnenor.fragment.BaseRXAndroidFragment;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RegisterSecondFragment extends BaseRXAndroidFragment implements View.OnClickListener {

    /**
     * Root view kept after the first inflate so later onCreateView calls reuse it instead of
     * inflating again.
     */
    private View contentView;
    private EditText etRePassword;
    private Button btnRegisterSecondStep;
    private EditText etInvitecode;
    private EditText etPassword;
    /**
     * Created only on the first inflate; HomeHandler turns whatever it receives into UNLOCK_CLICK
     * on unlockHandler.
     */
    private Handler mHandler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A View can have only one parent, so a cached view still attached to an earlier container
        // is removed from it first; adding a view that already has a parent throws
        // IllegalStateException.
        if (contentView != null) {
            ViewGroup vg = (ViewGroup) contentView.getParent();
            if (vg != null) {
                vg.removeView(contentView);
            }
            return contentView;
        }
        mHandler = new HomeHandler(this);
        contentView = inflater.inflate(R.layout.fragment_register_second_layout, container, false);
         etRePassword = (EditText) contentView.findViewById(R.id.et_repassword);
        btnRegisterSecondStep = (Button) contentView.findViewById(R.id.btn_register_second_step);
        etInvitecode = (EditText) contentView.findViewById(R.id.et_invitecode);
        btnRegisterSecondStep.setOnClickListener(this);
        etPassword = (EditText) contentView.findViewById(R.id.et_password);

        return contentView;

    }

    @Override
    public void onClick(View view) {
        // A click that arrives while isClick is still set is ignored, so one tap starts at most
        // one request until the unlock message is sent.
        if (!isClick) {
            isClick = true;
            switch (view.getId()) {
                case R.id.btn_register_second_step:
                    // Checks run in order: empty password, then empty confirmation, then mismatch.
                    // Only the first failing check is shown, and each one sends the unlock before
                    // returning.
                    if (TextUtils.isEmpty(etPassword.getText())){
                        showErrorDialog("请输入密码");
                        unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                        return;
                    }else if (TextUtils.isEmpty(etRePassword.getText())){
                        showErrorDialog("请输入确认密码");
                        unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                        return;
                    }else if (!etPassword.getText().toString().equals(etRePassword.getText().toString())){
                        showErrorDialog("密码和确认密码不同");
                        unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                        return;
                    }

                    //调用注册方法：
                    HashMap<String, String> params = new HashMap<>();
                    // Phone and code come from the extras "phone" and "yzm" of the intent that
                    // started the host activity; getStringExtra returns null for a missing extra,
                    // and that null goes into the map as is.
                    params.put("telephone",getActivity().getIntent().getStringExtra("phone"));
                    params.put("code",getActivity().getIntent().getStringExtra("yzm"));
                    params.put("password", etPassword.getText().toString());
                    // email is always sent empty and b_pass is always "1"; the invite code may be
                    // an empty string.
                    params.put("email", "");
                    params.put("b_pass", "1");
                    params.put("invitecode",etInvitecode.getText().toString());
                    // The map is turned into the single string argument that newRegister takes.
                    String pa = RequestUtils.processData(params);
                    showProcess("正在注册");
                    // Called before subscription is reassigned to the new request.
                    unsubscribe();
                    // The call runs on an IO scheduler and its callbacks arrive on the main
                    // thread, which the dialog, preference and activity calls below need.
                    subscription = Network.getKeysApi().newRegister(pa)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new BaseTokenObserver<LoginVO>(getActivity()) {
                                @Override
                                public void onCompleted() {

                                }

                                @Override
                                public void onError(Throwable e) {
                                    // String.valueOf keeps Log.e from getting a null message; any
                                    // failure, not only a network one, shows the same dialog.
                                    Log.e("error", String.valueOf(e.getMessage()));
                                    showErrorDialog("注册失败,网络异常！");
                                    unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                                }

                                @Override
                                public void onNext(BaseResp<LoginVO> baseResp) {

                                    // The unlock is sent before the reply is examined, so it
                                    // happens for success and error codes alike.
                                    unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                                    super.onNext(baseResp);

                                    Log.e("TAG", baseResp.toString());
                                    // Errcode "01" is the only reply treated as success; any other
                                    // code shows the server's errmsg and leaves the screen open.
                                    if ("01".equals(baseResp.getErrcode())){
                                        showToast(baseResp.getErrmsg());
                                        dismissProcess();
                                        //储存用户信息
                                        PreferencesUtils.putString(getActivity(), "USER_ID", baseResp.getData().getUserid());
                                        // Name is last name plus first name with every "null" text
                                        // removed, e.g. lastname "Wang" and firstname null give
                                        // "Wangnull", then "Wang"; getData() must be non-null on
                                        // this path.
                                        PreferencesUtils.putString(getActivity(), "USER_NAME", (baseResp.getData().getLastname() + baseResp.getData().getFirstname()).replace("null", ""));
                                        PreferencesUtils.putString(getActivity(), "USER_TELEPHONE", baseResp.getData().getTelephone());
                                        PreferencesUtils.putString(getActivity(), "USER_SEX", baseResp.getData().getSex());
                                        PreferencesUtils.putString(getActivity(), "USER_CARD_TYPE", baseResp.getData().getCard_type());
                                        PreferencesUtils.putString(getActivity(), "USER_EMAIL", baseResp.getData().getEmail());
                                        PreferencesUtils.putString(getActivity(), "USER_INVITE_COUNT", baseResp.getData().getInvite_count());
                                        PreferencesUtils.putString(getActivity(), "USER_INVITE_CODE", baseResp.getData().getInvite_code());
                                        PreferencesUtils.putString(getActivity(), "USER_LASTNAME", baseResp.getData().getLastname());
                                        PreferencesUtils.putString(getActivity(), "USER_FIRSTNAME", baseResp.getData().getFirstname());
                                        PreferencesUtils.putString(getActivity(), "USER_CARD_ID", baseResp.getData().getCard_id());
                                        PreferencesUtils.putString(getActivity(), "USER_PHOTO", baseResp.getData().getPhoto());
                                        PreferencesUtils.putString(getActivity(), "USER_REDOMCHAR", baseResp.getData().getRedomchar());

                                        // Alias stays empty unless StringUtils.isNotNull accepts
                                        // the returned telephone; every user gets the one tag
                                        // KEYSAPPUSER, and KeysApplication.mAliasCallback receives
                                        // the outcome.
                                        String alias = "";
                                        if(StringUtils.isNotNull(baseResp.getData().getTelephone())){
                                            alias = baseResp.getData().getTelephone();
                                        }
                                        Set<String> tags = new HashSet<String>();
                                        tags.add("KEYSAPPUSER");
                                        //极光推送别名和标签设置
                                        JPushInterface.setAliasAndTags(getActivity(),alias, tags, KeysApplication.mAliasCallback);

                                        Intent intent = new Intent();

                                        // The caller gets RESULT_OK with registerFlag true, and
                                        // the host activity finishes right after.
                                        intent.putExtra("registerFlag",true);
                                        getActivity().setResult(Activity.RESULT_OK, intent);
                                        getActivity().finish();
                                    }else {
                                        showErrorDialog(baseResp.getErrmsg());
                                    }

                                }
                            });

                    break;
                default:
                    // Any other view id only sends the unlock, matching the isClick flag raised
                    // above.
                    unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                    break;
            }
        }

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }


    /**
     * 创建handler内部类
     */
    static class HomeHandler extends Handler {
        /**
         * The weak reference lets the fragment be collected while messages are still queued for
         * this handler.
         */
        private WeakReference<RegisterSecondFragment> wrf;

        public HomeHandler(RegisterSecondFragment hf) {
            if (wrf == null) {
                wrf = new WeakReference<RegisterSecondFragment>(hf);
            }
        }

        @Override
        public void handleMessage(Message msg) {
            // Does nothing once the fragment is gone; otherwise any message, whatever its what
            // value, becomes UNLOCK_CLICK on the fragment's unlockHandler.
            RegisterSecondFragment hf = wrf.get();
            if (hf != null) {
                int what = msg.what;
                hf.unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
            }
        }
    }
}
