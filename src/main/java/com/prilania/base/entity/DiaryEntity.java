/*
 * Diary entry stored as a row of the diary_entity table. It keeps date, title, content and note as
 * strings, has an id that Room generates, and is Serializable so it can be passed as one object.
 */
package com.prilania.base.entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

@Entity(tableName = "diary_entity")
public class DiaryEntity implements Serializable {

    /**
     * Stays 0 on a new entry until it is inserted. Keep the assigned id set before an update or
     * delete, because Room matches those by primary key.
     */
    @PrimaryKey(autoGenerate = true)
    private long id;

    @Expose
    private String date;

    @Expose
    private String title;

    @Expose
    private String content;

    @Expose
    private String note;

    public long getId() {
        return id;
    }

    public String getNote() {
        return note;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getDate() {
        return date;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setNote(String note){
        this.note = note;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
