/*
 * Holds a mutable coordinate pair. Both values start at 0.0 until the setters run, so an unset
 * Location reads as latitude 0, longitude 0.
 */
package com.briritia.taxi10driver.directions.models;

/**
 * A point given by latitude and longitude in degrees.
 */
public class Location {

    private double latitude;
    private double longitude;

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
