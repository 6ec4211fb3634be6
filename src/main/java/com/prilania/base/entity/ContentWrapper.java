/*
 * Wrapper that Gson fills from a JSON object's content key, exposing the string read-only.
 */
package com.prilania.base.entity;

import com.google.gson.annotations.SerializedName;

public class ContentWrapper {
    @SerializedName("content")
    private String content;

    public String getContent() {
        return content;
    }
}
