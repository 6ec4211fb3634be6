package com.viterbi.common.base;

/**
 * Stand-in for the com.viterbi common library's presenter marker type (not served).
 */
public interface BasePresenter {
}
