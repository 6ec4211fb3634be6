/*
 * List entry parsed from the JSON keys type and imgUrl. Its count field is matched by Gson under
 * its own name, and the app can set it later.
 */
package com.prilania.base.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ListItem implements Serializable {

    @SerializedName("type")
    private String type;

    @SerializedName("imgUrl")
    private String imageUrl;

    private int count;

    public void setCount(int count) {
        this.count = count;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getCount() {
        return count;
    }

    public String getType() {
        return type;
    }
}
