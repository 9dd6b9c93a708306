/*
 * Reports a save outcome: a BaseResp typed by T, or a Throwable.
 */
package com.talnefen.one.android.listener;

import com.talnefen.one.android.network.model.BaseResp;

public interface OnSaveTemporaryCallBack<T>{
    void onSuccess(BaseResp<T> baseResp);
    void onError(Throwable e);
}
