/*
 * Gson target that maps the JSON keys ct1, ct2 and ct3 to three strings, read through getters.
 */
package com.prilania.base.entity;

import com.google.gson.annotations.SerializedName;

public class TermTriple {
    @SerializedName("ct1")
    private String firstTerm;

    @SerializedName("ct2")
    private String secondTerm;

    @SerializedName("ct3")
    private String thirdTerm;

    public String getThirdTerm() {
        return thirdTerm;
    }

    public String getFirstTerm() {
        return firstTerm;
    }
    public String getSecondTerm() {
        return secondTerm;
    }

}
