/*
 * Result of a constellation pairing, read from the JSON keys cid, cname, score, analysis, notice
 * and weight and stored as rows of the constellation_pair table. score and weight are kept as
 * strings, not numbers.
 */
package com.prilania.base.entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@Entity(tableName = "constellation_pair")
public class ConstellationInfo implements Serializable {

    /**
     * This one field is both the JSON cid and the Room key. With autoGenerate, a value of 0 counts
     * as unset and Room assigns a new id on insert, while a nonzero cid is stored as given.
     */
    @SerializedName("cid")
    @PrimaryKey(autoGenerate = true)
    private int constellationId;

    @SerializedName("cname")
    private String name;

    @SerializedName("score")
    private String score;

    @SerializedName("analysis")
    private String analysis;

    @SerializedName("notice")
    private String notice;

    @SerializedName("weight")
    private String weight;

    public String getName() {
        return name;
    }

    public String getAnalysis() {
        return analysis;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public int getConstellationId() {
        return constellationId;
    }

    public String getScore() {
        return score;
    }

    public String getNotice() {
        return notice;
    }

    public void setConstellationId(int constellationId) {
        this.constellationId = constellationId;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAnalysis(String analysis) {
        this.analysis = analysis;
    }

    public String getWeight() {
        return weight;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }
}
