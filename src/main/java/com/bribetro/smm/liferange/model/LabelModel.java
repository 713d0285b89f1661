/*
 * BaseModel subtype holding a label string that is only readable here.
 */
package com.bribetro.smm.liferange.model;

public class LabelModel extends BaseModel {
    private String label;

    public String getLabel() {
        return label;
    }
}
