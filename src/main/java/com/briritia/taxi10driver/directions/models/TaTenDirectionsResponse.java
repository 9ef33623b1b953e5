/*
 * Holds the same route fields as Route: an encoded polyline, in-city, out-of-city and total
 * distance and time, and the endpoint coordinates. Unlike Route, it keeps the polyline as a raw
 * string and offers no decoded points.
 */
package com.briritia.taxi10driver.directions.models;

public class TaTenDirectionsResponse {
    /**
     * Encoded polyline as given; nothing in this class decodes or checks it.
     */
    private String route;
    /**
     * Boxed Integer fields stay null until their setter runs, so callers must check for null
     * before unboxing them into int.
     */
    private Integer distanceCity;
    private Integer distanceOutCity;
    private Integer distanceTotal;
    private Integer timeCity;
    private Integer timeOutCity;
    private Integer timeTotal;

    /**
     * Coordinates are boxed Doubles and are null when unset.
     */
    private Double latFrom;
    private Double lngFrom;
    private Double latTo;
    private Double lngTo;

    public Integer getDistanceCity() {
        return distanceCity;
    }

    public Integer getDistanceOutCity() {
        return distanceOutCity;
    }

    public Integer getDistanceTotal() {
        return distanceTotal;
    }

    public Double getLatFrom() {
        return latFrom;
    }

    public Double getLatTo() {
        return latTo;
    }

    public Double getLngFrom() {
        return lngFrom;
    }

    public Double getLngTo() {
        return lngTo;
    }

    public String getRoute() {
        return route;
    }

    public Integer getTimeCity() {
        return timeCity;
    }

    public Integer getTimeOutCity() {
        return timeOutCity;
    }

    public Integer getTimeTotal() {
        return timeTotal;
    }

    public void setDistanceCity(Integer distanceCity) {
        this.distanceCity = distanceCity;
    }

    public void setDistanceOutCity(Integer distanceOutCity) {
        this.distanceOutCity = distanceOutCity;
    }

    public void setDistanceTotal(Integer distanceTotal) {
        this.distanceTotal = distanceTotal;
    }

    public void setLatFrom(Double latFrom) {
        this.latFrom = latFrom;
    }

    public void setLatTo(Double latTo) {
        this.latTo = latTo;
    }

    public void setLngFrom(Double lngFrom) {
        this.lngFrom = lngFrom;
    }

    public void setLngTo(Double lngTo) {
        this.lngTo = lngTo;
    }

    public void setRoute(String route) {
        this.route = route;
    }

    public void setTimeCity(Integer timeCity) {
        this.timeCity = timeCity;
    }

    public void setTimeOutCity(Integer timeOutCity) {
        this.timeOutCity = timeOutCity;
    }

    public void setTimeTotal(Integer timeTotal) {
        this.timeTotal = timeTotal;
    }
}
