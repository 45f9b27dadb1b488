/*
 * Adapts a Reactive Streams subscriber to two callbacks. Each item goes to onSuccess, and an error
 * goes to onFailure after its stack trace is printed; completion does nothing.
 */
package com.jalvelix.douyuba.net;

import com.jalvelix.douyuba.model.BaseModel;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public abstract class ApiSubscriberCallBack<T extends BaseModel> implements Subscriber<T> {

    /**
     * 请求成功
     */
    public abstract void onSuccess(T t);
    /**
     * 失败，包括请求失败，解析失败
     */
    public abstract void onFailure(Throwable e);


    @Override
    public void onSubscribe(Subscription s) {
        // Requesting Long.MAX_VALUE lifts backpressure, so the upstream emits without waiting for
        // further requests.
        s.request(Long.MAX_VALUE);
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable t) {
        t.printStackTrace();
        onFailure(t);
    }

    @Override
    public void onComplete() {

    }

}
