/*
 * Article record used in three ways: as a row of the Room article table, as a Gson object and as a
 * Java-serializable object. title, titleUrl and readCount come from JSON, while id is assigned by
 * Room.
 */
package com.prilania.base.entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

@Entity(tableName = "article")
public class ArticleEntity implements Serializable {

    @Expose
    @SerializedName("title")
    private String title;

    @Expose
    @SerializedName("titleUrl")
    private String titleUrl;

    /**
     * Zero on a new object. Room treats zero as unset and assigns the next id on insert, and
     * ArticleContent rows then reference that id as articleId.
     */
    @PrimaryKey(autoGenerate = true)
    private long id;

    @SerializedName("readCount")
    private int readCount;

    /**
     * Skipped by Gson and by Java serialization. It has no getter, and only the four-argument
     * constructor sets it.
     */
    private transient List<Map<String, Object>> contents; // 不入库

    /**
     * No-argument constructor that lets Room and Gson create the object before filling its fields.
     */
    public ArticleEntity() {}

    public String getTitle() {
        return title;
    }

    public long getId() {
        return id;
    }

    public int getReadCount() {
        return readCount;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitleUrl() {
        return titleUrl;
    }

    public void setTitleUrl(String titleUrl) {
        this.titleUrl = titleUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setReadCount(int readCount) {
        this.readCount = readCount;
    }

    public ArticleEntity(String title, String titleUrl,
                         List<Map<String, Object>> contents,
                         int readCount) {
        this.title = title;
        this.titleUrl = titleUrl;
        this.contents = contents;
        this.readCount = readCount;
    }
}
