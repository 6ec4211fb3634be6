package com.viterbi.common.base;

import com.google.gson.Gson;
import com.viterbi.common.api.ApiWrapper;
import com.viterbi.common.api.SimpleMyCallBack;
import com.viterbi.common.entitys.APIException;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * Stand-in for the com.viterbi common library's presenter base (not served): runs a request off
 * the main thread and delivers its result or error on the main thread.
 */
public class BaseCommonPresenter<V extends BaseView> {
    protected V view;
    protected ApiWrapper mApiWrapper;
    protected Gson mGson;

    public BaseCommonPresenter(V view) {
        this.view = view;
        this.mApiWrapper = new ApiWrapper();
        this.mGson = new Gson();
    }

    protected void newMyConsumer(Observable<Object> observable, SimpleMyCallBack callBack) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callBack::onNext, e -> callBack.onError(e instanceof APIException
                        ? (APIException) e : new APIException(e.getMessage(), -1)));
    }
}
