/*
 * Named group holding a list of tags and a list of aliases, set once in the constructor. The
 * getters return the lists that were passed in, not copies.
 */
package com.prilania.base.entity;

import java.util.List;

public class StringGroup {
    private String name;
    private List<String> tags;
    private List<String> aliases;

    public StringGroup(String name, List<String> tags,List<String> aliases) {
        this.name = name;
        this.tags = tags;
        this.aliases = aliases;
    }

    public String getName() {
        return name;
    }

    public List<String> getAliases() {
        return aliases;
    }

    public List<String> getTags() {
        return tags;
    }
}
