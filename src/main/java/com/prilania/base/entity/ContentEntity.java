/*
 * Room row holding a title and a body in the content_entity table, with an id that Room generates
 * on insert.
 */
package com.prilania.base.entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.Expose;

@Entity(tableName = "content_entity")
public class ContentEntity {

    @PrimaryKey(autoGenerate = true)
    private long contentId;

    @Expose
    private String title;

    @Expose
    private  String body;

    public long getContentId() {
        return contentId;
    }

    public String getBody() {
        return body;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setContentId(long id) {
        this.contentId = id;
    }
}
