/*
 * Mutable holder of one text string; it is not a BaseModel subtype.
 */
package com.bribetro.smm.liferange.model;

public class TextModel {
    private String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
