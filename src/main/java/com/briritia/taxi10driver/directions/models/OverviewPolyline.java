/*
 * Holds an encoded polyline string, exposed read-only through a getter.
 */
package com.briritia.taxi10driver.directions.models;

public class OverviewPolyline {
    private String points;

    public String getPoints() {
        return points;
    }
}
