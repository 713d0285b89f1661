/*
 * Plain holder of a title string. ImageUploader reuses it to post comma-joined uploaded image URLs
 * over EventBus.
 */
package com.bribetro.smm.liferange.model;

public class TitleModel {
    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
