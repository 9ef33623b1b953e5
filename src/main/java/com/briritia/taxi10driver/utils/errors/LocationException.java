package com.briritia.taxi10driver.utils.errors;

/**
 * No location fix could be had.
 */
public class LocationException extends Exception {

    public LocationException(String message) {
        super(message);
    }
}
