/*
 * Navigation entry with type, name and url from JSON and a count that can change. It can be built
 * either by Gson or through the four-argument constructor.
 */
package com.prilania.base.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class NavItem implements Serializable {

    @SerializedName("type")
    private String type;
    @SerializedName("name")
    private String name;
    @SerializedName("url")
    private String url;

    /**
     * Gson reads it under the key count, and setCount changes it later.
     */
    private int count;

    public NavItem(String type, String name, String url, int count) {
        this.type = type;
        this.name = name;
        this.url = url;
        this.count = count;
    }

    public String getUrl() {
        return url;
    }

    public String getName() {
        return name;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getType() {
        return type;
    }
}
