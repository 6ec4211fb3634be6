/*
 * Class entry that Gson reads from JSON, mapping the keys id, classes, classesUrl and url to
 * fields. It also holds a progress counter that the app sets locally through setProgress.
 */
package com.prilania.base.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ClassInfo implements Serializable {

    @SerializedName("id")
    private int classId;

    @SerializedName("classes")
    private String className;

    @SerializedName("classesUrl")
    private String classUrl;

    @SerializedName("url")
    private String url;

    /**
     * Has no SerializedName, so Gson matches it by the field name progress. When the JSON lacks
     * that key it stays 0, because Gson runs no constructor here.
     */
    private int progress;

    public ClassInfo(int classId, String className, String classUrl, String url, int progress) {
        this.classId = classId;
        this.className = className;
        this.classUrl = classUrl;
        this.url = url;
        this.progress = progress;
    }

    public int getClassId() {
        return classId;
    }

    public String getClassName() {
        return className;
    }

    public String getClassUrl() {
        return classUrl;
    }

    public String getUrl() {
        return url;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }
}
