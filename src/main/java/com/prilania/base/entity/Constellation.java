/*
 * Plain holder of a zodiac sign's full name and short name, filled through setters by
 * ConstellationData.
 */
package com.prilania.base.entity;

public class Constellation {
    private String name;

    private String shortName;

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }
}
