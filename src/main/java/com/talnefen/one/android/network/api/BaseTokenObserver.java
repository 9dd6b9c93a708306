/*
 * Token handling for RxJava subscribers of single-object BaseResp responses. Errcode "01" saves a
 * non-empty token under the "TOKEN" preference, and errcode "93" clears the user and opens the
 * login screen. A subclass that overrides onNext must call super.onNext to keep this behaviour.
 */
package com.talnefen.one.android.network.api;

import android.content.Context;

import com.talnefen.one.android.activity.LoginActivity;
import com.talnefen.one.android.network.model.BaseResp;
import com.talnefen.one.android.util.KeysUtil;
import com.talnefen.one.android.util.PreferencesUtils;
import com.talnefen.one.android.util.StringUtils;

import rx.Observer;

/**
 * RXJava回调基础类，简化token重复代码
 */
public abstract class BaseTokenObserver<T> implements Observer<BaseResp<T>> {

    private Context context;

    public BaseTokenObserver(Context context) {
        this.context = context;
    }


    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onNext(BaseResp<T> baseResp) {
        // A null response becomes errcode "999" with a message, and neither branch below acts on
        // that code.
        if (baseResp == null) {
            baseResp = new BaseResp<>();
            baseResp.setErrcode("999");
            baseResp.setErrmsg("获取数据失败");
        }
        if ("01".equals(baseResp.getErrcode())) {
            //刷新token
            String token = baseResp.getToken();
            if (StringUtils.isNotNull(token)) {
                PreferencesUtils.putString(context, "TOKEN", token);
            }
        } else if ("93".equals(baseResp.getErrcode())) {
            //退出登录
            KeysUtil.claenUser(context);
            LoginActivity.start(context);
        }
    }
}
