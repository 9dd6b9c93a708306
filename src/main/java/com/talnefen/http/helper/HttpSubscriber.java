/*
 * Base RxJava subscriber for HTTP calls that turns each emitted item into either onSuccessed or
 * onFailed. onNext treats return codes 0401 to 0404 as token expiry: it shows a dialog, then
 * reports failure. onError reports failure first, then maps the throwable to a category and sends
 * its message to the current activity. Both dialog paths cast ActivityManager.currentActivity() to
 * BaseActivity.
 */
package com.talnefen.http.helper;

import com.talnefen.base.activity.BaseActivity;
import com.talnefen.http.response.BaseResponse;
import com.talnefen.utils.ActivityManager;

import rx.Subscriber;

public abstract class HttpSubscriber<T> extends Subscriber {


    @Override
    public void onCompleted() {

    }

    @Override
    public void onNext(Object o) {
        // Subscriber is used raw, so items arrive as Object; an item that is not a BaseResponse
        // throws ClassCastException here.
        BaseResponse baseResponse = (BaseResponse) o;
        if("0401".equals(baseResponse.getReturn_code()) || "0402".equals(baseResponse.getReturn_code()) || "0403".equals(baseResponse.getReturn_code())||"0404".equals(baseResponse.getReturn_code())){
         showTokenExpiredDialog();
            onFailed(new Throwable());
    }else{
        onSuccessed((T) o);
        }
    }

    @Override
    public void onError(Throwable e) {
        // onFailed runs before the dialog code, so subclasses are told of the failure even if the
        // activity lookup below throws.
        onFailed(e);
        RxException rxException = RxException.convertToRxException(e);
        switch (rxException.type) {
            case HTTP:
                //接口返回的报错
                showErrorDialog("请求错误");
                break;
            case CONNECT:
                showErrorDialog("网络异常");
                break;
            case TIMEOUT:
                showErrorDialog("连接超时");
                break;
            case JSON:
                showErrorDialog("解析错误");
                break;
            case UNEXPECTED:
                //其他错误
                showErrorDialog("未知异常");
                break;
        }

    }

    public abstract void onFailed(Throwable e);

    public abstract void onSuccessed(T data);

    //弹出token过期的dialog
    public void showTokenExpiredDialog(){
        BaseActivity baseActivity=(BaseActivity)ActivityManager.currentActivity();
        baseActivity.showTokenExpiredDialog();

    }

    //弹出请求出错的Dialog
    public void showErrorDialog(String msg){
        BaseActivity baseActivity=(BaseActivity)ActivityManager.currentActivity();
        baseActivity.sendMessage(3101,msg);

    }


}
