/*
 * Holds one input string, set through setInput.
 */
package com.bribetro.smm.liferange.model;

public class InputModel {
    private String input;

    public void setInput(String input) {
        this.input = input;
    }
}
