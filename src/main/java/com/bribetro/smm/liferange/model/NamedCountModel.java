/*
 * Plain mutable pair of a count and a name. Unlike the BaseModel subtypes, it does not extend
 * BaseModel.
 */
package com.bribetro.smm.liferange.model;

public class NamedCountModel {
    private int count;
    private String name;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
