/*
 * Gson target for a JSON object with the keys imgUrl and sentence, read through getters only.
 */
package com.prilania.base.entity;

import com.google.gson.annotations.SerializedName;

public class SentenceItem {

    @SerializedName("imgUrl")
    private String imageUrl;

    @SerializedName("sentence")
    private String sentence;

    public String getImageUrl() {
        return imageUrl;
    }

    public String getSentence() {
        return sentence;
    }
}
