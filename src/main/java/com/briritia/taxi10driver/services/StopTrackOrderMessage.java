/*
 * Empty class with no fields; an instance carries nothing beyond its type.
 */
package com.briritia.taxi10driver.services;

public class StopTrackOrderMessage {

    public StopTrackOrderMessage() {

    }
}
