/*
 * Holds a server reply that Gson parses from the JSON keys code, data and msg. The data value
 * stays a raw string, and the getters give read-only access.
 */
package com.prilania.base.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ApiResponse implements Serializable {

    @SerializedName("code")
    private double code;

    @SerializedName("data")
    private String data;

    @SerializedName("msg")
    private String message;

    public String getMessage() {
        return message;
    }

    public double getCode() {
        return code;
    }

    public String getData() {
        return data;
    }
}
