package com.briritia.taxi10driver.repositories.orders.models;

import com.google.android.gms.maps.model.LatLng;

import java.io.Serializable;

/**
 * An order address. Serializable because it travels inside Order in intent extras. The
 * coordinates stay null when the server sent none, and getLatLng then throws.
 */
public class Address implements Serializable {

    private Long id;
    private String address;
    private Double lat;
    private Double lng;
    private String entranceNum;

    public LatLng getLatLng() {
        return new LatLng(lat, lng);
    }

    public String getAddress() {
        return address;
    }

    public Double getLat() {
        return lat;
    }

    public Double getLng() {
        return lng;
    }

    public String getEntranceNum() {
        return entranceNum;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setLat(Double lat) {
        this.lat = lat;
    }

    public void setLng(Double lng) {
        this.lng = lng;
    }

    public void setEntranceNum(String entranceNum) {
        this.entranceNum = entranceNum;
    }
}
