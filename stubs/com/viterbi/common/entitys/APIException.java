package com.viterbi.common.entitys;

/**
 * Stand-in for the com.viterbi common library's request error (not served): a message and a code.
 */
public class APIException extends Exception {
    private final int code;

    public APIException(String message, int code) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
