package com.viterbi.common.base;

/**
 * Stand-in for the com.viterbi common library's view type (not served): what a presenter calls back.
 */
public interface BaseView {
    void hideLoading();
}
