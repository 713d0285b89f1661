package com.bribetro.smm.liferange.model;

public class InputModel extends BaseModel {
    private String input;

    public void setInput(String input) {
        this.input = input;
    }
}
