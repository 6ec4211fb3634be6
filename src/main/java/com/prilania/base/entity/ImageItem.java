/*
 * Image entry read from the JSON keys type, name and imgUrl, plus a count that the app changes
 * through setCount. The constructor lets code build entries without JSON.
 */
package com.prilania.base.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ImageItem implements Serializable {

    @SerializedName("type")
    private String type;

    @SerializedName("name")
    private String name;

    @SerializedName("imgUrl")
    private String imgUrl;

    /**
     * Has no SerializedName, so Gson maps it by the name count.
     */
    private int count;

    public ImageItem(String type,String name,String imgUrl,int count) {
        this.type = type;
        this.name = name;
        this.imgUrl = imgUrl;
        this.count = count;
    }

    public int getCount() {
        return count;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getName() {
        return name;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getType() {
        return type;
    }
}
