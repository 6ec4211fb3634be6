package com.viterbi.common.api;

import com.viterbi.common.entitys.APIException;

/**
 * Stand-in for the com.viterbi common library's request callback (not served).
 */
public abstract class SimpleMyCallBack {
    public abstract void onNext(Object o);

    public void onError(APIException e) {
    }
}
