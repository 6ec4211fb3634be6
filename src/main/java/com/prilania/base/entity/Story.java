/*
 * Story read from the JSON keys title, imgUrl and content. Its summary, score and StringGroup
 * groups are filled in afterwards through setters.
 */
package com.prilania.base.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Story {

    @SerializedName("title")
    private String title;

    @SerializedName("imgUrl")
    private String imageUrl;

    @SerializedName("content")
    private String content;


    private String summary;

    /**
     * The constructor sets it to 0. Gson does not call that constructor, so a parsed Story takes
     * score from a JSON score key or keeps the default 0.
     */
    private int score;

    /**
     * Null until setGroups is called.
     */
    private List<StringGroup> groups;

    public Story(String title, String imageUrl, String content) {
        this.title = title;
        this.imageUrl = imageUrl;
        this.content = content;
        this.score = 0;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getSummary() {
        return summary;
    }

    public String getContent() {
        return content;
    }

    public int getScore() {
        return score;
    }

    public List<StringGroup> getGroups() {
        return groups;
    }

    public void setGroups(List<StringGroup> groups) {
        this.groups = groups;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getTitle() {
        return title;
    }
}
