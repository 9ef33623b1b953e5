/*
 * Holds a place's text for the choose-place list, and hands back that same string for both display
 * and filtering.
 */
package com.briritia.taxi10driver.screens.choose_place_screen.models;

public class PlaceViewModel implements FilterableText {
    private String text;

    public PlaceViewModel(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    @Override
    public String getTextForFilter() {
        return text;
    }
}
