package com.viterbi.basecore;

import android.app.Activity;

/**
 * Plain stand-in for the com.viterbi.basecore ad layer (not served, not rebuilt): it shows no ad
 * and lets the guarded action run at once.
 */
public class BaseCoreManager {
    private static final BaseCoreManager INSTANCE = new BaseCoreManager();

    public interface OnCompleteListener {
        void onComplete();
    }

    public static BaseCoreManager getInstance() {
        return INSTANCE;
    }

    public void attach(Activity activity) {
    }

    public void checkAndRun(Activity activity, OnCompleteListener listener) {
        listener.onComplete();
    }
}
