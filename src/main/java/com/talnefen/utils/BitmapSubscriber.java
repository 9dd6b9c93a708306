/*
 * Reduces RxJava's three Subscriber callbacks to two: each emitted item goes to onSuccessed, an
 * error to onFailed, and completion is ignored.
 */
package com.talnefen.utils;

import rx.Subscriber;

public abstract class BitmapSubscriber<T> extends Subscriber<T> {

    @Override
    public void onCompleted() {
    }

    @Override
    public void onNext(T t) {
        onSuccessed(t);
    }

    @Override
    public void onError(Throwable e) {
        onFailed(e);
    }

    public abstract void onSuccessed(T data);

    public abstract void onFailed(Throwable e);
}
