/*
 * Lets list items expose the one string that a text filter matches against.
 */
package com.briritia.taxi10driver.screens.choose_place_screen.models;

public interface FilterableText {
    String getTextForFilter();
}
