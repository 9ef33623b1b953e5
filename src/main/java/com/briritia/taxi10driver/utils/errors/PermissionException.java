package com.briritia.taxi10driver.utils.errors;

/**
 * A permission the call needs has not been granted.
 */
public class PermissionException extends Exception {

    public PermissionException(String message) {
        super(message);
    }
}
