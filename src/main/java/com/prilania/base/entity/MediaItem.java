/*
 * Media entry parsed from the JSON keys type and url. description and count have no
 * SerializedName, so Gson reads them by field name, and both can be set afterwards.
 */
package com.prilania.base.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MediaItem implements Serializable {

    @SerializedName("type")
    private String type;

    @SerializedName("url")
    private String url;

    private String description;
    private int count;

    public String getUrl() {
        return url;
    }

    public String getDescription() {
        return description;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getType() {
        return type;
    }
}
