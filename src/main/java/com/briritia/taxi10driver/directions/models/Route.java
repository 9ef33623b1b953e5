/*
 * Carries one route between two coordinates: an encoded polyline, distance and time each split
 * into in-city, out-of-city and total figures, and the start and end latitude and longitude.
 * Getters and setters only store and return these values. getRoutePoints turns the encoded string
 * into a list of map points on its first call and returns that same list on later calls.
 */
package com.briritia.taxi10driver.directions.models;

import android.text.TextUtils;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.PolyUtil;

import java.util.Collections;
import java.util.List;

public class Route {
    private String route;
    private Integer distanceCity;
    private Integer distanceOutCity;
    private Integer distanceTotal;
    private Integer timeCity;
    private Integer timeOutCity;
    private Integer timeTotal;

    private Double latFrom;
    private Double lngFrom;
    private Double latTo;
    private Double lngTo;


    /**
     * Starts null, meaning "not decoded yet"; getRoutePoints fills it on first use.
     */
    private List<LatLng> decodedRoute;

    /**
     * Returns the stored list when there is one, so repeated calls decode only once and all
     * callers receive the same list instance.
     */
    public List<LatLng> getRoutePoints() {
        if (decodedRoute != null) {
            return decodedRoute;
        }

        // TextUtils.isEmpty is true for both null and "", so a route with no polyline yields an
        // empty, unmodifiable list rather than null.
        if (TextUtils.isEmpty(route)) {
            decodedRoute = Collections.emptyList();
        } else {
            // PolyUtil.decode reads the Google encoded-polyline format, producing one LatLng per
            // encoded point in order.
            decodedRoute = PolyUtil.decode(route);
        }

        return decodedRoute;
    }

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
